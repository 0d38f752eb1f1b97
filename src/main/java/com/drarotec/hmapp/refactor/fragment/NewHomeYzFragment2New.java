/*
 * Drives a dashboard home screen that builds header card pages and module sections from stored
 * settings, asks DashboardPresenter for each module's data, and renders what comes back through
 * the HomeView callbacks. initViews decides which cards and sections exist. initListeners wires
 * the pagers, pull-to-refresh and the range choosers. loadData resets every range label to its
 * default before issuing loads. Lower sections load lazily: the scroll listener starts a module's
 * first load when it becomes visible and marks it with a presenter boolean, and loadCardData
 * reloads only modules whose boolean is set. Custom date ranges go through showDatePicker and
 * applyRange, which map a numeric type code to a presenter loader.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.drarotec.hmapp.page.NewTargetCardPage3;
import com.drarotec.hmapp.refactor.activity.NewBangActivity;
import com.drarotec.hmapp.refactor.adapter.NewMenuAdapter;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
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
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.view.ObservableScrollView;
import com.drarotec.hmapp.view.custom.CommonArcView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DashboardPresenter;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FlutterBridge;
import unnamed.HelpDialog2;
import unnamed.HomeView;
import unnamed.IndexedFloat;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.ShimmerFactory;
import unnamed.SkGridAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.BaseHeadCardPage;

/**
 * Holds the view bindings, the shared range strings and the module state. The presenter field
 * supplied by the base class carries every loader call and every lazy-load flag this class reads
 * or writes.
 */
