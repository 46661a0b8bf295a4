package com.bean;

import java.io.Serializable;

/**
 * 短视频
 */
public class TiktokVideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 视频 id */
    private int id;
    /** 发布者 id */
    private int memberId;
    /** 发布者昵称 */
    private String nickname;
    /** 发布者头像 */
    private String photo;
    /** 视频地址 */
    private String videoUrl;
    /** 封面地址 */
    private String coverUrl;
    /** 点赞数 */
    private int likeCount;
    /** 1 我已点赞 */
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
