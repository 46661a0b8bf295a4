/*
 * Drives the app's calling features against the backend server. It covers the heart button's gates
 * on the meet tab, the matching screen's countdown, timeout and queue, and one-to-one voice and
 * video calls with refusal, cancelling, background ringing, per-minute charging, gifts and offline
 * checks. One process plays both phones: as() logs a phone in, keeps it online and switches the IM
 * log-in, so a test alternates between caller and callee wherever that side must act. The server's
 * clock can be pushed forward to model elapsed call time, and it is reset after every test.
 */
package cl.dorvoria.jy.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.view.View.MeasureSpec.EXACTLY;
import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bean.JoinRoomBean;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.dialog.ShowChatUpGiftDialog;
import cl.dorvoria.jy.fragment.MeetFrament;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.bubble.BubbleLayout;

public class CallJobsTest extends ServerTestCase {
    private static final MyApplication APP = MyApplication.getApplication();
    private static final String PRICE = "速配价格:30金币/分钟";
    private static final TIMCallBack NONE = new TIMCallBack() {
        public void onError(int code, String desc) { }
        public void onSuccess() { }
    };

    /**
     * Runs after each test. Logging out of IM and restoring the real-time clock keep a lingering
     * IM user or a shifted clock from reaching the next test.
     */
    @After
    public void leaveIm() {
        TIMManager.getInstance().logout(NONE);
        server.state().clock = System::currentTimeMillis;
    }

    private static void imAs(String userId) {
        TIMManager.getInstance().login(userId, "", NONE);
    }

    /** Acts as this phone from now on: its token, online on the server, its IM log-in. */
    private static String as(String mobile) throws Exception {
        // logIn runs first so the keep-online request goes out as this phone. blockingFirst waits
        // for the server's answer before the IM log-in switches.
        String id = logIn(mobile).getMemberId();
        api().keepOnline().blockingFirst();
        imAs(id);
        return id;
    }

    private static int coins() {
        return api().queryAccountInfo().blockingFirst().getDatas().getMoney();
    }

    /**
     * A null activity means the latest dialog. After the click, 20 ms of looper time run, so
     * posted and slightly delayed work finishes.
     */
    private static void tap(Activity in, int id) {
        (in != null ? in.findViewById(id) : getLatestDialog().findViewById(id)).performClick();
        idleMainLooper(20, MILLISECONDS);
    }

    /**
     * Reads a member's private onlineStatus. These tests expect 2 while the member waits in the
     * matching queue and 1 once the member has left it.
     */
    private static int queue(String id) {
        return ReflectionHelpers.getField(api().queryMemberInfo(id).blockingFirst().getDatas(), "onlineStatus");
    }

