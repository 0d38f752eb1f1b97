/*
 * Supplies a ViewPager's pages from a fragment list that the caller provides, with the page count
 * and order following the list; fragments is null until it is assigned, so it must be set before
 * the pager asks for pages.
 */
package com.drarotec.hmapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TeamPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    protected TeamPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
