package com.bean;

import java.io.Serializable;

/**
 * 版本信息（getVersionInfo）
 */
public class VersionInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 版本号 */
    private int versionCode;
    /** 版本名 */
    private String versionName;
    /** 更新说明 */
    private String content;
    /** 下载地址 */
    private String downloadUrl;
    /** 是否强制更新 */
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
