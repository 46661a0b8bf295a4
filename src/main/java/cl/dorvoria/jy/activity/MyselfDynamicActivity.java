package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.media.MediaPlayer;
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
import cl.dorvoria.jy.view.EmptyView;

import com.api.ApiService;
import com.bean.DynamicListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

/**
 * 某个用户的动态（extra "userId"），分页查询 momentsPageQuery；可点赞，点一条动态进入它的评论。
 * 看自己的动态时右上角可发布新动态。这个页面没有对应的 Presenter，请求直接交给一个空的 BasePresenter 发出。
 */
public class MyselfDynamicActivity extends BaseMVPActivity<BasePresenter<IView>> {
    private static final int CODE_RELEASE = 0x01;
    private static final int CODE_COMMENT = 0x02;

    private SmartRefreshLayout refreshLayout;
    private DynamicAdapter dynamicAdapter;
    private AudioUtil audioUtil;

    private String userId;
    private boolean isSelf;

    private int pageIndex = 1;
    private boolean isLoadMore;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myself_dynamic;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        userId = getIntent().getStringExtra("userId");
        isSelf = TextUtils.equals(userId, UserPreferenceUtil.getString("userId", ""));
    }

    @Override
    protected BasePresenter<IView> createPresenter() {
        return new BasePresenter<IView>() {
        };
    }

    @Override
    protected void initView() {
        findViewById(R.id.mine_header_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mine_header_title_tv)).setText(isSelf ? R.string.mine_dynamic_title_self : R.string.mine_dynamic_title_other);
        if (isSelf) {
            TextView tvRelease = findViewById(R.id.mine_header_right_tv);
            tvRelease.setText(R.string.mine_dynamic_release);
            tvRelease.setVisibility(View.VISIBLE);
            tvRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MyselfDynamicActivity.this, ReleaseDynamicActivity.class), CODE_RELEASE);
                }
            });
        }

        audioUtil = new AudioUtil();
        refreshLayout = findViewById(R.id.myself_dynamic_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.myself_dynamic_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicAdapter(R.layout.rv_item_dynamic_myself, false);
        recyclerView.setAdapter(dynamicAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText(getString(isSelf ? R.string.mine_dynamic_empty_self : R.string.mine_dynamic_empty_other));
        dynamicAdapter.setEmptyView(emptyView);

        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicListBean item = dynamicAdapter.getData().get(position);
                DynamicCommentActivity.startForResult(MyselfDynamicActivity.this, item.getId(), item.getDescription(), CODE_COMMENT);
            }
        });
        dynamicAdapter.setMyClickListener(new DynamicAdapter.MyClickListener() {
            @Override
            public void momentsLike(int momentsId) {
                like(momentsId);
            }

            @Override
            public void playVideo(DynamicListBean item) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.getVideoUrl()), "video/*");
                startActivity(intent);
            }

            @Override
            public void showUserInfo(DynamicListBean item) {
            }

            @Override
            public void bigPicture(RoundedImageView view, String[] allPhoto, int momentsId, int position) {
                new PhotoShowDialog(MyselfDynamicActivity.this, Arrays.asList(allPhoto), position).show();
            }

            @Override
            public void momentsPronounce(int momentsId, String voiceDuration) {
                DynamicListBean item = findMoment(momentsId);
                if (item == null) {
                    return;
                }
                audioUtil.play(item.getVoiceUrl(), new AudioUtil.PlayCallBack() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audioUtil.playEndOrFail();
                    }

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                    }
                });
            }

            @Override
            public void deleteDynamic(int position) {
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                momentsPageQuery(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                momentsPageQuery(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        isLoadMore = false;
        momentsPageQuery(1);
    }

    private DynamicListBean findMoment(int momentsId) {
        for (DynamicListBean bean : dynamicAdapter.getData()) {
            if (bean.getId() == momentsId) {
                return bean;
            }
        }
        return null;
    }

    private void momentsPageQuery(int page) {
        presenter.addSubscribe(presenter.create(ApiService.class).momentsPageQuery(page, userId),
                new BaseObserver<List<DynamicListBean>>(this, false) {
                    @Override
                    protected void onSuccess(List<DynamicListBean> list) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (isLoadMore) {
                            if (list != null) {
                                dynamicAdapter.addData(list);
                            }
                        } else {
                            dynamicAdapter.setNewInstance(list);
                            pageIndex = 1;
                        }
                        pageIndex++;
                    }

                    @Override
                    protected void onFail(String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    private void like(int momentsId) {
        final DynamicListBean item = findMoment(momentsId);
        if (item == null) {
            return;
        }
        final int likesType = item.getIsLike() == 1 ? 0 : 1;
        presenter.addSubscribe(presenter.create(ApiService.class).momentsLike(momentsId, likesType),
                new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        item.setIsLike(likesType);
                        item.setLikeCount(Math.max(0, item.getLikeCount() + (likesType == 1 ? 1 : -1)));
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

        if ((requestCode == CODE_RELEASE || requestCode == CODE_COMMENT) && resultCode == RESULT_OK) {
            isLoadMore = false;
            momentsPageQuery(1);
        }
    }

    @Override
    protected void onDestroy() {
        audioUtil.playEndOrFail();
        super.onDestroy();
    }
}
