package com.bean;

import java.io.Serializable;

/**
 * 动态（momentsPageQuery）
 */
public class DynamicListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 动态 id */
    private int id;
    /** 发布者 id */
    private int memberId;
    /** 发布者昵称 */
    private String nickname;
    /** 发布者头像 */
    private String photo;
    /** 文字内容 */
    private String description;
    /** 图片，以 ';' 分隔 */
    private String photoList;
    /** 语音地址 */
    private String voiceUrl;
    /** 语音时长（秒） */
    private String voiceDuration;
    /** 视频地址 */
    private String videoUrl;
    /** 视频封面 */
    private String videoPhotoUrl;
    /** 点赞数 */
    private int likeCount;
    /** 评论数 */
    private int commentCount;
    /** 1 我已点赞 */
    private int isLike;
    /** 发布时间，毫秒时间戳 */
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
