/*
 * Describes one selectable price option: id, integer price, description and a checked flag.
 * checked is read-only here; unlike TagBean, this class offers no setter to change it.
 */
package com.bean;

import java.io.Serializable;

/**
 * 价格选项（getLivePriceList、getMsgPriceList）
 */
public class PriceBean implements Serializable {
    private int id;
    private int price;
    private String description;
    private boolean checked;

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }
}
