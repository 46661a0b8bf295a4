package com.bean;

import java.io.Serializable;

/**
 * 来电请求（后台来电时以 JSON 存下，回到前台后打开接听页）
 */
public class VideoCallReqeustBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** "video" 视频，其余为语音 */
    private String callType;
    /** 房间 id */
    private int roomId;
    /** 主叫用户 id */
    private String userId;
    /** 被叫主播 id */
    private String anchorId;
    /** 主叫昵称 */
    private String nickname;
    /** 主叫头像 */
    private String photo;
    /** 每分钟价格（金币） */
    private int price;

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
