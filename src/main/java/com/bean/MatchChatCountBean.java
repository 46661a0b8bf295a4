package com.bean;

import java.io.Serializable;

/**
 * 速配人数与价格说明（getTotalCount）
 */
public class MatchChatCountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 正在匹配的人数 */
    private int totalCount;
    /** 价格说明，格式 "…:<整数>金币" 或 "…:<整数>钻石" */
    private String describe;

    public int getTotalCount() {
        return totalCount;
    }

    public String getDescribe() {
        return describe;
    }
}
