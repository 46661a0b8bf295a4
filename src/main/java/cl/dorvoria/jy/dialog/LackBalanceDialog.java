/*
 * Shows a non-cancelable insufficient-balance notice. Its charge button opens the coin page,
 * closes the dialog and then notifies an optional listener.
 */
package cl.dorvoria.jy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.MyCoinActivity;

/**
 * 余额不足：“去充值”打开充值页、关闭弹窗并回调 confirm
 */
public class LackBalanceDialog extends Dialog {
    private OnConfirmClickListener confirmClickListener;

    public interface OnConfirmClickListener {
        void confirm();
    }

    public LackBalanceDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lack_balance);
        setCancelable(false);
        // A transparent window background leaves only the layout's own drawn shape visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.lack_balance_charge_tv).setOnClickListener(v -> {
            // The coin page starts before dismiss, with null as its second argument; the listener
            // runs last.
            MyCoinActivity.startActivity(activity, null);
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
