/*
 * Shows a paged, filterable list of appointment reminder records loaded from the server, and opens
 * the add/edit appointment screen for a new entry or a tapped row. Filter state lives in plain
 * fields: organize, status, type, doctor, adviser, labels, source, date range, search text and
 * search mode. Pickers, the search box and the right-hand filter dialog write into those fields,
 * and requestList turns them into a JSON filter list posted together with the current page.
 * pageIndex and isMore together decide whether a response replaces the list or is appended to it.
 * Search, type/status picks, successful returns from the edit screen and some EventBus messages
 * all restart from page 1.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.cloud.view.appoint.CloudAddAppointActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.refactor2.adapter.HmcOperateMsgAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcQueryFilterParam;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateMsgBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtils;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.DateRangeDialog;
import unnamed.FilterOptionLoader;
import unnamed.HttpCallback;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LabelSelectorDialog;
import unnamed.PopupListAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.TagFilter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * desc   : 预约 - Act
 */
public class HmcOperateMsgActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView rvOperation;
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
    @BindView(R.id.et)
    ClearableEditText etSearch;
    @BindView(R.id.iv_down1)
    ImageView ivDown1;
    @BindView(R.id.iv_down2)
    ImageView ivDown2;
    @BindView(R.id.iv_down3)
    ImageView ivDown3;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    /**
     * Built in initView with an empty list; setNewData replaces its rows for page 1 and addData
     * appends rows for later pages.
     */
    public HmcOperateMsgAdapter operateAdapter;
    public View emptyView, headerView;
    /**
     * tvTotal shows the server's totalCount; reloadFirstPage resets it to "0" before the new
     * response arrives.
     */
    public TextView tvTotal, tvOperationCenter;
    /**
     * Registered in initView; every launch of the add/edit screen goes through it so that
     * onLaunchResult can reload the list.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    // 筛选弹框
    public Dialog filterDialog;
    /**
     * filterView is inflated once in showFilterDialog and reused for the filter dialog on every
     * later opening.
     */
    public View filterView;
    // 筛选项显示
    public TextView tvFirstFilter = null, tvAdviserFilter = null, tvLabelFilter = null, tvSourceFilter = null, tvDateFilter = null;
    /**
     * The page number sent as "page" (1 for the first page); onLoadMore raises it before
     * requesting, and a failed load-more lowers it again.
     */
    public int pageIndex = 1;
    /**
     * True only for load-more requests; the success handler appends when it is true and replaces
     * the list when it is false.
     */
    public boolean isMore = false;
    /**
     * Both start as today; resetFilters, called from initView, then moves endDate to tomorrowDate.
     */
    public String startDate = DateUtils.today();
    public String endDate = DateUtils.today();
    /**
     * Each picker dialog is built on first use only, so options that arrive later never reach an
     * existing dialog.
     */
    public LinkPickerDialog typeSelector, statusSelector;
    /**
     * Filled by loadTypeOptions and loadStatusOptions; onViewClicked only triggers a load while
     * the list is empty, so options are appended once.
     */
    public List<BaseLevelBean> typeOptions = new ArrayList<>();
    public List<BaseLevelBean> statusOptions = new ArrayList<>();
    /**
     * An empty typeCode leaves type out of the request, while statusCode is sent even when empty;
     * resetFilters leaves it as "USE".
     */
    public String typeCode, statusCode;
    public int filterCount = 0;
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    /**
     * searchText is re-read from etSearch at the start of every request; tomorrowDate is set in
     * initView before resetFilters reads it.
     */
    public String searchText, organizeId, doctorId, adviserId, tomorrowDate = "";
    /**
     * labelIds and sourceIds hold comma-joined ids, with "" meaning the filter is not sent;
     * firstFilterText is the organize name shown in the filter dialog.
     */
    public String labelIds = "", sourceIds = "", firstFilterText;
    /**
     * Maps keyed by a string and passed to FilterOptionLoader; resetFilters empties all five, and
     * adviserData is shared by the adviser picker (key "adviser") and the doctor picker (key
     * "doctor").
     */
    public HashMap<String, EmployeeSelectDialog> adviserData = new HashMap<>();
    public HashMap<String, LinkPickerDialog> orgData = new HashMap<>();
    public HashMap<String, DateRangeDialog> dateData = new HashMap<>();
    public HashMap<String, TagFilter> labelData = new HashMap<>();
    public HashMap<String, LabelSelectorDialog> sourceData = new HashMap<>();

    /**
     * Opens this screen with an empty intent; initIntentData reads nothing.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HmcOperateMsgActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operate_msg_list;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void afterInit() {
        // Loads page 1 with the filters that initView set through resetFilters.
        requestList();
    }

    @Override
    public void initView() {
        SwipeRefreshUtil.setup(swipeRefreshLayout);
        // Registration is what lets updateItem receive EventMessage posts.
        EventBusHelper.register(this);
        // tomorrowDate is today plus one calendar day as yyyy-MM-dd; Calendar.add rolls over month
        // and year ends.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        tomorrowDate = dateFormat.format(calendar.getTime());
        // Must run after tomorrowDate is computed, since it copies that value into endDate, and
        // after view binding, since it writes to tvDoctor, tvStatus and tvType.
        resetFilters();
        // Both views are inflated without a parent and handed to the adapter, which places them in
        // the RecyclerView.
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        headerView = LayoutInflater.from(context).inflate(R.layout.header_operation, null);
        tvTotal = headerView.findViewById(R.id.tv_number);
        tvOperationCenter = headerView.findViewById(R.id.tv_operation_center);
        tvOperationCenter.setVisibility(View.GONE);
        operateAdapter = new HmcOperateMsgAdapter(new ArrayList<>());
        operateAdapter.setEmptyView(emptyView);
        operateAdapter.setHeaderView(headerView);
        // Keeps the header, and so the total count, visible while the empty view is showing.
        operateAdapter.setHeaderAndEmpty(true);
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLaunchResult);
        operateAdapter.setOnItemClickListener(this::onOperateItemClick);
        operateAdapter.setOnLoadMoreListener(this::onLoadMore, rvOperation);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // The load-more listener is registered but load-more is switched off at this point.
        operateAdapter.setEnableLoadMore(false);
        rvOperation.setLayoutManager(new LinearLayoutManager(context));
        rvOperation.setAdapter(operateAdapter);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        // Keeps the keyboard hidden when the screen opens, even though etSearch is a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 新增/编辑返回成功后刷新列表
     */
    private void onLaunchResult(ActivityResult result) {
        // Any other result, such as a cancelled edit, leaves the list and the current page
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            pageIndex = 1;
            isMore = false;
            requestList();
        }
    }

    /**
     * ListItem点击事件
     */
    private void onOperateItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem takes the position within the adapter's data, so the header does not shift which
        // row is returned.
        HmcOperateMsgBean.DataBean.HmcOperateMsgListBean.PageDataDTO pageDataDTO = (HmcOperateMsgBean.DataBean.HmcOperateMsgListBean.PageDataDTO) adapter.getItem(position);
        // Copies the list row into the RowsBean shape read from the "json" extra; ctmCode fills
        // both the code and the customer code fields.
        OperationListBean.DataBean.RowsBean rowsBean = new OperationListBean.DataBean.RowsBean();
        rowsBean.setCtf_code(pageDataDTO.ctmCode);
        rowsBean.setCtf_ctmcode(pageDataDTO.ctmCode);
        rowsBean.setCtf_name(pageDataDTO.ctmName);
        rowsBean.setCtf_ctm_sex(pageDataDTO.ctmSex);
        rowsBean.setH_Organize_Name(pageDataDTO.hOrganizeidName);
        // The date fields go through DateUtils.formatDate, while ctfFuctime is also copied
        // unchanged into ctf_fuctime a few lines below.
        rowsBean.setCtf_date(DateUtils.formatDate(pageDataDTO.ctfDate));
        rowsBean.setCtf_empcode1_name(pageDataDTO.ctfEmpcode1Name);
        rowsBean.setCtf_empcode2_name(pageDataDTO.ctfEmpcode2Name);
        if (!TextUtils.isEmpty(pageDataDTO.ctfFuctime)) {
            rowsBean.setCtf_fuctime(pageDataDTO.ctfFuctime);
        }
        if (!TextUtils.isEmpty(pageDataDTO.ctfMsgtime2)) {
            // Keeps only the first 16 characters of the message time.
            rowsBean.setCtf_msgtime2(pageDataDTO.ctfMsgtime2.substring(0, 16));
        }
        if (!TextUtils.isEmpty(pageDataDTO.ctfFuctime)) {
            rowsBean.setCtf_fucdate(DateUtils.formatDate(pageDataDTO.ctfFuctime));
        }
        rowsBean.setCtf_fucdepartment_id(pageDataDTO.ctfFucdepartmentId);
        rowsBean.setCtf_fucemerRoomId(pageDataDTO.ctfFucemerroomId);
        rowsBean.setCtf_fucemerRoom_id(pageDataDTO.ctfFucemerroomid);
        rowsBean.setOrganizeId(pageDataDTO.hOrganizeid);
        rowsBean.setCtf_fucdepartment_name(pageDataDTO.ctfFucdepartmentName);
        rowsBean.setCtf_fucemerRoomName(pageDataDTO.ctfFucemerroomName);
        rowsBean.setCtf_fucemerRoom_name(pageDataDTO.ctfFucemerroomname);
        rowsBean.setCtf_empcode2(pageDataDTO.ctfEmpcode2Id);
        rowsBean.setCtf_empcode1(pageDataDTO.ctfEmpcode1Id);
        rowsBean.setId(pageDataDTO.hId);
        rowsBean.setCtf_opter(pageDataDTO.ctfOpterName);
        rowsBean.setCtf_remark(pageDataDTO.ctfRemark);
        rowsBean.setCtf_type(pageDataDTO.ctfType);
        rowsBean.setCtf_type_name(pageDataDTO.ctfTypeName);
        rowsBean.setCtf_status(pageDataDTO.ctfStatus);
        rowsBean.setCtf_status_name(pageDataDTO.ctfStatusName);
        rowsBean.setCtf_ctmId(pageDataDTO.ctfCtmid);
        // The whole row travels as one JSON string extra; isAdd false opens the screen in edit
        // mode for this row.
        String json = new Gson().toJson(rowsBean);
        Intent intent = new Intent(context, CloudAddAppointActivity.class);
        intent.putExtra("isAdd", false);
        intent.putExtra("json", json);
        resultLauncher.launch(intent);
    }

    /**
     * 软键盘搜索/发送或回车键触发查询
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // IME search and send actions are handled the same way, as is a hardware Enter key on key
        // down; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            reloadFirstPage();
            return true;
        }
        return false;
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore() {
        // Moves to the next page before requesting; if the request fails, onError lowers it back
        // so the next attempt asks for the same page.
        pageIndex++;
        isMore = true;
        requestList();
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        // Pull-to-refresh reloads page 1 with all current filters and replaces the list.
        pageIndex = 1;
        isMore = false;
        requestList();
    }

    /**
     * 请求列表数据
     */
    private void requestList() {
        // The search text is read here rather than kept in sync, so whatever the box holds at
        // request time is what gets searched.
        searchText = etSearch.getEditableText().toString();
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<HmcQueryFilterParam> filterList = new ArrayList<>();
        // These four filters are always sent; the ones after them are added only when their value
        // is non-empty.
        filterList.add(new HmcQueryFilterParam("h_OrganizeId", "0", organizeId));
        filterList.add(new HmcQueryFilterParam("ctf_status", "0", statusCode));
        filterList.add(new HmcQueryFilterParam("ctf_fuctime", "3", startDate));
        filterList.add(new HmcQueryFilterParam("ctf_msgtime2", "4", endDate));
        if (!TextUtils.isEmpty(typeCode)) {
            filterList.add(new HmcQueryFilterParam("ctf_type", "0", typeCode));
        }
        if (!TextUtils.isEmpty(doctorId)) {
            filterList.add(new HmcQueryFilterParam("ctf_empcode2_id", "0", doctorId));
        }
        if (!TextUtils.isEmpty(adviserId)) {
            filterList.add(new HmcQueryFilterParam("ctf_empcode1_id", "0", adviserId));
        }
        if (!TextUtils.isEmpty(searchText)) {
            // The search mode comes from tvMethod's label as set by the sort popup: "卡号" searches
            // ctm_code, and any other label, including the initial one, searches ctm_name.
            if (TextUtils.equals("卡号", tvMethod.getText().toString())) {
                filterList.add(new HmcQueryFilterParam("ctm_code", "6", searchText));
            } else {
                filterList.add(new HmcQueryFilterParam("ctm_name", "6", searchText));
            }
        }
        // labelIds can hold several ids joined by commas and is sent as one filter value.
        if (!TextUtils.isEmpty(labelIds)) {
            // 拼接多个映射对象
            filterList.add(new HmcQueryFilterParam("ctmt_name_id", "0", labelIds));
        }
        if (!TextUtils.isEmpty(sourceIds)) {
            // 拼接多个映射对象
            filterList.add(new HmcQueryFilterParam("ctm_source_id", "0", sourceIds));
        }
        // The page size is fixed at 10; with a server totalCount of 25, pages 1 to 3 carry 10, 10
        // and 5 rows.
        reqData.put("page", pageIndex);
        reqData.put("pageSize", 10);
        reqData.put("filters", filterList);
        root.put("reqData", reqData);
        // Posted as a body of the form {"reqData":{"page":…,"pageSize":10,"filters":[…]}}.
        String json = new Gson().toJson(root);
        HttpRequest3.with(context)
                .json().url("/HmcCloud.Declaration.Api/Remind/Ctmfuc_hRemind")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The spinner is stopped first so it also ends on the early returns below.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        HmcOperateMsgBean appointmentsListBean = JsonUtils.fromJson(data, HmcOperateMsgBean.class);
                        if (appointmentsListBean != null && "Success".equals(appointmentsListBean.statusCode)) {
                            // A success response without page data leaves the list and total count
                            // as they were.
                            if (appointmentsListBean.data == null || appointmentsListBean.data.pageData == null) {
                                return;
                            }
                            tvTotal.setText(appointmentsListBean.data.pageData.totalCount + "");
                            List<HmcOperateMsgBean.DataBean.HmcOperateMsgListBean.PageDataDTO> operateListBeanList = appointmentsListBean.data.pageData.pageData;
                            if (operateListBeanList != null) {
                                // During load-more a non-empty page is appended, and an empty page
                                // ends loading more; with isMore false the list is replaced, which
                                // also clears it when the page is empty.
                                if (isMore) {
                                    if (!operateListBeanList.isEmpty()) {
                                        operateAdapter.addData(operateListBeanList);
                                        operateAdapter.loadMoreComplete();
                                    } else {
                                        isMore = false;
                                        operateAdapter.loadMoreEnd(true);
                                    }
                                } else {
                                    operateAdapter.setNewData(operateListBeanList);
                                }
                            }
                        } else if (appointmentsListBean != null) {
                            ToastUtils.show(appointmentsListBean.message);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Only load-more failures roll back pageIndex; a failed page-1 request
                        // leaves the current rows in place.
                        if (isMore) {
                            pageIndex--;
                            operateAdapter.loadMoreFail();
                        }
                    }
                }, json);
    }

    /**
     * 设置顶部第一个下拉框
     */
    private void loadTypeOptions() {
        // Loads the appointment type options on first use and then opens the type picker, so the
        // first tap on ll_first both loads and shows it.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=CtfType")
                .get()
                .enqueue(new HttpCallback(true) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        HmcNewBaseRes<List<HmcBaseItemCode>> res = new Gson().
                                fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                                }.getType());
                        // The picker opens only if the server returned at least one option;
                        // otherwise typeOptions stays empty and the next tap loads again.
                        if (!res.data.isEmpty()) {
                            for (int i = 0; i < res.data.size(); i++) {
                                typeOptions.add(new BaseLevelBean(res.data.get(i).getName(), res.data.get(i).getCode()));

                            }
                            openTypePicker(HmcOperateMsgActivity.this);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * 设置顶部第二个下拉框
     */
    private void loadStatusOptions() {
        // Same flow as loadTypeOptions for the status options, ending in the status picker.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=CtfStatus")
                .get()
                .enqueue(new HttpCallback(true) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        HmcNewBaseRes<List<HmcBaseItemCode>> res = new Gson().
                                fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                                }.getType());
                        if (!res.data.isEmpty()) {
                            for (int i = 0; i < res.data.size(); i++) {
                                statusOptions.add(new BaseLevelBean(res.data.get(i).getName(), res.data.get(i).getCode()));
                            }
                            openStatusPicker(HmcOperateMsgActivity.this);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Only stores the doctor; the list is not reloaded here, so the filter applies from the next
     * request onward.
     */
    private void setDoctorFilter(String doctorText, String doctorId) {
        tvDoctor.setText(doctorText);
        this.doctorId = doctorId;
    }

    /**
     * 输入条件导致结果变化点-刷新列表
     */
    private void reloadFirstPage() {
        // Also resets the shown total to "0" and makes the next response replace the list rather
        // than append.
        pageIndex = 1;
        filterCount = 0;
        tvTotal.setText("0");
        isMore = false;
        requestList();
    }

    /**
     * 搜索方式下拉框:姓名or卡号
     */
    private void showSortPopup() {
        // The two labels offered here are the values that requestList compares tvMethod against.
        List<String> data = new ArrayList<>();
        data.add("姓名");
        data.add("卡号");
        ListPopupWindow popup = new ListPopupWindow(context);
        PopupListAdapter adapter = new PopupListAdapter(context, data);
        popup.setAdapter(adapter);
        // Anchored to llLeft so the 80dp list drops down under the search-mode control.
        popup.setAnchorView(llLeft);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        popup.setModal(true);
        popup.setWidth(DisplayUtils2.dp2px(80));
        popup.show();
        adapter.setOnListItemClickListener((view1, position) -> onSortItemSelected(data, popup, view1, position));
        popup.setOnDismissListener(this::onSortDismiss);
        // The down arrow is set after show(), and onSortDismiss restores the right arrow however
        // the popup closes.
        if (popup.isShowing()) {
            ivArrow.setImageResource(R.mipmap.three_down_blue);
        }
    }

    private void showStatusPicker() {
        // The selector is created once from statusOptions as they are at that moment; later taps
        // reuse the same dialog.
        if (statusSelector == null) {
            statusSelector = new LinkPickerDialog(this);
            List<LinkBean> multiFilterLinkList = new ArrayList<>();
            if (statusOptions != null && statusOptions.size() > 0) {
                for (int i = 0; i < statusOptions.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = statusOptions.get(i).text;
                    linkBean.code = statusOptions.get(i).value;
                    // The first option is marked selected by default, so with options A, B and C,
                    // A starts selected.
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    multiFilterLinkList.add(linkBean);
                }
            }
            statusSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown2.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown2.setImageResource(R.mipmap.icon_down);
                }
            });
            statusSelector.setTitle("选择预约状态");
            // The second argument is passed as null, so only the single list of options built
            // above is given.
            statusSelector.bindTwoLevelFirstDefault(multiFilterLinkList, null);
            // A pick stores the code, relabels tvStatus and reloads page 1; parentText and
            // parentCode are not used.
            statusSelector.setPickedListener((text, code, parentText, parentCode) -> onStatusSelected(text, code, parentText, parentCode));
        }
        statusSelector.show();
    }

    private void showTypePicker() {
        // Same lazy build as showStatusPicker, using the type options and ivDown1 for the arrow.
        if (typeSelector == null) {
            typeSelector = new LinkPickerDialog(this);
            List<LinkBean> multiFilterLinkList = new ArrayList<>();
            if (typeOptions != null && typeOptions.size() > 0) {
                for (int i = 0; i < typeOptions.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = typeOptions.get(i).text;
                    linkBean.code = typeOptions.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    multiFilterLinkList.add(linkBean);
                }
            }
            typeSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown1.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown1.setImageResource(R.mipmap.icon_down);
                }
            });
            typeSelector.setTitle("选择预约类型");
            typeSelector.bindTwoLevelFirstDefault(multiFilterLinkList, null);
            typeSelector.setPickedListener((text, code, parentText, parentCode) -> onTypeSelected(text, code, parentText, parentCode));
        }
        typeSelector.show();
    }

    /**
     * 搜索方式选择响应
     */
    public final void onSortItemSelected(List<String> data, ListPopupWindow popup, View v1, int position) {
        // Setting tvMethod is what switches the search field, since requestList reads this label.
        tvMethod.setText(data.get(position));
        popup.dismiss();
        // Unlike reloadFirstPage, this leaves the shown total as it is until the response arrives.
        pageIndex = 1;
        isMore = false;
        requestList();
    }

    /**
     * 搜索方式弹框关闭响应
     */
    public final void onSortDismiss() {
        ivArrow.setImageResource(R.mipmap.three_right_blue);
    }

    /**
     * 预约状态选择
     */
    public final void onStatusSelected(String text, String code, String parentText, String parentCode) {
        this.statusCode = code;
        tvStatus.setText(text);
        reloadFirstPage();
    }

    public final void onTypeSelected(String text, String code, String parentText, String parentCode) {
        this.typeCode = code;
        tvType.setText(text);
        reloadFirstPage();
    }

    /**
     * Static forwarders that let the anonymous HTTP callbacks reach the private picker methods.
     */
    public static void openTypePicker(HmcOperateMsgActivity activity) {
        activity.showTypePicker();
    }

    public static void openStatusPicker(HmcOperateMsgActivity activity) {
        activity.showStatusPicker();
    }

    /**
     * 显示筛选对话框
     */
    public void showFilterDialog() {
        // The dialog, its views and its window layout are built once; later calls only refresh the
        // texts and show it again.
        if (filterDialog == null) {
            filterView = LayoutInflater.from(context).inflate(R.layout.filter_operate_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(filterView);
            tvFirstFilter = filterView.findViewById(R.id.tv_screen_first);
            tvAdviserFilter = filterView.findViewById(R.id.tv_screen_emp);
            tvLabelFilter = filterView.findViewById(R.id.tv_screen_label);
            tvSourceFilter = filterView.findViewById(R.id.tv_screen_source);
            tvDateFilter = filterView.findViewById(R.id.tv_screen_fourth);
            ((TextView) filterView.findViewById(R.id.tv_screen_fourth_name)).setText("预约日期");
            Window dialogWindow = filterDialog.getWindow();
            //获取Dialog的window的WindowManager.LayoutParams属性
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            //背景透明
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            //动画显示
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogRight);
            //右对齐
            params.gravity = Gravity.RIGHT;
            //设定整个屏幕高度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            //宽度为屏幕的四分之三
            params.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;
            // The dialog slides in from the right at full height and three quarters of the screen
            // width; on a 1080 px wide screen that is 810 px.
            dialogWindow.setAttributes(params);
        }
        // Texts are refreshed from the current fields on each opening, so values changed by a
        // reset since the last opening are shown.
        tvFirstFilter.setText(firstFilterText);
        tvDateFilter.setText(startDate + "至" + endDate);
        // This activity is the listener for all filter dialog rows and buttons, and onClick tells
        // them apart by view id.
        filterView.findViewById(R.id.tv_reset).setOnClickListener(this);
        filterView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_emp).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_label).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_source).setOnClickListener(this);
        filterDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel://取消
                filterDialog.dismiss();
                break;
            // resetFilters also sets pageIndex to 1, so the following request loads the first page
            // with the defaults.
            case R.id.tv_reset://重置按钮:重置所有筛选项([resetFilters])并刷新数据([requestList])
                resetFilters();
                tvFirstFilter.setText(firstFilterText);
                tvDateFilter.setText(startDate + "至" + endDate);
                tvAdviserFilter.setText("");
                tvLabelFilter.setText("");
                tvSourceFilter.setText("");
                isMore = false;
                filterDialog.dismiss();
                requestList();
                break;
            case R.id.tv_confirm:
                // Choices made in the dialog rows only update fields; they take effect here, when
                // the list is reloaded from page 1.
                pageIndex = 1;
                isMore = false;
                filterDialog.dismiss();
                requestList();
                break;
            case R.id.rl_screen_first://机构
                // The chosen organize name and id go to setFirstFilter; orgData is passed along
                // with the key "ear".
                FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", orgData, (text, id) -> setFirstFilter(text, id));
                break;
            case R.id.rl_screen_emp://顾问
                // The adviser picker shares adviserData with the doctor picker on ll_third, under
                // the key "adviser".
                FilterOptionLoader.getInstance().showStaffPicker(context, "adviser", adviserData, (text, id) -> setAdviserFilter(text, id));
                break;
            case R.id.rl_screen_label://标签
                // Labels are fetched on every tap; the exculdeSysTag parameter is passed as true.
                HttpRequest3.with(context)
                        .url("/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree")
                        .get()
                        .param("exculdeSysTag", true)
                        .enqueue(new HttpCallback(true) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().
                                fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>
                                        >() {
                                }.getType());
                        // Only second-level tags become selectable items, and first-level nodes
                        // without children add nothing.
                        List<LinkBean> multiFilterLinkList = new ArrayList<>();
                        if (res.data != null && res.data.size() > 0) {
                            for (int i = 0; i < res.data.size(); i++) {
                                HmcBaseLevelBean level1 = res.data.get(i);
                                if (level1.children != null) {
                                    for (int j = 0; j < level1.children.size(); j++) {
                                        HmcBaseLevelBean level2 = level1.children.get(j);
                                        LinkBean linkBean = new LinkBean(level2.label, level2.value, false);
                                        multiFilterLinkList.add(linkBean);
                                    }
                                }
                            }
                            LabelSelectorDialog getLabelDialog = new LabelSelectorDialog(getActivityContext(HmcOperateMsgActivity.this));
                            getLabelDialog.setTitle("选择标签");
                            getLabelDialog.setItems(multiFilterLinkList);
                            // The maximum selection equals the item count, so any number of labels
                            // can be picked.
                            getLabelDialog.setMaxSelect(multiFilterLinkList.size());
                            getLabelDialog.show();
                            // The listener is set after show() and leads to onLabelsConfirmed
                            // below.
                            getLabelDialog.setSelectionListener(this::onLabelsConfirmed);
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }

                    public final void onLabelsConfirmed(List<LinkBean> linkBeanList) {
                        // Joins the codes of the picked labels with commas, so codes "a" and "b"
                        // become "a,b"; a null list stores "" and clears the label filter.
                        List<String> idStr = new ArrayList<>();
                        if (linkBeanList != null) {
                            for (LinkBean link : linkBeanList) {
                                idStr.add(link.code);
                            }
                            // Only the first picked label's name is displayed, whatever the number
                            // picked.
                            getLabelView(HmcOperateMsgActivity.this).setText(((LinkBean) linkBeanList.get(0)).name);
                        }
                        setLabelIds(HmcOperateMsgActivity.this, TextUtils.join(",", idStr));
                    }
                });
                break;
            case R.id.rl_screen_source://来源
                // The current sourceIds are passed along so the picker can start from the existing
                // choice.
                FilterOptionLoader.getInstance().showCurrentSourceFilter(context, "ctmSource", sourceData, sourceIds, (text, id) -> setSourceFilter(text, id));
                break;
            case R.id.rl_screen_fourth://预约日期
                // The picker starts from the current range, and setDateRange stores the new start
                // and end.
                FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", dateData, (text, id) -> setDateRange(text, id));
                break;
            default:
                break;
        }
    }

    public static Context getActivityContext(HmcOperateMsgActivity activity) {
        return activity.context;
    }

    public static TextView getLabelView(HmcOperateMsgActivity activity) {
        return activity.tvLabelFilter;
    }

    /**
     * Returns the stored string so the caller can use the joined ids directly.
     */
    public static String setLabelIds(HmcOperateMsgActivity activity, String joinString) {
        activity.labelIds = joinString;
        return joinString;
    }

    /**
     * Stores both the label and the id, so reopening the dialog shows the chosen organize.
     */
    public final void setFirstFilter(String text, String id) {
        tvFirstFilter.setText(text);
        firstFilterText = text;
        organizeId = id;
    }

    public final void setAdviserFilter(String text, String id) {
        tvAdviserFilter.setText(text);
        adviserId = id;
    }

    /**
     * Keeps the joined ids of all sources picked but shows only the first name; a null or empty
     * text list clears both the ids and the label.
     */
    public final void setSourceFilter(List<String> textList, List<String> customerSource) {
        if (textList != null && !textList.isEmpty()) {
            sourceIds = TextUtils.join(",", customerSource);
            tvSourceFilter.setText(textList.get(0));
        } else {
            tvSourceFilter.setText("");
            sourceIds = "";
        }
    }

    /**
     * The range is shown as start + "至" + end; the list is reloaded only by confirm.
     */
    public final void setDateRange(String filterStartDate, String filterEndDate) {
        startDate = filterStartDate;
        endDate = filterEndDate;
        tvDateFilter.setText(startDate + "至" + endDate);
    }

    /**
     * 重置所有筛选项
     */
    public void resetFilters() {
        // The organize filter defaults to the organize stored for the current user.
        firstFilterText = UserDbHelper.getInstance(context).getOrganizeName();
        organizeId = UserDbHelper.getInstance(context).getOrganizeId();
        startDate = DateUtils.today();
        // The default range runs from today to tomorrow, because initView has set tomorrowDate
        // before the first call.
        endDate = tomorrowDate;
        doctorId = "";
        typeCode = "";
        // statusCode is first cleared, then set to "USE" at the end, and tvStatus likewise ends up
        // showing "预约"; the last assignments are the ones that stay.
        statusCode = "";
        // Emptying the maps handed to FilterOptionLoader means later pickers get empty maps.
        adviserData.clear();
        orgData.clear();
        dateData.clear();
        labelData.clear();
        sourceData.clear();
        labelIds = "";
        adviserId = "";
        sourceIds = "";
        pageIndex = 1;
        tvDoctor.setText("预约医生");
        tvStatus.setText("预约状态");
        tvType.setText("预约类型");
        statusCode = "USE";
        tvStatus.setText("预约");
    }

    /**
     * Declares the same ids that the ViewBinding wires to this method, each through a debounced
     * listener.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left://搜索方式
                showSortPopup();
                break;
            case R.id.iv_back:
                finish();
                break;
            // isAdd true with no "json" extra opens the add screen; a RESULT_OK return reloads the
            // list through onLaunchResult.
            case R.id.iv_right://新增
                Intent intent = new Intent(context, CloudAddAppointActivity.class);
                intent.putExtra("isAdd", true);
                resultLauncher.launch(intent);
                break;
            case R.id.ll_first://预约类型
                // An empty option list means the options have not been loaded yet, so loading
                // comes first and the picker opens once the options arrive.
                if (typeOptions.size() == 0) {
                    loadTypeOptions();
                } else {
                    showTypePicker();
                }
                break;
            case R.id.ll_second://预约状态
                if (statusOptions.size() == 0) {
                    loadStatusOptions();
                } else {
                    showStatusPicker();
                }
                break;
            case R.id.ll_third: //预约医生
                // The doctor picker shares adviserData with the adviser picker but uses the key
                // "doctor".
                FilterOptionLoader.getInstance().showStaffPicker(context, "doctor", adviserData, (text, id) -> setDoctorFilter(text, id));
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because reloadFirstPage touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItem(EventMessage baseMsg) {
        // Only messages with code 201 or 103 reload the list; all other codes are ignored.
        if (baseMsg.getCode() == 201 || baseMsg.getCode() == 103) {
            reloadFirstPage();
        }
    }
}
