/*
 * Feeds a ViewPager with card pages, and each BaseHeadCardPage creates its own view when the pager
 * asks for it. Every page takes 90% of the pager width, so part of the next card shows beside the
 * current one.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import unnamed.BaseHeadCardPage;

public class MultiplePagerAdapter extends PagerAdapter {

    public List<BaseHeadCardPage> items;
    //上下文
    public Context context;
    public LayoutInflater inflater;

    public MultiplePagerAdapter(Context context, List<BaseHeadCardPage> list) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public float getPageWidth(int position) {
        return 0.9f;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    //初始化
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals items.size, so position is already in range and the modulo leaves it
        // unchanged. With an empty list getCount is 0.
        int page = position % items.size();
        BaseHeadCardPage baseHeadCardPage = items.get(page);
        // A fresh view is created each time a page is instantiated, and destroyItem only detaches
        // it from the container.
        View mRootView = baseHeadCardPage.createView(context);

        container.addView(mRootView);
        return mRootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View mRootView = (View) object;
        ((ViewPager) container).removeView(mRootView);
    }

    public View primaryView = null;//当前可用view

}
