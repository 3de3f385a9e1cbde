/*
 * Serves a fixed list of ScrollableFragment instances to a FragmentPagerAdapter, one page per
 * entry, and a null list gives zero pages.
 */
package com.zenmerix.mp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmerix.mp.fragments.ScrollableFragment;

import java.util.List;

/**
 * 统一适配器变量
 */

public class ScrollableAdapter extends FragmentPagerAdapter {

    public List<ScrollableFragment> fragments;

    public ScrollableAdapter(FragmentManager fm, List<ScrollableFragment> mFragmentList) {
        super(fm);
        this.fragments = mFragmentList;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance rather than creating a new fragment, so a position must
        // stay within getCount.
        return fragments.get(position);
    }

}
