/*
 * Stand-in for Tencent IM SDK's TIMBackgroundParam (the served AAR needs its native library and
 * Tencent's service): the unread count the app reports when it goes to the background.
 */
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }

    public int getC2cUnread() {
        return c2cUnread;
    }
}
