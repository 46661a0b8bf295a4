/*
 * Lists the replies under one id, with paging, and lets the user post a reply, like a reply,
 * delete their own reply and open a reply's own thread. The same activity serves both levels:
 * started from startForResult it shows replies with reply buttons, and a reply tap starts it again
 * with isReply set, which changes the title and hides the reply buttons. Like, delete and post
 * each set RESULT_OK and reload page 1, so the opener learns that something changed. isLoadMore
 * and pageIndex are shared between the refresh and load-more listeners and showSubComments, which
 * either replaces or extends the list.
 */
package cl.dorvoria.jy.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.DynamicCommentContract;
import cl.dorvoria.jy.presenter.DynamicCommentPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.DynamicCommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 评论页："commentId" 下的评论，可发评论、点赞、删除、回复；有改动时返回 RESULT_OK
 */
public class DynamicCommentActivity extends BaseMVPActivity<DynamicCommentPresenter> implements DynamicCommentContract.View {
    private SmartRefreshLayout refreshLayout;
    private EditText etInput;
    private CommentAdapter adapter;

    /**
     * Id whose replies are listed and to which new replies are posted; 0 when the extra is
     * missing.
     */
    private int commentId;
    /**
     * Text shown above the list; its view is hidden when it is null or empty.
     */
    private String subject;
    /**
     * True only when opened from a reply button; startForResult never sets it.
     */
    private boolean isReply;

    private int pageIndex = 1;
    private boolean isLoadMore;

    public static void startForResult(Activity activity, int momentsId, String content, int requestCode) {
        Intent intent = new Intent(activity, DynamicCommentActivity.class);
        // The moments id is stored under the commentId key, the same key a reply tap uses for a
        // comment id.
        intent.putExtra("commentId", momentsId);
        intent.putExtra("subject", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dynamic_comment;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        commentId = getIntent().getIntExtra("commentId", 0);
        subject = getIntent().getStringExtra("subject");
        isReply = getIntent().getBooleanExtra("isReply", false);
    }

    @Override
    protected DynamicCommentPresenter createPresenter() {
        return new DynamicCommentPresenter();
    }

    @Override
    protected void initView() {
        // The title depends on isReply, which getBundleData has already read.
        initMineHeader(isReply ? R.string.mine_comment_reply_title : R.string.mine_comment_title);
        TextView tvSubject = findViewById(R.id.dynamic_comment_subject_tv);
        tvSubject.setText(subject);
        tvSubject.setVisibility(TextUtils.isEmpty(subject) ? View.GONE : View.VISIBLE);
        etInput = findViewById(R.id.dynamic_comment_input_edt);
        findViewById(R.id.dynamic_comment_send_tv).setOnClickListener(v ->
                presenter.releaseCommentSub(commentId, etInput.getText().toString().trim()));

        refreshLayout = findViewById(R.id.dynamic_comment_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.dynamic_comment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The reply button is shown only when isReply is false, so threads open at most one level
        // deeper from the first screen.
        adapter = new CommentAdapter(UserPreferenceUtil.getString("userId", ""), !isReply);
        recyclerView.setAdapter(adapter);
        setAdapterEmptyText(adapter, R.string.mine_comment_empty);
        adapter.addChildClickViewIds(R.id.dynamic_comment_like_tv, R.id.dynamic_comment_reply_tv, R.id.dynamic_comment_delete_tv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            DynamicCommentBean item = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.dynamic_comment_like_tv:
                    // The member id is passed as a string built from the item's numeric id.
                    presenter.momentsCommentLike(item.getId(), String.valueOf(item.getMemberId()));
                    break;
                case R.id.dynamic_comment_reply_tv:
                    Intent intent = new Intent(this, DynamicCommentActivity.class);
                    intent.putExtra("commentId", item.getId());
                    // The nested screen's subject is the nickname, a full-width colon, then the
                    // reply text.
                    intent.putExtra("subject", item.getNickname() + "：" + item.getContent());
                    intent.putExtra("isReply", true);
                    // Started without a request code, so changes made in the nested screen do not
                    // set this screen's result.
                    startActivity(intent);
                    break;
                case R.id.dynamic_comment_delete_tv:
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.mine_comment_delete_confirm)
                            .setNegativeButton(R.string.mine_cancel, null)
                            .setPositiveButton(R.string.mine_comment_delete, (dialog, which) -> presenter.momentsCommentDelete(item.getId()))
                            .show();
                    break;
            }
        });

        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> {
            isLoadMore = true;
            presenter.getMomentsCommentsSub(commentId, pageIndex);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    private void refresh() {
        isLoadMore = false;
        presenter.getMomentsCommentsSub(commentId, 1);
    }

    @Override
    public void showSubComments(List<DynamicCommentBean> list) {
        // A refresh replaces the list and resets paging; a null page on load-more adds nothing but
        // still advances pageIndex. E.g. a refresh leaves it at 2, and one load-more moves it to
        // 3.
        if (!isLoadMore) {
            adapter.setNewInstance(list);
            pageIndex = 1;
        } else if (list != null) {
            adapter.addData(list);
        }
        pageIndex++;
    }

    @Override
    public void commentLikeSuccess() {
        // Setting RESULT_OK here and in the two callbacks below tells the opener a reload is due;
        // refresh then fetches page 1.
        setResult(RESULT_OK);
        refresh();
    }

    @Override
    public void commentDeleteSuccess() {
        setResult(RESULT_OK);
        refresh();
    }

    @Override
    public void commentSubReleaseSuccess() {
        setResult(RESULT_OK);
        etInput.setText("");
        refresh();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    static class CommentAdapter extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {
        private final String myUserId;
        private final boolean showReply;

        CommentAdapter(String myUserId, boolean showReply) {
            super(R.layout.rv_item_dynamic_comment);
            this.myUserId = myUserId;
            this.showReply = showReply;
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicCommentBean item) {
            // Any isLike value other than 1 is drawn as not liked.
            boolean liked = item.getIsLike() == 1;
            GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.dynamic_comment_avatar_iv));
            helper.setText(R.id.dynamic_comment_nickname_tv, item.getNickname());
            helper.setText(R.id.dynamic_comment_content_tv, item.getContent());
            helper.setText(R.id.dynamic_comment_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.dynamic_comment_like_tv, (liked ? "已赞 " : "点赞 ") + item.getLikeCount());
            // Liked and unliked counts get different fixed text colors.
            helper.setTextColor(R.id.dynamic_comment_like_tv, liked ? 0xFFF9C26B : 0xFF8C8C8C);
            helper.setGone(R.id.dynamic_comment_reply_tv, !showReply);
            // Delete shows only when the stored user id string equals the author's member id
            // converted to a string.
            helper.setGone(R.id.dynamic_comment_delete_tv, !TextUtils.equals(myUserId, String.valueOf(item.getMemberId())));
        }
    }
}
