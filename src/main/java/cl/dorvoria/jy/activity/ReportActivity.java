package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ReportContract;
import cl.dorvoria.jy.presenter.ReportPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

/**
 * 举报用户：显示选中的举报原因，可补充说明，提交后提示并关闭
 */
public class ReportActivity extends BaseMVPActivity<ReportPresenter> implements ReportContract.View {
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_TARGET_ID = "targetId";

    private String content;
    private String targetId;
    private EditText descriptionEdt;

    public static void startReportActivity(Context context, String content, String targetId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
    }

    @Override
    protected void initView() {
        TextView reasonTv = findViewById(R.id.report_reason_tv);
        reasonTv.setText(content);
        descriptionEdt = findViewById(R.id.report_description_edt);
        findViewById(R.id.report_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.report_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reportUser(UserPreferenceUtil.getString("userId", ""), targetId,
                        descriptionEdt.getText().toString().trim(), content, "");
            }
        });
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("举报成功，我们会尽快处理");
        finish();
    }
}
