package com.bean;

import java.io.Serializable;

/**
 * 签到奖励（signIn、querySignInRecord、getSignRecord）
 */
public class RewardForSignBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 说明，如 "第 3 天签到" */
    private String desc;
    /** 奖励数额 */
    private int award;
    /** 签到时间，毫秒时间戳 */
    private long createTime;
    /** 连续签到天数 */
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

    public int getDays() {
        return days;
    }
}
