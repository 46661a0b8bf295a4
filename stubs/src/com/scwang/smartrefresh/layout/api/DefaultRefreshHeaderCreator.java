/*
 * Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (1.x is not served, and the
 * served 2.0.6 is built on the old android.support library): makes the header of each refresh
 * layout that has none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
