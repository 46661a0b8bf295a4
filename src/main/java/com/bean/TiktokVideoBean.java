/*
 * Describes one short video in a feed: id, the author's memberId, nickname and photo, videoUrl,
 * coverUrl, likeCount and an isLike int. Unlike DynamicListBean, it has no setters, so liking a
 * video cannot update likeCount or isLike on this object.
 */
package com.bean;

import java.io.Serializable;

/**
 * 短视频
 */
public class TiktokVideoBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private String videoUrl;
    private String coverUrl;
    private int likeCount;
    private int isLike;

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }
}
