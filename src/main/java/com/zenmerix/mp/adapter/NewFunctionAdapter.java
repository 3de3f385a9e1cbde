/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, with page index equal to
 * list index. A null or empty list yields no pages.
 */
package com.zenmerix.mp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NewFunctionAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public NewFunctionAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (null == fragments || fragments.size() <= 0) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // getCount bounds i, so this lookup stays within the list.
        return fragments.get(i);
    }
}
