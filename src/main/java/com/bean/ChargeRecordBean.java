/*
 * One top-up record: like ChargeItemBean it pairs an int goldCoin with a string price, and it adds
 * a title, an int status and a long createTime, all read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 充值记录（getChargeRecordList）
 */
public class ChargeRecordBean implements Serializable {
    private int id;
    private String title;
    private int goldCoin;
    private String price;
    private int status;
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
