/*
 * Opens the "liked by me" or "liked me" relationship list. The two static entry points pass "1" or
 * "2" as the "type" extra. onCreate uses that value to pick the title bar text and hands the same
 * value to a FansListFragment as its "type" argument.
 */
package cl.dorvoria.jy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.fragment.FansListFragment;
import cl.dorvoria.jy.view.TitleBar;

/**
 * 关注 / 粉丝（FansListFragment，arguments "type"：“1” 我喜欢的，“2” 喜欢我的）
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
        activity.startActivity(new Intent(activity, RelationshipActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        ((TitleBar) findViewById(R.id.relationship_title_bar)).setTitle(TYPE_ATTENTION.equals(type) ? "我喜欢的" : "喜欢我的");
        // After recreation the FragmentManager restores the existing fragment itself. Adding it
        // only on a fresh start keeps a second FansListFragment from stacking in the container.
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
