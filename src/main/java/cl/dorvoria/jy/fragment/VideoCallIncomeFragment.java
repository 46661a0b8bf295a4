/*
 * Lists video-call income records with pull-to-refresh and load-more, requesting them through
 * VideoCallCostPresenter with the stored user id. initData starts the refresh listener through
 * autoRefresh, which asks for page 1, while load-more asks for pageIndex. Results come back in
 * showCostList, which replaces or appends rows and advances the page counter.
 * clearCostRecordSuccess empties the list.
 */
package cl.dorvoria.jy.fragment;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.VideoCallCostContract;
import cl.dorvoria.jy.presenter.VideoCallCostPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.VideoCallIncometBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 视频通话收益：分页加载（同礼物收益）
 */
public class VideoCallIncomeFragment extends BaseMVPFragment<VideoCallCostPresenter> implements VideoCallCostContract.View {
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Rows are bound inline in initView; each shows avatar, nickname, duration, time and amount.
     */
    private BaseQuickAdapter<VideoCallIncometBean, BaseViewHolder> adapter;
    /**
     * The refresh request asks for page 1 on its own; this counter is reset to 1 only when a
     * refresh result arrives, and is then incremented to 2.
     */
    private int pageIndex = 1;
    /**
     * False until the first call to the refresh listener, which autoRefresh in initData triggers.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_income_item;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<VideoCallIncometBean, BaseViewHolder>(R.layout.rv_item_video_call_income) {
            @Override
            protected void convert(BaseViewHolder helper, VideoCallIncometBean item) {
                GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.video_income_avatar_iv));
                helper.setText(R.id.video_income_nickname_tv, item.getNickname());
                // Splits the duration into minutes and seconds; for example, 125 becomes "通话
                // 2分5秒".
                helper.setText(R.id.video_income_duration_tv, "通话 " + item.getDuration() / 60 + "分" + item.getDuration() % 60 + "秒");
                // The creation timestamp is formatted as year/month/day hour:minute.
                helper.setText(R.id.video_income_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.video_income_amount_tv, item.getAmount());
            }
        };
        recyclerView.setAdapter(adapter);
        // Attached once here, so it shows whenever the adapter holds no rows, including after a
        // clear.
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyText("暂无视频通话收益");
        adapter.setEmptyView(emptyView);

        smartRefreshLayout.setOnRefreshListener(r -> {
            isRefresh = true;
            // The user id is read from preferences on every request and defaults to an empty
            // string.
            presenter.getVideoCallCostList(UserPreferenceUtil.getString("userId", ""), 1);
        });
        smartRefreshLayout.setOnLoadMoreListener(r -> {
            isRefresh = false;
            presenter.getVideoCallCostList(UserPreferenceUtil.getString("userId", ""), pageIndex);
        });
    }

    @Override
    protected void initData() {
        // A delay of 0 starts the refresh at once and fires the refresh listener above, which
        // loads page 1.
        smartRefreshLayout.autoRefresh(0);
    }

    @Override
    protected VideoCallCostPresenter createPresenter() {
        return new VideoCallCostPresenter();
    }

    @Override
    public void showCostList(List<VideoCallIncometBean> callCostList) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Null and an empty page are handled the same way: paging stops and the current rows stay.
        if (callCostList == null || callCostList.isEmpty()) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (isRefresh) {
            // The reset happens here rather than in the listener, so the increment below makes the
            // next load-more ask for page 2.
            pageIndex = 1;
            adapter.setNewData(callCostList);
        } else {
            adapter.addData(callCostList);
        }
        pageIndex++;
        // Turned back on after any non-empty page, undoing an earlier stop.
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void clearCostRecordSuccess() {
        // Removes every row; pageIndex is left as it is.
        adapter.setNewData(null);
    }
}
