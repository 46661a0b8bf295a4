package com.bean;

import java.io.Serializable;

/**
 * 我的短视频
 */
public class VideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 视频 id */
    private int id;
    /** 封面地址 */
    private String img;
    /** 视频地址 */
    private String shortVideo;
    /** 时长（秒） */
    private String duration;
    /** 审核状态：0 审核中，1 通过，2 未通过 */
    private int status;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getShortVideo() {
        return shortVideo;
    }

    public String getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }
}
