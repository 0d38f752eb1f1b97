/*
 * Shows menu entries as ViewPager pages of up to eight tiles each, with an extra workspace tile
 * appended to the last page. The constructor copies the given menus and splits them into pages
 * once. Each page view is a new FlowLayout built in instantiateItem and removed again in
 * destroyItem. Tapping a menu tile routes by the menu's code, and tapping the workspace tile opens
 * HmcWorkSpaceActivity.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcWorkSpaceActivity;
import com.drarotec.hmapp.refactor2.bean.response.CustomMenuRes;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconLoader;
import unnamed.PageRouter;

public class CloudMenuAdapter extends PagerAdapter {
    public Activity activity;
    public List<CustomMenuRes> menus = new ArrayList<>();
    public List<List<CustomMenuRes>> pages = new ArrayList<>();
    public IconLoader iconLoader = new IconLoader(R.mipmap.menu_operation);

    public CloudMenuAdapter(Activity activity, List<CustomMenuRes> menuData) {
        this.activity = activity;
        if (menuData != null) {
            menus.addAll(menuData);
        }
        buildPages();
    }

    @Override
    public int getCount() {
        // Returns at least 1, so the pager always has a page to show.
        return pages.isEmpty() ? 1 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        FlowLayout flowLayout = new FlowLayout(context);
        renderPage(context, flowLayout, position);
        // The FlowLayout itself is the key object returned to the pager, which is why
        // isViewFromObject compares by identity and destroyItem can remove it directly.
        container.addView(flowLayout);
        return flowLayout;
    }

    private void renderPage(Context context, FlowLayout flowLayout, int position) {
        flowLayout.setOneLineCount(4);//一行显示4个
        flowLayout.removeAllViews();
        if (!pages.isEmpty()) {
            List<CustomMenuRes> list = pages.get(position);
            for (int i = 0; i < list.size(); i++) {
                CustomMenuRes data = list.get(i);
                View childView = View.inflate(context, R.layout.item_jg, null);
                // 图标
                ImageView ivLogo = childView.findViewById(R.id.iv_logo);
                // 名称
                TextView tvName = childView.findViewById(R.id.tv_name);
                iconLoader.load(ivLogo, data.url);
                new String("initFlow: -------7--" + data.url + "------------" + pages.size());
                tvName.setText(data.name);
                // The menu data is captured per tile, so each tile routes with its own code.
                childView.setOnClickListener((v) -> onMenuClick(data, v));
                flowLayout.addView(childView);
            }
        }
        // Only the last page gets the extra tile, which uses the item_jg layout without binding an
        // icon or name. For example, ten menus give pages of 8 and 2, so the second page ends with
        // three tiles.
        if (position == pages.size() - 1) {
            new String("initFlow: -------33----------" + pages.size());
            View childView = View.inflate(context, R.layout.item_jg, null);

            childView.setOnClickListener(v -> openWorkSpace(context, v));
            flowLayout.addView(childView);
        }


    }

    private static void openWorkSpace(Context context, View v) {
        HmcWorkSpaceActivity.start(context, 1);
    }

    /**
     * Starts a new list at each index divisible by 8 and adds it to pages at once, then keeps
     * filling it through the same reference. For example, 10 menus give one list for indexes 0–7
     * and one for indexes 8–9.
     */
    private void buildPages() {
        List<CustomMenuRes> list = null;
        for (int i = 0; i < menus.size(); i++) {
            int remainder = i % 8;
            if (remainder == 0) {
                list = new ArrayList<>();
            }
            list.add(menus.get(i));
            if (remainder == 0) {
                pages.add(list);
            }
        }
        // 当个数为整数时，最后一页补齐
        if (menus.size() % 8 == 0) {
            List<CustomMenuRes> list1 = new ArrayList<>();
            pages.add(list1);
        }
    }

    public final void onMenuClick(CustomMenuRes menu, View v) {
        PageRouter.routeByVersion(activity, menu.code);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
