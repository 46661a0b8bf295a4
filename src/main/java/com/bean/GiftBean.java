/*
 * Describes one gift option as read-only data: id, name, icon and an integer price, none of which
 * any code here assigns.
 */
package com.bean;

import java.io.Serializable;

/**
 * 礼物（getGiftList）
 */
public class GiftBean implements Serializable {
    private int id;
    private String name;
    private String icon;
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
