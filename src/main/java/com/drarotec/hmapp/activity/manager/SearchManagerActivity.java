/*
 * Search screen that reuses one list for one of several record kinds, picked by the intent's
 * fromType. It queries the server page by page with the typed search text and shows the list, an
 * empty view or a failure view. initIntentData picks the adapter and reads earId, the date range
 * and dailyStatus. Submitting a search or clearing the field calls refreshList, which resets
 * paging and dispatches through loadCurrentPage to a per-type loader; reaching the list end calls
 * loadNextPage. Each loader appends parsed rows to the adapter's data, and tapping a row copies
 * its fields into a Triage row stored through App.setTriageRows before opening a detail or form
 * screen.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.DealProjectDetailActivity;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.bean.DealListBean;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.bean.VisitListBean;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.CustomerListItemBinder;
import unnamed.DealListItemBinder;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.ManagerListAdapter;
import unnamed.ModuleListAdapter;
import unnamed.ModuleType;
import unnamed.OperationListAdapter;
import unnamed.PhoneListAdapter;
import unnamed.PhoneValidator;
import unnamed.ServiceVersionUtils;
import unnamed.UserDbHelper;
import unnamed.VisitAdapter;

public class SearchManagerActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.emptyView)
    LinearLayout llEmptyView;
    @BindView(R.id.failView)
    LinearLayout llFailView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Chooses adapter, loader and row-click handling: 0 and 1 use ModuleListAdapter and
     * loadTriageList, 2 and 7 phone lists, 3 operations, 4 visits, 5 deals, 6 customers. Any other
     * value leaves adapter null and loadCurrentPage sends no request.
     */
    public int fromType = 0;
    /**
     * Holds the instance most recently initialised; it is set in initIntentData and cleared
     * when that instance is destroyed.
     */
    public static Activity activity;
    /**
     * Page number sent to the server, starting at 1; refreshList and the visit-editor result reset
     * it to 1, and loadNextPage increments it.
     */
    public int currentPage = 1;
    /**
     * refresh is passed to each ApiResultHandler; it is true for refreshList and false for
     * next-page and visit-editor reloads. hasMore turns false once a page after the first comes
     * back empty, which stops further next-page requests.
     */
    public boolean refresh = true, hasMore = true;
    /**
     * earId comes from the intent or falls back to the user's stored value. dailyStatus is read
     * from the intent only for fromType 0 and 1, sent as stype, and parsed with Integer.parseInt
     * when triage rows are stamped or opened. searchText is the text last submitted, not
     * necessarily what the field shows now.
     */
    public String earId = "", dailyStatus = "", startDate = null, endDate = null, searchText = "";
    /**
     * Copied onto each triage row's customer in updateList when fromType is 0 or 1.
     */
    public int daily = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_manager;
    }

    /**
     * Null until initIntentData assigns it by fromType; every loader and click handler casts
     * entries of adapter.getData() to the row type of the current fromType, so the adapter and the
     * loader must stay matched.
     */
    public ManagerListAdapter adapter = null;

    @Override
    public void initView() {

        lv.setAdapter(adapter);
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Search runs on the keyboard action, not while typing; this watcher reacts only to the
        // field becoming empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Clearing the field, for example with the clear control, stores the empty text
                // and reloads page 1 with an empty condition.
                if (TextUtils.isEmpty(str)) {
                    searchText = str;
                    refreshList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Handles the keyboard search/send action and hardware Enter; see onEditorAction.
        editText.setOnEditorActionListener(this::onEditorAction);

    }

    @Override
    public void afterInit() {
        // LoadListView calls back here when the user scrolls to the end, which requests the next
        // page.
        lv.setInterface(this::loadNextPage);

    }

    @Override
    public void initIntentData() {
        activity = this;
        // Until a load finishes, the list stays hidden and the empty view shows.
        lv.setVisibility(View.GONE);
        llEmptyView.setVisibility(View.VISIBLE);
        // An explicit earId extra takes precedence; without it the logged-in user's earId from
        // UserDbHelper is used.
        if (getIntent().getStringExtra("earId") != null) {
            earId = getIntent().getStringExtra("earId");
        } else {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        fromType = getIntent().getIntExtra("fromType", 0);
        // Picks the adapter for the list kind. For 0 and 1 the adapter mode is TRIAGE_TYPE or
        // CONSULT_TYPE, and an item listener opening openTriageDetail is set.
        if (fromType == 0 || fromType == 1) {
            dailyStatus = getIntent().getStringExtra("dailyStatus");
            if (fromType == 0) {
                adapter = new ModuleListAdapter(ModuleType.TRIAGE_TYPE);
            } else {
                adapter = new ModuleListAdapter(ModuleType.CONSULT_TYPE);
            }
            lv.setOnItemClickListener((parent, view, position, id) -> openTriageDetail(parent, view, position, id));
        } else if (fromType == 4) {
            //回访
            adapter = new VisitAdapter();
        } else if (fromType == 5) {
            //成交
            adapter = new DealListItemBinder();
        } else if (fromType == 6) {
            //客户列表
            adapter = new CustomerListItemBinder();
        } else if (fromType == 7 || fromType == 2) {
            // PhoneListAdapter receives fromType, so one class serves both phone lists (2 and 7).
            adapter = new PhoneListAdapter(fromType);
        } else if (fromType == 3) {
            //手术列表
            adapter = new OperationListAdapter();
        }
        // Makes the search field editable, focused and set to show a search action key, ready for
        // input when the screen opens.
        editText.setEnabled(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        fromType = getIntent().getIntExtra("fromType", 0);

        // Set after the fromType branches, so this listener is installed for every list kind.
        lv.setOnItemClickListener(this::onListItemClick);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Besides the visit-editor case below, request 3 comes from MakeOrderActivity, which is
        // opened for an operation row in onListItemClick; RESULT_OK there triggers a full
        // refreshList.
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from the visit editor (request 103, opened by openVisitEdit) resets paging
        // to page 1 with refresh off, then reloads the list.
        if (requestCode == 103 && resultCode == 4) {
            refresh = false;
            currentPage = 1;
            hasMore = true;
            loadCurrentPage();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //手术操作表单回调
            refreshList();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared only if the static still points at this instance, so destroying an older
        // instance does not wipe a newer one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }


    /**
     * showList, showEmpty and showFailView each leave exactly one of list, empty view and fail
     * view visible.
     */
    public final void showList() {
        lv.setVisibility(View.VISIBLE);
        llEmptyView.setVisibility(View.GONE);
        llFailView.setVisibility(View.GONE);
    }

    public final void showEmpty() {
        lv.setVisibility(View.GONE);
        llEmptyView.setVisibility(View.VISIBLE);
        llFailView.setVisibility(View.GONE);
    }

    public final void showFailView() {
        lv.setVisibility(View.GONE);
        llEmptyView.setVisibility(View.GONE);
        llFailView.setVisibility(View.VISIBLE);
    }

    /**
     * Static forwarder used by the loaders' error callbacks to switch to the failure view.
     */
    public static void showLoadError(SearchManagerActivity param) {
        param.showFailView();
    }

    /**
     * Stores text as the activity's searchText and returns the stored value.
     */
    public static String setSearchText(SearchManagerActivity param, String text) {
        param.searchText = text;
        return param.searchText;
    }

    @OnClick({R.id.tv_cancel, R.id.failView, R.id.tv_add})
    public void onViewClicked(View view) {
        // The three ids match the views given listeners in the view binder.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.failView:
                // Retry after a failure reloads the same currentPage with the current refresh
                // flag, instead of resetting to page 1.
                loadCurrentPage();
                break;
            case R.id.tv_add:
                // Quick add is offered only for fromType 0 and 2; the loaders show tv_add only
                // when the field holds a phone number. searchText (the submitted text) is passed
                // as mobileIntent. For other types the click does nothing.
                if (fromType == 0) {
                    Intent intet = new Intent(context, AddCustDataPageOneActivity.class);
                    intet.putExtra("mobileIntent", searchText);
                    startActivity(intet);
                } else if (fromType == 2) {
                    Intent intet = new Intent(context, PhoneCallAddActivity.class);
                    intet.putExtra("mobileIntent", searchText);
                    startActivity(intet);
                }
                break;
        }
    }

    private void loadCurrentPage() {
        // Routes to the loader for the current list kind. An unlisted fromType sends nothing and
        // never calls lv.finishLoad.
        switch (fromType) {
            case 4:
                loadVisitList();
                break;
            case 5:
                loadDealList();
                break;
            case 2:
            case 7:
                loadPhoneList();
                break;
            case 3:
                loadOperationList();
                break;
            case 0:
            case 1:
                loadTriageList(fromType);
                break;
            case 6:
                loadCustomerPage();
                break;
        }
    }

    /**
     * Customer search: dates are sent as ctmCrndate1/ctmCrndate2 and the text as condition. The
     * response rows go through applyResults.
     */
    private void loadCustomerPage() {
        new StringBuilder().append("--------4------").append(searchText);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryPage")
                .param("currentPage", currentPage)
                .param("earId", earId)
                .param("ctmCrndate1", startDate)
                .param("ctmCrndate2", endDate)
                .param("condition", searchText)
                .param("passOprlev", UserDbHelper.getInstance(context).getPassoprLev())
                .execute(new ApiResultHandler(refresh) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        lv.finishLoad();
                        // An empty response body ends the loading indicator but leaves the list
                        // and view state unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            CustomerListBean customerListBean = JsonUtils.fromJson(result, CustomerListBean.class);
                            if (customerListBean != null) {
                                CustomerListBean.DataBean data = customerListBean.data;
                                if (data != null) {
                                    List<CustomerListBean.DataBean.RowsBean> rows = data.rows;
                                    applyResults(SearchManagerActivity.this, rows);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        showLoadError(SearchManagerActivity.this);
                    }
                });
    }

    /**
     * Deal search: posts earId, page, date range and condition, then hands the rows to
     * applyResults. A response that does not parse, or has no data, leaves the list unchanged.
     */
    public final void loadDealList() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmzpt/queryList")
                .param("earId", earId)
                .param("currentPage", currentPage)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("condition", searchText)
                .execute(new ApiResultHandler(refresh) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        lv.finishLoad();
                        DealListBean dealListBean = JsonUtils.fromJson(result, DealListBean.class);
                        if (dealListBean != null) {
                            DealListBean.DataBean data = dealListBean.data;
                            if (data != null) {
                                List<DealListBean.DataBean.RowsBean> rows = data.rows;
                                applyResults(SearchManagerActivity.this, rows);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        showLoadError(SearchManagerActivity.this);
                    }
                });
    }

    /**
     * Takes a raw List so each loader can pass its own row type into the generic updateList.
     */
    public static void applyResults(SearchManagerActivity param, List rows) {
        param.updateList(rows);
    }

    /**
     * Page 1 replaces the adapter data and later pages append. For example, page 1 with 0 rows
     * clears the data and ends on the empty view. Page 1 with 10 rows clears and then adds all 10.
     * Page 3 with 0 rows keeps the existing rows and sets hasMore to false. The adapter is
     * notified on every path.
     */
    private <T> void updateList(List<T> rows) {
        // Shown first so the list is visible by default; showEmpty below overrides it only when
        // page 1 has no rows.
        showList();
        if (currentPage == 1) {
            adapter.getData().clear();
            if (rows == null || rows.size() == 0) {
                showEmpty();
            }
        } else if (rows == null || rows.size() == 0) {
            hasMore = false;
        }
        if (rows != null && rows.size() > 0) {
            //将新数据添加到全局集合中
            for (int i = 0; i < rows.size(); i++) {
                // Only for fromType 0 or 1 are rows cast to triage rows and stamped with daily.
                // Rows of other types are added unchanged.
                if (fromType == 0 || fromType == 1) {
                    ((TriageListBean.DataBean.RowsBean) rows.get(i)).zsbCustomer.daily = daily;

                }
            }
            adapter.getData().addAll(rows);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Operation search: the text is sent as ctfCondition rather than condition. The rows go
     * through applyResults.
     */
    public final void loadOperationList() {

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/queryList")
                .param("earId", earId)
                .param("currentPage", currentPage)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("ctfCondition", searchText)
                .execute(new ApiResultHandler(refresh) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        lv.finishLoad();
                        OperationListBean operationListBean = JsonUtils.fromJson(result, OperationListBean.class);
                        if (operationListBean != null) {
                            OperationListBean.DataBean data = operationListBean.data;
                            if (data != null) {
                                List<OperationListBean.DataBean.RowsBean> rows = data.rows;
                                applyResults(SearchManagerActivity.this, rows);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        showLoadError(SearchManagerActivity.this);
                    }
                });
    }

    /**
     * currentPage is incremented before the hasMore check. For example, after an empty page 3 has
     * set hasMore to false, the next scroll moves currentPage to 4, shows the no-more toast and
     * ends the loading indicator without a request. refreshList later resets the page to 1.
     */
    private void loadNextPage() {
        currentPage++;
        refresh = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        } else {
            loadCurrentPage();
        }
    }

    /**
     * Phone-call search with a fixed page size of 10. The type parameter is 1 for fromType 2 and 2
     * for fromType 7, and state and employee filters are sent empty. It does its own list handling
     * instead of updateList so it can offer quick add on an empty first page.
     */
    public final void loadPhoneList() {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        params.put("earId", earId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("ctfState", "");
        params.put("ctfEmpcode", "");
        params.put("ctfCondition", searchText);
        params.put("passOprlev", UserDbHelper.getInstance(context).getPassoprLev());
        if (fromType == 2) {
            params.put("type", 1);
        } else if (fromType == 7) {
            params.put("type", 2);
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmicall/queryList")
                .params(params)
                .execute(new ApiResultHandler(refresh) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        lv.finishLoad();
                        PhoneFormBean phoneFormBean = JsonUtils.fromJson(result, PhoneFormBean.class);
                        if (phoneFormBean != null) {
                            PhoneFormBean.DataBean data = phoneFormBean.data;
                            if (data != null) {
                                List<PhoneFormBean.DataBean.RowsBean> rows = data.rows;
                                // Same paging rules as updateList: page 1 clears the data, and an
                                // empty later page ends paging.
                                if (currentPage == 1) {
                                    adapter.getData().clear();
                                    if (rows == null || rows.size() == 0) {
                                        lv.setVisibility(View.GONE);
                                        llEmptyView.setVisibility(View.VISIBLE);
                                        // Only list 2 offers quick add, and only when the current
                                        // field text passes PhoneValidator. Otherwise the tip
                                        // reads as plain no-data and the add button is hidden.
                                        if (fromType == 2 && PhoneValidator.isPhoneNumber(editText.getText().toString(), null)) {
                                            tvTip.setText("这个号码还没有登记，是否需要快速添加？");
                                            tvAdd.setVisibility(View.VISIBLE);
                                        } else {
                                            tvTip.setText("暂无数据");
                                            tvAdd.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (rows == null || rows.size() == 0) {
                                    hasMore = false;
                                }
                                // Rows that arrive switch the view back to the list, for example
                                // after an earlier empty result.
                                if (rows != null && rows.size() > 0) {
                                    lv.setVisibility(View.VISIBLE);
                                    llEmptyView.setVisibility(View.GONE);
                                    //将新数据添加到全局集合中
                                    adapter.getData().addAll(rows);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        showLoadError(SearchManagerActivity.this);
                    }
                });
    }

    /**
     * The fromType parameter shadows the field and is sent as type (0 or 1). dailyStatus is sent
     * as stype, with a fixed page size of 10. The flow mirrors loadPhoneList, plus stamping each
     * row with the parsed dailyStatus.
     */
    public final void loadTriageList(int fromType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 10);
        params.put("type", fromType);
        params.put("earId", earId);
        params.put("currentPage", currentPage);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("stype", dailyStatus);
        params.put("passOprlev", UserDbHelper.getInstance(context).getPassoprLev());
        params.put("ctfCondition", searchText);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/queryList")
                .params(params)
                .execute(new ApiResultHandler(refresh) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        lv.finishLoad();
                        TriageListBean triageListBean = JsonUtils.fromJson(result, TriageListBean.class);
                        if (triageListBean != null) {
                            TriageListBean.DataBean data = triageListBean.data;
                            if (data != null) {
                                List<TriageListBean.DataBean.RowsBean> rows = data.rows;
                                if (currentPage == 1) {
                                    adapter.getData().clear();
                                    if (rows == null || rows.size() == 0) {
                                        lv.setVisibility(View.GONE);
                                        llEmptyView.setVisibility(View.VISIBLE);
                                        // Reads the field explicitly because the parameter hides
                                        // it. For fromType 1 an empty first page shows the empty
                                        // view but leaves the tip text and add button as they
                                        // were.
                                        if (SearchManagerActivity.this.fromType == 0) {
                                            boolean phoneVaild = PhoneValidator.isPhoneNumber(editText.getText().toString(), null);
                                            {
                                                if (phoneVaild == true) {
                                                    tvTip.setText("这个号码还没有登记，是否需要快速添加？");
                                                    tvAdd.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvTip.setText("暂无数据");
                                                    tvAdd.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                } else if (rows == null || rows.size() == 0) {
                                    hasMore = false;
                                }
                                if (rows != null && rows.size() > 0) {
                                    lv.setVisibility(View.VISIBLE);
                                    llEmptyView.setVisibility(View.GONE);
                                    //将新数据添加到全局集合中
                                    for (int i = 0; i < rows.size(); i++) {
                                        // Requires dailyStatus to be an integer string; rows
                                        // without a zsbCustomer are not stamped. A
                                        // NumberFormatException stops the stamping before addAll runs.
                                        if (rows.get(i).zsbCustomer != null) {
                                            rows.get(i).zsbCustomer.daily = Integer.parseInt(dailyStatus);
                                        }
                                    }

                                    adapter.getData().addAll(rows);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        showLoadError(SearchManagerActivity.this);
                    }
                });
    }

    /**
     * Visit search: also sends the user's passOprlev and passIfsum from UserDbHelper. The rows go
     * through applyResults.
     */
    public final void loadVisitList() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvinfo/queryList")
                .param("earId", earId)
                .param("currentPage", currentPage)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("condition", searchText)
                .param("passOprlev", UserDbHelper.getInstance(context).getPassoprLev())
                .param("passIfsum", UserDbHelper.getInstance(context).getPassIfSum())
                .execute(new ApiResultHandler(refresh) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        lv.finishLoad();
                        VisitListBean visitListBean = JsonUtils.fromJson(result, VisitListBean.class);
                        if (visitListBean != null) {
                            VisitListBean.DataBean data = visitListBean.data;
                            if (data != null) {
                                List<VisitListBean.DataBean.RowsBean> rows = data.rows;
                                applyResults(SearchManagerActivity.this, rows);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        showLoadError(SearchManagerActivity.this);
                    }
                });
    }

    /**
     * Accepts the search or send IME action, or a hardware Enter key-down; event can be null for
     * soft-keyboard actions, hence the null check. The text is trimmed, so "  abc " searches
     * "abc". Returning true consumes the action.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
            searchText = editText.getText().toString().trim();
            refreshList();
            return true;
        }
        return false;
    }

    private void onListItemClick(AdapterView parent, View view, int position, long id) {
        // Taps that ClickGuard reports as too fast are ignored, so double taps do not open two
        // screens.
        if (ClickGuard.isFastClick()) return;
        // The shared Triage row that most branches fill and store through App.setTriageRows before
        // opening the next screen.
        Triage.DataBean.RowsBean rowsBean = new Triage.DataBean.RowsBean();
        switch (fromType) {
            case 4:
                // Visit rows: only rows with a customer are handled. The customer is stored, and
                // the visit editor opens with request 103 so onActivityResult can reload.
                Triage.DataBean.RowsBean customerBean = new Triage.DataBean.RowsBean();
                VisitListBean.DataBean.RowsBean rowsBean1 = ((VisitListBean.DataBean.RowsBean) adapter.getData().get(position));
                VisitListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = rowsBean1.zsbCustomer;
                if (zsbCustomer != null) {
                    customerBean.name = zsbCustomer.ctm_name;
                    customerBean.id = zsbCustomer.ctm_id;
                    customerBean.code = zsbCustomer.ctm_code;
                    customerBean.ctfId = rowsBean1.rvi_code;
                    App.setTriageRows(customerBean);
                    openVisitEdit(rowsBean1.rvi_code, zsbCustomer.ctm_sex);
                }

                break;
            case 1:
            case 0:
                // Triage rows: ctf_in_time must have at least 10 characters, since only its first
                // 10 are kept. For example, a value shaped "yyyy-MM-dd HH:mm" yields "yyyy-MM-dd".
                // dailyStatus must parse as an integer.
                TriageListBean.DataBean.RowsBean rows = ((TriageListBean.DataBean.RowsBean) adapter.getData().get(position));
                rowsBean.ctfId = rows.ctf_id;
                rowsBean.ctfEmpcode = rows.ctf_empcode;
                rowsBean.kd = rows.kd;
                rowsBean.ctfPidno = rows.ctf_pidno;
                rowsBean.ctfStatus = rows.ctf_status;
                if (!TextUtils.isEmpty(rows.ctf_in_time)) {
                    rowsBean.ctfTime = rows.ctf_in_time.substring(0, 10);
                }
                rowsBean.daily = Integer.parseInt(dailyStatus);
                TriageListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer1 = rows.zsbCustomer;
                if (zsbCustomer1 != null) {
                    rowsBean.id = zsbCustomer1.ctm_id;
                    rowsBean.name = zsbCustomer1.ctm_name;
                    rowsBean.code = zsbCustomer1.ctm_code;
                    rowsBean.ctm_sex = zsbCustomer1.ctm_sex;
                }
                TriageListBean.DataBean.RowsBean.ConsultantBean consultant = rows.consultant;
                if (consultant != null) {
                    rowsBean.empName = consultant.emp_name;
                    // The consultant's emp_code replaces the row's ctf_empcode when a consultant
                    // is present.
                    rowsBean.ctfEmpcode = consultant.emp_code;
                }
                App.setTriageRows(rowsBean);
                // A server version of 300 or more opens NewClientInfoActivity; otherwise
                // CustDataActivity opens. Both get the mode 0 or 1 that matches fromType. The
                // return and the break end the handler the same way.
                if (fromType == 0) {
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 0);
                        return;
                    }
                    CustDataActivity.launch(context, 0);
                } else if (fromType == 1) {
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 1);
                        return;
                    }
                    CustDataActivity.launch(context, 1);
                }
                break;
            case 7:
            case 2:
                // Phone rows: list 7 opens the customer form by ctm_code and ignores rows without
                // a customer. List 2 stores a Triage row and opens the client screen in mode 2.
                PhoneFormBean.DataBean.RowsBean beanRows = ((PhoneFormBean.DataBean.RowsBean) adapter.getData().get(position));
                PhoneFormBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer2 = beanRows.zsbCustomer;
                if (fromType == 7) {
                    if (zsbCustomer2 == null) break;
                    Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                    intent.putExtra("code", zsbCustomer2.ctm_code);
                    startActivity(intent);
                } else {
                    rowsBean.ctfTime = beanRows.ctf_time;
                    rowsBean.ctfId = beanRows.ctf_id;
                    if (zsbCustomer2 != null) {
                        rowsBean.id = zsbCustomer2.ctm_id;
                        rowsBean.name = zsbCustomer2.ctm_name;
                        rowsBean.code = zsbCustomer2.ctm_code;
                        rowsBean.ctm_sex = zsbCustomer2.ctm_sex;
                    }
                    App.setTriageRows(rowsBean);
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 2);
                        return;
                    }
                    CustDataActivity.launch(context, 2);
                }
                break;
            case 3:
                OperationListBean.DataBean.RowsBean rowsBean2 = ((OperationListBean.DataBean.RowsBean) adapter.getData().get(position));
                // Operation rows: when the user's home menu equals "app_fzhm", the customer form
                // opens by code. Otherwise MakeOrderActivity opens with type 2 and the row's
                // ctf_code, and request 3 reloads the list on RESULT_OK.
                String menu = UserDbHelper.getInstance(context).getMenuHome();
                if (TextUtils.equals(menu, "app_fzhm")) {
                    if (rowsBean2.zsbCustomer == null) break;
                    Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                    intent.putExtra("code", rowsBean2.zsbCustomer.ctm_code);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MakeOrderActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("ctfCode", rowsBean2.ctf_code);
                    startActivityForResult(intent, 3);
                }
                break;
            case 5:
                // Deal rows: the detail screen gets no extras, so the stored Triage row carries
                // the customer. A row without a customer still stores an empty row and opens the
                // detail screen.
                DealListBean.DataBean.RowsBean rowsBean3 = ((DealListBean.DataBean.RowsBean) adapter.getData().get(position));
                DealListBean.DataBean.RowsBean.ZsbCustomerBean rowsBean3Customer = rowsBean3.zsbCustomer;
                if (rowsBean3Customer != null) {
                    rowsBean.id = rowsBean3Customer.ctm_id;
                    rowsBean.name = rowsBean3Customer.ctm_name;
                    rowsBean.code = rowsBean3Customer.ctm_code;
                    rowsBean.ctm_sex = rowsBean3Customer.ctm_sex;
                }
                App.setTriageRows(rowsBean);
                startActivity(new Intent(this, DealProjectDetailActivity.class));
                break;
            case 6:
                // Customer rows are customer records themselves, so their ctm_ fields map
                // directly; the client screen opens in mode 7.
                CustomerListBean.DataBean.RowsBean item = (CustomerListBean.DataBean.RowsBean) adapter.getData().get(position);
                if (item != null) {
                    rowsBean.id = item.ctm_id;
                    rowsBean.code = item.ctm_code;
                    rowsBean.name = item.ctm_name;
                    rowsBean.ctm_sex = item.ctm_sex;
                    App.setTriageRows(rowsBean);
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 7);
                        return;
                    }
                    CustDataActivity.launch(context, 7);
                }
                break;
        }
    }

    /**
     * 打开回访表单编辑界面
     */
    private void openVisitEdit(String rvi_code, String sex) {
        // Request code 103 is the one onActivityResult checks to reload after the editor returns
        // result 4. The type "edit" and editType 100 select edit mode in AddVisitActivity.
        Intent intent = new Intent(this, AddVisitActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("editType", 100);
        intent.putExtra("rvi_code", rvi_code);
        intent.putExtra("sex", sex);
        startActivityForResult(intent, 103);
    }

    /**
     * Same triage-row mapping as onListItemClick cases 0 and 1, including the 10-character
     * ctf_in_time and numeric dailyStatus preconditions. It also stores the full list row through
     * App.setTriageListRows and always opens mode 1.
     */
    public final void openTriageDetail(AdapterView parent, View view, int position, long id) {

        if (ClickGuard.isFastClick()) return;

        TriageListBean.DataBean.RowsBean rows = (TriageListBean.DataBean.RowsBean) adapter.getData().get(position);

        Triage.DataBean.RowsBean rowsBean = null;
        rowsBean = new Triage.DataBean.RowsBean();
        rowsBean.ctfId = rows.ctf_id;
        rowsBean.ctfEmpcode = rows.ctf_empcode;
        rowsBean.kd = rows.kd;
        rowsBean.ctfPidno = rows.ctf_pidno;
        rowsBean.ctfStatus = rows.ctf_status;
        if (!TextUtils.isEmpty(rows.ctf_in_time)) {
            rowsBean.ctfTime = rows.ctf_in_time.substring(0, 10);
        }
        rowsBean.daily = Integer.parseInt(dailyStatus);
        TriageListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = rows.zsbCustomer;
        if (zsbCustomer != null) {
            rowsBean.id = zsbCustomer.ctm_id;
            rowsBean.name = zsbCustomer.ctm_name;
            rowsBean.code = zsbCustomer.ctm_code;
            rowsBean.ctm_sex = zsbCustomer.ctm_sex;
        }
        TriageListBean.DataBean.RowsBean.ConsultantBean consultant = rows.consultant;
        if (consultant != null) {
            rowsBean.empName = consultant.emp_name;
            rowsBean.ctfEmpcode = consultant.emp_code;
        }
        App.setTriageRows(rowsBean);
        App.setTriageListRows(rows);
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            NewClientInfoActivity.launch(context, 1);
            return;
        }
        CustDataActivity.launch(context, 1);
    }

    /**
     * New-search entry point: back to page 1 with refresh on and paging re-enabled. updateList and
     * the phone and triage loaders then replace the adapter data instead of appending.
     */
    public void refreshList() {
        refresh = true;
        currentPage = 1;
        hasMore = true;
        loadCurrentPage();
    }
}
