/*
 * Stand-in for Tencent IM SDK's TIMMessageListener (the served AAR needs its native library and
 * Tencent's service): told by TIMManager.deliverNewMessages about each batch of incoming
 * messages. TUIKit's stand-in listens here and hands the batch on to its IMEventListeners.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
