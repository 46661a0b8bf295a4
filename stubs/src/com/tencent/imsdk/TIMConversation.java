/*
 * Stand-in for Tencent IM SDK's TIMConversation: one peer's chat in TIMManager's model, oldest first, with unread.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;
    private long lastActivity;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    /**
     * This stub always answers C2C. The SDK's conversations can also be group or system ones.
     */
    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public String getPeer() {
        return peer;
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> page = new ArrayList<>();
        int end;
        synchronized (this) {
            end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        if (end < 0) {
            callBack.onError(-1, "the anchor message is not in the conversation with " + peer);
        } else {
            callBack.onSuccess(page);
        }
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        synchronized (this) {
            unread = lastRead == null ? 0 : Math.min(unread, messages.size() - 1 - messages.indexOf(lastRead));
        }
        TIMManager.getInstance().notifyRefresh(this);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    synchronized void addMessages(List<TIMMessage> msgs, boolean countUnread, long activity) {
        messages.addAll(msgs);
        unread += countUnread ? msgs.size() : 0;
        lastActivity = activity;
    }

    synchronized long lastMessageTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp();
    }

    synchronized long lastActivity() {
        return lastActivity;
    }
}
