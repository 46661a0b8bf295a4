package cl.dorvoria.jy.util;

import android.text.TextUtils;

import com.bean.LoginInfoBean;
import com.google.gson.Gson;

/**
 * 当前用户的资料：登录结果存入 UserPreferenceUtil（其余页面按这些键读取），
 * 以及本次充值对应的主播和场景
 */
public class UserInfoUtils {
    private static final String KEY_LOGIN_INFO = "loginInfo";

    private static int rechargeID;

    private static int rechargeType;

    public static int getRechargeID() {
        return rechargeID;
    }

    public static int getRechargeType() {
        return rechargeType;
    }

    public static void setRechargeType(int anchorId, int type) {
        rechargeID = anchorId;
        rechargeType = type;
    }

    public static boolean isVisitor() {
        return TextUtils.isEmpty(UserPreferenceUtil.getString("mobile", ""));
    }

    public static void saveUserInfo(LoginInfoBean bean) {
        UserPreferenceUtil.putString("userId", bean.getMemberId());
        UserPreferenceUtil.putString("token", bean.getToken());
        UserPreferenceUtil.putString("user_type", bean.getUserType());
        UserPreferenceUtil.putString("userSex", bean.getSex());
        UserPreferenceUtil.putInt("authenticate", bean.getAuthenticate());
        UserPreferenceUtil.putString("userAvatar", bean.getPhoto());
        UserPreferenceUtil.putString("nickName", bean.getNickname());
        UserPreferenceUtil.putString("mobile", bean.getMobile());
        UserPreferenceUtil.putString(KEY_LOGIN_INFO, new Gson().toJson(bean));
    }

    public static LoginInfoBean getLoginInfo() {
        return new Gson().fromJson(UserPreferenceUtil.getString(KEY_LOGIN_INFO, ""), LoginInfoBean.class);
    }
}
