/*
 * Shows a channel's performance report, selected by the channelCode extra: a funnel of counts, a
 * pie and table of payment types, two bar charts with six-entry legends, two top-five rank lists
 * and a cycling pager of member ranks. initIntentData reads the intent and builds the pager,
 * initView resets the dates and loads everything with one request, and afterInit wires listeners.
 * The toggles, date pickers and pager then request single sections from separate endpoints. Every
 * response is parsed and handed to the same fill methods. Those methods rebuild their containers
 * from scratch, so a section can be redrawn any number of times.
 */
package com.drarotec.hmapp.activity.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.adapter.HorizontalPagerAdapter;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.ConsumeIndexBean;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.bean.StoreConsumeRankBean;
import com.drarotec.hmapp.bean.StoreDealRankBean;
import com.drarotec.hmapp.bean.StoreInfoBean;
import com.drarotec.hmapp.bean.StorePerformanceDetailBean;
import com.drarotec.hmapp.ui.BarChartView3;
import com.drarotec.hmapp.ui.HCharView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView2;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/*
 * 渠道业绩详情
 */
public class StorePerformanceDetailActivity extends BaseActivity {

    /**
     * Injected by the generated ViewBinder before use and nulled again by its unbind, so these are
     * only valid while the activity is bound.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.kcv_consume_index)
    KPITimeChooseView kcvConsumeIndex;
    @BindView(R.id.tv_consume_index_time)
    TextView tvConsumeIndexTime;
    @BindView(R.id.tl_report_deal)
    LinearLayout tlReportDeal;
    @BindView(R.id.pieView)
    PieChartView2 pieView;
    @BindView(R.id.tl_pay_deal)
    TableLayout tlPayDeal;
    @BindView(R.id.kcv_consume)
    KPITimeChooseView kcvConsume;
    @BindView(R.id.ll_consume_content)
    LinearLayout llConsumeContent;
    @BindView(R.id.tv_consume_time)
    TextView tvConsumeTime;
    @BindView(R.id.kcv_deal)
    KPITimeChooseView kcvDeal;
    @BindView(R.id.ll_deal_content)
    LinearLayout llDealContent;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.bcv_total_consume)
    BarChartView3 bcvTotalConsume;
    @BindView(R.id.bcv_single_consume)
    BarChartView3 bcvSingleConsume;
    @BindView(R.id.tl_total_consume)
    TableLayout tlTotalConsume;
    @BindView(R.id.tl_total_consume_right)
    TableLayout tlTotalConsumeRight;
    @BindView(R.id.tl_single_consume)
    TableLayout tlSingleConsume;
    @BindView(R.id.tl_single_consume_right)
    TableLayout tlSingleConsumeRight;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.iv_help_report_deal)
    ImageView ivHelpReportDeal;
    @BindView(R.id.iv_help_pay_method)
    ImageView ivHelpPayMethod;
    @BindView(R.id.iv_help_total_consume)
    ImageView ivHelpTotalConsume;
    @BindView(R.id.iv_help_single_consume)
    ImageView ivHelpSingleConsume;
    @BindView(R.id.iv_help_rank_consume)
    ImageView ivHelpRankConsume;
    @BindView(R.id.iv_help_rank_deal)
    ImageView ivHelpRankDeal;
    /**
     * Read from UserDbHelper in initIntentData and added to every request map, together with
     * channelCode.
     */
    public String earId = null;
    /**
     * Shared by loadPerformanceData and the range picker. initView resets them to the current
     * month so far, while showRangePicker and onRangeChosen overwrite them with the chosen range.
     */
    public String startDate = null;
    public String endDate = null;
    public String channelCode = null;
    public String channelName = null;

    /**
     * Looked up by id rather than injected, because it is not among the annotated fields.
     */
    public HorizontalInfiniteCycleViewPager cycleViewPager = null;
    public HorizontalPagerAdapter pagerAdapter = null;
    /**
     * Created on the first showMonthPicker call and reused afterwards, so its range and result
     * handler are fixed at that first call.
     */
    public TimeSelectorDialog timeSelector = null;
    /**
     * A year-month prefix, passed to the pager adapter with every data set. It is updated when a
     * month is picked.
     */
    public String currentMonth = null;

    /**
     * Sent as the "sign" parameter of the rank requests; the toggle handlers switch each value
     * between "1" and "0".
     */
    public String consumeSort = "0";
    public String dealSort = "0";

