/*
 * Shows a paged, pull-to-refresh list of one customer's consultation records, with a right-side
 * drawer holding two multi-select filter grids and a time sort toggle. loadRecords posts the page,
 * page size, customer id, ctfTime sort order and the codes of the selected filter items. It
 * replaces the list on a fresh load and appends to it on load-more. The filter grids are filled by
 * two data dictionary requests, and each response adds items to its list before building that
 * grid's adapter. The fields page, isLoadingMore and totalCount tie the refresh, load-more, sort
 * and filter paths together, and each path that restarts the list sets page to 1 and clears
 * isLoadingMore before loading.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Context;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.NewZiXunRecordAdapter;
import com.drarotec.hmapp.refactor.bean.NewZiXunRecordBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.response.HmcZiXunRecordRes;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.view.TextRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.FilterAdapter;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 咨询记录列表
 */
public class HmcZiXunRecordListActivity extends BaseActivity {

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
    public NewZiXunRecordAdapter adapter;

    @BindView(R.id.drawer)
    DrawerLayout drawer;  //侧滑筛选器

    @BindView(R.id.g1)
    GridView grid1;
    @BindView(R.id.g2)
    GridView grid2;

    /**
     * page is 1-based and sent as is; load-more raises it before requesting, and onLoadMoreFailed
     * lowers it back.
     */
    public int page = 1, pageSize = 10;

    public boolean autoLoad = true;// 是否自动加载
    /**
     * Set only by the load-more listener; onFinish reads it to choose between appending and
     * replacing the list, then clears it.
     */
    public boolean isLoadingMore = false;
    public String userId = "";
    public String customerId = "";
    public String searchKeyword = "";

    public String filterName = "";
    public String filterValue = "";
    /**
     * sortState 1 goes with sortOrder "desc" and 2 with "asc"; the time toggle in onViewClicked
     * always changes both together.
     */
    public int sortState = 1;
    public String sortOrder = "desc";


    /**
     * Taken from the server only on page 1 responses; the load-more listener compares it against
     * pageSize.
     */
    public int totalCount = 0;

    public List<NewZiXunRecordBean.Data.Rows> rows = new ArrayList<>();

    public FilterAdapter callStateAdapter;
    public FilterAdapter callInfoStateAdapter;
    public int initialPage = 1;

