/*
 * Describes one like notification: id, the liking member's id, nickname and photo, momentsId with
 * its media (photoUrlList as a single String and videoPhotoUrl) and createTime. All fields are
 * read-only, so any parsing of photoUrlList happens elsewhere.
 */
package com.bean;

import java.io.Serializable;

/**
 * 点赞通知（我赞过的 / 赞了我的）
 */
public class StarBean implements Serializable {
    private int id;
    private int likeMemberId;
    private String nickname;
    private String photo;
    private int momentsId;
    private String photoUrlList;
    private String videoPhotoUrl;
    private long createTime;

    public int getId() {
        return id;
    }

    public int getLikeMemberId() {
        return likeMemberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getMomentsId() {
        return momentsId;
    }

    public String getPhotoUrlList() {
        return photoUrlList;
    }

    public String getVideoPhotoUrl() {
        return videoPhotoUrl;
    }

    public long getCreateTime() {
        return createTime;
    }
}
