/*
 * Shows the signed-in user's own profile page: it reads the stored user id, asks the presenter for
 * user info, a dynamic-post total and verification info, and fills the bound views as the
 * callbacks arrive. Loading depends on visibility. setUserVisibleHint records whether the page is
 * showing and requests user info. onResume repeats the requests only while the page is visible.
 * Each user-info callback chains a verification request, whose result can replace the avatar and
 * nickname with verified values. Row clicks open the wallet, reward, settings, relationship, chat
 * and profile screens.
 */
package cl.dorvoria.jy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.AuthCenterActivity;
import cl.dorvoria.jy.activity.ChatActivity;
import cl.dorvoria.jy.activity.FaceBeautySettingActivity;
import cl.dorvoria.jy.activity.MyWalletActivity;
import cl.dorvoria.jy.activity.MyselfDynamicActivity;
import cl.dorvoria.jy.activity.PermissionSettingsActivity;
import cl.dorvoria.jy.activity.PersonalInfoActivity;
import cl.dorvoria.jy.activity.RelationshipActivity;
import cl.dorvoria.jy.activity.SettingActivity;
import cl.dorvoria.jy.activity.TaskRewardActivity;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.MineContract;
import cl.dorvoria.jy.presenter.MinePresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 我的
 */
public class MyFragment extends BaseMVPFragment<MinePresenter> implements MineContract.View, View.OnClickListener {

    /**
     * Filled by MyFragment_ViewBinding, which assigns these fields directly, so they cannot be
     * private.
     */
    @BindView(R.id.avatar_iv)
    RoundedImageView ivAvatar;
    @BindView(R.id.avatar_in_auth_tv)
    TextView tvAvatarInAuth;
    @BindView(R.id.nickname_tv)
    TextView tvNickName;
    @BindView(R.id.id_tv)
    TextView tvId;
    @BindView(R.id.like_tv)
    TextView tvLike;
    @BindView(R.id.be_like_tv)
    TextView tvBeLike;
    @BindView(R.id.tvMoneyNum)
    TextView tvMoneyNum;
    @BindView(R.id.dynamic_tv)
    TextView tvDynamic;
    @BindView(R.id.tvFreeMsgCount)
    TextView tvFreeMsgCount;
    /**
     * Read from preferences in initData, and an empty string when nothing is stored.
     */
    private String userId;
    private UserInfoBean userInfoBean;
    /**
     * Stays null until the first verification callback, which is why an info_layout click before
     * then does nothing.
     */
    private VerifyInfoBean verifyInfoBean;
    /**
     * Starts false, so onResume requests nothing until setUserVisibleHint has marked the page
     * visible.
     */
    private boolean isVisibleToUser = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Every row shares this fragment as its listener, and onClick tells them apart by view id;
        // dynamic_tv, like_tv and be_like_tv are also bound text fields.
        rootView.findViewById(R.id.daily_reward).setOnClickListener(this);
        rootView.findViewById(R.id.info_layout).setOnClickListener(this);
        rootView.findViewById(R.id.chongzhi).setOnClickListener(this);
        rootView.findViewById(R.id.dynamic_tv).setOnClickListener(this);
        rootView.findViewById(R.id.like_tv).setOnClickListener(this);
        rootView.findViewById(R.id.be_like_tv).setOnClickListener(this);
        rootView.findViewById(R.id.set1).setOnClickListener(this);
        rootView.findViewById(R.id.set2).setOnClickListener(this);
        rootView.findViewById(R.id.set3).setOnClickListener(this);
        rootView.findViewById(R.id.set4).setOnClickListener(this);
        rootView.findViewById(R.id.set5).setOnClickListener(this);
        rootView.findViewById(R.id.set6).setOnClickListener(this);
        rootView.findViewById(R.id.set7).setOnClickListener(this);
        rootView.findViewById(R.id.set8).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // getQueryTotal is requested only here, so the dynamic count refreshes on resume but not
        // when the page merely becomes visible.
        if (isVisibleToUser) {
            presenter.getUserInfo(userId, userId);
            presenter.getQueryTotal();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the request so a later onResume sees the current visibility.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            presenter.getUserInfo(userId, userId);
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // getVerifyInfoSuccess falls back to userInfoBean's nickname, so this field must hold the
        // latest info before that callback reads it.
        presenter.getVerifyInfo();
        this.userInfoBean = userInfoBean;
        // Provisional avatar; getVerifyInfoSuccess loads the verified photo over it when one
        // exists.
        GlideUtils.loadAvatar(userInfoBean.getPhoto(), ivAvatar);
        tvId.setText("ID:" + userInfoBean.getMemberId());
        tvLike.setText(String.valueOf(userInfoBean.getFavorite()));
        tvBeLike.setText(String.valueOf(userInfoBean.getFans()));
        // Only the first mood's id is kept; a null or empty list leaves any previously stored
        // value untouched.
        if (userInfoBean.getOnlineMoodV() != null && !userInfoBean.getOnlineMoodV().isEmpty()) {
            UserPreferenceUtil.putString("onlineMood",
                    userInfoBean.getOnlineMoodV().get(0).getId());
        }
        // For example, a count of 3 shows "3条 免费消息可发送", while 0 or a negative count hides the
        // line.
        if (userInfoBean.getFreeMsgCount() > 0) {
            tvFreeMsgCount.setVisibility(View.VISIBLE);
            tvFreeMsgCount.setText(userInfoBean.getFreeMsgCount() + "条 免费消息可发送");
        } else {
            tvFreeMsgCount.setVisibility(View.GONE);
        }
        // Saves the latest profile values in preferences under these keys, overwriting earlier
        // ones on every successful load.
        UserPreferenceUtil.putString("nickName", userInfoBean.getNickname());
        UserPreferenceUtil.putInt("coinAmount", userInfoBean.getMoney());
        UserPreferenceUtil.putInt("integralAmount", userInfoBean.getIntegral());
        UserPreferenceUtil.putString("userAvatar", userInfoBean.getPhoto());
        UserPreferenceUtil.putInt("authenticate", userInfoBean.getAuthenticate());
        UserPreferenceUtil.putInt("status", userInfoBean.getStatus());
        tvMoneyNum.setText(String.valueOf(userInfoBean.getMoney()));
    }

