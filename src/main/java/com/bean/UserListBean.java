package com.bean;

import java.io.Serializable;

/**
 * 附近 / 新人 / 访客列表的用户（getNearbyList、getNewUserList、getVisitorList）
 */
public class UserListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户 id */
    private int memberId;
    /** 昵称 */
    private String nickname;
    /** 头像地址 */
    private String photo;
    /** 年龄 */
    private int age;
    /** 城市 */
    private String city;
    /** 距离，如 "1.2km" */
    private String distance;
    /** 个性签名 */
    private String signature;
    /** 在线状态：0 离线，1 在线 */
    private int status;
    /** 访问时间，毫秒时间戳（访客列表） */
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
