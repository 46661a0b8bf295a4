package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.LoginContract;
import cl.dorvoria.jy.util.UserInfoUtils;

import com.api.ApiService;
import com.bean.LoginInfoBean;
import com.bean.SmsVerfiyCodeBean;

/**
 * 登录：获取短信验证码、手机号 + 验证码登录、一键登录。
 * 登录成功先保存用户信息（UserInfoUtils.saveUserInfo），页面随后交给 LoginUtils.loginCheck()
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {
    @Override
    public void getSmsVerifyCode(String mobile) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getSmsVerifyCode(mobile, "1"), new BaseObserver<SmsVerfiyCodeBean>(getView()) {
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
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.loginByMobile(mobile, code), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean bean) {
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
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.quickLogin(phone, code, workChannel), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean bean) {
                UserInfoUtils.saveUserInfo(bean);
                getView().loginSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().loginFail(msg);
            }
        });
    }
}
