package cl.dorvoria.jy.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.SystemMsgAdapter;
import cl.dorvoria.jy.base.BaseFragment;
import cl.dorvoria.jy.view.EmptyView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the "10000" single-chat conversation as a list, loading PAGE_COUNT messages per request.
 */
public class SystemMessageFragment extends BaseFragment {

  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout     smartRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  protected TIMConversation mCurrentConversation;

  private SystemMsgAdapter                                     adapter;
  /**
   * Page size used for both refresh and load-more.
   */
  private static final int PAGE_COUNT = 20;
  private              C2CChatManagerKit                       mC2CChatManager;


  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new SystemMsgAdapter();
    recyclerView.setAdapter(adapter);
    EmptyView emptyView = new EmptyView(mContext);
    emptyView.setEmptyText("暂无消息");
    adapter.setEmptyView(emptyView);
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        loadChatMessages(null);
      }
    });

    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // The last loaded item anchors the next page. With an empty list the anchor is null, so
        // this acts as a refresh and replaces the data.
        loadChatMessages(adapter.getData().size() > 0 ? adapter.getItem(adapter.getData().size()-1) : null);
      }
    });

  }

  @Override
  protected void initData() {
    super.initData();
    mC2CChatManager = C2CChatManagerKit.getInstance();
    ChatInfo currentChatInfo = new ChatInfo();
    currentChatInfo.setType(TIMConversationType.C2C);
    // Same id that TabMessageFragment opens as the system-message chat; the two must stay in step.
    currentChatInfo.setId("10000");//10000 系统消息的im id
    mC2CChatManager.setCurrentChatInfo(currentChatInfo);
    //获取单聊会话
    mCurrentConversation = TIMManager.getInstance().getConversation(currentChatInfo.getType(), currentChatInfo.getId());
    loadChatMessages(null);
  }

  public void loadChatMessages(final MessageInfo msg) {
    // A null anchor asks for the newest page.
    TIMMessage lastMessage = (msg != null) ? msg.getTIMMessage() : null;
    //加载这个会话的消息
    mCurrentConversation.getMessage(PAGE_COUNT, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
      @Override
      public void onError(int code, String desc) {
        // Both indicators are stopped on failure too, or the spinner would keep running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        TUIKitLog.e(TAG, "loadChatMessages() getMessage failed, code = " + code + ", desc = " + desc);
      }

      @Override
      public void onSuccess(List<TIMMessage> msgs) {
        // Marks the whole conversation read on every successful page, not just the fetched
        // messages. A failure is only logged.
        mCurrentConversation.setReadMessage(null, new TIMCallBack() {
          @Override
          public void onError(int i, String s) {
            TUIKitLog.e(TAG, "loadChatMessages() setReadMessage failed, code = " + i + ", desc = " + s);
          }

          @Override
          public void onSuccess() {
            TUIKitLog.d(TAG, "loadChatMessages() setReadMessage success");
          }
        });

        // Conversion works on a new list copied from the one the callback received.
        List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(new ArrayList<TIMMessage>(msgs), false);
        // msg is null only for a refresh, which replaces the list. Otherwise the page is appended
        // after the anchor.
        if (msg == null) {
          adapter.setNewData(infos);
        } else {
          adapter.addData(infos);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
      }
    });
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_system_message;
  }

  @Override
  public void onDestroy() {
    // mC2CChatManager is still null if initData never ran.
    if (mC2CChatManager != null) {
      mC2CChatManager.destroyChat();
    }

    super.onDestroy();
  }
}
