/*
 * Stand-in for Tencent IM SDK's V2TIMUserFullInfo: the profile onSelfInfoUpdated carries; the app reads none of it.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
