/*
 * Stand-in for BadgeView's QBadgeView (no registry serves q.rorbin:badgeview): a small round text
 * badge. bindTarget puts the target view into a FrameLayout that takes the target's place and
 * layout parameters in its parent, and lays the badge over the target's corner.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private final GradientDrawable background = new GradientDrawable();
    private int gravity = Gravity.END | Gravity.TOP;
    private int offsetX;
    private int offsetY;

    public QBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setIncludeFontPadding(false);
        background.setColor(Color.RED);
        setBackground(background);
        int padding = dp(4);
        setPadding(padding, padding / 2, padding, padding / 2);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("the badge's target must be in a layout");
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup group = (ViewGroup) parent;
        FrameLayout holder = new FrameLayout(getContext());
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        group.addView(holder, index, params);
        holder.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        if (badgeNumber <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
            setVisibility(VISIBLE);
        }
        updateShape();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int px = isDpValue ? dp(padding) : Math.round(padding);
        setPadding(px, px, px, px);
        updateShape();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : Math.round(offsetX);
        this.offsetY = isDpValue ? dp(offsetY) : Math.round(offsetY);
        applyPosition();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        updateShape();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        applyPosition();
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

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        params.setMargins(offsetX, offsetY, offsetX, offsetY);
        setLayoutParams(params);
    }

    private void updateShape() {
        float height = getTextSize() + getPaddingTop() + getPaddingBottom();
        background.setCornerRadius(height / 2f);
        setMinWidth(Math.round(height));
        setMinHeight(Math.round(height));
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
