package cl.dorvoria.jy.util;

import android.text.TextUtils;

import com.bean.LoginInfoBean;
import com.google.gson.Gson;

/**
 * 当前用户的资料：登录结果存入 UserPreferenceUtil（其余页面按这些键读取），
 * 以及本次充值对应的主播和场景
 */
public class UserInfoUtils {

    /** 整个登录结果（JSON），LoginUtils 登录后据此登录 IM 并决定去向 */
    private static final String KEY_LOGIN_INFO = "loginInfo";

    /** 充值对应的主播 id，0 表示普通充值 */
    private static int rechargeID;

    /** 充值场景，如 4 = 匹配视频聊天中充值；0 表示普通充值 */
    private static int rechargeType;

    public static int getRechargeID() {
        return rechargeID;
    }

    public static int getRechargeType() {
        return rechargeType;
    }

    /**
     * 记下接下来的充值是为哪位主播、在什么场景下发起的（下单时一并提交）
     */
    public static void setRechargeType(int anchorId, int type) {
        rechargeID = anchorId;
        rechargeType = type;
    }

    /**
     * 游客：未绑定手机号的账号，需先去绑定手机号
     */
    public static boolean isVisitor() {
        return TextUtils.isEmpty(UserPreferenceUtil.getString("mobile", ""));
    }

    /**
     * 保存登录（或完善资料）返回的用户信息
     */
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

    /**
     * 最近一次 saveUserInfo 保存的登录结果，没有时为 null
     */
    public static LoginInfoBean getLoginInfo() {
        return new Gson().fromJson(UserPreferenceUtil.getString(KEY_LOGIN_INFO, ""), LoginInfoBean.class);
    }
}
