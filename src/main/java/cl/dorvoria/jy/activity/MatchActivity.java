/*
 * Matching screen that runs a 60-second countdown while avatars drift past as bubbles and an
 * optional heartbeat sound plays. setView resets the state and starts everything: it fetches pages
 * of MeetBean items, which the runnable feeds into the bubble layout one per second, and it joins
 * the match queue. A match ends either with a JoinRoomBean from EventBus or with a head portrait
 * revealed a few seconds after the presenter supplies it. Both paths run setMeet, after which
 * mRunnable opens the video call or shows the low-balance dialog depending on nowTime.
 */
package cl.dorvoria.jy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.MatchContract;
import cl.dorvoria.jy.dialog.FinshPromptDialog;
import cl.dorvoria.jy.dialog.LackBalanceDialog;
import cl.dorvoria.jy.presenter.MatchPresenter;
import cl.dorvoria.jy.util.CallRingtoneUtils;
import cl.dorvoria.jy.util.DisplayUtils;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;
import cl.dorvoria.jy.view.bubble.BubbleLayout;

import com.bean.JoinRoomBean;
import com.bean.MeetBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchActivity extends BaseMVPActivity<MatchPresenter> implements MatchContract.View {

    @BindView(R.id.countdown_time_tv)
    TextView tvCountdownTime;
    @BindView(R.id.blBubble)
    BubbleLayout blBubble;
    @BindView(R.id.success_layout)
    RelativeLayout successLayout;
    @BindView(R.id.left_iv)
    RoundedImageView ivLeft;
    @BindView(R.id.right_iv)
    RoundedImageView ivRight;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.audio_iv)
    ImageView ivAudio;
    @BindView(R.id.count_tv)
    TextView tvCount;

    /**
     * Heartbeat sound toggle, loaded from the "playAudio" preference in initView and written back
     * in onDestroy.
     */
    private boolean isPlay = true;

    /**
     * Next page to request; wraps back to 1 when a page comes back short.
     */
    private int pageIndex = 1;//页码

    /**
     * Queue feeding the bubble loop: pages are appended at the end and runnable consumes from the
     * front.
     */
    private List<MeetBean> meetBeans = new ArrayList<>();

    /**
     * Non-null only while the bubble loop is running; setHandler uses this to decide whether to
     * start or stop the loop.
     */
    private Handler handler;

    /**
     * 总的匹配时间
     */
    private int countDownTime = 60;

    /**
     * 5-9之间生成的随机数，以适配头像的出现时机
     */
    private int random = -1;

    /**
     * 随机数生成的时间
     */
    private int nowTime = -1;

    /**
     * 用于头像的显示
     */
    private String headStr;

    private FinshPromptDialog finshPromptDialog;

    /**
     * Parsed from the describe extra and passed to VideoChatActivity; stays 0 when describe names
     * neither unit.
     */
    private int price = 0;

    private CountDownTimer countDownTimer;

    /**
     * Each second it moves one MeetBean from the queue into the bubble layout, and it asks for the
     * next page of 20 on every tick while fewer than 3 remain. An empty queue stops the loop
     * through setHandler, and getMatchListSuccess restarts it when new items arrive.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!meetBeans.isEmpty()) {
                MeetBean meetBean = meetBeans.get(0);
                blBubble.addBubbles(meetBean, 3000);
                meetBeans.remove(meetBean);
                if (meetBeans.size() < 3)
                    presenter.getMatchList(pageIndex, 20);
                handler.postDelayed(this, 1000);
            } else {
                setHandler();
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_match;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        isPlay = UserPreferenceUtil.getBoolean("playAudio",true);
    }

    @Override
    protected MatchPresenter createPresenter() {
        return new MatchPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        setView();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        String describe = getIntent().getStringExtra("describe");
        String userType = UserPreferenceUtil.getString("user_type", "");
        // The number sits between the last ":" and the unit word: user_type "2" uses the diamond
        // unit, every other type uses the coin unit. For example, "...:30金币" gives price 30.
        if (describe.contains("金币") || describe.contains("钻石")){
            if (!"2".equals(userType)){
                price = Integer.parseInt(describe.substring(describe.lastIndexOf(":") + 1, describe.lastIndexOf("金币")));
            } else {
                price = Integer.parseInt(describe.substring(describe.lastIndexOf(":") + 1, describe.lastIndexOf("钻石")));
            }
        }
        tvCount.setText(describe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the sound toggle so the next match screen starts with the same choice.
        UserPreferenceUtil.putBoolean("playAudio", isPlay);
        // Stops the bubble loop, which a finish from addMatchChatFail leaves running.
        if (handler != null) handler.removeCallbacks(runnable);
        // Cancels a pending mRunnable so it cannot open a dialog or the video call after this
        // screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
    }

    /**
     * 将视图等初始数据需要进行的重置统一放在这个方法
     */
    private void setView() {
        // Resetting nowTime to -1 discards any head portrait from an earlier round, so a retry
        // after a timeout starts with no pending reveal.
        countDownTime = 60;
        nowTime = -1;
        meetBeans.clear();
        pageIndex = 1;
        startCountdownTimer();
        setPlay();
        presenter.getMatchList(pageIndex, 20);
        presenter.addMatchChat();
    }

    /**
     * Stops every part of the search: it leaves the match queue, silences the ringtone, stops the
     * bubble loop and cancels the countdown. The null check matters because setHandler would start
     * the loop instead of stopping it when there is no handler.
     */
    private void stopHandler() {
        presenter.quitMatchChat();
        CallRingtoneUtils.getInstance().releaseMediaPlayer();
        if (handler != null) {
            setHandler();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, so back never finishes this
        // screen; the stop button is the only way out.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;// 不执行父类点击事件
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void getMatchListSuccess(List<MeetBean> list) {
        // pageIndex advances only on a non-empty page, and it resets to 1 when a page has fewer
        // than 20 items. If page 3 returns 12 items, the next request asks for page 1 again.
        if (!list.isEmpty()) {
            meetBeans.addAll(list);
            pageIndex++;
            if (handler == null)
                setHandler();
            if (list.size() < 20)
                pageIndex = 1;
        }
    }

    /**
     * Toggle. With no handler it creates one, resumes the bubbles and starts runnable after 10 ms;
     * with a handler it cancels runnable, drops the handler and pauses the bubbles.
     */
    private void setHandler() {
        if (handler == null) {
            handler = new Handler();
            blBubble.resume();
            handler.postDelayed(runnable, 10);
        } else {
            handler.removeCallbacks(runnable);
            handler = null;
            blBubble.pause();
        }
    }

    @Override
    public void getHeadPortrait(String head) {
        // Picks a delay of 5 to 9 seconds and records the current countdown value. onTick reveals
        // the portrait once that many seconds have passed, so arriving at 50 s with random 7
        // reveals it at 43 s.
        random = new Random().nextInt(5) + 5;
        nowTime = countDownTime;
        this.headStr = head;
    }

    @Override
    public void addMatchChatFail() {
        CallRingtoneUtils.getInstance().releaseMediaPlayer();
        if (countDownTimer != null) countDownTimer.cancel();
        finish();
    }

    @OnClick(R.id.audio_iv)
    public void audio() {
        isPlay = !isPlay;
        setPlay();
    }

    @OnClick(R.id.stop_tv)
    public void stop() {
        finshPromptDialog = new FinshPromptDialog(this,
                "离开此页面将停止匹配，你确定要离开吗", "取消", "确定");
        finshPromptDialog.setConfirmClickListener(new FinshPromptDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // Cancels any pending post-match runnable before leaving, so it cannot act on a
                // finishing activity.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler = null;
                }
                stopHandler();
                finish();
            }

            @Override
            public void cancel() {
            }
        });
        finshPromptDialog.show();
    }

    private void setPlay() {
        if (isPlay) {
            CallRingtoneUtils.getInstance().playHeart();
            ivAudio.setImageResource(R.mipmap.icon_findpage_music_nor);
        } else {
            CallRingtoneUtils.getInstance().releaseMediaPlayer();
            ivAudio.setImageResource(R.mipmap.icon_findpage_music_sel);
        }
    }

    /**
     * 开启匹配倒计时的方法
     */
    private void startCountdownTimer() {
        // Runs 60 s with 1 s ticks; countDownTime is decremented on each tick rather than derived
        // from millisUntilFinished.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTime--;
                if (tvCountdownTime != null) {
                    tvCountdownTime.setText(countDownTime + "s");
                }
                // 如果已记录头像获取时间，且此后经过的秒数等于随机数，则执行头像滑动
                if (nowTime != -1 && (nowTime - countDownTime == random)) {
                    setMeet(headStr);
                }
            }

            @Override
            public void onFinish() {
                // On timeout everything is stopped first. Retry goes through setView, which
                // restarts the timer, sound, fetch and queue join, while the other button closes
                // the screen.
                stopHandler();
                FinshPromptDialog finshPromptDialog = new FinshPromptDialog(getContext(),
                        "匹配已超时", "返回", "重新匹配");
                finshPromptDialog.setConfirmClickListener(new FinshPromptDialog.OnConfirmClickListener() {

                    @Override
                    public void confirm() {
                        setView();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
                finshPromptDialog.show();
            }
        };
        countDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveJoinRoom(JoinRoomBean bean) {

        presenter.confirmIM(bean.getRoomId());

        joinRoomEvent = bean;
        // A real room wins over a head portrait that has not shown yet.
        nowTime = -1;
        setMeet(bean.getPhoto());
    }

    private Handler mHandler;

    private JoinRoomBean joinRoomEvent;

    /**
     * 匹配成功后，使用左右滑入的动画展示双方头像
     */
    private void setMeet(String head) {
        // Dismisses any open leave prompt so it does not sit over the match result.
        if (finshPromptDialog != null) {
            finshPromptDialog.dismiss();
            finshPromptDialog = null;
        }

        successLayout.setVisibility(View.VISIBLE);
        // Cancels the countdown as part of stopping, so onTick cannot run setMeet again.
        stopHandler();
        CallRingtoneUtils.playVibrate(getContext(), false);

        String userAvatar = UserPreferenceUtil.getString("userAvatar", "");
        GlideUtils.loadAvatar(userAvatar, ivLeft);
        GlideUtils.loadAvatar(head, ivRight);

        int screenWidth = DisplayUtils.getScreenWidth(this);
        int textWidth = DisplayUtils.dp2px(getContext(), -5);
        // Each side moves toward the centre by half the screen width minus the converted -5 dp. If
        // dp2px returns -15 on a 1080-px screen, each side moves 540 + 15 = 555 px, the left
        // layout rightward and the right layout leftward.
        int translationLength = screenWidth / 2 - textWidth;

        ObjectAnimator leftAnimator = new ObjectAnimator();
        leftAnimator.setInterpolator(new OvershootInterpolator(1.0f));
        leftAnimator.setDuration(1500);
        leftAnimator.setFloatValues((float) translationLength);
        leftAnimator.setPropertyName("translationX");
        leftAnimator.setTarget(leftLayout);
        leftAnimator.start();


        ObjectAnimator rightAnimator = new ObjectAnimator();
        rightAnimator.setInterpolator(new OvershootInterpolator(1.0f));
        rightAnimator.setDuration(1500);
        rightAnimator.setFloatValues((float) -translationLength);
        rightAnimator.setPropertyName("translationX");
        rightAnimator.setTarget(rightLayout);
        rightAnimator.start();

        // Only the right animation's end starts the next step, and both animations share the same
        // duration. mRunnable then runs 500 ms later on a fresh mHandler that onDestroy and the
        // leave paths can cancel.
        rightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler = new Handler();
                mHandler.postDelayed(mRunnable, 500);
            }
        });
    }

    /**
     * 匹配动画结束后执行：
     * 若由随机头像触发则弹出余额不足提示，确定后退出匹配；
     * 否则进入视频通话
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // nowTime stays set only for a portrait reveal, because receiveJoinRoom resets it to
            // -1 before calling setMeet. Confirming the dialog stops everything and finishes.
            if (nowTime != -1) {
                LackBalanceDialog dialog = new LackBalanceDialog(getActivity());
                dialog.setConfirmClickListener(new LackBalanceDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        if (mHandler != null) {
                            mHandler.removeCallbacks(mRunnable);
                            mHandler = null;
                        }
                        stopHandler();
                        finish();
                    }
                });
                dialog.show();
            } else {
                joinRoom();
            }
        }
    };


    private void joinRoom() {
        // Requires joinRoomEvent, which only receiveJoinRoom sets; recharge type 4 is recorded for
        // this anchor before the call starts.
        UserInfoUtils.setRechargeType(joinRoomEvent.getAnchorId(), 4);

        VideoChatActivity.startVideoChat(
                getContext(),
                joinRoomEvent.getRoomId(),
                String.valueOf(joinRoomEvent.getAnchorId()),
                joinRoomEvent.getNickname(),
                joinRoomEvent.getPhoto(),
                joinRoomEvent.getScreenshotInterval(),
                joinRoomEvent.getScreenshotMaxTime(),
                joinRoomEvent.getFreeCall(),
                joinRoomEvent.getMatchCall(),
                price);

        MyApplication.getApplication().setRingAndShock(true);
        finish();
    }

}
