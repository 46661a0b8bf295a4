/*
 * Binds the mobile, code, get-code and submit views of an activity and keeps the two buttons
 * enabled to match the input. Get-code needs an 11-character trimmed mobile and no running
 * countdown; submit needs an 11-character mobile and a non-empty code. The form registers itself
 * as the text watcher on both fields, so the buttons update on every edit. The caller starts the
 * 60-second countdown after requesting a code, and cancel stops a running timer.
 */
package cl.dorvoria.jy.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 手机号 + 验证码表单：11 位手机号才可获取验证码（之后 60 秒倒计时），填了验证码才可提交
 */
public class SmsCodeForm implements TextWatcher {
    private final EditText edtMobile;
    private final EditText edtCode;
    private final TextView tvGetCode;
    private final TextView tvSubmit;
    /**
     * A string resource id that is shown on the get-code view when the countdown ends.
     */
    private final int againText;
    private CountDownTimer countDownTimer;
    /**
     * Keeps get-code disabled for the whole countdown, even when the mobile number is edited.
     */
    private boolean isCountDown;

    public SmsCodeForm(Activity activity, int mobileId, int codeId, int getCodeId, int submitId, int againText) {
        edtMobile = activity.findViewById(mobileId);
        edtCode = activity.findViewById(codeId);
        tvGetCode = activity.findViewById(getCodeId);
        tvSubmit = activity.findViewById(submitId);
        this.againText = againText;
        edtMobile.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
    }

    public String getMobile() {
        return edtMobile.getText().toString().trim();
    }

    public String getCode() {
        return edtCode.getText().toString().trim();
    }

    public TextView getCodeButton() {
        return tvGetCode;
    }

    public TextView getSubmitButton() {
        return tvSubmit;
    }

    public void startCountDown() {
        tvGetCode.setEnabled(false);
        isCountDown = true;
        // Any earlier timer is cancelled, so two timers never write to the same view.
        cancel();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count rounds up: 59,400 ms left shows "60s", and 1,200 ms shows "2s".
                tvGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isCountDown = false;
                tvGetCode.setText(againText);
                // Recomputes both buttons from the current input, which re-enables get-code if the
                // mobile still has 11 characters. Passing null works because onTextChanged ignores
                // its arguments.
                onTextChanged(null, 0, 0, 0);
            }
        }.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length of the trimmed text is checked, not its characters.
        tvGetCode.setEnabled(getMobile().length() == 11 && !isCountDown);
        tvSubmit.setEnabled(getMobile().length() == 11 && !TextUtils.isEmpty(getCode()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
