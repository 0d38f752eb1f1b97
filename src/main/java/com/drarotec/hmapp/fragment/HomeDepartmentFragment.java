/*
 * Runs a department dashboard screen. createPresenter restores the chosen organization from
 * SpUtils keys or the user database, shows or hides sections by fromType, and builds the
 * presenter; loadData writes the default period labels and sends the requests; the view callbacks
 * write the results into the bound views. Four period selectors turn choice 1 or 2 into a flag
 * request, and choice 3 into a date-range dialog whose confirmation goes through onRangeConfirmed.
 * orgId goes into every request, and choosing a new organization saves it and runs refreshData.
 * fromType 2 hides the top area and menu, skips the head summary, and tags the department request
 * with sign "ws".
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.DepartmentConsumeBean;
import com.drarotec.hmapp.bean.DepartmentKPIBean;
import com.drarotec.hmapp.bean.DepartmentWorkBean;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.PermissionBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DepartmentPresenter;
import unnamed.DepartmentView;
import unnamed.DisplayUtils2;
import unnamed.UserDbHelper;
import unnamed.PageRouter;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;

public class HomeDepartmentFragment extends BaseMvpFragment<DepartmentPresenter> implements DepartmentView {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.flow)
    FlowLayout flowLayout;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.kcv_consume_statistics)
    KPITimeChooseView kcvConsumeStatistics;
    @BindView(R.id.kcv_rank_first)
    KPITimeChooseView kcvFirst;
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_content_first)
    LinearLayout llContentFirst;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;
    @BindView(R.id.ll_kpi_first)
    LinearLayout llKpiFirst;
    @BindView(R.id.ll_kpi_second)
    LinearLayout llKpiSecond;
    @BindView(R.id.ll_kpi_third)
    RelativeLayout rlKpiThird;
    @BindView(R.id.ll_kpi_fourth)
    RelativeLayout rlKpiFourth;
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView
            kcvWorkReport;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_work_first)
    TextView tvWorkFirst;
    @BindView(R.id.tv_work_second)
    TextView tvWorkSecond;
    @BindView(R.id.tv_work_third)
    TextView tvWorkThird;
    @BindView(R.id.tv_work_fourth)
    TextView tvWorkFourth;
    @BindView(R.id.tv_consume_time)
    TextView tvConsumeTime;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_consume_first)
    TextView tvConsumeFirst;
    @BindView(R.id.tv_consume_second)
    TextView tvConsumeSecond;
    @BindView(R.id.tv_consume_third)
    TextView tvConsumeThird;
    @BindView(R.id.tv_rank_first_time)
    TextView tvRankFirstTime;
    @BindView(R.id.tv_to_treat)
    TextView tvToTreat;
    @BindView(R.id.tv_number_first)
    TextView tvFirst;
    @BindView(R.id.tv_number_second)
    TextView tvSecond;
    @BindView(R.id.ll_top_menu)
    LinearLayout llTopMenu;
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    /**
     * Parallel arrays in which index i gives one menu tile's icon, label and routing code.
     * initMenu loops over menuIcons.length, so the other two must be at least as long.
     */
    public int[] menuIcons = new int[]{R.mipmap.menu_operation, R.mipmap.menu_approval};
    public String[] menuNames = new String[]{"手术预约", "审批"};
    public String[] menuCodes = new String[]{"app_yygl", "app_shgl"};
    /**
     * loadData builds these as the month start, or quarter start, joined to today with "至". They
     * serve as selector labels, and showRangePicker parses them back.
     */
    public String monthRange = null;
    public String quarterRange = null;
    public List<Mz.DataBean> organizations = null;
    public boolean needReload = true;
    /**
     * showRangePicker seeds these from the current label, and onRangeConfirmed overwrites them
     * with the user's choice. All four selectors share them, so they hold whichever range was
     * picked last.
     */
    public String startDate = null;
    public String endDate = null;
    /**
     * Sent as earId in every request; empty until createPresenter fills it from saved values or
     * the user database.
     */
    public String orgId = "";
    public String orgName = "";

    /**
     * Slot i holds the KPI block whose rank is i + 1, plus that block's menuStatus. bindKpiView
     * fills the slots and onKpiResult reads them in index order.
     */
    public View[] rankViews = new View[4];
    public String[] rankStatuses = new String[4];
    /**
     * createPresenter reads this from the arguments and defaults to 1; the value 2 selects the
     * reduced layout.
     */
    public int fromType = 1;


    /**
     * Head summary for the current organization over one day, since start and end are both today.
     */
    private void requestKpiData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("passIfsum", UserDbHelper.getInstance(context).getPassIfSum());
        map.put("passOprlev", UserDbHelper.getInstance(context).getPassoprLev());
        map.put("menuCode", "app_zghm");
        map.put("earId", orgId);
        map.put("startDate", DateUtils.today());
        map.put("endDate", DateUtils.today());
        presenter.queryHeadSummary(map);
    }

    /**
     * Starts the indicator before reloading. onKpiHeadResult stops it, or loadData stops it at
     * once when fromType is 2 and no head request is sent.
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.onRefreshStart(swipe);
        needReload = false;
        refreshData();
    }

    // 1 = today, 2 = this month, 3 = custom range
    private void onReportRangeSelected(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", orgId);
        if (index == 1) {
            map.put("flag", "day");
            tvReportTime.setText(DateUtils.today());
            presenter.queryWorkReport(map);
        } else if (index == 2) {
            map.put("flag", "month");
            tvReportTime.setText(monthRange);
            presenter.queryWorkReport(map);
        } else if (index == 3) {
            showRangePicker(tvReportTime, map, 1);
        }
    }

    // 1 = this month, 2 = this quarter, 3 = custom range
    private void onConsumeRangeSelected(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", orgId);
        if (index == 1) {
            map.put("flag", "month");
            tvConsumeTime.setText(monthRange);
            presenter.queryConsumeSurvey(map);
        } else if (index == 2) {
            map.put("flag", "quarter");
            tvConsumeTime.setText(quarterRange);
            presenter.queryConsumeSurvey(map);
        } else if (index == 3) {
            showRangePicker(tvConsumeTime, map, 2);
        }
    }

    // 1 = this month, 2 = this quarter, 3 = custom range
    private void onFirstRankRangeSelected(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", orgId);
        // First page of five rows. The paging stays when a custom range is confirmed, because the
        // picker receives this same map.
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        if (index == 1) {
            map.put("flag", "month");
            tvRankFirstTime.setText(monthRange);
            presenter.queryServiceRate(map);
        } else if (index == 2) {
            map.put("flag", "quarter");
            tvRankFirstTime.setText(quarterRange);
            presenter.queryServiceRate(map);
        } else if (index == 3) {
            showRangePicker(tvRankFirstTime, map, 3);
        }
    }

    // 1 = this month, 2 = this quarter, 3 = custom range
    private void onRankRangeSelected(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", orgId);
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        if (index == 1) {
            map.put("flag", "month");
            tvRankTime.setText(monthRange);
            presenter.queryConsumptionRate(map);
        } else if (index == 2) {
            map.put("flag", "quarter");
            tvRankTime.setText(quarterRange);
            presenter.queryConsumptionRate(map);
        } else if (index == 3) {
            // Type 4 falls to the final else in onRangeConfirmed, so a custom range here requests
            // the consumption rate.
            showRangePicker(tvRankTime, map, 4);
        }
    }


    /**
     * fromType is stored in the arguments so it survives fragment recreation; createPresenter
     * reads it back.
     */
    public static HomeDepartmentFragment newInstance(int fromType) {
        HomeDepartmentFragment fragment = new HomeDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showRangePicker(TextView tv, HashMap<String, Object> params, int type) {
        // 从按钮当前文本解析已选范围
        String currentRange = tv.getText().toString();
        // A label "A至B" gives startDate A and endDate B. A single-day label, like the report
        // selector's today, has no separator, so the dialog opens on the current month.
        if (currentRange.contains("至")) {
            String[] parts = currentRange.split("至");
            startDate = parts[0];
            endDate = parts[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }

        // The selectable span runs from January 1 five years before the current year to December
        // 31 two years after it.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String rangeStart = (year - 5) + "-01-01";
        String rangeEnd = (year + 2) + "-12-31";
        DateRangeDialog dialog = new DateRangeDialog(context, rangeStart, rangeEnd, startDate, endDate);
        // The lambda's startDate and endDate are its own parameters and shadow the fields;
        // onRangeConfirmed updates the fields.
        dialog.setOnRangeChosenListener((startDate, endDate) -> onRangeConfirmed(tv, params, type, startDate, endDate));
        dialog.show();
    }


    /**
     * Needs organizations to be non-null. onViewClicked calls this only for a non-empty list, and
     * onOrganizationListResult assigns the list first. Each organization becomes one LinkBean
     * holding its name and code, and no second-level list is passed.
     */
    private void showOrganizationPicker() {
        List<LinkBean> options = new ArrayList<>();
        for (int i = 0; i < organizations.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = organizations.get(i).ear_name;
            linkBean.code = organizations.get(i).ear_code;
            options.add(linkBean);
        }
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setPickedListener((firstName, firstCode, secondName, secondCode) -> onOrganizationChosen(firstName, firstCode, secondName, secondCode));
        linkPickerDialog.bindTwoLevel(options, null, tvOrganization.getText().toString());
        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }

    public final void requestDepartmentWork() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", orgId);
        // Only the reduced mode adds sign "ws"; otherwise the request carries just earId.
        if (fromType == 2) {
            map.put("sign", "ws");
        }
        presenter.queryAll(map);
    }

    public final void initMenu() {
        // Clearing first stops repeated calls from stacking duplicate tiles.
        flowLayout.removeAllViews();
        for (int i = 0; i < menuIcons.length; i++) {
            View view = View.inflate(context, R.layout.item_jg, null);

            ImageView ivIcon = view.findViewById(R.id.iv_logo);
            TextView tvName = view.findViewById(R.id.tv_name);

            ivIcon.setImageResource(menuIcons[i]);
            tvName.setText(menuNames[i]);
            flowLayout.addView(view);

            // Copied because the lambda can only capture an effectively final variable, and i
            // changes on each pass.
            int finalI = i;
            view.setOnClickListener(v -> onMenuItemClick(finalI, v));
        }
    }


    public final void onMenuItemClick(int index, View v) {
        // Casts context to Activity, so the host must be an Activity; index 1 routes with
        // "app_shgl".
        PageRouter.routeByVersion((Activity) this.context, menuCodes[index]);
    }

    /**
     * The label becomes start至end, so a later showRangePicker reopens on this range. The request
     * uses start and end keys in place of flag. For example, type 3 sends earId, currentPage 1,
     * pageSize 5, start and end to queryServiceRate.
     */
    public final void onRangeConfirmed(TextView tv, HashMap<String, Object> params, int type, String start, String end) {
        this.startDate = start;
        this.endDate = end;
        tv.setText(start + "至" + end);
        params.put("start", this.startDate);
        params.put("end", this.endDate);
        // type: 1 work report, 2 consume statistics, 3 service rate, other consumption rate
        if (type == 1) {
            presenter.queryWorkReport(params);
        } else if (type == 2) {
            presenter.queryConsumeSurvey(params);
        } else if (type == 3) {
            presenter.queryServiceRate(params);
        } else {
            presenter.queryConsumptionRate(params);
        }
    }


    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        kcvWorkReport.setClickListener(this::onReportRangeSelected);
        kcvConsumeStatistics.setClickListener(this::onConsumeRangeSelected);
        kcvFirst.setClickListener(this::onFirstRankRangeSelected);
        kcvRank.setClickListener(this::onRankRangeSelected);
    }


    @Override
    public void loadData() {
        // Rebuilt on every load so the ranges follow the current day. The report label starts as
        // today, and the other three start as the month range.
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvReportTime.setText(DateUtils.today());
        tvConsumeTime.setText(monthRange);
        tvRankFirstTime.setText(monthRange);
        tvRankTime.setText(monthRange);

        // The reduced mode sends no head request, so no result would stop the refresh indicator;
        // it is stopped here instead.
        if (fromType != 2) {
            requestKpiData();
        } else {
            swipe.setRefreshing(false);
        }
        requestDepartmentWork();
    }

    @Override
    public void refreshData() {
        // Moves each selector back to its first option, so the highlighted choice matches the
        // default labels that loadData writes.
        kcvWorkReport.selectLeft();
        kcvConsumeStatistics.selectLeft();
        kcvFirst.selectLeft();
        kcvRank.selectLeft();
        loadData();
    }

    @Override
    public void onOrganizationListResult(List<Mz.DataBean> data) {
        organizations = data;
        showOrganizationPicker();
    }

    /**
     * Only the first level is used, and the second-level arguments are ignored. createPresenter
     * reads KPI_MZ and KPI_MZ_NAME on the next start. REPORT_EAR_CODE stores "all" in place of
     * "000": choosing id "000" saves "000" under KPI_MZ but "all" under REPORT_EAR_CODE.
     */
    public final void onOrganizationChosen(String firstName, String firstId, String secondName, String secondId) {
        tvOrganization.setText(firstName);
        this.orgId = firstId;
        this.orgName = firstName;
        needReload = true;
        SpUtils.putString(context, "KPI_MZ", orgId);
        SpUtils.putString(context, "KPI_MZ_NAME", firstName);
        SpUtils.putString(context, "REPORT_EAR_NAME", orgName);
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(orgId, "000") ? "all" : orgId);
        refreshData();
    }

    @Override
    public void onKpiHeadResult(KPIHead.DataBean data) {
        // swipe is null after unbind, so a result that arrives after the views are torn down is
        // dropped here.
        if (swipe == null) {
            return;
        }
        swipe.setRefreshing(false);
        tvToTreat.setVisibility(View.GONE);
        // Joining with "" selects the String overload of setText, so a number is shown as text.
        tvToTreat.setText("" + data.treating);
        tvFirst.setText("" + data.treating);
        tvSecond.setText("" + data.treated);
    }

    @Override
    public <T> void onKpiResult(T data) {
        // Order matters here: removeAllViews detaches the blocks, the slots are cleared and refilled from t1
        // to t4, and the blocks are re-added in rank order when their status is "TRU". If none
        // qualify, or data is null, the empty page shows instead.
        DepartmentKPIBean.DataBean dataBean = (DepartmentKPIBean.DataBean) data;
        llKPI.setVisibility(View.VISIBLE);
        rlEmptyPage.setVisibility(View.GONE);
        // Detaching first also avoids adding a view that still has a parent, which Android rejects
        // with an exception.
        llKPI.removeAllViews();
        // Without this, a block whose rank was dropped from the new result would stay in its old
        // slot and be added again.
        Arrays.fill(rankViews, null);
        Arrays.fill(rankStatuses, null);
        if (dataBean != null) {
            // Ranks may repeat. If t1 and t4 both have rank 2, t4 is bound last and overwrites
            // slot 1, so only rlKpiFourth appears there.
            bindKpiView(dataBean.t1, llKpiFirst);
            bindKpiView(dataBean.t2, llKpiSecond);
            bindKpiView(dataBean.t3, rlKpiThird);
            bindKpiView(dataBean.t4, rlKpiFourth);

            for (int i = 0; i < rankViews.length; i++) {
                if (rankViews[i] != null && "TRU".equals(rankStatuses[i])) {
                    llKPI.addView(rankViews[i]);
                }
            }
        }
        if (llKPI.getChildCount() == 0) {
            llKPI.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }
    }

    // rank is a 1-based display position for the view
    public final void bindKpiView(PermissionBean bean, View view) {
        if (bean == null || TextUtils.isEmpty(bean.rank)) {
            return;
        }
        try {
            // Rank "3" gives slot 2, and rank "0" gives -1, which is skipped. A non-numeric rank,
            // or one above 4, throws inside the try; the exception is printed and the slots stay
            // as they were.
            int pos = Integer.parseInt(bean.rank) - 1;
            if (pos >= 0) {
                rankViews[pos] = view;
                rankStatuses[pos] = bean.menuStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onWorkResult(T data) {
        DepartmentWorkBean.DataBean result = (DepartmentWorkBean.DataBean) data;
        tvWorkFirst.setText("" + result.cureNum);
        tvWorkSecond.setText("" + result.waitCureNum);
        tvWorkThird.setText("" + result.checkNum);
        tvWorkFourth.setText("" + result.complaintNum);
    }

    @Override
    public void onConsumeResult(DepartmentConsumeBean.DataBean data) {
        // Defaults are written first, so a field left empty in this response shows zero rather
        // than the previous period's value.
        tvEarnMoney.setText("0.00");
        tvConsumeFirst.setText("0.00");
        tvConsumeSecond.setText("0.00");
        tvConsumeThird.setText("0");
        if (!TextUtils.isEmpty(data.totalPayment)) {
            tvEarnMoney.setText(data.totalPayment);
        }
        if (!TextUtils.isEmpty(data.consumIncome)) {
            tvConsumeFirst.setText(data.consumIncome);
        }
        if (!TextUtils.isEmpty(data.deductMoney)) {
            tvConsumeSecond.setText(data.deductMoney);
        }
        if (!TextUtils.isEmpty(data.num)) {
            tvConsumeThird.setText(data.num);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_department;
    }

    @Override
    public DepartmentPresenter createPresenter() {
        // Sets up the screen as well as building the presenter, so the bound views must already be
        // non-null when this runs.
        fromType = getArguments().getInt("fromType", 1);
        SwipeRefreshUtil.init(swipe);
        // Values saved by onOrganizationChosen take priority; if none are saved, the user's own
        // organization from the database is used.
        orgId = SpUtils.getString(context, "KPI_MZ");
        orgName = SpUtils.getString(context, "KPI_MZ_NAME");
        if (TextUtils.isEmpty(orgId)) {
            orgId = UserDbHelper.getInstance(context).getEarId();
            orgName = UserDbHelper.getInstance(context).getEarName();
        }

        tvOrganization.setText(orgName);

        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");

        // The reduced mode hides the top area and menu and always shows the KPI container. The
        // other mode shows the container only when isZgKb is true, and the empty page otherwise.
        if (fromType == 2) {
            llTop.setVisibility(View.GONE);
            llTopMenu.setVisibility(View.GONE);

            llKPI.setVisibility(View.VISIBLE);
            rlEmptyPage.setVisibility(View.GONE);
        } else {
            if (UserDbHelper.getInstance(context).isZgKb()) {
                llKPI.setVisibility(View.VISIBLE);
                rlEmptyPage.setVisibility(View.GONE);
            } else {
                llKPI.setVisibility(View.GONE);
                rlEmptyPage.setVisibility(View.VISIBLE);
            }
            // 获取状态栏高度
            int statusBarHeight = DisplayUtils2.getStatusBarHeight(context);
            // Top padding is the status bar height plus dp_10, which keeps the top area clear of
            // the status bar.
            llTop.setPadding(0, statusBarHeight + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);

            initMenu();
        }
        // The two ranking containers are handed to the presenter's constructor; nothing in this
        // class adds rows to them.
        return new DepartmentPresenter(llContentFirst, llContent);
    }

    @Override
    public void onLoadError() {
        stateLayout.showError();
    }

    @Override
    public void onRetry() {
        // Retry only reruns loadData and does not reset the selectors as refreshData does.
        loadData();
    }

    @Override
    public void showToast(String msg) {
        stateLayout.showContent();
    }

    @OnClick({R.id.tv_organization, R.id.rl_first_all, R.id.rl_all})
    public void onViewClicked(View v) {
        // The two ranking "all" views open CusPayBangActivity with 8 or 9. The organization label
        // reuses the cached list when it has entries; otherwise it calls queryEarRight, and
        // onOrganizationListResult caches any list it receives and opens the picker.
        switch (v.getId()) {
            case R.id.rl_first_all:
                CusPayBangActivity.start(context, 8);
                break;
            case R.id.rl_all:
                CusPayBangActivity.start(context, 9);
                break;
            case R.id.tv_organization:
                List<Mz.DataBean> organizationData = this.organizations;
                if (organizationData != null && organizationData.size() > 0) {
                    showOrganizationPicker();
                } else {
                    presenter.queryEarRight();
                }
                break;
        }
    }
}
