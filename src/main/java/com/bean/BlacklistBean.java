package com.bean;

import java.io.Serializable;

/**
 * 黑名单中的用户（getBlacklist）
 */
public class BlacklistBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户 id */
    private int memberId;
    /** 昵称 */
    private String nickname;
    /** 头像地址 */
    private String photo;
    /** 拉黑时间，毫秒时间戳 */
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

    public long getCreateTime() {
        return createTime;
    }
}
