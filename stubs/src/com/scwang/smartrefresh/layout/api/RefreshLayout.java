/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (1.x is not served, and the served 2.0.6 is
 * built on the old android.support library, which is not on this class path): the refresh layout
 * as the listeners and the default header/footer creators see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
