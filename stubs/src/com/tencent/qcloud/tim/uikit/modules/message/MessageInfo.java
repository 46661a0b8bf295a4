/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it): MessageInfo,
 * one displayable part of a TIMMessage, made by MessageInfoUtil.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    static final int MSG_TYPE_CUSTOM = 128;

    private final TIMMessage timMessage;
    private final TIMElem element;
    private final int msgType;
    private final long msgTime;

    MessageInfo(TIMMessage timMessage, TIMElem element, int msgType) {
        this.timMessage = timMessage;
        this.element = element;
        this.msgType = msgType;
        this.msgTime = timMessage.timestamp();
    }

    public int getMsgType() {
        return msgType;
    }

    public TIMElem getElement() {
        return element;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
