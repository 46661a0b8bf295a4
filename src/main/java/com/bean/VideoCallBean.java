/*
 * Holds the result of starting a call: roomId, userId, anchorId, a nickname and photo, a callType
 * string and an integer price. callType is text, so this class does not limit it to voice or
 * video; all fields are read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 发起通话的结果（sendVideoChatRequest、sendVoiceChatRequest），传给通话页
 */
public class VideoCallBean implements Serializable {
    private int roomId;
    private String userId;
    private String anchorId;
    private String nickname;
    private String photo;
    private String callType;
    private int price;

    public int getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCallType() {
        return callType;
    }

    public int getPrice() {
        return price;
    }
}
