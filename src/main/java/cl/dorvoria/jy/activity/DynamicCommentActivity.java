package cl.dorvoria.jy.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import cl.dorvoria.jy.view.EmptyView;

import com.bean.DynamicCommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 评论页：列出 extra "commentId" 下面的评论（分页，getMomentsCommentsSub），发送的评论也挂在它下面
 * （releaseCommentSub）；可以点赞、删除自己的评论，点"回复"进入那条评论的回复（同一个页面）。
 * 从动态列表进入时 commentId 是动态的 id（动态下的评论），从评论进入时是评论的 id（评论的回复）。
 * 有评论发出、删除或点赞时返回 RESULT_OK，动态列表据此刷新评论数。
 */
public class DynamicCommentActivity extends BaseMVPActivity<DynamicCommentPresenter> implements DynamicCommentContract.View {
    private SmartRefreshLayout refreshLayout;
    private EditText etInput;
    private CommentAdapter adapter;

    private int commentId;
    private String subject;
    private boolean isReply;

    private int pageIndex = 1;
    private boolean isLoadMore;

    public static void startForResult(Activity activity, int momentsId, String content, int requestCode) {
        Intent intent = new Intent(activity, DynamicCommentActivity.class);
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
        findViewById(R.id.mine_header_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mine_header_title_tv)).setText(isReply ? R.string.mine_comment_reply_title : R.string.mine_comment_title);
        TextView tvSubject = findViewById(R.id.dynamic_comment_subject_tv);
        tvSubject.setText(subject);
        tvSubject.setVisibility(TextUtils.isEmpty(subject) ? View.GONE : View.VISIBLE);
        etInput = findViewById(R.id.dynamic_comment_input_edt);
        findViewById(R.id.dynamic_comment_send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.releaseCommentSub(commentId, etInput.getText().toString().trim());
            }
        });

        refreshLayout = findViewById(R.id.dynamic_comment_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.dynamic_comment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(UserPreferenceUtil.getString("userId", ""), !isReply);
        recyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText(getString(R.string.mine_comment_empty));
        adapter.setEmptyView(emptyView);
        adapter.addChildClickViewIds(R.id.dynamic_comment_like_tv, R.id.dynamic_comment_reply_tv, R.id.dynamic_comment_delete_tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicCommentBean item = DynamicCommentActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.dynamic_comment_like_tv:
                        presenter.momentsCommentLike(item.getId(), String.valueOf(item.getMemberId()));
                        break;
                    case R.id.dynamic_comment_reply_tv:
                        Intent intent = new Intent(DynamicCommentActivity.this, DynamicCommentActivity.class);
                        intent.putExtra("commentId", item.getId());
                        intent.putExtra("subject", item.getNickname() + "：" + item.getContent());
                        intent.putExtra("isReply", true);
                        startActivity(intent);
                        break;
                    case R.id.dynamic_comment_delete_tv:
                        confirmDelete(item.getId());
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                presenter.getMomentsCommentsSub(commentId, pageIndex);
            }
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

    private void confirmDelete(final int id) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.mine_comment_delete_confirm)
                .setNegativeButton(R.string.mine_cancel, null)
                .setPositiveButton(R.string.mine_comment_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.momentsCommentDelete(id);
                    }
                })
                .show();
    }

    @Override
    public void showSubComments(List<DynamicCommentBean> list) {
        if (isLoadMore) {
            if (list != null) {
                adapter.addData(list);
            }
        } else {
            adapter.setNewInstance(list);
            pageIndex = 1;
        }
        pageIndex++;
    }

    @Override
    public void commentLikeSuccess() {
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
            GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.dynamic_comment_avatar_iv));
            helper.setText(R.id.dynamic_comment_nickname_tv, item.getNickname());
            helper.setText(R.id.dynamic_comment_content_tv, item.getContent());
            helper.setText(R.id.dynamic_comment_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.dynamic_comment_like_tv, (item.getIsLike() == 1 ? "已赞 " : "点赞 ") + item.getLikeCount());
            helper.setTextColor(R.id.dynamic_comment_like_tv, item.getIsLike() == 1 ? 0xFFF9C26B : 0xFF8C8C8C);
            helper.setGone(R.id.dynamic_comment_reply_tv, !showReply);

            helper.setGone(R.id.dynamic_comment_delete_tv, !TextUtils.equals(myUserId, String.valueOf(item.getMemberId())));
        }
    }
}
