/*
 * Lists private-message income page by page inside the income pager. The first load goes through
 * autoRefresh, so it takes the same path as a pull refresh: isRefresh true, page 1.
 * showMessageIncomeList ends both animations, then replaces or appends, advances pageIndex, and
 * turns load-more off when a page comes back empty.
 */
package cl.dorvoria.jy.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.MessageChatIncometAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.MessageIncomeContract;
import cl.dorvoria.jy.presenter.MessageIncomePresenter;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.MessageIncomeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MessageChatIncomeFragment extends BaseMVPFragment<MessageIncomePresenter> implements MessageIncomeContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MessageChatIncometAdapter incometAdapter;
    /**
     * Created on the first result, so the empty placeholder doesn't show while the first request
     * is pending.
     */
    private EmptyView emptyView;
    private String userId;
    private boolean isRefresh;
    /**
     * Next page to request. It stays put when an empty page arrives.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_income_item;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        incometAdapter = new MessageChatIncometAdapter();
        recyclerView.setAdapter(incometAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                presenter.getMessageIncomeList(1);
            }

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getMessageIncomeList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh(0) starts the refresh at once, which runs onRefresh above.
        smartRefreshLayout.autoRefresh(0);
    }

    @Override
    protected MessageIncomePresenter createPresenter() {
        return new MessageIncomePresenter();
    }

    @Override
    public void showMessageIncomeList(List<MessageIncomeBean> data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Null or empty data means there are no more pages: load-more is turned off, and the
        // adapter and pageIndex stay unchanged. Trace: a refresh returns items and pageIndex
        // becomes 2. Load more then asks for 2 and gets none. pageIndex stays 2, and load-more
        // stays off until a refresh brings data.
        if (null == data || data.isEmpty()) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {

            if (isRefresh) {
                pageIndex = 1;
                incometAdapter.setNewData(data);
            } else {
                incometAdapter.addData(data);
            }
            pageIndex++;
            // Re-enabled here so that a refresh with data restores load-more after an empty page
            // turned it off.
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // Set once. Later results reuse the same placeholder.
        if (null == emptyView) {
            emptyView = new EmptyView(getContext());
            incometAdapter.setEmptyView(emptyView);
        }
    }


}
