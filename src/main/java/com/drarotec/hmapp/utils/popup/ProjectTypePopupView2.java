/*
 * Runs a multi-level picker of project types inside a part-shadow popup, with one ViewPager2 page
 * and one tab for each level of the tree. The options for each level live in childrenByLevel and
 * the tab titles in tabTitles, whose size is the page count, so the two must change together. A
 * tap inside a page arrives as an EventBus message with code 125 carrying the tapped position.
 * onEvent records that pick for the current level and, when the item has children, appends a new
 * level and moves to it. Selecting a tab discards the picks at and beyond currentLevel and drops
 * the deeper pages. Confirm hands the picked ids in level order to the listener, and reset clears
 * the picks and calls onReset.
 */
package com.drarotec.hmapp.utils.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcProjectType;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;

public class ProjectTypePopupView2 extends PartShadowPopupView {
    public Context context;
    public List<HmcProjectType> items;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public TextView confirmButton;
    public TextView emptyView;
    /**
     * One title per level; getItemCount returns this size, so each add or remove here adds or
     * removes a page.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Options shown on each page, keyed by level index; level 0 holds items, and deeper keys are
     * overwritten as children are opened.
     */
    public Map<Integer, List<HmcProjectType>> childrenByLevel = new HashMap<>();
    /**
     * Index of the page on screen; pageChangeCallback and onEvent keep it current, and the tab
     * listener and onEvent treat it as the level being edited.
     */
    public int currentLevel = 0;
    public FragmentManager fragmentManager;
    public FragmentStateAdapter pagerAdapter;
    /**
     * selectedIds and selectedNames are keyed by level; confirm reads keys 0 up to the map size
     * minus one, so it expects picks to run without gaps from level 0.
     */
    public Map<Integer, String> selectedIds = new HashMap<Integer, String>();
    public Map<Integer, String> selectedNames = new HashMap<Integer, String>();
    /**
     * Position picked at each level, or -1 for a level just opened with no pick yet.
     */
    public Map<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();
    public String pendingLabel;
    public OnDialogListener listener;

