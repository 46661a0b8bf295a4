/*
 * Sets up the app process and routes incoming chat messages to alerts. The static block installs
 * default pull-to-refresh headers and footers; onCreate stores the singleton, resolves the
 * distribution channel and pre-initialises Umeng. Everything else waits for initSDK, which applies
 * the chat colours on every call but runs the SDK setup only once. That setup covers sharing, the
 * chat SDK, one-key login, the picture selector and the message listener. Incoming messages pass
 * through convert2String, which pulls out the first one-to-one custom payload. One listener hands
 * that payload to IMParseUtils. The other vibrates, rings, posts a local notification or posts to
 * EventBus, depending on the foreground or background state kept by
 * StatisticActivityLifecycleCallback.
 */
package cl.dorvoria.jy.application;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.core.app.NotificationCompat;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.ChatActivity;
import cl.dorvoria.jy.activity.VideoCallReceiveActivity;
import cl.dorvoria.jy.activity.VoiceReceiveActivity;
import cl.dorvoria.jy.bean.CustomMessage;
import cl.dorvoria.jy.contract.ConversationManager;
import cl.dorvoria.jy.service.ForegroundService;
import cl.dorvoria.jy.thirdpush.ThirdPushTokenMgr;
import cl.dorvoria.jy.util.CallRingtoneUtils;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.IMParseUtils;
import cl.dorvoria.jy.util.LogUtil;
import cl.dorvoria.jy.util.PictureSelectorEngineImp;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.bean.VideoCallReqeustBean;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.Gson;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.beta.Beta;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.ImStyleConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用管理类
 */
public class MyApplication extends TinkerApplication implements IApp, CameraXConfig.Provider {
    private final static String TAG = "MyApplication";
    //即通IM SDKAppID（正式、测试）
    private static final int IM_SDK_APP_ID = 0;
    private static final int IM_SDK_APP_ID_TEST = 0;
    /**
     * Singleton set in onCreate; getApplication returns null before that point.
     */
    private static MyApplication application;
    /**
     * CHANNEL_ID is the notification channel id used by createNotification. CHANNEL_NAME stays
     * null until onCreate fills it from the app name.
     */
    private String CHANNEL_ID = "yuyue", CHANNEL_NAME;
    /**
     * Guards the one-time part of initSDK and is set only after the message listener has been
     * registered.
     */
    private boolean isInit = false;

    //是否响铃、震动
    private boolean isRingOpen = true, isShockOpen = true;
    /**
     * Stays null until initSDK runs; mIMEventListener calls it whenever vibration is enabled.
     */
    private Vibrator vibrator;
    /**
     * Written by the lifecycle callback and read by mIMEventListener to choose between the
     * background path (local notification) and the foreground path (EventBus). It is false until
     * the first move to the background.
     */
    private boolean isBackgroundLifecycle = false;

    /**
     * Distribution channel resolved by getChannel and passed to both Umeng init calls.
     */
    private String channel;
    /**
     * Created in onCreate and reused by mIMEventListener to parse every custom payload.
     */
    private Gson gson;

