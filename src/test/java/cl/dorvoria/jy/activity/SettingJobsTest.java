/*
 * Drives the profile, moments, settings, auth, ban and search screens end to end against the test
 * server from ServerTestCase, using small helpers that find views by their visible text. open
 * builds and sets up the activity named in an intent, and pairs with nextStarted so a test can
 * follow a screen into the one it launches. find walks the view tree, and tap, fill and see are
 * built on it. Most tests log in first, then check both what the screen shows and what the server
 * API or the preferences hold afterwards.
 */
package cl.dorvoria.jy.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.util.ArrayList;

import cl.dorvoria.jy.*;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.dialog.PhotoShowDialog;
import cl.dorvoria.jy.fragment.FindFragment;
import cl.dorvoria.jy.util.UserPreferenceUtil;

public class SettingJobsTest extends ServerTestCase {
    /**
     * Application used as the context of every intent open builds from a class.
     */
    private static final MyApplication APP = MyApplication.getApplication();

    /**
     * Builds the class named by the intent's component and runs it through setup, so the intent
     * must carry an explicit component. The unchecked casts let callers assign the result straight
     * to the screen type they expect.
     */
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(new Intent(APP, type));
    }

    /** The first shown text view with the text, or for "" the first empty field, under the root. */
    private static View find(Object root, String text) {
        // An Activity is searched from its window's decor view, so views in a dialog's own window
        // are never reached from here.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        // The isEmpty test splits the two uses. An empty text matches only an EditText that is
        // still empty, and a non-empty text matches only text views that are not editable, so text
        // typed into a field never satisfies see, shows or tap.
        if (view instanceof TextView && view.isShown() && text.isEmpty() == view instanceof EditText
                && text.equals(((TextView) view).getText().toString())) return view;
        // Depth-first in child order, and the first match wins; hidden views fail isShown and are
        // skipped.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return find(a, text) != null;
    }

    private static void see(Activity a, String text) throws InterruptedException {
        waitUntil(text, () -> shows(a, text));
    }

    private static void toast(String text) throws InterruptedException {
        waitUntil(text, () -> text.equals(lastToast()));
    }

    /** Clicks where a finger would: the nearest view that listens. */
    private static void tap(Activity a, String text) {
        // Climbs from the matched label to the first ancestor with a click listener, so rows whose
        // label itself does not listen still get clicked. The text must be shown, or the null from
        // find fails here.
        View view = find(a, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static void fill(Activity a, String... values) {
        // Each value goes into the first field that is still empty, and setting it makes that
        // field non-empty, so values land in screen order. In authCentreStatesAndAuths the name
        // fills the first field and the ID number the second. An empty value would leave its field
        // empty, and the next value would overwrite it.
        for (String value : values) ((EditText) find(a, "")).setText(value);
    }

    private static String startedName(Activity a) {
        // Returns null when the activity started nothing.
        Intent next = nextStarted(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static AlertDialog dialog() {
        // Fails with a ClassCastException when the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(String value) {
        ((EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(value);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the positive click before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myInfoSavesChangedFields() throws Exception {
        // Keeps the member id so the server can be asked for this member's record at the end.
        String me = logIn("13900100011").getMemberId();
        PersonalInfoActivity a = open(PersonalInfoActivity.class);
        tap(a, "昵称");
        type("小明");
        tap(a, "学历");
        // The education choice arrives as a list dialog, which can appear later, so the test waits
        // for it before clicking the item at position 1.
        waitUntil("tags", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        dialog().getListView().performItemClick(null, 1, 0);
        tap(a, "还没有自我介绍，点击填写");
        type("爱旅行");
        // Three toasts are expected, one for each of the three saves, before the new nickname is
        // on screen.
        waitUntil("saves", () -> ShadowToast.shownToastCount() >= 3 && shows(a, "小明"));
        // A fresh screen is opened so the review state comes from a new load rather than from the
        // edited one.
        see(open(PersonalInfoActivity.class), "昵称审核中");
        logIn("13900100011");
        assertFalse(api().getVerifyInfo().blockingFirst().getDatas().isNicknameHasVerify());
        UserInfoBean info = api().checkUserInfo2(me, me).blockingFirst().getDatas();
        // Position 1 of the education list is expected to have been saved as 硕士.
        assertEquals("小明 硕士", info.getNickname() + " " + info.getEducationV().get(0).getName());
        tap(a, "管理相册");
        assertEquals(PhotoListActivity.class.getName(), startedName(a));
    }

    @Test
    public void myMomentsArePublishedWithAPhotoLikedAndCommented() throws Exception {
        String me = logIn("13900100012").getMemberId();
        MyselfDynamicActivity a = open(new Intent(APP, MyselfDynamicActivity.class).putExtra("userId", me));
        tap(a, "发布");
        // The release intent is kept so the same request can be answered with RESULT_OK once
        // publishing ends.
        Intent release = nextStarted(a);
        ReleaseDynamicActivity r = open(release);
        fill(r, "第一条");
        tap(r, "添加图片");
        // Answers the picker with a content URI, as a gallery would.
        shadowOf(r).receiveResult(nextStarted(r), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p/2")));
        tap(r, "发布");
        waitUntil("publishing", r::isFinishing);
        // Hands the finished publish back to the moments screen as a result, which leads it to
        // show the new moment.
        shadowOf(a).receiveResult(release, Activity.RESULT_OK, null);
        see(a, "第一条");
        assertTrue(a.findViewById(R.id.dynamic_photo_one).isShown());
        tap(a, "点赞 0");
        see(a, "已赞 1");

        tap(a, "第一条");
        DynamicCommentActivity c = open(nextStarted(a));
        fill(c, "沙发");
        tap(c, "发送");
        // Because find skips editable fields, this matches the posted comment, not the text still
        // in the input.
        see(c, "沙发");
        tap(c, "点赞 0");
        see(c, "已赞 1");
        tap(c, "回复");
        DynamicCommentActivity reply = open(nextStarted(c));
        fill(reply, "谢谢");
        tap(reply, "发送");
        see(reply, "谢谢");
        // Taps 删除 on the first comment screen, c, not on the reply screen.
        tap(c, "删除");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is read from the server: the first moment on page 1 must report no comments.
        waitUntil("deletion", () -> api().momentsPageQuery(1, me).blockingFirst().getDatas().get(0).getCommentCount() == 0);
    }

    @Test
    public void settingsAndTheScreensTheyOpen() throws Exception {
        String me = logIn("13900100001").getMemberId();
        SettingActivity a = open(SettingActivity.class);
        // The settings screen stays usable after each child screen opens, because every child is
        // built by open as its own activity and not launched over it.
        tap(a, "免打扰");
        toast("已开启免打扰");
        tap(a, "新消息铃声");
        tap(a, "新消息震动");
        // Both preferences are read with a default of true, so the assert passes only when both
        // taps have stored false.
        assertFalse(UserPreferenceUtil.getBoolean("APP_USER_RING_SETTING", true) || UserPreferenceUtil.getBoolean("APP_USER_SHOCK_SETTING", true));

        tap(a, "在线状态");
        OnlineStatusActivity mood = open(nextStarted(a));
        see(mood, "✓");
        tap(mood, "忙碌中");
        // The chosen mood is stored locally at once; the server copy is then polled, since it
        // updates asynchronously.
        assertEquals("2848", UserPreferenceUtil.getString("onlineMood", ""));
        waitUntil("mood", () -> api().getTagList("onlineMood").blockingFirst().getDatas().get(1).isChecked());

        // The blacklist entry is added through the API first, so the list has a row to remove.
        api().addBlacklist(me, "10002").blockingFirst();
        tap(a, "黑名单");
        BlacklistActivity black = open(nextStarted(a));
        see(black, "小雨");
        tap(black, "移出");
        toast("已移出黑名单");

        tap(a, "搭讪设置");
        ChatUpSetActivity chatUp = open(nextStarted(a));
        fill(chatUp, "你好呀");
        tap(chatUp, "保存");
        toast("保存成功");
        see(chatUp, "你好呀");
        tap(chatUp, "删除");
        toast("删除成功");

        tap(a, "收费设置");
        PriceSettingActivity price = open(nextStarted(a));
        see(price, "5金币");
        see(price, "50金币");
        tap(price, "50金币");
        toast("设置成功");
        assertTrue(api().getLivePriceList().blockingFirst().getDatas().get(2).isChecked());

        tap(a, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok_tv).performClick();
        assertEquals(LoginActivity.class.getName(), startedName(a));
    }

    @Test
    public void anEmptyLivePriceListIsAServerError() throws Exception {
        logIn("13900100002");
        // Reads the server state's livePrices field by reflection, swaps in an empty list, and
        // restores the old list in finally, so later tests see the original prices even when this
        // one fails.
        var field = server.state().getClass().getDeclaredField("livePrices");
        field.setAccessible(true);
        Object prices = field.get(server.state());
        field.set(server.state(), new ArrayList<>());
        try {
            open(PriceSettingActivity.class);
            toast("服务器异常，请重试！");
        } finally {
            field.set(server.state(), prices);
        }
    }

    @Test
    public void permissionsOpenTheSystemSettings() throws Exception {
        PermissionSettingsActivity a = open(PermissionSettingsActivity.class);
        for (String entry : new String[]{"消息通知", "悬浮窗", "定位"}) {
            // Runs any work still queued on the main thread before each entry is looked up and
            // tapped.
            ShadowLooper.idleMainLooper();
            tap(a, entry);
            assertTrue(nextStarted(a).getAction().startsWith("android.settings."));
        }
    }

    @Test
    public void withoutACameraTheBeautyScreenSaysSo() throws Exception {
        // Grants the camera permission first, so the screen is reached with permission but without
        // a camera device.
        shadowOf(APP).grantPermissions(android.Manifest.permission.CAMERA);
        FaceBeautySettingActivity a = open(FaceBeautySettingActivity.class);
        see(a, "未检测到可用的摄像头");
    }

    @Test
    public void authCentreStatesAndAuths() throws Exception {
        logIn("13900100003");
        AuthCenterActivity a = open(AuthCenterActivity.class);
        waitUntil("states", () -> shows(a, "未申请") && shows(a, "未认证"));
        tap(a, "真人认证");
        RealPictureAuthActivity real = open(nextStarted(a));
        fill(real, "张三", "11010519491231002X");
        // The upload opens a picker, whose result is supplied below with a content URI.
        tap(real, "点击上传本人照片");
        shadowOf(real).receiveResult(nextStarted(real), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p/1")));
        tap(real, "提交认证");
        waitUntil("real auth", real::isFinishing);
        // A newly opened auth centre is checked, so the state comes from a fresh load.
        assertTrue(shows(open(AuthCenterActivity.class), "审核中"));

        tap(a, "颜值认证");
        BeautyAuthActivity beauty = open(nextStarted(a));
        see(beauty, "你还未满足申请条件");

        tap(a, "手机认证");
        MobileAuthActivity mobile = open(nextStarted(a));
        fill(mobile, "13900100013");
        tap(mobile, "获取验证码");
        waitUntil("code", () -> server.state().smsCode("13900100013") != null);
        // The code is read from the server state and goes into the first empty field; the phone
        // number already filled the one before it.
        fill(mobile, server.state().smsCode("13900100013"));
        tap(mobile, "提交认证");
        toast("手机认证成功");
        see(open(AuthCenterActivity.class), "已认证");
    }

    @Test
    public void authPhotosAreAddedShownAndDeleted() throws Exception {
        logIn("13900100005");
        AuthCenterActivity a = open(AuthCenterActivity.class);
        GridView grid = a.findViewById(R.id.auth_center_photo_gv);
        // getView builds a fresh, unattached cell for position 0, so the test clicks it directly
        // instead of going through find.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.upload_layout).performClick();
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p/5")));
        // The grid grows from one cell to two once the upload is done, and it returns to one after
        // the deletion below.
        waitUntil("the upload", () -> grid.getAdapter().getCount() == 2);
        View photo = grid.getAdapter().getView(0, null, grid);
        photo.findViewById(R.id.pic_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoShowDialog);
        ShadowLooper.idleMainLooper();
        photo.findViewById(R.id.delete_img).performClick();
        waitUntil("the deletion", () -> grid.getAdapter().getCount() == 1);
    }

    @Test
    public void theBanNoticeForAStatus() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is enough as host, because the notice screen is only started from it and
        // then opened by the test.
        LllegalBanActivity.startLllegal(host, 1, "");
        LllegalBanActivity a = open(nextStarted(host));
        assertTrue(shows(a, "该用户因违反平台规定，账号已被封禁"));
    }

    @Test
    public void searchFromTheFindTab() throws Exception {
        logIn("13900100004");
        api().getNewUserGift().blockingFirst();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its search entry can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        tap(host, "搜索");
        SearchActivity a = open(nextStarted(host));
        see(a, "小雨");
        fill(a, "晴天");
        tap(a, "搜索");
        // Since editable fields are skipped, 晴天 must appear as a result row and not only in the
        // query field, and the earlier list entry 小雨 must be gone.
        waitUntil("found", () -> shows(a, "搜索结果") && shows(a, "晴天") && !shows(a, "小雨"));
        tap(a, "关注");
        see(a, "已关注");
        // Both permissions are granted before the video tap, so the call can start without a
        // permission prompt.
        shadowOf(APP).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        tap(a, "视频");
        waitUntil("calling", () -> VideoCallActivity.class.getName().equals(startedName(a)));
    }
}
