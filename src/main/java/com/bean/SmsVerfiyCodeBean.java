package com.bean;

import java.io.Serializable;

/**
 * 短信验证码已发送（getSmsVerifyCode）
 */
public class SmsVerfiyCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mobile;

    private int expireTime;

    public String getMobile() {
        return mobile;
    }

    public int getExpireTime() {
        return expireTime;
    }
}
