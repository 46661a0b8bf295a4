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
import com.tencent.imsdk.TIMMessageListener;

import java.util.Collections;

/**
 * 视频通话页：对方资料、价格、时长和前置摄像头预览；挂断时通过 IM 告诉对方
 */
public class VideoChatActivity extends AppCompatActivity {
    private static final String TAG = "VideoChatActivity";

    private int roomId;
    private String anchorId;
    private int price;

    private TextView tvTime;
    private TextureView previewView;

    private int seconds;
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

    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        if (signal != null && signal.getRoomId() == roomId && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
            ToastUtils.showToast(getString(R.string.call_hung_up_toast));
            finish();
        }
        return false;
    };

    public static void startVideoChat(Context context, int roomId, String anchorId, String nickname, String photo,
                                      int screenshotInterval, int screenshotMaxTime, int freeCall, int matchCall, int price) {
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("photo", photo);
        intent.putExtra("screenshotInterval", screenshotInterval);
        intent.putExtra("screenshotMaxTime", screenshotMaxTime);
        intent.putExtra("freeCall", freeCall);
        intent.putExtra("matchCall", matchCall);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat);
        Intent intent = getIntent();
        roomId = intent.getIntExtra("roomId", 0);
        anchorId = intent.getStringExtra("anchorId");
        price = intent.getIntExtra("price", 0);
        int freeCall = intent.getIntExtra("freeCall", 0);

        tvTime = findViewById(R.id.chat_time_tv);
        previewView = findViewById(R.id.chat_preview_view);
        GlideUtils.loadAvatar(intent.getStringExtra("photo"), findViewById(R.id.chat_avatar_iv));
        ((TextView) findViewById(R.id.chat_nickname_tv)).setText(intent.getStringExtra("nickname"));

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

        findViewById(R.id.chat_hang_up_tv).setOnClickListener(v -> hangUp());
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
        ListenableFuture<Void> initFuture = cameraX.getInitializeFuture();
        initFuture.addListener(() -> bindPreview(initFuture), ContextCompat.getMainExecutor(this));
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
            preview.setSurfaceProvider(ContextCompat.getMainExecutor(this), this::provideSurface);
            cameraAdapter.addUseCases(Collections.singletonList(preview));
            cameraAdapter.attachUseCases();
            findViewById(R.id.chat_preview_tip_tv).setVisibility(View.GONE);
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
        Surface surface = new Surface(texture);
        request.provideSurface(surface, ContextCompat.getMainExecutor(this), result -> surface.release());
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
