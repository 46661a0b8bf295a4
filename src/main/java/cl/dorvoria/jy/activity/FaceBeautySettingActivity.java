/*
 * Runs a live camera preview for the beauty settings screen by driving CameraX's internal classes
 * directly. After the camera permission is granted, startCamera initialises a CameraX instance,
 * bindPreview picks the front camera or else the back one and adds a Preview use case, and the
 * preview's surface request is met with a Surface built on the TextureView's SurfaceTexture. The
 * surface request and the TextureView can become ready in either order, so the request is parked
 * in pendingRequest until both exist. onResume and onPause attach and detach the use cases, and
 * onDestroy removes them and shuts CameraX down.
 */
package cl.dorvoria.jy.activity;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.core.content.ContextCompat;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.base.IView;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

/**
 * 美颜设置：自己创建 CameraX 预览（优先前置），随 onResume/onPause 接上、断开
 */
public class FaceBeautySettingActivity extends BaseMVPActivity<BasePresenter<IView>> {
    private TextureView previewView;
    private TextView tvTip;
    private CameraX cameraX;
    private CameraUseCaseAdapter cameraUseCaseAdapter;
    /**
     * A surface request that arrived before the TextureView had its SurfaceTexture; cleared once
     * served.
     */
    private SurfaceRequest pendingRequest;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_face_beauty_setting;
    }

    @Override
    protected BasePresenter<IView> createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.mine_header_back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mine_header_title_tv)).setText(R.string.mine_beauty_title);
        tvTip = findViewById(R.id.face_beauty_tip_tv);
        previewView = findViewById(R.id.face_beauty_preview_view);
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Serves a request that the camera made before the view was ready.
                if (pendingRequest != null) {
                    provideSurface(pendingRequest);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void initData() {
        new PermissionUtils(this).applyCameraPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                startCamera();
            }

            @Override
            public void fail(boolean isForeverDenied) {
                ToastUtils.showToast(getString(R.string.mine_beauty_no_permission));
                showTip(R.string.mine_beauty_no_permission);
            }
        });
    }

    private void showTip(int textRes) {
        // Hides the preview so the tip text takes its place.
        previewView.setVisibility(View.GONE);
        tvTip.setText(textRes);
        tvTip.setVisibility(View.VISIBLE);
    }

    private void startCamera() {
        cameraX = new CameraX(getApplicationContext(), MyApplication.getApplication());
        ListenableFuture<Void> initFuture = cameraX.getInitializeFuture();
        initFuture.addListener(() -> {
            // The listener runs on the main thread once initialisation ends, possibly after the
            // screen has closed; binding is skipped in that case.
            if (isDestroyed()) {
                return;
            }
            try {
                initFuture.get();
                bindPreview();
            } catch (ExecutionException | InterruptedException | CameraUseCaseAdapter.CameraException e) {
                // Clearing the adapter makes onResume, onPause and onDestroy skip it when binding
                // failed partway.
                cameraUseCaseAdapter = null;
                showTip(R.string.mine_beauty_no_camera);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindPreview() throws CameraUseCaseAdapter.CameraException {
        CameraInternal camera = null;
        for (CameraSelector selector : new CameraSelector[]{CameraSelector.DEFAULT_FRONT_CAMERA, CameraSelector.DEFAULT_BACK_CAMERA}) {
            try {
                // select throws IllegalArgumentException when no camera matches, so the loop falls
                // through to the back camera; the first match ends it.
                camera = selector.select(cameraX.getCameraRepository().getCameras());
                break;
            } catch (IllegalArgumentException e) {
            }
        }
        if (camera == null) {
            showTip(R.string.mine_beauty_no_camera);
            return;
        }
        cameraUseCaseAdapter = cameraX.getCameraUseCaseAdapterProvider().provide(camera.getCameraInfoInternal().getCameraId());
        // Rotation is read once from the display at bind time.
        Preview preview = new Preview.Builder().setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();
        preview.setSurfaceProvider(ContextCompat.getMainExecutor(this), request -> {
            // The request is always kept; it is served now if the TextureView is ready, otherwise
            // when onSurfaceTextureAvailable fires.
            pendingRequest = request;
            if (previewView.isAvailable()) {
                provideSurface(request);
            }
        });
        cameraUseCaseAdapter.addUseCases(Collections.singletonList(preview));
    }

    private void provideSurface(SurfaceRequest request) {
        pendingRequest = null;
        Size resolution = request.getResolution();
        // Sizes the buffer to the resolution the camera requested.
        previewView.getSurfaceTexture().setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = new Surface(previewView.getSurfaceTexture());
        // The Surface is released when CameraX reports it is done with it.
        request.provideSurface(surface, ContextCompat.getMainExecutor(this), result -> surface.release());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until binding succeeds, so a resume before initialisation finishes does nothing.
        if (cameraUseCaseAdapter != null) {
            cameraUseCaseAdapter.attachUseCases();
        }
    }

    @Override
    protected void onPause() {
        // Detaching before super.onPause stops the camera feeding the preview while the screen is
        // paused.
        if (cameraUseCaseAdapter != null) {
            cameraUseCaseAdapter.detachUseCases();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraUseCaseAdapter != null) {
            // Use cases are removed before CameraX is shut down below.
            cameraUseCaseAdapter.removeUseCases(new ArrayList<>(cameraUseCaseAdapter.getUseCases()));
        }
        if (cameraX != null) {
            cameraX.shutdown();
        }
        super.onDestroy();
    }
}
