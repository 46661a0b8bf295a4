package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.fragment.IncomeFragment;
import cl.dorvoria.jy.fragment.IntegralFragment;
import cl.dorvoria.jy.view.TitleBar;

/**
 * 我的收益：承载 IncomeFragment（礼物 / 私信 / 视频通话收益、积分、申请提现），
 * 标题栏右侧“积分明细”再打开本页承载 IntegralFragment。从钱包页进入。
 */
public class IncomeActivity extends AppCompatActivity {
    private static final String EXTRA_INTEGRAL = "integral";

    public static void startIntegralActivity(Context context) {
        Intent intent = new Intent(context, IncomeActivity.class);
        intent.putExtra(EXTRA_INTEGRAL, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        TitleBar titleBar = findViewById(R.id.income_title_bar);
        boolean isIntegral = getIntent().getBooleanExtra(EXTRA_INTEGRAL, false);
        if (isIntegral) {
            titleBar.setTitle("积分明细");
            titleBar.setRightText(null);
        } else {
            titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
                @Override
                public void onClick() {
                    startIntegralActivity(IncomeActivity.this);
                }
            });
        }
        if (savedInstanceState == null) {
            Fragment fragment = isIntegral ? new IntegralFragment() : new IncomeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.income_container, fragment)
                    .commit();
        }
    }
}
