package com.bean;

import java.io.Serializable;

/**
 * 邀请信息（getInviteInfo）
 */
public class InviteInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 邀请码 */
    private String inviteCode;
    /** 邀请链接 */
    private String inviteUrl;
    /** 已邀请人数 */
    private int inviteCount;
    /** 累计奖励 */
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
