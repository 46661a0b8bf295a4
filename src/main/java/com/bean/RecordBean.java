/*
 * Describes one recorded voice clip: id, voiceUrl, an integer duration and createTime; this class
 * does not fix the unit of duration.
 */
package com.bean;

import java.io.Serializable;

/**
 * 我录制的语音（getMyReleaseVoiceList）
 */
public class RecordBean implements Serializable {
    private int id;
    private String voiceUrl;
    private int duration;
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
