package cl.dorvoria.jy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;

public class WalletJobsTest extends ServerTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsMySummaryAndEachEntryOpensItsScreen() throws Exception {
        int me = logIn("13900081001").getMemberId();
        Shadows.shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        View mine = main.findViewById(R.id.set1).getRootView();
        waitUntil("my summary", () -> text(mine, R.id.id_tv).equals("ID:" + me) && main.findViewById(R.id.avatar_in_auth_tv).isShown());
        assertEquals("0", text(mine, R.id.be_like_tv));
        assertEquals("0", text(mine, R.id.dynamic_tv));
        int[] ids = {R.id.dynamic_tv, R.id.like_tv, R.id.be_like_tv, R.id.daily_reward, R.id.set1, R.id.set3, R.id.set4, R.id.set5, R.id.set6, R.id.set7, R.id.set8, R.id.info_layout};
        Class<?>[] opens = {MyselfDynamicActivity.class, RelationshipActivity.class, RelationshipActivity.class, TaskRewardActivity.class, MyWalletActivity.class,
                FaceBeautySettingActivity.class, PersonalInfoActivity.class, AuthCenterActivity.class, PermissionSettingsActivity.class, ChatActivity.class, SettingActivity.class, UserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            nextStarted();
            while (nextStarted(main) != null) ;
            main.findViewById(ids[i]).performClick();
            android.content.Intent next = nextStarted(main);
            if (next == null) next = nextStarted();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
        }
    }
}
