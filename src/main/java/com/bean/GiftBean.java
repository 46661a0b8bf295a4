package com.bean;

import java.io.Serializable;

/**
 * 礼物（getGiftList）
 */
public class GiftBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 礼物 id */
    private int id;
    /** 名称 */
    private String name;
    /** 图标地址 */
    private String icon;
    /** 价格（金币） */
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }
}
