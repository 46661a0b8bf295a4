/*
 * Submits a report against another user. The caller supplies the reason text, which is shown
 * read-only, and the target's id. The user adds a free-form description and taps submit, which
 * sends the stored current user id, target id, description and reason through ReportPresenter. On
 * success it shows a toast and closes.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ReportContract;
import cl.dorvoria.jy.presenter.ReportPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

/**
 * 举报用户
 */
public class ReportActivity extends BaseMVPActivity<ReportPresenter> implements ReportContract.View {
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_TARGET_ID = "targetId";

    /**
     * The content extra is both the visible reason and the reason sent to the server. The targetId
     * extra identifies the reported user.
     */
    public static void startReportActivity(Context context, String content, String targetId) {
        context.startActivity(new Intent(context, ReportActivity.class).putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_TARGET_ID, targetId));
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
    protected void initView() {
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        ((TextView) findViewById(R.id.report_reason_tv)).setText(content);
        EditText descriptionEdt = findViewById(R.id.report_description_edt);
        findViewById(R.id.report_back_iv).setOnClickListener(v -> finish());
        // The current user id is read from preferences at click time, defaulting to "". The
        // description is trimmed. The last argument is always an empty string.
        findViewById(R.id.report_submit_tv).setOnClickListener(v -> presenter.reportUser(UserPreferenceUtil.getString("userId", ""), targetId,
                descriptionEdt.getText().toString().trim(), content, ""));
    }

    @Override
    public void reportSuccess() {
        // Closing here is the only exit besides the back icon. A failed report leaves the screen
        // open.
        ToastUtils.showToast("举报成功，我们会尽快处理");
        finish();
    }
}
