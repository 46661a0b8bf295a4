/*
 * Groups a title with a list of UserBean entries; both can be replaced through setters.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线主播推荐的 EventBus 事件
 */
public class OnlineAnchorRecommendBean implements Serializable {
    private String title;

    /**
     * Initialised to an empty list, so a freshly constructed object returns an empty list rather
     * than null; setAnchorList stores the caller's list itself, so later changes to that list show
     * through the getter.
     */
    private List<UserBean> anchorList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserBean> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<UserBean> anchorList) {
        this.anchorList = anchorList;
    }
}
