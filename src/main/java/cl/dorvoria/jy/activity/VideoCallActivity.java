/*
 * Caller-side waiting screen for an outgoing call. It shows the callee's avatar and name and
 * listens for Tencent IM messages carrying call signals. Only signals for this call's room id are
 * handled: accept confirms to the server and opens VideoChatActivity, while refuse or hang-up
 * shows a toast and closes. Hanging up, by button or Back, sends a cancel through
 * VideoCallPresenter. The listener is registered in initView and removed in onDestroy, and the
 * package-private members let the voice-call subclass reuse this flow.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.contract.VideoCallContract;
import cl.dorvoria.jy.presenter.VideoCallPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.VideoCallBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

import java.util.Locale;

/**
 * 视频通话主叫页（也是 VoiceCallActivity 的基类）：等对方的 IM 信令，接听进入 VideoChatActivity，
 * 拒绝/挂断则提示并关闭；挂断按钮取消呼叫，由服务器告诉对方
 */
public class VideoCallActivity extends BaseMVPActivity<BasePresenter> implements VideoCallContract.View {
    /**
     * Filled in getBundleData. initView dereferences it straight away, so the launching intent
     * must carry the call bean.
     */
    VideoCallBean callBean;
    String targetId;

    /**
     * Returning false in every branch leaves the messages for any other registered IM listeners.
     */
    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        // Messages that are not call signals, or that belong to another room, are ignored.
        if (signal == null || signal.getRoomId() != callBean.getRoomId()) {
            return false;
        }
        int type = signal.getType();
        if (type == CustomMessage.TYPE_CALL_ACCEPT) {
            // confirmIM runs before onAccepted, which starts the chat screen and finishes this
            // one.
            confirmIM();
            onAccepted();
        } else if (type == CustomMessage.TYPE_CALL_REFUSE || type == CustomMessage.TYPE_CALL_HANG_UP) {
            // Refuse and hang-up differ only in the toast text. Other signal types are ignored.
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new VideoCallPresenter();
    }

    @Override
    protected void getBundleData() {
        // A "voice_call" extra takes precedence, so the subclass can launch with that key.
        // Otherwise the bean is read from "video_call".
        callBean = (VideoCallBean) getIntent().getSerializableExtra(getIntent().hasExtra("voice_call") ? "voice_call" : "video_call");
        targetId = getIntent().getStringExtra("target_id");
    }

    @Override
    protected void initView() {
        GlideUtils.loadAvatar(callBean.getPhoto(), findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        ((TextView) findViewById(R.id.call_state_tv)).setText(R.string.call_waiting);
        findViewById(R.id.call_hang_up_tv).setOnClickListener(v -> hangUp());
        // Registered here and removed in onDestroy, so the listener is active only while this
        // screen exists.
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    void confirmIM() {
        ((VideoCallPresenter) presenter).confirmIM(callBean.getRoomId());
    }

    void onAccepted() {
        VideoChatActivity.startVideoChat(this, callBean.getRoomId(), targetId,
                callBean.getNickname(), callBean.getPhoto(), 0, 0, 0, 0, callBean.getPrice());
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the screen directly. It sends the same
        // cancel request as the hang-up button.
        hangUp();
    }

    void hangUp() {
        VideoCallPresenter videoCallPresenter = (VideoCallPresenter) presenter;
        // Anchors cancel with their own id only. Other users also send the target's id.
        if (isAnchor()) {
            videoCallPresenter.cancelVideoCallByAnchor(myId(), this);
        } else {
            videoCallPresenter.cancelVideoCallByUser(myId(), targetId, this);
        }
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(signalListener);
        super.onDestroy();
    }

    static boolean isAnchor() {
        // A user_type of "2" selects the anchor path, the same test SearchActivity uses.
        return "2".equals(UserPreferenceUtil.getString("user_type", ""));
    }

    static String myId() {
        return UserPreferenceUtil.getString("userId", "");
    }

    static String formatDuration(int seconds) {
        // Minutes are not capped at 59: 125 seconds gives "02:05" and 3700 gives "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
