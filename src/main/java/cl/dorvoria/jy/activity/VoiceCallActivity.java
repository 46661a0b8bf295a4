package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.VideoCallBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * 语音通话主叫页：显示被叫的头像、昵称，等待对方接听。
 * 对方接听后就在本页通话，显示通话时长；拒绝 → 提示并关闭；对方挂断 → 提示并关闭。
 * 挂断按钮（或返回键）通过 IM 告诉对方，然后关闭
 */
public class VoiceCallActivity extends AppCompatActivity {
    private static final String EXTRA_CALL = "voice_call";
    private static final String EXTRA_TARGET_ID = "target_id";

    private VideoCallBean callBean;

    private String targetId;

    private TextView tvState;
    private TextView tvTime;

    private int seconds = 0;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(VideoCallActivity.formatDuration(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    private final TIMMessageListener signalListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
            if (signal == null || signal.getRoomId() != callBean.getRoomId()) {
                return false;
            }
            if (signal.getType() == CustomMessage.TYPE_CALL_ACCEPT) {
                startTalking();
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

    public static void startVoiceCallActivity(Context context, VideoCallBean bean, String targetId) {
        Intent intent = new Intent(context, VoiceCallActivity.class);
        intent.putExtra(EXTRA_CALL, bean);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        callBean = (VideoCallBean) getIntent().getSerializableExtra(EXTRA_CALL);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);

        tvState = findViewById(R.id.call_state_tv);
        tvTime = findViewById(R.id.call_time_tv);
        GlideUtils.loadAvatar(callBean.getPhoto(), (ImageView) findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        tvState.setText(R.string.call_waiting);
        findViewById(R.id.call_hang_up_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    private void startTalking() {
        tvState.setText(R.string.call_in_progress);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(VideoCallActivity.formatDuration(seconds));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        VideoCallActivity.sendCallSignal(targetId, CustomMessage.TYPE_CALL_HANG_UP, "voice", callBean.getRoomId(),
                callBean.getUserId(), callBean.getAnchorId(), callBean.getPrice());
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        TIMManager.getInstance().removeMessageListener(signalListener);
        super.onDestroy();
    }
}
