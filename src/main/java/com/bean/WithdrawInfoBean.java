package com.bean;

import java.io.Serializable;

/**
 * 提现信息（getAnchorWithdrawInfo）
 */
public class WithdrawInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 绑定的手机号 */
    private String mobile;
    /** 真实姓名 */
    private String realName;
    /** 支付宝账号 */
    private String alipayAccount;
    /** 可提现积分 */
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
