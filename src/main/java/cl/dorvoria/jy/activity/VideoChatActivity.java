package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.core.content.ContextCompat;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.LogUtil;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.Collections;
import java.util.List;

/**
 * 视频通话页：与对方在同一个房间里。显示对方的头像、昵称、每分钟价格和通话时长（每秒走一次），
 * 获得相机权限后全屏显示自己摄像头的预览（CameraX）。
 * 挂断按钮（或返回键）通过 IM 告诉对方，然后关闭；对方挂断（挂断信令）→ 提示并关闭。
 * 由速配成功（MatchActivity）、主叫页对方接听（VideoCallActivity）、来电页接听（VideoCallReceiveActivity）打开
 */
public class VideoChatActivity extends AppCompatActivity {
    private static final String TAG = "VideoChatActivity";

    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_ANCHOR_ID = "anchorId";
    private static final String EXTRA_NICKNAME = "nickname";
    private static final String EXTRA_PHOTO = "photo";
    private static final String EXTRA_SCREENSHOT_INTERVAL = "screenshotInterval";
    private static final String EXTRA_SCREENSHOT_MAX_TIME = "screenshotMaxTime";
    private static final String EXTRA_FREE_CALL = "freeCall";
    private static final String EXTRA_MATCH_CALL = "matchCall";
    private static final String EXTRA_PRICE = "price";

    private int roomId;

    private String anchorId;
    private int price;

    private TextView tvTime;
    private TextView tvPreviewTip;
    private TextureView previewView;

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

    private CameraX cameraX;
    private CameraUseCaseAdapter cameraAdapter;

    private final TIMMessageListener signalListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
            if (signal != null && signal.getRoomId() == roomId
                    && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
                ToastUtils.showToast(getString(R.string.call_hung_up_toast));
                finish();
            }
            return false;
        }
    };

    public static void startVideoChat(Context context, int roomId, String anchorId, String nickname, String photo,
                                      int screenshotInterval, int screenshotMaxTime, int freeCall, int matchCall, int price) {
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ANCHOR_ID, anchorId);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_PHOTO, photo);
        intent.putExtra(EXTRA_SCREENSHOT_INTERVAL, screenshotInterval);
        intent.putExtra(EXTRA_SCREENSHOT_MAX_TIME, screenshotMaxTime);
        intent.putExtra(EXTRA_FREE_CALL, freeCall);
        intent.putExtra(EXTRA_MATCH_CALL, matchCall);
        intent.putExtra(EXTRA_PRICE, price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat);
        Intent intent = getIntent();
        roomId = intent.getIntExtra(EXTRA_ROOM_ID, 0);
        anchorId = intent.getStringExtra(EXTRA_ANCHOR_ID);
        price = intent.getIntExtra(EXTRA_PRICE, 0);
        int freeCall = intent.getIntExtra(EXTRA_FREE_CALL, 0);

        tvTime = findViewById(R.id.chat_time_tv);
        tvPreviewTip = findViewById(R.id.chat_preview_tip_tv);
        previewView = findViewById(R.id.chat_preview_view);
        GlideUtils.loadAvatar(intent.getStringExtra(EXTRA_PHOTO), (ImageView) findViewById(R.id.chat_avatar_iv));
        ((TextView) findViewById(R.id.chat_nickname_tv)).setText(intent.getStringExtra(EXTRA_NICKNAME));

        String unit = getString("2".equals(UserPreferenceUtil.getString("user_type", ""))
                ? R.string.call_unit_diamond : R.string.call_unit_coin);
        ((TextView) findViewById(R.id.chat_price_tv)).setText(getString(R.string.call_price_format, price, unit));
        if (freeCall > 0) {
            TextView tvFree = findViewById(R.id.chat_free_tv);
            tvFree.setText(getString(R.string.call_free_format, freeCall));
            tvFree.setVisibility(View.VISIBLE);
        }
        tvTime.setText(VideoCallActivity.formatDuration(seconds));
        handler.postDelayed(tick, 1000);

        findViewById(R.id.chat_hang_up_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        TIMManager.getInstance().addMessageListener(signalListener);

        new PermissionUtils(this).applyCameraPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                openCamera();
            }

            @Override
            public void fail(boolean isForeverDenied) {
                ToastUtils.showToast(getString(R.string.call_camera_denied));
            }
        });
    }

    private void openCamera() {
        if (previewView.isAvailable()) {
            startPreview();
            return;
        }
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void startPreview() {
        if (cameraX != null || isFinishing()) {
            return;
        }
        try {
            cameraX = new CameraX(this, (CameraXConfig.Provider) getApplication());
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "CameraX init failed: " + e);
            return;
        }
        final ListenableFuture<Void> initFuture = cameraX.getInitializeFuture();
        initFuture.addListener(new Runnable() {
            @Override
            public void run() {
                bindPreview(initFuture);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindPreview(ListenableFuture<Void> initFuture) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            initFuture.get();
            CameraInternal camera = CameraSelector.DEFAULT_FRONT_CAMERA.select(cameraX.getCameraRepository().getCameras());
            cameraAdapter = cameraX.getCameraUseCaseAdapterProvider().provide(camera.getCameraInfoInternal().getCameraId());
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(ContextCompat.getMainExecutor(this), new Preview.SurfaceProvider() {
                @Override
                public void onSurfaceRequested(SurfaceRequest request) {
                    provideSurface(request);
                }
            });
            cameraAdapter.addUseCases(Collections.singletonList(preview));
            cameraAdapter.attachUseCases();
            tvPreviewTip.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.error(TAG, "camera preview unavailable: " + e);
        }
    }

    private void provideSurface(SurfaceRequest request) {
        SurfaceTexture texture = previewView.getSurfaceTexture();
        if (texture == null) {
            request.willNotProvideSurface();
            return;
        }
        Size size = request.getResolution();
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        final Surface surface = new Surface(texture);
        request.provideSurface(surface, ContextCompat.getMainExecutor(this), new androidx.core.util.Consumer<SurfaceRequest.Result>() {
            @Override
            public void accept(SurfaceRequest.Result result) {
                surface.release();
            }
        });
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        VideoCallActivity.sendCallSignal(anchorId, CustomMessage.TYPE_CALL_HANG_UP, "video", roomId,
                UserPreferenceUtil.getString("userId", ""), anchorId, price);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        TIMManager.getInstance().removeMessageListener(signalListener);
        if (cameraAdapter != null) {
            cameraAdapter.detachUseCases();
        }
        if (cameraX != null) {
            cameraX.shutdown();
        }
        super.onDestroy();
    }
}
