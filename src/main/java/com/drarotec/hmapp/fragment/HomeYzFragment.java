/*
 * Drives a scrolling dashboard of report sections: a header pager of card pages, a menu pager with
 * indicator dots, a pie chart, bar charts, ranking lists and gauges. loadData resets every date
 * label and range chooser, then asks the ReportPresenter for data; the presenter answers through
 * the DashboardView callbacks, each of which hides that section's shimmer skeleton and fills its
 * widgets. Range choosers call the on*RangeChosen methods, which reload one section for a preset
 * period or open a date-range dialog whose result goes through applyRangeSelection. The module
 * list stored under "kbChildModules" decides which sections are shown and whether loadData
 * requests the sections one by one or calls loadReport once. The organisation picker in the title
 * changes the presenter's org id and persists the choice before reloading.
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
import com.drarotec.hmapp.activity.manager.ServiceIndexDetailActivity;
import com.drarotec.hmapp.adapter.JinGangAdapter;
import com.drarotec.hmapp.adapter.MultiplePagerAdapter;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.BangItem;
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
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.PieChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.BaseHeadCardPage;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DashboardView;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FilterAdapter2;
import unnamed.HttpRequest3;
import unnamed.ReportPresenter;
import unnamed.DisplayUtils2;
import unnamed.ShimmerFactory;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AppConfigManager;
import unnamed.UserDbHelper;

public class HomeYzFragment extends BaseMvpFragment<ReportPresenter> implements DashboardView {


    @BindView(R.id.foldline)
    FoldLineView2 foldLine;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;
    @BindView(R.id.bv_yingshou)
    BarChartView2 bvYingshou;
    @BindView(R.id.view_pro_rank)
    View viewProRank;
    @BindView(R.id.view_yingshou)
    View viewYingshou;


    @BindView(R.id.lly_today_anly)
    View viewTodayAnly;


    @BindView(R.id.ll_visit)
    View viewLlView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Created with the fragment and public, but no code in this file reads it.
     */
    public FilterAdapter2 dataHelper = new FilterAdapter2();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;
    @BindView(R.id.lly_lively_rate)
    LinearLayout llyLivelyRate;
    @BindView(R.id.lly_fold)
    LinearLayout llyFold;
    @BindView(R.id.pieView)
    PieChartView pieView;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;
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
    @BindView(R.id.kcv_sale_bang)
    KPITimeChooseView kcvSaleBang;
    @BindView(R.id.tv_time_sale_bang)
    TextView tvTimeSaleBang;
    @BindView(R.id.tv_time_visit)
    TextView tvTimeVisit;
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

    /**
     * Holds the org list shown by the title picker; filled from AppConfigManager's cached list or
     * from the network in groupIntoPages, and read by showOrgPicker.
     */
    public List<Mz.DataBean> earList = null;
    @BindView(R.id.vp_jg)
    ViewPager vpJg;
    @BindView(R.id.lly_indicator)
    LinearLayout llyIndicator;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    @BindView(R.id.hcv)
    HalfClockView halfClockView;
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
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Start and end dates joined by "至", the same separator showRangePicker splits on to seed the
     * date dialog. All three are computed once at construction and recomputed in loadData, so the
     * labels follow the current date after a reload.
     */
    public String dayRange = DateUtils.today() + "至" + DateUtils.today();
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

    @Override
    public void setTypeIndex(int visibility) {
        viewTodayAnly.setVisibility(visibility);
    }

    @Override
    public void setDayOffset(int visibility) {
        viewProRank.setVisibility(visibility);
    }

    @Override
    public void setLevel(int visibility) {
        llConsume.setVisibility(visibility);
    }


    @Override
    public void setPageIndex(int visibility) {
        viewYingshou.setVisibility(visibility);
    }

    @Override
    public void setOffset(int visibility) {
        viewLlView.setVisibility(visibility);
    }

    @Override
    public void setSelectedPosition(int visibility) {
        viewLively.setVisibility(visibility);
    }

    @Override
    public void setColorIndex(int visibility) {
        viewPayRate.setVisibility(visibility);
    }

    @Override
    public void setSortOrder(int visibility) {
        llyCusAly.setVisibility(visibility);
    }

    public void setLlConsumeVisibility(int visibility) {
        llConsume.setVisibility(visibility);
    }

    @Override
    public void setCountValue(int visibility) {
        viewSaleRate.setVisibility(visibility);
    }

    @Override
    public void setTotalCount(int visibility) {
        llyFold.setVisibility(visibility);
    }

    /**
     * Filled once in initViews in a fixed order and shared by the header pager adapter,
     * showKpiHead and the page-scroll listener; the list order is the page order.
     */
    public List<BaseHeadCardPage> cardPages = new ArrayList<>();
    /**
     * Stays null unless the module list was stored and this user passes isKb; loadData treats null
     * or empty as "use loadReport", otherwise it loads each section separately.
     */
    public String kbModules = null;

    @OnClick({R.id.tv_see, R.id.tv_ca_detail, R.id.tv_live_detail, R.id.tv_payrate_detail, R.id.tv_sale_detail, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                groupIntoPages();
                break;
            case R.id.tv_see:
                // The presenter's queryRight decides whether the service index detail opens at
                // all; saveRight is passed on to it unchanged.
                if (presenter.queryRight) {
                    ServiceIndexDetailActivity.start(context, "本月", presenter.saveRight);
                } else {
                    Toast.makeText(context, "您需要配置权限才可查看", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.tv_ca_detail:
                CADetailActivity.start(context);
                break;
            case R.id.tv_live_detail:
                //活跃情况
                CusPayBangActivity.start(context, 1);
                break;
            case R.id.tv_payrate_detail:
                //付款
                CusPayBangActivity.start(context, 2);
                break;
            case R.id.tv_sale_detail:
                //销售
                CusPayBangActivity.start(context, 3);
                break;
        }
    }

    /**
     * One skeleton per section. They are created only by createSkeletons, which runs only when
     * kbModules is non-empty, so every show* callback checks for null before calling hide.
     */
    public SkeletonScreen workReportSkeleton = null;
    public SkeletonScreen consumeSkeleton = null;
    public SkeletonScreen cusAnalysisSkeleton = null;
    public SkeletonScreen proRankSkeleton = null;
    public SkeletonScreen yingshouSkeleton = null;
    public SkeletonScreen foldSkeleton = null;
    public SkeletonScreen livelySkeleton = null;
    public SkeletonScreen payRateSkeleton = null;
    public SkeletonScreen saleRateSkeleton = null;
    public SkeletonScreen visitSkeleton = null;

    @Override
    public void showKpiHead(KPIHead bean) {
        for (int i = 0; i < cardPages.size(); i++) {
            cardPages.get(i).setHeadData(bean);
        }
    }

    /**
     * Opens the org picker straight away when a cached org list exists; otherwise it requests the
     * list from the server, caches a non-empty result in AppConfigManager, and opens the picker
     * only after that response arrives.
     */
    public void groupIntoPages() {
        earList = AppConfigManager.getInstance().getMzDataList();
        if (null != earList && earList.size() != 0) {
            showOrgPicker();
        } else {
            String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query";
            HttpRequest3.with(context)
                    .url(url)
                    .execute(new ApiResultHandler() {
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    Gson gson = new Gson();
                    // The whole response body is parsed with Gson; an empty data list leaves the
                    // cache untouched and only shows a toast, so the next title click requests
                    // again.
                    Mz mz = gson.fromJson(json, Mz.class);
                    if (null != mz.data && !mz.data.isEmpty()) {
                        AppConfigManager.getInstance().setMzDataList(mz.data);
                        earList = mz.data;
                        showOrgPicker();
                    } else {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                }


            });

        }
    }

    /**
     * Called by the pie chart when a slice is tapped; the chart marks the type and the legend rows
     * are recoloured to match.
     */
    private void onPieTypeClicked(String type, int color) {
        pieView.setType(type);
        highlightPieLegend(type, color);
    }

    /**
     * Range chooser handler for the visit section: 1 reloads today's data, 2 the current month,
     * and 3 opens a date dialog; any other value only sets showLoading. Setting showLoading first
     * makes these single-section reloads differ from a pull refresh, which clears it.
     */
    private void onVisitRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            // The key 5 sends the dialog result to loadDropInDetail through applyRangeSelection;
            // the path string is passed along but that branch does not use it.
            showRangePicker(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else if (range == 1) {
            tvTimeVisit.setText(dayRange);
            presenter.loadDropInDetail("", "", "day");
        } else if (range == 2) {
            tvTimeVisit.setText(monthRange);
            presenter.loadDropInDetail("", "", "month");
        }
    }

    /**
     * Unlike the visit section, choice 1 here means the current month and 2 the current quarter;
     * each also writes the matching label before the request.
     */
    private void onConsumeRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            // Key 0 makes applyRangeSelection call loadByPath with this same path and the dates
            // picked in the dialog.
            showRangePicker(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else if (range == 1) {
            tvTimeConsume.setText(monthRange);
            presenter.loadByPath("/hosp_interface/mvc/appData/queryDeduction", "", "", "thisMonth");

        } else if (range == 2) {
            tvTimeConsume.setText(quarterRange);
            presenter.loadByPath("/hosp_interface/mvc/appData/queryDeduction", "", "", "thisQuarter");
        }
    }

    private void onYingshouRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            showRangePicker(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 0, "营收情况分析");
        } else if (range == 1) {
            tvTimeYingshou.setText(monthRange);
            presenter.loadByPath("/hosp_interface/mvc/appData/queryYingShouDetail", "", "", "thisMonth");
        } else if (range == 2) {
            tvTimeYingshou.setText(quarterRange);
            presenter.loadByPath("/hosp_interface/mvc/appData/queryYingShouDetail", "", "", "thisQuarter");
        }
    }

    /**
     * Uses key 1 for a custom range; the preset branches pass "month" or "quarter" as the period
     * with empty start and end dates.
     */
    private void onLivelyRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            showRangePicker(tvTimeLively, null, 1, "客户活跃度排行");
        } else if (range == 1) {
            tvTimeLively.setText(monthRange);
            presenter.loadCycleData("", "", "month");
        } else if (range == 2) {
            tvTimeLively.setText(quarterRange);
            presenter.loadCycleData("", "", "quarter");
        }
    }

    private void onConsumeBangRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            showRangePicker(tvTimeConsumeBang, null, 2, "客户消费排行");
        } else if (range == 1) {
            tvTimeConsumeBang.setText(monthRange);
            presenter.loadConsumeData("", "", "month");
        } else if (range == 2) {
            tvTimeConsumeBang.setText(quarterRange);
            presenter.loadConsumeData("", "", "quarter");
        }
    }

    private void onSaleBangRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            showRangePicker(tvTimeSaleBang, null, 3, "员工销售排行");
        } else if (range == 1) {
            tvTimeSaleBang.setText(monthRange);
            presenter.loadEmpSales("", "", "month");
        } else if (range == 2) {
            tvTimeSaleBang.setText(quarterRange);
            presenter.loadEmpSales("", "", "quarter");
        }
    }

    /**
     * Preset choices send the codes "5" and "7" with empty dates; a custom range sends "11" with
     * the picked dates through applyRangeSelection key 4.
     */
    private void onProRankRangeChosen(int range) {
        presenter.showLoading = true;
        if (range == 3) {
            showRangePicker(tvTimeProrank, null, 4, "项目营收额排行");
        } else if (range == 1) {
            tvTimeProrank.setText(monthRange);
            presenter.loadRankingList("5", "", "");
        } else if (range == 2) {
            tvTimeProrank.setText(quarterRange);
            presenter.loadRankingList("7", "", "");
        }
    }

    /**
     * Handles a pick from the org dialog: shows the name, sets the presenter's org id, stores the
     * id and name under several preference keys, then reloads.
     */
    private void onEarSelected(String item, String id, String extraName, String extraCode) {
        tvTitle.setText(item);
        presenter.setEarId(id);
        loadData();
        SpUtils.putString(context, "KPI_MZ", id);
        SpUtils.putString(context, "KPI_MZ_NAME", item);
        SpUtils.putString(context, "REPORT_EAR_NAME", item);
        // The stored report code becomes "all" when the picked id equals the root code, which
        // differs by server type: "TRU" when isNewHmc is true, "000" otherwise; any other id is
        // stored as is.
        if (CallConfig.isNewHmc(context)) {
            SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(id, "TRU") ? "all" : id);
        } else {
            SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(id, "000") ? "all" : id);
        }
        loadData();
    }

    /**
     * Rebuilds a ranking list in the given container: existing rows are removed first, so a null
     * list leaves the container empty. Rows 0 to 2 show a medal image and hide the number; from
     * row 3 on the number text is shown instead, e.g. the fifth row shows "5".
     */
    private void fillBangList(List<BangItem> items, LinearLayout container, String extraLabel) {
        // The font is loaded from the assets folder on every call and applied only to the rank
        // number text.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        container.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BangItem bv = items.get(i);
            View view2 = View.inflate(context, R.layout.item_bang, null);
            ImageView ivPosition = (ImageView) view2.findViewById(R.id.iv_position);
            TextView tvPosition = (TextView) view2.findViewById(R.id.tv_position);
            TextView tvCenterTitle = (TextView) view2.findViewById(R.id.tv_center_title);
            TextView tvName = (TextView) view2.findViewById(R.id.tv_name);
            TextView tvNum = (TextView) view2.findViewById(R.id.tv_num);
            TextView tvMoney = (TextView) view2.findViewById(R.id.tv_money);
            ivPosition.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
            tvPosition.setVisibility(i >= 3 ? View.VISIBLE : View.GONE);
            if (i == 0) {
                ivPosition.setImageResource(R.mipmap.numone);
            } else if (i == 1) {
                ivPosition.setImageResource(R.mipmap.numtwo);
            } else {
                ivPosition.setImageResource(R.mipmap.numthree);
            }
            tvPosition.setTypeface(typeface);
            tvPosition.setText((i + 1) + "");
            tvName.setText(bv.name);
            tvNum.setText(bv.num);
            // The amount is shown with a leading yuan sign, e.g. a money value of 120.00 is shown
            // as "￥120.00".
            tvMoney.setText("￥" + bv.money);
            // The same caption, such as "消费次数", is placed on every row of one list.
            tvCenterTitle.setText(extraLabel);
            container.addView(view2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_yz;
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBusHelper.register(this);
        // Both labels come from the current calendar year, e.g. a year of 2024 gives "2024年" and
        // "2023年".
        String theYear = Calendar.getInstance().get(Calendar.YEAR) + "年";
        String theLastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "年";
        tvTheyear.setText(theYear);
        tvThelastyear.setText(theLastYear);
        SwipeRefreshUtil.init(swipe);
        // The saved org name wins; when it is empty the name from the user database is shown
        // instead.
        String title = SpUtils.getString(context, "KPI_MZ_NAME");
        if (TextUtils.isEmpty(title))
            title = UserDbHelper.getInstance(context).getEarName();
        tvTitle.setText(title);

        // 创建页面
        cardPages.add(new IncomeCardPage(context));
        cardPages.add(new CollectCardPage(context, presenter));
        cardPages.add(new ConsumeCardPage(context, presenter));
        cardPages.add(new TargetCardPage(context, presenter));

        // The adapter and the page-scroll listener share cardPages, so pages must be added before
        // the adapter is set.
        vp.setAdapter(new MultiplePagerAdapter(context, cardPages));
        // At this point menuItems is still null, so exactly one indicator dot is drawn until
        // showMenuItems arrives.
        updateIndicatorDots();
        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        tvTimeVisit.setText(dayRange);
        kcvVisit.setTvLeft("本日");
        // The visit chooser's first two options are relabelled to today and this month, matching
        // onVisitRangeChosen where 1 means day and 2 means month.
        kcvVisit.setTvCenter("本月");

        int padding = (int) context.getResources().getDimension(R.dimen.dp_10);
        // The top padding adds the status bar height to the normal padding so the header content
        // sits below the status bar.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + padding, padding, padding);


        if (UserDbHelper.getInstance(context).isKb()) {
            llKb.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            kbModules = SpUtils.getString(context, "kbChildModules");
            // Skeletons are created only here, before the sections are shown or hidden, so a
            // section's shimmer is in place before its data callback arrives.
            if (!TextUtils.isEmpty(kbModules)) {
                createSkeletons();
                // Each module check uses String.contains on the stored list, so it matches any
                // substring; a module whose code contains another checked code also turns that
                // section on.
                if (kbModules.contains("app_smcj")) {
                    setTypeIndex(View.VISIBLE);
                } else {
                    setTypeIndex(View.GONE);
                }
                if (kbModules.contains("app_hktj")) {
                    setLlConsumeVisibility(View.VISIBLE);
                } else {
                    setLlConsumeVisibility(View.GONE);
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
                //营收情况
                if (kbModules.contains("app_ysqk")) {
                    setPageIndex(View.VISIBLE);
                } else {
                    setPageIndex(View.GONE);
                }

                // This check uses "yysr" without the "app_" prefix used by the other modules.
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
            }
        } else {
            llKb.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showFloatSeries(int maxUnit, List<Float> fh, List<Float> sh) {
        if (null != foldSkeleton) {
            foldSkeleton.hide();
        }
        foldLine.setData(maxUnit, fh, sh);
    }

    @Override
    public void showCompareRow(String totalIncome, String payMoney, String payCount, String serviceCount) {
        // Note the crossing of arguments: payMoney goes to tvIncome, totalIncome to tvHuakouMoney
        // and serviceCount to tvEarnMoney.
        SkeletonScreen workBoard = consumeSkeleton;
        if (workBoard != null) {
            workBoard.hide();
        }
        tvIncome.setText(payMoney);
        tvHuakouMoney.setText(totalIncome);
        tvHuakouTimes.setText(payCount);
        tvEarnMoney.setText(serviceCount);
    }

    /**
     * 新客户数量、流失客户、流失占比和流失比较;
     */
    @Override
    public void showTopTenItem(ReportData.DataBean.List10Bean item) {
        if (cusAnalysisSkeleton != null) {
            cusAnalysisSkeleton.hide();
        }
        tvCusNum.setText(item.cusNum + "");
        tvAddCus.setText(item.addCusNum + "");
        tvLoseNum.setText(item.loseCusNum + "");
        // A ratio such as "12.5%" has its percent sign removed and "12.5" is passed on; empty or
        // sign-free values are passed unchanged.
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

    @Override
    public void setRangeBounds(int timesTotal, int timesPart, int countTotal, int countPart) {
        if (null != visitSkeleton) {
            visitSkeleton.hide();
        }
        if (timesTotal == 0) {
            cavHfTimes.setPercent(0);
        } else {
            cavHfTimes.setPercent((float) timesPart / timesTotal);
        }
        tvHfTimes.setText(timesTotal + "");
        tvHfCount.setText(countTotal + "");
        if (countTotal == 0) {
            cavHfCount.setPercent(0);
        } else {
            cavHfCount.setPercent((float) countPart / countTotal);
        }
    }

    /**
     * Share of first in total as a float, with 0 for a zero total; e.g. 3 and 12 give 0.25.
     */
    private float ratio(int first, int total) {
        if (total == 0)
            return 0f;
        return (float) (0.0f + first) / (float) total;
    }

    /**
     * An empty or null amount is shown as "0.00".
     */
    private String orZeroAmount(String amount) {
        return TextUtils.isEmpty(amount) ? "0.00" : amount;
    }

    /**
     * Issues every section request separately; loadData uses it only when kbModules is non-empty.
     * The defaults match the labels set in loadData: today for visits and this month for the other
     * sections.
     */
    private void loadAllReports() {
        presenter.loadDropInDetail("", "", "day");         // 上门情况
        presenter.loadByPath("/hosp_interface/mvc/appData/queryDeduction", "", "", "thisMonth"); // 消费统计
        presenter.loadCusAnalysis();                       // 客户分析
        presenter.loadRankingList("5", "", "");            // 项目排名
        presenter.loadByPath("/hosp_interface/mvc/appData/queryYingShouDetail", "", "", "thisMonth"); // 营收情况
        // Two trend requests with index 0 and 1; this file's only series callback,
        // showFloatSeries, fills the fold-line chart with two lists.
        presenter.loadRevenueTrend(0);
        presenter.loadRevenueTrend(1);
        presenter.loadCycleData("", "", "month");         // 客户活跃
        presenter.loadConsumeData("", "", "month");        // 消费排名
        presenter.loadEmpSales("", "", "month");           // 销售排名
        presenter.loadVisitCompletionRate();
    }

    /**
     * Draws one dot per page of the menu pager, with eight items per page; no menu gives one dot,
     * and 10 items give ceil(10/8) = 2 dots.
     */
    private void updateIndicatorDots() {
        int indicatorCount;
        if (menuItems == null || menuItems.isEmpty()) {
            indicatorCount = 1;
        } else if (menuItems.size() % 8 == 0) {
            indicatorCount = menuItems.size() / 8 + 1;
        } else {
            indicatorCount = (int) Math.ceil(menuItems.size() / 8.0);
        }
        llyIndicator.removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.selector_indicator);
            indicator.setEnabled(false);
            float width = getResources().getDimension(R.dimen.dp_6);
            float height = getResources().getDimension(R.dimen.dp_1);
            float margin = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) height);
            // Only the first dot starts selected and only later dots get a left margin, so the row
            // begins flush.
            if (i == 0) {
                indicator.setSelected(true);
            } else {
                params.leftMargin = (int) margin;
            }
            llyIndicator.addView(indicator, params);
        }
    }

    /**
     * Attaches a shimmer placeholder to each section container; foldSkeleton, yingshouSkeleton and
     * proRankSkeleton share one layout, as do the three ranking list sections.
     */
    private void createSkeletons() {
        workReportSkeleton = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        consumeSkeleton = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_statistics);
        cusAnalysisSkeleton = ShimmerFactory.showShimmer(llyCusAly, R.layout.skeleton_cus_analysis);
        proRankSkeleton = ShimmerFactory.showShimmer(viewProRank, R.layout.skeleton_project_rank);
        yingshouSkeleton = ShimmerFactory.showShimmer(viewYingshou, R.layout.skeleton_project_rank);
        foldSkeleton = ShimmerFactory.showShimmer(llyFold, R.layout.skeleton_project_rank);
        livelySkeleton = ShimmerFactory.showShimmer(viewLively, R.layout.skeleton_rank);
        payRateSkeleton = ShimmerFactory.showShimmer(viewPayRate, R.layout.skeleton_rank);
        saleRateSkeleton = ShimmerFactory.showShimmer(viewSaleRate, R.layout.skeleton_rank);
        visitSkeleton = ShimmerFactory.showShimmer(viewLlView, R.layout.skeleton_cus_analysis);
    }

    /**
     * A pull refresh clears showLoading, whereas the range handlers and onRetry set it to true,
     * before reloading everything.
     */
    private void onPullRefresh() {
        presenter.showLoading = false;
        SwipeRefreshUtil.refresh(swipe);
        loadData();
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onPullRefresh);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every card page receives the scroll offset of the current swipe, not only the
                // page that is moving.
                for (BaseHeadCardPage cardPage : cardPages) {
                    cardPage.setScrollOffset(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            // While the header pager is dragged, pull-to-refresh is disabled so the swipe layout
            // does not take the gesture. It is re-enabled once the drag ends.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot and then selects the dot at the new page index, so there must
                // be at least as many dots as menu pages.
                for (int i = 0; i < llyIndicator.getChildCount(); i++) {
                    llyIndicator.getChildAt(i).setSelected(false);
                }
                llyIndicator.getChildAt(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Same rule as the header pager: pull-to-refresh is off while the menu pager is
                // dragged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
        pieView.setOnSpecialTypeClickListener(this::onPieTypeClicked);

        // 上门情况分析
        kcvVisit.setClickListener(this::onVisitRangeChosen);


        // 消费统计
        kcvConsumeStatistics.setClickListener(this::onConsumeRangeChosen);


        // 营收情况分析
        kcvYingshouInfo.setClickListener(this::onYingshouRangeChosen);


        kcvLively.setClickListener(this::onLivelyRangeChosen);

        kcvConsumeBang.setClickListener(this::onConsumeBangRangeChosen);


        kcvSaleBang.setClickListener(this::onSaleBangRangeChosen);


        kcvProRank.setClickListener(this::onProRankRangeChosen);


    }

    /**
     * Colours a legend row whose type text equals the tapped slice's type with the slice colour,
     * and sets every other row back to grey and the normal text colour, so only one row is
     * highlighted at a time.
     */
    private void highlightPieLegend(String selectedType, int colorSelected) {
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View chid = llyPie.getChildAt(i);
            TextView tv_type = (TextView) chid.findViewById(R.id.tv_type);
            TextView tv_type_count = (TextView) chid.findViewById(R.id.tv_type_count);
            TextView tv_jine = (TextView) chid.findViewById(R.id.tv_jine);
            TextView tv_money = (TextView) chid.findViewById(R.id.tv_money);
            if (TextUtils.equals(selectedType, tv_type.getText().toString())) {
                tv_type.setTextColor(colorSelected);
                tv_type_count.setTextColor(colorSelected);
                tv_jine.setTextColor(colorSelected);
                tv_money.setTextColor(colorSelected);
            } else {
                tv_type.setTextColor(Color.parseColor("#a5a5a5"));
                tv_type_count.setTextColor(getResources().getColor(R.color.colorTextNormal));
                tv_jine.setTextColor(Color.parseColor("#a5a5a5"));
                tv_money.setTextColor(getResources().getColor(R.color.colorTextNormal));

            }
        }
    }

    @Override
    public void showAmountItem(String label, String value, float ratio) {

    }

    /**
     * Set in showMenuItems just before updateIndicatorDots reads it to count the dots.
     */
    public List<JgMenuBean.DataBean> menuItems;

    /**
     * 金刚区菜单
     */
    @Override
    public void showMenuItems(List<JgMenuBean.DataBean> menuItems) {
        // The list is stored before the dots are redrawn, because updateIndicatorDots reads this
        // field rather than its argument.
        this.menuItems = menuItems;
        JinGangAdapter adapter = new JinGangAdapter(getActivity(), menuItems);
        vpJg.setAdapter(adapter);
        // The pager height follows the item count: up to 3 items get one row, more get two.
        resizeJgPager(menuItems.size());
        updateIndicatorDots();
    }

    @Override
    public void showVisitDetail(Visit visit) {
        if (null != workReportSkeleton) {
            workReportSkeleton.hide();
        }
        List<PieChartView.PieData> items = new ArrayList<>();

        int workCount = visit.outpatient;
        items.add(createPieItem("初诊", ratio(visit.fst, workCount), Color.parseColor("#219C9C"), visit.fstsuc + "/" + visit.fst, orZeroAmount(visit.fstAmount)));
        items.add(createPieItem("复诊", ratio(visit.fid, workCount), Color.parseColor("#2FC25B"), visit.fidsuc + "/" + visit.fid, orZeroAmount(visit.fidAmount)));
        items.add(createPieItem("再消费", ratio(visit.thr, workCount), Color.parseColor("#FFC061"), visit.thrsuc + "/" + visit.thr, orZeroAmount(visit.thrAmount)));
        items.add(createPieItem("复查", ratio(visit.chk, workCount), Color.parseColor("#F04864"), visit.chksuc + "/" + visit.chk, orZeroAmount(visit.chkAmount)));
        items.add(createPieItem("其他", ratio(visit.oth, workCount), Color.parseColor("#1890FF"), visit.othsuc + "/" + visit.oth, orZeroAmount(visit.othAmount)));

        int successCount = visit.suc;
        // The chart gets the outpatient count and the overall success count along with the slices;
        // the legend is then rebuilt from the same list in the same order.
        pieView.setData(items, workCount, successCount);
        populatePieLegend(items);

    }

    private PieChartView.PieData createPieItem(String type, float ratio, int color, String count, String amount) {
        return new PieChartView.PieData(type, ratio, color, count, amount);
    }

    /**
     * Clears and refills the legend below or beside the pie. On screens that are not large, the
     * pie row is switched to vertical and the legend gets a top margin so it sits under the chart.
     */
    private void populatePieLegend(List<PieChartView.PieData> items) {
        llyPie.removeAllViews();
        if (!DisplayUtils2.isLargeScreen()) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            params.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(params);
        }
        for (int i = 0; i < items.size(); i++) {
            View pieData = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = (TextView) pieData.findViewById(R.id.tv_type);
            TextView tvTypeCount = (TextView) pieData.findViewById(R.id.tv_type_count);
            TextView tvJine = (TextView) pieData.findViewById(R.id.tv_jine);
            TextView tvMoney = (TextView) pieData.findViewById(R.id.tv_money);
            View view = pieData.findViewById(R.id.view);
            PieChartView.PieData pie = items.get(i);
            // Each row keeps its type text, which highlightPieLegend later compares with the
            // tapped type.
            tvType.setText(pie.getType());
            view.setBackgroundColor(pie.getColor());
            tvTypeCount.setText(pie.getLabel());
            tvMoney.setText(pie.getExtra());
            llyPie.addView(pieData);
        }
    }

    @Override
    public void showBarChartData(List<BarChartView2.BarEntry> items) {
        if (null != yingshouSkeleton) {
            yingshouSkeleton.hide();
        }
        bvYingshou.setData(items);
    }

    /**
     * 项目营收额排行榜
     */
    @Override
    public void showProRank(List<ProRankBean> items5) {
        if (null != proRankSkeleton) {
            proRankSkeleton.hide();
        }
        bvRank.setProData(items5);
    }

    /**
     * @param items 客户消费排行榜
     */
    @Override
    public void showBangSummary(List<BangItem> items) {
        if (null != payRateSkeleton) {
            payRateSkeleton.hide();
        }
        fillBangList(items, llyPayRate, "消费次数");
    }

    /**
     * @param items 员工销售排行
     */
    @Override
    public void showBangList(List<BangItem> items) {
        if (null != saleRateSkeleton) {
            saleRateSkeleton.hide();
        }
        fillBangList(items, llySellRate, "服务次数");
    }

    /**
     * @param items 客户活跃度榜单
     */
    @Override
    public void showRankItems(List<BangItem> items) {
        if (null != livelySkeleton) {
            livelySkeleton.hide();
        }
        fillBangList(items, llyLivelyRate, "光临次数");
    }

    @Override
    public void setStatusCode(int code) {

    }

    /**
     * Sets the menu pager to one dp_80 row for up to 3 items and to two rows for more, e.g. 5
     * items give a height of 2 × dp_80.
     */
    private void resizeJgPager(int size) {
        int height = (int) context.getResources().getDimension(R.dimen.dp_80);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (size <= 3) {
            layoutParams.height = height;
        } else {
            layoutParams.height = height * 2;
        }

        vpJg.setLayoutParams(layoutParams);

    }

    @Override
    public void showDetailRow(String value1, String value2, String value3, String value4, String value5, String value6) {

    }

    @Override
    public void loadData() {
        // 刷新日期标签为默认值
        dayRange = DateUtils.today() + "至" + DateUtils.today();
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvTimeConsume.setText(monthRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);
        tvTimeVisit.setText(dayRange);
        kcvConsumeStatistics.reset();
        kcvLively.reset();
        kcvConsumeBang.reset();
        kcvProRank.reset();
        kcvSaleBang.reset();
        kcvVisit.reset();
        kcvYingshouInfo.reset();
        // Head data and the menu list are requested on every reload, whatever the module list
        // holds.
        presenter.loadKpiHead();
        presenter.loadMenuList();

        // Without a module list one loadReport call is made; with one, each section is requested
        // separately through loadAllReports.
        if (TextUtils.isEmpty(kbModules)) {
            presenter.loadReport();
        } else {
            loadAllReports();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 104) {
            presenter.loadKpiHead();
        } else if (event.getCode() == 110) {
            presenter.loadMenuList();
        }
    }

    /**
     * 手动刷新指定数据
     */
    private void showRangePicker(TextView view, final String key, int isRank, String title) {
        String dateText = view.getText().toString();
        String startDate, endDate;
        if (dateText.contains("至")) {
            String[] split = dateText.split("至");
            startDate = split[0];
            endDate = split[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", startDate, endDate);
        dateRangeDialog.setTitle(title);
        // The view, key and isRank are captured so the dialog result updates the same label and
        // reloads the same section.
        dateRangeDialog.setOnDateSelectedListener((startDate1, endDate1) -> applyRangeSelection(view, isRank, key, startDate1, endDate1));
        dateRangeDialog.show();
    }

    /**
     * Writes the picked range to the label, then routes the request by isRank: 0 loadByPath with
     * key, 1 cycle data, 2 consume data, 3 employee sales, 4 ranking list with code "11", and 5
     * drop-in detail. Other values only change the label.
     */
    public final void applyRangeSelection(TextView view, int isRank, String key, String startDate, String endDate) {
        view.setText(startDate + "至" + endDate);
        if (isRank == 0) {
            presenter.loadByPath(key, startDate, endDate, "");
        } else if (isRank == 1) {
            presenter.loadCycleData(startDate, endDate, "");
        } else if (isRank == 2) {
            presenter.loadConsumeData(startDate, endDate, "");
        } else if (isRank == 3) {
            presenter.loadEmpSales(startDate, endDate, "");
        } else if (isRank == 4) {
            presenter.loadRankingList("11", startDate, endDate);
        } else if (isRank == 5) {
            presenter.loadDropInDetail(startDate, endDate, "");
        }
    }

    @Override
    public void showDateText(String text) {

    }

    @Override
    public void onRetry() {
        presenter.showLoading = true;
        loadData();
    }

    @Override
    public void refreshChart() {
        swipe.setRefreshing(false);
        stateLayout.showContent();
    }

    @Override
    public void showSummaryLines(String line1, String line2, String line3) {

    }

    @Override
    public void showTitleText(String text) {

    }

    /**
     * Maps each org to a name and code pair for the picker, using the title's current text as the
     * initial choice.
     */
    private void showOrgPicker() {
        List<LinkBean> titles = new ArrayList<>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = earList.get(i).ear_name;
            bean.code = earList.get(i).ear_code;
            titles.add(bean);
        }
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        // A pick goes to onEarSelected, which persists the choice and reloads.
        linkPickerDialog.setPickedListener((item, id, extraName, extraCode) -> onEarSelected(item, id, extraName, extraCode));
        linkPickerDialog.setTitle("机构");
        linkPickerDialog.bindTwoLevel(titles, null, tvTitle.getText().toString());
        linkPickerDialog.show();
    }

    @Override
    public void showTipText(String text) {

    }

    @Override
    public void showNoticeText(String text) {

    }

    @Override
    public void setTabIndex(int index) {

    }

    @Override
    public void setProgressValue(int value) {

    }

    @Override
    public boolean isChecked() {
        return kcvLively.isCustomRange();
    }

    @Override
    public boolean isCompleted() {
        return kcvSaleBang.isCustomRange();
    }

    @Override
    public boolean isExpanded() {
        return kcvYingshouInfo.isCustomRange();
    }

    @Override
    public boolean isEnabledFlag() {
        return kcvConsumeBang.isCustomRange();
    }

    @Override
    public boolean isEmptyState() {
        return kcvProRank.isCustomRange();
    }

    @Override
    public boolean isVisibleNow() {
        return false;
    }

    @Override
    public boolean isRefreshing() {
        return kcvConsumeStatistics.isCustomRange();
    }

    @Override
    public void showCategoryName(String name) {

    }

    @Override
    public void clearList() {
        swipe.setRefreshing(false);
        stateLayout.showError();
    }
}
