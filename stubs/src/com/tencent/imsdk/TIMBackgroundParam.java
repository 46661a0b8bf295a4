/*
 * Stand-in for Tencent IM SDK's TIMBackgroundParam: the unread count reported on going to the background (unread).
 */
package com.tencent.imsdk;

public class TIMBackgroundParam {
    public void setC2cUnread(int c2cUnread) {
    }
}
