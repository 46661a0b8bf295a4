/*
 * Adds 56 dp round avatars at the bottom edge, at a random horizontal position, and animates each
 * one up to the top while it fades, then removes it. Running animators are kept in a list so that
 * pause and resume act on every bubble in flight. Each animator removes itself from the list, and
 * its view from the layout, when it ends.
 */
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
 * 速配页头像气泡：圆形头像从底部升到顶部并渐隐后移除，可暂停、继续
 */
public class BubbleLayout extends FrameLayout {
    private final Random random = new Random();

    private final List<Animator> animators = new ArrayList<>();

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBubbles(MeetBean meetBean, int durationMs) {
        int size = DisplayUtils.dp2px(getContext(), 56);
        RoundedImageView bubble = new RoundedImageView(getContext());
        bubble.setOval(true);
        bubble.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // top puts the bubble's bottom on the layout's bottom. A height of 600 px with a 154 px
        // bubble gives 446. When the layout is shorter than the bubble or not yet laid out, top is
        // 0 and the bubble does not rise.
        int top = Math.max(0, getHeight() - size);
        LayoutParams params = new LayoutParams(size, size);
        // Math.max keeps nextInt's bound at 1 or more, since nextInt rejects a bound of 0 or less.
        // A width of 400 px gives margins from 0 to 245; a narrow layout always gives 0.
        params.leftMargin = random.nextInt(Math.max(1, getWidth() - size));
        params.topMargin = top;
        addView(bubble, params);
        GlideUtils.loadAvatar(meetBean.getPhoto(), bubble);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(bubble, View.TRANSLATION_Y, 0f, -top),
                ObjectAnimator.ofFloat(bubble, View.ALPHA, 1f, 1f, 0f));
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

    /**
     * Only bubbles already in flight are paused; a bubble added afterward starts running normally.
     */
    public void pause() {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    public void resume() {
        for (Animator animator : animators) {
            animator.resume();
        }
    }
}
