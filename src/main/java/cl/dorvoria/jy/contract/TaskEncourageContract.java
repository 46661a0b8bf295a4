/*
 * Declares a paged task reward request filtered by a string task type; the view receives nested
 * TaskListBean.TaskBean items.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.TaskListBean;

import java.util.List;

/**
 * 任务鼓励契约类
 */
public class TaskEncourageContract {

    public interface View extends IView {
        void showEncourageList(List<TaskListBean.TaskBean> taskList);
    }

    public interface Presenter {
        void getTaskRewardList(int page, String taskType);
    }
}
