/*
 * Stand-in for the app's TUIKit module's C2CChatManagerKit: opening a chat makes its TIMConversation if new.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class C2CChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    private C2CChatManagerKit() {
    }

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        if (info != null && info.getId() != null) {
            TIMManager.getInstance().getConversation(info.getType(), info.getId());
        }
    }

    public void destroyChat() {
    }
}
