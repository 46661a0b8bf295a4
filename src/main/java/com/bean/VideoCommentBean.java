package com.bean;

import java.io.Serializable;

/**
 * 视频评论
 */
public class VideoCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 评论 id */
    private int id;
    /** 评论者 id */
    private int memberId;
    /** 评论者昵称 */
    private String nickname;
    /** 评论者头像 */
    private String photo;
    /** 评论内容 */
    private String content;
    /** 点赞数 */
    private int likeCount;
    /** 时间，毫秒时间戳 */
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

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
