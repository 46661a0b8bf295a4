/*
 * Stand-in for Xiaomi push's MiPushClient (not served; its service is not rebuilt): registerPush reaches no service.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
