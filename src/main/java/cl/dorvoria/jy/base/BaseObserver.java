/*
 * Unwraps the server's common response envelope for one request. Success hands the data to
 * onSuccess, and anything else reaches onFail with the server message. Frozen accounts and invalid
 * tokens also send the user to login. An optional loading dialog is shown on subscribe and hidden
 * on each terminal path.
 */
package cl.dorvoria.jy.base;

import com.api.BaseBean;
import com.bean.AccountFrozenBean;

import org.greenrobot.eventbus.EventBus;

import cl.dorvoria.jy.activity.LoginActivity;
import cl.dorvoria.jy.application.MyApplication;
import io.reactivex.observers.DisposableObserver;

/**
 * 解析统一外层：成功 onSuccess，失败 onFail；token 失效或账号冻结时回到登录页
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseBean<T>> {
    private final IView view;
    private final boolean showLoading;

    public BaseObserver(IView view) {
        this(view, true);
    }

    public BaseObserver(IView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        hideLoading();
        // A success code passes getDatas() on and returns, so onFail is not called.
        if (bean.isSuccess()) {
            onSuccess(bean.getDatas());
            return;
        }
        if (bean.getCode() == BaseBean.CODE_ACCOUNT_FROZEN) {
            // The sticky event is posted before relogin so the login screen can still read the
            // frozen reason after it starts.
            EventBus.getDefault().postSticky(new AccountFrozenBean(bean.getMessage()));
            LoginActivity.relogin(MyApplication.getApplication());
        } else if (bean.getCode() == BaseBean.CODE_TOKEN_INVALID) {
            LoginActivity.reloginAndshowTips(MyApplication.getApplication());
        }
        // Reached for every non-success code, including the two relogin cases, so callers still
        // get the message.
        onFail(bean.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Network or parse errors replace the cause with a fixed retry message.
        onFail("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
        // Hides again after onNext; the views dismiss only a showing dialog, so the second call
        // does nothing.
        hideLoading();
    }

    private void hideLoading() {
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFail(String msg);
}
