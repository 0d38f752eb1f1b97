/*
 * Shows a customer's order history as a paged, pull-to-refresh list with sort headers and a filter
 * drawer. initIntentData reads earId and ctmId from the intent and builds the list adapter with
 * its click, load-more and refresh hooks. It also fills two filter grids from fixed code lists and
 * requests the third grid's entries from the server, while initView starts the first load.
 * loadOrders is the one request path: it reads currentPage, loadingMore, orderSort and the
 * isSelect flags of three LinkBean lists, and its callback replaces or appends rows depending on
 * loadingMore. The sort headers and the drawer's confirm and reset buttons change that shared
 * state and reload page one through resetAndLoad.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.drarotec.hmapp.adapter.HisOrderAdapter;
import com.drarotec.hmapp.bean.HisOrderBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.OrderType;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AsyncResult;
import unnamed.FilterAdapter;
import okhttp3.OkHttpClient;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.CallConfig;
import unnamed.PostRequest;
import unnamed.LoadingDialog;
import unnamed.RequestParams;
import unnamed.UserDbHelper;

public class HisOrderActivity extends BaseActivity {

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
    NoScrollGridView grid1;
    @BindView(R.id.g2)
    NoScrollGridView grid2;
    @BindView(R.id.g3)
    NoScrollGridView grid3;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    public HisOrderAdapter adapter;
    /**
     * Starts empty and is handed to the adapter as its initial data.
     */
    public List<HisOrderBean.Data.Rows> rows;
    public HisOrderBean orderBean;
    public String sortOrder = "desc";//排序方式
    /**
     * The 1-based page number sent to the server. It is incremented before a load-more request and
     * decremented again in onError, so a failed page can be requested once more.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * Set before a load-more request and cleared when its response is handled; the callbacks use
     * it to choose between appending and replacing rows.
     */
    public boolean loadingMore = false;//是否处于加载更多状态
    public String earId = "";
    public String earName = "";//登录用户名
    /**
     * Sent as the order parameter. ll_time1 sets 2 when the value is 1 and 1 otherwise, while
     * ll_time2 sets 4 when it is 3 and 3 otherwise; for example, from the initial 1, tapping
     * ll_time2 gives 3.
     */
    public int orderSort = 1;//排序
    /**
     * These three lists hold the grid entries, and their isSelect flags are the filter state: the
     * grids flip the flags and loadOrders reads them.
     */
    public List<LinkBean> statusList = new ArrayList<>();//项目状态
    public List<LinkBean> cpStatusList = new ArrayList<>();//产品状态
    public List<LinkBean> pTypeList = new ArrayList<>();//项目类别
    public FilterAdapter statusAdapter;
    public FilterAdapter cpStatusAdapter;
    public FilterAdapter pTypeAdapter;
    /**
     * Rebuilt from the selected codes at the start of every loadOrders call, so values assigned
     * elsewhere do not reach the next request.
     */
    public String cpStatus;//产品状态
    public String pType;//类别
    public String xmStatus;//项目状态

    /**
     * The number of matching orders, read from the server only when page 1 loads; the load-more
     * listener compares it with pageSize.
     */
    public int total = 0;
    /**
     * Created lazily by showLoading and then reused; the callbacks dismiss it only when it exists.
     */
    public LoadingDialog loadingDialog7;
    public String ctmId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_his_order;
    }

    @Override
    public void initView() {
        // Loads page 1, and the status grids start with every entry unselected, so no status
        // filter is sent.
        resetAndLoad();

    }


    @Override
    public void initIntentData() {
        rows = new ArrayList<>();
        earId = getIntent().getStringExtra("earId");
        // Unlike the ids, the user name comes from the local user store and not from the intent.
        earName = UserDbHelper.getInstance(context).getEarName();
        ctmId = getIntent().getStringExtra("ctmId");
        adapter = new HisOrderAdapter(rows);

        // Shown in place of the list while the adapter has no rows.
        View inflate = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(inflate);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the fr_btn child of a row expands or collapses it. The callback parameter
                // named adapter is a plain BaseQuickAdapter, so the activity's own field is used
                // to reach toggleChild.
                if (view.getId() == R.id.fr_btn) {
                    //展开或收缩
                    HisOrderActivity.this.adapter.toggleChild(position);
                }

            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row. It passes this screen's ctmId but
                // the row's own earId, because the local earId hides the field.
                HisOrderBean.Data.Rows item = (HisOrderBean.Data.Rows) adapter.getItem(position);
                String zptid = item.getZptid();//处方id
                String zptType = item.getZptType();//处方类别
                String zptCode = item.getZptCode();//处方单号
                String zptCtmId = ctmId;//客户id
                String earId = item.getEarId();//接待id

                Intent intent = new Intent(context, HisOrderDetailActivity.class);
                intent.putExtra("zptId", zptid);
                intent.putExtra("zptType", zptType);
                intent.putExtra("zptCode", zptCode);
                intent.putExtra("zptCtmId", zptCtmId);
                intent.putExtra("earId", earId);
                intent.putExtra("statusName", item.getStatusName());
                intent.putExtra("zptTypeName", item.getZptTypeName());
                intent.putExtra("ctpDate", item.getDealDate());
                intent.putExtra("departName", item.getZptType1Name());
                intent.putExtra("ctpCtmCode", item.getCtmCode());
                intent.putExtra("cpyId", item.getCpyId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With total 25 and pageSize 10 this requests page 2, while with total 8 paging
                // ends at once with no request. Later pages stop only when a load returns an empty
                // page, handled in the callback.
                if (total <= pageSize) {
                    adapter.loadMoreEnd(true);
                } else {
                    // The page and the flag are set before the request, so the callback appends
                    // the rows and onError can roll the page back.
                    currentPage++;
                    loadingMore = true;
                    loadOrders();
                }
            }
        }, rv_order);

        //刷新数据
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and replaces the list while keeping the current
                // sort and filters.
                loadingMore = false;
                currentPage = 1;
                loadOrders();
            }
        });
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        rv_order.setLayoutManager(new LinearLayoutManager(context));
        rv_order.setAdapter(adapter);
        initStatusGrid();
        initCpStatusGrid();
        // grid3 gets its adapter only when this request succeeds.
        loadPTypes();//加载项目分类
    }

    /**
     * 项目分类
     */
    public final void loadPTypes() {
        // Sends only the user token. On code 200 each returned name and code is appended to
        // pTypeList as an unselected LinkBean, and only after that is grid3 wired up.
        RequestParams params = new RequestParams();
        params.putString("token", UserDbHelper.getInstance(context).getToken());
        PostRequest request = HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/pdutype1").params(params);
        request.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                // On failure grid3 stays without an adapter. The shared loading dialog and refresh
                // spinner, which loadOrders may have opened, are closed here as well.
                super.onError(response);
                if (loadingDialog7 != null)
                    loadingDialog7.dismissDialog();
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(AsyncResult<String> jsonStr) {
                String json = jsonStr.getValue();
                OrderType typeResult = new Gson().fromJson(json, OrderType.class);
                // Any code other than 200 goes to handleError with the code as text; for example,
                // 500 is passed as "500".
                switch (typeResult.getCode()) {
                    case 200:
                        if (typeResult.getData() != null) {
                            for (int i = 0; i < typeResult.getData().size(); i++) {
                                pTypeList.add(new LinkBean(typeResult.getData().get(i).getName(),
                                        typeResult.getData().get(i).getCode(), false));
                            }
                            initPTypeGrid();
                        }
                        break;
                    default:
                        handleError(typeResult.getMessage(), typeResult.getCode() + "", HisOrderActivity.this);
                }
            }
        });
    }

    /**
     * Binds grid3 to pTypeList. A tap flips that entry's isSelect and redraws the grid, but the
     * change reaches the server only at the next loadOrders.
     */
    public final void initPTypeGrid() {
        pTypeAdapter = new FilterAdapter(context, pTypeList);
        grid3.setAdapter(pTypeAdapter);
        grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pTypeList.get(position).isSelect) {
                    pTypeList.get(position).isSelect = false;
                } else {
                    pTypeList.get(position).isSelect = true;
                }
                pTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void initCpStatusGrid() {
        // Clearing first keeps the list at exactly six unselected entries, even if this method
        // runs again.
        cpStatusList.clear();
        cpStatusList.add(new LinkBean("新单", "NEW", false));
        cpStatusList.add(new LinkBean("付款未出库", "CFM", false));
        cpStatusList.add(new LinkBean("已出库", "OUT", false));
        cpStatusList.add(new LinkBean("退款", "RTD", false));
        cpStatusList.add(new LinkBean("已划扣项目退款", "RTC", false));
        cpStatusList.add(new LinkBean("项目修复", "REP", false));
        cpStatusAdapter = new FilterAdapter(context, cpStatusList);
        grid2.setAdapter(cpStatusAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cpStatusList.get(position).isSelect) {
                    cpStatusList.get(position).isSelect = false;
                } else {
                    cpStatusList.get(position).isSelect = true;
                }
                cpStatusAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uses the same toggle pattern as grid2, over seven fixed project statuses shown in grid1.
     */
    private void initStatusGrid() {
        statusList.clear();
        statusList.add(new LinkBean("进行中", "USE", false));
        statusList.add(new LinkBean("暂停", "STP", false));
        statusList.add(new LinkBean("已完成", "FSH", false));
        statusList.add(new LinkBean("取消", "CAN", false));
        statusList.add(new LinkBean("退单", "RTD", false));
        statusList.add(new LinkBean("未收费", "WTP", false));
        statusList.add(new LinkBean("过期", "OVR", false));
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

    /**
     * Shows the loading dialog, then posts the page, page size, ids, sort and selected filters.
     * Both callbacks close the dialog and the refresh spinner.
     */
    private void loadOrders() {
        showLoading();
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putString("earId", earId);
        params.putString("earName", earName);
        params.putInt("currentPage", currentPage);
        params.putString("ctmId", ctmId);

        // Each string is reset so deselected entries drop out. Codes are prepended with a trailing
        // comma, so selecting USE and FSH in statusList gives "FSH,USE,".
        xmStatus = "";
        cpStatus = "";
        pType = "";
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).isSelect)
                xmStatus = statusList.get(i).code + "," + xmStatus;
        }
        for (int i = 0; i < cpStatusList.size(); i++) {
            if (cpStatusList.get(i).isSelect)
                cpStatus = cpStatusList.get(i).code + "," + cpStatus;
        }
        for (int i = 0; i < pTypeList.size(); i++) {
            if (pTypeList.get(i).isSelect)
                pType = pTypeList.get(i).code + "," + pType;
        }
        // A filter with nothing selected is left out of the request instead of being sent empty.
        if (!TextUtils.isEmpty(cpStatus))
            params.putString("cpStatus", cpStatus);
        if (!TextUtils.isEmpty(xmStatus))
            params.putString("xmStatus", xmStatus);
        if (!TextUtils.isEmpty(pType))
            params.putString("pType", pType);
        params.putInt("order", orderSort);
        params.putString("token", UserDbHelper.getInstance(context).getToken());

        String url_ = CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/orderPage";
        // Copies the shared client with a 10 s connect, 20 s write and 30 s read timeout, then
        // installs the copy on the HttpRequest instance before this request is built.
        OkHttpClient httpClient = HttpRequest.getInstance().getClient().newBuilder().readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS).build();
        HttpRequest.getInstance().setOkHttpClient(httpClient);
        PostRequest request = HttpRequest.post(url_).params(params);

        request.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                // Only a failed load-more is rolled back: the page number returns to the last
                // loaded page and the adapter shows its load-more failure state.
                if (loadingMore) {
                    loadingMore = false;
                    currentPage--;
                    adapter.loadMoreFail();
                }
                if (loadingDialog7 != null)
                    loadingDialog7.dismissDialog();
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(AsyncResult<String> jsonStr) {

                String json = jsonStr.getValue();
                // Gson returns null for an empty body. That case is handled below, after the
                // dialog and spinner are closed.
                orderBean = new Gson().fromJson(json, HisOrderBean.class);
                if (loadingDialog7 != null)
                    loadingDialog7.dismissDialog();
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);
                if (orderBean == null)
                    return;
                switch (orderBean.getCode()) {
                    case 200:
                        // Only page 1 updates total and the count label, so both reflect the most
                        // recent first-page load.
                        if (currentPage == 1) {
                            total = orderBean.getData().getTotal();
                            tvCount.setText(total + "");
                        }

                        // With null rows the list is left as it was.
                        if (orderBean.getData().getRows() != null) {
                            if (loadingMore) {//加载更多状态
                                loadingMore = false;
                                // During load-more, an empty page marks the end so the footer
                                // stops requesting more.
                                if (orderBean.getData().getRows().size() > 0) {
                                    adapter.addData(orderBean.getData().getRows());
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                // Any response that is not a load-more, whether from the first
                                // load, refresh, sort or filter, replaces the whole list.
                                adapter.setNewData(orderBean.getData().getRows());
                            }
                        }
                        break;
                    default:
                        handleError(orderBean.getMessage(), orderBean.getCode() + "", HisOrderActivity.this);
                        break;
                }
            }
        });
    }

    /**
     * Called by initView, both sort headers, confirm and reset, and always loads page 1 with the
     * current sort and filters.
     */
    private void resetAndLoad() {
        /**
         * 每次点击分类或者某一个时间排序的时候都会刷新页面，这时清空列表，重置加载更多状态为不加载更多
         */
        loadingMore = false;
        currentPage = 1;
        loadOrders();
    }

    /**
     * The binder's listeners route all six ids here, and each case is chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu, R.id.tv_confirm, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time1:
                // From 1 this sets 2 and highlights the up arrow; from any other value it sets 1
                // and highlights the down arrow. The other header's arrows are greyed either way.
                if (orderSort == 1) {
                    orderSort = 2;
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    orderSort = 1;
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                resetAndLoad();
                break;
            case R.id.ll_time2:
                // Mirrors the ll_time1 case with values 3 and 4: from 3 it sets 4, and otherwise
                // it sets 3.
                if (orderSort == 3) {
                    orderSort = 4;
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    orderSort = 3;
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
                }
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                resetAndLoad();
                break;
            case R.id.fl_menu:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Applies whatever was toggled in the grids by reloading page 1, then closes the
            // drawer.
            case R.id.tv_confirm:
                resetAndLoad();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // Clearing every flag means the next loadOrders sends no filter parameters. The
                // string fields are rebuilt there in any case.
                pType = "";
                xmStatus = "";
                cpStatus = "";
                for (LinkBean linkBean : statusList) {
                    linkBean.isSelect = false;
                }
                for (LinkBean linkBean : cpStatusList) {
                    linkBean.isSelect = false;
                }
                for (LinkBean linkBean : pTypeList) {
                    linkBean.isSelect = false;
                }
                statusAdapter.notifyDataSetChanged();
                cpStatusAdapter.notifyDataSetChanged();
                // the type grid only exists once the type list has loaded
                if (pTypeAdapter != null)
                    pTypeAdapter.notifyDataSetChanged();
                resetAndLoad();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * One dialog is reused for every load, and showWithTimeout is called on each load even if the
     * dialog is already showing.
     */
    private void showLoading() {
        if (loadingDialog7 == null)
            loadingDialog7 = new LoadingDialog(context, null);
        loadingDialog7.showWithTimeout();
    }
}
