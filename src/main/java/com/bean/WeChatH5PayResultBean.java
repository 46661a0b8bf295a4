package com.bean;

import java.io.Serializable;

/**
 * 微信 H5 支付结果（getWeChatH5PayResult）
 */
public class WeChatH5PayResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 订单号 */
    private String outTradeNo;
    /** 0 未支付，1 已支付 */
    private int status;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getStatus() {
        return status;
    }
}
