/*
 * Holds the result of accepting a call: roomId, userId, anchorId, price and two screenshot timing
 * ints. roomId is an int while userId and anchorId are Strings, matching VideoCallBean's types;
 * all fields are read-only.
 */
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
    private int screenshotInterval;
    private int screenshotMaxTime;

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

    public int getScreenshotInterval() {
        return screenshotInterval;
    }

    public int getScreenshotMaxTime() {
        return screenshotMaxTime;
    }
}
