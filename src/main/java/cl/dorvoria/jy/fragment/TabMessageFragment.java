package cl.dorvoria.jy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.ChatActivity;
import cl.dorvoria.jy.activity.CommentActivity;
import cl.dorvoria.jy.adapter.CommonFragmentPagerAdapter;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.base.BaseFragment;
import cl.dorvoria.jy.util.DisplayUtils;
import cl.dorvoria.jy.view.ScaleTransitionPagerTitleView;

import com.blankj.utilcode.util.ConvertUtils;
import com.event.SystemMsgReadEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Message tab: a pager with the chat list and call records, a system-message button with an unread
 * badge, and a likes-and-comments button.
 */
public class TabMessageFragment extends BaseFragment {

  @BindView(R.id.system_message)
  ImageView          systemMsg;
  @BindView(R.id.magic_indicator)
  MagicIndicator     magicIndicator;
  @BindView(R.id.view_pager)
  ViewPager          viewPager;
  @BindView(R.id.star_and_comment)
  ImageView          starAndComment;

  private CommonFragmentPagerAdapter pagerAdapter;
  /**
   * Titles in mDataList pair by index with pages in baseFragments.
   */
  private List<String> mDataList = new ArrayList<>();
  private List<Fragment> baseFragments = new ArrayList<>();

  public static boolean      isShowChatDialog = true;
  private MessageFragment    messageFragment;
  private Badge              badageUnreadSystemMsg;


  @Override
  protected void initView() {
    messageFragment = new MessageFragment();
    // Index 0 must stay messageFragment, since setUserVisibleHint calls it directly.
    baseFragments.add(messageFragment);
    baseFragments.add(new CallRecordFragment());
    mDataList.add("消息");
    mDataList.add("通话");
    // The indicator reads mDataList, so the titles must be added before it is built.
    initMagicIndicator();
    pagerAdapter = new CommonFragmentPagerAdapter(baseFragments, getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // The badge must exist before the watcher below, which writes to it.
    initBadage();
    ConversationManagerKit.getInstance().addUnreadWatcher(new ConversationManagerKit.MessageUnreadWatcher() {
      @Override
      public void updateUnread(int count, int systemCount) {
        // -1 means this update carries no system count, so the badge keeps its last value. The
        // launcher icon count is updated every time.
        if (systemCount != -1){
          badageUnreadSystemMsg.setBadgeNumber(systemCount);
        }
        ShortcutBadger.applyCount(MyApplication.getApplication(),count);

      }
    });
  }

  private void initBadage() {
    // The true flags make padding, offset and text size dp values. The badge color comes from a
    // string resource.
    badageUnreadSystemMsg = new QBadgeView(getActivity()).bindTarget(systemMsg)
            .setBadgePadding(3, true)
            .setGravityOffset(0, 0, true)
            .setBadgeTextSize(10, true)
            .setBadgeGravity(Gravity.END | Gravity.TOP)
            .setShowShadow(false)
            .setBadgeBackgroundColor(Color.parseColor(getString(R.string.color_FF3523)));
  }

  private void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setMinScale(0.75f);
        titleView.setPadding(ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10), 0);
        titleView.setText(mDataList.get(index));
        titleView.setTextSize(22f);
        titleView.setNormalColor(Color.parseColor("#BFBFBF"));
        titleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping a title shows the page with the same index.
            viewPager.setCurrentItem(index);

          }
        });
        return titleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(Color.parseColor("#FFFFFF"));
        indicator.setRoundRadius(DisplayUtils.dp2px(context, 3));
        indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
        indicator.setLineHeight(DisplayUtils.dp2px(context, 6));
        return indicator;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(magicIndicator, viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isShowChatDialog is static, so all instances share it. It is true while this tab is not visible.
    isShowChatDialog = !isVisibleToUser;
    if (isVisibleToUser && messageFragment != null) {
      // Calls deleteMsg on the chat-list page each time this tab becomes visible.
      messageFragment.deleteMsg();
    }
  }


  @OnClick(R.id.system_message)
  public void startSystemMsgActivity() {
    ChatInfo chatInfo = new ChatInfo();
    chatInfo.setType(TIMConversationType.C2C);//会话类型：单聊
    // Must match the id SystemMessageFragment loads.
    chatInfo.setId("10000");//会话 ID 10000 为系统消息会话 ID
    chatInfo.setChatName(getString(R.string.system_msg));//会话名称
    ChatActivity.startChatActivity(getContext(), chatInfo);
    // Posted on every tap, after the chat screen has been started.
    EventBus.getDefault().post(new SystemMsgReadEvent());
  }


  @OnClick(R.id.star_and_comment)
  public void checkComment() {
    CommentActivity.startCommentActivity(mContext);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_tab_message;
  }


}
