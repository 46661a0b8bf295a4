/*
 * Pairs sign-in, task list, award receipt and sign record queries with view callbacks; sign info
 * and sign success both carry a RewardForSignBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.RewardForSignBean;
import com.bean.TaskListBean;

/**
 * 任务奖励契约类
 */
public class TaskRewardContract {

    public interface View extends IView {
        void showTaskList(TaskListBean taskListBean);
        void showSignInfo(RewardForSignBean rewardForSignBean);
        void signSuccess(RewardForSignBean rewardForSignBean);
        void receiveAwardSuccess();
    }

    public interface Presenter {
        void signIn();
        void getTaskList();
        /**
         * An award is identified by an int task id together with a string type.
         */
        void receiveAward(int taskId, String type);
        void querySignInRecord();
    }
}
