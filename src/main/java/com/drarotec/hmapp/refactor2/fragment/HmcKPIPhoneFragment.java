/*
 * Shows phone follow-up KPI figures (follow-up counts, amounts, consult/visit conversion) and
 * ranking data, asking a KpiPresenter for data and filling views from its callbacks.
 * createPresenter sets labels and hides the KPI panel; loadData resets the date selectors,
 * requests today's report and the month-to-date ranking, and asks for menu modules, whose codes
 * decide which KPI panels appear. startDate, endDate, empType and dataMode are shared state: the
 * date pickers, the filter dialog and the reset action write them, and report requests and
 * onPhoneReportLoaded read them. The filter dialog and the type picker are built lazily and
 * reused.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.ConsultVisitBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor2.activity.HmcBangActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneReportRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.KpiPresenter;
import unnamed.KpiView;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;

/**
 * 手机大数据
 */
public class HmcKPIPhoneFragment extends BaseMvpFragment<KpiPresenter> implements KpiView, View.OnClickListener {
    /**
     * These fields are filled by the view binder and nulled again on unbind, so they are only
     * usable between those two calls.
     */
    @BindView(R.id.tv_first_visit)
    TextView tvFirstVisit;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_cz_num)
    TextView tvCzNum;
    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;//工作报表
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.kcv_back_time)
    KPITimeChooseView kcv_back_time;
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;//KPI仪表大盘
    @BindView(R.id.rl_kpi_first)
    RelativeLayout rlKpiFirst;
    @BindView(R.id.rl_kpi_second)
    RelativeLayout rlKpiSecond;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;




    /**
     * Shared by both date pickers, the filter dialog and its reset and confirm actions; each
     * picker overwrites them when it opens, not only when a range is chosen.
     */
    public String startDate=null;
    public String endDate=null;
    public boolean selected = false;
    public String searchText = "";
    public View[] tabViews = new View[4];
    public String[] tabTitles = new String[4];
    public String defaultTimeRange = null;
    public String previousTimeRange = null;
    /**
     * Read back from the arguments in createPresenter, defaulting to 1.
     */
    public int fromType = 1;
    /**
     * 0 selects the fstNum/fstDealNum/ratio fields, 1 the fstNumB/fstDealNumB/ratioB fields;
     * onPhoneReportLoaded reads it so a fresh report keeps the tab the user chose.
     */
    public int dataMode = 0;

    /**
     * Code sent as "empType" on filtered report requests; "1" matches the first entry offered by
     * showEmpTypePopup.
     */
    public String empType = "1";
    public String empTypeName = "受理人员";
    /**
     * Last report received; null until the first callback, and handlers return early while it is
     * null.
     */
    public HmcPhoneReportRes.DataBean reportData;


    //筛选相关
    public View dialogView = null;
    public Dialog filterDialog = null;
    public TextView screenFirstText,screenFourthText;
    /**
     * Caches one picker per title key so reopening keeps its selection; cleared by reset so the
     * next open builds a fresh picker.
     */
    public HashMap<String, LinkPickerDialog> pickerMap = new HashMap<>();


    /**
     * The origin value travels in the arguments bundle under "fromType" so it survives fragment
     * recreation.
     */
    public static HmcKPIPhoneFragment newInstance(int from) {
        HmcKPIPhoneFragment mainFragment = new HmcKPIPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", from);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kpi_phone;
    }

    @Override
    public void onDatePicked(int startY, int startM, int startD, String start, String end) {

    }

    @Override
    public void showLoading() {
        // Keeps the content view visible rather than switching to a separate loading state.
        stateLayout.showContentView();
    }

    @Override
    public void initListeners() {
        // Each selector reports a tab index: 1 for left, 2 for center, 3 for the custom option.
        kcvWorkReport.setClickListener(this::onReportTimeSelected);
        kcv_back_time.setClickListener(this::showCustomerStats);
        kcvRank.setClickListener(this::onRankTimeSelected);
    }


    @Override
    public void loadData() {
        //初始化数据
        refreshData();
        presenter.requestMenuModules();
    }


    @Override
    public void refreshData() {

        // Both strings use 至 as the separator, e.g. "A至B", which the pickers later split back into
        // start and end.
        defaultTimeRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        previousTimeRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

        // Resetting these makes the filter dialog open on a today-to-today range.
        startDate = DateUtils.today();
        endDate = DateUtils.today();

        tvReportTime.setText(DateUtils.today());
        tvRankTime.setText(defaultTimeRange);

        kcv_back_time.setVisibility(View.VISIBLE);
        kcvWorkReport.selectLeft();
        kcvRank.selectLeft();

        // Requests run with fixed ranges here, matching the labels set just above.
        loadReportData();
    }

    /**
     * 切换“咨询/到诊”统计
     */
    private void showCustomerStats(int i) {
        // Index 1 shows the consult figures and 2 the visit figures; dataMode is set before the
        // null check so a report arriving later still uses the chosen mode.
        HashMap<String, Object> param = new HashMap<>();
        if (i == 1) {
            dataMode = 0;
            if (reportData == null) return;
            tvCzNum.setText(MoneyUtils.formatWanYi("" + reportData.fstNum));
            tvDealNum.setText(MoneyUtils.formatWanYi("" + reportData.fstDealNum));
            try {
                // The ratio arrives as a string; a null or non-numeric value is caught and the
                // chart keeps its previous percent.
                float ratio = Float.parseFloat(reportData.ratio);
                cavNewAdd.setPercent(ratio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2) {
            dataMode = 1;
            if (reportData == null) return;
            tvCzNum.setText(MoneyUtils.formatWanYi("" + reportData.fstNumB));
            tvDealNum.setText(MoneyUtils.formatWanYi("" + reportData.fstDealNumB));
            try {
                float ratio = Float.parseFloat(reportData.ratioB);
                cavNewAdd.setPercent(ratio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 排行参数
     */
    private void onRankTimeSelected(int i) {
        // Index 1 requests month to date, 2 quarter start to date; 3 opens a range dialog, and the
        // request is sent only when a range is picked, via applyDateRangeAndQuery with type 2.
        HashMap<String, Object> param = new HashMap<>();
        if (i == 1) {
            param.put("startdate", DateUtils.firstDayOfCurrentMonth());
            param.put("enddate", DateUtils.today());
            tvRankTime.setText(defaultTimeRange);
            presenter.requestRankData(param);
        } else if (i == 2) {
            param.put("startdate", DateUtils.quarterStart(DateUtils.today()));
            param.put("enddate", DateUtils.today());
            tvRankTime.setText(previousTimeRange);
            presenter.requestRankData(param);
        } else if (i == 3) {
            pickDateRangeForQuery(tvRankTime, param, 2);
        }
    }

    /**
     * 工作报表
     */
    private void onReportTimeSelected(int i) {
        // Index 1 requests today only, 2 month to date; 3 opens the filter dialog, which also sets
        // empType, when the version check against 4060600 passes, and otherwise the plain range
        // picker with type 1.
        HashMap<String, Object> param = new HashMap<>();
        if (i == 1) {
            param.put("startdate", DateUtils.today());
            param.put("enddate", DateUtils.today());
            tvReportTime.setText(DateUtils.today());
            presenter.requestReportData(param);
        } else if (i == 2) {
            param.put("startdate", DateUtils.firstDayOfCurrentMonth());
            param.put("enddate", DateUtils.today());
            tvReportTime.setText(defaultTimeRange);
            presenter.requestReportData(param);
        } else if (i == 3) {
            if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4060600)) {
                showFilterDialog();
            } else
                pickDateRangeForQuery(tvReportTime, param, 1);
        }
    }


    /**
     * 自己选择时间
     */
    private void pickDateRangeForQuery(TextView tvTime, HashMap<String, Object> param, int type) {
        // Seeds the dialog from the label: "A至B" splits into startDate A and endDate B, while a
        // single date such as today's report label falls back to the current month's first and
        // last day.
        String textTime = tvTime.getText().toString();
        if (textTime.contains("至")) {
            String[] times = textTime.split("至");
            startDate = times[0];
            endDate = times[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        int y = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y the selectable window runs from (Y-5)-01-01 to (Y+2)-12-31.
        DateRangeDialog dialog2 = new DateRangeDialog(context, (y - 5) + "-01-01", (y + 2) + "-12-31", startDate, endDate);
        // The same param map is captured and filled only when a range is chosen; cancelling sends
        // nothing.
        dialog2.setOnRangeSelectedListener((s1, s2) -> applyDateRangeAndQuery(tvTime, param, type, s1, s2));
        dialog2.show();
    }


    @OnClick({R.id.rl_all})
    public void onViewClicked(View view) {
        // Only rl_all is handled, opening HmcBangActivity with the value 6.
        switch (view.getId()) {
            case R.id.rl_all:
                HmcBangActivity.start(context, 6);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Serves the filter dialog's views, whose listeners showFilterDialog sets to this
        // fragment.
        switch (view.getId()) {
            case R.id.rl_screen_first:
                //所属类型
                showEmpTypePopup("所属类型", pickerMap);
                break;
            case R.id.tv_reset:
                // Reset restores today's range and the first type, drops cached pickers and
                // requests at once, without waiting for confirm.
                filterDialog.dismiss();
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                tvReportTime.setText(startDate + "至" + endDate);

                empType = "1";
                empTypeName = "受理人员";

                screenFirstText.setText(empTypeName);

                pickerMap.clear();

                HashMap<String, Object> param = new HashMap<>();
                param.put("startdate", DateUtils.today());
                param.put("enddate", DateUtils.today());
                param.put("empType", empType);

                presenter.requestReportData(param);
                break;
            case R.id.tv_confirm:
                // Sends whatever startDate, endDate and empType the dialog's pickers last stored.
                filterDialog.dismiss();
                tvReportTime.setText(startDate + "至" + endDate);
                HashMap<String, Object> param2 = new HashMap<>();
                param2.put("startdate", startDate);
                param2.put("enddate", endDate);
                param2.put("empType", empType);

                presenter.requestReportData(param2);
                break;
            case R.id.rl_screen_fourth:
                //时间范围
                pickDateRange(screenFourthText);
                break;

            case R.id.iv_cancel:
                // Dismissing keeps any dates or type already picked in the dialog, so they show on
                // the next open.
                filterDialog.dismiss();
                break;
        }
    }
    /**
     * Same seeding and window as pickDateRangeForQuery, but the choice is only stored, not sent.
     */
    public final void pickDateRange(TextView tvTime) {
        String textTime = tvTime.getText().toString();
        if (textTime.contains("至")) {
            String[] times = textTime.split("至");
            startDate = times[0];
            endDate = times[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        int y = Calendar.getInstance().get(Calendar.YEAR);
        DateRangeDialog dialog2 = new DateRangeDialog(context, (y - 5) + "-01-01", (y + 2) + "-12-31", startDate, endDate);
        dialog2.setOnRangeSelectedListener((s1, s2) -> applyDateRange(tvTime, s1, s2));
        dialog2.show();
    }

    @Override
    public KpiPresenter createPresenter() {
        // Runs view setup as well as building the presenter, so it reads the bound views directly.
        fromType = getArguments().getInt("fromType", 1);

        tvFirstVisit.setText("回访人次");

        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        kcv_back_time.setTvLeft("咨询");
        kcv_back_time.setTvCenter("到诊");
        kcv_back_time.setTvRightVisiable(View.GONE);

        // The KPI panel stays hidden behind the empty page until onMenuModulesLoaded finds a
        // matching module code.
        llKPI.setVisibility(View.GONE);
        rlEmptyPage.setVisibility(View.VISIBLE);

        return new KpiPresenter(llContent);


    }

    @Override
    public void onLoadFailed(String Error) {
        stateLayout.showErrorView();
    }

    @Override
    public <T> void onPhoneReportLoaded(T data) {
        // Unchecked cast: data of another type throws ClassCastException, and null leaves the
        // views unchanged but clears reportData.
        reportData = (HmcPhoneReportRes.DataBean) data;
        if (reportData != null) {
            tvFirst.setText(MoneyUtils.formatWanYi("" + reportData.callBackNum));//回访人次
            tvSecond.setText(MoneyUtils.formatWanYi("" + reportData.unCallBackNum));//未回访人次
            tvThird.setText(MoneyUtils.formatCompact("" + reportData.money));//累计开单金额
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            numberFormat.setMinimumFractionDigits(2);
            // Uses dataMode so a reload shows the same consult or visit set the user last picked.
            if (0 == dataMode) {
                tvCzNum.setText(MoneyUtils.formatWanYi("" + reportData.fstNum));//初诊人数
                tvDealNum.setText(MoneyUtils.formatWanYi("" + reportData.fstDealNum));//成交人数
                try {
                    float ratio = Float.parseFloat(reportData.ratio);
                    cavNewAdd.setPercent(ratio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvCzNum.setText(MoneyUtils.formatWanYi("" + reportData.fstNumB));//初诊人数
                tvDealNum.setText(MoneyUtils.formatWanYi("" + reportData.fstDealNumB));//成交人数
                try {
                    float ratio = Float.parseFloat(reportData.ratioB);
                    cavNewAdd.setPercent(ratio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public <T> void onMenuModulesLoaded(T data) {
        // Every module is checked, so both codes can show both panels; with neither, the empty
        // page stays. A null list skips the reload.
        List<HmcWorkSpaceRes.AppMenuModuleList> list = (List<HmcWorkSpaceRes.AppMenuModuleList>) data;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HmcWorkSpaceRes.AppMenuModuleList bean = list.get(i);
                if ("app_dwjb".equals(bean.getS_Encode())) {
                    llKPI.setVisibility(View.VISIBLE);
                    rlEmptyPage.setVisibility(View.GONE);
                    rlKpiFirst.setVisibility(View.VISIBLE);
                }
                if ("app_dwfw".equals(bean.getS_Encode())) {
                    llKPI.setVisibility(View.VISIBLE);
                    rlEmptyPage.setVisibility(View.GONE);
                    rlKpiSecond.setVisibility(View.VISIBLE);
                }


            }
            // Reloads once after the scan, using the fixed default ranges.
            loadReportData();
        }

    }

    public void showFilterDialog() {
        // Built on first use and reused; the window sits on the right at full height and three
        // quarters of the screen width, e.g. 810 px on a 1080 px screen.
        if (filterDialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.filter_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(dialogView);
            dialogView.findViewById(R.id.rl_screen_second).setVisibility(View.GONE);
            dialogView.findViewById(R.id.rl_screen_third).setVisibility(View.GONE);
            screenFirstText = (TextView) dialogView.findViewById(R.id.tv_screen_first);
            ((TextView) dialogView.findViewById(R.id.tv_first_name)).setText("所属类型");
            screenFourthText = (TextView) dialogView.findViewById(R.id.tv_screen_fourth);
            screenFourthText.setHint("请选择日期");
            ((TextView) dialogView.findViewById(R.id.tv_screen_fourth_name)).setText("日期");

            Window menuWindow = filterDialog.getWindow();
            WindowManager.LayoutParams lp = menuWindow.getAttributes();
            menuWindow.setBackgroundDrawableResource(R.color.transparent);
            menuWindow.setWindowAnimations(R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;
            menuWindow.setAttributes(lp);

        }
        //加载默认数据
        screenFirstText.setText(empTypeName);
        screenFourthText.setText(startDate + "至" + endDate);

        // Listeners are reattached on each open, replacing the previous ones.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);
        filterDialog.show();
    }

    /**
     * 所属类型
     */
    public void showEmpTypePopup(String key, HashMap<String, LinkPickerDialog> pickerMap) {
        // The list is rebuilt on each call but only used when a new picker is created for this
        // key.
        LinkPickerDialog picker = pickerMap.get(key);
        List<LinkBean> fdata = new ArrayList<>();
        fdata.add(new LinkBean("受理人员", "1", false));
        fdata.add(new LinkBean("当次开发", "2", false));
        fdata.add(new LinkBean("所属开发", "3", false));
        if (picker == null) {
            picker = new LinkPickerDialog(context);
            pickerMap.put(key, picker);
            picker.bindTwoLevelFirstDefault(fdata, null);
            picker.setLoop(false);
            picker.setTitle("请选择");
        }
        picker.show();
        // Set after show and replaced on each call, so the latest callback wins.
        picker.setPickedListener((name, code, childName, childCode) -> applyEmpType(name, code, childName, childCode));

    }

    /**
     * Only stores the choice; childName and childCode are ignored, and nothing is requested until
     * confirm.
     */
    public final void applyEmpType(String name, String code, String childName, String childCode) {
        screenFirstText.setText(name);
        empTypeName = name;
        empType = code;
    }

    public final void applyDateRange(TextView tvTime, String s1, String s2) {
        startDate = s1;
        endDate = s2;
        tvTime.setText(startDate + "至" + endDate);
    }

    /**
     * Type 1 sends a report request; any other value sends a rank request.
     */
    public final void applyDateRangeAndQuery(TextView tvTime, HashMap<String, Object> param, int type, String s1, String s2) {
        startDate = s1;
        endDate = s2;
        tvTime.setText(s1 + "至" + s2);
        param.put("startdate", startDate);
        param.put("enddate", endDate);
        if (type==1)
            presenter.requestReportData(param);
        else
            presenter.requestRankData(param);
    }

    @Override
    public void onConsultVisitLoaded(ConsultVisitBean.DataBean data) {

    }

    @Override
    public void onRetry() {
        //刷新
        refreshData();
    }

    /**
     * Always uses today for the report and month to date for the ranking, ignoring the selected
     * tabs and sending no empType.
     */
    public final void loadReportData() {
        //        展示“回访人次/未回访人次/回访率”
        HashMap<String, Object> param3 = new HashMap<>();
        param3.put("startdate", DateUtils.today());
        param3.put("enddate", DateUtils.today());
        presenter.requestReportData(param3);
        //排行
        HashMap<String, Object> param = new HashMap<>();
        param.put("startdate", DateUtils.firstDayOfCurrentMonth());
        param.put("enddate", DateUtils.today());
        presenter.requestRankData( param);
    }
}
