package com.bean;

import java.io.Serializable;

/**
 * 发起通话的结果（sendVideoChatRequest、sendVoiceChatRequest），传给通话页
 */
public class VideoCallBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 房间 id */
    private int roomId;
    /** 主叫用户 id */
    private String userId;
    /** 被叫用户 id */
    private String anchorId;
    /** 对方昵称 */
    private String nickname;
    /** 对方头像 */
    private String photo;
    /** "video" 视频，"voice" 语音 */
    private String callType;
    /** 每分钟价格（金币） */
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
