/*
 * Describes one album photo with id, photoPath, rank, status and itemType. photoPath and itemType
 * have setters, so those two can change after the object is created; the others are read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 相册照片（getPhotoList、memberPhotos、uploadPhoto），也通过 Intent 传递
 */
public class PhotoBean implements Serializable {
    private int id;
    private String photoPath;
    private int rank;
    private int status;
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
