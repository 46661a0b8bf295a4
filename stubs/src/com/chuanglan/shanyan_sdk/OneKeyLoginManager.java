/*
 * Stand-in for the ShanYan one-key log-in SDK's OneKeyLoginManager (the vendor's AAR has no Maven
 * coordinates and its service is not rebuilt): init records the app id and reports at once that
 * one-key log-in is unavailable; there is never an authorisation page to close.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {
    private static final int CODE_UNAVAILABLE = -1;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private boolean debug;
    private String appId;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.appId = appId;
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, "one-key log-in is not available in this build");
        }
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
