/*
 * Robolectric tests for the main screen, its list fragments, the video list, chat phrases and task
 * rewards, run against ServerTestCase's server. Tests build screens, tap views and check the next
 * started intent, toasts or dialogs. Some then confirm the server side by calling the API directly
 * through call. The helpers at the bottom carry the shared mechanics. crowd seeds enough users for
 * a second list page, and grant gives runtime permissions. row scrolls a list to a position and
 * returns its laid-out item view. alert waits for a showing dialog containing a text. find
 * searches a view tree depth-first for a view by type and text.
 */
package cl.dorvoria.jy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.api.ApiService;
import com.bean.UserListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.fragment.ActiveUserFragment;
import cl.dorvoria.jy.fragment.FindFragment;
import cl.dorvoria.jy.fragment.NearbyFragment;

public class MainJobsTest extends ServerTestCase {

    @Test
    public void theMainScreenSwitchesTabsAndShowsWhatItsStartUpCallsBring() throws Exception {
        // Logs in, grants permissions and gives the location service a last known GPS fix, so
        // location-based calls have a position.
        logIn("13900006001");
        grant();
        Location here = new Location("gps");
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation("gps", here);
        // Setting the installed versionCode to 0 puts the app below any positive version the
        // server reports; the first alert below waits for the update dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("cl.dorvoria.jy").versionCode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        // The startup dialogs are awaited in this order; the two passed to ok are confirmed with
        // their positive button, and the rest only need to appear.
        alert("发现新版本 1.0");
        alert("新人礼包已发放");
        ok(alert("小雨"));
        ok(alert("签到领取今日奖励"));
        alert("签到成功，获得 10 金币");
        main.findViewById(R.id.publish_tv).performClick();
        Dialog publish = ShadowDialog.getLatestDialog();
        ((EditText) find(publish.getWindow().getDecorView(), EditText.class, null)).setText("今天天气不错");
        ok(publish);
        waitUntil("the moment", () -> "发布成功".equals(lastToast()));

        // After the dialog naming that user is confirmed, the greet list no longer contains them.
        assertTrue(call(ApiService::getGreetUserList).stream().noneMatch(u -> "小雨".equals(u.getNickname())));
        // The device account's id must not appear among the new users listed for this session.
        int device = Integer.parseInt(call(ApiService::loginByDevice).getMemberId());
        assertTrue(call(api -> api.getNewUserList(1)).stream().noneMatch(u -> u.getMemberId() == device));
        // With the GPS fix set, the first nearby entry's distance is given in km.
        assertTrue(call(api -> api.getNearbyList(0, "", 1)).get(0).getDistance().endsWith("km"));

        ChatInfo peer = new ChatInfo();
        peer.setType(TIMConversationType.C2C);
        peer.setId("10002");
        // The chat screen is opened with a one-to-one ChatInfo for member 10002, passed under
        // ChatActivity.CHAT_INFO.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra(ChatActivity.CHAT_INFO, peer)).setup().get();
        View phrases = chat.findViewById(R.id.chat_phrase_layout);
        // Tapping a phrase puts exactly that phrase into the input; the second phrase replaces the
        // first.
        find(phrases, TextView.class, "在干嘛呢").performClick();
        assertEquals("在干嘛呢", text(chat.getWindow().getDecorView(), R.id.chat_input_et));
        find(phrases, TextView.class, "周末一般怎么过").performClick();
        assertEquals("周末一般怎么过", text(chat.getWindow().getDecorView(), R.id.chat_input_et));
        // The gift entry ends in a confirmation dialog for the gift sent.
        find(phrases, TextView.class, "玫瑰 10金币").performClick();
        alert("送出 玫瑰 x1");
    }

    @Test
    public void theAppStaysInTheForegroundFromTheLauncherToTheMainScreen() throws Exception {
        var launcher = Robolectric.buildActivity(LoginActivity.class).setup();
        logIn("13900006009");
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping the login screen after the main screen has started, then recreating main, must
        // still leave the app counted as foreground.
        launcher.pause().stop();
        main.recreate();
        assertFalse(MyApplication.isBackgroundApp());
    }

