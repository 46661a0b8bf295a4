/*
 * Stand-in for Xiaomi push's MiPushClient (Xiaomi's push SDK is not served and its service is not
 * rebuilt): registerPush records the app id; no push service is reached.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static String appId;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
    }
}
