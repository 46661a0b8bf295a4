package com.bean;

import java.io.Serializable;

/**
 * 评论通知（momentsCommentNotify）
 */
public class CommentRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 评论 id */
    private int id;
    /** 动态 id */
    private int momentsId;
    /** 评论者 id */
    private int memberId;
    /** 评论者昵称 */
    private String nickname;
    /** 评论者头像 */
    private String photo;
    /** 评论内容 */
    private String content;
    /** 时间，毫秒时间戳 */
    private long createTime;

    public int getId() {
        return id;
    }

    public int getMomentsId() {
        return momentsId;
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

    public long getCreateTime() {
        return createTime;
    }
}
