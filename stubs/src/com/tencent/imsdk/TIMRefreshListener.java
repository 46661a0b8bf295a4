/*
 * Stand-in for Tencent IM SDK's TIMRefreshListener (the served AAR needs its native library and
 * Tencent's service): told by TIMManager whenever a conversation's messages or unread count
 * change. TUIKit's ConversationManagerKit stand-in listens here to keep its unread watchers up to
 * date.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefreshConversation(List<TIMConversation> conversations);
}
