package com.bean;

import java.io.Serializable;

/**
 * 发起通话前的价格信息（getBeforeCallVideoType）
 */
public class BeforeCallVideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 视频通话每分钟价格（金币） */
    private int videoPrice;
    /** 语音通话每分钟价格（金币） */
    private int voicePrice;
    /** 剩余免费通话时长（秒） */
    private int freeCall;

    public int getVideoPrice() {
        return videoPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public int getFreeCall() {
        return freeCall;
    }
}
