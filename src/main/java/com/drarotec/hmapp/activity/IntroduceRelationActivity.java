/*
 * Shows a horizontal strip of seven level tabs above a list of centres, and fills both with local
 * sample data instead of loading it. initIntentData pads the top bar below the status bar, adds a
 * header to the list and creates the adapter. initView then builds the tabs and fills the adapter,
 * so it depends on that adapter already existing, and afterInit attaches the list click listener.
 * Tapping a tab or any list item goes through selectLevel, which restyles the tabs and scrolls the
 * strip so the chosen tab sits in the middle.
 */
package com.drarotec.hmapp.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CenterListAdapter;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.DisplayUtils2;

public class IntroduceRelationActivity extends BaseActivity {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recycle)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    public View headView = null;
    public CenterListAdapter adapter = null;
    public List<String> levelTitles = new ArrayList<>();
    public List<String> centerNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_relation;
    }

    @Override
    public void initView() {
        levelTitles.add("星河医美中心");
        // Removing existing children first stops repeated calls from adding extra tabs.
        llContent.removeAllViews();
        for (int i = 0; i < 7; i++) {
            View view = View.inflate(context, R.layout.child_relate_level, null);
            llContent.addView(view);
            // Only the first tab starts with the highlighted background, and bold text is applied
            // only later, when selectLevel picks a tab.
            if (i == 0) {
                TextView tv = view.findViewById(R.id.tv_content);
                tv.setBackground(getResources().getDrawable(R.drawable.bg_blue_tran_corner_5));
            }
        }
        for (int i = 0; i < llContent.getChildCount(); i++) {
            View levelView = getLevelView(i);
            // pos is a copy of i because a lambda can capture only effectively final locals, and
            // it becomes the tab index that onLevelClick receives.
            int pos = i;
            levelView.setOnClickListener(view -> onLevelClick(levelView, pos, view));
        }
        //列表
        for (int i = 0; i < 10; i++) {
            centerNames.add("星河美容中心" + i);
        }
        // Appends ten names, suffixed 0 to 9, to the adapter's own list, and notifyDataSetChanged
        // then redraws the list.
        adapter.getData().addAll(centerNames);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // The list position is ignored: onCenterItemClick selects the same tab for every row.
        adapter.setOnListItemClickListener((pos, view1) -> onCenterItemClick(pos, view1));
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        SwipeRefreshUtil.setup(swipe);
        int padding = (int) context.getResources().getDimension(R.dimen.dp_16);
        // Top padding is the status bar height plus the dp_10 dimension truncated to whole pixels,
        // for example 63 plus 26.25 gives 89.
        int topPadding = DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10);
        llTop.setPadding(padding, topPadding, padding, 0);
        headView = View.inflate(this, R.layout.head_introduce_content, null);
        lv.addHeaderView(headView);
        // initView fills this adapter and afterInit adds its listener, so both rely on it being
        // created here.
        adapter = new CenterListAdapter();
        lv.setAdapter(adapter);
    }

    /**
     * Puts every tab except pos back to normal weight and the default background, and leaves pos
     * for selectLevel to highlight afterwards.
     */
    public final void resetLevelStyles(int pos) {
        for (int i = 0; i < llContent.getChildCount(); i++) {
            if (i != pos) {
                TextView tv = llContent.getChildAt(i).findViewById(R.id.tv_content);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.getPaint().setFakeBoldText(false);
                tv.setBackground(getResources().getDrawable(R.drawable.bg_default_corner_5));
            }
        }
    }

    public View getLevelView(int index) {
        return llContent.getChildAt(index);
    }

    public final void onLevelClick(View view, int pos, View view1) {
        selectLevel(view, pos);
    }

    public final void onCenterItemClick(int pos, View view1) {
        View myView = getLevelView(1);//点击列表项时直接选中第二层
        selectLevel(myView, 1);
    }

    /**
     * Gives the tab at pos bold text and the blue background, puts all the other tabs back to
     * normal, then scrolls the strip.
     */
    public final void selectLevel(View view, int pos) {
        TextView tv = view.findViewById(R.id.tv_content);
        int myViewWidth = view.getWidth();//当前容器的宽度
        int widthPixels = DisplayUtils2.getScreenWidth(context);
        resetLevelStyles(pos);//重置
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.getPaint().setFakeBoldText(true);
        tv.setBackground(getResources().getDrawable(R.drawable.bg_blue_tran_corner_5));
        // Scrolls so that the tab's centre lands at half the screen width, for example left 600,
        // width 200 and screen 1080 give 600 - (540 - 100) = 160.
        horizontalScrollView.smoothScrollTo(view.getLeft() - (widthPixels / 2 - myViewWidth / 2), 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon closes the screen.
                finish();
                break;
        }
    }

}
