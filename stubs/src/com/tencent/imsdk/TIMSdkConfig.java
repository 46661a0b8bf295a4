/*
 * Stand-in for Tencent IM SDK's TIMSdkConfig: the settings (the IM app id) handed to TIMManager.init.
 */
package com.tencent.imsdk;

public class TIMSdkConfig {
    public TIMSdkConfig(int sdkAppId) {
    }
}
