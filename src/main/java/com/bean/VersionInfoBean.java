/*
 * Describes an available app version: versionCode, versionName, content text, a downloadUrl and a
 * forceUpdate flag. Only versionCode is numeric; versionName is text, so ordering versions by name
 * would compare strings.
 */
package com.bean;

import java.io.Serializable;

/**
 * 版本信息（getVersionInfo）
 */
public class VersionInfoBean implements Serializable {
    private int versionCode;
    private String versionName;
    private String content;
    private String downloadUrl;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
