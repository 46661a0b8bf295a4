/*
 * Lists the user's points records page by page, with pull-to-refresh and load-more. initData
 * fetches page 1 through the presenter. Results come back in showIntegralList, which replaces or
 * appends depending on isRefresh, then advances pageIndex to the next page to ask for. showLoading
 * and hideLoading pair the base loading indicator with the refresh layout's animations.
 */
package cl.dorvoria.jy.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.IntegralAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.IntegralContract;
import cl.dorvoria.jy.presenter.IntegralPresenter;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.IntegralBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class IntegralFragment extends BaseMVPFragment<IntegralPresenter> implements IntegralContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IntegralAdapter integralAdapter;
    /**
     * Set by the refresh and load-more listeners just before each request. It tells
     * showIntegralList whether to replace the list or append to it.
     */
    private boolean isRefresh;
    /**
     * Next page to request. Trace: the first load asks for 1 and leaves 2. Load more then asks for
     * 2 and leaves 3. A pull refresh asks for 1, resets to 1 and leaves 2.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        integralAdapter = new IntegralAdapter();
        recyclerView.setAdapter(integralAdapter);
        EmptyView emptyView = new EmptyView(mContext);
        integralAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh always asks for page 1 rather than pageIndex.
                presenter.getIntegralList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getIntegralList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getIntegralList(pageIndex);
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }


    @Override
    public void showIntegralList(List<IntegralBean> data) {

        if (isRefresh) {
            integralAdapter.setNewData(data);
            pageIndex = 1;
        } else {
            // The initial load arrives with isRefresh still false, so it is appended to the empty
            // adapter.
            integralAdapter.addData(data);
        }
        // This runs for every result, including an empty list.
        pageIndex++;
    }

    @Override
    public void showLoading() {
        // Only a first-page request that isn't a pull refresh shows the base loading view, which
        // in practice means the initial load. Refresh and load-more have their own animations.
        if (1 == pageIndex && !isRefresh) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both animations are finished because hideLoading does not know which kind of request
        // ended.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
