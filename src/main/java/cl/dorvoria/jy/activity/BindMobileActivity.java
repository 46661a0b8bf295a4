package cl.dorvoria.jy.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.BindMobileContract;
import cl.dorvoria.jy.presenter.BindMobilePresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.SmsVerfiyCodeBean;
import com.bean.WithdrawInfoBean;

/**
 * 游客绑定手机号
 */
public class BindMobileActivity extends BaseMVPActivity<BindMobilePresenter> implements BindMobileContract.View {
    private EditText edtMobile;
    private EditText edtCode;
    private TextView tvGetCode;
    private TextView tvBind;
    private CountDownTimer countDownTimer;
    private boolean isCountDown;
    private String mobile = "";
    private String code = "";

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
        edtMobile = findViewById(R.id.bind_mobile_edt);
        edtCode = findViewById(R.id.bind_code_edt);
        tvGetCode = findViewById(R.id.bind_get_code_tv);
        tvBind = findViewById(R.id.bind_confirm_tv);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        edtMobile.addTextChangedListener(watcher);
        edtCode.addTextChangedListener(watcher);
        tvGetCode.setOnClickListener(v -> presenter.getVerifyCode(mobile));
        tvBind.setOnClickListener(v -> presenter.bindMobile(mobile, code));
        findViewById(R.id.bind_back_tv).setOnClickListener(v -> finish());
    }

    private void enableButtons() {
        mobile = edtMobile.getText().toString().trim();
        code = edtCode.getText().toString().trim();
        tvGetCode.setEnabled(mobile.length() == 11 && !isCountDown);
        tvBind.setEnabled(mobile.length() == 11 && !TextUtils.isEmpty(code));
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean bean) {
        tvGetCode.setEnabled(false);
        isCountDown = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isCountDown = false;
                tvGetCode.setText(R.string.bind_mobile_get_code_again);
                enableButtons();
            }
        }.start();
    }

    @Override
    public void bindMobileSuccess() {
        UserPreferenceUtil.putString("mobile", mobile);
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
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
