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
                // IM 登录失败时留在当前页面，可再次点击登录
                LogUtil.error("LoginUtils", "IM login failed, code=" + code + ", desc=" + desc);
                ToastUtils.showToast("登录失败，请重试");
            }

            @Override
            public void onSuccess() {
                if (loginInfo.isNewUser()) {
                    // 新注册的账号先选择性别、完善资料
                    PerfectInfomationActivity.startPerfectInfomationActivity(activity, loginInfo);
                } else {
                    MainActivity.startMainActivity(activity);
                }
                // 关闭当前页面及其下方的登录页面，返回键不会再回到登录流程
                activity.finishAffinity();
            }
        });
    }
}
