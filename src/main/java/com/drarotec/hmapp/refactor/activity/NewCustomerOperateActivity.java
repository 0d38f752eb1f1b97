/*
 * Screen with two tabs shown in a ViewPager under a MagicIndicator title strip: one holds a
 * NewPhoneListFragment built from the enterCode extra and the other a NewOperationListFragment.
 * initIntentData builds the fragments in title order, configures the strip, attaches the adapter
 * and then forwards every pager event to the strip. Tapping a title moves the pager, so the strip
 * and the pager stay in step either way. The back icon finishes the activity.
 */
package com.drarotec.hmapp.refactor.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.fragment.NewOperationListFragment;
import com.drarotec.hmapp.refactor.fragment.NewPhoneListFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DisplayUtils2;

public class NewCustomerOperateActivity extends BaseActivity {

    /**
     * Filled in title order in initIntentData and handed to the pager adapter, so its order must
     * match the order of titles.
     */
    public BaseFragment[] fragments;
    public NewPhoneListFragment phoneFragment;
    public NewOperationListFragment operationFragment;

    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Drives the tab count, the size of the fragments array and each tab's text; initIntentData
     * fills exactly slots 0 and 1, so it must hold two entries.
     */
    public String[] titles = {"电网预约", "手术/咨询预约"};
    /**
     * Default that initIntentData overwrites with the intent extra; getStringExtra returns null
     * when the extra is absent, so the default is replaced either way.
     */
    public String enterCode = "app_dwgl";

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_customer_operate;
    }

    @Override
    public void initView() {
    }

    /**
     * Runs the whole screen setup. The fragments are built first, the indicator is configured
     * before the adapter is attached, and the page-change listener forwards every scroll callback
     * to the indicator, since nothing else here links the MagicIndicator to the ViewPager.
     */
    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        enterCode = intent.getStringExtra("enterCode");
        phoneFragment = NewPhoneListFragment.newInstance(enterCode);
        operationFragment = NewOperationListFragment.newInstance();
        fragments = new BaseFragment[titles.length];
        fragments[0] = phoneFragment;
        fragments[1] = operationFragment;
        initMagicIndicator();
        BaseFragmentAdapter mPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mPagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                vpIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                vpIndicator.onPageSelected(position);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Builds the tab strip: the CommonNavigator asks its adapter for the count, one shared line
     * indicator and one title view per index, and it is attached to vpIndicator only after the
     * adapter is set.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true); // 滑动时跟手移动
        // Adjust mode spreads the titles over the full strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        // When the strip scrolls, the selected title is kept at 80% of its width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setLeftPadding(DisplayUtils2.dp2px(5));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {//类似于listview的Adapter
            @Override
            public int getCount() {
                return titles.length;//标题数量
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {//滚动的指示器
                // Wrap-content mode sizes the line to the title text, and the two interpolators
                // time the line's two edges differently as it moves between titles.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colorList = new ArrayList<>();
                // A single colour serves every position; it matches the selected title colour set
                // below.
                colorList.add("#4891FF");
                indicator.setColorList(colorList);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {//返回滚动选择的标题样式
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView =
                        new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles[index]);
                scaleTransitionPagerTitleView.setTextSize(15);
                scaleTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(10);
                scaleTransitionPagerTitleView.setPadding(padding, padding, padding, padding);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#AEAEAE"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#4891FF"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        vpIndicator.setNavigator(commonNavigator);
    }
}
