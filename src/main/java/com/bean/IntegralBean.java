package com.bean;

import java.io.Serializable;

/**
 * 积分明细（getIntegralList）
 */
public class IntegralBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 说明 */
    private String desc;
    /** 变动积分，如 "+10" */
    private String integral;
    /** 时间，毫秒时间戳 */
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
