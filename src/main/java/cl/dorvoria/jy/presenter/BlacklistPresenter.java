/*
 * Lists blocked users page by page and removes a user from the blacklist. Results go to the view,
 * and only removal failures are reported as toasts.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.BlacklistContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.BlacklistBean;

import java.util.List;

public class BlacklistPresenter extends BasePresenter<BlacklistContract.View> implements BlacklistContract.Presenter {
    @Override
    public void getBlacklist(String id, int page) {
        ApiService apiService = create(ApiService.class);
        // A failed page load produces no view callback, so the shown list stays as it was.
        addSubscribe(apiService.getBlacklist(id, page), new BaseObserver<List<BlacklistBean>>(getView()) {
            @Override
            protected void onSuccess(List<BlacklistBean> list) {
                getView().showBlacklist(list);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void removeBlacklist(int userId) {
        ApiService apiService = create(ApiService.class);
        // The API takes the id as text, so the int is converted first, e.g. 42 becomes "42". The
        // view is told only that removal succeeded, not which user was removed.
        addSubscribe(apiService.removeBlacklist(String.valueOf(userId)), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().removeBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
