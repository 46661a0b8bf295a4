/*
 * Describes one saved voice clip: the owning member's id, nickname and photo, the clip's URL and
 * its duration. There are getters only, so the fields come from deserialization.
 */
package com.bean;

import java.io.Serializable;

/**
 * 收藏的语音
 */
public class VoiceBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
    private String voiceUrl;
    private int duration;

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getDuration() {
        return duration;
    }
}
