/*
 * Holds the result of checking an H5 order: the trade number it answers and a numeric status code.
 */
package com.bean;

import java.io.Serializable;

/**
 * 微信 H5 支付结果（getWeChatH5PayResult）
 */
public class WeChatH5PayResultBean implements Serializable {
    private String outTradeNo;
    private int status;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getStatus() {
        return status;
    }
}
