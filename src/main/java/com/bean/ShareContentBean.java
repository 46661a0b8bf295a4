/*
 * Holds share data: a shareUrl, a shareTitle and a list of link-share options, each with content
 * text, an app icon and a select flag.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享内容（getShareContentList）
 */
public class ShareContentBean implements Serializable {
    private String shareUrl;
    private String shareTitle;

    /**
     * Initialised to an empty ArrayList and has no setter, so a freshly built object yields an
     * empty list and callers change it through the returned reference.
     */
    private List<LinkShareBean> linkShareList = new ArrayList<>();

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public List<LinkShareBean> getLinkShareList() {
        return linkShareList;
    }

    /**
     * Declares serialVersionUID explicitly, so its stream ID does not shift on compatible changes
     * such as added fields, unlike the outer class, whose ID the JVM computes.
     */
    public static class LinkShareBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String content;

        private String appIcon;

        private boolean select;

        public String getContent() {
            return content;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select is the only mutable field, so which option is chosen is tracked on each option
         * object.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
