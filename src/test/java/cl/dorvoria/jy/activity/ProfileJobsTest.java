/*
 * Robolectric tests for the profile screen against ServerTestCase's server. They cover another
 * user's info, album and moments, and voice-signature playback. They also cover following, the
 * more menu's blacklist and report, the chat and call entries, and the user's own album, voice
 * recording and moment publishing. open builds UserInfoActivity for a target id and waits until
 * the id text has loaded. laidOut waits for a list to have items, then measures and lays it out at
 * 1080 by 1920, so view holders exist for tapItem. tap idles the main looper on both sides of a
 * click. One test registers the test instance on EventBus to capture the AddFavoriteBean the
 * screen posts.
 */
package cl.dorvoria.jy.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.AddFavoriteBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import cl.dorvoria.jy.*;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.util.UserPreferenceUtil;

public class ProfileJobsTest extends ServerTestCase {
    /**
     * The last follow event received; it is set only while the follow test is registered on
     * EventBus.
     */
    private AddFavoriteBean favorite;

    /**
     * Receives AddFavoriteBean posts while registered and keeps the latest one.
     */
    @Subscribe
    public void onFavorite(AddFavoriteBean bean) { favorite = bean; }

    private static ActivityController<UserInfoActivity> open(Integer id) throws Exception {
        // A null id opens the user's own profile, using the saved userId.
        int target = id == null ? Integer.parseInt(UserPreferenceUtil.getString("userId", "")) : id;
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class, new Intent(MyApplication.getApplication(),
                UserInfoActivity.class).putExtra("targetId", target).putExtra("TARGET_PHOTO_URL", "https://img.example/" + target)).setup();
        // "ID:" alone is three characters, so a length above 3, such as "ID:10002", means the
        // loaded id has been filled in.
        waitUntil("profile", () -> text(c.get(), R.id.tv_id).length() > 3);
        return c;
    }

    private static <T extends View> T v(Activity a, int id) { return a.findViewById(id); }

    private static boolean shown(Activity a, int id) { return v(a, id).getVisibility() == View.VISIBLE; }

    /**
     * Robolectric records the resource a drawable came from, so icons are compared by resource id.
     */
    private static int icon(Activity a, int id) { return shadowOf(((ImageView) v(a, id)).getDrawable()).getCreatedFromResId(); }

    private static RecyclerView laidOut(View view) throws Exception {
        RecyclerView rv = (RecyclerView) view;
        waitUntil("list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // OR-ing a size with EXACTLY forms a MeasureSpec; this explicit measure and layout makes
        // the rows exist for findViewHolderForAdapterPosition.
        rv.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static int items(View rv) throws Exception { return laidOut(rv).getAdapter().getItemCount(); }

    /**
     * Idling first settles work posted earlier, and idling after the click runs what the click
     * posted.
     */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapItem(View rv, int position) throws Exception { tap(laidOut(rv).findViewHolderForAdapterPosition(position).itemView); }

    private static View inDialog(int id) { return ShadowDialog.getLatestDialog().findViewById(id); }

    @Test
    public void anotherUsersProfileShowsInfoAlbumAndMoments() throws Exception {
        logIn("13900090001");
        UserInfoActivity a = open(10002).get();
        assertEquals("小雨", text(a, R.id.title_tv));
        assertEquals("ID:10002", text(a, R.id.tv_id));
        assertEquals(R.mipmap.ic_gender_female, icon(a, R.id.ivSex));
        assertEquals(R.mipmap.icon_persondetails_yishiren_sel, icon(a, R.id.iv_real_name));
        // The sixth chip of the info flexbox is the occupation chip.
        assertEquals("职业:学生", ((TextView) ((ViewGroup) v(a, R.id.flex_box_layout)).getChildAt(5)).getText());
        assertEquals("喜欢下雨天", text(a, R.id.tv_user_info_signature));
        assertEquals(1, ((ViewGroup) v(a, R.id.hobby_flexbox_layout)).getChildCount());
        assertEquals(3, items(v(a, R.id.rv_photo)));
        // The banner holds the same three photos as the album list.
        assertEquals(3, ((com.youth.banner.Banner<?, ?>) v(a, R.id.photo_banner)).getRealCount());
        waitUntil("introduction", () -> "周末喜欢去海边走走".equals(text(a, R.id.tv_user_info_myself)));
        ArrayList<View> tabs = new ArrayList<>();
        // The tab is found by its label text, since the indicator's children have no ids here.
        v(a, R.id.magicIndicator).findViewsWithText(tabs, "动态", View.FIND_VIEWS_WITH_TEXT);
        tap(tabs.get(0));
        assertTrue(shown(a, R.id.user_info_news_layout));
        assertEquals(1, items(v(a, R.id.recycler_view)));
    }

    @Test
    public void voiceSignatureAutoplaysUnlessTouchedAndPauses() throws Exception {
        // Registers the voice URL with Robolectric's media player as 8000 ms long and prepared
        // without delay; the screen shows this as 8''.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/voice/10002.amr"), new ShadowMediaPlayer.MediaInfo(8000, 0));
        logIn("13900090002");
        // First pass: untouched, the voice plays on its own and a tap pauses it. Second pass: two
        // taps first leave it paused, and the third tap plays it.
        for (boolean touched : new boolean[]{false, true}) {
            UserInfoActivity a = open(10002).get();
            assertEquals("8''", text(a, R.id.tvTime));
            if (touched) tap(v(a, R.id.voice_signature_layout));
            if (touched) tap(v(a, R.id.voice_signature_layout));
            // Advancing main-looper time by two seconds lets any delayed autoplay run before the
            // icon is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(touched ? R.mipmap.icon_persondetails_suspend : R.mipmap.icon_yinyu_playing, icon(a, R.id.voice_signature_play_iv));
            tap(v(a, R.id.voice_signature_layout));
            assertEquals(touched ? R.mipmap.icon_yinyu_playing : R.mipmap.icon_persondetails_suspend, icon(a, R.id.voice_signature_play_iv));
        }
    }

    @Test
    public void followingFlipsTheButtonAndCountsAFan() throws Exception {
        logIn("13900090003");
        EventBus.getDefault().register(this);
        ActivityController<UserInfoActivity> c = open(10003);
        UserInfoActivity a = c.get();
        // Records the fan count and the number of info chips before following.
        int fans = Integer.parseInt(text(a, R.id.be_like_tv)), chips = ((ViewGroup) v(a, R.id.flex_box_layout)).getChildCount();
        tap(v(a, R.id.focusOn));
        waitUntil("follow", () -> "已关注".equals(text(a, R.id.tvFocusOn)));
        assertEquals(10003, favorite.userId);
        assertEquals(1, favorite.isFavorite);
        // Pausing and resuming reloads the profile, which must show one more fan and no duplicated
        // chips.
        c.pause().resume();
        waitUntil("fan count", () -> text(a, R.id.be_like_tv).equals("" + (fans + 1)));
        assertEquals(chips, ((ViewGroup) v(a, R.id.flex_box_layout)).getChildCount());
        tap(v(a, R.id.focusOn));
        waitUntil("unfollow", () -> "关注".equals(text(a, R.id.tvFocusOn)));
        assertEquals(0, favorite.isFavorite);
        // Unregistering here keeps this instance from receiving EventBus posts after the test.
        EventBus.getDefault().unregister(this);
        assertTrue(shown(a, R.id.user_info_news_empty));
        assertEquals("Ta还没发布动态", text(a, R.id.empty_view_text_tv));
    }

    @Test
    public void moreMenuBlacklistsAndReports() throws Exception {
        logIn("13900090004");
        tap(v(open(10004).get(), R.id.more_iv));
        tap(inDialog(R.id.more_blacklist_tv));
        waitUntil("blacklisting", () -> "拉黑成功".equals(lastToast()));
        UserInfoActivity a = open(10004).get();
        // The blacklist state loads asynchronously, so the menu is reopened on each try until its
        // entry offers removal.
        waitUntil("blacklist state", () -> {
            tap(v(a, R.id.more_iv));
            return "取消拉黑".equals(dialogText(R.id.more_blacklist_tv));
        });
        tap(inDialog(R.id.more_blacklist_tv));
        waitUntil("removal", () -> "取消拉黑成功".equals(lastToast()));

        tap(v(a, R.id.more_iv));
        tap(inDialog(R.id.more_report_tv));
        waitUntil("reasons", () -> inDialog(R.id.report_recycler_view) != null);
        // The first reason is passed on as the report's content extra.
        tapItem(inDialog(R.id.report_recycler_view), 0);
        Intent report = started(a);
        assertEquals("诈骗骗钱", report.getStringExtra("content"));
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        tap(v(r, R.id.report_submit_tv));
        // The report screen finishes once the server accepts the report.
        waitUntil("report", r::isFinishing);
        assertEquals("举报成功，我们会尽快处理", lastToast());
    }

    @Test
    public void chatAndVideoCallOpenTheirScreens() throws Exception {
        logIn("13800000007");
        UserInfoActivity a = open(10002).get();
        tap(v(a, R.id.greet_layout));
        assertEquals("10002", ((ChatInfo) nextStarted(a).getSerializableExtra(ChatActivity.CHAT_INFO)).getId());
        // Granting camera and audio lets the call tap reach the price dialog.
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(v(a, R.id.videoCall));
        waitUntil("call dialog", () -> "30金币/分钟".equals(dialogText(R.id.call_video_price_tv)));
        tap(inDialog(R.id.call_video_layout));
        Intent call = started(a);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("10002", call.getStringExtra("target_id"));
    }

    @Test
    public void albumAddIsGatedAndVoiceRecordReturns() throws Exception {
        logIn("13900090006");
        UserInfoActivity a = open(null).get();
        // The edit layout is shown only on the user's own profile.
        assertTrue(shown(a, R.id.info_edit_layout));
        // Position 1 of the album is the add tile. With authenticate unset it shows a
        // certification prompt; with 2 it shows the audit dialog; with 1 it opens the photo list
        // for a result.
        tapItem(v(a, R.id.rv_photo), 1);
        assertTrue(dialogText(R.id.real_certification_content_tv).contains("上传相册"));
        UserPreferenceUtil.putInt("authenticate", 2);
        tapItem(v(a, R.id.rv_photo), 1);
        assertNotNull(inDialog(R.id.real_person_audit_ok_tv));
        UserPreferenceUtil.putInt("authenticate", 1);
        tapItem(v(a, R.id.rv_photo), 1);
        IntentForResult forPhotos = shadowOf(a).getNextStartedActivityForResult();
        PhotoListActivity photos = Robolectric.buildActivity(PhotoListActivity.class, forPhotos.intent).setup().get();
        tapItem(v(photos, R.id.photo_list_recycler_view), 0);
        // Delivers a picked image to the photo list as if the system picker had returned it, which
        // starts the upload.
        shadowOf(photos).receiveResult(nextStarted(photos), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/9")));
        waitUntil("upload", () -> "上传成功".equals(lastToast()));
        photos.onBackPressed();
        // Back press sets the photo list's result, which is then delivered to the profile, and the
        // album grows to 3 items.
        shadowOf(a).receiveResult(forPhotos.intent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        assertEquals(3, items(v(a, R.id.rv_photo)));

        waitUntil("record entry", () -> shown(a, R.id.voice_signature_record_tv));
        assertEquals("新朋友0006", text(a, R.id.title_tv));
        tap(v(a, R.id.voice_signature_record_tv));
        IntentForResult forVoice = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VoiceRecordActivity.class.getName(), forVoice.intent.getComponent().getClassName());
        // A recording result with duration 6 is shown as 6'' and makes the voice layout visible.
        shadowOf(a).receiveResult(forVoice.intent, Activity.RESULT_OK, new Intent().putExtra("url", "file:///v").putExtra("duration", 6));
        assertEquals("6''", text(a, R.id.tvTime));
        assertTrue(shown(a, R.id.voice_signature_layout));
    }

    @Test
    public void pickedImagesArePublishedAsAMoment() throws Exception {
        logIn("13900090007");
        // Setting authenticate to 1 and granting image reading lets the first-moment button go
        // straight to the picker.
        UserPreferenceUtil.putInt("authenticate", 1);
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        UserInfoActivity a = open(null).get();
        waitUntil("no moments", () -> shown(a, R.id.selfNews));
        tap(v(a, R.id.post_first_update));
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        Intent picked = new Intent();
        // Two URIs in ClipData act as a multi-select. The release screen then fills its second
        // photo slot with a drawable.
        picked.setClipData(ClipData.newRawUri("", Uri.parse("content://media/1")));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://media/2")));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        ReleaseDynamicActivity release = Robolectric.buildActivity(ReleaseDynamicActivity.class, started(a)).setup().get();
        assertTrue(shown(release, R.id.release_dynamic_photo_two));
        assertNotNull(((ImageView) v(release, R.id.release_dynamic_photo_two)).getDrawable());
    }
}
