/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view below the content while pulled up and loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshLayout.Part {
}
