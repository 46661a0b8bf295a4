/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a 60dp row of a spinner and a line saying the loading state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private static final String[] TEXTS = {"上拉加载更多", "松开立即加载", "正在加载…", "加载完成"};
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        progress = new ProgressBar(context);
        addView(progress);
        setDrawableSize(20);
        title = new TextView(context);
        title.setTextSize(15);
        addView(title);
        onStateChanged(PULLING);
    }

    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(size), DensityUtil.dp2px(size));
        params.rightMargin = DensityUtil.dp2px(10);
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
    public void onStateChanged(int state) {
        progress.setVisibility(state == WORKING ? VISIBLE : GONE);
        title.setText(TEXTS[state]);
    }
}
