/*
 * Top-of-screen popup for an incoming message that shows the sender's nickname and text. Ignore
 * closes it, and reply opens a one-to-one chat with the sender. setBean must be called before the
 * first show, because onCreate reads the bean to fill the views.
 */
package cl.dorvoria.jy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.ChatActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;

/**
 * 前台新消息弹窗：发送者和内容，"回复"打开聊天，"忽略"关闭
 */
public class ChatDialog extends Dialog {
    /**
     * Kept to start the chat screen from the hosting activity.
     */
    private final Activity activity;
    private CustomMessageBean bean;

    public ChatDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting window features after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat);
        // Anchored to the top and stretched to full width like a banner.
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.chat_dialog_nickname_tv)).setText(bean.data.fromUser.nickname);
        ((TextView) findViewById(R.id.chat_dialog_content_tv)).setText(bean.data.content);
        findViewById(R.id.chat_dialog_ignore_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.chat_dialog_reply_tv).setOnClickListener(v -> {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            // The sender's member id becomes the conversation id, so the chat opens with that
            // user.
            chatInfo.setId(bean.data.fromUser.memberId);
            chatInfo.setChatName(bean.data.fromUser.nickname);
            ChatActivity.startChatActivity(activity, chatInfo);
            // Closed after launching the chat so it does not stay over the new screen.
            dismiss();
        });
    }

    public void setBean(CustomMessageBean bean) {
        this.bean = bean;
    }
}
