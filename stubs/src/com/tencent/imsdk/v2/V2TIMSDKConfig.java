/*
 * Stand-in for Tencent IM SDK's V2TIMSDKConfig (the served AAR needs its native library and
 * Tencent's service): the options handed to V2TIMManager.initSDK.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
