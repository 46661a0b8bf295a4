/*
 * Reports the outcome of sending a gift: which gift, how many, and an integer money value, all
 * read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 送礼结果（sendGift）
 */
public class GiftSendResultBean implements Serializable {
    private int giftId;
    private int giftCount;
    private int money;

    public int getGiftId() {
        return giftId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getMoney() {
        return money;
    }
}
