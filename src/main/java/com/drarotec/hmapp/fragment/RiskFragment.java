/*
 * Builds a tabbed screen whose pages depend on permission flags read from UserDbHelper, and keeps
 * a tab strip, a ViewPager and a set of header buttons in step. initViews fills two parallel
 * lists, titles and fragments, in a fixed order and skips each tab the user lacks. The tab strip
 * and the pager both read from these lists. The page change listener keeps currentIndex, the
 * indicator and the header buttons aligned with the visible page. Button clicks look up the title
 * at currentIndex and pass the action to that tab's fragment or start an activity. Whole-page
 * screenshots are taken by drawing a scroll view into a bitmap.
 */
package com.drarotec.hmapp.fragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustomerSearchActivity;
import com.drarotec.hmapp.activity.FilterActivity;
import com.drarotec.hmapp.activity.OperationActivity;
import com.drarotec.hmapp.activity.OrderActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.ImageUtils2;
import unnamed.DisplayUtils2;
import unnamed.FilterAdapter2;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

public class RiskFragment extends BaseFragment {
    @BindView(R.id.vp_indicator)
    MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Same length and order as fragmentList, so index i in the pager, the tab strip and this list
     * all name the same page. The title strings also serve as keys for choosing tabs and buttons.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Array copy of fragmentList in the form the pager adapter takes.
     */
    private BaseFragment[] fragments;
    @BindView(R.id.tv_capture)
    TextView tvCapture;
    @BindView(R.id.iv_sx)
    View ivSx;
    @BindView(R.id.iv_order)
    View ivOrder;
    @BindView(R.id.iv_search)
    View ivSearch;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lly_kpi)
    LinearLayout llyKpi;
    /**
     * Also chooses which tab's action the header buttons run in onViewClicked.
     */
    private int currentIndex;// 当前点击的哪个页面
    /**
     * Set only when the matching tab is added, so it stays null for a tab the user lacks.
     */
    private KPIFragment kpiFragment;
    private TriageFragment triageFragment;
    private PhoneCallFragment phoneCallFragment;
    private ConsultFragment consultFragment;
    private CustomerFragment customerFragment;
    private String riskType;
    @BindView(R.id.emptyView1)
    LinearLayout emptyView;
    private FilterAdapter2 helper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_risk;
    }

    @Override
    public void initViews() {
        helper = new FilterAdapter2();
        // 判断是否有保存日期的 值 ，
        String date = SpUtils.getString(context, "KPI_DATE");
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText(date);
        } else {
            tvDate.setText("本月");
        }
        // Assumes arguments were set. The value picks the starting tab in selectTabByType.
        riskType = getArguments().getString("riskType");
        UserDbHelper db = UserDbHelper.getInstance(context);
        // 根据系统管理给fragment加载数据
        if (db.isKb()) {
            tabTitles.add("看板");
            kpiFragment = new KPIFragment();
            Bundle bundle = new Bundle();
            bundle.putString("date", tvDate.getText().toString());
            kpiFragment.setArguments(bundle);
            fragmentList.add(kpiFragment);
        }
        if (db.isFz()) {
            triageFragment = new TriageFragment();
            fragmentList.add(triageFragment);
            tabTitles.add("分诊");
        }
        if (db.isZx()) {
            consultFragment = new ConsultFragment();
            fragmentList.add(consultFragment);
            tabTitles.add("现场");
        }
        if (db.isDw()) {
            phoneCallFragment = new PhoneCallFragment();
            fragmentList.add(phoneCallFragment);
            tabTitles.add("电网");
        }
        if (db.isYy()) {
            fragmentList.add(new OperationFragment());
            tabTitles.add("预约");
        }
        if (db.isKh()) {
            customerFragment = new CustomerFragment();
            fragmentList.add(customerFragment);
            tabTitles.add("客户");
        }
        fragments = new BaseFragment[fragmentList.size()];
        for (int i = 0; i < fragmentList.size(); i++) {
            fragments[i] = fragmentList.get(i);
        }
        // With no permitted tabs the empty placeholder is shown, and updateActionButtons hides the
        // header bar.
        if (tabTitles.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        initIndicator();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // Sets the buttons for page 0 before any page change event. It is safe with no tabs
        // because updateActionButtons returns early when the list is empty.
        updateActionButtons(0);
        // Runs after the adapter is set so setCurrentItem has pages to move to.
        selectTabByType(riskType);
    }

    /**
     * Maps a type code to a tab title and selects that tab, leaving the current page unchanged
     * when the code is unknown or the tab is absent. In the example above, "dw" finds "电网" at
     * index 1. currentIndex is assigned directly here rather than through the page listener.
     */
    private void selectTabByType(String type) {
        if (TextUtils.equals("dw", type)) {
            int i = tabTitles.indexOf("电网");
            if (i < 0) return;
            vp.setCurrentItem(i);
            updateActionButtons(i);
            currentIndex = i;
        } else if (TextUtils.equals("fz", type)) {
            int i = tabTitles.indexOf("分诊");
            if (i < 0) return;
            vp.setCurrentItem(i);
            updateActionButtons(i);
            currentIndex = i;
        } else if (TextUtils.equals("zx", type)) {
            int i = tabTitles.indexOf("现场");
            if (i < 0) return;
            vp.setCurrentItem(i);
            updateActionButtons(i);
            currentIndex = i;
        }
    }

    private void initIndicator() {
        // Tabs keep their natural width (adjust mode off) and the strip scrolls so that the
        // selected tab sits near 80% of its width.
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setFollowTouch(true);
        navigator.setAdjustMode(false);
        navigator.setEnablePivotScroll(true);
        navigator.setScrollPivotX(0.8f);
        navigator.setLeftPadding(DisplayUtils2.dp2px(5));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the live list, so the count matches the titles added in initViews.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                int p = DisplayUtils2.dp2px(5);
                simplePagerTitleView.setPadding(p, p, p, p);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3860db"));
                // The tapped position is captured as final so each title selects its own page. The
                // button state is set right away, and the pager move then raises onPageSelected,
                // which updates currentIndex.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateActionButtons(i);
                        vp.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(DisplayUtils2.dp2px(1));
                List<String> colors = new ArrayList<>();
                colors.add("#3860db");
                linePagerIndicator.setColorList(colors);
                return linePagerIndicator;
            }
        });
        vpIndicator.setNavigator(navigator);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

        // Forwards every pager callback to the MagicIndicator so the underline follows swipes as
        // well as taps.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                // The only place currentIndex follows swipes, so header actions apply to the
                // visible tab.
                currentIndex = i;
                vpIndicator.onPageSelected(i);
                updateActionButtons(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                vpIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * 根据选中的tab 页来判断上部的导航按钮状态
     */

    private void updateActionButtons(int position) {
        // 根据当前的position 来修改上部按钮状态
        if (tabTitles.isEmpty()) {
            // With no tabs, position 0 would be out of range, so the whole button bar is hidden
            // instead.
            llyKpi.setVisibility(View.GONE);
            return;
        }
        // Each branch sets all four buttons, so one tab's state never carries over to the next.
        // For example, the "预约" tab shows only the order button.
        if (tabTitles.get(position).equals("分诊")) {
            ivOrder.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
            ivSx.setVisibility(View.VISIBLE);
            tvCapture.setVisibility(View.GONE);
        } else if (tabTitles.get(position).equals("电网")) {
            ivSearch.setVisibility(View.VISIBLE);
            ivOrder.setVisibility(View.GONE);
            ivSx.setVisibility(View.VISIBLE);
            tvCapture.setVisibility(View.GONE);
        } else if (tabTitles.get(position).equals("现场")) {
            ivSearch.setVisibility(View.VISIBLE);
            ivSx.setVisibility(View.VISIBLE);
            ivOrder.setVisibility(View.GONE);
            tvCapture.setVisibility(View.GONE);
        } else if (tabTitles.get(position).equals("看板")) {
            ivOrder.setVisibility(View.GONE);
            ivSx.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
            tvCapture.setVisibility(View.VISIBLE);
        } else if (tabTitles.get(position).equals("预约")) {
            ivOrder.setVisibility(View.VISIBLE);
            ivSx.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            tvCapture.setVisibility(View.GONE);
        } else if (tabTitles.get(position).equals("客户")) {
            ivSearch.setVisibility(View.VISIBLE);
            ivOrder.setVisibility(View.GONE);
            ivSx.setVisibility(View.VISIBLE);
            tvCapture.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_capture, R.id.iv_sx, R.id.iv_order, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_capture:
                // The capture button is shown only on the KPI tab, whose fragment supplies the
                // scroll view to draw.
                captureScrollView(kpiFragment.getScrollView());
                break;
            case R.id.iv_sx:
                // The KPI tab is always first when present, so index 0 of fragmentList is that
                // fragment.
                if (tabTitles.get(currentIndex).equals("看板")) {
                    ((KPIFragment) fragmentList.get(0)).showFoldDialog(tvDate, 3);
                } else if (tabTitles.get(currentIndex).equals("分诊")) {
                    // 分诊页没有筛选
                } else if (tabTitles.get(currentIndex).equals("现场")) {
                    // Each filter action goes to the field saved for that tab when it was created.
                    consultFragment.showFilterDialog();
                } else if (tabTitles.get(currentIndex).equals("电网")) {
                    phoneCallFragment.showFilterDialog();
                } else if (tabTitles.get(currentIndex).equals("客户")) {
                    customerFragment.showFilterDialog();
                }
                break;
            case R.id.iv_order:
                if (tabTitles.get(currentIndex).equals("分诊")) {
                    // Opens a different screen depending on the active tab. For "预约" the extra
                    // argument is 1.
                    OrderActivity.start(getActivity());
                } else if (tabTitles.get(currentIndex).equals("预约")) {
                    OperationActivity.start(getActivity(), 1);
                }
                break;
            case R.id.iv_search:
                if (tabTitles.get(currentIndex).equals("客户")) {
                    // The customer tab opens its own search screen. Every other tab opens the
                    // generic filter screen, and both receive the active tab title.
                    CustomerSearchActivity.start3(getActivity(), tabTitles.get(currentIndex));
                } else {
                    FilterActivity.start5(getActivity(), tabTitles.get(currentIndex));
                }

                break;
        }
    }

    /**
     * 将scrollview滚动的整个页面截屏
     */
    public void captureScrollView(ScrollView scrollView) {
        // The bitmap height is the sum of the children's heights, so the whole scrolled content is
        // captured, not just the visible part. For example, children of 1200 and 300 px give a
        // 1500 px tall bitmap.
        int h = 0;
        Bitmap bitmap;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // A zero height, meaning no children or none laid out, would make createBitmap fail, so
        // nothing is captured.
        if (h > 0) {
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                    Bitmap.Config.RGB_565);
            // RGB_565 uses 2 bytes per pixel and drops alpha, so a 1080×1500 capture takes about
            // 3.2 MB.
            final Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);
            // Saving and showing the result message are left to the utility.
            ImageUtils2.saveBitmapWithToast(bitmap, context);
        }
    }
}
