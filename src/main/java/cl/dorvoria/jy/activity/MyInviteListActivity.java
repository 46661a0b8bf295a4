package cl.dorvoria.jy.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MyInviteListContract;
import cl.dorvoria.jy.presenter.MyInviteListPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.InviteRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 邀请记录：分页列出我邀请的人、注册时间和奖励
 */
public class MyInviteListActivity extends BaseMVPActivity<MyInviteListPresenter> implements MyInviteListContract.View {
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<InviteRecordBean, BaseViewHolder> adapter;

    private int pageIndex = 1;
    private boolean isRefresh = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_invite_list;
    }

    @Override
    protected MyInviteListPresenter createPresenter() {
        return new MyInviteListPresenter();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.invite_record_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.invite_record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<InviteRecordBean, BaseViewHolder>(R.layout.rv_item_invite_record) {
            @Override
            protected void convert(BaseViewHolder helper, InviteRecordBean item) {
                GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.invite_record_avatar_iv));
                helper.setText(R.id.invite_record_nickname_tv, item.getNickname());
                helper.setText(R.id.invite_record_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.invite_record_reward_tv, item.getReward());
            }
        };
        recyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText(getString(R.string.setting_invite_empty));
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            presenter.getInviteList(1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            isRefresh = false;
            presenter.getInviteList(pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getInviteList(1);
    }

    @Override
    public void showInviteList(List<InviteRecordBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (list == null) {
            ToastUtils.showToast(getString(R.string.setting_load_fail));
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (!list.isEmpty()) {
            pageIndex++;
        }
        refreshLayout.setEnableLoadMore(!list.isEmpty());
    }
}
