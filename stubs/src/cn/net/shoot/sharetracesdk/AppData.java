/*
 * Stand-in for ShareTrace's AppData (the SDK has no Maven coordinates and its install-trace
 * service is not rebuilt): what an install trace carries.
 */
package cn.net.shoot.sharetracesdk;

public class AppData {
    private String paramsData;
    private String channel;

    public String getParamsData() {
        return paramsData;
    }

    public String getChannel() {
        return channel;
    }
}
