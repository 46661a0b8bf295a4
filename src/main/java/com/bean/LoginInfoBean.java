package com.bean;

import java.io.Serializable;

/**
 * 登录结果（登录、完善资料的返回），通过 Intent 在登录各页面之间传递
 */
public class LoginInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户 id（存为 userId，请求头 MID） */
    private String memberId;
    /** 登录凭证（请求头 token） */
    private String token;
    /** 性别："1" 男，"2" 女 */
    private String sex;
    /** 昵称 */
    private String nickname;
    /** 头像地址 */
    private String photo;
    /** 生日，毫秒时间戳的字符串（如 "946656000000"） */
    private String birthday;
    /** 用户类型："1" 普通用户，"2" 主播 */
    private String userType;
    /** 真人认证状态：0 未认证，1 已认证，2 审核中 */
    private int authenticate;
    /** true 表示新注册账号，需先完善资料 */
    private boolean newUser;
    /** 绑定的手机号，游客（未绑定手机号）为空 */
    private String mobile;
    /** 腾讯 IM 登录签名（TIMManager.login 的 userSig） */
    private String userSig;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(int authenticate) {
        this.authenticate = authenticate;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
