/*
 * Stand-in for SmartRefreshLayout 1.x (1.x is not served; 2.0.6 needs android.support): pull down to refresh, pull
 * up or scroll to the content's end to load more, with the creators' (or the classic) header and footer.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULLING_UP = 3;
    private static final int LOADING = 4;
    private static final int FINISHING = 5;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;
    private static final int FINISH_DELAY_MS = 300;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onSomethingScrolled;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSetByHand;
    private int[] primaryColors;
    private int state = IDLE;
    private int offset;
    private ValueAnimator animator;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean contentCouldScrollDown;

    /**
     * Only FrameLayout reads the XML attributes here, and the only constructor is this one, which
     * takes attributes. SmartRefreshLayout also reads its own srl attributes, such as the enable
     * flags and primary colors, and has a constructor taking just a Context.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * Here a null listener turns load-more off unless setEnableLoadMore was called.
     * SmartRefreshLayout only ever switches load-more on from a listener, so passing null there
     * leaves an earlier enable in place.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByHand = true;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = getContext().getColor(primaryColorId[i]);
        }
        applyPrimaryColors();
        return this;
    }

    public boolean autoRefresh(int delayed) {
        if (state != IDLE) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(() -> autoRefresh(0), delayed);
        } else {
            ensureParts();
            startRefreshing();
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finish(REFRESHING, header);
    }

    public RefreshLayout finishLoadMore() {
        return finish(LOADING, footer);
    }

    private RefreshLayout finish(int from, Part part) {
        if (state == from) {
            state = FINISHING;
            part.onStateChanged(Part.FINISHED);
            postDelayed(() -> animateTo(0), FINISH_DELAY_MS);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    onDrag(y - dragStartY);
                    return true;
                }
                if (startsDrag(y - downY)) {
                    dragging = true;
                    dragStartY = y;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startsDrag(float dy) {
        if (state != IDLE) {
            return false;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            state = PULLING_UP;
        } else {
            return false;
        }
        stopAnimation();
        return true;
    }

    private void onDrag(float distance) {
        boolean down = state == PULLING_DOWN;
        Part part = down ? header : footer;
        int height = heightOf(part.getView());
        int pulled = Math.min(3 * height, Math.max(0, Math.round((down ? distance : -distance) * DRAG_RATE)));
        setOffset(down ? pulled : -pulled);
        part.onStateChanged(pulled >= height ? Part.READY : Part.PULLING);
    }

    private void onRelease() {
        if (state == PULLING_DOWN && offset >= heightOf(header.getView())) {
            startRefreshing();
        } else if (state == PULLING_UP && -offset >= heightOf(footer.getView())) {
            startLoading();
        } else {
            state = IDLE;
            animateTo(0);
        }
    }

    private void startRefreshing() {
        state = REFRESHING;
        header.onStateChanged(Part.WORKING);
        animateTo(heightOf(header.getView()));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        state = LOADING;
        footer.onStateChanged(Part.WORKING);
        animateTo(-heightOf(footer.getView()));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void onSomethingScrolled() {
        if (!content.isShown()) {
            return;
        }
        boolean couldScrollDown = contentCouldScrollDown;
        contentCouldScrollDown = content.canScrollVertically(1);
        if (couldScrollDown && !contentCouldScrollDown && state == IDLE && enableLoadMore && loadMoreListener != null
                && content.canScrollVertically(-1)) {
            startLoading();
        }
    }

    private void ensureParts() {
        for (int i = 0; content == null && i < getChildCount(); i++) {
            content = getChildAt(i) instanceof Part ? null : getChildAt(i);
        }
        if (footer == null) {
            // With no creator set, this falls back to ClassicsHeader and ClassicsFooter.
            // SmartRefreshLayout 1.x instead defaults to BezierRadarHeader and BallPulseFooter.
            header = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            footer = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addPart(header.getView(), Gravity.TOP, -1);
            addPart(footer.getView(), Gravity.BOTTOM, 1);
            applyPrimaryColors();
        }
    }

    private void addPart(View part, int gravity, int side) {
        addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        part.setTranslationY(side * heightOf(part));
    }

    private void applyPrimaryColors() {
        if (primaryColors != null && footer != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    private void setOffset(int value) {
        offset = value;
        scrollTo(0, -value);
    }

    private void animateTo(int target) {
        stopAnimation();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == FINISHING) {
                    state = IDLE;
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private int heightOf(View part) {
        if (part.getMeasuredHeight() == 0) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            part.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return part.getMeasuredHeight();
    }
}
