/*
 * Drives login for a LoginContract view: requesting an SMS code, logging in with mobile and code,
 * and quick login with an extra channel value. Both login paths save the returned LoginInfoBean
 * through UserInfoUtils before notifying the view, so the view's success handler runs after the
 * user info is stored. Both login failures go to loginFail, while the SMS request has its own
 * failure callback.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.LoginContract;
import cl.dorvoria.jy.util.UserInfoUtils;

import com.api.ApiService;
import com.bean.LoginInfoBean;
import com.bean.SmsVerfiyCodeBean;

/**
 * 登录：短信验证码、手机号 + 验证码登录、一键登录；成功后先保存用户信息
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {
    @Override
    public void getSmsVerifyCode(String mobile) {
        // The mobile is sent with a fixed "1" as the second argument.
        addSubscribe(create(ApiService.class).getSmsVerifyCode(mobile, "1"), new BaseObserver<SmsVerfiyCodeBean>(getView()) {
            @Override
            protected void onSuccess(SmsVerfiyCodeBean bean) {
                getView().getSmsVerifyCodeSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getSmsVerifyCodeFail(msg);
            }
        });
    }

    @Override
    public void bindMobile(String mobile, String code) {
        addSubscribe(create(ApiService.class).loginByMobile(mobile, code), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean bean) {
                // Saved first, so bindMobileSuccess, which receives no bean, runs after the data
                // is stored.
                UserInfoUtils.saveUserInfo(bean);
                getView().bindMobileSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().loginFail(msg);
            }
        });
    }

    @Override
    public void quickLogin(String phone, String code, String workChannel) {
        addSubscribe(create(ApiService.class).quickLogin(phone, code, workChannel), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean bean) {
                UserInfoUtils.saveUserInfo(bean);
                // Unlike bindMobile, this path also hands the view the bean itself.
                getView().loginSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().loginFail(msg);
            }
        });
    }
}