    @Test
    public void theFindTabSwitchesBetweenActiveAndNearby() throws Exception {
        logIn("13900006002");
        FragmentActivity host = host(new FindFragment());
        // Tapping the indicator entry with this text must switch the pager to page 1.
        find(host.findViewById(R.id.magic_indicator), TextView.class, "附近").performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theActiveListPagesByTwentyAndItsRowsAndHeaderOpenTheirScreens() throws Exception {
        // crowd runs first, so the active list has more users than one 20-row page.
        crowd();
        logIn("13900006003");
        grant();
        FragmentActivity host = host(new ActiveUserFragment());
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitUntil("the first page", () -> rows(list).size() == 20);
        // The header count must read as digits followed by this suffix, such as "21" plus the
        // suffix.
        waitUntil("the count", () -> text(list, R.id.tvPeople).matches("\\d+人正在匹配中…"));
        opens(row(list, 1), 0, UserInfoActivity.class);
        row(list, 1).findViewById(R.id.ivHello).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_rule_agree_tv).performClick();
        waitUntil("refusal", () -> "余额不足，请充值".equals(lastToast()));
        call(ApiService::getNewUserGift);
        opens(row(list, 1).findViewById(R.id.ivHello), 0, VideoCallActivity.class);
        opens(row(list, 3).findViewById(R.id.ivHello), 0, ChatActivity.class);
        opens(host.findViewById(R.id.ivVideo), 0, VideoActivity.class);
        opens(host.findViewById(R.id.ivSignIn), 0, TaskRewardActivity.class);
        opens(host.findViewById(R.id.rlMeet), 0, MatchActivity.class);

        // Scrolling 2000 px past the first page is what triggers loading the second page.
        list.scrollBy(0, 2000);
        waitUntil("the second page", () -> rows(list).size() > 20);
        assertEquals(View.VISIBLE, host.findViewById(R.id.certification_layout).getVisibility());
    }

    @Test
    public void nearbyNewAndVisitorListsPageGreetCallAndOpenProfiles() throws Exception {
        crowd();
        // Logging in as the first user, then as a second user who views the first user's profile,
        // then as the first user again leaves exactly one visitor recorded for the first user.
        String me = logIn("13900006004").getMemberId();
        String visitor = logIn("13900006005").getNickname();
        call(api -> api.browseInfoLongTime(Integer.parseInt(me)));
        logIn("13900006004");
        call(ApiService::getNewUserGift);
        grant();
        FragmentActivity host = host(new NearbyFragment());
        RecyclerView list = host.findViewById(R.id.nearby_recycler_view);
        waitUntil("the first page", () -> rows(list).size() == 20);
        // The scroll reaches the end of the list and pullUp drags the refresh layout, which loads
        // the next page.
        list.scrollBy(0, 5000);
        pullUp(host.findViewById(R.id.nearby_refresh_layout));
        waitUntil("the second page", () -> rows(list).size() > 20);

        row(list, 0).findViewById(R.id.nearby_greet_tv).performClick();
        waitUntil("the greeting", () -> "打招呼成功".equals(lastToast()));
        opens(row(list, 0).findViewById(R.id.nearby_call_tv), 0, VideoCallActivity.class);
        opens(row(list, 0), 0, UserInfoActivity.class);

        host.findViewById(R.id.nearby_tab_new_tv).performClick();
        // The visitor is the newest account, so it heads the new-users tab.
        waitUntil("the new users", () -> visitor.equals(name(list)));
        host.findViewById(R.id.nearby_tab_visitor_tv).performClick();
        // The visitor tab must hold only that one visitor.
        waitUntil("the visitor", () -> rows(list).size() == 1 && visitor.equals(name(list)));
    }

    @Test
    public void theVideoListShowsTheVideosAndPlaysOne() throws Exception {
        logIn("13900006006");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        RecyclerView list = video.findViewById(R.id.video_recycler_view);
        waitUntil("the videos", () -> rows(list).size() == 2);
        row(list, 0).performClick();
        // Tapping a video starts an intent whose data is the video's URL.
        assertTrue(nextStarted(video).getDataString().endsWith("602.mp4"));
    }

