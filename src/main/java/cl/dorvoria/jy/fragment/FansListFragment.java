/*
 * Shows a paged list of users of the list type given in the fragment arguments, loaded through
 * FansPresenter. initView wires the adapter and the refresh and load-more listeners, and initData
 * reads the user id and type from preferences and asks for the first page. The presenter answers
 * through showFansList or noFans, which replace or append rows depending on isLoaMore and move
 * pageNo forward. Row taps open a profile. The avatar goes through a status check first, the
 * follow button toggles the favorite flag, and the call button asks for video permission before
 * the presenter starts a call that opens VideoCallActivity.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.LllegalBanActivity;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.activity.VideoCallActivity;
import cl.dorvoria.jy.adapter.FansAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.FansListContract;
import cl.dorvoria.jy.presenter.FansPresenter;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.AddFavoriteBean;
import com.bean.MemberInfo;
import com.bean.UserBean;
import com.bean.VideoCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 粉丝列表
 * @ClassName FansListFragment
 */
public class FansListFragment extends BaseMVPFragment<FansPresenter> implements FansListContract.View {

    /**
     * Next page to request on load-more. showFansList resets it to 1 after a non-load-more answer
     * and then adds one, so it is 2 after the first page arrives.
     */
    private int pageNo = 1;

    /**
     * Overwritten in initData by the "type" argument and sent with every getFansList call.
     */
    private String listType = "2";

    /**
     * Set by each listener before its request. showFansList and noFans read it to choose between
     * appending and replacing; it starts false, so the first load replaces.
     */
    private boolean isLoaMore;
    private FansAdapter fansAdapter;
    private EmptyView emptyView;

    /**
     * Row whose follow was tapped last. addWatchSuccess updates this row when the server answers.
     */
    private int currentPosition;

    /**
     * Built lazily on the first call tap and reused after that.
     */
    private PermissionUtils permissionUtils;

    /**
     * mUserId and userType come from preferences in initData, and targetId is set on every child
     * tap.
     */
    private String mUserId;
    private String userType;
    private String targetId;
    /**
     * Stays true until the user pulls to refresh or loads more, so only the initial request shows
     * the base loading UI.
     */
    private boolean isFirstLoad = true;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fansAdapter = new FansAdapter();
        recyclerView.setAdapter(fansAdapter);

        fansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's data list directly.
                UserBean bean = fansAdapter.getData().get(position);
                UserInfoActivity.startUserInfoActivity(getContext(), bean.getMemberId(), bean.getPhoto());
            }
        });

        // Only these three views deliver onItemChildClick below.
        fansAdapter.addChildClickViewIds(R.id.avatar_iv, R.id.watch_tv, R.id.fans_call_tv);
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final UserBean userBean = fansAdapter.getData().get(position);
                // Every child tap sets targetId, including avatar and follow taps, so a later call
                // or call success uses the most recently tapped row.
                targetId = String.valueOf(userBean.getMemberId());
                switch (view.getId()) {
                    case R.id.avatar_iv:
                        // The avatar goes through a status check, and showStatus then picks the
                        // ban screen or the profile.
                        presenter.getUserStatus(userBean.getMemberId() + "");
                        break;
                    case R.id.watch_tv:
                        // Stored so addWatchSuccess can find the row again. A row whose isFavorite
                        // is 0 sends 1, and any other value sends 0.
                        currentPosition = position;
                        presenter.addWatch(userBean.getMemberId(), userBean.getIsFavorite() == 0 ? 1 : 0);
                        break;
                    case R.id.fans_call_tv:
                        sendCallRequest();
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoaMore = false;
                isFirstLoad = false;
                // A refresh always asks for page 1. showFansList then sets pageNo to 1 and adds
                // one, giving 2.
                presenter.getFansList(1, listType);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isFirstLoad = false;
                isLoaMore = true;
                // Asks for the page that showFansList advanced to after the previous answer.
                presenter.getFansList(pageNo, listType);
            }
        });

        // Built once here but attached only by noFans.
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyText("暂无人喜欢\n快去完善自我资料吧~");
    }

    private void sendCallRequest() {
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(getActivity());
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // A userType of "2" takes the anchor request with the target only. Any other type
                // sends both the caller's id and the target id. A denied permission does nothing.
                if ("2".equals(userType)) {
                    presenter.sendCallRequestByAnchor(targetId);
                } else {
                    presenter.sendCallRequesetByUser(mUserId, targetId);
                }
            }

            @Override
            public void fail(boolean isDenied) {

            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        mUserId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
        // getArguments() must be set before initData runs.
        listType = getArguments().getString("type");
        // The first request uses pageNo 1 with isLoaMore false and isFirstLoad true, so it
        // replaces the rows and shows the loading UI.
        presenter.getFansList(pageNo, listType);
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void showFansList(List<UserBean> list) {
        // For example, the first load of page 1 replaces the rows and pageNo goes from 1 to 2. A
        // load-more of page 2 appends and makes it 3. A refresh of page 1 resets it to 1 and then
        // 2.
        if (isLoaMore) {
            fansAdapter.addData(list);
        } else {
            fansAdapter.setNewData(list);
        }

        if (isLoaMore == false) {
            pageNo = 1;
        }
        pageNo += 1;

    }

    @Override
    public void noFans() {
        // A refresh or the first load clears the rows, shows the empty view and starts the pages
        // again. An empty load-more page leaves the rows already shown.
        if (isLoaMore == false) {
            fansAdapter.setNewData(null);
            fansAdapter.setEmptyView(emptyView);
            pageNo = 1;
        }

    }

    @Override
    public void addWatchSuccess() {
        // Flips the row's local flag to match the value that was sent, redraws only that row, and
        // posts the member id with the new flag to EventBus subscribers.
        UserBean bean = fansAdapter.getData().get(currentPosition);
        int isFavorite = bean.getIsFavorite();
        if (isFavorite == 0) {
            bean.setIsFavorite(1);
        } else {
            bean.setIsFavorite(0);
        }
        fansAdapter.notifyItemChanged(currentPosition);
        AddFavoriteBean favoriteBean = new AddFavoriteBean();
        favoriteBean.userId = bean.getMemberId();
        favoriteBean.isFavorite = bean.getIsFavorite();
        EventBus.getDefault().post(favoriteBean);
    }

    @Override
    public void addWatchFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCall) {
        // targetId is the member from the last child tap.
        VideoCallActivity.startVideoCallActivity(mContext, videoCall, targetId);
    }

    @Override
    public void showLoading() {
        if (isFirstLoad) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Both refresh and load-more are finished because this callback does not know which one
        // started the request.
        super.hideLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showStatus(MemberInfo memberInfo) {
        // Any nonzero status goes to the ban screen along with that status, and zero opens the
        // profile using the returned member's id and photo.
        int status = memberInfo.getStatus();
        if (status != 0) {
            //封号
            LllegalBanActivity.startLllegal(mContext, status, "");
        } else {
            UserInfoActivity.startUserInfoActivity(mContext, memberInfo.getMemberId(), memberInfo.getPhoto());
        }
    }
}
