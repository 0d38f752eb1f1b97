/*
 * Shows one customer's orders from the server as a paged RecyclerView list, sorted by two header
 * toggles and filtered by three grids in a right-side drawer. initIntentData builds the adapter
 * and its listeners and fetches the three sets of filter options; each grid tap keeps an item's
 * isSelect flag in step with a selected-code list. Sort changes, pull-to-refresh, confirm and
 * reset all call resetAndRequest, which rewinds to page one before calling requestOrderList.
 * Load-more calls requestOrderList with the page advanced and loadingMore set. requestOrderList
 * packs the sort key, customer, organization and code lists into queryParam, and its callback
 * appends or replaces rows depending on loadingMore.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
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
import com.drarotec.hmapp.refactor.adapter.NewHisOrderAdapter;
import com.drarotec.hmapp.refactor.bean.NewHisOrderList;
import com.drarotec.hmapp.refactor.bean.NewHisOrderParam;
import com.drarotec.hmapp.refactor.bean.NewHisOrderType;
import com.drarotec.hmapp.refactor.bean.OrderRecordFirstLevel;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.FilterAdapter;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.PostRequest;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewHisOrderListActivity extends BaseActivity {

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
    @BindView(R.id.g3)
    GridView grid3;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    public String sortOrder = "desc";
    /**
     * One-based page number sent to the server. It is rolled back by one whenever a load-more
     * request fails, so the next attempt asks for the same page again.
     */
    public int page = 1;
    /**
     * Sent as "rows", and also compared with totalCount to decide whether load-more is offered at
     * all.
     */
    public int pageSize = 10;
    public boolean firstLoad = true; // 首次请求标记
    /**
     * True only while a load-more request is in flight; the success handler uses it to choose
     * between appending rows and replacing the list.
     */
    public boolean loadingMore = false; // 上拉加载中标记
    public String organizeId = "";
    public String searchKeyword = "";
    /**
     * These three lists hold the codes of the selected items in grid1, grid2 and grid3, and they
     * are passed to queryParam's setters on every request.
     */
    public List<String> selectedXmStatuses = new ArrayList<>();
    public List<String> selectedCpStatuses = new ArrayList<>();
    public List<String> selectedPTypes = new ArrayList<>(); // 产品类型
    /**
     * The ll_time1 header toggles between values 1 and 2, and the ll_time2 header toggles between
     * 3 and 4. The value is sent unchanged as the query's order.
     */
    public int orderSortType = 1; // 1 2 3 4
    public String ctmId; // 客户id
    public List<LinkBean> grid1Items = new ArrayList<>();
    public List<LinkBean> grid2Items = new ArrayList<>();
    public List<LinkBean> grid3Items = new ArrayList<>();
    /**
     * Set only from page-one responses; tvCount displays it and the load-more listener compares it
     * with pageSize.
     */
    public int totalCount = 0;
    public NewHisOrderAdapter orderAdapter;
    public LoadingDialog loadingDialog;
    public NewHisOrderList orderList;
    public FilterAdapter grid1Adapter;
    public FilterAdapter grid2Adapter;
    public FilterAdapter grid3Adapter;
    public List<NewHisOrderList.Data.Rows> orderRows;
    /**
     * A single parameter object is reused for every request, with the fields set in
     * requestOrderList overwritten before each send.
     */
    public NewHisOrderParam queryParam = new NewHisOrderParam();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_his_order_list;
    }

    @Override
    public void initView() {
        // Loads page one using the current sort and filter state.
        resetAndRequest();
    }


    @Override
    public void initIntentData() {

        orderRows = new ArrayList<>();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        // getStringExtra returns null when the caller left out "ctmId", and that null is then sent
        // in the query and passed on to the detail screen.
        ctmId = getIntent().getStringExtra("ctmId");


        orderAdapter = new NewHisOrderAdapter(orderRows);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        orderAdapter.setEmptyView(emptyView);
        // Only the fr_btn child view is handled; it asks the adapter to toggle the child part of
        // the row at that position.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fr_btn:
                        orderAdapter.toggleChild(position);
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row reaches the detail screen both as single fields and as a whole
                // Gson JSON string. zptCtmId and ctmId both carry this screen's ctmId, not a value
                // from the row.
                NewHisOrderList.Data.Rows orderListBean = (NewHisOrderList.Data.Rows) adapter.getItem(position);
                String json = new Gson().toJson(orderListBean);
                String zptid = orderListBean.getZptid();
                String zptType = orderListBean.getZptType();
                String zptCode = orderListBean.getZptCode();
                String zptCtmId = ctmId;
                String earId = orderListBean.getEarId();
                Intent intent = new Intent(context, NewHisOrderDetailActivity.class);
                intent.putExtra("zptId", zptid);
                intent.putExtra("zptType", zptType);
                intent.putExtra("zptCode", zptCode);
                intent.putExtra("zptCtmId", zptCtmId);
                intent.putExtra("earId", earId);
                intent.putExtra("json", json);
                intent.putExtra("ctmId", ctmId);
                startActivity(intent);

            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is refused outright when all results fit in one page, e.g. totalCount
                // 8 with pageSize 10. With totalCount 25, page goes from 1 to 2 and the response
                // is appended; after that, the end is reported only when a response returns no
                // rows.
                if ((totalCount <= pageSize)) {
                    orderAdapter.loadMoreEnd(true);
                } else {
                    page += 1;
                    loadingMore = true;
                    requestOrderList();
                }
            }
        }, rv_order);

        // Pull-to-refresh drops the loaded pages and reloads page one with the same sort and
        // filters.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndRequest();
            }
        });
        // The load-more listener was attached to rv_order above, and the layout manager and
        // adapter are set right after this call.
        orderAdapter.disableLoadMoreIfNotFullPage();
        rv_order.setLayoutManager(new LinearLayoutManager(context));
        rv_order.setAdapter(orderAdapter);
        // The three option lists are requested independently, and each grid is bound only when its
        // own response arrives, so the drawer can open while some grids are still empty.
        requestProductStatus(1);
        requestProductStatus(2);
        requestProductTypes();
    }

    //产品分类
    public final void requestProductTypes() {
        String token = UserDbHelper.getInstance(context).getToken();
        PostRequest request = HttpRequest.<String>post(CallConfig.getServerIp(context) + "/api/AppCtmzpt/productTypeOneList")
                .headers("AppVendor_10000000000", token);
        request.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String json = response.getValue();
                OrderRecordFirstLevel orderRecordFirstLevel = new Gson().fromJson(json, OrderRecordFirstLevel.class);
                // A state of 0 means success; any other state only shows the server message and
                // leaves grid3 unchanged.
                if (orderRecordFirstLevel.getState() == 0) {
                    if (orderRecordFirstLevel.getData() != null) {
                        for (int i = 0; i < orderRecordFirstLevel.getData().size(); i++) {
                            OrderRecordFirstLevel.Data itemBean = orderRecordFirstLevel.getData().get(i);
                            // Only product types whose pdtStatus is "USE" become grid entries.
                            // Each entry is labelled with the name, carries the code that goes
                            // into selectedPTypes, and starts unselected.
                            if (itemBean.getPdtStatus().equals("USE")) {
                                LinkBean linkBean = new LinkBean(itemBean.getPdtName(), itemBean.getPdtCode(), false);
                                grid3Items.add(linkBean);
                            }
                        }
                        // Called once after the loop. bindGrid3 binds only on its first call, so a
                        // later call would not rebind the grid.
                        bindGrid3();
                    }
                } else {
                    ToastUtils.show(orderRecordFirstLevel.getMessage());
                }
            }
        });

    }


    /**
     * A type of 1 fills grid1, whose selections feed selectedXmStatuses; any other type fills
     * grid2, whose selections feed selectedCpStatuses.
     */
    public final void requestProductStatus(int type) {
        PostRequest request = HttpRequest.<String>post(CallConfig.getServerIp(this.context) + "/api/AppCtmzpt/GetProductStatus?type=" + type)
                .headers("AppVendor_10000000000", UserDbHelper.getInstance(this.context).getToken());
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                String json = response.getValue();
                NewHisOrderType newHisOrderType = new Gson().fromJson(json, NewHisOrderType.class);
                if (newHisOrderType.getState() == 0) {
                    if (newHisOrderType.getData() != null) {
                        for (int i = 0; i < newHisOrderType.getData().size(); i++) {
                            NewHisOrderType.Data itemBean = newHisOrderType.getData().get(i);
                            LinkBean linkBean = new LinkBean(itemBean.getText(), itemBean.getValue(), false);
                            // The grid is rebound after each item is added, so a response with
                            // three items builds three adapters, and the last one covers the full
                            // list.
                            if (type == 1) {
                                grid1Items.add(linkBean);
                                bindGrid1();
                            } else {
                                grid2Items.add(linkBean);
                                bindGrid2();
                            }
                        }
                    }
                } else {
                    ToastUtils.show(newHisOrderType.getMessage());
                }
            }
        });
    }

    /**
     * Each call replaces grid1's adapter and click listener over the same grid1Items list, so the
     * selections stored in the items survive rebinding.
     */
    private void bindGrid1() {
        grid1Adapter = new FilterAdapter(context, grid1Items);
        grid1.setAdapter(grid1Adapter);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the item's flag and adds or removes its code, which keeps
                // selectedXmStatuses equal to the codes of the selected items. Tapping the same
                // item twice leaves the list as it was.
                if (grid1Items.get(position).isSelect) {
                    grid1Items.get(position).isSelect = false;
                    selectedXmStatuses.remove(grid1Items.get(position).code);
                } else {
                    grid1Items.get(position).isSelect = true;
                    selectedXmStatuses.add(grid1Items.get(position).code);
                }
                grid1Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uses the same scheme as bindGrid1, but with grid2Items and selectedCpStatuses.
     */
    private void bindGrid2() {
        grid2Adapter = new FilterAdapter(context, grid2Items);
        grid2.setAdapter(grid2Adapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (grid2Items.get(position).isSelect) {
                    grid2Items.get(position).isSelect = false;
                    selectedCpStatuses.remove(grid2Items.get(position).code);
                } else {
                    grid2Items.get(position).isSelect = true;
                    selectedCpStatuses.add(grid2Items.get(position).code);
                }
                grid2Adapter.notifyDataSetChanged();
            }
        });
    }

    private void bindGrid3() {
        // Unlike the other two grids, grid3 is bound only on the first call; later calls do
        // nothing.
        if (grid3Adapter == null) {
            grid3Adapter = new FilterAdapter(context, grid3Items);
            grid3.setAdapter(grid3Adapter);
            grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (grid3Items.get(position).isSelect) {
                        grid3Items.get(position).isSelect = false;
                        selectedPTypes.remove(grid3Items.get(position).code);
                    } else {
                        grid3Items.get(position).isSelect = true;
                        selectedPTypes.add(grid3Items.get(position).code);
                    }
                    grid3Adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void requestOrderList() {
        // The dialog is shown for every page, including load-more and pull-to-refresh requests.
        ensureLoadingDialog();
        Map<String, Object> requestBody = new HashMap<>();
        // Filter and sort state are read when the request is sent, so grid taps take effect only
        // on the next request, such as the one that confirm starts.
        queryParam.setOrder(orderSortType);
        queryParam.setCtmId(ctmId);
        queryParam.setOrganizeId(organizeId);
        queryParam.setCpStatus(selectedCpStatuses);
        queryParam.setXmStatus(selectedXmStatuses);
        queryParam.setpType(selectedPTypes);
        // queryParam is serialized to a JSON string and stored under "queryData", so the outer
        // body carries it as a string next to "rows" and "page". For example, page 2 with pageSize
        // 10 sends rows 10 and page 2.
        requestBody.put("rows", pageSize);
        requestBody.put("page", page);
        String queryJson = new Gson().toJson(queryParam);
        requestBody.put("queryData", queryJson);
        String url = CallConfig.getServerIp(context) + "/api/AppCtmzpt/GetCtmProductList";
        String json = new Gson().toJson(requestBody);
        HttpRequest3 requestQueryBuilder = HttpRequest.<String>get(url)
                .setBody(json)
                .headers("AppVendor_10000000000", UserDbHelper.getInstance(context).getToken());
        requestQueryBuilder.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                dismissLoadingDialog();
                // Undoing the page increment lets the adapter's retry request the same page again.
                // A failed page-one request leaves page at 1.
                if (loadingMore) {
                    loadingMore = false;
                    page -= 1;
                    orderAdapter.loadMoreFail();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String v = response.getValue();
                orderList = new Gson().fromJson(v, NewHisOrderList.class);
                dismissLoadingDialog();
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // A null parse result returns after the spinners stop, without touching the list.
                if (orderList == null) {
                    return;
                }
                // A non-zero state is passed to the base activity's handleError, with the state as
                // a string, and a failed load-more is rolled back just as in onError.
                if (orderList.getState() != 0) {
                    handleError(orderList.getMessage(), orderList.getState() + "", NewHisOrderListActivity.this);
                    if (loadingMore) {
                        loadingMore = false;
                        page -= 1;
                        orderAdapter.loadMoreFail();
                    }
                } else {
                    // The total is read only from page one, so tvCount keeps the count from the
                    // last fresh load while later pages are appended.
                    if (page == 1) {
                        if (orderList.getData() != null) {
                            totalCount = orderList.getData().getTotal();
                            tvCount.setText(totalCount + "");
                        }
                    }
                    if (orderList.getData() == null || orderList.getData().getRows() == null) {
                        orderAdapter.loadMoreEnd(true);
                    } else {
                        // Load-more responses either append rows and mark completion or, when
                        // empty, mark the end. Any other response replaces every row, which is why
                        // sort, filter and refresh changes start from a fresh list.
                        if (loadingMore) {
                            loadingMore = false;
                            if (orderList.getData().getRows().size() > 0) {
                                orderAdapter.addData(orderList.getData().getRows());
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd(true);
                            }
                        } else {
                            orderAdapter.setNewData(orderList.getData().getRows());
                        }
                    }
                }
            }

            // Shared by both callbacks; it closes the dialog that ensureLoadingDialog showed.
            private void dismissLoadingDialog() {
                if (loadingDialog != null)
                    loadingDialog.dismissDialog();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu, R.id.tv_confirm, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time1:
                // The first header toggles between 1 and 2, and any other value becomes 1: 1 → 2,
                // 2 → 1, and 4 → 1. The active arrow turns blue, and the second header's arrows
                // turn grey.
                if (orderSortType == 1) {
                    orderSortType = 2;
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    orderSortType = 1;
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                resetAndRequest();
                break;
            case R.id.ll_time2:
                // The second header uses the same toggle: 3 → 4 and anything else → 3, so
                // switching over from the first header always starts at 3.
                if (orderSortType == 3) {
                    orderSortType = 4;
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    orderSortType = 3;
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                resetAndRequest();
                break;
            case R.id.fl_menu:
                // Opens the filter drawer; selections made there take effect only when confirm or
                // reset reloads the list.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_confirm:
                // The selections are already in the three lists, so confirm only reloads from page
                // one and closes the drawer.
                resetAndRequest();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // Clearing both the code lists and every item's flag keeps the grids and the query
                // in step. The reload then runs with no filters but with the current sort.
                selectedXmStatuses.clear();
                selectedCpStatuses.clear();
                selectedPTypes.clear();
                for(LinkBean linkBean : grid1Items){
                    linkBean.isSelect = false;
                }
                for(LinkBean linkBean : grid2Items){
                    linkBean.isSelect = false;
                }
                for(LinkBean linkBean : grid3Items){
                    linkBean.isSelect = false;
                }
                // the filter grids are only bound once their data has loaded
                if (grid1Adapter != null) {
                    grid1Adapter.notifyDataSetChanged();
                }
                if (grid2Adapter != null) {
                    grid2Adapter.notifyDataSetChanged();
                }
                if (grid3Adapter != null) {
                    grid3Adapter.notifyDataSetChanged();
                }
                resetAndRequest();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    private void resetAndRequest() {
        // Resetting loadingMore and page makes the next response replace the list instead of
        // appending to it.
        firstLoad = false;
        loadingMore = false;
        page = 1;
        requestOrderList();
    }


    private void ensureLoadingDialog() {
        // The dialog is created on first use and reused after that; showWithTimeout runs for every
        // request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }
}
