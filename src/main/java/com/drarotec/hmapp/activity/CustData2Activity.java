/*
 * Shows four customer-data fragments under a tab header for one customer code taken from the
 * intent. initIntentData creates the fragments, gives them one shared argument bundle, builds the
 * tab navigator from titles and sets the fragment adapter. afterInit forwards page scroll events
 * to the indicator so the tabs follow swipes. Tapping a tab selects the page with the same index,
 * so titles and fragments must keep the same length and order.
 */
package com.drarotec.hmapp.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.app.Activity;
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
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.CustDealFragment;
import com.drarotec.hmapp.fragment.CustLiveSoughtFragment;
import com.drarotec.hmapp.fragment.CustPayFragment;
import com.drarotec.hmapp.fragment.CustPhoneSoughtFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DisplayUtils2;

public class CustData2Activity extends BaseActivity {


    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    public String code;
    /**
     * fragments and titles are parallel arrays: index i holds a page and its tab label.
     */
    public BaseFragment[] fragments;
    public String[] titles;

    //启动客户信息
    public static void start(Activity activity, String code) {
        Intent intent = new Intent(activity, CustData2Activity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cust_data2;
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInit() {
        // Forwarding all three callbacks, including partial scroll offsets, keeps the tab
        // indicator moving in step with swipes and not just tab taps.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                vpIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                vpIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        fragments = new BaseFragment[]{null, null, null, null};
        titles = new String[]{"\u6210\u4ea4\u9879\u76ee", "\u6d88\u8d39\u9879\u76ee", "\u7535\u7f51\u54a8\u8be2", "\u8fc7\u5f80\u54a8\u8be2"};
        CustPayFragment payFragment = CustPayFragment.newInstance();
        CustDealFragment dealFragment = CustDealFragment.newInstance();
        CustPhoneSoughtFragment phoneGnFragment = CustPhoneSoughtFragment.newInstance();
        CustLiveSoughtFragment liveFragment = CustLiveSoughtFragment.newInstance();
        fragments[0] = payFragment;
        fragments[1] = dealFragment;
        fragments[2] = phoneGnFragment;
        fragments[3] = liveFragment;
        // One Bundle goes to all four fragments, so each receives the same code and type "1".
        Bundle args = new Bundle();
        // getCode() returns the code read just above, which is null if the extra is absent.
        args.putString("code", getCode());
        args.putString("type", "1");
        payFragment.setArguments(args);
        dealFragment.setArguments(args);
        phoneGnFragment.setArguments(args);
        liveFragment.setArguments(args);
        // The navigator's tab count comes from titles, while the page count comes from the
        // adapter's fragments array. With four of each here, tabs and pages line up one to one.
        initMagicIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
    }

    public String getCode() {
        return code;
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setLeftPadding(DisplayUtils2.dp2px(5));
        // The adapter builds views on demand from titles: getCount sets how many tabs exist, and
        // getTitleView is asked once per index within that count.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {//底部指示器
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colorList = new ArrayList<>();
                colorList.add("#4891FF");
                // A single-entry color list gives the underline the same color on every tab.
                indicator.setColorList(colorList);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView cjTitleTv = new ScaleTransitionPagerTitleView(context);
                cjTitleTv.setText(titles[index]);
                cjTitleTv.setTextSize(15f);
                cjTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(10);
                cjTitleTv.setPadding(padding, padding, padding, padding);
                cjTitleTv.setNormalColor(Color.parseColor("#AEAEAE"));
                // The selected color matches the underline color, so the active tab and its line
                // share one color.
                cjTitleTv.setSelectedColor(Color.parseColor("#4891FF"));
                cjTitleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return cjTitleTv;
            }
        });
        vpIndicator.setNavigator(commonNavigator);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The binder only routes the back view here, so the switch has just that one case.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }
}
