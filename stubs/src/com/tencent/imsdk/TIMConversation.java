/*
 * Stand-in for Tencent IM SDK's TIMConversation (the served AAR needs its native library and
 * Tencent's service): one peer's conversation in the in-memory IM model, with its messages (kept
 * oldest first) and its unread count. Callbacks run at once, on the calling thread.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    private long lastActivity;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> page = null;
        synchronized (this) {
            int end = (lastMsg == null) ? messages.size() : messages.indexOf(lastMsg);
            if (end >= 0) {
                page = new ArrayList<>();
                for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                    page.add(messages.get(i));
                }
            }
        }
        if (callBack == null) {
            return;
        }
        if (page == null) {
            callBack.onError(-1, "the anchor message is not in the conversation with " + peer);
        } else {
            callBack.onSuccess(page);
        }
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        boolean found = true;
        synchronized (this) {
            if (lastRead == null) {
                unread = 0;
            } else {
                int index = messages.indexOf(lastRead);
                if (index < 0) {
                    found = false;
                } else {
                    unread = Math.min(unread, messages.size() - 1 - index);
                }
            }
        }
        if (found) {
            TIMManager.getInstance().notifyRefresh(this);
        }
        if (callBack == null) {
            return;
        }
        if (found) {
            callBack.onSuccess();
        } else {
            callBack.onError(-1, "the message is not in the conversation with " + peer);
        }
    }

    synchronized void addMessages(List<TIMMessage> msgs, boolean countUnread, long activity) {
        messages.addAll(msgs);
        if (countUnread) {
            unread += msgs.size();
        }
        lastActivity = activity;
    }

    synchronized long lastMessageTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp();
    }

    synchronized long lastActivity() {
        return lastActivity;
    }
}
