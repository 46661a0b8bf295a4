/*
 * Shows a bottom sheet that reports a payment choice as a number to an optional listener: 1 for
 * the Alipay button and 2 for the WeChat button.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cl.dorvoria.jy.R;

/**
 * 选择支付方式：pay(1) 支付宝，pay(2) 微信
 */
public class PayDialog extends Dialog {
    private OnPayBtnClickListener onPayBtnClickListener;

    public interface OnPayBtnClickListener {
        void pay(int which);
    }

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        findViewById(R.id.pay_ali_tv).setOnClickListener(v -> pay(1));
        findViewById(R.id.pay_wechat_tv).setOnClickListener(v -> pay(2));
        // Cancel closes without reporting a choice.
        findViewById(R.id.pay_cancel_tv).setOnClickListener(v -> dismiss());
    }

    /**
     * Does not dismiss; after a choice the sheet stays open until the listener or the cancel
     * button closes it.
     */
    private void pay(int which) {
        if (onPayBtnClickListener != null) {
            onPayBtnClickListener.pay(which);
        }
    }

    public void setOnPayBtnClickListener(OnPayBtnClickListener listener) {
        this.onPayBtnClickListener = listener;
    }
}
