/*
 * Holds the answer to a WeChat H5 pay order: the merchant trade number and the mweb URL to open
 * for payment.
 */
package com.bean;

import java.io.Serializable;

/**
 * 微信 H5 支付下单结果（getWeChatH5Pay、getWeChatH5PayProduct）
 */
public class WeChatH5Bean implements Serializable {
    private String outTradeNo;
    private String mwebUrl;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }
}
