/*
 * Shows one employee's performance detail: a header of six summary figures above a paged list of
 * records, filtered by this month, this year or a custom date range. initIntentData reads the
 * employee, builds the header and adapter and selects the month tab. initView sends the empDetail
 * request with the current paging and date state, then fills the header and replaces or appends
 * list rows. Refresh, tab clicks and range selection reset paging to page 1 before calling
 * initView, while load-more advances the page through the shared currentPage, hasMore and
 * showLoading fields.
 */
package com.drarotec.hmapp.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.EmployeePerDetailAdapter;
import com.drarotec.hmapp.bean.EmployeeDetailBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class EmployeePerDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.tv_thismonth)
    TextView tvThismonth;
    @BindView(R.id.tv_thisyear)
    TextView tvThisyear;
    @BindView(R.id.tv_define)
    TextView tvDefine;
    @BindView(R.id.tv_time)
    TextView tvTime;
    public TextView summaryFirst = null;
    public TextView summarySecond = null;
    public TextView summaryThird = null;
    public TextView summaryFourth = null;
    public TextView summaryFifth = null;
    public TextView summarySixth = null;
    /**
     * One-based page index sent as currentPage; load-more raises it and every reload resets it to
     * 1.
     */
    public int currentPage = 1;
    /**
     * Cleared when a page after the first returns no rows; while false, load-more shows a toast
     * instead of requesting.
     */
    public boolean hasMore = true;
    /**
     * Passed to ApiResultHandler on the next request. It is true for tab and range reloads and
     * false for swipe refresh and load-more.
     */
    public boolean showLoading = false;
    public View headerView = null;
    public String empCode = null;
    public String earId = "";
    /**
     * Sent as flag; it becomes an empty string once a custom range is picked.
     */
    public String dateFlag = "month";//month 本月  year 今年
    /**
     * Sent with every request whatever the flag. The month and year tabs leave these as the last
     * custom range, or as the initial empty start and today.
     */
    public String startDate = "";
    public String endDate = DateUtils.today();
    public EmployeePerDetailAdapter<EmployeeDetailBean.DataBean.List2Bean> adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_per_detail;
    }

    /**
     * The callback writes into the summary views and the adapter, so initIntentData must have
     * created them before any response arrives.
     */
    @Override
    public void initView() {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("earId", earId);
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("flag", dateFlag);
        paramsMap.put("empCode", empCode);
        paramsMap.put("currentPage", currentPage);
        // Captures the requested page so both callbacks act on that page even if currentPage
        // changes while the request is in flight.
        final int requestPage = currentPage;
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/empDetail")
                .params(paramsMap).execute(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // The binder's unbind nulls swipe, so a response that arrives after teardown stops
                // here.
                if (swipe == null) return;
                swipe.setRefreshing(false);
                lv.finishLoad();
                customStateLayout.showContent();

                EmployeeDetailBean employeeDetailBean = JsonUtils.fromJson(response, EmployeeDetailBean.class);
                if (employeeDetailBean == null) return;
                EmployeeDetailBean.DataBean data = employeeDetailBean.data;
                if (data != null) {
                    if (data.list1 != null) {
                        summaryFirst.setText("" + data.list1.totalNum);
                        summarySecond.setText(StringUtils.formatAmount(data.list1.serviceAmount));
                        summaryThird.setText(StringUtils.formatAmount(data.list1.refundAmount));
                        summaryFourth.setText(StringUtils.formatAmount(data.list1.commissionAmount));
                        summaryFifth.setText(StringUtils.formatAmount(data.list1.cusPayAmount));
                        summarySixth.setText(StringUtils.formatAmount(data.list1.percentAmount));
                    }
                    List<EmployeeDetailBean.DataBean.List2Bean> moreListData = data.list2;

                    // Page 1 replaces the list: items are cleared first, and an empty result shows
                    // the empty state. Later pages only append, and an empty later page ends
                    // paging.
                    if (requestPage == 1) {
                        adapter.getItems().clear();
                        if (moreListData == null || moreListData.size() == 0) {
                            customStateLayout.showEmpty();
                        }
                    } else {
                        if (moreListData == null || moreListData.size() == 0) {
                            hasMore = false;
                        }
                    }

                    if (moreListData != null) {
                        adapter.getItems().addAll(moreListData);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    customStateLayout.showEmpty();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Rolls back a failed load-more so the next attempt asks for the same page. For
                // example, load-more moves currentPage from 1 to 2, the page 2 request fails, and
                // currentPage returns to 1. The equality check skips the rollback if a reload has
                // already reset the counter.
                if (requestPage > 1 && currentPage == requestPage) {
                    currentPage = requestPage - 1;
                }
                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                    customStateLayout.showFail();
                }
            }
        });
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
    }

    private void onRefresh() {
        reload();
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    /**
     * The counter advances before hasMore is checked, so the request sent by initView carries the
     * next page number.
     */
    private void onLoadMore() {
        currentPage++;
        showLoading = false;
        if (hasMore) {
            initView();
        } else {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        }
    }

    @Override
    public void initIntentData() {
        // earId comes from the KPI_MZ preference, falling back to the user database when that is
        // empty.
        earId = SpUtils.getString(context, "KPI_MZ");
        tvTime.setText(DateUtils.today());
        selectTab(tvThismonth);

        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        String empName = getIntent().getStringExtra("empName");
        empCode = getIntent().getStringExtra("empcode");
        tvTitle.setText(empName + "-业绩详情");
        SwipeRefreshUtil.setup(swipe);

        headerView = View.inflate(this, R.layout.info_employee_detail, null);
        summaryFirst = headerView.findViewById(R.id.tv_summary_first);//总人次
        summarySecond = headerView.findViewById(R.id.tv_summary_second);//消费金额
        summaryThird = headerView.findViewById(R.id.tv_summary_third);//退费金额
        summaryFourth = headerView.findViewById(R.id.tv_summary_fourth);//提成
        summaryFifth = headerView.findViewById(R.id.tv_summary_fifth);
        summarySixth = headerView.findViewById(R.id.tv_summary_sixth);
        // The header is added before the adapter is set; the false flag makes it non-selectable,
        // so it sits above the rows without acting as an item.
        lv.addHeaderView(headerView, null, false);

        adapter = new EmployeePerDetailAdapter<>(1);
        lv.setAdapter(adapter);
    }

    @OnClick({R.id.tv_thismonth, R.id.tv_thisyear, R.id.tv_define, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The custom tab only opens the picker; data reloads once a range is confirmed in
            // onDateRangeSelected.
            case R.id.tv_define:
                selectTab(tvDefine);
                showDatePicker();
                break;
            case R.id.tv_thismonth:
                selectTab(tvThismonth);
                dateFlag = "month";
                tvTime.setText(DateUtils.today());
                reloadWithLoading();
                break;
            case R.id.tv_thisyear:
                selectTab(tvThisyear);
                dateFlag = "year";
                tvTime.setText(DateUtils.today());
                reloadWithLoading();
                break;
        }
    }

    /**
     * The picker allows dates from 2000-01-01 through the last day of the year two years after the
     * current one, and preselects the current startDate and endDate.
     */
    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);//获取系统时间的年份
        DateRangeDialog dialog = new DateRangeDialog(context,
                "2000-01-01", (year + 2) + "-12-31", startDate, endDate);
        dialog.setOnConfirmListener((start, end) -> onDateRangeSelected(start, end));
        dialog.show();
    }

    private void onDateRangeSelected(String start, String end) {
        startDate = start;
        endDate = end;
        dateFlag = "";
        tvTime.setText(start + "至" + end);
        reloadWithLoading();
    }

    /**
     * Both reload methods restart paging at page 1 and re-enable load-more. They differ only in
     * the showLoading value handed to the request handler.
     */
    public void reload() {

        showLoading = false;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    public void reloadWithLoading() {
        showLoading = true;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    /**
     * 显示筛选后的标签
     *
     * @param textView
     */
    public void selectTab(TextView textView) {
        // Deselects all three tabs and greys their text, then selects the given view and colours
        // its text blue.
        tvThismonth.setSelected(false);
        tvThisyear.setSelected(false);
        tvDefine.setSelected(false);
        tvThisyear.setTextColor(Color.parseColor("#A5A5A5"));
        tvThismonth.setTextColor(Color.parseColor("#A5A5A5"));
        tvDefine.setTextColor(Color.parseColor("#A5A5A5"));
        textView.setSelected(true);
        textView.setTextColor(Color.parseColor("#4891FF"));
    }
}
