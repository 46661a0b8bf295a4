/*
 * Lazily creates one shared wrapper around the preferences file named by the other
 * ConfigPreferenceUtil. The file is opened through the application context, so no activity is
 * held. Writes use apply, so the in-memory values change at once and reach disk later, and a read
 * right after a put sees the new value.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 后台来电等配置，与 cl.dorvoria.jy.util.ConfigPreferenceUtil 使用同一个文件，
 * 一边写入的值另一边能读到、清除
 */
public class ConfigPreferenceUtil {
    private static ConfigPreferenceUtil instance;

    private final SharedPreferences preferences;

    private ConfigPreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(
                cl.dorvoria.jy.util.ConfigPreferenceUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The method is synchronized so that concurrent first calls build only one instance. A context
     * passed after the first call is not used.
     */
    public static synchronized ConfigPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigPreferenceUtil(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
