/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as listeners see it, and its header/footer Part.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    interface Part {
        int PULLING = 0;
        int READY = 1;
        int WORKING = 2;
        int FINISHED = 3;

        View getView();

        void setPrimaryColors(int... colors);

        void onStateChanged(int state);
    }
}
