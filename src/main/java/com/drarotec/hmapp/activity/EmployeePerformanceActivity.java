/*
 * Shows a paged list of employee performance figures and opens a detail screen when an employee is
 * tapped. Every fetch goes through initView, which posts the current filters (date range,
 * department code, employee code from the search box, sort sign and page number) and then either
 * replaces the adapter's list or appends to it. Swipe refresh, search, and the date, department
 * and sort choices all reset paging to page 1 before calling it, while reaching the list's end
 * increments currentPage first. currentPage, hasMore and isRefresh are shared between these paths
 * and the response callback, so each caller sets them before initView runs.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.EmployeePerAdapter;
import com.drarotec.hmapp.bean.EmployeePerBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class EmployeePerformanceActivity extends BaseActivity {


    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.et)
    ClearableEditText editText;

    /**
     * An empty startDate is sent to the server as it is. endDate starts at today's date from
     * DateUtils, and the range picker replaces both values.
     */
    public String startDate = "";
    public String endDate = DateUtils.today();
    public int currentPage = 1;
    /**
     * Only passed to ApiResultHandler. resetAndLoad sets it to true, while swipe refresh and load
     * more set it to false.
     */
    public boolean isRefresh = true;
    /**
     * Turned off when a later page comes back empty, which makes load more show a toast instead of
     * requesting; every reset turns it back on.
     */
    public boolean hasMore = true;
    public EmployeePerAdapter adapter = null;
    /**
     * Filled in initIntentData from saved preferences, falling back to the user database when the
     * saved value is empty.
     */
    public String earId = "";
    public String sign = "1";//1按业绩 2按服务次数
    // 筛选参数
    public String empCode = "";
    public String dptCode = "";
    // 业绩类型选项
    public String[] sortLabels = {"服务次数", "业绩"};
    public String[] sortValues = {"2", "1"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_performance;
    }

    @Override
    public void initView() {
        // A new map is built for each request, so the parameters reflect the field values at the
        // moment of the call.
        Map<String, Object> map = new HashMap<>();
        // Read from the search box on every request, so typed text also applies when another
        // filter starts the load.
        empCode = editText.getText().toString().trim();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("currentPage", currentPage);
        map.put("earId", earId);
        // Page size is fixed at 10, so with currentPage 3 the server is asked for the third block
        // of ten rows.
        map.put("pageSize", 10);
        map.put("sign", sign);
        map.put("empCode", empCode);

        map.put("dptCode", dptCode);


        //获取人员信息
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/empRage")
                .params(map)
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // Loading indicators are stopped and the content is shown before parsing,
                        // so a response that fails to parse leaves the list visible with its old
                        // rows.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        lv.setVisibility(View.VISIBLE);
                        customStateLayout.showContent();
                        //返回结果处理
                        //1.1 json转换
                        EmployeePerBean bean = JsonUtils.fromJson(json, EmployeePerBean.class);
                        if (bean != null) {
                            List<EmployeePerBean.DataBean> list = bean.data;
                            // Page 1 replaces the list, and an empty page 1 shows the empty state.
                            // An empty later page only turns hasMore off and keeps the rows
                            // already shown.
                            if (currentPage == 1) {
                                //清空
                                adapter.getDataList().clear();
                                //判断list是否为空，如果为空应显示空数据
                                if (list == null || list.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (list == null || list.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            //1.2刷新列表
                            if (list != null && list.size() > 0) {
                                adapter.getDataList().addAll(list);
                            }
                            // Called even when nothing was added, so a cleared first page is
                            // redrawn empty.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(final Exception ex) {
                        super.onError(ex);
                        // On failure the list is hidden behind the fail state, and the load and
                        // refresh indicators are stopped.
                        lv.setVisibility(View.GONE);
                        //显示加载失败
                        customStateLayout.showFail();
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void initIntentData() {
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        SwipeRefreshUtil.setupRefresh(swipe);
        adapter = new EmployeePerAdapter();
        lv.setAdapter(adapter);
        // Tapping the state layout retries with the current currentPage and filters, so a failed
        // load more asks for that same page again.
        customStateLayout.setLayoutClickListener(v -> initView());
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Search, Send, or an Enter key-down from a hardware keyboard restarts from page 1 with
        // the typed text. Returning true marks the action as handled.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                resetAndLoad();
                return true;
            }
            return false;
        });

    }

    @Override
    public void afterInit() {
        //  滑动时执行
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        //加载更多
        lv.setInterface(() -> {
            // The next page is requested with isRefresh false. With currentPage now 2, the
            // response is appended after the first ten rows.
            currentPage++;
            isRefresh = false;
            if (!hasMore) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                lv.finishLoad();
            } else {
                initView();
            }
        });
        //点击事件
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The position is used directly as an index into the adapter's list, and the
            // employee's name and code go to the detail screen as extras.
            EmployeePerBean.DataBean bean = (EmployeePerBean.DataBean) adapter.getDataList().get(position);
            Intent intent = new Intent(EmployeePerformanceActivity.this, EmployeePerDetailActivity.class);
            intent.putExtra("empName", bean.empName);
            intent.putExtra("empcode", bean.empcode);
            startActivity(intent);
        });
    }


    /**
     * 下拉刷新
     */
    private void onSwipeRefresh() {
        // Shows the refresh indicator through SwipeRefreshUtil, then reloads page 1.
        SwipeRefreshUtil.startRefresh(swipe);
        reloadFirstPage();

    }

    /**
     * 重置分页并请求第一页数据。
     */
    public void reloadFirstPage() {
        // Differs from resetAndLoad only in passing isRefresh false to the response handler.
        isRefresh = false;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    public void resetAndLoad() {
        isRefresh = true;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // The department chosen here becomes dptCode, and the path is the lookup endpoint
                // handed to the picker.
                showDeptPicker(tvFirst, "queryCondition/queryAllDeptNameEmpPeoformance");
                break;
            case R.id.ll_second:
                //设置类型  业绩 服务次数
                showPayTypePicker();
                break;
            case R.id.ll_third:
                //时间 选择
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The picker allows dates up to the end of the year two years after the current one and
        // opens on the current startDate and endDate.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateRangeDialog dialog = new DateRangeDialog(
                context,
                "2000-01-01",
                (year + 2) + "-12-31", startDate, endDate);
        dialog.setOnRangeSelected(this::onDateRangeSelected);
        dialog.show();
    }

    /**
     * Stores the new range and reloads from page 1, so the next request uses it.
     */
    public final void onDateRangeSelected(String start, String end) {
        startDate = start;
        endDate = end;
        resetAndLoad();
    }

    public void showDeptPicker(TextView tv, String url) {
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(true)
                .setInitialSelection(tv.getText().toString())
                .showTwoLevel(url, (first, firstCode, second, secondCode) -> onDeptSelected(tv, first, firstCode, second, secondCode));
    }

    public final void onDeptSelected(TextView tv, String first, String firstCode, String second, String secondCode) {
        // 仅选一级（未选二级）：只传大分类编码；选了二级：传二级编码
        if (TextUtils.isEmpty(second)) {
            tv.setText(first);
            dptCode = firstCode;
        } else {
            tv.setText(second);
            dptCode = secondCode;
        }
        resetAndLoad();
    }

    /**
     * 显示业绩类型选择器
     */
    private void showPayTypePicker() {
        // The sort picker offers no "all" entry and opens on the label currently shown.
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(false)
                .setInitialSelection(tvSecond.getText().toString())
                .showStaticPicker("payType", sortLabels, sortValues,
                        (label, code, unusedLabel2, unusedCode) ->
                                onPayTypeSelected(label, code, unusedLabel2, unusedCode));
    }

    public final void onPayTypeSelected(String label, String value, String unusedLabel2, String unusedCode) {
        tvSecond.setText(label);
        sign = value;
        // Paging is reset here directly, so isRefresh keeps whatever value the previous request
        // used.
        currentPage = 1;
        hasMore = true;
        initView();
    }
}
