/*
 * Shows a KPI dashboard of gauges, charts, a table and income and deduction figures, filled by
 * OutpatientReportPresenter through the ReportView callbacks below. initViews reads the date
 * argument, sets the period gauge and asks the presenter for rights. onResume, pull-to-refresh and
 * retry all lead into loadData. Each chart animates only once, the first time scrolling brings it
 * on screen. Filter buttons open a date range picker for their section, and the FoldClassDialog
 * inner class picks a period and an ear code, saves them to preferences and, for the main period,
 * reloads.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ServiceIndexActivity;
import com.drarotec.hmapp.activity.TargetSetActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.ui.ArcView;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.ClockView;
import com.drarotec.hmapp.ui.FoldLineView;
import com.drarotec.hmapp.ui.MyScrollView;
import com.drarotec.hmapp.ui.TableView;
import com.drarotec.hmapp.ui.TimeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.FilterAdapter2;
import unnamed.HttpRequest3;
import unnamed.OutpatientReportPresenter;
import unnamed.ReportView;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;

/**
 * KPI
 */
public class KPIFragment extends BaseMvpFragment<OutpatientReportPresenter> implements ReportView {
    /**
     * Filled by KPIFragment$$ViewBinder and set back to null by its unbind, so these fields are
     * only valid while the view is bound.
     */
    @BindView(R.id.clock_view)
    ClockView clockView;
    @BindView(R.id.bv_rank)
    BarChartView2 bvRank;
    @BindView(R.id.bv_revenue)
    BarChartView2 bvRevenue;
    @BindView(R.id.clock_view2)
    ClockView clockView2;
    @BindView(R.id.cv_grade)
    ClockView cvGrade;
    @BindView(R.id.cv_deal_point)
    ClockView cvDealPoint;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.foldline)
    FoldLineView foldLine;
    @BindView(R.id.table_view)
    TableView tableView;
    @BindView(R.id.arc_view)
    ArcView arcView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rly_arc)
    RelativeLayout rlyArc;
    @BindView(R.id.rly_fold)
    RelativeLayout rlyFold;
    @BindView(R.id.lly_report1)
    LinearLayout llyReport1;
    @BindView(R.id.lly_today)
    LinearLayout llyToday;
    @BindView(R.id.lly_report2)
    LinearLayout llyReport2;
    @BindView(R.id.lly_health)
    LinearLayout llyHealth;
    @BindView(R.id.lly_huakou)
    RelativeLayout llyHuakou;
    @BindView(R.id.lly_table)
    LinearLayout llyTable;
    @BindView(R.id.tv_person_times)
    TextView tvPersonTimes;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_receivables)
    TextView tvReceivables;
    @BindView(R.id.tv_nodeal_person)
    TextView tvNodealPerson;
    @BindView(R.id.tv_new_person)
    TextView tvNewPerson;
    @BindView(R.id.tv_old_person)
    TextView tvOldPerson;
    @BindView(R.id.tv_huakou_money)
    TextView tvHuakouMoney;
    @BindView(R.id.tv_huakou_times)
    TextView tvHuakouTimes;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rly_revenue)
    RelativeLayout rlyRevenue;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.rly_rank)
    RelativeLayout rlyRank;
    @BindView(R.id.tv_sx_consume)
    TextView tvSxConsume;
    @BindView(R.id.tv_sx_yingshou)
    TextView tvSxYingshou;
    @BindView(R.id.tv_sx_shangmen)
    TextView tvSxShangmen;
    @BindView(R.id.tv_sx_huakou)
    TextView tvSxHuakou;
    @BindView(R.id.tv_date2)
    TextView tvDate2;

    /**
     * initScreenSize fills screenSize and builds screenRect from it; animateChartIfVisible then
     * reuses screenRect as the output rectangle of getLocalVisibleRect.
     */
    public Point screenSize = new Point();
    public Rect screenRect;
    /**
     * Each flag starts true and is set to false when its chart first animates; nothing in this
     * class sets them back, so each chart animates at most once per fragment instance.
     */
    public boolean revenueAnimated = true;  // 营收图是否还需播放动画
    public boolean rankAnimated = true;     // 排名图是否还需播放动画
    public boolean foldLineAnimated = true; // 折线图是否还需播放动画
    public boolean gradeAnimated = true;    // KPI分数图是否还需播放动画
    public boolean arcAnimated = true;      // 环形进度图是否还需播放动画

    /**
     * Pull-to-refresh handler: it turns the presenter's loading display off, the opposite of
     * onRetry, before reloading the same data.
     */
    private void refreshData5() {
        presenter.setShowLoading(false);
        SwipeRefreshUtil.handleRefresh(swipe);
        loadData();
    }

    /**
     * Scroll callback: the position t is unused, and every call re-tests the five animated charts;
     * clockView, clockView2 and cvDealPoint are not part of this check.
     */
    private void checkVisibleCharts(int t) {
        animateChartIfVisible(bvRevenue);
        animateChartIfVisible(bvRank);
        animateChartIfVisible(foldLine);
        animateChartIfVisible(arcView);
        animateChartIfVisible(cvGrade);
    }

    @Override
    public void setArcVisibility(int visibility) {
        rlyArc.setVisibility(visibility);
    }

    /**
     * Stops the swipe spinner and switches stateLayout to its content view, which also replaces an
     * error view left by showLoadError.
     */
    @Override
    public void finishRefresh() {
        swipe.setRefreshing(false);
        stateLayout.showContent();
    }
    @Override
    public OutpatientReportPresenter createPresenter() {
        return new OutpatientReportPresenter();
    }


    /**
     * 返回ScrollView
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * 检查视图是否可见,需要播放动画则播放动画(只播放一次)
     */
    public final void animateChartIfVisible(View view) {
        // getLocalVisibleRect returns false when no part of the view is on screen, and it writes
        // the visible part into screenRect. screenRect therefore must already exist, which
        // initScreenSize handles when initViews runs it.
        if (!view.getLocalVisibleRect(screenRect)) {
            return;
        }
        // Views are matched by identity, so a view that is none of the five charts passes every
        // branch untouched. Each branch clears its flag before starting the animation, so later
        // scroll events skip a chart even while it is still playing.
        if (view == bvRevenue) {
            if (!revenueAnimated) {
                return;
            }
            revenueAnimated = false;
            bvRevenue.startAnimation();
        } else if (view == bvRank) {
            if (!rankAnimated) {
                return;
            }
            rankAnimated = false;
            bvRank.startAnimation();
        } else if (view == foldLine) {
            if (!foldLineAnimated) {
                return;
            }
            foldLineAnimated = false;
            foldLine.animateProgress();
        } else if (view == cvGrade) {
            if (!gradeAnimated) {
                return;
            }
            gradeAnimated = false;
            cvGrade.animateProgress();
        } else if (view == arcView) {
            if (!arcAnimated) {
                return;
            }
            arcAnimated = false;
            arcView.startAnimation();
        }
    }

    /**
     * 初始化屏幕相关
     */
    public final void initScreenSize() {
        // getActivity must be non-null here, so this can only run while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x; // 手机屏幕的宽度
        int screenHeight = screenSize.y;
        screenRect = new Rect(0, 0, screenWidth, screenHeight);
    }

    @Override
    public void showRank(List<ProRankBean> data) {
        bvRank.setProData(data);
    }

    @Override
    public void setArcData(String content, String title123, String description) {
        arcView.setData(content, title123, description);
    }

    /**
     * The fragment needs an arguments bundle; a missing "date" key yields null, which
     * updatePercentForDate treats like any unknown label. The deal gauge starts at 0 until
     * showDealProgress supplies a value, and the presenter learns the date type before
     * loadEarRights runs.
     */
    @Override
    public void initViews() {
        super.initViews();
        initScreenSize();
        SwipeRefreshUtil.setup(swipe);
        clockView.setPercent(0);
        String dateType = getArguments().getString("date");
        updatePercentForDate(dateType);
        presenter.setDateType(dateType);
        presenter.loadEarRights();
    }
    
    /**
     * Writes the range in the start至end form that showDateRangePicker splits on, then refetches
     * the section for the given endpoint; the new text also makes the matching unfiltered check
     * return false.
     */
    public final void setDateRangeText(TextView tvDateRange, String url, String start, String end) {
        tvDateRange.setText(start + "至" + end);
        presenter.fetchConsumeData(url, start, end);
    }

    @Override
    public void showRevenue(List<BarChartView2.BarEntry> datas) {
        bvRevenue.setData(datas);
    }

    /**
     * 选择时间类型后,根据时间设置百分比
     */
    public final void updatePercentForDate(String dateType) {
        // Only the three current-period labels map to presenter progress values; any other text,
        // such as a custom range containing 至, sets the gauge to 1.
        if (TextUtils.equals("本月", dateType)) {
            clockView2.setPercent(presenter.getMonthProgress());
        } else if (TextUtils.equals("本季度", dateType)) {
            clockView2.setPercent(presenter.getQuarterProgress());
        } else if (TextUtils.equals("本年度", dateType)) {
            clockView2.setPercent(presenter.getYearProgress());
        } else {
            clockView2.setPercent(1);
        }
    }

    @Override
    public void setRevenueVisibility(int visibility) {
        rlyRevenue.setVisibility(visibility);
    }

    /**
     * Used by onResume, pull-to-refresh, onRetry and a confirmed type-3 dialog; it issues both the
     * report request and the ranking request on every call.
     */
    @Override
    public void loadData() {
        presenter.loadReportData();
        presenter.loadRankingList();
    }

    @Override
    public void setHuakouVisibility(int visibility) {
        llyHuakou.setVisibility(visibility);
    }

    @Override
    public void showFoldLine(int type, List<Float> gist, List<Float> baseline) {
        foldLine.setData(type, gist, baseline);
    }

    /**
     * Reloads on every resume, including the first one, so returning from ServiceIndexActivity or
     * TargetSetActivity shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick({R.id.tv_sx_consume, R.id.tv_sx_yingshou, R.id.tv_sx_shangmen, R.id.tv_sx_huakou, R.id.tv_health, R.id.lly_date2, R.id.lly_date3, R.id.tv_set})
    public void onViewClicked(View view) {
        // There is one case for each of the eight ids bound in KPIFragment$$ViewBinder. Each
        // filter button is paired with its own TextView and server path, so a chosen range updates
        // that button and fetches that section.
        switch (view.getId()) {
            case R.id.tv_sx_consume:
                showDateRangePicker(tvSxConsume, "/hosp_interface/mvc/appData/queryConsumeTypeRate");
                break;
            case R.id.tv_sx_yingshou:
                showDateRangePicker(tvSxYingshou, "/hosp_interface/mvc/appData/queryYingShouDetail");
                break;
            case R.id.tv_sx_shangmen:
                showDateRangePicker(tvSxShangmen, "/hosp_interface/mvc/appData/queryOnSiteTraction");
                break;
            case R.id.tv_sx_huakou:
                showDateRangePicker(tvSxHuakou, "/hosp_interface/mvc/appData/queryDeduction");
                break;
            case R.id.tv_health:
                // The service index opens only with queryRight; it receives the current
                // main-period text from tvDate2 and the saveRight flag.
                if (presenter.queryRight) {
                    ServiceIndexActivity.start(context, tvDate2.getText().toString(), presenter.saveRight);
                } else {
                    Toast.makeText(context, "您需要配置权限才可查看", Toast.LENGTH_SHORT).show();
                }
                break;
            // Type 3 makes a confirmed choice update clockView2 and the presenter date type and
            // then reload; type 1, used for tvDate3, only changes the text and the saved
            // preferences.
            case R.id.lly_date2:
                // 选择时间弹框
                showFoldDialog(tvDate2, 3);
                break;
            case R.id.lly_date3:
                // 选择时间弹框
                showFoldDialog(tvDate3, 1);
                break;
            case R.id.tv_set:
                // 设置目标
                if (presenter.incomeQueryRight) {
                    // Passes the current earCode and earName, which FoldClassDialog.onItemSelected
                    // may already have changed.
                    TargetSetActivity.launch(context, presenter.incomeSaveRight, presenter.earCode, presenter.earName, 1);
                } else {
                    Toast.makeText(context, "您需要配置权限才可查看", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void setTableVisibility(int visibility) {
        llyTable.setVisibility(visibility);
    }

    // 设置时间区域
    public void showDateRangePicker(TextView tvDateRange, String url) {
        // Recovers the previous range from the button text: text holding 至 is split into start and
        // end. Otherwise, for example while the label still reads 筛选, the range defaults to the
        // first day of this month through today.
        String dateRangeStr = tvDateRange.getText().toString();
        String initialStart, initialEnd;
        if (dateRangeStr.contains("至")) {
            String[] parts = dateRangeStr.split("至");
            initialStart = parts[0];
            initialEnd = parts[1];
        } else {
            initialStart = DateUtils.firstDayOfCurrentMonth();
            initialEnd = DateUtils.today();
        }
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", initialStart, initialEnd);
        // The callback captures tvDateRange and url, so a later selection writes back to the same
        // button and fetches from the same endpoint.
        dateRangeDialog.setOnDateRangeSelectedListener((start, end) -> setDateRangeText(tvDateRange, url, start, end));
        dateRangeDialog.show();
    }

    // 显示选择时间弹框
    public void showFoldDialog(TextView tvDate, int type) {
        // The dialog is shown before FoldClassDialog binds to its views, and the FoldClassDialog
        // instance is not stored here; each call builds a fresh dialog and selection state.
        View dialogView = View.inflate(context, R.layout.dialog_folditime, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams calParams = window.getAttributes();
        // The window is set to the full screen width, and setAttributes must reapply the modified
        // parameters for that width to take effect.
        calParams.width = DisplayUtils2.getScreenWidth(context);
        window.setAttributes(calParams);
        dialog.show();
        new FoldClassDialog(dialogView, dialog, tvDate, type);
    }

    @Override
    public void setTodayVisibility(int visibility) {
        llyToday.setVisibility(visibility);
    }

    @Override
    public void setFoldVisibility(int visibility) {
        rlyFold.setVisibility(visibility);
    }

    /**
     * A section counts as unfiltered while its button still shows 筛选; once setDateRangeText writes
     * a range, this and the three checks below it return false for their sections.
     */
    @Override
    public boolean isConsumeUnfiltered() {
        return tvSxConsume.getText().toString().equals("筛选");
    }

    @Override
    public boolean isYingshouUnfiltered() {
        return tvSxYingshou.getText().toString().equals("筛选");
    }

    @Override
    public boolean isShangmenUnfiltered() {
        return tvSxShangmen.getText().toString().equals("筛选");
    }

    @Override
    public boolean isHuakouUnfiltered() {
        return tvSxHuakou.getText().toString().equals("筛选");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kpi;
    }

    @Override
    public void initListeners() {
        // Method references route swipe refreshes to refreshData5 and every scroll change to
        // checkVisibleCharts.
        swipe.setOnRefreshListener(this::refreshData5);
        scrollView.setOnScrollListener(this::checkVisibleCharts);
    }

    /**
     * Both report blocks always share one visibility value.
     */
    @Override
    public void setReportVisibility(int visibility) {
        llyReport1.setVisibility(visibility);
        llyReport2.setVisibility(visibility);
    }

    @Override
    public void showLoadError() {
        swipe.setRefreshing(false);
        stateLayout.showError();
    }

    @Override
    public void onRetry() {
        presenter.setShowLoading(true);
        loadData();
    }

    @Override
    public void setHealthVisibility(int visibility) {
        llyHealth.setVisibility(visibility);
    }

    @Override
    public void setRankVisibility(int visibility) {
        rlyRank.setVisibility(visibility);
    }

    @Override
    public void showDealProgress(String deal, String target, float progress) {
        tvDeal.setText(deal);
        tvTarget.setText(target);
        // Negative progress is clamped to 0 before it reaches the gauge, so -0.25 shows as 0 while
        // 0.6 passes unchanged.
        progress = progress < 0 ? 0 : progress;
        clockView.setPercent(progress);
    }

    @Override
    public void showIncomeStats(String income, String personTimes, String newPerson, String oldPerson, String receivables, String nodeal) {
        tvIncome.setText(income);
        tvPersonTimes.setText(personTimes);
        tvNewPerson.setText(newPerson);
        tvOldPerson.setText(oldPerson);
        tvReceivables.setText(receivables);
        tvNodealPerson.setText(nodeal);
    }

    @Override
    public void showHuakouStats(String huakou, String basis, String huakouTimes) {
        tvHuakouMoney.setText(huakou);
        tvPayMoney.setText(basis);
        tvHuakouTimes.setText(huakouTimes);
    }

    @Override
    public void showTable(List<String> enums, List<String> deals) {
        tableView.setValues(enums, deals);
    }


    @Override
    public void showGrade(float grade, String description) {
        cvGrade.setGrade(grade, description);
    }
   

    /**
     * Non-static inner class: it reads and writes the fragment's presenter and context and calls
     * loadData. Each instance holds the pending choice for one shown dialog until confirm or
     * cancel.
     */
    public class FoldClassDialog {
        public Dialog dialog;
        @BindView(R.id.tv_thisjidu)
        TextView tvThisjidu;
        @BindView(R.id.tv_lastjidu)
        TextView tvLastjidu;
        @BindView(R.id.tv_thisyear)
        TextView tvThisyear;
        @BindView(R.id.tv_lastyear)
        TextView tvLastyear;
        @BindView(R.id.lly_space)
        LinearLayout llySpace;
        @BindView(R.id.time_view)
        TimeView timeView;
        @BindView(R.id.time_view2)
        TimeView timeView2;
        @BindView(R.id.rly_time)
        RelativeLayout rlyTime;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_thismonth)
        TextView tvThisMonth;
        @BindView(R.id.tv_lastmonth)
        TextView tvLastMonth;
        @BindView(R.id.lly_month)
        View llyMonth;
        @BindView(R.id.lly_jidu)
        View llyJidu;
        @BindView(R.id.lly_year)
        View llyYear;
        @BindView(R.id.lly_meset)
        View llyMeset;
        @BindView(R.id.tv_zhi)
        View tvZhi;
        @BindView(R.id.lv)
        ListView lv;
        /**
         * dateView receives the result. timeType holds the pending choice: a tab label, an empty
         * string while the custom area is open, or the built custom text. type selects both the
         * layout mode and what confirmSelection does afterwards.
         */
        public TextView dateView;
        public String timeType = "本年度";
        public int type;

        public FilterAdapter2 adapter;

        /**
         * bind must come first because it fills the fields initViews uses, and initViews must come
         * before bindListeners because it creates tabViews, which bindListeners iterates.
         */
        public FoldClassDialog(View dialogView, Dialog dialog, TextView dateView, int type) {
            this.dialog = dialog;
            this.dateView = dateView;
            this.type = type;
            ButterKnife.bind(this, dialogView);
            initViews();
            bindListeners();
        }

        public List<TextView> tabViews;

        // 设置起始时间
        public final void setStartDateText(String date) {
            tvStartDate.setText(date);
        }

        // 设置结束时间
        public final void setEndDateText(String date) {
            tvEndDate.setText(date);
        }

        /**
         * Choosing a preset tab hides the custom month pickers and replaces timeType with the
         * tab's label, so a later confirm skips the custom-range branch.
         */
        public final void onTabClicked(TextView tv, View view) {
            resetTabs();
            llySpace.setVisibility(View.GONE);
            rlyTime.setVisibility(View.GONE);
            tv.setBackgroundResource(R.drawable.shape_label_main);
            tv.setTextColor(Color.parseColor("#ffffff"));
            timeType = tv.getText().toString();
        }

        /**
         * Single selection: every item is unmarked and the clicked one is marked. Its code and
         * name are written to the presenter immediately, not on confirm.
         */
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            List<Mz.DataBean> data = adapter.getData();
            for (Mz.DataBean d : data) {
                d.isSelect = false;
            }
            presenter.earCode = data.get(position).ear_code;
            presenter.earName = data.get(position).ear_name;
            data.get(position).isSelect = true;
            adapter.notifyDataSetChanged();
        }

        public final void resetTabs() {
            for (TextView tv : tabViews) {
                tv.setBackgroundColor(Color.parseColor("#ffffff"));
                tv.setTextColor(Color.parseColor("#3d4351"));
            }
        }
        // 确定时间并提交
        public final void confirmSelection() {
            // An empty timeType means rly_own opened the custom area and no tab was chosen
            // afterwards, so the text is built from the month fields.
            if (TextUtils.isEmpty(timeType)) {
                String st = tvStartDate.getText().toString();
                String et = tvEndDate.getText().toString();
                SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM");
                // Type 1 uses only the start month. Other types compare the two yyyy-MM values; if
                // start is later, a toast appears and the method returns with the dialog still
                // open. Equal months pass because after is strict, and a parse failure is only
                // printed.
                if (type == 1) {
                    timeType = st;
                } else {
                    try {
                        if (fm.parse(st).after(fm.parse(et))) {
                            Toast.makeText(App.getAppContext(), "结束日期不能小于起始日期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timeType = st + "至" + et;
                }
            }
            // For every type, the text goes into dateView and is saved, together with the current
            // earCode, under KPI_DATE and KPI_MZ.
            dialog.dismiss();
            dateView.setText(timeType);
            SpUtils.putString(context, "KPI_DATE", timeType);
            SpUtils.putString(context, "KPI_MZ", presenter.earCode);
            if(type==3){// 点击确定后更新百分比并刷新数据
                updatePercentForDate(timeType);
                // Only preset labels update the presenter's date type; for a custom range,
                // updatePercentForDate has already set clockView2 to 1.
                if(!timeType.contains("至")){
                    presenter.setDateType(timeType);
                }
                loadData();
            }
        }

        /**
         * Only adds highlighting and never removes it; with a custom range as timeType, no tab
         * label matches and no tab is marked.
         */
        public final void highlightTab(String timeType) {
            for (int i = 0; i < tabViews.size(); i++) {
                TextView tv = tabViews.get(i);
                if(TextUtils.equals(tv.getText().toString(), timeType)){
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setBackgroundResource(R.drawable.shape_label_main);
                }
            }
        }

        /**
         * 加载权限数据
         */
        public final void loadRights() {
            // Runs only while presenter.earList is null; the parsed list is cached there, so
            // dialogs opened later reuse it without another request.
            String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query";
            HttpRequest3.with(context).url(url)
                    .execute(new ApiResultHandler(){

                        @Override
                        public void onFinish(String data) {
                            super.onFinish(data);
                            // Gson maps the response onto Mz; the list is stored in the presenter
                            // first, then appended to the adapter, and chooseEarList runs on the
                            // adapter's list.
                            Mz mz = new Gson().fromJson(data, Mz.class);
                            presenter.earList = mz.data;
                            adapter.getData().addAll(presenter.earList);
                            presenter.chooseEarList(adapter.getData());
                            adapter.notifyDataSetChanged();
                        }
                    });
        }

        public final void initViews() {
            adapter = new FilterAdapter2();
            lv.setAdapter(adapter);
            // Both paths apply presenter.chooseEarList and fill the adapter. The cached path does
            // so before copying, and the request path only after the response arrives, so the list
            // can stay empty until then.
            List<Mz.DataBean> earList = presenter.earList;
            if (null == earList) {
                loadRights();
            } else {
                presenter.chooseEarList(earList);
                adapter.getData().addAll(earList);
                adapter.notifyDataSetChanged();
            }
            tabViews = new ArrayList<>();
            // The target TextView's current text becomes the starting choice, and highlightTab
            // uses it at the end to mark the matching tab.
            timeType = dateView.getText().toString();
            // Type 1 shows a single month: the quarter and year rows, the separator and the end
            // field are hidden. Type 2 only reveals the month row, and any other type, including
            // the 3 passed for tvDate2, hides llyMeset.
            if (type == 1) {
                llyJidu.setVisibility(View.GONE);
                llyYear.setVisibility(View.GONE);
                llyMonth.setVisibility(View.VISIBLE);
                tvZhi.setVisibility(View.GONE);
                tvEndDate.setVisibility(View.GONE);
            } else if (type == 2) {
                llyMonth.setVisibility(View.VISIBLE);
            } else {
                llyMeset.setVisibility(View.GONE);
                llyMonth.setVisibility(View.VISIBLE);
            }

            // Both month fields start at the current month in the yyyy-MM pattern that
            // confirmSelection parses.
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM");
            String dateText = fm.format(new Date());
            tvStartDate.setText(dateText);
            tvEndDate.setText(dateText);
            // resetTabs and highlightTab iterate this list; all six tabs are added even when type
            // 1 hides some rows.
            tabViews.add(tvThisyear);
            tabViews.add(tvLastyear);
            tabViews.add(tvThisjidu);
            tabViews.add(tvLastjidu);
            tabViews.add(tvLastMonth);
            tabViews.add(tvThisMonth);
            llySpace.setVisibility(View.GONE);
            rlyTime.setVisibility(View.GONE);
            timeView.setMonthMode();
            timeView2.setMonthMode();
            highlightTab(timeType);  // 设置选中的标签
        }

        public final void bindListeners(){
            // Picker callbacks write straight into the start and end fields, which
            // confirmSelection reads later.
            timeView.setListener(this::setStartDateText);
            timeView2.setListener(this::setEndDateText);
            // 遍历所有标签TextView，绑定点击事件
            for (int i = 0; i < tabViews.size(); i++) {
                TextView tv = tabViews.get(i);
                // tv is a fresh local in each iteration, so each lambda passes its own tab to
                // onTabClicked.
                tv.setOnClickListener(v -> onTabClicked(tv, v));
            }
            lv.setOnItemClickListener((parent, view, position, id) -> onItemSelected(parent, view, position, id));
        }



        @OnClick({R.id.rly_own, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_cancel, R.id.tv_sure})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rly_own:
                    // Clearing timeType to empty is the signal confirmSelection checks when it
                    // builds the text from the month fields.
                    resetTabs();
                    timeType = "";
                    llySpace.setVisibility(View.VISIBLE);
                    rlyTime.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_start_date:
                    // Only one month picker is visible at a time, and the field being edited is
                    // drawn in the highlight color.
                    tvStartDate.setTextColor(Color.parseColor("#3860db"));
                    tvEndDate.setTextColor(Color.parseColor("#8c92a9"));
                    timeView.setVisibility(View.VISIBLE);
                    timeView2.setVisibility(View.GONE);
                    break;
                case R.id.tv_end_date:
                    tvEndDate.setTextColor(Color.parseColor("#3860db"));
                    tvStartDate.setTextColor(Color.parseColor("#8c92a9"));
                    timeView2.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    break;
                case R.id.tv_cancel:
                    // Cancel only dismisses; dateView and the preferences stay unchanged, though a
                    // list choice has already updated the presenter.
                    dialog.dismiss();
                    break;
                case R.id.tv_sure:
                    confirmSelection();
                    break;
            }
        }
    }




}
