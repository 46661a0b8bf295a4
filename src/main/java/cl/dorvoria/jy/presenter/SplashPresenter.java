/*
 * Logs in at startup for a SplashContract view. tokenLogin tries the given user id and token and,
 * on any failure, falls back to loginByDevice. Both paths pass the bean to loginSuccess without
 * saving it here.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.SplashContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.LoginInfoBean;

/**
 * 启动：token 登录，不成功时设备登录
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    @Override
    public void loginByDevice() {
        addSubscribe(create(ApiService.class).loginByDevice(), new BaseObserver<LoginInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(LoginInfoBean bean) {
                getView().loginSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                // A failed device login only shows a toast; loginSuccess is not called, so the
                // view receives no result.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void tokenLogin(String userId, String token) {
        addSubscribe(create(ApiService.class).tokenLogin(userId, token), new BaseObserver<LoginInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(LoginInfoBean bean) {
                getView().loginSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                // The failure message is dropped and a device login runs instead; only that
                // login's failure is shown as a toast.
                loginByDevice();
            }
        });
    }
}
