/*
 * Shows a paged, sortable and filterable list of consultation records for the customer whose ctmId
 * arrives in the Intent. initIntentData builds the adapter and wires item clicks, load-more and
 * pull-to-refresh. initView sends the first list request and two loadStates requests, which fill
 * the two filter grids inside the right-hand drawer. Every list request is built by
 * loadConsultationList from the shared currentPage, loadingMore, sortOrder and isSelect flags.
 * Sorting, reset, save and refresh all restart from page 1, while load-more appends the next page.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.NewZiXunRecordAdapter;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewZiXunRecordBean;
import com.drarotec.hmapp.refactor.bean.TextValueBean;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.TextRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallConfig;
import unnamed.FilterAdapter;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.AsyncResult;
import unnamed.PostRequest;
import unnamed.RequestParams;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewZiXunRecordActivity extends BaseActivity {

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
     * Shown in rv_order. It starts over the rows list and is replaced or extended by each
     * response.
     */
    public NewZiXunRecordAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * 1-based page number sent as "page". Load-more raises it before its request and lowers it
     * again if that request fails.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public boolean hasMore = true;
    /**
     * True only while a load-more request is pending. It decides whether a response appends rows
     * or replaces them.
     */
    public boolean loadingMore = false;
    public String userId = "";
    public String ctmId = "";
    public String keyword = "";
    /**
     * Comma-joined codes of the selected call states. loadConsultationList rebuilds this before
     * every request, so its value between requests does not affect what is sent.
     */
    public String callStateCodes = "";
    public String callInfoStateCodes = "";
    public FilterAdapter callStateGridAdapter;
    public FilterAdapter callInfoGridAdapter;

    public int sortState = 1;//排序类型  1 降序 2 升序
    /**
     * Sent as "sord". It is kept in step with sortState: 1 pairs with "desc" and 2 with "asc".
     */
    public String sortOrder = "desc";
    /**
     * Read only from page-1 responses. The load-more listener compares it with pageSize.
     */
    public int totalCount = 0;

    public List<NewZiXunRecordBean.Data.Rows> rows = new ArrayList<>();

    //咨询列表
    public NewZiXunRecordBean response;
    public int initialPage = 1;

    /**
     * Filled by loadStates(1) and toggled by taps on grid1. The isSelect flags on these items are
     * the filter state that each request reads. callInfoItems plays the same role for
     * loadStates(2) and grid2.
     */
    public List<LinkBean> callStateItems = new ArrayList<>();
    public List<LinkBean> callInfoItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_zi_xun_record;
    }

    /**
     * The three requests run independently and may finish in any order. The list request is built
     * before loadStates is called, so its first request carries empty filter strings.
     */
    @Override
    public void initView() {
        loadConsultationList();
        loadStates(1);
        loadStates(2);
    }

    /**
     * ctmId comes from the "ctmId" extra and is null if the extra is absent.
     */
    @Override
    public void initIntentData() {
        adapter = new NewZiXunRecordAdapter(this, rows);
        userId = UserDbHelper.getInstance(context).getEarId();
        ctmId = getIntent().getStringExtra("ctmId");

        rv_order.setLayoutManager(new LinearLayoutManager(context));
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(emptyView);
        // Type "XC" opens the XC detail screen. Any other type opens the phone detail screen, with
        // ctfTime added. The record id is H_Id when the server version check for 310 passes, and
        // CtfId otherwise.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewZiXunRecordBean.Data.Rows item = (NewZiXunRecordBean.Data.Rows) adapter.getItem(position);
                Intent intent;
                if ("XC".equals(item.getCallType())) {
                    intent = new Intent(context, NewXcConsultDetailActivity.class);
                } else {
                    intent = new Intent(context, NewPhoneConsultDetailActivity.class);
                    intent.putExtra("ctfTime", item.getCtfTime());//咨询时间
                }
                intent.putExtra("earId", item.getH_OrganizeId());
                if (ServiceVersionUtils.isVersionAtLeast(context, 310)) {
                    intent.putExtra("ctfId", item.getH_Id());//咨询id
                } else {
                    intent.putExtra("ctfId", item.getCtfId());//咨询id
                }
                startActivity(intent);
            }
        });

        // With, say, totalCount 8 and pageSize 10, every row fits on the first page, so the footer
        // ends without a request. Otherwise the next page is fetched with loadingMore set, so its
        // rows are appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (totalCount <= pageSize) {
                    adapter.loadMoreEnd(true);
                    return;
                }
                currentPage++;
                loadingMore = true;
                loadConsultationList();
            }
        }, rv_order);
        // Pull-to-refresh reloads page 1 in replace mode. The swipe spinner is stopped in the
        // response callbacks.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                loadConsultationList();
            }
        });
        rv_order.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.tv_save, R.id.fl_menu, R.id.ll_time1, R.id.ll_time2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time1:
                //咨询日期排序
                if (sortState == 1) {
                    sortState = 2;
                    sortOrder = "asc";
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    sortState = 1;
                    sortOrder = "desc";
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                resetAndReload();
                break;
            case R.id.fl_menu:
                drawer.openDrawer(Gravity.RIGHT);
                break;
            // Reset clears every selection and redraws both grids, then reloads and closes the
            // drawer.
            case R.id.tv_reset:
                callStateCodes = "";
                callInfoStateCodes = "";
                for (LinkBean bean : callStateItems) {
                    bean.isSelect = false;
                }
                for (LinkBean bean : callInfoItems) {
                    bean.isSelect = false;
                }
                // 状态列表加载失败时筛选适配器尚未创建
                if (callStateGridAdapter != null) {
                    callStateGridAdapter.notifyDataSetChanged();
                }
                if (callInfoGridAdapter != null) {
                    callInfoGridAdapter.notifyDataSetChanged();
                }
                resetAndReload();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            // Grid taps already store the choices in isSelect, so save only reloads from page 1
            // and closes the drawer.
            case R.id.tv_save:
                resetAndReload();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
        }
    }
    /**
     * Shows the loading dialog, joins the selected codes, and posts them with page, page size and
     * sort order. The response callbacks then update the list and stop the indicators.
     */
    private void loadConsultationList(){
        ensureLoadingDialog();
        Map params = new HashMap<>();
        Map queryMap = new HashMap();
        queryMap.put("ctmId", ctmId);
        // The strings are rebuilt from scratch each time, so earlier selections cannot linger.
        callStateCodes = "";
        callInfoStateCodes = "";
        for (int i = 0; i < callStateItems.size(); i++) {
            if (callStateItems.get(i).isSelect) {
                // Codes are prepended. Example: selecting codes A then B gives "A," and then
                // "B,A,", so the order sent is the reverse of the list order.
                callStateCodes = callStateItems.get(i).code + "," + callStateCodes;
            }
        }
        for (int i = 0; i < callInfoItems.size(); i++) {
            if (callInfoItems.get(i).isSelect) {
                callInfoStateCodes = callInfoItems.get(i).code + "," + callInfoStateCodes;
            }
        }
        // Removes the trailing comma, for example "B,A," becomes "B,A". An empty string, meaning
        // nothing is selected, is sent as is.
        if (!TextUtils.isEmpty(callStateCodes)) {
            callStateCodes = callStateCodes.substring(0, callStateCodes.length() - 1);
        }
        if (!TextUtils.isEmpty(callInfoStateCodes)) {
            callInfoStateCodes = callInfoStateCodes.substring(0, callInfoStateCodes.length() - 1);
        }
        queryMap.put("callState", callStateCodes);
        queryMap.put("callInfoState", callInfoStateCodes);
        params.put("rows", pageSize);
        params.put("page", currentPage);
        params.put("sord",sortOrder);
        // queryData is a JSON string nested inside the outer JSON body, not a nested object.
        params.put("queryData", new Gson().toJson(queryMap));
        String url = CallConfig.getServerIp(context) + "/api/AppConsultation/GetCtmConsultationList";
        String json = new Gson().toJson(params);
        // The user's token from UserDbHelper is sent in a request header.
        HttpRequest.createJsonRequest(url)
                .header(  "ExampleSoft_10000000000",
                        UserDbHelper.getInstance(context).getToken())
                .jsonBody(json)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> t) {
                        String body = t.getValue();
                        response = new Gson().fromJson(body, NewZiXunRecordBean.class);
                        // The dialog and spinner are stopped before any early return, so they are
                        // cleared whatever the response holds.
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (response == null){
                            return;
                        }
                        if (response.getState() == 0){
                            // The total is taken only from page 1, so later pages cannot change
                            // the count shown in tvCount.
                            if (currentPage == 1){
                                totalCount = response.getData().getTotal();
                                tvCount.setText("" +totalCount);
                            }
                            if (response.getData().getRows() == null){
                                return;
                            }
                            // In load-more mode, a non-empty page is appended. An empty page ends
                            // the footer so no further loads are requested.
                            if (loadingMore){
                                loadingMore = false;
                                if (response.getData().getRows().size()>0){
                                    adapter.addData(response.getData().getRows());
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd(true);
                                }
                            }else {
                                adapter.setNewData(response.getData().getRows());
                            }
                        }else {
                            // A non-zero state goes to handleError. A load-more also rolls
                            // currentPage back, so a retry asks for the same page.
                            handleError(response.getMessage(), response.getState()+"",NewZiXunRecordActivity.this);
                            if (loadingMore) {
                                loadingMore = false;
                                currentPage--;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                    // On failure the indicators are stopped. A failed load-more rolls back
                    // currentPage and marks the footer failed; the list is left as it was.
                    @Override
                    public void onError(AsyncResult<String> t) {
                        // Handling of the failure itself is left to JsonCallback before the local
                        // state is restored.
                        super.onError(t);
                        if (loadingMore) {
                            loadingMore = false;
                            currentPage--;
                            adapter.loadMoreFail();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }
    //重置后重新请求
    private void resetAndReload() {
        currentPage = 1;
        loadingMore = false;
        loadConsultationList();
    }
    // 设置电话状态
    private void setupCallStateGrid() {
        callStateGridAdapter = new FilterAdapter(context, callStateItems);
        grid1.setAdapter(callStateGridAdapter);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callStateItems.get(position).isSelect) {
                    callStateItems.get(position).isSelect = false;
                } else {
                    callStateItems.get(position).isSelect = true;
                }
                callStateGridAdapter.notifyDataSetChanged();
            }
        });
    }

    // 设置咨询情况
    private void setupCallInfoGrid() {
        // Same pattern as the call-state grid, for callInfoItems in grid2.
        callInfoGridAdapter = new FilterAdapter(context, callInfoItems);
        grid2.setAdapter(callInfoGridAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callInfoItems.get(position).isSelect) {
                    callInfoItems.get(position).isSelect = false;
                } else {
                    callInfoItems.get(position).isSelect = true;
                }
                callInfoGridAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Type 1 fills callStateItems and grid1. Any other type fills callInfoItems and grid2. Each
     * text/value pair becomes an unselected LinkBean appended to the list, so a repeated call adds
     * the entries again. If no data arrives, the grid gets no adapter, which is why reset checks
     * for null. A non-zero state only shows the message as a toast.
     */
    public final void loadStates(int type) {
        final RequestParams map = new RequestParams();
        map.put("type",type);
        PostRequest request = HttpRequest.createPostRequest(CallConfig.getServerIp(context) + "/api/AppConsultation/GetStates");
        request.header("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> t) {
                        String body = t.getValue();
                        TextValueBean bean = new Gson().fromJson(body, TextValueBean.class);
                        if (bean.getState() == 0) {
                            List<BaseLevelBean> data = bean.getData();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    LinkBean item = new LinkBean(data.get(i).text, data.get(i).value, false);
                                    if (type == 1) {
                                        callStateItems.add(item);
                                    } else {
                                        callInfoItems.add(item);
                                    }
                                }
                                if (type == 1) {
                                    setupCallStateGrid();
                                } else {
                                    setupCallInfoGrid();
                                }
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                });
    }
    /**
     * The dialog is created once and reused. It is shown with a timeout at the start of each list
     * request and dismissed by either callback.
     */
    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }
}
