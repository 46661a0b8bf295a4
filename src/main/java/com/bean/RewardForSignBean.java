/*
 * Holds one sign-in reward entry with an id, desc text, an integer award, a createTime and a days
 * count; TaskListBean reuses it for its week list.
 */
package com.bean;

import java.io.Serializable;

/**
 * 签到奖励（signIn、querySignInRecord、getSignRecord）
 */
public class RewardForSignBean implements Serializable {
    private int id;
    private String desc;
    private int award;
    private long createTime;
    private int days;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getAward() {
        return award;
    }

    public long getCreateTime() {
        return createTime;
    }
}
