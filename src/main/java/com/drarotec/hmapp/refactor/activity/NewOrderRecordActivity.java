/*
 * Shows one customer's order records as a paged, pull-to-refresh list with a filter drawer, a date
 * range and two sortable date columns. Clicks arrive in onViewClicked, which updates the shared
 * query fields (statusFilter, typeFilter, startTime, endTime, sortField, sortOrder, page) and then
 * calls reloadFirstPage or resetFilters. Both of those end in loadRecordList, which posts the
 * fields as JSON and replaces or appends to the adapter's rows. The drawer's choices come from two
 * lookup requests started in initIntentData, which fill statusItems and typeItems and build their
 * grids. Each row gets a show-date flag computed against lastDate, so lastDate must be cleared
 * whenever the list restarts at page one.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.NewOrderRecordListAdapter;
import com.drarotec.hmapp.refactor.bean.NewOrderRecordList;
import com.drarotec.hmapp.refactor.bean.NewOrderType;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.FilterAdapter;
import unnamed.AsyncResult;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.PostRequest;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

public class NewOrderRecordActivity extends BaseActivity {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * page is 1-based and sent as page, and pageSize is sent as rows. total is updated only from a
     * page-one response.
     */
    public int page = 1;
    public int pageSize = 10;
    public int total = 0;
    public NewOrderRecordList recordList;
    public String ctmId;
    public NewOrderRecordListAdapter recordAdapter;
    /**
     * Grouping key of the last row that received a date header. It carries over between pages, so
     * a continued page does not repeat the header of the day already shown. It starts out null.
     */
    public String lastDate;
    //是否是加载更多
    public boolean loadingMore = false;
    public LoadingDialog progressDialog;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_icon_1)
    ImageView iv_icon_1;
    @BindView(R.id.iv_icon_2)
    ImageView iv_icon_2;
    @BindView(R.id.iv_icon_3)
    ImageView iv_icon_3;
    @BindView(R.id.iv_icon_4)
    ImageView iv_icon_4;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.g1)
    GridView grid1;
    @BindView(R.id.g2)
    GridView grid2;
    public FilterAdapter statusGridAdapter;
    public FilterAdapter typeGridAdapter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    public String ctmCode;
    /**
     * Sent as sidx. Every path shown sets it to the same value as orderMode, either "1" or "2".
     */
    public String sortField = "1";
    /**
     * An empty string means the filter is left out of the query; otherwise it holds comma-joined
     * codes built on confirm.
     */
    public String statusFilter = "";
    public String typeFilter = "";
    public String startTime;
    public String endTime;
    public String sortOrder = "DESC";//默认降序
    public String orderMode = "1";
    public List<LinkBean> statusItems = new ArrayList<>();
    public List<LinkBean> typeItems = new ArrayList<>();
    /**
     * Shared empty list, used as the adapter's initial data and to show an empty result.
     */
    public List<NewOrderRecordList.Data.Rows> emptyRows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_record;
    }

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.iv_right, R.id.tv_confirm, R.id.tv_reset, R.id.ll_time1,
            R.id.ll_time2, R.id.fl_menu})
    public void onViewClicked(View view) {
        // Every bound click lands here, and the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time:
                //时间选择逻辑
                showDatePicker();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(context, NewAddOperationActivity.class);
                intent.putExtra("ctm_code", ctmCode);
                intent.putExtra("isOrderIn", true);
                startActivity(intent);
                break;
            case R.id.fl_menu:
                //菜单
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                //重置
                statusFilter = "";
                typeFilter = "";
                for (LinkBean item : statusItems) {
                    item.isSelect = false;
                }
                for (LinkBean item : typeItems) {
                    item.isSelect = false;
                }
                if (statusGridAdapter != null) {
                    statusGridAdapter.notifyDataSetChanged();
                }
                if (typeGridAdapter != null) {
                    typeGridAdapter.notifyDataSetChanged();
                }
                resetFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_confirm:
                // Both strings are rebuilt from scratch by prepending each selected code. Example:
                // codes A, B, C with A and C selected give "A," at i=0 and then "C,A," at i=2, so
                // the string ends with a comma and lists the codes in reverse order.
                typeFilter = "";
                statusFilter = "";
                //确定
                for (int i = 0; i < statusItems.size(); i++) {
                    if (statusItems.get(i).isSelect) {
                        statusFilter = statusItems.get(i).code + "," + statusFilter;
                    }
                }
                for (int i = 0; i < typeItems.size(); i++) {
                    if (typeItems.get(i).isSelect) {
                        typeFilter = typeItems.get(i).code + "," + typeFilter;
                    }
                }
                // This reloads with the new filters but keeps the current date range and sort.
                reloadFirstPage();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_time1:
                // orderMode is never sent to the server. It only picks which date the rows are
                // grouped and labelled by, while sortField is sent as sidx.
                orderMode = "1";
                sortField = "1";
                // sortOrder is shared by both columns, so a tap flips it no matter which column
                // was active. Example: column 2 is sorted DESC and the user taps column 1, giving
                // column 1 ASC with a blue up icon. The icons of the other column are then greyed.
                if ("DESC".equals(sortOrder)) {
                    sortOrder = "ASC";
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    sortOrder = "DESC";
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                reloadFirstPage();
                break;
            case R.id.ll_time2:
                // Mirrors the first column, using sort key "2" and icons 3 and 4.
                orderMode = "2";
                sortField = "2";
                if ("DESC".equals(sortOrder)) {
                    sortOrder = "ASC";
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    sortOrder = "DESC";
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                reloadFirstPage();
                break;
            default:
                break;
        }
    }

    //加载数据
    private void loadRecordList() {
        // The loading dialog is dismissed in both callbacks below.
        showLoading();

        // The filters are serialised into their own JSON string, which is then sent as the
        // queryData value inside the outer JSON body. The body's other keys are rows, page, sidx
        // and sord.
        Map<String, Object> data = new HashMap<>();
        data.put("ctmId", ctmId);
        if (!TextUtils.isEmpty(statusFilter)) {
            data.put("status", statusFilter);
        }
        if (!TextUtils.isEmpty(typeFilter)) {
            data.put("type", typeFilter);
        }
        // Both times are always sent, even when empty; resetFilters sets them to "".
        data.put("startTime", startTime);
        data.put("endTime", endTime);

        String t = new Gson().toJson(data);
        Map<String, Object> queryList = new HashMap<>();
        queryList.put("rows", pageSize);
        queryList.put("page", page);
        queryList.put("sidx", sortField);
        queryList.put("sord", sortOrder);
        queryList.put("queryData", t);
        String s = new Gson().toJson(queryList);
        HttpRequest3 request = HttpRequest.jsonRequest(CallConfig.getBaseUrl(context) + "/api/AppCtmFuch/GetCtmfuchList").jsonBody(s);
        // Each request sends the stored user token in this header.
        request.header("Vendor_10000000000", UserDbHelper.getInstance(context).getToken()).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                // On failure only the dialog and the refresh spinner are stopped; the rows already
                // shown stay as they are.
                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String value = response.getValue();
                // The parsed response is kept in the recordList field and replaced on each
                // response.
                recordList = new Gson().fromJson(value, NewOrderRecordList.class);
                //数据处理
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }
                // If nothing could be parsed, the method returns here after the spinners have
                // already been stopped.
                if (recordList == null) {
                    return;
                }
                if (recordList.getState()==0) {
                    if (recordList.getData() != null && recordList.getData().getRows() != null) {
                        // The count label shows the server's total and is refreshed only on page
                        // one.
                        if (page == 1) {
                            total = recordList.getData().getTotal();
                            tvCount.setText("" + total);
                        }
                        if (recordList.getData().getRows() != null && recordList.getData().getRows().size() > 0) {
                            List<NewOrderRecordList.Data.Rows> listProducts = recordList.getData().getRows();
                            //循环判定是否需要显示时间
                            for (int j = 0; j < listProducts.size(); j++) {

                                String time = listProducts.get(j).getCtfDate();
                                listProducts.get(j).setOrderStr(orderMode);
                                if ("1".equals(orderMode)) {
                                    time = listProducts.get(j).getCtfFuctime().substring(0, 10);
                                }
                                //不同才显示时间
                                if (time.equals(lastDate)) {
                                    listProducts.get(j).setShowDate(false);
                                } else {
                                    lastDate = time;
                                    listProducts.get(j).setShowDate(true);
                                }
                            }
                            // A load-more response is appended and the footer is released; any
                            // other response replaces the whole list.
                            if (loadingMore) {
                                loadingMore = false;
                                recordAdapter.addData(listProducts);
                                recordAdapter.loadMoreComplete();
                            } else {
                                recordAdapter.setNewData(listProducts);
                            }
                        } else {
                            // An empty page ends load-more when continuing; otherwise emptyRows
                            // clears the list so the empty view from initView appears.
                            if (loadingMore) {
                                //没有更多的时候
                                loadingMore = false;
                                recordAdapter.loadMoreEnd(true);

                            } else {
                                recordAdapter.setNewData(emptyRows);
                            }
                        }
                    }

                } else {

                    // A non-zero state is passed to handleError as the server message and the
                    // state as text.
                    handleError(recordList.getMessage(), "" + recordList.getState(), NewOrderRecordActivity.this);
                }
            }
        });
    }

    /**
     * Fetches the order types for the drawer. Each type becomes an unselected LinkBean built from
     * its text and value, and the grid is built only after the list is filled. No loading dialog
     * is shown for this request.
     */
    private void loadOrderTypes() {
        String url = CallConfig.getBaseUrl(context) + "/api/AppCtmFuch/GetCtmFuchType";
        PostRequest request = HttpRequest.post(url);
        request.header("Vendor_10000000000", UserDbHelper.getInstance(context).getToken()).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String value = response.getValue();
                NewOrderType recordList = new Gson().fromJson(value, NewOrderType.class);
                // Like the record list, an empty body is ignored.
                if (recordList == null) {
                    return;
                }
                if (recordList.getState() == 0) {
                    if (recordList.getData() != null) {
                        for (int i = 0; i < recordList.getData().size(); i++) {
                            LinkBean linkBean = new LinkBean(recordList.getData().get(i).getText(), recordList.getData().get(i).getValue(), false);
                            typeItems.add(linkBean);
                        }
                        initTypeGrid();
                    }
                } else {
                    handleError(recordList.getMessage(), "" + recordList.getState(), NewOrderRecordActivity.this);
                }
            }
        });
    }

    /**
     * A tap only toggles isSelect and redraws the grid. The selection is read into statusFilter on
     * confirm.
     */
    private void initStatusGrid() {
        statusGridAdapter = new FilterAdapter(context, statusItems);
        grid1.setAdapter(statusGridAdapter);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (statusItems.get(i).isSelect) {
                    statusItems.get(i).isSelect = false;
                } else {
                    statusItems.get(i).isSelect = true;
                }
                statusGridAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTypeGrid() {
        typeGridAdapter = new FilterAdapter(context, typeItems);
        grid2.setAdapter(typeGridAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (typeItems.get(i).isSelect) {
                    typeItems.get(i).isSelect = false;
                } else {
                    typeItems.get(i).isSelect = true;
                }
                typeGridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by the date dialog. The new range is only shown here and takes effect on the next
     * load (confirm, a sort tap or a pull to refresh).
     */
    private void setDateRange(String start, String end) {
        startTime = start;
        endTime = end;
        tvTime.setText(start + "至" + end);
    }

    /**
     * Restarts paging and date grouping but keeps the filters, range and sort.
     */
    private void reloadFirstPage() {
        page = 1;
        loadingMore = false;
        lastDate = "";
        loadRecordList();
    }

    /**
     * Restores the default range, sort and icons and reloads. Like reloadFirstPage, it clears
     * lastDate.
     */
    private void resetFilters() {
        page = 1;
        loadingMore = false;
        lastDate = "";
        startTime = "";
        endTime = "";
        tvTime.setText("至今");
        sortOrder = "DESC";
        orderMode = "1";
        sortField = "1";
        iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
        iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
        iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
        iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
        loadRecordList();
    }

    /**
     * Defaults an unset range to today before opening the dialog. Only the dialog's initial
     * values use that default; startTime and endTime change only when a range is picked.
     */
    private void showDatePicker() {
        // The dialog allows dates from January 1 of the year 99 years before the current year
        // through December 31 of next year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String initStart = TextUtils.isEmpty(startTime) ? DateUtils.today() : startTime;
        String initEnd = TextUtils.isEmpty(endTime) ? DateUtils.today() : endTime;
        String min = (currentYear - 99) + "-01-01";
        String max = (currentYear + 1) + "-12-31";
        DateRangeDialog dialog = new DateRangeDialog(context, min, max, initStart, initEnd);
        dialog.setOnRangeSelectedListener(this::setDateRange);
        dialog.show();
    }

    /**
     * One dialog is created lazily and reused for every load.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, null);
        }
        progressDialog.showWithTimeout();
    }

    @Override
    public void initView() {
        // 设置RecyclerView适配器，manager和item分割线
        recordAdapter = new NewOrderRecordListAdapter(emptyRows);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the row's code, its status name and the whole row
                // serialised to JSON.
                NewOrderRecordList.Data.Rows tmpBean = (NewOrderRecordList.Data.Rows) adapter.getItem(position);
                String s = new Gson().toJson(tmpBean);
                Intent intent = new Intent(context, NewOrderRecordDetailActivity.class);
                intent.putExtra("ctfCode", tmpBean.getCtfCode());
                intent.putExtra("statusName", tmpBean.getCtfStatusName());
                intent.putExtra("json", s);

                startActivity(intent);

            }
        });
        // This view is shown whenever the adapter's list is empty.
        View empty = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        recordAdapter.setEmptyView(empty);
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载显示更多
                if (total <= pageSize) {
                    // 数据全部加载完毕
                    recordAdapter.loadMoreEnd(true);
                } else {
                    page++;
                    loadingMore = true;
                    loadRecordList();
                }
            }
        }, rvOrder);
        // A pull runs reloadFirstPage; the spinner is stopped in the request callbacks.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        recordAdapter.disableLoadMoreIfNotFullPage();
        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        rvOrder.setAdapter(recordAdapter);
        // Group names follow the current orderMode and use the same keys onSuccess compares:
        // ctfDate with the "登记" suffix, or the first 10 characters of ctfFuctime with the "预约"
        // suffix.
        rvOrder.addItemDecoration(new DividerItemDecoration(this, new DividerItemDecoration.GroupNameProvider() {
            @Override
            public String getGroupName(int position) {

                NewOrderRecordList.Data.Rows rows = recordAdapter.getItem(position);
                if (rows != null) {
                    if ("2".equals(orderMode)) {
                        return rows.getCtfDate() + " 登记";
                    } else {
                        return rows.getCtfFuctime().substring(0, 10) + " 预约";
                    }

                } else
                    return "";
            }
        }));
        rvOrder.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The first load uses the defaults: sort key "1", DESC, no filters and no date range.
        loadRecordList();

    }

    @Override
    public void initIntentData() {
        // ctmId goes into every list query, while ctmCode is only passed on to the add screen.
        ctmId = getIntent().getStringExtra("ctmId");
        ctmCode = getIntent().getStringExtra("ctmCode");
        tvTime.setText("至今");
        ivRight.setVisibility(View.VISIBLE);
        // The two lookups run independently, and each grid appears as soon as its own response
        // succeeds.
        loadOrderTypes();
        loadOrderStatuses();
    }

    /**
     * Mirrors loadOrderTypes for the status grid: items are appended unselected and the grid is
     * built afterwards.
     */
    public final void loadOrderStatuses() {
        String url = CallConfig.getBaseUrl(context) + "/api/AppCtmFuch/GetCtmFuchStatus";
        PostRequest request = HttpRequest.post(url);
        request.header("Vendor_10000000000", UserDbHelper.getInstance(context).getToken()).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String value = response.getValue();
                NewOrderType recordList = new Gson().fromJson(value, NewOrderType.class);
                if (recordList == null) {
                    return;
                }
                if (recordList.getState() == 0) {
                    if (recordList.getData() != null) {
                        for (int i = 0; i < recordList.getData().size(); i++) {
                            LinkBean linkBean = new LinkBean(recordList.getData().get(i).getText(), recordList.getData().get(i).getValue(), false);
                            statusItems.add(linkBean);
                        }
                        initStatusGrid();
                    }
                } else {
                    handleError(recordList.getMessage(), "" + recordList.getState(), NewOrderRecordActivity.this);
                }
            }
        });
    }

}
