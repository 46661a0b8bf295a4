/*
 * Holds a goldCoin amount as an int and a desc text for a new-user gift; both are read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 新用户礼包（getNewUserGift），无礼包时 datas 为 null
 */
public class NewUserGiftBean implements Serializable {
    private int goldCoin;
    private String desc;

    public int getGoldCoin() {
        return goldCoin;
    }

    public String getDesc() {
        return desc;
    }
}
