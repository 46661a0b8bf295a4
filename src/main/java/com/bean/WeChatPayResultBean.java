/*
 * Holds the signed parameters of a WeChat app-pay order as the server returns them: app id,
 * partner id, prepay id, package value, nonce, timestamp and signature, plus the trade number.
 * Changing any of the signed values makes the signature stop matching.
 */
package com.bean;

import java.io.Serializable;

/**
 * 微信 App 支付的下单参数（getWeixinPayInfo），交给微信 SDK 调起支付
 */
public class WeChatPayResultBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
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
