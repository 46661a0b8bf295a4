/*
 * Shows the status of three verifications and manages the photos used for the beauty verification.
 * The real-person status comes from the locally stored "authenticate" integer and is reread on
 * every resume. Mobile status, beauty status and the photo list all come from one presenter call,
 * getBeautyAuthStatus, whose result arrives in showBeautyAuthStatus. A second presenter,
 * photoPresenter, uploads and deletes photos. Each of its successes calls getBeautyAuthStatus
 * again, so the grid is rebuilt from the server's list rather than edited locally. The image
 * picker's result comes back through onActivityResult.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.PicUploadAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.AuthCenterContract;
import cl.dorvoria.jy.contract.PhotoContract;
import cl.dorvoria.jy.dialog.PhotoShowDialog;
import cl.dorvoria.jy.dialog.RealPersonAuthenticationAuditDialog;
import cl.dorvoria.jy.presenter.AuthCenterPresenter;
import cl.dorvoria.jy.presenter.PhotoPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.AuthStatusBean;
import com.bean.PhotoBean;
import com.drkso.dynamic.Charles;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证中心：真人认证（本地 authenticate：0 未认证，1 已认证，2 审核中）、手机认证、颜值认证
 */
public class AuthCenterActivity extends BaseMVPActivity<AuthCenterPresenter> implements AuthCenterContract.View, PhotoContract.View {
    /**
     * Request code given to the image chooser and matched in onActivityResult.
     */
    private static final int CODE_PICK_PHOTO = 0x01;
    /**
     * Passed unchanged as the type argument of every upload from this screen.
     */
    private static final int PHOTO_TYPE = 2;

    private TextView tvRealStatus;
    private TextView tvMobileStatus;
    private TextView tvBeautyStatus;
    private PicUploadAdapter picUploadAdapter;
    /**
     * Shared with the adapter and replaced, not mutated, when server data arrives; the click
     * callbacks read this field each time, so they always see the latest list.
     */
    private List<AuthStatusBean.AuthPhotoBean> photos = new ArrayList<>();
    /**
     * Created with the activity rather than through createPresenter, so it is attached in initView
     * and detached in onDestroy by hand.
     */
    private final PhotoPresenter photoPresenter = new PhotoPresenter();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth_center;
    }

    @Override
    protected AuthCenterPresenter createPresenter() {
        return new AuthCenterPresenter();
    }

    @Override
    protected void initView() {
        tvRealStatus = findViewById(R.id.auth_center_real_status_tv);
        tvMobileStatus = findViewById(R.id.auth_center_mobile_status_tv);
        tvBeautyStatus = findViewById(R.id.auth_center_beauty_status_tv);
        // Attached before the adapter is wired, because the adapter callbacks below call this
        // presenter.
        photoPresenter.attachView(this);
        picUploadAdapter = new PicUploadAdapter(this, photos);
        picUploadAdapter.setClickListener(new PicUploadAdapter.OnClickListener() {
            @Override
            public void showImage(int position) {
                // Builds the URL list from the current photos so the dialog can page through all
                // of them, starting at the tapped position.
                List<String> urls = new ArrayList<>();
                for (AuthStatusBean.AuthPhotoBean photo : photos) {
                    urls.add(photo.getPhotoPath());
                }
                new PhotoShowDialog(AuthCenterActivity.this, urls, position).show();
            }

            @Override
            public void delete(int position) {
                // Deletes by server id; the grid only changes when deleteSuccess reloads the
                // status.
                photoPresenter.deletePhoto(photos.get(position).getId());
            }

            @Override
            public void add() {
                // The picked image comes back to onActivityResult under CODE_PICK_PHOTO.
                Charles.from(AuthCenterActivity.this).choose().forImageResult(CODE_PICK_PHOTO);
            }
        });
        ((GridView) findViewById(R.id.auth_center_photo_gv)).setAdapter(picUploadAdapter);

        findViewById(R.id.auth_center_real_layout).setOnClickListener(v -> {
            // Default 0 treats an unset value as not verified, so a tap opens the photo capture
            // screen.
            int authenticate = UserPreferenceUtil.getInt("authenticate", 0);
            if (authenticate == 1) {
                ToastUtils.showToast(getString(R.string.setting_auth_real_done_tips));
            } else if (authenticate == 2) {
                new RealPersonAuthenticationAuditDialog(this).show();
            } else {
                startActivity(new Intent(this, RealPictureAuthActivity.class));
            }
        });
        findViewById(R.id.auth_center_mobile_layout).setOnClickListener(
                v -> startActivity(new Intent(this, MobileAuthActivity.class)));
        findViewById(R.id.auth_center_beauty_layout).setOnClickListener(
                v -> startActivity(new Intent(this, BeautyAuthActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so that a status changed on another screen shows when the user
        // returns; for example, a stored 2 shows the auditing text.
        int authenticate = UserPreferenceUtil.getInt("authenticate", 0);
        tvRealStatus.setText(authenticate == 1 ? R.string.setting_auth_done
                : authenticate == 2 ? R.string.setting_auth_auditing : R.string.setting_auth_none);
        // Also refreshes the mobile status and the photos, picking up changes made in
        // MobileAuthActivity or BeautyAuthActivity.
        presenter.getBeautyAuthStatus();
    }

    @Override
    public void showBeautyAuthStatus(AuthStatusBean bean) {
        tvBeautyStatus.setText(beautyStatusText(bean.getStatus()));
        tvMobileStatus.setText(bean.isMobileAuth() ? R.string.setting_auth_done : R.string.setting_auth_go);
        // Replacing the field makes the click callbacks and the photos.size() in onActivityResult
        // work on the server list.
        photos = bean.getPhotoList();
        picUploadAdapter.setListAndNotify(photos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The content URI is sent as a string together with the current photo count; with
            // three photos shown, the count is 3.
            photoPresenter.uploadPhoto(data.getData().toString(), photos.size(), PHOTO_TYPE);
        }
    }

    @Override
    public void uploadSuccess(PhotoBean photoBean) {
        // Reloads instead of appending photoBean, so the grid matches the server.
        presenter.getBeautyAuthStatus();
    }

    @Override
    public void deleteSuccess() {
        presenter.getBeautyAuthStatus();
    }

    @Override
    public void showPhotoList(List<PhotoBean> photoList) {
    }

    @Override
    public void uploadFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView call in initView.
        photoPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Maps status 1, 2 and 3 to their own strings, and any other value, 0 or unknown, to the
     * status-0 string. BeautyAuthActivity uses this too.
     */
    static int beautyStatusText(int status) {
        return status == 1 ? R.string.setting_beauty_status_1 : status == 2 ? R.string.setting_beauty_status_2
                : status == 3 ? R.string.setting_beauty_status_3 : R.string.setting_beauty_status_0;
    }
}
