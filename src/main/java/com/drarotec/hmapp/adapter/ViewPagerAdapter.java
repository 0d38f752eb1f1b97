/*
 * Feeds a ViewPager2 from two parallel lists that addFragment fills together. Position i maps to
 * fragments.get(i) for the page and titles.get(i) for its label. The page count is the fragment
 * list's size, and createFragment hands back the same fragment instances that were added.
 */
package com.drarotec.hmapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
    public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
}
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
    public String getTitle(int position) {
        return titles.get(position);
    }
}
