/*
 * Checks the Me tab, wallet, coin purchase, income, relationship and invite screens against the
 * test server: what each one shows and which screen each entry opens. Intents returned by the
 * inherited opens helper are passed back into start, so a test moves from screen to screen without
 * a real launch. List checks count the data held by each BaseQuickAdapter, not the rows laid out
 * on screen. row first idles the main looper so the RecyclerView has laid out the position it
 * returns. The favorite field is set by the EventBus subscriber only while the test instance is
 * registered, which one test does around a single click.
 */
package cl.dorvoria.jy.activity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.api.ApiService;
import com.bean.AccountInfoBean;
import com.bean.AddFavoriteBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.webview.WebViewActivity;

public class WalletJobsTest extends ServerTestCase {
    /**
     * Last AddFavoriteBean received while this test is registered on EventBus; it stays null until
     * the follow-back event arrives.
     */
    AddFavoriteBean favorite;

    @Subscribe
    public void on(AddFavoriteBean bean) {
        favorite = bean;
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // Builds the screen with the given intent and runs it through setup; intents come from
        // opens or nextStarted.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int rows(Activity a, int id) {
        // Counts the adapter's data items, so it can change before the RecyclerView lays anything
        // out. It requires a BaseQuickAdapter on that list.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData().size();
    }

    static View row(Activity a, int id, int position) {
        // Idles first so pending adapter changes are laid out; a position that is still not laid
        // out gives a null holder and fails here.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void meTabShowsMySummaryAndItsEntriesOpenTheirScreens() throws Exception {
        String me = logIn("13900081001").getMemberId();
        Shadows.shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        waitUntil("summary", () -> text(main, R.id.id_tv).equals("ID:" + me) && text(main, R.id.nickname_tv).equals("新朋友1001"));
        assertEquals("0", text(main, R.id.dynamic_tv));
        // ids and screens are parallel arrays of eleven entries each: ids[i] must open screens[i].
        // The loop runs over ids.length, so a shorter screens array would fail.
        int[] ids = {R.id.dynamic_tv, R.id.like_tv, R.id.daily_reward, R.id.set1, R.id.set3, R.id.set4, R.id.set5, R.id.set6, R.id.set7, R.id.set8, R.id.info_layout};
        Class<?>[] screens = {MyselfDynamicActivity.class, RelationshipActivity.class, TaskRewardActivity.class, MyWalletActivity.class, FaceBeautySettingActivity.class,
                PersonalInfoActivity.class, AuthCenterActivity.class, PermissionSettingsActivity.class, ChatActivity.class, SettingActivity.class, UserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) opens(main, ids[i], screens[i]);
    }

    @Test
    public void walletShowsTheServersAccountAndLeadsOn() throws Exception {
        logIn("13900081002");
        call(ApiService::getNewUserGift);
        // The local cache is set to 99, but the screen must show 100. That proves the shown
        // balance comes from the server account and not from this cached value.
        UserPreferenceUtil.putInt("coinAmount", 99);
        MyWalletActivity wallet = start(MyWalletActivity.class, null);
        waitUntil("account", () -> text(wallet, R.id.wallet_coin_tv).equals("100"));
        // Removing the sticky account event both reads its integral and keeps it from reaching
        // screens built later.
        assertEquals("0", EventBus.getDefault().removeStickyEvent(AccountInfoBean.class).getIntegral());
        opens(wallet, R.id.wallet_charge_tv, MyCoinActivity.class);
        opens(wallet, R.id.wallet_charge_record_tv, ChargeRecordActivity.class);
        // The intent returned by opens is the one built into the bill screen, so the check follows
        // the wallet's own navigation.
        BillDetailActivity bills = start(BillDetailActivity.class, opens(wallet, R.id.wallet_bill_tv, BillDetailActivity.class));
        waitUntil("bill", () -> rows(bills, R.id.bill_recycler_view) == 1);
    }

