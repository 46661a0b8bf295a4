/*
 * Settings screen. It holds the do-not-disturb switch, which is confirmed by the server, and the
 * ring and vibrate switches, which are stored only in local preferences. It also links to six
 * sub-screens and offers logout. Do-not-disturb is two-step: the click records the wanted state in
 * requestStatus, and setSuccess later stores it and moves the switch. Logout signs out of Tencent
 * IM, clears all preferences and returns to login.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.widget.Switch;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.SettingContract;
import cl.dorvoria.jy.dialog.ConfirmDialog;
import cl.dorvoria.jy.presenter.SettingPresenter;
import cl.dorvoria.jy.util.LogUtil;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 设置：免打扰、铃声与震动、各设置页入口、退出登录
 */
public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements SettingContract.View {
    /**
     * Do-not-disturb is stored as an int (1 on, 0 off). Ring and vibrate are booleans that default
     * to on.
     */
    private static final String KEY_NOT_DISTURB = "notDisturb";
    private static final String KEY_RING = "APP_USER_RING_SETTING";
    private static final String KEY_SHOCK = "APP_USER_SHOCK_SETTING";

    private Switch notDisturbSwitch;
    private Switch ringSwitch;
    private Switch shockSwitch;

    private int requestStatus;
    private ConfirmDialog logoutDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        notDisturbSwitch = findViewById(R.id.setting_not_disturb_switch);
        ringSwitch = findViewById(R.id.setting_ring_switch);
        shockSwitch = findViewById(R.id.setting_shock_switch);
        notDisturbSwitch.setChecked(UserPreferenceUtil.getInt(KEY_NOT_DISTURB, 0) == 1);
        ringSwitch.setChecked(UserPreferenceUtil.getBoolean(KEY_RING, true));
        shockSwitch.setChecked(UserPreferenceUtil.getBoolean(KEY_SHOCK, true));

        findViewById(R.id.setting_not_disturb_layout).setOnClickListener(v -> {
            // Requests the opposite of the switch's current state. The switch itself does not move
            // until setSuccess, so a failed request leaves it unchanged.
            requestStatus = notDisturbSwitch.isChecked() ? 0 : 1;
            presenter.setStatus(requestStatus);
        });
        // Ring and vibrate only flip the switch and persist the new value locally. No server call
        // is made.
        findViewById(R.id.setting_ring_layout).setOnClickListener(v -> toggle(ringSwitch, KEY_RING));
        findViewById(R.id.setting_shock_layout).setOnClickListener(v -> toggle(shockSwitch, KEY_SHOCK));

        // ids and screens are paired by position, so both arrays must stay the same length and
        // order. The first id opens the first screen, and so on.
        int[] ids = {R.id.setting_online_status_tv, R.id.setting_blacklist_tv, R.id.setting_chat_up_tv,
                R.id.setting_price_tv, R.id.setting_my_voice_tv, R.id.setting_invite_tv};
        Class<?>[] screens = {OnlineStatusActivity.class, BlacklistActivity.class, ChatUpSetActivity.class,
                PriceSettingActivity.class, MyVoiceListActivity.class, InviteActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each listener captures its own screen class. Using screens[i] inside the lambda
            // would not compile, because i is not effectively final.
            Class<?> screen = screens[i];
            findViewById(ids[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
        findViewById(R.id.setting_logout_tv).setOnClickListener(v -> showLogoutDialog());
    }

    private void toggle(Switch sw, String key) {
        sw.toggle();
        UserPreferenceUtil.putBoolean(key, sw.isChecked());
    }

    private void showLogoutDialog() {
        // The dialog is built once on first use and reused afterwards. Its OK handler dismisses it
        // and then logs out.
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog(this, getString(R.string.setting_logout_confirm), true);
            logoutDialog.setOkText(getString(R.string.setting_ok));
            logoutDialog.setOnOkClickListener(v -> {
                logoutDialog.dismiss();
                logout();
            });
        }
        logoutDialog.show();
    }

    private void logout() {
        // The IM logout is asynchronous. Preferences are cleared and the login screen is opened
        // right away without waiting, and a failure is only logged.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(TAG, "IM logout failed, code=" + code + ", desc=" + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        UserPreferenceUtil.clear();
        LoginActivity.relogin(this);
        finish();
    }

    @Override
    public void setSuccess() {
        // requestStatus still holds the value sent by the last click. That value is what gets
        // saved, shown on the switch and announced in the toast.
        UserPreferenceUtil.putInt(KEY_NOT_DISTURB, requestStatus);
        notDisturbSwitch.setChecked(requestStatus == 1);
        ToastUtils.showToast(getString(requestStatus == 1 ? R.string.setting_not_disturb_on : R.string.setting_not_disturb_off));
    }
}
