package com.bean;

import java.io.Serializable;

/**
 * 收到礼物的 EventBus 事件，用于播放礼物动画
 */
public class GiftSendEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String giftName;

    private String giftIcon;

    private int giftCount;

    private String fromNickname;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }
}
