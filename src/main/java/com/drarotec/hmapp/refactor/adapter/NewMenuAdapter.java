/*
 * Splits a menu list into pages of eight entries for a ViewPager and builds one FlowLayout page
 * each time instantiateItem asks for a position. The constructor copies the items and groups them
 * once into pageGroups; fillPage then reads the group for the requested position, and destroyItem
 * removes the page view again. Tapping an entry routes by its code through PageRouter, and the
 * last page also gets an extra workspace entry that opens one of two workspace activities
 * depending on CallConfig.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.NewWorkSpaceActivity;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor2.activity.HmcWorkSpaceActivity;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallConfig;
import unnamed.GlideImageLoader;
import unnamed.PageRouter;

public class NewMenuAdapter extends PagerAdapter {

    public List<NewMenuBean.DataBean> menuItems = new ArrayList<>();
    /**
     * Each inner list holds at most eight items from menuItems, in order; the last one may be
     * empty.
     */
    public List<List<NewMenuBean.DataBean>> pageGroups = new ArrayList<>();
    public ImageLoader operationIcon = new ImageLoader(R.mipmap.menu_operation);

    public Activity activity;

    /**
     * Grouping happens only here, so later changes to menuItems are not reflected in pageGroups.
     */
    public NewMenuAdapter(Activity activity, List<NewMenuBean.DataBean> items) {
        super();
        this.activity = activity;
        menuItems.addAll(items);
        groupItems();
    }

    /**
     * Inflates one item_jg view per entry of the page, loads its icon from the entry's url and
     * shows its name.
     */
    private void fillPage(Context context, FlowLayout flowLayout, int pageIndex) {
        flowLayout.setOneLineCount(4);
        flowLayout.removeAllViews();
        if (pageGroups.isEmpty()) return;

        List<NewMenuBean.DataBean> pageItems = pageGroups.get(pageIndex);
        for (int i = 0; i < pageItems.size(); i++) {
            NewMenuBean.DataBean menuItem = pageItems.get(i);
            View itemView = View.inflate(context, R.layout.item_jg, null);
            ImageView iconView = itemView.findViewById(R.id.iv_logo);
            TextView nameView = itemView.findViewById(R.id.tv_name);

            operationIcon.loadImage(iconView, menuItem.url);
            nameView.setText(menuItem.name);

            itemView.setOnClickListener(v -> onMenuItemClick(menuItem, v));

            flowLayout.addView(itemView);
        }

        // Only the last page gets the workspace entry, appended after that page's menu items.
        if (pageIndex == pageGroups.size() - 1) {
            View workSpaceBtn = View.inflate(context, R.layout.item_jg, null);
            workSpaceBtn.setOnClickListener(v -> openWorkSpace(context, v));
            flowLayout.addView(workSpaceBtn);
        }
    }
    private static void openWorkSpace(Context context, View v) {
        if (CallConfig.isNewHmcCloud(context)) {
            HmcWorkSpaceActivity.start(context, 1);
        } else {
            NewWorkSpaceActivity.launch(context, 1);
        }
    }

    /**
     * A new group starts at indices 0, 8, 16 and so on, and is added to pageGroups right after its
     * first item; later items join it through the shared current reference.
     */
    private void groupItems() {
        List<NewMenuBean.DataBean> current = null;
        for (int i = 0; i < menuItems.size(); i++) {
            if (i % 8 == 0) current = new ArrayList<>();
            current.add(menuItems.get(i));
            if (i % 8 == 0) pageGroups.add(current);
        }
        // When the count is a multiple of eight, including zero, a trailing empty page is added so
        // the workspace entry has a page of its own; 16 items give pages of 8, 8 and 0, 10 items
        // give pages of 8 and 2.
        if (menuItems.size() % 8 == 0) {
            ArrayList<NewMenuBean.DataBean> empty = new ArrayList<>();
            pageGroups.add(empty);
        }
    }

    public final void onMenuItemClick(NewMenuBean.DataBean item, View v) {
        PageRouter.routeByVersion(activity, item.code);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // At least one page is reported, even if pageGroups is empty.
        return pageGroups.isEmpty() ? 1 : pageGroups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        FlowLayout page = new FlowLayout(context);
        fillPage(context, page, position);
        container.addView(page);

        return page;
    }
}
