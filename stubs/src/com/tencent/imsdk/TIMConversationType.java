/*
 * Stand-in for Tencent IM SDK's TIMConversationType: the app only holds single chats.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
