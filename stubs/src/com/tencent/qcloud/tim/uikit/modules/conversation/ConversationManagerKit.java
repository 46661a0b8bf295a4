/*
 * Stand-in for the app's TUIKit module's ConversationManagerKit: tells watchers the unread count, all and of "10000".
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final CopyOnWriteArrayList<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();

    private ConversationManagerKit() {
        TIMManager.getInstance().addRefreshListener(conversations -> {
            for (MessageUnreadWatcher watcher : unreadWatchers) {
                tell(watcher);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (unreadWatchers.addIfAbsent(watcher)) {
            tell(watcher);
        }
    }

    private static void tell(MessageUnreadWatcher watcher) {
        int total = 0;
        int system = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            total += (int) conversation.getUnreadMessageNum();
            system = "10000".equals(conversation.getPeer()) ? (int) conversation.getUnreadMessageNum() : system;
        }
        watcher.updateUnread(total, system);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count, int systemCount);
    }
}
