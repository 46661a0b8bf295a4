/*
 * Holds one comment-notification record as read-only data: momentsId, the commenter's memberId,
 * nickname and photo, the content and createTime. No setter or constructor here assigns fields, so
 * they stay at 0 or null unless filled reflectively or by deserialization.
 */
package com.bean;

import java.io.Serializable;

/**
 * 评论通知（momentsCommentNotify）
 */
public class CommentRecordBean implements Serializable {
    private int id;
    private int momentsId;
    private int memberId;
    private String nickname;
    private String photo;
    private String content;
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
