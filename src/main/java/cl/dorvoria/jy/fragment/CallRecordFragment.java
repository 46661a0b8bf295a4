/*
 * Shows a paged call-history list backed by CallRecordPresenter. initData and load-more request
 * the current page, pull-to-refresh requests page 1, and showCallRecordSuccess either replaces or
 * appends rows and advances the page counter. Tapping a row asks the presenter for the other
 * member's status, and showStatus then opens either the ban page or the profile. The call-back
 * button requests video permissions, stores the target id and sends a call request; on success,
 * the video call screen opens with that id.
 */
package cl.dorvoria.jy.fragment;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.LllegalBanActivity;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.activity.VideoCallActivity;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.CallRecordContract;
import cl.dorvoria.jy.presenter.CallRecordPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.CallRecordBean;
import com.bean.MemberInfo;
import com.bean.VideoCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 通话记录（分页）：点一行按对方状态打开资料页或封号页，"回拨"发起视频通话
 */
public class CallRecordFragment extends BaseMVPFragment<CallRecordPresenter> implements CallRecordContract.View {
    private SmartRefreshLayout refreshLayout;
    private CallRecordAdapter adapter;
    private PermissionUtils permissionUtils;

    /**
     * Next page to request; after any successful load it is one past the last page loaded.
     */
    private int pageIndex = 1;
    /**
     * Set by the refresh and load-more listeners to tell showCallRecordSuccess whether to append
     * or replace.
     */
    private boolean isLoadMore;
    /**
     * Lets the full loading indicator appear only for the first request.
     */
    private boolean isFirstLoad = true;

    /**
     * Held between the call request and sendVideoCallSuccess, which needs it to start the call
     * screen.
     */
    private String targetId;

    @Override
    protected CallRecordPresenter createPresenter() {
        return new CallRecordPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_call_record;
    }

    @Override
    protected void initView() {
        permissionUtils = new PermissionUtils(getActivity());
        refreshLayout = rootView.findViewById(R.id.call_record_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.call_record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CallRecordAdapter();
        recyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyText(getString(R.string.im_no_call_record));
        adapter.setEmptyView(emptyView);
        // A row tap only queries status; navigation happens later in showStatus.
        adapter.setOnItemClickListener((a, view, position) ->
                presenter.getUserStatus(String.valueOf(adapter.getData().get(position).getMemberId())));
        // Registers the call-back view so its clicks reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.call_back_tv);
        adapter.setOnItemChildClickListener((a, view, position) ->
                callBack(String.valueOf(adapter.getData().get(position).getMemberId())));
        refreshLayout.setOnRefreshListener(layout -> {
            isLoadMore = false;
            // Refresh always asks for page 1; the counter is reset when that result arrives.
            presenter.getCallRecordList(1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            isLoadMore = true;
            presenter.getCallRecordList(pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getCallRecordList(pageIndex);
    }

    private void callBack(String memberId) {
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // Stored only once permission is granted; a denied request leaves the previous
                // target and sends nothing.
                targetId = memberId;
                // The user_type preference picks the request: "2" sends by anchor with only the
                // target id, and anything else sends by user with the stored userId, which is
                // empty when unset.
                if ("2".equals(UserPreferenceUtil.getString("user_type", ""))) {
                    presenter.sendCallRequestByAnchor(memberId);
                } else {
                    presenter.sendCallRequesetByUser(UserPreferenceUtil.getString("userId", ""), memberId);
                }
            }

            @Override
            public void fail(boolean isAllNeverAsk) {
            }
        });
    }

    @Override
    public void showCallRecordSuccess(List<CallRecordBean> list) {
        // Trace: the first load requests 1, replaces the rows and ends with pageIndex 2. Load-more
        // then requests 2, appends and ends at 3. A refresh requests 1, replaces, and resets to 1
        // and then 2.
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setNewInstance(list);
            pageIndex = 1;
        }
        pageIndex++;
    }

    @Override
    public void showStatus(MemberInfo info) {
        // Any non-zero status opens the ban page with that status and an empty string; 0 opens the
        // profile.
        if (info.getStatus() != 0) {
            LllegalBanActivity.startLllegal(mContext, info.getStatus(), "");
        } else {
            UserInfoActivity.startUserInfoActivity(mContext, info.getMemberId(), info.getPhoto());
        }
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean bean) {
        VideoCallActivity.startVideoCallActivity(mContext, bean, targetId);
    }

    @Override
    public void showLoading() {
        // Later loads rely on the refresh layout's own header and footer.
        if (isFirstLoad) {
            super.showLoading();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Finishes both refresh and load-more, whichever was running; the null check covers calls
        // before initView assigns the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    static class CallRecordAdapter extends BaseQuickAdapter<CallRecordBean, BaseViewHolder> {
        CallRecordAdapter() {
            super(R.layout.rv_item_call_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, CallRecordBean item) {
            GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.call_avatar_iv));
            helper.setText(R.id.call_nickname_tv, item.getNickname());
            // Any callType other than "video" is labelled as voice.
            String type = getContext().getString("video".equals(item.getCallType())
                    ? R.string.im_call_video : R.string.im_call_voice);
            // Positive seconds are split into minutes and seconds, e.g. 125 gives 2 and 5; 0 or
            // less shows the missed-call text.
            String duration = item.getDuration() > 0
                    ? getContext().getString(R.string.im_call_duration, item.getDuration() / 60, item.getDuration() % 60)
                    : getContext().getString(R.string.im_call_missed);
            helper.setText(R.id.call_info_tv, type + " · " + duration);
            // Formatted by TimeUtils with the "yyyy-MM-dd HH:mm" pattern.
            helper.setText(R.id.call_time_tv, TimeUtils.getTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
