/*
 * Runs an active video call. It shows the peer's profile, the price, an elapsed-time counter and
 * the balance, plus a front-camera preview drawn into a TextureView. A one-second handler tick
 * advances the counter. Every 30 seconds the tick asks the presenter to verify the peer is online
 * and to refresh the balance, and at the configured interval it uploads a Base64 JPEG screenshot.
 * Presenter callbacks fill the gift and recharge chip rows and start Alipay or WeChat H5 payments.
 * Leaving goes through hangUp, which asks the presenter to close the room, and the page finishes
 * on success, on an online-check failure path, or when an IM hang-up signal for this room arrives.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Base64;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.core.content.ContextCompat;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.contract.VideoChatContract;
import cl.dorvoria.jy.dialog.PayDialog;
import cl.dorvoria.jy.dialog.ShowChatUpGiftDialog;
import cl.dorvoria.jy.presenter.VideoChatPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.LogUtil;
import cl.dorvoria.jy.util.PayUtils;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.webview.WebViewActivity;

import com.bean.AccountInfoBean;
import com.bean.ChargeItemBean;
import com.bean.GiftBean;
import com.bean.GiftSendResultBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;
import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * 视频通话页：对方资料、价格、时长、余额和前置摄像头预览；送礼、余额不足时充值；
 * 每 30 秒检测对方在线，按间隔截图；挂断或检测失败时关闭房间，由服务器告诉对方
 */
public class VideoChatActivity extends BaseMVPActivity<VideoChatPresenter> implements VideoChatContract.View {
    /**
     * Seconds between online checks; with 30, checks run at 30, 60, 90 seconds of call time and so
     * on.
     */
    private static final int VERIFY_INTERVAL = 30;

    private int roomId;
    private String anchorId;
    private int price;
    private int screenshotInterval;
    private int screenshotMaxTime;
    /**
     * Count of screenshots already taken, capped by screenshotMaxTime.
     */
    private int screenshots;
    /**
     * Read once when the activity object is created and used throughout to choose the anchor or
     * user presenter calls and the price unit.
     */
    private boolean isAnchor = VideoCallActivity.isAnchor();
    private List<GiftBean> gifts;
    private String h5TradeNo;

    private TextView tvTime;
    private TextureView previewView;

    private int seconds;
    private final Handler handler = new Handler();
    /**
     * Re-posts itself every 1000 ms until onDestroy removes it, so seconds counts whole seconds
     * since initView scheduled the first run.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(VideoCallActivity.formatDuration(seconds));
            if (seconds % VERIFY_INTERVAL == 0) {
                if (isAnchor) {
                    // anchorId must hold a numeric string here, since it is parsed as an int for
                    // both verify calls.
                    presenter.anchorOnlineVerify(Integer.parseInt(anchorId));
                } else {
                    presenter.userOnlineVerify(Integer.parseInt(anchorId));
                }
                presenter.getAccountlInfo();
            }
            // An interval of 0 turns screenshots off and also avoids a modulo by zero. Example:
            // interval 45 and max 2 upload at 45 s and 90 s, then stop because screenshots reaches
            // 2.
            if (screenshotInterval > 0 && seconds % screenshotInterval == 0 && screenshots < screenshotMaxTime) {
                screenshots++;
                screenshot();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private CameraX cameraX;
    private CameraUseCaseAdapter cameraAdapter;

    /**
     * Same filter as on the receive page: only a hang-up signal for this roomId finishes the page,
     * and false lets other listeners see the messages.
     */
    private final TIMMessageListener signalListener = msgs -> {
        CustomMessage signal = CustomMessage.convert2VideoCallData(msgs);
        if (signal != null && signal.getRoomId() == roomId && signal.getType() == CustomMessage.TYPE_CALL_HANG_UP) {
            ToastUtils.showToast(getString(R.string.call_hung_up_toast));
            finish();
        }
        return false;
    };

    /**
     * freeCall is shown as a label when positive; matchCall is written to the intent but this
     * class does not read it back.
     */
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
    public int getLayoutResId() {
        return R.layout.activity_video_chat;
    }

