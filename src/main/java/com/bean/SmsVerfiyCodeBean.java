/*
 * Confirms a verification-code request by echoing the mobile number, readable through getMobile.
 */
package com.bean;

import java.io.Serializable;

/**
 * 短信验证码已发送（getSmsVerifyCode）
 */
public class SmsVerfiyCodeBean implements Serializable {
    private String mobile;
    private int expireTime;

    public String getMobile() {
        return mobile;
    }
}
