/*
 * Drives a dashboard screen. It binds dozens of chart, ranking and text views, asks
 * DashboardPresenter for each section's data, and draws each result when the presenter calls back
 * through the HomeView show* methods. loadData resets the date labels and period choosers and
 * issues the first requests. Sections lower on the page load lazily from the scroll listener,
 * which uses five presenter boolean flags as "already requested" latches; loadAllData reads those
 * flags and onSwipeRefresh resets them. Period choosers and a date-range dialog reissue
 * single-section requests. The title opens an organization picker whose choice is saved in SpUtils
 * before everything reloads.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.MultiplePagerAdapter;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.page.NewCollectCardPage;
import com.drarotec.hmapp.page.NewIncomeCardPage;
import com.drarotec.hmapp.page.NewTargetCardPage;
import com.drarotec.hmapp.page.NewTargetCardPage2;
import com.drarotec.hmapp.refactor.activity.NewBangActivity;
import com.drarotec.hmapp.refactor.adapter.NewMenuAdapter;
import com.drarotec.hmapp.refactor.bean.NewConsumeBean;
import com.drarotec.hmapp.refactor.bean.NewDeanHomeBean;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor.bean.NewHomeNoDy;
import com.drarotec.hmapp.refactor.bean.NewHomeSkData;
import com.drarotec.hmapp.refactor.bean.NewHomeYy;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.FoldLineView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ShimmerFactory;
import unnamed.EventMessage;
import unnamed.DisplayUtils2;
import unnamed.DateRangeDialog;
import unnamed.HomeView;
import unnamed.ToastUtils;
import unnamed.MoneyUtils;
import unnamed.HelpDialog2;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.BaseHeadCardPage;
import unnamed.SpUtils;
import unnamed.EventBusHelper;
import unnamed.DashboardPresenter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

/**
 * 新版首页
 */
