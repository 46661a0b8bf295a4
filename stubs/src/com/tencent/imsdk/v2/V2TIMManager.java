/*
 * Stand-in for Tencent IM SDK's V2TIMManager (the served AAR needs its native library and
 * Tencent's service): initSDK sets up the same in-memory IM core as TIMManager.init and reports
 * the (local) connection as made.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private V2TIMSDKConfig config;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.config = config;
        boolean done = TIMManager.getInstance().init(context, new TIMSdkConfig(sdkAppID));
        if (listener != null) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return done;
    }
}
