/*
 * Shows a dashboard of header cards, a menu grid, a pie chart, bar charts and three ranking lists,
 * acting as the HomeView for a HomePresenter. initViews prepares the header, the card pages,
 * module visibility taken from a stored module string, and skeleton placeholders. initListeners
 * wires pull-to-refresh, the two pagers and the range choosers. loadData resets every range label
 * and requests menus, header data and seven reports. Each show callback hides its skeleton,
 * renders its data and sets needRefresh, which decides whether a pull reloads. Range choices
 * reload one report; bus events 104 and 110 reload menus or header data.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.drarotec.hmapp.page.NewTargetCardPage3;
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
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.PieChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHeadCardPage;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HelpDialog2;
import unnamed.HomePresenter;
import unnamed.HomeView;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;
import unnamed.ShimmerFactory;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Views are filled in by the companion binder, so they are null before binding and after unbind.
 * The fields are package-private so that the binder can assign them.
 */
public class NewOtherHomeYzFragment extends BaseMvpFragment<HomePresenter> implements HomeView {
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
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;
    @BindView(R.id.view_pro_rank)
    View viewProRank;
    @BindView(R.id.view_yingshou)
    View viewYingshou;
    @BindView(R.id.lly_today_anly)
    View viewTodayAnly;
    @BindView(R.id.ll_visit)
    View viewLlView;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;
    @BindView(R.id.bv_yingshou)
    BarChartView2 bvYingshou;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.tv_add_cus)
    TextView tvAddCus;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    @BindView(R.id.tv_time_anly)
    TextView tvTimeAnly;
    @BindView(R.id.tv_time_consume)
    TextView tvTimeConsume;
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
    @BindView(R.id.tv_hf_times)
    TextView tvHfTimes;
    @BindView(R.id.cav_hf_count)
    CustomerAnalyticsView cavHfCount;
    @BindView(R.id.tv_hf_count)
    TextView tvHfCount;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    /**
     * Set by showMenus and read by buildIndicators to size the indicator row; null until menus
     * first arrive.
     */
    public List<NewMenuBean.DataBean> menuList;
    /**
     * Pages of the top pager in display order. initViews fills it once; showHead binds header data
     * into each page and the vp scroll listener passes offsets to each.
     */
    public List<BaseHeadCardPage> cardPages = new ArrayList<>();
    /**
     * Parsed in showConsume, summed into the income label and shown unformatted in the consumption
     * dialog. Both values stay 0 until a response arrives with a non-empty deducted amount.
     */
    public double deductedAmount;
    public double productSales;
    /**
     * The range labels put 至 between start and end. showDateRangePicker splits a label on that
     * character to seed its dialog, so the two must stay in step. loadData rebuilds these strings
     * so a long-lived fragment picks up the current day.
     */
    public String todayRange = DateUtils.today() + "至" + DateUtils.today();
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    /**
     * Used by option 2 of most choosers; it runs from DateUtils.quarterStart of today through
     * today.
     */
    public String lastYearRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    public int lastTabIndex = 0;
    //帮助说明
    public HelpDialog2 payListDialog;
    /**
     * Header card pages built in initViews. The order of cardPages, not these fields, decides what
     * the pager shows.
     */
    public BaseHeadCardPage incomeCard = null;
    public BaseHeadCardPage collectCard = null;
    public BaseHeadCardPage targetCard = null;
    public BaseHeadCardPage targetCard3 = null;
    /**
     * Placeholders that showSkeletons lays over each report section. Each one is hidden by the
     * show callback for its report; those callbacks check for null in case data arrives before the
     * skeletons exist.
     */
    public SkeletonScreen workReportSkeleton = null;
    public SkeletonScreen phoneSkeleton = null;
    public SkeletonScreen proRankSkeleton = null;
    public SkeletonScreen yingshouSkeleton = null;
    public SkeletonScreen livelySkeleton = null;
    public SkeletonScreen payRateSkeleton = null;
    public SkeletonScreen saleRateSkeleton = null;
    /**
     * Gate for pull-to-refresh. onSwipeRefresh clears it and starts a reload, and any data
     * callback or onLoadError sets it again. While it is false, a pull only stops the spinner, so
     * overlapping reloads are not started.
     */
    public boolean needRefresh = true;

    /**
     * Issues the seven report requests with their default ranges. The dean situation covers today
     * only and the other six cover month-to-date, matching the labels loadData sets just before.
     * The last three also pass the endpoint path the presenter should query.
     */
    private void loadAllReports() {
        presenter.loadDeanSituation(DateUtils.today(), DateUtils.today());
        presenter.loadConsumption(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        presenter.loadBangItems(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        presenter.loadBangData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        presenter.loadBangRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
    }

    /**
     * Argument order: slice type, share of the whole, colour, legend label, amount text.
     */
    private PieChartView.PieData createPieItem(String type, float value, int color, String label, String amount) {
        return new PieChartView.PieData(type, value, color, label, amount);
    }

    /**
     * Returns part's share of total as a float, or 0 for a zero total instead of NaN; for example,
     * 3 of 12 gives 0.25.
     */
    private float calcRatio(int part, int total) {
        return total == 0 ? 0.0F : ((float) part + 0.0F) / (float) total;
    }

    /**
     * Works out how many indicator dots the menu pager needs and rebuilds them from scratch.
     */
    private void buildIndicators() {
        // Dot count: a null or empty list gives 1. An exact multiple of 8 gives size/8 + 1, so 16
        // items give 3. Any other size gives the ceiling, so 10 items give 2.
        int indicatorSize;
        if (menuList == null || menuList.isEmpty()) {
            indicatorSize = 1;
        } else if (menuList.size() % 8 == 0) {
            indicatorSize = menuList.size() / 8 + 1;
        } else {
            indicatorSize = (int) Math.ceil(menuList.size() / 8.0);
        }
        // Cleared first because showMenus can run again after bus event 104, which would otherwise
        // stack extra dots.
        llyIndicator.removeAllViews();
        for (int idx = 0; idx < indicatorSize; idx++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.selector_indicator);
            indicator.setEnabled(false);
            float w = getResources().getDimension(R.dimen.dp_6);
            float h = getResources().getDimension(R.dimen.dp_1);
            float margin = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) w, (int) h);
            // Only the first dot starts selected and has no left margin. The vpJg page listener
            // moves the selection afterwards.
            if (idx != 0) {
                lp.leftMargin = (int) margin;
            } else {
                indicator.setSelected(true);
            }
            llyIndicator.addView(indicator, lp);
        }
    }

    /**
     * Rebuilds the pie legend with one inflated row per slice, in list order.
     */
    private void fillPieLegend(List<PieChartView.PieData> pieDataList) {
        llyPie.removeAllViews();
        // On screens DisplayUtils2 does not report as large, the chart and legend stack vertically
        // and the legend gets a top gap.
        if (!DisplayUtils2.isLargeScreen()) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams pieLlt = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            pieLlt.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(pieLlt);
        }
        for (int idx = 0; idx < pieDataList.size(); idx++) {
            View itemView = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = itemView.findViewById(R.id.tv_type);
            TextView tvTypeCount = itemView.findViewById(R.id.tv_type_count);
            TextView tvJine = itemView.findViewById(R.id.tv_jine);
            TextView tvMoney = itemView.findViewById(R.id.tv_money);
            View viewLine = itemView.findViewById(R.id.view);
            PieChartView.PieData data = pieDataList.get(idx);
            // The type text doubles as the key that highlightPieType matches on, so slice types
            // must be distinct.
            tvType.setText(data.getType());
            viewLine.setBackgroundColor(data.getColor());
            tvTypeCount.setText(data.getLabel());
            // The amount column shows the slice's extra string, which showDeanHome fills with the
            // received amount.
            tvMoney.setText(MoneyUtils.formatCompactSafe(data.getExtra()));
            llyPie.addView(itemView);
        }
    }

    //释放swipe刷新
    private void onSwipeRefresh() {
        // Only one pull-triggered reload runs at a time. The flag is cleared before loadData and
        // set again by the first callback or error. Both branches stop the spinner at once, and
        // this reload switches off the presenter's own loading display.
        if (needRefresh) {
            needRefresh = false;
            presenter.setShowLoading(false);
            SwipeRefreshUtil.finishRefresh(swipe);
            loadData();
        } else {
            SwipeRefreshUtil.finishRefresh(swipe);
        }
    }

    /**
     * Runs when a slice is tapped: it marks that type on the chart, then recolours the matching
     * legend row.
     */
    private void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPieType(type, color);
    }

    /**
     * which is the chooser option: 1 is today, 2 is month-to-date, and 3 opens a custom picker
     * with type code 5. Other values only set partialLoad. partialLoad is set before any request
     * so the presenter treats this as a single-report reload.
     */
    private void onVisitRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else if (which == 1) {
            tvTimeVisit.setText(todayRange);
            presenter.loadDeanSituation(DateUtils.today(), DateUtils.today());
        } else if (which == 2) {
            tvTimeVisit.setText(monthRange);
            presenter.loadDeanSituation(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
    }

    /**
     * Same pattern: 1 is month-to-date, 2 is the lastYearRange span, and 3 opens a picker with
     * type code 0 that reloads consumption.
     */
    private void onConsumeRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else if (which == 1) {
            tvTimeConsume.setText(monthRange);
            presenter.loadConsumption(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (which == 2) {
            tvTimeConsume.setText(lastYearRange);
            presenter.loadConsumption(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    /**
     * The picker gets a null path because type 4 reloads the project rank without one.
     */
    private void onProRankRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeProrank, null, 4, "项目营收额排行");
        } else if (which == 1) {
            tvTimeProrank.setText(monthRange);
            presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (which == 2) {
            tvTimeProrank.setText(lastYearRange);
            presenter.loadProjectRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    /**
     * Picker type 1 maps to loadIncomeAnalysis in applyDateRange; results arrive through
     * showBarChart.
     */
    private void onYingshouRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 1, "营收情况分析");
        } else if (which == 1) {
            tvTimeYingshou.setText(monthRange);
            presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (which == 2) {
            tvTimeYingshou.setText(lastYearRange);
            presenter.loadIncomeAnalysis(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    /**
     * Picker type 2; results arrive through showBangItems and fill llyLivelyRate.
     */
    private void onLivelyRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeLively, "/api/CommonReport/GetCustomerActiveRank", 2, "客户活跃度排行");
        } else if (which == 1) {
            tvTimeLively.setText(monthRange);
            presenter.loadBangItems(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        } else if (which == 2) {
            tvTimeLively.setText(lastYearRange);
            presenter.loadBangItems(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        }
    }

    /**
     * Picker type 6; results arrive through showBangData and fill llyPayRate.
     */
    private void onConsumeBangRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeConsumeBang, "/api/CommonReport/GetCustomerConsumptionRank", 6, "客户消费排行");
        } else if (which == 1) {
            tvTimeConsumeBang.setText(monthRange);
            presenter.loadBangData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        } else if (which == 2) {
            tvTimeConsumeBang.setText(lastYearRange);
            presenter.loadBangData(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        }
    }

    /**
     * Picker type 3; results arrive through showBangRank and fill llySellRate.
     */
    private void onSaleBangRangeSelected(int which) {
        presenter.partialLoad = true;
        if (which == 3) {
            showDateRangePicker(tvTimeSaleBang, "/api/CommonReport/GetEmployeePerformanceRank", 3, "员工销售排行");
        } else if (which == 1) {
            tvTimeSaleBang.setText(monthRange);
            presenter.loadBangRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        } else if (which == 2) {
            tvTimeSaleBang.setText(lastYearRange);
            presenter.loadBangRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        }
    }

    /**
     * Rebuilds a ranking list inside container; a null list leaves the container empty. unitLabel
     * is the caption repeated on every row.
     */
    private void fillBangList(List<BangItem> bangItems, LinearLayout container, String unitLabel) {
        // The rank-number font is loaded from assets on every call, even when the list turns out
        // to be null.
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        container.removeAllViews();
        if (bangItems == null) {
            return;
        }
        for (int idx = 0; idx < bangItems.size(); idx++) {
            BangItem bangItem = bangItems.get(idx);
            View rankItem = View.inflate(context, R.layout.item_bang, null);
            ImageView ivMedal = rankItem.findViewById(R.id.iv_position);
            TextView tvRank = rankItem.findViewById(R.id.tv_position);
            TextView tvUnit = rankItem.findViewById(R.id.tv_center_title);
            TextView tvName = rankItem.findViewById(R.id.tv_name);
            TextView tvValue = rankItem.findViewById(R.id.tv_num);
            TextView tvAmount = rankItem.findViewById(R.id.tv_money);
            // Rows 0 to 2 show a medal image and hide the number. From row 3 on, the number shows
            // instead, so the fourth item reads 4.
            ivMedal.setVisibility(idx < 3 ? View.VISIBLE : View.GONE);
            tvRank.setVisibility(idx >= 3 ? View.VISIBLE : View.GONE);
            if (idx == 0) {
                ivMedal.setImageResource(R.mipmap.numone);
            } else if (idx == 1) {
                ivMedal.setImageResource(R.mipmap.numtwo);
            } else {
                ivMedal.setImageResource(R.mipmap.numthree);
            }
            tvRank.setTypeface(tf);
            tvRank.setText(String.valueOf(idx + 1));
            tvName.setText(bangItem.name);
            tvValue.setText(bangItem.num);
            // The amount gets the yuan sign in front of its compact formatting.
            tvAmount.setText("￥" + MoneyUtils.formatCompactSafe(bangItem.money));
            tvUnit.setText(unitLabel);
            container.addView(rankItem);
        }
    }

    /**
     * Sizes the menu pager to one row of dp_86 for up to three items and two rows otherwise; for
     * example, 5 items give twice dp_86.
     */
    private void adjustVpJgHeight(int itemCount) {
        int itemHeight = (int) context.getResources().getDimension(R.dimen.dp_86);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (itemCount <= 3) {
            lp.height = itemHeight;
        } else {
            lp.height = itemHeight * 2;
        }
        vpJg.setLayoutParams(lp);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_yz;
    }

    /**
     * An empty list only shows a toast and returns. Each entry becomes a LinkBean with text as its
     * name and value as its code. The pick is handled with the original list so the top flag can
     * be looked up.
     */
    @Override
    public void showOrganizes(final List<NewOrganizeBean.DataBean> organizes) {
        if (organizes.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        List<LinkBean> organizeList = new ArrayList<>();
        for (int index = 0; index < organizes.size(); index++) {
            LinkBean linkBean = new LinkBean();
            NewOrganizeBean.DataBean dataBean = organizes.get(index);
            linkBean.name = dataBean.text;
            linkBean.code = dataBean.value;
            organizeList.add(linkBean);
        }
        //定义弹框
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setPickedListener((name, code, childName, childCode) -> onOrganizeSelected(organizes, name, code, childName, childCode));
        linkPickerDialog.setTitle("机构");
        // With null as the second level, the picker offers one level, opening on the current
        // title.
        linkPickerDialog.bindTwoLevel(organizeList, null, tvTitle.getText().toString());
        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }

    @Override
    public void showSkData(List<NewHomeSkData> data) {
    }

    @Override
    public void showYyData(NewHomeYy.Data data) {
    }

    /**
     * Builds five slices, each one visit kind's share of ctf_tolnum, labelled success/count with
     * the received amount as extra. For example, ctf_fstnum 20, ctf_fstsucnum 12 and a total of 80
     * give a 0.25 slice labelled 12/20. A zero total makes every share 0 through calcRatio.
     */
    @Override
    public void showDeanHome(NewDeanHomeBean.DataBean data) {
        needRefresh = true;
        if (workReportSkeleton != null) {
            workReportSkeleton.hide();
        }
        List<PieChartView.PieData> pieDataList = new ArrayList<>();
        int total = data.ctf_tolnum;
        pieDataList.add(createPieItem("初诊", calcRatio(data.ctf_fstnum, total), Color.parseColor("#219C9C"), data.ctf_fstsucnum + "/" + data.ctf_fstnum, "" + data.ctf_fstreceive));
        pieDataList.add(createPieItem("复诊", calcRatio(data.ctf_fidnum, total), Color.parseColor("#2FC25B"), data.ctf_fidsucnum + "/" + data.ctf_fidnum, "" + data.ctf_fidreceive));
        pieDataList.add(createPieItem("再消费", calcRatio(data.ctf_thrnum, total), Color.parseColor("#FFC061"), data.ctf_thrsucnum + "/" + data.ctf_thrnum, "" + data.ctf_thrreceive));
        pieDataList.add(createPieItem("复查", calcRatio(data.ctf_chknum, total), Color.parseColor("#F04864"), data.ctf_chksucnum + "/" + data.ctf_chknum, "" + data.ctf_chkreceive));
        pieDataList.add(createPieItem("其他", calcRatio(data.ctf_othnum, total), Color.parseColor("#1890FF"), data.ctf_othsucnum + "/" + data.ctf_othnum, "" + data.ctf_othreceive));
        pieView.setData(pieDataList, total, data.ctf_sucnum);
        fillPieLegend(pieDataList);
    }

    /**
     * The income total is refreshed only when the deducted amount is non-empty. In that case both
     * strings are parsed and summed, so 1200.5 and 300 show as the formatted 1500.5. The received
     * amount and deduction count are set either way.
     */
    @Override
    public void showConsume(NewConsumeBean.DataBean data) {
        needRefresh = true;
        if (phoneSkeleton != null) {
            phoneSkeleton.hide();
        }
        if (!TextUtils.isEmpty(data.amountDeductedNotIncrement)) {
            deductedAmount = Double.parseDouble(data.amountDeductedNotIncrement);
            productSales = Double.parseDouble(data.productSalesNotIncrement);

            tvIncome.setText(MoneyUtils.formatCompactValue(deductedAmount + productSales));
            tvHuakouMoney.setText(MoneyUtils.formatCompactSafe(data.amountDeductedNotIncrement));
        }
        tvEarnMoney.setText(MoneyUtils.formatCompactValue(data.amountReceived));
        tvHuakouTimes.setText(MoneyUtils.formatCompactValue(data.deductionNum));
    }

    /**
     * Replaces the menu adapter, then sizes the pager and rebuilds the dots. buildIndicators reads
     * menuList, so the assignment must come first.
     */
    @Override
    public void showMenus(List<NewMenuBean.DataBean> menus) {
        needRefresh = true;
        menuList = menus;
        NewMenuAdapter pagerAdapter = new NewMenuAdapter(getActivity(), menus);
        vpJg.setAdapter(pagerAdapter);
        adjustVpJgHeight(menus.size());
        buildIndicators();
    }

    @Override
    public void showNoDyData(NewHomeNoDy.Data data, int from) {
    }

    @Override
    public void showBarChart(List<BarChartView2.BarEntry> barEntries) {
        needRefresh = true;
        if (yingshouSkeleton != null) {
            yingshouSkeleton.hide();
        }
        bvYingshou.setData(barEntries);
    }

    /**
     * Stops the swipe spinner and hands the same header bean to every page in cardPages.
     */
    @Override
    public void showHead(NewHeadBean headBean) {
        needRefresh = true;
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        for (int i = 0; i < cardPages.size(); i++) {
            BaseHeadCardPage page = cardPages.get(i);
            page.bindData(headBean);
        }
    }

    @Override
    public void showProRank(List<ProRankBean> proRankBeans) {
        needRefresh = true;
        if (proRankSkeleton != null) {
            proRankSkeleton.hide();
        }
        bvRank.setProData(proRankBeans);
    }

    /**
     * The three ranking callbacks share fillBangList and differ only in their skeleton, container
     * and row caption.
     */
    @Override
    public void showBangRank(List<BangItem> bangItems) {
        needRefresh = true;
        if (saleRateSkeleton != null) {
            saleRateSkeleton.hide();
        }
        fillBangList(bangItems, llySellRate, "服务次数");
    }

    @Override
    public void showBangData(List<BangItem> bangItems) {
        needRefresh = true;
        if (payRateSkeleton != null) {
            payRateSkeleton.hide();
        }
        fillBangList(bangItems, llyPayRate, "消费次数");
    }

    @Override
    public void showBangItems(List<BangItem> bangItems) {
        needRefresh = true;
        if (livelySkeleton != null) {
            livelySkeleton.hide();
        }
        fillBangList(bangItems, llyLivelyRate, "光临次数");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    /**
     * Resets the gate so the next pull can retry after a failed request.
     */
    @Override
    public void onLoadError() {
        needRefresh = true;
    }

    @Override
    public void showErrorCode(int code) {

    }

    @Override
    public void initListeners() {
        // All pull-to-refresh logic lives in onSwipeRefresh.
        swipe.setOnRefreshListener(this::onSwipeRefresh);

        //滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every card receives the fraction of the current page scroll, from 0 up to just
                // under 1.
                for (BaseHeadCardPage mCardPage : cardPages) {
                    mCardPage.setScrollOffset(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While either pager is dragged sideways, pull-to-refresh is disabled so the
                // gesture is not read as a pull. It is re-enabled once the drag ends.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
        vpJg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Deselects every dot, then selects the one for the new page. The null check
                // covers a page index that has no matching dot.
                for (int i = 0; i < llyIndicator.getChildCount(); i++) {
                    llyIndicator.getChildAt(i).setSelected(false);
                }
                if (llyIndicator.getChildAt(position) != null) {
                    llyIndicator.getChildAt(position).setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Same drag guard as on the top pager.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
        // Each chooser passes its option number to its own range handler.
        pieView.setOnSpecialTypeClickListener((type, color) -> onPieTypeSelected(type, color));
        kcvVisit.setClickListener(which -> onVisitRangeSelected(which));
        kcvConsumeStatistics.setClickListener(which -> onConsumeRangeSelected(which));
        kcvProRank.setClickListener(which -> onProRankRangeSelected(which));
        kcvYingshouInfo.setClickListener(which -> onYingshouRangeSelected(which));
        kcvLively.setClickListener(which -> onLivelyRangeSelected(which));
        kcvConsumeBang.setClickListener(which -> onConsumeBangRangeSelected(which));
        kcvSaleBang.setClickListener(which -> onSaleBangRangeSelected(which));
    }

    @Override
    public void initViews() {
        // Base setup runs before any view here is touched. The fragment then registers on the
        // event bus so that onEvent receives messages.
        super.initViews();
        EventBusHelper.registerSafely(this);
        // The top padding adds the status bar height to dp_10 so the header clears the status bar.
        int padding = (int) context.getResources().getDimension(R.dimen.dp_10);
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16),
                DisplayUtils2.getStatusBarHeight(context) + padding, padding, padding);
        // Year labels for the current and previous year, each with 年 appended.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String currentYearText = currentYear + "年";
        String lastYearText = (currentYear - 1) + "年";
        tvTheyear.setText(currentYearText);
        tvThelastyear.setText(lastYearText);
        SwipeRefreshUtil.setup(swipe);
        // The saved organisation name, which onOrganizeSelected writes, takes precedence; without
        // it, the name from the user database is shown.
        String earName = SpUtils.getString(context, "KPI_MZ_NAME");
        String title = TextUtils.isEmpty(earName) ? UserDbHelper.getInstance(context).getEarName() : earName;
        tvTitle.setText(title);
        incomeCard = new NewIncomeCardPage(context);
        collectCard = new NewCollectCardPage(context);
        targetCard = new NewTargetCardPage(context);
        targetCard3 = new NewTargetCardPage3(context);
        // List order is pager order; showHead and the scroll listener iterate this same list.
        cardPages.add(incomeCard);
        cardPages.add(collectCard);
        cardPages.add(targetCard3);
        MultiplePagerAdapter pagerAdapter = new MultiplePagerAdapter(context, cardPages);
        vp.setAdapter(pagerAdapter);
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");
        // isKb decides between the report sections and the empty view. With a non-empty module
        // string, each section is shown only if its key appears in the string as a substring. With
        // an empty string, the sections keep their layout visibility.
        boolean isKb = UserDbHelper.getInstance(context).isKb();
        if (isKb) {
            llKb.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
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
        // These two sections, the fold chart and the menu indicator row are hidden whatever the
        // module settings say.
        setCusAlyVisible(View.GONE);
        setLlViewVisible(View.GONE);
        //默认隐藏的
        llyFold.setVisibility(View.GONE);
        llyIndicator.setVisibility(View.GONE);
        // Skeletons go up last, over sections whose visibility is already decided.
        showSkeletons();
    }

    /**
     * 显示骨架屏
     */
    private void showSkeletons() {
        workReportSkeleton = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        phoneSkeleton = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_phone);
        proRankSkeleton = ShimmerFactory.showShimmer(viewProRank, R.layout.skeleton_project_rank);
        // The revenue section reuses the project-rank skeleton layout, and the three ranking lists
        // share one skeleton layout.
        yingshouSkeleton = ShimmerFactory.showShimmer(viewYingshou, R.layout.skeleton_project_rank);
        livelySkeleton = ShimmerFactory.showShimmer(viewLively, R.layout.skeleton_rank);
        payRateSkeleton = ShimmerFactory.showShimmer(viewPayRate, R.layout.skeleton_rank);
        saleRateSkeleton = ShimmerFactory.showShimmer(viewSaleRate, R.layout.skeleton_rank);
    }

    /**
     * Full reload: rebuilds the range strings from today, resets every label and chooser, clears
     * partialLoad and requests menus, header data and all seven reports. tvTimeAnly is reset here
     * even though no chooser drives it.
     */
    @Override
    public void loadData() {
        todayRange = DateUtils.today() + "至" + DateUtils.today();
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        lastYearRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        tvTimeVisit.setText(todayRange);
        // Choosers are reset together with the labels so that both start from the default range.
        kcvConsumeStatistics.selectLeft();
        kcvLively.selectLeft();
        kcvConsumeBang.selectLeft();
        kcvProRank.selectLeft();
        kcvSaleBang.selectLeft();
        kcvVisit.selectLeft();
        kcvYingshouInfo.selectLeft();
        // Marks the coming requests as a full load; the range handlers set it to true for
        // single-report reloads.
        presenter.partialLoad = false;
        presenter.loadMenus();
        presenter.loadTopPageData();
        loadAllReports();
    }

    /**
     * Saves the chosen organisation's code and name, records whether the matching entry is
     * top-level, saves the report name and code, then reloads everything. If no entry's value
     * equals code, isTopOrganize keeps its previous value. A code of TRU is saved as all for
     * REPORT_EAR_CODE.
     */
    public final void onOrganizeSelected(List organizes, String name, String code, String childName, String childCode) {
        tvTitle.setText(name);
        SpUtils.putString(context, "KPI_MZ", code);
        SpUtils.putString(context, "KPI_MZ_NAME", name);
        for (int i = 0; i < organizes.size(); i++) {
            // The raw list must hold NewOrganizeBean.DataBean items; any other element type throws
            // ClassCastException here.
            NewOrganizeBean.DataBean dataBean = (NewOrganizeBean.DataBean) organizes.get(i);
            if (dataBean.value.equals(code)) {
                if (dataBean.top) {
                    SpUtils.putBoolean(context, "isTopOrganize", true);
                } else {
                    SpUtils.putBoolean(context, "isTopOrganize", false);
                }
            }
        }
        SpUtils.putString(context, "REPORT_EAR_NAME", name);
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(code, "TRU") ? "all" : code);
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * Each setter takes a View visibility constant for one section.
     */
    public void setTodayAnlyVisible(int visible) {
        viewTodayAnly.setVisibility(visible);
    }

    public void setConsumeVisible(int visible) {
        llConsume.setVisibility(visible);
    }

    public void setProRankVisible(int visible) {
        viewProRank.setVisibility(visible);
    }

    public void setYingshouVisible(int visible) {
        viewYingshou.setVisibility(visible);
    }

    public void setLlViewVisible(int visible) {
        viewLlView.setVisibility(visible);
    }

    public void setCusAlyVisible(int visible) {
        llyCusAly.setVisibility(visible);
    }

    public void setLivelyVisible(int visible) {
        viewLively.setVisibility(visible);
    }

    public void setPayRateVisible(int visible) {
        viewPayRate.setVisibility(visible);
    }

    public void setSaleRateVisible(int visible) {
        viewSaleRate.setVisibility(visible);
    }

    /**
     * Delivered on the main thread. Code 104 reloads menus, 110 reloads header data, and any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 104) {
            presenter.loadMenus();
        } else if (event.getCode() == 110) {
            presenter.loadTopPageData();
        }
    }

    /**
     * 显示日期时间选择弹框
     */
    private void showDateRangePicker(final TextView targetTextView, final String url, final int type, String title) {
        // Seeds the dialog from the label: text of the form start至end is split on 至 into start and
        // end. Without the separator, the current month's first and last day are used. Picks are
        // limited to the fixed bounds passed to the dialog.
        String txt = targetTextView.getText().toString();
        String mStartTime;
        String mEndTime;
        if (txt.contains("至")) {
            String[] split = txt.split("至");
            mStartTime = split[0];
            mEndTime = split[1];
        } else {
            mStartTime = DateUtils.firstDayOfCurrentMonth();
            mEndTime = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog cd = new DateRangeDialog(context, "2000-01-01", "2030-12-31", mStartTime, mEndTime);
        cd.setTitle(title);
        cd.setOnRangePickedListener((time1, time2) -> applyDateRange(targetTextView, type, url, time1, time2));
        cd.show();
    }

    /**
     * 日期选择后分发加载
     */
    public final void applyDateRange(TextView targetTextView, int type, String url, String time1, String time2) {
        // Writes the new range into the label first, so reopening the picker starts from it. It
        // then reloads one report by type: 0 loadConsumption, 1 loadIncomeAnalysis, 2
        // loadBangItems, 3 loadBangRank, 4 loadProjectRank, 5 loadDeanSituation, 6 loadBangData.
        // Only types 2, 3 and 6 pass url; an unknown type only changes the label.
        targetTextView.setText(time1 + "至" + time2);
        if (type == 0) {
            presenter.loadConsumption(time1, time2);
        } else if (type == 1) {
            presenter.loadIncomeAnalysis(time1, time2);
        } else if (type == 2) {
            presenter.loadBangItems(time1, time2, url);
        } else if (type == 3) {
            presenter.loadBangRank(time1, time2, url);
        } else if (type == 4) {
            presenter.loadProjectRank(time1, time2);
        } else if (type == 5) {
            presenter.loadDeanSituation(time1, time2);
        } else if (type == 6) {
            presenter.loadBangData(time1, time2, url);
        }
    }

    /**
     * 显示消费弹框
     */
    private void showXfDialog() {
        // Shows product sales and the deducted amount as raw doubles, so 300 appears as 300.0. The
        // dialog has a transparent background and is 90 percent of the screen width; confirm
        // dismisses it.
        View view = View.inflate(context, R.layout.dialog_xf_data, null);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvItem1 = view.findViewById(R.id.tvItem1);
        TextView tvItem3 = view.findViewById(R.id.tvItem3);
        tvItem1.setText("" + productSales);
        tvItem3.setText("" + deductedAmount);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();
        //添加确认操作
        tvConfirm.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * Static target of the confirm lambda; the view argument is ignored.
     */
    public static void dismissDialog(final Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * One handler for all eight click targets, chosen by id. tv_see and tv_ca_detail do nothing.
     * The three detail links open NewBangActivity with 1, 2 or 3. The title asks the presenter for
     * organisations, which come back through showOrganizes.
     */
    @OnClick({R.id.ll_helper, R.id.tv_see, R.id.tv_ca_detail, R.id.tv_live_detail, R.id.tv_payrate_detail, R.id
            .tv_sale_detail, R.id.tv_title, R.id.rl_xf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xf:
                showXfDialog();
                break;
            case R.id.ll_helper:
                showHelperDialog();
                break;
            case R.id.tv_see:
                break;
            case R.id.tv_ca_detail:
                break;
            case R.id.tv_live_detail:
                NewBangActivity.start(context, 1);
                break;
            case R.id.tv_payrate_detail:
                NewBangActivity.start(context, 2);
                break;
            case R.id.tv_sale_detail:
                NewBangActivity.start(context, 3);
                break;
            case R.id.tv_title:
                presenter.loadOrganizes();
                break;
        }
    }

    /**
     * 显示帮助说明
     */
    private void showHelperDialog() {
        // The dialog is created once and reused; each tap resets its button text and shows the
        // pay_list string.
        if (payListDialog == null) {
            payListDialog = new HelpDialog2(context);
        }
        String top = getResources().getString(R.string.pay_list);
        payListDialog.setSureText("知道了,不再显示").setCopyEnabled(false);
        payListDialog.showTip(top);
    }

    //高亮选中的饼图类型
    private void highlightPieType(String type, int color) {
        // Matches rows by their type text, so it depends on fillPieLegend having filled llyPie.
        // The matching row takes the slice colour and every other row reverts to grey and the
        // normal text colour.
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View view = llyPie.getChildAt(i);
            TextView tvType = view.findViewById(R.id.tv_type);
            TextView tvTypeCount = view.findViewById(R.id.tv_type_count);
            TextView tvJine = view.findViewById(R.id.tv_jine);
            TextView tvMoney = view.findViewById(R.id.tv_money);
            if (TextUtils.equals(type, tvType.getText().toString())) {
                tvType.setTextColor(color);
                tvTypeCount.setTextColor(color);
                tvJine.setTextColor(color);
                tvMoney.setTextColor(color);
            } else {
                tvType.setTextColor(Color.parseColor("#a5a5a5"));
                tvTypeCount.setTextColor(getResources().getColor(R.color.colorTextNormal));
                tvJine.setTextColor(Color.parseColor("#a5a5a5"));
                tvMoney.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }
    }
}
