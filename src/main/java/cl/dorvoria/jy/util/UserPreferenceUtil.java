/*
 * Gives static access to the "user_info" preference file, which holds the signed-in user's data.
 * Each call fetches the file from the application context, which Android caches by name, and every
 * write is applied in the background. clear wipes every key in this file at once and leaves
 * ConfigPreferenceUtil's app_config file untouched.
 */
package cl.dorvoria.jy.util;

import android.content.Context;
import android.content.SharedPreferences;

import cl.dorvoria.jy.application.MyApplication;

/**
 * 当前登录用户的资料，退出登录时清空
 */
public class UserPreferenceUtil {
    private static SharedPreferences preferences() {
        return MyApplication.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}
