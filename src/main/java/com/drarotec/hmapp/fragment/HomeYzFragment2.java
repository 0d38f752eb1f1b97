/*
 * Builds a dashboard of report sections. initViews binds the header card pages, sets each
 * section's period label, and shows or hides sections from a stored module string. loadData resets
 * every period label and tab selector, then asks the presenter for data. The presenter replies
 * through the DashboardView callbacks, which hide a section's skeleton and fill its charts, rank
 * lists or text from lists or JSON. Each KPITimeChooseView tab reloads one section for its first
 * or second period, or opens a range dialog whose result onTimeRangePicked routes by a numeric
 * type. Shared state is the three range strings, the skeleton handles and the receipt list behind
 * the grid.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CADetailActivity;
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.activity.TransactionHealthScoreActivity;
import com.drarotec.hmapp.activity.manager.ServiceIndexDetailActivity;
import com.drarotec.hmapp.adapter.JinGangAdapter;
import com.drarotec.hmapp.adapter.MultiplePagerAdapter;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.HomeDy;
import com.drarotec.hmapp.bean.HomeHealth;
import com.drarotec.hmapp.bean.HomeNo;
import com.drarotec.hmapp.bean.HomeSk;
import com.drarotec.hmapp.bean.HomeYy;
import com.drarotec.hmapp.bean.JgMenuBean;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.bean.ReportData;
import com.drarotec.hmapp.bean.Visit;
import com.drarotec.hmapp.page.CollectCardPage;
import com.drarotec.hmapp.page.ConsumeCardPage;
import com.drarotec.hmapp.page.IncomeCardPage;
import com.drarotec.hmapp.page.TargetCardPage;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.FoldLineView2;
import com.drarotec.hmapp.ui.HalfClockView;
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.view.custom.CommonArcView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.BaseHeadCardPage;
import unnamed.CallConfig;
import unnamed.DashboardView;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FilterAdapter2;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.IndexedFloat;
import unnamed.ReportPresenter;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.ShimmerFactory;
import unnamed.SkListAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Extends BaseMvpFragment with ReportPresenter, so presenter, context and stateLayout come from
 * the base class rather than this file. It implements DashboardView, so results come back through
 * the overridden show and set methods below. Those methods only write to views and fields; the
 * requests themselves are started from loadData, the tab handlers and the range dialog.
 */
public class HomeYzFragment2 extends BaseMvpFragment<ReportPresenter> implements DashboardView {
    /**
     * Shown in place of llKb when UserDbHelper does not report the user as kb. initViews always
     * sets these two views to opposite visibilities.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty; //机构为空
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    @BindView(R.id.lly_fold)
    LinearLayout llyFold;
    @BindView(R.id.pieView)
    PieChartView pieView;
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.tv_add_cus)
    TextView tvAddCus;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    @BindView(R.id.tv_hf_times)
    TextView tvHfTimes;
    @BindView(R.id.tv_hf_count)
    TextView tvHfCount;
    @BindView(R.id.cav_hf_times)
    CustomerAnalyticsView cavHfTimes;
    @BindView(R.id.cav_hf_count)
    CustomerAnalyticsView cavHfCount;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.lly_lively_rate)
    LinearLayout llyLivelyRate;
    @BindView(R.id.lly_pay_rate)
    LinearLayout llyPayRate;
    @BindView(R.id.lly_sell_rate)
    LinearLayout llySellRate;    //员工销售排行榜
    @BindView(R.id.ll_top)
    LinearLayout llTop;      //head
    @BindView(R.id.tv_time_consume)
    TextView tvTimeConsume;   //消费统计时间
    @BindView(R.id.tv_time_anly)
    TextView tvTimeAnly;     //今日分析时间
    @BindView(R.id.tv_time_prorank)
    TextView tvTimeProrank;   //项目营收排行
    @BindView(R.id.tv_time_lively)
    TextView tvTimeLively;   //客户活跃排行
    @BindView(R.id.tv_time_consume_bang)
    TextView tvTimeConsumeBang; //客户消费排行
    @BindView(R.id.tv_time_sale_bang)
    TextView tvTimeSaleBang;   //员工销售排行

    @BindView(R.id.lly_cus_aly)
    LinearLayout llyCusAly;   //客户分析

    @BindView(R.id.lly_today_anly)
    View viewTodayAnly;    //今日业绩分析
    @BindView(R.id.view_yingshou)
    View viewYingshou;     //营收情况分析
    @BindView(R.id.view_pro_rank)
    View viewProRank;
    @BindView(R.id.view_lively)
    LinearLayout viewLively;
    @BindView(R.id.view_pay_rate)
    LinearLayout viewPayRate;
    @BindView(R.id.view_sale_rate)
    LinearLayout viewSaleRate;
    @BindView(R.id.rl_zx)
    RelativeLayout rl_zx;
    @BindView(R.id.rl_sale)
    RelativeLayout rl_sale;
    @BindView(R.id.ll_visit)
    View viewLlView;
    @BindView(R.id.lly_indicator)
    LinearLayout llyIndicator;
    @BindView(R.id.arc_view)
    CommonArcView commonArcView;
    /**
     * Gauge filled by showNoticeText. Its needle and minimum marker take step positions from 0 to
     * 51, scaled against the sprint goal.
     */
    @BindView(R.id.halfClockView)
    HalfClockView2 clockView;


    /**
     * 本月，本季，自定义
     */
    @BindView(R.id.kcv_consume_statistics)
    KPITimeChooseView kcvConsumeStatistics; //消费统计
    @BindView(R.id.kcv_lively)
    KPITimeChooseView kcvLively; //客户活跃排行
    @BindView(R.id.kcv_consume_bang)
    KPITimeChooseView kcvConsumeBang; //客户消费排行
    @BindView(R.id.kcv_pro_rank)
    KPITimeChooseView kcvProRank; //营收排行
    @BindView(R.id.kcv_sale_bang)
    KPITimeChooseView kcvSaleBang; //员工销售排行
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit; //上门情况分析

