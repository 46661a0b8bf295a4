/*
 * Shows a short toast with the application context; null or empty text shows nothing.
 */
package cl.dorvoria.jy.util;

import android.text.TextUtils;
import android.widget.Toast;

import cl.dorvoria.jy.application.MyApplication;

public class ToastUtils {
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
