/*
 * Holds a single amount as text, so callers must parse it before arithmetic.
 */
package com.bean;

import java.io.Serializable;

/**
 * 聊天累计收益
 */
public class ForChatAmountBean implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
