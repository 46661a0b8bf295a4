/*
 * Minimal user entry for the matching screen: memberId, nickname and photo, all read-only and
 * defaulting to 0 or null.
 */
package com.bean;

import java.io.Serializable;

/**
 * 速配页气泡中的用户（getMeetList）
 */
public class MeetBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
