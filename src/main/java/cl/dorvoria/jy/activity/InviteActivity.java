package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.ShareLinkAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ShareContract;
import cl.dorvoria.jy.presenter.SharePresenter;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.TitleBar;

import com.bean.InviteInfoBean;
import com.bean.ShareContentBean;

import java.util.List;

/**
 * 邀请好友：邀请码、人数与奖励，选一条文案连同邀请链接分享；标题栏右侧进入邀请记录
 */
public class InviteActivity extends BaseMVPActivity<SharePresenter> implements ShareContract.View {
    private ShareLinkAdapter shareLinkAdapter;
    private ShareContentBean shareContent;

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
        ((TitleBar) findViewById(R.id.invite_title_bar)).setOnRightTvClickListener(() ->
                startActivity(new Intent(this, MyInviteListActivity.class)));
        RecyclerView recyclerView = findViewById(R.id.invite_share_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareLinkAdapter = new ShareLinkAdapter();
        shareLinkAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ShareContentBean.LinkShareBean> data = shareLinkAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            shareLinkAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(shareLinkAdapter);
        findViewById(R.id.invite_share_tv).setOnClickListener(v -> share());
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getShareContent();
        presenter.getShareDetailInfo(UserPreferenceUtil.getString("userId", ""));
    }

    private void share() {
        if (shareContent == null) {
            return;
        }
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
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + shareContent.getShareUrl());
        startActivity(Intent.createChooser(intent, getString(R.string.setting_invite_share_chooser)));
    }

    @Override
    public void showShareContent(ShareContentBean shareContentBean) {
        shareContent = shareContentBean;
        shareLinkAdapter.setNewData(shareContentBean.getLinkShareList());
    }

    @Override
    public void showInviteInfo(InviteInfoBean inviteInfoBean) {
        ((TextView) findViewById(R.id.invite_code_tv)).setText(inviteInfoBean.getInviteCode());
        ((TextView) findViewById(R.id.invite_count_tv)).setText(getString(R.string.setting_invite_count, inviteInfoBean.getInviteCount()));
        ((TextView) findViewById(R.id.invite_reward_tv)).setText(getString(R.string.setting_invite_reward,
                inviteInfoBean.getTotalReward() == null ? "" : inviteInfoBean.getTotalReward()));
    }
}
