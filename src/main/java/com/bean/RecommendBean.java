package com.bean;

import java.io.Serializable;

/**
 * 推荐列表的用户（getRecommendlist）
 */
public class RecommendBean implements Serializable {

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
    /** 状态：4 表示可直接视频通话，其余为私聊 */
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
