/*
 * Robolectric tests that drive the sign-in flows against the server set up by ServerTestCase. They
 * cover the login screen's agreement gate, phone-code login through to profile completion, the
 * gender step, frozen-account and refused-token handling, visitor phone binding, and the splash
 * screen's choice of next screen. Each test builds real activities and clicks their views. It then
 * waits on server.state() or on the next started intent to check the outcome. Several tests first
 * seed a session with logIn, so the screen under test starts with a saved token and member id.
 */
package cl.dorvoria.jy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bean.AccountFrozenBean;
import com.bean.LoginInfoBean;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.fragment.FindFragment;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.webview.WebViewActivity;

public class LoginJobsTest extends ServerTestCase {

    @Test
    public void theLoginScreenOpensPhoneLogInOnlyOnceTheAgreementIsTicked() {
        // setup() runs create, start and resume, so the click listeners exist before the first
        // performClick.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.mobile_login_layout).performClick();
        // With the agreement box unticked, the phone-login tap only raises this toast and starts
        // no activity.
        assertEquals("请勾选同意后再进行登录注册", lastToast());
        assertNull(nextStarted(activity));

        // Idling the main looper flushes the toast and any work posted by the first tap, so the
        // checks after the second tap see only that tap's effects.
        ShadowLooper.idleMainLooper();
        ((CheckBox) activity.findViewById(R.id.agreement_cb)).setChecked(true);
        activity.findViewById(R.id.mobile_login_layout).performClick();
        assertEquals(MobileLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.privacy_protocal_tv).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The privacy type is carried inside the intent, and toUri may percent-encode the nested
        // '=', so either spelling is accepted.
        assertTrue(web.toUri(0).contains("type%3Dprivacy") || web.toUri(0).contains("type=privacy"));
    }

