/*
 * Pairs an int status with a meetCondition flag and a condition string, all read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 颜值认证条件与状态（checkBeautyAuthCondition）
 */
public class BeautyAuthStatusBean implements Serializable {
    private int status;
    private boolean meetCondition;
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
