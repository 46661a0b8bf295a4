/*
 * Holds the current user's state. Login data is written field by field, and also as one JSON copy,
 * into the user preference file; getLoginInfo rebuilds the bean from that copy. The anchor and
 * type of a pending recharge live only in static fields, so they are lost when the process ends.
 * getLocation pairs the cached position from an enabled provider with a reverse-geocoded address.
 */
package cl.dorvoria.jy.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bean.LoginInfoBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 当前用户：登录资料、本次充值的主播和场景、当前位置
 */
public class UserInfoUtils {
    private static final String KEY_LOGIN_INFO = "loginInfo";

    /**
     * rechargeID and rechargeType are always set together by setRechargeType, and both are 0 until
     * it is called.
     */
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

    /**
     * A user with no saved mobile number, including one who has never logged in, counts as a
     * visitor, because the default "" is empty.
     */
    public static boolean isVisitor() {
        return TextUtils.isEmpty(UserPreferenceUtil.getString("mobile", ""));
    }

    /**
     * Single keys such as "userId" are written for code that reads them one at a time, and the
     * full bean under loginInfo feeds getLoginInfo. A null field removes its key instead of
     * storing a value.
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

    public static LoginInfoBean getLoginInfo() {
        // When nothing is saved, Gson parses the default "" to null, so callers receive null.
        return new Gson().fromJson(UserPreferenceUtil.getString(KEY_LOGIN_INFO, ""), LoginInfoBean.class);
    }

    /** 当前位置 {纬度, 经度, 地址, 城市}：无定位权限或没有定位时为 null，查不到地址、城市时为 "" */
    public static String[] getLocation(Context context) {
        // Either fine or coarse location permission is enough; null is returned only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, in the order LocationManager returns them. The first
        // one with a cached fix is used, and no fresh fix is requested.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // For example, latitude 31.23 and longitude 121.47 start as {"31.23", "121.47",
                // "", ""} before geocoding fills in the last two.
                String[] result = {String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "", ""};
                try {
                    // Geocoder with Locale.CHINA asks for one address. The call blocks while it
                    // looks up, so calling getLocation on the main thread can stall the UI.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address first = addresses.get(0);
                        if (first.getAddressLine(0) != null) {
                            result[2] = first.getAddressLine(0);
                        }
                        if (first.getLocality() != null) {
                            result[3] = first.getLocality();
                        }
                    }
                } catch (IOException e) {
                }
                return result;
            }
        }
        // null is also returned when no enabled provider has a cached location.
        return null;
    }
}
