/*
 * Carries two per-call prices as ints, one for video and one for voice, plus freeCall, which is an
 * int and not a boolean.
 */
package com.bean;

import java.io.Serializable;

/**
 * 发起通话前的价格信息（getBeforeCallVideoType）
 */
public class BeforeCallVideoBean implements Serializable {
    private int videoPrice;
    private int voicePrice;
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