    /**
     * Each LinkBean's isSelect flag is the filter state: the grids toggle it, reset clears it, and
     * loadRecords sends the codes of the selected items.
     */
    public List<LinkBean> callStateItems = new ArrayList<>();
    public List<LinkBean> callInfoStateItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_zi_xun_record;
    }

    @Override
    public void initView() {
        // The record load and both dictionary requests start together without waiting on each
        // other, so a record load that runs before the dictionaries arrive sends empty filter
        // lists.
        loadRecords();
        //获取数据字典
        loadDataItemsByCode("CtmicallState");
        loadDataItemsByCode("CtfState");
    }

    @Override
    public void initIntentData() {
        // The adapter is built on the shared rows list, and later updates go through setNewData
        // and addData.
        adapter = new NewZiXunRecordAdapter(this, rows);
        userId = UserDbHelper.getInstance(context).getEarId();
        // Taken from the "ctmId" intent extra and sent as customerId with every record request.
        customerId = getIntent().getStringExtra("ctmId");

        rv_order.setLayoutManager(new LinearLayoutManager(context));
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewZiXunRecordBean.Data.Rows bean = (NewZiXunRecordBean.Data.Rows) adapter.getItem(position);
                Intent intent = null;
                // Records with call type "XC" open the XC detail screen, and any other type opens
                // the DW detail screen, which also receives the record's ctfTime.
                if ("XC".equals(bean.getCallType())) {
                    intent = new Intent(getXcContext(HmcZiXunRecordListActivity.this), HmcNewXcZxDetailActivity.class);
                } else {
                    intent = new Intent(getDwContext(HmcZiXunRecordListActivity.this), HmcNewDwZxDetailActivity.class);
                    intent.putExtra("ctfTime", bean.getCtfTime());
                }
                // The "earId" extra carries the record's organize id, not its earId field.
                intent.putExtra("earId", bean.getH_OrganizeId());
                intent.putExtra("ctfId", bean.getCtfId());
                startActivity(intent);
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more runs only when the total exceeds one page: with totalCount 8 and
                // pageSize 10 it ends at once, and with 25 it requests page 2.
                if (totalCount <= pageSize) {
                    adapter.loadMoreEnd(true);
                } else {
                    // page is raised before the request so loadRecords sends the next page, and
                    // isLoadingMore makes the response append rather than replace.
                    page++;
                    isLoadingMore = true;
                    refreshRecords(HmcZiXunRecordListActivity.this);
                }
            }
        }, rv_order);
        //刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1 and replaces the list; the spinner is
                // stopped in loadRecords' onFinish.
                page = 1;
                isLoadingMore = false;
                refreshRecords(HmcZiXunRecordListActivity.this);
            }
        });
        rv_order.setAdapter(adapter);
    }

    //获取数据字典
    public void loadDataItemsByCode(final String itemCode) {
        // Used for both filter dictionaries: the itemCode decides the target list, with
        // "CtmicallState" going to callStateItems and any other code to callInfoStateItems.
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ItemCode", itemCode);
        HttpRequest3.getHttpRequest3(context)
                .setUrl("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode")
                .setParams(hashMap).showLoading()
                .request(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);

                        HmcNewBaseRes<List<HmcBaseItemCode>> res = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                        }.getType());
                        // Any status other than "Success" is ignored, which leaves that grid
                        // without an adapter.
                        if ("Success".equals(res.statusCode)) {
                            if (res.data != null) {
                                List<HmcBaseItemCode> baseItemCodes = res.data;
                                if (baseItemCodes != null) {
                                    for (int i = 0; i < baseItemCodes.size(); i++) {
                                        // Dictionary items start unselected, so no filter applies
                                        // until the user picks one in the drawer.
                                        LinkBean linkBean = new LinkBean(baseItemCodes.get(i).getName(), baseItemCodes.get(i).getCode(), false);
                                        if ("CtmicallState".equals(itemCode)) {
                                            // Items are added to the existing list, so the list
                                            // holds everything returned by every call made for
                                            // that code.
                                            callStateItems.add(linkBean);
                                        } else {
                                            callInfoStateItems.add(linkBean);
                                        }
                                    }
                                    // The grid is built only after its list is filled, so the new
                                    // adapter sees every item from this response.
                                    if ("CtmicallState".equals(itemCode)) {
                                        onCallStateLoaded(HmcZiXunRecordListActivity.this);
                                    } else {
                                        onCallInfoStateLoaded(HmcZiXunRecordListActivity.this);
                                    }
                                } else {
                                    ToastUtils.show("护理类别没有数据！");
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
     * These static helpers only forward to the given activity: the first two return its context,
     * and the others call the matching instance method.
     */
    public static Context getXcContext(HmcZiXunRecordListActivity hmcZiXunRecordListActivity) {
        return hmcZiXunRecordListActivity.context;
    }

    public static Context getDwContext(HmcZiXunRecordListActivity hmcZiXunRecordListActivity) {
        return hmcZiXunRecordListActivity.context;
    }

    public static void refreshRecords(HmcZiXunRecordListActivity hmcZiXunRecordListActivity) {
        hmcZiXunRecordListActivity.loadRecords();
    }

    public static void onCallStateLoaded(HmcZiXunRecordListActivity hmcZiXunRecordListActivity) {
        hmcZiXunRecordListActivity.setupCallStateGrid();
    }

    public static void onCallInfoStateLoaded(HmcZiXunRecordListActivity hmcZiXunRecordListActivity) {
        hmcZiXunRecordListActivity.setupCallInfoStateGrid();
    }

    /**
     * 加载咨询记录
     */
    private void loadRecords() {
        // Only selected items contribute their codes; an empty list is still sent when nothing is
        // selected.
        List<String> callStates = new ArrayList<>();
        List<String> callInfoStates = new ArrayList<>();
        for (int i = 0; i < callStateItems.size(); i++) {
            if (callStateItems.get(i).isSelect) {
                callStates.add(callStateItems.get(i).code);
            }
        }
        for (int i = 0; i < callInfoStateItems.size(); i++) {
            if (callInfoStateItems.get(i).isSelect) {
                callInfoStates.add(callInfoStateItems.get(i).code);
            }
        }

        // The body is {orderDic: {ctfTime: sortOrder}, page, pageSize, customerId, callState:
        // [...], callinfoState: [...]}, serialized to JSON and posted as the request body.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> orderDic = new HashMap<>();
        orderDic.put("ctfTime", sortOrder);
        params.put("orderDic", orderDic);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("customerId", customerId);
        params.put("callState", callStates);
        params.put("callinfoState", callInfoStates);

        String json = new Gson().toJson(params);
        //网络请求
        HttpRequest3.getHttpRequest3(context)
                .setUrl("/HmcCloud.Customer.Api/Customer/GetCtmConsultationList")
                .setJson()
                .requestJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcZiXunRecordRes recordRes = new Gson().fromJson(s, HmcZiXunRecordRes.class);
                        // The spinner is stopped before the status check, so a failed response
                        // also ends a pull-to-refresh.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }

                        // A null or non-Success response goes to onLoadMoreFailed, which only acts
                        // during a load-more; after a page 1 failure the current list stays as it
                        // was.
                        if (recordRes == null || !"Success".equals(recordRes.getStatusCode())) {
                            onLoadMoreFailed();
                            return;
                        }
                        if (recordRes.getStatusCode().equals("Success")) {
                            if (page == 1) {
                                // The total is read only on page 1, so later pages keep the count
                                // from the most recent first page.
                                totalCount = recordRes.getData().getTotalCount();
                                tvCount.setText(totalCount + "");
                            }
                            // A null page list skips all list updates, so neither setNewData nor a
                            // load-more completion call runs.
                            if (recordRes.getData().getPageData() != null) {
                                List<NewZiXunRecordBean.Data.Rows> optimizedList = new ArrayList<>();
                                List<HmcZiXunRecordRes.Data.PageData> pageData = recordRes.getData().getPageData();
                                for (int i = 0; i < pageData.size(); i++) {
                                    HmcZiXunRecordRes.Data.PageData pageDataBean = pageData.get(i);
                                    // Server rows are copied into the adapter's row type, with
                                    // H_Id becoming ctfId and Ctf_state becoming ctfState.
                                    NewZiXunRecordBean.Data.Rows rowsBean = new NewZiXunRecordBean.Data.Rows();
                                    rowsBean.setCtfFuctime(pageDataBean.getCtfFuctime());
                                    rowsBean.setCtfTypeName(pageDataBean.getCtfTypeName());
                                    rowsBean.setCallType(pageDataBean.getCallType());
                                    rowsBean.setCallTypeName(pageDataBean.getCallTypeName());
                                    rowsBean.setEmp1Name(pageDataBean.getEmp1Name());
                                    rowsBean.setEmp2Name(pageDataBean.getEmp2Name());
                                    rowsBean.setCtfId(pageDataBean.getH_Id());
                                    rowsBean.setCtfState(pageDataBean.getCtf_state());
                                    rowsBean.setCtfStateName(pageDataBean.getCtfStateName());
                                    rowsBean.setEarId(pageDataBean.getEarId());
                                    rowsBean.setH_OrganizeId(pageDataBean.getH_OrganizeId());
                                    rowsBean.setRemark(pageDataBean.getRemark());
                                    rowsBean.setEmp3Name(pageDataBean.getEmp3Name());
                                    rowsBean.setCtfTime(pageDataBean.getCtfTime());
                                    optimizedList.add(rowsBean);
                                }
                                // An empty load-more page marks the end of the data; a non-empty
                                // one is appended. A load that is not a load-more replaces the
                                // whole list.
                                if (isLoadingMore) {
                                    isLoadingMore = false;
                                    if (optimizedList.size() > 0) {
                                        adapter.addData(optimizedList);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd(true);
                                    }
                                } else {
                                    adapter.setNewData(optimizedList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Network errors follow the same rollback as a failed status, but they
                        // leave the refresh spinner running.
                        onLoadMoreFailed();
                    }
                }, json);

    }

    private void setupCallStateGrid() {
        // Tapping a cell only flips its item's flag and redraws the grid, and records are not
        // reloaded until save or reset.
        callStateAdapter = new FilterAdapter(this.context, callStateItems);
        grid1.setAdapter(callStateAdapter);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callStateItems.get(position).isSelect) {
                    callStateItems.get(position).isSelect = false;
                } else {
                    callStateItems.get(position).isSelect = true;
                }
                callStateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupCallInfoStateGrid() {
        callInfoStateAdapter = new FilterAdapter(this.context, callInfoStateItems);
        grid2.setAdapter(callInfoStateAdapter);
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callInfoStateItems.get(position).isSelect) {
                    callInfoStateItems.get(position).isSelect = false;
                } else {
                    callInfoStateItems.get(position).isSelect = true;
                }
                callInfoStateAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu, R.id.tv_reset, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_time1:
                // Each click flips the order: from the initial desc (state 1) to asc (state 2)
                // with the up arrow highlighted, then back to desc with the down arrow
                // highlighted, and the list reloads from page 1.
                if (sortState == 1) {
                    sortState = 2;
                    sortOrder = "asc";
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);

                } else {
                    sortOrder = "desc";
                    sortState = 1;
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                reloadFirstPage();
                break;
            case R.id.fl_menu:
                // Opens the filter drawer from the right edge, where both filter grids live.
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // Reset clears every selection in both grids and reloads page 1 with no filters,
                // then closes the drawer.
                filterName = "";
                filterValue = "";
                for (LinkBean b : callStateItems) {
                    b.isSelect = false;
                }

                for (LinkBean b : callInfoStateItems) {
                    b.isSelect = false;
                }

                // 数据字典未加载成功时筛选适配器尚未创建
                if (callStateAdapter != null) {
                    callStateAdapter.notifyDataSetChanged();
                }
                if (callInfoStateAdapter != null) {
                    callInfoStateAdapter.notifyDataSetChanged();
                }
                reloadFirstPage();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_save:
                // Save applies the selections currently in the grids by reloading page 1, then
                // closes the drawer.
                reloadFirstPage();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Shared by sort, reset and save so that each starts a fresh, replacing load of the first
     * page.
     */
    private void reloadFirstPage() {
        page = 1;
        isLoadingMore = false;
        loadRecords();
    }

    private void onLoadMoreFailed() {
        // Acts only during a load-more, undoing its page increment so the next attempt asks for
        // the same page: a failed page 3 sets page back to 2, and the retry raises it to 3 again.
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
            adapter.loadMoreFail();
        }
    }
}
