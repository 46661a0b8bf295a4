/*
 * Hosts four fragments in a pager that changes page only on tab selection. initData fires a batch
 * of presenter requests whose results return through MainContract callbacks. Some callbacks only
 * store lists in static fields; others open AlertDialogs for sign-in, the new-user gift, greeting
 * or a version update. A Runnable re-posts itself on a main-looper Handler to call keepOnline
 * every 60 seconds until onDestroy clears the Handler.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.CommonFragmentPagerAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MainContract;
import cl.dorvoria.jy.fragment.FindFragment;
import cl.dorvoria.jy.fragment.MeetFrament;
import cl.dorvoria.jy.fragment.MyFragment;
import cl.dorvoria.jy.fragment.TabMessageFragment;
import cl.dorvoria.jy.presenter.MaiPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.view.NoScrollViewPager;

import com.bean.GiftBean;
import com.bean.RewardForSignBean;
import com.bean.TagBean;
import com.bean.TopicBean;
import com.bean.UserBean;
import com.bean.VersionInfoBean;
import com.bean.VideoCallBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页：发现 / 心动 / 消息 / 我的四个 tab；打开时查询签到、礼包、版本、定位，并保持在线
 */
public class MainActivity extends BaseMVPActivity<MaiPresenter> implements MainContract.View {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /** 打开主页时取得的常用语、聊天话题和礼物，聊天页里列出 */
    static List<TagBean> quickReplies = new ArrayList<>();
    /**
     * These are static, so values outlive this activity and each new result overwrites them.
     * Topics and gifts swap null for an empty list, while quick replies are stored exactly as
     * received.
     */
    static List<TopicBean> chatTopics = new ArrayList<>();
    static List<GiftBean> gifts = new ArrayList<>();

    /**
     * Set in initData and null when unavailable. submitUserLocate gets indices 0 to 3 in order,
     * while reportDynamic receives index 1 before index 0.
     */
    private String[] location;

    /**
     * Kept so reportFail can show the same dialog, with its typed text, again.
     */
    private AlertDialog publishDialog;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run re-posts itself 60000 ms later; the first run happens right away from initData.
     */
    private Runnable keepOnlineTask = () -> {
        presenter.keepOnline();
        handler.postDelayed(this.keepOnlineTask, 60 * 1000);
    };

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so it
        // is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected MaiPresenter createPresenter() {
        return new MaiPresenter();
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = Arrays.asList(new FindFragment(), new MeetFrament(), new TabMessageFragment(), new MyFragment());
        // A limit of size minus 1, here 3, keeps all four fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(fragments, getSupportFragmentManager()));
        // Titles follow the fragment order, so tab position i shows page i.
        for (String title : new String[]{"发现", "心动", "消息", "我的"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        findViewById(R.id.publish_tv).setOnClickListener(v -> showPublishDialog());
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.querySignInRecord();
        presenter.getNewUserGift();
        presenter.getVersionInfo();
        presenter.getGreetUserList();
        presenter.getMsgLables();
        presenter.getChatTopicList();
        presenter.getGiftList();
        location = UserInfoUtils.getLocation(this);
        if (location != null) {
            // Requires at least four entries in the location array.
            presenter.submitUserLocate(location[0], location[1], location[2], location[3]);
        }
        handler.post(keepOnlineTask);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, which ends the keepOnline loop.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showPublishDialog() {
        EditText editText = new EditText(this);
        editText.setHint("说点什么吧…");
        editText.setMinLines(3);
        // Built anew on each tap with a fresh EditText. Publish sends the trimmed text, with empty
        // strings, 0 and the location fields for the other arguments.
        publishDialog = new AlertDialog.Builder(this)
                .setTitle("发布动态")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发布", (dialog, which) -> presenter.reportDynamic(editText.getText().toString().trim(), "", "",
                        location == null ? "" : location[1], location == null ? "" : location[0], 0, ""))
                .create();
        publishDialog.show();
    }

    private int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 makes any server versionCode above 0 count as newer.
            return 0;
        }
    }

    @Override
    public void getVersionSuccess(VersionInfoBean versionInfoBean) {
        // With an installed versionCode of 12, a server value of 12 returns here and 13 shows the
        // dialog.
        if (versionInfoBean == null || versionInfoBean.getVersionCode() <= getAppVersionCode()) {
            return;
        }
        String downloadUrl = versionInfoBean.getDownloadUrl();
        // For a forced update the dialog cannot be cancelled, and the negative button gets null
        // text, so it is not shown.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + versionInfoBean.getVersionName())
                .setMessage(versionInfoBean.getContent())
                .setCancelable(!versionInfoBean.isForceUpdate())
                .setPositiveButton("去更新", (dialog, which) -> {
                    // With an empty URL the button only closes the dialog.
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .setNegativeButton(versionInfoBean.isForceUpdate() ? null : "以后再说", null)
                .show();
    }

    @Override
    public void updateLocationSuccess() {
    }

    @Override
    public void showTopicList(List<TopicBean> list) {
        chatTopics = list == null ? new ArrayList<>() : list;
    }

    @Override
    public void showSignDialog() {
        new AlertDialog.Builder(this)
                .setTitle("每日签到")
                .setMessage("今天还没有签到，签到领取今日奖励")
                .setNegativeButton("稍后", null)
                .setPositiveButton("签到", (dialog, which) -> presenter.signIn())
                .show();
    }

    @Override
    public void signSuccess(RewardForSignBean rewardForSignBean) {
        new AlertDialog.Builder(this)
                .setTitle("签到奖励")
                .setMessage(rewardForSignBean == null ? "签到成功" : "签到成功，获得 " + rewardForSignBean.getAward() + " 金币")
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void showGreetUserList(List<UserBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (UserBean userBean : list) {
            // A separator goes before every name but the first: A, B, C becomes A、B、C.
            names.append(names.length() > 0 ? "、" : "").append(userBean.getNickname());
        }
        new AlertDialog.Builder(this)
                .setTitle("TA们刚刚上线，打个招呼吧")
                .setMessage(names.toString())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("一键打招呼", (dialog, which) -> {
                    // Sends one greet per listed user and toasts right after sending, without
                    // waiting for any response.
                    for (UserBean userBean : list) {
                        presenter.greet(String.valueOf(userBean.getMemberId()));
                    }
                    ToastUtils.showToast("已打招呼");
                })
                .show();
    }

    @Override
    public void queryMsgLablesSuccess(List<TagBean> list) {
        quickReplies = list;
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("发布成功");
    }

    @Override
    public void reportFail() {
        // Shows the last publish dialog again, with its EditText still holding what was typed.
        publishDialog.show();
    }

    @Override
    public void showGiftList(List<GiftBean> list) {
        gifts = list == null ? new ArrayList<>() : list;
    }

    @Override
    public void showNewUserGift() {
        new AlertDialog.Builder(this)
                .setTitle("新人礼包")
                .setMessage("欢迎来到这里！新人礼包已发放到你的账户，快去认识新朋友吧")
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean resultBean) {
    }
}
