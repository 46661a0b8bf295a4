/*
 * Stand-in for ShareTrace (no Maven coordinates; its service is not rebuilt): getInstallTrace always reports onError.
 */
package cn.net.shoot.sharetracesdk;

import android.content.Context;

public class ShareTrace {
    public static void init(Context context) {
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        listener.onError(-1, "there is no install-trace service in this build");
    }
}
