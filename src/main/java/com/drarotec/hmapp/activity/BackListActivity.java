/*
 * Shows a paged list of BackRecord rows fetched from the server, filtered by visit type, status,
 * staff, a date model and a start/end date range. initIntentData reads the customer id, sets today
 * as the range, builds the list and the two fixed filters. initView's first load depends on that
 * adapter and range, and initView also fetches the type and staff options that build the other two
 * grids. Every filter change, including those made in the two popups that share the status and
 * date option lists, rewrites a request field and calls resetAndReload. requestRecords posts all
 * filter fields and either replaces or appends rows depending on isLoadingMore.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.drarotec.hmapp.adapter.BackListAdapter;
import com.drarotec.hmapp.bean.BackRecord;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.bean.VisitType;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.utils.popup.CustomPartShadowPopupView;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.AsyncResult;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.FilterAdapter;
import unnamed.HttpRequest3;
import unnamed.HttpRequest;
import com.lxj.xpopup.XPopup;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.UserDbHelper;
import com.lxj.xpopup.interfaces.SimpleCallback;
import unnamed.PostRequest;
import unnamed.RequestParams;

/**
 * 回访记录
 */
public class BackListActivity extends BaseActivity {
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    /**
     * Created in setupRecyclerView; its content is replaced by setNewData and extended by addData
     * in requestRecords.
     */
    public BackListAdapter adapter;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    public List<LinkBean> links = new ArrayList<>();
    /**
     * 每页显示多少条记录
     */
    public int pageSize = 10;
    /**
     * 当前时第几页
     */
    public int pageNum = 1;
    /**
     * Total row count reported by the server, updated only from page-one responses;
     * onLoadMoreRequested compares it with pageSize.
     */
    public int total = 0;
    /**
     * 是否正在加载更多中
     */
    public boolean isLoadingMore = false;
    /**
     * Created lazily by showLoading and reused; every success and error path dismisses it.
     */
    public LoadingDialog loadingDialog3;
    @BindView(R.id.g1)
    NoScrollGridView g1;
    @BindView(R.id.g2)
    NoScrollGridView g2;
    @BindView(R.id.g3)
    NoScrollGridView g3;
    @BindView(R.id.g4)
    NoScrollGridView g4;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    public FilterAdapter statusAdapter;
    public FilterAdapter typeAdapter;
    public FilterAdapter dateAdapter;
    public FilterAdapter empAdapter;
    /**
     * Each option list is shared by its grid adapter and, for status and date, by the matching
     * popup, so the isSelect flags are the one selection state both views render.
     */
    public List<LinkBean> statusOptions = new ArrayList<>();
    public List<LinkBean> dateOptions = new ArrayList<>();
    public List<LinkBean> typeOptions = new ArrayList<>();
    public List<LinkBean> empOptions = new ArrayList<>();
    /**
     * Comma-joined codes from selectedTypes in click order; null until the first type click and ""
     * once every type is deselected.
     */
    public String typeCodes;
    /**
     * Null until a status is clicked, even though the "ALL" option starts marked as selected.
     */
    public String statusCode;
    public String customerId;
    public String earId;
    public BackRecord backRecord;
    /**
     * The adapter's initial backing list; requestRecords passes it back to setNewData when a
     * non-load-more response has no rows.
     */
    public List<BackRecord.Data.Rows> records = new ArrayList<>();
    /**
     * 时间类型
     */
    public String model = "";
    /**
     * 开始结束时间
     */
    public String startTime, endTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * rvi_next of the last row processed, carried across pages so grouping continues on appended
     * pages; reset to "" whenever loading restarts at page one.
     */
    public String lastRviNext;
    /**
     * Kept in click order; deselecting removes the first equal code, so the joined string keeps
     * the order of the remaining picks.
     */
    public List<String> selectedTypes = new ArrayList<>();
    public List<String> selectedEmps = new ArrayList<>();
    public String empCodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_list;
    }

    @Override
    public void initView() {
        // Starts the first page; the option requests below run independently, and their grids
        // appear only when their responses arrive.
        resetAndReload();
        loadVisitTypes();
        loadEmpNames();
    }

    @Override
    public void initIntentData() {
        customerId = getIntent().getStringExtra("ctmId");
        earId = UserDbHelper.getInstance(context).getEarId();
        // Both ends default to today, so the first request covers a single day until the picker
        // changes them.
        startTime = DateUtils.today();
        endTime = DateUtils.today();
        tv_time.setText(startTime + "至" + endTime);

        setupRecyclerView();
        setupStatusFilter();
        setupDateFilter();
    }

    /**
     * Unlike loadVisitTypes, empOptions is not cleared first, so each successful call appends its
     * names to whatever is already there.
     */
    public final void loadEmpNames() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/queryCondition/queryAllEmpNameCallBack")
                .param("earId", UserDbHelper.getInstance(context).getEarId())
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Gson gson = new Gson();
                        // Each entry becomes an unselected LinkBean with name as label and code as
                        // value; a null or empty data list builds no grid, and empCodes stays
                        // null.
                        ReportCondition reportCondition = gson.fromJson(result, ReportCondition.class);
                        List<ReportCondition.DataBean> lxList = reportCondition.data;
                        if (lxList != null && lxList.size() > 0) {
                            for (int i = 0; i < lxList.size(); i++) {
                                LinkBean linkBean = new LinkBean(lxList.get(i).name, lxList.get(i).code, false);
                                empOptions.add(linkBean);
                            }
                            setupEmpFilter();
                        }

                    }
                });
    }

    private void setupRecyclerView() {
        adapter = new BackListAdapter(records);
        // Inflated without a parent, so the adapter decides how the empty view is placed.
        View empty = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens BackDetailActivity with the row's rvi_code, ear_id and ctm_code under keys
                // rviCode, earId and ctmId.
                BackRecord.Data.Rows record = (BackRecord.Data.Rows) adapter.getItem(position);
                Intent intent = new Intent(context, BackDetailActivity.class);
                intent.putExtra("rviCode", record.getRvi_code());
                intent.putExtra("earId", record.getEar_id());
                intent.putExtra("ctmId",record.getCtm_code());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page and marks append mode. With total 25 and
                // pageSize 10 the check stays true, so pages 2, 3 and 4 are requested; page 4
                // returns no rows and the empty-rows branch calls loadMoreEnd. With total 10 or
                // less the list ends at once.
                if (total > pageSize) {
                    pageNum++;
                    isLoadingMore = true;
                    requestRecords();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }, rv_order);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as resetAndReload: page one, replace mode, and date grouping
                // restarts.
                pageNum = 1;
                isLoadingMore = false;
                lastRviNext = "";
                requestRecords();
            }
        });
        //紧针对不是整个页面可见时，不显示
        adapter.disableLoadMoreIfNotFullPage();
        rv_order.setLayoutManager(new LinearLayoutManager(context));
        rv_order.setAdapter(adapter);
    }

    public final void requestRecords() {
        showLoading();
        RequestParams requestParams = new RequestParams();
        // typeCodes, statusCode and empCodes are null until their grid or popup is first used.
        requestParams.put("rviTypes", typeCodes);
        requestParams.put("rviStatus", statusCode);
        requestParams.put("rviEmps", empCodes);
        requestParams.putInt("currentPage", pageNum);
        requestParams.putInt("pageSize", pageSize);
        requestParams.put("ctmId", customerId);
        requestParams.put("earId", earId);
        requestParams.put("model", model);
        requestParams.put("startTime", startTime);
        requestParams.put("endTime", endTime);
        // The token is read on every request, so a token changed elsewhere takes effect on the
        // next page.
        requestParams.put("token", UserDbHelper.getInstance(context).getToken());
        ((PostRequest) HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/rviPage")
                .params(requestParams))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        // The loading dialog and refresh spinner are cleared on every error. A
                        // failed load-more rolls pageNum back, so a retry asks for the same page:
                        // page 3 fails, pageNum returns to 2, and the next load-more requests 3
                        // again.
                        if (loadingDialog3 != null) loadingDialog3.dismissDialog();
                        if (swipe.isRefreshing()) swipe.setRefreshing(false);
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String json = result.getValue();
                        backRecord = new Gson().fromJson(json, BackRecord.class);
                        if (loadingDialog3 != null) loadingDialog3.dismissDialog();
                        if (swipe.isRefreshing()) swipe.setRefreshing(false);
                        // A null body returns after the dialog and spinner are cleared, leaving
                        // the list as it was.
                        if (backRecord == null) return;
                        if (backRecord.getCode() == 200) {
                            // Total and the count label come only from page one, so later pages
                            // cannot change them.
                            if (pageNum == 1 && backRecord.getData() != null) {
                                total = backRecord.getData().getTotal();
                                tvCount.setText("" + backRecord.getData().getTotal());
                            }
                            if (backRecord.getData() != null) {
                                if (backRecord.getData().getRows() != null && backRecord.getData().getRows().size() > 0) {
                                    List<BackRecord.Data.Rows> backRecords = backRecord.getData().getRows();
                                    for (int i = 0; i < backRecords.size(); i++) {
                                        // Rows show their date only when rvi_next changes. Values
                                        // X, X, Y give true, false, true. Because lastRviNext
                                        // survives between pages, a page starting with X after one
                                        // that ended with X marks its first row false.
                                        String rviNext = backRecords.get(i).getRvi_next();
                                        if (rviNext.equals(lastRviNext)) {
                                            backRecords.get(i).setShowDate(false);
                                        } else {
                                            lastRviNext = rviNext;
                                            backRecords.get(i).setShowDate(true);
                                        }
                                    }
                                    // In append mode the rows are added and the footer reset;
                                    // otherwise they replace the list, which is how page-one loads
                                    // and filter changes clear old rows.
                                    if (isLoadingMore) {
                                        isLoadingMore = false;
                                        adapter.addData(backRecords);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.setNewData(backRecords);
                                    }
                                } else {
                                    // An empty page in append mode ends load-more for good;
                                    // otherwise the records list is set as the data.
                                    if (isLoadingMore) {
                                        isLoadingMore = false;
                                        adapter.loadMoreEnd(true);
                                    } else {
                                        adapter.setNewData(records);
                                    }
                                }
                            }
                        } else {
                            // Any code other than 200 goes to handleError with the message and the
                            // code as a string; the list is left untouched.
                            handleError(backRecord.getMessage(), backRecord.getCode() + "", BackListActivity.this);
                        }
                    }
                });
    }


    /**
     * typeOptions is cleared before the request, so the list is rebuilt from the response. Each
     * type uses rvt_type as both label and code, and a null or empty result builds no grid.
     */
    public final void loadVisitTypes() {
        typeOptions.clear();
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvftype/query").enqueue(new ApiResultHandler() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                VisitType visitType = JsonUtils.fromJson(result, VisitType.class);
                if (visitType == null) return;
                if (visitType.data == null || visitType.data.size() <= 0) return;
                for (int i = 0; i < visitType.data.size(); i++) {
                    LinkBean item = new LinkBean(visitType.data.get(i).rvt_type, visitType.data.get(i).rvt_type, false);
                    typeOptions.add(item);
                }
                setupTypeFilter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void showLoading() {
        // One dialog instance is reused across requests; each call shows it again.
        if (loadingDialog3 == null) loadingDialog3 = new LoadingDialog(context, null);
        loadingDialog3.showWithTimeout();
    }

    /**
     * Multi-select: a click toggles the item's flag and its code in selectedTypes, then rebuilds
     * typeCodes and reloads from page one. Picking X, then Y, then X again leaves selectedTypes
     * [Y] and typeCodes "Y".
     */
    public final void setupTypeFilter() {
        typeAdapter = new FilterAdapter(context, typeOptions);
        g2.setAdapter(typeAdapter);
        g2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (typeOptions.get(position).isSelect) {
                    typeOptions.get(position).isSelect = false;
                    selectedTypes.remove(typeOptions.get(position).code);
                } else {
                    typeOptions.get(position).isSelect = true;
                    selectedTypes.add(typeOptions.get(position).code);
                }
                typeAdapter.notifyDataSetChanged();
                String rvtTypes = "";
                for (String type : selectedTypes) {
                    if (TextUtils.isEmpty(rvtTypes)) rvtTypes = type;
                    else rvtTypes = rvtTypes + "," + type;
                    new StringBuilder().append(rvtTypes).append("!");
                }
                typeCodes = rvtTypes;
                resetAndReload();
            }
        });
    }

    /**
     * Same toggle-and-join scheme as the type grid, writing empCodes; codes X then Y give "X,Y".
     */
    public final void setupEmpFilter() {
        empAdapter = new FilterAdapter(context, empOptions);
        g4.setAdapter(empAdapter);
        g4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (empOptions.get(position).isSelect) {
                    empOptions.get(position).isSelect = false;
                    selectedEmps.remove(empOptions.get(position).code);
                } else {
                    empOptions.get(position).isSelect = true;
                    selectedEmps.add(empOptions.get(position).code);
                }
                empAdapter.notifyDataSetChanged();
                String empList = "";
                for (String emp : selectedEmps) {
                    if (TextUtils.isEmpty(empList)) empList = emp;
                    else empList = empList + "," + emp;

                }
                empCodes = empList;
                resetAndReload();
            }
        });
    }

    /**
     * Single-select over three fixed options with codes ALL, Y and N, the first marked selected. A
     * click clears every flag, marks the clicked one, and refreshes the popup's adapter when the
     * popup exists, because both views share statusOptions.
     */
    public final void setupStatusFilter() {
        LinkBean item = new LinkBean("全部", "ALL", true);
        statusOptions.add(item);
        LinkBean item1 = new LinkBean("已回", "Y", false);
        statusOptions.add(item1);
        LinkBean item2 = new LinkBean("未回", "N", false);
        statusOptions.add(item2);
        statusAdapter = new FilterAdapter(context, statusOptions);
        g1.setAdapter(statusAdapter);
        g1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < statusOptions.size(); i++) {
                    statusOptions.get(i).isSelect = false;
                }
                statusOptions.get(position).isSelect = true;
                statusCode = statusOptions.get(position).code;
                statusAdapter.notifyDataSetChanged();
                if (statusPopup != null) statusPopup.adapter.notifyDataSetChanged();
                tv_status.setText(statusOptions.get(position).name);
                resetAndReload();
            }
        });
    }

    /**
     * Single-select over five fixed options with codes "", a, b, c and d, the first marked
     * selected. The chosen code goes into model, and the popup's adapter is refreshed when the
     * popup exists, since it shares dateOptions.
     */
    public final void setupDateFilter() {
        LinkBean item = new LinkBean("全部", "", true);
        dateOptions.add(item);
        LinkBean item1 = new LinkBean("当日", "a", false);
        dateOptions.add(item1);
        LinkBean item2 = new LinkBean("未来七天", "b", false);
        dateOptions.add(item2);
        LinkBean item3 = new LinkBean("未来30天", "c", false);
        dateOptions.add(item3);
        LinkBean item4 = new LinkBean("过去360天", "d", false);
        dateOptions.add(item4);
        dateAdapter = new FilterAdapter(context, dateOptions);
        g3.setAdapter(dateAdapter);
        g3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < dateOptions.size(); i++) {
                    dateOptions.get(i).isSelect = false;
                }
                dateOptions.get(position).isSelect = true;
                model = dateOptions.get(position).code;
                dateAdapter.notifyDataSetChanged();
                if (datePopup != null) datePopup.adapter.notifyDataSetChanged();
                tvDate.setText(dateOptions.get(position).name);
                resetAndReload();
            }
        });
    }

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Both popups are built on first tap and reused, so their option lists and adapters persist
     * for the activity's life.
     */
    public CustomPartShadowPopupView datePopup;
    public CustomPartShadowPopupView statusPopup;
    @BindView(R.id.ll_time1)
    LinearLayout ll_time1;
    @BindView(R.id.ll_time2)
    LinearLayout ll_time2;
    @BindView(R.id.iv_icon_1)
    ImageView iv_icon_1;
    @BindView(R.id.iv_icon_2)
    ImageView iv_icon_2;

    @OnClick({R.id.fl_menu, R.id.tv_time, R.id.ll_time2, R.id.ll_time1, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_menu:
                // The drawer opens from the right edge.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_time1:
                if (datePopup == null) {
                    // The popup is anchored to rl_top. onShow and onDismiss switch the ll_time1
                    // button between blue and grey styling, so it marks whether the list is open.
                    XPopup.Builder builder3 = new XPopup.Builder(context)
                            .atView(rl_top)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    ll_time1.setBackground(context.getResources().getDrawable(R.drawable.shape_grey_bg_r5));
                                    tvDate.setTextColor(context.getResources().getColor(R.color.c_666666));
                                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_down);
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                    ll_time1.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
                                    tvDate.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                                }
                            });
                    CustomPartShadowPopupView popup = (CustomPartShadowPopupView) builder3.asCustom(new CustomPartShadowPopupView(context, dateOptions));
                    datePopup = popup;
                }
                datePopup.show();
                // The item listener is set again on every tap, replacing the previous one. It
                // performs the same single-select steps as the g3 grid, and both adapters are
                // notified because they share dateOptions.
                datePopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < dateOptions.size(); i++) {
                            dateOptions.get(i).isSelect = false;
                        }
                        dateOptions.get(position).isSelect = true;
                        model = dateOptions.get(position).code;
                        tvDate.setText(dateOptions.get(position).name);
                        datePopup.adapter.notifyDataSetChanged();
                        dateAdapter.notifyDataSetChanged();
                        resetAndReload();
                    }
                });
                break;
            case R.id.ll_time2:
                if (statusPopup == null) {
                    // Same build-once pattern as the date popup, with the styling applied to
                    // ll_time2, tv_status and iv_icon_2.
                    XPopup.Builder builder1 = new XPopup.Builder(context)
                            .atView(rl_top)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    ll_time2.setBackground(context.getResources().getDrawable(R.drawable.shape_grey_bg_r5));
                                    tv_status.setTextColor(context.getResources().getColor(R.color.c_666666));
                                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                                }

                                @Override
                                public void onShow(BasePopupView popupView) {
                                    ll_time2.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
                                    tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_up);
                                }
                            });
                    CustomPartShadowPopupView popup = (CustomPartShadowPopupView) builder1.asCustom(new CustomPartShadowPopupView(context, statusOptions));
                    statusPopup = popup;
                }
                statusPopup.show();
                // Set again on every tap; it mirrors the g1 grid handler so statusCode and both
                // adapters stay in step.
                statusPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < statusOptions.size(); i++) {
                            statusOptions.get(i).isSelect = false;
                        }
                        statusOptions.get(position).isSelect = true;
                        statusCode = statusOptions.get(position).code;
                        tv_status.setText(statusOptions.get(position).name);
                        statusPopup.adapter.notifyDataSetChanged();
                        statusAdapter.notifyDataSetChanged();
                        resetAndReload();
                    }
                });
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
        }
    }

    /**
     * 展示日期选择器
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // For current year Y the picker allows (Y-99)-01-01 through (Y+1)-12-31 and opens on the
        // current startTime and endTime.
        DateRangeDialog dialog = new DateRangeDialog(context, (year - 99) + "-01-01", (year + 1) + "-12-31", startTime, endTime);
        dialog.setOnRangeChosen((start, end) -> onDateRangeChosen(start, end));
        dialog.show();
    }

    /**
     * 当用户选择了日期范围时回调
     */
    public final void onDateRangeChosen(String start, String end) {
        // The label is rebuilt in the same start-separator-end form set in initIntentData, and the
        // list reloads from page one.
        startTime = start;
        endTime = end;
        tv_time.setText(startTime + "至" + endTime);
        resetAndReload();
    }

    /**
     * 重置参数并重新请求
     */
    public final void resetAndReload() {
        // Clearing lastRviNext makes the first row of the new page show its date, and
        // isLoadingMore false makes the response replace the list rather than append.
        lastRviNext = "";
        isLoadingMore = false;
        pageNum = 1;
        requestRecords();
    }
}
