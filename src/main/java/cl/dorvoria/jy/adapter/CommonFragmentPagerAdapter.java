/*
 * Pages a fixed list of fragments in a ViewPager, with the list order giving the page positions.
 */
package cl.dorvoria.jy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用 Fragment 页面适配器；页面靠 setUserVisibleHint 得知是否可见
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public CommonFragmentPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        // This behaviour keeps the setUserVisibleHint calls, so pages must check that hint to know
        // when they are shown.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Kept by reference, so the caller's list defines the pages.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager.
        return fragments == null ? 0 : fragments.size();
    }
}
