/*
 * Shows a prompt that the named feature needs real-person verification. Cancel just closes it,
 * while the confirm button closes it and then notifies an optional listener.
 */
package cl.dorvoria.jy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.DisplayUtils;

/**
 * 使用 featureName 前需真人认证的提示；"去认证"关闭并回调 confirm
 */
public class RealCertificationDialog extends Dialog {
    private OnConfirmClickListener confirmClickListener;

    public interface OnConfirmClickListener {
        void confirm();
    }

    public RealCertificationDialog(Activity activity, String featureName) {
        super(activity, R.style.LoginDialogStyle);
        setContentView(R.layout.dialog_real_certification);
        // Four fifths of the screen width in integer math, e.g. 720 gives 576.
        getWindow().setLayout(DisplayUtils.getScreenWidth(activity) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.real_certification_content_tv))
                .setText(activity.getString(R.string.real_certification_dialog_content, featureName));
        // Cancel closes without any callback.
        findViewById(R.id.real_certification_cancel_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.real_certification_ok_tv).setOnClickListener(v -> {
            // Dismissed before the callback so the listener can move to another screen without
            // this dialog still showing.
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
