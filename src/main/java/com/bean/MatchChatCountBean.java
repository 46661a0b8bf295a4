/*
 * Pairs a matching head count as an int with a free-text describe string, both read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 速配人数与价格说明（getTotalCount）
 */
public class MatchChatCountBean implements Serializable {
    private int totalCount;
    private String describe;

    public int getTotalCount() {
        return totalCount;
    }

    public String getDescribe() {
        return describe;
    }
}
