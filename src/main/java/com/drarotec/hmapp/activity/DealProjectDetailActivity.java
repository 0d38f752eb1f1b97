/*
 * Shows a customer's deal and consumption project lists as swipeable pages under a tab strip. A
 * header shows the name, the card number and a male or female avatar, all read from the shared
 * App.triageRows. initIntentData builds the two fragments and their titles, copies the fragments
 * into an array for the adapter, and sets up the MagicIndicator. It then relays ViewPager events
 * to the indicator so the tab highlight follows swipes, while tapping a tab moves the pager.
 * currentIndex and currentFragment track the visible page.
 */
package com.drarotec.hmapp.activity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.CustDealFragment;
import com.drarotec.hmapp.fragment.CustPayFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DisplayUtils2;

public class DealProjectDetailActivity extends BaseActivity {

    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.iv_user_head)
    ImageView ivHead;


    public List<String> titles = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<Mz.DataBean> dataBeans = null;
    public BaseFragment[] fragmentArray = null;
    public BaseFragment currentFragment = null;
    public int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_project_detail;
    }

    @Override
    public void initView() {
        // App.triageRows must already hold the chosen customer; if it is null this screen fails
        // while filling its header.
        tvName.setText(App.triageRows.name);
        tvCardNum.setText("客户卡号:" + App.triageRows.code);
        // Calling equals on the literal keeps a null ctm_sex safe, and any value other than
        // exactly "M", null included, shows the female avatar.
        if("M".equals(App.triageRows.ctm_sex)){
            ivHead.setImageResource(R.mipmap.head_male);
        }else{
            ivHead.setImageResource(R.mipmap.head_female);
        }
    }

    @Override
    public void initIntentData() {
        initFragments();
        // The adapter takes an array, so the list is copied in order: index 0 is the pay fragment
        // and index 1 the deal fragment, matching titles by position.
        fragmentArray = new BaseFragment[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            fragmentArray[i] = fragments.get(i);
        }
        // initFragments has already filled titles, which the navigator adapter reads for the tab
        // count and labels.
        initIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentArray);
        vp.setAdapter(adapter);
        // currentIndex is 0 here, so the first tab is shown. The page listener is added only
        // afterwards, so currentFragment is set directly for this first page.
        vp.setCurrentItem(currentIndex);
        currentFragment = fragments.get(currentIndex);

        // The indicator is not tied to the pager on its own, so each ViewPager event is passed on
        // by hand to move the tab line and title colours.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int page) {
                currentIndex = page;
                vpIndicator.onPageSelected(page);
                // fragmentArray has the same order as fragments, so currentFragment stays in step
                // with the page index.
                currentFragment = fragmentArray[page];
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                vpIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    private void initFragments() {
        CustPayFragment custPayFragment = CustPayFragment.newInstance();
        CustDealFragment custDealFragment = CustDealFragment.newInstance();
        fragments.add(custPayFragment);
        fragments.add(custDealFragment);
        titles.add("成交项目");
        titles.add("消费项目");

        // Both fragments share one Bundle, so both receive the same customer code and type "2".
        Bundle arguments = new Bundle();
        arguments.putString("code", App.triageRows.code);
        arguments.putString("type", "2");
        custPayFragment.setArguments(arguments);
        custDealFragment.setArguments(arguments);
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setFollowTouch(true);
        // Adjust mode spreads the tabs evenly across the strip's width instead of sizing it to
        // their text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                // A list with one colour gives the line a single fixed blue, the same as the
                // selected title colour.
                List<String> colorList = new ArrayList<>();
                colorList.add("#4891FF");
                indicator.setColorList(colorList);

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                int padding = DisplayUtils2.dp2px(5);
                simplePagerTitleView.setPadding(padding, padding, padding, padding);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4891FF"));
                // i is this tab's position, so tapping tab 1 calls vp.setCurrentItem(1), and the
                // page listener then updates the indicator and currentFragment.
                simplePagerTitleView.setOnClickListener(v -> vp.setCurrentItem(i));
                return simplePagerTitleView;
            }
        });
        vpIndicator.setNavigator(commonNavigator);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, and the id check keeps any other view from
        // closing the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }
}
