package com.bean;

import java.io.Serializable;

/**
 * 点赞通知（我赞过的 / 赞了我的）
 */
public class StarBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 通知 id */
    private int id;
    /** 对方用户 id */
    private int likeMemberId;
    /** 对方昵称 */
    private String nickname;
    /** 对方头像 */
    private String photo;
    /** 动态 id */
    private int momentsId;
    /** 动态图片，以 ';' 分隔 */
    private String photoUrlList;
    /** 动态视频封面 */
    private String videoPhotoUrl;
    /** 点赞时间，毫秒时间戳 */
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
