/*
 * Runs a one-to-one chat on the Tencent IM SDK, with a row of chips under the list for quick
 * replies, topics, an upload-photo invite, gifts and the user's own voice clips. For the system
 * id, the chat UI is hidden, SystemMessageFragment is shown instead, and initData returns before
 * touching IM. Otherwise, initData opens the conversation, registers messageListener and loads the
 * newest page; pull-to-refresh loads older pages before the first shown message. Every message
 * shown is a custom element carrying CustomMessageBean JSON with a sender. Presenter callbacks
 * fill in the title, avatar, price hint, gift chips and voice chips.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ChatContract;
import cl.dorvoria.jy.dialog.ShowChatUpGiftDialog;
import cl.dorvoria.jy.fragment.SystemMessageFragment;
import cl.dorvoria.jy.presenter.ChatPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.IMParseUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.AccountInfoBean;
import com.bean.BeforeCallVideoBean;
import com.bean.GiftBean;
import com.bean.GiftSendResultBean;
import com.bean.MemberInfo;
import com.bean.PhotoBean;
import com.bean.RecordBean;
import com.bean.TagBean;
import com.bean.TopicBean;
import com.bean.UserInfoBean;
import com.bean.VideoCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 单聊页（extra "chat_info"）：消息列表、加载更早的、发送；每条消息的价格，主页取得的常用语和话题（填入输入框），
 * 邀请上传照片，送礼物，发自己的语音；系统消息（10000）只读
 */
public class ChatActivity extends BaseMVPActivity<ChatPresenter> implements ChatContract.View {
    public static final String CHAT_INFO = "chat_info";

    private static final String SYSTEM_ID = "10000";
    /**
     * Number of messages fetched per page from the conversation.
     */
    private static final int PAGE_COUNT = 20;

    private ChatInfo chatInfo;
    private String targetId;
    private String mUserId;
    /**
     * Never set for the system chat; set in initData for all others.
     */
    private TIMConversation conversation;

    private TextView titleTv;
    private ImageView avatarIv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EditText inputEt;
    private MessageAdapter adapter;
    private String peerPhoto;
    private LinearLayout phraseLayout;
    /**
     * Gifts behind the gift chips, kept so the sent-gift dialog can look them up; empty until
     * showGiftList runs.
     */
    private List<GiftBean> gifts = new ArrayList<>();

