/*
 * Holds one video-call income or spending record: a member's id, nickname and photo, the call
 * duration, the amount as text and a creation time. There are only getters and no constructor, so
 * the fields are filled by deserialization.
 */
package com.bean;

import java.io.Serializable;

/**
 * 视频通话收益 / 消费记录
 */
public class VideoCallIncometBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private int duration;
    private String amount;
    private long createTime;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getDuration() {
        return duration;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
