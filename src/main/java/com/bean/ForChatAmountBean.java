package com.bean;

import java.io.Serializable;

/**
 * 聊天累计收益
 */
public class ForChatAmountBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String amount;

    public String getAmount() {
        return amount;
    }
}
