/*
 * Shows one of six rank tables, chosen by the fromType intent extra, with the first three names in
 * the tvGold, tvAg and tvCu labels and the rows in a paged table. initView builds the adapter and
 * the query from the intent, and afterInit then titles the screen, sets the column count and sends
 * the first request. Every later reload edits the shared queryParam and page and goes through
 * loadRank; these reloads come from pull to refresh, the time chooser, the date dialog, a header
 * sort and load-more. loadRank checks the start date against dateAuthDays before picking the
 * request for fromType. Each successful response passes through showTopThree, which clears the
 * table on page 1 so new rows replace old ones; later pages are appended.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.drarotec.hmapp.refactor2.adapter.HmcTableAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.CloudRankQueryParam;
import com.drarotec.hmapp.refactor2.bean.param.TableRowData;
import com.drarotec.hmapp.refactor2.bean.response.CloudActivityRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudAdviserRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudConsumeRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudDepartRank;
import com.drarotec.hmapp.refactor2.bean.response.CloudDoctorRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudProductRank;
import com.drarotec.hmapp.refactor2.widget.TableHeaderView;
import com.drarotec.hmapp.ui.HmRankBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ServiceVersionUtils;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.MoneyFormat;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;

public class CloudRankDetailActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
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
    @BindView(R.id.table_header)
    TableHeaderView tableHeaderView;
    /**
     * Current page of the table, kept in step with queryParam's page. onLoadMore advances it,
     * onRankError steps it back, and every other reload puts it back to 1.
     */
    public int page = 1;
    public HmcTableAdapter adapter;
    /**
     * Cleared by showTopThree when a page after the first comes back null or empty. onLoadMore
     * then sends no request until a reload sets it true again.
     */
    public boolean hasMoreData = true;
    public boolean isLoadMore = true;
    /**
     * Computed once when the activity is constructed. Used for time option 1, for pull to refresh,
     * and when no query came with the intent.
     */
    public final String defaultStartDate = DateUtils.firstDayOfCurrentMonth(),
            defaultEndDate = DateUtils.lastDayOfCurrentMonth();

    /**
     * Range for time option 2, also computed once at construction.
     */
    public final String presetStartDate = DateUtils.monthStartOf(DateUtils.today()),
            presetEndDate = DateUtils.today();
    public String fromType;//排行榜类型
    /**
     * The single request body shared by all six requests. It is serialized to JSON at each call,
     * so any change made before a request is what the server receives.
     */
    public CloudRankQueryParam queryParam;
    public HmRankBean[] headers;

    /**
     * How many days back from today the start date may reach. The stored default of 0 turns the
     * check in isDateAllowed off.
     */
    public int dateAuthDays = 0;

    /**
     * Layout whose ids the generated binder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_rank_detail;
    }

    @Override
    public void initIntentData() {
    }

    /**
     * Relies on initView having created adapter and read headers and fromType. The refresh, load,
     * sort and time listeners are attached only after the first request has gone out.
     */
    @Override
    public void afterInit() {

        // The first request asks the range that came with the intent, the one tvTime shows (the
        // default month when none came, see initView).
        tableHeaderView.setData(headers);
        // Five columns is the fallback, and every branch except 'activity' overrides it. For
        // 'projectReceive' each row holds rank, product name and amount, hence 3.
        adapter.setColumnCount(5);
        if ("projectReceive".equals(fromType)) {//项目收款
            tvTitle.setText("项目收款排行");
            adapter.setColumnCount(3);
            requestProductRank();
        } else if ("deptRank".equals(fromType)) {//科室实收
            tvTitle.setText("科室实收排行");
            // Department rows have 3 or 4 cells depending on the version check in requestDeptRank,
            // so the count follows the header array instead.
            adapter.setColumnCount(headers.length);
            requestDeptRank();
        } else if ("consume".equals(fromType)) {//客户消费排行
            tvTitle.setText("客户消费排行");
            adapter.setColumnCount(4);
            requestConsumeRank();
        } else if ("activity".equals(fromType)) {//客户活跃度排行
            tvTitle.setText("客户活跃度排行");
            // No column count is set here, so activity rows use the 5 set above; each row carries
            // five cells.
            requestActivityRank();
        } else if ("adviser".equals(fromType)) {//顾问业绩排行
            tvTitle.setText("顾问业绩排行");
            adapter.setColumnCount(4);
            requestAdviserRank();
        } else {//医生业绩排行
            tvTitle.setText("医生业绩排行");
            adapter.setColumnCount(4);
            requestDoctorRank();
        }

        // Time option indexes 1, 2 and 3 are handled in onTimeOptionSelected.
        kcv.setClickListener(this::onTimeOptionSelected);
        swipe.setOnRefreshListener(this::refreshRank);
        recyclerView.setOnLoadListener(this::onLoadMore);
        tableHeaderView.setOnSortChangeListener(this::onSortChanged);
    }

    /**
     * Reads the intent before anything uses queryParam or headers. An incoming query keeps its
     * dates and sort but is reset to page 1 with 20 rows per page. Without one, a fresh query
     * covers the default range.
     */
    @Override
    public void initView() {
        SwipeRefreshUtil.setup(swipe);
        DisplayUtils2.setStatusBarColor(this, R.color.top_bang);
        // A value of 0 disables the date limit.
        dateAuthDays = SpUtils.getInt(context, "S_DateSelectAuth", 0);
        adapter = new HmcTableAdapter(5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        fromType = getIntent().getStringExtra("fromType");
        queryParam = (CloudRankQueryParam) getIntent().getSerializableExtra("queryParam");
        headers = (HmRankBean[]) getIntent().getSerializableExtra("header");
        if (queryParam != null) {
            queryParam.setPage(1);
            queryParam.setPageSize(20);
            tvTime.setText(queryParam.getStartDate() + "~" + queryParam.getEndDate());
        } else {
            queryParam = new CloudRankQueryParam();
            queryParam.setPageSize(20);
            queryParam.setPage(1);
            queryParam.setStartDate(defaultStartDate);
            queryParam.setEndDate(defaultEndDate);
            tvTime.setText(defaultStartDate + "~" + defaultEndDate);
        }

        // Marks the header whose sort field equals the query's order field with the query's order
        // type, so the header shows the sort the first request uses.
        for (HmRankBean header : headers) {
            if (TextUtils.equals(queryParam.getOrderByField(), header.getSortField())) {
                header.setSortOrder(queryParam.getOrderByType());
            }
        }
    }

    /**
     * Opens the two-date picker seeded from tvTime. Only text written by onDateRangeSelected uses
     * '至'. A range shown with '~' (the default or preset range, or an incoming query) therefore
     * opens the picker on the default range.
     */
    private void showDateDialog() {
        String defaultDateStart;
        String defaultDateEnd;
        String text = tvTime.getText().toString();
        if (text.contains("至")) {
            String[] split = text.split("至");
            defaultDateStart = split[0];
            defaultDateEnd = split[1];
        } else {
            defaultDateStart = defaultStartDate;
            defaultDateEnd = defaultEndDate;
        }

        DoubleDateSelectDialog doubleDateSelectDialog = new DoubleDateSelectDialog(context, "2000-01-01", "2030-12-31", defaultDateStart, defaultDateEnd);
        // The picked range goes straight to onDateRangeSelected, which reloads from page 1.
        doubleDateSelectDialog.setOnDateSelectListener((startDate, endDate) -> onDateRangeSelected(startDate, endDate));
        doubleDateSelectDialog.show();
    }

    //顾问业绩排行
    public void requestAdviserRank() {
        // The body is serialized from queryParam at this moment, so the page, dates and sort in
        // effect at call time are sent.
        String query = new Gson().toJson(queryParam);
        HttpRequest3.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchAdviserRank").post()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String baseThreadRes) {
                        super.onSuccess(baseThreadRes);
                        // Both indicators stop before parsing, so they stop even when the body
                        // does not parse and the method returns early.
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        HmcNewBaseRes<List<CloudAdviserRankRes>> baseRes = JsonUtils.fromJson(baseThreadRes, new TypeToken<HmcNewBaseRes<List<CloudAdviserRankRes>>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        // Any other statusCode shows the server message and leaves the table
                        // untouched, since showTopThree is not reached.
                        if ("Success".equals(baseRes.statusCode)) {
                            List<CloudAdviserRankRes> data = baseRes.data;
                            // showTopThree runs before the rows are built. On page 1 it clears the
                            // adapter, so addItems below replaces the table; on later pages
                            // addItems appends.
                            showTopThree(data);
                            List<TableRowData> tableRowData = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudAdviserRankRes cloudAdviserRankRes = data.get(i);
                                    List<String> cols = new ArrayList<>();
                                    // The rank cell is i + 1, counted within this response.
                                    cols.add((i + 1) + "");
                                    cols.add(StringUtils.orDefault(cloudAdviserRankRes.getAdviserName(),"--"));
                                    // Adviser rows hold five cells: rank, name, count, received
                                    // amount and per-person amount.
                                    cols.add(MoneyFormat.formatNumber(cloudAdviserRankRes.getCtfTolNum()));
                                    cols.add("￥" + MoneyFormat.formatAmount(cloudAdviserRankRes.getReceiveAmt()));
                                    cols.add("￥" + MoneyFormat.formatAmount(cloudAdviserRankRes.getPercamt()));
                                    tableRowData.add(new TableRowData(cols));
                                }
                                adapter.addItems(tableRowData);
                            }
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // onRankError also stops both indicators and undoes the page step of a
                        // failed load-more.
                        onRankError();
                    }
                }, query);
    }

    //客户活跃度排行
    public void requestActivityRank() {
        String query = new Gson().toJson(queryParam);
        // Same flow as requestAdviserRank. Rows hold rank, customer name, visit count, received
        // amount and deducted amount.
        HttpRequest3.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCustomerActivity").post()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String baseThreadRes) {
                        super.onSuccess(baseThreadRes);
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        HmcNewBaseRes<List<CloudActivityRankRes>> baseRes = JsonUtils.fromJson(baseThreadRes, new TypeToken<HmcNewBaseRes<List<CloudActivityRankRes>>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            List<CloudActivityRankRes> data = baseRes.data;
                            List<TableRowData> tableRowData = new ArrayList<>();
                            showTopThree(data);
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudActivityRankRes rank = data.get(i);
                                    List<String> cols = new ArrayList<>();
                                    cols.add((i + 1) + "");
                                    cols.add(StringUtils.orDefault(rank.getCustomerName(),"--"));
                                    cols.add(MoneyFormat.formatNumber(rank.getVisitsNum()));
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getReceiveAmt()));
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getDeductAmt()));
                                    tableRowData.add(new TableRowData(cols));
                                }
                                adapter.addItems(tableRowData);
                            }
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRankError();
                    }
                }, query);
    }


    /**
     * Customer consumption rank. Each row holds four cells (rank, customer name, deduction count
     * and deducted amount), matching the 4 columns set in afterInit.
     */
    public void requestConsumeRank() {
        String query = new Gson().toJson(queryParam);
        HttpRequest3.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCustomerConsume").post()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String baseThreadRes) {
                        super.onSuccess(baseThreadRes);
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        HmcNewBaseRes<List<CloudConsumeRankRes>> baseRes = JsonUtils.fromJson(baseThreadRes, new TypeToken<HmcNewBaseRes<List<CloudConsumeRankRes>>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            List<CloudConsumeRankRes> data = baseRes.data;
                            List<TableRowData> tableRowData = new ArrayList<>();
                            showTopThree(data);
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudConsumeRankRes rank = data.get(i);
                                    List<String> cols = new ArrayList<>();
                                    cols.add((i + 1) + "");
                                    cols.add(StringUtils.orDefault(rank.getCustomerName(),"--"));
                                    cols.add(MoneyFormat.formatNumber(rank.getDeductNum()));
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getDeductAmt()));
                                    tableRowData.add(new TableRowData(cols));
                                }
                                adapter.addItems(tableRowData);
                            }
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRankError();
                    }
                }, query);
    }


    /**
     * Department rank. Name and received amount are always present, and the sale amount depends on
     * the version check below.
     */
    public void requestDeptRank() {
        String query = new Gson().toJson(queryParam);
        HttpRequest3.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchDepartmentRank").post()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String baseThreadRes) {
                        super.onSuccess(baseThreadRes);
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        HmcNewBaseRes<List<CloudDepartRank>> baseRes = JsonUtils.fromJson(baseThreadRes, new TypeToken<HmcNewBaseRes<List<CloudDepartRank>>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            List<CloudDepartRank> data = baseRes.data;
                            List<TableRowData> tableRowData = new ArrayList<>();
                            showTopThree(data);
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudDepartRank rank = data.get(i);
                                    List<String> cols = new ArrayList<>();
                                    cols.add((i + 1) + "");
                                    cols.add(StringUtils.orDefault(rank.getDepartmentName(),"--"));
                                    // When the service reports at least this version, a sale
                                    // amount goes before the received amount, making rows 4 cells
                                    // instead of 3.
                                    if (ServiceVersionUtils.isVersionAtLeast(context, 4090000)) {
                                        cols.add("￥" + MoneyFormat.formatAmount(rank.getSaleAmt()));
                                    }
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getReceiveAmt()));
                                    tableRowData.add(new TableRowData(cols));
                                }
                                adapter.addItems(tableRowData);
                            }
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRankError();
                    }
                }, query);
    }

    /**
     * Doctor rank with five cells per row: rank, doctor name, deduction count, deducted amount and
     * per-person amount.
     */
    public void requestDoctorRank() {
        String query = new Gson().toJson(queryParam);
        HttpRequest3.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchDoctorRank").post()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String baseThreadRes) {
                        super.onSuccess(baseThreadRes);
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        HmcNewBaseRes<List<CloudDoctorRankRes>> baseRes = JsonUtils.fromJson(baseThreadRes, new TypeToken<HmcNewBaseRes<List<CloudDoctorRankRes>>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            List<CloudDoctorRankRes> data = baseRes.data;
                            showTopThree(data);
                            List<TableRowData> tableRowData = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudDoctorRankRes rank = data.get(i);
                                    List<String> cols = new ArrayList<>();
                                    cols.add((i + 1) + "");
                                    cols.add(StringUtils.orDefault(rank.getDoctorName(),"--"));
                                    cols.add(MoneyFormat.formatNumber(rank.getDeductNum()));
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getDeductAmt()));
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getPercamt()));
                                    tableRowData.add(new TableRowData(cols));
                                }
                                adapter.addItems(tableRowData);
                            }
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRankError();
                    }
                }, query);
    }

    /**
     * Project receipt rank with three cells per row (rank, product name and received amount),
     * matching setColumnCount(3).
     */
    public void requestProductRank() {
        String query = new Gson().toJson(queryParam);
        HttpRequest3.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchProductRank").post()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String baseThreadRes) {
                        super.onSuccess(baseThreadRes);
                        swipe.setRefreshing(false);
                        recyclerView.setLoading(false);
                        HmcNewBaseRes<List<CloudProductRank>> baseRes = JsonUtils.fromJson(baseThreadRes, new TypeToken<HmcNewBaseRes<List<CloudProductRank>>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            List<CloudProductRank> data = baseRes.data;
                            List<TableRowData> tableRowData = new ArrayList<>();
                            showTopThree(data);
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudProductRank rank = data.get(i);
                                    List<String> cols = new ArrayList<>();
                                    cols.add((i + 1) + "");
                                    cols.add(StringUtils.orDefault(rank.getProductName(),"--"));
                                    cols.add("￥" + MoneyFormat.formatAmount(rank.getReceiveAmt()));
                                    tableRowData.add(new TableRowData(cols));
                                }
                                adapter.addItems(tableRowData);
                            }
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRankError();
                    }
                }, query);
    }

    /**
     * Bound only to iv_back by the generated binder, whose listener debounces repeated taps.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 校验查询开始日期是否在允许查询的最近天数内
     */
    public final boolean isDateAllowed(String key, boolean isShowToast) {
        // The cutoff is midnight dateAuthDays days before now. With 30, a start date before
        // midnight 30 days back fails. A start date on that day at midnight passes, because
        // cal.after is false for equal times.
        if (dateAuthDays > 0) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, -dateAuthDays);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            Date date = DateUtils.parseDate(key);
            Calendar calendar = Calendar.getInstance();
            // An unparsable key leaves calendar at the current time, which is after the cutoff
            // whenever dateAuthDays is positive, so the date passes.
            if (date != null) {
                calendar.setTime(date);
            }

            if (cal.after(calendar)) {
                if (isShowToast) {
                    ToastUtils.show("您的数据中心月份查询权限最近" + dateAuthDays + "天的数据，如需查询更久之前的数据，请联系管理员开通!");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Called with every successful response before its rows are added. Page 1 clears the table and
     * fills tvGold, tvAg and tvCu from the first three items; labels for positions the response
     * does not reach keep their earlier text. On a later page, a null or empty response ends
     * paging.
     */
    public final <T> void showTopThree(List<T> data) {
        if (page == 1) {
            adapter.clearItems();
            ivAg.setImageResource(R.mipmap.bang_girl);
            if (data == null) {
                return;
            }
            if (!data.isEmpty()) {
                String itemName = getRowLabel(data.get(0));
                tvGold.setText(itemName);
            }
            if (data.size() > 1) {
                String itemName = getRowLabel(data.get(1));
                tvAg.setText(itemName);
            }
            if (data.size() > 2) {
                String itemName = getRowLabel(data.get(2));
                tvCu.setText(itemName);
            }
        } else if (data == null || data.isEmpty()) {
            hasMoreData = false;
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the name field by the element's runtime class. A missing name, or a type not listed,
     * gives '--'.
     */
    public final <T> String getRowLabel(T data) {
        String itemName = "--";
        if (data instanceof CloudProductRank) {
            itemName = StringUtils.orDefault(((CloudProductRank) data).getProductName(),"--");
        } else if (data instanceof CloudDepartRank) {
            itemName = StringUtils.orDefault(((CloudDepartRank) data).getDepartmentName(),"--");
        } else if (data instanceof CloudConsumeRankRes) {
            itemName = StringUtils.orDefault(((CloudConsumeRankRes) data).getCustomerName(),"--");
        } else if (data instanceof CloudActivityRankRes) {
            itemName = StringUtils.orDefault(((CloudActivityRankRes) data).getCustomerName(),"--");
        } else if (data instanceof CloudAdviserRankRes) {
            itemName = StringUtils.orDefault(((CloudAdviserRankRes) data).getAdviserName(),"--");
        } else if (data instanceof CloudDoctorRankRes) {
            itemName = StringUtils.orDefault(((CloudDoctorRankRes) data).getDoctorName(),"--");
        }
        return itemName;
    }

    /**
     * Pull to refresh drops any custom range but keeps the sort. It returns the chooser to its
     * left option and the query to the default range, clears the table and reloads page 1.
     */
    private void refreshRank() {
        page = 1;
        hasMoreData = true;
        isLoadMore = false;
        kcv.selectLeft();
        queryParam.setPage(page);
        queryParam.setStartDate(defaultStartDate);
        queryParam.setEndDate(defaultEndDate);
        adapter.clearItems();
        tvTime.setText(defaultStartDate + "~" + defaultEndDate);
        loadRank();
        // The request callbacks also stop the spinner, so whichever runs first ends it.
        SwipeRefreshUtil.finishRefresh(swipe);
    }

    /**
     * Central dispatch for every reload. When the start date is older than the allowed days, a
     * toast shows and no request is sent. The table then stays as the caller left it, which is
     * empty for callers that clear it before loading.
     */
    private void loadRank() {
        if (isDateAllowed(queryParam.getStartDate(), true)) {
            if ("projectReceive".equals(fromType)) {//项目收款
                requestProductRank();
            } else if ("deptRank".equals(fromType)) {//科室实收
                requestDeptRank();
            } else if ("consume".equals(fromType)) {//客户消费排行
                requestConsumeRank();
            } else if ("activity".equals(fromType)) {//客户活跃度排行
                requestActivityRank();
            } else if ("adviser".equals(fromType)) {//顾问业绩排行
                requestAdviserRank();
            } else {//医生业绩排行
                requestDoctorRank();
            }
        }
    }

    /**
     * Applies the picked range and reloads from page 1. The '至' separator written here is what
     * showDateDialog looks for the next time it opens.
     */
    private void onDateRangeSelected(String startDate, String endDate) {
        tvTime.setText(startDate + "至" + endDate);
        queryParam.setStartDate(startDate);
        queryParam.setEndDate(endDate);
        queryParam.setPage(1);
        hasMoreData = true;
        page = 1;
        adapter.clearItems();
        loadRank();
    }

    /**
     * Index 3 opens the picker without touching the query. Index 1 loads the default range and
     * index 2 the preset range, and other indexes do nothing. Only page and hasMoreData are reset
     * here; the table is cleared when the page 1 response reaches showTopThree.
     */
    public final void onTimeOptionSelected(int index) {
        if (index == 3) {
            showDateDialog();
        } else if (index == 1) {
            hasMoreData = true;
            page = 1;
            queryParam.setStartDate(defaultStartDate);
            queryParam.setEndDate(defaultEndDate);
            loadRank();
            tvTime.setText(defaultStartDate + "~" + defaultEndDate);
        } else if (index == 2) {
            page = 1;
            hasMoreData = true;
            queryParam.setStartDate(presetStartDate);
            queryParam.setEndDate(presetEndDate);
            loadRank();
            tvTime.setText(presetStartDate + "~" + presetEndDate);
        }
    }

    /**
     * A failed request stops both indicators and steps back the page that onLoadMore advanced.
     */
    private void onRankError() {
        swipe.setRefreshing(false);
        recyclerView.setLoading(false);
        // Only onLoadMore raises page above 1, so a failure on page 1 leaves it as is.
        if (page > 1) {
            page--;
            queryParam.setPage(page);
        }
    }

    /**
     * page and queryParam move forward before the hasMoreData check. Once paging has ended, each
     * further call still raises the counter without sending a request, until the next reload sets
     * page back to 1.
     */
    public final void onLoadMore() {
        page++;
        queryParam.setPage(page);
        isLoadMore = true;
        if (!hasMoreData) {
            return;
        }
        loadRank();
    }

    /**
     * Takes the field and order from the tapped header, redraws the header from headers, and
     * reloads from page 1 with the date range unchanged.
     */
    public final void onSortChanged(HmRankBean bean) {
        queryParam.setOrderByField(bean.getSortField());
        queryParam.setOrderByType(bean.getSortOrder());
        queryParam.setPage(1);
        tableHeaderView.setData(headers);
        adapter.clearItems();
        page = 1;
        hasMoreData = true;
        loadRank();
    }
}
