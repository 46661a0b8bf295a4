/*
 * Pages through the moments of the user named by the "userId" extra, with ApiService calls made
 * through an anonymous BasePresenter. isLoadMore decides whether a result replaces or extends the
 * list, and pageIndex holds the next page to ask for. isSelf chooses the title, the empty text and
 * whether the release button appears. Likes are sent to the server and applied to the local item
 * only on success. An OK result from the release or comment screen triggers a full refresh.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.DynamicAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.base.IView;
import cl.dorvoria.jy.dialog.PhotoShowDialog;
import cl.dorvoria.jy.util.AudioUtil;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.api.ApiService;
import com.bean.DynamicListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 某个用户（extra "userId"）的动态：分页、点赞、进入评论；自己的可发布
 */
public class MyselfDynamicActivity extends BaseMVPActivity<BasePresenter<IView>> implements DynamicAdapter.MyClickListener {
    /**
     * Request codes that let onActivityResult tell the release and comment screens apart.
     */
    private static final int CODE_RELEASE = 0x01;
    private static final int CODE_COMMENT = 0x02;

    private SmartRefreshLayout refreshLayout;
    private DynamicAdapter dynamicAdapter;
    private final AudioUtil audioUtil = new AudioUtil();

    private String userId;
    private boolean isSelf;

    private int pageIndex = 1;
    /**
     * Set true by load-more and false by refresh, and read when the result arrives, so the request
     * started last decides how a result is applied.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myself_dynamic;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        userId = getIntent().getStringExtra("userId");
        // The stored id defaults to an empty string, so a missing extra (null) never counts as
        // self.
        isSelf = TextUtils.equals(userId, UserPreferenceUtil.getString("userId", ""));
    }

    @Override
    protected BasePresenter<IView> createPresenter() {
        // An empty anonymous subclass, used only for addSubscribe and create.
        return new BasePresenter<IView>() {
        };
    }

    @Override
    protected void initView() {
        initMineHeader(isSelf ? R.string.mine_dynamic_title_self : R.string.mine_dynamic_title_other);
        if (isSelf) {
            TextView tvRelease = findViewById(R.id.mine_header_right_tv);
            tvRelease.setText(R.string.mine_dynamic_release);
            tvRelease.setVisibility(View.VISIBLE);
            // Started for a result, so a successful release refreshes the list.
            tvRelease.setOnClickListener(v -> startActivityForResult(new Intent(this, ReleaseDynamicActivity.class), CODE_RELEASE));
        }

        refreshLayout = findViewById(R.id.myself_dynamic_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.myself_dynamic_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicAdapter(R.layout.rv_item_dynamic_myself, false);
        recyclerView.setAdapter(dynamicAdapter);
        setAdapterEmptyText(dynamicAdapter, isSelf ? R.string.mine_dynamic_empty_self : R.string.mine_dynamic_empty_other);

        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicListBean item = dynamicAdapter.getData().get(position);
            // Opened for a result, so an OK return from the comments refreshes the list.
            DynamicCommentActivity.startForResult(this, item.getId(), item.getDescription(), CODE_COMMENT);
        });
        dynamicAdapter.setMyClickListener(this);

        refreshLayout.setOnRefreshListener(r -> refresh());
        refreshLayout.setOnLoadMoreListener(r -> {
            isLoadMore = true;
            momentsPageQuery(pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    private void refresh() {
        isLoadMore = false;
        momentsPageQuery(1);
    }

    /**
     * Linear search by id over the loaded pages; returns null if the moment is not loaded.
     */
    private DynamicListBean findMoment(int momentsId) {
        for (DynamicListBean bean : dynamicAdapter.getData()) {
            if (bean.getId() == momentsId) {
                return bean;
            }
        }
        return null;
    }

    private void momentsPageQuery(int page) {
        presenter.addSubscribe(presenter.create(ApiService.class).momentsPageQuery(page, userId), new BaseObserver<List<DynamicListBean>>(this, false) {
            @Override
            protected void onSuccess(List<DynamicListBean> list) {
                finishLoading();
                // Load-more appends the page and skips a null list.
                if (isLoadMore) {
                    if (list != null) {
                        dynamicAdapter.addData(list);
                    }
                } else {
                    // A refresh replaces the list and sets pageIndex to 1; the increment below
                    // makes it 2.
                    dynamicAdapter.setNewInstance(list);
                    pageIndex = 1;
                }
                // Runs after every success, including empty pages: once pages 1 and 2 have loaded,
                // pageIndex is 3.
                pageIndex++;
            }

            @Override
            protected void onFail(String msg) {
                // A failure leaves the list and pageIndex unchanged.
                finishLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void playVideo(DynamicListBean item) {
        // Hands the URL to any app that handles a video MIME type.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.getVideoUrl()), "video/*"));
    }

    @Override
    public void showUserInfo(DynamicListBean item) {
    }

    @Override
    public void bigPicture(RoundedImageView view, String[] allPhoto, int momentsId, int position) {
        // Opens the photos at the tapped position; the view and moment id are not used.
        new PhotoShowDialog(this, Arrays.asList(allPhoto), position).show();
    }

    @Override
    public void momentsPronounce(int momentsId, String voiceDuration) {
        DynamicListBean item = findMoment(momentsId);
        if (item != null) {
            // Plays the matching item's voice URL with no callback, so no play state is shown.
            audioUtil.play(item.getVoiceUrl(), null);
        }
    }

    @Override
    public void deleteDynamic(int position) {
    }

    @Override
    public void momentsLike(int momentsId) {
        DynamicListBean item = findMoment(momentsId);
        if (item == null) {
            return;
        }
        // Toggles the like: a current value of 1 sends 0, and any other value sends 1.
        int likesType = item.getIsLike() == 1 ? 0 : 1;
        presenter.addSubscribe(presenter.create(ApiService.class).momentsLike(momentsId, likesType), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                item.setIsLike(likesType);
                // Adds or removes one like and floors the count at 0: 5 becomes 4 on an unlike,
                // and 0 stays 0.
                item.setLikeCount(Math.max(0, item.getLikeCount() + (likesType == 1 ? 1 : -1)));
                // Looks up the item's current position and rewrites that row in place.
                dynamicAdapter.setData(dynamicAdapter.getItemPosition(item), item);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored.
        if ((requestCode == CODE_RELEASE || requestCode == CODE_COMMENT) && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any voice still playing when the screen is destroyed.
        audioUtil.playEndOrFail();
        super.onDestroy();
    }
}