    @Test
    public void taskRewardsShowTheTasksAndTheSignInRecords() throws Exception {
        logIn("13900006007");
        // Signing in through the API first gives the record tab exactly one entry to show.
        call(ApiService::signIn);
        TaskRewardActivity tasks = Robolectric.buildActivity(TaskRewardActivity.class).setup().get();
        waitUntil("the tasks", () -> rows(tasks.findViewById(R.id.task_daily_rv)).size() == 2);
        assertEquals(2, rows(tasks.findViewById(R.id.task_newbie_rv)).size());
        ((TabLayout) tasks.findViewById(R.id.task_tab_layout)).getTabAt(1).select();
        RecyclerView records = tasks.findViewById(R.id.recycler_view);
        waitUntil("the record", () -> records.isShown() && rows(records).size() == 1);
        assertEquals("连续签到第 1 天", text(row(records, 0), R.id.task_name_tv));
        assertEquals("+10", text(row(records, 0), R.id.award_amout_tv));
    }

    @Test
    public void signInAndClaimOnTheTaskScreen() throws Exception {
        logIn("13900006008");
        // Completes the profile through the API before the task screen loads.
        call(api -> api.perfectPersonalInfo("小花", "2000-01-01", "2", null));
        TaskRewardActivity tasks = Robolectric.buildActivity(TaskRewardActivity.class).setup().get();
        TextView sign = tasks.findViewById(R.id.sign_in_tv);
        RecyclerView week = tasks.findViewById(R.id.sign_reward_rv), daily = tasks.findViewById(R.id.task_daily_rv);
        waitUntil("week", () -> sign.length() > 0 && rows(week).size() == 7);
        sign.performClick();
        // After signing in, the button reads the signed label and the first day of the week row is
        // dimmed to an alpha below 1.
        waitUntil("mark", () -> "已签到 +10".contentEquals(sign.getText()) && row(week, 0).getAlpha() < 1);
        waitUntil("the record", () -> rows(tasks.findViewById(R.id.recycler_view)).size() == 1);
        // A second sign-in on the same day is refused.
        sign.performClick();
        waitUntil("refusal", () -> "今天已经签到过了".equals(lastToast()));
        // Claiming the first daily task shows its completed mark, and the account's integral
        // becomes "10".
        row(daily, 0).findViewById(R.id.receive_tv).performClick();
        waitUntil("claim", () -> row(daily, 0).findViewById(R.id.completed_tv).isShown());
        assertEquals("10", call(ApiService::queryAccountInfo).getIntegral());
    }

    private static void crowd() throws Exception {
        // Seeds 21 accounts whose last four digits run from 0000 to 0020, for example i = 7 gives
        // 13900070007; 21 is more than one 20-row page.
        for (int i = 0; i < 21; i++) logIn(String.format("1390007%04d", i));
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    private static List<?> rows(RecyclerView list) {
        // The cast assumes every list under test uses a BaseQuickAdapter, whose getData is the
        // list the rows are bound from.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String name(RecyclerView list) {
        // Reads the nickname of the first row, which must hold a UserListBean.
        return ((UserListBean) rows(list).get(0)).getNickname();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the looper lays out the row, so
        // findViewHolderForAdapterPosition finds a holder for that position.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the refresh layout up (down, move, move, up). */
    private static void pullUp(View layout) {
        // obtain takes downTime, eventTime, action, x, y and metaState. Actions 0, 2, 2 and 1 are
        // down, move, move and up, with y falling 400, 300, 0, 0, an upward drag of 400 px.
        for (int[] e : new int[][]{{0, 400}, {2, 300}, {2, 0}, {1, 0}}) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
    }

    /**
     * found holds the result because the lambda cannot assign a local.
     */
    private static Dialog alert(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        // Each dialog is stored in found[0] before it is tested, so when anyMatch succeeds
        // found[0] is the match. getShownDialogs also keeps dismissed dialogs, hence the isShowing
        // filter.
        waitUntil(text, () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && find((found[0] = d).getWindow().getDecorView(), TextView.class, text) != null));
        return found[0];
    }

    private static void ok(Dialog dialog) {
        // button1 is the positive button's platform id; idling afterwards runs the work the click
        // posted.
        dialog.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before the host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static View find(View root, Class<?> type, String text) {
        // Text matches by contains, and a non-null text casts to TextView, so it may only be used
        // with TextView types.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().contains(text))) return root;
        // Pre-order search: children are tried in index order, and the first match anywhere in the
        // tree wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
