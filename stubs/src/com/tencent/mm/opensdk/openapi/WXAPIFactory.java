/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory. The IWXAPI it makes ALWAYS ANSWERS UNPAID: sendReq returns
 * false; only a test may set WXAPIFactory.paid = true, then sendReq answers true.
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
