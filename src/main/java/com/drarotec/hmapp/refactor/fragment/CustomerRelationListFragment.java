/*
 * Shows a paged, pull-to-refresh list of one customer's relationships, named by the fragment
 * arguments, and opens add or edit screens for them. initViews reads the customer fields and wires
 * the adapter, swipe and load-more listeners. loadData then starts two independent POST requests:
 * one for a page of relationships and one for the source customer record kept in sourceCustomer.
 * The listeners and the list callback share page, loadingMore and totalRecords, and the callback
 * uses loadingMore to choose between appending rows and replacing them. A RESULT_OK from a screen
 * started here resets to page 1 and reloads.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.AddOrEditRelationShipActivity;
import com.drarotec.hmapp.refactor.activity.NewAddEditRelationActivity;
import com.drarotec.hmapp.refactor.activity.NewCustomerListActivity;
import com.drarotec.hmapp.refactor.activity.NewSourceRelationListActivity;
import com.drarotec.hmapp.refactor.adapter.NewRelationShipListAdapter;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;
import com.drarotec.hmapp.refactor.bean.CustomerListParam;
import com.drarotec.hmapp.refactor.bean.CustomerRelationShipList;
import com.drarotec.hmapp.refactor.bean.RelationShipListParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.LoadingDialog;
import unnamed.UserDbHelper;
import unnamed.PermissionUtil;
import unnamed.SwipeRefreshUtil;
import org.greenrobot.eventbus.Subscribe;

public class CustomerRelationListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * These customer fields are filled from the fragment arguments in initViews and passed on
     * unchanged in requests and intent extras. A key missing from the arguments leaves its field
     * null.
     */
    public String customerId;
    public String organizeId;
    public String customerSex;
    public String customerName;
    public String customerCode;
    public NewRelationShipListAdapter adapter;
    /**
     * Body of the list request; initViews replaces it with a fresh instance, while queryData stays
     * the same object and is refilled on every request.
     */
    public RelationShipListParam listParam = new RelationShipListParam();
    public RelationShipListParam.QueryDataBean queryData = new RelationShipListParam.QueryDataBean();
    /**
     * page is 1-based: it rises by one per load-more, drops back by one if that load fails, and
     * resets to 1 on refresh or on a returned result. pageSize is the number of rows asked for per
     * request.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * True only while a load-more request is in flight; the list callback reads it to append
     * rather than replace, then clears it.
     */
    public boolean loadingMore = false;
    /**
     * Backs the adapter when it is created; later rows reach the adapter through addData and
     * setNewData, not through this field directly.
     */
    public List<CustomerRelationShipList.DataBean.RowsBean> relationships = new ArrayList<>();
    public CustomerRelationShipList listResult;
    /**
     * Total rows reported by the server; it is stored only from page-1 responses and compared with
     * pageSize to decide whether load-more may start.
     */
    public int totalRecords = 0;
    public LoadingDialog loadingDialog38;
    /**
     * Filled asynchronously by loadSourceCustomer and null until that response arrives with at
     * least one row, so every reader checks it for null.
     */
    public CustomerListBean.DataBean.RowsBean sourceCustomer; // 源客户信息

    /**
     * Expects a bundle with the id, organizeId, sex, name and code strings; initViews calls
     * getArguments() without a null check.
     */
    public static CustomerRelationListFragment newInstance(Bundle bundle) {
        CustomerRelationListFragment customerRelationListFragment = new CustomerRelationListFragment();
        customerRelationListFragment.setArguments(bundle);
        return customerRelationListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_relation_list;
    }

    @Override
    public void initViews() {
        // Registers for EventBus so that onEvent receives messages on the main thread.
        EventBusHelper.registerSafely(this);
        SwipeRefreshUtil.setup(swipe);
        customerId = getArguments().getString("id");
        organizeId = getArguments().getString("organizeId");
        // An empty or missing organizeId falls back to the value UserDbHelper returns from
        // getEarId for the current user.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = UserDbHelper.getInstance(context).getEarId();
        }
        customerSex = getArguments().getString("sex");
        customerName = getArguments().getString("name");
        customerCode = getArguments().getString("code");

        listParam = new RelationShipListParam();
        // Inflated without a parent; the adapter shows it while it holds no rows.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);

        adapter = new NewRelationShipListAdapter(relationships);
        adapter.setEmptyView(emptyView);
        adapter.setCustomerId(customerId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row at the tapped position; this item-click handler and the ll_relation
                // child-click handler below build the same intent from it.
                CustomerRelationShipList.DataBean.RowsBean rowsBean = CustomerRelationListFragment.this.adapter.getItem(position);
                // The screen depends on PermissionUtil.isVersionAtLeast with 303. When it passes,
                // NewAddEditRelationActivity opens with request code 666; otherwise
                // AddOrEditRelationShipActivity opens in edit mode with request code 2.
                if (PermissionUtil.isVersionAtLeast(context, 303)) {
                    Intent intent = new Intent(context, NewAddEditRelationActivity.class);
                    // When this customer is the row's source, the fragment's own id, code, name
                    // and sex are sent, with age, mobile and type from sourceCustomer if it is
                    // loaded, else from the row. Otherwise every field comes from the row's source
                    // customer.
                    if (customerId.equals(rowsBean.getSourceCtmId())) {
                        intent.putExtra("id", customerId);
                        intent.putExtra("code", customerCode);
                        intent.putExtra("name", customerName);
                        intent.putExtra("sex", customerSex);
                        if (sourceCustomer != null) {
                            // Age is concatenated with an empty string, so the extra is always a
                            // String whatever the getter returns.
                            intent.putExtra("age", sourceCustomer.getCtm_age() + "");
                            intent.putExtra("mobile", sourceCustomer.getCtm_mobile());
                            intent.putExtra("mType", sourceCustomer.getCtm_mbetype_name());
                        } else {
                            intent.putExtra("age", rowsBean.getSourceCtm_age() + "");
                            intent.putExtra("mobile", rowsBean.getSourceCtm_mobile());
                            intent.putExtra("mType", rowsBean.getSourcemty_name());
                        }
                    } else {
                        intent.putExtra("id", rowsBean.getSourceCtmId());
                        intent.putExtra("code", rowsBean.getSourceCtmCode());
                        intent.putExtra("name", rowsBean.getSourceCtmName());
                        intent.putExtra("sex", rowsBean.getSourcectm_sex());
                        intent.putExtra("age", rowsBean.getSourceCtm_age() + "");
                        intent.putExtra("mobile", rowsBean.getSourceCtm_mobile());
                        intent.putExtra("mType", rowsBean.getSourcemty_name());
                    }
                    // The whole row is passed as the edit target, so RowsBean has to be a type
                    // that Intent extras accept.
                    intent.putExtra("target", rowsBean);
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("devName", rowsBean.getCtm_empcode2_name());
                    startActivityForResult(intent, 666);
                } else {
                    Intent intent = new Intent(context, AddOrEditRelationShipActivity.class);
                    intent.putExtra("type", "edit");
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("ctm_id", customerId);
                    intent.putExtra("ctm_code", customerCode);
                    intent.putExtra("item", rowsBean);
                    if (sourceCustomer != null) {
                        intent.putExtra("source", sourceCustomer);
                    }
                    startActivityForResult(intent, 2);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_relation child view is handled; clicks on any other child view do
                // nothing.
                switch (view.getId()) {
                    case R.id.ll_relation:
                        CustomerRelationShipList.DataBean.RowsBean rowsBean = CustomerRelationListFragment.this.adapter.getItem(position);
                        if (PermissionUtil.isVersionAtLeast(context, 303)) {
                            Intent intent = new Intent(context, NewAddEditRelationActivity.class);
                            if (customerId.equals(rowsBean.getSourceCtmId())) {
                                intent.putExtra("id", customerId);
                                intent.putExtra("code", customerCode);
                                intent.putExtra("name", customerName);
                                intent.putExtra("sex", customerSex);
                                if (sourceCustomer != null) {
                                    intent.putExtra("age", sourceCustomer.getCtm_age() + "");
                                    intent.putExtra("mobile", sourceCustomer.getCtm_mobile());
                                    intent.putExtra("mType", sourceCustomer.getCtm_mbetype_name());
                                } else {
                                    intent.putExtra("age", rowsBean.getSourceCtm_age() + "");
                                    intent.putExtra("mobile", rowsBean.getSourceCtm_mobile());
                                    intent.putExtra("mType", rowsBean.getSourcemty_name());
                                }
                            } else {
                                intent.putExtra("id", rowsBean.getSourceCtmId());
                                intent.putExtra("code", rowsBean.getSourceCtmCode());
                                intent.putExtra("name", rowsBean.getSourceCtmName());
                                intent.putExtra("sex", rowsBean.getSourcectm_sex());
                                intent.putExtra("age", rowsBean.getSourceCtm_age() + "");
                                intent.putExtra("mobile", rowsBean.getSourceCtm_mobile());
                                intent.putExtra("mType", rowsBean.getSourcemty_name());
                            }
                            intent.putExtra("target", rowsBean);
                            intent.putExtra("organizeId", organizeId);
                            intent.putExtra("devName", rowsBean.getCtm_empcode2_name());
                            startActivityForResult(intent, 666);
                        } else {
                            Intent intent = new Intent(context, AddOrEditRelationShipActivity.class);
                            intent.putExtra("type", "edit");
                            intent.putExtra("organizeId", organizeId);
                            intent.putExtra("ctm_id", customerId);
                            intent.putExtra("ctm_code", customerCode);
                            intent.putExtra("item", rowsBean);
                            if (sourceCustomer != null) {
                                intent.putExtra("source", sourceCustomer);
                            }
                            startActivityForResult(intent, 2);
                        }

                        break;
                }
            }
        });
        // Load-more starts only when totalRecords exceeds pageSize. For example, 8 records with
        // pageSize 10 end paging at once, while 25 records move page from 1 to 2 and request that
        // page. Later pages stop when a response comes back with no rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (totalRecords <= pageSize) {
                    adapter.loadMoreEnd(true);
                } else {
                    page++;
                    loadingMore = true;
                    loadRelationList();
                }
            }
        }, rvList);
        // Pull-to-refresh restarts at page 1 and clears loadingMore, so the response replaces the
        // list instead of appending to it.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                loadRelationList();
            }
        });
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        // The add button is hidden when the host activity is NewSourceRelationListActivity.
        if (getActivity() instanceof NewSourceRelationListActivity) {
            ivAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        loadRelationList();
        // 查询源客户信息
        loadSourceCustomer();
    }

    private void loadRelationList() {
        // show dialog
        showLoading();
        // The body is built from the current page and pageSize. queryData is first serialized to a
        // JSON string and stored in a string field, so the posted body carries it as nested,
        // escaped JSON.
        listParam.setRows(pageSize);
        listParam.setPage(page);
        queryData.setCtf_ctmcode_id(customerId);
        String queryData_Json = new Gson().toJson(queryData);
        listParam.setQueryData(queryData_Json);
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetListByPaging2App";
        // The user's token is sent in a request header.
        String token = UserDbHelper.getInstance(context).getToken();
        String param = new Gson().toJson(listParam);
        LogUtil.logDebug("OkGo", param);
        HttpRequest.post(url)
                .jsonBody(param)
                .header("Example_00000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> response) {
                        // On failure the loading dialog is dismissed, the refresh spinner stops,
                        // and a failed load-more is reported and its page undone. The list is left
                        // as it was.
                        if (loadingDialog38 != null && loadingDialog38.isShowing()) {
                            loadingDialog38.dismissDialog();
                        }
                        if (swipe != null && swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (loadingMore) {
                            loadingMore = false;
                            // Undoing the increment lets the next load-more retry the same page:
                            // if page 3 fails, page goes back to 2 and the next request asks for 3
                            // again.
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        // The dialog and spinner are cleared before parsing, so they stop even
                        // when the body reports an error state.
                        if (loadingDialog38 != null && loadingDialog38.isShowing()) {
                            loadingDialog38.dismissDialog();
                        }
                        if (swipe != null && swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }

                        String json = response.getValue();
                        // A state of 0 lets the rows be used; any other state shows the server's
                        // message as a toast and leaves the list unchanged, as does a null parse
                        // result.
                        listResult = new Gson().fromJson(json, CustomerRelationShipList.class);

                        if (listResult != null && listResult.getState() == 0) {
                            if (listResult.getData() != null) {
                                // totalRecords is refreshed only from page-1 responses, so a later
                                // page never changes the load-more decision.
                                if (page == 1) {
                                    totalRecords = listResult.getData().getRecords();
                                }
                                if (listResult.getData().getRows() != null) {
                                    // A load-more response appends its rows and marks loading
                                    // complete, or ends paging when the page is empty. Any other
                                    // response replaces all rows through setNewData.
                                    if (loadingMore) {
                                        loadingMore = false;
                                        if (listResult.getData().getRows().size() > 0) {
                                            adapter.addData(listResult.getData().getRows());
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.loadMoreEnd(true);
                                        }
                                    } else {
                                        adapter.setNewData(listResult.getData().getRows());
                                    }
                                }
                            }
                        } else if (listResult != null) {
                            Toast.makeText(context, listResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 查询源客户信息的方法
    private void loadSourceCustomer() {
        // Looks up the current customer by organizeId, by code as keyword and by id, asking for
        // one row of page 1. The first returned row is kept in sourceCustomer.
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetListByPaging2CustomerRelationship";
        CustomerListParam customerParam = new CustomerListParam();
        CustomerListParam.QueryDataBean queryDataBean = new CustomerListParam.QueryDataBean();
        queryDataBean.setOrganizeId(organizeId);
        queryDataBean.setKeyWord(customerCode);
        queryDataBean.setCtf_ctmcode_id(customerId);
        String queryData_Json = new Gson().toJson(queryDataBean);
        customerParam.setPage(1);
        customerParam.setRows(1);
        customerParam.setQueryData(queryData_Json);
        String param = new Gson().toJson(customerParam);

        HttpRequest.post(url)
                .jsonBody(param)
                .header("Example_00000000000", token)
                .execute(new JsonCallback() {
                    // Failures are ignored, and sourceCustomer keeps its previous value.
                    @Override
                    public void onError(AsyncResult<String> response) {

                    }

                    @Override
                    public void onSuccess(AsyncResult<String> response) {

                        String json = response.getValue();
                        CustomerListBean  result_ = new Gson().fromJson(json, CustomerListBean.class);

                        // A missing or empty row list leaves sourceCustomer unchanged.
                        if (result_.getData() != null && result_.getData().getRows() != null
                                && result_.getData().getRows().size() > 0) {
                            sourceCustomer = result_.getData().getRows().get(0);
                        }
                    }
                });
    }

    private void showLoading() {
        // The dialog is created on first use and then reused; both list callbacks dismiss it if it
        // is still showing.
        if (loadingDialog38 == null) {
            loadingDialog38 = new LoadingDialog(context, null);
        }
        loadingDialog38.showWithTimeout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: a RESULT_OK from any screen started here (codes 666, 2
        // or 1) reloads from page 1 and replaces the list.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            loadingMore = false;
            loadRelationList();
        }
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        // Reached through the iv_add click binding. It opens NewCustomerListActivity with this
        // customer's details and an empty phone, using request code 1.
        switch (view.getId()) {
            case R.id.iv_add:
                // 添加
                Intent intent = new Intent(context, NewCustomerListActivity.class);
                intent.putExtra("organizeId", organizeId);
                intent.putExtra("ctm_id", customerId);
                intent.putExtra("name", customerName);
                intent.putExtra("code", customerCode);
                intent.putExtra("phone", "");
                intent.putExtra("sex", customerSex);
                if (sourceCustomer != null) {
                    intent.putExtra("source", sourceCustomer);
                }
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only event code 129 is acted on; any other code is ignored.
        switch (message.getCode()) {
            case 129:
                refreshData();
                break;
        }
    }
}
