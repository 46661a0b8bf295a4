/*
 * Stand-in for MagicIndicator's IPagerIndicator (no registry serves MagicIndicator): the mark (a
 * View) that CommonNavigator lays over its titles and keeps under the current page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onTitleViewsProvided(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
