/*
 * One top-up package with an int id and coin count, a price kept as a string and a description.
 */
package com.bean;

import java.io.Serializable;

/**
 * 充值套餐（getChargePackageList）
 */
public class ChargeItemBean implements Serializable {
    private int id;
    private int goldCoin;
    private String price;
    private String description;

    public int getId() {
        return id;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
