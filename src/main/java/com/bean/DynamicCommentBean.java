/*
 * Carries one comment on a moment as read-only data, with a likeCount and an int isLike value.
 * Every field is private with only a getter, so values arrive through reflection or
 * deserialization and stay at 0 or null when absent.
 */
package com.bean;

import java.io.Serializable;

/**
 * 动态的评论（getMomentsCommentsSub）
 */
public class DynamicCommentBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private String content;
    private int likeCount;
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

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public long getCreateTime() {
        return createTime;
    }
}
