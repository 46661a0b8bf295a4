/*
 * Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the strip's bottom, under the current title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titleViews;
    private int[] colors = {Color.WHITE};
    private float roundRadius;
    private float lineWidth;
    private float lineHeight;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * The mode is ignored: the line is always lineWidth wide and centred, as the library draws
     * MODE_EXACTLY.
     */
    public void setMode(int mode) {
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onTitleViewsProvided(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews.isEmpty()) {
            return;
        }
        int current = Math.min(position, titleViews.size() - 1);
        float from = centerOf(titleViews.get(current));
        float to = centerOf(titleViews.get(Math.min(current + 1, titleViews.size() - 1)));
        float centerX = from + (to - from) * positionOffset;
        // Unlike the library, the colour does not blend toward the next page's colour while
        // swiping.
        paint.setColor(colors[current % colors.length]);
        canvas.drawRoundRect(centerX - lineWidth / 2, getHeight() - lineHeight, centerX + lineWidth / 2, getHeight(),
                roundRadius, roundRadius, paint);
    }

    private static float centerOf(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }
}
