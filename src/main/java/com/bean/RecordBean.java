package com.bean;

import java.io.Serializable;

/**
 * 我录制的语音（getMyReleaseVoiceList）
 */
public class RecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 语音 id */
    private int id;
    /** 语音地址 */
    private String voiceUrl;
    /** 时长（秒） */
    private int duration;
    /** 时间，毫秒时间戳 */
    private long createTime;

    public int getId() {
        return id;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getCreateTime() {
        return createTime;
    }
}
