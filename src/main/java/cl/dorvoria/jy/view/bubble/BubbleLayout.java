package cl.dorvoria.jy.view.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cl.dorvoria.jy.util.DisplayUtils;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.MeetBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 速配页的头像气泡：每个气泡是一个圆形头像，从底部随机位置升到顶部，快到顶时渐隐，结束后移除。
 * pause / resume 暂停、继续正在飘的气泡（匹配停止时暂停，重新开始时继续）
 */
public class BubbleLayout extends FrameLayout {
    private static final int BUBBLE_SIZE_DP = 56;

    private final Random random = new Random();

    private final List<Animator> animators = new ArrayList<>();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBubbles(MeetBean meetBean, int durationMs) {
        int size = DisplayUtils.dp2px(getContext(), BUBBLE_SIZE_DP);
        final RoundedImageView bubble = new RoundedImageView(getContext());
        bubble.setOval(true);
        bubble.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(size, size);

        params.leftMargin = random.nextInt(Math.max(1, getWidth() - size));
        params.topMargin = Math.max(0, getHeight() - size);
        addView(bubble, params);
        GlideUtils.loadAvatar(meetBean.getPhoto(), bubble);

        ObjectAnimator rise = ObjectAnimator.ofFloat(bubble, View.TRANSLATION_Y, 0f, -Math.max(0, getHeight() - size));
        ObjectAnimator fade = ObjectAnimator.ofFloat(bubble, View.ALPHA, 1f, 1f, 0f);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(rise, fade);
        set.setDuration(durationMs);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(set);
                removeView(bubble);
            }
        });
        animators.add(set);
        set.start();
    }

    public void pause() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.pause();
        }
    }

    public void resume() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.resume();
        }
    }
}
