package cl.dorvoria.jy.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.MemberInfo;
import com.bean.UserListBean;
import com.bean.VideoCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 附近：附近的人、新人、访客三个列表（分页），可以打招呼、发起视频、查看资料
 */
public class NearbyFragment extends BaseMVPFragment<NearbyPresenter> implements UserListContract.View {
    private static final int TYPE_NEARBY = 0;
    private static final int TYPE_NEW = 1;
    private static final int TYPE_VISITOR = 2;

    private static final int NEARBY_TYPE_ALL = 0;

    private static final int VISITOR_STATUS = 0;

    private static final int GREET_TYPE = 1;

    private TextView[] tabViews;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NearbyUserAdapter adapter;
    private EmptyView emptyView;
    private PermissionUtils permissionUtils;

    private String mUserId;
    private String targetId;
    private String cityName = "";

    private int listType = TYPE_NEARBY;

    private int pageIndex = 1;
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
            final int type = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchType(type);
                }
            });
        }
        showTabState();

        refreshLayout = rootView.findViewById(R.id.nearby_refresh_layout);
        recyclerView = rootView.findViewById(R.id.nearby_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NearbyUserAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                UserListBean bean = adapter.getData().get(position);
                presenter.getUserStatus(String.valueOf(bean.getMemberId()));
            }
        });
        adapter.addChildClickViewIds(R.id.nearby_greet_tv, R.id.nearby_call_tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                UserListBean bean = adapter.getData().get(position);
                if (view.getId() == R.id.nearby_greet_tv) {
                    presenter.greet(String.valueOf(bean.getMemberId()), GREET_TYPE);
                } else if (view.getId() == R.id.nearby_call_tv) {
                    targetId = String.valueOf(bean.getMemberId());
                    sendCallRequest();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                loadList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = UserPreferenceUtil.getString("userId", "");
        submitLocation();
        refresh();
    }

    private void switchType(int type) {
        if (listType == type) {
            return;
        }
        listType = type;
        showTabState();
        recyclerView.scrollToPosition(0);
        refresh();
    }

    private void showTabState() {
        for (int i = 0; i < tabViews.length; i++) {
            if (i == listType) {
                tabViews[i].setBackgroundResource(R.drawable.accent_corner_24_bg);
                tabViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
            } else {
                tabViews[i].setBackgroundResource(R.drawable.tag_corner_14_bg);
                tabViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
            }
        }
    }

    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        loadList();
    }

    private void loadList() {
        switch (listType) {
            case TYPE_NEARBY:
                presenter.getNearbyList(NEARBY_TYPE_ALL, cityName, pageIndex);
                break;
            case TYPE_NEW:
                presenter.getNewUserList(pageIndex);
                break;
            default:

                presenter.getVisitorList(VISITOR_STATUS, mUserId);
                break;
        }
    }

    private void submitLocation() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                break;
            }
        }
        if (location == null) {
            return;
        }
        String address = "";
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address first = addresses.get(0);
                if (first.getAddressLine(0) != null) {
                    address = first.getAddressLine(0);
                }
                if (first.getLocality() != null) {
                    cityName = first.getLocality();
                }
            }
        } catch (IOException e) {
        }
        presenter.submitUserLocate(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), address, cityName);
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

        if (list == null) {
            ToastUtils.showToast("加载失败，请稍后重试");
            return;
        }
        if (isRefresh) {
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        pageIndex++;
        refreshLayout.setEnableLoadMore(listType != TYPE_VISITOR && !list.isEmpty());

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
        if (memberInfo.getStatus() != 0) {
            LllegalBanActivity.startLllegal(mContext, memberInfo.getStatus(), "");
        } else {
            UserInfoActivity.startUserInfoActivity(mContext, memberInfo.getMemberId(), memberInfo.getPhoto());
        }
    }

    @Override
    public void updateLocationSuccess() {
        if (listType == TYPE_NEARBY) {
            refresh();
        }
    }
}
