package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 邀请好友（从设置进入）：我的邀请码、已邀请人数与累计奖励；选一条分享文案，连同邀请链接用系统分享发给好友。
 * 标题栏右侧进入邀请记录
 */
public class InviteActivity extends BaseMVPActivity<SharePresenter> implements ShareContract.View {
    private TextView tvInviteCode;
    private TextView tvInviteCount;
    private TextView tvInviteReward;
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
        tvInviteCode = findViewById(R.id.invite_code_tv);
        tvInviteCount = findViewById(R.id.invite_count_tv);
        tvInviteReward = findViewById(R.id.invite_reward_tv);
        TitleBar titleBar = findViewById(R.id.invite_title_bar);
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(InviteActivity.this, MyInviteListActivity.class));
            }
        });

        RecyclerView recyclerView = findViewById(R.id.invite_share_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareLinkAdapter = new ShareLinkAdapter();

        shareLinkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<ShareContentBean.LinkShareBean> data = shareLinkAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                shareLinkAdapter.notifyDataSetChanged();
            }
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
        tvInviteCode.setText(inviteInfoBean.getInviteCode());
        tvInviteCount.setText(getString(R.string.setting_invite_count, inviteInfoBean.getInviteCount()));
        tvInviteReward.setText(getString(R.string.setting_invite_reward,
                inviteInfoBean.getTotalReward() == null ? "" : inviteInfoBean.getTotalReward()));
    }
}
