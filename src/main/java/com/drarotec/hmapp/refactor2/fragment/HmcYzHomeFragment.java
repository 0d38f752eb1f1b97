/*
 * Drives a scrolling report dashboard made of header cards in a pager, a paged menu, charts, rings
 * and ranking boards, each filled by a HomeReportPresenter callback that writes into bound views.
 * initViews builds the header pages, skeletons and a scroll listener, and loadData fetches
 * configuration and calls refreshData15, which requests the head, menu and consult data plus the
 * sections in loadLazySections. Other sections are first requested when scrolled into view,
 * guarded by the presenter's *Loaded flags so scrolling sends each at most once until a
 * pull-to-refresh clears them. Each KPITimeChooseView routes to an on*Period method that either
 * loads a preset range or opens showRangePicker, whose choice returns through onRangeSelected
 * keyed by a type number. Choosing an organization stores the first selected code under "KPI_MZ"
 * in SpUtils, which many later requests read, and onAppMenuModules decides which sections are
 * shown at all.
 */
package com.drarotec.hmapp.refactor2.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.MultiplePagerAdapter;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ProRankBean;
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
import com.drarotec.hmapp.refactor2.activity.HmcBangActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAppointmentReceptionRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcHomeHealthBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.refactor2.page.HmcBusinessPage;
import com.drarotec.hmapp.refactor2.page.HmcCollectMoneyPage;
import com.drarotec.hmapp.refactor2.page.HmcScrawlPage;
import com.drarotec.hmapp.refactor2.page.HmcTodayIncomePage;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.FoldLineView2;
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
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
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigManager;
import unnamed.BaseHeadCardPage;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FlutterBridge;
import unnamed.HelpDialog2;
import unnamed.HomeReportPresenter;
import unnamed.HomeReportView;
import unnamed.IndexedFloat;
import unnamed.LabelSelectorDialog;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.ShimmerFactory;
import unnamed.SkGridAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * The presenter field comes typed from BaseMvpFragment, and the casts to HomeReportPresenter
 * throughout reach its public state: showLoading, bookmarkLinks and the *Loaded flags that the
 * scroll listener in initViews, refreshAll and loadLazySections all read or write. Results arrive
 * through the HomeReportView callbacks, and most of those set dataReady back to true, which is
 * what lets refreshAll run again.
 */
public class HmcYzHomeFragment extends BaseMvpFragment<HomeReportPresenter> implements HomeReportView {

