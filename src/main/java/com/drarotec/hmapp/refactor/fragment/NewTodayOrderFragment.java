/*
 * Shows the signed-in user's appointments for the current day as a paged list. loadData builds a
 * query from stored preferences and today's date range, posts it as JSON, and either replaces the
 * adapter's rows or appends a page, depending on the shared appendMode flag. refreshData resets to
 * page 1 in replace mode, while the load-more listener increments page and switches to append mode
 * before calling loadData. Tapping a row opens the operation editor for that record.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewAddOperationActivity;
import com.drarotec.hmapp.refactor.adapter.NewOperationListAdapter;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.refactor.bean.QueryOperationParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

/**
 * 今日预约
 */
public class NewTodayOrderFragment extends BaseFragment {
    /**
     * Initial list handed to the adapter at construction; later loads change the rows through the
     * adapter's addData and setNewData, not through this field.
     */
    public List<OperationListBean.DataBean.RowsBean> items = new ArrayList<>();
    public int page = 1;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    public NewOperationListAdapter operationAdapter;
    /**
     * Chooses how the next response is applied: true appends a page and false replaces the list.
     * It starts true and the response handler resets it to false after an append, so only the
     * request that set it is handled as an append.
     */
    public boolean appendMode = true;
    /**
     * Filled from data.total of each successful response; the load-more listener compares it with
     * page.
     */
    public int total = 0;
    public int pageSize = 10;
    public QueryOperationParam queryParam = new QueryOperationParam();
    public QueryOperationParam.QueryDataBean queryData = new QueryOperationParam.QueryDataBean();

    public void setupList() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        operationAdapter = new NewOperationListAdapter(items);
        operationAdapter.setEmptyView(emptyView);
        operationAdapter.setHeaderAndEmpty(true);
        operationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OperationListBean.DataBean.RowsBean rowsBean = (OperationListBean.DataBean.RowsBean) adapter.getItem(position);
                Intent intent = new Intent(context, NewAddOperationActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("ctfId", rowsBean.getId());
                // Only statuses USE and CNF add the cancel extra; any other status opens the
                // editor without it.
                if ("USE".equals(rowsBean.getCtf_status()) || "CNF".equals(rowsBean.getCtf_status())) {
                    intent.putExtra("cancel", true);
                }
                startActivity(intent);
            }
        });
        operationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When page equals total the adapter is told no more data exists; otherwise the
                // next page is requested in append mode.
                if (page == total) {
                    operationAdapter.loadMoreEnd();
                } else {
                    page++;
                    appendMode = true;
                    loadData();
                }
            }
        }, rvOrder);
        // Load-more starts disabled, so the listener above is not triggered while it stays off.
        operationAdapter.setEnableLoadMore(false);
        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        rvOrder.setAdapter(operationAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_today_order;
    }

    @Override
    public void initViews() {
        setupList();
    }

    @Override
    public void loadData() {
        queryData.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
        queryData.setStartDate(DateUtils.today());
        // Start is today's date string and end is the same string with 23:59:59 appended, so the
        // range spans the whole day.
        queryData.setEndDate(DateUtils.today() + " 23:59:59");
        queryData.setCtf_type("A");
        queryData.setCtf_empcode1_id(SpUtils.getString(context, "USER_ID"));
        // The inner query is serialized to a JSON string and stored as a string field of
        // queryParam, which is then serialized again as the request body.
        String queryDataString = new Gson().toJson(queryData);
        queryParam.setQueryData(queryDataString);
        queryParam.setPage(page);
        queryParam.setRows(pageSize);
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetListByPaging?RemindBool=false";
        UserDbHelper.getInstance(context).getToken();
        String json = new Gson().toJson(queryParam);
        HttpRequest3.with(context)
                .url(url)
                .post(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        OperationListBean operationListBean = new Gson().fromJson(json, OperationListBean.class);
                        // State 0 counts as success; any other state only shows the server message
                        // as a toast.
                        if (operationListBean.getState() == 0) {
                            if (operationListBean.getData() != null) {
                                total = operationListBean.getData().getTotal();
                                if (operationListBean.getData().getRows() != null) {
                                    // In append mode a non-empty page is added and load-more is
                                    // marked complete, while an empty page ends load-more; in
                                    // replace mode the rows overwrite the list.
                                    if (appendMode) {
                                        appendMode = false;
                                        if (operationListBean.getData().getRows().size() > 0) {
                                            operationAdapter.addData(operationListBean.getData().getRows());
                                            operationAdapter.loadMoreComplete();
                                        } else {
                                            operationAdapter.loadMoreEnd(true);
                                        }
                                    } else {
                                        operationAdapter.setNewData(operationListBean.getData().getRows());
                                    }
                                }
                            }
                        } else {
                            ToastUtils.show(operationListBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    @Override
    public void refreshData() {
        // Resetting to page 1 in replace mode makes the first page overwrite whatever is shown.
        this.page = 1;
        appendMode = false;
        loadData();
    }
}
