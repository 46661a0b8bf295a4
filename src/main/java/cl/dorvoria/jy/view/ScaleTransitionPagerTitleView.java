/*
 * Adds scaling to the library's colour-fading tab title. The selected tab is drawn at full size
 * and the others at mMinScale; during a swipe, the scale follows the progress passed to onEnter
 * and onLeave.
 */
package cl.dorvoria.jy.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带缩放的指示器标题：未选中时缩小到 minScale
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale grows from the minimum to 1 as enterPercent goes from 0 to 1; with a minimum
        // of 0.75, 0.5 gives 0.875.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The scale shrinks from 1 to the minimum; with a minimum of 0.75 and leavePercent 0.4,
        // the result is 0.9.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * A new minimum takes effect at the next selection or swipe callback; the current scale is not
     * changed immediately.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    /**
     * Only the right padding is changed; the other three sides keep their current values.
     */
    public void setRightPadding(int rightPadding) {
        setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
    }
}
