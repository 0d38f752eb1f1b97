/*
 * Pages a fixed array of fragments in a FragmentPagerAdapter. The pages stay attached, and show
 * and hide transactions switch them instead of the pager detaching them.
 */
package com.drarotec.hmapp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public Fragment[] fragments;
    public String[] pageTitles;


    public BaseFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the fragment the superclass returned, so a page hidden by destroyItem becomes
        // visible again. commitAllowingStateLoss avoids the exception a plain commit throws once
        // state is saved.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = fragments[position];
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }


    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The constructor never sets pageTitles, so every title stays empty until the field is
        // assigned.
        return pageTitles == null ? "" : pageTitles[position];
    }

}
