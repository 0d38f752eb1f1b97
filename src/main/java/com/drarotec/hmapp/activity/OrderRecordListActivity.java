/*
 * Lists records fetched page by page from the ctmfucPage endpoint, with two sort keys, a
 * right-hand drawer of status and type filter grids, a date range, pull-to-refresh and load-more.
 * Every control that changes the query resets pageNo to 1 and lastDate to empty, then calls
 * loadOrders, which reads all query values from the activity's shared fields. The response handler
 * marks rows that start a new date group by comparing each one with lastDate. It then replaces the
 * list, or appends to it when loadingMore is set. The type grid is filled by a separate request,
 * so it can appear later than the status grid.
 */
package com.drarotec.hmapp.activity;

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
import com.drarotec.hmapp.adapter.OrderRecordListAdapter;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.OrderRecordData;
import com.drarotec.hmapp.bean.OrderType;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateRangeDialog;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FilterAdapter;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.PostRequest;
import unnamed.LoadingDialog;
import unnamed.AsyncResult;
import unnamed.RequestParams;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

public class OrderRecordListActivity extends BaseActivity {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Starts on the orders list. Later responses replace or extend its data through setNewData and
     * addData.
     */
    public OrderRecordListAdapter adapter;
    public List<OrderRecordData.Data.Rows> orders = new ArrayList<>();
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


    public String customerId;
    public String customerCode;

