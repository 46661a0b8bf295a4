/*
 * Stand-in for the app's TUIKit module's IMEventListener: told by TUIKit about each batch of incoming messages.
 */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
