/*
 * Shows one channel's performance for one employee: a header with five totals, a trend line and
 * two period pickers, above a paged list of records. initIntentData reads the extras and builds
 * the header and adapter, initView fetches totals, trend and the first page in one call, and
 * afterInit wires the pickers and the load-more callback. After that, the totals, the list and the
 * trend reload separately from three endpoints, each driven by its own picker. The list's query
 * and paging state is shared between the picker handlers and the load-more path. channelGeneration
 * lets a new query discard list responses still in flight from an older one.
 */
package com.drarotec.hmapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.ChannelRecordAdapter;
import com.drarotec.hmapp.bean.ChannelFold;
import com.drarotec.hmapp.bean.ChannelListBean;
import com.drarotec.hmapp.bean.ChannelPerAchieve;
import com.drarotec.hmapp.bean.ChannelPerChannel;
import com.drarotec.hmapp.bean.ChannelPerFold;
import com.drarotec.hmapp.bean.ChannelRecordDetail;
import com.drarotec.hmapp.ui.ChannelLineView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.TitleBar;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;

public class ChannelRecordDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.lv)
    LoadListView lv;
    /**
     * Sent as earId on every request and read from the earId extra.
     */
    public String employeeId;
    public String channelCode;
    public ViewHold viewHold;
    public ChannelRecordAdapter adapter;
    /**
     * Page numbers start at 1. Every new list query resets this to 1, and loadNextPage increments
     * it.
     */
    public int currentPage = 1;
    public String startDate;
    public String endDate;
    /**
     * Together with startDate and endDate, this holds the list's current query so load-more pages
     * repeat it. A month or quarter query has empty dates and a flag; a custom range has dates and
     * an empty flag.
     */
    public String dateFlag = "month";
    /**
     * Fixed when the activity object is created. It labels the month option of both pickers.
     */
    public String currentMonthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String currentQuarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    public String trendStartDate;
    public String trendEndDate;
    /**
     * Set false when a list response comes back empty, which stops loadNextPage from requesting
     * more pages until a new query sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Incremented each time a page-1 list request starts. A response whose captured value no
     * longer matches belongs to a replaced query and is dropped.
     */
    private int channelGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_record_detail;
    }

    @Override
    public void initView() {
        // The request reads employeeId and channelCode, so the intent extras must already have
        // been read. One response carries the totals (list1), the trend (list2) and the first list
        // page (list3).
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/channelPerformanceDetail")
                .param("earId", employeeId)
                .param("channelCode", channelCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        Gson gson = new Gson();
                        ChannelRecordDetail channelRecordDetail = gson.fromJson(s, ChannelRecordDetail.class);
                        ChannelRecordDetail.DataBean data = channelRecordDetail.data;
                        ChannelRecordDetail.DataBean.List1Bean list1 = data.list1;
                        ChannelRecordDetail.DataBean.List2Bean list2 = data.list2;
                        List<ChannelListBean> list3 = data.list3;
                        List<ChannelFold> trendList = list2.trendList;
                        getViewHold(ChannelRecordDetailActivity.this).tvTime.setText(list2.startDate + "至" + list2.endDate);
                        applyTrendList(ChannelRecordDetailActivity.this, trendList);
                        // Clearing only on page 1 lets this call act as a reset. A missing or
                        // empty list3 marks the list as finished.
                        if (getCurrentPage(ChannelRecordDetailActivity.this) == 1) {
                            getAdapter(ChannelRecordDetailActivity.this).getData().clear();
                        }
                        if (list3 != null && !list3.isEmpty()) {
                            getAdapter(ChannelRecordDetailActivity.this).getData().addAll(list3);
                            getAdapter(ChannelRecordDetailActivity.this).notifyDataSetChanged();
                        } else {
                            setHasMore(ChannelRecordDetailActivity.this, false);
                        }
                        getViewHold(ChannelRecordDetailActivity.this).tvNewNum.setText(list1.freshNum);
                        getViewHold(ChannelRecordDetailActivity.this).tvOldNum.setText(list1.oldNum);
                        getViewHold(ChannelRecordDetailActivity.this).tvDealNum.setText(list1.tradingNum);
                        getViewHold(ChannelRecordDetailActivity.this).tvAverage.setText(list1.average);
                        getViewHold(ChannelRecordDetailActivity.this).tvAchievement.setText(list1.revenue);
                    }
                });

    }

    /**
     * viewHold is created in initIntentData, so that method must have run before this one.
     */
    @Override
    public void afterInit() {
        // 1：本月 2：本季度 3：自定义
        viewHold.kcvAchievement.setClickListener(which -> onAchievementTimeClick(which));
        viewHold.kcvChannel.setClickListener(which -> onChannelTimeClick(which));
        // The list calls loadNextPage when it wants another page.
        lv.setInterface(this::loadNextPage);
    }

    /**
     * The page counter is incremented before the hasMore check. When no more pages are expected,
     * the list's loading state is ended; otherwise the stored query is repeated for the new page.
     */
    private void loadNextPage() {
        currentPage++;
        if (!hasMore) {
            lv.finishLoad();
            return;
        }
        loadChannelDetail(startDate, endDate, dateFlag);
    }

    @Override
    public void initIntentData() {
        // head_channel is inflated with no parent and bound to the holder, so every later access
        // to header views goes through viewHold.
        viewHold = new ViewHold();
        View view = View.inflate(context, R.layout.head_channel, null);
        ButterKnife.bind(viewHold, view);
        String Name = getIntent().getStringExtra("name");
        channelCode = getIntent().getStringExtra("code");
        employeeId = getIntent().getStringExtra("earId");
        titleBar.setTitle(Name);
        // Both pickers start with the current month range as their label, and showRangePicker
        // later parses this text back into dates.
        viewHold.tvTimeAchievement.setText(currentMonthRange);
        viewHold.tvTimeChannel.setText(currentMonthRange);
        lv.addHeaderView(view);
        adapter = new ChannelRecordAdapter();
        lv.setAdapter(adapter);
    }

    /**
     * 业绩统计
     */
    public final void loadAchievement(String startDate, String endDate, String queryFlag) {
        // Refreshes only the five totals. Callers pass either empty dates with a month or quarter
        // flag, or dates with an empty flag.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/oneChannelDetail")
                .param("earId", employeeId).param("channelCode", channelCode).param("startDate", startDate).param("endDate", endDate).param("flag", queryFlag).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                Gson gson = new Gson();
                ChannelPerAchieve channelPerAchieve = gson.fromJson(s, ChannelPerAchieve.class);
                ChannelPerAchieve.DataBean data = channelPerAchieve.data;
                getViewHold(ChannelRecordDetailActivity.this).tvNewNum.setText(data.freshNum);
                getViewHold(ChannelRecordDetailActivity.this).tvOldNum.setText(data.oldNum);
                getViewHold(ChannelRecordDetailActivity.this).tvDealNum.setText(data.tradingNum);
                getViewHold(ChannelRecordDetailActivity.this).tvAverage.setText(data.average);
                getViewHold(ChannelRecordDetailActivity.this).tvAchievement.setText(data.revenue);
            }
        });
    }

    // 店家详情列表，分页加载
    public final void loadChannelDetail(String startDate, String endDate, String queryFlag) {
        // Only a page-1 request starts a new generation; later pages share the generation of the
        // query they extend.
        if (currentPage == 1) {
            channelGeneration++;
        }
        final int generation = channelGeneration;
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/channelNameDetail")
                .param("earId", employeeId)
                .param("channelCode", channelCode)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("flag", queryFlag)
                .param("currentPage", currentPage)
                .param("pageSize", 10)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // The loading indicator is ended before the staleness check, so a
                        // discarded response still stops it.
                        lv.finishLoad();
                        if (generation != channelGeneration) {
                            return;
                        }
                        Gson gson = new Gson();
                        ChannelPerChannel channelPerChannel = gson.fromJson(s, ChannelPerChannel.class);
                        List<ChannelListBean> list = channelPerChannel.data;
                        // Page 1 replaces the adapter data and later pages append to it. A missing
                        // or empty page sets hasMore false, so further scrolling sends no request.
                        if (getCurrentPage(ChannelRecordDetailActivity.this) == 1) {
                            getAdapter(ChannelRecordDetailActivity.this).getData().clear();
                        }
                        if (list != null && !list.isEmpty()) {
                            getAdapter(ChannelRecordDetailActivity.this).getData().addAll(list);
                            getAdapter(ChannelRecordDetailActivity.this).notifyDataSetChanged();
                        } else {
                            setHasMore(ChannelRecordDetailActivity.this, false);
                        }
                    }
                });
    }

    /**
     * @param s 折线图的截止日期
     */
    public final void loadTrend(String s) {
        // Only the end date is sent. The handler then shows the start and end dates from the
        // response, replacing the label that onEndDateSelected set.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/channelPerformTrend")
                .param("earId", employeeId)
                .param("channelCode", channelCode)
                .param("endDate", s)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        Gson gson = new Gson();
                        ChannelPerFold channelPerFold = gson.fromJson(s, ChannelPerFold.class);
                        ChannelPerFold.DataBean data = channelPerFold.data;
                        applyTrendList(ChannelRecordDetailActivity.this, data.trendList);
                        getViewHold(ChannelRecordDetailActivity.this).tvTime.setText(data.startDate + "至" + data.endDate);
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 显示折线图截止日期选择界面
     */
    private void showEndDatePicker() {
        // The picker allows times from 1 January, ten years back, up to the current minute, in the
        // format yyyy-MM-dd HH:mm.
        TimeSelectorDialog dlg = new TimeSelectorDialog(context, getDefaultStartDate(), getCurrentDateTime(), true);
        // The chosen value goes to onEndDateSelected, which keeps only its first ten characters.
        dlg.setResultHandler(this::onEndDateSelected);
        // 如果已有选择日期，设置初始时间
        if (!TextUtils.isEmpty(trendEndDate)) {
            dlg.setInitialTime(trendEndDate); // 格式：yyyy-MM-dd
        }
        dlg.setLoop(true);
        dlg.setTitle("选择截止日期");
        dlg.show2();
    }

    /**
     * Returns the day 13 days before dateStr, which gives a 14-day window counting both ends. For
     * example, an end on the 20th of a month gives a start on the 7th.
     */
    public final String getPreviousDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -13);
        return sdf.format(calendar.getTime());
    }

    public String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    /**
     * For a current year Y this returns "(Y-10)-01-01 12:00", the picker's lower bound.
     */
    public String getDefaultStartDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -10);
        return cal.get(Calendar.YEAR) + "-01-01 12:00";
    }

    // ========== 事件处理方法 ==========
    public final void onAchievementTimeClick(int which) {
        if (which == 3) {
            showRangePicker(viewHold.tvTimeAchievement, 1, "业绩统计");
        } else if (which == 1) {
            viewHold.tvTimeAchievement.setText(currentMonthRange);
            loadAchievement("", "", "month");
        } else if (which == 2) {
            viewHold.tvTimeAchievement.setText(currentQuarterRange);
            loadAchievement("", "", "quarter");
        }
    }

    /**
     * Unlike the totals, a new list query also resets the stored query, sets the page to 1 and
     * sets hasMore to true before loading, so later load-more calls repeat the same query.
     */
    public final void onChannelTimeClick(int which) {
        if (which == 3) {
            showRangePicker(viewHold.tvTimeChannel, 2, "店家详情");
        } else if (which == 1) {
            viewHold.tvTimeChannel.setText(currentMonthRange);
            startDate = "";
            endDate = "";
            dateFlag = "month";
            currentPage = 1;
            hasMore = true;
            loadChannelDetail("", "", "month");
        } else if (which == 2) {
            viewHold.tvTimeChannel.setText(currentQuarterRange);
            startDate = "";
            endDate = "";
            dateFlag = "quarter";
            currentPage = 1;
            hasMore = true;
            loadChannelDetail("", "", "quarter");
        }
    }

    /**
     * which 1 updates the totals. Any other value updates the list: the range is stored with an
     * empty flag and paging restarts at page 1.
     */
    public final void onRangeSelected(TextView tv, int which, String start, String end) {
        tv.setText(start + "至" + end);
        if (which == 1) {
            loadAchievement(start, end, "");
        } else {
            startDate = start;
            this.endDate = end;
            dateFlag = "";
            currentPage = 1;
            hasMore = true;
            loadChannelDetail(start, end, "");
        }
    }

    /**
     * Only the first ten characters (yyyy-MM-dd) are used, so the picked time is ignored. A date
     * after now shows a toast and changes nothing. Otherwise the end date is stored, the start
     * date is derived through getPreviousDate, the label updates at once and the trend is
     * requested.
     */
    public final void onEndDateSelected(String dateStr) {
        Date today = new Date();
        Date selectedDate = DateUtils.parseDateOrNow(dateStr.substring(0, 10));
        if (selectedDate.after(today)) {
            Toast.makeText(context, "不能选择今日之后的日期", Toast.LENGTH_SHORT).show();
            return;
        }
        trendEndDate = dateStr.substring(0, 10);
        trendStartDate = getPreviousDate(trendEndDate);
        viewHold.tvTime.setText(trendStartDate + "至" + trendEndDate);
        loadTrend(trendEndDate);
    }

    /**
     * Missing or non-numeric values are plotted as 0. maxY starts at 0, so it never goes negative.
     * The maximum divided by 7 and rounded up to one decimal goes to setData: a peak of 100 gives
     * 100/7 = 14.285…, which becomes 14.3. An empty list gives 0.0.
     */
    public final void drawFoldLine(List<ChannelFold> list) {
        List<Float> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        float maxY = 0;
        for (int i = 0; i < list.size(); i++) {
            ChannelFold channelFold = list.get(i);
            list2.add(channelFold.l_date);
            Float f = parseFloatSafe(channelFold.l_val);
            if (f > maxY)
                maxY = f;
            list1.add(f);
        }
        // Building the BigDecimal from Float.toString uses the float's printed value, not its
        // exact binary expansion. divide already produces scale 1, so the setScale below leaves
        // the value unchanged.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(maxY)).divide(new BigDecimal(7), 1, BigDecimal.ROUND_UP);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_UP);
        maxY = bigDecimal.floatValue();
        viewHold.foldline.setData(maxY, list1, list2);
    }

    /**
     * Null, empty or unparseable text gives 0, so one bad point does not stop the drawing.
     */
    private float parseFloatSafe(String s) {
        float f = 0f;
        if (!TextUtils.isEmpty(s)) {
            try {
                f = Float.parseFloat(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * These static accessors give the anonymous response handlers access to the activity's holder,
     * adapter, page counter and hasMore flag.
     */
    public static ViewHold getViewHold(ChannelRecordDetailActivity channelRecordDetailActivity) {
        return channelRecordDetailActivity.viewHold;
    }

    public static void applyTrendList(ChannelRecordDetailActivity channelRecordDetailActivity, List trendList) {
        channelRecordDetailActivity.drawFoldLine(trendList);
    }

    public static int getCurrentPage(ChannelRecordDetailActivity channelRecordDetailActivity) {
        return channelRecordDetailActivity.currentPage;
    }

    public static ChannelRecordAdapter getAdapter(ChannelRecordDetailActivity channelRecordDetailActivity) {
        return channelRecordDetailActivity.adapter;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setHasMore(ChannelRecordDetailActivity channelRecordDetailActivity, boolean b) {
        return channelRecordDetailActivity.hasMore = b;
    }

    // 在ViewHold中调用
    public static void showFoldDefine(ChannelRecordDetailActivity activity) {
        activity.showEndDatePicker();
    }

    /**
     * A non-static inner class, so each holder belongs to one activity, and its click handler
     * reaches that activity through ChannelRecordDetailActivity.this.
     */
    public class ViewHold {
        @BindView(R.id.foldline)
        ChannelLineView foldline;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_new_num)
        TextView tvNewNum;
        @BindView(R.id.tv_old_num)
        TextView tvOldNum;
        @BindView(R.id.tv_deal_num)
        TextView tvDealNum;
        @BindView(R.id.tv_achievement)
        TextView tvAchievement;
        @BindView(R.id.tv_average)
        TextView tvAverage;
        @BindView(R.id.kcv_achievement)
        KPITimeChooseView kcvAchievement;
        @BindView(R.id.kcv_channel)
        KPITimeChooseView kcvChannel;
        @BindView(R.id.tv_time_achievement)
        TextView tvTimeAchievement;
        @BindView(R.id.tv_time_channel)
        TextView tvTimeChannel;

        @OnClick(R.id.tv_fold_define)
        public void onViewClicked(View view) {
            if (view.getId() == R.id.tv_fold_define) {
                ChannelRecordDetailActivity.showFoldDefine(ChannelRecordDetailActivity.this);
            }
        }
    }

    // ========== 日期范围选择对话框 ==========
    public final void showRangePicker(final TextView tv, final int which, String title) {
        // The dialog opens on the range currently shown in tv. Text containing "至" is split into
        // start and end; any other text falls back to the first and last day of the current month.
        String range = tv.getText().toString();
        String startDate, endDate;
        if (range.contains("至")) {
            String[] parts = range.split("至");
            startDate = parts[0];
            endDate = parts[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        // Selection is limited to fixed bounds. which is passed through unchanged to
        // onRangeSelected, where it chooses between the totals and the list.
        DateRangeDialog d = new DateRangeDialog(context, "2000-01-01", "2030-12-31", startDate, endDate);
        d.setTitle(title);
        d.setOnRangeSelectListener((s, e) -> onRangeSelected(tv, which, s, e));
        d.show();
    }
}
