/*
 * Two-column video grid with pull-to-refresh and load-more paging through VideoHomePresenter.
 * pageIndex is the next page to fetch, and isRefresh decides whether a reply replaces or extends
 * the list. Tapping a video reports a view to the server, then opens its URL in an external video
 * player. The star, follow, greet and call callbacks only show toasts or do nothing here.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.TiktokVideoAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.VideoHomeContract;
import cl.dorvoria.jy.presenter.VideoHomePresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.ForChatAmountBean;
import com.bean.TiktokVideoBean;
import com.bean.VideoCallBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 短视频：分页的视频列表，点击播放
 */
public class VideoActivity extends BaseMVPActivity<VideoHomePresenter> implements VideoHomeContract.View {
    private SmartRefreshLayout refreshLayout;
    private TiktokVideoAdapter adapter;
    private EmptyView emptyView;

    /**
     * Starts at 1, is reset to 1 on refresh, and goes up by one for each page that returns data.
     */
    private int pageIndex = 1;
    /**
     * true means the next reply replaces the list, false means it is appended. It starts true, so
     * the first load in initData replaces.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected VideoHomePresenter createPresenter() {
        return new VideoHomePresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.video_back_iv).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.video_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.video_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TiktokVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            TiktokVideoBean bean = adapter.getData().get(position);
            // The view is reported even when the video has no URL and nothing gets played.
            presenter.browseVideo(bean.getId());
            if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(bean.getVideoUrl()), "video/*");
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            pageIndex = 1;
            presenter.getVideoList(pageIndex);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            isRefresh = false;
            // Load-more asks for the current pageIndex, which was already advanced past the last
            // page received.
            presenter.getVideoList(pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getVideoList(pageIndex);
    }

    @Override
    public void showVideoList(List<TiktokVideoBean> videoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        boolean hasData = videoList != null && !videoList.isEmpty();
        if (isRefresh) {
            // A refresh that returns nothing clears the list, because null replaces the data.
            adapter.setNewInstance(hasData ? videoList : null);
        } else if (hasData) {
            adapter.addData(videoList);
        }
        if (hasData) {
            // Page 1 with data moves pageIndex to 2. An empty page keeps it and turns load-more
            // off, so paging stops there.
            pageIndex++;
        }
        refreshLayout.setEnableLoadMore(hasData);
        // The empty view is attached only after the first reply, so "暂无视频" cannot show while the
        // first page is still loading.
        if (emptyView == null) {
            emptyView = new EmptyView(this);
            emptyView.setEmptyText("暂无视频");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getVideoFail() {
        // A failure only stops the spinners. pageIndex is unchanged, so the next load-more asks
        // for the same page again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void starSuccess() {
        ToastUtils.showToast("点赞成功");
    }

    @Override
    public void starFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void addFavoriteSuccess() {
        ToastUtils.showToast("关注成功");
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
    }

    @Override
    public void showForChatAmount(ForChatAmountBean forChatAmountBean) {
    }

    @Override
    public void greetSuccess() {
        ToastUtils.showToast("打招呼成功");
    }
}