    @Override
    public void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean) {
        this.verifyInfoBean = verifyInfoBean;
        // A verified photo replaces the avatar loaded from user info and shows the in-review
        // label; otherwise the label is hidden and the earlier avatar stays.
        if (verifyInfoBean.isPhotoHasVerify()) {
            tvAvatarInAuth.setVisibility(View.VISIBLE);
            GlideUtils.loadAvatar(verifyInfoBean.getPhoto(), ivAvatar);
        } else {
            tvAvatarInAuth.setVisibility(View.GONE);
        }
        // The verified nickname wins; otherwise the nickname from the last user-info callback is
        // used.
        if (verifyInfoBean.isNicknameHasVerify()) {
            tvNickName.setText(verifyInfoBean.getNickname());
        } else {
            tvNickName.setText(userInfoBean.getNickname());
        }
    }

    @Override
    public void getTotal(int total) {
        tvDynamic.setText(String.valueOf(total));
    }

    /**
     * Received counts are not displayed on this page.
     */
    @Override
    public void getReceiveCount(int total) {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.dynamic_tv:
                intent = new Intent(getContext(), MyselfDynamicActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.like_tv:
                RelationshipActivity.checkAttention(getActivity());
                break;
            case R.id.be_like_tv:
                RelationshipActivity.checkFans(getActivity());
                break;
            // daily_reward and set2 fall through to the same reward screen, and set1 and chongzhi
            // both open the wallet.
            case R.id.daily_reward:
            case R.id.set2:
                launchActivity(TaskRewardActivity.class);
                break;
            case R.id.set1:
                launchActivity(MyWalletActivity.class);
                break;
            case R.id.set3:
                // The face-beauty screen opens only after the camera permission is granted; any
                // denial, whether permanent or not, shows the same toast.
                PermissionUtils permissionUtils = new PermissionUtils(getActivity());
                permissionUtils.applyCameraPermission(new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void success() {
                        ActivityUtils.startActivity(FaceBeautySettingActivity.class);
                    }

                    @Override
                    public void fail(boolean alwaysDenied) {
                        ToastUtils.showToast("获取相机权限失败");
                    }
                });
                break;
            case R.id.set4:
                launchActivity(PersonalInfoActivity.class);
                break;
            case R.id.set5:
                launchActivity(AuthCenterActivity.class);
                break;
            case R.id.set6:
                launchActivity(PermissionSettingsActivity.class);
                break;
            case R.id.set7:
                // Opens a one-to-one conversation with a fixed id and display name.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId("10001");
                chatInfo.setChatName("官方小秘书");
                ChatActivity.startChatActivity(getContext(), chatInfo);
                break;
            case R.id.set8:
                launchActivity(SettingActivity.class);
                break;
            case R.id.chongzhi:
                launchActivity(MyWalletActivity.class);
                break;
            case R.id.info_layout:
                // Taps are ignored until verification info has arrived, because the photo choice
                // below needs it.
                if (verifyInfoBean == null) {
                    return;
                }
                // The verified photo is passed when present, else the photo from user info; userId
                // must be a numeric string or parseInt throws NumberFormatException.
                if (verifyInfoBean.isPhotoHasVerify()) {
                    UserInfoActivity.startUserInfoActivity(getActivity(), Integer.parseInt(userId),
                            verifyInfoBean.getPhoto());
                } else {
                    UserInfoActivity.startUserInfoActivity(getActivity(), Integer.parseInt(userId),
                            userInfoBean.getPhoto());
                }
                break;
            default:
                break;
        }
    }
}
