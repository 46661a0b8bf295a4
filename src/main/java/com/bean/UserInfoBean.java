/*
 * Holds a full user profile: identity, appearance, signature text and voice, verification values,
 * social counts, free-call and free-message allowances, money, integral and status, plus five
 * TagBean lists. Every field is read-only through getters, but the lists are returned by
 * reference, so a caller that edits a returned list, or calls setChecked on one of its tags,
 * changes this object.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料（checkUserInfo2）
 */
public class UserInfoBean implements Serializable {
    /**
     * Both an int id and a String memberId exist; they are separate fields, and nothing here ties
     * one to the other.
     */
    private int id;
    private String memberId;
    private String nickname;
    private String photo;
    private String sex;
    private int age;
    private String city;
    private int height;
    private int weight;
    private String signature;
    private String voiceSignature;
    private int voiceSignatureDuration;
    /**
     * authenticate is an int while realAuth is a String; they are independent values, and this
     * class does not derive one from the other.
     */
    private int authenticate;
    private String realAuth;
    private int favorite;
    private int fans;
    /**
     * freeCall and freeMsgCount are plain ints; nothing here decrements them, so they change only
     * when a new profile object is received.
     */
    private int freeCall;
    private int freeMsgCount;
    private int money;
    private int integral;
    private int status;

    /**
     * Each TagBean list starts as an empty ArrayList, so a newly constructed object returns empty
     * lists, not null; all five lists share the same element type.
     */
    private List<TagBean> maritalStatusV = new ArrayList<>();

    private List<TagBean> educationV = new ArrayList<>();

    private List<TagBean> occupationV = new ArrayList<>();

    private List<TagBean> hobbiesList = new ArrayList<>();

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
