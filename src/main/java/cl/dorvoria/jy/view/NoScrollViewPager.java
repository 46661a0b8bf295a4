/*
 * A ViewPager that never intercepts or consumes touches. Swipes therefore cannot change the page,
 * and pages change only from code such as setCurrentItem.
 */
package cl.dorvoria.jy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止左右滑动的 ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to the child or the parent view instead of the pager.
        return false;
    }
}
