/*
 * Represents one gift income or spending row: the other member's id, nickname and photo, the
 * gift's name and icon, giftCount, the amount and createTime. amount is a String while giftCount
 * is an int, so any total built from amount must parse it first.
 */
package com.bean;

import java.io.Serializable;

/**
 * 礼物收益 / 消费记录（getGiftCostList）
 */
public class GiftIncomeBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private String giftName;
    private String giftIcon;
    private int giftCount;
    private String amount;
    private long createTime;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
