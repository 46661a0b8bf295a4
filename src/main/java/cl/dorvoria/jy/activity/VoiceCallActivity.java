/*
 * Caller-side voice call page built on VideoCallActivity: it swaps in a voice layout and presenter
 * and overrides the parent's hooks for IM confirmation, acceptance and hang-up. Once the call is
 * accepted, it shows an in-progress state and a seconds counter driven by a one-second handler
 * tick.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VoiceCallContract;
import cl.dorvoria.jy.presenter.VoiceCallPresenter;

import com.bean.VideoCallBean;

/**
 * 语音通话主叫页：对方接听后就在本页通话并计时
 */
public class VoiceCallActivity extends VideoCallActivity implements VoiceCallContract.View {
    private TextView tvTime;

    private int seconds;
    private final Handler handler = new Handler();
    /**
     * Re-posts itself each second until onDestroy removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(formatDuration(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    public static void startVoiceCallActivity(Context context, VideoCallBean bean, String targetId) {
        Intent intent = new Intent(context, VoiceCallActivity.class);
        intent.putExtra("voice_call", bean);
        intent.putExtra("target_id", targetId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new VoiceCallPresenter();
    }

    @Override
    void confirmIM() {
        ((VoiceCallPresenter) presenter).confirmVoiceIM(callBean.getRoomId());
    }

    /**
     * Removing pending ticks before posting keeps a second acceptance from running two counters at
     * once.
     */
    @Override
    void onAccepted() {
        ((TextView) findViewById(R.id.call_state_tv)).setText(R.string.call_in_progress);
        tvTime = findViewById(R.id.call_time_tv);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(formatDuration(seconds));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    void hangUp() {
        // The anchor variant needs only the own id; the user variant also passes the inherited
        // targetId.
        VoiceCallPresenter voiceCallPresenter = (VoiceCallPresenter) presenter;
        if (isAnchor()) {
            voiceCallPresenter.cancelVoiceCallByAnchor(myId(), this);
        } else {
            voiceCallPresenter.cancelVoiceCallByUser(myId(), targetId, this);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
