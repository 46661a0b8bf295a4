package com.bean;

import java.io.Serializable;

/**
 * 微信 H5 支付下单结果（getWeChatH5Pay、getWeChatH5PayProduct）
 */
public class WeChatH5Bean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 订单号，查询支付结果时使用 */
    private String outTradeNo;
    /** 支付页地址 */
    private String mwebUrl;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }
}
