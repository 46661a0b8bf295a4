package cl.dorvoria.jy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.MyCoinActivity;

/**
 * 余额不足：只有“去充值”一个按钮，点后打开充值页、关闭弹窗并通知调用方（速配页据此退出）。
 */
public class LackBalanceDialog extends Dialog {
    private final Activity activity;
    private OnConfirmClickListener confirmClickListener;

    public interface OnConfirmClickListener {
        void confirm();
    }

    public LackBalanceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lack_balance);

        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.lack_balance_charge_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCoinActivity.startActivity(LackBalanceDialog.this.activity, null);
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.confirm();
                }
            }
        });
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }
}
