package com.bean;

import java.io.Serializable;

/**
 * 价格选项（getLivePriceList、getMsgPriceList）
 */
public class PriceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 价格 id，setPrice 时提交 */
    private int id;
    /** 价格（金币） */
    private int price;
    /** 说明，如 "30金币/分钟" */
    private String description;
    /** 是否为当前设置 */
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
