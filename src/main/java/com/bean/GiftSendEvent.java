/*
 * Bundles a received gift's name, icon and count with the sender's nickname for display.
 */
package com.bean;

import java.io.Serializable;

/**
 * 收到礼物的 EventBus 事件，用于播放礼物动画
 */
public class GiftSendEvent implements Serializable {
    private String giftName;
    private String giftIcon;
    private int giftCount;
    private String fromNickname;

    /**
     * Leaves every field at null or 0, and with no setters such an instance stays empty unless
     * filled reflectively or by deserialization.
     */
    public GiftSendEvent() {
    }

    /**
     * The only code here that assigns fields; arguments map one to one onto them.
     */
    public GiftSendEvent(String giftName, String giftIcon, int giftCount, String fromNickname) {
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftCount = giftCount;
        this.fromNickname = fromNickname;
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

    public String getFromNickname() {
        return fromNickname;
    }
}