    /**
     * Filled by fillPieLegend and read by highlightRankColumn, so highlighting must follow at
     * least one legend fill to get real colors.
     */
    public int[] pieColors = new int[6];

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_performance_detail;
    }

    /**
     * Also used for retry and pull-to-refresh, so each call resets all three date labels, the
     * toggle selections and the date fields before reloading.
     */
    @Override
    public void initView() {
        tvConsumeIndexTime.setText(DateUtils.today());
        tvConsumeTime.setText(DateUtils.today());
        tvDealTime.setText(DateUtils.today());

        kcvConsumeIndex.selectCenter();
        kcvConsume.selectLeft();
        kcvDeal.selectLeft();

        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
        // Takes the first seven characters of DateUtils.today(), the year-month prefix if that
        // string starts with yyyy-MM.
        currentMonth = DateUtils.today().substring(0, 7);

        loadPerformanceData();
    }

    /**
     * Relies on initIntentData having run first, because pagerAdapter is only created there;
     * registering on a null adapter would throw.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        customStateLayout.setLayoutClickListener(this::onRetryClick);
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        pieView.setOnSpecialTypeClickListener(this::onPieTypeSelected);
        kcvConsumeIndex.setClickListener(this::onConsumeIndexChanged);
        kcvConsume.setClickListener(this::onConsumeSortChanged);
        kcvDeal.setClickListener(this::onDealSortChanged);
        // Scrolling the pager to a new month does not reload by itself; the listener opens the
        // month picker.
        pagerAdapter.setOnTimeChangeListener(this::onMonthChanged);
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);

        // The swipe layout is styled here, before any refresh can start.
        SwipeRefreshUtil.setupSwipe(swipe);

        Context mContext = context;
        earId = UserDbHelper.getInstance(mContext).getEarId();
        channelCode = getIntent().getStringExtra("channelCode");
        channelName = getIntent().getStringExtra("channelName");
        tvChannelName.setText(StringUtils.emptyIfNull(channelName));


        // The two rank toggles hide their right option, so only positions 1 and 2 reach their
        // handlers. The consume-index toggle keeps a third position that opens the range picker.
        kcvConsumeIndex.setTvLeft("本周");
        kcvConsumeIndex.setTvCenter("本月");
        kcvConsumeIndex.setSwitchBg(R.drawable.selector_kpi_time_2);
        kcvConsume.setTvLeft("按金额");
        kcvConsume.setTvCenter("按次数");
        kcvConsume.setTvRightVisiable(View.GONE);
        kcvDeal.setTvLeft("按金额");
        kcvDeal.setTvCenter("按次数");
        kcvDeal.setTvRightVisiable(View.GONE);

        cycleViewPager = (HorizontalInfiniteCycleViewPager) this.findViewById(R.id.hicvp);
        pagerAdapter = new HorizontalPagerAdapter(mContext, false);

        cycleViewPager.setAdapter(pagerAdapter);

        // Only the scroll state is handled; the other two callbacks are left empty.
        cycleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is disabled while the pager is being dragged, so a sideways drag
                // with some vertical movement does not start a refresh; any other state re-enables
                // it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
    }

    /**
     * One handler serves all nine clickable views bound in the ViewBinder. The six section rows
     * show a help tip, and the two "all" links open the full ranking.
     */
    @OnClick({R.id.iv_back, R.id.ll_report_deal, R.id.ll_pay_method,
            R.id.ll_total_consume, R.id.ll_single_account, R.id.ll_rank_consume, R.id.ll_rank_deal,
            R.id.tv_consume_all, R.id.tv_deal_all})
    public void onViewClicked(View view) {
        Context mContext = context;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_report_deal:
                showTip(getResources().getString(R.string.store_per_detatil_two));
                break;
            case R.id.ll_pay_method:
                showTip(getResources().getString(R.string.store_per_detatil_three));
                break;
            case R.id.ll_total_consume:
                showTip(getResources().getString(R.string.store_per_detatil_four));
                break;
            case R.id.ll_single_account:
                showTip(getResources().getString(R.string.store_per_detatil_five));
                break;
            case R.id.ll_rank_consume:
                showTip(getResources().getString(R.string.store_per_detatil_six));
                break;
            case R.id.ll_rank_deal:
                showTip(getResources().getString(R.string.store_per_detatil_seven));
                break;
            case R.id.tv_consume_all:
                // The consume link and the deal link pass different numeric codes, along with the
                // channel, to the same ranking screen.
                CusPayBangActivity.startWithChannel(mContext, 10, channelCode);
                break;
            case R.id.tv_deal_all:
                CusPayBangActivity.startWithChannel(mContext, 11, channelCode);
                break;
            default:
                break;
        }
    }

    /**
     * 数据加载
     */
    public void loadPerformanceData() {

        // Sends the shared date range, so the first load covers the first of the current month
        // through today.
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId",earId);
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        map.put("channelCode",channelCode);
        Context mContext = context;
        HttpRequest3.with(mContext).url(CallConfig.getServerIp(mContext) + "/hosp_interface/mvc/statement/channelSecond").params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // The spinner is stopped before parsing, so it ends even when the response
                        // cannot be parsed.
                        swipe.setRefreshing(false);
                        StorePerformanceDetailBean storePerformanceDetailBean = JsonUtils.parse(json, StorePerformanceDetailBean.class);
                        // The content state is shown even when parsing returns null; in that case
                        // the sections keep whatever they last displayed.
                        customStateLayout.showContent();
                        if (storePerformanceDetailBean != null) {
                            bindPerformanceBean(storePerformanceDetailBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // The fail state is what the customStateLayout click handler retries from.
                        customStateLayout.showFail();
                    }
                });
    }

    /**
     * A retry repeats initView in full, including the reset to the current month, instead of
     * repeating the last request.
     */
    private void onRetryClick(View view) {
        initView();

    }

    /**
     * The spinner is stopped at once and the data reloaded through initView; loadPerformanceData
     * stops it again when the response arrives.
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.stopRefresh(swipe);
        initView();
    }


    /**
     * Each part of the response is checked for null on its own, so a missing part leaves that
     * section unchanged while the others update. list2 feeds the funnel, the payment pie and both
     * bar charts; list3 and list4 feed the two rank lists; list1 feeds the pager.
     */
    public final void bindPerformanceBean(StorePerformanceDetailBean storePerformanceDetailBean) {
        StorePerformanceDetailBean.DataBean data = storePerformanceDetailBean.data;
        if (data != null) {
            StorePerformanceDetailBean.DataBean.List2Bean list2 = data.list2;
            if (list2 != null) {
                StorePerformanceDetailBean.DataBean.List2Bean.L1Bean l1 = list2.l1;
                if (l1 != null) {
                    fillReportFunnel(l1);
                }
                StorePerformanceDetailBean.DataBean.List2Bean.L2Bean l2 = list2.l2;
                if (l2 != null) {
                    fillPayDealTable(l2);
                }

                List<StorePerformanceDetailBean.DataBean.List2Bean.L3Bean> l3 = list2.l3;
                if (l3 != null) {
                    applyTotalConsumeBars(l3);
                }


                List<StorePerformanceDetailBean.DataBean.List2Bean.L4Bean> l4 = list2.l4;
                if (l4 != null) {
                    applySingleConsumeBars(l4);
                }


            }


            List<StorePerformanceDetailBean.DataBean.List3Bean> list3 = data.list3;
            if (list3 != null) {
                buildConsumeRankList(list3);
            }

            List<StorePerformanceDetailBean.DataBean.List4Bean> list4 = data.list4;
            if (list4 != null) {
                buildDealRankList(list4);
            }


            List<StorePerformanceDetailBean.DataBean.List1Bean> list1 = data.list1;
            if (list1 != null) {
                applyMemberRank(list1);
            }


        }
    }

    /**
     * Pairs the list with currentMonth, so a month picked earlier is still the one shown with a
     * later full reload.
     */
    public final void applyMemberRank(List<StorePerformanceDetailBean.DataBean.List1Bean> list1) {
        pagerAdapter.setData(list1, currentMonth);
    }

    /**
     * 加载顶部指标
     */
    public final void loadTopInfo(HashMap<String, Object> map) {

        // The caller's map already carries startDate and endDate for the chosen month; only the
        // identity keys are added here.
        map.put("earId",earId);
        map.put("channelCode",channelCode);

        Context mContext = context;
        HttpRequest3.with(mContext).url(CallConfig.getServerIp(mContext) + "/hosp_interface/mvc/statement/channelSecondTop").params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        StoreInfoBean storeInfoBean = JsonUtils.parse(json, StoreInfoBean.class);
                        // Only the pager is updated by this response; errors are passed to the
                        // base handler and leave the pager unchanged.
                        if (storeInfoBean != null) {
                            applyMemberRank(storeInfoBean.data);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Opened from the pager's time change listener. The picker's upper bound depends on the
     * current month at the time the dialog is first created.
     */
    public void showMonthPicker() {

        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String startTime = "2000-01-01 12:00";
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so month + 1 is the current month number. For March, month
        // is 2 and endTime is "yyyy-03-01 12:00" with the current year. For December the first
        // branch gives January 1 of the next year.
        String endTime = month + 1 == 12 ? (year + 1) + "-01-01 12:00" : year + (month + 1 < 10 ? "-0" : "-") + (month + 1) + "-01 12:00";

        if (null == timeSelector) {
            Context mContext = context;
            timeSelector = new TimeSelectorDialog(mContext, startTime, endTime, true);

            HashMap<String, Object> map = new HashMap<>();
            // The map is created once and captured by the handler, so every later pick reuses and
            // overwrites the same map.
            timeSelector.setResultHandler(time -> onMonthPicked(map, time));

            timeSelector.showYearMonthMode();
            timeSelector.setLoop(true);
        }
        timeSelector.show2();
    }

    /**
     * Expects time to start with a four-digit year, a separator and a two-digit month. For
     * example, a time beginning "2021-07" yields year 2021 and month 7.
     */
    public final void onMonthPicked(HashMap<String, Object> map, String time) {
        currentMonth = time;
        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(5, 7));
        // The request covers the whole picked month, from its first to its last day, as computed
        // by DateUtils.
        map.put("startDate", DateUtils.firstDayOfMonth(year, month));
        map.put("endDate", DateUtils.lastDayOfMonth(year, month));
        loadTopInfo(map);
    }


    /**
     * Converts each range entry into a ProRankBean, with the range label as the name and the count
     * as text. The list then drives both the bar chart and its legend. fillPieLegend reads six
     * entries, so fewer than six throws.
     */
    public final void applySingleConsumeBars(List<StorePerformanceDetailBean.DataBean.List2Bean.L4Bean> list6) {
        List<ProRankBean> proDataList = new ArrayList<>();
        for (int i = 0; i < list6.size(); i++) {
            ProRankBean proRankBean = new ProRankBean();

            proRankBean.zpt_name = list6.get(i).rage;
            proRankBean.zctp_account = list6.get(i).num + "";


            proDataList.add(proRankBean);
        }
        bcvSingleConsume.setProData(proDataList);
        fillPieLegend(proDataList, tlSingleConsume, tlSingleConsumeRight);
        // A tapped bar's position is passed on to highlight the matching legend row.
        bcvSingleConsume.setOnRectClickListener(this::highlightSingleConsume);
    }

    /**
     * Same conversion as applySingleConsumeBars, but it targets the total-consume chart and its
     * two legend tables.
     */
    public final void applyTotalConsumeBars(List<StorePerformanceDetailBean.DataBean.List2Bean.L3Bean> list4) {

        List<ProRankBean> proDataList = new ArrayList<>();
        for (int i = 0; i < list4.size(); i++) {
            ProRankBean proRankBean = new ProRankBean();

            proRankBean.zpt_name = list4.get(i).rage;
            proRankBean.zctp_account = list4.get(i).num + "";


            proDataList.add(proRankBean);
        }


        bcvTotalConsume.setProData(proDataList);
        fillPieLegend(proDataList, tlTotalConsume, tlTotalConsumeRight);
        bcvTotalConsume.setOnRectClickListener(this::highlightTotalConsume);
    }

    /**
     * Draws three fixed rows: report count, arrival count and deal count. Each bar is scaled
     * against the largest of the three.
     */
    public final void fillReportFunnel(StorePerformanceDetailBean.DataBean.List2Bean.L1Bean l1) {

        tlReportDeal.removeAllViews();
        List<HCharView.Bar> chartDataList = new ArrayList<>();
        chartDataList.add(new HCharView.Bar(l1.num, Color.parseColor("#219C9C"), "报备人次"));
        chartDataList.add(new HCharView.Bar(l1.comeNum, Color.parseColor("#2FC25B"), "到院人次"));
        chartDataList.add(new HCharView.Bar(l1.dealNum, Color.parseColor("#FFC061"), "成交人数"));
        // Finds the largest total. With totals 10, 5 and 2, maxDate is 10, so the widths become
        // 1.0, 0.5 and 0.2.
        int maxDate = 0;
        if (chartDataList.size() > 0) {
            maxDate = chartDataList.get(0).getTotal();
            for (int i = 0; i < chartDataList.size(); i++) {
                if (chartDataList.get(i).getTotal() > maxDate) {
                    maxDate = chartDataList.get(i).getTotal();
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            View itemView = View.inflate(context, R.layout.item_store_funnel, null);

            TextView tvType = itemView.findViewById(R.id.tv_type);
            TextView tvTypeCount = itemView.findViewById(R.id.tv_type_count);
            HCharView hpv = itemView.findViewById(R.id.hpv);
            tvType.setText(chartDataList.get(i).getLabel());
            tvTypeCount.setText(chartDataList.get(i).getTotal() + "");
            hpv.setColor(chartDataList.get(i).getMax());

            // Guards the division: a zero maximum or a zero row gives a width of 0 instead of
            // dividing by zero.
            if (maxDate == 0 || chartDataList.get(i).getTotal() == 0) {
                hpv.setWidthRadio(0f);
            } else {
                hpv.setWidthRadio(chartDataList.get(i).getTotal() * 1f / maxDate);
            }


            tlReportDeal.addView(itemView);
        }
    }

    /**
     * Builds three pie slices: full payment, debt payment and other. Each slice's share of all
     * visits is computed with ratio. The total is carried as text, and the money amount as the
     * slice's extra. It then rebuilds the matching three-row table.
     */
    public final void fillPayDealTable(StorePerformanceDetailBean.DataBean.List2Bean.L2Bean l2) {

        List<PieChartView2.PieData> dataList = new ArrayList<>();
        int[] color = new int[]{Color.parseColor("#F14764"), Color.parseColor("#2FC25B"), Color.parseColor("#1A8FFD")};

        // With counts 3, 1 and 0, total is 4, and the shares become 0.75, 0.25 and 0.
        int total = l2.allNum + l2.exrateNum + l2.othNum;
        dataList.add(new PieChartView2.PieData("全款消费人次", ratio(l2.allNum, total), color[0], total + "", l2.allMoney));
        dataList.add(new PieChartView2.PieData("欠款消费人次", ratio(l2.exrateNum, total), color[1], total + "", l2.exrateMoney));
        dataList.add(new PieChartView2.PieData("其他消费人次", ratio(l2.othNum, total), color[2], total + "", l2.othMoney));

        pieView.setPieDataList(dataList);

        tlPayDeal.removeAllViews();
        for (int i = 0; i < 3; i++) {
            View itemView = View.inflate(context, R.layout.item_pie_consult, null);

            TextView tvType = itemView.findViewById(R.id.tv_type);
            TextView tvTypeCount = itemView.findViewById(R.id.tv_type_count);
            TextView tvJine = itemView.findViewById(R.id.tv_jine);
            TextView tvMoney = itemView.findViewById(R.id.tv_money);
            View view = itemView.findViewById(R.id.view);

            tvType.setText(dataList.get(i).getType());

            // Row counts come from the bean directly, not from the slice data, so they show raw
            // counts rather than shares.
            if (i == 0) {
                tvTypeCount.setText(l2.allNum + "");
            } else if (i == 1) {
                tvTypeCount.setText(l2.exrateNum + "");
            } else {
                tvTypeCount.setText(l2.othNum + "");
            }


            // The money shown is the extra value stored on each slice, the payment type's money
            // amount.
            tvMoney.setText(dataList.get(i).getExtra());

            view.setBackgroundColor(dataList.get(i).getColor());

            tlPayDeal.addView(itemView);


        }
    }

    /**
     * Returns part over whole as a float, and 0 when the whole is zero; for example, ratio(3, 4)
     * is 0.75.
     */
    public final float ratio(int total, int total1) {
        if (total1 == 0) {
            return 0f;
        } else {
            return (total + 0f) / total1;
        }
    }


    /**
     * Takes exactly the first six entries, assigning colors in order; any entries after the sixth
     * are not shown. Entries 1 to 3 go to the left table and 4 to 6 to the right one. That split
     * is what highlightRankColumn assumes.
     */
    public final void fillPieLegend(List<ProRankBean> datas, TableLayout tableLayout, TableLayout tlRight) {

        tableLayout.removeAllViews();
        tlRight.removeAllViews();

        List<PieChartView2.PieData> dataList = new ArrayList<>();
        // pieColors is replaced with a new array on every call, and highlightRankColumn later
        // reads these same six colors.
        pieColors = new int[6];
        pieColors[0] = Color.parseColor("#3CA0FD");
        pieColors[1] = Color.parseColor("#2FC25B");
        pieColors[2] = Color.parseColor("#F14764");
        pieColors[3] = Color.parseColor("#4B62AD");
        pieColors[4] = Color.parseColor("#219C9C");
        pieColors[5] = Color.parseColor("#FFC061");

        dataList.add(new PieChartView2.PieData(datas.get(0).zpt_name, 0, pieColors[0], "", datas.get(0).zctp_account));
        dataList.add(new PieChartView2.PieData(datas.get(1).zpt_name, 0, pieColors[1], "", datas.get(1).zctp_account));
        dataList.add(new PieChartView2.PieData(datas.get(2).zpt_name, 0, pieColors[2], "", datas.get(2).zctp_account));
        dataList.add(new PieChartView2.PieData(datas.get(3).zpt_name, 0, pieColors[3], "", datas.get(3).zctp_account));
        dataList.add(new PieChartView2.PieData(datas.get(4).zpt_name, 0, pieColors[4], "", datas.get(4).zctp_account));
        dataList.add(new PieChartView2.PieData(datas.get(5).zpt_name, 0, pieColors[5], "", datas.get(5).zctp_account));

        for (int i = 0; i < 6; i++) {
            View itemView = View.inflate(context, R.layout.item_pie_consult, null);

            TextView tvType = itemView.findViewById(R.id.tv_type);
            TextView tvTypeCount = itemView.findViewById(R.id.tv_type_count);
            TextView tvJine = itemView.findViewById(R.id.tv_jine);
            TextView tvMoney = itemView.findViewById(R.id.tv_money);
            View view = itemView.findViewById(R.id.view);

            // Legend rows reuse the payment row layout with the money columns hidden, showing only
            // the name and count.
            tvJine.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            tvType.setText(dataList.get(i).getType());

            tvTypeCount.setText(dataList.get(i).getExtra());

            view.setBackgroundColor(dataList.get(i).getColor());


            if (i < 3) {
                tableLayout.addView(itemView);
            } else {
                tlRight.addView(itemView);

            }


        }
    }

    /**
     * Maps each entry to a BangItem using name, trading count and money, then renders under the
     * deal-count heading with money shown.
     */
    public final void buildConsumeRankList(List<StorePerformanceDetailBean.DataBean.List3Bean> list3) {

        List<BangItem> bangItemList = new ArrayList<>();
        for (int i = 0; i < list3.size(); i++) {
            StorePerformanceDetailBean.DataBean.List3Bean item = list3.get(i);
            BangItem bangItem = new BangItem();
            bangItem.name = item.name;
            bangItem.num = item.tradingNum+"";
            bangItem.money = item.money;

            bangItemList.add(bangItem);

        }

        fillRankList(bangItemList, "成交次数", true, llConsumeContent);
    }

    /**
     * Same as buildConsumeRankList, but it takes product name, actual income and hospital deal
     * count from the deal rank entries.
     */
    public final void buildDealRankList(List<StorePerformanceDetailBean.DataBean.List4Bean> list4) {

        List<BangItem> bangItemList = new ArrayList<>();
        for (int i = 0; i < list4.size(); i++) {
            StorePerformanceDetailBean.DataBean.List4Bean item = list4.get(i);
            BangItem bangItem = new BangItem();
            bangItem.name = item.pdtName;
            bangItem.money = item.actualIncome;
            bangItem.num = item.comHosDeal+"";

            bangItemList.add(bangItem);


        }
        fillRankList(bangItemList, "成交次数", true, llDealContent);
    }

    /**
     * 筛选
     */
    public final void showRangePicker(TextView tv, HashMap<String, Object> map, int type) {
        // The label holds either a single date, as set by initView, or "start至end" after a
        // previous pick. Only the second form is split back into the two dates.
        String time = tv.getText().toString();
        if (time.contains("至")) {
            String[] spl = time.split("至");
            startDate = spl[0];
            endDate = spl[1];
        } else {
            // Without a stored range, the dialog starts on the whole current month. These defaults
            // overwrite the shared startDate and endDate even if the dialog is then dismissed.
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);

        Context mContext = context;
        // For a current year Y, the selectable range runs from Y-5-01-01 through Y+2-12-31, with
        // the previous or default range preselected.
        DateRangeDialog dialog = new DateRangeDialog(mContext, (year - 5) + "-01-01", (year + 2) + "-12-31", startDate, endDate);

        dialog.setOnRangeSelectedListener((start, end) -> onRangeChosen(tv, map, start, end));
        dialog.show();
    }

    /**
     * Stores the range in the shared fields, shows it in the label with the same separator
     * showRangePicker splits on, and requests the consume-index sections for it.
     */
    public final void onRangeChosen(TextView tv, HashMap<String, Object> map, String start, String end) {
        startDate = start;
        endDate = end;
        tv.setText(startDate + "至" + endDate);

        map.put("startDate", startDate);
        map.put("endDate", endDate);
        loadConsumeIndex(map);
    }

    /**
     * 消费指标
     */
    public final void loadConsumeIndex(HashMap<String, Object> map) {
        // The map already holds either a week or month flag or a date range, and the identity keys
        // are added to it.
        map.put("earId", earId);
        map.put("channelCode", channelCode);

        Context mContext = context;

        // The response fills the same four list2-based sections that bindPerformanceBean fills,
        // with the same independent null checks; the rank lists and the pager are left untouched.
        HttpRequest3.with(mContext).url(CallConfig.getServerIp(mContext) + "/hosp_interface/mvc/statement/channelSecondMiddle").params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        ConsumeIndexBean consumeIndexBean = JsonUtils.parse(json, ConsumeIndexBean.class);
                        if (consumeIndexBean != null) {
                            ConsumeIndexBean.DataBean data = consumeIndexBean.data;
                            if (data != null) {
                                StorePerformanceDetailBean.DataBean.List2Bean.L1Bean l1 = data.l1;
                                if (l1 != null) {
                                    fillReportFunnel(l1);
                                }

                                StorePerformanceDetailBean.DataBean.List2Bean.L2Bean l2 = data.l2;
                                if (l2 != null) {
                                    fillPayDealTable(l2);

                                }
                                List<StorePerformanceDetailBean.DataBean.List2Bean.L3Bean> l3 = data.l3;
                                if (l3 != null) {
                                    applyTotalConsumeBars(l3);
                                }

                                List<StorePerformanceDetailBean.DataBean.List2Bean.L4Bean> l4 = data.l4;
                                if (l4 != null) {
                                    applySingleConsumeBars(l4);
                                }
                            }
                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Called when a pie slice type is tapped. It marks that type on the pie and recolors the
     * matching table row.
     */
    public final void onPieTypeSelected(String type, int color) {
        pieView.setType(type);
        highlightPayType(type, color);
    }

    /**
     * 根据支付类型高亮颜色
     * @param type  是支付类型
     * @param color 颜色
     */
    private void highlightPayType(String type, int color) {
        // Rows are matched by their type label text, which fillPayDealTable set from the same
        // slice type strings. The matching row takes the slice color, and every other row turns
        // gray.
        for (int i = 0; i < tlPayDeal.getChildCount(); i++) {
            View itemView = tlPayDeal.getChildAt(i);

            TextView tvType = itemView.findViewById(R.id.tv_type);
            TextView tvJine = itemView.findViewById(R.id.tv_jine);

            if (TextUtils.equals(type, tvType.getText().toString())) {
                tvType.setTextColor(color);
                tvJine.setTextColor(color);
            } else {
                tvType.setTextColor(Color.parseColor("#a5a5a5"));
                tvJine.setTextColor(Color.parseColor("#a5a5a5"));
            }
        }
    }

    /**
     * Positions 1 and 2 request a preset week or month period directly; position 3 opens the range
     * picker on the consume-index date label, and the request waits for a pick.
     */
    public final void onConsumeIndexChanged(int position) {
        HashMap<String, Object> map = new HashMap<>();
        if (position == 1) {
            map.put("flag", "week");
            loadConsumeIndex(map);
        } else if (position == 2) {
            map.put("flag", "month");
            loadConsumeIndex(map);
        } else if (position == 3) {
            showRangePicker(tvConsumeIndexTime, map, 1);
        }
    }

    /**
     * A new sort value is stored before the request, so the rank request carries it as "sign";
     * other positions change nothing.
     */
    public final void onConsumeSortChanged(int position) {
        HashMap<String, Object> map = new HashMap<>();
        if (position == 1) {
            consumeSort = "1";
            loadConsumeRank(map);
        } else if (position == 2) {
            consumeSort = "0";
            loadConsumeRank(map);
        }
    }

    /**
     * Mirrors onConsumeSortChanged for the deal ranking, using dealSort.
     */
    public final void onDealSortChanged(int position) {
        HashMap<String, Object> map = new HashMap<>();
        if (position == 1) {
            dealSort = "1";
            loadDealRank(map);
        } else if (position == 2) {
            dealSort = "0";
            loadDealRank(map);
        }
    }

    /**
     * 消费排行
     * @param map 筛选条件
     */
    public final void loadConsumeRank(HashMap<String, Object> map) {
        // Only the first page of five entries is requested, and the sort sign is taken from the
        // shared consumeSort field.
        map.put("earId", earId);
        map.put("channelCode", channelCode);
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        map.put("sign", consumeSort);
        Context mContext = context;

        HttpRequest3.with(mContext).url(CallConfig.getServerIp(mContext) + "/hosp_interface/mvc/statement/channelSecondConsumptionRage").params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        StoreConsumeRankBean storeConsumeRankBean = JsonUtils.parse(json, StoreConsumeRankBean.class);
                        if (storeConsumeRankBean != null) {
                            List<StorePerformanceDetailBean.DataBean.List3Bean> list3 = storeConsumeRankBean.data;
                            if (list3 != null) {
                                // The result replaces the whole consume rank list; errors leave
                                // the previous list in place.
                                buildConsumeRankList(list3);
                            }
                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 成交排行
     * @param map 筛选条件
     */
    public final void loadDealRank(HashMap<String, Object> map) {


        // Same paging as the consume ranking, with the sign taken from dealSort.
        map.put("earId", earId);
        map.put("channelCode", channelCode);
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        map.put("sign", dealSort);

        Context mContext = context;
        HttpRequest3.with(mContext).url(CallConfig.getServerIp(mContext) + "/hosp_interface/mvc/statement/channelSecondProDealRage").params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        StoreDealRankBean storeDealRankBean = JsonUtils.parse(json, StoreDealRankBean.class);
                        if (storeDealRankBean != null) {
                            List<StorePerformanceDetailBean.DataBean.List4Bean> list4 = storeDealRankBean.data;
                            if (list4 != null) {
                                buildDealRankList(list4);
                            }
                        }


                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 当前月份改变
     * @param currentTime
     */
    public final void onMonthChanged(String currentTime) {
        // The passed time is not used; any month change on the pager just opens the picker.
        showMonthPicker();
    }

    /**
     * Rebuilds the list from scratch. A null or empty list leaves it empty rather than unchanged.
     */
    public final void fillRankList(List<BangItem> bangItemList, String numTip, boolean showMoney, LinearLayout linearLayout) {

        if (linearLayout == null) {
            return;
        }
        Context mContext = context;
        // The rank-number font is loaded from assets on every call, before the list is cleared.
        Typeface typeface = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/ttf.TTF");
        linearLayout.removeAllViews();
        if (bangItemList != null && bangItemList.size() > 0) {
            for (int i = 0; i < bangItemList.size(); i++) {
                View itemView = View.inflate(mContext, R.layout.item_bang, null);
                ImageView ivPosition = itemView.findViewById(R.id.iv_position);
                TextView tvPosition = itemView.findViewById(R.id.tv_position);
                TextView tvName = itemView.findViewById(R.id.tv_name);
                TextView tvCenterTitle = itemView.findViewById(R.id.tv_center_title);
                TextView tvNum = itemView.findViewById(R.id.tv_num);
                TextView tvMoney = itemView.findViewById(R.id.tv_money);
                BangItem bangItem = bangItemList.get(i);

                tvName.setText(StringUtils.emptyIfNull(bangItem.name));

                if (showMoney) {
                    tvCenterTitle.setText(numTip);
                    tvNum.setText(bangItem.num);
                    // An empty or null amount hides the money view instead of showing a bare
                    // currency sign.
                    if (TextUtils.isEmpty(bangItem.money)) {
                        tvMoney.setVisibility(View.GONE);
                    } else {
                        tvMoney.setText("￥" + bangItem.money);
                    }
                } else {
                    tvCenterTitle.setVisibility(View.GONE);
                    tvNum.setVisibility(View.GONE);
                    tvMoney.setText(numTip + bangItem.num);
                }
                // Ranks 1 to 3 use medal images. From the fourth entry on, the image is hidden and
                // the number is drawn as text, so index 3 shows "4".
                ivPosition.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
                if (i == 0) {
                    ivPosition.setImageResource(R.mipmap.numone);
                } else if (i == 1) {
                    ivPosition.setImageResource(R.mipmap.numtwo);
                } else if (i == 2) {
                    ivPosition.setImageResource(R.mipmap.numthree);
                } else {
                    tvPosition.setTypeface(typeface);
                    tvPosition.setText(i + 1 + "");
                }
                linearLayout.addView(itemView);
            }
        }
    }

    /**
     * Position comes from the bar chart's click listener; its range is set by the chart, and the
     * rows here expect positions 1 to 6.
     */
    public final void highlightSingleConsume(int position) {
        highlightRankColumn(position, tlSingleConsume, tlSingleConsumeRight);
    }

    public final void highlightTotalConsume(int position) {

        highlightRankColumn(position, tlTotalConsume, tlTotalConsumeRight);
    }

    /**
     * Only the clicked position's count takes its legend color, and every other count is reset to
     * the normal text color. For position 5, the right table's second row gets pieColors[4]. Each
     * table must already hold three rows, since a missing row throws.
     */
    public final void highlightRankColumn(int position, TableLayout tableLayout, TableLayout tlRight) {
        // 位置 1-3 在左侧表格, 4-6 在右侧表格
        for (int i = 1; i < 7; i++) {
            if (i < 4) {
                View itemView = tableLayout.getChildAt(i - 1);
                TextView tvTypeCount = itemView.findViewById(R.id.tv_type_count);
                if (tvTypeCount != null) {
                    if (i == position) {
                        tvTypeCount.setTextColor(pieColors[i - 1]);
                    } else {
                        tvTypeCount.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
                    }

                }
            } else {
                View itemView = tlRight.getChildAt(i - 4);
                TextView tvTypeCount = itemView.findViewById(R.id.tv_type_count);
                if (tvTypeCount != null) {
                    if (i == position) {
                        tvTypeCount.setTextColor(pieColors[i - 1]);
                    } else {
                        tvTypeCount.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
                    }
                }

            }
        }
    }

}
