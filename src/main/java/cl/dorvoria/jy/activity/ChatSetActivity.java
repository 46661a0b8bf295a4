/*
 * Shows a chat partner's avatar and nickname and lets the user follow or unfollow them, add them
 * to or remove them from the blacklist, and report them. initView reads the target id and the
 * stored own user id, wires the buttons and draws default labels. initData then asks the presenter
 * for the profile, the blacklist status and the follow status. Each presenter callback first
 * updates the local isFavorite or isBlacklisted field and then redraws the matching label, so the
 * labels always follow these two fields. The report reasons are fetched on the first report tap
 * and reused afterwards.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ChatSetContract;
import cl.dorvoria.jy.dialog.ReportDialog;
import cl.dorvoria.jy.presenter.ChatSetPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.AddFavoriteBean;
import com.bean.BlacklistStatusBean;
import com.bean.TagBean;
import com.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 聊天设置：关注、拉黑、举报
 */
public class ChatSetActivity extends BaseMVPActivity<ChatSetPresenter> implements ChatSetContract.View {
    /**
     * Intent extra key shared by startChatSetActivity and initView.
     */
    private static final String EXTRA_TARGET_ID = "targetId";

    private String targetId;
    private String mUserId;
    /**
     * Follow state as 0 or 1; isFavorite() maps any value other than 1, including null, to 0.
     */
    private int isFavorite;
    private boolean isBlacklisted;
    /**
     * Null until the presenter first delivers report reasons, then kept for the life of the
     * screen.
     */
    private List<TagBean> reportItemList;
    private ReportDialog reportDialog;
    private ImageView avatarIv;
    private TextView nicknameTv;
    private TextView followTv;
    private TextView blacklistTv;

    public static void startChatSetActivity(Context context, String targetId) {
        context.startActivity(new Intent(context, ChatSetActivity.class).putExtra(EXTRA_TARGET_ID, targetId));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat_set;
    }

    @Override
    protected ChatSetPresenter createPresenter() {
        return new ChatSetPresenter();
    }

    @Override
    protected void initView() {
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        mUserId = UserPreferenceUtil.getString("userId", "");
        avatarIv = findViewById(R.id.chat_set_avatar_iv);
        nicknameTv = findViewById(R.id.chat_set_nickname_tv);
        followTv = findViewById(R.id.chat_set_follow_tv);
        blacklistTv = findViewById(R.id.chat_set_blacklist_tv);
        findViewById(R.id.chat_set_back_iv).setOnClickListener(v -> finish());
        // Sends the opposite of the current state, e.g. 1 when isFavorite is 0; the local field
        // only flips later, in addAttentionSuccess.
        followTv.setOnClickListener(v -> presenter.addAttention(targetId, isFavorite == 1 ? 0 : 1));
        blacklistTv.setOnClickListener(v -> {
            if (isBlacklisted) {
                presenter.removeFromBlacklist(targetId);
            } else {
                presenter.addToBlacklist(mUserId, targetId);
            }
        });
        findViewById(R.id.chat_set_report_tv).setOnClickListener(v -> {
            // The first tap loads the reasons, and the dialog then opens from showReportDialog in
            // the callback; later taps open it directly.
            if (reportItemList == null) {
                presenter.getReportItemList();
            } else {
                showReportDialog();
            }
        });
        // Before any reply arrives both fields hold their defaults, so the labels start as follow
        // and add to blacklist.
        showFollow();
        showBlacklist();
    }

    @Override
    protected void initData() {
        presenter.getUserIfo(mUserId, targetId);
        presenter.hasAddBlacklist(mUserId, targetId);
        presenter.favoriteCheck(targetId);
    }

    private void showFollow() {
        followTv.setText(isFavorite == 1 ? R.string.im_unfollow : R.string.im_follow);
    }

    private void showBlacklist() {
        blacklistTv.setText(isBlacklisted ? R.string.im_blacklist_remove : R.string.im_blacklist_add);
    }

    private void showReportDialog() {
        // The dialog is built once with the cached list; choosing a reason opens the report screen
        // for the same target.
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this, reportItemList);
            reportDialog.setMyClickListener(content -> ReportActivity.startReportActivity(this, content, targetId));
        }
        reportDialog.show();
    }

    @Override
    public void hasAddBlacklist(BlacklistStatusBean bean) {
        // Any nonzero status counts as blacklisted.
        isBlacklisted = bean.getData() != 0;
        showBlacklist();
    }

    @Override
    public void addToBlacklistSuccess() {
        isBlacklisted = true;
        showBlacklist();
        ToastUtils.showToast(getString(R.string.im_blacklist_added));
    }

    @Override
    public void removeFromBlacklistSuccess() {
        isBlacklisted = false;
        showBlacklist();
        ToastUtils.showToast(getString(R.string.im_blacklist_removed));
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        GlideUtils.loadAvatar(bean.getPhoto(), avatarIv);
        nicknameTv.setText(bean.getNickname());
    }

    @Override
    public void addAttentionSuccess() {
        isFavorite = isFavorite == 1 ? 0 : 1;
        showFollow();
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean();
        // targetId must parse as a decimal int here, or parseInt throws NumberFormatException; the
        // posted event carries the new state so subscribers on the default bus can update.
        addFavoriteBean.userId = Integer.parseInt(targetId);
        addFavoriteBean.isFavorite = isFavorite;
        EventBus.getDefault().post(addFavoriteBean);
    }

    @Override
    public void showReportItemList(List<TagBean> list) {
        reportItemList = list;
        showReportDialog();
    }

    @Override
    public void isFavorite(Integer favorite) {
        isFavorite = (favorite != null && favorite == 1) ? 1 : 0;
        showFollow();
    }
}
