/*
 * Shows a paged, searchable list of operation appointments and, when a row is tapped, returns its
 * ids to the host activity as the result and closes it. initViews wires the adapter,
 * pull-to-refresh, load-more and the search box, and requestOperationList rebuilds the shared
 * query objects through buildQueryParams before every post. Its callback replaces or appends rows
 * depending on isLoadMore. Type, status, doctor and keyword changes call reloadFirstPage at once,
 * while organisation and dates chosen in the filter dialog take effect when its confirm button
 * reloads. Filter options come from the server, with type and status cached in items and items2
 * and organisations in organizeLinks.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.base.TextValueResponse;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.adapter.NewOperationListAdapter;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.refactor.bean.OperationStatus;
import com.drarotec.hmapp.refactor.bean.OperationType;
import com.drarotec.hmapp.refactor.bean.QueryOperationParam;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.LogUtil;
import unnamed.LoginInvalidDialog;
import unnamed.PostRequest;
import unnamed.QueryBuilder;
import unnamed.RequestParams;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewOperationListFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rvOperation;

    /**
     * Page numbers start at 1, and pageSize 10 is sent as the row count of each request.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    /**
     * True while a next-page request is pending, so its response is appended rather than replacing
     * the list; the response handler or failLoadMore clears it.
     */
    public boolean isLoadMore = false;
    public boolean fromMessage;//跳转到手术预约时，true表示手术预约提醒
    public View emptyView;//空数据View
    /**
     * 选择类型、状态
     */
    public LinkPickerDialog selector, selector2;
    /**
     * Both dates start as today in initViews and form the query's date range; endDate gets a time
     * suffix in buildQueryParams.
     */
    public String startDate = "", endDate = "";
    /**
     * The organisation starts from saved preferences and can be changed in the filter dialog;
     * typeCode, statusCode and doctorCode stay unset until picked, which sends an empty filter.
     */
    public String organizeCode;
    public String organizeName;
    public String typeCode;
    public String statusCode;
    public String doctorCode;
    /**
     * param is the request body and dataBean its nested query; both are created once in initViews
     * and refilled before each list request.
     */
    public QueryOperationParam param;
    public QueryOperationParam.QueryDataBean dataBean;
    public int totalCount2 = 0;
    /**
     * Type and status options from the server, cached after the first successful fetch so later
     * clicks open the picker directly.
     */
    public List<BaseLevelBean> items = new ArrayList<>();
    public List<BaseLevelBean> items2 = new ArrayList<>();
    public List<LinkBean> items3 = new ArrayList<>();
    public Map<Integer, List<LinkBean>> mapItems = new HashMap<>();
    public Map<String, List<LinkBean>> mapItems2 = new HashMap<>();
    public String url = "";
    public NewOperationListAdapter adapter;
    public LoadingDialog loadingDialog41;
    /**
     * Backing list handed to the adapter in initViews; the adapter's setNewData and addData change
     * what it shows.
     */
    public List<OperationListBean.DataBean.RowsBean> list = new ArrayList<>();
    public String keyword;
    /**
     * Taken from the total of the last successful page and compared with pageNumber to decide when
     * load-more stops; reset to 0 on refresh.
     */
    public int totalCount = 0;
    public TextView tvNumber, tvOperationCenter;
    public View headerView;
    public Dialog screenDialog;
    public View screenView;
    public TextView tvScreenFirst;
    public TextView tvScreenSecond;
    public FrameLayout fl;
    public LinearLayout ll_content;
    public LoginInvalidDialog loginInvalidDialog;

    /**
     * 筛选条件
     */
    @BindView(R.id.tv_first)
    TextView tvType;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.tv_second)
    TextView tvStatus;
    @BindView(R.id.tv_third)
    TextView tvDoctor;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_name)
    ClearableEditText etSearch;
    @BindView(R.id.iv_down1)
    ImageView ivDown1;
    @BindView(R.id.iv_down2)
    ImageView ivDown2;
    @BindView(R.id.iv_down3)
    ImageView ivDown3;

    /**
     * The argument bundle starts empty, so isMsg reads false unless a caller adds it before the
     * fragment initialises.
     */
    public static NewOperationListFragment newInstance() {
        Bundle args = new Bundle();
        NewOperationListFragment fragment = new NewOperationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operate_list;
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipeRefreshLayout);

        // fromMessage chooses which variant of the list endpoint requestOperationList calls.
        fromMessage = getArguments().getBoolean("isMsg", false);
        // Organisation defaults come from saved preferences here, while the filter dialog's reset
        // takes them from UserDbHelper.
        organizeCode = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        param = new QueryOperationParam();
        dataBean = new QueryOperationParam.QueryDataBean();
        dataBean.setOrganizeId(organizeCode);
        dataBean.setCtf_ctmicallId("");
        // Both dates start at today, so the first request lists only today's appointments.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        list.clear();
        //暂无更多
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        headerView = LayoutInflater.from(context).inflate(R.layout.header_operation, null);
        tvNumber = (TextView) headerView.findViewById(R.id.tv_number);
        tvOperationCenter = (TextView) headerView.findViewById(R.id.tv_operation_center);
        tvOperationCenter.setVisibility(View.GONE);
        adapter = new NewOperationListAdapter(list);
        // setHeaderAndEmpty(true) keeps the count header visible above the empty view when there
        // are no rows.
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row hands its ctmId and ctmCode plus orderType 2 back to the host
                // activity as RESULT_OK and closes it, so the host is expected to have been
                // started for a result.
                OperationListBean.DataBean.RowsBean dataBean = (OperationListBean.DataBean.RowsBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("ctmId", dataBean.getCtf_ctmId());
                intent.putExtra("ctmCode", dataBean.getCtf_ctmcode());
                intent.putExtra("orderType", "2");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading stops once the current page reaches totalCount: with totalCount 3, page
                // 3 ends loading, while page 2 advances to 3 and requests it in append mode.
                if (pageNumber == totalCount) {
                    adapter.loadMoreEnd();
                } else {
                    pageNumber = pageNumber + 1;
                    isLoadMore = true;
                    requestOperationList();
                }
            }
        }, rvOperation);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1 so the response replaces the list; the
                // request callbacks stop the spinner.
                pageNumber = 1;
                totalCount = 0;
                requestOperationList();
            }
        });
        adapter.setEnableLoadMore(false);
        rvOperation.setLayoutManager(new LinearLayoutManager(context));
        rvOperation.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search action and an unspecified action rerun the query from page 1
                // with the current text; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    reloadFirstPage();
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //搜索
                    reloadFirstPage();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        // The first load uses the defaults set in initViews: page 1, today's dates and the saved
        // organisation.
        requestOperationList();
    }


    @OnClick({R.id.ll_first, R.id.ll_third, R.id.ll_second, R.id.ll_fourth})
    public void onViewClicked(View view) {
        // Type and status options are fetched only while their cache is empty, and a successful
        // fetch opens the picker itself; doctors are fetched on every click.
        switch (view.getId()) {
            case R.id.ll_first:
                if (items.size() == 0) {//手术类型
                    loadTypeItems();
                } else {
                    showTypeSelector();
                }
                break;
            case R.id.ll_third:
                loadDoctors();
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            case R.id.ll_second:
                if (items2.size() == 0) {//手术状态
                    loadStatusItems();
                } else {
                    showStatusSelector();
                }
                break;
        }
    }

    /**
     * 操作类型
     */
    private void showTypeSelector() {
        // The dialog is built once from whatever items holds at that moment and reused afterwards;
        // its first option starts selected.
        if (selector == null) {
            selector = new LinkPickerDialog(getContext());
            List<LinkBean> list = new ArrayList<>();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = items.get(i).text;
                    linkBean.code = items.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    list.add(linkBean);
                }
            }

            selector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // The arrow beside the type filter flips while the picker is open.
                    ivDown1.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown1.setImageResource(R.mipmap.icon_down);
                }
            });
            selector.setTitle("选择预约类型");
            selector.bindTwoLevelFirstDefault(list, null);
            selector.setPickedListener(new LinkPickerDialog.PickedListener() {

                @Override
                public void onPicked(String level1, String l1Code, String s2, String s3) {
                    // Stores the chosen code and label, then reloads from page 1 with the new type
                    // filter.
                    typeCode = l1Code;
                    tvType.setText(level1);
                    reloadFirstPage();
                }
            });
        }

        selector.show();
    }

    /**
     * 手术状态
     */
    private void showStatusSelector() {
        // Built once and reused like the type picker, from items2 with its first status selected.
        if (selector2 == null) {
            selector2 = new LinkPickerDialog(getContext());
            List<LinkBean> list = new ArrayList<>();
            if (items2 != null && items2.size() > 0) {
                for (int i = 0; i < items2.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = items2.get(i).text;
                    linkBean.code = items2.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    list.add(linkBean);
                }
            }
            selector2.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown2.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown2.setImageResource(R.mipmap.icon_down);
                }
            });
            selector2.setTitle("选择预约状态");
            selector2.bindTwoLevelFirstDefault(list, null);
            selector2.setPickedListener(new LinkPickerDialog.PickedListener() {

                @Override
                public void onPicked(String level1, String l1Code, String s2, String s3) {
                    // Choosing a status stores its code, shows its label and reloads from page 1.
                    statusCode = l1Code;
                    tvStatus.setText(level1);
                    reloadFirstPage();
                }
            });
        }

        selector2.show();
    }

    /**
     * 加载手术类型数据
     */
    private void loadTypeItems() {
        // Options are requested by item code; a non-empty answer is appended to items and opens
        // the picker, otherwise items stays empty and the next click asks again.
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetCtfType";
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.put("ItemCode", "CtfType");
        HttpRequest
                .get(url)
                .params(params)
                .header("Example_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String data = asyncResult.getValue();
                        OperationType bean = new Gson().fromJson(data, OperationType.class);
                        if (bean != null && bean.data != null && !bean.data.isEmpty()) {
                            items.addAll(bean.data);
                            showTypeSelector();
                        }
                    }
                });
    }

    /**
     * 加载手术状态数据
     */
    private void loadStatusItems() {
        // Follows the same flow as loadTypeItems, with statuses cached in items2.
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetCft_Status";
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest
                .get(url)
                .header("Example_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String data = asyncResult.getValue();
                        OperationStatus bean = new Gson().fromJson(data, OperationStatus.class);
                        if (!bean.data.isEmpty()) {
                            items2.addAll(bean.data);
                            showStatusSelector();
                        }
                    }
                });
    }

    /**
     * Shared entry for filter changes: page 1 and totalCount 0 mean the response replaces the
     * list.
     */
    private void reloadFirstPage() {
        pageNumber = 1;
        totalCount = 0;
        requestOperationList();
    }

    /**
     * 加载手术列表数据
     */
    private void requestOperationList() {
        // The loading dialog opens before the request, and both callbacks close it along with any
        // pull-to-refresh spinner.
        showLoading();
        // buildQueryParams must run first because it copies the current filters and pageNumber
        // into param, which is serialised just below.
        buildQueryParams();
        // fromMessage only switches the RemindBool query flag on the same endpoint.
        if (fromMessage) {
            url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetListByPaging?RemindBool=true";
        } else {
            url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetListByPaging?RemindBool=false";
        }
        String token = UserDbHelper.getInstance(context).getToken();
        String jsonObject = new Gson().toJson(param);
        LogUtil.logDebug("OkGo", jsonObject);
        ((QueryBuilder) HttpRequest
                .post(url)
                .jsonBody(jsonObject))
                .header("Example_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        if (loadingDialog41 != null && loadingDialog41.isShowing()) {
                            loadingDialog41.dismissDialog();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        String data = asyncResult.getValue();
                        OperationListBean operationListBean = new Gson().fromJson(data, OperationListBean.class);
                        // A nonzero state first undoes any pending load-more; then state 0 shows
                        // the data, -1 shows the message as a toast and other states go to the
                        // error dialog.
                        if (operationListBean.getState() != 0) {
                            failLoadMore();
                        }
                        if (operationListBean.getState() == 0) {
                            if (operationListBean.getData() != null) {
                                // totalCount drives the load-more stop check, and records is the
                                // number shown in the header.
                                totalCount = operationListBean.getData().getTotal();
                                tvNumber.setText(operationListBean.getData().getRecords() + "");
                                if (operationListBean.getData().getRows() != null) {
                                    // A load-more answer appends its rows, or marks the end when
                                    // it brings none; any other answer replaces the whole list
                                    // with its rows.
                                    if (isLoadMore) {
                                        isLoadMore = false;
                                        if (operationListBean.getData().getRows().size() > 0) {
                                            adapter.addData(operationListBean.getData().getRows());
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.loadMoreEnd(true);
                                        }
                                    } else {
                                        adapter.setNewData(operationListBean.getData().getRows());
                                    }

                                }
                            }
                        } else if (operationListBean.getState() == -1) {
                            ToastUtils.show(operationListBean.getMessage());
                        } else {
                            showErrorDialog(operationListBean.getMessage(), operationListBean.getState());
                        }
                    }

                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        if (loadingDialog41 != null && loadingDialog41.isShowing()) {
                            loadingDialog41.dismissDialog();
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A network failure also undoes a pending next page.
                        failLoadMore();
                    }
                });
    }

    /**
     * A failed next page gives its number back and lets the adapter offer it again, so the next
     * refresh replaces the list.
     */
    private void failLoadMore() {
        if (isLoadMore) {
            isLoadMore = false;
            pageNumber--;
            adapter.loadMoreFail();
        }
    }

    /**
     * One loading dialog is created lazily and reused for every request.
     */
    private void showLoading() {
        if (loadingDialog41 == null) {
            loadingDialog41 = new LoadingDialog(context, null);
        }
        loadingDialog41.showWithTimeout();
    }

    private void buildQueryParams() {
        // The keyword is read from the search box on every request, so the list follows the
        // current text.
        keyword = etSearch.getEditableText().toString();
        dataBean.setKeyword(keyword);
        dataBean.setOrganizeId(organizeCode);
        // dataBean is reused across requests, so cleared filters are written as empty strings
        // rather than left at their previous values.
        if (!TextUtils.isEmpty(typeCode)) {
            dataBean.setCtf_type(typeCode);
        } else {
            dataBean.setCtf_type("");
        }
        if (!TextUtils.isEmpty(statusCode)) {
            dataBean.setCtf_status(statusCode);
        } else {
            dataBean.setCtf_status("");
        }
        // Dates are overwritten only when non-empty; otherwise the values from the previous
        // request stay in dataBean.
        if (!TextUtils.isEmpty(startDate)) {
            dataBean.setStartDate(startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            // The last second of the day is appended, so an end date D is sent as D 23:59:59 and
            // that whole day is included.
            dataBean.setEndDate(endDate + " 23:59:59");
        }
        if (!TextUtils.isEmpty(doctorCode)) {
            dataBean.setCtf_empcode2_id(doctorCode);
        } else {
            dataBean.setCtf_empcode2_id("");
        }
        // The query is serialised to a JSON string and stored as a string field of param, so the
        // posted body carries JSON nested inside JSON, with page and rows alongside it.
        String jsonObject = new Gson().toJson(dataBean);
        param.setQueryData(jsonObject);
        param.setPage(pageNumber);
        param.setRows(pageSize);
    }

    /**
     * 选择医生
     */
    private void loadDoctors() {
        // The organisation code is appended to the URL, so the doctor list follows the current
        // organisation filter; a missing body or data list just skips the picker.
        String url = CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList?employeeType=DOC&organizeIssued=YES&emp_ifmct=true" + "&organizeId=" + organizeCode;
        String token = UserDbHelper.getInstance(context).getToken();
        ((PostRequest) HttpRequest
                .get(url)
                .header("Example_10000000000", token)
        )
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String data = asyncResult.getValue();
                        TextValueResponse bean = new Gson().fromJson(data, TextValueResponse.class);
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        List<BaseLevelBean> items = bean.data;
                        buildDoctorTree(items);
                    }
                });
    }

    private void showErrorDialog(String msg, int state) {

        if (loginInvalidDialog == null) {
            // The dialog is created once with the message and state of the first error and reused
            // for later ones.
            loginInvalidDialog = new LoginInvalidDialog(getActivity(), msg, state + "");
        }
        loginInvalidDialog.showDialog();
    }

    //预约医生
    public void buildDoctorTree(List<BaseLevelBean> data) {
        // Builds the three picker levels: mList1 holds the top entries, map1 maps each top index
        // to its children and map2 maps each child's value to its own children. For data A with
        // child B, and B with child C, this gives mList1 [A], map1 {0: [B]} and map2 {B's value:
        // [C]}.
        List<LinkBean> mList1 = new ArrayList<>();
        Map<Integer, List<LinkBean>> map1 = new HashMap<>();
        Map<String, List<LinkBean>> map2 = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            BaseLevelBean zy = data.get(i);
            LinkBean linkBean = LinkBuilder.createLink(zy.text, zy.value);

            List<BaseLevelBean> mList2 = zy.list;
            mList1.add(linkBean);
            // A top entry with no child list keeps its place in mList1 but gets no map1 entry.
            if (mList2 == null) {
                continue;
            }
            List<LinkBean> lb11 = new ArrayList<>();
            for (int j = 0; j < mList2.size(); j++) {
                BaseLevelBean entity = mList2.get(j);
                lb11.add(LinkBuilder.createLink(entity.text, entity.value));

                List<BaseLevelBean> mList3 = entity.list;
                if (mList3 != null && mList3.size() > 0) {
                    List<LinkBean> lb21 = new ArrayList<>();
                    for (int k = 0; k < mList3.size(); k++) {
                        BaseLevelBean entity1 = mList3.get(k);
                        lb21.add(LinkBuilder.createLink(entity1.text, entity1.value));
                    }
                    // Third-level lists are keyed by value, so two children sharing a value keep
                    // only the later list; empty grandchild lists are not stored.
                    map2.put(entity.value, lb21);
                }

            }
            // The key is the top entry's index i, which matches its position in mList1 because
            // every entry is added there first.
            map1.put(i, lb11);
        }
        showDoctorSelector(mList1, map1, map2);
    }

    public void showDoctorSelector(List<LinkBean> list1, Map<Integer, List<LinkBean>> map1, Map<String, List<LinkBean>> map2) {
        // A fresh picker is built on every call, so each open shows the latest doctor list.
        LinkPickerDialog doctorSelector = new LinkPickerDialog(context);
        doctorSelector.bindThreeLevel(list1, map1, map2, "");
        doctorSelector.setLoop(false);
        doctorSelector.setTitle("选择医生");
        doctorSelector.show();
        doctorSelector.setPickedFullListener((level1, l1Code, level2, l2Code, level3, l3Code) -> {
            // Only the third-level code is kept as the doctor filter, and the label shows the
            // third-level name.
            doctorCode = l3Code;
            tvDoctor.setText(level3);
            reloadFirstPage();
        });
        doctorSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }


    public void showScreenDialog() {
        // The dialog and its views are inflated and styled once; later opens reuse them and first
        // size the side frame fl to the content's height.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            fl = (FrameLayout) screenView.findViewById(R.id.fly);
            ll_content = (LinearLayout) screenView.findViewById(R.id.ll_content);
            tvScreenFirst = (TextView) screenView.findViewById(R.id.tv_screen_first);
            tvScreenSecond = (TextView) screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            // Anchors the dialog to the bottom edge at full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            int screenWidth = DisplayUtils2.getScreenWidth(context);
            wl.width = screenWidth;
            window.setAttributes(wl);
        } else {
            setContainerHeight(ll_content.getHeight());
        }
        // Labels are refreshed on every open from the current organisation and dates.
        tvScreenFirst.setText(organizeName);
        tvScreenSecond.setText(startDate + "至" + endDate);
        // The side frame fl starts one screen width to the right, off screen; the organisation and
        // date panels slide it in to 0 and back out when they close.
        fl.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // Listeners and click handlers are reassigned on each open, and each set call replaces the
        // previous handler, so they do not pile up.
        screenDialog.setOnShowListener(dialog -> ivFourth.setImageResource(R.mipmap.icon_screen_blue));
        screenDialog.setOnDismissListener(dialog -> {
            ivFourth.setImageResource(R.mipmap.icon_screen);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the frame goes back to its content
            // size after the dialog closes.
            setContainerHeight(-2);
        });
        screenDialog.show();

        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only restores defaults in fields and labels; nothing reloads until
                // confirm.
                doctorCode = "";
                statusCode = "";
                typeCode = "";
                tvDoctor.setText("预约医生");
                tvStatus.setText("预约状态");
                tvType.setText("预约类型");
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                // Organisation defaults here come from UserDbHelper, not from the preferences read
                // in initViews.
                organizeCode = UserDbHelper.getInstance(context).getEarId();
                organizeName = UserDbHelper.getInstance(context).getEarName();
                tvScreenFirst.setText(organizeName);
                tvScreenSecond.setText(startDate + "至" + endDate);
            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm applies all dialog choices at once by reloading from page 1.
                screenDialog.dismiss();
                reloadFirstPage();
            }
        });
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame wraps its panel before it slides in.
                setContainerHeight(-2);
                //机构列表为空时重新请求
                if (organizeLinks == null || organizeLinks.size() <= 0) {
                    loadOrganizeList();
                } else {
                    showOrganizePanel(organizeLinks);
                }
            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContainerHeight(-2);
                showDatePicker();
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenDialog.dismiss();
            }
        });
    }

    /**
     * Sizes the side frame: width always fills the parent, and height is the content area's
     * measured height when a panel closes or WRAP_CONTENT while one is shown.
     */
    private void setContainerHeight(int height) {
        ViewGroup.LayoutParams lp = fl.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fl.setLayoutParams(lp);
    }

    /**
     * organizeLinks caches the picker entries built by loadOrganizeList; organizeData keeps the
     * raw list behind them.
     */
    public List<LinkBean> organizeLinks = new ArrayList<>();
    public List<NewOrganizeBean.DataBean> organizeData = new ArrayList<>();

    /**
     * 显示机构列表选择器
     */
    public void showOrganizePanel(List<LinkBean> list) {
        // Confirming stores the chosen organisation at once, but the list reloads only on the
        // filter dialog's confirm; cancelling leaves it unchanged. Either way the frame takes the
        // content height and slides back out.
        unnamed.LinkPickerDialog tranOrganize = new unnamed.LinkPickerDialog(context);
        tranOrganize.setCancelText("返回");
        tranOrganize.setTitle("选择机构");
        tranOrganize.setConfirmListener((level1, l1Code, level2, l2Code) -> {
            this.organizeCode = l1Code;
            this.organizeName = level1;
            tvScreenFirst.setText(level1);
            setContainerHeight(ll_content.getHeight());
            fl.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        tranOrganize.setCancelListener(() -> {
            setContainerHeight(ll_content.getHeight());
            fl.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        tranOrganize.setData(list, null);
        tranOrganize.setLoop(false);
        tranOrganize.updateScrollable();
        // The frame hosts one panel at a time, so the previous organisation or date view is
        // removed first.
        fl.removeAllViews();
        View ll = tranOrganize.getRootView();
        fl.addView(ll);
        fl.animate().translationX(0).start();
    }

    private void loadOrganizeList() {
        // Cleared first so that a retry does not add a second copy of the entries.
        organizeLinks.clear();
        Map<String, String> params = new HashMap<>();
        // The logged-in account name is posted to get the organisations it may use.
        params.put("account", UserDbHelper.getInstance(context).getLgnName());
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        HttpRequest3 httpRequest3 = HttpRequest3.getInstance(context);
        httpRequest3
                .url(url)
                .post()
                .params(params)
                .execute(new ApiResultHandler(true) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewOrganizeBean bean = JsonUtils.fromJson(result, NewOrganizeBean.class);
                        List<NewOrganizeBean.DataBean> data = bean == null ? null : bean.data;
                        if (data != null && data.size() > 0) {
                            organizeData = bean.data;
                            for (int i = 0; i < organizeData.size(); i++) {
                                LinkBean LinkBean = new LinkBean();
                                LinkBean.name = organizeData.get(i).text;
                                LinkBean.code = organizeData.get(i).value;
                                // The entry matching the current organizeCode starts selected.
                                if (organizeCode.equals(LinkBean.code)) {
                                    LinkBean.isSelect = true;
                                } else {
                                    LinkBean.isSelect = false;
                                }
                                organizeLinks.add(LinkBean);
                            }
                            showOrganizePanel(organizeLinks);
                        } else {
                            // A missing or empty list shows a toast and opens nothing.
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception exp) {
                        super.onError(exp);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }


    private void showDatePicker() {
        // The range runs from a fixed start to 31 December two years after the current year, so
        // year Y allows dates up to Y+2-12-31; the current startDate and endDate are preselected.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2000-01-01", (year + 2) + "-12-31", startDate, endDate);
        picker.setOnDateSelectListener((startDate1, endDate1) -> {
            // Picked dates replace the filter range but, like the organisation, reach the list
            // only on confirm.
            this.startDate = startDate1;
            this.endDate = endDate1;
            tvScreenSecond.setText(startDate1 + "  至  " + endDate1);
            setContainerHeight(ll_content.getHeight());
            fl.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        picker.setOnSelectCancelListener(() -> {
            setContainerHeight(ll_content.getHeight());
            fl.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        fl.removeAllViews();
        View ll = picker.getView();
        fl.addView(ll);
        fl.animate().translationX(0).start();
    }

}
