/*
 * Shows one of five paged report tables, chosen by the chartType argument, as a fixed name column
 * beside a horizontally scrollable content grid. loadData posts the date, organization and person
 * filters together with a row window. Each JSON page is parsed into the bean type for that report;
 * names go to columnAdapter and rows go to the one content adapter created in initViews. For the
 * first page of types 1–4, fetchTotalData first requests a summary row and places it at the top of
 * both lists. HorizontalScrollSync and ListScrollSync keep the header, column and content aligned,
 * which relies on both lists holding the same rows in the same order.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.adapter.NewDianWanTotalAdapter;
import com.drarotec.hmapp.refactor.adapter.NewDwDetailAdapter;
import com.drarotec.hmapp.refactor.adapter.NewEmployeeDetailAdapter;
import com.drarotec.hmapp.refactor.adapter.NewZiXunDetailAdapter;
import com.drarotec.hmapp.refactor.adapter.NewZiXunTotalAdapter;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewDianWangTotal;
import com.drarotec.hmapp.refactor.bean.NewDwDetail;
import com.drarotec.hmapp.refactor.bean.NewEmployeeDetail;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewZiXunTotal;
import com.drarotec.hmapp.refactor.bean.NewZxmxDetail;
import com.drarotec.hmapp.refactor.bean.TotalDianWanDetail;
import com.drarotec.hmapp.refactor.bean.TotalDianWang;
import com.drarotec.hmapp.refactor.bean.TotalEmployee;
import com.drarotec.hmapp.refactor.bean.TotalZiXun;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.ColumnAdapter;
import unnamed.ConditionAdapter;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.PostRequest;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Paging state (startRow, pageSize, hasMore) is shared by loadData, both load-more listeners and
 * every network callback. startRow is the first row of the most recently requested page.
 */
public class NewChartListFragment extends BaseFragment {

