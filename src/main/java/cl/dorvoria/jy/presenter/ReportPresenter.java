/*
 * Files a report against another user with one ApiService call. The view is told on success, and a
 * failure shows the message as a toast.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ReportContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;

/**
 * 举报
 */
public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    @Override
    public void reportUser(String client_id, String bereported_id, String content, String type, String image) {
        // client_id, bereported_id, content, type and image go to reportUser unchanged and in this
        // order. image is a single string.
        addSubscribe(create(ApiService.class).reportUser(client_id, bereported_id, content, type, image), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().reportSuccess();
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
