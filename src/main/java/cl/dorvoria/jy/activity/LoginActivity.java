/*
 * Login entry screen. It opens the mobile-number login only while the agreement box is ticked, and
 * otherwise shows a toast hint. On start it reads an optional LoginInfoBean extra, shows a
 * re-login tip when launched through reloginAndshowTips, and asks ShareTrace for install
 * attribution to fill channelId and shareUid. LoginPresenter reports back through the LoginView
 * callbacks: failures are toasted, and a successful login hands over to LoginUtils.loginCheck. A
 * sticky EventBus event shows a frozen-account notice, and onDestroy tears down the one-key login
 * page and the share SDK.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.LoginContract;
import cl.dorvoria.jy.dialog.ConfirmDialog;
import cl.dorvoria.jy.presenter.LoginPresenter;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.LoginUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.webview.WebViewActivity;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.bean.AccountFrozenBean;
import com.bean.LoginInfoBean;
import com.bean.SmsVerfiyCodeBean;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginView,
        CustomAdapt {

    /**
     * Intent extra key written by reloginAndshowTips and read in initView; when it is absent it
     * reads as false, so the other entry points never show the tip.
     */
    private static final String SHOW_EXIT_LOGIN_TIPS = "showExitLoginTips";

    @BindView(R.id.agreement_cb)
    CheckBox cbAgreement;

    /**
     * Created on first use and then reused, so repeated calls to showLoginTipsDialog show the same
     * dialog instead of stacking new ones.
     */
    private ConfirmDialog loginDialog;

    /**
     * Null when launched through relogin or reloginAndshowTips, because neither puts the "bean"
     * extra; it is passed unchanged to MobileLoginActivity.
     */
    private LoginInfoBean loginInfoBean;

    /**
     * Stays "0" unless the install trace reports a non-empty channel.
     */
    private String channelId = "0";

    /**
     * Second token of the install params split on "=". Params "uid=123" give "123", while params
     * without "=" leave it at "0".
     */
    private String shareUid = "0";

    @Override
    protected void initView() {
        if (getIntent().getBooleanExtra(SHOW_EXIT_LOGIN_TIPS , false)) {
            showLoginTipsDialog();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getOpenInstall();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        loginInfoBean = (LoginInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void getSmsVerifyCodeSuccess(SmsVerfiyCodeBean bean) {

    }

    @Override
    public void getSmsVerifyCodeFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void loginSuccess(LoginInfoBean bean) {
        // The returned bean is not used here; the step after login is left to
        // LoginUtils.loginCheck.
        new LoginUtils(this).loginCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
        // Paired with onPageEnd in onPause, so Umeng counts the time spent on this page.
        MobclickAgent.onPageStart("LoginActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
    }

    /**
     * 绑定手机号
     */
    @Override
    public void bindMobileSuccess() {

    }

    @Override
    public void loginFail(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * With AndroidAutoSize, false adapts this screen by height instead of width, and a size of 0
     * falls back to the app-wide design size.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    public static void startLoginActivity(Context context, LoginInfoBean bean) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TASK only takes effect together with NEW_TASK. Together they drop every activity in
     * the task, so login becomes its root and back cannot return to signed-in screens; NEW_TASK
     * also allows starting from a non-activity context.
     */
    public static void relogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void reloginAndshowTips(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHOW_EXIT_LOGIN_TIPS, true);
        context.startActivity(intent);
    }

    private void showLoginTipsDialog() {
        if (loginDialog == null) {
            loginDialog = new ConfirmDialog(this, "由于网络波动，请重新登陆", false);
            loginDialog.setOkText("确定");
            loginDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                }
            });
        }
        loginDialog.show();
    }

    /**
     * @Description 提示用户勾选协议后再进行操作
     */
    private void showAgreementUnCheckToast(){
        ToastUtils.showToast("请勾选同意后再进行登录注册");
    }

    @OnClick(R.id.mobile_login_layout)
    public void loginByMobile(){
        // The checkbox gates only this entry; the two agreement links below open without it.
        if (cbAgreement.isChecked())
            MobileLoginActivity.startActivity(this, loginInfoBean);
        else
            showAgreementUnCheckToast();
    }
    /**
     *
     * @Description 跳转查看注册协议
     */
    @OnClick(R.id.user_protocal_tv)
    public void checkRegisterProtocal(){
        WebViewActivity.starWebActivity(this,"","https://agreement.example/agreement?appId=cl.dorvoria.jy&type=register");
    }


    /**
     *
     * @Description 跳转查看隐私协议
     */
    @OnClick(R.id.privacy_protocal_tv)
    public void checkPrivacyProtocal(){
        WebViewActivity.starWebActivity(this,"","https://agreement.example/agreement?appId=cl.dorvoria.jy&type=privacy");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open one-key login auth page and drops its listeners so they no longer call
        // back into this destroyed activity.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean isRegisterEventBus() { return true; }

    /**
     * Sticky, so a frozen-account event posted before this screen registered is still delivered.
     * Removing it afterwards stops the notice from appearing again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onReceiveAccountFrozenEvent(AccountFrozenBean bean) {
        new ConfirmDialog(this, bean.getMessage(), false).show();
        EventBus.getDefault().removeStickyEvent(bean);
    }

    private void getOpenInstall() {
        // The Walle channel is stored only while "market" is empty, so the first saved value is
        // kept across later launches.
        if (TextUtils.isEmpty(ConfigPreferenceUtil.getInstance().getString("market", ""))){
            ConfigPreferenceUtil.getInstance().putString("market", WalleChannelReader.getChannel(MyApplication.getApplication()));
        }
        Gson gson = new Gson();
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                try {
                    // Empty channel or params keep the defaults, and any exception while reading
                    // them is printed and swallowed rather than crashing the screen.
                    if (!TextUtils.isEmpty(appData.getChannel())){
                        channelId = appData.getChannel();
                        Log.d(TAG, "channelId: "+channelId);
                    }
                    String data = appData.getParamsData();
                    if (!TextUtils.isEmpty(data)) {
                        String[] arr = data.split("=");
                        if (arr.length > 1){
                            shareUid = data.split("=")[1];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "Get install trace info error. code=" + code + ",msg=" + msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so UMShareAPI can complete third-party authorization flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
