/*
 * Sends a single integer status to the server and tells the view once it is set. A failure only
 * shows the server's message as a toast.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.SettingContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    @Override
    public void setStatus(int status) {
        // status goes to setStatus unchanged, and no range check is made here.
        addSubscribe(create(ApiService.class).setStatus(status), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().setSuccess();
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
