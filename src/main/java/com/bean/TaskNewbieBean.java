/*
 * Describes one newbie task: id, taskName, a status String, an integer award and a cny String.
 * status is text, not a number, so any checks against it are string comparisons.
 */
package com.bean;

import java.io.Serializable;

/**
 * 新手任务（红包）
 */
public class TaskNewbieBean implements Serializable {
    private int id;
    private String taskName;
    private String status;
    private int award;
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
