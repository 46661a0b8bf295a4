package com.bean;

import java.io.Serializable;

/**
 * 接听通话的结果
 */
public class VideoCallAgreeBean implements Serializable {
    private int roomId;
    private String userId;
    private String anchorId;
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
