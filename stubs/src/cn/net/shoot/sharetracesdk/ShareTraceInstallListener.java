/*
 * Stand-in for ShareTrace's ShareTraceInstallListener (the SDK has no Maven coordinates and its
 * install-trace service is not rebuilt): told the result of ShareTrace.getInstallTrace.
 */
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String msg);
}
