/*
 * Shows the message tab: a banner loaded by MessagePresenter above a list of one-to-one IM
 * conversations built locally from the IM SDK. loadConversations runs on resume, on
 * pull-to-refresh, on each incoming message and from deleteMsg. It fetches recent messages for
 * each conversation asynchronously and renders once every fetch has answered. Tapping a
 * conversation asks the presenter for the peer's status, and showStatus then opens either the ban
 * page or the chat screen. The message listener is added in initView and removed in onDestroyView.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.ChatActivity;
import cl.dorvoria.jy.activity.LllegalBanActivity;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.MessageContract;
import cl.dorvoria.jy.presenter.MessagePresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.view.EmptyView;
import cl.dorvoria.jy.webview.WebViewActivity;

import com.bean.BannerBean;
import com.bean.MemberInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息页：轮播图和 IM 单聊会话列表；点一行先查对方账号状态，正常则进入聊天
 */
public class MessageFragment extends BaseMVPFragment<MessagePresenter> implements MessageContract.MessageView {
    /**
     * Conversations with this peer id are left out of the list.
     */
    private static final String SYSTEM_ID = "10000";

    private Banner<BannerBean, BannerImageAdapter<BannerBean>> banner;
    private SmartRefreshLayout refreshLayout;
    private ConversationAdapter adapter;

    /**
     * Rebuilds the whole list on any new message; returning false lets the messages continue to
     * other listeners.
     */
    private final TIMMessageListener messageListener = msgs -> {
        loadConversations();
        return false;
    };

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        banner = rootView.findViewById(R.id.message_banner);
        refreshLayout = rootView.findViewById(R.id.message_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.message_recycler_view);

