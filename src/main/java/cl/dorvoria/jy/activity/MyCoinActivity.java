/*
 * Shows the user's coin balance and a three-column grid of charge packages, and starts payment for
 * the package tapped. initData loads the package list through ChargePresenter. A tap stores the
 * package in selectChargeItem and opens a PayDialog, which asks the presenter for Alipay or WeChat
 * order data. The success callbacks pass that data to PayUtils and close the dialog. A
 * PaySuccessEvent then adds the selected package's coins to the balance shown and to the copy
 * stored through UserPreferenceUtil.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.ChargeItemAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ChargeContract;
import cl.dorvoria.jy.dialog.PayDialog;
import cl.dorvoria.jy.presenter.ChargePresenter;
import cl.dorvoria.jy.util.DisplayUtils;
import cl.dorvoria.jy.util.GridItemDecoration;
import cl.dorvoria.jy.util.PayUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.TitleBar;
import cl.dorvoria.jy.webview.WebViewActivity;

import com.bean.ChargeItemBean;
import com.bean.ShareVoBean;
import com.bean.TagBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;
import com.bean.WeChatPayResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.event.PaySuccessEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyCoinActivity extends BaseMVPActivity<ChargePresenter> implements ChargeContract.View {

  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.charge_recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.coin_amount_tv)
  TextView tvCoinAmount;
  @BindView(R.id.charge_tips_tv)
  TextView tvChargeTips;

  private ChargeItemAdapter chargeItemAdapter;
  /**
   * Set on each grid tap and read by both the pay dialog and paySuccessCallBack, so it names the
   * package being paid for.
   */
  private ChargeItemBean selectChargeItem;
  /**
   * Local balance, read from preferences in initView and raised after each payment event.
   */
  private int coinAmount;

  private PayUtils payUtils;
  private PayDialog payDialog;

  /**
   * Intent extra key shared by startActivity and getBundleData.
   */
  private static final String SHARE_VO = "shareVo";
  private ShareVoBean shareVo;



  @Override
  protected void getBundleData() {
    super.getBundleData();
    shareVo = (ShareVoBean) getIntent().getSerializableExtra(SHARE_VO);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MyCoinActivity");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyCoinActivity");
  }

  @Override
  protected void initView() {
    // Tapping the title bar's right text opens ChargeRecordActivity.
    titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
      @Override
      public void onClick() {
        startActivity(new Intent(MyCoinActivity.this, ChargeRecordActivity.class));
      }
    });
    // Three columns. The decoration uses the same span count, with spacings of 14 dp and 10 dp
    // converted to pixels.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.addItemDecoration(new GridItemDecoration(3, DisplayUtils.dp2px(this, 14), DisplayUtils.dp2px(this, 10), false));
    chargeItemAdapter = new ChargeItemAdapter();
    recyclerView.setAdapter(chargeItemAdapter);
    chargeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current data, which showChargePackageList replaces when
        // the list arrives.
        selectChargeItem = chargeItemAdapter.getData().get(position);
        showPayDialog();
      }
    });
    // The balance starts from the stored "coinAmount" preference, or 0 when it is absent.
    coinAmount = UserPreferenceUtil.getInt("coinAmount", 0);
    tvCoinAmount.setText(String.valueOf(coinAmount));
    tvChargeTips.setText(Html.fromHtml("1.充值如遇到问题或投诉请联系客服微信：<font color=\"#B872FF\">example_service01</font><br/>2.服务时间：周一至周五9:30-19:00 <br/>3.充值金额不可退还和返现"));


  }



  private void showPayDialog() {
    // Built once and reused; the listener reads selectChargeItem when the button is pressed, so it
    // always uses the latest tapped package.
    if (payDialog == null) {
      payDialog = new PayDialog(this);
      payDialog.setOnPayBtnClickListener(new PayDialog.OnPayBtnClickListener() {
        @Override
        public void pay(int which) {
          //支付宝
          if (which == 1) {
            // which == 1 selects Alipay; any other value requests WeChat order data.
            presenter.getAliPayInfo(selectChargeItem.getId());

            //微信
          } else {
            presenter.getWeixinPayInfo(selectChargeItem.getId());
          }
        }
      });
    }
    payDialog.show();
  }

  @Override
  protected ChargePresenter createPresenter() {
    return new ChargePresenter();
  }

  @Override
  protected void initData() {
    super.initData();
    // payUtils is created here, before the package request that leads to the pay-info callbacks
    // that use it.
    payUtils = new PayUtils(this);
    presenter.getChargePackageList(1);
  }

  @Override
  public void showChargePackageList(List<ChargeItemBean> chargeItemBeans) {
    chargeItemAdapter.setNewData(chargeItemBeans);
  }

  @Override
  public void getWeixinPayInfoSuccess(WeChatPayResultBean bean) {
    payUtils.weChatPay(bean);
    // The dialog closes once payment starts; the null check covers a callback that arrives with no
    // dialog built.
    if (payDialog != null)
      payDialog.dismiss();
  }

  @Override
  public void showWeChatH5Data(WeChatH5Bean bean) {

  }

  @Override
  public void showWeChatH5PayResult(WeChatH5PayResultBean bean) {

  }

  @Override
  public void queryRechargeReminderSuccess(List<TagBean> list) {

  }

  @Override
  public void getAliPayInfoSuccess(String info) {
    payUtils.aliPay(info);
    if (payDialog != null)
      payDialog.dismiss();
  }

  @Override
  public void getOrderInfoFail(String errMsg) {
    // Shows a fixed message; errMsg is not displayed.
    ToastUtils.showToast("获取订单信息失败!");
  }

  @Subscribe
  public void paySuccessCallBack(PaySuccessEvent event) {
    // For example, a balance of 100 and a package of 60 coins gives 160, which is shown and saved
    // at once.
    coinAmount += selectChargeItem.getGoldCoin();
    tvCoinAmount.setText(String.valueOf(coinAmount));
    UserPreferenceUtil.putInt("coinAmount", coinAmount);
  }

  /**
   * Opts this activity into EventBus registration, which paySuccessCallBack relies on to receive
   * PaySuccessEvent.
   */
  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  @OnClick(R.id.charge_protocal_tv)
  public void checkChargeProtocal() {
    WebViewActivity.starWebActivity(this, "充值协议", "https://terms.example/agreement?appId=YOUR_APP_ID&type=pay");
  }

  @OnClick(R.id.contact_customer_service_tv)
  public void contactCustomerService() {
    // Opens a one-to-one (C2C) chat with a fixed conversation id and display name.
    ChatInfo chatInfo = new ChatInfo();
    chatInfo.setType(TIMConversationType.C2C);
    chatInfo.setId("10001");
    chatInfo.setChatName("我的客服");
    ChatActivity.startChatActivity(getContext(),chatInfo);
  }

  public static void startActivity(Context context, ShareVoBean shareVo) {
    Intent intent = new Intent(context, MyCoinActivity.class);
    intent.putExtra(SHARE_VO, shareVo);
    context.startActivity(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards activity results to UMShareAPI so that share flows started from this screen receive
    // their callback.
    UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_my_coin;
  }
}