    /**
     * Unlike waitUntil, each pass moves the main looper's clock 100 ms ahead, so timers and
     * countdowns keep running while the test waits.
     */
    private static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        waitUntil(what, () -> {
            idleMainLooper(100, MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Pops started intents until one targets the screen, dropping any others on the way. A null
     * source reads the application's record instead of an activity's.
     */
    private static Intent opened(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(screen.getSimpleName(), () -> (next[0] = from == null ? nextStarted() : nextStarted(from)) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The describe extra is the text the screen shows in its count line.
     */
    private static ActivityController<MatchActivity> match(String describe) {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MatchActivity.class, new Intent(APP, MatchActivity.class).putExtra("describe", describe)).setup();
    }

    /**
     * Logs three phones in turn so each has logged in on the server. This leaves 13800000007 as
     * the current user, and the matching tests then watch member 10007 in the queue.
     */
    private static void womenThen7() throws Exception {
        logIn("13800000002");
        logIn("13800000003");
        logIn("13800000007");
    }

    /**
     * Permissions are granted first so the call starts without a prompt. The profile title fills
     * in once the target's data has loaded. The call button then opens a dialog with one row per
     * call kind, and the row id in kind picks one. The screen returned is built from the intent
     * the profile started.
     */
    private static <T extends Activity> T call(String targetId, int kind, Class<T> screen) throws InterruptedException {
        shadowOf(APP).grantPermissions(CAMERA, RECORD_AUDIO);
        Activity profile = open(UserInfoActivity.class, new Intent(APP, UserInfoActivity.class).putExtra("targetId", Integer.parseInt(targetId)));
        waitUntil("the profile", () -> !text(profile, R.id.title_tv).isEmpty());
        tap(profile, R.id.videoCall);
        waitUntil("the call dialog", () -> getLatestDialog().findViewById(kind) != null);
        tap(null, kind);
        return open(screen, opened(profile, screen));
    }

    /** The caller's phone calls from the callee's profile and the callee accepts: both chat screens' intents. */
    private static Intent[] acceptedCall(String caller, String callee) throws Exception {
        String calleeId = as(callee);
        as(caller);
        var calling = call(calleeId, R.id.call_video_layout, VideoCallActivity.class);
        assertEquals("等待对方接听…", text(calling, R.id.call_state_tv));
        as(callee);
        var ring = open(VideoCallReceiveActivity.class, opened(null, VideoCallReceiveActivity.class));
        tap(ring, R.id.call_accept_tv);
        var calleeChat = opened(ring, VideoChatActivity.class);
        as(caller);
        return new Intent[]{opened(calling, VideoChatActivity.class), calleeChat};
    }

    /**
     * Walks the heart button through each gate in order. userSex 2 without authentication gets the
     * real-person dialog, which leads to photo verification. authenticate 2 gets the review
     * dialog. authenticate 1 asks for camera and microphone, and a denial shows the permission
     * message. With permissions granted, agreeing in the rule dialog starts matching with the
     * price text.
     */
    @Test
    public void heartPassesItsGatesToMatching() throws Exception {
        logIn("13900070001");
        ConfigPreferenceUtil.getInstance().putBoolean("isShowCALLRule", true);
        var host = Robolectric.setupActivity(FragmentActivity.class);
        var meet = new MeetFrament();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meet).commitNow();
        meet.setUserVisibleHint(true);
        // The heart taps are tried only after the fragment has loaded its matching-count data.
        waitUntil("the matching count", () -> ReflectionHelpers.getField(meet, "matchChatCountBean") != null);
        UserPreferenceUtil.putString("userSex", "2");
        tap(host, R.id.heartbeat);
        assertTrue(dialogText(R.id.real_certification_content_tv).contains("心动瞬间"));
        tap(null, R.id.real_certification_ok_tv);
        opened(host, RealPictureAuthActivity.class);
        UserPreferenceUtil.putInt("authenticate", 2);
        tap(host, R.id.heartbeat);
        tap(null, R.id.real_person_audit_ok_tv);
        UserPreferenceUtil.putInt("authenticate", 1);
        tap(host, R.id.heartbeat);
        // Answers the fragment's last permission request with -1, the denied value, for both
        // permissions.
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode, new String[]{CAMERA, RECORD_AUDIO}, new int[]{-1, -1});
        idleMainLooper();
        assertEquals("频通话需使用摄像头、麦克风，请先打开相关权限", dialogText(R.id.confirm_dialog_message_tv));
        shadowOf(APP).grantPermissions(CAMERA, RECORD_AUDIO);
        tap(host, R.id.heartbeat);
        tap(null, R.id.call_rule_agree_tv);
        assertEquals(PRICE, nextStarted(host).getStringExtra("describe"));
    }

    /**
     * Matches a user who is short of coins. Bubbles and a 0 to 59 s countdown appear, then the
     * balance dialog shows over the success layout. Its recharge button opens the coin screen and
     * finishes matching.
     */
    @Test
    public void matchCountsDownWithBubblesAndEndsShortOfCoins() throws Exception {
        logIn("13900070002");
        var c = match(PRICE);
        var m = c.get();
        assertEquals(PRICE, text(m, R.id.count_tv));
        runUntil("bubbles", () -> ((BubbleLayout) m.findViewById(R.id.blBubble)).getChildCount() > 0);
        // Accepts 0s to 59s: an optional tens digit from 1 to 5, then one digit.
        assertTrue(text(m, R.id.countdown_time_tv).matches("[1-5]?\\ds"));
        runUntil("the shortage dialog", () -> getLatestDialog() != null && getLatestDialog().findViewById(R.id.lack_balance_charge_tv) != null);
        assertTrue(m.findViewById(R.id.success_layout).isShown());
        tap(null, R.id.lack_balance_charge_tv);
        opened(m, MyCoinActivity.class);
        assertTrue(m.isFinishing());
        c.destroy();
    }

    @Test
    public void matchTimesOutRetriesAndStopLeavesTheQueue() throws Exception {
        womenThen7();
        UserPreferenceUtil.putBoolean("playAudio", true);
        var c = match(PRICE);
        waitUntil("the queue", () -> queue("10007") == 2);
        // Sixty seconds of looper time run out the match timer.
        idleMainLooper(60, SECONDS);
        assertEquals("匹配已超时", dialogText(R.id.finsh_prompt_message_tv));
        waitUntil("leaving the queue", () -> queue("10007") == 1);
        tap(null, R.id.finsh_prompt_ok_tv);
        waitUntil("the queue again", () -> queue("10007") == 2);
        // Tapping the audio icon turns playAudio off, which the last assertion checks.
        tap(c.get(), R.id.audio_iv);
        tap(c.get(), R.id.stop_tv);
        assertEquals("离开此页面将停止匹配，你确定要离开吗", dialogText(R.id.finsh_prompt_message_tv));
        tap(null, R.id.finsh_prompt_ok_tv);
        assertTrue(c.get().isFinishing());
        waitUntil("leaving the queue", () -> queue("10007") == 1);
        c.destroy();
        assertFalse(UserPreferenceUtil.getBoolean("playAudio", true));
    }

    /**
     * A room-joined event, parsed from JSON and posted once the head portrait is known, must open
     * the video chat.
     */
    @Test
    public void aRoomJoinedBeforeTheHeadPortraitShowsOpensTheCall() throws Exception {
        logIn("13900070020");
        var c = match(PRICE);
        runUntil("the head portrait", () -> ReflectionHelpers.getField(c.get(), "headStr") != null);
        EventBus.getDefault().post(new Gson().fromJson("{roomId:1,anchorId:10002}", JoinRoomBean.class));
        opened(c.get(), VideoChatActivity.class);
        c.destroy();
    }

    @Test
    public void serverMatchesTwoPhonesIntoAVideoChat() throws Exception {
        womenThen7();
        // 10007, the current user after womenThen7, joins the queue through the API. Then 10002
        // logs in with IM and matches on the income side.
        api().addMatchChat().blockingFirst();
        logIn("13800000002");
        imAs("10002");
        var c = match("速配收益:20钻石/分钟");
        var chat = opened(c.get(), VideoChatActivity.class);
        assertEquals("阿杰", chat.getStringExtra("nickname"));
        assertEquals(20, chat.getIntExtra("price", 0));
        Object room = ReflectionHelpers.<java.util.Map<?, ?>>getField(server.state(), "rooms").get(chat.getIntExtra("roomId", 0));
        waitUntil("confirmIM", () -> ReflectionHelpers.<java.util.Set<?>>getField(room, "confirmed").contains(10002));
        c.destroy();
    }

    /**
     * Each as() hands the device to the side that must act next. The refused call leaves a record
     * with zero duration.
     */
    @Test
    public void refusedVoiceCallEndsBothSidesUnanswered() throws Exception {
        var callee = as("13900070007");
        as("13900070006");
        var caller = call(callee, R.id.call_voice_layout, VoiceCallActivity.class);
        as("13900070007");
        var ring = open(VoiceReceiveActivity.class, opened(null, VoiceReceiveActivity.class));
        tap(ring, R.id.call_refuse_tv);
        runUntil("the refusal", ring::isFinishing);
        as("13900070006");
        runUntil("the refusal", caller::isFinishing);
        assertEquals("对方拒绝了你的通话请求", lastToast());
        assertEquals(0, api().getCallRecordlist(1).blockingFirst().getDatas().get(0).getDuration());
    }

    /**
     * The callee switches in so the ring can show, then the caller cancels. The callee's IM log-in
     * is restored so the cancel reaches the ring screen.
     */
    @Test
    public void callCancelledBeforeAnswerClosesTheRing() throws Exception {
        var callee = as("13900070008");
        as("13900070009");
        var caller = call(callee, R.id.call_video_layout, VideoCallActivity.class);
        as("13900070008");
        var ring = open(VideoCallReceiveActivity.class, opened(null, VideoCallReceiveActivity.class));
        as("13900070009");
        tap(caller, R.id.call_hang_up_tv);
        runUntil("the cancel", caller::isFinishing);
        imAs(callee);
        runUntil("the ring's end", ring::isFinishing);
        assertEquals("对方已取消通话", lastToast());
    }

    /**
     * With its only activity paused and stopped, the app is in the background, so an incoming
     * request only sets IS_BACKGROUND_CALL. A hang-up clears the flag, a second request sets it
     * again, and starting the activity then opens the ring screen.
     */
    @Test
    public void backgroundCallOpensOnReturn() throws Exception {
        var me = logIn("13900070005").getMemberId();
        var home = Robolectric.buildActivity(FragmentActivity.class).setup().pause().stop();
        imAs("10008");
        api().sendVideoChatRequest(me, "10008").blockingFirst();
        // Each default is the opposite of the awaited value, so a missing key never satisfies
        // either wait.
        waitUntil("the kept call", () -> ConfigPreferenceUtil.getInstance().getBoolean("IS_BACKGROUND_CALL", false));
        api().hangUpCall(me, "10008").blockingFirst();
        waitUntil("the cancel", () -> !ConfigPreferenceUtil.getInstance().getBoolean("IS_BACKGROUND_CALL", true));
        api().sendVideoChatRequest(me, "10008").blockingFirst();
        waitUntil("the kept call", () -> ConfigPreferenceUtil.getInstance().getBoolean("IS_BACKGROUND_CALL", false));
        assertNull(nextStarted());
        home.start();
        assertEquals(VideoCallReceiveActivity.class.getName(), nextStarted().getComponent().getClassName());
        ConfigPreferenceUtil.getInstance().putBoolean("IS_BACKGROUND_CALL", false); // the app clears it through com.util's (here stale) instance
    }

    /**
     * Bills each minute begun. The server clock moves 125 s ahead, which begins three minutes, so
     * 3 × 30 = 90 coins leave the caller's 500 and 410 remain. The callee's income list then shows
     * +90.
     */
    @Test
    public void hungUpVideoChatChargesEachMinuteBegunAndPaysTheAnchor() throws Exception {
        var chats = acceptedCall("13800000007", "13800000002");
        var callee = open(VideoChatActivity.class, chats[1]);
        // Eleven seconds of looper time give the callee's chat time to send one screenshot, which
        // is counted on the server's room.
        idleMainLooper(11, SECONDS);
        Object room = ReflectionHelpers.<java.util.Map<?, ?>>getField(server.state(), "rooms").get(chats[0].getIntExtra("roomId", 0));
        waitUntil("a screenshot", () -> ReflectionHelpers.<Integer>getField(room, "shots") == 1);
        var caller = open(VideoChatActivity.class, chats[0]);
        assertEquals("小雨", text(caller, R.id.chat_nickname_tv));
        assertEquals("30金币/分钟", text(caller, R.id.chat_price_tv));
        waitUntil("the balance", () -> text(caller, R.id.chat_balance_tv).equals("余额 500金币"));
        server.state().clock = () -> System.currentTimeMillis() + 125_000;
        tap(caller, R.id.chat_hang_up_tv);
        runUntil("the close", caller::isFinishing);
        assertEquals(410, coins());
        assertTrue(api().getCallRecordlist(1).blockingFirst().getDatas().get(0).getDuration() >= 125);
        as("13800000002");
        runUntil("the other side's end", callee::isFinishing);
        assertEquals("对方已挂断", lastToast());
        assertEquals("1290", api().queryAccountInfo().blockingFirst().getDatas().getIntegral());
        var host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new cl.dorvoria.jy.fragment.VideoCallIncomeFragment()).commitNow();
        androidx.recyclerview.widget.RecyclerView rv = host.findViewById(R.id.recycler_view);
        runUntil("the income row", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        // Each dimension ORs the size with EXACTLY, which equals makeMeasureSpec for these sizes.
        // The layout call binds the first row so its text views can be found.
        rv.measure(1080 | EXACTLY, 1920 | EXACTLY);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("+90", text(host, R.id.video_income_amount_tv));
        assertEquals("阿杰", text(host, R.id.video_income_nickname_tv));
    }

    @Test
    public void chatGiftsCostCoinsAndAShortBalanceOffersRecharge() throws Exception {
        // Sets the caller's server-side money to 55 by reflection before the call. The first gift
        // brings it down to 45.
        Object me = ReflectionHelpers.callInstanceMethod(server.state(), "user", ReflectionHelpers.ClassParameter.from(String.class, as("13900070012")));
        ReflectionHelpers.setField(me, "money", 55);
        var chats = acceptedCall("13900070012", "13800000003");
        var caller = open(VideoChatActivity.class, chats[0]);
        ViewGroup gifts = caller.findViewById(R.id.chat_gift_layout), packages = caller.findViewById(R.id.chat_charge_layout);
        waitUntil("the gifts", () -> gifts.getChildCount() == 3);
        gifts.getChildAt(0).performClick();
        waitUntil("the gift's cost", () -> text(caller, R.id.chat_balance_tv).equals("余额 45金币"));
        assertTrue(getLatestDialog() instanceof ShowChatUpGiftDialog);
        waitUntil("the charge packages", () -> packages.getChildCount() == 2);
        packages.getChildAt(0).performClick();
        tap(null, R.id.pay_ali_tv);
        runUntil("the unpaid answer", () -> "支付未完成".equals(lastToast()));
        // Thirty more seconds of looper time let the chat hang up because the balance is short.
        idleMainLooper(30, SECONDS);
        runUntil("the hang-up for the balance", caller::isFinishing);
    }

    @Test
    public void chatEndsWhenTheOtherSideGoesOffline() throws Exception {
        var chats = acceptedCall("13900070010", "13900070011");
        var caller = open(VideoChatActivity.class, chats[0]);
        // Moves the server clock six minutes ahead with no new keep-online from the callee. The
        // chat then gets thirty seconds of looper time to notice.
        server.state().clock = () -> System.currentTimeMillis() + 6 * 60_000;
        idleMainLooper(30, SECONDS);
        runUntil("the online check", caller::isFinishing);
    }
}
