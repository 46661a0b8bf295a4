package com.bean;

import java.io.Serializable;

/**
 * 相册照片（getPhotoList、memberPhotos、uploadPhoto），也通过 Intent 传递
 */
public class PhotoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 照片 id，删除时使用 */
    private int id;
    /** 照片地址 */
    private String photoPath;
    /** 排序 */
    private int rank;
    /** 审核状态：0 审核中，1 通过，2 未通过 */
    private int status;
    /** 列表项类型：1 为“添加照片”格，其余为照片（仅本地使用） */
    private int itemType;

    public int getId() {
        return id;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getRank() {
        return rank;
    }

    public int getStatus() {
        return status;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
