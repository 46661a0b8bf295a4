/*
 * Stand-in for Tencent IM SDK's TIMValueCallBack: the result of an IM call that carries a value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
