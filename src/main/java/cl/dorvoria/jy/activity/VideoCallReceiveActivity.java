package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.VideoCallReqeustBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

/**
 * 视频来电页：接听或拒绝都告诉主叫；主叫挂断时关闭
 */
public class VideoCallReceiveActivity extends AppCompatActivity {
    private static final String EXTRA_CALL = "video_call_request";

    private VideoCallReqeustBean callBean;

    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        if (signal != null && signal.getRoomId() == callBean.getRoomId()
                && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
            ToastUtils.showToast(getString(R.string.call_canceled_toast));
            finish();
        }
        return false;
    };

    public static void startVideoReceiveActivity(Context context, VideoCallReqeustBean bean) {
        context.startActivity(new Intent(context, VideoCallReceiveActivity.class).putExtra(EXTRA_CALL, bean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_receive);
        callBean = (VideoCallReqeustBean) getIntent().getSerializableExtra(EXTRA_CALL);

        GlideUtils.loadAvatar(callBean.getPhoto(), findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        findViewById(R.id.call_accept_tv).setOnClickListener(v -> accept());
        findViewById(R.id.call_refuse_tv).setOnClickListener(v -> refuse());
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    private void accept() {
        sendSignal(CustomMessage.TYPE_CALL_ACCEPT);
        VideoChatActivity.startVideoChat(this, callBean.getRoomId(), callBean.getUserId(),
                callBean.getNickname(), callBean.getPhoto(), 0, 0, 0, 0, callBean.getPrice());
        finish();
    }

    private void refuse() {
        sendSignal(CustomMessage.TYPE_CALL_REFUSE);
        finish();
    }

    private void sendSignal(int type) {
        VideoCallActivity.sendCallSignal(callBean.getUserId(), type, "video", callBean.getRoomId(),
                callBean.getUserId(), callBean.getAnchorId(), callBean.getPrice());
    }

    @Override
    public void onBackPressed() {
        refuse();
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(signalListener);
        super.onDestroy();
    }
}
