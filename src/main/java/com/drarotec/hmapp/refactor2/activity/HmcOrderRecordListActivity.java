/*
 * Shows one customer's registration records as a paged, date-grouped list with pull-to-refresh,
 * load-more, two sortable date columns and a filter drawer. initIntentData reads the customer id
 * and requests the status and type dictionaries that fill the drawer grids. initView builds the
 * adapter and starts the first loadOrders. loadOrders posts the sort, page and customer id as JSON
 * and maps each result row into the adapter's row type. It marks which rows start a new date
 * group, then either replaces the list or appends to it. pageIndex, totalCount, isLoadMore and
 * showIndexTime are shared between the request, its callbacks and the click handlers. reloadOrders
 * and resetFilters must reset them before a fresh first page is requested.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewOrderRecordDetailActivity;
import com.drarotec.hmapp.refactor.adapter.NewOrderRecordListAdapter;
import com.drarotec.hmapp.refactor.bean.NewOrderRecordList;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderRecordRes;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.FilterAdapter;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;

//登记记录
public class HmcOrderRecordListActivity extends BaseActivity {
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * One-based page number sent as "page". It is incremented before a load-more request and
     * rolled back if that request fails.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Total rows reported by the server. It is taken only from page-1 responses and gates whether
     * load-more asks for another page.
     */
    public int totalCount = 0;
    /**
     * True while a page beyond the first is in flight. It makes the response append rather than
     * replace, and both callbacks clear it.
     */
    public boolean isLoadMore = false;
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set by the date range dialog and shown in tvTime; empty after resetFilters.
     */
    public String startDate, endDate;

    /**
     * ctmId comes from the launching intent; it is sent as customerId and forwarded when adding a
     * record.
     */
    public String ctmId, ctmCode;

    public NewOrderRecordListAdapter orderAdapter;
    /**
     * Backing list handed to the adapter at construction.
     */
    public List<NewOrderRecordList.Data.Rows> rows = new ArrayList<>();

    //忽略
    public String dateType = "1";
    //状态筛选
    public String ctfStatus = "";
    //类型筛选
    public String ctfType = "";
    //时间排序
    public String fuctime = "DESC";
    //类型
    public String dataType = "1";

    //时间显示位置
    public String showIndexTime;

    /**
     * Filled by loadDictionary and shared with the FilterAdapters, which render each bean's
     * isSelect flag; the grids toggle those flags in place.
     */
    public List<LinkBean> status = new ArrayList<>();
    public List<LinkBean> type = new ArrayList<>();
    //适配器
    public FilterAdapter statusAdapter, typeAdapter;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_record;
    }

    @Override
    public void initView() {
        // Item clicks open the detail screen with the row's code, status name and the whole row
        // serialized to JSON by Gson.
        orderAdapter = new NewOrderRecordListAdapter(rows);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                NewOrderRecordList.Data.Rows item = (NewOrderRecordList.Data.Rows) adapter.getItem(position);
                Gson gs = new Gson();
                String json = gs.toJson(item);
                //登记详情
                Intent intent = new Intent(context, NewOrderRecordDetailActivity.class);
                intent.putExtra("ctfCode", item.getCtfCode());
                intent.putExtra("statusName", item.getCtfStatusName());
                intent.putExtra("json", json);

                startActivity(intent);

            }
        });

        // Shown by the adapter whenever its data is empty, such as after setNewData with an empty
        // list.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        orderAdapter.setEmptyView(emptyView);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With 10 per page and a total of 8, everything fits on page 1, so the list is
                // ended without a request. With a total of 25, pages 2 and 3 are fetched, and the
                // end is reached when page 4 comes back empty.
                if (totalCount <= pageSize) {
                    orderAdapter.loadMoreEnd(true);
                    return;
                }
                pageIndex += 1;
                isLoadMore = true;
                loadOrders();
            }
        }, rvOrder);

        // Pull-to-refresh goes through resetFilters, so it also restores the default sort and
        // clears the date range, not just reloads.
        swipe.setOnRefreshListener(() -> {
            resetFilters();
        });
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        orderAdapter.disableLoadMoreIfNotFullPage();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setAdapter(orderAdapter);

        // Draws a header line per row: for dataType "2" the registration date with " 登记",
        // otherwise the first ten characters of the appointment time with " 预约". The header
        // appears for rows the loader flagged with showDate.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, new DividerItemDecoration.GroupNameProvider() {

            @Override
            public String getGroupName(int pos) {
                NewOrderRecordList.Data.Rows itemData = orderAdapter.getItem(pos);
                if (itemData != null) {
                    if ("2".equals(dataType)) {
                        return itemData.getCtfDate() + " 登记";
                    }
                    // Assumes the appointment time has at least ten characters, the date part; a
                    // shorter or null value throws here.
                    return itemData.getCtfFuctime().substring(0, 10) + " 预约";
                }
                return "";
            }
        });
        rvOrder.addItemDecoration(itemDecoration);
        rvOrder.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Loads page 1 with the default sort and page fields set at declaration.
        loadOrders();
    }


    @Override
    public void initIntentData() {
        ctmId = getIntent().getStringExtra("ctmId");
        ctmCode = getIntent().getStringExtra("ctmCode");
        // "至今" is the label used whenever no date range is set; resetFilters restores it.
        tvTime.setText("至今");
        ivRight.setVisibility(View.VISIBLE);
        // Both dictionaries are fetched in parallel; each response fills its own list and grid.
        loadDictionary("CtfStatus");
        loadDictionary("CtfType");
        // Locked closed, so swiping cannot open the filter drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    private void loadOrders() {
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        Map<String, Object> pageObj = new HashMap<>();
        Map<String, Object> fieldOrder = new HashMap<>();
        // The UI keeps "DESC"/"ASC" in fuctime; the server receives lowercase, and anything other
        // than "DESC" sorts ascending.
        String sort = fuctime;
        if ("DESC".equals(sort)) {
            sort = "desc";
        } else {
            sort = "asc";
        }
        // dataType picks the sort column: "1" orders by appointment time, any other value by
        // registration date.
        if ("1".equals(dataType)) {
            fieldOrder.put("ctf_fuctime", sort);
        } else {
            fieldOrder.put("ctf_date", sort);
        }
        req.put("fieldOrder", fieldOrder);
        pageObj.put("page", pageIndex);
        pageObj.put("pageSize", pageSize);

        reqData.put("customerId", ctmId);


        req.put("reqData", reqData);
        req.put("pageInfo", pageObj);

        Gson gson = new Gson();
        // Body shape: fieldOrder holds one column-to-direction pair, pageInfo holds page and
        // pageSize, and reqData holds customerId.
        String json = gson.toJson(req);
        // 获取登记记录
        HttpRequest3.with(context)
                .url("/HmcCloud.Declaration.Api/Ctmfuc_h/PageCtmfuc_hForCustomer")
                .post()
                .sendJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Gson sg = new Gson();
                        HmcOrderRecordRes re = sg.fromJson(json, HmcOrderRecordRes.class);
                        // Stops the pull-to-refresh spinner whichever branch follows.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (re.getData() != null) {
                            List<HmcOrderRecordRes.Data.PageData> data = re.getData().getPageData();
                            // Only page 1 updates the count, so the total shown stays the one from
                            // the first page while more pages load.
                            if (pageIndex == 1) {
                                totalCount = re.getData().getTotalCount();
                                tvCount.setText(totalCount + "");
                            }
                            if (data != null && data.size() > 0) {

                                // Each server row is copied into the adapter's row type field by
                                // field.
                                List<NewOrderRecordList.Data.Rows> newRows = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    HmcOrderRecordRes.Data.PageData pageData = data.get(i);
                                    NewOrderRecordList.Data.Rows row = new NewOrderRecordList.Data.Rows();
                                    row.setCtfDate(pageData.getCtf_date());
                                    row.setCtfFuctime(pageData.getCtf_fuctime());
                                    row.setCtfType(pageData.getCtf_type());
                                    row.setCtfTypeName(pageData.getCtf_type_name());
                                    row.setCtfStatus(pageData.getCtf_status());
                                    row.setCtfStatusName(pageData.getCtf_status_name());
                                    row.setCtfOpter(pageData.getCtf_opterId());
                                    row.setEmpName(pageData.getOperator());
                                    row.setFucDepartName(pageData.getReserveDepartment());
                                    row.setFucDocEmpName(pageData.getReserveDoctor());
                                    row.setFucEmpName(pageData.getReserveConsultant());
                                    // orderStr is filled from the remark here, but the loop below
                                    // overwrites it with dataType.
                                    row.setOrderStr(pageData.getCtf_remark());
                                    row.setCtf_msgtime2(pageData.getCtf_msgtime2());
                                    row.setFucRoomName(pageData.getReserveClinic());
                                    row.setCtfRemark(pageData.getCtf_remark());
                                    NewOrderRecordList.Data.Rows.ProductInfos infos = new NewOrderRecordList.Data.Rows.ProductInfos();
                                    // The room id is carried as a single product entry so the
                                    // adapter's product list has one item.
                                    infos.setZptName(pageData.getCtf_fucemerRoom_id());
                                    List<NewOrderRecordList.Data.Rows.ProductInfos> list = new ArrayList<>();
                                    list.add(infos);
                                    row.setProductInfos(list);

                                    newRows.add(row);
                                }
                                // showIndexTime holds the last date seen, and it carries over
                                // between pages. With dates d1, d1, d2 on page 1, the rows get
                                // showDate true, false, true. If page 2 then starts with d2, its
                                // first row gets false, because that group continued from the
                                // previous page.
                                for (int i = 0; i < newRows.size(); i++) {
                                    String ctfDate = newRows.get(i).getCtfDate();
                                    newRows.get(i).setOrderStr(dataType);
                                    // In appointment mode the grouping key is the first ten
                                    // characters of the appointment time, matching the
                                    // decoration's header text.
                                    if ("1".equals(dataType)) {
                                        ctfDate = newRows.get(i).getCtfFuctime().substring(0, 10);
                                    }
                                    if (ctfDate.equals(showIndexTime)) {
                                        newRows.get(i).setShowDate(false);
                                    } else {
                                        showIndexTime = ctfDate;
                                        newRows.get(i).setShowDate(true);
                                    }

                                }
                                // Load-more responses are appended and the footer is released;
                                // anything else replaces the list and the date grouping starts
                                // from this page.
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    orderAdapter.addData(newRows);
                                    orderAdapter.loadMoreComplete();

                                } else {
                                    orderAdapter.setNewData(newRows);

                                }
                            } else {
                                //显示一下没有更多数据了
                                if (!isLoadMore) {
                                    orderAdapter.setNewData(new ArrayList<>());
                                }
                                orderAdapter.loadMoreEnd(true);

                            }
                        } else {
                            // With no data object at all, load-more is ended with the default end
                            // footer.
                            orderAdapter.loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        // Rolling back pageIndex makes the next load-more attempt ask for the same
                        // page again; a failed first-page load leaves the list as it was.
                        if (isLoadMore) {
                            isLoadMore = false;
                            pageIndex -= 1;
                            orderAdapter.loadMoreFail();
                        }
                    }
                }, json);

    }

    /**
     * Requests one dictionary by item code. Each successful entry becomes an unselected LinkBean
     * keyed by its id. "CtfStatus" fills status, and any other code fills type. The matching grid
     * is then built.
     */
    public void loadDictionary(final String str) {
        HashMap<String, Object> req2 = new HashMap<>();
        req2.put("ItemCode", str);

        // 按 ItemCode 获取字典项（CtfStatus / CtfType）
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode")
                .params(req2)
                .get()
                .send(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Gson gson = new Gson();
                        Type jsonType = new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                        }.getType();
                        HmcNewBaseRes<List<HmcBaseItemCode>> r = gson.fromJson(json, jsonType);
                        // Entries are used only when the response reports "Success" and carries
                        // data.
                        if ("Success".equals(r.statusCode) && r.data != null) {
                            List<HmcBaseItemCode> data = r.data;
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    LinkBean bean = new LinkBean(data.get(i).getName(), data.get(i).getH_Id(), false);
                                    if ("CtfStatus".equals(str)) {
                                        status.add(bean);
                                    } else {
                                        type.add(bean);
                                    }
                                }
                                // Grids are built only after their list is filled, so each adapter
                                // starts with the full dictionary.
                                if ("CtfStatus".equals(str)) {
                                    initStatusGrid();
                                } else {
                                    initTypeGrid();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Binds the status list to the first grid. A tap flips that entry's isSelect and redraws the
     * grid; nothing is applied until tv_confirm.
     */
    private void initStatusGrid() {
        statusAdapter = new FilterAdapter(context, status);
        grid1.setAdapter(statusAdapter);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (status.get(position).isSelect) {
                    status.get(position).isSelect = false;
                } else {
                    status.get(position).isSelect = true;
                }
                statusAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same as initStatusGrid, for the type list and the second grid.
     */
    private void initTypeGrid() {
        typeAdapter = new FilterAdapter(context, type);
        grid2.setAdapter(typeAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.get(position).isSelect) {
                    type.get(position).isSelect = false;
                } else {
                    type.get(position).isSelect = true;
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * One handler for all eight clickable views, told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2,
            R.id.fl_menu, R.id.tv_confirm, R.id.tv_reset, R.id.tv_time, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Opens the add screen for this customer, flagged as a new record added from this
                // list.
                Intent intent = new Intent(context, HmcAddOperateActivity.class);
                intent.putExtra("ctmId", ctmId);
                intent.putExtra("isOrderIn", true);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time1:
                // Both date columns share fuctime, so each tap flips the direction. The blue arrow
                // marks the active direction. Starting from DESC, the first tap sorts ascending
                // with the up arrow blue.
                dataType = "1";
                if ("DESC".equals(fuctime)) {
                    fuctime = "ASC";
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    fuctime = "DESC";
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                // The other column's arrows go grey, so only the active column shows a blue arrow.
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                reloadOrders();
                break;
            case R.id.ll_time2:
                dataType = "2";
                if ("DESC".equals(fuctime)) {
                    fuctime = "ASC";
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    fuctime = "DESC";
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                reloadOrders();
                break;
            case R.id.fl_menu:
                ToastUtils.show("暂无数据");
                break;
            // Rebuilds both filter strings from the grid selections, then reloads page 1 and
            // closes the drawer.
            case R.id.tv_confirm:
                ctfType = "";
                ctfStatus = "";
                for (int i = 0; i < status.size(); i++) {
                    if (status.get(i).isSelect) {
                        // Each selected code is prepended with a comma. Selecting codes a then b
                        // gives "a," and then "b,a,".
                        ctfStatus = status.get(i).code + "," + ctfStatus;
                    }
                }
                for (int i = 0; i < type.size(); i++) {
                    if (type.get(i).isSelect) {
                        ctfType = type.get(i).code + "," + ctfType;
                    }
                }

                reloadOrders();
                drawerLayout.closeDrawer(5);
                break;
            // Clears the selections and redraws both grids, then goes through resetFilters, which
            // also restores the sort and the date label.
            case R.id.tv_reset:
                ctfType = "";
                ctfStatus = "";
                for (LinkBean linkBean : status) {
                    linkBean.isSelect = false;
                }
                for (LinkBean linkBean : type) {
                    linkBean.isSelect = false;
                }
                statusAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
                resetFilters();
                drawerLayout.closeDrawer(5);
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
        }
    }

    /**
     * Stores the confirmed range and shows it in the "start至end" form.
     */
    private void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        tvTime.setText(startDate + "至" + endDate);
    }

    /**
     * Starts again from page 1 with a fresh count and date grouping. It keeps the current sort
     * column, direction and date range.
     */
    private void reloadOrders() {
        pageIndex = 1;
        showIndexTime = "";
        totalCount = 0;
        isLoadMore = false;
        loadOrders();
    }

    /**
     * Restores the default sort (DESC on ctf_fuctime), clears the date range and reloads page 1.
     * Like reloadOrders, it also clears showIndexTime.
     */
    private void resetFilters() {
        pageIndex = 1;
        showIndexTime = "";
        startDate = "";
        endDate = "";
        tvTime.setText("至今");
        fuctime = "DESC";
        dataType = "1";
        dateType = "1";
        totalCount = 0;
        isLoadMore = false;

        // Icon 2 blue and the rest grey matches a descending sort on the first column.
        iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
        iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
        iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
        iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
        loadOrders();
    }

    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Empty range ends default to today before the dialog opens. These values are written to
        // the fields, so they remain even if the dialog is dismissed.
        if (TextUtils.isEmpty(startDate)) {
            startDate = DateUtils.today();
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = DateUtils.today();
        }
        // The selectable span runs from January 1 of the year 99 years back to December 31 of next
        // year; with current year Y that is (Y-99)-01-01 to (Y+1)-12-31.
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, (year - 99) + "-01-01", (year + 1) + "-12-31", startDate, endDate);
        // Only a confirmed range reaches setDateRange and changes the label.
        dateRangeDialog.setOnConfirmListener((start, end) -> setDateRange(start, end));
        dateRangeDialog.show();
    }
}
