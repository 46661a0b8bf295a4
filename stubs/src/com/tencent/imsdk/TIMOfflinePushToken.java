/*
 * Stand-in for Tencent IM SDK's TIMOfflinePushToken (the served AAR needs its native library and
 * Tencent's service): a vendor push token with the id of the vendor certificate it belongs to.
 */
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
