/*
 * Read-only balances: money is an int, while integral and cny arrive as strings, the same type
 * applyWithdraw posts integral in.
 */
package com.bean;

import java.io.Serializable;

/**
 * 账户信息（queryAccountInfo），也作为粘性 EventBus 事件发给收益页
 */
public class AccountInfoBean implements Serializable {
    private int money;
    private String integral;
    private String cny;

    public int getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCny() {
        return cny;
    }
}
