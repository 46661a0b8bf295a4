/*
 * Builds a message dialog four fifths of the screen wide. Its OK button and optional cancel button
 * both close it by default, and callers may relabel OK or replace its click behaviour after
 * construction.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.DisplayUtils;

/**
 * 提示框：提示文字、确定按钮（默认点击关闭），showCancel 时另有取消按钮
 */
public class ConfirmDialog extends Dialog {
    private final TextView tvOk;

    public ConfirmDialog(Context context, String message, boolean showCancel) {
        super(context, R.style.LoginDialogStyle);
        setContentView(R.layout.dialog_confirm);
        // The width is the screen width times 4, then divided by 5 in integer math, e.g. 1080
        // gives 864. The height wraps the content.
        getWindow().setLayout(DisplayUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvCancel = findViewById(R.id.confirm_dialog_cancel_tv);
        tvOk = findViewById(R.id.confirm_dialog_ok_tv);
        ((TextView) findViewById(R.id.confirm_dialog_message_tv)).setText(message);
        // Without cancel, the divider is hidden too, so OK stands alone.
        if (!showCancel) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.confirm_dialog_divider).setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> dismiss());
    }

    public void setOkText(String text) {
        tvOk.setText(text);
    }

    /**
     * Replaces the default dismiss listener, so after OK the dialog stays open unless the given
     * listener dismisses it.
     */
    public void setOnOkClickListener(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }
}
