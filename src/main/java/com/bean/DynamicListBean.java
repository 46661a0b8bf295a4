/*
 * Models one moment in a feed: the author's id, nickname and photo, a description, media
 * references, like and comment counters, the isLike value and createTime. likeCount and isLike are
 * the only fields with setters, so they are the only values callers can change after the object
 * exists.
 */
package com.bean;

import java.io.Serializable;

/**
 * 动态（momentsPageQuery）
 */
public class DynamicListBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private String description;
    /**
     * photoList is one String rather than a list, so any splitting into separate entries happens
     * outside this class.
     */
    private String photoList;
    private String voiceUrl;
    private String voiceDuration;
    private String videoUrl;
    private String videoPhotoUrl;
    private int likeCount;
    private int commentCount;
    private int isLike;
    private long createTime;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoList() {
        return photoList;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPhotoUrl() {
        return videoPhotoUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Changes only likeCount; isLike is set separately through setIsLike, so the two stay in step
     * only if the caller updates both.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getCreateTime() {
        return createTime;
    }
}
