/*
 * Wraps a single int, data, which holds the block check's answer.
 */
package com.bean;

import java.io.Serializable;

/**
 * 是否已拉黑对方（hasAddBlacklist）
 */
public class BlacklistStatusBean implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
