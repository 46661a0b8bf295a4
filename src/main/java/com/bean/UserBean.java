/*
 * Describes one user row with profile basics, an integer status and an isFavorite value.
 * isFavorite is the only field with a setter, so it alone can be changed in place while the other
 * values stay as received.
 */
package com.bean;

import java.io.Serializable;

/**
 * 用户列表项（打招呼、搜索、粉丝列表）
 */
public class UserBean implements Serializable {
    private int memberId;
    private String nickname;
    private String photo;
    private int age;
    private String city;
    private String signature;
    private int status;
    /**
     * isFavorite is an int, and this class attaches no meaning to particular values.
     */
    private int isFavorite;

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

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
