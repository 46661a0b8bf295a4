/*
 * Stand-in for Tencent IM SDK's TIMRefreshListener: told whenever a conversation's messages or unread count change.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefreshConversation(List<TIMConversation> conversations);
}
