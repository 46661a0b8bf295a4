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
 * 资料页的“更多”：分享（setShowShare 控制是否显示）、关注 / 取消关注、拉黑 / 取消拉黑、举报。
 * 关注与拉黑的文字按 setAlreadyAttention / setBlacklistStatus 给出的状态显示，点任一项后关闭。
 */
public class MoreDialog extends Dialog {
    private final TextView shareTv;
    private final TextView attentionTv;
    private final TextView blacklistTv;

    private OnClickListener onClickListener;
    private boolean isAttention;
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
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        shareTv = findViewById(R.id.more_share_tv);
        attentionTv = findViewById(R.id.more_attention_tv);
        blacklistTv = findViewById(R.id.more_blacklist_tv);

        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.share();
                }
            }
        });
        attentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.addAttention(isAttention);
                }
            }
        });
        blacklistTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    if (isBlacklist) {
                        onClickListener.removeFromBlacklist();
                    } else {
                        onClickListener.addToBlacklist();
                    }
                }
            }
        });
        findViewById(R.id.more_report_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.report();
                }
            }
        });
        findViewById(R.id.more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setShowShare(false);
        setFocus(false);
        setBlacklistStatus(false);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowShare(boolean showShare) {
        shareTv.setVisibility(showShare ? View.VISIBLE : View.GONE);
    }

    public void setFocus(boolean focus) {
        setAlreadyAttention(focus);
    }

    public void setAlreadyAttention(boolean alreadyAttention) {
        isAttention = alreadyAttention;
        attentionTv.setText(alreadyAttention ? R.string.profile_more_cancel_attention : R.string.profile_more_attention);
    }

    public void setBlacklistStatus(boolean blacklist) {
        isBlacklist = blacklist;
        blacklistTv.setText(blacklist ? R.string.profile_more_remove_blacklist : R.string.profile_more_add_blacklist);
    }
}
