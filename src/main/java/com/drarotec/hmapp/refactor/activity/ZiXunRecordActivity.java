/*
 * Shows a paged list of records fetched from the server's callPage endpoint for one ctmId, with
 * two single-choice filter grids and a sort toggle. Every load goes through loadRecords, which
 * posts the current page, sort order and filter codes. It then replaces the adapter's rows or
 * appends to them, depending on loadingMore. Swipe refresh, the sort toggle and the drawer's reset
 * and save buttons restart from page 1, while the adapter's load-more callback advances
 * currentPage first. Tapping a row or its remark view opens one of two detail screens, chosen by
 * the row's call type.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.ConsultDesignDetailActivity;
import com.drarotec.hmapp.activity.PhoneConsultDetailActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.ZiXunRecordAdapter;
import com.drarotec.hmapp.refactor.bean.ZiXunRecordBean;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.TextRecycleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.FilterAdapter;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.PostRequest;
import unnamed.RequestParams;
import unnamed.UserDbHelper;

public class ZiXunRecordActivity extends BaseActivity {
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_icon_1)
    ImageView iv_icon_1;
    @BindView(R.id.iv_icon_2)
    ImageView iv_icon_2;
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_order)
    TextRecycleView rv_order;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.g1)
    GridView grid1;
    @BindView(R.id.g2)
    GridView grid2;
    /**
     * currentPage counts from 1 and is sent as is. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public boolean refresh = true;
    /**
     * Only the load-more listener sets this. A swipe refresh, a first-page reload, a failed request
     * or a successful response clears it.
     * It decides whether rows are appended or replace the list.
     */
    public boolean loadingMore = false;
    /**
     * earId comes from the user database and ctmId from the launching intent. Both go into every
     * request unchanged, and ctmId is null if the intent lacks the extra.
     */
    public String earId = "", ctmId = "";
    public String pendingText = "";
    /**
     * Filter codes from the two grids. An empty string means no filter, and loadRecords then
     * leaves that parameter out of the request.
     */
    public String callState = "", callInfoState = "";
    public ZiXunRecordAdapter adapter;
    /**
     * Sort order sent to the server; the sort toggle switches it between 1 and 2, starting at 1.
     */
    public int order = 1;

    /**
     * Row count reported with page 1. Load-more uses it only to decide whether a second page can
     * exist.
     */
    public int total = 0;
    public List<ZiXunRecordBean.Data.Rows> records = new ArrayList<>();
    public ZiXunRecordBean recordBean;
    public LoadingDialog loadingDialog;
    public int tempCount = 0;
    /**
     * Option lists for the two grids. Each LinkBean's isSelect flag is what the grid's
     * FilterAdapter shows, and the click handlers set at most one per list.
     */
    public List<LinkBean> visitLinks = new ArrayList<>();
    public FilterAdapter visitAdapter, dealAdapter;
    public List<LinkBean> dealLinks = new ArrayList<>();


    /**
     * Shows the loading dialog, builds the request from the current fields and posts it with the
     * stored token. It does not reset paging, so callers set currentPage and loadingMore first.
     */
    private void loadRecords() {
        showLoading();
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putString("earId", earId);
        params.putInt("currentPage", currentPage);
        params.putString("ctmId", ctmId);
        params.putInt("order", order);
        // Blank filters are skipped rather than sent empty.
        if (!TextUtils.isEmpty(callInfoState))
            params.putString("callInfoState", callInfoState);
        if (!TextUtils.isEmpty(callState))
            params.putString("callState", callState);
        String token = UserDbHelper.getInstance(context).getToken();
        params.putString("token", token);
        PostRequest<String> postRequest = HttpRequest.<String>post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/callPage")
                .params(params);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> asyncResult) {
                super.onError(asyncResult);
                // The spinners are stopped on failure, and a failed load-more is rolled back. The
                // list keeps whatever it showed before.
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                // Example: with currentPage raised from 2 to 3 for load-more, a failure sets it
                // back to 2, so the next load-more asks for page 3 again.
                if (loadingMore) {
                    loadingMore = false;
                    currentPage = currentPage - 1;
                    adapter.loadMoreFail();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {

                String json = asyncResult.getValue();
                // The body is parsed with Gson. The dialog and swipe spinner are stopped before
                // any check, so they stop even when the body parses to null.
                recordBean = new Gson().fromJson(json, ZiXunRecordBean.class);
                if (loadingDialog != null)
                    loadingDialog.dismissDialog();
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);
                if (recordBean == null) return;
                if (recordBean.getCode() == 200) {

                    // the total count is only taken from the first page
                    if (currentPage == 1) {
                        total = recordBean.getData().getTotal();
                        tvCount.setText(total + "");
                    }
                    // A null row list leaves the adapter untouched, even on page 1.
                    if (recordBean.getData().getRows() != null) {
                        if (loadingMore) {
                            loadingMore = false;
                            // Example with pageSize 10 and total 25: pages 2 and 3 append 10 and 5
                            // rows. Page 4 comes back empty, which tells the adapter there is no
                            // more to load. The number of loaded rows is never compared with
                            // total.
                            if (recordBean.getData().getRows().size() > 0) {
                                adapter.addData(recordBean.getData().getRows());
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(true);
                            }


                        } else {
                            // Page 1 from any reload replaces the whole list, and the empty view
                            // set in initIntentData shows when this list is empty.
                            adapter.setNewData(recordBean.getData().getRows());
                        }
                    }

                } else {
                    // Any code other than 200 goes to the shared error handler with the server
                    // message, a failed load-more is rolled back, and the list is left unchanged.
                    handleError(recordBean.getMessage(), recordBean.getCode() + "", ZiXunRecordActivity.this);
                    if (loadingMore) {
                        loadingMore = false;
                        currentPage = currentPage - 1;
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Builds the visit-state grid; the second argument of each LinkBean is the code sent as
     * callState. Picking an option only changes callState, and no request is made until save,
     * reset, the sort toggle or a swipe refresh reloads.
     */
    private void initVisitGrid() {
        visitLinks.add(new LinkBean("已上门", "CFM", false));
        visitLinks.add(new LinkBean("未上门", "NEW", false));

        visitAdapter = new FilterAdapter(context, visitLinks);
        grid1.setAdapter(visitAdapter);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected option again clears it, so the grid allows zero or one
                // selection.
                if (visitLinks.get(position).isSelect) {
                    visitLinks.get(position).isSelect = false;
                    callState = "";
                } else {

                    // All options are cleared before one is set, which keeps the single-choice
                    // rule.
                    for (int i = 0; i < visitLinks.size(); i++) {
                        visitLinks.get(i).isSelect = false;
                    }

                    visitLinks.get(position).isSelect = true;
                    callState = visitLinks.get(position).code;
                }

                visitAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The same single-choice grid as initVisitGrid, but its codes go into callInfoState.
     */
    private void initDealGrid() {
        dealLinks.add(new LinkBean("成交", "SUC", false));
        dealLinks.add(new LinkBean("未成交", "FAL", false));

        dealAdapter = new FilterAdapter(context, dealLinks);
        grid2.setAdapter(dealAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dealLinks.get(position).isSelect) {
                    dealLinks.get(position).isSelect = false;
                    callInfoState = "";
                } else {

                    for (int i = 0; i < dealLinks.size(); i++) {
                        dealLinks.get(i).isSelect = false;
                    }

                    dealLinks.get(position).isSelect = true;
                    callInfoState = dealLinks.get(position).code;
                }

                dealAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zi_xun_record;
    }

    /**
     * Handles the views the binder routes here, telling them apart by id.
     */
    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu, R.id.tv_reset, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_time1:


                // toggle the sort order and its arrow icons
                if (order == 1) {
                    order = 2;
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    order = 1;
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }

                // Changing the sort restarts from page 1, so rows in the new order are not
                // appended to pages loaded in the old order.
                reloadFirstPage();
                break;
            case R.id.fl_menu:
                drawer.openDrawer(Gravity.RIGHT);
                break;
            // Reset clears both filter codes and every selection, refreshes both grids, reloads
            // page 1 without filters and closes the drawer.
            case R.id.tv_reset:
                callState = "";
                callInfoState = "";
                for (LinkBean item : visitLinks) {
                    item.isSelect = false;
                }
                for (LinkBean item : dealLinks) {
                    item.isSelect = false;
                }

                visitAdapter.notifyDataSetChanged();
                dealAdapter.notifyDataSetChanged();
                reloadFirstPage();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            // Save applies whatever the grids hold now, since their click handlers have already
            // stored the codes.
            case R.id.tv_save:
                reloadFirstPage();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            default:

                break;
        }
    }

    @Override
    public void initView() {

        loadRecords();
    }

    @Override
    public void initIntentData() {
        // The adapter wraps records. Its click, load-more and empty-view setup happen here, and
        // loadRecords' callbacks use this adapter.
        adapter = new ZiXunRecordAdapter(records);
        earId = UserDbHelper.getInstance(context).getEarId();
        ctmId = getIntent().getStringExtra("ctmId");
        rv_order.setLayoutManager(new LinearLayoutManager(context));

        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(view);
        // Rows whose call type is XC open ConsultDesignDetailActivity. Any other type, including
        // null, opens PhoneConsultDetailActivity, and both receive the row's earId and ctfId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZiXunRecordBean.Data.Rows rows = (ZiXunRecordBean.Data.Rows) adapter.getItem(position);
                if ("XC".equals(rows.getCallType())) {
                    Intent intent = new Intent(getConsultContext(ZiXunRecordActivity.this), ConsultDesignDetailActivity.class);
                    intent.putExtra("earId", rows.getEarId());
                    intent.putExtra("ctfId", rows.getCtfId());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getPhoneContext(ZiXunRecordActivity.this), PhoneConsultDetailActivity.class);
                    intent.putExtra("earId", rows.getEarId());
                    intent.putExtra("ctfId", rows.getCtfId());
                    startActivity(intent);


                }

            }
        });
        // Only the tv_remark child is handled, and it opens the same screen as tapping the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_remark:
                        ZiXunRecordBean.Data.Rows rows = (ZiXunRecordBean.Data.Rows) adapter.getItem(position);
                        if ("XC".equals(rows.getCallType())) {
                            Intent intent = new Intent(getRemarkConsultContext(ZiXunRecordActivity.this), ConsultDesignDetailActivity.class);
                            intent.putExtra("earId", rows.getEarId());
                            intent.putExtra("ctfId", rows.getCtfId());
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getRemarkPhoneContext(ZiXunRecordActivity.this), PhoneConsultDetailActivity.class);
                            intent.putExtra("earId", rows.getEarId());
                            intent.putExtra("ctfId", rows.getCtfId());
                            startActivity(intent);

                        }
                        break;
                }

            }
        });
        // Bound to rv_order, so the adapter calls this when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // everything fits on one page, nothing more to load
                if (total <= pageSize) {
                    adapter.loadMoreEnd(true);
                } else {
                    // The page is raised before the request, and loadingMore marks the response
                    // for appending; a failed response undoes both.
                    currentPage = currentPage + 1;
                    loadingMore = true;
                    refreshRecords(ZiXunRecordActivity.this);
                }

            }
        }, rv_order);
        // A refresh starts over at page 1 and cancels append mode, so the response replaces the
        // list.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                refreshRecords(ZiXunRecordActivity.this);

            }
        });
        rv_order.setAdapter(adapter);

        initVisitGrid();
        initDealGrid();
    }

    /**
     * These static helpers give the anonymous listeners the activity's context, or a call to
     * loadRecords, through an explicit instance.
     */
    public static Context getRemarkConsultContext(ZiXunRecordActivity activity) {
        return activity.context;
    }

    public static Context getRemarkPhoneContext(ZiXunRecordActivity activity) {
        return activity.context;
    }

    public static void refreshRecords(ZiXunRecordActivity activity) {
        activity.loadRecords();
    }

    public static Context getConsultContext(ZiXunRecordActivity activity) {
        return activity.context;
    }

    public static Context getPhoneContext(ZiXunRecordActivity activity) {
        return activity.context;
    }


    /**
     * Shared by the sort toggle and the drawer buttons. It loads page 1 in replace mode, so the
     * response also resets total and the count label.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        loadingMore = false;
        loadRecords();
    }

    /**
     * The dialog is created once and reused, and each call shows it again with its timeout.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }

}
