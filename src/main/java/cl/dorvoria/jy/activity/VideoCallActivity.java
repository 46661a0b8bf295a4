package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import java.util.List;
import java.util.Locale;

/**
 * 视频通话主叫页：显示被叫的头像、昵称，等待对方接听。
 * 通话请求已由 sendVideoChatRequest 发出（服务端通过 IM 通知对方），这里只等对方的信令：
 * 接听 → 进入 VideoChatActivity；拒绝 → 提示并关闭。挂断按钮（或返回键）通过 IM 告诉对方已取消，然后关闭
 */
public class VideoCallActivity extends AppCompatActivity {
    private static final String TAG = "VideoCallActivity";

    private static final String EXTRA_CALL = "video_call";
    private static final String EXTRA_TARGET_ID = "target_id";

    private VideoCallBean callBean;

    private String targetId;

    private final TIMMessageListener signalListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
            if (signal == null || signal.getRoomId() != callBean.getRoomId()) {
                return false;
            }
            if (signal.getType() == CustomMessage.TYPE_CALL_ACCEPT) {
                VideoChatActivity.startVideoChat(VideoCallActivity.this, callBean.getRoomId(), targetId,
                        callBean.getNickname(), callBean.getPhoto(), 0, 0, 0, 0, callBean.getPrice());
                finish();
            } else if (signal.getType() == CustomMessage.TYPE_CALL_REFUSE) {
                ToastUtils.showToast(getString(R.string.call_refused_toast));
                finish();
            } else if (signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
                ToastUtils.showToast(getString(R.string.call_hung_up_toast));
                finish();
            }
            return false;
        }
    };

    public static void startVideoCallActivity(Context context, VideoCallBean bean, String targetId) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra(EXTRA_CALL, bean);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        callBean = (VideoCallBean) getIntent().getSerializableExtra(EXTRA_CALL);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);

        GlideUtils.loadAvatar(callBean.getPhoto(), (ImageView) findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        ((TextView) findViewById(R.id.call_state_tv)).setText(R.string.call_waiting);
        findViewById(R.id.call_hang_up_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        sendCallSignal(targetId, CustomMessage.TYPE_CALL_HANG_UP, "video", callBean.getRoomId(),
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
