/*
 * Shows the signed-in user's withdrawal details and submits a withdrawal of the whole integral
 * balance. initData reads the stored user id and asks the presenter for the details.
 * showWithdrawInfo caches the returned bean and fills four text fields. The apply button posts the
 * cached integral and, on success, requests the details again so the screen shows the new balance.
 */
package cl.dorvoria.jy.activity;

import android.text.TextUtils;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.contract.BindMobileContract;
import cl.dorvoria.jy.presenter.BindMobilePresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.api.ApiService;
import com.bean.SmsVerfiyCodeBean;
import com.bean.WithdrawInfoBean;

/**
 * 申请提现：显示提现信息，“申请提现”提交全部可提现积分
 */
public class WithdrawApplyActivity extends BaseMVPActivity<BindMobilePresenter> implements BindMobileContract.View {
    private String userId;
    /**
     * Last details received; stays null until the first load returns, and applying does nothing
     * while it is null.
     */
    private WithdrawInfoBean withdrawInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_apply;
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.withdraw_apply_tv).setOnClickListener(v -> applyWithdraw());
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty id when none is stored, and that value is passed on unchanged.
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getAnchorWithdrawInfo(userId);
    }

    @Override
    public void showWithdrawInfo(WithdrawInfoBean bean) {
        // Cached so applyWithdraw sends the same amount the user sees.
        withdrawInfo = bean;
        showInfo(R.id.withdraw_integral_tv, bean.getIntegral());
        showInfo(R.id.withdraw_real_name_tv, bean.getRealName());
        showInfo(R.id.withdraw_alipay_tv, bean.getAlipayAccount());
        showInfo(R.id.withdraw_mobile_tv, bean.getMobile());
    }

    /**
     * An empty or null value shows "未设置" instead of a blank field.
     */
    private void showInfo(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "未设置" : text);
    }

    private void applyWithdraw() {
        // A tap before the first load returns does nothing.
        if (withdrawInfo == null) {
            return;
        }
        // The request goes through the presenter's Retrofit service, and addSubscribe ties it to
        // the presenter, so it is cancelled if the page is destroyed first.
        presenter.addSubscribe(presenter.create(ApiService.class).applyWithdraw(withdrawInfo.getIntegral()), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtils.showToast("提现申请已提交");
                // Reloading refreshes the balance once the server has accepted the request.
                presenter.getAnchorWithdrawInfo(userId);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean bean) {
    }

    @Override
    public void bindMobileSuccess() {
    }
}
