/*
 * Stand-in for Tencent IM SDK's TIMConversationType (the served AAR needs its native library and
 * Tencent's service): the app only holds single chats.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
