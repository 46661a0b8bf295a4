/*
 * Stand-in for Tencent IM SDK's V2TIMManager: initSDK inits TIMManager and reports the (local) connection as made.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        listener.onConnecting();
        listener.onConnectSuccess();
        return TIMManager.getInstance().init(context, new TIMSdkConfig(sdkAppID));
    }
}
