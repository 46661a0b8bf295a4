/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: ClassicsHeader's row of a spinner and a line, saying the loading state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends ClassicsHeader implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, new String[]{"上拉加载更多", "松开立即加载", "正在加载…", "加载完成"});
    }

    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(size), DensityUtil.dp2px(size));
        params.rightMargin = DensityUtil.dp2px(10);
        progress.setLayoutParams(params);
        return this;
    }
}
