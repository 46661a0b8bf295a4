package com.bean;

import java.io.Serializable;

/**
 * 视频通话收益 / 消费记录
 */
public class VideoCallIncometBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 对方用户 id */
    private int memberId;
    /** 对方昵称 */
    private String nickname;
    /** 对方头像 */
    private String photo;
    /** 通话时长（秒） */
    private int duration;
    /** 收益或花费 */
    private String amount;
    /** 时间，毫秒时间戳 */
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
