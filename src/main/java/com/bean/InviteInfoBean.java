package com.bean;

import java.io.Serializable;

/**
 * 邀请信息（getInviteInfo）
 */
public class InviteInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String inviteCode;

    private String inviteUrl;

    private int inviteCount;

    private String totalReward;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getTotalReward() {
        return totalReward;
    }
}
