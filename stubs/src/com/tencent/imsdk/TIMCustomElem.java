/*
 * Stand-in for Tencent IM SDK's TIMCustomElem: a message part carrying the app's own bytes (its JSON payloads).
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
