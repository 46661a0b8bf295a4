/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (1.x is not served, and the served 2.0.6 is
 * built on the old android.support library): a 60dp row with a spinner and a line of text that
 * says what letting go will do, that more is loading, and that loading has finished.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(60 * density));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(0, 0));
        setDrawableSize(20);
        title = new TextView(context);
        title.setTextSize(15);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title.setText("上拉加载更多");
    }

    public ClassicsFooter setDrawableSize(float size) {
        float density = getResources().getDisplayMetrics().density;
        int px = Math.round(size * density);
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.width = px;
        params.height = px;
        params.rightMargin = Math.round(10 * density);
        progress.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }

    @Override
    public void onPulling(boolean ready) {
        progress.setVisibility(GONE);
        title.setText(ready ? "松开立即加载" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        progress.setVisibility(VISIBLE);
        title.setText("正在加载…");
    }

    @Override
    public void onFinish() {
        progress.setVisibility(GONE);
        title.setText("加载完成");
    }
}