    /**
     * Passes all Tinker flags and names MyApplicationLike as the delegate class the Tinker loader
     * drives.
     */
    public MyApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, MyApplicationLike.class.getName());
    }

    static {
        //设置全局的Header构建器  
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each new layout gets these two colour resources as its primary colours before
                // the ClassicsHeader is returned.
                layout.setPrimaryColorsId(R.color.main_bg_colorr, R.color.second_grade_text_colorr);//全局设置主题颜色  
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器  
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Every layout without its own footer gets a ClassicsFooter with its icon size set
                // to 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getChannel, which calls getApplication() for the Walle lookup and would
        // otherwise pass null.
        application = this;
        CHANNEL_NAME = getString(R.string.app_name);
        gson = new Gson();
        // Runs before preInit so that the resolved channel, not null, goes to Umeng.
        getChannel();
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel);
    }

    /**
     * Expects onCreate to have run, because Umeng init needs channel and the listener needs gson.
     * Calling it again reapplies the chat colours but skips the SDK setup.
     */
    public void initSDK() {
        initIMStyle();
        if (!isInit) {
            ShareTrace.init(this);
            //友盟初始化
            initUmConfigure();
            //即通IM初始化
            initTuIkit();
            //闪验登录sdk初始化
            initShanYan();
            //全局图片选择器
            PictureAppMaster.getInstance().setApp(this);
            //消息通知
            TUIKit.addIMEventListener(mIMEventListener);
            isInit = true;
            // Fetched after the listener is registered but in the same call, so it is set by the
            // time initSDK returns.
            vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        }
    }

    /**
     * Overwrites static colour strings in ImStyleConfig that the chat UI reads. It is public and
     * runs on every initSDK call, so it can also be called alone to restore these colours.
     */
    public void initIMStyle() {

        ImStyleConfig.background_im = "#19181B";//消息背景色

        ImStyleConfig.background_chat = "#19181B";//最外层背景

        ImStyleConfig.background_message_self = "#1F2022";//自己发的消息背景气泡

        ImStyleConfig.background_message_other = "#FFFFFF";//别人发的消息气泡背景

        ImStyleConfig.background_input = "#1F2022";//底部发文本的消息框背景

        ImStyleConfig.background_input_input = "#F6F6F6";//底部发文本的消息输入框背景

        ImStyleConfig.font_input_hidi = "#595959";//发文本的默认输入框的字体颜色

        ImStyleConfig.font_input_text = "#FFFFFF";//发文本的输入后的字体颜色

        ImStyleConfig.background_tips = "#FFFFFF";//不是我们自己发的对话蟹两侧的背景

        ImStyleConfig.font_tips = "#BFBFBF";//不是我们自己发的对话蟹两侧的字体颜色

        ImStyleConfig.font_system_text = "#595959";//系统消息字体颜色

        ImStyleConfig.font_system_line = "#272727";//系统消息分割线颜色

        ImStyleConfig.font_tips_heart = "#7F53FB";//未读提示大字体颜色

        ImStyleConfig.font_button_send = "#FFFFFF";//发文本的发送按钮颜色

        ImStyleConfig.background_button_send = "#1F2022";//发文本的发送按钮背景颜色

        ImStyleConfig.font_message_time = "#BFBFBF";//不是我们自己发的对话蟹时间字体颜色

        ImStyleConfig.font_message_tips = "#BFBFBF";//系统消息的时间颜色

        ImStyleConfig.font_message_self = "#FFFFFF";//自己发的消息字体颜色

        ImStyleConfig.font_message_other = "#EEEEEE";//别人发的消息字体颜色

        ImStyleConfig.font_conversation_title = "#FFFFFF";//我的秘密 字体颜色

        ImStyleConfig.background_conversation_line = "#1F2022";//聊天条之间的分割线颜色

    }

    /**
     * Reads the "market" preference first. On a first launch it asks Walle for the channel in the
     * APK and falls back to "huawei", then persists the result. For example, an empty preference
     * plus no Walle channel stores "huawei", and later launches read it back without calling
     * Walle.
     */
    private void getChannel() {
        channel = ConfigPreferenceUtil.getInstance().getString("market", "");
        if (TextUtils.isEmpty(channel)) {
            channel = WalleChannelReader.getChannel(getApplication());
            if (TextUtils.isEmpty(channel))
                channel = "huawei";
            ConfigPreferenceUtil.getInstance().putString("market", channel);
        }
    }

    /**
     * Static access to the instance stored in onCreate.
     */
    public static MyApplication getApplication() {
        return application;
    }

    /**
     * Sets both in-app switches at once. The listener requires both the switch and the user
     * preference to be true, so setRingAndShock(false) silences alerts even when the user settings
     * are on.
     */
    public void setRingAndShock(boolean isOpen) {
        this.isRingOpen = isOpen;
        this.isShockOpen = isOpen;
    }

    /**
     * 友盟统计模块
     */
    private void initUmConfigure() {
        // One authority string built from the package name, shared by the WeChat and QQ share
        // providers.
        String fileProviderAuthority = getPackageName() + ".fileProvider";
        /**
         * 设置微信的appId和appSecret
         **/
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        /**
         * 设置微信的fileprovider
         **/
        PlatformConfig.setWXFileProvider(fileProviderAuthority);
        /**
         * 设置QQ平台appKey、appSecret和fileprovider
         **/
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_key));
        PlatformConfig.setQQFileProvider(fileProviderAuthority);
        // Full Umeng init with the same channel as preInit, phone device type and no push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(this);
        // Turns Umeng logging off and lets it collect page views automatically.
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * 即通IM模块
     */
    private void initTuIkit() {
        // IM setup, offline push and the parsing listener run only in the main process.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            // The shared TUIKit config object; it is filled in here before TUIKit.init receives
            // it.
            TUIKitConfigs configs = TUIKit.getConfigs();
            int appid;
            // The stored environment defaults to product, and any value other than
            // "ENVIRONMENT_PRODUCT" selects the test app id.
            if (ConversationManager.getField("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT").equals("ENVIRONMENT_PRODUCT")) {
                appid = IM_SDK_APP_ID;
            } else {
                appid = IM_SDK_APP_ID_TEST;
            }
            // The same appid goes into the SDK config and into TUIKit.init, so the two always
            // match.
            configs.setSdkConfig(new TIMSdkConfig(appid));
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());
            TUIKit.init(this, appid, configs);
            // At most one vendor push client is registered, picked by device brand. Brands other
            // than Xiaomi, vivo and OPPO register none here.
            if (IMFunc.isBrandXiaoMi()) {     // 小米离线推送
                MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            } else if (IMFunc.isBrandVivo()) { //vivo 离线推送
                try {
                    // A VivoPushException is only printed, and chat setup goes on without vivo
                    // push.
                    PushClient.getInstance(getApplicationContext()).initialize();
                } catch (VivoPushException e) {
                    e.printStackTrace();
                }
            } else if (IMFunc.isBrandOppo()) {
                Log.e("msg", "IM_PUSH:进来了 oppo-->");
                // OPPO registration is asynchronous; only onRegister acts, and the other callbacks
                // just log or do nothing.
                PushManager.getInstance().register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new PushCallback() {
                    @Override
                    public void onRegister(int i, String s) {
                        Log.e("msg", "离线消息注册成功：" + i + "--" + s);
                        // The token is stored first because setPushTokenToTIM sends the token held
                        // by ThirdPushTokenMgr.
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(s);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    }

                    @Override
                    public void onUnRegister(int i) {
                        Log.e("msg", "onUnRegister：" + i);
                    }

                    @Override
                    public void onSetPushTime(int i, String s) {
                        Log.e("msg", "onSetPushTime：" + i + "--" + s);
                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {
                        Log.e("msg", "onGetPushStatus：" + i + "--" + i1);
                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {
                        Log.e("msg", "onGetNotificationStatus：" + i + "--" + i1);
                    }

                    @Override
                    public void onGetAliases(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onSetAliases(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onUnsetAliases(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onSetUserAccounts(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onGetUserAccounts(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onGetTags(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onSetTags(int i, List<SubscribeResult> list) {

                    }

                    @Override
                    public void onUnsetTags(int i, List<SubscribeResult> list) {

                    }
                });
            }
            // Added alongside mIMEventListener, so every batch reaches both. IMParseUtils gets the
            // raw result of convert2String, which can be null for an empty batch or "" when there
            // is no custom payload.
            TUIKit.addIMEventListener(new IMEventListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgs) {
                    String noticeInfo = convert2String(msgs);
                    IMParseUtils.getInstance().parseMesssage(noticeInfo);
                }
            });
        }
    }

    /**
     * Counts started activities to tell when the whole app moves between foreground and
     * background.
     */
    class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        /**
         * Number of activities between onActivityStarted and onActivityStopped; the app counts as
         * in the foreground while it is above zero.
         */
        private int foregroundActivities = 0; //前台activity计数
        /**
         * Keeps the last stop's configuration-change state so that the restart after a rotation is
         * not treated as a return to the foreground.
         */
        private boolean isChangingConfiguration;

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {

            // Only the 0 → 1 transition counts. On a rotation, stop drops the count to 0 with
            // isChangingConfigurations true, so the background step is skipped and this flag is
            // set. The restart then brings the count back to 1, skips this block, and clears the
            // flag at the end.
            if (++foregroundActivities == 1) {
                if (!isChangingConfiguration) {
                    // Static flag read through isBackgroundApp.
                    isBackgtound = false;
                    //后台来电时保存的通话请求，回到前台后打开接听页面
                    if (ConfigPreferenceUtil.getInstance().getBoolean("IS_BACKGROUND_CALL", false)) {
                        // Rebuilds the call request saved under "BACKGROUND_CALL_DATA". A callType
                        // of "video" opens the video answer screen and any other value opens the
                        // voice one. Afterwards false is written to IS_BACKGROUND_CALL through
                        // com.util.ConfigPreferenceUtil.
                        VideoCallReqeustBean bean = new Gson().fromJson(com.util.ConfigPreferenceUtil.getInstance(getAppContext()).getString("BACKGROUND_CALL_DATA", ""), VideoCallReqeustBean.class);
                        if (bean.getCallType().equals("video")) {
                            VideoCallReceiveActivity.startVideoReceiveActivity(getAppContext(), bean);
                        } else {
                            VoiceReceiveActivity.startVoiceReceiveActivity(getAppContext(), bean);
                        }
                        com.util.ConfigPreferenceUtil.getInstance(getAppContext()).putBoolean("IS_BACKGROUND_CALL", false);
                    }
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Removes every notification this app posted, including the one
                    // createNotification shows while the app is in the background.
                    notificationManager.cancelAll();
                    isBackgroundLifecycle = false;
                    //应用进入前台
                    LogUtil.info(TAG, "application enter foreground");
                    // Tells the chat SDK the app is in the foreground; the result is only logged.
                    TIMManager.getInstance().doForeground(new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtil.error(TAG, "doForeground err = " + code + ", desc = " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil.info(TAG, "doForeground success");
                        }
                    });
                }
            }
            // Runs on every start, so only the first restart after a configuration change is
            // skipped.
            isChangingConfiguration = false;
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
            // Decremented before the check, so stopping the last visible activity brings it to
            // zero.
            --foregroundActivities;
            // Zero started activities, outside a configuration change, means the app is in the
            // background. Both the instance flag read by the message listener and the static flag
            // behind isBackgroundApp are set together.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                isBackgroundLifecycle = true;
                isBackgtound = true;
                // Adds up getUnreadMessageNum over every conversation the SDK returns, whatever
                // its type, and reports the total as the C2C unread count.
                int unReadC2cCount = 0; //单聊未读消息数
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                if (conversationList != null) {
                    for (TIMConversation conversation : conversationList) {
                        unReadC2cCount += conversation.getUnreadMessageNum();
                    }
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadC2cCount);
                // 告知 im sdk app退到后台
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.error(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.info(TAG, "doBackground success");
                    }
                });
            }
            // Saved for the next onActivityStarted, which uses it to skip the foreground work.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * The alerting listener registered in initSDK. Its locals shadow the ring and vibrate fields,
     * so both the user preference and the in-app switch must be true before it rings or vibrates.
     */
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            /**
             * 解析视频、语音通话信息
             */
            CustomMessage customMessage = CustomMessage.convert2VideoCallData(msgs);
            // Call signalling messages end here without any ring, vibration or notification.
            if (customMessage != null) {
                return;
            }
            String noticeInfo = convert2String(msgs);
            boolean isRingOpen = UserPreferenceUtil.getBoolean("APP_USER_RING_SETTING", true);
            boolean isShockOpen = UserPreferenceUtil.getBoolean("APP_USER_SHOCK_SETTING", true);
            // Skips null or empty payloads and any payload whose JSON text contains
            // "onlineUserOnly" anywhere.
            if (!TextUtils.isEmpty(noticeInfo) && !noticeInfo.contains("onlineUserOnly")) {
                CustomMessageBean bean = gson.fromJson(noticeInfo, CustomMessageBean.class);
                if (bean != null && bean.data != null) {
                    CustomMessageBean.DataBean.UserBean userBean = bean.data.fromUser;
                    String memberId = UserPreferenceUtil.getString("userId", "");
                    // Messages whose sender memberId equals the stored userId trigger no alert.
                    if (null != userBean && !memberId.equals(userBean.memberId)) {
                        //震动
                        long[] pattern = {100, 500};
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On API 21+ the vibration is tagged as a sonification for the alarm
                            // usage.
                            AudioAttributes attributes = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                    .build();
                            if (isShockOpen && MyApplication.this.isShockOpen)
                                vibrator.vibrate(pattern, -1, attributes);
                        } else {
                            if (isShockOpen && MyApplication.this.isShockOpen)
                                vibrator.vibrate(pattern, -1);
                        }

                        //获取系统的通知模式
                        int mode = ((AudioManager) MyApplication.this.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
                        // In the background a local notification is shown except on Huawei and
                        // vivo. Either way the sound plays only in normal ringer mode, so silent
                        // or vibrate mode never plays it.
                        if (isBackgroundLifecycle) {
                            //弹窗通知，华为、vivo不做本地通知
                            if (!IMFunc.isBrandHuawei() && !IMFunc.isBrandVivo()) {
                                createNotification(bean);
                            }
                            if (mode == AudioManager.RINGER_MODE_NORMAL && isRingOpen && MyApplication.this.isRingOpen) {
                                //播放推送铃声
                                CallRingtoneUtils.getInstance().playMessageNotification();
                            }

                        } else {
                            // In the foreground the same sound rule applies, and the message may
                            // then be posted to EventBus instead of being shown as a notification.
                            if (mode == AudioManager.RINGER_MODE_NORMAL && isRingOpen && MyApplication.this.isRingOpen) {
                                //播放推送铃声
                                CallRingtoneUtils.getInstance().playMessageNotification();
                            }
                            // The sender's memberId must be numeric; any other value makes
                            // Integer.parseInt throw before anything is posted.
                            int senderId = Integer.parseInt(bean.data.fromUser.memberId);
                            // Media types get a placeholder as their content before the post below.
                            if (bean.data != null && "video".equals(bean.data.msgType)) {
                                // Video, audio and picture messages get placeholder text as their
                                // content, so subscribers see a label instead of the media
                                // content.
                                bean.data.content = "[视频]";
                            }
                            if (bean.data != null && "audio".equals(bean.data.msgType)) {
                                bean.data.content = "[语音]";
                            }
                            if (bean.data != null && "picture".equals(bean.data.msgType)) {
                                bean.data.content = "[图片]";
                            }
                            // Posted only when msgSource is null, the sender id is above 10001 and
                            // the message time is within the last 3000 ms. For example, a time of
                            // now − 2000 is posted and a time of now − 5000 is dropped.
                            if (bean.data.msgSource == null && senderId > 10001 && bean.data.time > System.currentTimeMillis() - 3000L)
                                //前台发消息
                                EventBus.getDefault().post(bean);
                        }

                    }
                }
            }
        }
    };

    /**
     * 取出单聊消息中第一条自定义消息的数据
     *
     * @param msgs 收到的消息
     * @return 自定义消息内容；没有自定义消息时为空字符串，消息列表为空时为null
     */
    public String convert2String(List<TIMMessage> msgs) {
        // Returns null for a null or empty batch.
        if (msgs == null || msgs.size() == 0) {
            return null;
        }
        for (TIMMessage msg : msgs) {
            // Group and system conversations are skipped; only one-to-one messages are searched.
            if (msg.getConversation().getType() != TIMConversationType.C2C) {
                continue;
            }
            List<MessageInfo> msgInfoList = MessageInfoUtil.TIMMessage2MessageInfo(msg, false);
            for (MessageInfo msgInfo : msgInfoList) {
                // Only entries whose type value is 128 and whose element is a TIMCustomElem count;
                // the first match in the whole batch wins.
                if (msgInfo.getMsgType() != 128 || !(msgInfo.getElement() instanceof TIMCustomElem)) {
                    continue;
                }
                //自定义消息
                TIMCustomElem customElem = (TIMCustomElem) msgInfo.getElement();
                byte[] data = customElem.getData();
                // Decodes the payload bytes with the platform default charset.
                return new String(data);
            }
        }
        // Reached when no one-to-one custom element was found, which makes the "" in the contract
        // differ from the null for an empty batch.
        return "";
    }

    /**
     * 弹出通知
     */
    private void createNotification(CustomMessageBean bean) {
        //获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Opens ChatActivity on the sender's one-to-one chat. FLAG_ACTIVITY_NEW_TASK is needed
        // because the intent starts from the application context rather than an activity.
        Intent resultIntent = new Intent(getApplicationContext(), ChatActivity.class);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(bean.data.fromUser.memberId);
        info.setChatName(bean.data.fromUser.nickname);
        resultIntent.putExtra("chat_info", info);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent resultPendingIntent = null;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there. Both use FLAG_UPDATE_CURRENT, so the latest message's extras replace the old ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is always 0, so each notification reuses one PendingIntent.
            resultPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                    0, resultIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            resultPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                    0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The channel is created on every call. Once a channel exists, Android keeps its original
        // sound, light and vibration settings, so changing these values does not affect installed
        // apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            //不使用提示音
            mChannel.setSound(null, null);
            notifyManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setContentIntent(resultPendingIntent);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setAutoCancel(true);
        // No sound on the notification itself, since ringing is handled separately by
        // CallRingtoneUtils.
        builder.setSound(null);
        builder.setContentTitle(bean.data.fromUser.nickname);
        builder.setContentText(bean.data.content);
        // The fixed id 1 means each new message notification replaces the previous one.
        notifyManager.notify(1, builder.build());

    }

    @Override
    public CameraXConfig getCameraXConfig() {
        // Gives CameraX the default Camera2 backend.
        return Camera2Config.defaultConfig();
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns a new engine on every call.
        return new PictureSelectorEngineImp();
    }

    /**
     * 开启置前台服务
     */
    private void startForgroundService() {
        // From Android O it starts the service only when overlay permission is granted; older
        // versions always start it.
        Intent intent = new Intent(this, ForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Settings.canDrawOverlays(this)) {
                startForegroundService(intent);
            }
        } else
            startService(intent);
    }

    /**
     * 关闭前台服务
     */
    private boolean stopForegroudService() {
        // stopService returns true only if a matching service was running and is now being
        // stopped.
        Intent intent = new Intent(this, ForegroundService.class);
        return stopService(intent);
    }

    /**
     * 是否是后台
     */
    private static boolean isBackgtound = false;

    /**
     * Returns false until the first move to the background, then follows the lifecycle callback.
     */
    public static boolean isBackgroundApp() {
        return isBackgtound;
    }

    /**
     * 闪验一键登录
     */
    private void initShanYan() {
        // Debug mode is on; the init result code and message are only logged.
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                //获取SDK初始化结果
                LogUtil.error("VVV", "初始化： code==" + code + "   result==" + result);
            }
        });
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on real devices.
        super.onTerminate();
        Beta.unInit();
    }

    @Override
    public Context getAppContext() {
        // The app instance itself; the lifecycle callback uses it to start the call screens and to
        // read the saved call data.
        return this;
    }
}
