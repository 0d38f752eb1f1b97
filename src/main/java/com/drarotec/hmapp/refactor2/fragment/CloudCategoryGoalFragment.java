/*
 * Shows a table of sales-goal completion per product category for one organization and month
 * range, with a date picker and a category filter. initViews reads orgId, startDate and endDate
 * from the arguments into queryParam and builds a sortable header and adapter. Initial load,
 * header sorting, date choice, category choice and organization changes all end in
 * loadCategoryGoals, which posts queryParam and the selected category ids as JSON and refills the
 * adapter. The category tree is fetched at most once after success and cached in projectTypes, and
 * the current selection in selectedCategoryIds is handed back to each new picker.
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
import com.drarotec.hmapp.refactor2.bean.response.CloudCategoryGoalRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectType;
import com.drarotec.hmapp.refactor2.bean.response.HmcProjectType;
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
import unnamed.HttpCallback;
import unnamed.JsonUtils;
import unnamed.ListUtils;
import unnamed.MoneyFormat;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;
import unnamed.TreeSelection;

public class CloudCategoryGoalFragment extends BaseFragment {
    /**
     * Created in initViews; onOrganizeChanged checks it for null, so organization changes arriving
     * before initViews are ignored.
     */
    public CloudRankQueryParam queryParam;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.table_list_view)
    TableListView tableListView;

    public HmBaseRecyclerAdapter<CloudTableCellParam> adapter;
    public TimeSelector timeSelector;
    /**
     * An empty list means no category filter, and then pdtIds is left out of the request.
     */
    public List<String> selectedCategoryIds = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_category_goal;
    }

    /**
     * Null or empty until a tree request succeeds with data, so each filter click refetches until
     * then.
     */
    public List<HmcProjectType> projectTypes;

    @OnClick({R.id.ll_date, R.id.ll_filter})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped here, on top of the debouncing listener the binder
        // attaches.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_date:
                showDatePicker();
                break;
            case R.id.ll_filter:
                requestCategoryTree();
                break;
        }
    }


    @Override
    public void initViews() {
        llFilter.setVisibility(View.VISIBLE);
        queryParam = new CloudRankQueryParam();
        if (getArguments() != null) {
            String organizeId = getArguments().getString("orgId");
            String startDate = getArguments().getString("startDate");
            String endDate = getArguments().getString("endDate");
            queryParam.setOrganizeId(organizeId);
            queryParam.setStartDate(startDate);
            queryParam.setEndDate(endDate);
            // Default sort is completion rate descending, matching the initial state of the
            // sortable header column below.
            queryParam.setOrderByField("completionRate");
            queryParam.setOrderByType("DESC");
        }
        List<CloudTableHeaderParam> headerParams = new ArrayList<>();
        headerParams.add(new CloudTableHeaderParam("品类", false));
        // The first column is not sortable; the second sorts on completionRate and starts in DESC,
        // and header sort changes reach sortBy.
        headerParams.add(new CloudTableHeaderParam("销售目标", true, "completionRate", "DESC"));
        tableListView.setOnSortListener(this::sortBy);
        tableListView.buildHeader(headerParams, Gravity.CENTER);
        adapter = new CloudGoalAdapter(context);
        tableListView.setCellAdapter(adapter);
        tvFilter.setText("全部品类");
        updateDateText();
    }

    @Override
    public void loadData() {
        loadCategoryGoals();
    }

    private void sortBy(String orderByField, String orderByType) {
        queryParam.setOrderByField(orderByField);
        queryParam.setOrderByType(orderByType);
        loadCategoryGoals();
    }

    private void requestCategoryTree() {
        // A cached tree is reused without a request; otherwise the tree is fetched with fixed
        // organization, type and enabled filters.
        if (ListUtils.isNotEmpty(projectTypes)) {
            List<TreeNode> nodes = buildTreeNodes(projectTypes);
            showCategoryPicker(nodes);
        } else {
            HttpRequest3.formRequest(context)
                    .get()
                    .param("ReqData.OrgnizeId", "0")
                    .param("ReqData.pdt_zpttype", "PDU")
                    .param("ReqData.IsEnable", true)
                    .url("/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree")
                    .execute(new HttpCallback(false) {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            HmcBillProjectType baseRes = new Gson().fromJson(s, HmcBillProjectType.class);
                            // Only a statusCode of "Success" updates the cache; any other status
                            // shows the server message and leaves the cache unchanged.
                            if ("Success".equals(baseRes.statusCode)) {
                                projectTypes = baseRes.data;
                                if (ListUtils.isNotEmpty(projectTypes)) {
                                    List<TreeNode> treeNodes = buildTreeNodes(projectTypes);
                                    showCategoryPicker(treeNodes);
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            } else {
                                ToastUtils.show(baseRes.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Converts the category list recursively into TreeNodes using h_Id and pdt_name. Children are
     * set only for non-empty child lists, and each child is given its parent; for example, A with
     * children B and C gives node A with children B and C, each pointing to A.
     */
    public static List<TreeNode> buildTreeNodes(List<HmcProjectType> projectTypes) {
        List<TreeNode> treeNodes = new ArrayList<>();
        for (HmcProjectType projectType : projectTypes) {
            TreeNode treeNode = new TreeNode(projectType.h_Id, projectType.pdt_name);
            if (ListUtils.isNotEmpty(projectType.children)) {
                List<TreeNode> childNodes = buildTreeNodes(projectType.children);
                treeNode.setChildren(childNodes);
                childNodes.forEach(n -> CloudCategoryGoalFragment.linkParent(treeNode, n));
            }
            treeNodes.add(treeNode);
        }
        return treeNodes;
    }

    public static void linkParent(TreeNode treeNode, TreeNode node) {
        node.setParent(treeNode);
    }

    private void showCategoryPicker(List<TreeNode> nodes) {
        TreePickerDialog treePickerDialog = new TreePickerDialog(context);
        treePickerDialog.setTitle("请选择品类");
        // The dialog receives the ids chosen last time, together with the tree.
        treePickerDialog.setData(nodes, selectedCategoryIds);
        treePickerDialog.setOnSelectionConfirmListener(this::onCategoriesSelected);
        treePickerDialog.show();
    }

    /**
     * Stores the chosen ids, shows the chosen names as the filter label, and reloads the table
     * with the new filter.
     */
    public final void onCategoriesSelected(TreeSelection selection) {
        Collection<TreeNode> selectedNodes = selection.getSelectedNodes();
        List<String> selectedIds = selection.getSelectedIds();
        selection.getSelectedNames();
        // The list is replaced rather than filled, so the next picker and request see exactly this
        // selection.
        selectedCategoryIds = selectedIds;

        // Names are joined with commas, so nodes named X and Y give "X,Y"; an empty selection
        // falls back to the all-categories label, and its empty id list removes the filter.
        String selectedText = selectedNodes.stream().map(TreeNode::getName).collect(Collectors.joining(","));
        if (TextUtils.isEmpty(selectedText)) {
            selectedText = "全部品类";
        }

        tvFilter.setText(selectedText);
        loadCategoryGoals();
    }

    /**
     * Reloads only after initViews has created queryParam.
     */
    public void onOrganizeChanged(String organizeId) {
        if (queryParam != null) {
            queryParam.setOrganizeId(organizeId);
            loadData();
        }
    }

    public void showDatePicker() {
        // The selector is built once and reused, so its range and handler are set only on first
        // use; for current year Y it spans January 1 of Y−30 to January 1 of Y+2, both at 12:00.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (timeSelector == null) {
            String startTime = (year - 30) + "-01-01 12:00";
            String endTime = (year + 2) + "-01-01 12:00";
            timeSelector = new TimeSelector(context, startTime, endTime, true);
            timeSelector.setResultHandler(this::applyDateRange);
            timeSelector.showYearMonth();
            timeSelector.setLoop(true);
        }
        timeSelector.setTitle("日期选择");
        timeSelector.show2();
    }

    /**
     * The single picked value is used as both start and end, so the query covers one period.
     */
    private void applyDateRange(String time) {
        queryParam.setStartDate(time);
        queryParam.setEndDate(time);
        updateDateText();
        loadCategoryGoals();
    }

    private void updateDateText() {
        // Takes the first seven characters of each date for the label; a date shorter than seven
        // characters throws StringIndexOutOfBoundsException.
        String month1 = queryParam.getStartDate().substring(0, 7);
        String month2 = queryParam.getEndDate().substring(0, 7);
        StringBuffer buffer = new StringBuffer();
        buffer.append("营业日期").append(month1).append(" 至 ").append(month2);
        tvDate.setText(buffer);
    }

    /**
     * Cell text is in column order: the name, the rate with a percent sign appended, then the
     * formatted amount and objective.
     */
    private CloudTableCellParam buildCellParam(String name, double rate, double amount, double objective) {
        CloudTableCellParam cellParam = new CloudTableCellParam(
                name,
                MoneyFormat.formatRate(rate) + "%",
                MoneyFormat.formatAmount(amount),
                MoneyFormat.formatAmount(objective)
        );
        return cellParam;
    }

    /**
     * The bundle should carry orgId, startDate and endDate, which initViews reads into queryParam.
     */
    public static CloudCategoryGoalFragment newInstance(Bundle arguments) {
        CloudCategoryGoalFragment fragment = new CloudCategoryGoalFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Dates are sent as startMonth and endMonth, and the sort type is turned into a number.
     */
    public void loadCategoryGoals() {
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", queryParam.getOrganizeId());
        params.put("startMonth", queryParam.getStartDate());
        params.put("endMonth", queryParam.getEndDate());
        params.put("orderByField", queryParam.getOrderByField());
        // The server expects 1 for ascending and 2 for descending order
        if (TextUtils.equals(queryParam.getOrderByType(), "ASC")) {
            params.put("orderByType", 1);
        } else {
            // Any value other than "ASC", null included, maps to descending.
            params.put("orderByType", 2);
        }
        if (ListUtils.isNotEmpty(selectedCategoryIds)) {
            params.put("pdtIds", selectedCategoryIds);
        }

        String jsonBody = new Gson().toJson(params);
        HttpRequest3.jsonRequest(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetAppCategoryGoal")
                .post()
                .executeJson(new HttpCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);

                        HmcNewBaseRes<List<CloudCategoryGoalRes>> baseRes = JsonUtils.fromJson(s, new TypeToken<HmcNewBaseRes<List<CloudCategoryGoalRes>>>() {
                        });
                        // An unparsable response leaves the table as it was, while a response with
                        // null data clears it through the empty list.
                        if (baseRes == null) {
                            return;
                        }
                        List<CloudTableCellParam> cellParams = new ArrayList<>();
                        List<CloudCategoryGoalRes> data = baseRes.data;
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                CloudCategoryGoalRes res = data.get(i);
                                CloudTableCellParam cellParam = buildCellParam(res.getPdtName(), res.getCompletionRate(), res.getAmount(), res.getObjective());
                                // The status is set after construction because the constructor
                                // takes only the four text columns.
                                cellParam.setStatus(res.getCompletionStauts());
                                cellParams.add(cellParam);
                            }
                        }
                        // Replaces the adapter's rows with the new list, in the order the server
                        // returned.
                        adapter.setItems(cellParams);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, jsonBody);
    }
}
