/*
 * Binds a phone number to a guest account using an SMS code. SmsCodeForm owns the two inputs, the
 * get-code and submit buttons and the countdown. This activity wires those buttons to the
 * presenter and reacts to its results.
 */
package cl.dorvoria.jy.activity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.BindMobileContract;
import cl.dorvoria.jy.presenter.BindMobilePresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.SmsCodeForm;

import com.bean.SmsVerfiyCodeBean;
import com.bean.WithdrawInfoBean;

/**
 * 游客绑定手机号
 */
public class BindMobileActivity extends BaseMVPActivity<BindMobilePresenter> implements BindMobileContract.View {
    private SmsCodeForm form;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter();
    }

    @Override
    protected void initView() {
        form = new SmsCodeForm(this, R.id.bind_mobile_edt, R.id.bind_code_edt, R.id.bind_get_code_tv,
                R.id.bind_confirm_tv, R.string.bind_mobile_get_code_again);
        form.getCodeButton().setOnClickListener(v -> presenter.getVerifyCode(form.getMobile()));
        form.getSubmitButton().setOnClickListener(v -> presenter.bindMobile(form.getMobile(), form.getCode()));
        findViewById(R.id.bind_back_tv).setOnClickListener(v -> finish());
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean bean) {
        // The countdown starts only after the code request succeeds, so a failed request leaves no
        // countdown running.
        form.startCountDown();
    }

    @Override
    public void bindMobileSuccess() {
        // Stored locally so that readers of "mobile" see the new number; RESULT_OK tells the
        // caller that the bind happened.
        UserPreferenceUtil.putString("mobile", form.getMobile());
        ToastUtils.showToast(getString(R.string.bind_mobile_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showWithdrawInfo(WithdrawInfoBean bean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the form's countdown when the screen goes away.
        form.cancel();
    }
}
