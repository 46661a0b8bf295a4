/*
 * Stand-in for SmartRefreshLayout 1.x (1.x is not served, and the served 2.0.6 is built on the old
 * android.support library, which is not on this class path): a small pull-to-refresh layout.
 * Its first child other than a header or footer is the content. Pulling down where the content
 * cannot scroll further up shows the header and, let go past the header's height, refreshes;
 * pulling up at the content's end (or scrolling to its end) loads more through the footer.
 * finishRefresh/finishLoadMore put the content back. The header and footer come from the default
 * creators (or are the classic ones) unless the layout holds its own.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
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
    private float lastY;
    private float dragDistance;
    private boolean dragging;
    private boolean contentCouldScrollDown;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            onSomethingScrolled();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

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
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i], getContext().getTheme());
        }
        primaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    public boolean autoRefresh(int delayed) {
        if (state != IDLE) {
            return false;
        }
        if (delayed > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoRefresh(0);
                }
            }, delayed);
            return true;
        }
        ensureParts();
        startRefreshing();
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = FINISHING;
            header.onFinish();
            settleAfterFinish();
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = FINISHING;
            footer.onFinish();
            settleAfterFinish();
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (dragging) {
                    dragDistance += y - lastY;
                    lastY = y;
                    onDrag();
                    return true;
                }
                if (startsDrag(y - downY)) {
                    dragging = true;
                    dragDistance = 0;
                    lastY = y;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startsDrag(float dy) {
        if (state != IDLE) {
            return false;
        }
        ensureParts();
        if (dy > touchSlop && !canScroll(content, -1)) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
            state = PULLING_UP;
        } else {
            return false;
        }
        stopAnimation();
        return true;
    }

    private void onDrag() {
        if (state == PULLING_DOWN) {
            int max = 3 * heightOf(header.getView());
            setOffset(Math.min(max, Math.max(0, Math.round(dragDistance * DRAG_RATE))));
            header.onPulling(offset >= heightOf(header.getView()));
        } else if (state == PULLING_UP) {
            int max = 3 * heightOf(footer.getView());
            setOffset(Math.max(-max, Math.min(0, Math.round(dragDistance * DRAG_RATE))));
            footer.onPulling(-offset >= heightOf(footer.getView()));
        }
    }

    private void onRelease() {
        if (state == PULLING_DOWN && offset >= heightOf(header.getView())) {
            startRefreshing();
        } else if (state == PULLING_UP && -offset >= heightOf(footer.getView())) {
            startLoading();
        } else if (state == PULLING_DOWN || state == PULLING_UP) {
            state = IDLE;
            animateTo(0, null);
        }
    }

    private void startRefreshing() {
        state = REFRESHING;
        header.onRefreshing();
        animateTo(heightOf(header.getView()), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        state = LOADING;
        footer.onLoading();
        animateTo(-heightOf(footer.getView()), null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void settleAfterFinish() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTo(0, new Runnable() {
                    @Override
                    public void run() {
                        state = IDLE;
                        header.onPulling(false);
                        footer.onPulling(false);
                    }
                });
            }
        }, FINISH_DELAY_MS);
    }

    private void onSomethingScrolled() {
        if (content == null || !content.isShown()) {
            return;
        }
        boolean canScrollDown = canScroll(content, 1);
        boolean reachedEnd = contentCouldScrollDown && !canScrollDown;
        contentCouldScrollDown = canScrollDown;
        if (reachedEnd && state == IDLE && enableLoadMore && loadMoreListener != null && canScroll(content, -1)) {
            ensureParts();
            startLoading();
        }
    }

    private void ensureParts() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                    content = child;
                    break;
                }
            }
        }
        if (header == null) {
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : null;
            if (header == null) {
                header = new ClassicsHeader(getContext());
            }
        }
        if (footer == null) {
            footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : null;
            if (footer == null) {
                footer = new ClassicsFooter(getContext());
            }
        }
        addPart(header.getView());
        addPart(footer.getView());
        applyPrimaryColors();
        setOffset(offset);
    }

    private void addPart(View part) {
        if (part.getParent() == null) {
            addView(part, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void applyPrimaryColors() {
        if (primaryColors == null) {
            return;
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    private void setOffset(int value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(value, 0));
            header.getView().setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.getView().setTranslationY(Math.min(value, 0));
            footer.getView().setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateTo(int target, final Runnable whenDone) {
        stopAnimation();
        if (offset == target) {
            if (whenDone != null) {
                whenDone.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (whenDone != null) {
                    whenDone.run();
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int heightOf(View part) {
        if (part.getMeasuredHeight() == 0) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            part.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return part.getMeasuredHeight();
    }

    private boolean isPart(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        int innerWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isPart(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + w, top + lp.topMargin + h);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
