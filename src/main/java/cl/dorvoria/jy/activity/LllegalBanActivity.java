package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;

/**
 * 封号提示页：点开的用户账号状态异常（MemberInfo.status 非 0）时显示。
 * 状态：1 违规封号，2 冻结，其他非 0 值为账号异常；传入的说明不为空时直接显示说明
 */
public class LllegalBanActivity extends AppCompatActivity {
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_MSG = "msg";

    public static void startLllegal(Context context, int status, String msg) {
        Intent intent = new Intent(context, LllegalBanActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_MSG, msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lllegal_ban);
        int status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        String msg = getIntent().getStringExtra(EXTRA_MSG);
        TextView noticeTv = findViewById(R.id.ban_notice_tv);
        if (!TextUtils.isEmpty(msg)) {
            noticeTv.setText(msg);
        } else if (status == 1) {
            noticeTv.setText(R.string.im_ban_notice_banned);
        } else if (status == 2) {
            noticeTv.setText(R.string.im_ban_notice_frozen);
        } else {
            noticeTv.setText(getString(R.string.im_ban_notice_other, status));
        }
        findViewById(R.id.ban_back_tv).setOnClickListener(v -> finish());
    }
}
