/*
 * Holds a verification state as an int status, a phone-verified flag and a list of submitted
 * photos, each with an id, a path and two flags. Only the nested photo's path has a setter, so a
 * listed photo's path can be replaced in place.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证中心的颜值认证状态（getBeautyAuthStatus）
 */
public class AuthStatusBean implements Serializable {
    private int status;

    private boolean mobileAuth;

    /**
     * Initialized empty, so getPhotoList gives an empty list rather than null whenever nothing
     * assigns the field after construction.
     */
    private List<AuthPhotoBean> photoList = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public boolean isMobileAuth() {
        return mobileAuth;
    }

    public List<AuthPhotoBean> getPhotoList() {
        return photoList;
    }

    public static class AuthPhotoBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized photo entries compatible when the class
         * changes; the outer class declares none, so Java computes its own.
         */
        private static final long serialVersionUID = 1L;

        private int id;

        private String photoPath;

        private boolean hideAuthStatus;

        private boolean verifyResult;

        public int getId() {
            return id;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public boolean isHideAuthStatus() {
            return hideAuthStatus;
        }

        public boolean isVerifyResult() {
            return verifyResult;
        }
    }
}
