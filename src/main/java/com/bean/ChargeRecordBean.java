package com.bean;

import java.io.Serializable;

/**
 * 充值记录（getChargeRecordList）
 */
public class ChargeRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 说明 */
    private String title;
    /** 到账金币 */
    private int goldCoin;
    /** 金额（元） */
    private String price;
    /** 0 未支付，1 已支付 */
    private int status;
    /** 时间，毫秒时间戳 */
    private long createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }
}
