package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.LogUtil;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.VideoCallBean;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 视频通话主叫页（也是 VoiceCallActivity 的基类）：等对方的 IM 信令，接听进入 VideoChatActivity，
 * 拒绝/挂断则提示并关闭；挂断按钮通过 IM 告诉对方已取消
 */
public class VideoCallActivity extends AppCompatActivity {
    private static final String TAG = "VideoCallActivity";

    private VideoCallBean callBean;
    private String targetId;

    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        if (signal == null || signal.getRoomId() != callBean.getRoomId()) {
            return false;
        }
        int type = signal.getType();
        if (type == CustomMessage.TYPE_CALL_ACCEPT) {
            onAccepted();
        } else if (type == CustomMessage.TYPE_CALL_REFUSE || type == CustomMessage.TYPE_CALL_HANG_UP) {
            ToastUtils.showToast(getString(type == CustomMessage.TYPE_CALL_REFUSE ? R.string.call_refused_toast : R.string.call_hung_up_toast));
            finish();
        }
        return false;
    };

    public static void startVideoCallActivity(Context context, VideoCallBean bean, String targetId) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("video_call", bean);
        intent.putExtra("target_id", targetId);
        context.startActivity(intent);
    }

    String callType() {
        return "video";
    }

    void onAccepted() {
        VideoChatActivity.startVideoChat(this, callBean.getRoomId(), targetId,
                callBean.getNickname(), callBean.getPhoto(), 0, 0, 0, 0, callBean.getPrice());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean voice = "voice".equals(callType());
        setContentView(voice ? R.layout.activity_voice_call : R.layout.activity_video_call);
        callBean = (VideoCallBean) getIntent().getSerializableExtra(voice ? "voice_call" : "video_call");
        targetId = getIntent().getStringExtra("target_id");

        GlideUtils.loadAvatar(callBean.getPhoto(), findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        ((TextView) findViewById(R.id.call_state_tv)).setText(R.string.call_waiting);
        findViewById(R.id.call_hang_up_tv).setOnClickListener(v -> hangUp());
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        sendCallSignal(targetId, CustomMessage.TYPE_CALL_HANG_UP, callType(), callBean.getRoomId(),
                callBean.getUserId(), callBean.getAnchorId(), callBean.getPrice());
        finish();
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(signalListener);
        super.onDestroy();
    }

    static void sendCallSignal(String peer, int type, String callType, int roomId, String userId, String anchorId, int price) {
        JsonObject data = new JsonObject();
        data.addProperty("callType", callType);
        data.addProperty("roomId", roomId);
        data.addProperty("userId", userId);
        data.addProperty("anchorId", anchorId);
        data.addProperty("nickname", UserPreferenceUtil.getString("nickName", ""));
        data.addProperty("photo", UserPreferenceUtil.getString("userAvatar", ""));
        data.addProperty("price", price);
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.add("data", data);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(TAG, "send call signal " + type + " failed: " + code + ", " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    static String formatDuration(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
