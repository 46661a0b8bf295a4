package com.bean;

import java.io.Serializable;

/**
 * 收到礼物的 EventBus 事件，用于播放礼物动画
 */
public class GiftSendEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 礼物名称 */
    private String giftName;
    /** 礼物图标 */
    private String giftIcon;
    /** 数量 */
    private int giftCount;
    /** 赠送者昵称 */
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
