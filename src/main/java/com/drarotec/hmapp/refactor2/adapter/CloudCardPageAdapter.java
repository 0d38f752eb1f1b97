/*
 * Pages a caller-supplied list of ready-made views in a ViewPager. Each page is shown by adding
 * its view to the container and removed again on destroy. Because getItemPosition looks each view
 * up in the current list, replacing the list through setPages lets the pager drop views that are
 * no longer present.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CloudCardPageAdapter extends PagerAdapter {
    public List<View> pages;

    public CloudCardPageAdapter(Context context, List<View> pages) {
        this.pages = pages;
    }


    public void setPages(List<View> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A view still present returns its new index and is kept. A view no longer in the list
        // returns POSITION_NONE, so after notifyDataSetChanged the pager destroys it.
        int index = pages.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same View object is the page key, which is why isViewFromObject compares by
        // identity.
        View pageView = pages.get(position);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem added, even after setPages has replaced the list.
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return "标题 "+(position+1);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 95% of the pager width, so the edge of the next page stays visible.
        return 0.95f;
    }
}
