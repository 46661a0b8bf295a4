/*
 * Describes one user row: profile basics, distance as text, an integer status and a visitTime. All
 * fields are read-only; visitTime stays 0 when never set, so a missing time looks the same as time
 * zero.
 */
package com.bean;

import java.io.Serializable;

/**
 * 附近 / 新人 / 访客列表的用户（getNearbyList、getNewUserList、getVisitorList）
 */
public class UserListBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
    private int age;
    private String city;
    /**
     * distance is a String, so sorting by it needs parsing; compared as text, "10" sorts before
     * "9".
     */
    private String distance;
    private String signature;
    private int status;
    private long visitTime;

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public long getVisitTime() {
        return visitTime;
    }
}
