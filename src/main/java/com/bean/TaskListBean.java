/*
 * Aggregates a task screen's data: newbie tasks, regular tasks and a week of sign-in rewards. The
 * two task lists start as empty ArrayLists, while week has no initialiser and stays null until
 * filled, so callers must null-check getWeek but not the other getters on a freshly built object.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表（getTaskList）
 */
public class TaskListBean implements Serializable {
    private List<TaskNewbieBean> newbieTaskList = new ArrayList<>();

    private List<TaskBean> taskList = new ArrayList<>();

    private List<RewardForSignBean> week;

    public List<TaskNewbieBean> getNewbieTaskList() {
        return newbieTaskList;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public List<RewardForSignBean> getWeek() {
        return week;
    }

    /**
     * Describes one regular task; its explicit serialVersionUID keeps its stream ID stable, unlike
     * TaskListBean's computed one.
     */
    public static class TaskBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;

        private String taskName;

        private String taskDesc;

        private String awardV;

        /**
         * completed and receiveReward are independent booleans; this class enforces no link
         * between them.
         */
        private boolean completed;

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
