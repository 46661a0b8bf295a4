/*
 * Sends four task and sign-in requests and passes each successful payload to one view callback.
 * Each request is built from ApiService through create and handed with an observer to
 * addSubscribe. Sign-in and award claims toast the failure message, while the task list and
 * sign-in record requests drop failures without telling the view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.TaskRewardContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.RewardForSignBean;
import com.bean.TaskListBean;

/**
 * Signs in, loads the tasks and the sign-in record, and claims a done task's award.
 */
public class TaskRewardPresenter extends BasePresenter<TaskRewardContract.View> implements TaskRewardContract.Presenter {
    /**
     * The reward bean from the sign-in call goes to signSuccess. querySignInRecord receives the
     * same bean type but routes it to showSignInfo instead.
     */
    @Override
    public void signIn() {
        addSubscribe(create(ApiService.class).signIn(), new BaseObserver<RewardForSignBean>(getView()) {
            @Override
            protected void onSuccess(RewardForSignBean data) {
                getView().signSuccess(data);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * onFail is empty, so a failed load shows no toast and calls no view method.
     */
    @Override
    public void getTaskList() {
        addSubscribe(create(ApiService.class).getTaskList(), new BaseObserver<TaskListBean>(getView()) {
            @Override
            protected void onSuccess(TaskListBean data) {
                getView().showTaskList(data);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    /**
     * taskId and type go to the server unchanged. The success payload is discarded, so the view
     * only learns that the claim went through.
     */
    @Override
    public void receiveAward(int taskId, String type) {
        addSubscribe(create(ApiService.class).receiveAward(taskId, type), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().receiveAwardSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void querySignInRecord() {
        addSubscribe(create(ApiService.class).querySignInRecord(), new BaseObserver<RewardForSignBean>(getView()) {
            @Override
            protected void onSuccess(RewardForSignBean data) {
                getView().showSignInfo(data);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }
}
