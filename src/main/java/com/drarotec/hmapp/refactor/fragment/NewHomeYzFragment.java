/*
 * Dashboard fragment for one selected organization: it shows head cards, a menu pager and several
 * report sections, and HomePresenter supplies their data. loadData resets every section's range
 * label and chooser, then asks the presenter for head data, menus and seven reports, using
 * partialLoad false. Each presenter callback named show* hides the shimmer skeleton over its
 * section, fills the views and sets canRefresh back to true, which re-arms pull-to-refresh. Each
 * KPITimeChooseView sends a choice index to its own handler: index 1 or 2 sets a fixed range label
 * and reloads only that section with partialLoad true, and index 3 opens a date picker. Picking an
 * organization stores it in SpUtils and runs loadData again.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.graphics.Color;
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
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.PieChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseHeadCardPage;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HelpDialog2;
import unnamed.HomePresenter;
import unnamed.HomeView;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;
import unnamed.ShimmerFactory;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.DisplayUtils2;
import unnamed.UserDbHelper;

public class NewHomeYzFragment extends BaseMvpFragment<HomePresenter> implements HomeView {

    /**
     * Top pager. initViews gives it the four head card pages, and its scrolling is forwarded to
     * those cards.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Menu pager. showMenus sets its adapter and height, and its page dots live in llyIndicator.
     */
    @BindView(R.id.vp_jg)
    ViewPager vpJg;


    //统计
    @BindView(R.id.lly_indicator)
    LinearLayout llyIndicator;//指示器
    /**
     * Row holding the pie chart and its legend. On screens that are not large it is switched to
     * vertical so the legend sits below the chart.
     */
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;//饼状图下面
    @BindView(R.id.lly_lively_rate)
    LinearLayout llyLivelyRate;//活跃
    @BindView(R.id.lly_fold)
    LinearLayout llyFold;//折线图是否可见
    @BindView(R.id.pieView)
    PieChartView pieView;//饼状图
    /**
     * Pull-to-refresh container. Its enabled state is also switched off by either pager while it
     * is being dragged.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.foldline)
    FoldLineView2 foldLine;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;//实收金额
    @BindView(R.id.tv_income)
    TextView tvIncome;//消费收入
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;//扣卡金额
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;//扣卡次数
    @BindView(R.id.view_pro_rank)
    View viewProRank;//项目营收额排行及渲染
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
    TextView tvCusNum;//新增客户
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.tv_add_cus)
    TextView tvAddCus;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    @BindView(R.id.tv_time_anly)
    TextView tvTimeAnly;//客户分析
    @BindView(R.id.tv_time_consume)
    TextView tvTimeConsume;//消费统计
    @BindView(R.id.lly_pay_rate)
    LinearLayout llyPayRate;//消费率
    @BindView(R.id.lly_sell_rate)
    LinearLayout llySellRate;
    @BindView(R.id.lly_cus_aly)
    LinearLayout llyCusAly;
    /**
     * Every KPITimeChooseView below reports a choice index to its on*RangeChosen handler. Indices
     * 1 and 2 are fixed ranges, and 3 opens the custom date picker.
     */
    @BindView(R.id.kcv_consume_statistics)
    KPITimeChooseView kcvConsumeStatistics;//消费统计
    @BindView(R.id.kcv_pro_rank)
    KPITimeChooseView kcvProRank;//项目营收排行
    @BindView(R.id.tv_time_prorank)
    TextView tvTimeProrank;
    @BindView(R.id.kcv_yingshou_info)
    KPITimeChooseView kcvYingshouInfo;//营收情况分析
    @BindView(R.id.tv_time_yingshou)
    TextView tvTimeYingshou;
    @BindView(R.id.kcv_lively)
    KPITimeChooseView kcvLively;//客户活跃排行
    @BindView(R.id.tv_time_lively)
    TextView tvTimeLively;
    @BindView(R.id.kcv_consume_bang)
    KPITimeChooseView kcvConsumeBang;//客户消费排行
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit;//上门情况分析
    @BindView(R.id.tv_time_consume_bang)
    TextView tvTimeConsumeBang;
    @BindView(R.id.kcv_sale_bang)
    KPITimeChooseView kcvSaleBang;//员工销售排行
    @BindView(R.id.tv_time_sale_bang)
    TextView tvTimeSaleBang;
    @BindView(R.id.tv_time_visit)
    TextView tvTimeVisit;
    /**
     * Shows the current organization name. The same text is passed to the organization picker as
     * the current selection.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_theyear)
    TextView tvTheyear;
    @BindView(R.id.tv_thelastyear)
    TextView tvThelastyear;
    @BindView(R.id.view_lively)
    LinearLayout viewLively;//活跃排行
    @BindView(R.id.view_pay_rate)
    LinearLayout viewPayRate;//客户消费排行
    @BindView(R.id.view_sale_rate)
    LinearLayout viewSaleRate;//员工销售排行
    @BindView(R.id.cav_hf_times)
    CustomerAnalyticsView cavHfTimes;//回访次数
    @BindView(R.id.tv_hf_times)
    TextView tvHfTimes;
    @BindView(R.id.cav_hf_count)
    CustomerAnalyticsView cavHfCount;//回访数量
    @BindView(R.id.tv_hf_count)
    TextView tvHfCount;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    /**
     * Shown in place of llKb when UserDbHelper reports that the user is not a Kb user.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;

    /**
     * Shared by the top pager's adapter, by showHead, which pushes the same head data to each
     * page, and by the scroll listener, which passes offsets to each page.
     */
    public List<BaseHeadCardPage> cardPages = new ArrayList<>();
    /**
     * Range labels in the form start至end; the 至 separator is what showDatePicker splits on.
     * dayRange is today to today, weekRange runs from the first day of the current month to today,
     * and monthRange from the start of the current quarter to today. loadData recomputes all three
     * so they follow the date.
     */
    public String dayRange = DateUtils.today() + "至" + DateUtils.today();
    public String weekRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String monthRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    public int currentIndex = 0;
    public BaseHeadCardPage incomeCard = null;
    public BaseHeadCardPage collectCard = null;
    public BaseHeadCardPage targetCard = null;
    public BaseHeadCardPage targetCard2 = null;
    /**
     * Created on first use by showPayListTip and reused afterwards.
     */
    public HelpDialog2 tipDialog;
    /**
     * Set by showMenus; buildIndicatorDots reads it to decide how many dots to draw.
     */
    public List<NewMenuBean.DataBean> menuList;
    /**
     * One skeleton per report section, set by showSkeletons and hidden by that section's show
     * callback. Each callback checks for null so that data arriving before showSkeletons has run
     * does not fail.
     */
    public SkeletonScreen workReportSkeleton = null;
    public SkeletonScreen phoneSkeleton = null;
    public SkeletonScreen proRankSkeleton = null;
    public SkeletonScreen yingshouSkeleton = null;
    public SkeletonScreen livelySkeleton = null;
    public SkeletonScreen payRateSkeleton = null;
    public SkeletonScreen saleRateSkeleton = null;
    /**
     * Gate for pull-to-refresh. onSwipeRefresh clears it, and any show callback or onLoadError
     * sets it back to true.
     */
    public boolean canRefresh = true;


    private PieChartView.PieData createPieItem(String type, float percent, int color, String label, String extra) {
        return new PieChartView.PieData(type, percent, color, label, extra);
    }

    /**
     * Overlays a shimmer placeholder on each report section. The pairing with the callbacks that
     * hide them is: viewTodayAnly by showDeanHome, llConsume by showConsume, viewProRank by
     * showProRank, viewYingshou by showBarChart, viewLively by showBangItems, viewPayRate by
     * showBangData and viewSaleRate by showBangRank.
     */
    private void showSkeletons() {
        workReportSkeleton = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        phoneSkeleton = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_phone);
        proRankSkeleton = ShimmerFactory.showShimmer(viewProRank, R.layout.skeleton_project_rank);
        yingshouSkeleton = ShimmerFactory.showShimmer(viewYingshou, R.layout.skeleton_project_rank);
        livelySkeleton = ShimmerFactory.showShimmer(viewLively, R.layout.skeleton_rank);
        payRateSkeleton = ShimmerFactory.showShimmer(viewPayRate, R.layout.skeleton_rank);
        saleRateSkeleton = ShimmerFactory.showShimmer(viewSaleRate, R.layout.skeleton_rank);
    }

    /**
     * Swipes are gated by canRefresh: the first swipe clears it and reloads, and later swipes only
     * stop the spinner until a show callback or an error sets it back to true. The spinner is stopped at once
     * and presenter loading is turned off, so the swipe shows no progress of its own.
     */
    private void onSwipeRefresh() {
        if (canRefresh) {
            canRefresh = false;
            presenter.setShowLoading(false);
            SwipeRefreshUtil.stopRefresh(swipe);
            loadData();
        } else {
            SwipeRefreshUtil.stopRefresh(swipe);
        }
    }

    /**
     * Default ranges for a full reload, matching the labels set in loadData. The visit report
     * covers today only and the others run from the first day of the month to today. The endpoint
     * path passed to each rank call selects which ranking the presenter fetches.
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
     * Moves the pie's selection to the tapped slice, then recolors the legend so only the row with
     * the same type text uses the slice's color.
     */
    private void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPieType(type, color);
    }

    /**
     * Share of part in total as a float, for example 30 of 120 gives 0.25. A zero total returns 0
     * instead of the NaN or Infinity that float division by zero would produce.
     */
    private float safeRatio(int part, int total) {
        return total == 0 ? 0f : (float) part / (float) total;
    }

    /**
     * partialLoad is set to true because only this one section reloads; loadData sets it to false
     * for a full reload. For the visit report, index 1 means today and index 2 means month to
     * date. Index 3 opens the picker with type 5, which onDateRangePicked routes to
     * loadDeanSituation. Any other index does nothing.
     */
    private void onVisitRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            showDatePicker(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else if (type == 1) {
            tvTimeVisit.setText(dayRange);
            presenter.loadDeanSituation(DateUtils.today(), DateUtils.today());
        } else if (type == 2) {
            tvTimeVisit.setText(weekRange);
            presenter.loadDeanSituation(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
    }

    /**
     * Same pattern as the visit handler. Index 1 loads month to date and shows weekRange, index 2
     * loads quarter to date and shows monthRange, and index 3 opens the picker with type 0, which
     * routes to loadConsumption.
     */
    private void onConsumeRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            showDatePicker(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else if (type == 1) {
            tvTimeConsume.setText(weekRange);
            presenter.loadConsumption(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (type == 2) {
            tvTimeConsume.setText(monthRange);
            presenter.loadConsumption(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    private void onProRankRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            // The endpoint is null because loadProjectRank takes no endpoint; type 4 routes to
            // loadProjectRank.
            showDatePicker(tvTimeProrank, null, 4, "项目营收额排行");
        } else if (type == 1) {
            tvTimeProrank.setText(weekRange);
            presenter.loadProjectRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (type == 2) {
            tvTimeProrank.setText(monthRange);
            presenter.loadProjectRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    private void onYingshouRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            // Type 1 routes a picked range to loadIncomeAnalysis.
            showDatePicker(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 1, "营收情况分析");
        } else if (type == 1) {
            tvTimeYingshou.setText(weekRange);
            presenter.loadIncomeAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (type == 2) {
            tvTimeYingshou.setText(monthRange);
            presenter.loadIncomeAnalysis(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    private void onLivelyRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            // The endpoint passed here is handed back by the picker to loadBangItems under type 2,
            // the same endpoint used for the fixed ranges below.
            showDatePicker(tvTimeLively, "/api/CommonReport/GetCustomerActiveRank", 2, "客户活跃度排行");
        } else if (type == 1) {
            tvTimeLively.setText(weekRange);
            presenter.loadBangItems(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        } else if (type == 2) {
            tvTimeLively.setText(monthRange);
            presenter.loadBangItems(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        }
    }

    private void onConsumeBangRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            // Type 6 routes a picked range to loadBangData with this endpoint.
            showDatePicker(tvTimeConsumeBang, "/api/CommonReport/GetCustomerConsumptionRank", 6, "客户消费排行");
        } else if (type == 1) {
            tvTimeConsumeBang.setText(weekRange);
            presenter.loadBangData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        } else if (type == 2) {
            tvTimeConsumeBang.setText(monthRange);
            presenter.loadBangData(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        }
    }

    private void onSaleBangRangeChosen(int type) {
        presenter.partialLoad = true;
        if (type == 3) {
            // Type 3 routes a picked range to loadBangRank with this endpoint.
            showDatePicker(tvTimeSaleBang, "/api/CommonReport/GetEmployeePerformanceRank", 3, "员工销售排行");
        } else if (type == 1) {
            tvTimeSaleBang.setText(weekRange);
            presenter.loadBangRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        } else if (type == 2) {
            tvTimeSaleBang.setText(monthRange);
            presenter.loadBangRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        }
    }

    /**
     * Called by the organization picker with the chosen name and code as its first two values. It
     * saves both, then does a full reload for the new organization.
     */
    private void onOrganizeSelected(List<NewOrganizeBean.DataBean> organizeList, String name, String code, String p3, String p4) {
        tvTitle.setText(name);
        //将name 和param 保存
        SpUtils.putString(context, "KPI_MZ", code);
        SpUtils.putString(context, "KPI_MZ_NAME", name);
        // Looks for the list entry whose value equals the chosen code and stores its top flag. If
        // several entries match, the last one wins; if none match, the previously saved flag is
        // left unchanged.
        for (int i = 0; i < organizeList.size(); i++) {
            NewOrganizeBean.DataBean organize = organizeList.get(i);
            if (organize.value.equals(code)) {
                if (organize.top) {
                    SpUtils.putBoolean(context, "isTopOrganize", true);
                } else {
                    SpUtils.putBoolean(context, "isTopOrganize", false);
                }
            }
        }
        SpUtils.putString(context, "REPORT_EAR_NAME", name);
        // The code TRU is saved as all for reports; any other code is saved as it is.
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(code, "TRU") ? "all" : code);
        loadData();
    }

    /**
     * Writes the picked range back to the label as start至end, so the next showDatePicker call can
     * split it again. type then picks the loader: 0 consumption, 1 income analysis, 2 activity
     * rank, 3 employee rank, 4 project rank, 5 visit report and 6 consumption rank. Any other type
     * only updates the label.
     */
    private void onDateRangePicked(TextView targetView, int type, String reportBodyUrl, String start, String end) {
        targetView.setText(start + "至" + end);
        if (type == 0) presenter.loadConsumption(start, end);
        else if (type == 1) presenter.loadIncomeAnalysis(start, end);
        else if (type == 2) presenter.loadBangItems(start, end, reportBodyUrl);
        else if (type == 3) presenter.loadBangRank(start, end, reportBodyUrl);
        else if (type == 4) presenter.loadProjectRank(start, end);
        else if (type == 5) presenter.loadDeanSituation(start, end);
        else if (type == 6) presenter.loadBangData(start, end, reportBodyUrl);
    }

    /**
     * Rows are matched by their tv_type text, which showPieLegend set from each slice's type. The
     * matching row takes the slice color and every other row goes back to the default grey and
     * normal text colors.
     */
    private void highlightPieType(String clickedType, int color) {
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View item = llyPie.getChildAt(i);
            TextView tvType = item.findViewById(R.id.tv_type);
            TextView tvTypeCount = item.findViewById(R.id.tv_type_count);
            TextView tvJine = item.findViewById(R.id.tv_jine);
            TextView tvMoney = item.findViewById(R.id.tv_money);
            if (TextUtils.equals(clickedType, tvType.getText().toString())) {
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

    /**
     * The dialog opens on the range already shown in the label when that text contains 至.
     * Otherwise it defaults to the whole current month, first day to last day. The picker is
     * limited to 2000-01-01 through 2030-12-31, and the listener captures the label, type and
     * endpoint so the result goes to the right section.
     */
    private void showDatePicker(TextView mView, String reportBodyUrl, int type, String title) {
        String defaultRange = mView.getText().toString();
        String start;
        String end;
        if (defaultRange.contains("至")) {
            String[] split = defaultRange.split("至");
            start = split[0];
            end = split[1];
        } else {
            start = DateUtils.firstDayOfCurrentMonth();
            end = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", start, end);
        dialog.setTitle(title);
        dialog.setOnRangeSelectedListener((s, e) -> onDateRangePicked(mView, type, reportBodyUrl, s, e));
        dialog.show();
    }

    /**
     * Clears the container first, so a reload replaces the rows rather than appending to them;
     * null data leaves the container empty. The first three rows show a rank image and later rows
     * show their rank number in the asset font, so the row at index 4 shows 5. tag is the column
     * title written into every row.
     */
    private void fillBangList(List<BangItem> data, LinearLayout llContainer, String tag) {
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        llContainer.removeAllViews();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            BangItem item = data.get(i);
            View inflate = View.inflate(context, R.layout.item_bang, null);
            ImageView ivPosition = (ImageView) inflate.findViewById(R.id.iv_position);
            TextView tvPosition = (TextView) inflate.findViewById(R.id.tv_position);
            TextView tvCenterTitle = (TextView) inflate.findViewById(R.id.tv_center_title);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tvNum = (TextView) inflate.findViewById(R.id.tv_num);
            TextView tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
            ivPosition.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
            tvPosition.setVisibility(i >= 3 ? View.VISIBLE : View.GONE);
            if (i == 0) ivPosition.setImageResource(R.mipmap.numone);
            else if (i == 1) ivPosition.setImageResource(R.mipmap.numtwo);
            else ivPosition.setImageResource(R.mipmap.numthree);
            tvPosition.setTypeface(typeFace);
            tvPosition.setText(String.valueOf(i + 1));
            tvName.setText(item.name);
            tvNum.setText(item.num);
            tvMoney.setText("\uFFE5" + MoneyUtils.formatCompactSafe(item.money));
            tvCenterTitle.setText(tag);
            llContainer.addView(inflate);
        }
    }

    /**
     * Shows one dp_86 row of menu items for up to three items and two rows otherwise, so 3 items
     * gives dp_86 and 5 items gives 2 × dp_86.
     */
    private void adjustPagerHeight(int itemCount) {
        int dp86 = (int) context.getResources().getDimension(R.dimen.dp_86);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (itemCount <= 3) {
            params.height = dp86;
        } else {
            params.height = dp86 * 2;
        }
        vpJg.setLayoutParams(params);
    }

    /**
     * Draws one dot per page of eight menu items. A null or empty menu still gets one dot, and 10
     * items give ceil(10 / 8.0), which is 2 dots. The first dot starts selected and has no left
     * margin; the dots after it are spaced dp_3 apart.
     */
    private void buildIndicatorDots() {
        int dotCount;
        if (menuList == null || menuList.isEmpty()) {
            dotCount = 1;
        } else {
            int i = menuList.size() % 8;
            dotCount = i == 0 ? menuList.size() / 8 + 1 : (int) Math.ceil(menuList.size() / 8.0);
        }
        llyIndicator.removeAllViews();
        for (int i2 = 0; i2 < dotCount; i2++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.selector_indicator);
            dot.setEnabled(false);
            float width = getResources().getDimension(R.dimen.dp_6);
            float height = getResources().getDimension(R.dimen.dp_1);
            float leftMargin = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) width, (int) height);
            if (i2 != 0) {
                dotParams.leftMargin = (int) leftMargin;
            } else {
                dot.setSelected(true);
            }
            llyIndicator.addView(dot, dotParams);
        }
    }

    /**
     * On screens that are not large, the legend is moved below the pie with a dp_13 top margin.
     * Each row shows the slice type, a dot in the slice color, the successes/count label and the
     * formatted amount, in the order the slices were built.
     */
    private void showPieLegend(List<PieChartView.PieData> list) {
        llyPie.removeAllViews();
        if (!DisplayUtils2.isLargeScreen()) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            p.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(p);
        }
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = (TextView) view.findViewById(R.id.tv_type);
            TextView tvTypeCount = (TextView) view.findViewById(R.id.tv_type_count);
            TextView tvJine = (TextView) view.findViewById(R.id.tv_jine);
            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
            View dotView = view.findViewById(R.id.view);
            PieChartView.PieData data = list.get(i);
            tvType.setText(data.getType());
            dotView.setBackgroundColor(data.getColor());
            tvTypeCount.setText(data.getLabel());
            tvMoney.setText(MoneyUtils.formatCompactSafe(data.getExtra()));
            llyPie.addView(view);
        }
    }

    /**
     * Every head card page gets the same bean; the spinner is stopped here as well as in
     * hideLoading.
     */
    @Override
    public void showHead(NewHeadBean bean) {
        canRefresh = true;
        if (swipe != null) swipe.setRefreshing(false);
        for (int i = 0; i < cardPages.size(); i++) {
            cardPages.get(i).setHeadData(bean);
        }
    }

    /**
     * A new adapter is built on each call. The pager height must be set from the item count, and
     * the dots are rebuilt from menuList, which is assigned just above.
     */
    @Override
    public void showMenus(List<NewMenuBean.DataBean> list) {
        canRefresh = true;
        menuList = list;
        NewMenuAdapter adapter = new NewMenuAdapter(getActivity(), list);
        vpJg.setAdapter(adapter);
        adjustPagerHeight(list.size());
        buildIndicatorDots();
    }

    /**
     * Builds five slices in a fixed order and color. Each slice's share is its count divided by
     * ctf_tolnum, its label is successes/count, and its extra is the received amount as text. With
     * ctf_fstnum 30 of a total of 120, the first slice is 0.25.
     */
    @Override
    public void showDeanHome(NewDeanHomeBean.DataBean dataBean) {
        canRefresh = true;
        if (workReportSkeleton != null) workReportSkeleton.hide();
        int total = dataBean.ctf_tolnum;
        List<PieChartView.PieData> list = new ArrayList<>();
        list.add(createPieItem("初诊", safeRatio(dataBean.ctf_fstnum, total), Color.parseColor("#219C9C"), dataBean.ctf_fstsucnum + "/" + dataBean.ctf_fstnum, dataBean.ctf_fstreceive + ""));
        list.add(createPieItem("复诊", safeRatio(dataBean.ctf_fidnum, total), Color.parseColor("#2FC25B"), dataBean.ctf_fidsucnum + "/" + dataBean.ctf_fidnum, dataBean.ctf_fidreceive + ""));
        list.add(createPieItem("再消费", safeRatio(dataBean.ctf_thrnum, total), Color.parseColor("#FFC061"), dataBean.ctf_thrsucnum + "/" + dataBean.ctf_thrnum, dataBean.ctf_thrreceive + ""));
        list.add(createPieItem("复查", safeRatio(dataBean.ctf_chknum, total), Color.parseColor("#F04864"), dataBean.ctf_chksucnum + "/" + dataBean.ctf_chknum, dataBean.ctf_chkreceive + ""));
        list.add(createPieItem("其他", safeRatio(dataBean.ctf_othnum, total), Color.parseColor("#1890FF"), dataBean.ctf_othsucnum + "/" + dataBean.ctf_othnum, dataBean.ctf_othreceive + ""));
        // The pie also gets the overall total and success count. The legend is drawn from the same
        // list, so legend rows follow slice order.
        pieView.setData(list, total, dataBean.ctf_sucnum);
        showPieLegend(list);
    }

    /**
     * An empty list only shows a toast and opens no picker. Otherwise each organization becomes a
     * LinkBean with its text as name and its value as code, and the picker preselects the current
     * title. The original list is passed on so onOrganizeSelected can read each entry's top flag.
     */
    @Override
    public void showOrganizes(List<NewOrganizeBean.DataBean> list) {
        if (list.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        List<LinkBean> linkBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LinkBean linkBean = new LinkBean();
            NewOrganizeBean.DataBean dataBean = list.get(i);
            linkBean.name = dataBean.text;
            linkBean.code = dataBean.value;
            linkBeanList.add(linkBean);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedListener((tv1, tv2, tv3, tv4) -> onOrganizeSelected(list, tv1, tv2, tv3, tv4));
        dialog.setTitle("机构");
        dialog.bindTwoLevel(linkBeanList, null, tvTitle.getText().toString());
        dialog.setLoop(false);
        dialog.show();
    }

    @Override
    public void showBangData(List<BangItem> list) {
        canRefresh = true;
        if (payRateSkeleton != null) payRateSkeleton.hide();
        fillBangList(list, llyPayRate, "消费次数");
    }

    @Override
    public void showBangRank(List<BangItem> list) {
        canRefresh = true;
        if (saleRateSkeleton != null) saleRateSkeleton.hide();
        fillBangList(list, llySellRate, "服务次数");
    }

    @Override
    public void showConsume(NewConsumeBean.DataBean dataBean) {
        canRefresh = true;
        if (phoneSkeleton != null) phoneSkeleton.hide();
        tvEarnMoney.setText(MoneyUtils.formatCompactValue(dataBean.amountReceived));
        tvIncome.setText(MoneyUtils.formatCompactValue(dataBean.consumptionIncome));
        tvHuakouMoney.setText(MoneyUtils.formatCompactValue(dataBean.amountDeducted));
        tvHuakouTimes.setText(MoneyUtils.formatCompactValue(dataBean.deductionNum));
    }

    @Override
    public void showSkData(List<NewHomeSkData> list) {

    }

    @Override
    public void showProRank(List<ProRankBean> list) {
        canRefresh = true;
        if (proRankSkeleton != null) proRankSkeleton.hide();
        bvRank.setProData(list);
    }

    @Override
    public void showBarChart(List<BarChartView2.BarEntry> list) {
        canRefresh = true;
        if (yingshouSkeleton != null) yingshouSkeleton.hide();
        bvYingshou.setData(list);
    }

    @Override
    public void showBangItems(List<BangItem> list) {
        canRefresh = true;
        if (livelySkeleton != null) livelySkeleton.hide();
        fillBangList(list, llyLivelyRate, "光临次数");
    }

    @Override
    public void showNoDyData(final NewHomeNoDy.Data data, int searchDate) {

    }

    @Override
    public void showYyData(NewHomeYy.Data data) {

    }

    /**
     * Re-arms pull-to-refresh after a failure, so one error does not leave refresh permanently
     * blocked.
     */
    @Override
    public void onLoadError() {
        canRefresh = true;
    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void hideLoading() {
        SwipeRefreshUtil.stopRefresh(swipe);
    }


    /**
     * The dialog is built once and reused. Its copy function is turned off and the tip text comes
     * from the pay_list string resource.
     */
    private void showPayListTip() {
        if (tipDialog == null) {
            tipDialog = new HelpDialog2(context);
        }
        String msg = getResources().getString(R.string.pay_list);
        tipDialog.setSureText("知道了,不再显示").setCopyEnabled(false);
        tipDialog.showTip(msg);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_yz;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * EventBus registration here is what lets onEvent receive messages. The top padding adds the
     * status bar height to dp_10, so the header content starts below the status bar.
     */
    @Override
    public void initViews() {
        super.initViews();

        EventBusHelper.registerSafely(this);
        int dp_10 = (int) context.getResources().getDimension(R.dimen.dp_10);
        llTop.setPadding(
                (int) context.getResources().getDimension(R.dimen.dp_16),
                DisplayUtils2.getStatusBarHeight(context) + dp_10,
                dp_10,
                dp_10);
        String year = Calendar.getInstance().get(Calendar.YEAR) + "年";
        String lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "年";
        tvTheyear.setText(year);
        tvThelastyear.setText(lastYear);

        SwipeRefreshUtil.setup(swipe);
        // Uses the organization name saved by onOrganizeSelected and falls back to the name from
        // UserDbHelper when none is saved.
        String name = SpUtils.getString(context, "KPI_MZ_NAME");
        name = TextUtils.isEmpty(name) ? UserDbHelper.getInstance(context).getEarName() : name;
        tvTitle.setText(name);

        incomeCard = new NewIncomeCardPage(context);
        collectCard = new NewCollectCardPage(context);
        targetCard = new NewTargetCardPage(context);
        targetCard2 = new NewTargetCardPage2(context);
        // Order of insertion is the order of the pages in the top pager.
        cardPages.add(incomeCard);
        cardPages.add(collectCard);
        cardPages.add(targetCard);
        cardPages.add(targetCard2);

        MultiplePagerAdapter mPagerAdapter = new MultiplePagerAdapter(context, cardPages);
        vp.setAdapter(mPagerAdapter);

        // The visit chooser gets its own labels because its fixed options are today and this
        // month, unlike the other choosers.
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");

        // For Kb users, each section is shown only when the saved module string contains its flag.
        // If that string is empty, the sections keep their layout visibility. Non-Kb users see the
        // empty view instead of llKb.
        if (UserDbHelper.getInstance(context).isKb()) {
            llKb.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            String moduleString = SpUtils.getString(context, "appIndexModuleStr");
            if (!TextUtils.isEmpty(moduleString)) {
                if (moduleString.contains("app_smcj")) {
                    setTodayAnlyVisible(View.VISIBLE);
                } else {
                    setTodayAnlyVisible(View.GONE);
                }
                if (moduleString.contains("app_hktj")) {
                    setConsumeVisible(View.VISIBLE);
                } else {
                    setConsumeVisible(View.GONE);
                }
                if (moduleString.contains("app_xmph")) {
                    setProRankVisible(View.VISIBLE);
                } else {
                    setProRankVisible(View.GONE);
                }
                if (moduleString.contains("app_ysqk")) {
                    setYingshouVisible(View.VISIBLE);
                } else {
                    setYingshouVisible(View.GONE);
                }
                if (moduleString.contains("app_hyph")) {
                    setLivelyVisible(View.VISIBLE);
                } else {
                    setLivelyVisible(View.GONE);
                }
                if (moduleString.contains("app_xfph")) {
                    setPayRateVisible(View.VISIBLE);
                } else {
                    setPayRateVisible(View.GONE);
                }
                if (moduleString.contains("app_zyyjph")) {
                    setSaleRateVisible(View.VISIBLE);
                } else {
                    setSaleRateVisible(View.GONE);
                }
            }
        } else {
            llKb.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        // The customer analysis, visit, fold-line and indicator sections are hidden in every case,
        // whatever the module flags say.
        setCusAlyVisible(View.GONE);
        setVisitVisible(View.GONE);
        llyFold.setVisibility(View.GONE);
        llyIndicator.setVisibility(View.GONE);
        showSkeletons();
    }

    @Override
    public void initListeners() {

        swipe.setOnRefreshListener(() -> onSwipeRefresh());

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float offset, int offsetPx) {
                // The fractional offset is passed to every card page on each scroll frame.
                for (BaseHeadCardPage page : cardPages) {
                    page.setScrollOffset(offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            // Pull-to-refresh is disabled while the pager is dragged, so a sideways swipe does not
            // also start a refresh. It is enabled again once the drag ends.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
        vpJg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The dot matching the selected menu page is highlighted. The null check skips the
                // highlight when the page index has no dot.
                for (int j = 0; j < llyIndicator.getChildCount(); j++) {
                    View v = llyIndicator.getChildAt(j);
                    v.setSelected(false);
                }
                if (llyIndicator.getChildAt(i) != null) {
                    llyIndicator.getChildAt(i).setSelected(true);
                }
            }

            // Same drag gating as the top pager, so a swipe on the menu pager does not also start
            // a refresh.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });

        pieView.setOnSpecialTypeClickListener((type, color) -> onPieTypeSelected(type, color));

        // Each chooser passes its index to the handler that reloads only its own section.
        kcvVisit.setClickListener(index -> onVisitRangeChosen(index));
        kcvConsumeStatistics.setClickListener(index -> onConsumeRangeChosen(index));
        kcvProRank.setClickListener(index -> onProRankRangeChosen(index));
        kcvYingshouInfo.setClickListener(index -> onYingshouRangeChosen(index));
        kcvLively.setClickListener(index -> onLivelyRangeChosen(index));
        kcvConsumeBang.setClickListener(index -> onConsumeBangRangeChosen(index));
        kcvSaleBang.setClickListener(index -> onSaleBangRangeChosen(index));
    }

    /**
     * Ranges are recomputed first, so labels and loads use today's date even if the fragment has
     * stayed open across days. Each chooser is then reset to its first option to match the labels
     * written here.
     */
    @Override
    public void loadData() {

        dayRange = DateUtils.today() + "至" + DateUtils.today();
        weekRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        monthRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvTimeConsume.setText(weekRange);
        tvTimeAnly.setText(weekRange);
        tvTimeProrank.setText(weekRange);
        tvTimeLively.setText(weekRange);
        tvTimeSaleBang.setText(weekRange);
        tvTimeYingshou.setText(weekRange);
        tvTimeConsumeBang.setText(weekRange);
        tvTimeVisit.setText(dayRange);
        kcvConsumeStatistics.selectLeft();
        kcvLively.selectLeft();
        kcvConsumeBang.selectLeft();
        kcvProRank.selectLeft();
        kcvSaleBang.selectLeft();
        kcvVisit.selectLeft();
        kcvYingshouInfo.selectLeft();
        // false marks a full reload, as opposed to the single-section reloads started by the
        // choosers and the date picker.
        presenter.partialLoad = false;
        presenter.loadTopPageData();
        presenter.loadMenus();

        loadAllReports();
    }

    @Override
    public void showErrorCode(int code) {
    }

    /**
     * Delivered on the main thread, so it can touch views. Code 104 refreshes only the head cards
     * and code 110 refreshes only the menus; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        if (messageEvent.getCode() == 104) {
            presenter.loadTopPageData();
        } else if (messageEvent.getCode() == 110) {
            presenter.loadMenus();
        }
    }

    @OnClick({R.id.tv_title, R.id.ll_helper, R.id.tv_sale_detail, R.id.tv_payrate_detail, R.id.tv_live_detail, R.id.tv_see, R.id.tv_ca_detail})
    public void onViewClicked(View view) {
        // Tapping the title loads the organization list, and showOrganizes then opens the picker.
        // The detail links open NewBangActivity with 1 for activity, 2 for consumption and 3 for
        // sales rankings.
        switch (view.getId()) {
            case R.id.tv_title://机构

                presenter.loadOrganizes();
                break;
            case R.id.ll_helper://消费统计未开通提示
                showPayListTip();
                break;
            case R.id.tv_live_detail://活跃情况详情
                NewBangActivity.start(context, 1);
                break;
            case R.id.tv_payrate_detail://消费排行
                NewBangActivity.start(context, 2);

                break;
            case R.id.tv_sale_detail://销售排行
                NewBangActivity.start(context, 3);
                break;
        }
    }

    /**
     * These setters take a View visibility constant. initViews uses them for the module-flag
     * gating and for the sections it always hides.
     */
    public void setTodayAnlyVisible(int visible) {
        viewTodayAnly.setVisibility(visible);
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

    public void setCusAlyVisible(int visibility) {
        llyCusAly.setVisibility(visibility);
    }

    public void setLivelyVisible(int visibility) {
        viewLively.setVisibility(visibility);
    }

    public void setPayRateVisible(int visibility) {
        viewPayRate.setVisibility(visibility);
    }

    public void setSaleRateVisible(int visibility) {
        viewSaleRate.setVisibility(visibility);
    }



    public void setVisitVisible(int visibility) {
        viewLlView.setVisibility(visibility);
    }


}
