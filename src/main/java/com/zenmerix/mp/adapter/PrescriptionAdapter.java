/*
 * Supplies pager pages from a list of fragments: page i is fragment i in the list, and a null list
 * gives zero pages.
 */
package com.zenmerix.mp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PrescriptionAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public PrescriptionAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }

    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
