/*
 * Shows sign-in reward records page by page, with pull-to-refresh and load-more both going through
 * SignRewardPresenter.getSignRecord. The answer arrives in showSignRecordList, which replaces or
 * appends rows according to isRefresh and then advances pageIndex.
 */
package cl.dorvoria.jy.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.SignRecordAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.SignRewardContract;
import cl.dorvoria.jy.presenter.SignRewardPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.RewardForSignBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 签到记录
 */
public class SignRewardRecordFragment extends BaseMVPFragment<SignRewardPresenter> implements SignRewardContract.View {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SignRecordAdapter signRecordAdapter;
    private EmptyView emptyView;

    /**
     * Next page to request. The first load uses 1, and each non-null result adds one.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;

    @Override
    protected SignRewardPresenter createPresenter() {
        return new SignRewardPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_reward_record;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        signRecordAdapter = new SignRecordAdapter();
        recyclerView.setAdapter(signRecordAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            // Refresh starts over at page 1 and marks the result to replace the current rows.
            pageIndex = 1;
            presenter.getSignRecord(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // Load-more sends pageIndex as the last success left it, for example 2 after the first
            // page.
            presenter.getSignRecord(pageIndex);
        });
    }

    @Override
    protected void initData() {
        // isRefresh starts out true, so the first page replaces the adapter's content.
        presenter.getSignRecord(pageIndex);
    }

    @Override
    public void showSignRecordList(List<RewardForSignBean> signRecordList) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Null means the request failed; the rows and pageIndex stay as they were.
        if (signRecordList == null) {
            ToastUtils.showToast("加载失败，请稍后重试");
            return;
        }
        if (isRefresh) {
            signRecordAdapter.setNewInstance(signRecordList);
        } else {
            signRecordAdapter.addData(signRecordList);
        }
        pageIndex++;
        // An empty page turns load-more off; a later page turns it back on only if that page is
        // non-empty.
        smartRefreshLayout.setEnableLoadMore(!signRecordList.isEmpty());
        // Created and attached once, on the first non-null result.
        if (emptyView == null) {
            emptyView = new EmptyView(mContext);
            emptyView.setEmptyText("暂无签到记录");
            signRecordAdapter.setEmptyView(emptyView);
        }
    }
}
