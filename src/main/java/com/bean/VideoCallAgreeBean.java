package com.bean;

import java.io.Serializable;

/**
 * 接听通话的结果
 */
public class VideoCallAgreeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 房间 id */
    private int roomId;
    /** 用户 id */
    private String userId;
    /** 主播 id */
    private String anchorId;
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

    public int getPrice() {
        return price;
    }
}
