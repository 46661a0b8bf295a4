package com.bean;

import java.io.Serializable;

/**
 * 通话记录（getCallRecordlist）
 */
public class CallRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 对方用户 id */
    private int memberId;
    /** 对方昵称 */
    private String nickname;
    /** 对方头像 */
    private String photo;
    /** "video" 视频，"voice" 语音 */
    private String callType;
    /** 通话时长（秒），0 为未接通 */
    private int duration;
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

    public String getCallType() {
        return callType;
    }

    public int getDuration() {
        return duration;
    }

    public long getCreateTime() {
        return createTime;
    }
}
