package com.bean;

import java.io.Serializable;

/**
 * 分享参数，经 Intent 传给充值页
 */
public class ShareVoBean implements Serializable {
    private static final long serialVersionUID = 1L;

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

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
