package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表（getTaskList）
 */
public class TaskListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 新手任务（红包） */
    private List<TaskNewbieBean> newbieTaskList = new ArrayList<>();
    /** 日常任务 */
    private List<TaskBean> taskList = new ArrayList<>();

    public List<TaskNewbieBean> getNewbieTaskList() {
        return newbieTaskList;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    /**
     * 一个日常任务
     */
    public static class TaskBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 任务 id */
        private int id;
        /** 任务名称 */
        private String taskName;
        /** 任务说明 */
        private String taskDesc;
        /** 奖励，直接显示在 TextView 上，所以是字符串，如 "+20" */
        private String awardV;
        /** 是否已完成 */
        private boolean completed;
        /** 是否已领取奖励 */
        private boolean receiveReward;

        public int getId() {
            return id;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getAwardV() {
            return awardV;
        }

        public boolean isCompleted() {
            return completed;
        }

        public boolean isReceiveReward() {
            return receiveReward;
        }
    }
}
