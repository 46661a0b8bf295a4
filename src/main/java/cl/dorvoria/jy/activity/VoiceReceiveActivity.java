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

import com.bean.VideoCallReqeustBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * 语音来电页：显示主叫的头像、昵称。
 * 接听 → 通过 IM 告诉主叫，就在本页通话（显示通话时长和挂断按钮）；拒绝（或返回键）→ 告诉主叫，关闭；
 * 主叫取消或挂断（挂断信令）→ 提示并关闭。
 * 由 IM 收到来电时打开，也在后台来电、回到前台时由 MyApplication 用 application 的 Context 打开
 */
public class VoiceReceiveActivity extends AppCompatActivity {
    private static final String EXTRA_CALL = "voice_call_request";

    private VideoCallReqeustBean callBean;

    private TextView tvState;
    private TextView tvTime;
    private View acceptView;
    private View refuseView;
    private View hangUpView;

    private boolean isTalking = false;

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
            if (signal != null && signal.getRoomId() == callBean.getRoomId()
                    && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
                ToastUtils.showToast(getString(isTalking ? R.string.call_hung_up_toast : R.string.call_canceled_toast));
                finish();
            }
            return false;
        }
    };

    public static void startVoiceReceiveActivity(Context context, VideoCallReqeustBean bean) {
        Intent intent = new Intent(context, VoiceReceiveActivity.class);
        intent.putExtra(EXTRA_CALL, bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_receive);
        callBean = (VideoCallReqeustBean) getIntent().getSerializableExtra(EXTRA_CALL);

        tvState = findViewById(R.id.call_state_tv);
        tvTime = findViewById(R.id.call_time_tv);
        acceptView = findViewById(R.id.call_accept_tv);
        refuseView = findViewById(R.id.call_refuse_tv);
        hangUpView = findViewById(R.id.call_hang_up_tv);
        GlideUtils.loadAvatar(callBean.getPhoto(), (ImageView) findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse();
            }
        });
        hangUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    private void accept() {
        sendSignal(CustomMessage.TYPE_CALL_ACCEPT);
        isTalking = true;
        tvState.setText(R.string.call_in_progress);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(VideoCallActivity.formatDuration(seconds));
        acceptView.setVisibility(View.GONE);
        refuseView.setVisibility(View.GONE);
        hangUpView.setVisibility(View.VISIBLE);
        handler.postDelayed(tick, 1000);
    }

    private void refuse() {
        sendSignal(CustomMessage.TYPE_CALL_REFUSE);
        finish();
    }

    private void hangUp() {
        sendSignal(CustomMessage.TYPE_CALL_HANG_UP);
        finish();
    }

    private void sendSignal(int type) {
        VideoCallActivity.sendCallSignal(callBean.getUserId(), type, "voice", callBean.getRoomId(),
                callBean.getUserId(), callBean.getAnchorId(), callBean.getPrice());
    }

    @Override
    public void onBackPressed() {
        if (isTalking) {
            hangUp();
        } else {
            refuse();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        TIMManager.getInstance().removeMessageListener(signalListener);
        super.onDestroy();
    }
}
