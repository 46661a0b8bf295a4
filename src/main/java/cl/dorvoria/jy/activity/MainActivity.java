package cl.dorvoria.jy.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import cl.dorvoria.jy.view.NoScrollViewPager;

import com.bean.GiftBean;
import com.bean.RewardForSignBean;
import com.bean.TagBean;
import com.bean.TopicBean;
import com.bean.UserBean;
import com.bean.VersionInfoBean;
import com.bean.VideoCallBean;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 主页：发现 / 心动 / 消息 / 我的 四个页面，底部 tab 切换（页面不能左右滑动）。
 * 打开时查询签到、新人礼包、版本、定位等，并保持在线心跳。
 */
public class MainActivity extends BaseMVPActivity<MaiPresenter> implements MainContract.View {
    private static final long KEEP_ONLINE_INTERVAL = 60 * 1000;

    private static final int SHARE_SCOPE_PUBLIC = 0;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private Location location;

    private List<TagBean> msgLabels = new ArrayList<>();
    private List<TopicBean> topicList = new ArrayList<>();
    private List<GiftBean> giftList = new ArrayList<>();

    private AlertDialog publishDialog;

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable keepOnlineTask = new Runnable() {
        @Override
        public void run() {
            presenter.keepOnline();
            handler.postDelayed(this, KEEP_ONLINE_INTERVAL);
        }
    };

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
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
        titles.add("发现");
        titles.add("心动");
        titles.add("消息");
        titles.add("我的");
        fragments.add(new FindFragment());
        fragments.add(new MeetFrament());
        fragments.add(new TabMessageFragment());
        fragments.add(new MyFragment());

        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(fragments, getSupportFragmentManager()));

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        findViewById(R.id.publish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishDialog();
            }
        });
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
        submitLocation();

        handler.post(keepOnlineTask);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void submitLocation() {
        location = getLastLocation();
        if (location == null) {
            return;
        }
        String address = "";
        String city = "";
        try {
            List<Address> addresses = new Geocoder(this, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address first = addresses.get(0);
                if (first.getAddressLine(0) != null) {
                    address = first.getAddressLine(0);
                }
                if (first.getLocality() != null) {
                    city = first.getLocality();
                }
            }
        } catch (IOException e) {
        }
        presenter.submitUserLocate(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), address, city);
    }

    private Location getLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null) {
                return lastKnown;
            }
        }
        return null;
    }

    private void showPublishDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("说点什么吧…");
        editText.setMinLines(3);
        publishDialog = new AlertDialog.Builder(this)
                .setTitle("发布动态")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发布", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String longitude = location == null ? "" : String.valueOf(location.getLongitude());
                        String latitude = location == null ? "" : String.valueOf(location.getLatitude());
                        presenter.reportDynamic(editText.getText().toString().trim(), "", "",
                                longitude, latitude, SHARE_SCOPE_PUBLIC, "");
                    }
                })
                .create();
        publishDialog.show();
    }

    private int getAppVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void getVersionSuccess(VersionInfoBean versionInfoBean) {
        if (versionInfoBean == null || versionInfoBean.getVersionCode() <= getAppVersionCode()) {
            return;
        }
        final String downloadUrl = versionInfoBean.getDownloadUrl();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + versionInfoBean.getVersionName())
                .setMessage(versionInfoBean.getContent())
                .setCancelable(!versionInfoBean.isForceUpdate())
                .setPositiveButton("去更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        }
                    }
                });

        if (!versionInfoBean.isForceUpdate()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    @Override
    public void updateLocationSuccess() {
    }

    @Override
    public void showTopicList(List<TopicBean> list) {
        topicList.clear();
        if (list != null) {
            topicList.addAll(list);
        }
    }

    @Override
    public void showSignDialog() {
        new AlertDialog.Builder(this)
                .setTitle("每日签到")
                .setMessage("今天还没有签到，签到领取今日奖励")
                .setNegativeButton("稍后", null)
                .setPositiveButton("签到", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.signIn();
                    }
                })
                .show();
    }

    @Override
    public void signSuccess(RewardForSignBean rewardForSignBean) {
        String message = rewardForSignBean == null ? "签到成功"
                : "签到成功，获得 " + rewardForSignBean.getAward() + " 金币";
        new AlertDialog.Builder(this)
                .setTitle("签到奖励")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void showGreetUserList(final List<UserBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (UserBean userBean : list) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(userBean.getNickname());
        }
        new AlertDialog.Builder(this)
                .setTitle("TA们刚刚上线，打个招呼吧")
                .setMessage(names.toString())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("一键打招呼", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (UserBean userBean : list) {
                            presenter.greet(String.valueOf(userBean.getMemberId()));
                        }
                        ToastUtils.showToast("已打招呼");
                    }
                })
                .show();
    }

    @Override
    public void queryMsgLablesSuccess(List<TagBean> list) {
        msgLabels.clear();
        msgLabels.addAll(list);
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("发布成功");
    }

    @Override
    public void reportFail() {
        if (publishDialog != null) {
            publishDialog.show();
        }
    }

    @Override
    public void showGiftList(List<GiftBean> list) {
        giftList.clear();
        if (list != null) {
            giftList.addAll(list);
        }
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
