/*
 * Stand-in for ShareTrace (the SDK has no Maven coordinates and its install-trace service is not
 * rebuilt): init records the context; getInstallTrace reports through onError, as there is no
 * install-trace service to ask.
 */
package cn.net.shoot.sharetracesdk;

import android.content.Context;

public class ShareTrace {
    private static final int CODE_NO_SERVICE = -1;

    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (listener != null) {
            listener.onError(CODE_NO_SERVICE, "there is no install-trace service in this build");
        }
    }
}
