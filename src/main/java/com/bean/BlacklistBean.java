/*
 * One blocked user. memberId is an int, while removeBlacklist and hasAddBlacklist take String ids,
 * so it must be converted before those calls.
 */
package com.bean;

import java.io.Serializable;

/**
 * 黑名单中的用户（getBlacklist）
 */
public class BlacklistBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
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
