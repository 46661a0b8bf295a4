/*
 * Shows a gift icon and a "sender 送出 gift xcount" line, and a main-thread handler closes the
 * dialog three seconds after each show. showSent builds one such dialog for each gift in the list
 * whose id matches the sent gift id, using the stored own nickname as the sender.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.GiftBean;
import com.bean.GiftSendEvent;
import com.bean.GiftSendResultBean;

import java.util.List;

/**
 * 收到礼物的展示，3 秒后自动关闭
 */
public class ShowChatUpGiftDialog extends Dialog {
    private ImageView giftIv;
    private TextView giftTv;
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShowChatUpGiftDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_chat_up_gift);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        giftIv = findViewById(R.id.gift_iv);
        giftTv = findViewById(R.id.gift_tv);
    }

    public void setImageView(GiftSendEvent giftSendEvent) {
        GlideUtils.loadImg(giftSendEvent.getGiftIcon(), giftIv);
        // Builds text by concatenation, e.g. "nickname 送出 giftName x3".
        giftTv.setText(giftSendEvent.getFromNickname() + " 送出 " + giftSendEvent.getGiftName() + " x" + giftSendEvent.getGiftCount());
    }

    /** Shows the gift of the list that a send answered, as sent by me. */
    public static void showSent(Context context, List<GiftBean> gifts, GiftSendResultBean result) {
        for (GiftBean gift : gifts) {
            // Every match shows its own dialog; an empty list or no match shows nothing.
            if (gift.getId() == result.getGiftId()) {
                ShowChatUpGiftDialog giftDialog = new ShowChatUpGiftDialog(context);
                // The sender nickname comes from the "nickName" preference, or is empty when
                // unset.
                giftDialog.setImageView(new GiftSendEvent(gift.getName(), gift.getIcon(), result.getGiftCount(),
                        UserPreferenceUtil.getString("nickName", "")));
                giftDialog.show();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Each show queues its own dismiss 3000 ms later, so a repeated show adds another pending
        // dismiss.
        handler.postDelayed(this::dismiss, 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears every pending callback so no dismiss runs after the window is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
