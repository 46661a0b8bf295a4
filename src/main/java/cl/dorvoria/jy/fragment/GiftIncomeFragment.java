/*
 * Lists the current user's gift income records, paged and loaded through GiftCostPresenter.
 * initData reads the user id and starts an automatic refresh, and the refresh listener asks for
 * page 1. Each answer arrives in showCostList, which ends both animations, replaces or appends
 * rows depending on isRefresh, moves pageIndex forward, and turns load-more on or off.
 * clearCostRecordSuccess empties the list.
 */
package cl.dorvoria.jy.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.GiftIncometAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.GiftCostContract;
import cl.dorvoria.jy.presenter.GiftCostPresenter;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.GiftIncomeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 礼物收入
 */
public class GiftIncomeFragment extends BaseMVPFragment<GiftCostPresenter> implements GiftCostContract.View {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GiftIncometAdapter giftCostAdapter;
    private EmptyView emptyView;
    private String userId;

    /**
     * Next page for load-more. It is reset to 1 on a non-empty refresh and then incremented.
     */
    private int pageIndex = 1;
    /**
     * Set by the refresh and load-more listeners before each request so showCostList knows whether
     * to replace or append.
     */
    private boolean isRefresh ;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        giftCostAdapter = new GiftIncometAdapter();
        recyclerView.setAdapter(giftCostAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh always asks for page 1 for the stored user id.
                presenter.getGiftCostList(userId, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getGiftCostList(userId, pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        // Starts a refresh with no delay, which runs onRefresh and so sends the first request.
        // userId is read first because that request uses it.
        smartRefreshLayout.autoRefresh(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_income_item;
    }

    @Override
    protected GiftCostPresenter createPresenter() {
        return new GiftCostPresenter();
    }

    @Override
    public void showCostList(List<GiftIncomeBean> list) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // An empty or null page stops further load-more; on a refresh it also clears the rows.
        if(list == null || list.isEmpty()) {
            smartRefreshLayout.setEnableLoadMore(false);
            if(isRefresh) giftCostAdapter.setNewData(null);
        } else {
            if(isRefresh) {
                // For example, a refresh gets page 1, sets pageIndex to 1 and then 2. A load-more
                // then requests page 2, appends it and leaves pageIndex at 3.
                pageIndex = 1;
                giftCostAdapter.setNewData(list);
            } else {
                giftCostAdapter.addData(list);
            }
            pageIndex += 1;
            // Re-enables load-more after a non-empty page, since an earlier empty page may have
            // turned it off.
            smartRefreshLayout.setEnableLoadMore(true);
        }

        // The empty view is created and attached only once, on the first answer.
        if(emptyView == null) {
            emptyView = new EmptyView(getContext());
            giftCostAdapter.setEmptyView(emptyView);
        }

    }

    @Override
    public void clearCostRecordSuccess() {
        // Drops every row shown.
        giftCostAdapter.setNewData(null);
    }
}
