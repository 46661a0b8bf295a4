/*
 * Tests the message tab, chat list, system notices, call records, chat and chat settings screens
 * against the test server and the IM SDK. Messages reach the logged-in member through relay, which
 * posts them to the server's im/send endpoint as custom IM messages. imLogIn waits for the welcome
 * notice from peer 10000 before subscribing, so the events list and the ring counter only see what
 * a test sends afterwards. Fragments are hosted in bare FragmentActivity instances, and launched
 * screens are followed through started. After every test the IM session is logged out and the
 * instance is unregistered from EventBus.
 */
package cl.dorvoria.jy.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.*;
import android.os.Vibrator;
import android.view.*;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.event.SystemMsgReadEvent;
import com.google.gson.Gson;
import com.tencent.imsdk.*;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.net.*;
import java.util.*;

import cl.dorvoria.jy.*;
import cl.dorvoria.jy.activity.*;
import cl.dorvoria.jy.adapter.SystemMsgAdapter;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.presenter.CallRecordPresenter;
import cl.dorvoria.jy.util.*;

public class MessageJobsTest extends ServerTestCase {
    /**
     * Callback with empty bodies, for IM calls whose outcome the tests check another way.
     */
    private static final TIMCallBack DONE = new TIMCallBack() {
        public void onError(int code, String desc) { }
        public void onSuccess() { }
    };
    private final MyApplication app = MyApplication.getApplication();
    private final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    /**
     * Every event posted while this instance is registered, in posting order, since the subscriber
     * takes Object.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Count of media players created after imLogIn, used as the ring count; it is an array so the
     * listener lambda can change it.
     */
    private final int[] rings = {0};

    @Subscribe
    public void on(Object event) { events.add(event); }

    @After
    public void logOut() {
        TIMManager.getInstance().logout(DONE);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here. The welcome notice is awaited before registering on EventBus, hooking
     * the ring counter and cancelling the vibrator, so neither the events list nor the counters
     * include the welcome notice's alert.
     */
    private String imLogIn(String mobile) throws Exception {
        String me = logIn(mobile).getMemberId();
        TIMManager.getInstance().login(me, "", DONE);
        waitUntil("the welcome notice", () -> unread("10000") > 0);
        EventBus.getDefault().register(this);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> rings[0]++);
        vibrator.cancel();
        return me;
    }

