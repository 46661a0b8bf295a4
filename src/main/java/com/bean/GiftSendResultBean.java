package com.bean;

import java.io.Serializable;

/**
 * 送礼结果（sendGift）
 */
public class GiftSendResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 礼物 id */
    private int giftId;
    /** 数量 */
    private int giftCount;
    /** 送礼后的金币余额 */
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