        banner.setAdapter(new BannerImageAdapter<BannerBean>(new ArrayList<BannerBean>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImg(data.getImageUrl(), holder.imageView);
            }
        });
        // Ties the banner's lifecycle handling to the fragment's view lifecycle.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        // A banner tap opens its link in the web view, titled with its title.
        banner.setOnBannerListener((data, position) ->
                WebViewActivity.starWebActivity(mContext, data.getTitle(), data.getLinkUrl()));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ConversationAdapter();
        recyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyText(getString(R.string.im_no_conversation));
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((a, view, position) ->
                presenter.getUserStatus(adapter.getData().get(position).peer));

        // All conversations load at once, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh reloads both the banner and the conversations.
            presenter.getMsgBannerListChange();
            loadConversations();
        });
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getMsgBannerListChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    /**
     * Reloads only when the adapter exists and the view is alive, so calls before initView or
     * after the view is gone do nothing.
     */
    public void deleteMsg() {
        if (adapter != null && getView() != null) {
            loadConversations();
        }
    }

    private void loadConversations() {
        List<TIMConversation> conversations = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            // Keeps only one-to-one conversations and skips the SYSTEM_ID peer.
            if (conversation.getType() == TIMConversationType.C2C && !SYSTEM_ID.equals(conversation.getPeer())) {
                conversations.add(conversation);
            }
        }
        // One slot per conversation keeps results in the conversation list's order, even though
        // callbacks finish in any order.
        ConversationItem[] items = new ConversationItem[conversations.size()];
        // A one-element array so the anonymous callbacks can decrement a shared counter of fetches
        // still outstanding.
        int[] pending = {items.length};
        // With no conversations no callback would ever fire, so the empty list is shown right
        // away.
        if (pending[0] == 0) {
            showConversations(items);
        }
        for (int i = 0; i < items.length; i++) {
            int index = i;
            TIMConversation conversation = conversations.get(i);
            // Fetches up to 20 recent messages, with no starting message given.
            conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    // A failure leaves its slot null. Whichever callback answers last, success or
                    // failure, renders the list, e.g. three conversations render after the third
                    // answer.
                    if (--pending[0] == 0) {
                        showConversations(items);
                    }
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    items[index] = toItem(conversation, msgs);
                    // Reuses the failure path to count down and render when this was the last
                    // fetch.
                    onError(0, null);
                }
            });
        }
    }

    private void showConversations(ConversationItem[] items) {
        // Callbacks can arrive after the view is destroyed; in that case nothing is touched.
        if (getView() == null) {
            return;
        }
        List<ConversationItem> list = new ArrayList<>();
        for (ConversationItem item : items) {
            // Conversations whose fetch failed or that had no usable custom message are dropped.
            if (item != null) {
                list.add(item);
            }
        }
        adapter.setNewInstance(list);
        refreshLayout.finishRefresh();
    }

    private ConversationItem toItem(TIMConversation conversation, List<TIMMessage> msgs) {
        // Stays null if no message converts to a custom bean with a sender, which drops the
        // conversation.
        ConversationItem item = null;
        for (MessageInfo info : MessageInfoUtil.TIMMessages2MessageInfos(msgs, false)) {
            CustomMessageBean bean = MessageInfoUtil.messageInfoToCustomMessageBean(info);
            if (bean == null || bean.data == null || bean.data.fromUser == null) {
                continue;
            }
            // The first usable message sets the time, unread count and preview; later ones are
            // scanned only for a name.
            if (item == null) {
                item = new ConversationItem();
                item.peer = conversation.getPeer();
                item.unread = conversation.getUnreadMessageNum();
                item.time = info.getMsgTime();
                item.content = previewOf(bean.data);
            }
            // The name comes from the first usable message sent by the peer. If there is none, the
            // name stays null and the adapter shows the id instead.
            if (item.peer.equals(bean.data.fromUser.memberId)) {
                item.name = bean.data.fromUser.nickname;
                break;
            }
        }
        return item;
    }

    private String previewOf(CustomMessageBean.DataBean data) {
        // Picture, audio and video messages show a fixed label; any other type shows its content
        // text.
        return "picture".equals(data.msgType) ? getString(R.string.im_msg_picture)
                : "audio".equals(data.msgType) ? getString(R.string.im_msg_audio)
                : "video".equals(data.msgType) ? getString(R.string.im_msg_video) : data.content;
    }

    @Override
    public void loadBannerSuccess(List<BannerBean> bannerBeanList) {
        // Null or empty hides the banner and leaves its previous data untouched.
        boolean empty = bannerBeanList == null || bannerBeanList.isEmpty();
        banner.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            banner.setDatas(bannerBeanList);
        }
    }

    @Override
    public void loadBannerFail(String msg) {
        // A failed banner load hides the banner and shows the message in a toast.
        banner.setVisibility(View.GONE);
        ToastUtils.showToast(msg);
    }

    @Override
    public void showStatus(MemberInfo memberInfo) {
        // Any non-zero status opens the ban page, and no chat starts.
        if (memberInfo.getStatus() != 0) {
            LllegalBanActivity.startLllegal(mContext, memberInfo.getStatus(), "");
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        // The chat id is the member id as text, and the chat type is one-to-one.
        chatInfo.setId(String.valueOf(memberInfo.getMemberId()));
        chatInfo.setChatName(memberInfo.getNickname());
        chatInfo.setPhoto(memberInfo.getPhoto());
        ChatActivity.startChatActivity(mContext, chatInfo);
    }

    @Override
    public void onDestroyView() {
        // Matches the add in initView, so the listener stops reloading once the view is gone.
        TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    static class ConversationItem {
        String peer;
        String name;
        String content;
        long time;
        /**
         * Unread count as the conversation reported it when the item was built.
         */
        long unread;
    }

    class ConversationAdapter extends BaseQuickAdapter<ConversationItem, BaseViewHolder> {
        ConversationAdapter() {
            super(R.layout.rv_item_conversation);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConversationItem item) {
            // Without a nickname, shows the formatted user-id text with the peer.
            helper.setText(R.id.conversation_name_tv, item.name != null ? item.name
                    : getString(R.string.im_user_id, item.peer));
            helper.setText(R.id.conversation_content_tv, item.content);
            // The time is treated as seconds and multiplied into milliseconds for Date.
            helper.setText(R.id.conversation_time_tv, DateTimeUtil.getTimeFormatText(new Date(item.time * 1000L)));
            TextView unreadTv = helper.getView(R.id.conversation_unread_tv);
            unreadTv.setVisibility(item.unread > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show "99+", e.g. 150 shows "99+"; at 0 the view is hidden.
            unreadTv.setText(item.unread > 99 ? "99+" : String.valueOf(item.unread));
        }
    }
}
