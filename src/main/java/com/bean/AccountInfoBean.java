package com.bean;

import java.io.Serializable;

/**
 * 账户信息（queryAccountInfo），也作为粘性 EventBus 事件发给收益页
 */
public class AccountInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 金币余额 */
    private int money;
    /** 积分（收益）余额，直接显示在 TextView 上，所以是字符串 */
    private String integral;
    /** 积分可兑换的金额（元） */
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
