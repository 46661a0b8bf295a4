/*
 * Stand-in for the ShanYan SDK's OneKeyLoginManager (no Maven coordinates): init reports one-key log-in unavailable.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(-1, "one-key log-in is not available in this build");
    }

    /**
     * Empty here, while ShanYan's SDK closes its one-key authorization page with this.
     */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
