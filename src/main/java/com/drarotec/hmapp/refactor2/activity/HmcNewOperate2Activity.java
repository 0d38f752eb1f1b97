/*
 * Shows a paged list of booking records fetched from a server endpoint in a RecyclerView, with a
 * header showing the total count, pull-to-refresh, keyword search and filters. The filter state
 * lives in fields: organize, date range, status, type, doctor, employee, label ids and source ids.
 * Top-bar pickers and a right-hand filter dialog write these fields, and requestOperationList
 * reads all of them into one JSON body for each request. pageNo and loadingMore decide whether a
 * response replaces the list or is appended to it. initIntentData builds the adapter and header
 * that the response handler writes to, so it has to run before the first request.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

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
import com.drarotec.hmapp.refactor.adapter.NewOperationListAdapter;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.refactor.bean.QueryOperationParam;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.LabelSelectorDialog;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.TagFilter;
import unnamed.ToastUtils;
import unnamed.FilterOptionLoader;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 手术单 列表
 */

public class HmcNewOperate2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * 日志工具
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(HmcNewOperate2Activity.class);
    /**
     * These views are filled by the generated ViewBinder from the same ids. tvType, tvStatus and
     * tvDoctor show the label of the current top-bar filter.
     */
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
    @BindView(R.id.et_name)
    ClearableEditText etSearch;
    @BindView(R.id.iv_down1)
    ImageView ivDown1;
    @BindView(R.id.iv_down2)
    ImageView ivDown2;
    @BindView(R.id.iv_down3)
    ImageView ivDown3;
    /**
     * Both views belong to the header layout inflated in initIntentData, not to the activity
     * layout, so they stay null until that method has run.
     */
    public TextView totalCountView;
    public TextView operationCenterView;
    /**
     * These text views belong to the filter dialog. They are null until showFilterDialog first
     * builds it. The reset branch of onClick writes to them, and it can only be reached from
     * buttons inside that dialog.
     */
    public TextView firstFilterView = null;
    public TextView employeeFilterView = null;
    public TextView labelFilterView = null;
    public TextView sourceFilterView = null;
    public TextView dateFilterView = null;
    public NewOperationListAdapter operationAdapter;

    /**
     * The page number counts from 1 and is sent as "page". loadingMore tells the response handler
     * to append rows instead of replacing them.
     */
    public int pageNo = 1;
    public boolean loadingMore = false;
    /**
     * startDate and endDate are sent together as the two-element ctf_fuctime range. The value set
     * here is replaced again in initIntentData and on reset.
     */
    public String startDate = DateUtils.today();
    public String endDate = DateUtils.today();
    public String keyword;
    /**
     * organizeId comes from preferences at startup and from UserDbHelper on reset. employeeId is
     * added to the request only when it is non-empty.
     */
    public String organizeId, organizeName, employeeId;
    /**
     * These three are always put into the request body. While they are still null, Gson's default
     * settings leave them out. After a reset they are sent as empty strings.
     */
    public String statusCode, typeId, doctorId;
    /**
     * The picker options are cached here after their first fetch and are never cleared. Later taps
     * therefore reuse the same options without a network call.
     */
    public List<BaseLevelBean> statusList = new ArrayList<>();
    public List<BaseLevelBean> typeList = new ArrayList<>();
    /**
     * This is the backing list handed to the adapter. Later updates go through the adapter's
     * setNewData and addData calls.
     */
    public List<OperationListBean.DataBean.RowsBean> rowList = new ArrayList<>();
    public QueryOperationParam queryParam;
    public QueryOperationParam.QueryDataBean queryDataBean;
    public int loadedCount = 0;
    /**
     * Each picker is created on its first show and reused afterwards, so its options are fixed to
     * whatever the cached list held at that moment.
     */
    public LinkPickerDialog typeSelector, statusSelector;
    public View headerView, emptyView;

    public View filterView;
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    public Dialog filterDialog;
    /**
     * Set from the "isMsg" intent extra. When true, the end date defaults to tomorrow and the
     * status filter defaults to "USE", both at startup and on reset.
     */
    public boolean isMsgMode = false;
    /**
     * Holds tomorrow's date in message mode and stays empty otherwise. The reset branch copies it
     * back into endDate.
     */
    public String defaultDate = "";
    /**
     * 选中的资料标签与资料来源
     */
    public List<String> labelIds = new ArrayList<>();
    /**
     * onSourceSelected replaces this list as a whole. The source row in the filter dialog joins it
     * into a comma string to pass to the picker.
     */
    public List<String> sourceIdsList = new ArrayList<>();

    /**
     * Selection state maps are passed to FilterOptionLoader on each picker call and all cleared on
     * reset. The doctor picker and the adviser picker share employeeSelectionMap.
     * labelSelectionMap is used by the date picker, and sourceSelectionMap by the tag filter.
     */
    public HashMap<String, EmployeeSelectDialog> employeeSelectionMap = new HashMap<>();
    public HashMap<String, LinkPickerDialog> typeSelectionMap = new HashMap<>();
    public HashMap<String, DateRangeDialog> labelSelectionMap = new HashMap<>();
    public HashMap<String, TagFilter> sourceSelectionMap = new HashMap<>();

    /**
     * 来源选择窗
     */
    public HashMap<String, LabelSelectorDialog> sourceSelectionDialogMap = new HashMap<>();


    /**
     * The "isMsg" extra set here is what initIntentData reads to choose message mode.
     */
    public static void start(Activity activity, boolean isMsg) {
        Intent intent = new Intent(activity, HmcNewOperate2Activity.class);
        intent.putExtra("isMsg", isMsg);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_operation_list;
    }

    @Override
    public void initView() {
        // Asks for the first page using whatever filters initIntentData set up.
        if (isMsgMode) {
            requestOperationList();
        } else {
            requestOperationList();
        }


    }

    /**
     * Starts over from page 1. Clearing loadingMore makes the response replace the list rather
     * than append to it.
     */
    private void refreshList() {
        pageNo = 1;
        loadedCount = 0;
        // The header shows "0" until the response writes the server's total count.
        totalCountView.setText("0");
        loadingMore = false;
        if (isMsgMode) {
            requestOperationList();
        } else {
            requestOperationList();
        }
    }


    /**
     * Sets up the refresh layout, the event bus subscription that updateItem needs, the mode flag,
     * the default filters, and the adapter with its listeners.
     */
    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipeRefreshLayout);
        EventBusHelper.registerSafely(this);
        // Defaults to false when the extra is missing, as it is when the activity is started
        // without start().
        isMsgMode = getIntent().getBooleanExtra("isMsg", false);
        //获取机构id和名称
        organizeId = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        queryParam = new QueryOperationParam();
        queryDataBean = new QueryOperationParam.QueryDataBean();
        queryDataBean.setOrganizeId(organizeId);
        queryDataBean.setCtf_ctmicallId("");

        // Both dates are reset here, so message mode below only has to move the end date.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        if (isMsgMode) {
            String formatStr = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            // Adds one day through GregorianCalendar, so month and year boundaries roll over
            // correctly: the last day of a month becomes the first day of the next. The date is
            // formatted as yyyy-MM-dd.
            Calendar c = new GregorianCalendar();
            c.setTime(new Date());
            c.add(Calendar.DAY_OF_MONTH, 1);
            defaultDate = sdf.format(c.getTime());
            endDate = defaultDate;
            statusCode = "USE";
            tvStatus.setText("预约");
        }

        rowList.clear();
        // Both views are inflated without a parent. The header's count and center views are looked
        // up right away, because the response handler writes to them.
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        headerView = LayoutInflater.from(context).inflate(R.layout.header_operation, null);
        totalCountView = headerView.findViewById(R.id.tv_number);
        operationCenterView = headerView.findViewById(R.id.tv_operation_center);
        operationCenterView.setVisibility(View.GONE);

        operationAdapter = new NewOperationListAdapter(rowList);
        operationAdapter.setEmptyView(emptyView);
        operationAdapter.setHeaderView(headerView);
        // Lets the header stay visible while the empty view is shown for an empty list.
        operationAdapter.setHeaderAndEmpty(true);
        operationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Serializes the tapped row with Gson and opens HmcAddOperateActivity in edit mode
                // ("isAdd" false), passing the row JSON and using request code 321.
                OperationListBean.DataBean.RowsBean rowsBean = (OperationListBean.DataBean.RowsBean) adapter.getItem(position);
                String json = new Gson().toJson(rowsBean);
                Intent intent = new Intent(contextOf(HmcNewOperate2Activity.this), HmcAddOperateActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("json", json);
                startActivityForResult(intent, 321);
            }
        });
        // The load-more listener is attached to rvOperation and is switched off on the next lines.
        // onLoadMore increments the page number, and the response handler then appends the new
        // rows.
        operationAdapter.setOnLoadMoreListener(HmcNewOperate2Activity.this::onLoadMore, rvOperation);
        swipeRefreshLayout.setOnRefreshListener(HmcNewOperate2Activity.this::onPullRefresh);
        operationAdapter.setEnableLoadMore(false);
        rvOperation.setLayoutManager(new LinearLayoutManager(context));
        rvOperation.setAdapter(operationAdapter);

        // Search is triggered from the keyboard action, which onSearchAction handles; no request
        // is sent on each text change.
        etSearch.setOnEditorActionListener(HmcNewOperate2Activity.this::onSearchAction);
        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 请求 预约单 列表数据
     */
    private void requestOperationList() {
        // The keyword is read from the search box on every request, so load-more and refresh also
        // use whatever text is in the box at that moment.
        keyword = etSearch.getEditableText().toString();
        List<String> timeList = new ArrayList<>();
        timeList.add(startDate);
        timeList.add(endDate);
        Map<String, Object> paramsMap = new HashMap<>(); //获取参数集合
        Map<String, Object> orderDic = new HashMap<>(); //获取orderDic集合集合

        // Results are sorted by ctf_fuctime, newest first.
        orderDic.put("ctf_fuctime", "desc");

        paramsMap.put("page", pageNo);
        // The page size is fixed at 10, so for example pageNo 3 asks for the rows ranked 21 to 30.
        paramsMap.put("pageSize", 10);
        paramsMap.put("keyWord", keyword);
        paramsMap.put("h_OrganizeId", organizeId);
        paramsMap.put("ctf_status", statusCode);
        paramsMap.put("ctf_type", typeId);
        paramsMap.put("ctf_empcode2_id", doctorId);// 医生id
        paramsMap.put("ctf_fuctime", timeList);
        paramsMap.put("orderDic", orderDic);
        paramsMap.put("ctmt_name_ids", labelIds);//资料标签

        if (!TextUtils.isEmpty(employeeId)) {
            paramsMap.put("ctf_empcode1_id", employeeId);
        }
        paramsMap.put("ctm_source_ids", sourceIdsList);//资料来源
        // Lists and maps are serialized as JSON arrays and objects. An empty labelIds list, for
        // example, is sent as [].
        String postBody = new Gson().toJson(paramsMap);

        HttpRequest3.with(context).post()
                .url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hPageList")
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String msg) {
                        super.onFinish(msg);
                        // The refresh spinner is stopped before the status is checked, so it also
                        // stops when the server reports a failure.
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        HmcOperateListBean result = new Gson().fromJson(msg, HmcOperateListBean.class);
                        if (result.getStatusCode().equals("Success")) {
                            HmcOperateListBean.DataBean d = result.getData();
                            // If data or its inner list is null, the adapter and the header count
                            // are both left unchanged.
                            if (d != null) {
                                List<HmcOperateListBean.DataBean.DataChild> results = d.getData();
                                List<OperationListBean.DataBean.RowsBean> resultsTmp = new ArrayList<>();

                                if (results != null) {
                                    // Copies each server row into the RowsBean type the adapter
                                    // displays, field by field.
                                    for (int i = 0; i < results.size(); i++) {
                                        HmcOperateListBean.DataBean.DataChild appointmentBean = results.get(i);
                                        OperationListBean.DataBean.RowsBean rowsBean = new OperationListBean.DataBean.RowsBean();
                                        rowsBean.setCtf_code(appointmentBean.getCtf_ctmcode());
                                        rowsBean.setCtf_ctmcode(appointmentBean.getCtf_ctmcode());
                                        rowsBean.setCtf_name(appointmentBean.getCtf_name()); //预约名称
                                        rowsBean.setCtf_ctm_sex(appointmentBean.getCtm_sex());
                                        rowsBean.setH_Organize_Name(appointmentBean.getH_Organize_Name());
                                        rowsBean.setCtf_date(appointmentBean.getCtf_fucdate()); //预定日期
                                        rowsBean.setCtf_empcode1_name(appointmentBean.getCtf_empcode1_name()); //预约助理
                                        rowsBean.setCtf_empcode2_name(appointmentBean.getCtf_empcode2_name()); //预约医生

                                        // Time values are cut to their first 16 characters and the
                                        // date to its first 10. Empty values are skipped, so those
                                        // fields stay unset.
                                        if (!TextUtils.isEmpty(appointmentBean.getCtf_fuctime())) {
                                            rowsBean.setCtf_fuctime(appointmentBean.getCtf_fuctime().substring(0, 16));
                                        }
                                        if (!TextUtils.isEmpty(appointmentBean.getCtf_msgtime2())) {
                                            rowsBean.setCtf_msgtime2(appointmentBean.getCtf_msgtime2().substring(0, 16));//接受时间
                                        }
                                        if (!TextUtils.isEmpty(appointmentBean.getCtf_fucdate())) {
                                            rowsBean.setCtf_fucdate(appointmentBean.getCtf_fucdate().substring(0, 10)); //预定日期
                                        }
                                        rowsBean.setCtf_fucdepartment_id(appointmentBean.getCtf_fucdepartment_id());
                                        rowsBean.setCtf_fucemerRoomId(appointmentBean.getCtf_fucemerRoomId());
                                        rowsBean.setCtf_fucemerRoom_id(appointmentBean.getCtf_fucemerRoom_id());

                                        rowsBean.setOrganizeId(appointmentBean.getH_OrganizeId()); //所属机构id
                                        rowsBean.setCtf_fucdepartment_name(appointmentBean.getCtf_fucdepartment_name());//手术室
                                        rowsBean.setCtf_fucemerRoomName(appointmentBean.getCtf_fucemerRoomName());
                                        rowsBean.setCtf_fucemerRoom_name(appointmentBean.getCtf_fucemerRoom_name());
                                        rowsBean.setCtf_empcode2(appointmentBean.getCtf_empcode2_id()); //预约医生id
                                        rowsBean.setCtf_empcode1(appointmentBean.getCtf_empcode1_id()); //预约助理ID
                                        rowsBean.setId(appointmentBean.getH_Id());
                                        rowsBean.setCtf_opter(appointmentBean.getCtf_opterName());
                                        rowsBean.setCtf_remark(appointmentBean.getCtf_remark());  //备注
                                        rowsBean.setCtf_type(appointmentBean.getCtf_type());  //预约类型
                                        rowsBean.setCtf_type_name(appointmentBean.getCtf_type_name());  //预约类型
                                        rowsBean.setCtf_status(appointmentBean.getCtf_status());  //预约状态
                                        rowsBean.setCtf_status_name(appointmentBean.getCtf_status_name());  //预约状态
                                        rowsBean.setCtf_ctmId(appointmentBean.getCtf_ctmId()); //用户id
                                        resultsTmp.add(rowsBean);
                                    }
                                    // The count comes from the server's total, not from the number
                                    // of rows loaded so far.
                                    totalCountView.setText(result.getData().getTotalCount() + "");
                                    // In the append path, a non-empty page is added and the load
                                    // indicator finished. An empty page ends loading and clears
                                    // loadingMore, so the next response replaces the list.
                                    if (loadingMore) {
                                        if (resultsTmp.size() > 0) {
                                            operationAdapter.addData(resultsTmp);
                                            operationAdapter.loadMoreComplete();
                                        } else {
                                            loadingMore = false;
                                            operationAdapter.loadMoreEnd(true);
                                        }
                                    } else {
                                        // Any non-append response replaces the whole list,
                                        // including an empty one, which brings up the empty view.
                                        operationAdapter.setNewData(resultsTmp);
                                    }
                                }
                            }
                        } else {
                            // On a non-"Success" status only the server message is shown, and the
                            // list is kept as it was.
                            ToastUtils.show(result.getMessage());
                        }
                    }
                    @Override
                    public void onError(java.lang.Exception e) {
                        super.onError(e);
                    }

                }, postBody);
    }

    public final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Both the search action and IME_NULL, which a hardware Enter key sends, restart the list
        // from page 1. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            //搜索事件
            refreshList();
            return true;
        }
        return false;
    }

    private void onLoadMore() {
        // The page number is raised before the request, so page 1 becomes page 2. The response
        // handler then appends because loadingMore is set.
        pageNo++;
        loadingMore = true;
        if (isMsgMode) {
            requestOperationList();
        } else {
            requestOperationList();
        }
    }

    private void onPullRefresh() {
        // Unlike refreshList, this leaves the header count as it is until the response arrives.
        pageNo = 1;
        loadingMore = false;
        if (isMsgMode) {
            requestOperationList();
        } else {
            requestOperationList();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        // The type and status rows fetch their options on the first tap, and the fetch opens the
        // picker when it finishes. Later taps open the cached picker directly.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_right:
                HmcAddOperateActivity.start(this);
                break;
            case R.id.ll_first: //预约类型
                if (typeList.size() == 0) {
                    loadTypeList();
                } else {
                    showTypeSelector();
                }
                break;
            case R.id.ll_second: //预约状态
                if (statusList.size() == 0) {
                    loadStatusList();
                } else {
                    showStatusSelector();
                }

                break;
            case R.id.ll_third:
                HmcNewOperate2Activity activity = HmcNewOperate2Activity.this;
                // Opens a staff picker for doctors. The chosen id takes effect on the next
                // request, because onDoctorSelected does not refresh the list.
                FilterOptionLoader.getInstance().showStaffPicker(context, "doctor", employeeSelectionMap, (e1, i) -> activity.onDoctorSelected(e1, i));
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 医生选择
     *
     * @param Name
     * @param id
     */
    private void onDoctorSelected(String Name, String id) {
        // Only stores the name and id, so the list is not reloaded until another action sends a
        // request.
        tvDoctor.setText(Name);
        doctorId = id;

    }

    public void showFilterDialog() {

        // The dialog and its view lookups are built on the first call only. It is anchored to the
        // right at full height and three quarters of the screen width, so a 1080 px wide screen
        // gives 810 px.
        if (filterDialog == null) {
            filterView = LayoutInflater.from(context).inflate(R.layout.filter_operate_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(filterView);
            firstFilterView = filterView.findViewById(R.id.tv_screen_first);//机构
            employeeFilterView = filterView.findViewById(R.id.tv_screen_emp);//员工
            labelFilterView = filterView.findViewById(R.id.tv_screen_label);//标签
            sourceFilterView = filterView.findViewById(R.id.tv_screen_source);//来源
            dateFilterView = filterView.findViewById(R.id.tv_screen_fourth);//日期
            Window dialogWindow = filterDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;

            dialogWindow.setAttributes(lp);
        }

        // The labels are refreshed from the current fields on every show, so changes made outside
        // the dialog, such as a reset, appear when it reopens.
        firstFilterView.setText(organizeName);
        dateFilterView.setText(startDate + "至" + endDate);
        filterView.findViewById(R.id.tv_reset).setOnClickListener(this);
        filterView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_emp).setOnClickListener(this);//员工
        filterView.findViewById(R.id.rl_screen_label).setOnClickListener(this);// 标签
        filterView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);
        filterView.findViewById(R.id.rl_screen_source).setOnClickListener(this);//来源
        filterDialog.show();
    }


    @Override
    public void onClick(View v) {
        // The picker rows only write to the filter fields. The list is requested again only by
        // confirm or reset.
        switch (v.getId()) {
            case R.id.rl_screen_first://机构
                HmcNewOperate2Activity activity = HmcNewOperate2Activity.this;
                FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", typeSelectionMap, (e1, i) -> activity.onOrganizeSelected(e1, i));
                break;
            case R.id.rl_screen_emp://员工
                HmcNewOperate2Activity activity2 = HmcNewOperate2Activity.this;
                FilterOptionLoader.getInstance().showStaffPicker(context, "adviser", employeeSelectionMap, (e1, i) -> activity2.onEmployeeSelected(e1, i));
                break;
            case R.id.rl_screen_fourth://日期
                HmcNewOperate2Activity activity3 = HmcNewOperate2Activity.this;
                FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", labelSelectionMap, (e1, i) -> activity3.onDateSelected(e1, i));
                break;
            case R.id.rl_screen_label://标签
                HmcNewOperate2Activity activity5 = HmcNewOperate2Activity.this;

                FilterOptionLoader.getInstance().showTagFilter(context, labelIds, sourceSelectionMap, (e1, i) -> activity5.onLabelSelected(e1, i));

                break;
            case R.id.rl_screen_source://来源
                // The source ids are joined with commas for the picker. For ids "3" and "7" the
                // buffer holds "3,7," and deleteCharAt removes the last comma. The size check
                // guarantees the buffer is not empty at that point.
                String source = "";
                if (sourceIdsList != null && sourceIdsList.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < sourceIdsList.size(); i++) {
                        buffer.append(sourceIdsList.get(i) + ",");
                    }
                    source = buffer.deleteCharAt(buffer.length() - 1).toString();
                }
                HmcNewOperate2Activity activity4 = HmcNewOperate2Activity.this;
                FilterOptionLoader.getInstance().showCurrentSourceFilter(context, "ctmSource", sourceSelectionDialogMap, source, (e1, i) -> activity4.onSourceSelected(e1, i));
                break;
            case R.id.tv_reset:
                // Reset takes the organize from UserDbHelper, not from the preference keys read at
                // startup.
                organizeName = UserDbHelper.getInstance(context).getOrganizeName();
                organizeId = UserDbHelper.getInstance(context).getOrganizeId();
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                firstFilterView.setText(organizeName);
                dateFilterView.setText(startDate + "至" + endDate);
                // Doctor, status and type are set to empty strings, not null, so they are sent as
                // "" in the next body.
                doctorId = "";
                statusCode = "";
                typeId = "";
                employeeSelectionMap.clear();
                typeSelectionMap.clear();
                labelSelectionMap.clear();
                sourceSelectionMap.clear();
                sourceSelectionDialogMap.clear();
                labelIds.clear();
                employeeId = "";
                sourceIdsList.clear();
                employeeFilterView.setText("");
                labelFilterView.setText("");
                sourceFilterView.setText("");
                // Resets paging so the request below replaces the list.
                pageNo = 1;
                loadingMore = false;
                tvDoctor.setText("预约医生");
                tvStatus.setText("预约状态");
                tvType.setText("预约类型");
                filterDialog.dismiss();

                // In message mode, tomorrow's end date and the "USE" status are applied again
                // after the general reset.
                if (isMsgMode) {
                    endDate = defaultDate;
                    statusCode = "USE";
                    tvStatus.setText("预约");
                    requestOperationList();
                } else {
                    requestOperationList();
                }
                break;
            case R.id.tv_confirm:
                // Applies every filter chosen in the dialog by requesting page 1 again.
                pageNo = 1;
                loadingMore = false;
                filterDialog.dismiss();
                requestOperationList();
                break;
            case R.id.iv_cancel:
                filterDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void onDateSelected(String sDate, String eDate) {
        startDate = sDate;
        endDate = eDate;
        // The dialog label shows both dates joined by 至, the same format used in showFilterDialog
        // and on reset.
        dateFilterView.setText(startDate + "至" + endDate);
    }

    private void onOrganizeSelected(String Name, String id) {
        firstFilterView.setText(Name);
        organizeName = Name;
        organizeId = id;
    }

    private void onEmployeeSelected(String Name, String id) {
        employeeFilterView.setText(Name);
        employeeId = id;
    }

    /**
     * Keeps the list it is given as labelIds. The label text is that list's toString with the
     * brackets removed, so [A, B] becomes "A, B".
     */
    public final void onLabelSelected(List<String> name, List<String> id) {
        labelIds = id;
        labelFilterView.setText(name.toString().replace("[", "").replace("]", ""));
    }

    private void onSourceSelected(List<String> name, List<String> id) {
        // Non-empty names are joined with commas, and the trailing comma is removed. A null or
        // empty result clears the text and replaces the ids with a new empty list.
        if (name != null && name.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < name.size(); i++) {
                buffer.append(name.get(i) + ",");
            }
            sourceIdsList = id;
            String result = buffer.deleteCharAt(buffer.length() - 1).toString();
            sourceFilterView.setText(result);
        } else {
            sourceFilterView.setText("");
            sourceIdsList = new ArrayList<>();
        }
    }

    private void loadTypeList() {
        // Called only while typeList is empty. The options come from the CtfType item code.
        String Authorization = SpUtils.getString(context, "Authorization");//token
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=CtfType")
                .get()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String msg) {
                        super.onFinish(msg);
                        HmcNewBaseRes<List<HmcBaseItemCode>> result = new Gson()
                                .fromJson(msg, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                                }.getType());
                        // Each item's name becomes the display text and its code the value. The
                        // picker opens only when items arrive, so an empty reply means the next
                        // tap fetches again.
                        if (!result.data.isEmpty()) {
                            List<HmcBaseItemCode> list = result.data;
                            for (int i = 0; i < list.size(); i++) {
                                typeList.add(new BaseLevelBean(list.get(i).getName(), list.get(i).getCode()));
                            }
                            showTypeSelectorOf(HmcNewOperate2Activity.this);
                        }
                    }

                    @Override
                    public void onError(java.lang.Exception e) {
                        super.onError(e);
                    }
                });

    }

    private void loadStatusList() {
        // This works the same way as loadTypeList, but uses the CtfStatus item code and fills
        // statusList.
        String Authorization = SpUtils.getString(context, "Authorization");//token
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=CtfStatus")
                .get()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String msg) {
                        super.onFinish(msg);
                        HmcNewBaseRes<List<HmcBaseItemCode>> result = new Gson()
                                .fromJson(msg, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                                }.getType());
                        if (!result.data.isEmpty()) {
                            List<HmcBaseItemCode> list = result.data;
                            for (int i = 0; i < list.size(); i++) {
                                statusList.add(new BaseLevelBean(list.get(i).getName(), list.get(i).getCode()));
                            }
                            showStatusSelectorOf(HmcNewOperate2Activity.this);
                        }
                    }

                    @Override
                    public void onError(java.lang.Exception e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * These static forwarders let the anonymous response handlers reach private instance methods
     * through an explicit activity reference.
     */
    public static void showTypeSelectorOf(HmcNewOperate2Activity hmcNewOperate2Activity) {
        hmcNewOperate2Activity.showTypeSelector();
    }

    public static void showStatusSelectorOf(HmcNewOperate2Activity hmcNewOperate2Activity) {
        hmcNewOperate2Activity.showStatusSelector();
    }

    public static void refreshListOf(HmcNewOperate2Activity hmcNewOperate2Activity) {
        hmcNewOperate2Activity.refreshList();
    }

    public static Context contextOf(HmcNewOperate2Activity hmcNewOperate2Activity) {
        return hmcNewOperate2Activity.context;
    }

    private void showStatusSelector() {
        // Built once from the cached list, with the first option preselected. The arrow icon
        // points up while the picker is shown and down once it is dismissed.
        if (statusSelector == null) {
            statusSelector = new LinkPickerDialog(this);
            List<LinkBean> linkBeens = new ArrayList<>();
            if (statusList != null && statusList.size() > 0) {
                for (int i = 0; i < statusList.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = statusList.get(i).text;
                    linkBean.code = statusList.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    linkBeens.add(linkBean);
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
            statusSelector.bindTwoLevelFirstDefault(linkBeens, null);
            HmcNewOperate2Activity activity = HmcNewOperate2Activity.this;
            // The picked callback is forwarded to onStatusPicked, which applies it and reloads.
            statusSelector.setPickedListener((s1, s2, s3, s4) -> activity.onStatusPicked(s1, s2, s3, s4));
        }

        statusSelector.show();
    }

    public final void onStatusPicked(String v1, String v2, String v3, String v4) {
        // The second argument is stored as the status code and the first is shown as the label.
        // The list then reloads from page 1 at once, unlike a doctor choice.
        statusCode = v2; //预约状态 code
        tvStatus.setText(v1);
        refreshList();
    }

    private void showTypeSelector() {
        // Built the same way as the status picker, with the first type preselected. It uses
        // ivDown1 for the arrow, and a pick stores the type id and reloads.
        if (typeSelector == null) {
            typeSelector = new LinkPickerDialog(this);
            List<LinkBean> linkBeens = new ArrayList<>();
            if (typeList != null && typeList.size() > 0) {
                for (int i = 0; i < typeList.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = typeList.get(i).text;
                    linkBean.code = typeList.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    linkBeens.add(linkBean);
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
            typeSelector.bindTwoLevelFirstDefault(linkBeens, null);
            typeSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String s1, String s2, String s3, String s4) {
                    typeId = s2; //预约类型 id
                    tvType.setText(s1);
                    refreshList();
                }
            });
        }

        typeSelector.show();
    }

    /**
     * Delivered on the main thread through the event bus registration in initIntentData. Only the
     * codes 201 and 103 reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItem(EventMessage message) {
        if (message.getCode() == 201 || message.getCode() == 103) {
            refreshList();
        }

    }

}
