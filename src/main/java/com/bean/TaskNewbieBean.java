package com.bean;

import java.io.Serializable;

/**
 * 新手任务（红包）
 */
public class TaskNewbieBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 任务 id */
    private int id;
    /** 任务名称 */
    private String taskName;
    /** "1" 已完成，其余未完成 */
    private String status;
    /** 奖励金币 */
    private int award;
    /** 奖励金额（元），如 "0.5" */
    private String cny;

    public int getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStatus() {
        return status;
    }

    public int getAward() {
        return award;
    }

    public String getCny() {
        return cny;
    }
}
