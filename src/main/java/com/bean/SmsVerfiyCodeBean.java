package com.bean;

import java.io.Serializable;

/**
 * 短信验证码已发送（getSmsVerifyCode）
 */
public class SmsVerfiyCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 手机号 */
    private String mobile;
    /** 有效期（秒） */
    private int expireTime;

    public String getMobile() {
        return mobile;
    }

    public int getExpireTime() {
        return expireTime;
    }
}
