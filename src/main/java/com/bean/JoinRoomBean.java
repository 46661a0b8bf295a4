/*
 * Carries the data needed to enter a matched room: room and anchor ids, a nickname and photo, two
 * screenshot timing ints and two call-related ints. roomId, anchorId, nickname and photo have
 * setters, so the object can be filled field by field after parsing; the screenshot and call
 * fields have no setters and stay 0 unless filled reflectively or by deserialization.
 */
package com.bean;

import java.io.Serializable;

/**
 * 速配成功、进入房间的 EventBus 事件（由 IM 消息解析后发出）
 */
public class JoinRoomBean implements Serializable {
    private int roomId;
    private int anchorId;
    private String nickname;
    private String photo;
    private int screenshotInterval;
    private int screenshotMaxTime;
    private int freeCall;
    private int matchCall;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getScreenshotInterval() {
        return screenshotInterval;
    }

    public int getScreenshotMaxTime() {
        return screenshotMaxTime;
    }

    public int getFreeCall() {
        return freeCall;
    }

    public int getMatchCall() {
        return matchCall;
    }
}
