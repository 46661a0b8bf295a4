/*
 * Picks one notice text from the intent extras, which startLllegal packs, and closes when the back
 * view is tapped.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;

/**
 * 封号提示页（MemberInfo.status：1 封号，2 冻结，其他异常）；有说明时显示说明
 */
public class LllegalBanActivity extends AppCompatActivity {
    public static void startLllegal(Context context, int status, String msg) {
        Intent intent = new Intent(context, LllegalBanActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lllegal_ban);
        // A missing status reads as 0. A non-empty message always wins; otherwise 1 and 2 pick
        // fixed texts, and any other value, such as 0, is filled into the generic text.
        int status = getIntent().getIntExtra("status", 0);
        String msg = getIntent().getStringExtra("msg");
        ((TextView) findViewById(R.id.ban_notice_tv)).setText(!TextUtils.isEmpty(msg) ? msg
                : status == 1 ? getText(R.string.im_ban_notice_banned)
                : status == 2 ? getText(R.string.im_ban_notice_frozen) : getString(R.string.im_ban_notice_other, status));
        findViewById(R.id.ban_back_tv).setOnClickListener(v -> finish());
    }
}
