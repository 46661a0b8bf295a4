/*
 * Stand-in for ShareTrace's AppData: what an install trace carries; none is ever made here.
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