    @Test
    public void onlyAPaidAnswerAddsThePackagesCoinsAndRecordsClear() throws Exception {
        logIn("13900081003");
        // 40 is the starting local balance, and it must survive the unpaid attempt unchanged.
        UserPreferenceUtil.putInt("coinAmount", 40);
        MyCoinActivity coin = start(MyCoinActivity.class, null);
        int grid = R.id.charge_recycler_view;
        waitUntil("packages", () -> rows(coin, grid) == 2);
        // Two packages are laid out three per row.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) coin.findViewById(grid)).getLayoutManager()).getSpanCount());
        row(coin, grid, 0).performClick();
        // The Alipay answer is not a completed payment, so a toast is expected and the balance
        // stays at 40.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_ali_tv).performClick();
        waitUntil("unpaid", () -> "支付未完成".equals(lastToast()));
        assertEquals("40", text(coin, R.id.coin_amount_tv));
        try {
            // The static paid flag makes the WeChat payment answer as paid. finally resets it, so
            // a failure here cannot leave later payments paid.
            WXAPIFactory.paid = true;
            row(coin, grid, 1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.pay_wechat_tv).performClick();
            // 370 starts from the balance of 40, so the second package adds 330 coins; the same
            // total must also reach the preference.
            waitUntil("paid", () -> text(coin, R.id.coin_amount_tv).equals("370"));
        } finally {
            WXAPIFactory.paid = false;
        }
        assertEquals(370, UserPreferenceUtil.getInt("coinAmount", 0));
        opens(coin, R.id.charge_protocal_tv, WebViewActivity.class);
        opens(coin, R.id.contact_customer_service_tv, ChatActivity.class);

        ChargeRecordActivity records = start(ChargeRecordActivity.class, opens(coin, R.id.title_bar_right_tv, ChargeRecordActivity.class));
        // Two records are expected, one for each order placed above, and confirming the clear
        // dialog must empty the list.
        waitUntil("records", () -> rows(records, R.id.charge_record_recycler_view) == 2);
        records.findViewById(R.id.title_bar_right_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("cleared", () -> rows(records, R.id.charge_record_recycler_view) == 0);
    }

    @Test
    public void incomeShowsIntegralGiftsAndRecordsAndOpensWithdraw() throws Exception {
        String me = logIn("13900081004").getMemberId();
        // Another member logs in, claims the new-user gift and sends a gift to me, then me logs
        // back in. This gives me exactly one gift's income.
        logIn("13900081005");
        call(ApiService::getNewUserGift);
        call(api -> api.sendGift(me, "1", 1, 1, 0, "1"));
        logIn("13900081004");
        MyWalletActivity wallet = start(MyWalletActivity.class, null);
        // The gift is expected to show as 10 integral in the wallet.
        waitUntil("account", () -> text(wallet, R.id.wallet_integral_tv).equals("10"));
        IncomeActivity income = start(IncomeActivity.class, opens(wallet, R.id.wallet_income_tv, IncomeActivity.class));
        // The sticky account event is removed once the income screen exists, so it does not carry
        // over to later screens; the amount checked next is the one that screen already shows.
        EventBus.getDefault().removeStickyEvent(AccountInfoBean.class);
        assertEquals("10", text(income, R.id.integral_amount_tv));
        waitUntil("gifts", () -> rows(income, R.id.recycler_view) == 1);
        WithdrawApplyActivity withdraw = start(WithdrawApplyActivity.class, opens(income, R.id.apply_withdraw, WithdrawApplyActivity.class));
        waitUntil("withdraw", () -> text(withdraw, R.id.withdraw_integral_tv).equals("10"));
        // The title bar's right entry opens a second income screen, which must list one integral
        // record.
        IncomeActivity integral = start(IncomeActivity.class, opens(income, R.id.title_bar_right_tv, IncomeActivity.class));
        waitUntil("integral", () -> rows(integral, R.id.recycler_view) == 1);
    }

    @Test
    public void followsAndFansListApartAndAFanIsFollowedBackAndCalled() throws Exception {
        String me = logIn("13900081006").getMemberId();
        String fan = logIn("13900081007").getMemberId();
        // The fan follows me before me logs back in, so me has one fan and no follows.
        call(api -> api.addAttention(me, 1));
        logIn("13900081006");
        Shadows.shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity host = start(MyWalletActivity.class, null);
        // checkAttention and checkFans start the relationship screen from the host, and
        // nextStarted picks up that intent.
        RelationshipActivity.checkAttention(host);
        RelationshipActivity follows = start(RelationshipActivity.class, nextStarted());
        // An empty follows list is detected by its empty view appearing.
        waitUntil("follows", () -> view(follows, R.id.empty_view_text_tv) != null);
        assertEquals("暂无人喜欢\n快去完善自我资料吧~", text(follows, R.id.empty_view_text_tv));

        RelationshipActivity.checkFans(host);
        RelationshipActivity fans = start(RelationshipActivity.class, nextStarted());
        int list = R.id.recycler_view;
        waitUntil("fans", () -> rows(fans, list) == 1);
        opens(row(fans, list, 0), 0, UserInfoActivity.class);
        opens(row(fans, list, 0), R.id.avatar_iv, UserInfoActivity.class);
        // Registration spans only the follow-back click, so the single AddFavoriteBean it posts is
        // the one captured.
        EventBus.getDefault().register(this);
        row(fans, list, 0).findViewById(R.id.watch_tv).performClick();
        waitUntil("follow", () -> favorite != null);
        EventBus.getDefault().unregister(this);
        // The event must name the fan with isFavorite 1.
        assertEquals(fan + "/1", favorite.userId + "/" + favorite.isFavorite);
        assertEquals("已关注", text(row(fans, list, 0), R.id.watch_tv));
        // Calling back from the fan row must target the fan's member id.
        assertEquals(fan, opens(row(fans, list, 0), R.id.fans_call_tv, VideoCallActivity.class).getStringExtra("target_id"));
    }

    @Test
    public void invitesShowMyCodeShareTextsAndRecordsFromTheWallet() throws Exception {
        logIn("13800000007");
        Activity wallet = start(MyWalletActivity.class, null);
        Activity invite = start(InviteActivity.class, opens(wallet, R.id.wallet_invite_tv, InviteActivity.class));
        // The invite code and both lists load asynchronously, so each is polled.
        waitUntil("the invite info", () -> text(invite, R.id.invite_code_tv).equals("JY10007"));
        RecyclerView texts = (RecyclerView) view(invite, R.id.invite_share_recycler_view);
        waitUntil("the share texts", () -> texts.getAdapter().getItemCount() > 0);
        RecyclerView records = (RecyclerView) view(invite, R.id.invite_record_recycler_view);
        waitUntil("the records", () -> !((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().isEmpty());
    }
}
