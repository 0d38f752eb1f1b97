/*
 * Shows a table of each adviser's goal completion for an organization and month range. initViews
 * builds the query from the fragment arguments, sets the four sortable column headers and
 * registers the employee-picker launcher. After that, a header sort, a picked month, a picked
 * employee list or a switched organization each update queryParam or empIds and call loadData.
 * loadData posts the query, turns each adviser into four cells in header order, and hands names
 * and cells to the table. queryParam is null until initViews runs; only onOrganizeSelected checks
 * for that.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.activity.CloudMultiSelectEmpActivity;
import com.drarotec.hmapp.refactor2.adapter.CloudAdviserAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.CloudRankQueryParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudAdviserGoalRes;
import com.drarotec.hmapp.refactor2.widget.LoadTable;
import com.drarotec.hmapp.ui.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickThrottle;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.ListUtils;
import unnamed.MoneyFormat;
import unnamed.ResponseCallback;
import unnamed.StringUtils;

/**
 * 顾问业绩目标达成
 */
public class CloudAdviserSaleFragment extends BaseFragment {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.hm_table)
    LoadTable hmTable;

    public HmBaseRecyclerAdapter<CloudTableCellParam> adapter;

    /**
     * Shared query state, created in initViews. The sort, date and organization handlers change it
     * before each reload.
     */
    public CloudRankQueryParam queryParam;
    /**
     * Organization chosen through onOrganizeSelected. If it is set before initViews runs, it takes
     * precedence over the orgId argument.
     */
    public String organizeId;
    public ActivityResultLauncher<Intent> filterLauncher;
    public boolean loaded = false;
    // 选择的员工id
    public List<String> empIds = new ArrayList<>();
    /**
     * Row titles for the table, rebuilt on each response together with tableCells. Both lists are
     * cleared and refilled rather than replaced, so showData receives the same list objects every
     * time.
     */
    public List<String> empNames = new ArrayList<>();
    // 单元格数据，每个职员按表头4列一组生成
    public List<CloudTableCellParam> tableCells = new ArrayList<>();
    public TimeSelector timeSelector;

    public CloudAdviserSaleFragment() {
    }

    /**
     * Expects orgId, startDate and endDate in the bundle. The dates need at least seven
     * characters, because updateDateText cuts them to that length.
     */
    public static CloudAdviserSaleFragment newInstance(Bundle bundle) {
        CloudAdviserSaleFragment fragment = new CloudAdviserSaleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_adviser_sale;
    }

    @Override
    public void initViews() {
        queryParam = new CloudRankQueryParam();
        if (getArguments() != null) {
            String orgId = getArguments().getString("orgId");
            String startDate = getArguments().getString("startDate");
            String endDate = getArguments().getString("endDate");
            queryParam.setOrganizeId(orgId);
            queryParam.setStartDate(startDate);
            queryParam.setEndDate(endDate);
            // The default sort, completion rate descending, matches the initial sort given to the
            // first header below.
            queryParam.setOrderByField("completionRate");
            queryParam.setOrderByType("DESC");
            // Overwrites the orgId set just above when an organization was already picked through
            // onOrganizeSelected.
            if (StringUtils.isNotEmpty(organizeId)) {
                queryParam.setOrganizeId(organizeId);
            } else {
                queryParam.setOrganizeId(orgId);
            }
        }
        List<CloudTableHeaderParam> headerParams = new ArrayList<>();
        // Header order must match the order in which loadData adds each adviser's cells: overall,
        // new, old, intro. Each header carries the sort field sent to the server, and its empty
        // sort type ends up sent as descending.
        headerParams.add(new CloudTableHeaderParam("销售目标", true, "completionRate", "DESC"));
        headerParams.add(new CloudTableHeaderParam("新客", true, "newCustCompletionRate", ""));
        headerParams.add(new CloudTableHeaderParam("老客", true, "oldCustCompletionRate", ""));
        headerParams.add(new CloudTableHeaderParam("老带新", true, "introCompletionRate", ""));
        hmTable.setOnSortListener(this::onSortChanged);
        hmTable.setTopData(headerParams);
        adapter = new CloudAdviserAdapter(context);
        hmTable.setCellAdapter(adapter);
        updateDateText();
        // AndroidX requires result launchers to be registered before the fragment is started,
        // which is why this happens during view setup and not on click.
        filterLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onFilterResult);
    }

    public void initData() {
        loadData();
    }

    public final void onSortChanged(String orderByField, String orderByType) {
        queryParam.setOrderByField(orderByField);
        queryParam.setOrderByType(orderByType);
        loadData();
    }

    /**
     * Start and end are both set to the picked value, so a choice from the picker narrows the
     * range to that single period.
     */
    public final void onDateSelected(String dateText) {
        queryParam.setStartDate(dateText);
        queryParam.setEndDate(dateText);
        updateDateText();
        loadData();
    }

    /**
     * 职员选择结果
     */
    private void onFilterResult(ActivityResult result) {
        // A null result intent, as when the picker closes without setting one, leaves the filter
        // and the table unchanged.
        Intent data = result.getData();
        if (data != null) {
            String stringExtra = data.getStringExtra("selectData");
            empIds.clear();
            // An empty selectData means no employee filter: empIds stays cleared and the label
            // shows all employees.
            if (TextUtils.isEmpty(stringExtra)) {
                tvFilter.setText("全部职员");
                loadData();
            } else {
                // If the JSON cannot be parsed, the error is only printed. No reload happens and
                // the label keeps its previous text.
                try {
                    JSONArray jsArray = new JSONArray(stringExtra);
                    //选择的职员姓名
                    List<String> empList = new ArrayList<>();
                    for (int i = 0; i < jsArray.length(); i++) {
                        JSONObject jo = jsArray.getJSONObject(i);
                        String id = jo.getString("H_Id");
                        String name = jo.getString("emp_name");
                        empIds.add(id);
                        empList.add(name);
                    }
                    String[] names = new String[empList.size()];
                    empList.toArray(names);
                    // Names are joined with commas, so selecting employees A and B shows "A,B". An
                    // empty array gives an empty string and falls back to the all-employees label.
                    String joinName = String.join(",", names);
                    if (TextUtils.isEmpty(joinName)) {
                        joinName = "全部职员";
                    }
                    tvFilter.setText(joinName);
                    loadData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 切换门店
     */
    public void onOrganizeSelected(String organizeId) {
        // The id is stored even while queryParam is still null. A call made before initViews is
        // then applied there instead of triggering a load now.
        this.organizeId = organizeId;
        if (queryParam != null) {
            queryParam.setOrganizeId(organizeId);
            initData();
        }
    }

    /**
     * 显示数据
     */
    public void showData(List<String> titles, List<CloudTableCellParam> cells) {
        // titles supply one row per adviser and cells supply four per row, so cells is expected to
        // hold four times as many entries as titles.
        hmTable.setData(titles);
        adapter.setItems(cells);
    }

    public final void updateDateText() {
        // Only the first seven characters of each date are shown. A shorter value makes substring
        // throw StringIndexOutOfBoundsException.
        String startText = queryParam.getStartDate().substring(0,7);
        String endText = queryParam.getEndDate().substring(0,7);
        StringBuffer sb = new StringBuffer();
        sb.append("营业日期").append(startText).append(" 至 ").append(endText);
        tvDate.setText(sb);
    }

    /**
     * The rate goes through MoneyFormat.formatRate and gets a percent sign appended. Amount and
     * objective go through formatAmount.
     */
    public final CloudTableCellParam newCellParam(String empName, double rate, double amount, double objective) {
        return new CloudTableCellParam(empName, MoneyFormat.formatRate(rate) + "%", MoneyFormat.formatAmount(amount), MoneyFormat.formatAmount(objective));
    }

    /**
     * 加载业绩目标达成数据
     */
    public void loadData() {
        Gson gs = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", queryParam.getOrganizeId());
        map.put("startMonth", queryParam.getStartDate());
        map.put("endMonth", queryParam.getEndDate());
        map.put("orderByField", queryParam.getOrderByField());
        // Any order type other than "ASC" is sent as 2. That includes null and the empty type of
        // headers that have not been sorted.
        if(TextUtils.equals(queryParam.getOrderByType(), "ASC")){ // 服务器, 升序1, 降序2
            map.put("orderByType", 1);
        } else {
            map.put("orderByType", 2);
        }
        // When no employee is selected, the empIds key is left out rather than sent as an empty
        // list.
        if(ListUtils.isNotEmpty(empIds)){
            map.put("empIds", empIds);
        }
        String param = gs.toJson(map);
        HttpRequest.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetAppAdviserGoal").post().execute(new ResponseCallback(true) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Loading is switched off before parsing, so the indicator also clears when the
                // body cannot be parsed.
                hmTable.setLoading(false);
                HmcNewBaseRes<List<CloudAdviserGoalRes>> res = JsonUtils.fromJson(data, new TypeToken<HmcNewBaseRes<List<CloudAdviserGoalRes>>>() {
                });
                // An unparseable body returns here before the lists are cleared, so the previous
                // rows stay on screen.
                if (res == null) return;
                // 处理数据
                empNames.clear();
                tableCells.clear();
                List<CloudAdviserGoalRes> goalList = res.data;
                // A null data list still reaches showData with the cleared lists, which empties
                // the table.
                if (goalList != null) {
                    // 四列数据混合起来，单独构建列对象
                    for (int i = 0; i < goalList.size(); i++) {
                        CloudAdviserGoalRes goal = goalList.get(i);
                        empNames.add(goal.getEmpName());

                        // Each adviser yields four cells in header order. Every cell repeats the
                        // adviser name and carries that measure's completion status.
                        CloudTableCellParam cell = newCellParam(goal.getEmpName(), goal.getCompletionRate(), goal.getAmount(), goal.getObjective());
                        cell.setStatus(goal.getCompletionStauts());
                        tableCells.add(cell);

                        cell = newCellParam(goal.getEmpName(), goal.getNewCustCompletionRate(), goal.getNewCustAmount(), goal.getNewCustObjective());
                        cell.setStatus(goal.getNewCustCompletionStauts());
                        tableCells.add(cell);

                        cell = newCellParam(goal.getEmpName(), goal.getOldCustCompletionRate(), goal.getOldCustAmount(), goal.getOldCustObjective());
                        cell.setStatus(goal.getOldCustCompletionStauts());
                        tableCells.add(cell);

                        cell = newCellParam(goal.getEmpName(), goal.getIntroCompletionRate(), goal.getIntroAmount(), goal.getIntroObjective());
                        cell.setStatus(goal.getIntroCompletionStauts());
                        tableCells.add(cell);
                    }

                }
                showData(empNames, tableCells);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, param);
    }

    @OnClick({R.id.ll_date, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // Rapid repeated taps on the date row are dropped; the filter row has no such
                // check.
                if(ClickThrottle.isFastClick()){
                    return;
                }
                showDatePicker();
                break;
            case R.id.ll_filter:
                Intent intent = new Intent(context, CloudMultiSelectEmpActivity.class);
                // The picker's reply comes back to onFilterResult through filterLauncher.
                intent.putExtra("type", 303);
                filterLauncher.launch(intent);
                break;
        }
    }

    /**
     * 弹出日期选择器
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int yearNum = calendar.get(Calendar.YEAR);
        if (timeSelector == null) {
            // The selectable range runs from January of the year thirty years before the current
            // one to January two years after it; for a current year Y, that is Y-30-01-01 to
            // Y+2-01-01. The range is not recomputed while the selector is reused.
            timeSelector = new TimeSelector(context, (yearNum - 30) + "-01-01 12:00", (yearNum + 2) + "-01-01 12:00", true);
            timeSelector.setResultHandler(this::onDateSelected);
            timeSelector.showYearMonth();
            timeSelector.setLoop(true);
        }
        // The title is set and the selector shown on every tap, including taps that reuse the
        // existing selector.
        timeSelector.setTitle("日期选择");
        timeSelector.show2();
    }


}
