/*
 * Shows a two-button prompt worded by the caller that back and outside touches cannot close. Each
 * button dismisses the dialog and then reports the choice to an optional listener set after
 * construction.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.DisplayUtils;

/**
 * 二选一提示框（文字由调用方给出）：点按钮先关闭再回调 cancel / confirm；不可取消
 */
public class FinshPromptDialog extends Dialog {
    /**
     * Null until setConfirmClickListener is called; until then, clicks only dismiss.
     */
    private OnConfirmClickListener confirmClickListener;

    public interface OnConfirmClickListener {
        void confirm();

        void cancel();
    }

    public FinshPromptDialog(Context context, String msg, String cancelText, String okText) {
        super(context, R.style.LoginDialogStyle);
        setContentView(R.layout.dialog_finsh_prompt);
        getWindow().setLayout(DisplayUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);

        TextView tvMessage = findViewById(R.id.finsh_prompt_message_tv);
        TextView tvCancel = findViewById(R.id.finsh_prompt_cancel_tv);
        TextView tvOk = findViewById(R.id.finsh_prompt_ok_tv);
        tvMessage.setText(msg);
        tvCancel.setText(cancelText);
        tvOk.setText(okText);
        tvCancel.setOnClickListener(v -> {
            // Dismissing before the callback lets the listener open another dialog or leave the
            // screen without this one still showing.
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.cancel();
            }
        });
        tvOk.setOnClickListener(v -> {
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.confirm();
            }
        });
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }
}
