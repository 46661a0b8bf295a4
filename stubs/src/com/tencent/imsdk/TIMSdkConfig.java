/*
 * Stand-in for Tencent IM SDK's TIMSdkConfig (the served AAR needs its native library and
 * Tencent's service): holds the IM app id handed to TIMManager.init.
 */
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
