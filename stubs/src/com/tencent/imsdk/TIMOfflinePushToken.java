/*
 * Stand-in for Tencent IM SDK's TIMOfflinePushToken: a vendor push token; there is no offline push here.
 */
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    public TIMOfflinePushToken(long bussid, String token) {
    }
}
