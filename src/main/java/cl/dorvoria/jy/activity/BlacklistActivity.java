/*
 * Shows the current user's blacklist in pages and removes entries one at a time. Every load uses
 * the user id read in getBundleData. isRefresh and pageIndex decide whether a page replaces or
 * extends the list. A removal remembers the tapped row in removePosition and deletes that row only
 * when the presenter reports success. The refresh and load-more indicators are stopped in
 * hideLoading, not in showBlacklist.
 */
package cl.dorvoria.jy.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.BlacklistContract;
import cl.dorvoria.jy.presenter.BlacklistPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.BlacklistBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 黑名单（从设置进入）：分页列出我拉黑的人，每行可移出黑名单
 */
public class BlacklistActivity extends BaseMVPActivity<BlacklistPresenter> implements BlacklistContract.View {
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<BlacklistBean, BaseViewHolder> adapter;
    /**
     * Read in getBundleData and used by every load; it is the empty string when no user id is
     * stored.
     */
    private String mUserId;

    private int pageIndex = 1;
    private boolean isRefresh = true;

    /**
     * Row waiting for a remove response, or -1 for none. Only one pending removal is tracked, so a
     * second tap before the first reply replaces it.
     */
    private int removePosition = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected BlacklistPresenter createPresenter() {
        return new BlacklistPresenter();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        mUserId = UserPreferenceUtil.getString("userId", "");
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.blacklist_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.blacklist_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BlacklistBean, BaseViewHolder>(R.layout.rv_item_blacklist) {
            @Override
            protected void convert(BaseViewHolder helper, BlacklistBean item) {
                GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.blacklist_avatar_iv));
                helper.setText(R.id.blacklist_nickname_tv, item.getNickname());
                helper.setText(R.id.blacklist_time_tv, getString(R.string.setting_blacklist_time,
                        TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm")));
            }
        };
        adapter.addChildClickViewIds(R.id.blacklist_remove_tv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            removePosition = position;
            presenter.removeBlacklist(adapter.getData().get(position).getMemberId());
        });
        recyclerView.setAdapter(adapter);
        setAdapterEmptyText(adapter, R.string.setting_blacklist_empty);
        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            presenter.getBlacklist(mUserId, 1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            isRefresh = false;
            presenter.getBlacklist(mUserId, pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getBlacklist(mUserId, 1);
    }

    @Override
    public void showBlacklist(List<BlacklistBean> list) {
        if (isRefresh) {
            pageIndex = 1;
            // On refresh, even a null list goes to setNewData; on load-more, a null list is
            // ignored.
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A null or empty page turns load-more off; a page with items bumps pageIndex, for example
        // from 1 to 2 after the first load.
        boolean hasMore = list != null && !list.isEmpty();
        if (hasMore) {
            pageIndex++;
        }
        refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void removeBlacklistSuccess() {
        // The bounds check matters because a refresh may have replaced the data with a shorter
        // list since the tap.
        if (removePosition >= 0 && removePosition < adapter.getData().size()) {
            adapter.removeAt(removePosition);
        }
        removePosition = -1;
        ToastUtils.showToast(getString(R.string.setting_blacklist_removed));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Indicators are stopped whenever the base class hides loading, rather than when data
        // arrives.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
