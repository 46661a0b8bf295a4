/*
 * Screen where the user enters a mobile number and an SMS code, requests the code, and submits
 * both through LoginPresenter to bind the number. Each text change in either field reruns
 * enableLoginAndVerifyCodeTv(), which caches the trimmed inputs and sets which buttons are
 * enabled. After a successful code request, a 60-second countdown keeps the code button disabled.
 * Both requests need the agreement box to be ticked. A successful bind hands off to
 * LoginUtils.loginCheck(), and onDestroy cancels the timer.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.LoginContract;
import cl.dorvoria.jy.presenter.LoginPresenter;
import cl.dorvoria.jy.util.LoginUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.webview.WebViewActivity;

import com.bean.LoginInfoBean;
import com.bean.SmsVerfiyCodeBean;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class MobileLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginView {

  @BindView(R.id.mobile_edt)
  EditText edtMobile;
  @BindView(R.id.verify_code_edt)
  EditText edtVerifyCode;
  @BindView(R.id.get_verify_code_tv)
  TextView tvGetVerifyCode;
  @BindView(R.id.agreement_cb)
  CheckBox cbAgreement;
  @BindView(R.id.login_tv)
  TextView tvLogin;

  /**
   * Seconds left in the countdown; onTick decrements it and onFinish restores it to 60.
   */
  private int countDownTime = 60;
  private CountDownTimer countDownTimer;

  private LoginInfoBean loginInfoBean;
  /**
   * True from the start of the countdown until onFinish, so text edits cannot re-enable the code
   * button mid-countdown.
   */
  private boolean isCountDown;

  /**
   * Trimmed copies of both inputs, refreshed on every text change and passed to the presenter as
   * they stand.
   */
  private String mobile;
  private String verifyCode;




  @Override
  protected LoginPresenter createPresenter() {
    return new LoginPresenter();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MobileLoginActivity");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MobileLoginActivity");
  }

  @Override
  protected void getBundleData() {
    super.getBundleData();
    // Reads the LoginInfoBean that startActivity put under "bean"; getSerializableExtra yields
    // null if a caller left the extra out.
    loginInfoBean = (LoginInfoBean) getIntent().getSerializableExtra("bean");
  }

  @Override
  public void setStatuBar() {
    // Dark status-bar icons, plus a soft-input mode that asks for the keyboard to show when the
    // window gains focus.
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .navigationBarEnable(false)
        .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        .init();
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
    super.initData();
  }




  @Override
  public void getSmsVerifyCodeSuccess(SmsVerfiyCodeBean bean) {
    // Disabled here and kept disabled by enableLoginAndVerifyCodeTv while isCountDown is true.
    tvGetVerifyCode.setEnabled(false);
    startCountdownTimer();

  }

  @Override
  public void getSmsVerifyCodeFail(String msg) {
    ToastUtils.showToast(msg);
  }

  @Override
  public void loginSuccess(LoginInfoBean bean) {
  }

  @Override
  public void loginFail(String msg) {
    ToastUtils.showToast(msg);
  }

  @Override
  public void bindMobileSuccess() {
    new LoginUtils(this).loginCheck();
  }

  private void startCountdownTimer() {
    if (countDownTimer == null) {
      // Created once and reused. Its length comes from countDownTime at creation: 60 × 1000 =
      // 60000 ms in 1000 ms ticks, so the first tick shows "59s".
      countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          countDownTime--;
          tvGetVerifyCode.setText(countDownTime + "s");
        }

        @Override
        public void onFinish() {
          // Re-enabled only if the number currently typed still has exactly 11 characters.
          tvGetVerifyCode.setEnabled(mobile.length() == 11);
          tvGetVerifyCode.setText("重新获取");
          countDownTime = 60;
          isCountDown = false;
        }
      };
    }
    // Cancelling before starting makes a tap during a running countdown restart the same timer,
    // not run it twice.
    countDownTimer.cancel();
    countDownTimer.start();
    isCountDown = true;
  }

  @OnClick(R.id.get_verify_code_tv)
  public void getVerifyCode() {
    if (cbAgreement.isChecked())
      presenter.getSmsVerifyCode(mobile);
    else
      ToastUtils.showToast("请勾选同意后再进行登录注册");
  }


  @OnTextChanged(value = {R.id.mobile_edt, R.id.verify_code_edt},
      callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    enableLoginAndVerifyCodeTv();
  }

  private void enableLoginAndVerifyCodeTv() {
    mobile = edtMobile.getText().toString().trim();
    verifyCode = edtVerifyCode.getText().toString().trim();
    //手机号可用，开启获取验证码的按钮
    if (mobile.length() == 11) {
      // The code button is enabled only when no countdown is running; during a countdown it stays
      // as getSmsVerifyCodeSuccess left it.
      if (!isCountDown)
        tvGetVerifyCode.setEnabled(true);
      //手机号和验证码可用，开启登录按钮
      if (!TextUtils.isEmpty(verifyCode))
        tvLogin.setEnabled(true);
      else
        tvLogin.setEnabled(false);
    } else {
      // Any length other than 11, for example 10 digits, disables both buttons whatever the code
      // field holds.
      tvGetVerifyCode.setEnabled(false);
      tvLogin.setEnabled(false);
    }
  }

  @OnClick(R.id.login_tv)
  public void nextStep() {
    // Same agreement check as getVerifyCode. The login button is only enabled for an 11-character
    // number and a non-empty code.
    if (cbAgreement.isChecked())
      presenter.bindMobile(mobile, verifyCode);
    else
      ToastUtils.showToast("请勾选同意后再进行登录注册");
  }

  @OnClick(R.id.back_iv)
  public void back() {
    finish();
  }

  @OnClick(R.id.user_protocal_tv)
  public void checkRegisterProtocal() {
    WebViewActivity.starWebActivity(this, "", "https://terms.example/agreement?appId=YOUR_APP_ID&type=register");

  }

  @OnClick(R.id.privacy_protocal_tv)
  public void checkPrivacyProtocal() {
    WebViewActivity.starWebActivity(this, "", "https://terms.example/agreement?appId=YOUR_APP_ID&type=privacy");
  }

  /**
   * The bean travels as a Serializable extra under "bean", the key getBundleData reads.
   */
  public static void startActivity(Context context, LoginInfoBean loginInfoBean) {
    Intent intent = new Intent(context, MobileLoginActivity.class);
    intent.putExtra("bean", loginInfoBean);
    context.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelled so that no late tick touches tvGetVerifyCode after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_mobile_login;
  }
}
