/*
 * Stand-in for SmartRefreshLayout 1.x's DensityUtil (1.x is not served, and the served 2.0.6 is
 * built on the old android.support library): dp to pixels at the screen's density.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
