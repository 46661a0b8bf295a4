/*
 * Shows likes and comments in three tabs: a paged list of comment records inside a pull-to-refresh
 * layout, and two StarFragment pages for likes received and likes given. Tab 0 shows the refresh
 * layout; tabs 1 and 2 hide it and show a container where each fragment is created on first use
 * and later only shown or hidden. Paging state is shared between the refresh listeners and the
 * success callback: isLoadMore decides whether a page replaces or extends the list, and pageIndex
 * points to the next page to ask for.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.CommentRecordContract;
import cl.dorvoria.jy.fragment.StarFragment;
import cl.dorvoria.jy.presenter.CommenRecordPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;

import com.bean.CommentRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 赞和评论："评论"（分页）、"赞了我"、"我赞过"（后两个是 StarFragment）
 */
public class CommentActivity extends BaseMVPActivity<CommenRecordPresenter> implements CommentRecordContract.View, TabLayout.OnTabSelectedListener {
    private SmartRefreshLayout refreshLayout;
    private View fragmentContainer;
    private CommentAdapter adapter;

    /**
     * Indexed by tab position; only slots 1 and 2 are ever filled, each with its StarFragment once
     * created.
     */
    private final Fragment[] starFragments = new Fragment[3];

    /**
     * Next page to request. After page 1 loads, the callback sets it to 1 and then increments it
     * to 2, so the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    private boolean isLoadMore;
    /**
     * Lets showLoading show the base indicator only for the first request; later requests rely on
     * the refresh layout's own animation.
     */
    private boolean isFirstLoad = true;

    public static void startCommentActivity(Context context) {
        context.startActivity(new Intent(context, CommentActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    protected CommenRecordPresenter createPresenter() {
        return new CommenRecordPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.comment_back_iv).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.comment_refresh_layout);
        fragmentContainer = findViewById(R.id.comment_fragment_container);
        RecyclerView recyclerView = findViewById(R.id.comment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        setAdapterEmptyText(adapter, R.string.im_no_comment);
        refreshLayout.setOnRefreshListener(r -> {
            isLoadMore = false;
            // Pull-to-refresh always asks for page 1 and replaces the list.
            presenter.getCommentList(1);
        });
        refreshLayout.setOnLoadMoreListener(r -> {
            isLoadMore = true;
            presenter.getCommentList(pageIndex);
        });

        TabLayout tabLayout = findViewById(R.id.comment_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_comment));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_liked_me));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.im_tab_my_likes));
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getCommentList(pageIndex);
    }

    private void showTab(int position) {
        refreshLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        fragmentContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Walks tabs 1 and 2 only: the selected one is added if new or shown if it exists, and any
        // other existing fragment is hidden, so selecting tab 0 hides both.
        for (int i = 1; i < starFragments.length; i++) {
            if (i == position && starFragments[i] == null) {
                // Tab 2 gets true and tab 1 gets false.
                starFragments[i] = StarFragment.getInstance(i == 2);
                transaction.add(R.id.comment_fragment_container, starFragments[i]);
            } else if (i == position) {
                transaction.show(starFragments[i]);
            } else if (starFragments[i] != null) {
                transaction.hide(starFragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    public void getCommentRecordListSuccess(List<CommentRecordBean> list) {
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setNewInstance(list);
            // Resetting to 1 before the increment below leaves pageIndex at 2 after any refresh,
            // whatever page had been reached before.
            pageIndex = 1;
        }
        pageIndex++;
    }

    @Override
    public void showLoading() {
        if (isFirstLoad) {
            super.showLoading();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both finish calls run on every hide, so whichever gesture started the request stops its
        // indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    static class CommentAdapter extends BaseQuickAdapter<CommentRecordBean, BaseViewHolder> {
        CommentAdapter() {
            super(R.layout.rv_item_comment_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentRecordBean item) {
            GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.comment_avatar_iv));
            helper.setText(R.id.comment_nickname_tv, item.getNickname());
            helper.setText(R.id.comment_content_tv, item.getContent());
            helper.setText(R.id.comment_time_tv, TimeUtils.getTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
