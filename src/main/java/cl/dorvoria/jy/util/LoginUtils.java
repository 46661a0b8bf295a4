package cl.dorvoria.jy.util;

import android.app.Activity;

import cl.dorvoria.jy.activity.MainActivity;
import cl.dorvoria.jy.activity.PerfectInfomationActivity;

import com.bean.LoginInfoBean;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 登录成功后的处理。登录接口的结果已由 LoginPresenter 通过 UserInfoUtils.saveUserInfo 保存
 * （userId、token、user_type、userSex、authenticate、userAvatar、nickName），
 * 这里登录 IM，然后新账号去完善资料，老账号进入首页，并关闭登录页面
 */
public class LoginUtils {
    private final Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    public void loginCheck() {
        final LoginInfoBean loginInfo = UserInfoUtils.getLoginInfo();
        String userId = UserPreferenceUtil.getString("userId", "");
        TIMManager.getInstance().login(userId, loginInfo.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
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
