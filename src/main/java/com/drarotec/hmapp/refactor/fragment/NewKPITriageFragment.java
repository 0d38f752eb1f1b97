/*
 * Shows two triage KPI panels, each with its own time chooser: a work report with three counts and
 * a ranking limited to five rows. loadData sets default ranges and fires both requests through
 * RankListPresenter. The chooser listeners then reload one panel for today, the month, the
 * quarter, or a range picked in DateRangeDialog. Results come back through the BillMessageView
 * callbacks: onResultReceived writes the three counts and onErrorReceived fills the ranking list,
 * and each hides the shimmer skeleton over its panel. startDate, endDate, reportRange and
 * rankRange are shared between the choosers and the picker.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.refactor.activity.NewBangActivity;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.refactor.bean.NewTriageWorkBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BillMessageView;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.RankListPresenter;
import unnamed.ShimmerFactory;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import unnamed.ToastUtils;

/**
 * @Desc : KPI-分诊
 */
public class NewKPITriageFragment extends BaseMvpFragment<RankListPresenter> implements BillMessageView {


    @BindView(R.id.tv_first)
    TextView tvFirst;//来电
    @BindView(R.id.tv_second)
    TextView tvSecond;//首诊
    @BindView(R.id.tv_third)
    TextView tvThird;//预约
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;//工作报表时间
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;//排名时间
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.ll_kpi_first)
    LinearLayout llKpiFirst;
    @BindView(R.id.ll_kpi_second)
    LinearLayout llKpiSecond;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;
    /**
     * Holds the last range read from a label or chosen in the picker; showDatePicker rewrites both
     * from the label before opening the dialog.
     */
    public String startDate = null, endDate = null;
    public boolean loaded = false;

    public String organizeId = "";
    public View[] placeholderViews = new View[4];
    public String[] placeholderTexts = new String[4];
    /**
     * Built in loadData as month start至today and quarter start至today. The choosers reuse them as
     * label text, and both stay null until loadData runs.
     */
    public String reportRange = null;
    public String rankRange = null;
    public int fromType = 1;


    /**
     * fromType travels in the argument Bundle so it survives fragment recreation; createPresenter
     * reads it back, defaulting to 1.
     */
    public static NewKPITriageFragment newInstance(int fromType) {
        Bundle args = new Bundle();
        NewKPITriageFragment fragment = new NewKPITriageFragment();
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kpi_triage;
    }

    @Override
    public RankListPresenter createPresenter() {
        // Runs view setup as well as building the presenter, so it relies on the views already
        // being bound. It labels the report chooser and applies module visibility, which also
        // starts the skeletons.
        Bundle arguments = getArguments();
        fromType = arguments.getInt("fromType", 1);
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        initKpiVisibility();
        return new RankListPresenter();
    }



    private void showDatePicker(final TextView textView, final int type) {
        // The label holds a single day, a stored range, or start至end, and any label containing 至
        // is split. For example, A至B gives startDate A and endDate B. Any other label, such as
        // today's date, preselects the current month instead.
        String text = textView.getText().toString();
        if(text.contains("至")){
            String[] split = text.split("至");
            startDate = split[0];
            endDate = split[1];
        }else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        final String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The allowed picker span runs from January 1 five years back to December 31 two years
        // ahead. With current year Y the bounds are (Y-5)-01-01 and (Y+2)-12-31.
        int minYear = Integer.parseInt(currentYear) - 5;
        int maxYear = Integer.parseInt(currentYear) + 2;
        DateRangeDialog dialog = new DateRangeDialog(context, minYear + "-01-01",
                maxYear + "-12-31", startDate, endDate);
        // The lambda's startDate and endDate shadow the fields; onDateRangeChosen is what copies
        // them back.
        dialog.setOnRangeSelectedListener((startDate, endDate) -> {
            //开始日期和结束日期所选的日期范围
            onDateRangeChosen(textView, type, startDate, endDate);
        });
        dialog.show();
    }

    public SkeletonScreen firstSkeleton = null, secondSkeleton = null;

    /**
     * Each call covers both KPI layouts with a new shimmer and overwrites the previous handles,
     * which the result callbacks later hide.
     */
    private void showSkeletons() {
        firstSkeleton = ShimmerFactory.showShimmer(llKpiFirst, R.layout.skeleton_phone);
        secondSkeleton = ShimmerFactory.showShimmer(llKpiSecond, R.layout.skeleton_rank);
    }


    @OnClick({R.id.rl_all})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_all:
               // Only rl_all is routed here by the view binder; it opens NewBangActivity with 4.
               NewBangActivity.start(context,4);
                break;
        }
    }

    private void loadRankData(String start, String end) {
        // The organisation id is re-read on every request, so a new value stored under KPI_MZ
        // takes effect on the next load.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        HashMap<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("organizeId", organizeId);
            // The filter is nested as a JSON object under queryData while paging sits at the top
            // level. Page 1 with 5 rows asks for the first five entries only.
            queryData.put("empType", "REC");
            queryData.put("startDate", start);
            queryData.put("endDate", end);
            params.put("queryData", queryData);
            params.put("page", 1);
            params.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.loadRankList(params, "/api/CommonReport/GetEmployeePerformanceRank");
    }



    private void loadReportData(String start, String end) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the rank request, these parameters are flat, with no queryData wrapper.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        params.put("organizeId", organizeId);
        params.put("startDate", start);
        params.put("endDate", end);
        presenter.loadRankSummary(params, "/api/CommonReport/GetCtmcallInfoBriefReport");
    }


    private void initKpiVisibility() {
        // An empty or missing module string hides the whole KPI area and shows the empty page.
        // Otherwise each panel shows only when its code appears anywhere in the string, since this
        // is a substring match.
        String module = SpUtils.getString(context, "appIndexModuleStr");
        if (!TextUtils.isEmpty(module)) {
            llKPI.setVisibility(View.VISIBLE);
            rlEmptyPage.setVisibility(View.GONE);
            if (module.contains("app_qtjb")) {
                llKpiFirst.setVisibility(View.VISIBLE);
            } else {
                llKpiFirst.setVisibility(View.GONE);
            }
            if (module.contains("app_qtph")) {
                llKpiSecond.setVisibility(View.VISIBLE);
            } else {
                llKpiSecond.setVisibility(View.GONE);
            }
        } else {
            llKPI.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }
        // Skeletons are started even when the KPI area is hidden.
        showSkeletons();
    }

    @Override
    public void initListeners() {
        kcvWorkReport.setClickListener(type -> {
            onReportTimeSelected(type);
        });
        kcvRank.setClickListener(type -> {
            onRankTimeSelected(type);
        });
    }

    /**
     * 排名
     *
     * @param type
     */
    private void onRankTimeSelected(int type) {
        switch (type) {
            case 1://本月
                // Month uses reportRange as its label because both cover the first of the month to
                // today. Type 3 opens the picker with type 2, so the chosen range reloads the
                // ranking.
                tvRankTime.setText(reportRange);
                loadRankData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                break;
            case 2://本季
                tvRankTime.setText(rankRange);
                loadRankData(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
                break;
            case 3:
                showDatePicker(tvRankTime, 2);
                break;
        }
    }

    /**
     * 工作报告
     *
     * @param type
     */
    private void onReportTimeSelected(int type) {
        switch (type) {
            case 1://本日
                // Today sends the same date as start and end. Type 3 passes 1, so the picker
                // reloads the report.
                tvReportTime.setText(DateUtils.today());
                loadReportData(DateUtils.today(), DateUtils.today());
                break;
            case 2://本月
                tvReportTime.setText(reportRange);
                loadReportData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
                break;
            case 3:
                showDatePicker(tvReportTime, 1);
                break;
        }
    }

    /**
     * 选择时间范围
     *
     * @param textView
     * @param type     1：工作报告，2：排名
     * @param start
     * @param end
     */
    public final void onDateRangeChosen(TextView textView, int type, String start, String end) {
        startDate = start;
        endDate = end;
        // The label is written as start至end, the form showDatePicker splits, so reopening the
        // picker preselects this range.
        textView.setText(start + "至" + end);
        // Any type other than 1 goes to the ranking request.
        if (type == 1) {
            loadReportData(start, end);
        } else {
            loadRankData(start, end);
        }

    }

    @Override
    public void loadData() {
        // These defaults match the left chooser options: the report covers today, and the ranking
        // covers the month so far, labelled with reportRange.
        reportRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        rankRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvReportTime.setText(DateUtils.today());
        tvRankTime.setText(reportRange);
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        // Set before the two requests go out, so both run with loadingEnabled off.
        presenter.loadingEnabled = false;
        loadReportData(DateUtils.today(), DateUtils.today());
        loadRankData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
    }

    @Override
    public void onLoadError() {
        // Both skeletons are hidden because this callback takes no argument saying which request
        // failed.
        if (firstSkeleton != null) {
            firstSkeleton.hide();
        }
        if (secondSkeleton != null) {
            secondSkeleton.hide();
        }
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void onErrorReceived(String json) {
        if (secondSkeleton != null) {
            secondSkeleton.hide();
        }
        secondSkeleton.hide();
        // Parses a ranking response. A null parse shows a format error toast instead of filling
        // llContent; otherwise the list is rendered with the 接待人次 caption.
        NewRankBean rankBean = JsonUtils.fromJson(json, NewRankBean.class);
        if (rankBean != null) {
            List<NewRankBean.DataBean> datas = rankBean.data;
            List<BangItem> list = presenter.convertToBangItems(datas);
            presenter.fillRankLayout(list, llContent, "接待人次", false);
        } else {
            ToastUtils.show("数据格式异常");
        }
    }

    @Override
    public void onResultReceived(String json) {
        if (firstSkeleton != null) {
            firstSkeleton.hide();
        }
        // totalNum, fstNum and reservateNum go to the first, second and third label, each
        // formatted by formatWanYi. A missing body or data leaves the old text in place.
        NewTriageWorkBean workBean = JsonUtils.fromJson(json, NewTriageWorkBean.class);
        if (workBean != null) {
            NewTriageWorkBean.DataBean data = workBean.data;
            if (data != null) {
                tvFirst.setText(MoneyUtils.formatWanYi(data.totalNum));
                tvSecond.setText(MoneyUtils.formatWanYi(data.fstNum));
                tvThird.setText(MoneyUtils.formatWanYi(data.reservateNum));
            }
        }
    }

    @Override
    public void refreshData() {
        // Resets both choosers to their left option before reloading, so the labels and requests
        // match loadData's defaults.
        kcvWorkReport.selectLeft();
        kcvRank.selectLeft();
        loadData();
    }
}
