/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a 60dp row of a spinner and a line saying the refresh state.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final String[] texts;
    protected final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, new String[]{"下拉刷新", "松开立即刷新", "正在刷新…", "刷新完成"});
    }

    /** The same row with other texts for PULLING, READY, WORKING and FINISHED (the footer's). */
    protected ClassicsHeader(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        // This row has only a spinner and one line of text. The library's ClassicsHeader also
        // shows an arrow while pulling and a line with the last update time.
        progress = new ProgressBar(context);
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        params.rightMargin = DensityUtil.dp2px(10);
        addView(progress, params);
        title = new TextView(context);
        title.setTextSize(15);
        addView(title);
        onStateChanged(PULLING);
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
        title.setText(texts[state]);
    }
}
