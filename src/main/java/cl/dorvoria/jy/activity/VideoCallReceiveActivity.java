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
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.VideoCallReqeustBean;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * 视频来电页：显示主叫的头像、昵称。
 * 接听 → 通过 IM 告诉主叫，进入 VideoChatActivity；拒绝（或返回键）→ 告诉主叫，关闭；
 * 主叫取消（挂断信令）→ 提示并关闭。
 * 由 IM 收到来电时打开，也在后台来电、回到前台时由 MyApplication 用 application 的 Context 打开
 */
public class VideoCallReceiveActivity extends AppCompatActivity {
    private static final String EXTRA_CALL = "video_call_request";

    private VideoCallReqeustBean callBean;

    private final TIMMessageListener signalListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
            if (signal != null && signal.getRoomId() == callBean.getRoomId()
                    && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
                ToastUtils.showToast(getString(R.string.call_canceled_toast));
                finish();
            }
            return false;
        }
    };

    public static void startVideoReceiveActivity(Context context, VideoCallReqeustBean bean) {
        Intent intent = new Intent(context, VideoCallReceiveActivity.class);
        intent.putExtra(EXTRA_CALL, bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_receive);
        callBean = (VideoCallReqeustBean) getIntent().getSerializableExtra(EXTRA_CALL);

        GlideUtils.loadAvatar(callBean.getPhoto(), (ImageView) findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_nickname_tv)).setText(callBean.getNickname());
        findViewById(R.id.call_accept_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        findViewById(R.id.call_refuse_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse();
            }
        });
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
