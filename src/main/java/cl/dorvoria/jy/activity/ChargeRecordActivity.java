/*
 * Lists recharge orders in pages and can clear all of them after a confirmation dialog. Paging
 * works as in the other list screens: the listeners set isRefresh and request page 1 or pageIndex,
 * and showChargeRecordList replaces or appends the result accordingly. Clearing goes through the
 * presenter. On success, the adapter is emptied and pageIndex is reset.
 */
package cl.dorvoria.jy.activity;


import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ChargeRecordContract;
import cl.dorvoria.jy.presenter.ChargeRecordPresenter;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;
import cl.dorvoria.jy.view.TitleBar;

import com.bean.ChargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 充值记录：分页列出充值订单，标题栏右侧“清空”确认后清空全部记录
 */
public class ChargeRecordActivity extends BaseMVPActivity<ChargeRecordPresenter> implements ChargeRecordContract.View {
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<ChargeRecordBean, BaseViewHolder> adapter;

    /**
     * Set in initData and used by every later load.
     */
    private String userId;

    private int pageIndex = 1;
    private boolean isRefresh = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected ChargeRecordPresenter createPresenter() {
        return new ChargeRecordPresenter();
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.charge_record_title_bar)).setOnRightTvClickListener(() -> new AlertDialog.Builder(this)
                .setMessage("确定清空全部充值记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空", (dialog, which) -> presenter.clearChargeRecord())
                .show());
        refreshLayout = findViewById(R.id.charge_record_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.charge_record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ChargeRecordBean, BaseViewHolder>(R.layout.rv_item_charge_record) {
            @Override
            protected void convert(BaseViewHolder helper, ChargeRecordBean item) {
                helper.setText(R.id.charge_record_title_tv, item.getTitle());
                helper.setText(R.id.charge_record_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
                // Coins get a leading plus; a value of 100 shows as "+100金币".
                helper.setText(R.id.charge_record_coin_tv, "+" + item.getGoldCoin() + "金币");
                // Status 1 shows paid and any other value shows unpaid; price 6 with status 0
                // shows "¥6 未支付".
                helper.setText(R.id.charge_record_price_tv, "¥" + item.getPrice() + (item.getStatus() == 1 ? " 已支付" : " 未支付"));
            }
        };
        recyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText("暂无充值记录");
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            presenter.getChargeRecordList(userId, 1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            isRefresh = false;
            presenter.getChargeRecordList(userId, pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getChargeRecordList(userId, 1);
    }

    @Override
    public void showChargeRecordList(List<ChargeRecordBean> list) {
        // Both indicators are stopped first, whatever the result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On refresh, even a null list goes to setNewData and clears the list; on load-more, a
        // null list is skipped.
        if (isRefresh) {
            pageIndex = 1;
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A null or empty page turns load-more off; a page with items advances pageIndex.
        boolean hasMore = list != null && !list.isEmpty();
        if (hasMore) {
            pageIndex++;
        }
        refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void clearRecordSuccess() {
        // Passing null empties the list so the empty view shows. Load-more is left as it was, and
        // pageIndex goes back to 1, so the next load-more asks for the first page.
        adapter.setNewData(null);
        pageIndex = 1;
        ToastUtils.showToast("已清空充值记录");
    }
}
