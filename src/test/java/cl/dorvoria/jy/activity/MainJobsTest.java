package cl.dorvoria.jy.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.api.ApiService;
import com.bean.BaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Function;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.fragment.ActiveUserFragment;
import cl.dorvoria.jy.fragment.FindFragment;
import cl.dorvoria.jy.fragment.NearbyFragment;
import io.reactivex.Observable;

import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends ServerTestCase {
    private static final MyApplication APP = MyApplication.getApplication();

    @Test
    public void theMainScreenSwitchesTabsAndShowsWhatItsStartUpCallsBring() throws Exception {
        logIn("13900006001");
        shadowOf(APP).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location("gps");
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        LocationManager locations = APP.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled("gps", true);
        shadowOf(locations).setLastKnownLocation("gps", here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        alert("新人礼包已发放");
        alert("小雨").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("已打招呼", lastToast());
        alert("签到领取今日奖励").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alert("签到成功，获得 10 金币");
        main.findViewById(R.id.publish_tv).performClick();
        AlertDialog publish = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(publish.getWindow().getDecorView(), EditText.class, null)).setText("今天天气不错");
        publish.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the moment", () -> "发布成功".equals(lastToast()));

        assertEquals(1, (int) ask(ApiService::getQueryTotal));
        waitUntil("the greetings", () -> ask(ApiService::getGreetUserList).isEmpty());
        assertTrue(ask(api -> api.getNearbyList(0, "", 1)).get(0).getDistance().endsWith("km"));
    }

    @Test
    public void theFindTabSwitchesBetweenActiveAndNearby() throws Exception {
        logIn("13900006002");
        FragmentActivity host = host(new FindFragment());
        find(host.findViewById(R.id.magic_indicator), TextView.class, "附近").performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.view_pager)).getCurrentItem());
        find(host.findViewById(R.id.magic_indicator), TextView.class, "活跃").performClick();
        assertEquals(0, ((ViewPager) host.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private static <T> T ask(Function<ApiService, Observable<BaseBean<T>>> call) throws InterruptedException {
        Object[] out = new Object[2];
        BasePresenter<?> presenter = new BasePresenter<cl.dorvoria.jy.base.IView>() { };
        presenter.addSubscribe(call.apply(presenter.create(ApiService.class)), new BaseObserver<T>(null, false) {
            @Override
            protected void onSuccess(T data) {
                out[0] = data;
                out[1] = "";
            }

            @Override
            protected void onFail(String msg) {
                out[1] = msg;
            }
        });
        waitUntil("the answer", () -> out[1] != null);
        assertEquals("", out[1]);
        return (T) out[0];
    }

    private static AlertDialog alert(String text) throws InterruptedException {
        AlertDialog[] found = new AlertDialog[1];
        waitUntil(text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.findViewById(android.R.id.message);
                if (d.isShowing() && message != null && message.getText().toString().contains(text)) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The first view of the type (with the text, if given) under root. */
    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