public class NewHomeYzFragment2New extends BaseMvpFragment<DashboardPresenter> implements HomeView {
    // ===================== ButterKnife 视图绑定 =====================
    @BindView(R.id.tv_health_date)
    TextView tv_health_date;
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
    @BindView(R.id.tv_health_bs1)
    TextView tv_health_bs1;
    @BindView(R.id.tv_health_bs2)
    TextView tv_health_bs2;
    @BindView(R.id.tv_health_bs3)
    TextView tv_health_bs3;
    @BindView(R.id.halfClockView)
    HalfClockView2 halfClockView;
    /**
     * Also hosts workReportSkeleton, which stays over this section until showDeanHome hides it.
     */
    @BindView(R.id.lly_today_anly)
    View viewTodayAnly;
    //消费统计
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    //项目排行
    @BindView(R.id.view_pro_rank)
    View viewProRank;
    //营收分析
    @BindView(R.id.view_yingshou)
    View viewYingshou;
    //活跃排行
    @BindView(R.id.view_lively)
    LinearLayout viewLively;
    //消费排行
    @BindView(R.id.view_pay_rate)
    LinearLayout viewPayRate;
    //销售排行
    @BindView(R.id.view_sale_rate)
    LinearLayout viewSaleRate;
    /**
     * Shown only when UserDbHelper reports isKb() as true; rlEmpty is the counterpart shown in
     * every other case.
     */
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_theyear)
    TextView tvTheyear;
    @BindView(R.id.tv_thelastyear)
    TextView tvThelastyear;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Header card pager whose adapter is built from cardPages; its drag state also toggles
     * pull-to-refresh.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.lly_fold)
    LinearLayout llyFold;
    @BindView(R.id.foldline)
    FoldLineView2 foldLine;
    @BindView(R.id.tv_add_cus)
    TextView tvAddCus;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    @BindView(R.id.tv_hf_count)
    TextView tvHfCount;
    @BindView(R.id.tv_hf_times)
    TextView tvHfTimes;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.cav_hf_times)
    CustomerAnalyticsView cavHfTimes;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.cav_hf_count)
    CustomerAnalyticsView cavHfCount;
    @BindView(R.id.lly_cus_aly)
    LinearLayout llyCusAly;
    @BindView(R.id.tv_time_anly)
    TextView tvTimeAnly;
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit;
    @BindView(R.id.tv_time_visit)
    TextView tvTimeVisit;
    @BindView(R.id.ll_visit)
    View viewLlView;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;
    @BindView(R.id.kcv_consume_statistics)
    KPITimeChooseView kcvConsumeStatistics;
    @BindView(R.id.tv_time_consume)
    TextView tvTimeConsume;
    /**
     * Holds one dot per menu page, rebuilt by updateMenuIndicator and re-selected as vpJg changes
     * page.
     */
    @BindView(R.id.lly_indicator)
    LinearLayout llyIndicator;
    @BindView(R.id.pieView)
    PieChartView pieView;
    /**
     * Holds the pie legend rows built by fillPieLegend; highlightPieType recolours them by
     * matching each row's tv_type text.
     */
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;
    //项目营收排行
    @BindView(R.id.kcv_pro_rank)
    KPITimeChooseView kcvProRank;
    @BindView(R.id.tv_time_prorank)
    TextView tvTimeProrank;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;
    @BindView(R.id.kcv_yingshou_info)
    KPITimeChooseView kcvYingshouInfo;
    @BindView(R.id.tv_time_yingshou)
    TextView tvTimeYingshou;
    @BindView(R.id.lly_lively_rate)
    LinearLayout llyLivelyRate;
    //客户活跃度排行
    @BindView(R.id.kcv_lively)
    KPITimeChooseView kcvLively;
    @BindView(R.id.tv_time_lively)
    TextView tvTimeLively;
    //消费排行
    @BindView(R.id.kcv_consume_bang)
    KPITimeChooseView kcvConsumeBang;
    @BindView(R.id.tv_time_consume_bang)
    TextView tvTimeConsumeBang;
    @BindView(R.id.lly_pay_rate)
    LinearLayout llyPayRate;
    //员工销售排行
    @BindView(R.id.kcv_sale_bang)
    KPITimeChooseView kcvSaleBang;
    @BindView(R.id.tv_time_sale_bang)
    TextView tvTimeSaleBang;
    @BindView(R.id.lly_sell_rate)
    LinearLayout llySellRate;
    @BindView(R.id.ll_sale_rank)
    //员工销售排行
            LinearLayout ll_sale_rank;
    @BindView(R.id.bv_yingshou)
    BarChartView2 bvYingshou;
    /**
     * Menu pager whose height resizeBangPager sets from the number of menu items.
     */
    @BindView(R.id.vp_jg)
    ViewPager vpJg;
    @BindView(R.id.kcv_no)
    KPITimeChooseView kcv_no;
    @BindView(R.id.arc_no)
    CommonArcView arc_no;
    @BindView(R.id.tv_no_item1)
    TextView tv_no_item1;  //新收款
    @BindView(R.id.tv_no_item2)
    TextView tv_no_item2;  //新收款百分比
    @BindView(R.id.tv_no_item3)
    TextView tv_no_item3;  //老收款
    @BindView(R.id.tv_no_item4)
    TextView tv_no_item4;  //老收款百分比
    /*到院人数统计*/
    @BindView(R.id.arc_dy)
    CommonArcView arc_dy;
    @BindView(R.id.kcv_dy)
    KPITimeChooseView kcv_dy;
    @BindView(R.id.tv_dy_item1)
    TextView tv_dy_item1;
    @BindView(R.id.tv_dy_item2)
    TextView tv_dy_item2;
    @BindView(R.id.tv_dy_item3)
    TextView tv_dy_item3;
    @BindView(R.id.tv_dy_item4)
    TextView tv_dy_item4;
    //预约情况
    @BindView(R.id.kcv_yy)
    KPITimeChooseView kcv_yy;
    @BindView(R.id.tv_yy_total)
    TextView tv_yy_total;
    @BindView(R.id.tv_yy_number1)
    TextView tv_yy_number1;
    @BindView(R.id.tv_yy_number2)
    TextView tv_yy_number2;
    @BindView(R.id.tv_yy_number3)
    TextView tv_yy_number3;
    @BindView(R.id.tv_no_time)
    TextView tv_no_time;
    @BindView(R.id.tv_dy_time)
    TextView tv_dy_time;
    @BindView(R.id.tv_yy_time)
    TextView tv_yy_time;
    @BindView(R.id.kcv_sk)
    KPITimeChooseView kcv_sk;
    @BindView(R.id.ll_advise_detail)
    LinearLayout ll_advise_detail;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_sk_total)
    TextView tv_sk_total;  //收款金额
    @BindView(R.id.tv_sk_back)
    TextView tv_sk_back;  //退款金额
    /**
     * Grid of the collection entries from showSkData, excluding the refund entry, which is shown
     * separately through tv_sk_back.
     */
    @BindView(R.id.grid_view)
    NoScrollGridView GridSk;
    @BindView(R.id.tv_sk_time)
    TextView tv_sk_time;
    /**
     * These four containers are shown or hidden by module code in initViews and are also probed by
     * the scroll listener for their first load.
     */
    @BindView(R.id.ll_dy)
    LinearLayout ll_dy;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_sk)
    LinearLayout ll_sk;
    // 首页菜单
    public List<NewMenuBean.DataBean> menuData;
    /**
     * Order here is the header pager order. onPageScrolled and showHead pass their data to every
     * entry in turn.
     */
    public List<BaseHeadCardPage> cardPages = new ArrayList<>();
    // ===================== 时间字符串缓存 =====================
    public String todayRange = DateUtils.today() + "至" + DateUtils.today();
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    /**
     * Runs from DateUtils.quarterStart(today) to today; used by the centre option of the modules
     * whose default range is the current month.
     */
    public String prevRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    /**
     * First seven characters of today's date string. setHealthDate replaces it with the picked
     * value, and loadData does not reset it, so a refresh reloads the health panel for the month
     * the user chose.
     */
    public String currentMonth = DateUtils.today().substring(0, 7);
    public int pageIndex = 0;
    // ===================== 头部卡片 =====================
    public BaseHeadCardPage incomeCard = null;
    public BaseHeadCardPage collectCard = null;
    public BaseHeadCardPage targetCard = null;
    public BaseHeadCardPage targetCard2 = null;

    // ===================== Skeleton 骨架屏 =====================
    public SkeletonScreen workReportSkeleton = null;
    public SkeletonScreen consumeSkeleton = null;
    public SkeletonScreen proRankSkeleton = null;
    public SkeletonScreen yingshouSkeleton = null;
    public SkeletonScreen livelyRateSkeleton = null;
    public SkeletonScreen payRateSkeleton = null;
    public SkeletonScreen sellRateSkeleton = null;

    // ===================== 状态控制 =====================
    public boolean needRefresh = true;
    /**
     * Entry named 退款金额 from the latest showSkData call; the ll_back click reads it to open its
     * detail dialog.
     */
    public NewHomeSkData refundData = null;

    public SkGridAdapter skAdapter;
    /**
     * Matched against the whole string: an optional leading minus, digits, then an optional dot
     * followed by digits. "12.5" and "-3" pass; "1,200", ".5", "+4" and "" fail.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    /**
     * Both amounts are set only in showConsume's grouped-version branch and shown by
     * showDeductionDialog; before that they are 0.0.
     */
    public double amountDeducted;
    public double productSales;

    /**
     * Created lazily on the first showPayTip call and reused on every later call.
     */
    public HelpDialog2 tipDialog;

    /**
     * Lays shimmer placeholders over the two sections; they stay until the matching show callback
     * hides them.
     */
    private void initSkeletons() {
        workReportSkeleton = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        consumeSkeleton = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_yz2;
    }

    /**
     * Re-arms pull-to-refresh, so a failed load does not leave later pulls doing nothing.
     */
    @Override
    public void onLoadError() {
        needRefresh = true;
    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    /**
     * Besides re-arming refresh, stops the spinner; the null check covers a swipe binding that is
     * not there.
     */
    @Override
    public void hideLoading() {
        needRefresh = true;
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registration is what lets onEvent receive the 104 and 110 messages.
        EventBusHelper.registerSafely(this);

        int dp10 = (int) context.getResources().getDimension(R.dimen.dp_10);
        // Top padding is the status bar height plus dp_10, so the header row sits below the status
        // bar; the left padding is dp_16 and the right and bottom padding are dp_10.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + dp10, dp10, dp10);

        String year = Calendar.getInstance().get(Calendar.YEAR) + "年";
        String lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "年";
        tvTheyear.setText(year);
        tvThelastyear.setText(lastYear);

        // The spinner stays on until hideLoading or showHead calls setRefreshing(false).
        SwipeRefreshUtil.startRefresh(swipe);

        String title;
        // A stored organisation name set by onOrganizeSelected wins; the database name is used
        // only when none is stored.
        String earName = SpUtils.getString(context, "KPI_MZ_NAME");
        if (TextUtils.isEmpty(earName)) {
            title = UserDbHelper.getInstance(context).getEarName();
        } else {
            title = earName;
        }
        tvTitle.setText(title);
        // Grouped version "1" gets three header cards; every other value gets four. The list order
        // set here is the pager order.
        if ("1".equals(SpUtils.getString(context, "groupCustomizedDemandVersion"))) {
            incomeCard = new NewIncomeCardPage(context);
            collectCard = new NewCollectCardPage(context);
            targetCard2 = new NewTargetCardPage3(context);

            cardPages.add(incomeCard);
            cardPages.add(collectCard);
            cardPages.add(targetCard2);
        } else {
            incomeCard = new NewIncomeCardPage(context);
            collectCard = new NewCollectCardPage(context);
            targetCard = new NewTargetCardPage(context);
            targetCard2 = new NewTargetCardPage2(context);
            cardPages.add(incomeCard);
            cardPages.add(collectCard);
            cardPages.add(targetCard);
            cardPages.add(targetCard2);
        }

        // The empty state is the default; the isKb branch below switches to content.
        stateLayout.reset();
        llKb.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(context, cardPages);
        vp.setAdapter(adapter);

        // The five today-default choosers get their labels here. Their handlers treat type 1 as
        // today, type 2 as the current month and type 3 as a custom range.
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");

        kcv_dy.setTvLeft("本日");
        kcv_dy.setTvCenter("本月");

        kcv_no.setTvLeft("本日");
        kcv_no.setTvCenter("本月");

        kcv_sk.setTvLeft("本日");
        kcv_sk.setTvCenter("本月");

        kcv_yy.setTvLeft("本日");
        kcv_yy.setTvCenter("本月");

        if (UserDbHelper.getInstance(context).isKb()) {
            stateLayout.showContent();
            llKb.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            // Each check is a substring test on one stored string. When the string is empty, none
            // of these sections is touched and they keep their layout visibility.
            String modules = SpUtils.getString(context, "appIndexModuleStr");
            if (!TextUtils.isEmpty(modules)){
                if (modules.contains("app_dyrs")) {
                    ll_dy.setVisibility(View.VISIBLE);
                } else {
                    ll_dy.setVisibility(View.GONE);
                }


                if (modules.contains("app_yyqk")) {
                    ll_yy.setVisibility(View.VISIBLE);
                } else {
                    ll_yy.setVisibility(View.GONE);
                }


                // Turning on the collection section also shows the detail entry that opens the
                // advise statistics page.
                if (modules.contains("app_sktj")) {
                    ll_sk.setVisibility(View.VISIBLE);
                    ll_advise_detail.setVisibility(View.VISIBLE);
                } else {
                    ll_sk.setVisibility(View.GONE);
                }

                if (modules.contains("app_xlkzb")) {
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.GONE);
                }
                // 服务版本满足 304 时显示员工销售排行
                if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
                    ll_sale_rank.setVisibility(View.VISIBLE);
                }

                if (modules.contains("app_smcj")) {
                    setTodayAnlyVisibility(View.VISIBLE);
                } else {
                    setTodayAnlyVisibility(View.GONE);
                }

                if (modules.contains("app_hktj")) {
                    setConsumeVisibility(View.VISIBLE);
                } else {
                    setConsumeVisibility(View.GONE);
                }
                if (modules.contains("app_xmph")) {
                    setProRankVisibility(View.VISIBLE);
                } else {
                    setProRankVisibility(View.GONE);
                }
                if (modules.contains("app_ysqk")) {
                    setYingshouVisibility(View.VISIBLE);
                } else {
                    setYingshouVisibility(View.GONE);
                }
                if (modules.contains("app_hyph")) {
                    setLivelyVisibility(View.VISIBLE);
                } else {
                    setLivelyVisibility(View.GONE);
                }
                if (modules.contains("app_xfph")) {
                    setPayRateVisibility(View.VISIBLE);
                } else {
                    setPayRateVisibility(View.GONE);
                }
                if (modules.contains("app_zyyjph")) {
                    setSaleRateVisibility(View.VISIBLE);
                } else {
                    setSaleRateVisibility(View.GONE);
                }
            }

        } else {
            llKb.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        // These four containers are hidden in every case, whatever the module string holds.
        setCusAlyVisibility(View.GONE);
        setVisitVisibility(View.GONE);
        llyFold.setVisibility(View.GONE);
        llyIndicator.setVisibility(View.GONE);

        // The service entry is always visible; its click opens the rmDealHealthPage page.
        ll_service.setVisibility(View.VISIBLE);
        //初始化骨架屏
        initSkeletons();

        // 模块滚动到可见区域时才首次加载数据
        scrollView.setScrollViewListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Each getLocalVisibleRect call overwrites rect with that view's own visible area,
                // so only the boolean result of each call is used.
                Rect rect = new Rect();
                scrollView.getHitRect(rect);

                // The flag is set before the load so later scroll events do not fire the same load
                // again. onRefresh clears all these flags, so the next scroll after a refresh
                // loads visible sections afresh.
                if (viewProRank.getLocalVisibleRect(rect) && !presenter.hasData) {
                    presenter.hasData = true;
                    presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                }

                if (viewYingshou.getLocalVisibleRect(rect) && !presenter.isBusy) {
                    presenter.isBusy = true;
                    presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                }
                if (viewLively.getLocalVisibleRect(rect) && !presenter.isEmpty) {
                    presenter.isEmpty = true;
                    presenter.loadRankList(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
                }
                if (viewPayRate.getLocalVisibleRect(rect) && !presenter.hasError) {
                    presenter.hasError = true;
                    presenter.loadPageRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
                }
                if (viewSaleRate.getLocalVisibleRect(rect) && !presenter.isRefreshing) {
                    presenter.isRefreshing = true;
                    presenter.loadSecondRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
                }
                if (ll_sk.getLocalVisibleRect(rect) && !presenter.isExpanded) {
                    presenter.isExpanded = true;
                    presenter.loadCollectionStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
                }
                if (ll_yy.getLocalVisibleRect(rect) && !presenter.isSelected) {
                    presenter.isSelected = true;
                    presenter.loadAppointments(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
                }
                // Arrivals and new-versus-old payments share one loader. The last argument, 1 or
                // 2, comes back as the flag in showNoDyData and picks which panel is filled.
                if (ll_dy.getLocalVisibleRect(rect) && !presenter.isEnabled) {
                    presenter.isEnabled = true;
                    presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
                }
                if (ll_no.getLocalVisibleRect(rect) && !presenter.isChecked) {
                    presenter.isChecked = true;
                    presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The refresh gesture runs onRefresh, which is gated by needRefresh.
        swipe.setOnRefreshListener(this::onRefresh);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every card receives the same scroll fraction, not just the page being dragged.
                for (BaseHeadCardPage p : cardPages) p.setScrollOffset(positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state and 2 its settling state. Disabling
                // pull-to-refresh while the user drags sideways stops a vertical pull from
                // starting mid-swipe.
                if (state == 1) swipe.setEnabled(false);
                else if (state == 2) swipe.setEnabled(true);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        vpJg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) swipe.setEnabled(false);
                else if (state == 2) swipe.setEnabled(true);
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot, then selects the one at the new page. The null check covers a
                // page index beyond the number of dots.
                for (int i = 0; i < llyIndicator.getChildCount(); i++) {
                    llyIndicator.getChildAt(i).setSelected(false);
                }
                if (llyIndicator.getChildAt(position) != null) {
                    llyIndicator.getChildAt(position).setSelected(true);
                }
            }
        });

        // A pie slice tap both sets the chart's selected type and recolours the legend row with
        // that slice's colour.
        pieView.setOnSpecialTypeClickListener((type, color) -> onPieTypeSelected(type, color));
        // Each chooser reports 1, 2 or 3 to its handler below. The handler's type-3 call to
        // showDatePicker passes the code applyRange later dispatches on.
        kcvVisit.setClickListener(this::pickVisitRange);
        kcvConsumeStatistics.setClickListener(this::pickConsumeRange);
        kcvProRank.setClickListener(this::pickProRankRange);
        kcvYingshouInfo.setClickListener(this::pickYingshouRange);
        kcvLively.setClickListener(this::pickLivelyRange);
        kcvConsumeBang.setClickListener(this::pickConsumeRankRange);
        kcvSaleBang.setClickListener(this::pickSaleRankRange);
        kcv_yy.setClickListener((type) -> pickAppointmentRange(type));
        kcv_no.setClickListener((type) -> pickPayRange(type));
        kcv_dy.setClickListener((type) -> pickArrivalRange(type));
        kcv_sk.setClickListener((type) -> pickCollectionRange(type));
    }

    /**
     * needRefresh is false from here until the next show* callback, hideLoading or onLoadError sets
     * it back to true. A second pull before then only stops the spinner and loads nothing.
     */
    private void onRefresh() {
        if (needRefresh) {
            needRefresh = false;
            //重置标志位
            presenter.setShowLoading(false);
            // With every flag cleared, loadCardData skips the lazy sections in this pass; they
            // reload when next scrolled into view.
            presenter.hasData = false;
            presenter.isBusy = false;
            presenter.isEmpty = false;
            presenter.hasError = false;
            presenter.isRefreshing = false;
            presenter.isExpanded = false;
            presenter.isSelected = false;
            presenter.isChecked = false;
            presenter.isEnabled = false;
            // The spinner is stopped before loading starts, so the data arrives without it.
            SwipeRefreshUtil.stopRefresh(swipe);
            loadData();
        } else {
            SwipeRefreshUtil.stopRefresh(swipe);
        }
    }

    /**
     * Entry point for pie taps; keeps the chart selection and the legend colours in step.
     */
    private void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPieType(type, color);
    }


    /**
     * Rows match by exact text, so a legend row's tv_type must equal a type name passed to
     * buildPieItem. The matching row takes the slice colour on all four texts; every other row
     * goes back to grey labels and the normal text colour.
     */
    private void highlightPieType(String type, int color) {
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View child = llyPie.getChildAt(i);
            TextView tv1 = child.findViewById(R.id.tv_type);
            TextView tv2 = child.findViewById(R.id.tv_type_count);
            TextView tv3 = child.findViewById(R.id.tv_jine);
            TextView tv4 = child.findViewById(R.id.tv_money);
            if (TextUtils.equals(type, tv1.getText().toString())) {
                tv1.setTextColor(color);
                tv2.setTextColor(color);
                tv3.setTextColor(color);
                tv4.setTextColor(color);
            } else {
                tv1.setTextColor(Color.parseColor("#a5a5a5"));
                tv2.setTextColor(getResources().getColor(R.color.colorTextNormal));
                tv3.setTextColor(Color.parseColor("#a5a5a5"));
                tv4.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }

        }
    }


    /**
     * Sets presenter.showLoading before a user-chosen reload, whereas loadData sets it false. Type
     * 3 opens the picker with code 7; types 1 and 2 update the label and load today or the current
     * month.
     */
    private void pickAppointmentRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tv_yy_time, "/api/CommonReport/GetAppointmentStatistics", 7, "预约情况");
        } else if (type == 1) {
            tv_yy_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadAppointments(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        } else if (type == 2) {
            tv_yy_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadAppointments(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        }
    }

    /**
     * Code 8 in applyRange and the trailing 2 both route the result to the payment panel in
     * showNoDyData.
     */
    private void pickPayRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tv_no_time, "/api/CommonReport/GetNewAndOldCustomerStatistics", 8, "新老客收款");
        } else if (type == 1) {
            tv_no_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
        } else if (type == 2) {
            tv_no_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
        }
    }

    /**
     * Code 9 and the trailing 1 route the result to the arrivals panel in showNoDyData.
     */
    private void pickArrivalRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tv_dy_time, "/api/CommonReport/GetNewAndOldCustomerStatistics", 9, "到院人数");
        } else if (type == 1) {
            tv_dy_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
        } else if (type == 2) {
            tv_dy_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
        }
    }

    /**
     * Uses code 10; the label set here is also the time shown in showDetailDialog.
     */
    private void pickCollectionRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tv_sk_time, "/api/CommonReport/GetCollectionStatistics", 10, "收款统计");
        } else if (type == 1) {
            tv_sk_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadCollectionStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        } else if (type == 2) {
            tv_sk_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadCollectionStatistics(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        }
    }

    /**
     * Reuses the cached todayRange and monthRange strings for the label, while the load itself
     * recomputes its dates.
     */
    private void pickVisitRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else if (type == 1) {
            tvTimeVisit.setText(todayRange);
            presenter.loadDtdAnalysis(DateUtils.today(), DateUtils.today());
        } else if (type == 2) {
            tvTimeVisit.setText(monthRange);
            presenter.loadDtdAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
    }

    /**
     * For this and the following month-default modules, type 1 loads the current month and type 2
     * loads from the quarter start; the picker uses code 0.
     */
    private void pickConsumeRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else if (type == 1) {
            tvTimeConsume.setText(monthRange);
            presenter.loadConsumptionStats(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (type == 2) {
            tvTimeConsume.setText(prevRange);
            presenter.loadConsumptionStats(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    private void pickProRankRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            // The path is null because applyRange's code 4 calls loadProjectRank, which takes no
            // path.
            showDatePicker(tvTimeProrank, null, 4, "项目营收额排行");
        } else if (type == 1) {
            tvTimeProrank.setText(monthRange);
            presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (type == 2) {
            tvTimeProrank.setText(prevRange);
            presenter.loadProjectRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    private void pickYingshouRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 1, "营收情况分析");
        } else if (type == 1) {
            tvTimeYingshou.setText(monthRange);
            presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (type == 2) {
            tvTimeYingshou.setText(prevRange);
            presenter.loadIncomeAnalysis(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    private void pickLivelyRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tvTimeLively, "/api/CommonReport/GetCustomerActiveRank", 2, "客户活跃度排行");
        } else if (type == 1) {
            tvTimeLively.setText(monthRange);
            presenter.loadRankList(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        } else if (type == 2) {
            tvTimeLively.setText(prevRange);
            presenter.loadRankList(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        }
    }

    private void pickConsumeRankRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tvTimeConsumeBang, "/api/CommonReport/GetCustomerConsumptionRank", 6, "客户消费排行");
        } else if (type == 1) {
            tvTimeConsumeBang.setText(monthRange);
            presenter.loadPageRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        } else if (type == 2) {
            tvTimeConsumeBang.setText(prevRange);
            presenter.loadPageRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        }
    }

    private void pickSaleRankRange(int type) {
        presenter.showLoading = true;
        if (type == 3) {
            showDatePicker(tvTimeSaleBang, "/api/CommonReport/GetEmployeePerformanceRank", 3, "员工销售排行");
        } else if (type == 1) {
            tvTimeSaleBang.setText(monthRange);
            presenter.loadSecondRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        } else if (type == 2) {
            tvTimeSaleBang.setText(prevRange);
            presenter.loadSecondRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        }
    }

    /**
     * Reads the label back as the initial range: "A至B" gives begin A and end B. A label without 至
     * falls back to the first and last day of the current month. The dialog bounds are fixed, and
     * the picked range goes to applyRange with the captured label, code and path.
     */
    private void showDatePicker(final TextView tv, String api, final int type,
                               String dialogTitle) {
        String time = tv.getText().toString();
        String beginTime;
        String endTime;
        if (time.contains("至")) {
            String[] split = time.split("至");
            beginTime = split[0];
            endTime = split[1];
        } else {
            beginTime = DateUtils.firstDayOfCurrentMonth();
            endTime = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", beginTime, endTime);
        dialog.setTitle(dialogTitle);
        dialog.setOnPickedListener((beginTime1, endTime1) ->
                applyRange(tv, type, api, beginTime1, endTime1));
        dialog.show();
    }

    /**
     * Writes the new label first, then dispatches on the code the pick handlers passed: 0
     * consumption, 1 income, 2 active rank, 3 employee rank, 4 project rank, 5 visit analysis, 6
     * consumption rank, 7 appointments, 8 payments, 9 arrivals, 10 collections. Any other code
     * only changes the label.
     */
    private void applyRange(TextView tv, int type, String api, String begin, String end) {
        tv.setText(begin + "至" + end);
        if (type == 0) {
            presenter.loadConsumptionStats(begin, end);
        } else if (type == 1) {
            presenter.loadIncomeAnalysis(begin, end);
        } else if (type == 2) {
            presenter.loadRankList(begin, end, api);
        } else if (type == 3) {
            presenter.loadSecondRank(begin, end, api);
        } else if (type == 4) {
            presenter.loadProjectRank(begin, end);
        } else if (type == 5) {
            presenter.loadDtdAnalysis(begin, end);
        } else if (type == 6) {
            presenter.loadPageRank(begin, end, api);
        } else if (type == 7) {
            presenter.loadAppointments(begin, end, SpUtils.getString(context, "KPI_MZ"));
        } else if (type == 8) {
            presenter.loadNewAndOldCustomers(begin, end, SpUtils.getString(context, "KPI_MZ"), 2);
        } else if (type == 9) {
            presenter.loadNewAndOldCustomers(begin, end, SpUtils.getString(context, "KPI_MZ"), 1);
        } else if (type == 10) {
            presenter.loadCollectionStatistics(begin, end, SpUtils.getString(context, "KPI_MZ"));
        }
    }

    /**
     * Click target for the deduction dialog's confirm text; it closes the dialog it was created
     * with.
     */
    public static void dismissDialog(Dialog deleteDlg, View view) {
        deleteDlg.dismiss();
    }

    /**
     * These setters change only the visibility of their containers; the lazy-load flags and scroll
     * probing still apply to them.
     */
    public void setCusAlyVisibility(int visibility) {
        llyCusAly.setVisibility(visibility);
    }

    public void setVisitVisibility(int visibility) {
        viewLlView.setVisibility(visibility);
    }

    public void setTodayAnlyVisibility(int visibility) {
        viewTodayAnly.setVisibility(visibility);
    }

    public void setConsumeVisibility(int visibility) {
        llConsume.setVisibility(visibility);
    }

    public void setProRankVisibility(int visibility) {
        viewProRank.setVisibility(visibility);
    }

    public void setYingshouVisibility(int visibility) {
        viewYingshou.setVisibility(visibility);
    }

    public void setLivelyVisibility(int visibility) {
        viewLively.setVisibility(visibility);
    }

    public void setPayRateVisibility(int visibility) {
        viewPayRate.setVisibility(visibility);
    }

    public void setSaleRateVisibility(int visibility) {
        viewSaleRate.setVisibility(visibility);
    }


    /**
     * Runs the full reload, including loadCardData's flag-gated sections, because onRetry does not
     * clear the lazy-load flags.
     */
    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * Shows the two grouped-version amounts as plain double text, so 1234.5 appears as "1234.5".
     */
    public final void showDeductionDialog(){
        View view = View.inflate(context, R.layout.dialog_xf_data, null);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvItem1 = view.findViewById(R.id.tvItem1);
        TextView tvItem3 = view.findViewById(R.id.tvItem3);
        tvItem1.setText(productSales+"");
        tvItem3.setText(amountDeducted+"");

        final Dialog deleteDlg = new Dialog(context);
        deleteDlg.setContentView(view);
        Window dialogWindow = deleteDlg.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 90 percent of screen width; on a 1080-pixel screen that is 972. The transparent
        // background lets the layout's own shape show.
        p.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        dialogWindow.setAttributes(p);
        deleteDlg.show();

        tvConfirm.setOnClickListener((v) -> dismissDialog(deleteDlg, v));
    }

    /**
     * Bottom sheet style dialog listing one row per table entry, titled with the entry name and
     * the time range shown in the collection section.
     */
    public final void showDetailDialog(String title, List<BaseTableBean> baseTableBeans) {
        final Dialog deleteDlg = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_home_sk, null);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvType = view.findViewById(R.id.tv_type);
        ImageView ivDel = view.findViewById(R.id.iv_del);
        LinearLayout llContent = view.findViewById(R.id.ll_content);

        tvType.setText(title);
        tvTime.setText(tv_sk_time.getText().toString());
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDlg.dismiss();
            }
        });
        int count = 0;
        for (int i = 0; i < baseTableBeans.size(); i++) {
            BaseTableBean tableBean = baseTableBeans.get(i);

            // These three columns are left out of the rows.
            if ("业务类型编码".equals(tableBean.name) || "业务类型".equals(tableBean.name) || "人次".equals(tableBean.name)) {
                continue;
            }
            View childView = buildDetailRow(tableBean);
            // Inserting at an increasing index keeps the source order and places these rows before
            // any children ll_content already has in its layout.
            llContent.addView(childView, count++);
        }
        deleteDlg.setContentView(view);
        Window dialogWindow = deleteDlg.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Height is 90 percent of screen height, anchored to the bottom by the gravity set above.
        p.height = (int) (DisplayUtils2.getScreenHeight(context) * 0.9);
        dialogWindow.setAttributes(p);
        deleteDlg.show();
    }

    /**
     * Builds one name and value row; the value may be recoloured and reformatted before it is
     * shown.
     */
    public final View buildDetailRow(BaseTableBean tableBean) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_dialog_sk, null);
        TextView tv_name = childView.findViewById(R.id.tv_name);
        TextView tv_value = childView.findViewById(R.id.tv_value);

        // 数值：负数标红加粗，含小数点时保留两位小数
        String value = tableBean.value;
        // Matches values that start with an optional minus and digits followed by anything, so
        // "-3.5", "120" and "12abc" all count as numeric. A value that is not numeric is shown
        // unchanged.
        Boolean isnDigit = value.matches("-?[0-9]+.*[0-9]*");
        if (isnDigit) {
            // Any minus sign turns the value red and the name bold, and any dot sends the original
            // text through formatTwoDecimals.
            if (value.contains("-")) {
                tv_value.setTextColor(getContext().getResources().getColor(R.color.colorRed));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            if (value.contains(".")) {
                value = MoneyUtils.formatTwoDecimals(tableBean.value);
            }

        }
        tv_name.setText(tableBean.name);
        tv_value.setText(value);
        return childView;
    }

    @Override
    public DashboardPresenter createPresenter() {
        return new DashboardPresenter();
    }

    /**
     * Re-arms refresh, rebuilds the menu pager and then sizes it and rebuilds its dots from the
     * same list.
     */
    @Override
    public void showMenus(List<NewMenuBean.DataBean> data) {
        needRefresh = true;
        menuData = data;
        NewMenuAdapter adapterjg = new NewMenuAdapter(getActivity(), data);
        vpJg.setAdapter(adapterjg);
        resizeBangPager(data.size());

        updateMenuIndicator();
    }

    // 菜单超过 3 项时 ViewPager 高度加倍
    private void resizeBangPager(int count) {
        // The cast requires vpJg's parent to be a LinearLayout. Up to three items use one dp_86
        // row; more use two rows.
        int itemHeight = (int) context.getResources().getDimension(R.dimen.dp_86);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (count <= 3) {
            layoutParams.height = itemHeight;
        } else {
            layoutParams.height = itemHeight * 2;
        }
        vpJg.setLayoutParams(layoutParams);
    }

    /**
     * An empty list only shows a toast and opens no picker.
     */
    @Override
    public void showOrganizes(List<NewOrganizeBean.DataBean> data) {
        if (data.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        List<LinkBean> beans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LinkBean bean1 = new LinkBean();
            NewOrganizeBean.DataBean dataBean = data.get(i);
            bean1.name = dataBean.text;
            bean1.code = dataBean.value;
            beans.add(bean1);
        }


        //请选择机构
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedListener((name1, code1, name2, code2) -> onOrganizeSelected(data, name1, code1, name2, code2));
        dialog.setTitle("机构");
        // The current title is passed as the initial selection, and the second level is given no
        // list.
        dialog.bindTwoLevel(beans, null, tvTitle.getText().toString());
        dialog.setLoop(false);
        dialog.show();
    }

    /**
     * Persists the choice and reloads everything. KPI_MZ saved here is the code later passed to
     * the collection, appointment and customer loaders.
     */
    public final void onOrganizeSelected(List<NewOrganizeBean.DataBean> data, String name1, String code1, String name2, String code2) {
        tvTitle.setText(name1);
        SpUtils.putString(context, "KPI_MZ", code1);
        SpUtils.putString(context, "KPI_MZ_NAME", name1);

        for (int i = 0; i < data.size(); i++) {
            NewOrganizeBean.DataBean dataBean = data.get(i);
            // isTopOrganize is written only for the entry whose value equals the chosen code; with
            // no match it keeps its previous value.
            if (dataBean.value.equals(code1)) {
                if (dataBean.top) {
                    SpUtils.putBoolean(context, "isTopOrganize", true);
                } else {
                    SpUtils.putBoolean(context, "isTopOrganize", false);
                }
            }
        }
        SpUtils.putString(context, "REPORT_EAR_NAME",name1);
        // The code "TRU" is stored as "all"; every other code is stored as given.
        SpUtils.putString(context, "REPORT_EAR_CODE",  TextUtils.equals(code1, "TRU") ? "all" : code1);
        loadData();
    }

    /**
     * Stops the spinner as soon as the header data arrives, then gives the same bean to every
     * header card.
     */
    @Override
    public void showHead(NewHeadBean data) {
        needRefresh = true;
        // 1. 立即关闭SwipeRefreshLayout


        if (swipe != null) {
            swipe.setRefreshing(false); // 关闭刷新动画

        }

        // 2. 更新所有卡片内容
        for (int i = 0; i < cardPages.size(); i++) {
            cardPages.get(i).setHeadData(data);
        }
    }

    @Override
    public void showConsume(NewConsumeBean.DataBean data) {
        needRefresh = true;
        // 1. 隐藏骨架屏
        if (consumeSkeleton != null) {
            consumeSkeleton.hide();
        }
        //1. 收入统计
        tvIncome.setText(MoneyUtils.formatCompactValue(data.consumptionIncome));

        //2. 划扣金额
        tvHuakouMoney.setText(MoneyUtils.formatCompactValue(data.amountDeducted));

        //3. 已收款
        if (data.amountReceived > 0) {
            tvEarnMoney.setText(MoneyUtils.formatCompactValue(data.amountReceived));
        } else {
            tvEarnMoney.setText(MoneyUtils.formatTwoDecimals(data.amountReceived + ""));
        }

        //4. 划扣次数
        tvHuakouTimes.setText(MoneyUtils.formatCompactValue(data.deductionNum));

        // In the grouped version, income becomes the sum of the two NotIncrement values and the
        // deducted amount uses its NotIncrement value. For example "300" and "200" show the
        // compact form of 500. productSalesNotIncrement is parsed whenever the deducted one is
        // non-empty, so it must then hold a number.
        if ("1".equals(SpUtils.getString(context, "groupCustomizedDemandVersion"))) {
            if (!TextUtils.isEmpty(data.amountDeductedNotIncrement)) {
                amountDeducted = Double.parseDouble(data.amountDeductedNotIncrement);
                productSales = Double.parseDouble(data.productSalesNotIncrement);
                tvIncome.setText(MoneyUtils.formatCompactValue(amountDeducted + productSales));
                tvHuakouMoney.setText(MoneyUtils.formatCompactSafe(data.amountDeductedNotIncrement));
            }
        }


    }

    /**
     * Builds five pie slices, each a share of ctf_tolnum, and draws the legend from the same list.
     */
    @Override
    public void showDeanHome(NewDeanHomeBean.DataBean data) {
        needRefresh = true;
        // 1. 隐藏骨架屏
        if (workReportSkeleton != null) {
            workReportSkeleton.hide();
        }

        int allPerson = data.ctf_tolnum;

        List<PieChartView.PieData> pieData = new ArrayList<>();
        // Each slice label is successes over visits, for example "12/30", and its value is the
        // visit share: 30 of a total of 120 gives 0.25.
        pieData.add(buildPieItem("初诊", calcRatio(data.ctf_fstnum, allPerson), Color.parseColor("#219C9C"), data.ctf_fstsucnum + "/" + data.ctf_fstnum, data.ctf_fstreceive + ""));
        pieData.add(buildPieItem("复诊", calcRatio(data.ctf_fidnum, allPerson), Color.parseColor("#2FC25B"), data.ctf_fidsucnum + "/" + data.ctf_fidnum, data.ctf_fidreceive + ""));
        pieData.add(buildPieItem("再消费", calcRatio(data.ctf_thrnum, allPerson), Color.parseColor("#FFC061"), data.ctf_thrsucnum + "/" + data.ctf_thrnum, data.ctf_thrreceive + ""));
        pieData.add(buildPieItem("复查", calcRatio(data.ctf_chknum, allPerson), Color.parseColor("#F04864"), data.ctf_chksucnum + "/" + data.ctf_chknum, data.ctf_chkreceive + ""));
        pieData.add(buildPieItem("其他", calcRatio(data.ctf_othnum, allPerson), Color.parseColor("#1890FF"), data.ctf_othsucnum + "/" + data.ctf_othnum, data.ctf_othreceive + ""));
        pieView.setData(pieData, allPerson, data.ctf_sucnum);
        fillPieLegend(pieData);
    }

    private PieChartView.PieData buildPieItem(String type, float value, int color, String count, String money) {
        return new PieChartView.PieData(type, value, color, count, money);
    }

    /**
     * A zero total gives 0 instead of dividing by zero; otherwise float division, so 1 of 3 gives
     * about 0.333.
     */
    private float calcRatio(int partNum, int allNum) {
        if (allNum == 0) return 0;
        return (0.0f + partNum) / allNum;
    }

    /**
     * flag 1 fills the arrivals panel and any other flag fills the payment panel; each draws a
     * two-segment arc from a pair of shares.
     */
    @Override
    public void showNoDyData(NewHomeNoDy.Data data, int flag) {
        needRefresh = true;
        List<IndexedFloat> indexedFloats = new ArrayList<>();
        if (flag == 1) {  // 到院人数统计
            tv_dy_item1.setText(data.getNumberNew() + "");
            tv_dy_item2.setText(data.getNumberOld() + "");
            tv_dy_item3.setText(data.getNumberSUCNew() + "");
            tv_dy_item4.setText(data.getNumberSUCOld() + "");
            float percentSUC = data.getPercentSUC();
            float percentNotSUC = data.getPercentNotSUC();
            IndexedFloat indexedFloat1 = new IndexedFloat(Color.parseColor("#2FC25B"), percentSUC);
            IndexedFloat indexedFloat2 = new IndexedFloat(Color.parseColor("#FFBF61"), percentNotSUC);
            // The second segment's pivotY takes the first segment's pivotX. With shares 0.6 and
            // 0.4, the first gets pivotX 216 and pivotY 0, and the second gets pivotX 144 and
            // pivotY 216.
            indexedFloat1.pivotX = indexedFloat1.value * 360f;
            indexedFloat1.pivotY = 0f;
            indexedFloat2.pivotY = indexedFloat1.pivotX + 0f;
            indexedFloat2.pivotX = indexedFloat2.value * 360f;
            indexedFloats.add(indexedFloat1);
            indexedFloats.add(indexedFloat2);
            // When both shares are zero, the arc gets "0" and no segment list.
            if (percentSUC == 0 && percentNotSUC == 0) {
                arc_dy.setData("到院人数", "0", null);
            } else {
                arc_dy.setData("到院人数", data.getNumberAll().toString(), indexedFloats);
            }
        } else {  //收款情况
            tv_no_item1.setText(MoneyUtils.formatTwoDecimals(data.getPayNew() + ""));
            tv_no_item3.setText(MoneyUtils.formatTwoDecimals(data.getPayOld() + ""));
            float percentPayNew = data.getPercentPayNew();
            float percentPayOld = data.getPercentPayOld();

            IndexedFloat indexedFloat1 = new IndexedFloat(Color.parseColor("#2D99FF"), percentPayNew);
            IndexedFloat indexedFloat2 = new IndexedFloat(Color.parseColor("#2FC25B"), percentPayOld);

            indexedFloat1.pivotX = indexedFloat1.value * 360f;
            indexedFloat1.pivotY = 0f;
            indexedFloat2.pivotY = indexedFloat1.pivotX + 0f;
            indexedFloat2.pivotX = indexedFloat2.value * 360f;
            indexedFloats.add(indexedFloat1);
            indexedFloats.add(indexedFloat2);
            // Shares are scaled to percents before formatting, so 0.375 becomes the text "37.5"
            // before formatTwoDecimals is applied and "%" is appended.
            String percentNewText = percentPayNew * 100 + "";
            String percentOldText = percentPayOld * 100 + "";
            String item2 = MoneyUtils.formatTwoDecimals(percentNewText) + "%";
            String item4 = MoneyUtils.formatTwoDecimals(percentOldText) + "%";
            tv_no_item2.setText(item2);
            tv_no_item4.setText(item4);
            if (percentPayNew == 0 && percentPayOld == 0) {
                arc_no.setData("收款总额", "0", null);
            } else {
                arc_no.setData("收款总额", data.getPayAll() + "", indexedFloats);
            }
        }
    }

    /**
     * A null bean only re-arms refresh and leaves the four numbers as they were.
     */
    @Override
    public void showYyData(NewHomeYy.Data data) {
        needRefresh = true;
        if (data != null) {
            tv_yy_total.setText(data.getFNS() + "");
            tv_yy_number1.setText(data.getMAA() + "");
            tv_yy_number2.setText(data.getUSE() + "");
            tv_yy_number3.setText(data.getCAN() + "");
        }
    }

    /**
     * Hides a skeleton only if one was created; initSkeletons does not create this one.
     */
    @Override
    public void showBarChart(List<BarChartView2.BarEntry> data) {
        needRefresh = true;
        if (yingshouSkeleton != null) {
            yingshouSkeleton.hide();
        }
        bvYingshou.setData(data);
    }

    @Override
    public void showProRank(List<ProRankBean> data) {
        needRefresh = true;
        if (proRankSkeleton != null) {
            proRankSkeleton.hide();
        }
        bvRank.setProData(data);
    }

    /**
     * The three rank callbacks share fillBangList and differ only in the target container and the
     * count column header.
     */
    @Override
    public void showBangItems(List<BangItem> data) {
        needRefresh = true;
        if (livelyRateSkeleton != null) {
            livelyRateSkeleton.hide();
        }
        fillBangList(data, llyLivelyRate, "光临次数");
    }

    @Override
    public void showBangData(List<BangItem> data) {
        needRefresh = true;
        if (payRateSkeleton != null) {
            payRateSkeleton.hide();
        }
        fillBangList(data, llyPayRate, "消费次数");
    }

    @Override
    public void showBangRank(List<BangItem> data) {
        needRefresh = true;
        if (sellRateSkeleton != null) {
            sellRateSkeleton.hide();
        }
        fillBangList(data, llySellRate, "服务次数");
    }

    /**
     * A null list only re-arms refresh. Otherwise the total and refund labels reset to "0.00"
     * before the loop sets them again.
     */
    @Override
    public void showSkData(List<NewHomeSkData> data) {
        needRefresh = true;
        if (data == null) return;
        List<NewHomeSkData> skData = new ArrayList<>();
        double total = 0;
        tv_sk_back.setText("0.00");
        tv_sk_total.setText("0.00");
        for (int i = 0; i < data.size(); i++) {
            NewHomeSkData skData1 = data.get(i);
            // The total adds every value that isNumeric accepts, and it does so before the name
            // check. Values "100", "50.5" and "abc" give 150.5, shown as "150.50".
            if (isNumeric(skData1.value)) {
                double infoMoney = Double.parseDouble(skData1.value);
                total = total + infoMoney;
            }

            // If the refund value cannot be parsed, it is passed to formatTwoDecimals as text
            // instead.
            if (skData1.name.equals("退款金额")) {
                refundData = skData1;
                try {
                    double refundMoney = Double.parseDouble(skData1.value);
                    tv_sk_back.setText(formatMoney(refundMoney, false));
                } catch (Exception e) {
                    tv_sk_back.setText(MoneyUtils.formatTwoDecimals(refundData.value));
                }


            } else {
                skData.add(skData1);
            }
        }
        tv_sk_total.setText(formatMoney(total, false));
        // Both click listeners and the grid adapter are replaced on every call, so each one reads
        // the latest data.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundData != null) {
                    showDetailDialog(refundData.name, refundData.baseTableBeans);
                }
            }
        });

        skAdapter = new SkGridAdapter(context, skData);
        GridSk.setAdapter(skAdapter);
        GridSk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewHomeSkData skData1 = (NewHomeSkData) skAdapter.getItem(position);
                List<BaseTableBean> baseTableBeans = skData1.baseTableBeans;
                // An entry with no table rows shows a toast instead of an empty dialog.
                if (baseTableBeans != null && baseTableBeans.size() > 0) {
                    showDetailDialog(skData1.name, baseTableBeans);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }
        });

    }

    /**
     * Full reload: every range label goes back to its default, every chooser back to its left
     * option, then the top page, menu and card data load.
     */
    @Override
    public void loadData() {
        todayRange = DateUtils.today() + "至" + DateUtils.today();
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        prevRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        tvTimeVisit.setText(todayRange);
        tv_no_time.setText(todayRange);
        tv_yy_time.setText(todayRange);
        tv_dy_time.setText(todayRange);
        tv_sk_time.setText(todayRange);
        // Selecting the left option keeps each chooser in step with the default range whose load
        // follows.
        kcvConsumeStatistics.selectLeft();
        kcvLively.selectLeft();
        kcvConsumeBang.selectLeft();
        kcvProRank.selectLeft();
        kcvSaleBang.selectLeft();
        kcvVisit.selectLeft();
        kcvYingshouInfo.selectLeft();

        kcv_no.selectLeft();
        kcv_dy.selectLeft();
        kcv_yy.selectLeft();
        kcv_sk.selectLeft();

        // Loads issued from here run with showLoading false, while the pick handlers set it true.
        presenter.showLoading = false;
        //1. 首页轮播数据
        presenter.loadTopPage();
        //2. 首页菜单数据
        presenter.loadMenu();
        //3. 加载数据
        loadCardData();
    }

    /**
     * Visit analysis for today and consumption for the month always load; every other section
     * reloads only if its lazy-load flag shows it was already loaded.
     */
    private void loadCardData() {
        //卡片数据
        presenter.loadDtdAnalysis(DateUtils.today(), DateUtils.today());
        presenter.loadConsumptionStats(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        // 以下模块仅在已经加载过时刷新
        if (presenter.hasData) {
            presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
        if (presenter.isBusy) {
            presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
        if (presenter.isEmpty) {
            presenter.loadRankList(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        }
        if (presenter.hasError) {
            presenter.loadPageRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        }
        if (presenter.isRefreshing) {
            presenter.loadSecondRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        }
        // The four today-default sections reload only on service version 304 or higher, in
        // addition to their flags.
        if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
            if (presenter.isExpanded)
                presenter.loadCollectionStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
            if (presenter.isSelected)
                presenter.loadAppointments(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
            if (presenter.isEnabled)
                presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
            if (presenter.isChecked)
                presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
        }


        // Uses currentMonth, so a month chosen in the health picker survives the reload.
        presenter.loadConsultantHealth(currentMonth);
    }

    /**
     * Null returns false instead of reaching the matcher.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        Matcher isNum = NUMBER_PATTERN.matcher(str);
        return isNum.matches();
    }

    /**
     * Formats with the default locale's DecimalFormat, at most two decimals and groups of three,
     * then pads to exactly two decimals.
     */
    public String formatMoney(double m, boolean rounded) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // 千分位分组
        df.setGroupingSize(3);
        if (rounded) { // 四舍五入
            df.setRoundingMode(RoundingMode.HALF_UP);
        } else { // 不四舍五入
            // DOWN truncates toward zero. 1.239 gives "1.23" and -1.231 gives "-1.23".
            df.setRoundingMode(RoundingMode.DOWN);
        }
        String format = df.format(m);
        // Padding examples: 1234.5 formats as "1,234.5" and gains a "0"; 1234 formats as "1,234"
        // and gains ".00".
        if (!TextUtils.isEmpty(format) && format.contains(".")) {
            String[] split = format.split("\\.");
            if (split.length == 2 && split[1].length() == 1) {
                format = format + "0";
            }
        } else if (!TextUtils.isEmpty(format)) {
            format = format + ".00";
        }
        return format;
    }

    /**
     * Rebuilds the dot row from menuData, one dot per page of eight items, with the first dot
     * selected.
     */
    private void updateMenuIndicator() {
        int indicatorCount;
        if (menuData != null && !menuData.isEmpty()) {
            // For sizes that are not multiples of eight the count is the ceiling of size / 8, so 9
            // items give 2 dots and 5 give 1.
            indicatorCount = menuData.size() % 8 == 0 ? menuData.size() / 8 + 1 : (int) Math.ceil(menuData.size() / 8.0);
        } else {
            indicatorCount = 1;
        }
        // 根据菜单页数生成对应的指示点
        llyIndicator.removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.selector_indicator);
            // Dots are added disabled and only their selected state changes; every dot after the
            // first gets a dp_3 left margin.
            view.setEnabled(false);
            float width = getResources().getDimension(R.dimen.dp_6);
            float height = getResources().getDimension(R.dimen.dp_1);
            float margin = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width,
                    (int) height);
            if (i != 0) {
                layoutParams.leftMargin = (int) margin;
            } else {
                view.setSelected(true);
            }
            llyIndicator.addView(view, layoutParams);
        }
    }


    /**
     * Rebuilds the legend from the same list the pie chart received. On screens that are not
     * large, the layout switches to a vertical stack and the legend gets a dp_13 top margin.
     */
    private void fillPieLegend(List<PieChartView.PieData> valueList) {
        llyPie.removeAllViews();
        if (!DisplayUtils2.isLargeScreen()) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            params.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(params);
        }
        for (int i = 0; i < valueList.size(); i++) {
            View view = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = view.findViewById(R.id.tv_type);
            TextView tvTypeCount = view.findViewById(R.id.tv_type_count);
            TextView tvJine = view.findViewById(R.id.tv_jine);
            TextView tvMoney = view.findViewById(R.id.tv_money);
            View colorView = view.findViewById(R.id.view);

            PieChartView.PieData pieData = valueList.get(i);
            tvType.setText(pieData.getType());
            colorView.setBackgroundColor(pieData.getColor());
            tvTypeCount.setText(pieData.getLabel());
            tvMoney.setText(MoneyUtils.formatCompactSafe(pieData.getExtra()));
            llyPie.addView(view);
        }
    }

    /**
     * Clears the container first, so a null list leaves it empty. Each item becomes one rank row,
     * and the count header text is the same on every row.
     */
    private void fillBangList(List<BangItem> data, LinearLayout container, String numDesc) {
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        container.removeAllViews();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            BangItem item = data.get(i);
            View inflate = View.inflate(context, R.layout.item_bang, null);
            ImageView iv_position = (ImageView) inflate.findViewById(R.id.iv_position);
            TextView tv_position = (TextView) inflate.findViewById(R.id.tv_position);
            TextView tv_center_title = (TextView) inflate.findViewById(R.id.tv_center_title);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tv_num = (TextView) inflate.findViewById(R.id.tv_num);
            TextView tv_money = (TextView) inflate.findViewById(R.id.tv_money);
            // Rows 1 to 3 show medal images; from row 4 on, the rank number is shown as text in
            // the asset font, so i = 4 shows "5".
            iv_position.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
            tv_position.setVisibility(i >= 3 ? View.VISIBLE : View.GONE);
            if (i == 0) {
                iv_position.setImageResource(R.mipmap.numone);
            } else if (i == 1) {
                iv_position.setImageResource(R.mipmap.numtwo);
            } else {
                iv_position.setImageResource(R.mipmap.numthree);
            }
            tv_position.setTypeface(typeface);
            tv_position.setText((i + 1) + "");
            tv_name.setText(item.name);
            tv_num.setText(item.num);
            tv_money.setText("￥" + MoneyUtils.formatCompactSafe(item.money));
            tv_center_title.setText(numDesc);
            container.addView(inflate);
        }
    }


    /**
     * Builds the year-month selector once and reuses it, with a range from 30 years back to two
     * years ahead of the current year.
     */
    public void showHealthDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (null == timeSelector) {

            timeSelector = new TimeSelectorDialog(context, (year - 30 + "-01-01 12:00"), (year + 2 + "-01-01 12:00"), true);
            timeSelector.setResultHandler(time -> setHealthDate(time));
            timeSelector.showYearMonthMode();
            timeSelector.setLoop(true);
        }
        timeSelector.setTitle("日期选择");
        timeSelector.show2();
        timeSelector.setDismissCallback(new TimeSelectorDialog.DialogCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }
    public TimeSelectorDialog timeSelector;
    /**
     * Stores the picked value as the new current month, shows it and reloads only the health
     * panel.
     */
    public final void setHealthDate(String time) {
        currentMonth = time;
        tv_health_date.setText(currentMonth);
        presenter.loadConsultantHealth(currentMonth);
    }

    /**
     * Fills the health panel from presenter.healthData and does nothing when it is null.
     */
    @Override
    public void showErrorCode(int code) {
        if (presenter.healthData != null) {
            tv_health_mini.setText(MoneyUtils.formatTwoDecimals(presenter.healthData.amt_Target));
            tv_health_sprint.setText(MoneyUtils.formatTwoDecimals(presenter.healthData.amt_SprintTarget));
            tv_health_money1.setText(MoneyUtils.formatTwoDecimals(presenter.healthData.ctf_fstpay));
            tv_health_money2.setText(MoneyUtils.formatTwoDecimals(presenter.healthData.ctf_fidpay));
            tv_health_money3.setText(MoneyUtils.formatTwoDecimals(presenter.healthData.ctf_thrpay));
            // Empty success counts show "0" instead of blank text.
            if (!TextUtils.isEmpty(presenter.healthData.ctf_fstsucnum)) {
                tv_health_bs1.setText(presenter.healthData.ctf_fstsucnum);
            }else{
                tv_health_bs1.setText("0");
            }
            if (!TextUtils.isEmpty(presenter.healthData.ctf_fidsucnum)) {
                tv_health_bs2.setText(presenter.healthData.ctf_fidsucnum);
            }else{
                tv_health_bs2.setText("0");
            }
            if (!TextUtils.isEmpty(presenter.healthData.ctf_thrsucnum)) {
                tv_health_bs3.setText(presenter.healthData.ctf_thrsucnum);
            }else{
                tv_health_bs3.setText("0");
            }
            tv_health_date.setText(currentMonth);
            double amt_SprintTarget = 0;
            double amt_total = 0;
            double amt_Target = 0;
            // Each amount stays 0 when its text is empty. Any non-empty text must parse as a
            // double.
            if (!TextUtils.isEmpty(presenter.healthData.amt_SprintTarget)) {
                amt_SprintTarget = Double.parseDouble(presenter.healthData.amt_SprintTarget); //冲刺目标
            }
            if (!TextUtils.isEmpty(presenter.healthData.amt_total)) {
                amt_total = Double.parseDouble(presenter.healthData.amt_total);
            }
            if (!TextUtils.isEmpty(presenter.healthData.amt_Target)) {
                amt_Target = Double.parseDouble(presenter.healthData.amt_Target);
            }

            // 刻度位置按冲刺目标换算，最大 51
            int NodePosition_amt_total = 0;
            int NodePosition_amt_Target = 0;
            // Positions run from 0 to 51 as a share of the sprint target. With target 80000,
            // sprint 100000 and total 120000, the target maps to 40 and the total to 61, which is
            // capped at 51. A sprint target of zero or less leaves both at 0.
            if (amt_SprintTarget > 0) {
                NodePosition_amt_Target = (int) ((amt_Target / amt_SprintTarget) * 51);
                NodePosition_amt_total = (int) ((amt_total / amt_SprintTarget) * 51);
                NodePosition_amt_total = NodePosition_amt_total > 51 ? 51 : NodePosition_amt_total;
                NodePosition_amt_Target = NodePosition_amt_Target > 51 ? 51 : NodePosition_amt_Target;
            }
            if (presenter.healthData.amt_total != null)
                halfClockView.setBottomText(MoneyUtils.formatTwoDecimals(presenter.healthData.amt_total));
            if (presenter.healthData.amt_score != null)
                halfClockView.setCenterText(presenter.healthData.amt_score);
            // Positions are set before startAnimation so the animation uses the new values.
            halfClockView.setNodePosition(NodePosition_amt_total);
            halfClockView.setMinPosition(NodePosition_amt_Target);
            halfClockView.startAnimation();
        }
    }

    /**
     * 处理刷新事件：104 刷新首页头部，110 刷新菜单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 104) {
            presenter.loadTopPage();
        } else if (event.getCode() == 110) {
            presenter.loadMenu();
        }
    }

    /**
     * The title opens the organisation picker through loadOrganizes and showOrganizes; the three
     * detail links open NewBangActivity with 1, 2 or 3.
     */
    @OnClick({R.id.tv_live_detail, R.id.tv_sale_detail, R.id.tv_payrate_detail, R.id.tv_health_date, R.id.tv_title,
            R.id.ll_helper, R.id.ll_advise_detail, R.id.ll_sale_rank, R.id.ll_service, R.id.rl_deduction, R.id.rl_xf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                presenter.loadOrganizes();
                break;
            case R.id.ll_helper:
                showPayTip();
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
            case R.id.tv_health_date:
                showHealthDatePicker();
                break;
            case R.id.rl_xf:
                showDeductionDialog();
                break;
            case R.id.ll_service:
                FlutterBridge.openNewHmcPage(getActivity(), "rmDealHealthPage");
                break;
            case R.id.ll_sale_rank:
                // This entry and the deduction entry open their pages only on service version 304
                // or higher; on older versions the click does nothing.
                if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
                    FlutterBridge.openNewHmcPage(getActivity(), "newSaleRankPage");
                }

                break;
            case R.id.ll_advise_detail:
                FlutterBridge.openNewHmcPage(getActivity(), "newAdviseStaticsPage");
                break;
            case R.id.rl_deduction:
                if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
                    FlutterBridge.openNewHmcPage(getActivity(), "newDeduceDetailPage");
                }
                break;
        }
    }

    /**
     * Reuses one dialog and shows the pay_list string resource as the tip, with copying turned
     * off.
     */
    private void showPayTip() {
        if (tipDialog == null) {
            tipDialog = new HelpDialog2(context);
        }
        String pay_list = getResources().getString(R.string.pay_list);
        tipDialog.setSureText("知道了,不再显示").setCopyEnabled(false);
        tipDialog.showTip(pay_list);
    }


}
