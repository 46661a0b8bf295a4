/*
 * Renders a member's profile page and the actions available on it, in two modes. Viewing yourself
 * shows edit and upload controls; viewing someone else shows follow, more, chat and call controls.
 * getBundleData reads the target id and an optional avatar URL, and initView picks the mode and
 * builds the tabs, banner and moments list. onResume then sends every profile request again, and
 * the callbacks from UserInfoPresenter (profile, photos, moments, follow and blacklist state) and
 * from ChatPresenter (blacklist changes, call setup) fill in the views. The fields isCheckSelf,
 * targetId, photoUrl, isFavorite, playStatus and isPlay carry state between these callbacks. A
 * one-shot timer reports a long profile view 15 seconds after initData, but only when the profile
 * belongs to someone else.
 */
package cl.dorvoria.jy.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.DynamicAdapter;
import cl.dorvoria.jy.adapter.PhotolistAdapter;
import cl.dorvoria.jy.adapter.UserInfoPhotoBannerAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ChatContract;
import cl.dorvoria.jy.contract.UserInfoContract;
import cl.dorvoria.jy.dialog.ChatDialog;
import cl.dorvoria.jy.dialog.MoreDialog;
import cl.dorvoria.jy.dialog.OnlineAnchorRecommendDialog;
import cl.dorvoria.jy.dialog.PhotoShowDialog;
import cl.dorvoria.jy.dialog.RealCertificationDialog;
import cl.dorvoria.jy.dialog.RealPersonAuthenticationAuditDialog;
import cl.dorvoria.jy.dialog.ReportDialog;
import cl.dorvoria.jy.dialog.ShowChatUpGiftDialog;
import cl.dorvoria.jy.dialog.VideoCallDialog;
import cl.dorvoria.jy.presenter.ChatPresenter;
import cl.dorvoria.jy.presenter.UserInfoPresenter;
import cl.dorvoria.jy.util.AudioUtil;
import cl.dorvoria.jy.util.DisplayUtils;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.GridItemDecoration;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.EmptyView;
import cl.dorvoria.jy.view.ScaleTransitionPagerTitleView;

import com.bean.AccountInfoBean;
import com.bean.AddFavoriteBean;
import com.bean.BeautyAuthStatusBean;
import com.bean.BeforeCallVideoBean;
import com.bean.BlacklistStatusBean;
import com.bean.DynamicListBean;
import com.bean.GiftBean;
import com.bean.GiftReceivedBean;
import com.bean.GiftSendEvent;
import com.bean.GiftSendResultBean;
import com.bean.MemberInfo;
import com.bean.MemberIntroduceBean;
import com.bean.OnlineAnchorRecommendBean;
import com.bean.PhotoBean;
import com.bean.RecordBean;
import com.bean.TagBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;
import com.bean.VideoCallBean;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drkso.dynamic.Charles;
import com.drkso.dynamic.engine.impl.GlideEngine;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for two presenters at once. The base class supplies the UserInfoPresenter
 * held in presenter, and a separately attached ChatPresenter handles the blacklist and call
 * requests.
 */