    /**
     * Receives new messages for every conversation and keeps only those whose peer is targetId.
     * Returning false leaves the messages for other listeners.
     */
    private final TIMMessageListener messageListener = msgs -> {
        List<TIMMessage> own = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            if (msg.getConversation() != null && targetId.equals(msg.getConversation().getPeer())) {
                own.add(msg);
            }
        }
        List<MessageInfo> infos = toChatInfos(own);
        if (!infos.isEmpty()) {
            adapter.addData(infos);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            // The user is viewing this chat, so live messages are marked read right away.
            markRead();
        }
        return false;
    };

    public static void startChatActivity(Context context, ChatInfo chatInfo) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra(CHAT_INFO, chatInfo));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // The caller must pass chat_info, as startChatActivity does; targetId and peerPhoto both
        // come from it.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        targetId = chatInfo.getId();
        peerPhoto = chatInfo.getPhoto();
        mUserId = UserPreferenceUtil.getString("userId", "");
    }

    @Override
    protected void initView() {
        titleTv = findViewById(R.id.chat_title_tv);
        avatarIv = findViewById(R.id.chat_avatar_iv);
        refreshLayout = findViewById(R.id.chat_refresh_layout);
        recyclerView = findViewById(R.id.chat_recycler_view);
        inputEt = findViewById(R.id.chat_input_et);
        // Shows the peer id until showUserInfo supplies a nickname.
        titleTv.setText(TextUtils.isEmpty(chatInfo.getChatName()) ? targetId : chatInfo.getChatName());
        findViewById(R.id.chat_back_iv).setOnClickListener(v -> finish());
        // Paired with destroyChat in onDestroy.
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);

        // The system chat is read-only. Returning here skips the chips and the adapter setup, so
        // adapter is never created for that chat.
        if (SYSTEM_ID.equals(targetId)) {
            avatarIv.setVisibility(View.GONE);
            findViewById(R.id.chat_setting_tv).setVisibility(View.GONE);
            findViewById(R.id.chat_input_layout).setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            findViewById(R.id.chat_fragment_container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.chat_fragment_container, new SystemMessageFragment())
                    .commit();
            return;
        }

        GlideUtils.loadAvatar(peerPhoto, avatarIv);
        avatarIv.setOnClickListener(v -> {
            UserInfoActivity.ischatopen = true;
            // targetId is parsed as an int here and for the invite and price query, so this path
            // expects a numeric peer id.
            UserInfoActivity.startUserInfoActivity(this, Integer.parseInt(targetId), peerPhoto);
        });
        findViewById(R.id.chat_setting_tv).setOnClickListener(v -> ChatSetActivity.startChatSetActivity(this, targetId));
        findViewById(R.id.chat_send_tv).setOnClickListener(v -> sendTextMessage());
        phraseLayout = findViewById(R.id.chat_phrase_layout);
        // Quick replies and topics come from static lists on MainActivity; tapping a chip only
        // fills the input and does not send.
        for (TagBean tag : MainActivity.quickReplies) {
            addChip(R.drawable.tag_corner_14_bg, tag.getName(), v -> inputEt.setText(tag.getName()));
        }
        for (TopicBean topic : MainActivity.chatTopics) {
            addChip(R.drawable.tag_corner_14_bg, topic.getContent(), v -> inputEt.setText(topic.getContent()));
        }
        addChip(R.drawable.tag_corner_14_bg, getString(R.string.im_invite_photo), v -> presenter.inviteUploadPhoto(Integer.parseInt(targetId)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history pinned to the bottom, as in a chat.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        // Only the top pull is used. It loads messages older than the first one shown, or the
        // newest page if the list is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(r -> loadMessages(adapter.getData().isEmpty() ? null : adapter.getData().get(0)));
    }

    @Override
    protected void initData() {
        super.initData();
        if (SYSTEM_ID.equals(targetId)) {
            return;
        }
        // The conversation must exist before loadMessages and the listener's markRead call use it.
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), targetId);
        TIMManager.getInstance().addMessageListener(messageListener);
        loadMessages(null);
        presenter.getUserIfo(targetId, mUserId);
        presenter.queryPriceMsg(Integer.parseInt(targetId));
        presenter.getMyVoiceList(0);
        // The gift list is cached on MainActivity. An empty cache triggers a fetch; otherwise, the
        // cached list is rendered directly through the same callback.
        if (MainActivity.gifts.isEmpty()) {
            presenter.getGiftList();
        } else {
            showGiftList(MainActivity.gifts);
        }
    }

    /**
     * Chips are appended in call order. The phrases, topics and invite come first; gift and voice
     * chips are added as their results arrive.
     */
    private void addChip(int background, String text, View.OnClickListener listener) {
        TextView chip = (TextView) getLayoutInflater().inflate(R.layout.rv_item_chat_phrase, phraseLayout, false);
        chip.setBackgroundResource(background);
        chip.setText(text);
        chip.setOnClickListener(listener);
        phraseLayout.addView(chip);
    }

    private void loadMessages(MessageInfo anchor) {
        // A null anchor fetches the newest PAGE_COUNT messages; otherwise, the page before the
        // anchor message is fetched.
        conversation.getMessage(PAGE_COUNT, anchor == null ? null : anchor.getTIMMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                refreshLayout.finishRefresh();
                ToastUtils.showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                List<TIMMessage> ordered = new ArrayList<>(msgs);
                // Reversed into oldest-first order so it matches the adapter's top-to-bottom
                // layout.
                Collections.reverse(ordered);
                List<MessageInfo> infos = toChatInfos(ordered);
                // The first load replaces the list and scrolls to the end. Older pages are
                // inserted at index 0, so the messages already shown stay below them.
                if (anchor == null) {
                    adapter.setNewInstance(infos);
                    // Math.max keeps the position at 0 instead of -1 when nothing was loaded.
                    recyclerView.scrollToPosition(Math.max(adapter.getItemCount() - 1, 0));
                    markRead();
                } else {
                    adapter.addData(0, infos);
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    private List<MessageInfo> toChatInfos(List<TIMMessage> msgs) {
        List<MessageInfo> infos = new ArrayList<>();
        // Messages whose custom payload has no data or no sender are dropped, which lets
        // MessageAdapter.convert read data.fromUser without checking.
        for (MessageInfo info : MessageInfoUtil.TIMMessages2MessageInfos(msgs, false)) {
            CustomMessageBean bean = MessageInfoUtil.messageInfoToCustomMessageBean(info);
            if (bean != null && bean.data != null && bean.data.fromUser != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    private void markRead() {
        conversation.setReadMessage(null, null);
    }

    private void sendTextMessage() {
        // The trimmed text is checked, so input made only of spaces shows the empty-input toast.
        String text = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getString(R.string.im_input_empty));
            return;
        }
        sendMessage("text", text);
    }

    /**
     * Builds the CustomMessageBean JSON, adds a top-level "type" set to IMParseUtils.TYPE_CHAT,
     * and sends it as UTF-8 bytes in one custom element. Text sends and voice chips share this
     * path, with msgType "text" or "audio".
     */
    private void sendMessage(String msgType, String text) {
        CustomMessageBean bean = new CustomMessageBean();
        bean.data = new CustomMessageBean.DataBean();
        bean.data.fromUser = new CustomMessageBean.DataBean.UserBean();
        bean.data.fromUser.memberId = mUserId;
        bean.data.fromUser.nickname = UserPreferenceUtil.getString("nickName", "");
        bean.data.msgType = msgType;
        bean.data.content = text;
        bean.data.time = System.currentTimeMillis();
        JsonObject json = new Gson().toJsonTree(bean).getAsJsonObject();
        json.addProperty("type", IMParseUtils.TYPE_CHAT);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // Only a text send clears the input; sending a voice clip keeps whatever was
                // typed.
                if ("text".equals(msgType)) {
                    inputEt.setText("");
                }
                // The sent message goes through the same filter as received ones; because it has a
                // sender, it is appended.
                adapter.addData(toChatInfos(Collections.singletonList(sent)));
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown so IM callbacks stop reaching this screen; for
        // the system chat it was never added.
        TIMManager.getInstance().removeMessageListener(messageListener);
        C2CChatManagerKit.getInstance().destroyChat();
        super.onDestroy();
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
        titleTv.setText(info.getNickname());
        // Updates the stored photo so a later avatar tap opens the profile with the current
        // picture.
        peerPhoto = info.getPhoto();
        GlideUtils.loadAvatar(peerPhoto, avatarIv);
    }

    @Override
    public void queryPriceMsgSuccess(int price) {
        // The hint changes only for a positive price; zero keeps the layout's hint.
        if (price > 0) {
            inputEt.setHint(getString(R.string.im_msg_price, price));
        }
    }

    @Override
    public void showGiftList(List<GiftBean> list) {
        // Null becomes an empty list so that sendGiftSuccess always has a list to search.
        gifts = list == null ? new ArrayList<>() : list;
        for (GiftBean gift : gifts) {
            // Each gift chip immediately sends one of that gift to the peer.
            addChip(R.drawable.hobby_tag_corner_14_bg, getString(R.string.im_gift_price, gift.getName(), gift.getPrice()),
                    v -> presenter.sendGift(targetId, String.valueOf(gift.getId()), 1));
        }
    }

    @Override
    public void sendGiftSuccess(GiftSendResultBean resultBean) {
        ShowChatUpGiftDialog.showSent(this, gifts, resultBean);
    }

    @Override
    public void showMyVoiceList(List<RecordBean> list) {
        // Each voice chip sends its URL as an "audio" message, which the list then shows with the
        // audio placeholder text.
        for (RecordBean voice : list) {
            addChip(R.drawable.tag_corner_14_bg, getString(R.string.im_voice_chip, voice.getDuration()), v -> sendMessage("audio", voice.getVoiceUrl()));
        }
    }

    @Override
    public void showStatus(MemberInfo info) {
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean bean) {
    }

    @Override
    public void beforeCallVideoType(BeforeCallVideoBean beans) {
    }

    @Override
    public void addToBlacklistSuccess() {
    }

    @Override
    public void removeFromBlacklistSuccess() {
    }

    @Override
    public void addAttentionSuccess() {
    }

    @Override
    public void showPhotos(List<PhotoBean> list) {
    }

    @Override
    public void showSelfInfo(UserInfoBean info) {
    }

    @Override
    public void sendVoiceCallSuccess(VideoCallBean bean) {
    }

    @Override
    public void queryMemberInfoSuccess(MemberInfo info) {
    }

    @Override
    public void showAccountInfo(AccountInfoBean bean) {
    }

    /**
     * Renders each message as one bubble, aligned and coloured according to whether the sender is
     * the current user.
     */
    class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.rv_item_chat_msg);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageInfo item) {
            // data and fromUser are non-null here because toChatInfos drops every message without
            // them.
            CustomMessageBean.DataBean data = MessageInfoUtil.messageInfoToCustomMessageBean(item).data;
            boolean isSelf = mUserId.equals(data.fromUser.memberId);
            // The message time is in seconds, so it is multiplied by 1000 to get milliseconds.
            helper.setText(R.id.chat_msg_time_tv, DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime() * 1000L)));
            TextView contentTv = helper.getView(R.id.chat_msg_content_tv);
            // Picture, audio and video messages show a placeholder string, and any other type
            // shows its content, so an audio message never displays its URL.
            contentTv.setText("picture".equals(data.msgType) ? getString(R.string.im_msg_picture)
                    : "audio".equals(data.msgType) ? getString(R.string.im_msg_audio)
                    : "video".equals(data.msgType) ? getString(R.string.im_msg_video) : data.content);
            contentTv.setBackgroundResource(isSelf ? R.drawable.im_bubble_self_bg : R.drawable.im_bubble_other_bg);
            contentTv.setTextColor(getResources().getColor(isSelf ? R.color.light_text_color : R.color.dark_text_color));
            ((LinearLayout) helper.getView(R.id.chat_msg_row_layout)).setGravity(isSelf ? Gravity.END : Gravity.START);
        }
    }
}
