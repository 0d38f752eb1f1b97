/*
 * Shows a sortable table of per-department sales goals (department name, completion rate,
 * completed amount and goal) for one organization and date range, with a month picker and a
 * department filter. initViews must run before anything else: it builds queryParam from the
 * fragment arguments and wires the table header, sort listener and adapter. applySort, applyDate,
 * onDeptsSelected and setOrganizeId each change queryParam or selectedDeptIds and then call
 * loadGoalData. loadGoalData posts the whole query and replaces the adapter rows with formatted
 * cells. The department list for the filter is fetched on demand and kept in deptSources, so later
 * picker openings skip the request.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.bean.TreeNode;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.adapter.CloudGoalAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.CloudRankQueryParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudDepartmentGoalRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectBillSourceRes;
import com.drarotec.hmapp.refactor2.widget.TableListView;
import com.drarotec.hmapp.ui.picker.TreePickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ClickThrottle;
import unnamed.JsonUtils;
import unnamed.ListUtils;
import unnamed.MoneyFormat;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TreeSelection;

/**
 * 云报表：科室销售目标
 */
public class CloudDeptGoalFragment extends BaseFragment {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.table_list_view)
    TableListView tableListView;
    /**
     * Stays null until initViews; setOrganizeId uses that to tell whether the view is ready for a
     * reload.
     */
    public CloudRankQueryParam queryParam;
    /**
     * An empty list means no department filter, because loadGoalData then leaves dptIds out of the
     * request. The list is also handed to the picker as the preselection.
     */
    public List<String> selectedDeptIds = new ArrayList<>();
    public HmBaseRecyclerAdapter<CloudTableCellParam> goalAdapter;
    public TimeSelector timeSelector;
    /**
     * Filled by the first successful department request; while non-empty, showDeptFilter builds
     * the picker from it without asking the server again.
     */
    public List<HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO> deptSources;

    /**
     * When non-empty before initViews, this wins over the "orgId" argument.
     */
    public String organizeId;

    /**
     * Receives the field and direction the table header reports when the user sorts, then reloads
     * with them.
     */
    private void applySort(String orderField, String orderType) {
        queryParam.setOrderByField(orderField);
        queryParam.setOrderByType(orderType);
        loadGoalData();
    }

    /**
     * The same picked value becomes both start and end, so the query covers just that one
     * selection.
     */
    private void applyDate(String date) {
        queryParam.setStartDate(date);
        queryParam.setEndDate(date);
        updateDateText();
        loadGoalData();
    }

    private void showDeptPicker(List<TreeNode> items) {
        TreePickerDialog treePickerDialog = new TreePickerDialog(context);
        treePickerDialog.setTitle("请选择科室");
        treePickerDialog.setData(items, selectedDeptIds);
        treePickerDialog.setOnSelectionConfirmListener(selection -> onDeptsSelected(selection));
        treePickerDialog.show();
    }

    /**
     * Replaces the filter with the picker's ids and labels the filter with the chosen names joined
     * by commas. An empty selection shows the all-departments label and clears the dptIds filter.
     */
    public final void onDeptsSelected(TreeSelection selection) {
        Collection<TreeNode> resultList = selection.getSelectedNodes();
        List<String> idList = selection.getSelectedIds();
        selection.getSelectedNames();
        selectedDeptIds = idList;
        String names = resultList.stream().map(TreeNode::getName).collect(Collectors.joining(","));
        if (TextUtils.isEmpty(names)) {
            names = "全部科室";
        }
        tvFilter.setText(names);
        loadGoalData();
    }

    /**
     * Keeps only the first seven characters of each date. Both dates must be non-null and at least
     * that long, so initViews needs the startDate and endDate arguments.
     */
    private void updateDateText() {
        String startDate = queryParam.getStartDate().substring(0, 7);
        String endDate = queryParam.getEndDate().substring(0, 7);
        StringBuffer sb = new StringBuffer("营业日期");
        sb.append(startDate).append(" 至 ").append(endDate);
        tvDate.setText(sb);
    }

    /**
     * Cells hold, in order, the department, the rate with "%" appended, the completed amount and
     * the goal, each formatted through MoneyFormat.
     */
    private CloudTableCellParam buildCell(String dept, double percent, double complete, double goal) {
        return new CloudTableCellParam(dept,
                MoneyFormat.formatRate(percent) + "%",
                MoneyFormat.formatAmount(complete), MoneyFormat.formatAmount(goal)
        );
    }

    public static CloudDeptGoalFragment newInstance(Bundle bundle) {
        CloudDeptGoalFragment fragment = new CloudDeptGoalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_category_goal;
    }

    /**
     * Before initViews this only stores the id for initViews to use. Once queryParam exists, it
     * also updates the query and reloads at once.
     */
    public void setOrganizeId(String orgId) {
        this.organizeId = orgId;
        if (queryParam != null) {
            queryParam.setOrganizeId(orgId);
            loadData();
        }
    }

    @Override
    public void initViews() {
        llFilter.setVisibility(View.VISIBLE);
        queryParam = new CloudRankQueryParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String storeId = arguments.getString("orgId");
            String start = arguments.getString("startDate");
            String end = arguments.getString("endDate");
            queryParam.setStartDate(start);
            queryParam.setEndDate(end);
            // The default sort matches the initial state of the sortable header column, so the
            // first load and the header's indicator agree.
            queryParam.setOrderByField("deductCompletionRate");
            queryParam.setOrderByType("DESC");
            if (StringUtils.isNotEmpty(organizeId)) {
                queryParam.setOrganizeId(organizeId);
            } else {
                queryParam.setOrganizeId(storeId);
            }
        }
        List<CloudTableHeaderParam> header = new ArrayList<>();
        header.add(new CloudTableHeaderParam("科室名称", false));
        // Only the goal column is sortable. Its field and direction match the defaults set above.
        header.add(new CloudTableHeaderParam("销售目标", true, "deductCompletionRate", "DESC"));
        tableListView.setOnSortListener(this::applySort);
        tableListView.buildHeader(header, Gravity.CENTER);
        goalAdapter = new CloudGoalAdapter(context);
        tableListView.setCellAdapter(goalAdapter);
        tvFilter.setText("全部科室");
        updateDateText();
    }

    @Override
    public void loadData() {
        loadGoalData();
    }

    @SuppressWarnings("unchecked")
    public void loadGoalData() {
        // The text direction is mapped to a number: "ASC" sends 1, and anything else, null
        // included, sends 2. For example, after the user sorts ascending, orderByType is 1. The
        // dates go out as startMonth and endMonth.
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetAppDepartmentGoal";
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", queryParam.getOrganizeId());
        params.put("startMonth", queryParam.getStartDate());
        params.put("endMonth", queryParam.getEndDate());
        params.put("orderByField", queryParam.getOrderByField());
        if (TextUtils.equals(queryParam.getOrderByType(), "ASC")) {
            params.put("orderByType", 1);
        } else {
            params.put("orderByType", 2);
        }
        // Leaving dptIds out rather than sending an empty list is how the request asks for every
        // department.
        if (ListUtils.isNotEmpty(selectedDeptIds)) {
            params.put("dptIds", selectedDeptIds);
        }
        String json = new Gson().toJson(params);
        HttpRequest.create(context, 40).url(url).post().execute(new ResponseCallback(true) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HmcNewBaseRes<List<CloudDepartmentGoalRes>> res = (HmcNewBaseRes<List<CloudDepartmentGoalRes>>) JsonUtils.fromJson(response, new TypeToken<HmcNewBaseRes<List<CloudDepartmentGoalRes>>>() {
                });
                // An unparseable response leaves the previous rows on screen, while a null data
                // list falls through and clears the table.
                if (res == null) {
                    return;
                }
                List<CloudTableCellParam> cellParamList = new ArrayList<>();
                List<CloudDepartmentGoalRes> data = res.data;
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        CloudDepartmentGoalRes source = data.get(i);
                        CloudTableCellParam param = buildCell(source.getDptName(), source.getDeductCompletionRate(), source.getDeductAmount(), source.getDeductObjective());
                        // The completion status is not a constructor argument, so it is set on the
                        // cell separately.
                        param.setStatus(source.getDeductCompletionStauts());
                        cellParamList.add(param);
                    }
                }
                goalAdapter.setItems(cellParamList);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * Builds picker nodes from each source's value and label. With a cached list this opens the
     * picker without a request. Otherwise it asks the base-data service for the "depts" source
     * type, caches a non-empty result and opens the picker, or shows a no-data toast.
     */
    public void showDeptFilter() {
        if (ListUtils.isNotEmpty(deptSources)) {
            List<TreeNode> deptItems = new ArrayList<>();
            for (int i = 0; i < deptSources.size(); i++) {
                HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO source = deptSources.get(i);
                deptItems.add(new TreeNode(source.value, source.label));
            }
            showDeptPicker(deptItems);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        List<String> sourceType = new ArrayList<>();
        sourceType.add("depts");
        params.put("sourceType", sourceType);
        String json = new Gson().toJson(params);
        HttpRequest.create(context).post().url("/HmcCloud.BasicInfoManagement.Api/BaseData/GetBaseDataAsync").execute(new ResponseCallback(true) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HmcSelectBillSourceRes res = JsonUtils.fromJson(response, HmcSelectBillSourceRes.class);
                if (res != null && res.data != null && ListUtils.isNotEmpty(res.data.depts)) {
                    List<TreeNode> deptItems = new ArrayList<>();
                    deptSources = res.data.depts;
                    for (int i = 0; i < res.data.depts.size(); i++) {
                        HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO source = res.data.depts.get(i);
                        deptItems.add(new TreeNode(source.value, source.label));
                    }
                    if (ListUtils.isNotEmpty(sourceType)) {
                        showDeptPicker(deptItems);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * The picker allows years from thirty before the current year to two after it. It is created
     * only once, so later openings reuse the first range and handler. The handler passes the
     * chosen value to applyDate.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int startYear = curYear - 30;
        int endYear = curYear + 2;
        String startTime = startYear + "-01-01 12:00";
        String endTime = endYear + "-01-01 12:00";
        if (timeSelector == null) {
            timeSelector = new TimeSelector(context, startTime, endTime, true);
            timeSelector.setResultHandler(this::applyDate);
            timeSelector.showYearMonth();
            timeSelector.setLoop(true);
        }
        timeSelector.setTitle("日期选择");
        timeSelector.show2();
    }

    /**
     * Handles both rows. A fast repeat click, as judged by ClickThrottle, is dropped before any
     * picker or request starts, and ids other than these two are ignored.
     */
    @OnClick({R.id.ll_date, R.id.ll_filter})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.ll_date) {

            if (id != R.id.ll_filter) {
                return;
            }
            if (ClickThrottle.isFastClick()) {
                return;
            }
            showDeptFilter();
        } else {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            showDatePicker();
        }
    }
}