public class NewBetterHomeYzFragment extends BaseMvpFragment<DashboardPresenter> implements HomeView {
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vp_jg)
    ViewPager vpJg;
    @BindView(R.id.lly_indicator)
    LinearLayout llyIndicator;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;
    @BindView(R.id.lly_lively_rate)
    LinearLayout llyLivelyRate;
    @BindView(R.id.lly_fold)
    LinearLayout llyFold;
    @BindView(R.id.pieView)
    PieChartView pieView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.foldline)
    FoldLineView2 foldLine;
    @BindView(R.id.cav_hf_count)
    CustomerAnalyticsView cavHfCount;
    @BindView(R.id.view_pro_rank)
    View viewProRank;
    @BindView(R.id.view_yingshou)
    View viewYingshou;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;
    @BindView(R.id.bv_yingshou)
    BarChartView2 bvYingshou;
    @BindView(R.id.tv_time_anly)
    TextView tvTimeAnly;
    @BindView(R.id.tv_time_consume)
    TextView tvTimeConsume;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;
    @BindView(R.id.lly_pay_rate)
    LinearLayout llyPayRate;
    @BindView(R.id.lly_sell_rate)
    LinearLayout llySellRate;
    @BindView(R.id.lly_cus_aly)
    LinearLayout llyCusAly;
    @BindView(R.id.kcv_consume_statistics)
    KPITimeChooseView kcvConsumeStatistics;
    @BindView(R.id.kcv_pro_rank)
    KPITimeChooseView kcvProRank;
    @BindView(R.id.tv_time_prorank)
    TextView tvTimeProrank;
    @BindView(R.id.kcv_yingshou_info)
    KPITimeChooseView kcvYingshouInfo;
    @BindView(R.id.tv_time_yingshou)
    TextView tvTimeYingshou;
    @BindView(R.id.kcv_lively)
    KPITimeChooseView kcvLively;
    @BindView(R.id.tv_time_lively)
    TextView tvTimeLively;
    @BindView(R.id.kcv_consume_bang)
    KPITimeChooseView kcvConsumeBang;
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit;
    @BindView(R.id.tv_time_consume_bang)
    TextView tvTimeConsumeBang;
    @BindView(R.id.kcv_sale_bang)
    KPITimeChooseView kcvSaleBang;
    @BindView(R.id.tv_time_sale_bang)
    TextView tvTimeSaleBang;
    @BindView(R.id.tv_time_visit)
    TextView tvTimeVisit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_theyear)
    TextView tvTheyear;
    @BindView(R.id.tv_thelastyear)
    TextView tvThelastyear;
    @BindView(R.id.view_lively)
    LinearLayout viewLively;
    @BindView(R.id.view_pay_rate)
    LinearLayout viewPayRate;
    @BindView(R.id.view_sale_rate)
    LinearLayout viewSaleRate;
    @BindView(R.id.cav_hf_times)
    CustomerAnalyticsView cavHfTimes;
    @BindView(R.id.tv_hf_count)
    TextView tvHfCount;
    @BindView(R.id.tv_hf_times)
    TextView tvHfTimes;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    @BindView(R.id.ll_visit)
    View viewLlView;
    @BindView(R.id.lly_today_anly)
    View viewTodayAnly;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    @BindView(R.id.tv_add_cus)
    TextView tvAddCus;
    /**
     * Assigned by showMenus before updateIndicator runs, which reads it to count indicator dots.
     */
    public List<NewMenuBean.DataBean> menuList;
    /**
     * Filled once in initViews in the order income, collect, target, target2. The same list is the
     * pager adapter's data, receives scroll progress, and receives the head data in showHead.
     */
    public List<BaseHeadCardPage> cardPages = new ArrayList<>();

    /**
     * Range labels use the format "start至end", which showRangePicker splits on 至. The initializers
     * give them values at construction, and loadData recomputes them so they follow the current
     * day.
     */
    public String todayRange = DateUtils.today() + "至" + DateUtils.today();
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    /**
     * Despite its name, this runs from the start of the current quarter to today. The period
     * handlers use it for chooser index 2.
     */
    public String lastMonthRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    public int currentIndex = 0;
    public BaseHeadCardPage incomeCard = null;
    public BaseHeadCardPage collectCard = null;
    public BaseHeadCardPage targetCard = null;
    public BaseHeadCardPage targetCard2 = null;
    /**
     * initSkeletons creates only deanHomeSkeleton and consumeSkeleton. The other five stay null,
     * which is why every show* callback null-checks its skeleton before hiding it.
     */
    public SkeletonScreen deanHomeSkeleton = null;
    public SkeletonScreen consumeSkeleton = null;
    public SkeletonScreen proRankSkeleton = null;
    public SkeletonScreen yingshouSkeleton = null;
    public SkeletonScreen livelySkeleton = null;
    public SkeletonScreen payRateSkeleton = null;
    public SkeletonScreen sellRateSkeleton = null;
    /**
     * Created on the first showHelpDialog call and reused afterwards.
     */
    public HelpDialog2 helpDialog;

    @Override
    public DashboardPresenter createPresenter() {
        return new DashboardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_better_yz;
    }

    /**
     * Called from onSwipeRefresh, onRetry and onOrganizeSelected. The steps run in order:
     * recompute the ranges, write them into the labels, reset the choosers, then request top page,
     * menu and section data.
     */
    @Override
    public void loadData() {

        todayRange = DateUtils.today() + "至" + DateUtils.today();
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        lastMonthRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        // The visit section alone starts on todayRange, matching the today-to-today request that
        // loadAllData sends for it.
        tvTimeVisit.setText(todayRange);

        kcvConsumeStatistics.selectLeft();
        kcvLively.selectLeft();
        kcvConsumeBang.selectLeft();
        kcvProRank.selectLeft();
        kcvSaleBang.selectLeft();
        kcvVisit.selectLeft();
        kcvYingshouInfo.selectLeft();
        // The batch load runs with showLoading false. Each period handler sets it back to true
        // before its own single-section request.
        presenter.showLoading = false;
        presenter.loadTopPage();
        presenter.loadMenu();
        loadAllData();

    }

    /**
     * Sets up the static parts of the screen once: the header, the title, the card pager, the
     * section visibility and the lazy-load scroll listener.
     */
    @Override
    public void initViews() {
        super.initViews();
        // Registration lets onEvent receive bus messages on the main thread.
        EventBusHelper.registerSafely(this);

        // The top padding is the status bar height plus dp_10, so the header clears the status
        // bar. For example, a 24 px status bar with dp_10 at 10 px gives 34 px of top padding.
        int dp10 = (int) context.getResources().getDimension(R.dimen.dp_10);
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16),
                DisplayUtils2.getStatusBarHeight(context) + dp10, dp10, dp10);

        String tvYear = Calendar.getInstance().get(Calendar.YEAR) + "年";
        tvTheyear.setText(tvYear);
        String tvLastyear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "年";
        tvThelastyear.setText(tvLastyear);
        // The spinner stays on until hideLoading, showHead or onSwipeRefresh stops it.
        SwipeRefreshUtil.startRefresh(swipe);

        // Prefers the organization name that onOrganizeSelected saved. When none is saved, it
        // falls back to the name from UserDbHelper.
        String kpiName = SpUtils.getString(context, "KPI_MZ_NAME");
        if (TextUtils.isEmpty(kpiName)) {
            kpiName = UserDbHelper.getInstance(context).getEarName();
        }
        tvTitle.setText(kpiName);

        // The insertion order here fixes the pager's page order.
        incomeCard = new NewIncomeCardPage(context);
        collectCard = new NewCollectCardPage(context);
        targetCard = new NewTargetCardPage(context);
        cardPages.add(incomeCard);
        cardPages.add(collectCard);
        cardPages.add(targetCard);
        targetCard2 = new NewTargetCardPage2(context);
        cardPages.add(targetCard2);
        MultiplePagerAdapter pagerAdapter = new MultiplePagerAdapter(context, cardPages);
        vp.setAdapter(pagerAdapter);

        // The visit chooser is relabelled to day and month, matching onVisitRangeChosen, where
        // index 1 loads today and index 2 loads the month.
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");

        // isKb decides between the whole section container and the empty layout. When it is false,
        // none of the module checks below run.
        if (UserDbHelper.getInstance(context).isKb()) {
            llKb.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            // Each section is shown when the saved module string contains its key as a substring.
            // If the string is empty, every section keeps the visibility from the layout file.
            String modules = SpUtils.getString(context, "appIndexModuleStr");
            if (!TextUtils.isEmpty(modules)) {
                if (modules.contains("app_smcj")) {
                    setTodayAnlyVisible(View.VISIBLE);
                } else {
                    setTodayAnlyVisible(View.GONE);
                }
                if (modules.contains("app_hktj")) {
                    setConsumeVisible(View.VISIBLE);
                } else {
                    setConsumeVisible(View.GONE);
                }
                if (modules.contains("app_xmph")) {
                    setProRankVisible(View.VISIBLE);
                } else {
                    setProRankVisible(View.GONE);
                }

                if (modules.contains("app_ysqk")) {
                    setYingshouVisible(View.VISIBLE);
                } else {
                    setYingshouVisible(View.GONE);
                }

                if (modules.contains("app_hyph")) {
                    setLivelyVisible(View.VISIBLE);
                } else {
                    setLivelyVisible(View.GONE);
                }

                if (modules.contains("app_xfph")) {
                    setPayRateVisible(View.VISIBLE);
                } else {
                    setPayRateVisible(View.GONE);
                }

                if (modules.contains("app_zyyjph")) {
                    setSaleRateVisible(View.VISIBLE);
                } else {
                    setSaleRateVisible(View.GONE);
                }
            }
        } else {
            llKb.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }

        // These four areas are hidden no matter which modules are enabled.
        setCusAlyVisible(View.GONE);
        setLlViewVisible(View.GONE);
        llyFold.setVisibility(View.GONE);
        llyIndicator.setVisibility(View.GONE);

        initSkeletons();

        // Lazy loading happens here: on every scroll step, each section that is at least partly on
        // screen triggers its first request. A presenter flag is set before the request, so later
        // scrolls send nothing more until onSwipeRefresh clears that flag.
        scrollView.setScrollViewListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
                if (viewProRank.getLocalVisibleRect(rect)) {
                    // The flag is set before the call, so repeated scroll events during one
                    // request cannot send it again.
                    if (!presenter.hasData) {
                        presenter.hasData = true;
                        presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                    }
                }
                if (viewYingshou.getLocalVisibleRect(rect)) {
                    if (!presenter.isBusy) {
                        presenter.isBusy = true;
                        presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                    }
                }

                if (viewLively.getLocalVisibleRect(rect)) {
                    if (!presenter.isEmpty) {
                        presenter.isEmpty = true;
                        presenter.loadRankList(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(),
                                "/api/CommonReport/GetCustomerActiveRank");
                    }
                }

                if (viewPayRate.getLocalVisibleRect(rect)) {
                    if (!presenter.hasError) {
                        presenter.hasError = true;
                        presenter.loadPageRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(),
                                "/api/CommonReport/GetCustomerConsumptionRank");
                    }
                }

                if (viewSaleRate.getLocalVisibleRect(rect)) {
                    if (!presenter.isRefreshing) {
                        presenter.isRefreshing = true;
                        presenter.loadSecondRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(),
                                "/api/CommonReport/GetEmployeePerformanceRank");
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // Every pull goes through onSwipeRefresh, which decides from refreshGuard whether to
        // reload.
        swipe.setOnRefreshListener(() -> {
            onSwipeRefresh();
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every card receives the same positionOffset, a value from 0 to below 1 within
                // the current page, so all cards animate together.
                for (BaseHeadCardPage cardPage : cardPages) {
                    cardPage.setScrollProgress(positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is dragging. Pull-to-refresh is turned off while the
                // pager is dragged horizontally so the gesture is not taken as a pull, and it is
                // turned back on once the drag ends.
                if (state == 1) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });

        vpJg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Moves the selection to the dot for the new menu page: all dots are cleared, then
                // one is marked.
                for (int i = 0; i < llyIndicator.getChildCount(); i++) {
                    llyIndicator.getChildAt(i).setSelected(false);
                }

                // If there are more pages than dots, getChildAt returns null, and in that case no
                // dot is selected.
                if (llyIndicator.getChildAt(arg0) != null) {
                    llyIndicator.getChildAt(arg0).setSelected(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {
                // Same drag rule as the card pager, so a horizontal menu swipe is not taken as a
                // pull-to-refresh.
                if (state == 1) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });

        pieView.setOnSpecialTypeClickListener(new PieChartView.OnSpecialTypeClickListener() {
            @Override
            public void onSpecialTypeClick(String type, int color) {
                // The tapped slice's type both selects the slice and recolours the matching legend
                // row.
                onPieTypeSelected(type, color);


            }
        });

        kcvVisit.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {

            @Override
            public void onSelected(int index) {
                // Each chooser passes its index straight through. The handlers treat 1 and 2 as
                // preset ranges and 3 as a custom range; any other index only sets showLoading.
                onVisitRangeChosen(index);

            }

        });

        kcvConsumeStatistics.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {

            @Override
            public void onSelected(int index) {
                onConsumeRangeChosen(index);

            }

        });

        kcvProRank.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {
            @Override
            public void onSelected(int index) {
                onProRankRangeChosen(index);

            }

        });

        kcvYingshouInfo.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {

            @Override
            public void onSelected(int index) {
                onYingshouRangeChosen(index);

            }

        });

        kcvLively.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {

            @Override
            public void onSelected(int index) {
                onLivelyRangeChosen(index);

            }

        });
        kcvConsumeBang.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {

            @Override
            public void onSelected(int index) {
                onConsumeBangRangeChosen(index);

            }

        });
        kcvSaleBang.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {

            @Override
            public void onSelected(int index) {
                onSaleBangRangeChosen(index);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onSwipeRefresh() {
        // A pull only reloads when refreshGuard is true. It starts true, is set true by every
        // show* and error callback, and is cleared here, so a second pull made before any response arrives
        // just stops the spinner and sends no new requests.
        if (refreshGuard) {
            refreshGuard = false;
            // Resetting the five flags to false means loadAllData skips the lazily loaded
            // sections. Those sections reload only when they are scrolled into view again.
            presenter.setShowLoading(false);
            presenter.hasData = false;
            presenter.isBusy = false;
            presenter.isEmpty = false;
            presenter.hasError = false;
            presenter.isRefreshing = false;
            // The spinner is stopped before the reload. From here on, progress is shown by the
            // presenter's showLoading, not by the pull.
            SwipeRefreshUtil.stopRefresh(swipe);
            loadData();
        } else {
            SwipeRefreshUtil.stopRefresh(swipe);
        }
    }

    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * tv_see and tv_ca_detail are bound here but fall to the default branch, so clicking them does
     * nothing.
     */
    @OnClick({R.id.ll_helper, R.id.tv_see, R.id.tv_ca_detail, R.id.tv_live_detail, R.id.tv_payrate_detail,
            R.id.tv_sale_detail, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_helper:
                showHelpDialog();
                break;
            case R.id.tv_live_detail:
                // The three detail links open NewBangActivity with 1, 2 or 3, one for each ranking
                // section below.
                NewBangActivity.start(context, 1);
                break;
            case R.id.tv_payrate_detail:
                NewBangActivity.start(context, 2);
                break;
            case R.id.tv_sale_detail:
                NewBangActivity.start(context, 3);
                break;
            case R.id.tv_title:
                // The answer arrives in showOrganizes, which opens the picker.
                presenter.loadOrganizes();
                break;
            default:
                break;
        }
    }

    /**
     * These setters are used by initViews to apply the module list to each section.
     */
    public void setTodayAnlyVisible(int visibility) {
        viewTodayAnly.setVisibility(visibility);
    }

    public void setConsumeVisible(int visibility) {
        llConsume.setVisibility(visibility);
    }

    public void setProRankVisible(int visibility) {
        viewProRank.setVisibility(visibility);
    }

    public void setYingshouVisible(int visibility) {
        viewYingshou.setVisibility(visibility);
    }

    public void setLivelyVisible(int visibility) {
        viewLively.setVisibility(visibility);
    }

    public void setPayRateVisible(int visibility) {
        viewPayRate.setVisibility(visibility);
    }

    public void setSaleRateVisible(int visibility) {
        this.viewSaleRate.setVisibility(visibility);
    }

    public void setLlViewVisible(int visibility) {
        this.viewLlView.setVisibility(visibility);
    }

    public void setCusAlyVisible(int visibility) {
        this.llyCusAly.setVisibility(visibility);
    }

    @Override
    public void showOrganizes(final List<NewOrganizeBean.DataBean> data) {
        // An empty list only shows a toast, and no picker opens.
        if (data.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        List<LinkBean> linkBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LinkBean linkBean = new LinkBean();
            NewOrganizeBean.DataBean dataBean = data.get(i);
            linkBean.name = dataBean.text;
            linkBean.code = dataBean.value;
            linkBeans.add(linkBean);
        }

        LinkPickerDialog dialog = new LinkPickerDialog(context);
        // The lambda captures the original list, so that onOrganizeSelected can look up the chosen
        // entry's top flag.
        dialog.setPickedListener((title1, code1, title2, code2) -> {
            onOrganizeSelected(data, title1, code1, title2, code2);

        });

        dialog.setTitle("机构");
        // Only one level is filled, since the second list is null. The current title text is
        // passed so the picker can start on the organization already shown.
        dialog.bindTwoLevel(linkBeans, null, tvTitle.getText().toString());
        dialog.setLoop(false);
        dialog.show();
    }

    @Override
    public void showConsume(final NewConsumeBean.DataBean data) {
        // Like every show* and error callback, this reopens refreshGuard so that the next pull
        // reloads again.
        refreshGuard = true;
        if (consumeSkeleton != null) {
            consumeSkeleton.hide();
        }
        tvEarnMoney.setText(MoneyUtils.formatCompactValue(data.amountReceived));
        tvIncome.setText(MoneyUtils.formatCompactValue(data.consumptionIncome));

        tvHuakouMoney.setText(MoneyUtils.formatCompactValue(data.amountDeducted));
        tvHuakouTimes.setText(MoneyUtils.formatCompactValue(data.deductionNum));
    }

    @Override
    public void showSkData(List<NewHomeSkData> data) {

    }

    /**
     * Replaces the menu pager's adapter on every call. menuList is assigned first because
     * updateIndicator reads it.
     */
    @Override
    public void showMenus(List<NewMenuBean.DataBean> data) {
        refreshGuard = true;
        menuList = data;
        //显示主界面菜单
        NewMenuAdapter menuAdapter = new NewMenuAdapter(getActivity(), data);
        vpJg.setAdapter(menuAdapter);
        adjustVpJgHeight(data.size());
        updateIndicator();
    }

    @Override
    public void showBangItems(List<BangItem> bangItems) {
        refreshGuard = true;
        if (livelySkeleton != null) {
            livelySkeleton.hide();
        }
        // The three ranking callbacks share addTopData and differ only in the target list and the
        // column label.
        addTopData(bangItems, llyLivelyRate, "光临次数");
    }

    @Override
    public void showHead(NewHeadBean headBean) {
        refreshGuard = true;
        // The head data is the response that ends the pull spinner. Every card page receives the
        // same bean.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }

        for (int i = 0; i < cardPages.size(); i++) {
            cardPages.get(i).setHeadData(headBean);
        }
    }

    @Override
    public void showBangRank(List<BangItem> bangItems) {
        refreshGuard = true;
        if (sellRateSkeleton != null) {
            sellRateSkeleton.hide();
        }
        addTopData(bangItems, llySellRate, "服务次数");
    }

    @Override
    public void showBangData(List<BangItem> bangItems) {
        refreshGuard = true;
        if (payRateSkeleton != null) {
            payRateSkeleton.hide();
        }
        addTopData(bangItems, llyPayRate, "消费次数");
    }

    @Override
    public void hideLoading() {
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void showProRank(List<ProRankBean> data) {
        refreshGuard = true;
        if (proRankSkeleton != null) {
            proRankSkeleton.hide();
        }
        bvRank.setProData(data);
    }

    @Override
    public void showBarChart(List<BarChartView2.BarEntry> data) {
        refreshGuard = true;
        if (yingshouSkeleton != null) {
            yingshouSkeleton.hide();
        }
        bvYingshou.setData(data);
    }

    /**
     * Builds five pie slices, each one a share of ctf_tolnum. For example, a total of 40 with
     * ctf_fstnum of 10 gives 0.25, and the label shows successes over count, such as "6/10".
     */
    @Override
    public void showDeanHome(NewDeanHomeBean.DataBean dataBean) {
        refreshGuard = true;
        if (deanHomeSkeleton != null) {
            deanHomeSkeleton.hide();
        }
        List<PieChartView.PieData> dataList = new ArrayList<>();

        int firstValue = dataBean.ctf_tolnum;

        dataList.add(createPieItem("初诊", percentOf(dataBean.ctf_fstnum, firstValue), Color.parseColor("#219C9C"),
                dataBean.ctf_fstsucnum + "/" + dataBean.ctf_fstnum, dataBean.ctf_fstreceive + ""));

        dataList.add(createPieItem("复诊", percentOf(dataBean.ctf_fidnum, firstValue), Color.parseColor("#2FC25B"),
                dataBean.ctf_fidsucnum + "/" + dataBean.ctf_fidnum, dataBean.ctf_fidreceive + ""));

        dataList.add(createPieItem("再消费", percentOf(dataBean.ctf_thrnum, firstValue), Color.parseColor("#FFC061"),
                dataBean.ctf_thrsucnum + "/" + dataBean.ctf_thrnum, dataBean.ctf_thrreceive + ""));

        dataList.add(createPieItem("复查", percentOf(dataBean.ctf_chknum, firstValue), Color.parseColor("#F04864"),
                dataBean.ctf_chksucnum + "/" + dataBean.ctf_chknum, dataBean.ctf_chkreceive + ""));

        dataList.add(createPieItem("其他", percentOf(dataBean.ctf_othnum, firstValue), Color.parseColor("#1890FF"),
                dataBean.ctf_othsucnum + "/" + dataBean.ctf_othnum, dataBean.ctf_othreceive + ""));


        // Besides the slices, the chart receives the total and the overall success count.
        pieView.setData(dataList, firstValue, dataBean.ctf_sucnum);
        showPieLegend(dataList);
    }

    private PieChartView.PieData createPieItem(String type, float percent, int color, String count, String jine) {
        return new PieChartView.PieData(type, percent, color, count, jine);
    }

    @Override
    public void showNoDyData(NewHomeNoDy.Data data, int type) {
    }

    @Override
    public void showYyData(NewHomeYy.Data dat) {
    }

    /**
     * 筛选机构
     */
    public final void onOrganizeSelected(final List<NewOrganizeBean.DataBean> data, String title1, String code1, String title2, String code2) {
        tvTitle.setText(title1);
        SpUtils.putString(context, "KPI_MZ", code1);

        SpUtils.putString(context, "KPI_MZ_NAME", title1);
        for (int i = 0; i < data.size(); i++) {
            NewOrganizeBean.DataBean hRole = data.get(i);
            if (hRole.value.equals(code1)) {
                if (hRole.top) {
                    SpUtils.putBoolean(context, "isTopOrganize", true);

                } else {
                    SpUtils.putBoolean(context, "isTopOrganize", false);

                }
            }
        }
        SpUtils.putString(context, "REPORT_EAR_NAME", title1);
        // The code TRU is stored as "all" for reports; any other code is stored unchanged.
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(code1, "TRU") ? "all" : code1);
        // The presenter flags are not reset here. Any lazy section already loaded is therefore
        // requested again at once by loadAllData.
        loadData();
    }

    private void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPieType(type, color);
    }

    private void onVisitRangeChosen(int index) {
        presenter.showLoading = true;
        // Index 3 opens the custom picker with tag 5. Index 1 is today and index 2 is the current
        // month. In every case the label is updated alongside the request.
        if (index == 3) {
            //自定义
            showRangePicker(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else if (index == 1) {
            tvTimeVisit.setText(todayRange);
            presenter.loadDtdAnalysis(DateUtils.today(),
                    DateUtils.today());
        } else if (index == 2) {
            tvTimeVisit.setText(monthRange);
            presenter.loadDtdAnalysis(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today());
        }
    }

    private void onConsumeRangeChosen(int index) {
        presenter.showLoading = true;
        // In the ranking and statistics handlers, index 1 is month-to-date and index 2 is
        // quarter-start-to-today. Index 3 opens the picker with this section's tag.
        if (index == 3) {
            showRangePicker(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else if (index == 1) {
            tvTimeConsume.setText(monthRange);
            presenter.loadConsumptionStats(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today());
        } else if (index == 2) {
            tvTimeConsume.setText(lastMonthRange);
            presenter.loadConsumptionStats(DateUtils.quarterStart(DateUtils.today()),
                    DateUtils.today());
        }
    }

    private void onProRankRangeChosen(int index) {
        presenter.showLoading = true;
        if (index == 3) {
            // No endpoint is passed, because tag 4 calls loadProjectRank, which takes no endpoint.
            showRangePicker(tvTimeProrank, null, 4, "项目营收额排行");
        } else if (index == 1) {
            tvTimeProrank.setText(monthRange);
            presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today());
        } else if (index == 2) {
            tvTimeProrank.setText(lastMonthRange);
            presenter.loadProjectRank(DateUtils.quarterStart(DateUtils.today()),
                    DateUtils.today());
        }
    }

    private void onYingshouRangeChosen(int index) {
        presenter.showLoading = true;
        if (index == 3) {
            showRangePicker(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 1, "营收情况分析");
        } else if (index == 1) {
            tvTimeYingshou.setText(monthRange);
            presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today());
        } else if (index == 2) {
            tvTimeYingshou.setText(lastMonthRange);
            presenter.loadIncomeAnalysis(DateUtils.quarterStart(DateUtils.today()),
                    DateUtils.today());
        }
    }

    private void onLivelyRangeChosen(int index) {
        presenter.showLoading = true;
        if (index == 3) {
            showRangePicker(tvTimeLively, "/api/CommonReport/GetCustomerActiveRank", 2, "客户活跃度排行");
        } else if (index == 1) {
            tvTimeLively.setText(monthRange);
            presenter.loadRankList(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(),
                    "/api/CommonReport/GetCustomerActiveRank");
        } else if (index == 2) {
            tvTimeLively.setText(lastMonthRange);
            presenter.loadRankList(DateUtils.quarterStart(DateUtils.today()),
                    DateUtils.today(),
                    "/api/CommonReport/GetCustomerActiveRank");
        }
    }

    private void onConsumeBangRangeChosen(int index) {
        presenter.showLoading = true;
        if (index == 3) {
            showRangePicker(tvTimeConsumeBang, "/api/CommonReport/GetCustomerConsumptionRank", 6, "客户消费排行");
        } else if (index == 1) {
            tvTimeConsumeBang.setText(monthRange);
            presenter.loadPageRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(),
                    "/api/CommonReport/GetCustomerConsumptionRank");
        } else if (index == 2) {
            tvTimeConsumeBang.setText(lastMonthRange);
            presenter.loadPageRank(DateUtils.quarterStart(DateUtils.today()),
                    DateUtils.today(),
                    "/api/CommonReport/GetCustomerConsumptionRank");
        }
    }

    private void onSaleBangRangeChosen(int index) {
        presenter.showLoading = true;
        if (index == 3) {
            showRangePicker(tvTimeSaleBang, "/api/CommonReport/GetEmployeePerformanceRank", 3, "员工销售排行");
        } else if (index == 1) {
            tvTimeSaleBang.setText(monthRange);
            presenter.loadSecondRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(),
                    "/api/CommonReport/GetEmployeePerformanceRank");
        } else if (index == 2) {
            tvTimeSaleBang.setText(lastMonthRange);
            presenter.loadSecondRank(DateUtils.quarterStart(DateUtils.today()),
                    DateUtils.today(),
                    "/api/CommonReport/GetEmployeePerformanceRank");
        }
    }

    /**
     * 选择日期
     *
     * @param tvTime
     */
    private void showRangePicker(TextView tvTime, String url, int tag, String title) {
        String startTime;
        String endTime;
        String str = tvTime.getText().toString();
        if (str.contains("至")) {
            String[] split = str.split("至");
            startTime = split[0];
            endTime = split[1];
        } else {
            startTime = DateUtils.firstDayOfCurrentMonth();
            endTime = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", startTime, endTime);
        dialog.setTitle(title);
        dialog.setOnPickedListener((startDate, endDate) -> {
            applyRangeSelection(tvTime, tag, url, startDate, endDate);

        });
        dialog.show();
    }

    /**
     * Updates the label first, then dispatches by tag. Only tags 2, 3 and 6 use the endpoint. A
     * tag outside 0 to 6 changes only the label.
     */
    private void applyRangeSelection(TextView tvTime, int tag, String url, String startDate, String endDate) {
        tvTime.setText(startDate + "至" + endDate);


        if (tag == 0) {
            presenter.loadConsumptionStats(startDate, endDate);
        } else if (tag == 1) {
            presenter.loadIncomeAnalysis(startDate, endDate);
        } else if (tag == 2) {
            presenter.loadRankList(startDate, endDate, url);
        } else if (tag == 3) {
            presenter.loadSecondRank(startDate, endDate, url);
        } else if (tag == 4) {
            presenter.loadProjectRank(startDate, endDate);
        } else if (tag == 5) {
            presenter.loadDtdAnalysis(startDate, endDate);
        } else if (tag == 6) {
            presenter.loadPageRank(startDate, endDate, url);
        }
    }

    /**
     * Only these two sections get a shimmer placeholder. It stays visible until showDeanHome or
     * showConsume hides it.
     */
    private void initSkeletons() {
        deanHomeSkeleton = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        consumeSkeleton = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_phone);
    }

    /**
     * 动态添加排行条目
     *
     * @param gridview
     */
    private void addTopData(List<BangItem> pagerMenuInfos, LinearLayout gridview, String centerTitle) {
        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        // Old rows are removed before the null check, so a null list leaves the section empty.
        gridview.removeAllViews();
        if (pagerMenuInfos == null) {
            return;
        }
        for (int k = 0; k < pagerMenuInfos.size(); k++) {
            BangItem menuInfo = pagerMenuInfos.get(k);
            View view1 = View.inflate(context, R.layout.item_bang, null);
            ImageView iv_bg = view1.findViewById(R.id.iv_position);
            TextView tv_position = view1.findViewById(R.id.tv_position);
            TextView tvTmp = view1.findViewById(R.id.tv_center_title);
            TextView tv_name = view1.findViewById(R.id.tv_name);
            TextView tv_num = view1.findViewById(R.id.tv_num);
            TextView tv_money = view1.findViewById(R.id.tv_money);
            // The first three rows show a medal image and hide the number. From the fourth row on,
            // the number is shown instead; for example, k = 4 shows "5".
            iv_bg.setVisibility(k < 3 ? View.VISIBLE : View.GONE);
            tv_position.setVisibility(k < 3 ? View.GONE : View.VISIBLE);
            if (k == 0) {
                iv_bg.setImageResource(R.mipmap.numone);
            } else if (k == 1) {
                iv_bg.setImageResource(R.mipmap.numtwo);
            } else {
                // Rows from k = 3 onward also receive this image, but it is hidden by the
                // visibility set above.
                iv_bg.setImageResource(R.mipmap.numthree);
            }
            tv_position.setTypeface(font);
            tv_position.setText((k + 1) + "");
            tv_name.setText(menuInfo.name);
            tv_num.setText(menuInfo.num);
            tv_money.setText("￥" + MoneyUtils.formatCompactSafe(menuInfo.money));
            tvTmp.setText(centerTitle);
            gridview.addView(view1);
        }
    }

    @Override
    public void onLoadError() {
        // A failed request also reopens the guard, so the user can pull again after an error.
        refreshGuard = true;
    }

    @Override
    public void showErrorCode(int errCode) {
        refreshGuard = true;
    }

    /**
     * The first two sections are always requested. The other five are requested only if their flag
     * shows the scroll listener already loaded them, so sections never scrolled into view stay
     * unloaded.
     */
    private void loadAllData() {
        presenter.loadDtdAnalysis(DateUtils.today(),
                DateUtils.today());
        presenter.loadConsumptionStats(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());//消费统计

        if (presenter.hasData) {
            presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today());
        }
        if (presenter.isBusy) {
            presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today());
        }
        if (presenter.isEmpty) {
            presenter.loadRankList(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(),
                    "/api/CommonReport/GetCustomerActiveRank");
        }

        if (presenter.hasError) {
            presenter.loadPageRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(),
                    "/api/CommonReport/GetCustomerConsumptionRank");
        }
        if (presenter.isRefreshing) {
            presenter.loadSecondRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(),
                    "/api/CommonReport/GetEmployeePerformanceRank");
        }
    }

    /**
     * Returns 0 when the total is 0, which avoids a division by zero. Adding 0f forces float
     * division, so 3 of 12 gives 0.25 rather than the integer result 0.
     */
    private float percentOf(int value, int total) {
        if (total == 0) {
            return 0f;
        }
        return (value + 0f) / total;
    }

    /**
     * 调整轮播菜单
     * @param number
     */
    private void adjustVpJgHeight(int number) {
        int bottom = (int) context.getResources().getDimension(R.dimen.dp_86);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (number <= 3) {
            layoutParams.height = bottom;
        } else {
            layoutParams.height = bottom * 2;
        }
        vpJg.setLayoutParams(layoutParams);
    }

    /**
     * 更新轮播指示器
     */
    private void updateIndicator() {

        int count = 1;
        if (menuList != null && !menuList.isEmpty()) {
            if (menuList.size() % 8 == 0) {
                count = menuList.size() / 8 + 1;
            } else {
                count = (int) Math.ceil(menuList.size() / 8.0);
            }
        }
        llyIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.selector_indicator);
            view.setEnabled(false);

            float itemWidth = getResources().getDimension(R.dimen.dp_6);
            float dpitems = getResources().getDimension(R.dimen.dp_1);
            float itemsleft = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) itemWidth, (int) dpitems);
            // Only the first dot starts selected. Each later dot is spaced dp_3 from the one
            // before it.
            if (i != 0) {
                layoutParams.leftMargin = (int) itemsleft;
            } else {
                view.setSelected(true);
            }
            llyIndicator.addView(view, layoutParams);
        }
    }


    /**
     * 动态添加右侧图例
     */
    private void showPieLegend(List<PieChartView.PieData> dataList) {
        llyPie.removeAllViews();
        if (!DisplayUtils2.isLargeScreen()) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(layoutParams);
        }
        for (int k = 0; k < dataList.size(); k++) {
            View view1 = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = view1.findViewById(R.id.tv_type);
            TextView tvTypeCount = view1.findViewById(R.id.tv_type_count);
            TextView tv_jine = view1.findViewById(R.id.tv_jine);
            TextView tvCweek = view1.findViewById(R.id.tv_money);
            View view = view1.findViewById(R.id.view);
            PieChartView.PieData pieData = dataList.get(k);
            // The row's type text must equal the slice type, because highlightPieType finds rows
            // by comparing against this text.
            tvType.setText(pieData.getType());
            view.setBackgroundColor(pieData.getColor());
            tvTypeCount.setText(pieData.getLabel());
            tvCweek.setText(MoneyUtils.formatCompactSafe(pieData.getExtra()));
            llyPie.addView(view1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only these two codes are handled: one reloads the top page and the other reloads the
        // menu. Every other code is ignored.
        if (event.getCode() == 104) {
            presenter.loadTopPage();
        } else if (event.getCode() == 110) {
            presenter.loadMenu();
        }
    }

    /**
     * The row whose type text equals the tapped type takes the slice colour in all four texts.
     * Every other row goes back to the default grey and normal colours.
     */
    private void highlightPieType(String type, int color) {
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View view = llyPie.getChildAt(i);
            TextView tvAmount = view.findViewById(R.id.tv_type);
            TextView tvNum = view.findViewById(R.id.tv_type_count);
            TextView tvCount = view.findViewById(R.id.tv_jine);
            TextView tvMoney = view.findViewById(R.id.tv_money);
            if (TextUtils.equals(type, tvAmount.getText().toString())) {
                tvAmount.setTextColor(color);
                tvNum.setTextColor(color);
                tvCount.setTextColor(color);
                tvMoney.setTextColor(color);
            } else {
                tvAmount.setTextColor(Color.parseColor("#a5a5a5"));
                tvNum.setTextColor(getResources().getColor(R.color.colorTextNormal));
                tvCount.setTextColor(Color.parseColor("#a5a5a5"));
                tvMoney.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }
    }

    public final void showHelpDialog() {
        if (helpDialog == null) {
            helpDialog = new HelpDialog2(context);
        }
        // The same dialog instance is reconfigured and shown with the pay_list string on every
        // call.
        String massage = getResources().getString(R.string.pay_list);
        helpDialog.setSureText("知道了,不再显示").setCopyEnabled(false);
        helpDialog.showTip(massage);
    }

    /**
     * Toggled by onSwipeRefresh and by every show* and error callback, as described at the pull-to-refresh
     * handler.
     */
    public boolean refreshGuard = true;

}
