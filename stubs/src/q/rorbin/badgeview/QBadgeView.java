/*
 * Stand-in for BadgeView's QBadgeView: a round text badge; bindTarget wraps the target in a FrameLayout with it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a count as a red rounded TextView pinned to the top end of a FrameLayout that bindTarget
 * puts in the target's place; the setters that change size recompute the pill shape.
 */
public class QBadgeView extends TextView implements Badge {
    private final GradientDrawable background = new GradientDrawable();
    private final FrameLayout.LayoutParams position = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);

    public QBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setIncludeFontPadding(false);
        background.setColor(Color.RED);
        setBackground(background);
        setPadding(dp(4), dp(2), dp(4), dp(2));
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        ViewGroup group = (ViewGroup) target.getParent();
        FrameLayout holder = new FrameLayout(getContext());
        int index = group.indexOfChild(target);
        group.removeView(target);
        group.addView(holder, index, target.getLayoutParams());
        holder.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.addView(this, position);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        // Negative numbers hide the badge in this stub, unlike BadgeView, where only zero hides it
        // and a negative number shows a dot.
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        return updateShape();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int px = isDpValue ? dp(padding) : Math.round(padding);
        setPadding(px, px, px, px);
        return updateShape();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int x = isDpValue ? dp(offsetX) : Math.round(offsetX);
        int y = isDpValue ? dp(offsetY) : Math.round(offsetY);
        position.setMargins(x, y, x, y);
        setLayoutParams(position);
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return updateShape();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        position.gravity = gravity;
        setLayoutParams(position);
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? dp(2) : 0);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    private Badge updateShape() {
        float height = getTextSize() + getPaddingTop() + getPaddingBottom();
        background.setCornerRadius(height / 2f);
        setMinWidth(Math.round(height));
        setMinHeight(Math.round(height));
        return this;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
