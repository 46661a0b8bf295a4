package com.bean;

import java.io.Serializable;

/**
 * 轮播图（getBannerlist）
 */
public class BannerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** id */
    private int id;
    /** 标题 */
    private String title;
    /** 图片地址 */
    private String imageUrl;
    /** 点击跳转的网页地址 */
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