    /**
     * Sort key, also sent as orderStr. "1" groups rows by the first ten characters of ctfFuctime;
     * "2" groups them by ctfDate.
     */
    public String orderSort = "1";
    /**
     * Sent as orderType and shared by both sort keys, so a tap on either key flips it. From the
     * default DESC, the first tap gives ASC.
     */
    public String sortDirection = "DESC";

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.g1)
    GridView grid1;
    @BindView(R.id.g2)
    GridView grid2;
    public FilterAdapter statusAdapter;
    public FilterAdapter typeAdapter;
    public List<LinkBean> statusList = new ArrayList<>();
    public List<LinkBean> typeList = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    public OrderRecordData orderRecordData;

    public LoadingDialog loadingDialog8;
    /**
     * Group date of the last row marked so far. It carries over between pages, so a group split
     * across two pages shows its header once; it must be cleared before any page-one load.
     */
    public String lastDate;
    /**
     * Comma-joined selected codes. It stays null until the drawer is confirmed or reset.
     */
    public String statusStr;
    public String typeStr;
    /**
     * Range bounds sent with each load. They are null until the date dialog first opens and empty
     * after a reset.
     */
    public String startTime;
    public String endTime;
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Total from the page-one response. Load-more compares it with pageSize.
     */
    public int totalCount = 0;
    /**
     * True only while a load-more request is in flight. It tells the response handler to append
     * rows instead of replacing them.
     */
    public boolean loadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_record_list;
    }

    @Override
    public void initView() {
        adapter = new OrderRecordListAdapter(orders);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped row's code and status name as extras.
                OrderRecordData.Data.Rows item = (OrderRecordData.Data.Rows) adapter.getItem(position);
                Intent intent = new Intent(context, OrderRecordDetailActivity.class);
                intent.putExtra("ctfCode", item.getCtfCode());
                intent.putExtra("statusName", item.getCtfStatusName());
                startActivity(intent);
            }
        });

        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With at most one page of results, load-more simply ends. Otherwise it requests
                // the next page: with totalCount 25 and pageSize 10, pages 2 and 3 append rows,
                // and a request past the last page that returns no rows ends load-more in the
                // response handler.
                if (totalCount <= pageSize) {
                    adapter.loadMoreEnd(true);
                } else {
                    pageNo = pageNo + 1;
                    loadingMore = true;
                    loadOrders();
                }
            }
        }, rvOrder);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新 获取列表
                pageNo = 1;
                // Clearing lastDate lets the first row of the fresh page one show its date header.
                lastDate = "";
                loadOrders();
            }
        });
        adapter.disableLoadMoreIfNotFullPage();
        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        rvOrder.setAdapter(adapter);


        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, new DividerItemDecoration.GroupNameProvider() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                OrderRecordData.Data.Rows entity = adapter.getItem(position);
                // orderSort is read at draw time, so rows group by the currently selected key, and
                // each group name carries a fixed suffix for that key. A null item gives an empty
                // group name.
                if (entity != null) {
                    if ("2".equals(orderSort)) {
                        return entity.getCtfDate() + " 登记";
                    }
                    // Uses the same first ten characters as the grouping in loadOrders. A shorter
                    // value would throw StringIndexOutOfBoundsException.
                    return entity.getCtfFuctime().substring(0, 10) + " 预约";
                }
                return "";
            }
        });
        rvOrder.addItemDecoration(itemDecoration);
        rvOrder.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        // The first load uses sort key "1", DESC, and no filters.
        loadOrders();

    }

    @Override
    public void initIntentData() {
        // ctfId from the intent is sent as the ctmId query parameter.
        customerId = getIntent().getStringExtra("ctfId");
        customerCode = getIntent().getStringExtra("ctmCode");
        EventBusHelper.registerSafely(this);
        tvTime.setText("至今");
        initStatusGrid();
        // Types come from the server, so the type grid is built only after that request succeeds.
        loadTypes();
    }

    private void loadTypes() {
        RequestParams p = new RequestParams();
        p.putString("token", UserDbHelper.getInstance(context).getToken());
        PostRequest request = (PostRequest) HttpRequest.post(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/CusInformation/ctmfucType").params(p);
        request.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                if (loadingDialog8 != null) {
                    loadingDialog8.dismissDialog();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String value = result.getValue();
                OrderType orderType = new Gson().fromJson(value, OrderType.class);
                // On code 200, each returned name and code pair is appended as an unselected
                // entry, and only then is the grid built. Any other code goes to handleError.
                if (orderType.getCode() == 200) {
                    if (orderType.getData() != null) {
                        for (int i = 0; i < orderType.getData().size(); i++) {
                            typeList.add(new LinkBean(orderType.getData().get(i).getName(), orderType.getData().get(i).getCode(), false));
                        }
                        initTypeGrid();
                    }
                } else {
                    handleError(orderType.getMessage(), orderType.getCode() + "", OrderRecordListActivity.this);
                }
            }
        });
    }

    public final void loadOrders() {
        // Shows the shared loading dialog; both callbacks below dismiss it.
        showLoading();
        RequestParams p = new RequestParams();
        p.putString("token", UserDbHelper.getInstance(context).getToken());
        // All values are read from fields when the request is built, so callers must set pageNo,
        // lastDate and the filters before calling.
        p.putString("statusListStr", statusStr);
        p.putString("typeListStr", typeStr);
        p.putString("ctmId", customerId);
        p.putString("orderStr", orderSort);
        p.putString("orderType", sortDirection);
        p.putInt("currentPage", pageNo);
        p.putInt("pageSize", pageSize);
        p.putString("startTime", startTime);
        p.putString("endTime", endTime);

        PostRequest request = (PostRequest) HttpRequest.post(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/CusInformation/ctmfucPage").params(p);
        request.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                // Clearing the flag on failure keeps the next page-one load from being appended.
                loadingMore = false;
                if (loadingDialog8 != null) {
                    loadingDialog8.dismissDialog();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String value = result.getValue();
                orderRecordData = new Gson().fromJson(value, OrderRecordData.class);
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                if (loadingDialog8 != null) {
                    loadingDialog8.dismissDialog();
                }
                // A null parse result leaves the list as it was.
                if (orderRecordData == null) {
                    return;
                }
                if (orderRecordData.getCode() == 200) {
                    if (orderRecordData.getData() != null) {
                        if (orderRecordData.getData().getRows() != null) {
                            // Only page one updates totalCount and the count label, so later pages
                            // cannot change the total that load-more compares against.
                            if (pageNo == 1) {
                                totalCount = orderRecordData.getData().getTotal();
                                tvCount.setText(totalCount + "");
                            }
                            if (orderRecordData.getData().getRows() != null && orderRecordData.getData().getRows().size() > 0) {
                                List<OrderRecordData.Data.Rows> rows = orderRecordData.getData().getRows();
                                for (int i = 0; i < rows.size(); i++) {
                                    // A row's group date is ctfDate, or for sort key "1" the first
                                    // ten characters of ctfFuctime. showDate is true only when
                                    // that date differs from the previous row's, so dates A, A, B
                                    // give true, false, true. Each row is also tagged with the
                                    // current key.
                                    String date = rows.get(i).getCtfDate();
                                    rows.get(i).setOrderStr(orderSort);
                                    if ("1".equals(orderSort)) {
                                        date = rows.get(i).getCtfFuctime().substring(0, 10);
                                    }
                                    if (date.equals(lastDate)) {
                                        rows.get(i).setShowDate(false);
                                    } else {
                                        lastDate = date;
                                        rows.get(i).setShowDate(true);
                                    }
                                }
                                // Load-more appends and marks itself complete. Any other load
                                // replaces the list, which covers refresh, sorting and filter
                                // changes.
                                if (loadingMore) {
                                    loadingMore = false;
                                    adapter.addData(rows);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.setNewData(rows);
                                }
                            } else {
                                // An empty page during load-more ends it. An empty page-one result
                                // falls back to the orders list the adapter started with, so the
                                // empty view can show when that list has no rows.
                                if (loadingMore) {
                                    loadingMore = false;
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.setNewData(orders);
                                }
                            }
                        }
                    }
                } else {
                    handleError(orderRecordData.getMessage(), orderRecordData.getCode() + "", OrderRecordListActivity.this);
                }

            }
        });
    }

    private void showLoading() {
        // One dialog is created on first use and reused for every later load.
        if (loadingDialog8 == null) {
            loadingDialog8 = new LoadingDialog(context, null);
        }
        loadingDialog8.showWithTimeout();
    }

    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu, R.id.tv_confirm, R.id.tv_reset, R.id.iv_right, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_menu:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;

            case R.id.ll_time1://预约
                orderSort = "1";
                // Flips the shared direction and highlights the matching arrow of icons 1 and 2,
                // while the other key's arrows turn grey. From DESC this gives ASC with icon 1's
                // up arrow blue.
                if ("DESC".equals(sortDirection)) {
                    sortDirection = "ASC";
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);

                } else {
                    sortDirection = "DESC";
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);

                }
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);


                pageNo = 1;
                lastDate = "";
                loadOrders();

                break;
            case R.id.ll_time2://登记
                // Same toggle for key "2", using icons 3 and 4.
                orderSort = "2";
                if ("DESC".equals(sortDirection)) {
                    sortDirection = "ASC";
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);

                } else {
                    sortDirection = "DESC";
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);

                }
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);


                pageNo = 1;
                lastDate = "";
                loadOrders();
                break;
            case R.id.tv_confirm://确定
                typeStr = "";
                statusStr = "";
                // Each selected code is prepended with a trailing comma, so selecting the first
                // and third status entries gives "FNS,USE,". With nothing selected, the string
                // stays empty.
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).isSelect) {
                        statusStr = statusList.get(i).code + "," + statusStr;
                    }
                }

                for (int i = 0; i < typeList.size(); i++) {
                    if (typeList.get(i).isSelect) {
                        typeStr = typeList.get(i).code + "," + typeStr;
                    }
                }

                // A date range picked in the dialog takes effect here, because picking it does not
                // reload.
                pageNo = 1;
                lastDate = "";
                loadOrders();


                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:

                // Clears both selections and redraws their grids. resetFilters then restores sort
                // and dates and reloads.
                typeStr = "";
                statusStr = "";

                for (LinkBean linkBean : statusList) {
                    linkBean.isSelect = false;
                }
                for (LinkBean linkBean : typeList) {
                    linkBean.isSelect = false;
                }
                statusAdapter.notifyDataSetChanged();
                // the type grid only exists once the types have been loaded
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
                resetFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);

                break;
            case R.id.iv_right://开单

                Intent intent = new Intent(context, MakeOrderActivity.class);
                // Starts the order-making screen with type 1 and the code taken from the intent's
                // ctmCode.
                intent.putExtra("type", 1);//开单
                intent.putExtra("code", customerCode);
                startActivity(intent);
                break;
            case R.id.tv_time://时间段
                showDateRangeDialog();
                break;
        }
    }

    private void initStatusGrid() {
        // Status choices are fixed. A tap toggles one entry and redraws the grid, and nothing is
        // sent until confirm.
        statusList.add(new LinkBean("预约", "USE", false));
        statusList.add(new LinkBean("取消", "CAN", false));
        statusList.add(new LinkBean("完成", "FNS", false));
        statusList.add(new LinkBean("已上门", "YES", false));
        statusAdapter = new FilterAdapter(context, statusList);
        grid1.setAdapter(statusAdapter);


        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (statusList.get(position).isSelect) {
                    statusList.get(position).isSelect = false;
                } else {
                    statusList.get(position).isSelect = true;
                }
                statusAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTypeGrid() {
        // Toggles entries the same way as the status grid, over the types returned by the server.
        typeAdapter = new FilterAdapter(context, typeList);
        grid2.setAdapter(typeAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (typeList.get(position).isSelect) {
                    typeList.get(position).isSelect = false;
                } else {
                    typeList.get(position).isSelect = true;
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showDateRangeDialog() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Empty bounds are set to today before the dialog opens. They stay set, and are sent by
        // the next load, whether or not the dialog is confirmed.
        if (TextUtils.isEmpty(startTime)) {
            startTime = DateUtils.today();
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DateUtils.today();
        }
        // For the current year Y, the selectable span runs from January 1 of Y-99 to December 31
        // of Y+1. The arithmetic runs before the string concatenation because + groups left to
        // right.
        String sTime = year - 99 + "-01-01";
        String bTime = year + 1 + "-12-31";
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, sTime, bTime, startTime, endTime);
        // The lambda parameters shadow the fields; setTimeRange copies them into the fields.
        dateRangeDialog.setOnConfirmListener((startTime, endTime) -> setTimeRange(startTime, endTime));
        dateRangeDialog.show();
    }

    /**
     * Only stores the range and shows it in tvTime; no reload happens until a later loadOrders.
     */
    private void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        tvTime.setText(startTime + "至" + endTime);
    }

    private void resetFilters() {
        // Restores the defaults: no date range, key "1", and DESC with icon 2's down arrow
        // highlighted, then reloads page one. statusStr and typeStr are cleared by the caller
        // before this runs.
        pageNo = 1;
        lastDate = "";
        startTime = "";
        endTime = "";
        tvTime.setText("至今");
        sortDirection = "DESC";
        orderSort = "1";
        iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
        iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
        iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
        iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {

        // Only messages with code 103 reload the list from page one. Other codes are ignored.
        if (message.getCode() == 103) {
            pageNo = 1;
            lastDate = "";
            loadOrders();
        }
    }
}
