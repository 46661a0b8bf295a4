/*
 * Shows the user's invite details through two presenters. The base SharePresenter fetches the
 * share copy and the invite summary. A separately created MyInviteListPresenter fetches pages of
 * invite records. The share copy is kept in shareContent and fills a single-choice list, which the
 * share button turns into a plain-text send intent. Record pages arrive in showInviteList, which
 * uses pageIndex to choose between replacing and appending. The callbacks use the adapters and
 * refresh layout that initView creates.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.ShareLinkAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MyInviteListContract;
import cl.dorvoria.jy.contract.ShareContract;
import cl.dorvoria.jy.presenter.MyInviteListPresenter;
import cl.dorvoria.jy.presenter.SharePresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.InviteInfoBean;
import com.bean.InviteRecordBean;
import com.bean.ShareContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 邀请好友：邀请码、人数与奖励，选一条文案连同邀请链接分享，下方分页列出邀请记录
 */
public class InviteActivity extends BaseMVPActivity<SharePresenter> implements ShareContract.View, MyInviteListContract.View {
    private ShareLinkAdapter shareLinkAdapter;
    /**
     * Null until showShareContent runs; share() returns early while it is null.
     */
    private ShareContentBean shareContent;
    /**
     * Created with the activity rather than through createPresenter, so its view is attached in
     * initView and detached in onDestroy by hand.
     */
    private final MyInviteListPresenter inviteListPresenter = new MyInviteListPresenter();
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<InviteRecordBean, BaseViewHolder> recordAdapter;
    /**
     * Next record page to request, starting at 1. Pull-to-refresh resets it to 1, and it grows by
     * one after each non-empty page.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invite;
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.invite_share_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareLinkAdapter = new ShareLinkAdapter();
        // Keeps the list single-choice: tapping position 2 of three rows sets select to false,
        // false, true, then redraws every row.
        shareLinkAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ShareContentBean.LinkShareBean> data = shareLinkAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            shareLinkAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(shareLinkAdapter);
        findViewById(R.id.invite_share_tv).setOnClickListener(v -> share());
        // Attached before initData asks this presenter for page 1, so the result has a view to
        // report to.
        inviteListPresenter.attachView(this);
        refreshLayout = findViewById(R.id.invite_record_refresh_layout);
        RecyclerView records = findViewById(R.id.invite_record_recycler_view);
        records.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new BaseQuickAdapter<InviteRecordBean, BaseViewHolder>(R.layout.rv_item_invite_record) {
            @Override
            protected void convert(BaseViewHolder helper, InviteRecordBean item) {
                GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.invite_record_avatar_iv));
                helper.setText(R.id.invite_record_nickname_tv, item.getNickname());
                helper.setText(R.id.invite_record_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.invite_record_reward_tv, item.getReward());
            }
        };
        records.setAdapter(recordAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText(getString(R.string.setting_invite_empty));
        recordAdapter.setEmptyView(emptyView);
        // Resets pageIndex before asking for page 1, so showInviteList replaces the list instead
        // of appending to it.
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            inviteListPresenter.getInviteList(1);
        });
        // Asks for the current pageIndex: after pages 1 and 2 have loaded, it is 3.
        refreshLayout.setOnLoadMoreListener(layout -> inviteListPresenter.getInviteList(pageIndex));
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getShareContent();
        presenter.getShareDetailInfo(UserPreferenceUtil.getString("userId", ""));
        inviteListPresenter.getInviteList(1);
    }

    @Override
    public void showInviteList(List<InviteRecordBean> list) {
        // The same callback answers both refresh and load-more, so both indicators are finished on
        // every result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Null is treated as a failed load: a toast is shown, and the list and pageIndex stay as
        // they were.
        if (list == null) {
            ToastUtils.showToast(getString(R.string.setting_load_fail));
            return;
        }
        if (pageIndex == 1) {
            recordAdapter.setNewData(list);
        } else {
            recordAdapter.addData(list);
        }
        // An empty page leaves pageIndex unchanged and turns load-more off; a later non-empty
        // result turns it back on.
        if (!list.isEmpty()) {
            pageIndex++;
        }
        refreshLayout.setEnableLoadMore(!list.isEmpty());
    }

    @Override
    protected void onDestroy() {
        inviteListPresenter.detachView();
        super.onDestroy();
    }

    private void share() {
        if (shareContent == null) {
            return;
        }
        // The loop keeps the content of the last selected row. With none selected, it falls back
        // to the first row. With an empty list, the text stays empty.
        String text = "";
        List<ShareContentBean.LinkShareBean> data = shareLinkAdapter.getData();
        for (ShareContentBean.LinkShareBean bean : data) {
            if (bean.isSelect()) {
                text = bean.getContent();
            }
        }
        if (text.isEmpty() && !data.isEmpty()) {
            text = data.get(0).getContent();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getShareTitle());
        // The body is the chosen text, a newline, then the share URL, so an empty text still sends
        // the URL on its second line.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + shareContent.getShareUrl());
        startActivity(Intent.createChooser(intent, getString(R.string.setting_invite_share_chooser)));
    }

    @Override
    public void showShareContent(ShareContentBean shareContentBean) {
        // Stored before the list is filled so share() can run from then on; rows keep the beans'
        // own select flags until one is tapped.
        shareContent = shareContentBean;
        shareLinkAdapter.setNewData(shareContentBean.getLinkShareList());
    }

    /**
     * A null total reward is shown as an empty string inside the reward format, while the invite
     * count is passed to its format unchanged.
     */
    @Override
    public void showInviteInfo(InviteInfoBean inviteInfoBean) {
        ((TextView) findViewById(R.id.invite_code_tv)).setText(inviteInfoBean.getInviteCode());
        ((TextView) findViewById(R.id.invite_count_tv)).setText(getString(R.string.setting_invite_count, inviteInfoBean.getInviteCount()));
        ((TextView) findViewById(R.id.invite_reward_tv)).setText(getString(R.string.setting_invite_reward,
                inviteInfoBean.getTotalReward() == null ? "" : inviteInfoBean.getTotalReward()));
    }
}
