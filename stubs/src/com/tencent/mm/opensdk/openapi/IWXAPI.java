/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (the WeChat SDK is not served and no WeChat app runs
 * here). It ALWAYS ANSWERS UNPAID: there is no WeChat app to pay in, so sendReq answers false and
 * nothing is paid. The real SDK reports the payment later to the app's WXPayEntryActivity; this
 * stand-in has no such round trip and answers at once through sendReq's return value: true only
 * when a test has set WXAPIFactory.paid = true.
 * Only the members that cl.dorvoria.jy.util.PayUtils calls are here.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
