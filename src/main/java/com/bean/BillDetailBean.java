/*
 * One bill line: amount stays a string, so it arrives exactly as the server formatted it, and
 * createTime is a long.
 */
package com.bean;

import java.io.Serializable;

/**
 * 账单明细（getBillList）
 */
public class BillDetailBean implements Serializable {
    private int id;
    private String title;
    private String amount;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
