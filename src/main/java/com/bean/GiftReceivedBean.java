/*
 * Summarises one gift type on a received-gifts wall: giftId with its name, icon and giftCount, all
 * read-only. Unlike the record beans, it carries no sender or time.
 */
package com.bean;

import java.io.Serializable;

/**
 * 收到的礼物（礼物墙，getReceivedGiftList）
 */
public class GiftReceivedBean implements Serializable {
    private int giftId;
    private String giftName;
    private String giftIcon;
    private int giftCount;

    public int getGiftId() {
        return giftId;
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
}
