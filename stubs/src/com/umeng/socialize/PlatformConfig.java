/*
 * Stand-in for Umeng share's PlatformConfig (Umeng's share SDK is not served, and its share and
 * third-party log-in services are not rebuilt): records the platforms' keys and file providers.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> SETTINGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        SETTINGS.put("weixin.appId", appId);
        SETTINGS.put("weixin.appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        SETTINGS.put("weixin.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        SETTINGS.put("qq.appId", appId);
        SETTINGS.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        SETTINGS.put("qq.fileProvider", authority);
    }
}
