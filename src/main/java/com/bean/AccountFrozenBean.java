/*
 * Carries a single message string, set either through the one-argument constructor or later
 * through the setter after the empty constructor.
 */
package com.bean;

import java.io.Serializable;

/**
 * 账号被冻结的通知（粘性 EventBus 事件），登录页弹窗显示 message
 */
public class AccountFrozenBean implements Serializable {
    private String message;

    public AccountFrozenBean() {
    }

    public AccountFrozenBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
