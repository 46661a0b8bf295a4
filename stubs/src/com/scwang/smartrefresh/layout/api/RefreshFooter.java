/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter (1.x is not served, and the served 2.0.6 is
 * built on the old android.support library): the view shown below the content while the user pulls
 * up and while more is loading. SmartRefreshLayout tells it each step.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    void onPulling(boolean ready);

    void onLoading();

    void onFinish();
}
