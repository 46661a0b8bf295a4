/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it):
 * ConversationManagerKit, which tells its unread watchers the unread total of all single chats
 * and the unread count of the system-notice chat (peer "10000") whenever a conversation changes
 * in the IM core, and once when a watcher is added.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final String SYSTEM_PEER = "10000";
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();

    private ConversationManagerKit() {
        TIMManager.getInstance().addRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                notifyUnread();
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null || unreadWatchers.contains(watcher)) {
            return;
        }
        unreadWatchers.add(watcher);
        int[] counts = countUnread();
        watcher.updateUnread(counts[0], counts[1]);
    }

    private void notifyUnread() {
        int[] counts = countUnread();
        for (MessageUnreadWatcher watcher : unreadWatchers) {
            watcher.updateUnread(counts[0], counts[1]);
        }
    }

    private int[] countUnread() {
        int total = 0;
        int system = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            int unread = (int) conversation.getUnreadMessageNum();
            total += unread;
            if (SYSTEM_PEER.equals(conversation.getPeer())) {
                system = unread;
            }
        }
        return new int[]{total, system};
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count, int systemCount);
    }
}
