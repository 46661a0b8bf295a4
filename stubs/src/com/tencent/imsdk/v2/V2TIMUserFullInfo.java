/*
 * Stand-in for Tencent IM SDK's V2TIMUserFullInfo (the served AAR needs its native library and
 * Tencent's service): the profile V2TIMSDKListener.onSelfInfoUpdated carries; the app reads none of
 * it.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
