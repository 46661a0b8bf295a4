/*
 * One call-history entry: callType is a string, duration an int and createTime a long. memberId is
 * an int, while sendVideoChatRequest and sendVoiceChatRequest take String target ids, so passing
 * it to them needs a conversion.
 */
package com.bean;

import java.io.Serializable;

/**
 * 通话记录（getCallRecordlist）
 */
public class CallRecordBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private String callType;
    private int duration;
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
