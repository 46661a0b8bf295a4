package cl.dorvoria.jy.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MobileAuthContract;
import cl.dorvoria.jy.presenter.MobileAuthPresenter;
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.SmsVerfiyCodeBean;

import java.util.HashMap;

/**
 * 手机认证：获取验证码（60 秒倒计时）后提交
 */
public class MobileAuthActivity extends BaseMVPActivity<MobileAuthPresenter> implements MobileAuthContract.View {
    private EditText edtMobile;
    private EditText edtCode;
    private TextView tvGetCode;
    private TextView tvSubmit;

    private CountDownTimer countDownTimer;
    private boolean isCountDown;

    private String mobile = "";
    private String code = "";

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
        edtMobile = findViewById(R.id.mobile_auth_mobile_edt);
        edtCode = findViewById(R.id.mobile_auth_code_edt);
        tvGetCode = findViewById(R.id.mobile_auth_get_code_tv);
        tvSubmit = findViewById(R.id.mobile_auth_submit_tv);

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
        tvSubmit.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("smsCode", code);
            presenter.submitMobileAuth(map);
        });
    }

    private void enableButtons() {
        mobile = edtMobile.getText().toString().trim();
        code = edtCode.getText().toString().trim();
        tvGetCode.setEnabled(mobile.length() == 11 && !isCountDown);
        tvSubmit.setEnabled(mobile.length() == 11 && !TextUtils.isEmpty(code));
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCodeBean) {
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
                tvGetCode.setText(R.string.setting_mobile_get_code_again);
                enableButtons();
            }
        }.start();
    }

    @Override
    public void submitAuthSuccess() {
        ToastUtils.showToast(getString(R.string.setting_mobile_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