    @Test
    public void reloginWithTipsShowsTheTipDialog() {
        // The static entry is given only the application context; the test builds LoginActivity
        // from the intent it started, and a showing dialog proves the tip request was carried in
        // that intent.
        LoginActivity.reloginAndshowTips(MyApplication.getApplication());
        Intent intent = nextStarted();
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewPhoneLogsInByTheServersCodeAndIsSentToPerfectItsInfo() throws Exception {
        MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        TextView getCode = activity.findViewById(R.id.get_verify_code_tv);
        TextView login = activity.findViewById(R.id.login_tv);
        ((CheckBox) activity.findViewById(R.id.agreement_cb)).setChecked(true);
        ((EditText) activity.findViewById(R.id.mobile_edt)).setText("1390000123");
        // A ten-digit number keeps the get-code button disabled, while the eleven-digit number on
        // the next line enables it.
        assertFalse(getCode.isEnabled());
        ((EditText) activity.findViewById(R.id.mobile_edt)).setText("13900001234");
        assertTrue(getCode.isEnabled());

        getCode.performClick();
        // The server records each code it sends, so the test waits for that record and does not
        // rely on timing.
        waitUntil("the code", () -> server.state().smsCode("13900001234") != null);
        // Once the code is sent, the button turns disabled for its countdown.
        waitUntil("the countdown", () -> !getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.verify_code_edt)).setText("000000".equals(server.state().smsCode("13900001234")) ? "111111" : "000000");
        login.performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        ((EditText) activity.findViewById(R.id.mobile_edt)).setText("1390000123");
        // Shortening the number again also disables the login button, so login enablement depends
        // on the number as well as the code.
        assertFalse(login.isEnabled());
        ((EditText) activity.findViewById(R.id.mobile_edt)).setText("13900001234");

        // Flushes the refusal toast before the real code is entered, so the later lastToast checks
        // are not confused by it.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.verify_code_edt)).setText(server.state().smsCode("13900001234"));
        login.performClick();
        // A one-element array lets the lambda keep the intent it found, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = nextStarted(activity)) != null);
        assertEquals(PerfectInfomationActivity.class.getName(), next[0].getComponent().getClassName());
        String userId = UserPreferenceUtil.getString("userId", "");
        // The saved id must parse as an integer above 10001, and the next lines require a saved
        // token and the same id as the IM SDK's login user, so a successful login saves the
        // session and also signs in to messaging.
        assertTrue(Integer.parseInt(userId) > 10001);
        assertFalse(UserPreferenceUtil.getString("token", "").isEmpty());
        assertEquals(userId, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void perfectingTheInfoSavesTheChosenGenderAndOpensTheMainScreen() throws Exception {
        // logIn returns the LoginInfoBean, which is passed as the "info" extra that the completion
        // screen reads.
        Intent intent = new Intent(MyApplication.getApplication(), PerfectInfomationActivity.class)
                .putExtra("info", logIn("13900002345"));
        PerfectInfomationActivity activity = Robolectric.buildActivity(PerfectInfomationActivity.class, intent).setup().get();
        // Tapping woman, man, then woman again ends on woman, so the check below shows the
        // selection moves back and forth rather than sticking on the first choice.
        for (int id : new int[]{R.id.ivWoMan, R.id.ivMan, R.id.ivWoMan}) activity.findViewById(id).performClick();
        assertFalse(activity.findViewById(R.id.ivWoMan).getBackground() instanceof ColorDrawable);
        activity.findViewById(R.id.confirm_tv).performClick();
        // Confirming opens a prompt dialog, and only its ok button submits the info.
        ShadowDialog.getLatestDialog().findViewById(R.id.finsh_prompt_ok_tv).performClick();
        Intent[] next = new Intent[1];
        waitUntil("the main screen", () -> (next[0] = nextStarted(activity)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Logging the same phone in again must report an existing user whose sex is stored as "2",
        // the value the woman choice saved.
        LoginInfoBean again = logIn("13900002345");
        assertFalse(again.isNewUser());
        assertEquals("2", again.getSex());
    }

    @Test
    public void aFrozenAccountIsToldWhyOnTheLoginScreen() {
        // A sticky post is kept by EventBus, so the LoginActivity built afterwards still receives
        // it when it subscribes.
        EventBus.getDefault().postSticky(new AccountFrozenBean("账号已冻结"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("账号已冻结", dialogText(R.id.confirm_dialog_message_tv));
    }

    @Test
    public void aVisitorIsSentToBindAPhoneAndThatScreenBindsIt() throws Exception {
        logIn("13900003456");
        // With an empty saved mobile, the session counts as a visitor.
        UserPreferenceUtil.putString("mobile", "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view pager can be found on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(BindMobileActivity.class.getName(), nextStarted(host).getComponent().getClassName());

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.bind_mobile_edt)).setText("13900004567");
        bind.findViewById(R.id.bind_get_code_tv).performClick();
        waitUntil("the code", () -> server.state().smsCode("13900004567") != null);
        ((EditText) bind.findViewById(R.id.bind_code_edt)).setText(server.state().smsCode("13900004567"));
        bind.findViewById(R.id.bind_confirm_tv).performClick();
        // The bind screen finishing is the sign that the server accepted the code, after which the
        // user is no longer a visitor.
        waitUntil("the binding", bind::isFinishing);
        assertFalse(UserInfoUtils.isVisitor());
    }

    @Test
    public void aRefusedTokenSendsTheUserBackToLogIn() throws Exception {
        logIn("13900005678");
        // The server does not know this token, so the wallet screen's first request is refused.
        UserPreferenceUtil.putString("token", "stale");
        Robolectric.buildActivity(MyWalletActivity.class).setup();
        Intent[] next = new Intent[1];
        waitUntil("the log-in screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The redirect to login carries showExitLoginTips, which reloginWithTipsShowsTheTipDialog
        // shows leads to the tip dialog.
        assertTrue(next[0].getBooleanExtra("showExitLoginTips", false));
    }

    @Test
    public void aFirstStartBindsThePhoneToTheDeviceAccount() throws Exception {
        // A fresh ANDROID_ID makes the splash meet a device it has not seen before.
        Settings.Secure.putString(MyApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "first-start");
        Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        MobileLoginActivity mobile = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((CheckBox) mobile.findViewById(R.id.agreement_cb)).setChecked(true);
        ((EditText) mobile.findViewById(R.id.mobile_edt)).setText("13900006789");
        mobile.findViewById(R.id.get_verify_code_tv).performClick();
        waitUntil("the code", () -> server.state().smsCode("13900006789") != null);
        ((EditText) mobile.findViewById(R.id.verify_code_edt)).setText(server.state().smsCode("13900006789"));
        mobile.findViewById(R.id.login_tv).performClick();
        assertEquals(PerfectInfomationActivity.class.getName(), started(mobile).getComponent().getClassName());
        // The member id saved after phone login equals the one in the splash's bean, so the phone
        // was bound to the device account instead of creating a new member.
        assertEquals(((LoginInfoBean) next.getSerializableExtra("bean")).getMemberId(), UserPreferenceUtil.getString("userId", ""));
        // Clearing the token makes the next splash start take the no-token path again.
        UserPreferenceUtil.putString("token", "");
        assertEquals("", ((LoginInfoBean) started(Robolectric.buildActivity(SplashActivity.class).setup().get()).getSerializableExtra("bean")).getMobile());
    }

    @Test
    public void aSecondStartGoesByTheSavedTokenToTheMainScreen() throws Exception {
        // logIn leaves a valid token saved, so the splash goes straight to the main screen.
        logIn("13800000007");
        Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedTokenAtStartOpensTheLoginScreen() throws Exception {
        UserPreferenceUtil.putString("token", "stale");
        Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the refused token, the splash still hands LoginActivity a bean, and that bean has
        // an empty mobile.
        assertEquals("", ((LoginInfoBean) next.getSerializableExtra("bean")).getMobile());
        // Reflection reaches the test server's user record for the newly logged-in member; logIn
        // also leaves that member's token saved for the next splash start.
        Object frozen = ReflectionHelpers.callInstanceMethod(server.state(), "user", ClassParameter.from(String.class, logIn("13900006011").getMemberId()));
        // Status 1 with a notice freezes the account on the server side.
        ReflectionHelpers.setField(frozen, "status", 1);
        ReflectionHelpers.setField(frozen, "frozenNotice", "账号已冻结");
        // The splash's started intent is fed straight into LoginActivity, which must show the
        // frozen notice in its confirm dialog.
        Robolectric.buildActivity(LoginActivity.class, started(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup();
        assertEquals("账号已冻结", dialogText(R.id.confirm_dialog_message_tv));
    }
}
