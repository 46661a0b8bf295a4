/*
 * Describes one invited member: memberId, nickname, photo, the reward as a String and createTime.
 * Everything is read-only, and nothing here converts reward to a number or formats createTime.
 */
package com.bean;

import java.io.Serializable;

/**
 * 邀请记录（getInviteRecord）
 */
public class InviteRecordBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
    private String reward;
    private long createTime;

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReward() {
        return reward;
    }

    public long getCreateTime() {
        return createTime;
    }
}
