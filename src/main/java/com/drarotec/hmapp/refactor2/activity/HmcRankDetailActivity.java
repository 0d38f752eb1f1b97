/*
 * Shows a paged, five-column ranking of employee performance for a chosen date range, with the
 * first three names and sex-based avatars shown in separate slots. Range changes, pull-to-refresh,
 * load-more and the custom-date dialog each set startDate, endDate, page and hasMore, then call
 * afterInit, which posts them to the report service through loadRankData. Responses are parsed
 * with Gson into rows for HmcTableAdapter: a first page replaces the table and the top three,
 * while later pages append. The shared page, hasMore and requestSeq fields tie these paths
 * together, so only the latest request's response or error is applied.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.doubledatepicker.DoubleDateSelectDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.refactor2.adapter.HmcTableAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.TableRowData;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils;
import unnamed.HttpRequest;
import unnamed.ApiResultHandler;
import unnamed.MoneyFormat;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;

public class HmcRankDetailActivity extends BaseActivity {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tableHeader)
    TableLayout tableHeader;
    @BindView(R.id.recyclerView)
    LoadRecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.kcv)
    KPITimeChooseView kcv;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.iv_ag)
    ImageView ivAg;
    @BindView(R.id.tv_ag)
    TextView tvAg;
    @BindView(R.id.iv_cu)
    ImageView ivCu;
    @BindView(R.id.tv_cu)
    TextView tvCu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.column4)
    TextView tvColumn4;

    /**
     * Sent as startdate and enddate. initView replaces both with defaults before the first
     * request.
     */
    public String startDate = "";
    public String endDate = "";

    /**
     * Read from the intent extra fromType and sent as empType. The value "DOC" also relabels the
     * title and the fourth column header.
     */
    public String fromType;
    public HmcTableAdapter adapter;
    /**
     * Read from the intent extra authOrganizeArry, and sent only when it is non-empty.
     */
    public ArrayList<String> authOrganizeIds;
    /**
     * Labels that tvTime shows for the two preset ranges. They are computed once in initView, so
     * they keep the dates of the day the screen opened.
     */
    public String dateRange;
    public String compareDateRange;

    // 分页
    public int page = 1;
    /**
     * Cleared when a later page comes back empty, which makes onLoadMore stop requesting.
     */
    public boolean hasMore = true;
    /**
     * This is passed to ApiResultHandler. Pull-to-refresh turns the loading indicator off;
     * load-more turns it back on.
     */
    public boolean showLoading = true;
    // Incremented per request so that only the latest response is applied.
    private int requestSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_rank_detail;
    }

    @Override
    public void initIntentData() {
    }

    /**
     * Every reload path goes through here, so each request uses the current page, dates and
     * showLoading.
     */
    @Override
    public void afterInit() {
        loadRankData();
    }

    public void initListener() {
        kcv.setClickListener(this::onRangeTypeSelected);
        swipe.setOnRefreshListener(this::onRefresh);
        recyclerView.setOnLoadListener(this::onLoadMore);
    }

    @Override
    public void initView() {
        SwipeRefreshUtil.init(swipe);
        DisplayUtils2.setStatusBarColor(this, R.color.top_bang);

        Intent intent = getIntent();
        fromType = intent.getStringExtra("fromType");
        authOrganizeIds = intent.getStringArrayListExtra("authOrganizeArry");

        // 初始化默认日期
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
        dateRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        compareDateRange = DateUtils.yearStart(DateUtils.today()) + "至" + DateUtils.today();
        tvTime.setText(dateRange);

        // For any other fromType, the title and the column header keep their layout text.
        if ("DOC".equals(fromType)) {
            tvColumn4.setText("服务总额");
            tvTitle.setText("医生业绩排行");
        }

        // 初始化适配器 (5列)
        adapter = new HmcTableAdapter(5);
        // The adapter was created with five cells per row, matching the five values built for each
        // employee in loadRankData.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initListener();
    }

    private void onRangeTypeSelected(int type) {
        // Type 3 opens the custom date dialog, while types 1 and 2 reset to a preset range and
        // reload from page 1. Any other value does nothing.
        if (type == 3) {
            showDateDialog();
        } else if (type == 1) {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.today();

            hasMore = true;
            page = 1;
            afterInit();
            // tvTime shows the label computed in initView, while startDate and endDate are
            // recomputed from the current day.
            tvTime.setText(dateRange);
        } else if (type == 2) {
            startDate = DateUtils.yearStart(DateUtils.today());
            endDate = DateUtils.today();
            this.page = 1;
            hasMore = true;
            afterInit();
            tvTime.setText(compareDateRange);
        }
    }

    /**
     * Pull-to-refresh always returns to the first preset range, selects the left option of kcv so
     * the chooser matches, and reloads page 1 without the loading indicator.
     */
    private void onRefresh() {
        page = 1;
        hasMore = true;
        showLoading = false;
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
        kcv.selectLeft();
        tvTime.setText(dateRange);

        afterInit();
        // The spinner is stopped right after the request is posted. The success and error
        // callbacks also clear it when the response arrives.
        SwipeRefreshUtil.stop(swipe);
    }

    private void onLoadMore() {
        // The page is advanced first. If this request later fails, onError steps it back so the
        // next load-more asks for the same page again.
        page++;
        showLoading = true;
        if (!hasMore) {
            return;
        }
        afterInit();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Builds {"reqData": {...}} with the paging, organisation and date filters, serialises it with
     * Gson and posts it. pageSize is fixed at 20, which the rank numbering in the success callback
     * also assumes.
     */
    public void loadRankData() {
        Map<String, Object> m = new HashMap<>();
        m.put("page", page);
        m.put("pageSize", 20);
        if (!authOrganizeIds.isEmpty()) {
            m.put("authOrganizeArry", authOrganizeIds);
        }
        m.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        m.put("startdate", startDate);
        m.put("enddate", endDate);
        m.put("empType", fromType);
        Map<String, Object> map = new HashMap<>();
        map.put("reqData", m);
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        // reqPage and seq are captured at send time because page and requestSeq can change before
        // the callback runs.
        final int reqPage = page;
        final int seq = ++requestSeq;

        HttpRequest.with(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetEmployeePerformanceRank")
                .build()
                .post(new ApiResultHandler(showLoading) {
                    @Override
                    public void onSuccess(String responseString) {
                        super.onSuccess(responseString);
                        // A newer request has been sent since this one, so its result is dropped.
                        // For example, switching range while page 2 is loading gives seq 1 and
                        // then 2; the page-2 response carries seq 1, which no longer matches
                        // requestSeq 2, so it is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        Gson gson = new Gson();
                        Type type = new TypeToken<HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>>>() {
                        }.getType();
                        HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>> res = gson.fromJson(responseString, type);
                        // A null parse result, as from an empty body, leaves the table untouched.
                        if (res != null) {
                            if ("Success".equals(res.statusCode)) {
                                List<NewRankBean.DataBean> data = res.data.pageData;
                                List<TableRowData> tableRowDataList = new ArrayList<>();
                                // Page 1 replaces the table and the top three. Later pages only
                                // append, and an empty or null later page marks the end of the
                                // data.
                                if (reqPage == 1) {
                                    adapter.clearItems();
                                    // 渲染 Top 3
                                    bindTopThree(data);
                                } else {
                                    if (data == null || data.size() == 0) {
                                        hasMore = false;
                                        Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        NewRankBean.DataBean bean = data.get(i);
                                        List<String> values = new ArrayList<>();
                                        // 排名接续前面各页
                                        values.add(String.valueOf((reqPage - 1) * 20 + i + 1));
                                        values.add(bean.employeeName);
                                        values.add(String.valueOf(bean.times));
                                        // receive and amount are formatted by MoneyFormat with a ￥
                                        // prefix, while times is shown as-is.
                                        values.add("￥" + MoneyFormat.format(bean.receive));
                                        values.add("￥" + MoneyFormat.format(bean.amount));
                                        tableRowDataList.add(new TableRowData(values));
                                    }

                                    adapter.addItems(tableRowDataList);
                                }
                            } else {
                                ToastUtils.show(res.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (seq != requestSeq) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        // Only load-more failures roll the page back: if page 2 fails, page
                        // returns to 1 and the next scroll asks for page 2 again. A failed first
                        // page leaves page at 1.
                        if (reqPage > 1) {
                            page = reqPage - 1;
                        }
                    }
                }, jsonString);
    }

    /**
     * Fills the Gold, Ag and Cu slots from the first three entries in order. With fewer entries,
     * the missing names are blanked but their avatars keep their last image, and null data changes
     * nothing.
     */
    private void bindTopThree(List<NewRankBean.DataBean> data) {
        if (data != null) {
            if (!data.isEmpty()) {
                tvGold.setText(data.get(0).employeeName);
                setSexAvatar(ivGold, data.get(0).sex);
            } else {
                tvGold.setText("");
            }

            if (data.size() > 1) {
                tvAg.setText(data.get(1).employeeName);
                setSexAvatar(ivAg, data.get(1).sex);
            } else {
                tvAg.setText("");
            }
            if (data.size() > 2) {
                tvCu.setText(data.get(2).employeeName);
                setSexAvatar(ivCu, data.get(2).sex);
            } else {
                tvCu.setText("");
            }
        }
    }

    /**
     * Only the exact value "W" picks the girl image. Any other value, including null, falls back
     * to the man image.
     */
    private void setSexAvatar(ImageView iv, String sex) {
        if (TextUtils.equals(sex, "W"))
            iv.setImageResource(R.mipmap.bang_girl);
        else
            iv.setImageResource(R.mipmap.bang_man);

    }

    private void showDateDialog() {

        // The current tvTime text is parsed back into the dialog's starting range: "start至end"
        // splits into its two halves. Otherwise the dialog opens on DateUtils' first and last day
        // of the current month.
        String text = tvTime.getText().toString();
        String start;
        String end;
        if (text.contains("至")) {
            String[] split = text.split("至");
            start = split[0];
            end = split[1];
        } else {
            start = DateUtils.firstDayOfCurrentMonth();
            end = DateUtils.lastDayOfCurrentMonth();

        }
        // Selectable dates are bounded from 2000-01-01 to 2030-12-31.
        DoubleDateSelectDialog dialog = new DoubleDateSelectDialog(context, "2000-01-01", "2030-12-31", start, end);
        dialog.setOnDateSelectListener(this::setDateRange);
        dialog.show();
    }

    /**
     * Writes the chosen range in the same "start至end" form that showDateDialog parses, then
     * reloads from page 1.
     */
    private void setDateRange(String start, String end) {
        tvTime.setText(start + "至" + end);
        startDate = start;
        endDate = end;
        page = 1;
        hasMore = true;
        afterInit();
    }
}