    @Override
    protected VideoChatPresenter createPresenter() {
        return new VideoChatPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, which hides the free-call label and turns screenshots
        // off.
        roomId = intent.getIntExtra("roomId", 0);
        anchorId = intent.getStringExtra("anchorId");
        price = intent.getIntExtra("price", 0);
        screenshotInterval = intent.getIntExtra("screenshotInterval", 0);
        screenshotMaxTime = intent.getIntExtra("screenshotMaxTime", 0);
        int freeCall = intent.getIntExtra("freeCall", 0);

        tvTime = findViewById(R.id.chat_time_tv);
        previewView = findViewById(R.id.chat_preview_view);
        GlideUtils.loadAvatar(intent.getStringExtra("photo"), findViewById(R.id.chat_avatar_iv));
        ((TextView) findViewById(R.id.chat_nickname_tv)).setText(intent.getStringExtra("nickname"));

        // Anchors see the price in diamonds and users in coins.
        String unit = getString(isAnchor ? R.string.call_unit_diamond : R.string.call_unit_coin);
        ((TextView) findViewById(R.id.chat_price_tv)).setText(getString(R.string.call_price_format, price, unit));
        if (freeCall > 0) {
            TextView tvFree = findViewById(R.id.chat_free_tv);
            tvFree.setText(getString(R.string.call_free_format, freeCall));
            tvFree.setVisibility(View.VISIBLE);
        }
        tvTime.setText(VideoCallActivity.formatDuration(seconds));
        // The first tick runs one second after setup, so the counter starts from the 0 shown just
        // above.
        handler.postDelayed(tick, 1000);

        findViewById(R.id.chat_hang_up_tv).setOnClickListener(v -> hangUp());
        TIMManager.getInstance().addMessageListener(signalListener);

        // The camera opens only after permission is granted. If it is denied, the call continues
        // without a preview and screenshots fall back to drawing the window.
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

    /**
     * A TextureView surface may not exist yet when permission returns, so preview waits for
     * onSurfaceTextureAvailable in that case.
     */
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
                // Returning true lets the TextureView release its SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void startPreview() {
        // Guards against a second CameraX instance if preview is started twice, and against
        // starting after the page has begun finishing.
        if (cameraX != null || isFinishing()) {
            return;
        }
        try {
            // The application is cast to CameraXConfig.Provider. A failed cast or constructor
            // throws a RuntimeException, which is logged and leaves cameraX null so no preview is
            // bound.
            cameraX = new CameraX(this, (CameraXConfig.Provider) getApplication());
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "CameraX init failed: " + e);
            return;
        }
        ListenableFuture<Void> initFuture = cameraX.getInitializeFuture();
        // Binding waits for CameraX initialization and then runs on the main thread, because it
        // touches views and the surface provider uses the main executor.
        initFuture.addListener(() -> bindPreview(initFuture), ContextCompat.getMainExecutor(this));
    }

    private void bindPreview(ListenableFuture<Void> initFuture) {
        // Initialization can complete after the user has left, so binding is skipped for a
        // finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            // get() rethrows an initialization failure, and the catch below then logs it without
            // binding.
            initFuture.get();
            // Throws if no front camera is found, which is also logged by the catch below.
            CameraInternal camera = CameraSelector.DEFAULT_FRONT_CAMERA.select(cameraX.getCameraRepository().getCameras());
            cameraAdapter = cameraX.getCameraUseCaseAdapterProvider().provide(camera.getCameraInfoInternal().getCameraId());
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(ContextCompat.getMainExecutor(this), this::provideSurface);
            cameraAdapter.addUseCases(Collections.singletonList(preview));
            cameraAdapter.attachUseCases();
            // The placeholder tip is hidden only after the use cases are attached successfully.
            findViewById(R.id.chat_preview_tip_tv).setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.error(TAG, "camera preview unavailable: " + e);
        }
    }

    /**
     * Feeds CameraX a Surface built on the TextureView's texture, sized to the resolution CameraX
     * asks for.
     */
    private void provideSurface(SurfaceRequest request) {
        SurfaceTexture texture = previewView.getSurfaceTexture();
        if (texture == null) {
            // Without a texture, CameraX is told no surface is coming instead of being left
            // waiting.
            request.willNotProvideSurface();
            return;
        }
        Size size = request.getResolution();
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(texture);
        // The Surface is released once CameraX reports it is done with it.
        request.provideSurface(surface, ContextCompat.getMainExecutor(this), result -> surface.release());
    }

    @Override
    protected void initData() {
        presenter.getAccountlInfo();
        presenter.getGiftList();
    }

    /**
     * On return from the WeChat H5 page, a pending trade number triggers one payment-result query.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (h5TradeNo != null) {
            presenter.getWeChatH5PayResult(h5TradeNo);
        }
    }

    /**
     * Uses the camera frame from the TextureView; if that is not available, it draws the whole
     * window into an RGB_565 bitmap of the window's size. The image is sent as JPEG at quality 60,
     * Base64 without line breaks.
     */
    private void screenshot() {
        Bitmap bitmap = previewView.getBitmap();
        if (bitmap == null) {
            View root = getWindow().getDecorView();
            bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.RGB_565);
            root.draw(new Canvas(bitmap));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        presenter.screenshot(roomId, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * Inflates one chip into the given container without attaching it during inflation, then adds
     * it at the end of the container.
     */
    private void addChip(int layoutId, String text, View.OnClickListener listener) {
        ViewGroup layout = findViewById(layoutId);
        TextView chip = (TextView) getLayoutInflater().inflate(R.layout.rv_item_chat_phrase, layout, false);
        chip.setText(text);
        chip.setOnClickListener(listener);
        layout.addView(chip);
    }

    @Override
    public void showAccountInfo(AccountInfoBean bean) {
        ((TextView) findViewById(R.id.chat_balance_tv)).setText(getString(R.string.call_balance_format, bean.getMoney()));
        // Only a user whose balance is below one price unit is offered recharge options; anchors
        // never are.
        if (!isAnchor && bean.getMoney() < price) {
            presenter.getChargeList();
        }
    }

    @Override
    public void showChargeList(List<ChargeItemBean> list) {
        ((ViewGroup) findViewById(R.id.chat_charge_layout)).removeAllViews();
        for (ChargeItemBean item : list) {
            addChip(R.id.chat_charge_layout, getString(R.string.call_charge_format, item.getGoldCoin(), item.getPrice()), v -> {
                PayDialog payDialog = new PayDialog(this);
                payDialog.setOnPayBtnClickListener(which -> {
                    payDialog.dismiss();
                    // Choice 1 goes to Alipay; any other choice starts a WeChat H5 order for the
                    // same item id.
                    if (which == 1) {
                        presenter.getAliPayInfo(item.getId());
                    } else {
                        presenter.getWeChatH5PayProduct(Collections.singletonMap("alipayProductId", item.getId()));
                    }
                });
                payDialog.show();
            });
        }
    }

    @Override
    public void getAliPayInfoSuccess(String info) {
        new PayUtils(this).aliPay(info);
    }

    @Override
    public void showWeChatH5Data(WeChatH5Bean bean) {
        // The trade number is kept so onResume can query the result when the web page returns
        // here.
        h5TradeNo = bean.getOutTradeNo();
        WebViewActivity.starWebActivity(this, "", bean.getMwebUrl());
    }

    @Override
    public void showWeChatH5PayResult(WeChatH5PayResultBean bean) {
        // Cleared before the status is checked, so later resumes do not query the same order
        // again.
        h5TradeNo = null;
        // Status 1 refreshes the balance, which also hides nothing but updates the label and may
        // stop further recharge prompts; other statuses show a toast.
        if (bean.getStatus() == 1) {
            presenter.getAccountlInfo();
        } else {
            ToastUtils.showToast("支付未完成");
        }
    }

    @Override
    public void getOrderInfoFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showGiftList(List<GiftBean> list) {
        gifts = list;
        for (GiftBean gift : list) {
            // The sender id is read from preferences at click time, defaulting to an empty string;
            // each click sends quantity 1 of that gift.
            addChip(R.id.chat_gift_layout, getString(R.string.im_gift_price, gift.getName(), gift.getPrice()),
                    v -> presenter.sendGift(UserPreferenceUtil.getString("userId", ""), anchorId, gift.getId(), 1));
        }
    }

    @Override
    public void sendGiftSuccess(GiftSendResultBean resultBean) {
        // gifts holds the last list shown, which the result dialog receives together with the send
        // result.
        ShowChatUpGiftDialog.showSent(this, gifts, resultBean);
        presenter.getAccountlInfo();
    }

    /**
     * A failed online check ends the call the same way the hang-up button does.
     */
    @Override
    public void onlineVerifyFail() {
        hangUp();
    }

    /**
     * The page finishes only when the presenter reports the room closed, not when hangUp is
     * called.
     */
    @Override
    public void closeRoomSuccess() {
        finish();
    }

    @Override
    public void requestFaceInvisibleTipsSuccess() {
    }

    /**
     * Back does not finish directly; it asks to close the room, and closeRoomSuccess finishes.
     */
    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        if (isAnchor) {
            presenter.closeLiveRoomByAnchor(roomId);
        } else {
            presenter.closeLiveRoomByUser(roomId);
        }
    }

    /**
     * Stops the tick, the IM listener and the camera in that order. Each camera step is skipped if
     * the camera never got that far.
     */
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
