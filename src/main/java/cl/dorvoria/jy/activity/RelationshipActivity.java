package cl.dorvoria.jy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.fragment.FansListFragment;
import cl.dorvoria.jy.view.TitleBar;

/**
 * 关注 / 粉丝：承载 FansListFragment。从“我的”页的喜欢数（checkAttention）与被喜欢数（checkFans）进入。
 * 列表类型放在 Fragment 的 arguments（"type"）里：“1” 我喜欢的，“2” 喜欢我的。
 * 注意：FansListFragment 目前不读 arguments，总是请求类型 "2"（粉丝），见报告。
 */
public class RelationshipActivity extends AppCompatActivity {
    private static final String EXTRA_TYPE = "type";
    private static final String TYPE_ATTENTION = "1";
    private static final String TYPE_FANS = "2";

    public static void checkAttention(Activity activity) {
        start(activity, TYPE_ATTENTION);
    }

    public static void checkFans(Activity activity) {
        start(activity, TYPE_FANS);
    }

    private static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, RelationshipActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        TitleBar titleBar = findViewById(R.id.relationship_title_bar);
        titleBar.setTitle(TYPE_ATTENTION.equals(type) ? "我喜欢的" : "喜欢我的");
        if (savedInstanceState == null) {
            FansListFragment fragment = new FansListFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_TYPE, type);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.relationship_container, fragment)
                    .commit();
        }
    }
}
