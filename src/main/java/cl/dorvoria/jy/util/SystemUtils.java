/*
 * Reads device facts: the Android ID (or "" when there is none), the wlan0 hardware address as
 * colon-separated hex, the model name, and the screen width in pixels.
 */
package cl.dorvoria.jy.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtils {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0 that has a hardware address is formatted; if no
                // interface matches, the loop ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon, so the bytes 0x0A
                    // and 0x1B build "0A:1B:"; the trailing colon is cut off below.
                    builder.append(String.format("%02X:", b));
                }
                return builder.substring(0, builder.length() - 1);
            }
        } catch (Exception e) {
            // Any failure while listing interfaces or formatting is logged as a warning and falls
            // through to return "".
            LogUtil.warn("SystemUtils", e.getMessage());
        }
        return "";
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
