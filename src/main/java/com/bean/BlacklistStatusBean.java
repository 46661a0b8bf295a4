package com.bean;

import java.io.Serializable;

/**
 * 是否已拉黑对方（hasAddBlacklist）
 */
public class BlacklistStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 非 0 表示已拉黑 */
    private int data;

    public int getData() {
        return data;
    }
}
