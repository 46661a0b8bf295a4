/*
 * Presenter for managing greeting messages. It lists, deletes and saves AccostBean entries through
 * ApiService, each request registered via addSubscribe. Both delete and save end in the same
 * saveSuccess callback after a confirmation toast, so the view handles any kind of change in one
 * place. All failures show the server message.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ChatUpSetContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.AccostBean;

import java.util.List;

public class ChatUpSetPresenter extends BasePresenter<ChatUpSetContract.View> implements ChatUpSetContract.Presenter {
    @Override
    public void queryAccost() {
        addSubscribe(create(ApiService.class).queryAccost(), new BaseObserver<List<AccostBean>>(getView()) {
            @Override
            protected void onSuccess(List<AccostBean> acc) {
                getView().getAccost(acc);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void deleteAccost(int accostId) {
        // After a successful delete, the toast says the delete succeeded. saveSuccess is reused as
        // the view's refresh hook, and there is no separate delete callback.
        addSubscribe(create(ApiService.class).deleteAccost(accostId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                ToastUtils.showToast("删除成功");
                getView().saveSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void saveAccost(String accostText, String appearance, String partyTaboo, int chargeStatus, int accostId) {
        // Every field plus accostId is passed through unchanged to saveAccost. The observer gets
        // false as its second argument, unlike queryAccost and deleteAccost. On success, a toast
        // says the save succeeded before saveSuccess runs.
        addSubscribe(create(ApiService.class).saveAccost(accostText, appearance,partyTaboo,chargeStatus,accostId), new BaseObserver<Object>(getView(),false) {
            @Override
            protected void onSuccess(Object o) {
                ToastUtils.showToast("保存成功");
                getView().saveSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
