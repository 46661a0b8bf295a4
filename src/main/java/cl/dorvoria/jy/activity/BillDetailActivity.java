/*
 * Lists coin income and expense records in pages, with pull-to-refresh and load-more. Each
 * listener sets isRefresh before asking the presenter for page 1 or pageIndex. showBillList then
 * uses that flag to decide whether the page replaces or extends the list, and advances pageIndex
 * when the page has items.
 */
package cl.dorvoria.jy.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.BillDetailContract;
import cl.dorvoria.jy.presenter.BillDetailPresenter;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.BillDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 账单明细：分页列出金币收支记录
 */
public class BillDetailActivity extends BaseMVPActivity<BillDetailPresenter> implements BillDetailContract.View {
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<BillDetailBean, BaseViewHolder> adapter;

    /**
     * Next page to request on load-more; after the first page loads it becomes 2.
     */
    private int pageIndex = 1;
    /**
     * Holds whichever listener fired last; the initial load in initData relies on its starting
     * value of true to replace the list.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.bill_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.bill_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BillDetailBean, BaseViewHolder>(R.layout.rv_item_bill_detail) {
            @Override
            protected void convert(BaseViewHolder helper, BillDetailBean item) {
                helper.setText(R.id.bill_title_tv, item.getTitle());
                helper.setText(R.id.bill_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.bill_amount_tv, item.getAmount());
            }
        };
        recyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无账单");
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            presenter.getBillList(1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            isRefresh = false;
            presenter.getBillList(pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getBillList(1);
    }

    @Override
    public void showBillList(List<BillDetailBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list counts as a failed request: both indicators are already stopped, and the
        // list and pageIndex stay as they were.
        if (list == null) {
            ToastUtils.showToast("加载失败，请稍后重试");
            return;
        }
        if (isRefresh) {
            // Reset to 1 and incremented below, so a non-empty refresh leaves it at 2.
            pageIndex = 1;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (!list.isEmpty()) {
            pageIndex++;
        }
        // An empty page turns load-more off; a later refresh that returns items turns it back on.
        refreshLayout.setEnableLoadMore(!list.isEmpty());
    }
}
