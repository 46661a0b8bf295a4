package com.bean;

import java.io.Serializable;

/**
 * 邀请记录（getInviteRecord）
 */
public class InviteRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 被邀请人 id */
    private int memberId;
    /** 被邀请人昵称 */
    private String nickname;
    /** 被邀请人头像 */
    private String photo;
    /** 奖励 */
    private String reward;
    /** 注册时间，毫秒时间戳 */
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
