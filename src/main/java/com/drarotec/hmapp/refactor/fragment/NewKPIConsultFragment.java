/*
 * Shows two consultation report panels: a pie chart with a legend table of five visit types, and
 * three visitor counts. Each panel has a KPITimeChooseView whose choice (today, month to date, or
 * a custom range from DateRangeDialog) writes the shared startDate and endDate fields, updates
 * that panel's date text and calls loadKpiData or loadVisitData. Both loaders post those dates
 * plus authorityType to a report endpoint and parse the JSON with Gson. On state 0 they render
 * into the bound views, and on any other state they show the server message as a toast. Tapping a
 * pie slice highlights the matching legend row.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewConsultKpiData;
import com.drarotec.hmapp.refactor.bean.NewConsultVisitData;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

public class NewKPIConsultFragment extends BaseFragment {

    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit;
    @BindView(R.id.tv_visit_first)
    TextView tvVisitFirst;
    @BindView(R.id.tv_visit_second)
    TextView tvVisitSecond;
    @BindView(R.id.tv_visit_third)
    TextView tvVisitThird;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.lly_pie)
    TableLayout llyPie;
    @BindView(R.id.pieView)
    PieChartView pieView;
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.rl_kpi_first)
    RelativeLayout rlKpiFirst;
    @BindView(R.id.rl_kpi_second)
    RelativeLayout rlKpiSecond;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;

    /**
     * startDate and endDate are shared by both panels, so whichever panel last changed them
     * decides the range that the next load of either panel sends.
     */
    public String startDate = DateUtils.today();
    public String endDate = DateUtils.today();
    public String earId = "";
    /**
     * Read from shared preferences when the fragment is constructed; both loaders replace an empty
     * value with AllHospital.
     */
    public String authorityType = SpUtils.getString(context, "AuthorityType");

    public boolean isLoaded = false;

    public View[] views = new View[4];
    public String[] labels = new String[4];

    public String reportTimeRange = null;
    public String visitTimeRange = "";


    /**
     * Passes fromType through the arguments bundle, the usual way to give a fragment values that
     * survive it being recreated.
     */
    public static NewKPIConsultFragment newInstance(int fromType) {
        NewKPIConsultFragment fragment = new NewKPIConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Walks every legend row built by renderKpiData. The four text views of the row whose type
     * text equals itemLabel take the slice color, and every other row returns to grey labels and
     * the normal text color. Each child must be an item_pie_consult row with those four ids.
     */
    private void highlightPieType(String itemLabel, int color) {
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            View view = llyPie.getChildAt(i);
            TextView tv_type = view.findViewById(R.id.tv_type);
            TextView tv_type_count = view.findViewById(R.id.tv_type_count);
            TextView tv_jine = view.findViewById(R.id.tv_jine);
            TextView tv_money = view.findViewById(R.id.tv_money);
            // A null itemLabel matches no row, so every row is reset to the default colors.
            if (TextUtils.equals(itemLabel, tv_type.getText().toString())) {
                tv_type.setTextColor(color);
                tv_type_count.setTextColor(color);
                tv_jine.setTextColor(color);
                tv_money.setTextColor(color);
            } else {
                tv_type.setTextColor(Color.parseColor("#a5a5a5"));
                tv_type_count.setTextColor(getResources().getColor(R.color.colorTextNormal));
                tv_jine.setTextColor(Color.parseColor("#a5a5a5"));
                tv_money.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }
    }



    /**
     * Runs once the user picks a range. It stores the range in the shared fields, shows it on the
     * panel as start至end, and reloads the panel chosen by type: 1 for the KPI panel, 2 for the
     * visit panel. Any other type only updates the text. The loaders read startDate and endDate.
     */
    private void applyDateRange(TextView tvTime, HashMap paramsMap, int type,
                                String start, String end) {
        startDate = start;
        endDate = end;
        tvTime.setText(startDate + "至" + endDate);
        paramsMap.put("start", startDate);
        paramsMap.put("end", endDate);
        if (type == 1) {
            loadKpiData();
        } else if (type == 2) {
            loadVisitData();
        }
    }

    /**
     * Opens the range dialog seeded from the panel's current text. For text of the form start至end
     * the two halves become the initial range; otherwise the current month's first and last days
     * are used.
     */
    private void showDatePicker(TextView tvTime, HashMap<String, Object> paramsMap, int type) {
        String startString = tvTime.getText().toString();
        if (startString.contains("至")) {
            String[] split = startString.split("至");
            startDate = split[0];
            endDate = split[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        // The selectable window runs from January 1 five years back to December 31 two years
        // ahead; for current year Y that is (Y-5)-01-01 to (Y+2)-12-31.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String minDate = (year - 5) + "-01-01";
        String maxDate = (year + 2) + "-12-31";

        DateRangeDialog dialog = new DateRangeDialog(context, minDate, maxDate, startDate, endDate);
        // Nothing changes until a range is selected; the listener carries the panel's text view
        // and type through to applyDateRange.
        dialog.setOnRangeSelectedListener((start, end) -> {
            applyDateRange(tvTime, paramsMap, type, start, end);
        });
        dialog.show();
    }

    /**
     * Static hand-off that the KPI response callback uses to reach the fragment instance.
     */
    public static void forwardKpiData(NewKPIConsultFragment fragment, NewConsultKpiData.Data resultData) {
        fragment.renderKpiData(resultData);
    }

    /**
     * Rebuilds the pie and its legend from one KPI result. Each of the five slices takes its
     * count's share of ctf_tolnum as its value, a successes/count label and the payment amount as
     * extra text. The chart also receives the total and the overall success count.
     */
    public final void renderKpiData(NewConsultKpiData.Data resultData) {
        // Clearing first keeps repeated loads from stacking a second set of legend rows under the
        // old ones.
        llyPie.removeAllViews();
        int total = resultData.getCtf_tolnum();
        ArrayList<PieChartView.PieData> pieData = new ArrayList<>();
        //初诊
        pieData.add(new PieChartView.PieData("初诊", ratio(resultData.getCtf_fstnum(), total),

                Color.parseColor("#219C9C"), resultData.getCtf_fstsucnum() + "/" + resultData.getCtf_fstnum(),
                resultData.getCtf_fstpay().toString()));
        //复诊
        pieData.add(new PieChartView.PieData("复诊", ratio(resultData.getCtf_fidnum(), total),
                Color.parseColor("#2FC25B"), resultData.getCtf_fidsucnum() + "/" + resultData.getCtf_fidnum(),
                resultData.getCtf_fidpay().toString()));
        //再消费
        pieData.add(new PieChartView.PieData("再消费", ratio(resultData.getCtf_thrnum(), total),
                Color.parseColor("#FFC061"), resultData.getCtf_thrsucnum() + "/" + resultData.getCtf_thrnum(),
                resultData.getCtf_thrpay().toString()));
        //复查
        pieData.add(new PieChartView.PieData("复查", ratio(resultData.getCtf_chknum(), total),
                Color.parseColor("#F04864"), resultData.getCtf_chksucnum() + "/" + resultData.getCtf_chknum(),
                resultData.getCtf_chkpay().toString()));
        //其他
        pieData.add(new PieChartView.PieData("其他", ratio(resultData.getCtf_othnum(), total),
                Color.parseColor("#1890FF"), resultData.getCtf_othsucnum() + "/" + resultData.getCtf_othnum(),
                resultData.getCtf_othpay().toString()));

        pieView.setData(pieData, total, resultData.getCtf_sucnum());
        // On screens that are not large, the chart and legend are stacked vertically, and the
        // legend gets a top margin to separate it from the pie.
        if (!DisplayUtils2.isLargeScreen()) {
            llFirst.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams pieParams = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
            pieParams.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
            llyPie.setLayoutParams(pieParams);
        }


        // Adds one legend row per slice, in slice order. tv_jine keeps the text from the layout,
        // while tv_money shows the payment. highlightPieType later recolors these rows.
        for (int i = 0; i < pieData.size(); i++) {
            View view = View.inflate(context, R.layout.item_pie_consult, null);
            TextView tv_type = view.findViewById(R.id.tv_type);
            TextView tv_type_count = view.findViewById(R.id.tv_type_count);
            TextView tv_jine = view.findViewById(R.id.tv_jine);
            TextView tv_money = view.findViewById(R.id.tv_money);
            View colorView = view.findViewById(R.id.view);
            PieChartView.PieData pieData1 = pieData.get(i);
            tv_type.setText(pieData1.getType());
            colorView.setBackgroundColor(pieData1.getColor());
            tv_type_count.setText(pieData1.getLabel());
            tv_money.setText(pieData1.getExtra());
            llyPie.addView(view);
        }
    }

    /**
     * Guards against a zero total. For example, 3 first visits out of 12 gives 0.25, while any
     * count over a total of 0 gives 0 instead of the NaN or infinity that float division would
     * produce.
     */
    private float ratio(int num, int total) {
        if (total == 0) {
            return 0;
        }
        return ((float) num) / total;
    }


    /**
     * Maps the report panel's choice. 1 sets the range to today only and 2 to the first of the
     * month through today, and both reload at once. 3 opens the picker with type 1 and reloads
     * only after a range is chosen. Other indices do nothing.
     */
    private void handleReportTimeChoice(int index) {
        // The map carries earId to the picker, which adds start and end to it.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("earId", earId);
        switch (index) {
            case 1:
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                tvReportTime.setText(startDate + "至" + endDate);
                loadKpiData();
                break;
            case 2:
                startDate = DateUtils.firstDayOfCurrentMonth();
                endDate = DateUtils.today();
                tvReportTime.setText(startDate + "至" + endDate);
                loadKpiData();


                break;
            case 3:
                showDatePicker(tvReportTime, paramsMap, 1);
                break;
        }
    }

    /**
     * Offers the same choices as handleReportTimeChoice, but updates the visit panel's text and
     * reloads the visit counts; the picker is opened with type 2.
     */
    private void handleVisitTimeChoice(int index) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("earId", earId);
        switch (index) {
            case 1:
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                tvVisitTime.setText(startDate + "至" + endDate);
                loadVisitData();
                break;
            case 2:
                startDate = DateUtils.firstDayOfCurrentMonth();
                endDate = DateUtils.today();
                tvVisitTime.setText(startDate + "至" + endDate);
                loadVisitData();
                break;
            case 3:
                showDatePicker(tvVisitTime, paramsMap, 2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_kpi_consult;
    }

    @Override
    public void initListeners() {
        // Wires slice taps to the legend highlight and each time chooser to its own panel's
        // handler, which receives the chosen index.
        pieView.setOnSpecialTypeClickListener((itemLabel, color) -> onPieTypeClick(itemLabel, color));
        kcvWorkReport.setClickListener(this::handleReportTimeChoice);
        kcvVisit.setClickListener(this::handleVisitTimeChoice);
    }

    @Override
    public void initViews() {
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");
    }

    @Override
    public void loadData() {
        reportTimeRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        visitTimeRange = DateUtils.today() + "至" + DateUtils.today();
        // both panels start with today's range, matching the initial query dates
        tvReportTime.setText(visitTimeRange);
        tvVisitTime.setText(visitTimeRange);
        // The two requests run independently and may complete in either order; each callback
        // touches only its own panel's views.
        loadKpiData();
        loadVisitData();
    }

    @Override
    public void refreshData() {
        // A refresh repeats the whole initial load, which also resets the date text on both
        // panels.
        loadData();
    }


    /**
     * Tells the chart which slice is selected, then recolors the legend to match.
     */
    private void onPieTypeClick(String itemLabel, int color) {
        pieView.setType(itemLabel);
        highlightPieType(itemLabel, color);
    }

    /**
     * Changing the authority scope reloads both panels with it.
     */
    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
        refreshData();
    }

    //场景咨询接口
    private void loadKpiData() {

        // The KPI_MZ preference takes precedence, and the user database supplies earId only when
        // that preference is missing or empty. The result is kept in the field, which the time
        // choosers copy into their parameter maps.
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }

        HashMap paramsMap = new HashMap();
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);

        // An empty authorityType is replaced with AllHospital and written back to the field, so
        // later requests reuse it.
        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }

        paramsMap.put("authorityType", authorityType);

        // The response arrives asynchronously through ApiResultHandler; each callback calls super
        // first so the base handler's behaviour runs before this code.
        HttpRequest3.with(context).request().params(paramsMap).url(CallConfig.getServerIp(context) + "/api/CommonReport/GetSceneToDayBriefingReport").enqueue(new ApiResultHandler(false) {

            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                 NewConsultKpiData info = new Gson().fromJson(response, NewConsultKpiData.class);

                // State 0 means success; any other state shows the server's message and leaves the
                // chart as it was.
                if (info.getState() == 0) {
                    forwardKpiData(NewKPIConsultFragment.this, info.getData());

                } else {

                    ToastUtils.show(info.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // Failures get only the base handler's treatment, and the panel keeps what it last
                // showed.
                super.onError(e);

            }
        });
    }

    //来访数据接口
    public final void loadVisitData() {

        // Sends the same date and authority parameters as loadKpiData, but runs no earId lookup.
        HashMap paramsMap = new HashMap();
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);

        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }

        paramsMap.put("authorityType", authorityType);

        HttpRequest3.with(context).request().params(paramsMap).url(CallConfig.getServerIp(context) + "/api/CommonReport/GetSceneDataBoardReport").enqueue(new ApiResultHandler(false) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);

                NewConsultVisitData info = new Gson().fromJson(response, NewConsultVisitData.class);

                if (info.getState() == 0) {
                    // Appending an empty string turns each count into text before it is shown.
                    tvVisitFirst.setText(info.getData().getRvi_Count() + "");
                    tvVisitSecond.setText(info.getData().getVisit_Count() + "");
                    tvVisitThird.setText(info.getData().getNotVisit_Count() + "");

                } else {

                    ToastUtils.show(info.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


}
