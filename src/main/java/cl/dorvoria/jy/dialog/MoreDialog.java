/*
 * Shows a bottom sheet of profile actions. Every action button first dismisses the sheet and then,
 * if a listener is set, calls the matching listener method. The follow and blacklist labels, and
 * what those clicks report, come from two flags that callers set through the state setters. The
 * sheet starts with share hidden and both flags false.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cl.dorvoria.jy.R;

/**
 * 资料页的“更多”：分享、关注、拉黑、举报，点任一项后关闭
 */
public class MoreDialog extends Dialog {
    private final TextView shareTv;
    private final TextView attentionTv;
    private final TextView blacklistTv;

    private OnClickListener onClickListener;
    /**
     * Current follow state, passed as-is to addAttention so the listener decides between following
     * and unfollowing.
     */
    private boolean isAttention;
    /**
     * True routes the blacklist click to removeFromBlacklist, false to addToBlacklist.
     */
    private boolean isBlacklist;

    public interface OnClickListener {
        void share();

        void addToBlacklist();

        void removeFromBlacklist();

        void report();

        void addAttention(boolean isAttention);

        void delete();
    }

    public MoreDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        shareTv = findViewById(R.id.more_share_tv);
        attentionTv = findViewById(R.id.more_attention_tv);
        blacklistTv = findViewById(R.id.more_blacklist_tv);

        onClick(shareTv, () -> onClickListener.share());
        onClick(attentionTv, () -> onClickListener.addAttention(isAttention));
        onClick(blacklistTv, () -> {
            if (isBlacklist) {
                onClickListener.removeFromBlacklist();
            } else {
                onClickListener.addToBlacklist();
            }
        });
        onClick(findViewById(R.id.more_report_tv), () -> onClickListener.report());
        // Cancel only dismisses; no listener method is called.
        findViewById(R.id.more_cancel_tv).setOnClickListener(v -> dismiss());
        setShowShare(false);
        setFocus(false);
        setBlacklistStatus(false);
    }

    /**
     * Dismisses even with no listener, but runs the action only when one is set, which is why the
     * lambdas above call onClickListener without their own null check.
     */
    private void onClick(View view, Runnable action) {
        view.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                action.run();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowShare(boolean showShare) {
        shareTv.setVisibility(showShare ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as setAlreadyAttention.
     */
    public void setFocus(boolean focus) {
        setAlreadyAttention(focus);
    }

    public void setAlreadyAttention(boolean alreadyAttention) {
        isAttention = alreadyAttention;
        // Keeps the label in step with the flag, e.g. true shows the cancel-follow text.
        attentionTv.setText(alreadyAttention ? R.string.profile_more_cancel_attention : R.string.profile_more_attention);
    }

    public void setBlacklistStatus(boolean blacklist) {
        isBlacklist = blacklist;
        blacklistTv.setText(blacklist ? R.string.profile_more_remove_blacklist : R.string.profile_more_add_blacklist);
    }
}
