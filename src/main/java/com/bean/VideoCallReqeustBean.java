/*
 * Carries an incoming call request: call type, room id, user and anchor ids, a nickname and photo,
 * and a price. The class comment says it is kept as JSON while the app is in the background. Being
 * Serializable, it can also be put into an Intent extra.
 */
package com.bean;

import java.io.Serializable;

/**
 * 来电请求（后台来电时以 JSON 存下，回到前台后打开接听页）
 */
public class VideoCallReqeustBean implements Serializable {
    private String callType;
    private int roomId;
    private String userId;
    private String anchorId;
    private String nickname;
    private String photo;
    private int price;

    public String getCallType() {
        return callType;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * callType and userId have getters only. Room, anchor, nickname, photo and price can be
     * overwritten after parsing.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
