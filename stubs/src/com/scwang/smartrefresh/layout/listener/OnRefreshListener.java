/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (1.x is not served, and the served 2.0.6
 * is built on the old android.support library): told when a refresh starts (pulled down and let
 * go, or autoRefresh).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
