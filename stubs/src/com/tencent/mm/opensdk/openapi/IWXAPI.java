/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (not served; no WeChat app here): it ALWAYS ANSWERS UNPAID (WXAPIFactory).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
