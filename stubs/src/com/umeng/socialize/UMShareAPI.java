/*
 * Stand-in for Umeng share's UMShareAPI (Umeng's share SDK is not served, and its share and
 * third-party log-in services are not rebuilt): no share or log-in flow is ever started, so there
 * are no activity results to take and nothing to release.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