public class UserInfoActivity extends BaseMVPActivity<UserInfoPresenter> implements UserInfoContract.View, ChatContract.View {
    @BindView(R.id.back_iv)
    ImageView ivBack;
    @BindView(R.id.more_iv)
    ImageView ivMore;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.title_tv)
    TextView tvTitle;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.iv_real_name)
    ImageView iv_real_name;
    @BindView(R.id.iv_reality)
    ImageView iv_reality;

    @BindView(R.id.ivTitle)
    RoundedImageView ivTitle;
    @BindView(R.id.like_tv)
    TextView like_tv;
    @BindView(R.id.be_like_tv)
    TextView be_like_tv;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.hobby_layout)
    LinearLayout hobbyLayout;
    @BindView(R.id.hobby_flexbox_layout)
    FlexboxLayout flHobby;
    @BindView(R.id.voice_signature_layout)
    RelativeLayout voiceSignatureLayout;
    @BindView(R.id.voice_signature_record_tv)
    TextView tvVoiceRecord;
    @BindView(R.id.voice_signature_play_iv)
    ImageView ivVoiceSignaturePlay;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_user_info_signature)
    TextView tvUserInfoSignature;
    @BindView(R.id.ivFocusOn)
    ImageView ivFocusOn;
    @BindView(R.id.tvFocusOn)
    TextView tvFocusOn;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout rlBottom;
    @BindView(R.id.relativeLayout_banner)
    RelativeLayout relativeLayoutBanner;
    @BindView(R.id.info_edit_layout)
    RelativeLayout infoEditLayout;
    @BindView(R.id.photo_banner)
    Banner photoBanner;
    @BindView(R.id.free_call)
    ImageView free_call;
    @BindView(R.id.tv_user_info_myself)
    TextView tvUserInfoMyself;
    @BindView(R.id.iv_user_info_myself)
    RoundedImageView ivUserInfoMyself;
    @BindView(R.id.tv_user_info_myself_empty)
    TextView tvUserInfoMyselfEmpty;
    @BindView(R.id.information_layout)
    LinearLayout informationLayout;
    @BindView(R.id.user_info_news_layout)
    LinearLayout userInfoNewsLayout;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magicIndicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.user_info_news_empty)
    EmptyView newsEmpty;
    @BindView(R.id.selfNews)
    LinearLayout selfNews;

    /**
     * Created and attached in initData and detached in onDestroy. The blacklist actions in the
     * More dialog and all call requests go through it.
     */
    private ChatPresenter chatPresenter;

    /**
     * Created lazily the first time a call is confirmed and reused after that. updateNews builds
     * its own local instance instead of using this one.
     */
    private PermissionUtils permissionUtils;

    /**
     * Intent extra keys. startUserInfoActivity writes them and getBundleData reads them back.
     */
    private static final String TARGET_ID = "targetId";
    private static final String TARGET_PHOTO_URL = "TARGET_PHOTO_URL";

    /**
     * Request code for PhotoListActivity. A result carrying it rebuilds the album through
     * setPhotoView.
     */
    private static final int CODE_TO_PHOTO = 0x04;

    /**
     * Request code passed when realAuth opens the real-picture authentication screen.
     */
    private static final int CODE_TO_REAL_AUTH = 0x66;
    private PhotolistAdapter photolistAdapter;
    private MoreDialog moreDialog;

    private AudioUtil audioUtil;
    /**
     * Voice playback states. startPlay moves to PLAY, pausePlay moves to PAUSE, continuePlay goes
     * back to PLAY, and completion resets the state to INIT so the next tap starts playback from
     * the beginning.
     */
    private static final int STATUS_INIT = 0X00;
    private static final int STATUS_PLAY = 0X01;
    private static final int STATUS_PAUSE = 0X02;
    private int playStatus = STATUS_INIT;

    private C2CChatManagerKit mC2CChatManager;
    private ChatInfo chatInfo;
    /**
     * True when the target is on the current user's blacklist. It is set by the presenter check
     * and by the add and remove callbacks, and it is pushed into MoreDialog each time that dialog
     * opens.
     */
    private boolean hasAddBlacklist;

    /**
     * Request code for VoiceRecordActivity. The result supplies the new voice signature URL and
     * its duration.
     */
    private static final int CODE_TO_RECORD_VOICE = 0x64;
    private String voiceSignatureUrl;

    /**
     * True only when the logged-in id equals the target id. initView sets it before initLayout,
     * because initLayout sizes the moments area from it.
     */
    private boolean isCheckSelf;
    private UserInfoBean userInfoBean;

    /**
     * The scroll distance at which the title bar becomes fully opaque and the pinned tab bar
     * appears. It is measured once after the first layout pass.
     */
    private int mHeight;

    /**
     * Top of the alpha range used for the title bar background.
     */
    private final int MAX_ALPHA = 255;//最大透明度

    private ReportDialog reportDialog;

    private String photoUrl;
    private List<TagBean> reportItemList;
    private String mUserId;
    /**
     * A static flag shared by every instance. When it is set, greet finishes this screen instead
     * of opening a new chat, and onDestroy clears it.
     */
    public static boolean ischatopen;

    /**
     * Follow state from the server, 1 for following and 0 for not. addAttentionSuccess flips it
     * between the two values.
     */
    private int isFavorite = 0;
    /**
     * isRefresh tells getMomentsSuccess whether to replace the list or append to it. pageIndex is
     * the next page to request on load-more.
     */
    private boolean isRefresh;
    private int pageIndex = 1;

    private String targetId;
    private OnlineAnchorRecommendDialog recommendAnchorDialog;
    /**
     * Delay, in milliseconds, before the long-view report is sent.
     */
    private int browseTime = 15 * 1000;
    private UserInfoPhotoBannerAdapter userInfoPhotoBannerAdapter;
    private DynamicAdapter dynamicAdapter;

    /**
     * 用户访问个人资料时持续长时间查看该个人资料
     */
    Timer timer = new Timer(true);
    /**
     * Runs on the timer thread, so it posts the presenter call to the UI thread. The call passes
     * targetId parsed back to an int.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    presenter.browseInfoLongTime(Integer.parseInt(targetId));
                }
            });
        }
    };

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * targetId becomes "0" when the launching intent carries no id. photoUrl may be null; when it
     * is present, the avatar is shown right away without waiting for the profile request.
     */
    @Override
    protected void getBundleData() {
        super.getBundleData();
        mUserId = UserPreferenceUtil.getString("userId","");
        targetId = String.valueOf(getIntent().getIntExtra(TARGET_ID, 0));
        photoUrl = getIntent().getStringExtra(TARGET_PHOTO_URL);

        if (photoUrl != null) {
            GlideUtils.loadAvatar(photoUrl,ivTitle);
        }
    }

    /**
     * Sets up the tabs, banner, mode-specific controls, layout sizes and the moments list. Profile
     * data arrives later through the onResume requests.
     */
    @Override
    protected void initView() {
        initMagicIndicator();
        initPhotoBanner();

        // Self mode shows the edit entry and a self-specific empty text. Other-user mode shows the
        // More button and the bottom action bar.
        if (mUserId.equals(targetId)) {
            isCheckSelf = true;
            infoEditLayout.setVisibility(View.VISIBLE);
            targetId = mUserId;
            newsEmpty.setEmptyText("暂无动态");
        } else {
            ivMore.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            newsEmpty.setEmptyText("Ta还没发布动态");
        }
        // Must run after isCheckSelf is decided, because the height it gives the moments area
        // depends on the mode.
        initLayout();

        audioUtil = new AudioUtil();

        // Makes the introduction image a square as wide as the screen minus 30dp. For example, on
        // a 1080px-wide screen at density 3 the square is 1080 − 90 = 990px on each side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivUserInfoMyself.getLayoutParams();
        layoutParams.width
                = layoutParams.height = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpTpx(getContext(), 30);

        // Pull-to-refresh always asks for page 1, and load-more asks for the current pageIndex.
        // The isRefresh flag set here tells getMomentsSuccess whether to replace the list or
        // extend it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                presenter.momentsPageQuery(1, targetId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.momentsPageQuery(pageIndex, targetId);
            }
        });
        dynamicAdapter = new DynamicAdapter(R.layout.rv_item_dynamic_myself, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(dynamicAdapter);
        // Every interaction with a moment, whether an item tap, like, video, avatar, picture or
        // voice, opens the full moments screen through lookNews instead of acting in place. Delete
        // has an empty body.
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                lookNews();
            }
        });
        dynamicAdapter.setMyClickListener(new DynamicAdapter.MyClickListener() {
            @Override
            public void momentsLike(int momentsId) {
                lookNews();
            }

            @Override
            public void playVideo(DynamicListBean item) {
                lookNews();
            }

            @Override
            public void showUserInfo(DynamicListBean item) {
                lookNews();
            }

            @Override
            public void bigPicture(RoundedImageView view, String[] allPhoto, int momentsId, int position) {
                lookNews();
            }

            @Override
            public void momentsPronounce(int momentsId, String voiceDuration) {
                lookNews();
            }

            @Override
            public void deleteDynamic(int position) {

            }
        });
    }

    /**
     * Builds two identically styled tab bars over mDataList. magicIndicator sits in the scrolling
     * content, and magicIndicator1 is the copy pinned under the title once the page has scrolled
     * far enough. Each call adds two titles, and initView calls it once.
     */
    private void initMagicIndicator() {

        mDataList.add("资料");
        mDataList.add("动态");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count; the null check returns 0 when the list is absent.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(20), 0);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinScale(1);
                simplePagerTitleView.setNormalColor(Color.parseColor("#8C8C8C"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on either bar selects the same index on both bars so they stay
                        // in step, then switches the visible section.
                        magicIndicator1.onPageSelected(index);
                        magicIndicator.onPageSelected(index);
                        setView(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setRoundRadius(DisplayUtils.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 10));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 4));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        CommonNavigator commonNavigator1 = new CommonNavigator(getContext());
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(20), 0);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinScale(1);
                simplePagerTitleView.setNormalColor(Color.parseColor("#8C8C8C"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magicIndicator.onPageSelected(index);
                        magicIndicator1.onPageSelected(index);
                        setView(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setRoundRadius(DisplayUtils.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 10));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 4));
                return indicator;
            }
        });
        magicIndicator1.setNavigator(commonNavigator1);
    }

    /**
     * Index 1 shows the moments section and hides the info section. Every other index shows info
     * and hides moments.
     */
    private void setView(int index) {
        if (index==1){
            informationLayout.setVisibility(View.GONE);
            userInfoNewsLayout.setVisibility(View.VISIBLE);
        }else {
            informationLayout.setVisibility(View.VISIBLE);
            userInfoNewsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sizes the moments area to the screen height minus 90dp and the status bar. In self mode
     * another 56dp is subtracted. For example, with a 2340px screen, density 3 and a 72px status
     * bar, the height is 2340 − 270 − 72 = 1998, or 1830 in self mode. The method also wires up
     * the title bar fade.
     */
    private void initLayout() {
        int height = ScreenUtils.getScreenHeight()- ConvertUtils.dp2px(90) - BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userInfoNewsLayout.getLayoutParams();
        if (isCheckSelf){
            layoutParams.height = height - ConvertUtils.dp2px(56);
        }else {
            layoutParams.height = height;
        }

        // Removes itself after the first layout pass, because the indicator's top is only known
        // then. For example, a top of 1500px with a 72px status bar and 46dp = 138px gives mHeight
        // = 1290.
        magicIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                magicIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = magicIndicator.getTop() - BarUtils.getStatusBarHeight() - ConvertUtils.dp2px(46);
            }
        });
        // mutate gives this background its own drawable state, so changing its alpha does not
        // touch other views that share the drawable. The bar starts fully transparent.
        titleLayout.getBackground().mutate().setAlpha(0);

        // View.setOnScrollChangeListener exists only from API 23. On older devices the title never
        // fades and the pinned tab bar never appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Alpha grows linearly with scroll and is then clamped to 0..255. With mHeight
                    // 1290, a scrollY of 645 gives 255 × 645 / 1290 = 127, which is half opaque.
                    int alpha = MAX_ALPHA * scrollY / mHeight;

                    if (alpha > MAX_ALPHA) {
                        alpha = MAX_ALPHA;
                    } else if (alpha < 0) {
                        alpha = 0;
                    }
                    titleLayout.getBackground().mutate().setAlpha(alpha);
                    // Past the threshold the pinned tab bar shows and the moments list is allowed
                    // to scroll itself. Below it, the outer scroll view keeps all the scrolling.
                    if (scrollY > 0 && scrollY >= mHeight) {
                        magicIndicator1.setVisibility(View.VISIBLE);
                        recyclerView.setNestedScrollingEnabled(true);
                    }else {
                        magicIndicator1.setVisibility(View.GONE);
                        recyclerView.setNestedScrollingEnabled(false);
                    }
                }
            });
        }
        // Starts disabled so the outer NestedScrollView scrolls first.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Sizes the banner box to the screen width by 1.2 times that width, for example 1080 × 1296.
     * The banner starts without auto-looping and holds only the avatar when one was passed in.
     */
    private void initPhotoBanner() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayoutBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 1.2);
        photoBanner.isAutoLoop(false);
        photoBanner.addBannerLifecycleObserver(this);
        List<String> list = new ArrayList<>();
        if (photoUrl != null) {
            list.add(photoUrl);
        }
        userInfoPhotoBannerAdapter = new UserInfoPhotoBannerAdapter(list);
        photoBanner.setAdapter(userInfoPhotoBannerAdapter);
    }

    /**
     * Attaches the second presenter. The long-view timer is scheduled only when viewing another
     * user, and it fires once after browseTime.
     */
    @Override
    protected void initData() {
        super.initData();
        chatPresenter = new ChatPresenter();
        chatPresenter.attachView(this);

        if (!isCheckSelf) {
            timer.schedule(task, browseTime);
        }
    }

    /**
     * Sends every request again on each resume, so changes made on the edit, photo or record
     * screens show up on return. isRefresh is set so that page 1 of the moments replaces the list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initChatManager();

        if (!isCheckSelf) {
            presenter.favoriteCheck(targetId);
        }
        isRefresh = true;
        presenter.getUserIfo(mUserId, targetId);
        presenter.getMemberIntroduce(targetId);
        presenter.memberPhotos("1", targetId);
        presenter.momentsPageQuery(1, targetId);
        presenter.hasAddBlacklist(mUserId, targetId);

        // Allows the delayed voice auto-play again until the user acts or the screen pauses.
        isPlay = false;

    }

    /**
     * Blocks any pending auto-play through isPlay and pauses audio that is playing, so nothing
     * plays in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mC2CChatManager != null) {
            mC2CChatManager.destroyChat();
        }
        isPlay = true;
        if (playStatus == STATUS_PLAY) {
            pausePlay();
        }
    }

    /**
     * Clears the static chat flag, releases the presenter and the audio, drops the pending
     * auto-play and stops the long-view timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ischatopen = false;
        if (chatPresenter!=null){
            chatPresenter.detachView();
        }
        if (audioUtil != null) {
            audioUtil.playEndOrFail();
        }

        mHandler.removeCallbacks(mRunnable);

        task.cancel();
        timer.cancel();
    }

    /**
     * Entry point for other screens. photoUrl may be null, in which case the avatar comes from the
     * profile response.
     */
    public static void startUserInfoActivity(Context context, int targetId, String photoUrl) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(TARGET_PHOTO_URL, photoUrl);
        context.startActivity(intent);
    }

    /**
     * 更多
     */
    @OnClick(R.id.more_iv)
    public void openMore() {
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this);
            moreDialog.setShowShare(false);
            moreDialog.setFocus(false);
            moreDialog.setOnClickListener(new MoreDialog.OnClickListener() {

                @Override
                public void share() {

                }

                @Override
                public void addToBlacklist() {
                    chatPresenter.addToBlacklist(mUserId,targetId);
                }

                @Override
                public void removeFromBlacklist() {
                    chatPresenter.removeFromBlacklist(targetId);
                }

                @Override
                public void report() {
                    // The first report request fetches the reason list, and showReportItemList
                    // opens the dialog when it arrives. Later requests reuse the cached list.
                    if (reportItemList == null) {
                        presenter.getReportItemList();
                    } else {
                        showReportDialog();
                    }
                }

                @Override
                public void addAttention(boolean isAttention) {
                    // Mirrors addAttention: 0 is sent while following and 1 while not following.
                    if (isAttention){
                        presenter.addAttention(targetId,0);
                    }else {
                        presenter.addAttention(targetId,1);
                    }
                }

                @Override
                public void delete() {

                }
            });
        }
        moreDialog.setBlacklistStatus(hasAddBlacklist);
        moreDialog.setAlreadyAttention(isFavorite==1);
        moreDialog.show();
    }

    /**
     * 实人认证
     */
    public void realAuth() {
        if (isCheckSelf) {
            Intent intent = new Intent(UserInfoActivity.this,RealPictureAuthActivity.class);
            startActivityForResult(intent, CODE_TO_REAL_AUTH);
        }
    }

    /**
     * 编辑资料
     */
    @OnClick(R.id.info_edit_layout)
    public void editInfo() {
        startActivity(new Intent(this,PersonalInfoActivity.class));
    }

    /**
     * 关注
     */
    @OnClick(R.id.ivFocusOn)
    public void addAttention() {
        // Sends 0 when currently following and 1 otherwise. isFavorite changes only when
        // addAttentionSuccess confirms the request.
        if (isFavorite==1){
            presenter.addAttention(targetId,0);
        }else {
            presenter.addAttention(targetId,1);
        }
    }

    /**
     * Profile callback that fills the header, chat target, info tags, signature and hobbies. In
     * self mode the title is left to getVerifyInfoSuccess, which may prefer a verified nickname.
     * For another user the voice signature auto-plays 2 seconds later unless isPlay has been set
     * in the meantime.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        if (isCheckSelf) {
            photoUrl = userInfoBean.getPhoto();
            presenter.getVerifyInfo();
        } else {
            tvTitle.setText(userInfoBean.getNickname());
            // Loads the avatar from the profile only when no URL was passed in the launching
            // intent.
            if (photoUrl == null) {
                photoUrl = this.userInfoBean.getPhoto();
                GlideUtils.loadAvatar(photoUrl,ivTitle);
            }
        }
        setChatInfo();
        showAgeAndCity();
        showSignature();
        showHobby();
        if (!isCheckSelf) {
            voiceSignatureUrl = this.userInfoBean.getVoiceSignature();
            tvTime.setText(this.userInfoBean.getVoiceSignatureDuration() + "''");
            if (!TextUtils.isEmpty(voiceSignatureUrl)) {
                voiceSignatureLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(mRunnable,2000);
            } else {
                voiceSignatureLayout.setVisibility(View.GONE);
            }
            // The free-call button is shown only when the profile reports a positive free-call
            // value.
            if (this.userInfoBean.getFreeCall() > 0) {
                free_call.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示年龄和城市
     */
    private void showAgeAndCity() {
        // Clears the tag box first, because each resume calls this again. Gender "2" shows female
        // and any other value shows male. An age of 0 is displayed as 20, and an empty city shows
        // a placeholder. Height and weight tags appear only when non-zero, and only the first
        // marital and education tag is used.
        flexboxLayout.removeAllViews();
        tvID.setText("ID:"+userInfoBean.getId());
        if ("2".equals(userInfoBean.getSex())) {
            ivSex.setImageResource(R.mipmap.ic_gender_female);
        } else {
            ivSex.setImageResource(R.mipmap.ic_gender_male);
        }

        if (userInfoBean.getAuthenticate() == 1) {
            iv_real_name.setImageDrawable(getDrawable(R.mipmap.icon_persondetails_yishiren_sel));
        }else {
            iv_real_name.setImageDrawable(getDrawable(R.mipmap.icon_persondetails_yishiren_nor));
        }

        if ("1".equals(userInfoBean.getRealAuth())) {
            iv_reality.setImageDrawable(getDrawable(R.mipmap.icon_persondetails_yishiming_sel));
        }else {
            iv_reality.setImageDrawable(getDrawable(R.mipmap.icon_persondetails_yishiming_nor));
        }

        like_tv.setText(String.valueOf(userInfoBean.getFavorite()));
        be_like_tv.setText(String.valueOf(userInfoBean.getFans()));

        setInfo("2".equals(userInfoBean.getSex()) ? "性别:女" : "性别:男");
        setInfo("年龄:" + (userInfoBean.getAge() == 0 ? 20 : userInfoBean.getAge()));
        setInfo(TextUtils.isEmpty(userInfoBean.getCity()) ?
                getString(R.string.str_city_empty) : userInfoBean.getCity());
        if (userInfoBean.getHeight() !=0){
            setInfo("身高:" +userInfoBean.getHeight() + "cm");
        }
        if (userInfoBean.getWeight() !=0){
            setInfo("体重:" + userInfoBean.getWeight() + "kg");
        }

        List<TagBean> maritalStatusV = userInfoBean.getMaritalStatusV();
        if (maritalStatusV!=null && !maritalStatusV.isEmpty()){
            setInfo("情感:" + maritalStatusV.get(0).getName());
        }
        List<TagBean> educationV = userInfoBean.getEducationV();
        if (educationV!=null && !educationV.isEmpty()){
            setInfo("学历:" + educationV.get(0).getName());
        }
        // Occupation tag names are joined with no separator, so tags A and B show as "AB". The tag
        // is skipped when the joined name is empty.
        String name = "";
        List<TagBean> occupationV = userInfoBean.getOccupationV();
        for (TagBean bean : occupationV){
            name += bean.getName();
        }
        if (!name.equals("")){
            setInfo("职业:" + name);
        }
    }

    /**
     * Inflates with no parent and supplies the layout params explicitly. Each tag gets 10dp of
     * left and bottom margin.
     */
    private void setInfo(String info) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_info, null);
        textView.setText(info);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtils.dp2px(this, 10);
        layoutParams.setMargins(margin, 0, 0, margin);
        flexboxLayout.addView(textView, layoutParams);
    }

    /**
     * 显示语音签名认证结果
     */
    private void showVoiceSignatureVerified() {
        voiceSignatureUrl = userInfoBean.getVoiceSignature();
        tvTime.setText(userInfoBean.getVoiceSignatureDuration() + "''");
        if (!TextUtils.isEmpty(voiceSignatureUrl)) {
            voiceSignatureLayout.setVisibility(View.VISIBLE);
            tvVoiceRecord.setVisibility(View.GONE);
        } else {
            voiceSignatureLayout.setVisibility(View.GONE);
            tvVoiceRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示兴趣爱好
     */
    private void showHobby() {
        List<TagBean> hobbiesList = userInfoBean.getHobbiesList();
        // An empty or missing list leaves the hobby section as it is.
        if (hobbiesList == null || hobbiesList.isEmpty()) {

        } else {
            hobbyLayout.setVisibility(View.VISIBLE);
            addTagList(hobbiesList);
        }
    }


    /**
     * 显示相册
     */
    private void showPhoto(List<PhotoBean> list) {

        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (rvPhoto.getItemDecorationCount() == 0) {
            rvPhoto.addItemDecoration(new GridItemDecoration(5, 0, 0, false));
        }
        photolistAdapter = new PhotolistAdapter(R.layout.rv_item_photo_list2);
        rvPhoto.setAdapter(photolistAdapter);

        setPhotoView(list);

    }

    /**
     * 设置相册图片
     */
    private void setPhotoView(final List<PhotoBean> list) {

        if (photoUrl != null) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setPhotoPath(photoUrl);
            list.add(0, photoBean);
        }

        List<String> photos = new ArrayList<>();
        for (PhotoBean bean : list) {
            photos.add(bean.getPhotoPath());
        }
        photoBanner.setDatas(photos);
        photoBanner.isAutoLoop(true);
        if (list.size()>1){
            photoBanner.start();
        }

        if (isCheckSelf) {
            PhotoBean bean = new PhotoBean();
            bean.setItemType(1);
            list.add(bean);
        }
        photolistAdapter.setNewData(list);
        photolistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Cancels the pending auto-play and pauses audio that is playing before opening
                // anything.
                mHandler.removeCallbacks(mRunnable);
                if (audioUtil.isPlay()) {
                    pausePlay();
                }
                if (isCheckSelf) {
                    // In self mode the last position is the add tile. For example, an avatar plus
                    // 3 photos gives size 5: position 4 calls addPhoto, and positions 0–3 open the
                    // viewer over the first 4 paths, leaving the placeholder out.
                    if (position == list.size() - 1) {
                        addPhoto();
                    } else {
                        List<String> photos = new ArrayList<>();
                        for (int i = 0; i < list.size() - 1; i++) {
                            photos.add(list.get(i).getPhotoPath());
                        }
                        new PhotoShowDialog(getContext(), photos, position).show();
                    }
                } else {
                    List<String> photos = new ArrayList<>();
                    for (PhotoBean bean : list) {
                        photos.add(bean.getPhotoPath());
                    }
                    new PhotoShowDialog(getContext(), photos, position).show();
                }
            }
        });
    }

    /**
     * Reads the cached authentication state. State 0 prompts for real-person certification, state
     * 2 shows the under-review dialog, and state 1 opens photo management. Any other value does
     * nothing.
     */
    public void addPhoto() {
        int realAuth = UserPreferenceUtil.getInt("authenticate",0);
        // 0: 未认证, 1: 已认证, 2: 审核中
        switch (realAuth) {
            case 0:
                RealCertificationDialog realCertificationDialog = new RealCertificationDialog(getActivity(), "上传相册");
                realCertificationDialog.setConfirmClickListener(new RealCertificationDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        realAuth();
                    }
                });
                realCertificationDialog.show();
                break;
            case 2:
                RealPersonAuthenticationAuditDialog realPersonAuthenticationAuditDialog = new RealPersonAuthenticationAuditDialog(this);
                realPersonAuthenticationAuditDialog.show();
                break;
            case 1:
                Intent intent = new Intent(this, PhotoListActivity.class);
                startActivityForResult(intent, CODE_TO_PHOTO);
                break;
        }
    }

    private void showSignature() {
        if (!TextUtils.isEmpty(userInfoBean.getSignature())) {
            tvUserInfoSignature.setText(userInfoBean.getSignature());
        } else {
            tvUserInfoSignature.setText(R.string.str_signature_empty);
        }
    }

    /**
     * Clears earlier chips, then adds one chip per tag with 10dp of right and bottom margin.
     */
    private void addTagList(List<TagBean> list) {
        flHobby.removeAllViews();
        for (TagBean bean : list) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_user_info_hobby_text_item, null);
            textView.setText(bean.getName());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int margin = DisplayUtils.dp2px(this, 10);
            layoutParams.setMargins(0, 0, margin, margin);
            flHobby.addView(textView, layoutParams);
        }
    }

    /**
     * 聊天相关
     */

    private void initChatManager() {
        mC2CChatManager = C2CChatManagerKit.getInstance();
        setChatInfo();
    }

    /**
     * Runs on resume with only the target id and again from showUserInfo, which adds the nickname
     * and photo once the profile is known.
     */
    private void setChatInfo() {
        if (mC2CChatManager != null) {
            chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(targetId);
            if (userInfoBean != null){
                chatInfo.setChatName(userInfoBean.getNickname());
                chatInfo.setPhoto(userInfoBean.getPhoto());
            }
            mC2CChatManager.setCurrentChatInfo(chatInfo);
        }
    }

    @Override
    public void showGiftList(List<GiftBean> giftBeanList) {

    }

    @Override
    public void sendGiftSuccess(GiftSendResultBean bean) {
        // Refreshes the received-gift list after a successful send. The matching display callback
        // has an empty body.
        presenter.getReceivedGiftList(targetId, 1);
    }

    @Override
    public void showReceivedGiftList(List<GiftReceivedBean> list) {

    }

    @Override
    public void showSelfInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void showAccountInfo(AccountInfoBean accountInfoBean) {

    }

    @Override
    public void showBeautyAuthStatus(BeautyAuthStatusBean beautyAuthStatusBean) {

    }

    @Override
    public void hasAddBlacklist(BlacklistStatusBean data) {
        // Any non-zero value means the target is blacklisted.
        hasAddBlacklist = data.getData() != 0;
    }

    @Override
    public void addToBlacklistSuccess() {
        ToastUtils.showToast("拉黑成功");
        hasAddBlacklist = true;
    }

    @Override
    public void removeFromBlacklistSuccess() {
        ToastUtils.showToast("取消拉黑成功");
        hasAddBlacklist = false;
    }

    @Override
    public void showStatus(MemberInfo memberInfo) {

    }

    @Override
    public void queryMemberInfoSuccess(MemberInfo memberInfo) {

    }

    @Override
    public void queryPriceMsgSuccess(int price) {

    }

    /**
     * Flips the local follow state, redraws the button and broadcasts the new state with the
     * member id parsed to an int. The broadcast allows other screens to update.
     */
    @Override
    public void addAttentionSuccess() {
        if (isFavorite==0){
            isFavorite=1;
        }else {
            isFavorite=0;
        }
        setAttention();
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean();
        addFavoriteBean.userId = Integer.parseInt(userInfoBean.getMemberId());
        addFavoriteBean.isFavorite = isFavorite;
        EventBus.getDefault().post(addFavoriteBean);
    }

    /**
     * Has an empty body, so follow events, including the one this screen posts, change nothing
     * here.
     */
    @Subscribe
    public void onAttentionStatusChanged(AddFavoriteBean event) {
    }

    /**
     * 0 draws the follow button as not followed; any other value draws it as followed.
     */
    private void setAttention() {
        if (isFavorite == 0) {
            ivFocusOn.setImageResource(R.mipmap.icon_persondetails_guanzhu_nor);
            tvFocusOn.setText("关注");
            tvFocusOn.setTextColor(0xFF737373);
        } else {
            ivFocusOn.setImageResource(R.mipmap.icon_persondetails_guanzhu_sel);
            tvFocusOn.setText("已关注");
            tvFocusOn.setTextColor(0xFFF9C26B);
        }
    }

    /**
     * Each gift event on the bus opens a new dialog.
     */
    @Subscribe
    public void playGiftAnimation(GiftSendEvent bean) {
        ShowChatUpGiftDialog giftDialog = new ShowChatUpGiftDialog(this);
        giftDialog.setImageView(bean);
        giftDialog.show();
    }

    /**
     * Caches the reasons so later reports skip the request.
     */
    @Override
    public void showReportItemList(List<TagBean> tagBeans) {
        this.reportItemList = tagBeans;
        showReportDialog();
    }

    /**
     * With an introduction, shows the text and image. Without one, the empty text stays and the
     * info section gets the same full height formula as initLayout, so the tab area still fills
     * the screen.
     */
    @Override
    public void getMemberIntroduceSuccess(MemberIntroduceBean memberIntroduceBean) {
        if (memberIntroduceBean != null) {
            tvUserInfoMyselfEmpty.setVisibility(View.GONE);
            tvUserInfoMyself.setVisibility(View.VISIBLE);
            ivUserInfoMyself.setVisibility(View.VISIBLE);
            tvUserInfoMyself.setText(memberIntroduceBean.getContent());
            GlideUtils.loadAvatar(memberIntroduceBean.getPhotoPath(),ivUserInfoMyself);
        }else {
            int height = ScreenUtils.getScreenHeight()- ConvertUtils.dp2px(90) - BarUtils.getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) informationLayout.getLayoutParams();
            layoutParams.height = height;
        }

    }

    /**
     * Paging trace: a refresh resets pageIndex to 1, replaces the data and increments it to 2. A
     * load-more then requests page 2, appends, and moves to 3. Both refresh and load-more spinners
     * are closed on every result.
     */
    @Override
    public void getMomentsSuccess(List<DynamicListBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isRefresh){
            pageIndex = 1;
            dynamicAdapter.setNewData(list);
        }else {
            if (pageIndex == 1) {
                dynamicAdapter.setNewData(list);
            }else {
                dynamicAdapter.addData(list);
            }
        }
        pageIndex++;
        // An empty list shows the publish prompt in self mode or the empty view for another user.
        // The list area is only ever made visible here, never hidden.
        if (isCheckSelf){
            if (dynamicAdapter.getData().isEmpty()) {
                selfNews.setVisibility(View.VISIBLE);
            }else {
                selfNews.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }else {
            if (dynamicAdapter.getData().isEmpty()) {
                newsEmpty.setVisibility(View.VISIBLE);
            }else {
                newsEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void showPhotos(List<PhotoBean> photos) {
        showPhoto(photos);
    }

    /**
     * Stores the server follow state and redraws the button.
     */
    @Override
    public void isFavorite(Integer favorite) {
        isFavorite = favorite;
        setAttention();
    }

    @Override
    public void showMyVoiceList(List<RecordBean> recordBeans) {

    }

    /**
     * 跳转我的动态
     */
    public void lookNews() {
        Intent intent = new Intent(this,MyselfDynamicActivity.class);
        if (isCheckSelf){
            intent.putExtra("userId",mUserId);
        }else {
            intent.putExtra("userId",targetId);
        }
        startActivity(intent);
    }

    /**
     * Requested only in self mode from showUserInfo. A verified nickname or photo takes priority
     * over the profile values, and the photo affects later setPhotoView calls. The voice section
     * is shown first and may be hidden again by the fallback when no verified voice exists.
     */
    @Override
    public void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean) {
        if (verifyInfoBean.isNicknameHasVerify()) {
            tvTitle.setText(verifyInfoBean.getNickname());
        } else {
            tvTitle.setText(userInfoBean.getNickname());
        }
        if (verifyInfoBean.isPhotoHasVerify()) {
            photoUrl = verifyInfoBean.getPhoto();
        }
        voiceSignatureLayout.setVisibility(View.VISIBLE);
        if (verifyInfoBean.isVoiceSignatureHasVerify()) {
            voiceSignatureUrl = verifyInfoBean.getVoiceSignatureUrl();
            tvTime.setText(verifyInfoBean.getVoiceSignatureDuration() + "''");
            tvVoiceRecord.setVisibility(View.GONE);
        } else {
            showVoiceSignatureVerified();
        }
    }

    /**
     * Built once with the reason list cached at that time. Choosing a reason opens ReportActivity
     * for the target.
     */
    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this, reportItemList);
            reportDialog.setMyClickListener(new ReportDialog.MyClickListener() {
                @Override
                public void report(String content) {
                    ReportActivity.startReportActivity(UserInfoActivity.this, content, targetId);
                }
            });
        }
        reportDialog.show();
    }

    /**
     * Receives the pre-call info. With null data the dialog keeps its default view. Confirming
     * asks for permissions and then sends the video or voice request.
     */
    @Override
    public void beforeCallVideoType(BeforeCallVideoBean data) {
        VideoCallDialog dialog = new VideoCallDialog(this);
        if (data != null) {
            dialog.setView(data);
        }
        dialog.setMyClickListener(new VideoCallDialog.ClickListener() {
            @Override
            public void confirm(boolean isVideo) {
                getVideoPermission(isVideo);
            }
        });
        dialog.show();
    }

    /**
     * Call setup succeeded, so the call screen opens for this target.
     */
    @Override
    public void sendVideoCallSuccess(VideoCallBean data) {
        VideoCallActivity.startVideoCallActivity(this, data, targetId);
    }

    @Override
    public void sendVoiceCallSuccess(VideoCallBean data) {
        VoiceCallActivity.startVoiceCallActivity(this,data,targetId);
    }

    /**
     * If the static flag is set, finishing returns to the screen underneath instead of opening a
     * second chat. Otherwise a chat opens with the profile's member id, and nothing happens before
     * the profile has loaded.
     */
    @OnClick(R.id.bottom_layout)
    public void greet() {
        if (ischatopen) {
            ischatopen = false;
            finish();
        } else {
            if (userInfoBean != null) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(String.valueOf(userInfoBean.getMemberId()));
                chatInfo.setChatName(userInfoBean.getNickname());
                chatInfo.setPhoto(userInfoBean.getPhoto());
                ChatActivity.startChatActivity(this, chatInfo);
            }
        }

    }

    @OnClick(R.id.free_call)
    public void onCallClick() {
        // Parses targetId to an int for the pre-call query, whose answer comes back in
        // beforeCallVideoType.
        chatPresenter.getBeforeCallVideoType(Integer.parseInt(targetId));

    }

    /**
     * Uses the same authentication switch as addPhoto. Once authenticated, storage permission
     * leads to an image picker limited to 3 images, and its result code 101 opens
     * ReleaseDynamicActivity from onActivityResult.
     */
    @OnClick(R.id.selfNews)
    public void updateNews() {
        int realAuth = UserPreferenceUtil.getInt("authenticate",0);
        switch (realAuth){
            case 0:
                RealCertificationDialog realCertificationDialog = new RealCertificationDialog(getActivity(), "发布动态");
                realCertificationDialog.setConfirmClickListener(new RealCertificationDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        realAuth();
                    }
                });
                realCertificationDialog.show();
                break;
            case 2:
                RealPersonAuthenticationAuditDialog realPersonAuthenticationAuditDialog = new RealPersonAuthenticationAuditDialog(this);
                realPersonAuthenticationAuditDialog.show();
                break;
            case 1:
                PermissionUtils permissionUtils = new PermissionUtils(this);
                permissionUtils.applyStoragePermission(new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void success() {
                        Charles.from(getActivity())
                                .choose()
                                .maxSelectable(3)
                                .progressRate(true)
                                .imageEngine(new GlideEngine())
                                .theme(R.style.Charles)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .forImageResult(101);
                    }

                    @Override
                    public void fail(boolean isAllNeverAsk) {
                        ToastUtils.showToast("获取相册权限失败");
                    }
                });
                break;
        }
    }

    /**
     * Once camera and audio permission is granted, user_type "2" sends the requests that take only
     * the target id. Every other type also passes the current user's id. A denied permission does
     * nothing.
     */
    private void getVideoPermission(boolean isVideo) {
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(this);
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                String userType = UserPreferenceUtil.getString("user_type","");
                if (isVideo) {
                    if ("2".equals(userType)) {
                        chatPresenter.sendCallRequestByAnchor(targetId);
                    } else {
                        chatPresenter.sendCallRequesetByUser(mUserId,targetId);
                    }
                } else {
                    if ("2".equals(userType)) {
                        chatPresenter.sendVoiceChatRequest(targetId);
                    } else {
                        chatPresenter.sendVoiceChatRequest(mUserId,targetId);
                    }
                }
            }

            @Override
            public void fail(boolean isAllNeverAsk) {
            }
        });
    }


    /**
     * Created while the activity is built, so it posts to the UI thread. It carries the delayed
     * voice auto-play.
     */
    private Handler mHandler = new Handler();

    /**
     * Sets isPlay so a still-pending auto-play cannot start a second playback, then moves through
     * the playback states.
     */
    @OnClick(R.id.voice_signature_layout)
    public void playVoiceSignature() {
        isPlay = true;
        switch (playStatus) {
            case STATUS_INIT:
                startPlay();
                break;
            case STATUS_PLAY:
                pausePlay();
                break;
            case STATUS_PAUSE:
                continuePlay();
                break;
        }
    }

    /**
     * The state becomes PLAY before the audio is prepared, so a quick second tap pauses it. The
     * icon switches when preparation finishes, and completion resets the state to INIT.
     */
    private void startPlay() {
        playStatus = STATUS_PLAY;
        audioUtil.play(voiceSignatureUrl, new AudioUtil.PlayCallBack() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playStatus = STATUS_INIT;
                ivVoiceSignaturePlay.setImageResource(R.mipmap.icon_persondetails_suspend);
            }

            @Override
            public void onPrepared(MediaPlayer mp) {
                ivVoiceSignaturePlay.setImageResource(R.mipmap.icon_yinyu_playing);
            }
        });
    }

    private void continuePlay() {
        playStatus = STATUS_PLAY;
        audioUtil.resume();
        ivVoiceSignaturePlay.setImageResource(R.mipmap.icon_yinyu_playing);
    }

    private void pausePlay() {
        playStatus = STATUS_PAUSE;
        ivVoiceSignaturePlay.setImageResource(R.mipmap.icon_persondetails_suspend);
        audioUtil.pause();
    }

    /**
     * Starts voice recording in signature mode. The URL and duration come back through
     * CODE_TO_RECORD_VOICE.
     */
    @OnClick(R.id.voice_signature_record_tv)
    public void recordVoiceSignature() {
        Intent intent = new Intent(this, VoiceRecordActivity.class);
        intent.putExtra("voiceSignature", true);
        startActivityForResult(intent, CODE_TO_RECORD_VOICE);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    /**
     * Tab titles. As a field initializer it is filled in before initView calls initMagicIndicator.
     */
    private List<String> mDataList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK before the status check. Cancelled results
        // and results with no data stop after that.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        if (CODE_TO_RECORD_VOICE == requestCode) {
            voiceSignatureUrl = data.getStringExtra("url");
            int duration = data.getIntExtra("duration", 0);
            tvTime.setText(duration + "''");
            voiceSignatureLayout.setVisibility(View.VISIBLE);
            tvVoiceRecord.setVisibility(View.GONE);
        } else if (CODE_TO_PHOTO == requestCode) {
            List<PhotoBean> photoBeans = (List<PhotoBean>) data.getSerializableExtra("list");
            // Drops the first returned entry before setPhotoView, which puts the current avatar at
            // the front again when photoUrl is set.
            photoBeans.remove(0);
            setPhotoView(photoBeans);
        } else if (requestCode == 101) {
            ArrayList<String> photos = new ArrayList<>();
            // A multi-selection arrives through ClipData, one URI per item. When that yields
            // nothing, the single getData URI is used, so picking one image still gives a
            // one-element list.
            ClipData clipData = data.getClipData();
            for (int i = 0; clipData != null && i < clipData.getItemCount(); i++) {
                photos.add(clipData.getItemAt(i).getUri().toString());
            }
            if (photos.isEmpty() && data.getData() != null) {
                photos.add(data.getData().toString());
            }
            startActivity(new Intent(this, ReleaseDynamicActivity.class).putStringArrayListExtra("photos", photos));
        }
    }

    /**
     * The dialog is reused, and each event replaces its anchor list before it is shown.
     */
    @Subscribe
    public void showRecommendOnlineAnchors(OnlineAnchorRecommendBean bean) {
        if (recommendAnchorDialog == null) {
            recommendAnchorDialog = new OnlineAnchorRecommendDialog(this);
        }
        recommendAnchorDialog.setAnchorList(bean);
        recommendAnchorDialog.show();
    }

    /**
     * Each custom chat message event opens a new dialog.
     */
    @Subscribe
    public void showChatDialog(CustomMessageBean bean){
        ChatDialog chatDialog = new ChatDialog(getActivity());
        chatDialog.setBean(bean);
        chatDialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Despite its name, this flag means auto-play is suppressed. onResume clears it, and onPause
     * or a manual tap sets it. The runnable posted 2 seconds after the profile loads starts
     * playback only while it is still false.
     */
    private boolean isPlay;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPlay) {
                startPlay();
            }
        }
    };
}
