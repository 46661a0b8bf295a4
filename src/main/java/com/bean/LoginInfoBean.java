/*
 * Holds the result of a login or profile completion: memberId and token, profile fields, userType,
 * authenticate, newUser, mobile and userSig. memberId is a String here, unlike the int ids in most
 * list beans, so comparing them needs a conversion. Only nickname and photo have setters, so they
 * alone can change on an instance being passed along. No serialVersionUID is declared, so the JVM
 * derives one from the class shape; adding or removing fields changes it and older serialized
 * copies then fail to load.
 */
package com.bean;

import java.io.Serializable;

/**
 * 登录结果（登录、完善资料的返回），通过 Intent 在登录各页面之间传递
 */
public class LoginInfoBean implements Serializable {
    private String memberId;
    private String token;
    private String sex;
    private String nickname;
    private String photo;
    private String birthday;
    private String userType;
    private int authenticate;
    private boolean newUser;
    private String mobile;
    private String userSig;

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public String getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserType() {
        return userType;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserSig() {
        return userSig;
    }
}
