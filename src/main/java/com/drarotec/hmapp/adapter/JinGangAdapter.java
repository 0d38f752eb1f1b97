/*
 * Lays out quick-menu entries as ViewPager pages, up to eight per page in a four-column
 * FlowLayout, with an extra tile on the last page that opens the workspace screen. The constructor
 * copies the given list into items and calls groupIntoPages. instantiateItem then builds each
 * page's views on demand through fillPage. Tapping a menu tile routes by the entry's aedCode,
 * while the trailing tile starts WorkSpaceActivity.
 */
package com.drarotec.hmapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.WorkSpaceActivity;
import com.drarotec.hmapp.bean.JgMenuBean;
import com.drarotec.hmapp.refactor.adapter.ImageLoader;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlideImageLoader;
import unnamed.PageRouter;

//金刚区适配器
public class JinGangAdapter extends PagerAdapter {

    public Activity activity;

    public List<JgMenuBean.DataBean> items = new ArrayList<>();
    /**
     * Sublists of items, with at most eight entries each, built by groupIntoPages; the last one
     * may be empty.
     */
    public List<List<JgMenuBean.DataBean>> pages = new ArrayList<>();

    public ImageLoader iconLoader = new ImageLoader(R.mipmap.menu_operation);

    public JinGangAdapter(Activity act, List<JgMenuBean.DataBean> dataList) {
        activity = act;
        items.addAll(dataList);
        groupIntoPages();
    }

    //打开工作台
    public static void openWorkSpace(Context context, View view) {
        // The clicked view is not used; the signature matches the click lambda in fillPage.
        WorkSpaceActivity.start(context, 1);
    }

    //填充一页的菜单项
    public final void fillPage(Context context, FlowLayout layout, int position) {
        //固定一行放4个
        layout.setOneLineCount(4);
        // Clearing first lets the same layout be refilled without doubling its tiles.
        layout.removeAllViews();
        // After construction pages is never empty, because an empty item list still yields one
        // empty page.
        if (!pages.isEmpty()) {
            List<JgMenuBean.DataBean> dataList = pages.get(position);
            for (int i = 0; i < dataList.size(); i++) {
                JgMenuBean.DataBean dataBean = dataList.get(i);
                JgMenuBean.DataBean.ZsbDatamenuBean menuBean = dataBean.zsbDatamenu;
                View view = View.inflate(context, R.layout.item_jg, null);
                ImageView ivIocn = view.findViewById(R.id.iv_logo);
                TextView tvName = view.findViewById(R.id.tv_name);
                iconLoader.loadImage(ivIocn, menuBean.menuIurl);
                tvName.setText(menuBean.menuName);

                view.setOnClickListener(v -> onMenuItemClick(dataBean, v));
                layout.addView(view);
            }
        }
        // Only the last page gets the workspace tile. With 10 items the pages hold 8 and 2
        // entries, so the tile joins the two-item page; with 16 items they hold 8, 8 and 0, so the
        // tile sits alone on the third page.
        if (position == pages.size() - 1) {
            View workView = View.inflate(context, R.layout.item_jg, null);
            workView.setOnClickListener(v -> openWorkSpace(context, v));
            layout.addView(workView);
        }
    }

    //跳转到其它页面
    public final void onMenuItemClick(JgMenuBean.DataBean jgItem, View view) {
        PageRouter.routeByVersion(activity, jgItem.aedCode);
    }

    @Override
    public int getCount() {
        // Returns at least 1, so the pager always has a page to show.
        if (pages.isEmpty()) {
            return 1;
        }
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context mContext = container.getContext();
        FlowLayout layout = new FlowLayout(mContext);
        fillPage(mContext, layout, position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    //把8个菜单分成一页
    public final void groupIntoPages() {
        List<JgMenuBean.DataBean> curPage = null;
        for (int i = 0; i < items.size(); i++) {
            int mod = i % 8;
            if (mod == 0) {
                //新页面
                curPage = new ArrayList<>();
            }
            // curPage is non-null here because index 0 always takes the mod 0 branch first. Each
            // page is added to pages right after its first item, and later items go into the same
            // list object until it holds eight.
            curPage.add(items.get(i));
            if (mod == 0) {
                pages.add(curPage);
            }
        }
        //检查最后一页是否刚好够8个，如果够8个则再加一页
        if ((items.size() % 8 == 0)) {
            pages.add(new ArrayList<>());
        }

    }


}
