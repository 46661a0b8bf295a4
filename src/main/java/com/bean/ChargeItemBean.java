package com.bean;

import java.io.Serializable;

/**
 * 充值套餐（getChargePackageList）
 */
public class ChargeItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 套餐 id，下单时作为 productId */
    private int id;
    /** 到账金币数 */
    private int goldCoin;
    /** 价格（元），如 "6.00" */
    private String price;
    /** 套餐说明，如 "加送 10 金币" */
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
