/*
 * Wraps one private SharedPreferences file for settings that do not depend on the signed-in
 * account, behind a lazily created singleton. The first getInstance call opens the file through
 * the application context, so the application object must exist before it. Every put uses apply,
 * which writes to disk in the background, while a read made right after a put already sees the new
 * value in memory.
 */
package cl.dorvoria.jy.util;

import android.content.Context;
import android.content.SharedPreferences;

import cl.dorvoria.jy.application.MyApplication;

/**
 * 与账号无关的应用配置（渠道、通话规则提示、后台来电等）
 */
public class ConfigPreferenceUtil {
    public static final String FILE_NAME = "app_config";

    private static ConfigPreferenceUtil instance;

    private final SharedPreferences preferences;

    private ConfigPreferenceUtil() {
        preferences = MyApplication.getApplication().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot both construct an
     * instance.
     */
    public static synchronized ConfigPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new ConfigPreferenceUtil();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
