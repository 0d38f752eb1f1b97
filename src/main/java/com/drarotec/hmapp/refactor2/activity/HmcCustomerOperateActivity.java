/*
 * Shows a two-tab screen in which a ViewPager holds one list fragment per tab and a MagicIndicator
 * above it shows the tab titles. initIntentData reads the entry type from the launching intent,
 * passes it to both fragments as arguments, builds the indicator and sets the pager adapter. The
 * pager and the indicator stay in step both ways: page scroll and selection events are forwarded
 * to the indicator, and tapping a title moves the pager. Both views must already be bound when
 * initIntentData runs, since it uses them directly.
 */
package com.drarotec.hmapp.refactor2.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcOperateListFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcPhoneListFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.DisplayUtils2;

public class HmcCustomerOperateActivity extends BaseActivity {
    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Indexed in tab order; its length comes from tabTitles, so each title needs a fragment at the
     * same position.
     */
    public BaseFragment[] fragments;
    /**
     * The order here fixes the tab order, and the length is the navigator's title count through
     * getCount.
     */
    public String[] tabTitles = {"电网预约", "手术/咨询预约"};
    public HmcPhoneListFragment phoneListFragment;//电网预约
    public HmcOperateListFragment operateListFragment;//手术咨询预约

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_customer_operate;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        // This is null when the intent carries no enterType extra. It is passed on as is, so both
        // fragments see the same value, null included.
        String enterType = intent.getStringExtra("enterType");

        phoneListFragment = HmcPhoneListFragment.newInstance();
        operateListFragment = HmcOperateListFragment.newInstance();

        // Sized from tabTitles, but slots 0 and 1 are filled by hand below, so a third title would
        // leave a null fragment in the adapter.
        fragments = new BaseFragment[tabTitles.length];
        Bundle bundle = new Bundle();
        bundle.putString("enterType", enterType);
        phoneListFragment.setArguments(bundle);
        operateListFragment.setArguments(bundle);

        fragments[0] = phoneListFragment;
        fragments[1] = operateListFragment;
        // The navigator is attached before the pager adapter is set; its title count comes from
        // tabTitles, not from the adapter.
        setupIndicator();
        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(baseFragmentAdapter);

        // Forwarding all three callbacks lets the indicator line track a finger drag and then
        // settle on the selected page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                vpIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                vpIndicator.onPageScrollStateChanged(state);
            }
        });
        // The layout must contain iv_back, or findViewById returns null and this line throws.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        // Adjust mode lays the titles out to share the navigator's width rather than in a
        // scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.8f);
        // 如果要避免滚动到最左侧时，第一个Indicator的滚动动画错乱，可以向左侧添加一个Padding
        commonNavigator.setLeftPadding(DisplayUtils2.dp2px(5));
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colorList = new ArrayList<>();
                // A single color gives a solid line, and it matches the selected title color set
                // in getTitleView.
                colorList.add("#4891FF");
                indicator.setColorList(colorList);// 多个颜色表示一个渐变过程
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTitleView.setText(tabTitles[index]);
                scaleTitleView.setTextSize(15);
                // 标题字体加粗
                scaleTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                final int padding = DisplayUtils2.dp2px(10);
                // The same padding on all four sides widens the tappable area around each title.
                scaleTitleView.setPadding(padding, padding, padding, padding);
                scaleTitleView.setNormalColor(Color.parseColor("#AEAEAE"));
                scaleTitleView.setSelectedColor(Color.parseColor("#4891FF"));
                scaleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return scaleTitleView;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        vpIndicator.setNavigator(commonNavigator);
    }

    /**
     * Wired to iv_back in initIntentData; it closes the screen.
     */
    private void onBackClicked(View view) {
        finish();
    }
}
