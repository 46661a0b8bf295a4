/*
 * Wraps each server reply as a numeric code, a message and a payload typed by T, read through
 * getters only.
 */
package com.api;

/**
 * 接口返回的统一外层：code 为 200 时 datas 为数据，否则 message 为服务器给出的原因
 * @param <T> datas 的类型
 */
public class BaseBean<T> {
    public static final int CODE_SUCCESS = 200;

    public static final int CODE_TOKEN_INVALID = 401;

    public static final int CODE_ACCOUNT_FROZEN = 403;

    private int code;
    private String message;
    private T datas;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getDatas() {
        return datas;
    }

    /**
     * True only for code 200; a 401 or 403 reply also reports false here, and callers tell those
     * apart through getCode.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
