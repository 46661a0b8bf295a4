/*
 * Holds one banner as an id, a title, an image address and a link address, exposed only through
 * getters.
 */
package com.bean;

import java.io.Serializable;

/**
 * 轮播图（getBannerlist）
 */
public class BannerBean implements Serializable {
    private int id;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
