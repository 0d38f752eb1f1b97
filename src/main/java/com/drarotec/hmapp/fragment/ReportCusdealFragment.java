/*
 * Shows a four-segment arc chart of the income-share ratios from the answer: new, returning,
 * re-check and other. A filter change, a date change and each pull all call loadData. loadData
 * sends the dates, earCode and filter, and on answer parses the JSON into ReportCusdeal. Each
 * ratio string is turned into a fraction by parseRatio, coloured, and passed to the arc view
 * together with the total income. Unlike the callback report, the handler uses the views and the
 * data straight away.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ReportCusdeal;
import com.drarotec.hmapp.ui.NormalArcView;
import com.drarotec.hmapp.ui.NormalArcView.ArcSegment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class ReportCusdealFragment extends BaseReportFragment {
    @BindView(R.id.arc_view)
    NormalArcView arcView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public void setFilter(String filterKey, String filterValue) {
        super.setFilter(filterKey, filterValue);
        // Reloads at once, so the chart always matches the most recent filter.
        loadData();
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        super.setDateRange(startDate, endDate);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_project_chart;
    }

    @Override
    public void initListeners() {
        // The load starts before SwipeRefreshUtil handles the layout; setRefreshing(false) in the
        // answer handler is what ends the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                SwipeRefreshUtil.handleRefresh(swipe);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.setup(swipe);
        tvDesc.setText("成交占比汇总");
    }

    @Override
    public void loadData() {
        String jurl = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/statement/queryCusDealPie";
        HttpRequest3 request = HttpRequest3.with(context).url(jurl);
        // The date parameter names here are fixed as "starDate" and "endDate". An empty filterKey
        // falls back to "condition1", and no second condition is sent.
        request.addParam("starDate", startDate)
                .addParam("endDate", endDate)
                .addParam("earId", earCode)
                .addParam(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                ;
        request.execute(new ApiResultHandler(){
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                swipe.setRefreshing(false);
                // The response must parse to an object with a data field, because data is read on
                // the next lines with no null check.
                ReportCusdeal s = new Gson().fromJson(response, ReportCusdeal.class);
                ReportCusdeal.DataBean data = s.data;
                List<ArcSegment> list = new ArrayList<>();
                ArcSegment s1 = new ArcSegment();
                // For example, a ratio of "30%" sizes the segment at 0.3 and labels it "新客: 30%".
                // Text that is not a number sizes it at 0.
                s1.percent = parseRatio(data.actualIncomeNewRatio);
                s1.label = "新客: " + data.actualIncomeNewRatio;
                s1.color = Color.parseColor("#4DBEBA");
                list.add(s1);

                ArcSegment s2 = new ArcSegment();
                s2.percent = parseRatio(data.actualIncomeOldRatio);
                s2.label = "老客: " + data.actualIncomeOldRatio;
                s2.color = Color.parseColor("#5D76B9");
                list.add(s2);

                ArcSegment s3 = new ArcSegment();
                s3.percent = parseRatio(data.actualIncomeChkRatio);
                s3.label = "复查: " + data.actualIncomeChkRatio;
                s3.color = Color.parseColor("#843EDA");
                list.add(s3);

                ArcSegment s4 = new ArcSegment();
                s4.percent = parseRatio(data.actualIncomeOthRatio);
                s4.label = "其他: " + data.actualIncomeOthRatio;
                s4.color = Color.parseColor("#ADA4C9");
                list.add(s4);
                // actualIncomeAll is concatenated into text for the centre value under "总计".
                arcView.setContent(list,
                        "总计",
                        data.actualIncomeAll+"");
            }

        });
    }


    /** Turns a percentage text such as "25%" into a fraction; 0 if empty or not a number. */
    public float parseRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            // All '%' signs are stripped first, so both "8%" and "8" give 0.08.
            String s = ratio.replace("%", "");
            try {
                return Float.valueOf(s) / 100;
            } catch (NumberFormatException e) {
                // An unparsable value is logged and yields 0, not an exception, so one bad ratio
                // does not stop the other segments from drawing.
                e.printStackTrace();
            }
        }
        return 0;
    }

}
