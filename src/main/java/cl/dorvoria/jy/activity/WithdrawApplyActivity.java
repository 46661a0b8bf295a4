package cl.dorvoria.jy.activity;

import android.text.TextUtils;
import android.widget.TextView;
import android.view.View;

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
 * 申请提现：显示主播的提现信息（可提现积分、姓名、支付宝账号、绑定手机号），
 * “申请提现”把可提现积分全部提交，成功后重新查询提现信息。从收益页进入。
 */
public class WithdrawApplyActivity extends BaseMVPActivity<BindMobilePresenter> implements BindMobileContract.View {
    private TextView tvIntegral;
    private TextView tvRealName;
    private TextView tvAlipay;
    private TextView tvMobile;
    private String userId;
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
        tvIntegral = findViewById(R.id.withdraw_integral_tv);
        tvRealName = findViewById(R.id.withdraw_real_name_tv);
        tvAlipay = findViewById(R.id.withdraw_alipay_tv);
        tvMobile = findViewById(R.id.withdraw_mobile_tv);
        findViewById(R.id.withdraw_apply_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWithdraw();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getAnchorWithdrawInfo(userId);
    }

    @Override
    public void showWithdrawInfo(WithdrawInfoBean bean) {
        withdrawInfo = bean;
        tvIntegral.setText(textOrDash(bean.getIntegral()));
        tvRealName.setText(textOrDash(bean.getRealName()));
        tvAlipay.setText(textOrDash(bean.getAlipayAccount()));
        tvMobile.setText(textOrDash(bean.getMobile()));
    }

    private static String textOrDash(String text) {
        return TextUtils.isEmpty(text) ? "未设置" : text;
    }

    private void applyWithdraw() {
        if (withdrawInfo == null) {
            return;
        }
        presenter.addSubscribe(presenter.create(ApiService.class).applyWithdraw(withdrawInfo.getIntegral()), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtils.showToast("提现申请已提交");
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
