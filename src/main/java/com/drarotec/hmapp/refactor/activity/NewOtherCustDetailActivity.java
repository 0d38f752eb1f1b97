/*
 * Customer detail screen with four swipeable tabs. initIntentData stores this activity in
 * instance, reads partType and ctm_id from the intent and customer data from App.getBaseInfo(),
 * and packs them into one Bundle handed to four fragments. It then builds the tab strip and the
 * pager adapter. afterInit forwards pager events to the strip so its indicator follows swipes.
 * titles and fragments are parallel arrays: index i is both a tab label and the page that tab
 * selects.
 */
package com.drarotec.hmapp.refactor.activity;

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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.fragment.InfoDealFragment;
import com.drarotec.hmapp.refactor.fragment.InfoLiveSoughtFragment;
import com.drarotec.hmapp.refactor.fragment.InfoPayFragment;
import com.drarotec.hmapp.refactor.fragment.InfoPhoneSoughtFragment;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DisplayUtils2;
import unnamed.ModuleType;

public class NewOtherCustDetailActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * ctmId starts from the ctm_id extra but is replaced by baseInfo.key whenever baseInfo is
     * present; ctmSex is set only from baseInfo.
     */
    public String ctmId, ctmSex;
    public String[] titles;
    public BaseFragment[] fragments;
    /**
     * Set to the latest instance on every initIntentData call; cleared in onDestroy if still this one.
     */
    public static Activity instance;

    public BaseInfoBean baseInfo = null;
    public ModuleType partType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_other_cust_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInit() {
        // Without these forwards the MagicIndicator would not follow swipes; the title click
        // handler covers the opposite direction, from tab to page.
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
    }

    /**
     * Must run after titles is assigned, because getCount and getTitleView read it; initIntentData
     * calls it only after filling titles.
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setFollowTouch(true);
        navigator.setEnablePivotScroll(true);
        // When titles overflow the strip, it scrolls so the selected title sits around 0.8 of the
        // visible width; leftPadding adds 5dp before the first title.
        navigator.setScrollPivotX(0.8f);
        navigator.setLeftPadding(DisplayUtils2.dp2px(5));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // MODE_WRAP_CONTENT sizes the 3dp line to the title's content rather than the
                // whole tab; its single colour matches the selected-title colour.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));//指示器的高度
                List<String> colors = new ArrayList<>();
                colors.add("#4891FF");
                indicator.setColorList(colors);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to titles.length - 1, because getCount returns titles.length.
                titleView.setText(titles[index]);
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int space = DisplayUtils2.dp2px(10);
                titleView.setPadding(space, space, space, space);
                titleView.setNormalColor(Color.parseColor("#AEAEAE"));
                titleView.setSelectedColor(Color.parseColor("#4891FF"));
                // A tap moves the pager to this tab's index, which reaches onPageSelected above
                // and so moves the indicator as well.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        vpIndicator.setNavigator(navigator);
    }

    /**
     * Only partType is put into the intent. Screens opened this way get a null ctm_id, so ctmId
     * then depends entirely on baseInfo.
     */
    public static void start(Context context, ModuleType partType) {
        Intent intent = new Intent(context, NewOtherCustDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("partType", partType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initIntentData() {
        instance = this;
        InfoDealFragment fragmentDeal = InfoDealFragment.newInstance();//成交项目
        InfoPayFragment fragmentPay = InfoPayFragment.newInstance();//消费项目
        InfoPhoneSoughtFragment fragmentPthoneSought = InfoPhoneSoughtFragment.newInstance();//电网咨询
        InfoLiveSoughtFragment fragmentLiveSought = InfoLiveSoughtFragment.newInstance();//过往咨询
        tvRight.setVisibility(View.GONE);

        baseInfo = App.getBaseInfo();
        // getSerializableExtra returns null when the extra is absent, and that null is still put
        // into the bundle below.
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
        ctmId = getIntent().getStringExtra("ctm_id");//ctm_id

        Bundle bundle = new Bundle();
        if (baseInfo != null) {
            bundle.putString("keyValue", baseInfo.key);
            bundle.putString("primary_key", baseInfo.primary_key);
            // The assignment inside the call also overwrites ctmId, so the intent's ctm_id
            // survives only when baseInfo is null.
            bundle.putString("id", ctmId = baseInfo.key);
            ctmSex = baseInfo.ctm_sex;
            bundle.putString("organizeId", baseInfo.organizeId);
            bundle.putString("name", baseInfo.ctm_name);
            bundle.putString("sex", baseInfo.ctm_sex);
            bundle.putString("code", baseInfo.ctm_code);
            bundle.putString("age", baseInfo.ctm_age);
        }
        // partType and type are added regardless of baseInfo, so every fragment receives at least
        // these two keys.
        bundle.putSerializable("partType", partType);

        titles = new String[]{"成交项目", "消费项目", "电网咨询", "过往咨询"};
        // Slots are filled by fixed index 0 to 3. Adding or reordering a tab means changing
        // titles, this fill and the setArguments calls together.
        fragments = new BaseFragment[titles.length];
        fragments[0] = fragmentDeal;
        fragments[1] = fragmentPay;
        fragments[2] = fragmentPthoneSought;
        fragments[3] = fragmentLiveSought;

        // Put in before setArguments, and the same Bundle object is handed to all four fragments,
        // so each sees identical keys.
        bundle.putString("type", "2");
        fragmentDeal.setArguments(bundle);
        fragmentPay.setArguments(bundle);
        fragmentPthoneSought.setArguments(bundle);
        fragmentLiveSought.setArguments(bundle);

        initIndicator();

        // Receives the fragments array whose order matches titles, keeping page i under tab label
        // i.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
    }

    /**
     * Called by the view binder's debounced listener on iv_back; the switch has only the back
     * case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer screen's reference intact when an older instance is
        // destroyed after the newer one has started.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
