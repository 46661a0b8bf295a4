/*
 * Stand-in for Tencent IM SDK's V2TIMSDKConfig: the options for V2TIMManager.initSDK; there is no SDK log here.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public void setLogLevel(int logLevel) {
    }
}
