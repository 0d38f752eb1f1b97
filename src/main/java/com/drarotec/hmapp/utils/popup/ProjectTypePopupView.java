/*
 * A drop-down popup for picking a value from a tree of BaseLevelBean items, with one pager page
 * and one tab per level. levelBeansMap holds each level's list by page index, and titles holds
 * each tab's text. Taps in a BlankFragment arrive as event code 125; the chosen item's value and
 * text are recorded for the current level, and an item with children opens a new level after it.
 * Selecting a tab discards the current level's choice and every deeper level. Confirm reports the
 * deepest chosen value and reset clears everything; both go through OnDialogListener.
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
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;

public class ProjectTypePopupView extends PartShadowPopupView {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public Context context;
    public FragmentManager fragmentManager;
    public FragmentStateAdapter pagerAdapter;

    /**
     * titles drives both the page count in getItemCount and the tab texts, so adding or removing
     * an entry here adds or removes a level.
     */
    public List<String> titles = new ArrayList<>();
    public List<BaseLevelBean> levelBeans;
    public Map<Integer, List<BaseLevelBean>> levelBeansMap = new HashMap<>();

    /**
     * This tracks the page shown, through pageChangeCallback, and is the level that incoming
     * selections and tab resets apply to.
     */
    public int currentPosition = 0;

    public Map<Integer, String> valuesMap = new HashMap<>();
    public Map<Integer, String> textsMap = new HashMap<>();
    /**
     * This is set to -1 when a new level is opened, meaning nothing is chosen there yet.
     */
    public Map<Integer, Integer> positionsMap = new HashMap<>();
    public String selectedValue;
    public TextView confirmButton;
    public TextView emptyView;

    public OnDialogListener listener;

    public interface OnDialogListener {
        void onReset();

        void onConfirm(String indexValue);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public ProjectTypePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * fragmentManager hosts the per-level fragments, so it must be set before onCreate() calls initPager.
     */
    public ProjectTypePopupView(Context context, List<BaseLevelBean> levelBeans, FragmentManager fragmentManager) {
        this(context);
        this.fragmentManager = fragmentManager;
        this.levelBeans = levelBeans;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_collect_type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here is paired with unregistration in onDestroy. Every code-125 event on
        // the bus reaches onEvent while the popup exists.
        EventBusHelper.registerSafely(this);
        viewPager = findViewById(R.id.viewpager);
        emptyView = findViewById(R.id.tv_empty);
        tabLayout = findViewById(R.id.tab_layout);
        confirmButton = findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset leaves a single placeholder tab and clears the chosen values and texts.
                // levelBeansMap keeps its entry 0, so the first page can still be rebuilt from it.
                dismiss();
                currentPosition = 0;
                valuesMap.clear();
                textsMap.clear();
                int size = titles.size();
                titles.clear();
                titles.add("请选择");
                pagerAdapter.notifyDataSetChanged();
                if (getListener(ProjectTypePopupView.this) != null) {
                    getListener(ProjectTypePopupView.this).onReset();
                }
            }
        });
        // With no top-level items, the pager is hidden and titles stays empty, so the adapter
        // reports zero pages.
        if (levelBeans == null || levelBeans.size() == 0) {
            viewPager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            levelBeansMap.clear();
            levelBeansMap.put(currentPosition, levelBeans);
            titles.add("请选择");
        }
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop reads keys 0 to size-1, which relies on levels being filled from 0
                // upward without gaps. For example, with {0:"a", 1:"b"} it ends with "b".
                int size = valuesMap.size();
                dismiss();
                selectedValue = null;
                // The deepest level that has a value wins
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(valuesMap.get(i))) {
                        selectedValue = valuesMap.get(i);
                    }
                }
                if (getListener(ProjectTypePopupView.this) != null) {
                    getListener(ProjectTypePopupView.this).onConfirm(selectedValue);
                }
            }
        });
        initPager();
    }

    private void initPager() {
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page preloading to the
        // default behavior.
        viewPager.setOffscreenPageLimit(-1);
        pagerAdapter = new FragmentStateAdapter(fragmentManager, getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                ArrayList<BaseLevelBean> temp = new ArrayList<>();
                temp.addAll(levelBeansMap.get(position));
                return BlankFragment.newInstance(titles.get(position), temp);
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }

            @Override
            public long getItemId(int position) {
                // The position sits in the upper 32 bits and the identity hash of that level's
                // list in the lower 32. For example, position 1 gives 4294967296 OR the hash, so
                // putting a different list at the same position yields a new id and a fresh
                // fragment.
                return ((long) position << 32)
                        | (System.identityHashCode(levelBeansMap.get(position)) & 0xffffffffL);
            }

            @Override
            public boolean containsItem(long itemId) {
                // This must agree with getItemId; an id counts as live only if some current
                // position produces it.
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
                // With three titles and currentPosition 1, pos is 2. The loop removes title 2
                // along with values and texts 2 and 1, keeps title 1 reset to the placeholder, and
                // page 2 is reported as removed.
                int pos = currentPosition + 1;
                int size = titles.size();

                List<BaseLevelBean> temp = levelBeansMap.get(currentPosition);
                if (temp != null && temp.size() > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        levelBeansMap.get(currentPosition).get(i).state = false;
                    }
                }
                titles.set(currentPosition, "请选择");

                // Drop every level after the current one and clear the current selection
                for (int j = size - 1; j >= currentPosition; j--) {
                    if (j != currentPosition)
                        titles.remove(j);
                    valuesMap.remove(j);
                    textsMap.remove(j);
                }

                if (size - pos > 0)
                    pagerAdapter.notifyItemRangeRemoved(pos, size - pos);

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
        // Swiping is disabled, so pages change only through tab selection or the setCurrentItem
        // call in onEvent.
        viewPager.setUserInputEnabled(false);
        // autoRefresh true rebuilds the tabs from titles whenever the adapter reports a change,
        // and smoothScroll false makes a tab tap jump straight to its page.
        new TabLayoutMediator(tabLayout, viewPager, true, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 125) {
            int position = (int) event.getData();
            // The posted position indexes the current level's list, so the event is expected to
            // come from the page shown at currentPosition.
            BaseLevelBean item = levelBeansMap.get(currentPosition).get(position);
            titles.set(currentPosition, item.text);
            TabLayout.Tab currentTab = tabLayout.getTabAt(currentPosition);
            if (currentTab != null) {
                currentTab.setText(item.text);
            }
            valuesMap.put(currentPosition, item.value);
            textsMap.put(currentPosition, item.text);
            positionsMap.put(currentPosition, position);

            // The selected item has children: open a new level for them
            if (item.list != null && item.list.size() > 0) {
                // Choosing again at a middle level replaces everything deeper. For example, with
                // titles ["A", "B", "C"] and a pick at level 0, indexes 2 and 1 are removed, then
                // a placeholder is added for the new level 1.
                for (int i = titles.size() - 1; i >= currentPosition + 1; i--) {
                    titles.remove(i);
                    valuesMap.remove(i);
                    textsMap.remove(i);
                }
                currentPosition += 1;
                positionsMap.put(currentPosition, -1);
                levelBeansMap.put(currentPosition, item.list);
                titles.add("请选择");
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentPosition);
            }

        }

    }

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Both tab taps and setCurrentItem in onEvent pass through here, and this is what
            // keeps currentPosition in step with the visible page.
            currentPosition = position;
        }
    };

    public static OnDialogListener getListener(ProjectTypePopupView parent) {
        return parent.listener;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerSafely in onCreate and stops the popup from receiving events
        // after it is destroyed.
        EventBusHelper.unregisterSafely(this);
    }
}