    @BindView(R.id.tv_theyear)
    TextView tvTheyear;
    @BindView(R.id.tv_thelastyear)
    TextView tvThelastyear;
    @BindView(R.id.hcv)
    HalfClockView halfClockView;
    @BindView(R.id.tv_time_visit)
    TextView tvTimeVisit;
    @BindView(R.id.kcv_yingshou_info)
    KPITimeChooseView kcvYingshouInfo;
    @BindView(R.id.bv_yingshou)
    BarChartView2 bvYingshou;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;
    @BindView(R.id.tv_time_yingshou)
    TextView tvTimeYingshou;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.foldline)
    FoldLineView2 foldLine;    //营收统计
    /**
     * Receipt breakdown grid. Its adapter is built on skList in initGridAdapter and is notified
     * after showDateText changes that list.
     */
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.tv_sk_time)
    TextView tv_sk_time;
    @BindView(R.id.kcv_sk)
    KPITimeChooseView kcv_sk;
    @BindView(R.id.tv_sk_back)
    TextView tv_sk_back;
    @BindView(R.id.tv_sk_total)
    TextView tv_sk_total;
    @BindView(R.id.ll_sk_part)
    LinearLayout ll_sk_part;
    @BindView(R.id.ll_no_part)
    LinearLayout ll_no_part;
    @BindView(R.id.ll_dy_part)
    LinearLayout ll_dy_part;
    @BindView(R.id.ll_yy_part)
    LinearLayout ll_yy_part;
    @BindView(R.id.ll_health_part)
    LinearLayout ll_health_part;

    @BindView(R.id.kcv_dy)
    KPITimeChooseView kcv_dy; //到院统计
    @BindView(R.id.tv_dy_time)
    TextView tv_dy_time;   //到院时间
    @BindView(R.id.arc_view2)
    CommonArcView commonArcView2;

    @BindView(R.id.kcv_no)
    KPITimeChooseView kcv_no; //新老顾客统计
    @BindView(R.id.tv_no_time)
    TextView tv_no_time;   //新老顾客
    @BindView(R.id.tv_dy_item1)
    TextView tv_dy_item1;
    @BindView(R.id.tv_dy_item2)
    TextView tv_dy_item2;
    @BindView(R.id.tv_dy_item3)
    TextView tv_dy_item3;
    @BindView(R.id.tv_dy_item4)
    TextView tv_dy_item4;
    @BindView(R.id.tv_no_item1)
    TextView tv_no_item1;
    @BindView(R.id.tv_no_item2)
    TextView tv_no_item2;
    @BindView(R.id.tv_no_item3)
    TextView tv_no_item3;
    @BindView(R.id.tv_no_item4)
    TextView tv_no_item4;
    @BindView(R.id.kcv_yy)
    KPITimeChooseView kcv_yy; //预约统计
    @BindView(R.id.tv_yy_time)
    TextView tv_yy_time;   //预约时间
    @BindView(R.id.tv_yy_total)
    TextView tv_yy_total;
    @BindView(R.id.tv_yy_number1)
    TextView tv_yy_number1;
    @BindView(R.id.tv_yy_number2)
    TextView tv_yy_number2;
    @BindView(R.id.tv_yy_number3)
    TextView tv_yy_number3;


    @BindView(R.id.vp_jg)
    ViewPager vpJg;

    /**
     * Header pages in a fixed order: IncomeCardPage, CollectCardPage, ConsumeCardPage,
     * TargetCardPage. Every page gets the scroll offsets of vp and the same KPIHead object in
     * showKpiHead.
     */
    public List<BaseHeadCardPage> cardPages = new ArrayList<>();
    /**
     * Last list passed to showMenuItems. initIndicator reads its size to count the indicator dots,
     * so it must be assigned before that call.
     */
    public List<JgMenuBean.DataBean> menuList;
    public FilterAdapter2 pageHelper = new FilterAdapter2();
    public SkListAdapter gridAdapter;  // 收款

    /**
     * Period labels in the form start至end. The tab handlers write them into the time TextViews,
     * and showTimeRangeDialog later splits that text on 至 to preset the dialog. loadData
     * recomputes all three, so a refresh on a later day uses the new date.
     */
    public String todayRange = DateUtils.today() + "至" + DateUtils.today();
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    /**
     * Stays null unless initViews finds a kb user and reads kbChildModules. loadData calls
     * presenter.loadReport when it is null or empty, and loadPartialData otherwise.
     */
    public String kbModules = null; //模块

    /****************控制布局显示***********************/
    public SkeletonScreen mWorkReportSk = null;      //今日分析
    /**
     * Each skeleton handle stays null unless initSkeletons ran, which needs a kb user with a
     * non-empty module string. That is why every show callback checks for null before calling
     * hide.
     */
    public SkeletonScreen mStatisticsSk = null;      //消费统计
    public SkeletonScreen mCusAnalysisSk = null;     //客户统计
    public SkeletonScreen mProjectRankSk = null;     //营收排行
    public SkeletonScreen mYingshouSk = null;        //营收情况分析
    public SkeletonScreen mFoldLineSk = null;        //营收统计柱形图
    public SkeletonScreen mLively = null;            //客户活跃排行
    public SkeletonScreen mPayRate = null;            //客户消费排行
    public SkeletonScreen mSaleRate = null;            //员工销售排行
    public SkeletonScreen mVisitSk = null;            //上门情况分析

    @BindView(R.id.tv_health_date)
    TextView tv_health_date;
    @BindView(R.id.tv_health_bs1)
    TextView tv_health_bs1;
    @BindView(R.id.tv_health_bs2)
    TextView tv_health_bs2;
    @BindView(R.id.tv_health_bs3)
    TextView tv_health_bs3;
    @BindView(R.id.tv_health_mini)
    TextView tv_health_mini;
    @BindView(R.id.tv_health_sprint)
    TextView tv_health_sprint;
    @BindView(R.id.tv_health_money1)
    TextView tv_health_money1;
    @BindView(R.id.tv_health_money2)
    TextView tv_health_money2;
    @BindView(R.id.tv_health_money3)
    TextView tv_health_money3;
    /**
     * Holds receipt rows minus any RTO entry. showDateText changes this list in place, then
     * notifies gridAdapter.
     */
    public List<HomeSk.Data.ListBean> skList = new ArrayList<>();  //收款
    /**
     * Month key for the health index request: the first seven characters of DateUtils.today(),
     * which for a yyyy-MM-dd string is the year and month. It is replaced only by
     * onHealthDatePicked; loadData does not reset it.
     */
    public String healthMonth = DateUtils.today().substring(0, 7);
    /**
     * Institution list for the picker. loadEarList fills it from the AppConfigManager cache or
     * from the earQueryRight response before showInstitutionDialog reads it.
     */
    public List<Mz.DataBean> earList = null;
    /**
     * Created on first use in showHealthDatePicker and reused for every later opening.
     */
    public TimeSelectorDialog timeSelectorDialog;

    /**
     * 计算比例
     */
    private float ratio(int countItem, int totalCount) {
        // A zero total returns 0, so a pie slice never becomes NaN or infinite. For example, 20 of
        // 50 gives 0.4.
        if (totalCount == 0) {
            return 0.0f;
        } else {
            return (float) countItem / (float) totalCount;
        }
    }
    private void initIndicator() {
        // At least one dot is drawn, even when menuList is null or empty, so the indicator row is
        // never blank.
        int pages = 1;
        if (menuList != null && !menuList.isEmpty()) { //一页8个
            // Eight menu entries fit on a page. For example, 10 entries give ceil(10 / 8.0) = 2
            // dots.
            pages = menuList.size() % 8 == 0 ? menuList.size() / 8 + 1 : (int) Math.ceil(menuList.size() / 8.0);
        }
        llyIndicator.removeAllViews(); //加载前需要清除原有数据
        for (int i = 0; i < pages; i++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.selector_indicator);
            // 默认灰色，第一个设置为选中状态
            indicator.setEnabled(false);
            // Dimensions come back in pixels as floats and are truncated to int for the layout
            // params.
            float indicatorWidth = getResources().getDimension(R.dimen.dp_6);
            float indicatorHeight = getResources().getDimension(R.dimen.dp_1);
            float indicatorMargin = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) indicatorWidth,
                    (int) indicatorHeight);
            // Only dots after the first get a left margin, so the spacing falls between dots. The
            // first dot starts selected to match page 0 of vpJg.
            if (i != 0) {
                // 设置指示器的左外边距
                layoutParams.leftMargin = (int) indicatorMargin;
            } else {
                indicator.setSelected(true);
            }
            llyIndicator.addView(indicator, layoutParams);
        }
    }

    private void renderPie(List<PieChartView.PieData> pieList) {
        llyPie.removeAllViews(); //加载前需要清除原有数据
        if (!DisplayUtils2.isLargeScreen()) { //竖屏
            // On a screen that DisplayUtils2 does not class as large, the pie and its legend stack
            // vertically. The legend then gets a top margin to separate it from the chart.
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(layoutParams);
        }
        // One legend row per slice, in list order. highlightPieItem later finds rows by their
        // tv_type text, so two slices with the same type name would both be highlighted.
        for (int i = 0; i < pieList.size(); i++) {
            View inflate = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = inflate.findViewById(R.id.tv_type);
            TextView tvTypeCount = inflate.findViewById(R.id.tv_type_count);
            TextView tvJine = inflate.findViewById(R.id.tv_jine);
            TextView tvMoney = inflate.findViewById(R.id.tv_money);
            View view = inflate.findViewById(R.id.view);

            PieChartView.PieData pieData = pieList.get(i);
            tvType.setText(pieData.getType());
            view.setBackgroundColor(pieData.getColor());
            tvTypeCount.setText(pieData.getLabel());
            tvMoney.setText(pieData.getExtra());
            llyPie.addView(inflate);
        }
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    /**
     * @param money
     * @return 如果数据为空，则给0.00
     */
    public final String zero(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        return money;
    }

    /**
     * Requests each section's default period in one pass. Visits ask for today. Deduction, revenue
     * detail, cycle, consume and employee sales ask for this month, and the ranking uses code "5".
     * loadRevenueTrend runs for both 0 and 1. These requests match the first tab that loadData
     * selects just before.
     */
    public final void loadPartialData() {
        // 今日分析 消费统计 营收情况分析（柱形图） 客户活跃排行
        presenter.loadDropInDetail("", "", "day");
        presenter.loadDataByUrl("/hosp_interface/mvc/appData/queryDeduction", "", "", "thisMonth");
        presenter.loadCusAnalysis();
        presenter.loadRankingList("5", "", "");
        presenter.loadDataByUrl("/hosp_interface/mvc/appData/queryYingShouDetail", "", "", "thisMonth");
        presenter.loadRevenueTrend(0);
        presenter.loadRevenueTrend(1);
        presenter.loadCycleData("", "", "month");
        presenter.loadConsumeData("", "", "month"); //客户消费排行
        presenter.loadEmpSales("", "", "month"); //员工销售排行
        presenter.loadVisitCompletionRate();    //上门情况分析
        //3.0.4
        if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
            // Only servers at version 304 or above get these requests. Four ask for today's
            // receipts, ratio, visits and appointments, and one asks for the health index of
            // healthMonth. initViews uses the same version gate to toggle these sections.
            presenter.loadReceivables("/hosp_interface/mvc/appData/queryReceivables", DateUtils.today(), DateUtils.today(), ""); //收款统计
            presenter.loadGenericDetail("/hosp_interface/mvc/appData/queryNewAndOldRatio", DateUtils.today(), DateUtils.today(), ""); //新老顾客收款占比
            presenter.loadGenericSummary("/hosp_interface/mvc/appData/queryToHosCount", DateUtils.today(), DateUtils.today(), ""); //到院人数
            presenter.loadByPath("/hosp_interface/mvc/appData/queryAppointment", DateUtils.today(), DateUtils.today(), ""); //预约情况
            presenter.loadByDate("/hosp_interface/mvc/appData/queryAppTradingHealthIndex", healthMonth);
        }
    }

    /**
     * Runs on pull-to-refresh. It clears presenter.showLoading, while the tab handlers and onRetry
     * set it. It then calls SwipeRefreshUtil.refresh on the swipe layout before a full loadData.
     */
    private void refreshData4() {
        presenter.showLoading = false;
        SwipeRefreshUtil.refresh(swipe);
        loadData();
    }

    /**
     * Position 1 is today and 2 is this month, matching the 本日 and 本月 labels that initViews sets
     * on kcvVisit. Position 3 opens the range dialog as type 5. Any other position only sets
     * showLoading.
     */
    private void onVisitTabSelected(int position) {
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else {
            if (position == 1) {
                tvTimeVisit.setText(todayRange);
                presenter.loadDropInDetail("", "", "day");
            } else if (position == 2) {
                tvTimeVisit.setText(monthRange);
                presenter.loadDropInDetail("", "", "month");
            }
        }
    }

    /**
     * Position 1 sends thisMonth and 2 sends thisQuarter. A custom range goes through type 0 with
     * the deduction path, so onTimeRangePicked makes the same loadDataByUrl call with explicit
     * dates and an empty period key.
     */
    private void onConsumeTabSelected(int position) {
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else {
            if (position == 1) {
                tvTimeConsume.setText(monthRange);
                presenter.loadDataByUrl("/hosp_interface/mvc/appData/queryDeduction", "", "", "thisMonth");
            } else if (position == 2) {
                tvTimeConsume.setText(quarterRange);
                presenter.loadDataByUrl("/hosp_interface/mvc/appData/queryDeduction", "", "", "thisQuarter");
            }
        }
    }

    /**
     * Shares type 0 with the consume tabs. The path passed here is what makes onTimeRangePicked
     * query the revenue detail endpoint instead of the deduction one.
     */
    private void onYingshouTabSelected(int position) {
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 0, "营收情况分析");
        } else {
            if (position == 1) {
                tvTimeYingshou.setText(monthRange);
                presenter.loadDataByUrl("/hosp_interface/mvc/appData/queryYingShouDetail", "", "", "thisMonth");
            } else if (position == 2) {
                tvTimeYingshou.setText(quarterRange);
                presenter.loadDataByUrl("/hosp_interface/mvc/appData/queryYingShouDetail", "", "", "thisQuarter");
            }
        }
    }

    /**
     * No path is needed because type 1 calls loadCycleData directly. Position 1 sends month and 2
     * sends quarter.
     */
    private void onLivelyTabSelected(int position) {
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeLively, null, 1, "客户活跃度排行");
        } else {
            if (position == 1) {
                tvTimeLively.setText(monthRange);
                presenter.loadCycleData("", "", "month");
            } else if (position == 2) {
                tvTimeLively.setText(quarterRange);
                presenter.loadCycleData("", "", "quarter");
            }
        }
    }

    /**
     * Matches legend rows to the clicked slice by comparing each row's tv_type text. The matching
     * row takes the slice colour. Every other row goes back to grey labels and the normal text
     * colour, so only one row stands out after each tap.
     */
    private void highlightPieItem(String special, int specialColor) {
        for (int j = 0; j < llyPie.getChildCount(); j++) {
            View inflate = llyPie.getChildAt(j);
            TextView tvType = inflate.findViewById(R.id.tv_type);
            TextView tvTypeCount = inflate.findViewById(R.id.tv_type_count);
            TextView tvJine = inflate.findViewById(R.id.tv_jine);
            TextView tvMoney = inflate.findViewById(R.id.tv_money);
            if (TextUtils.equals(special, tvType.getText().toString())) {
                tvType.setTextColor(specialColor);
                tvTypeCount.setTextColor(specialColor);
                tvJine.setTextColor(specialColor);
                tvMoney.setTextColor(specialColor);
            } else {
                tvType.setTextColor(Color.parseColor("#a5a5a5"));
                tvTypeCount.setTextColor(getResources().getColor(R.color.colorTextNormal));
                tvJine.setTextColor(Color.parseColor("#a5a5a5"));
                tvMoney.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }
    }

    private void showInstitutionDialog() {
        // Converts each Mz entry's ear_name and ear_code into a LinkBean. loadEarList calls this
        // only after earList holds a non-empty list.
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = earList.get(i).ear_name;
            linkBean.code = earList.get(i).ear_code;
            list.add(linkBean);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        // The picker reports a left and a right selection. onInstitutionPicked uses only the left
        // name and code.
        dialog.setPickedListener((leftName, leftCode, rightName, rightCode) -> {
            onInstitutionPicked(leftName, leftCode, rightName, rightCode);
        });
        dialog.setTitle("机构");
        // Only one level of data is bound; the second is null. The name currently shown in tvTitle
        // is passed as the third argument.
        dialog.bindTwoLevel(list, null, tvTitle.getText().toString());
        dialog.setLoop(false);
        dialog.show();
    }

    @Override
    public void showTipText(String item) {
        // Parses the new- and old-customer receipt JSON. A null body or null data returns without
        // touching the views. Any code other than 200 shows the server message instead. On success
        // the ratio strings fill both the text views and the ring drawn by renderNoArc.
        HomeNo homeNo = new Gson().fromJson(item, HomeNo.class);
        if (homeNo == null || homeNo.getData() == null) {
            return;
        }
        if (homeNo.getCode() == 200) {
            HomeNo.Data data = homeNo.getData();
            tv_no_item1.setText(data.getNewCusMoney());
            tv_no_item2.setText(data.getNewCusRatio());
            tv_no_item3.setText(data.getOldCusMoney());
            tv_no_item4.setText(data.getOldCusRatio());
            renderNoArc(data);
        } else {
            ToastUtils.show(homeNo.getMessage());
        }
    }

    @Override
    public void showNoticeText(String item) {
        // Fills the health index card the same way as the other JSON callbacks. Goal, amount and
        // count strings go straight into their text views, and the card's date label is set to the
        // month that was requested.
        HomeHealth homeHealth = new Gson().fromJson(item, HomeHealth.class);
        if (homeHealth == null || homeHealth.getData() == null) {
            return;
        }
        if (homeHealth.getCode() == 200) {
            HomeHealth.Data data = homeHealth.getData();
            tv_health_mini.setText(data.getMinimumGoal());
            tv_health_sprint.setText(data.getSprintGoal());
            tv_health_money1.setText(data.getFstMoney());
            tv_health_money2.setText(data.getFidMoney());
            tv_health_money3.setText(data.getThrMoney());
            tv_health_bs1.setText(data.getFstNum());
            tv_health_bs2.setText(data.getFidNum());
            tv_health_bs3.setText(data.getThrNum());

            tv_health_date.setText(healthMonth);

            // 计算进度
            double m90 = !TextUtils.isEmpty(data.getSprintGoal()) ? Double.parseDouble(data.getSprintGoal()) : 0;
            // Empty strings count as 0. Non-empty ones must parse as numbers, or
            // Double.parseDouble throws NumberFormatException before the gauge is updated.
            double real = !TextUtils.isEmpty(data.getHoleMoney()) ? Double.parseDouble(data.getHoleMoney()) : 0;
            double m60 = !TextUtils.isEmpty(data.getMinimumGoal()) ? Double.parseDouble(data.getMinimumGoal()) : 0;
            int rotation = 0;
            int mmRotation = 0;
            int realRotation = 0;
            // The gauge has 51 steps scaled against the sprint goal. With sprint 100000, minimum
            // 60000 and real 75000, the minimum marker sits at (int)(0.6 * 51) = 30 and the needle
            // at (int)(0.75 * 51) = 38. Amounts above the sprint goal are capped at 51. A sprint
            // goal of 0 or less leaves both at 0.
            if (m90 > 0) {
                mmRotation = (int) (m60 / m90 * 51);
                realRotation = (int) (real / m90 * 51);
                if (realRotation > 51) {
                    realRotation = 51;
                }
                if (mmRotation > 51) {
                    mmRotation = 51;
                }
                rotation = realRotation;
            }
            clockView.setBottomText(data.getHoleMoney());
            clockView.setCenterText(data.getTradingHealthIndex());
            clockView.setNodePosition(rotation);
            clockView.setMinPosition(mmRotation);
            clockView.startAnimation();
        } else {
            ToastUtils.show(homeHealth.getMessage());
        }
    }

    @Override
    public void setTabIndex(int type) {

    }

    /**
     * Visit completion. cavHfTimes shows totalcountitem out of totalCount, and cavHfCount shows
     * itemyiyuecount out of yiyuecount. Each is 0 when its denominator is 0; for example, 12 of 48
     * gives 0.25.
     */
    @Override
    public void setRangeBounds(int totalCount, int totalcountitem, int yiyuecount, int itemyiyuecount) {
        if (mVisitSk != null) {
            mVisitSk.hide();
        }
        if (totalCount == 0) {
            cavHfTimes.setPercent(0f);
        } else {
            cavHfTimes.setPercent((float) totalcountitem / totalCount);
        }
        tvHfTimes.setText("" + totalCount);
        tvHfCount.setText("" + yiyuecount);
        if (yiyuecount == 0) {
            cavHfCount.setPercent(0f);
        } else {
            cavHfCount.setPercent((float) itemyiyuecount / yiyuecount);
        }
    }

    /**
     * Stops the swipe spinner and switches the base class's state layout to its empty view.
     */
    @Override
    public void clearList() {
        swipe.setRefreshing(false);
        stateLayout.showEmpty();
    }

    @Override
    public void showCategoryName(String item) {
        // Appointment JSON fills the total plus the expected, actual and absent counts. A null
        // body or null data, or a code other than 200, is handled the same way as in showTipText.
        HomeYy homeYy = new Gson().fromJson(item, HomeYy.class);
        if (homeYy == null || homeYy.getData() == null) {
            return;
        }
        if (homeYy.getCode() == 200) {
            HomeYy.Data data = homeYy.getData();
            tv_yy_total.setText(data.getTotal());
            tv_yy_number1.setText(data.getAnticipatedNum());
            tv_yy_number2.setText(data.getActualNum());
            tv_yy_number3.setText(data.getAbsentNum());
        } else {
            ToastUtils.show(homeYy.getMessage());
        }
    }

    @Override
    public void showSummaryLines(String totalBooked, String totalAppointed, String totalVisited) {

    }

    @Override
    public void showMenuItems(List<JgMenuBean.DataBean> dataBeanList) {
        // menuList is assigned first because initIndicator counts dots from it. dataBeanList must
        // not be null, since its size sets the pager height.
        menuList = dataBeanList;
        JinGangAdapter jinGangAdapter = new JinGangAdapter(getActivity(), dataBeanList);
        vpJg.setAdapter(jinGangAdapter);
        adjustPagerHeight(dataBeanList.size());
        initIndicator();
    }

    /**
     * Customer activity ranking. fillRankList titles the middle column of each row 光临次数.
     */
    @Override
    public void showRankItems(List<BangItem> item) {
        if (mLively != null) {
            mLively.hide();
        }
        fillRankList(item, llyLivelyRate, "光临次数");
    }

    public final PieChartView.PieData newPieItem(String type, float percent, int color, String label, String extra) {
        return new PieChartView.PieData(type, percent, color, label, extra);
    }

    @Override
    public void showBarChartData(List<BarChartView2.BarEntry> item) {
        if (mYingshouSk != null) {
            mYingshouSk.hide();
        }
        bvYingshou.setData(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_yz2;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registers for EventBus before any data is bound, so onEvent reload requests are handled
        // from the first frame. EventBusHelper.registerSafely is used rather than a direct
        // register call.
        EventBusHelper.registerSafely(this);
        //设置今日分析的年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // tvTheyear shows the current calendar year and tvThelastyear the year before, each
        // followed by 年.
        tvTheyear.setText(year + "年");
        tvThelastyear.setText((year - 1) + "年");
        SwipeRefreshUtil.init(swipe);

        //设置机构名称
        String name = SpUtils.getString(context, "KPI_MZ_NAME");
        // A name saved by onInstitutionPicked is used first. Otherwise the current institution
        // name comes from UserDbHelper.
        if (TextUtils.isEmpty(name)) {
            name = UserDbHelper.getInstance(context).getEarName(); //获取当前机构
        }
        tvTitle.setText(name);
        // This order fixes which card sits at each index of vp. Three of the pages receive the
        // presenter in their constructors; IncomeCardPage gets only the context.
        cardPages.add(new IncomeCardPage(context));
        cardPages.add(new CollectCardPage(context, presenter));
        cardPages.add(new ConsumeCardPage(context, presenter));
        cardPages.add(new TargetCardPage(context, presenter));

        MultiplePagerAdapter pagerAdapter = new MultiplePagerAdapter(context, cardPages);
        vp.setAdapter(pagerAdapter);
        // Runs before any menu data arrives, so it draws a single dot until showMenuItems rebuilds
        // the indicator.
        initIndicator();
        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        tv_dy_time.setText(todayRange);
        tv_no_time.setText(todayRange);
        tv_sk_time.setText(todayRange);
        tv_yy_time.setText(todayRange);
        tvTimeVisit.setText(todayRange);

        // These five selectors show day and month, so in their handlers position 1 means today and
        // position 2 means this month. The other selectors keep their own labels, and their
        // positions mean month and quarter.
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");
        kcv_sk.setTvLeft("本日");
        kcv_sk.setTvCenter("本月");
        kcv_dy.setTvLeft("本日");
        kcv_dy.setTvCenter("本月");
        kcv_yy.setTvLeft("本日");
        kcv_yy.setTvCenter("本月");
        kcv_no.setTvLeft("本日");
        kcv_no.setTvCenter("本月");
        // 设置padding
        int dp1 = (int) context.getResources().getDimension(R.dimen.dp_10);
        // The top header is padded on top by the status bar height plus 10dp, 16dp on the left and
        // 10dp elsewhere, so its content starts below the status bar.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16),
                DisplayUtils2.getStatusBarHeight(context) + dp1,
                dp1, dp1);
        // Only a kb user sees the report body. Other users get rlEmpty, and no skeletons or module
        // toggles.
        boolean kb = UserDbHelper.getInstance(context).isKb();
        if (kb) {
            llKb.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            kbModules = SpUtils.getString(context, "kbChildModules");
            // Module keys are tested with String.contains on the stored string, so each key only
            // has to appear as a substring. An empty string skips the skeletons and every toggle,
            // which leaves the layout's default visibility in place.
            if (!TextUtils.isEmpty(kbModules)) {
                initSkeletons();
                if (kbModules.contains("app_smcj")) {
                    setLevel(View.VISIBLE);
                } else {
                    setLevel(View.GONE);
                }
                if (kbModules.contains("app_hktj")) {
                    setConsumeVisibility(View.VISIBLE);
                } else {
                    setConsumeVisibility(View.GONE);
                }

                if (kbModules.contains("app_khfx")) {
                    setSortOrder(View.VISIBLE);
                } else {
                    setSortOrder(View.GONE);
                }
                if (kbModules.contains("app_xmph")) {
                    setDayOffset(View.VISIBLE);
                } else {
                    setDayOffset(View.GONE);
                }
                if (kbModules.contains("app_ysqk")) {
                    setPageIndex(View.VISIBLE);
                } else {
                    setPageIndex(View.GONE);
                }

                // Matches any module name that contains yysr anywhere, because contains is a
                // substring test.
                if (kbModules.contains("yysr")) {
                    setTotalCount(View.VISIBLE);
                } else {
                    setTotalCount(View.GONE);
                }
                if (kbModules.contains("app_khhy")) {
                    setSelectedPosition(View.VISIBLE);
                } else {
                    setSelectedPosition(View.GONE);
                }
                if (kbModules.contains("app_khxf")) {
                    setColorIndex(View.VISIBLE);
                } else {
                    setColorIndex(View.GONE);
                }
                if (kbModules.contains("app_ygxf")) {
                    setCountValue(View.VISIBLE);
                } else {
                    setCountValue(View.GONE);
                }
                if (kbModules.contains("app_jkzs")) {
                    setOffset(View.VISIBLE);
                } else {
                    setOffset(View.GONE);
                }
                // Five sections depend on server version 304. Below that version, this block
                // leaves their visibility untouched, and rl_zx and rl_sale are made visible only
                // inside this branch.
                if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
                    if (kbModules.contains("app_sktj")) {
                        ll_sk_part.setVisibility(View.VISIBLE);
                    } else {
                        ll_sk_part.setVisibility(View.GONE);
                    }
                    if (kbModules.contains("app_slksk")) {
                        ll_no_part.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_part.setVisibility(View.GONE);
                    }
                    if (kbModules.contains("app_dytj")) {
                        ll_dy_part.setVisibility(View.VISIBLE);
                    } else {
                        ll_dy_part.setVisibility(View.GONE);
                    }
                    if (kbModules.contains("app_yyqk")) {
                        ll_yy_part.setVisibility(View.VISIBLE);
                    } else {
                        ll_yy_part.setVisibility(View.GONE);
                    }
                    if (kbModules.contains("app_fwzs")) {
                        ll_health_part.setVisibility(View.VISIBLE);
                    } else {
                        ll_health_part.setVisibility(View.GONE);
                    }
                    rl_zx.setVisibility(View.VISIBLE);
                    rl_sale.setVisibility(View.VISIBLE);
                }
            }
        } else {
            llKb.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        // Runs whatever the kb branch did, so gridAdapter is always set when initViews finishes.
        initGridAdapter();
    }

    public final void initGridAdapter() {
        // The adapter is built from the skList field itself. showDateText refills that same list
        // and then calls notifyDataSetChanged.
        gridAdapter = new SkListAdapter(context, skList);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> {
            refreshData4();
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every header page receives the raw fractional offset on each scroll callback,
                // whichever page is being dragged.
                for (BaseHeadCardPage page : cardPages) {
                    page.onScroll(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Pull-to-refresh is disabled while a pager is dragged so a horizontal swipe
                    // cannot start a refresh. It is enabled again once the drag ends.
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
                //设置所有页面下的小圆点不生效
                int childCount = llyIndicator.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    llyIndicator.getChildAt(j).setSelected(false);
                }
                // Relies on initIndicator having built one dot per vpJg page from the same menu
                // list.
                llyIndicator.getChildAt(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Same drag guard as the header pager: pull-to-refresh is off while vpJg is being
                // dragged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });

        // A tapped slice passes its type and colour to onPieTypeSelected, which marks the slice
        // and recolours its legend row.
        pieView.setOnSpecialTypeClickListener((type, color) -> {
            onPieTypeSelected(type, color);
        });

        // Each selector passes its tab position to a handler. In every handler, 3 opens the range
        // dialog and 1 and 2 reload a fixed period.
        kcvVisit.setClickListener(position -> {
            onVisitTabSelected(position);
        });

        kcvConsumeStatistics.setClickListener(position -> {
            onConsumeTabSelected(position);
        });

        kcvYingshouInfo.setClickListener(position -> {
            onYingshouTabSelected(position);
        });

        kcvLively.setClickListener(position -> {
            onLivelyTabSelected(position);
        });

        kcvConsumeBang.setClickListener(position -> {
            onConsumeBangTabSelected(position);
        });

        kcvSaleBang.setClickListener(position -> {
            onSaleBangTabSelected(position);
        });

        kcvProRank.setClickListener(position -> {
            onProRankTabSelected(position);
        });
        kcv_dy.setClickListener(position -> {
            onDyTabSelected(position);
        });
        kcv_no.setClickListener(position -> {
            onNoTabSelected(position);
        });
        kcv_sk.setClickListener(position -> {
            onSkTabSelected(position);
        });
        kcv_yy.setClickListener(position -> {
            onYyTabSelected(position);
        });
    }


    /**
     * Customer consume ranking. Position 1 sends month and 2 sends quarter; a custom range uses
     * type 2 with no path.
     */
    public final void onConsumeBangTabSelected(int position) {
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeConsumeBang, null, 2, "客户消费排行");
        } else {
            if (position == 1) {
                tvTimeConsumeBang.setText(monthRange);
                presenter.loadConsumeData("", "", "month");
            } else if (position == 2) {
                tvTimeConsumeBang.setText(quarterRange);
                presenter.loadConsumeData("", "", "quarter");
            }
        }
    }

    /**
     * Position 1 sends month and 2 sends quarter to loadEmpSales. A custom range uses type 3,
     * which also ignores the path.
     */
    public final void onSaleBangTabSelected(int position) { //员工销售排行
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeSaleBang, null, 3, "员工销售排行");
        } else {
            if (position == 1) {
                tvTimeSaleBang.setText(monthRange);
                presenter.loadEmpSales("", "", "month");
            } else if (position == 2) {
                tvTimeSaleBang.setText(quarterRange);
                presenter.loadEmpSales("", "", "quarter");
            }
        }
    }

    /**
     * The first period sends ranking code "5" and the second "7", both with empty dates. A custom
     * range becomes type 4, which sends "11" with explicit dates.
     */
    public final void onProRankTabSelected(int position) { //项目营收排行
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tvTimeProrank, null, 4, "项目营收额排行");
        } else {
            if (position == 1) {
                tvTimeProrank.setText(monthRange);
                presenter.loadRankingList("5", "", "");
            } else if (position == 2) {
                tvTimeProrank.setText(quarterRange);
                presenter.loadRankingList("7", "", "");
            }
        }
    }

    /**
     * Unlike the month-and-quarter sections, the day-and-month handlers send explicit dates.
     * Position 1 sends today twice with an empty key. Position 2 sends the first day of the month
     * to today, with the thisMonth key.
     */
    public final void onNoTabSelected(int position) { //新老顾客收款占比
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tv_no_time, "/hosp_interface/mvc/appData/queryNewAndOldRatio", 8, "新老顾客收款占比");
        } else {
            if (position == 1) {
                tv_no_time.setText(todayRange);
                presenter.loadGenericDetail("/hosp_interface/mvc/appData/queryNewAndOldRatio", DateUtils.today(), DateUtils.today(), "");
            } else if (position == 2) {
                tv_no_time.setText(monthRange);
                presenter.loadGenericDetail("/hosp_interface/mvc/appData/queryNewAndOldRatio", DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "thisMonth");
            }
        }
    }

    /**
     * Receipts follow the same day/month pattern. A custom range is type 7, which uses its fixed
     * queryReceivables path.
     */
    public final void onSkTabSelected(int position) { //收款统计
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tv_sk_time, "/hosp_interface/mvc/appData/queryReceivables", 7, "收款统计");
        } else {
            if (position == 1) {
                tv_sk_time.setText(todayRange);
                presenter.loadReceivables("/hosp_interface/mvc/appData/queryReceivables", DateUtils.today(), DateUtils.today(), "");
            } else if (position == 2) {
                tv_sk_time.setText(monthRange);
                presenter.loadReceivables("/hosp_interface/mvc/appData/queryReceivables", DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "thisMonth");
            }
        }
    }

    /**
     * Hospital visit counts follow the same day/month pattern. A custom range is type 9.
     */
    public final void onDyTabSelected(int position) { //到院统计
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tv_dy_time, "/hosp_interface/mvc/appData/queryToHosCount", 9, "到院人数");
        } else {
            if (position == 1) {
                tv_dy_time.setText(todayRange);
                presenter.loadGenericSummary("/hosp_interface/mvc/appData/queryToHosCount", DateUtils.today(), DateUtils.today(), "");
            } else if (position == 2) {
                tv_dy_time.setText(monthRange);
                presenter.loadGenericSummary("/hosp_interface/mvc/appData/queryToHosCount", DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "thisMonth");
            }
        }
    }

    /**
     * Appointments follow the same day/month pattern. A custom range is type 6.
     */
    public final void onYyTabSelected(int position) { //预约情况
        presenter.showLoading = true;
        if (position == 3) {
            showTimeRangeDialog(tv_yy_time, "/hosp_interface/mvc/appData/queryAppointment", 6, "预约情况");
        } else {
            if (position == 1) {
                tv_yy_time.setText(todayRange);
                presenter.loadByPath("/hosp_interface/mvc/appData/queryAppointment", DateUtils.today(), DateUtils.today(), "");
            } else if (position == 2) {
                tv_yy_time.setText(monthRange);
                presenter.loadByPath("/hosp_interface/mvc/appData/queryAppointment", DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "thisMonth");
            }
        }
    }

    /**
     * The chart is updated first, then the legend rows are recoloured to match the selected slice.
     */
    public final void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPieItem(type, color); //pie表格
    }

    /**
     * Employee sales ranking. Rows are titled 服务次数, and the mSaleRate skeleton is removed first.
     */
    @Override
    public void showBangList(List<BangItem> bangItemList) {
        if (mSaleRate != null) {
            mSaleRate.hide();
        }
        fillRankList(bangItemList, llySellRate, "服务次数");
    }

    /**
     * Project revenue bars go to bvRank as received, after the mProjectRankSk skeleton is hidden.
     */
    @Override
    public void showProRank(List<ProRankBean> item) {
        if (mProjectRankSk != null) {
            mProjectRankSk.hide();
        }
        bvRank.setProData(item);
    }

    /**
     * A retry from the state layout turns the presenter's showLoading flag on, unlike
     * pull-to-refresh, then runs the same loadData.
     */
    @Override
    public void onRetry() {
        presenter.showLoading = true;
        loadData();
    }

    /**
     * Counterpart of clearList: it stops the swipe spinner and shows the content view instead of
     * the empty view.
     */
    @Override
    public void refreshChart() {
        swipe.setRefreshing(false);
        stateLayout.showContent();
    }

    @Override
    public void loadData() {
        // Recomputes the three ranges and writes them back to every period label. It also puts
        // every selector on its first tab, so the shown periods match the default requests issued
        // below.
        todayRange = DateUtils.today() + "至" + DateUtils.today();
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        //重置时间
        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        tvTimeVisit.setText(todayRange);
        tv_yy_time.setText(todayRange);
        tv_sk_time.setText(todayRange);
        tv_dy_time.setText(todayRange);
        tv_no_time.setText(todayRange);
        //重置选择器
        kcvConsumeStatistics.selectLeft();
        kcvLively.selectLeft();
        kcvConsumeBang.selectLeft();
        kcvProRank.selectLeft();
        kcvSaleBang.selectLeft();
        kcvVisit.selectLeft();
        kcvYingshouInfo.selectLeft();
        kcv_no.selectLeft();
        kcv_yy.selectLeft();
        kcv_dy.selectLeft();
        kcv_sk.selectLeft();
        //加载中
        presenter.loadKpiHead(); //head
        presenter.loadMenuList();
        // The KPI head and the menu are always requested. kbModules then decides between one
        // combined report call and the per-section calls in loadPartialData.
        if (TextUtils.isEmpty(kbModules)) {
            presenter.loadReport();
        } else {
            loadPartialData();
        }
    }

    /**
     * Both totals are reset to 0.00 before parsing, so a failed or empty response never leaves the
     * previous period's figures. A null body or null data returns right after that reset and keeps
     * the grid as it was.
     */
    @Override
    public void showDateText(String item) {
        tv_sk_back.setText("0.00");
        tv_sk_total.setText("0.00");
        HomeSk homeSk = new Gson().fromJson(item, HomeSk.class);
        if (homeSk == null || homeSk.getData() == null) {
            return;
        }
        if (homeSk.getCode() == 200) {
            List<HomeSk.Data.ListBean> list = null;
            HomeSk.Data data = homeSk.getData();
            tv_sk_total.setText(data.getTotal());
            list = data.getList();
            if (list != null && list.size() > 0) {
                // skList is cleared only once a non-empty list arrives. An entry of type RTO sets
                // the refund text and is left out of the grid; every other entry is added in
                // order.
                skList.clear();
                for (int i = 0; i < list.size(); i++) {
                    HomeSk.Data.ListBean listBean = list.get(i);
                    if ("RTO".equals(listBean.getType())) { //退款不展示在列表中
                        tv_sk_back.setText(listBean.getDetail());
                    } else {
                        skList.add(list.get(i));
                    }
                }
                gridAdapter.notifyDataSetChanged();
            } else {
                skList.clear();
                gridAdapter.notifyDataSetChanged();
            }

        } else {
            // A code other than 200 empties the grid and shows the server message. The totals stay
            // at the 0.00 set at the start.
            skList.clear();
            gridAdapter.notifyDataSetChanged();
            ToastUtils.show(homeSk.getMessage());
        }
    }

    /**
     * Switches the institution: it updates the title and the presenter's ear id, then saves the
     * keys that initViews and later report screens read.
     */
    public final void onInstitutionPicked(String leftName, String leftCode, String rightName, String rightCode) {
        tvTitle.setText(leftName);
        presenter.setEarId(leftCode);
        loadData();
        SpUtils.putString(context, "KPI_MZ", leftCode);
        SpUtils.putString(context, "KPI_MZ_NAME", leftName);
        SpUtils.putString(context, "REPORT_EAR_NAME", leftName);
        if (CallConfig.isNewHmc(context)) {
            // The report code is stored as "all" when the picked code equals TRU under
            // CallConfig.isNewHmc, or 000 otherwise. Any other code is stored as it is.
            SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(leftCode,"TRU")?"all":leftCode);
        } else {
            SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(leftCode,"000")?"all":leftCode);
        }
        loadData();
    }

    /**
     * The picked value replaces healthMonth, so later refreshes through loadPartialData keep
     * asking for it, not the current month.
     */
    public final void onHealthDatePicked(String year) {
        healthMonth = year;
        tv_health_date.setText(year);
        presenter.loadByDate("/hosp_interface/mvc/appData/queryAppTradingHealthIndex", healthMonth);
    }

    /**
     * Writes the picked range back to the label, which the next dialog opening splits to preset.
     * type picks the loader: 0 uses the passed path, 1 to 5 ignore it, and 6 to 9 use fixed paths.
     * Any other type only changes the label. Every custom range sends an empty period key.
     */
    public final void onTimeRangePicked(TextView boundView, int type, String path, String start, String end) {
        boundView.setText(start + "至" + end);
        //客户消费统计
        if (type == 0) {
            presenter.loadDataByUrl(path, start, end, "");
            //客户活跃程度排行
        } else if (type == 1) {
            presenter.loadCycleData(start, end, "");
            //客户消费排行
        } else if (type == 2) {
            presenter.loadConsumeData(start, end, "");
            //员工销售排行
        } else if (type == 3) {
            presenter.loadEmpSales(start, end, "");
            //项目营收额排行
        } else if (type == 4) {
            // Ranking code "11" goes with explicit dates, where the month and quarter tabs send
            // "5" and "7" with empty dates.
            presenter.loadRankingList("11", start, end);
        } else if (type == 5) {//上门情况
            presenter.loadDropInDetail(start, end, "");
        } else if (type == 6) {//预约情况
            presenter.loadByPath("/hosp_interface/mvc/appData/queryAppointment", start, end, "");
        } else if (type == 7) {//收款
            presenter.loadReceivables("/hosp_interface/mvc/appData/queryReceivables", start, end, "");
        } else if (type == 8) {//新老顾客收款占比
            presenter.loadGenericDetail("/hosp_interface/mvc/appData/queryNewAndOldRatio", start, end, "");
        } else if (type == 9) {//到院人数
            presenter.loadGenericSummary("/hosp_interface/mvc/appData/queryToHosCount", start, end, "");
        }
    }

    /**
     * These DashboardView queries each report whether one section's selector is on its first tab.
     * isVisibleNow is the exception and always answers false.
     */
    @Override
    public boolean isExpanded() {
        return kcvYingshouInfo.isLeftSelected();
    }

    @Override
    public boolean isRefreshing() {
        return kcvConsumeStatistics.isLeftSelected();
    }

    @Override
    public boolean isChecked() {
        return kcvLively.isLeftSelected();
    }

    @Override
    public boolean isVisibleNow() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return kcvSaleBang.isLeftSelected();
    }

    @Override
    public boolean isEnabledFlag() {
        return kcvConsumeBang.isLeftSelected();
    }

    @Override
    public boolean isEmptyState() {
        return kcvProRank.isLeftSelected();
    }


    /**
     * Toggles the same llConsume section as setConsumeVisibility. initViews uses
     * setConsumeVisibility for the app_hktj key.
     */
    @Override
    public void setTypeIndex(int visible) {
        llConsume.setVisibility(visible);
    }

    /**
     * Today analysis block, driven by the app_smcj module key in initViews.
     */
    @Override
    public void setLevel(int visible) {
        viewTodayAnly.setVisibility(visible);
    }

    public void setConsumeVisibility(int visible) {
        llConsume.setVisibility(visible);
    }

    /**
     * Customer analysis block, driven by the app_khfx module key.
     */
    @Override
    public void setSortOrder(int visible) {
        llyCusAly.setVisibility(visible);
    }

    /**
     * Project revenue ranking block, driven by app_xmph.
     */
    @Override
    public void setDayOffset(int visible) {
        viewProRank.setVisibility(visible);
    }

    /**
     * Customer activity ranking, driven by app_khhy.
     */
    @Override
    public void setSelectedPosition(int visible) {
        viewLively.setVisibility(visible);
    }

    /**
     * Employee sales ranking, driven by app_ygxf.
     */
    @Override
    public void setCountValue(int visible) {
        viewSaleRate.setVisibility(visible);
    }

    /**
     * Revenue analysis bars, driven by app_ysqk.
     */
    @Override
    public void setPageIndex(int visible) {
        viewYingshou.setVisibility(visible);
    }

    /**
     * Revenue trend fold chart, driven by any module name containing yysr.
     */
    @Override
    public void setTotalCount(int visible) {
        llyFold.setVisibility(visible);
    }

    /**
     * Customer consume ranking, driven by app_khxf.
     */
    @Override
    public void setColorIndex(int visible) {
        viewPayRate.setVisibility(visible);
    }

    /**
     * Visit section, driven by app_jkzs.
     */
    @Override
    public void setOffset(int visible) {
        viewLlView.setVisibility(visible);
    }

    @Override
    public void setStatusCode(int code) {

    }

    @Override
    public void setProgressValue(int value) {

    }

    @Override
    public void showDetailRow(String interfaceData, String newDyRenShu, String lastNewDyRenShu, String yyRenShu, String issueAddress, String compareTitle) {
    }

    /**
     * Hospital visit JSON fills the four new/old counts and the arc. A 200 code with missing data
     * shows the server message. Other codes change nothing here.
     */
    @Override
    public void showTitleText(String item) {
        HomeDy homeDy = new Gson().fromJson(item, HomeDy.class);
        if (homeDy.getCode() == 200) {
            if (homeDy.getData()!=null) {
                HomeDy.Data data = homeDy.getData();
                tv_dy_item1.setText(data.getNewCusNum());
                tv_dy_item2.setText(data.getOldCusNum());
                tv_dy_item3.setText(data.getNewCusTradingNum());
                tv_dy_item4.setText(data.getOldCusTradingNum());
                renderDyArc(data);
            }else {
                ToastUtils.show(homeDy.getMessage());
            }
        }
    }

    // 到院人数中成交与未成交的占比
    public final void renderDyArc(HomeDy.Data data) {
        List<IndexedFloat> list = new ArrayList<>();
        String allNum = data.getAllCusNum();
        String xiaofeiNum = data.getTradingNum();
        // Gives the share of visitors who traded. With 40 visitors and 10 trading, the first arc
        // is 0.25, sweeping 90 degrees from 0, and the second is 0.75, sweeping 270 from 90.
        // pivotX holds 360 times the value and pivotY the start. tradingNum must parse as an int
        // whenever the total is non-empty.
        if (!TextUtils.isEmpty(allNum)) {
            int all = Integer.parseInt(allNum);
            int xiaofei = Integer.parseInt(xiaofeiNum);
            // A total of zero or less draws an empty ring labelled 0, which also avoids dividing
            // by zero.
            if (all > 0) {
                // 消费数除以总数得出占比
                float persent = (float) xiaofei / (float) all;
                IndexedFloat iff = new IndexedFloat(Color.parseColor("#FFBF61"), persent);
                IndexedFloat iff2 = new IndexedFloat(Color.parseColor("#2FC25B"), 1 - persent);
                iff.pivotX = 360f * iff.value;
                iff.pivotY = 0;
                iff2.pivotY = 0 + iff.pivotX;
                iff2.pivotX = 360f * iff2.value;
                list.add(iff);
                list.add(iff2);
                commonArcView2.setData("到院人数", allNum, list);
            } else {
                commonArcView2.setData("到院人数", "0", null);
            }
        } else {
            commonArcView2.setData("到院人数", "0", null);
        }

    }

    /**
     * Puts shimmer placeholders over ten sections. Three charts share the project rank skeleton
     * layout, and the three rankings share the rank layout. Each handle is hidden by the callback
     * that fills its section, such as showFloatSeries for mFoldLineSk.
     */
    public final void initSkeletons() {
        mWorkReportSk = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        mStatisticsSk = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_statistics);
        mCusAnalysisSk = ShimmerFactory.showShimmer(llyCusAly, R.layout.skeleton_cus_analysis);
        mProjectRankSk = ShimmerFactory.showShimmer(viewProRank, R.layout.skeleton_project_rank);
        mYingshouSk = ShimmerFactory.showShimmer(viewYingshou, R.layout.skeleton_project_rank);
        mFoldLineSk = ShimmerFactory.showShimmer(llyFold, R.layout.skeleton_project_rank);
        mLively = ShimmerFactory.showShimmer(viewLively, R.layout.skeleton_rank);
        mPayRate = ShimmerFactory.showShimmer(viewPayRate, R.layout.skeleton_rank);
        mSaleRate = ShimmerFactory.showShimmer(viewSaleRate, R.layout.skeleton_rank);
        mVisitSk = ShimmerFactory.showShimmer(viewLlView, R.layout.skeleton_cus_analysis);
    }

    /**
     * 新老顾客收款占比圆环
     */
    public final void renderNoArc(HomeNo.Data data) {
        List<IndexedFloat> list = new ArrayList<>();
        // Ratios arrive as percent strings such as 62.5% and 30%. Dropping the % and dividing by
        // 100 gives 0.625 and 0.3, rounded half-up to four decimals.
        if (!TextUtils.isEmpty(data.getTotal())) {
            // Both ratio strings must be numeric once % is removed, or BigDecimal throws
            // NumberFormatException. Dividing by 100 always terminates, so the divide itself needs
            // no rounding mode.
            String xin = data.getNewCusRatio().replace("%", "");
            String lao = data.getOldCusRatio().replace("%", "");
            float b1 = new BigDecimal(xin).divide(new BigDecimal("100")).setScale(4, RoundingMode.HALF_UP).floatValue();
            float b2 = new BigDecimal(lao).divide(new BigDecimal("100")).setScale(4, RoundingMode.HALF_UP).floatValue();
            float other = 1 - (b1 + b2); // 剩余的

            IndexedFloat iff = new IndexedFloat(Color.parseColor("#2D99FF"), b1);
            IndexedFloat iff2 = new IndexedFloat(Color.parseColor("#2FC25B"), b2);

            // With a remainder of about 0.075 in the example, a third arc starts at 225 + 108 =
            // 333 degrees and sweeps about 27. Without one, only the two ratio arcs are drawn.
            // When both ratios are zero, the ring is shown empty and labelled 0.
            if (other > 0){
                IndexedFloat iff3 = new IndexedFloat(Color.parseColor("#2FC25B"), other);
                iff.pivotX = 360f * iff.value;
                iff.pivotY = 0;

                iff2.pivotY = 0 + iff.pivotX;
                iff2.pivotX = 360f * iff2.value;

                iff3.pivotY = iff2.pivotY+ iff2.pivotX;
                iff3.pivotX = 360f * iff3.value;

                list.add(iff);
                list.add(iff2);
                list.add(iff3);
            }else {
                iff.pivotX = 360f * iff.value;
                iff.pivotY = 0;

                iff2.pivotY = 0 + iff.pivotX;
                iff2.pivotX = 360f * iff2.value;

                list.add(iff);
                list.add(iff2);
                if (b1 == 0 && b2 ==0){
                    commonArcView.setData("收款总额", "0", null);
                    return;
                }
            }
            commonArcView.setData("收款总额", data.getTotal(), list);
        } else {
            commonArcView.setData("收款总额", "0", null);
        }
    }

    /**
     * Builds five slices, each being its visit type's share of visit.outpatient. With 50 visits
     * and 20 first visits, the first slice is 0.4. Labels read successes/count, and amounts fall
     * back to 0.00 through zero.
     */
    @Override
    public void showVisitDetail(Visit visit) {
        if (mWorkReportSk != null) {
            mWorkReportSk.hide();
        }
        List<PieChartView.PieData> pieList = new ArrayList<>();
        //初诊次/成交金额;复诊次/成交金额;再消费次/成交金额;复查次/成交金额;其它次/成交金额;
        int pay = visit.outpatient;       //上门服务人数

        PieChartView.PieData data1 = newPieItem("初诊",
                ratio(visit.fst, pay), Color.parseColor("#219C9C"),
                visit.fstsuc + "/" + visit.fst, zero(visit.fstAmount)
        );
        PieChartView.PieData data2 = newPieItem("复诊",
                ratio(visit.fid, pay), Color.parseColor("#2FC25B"),
                visit.fidsuc + "/" + visit.fid, zero(visit.fidAmount)
        );
        PieChartView.PieData data3 = newPieItem("再消费",
                ratio(visit.thr, pay), Color.parseColor("#FFC061"),
                visit.thrsuc + "/" + visit.thr, zero(visit.thrAmount)
        );
        PieChartView.PieData data4 = newPieItem("复查",
                ratio(visit.chk, pay), Color.parseColor("#F04864"),
                visit.chksuc + "/" + visit.chk, zero(visit.chkAmount)
        );
        PieChartView.PieData data5 = newPieItem("其他",
                ratio(visit.oth, pay), Color.parseColor("#1890FF"),
                visit.othsuc + "/" + visit.oth, zero(visit.othAmount)
        );

        pieList.add(data1);
        pieList.add(data2);
        pieList.add(data3);
        pieList.add(data4);
        pieList.add(data5);

        // The total and the success count go to the pie. The legend is then rebuilt from the same
        // list, so the colours match.
        pieView.setData(pieList, pay, visit.suc);

        renderPie(pieList);
    }

    /**
     * Statistics card: revenue, deduction amount, deduction count and earnings go to their text
     * views as received, after the mStatisticsSk skeleton is hidden.
     */
    @Override
    public void showCompareRow(String huakouMoney, String yingshou, String huakouTimes, String shouyi) {
        if (mStatisticsSk != null) {
            mStatisticsSk.hide();
        }
        tvIncome.setText(yingshou);
        tvHuakouMoney.setText(huakouMoney);
        tvHuakouTimes.setText(huakouTimes);
        tvEarnMoney.setText(shouyi);
    }

    @Override
    public void showAmountItem(String title, String money, float percent) {

    }

    /**
     * The customer consume rows are titled 消费次数, and the mPayRate skeleton is hidden first.
     */
    @Override
    public void showBangSummary(List<BangItem> bangItemList) { //客户消费排行
        if (mPayRate != null) {
            mPayRate.hide();
        }
        fillRankList(bangItemList, llyPayRate, "消费次数");
    }


    /**
     * Up to three menu entries fit in one 80dp row. Four or more get two rows (160dp), whatever
     * the page count.
     */
    public final void adjustPagerHeight(int dataSize) {
        int dp80 = (int) context.getResources().getDimension(R.dimen.dp_80);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (dataSize <= 3) {
            layoutParams.height = dp80;
        } else {
            layoutParams.height = dp80 * 2;
        }
        vpJg.setLayoutParams(layoutParams);
    }

    /**
     * Revenue trend: paramInt and both series are passed straight to foldLine once the mFoldLineSk
     * skeleton is hidden.
     */
    @Override
    public void showFloatSeries(int paramInt, List<Float> paramList, List<Float> paramList2) {
        if (mFoldLineSk != null) {
            mFoldLineSk.hide();
        }
        foldLine.setData(paramInt, paramList, paramList2);
    }

    /**
     * Every header card gets the same KPIHead object, in cardPages order.
     */
    @Override
    public void showKpiHead(KPIHead kpiHeadEntity) {
        for (int i = 0; i < cardPages.size(); i++) {
            cardPages.get(i).setHeadData(kpiHeadEntity);
        }
    }

    /**
     * 把排行数据动态添加到数据源
     **/
    public final void fillRankList(List<BangItem> bangItemList, LinearLayout bvRank, String type) {
        // The position font is loaded from assets on every call. The container is emptied before
        // the null check, so a null list clears the ranking.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        bvRank.removeAllViews();
        if (bangItemList == null) {
            return;
        }
        for (int i = 0; i < bangItemList.size(); i++) {
            BangItem rankItem = bangItemList.get(i); //数据
            View inflate = View.inflate(context, R.layout.item_bang, null);
            ImageView iv = inflate.findViewById(R.id.iv_position);
            TextView tvPosition = inflate.findViewById(R.id.tv_position);
            TextView tvcenterTitle = inflate.findViewById(R.id.tv_center_title);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvNum = inflate.findViewById(R.id.tv_num);
            TextView tvMoney = inflate.findViewById(R.id.tv_money);
            // Rows 0 to 2 show the medal images numone, numtwo and numthree. From row 3 onward the
            // image is hidden and tvPosition shows i + 1, so the fourth row reads 4.
            iv.setVisibility(i < 3 ? View.VISIBLE : View.GONE); //前三名
            tvPosition.setVisibility(i < 3 ? View.GONE : View.VISIBLE);
            if (i == 0) {
                iv.setImageResource(R.mipmap.numone);
            } else if (i == 1) {
                iv.setImageResource(R.mipmap.numtwo);
            } else {
                iv.setImageResource(R.mipmap.numthree);
            }


            tvPosition.setTypeface(typeface);
            tvPosition.setText(String.valueOf(i + 1));
            tvName.setText(rankItem.name);
            tvNum.setText(rankItem.num);
            // Amounts are shown with a ￥ prefix. The middle column title comes from the type
            // argument.
            tvMoney.setText("￥" + rankItem.money);
            tvcenterTitle.setText(type);
            bvRank.addView(inflate);
        }
    }

    /**
     * 加载机构列表数据
     */
    public void loadEarList() {
        List<Mz.DataBean> dataList = AppConfigManager.getInstance().getMzDataList();
        earList = dataList;
        if (dataList == null || dataList.size() == 0) { //缓存未获取到，请求网络获取
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query")
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String resp) {
                            super.onFinish(resp);
                            Mz mz = new Gson().fromJson(resp, Mz.class);
                            List<Mz.DataBean> mzList = mz.data;
                            if (mzList == null || mzList.isEmpty()) {
                                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            AppConfigManager.getInstance().setMzDataList(mz.data);
                            earList = mz.data;
                            showInstitutionDialog();
                        }
                    });

        } else {
            showInstitutionDialog();
        }

    }

    @OnClick({2131297687, 2131297700, 2131297674, 2131297147, 2131296806, 2131297216, 2131298294, 2131298596,
            2131298088, 2131298367, 2131298488, 2131298572, 2131298742, 2131297650})
    public void onViewClicked(View view) {
        // Opens the picker or detail screen for the tapped view; ids with no matching case do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_title:
                loadEarList();
                break;
            case R.id.tv_health_date:
                showHealthDatePicker();
                break;
            case R.id.tv_ca_detail: //资产
                CADetailActivity.start(context);
                break;
            case R.id.tv_live_detail:
                CusPayBangActivity.start(context, 1);
                break;
            case R.id.tv_payrate_detail:
                CusPayBangActivity.start(context, 2);
                break;
            case R.id.tv_sale_detail:
                CusPayBangActivity.start(context, 3);
                break;
            case R.id.tv_see:
                // presenter.queryRight decides whether the service index detail opens; saveRight
                // is passed along with the 本月 label.
                if (presenter.queryRight) {
                    ServiceIndexDetailActivity.start(context, "本月", presenter.saveRight);
                } else {
                    Toast.makeText(context, "您需要配置权限才可查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_deduction:
                // Same 304 version gate as the version-dependent sections. Below it, only a toast
                // is shown.
                if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
                    FlutterBridge.openOldHmcPage(context,"deductionDetailPage");
                } else {
                    ToastUtils.show("请升级api到3.0.5以上！");
                }
                break;
            case R.id.rl_zx:
                FlutterBridge.openOldHmcPage(context,"adviseStaticsPage");
                break;
            case R.id.halfClockView:
                TransactionHealthScoreActivity.start(getActivity());
                break;
            case R.id.rl_sale:
                FlutterBridge.openOldHmcPage(context,"saleRankDetailPage");
                break;
            case R.id.rl_sk:
                FlutterBridge.openOldHmcPage(context,"collectMoneyPage");
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. Code 104 reloads only the KPI head, and 110 only the menu; any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 104) {
            presenter.loadKpiHead();
        } else if (event.getCode() == 110) {
            presenter.loadMenuList();
        }
    }

    /**
     * Customer counts are shown as text. Ratios are passed on without a trailing %, so 12.5%
     * becomes 12.5. Values without % are passed unchanged, including null or empty ones.
     */
    @Override
    public void showTopTenItem(ReportData.DataBean.List10Bean item) {
        if (mCusAnalysisSk != null) {
            mCusAnalysisSk.hide();
        }
        tvCusNum.setText("" + item.cusNum);
        tvAddCus.setText("" + item.addCusNum);
        tvLoseNum.setText("" + item.loseCusNum);
        if (!TextUtils.isEmpty(item.loseRatio) && item.loseRatio.contains("%")) {
            cavLose.setPercent(item.loseRatio.replace("%", ""));
        } else {
            cavLose.setPercent(item.loseRatio);
        }
        if (!TextUtils.isEmpty(item.addRatio) && item.addRatio.contains("%")) {
            cavNewAdd.setPercent(item.addRatio.replace("%", ""));
        } else {
            cavNewAdd.setPercent(item.addRatio);
        }
    }

    /**
     * Presets the dialog from the label. Text containing 至 is split into start and end; otherwise
     * the current month from its first to its last day is used. The picked range goes to
     * onTimeRangePicked with the same label, path and type. param is only the dialog title.
     */
    public final void showTimeRangeDialog(TextView boundView, String path, int type, String param) {
        String start;
        String end;
        String text = boundView.getText().toString();
        if (text.contains("至")) { //'2111-11-11至2111-11-11'用至隔开
            String[] split = text.split("至");
            start = split[0];
            end = split[1];
        } else { //默认是本月
            start = DateUtils.firstDayOfCurrentMonth();
            end = DateUtils.lastDayOfCurrentMonth();
        }
        // The dialog gets fixed outer bounds for the selectable dates, plus the preset start and
        // end found above.
        DateRangeDialog rangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", start, end);
        rangeDialog.setTitle(param);
        rangeDialog.setOnRangePicked((start1, end1) -> {
            onTimeRangePicked(boundView, type, path, start1, end1);
        });
        rangeDialog.show();
    }

    /**
     * Built once with a year-month picker that spans from 30 years back to 2 years ahead, then
     * reused. The title and the empty dismiss callback are set again on every opening, and each
     * pick goes to onHealthDatePicked.
     */
    public void showHealthDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeSelectorDialog == null) {
            timeSelectorDialog = new TimeSelectorDialog(context,
                    (year - 30) + "-01-01" + " 12:00",
                    (year + 2) + "-01-01" + " 12:00", true);
            timeSelectorDialog.setResultHandler(time -> {
                onHealthDatePicked(time);
            });
            timeSelectorDialog.showYearMonthMode();
            timeSelectorDialog.setLoop(true);
        }
        timeSelectorDialog.setTitle("日期选择");
        timeSelectorDialog.show2();
        timeSelectorDialog.setDismissCallback(new TimeSelectorDialog.DialogCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

}
