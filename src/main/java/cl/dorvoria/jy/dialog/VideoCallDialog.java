/*
 * Shows a bottom sheet offering a video or voice call, with per-minute prices and an optional
 * free-time line. Choosing either closes the sheet and reports true for video or false for voice
 * to an optional listener. setView fills the texts from a BeforeCallVideoBean.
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

import com.bean.BeforeCallVideoBean;

/**
 * 通话前选择视频（confirm(true)）或语音（confirm(false)），显示各自价格
 */
public class VideoCallDialog extends Dialog {
    private final TextView videoPriceTv;
    private final TextView voicePriceTv;
    private final TextView freeCallTv;

    private ClickListener clickListener;

    public interface ClickListener {
        void confirm(boolean isVideo);
    }

    public VideoCallDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_call);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        videoPriceTv = findViewById(R.id.call_video_price_tv);
        voicePriceTv = findViewById(R.id.call_voice_price_tv);
        freeCallTv = findViewById(R.id.call_free_tv);
        findViewById(R.id.call_video_layout).setOnClickListener(v -> confirm(true));
        findViewById(R.id.call_voice_layout).setOnClickListener(v -> confirm(false));
        findViewById(R.id.call_cancel_tv).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before the callback, even when no listener is set.
     */
    private void confirm(boolean isVideo) {
        dismiss();
        if (clickListener != null) {
            clickListener.confirm(isVideo);
        }
    }

    public void setView(BeforeCallVideoBean bean) {
        // Each price shows as the raw value followed by the per-minute coin unit, e.g. 20 becomes
        // "20金币/分钟".
        videoPriceTv.setText(bean.getVideoPrice() + "金币/分钟");
        voicePriceTv.setText(bean.getVoicePrice() + "金币/分钟");
        // Only a positive free-call value shows the line, e.g. 90 shows "剩余免费通话 90 秒"; 0 or less
        // hides it.
        if (bean.getFreeCall() > 0) {
            freeCallTv.setVisibility(View.VISIBLE);
            freeCallTv.setText("剩余免费通话 " + bean.getFreeCall() + " 秒");
        } else {
            // Hidden explicitly so a reused dialog does not keep an older free-call line.
            freeCallTv.setVisibility(View.GONE);
        }
    }

    public void setMyClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