    public ProjectTypePopupView2(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 用于监听点击事件
     */
    public interface OnDialogListener {
        /**
         * 重置
         */
        void onReset();

        /**
         * 数据回调
         *
         * @param data 数据
         * @param name 名称
         */
        void onConfirm(List<String> data, String name);
    }

    /**
     * The items become level 0 and the fragment manager hosts the page fragments; onCreate reads
     * both, so they must be set before the popup is shown.
     */
    public ProjectTypePopupView2(Context context, List<HmcProjectType> items,
                                 FragmentManager fragmentManager) {
        this(context);
        this.fragmentManager = fragmentManager;
        this.items = items;
    }

    /**
     * 生命周期回调: 创建完成
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Needed so that onEvent receives picks from the pages; onDestroy undoes it.
        EventBusHelper.registerSafely(this);
        viewPager = findViewById(R.id.viewpager);
        emptyView = findViewById(R.id.tv_empty);
        tabLayout = findViewById(R.id.tab_layout);
        confirmButton = findViewById(R.id.tv_confirm);
        // Reset dismisses first, then shrinks the pager to a single placeholder page at level 0
        // and clears the picked ids and names before telling the listener.
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                currentLevel=0;
                int size = tabTitles.size();
                tabTitles.clear();
                selectedIds.clear();
                selectedNames.clear();
                tabTitles.add("请选择");
                pagerAdapter.notifyDataSetChanged();
                if (getListener(ProjectTypePopupView2.this) != null) {
                    getListener(ProjectTypePopupView2.this).onReset();
                }
            }
        });
        // With no items no tab is added, so the pager has zero pages and only the empty view
        // shows.
        if (items == null || items.size() == 0) {
            viewPager.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            viewPager.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            childrenByLevel.clear();
            childrenByLevel.put(currentLevel, items);
            tabTitles.add("请选择");
        }
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only levels with a non-empty name contribute, and the last of them gives the
                // name. Example: picks at levels 0 and 1 give both ids and the level 1 name; with
                // no pick the list is empty and the name stays "全部分类".
                int size = selectedIds.size();
                dismiss();
                List<String> list = new ArrayList<>();
                String name="全部分类";
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(selectedNames.get(i))) {
                        list.add(selectedIds.get(i));
                        name=selectedNames.get(i);
                    }
                }
                if (getListener(ProjectTypePopupView2.this) != null) {
                    getListener(ProjectTypePopupView2.this).onConfirm(list, name);
                }
            }
        });
        // Runs last because createFragment and the tab texts read the tabTitles and
        // childrenByLevel entries filled above.
        setupViewPager();
    }

    public final void setupViewPager() {
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page retention to its own
        // caching.
        viewPager.setOffscreenPageLimit(-1);
        pagerAdapter = new FragmentStateAdapter(fragmentManager, getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Copies each option's id, name and state into a BaseLevelBean list for the page
                // fragment, which also gets that level's tab title.
                ArrayList<BaseLevelBean> beans = new ArrayList<>();
                for (int i = 0; i < childrenByLevel.get(position).size(); i++) {
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    HmcProjectType pt = childrenByLevel.get(position).get(i);
                    baseLevelBean.value = pt.h_Id;
                    baseLevelBean.text = pt.pdt_name;
                    baseLevelBean.state = pt.state;
                    beans.add(baseLevelBean);
                }
                return BlankFragment.newInstance(tabTitles.get(position), beans);
            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }

            @Override
            public long getItemId(int position) {
                // Packs the position into the high 32 bits and the identity hash of that level's
                // list into the low 32. Opening different children at the same level therefore
                // gives a new id, and the old fragment is not reused. Example: position 1 with
                // hash 0x1234 gives 0x100001234.
                return ((long) position << 32)
                        | (System.identityHashCode(childrenByLevel.get(position)) & 0xffffffffL);
            }

            @Override
            public boolean containsItem(long itemId) {
                // Must agree with getItemId; it scans the current ids, so the fragments of removed
                // or replaced pages count as gone.
                for (int i = 0; i < getItemCount(); i++) {
                    if (getItemId(i) == itemId) {
                        return true;
                    }
                }
                return false;
            }
        };
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // s is the first level above the one being reset, and s1 is the page count before
                // trimming.
                int s = currentLevel + 1, s1 = tabTitles.size();
                //取消前面选中的记录
                List<HmcProjectType> oldList = childrenByLevel.get(currentLevel);
                if (oldList != null && oldList.size() > 0) {
                    for (int i = 0; i < oldList.size(); i++) {
                        childrenByLevel.get(currentLevel).get(i).state = false;
                    }
                }
                tabTitles.set(currentLevel, "请选择");
                // Walks down from the last page, removing each deeper tab and dropping the picks
                // at the current and deeper levels. With three pages and currentLevel 1, tab 2 and
                // picks 2 and 1 go, which leaves two pages.
                for (int i = s1 - 1; i >= currentLevel; i--) {
                    if (currentLevel != i) {
                        tabTitles.remove(i);
                    }
                    selectedIds.remove(i);
                    selectedNames.remove(i);
                }
                // In that example removed is 3 - 2 = 1, so one page at position 2 is reported
                // removed; nothing is reported when no deeper page existed.
                int removed = s1 - s;
                if (removed > 0) {
                    pagerAdapter.notifyItemRangeRemoved(s, removed);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Swiping is off, so pages change only through tabs or through setCurrentItem in onEvent.
        viewPager.setUserInputEnabled(false);
        // With autoRefresh true the tabs are rebuilt from tabTitles whenever the adapter reports a
        // change; with smoothScroll false a tab tap jumps straight to its page.
        new TabLayoutMediator(tabLayout, viewPager, true, false,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles.get(position));
                    }
                }).attach();
    }

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentLevel = position;
        }
    };

    /**
     * Runs on the main thread; only code 125 is handled, and its data is the tapped position in
     * the current level's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (125 == eventMessage.getCode()) {
            int position = (int) eventMessage.getData();
            HmcProjectType bean = childrenByLevel.get(currentLevel).get(position);
            // A leaf item triggers no adapter notification, so the tab text is also set directly.
            tabTitles.set(currentLevel, bean.pdt_name);
            TabLayout.Tab currentTab = tabLayout.getTabAt(currentLevel);
            if (currentTab != null) {
                currentTab.setText(bean.pdt_name);
            }
            selectedIds.put(currentLevel, bean.h_Id);
            selectedNames.put(currentLevel, bean.pdt_name);
            selectedPositions.put(currentLevel, position);
            List<HmcProjectType> children = bean.children;
            // Only an item with children opens a new level; a leaf just updates the current
            // level's title and pick.
            if (children != null && children.size() > 0) {
                // Drops the deeper tabs and picks before appending. Example: at level 0 with tabs
                // [old, Y], picking an item with children leaves [name], then adds a placeholder
                // and moves to page 1.
                for (int i = tabTitles.size() - 1; i >= currentLevel + 1; i--) {
                    tabTitles.remove(i);
                    selectedIds.remove(i);
                    selectedNames.remove(i);
                }
                currentLevel = currentLevel + 1;
                selectedPositions.put(currentLevel, -1);
                childrenByLevel.put(currentLevel, bean.children);
                tabTitles.add("请选择");
                // Adds the new page, and autoRefresh rebuilds the tabs, before the pager moves to
                // it.
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentLevel);
            }
        }
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Used by the click handlers; returns null until setOnDialogListener is called, so callers
     * check for it.
     */
    public static OnDialogListener getListener(ProjectTypePopupView2 view) {
        return view.listener;
    }

    /**
     * 弹窗内容布局
     */
    @Override
    public int getImplLayoutId() {
        // This layout must contain viewpager, tv_empty, tab_layout, tv_confirm and tv_reset,
        // because onCreate() looks them up by id.
        return R.layout.dialog_collect_type;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }
}
