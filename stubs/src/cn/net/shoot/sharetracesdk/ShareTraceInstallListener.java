/*
 * Stand-in for ShareTrace's ShareTraceInstallListener: told the result of ShareTrace.getInstallTrace.
 */
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String msg);
}
