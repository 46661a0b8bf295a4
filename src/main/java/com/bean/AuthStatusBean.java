package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证中心的颜值认证状态（getBeautyAuthStatus）
 */
public class AuthStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 0 未申请，1 审核中，2 已通过，3 未通过 */
    private int status;
    /** 已上传的认证照片 */
    private List<AuthPhotoBean> photoList = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public List<AuthPhotoBean> getPhotoList() {
        return photoList;
    }

    /**
     * 一张认证照片及其审核结果
     */
    public static class AuthPhotoBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 照片地址 */
        private String photoPath;
        /** true 时不显示审核结果（如刚上传、尚未审核） */
        private boolean hideAuthStatus;
        /** 审核结果：true 成功，false 失败 */
        private boolean verifyResult;

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public boolean isHideAuthStatus() {
            return hideAuthStatus;
        }

        public void setHideAuthStatus(boolean hideAuthStatus) {
            this.hideAuthStatus = hideAuthStatus;
        }

        public boolean isVerifyResult() {
            return verifyResult;
        }

        public void setVerifyResult(boolean verifyResult) {
            this.verifyResult = verifyResult;
        }
    }
}
