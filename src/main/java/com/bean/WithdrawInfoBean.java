/*
 * Holds withdrawal data: the phone number, real name and Alipay account, and the integral balance,
 * which is kept as a string.
 */
package com.bean;

import java.io.Serializable;

/**
 * 提现信息（getAnchorWithdrawInfo）
 */
public class WithdrawInfoBean implements Serializable {
    private String mobile;
    private String realName;
    private String alipayAccount;
    private String integral;

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getIntegral() {
        return integral;
    }
}
