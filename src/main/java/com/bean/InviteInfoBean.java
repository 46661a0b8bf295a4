/*
 * Holds invite summary data: the invite code, the number of invites as an int, and totalReward as
 * text that callers must parse before arithmetic.
 */
package com.bean;

import java.io.Serializable;

/**
 * 邀请信息（getInviteInfo）
 */
public class InviteInfoBean implements Serializable {
    private String inviteCode;
    private String inviteUrl;
    private int inviteCount;
    private String totalReward;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getTotalReward() {
        return totalReward;
    }
}
