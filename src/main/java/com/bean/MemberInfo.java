package com.bean;

import java.io.Serializable;

/**
 * 用户状态（queryMemberInfo）
 */
public class MemberInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户 id */
    private int memberId;
    /** 昵称 */
    private String nickname;
    /** 头像地址 */
    private String photo;
    /** 账号状态：0 正常，非 0 为封号类型 */
    private int status;
    /** 在线状态：0 离线，1 在线，2 通话中 */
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

    public int getOnlineStatus() {
        return onlineStatus;
    }
}
