/*
 * Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (1.x is not served, and the served
 * 2.0.6 is built on the old android.support library): told when loading more starts (pulled up
 * at the end of the content and let go, or scrolled to the end).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
