/*
 * Shows a performance dashboard: KPI cards chosen by rank and status, work-report counts with a
 * percentage chart, and a five-row ranking, each requested through PerformancePresenter and
 * rendered by the KPIView callbacks showKpi and showWorkData. loadData sets the default date
 * ranges and requests the KPI data; the three KPITimeChooseView listeners reload the report or
 * ranking, or switch which cached work figures are shown. Custom ranges go through
 * showDateRangePicker or, when presenter.empPercYes is set, through a bottom filter sheet that
 * also picks the amount type. startDate, endDate and amountType are shared by the pickers, the
 * sheet and the request builders, so whichever ran last decides the next request. newInstance must
 * be used so createPresenter finds the fromType argument.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.ConsultVisitBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.PermissionBean;
import com.drarotec.hmapp.bean.PhoneKPIBean;
import com.drarotec.hmapp.bean.PhoneWorkBean;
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
import unnamed.KPIView;
import unnamed.MoneyUtils;
import unnamed.PerformancePresenter;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

public class KPIPhoneFragment extends BaseMvpFragment<PerformancePresenter> implements KPIView {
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
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    /**
     * Shared current date range: written by loadData, the date picker, the sheet's reset and
     * onDateRangeChosen, and read whenever a ranged request or label is built.
     */
    public String startDate = null;
    public String endDate = null;
    public boolean needsRefresh = false;
    /**
     * Filled in loadKpiData; every request map built here carries it.
     */
    public String earId = "";
    /**
     * Latest work figures, kept so onBackTimeRangeChanged can switch modes without a new request.
     */
    public PhoneWorkBean.DataBean workData;
    @BindView(R.id.kcv_back_time)
    KPITimeChooseView kcv_back_time;
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.rl_kpi_first)
    RelativeLayout rlKpiFirst;
    @BindView(R.id.rl_kpi_second)
    RelativeLayout rlKpiSecond;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;
    /**
     * Slots indexed by KPI rank minus one; mMenuStatus holds the matching status, and showKpi adds
     * a slot's view only when both are set and the status equals "TRU".
     */
    public View[] mKpiRlkView = new View[4];
    public String[] mMenuStatus = new String[4];

    /**
     * Places view in the slot for its rank: rank "1" goes to index 0, "2" to index 1. A null bean,
     * empty rank or rank below 1 is skipped; a non-numeric rank or one above 4 throws inside the
     * try and is only logged, so that view is left out. When two beans share a rank the later call
     * overwrites the earlier.
     */
    private void bindPermissionView(PermissionBean permissionBean, View view) {
        if (!(permissionBean == null || TextUtils.isEmpty(permissionBean.rank))) {
            try {
                int index = Integer.parseInt(permissionBean.rank) - 1;
                if (index >= 0) {
                    mKpiRlkView[index] = view;
                    mMenuStatus[index] = permissionBean.menuStatus;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void showKpi(T data) {
        // A non-null object of another type makes this cast throw; null is handled below.
        PhoneKPIBean.DataBean dataBean = (PhoneKPIBean.DataBean) data;
        llKPI.setVisibility(View.VISIBLE);
        rlEmptyPage.setVisibility(View.GONE);
        // Children are cleared first so each call lays the cards out from scratch in rank order.
        llKPI.removeAllViews();
        if (dataBean != null) {
            // Fresh arrays drop slots from an earlier response whose rank is no longer present.
            mKpiRlkView = new View[4];
            mMenuStatus = new String[4];
            // Only t1 and t2 are read, so at most two of the four slots get filled.
            bindPermissionView(dataBean.t1, rlKpiFirst);
            bindPermissionView(dataBean.t2, rlKpiSecond);
            for (int i = 0; i < mKpiRlkView.length; i++) {
                if (mKpiRlkView[i] != null && "TRU".equals(mMenuStatus[i])) {
                    llKPI.addView(mKpiRlkView[i]);
                }
            }
        }
        // Also reached with null data, which therefore shows the empty page.
        if (llKPI.getChildCount() == 0) {
            llKPI.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }
    }

    private void loadKpiData() {
        // A stored KPI_MZ id wins; the id from UserDbHelper is used only when that is empty.
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        // fromType 2, passed in through newInstance, tags the request with sign ws.
        if (fromType == 2) {
            params.put("sign", "ws");
        }
        // amountType is empty here until the filter sheet or its picker sets it.
        presenter.loadPhoneAll(params, amountType);
    }

    /**
     * Strips dots and upper or lower case V from the stored service_code and reads the rest as an
     * integer, so "V2.7.0" becomes 270 and passes a minCode of 270; an empty code returns false.
     */
    private Boolean isServiceCodeAtLeast(int minCode) {
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) return false;
        int minCodeFromServer = Integer.parseInt(serviceCode.replace(".", "").replace("V", "").replace("v", ""));
        return minCodeFromServer >= minCode;
    }

    @Override
    public void showCustomerAnalysis(int totalWord, int readWordNum, int unreadWordNum, String bigDataTxNum, String type) {

    }

    @Override
    public void showVisitData(ConsultVisitBean.DataBean data) {

    }

    @Override
    public void showToast(String message) {
        stateLayout.showContent();
    }

    @Override
    public PerformancePresenter createPresenter() {
        // getArguments is dereferenced directly, so the fragment must carry arguments as
        // newInstance sets them; a missing fromType key falls back to 1. The back-time chooser's
        // right option is hidden, which is why its handler knows only types 1 and 2.
        fromType = getArguments().getInt("fromType", 1);
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        kcv_back_time.setTvLeft("咨询");
        kcv_back_time.setTvCenter("到诊");
        kcv_back_time.setTvRightVisiable(View.GONE);
        return new PerformancePresenter(llContent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_kpi_phone;
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void onLoadError() {
        stateLayout.showLoadError();
    }

    @Override
    public void initListeners() {
        kcvWorkReport.setClickListener(this::onWorkReportRangeChanged);
        kcv_back_time.setClickListener(this::onBackTimeRangeChanged);
        kcvRank.setClickListener(this::onRankRangeChanged);
    }

    @Override
    public <T> void showWorkData(T data) {
        workData = (PhoneWorkBean.DataBean) data;
        if (workData != null) {
            // Counts are turned into strings before formatting; money is shown as received.
            tvFirst.setText(MoneyUtils.formatWanYi(workData.callBackNum + ""));
            tvSecond.setText(MoneyUtils.formatWanYi(workData.unCallBackNum + ""));
            tvThird.setText(workData.money);
            NumberFormat format = NumberFormat.getPercentInstance();
            format.setMinimumFractionDigits(2);
            // ctfInTimeMode, switched by the back-time chooser, decides whether the plain or the
            // ByCtfInTime figures fill this row, so a reload keeps the chosen mode.
            if (ctfInTimeMode == 0) {
                tvCzNum.setText(MoneyUtils.formatWanYi(workData.fstNum + ""));
                tvDealNum.setText(MoneyUtils.formatWanYi(workData.fstDealNum + ""));
                try {
                    // The percent parser expects a percent sign: in a locale writing "12.50%" it
                    // yields 0.125. Unparsable or null ratio text is caught and logged, leaving
                    // the chart at its previous percent.
                    float f = format.parse(workData.ratio).floatValue();
                    cavNewAdd.setPercent(f);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                tvCzNum.setText(MoneyUtils.formatWanYi(workData.fstNumByCtfInTime + ""));
                tvDealNum.setText(MoneyUtils.formatWanYi(workData.fstDealNumByCtfInTime + ""));
                try {
                    float f = format.parse(workData.ratioByCtfInTime).floatValue();
                    cavNewAdd.setPercent(f);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // Ranges are written as start, 至, end; showDateRangePicker later splits on the same 至 to
        // recover both dates.
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        tvReportTime.setText(DateUtils.today());
        tvRankTime.setText(this.monthRange);
        // The back-time chooser is shown only when ServiceVersionUtils reports at least 305.
        if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
            kcv_back_time.setVisibility(View.VISIBLE);
        } else {
            kcv_back_time.setVisibility(View.GONE);
        }

        loadKpiData();
    }

    @Override
    public void refreshData() {
        // Both choosers go back to their left option before the reload.
        kcvWorkReport.selectLeft();
        kcvRank.selectLeft();
        loadData();
    }

    @OnClick(R.id.rl_all)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                CusPayBangActivity.start(context, 6);
                break;
        }
    }

    // ------------------筛选部分---------------
    public View screenView;
    public FrameLayout screenFlyLayout;
    public LinearLayout screenContentLayout;
    public TextView amountTypeView;
    public TextView dateRangeView;
    public LinkPickerDialog pickerDialog;
    public String monthRange = null;
    public String quarterRange = null;

    /**
     * 1 by default; newInstance stores the caller's value in arguments and createPresenter copies
     * it back here.
     */
    public int fromType = 1;
    /**
     * 0 shows the plain counts and ratio, 1 the ByCtfInTime ones.
     */
    public int ctfInTimeMode = 0;
    /**
     * Every ranking request maps this value: "1" is sent as amountType 2, anything else, including
     * the empty default and the picker's "0", as 1.
     */
    public String amountType = "";  // 金额类型， 默认计提金额
    public String amountLabel = "计提金额";
    public Dialog screenDialog;

    /**
     * Types 1 and 2 request the day or month report and show today or monthRange; type 3 opens the
     * date picker seeded from tvReportTime, whose result reloads the report and, through
     * onDateRangeChosen, the ranking too.
     */
    private void onWorkReportRangeChanged(int type) {
        HashMap<String, Object> reportArgs = new HashMap<>();
        reportArgs.put("earId", earId);
        if (type == 1) {
            reportArgs.put("flag", "day");
            tvReportTime.setText(DateUtils.today());
            presenter.loadTelNetReport(reportArgs);
        } else if (type == 2) {
            reportArgs.put("flag", "month");
            tvReportTime.setText(monthRange);
            presenter.loadTelNetReport(reportArgs);
        } else if (type == 3) {
            showDateRangePicker(tvReportTime, reportArgs, 1);
        }
    }

    private void onBackTimeRangeChanged(int type) {
        HashMap<String, Object> reportArgs = new HashMap<>();
        reportArgs.put("earId", earId);
        if (type == 1) {
            // The mode is stored before the null check so a later showWorkData still uses it when
            // no data has arrived yet.
            ctfInTimeMode = 0;
            if (workData == null) return;
            tvCzNum.setText(MoneyUtils.formatWanYi(workData.fstNum + ""));
            tvDealNum.setText(MoneyUtils.formatWanYi(workData.fstDealNum + ""));
            try {
                NumberFormat format = NumberFormat.getPercentInstance();
                format.setMinimumFractionDigits(2);
                float f = format.parse(workData.ratio).floatValue();
                cavNewAdd.setPercent(f);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (type == 2) {
            ctfInTimeMode = 1;
            if (workData == null) return;
            tvCzNum.setText(MoneyUtils.formatWanYi(workData.fstNumByCtfInTime + ""));
            tvDealNum.setText(MoneyUtils.formatWanYi(workData.fstDealNumByCtfInTime + ""));
            try {
                NumberFormat format = NumberFormat.getPercentInstance();
                format.setMinimumFractionDigits(2);
                float f = format.parse(workData.ratioByCtfInTime).floatValue();
                cavNewAdd.setPercent(f);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Every ranking request asks for page 1 with five rows in descending order; types 1 and 2
     * choose the month or quarter, type 3 a custom range.
     */
    private void onRankRangeChanged(int type) {
        HashMap<String, Object> rageArgs = new HashMap<>();
        rageArgs.put("earId", earId);
        rageArgs.put("currentPage", 1);
        rageArgs.put("pageSize", 5);
        rageArgs.put("sign", "n");
        rageArgs.put("rage", "desc");
        if (type == 1) {
            rageArgs.put("flag", "month");
            if("1".equals(amountType)){
                rageArgs.put("amountType", "2");
            }else{
                rageArgs.put("amountType", "1");

            }
            tvRankTime.setText(monthRange);
            presenter.loadTelNetRage(rageArgs, amountType);
        } else if (type == 2) {
            rageArgs.put("flag", "quarter");
            if("1".equals(amountType)){
                rageArgs.put("amountType", "2");
            }else{
                rageArgs.put("amountType", "1");

            }
            tvRankTime.setText(quarterRange);
            presenter.loadTelNetRage(rageArgs, amountType);
        } else if (type == 3) {
            // With empPercYes the sheet combines amount type and dates and loads only on confirm;
            // otherwise the date picker loads as soon as dates are chosen.
            if (presenter.empPercYes) {
                showScreenDialog(tvRankTime, rageArgs, 2);
            } else {
                showDateRangePicker(tvRankTime, rageArgs, 2);
            }
        }
    }

    /**
     * type 1 reloads the work report; any other type reloads the ranking. The chosen dates are
     * also copied to tvRankTime and the filter sheet, whatever the type, so type 1 reloads the
     * ranking with them too.
     */
    private void onDateRangeChosen(TextView timeView, HashMap<String, Object> map, int type, String startDate1, String endDate1) {
        startDate = startDate1;
        endDate = endDate1;
        timeView.setText(startDate + "至" + endDate);
        tvRankTime.setText(startDate + "至" + endDate);
        if (dateRangeView != null) dateRangeView.setText(startDate + "至" + endDate);
        // Keys are added to the caller's map in place, so its earId and any earlier keys are kept.
        map.put("start", startDate);
        map.put("end", endDate);
        map.put("sign", "n");
        if (type == 1) {
            presenter.loadTelNetReport(map);
            // A copy keeps paging and sort keys out of the map already handed to loadTelNetReport.
            HashMap<String, Object> rageArgs = new HashMap<>(map);
            rageArgs.put("currentPage", 1);
            rageArgs.put("pageSize", 5);
            rageArgs.put("rage", "desc");
            rageArgs.put("amountType", "1".equals(amountType) ? "2" : "1");
            presenter.loadTelNetRage(rageArgs, amountType);
        } else {
            // With empPercYes the dates only update the shared range and the sheet's label; the
            // sheet's confirm button sends the request.
            if (!presenter.empPercYes) {
                map.put("earId", earId);
                map.put("currentPage", 1);
                map.put("pageSize", 5);
                map.put("rage", "desc");
                presenter.loadTelNetRage(map, amountType);
            }
        }
    }

    public void showScreenDialog(TextView timeView, HashMap<String, Object> map, int type) {
        // The sheet and its views are built once and reused; later calls only refresh labels and
        // rebind the buttons.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenFlyLayout = screenView.findViewById(R.id.fly);
            screenContentLayout = screenView.findViewById(R.id.ll_content);
            amountTypeView = screenView.findViewById(R.id.tv_screen_first);
            TextView amountTypeNameView = screenView.findViewById(R.id.tv_first_name);
            amountTypeNameView.setText("金额类型");
            dateRangeView = screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);

            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);//添加动画
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window
                    .getAttributes();
            // 设置显示的大小为全屏
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);


        }
        // Labels are refreshed on every show from the shared startDate, endDate and amountType.
        dateRangeView.setText(startDate + "至" + endDate);
        if ("1".equals(amountType)) {
            amountLabel = "不计提金额";
        } else {
            amountLabel = "计提金额";
        }
        amountTypeView.setText(amountLabel);
        // Shifts the content one screen width to the right on each show.
        screenFlyLayout.setTranslationX(DisplayUtils2.getScreenWidth(context));
        screenDialog.setOnDismissListener(this::onScreenDismissed);
        screenDialog.show();
        // setOnClickListener replaces the previous listener, so reattaching on every show does not
        // stack handlers, and the date row below captures this call's timeView, map and type.
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset selects amount type "1" and today's range but sends nothing until confirm.
                amountType = "1";
                amountTypeView.setText("不计提金额");
                startDate =DateUtils.today();
                endDate = DateUtils.today();
                dateRangeView.setText(startDate + "至" + endDate);
            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                // Confirm builds a new map instead of using map, so only earId, paging, sort,
                // mapped amount type and the shared dates are sent.
                HashMap<String, Object> map = new HashMap<>();
                map.put("earId", earId);
                map.put("currentPage", 1);
                map.put("pageSize", 5);
                if("1".equals(amountType)){
                    map.put("amountType", "2");
                }else{
                    map.put("amountType", "1");
                }
                map.put("sign", "n");
                map.put("rage", "desc");
                map.put("start", startDate);
                map.put("end", endDate);
                presenter.loadTelNetRage(map, amountType);
            }
        });
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an amount type needs a service_code of 270 or more; otherwise a
                // VersionNoticeDialog is shown instead.
                if (isServiceCodeAtLeast(270)) {
                    setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showAmountTypePicker();
                } else {
                    new VersionNoticeDialog(context).show();
                }

            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDateRangePicker(timeView, map, type);
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
            }
        });
    }

    /**
     * Each dismissal sets the content back to wrap its height.
     */
    private void onScreenDismissed(DialogInterface dialogInterface) {
        setScreenHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public static KPIPhoneFragment newInstance(int fromType) {
        KPIPhoneFragment fragment = new KPIPhoneFragment();
        Bundle b = new Bundle();
        b.putInt("fromType", fromType);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Width is forced to fill the parent whenever the height changes.
     */
    private void setScreenHeight(int height) {
        ViewGroup.LayoutParams layoutParams = screenFlyLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        screenFlyLayout.setLayoutParams(layoutParams);
    }

    private void showDateRangePicker(TextView timeView, HashMap<String, Object> map, int type) {
        // Seeds the picker from the label: text containing 至 is split into start and end, anything
        // else, such as the single date of the day report, starts with the current month. Either
        // way the shared startDate and endDate are overwritten before anything is picked.
        String yearRange = timeView.getText().toString();
        if (yearRange.contains("至")) {
            String[] split = yearRange.split("至");
            startDate = split[0];
            endDate = split[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();  // 默认本月开始
            endDate = DateUtils.lastDayOfCurrentMonth();  // 默认本月结束
        }
        // With current year Y the selectable span runs from Y-5-01-01 to Y+2-12-31.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateRangeDialog dialog = new DateRangeDialog(context, (year - 5) + "-01-01", (year + 2) + "-12-31",
                startDate, endDate);
        // The lambda captures timeView, map and type so onDateRangeChosen knows which label and
        // request to update.
        dialog.setOnDateChosenListener((startDate1, endDate1) -> {
            onDateRangeChosen(timeView, map, type, startDate1, endDate1);
        });
        dialog.show();
    }
    private void showAmountTypePicker() {
        // Built once, so the highlighted label passed to bindTwoLevel reflects amountType only at
        // first open.
        if (pickerDialog == null) {
            pickerDialog = new LinkPickerDialog(context);
            List<LinkBean> amountTypes = new ArrayList<>();
            // The second argument is the string stored in amountType when that entry is picked.
            amountTypes.add(new LinkBean("不计提金额","1",false));
            LinkBean item1 = new LinkBean("计提金额", "0", false);
            amountTypes.add(item1);
            if ("1".equals(amountType)) {
                amountLabel = "不计提金额";
            }
            pickerDialog.setTitle("选择金额类型");
            pickerDialog.bindTwoLevel(amountTypes, null, amountLabel);
            pickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String item1, String item2, String item3, String item4) {
                    amountType = item2;
                    amountLabel = item1;
                    amountTypeView.setText(item1);
                }
            });
        }
        pickerDialog.show();

    }


}
