/*
 * Builds a revenue report screen for the code stored under REPORT_EAR_CODE. initView makes one
 * financialAll request that fills the three totals and the trend chart, and passes the detail list
 * to the BaseReportListFragment added in initIntentData. Because it needs earCode and that
 * fragment, initIntentData has to run first. Changing the period chooser reloads only the totals
 * through financialStatic, and picking a chart end date reloads only the trend through
 * financialTrend. Pull to refresh resets the period fields and repeats the combined request, and
 * it is possible only while the app bar is fully expanded.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ChannelFold;
import com.drarotec.hmapp.bean.JournalBean;
import com.drarotec.hmapp.bean.RevenueDetailBean;
import com.drarotec.hmapp.bean.RevenueStatisticsBean;
import com.drarotec.hmapp.bean.RevenueTrendsBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.BaseReportListFragment;
import com.drarotec.hmapp.ui.ChannelLineView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.DateRangeDialog;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.HttpRequest3;

public class JournalActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.kcv_achievement)
    KPITimeChooseView kcvAchievement;
    @BindView(R.id.tv_time_achievement)
    TextView tvTimeAchievement;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_fold_define)
    TextView tvFoldDefine;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.tv_old_num)
    TextView tvOldNum;
    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.foldline)
    ChannelLineView foldline;
    /**
     * Period labels in the form "start至today", built once in initIntentData and shown again
     * whenever month or quarter is chosen.
     */
    public String monthRange = null;
    public String quarterRange = null;
    public String earCode;
    /**
     * Sent as flag by loadRevenueStatistics, with the values "month", "quarter", or "" for a
     * custom range.
     */
    public String timeFlag = "month";
    public String startDate, endDate;

    /**
     * Passed to the handler of the combined request, and onRefresh sets it to false for every
     * later reload.
     */
    public boolean showLoading = true;
    public BaseReportListFragment reportFragment;
    /**
     * The chart end date the user picked, in yyyy-MM-dd form; it is sent by loadRevenueTrends and
     * preselected when the picker opens again.
     */
    public String pickedEndDate;
    public String pickedStartDate;

    public static void start(Activity from) {
        Intent intent = new Intent(from, JournalActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_journal;
    }

    @Override
    public void initView() {

        Map<String, String> params = new HashMap<>();
        params.put("earId", earCode);

        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/financialAll").params(params).enqueue(new ApiResultHandler(showLoading) {

            @Override
            public void onFinish(String res) {
                // The spinner is stopped before parsing, so it also stops when the response turns
                // out empty.
                super.onFinish(res);
                swipe.setRefreshing(false);
                JournalBean bean = JsonUtils.fromJson(res, JournalBean.class);
                if (bean == null || bean.data == null) {
                    return;
                }
                //营收总览,上面的三个数据
                RevenueStatisticsBean.DataBean dataBean1 = bean.data.list1;
                //营收折线图,数据
                RevenueTrendsBean.DataBean dataBean2 = bean.data.list2;
                //营收明细数据
                List<RevenueDetailBean.DataBean> dataBean3 = bean.data.list3;
                if (dataBean1 != null) {
                    // count is joined with "" to turn it into the String that formatValue takes,
                    // and each of the three sections is checked for null on its own.
                    tvNewNum.setText(StringUtils.formatValue(dataBean1.revenue));
                    tvOldNum.setText(StringUtils.formatValue(dataBean1.count + ""));
                    tvDealNum.setText(StringUtils.formatValue(dataBean1.avarage));
                }
                if (dataBean2 != null && dataBean2.trendList != null) {
                    tvTime.setText(dataBean2.startDate + "至" +
                            dataBean2.endDate);
                    updateFoldLine(JournalActivity.this, dataBean2.trendList);
                }
                //list3数据更新
                getReportFragment(JournalActivity.this).showRevenueData(dataBean3);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                swipe.setRefreshing(false);
                getReportFragment(JournalActivity.this).showError();
            }

        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // These listeners are attached in afterInit, after the fields have been bound and the
        // fragment has been set up.
        swipe.setOnRefreshListener(() -> onRefresh());
        kcvAchievement.setClickListener(type -> onTimeTypeChange(type));
        tvFoldDefine.setOnClickListener(v -> onFoldDefineClick(v));
    }

    @Override
    public void initIntentData() {
        earCode = SpUtils.getString(context, "REPORT_EAR_CODE");
        SwipeRefreshUtil.setup(swipe);
        // The cast picks between the two addOnOffsetChangedListener overloads, which would
        // otherwise make the lambda ambiguous.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
        //月份区段
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        //季区段
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        //fragment初始化
        reportFragment = new BaseReportListFragment();
        //月份区段赋值
        tvTimeAchievement.setText(monthRange);
        //当前时间
        startDate = endDate = DateUtils.today();
        //传相关参数
        Bundle args = new Bundle();
        //获取调用接口地址
        args.putString("url", "/hosp_interface/mvc/statement/financialDetail");
        args.putString("title", "营收明细详情");
        reportFragment.setArguments(args);
        addFragment(reportFragment);
    }

    /**
     * Puts the fragment into the fly_content container, and commit schedules the transaction
     * instead of running it at once.
     */
    public final void addFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fly_content, fragment);
        transaction.commit();
    }

    /**
     * Called from the range dialog; timeFlag was already cleared by onTimeTypeChange, so the
     * request is sent with a blank flag and these dates.
     */
    public final void onCustomRangeChosen(String start, String end) {
        startDate = start;
        endDate = end;
        tvTimeAchievement.setText(start + "至" + end);
        loadRevenueStatistics();
    }

    /**
     * Type 1 picks month, 2 picks quarter and 3 picks custom, and any other value changes nothing;
     * for custom, the label and data stay as they are until a range is chosen.
     */
    private void onTimeTypeChange(int type) {
        if (type == 1) {
            timeFlag = "month";
            tvTimeAchievement.setText(monthRange);
            loadRevenueStatistics();
        } else if (type == 2) {
            timeFlag = "quarter";
            tvTimeAchievement.setText(quarterRange);
            loadRevenueStatistics();
        } else if (type == 3) {
            timeFlag = "";
            showCustomDatePicker();
        }
    }

    private void showCustomDatePicker() {
        // Starts the dialog from the range in the label by splitting at "至", and falls back to the
        // current calendar month if the label has no separator.
        String dateText = tvTimeAchievement.getText().toString();
        if (dateText.contains("至")) {
            String[] split = dateText.split("至");
            startDate = split[0];
            endDate = split[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The dialog allows dates from January 1 five years back to December 31 two years ahead.
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, (year - 5) + "-01-01", (year + 2) + "-12-31", startDate, endDate);
        dateRangeDialog.setOnRangeSelectedListener((start, end) -> {
            onCustomRangeChosen(start, end);
        });
        dateRangeDialog.show();
    }

    private void onFoldDefineClick(View v) {
        showEndDatePicker();
    }

    private void showEndDatePicker() {
        // The picker spans from January 1 ten years back up to the current minute.
        TimeSelectorDialog dialog2 = new TimeSelectorDialog(context, defaultStartDate(), currentDateTime(), true);
        //结束日期选中回调
        dialog2.setResultHandler(end -> onEndDatePicked(end));
        if (!TextUtils.isEmpty(pickedEndDate)) {
            dialog2.setInitialTime(pickedEndDate);
        }
        dialog2.setLoop(true);
        dialog2.setTitle("选择截止日期");
        dialog2.show2();
    }

    private void onEndDatePicked(String end) {
        Date today = new Date();
        // Keeps the first ten characters, the yyyy-MM-dd part of a date-time such as those given
        // as the picker bounds; the local endDate hides the field of the same name.
        String endStr = end.substring(0, 10);
        Date endDate = DateUtils.parseDateOrNow(endStr);
        //如果终止日期比当前日期还要晚
        if (endDate.after(today)) {
            Toast.makeText(context, "不能选择今日之后的日期", Toast.LENGTH_SHORT).show();
        } else {
            pickedEndDate = endStr;
            pickedStartDate = calcStartDate(pickedEndDate);
            // The label is set right away, and the trend response later replaces it with the dates
            // the server returns.
            tvTime.setText(pickedStartDate + "至" + pickedEndDate);

            loadRevenueTrends();
        }
    }

    /**
     * Sends the period flag and dates, and updates only the three totals; the chart and the
     * fragment are left alone.
     */
    public final void loadRevenueStatistics() {
        Map<String, String> params = new HashMap<>();
        params.put("earId", earCode);
        params.put("flag", timeFlag);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/financialStatic").params(params).enqueue(new ApiResultHandler() {

            @Override
            public void onFinish(String res) {
                super.onFinish(res);
                swipe.setRefreshing(false);
                RevenueStatisticsBean bean = JsonUtils.fromJson(res, RevenueStatisticsBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.data != null) {
                    tvNewNum.setText(StringUtils.formatValue(bean.data.revenue));
                    tvOldNum.setText(StringUtils.formatValue("" + bean.data.count));
                    tvDealNum.setText(StringUtils.formatValue(bean.data.avarage));
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }

        });
    }

    /**
     * Sends only earId and pickedEndDate, and the server's own start and end dates then set the
     * chart label.
     */
    public final void loadRevenueTrends() {
        Map<String, String> params = new HashMap<>();
        params.put("earId", earCode);
        params.put("endDate", pickedEndDate);

        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/financialTrend").params(params).enqueue(new ApiResultHandler() {

            @Override
            public void onFinish(String res) {
                super.onFinish(res);
                swipe.setRefreshing(false);
                RevenueTrendsBean bean = JsonUtils.fromJson(res, RevenueTrendsBean.class);
                if (bean == null || bean.data == null) {
                    return;
                }
                tvTime.setText(bean.data.startDate + "至" + bean.data.endDate);
                updateFoldLine(JournalActivity.this, bean.data.trendList);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }

        });
    }

    /**
     * Goes back 13 days so the window covers 14 days including both ends, for example an end on
     * the 20th gives a start on the 7th, and Calendar handles crossing into the previous month.
     */
    private String calcStartDate(String pickedEndDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = null;
        try {
            currentDate = dateFormat.parse(pickedEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, -13);
        Date startDate = calendar.getTime();

        return dateFormat.format(startDate);
    }

    /**
     * Returns 0 for null, empty or non-numeric text, so one bad value becomes 0 on the chart
     * instead of stopping the drawing.
     */
    private float parseFloatSafe(String valStr) {
        if (!TextUtils.isEmpty(valStr)) {
            try {
                return Float.parseFloat(valStr);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    private void onRefresh() {
        // Later combined requests pass false to their handler while the swipe spinner is showing.
        showLoading = false;
        kcvAchievement.selectLeft();
        tvTimeAchievement.setText(monthRange);
        startDate = endDate = DateUtils.today();
        reportFragment.refreshData();
        initView();
    }

    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative once it collapses, so a
        // pull can start a refresh only at the top.
        if (verticalOffset >= 0) {
            swipe.setEnabled(true);
        } else {
            swipe.setEnabled(false);
        }
    }

    /**
     * Static helpers used by the anonymous response handlers to reach the activity's chart and
     * fragment.
     */
    public static void updateFoldLine(JournalActivity that, List<ChannelFold> list) {
        that.drawFoldLine(list);
    }

    public static BaseReportListFragment getReportFragment(JournalActivity that) {
        return that.reportFragment;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    private void drawFoldLine(List<ChannelFold> list) {
        // An empty or null list returns early and leaves the previous chart as it was.
        if (list == null || list.size() == 0) {
            return;
        }
        // Because max starts at 0, negative values never raise it, and a list with all values zero
        // or below gives a gap of 0.
        float max = 0;
        List<String> xLabels = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        float val;
        for (int i = 0; i < list.size(); i++) {
            ChannelFold channelFold = list.get(i);
            xLabels.add(channelFold.l_date);
            val = parseFloatSafe(channelFold.l_val);
            if (val > max) {
                max = val;
            }
            values.add(val);
        }
        // Divides the peak by seven and rounds up to one decimal, for example a peak of 100 gives
        // 14.2857 and then 14.3; the result is passed to setData as the first argument.
        BigDecimal big = new BigDecimal(max / 7);
        BigDecimal bigDecimal = big.setScale(1, BigDecimal.ROUND_UP);
        float gap = bigDecimal.floatValue();
        foldline.setData(gap, values, xLabels);
    }

    /**
     * Returns January 1 ten years back at 12:00, in the same yyyy-MM-dd HH:mm form that
     * currentDateTime uses.
     */
    public String defaultStartDate() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int startYear = year - 10;
        return startYear + "-01-01 12:00";
    }

    public String currentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date());
    }
}
