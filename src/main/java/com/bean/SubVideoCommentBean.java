package com.bean;

import java.io.Serializable;

/**
 * 视频评论的回复
 */
public class SubVideoCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 回复 id */
    private int id;
    /** 回复者 id */
    private int memberId;
    /** 回复者昵称 */
    private String nickname;
    /** 回复者头像 */
    private String photo;
    /** 回复内容 */
    private String content;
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

    public long getCreateTime() {
        return createTime;
    }
}
