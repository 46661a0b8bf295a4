package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.PicUploadAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.AuthCenterContract;
import cl.dorvoria.jy.dialog.RealPersonAuthenticationAuditDialog;
import cl.dorvoria.jy.presenter.AuthCenterPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.AuthStatusBean;

import java.util.ArrayList;

/**
 * 认证中心：真人认证（本地 authenticate：0 未认证，1 已认证，2 审核中）、手机认证、颜值认证
 */
public class AuthCenterActivity extends BaseMVPActivity<AuthCenterPresenter> implements AuthCenterContract.View {
    private TextView tvRealStatus;
    private TextView tvBeautyStatus;
    private View photoLayout;
    private PicUploadAdapter picUploadAdapter;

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
        tvBeautyStatus = findViewById(R.id.auth_center_beauty_status_tv);
        photoLayout = findViewById(R.id.auth_center_photo_layout);
        picUploadAdapter = new PicUploadAdapter(this, new ArrayList<AuthStatusBean.AuthPhotoBean>());
        picUploadAdapter.setEditable(false);
        ((GridView) findViewById(R.id.auth_center_photo_gv)).setAdapter(picUploadAdapter);

        findViewById(R.id.auth_center_real_layout).setOnClickListener(v -> {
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
        int authenticate = UserPreferenceUtil.getInt("authenticate", 0);
        tvRealStatus.setText(authenticate == 1 ? R.string.setting_auth_done
                : authenticate == 2 ? R.string.setting_auth_auditing : R.string.setting_auth_none);
        presenter.getBeautyAuthStatus();
    }

    @Override
    public void showBeautyAuthStatus(AuthStatusBean bean) {
        tvBeautyStatus.setText(beautyStatusText(bean.getStatus()));
        boolean hasPhotos = bean.getPhotoList() != null && !bean.getPhotoList().isEmpty();
        photoLayout.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        picUploadAdapter.setListAndNotify(hasPhotos ? bean.getPhotoList() : new ArrayList<AuthStatusBean.AuthPhotoBean>());
    }

    static int beautyStatusText(int status) {
        return status == 1 ? R.string.setting_beauty_status_1 : status == 2 ? R.string.setting_beauty_status_2
                : status == 3 ? R.string.setting_beauty_status_3 : R.string.setting_beauty_status_0;
    }
}
