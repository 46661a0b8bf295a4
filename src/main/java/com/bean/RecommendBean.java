/*
 * Describes one recommended user: memberId, nickname, photo, age, city, signature and an integer
 * status, all read-only. Its fields match UserBean's except isFavorite, but the two classes are
 * unrelated, so moving data between them means copying field by field.
 */
package com.bean;

import java.io.Serializable;

/**
 * 推荐列表的用户（getRecommendlist）
 */
public class RecommendBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
    private int age;
    private String city;
    private String signature;
    private int status;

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

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }
}
