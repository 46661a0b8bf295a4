/*
 * Reports a member's id, nickname, photo and an integer status; this class gives status values no
 * meaning, so interpreting them is left to the caller.
 */
package com.bean;

import java.io.Serializable;

/**
 * 用户状态（queryMemberInfo）
 */
public class MemberInfo implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
    private int status;
    private int onlineStatus;

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getStatus() {
        return status;
    }
}
