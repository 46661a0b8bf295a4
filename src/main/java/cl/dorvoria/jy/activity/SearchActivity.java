/*
 * Shows recommended people first, then keyword search results with load-more paging. Each row
 * shows avatar, nickname, age/city and follow state. Tapping a row opens the profile. The follow
 * button toggles following, and the call button requests a video call after camera/mic permission.
 * Child clicks record currentPosition and targetId, and the later presenter callbacks read those
 * fields. The isLoadMore flag tells getSearchAnchorListSuccess whether to append or replace.
 */
package cl.dorvoria.jy.activity;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.SearchContract;
import cl.dorvoria.jy.presenter.SearchPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.AddFavoriteBean;
import com.bean.UserBean;
import com.bean.VideoCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：推荐的人，按昵称或 ID 分页搜索；每行可关注、视频通话、查看资料
 */
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchContract.View {
    private EditText edtSearch;
    private TextView tvListTitle;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<UserBean, BaseViewHolder> adapter;
    private EmptyView emptyView;
    private PermissionUtils permissionUtils;

    private String mUserId;
    private String userType;

    private String keyword;

    /**
     * The next page to request on load-more. It is reset and advanced only inside
     * getSearchAnchorListSuccess.
     */
    private int pageIndex = 1;
    private boolean isLoadMore;

    /**
     * The row and member id of the last follow or call tap. addWatchSuccess and
     * sendVideoCallSuccess act on these values, so a newer tap overwrites what an older pending
     * request will use.
     */
    private int currentPosition = -1;
    private String targetId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        mUserId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
        edtSearch = findViewById(R.id.search_edt);
        tvListTitle = findViewById(R.id.search_list_title_tv);
        refreshLayout = findViewById(R.id.search_refresh_layout);
        permissionUtils = new PermissionUtils(this);
        findViewById(R.id.search_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.search_tv).setOnClickListener(v -> search());
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        RecyclerView recyclerView = findViewById(R.id.search_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.rv_item_search_user) {
            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.search_avatar_iv));
                helper.setText(R.id.search_nickname_tv, item.getNickname());
                // A null city is shown as an empty string so the format string never prints
                // "null".
                helper.setText(R.id.search_info_tv, getString(R.string.setting_search_info, item.getAge(),
                        item.getCity() == null ? "" : item.getCity()));
                // isFavorite == 1 means already followed. Any other value shows the follow label.
                helper.setText(R.id.search_follow_tv, item.getIsFavorite() == 1
                        ? R.string.setting_search_followed : R.string.setting_search_follow);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            UserBean bean = adapter.getData().get(position);
            UserInfoActivity.startUserInfoActivity(this, bean.getMemberId(), bean.getPhoto());
        });
        adapter.addChildClickViewIds(R.id.search_follow_tv, R.id.search_call_tv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            currentPosition = position;
            UserBean bean = adapter.getData().get(position);
            targetId = String.valueOf(bean.getMemberId());
            if (view.getId() == R.id.search_follow_tv) {
                // Sends the opposite of the current state: 1 (followed) sends 0 to unfollow,
                // anything else sends 1. The row itself is flipped only in addWatchSuccess.
                presenter.addWatch(targetId, bean.getIsFavorite() == 1 ? 0 : 1);
            } else {
                sendCallRequest();
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = new EmptyView(this);
        emptyView.setEmptyText(getString(R.string.setting_search_empty));

        // Load-more stays off while the recommend list is shown. Only a search result that returns
        // data switches it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            isLoadMore = true;
            presenter.searchAnchor(keyword, pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getSearchRecommendAnchor();
    }

    private void search() {
        String text = edtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            keyword = text;
            isLoadMore = false;
            // Always asks for page 1. pageIndex is reset to 1 and then advanced when the result
            // arrives, so the first load-more asks for page 2.
            presenter.searchAnchor(keyword, 1);
        }
    }

    private void sendCallRequest() {
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // A user_type of "2" uses the anchor-side call request. Every other type sends the
                // user-side request with the caller's own id.
                if ("2".equals(userType)) {
                    presenter.sendCallRequestByAnchor(targetId);
                } else {
                    presenter.sendCallRequesetByUser(mUserId, targetId);
                }
            }

            @Override
            public void fail(boolean isForeverDenied) {
            }
        });
    }

    @Override
    public void getSearchAnchorListSuccess(List<UserBean> userList) {
        // A null result is treated as an empty page, so the list is cleared and the empty view
        // shows instead of failing.
        List<UserBean> list = userList == null ? new ArrayList<>() : userList;
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            // A fresh search that returns ten users sets pageIndex 1 then 2 and enables load-more.
            // Loading page 2 with ten more moves it to 3. An empty page leaves pageIndex as is and
            // disables load-more.
            pageIndex = 1;
            tvListTitle.setText(R.string.setting_search_result);
            adapter.setEmptyView(emptyView);
            adapter.setNewData(list);
        }
        if (!list.isEmpty()) {
            pageIndex++;
        }
        refreshLayout.setEnableLoadMore(!list.isEmpty());
    }

    @Override
    public void getRecommendAnchorSuccess(List<UserBean> userList) {
        // Once any search has set keyword, a late recommend response no longer overwrites the
        // search results.
        if (keyword == null) {
            adapter.setNewData(userList);
        }
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        VideoCallActivity.startVideoCallActivity(this, videoCallBean, targetId);
    }

    @Override
    public void addWatchSuccess() {
        // The list may have been replaced by a new search since the tap. An index outside the
        // current data is skipped rather than toggling the wrong row.
        if (currentPosition < 0 || currentPosition >= adapter.getData().size()) {
            return;
        }
        UserBean bean = adapter.getData().get(currentPosition);
        // Flips the local follow flag to match what was sent in addWatch. Posting an
        // AddFavoriteBean on the default EventBus lets other subscribed screens update the same
        // member.
        bean.setIsFavorite(bean.getIsFavorite() == 1 ? 0 : 1);
        adapter.notifyItemChanged(currentPosition);
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean();
        addFavoriteBean.userId = bean.getMemberId();
        addFavoriteBean.isFavorite = bean.getIsFavorite();
        EventBus.getDefault().post(addFavoriteBean);
    }

    @Override
    public void addWatchFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the load-more spinner, so a failed page load does not leave it spinning.
        refreshLayout.finishLoadMore();
    }
}
