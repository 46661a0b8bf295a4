/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (1.x is not served, and the served 2.0.6 is
 * built on the old android.support library): the view shown above the content while the user pulls
 * down and while it refreshes. SmartRefreshLayout tells it each step.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /**
     * Background colour, then text colour.
     */
    void setPrimaryColors(int... colors);

    /**
     * The user is pulling; ready is true once letting go would start the refresh.
     */
    void onPulling(boolean ready);

    void onRefreshing();

    void onFinish();
}
