package com.bean;

import java.io.Serializable;

/**
 * 用户列表项（打招呼、搜索、粉丝列表）
 */
public class UserBean implements Serializable {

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
    /** 个性签名 */
    private String signature;
    /** 在线状态：0 离线，1 在线 */
    private int status;
    /** 1 已关注，0 未关注 */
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
