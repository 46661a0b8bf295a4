package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cl.dorvoria.jy.R;

/**
 * 选择支付方式：支付宝（pay(1)）或微信（pay(2)）。点支付方式后不关闭，由充值页在拿到订单后关闭；
 * 点“取消”关闭。
 */
public class PayDialog extends Dialog {
    public static final int PAY_ALI = 1;

    public static final int PAY_WECHAT = 2;

    private OnPayBtnClickListener onPayBtnClickListener;

    public interface OnPayBtnClickListener {
        void pay(int which);
    }

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        findViewById(R.id.pay_ali_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayBtnClickListener != null) {
                    onPayBtnClickListener.pay(PAY_ALI);
                }
            }
        });
        findViewById(R.id.pay_wechat_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayBtnClickListener != null) {
                    onPayBtnClickListener.pay(PAY_WECHAT);
                }
            }
        });
        findViewById(R.id.pay_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnPayBtnClickListener(OnPayBtnClickListener listener) {
        this.onPayBtnClickListener = listener;
    }
}
