/*
 * Stand-in for MagicIndicator's IPagerTitleView (no registry serves MagicIndicator): a tab title
 * of CommonNavigator (a View). CommonNavigator tells it when it is selected or deselected, and
 * while the pager is swiped how far it has been entered or left (0..1).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
