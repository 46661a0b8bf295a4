/*
 * Shows coin, integral and CNY figures. It first shows the coin count cached in
 * UserPreferenceUtil, then fresh values requested in every onResume. Each result rewrites that
 * cache and goes out on EventBus. Buttons open the recharge, income, bill, charge record and
 * invite screens.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MyWalletContract;
import cl.dorvoria.jy.presenter.MyWalletPresenter;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.AccountInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的钱包；每次回到本页重新查询账户信息并作为粘性事件发出
 */
public class MyWalletActivity extends BaseMVPActivity<MyWalletPresenter> implements MyWalletContract.View {
    private TextView tvCoin;
    private TextView tvIntegral;
    private TextView tvCny;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initView() {
        tvCoin = findViewById(R.id.wallet_coin_tv);
        tvIntegral = findViewById(R.id.wallet_integral_tv);
        tvCny = findViewById(R.id.wallet_cny_tv);

        // Shows the cached count, default 0, until the account request returns.
        tvCoin.setText(String.valueOf(UserPreferenceUtil.getInt("coinAmount", 0)));
        findViewById(R.id.wallet_charge_tv).setOnClickListener(v -> MyCoinActivity.startActivity(this, null));
        findViewById(R.id.wallet_income_tv).setOnClickListener(v -> startActivity(new Intent(this, IncomeActivity.class)));
        findViewById(R.id.wallet_bill_tv).setOnClickListener(v -> startActivity(new Intent(this, BillDetailActivity.class)));
        findViewById(R.id.wallet_charge_record_tv).setOnClickListener(v -> startActivity(new Intent(this, ChargeRecordActivity.class)));
        findViewById(R.id.wallet_invite_tv).setOnClickListener(v -> startActivity(new Intent(this, InviteActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a balance changed elsewhere, for example after a
        // recharge, is shown.
        presenter.getAccountlInfo();
    }

    @Override
    public void showAccountInfo(AccountInfoBean accountInfoBean) {
        tvCoin.setText(String.valueOf(accountInfoBean.getMoney()));
        tvIntegral.setText(accountInfoBean.getIntegral());
        tvCny.setText("约合 ¥" + accountInfoBean.getCny());
        // The cache is updated so the next opening of this screen starts with this number.
        UserPreferenceUtil.putInt("coinAmount", accountInfoBean.getMoney());
        // A sticky post keeps the latest AccountInfoBean for subscribers that register afterwards.
        EventBus.getDefault().postSticky(accountInfoBean);
    }
}
