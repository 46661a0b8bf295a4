/*
 * Stand-in for OPPO push's PushManager (OPPO's push SDK is not served and its service is not
 * rebuilt): register records the app key and callback; as there is no push service to answer,
 * the callback is never called and no push token is issued.
 */
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private String appKey;
    private PushCallback callback;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
    }
}
