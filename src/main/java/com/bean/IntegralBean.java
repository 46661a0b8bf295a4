/*
 * Describes one points-history entry with id, desc and createTime; integral is a String, so
 * getIntegral returns any sign or formatting in it unchanged.
 */
package com.bean;

import java.io.Serializable;

/**
 * 积分明细（getIntegralList）
 */
public class IntegralBean implements Serializable {
    private int id;
    private String desc;
    private String integral;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIntegral() {
        return integral;
    }

    public long getCreateTime() {
        return createTime;
    }
}
