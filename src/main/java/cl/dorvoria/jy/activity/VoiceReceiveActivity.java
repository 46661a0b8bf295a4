/*
 * Shows an incoming voice call and keeps the talk on the same page. Accept and refuse go through
 * the presenter, using the anchor or user request per VideoCallActivity.isAnchor(). A successful
 * accept hides accept and refuse, shows hang-up and starts a one-second counter. Hang-up and back
 * both send the same refuse request, and the page finishes on its success callback. An IM listener
 * closes the page when a hang-up signal for the same room arrives.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.contract.VoiceCallReceiveContract;
import cl.dorvoria.jy.presenter.VoiceCallReceivePresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.VideoCallAgreeBean;
import com.bean.VideoCallReqeustBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

/**
 * 语音来电页：接听后在本页通话；拒绝、挂断都由服务器通知主叫
 */
public class VoiceReceiveActivity extends BaseMVPActivity<VoiceCallReceivePresenter> implements VoiceCallReceiveContract.View {
    private static final String EXTRA_CALL = "voice_call_request";

    private VideoCallReqeustBean callBean;
    private TextView tvState;
    private TextView tvTime;
    private View acceptView;
    private View refuseView;
    private View hangUpView;
    private boolean isTalking;
    private int seconds;
    private final Handler handler = new Handler();

    /**
     * The toast depends on isTalking: after accepting it reports a hang-up, before accepting a
     * cancelled call. Returning false leaves the messages for other listeners.
     */
    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        if (signal != null && signal.getRoomId() == callBean.getRoomId()
                && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
            ToastUtils.showToast(getString(isTalking ? R.string.call_hung_up_toast : R.string.call_canceled_toast));
            finish();
        }
        return false;
    };

    public static void startVoiceReceiveActivity(Context context, VideoCallReqeustBean bean) {
        context.startActivity(new Intent(context, VoiceReceiveActivity.class).putExtra(EXTRA_CALL, bean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_voice_receive;
    }

    @Override
    protected VoiceCallReceivePresenter createPresenter() {
        return new VoiceCallReceivePresenter();
    }

    @Override
    protected void initView() {
        callBean = (VideoCallReqeustBean) getIntent().getSerializableExtra(EXTRA_CALL);
        tvState = findViewById(R.id.call_state_tv);
        tvTime = findViewById(R.id.call_time_tv);
        acceptView = findViewById(R.id.call_accept_tv);
        refuseView = findViewById(R.id.call_refuse_tv);
        hangUpView = findViewById(R.id.call_hang_up_tv);
        GlideUtils.loadAvatar(callBean.getPhoto(), findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        acceptView.setOnClickListener(v -> {
            if (VideoCallActivity.isAnchor()) {
                presenter.agreeVoiceCallByAnchor(callBean.getUserId(), VideoCallActivity.myId());
            } else {
                presenter.agreeVoiceCallByUser(callBean.getUserId());
            }
        });
        refuseView.setOnClickListener(v -> refuse());
        // Hanging up during the talk uses the same refuse request as declining before it.
        hangUpView.setOnClickListener(v -> refuse());
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    private void refuse() {
        if (VideoCallActivity.isAnchor()) {
            presenter.refuseVoiceCallByAnchor(callBean.getUserId(), VideoCallActivity.myId());
        } else {
            presenter.refuseVoiceCallByUser(callBean.getUserId());
        }
    }

    @Override
    public void agreeVoiceCallSuccess(VideoCallAgreeBean bean) {
        // Set before any view changes so the hang-up toast chosen by the signal listener matches
        // the talking state.
        isTalking = true;
        tvState.setText(R.string.call_in_progress);
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(VideoCallActivity.formatDuration(seconds));
        acceptView.setVisibility(View.GONE);
        refuseView.setVisibility(View.GONE);
        hangUpView.setVisibility(View.VISIBLE);
        // this::tick creates a new Runnable object on each post, so these posts cannot be removed
        // by reference.
        handler.postDelayed(this::tick, 1000);
    }

    /**
     * Counts one second and re-posts itself, so the counter runs until the handler is cleared.
     */
    private void tick() {
        seconds++;
        tvTime.setText(VideoCallActivity.formatDuration(seconds));
        handler.postDelayed(this::tick, 1000);
    }

    @Override
    public void refuseVoiceCallSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        refuse();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending post on this handler, which is how the method-reference ticks get
        // stopped.
        handler.removeCallbacksAndMessages(null);
        TIMManager.getInstance().removeMessageListener(signalListener);
        super.onDestroy();
    }
}
