/*
 * Shows one of three paged user lists chosen by the tab row (index 0 nearby, 1 new users, 2
 * visitors) and lets the user greet, video-call or open a profile from each row. Tab changes,
 * pull-to-refresh and a successful location update all go through refresh, which resets paging and
 * calls loadList. Load-more calls loadList with the current page. NearbyPresenter answers through
 * getUserListSuccess, which replaces or appends rows depending on isRefresh and then advances
 * pageIndex. Row taps first query the member's status, and showStatus decides which screen opens.
 */
package cl.dorvoria.jy.fragment;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.LllegalBanActivity;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.activity.VideoCallActivity;
import cl.dorvoria.jy.adapter.NearbyUserAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.UserListContract;
import cl.dorvoria.jy.presenter.NearbyPresenter;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.MemberInfo;
import com.bean.UserListBean;
import com.bean.VideoCallBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 附近：附近的人、新人、访客三个分页列表，可打招呼、发起视频、查看资料
 */
public class NearbyFragment extends BaseMVPFragment<NearbyPresenter> implements UserListContract.View {
    /**
     * Tab indexes double as list types. Index 1, the new-user tab, has no constant and is handled
     * by the else branch of loadList.
     */
    private static final int TYPE_NEARBY = 0;
    private static final int TYPE_VISITOR = 2;

    /**
     * Ordered to match the type indexes, so tabViews[listType] is the selected tab.
     */
    private TextView[] tabViews;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NearbyUserAdapter adapter;
    private EmptyView emptyView;
    private PermissionUtils permissionUtils;

    private String mUserId;
    /**
     * Member picked by the last call tap. sendVideoCallSuccess reads it again, so a second tap
     * before the response replaces it.
     */
    private String targetId;
    /**
     * Stays empty until initData reads a location, and the nearby query sends whatever value it
     * holds.
     */
    private String cityName = "";

    private int listType = TYPE_NEARBY;

    /**
     * Next page to request. refresh resets it to 1, and every non-null result adds one.
     */
    private int pageIndex = 1;
    /**
     * Tells getUserListSuccess whether the arriving page replaces the rows (true) or is appended
     * to them (false).
     */
    private boolean isRefresh = true;

    @Override
    protected NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView() {
        permissionUtils = new PermissionUtils(getActivity());
        tabViews = new TextView[]{
                rootView.findViewById(R.id.nearby_tab_nearby_tv),
                rootView.findViewById(R.id.nearby_tab_new_tv),
                rootView.findViewById(R.id.nearby_tab_visitor_tv)};
        for (int i = 0; i < tabViews.length; i++) {
            // Copied into an effectively final local so each lambda captures its own iteration's
            // index.
            int type = i;
            tabViews[i].setOnClickListener(v -> switchType(type));
        }
        showTabState();

        refreshLayout = rootView.findViewById(R.id.nearby_refresh_layout);
        recyclerView = rootView.findViewById(R.id.nearby_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NearbyUserAdapter();
        recyclerView.setAdapter(adapter);
        // A row tap opens nothing directly; it asks for the member's status, and showStatus picks
        // the screen.
        adapter.setOnItemClickListener((a, view, position) ->
                presenter.getUserStatus(String.valueOf(adapter.getData().get(position).getMemberId())));
        // Child clicks fire only for the views registered here.
        adapter.addChildClickViewIds(R.id.nearby_greet_tv, R.id.nearby_call_tv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            String memberId = String.valueOf(adapter.getData().get(position).getMemberId());
            if (view.getId() == R.id.nearby_greet_tv) {
                presenter.greet(memberId, 1);
            } else if (view.getId() == R.id.nearby_call_tv) {
                // Stored before the permission request so the asynchronous callbacks know whom to
                // call.
                targetId = memberId;
                sendCallRequest();
            }
        });
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more keeps pageIndex as the last success left it, so after page 1 has loaded it
            // asks for page 2.
            isRefresh = false;
            loadList();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = UserPreferenceUtil.getString("userId", "");
        // When a location is available, index 3 is the city name used by the nearby query, and
        // indexes 0 to 2 are submitted with it. With no location, cityName stays empty.
        String[] location = UserInfoUtils.getLocation(mContext);
        if (location != null) {
            cityName = location[3];
            presenter.submitUserLocate(location[0], location[1], location[2], cityName);
        }
        // Loads at once without waiting for the location submission; updateLocationSuccess reloads
        // the nearby tab when that submission succeeds.
        refresh();
    }

    private void switchType(int type) {
        // Tapping the current tab is ignored, so it causes no reload.
        if (listType == type) {
            return;
        }
        listType = type;
        showTabState();
        // Jumps to the top before the new list arrives, since its rows will replace the old ones.
        recyclerView.scrollToPosition(0);
        refresh();
    }

    private void showTabState() {
        for (int i = 0; i < tabViews.length; i++) {
            boolean selected = i == listType;
            tabViews[i].setBackgroundResource(selected ? R.drawable.accent_corner_24_bg : R.drawable.tag_corner_14_bg);
            tabViews[i].setTextColor(ContextCompat.getColor(mContext, selected ? R.color.dark_text_color : R.color.light_text_color));
        }
    }

    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        loadList();
    }

    private void loadList() {
        if (listType == TYPE_NEARBY) {
            presenter.getNearbyList(0, cityName, pageIndex);
        } else if (listType == TYPE_VISITOR) {
            // The visitor request takes no page argument, so pageIndex does not affect it.
            // getUserListSuccess keeps load-more off for this tab.
            presenter.getVisitorList(0, mUserId);
        } else {
            presenter.getNewUserList(pageIndex);
        }
    }

    private void sendCallRequest() {
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                presenter.sendCallRequesetByUser(mUserId, targetId);
            }

            @Override
            public void fail(boolean isForeverDenied) {
            }
        });
    }

    @Override
    public void getUserListSuccess(List<UserListBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Null marks a failure: the indicators are already stopped above, and the rows and
        // pageIndex stay unchanged.
        if (list == null) {
            ToastUtils.showToast("加载失败，请稍后重试");
            return;
        }
        if (isRefresh) {
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        // Counts successful loads: refresh sets 1, its result makes it 2, and each later load-more
        // requests the page after that.
        pageIndex++;
        // Paging stops once a page comes back empty, and it is never enabled on the visitor tab.
        refreshLayout.setEnableLoadMore(listType != TYPE_VISITOR && !list.isEmpty());
        // The empty view is attached once; only its text changes with the current tab.
        if (emptyView == null) {
            emptyView = new EmptyView(mContext);
            adapter.setEmptyView(emptyView);
        }
        emptyView.setEmptyText(listType == TYPE_VISITOR ? "还没有人来看过你" : "暂时没有用户");
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        VideoCallActivity.startVideoCallActivity(mContext, videoCallBean, targetId);
    }

    @Override
    public void greetSuccess() {
        ToastUtils.showToast("打招呼成功");
    }

    @Override
    public void showStatus(MemberInfo memberInfo) {
        // Any non-zero status opens the ban screen with that status; 0 opens the profile.
        if (memberInfo.getStatus() != 0) {
            LllegalBanActivity.startLllegal(mContext, memberInfo.getStatus(), "");
        } else {
            UserInfoActivity.startUserInfoActivity(mContext, memberInfo.getMemberId(), memberInfo.getPhoto());
        }
    }

    @Override
    public void updateLocationSuccess() {
        // Only the nearby tab is reloaded; the other tabs keep their rows.
        if (listType == TYPE_NEARBY) {
            refresh();
        }
    }
}
