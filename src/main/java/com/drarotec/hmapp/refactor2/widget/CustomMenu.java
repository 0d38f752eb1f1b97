/*
 * Pages a menu list through a ViewPager, with a row of indicator dots below it. setMenu is the
 * entry point. It stores the list, installs a CloudMenuAdapter and adds a page listener that moves
 * the selected state between dots. It then sizes the pager and rebuilds the dots from the list
 * length. Paging assumes eight items per page, and the height assumes rows of a fixed item height.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.adapter.CloudMenuAdapter;
import com.drarotec.hmapp.refactor2.bean.response.CustomMenuRes;

import java.util.List;

import unnamed.DisplayUtils2;

public class CustomMenu extends LinearLayout {
    public Context context;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public List<CustomMenuRes> menuList;

    public CustomMenu(Context context) {
        this(context, null);
    }

    public CustomMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * A null or empty list still gives one page. When the count is not a multiple of eight, the
     * pages are the count divided by eight and rounded up, so 10 items give ceil(1.25) = 2. The
     * dot row is shown only for more than one page.
     */
    public final void updateIndicators() {
        int PageCount = 1;
        if (menuList != null && !menuList.isEmpty()) {
            if (menuList.size() % 8 == 0) {
                PageCount = menuList.size() / 8 + 1;
            } else {
                PageCount = (int) Math.ceil(menuList.size() / 8.0);
            }
        }


        if (PageCount > 1) {
            indicatorLayout.setVisibility(VISIBLE);
        } else {
            indicatorLayout.setVisibility(GONE);
        }

        // Old dots are removed first so repeated calls do not stack extra dots. Each dot starts
        // disabled, only the first is selected, and every later dot gets a left margin.
        // getDimension returns pixels, which the int cast truncates.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < PageCount; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.selector_indicator);
            view.setEnabled(false);
            float widthDp = getResources().getDimension(R.dimen.dp_6);
            float heightDp = getResources().getDimension(R.dimen.dp_1);
            float marginDp = getResources().getDimension(R.dimen.dp_3);
            LayoutParams layoutParams = new LayoutParams((int) widthDp, (int) heightDp);
            if (i != 0) {
                layoutParams.leftMargin = (int) marginDp;
            } else {
                view.setSelected(true);
            }

            indicatorLayout.addView(view, layoutParams);
        }
    }

    public final void initView(Context context) {
        View inflate = inflate(context, R.layout.custom_menu, this);
        viewPager = (ViewPager) inflate.findViewById(R.id.vp_menu);
        indicatorLayout = (LinearLayout) inflate.findViewById(R.id.lly_indicator);
    }

    /**
     * 更新ViewPager高度
     */

    public final void updateViewPagerHeight() {
        // Needs a non-null menuList, which setMenu assigns before calling this. Three or fewer
        // items get one item height; any more get exactly twice that, so 20 items still use two
        // heights.
        float appCloudItemHeightDp = context.getResources().getDimension(R.dimen.dp_86);
        int height = (int) appCloudItemHeightDp;
        LayoutParams layoutParams = (LayoutParams) viewPager.getLayoutParams();
        if (menuList.size() <= 3) {
            layoutParams.height = height;
        } else {
            layoutParams.height = height * 2;
        }
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * 获取ViewPager
     */
    public ViewPager getVpMenu() {
        return viewPager;
    }

    /**
     * 初始化菜单
     */
    public void setMenu(List<CustomMenuRes> menuList) {
        this.menuList = menuList;
        // The context must be an Activity, or this cast throws ClassCastException.
        CloudMenuAdapter cloudMenuAdapter = new CloudMenuAdapter((Activity) context, menuList);
        viewPager.setAdapter(cloudMenuAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Every dot is deselected before the new page's dot is selected. The null check
                // skips any page index with no matching dot.
                for (int j = 0; j < getIndicatorLayout(CustomMenu.this).getChildCount(); j++) {
                    getIndicatorLayout(CustomMenu.this).getChildAt(j).setSelected(false);
                }
                if (getIndicatorLayout(CustomMenu.this).getChildAt(i) != null) {
                    getIndicatorLayout(CustomMenu.this).getChildAt(i).setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Both calls read menuList, so they must run after it is assigned above.
        updateViewPagerHeight();
        updateIndicators();
    }

    public static LinearLayout getIndicatorLayout(CustomMenu customMenu) {
        return customMenu.indicatorLayout;
    }
}
