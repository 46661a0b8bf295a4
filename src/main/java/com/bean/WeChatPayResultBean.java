package com.bean;

import java.io.Serializable;

/**
 * 微信 App 支付的下单参数（getWeixinPayInfo），交给微信 SDK 调起支付
 */
public class WeChatPayResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 微信 AppID */
    private String appid;
    /** 商户号 */
    private String partnerid;
    /** 预支付交易会话 id */
    private String prepayid;
    /** 扩展字段（微信的 package，固定 "Sign=WXPay"） */
    private String packageValue;
    /** 随机字符串 */
    private String noncestr;
    /** 时间戳（秒） */
    private String timestamp;
    /** 签名 */
    private String sign;
    /** 订单号 */
    private String outTradeNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
