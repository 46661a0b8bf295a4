/*
 * Hosts either the income page or, when started with the integral extra, the points detail page,
 * using one layout and container. In income mode the title bar's right text opens a second
 * instance of this activity in points mode; in points mode the title changes and the right text is
 * cleared.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.fragment.IncomeFragment;
import cl.dorvoria.jy.fragment.IntegralFragment;
import cl.dorvoria.jy.view.TitleBar;

/**
 * 我的收益（IncomeFragment）；“积分明细”再打开本页承载 IntegralFragment
 */
public class IncomeActivity extends AppCompatActivity {
    private static final String EXTRA_INTEGRAL = "integral";

    public static void startIntegralActivity(Context context) {
        context.startActivity(new Intent(context, IncomeActivity.class).putExtra(EXTRA_INTEGRAL, true));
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
            titleBar.setOnRightTvClickListener(() -> startIntegralActivity(this));
        }
        // On recreation the fragment manager restores the earlier fragment, so adding one only on
        // a first start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.income_container, isIntegral ? new IntegralFragment() : new IncomeFragment())
                    .commit();
        }
    }
}
