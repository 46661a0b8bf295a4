/*
 * Runs after an account login has been saved. It signs into Tencent IM with the stored userId and
 * the signature from the saved login info. On success it opens the profile-completion screen for a
 * new user or the main screen otherwise, then calls finishAffinity so that back cannot return to
 * the login flow. UserInfoUtils.saveUserInfo must run first, because with nothing saved
 * getLoginInfo returns null.
 */
package cl.dorvoria.jy.util;

import android.app.Activity;

import cl.dorvoria.jy.activity.MainActivity;
import cl.dorvoria.jy.activity.PerfectInfomationActivity;

import com.bean.LoginInfoBean;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 登录成功后登录 IM，新账号去完善资料、老账号进首页，并关闭登录页
 */
public class LoginUtils {
    private final Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    public void loginCheck() {
        LoginInfoBean loginInfo = UserInfoUtils.getLoginInfo();
        TIMManager.getInstance().login(UserPreferenceUtil.getString("userId", ""), loginInfo.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // On failure the method only logs and shows a toast; the user stays on the current
                // screen and can try again.
                LogUtil.error("LoginUtils", "IM login failed, code=" + code + ", desc=" + desc);
                ToastUtils.showToast("登录失败，请重试");
            }

            @Override
            public void onSuccess() {
                if (loginInfo.isNewUser()) {
                    PerfectInfomationActivity.startPerfectInfomationActivity(activity, loginInfo);
                } else {
                    MainActivity.startMainActivity(activity);
                }
                activity.finishAffinity();
            }
        });
    }
}
