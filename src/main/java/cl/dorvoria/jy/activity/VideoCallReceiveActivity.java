/*
 * Shows an incoming video call from the request bean in the launch intent and lets the callee
 * accept or refuse through the presenter, picking the anchor or user variant of each request from
 * VideoCallActivity.isAnchor(). An accepted call opens VideoChatActivity with the agree response's
 * room data and closes this page. A refused call closes when the refuse callback arrives. While
 * the page is open, an IM message listener watches for a hang-up signal for the same room and
 * closes the page early.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.contract.VideoCallReceiveContract;
import cl.dorvoria.jy.presenter.VideoCallReceivePresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.VideoCallAgreeBean;
import com.bean.VideoCallReqeustBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

/**
 * 视频来电页：接听或拒绝由服务器告诉主叫；主叫挂断时关闭
 */
public class VideoCallReceiveActivity extends BaseMVPActivity<VideoCallReceivePresenter> implements VideoCallReceiveContract.View {
    private static final String EXTRA_CALL = "video_call_request";

    private VideoCallReqeustBean callBean;

    /**
     * Only a hang-up signal whose room id matches this call closes the page; other rooms and other
     * signal types are ignored. It returns false so the messages still reach the other registered
     * listeners.
     */
    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        if (signal != null && signal.getRoomId() == callBean.getRoomId()
                && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
            ToastUtils.showToast(getString(R.string.call_canceled_toast));
            finish();
        }
        return false;
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the given context is not an activity, for example an
     * application or service context.
     */
    public static void startVideoReceiveActivity(Context context, VideoCallReqeustBean bean) {
        context.startActivity(new Intent(context, VideoCallReceiveActivity.class).putExtra(EXTRA_CALL, bean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_call_receive;
    }

    @Override
    protected VideoCallReceivePresenter createPresenter() {
        return new VideoCallReceivePresenter();
    }

    @Override
    protected void initView() {
        // callBean must be set here before any click or signal handler reads it.
        callBean = (VideoCallReqeustBean) getIntent().getSerializableExtra(EXTRA_CALL);
        GlideUtils.loadAvatar(callBean.getPhoto(), findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        findViewById(R.id.call_accept_tv).setOnClickListener(v -> {
            if (VideoCallActivity.isAnchor()) {
                presenter.agreeVideoCallByAnchor(callBean.getUserId(), VideoCallActivity.myId());
            } else {
                presenter.agreeVideoCallByUser(callBean.getUserId());
            }
        });
        findViewById(R.id.call_refuse_tv).setOnClickListener(v -> refuse());
        TIMManager.getInstance().addMessageListener(signalListener);
    }

    private void refuse() {
        if (VideoCallActivity.isAnchor()) {
            presenter.refuseVideoCallByAnchor(callBean.getUserId(), VideoCallActivity.myId());
        } else {
            presenter.refuseVideoCallByUser(callBean.getUserId());
        }
    }

    @Override
    public void agreeVideoCallSuccess(VideoCallAgreeBean bean) {
        // Free-call and match-call counts are passed as 0. Room, price and screenshot settings
        // come from the agree response, and the peer's id, name and photo come from the original
        // request.
        VideoChatActivity.startVideoChat(this, bean.getRoomId(), callBean.getUserId(), callBean.getNickname(), callBean.getPhoto(),
                bean.getScreenshotInterval(), bean.getScreenshotMaxTime(), 0, 0, bean.getPrice());
        finish();
    }

    @Override
    public void refuseVideoCallSuccess() {
        finish();
    }

    /**
     * Back counts as a refusal, so the page closes only after the refuse request succeeds.
     */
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
