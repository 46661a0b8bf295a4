package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享内容（getShareContentList）
 */
public class ShareContentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 分享链接（含邀请码） */
    private String shareUrl;
    /** 分享标题 */
    private String shareTitle;
    /** 可选的分享文案 */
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
     * 一条分享文案
     */
    public static class LinkShareBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 文案 */
        private String content;
        /** 图标地址 */
        private String appIcon;
        /** 是否选中（本地状态） */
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

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