    private static long unread(String peer) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getUnreadMessageNum();
    }

    private static void relay(String from, String to, String text) throws Exception {
        // Text starting with "{" is sent as the raw data payload. Any other text is wrapped as a
        // type 1 text message whose sender nickname is "N" plus the sender id, which is why peer
        // 10007 shows as N10007 in the chat list. Map.of takes no null values, so no argument may
        // be null.
        String data = text.startsWith("{") ? text : new Gson().toJson(Map.of("type", 1, "data", Map.of("fromUser",
                Map.of("memberId", from, "nickname", "N" + from), "msgType", "text", "content", text, "time", System.currentTimeMillis())));
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.BASE_URL + "im/send").openConnection();
        http.setDoOutput(true);
        // The data payload is placed as a JSON string inside the outer request body.
        http.getOutputStream().write(new Gson().toJson(Map.of("from", from, "to", to, "type", "custom", "data", data)).getBytes());
        // Reading the response both waits for the server and checks for a success code of 200 in
        // the body.
        assertTrue(new String(http.getInputStream().readAllBytes()).contains("\"code\":200"));
    }

    private static View host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Returns the content container, so lookups cover only the hosted fragment's views.
        return host.findViewById(android.R.id.content);
    }

    private static View row(RecyclerView list, int row) {
        ShadowLooper.idleMainLooper();
        // Index among the laid-out children, not an adapter position; it is null when fewer rows
        // are laid out.
        return list.getChildAt(row);
    }

    private static String text(RecyclerView list, int row, int id) {
        View item = row(list, row);
        // Gives null instead of failing while the row or its view is missing, so it can be polled
        // in waitUntil.
        return item == null || item.findViewById(id) == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }

    private static Intent started(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        // Polls until some start is recorded; that intent must then be for the expected screen, or
        // the assert fails.
        waitUntil(screen.getName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String chatWith(Intent intent) {
        return ((ChatInfo) intent.getSerializableExtra("chat_info")).getId();
    }

    @Test
    public void chatsAlertPerTheSettingsButCallsAndOwnMessagesDoNot() throws Exception {
        String me = imLogIn("13755500001");
        // A type 10 payload is a video call invite; it opens the incoming call screen without
        // counting as a chat alert.
        relay("10002", me, "{\"type\":10,\"data\":{\"callType\":\"video\",\"roomId\":7}}");
        started(VideoCallReceiveActivity.class);
        relay(me, me, "自己");
        // A message from me to myself arrives as one unread message but must raise no event,
        // vibration or ring.
        waitUntil("my own message", () -> unread(me) == 1);
        assertTrue(!shadowOf(vibrator).isVibrating() && events.isEmpty() && rings[0] == 0);

        relay("10007", me, "在吗");
        waitUntil("the event", () -> !events.isEmpty());
        assertEquals("在吗", ((CustomMessageBean) events.get(0)).data.content);
        // An ordinary chat from another member vibrates with the pattern 100, 500 and creates a
        // media player for the ring.
        assertArrayEquals(new long[]{100, 500}, shadowOf(vibrator).getPattern());
        assertTrue(shadowOf(vibrator).isVibrating() && rings[0] > 0);

        vibrator.cancel();
        UserPreferenceUtil.putBoolean("APP_USER_SHOCK_SETTING", false);
        // A login screen is set up and then stopped, putting the app in the state where the next
        // message must arrive as a notification.
        Robolectric.buildActivity(LoginActivity.class).setup().stop();
        relay("10002", me, "晚上好");
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        waitUntil("the notification", () -> notices.getNotification(1) != null);
        Intent open = shadowOf(notices.getNotification(1).contentIntent).getSavedIntent();
        // The notification's content intent must open ChatActivity on the sender's chat.
        assertEquals(ChatActivity.class.getName() + "10002", open.getComponent().getClassName() + chatWith(open));
        relay("10007", me, "晚安");
        // Notification id 1 is reused, so the second sender replaces the first in the same
        // notification. With the vibration setting off, nothing vibrates.
        waitUntil("the second notice", () -> chatWith(shadowOf(notices.getNotification(1).contentIntent).getSavedIntent()).equals("10007"));
        assertFalse(shadowOf(vibrator).isVibrating());
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void theTabCountsUnreadNoticesAndOpensThemAndTheLikes() throws Exception {
        imLogIn("13755500002");
        ComponentName launcher = new ComponentName("l", "l.B");
        // Registers a receiver for the BADGE_COUNT_UPDATE action, so the badge broadcast can be
        // checked below.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        View tab = host(new TabMessageFragment()), system = tab.findViewById(R.id.system_message);
        // The system message badge is the second child beside the entry, and it counts the single
        // welcome notice.
        assertEquals("1", ((TextView) ((ViewGroup) system.getParent()).getChildAt(1)).getText().toString());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("badge_count", 0));
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount());

        ShadowLooper.idleMainLooper();
        system.performClick();
        assertEquals("10000", chatWith(started(ChatActivity.class)));
        // Opening the notices posts a SystemMsgReadEvent as the first event recorded.
        assertTrue(events.get(0) instanceof SystemMsgReadEvent);
        ShadowLooper.idleMainLooper();
        tab.findViewById(R.id.star_and_comment).performClick();
        started(CommentActivity.class);
    }

    @Test
    public void theChatListShowsBannerAndChatsAndOpensUnbannedUsers() throws Exception {
        String me = imLogIn("13755500003");
        relay("10010", me, "在吗");
        // Peer 10010 sends a text and then a type 21 gift payload; 10007 sends last, so it is
        // expected in row 0.
        relay("10010", me, "{\"type\":21,\"data\":{\"giftName\":\"玫瑰\"}}");
        relay("10007", me, "你好呀");
        waitUntil("the chats", () -> unread("10007") == 1);
        MessageFragment fragment = new MessageFragment();
        View chats = host(fragment);
        waitUntil("the banner", () -> chats.findViewById(R.id.message_banner).getVisibility() == View.VISIBLE);
        RecyclerView list = chats.findViewById(R.id.message_recycler_view);
        assertEquals("N10007 你好呀 1", text(list, 0, R.id.conversation_name_tv) + " "
                + text(list, 0, R.id.conversation_content_tv) + " " + text(list, 0, R.id.conversation_unread_tv));
        assertEquals("N10010 在吗", text(list, 1, R.id.conversation_name_tv) + " " + text(list, 1, R.id.conversation_content_tv));
        // Exactly two conversation rows are laid out.
        assertNull(row(list, 2));
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10007").setReadMessage(null, DONE);
        // deleteMsg is called after marking the chat read, so the list refreshes and hides the
        // unread count.
        fragment.deleteMsg();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.conversation_unread_tv).getVisibility());

        row(list, 0).performClick();
        assertEquals("10007", chatWith(started(ChatActivity.class)));
        row(list, 1).performClick();
        // Opening 10010 leads to the ban notice instead of a chat.
        started(LllegalBanActivity.class);
    }

    @Test
    public void callRecordsShowEachCallAndCallBack() throws Exception {
        String me = logIn("13800000007").getMemberId();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        CallRecordFragment first = new CallRecordFragment();
        host(first);
        CallRecordPresenter calls = new CallRecordPresenter();
        // The presenter is attached to the first hosted fragment, so the call request it sends
        // takes the fragment's path into the call screen.
        calls.attachView(first);
        calls.sendCallRequesetByUser(me, "10002");
        started(VideoCallActivity.class);

        // A second fragment loads the records from scratch, and it must show the call just made as
        // not connected.
        RecyclerView list = host(new CallRecordFragment()).findViewById(R.id.call_record_recycler_view);
        waitUntil("the records", () -> "小雨".equals(text(list, 0, R.id.call_nickname_tv)));
        assertEquals("视频通话 · 未接通", text(list, 0, R.id.call_info_tv));
        row(list, 0).findViewById(R.id.call_back_tv).performClick();
        assertEquals("10002", started(VideoCallActivity.class).getStringExtra("target_id"));
        row(list, 0).performClick();
        assertEquals(10002, started(UserInfoActivity.class).getIntExtra("targetId", 0));
    }

    @Test
    public void noticesShowNewestFirstPageBackAndAreRead() throws Exception {
        String me = imLogIn("13755500005");
        for (int i = 1; i <= 21; i++) relay("10000", me, "通知" + i);
        // Twenty-one relayed notices plus the welcome notice give 22 unread.
        waitUntil("22 notices", () -> unread("10000") == 22);
        SystemMessageFragment fragment = new SystemMessageFragment();
        RecyclerView list = host(fragment).findViewById(R.id.recycler_view);
        assertEquals("通知21", text(list, 0, R.id.content_tv));
        // Newest first, with a time shown as two-digit hours and minutes.
        assertTrue(text(list, 0, R.id.time_tv).matches("\\d\\d:\\d\\d"));
        assertEquals(0, unread("10000"));
        SystemMsgAdapter adapter = (SystemMsgAdapter) list.getAdapter();
        // The first page holds 20 notices. Loading from the 20th item adds the 2 older ones, for
        // 22 in total.
        assertEquals(20, adapter.getItemCount());
        fragment.loadChatMessages(adapter.getItem(19));
        assertEquals(22, adapter.getItemCount());
    }

    @Test
    public void pullingUpAnEmptyNoticeListRefreshesIt() throws Exception {
        // Logs in to IM without waiting for a welcome notice and without registering for events.
        TIMManager.getInstance().login(logIn("13800000007").getMemberId(), "", DONE);
        View notices = host(new SystemMessageFragment()), layout = notices.findViewById(R.id.smart_refresh_layout);
        // Each pair is an action and a y position at x 100: a press at 400, moves to 300 and 0,
        // and a release at 0, which is an upward drag of 400 pixels.
        int[][] pullUp = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] touch : pullUp) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        ShadowLooper.idleMainLooper();
        assertTrue(((SystemMsgAdapter) ((RecyclerView) notices.findViewById(R.id.recycler_view)).getAdapter()).getData().isEmpty());
    }

    @Test
    public void aChatShowsItsPriceSendsTextVoicesAndGiftsInvitesAndReceives() throws Exception {
        String me = logIn("13800000002").getMemberId();
        TIMManager.getInstance().login(me, "", DONE);
        relay("10003", me, "你好");
        waitUntil("the message", () -> unread("10003") == 1);
        ChatInfo peer = new ChatInfo();
        peer.setType(TIMConversationType.C2C);
        peer.setId("10003");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra(ChatActivity.CHAT_INFO, peer)).setup().get();
        EditText input = chat.findViewById(R.id.chat_input_et);
        // Holds the adapter's own data list, so the size checks below see new messages only while
        // the adapter keeps this same list object.
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) chat.findViewById(R.id.chat_recycler_view)).getAdapter()).getData();
        waitUntil("the price and the title", () -> input.getHint().toString().contains("每条 5 金币")
                && "晴天".equals(((TextView) chat.findViewById(R.id.chat_title_tv)).getText().toString()));
        // Only the relayed greeting is shown at first, and opening the chat clears its unread
        // count.
        assertEquals(1, shown.size());
        assertEquals(0, unread("10003"));

        input.setText("在吗");
        chat.findViewById(R.id.chat_send_tv).performClick();
        waitUntil("the text", () -> shown.size() == 2 && input.getText().length() == 0);
        ViewGroup chips = chat.findViewById(R.id.chat_phrase_layout);
        // Five chips are expected in the phrase bar: voices, gifts and the photo invitation.
        waitUntil("the voices and gifts", () -> chips.getChildCount() == 5);
        chip(chips, "语音 8″").performClick();
        waitUntil("the voice", () -> shown.size() == 3);
        relay("10003", me, "在的");
        waitUntil("the answer", () -> shown.size() == 4);
        // A reply that arrives while the chat is open joins the list and leaves nothing unread.
        assertEquals(0, unread("10003"));

        chip(chips, "邀请上传照片").performClick();
        waitUntil("the invitation", () -> "已邀请对方上传照片".equals(ShadowToast.getTextOfLatestToast()));
        chip(chips, "玫瑰").performClick();
        waitUntil("the gift", () -> "小雨 送出 玫瑰 x1".equals(dialogText(R.id.gift_tv)));
        chip(chips, "跑车").performClick();
        // The sports-car gift is refused with a low-balance toast.
        waitUntil("the refusal", () -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatSettingsFollowBlacklistAndReport() throws Exception {
        logIn("13755500007");
        ChatSetActivity set = Robolectric.buildActivity(ChatSetActivity.class, new Intent().putExtra("targetId", "10003")).setup().get();
        TextView follow = set.findViewById(R.id.chat_set_follow_tv), blacklist = set.findViewById(R.id.chat_set_blacklist_tv);
        waitUntil("the user", () -> "晴天".equals(((TextView) set.findViewById(R.id.chat_set_nickname_tv)).getText().toString()));
        follow.performClick();
        waitUntil("the follow", () -> "取消关注".equals(follow.getText().toString()));
        blacklist.performClick();
        // The blacklist entry switches its label after adding, and the second click removes the
        // entry again.
        waitUntil("the blacklist", () -> "移出黑名单".equals(blacklist.getText().toString()));
        blacklist.performClick();
        waitUntil("the removal", () -> "取消拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        set.findViewById(R.id.chat_set_report_tv).performClick();
        RecyclerView[] reasons = new RecyclerView[1];
        waitUntil("the reasons", () -> ShadowDialog.getLatestDialog() != null
                && (reasons[0] = ShadowDialog.getLatestDialog().findViewById(R.id.report_recycler_view)) != null && row(reasons[0], 1) != null);
        row(reasons[0], 0).performClick();
        assertEquals("10003", started(ReportActivity.class).getStringExtra("targetId"));
    }

    private static View chip(ViewGroup chips, String text) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Matches by prefix, so a chip whose label goes on past the given text still matches.
            // Every child is cast to TextView.
            if (((TextView) chips.getChildAt(i)).getText().toString().startsWith(text)) return chips.getChildAt(i);
        }
        // No matching chip fails the test, naming the missing text.
        throw new AssertionError(text);
    }

    @Test
    public void likeListsShowBothWaysAndOpenTheUser() throws Exception {
        logIn("13800000007");
        // getInstance(true) lists likes this member gave; getInstance(false), used below, lists
        // likes on this member's own moments.
        RecyclerView mine = host(StarFragment.getInstance(true)).findViewById(R.id.recycler_view);
        waitUntil("my likes", () -> "小雨".equals(text(mine, 0, R.id.tv_nickname)));
        assertEquals("我赞了ta的作品", text(mine, 0, R.id.tv_dec));
        row(mine, 0).performClick();
        assertEquals(10002, started(UserInfoActivity.class).getIntExtra("targetId", 0));

        logIn("13800000002");
        RecyclerView others = host(StarFragment.getInstance(false)).findViewById(R.id.recycler_view);
        // After switching member, the second row must show a like on this member's moments.
        waitUntil("likes on my moments", () -> "赞了我的作品".equals(text(others, 1, R.id.tv_dec)));
    }
}
