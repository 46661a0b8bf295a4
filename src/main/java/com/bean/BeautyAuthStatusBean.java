package com.bean;

import java.io.Serializable;

/**
 * 颜值认证条件与状态（checkBeautyAuthCondition）
 */
public class BeautyAuthStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 0 未申请，1 审核中，2 已通过，3 未通过 */
    private int status;
    /** 是否满足申请条件 */
    private boolean meetCondition;
    /** 申请条件说明 */
    private String condition;

    public int getStatus() {
        return status;
    }

    public boolean isMeetCondition() {
        return meetCondition;
    }

    public String getCondition() {
        return condition;
    }
}