    /**
     * 起始行数
     */
    public int startRow = 0;
    /**
     * 每次加载条数
     */
    public int pageSize = 10;
    /**
     * 筛选-日期
     */
    public String startDate, endDate, reportEarCode;
    /**
     * 筛选-机构
     */
    public String organizeId;
    /**
     * 筛选-人名，默认空值【查询所有员工】
     */
    public String empCode = null;
    /**
     * 员工业绩汇总，相当于SUM了展示在列表第一行
     */
    public NewEmployeeDetail employeeDetail = new NewEmployeeDetail();
    /**
     * ziXunTotal, dwDetail, dianWangTotal and employeeDetail are single reused summary objects.
     * parseTotalAndFill overwrites their fields on each first-page load and reinserts the same
     * instance at index 0 of its adapter.
     */
    public NewZiXunTotal ziXunTotal = new NewZiXunTotal();
    public NewDwDetail dwDetail = new NewDwDetail();
    public NewDianWangTotal dianWangTotal = new NewDianWangTotal();
    /**
     * These views are assigned by the generated ViewBinder and set back to null by its unbind.
     */
    @BindView(R.id.lv_column)
    LoadListView lvColumn;
    @BindView(R.id.lv_content)
    LoadListView lvContent;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.sv_row)
    MyHorizontalScrollView svRow;
    @BindView(R.id.sv_content)
    MyHorizontalScrollView svContent;
    @BindView(R.id.lly_row)
    LinearLayout llyRow;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * The field name differs from its id. The view shows the chosen person filter and opens the
     * picker when tapped.
     */
    @BindView(R.id.tv_condition_name1)
    TextView tvConditionName2;
    /**
     * 是否还有更多数据
     */
    public boolean hasMore = true;

    /**
     * Holds one name per content row. Its size and order must match the content adapter, because
     * ListScrollSync pairs the two lists by position.
     */
    public ColumnAdapter columnAdapter;
    /**
     * Dismissed when a response arrives, if it is showing; the null checks let loading proceed
     * when no dialog has been set.
     */
    public LoadingDialog loadingDialog;
    /**
     * 表头列宽样式，1：末列加宽，2：按屏宽三等分
     */
    public int columnStyle;
    /**
     * 水平滑动联动
     */
    public HorizontalScrollSync rowScrollSync = new HorizontalScrollSync();
    /**
     * 垂直滚动联动
     */
    public ListScrollSync listScrollSync = new ListScrollSync();
    public boolean pending = true;
    /**
     * 当前报表类型，0-咨询明细；1-咨询汇总；2-电网明细；3-电网汇总；4-员工业绩
     */
    public int chartType;
    /**
     * initViews creates only the adapter that matches chartType, so the other four stay null.
     */
    public NewZiXunDetailAdapter ziXunDetailAdapter;
    public NewZiXunTotalAdapter ziXunTotalAdapter;
    public NewDwDetailAdapter dwDetailAdapter;
    public NewDianWanTotalAdapter dianWanTotalAdapter;
    public NewEmployeeDetailAdapter employeeDetailAdapter;

    /**
     * Person filter sent instead of empCode for the employee-performance report (type 4); it is
     * set only through applyConditions.
     */
    public String depId;
    /**
     * 首次加载
     */
    public boolean firstLoad = true;

    public String[] tabTitles = {"咨询明细", "咨询汇总", "电网明细", "电网汇总", "员工业绩"};

    /**
     * Stores chartType in the arguments; initViews reads it back and falls back to 0 when no
     * arguments are present.
     */
    public static NewChartListFragment newInstance(int chartType) {
        NewChartListFragment fragment = new NewChartListFragment();
        Bundle args = new Bundle();
        // 0-咨询明细；1-咨询汇总；2-电网明细；3-电网汇总；4-员工业绩
        args.putInt("chartType", chartType);
        fragment.setArguments(args);
        return fragment;
    }

    // 解析全局汇总，拼装首行（按 chartType 分支）
    public final List parseTotalAndFill(String dataJsonStr) {
        // Nothing is ever added to totalList, so callers receive an empty list. The real result is
        // the summary object inserted at index 0 of the content adapter, which clearAllAdapters
        // has just emptied on a first page.
        List totalList = new ArrayList<>();

        switch (chartType) {
            case 0:
                break;
            case 1:
                List<TotalZiXun> mainTotalList = parseJsonArray(dataJsonStr, TotalZiXun.class);
                String kpiOrganizeId = SpUtils.getString(context, "KPI_MZ");
                // Each element overwrites the same fields, so with several summary objects the
                // last one's values remain. An empty array leaves the previous values in place.
                for (int i = 0; i < mainTotalList.size(); i++) {
                    TotalZiXun total = mainTotalList.get(i);
                    ziXunTotal.setReceptionNum(total.getReceptionNum());
                    ziXunTotal.setActualIncome(total.getActualIncome());
                    ziXunTotal.setCheckNum(total.getCheckNum());
                    ziXunTotal.setOtherNum(total.getOtherNum());
                    ziXunTotal.setTradingVolume(total.getTradingVolume());
                    ziXunTotal.setNoVolume(total.getNoVolume());
                    // The summary row's organization comes from the stored KPI_MZ preference, not
                    // from the response.
                    ziXunTotal.setH_OrganizeId(kpiOrganizeId);

                }
                ziXunTotalAdapter.getItems().add(0, ziXunTotal);
                ziXunTotalAdapter.notifyDataSetChanged();

                break;
            case 2:
                List<TotalDianWanDetail> dianWangDetailTotalList =
                        parseJsonArray(dataJsonStr, TotalDianWanDetail.class);
                for (int i = 0; i < dianWangDetailTotalList.size(); i++) {
                    TotalDianWanDetail dianWanDetail = dianWangDetailTotalList.get(i);
                }

                dwDetailAdapter.getItems().add(0, dwDetail);
                dwDetailAdapter.notifyDataSetChanged();
                break;
            case 3:
                List<TotalDianWang> dianWangTotalList = parseJsonArray(dataJsonStr, TotalDianWang.class);
                for (int i = 0; i < dianWangTotalList.size(); i++) {
                    TotalDianWang total = dianWangTotalList.get(i);
                    dianWangTotal.setAdvisoryComHosNum(total.getAdvisoryComHosNum());
                    dianWangTotal.setAdvisoryNum(total.getAdvisoryNum());
                    dianWangTotal.setAmount(total.getAmount());
                    dianWangTotal.setConsume(total.getConSUMe());
                    dianWangTotal.setAppointmentComHosNum(total.getAppointmentComHosNum());
                    dianWangTotal.setAppointmentNum(total.getAppointmentNum());
                    dianWangTotal.setDealNum(total.getDealNum());
                }
                // This adapter exposes its rows through getTotals rather than getItems.
                dianWanTotalAdapter.getTotals().add(0, dianWangTotal);
                dianWanTotalAdapter.notifyDataSetChanged();
                break;
            case 4:
                //员工业绩
                List<TotalEmployee> employeeDetailTotalList = parseJsonArray(dataJsonStr, TotalEmployee.class);
                for (int i = 0; i < employeeDetailTotalList.size(); i++) {
                    TotalEmployee total = employeeDetailTotalList.get(i);
                    //员工-业绩
                    employeeDetail.setCommissionAmount(total.getCommissionAmount());
                    employeeDetail.setCtmsto(total.getCtmsto());
                    employeeDetail.setCusPayAmount(total.getCusPayAmount());
                    employeeDetail.setMbeamt(total.getMbeamt());
                    employeeDetail.setPduamt(total.getPduamt());
                    employeeDetail.setPdupcg(total.getPdupcg());
                    employeeDetail.setSalamt(total.getSalamt());
                    employeeDetail.setServiceAmount(total.getServiceAmount());
                    employeeDetail.setTotalNum(total.getTotalNum());
                    employeeDetail.setRefundAmount(total.getRefundAmount());
                    employeeDetail.setPercentAmount(total.getPercentAmount());
                }
                // Inserted before fillContentAdapter appends the page, so the summary lands in
                // content row 0, level with the 汇总 label that fillColumnFromEmployee puts at
                // column row 0.
                employeeDetailAdapter.getItems().add(0, employeeDetail);
                employeeDetailAdapter.notifyDataSetChanged();
                break;
        }
        return totalList;
    }

    /**
     * Unlike the other column fillers, this one adds no 汇总 label. That matches type 0, whose first
     * page has no summary row.
     */
    public final void fillColumnFromZxmx(List<NewZxmxDetail> detailList) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            NewZxmxDetail zixunDetail = detailList.get(i);
            nameList.add(zixunDetail.getCusName());
        }
        // Appends rather than replaces, so earlier pages stay. clearAllAdapters empties the list
        // before a new first page.
        columnAdapter.getItems().addAll(nameList);
        columnAdapter.notifyDataSetChanged();
    }

    // 填充左侧列 - 员工名
    public final void fillColumnFromEmployee(List<NewEmployeeDetail> detailList) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            NewEmployeeDetail detail = detailList.get(i);
            nameList.add(detail.getEmpName());
        }
        // Only the first page (startRow 0) gets a leading label, aligned with the summary row at
        // content index 0. For example, a first page of 10 employees yields 11 column entries and
        // 11 content rows.
        if (startRow == 0) {
            nameList.add(0, "汇总");
        }
        columnAdapter.getItems().addAll(nameList);
        columnAdapter.notifyDataSetChanged();
    }

    // 电网汇总左侧列
    public final void fillColumnFromDianWang(List<NewDianWangTotal> detailList) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            NewDianWangTotal detail = detailList.get(i);
            nameList.add(detail.getEmpName());
        }
        // Same first-page rule: the label pairs with the dianWangTotal row inserted at index 0 of
        // the content list.
        if (startRow == 0) {
            nameList.add(0, "汇总");
        }
        columnAdapter.getItems().addAll(nameList);
        columnAdapter.notifyDataSetChanged();
    }

    public final void fillColumnFromZiXun(List<NewZiXunTotal> zixunList) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < zixunList.size(); i++) {
            NewZiXunTotal zixunTotal = zixunList.get(i);
            nameList.add(zixunTotal.getEmpName());
        }
        // Same first-page rule: the label pairs with the ziXunTotal row at content index 0.
        if (startRow == 0) {
            nameList.add(0, "汇总");
        }
        columnAdapter.getItems().addAll(nameList);
        columnAdapter.notifyDataSetChanged();
    }

    // 电网明细左侧列：客户姓名
    public final void fillColumnFromDwDetail(List<NewDwDetail> detailList) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            NewDwDetail detail = detailList.get(i);
            nameList.add(detail.getCPY_CTMNAME());
        }
        // Same first-page rule: the label pairs with the dwDetail row at content index 0.
        if (startRow == 0) {
            nameList.add(0, "汇总");
        }
        columnAdapter.getItems().addAll(nameList);
        columnAdapter.notifyDataSetChanged();
    }

    // ==================== JSON 解析 ====================
    public final List parseListByType(String dataJsonStr) {
        // Maps chartType to the bean class of one page. The raw list is then passed unchanged to
        // dispatchColumnList and fillContentAdapter, which cast it using the same chartType. An
        // unknown type yields an empty list, which loadData treats as the end of the data.
        List parsedList = new ArrayList<>();
        switch (chartType) {
            case 0:
                parsedList.addAll(parseJsonArray(dataJsonStr, NewZxmxDetail.class));
                break;
            case 1:
                parsedList.addAll(parseJsonArray(dataJsonStr, NewZiXunTotal.class));
                break;
            case 2:
                parsedList.addAll(parseJsonArray(dataJsonStr, NewDwDetail.class));
                break;
            case 3:
                parsedList.addAll(parseJsonArray(dataJsonStr, NewDianWangTotal.class));
                break;
            case 4:
                parsedList.addAll(parseJsonArray(dataJsonStr, NewEmployeeDetail.class));
                break;
            default:
                break;
        }
        return parsedList;
    }

    // 请求汇总接口，汇总行插入首行后再填充列表
    public final void fetchTotalData(final List columnList) {
        // Sends the same date range, organization and row window as the page request, so the
        // summary matches the listed page. empCode is sent for every type, and depId is added for
        // type 4.
        final Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("BaseDb", "locaBaseDb");
        requestParams.put("empCode", empCode);
        if (chartType == 4) {
            requestParams.put("depId", depId);
        }
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        // Types 2 and 3 always query organization "0". This also overwrites the organizeId field,
        // so later requests keep that value.
        if (chartType == 2 || chartType == 3) {
            organizeId = "0";
        }
        requestParams.put("OrganizeId", organizeId);
        requestParams.put("startRowNum", startRow);
        requestParams.put("endRowNum", startRow + pageSize);

        String reqJson = new Gson().toJson(requestParams);
        String token = UserDbHelper.getInstance(context).getToken();

        // Type 0 has no summary endpoint here; loadData fills a type-0 first page directly without
        // calling this method.
        String url = "";
        switch (chartType){
            case 1:
                url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetConsultantPerformanceSummaryTotal";
                break;
            case 2:
                url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallDetailsTotal";
                break;
            case 3:
                url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallSummaryTotal";
                break;
            case 4:
                url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetEmployeePerformanceSummary";
                break;
        }

        PostRequest<Object> builder = HttpRequest.post(url).upJson(reqJson);

        // The user token from UserDbHelper is sent in a request header on every call.
        builder.headers("ExampleCo_00000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                // Without a summary the page rows are still shown, minus the 汇总 label.
                dispatchColumnList(columnList);
                // On a first page the column filler put the label at index 0. Removing it keeps
                // name i beside content row i, since no summary row is inserted on this path.
                if (startRow == 0 && !columnAdapter.getItems().isEmpty()) {
                    columnAdapter.getItems().remove(0);
                    columnAdapter.notifyDataSetChanged();
                }
                fillContentAdapter(columnList);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                String strJson = result.getValue();
                BaseResponse response = new Gson().fromJson(strJson, BaseResponse.class);

                // The order of steps matters. The summary goes into the emptied content adapter
                // first, then the names (led by 汇总) and the page rows are appended, so both lists
                // begin with the summary.
                if (response.getState() == 0) {
                    String dataJson = (String) response.getData();
                    parseTotalAndFill(dataJson);
                    dispatchColumnList(columnList);
                    fillContentAdapter(columnList);
                } else {
                    // With a nonzero state only the message is shown, and this page's rows are not
                    // added to either list.
                    ToastUtils.showLong(response.getMessage());
                }
            }
        });
    }

    /**
     * Converts a JSON array text into a list of cls, with one Gson conversion per element. Text
     * that is not a JSON array makes getAsJsonArray throw, and an empty array returns an empty
     * list.
     */
    private <T> List<T> parseJsonArray(String json, Class<T> cls) {
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            T t = gson.fromJson(jsonElement, cls);
            list.add(t);
        }
        return list;
    }

    /**
     * The default range is the current calendar month, shown as start and end joined by 至. The
     * person label reads 全部 while empCode keeps its initial null value.
     */
    private void initDefaultConditions() {
        reportEarCode = SpUtils.getString(context, "REPORT_EAR_CODE");
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        tvDate.setText(startDate + "  至  " + endDate);
        tvConditionName2.setText("全部");
    }

    private void onSwipeRefresh() {
        resetAndLoad();
    }

    /**
     * Every filter change and every pull-to-refresh passes through here: hasMore is re-enabled and
     * paging restarts at row 0. The adapters are not cleared yet; loadData clears them only when
     * the first-page response succeeds, so old rows stay visible until then.
     */
    private void resetAndLoad() {
        hasMore = true;
        startRow = 0;
        loadData();
    }

    /**
     * Clears the column and whichever content adapter exists. The null checks are needed because
     * initViews creates only one content adapter.
     */
    public final void clearAllAdapters() {
        columnAdapter.getItems().clear();
        columnAdapter.notifyDataSetChanged();
        if (dianWanTotalAdapter != null) {
            dianWanTotalAdapter.getTotals().clear();
            dianWanTotalAdapter.notifyDataSetChanged();
        }
        if (ziXunDetailAdapter != null) {
            ziXunDetailAdapter.getItems().clear();
            ziXunDetailAdapter.notifyDataSetChanged();
        }
        if (ziXunTotalAdapter != null) {
            ziXunTotalAdapter.getItems().clear();
            ziXunTotalAdapter.notifyDataSetChanged();
        }
        if (dwDetailAdapter != null) {
            dwDetailAdapter.getItems().clear();
            dwDetailAdapter.notifyDataSetChanged();
        }
        if (employeeDetailAdapter != null) {
            employeeDetailAdapter.getItems().clear();
            employeeDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first title goes to the fixed tvColumn above the name list; the rest become TextViews in
     * llyRow, which scrolls inside svRow. A null or empty list leaves the existing header
     * untouched.
     */
    private void buildHeaderRow(List<String> headerList) {
        if (headerList == null || headerList.isEmpty()) {
            return;
        }
        llyRow.removeAllViews();
        tvColumn.setText(headerList.get(0));
        for (int i = 1; i < headerList.size(); i++) {
            TextView tvHeader = new TextView(context);
            LinearLayout.LayoutParams lp;
            // Style 1 widens only the last header to dp_200. Style 2 splits the screen width minus
            // dp_70 into three equal parts: for example, 1080 px minus 210 px gives 290 px per
            // header. Any other style uses dp_65 per header.
            if (columnStyle == 1 && i == headerList.size() - 1) {
                lp = new LinearLayout.LayoutParams(
                        (int) (context.getResources().getDimension(R.dimen.dp_200)),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (columnStyle == 2) {
                int layoutWidth = (int) ((DisplayUtils2.getScreenWidth(context)
                        - getResources().getDimension(R.dimen.dp_70)) / 3);
                lp = new LinearLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(
                        (int) (context.getResources().getDimension(R.dimen.dp_65)),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tvHeader.setLayoutParams(lp);
            tvHeader.setGravity(Gravity.CENTER);
            tvHeader.setTextColor(context.getResources().getColor(R.color.main_color));
            tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvHeader.setText(headerList.get(i));
            llyRow.addView(tvHeader);
        }
    }

    /**
     * Casts the raw page list by chartType and passes it to the matching column filler; a type
     * outside 0–4 adds nothing to the column.
     */
    public final void dispatchColumnList(List mList) {
        switch (chartType) {
            case 0:
                fillColumnFromZxmx(mList);
                break;
            case 1:
                fillColumnFromZiXun(mList);
                break;
            case 2:
                fillColumnFromDwDetail(mList);
                break;
            case 3:
                fillColumnFromDianWang(mList);
                break;
            case 4:
                fillColumnFromEmployee(mList);
                break;
        }
    }

    /**
     * Appends the page to the content adapter for chartType. The default branch mirrors initViews,
     * where any type other than 0–3 gets the employee adapter. The list must come from
     * parseListByType for the same type.
     */
    public final void fillContentAdapter(List mList) {
        switch (chartType) {
            case 0:
                ziXunDetailAdapter.getItems().addAll(mList);
                ziXunDetailAdapter.notifyDataSetChanged();
                break;
            case 1:
                ziXunTotalAdapter.getItems().addAll(mList);
                ziXunTotalAdapter.notifyDataSetChanged();
                break;
            case 2:
                dwDetailAdapter.getItems().addAll(mList);
                dwDetailAdapter.notifyDataSetChanged();
                break;
            case 3:
                dianWanTotalAdapter.getTotals().addAll(mList);
                dianWanTotalAdapter.notifyDataSetChanged();
                break;
            default:
                employeeDetailAdapter.getItems().addAll(mList);
                employeeDetailAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the header titles for chartType: the first labels the fixed name column and the rest
     * label the scrolling columns. An unknown type returns an empty list, which buildHeaderRow
     * ignores.
     */
    public final List<String> buildColumnTitles() {
        List<String> columnTitles = new ArrayList<>();
        String[] zxmxTitles = {"客户姓名", "机构号", "订单号", "顾问", "项目名称", "购买数量", "疗程次数", "划扣次数", "付款日期", "付款时间", "业绩金额"};
        String[] zixunTitles = {"顾问", "机构号", "上门", "成交", "未成交", "复查", "其他", "成交率", "实收"};
        String[] dwDetailTitles = {"客户姓名", "机构号", "年龄", "消费日期", "电网顾问", "订单号", "接诊状态", "项目名称", "实收", "定金", "消费券"};
        String[] dianWang = {"电网咨询员", "机构号", "咨询人次", "预约人次", "咨询上门人次", "预约上门人次", "咨询成功率", "预约成功率", "成交人次", "成交率", "成交金额", "成交券额"};
        String[] employeeTitles = {"职工姓名", "机构号", "职位", "科室名称", "服务次数", "服务发生总额", "退款总额", "计提服务总额", "项目护理总额", "推销项目总额", "推销产品总额", "推销会卡总额", "存款推介总额", "客户支付总额", "现有金额提成"};
        columnTitles.clear();
        switch (chartType) {
            case 0:
                for (int i = 0; i < zxmxTitles.length; i++) {
                    columnTitles.add(zxmxTitles[i]);
                }
                break;
            case 1:
                for (int i = 0; i < zixunTitles.length; i++) {
                    columnTitles.add(zixunTitles[i]);
                }
                break;
            case 2:
                for (int i = 0; i < dwDetailTitles.length; i++) {
                    columnTitles.add(dwDetailTitles[i]);
                }
                break;
            case 3:
                for (int i = 0; i < dianWang.length; i++) {
                    columnTitles.add(dianWang[i]);
                }
                break;
            case 4:
                for (int i = 0; i < employeeTitles.length; i++) {
                    columnTitles.add(employeeTitles[i]);
                }
                break;
            default:
                break;
        }
        return columnTitles;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_chart_list;
    }

    /**
     * Wires up paging, filters, refresh and scroll syncing. The header built here reads chartType
     * and columnStyle, which initViews sets.
     */
    @Override
    public void initListeners() {
        super.initListeners();

        lvColumn.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Both lists carry a load-more listener because they scroll together. Each call
                // moves the window forward one page: for example, startRow 10 becomes 20, and the
                // request asks for rows 20 to 30.
                if (!hasMore) {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lvColumn.finishLoad();
                    lvContent.finishLoad();
                    return;
                }
                // 这里调用加载更多的方法
                startRow += pageSize;
                loadData();
                lvColumn.scheduleReload();
            }
        });

        // 员工筛选
        tvConditionName2.setOnClickListener((v) -> {
            // Tapping the person label fetches the employee list and then shows the picker popup.
            loadEmployeeOptions();
        });

        lvContent.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!hasMore) {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lvColumn.finishLoad();
                    lvContent.finishLoad();
                    return;
                }
                // 这里调用加载更多的方法
                startRow += pageSize;
                loadData();
                lvContent.scheduleReload();
            }
        });
        // A pull-to-refresh restarts paging at row 0 through resetAndLoad.
        swipe.setOnRefreshListener(this::onSwipeRefresh);

        tvDate.setOnClickListener((v) -> showDatePicker());


        // One sync instance serves both horizontal scrollers and another serves both lists, so
        // each callback checks its source view to decide which side to move.
        svContent.setOnHorizontalScrollListener(rowScrollSync);
        svRow.setOnHorizontalScrollListener(rowScrollSync);
        lvContent.setScrollListener(listScrollSync);
        lvColumn.setScrollListener(listScrollSync);

        // The header row is built only once per fragment instance, even if initListeners runs
        // again.
        if (firstLoad) {
            List<String> headerList = buildColumnTitles();
            buildHeaderRow(headerList);
            firstLoad = false;
        }
    }

    /**
     * Requests one page from startRowNum to endRowNum; for example, startRow 0 with pageSize 10
     * asks for rows 0 to 10. For type 4, depId replaces empCode as the person filter.
     */
    @Override
    public void loadData() {
        final Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("BaseDb", "locaBaseDb");
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        // Types 2 and 3 force organization "0" and also store that value in organizeId.
        if (chartType == 2 || chartType == 3) {
            organizeId = "0";
        }

        if (chartType == 4) {
            requestParams.put("depId", depId);
        } else {
            requestParams.put("empCode", empCode);
        }
        requestParams.put("OrganizeId", organizeId);
        requestParams.put("startRowNum", startRow);
        requestParams.put("endRowNum", startRow + pageSize);
        // Captures the row this request was made for, since startRow can change before the
        // callback runs because of another load-more, a refresh or a filter change.
        final int requestStartRow = startRow;

        String reqJson = new Gson().toJson(requestParams);
        String token = UserDbHelper.getInstance(context).getToken();

        String url = "";
        switch (chartType) {
            case 0:
                url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetConsultantPerformanceDetails";
                break;
            case 1:
                url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetConsultantPerformanceSummary";
                break;
            case 2:
                url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallDetails";
                break;
            case 3:
                url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallSummary";
                break;
            case 4:
                url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetEmployeePerformance";
                break;
        }

        PostRequest<Object> builder = HttpRequest.post(url).upJson(reqJson);

        builder.headers("ExampleCo_00000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                lvContent.finishLoad();
                lvColumn.finishLoad();
                // A failed load-more page is requested again next time instead of being skipped.
                if (requestStartRow > 0 && startRow == requestStartRow) {
                    startRow -= pageSize;
                }
                if (swipe != null && swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String strJson = result.getValue();
                if (swipe != null && swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                BaseResponse response = new Gson().fromJson(strJson, BaseResponse.class);

                if (response.getState() == 0) {
                    String dataJsonStr = (String) response.getData();

                    // A page requested before paging was reset to an earlier row is dropped.
                    if (requestStartRow > startRow) {
                        lvContent.finishLoad();
                        lvColumn.finishLoad();
                        return;
                    }
                    List columnList = parseListByType(dataJsonStr);

                    // An empty page blocks further load-more requests until resetAndLoad sets
                    // hasMore again; this applies even to a first page.
                    if (columnList == null || columnList.size() == 0) {
                        hasMore = false;
                    }
                    lvContent.finishLoad();
                    lvColumn.finishLoad();

                    // A first page replaces everything, and the adapters are cleared only at this
                    // point, after the response. For types 1–4 the rows wait inside fetchTotalData
                    // until the summary request finishes, so the summary can go first.
                    if (requestStartRow == 0) {
                        // A first page restarts paging from here, even if a load-more was issued meanwhile.
                        startRow = 0;
                        clearAllAdapters();
                        switch (chartType) {
                            case 0:
                                dispatchColumnList(columnList);
                                fillContentAdapter(columnList);
                                break;
                            default:
                                fetchTotalData(columnList);
                                break;
                        }
                    } else {
                        // Later pages are appended to both lists in the same order, keeping the
                        // two lists the same length.
                        dispatchColumnList(columnList);
                        fillContentAdapter(columnList);
                    }
                } else {
                    String msg = response.getMessage();
                    // With a nonzero state, the data field is shown as the message when present;
                    // otherwise the response message is shown.
                    ToastUtils.showShort(response.getData() != null ? (String) response.getData() : msg);
                }
            }
        });
    }

    /**
     * Applies a new filter set. The last argument goes to depId for type 4 and to empCode
     * otherwise, and paging then restarts.
     */
    public void applyConditions(String start, String end, String organize, String personIdOrProfessionId) {
        startDate = start;
        endDate = end;
        organizeId = organize;
        if (chartType == 4) {
            depId = personIdOrProfessionId;
        } else {
            empCode = personIdOrProfessionId;
        }
        resetAndLoad();
    }

    /**
     * The picker allows dates from 2000-01-01 to 2030-12-31 and opens on the current range.
     */
    public void showDatePicker() {
        DateRangeDialog dateDialog = new DateRangeDialog(context, "2000-01-01",
                "2030-12-31", startDate, endDate);
        dateDialog.setOnRangeSelectedListener(new DateRangeDialog.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(String beginDate, String endDate) {
                tvDate.setText(beginDate + "  至  " + endDate);
                startDate = beginDate;
                // The listener parameter endDate hides the field, so the field is reached through
                // NewChartListFragment.this.
                NewChartListFragment.this.endDate = endDate;
                resetAndLoad();
            }
        });
        dateDialog.show();
    }

    /**
     * Fetches the selectable employees and then opens the picker. Only third-level entries of the
     * returned tree become options, using text as the name and value as the code.
     */
    public void loadEmployeeOptions() {
        Map<String, Object> params = new HashMap<>();
        switch (chartType) {
            case 0:
            case 1:
            case 4:
                params.put("employeeType", "FUCADV");
                break;
            default:
                params.put("employeeType", "FUCADV");
                break;
        }
        params.put("dataType", 2);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList")
                .params(params).post().execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMultiLevelBean bean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> dataList = bean.data;
                            if (dataList != null && dataList != null) {
                                // An empty top level shows a toast and opens no popup; a null
                                // parse result does nothing.
                                if (dataList.size() == 0) {
                                    ToastUtils.showShort("暂无数据");
                                    return;
                                }
                                List<ReportCondition.DataBean> conditions = new ArrayList<>();
                                // Levels with a null list are skipped, so a branch without
                                // third-level entries adds no options.
                                for (BaseLevelBean oneLevel : dataList) {
                                    List<BaseLevelBean> twoLevelList = oneLevel.list;
                                    if (twoLevelList != null) {
                                        for (BaseLevelBean twoLevel : twoLevelList) {
                                            List<BaseLevelBean> threeLevelList = twoLevel.list;
                                            if (threeLevelList != null) {
                                                for (BaseLevelBean threeLevel : threeLevelList) {
                                                    ReportCondition.DataBean dataBean = new ReportCondition.DataBean();
                                                    dataBean.name = threeLevel.text;
                                                    dataBean.code = threeLevel.value;
                                                    conditions.add(dataBean);
                                                }
                                            }
                                        }
                                    }
                                }
                                showConditionPopup(conditions);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    @SuppressLint("WrongConstant")
    public final void showConditionPopup(List<ReportCondition.DataBean> list) {
        // 弹出：顾问选择
        View view_popupWindow = View.inflate(context, R.layout.pop_report_condition, null);
        ListView listView = view_popupWindow.findViewById(R.id.lv);
        EditText editText = view_popupWindow.findViewById(R.id.et);
        ConditionAdapter mAdapter = new ConditionAdapter(list);
        listView.setAdapter(mAdapter);
        PopupWindow window = new PopupWindow(view_popupWindow);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setWidth((int) context.getResources().getDimension(R.dimen.dp_100));
        // Fewer than 10 options wrap their content; 10 or more cap the popup at half the screen
        // height so the list scrolls.
        if (list.size() < 10) {
            window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setHeight(DisplayUtils2.getScreenHeight(context) / 2);
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        // The popup is focusable and accepts outside touches, so its EditText can take input and a
        // tap outside closes it.
        window.setFocusable(true);

        if (window.isShowing()) {
            window.dismiss();
        } else {
            window.showAsDropDown(tvConditionName2);
        }
        // Choosing 全部 sets empCode to an empty string instead of that entry's code. The popup then
        // closes and paging restarts with the new filter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReportCondition.DataBean bean = mAdapter.getItems().get(position);
                tvConditionName2.setText(bean.name);
                empCode = bean.code;
                if ("全部".equals(bean.name)) {
                    empCode = "";
                }
                window.dismiss();
                resetAndLoad();
            }
        });
    }


    /**
     * Reads settings before any list is filled: organizeId from the KPI_MZ preference, columnStyle
     * fixed at 2, and chartType from the arguments (0 if absent).
     */
    @Override
    public void initViews() {

        SwipeRefreshUtil.applyStyle(swipe);

        //先读本地设置默认值
        organizeId = SpUtils.getString(context, "KPI_MZ");
        columnStyle = 2;
        if (getArguments() != null) {
            chartType = getArguments().getInt("chartType", 0);
        }
        initDefaultConditions();

        columnAdapter = new ColumnAdapter();
        lvColumn.setAdapter(columnAdapter);

        startRow = 0;

        // Only the adapter for chartType is created, and any type other than 0–3 falls to the
        // employee adapter, matching fillContentAdapter's default branch. Each adapter receives
        // the same columnStyle used for the header widths.
        switch (chartType) {
            case 0:
                ziXunDetailAdapter = new NewZiXunDetailAdapter(columnStyle);
                lvContent.setAdapter(ziXunDetailAdapter);
                break;
            case 1:
                ziXunTotalAdapter = new NewZiXunTotalAdapter(columnStyle);
                lvContent.setAdapter(ziXunTotalAdapter);
                break;
            case 2:
                dwDetailAdapter = new NewDwDetailAdapter(columnStyle);
                lvContent.setAdapter(dwDetailAdapter);
                break;
            case 3:
                dianWanTotalAdapter = new NewDianWanTotalAdapter(columnStyle);
                lvContent.setAdapter(dianWanTotalAdapter);
                break;
            default:
                employeeDetailAdapter = new NewEmployeeDetailAdapter(columnStyle);
                lvContent.setAdapter(employeeDetailAdapter);
                break;
        }
    }

    /**
     * Copies the horizontal offset of whichever scroller moved to the other one, so header titles
     * stay above their columns.
     */
    public class HorizontalScrollSync implements MyHorizontalScrollView.OnHorizontalScrollListener {

        @Override
        public void onHorizontalScroll(MyHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
            if (scrollView == svContent) {
                svRow.scrollTo(l, t);
            } else if (scrollView == svRow) {
                svContent.scrollTo(l, t);
            }
        }
    }

    /**
     * Keeps the name column and content list at the same row and pixel offset by calling
     * setSelectionFromTop on the other list. This works only while both lists hold matching rows
     * at the same positions. One instance serves both lists, so scrollState is the last state
     * reported by either one.
     */
    public class ListScrollSync implements LoadListView.ScrollListener {

        public int scrollState;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Callbacks that arrive while no scroll is in progress are ignored, so only active
            // scrolling is mirrored.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                return; // 静止不处理
            }
            // 滚动时同步显示
            View c = view.getChildAt(0);
            if (c != null && view == lvContent) {
                int firstVisiblePosition = firstVisibleItem;
                int top = c.getTop();
                lvColumn.setSelectionFromTop(firstVisiblePosition, top);

            } else if (c != null && view == lvColumn) {
                int firstVisiblePosition = firstVisibleItem;
                int top = c.getTop();
                lvContent.setSelectionFromTop(firstVisiblePosition, top);
            }

            // Pull-to-refresh is enabled only when the content list's first row sits fully at the
            // top (first visible 0, top offset 0); otherwise it is disabled so a downward drag
            // scrolls the list. This is checked only while row 0 is the first visible row.
            if (firstVisibleItem == 0) {
                View tc = lvContent.getChildAt(0);
                if (tc != null && tc.getTop() == 0) {
                    //开启刷新
                    swipe.setEnabled(true);
                } else {
                    //关闭刷新
                    swipe.setEnabled(false);
                }

            }
        }


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            // When a touch scroll starts and when scrolling stops, the other list snaps to this
            // list's first visible position and offset, removing any drift left over from
            // onScroll.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                View c = view.getChildAt(0);
                if (c != null && view == lvContent) {
                    int firstVisiblePosition = view.getFirstVisiblePosition();
                    int top = c.getTop();
                    lvColumn.setSelectionFromTop(firstVisiblePosition, top);

                } else if (c != null && view == lvColumn) {
                    int firstVisiblePosition = view.getFirstVisiblePosition();
                    int top = c.getTop();
                    lvContent.setSelectionFromTop(firstVisiblePosition, top);
                }
            }
        }
    }
}
