/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it):
 * C2CChatManagerKit, which holds the single chat that is open and its TIMConversation.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class C2CChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    private ChatInfo currentChatInfo;
    private TIMConversation currentConversation;

    private C2CChatManagerKit() {
    }

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        currentChatInfo = info;
        currentConversation = (info == null || info.getId() == null)
                ? null : TIMManager.getInstance().getConversation(info.getType(), info.getId());
    }

    public void destroyChat() {
        currentChatInfo = null;
        currentConversation = null;
    }
}