    /**
     * Used by isNumeric, so it must match the whole string: an optional minus, digits, then an
     * optional dot followed by at least one digit. "12" and "-3.50" match; "1,200", ".5", "5." and
     * "+5" do not.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    /**
     * Holds the list from the latest onMenuData; buildIndicator reads this field rather than
     * taking a parameter, so it has to be assigned before that call.
     */
    public List<NewMenuBean.DataBean> menuItems;
    /**
     * Built lazily on the first showDatePicker and then reused, so its year range and result
     * handler are fixed when it is first created.
     */
    public TimeSelectorDialog timeSelector;
    /**
     * Fourth of the header card pages; initViews adds it to pages after the income, collect-money
     * and business pages.
     */
    public BaseHeadCardPage scrawlPage = null;
    @BindView(R.id.foldline)
    FoldLineView2 foldLine;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.cav_hf_count)
    CustomerAnalyticsView cavHfCount;
    @BindView(R.id.cav_hf_times)
    CustomerAnalyticsView cavHfTimes;
    @BindView(R.id.lly_cus_aly)
    LinearLayout llyCusAly;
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
    @BindView(R.id.view_pay_rate)
    LinearLayout viewPayRate;
    public HelpDialog2 tipDialog;
    @BindView(R.id.vp_jg)
    ViewPager vpJg;
    @BindView(R.id.lly_indicator)
    LinearLayout llyIndicator;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    /**
     * The row named "退款金额" from the most recent onCollectionData, or null; it is reset at the
     * start of each call so the ll_back click opens nothing when the newest data lacks that row.
     */
    public NewHomeSkData refundData = null;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;

    /**
     * showSkeletons assigns only skeletonWork and skeletonConsume, so the callbacks that hide
     * these check for null first and skip hide() while they are unset.
     */
    public SkeletonScreen skeletonYingshou = null, skeletonRank = null, skeletonLively = null, skeletonPayRate = null,
            skeletonSellRate = null;

    //饼图
    @BindView(R.id.pieView)
    PieChartView pieView;
    @BindView(R.id.lly_pie)
    LinearLayout llyPie;
    /**
     * Same list instance is handed to MultiplePagerAdapter in initViews, bound by onHeadData and
     * told the scroll offset by the vp listener, so its order is the page order.
     */
    public List<BaseHeadCardPage> pages = new ArrayList<>();
    public BaseHeadCardPage todayIncomePage = null, collectMoneyPage = null, businessPage = null;

    @BindView(R.id.lly_fold)
    LinearLayout llyFold;
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit;
    @BindView(R.id.tv_time_visit)
    TextView tvTimeVisit;
    @BindView(R.id.halfClockView)
    HalfClockView2 halfClockView;

    /**
     * Each range string has the form start至end, the form showRangePicker splits on 至.
     * resetTimeLabels recomputes all three; yearRange runs from DateUtils.quarterStart of today to
     * today, and the rank sections show it for their second period button.
     */
    public String dayRange = DateUtils.today() + "至" + DateUtils.today();
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String yearRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    public int currentIndex = 0;

    @BindView(R.id.arc_appoint)
    CommonArcView arc_appoint;
    @BindView(R.id.arc_dy)
    CommonArcView arc_dy;
    @BindView(R.id.arc_no)
    CommonArcView arc_no;
    @BindView(R.id.tv_appoint_text)
    TextView tv_appoint_text;
    @BindView(R.id.tv_appoint_item1)
    TextView tv_appoint_item1;
    @BindView(R.id.tv_appoint_item2)
    TextView tv_appoint_item2;
    @BindView(R.id.tv_appoint_item3)
    TextView tv_appoint_item3;
    @BindView(R.id.tv_appoint_item4)
    TextView tv_appoint_item4;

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
    @BindView(R.id.kcv_appoint)
    KPITimeChooseView kcvAppoint;
    @BindView(R.id.kcv_dy)
    KPITimeChooseView kcv_dy;
    @BindView(R.id.kcv_no)
    KPITimeChooseView kcv_no;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.ll_dy)
    LinearLayout ll_dy;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;

    @BindView(R.id.tv_dy_time)
    TextView tv_dy_time;
    @BindView(R.id.tv_no_time)
    TextView tv_no_time;
    @BindView(R.id.view_yingshou)
    View viewYingshou;
    @BindView(R.id.kcv_yingshou_info)
    KPITimeChooseView kcvYingshouInfo;
    @BindView(R.id.tv_time_yingshou)
    TextView tvTimeYingshou;
    @BindView(R.id.ll_advise_detail)
    LinearLayout ll_advise_detail;

    public SkeletonScreen skeletonWork = null, skeletonConsume = null;
    @BindView(R.id.view_lively)
    LinearLayout viewLively;
    @BindView(R.id.tv_time_lively)
    TextView tvTimeLively;

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * 顶部标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.ll_visit)
    View viewLlView;
    @BindView(R.id.ll_appoint)
    View viewLlAppoint;
    @BindView(R.id.lly_today_anly)
    View viewTodayAnly;

    @BindView(R.id.lly_sell_rate)
    LinearLayout llySellRate;
    @BindView(R.id.view_sale_rate)
    LinearLayout viewSaleRate;
    @BindView(R.id.lly_lively_rate)
    LinearLayout llyLivelyRate;
    @BindView(R.id.lly_pay_rate)
    LinearLayout llyPayRate;
    @BindView(R.id.view_pro_rank)
    View viewProRank;
    /**
     * 消费排行榜
     */
    @BindView(R.id.kcv_consume_bang)
    KPITimeChooseView kcvConsumeBang;
    @BindView(R.id.tv_time_consume_bang)
    TextView tvTimeConsumeBang;
    /**
     * 员工销售排行榜
     */
    @BindView(R.id.kcv_sale_bang)
    KPITimeChooseView kcvSaleBang;
    @BindView(R.id.tv_time_sale_bang)
    TextView tvTimeSaleBang;
    /**
     * 项目排行榜
     */
    @BindView(R.id.kcv_pro_rank)
    KPITimeChooseView kcvProRank;
    @BindView(R.id.tv_time_prorank)
    TextView tvTimeProrank;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_time_consume)
    TextView tvTimeConsume;
    @BindView(R.id.kcv_consume_statistics)
    KPITimeChooseView kcvConsumeStatistics;
    @BindView(R.id.tv_time_anly)
    TextView tvTimeAnly;
    /**
     * 消费统计
     */
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    //健康指数
    @BindView(R.id.tv_health_bs1)
    TextView tv_health_bs1;
    @BindView(R.id.tv_health_bs2)
    TextView tv_health_bs2;
    @BindView(R.id.tv_health_bs3)
    TextView tv_health_bs3;

    @BindView(R.id.tv_health_date)
    TextView tv_health_date;
    @BindView(R.id.tv_health_money1)
    TextView tv_health_money1;
    @BindView(R.id.tv_health_money2)
    TextView tv_health_money2;
    @BindView(R.id.tv_health_money3)
    TextView tv_health_money3;

    @BindView(R.id.tv_health_mini)
    TextView tv_health_mini;
    @BindView(R.id.tv_health_sprint)
    TextView tv_health_sprint;

    @BindView(R.id.ll_sale_rank)
    LinearLayout ll_sale_rank;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    //刷新控件
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.kcv_lively)
    KPITimeChooseView kcvLively;
    @BindView(R.id.ll_sk)
    LinearLayout ll_sk;
    @BindView(R.id.tv_sk_time)
    TextView tv_sk_time;
    @BindView(R.id.tv_sk_total)
    TextView tv_sk_total;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_sk_back)
    TextView tv_sk_back;
    @BindView(R.id.grid_view)
    NoScrollGridView GridSk;
    @BindView(R.id.kcv_sk)
    KPITimeChooseView kcv_sk;
    public SkGridAdapter skAdapter;


    @BindView(R.id.bv_yingshou)
    BarChartView2 bvYingshou;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;

    @BindView(R.id.kcv_yy)
    KPITimeChooseView kcv_yy;
    @BindView(R.id.tv_yy_time)
    TextView tv_yy_time;
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;
    @BindView(R.id.tv_yy_total)
    TextView tv_yy_total;
    @BindView(R.id.tv_yy_number1)
    TextView tv_yy_number1;
    @BindView(R.id.tv_yy_number2)
    TextView tv_yy_number2;
    @BindView(R.id.tv_yy_number3)
    TextView tv_yy_number3;
    @BindView(R.id.tv_thelastyear)
    TextView tvThelastyear;
    @BindView(R.id.tv_theyear)
    TextView tvTheyear;

    /**
     * These four come from onConsumeData, only when amountDeductedNotIncrement is not empty;
     * otherwise they keep their previous values, starting at 0.0. showConsumeDetailDialog prints
     * them with Double's string form, so 1500 shows as "1500.0".
     */
    public double deductNoIncrement;
    public double productNoIncrement;
    public double drugNoIncrement;
    public double singleNoIncrement;
    /**
     * Starts true. refreshAll proceeds only while it is true and sets it false, and the callbacks
     * that set it back reopen the gate, so a second pull before any of those responses only stops
     * the spinner.
     */
    public boolean dataReady = true;
    /**
     * The first seven characters of DateUtils.today(), replaced by onHealthMonthSelected; it is
     * sent with every health index request and shown in tv_health_date.
     */
    public String selectedMonth = DateUtils.today().substring(0, 7);
    /**
     * Caches the organization dialog under the key "ear", so the same dialog, with its title and
     * state, is reused on every onOrganizeList.
     */
    public HashMap<String, LabelSelectorDialog> pickerMap = new HashMap<>();

    /**
     * 金额格式化，保留两位小数。
     */
    public String formatMoney(double number, boolean isRoundingUp) {
        // The default pattern keeps at most two decimals and drops trailing zeros, so the padding
        // below restores two places. With ',' and '.' as separators, 1234.5 formats as "1,234.5"
        // and becomes "1,234.50", and 1234 becomes "1,234.00". With isRoundingUp false, DOWN
        // truncates toward zero: 2.679 gives "2.67" and -2.671 gives "-2.67".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(3);
        df.setRoundingMode(isRoundingUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        String tmpStr = df.format(number);
        // Only the part after the first dot is checked; a string with one fractional digit gets a
        // "0" appended and one with two is left as is.
        if (!TextUtils.isEmpty(tmpStr) && tmpStr.contains(".")) {
            String[] split = tmpStr.split("\\.");
            if (split.length == 2) {
                if (split[1].length() == 1) {
                    tmpStr += "0";
                }
            }
        } else if (!TextUtils.isEmpty(tmpStr)) {
            tmpStr = tmpStr + ".00";
        }
        return tmpStr;
    }

    /**
     * Does not touch any skeleton; a null data object leaves the four labels showing their
     * previous numbers.
     */
    @Override
    public void onAppointmentStatistics(NewHomeYy.Data data) {
        dataReady = true;
        if (data != null) {
            tv_yy_total.setText(data.getFNS() + "");
            tv_yy_number1.setText(data.getMAA() + "");
            tv_yy_number2.setText(data.getUSE() + "");
            tv_yy_number3.setText(data.getCAN() + "");
        }

    }

    /**
     * The three rank callbacks share fillRankList and differ only in the container they fill and
     * the center title each row gets.
     */
    @Override
    public void onSaleRank(List<BangItem> lists) {
        dataReady = true;
        if (skeletonSellRate != null) {
            skeletonSellRate.hide();
        }
        fillRankList(lists, llySellRate, "服务次数");
    }

    @Override
    public void onConsumeRank(List<BangItem> lists) {
        dataReady = true;
        if (skeletonPayRate != null) {
            skeletonPayRate.hide();
        }
        fillRankList(lists, llyPayRate, "消费次数");
    }

    @Override
    public void onLivelyRank(List<BangItem> lists) {
        dataReady = true;
        if (skeletonLively != null) {
            skeletonLively.hide();
        }
        fillRankList(lists, llyLivelyRate, "光临次数");
    }

    /**
     * Hides the rank skeleton if one exists and hands the list straight to bvRank; no formatting
     * happens here.
     */
    @Override
    public void onProRankData(List<ProRankBean> dataList) {
        dataReady = true;
        if (skeletonRank != null) {
            skeletonRank.hide();
        }

        bvRank.setProData(dataList);
    }

    /**
     * Same pattern as onProRankData, but for bvYingshou with bar entries.
     */
    @Override
    public void onYingshouData(List<BarChartView2.BarEntry> data) {
        dataReady = true;
        if (skeletonYingshou != null) {
            skeletonYingshou.hide();
        }
        bvYingshou.setData(data);
    }

    /**
     * 填充排行榜列表。
     */
    private void fillRankList(List<BangItem> bangItems, LinearLayout container, String defaultRes) {
        // The font is loaded from assets on every call, before the null check, and is applied only
        // to the text position shown from fourth place on.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/ttf.TTF");
        // Clearing happens before the null check, so a null list leaves an empty board rather than
        // the previous rows.
        container.removeAllViews();
        if (bangItems == null) {
            return;
        }
        for (int i = 0; i < bangItems.size(); i++) {
            BangItem bangItem = bangItems.get(i);
            View inflate = View.inflate(context, R.layout.item_bang, null);
            ImageView ivPosition = inflate.findViewById(R.id.iv_position);
            TextView tvPosition = inflate.findViewById(R.id.tv_position);
            TextView tvCenterTitle = inflate.findViewById(R.id.tv_center_title);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvNum = inflate.findViewById(R.id.tv_num);
            TextView tvMoney = inflate.findViewById(R.id.tv_money);

            // The first three rows show a medal image and hide the number; from the fourth the
            // number text shows instead, e.g. i = 4 shows "5".
            if (i < 3) {
                ivPosition.setVisibility(View.VISIBLE);
                tvPosition.setVisibility(View.GONE);
            } else {
                ivPosition.setVisibility(View.GONE);
                tvPosition.setVisibility(View.VISIBLE);
            }
            // Rows with i of 2 and above all receive numthree, but for i of 3 and above the image
            // is GONE, so it is only seen on the third row.
            if (i == 0) {
                ivPosition.setImageResource(R.mipmap.numone);
            } else if (i == 1) {
                ivPosition.setImageResource(R.mipmap.numtwo);
            } else {
                ivPosition.setImageResource(R.mipmap.numthree);
            }
            tvPosition.setTypeface(typeface);
            tvPosition.setText((i + 1) + "");
            tvName.setText(bangItem.name);
            tvNum.setText(bangItem.num);
            // The money text is the "￥" sign followed by MoneyUtils.formatCompactSafe of the raw
            // money value.
            tvMoney.setText("￥" + MoneyUtils.formatCompactSafe(bangItem.money));
            tvCenterTitle.setText(defaultRes);
            container.addView(inflate);
        }
    }

    @Override
    public void onReload() {
        refreshData15();
    }

    /**
     * 点击选择饼图类型
     */
    private void onPieTypeSelected(String type, int color) {
        // The chart takes the selected type first, then the legend rows are recoloured to match;
        // type is the same string the legend rows display.
        pieView.setType(type);
        highlightPieLegend(type, color);
    }

    /**
     * 预约情况
     */
    private void onAppointStatusPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tv_yy_time, "/api/CommonReport/GetAppointmentStatistics", 7, "预约情况");
        } else if (param == 1) {
            tv_yy_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadAppointmentStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        } else if (param == 2) {
            tv_yy_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadAppointmentStatistics(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        }
    }

    /**
     * 新老客收款统计
     */
    private void onPayStatusPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tv_no_time, "/api/CommonReport/GetNewAndOldCustomerStatistics", 8, "新老客收款");
        } else if (param == 1) {
            tv_no_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
        } else if (param == 2) {
            tv_no_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
        }

    }

    /**
     * 新老客到院
     */
    private void onArrivalPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tv_dy_time, "/api/CommonReport/GetNewAndOldCustomerStatistics", 9, "到院人数");
        } else if (param == 1) {
            tv_dy_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
        } else if (param == 2) {
            tv_dy_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadNewAndOldCustomers(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
        }
    }

    /**
     * 上门情况
     */
    private void onVisitPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeVisit, "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail", 5, "上门情况分析");
        } else if (param == 1) {
            tvTimeVisit.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadVisitAnalysis(DateUtils.today(), DateUtils.today());
        } else if (param == 2) {
            tvTimeVisit.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadVisitAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
    }

    /**
     * 预约上门分析
     */
    private void onAppointVisitPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvAppointTime, "/HmcCloud.Report.Api/CommonReportApp/AppointmentReceptionAnalysis", 11, "预约上门分析");
        } else if (param == 1) {
            tvAppointTime.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadAppointmentAnalysis(DateUtils.today(), DateUtils.today());
        } else if (param == 2) {
            tvAppointTime.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadAppointmentAnalysis(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
    }

    /**
     * 消费统计
     */
    private void onConsumePeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeConsume, "/hosp_interface/mvc/appData/queryDeduction", 0, "消费统计");
        } else if (param == 1) {
            tvTimeConsume.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadConsumeStatistics(DateUtils.today(), DateUtils.today());
        } else if (param == 2) {
            tvTimeConsume.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadConsumeStatistics(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
    }

    /**
     * 项目排行榜
     */
    private void onProRankPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeProrank, null, 4, "项目营收额排行");
        } else if (param == 1) {
            tvTimeProrank.setText(monthRange);
            presenter.loadPduLeaderBoard(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (param == 2) {
            tvTimeProrank.setText(yearRange);
            presenter.loadPduLeaderBoard(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    /**
     * 营收统计
     */
    private void onYingshouPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail", 1, "营收情况分析");
        } else if (param == 1) {
            tvTimeYingshou.setText(monthRange);
            presenter.loadIncomeData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        } else if (param == 2) {
            tvTimeYingshou.setText(yearRange);
            presenter.loadIncomeData(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
        }
    }

    /**
     * 客户活跃度排行
     */
    private void onLivelyPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeLively, "/api/CommonReport/GetCustomerActiveRank", 2, "客户活跃度排行");
        } else if (param == 1) {
            tvTimeLively.setText(monthRange);
            presenter.loadCustomerActiveRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        } else if (param == 2) {
            tvTimeLively.setText(yearRange);
            presenter.loadCustomerActiveRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        }
    }

    /**
     * 客户消费额排行
     */
    private void onConsumeRankPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeConsumeBang, "/api/CommonReport/GetCustomerConsumptionRank", 6, "客户消费排行");
        } else if (param == 1) {
            tvTimeConsumeBang.setText(monthRange);
            presenter.loadCustomerConsumptionRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        } else if (param == 2) {
            tvTimeConsumeBang.setText(yearRange);
            presenter.loadCustomerConsumptionRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        }
    }

    /**
     * 员工销售榜
     */
    private void onSaleRankPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tvTimeSaleBang, "/api/CommonReport/GetEmployeePerformanceRank", 3, "员工销售排行");
        } else if (param == 1) {
            tvTimeSaleBang.setText(monthRange);
            presenter.loadEmployeePerformanceRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        } else if (param == 2) {
            tvTimeSaleBang.setText(yearRange);
            presenter.loadEmployeePerformanceRank(DateUtils.quarterStart(DateUtils.today()), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        }
    }

    /**
     * 自定义时间段选择，起止日期默认取当前显示的区间。
     */
    private void showRangePicker(TextView timeView, String url, int type, String title) {
        // The label is read before the dialog is built, so the dialog opens on whatever range the
        // section shows now, including one set by an earlier custom choice.
        String text = timeView.getText().toString();
        String startDate;
        String endDate;
        // Time labels hold "start至end", and the current range becomes the dialog's preset. A label
        // without "至" falls back to the first of the month through DateUtils.today().
        if (text.contains("至")) {
            // With a label of "A至B", range[0] is A and range[1] is B; any text after a second 至 is
            // ignored.
            String[] range = text.split("至");
            startDate = range[0];
            endDate = range[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.today();
        }
        // A new dialog is built on each call with fixed bounds of 2000-01-01 to 2030-12-31; only
        // the preset start and end change.
        DateRangeDialog rangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", startDate, endDate);
        rangeDialog.setTitle(title);
        // The lambda captures this section's label, type and url, so the shared onRangeSelected
        // knows which label to rewrite and which request to send.
        rangeDialog.setOnRangeSelectedListener((start, end) -> onRangeSelected(timeView, type, url, start, end));
        rangeDialog.show();
    }

    /**
     * 按模块类型重新加载所选时间段的数据。
     */
    public final void onRangeSelected(TextView timeView, int type, String url, String startDate, String endDate) {
        // The label is written before the dispatch, so an unknown type still updates the text but
        // sends no request. Types map as: 0 consumption, 1 income, 2 active rank, 3 employee rank,
        // 4 project board, 5 visits, 6 consumption rank, 7 appointment stats, 8 and 9 new/old
        // customers with 2 and 1, 10 collection, 11 appointment analysis. url is used only by
        // types 2, 3 and 6.
        timeView.setText(startDate + "至" + endDate);
        if (type == 0) {
            presenter.loadConsumeStatistics(startDate, endDate);
        } else if (type == 1) {
            presenter.loadIncomeData(startDate, endDate);
        } else if (type == 2) {
            presenter.loadCustomerActiveRank(startDate, endDate, url);
        } else if (type == 3) {
            presenter.loadEmployeePerformanceRank(startDate, endDate, url);
        } else if (type == 4) {
            presenter.loadPduLeaderBoard(startDate, endDate);
        } else if (type == 5) {
            presenter.loadVisitAnalysis(startDate, endDate);
        } else if (type == 6) {
            presenter.loadCustomerConsumptionRank(startDate, endDate, url);
        } else if (type == 7) {
            presenter.loadAppointmentStatistics(startDate, endDate, SpUtils.getString(context, "KPI_MZ"));
        } else if (type == 8) {
            presenter.loadNewAndOldCustomers(startDate, endDate, SpUtils.getString(context, "KPI_MZ"), 2);
        } else if (type == 9) {
            presenter.loadNewAndOldCustomers(startDate, endDate, SpUtils.getString(context, "KPI_MZ"), 1);
        } else if (type == 10) {
            presenter.loadSkStatistics(startDate, endDate, SpUtils.getString(context, "KPI_MZ"));
        } else if (type == 11) {
            presenter.loadAppointmentAnalysis(startDate, endDate);
        }
    }

    /**
     * 重置所有时间文本，并重新加载全部模块。
     */
    private void refreshAll() {
        // Clearing every *Loaded flag before refreshData15 means loadLazySections, which checks
        // those flags, skips all flagged sections; they load again only when the scroll listener
        // sees them. Only the unconditional loads go out at once.
        if (dataReady) {
            dataReady = false;
            presenter.setShowProgress(false);
            ((HomeReportPresenter) presenter).proRankLoaded = false;
            ((HomeReportPresenter) presenter).appointAnalysisLoaded = false;
            ((HomeReportPresenter) presenter).incomeLoaded = false;
            ((HomeReportPresenter) presenter).activeRankLoaded = false;
            ((HomeReportPresenter) presenter).consumptionRankLoaded = false;
            ((HomeReportPresenter) presenter).performanceRankLoaded = false;
            ((HomeReportPresenter) presenter).collectionLoaded = false;
            ((HomeReportPresenter) presenter).appointStatsLoaded = false;
            ((HomeReportPresenter) presenter).payStatsLoaded = false;
            ((HomeReportPresenter) presenter).arrivalLoaded = false;
            // The spinner is stopped as soon as the requests are queued, not when they finish;
            // onHeadData stops it again on arrival.
            SwipeRefreshUtil.stopRefresh(swipe);
            resetTimeLabels();
            //加载数据
            refreshData15();
        } else {
            //清除刷新
            SwipeRefreshUtil.stopRefresh(swipe);
        }
    }

    /**
     * 重置所有时间区间文本为默认值。
     */
    private void resetTimeLabels() {
        dayRange = DateUtils.today() + "至" + DateUtils.today();
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        yearRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

        // The consumption label starts on today, while tvTimeAnly and the six rank and income
        // labels start on month to date.
        tvTimeConsume.setText(dayRange);
        tvTimeAnly.setText(monthRange);
        tvTimeProrank.setText(monthRange);
        tvTimeLively.setText(monthRange);
        tvTimeSaleBang.setText(monthRange);
        tvTimeYingshou.setText(monthRange);
        tvTimeConsumeBang.setText(monthRange);

        // Daily sections and the consumption card start on today. The other labels start on month
        // to date.
        tvTimeVisit.setText(dayRange);
        tvAppointTime.setText(dayRange);
        tv_no_time.setText(dayRange);
        tv_yy_time.setText(dayRange);
        tv_dy_time.setText(dayRange);

        // The collection label uses the same today range that loadLazySections and the scroll
        // listener request for it.
        tv_sk_time.setText(dayRange);

        // This control's left and center texts are rewritten on every reset, while the other
        // controls get theirs once in initViews; resetSelection then returns each control to its
        // initial choice.
        kcvConsumeStatistics.setTvLeft("本日");
        kcvConsumeStatistics.setTvCenter("本月");
        kcvConsumeStatistics.resetSelection();
        kcvLively.resetSelection();
        kcvConsumeBang.resetSelection();
        kcvProRank.resetSelection();
        kcvSaleBang.resetSelection();
        kcvVisit.resetSelection();
        kcvYingshouInfo.resetSelection();

        kcv_no.resetSelection();
        kcv_dy.resetSelection();
        kcv_yy.resetSelection();
        kcv_sk.resetSelection();

        ((HomeReportPresenter) presenter).showLoading = false;
    }

    /**
     * 填充饼图图例。
     */
    private void fillPieLegend(List<PieChartView.PieData> items) {
        // The legend is rebuilt from scratch, and its rows follow the order of items, so
        // highlightPieLegend can match them by the type text.
        llyPie.removeAllViews();
        boolean isPad = DisplayUtils2.isLargeScreen();
        // On screens that DisplayUtils2 does not report as large, llFirst becomes vertical and the
        // legend gets a top margin of dp_13. Nothing here switches it back.
        if (!isPad) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            lp.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(lp);
        }
        for (int i = 0; i < items.size(); i++) {
            View conentView = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tvType = conentView.findViewById(R.id.tv_type);
            TextView tvTypeCount = conentView.findViewById(R.id.tv_type_count);
            TextView tvJine = conentView.findViewById(R.id.tv_jine);
            TextView tvMoney = conentView.findViewById(R.id.tv_money);
            View vTag = conentView.findViewById(R.id.view);
            PieChartView.PieData pieData = items.get(i);
            String type = pieData.getType();
            int color = pieData.getColor();
            String des = pieData.getLabel();
            String moneyd = pieData.getExtra();
            tvType.setText(type);
            vTag.setBackgroundColor(color);
            tvTypeCount.setText(des);
            // Each row shows the type, the count text and MoneyUtils.formatCompactSafe of the
            // extra string from the pie item.
            tvMoney.setText(MoneyUtils.formatCompactSafe(moneyd));
            llyPie.addView(conentView);
        }
    }

    /**
     * 在图例中高亮显示当前选中的饼图分段。
     */
    private void highlightPieLegend(String type, int color) {
        // A row is highlighted when its tv_type text equals the selected type exactly; all other
        // rows return to grey and the normal text colour, so only one row stays coloured.
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View child = llyPie.getChildAt(i);
            TextView tvType = child.findViewById(R.id.tv_type);
            TextView tvTypeCount = child.findViewById(R.id.tv_type_count);
            TextView tvJine = child.findViewById(R.id.tv_jine);
            TextView tvMoney = child.findViewById(R.id.tv_money);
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

    /**
     * 按菜单数量调整菜单分页高度。
     */
    private void adjustPagerHeight(int totalCount) {
        // One row height is dp_86. With 3 or fewer items the pager is one row high, with more it
        // is two; e.g. 5 items give twice dp_86. Counts above what two rows hold still get two
        // rows.
        int itemH = (int) context.getResources().getDimension(R.dimen.dp_86);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vpJg.getLayoutParams();
        if (totalCount <= 3) {
            param.height = itemH;
        } else {
            param.height = itemH * 2;
        }
        vpJg.setLayoutParams(param);
    }

    /**
     * 构建菜单分页指示器。
     */
    private void buildIndicator() {
        int indicatorCount;
        // Counts: null or empty gives 1 dot, 3 items give 1, 9 give 2, 8 give 2 and 16 give 3,
        // since an exact multiple of 8 takes the first branch with one added.
        if (menuItems == null || menuItems.isEmpty()) {
            indicatorCount = 1;
        } else if (menuItems.size() % 8 == 0) {
            indicatorCount = menuItems.size() / 8 + 1;
        } else {
            indicatorCount = (int) Math.ceil(menuItems.size() / 8.0);
        }

        llyIndicator.removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            View inflate = new View(context);
            inflate.setBackgroundResource(R.drawable.selector_indicator);
            // Every dot is a plain View of dp_6 by dp_1 with the selector drawable; only the first
            // starts selected, and each dot after the first gets a dp_3 left margin.
            inflate.setEnabled(false);
            float pageWidht = getResources().getDimension(R.dimen.dp_6);
            float height = getResources().getDimension(R.dimen.dp_1);
            float rightPadding = getResources().getDimension(R.dimen.dp_3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) pageWidht,
                    (int) height);

            if (i == 0) {
                inflate.setSelected(true);
            } else {
                params.leftMargin = (int) rightPadding;
            }
            llyIndicator.addView(inflate, params);
        }
    }

    @Override
    public void onMenuData(List<NewMenuBean.DataBean> dataBeans) {
        // menuItems is assigned before buildIndicator because that method reads the field; the
        // adapter and the pager height both use the same list.
        dataReady = true;
        menuItems = dataBeans;
        NewMenuAdapter newMenuAdapter = new NewMenuAdapter(getActivity(), dataBeans);
        vpJg.setAdapter(newMenuAdapter);
        adjustPagerHeight(dataBeans.size());
        buildIndicator();
    }

    @Override
    public void onNewOldCustomerData(NewHomeNoDy.Data data, int type) {
        dataReady = true;
        // The two IndexedFloat objects form a two-segment ring: pivotY holds the start angle and
        // pivotX the sweep in degrees, both derived from value times 360.
        List<IndexedFloat> listdata = new ArrayList<>();
        float start = 0F;
        float first = 0F;
        if (type == 1) {//到院
            tv_dy_item1.setText("" + data.getNumberNew());
            tv_dy_item2.setText("" + data.getNumberOld());
            tv_dy_item3.setText("" + data.getNumberSUCNew());
            tv_dy_item4.setText("" + data.getNumberSUCOld());
            first = data.getPercentSUC();
            start = data.getPercentNotSUC();
            IndexedFloat indexedFloat1 = new IndexedFloat(Color.parseColor("#2FC25B"), first);
            IndexedFloat indexedFloat2 = new IndexedFloat(Color.parseColor("#FFBF61"), start);
            //第二段圆弧从第一段的结束角度开始
            float sweep = indexedFloat1.pivotX = indexedFloat1.value * 360F;
            indexedFloat1.pivotY = 0F;
            indexedFloat2.pivotY = sweep + 0F;
            indexedFloat2.pivotX = indexedFloat2.value * 360F;
            listdata.add(indexedFloat1);
            listdata.add(indexedFloat2);
            // The four count labels are already set by this point, so they update even when both
            // shares are zero and the ring shows "0" with no segments.
            if (first == 0F && start == 0F) {
                arc_dy.setData("到院人数", "0", null);
                return;
            }
            arc_dy.setData("到院人数", data.getNumberAll().toString(), listdata);
        } else {//收款
            // The non-1 branch fills the payment labels; amounts go through
            // MoneyUtils.formatTwoDecimals as strings.
            tv_no_item1.setText(MoneyUtils.formatTwoDecimals("" + data.getPayNew()));
            tv_no_item3.setText(MoneyUtils.formatTwoDecimals("" + data.getPayOld()));
            first = data.getPercentPayNew();
            start = data.getPercentPayOld();
            IndexedFloat indexedFloat1 = new IndexedFloat(Color.parseColor("#2D99FF"), first);
            IndexedFloat indexedFloat2 = new IndexedFloat(Color.parseColor("#2FC25B"), start);
            float sweep = indexedFloat1.pivotX = indexedFloat1.value * 360F;
            indexedFloat1.pivotY = 0F;
            indexedFloat2.pivotY = sweep + 0F;
            indexedFloat2.pivotX = indexedFloat2.value * 360F;
            listdata.add(indexedFloat1);
            listdata.add(indexedFloat2);
            // Shares are multiplied by 100 as floats before formatting, e.g. 0.25 becomes the
            // string "25.0" passed to MoneyUtils.formatTwoDecimals, then "%" is appended.
            String p1 = MoneyUtils.formatTwoDecimals("" + first * 100F) + "%";
            String p2 = MoneyUtils.formatTwoDecimals("" + 100F * start) + "%";
            tv_no_item2.setText(p1);
            tv_no_item4.setText(p2);

            // As in the other branch, the percentage labels are written before this zero check
            // returns.
            if (first == 0F && start == 0F) {
                arc_no.setData("收款总额", "0", null);
                return;
            }
            arc_no.setData("收款总额", "" + data.getPayAll(), listdata);
        }
    }

    @Override
    public void onCollectionData(List<NewHomeSkData> dataList) {
        dataReady = true;
        // A null list returns before anything is reset, so the labels, refundData and grid keep
        // their previous state.
        if (dataList == null) {
            return;
        }
        List<NewHomeSkData> tmpData = new ArrayList<>();
        // The two labels are reset first, so a list without a refund row shows "0.00" for refunds
        // instead of an older amount.
        tv_sk_back.setText("0.00");
        tv_sk_total.setText("0.00");
        refundData = null;
        double tmp = 0.0D;
        for (int i = 0; i < dataList.size(); i++) {
            NewHomeSkData skData = dataList.get(i);
            // The sum runs before the name check, so the refund row's value is added to the total
            // as well. Values "100", "50.5" and "-20" give 130.5, shown as "130.50". A value with
            // a grouping comma fails isNumeric and is skipped.
            if (isNumeric(skData.value)) {
                tmp += Double.parseDouble(skData.value);
            }
            if (skData.name.equals("退款金额")) {
                refundData = skData;
                try {
                    // The refund label comes from refundAmount, not from value. If parsing fails,
                    // MoneyUtils.formatTwoDecimals formats the raw string instead.
                    tv_sk_back.setText(formatMoney(Double.parseDouble(skData.refundAmount), false));
                } catch (Exception e) {
                    tv_sk_back.setText(MoneyUtils.formatTwoDecimals(refundData.refundAmount));
                }
            } else {
                tmpData.add(skData);
            }
        }
        tv_sk_total.setText(formatMoney(tmp, false));
        // The listener reads the refundData field when clicked, so it always reflects the latest
        // call, not the data present when it was attached.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundData != null && refundData.baseTableBeans != null) {
                    showSkDetailDialog(refundData.name, refundData.baseTableBeans);
                }
            }
        });
        //业务汇总
        skAdapter = new SkGridAdapter(context, tmpData);
        GridSk.setAdapter(skAdapter);
        GridSk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewHomeSkData item = (NewHomeSkData) skAdapter.getItem(position);
                List<BaseTableBean> baseTableBeans = item.baseTableBeans;

                // Rows without table data show a toast instead of an empty dialog.
                if (baseTableBeans != null && baseTableBeans.size() > 0) {
                    showSkDetailDialog(item.name, baseTableBeans);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }
        });
    }

    public static boolean isNumeric(String str) {
        // Null counts as non-numeric; any other string must match NUMBER_PATTERN in full.
        if (str == null) {
            return false;
        }
        return NUMBER_PATTERN.matcher(str).matches();
    }

    @Override
    public void onAppointmentReceptionResult(String res) {
        // The raw JSON string is parsed here with Gson into HmcNewBaseRes around the reception
        // data, and statusCode must equal "Success" exactly. Unlike most callbacks, this one does
        // not set dataReady.
        HmcNewBaseRes<HmcAppointmentReceptionRes.DataBean> dataR = new Gson().fromJson(res, new TypeToken<HmcNewBaseRes<HmcAppointmentReceptionRes.DataBean>>() {
        }.getType());
        List<IndexedFloat> listdata = new ArrayList<>();
        float first = 0F;
        float start = 0F;
        if ("Success".equals(dataR.statusCode)) {
            HmcAppointmentReceptionRes.DataBean data = dataR.data;
            tv_appoint_item1.setText("" + data.getNewCustomerConfirmedCount());
            tv_appoint_item2.setText("" + data.getNewCustomerNotArrivedCount());
            tv_appoint_item3.setText("" + data.getOldCustomerConfirmedCount());
            tv_appoint_item4.setText("" + data.getOldCustomerNotArrivedCount());
            first = 0.0F;
            start = 0.0F;
            // A total of 0 leaves both shares at 0, which leads to the empty ring below instead of
            // a division by zero.
            if (data.getTotal() > 0) {
                // With a total of 10, 4 new and 6 old customers, the shares are 0.4 and 0.6,
                // giving sweeps of 144 and 216 degrees, with the second segment starting at 144.
                first = ((float) data.getNewCustomerCount()) / data.getTotal();
                start = ((float) data.getOldCustomerCount()) / data.getTotal();
            }
            IndexedFloat indexedFloat1 = new IndexedFloat(Color.parseColor("#2FC25B"), first);
            IndexedFloat indexedFloat2 = new IndexedFloat(Color.parseColor("#FFBF61"), start);
            float sweep = indexedFloat1.pivotX = indexedFloat1.value * 360F;
            indexedFloat1.pivotY = 0F;
            indexedFloat2.pivotY = sweep + 0F;
            indexedFloat2.pivotX = indexedFloat2.value * 360F;
            listdata.add(indexedFloat1);
            listdata.add(indexedFloat2);
            if (first == 0F && start == 0F) {
                arc_appoint.setData("预约人数", "0", null);
                return;
            }
            arc_appoint.setData("预约人数", "" + data.getTotal(), listdata);
        } else {
            // On any other status the server message is shown as a toast and the labels keep their
            // old values.
            ToastUtils.show(dataR.message);
        }
    }

    @Override
    public void onConsumeData(NewConsumeBean.DataBean data) {
        dataReady = true;
        if (skeletonConsume != null) {
            skeletonConsume.hide();
        }
        // Both amounts are first written from the plain fields and then may be overwritten below.
        tvIncome.setText(MoneyUtils.formatCompactValue(data.consumptionIncome));
        tvHuakouMoney.setText(MoneyUtils.formatCompactValue(data.amountDeducted));
        // Only positive received amounts use the compact format; zero and negative amounts go
        // through MoneyUtils.formatTwoDecimals of their string form.
        if (data.amountReceived > 0) {
            tvEarnMoney.setText(MoneyUtils.formatCompactValue(data.amountReceived));
        } else {
            tvEarnMoney.setText(MoneyUtils.formatTwoDecimals("" + data.amountReceived));
        }

        tvHuakouTimes.setText(MoneyUtils.formatCompactValue(data.deductionNum));
        // When amountDeductedNotIncrement is present, all four string fields are parsed, so each
        // must hold a number. tvIncome is replaced by their sum, e.g. 100 + 20 + 30 + 50 shows the
        // compact form of 200, and the four values stay stored for showConsumeDetailDialog.
        if (!TextUtils.isEmpty(data.amountDeductedNotIncrement)) {
            deductNoIncrement = Double.parseDouble(data.amountDeductedNotIncrement);
            productNoIncrement = Double.parseDouble(data.productSalesNotIncrement);
            drugNoIncrement = Double.parseDouble(data.drugNotSalesIncrement);
            singleNoIncrement = Double.parseDouble(data.singleNotIncrement);
            tvIncome.setText(MoneyUtils.formatCompactValue(deductNoIncrement + productNoIncrement + drugNoIncrement + singleNoIncrement));
            tvHuakouMoney.setText(MoneyUtils.formatCompactSafe(data.amountDeductedNotIncrement));
        }
    }

    @Override
    public void onHealthIndexResult(String res) {
        HmcNewBaseRes<HmcHomeHealthBean> dataR = new Gson().fromJson(res, new TypeToken<HmcNewBaseRes<HmcHomeHealthBean>>() {
        }.getType());
        // A null response or data returns before the status check, so no toast appears in that
        // case.
        if (dataR == null || dataR.data == null) {
            return;
        }
        if ("Success".equals(dataR.statusCode)) {
            HmcHomeHealthBean data = dataR.data;
            // Each label is written only when its field is non-empty, so an empty field leaves the
            // previous text in place.
            if (!TextUtils.isEmpty(data.getAmt_Target())) {
                tv_health_mini.setText(MoneyUtils.formatTwoDecimals(data.getAmt_Target()));
            }
            if (!TextUtils.isEmpty(data.getAmt_SprintTarget())) {
                tv_health_sprint.setText(MoneyUtils.formatTwoDecimals(data.getAmt_SprintTarget()));
            }
            if (!TextUtils.isEmpty(data.getCtf_fstpay())) {
                tv_health_money1.setText(MoneyUtils.formatTwoDecimals(data.getCtf_fstpay()));
            }
            if (!TextUtils.isEmpty(data.getCtf_fidpay())) {
                tv_health_money2.setText(MoneyUtils.formatTwoDecimals(data.getCtf_fidpay()));
            }
            if (!TextUtils.isEmpty(data.getCtf_thrpay())) {
                tv_health_money3.setText(MoneyUtils.formatTwoDecimals(data.getCtf_thrpay()));
            }
            if (!TextUtils.isEmpty(data.getCtf_fstsucnum())) {
                tv_health_bs1.setText(data.getCtf_fstsucnum());
            }
            if (!TextUtils.isEmpty(data.getCtf_fidsucnum())) {
                tv_health_bs2.setText(data.getCtf_fidsucnum());
            }
            if (!TextUtils.isEmpty(data.getCtf_thrsucnum())) {
                tv_health_bs3.setText(data.getCtf_thrsucnum());
            }
            // The date label shows selectedMonth as it is when the result arrives.
            tv_health_date.setText(selectedMonth);
            double tolpay = 0.0;
            if (!TextUtils.isEmpty(data.getAmt_SprintTarget())) {
                tolpay = Double.parseDouble(data.getAmt_SprintTarget());
            }
            double tmini = 0;
            if (!TextUtils.isEmpty(data.getAmt_total())) {
                tmini = Double.parseDouble(data.getAmt_total());
            }
            double tmp1 = 0.0;
            if (!TextUtils.isEmpty(data.getAmt_Target())) {
                tmp1 = Double.parseDouble(data.getAmt_Target());
            }
            int mMinPosition = 0;
            int mNodePosition = 0;
            // Both positions are scaled onto 0 to 51 by the sprint target and then truncated. With
            // a sprint of 200000, a target of 100000 and a total of 150000, the min position is 25
            // (25.5 truncated) and the node is 38 (38.25 truncated). Values past the sprint are
            // capped at 51, and a sprint of zero leaves both at 0.
            if (tolpay > 0) {
                mMinPosition = (int) (tmp1 / tolpay * 51);
                mNodePosition = (int) (tmini / tolpay * 51);
                if (mNodePosition > 51) {
                    mNodePosition = 51;
                }
                if (mMinPosition > 51) {
                    mMinPosition = 51;
                }
            }
            // Both texts are reset to "0.00" first, so an empty field in this response does not
            // leave the previous month's number on the dial.
            halfClockView.setBottomText("0.00");
            halfClockView.setCenterText("0.00");
            if (!TextUtils.isEmpty(data.getAmt_total())) {
                halfClockView.setBottomText(MoneyUtils.formatTwoDecimals(data.getAmt_total()));
            }
            if (!TextUtils.isEmpty(data.getAmt_score())) {
                halfClockView.setCenterText(data.getAmt_score());
            }
            // The positions are set before startAnimation so the animation runs toward the new
            // values.
            halfClockView.setNodePosition(mNodePosition);
            halfClockView.setMinPosition(mMinPosition);
            halfClockView.startAnimation();
        } else {
            ToastUtils.show(dataR.message);
        }
    }

    @Override
    public void onOrganizeList(List<NewOrganizeBean.DataBean> list) {
        List<LinkBean> LinkBeans = new ArrayList<>();
        // The dialog is created and titled only on first use; later calls reuse it with its
        // earlier selection state.
        LabelSelectorDialog pickerDialog = pickerMap.get("ear");
        if (pickerDialog == null) {
            pickerDialog = new LabelSelectorDialog(context);
            pickerMap.put("ear", pickerDialog);
            pickerDialog.setTitle("请选择机构");
        }
        // Items are rebuilt on every call, with each organization's text as the name and its value
        // as the code.
        for (int i = 0; i < list.size(); i++) {
            NewOrganizeBean.DataBean dataBean = list.get(i);
            LinkBean linkBean = new LinkBean();
            linkBean.name = dataBean.text;
            linkBean.code = dataBean.value;
            LinkBeans.add(linkBean);
        }
        pickerDialog.setColumnCount(1);
        // The presenter's bookmarkLinks, last written by onOrganizeSelected, becomes the
        // preselection.
        pickerDialog.setSelectedItems(((HomeReportPresenter) presenter).bookmarkLinks);
        pickerDialog.setItems(LinkBeans);
        // When ServiceVersionUtils reports at least 4020500, up to every listed organization may
        // be chosen; otherwise only one. At least one is always required.
        pickerDialog.setMaxSelect(ServiceVersionUtils.isServiceVersionAtLeast(context, 4020500) ? list.size() : 1);
        pickerDialog.setMinSelect(1);
        pickerDialog.show();
        // The listener is attached after show() and replaced on each call, capturing the list from
        // this call for onOrganizeSelected.
        pickerDialog.setSelectionListener(sellist -> onOrganizeSelected(list, sellist));
    }

    /**
     * 机构选择完成后更新标题与机构范围，并重新加载数据。
     */
    public final void onOrganizeSelected(List<NewOrganizeBean.DataBean> list, List<LinkBean> sellist) {
        ((HomeReportPresenter) presenter).bookmarkLinks = sellist;
        ((HomeReportPresenter) presenter).setAuthOrganizeArray(new ArrayList<>());
        // The authorization array has already been cleared above; an empty selection then blanks
        // the title and returns with no reload.
        if (sellist == null || sellist.size() <= 0) {
            tvTitle.setText("");
            return;
        }
        // Only the first selected entry is stored, even for multiple choices, and later "KPI_MZ"
        // reads across the sections use that code.
        SpUtils.putString(context, "KPI_MZ", sellist.get(0).code);
        SpUtils.putString(context, "KPI_MZ_NAME", sellist.get(0).name);
        boolean isAll = false;
        // A code of "0" anywhere in the selection makes the choice cover every organization.
        for (int i = 0; i < sellist.size(); i++) {
            if (TextUtils.equals("0", sellist.get(i).code)) {
                isAll = true;
            }
        }
        if (isAll) {
            List<String> organizeCode = new ArrayList<>();
            // The all case sends every listed sCode except "000", regardless of which other
            // entries were chosen.
            for (int i = 0; i < list.size(); i++) {
                if (!"000".equals(list.get(i).sCode)) {
                    organizeCode.add(list.get(i).sCode);
                }
            }
            if (sellist.size() == 1) {
                tvTitle.setText(sellist.get(0).name);
            } else {
                tvTitle.setText("已选择" + sellist.size() + "家机构");
            }
            ((HomeReportPresenter) presenter).setAuthOrganizeArray(organizeCode);
        } else if (sellist.size() == 1) {
            tvTitle.setText(sellist.get(0).name);
            // A single choice calls switchOrganize and replaces bookmarkLinks with a fresh
            // one-element list instead of the dialog's list.
            LinkBean bean = new LinkBean();
            bean.name = sellist.get(0).name;
            bean.code = sellist.get(0).code;
            ((HomeReportPresenter) presenter).bookmarkLinks = new ArrayList<>();
            ((HomeReportPresenter) presenter).bookmarkLinks.add(bean);
            presenter.switchOrganize(sellist.get(0).code);
        } else {
            tvTitle.setText("已选择" + sellist.size() + "家机构");
            List<String> organizeCode = new ArrayList<>();
            // Several choices are turned into sCodes by matching each selected code against the
            // list's value, e.g. selected codes "3" and "5" add the sCodes of the entries whose
            // value is "3" or "5".
            for (int i = 0; i < sellist.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(sellist.get(i).code, list.get(j).value)) {
                        organizeCode.add(list.get(j).sCode);
                    }
                }
            }
            ((HomeReportPresenter) presenter).setAuthOrganizeArray(organizeCode);
        }
        // The *Loaded flags are not cleared here, so sections already loaded by scrolling reload
        // at once in loadLazySections under the new organization.
        resetTimeLabels();
        refreshData15();
    }

    /**
     * 健康指数月份选择。
     */
    public void showDatePicker() {
        int yearNum = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeSelector == null) {
            // The selectable range runs from 30 years before the current year to 2 years after,
            // and the result handler is bound only at creation.
            timeSelector = new TimeSelectorDialog(context, (yearNum - 30) + "-01-01 12:00",
                    (yearNum + 2) + "-01-01 12:00", true);
            timeSelector.setResultHandler(date -> onHealthMonthSelected(date));
            timeSelector.showYearMonthMode();
            timeSelector.setLoop(true);
        }
        timeSelector.setTitle("日期选择");
        timeSelector.show2();

        // Both dismiss callbacks are empty and are reattached on every show.
        timeSelector.setDismissCallback(new TimeSelectorDialog.DialogCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public final void onHealthMonthSelected(String date) {
        selectedMonth = date;
        tv_health_date.setText(date);
        // The month is stored before the request, so later loadLazySections calls keep asking for
        // it.
        presenter.loadHealthIndex("/HmcCloud.Report.Api/CommonReportApp/GetConsultantServicHealthIndex", selectedMonth);
    }

    @Override
    public void onConsultData(NewDeanHomeBean.DataBean data) {
        // Hides the work skeleton and builds five pie segments in a fixed order, which
        // fillPieLegend then mirrors as rows.
        dataReady = true;
        if (skeletonWork != null) {
            skeletonWork.hide();
        }
        List<PieChartView.PieData> dataList = new ArrayList<>();
        int colorWhithe = Color.parseColor("#219C9C");  //初诊
        int colorred = Color.parseColor("#2FC25B");  //复诊
        int colorBlue = Color.parseColor("#FFC061");  //再消费
        int styleSea = Color.parseColor("#F04864");  //复查
        int colorBlack = Color.parseColor("#1890FF");  //其他
        // ctf_tolnum is the denominator for every ratio and, together with ctf_sucnum, is also
        // passed to the chart itself.
        int count = data.ctf_tolnum;
        // Each item's count text is "successes/total" for its group, e.g. "2/3", and its ratio is
        // the group count over ctf_tolnum, e.g. 3 of 10 gives 0.3.
        dataList.add(createPieItem("初诊", safeRatio(data.ctf_fstnum, count), colorWhithe, data.ctf_fstsucnum + "/" + data.ctf_fstnum, "" + data.ctf_fstreceive));
        dataList.add(createPieItem("复诊", safeRatio(data.ctf_fidnum, count), colorred, data.ctf_fidsucnum + "/" + data.ctf_fidnum, "" + data.ctf_fidreceive));
        dataList.add(createPieItem("再消费", safeRatio(data.ctf_thrnum, count), colorBlue, data.ctf_thrsucnum + "/" + data.ctf_thrnum, "" + data.ctf_thrreceive));
        dataList.add(createPieItem("复查", safeRatio(data.ctf_chknum, count), styleSea, data.ctf_chksucnum + "/" + data.ctf_chknum, "" + data.ctf_chkreceive));
        dataList.add(createPieItem("其他", safeRatio(data.ctf_othnum, count), colorBlack, data.ctf_othsucnum + "/" + data.ctf_othnum, "" + data.ctf_othreceive));
        pieView.setData(dataList, count, data.ctf_sucnum);
        fillPieLegend(dataList);
    }

    private float safeRatio(int num, int total) {
        // A zero total returns 0 instead of the NaN that float division 0/0 would give.
        if (total == 0) return 0f;
        // Adding 0f forces float division, so 1 of 3 gives about 0.333 instead of integer 0.
        return (num + 0f) / total;
    }

    private PieChartView.PieData createPieItem(String type, float ratio, int color, String countText, String moneyText) {
        // Keeps the argument order type, ratio, color, count text, money text in one place; the
        // legend reads these values back from the item.
        return new PieChartView.PieData(type, ratio, color, countText, moneyText);
    }

    @Override
    public void onRequestError(int flag) {

    }

    /**
     * 根据菜单权限显示各模块
     */
    @Override
    public void onAppMenuModules() {
        // Everything starts hidden with the empty state shown, so with a null module list the page
        // stays empty; each matching module code then reveals its own section.
        swipe.setRefreshing(false);
        stateLayout.showEmpty();
        llKb.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        vp.setVisibility(View.GONE);

        ll_dy.setVisibility(View.GONE);
        ll_yy.setVisibility(View.GONE);
        ll_sk.setVisibility(View.GONE);
        ll_advise_detail.setVisibility(View.GONE);
        ll_sale_rank.setVisibility(View.GONE);
        ll_no.setVisibility(View.GONE);

        viewTodayAnly.setVisibility(View.GONE);
        viewLlAppoint.setVisibility(View.GONE);
        llConsume.setVisibility(View.GONE);
        viewProRank.setVisibility(View.GONE);
        viewYingshou.setVisibility(View.GONE);
        viewLively.setVisibility(View.GONE);
        viewPayRate.setVisibility(View.GONE);
        viewSaleRate.setVisibility(View.GONE);
        ll_service.setVisibility(View.GONE);
        if (presenter.appMenuModules != null) {
            for (int i = 0; i < presenter.appMenuModules.size(); i++) {
                HmcWorkSpaceRes.AppMenuModuleList p = presenter.appMenuModules.get(i);
                // This check is a separate if, so the "APPHomePage" entry switches the content on
                // without ending the chain below.
                if ("APPHomePage".equals(p.getS_Encode())) {
                    stateLayout.showContent();
                    llKb.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                }
                if ("app_sjkp".equals(p.getS_Encode())) {// 顶部卡片
                    vp.setVisibility(View.VISIBLE);
                } else if ("app_dyrs".equals(p.getS_Encode())) {// 到院人数
                    ll_dy.setVisibility(View.VISIBLE);
                } else if ("app_sktj".equals(p.getS_Encode())) {// 收款统计
                    ll_sk.setVisibility(View.VISIBLE);
                    ll_advise_detail.setVisibility(View.VISIBLE);
                } else if ("app_xlkzb".equals(p.getS_Encode())) {//新老客占比
                    ll_no.setVisibility(View.VISIBLE);
                } else if ("app_smcj".equals(p.getS_Encode())) {
                    viewTodayAnly.setVisibility(View.VISIBLE);
                } else if ("app_yysmtj".equals(p.getS_Encode())) {// 预约上门统计
                    viewLlAppoint.setVisibility(View.VISIBLE);
                } else if ("app_hktj".equals(p.getS_Encode())) {// 划卡统计
                    llConsume.setVisibility(View.VISIBLE);
                } else if ("app_xmph".equals(p.getS_Encode())) {// 项目排行
                    // The project ranking code reveals two sections at once, the rank chart and
                    // ll_sale_rank.
                    viewProRank.setVisibility(View.VISIBLE);
                    ll_sale_rank.setVisibility(View.VISIBLE);
                } else if ("app_ysqk".equals(p.getS_Encode())) {// 营收情况
                    viewYingshou.setVisibility(View.VISIBLE);
                } else if ("app_hyph".equals(p.getS_Encode())) {// 活跃度排行
                    viewLively.setVisibility(View.VISIBLE);
                } else if ("app_xfph".equals(p.getS_Encode())) {//消费排行
                    viewPayRate.setVisibility(View.VISIBLE);
                } else if ("app_zyyjph".equals(p.getS_Encode())) {
                    viewSaleRate.setVisibility(View.VISIBLE);
                } else if ("app_fwzs".equals(p.getS_Encode())) {
                    ll_service.setVisibility(View.VISIBLE);
                } else if ("app_yyqk".equals(p.getS_Encode())) {//预约情况
                    ll_yy.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onHeadData(NewHeadBean room) {
        // Binds the same head data to every card page in pages order and stops the refresh
        // spinner.
        dataReady = true;
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        for (int i = 0; i < pages.size(); i++) {
            BaseHeadCardPage page = pages.get(i);
            page.bindData(room);
        }
    }

    @Override
    public void onResetAndReload() {
        // Unlike refreshAll, this keeps the *Loaded flags and does not check dataReady.
        resetTimeLabels();
        refreshData15();
    }

    /**
     * The view argument is ignored; the signature only fits the click listener used in
     * showConsumeDetailDialog.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void showConsumeDetailDialog() {
        // Shows the four values last parsed in onConsumeData, in a dialog 90 percent of the screen
        // width with a transparent window background.
        View contentView = View.inflate(context, R.layout.dialog_xf_data, null);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        LinearLayout ll_med = contentView.findViewById(R.id.ll_med);
        ll_med.setVisibility(View.VISIBLE);

        TextView tvItem1 = contentView.findViewById(R.id.tvItem1);
        TextView tvItem3 = contentView.findViewById(R.id.tvItem3);

        TextView tvMed = contentView.findViewById(R.id.tvMed);
        TextView tvPTimes = contentView.findViewById(R.id.tv_pTimes);

        tvItem1.setText(productNoIncrement + "");
        tvItem3.setText(deductNoIncrement + "");
        tvMed.setText(drugNoIncrement + "");
        tvPTimes.setText(singleNoIncrement + "");

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_confirm.setOnClickListener(view -> dismissDialog(dialog, view));
    }

    /**
     * 显示收款明细弹窗。
     */
    private void showSkDetailDialog(String name, List<BaseTableBean> list) {
        // The dialog's time line copies tv_sk_time, so it names the range the collection section
        // shows now.
        final Dialog dialog = new Dialog(context);
        View contentView = View.inflate(context, R.layout.dialog_home_sk, null);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        TextView tvType = contentView.findViewById(R.id.tv_type);
        ImageView ivDel = contentView.findViewById(R.id.iv_del);
        LinearLayout llContent = contentView.findViewById(R.id.ll_content);
        tvType.setText(name);
        tvTime.setText(tv_sk_time.getText().toString());

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // j counts only added rows, and each row is inserted at position j, so the rows keep their
        // list order ahead of any views the layout already holds in ll_content.
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            BaseTableBean row = list.get(i);
            // Rows whose name is one of these three labels are left out of the dialog.
            if ("业务类型编码".equals(row.name) || "业务类型".equals(row.name) || "人次".equals(row.name)) {
                continue;
            }
            View rowView = createSkRow(row);
            llContent.addView(rowView, j);
            j++;
        }

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // 显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window sits at the bottom and is 90 percent of the screen height.
        lp.height = (int) (DisplayUtils2.getScreenHeight(context) * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private View createSkRow(BaseTableBean row) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_dialog_sk, null);
        TextView tvName = rowView.findViewById(R.id.tv_name);
        TextView tvValue = rowView.findViewById(R.id.tv_value);
        String text = row.value;
        // The pattern matches any text starting with an optional minus and a digit, because ".*"
        // accepts any tail; "12.5", "-3" and "7 items" all match.
        Boolean aBoolean = text.matches("-?[0-9]+.*[0-9]*");
        if (aBoolean) {
            // Any '-' in a matching value turns the value red and the name bold, e.g. "-20.5".
            if (text.contains("-")) {
                tvValue.setTextColor(getContext().getResources().getColor(R.color.colorRed));
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // Only matching values that contain a dot are reformatted with
            // MoneyUtils.formatTwoDecimals; "-3" keeps its text.
            if (text.contains(".")) {
                text = MoneyUtils.formatTwoDecimals(row.value);
            }
        }
        tvName.setText(row.name);
        tvValue.setText(text);
        return rowView;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh goes through refreshAll and its dataReady gate.
        swipe.setOnRefreshListener(() -> refreshAll());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every header page receives the same fractional offset while vp scrolls.
                for (BaseHeadCardPage page : pages) {
                    page.setScrollOffset(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //拖动时禁用下拉刷新
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Pull-to-refresh is off while a pager is dragged, so horizontal swipes are
                    // not read as a refresh. It comes back on when the drag ends.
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
                // All dots are cleared first, so exactly one stays selected when the position has
                // a dot.
                for (int i = 0; i < llyIndicator.getChildCount(); i++) {
                    llyIndicator.getChildAt(i).setSelected(false);
                }
                // Pages with no matching dot leave every dot unselected instead of failing.
                if (llyIndicator.getChildAt(position) != null) {
                    llyIndicator.getChildAt(position).setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //拖动时禁用下拉刷新
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Same drag rule as the header pager, applied to the menu pager.
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
        pieView.setOnSpecialTypeClickListener((type, color) -> {
            onPieTypeSelected(type, color);
        });
        // Each control calls back with a period code; in the methods below 1 and 2 are the preset
        // ranges and 3 opens the range picker.
        kcvVisit.setClickListener(this::onVisitPeriod);
        kcvAppoint.setClickListener(this::onAppointVisitPeriod);
        kcvConsumeStatistics.setClickListener(this::onConsumePeriod);
        kcvProRank.setClickListener(this::onProRankPeriod);
        kcvYingshouInfo.setClickListener(this::onYingshouPeriod);
        kcvLively.setClickListener(this::onLivelyPeriod);
        kcvConsumeBang.setClickListener(this::onConsumeRankPeriod);
        kcvSaleBang.setClickListener(this::onSaleRankPeriod);
        //预约情况
        kcv_yy.setClickListener(this::onAppointStatusPeriod);
        //新老客
        kcv_no.setClickListener(this::onPayStatusPeriod);
        //到院人数
        kcv_dy.setClickListener(this::onArrivalPeriod);
        //收款统计
        kcv_sk.setClickListener(this::onCollectionPeriod);
    }

    @Override
    public void loadData() {
        // Configuration fetches are started before the first data load.
        AppConfigManager.getInstance().fetchConfigList(context);
        AppConfigManager.getInstance().fetchSystemFucConfig(context);
        AppConfigManager.getInstance().getCtmColumnRes(context);
        AppConfigManager.getInstance().getBaseDataColumns(context);
        AppConfigManager.getInstance().fetchLoginAuthorizeModule(context);
        resetTimeLabels();
        // The first load is skipped when the service version is at least 4020500 and the stored
        // organization code is "0"; in that case nothing here calls refreshData15.
        boolean pdu = ServiceVersionUtils.isServiceVersionAtLeast(context, 4020500) && TextUtils.equals(AppConfigManager.getInstance().getMzCode(context), "0");
        if (!pdu) {
            refreshData15();
        }
    }

    /**
     * 收款统计
     */
    public final void onCollectionPeriod(int param) {
        ((HomeReportPresenter) presenter).showLoading = true;
        if (param == 3) {
            showRangePicker(tv_sk_time, "/api/CommonReport/GetCollectionStatistics", 10, "收款统计");
        } else if (param == 1) {
            tv_sk_time.setText(DateUtils.today() + "至" + DateUtils.today());
            presenter.loadSkStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        } else if (param == 2) {
            tv_sk_time.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            presenter.loadSkStatistics(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        }
    }

    /**
     * 初始化。
     */
    @Override
    public void initViews() {
        // The event bus registration here is what lets onEvent receive its messages.
        super.initViews();
        EventBusHelper.registerSafely(this);
        //适配刘海屏和沉浸式
        int padding = (int) context.getResources().getDimension(R.dimen.dp_10);
        // Top padding adds the status bar height to dp_10 so the title bar clears it; the left
        // side uses dp_16.
        llTop.setPadding(
                (int) context.getResources().getDimension(R.dimen.dp_16),
                DisplayUtils2.getStatusBarHeight(context) + padding,
                padding,
                padding
        );
        // The two year labels show the current year and the one before it, each followed by "年".
        String yearOne = Calendar.getInstance().get(Calendar.YEAR) + "年";
        String yearThe = Calendar.getInstance().get(Calendar.YEAR) - 1 + "年";
        tvTheyear.setText(yearOne);
        tvThelastyear.setText(yearThe);
        SwipeRefreshUtil.setup(swipe);
        //顶部机构名称
        tvTitle.setText(AppConfigManager.getInstance().getMzName(context));
        //轮播图
        todayIncomePage = new HmcTodayIncomePage(context);
        collectMoneyPage = new HmcCollectMoneyPage(context);
        businessPage = new HmcBusinessPage(context);
        scrawlPage = new HmcScrawlPage(context);

        pages.add(todayIncomePage);
        pages.add(collectMoneyPage);
        pages.add(businessPage);
        pages.add(scrawlPage);

        tv_appoint_text.setText("已上门");

        // The page starts in the empty state with the board hidden; onAppMenuModules reveals it
        // once an "APPHomePage" module is present.
        stateLayout.showEmpty();
        llKb.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);

        // The adapter gets the pages list filled just above, so the pager shows the four cards in
        // that order.
        MultiplePagerAdapter multiplePagerAdapter = new MultiplePagerAdapter(context, pages);
        vp.setAdapter(multiplePagerAdapter);

        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");

        kcvAppoint.setTvLeft("本日");
        kcvAppoint.setTvCenter("本月");

        kcv_dy.setTvLeft("本日");
        kcv_dy.setTvCenter("本月");

        kcv_no.setTvLeft("本日");
        kcv_no.setTvCenter("本月");

        kcv_sk.setTvLeft("本日");
        kcv_sk.setTvCenter("本月");

        kcv_yy.setTvLeft("本日");
        kcv_yy.setTvCenter("本月");

        // These sections and the menu indicator start hidden; nothing in this class shows the
        // indicator again.
        setCusAlyVisible(View.GONE);
        setVisitVisible(View.GONE);
        llyFold.setVisibility(View.GONE);
        llyIndicator.setVisibility(View.GONE);

        showSkeletons();

        //模块滚动到可见区域时才加载数据
        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // The hit rect is handed to each getLocalVisibleRect call, which writes into it; only
            // the boolean result matters here, true when part of that view is on screen.
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            if (viewProRank.getLocalVisibleRect(scrollBounds)) {
                // The flag is set before the request so that a burst of scroll events sends only
                // one; refreshAll clears the flags so the section can load again.
                if (!((HomeReportPresenter) presenter).proRankLoaded) {
                    ((HomeReportPresenter) presenter).proRankLoaded = true;
                    ((HomeReportPresenter) presenter).loadPduLeaderBoard(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                }
            }

            // This call's result is not used; both the appointment analysis and the appointment
            // statistics are keyed to ll_yy being visible.
            viewLlAppoint.getLocalVisibleRect(scrollBounds);
            if (ll_yy.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).appointAnalysisLoaded) {
                    ((HomeReportPresenter) presenter).appointAnalysisLoaded = true;
                    ((HomeReportPresenter) presenter).loadAppointmentAnalysis(DateUtils.today(), DateUtils.today());
                }
            }

            if (viewYingshou.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).incomeLoaded) {
                    ((HomeReportPresenter) presenter).incomeLoaded = true;
                    ((HomeReportPresenter) presenter).loadIncomeData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                }
            }

            if (viewLively.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).activeRankLoaded) {
                    ((HomeReportPresenter) presenter).activeRankLoaded = true;
                    ((HomeReportPresenter) presenter).loadCustomerActiveRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
                }
            }

            if (viewPayRate.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).consumptionRankLoaded) {
                    ((HomeReportPresenter) presenter).consumptionRankLoaded = true;
                    ((HomeReportPresenter) presenter).loadCustomerConsumptionRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
                }
            }

            if (viewSaleRate.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).performanceRankLoaded) {
                    ((HomeReportPresenter) presenter).performanceRankLoaded = true;
                    ((HomeReportPresenter) presenter).loadEmployeePerformanceRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
                }
            }

            // The lazy collection load uses today's range, the same as the default tv_sk_time
            // label.
            if (ll_sk.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).collectionLoaded) {
                    ((HomeReportPresenter) presenter).collectionLoaded = true;
                    ((HomeReportPresenter) presenter).loadSkStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
                }
            }

            if (ll_yy.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).appointStatsLoaded) {
                    ((HomeReportPresenter) presenter).appointStatsLoaded = true;
                    ((HomeReportPresenter) presenter).loadAppointmentStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
                }
            }

            // ll_dy and ll_no both call loadNewAndOldCustomers over today, told apart by the
            // trailing 1 or 2.
            if (ll_dy.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).arrivalLoaded) {
                    ((HomeReportPresenter) presenter).arrivalLoaded = true;
                    ((HomeReportPresenter) presenter).loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
                }
            }

            if (ll_no.getLocalVisibleRect(scrollBounds)) {
                if (!((HomeReportPresenter) presenter).payStatsLoaded) {
                    ((HomeReportPresenter) presenter).payStatsLoaded = true;
                    ((HomeReportPresenter) presenter).loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
                }
            }

        });
    }

    //初始化skeleton
    private void showSkeletons() {
        // Only these two sections get a shimmer; onConsultData and onConsumeData hide them.
        skeletonWork = ShimmerFactory.showShimmer(viewTodayAnly, R.layout.skeleton_work_report);
        skeletonConsume = ShimmerFactory.showShimmer(llConsume, R.layout.skeleton_phone);
    }

    private void refreshData15() {
        // Head, menu and consult data always reload; the remaining sections go through
        // loadLazySections.
        presenter.loadHeadData();
        presenter.loadMenuData();
        presenter.loadConsultData();
        loadLazySections();
    }

    /**
     * 加载各统计模块，已滚动加载过的模块重新加载。
     */
    private void loadLazySections() {
        //上门情况
        presenter.loadVisitAnalysis(DateUtils.today(), DateUtils.today());
        //预约上门分析
        presenter.loadAppointmentAnalysis(DateUtils.today(), DateUtils.today());
        //消费统计
        presenter.loadConsumeStatistics(DateUtils.today(), DateUtils.today());
        //项目排行
        if (((HomeReportPresenter) presenter).proRankLoaded) {
            ((HomeReportPresenter) presenter).loadPduLeaderBoard(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
        // The visit, appointment analysis, consumption and health index loads always go out; every
        // other section reloads only if its *Loaded flag shows it was already requested, always
        // with the default dates rather than any custom range on its label.
        if (((HomeReportPresenter) presenter).appointAnalysisLoaded) {
            ((HomeReportPresenter) presenter).loadAppointmentAnalysis(DateUtils.today(), DateUtils.today());
        }
        //营收分析
        if (((HomeReportPresenter) presenter).incomeLoaded) {
            ((HomeReportPresenter) presenter).loadIncomeData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
        }
        //客户活跃度排行
        if (((HomeReportPresenter) presenter).activeRankLoaded) {
            ((HomeReportPresenter) presenter).loadCustomerActiveRank(DateUtils.firstDayOfCurrentMonth(),
                    DateUtils.today(), "/api/CommonReport/GetCustomerActiveRank");
        }
        //消费额排行
        if (((HomeReportPresenter) presenter).consumptionRankLoaded) {
            ((HomeReportPresenter) presenter).loadCustomerConsumptionRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetCustomerConsumptionRank");
        }
        //员工销售排行
        if (((HomeReportPresenter) presenter).performanceRankLoaded) {
            ((HomeReportPresenter) presenter).loadEmployeePerformanceRank(DateUtils.firstDayOfCurrentMonth(), DateUtils.today(), "/api/CommonReport/GetEmployeePerformanceRank");
        }
        //收款统计
        if (((HomeReportPresenter) presenter).collectionLoaded) {
            ((HomeReportPresenter) presenter).loadSkStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        }
        // The appointment statistics and collection loads here read "KPI_MZ" at call time, so they
        // follow the latest organization choice.
        if (((HomeReportPresenter) presenter).appointStatsLoaded) {
            ((HomeReportPresenter) presenter).loadAppointmentStatistics(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"));
        }
        if (((HomeReportPresenter) presenter).arrivalLoaded) {
            ((HomeReportPresenter) presenter).loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 1);
        }
        if (((HomeReportPresenter) presenter).payStatsLoaded) {
            ((HomeReportPresenter) presenter).loadNewAndOldCustomers(DateUtils.today(), DateUtils.today(), SpUtils.getString(context, "KPI_MZ"), 2);
        }

        //健康指数
        presenter.loadHealthIndex("/HmcCloud.Report.Api/CommonReportApp/GetConsultantServicHealthIndex", selectedMonth);
    }

    public void setCusAlyVisible(int visible) {
        llyCusAly.setVisibility(visible);
    }

    public void setVisitVisible(int visible) {
        viewLlView.setVisibility(visible);
    }

    @OnClick({R.id.ll_sale_rank, R.id.ll_advise_detail, R.id.ll_helper, R.id.tv_title, R.id.ll_health_detail,
            R.id.tv_health_date, R.id.rl_deduction, R.id.rl_xf,
            R.id.tv_live_detail, R.id.tv_sale_detail, R.id.tv_payrate_detail

    })
    public void onViewClicked(View view) {
        // The ranking detail links open HmcBangActivity with 9, 1 or 3, and several items open
        // Flutter pages by route name.
        switch (view.getId()) {
            case R.id.tv_payrate_detail:
                HmcBangActivity.start(context, 9);
                break;
            case R.id.tv_live_detail://活跃
                HmcBangActivity.start(context, 1);
                break;
            case R.id.tv_sale_detail:
                HmcBangActivity.start(context, 3);
                break;
            case R.id.rl_xf:
                showConsumeDetailDialog();
                break;
            case R.id.rl_deduction://划卡
                FlutterBridge.openCloudDeductPage(getActivity(), "hmcDeduceDetailPage");
                break;
            case R.id.tv_health_date:
                showDatePicker();
                break;
            case R.id.tv_title:
                // The organization list comes back through onOrganizeList, which opens the picker.
                presenter.loadOrganizeList(false);
                break;
            case R.id.ll_advise_detail:
                FlutterBridge.openCloudDeductPage(getActivity(), "hmcConsultStaticsPage");
                break;
            case R.id.ll_health_detail:
                FlutterBridge.openCloudDeductPage(getActivity(), "cloudDealHealthPage");
                break;
            case R.id.ll_helper:
                showTipDialog();
                break;
            case R.id.ll_sale_rank:
                FlutterBridge.openCloudDeductPage(getActivity(), "hmcSaleRankPage");
                break;
        }
    }

    /**
     * 弹出提示。
     */
    private void showTipDialog() {
        // The help dialog is created once and reused, and its text is set again on each show.
        if (tipDialog == null) {
            tipDialog = new HelpDialog2(context);
        }
        String defaultDes = getResources().getString(R.string.pay_list);
        tipDialog.setSureText("知道了,不再显示").setCopyEnabled(false);
        tipDialog.showTip(defaultDes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Code 104 reloads only the header cards and code 110 only the menu; other codes are
        // ignored.
        if (event.getCode() == 104) {
            presenter.loadHeadData();
        } else if (event.getCode() == 110) {
            presenter.loadMenuData();
        }
    }

    @Override
    public HomeReportPresenter createPresenter() {
        // The base fragment keeps this instance as presenter, and every cast to
        // HomeReportPresenter in this class depends on it.
        return new HomeReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_yz2;
    }

}
