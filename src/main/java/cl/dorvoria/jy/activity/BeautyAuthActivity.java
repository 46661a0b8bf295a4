/*
 * Shows the current beauty verification status, the requirement text and whether the user meets
 * it, and lets the user apply. The status is loaded in initData and reloaded after a successful
 * apply, so the button's enabled state follows the server.
 */
package cl.dorvoria.jy.activity;

import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.BeautyAuthContract;
import cl.dorvoria.jy.presenter.BeautyAuthPresenter;
import cl.dorvoria.jy.util.ToastUtils;

import com.bean.BeautyAuthStatusBean;

/**
 * 颜值认证：状态、申请条件；满足条件且未申请或未通过时可申请
 */
public class BeautyAuthActivity extends BaseMVPActivity<BeautyAuthPresenter> implements BeautyAuthContract.View {
    private TextView tvStatus;
    private TextView tvCondition;
    private TextView tvMeet;
    private TextView tvApply;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_beauty_auth;
    }

    @Override
    protected BeautyAuthPresenter createPresenter() {
        return new BeautyAuthPresenter();
    }

    @Override
    protected void initView() {
        tvStatus = findViewById(R.id.beauty_auth_status_tv);
        tvCondition = findViewById(R.id.beauty_auth_condition_tv);
        tvMeet = findViewById(R.id.beauty_auth_meet_tv);
        tvApply = findViewById(R.id.beauty_auth_apply_tv);
        // The enabled state is set only in showBeautyAuthStatus; until the first result arrives,
        // the button keeps its layout default.
        tvApply.setOnClickListener(v -> presenter.applyBeautyAuth());
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getBeautyAuthStatus();
    }

    @Override
    public void showBeautyAuthStatus(BeautyAuthStatusBean bean) {
        int status = bean.getStatus();
        // Reuses the status-to-string mapping from AuthCenterActivity so both screens word each
        // status the same way.
        tvStatus.setText(getString(R.string.setting_beauty_current, getString(AuthCenterActivity.beautyStatusText(status))));
        tvCondition.setText(bean.getCondition());
        tvMeet.setText(bean.isMeetCondition() ? R.string.setting_beauty_meet : R.string.setting_beauty_not_meet);
        // Apply is enabled only when the condition is met and the status is neither 1 nor 2. With
        // the condition met, status 3 or 0 enables the button and status 2 disables it.
        tvApply.setEnabled(bean.isMeetCondition() && status != 1 && status != 2);
    }

    @Override
    public void applySuccess() {
        ToastUtils.showToast(getString(R.string.setting_beauty_applied));
        presenter.getBeautyAuthStatus();
    }
}
