package com.bean;

import java.io.Serializable;

/**
 * 收到的礼物（礼物墙，getReceivedGiftList）
 */
public class GiftReceivedBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 礼物 id */
    private int giftId;
    /** 礼物名称 */
    private String giftName;
    /** 礼物图标 */
    private String giftIcon;
    /** 收到的数量 */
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
