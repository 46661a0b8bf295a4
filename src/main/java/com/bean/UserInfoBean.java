package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料（checkUserInfo2）
 */
public class UserInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 展示用 ID 号 */
    private int id;
    /** 用户 id（数字字符串） */
    private String memberId;
    /** 昵称 */
    private String nickname;
    /** 头像地址 */
    private String photo;
    /** 性别："1" 男，"2" 女 */
    private String sex;
    /** 年龄，0 为未填 */
    private int age;
    /** 城市 */
    private String city;
    /** 身高 cm，0 为未填 */
    private int height;
    /** 体重 kg，0 为未填 */
    private int weight;
    /** 个性签名 */
    private String signature;
    /** 语音签名地址 */
    private String voiceSignature;
    /** 语音签名时长（秒） */
    private int voiceSignatureDuration;
    /** 真人认证：0 未认证，1 已认证，2 审核中 */
    private int authenticate;
    /** 实名认证："1" 已认证 */
    private String realAuth;
    /** 关注数 */
    private int favorite;
    /** 粉丝数 */
    private int fans;
    /** 剩余免费通话时长（秒） */
    private int freeCall;
    /** 剩余免费消息条数 */
    private int freeMsgCount;
    /** 金币余额 */
    private int money;
    /** 积分余额 */
    private int integral;
    /** 账号状态：0 正常，非 0 为封号类型 */
    private int status;
    /** 情感状态 */
    private List<TagBean> maritalStatusV = new ArrayList<>();
    /** 学历 */
    private List<TagBean> educationV = new ArrayList<>();
    /** 职业 */
    private List<TagBean> occupationV = new ArrayList<>();
    /** 兴趣爱好 */
    private List<TagBean> hobbiesList = new ArrayList<>();
    /** 在线心情 */
    private List<TagBean> onlineMoodV = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getSignature() {
        return signature;
    }

    public String getVoiceSignature() {
        return voiceSignature;
    }

    public int getVoiceSignatureDuration() {
        return voiceSignatureDuration;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public String getRealAuth() {
        return realAuth;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getFans() {
        return fans;
    }

    public int getFreeCall() {
        return freeCall;
    }

    public int getFreeMsgCount() {
        return freeMsgCount;
    }

    public int getMoney() {
        return money;
    }

    public int getIntegral() {
        return integral;
    }

    public int getStatus() {
        return status;
    }

    public List<TagBean> getMaritalStatusV() {
        return maritalStatusV;
    }

    public List<TagBean> getEducationV() {
        return educationV;
    }

    public List<TagBean> getOccupationV() {
        return occupationV;
    }

    public List<TagBean> getHobbiesList() {
        return hobbiesList;
    }

    public List<TagBean> getOnlineMoodV() {
        return onlineMoodV;
    }
}
