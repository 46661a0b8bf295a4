/*
 * Stand-in for the app's TUIKit module's MessageInfo: one displayable part of a TIMMessage.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    static final int MSG_TYPE_CUSTOM = 128;

    private final TIMMessage timMessage;
    private final TIMElem element;

    MessageInfo(TIMMessage timMessage, TIMElem element) {
        this.timMessage = timMessage;
        this.element = element;
    }

    /**
     * Always MSG_TYPE_CUSTOM in this stub, unlike TUIKit's MessageInfo, which returns the type set
     * when the message was converted (text, image, sound and so on).
     */
    public int getMsgType() {
        return MSG_TYPE_CUSTOM;
    }

    public TIMElem getElement() {
        return element;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public long getMsgTime() {
        return timMessage.timestamp();
    }
}
