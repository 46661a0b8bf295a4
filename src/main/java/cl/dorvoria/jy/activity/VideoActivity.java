package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 短视频：分页的视频列表，点击播放
 */
public class VideoActivity extends BaseMVPActivity<VideoHomePresenter> implements VideoHomeContract.View {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TiktokVideoAdapter adapter;
    private EmptyView emptyView;

    private int pageIndex = 1;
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
        findViewById(R.id.video_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.video_refresh_layout);
        recyclerView = findViewById(R.id.video_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TiktokVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                TiktokVideoBean bean = adapter.getData().get(position);
                presenter.browseVideo(bean.getId());

                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(bean.getVideoUrl()), "video/*");
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getVideoList(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getVideoList(pageIndex);
            }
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
        if (videoList == null || videoList.isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                adapter.setNewInstance(null);
            }
        } else {
            if (isRefresh) {
                adapter.setNewInstance(videoList);
            } else {
                adapter.addData(videoList);
            }
            pageIndex++;
            refreshLayout.setEnableLoadMore(true);
        }
        if (emptyView == null) {
            emptyView = new EmptyView(this);
            emptyView.setEmptyText("暂无视频");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getVideoFail() {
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
