/*
 * Describes one of the user's short videos; its id, its duration as text and an integer status are
 * readable through getters.
 */
package com.bean;

import java.io.Serializable;

/**
 * 我的短视频
 */
public class VideoBean implements Serializable {
    private int id;
    private String img;
    private String shortVideo;
    private String duration;
    private int status;

    public int getId() {
        return id;
    }

    public String getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }
}
