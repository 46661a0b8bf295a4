/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (the WeChat SDK is not served and no WeChat app
 * runs here). The IWXAPI it makes ALWAYS ANSWERS UNPAID: sendReq returns false. Only a test may
 * set WXAPIFactory.paid = true; then sendReq answers true (paid).
 * Only the members that cl.dorvoria.jy.util.PayUtils calls are here.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static boolean paid = false;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return paid;
            }
        };
    }
}
