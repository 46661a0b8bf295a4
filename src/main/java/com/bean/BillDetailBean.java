package com.bean;

import java.io.Serializable;

/**
 * 账单明细（getBillList）
 */
public class BillDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 说明 */
    private String title;
    /** 变动数额，如 "-20" */
    private String amount;
    /** 时间，毫秒时间戳 */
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
