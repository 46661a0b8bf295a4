/*
 * Connects a SmsCodeForm to the presenter. The code button requests an SMS for the entered mobile,
 * and a successful request starts the form's countdown. Submit sends the mobile and code, and
 * success shows a toast and closes the screen.
 */
package cl.dorvoria.jy.activity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MobileAuthContract;
import cl.dorvoria.jy.presenter.MobileAuthPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.view.SmsCodeForm;

import com.bean.SmsVerfiyCodeBean;

import java.util.HashMap;

/**
 * 手机认证：获取验证码（60 秒倒计时）后提交
 */
public class MobileAuthActivity extends BaseMVPActivity<MobileAuthPresenter> implements MobileAuthContract.View {
    private SmsCodeForm form;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mobile_auth;
    }

    @Override
    protected MobileAuthPresenter createPresenter() {
        return new MobileAuthPresenter();
    }

    @Override
    protected void initView() {
        // Passes the form its input, button and submit view ids, plus the string shown on the code
        // button for asking again.
        form = new SmsCodeForm(this, R.id.mobile_auth_mobile_edt, R.id.mobile_auth_code_edt, R.id.mobile_auth_get_code_tv,
                R.id.mobile_auth_submit_tv, R.string.setting_mobile_get_code_again);
        form.getCodeButton().setOnClickListener(v -> presenter.getVerifyCode(form.getMobile()));
        form.getSubmitButton().setOnClickListener(v -> {
            // "mobile" and "smsCode" are the keys sent to submitMobileAuth.
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", form.getMobile());
            map.put("smsCode", form.getCode());
            presenter.submitMobileAuth(map);
        });
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCodeBean) {
        form.startCountDown();
    }

    @Override
    public void submitAuthSuccess() {
        ToastUtils.showToast(getString(R.string.setting_mobile_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the form's countdown as the screen is destroyed.
        form.cancel();
    }
}
