/*
 * Holds share parameters: title, content, url and icon. Only title has a setter, so it alone can
 * be replaced after the object is received.
 */
package com.bean;

import java.io.Serializable;

/**
 * 分享参数，经 Intent 传给充值页
 */
public class ShareVoBean implements Serializable {
    private String title;
    private String content;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }
}
