/*
 * Launch screen that decides how to sign in. With a stored token it calls tokenLogin using the
 * stored user id. With no token it calls loginByDevice. loginSuccess then either saves the user
 * info and runs LoginUtils.loginCheck, or passes the result to LoginActivity.
 */
package cl.dorvoria.jy.activity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.SplashContract;
import cl.dorvoria.jy.presenter.SplashPresenter;
import cl.dorvoria.jy.util.LoginUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.LoginInfoBean;

/**
 * 启动页：token 登录，否则设备登录后去登录页
 */
public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements SplashContract.View {
    private String token;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        token = UserPreferenceUtil.getString("token", "");
        // token is kept in a field because loginSuccess compares the returned token against it.
        if (token.isEmpty())
            presenter.loginByDevice();
        else
            presenter.tokenLogin(UserPreferenceUtil.getString("userId", ""), token);
    }

    @Override
    public void loginSuccess(LoginInfoBean bean) {
        // The user info is saved and loginCheck runs only when the returned token equals the
        // stored one. Any other token, including null, hands the bean to LoginActivity and closes
        // the splash.
        if (token.equals(bean.getToken())) {
            UserInfoUtils.saveUserInfo(bean);
            new LoginUtils(this).loginCheck();
        } else {
            LoginActivity.startLoginActivity(this, bean);
            finish();
        }
    }
}
