/*
 * Shows a paged list of visit records with header filters for staff member, finish status, visit
 * type, date range and organisation, built on BaseListActivity's request and callback hooks.
 * initScreenViews sets the default filter values and initView turns them into the query posted to
 * the paged list endpoint, whose answer fills the adapter and the total counter. Tapping a filter
 * tab first records which tab is active (tabIndex, pendingKey, selectedLabel) and then either
 * reuses options cached in dataMap, opens a staff picker, or requests the options. The option
 * callbacks store their lists under the tab index and rebuild the filter view, so a tab's state
 * must be set before its request is sent. Tapping a row publishes the customer through
 * App.setBaseInfo and opens the edit screen.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.other.NewSelectEmpActivity;
import com.drarotec.hmapp.refactor.bean.DictionarySelectBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.VisitListAdapter;
import unnamed.DateUtils;
import unnamed.LinkBuilder;
import unnamed.ServiceVersionUtils;

public class NewVisitActivity extends BaseListActivity {
    /**
     * Assigned in initExtras from the inflated header; it is null until then and written only when
     * the first page loads.
     */
    public TextView tvTotal = null;


    @Override
    public void onOrganizeLoaded(String result) {
        // Unparseable or empty results show a no-data toast and keep the previous organizeList.
        NewOrganizeBean organizeBean = JsonUtils.fromJson(result, NewOrganizeBean.class);
        if (organizeBean == null || organizeBean.data == null || organizeBean.data.size() <= 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        organizeList = organizeBean.data;
        // Each organisation's text becomes the LinkBean name and its value becomes the code, in
        // the same order as organizeList.
        List<LinkBean> organizes = new ArrayList<>();
        for (int i = 0; i < organizeList.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = organizeList.get(i).text;
            linkBean.code = organizeList.get(i).value;
            organizes.add(linkBean);
        }
        showOrganizeSelector(organizes);
    }

    @Override
    public void onPagedDataLoaded(String result) {
        NewVisitListBean visitListBean = JsonUtils.fromJson(result, NewVisitListBean.class);
        // A failed parse or missing data switches to the empty state without touching the current
        // rows.
        if (visitListBean == null || visitListBean.data == null) {
            customStateLayout.showEmpty();
            return;
        }
        setListData(visitListBean.data.rows);
        // The total is set only on page 1, so loading page 2 or later keeps the count from the
        // first response.
        if (page == 1) {
            tvTotal.setText(StringUtils.formatNumber(visitListBean.data.records + ""));
        }
    }

    @Override
    public void onSimpleDataLoaded(String result) {
        // Answers the staff list request from the ll_first tab; the list is cached under the
        // current tabIndex and then shown.
        NewMultiLevelBean levelBean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
        if (levelBean == null) {
            return;
        }
        if (levelBean.data == null || levelBean.data.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        // Stored under tabIndex as a string key, so with tabIndex 1 the list lands under "1".
        dataMap.put(tabIndex + "", levelBean.data);
        buildScreenData();
    }

    @Override
    public void onRefreshDataLoaded(String result) {
        // Answers the dictionary request from the ll_third tab; a null parse returns quietly,
        // while an empty list shows the toast.
        DictionarySelectBean selectBean = JsonUtils.fromJson(result, DictionarySelectBean.class);
        if (selectBean == null) {
            return;
        }
        if (selectBean.data == null || selectBean.data.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        dataMap.put(tabIndex + "", selectBean.data);
        buildScreenData();
    }

    /**
     * Builds and posts the page query from the current filter fields, reading the search box at
     * the moment of the call.
     */
    @Override
    public void initView() {
        super.initView();
        HashMap<String, Object> params = new HashMap<>();
        searchText = editText.getText().toString().trim();
        JSONObject queryData = new JSONObject();
        try {
            // Staff id, type and keyword are sent only when non-empty; the finish flag, dates and
            // organisation are sent every time. With the defaults the flag is "2" and both dates
            // are today.
            if (!TextUtils.isEmpty(firstValue)) {
                queryData.put("rvi_emp_id", firstValue);
            }
            queryData.put("rvi_finish_flag", secondValue);
            if (!TextUtils.isEmpty(thirdValue)) {
                queryData.put("rvi_type", thirdValue);
            }
            if (!TextUtils.isEmpty(searchText)) {
                queryData.put("keyWord", searchText);
            }
            queryData.put("rvi_next_start", startDate);
            queryData.put("rvi_next_end", endDate);
            queryData.put("organizeId", organizeCode);
            params.put("queryData", queryData);
            params.put("page", page);
            // Pages hold 10 rows; page comes from the base class, so reloading with page 1 also
            // refreshes the total.
            params.put("rows", 10);
            postPagedRequest(params, "/api/Rvinfo/GetAppList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled picker returns no data and leaves the staff filter unchanged; otherwise the
     * selectName and selectId extras become the label and filter value and the list reloads.
     */
    private void onEmployeeResult(ActivityResult activityResult) {
        if (activityResult == null || activityResult.getData() == null) {
            return;
        }
        firstLabel = activityResult.getData().getStringExtra("selectName");
        firstValue = activityResult.getData().getStringExtra("selectId");
        tvFirst.setText(firstLabel);
        reloadWithLoading();
    }

    @Override
    public void initScreenViews(TextView tvFirst, TextView tvSecond, TextView tvThird) {
        // Defaults shown to the user must match the values set below: "待回访" on the second tab
        // corresponds to secondValue "2", the same code as that entry in the status list.
        ivRight.setVisibility(View.VISIBLE);
        tvFirst.setText("回访人员");
        tvSecond.setText("待回访");
        tvThird.setText("回访类型");
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        firstValue = "";
        secondValue = "2";
        thirdValue = "";
        // The range label is built from the two default dates, so both ends show today's date.
        timeText = startDate + "  至  " + endDate;
    }

    @Override
    public void initTitle(TextView title) {
        title.setText("回访管理");
        // registerForActivityResult has to be called before the activity is started, so this
        // registration must run during creation, before any ll_first click can launch the picker.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEmployeeResult);
    }


    @Override
    public void initExtras() {
        // Reuses a summary header, hides its scroll strip and relabels it so tvTotal shows the
        // number of visits.
        View head = View.inflate(this, R.layout.info_triage, null);
        HorizontalScrollView scrollView = head.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);
        TextView tvXh = head.findViewById(R.id.tv_total_name);
        tvXh.setText("回访人数");
        tvTotal = head.findViewById(R.id.tv_total);
        llInfo.addView(head);

        VisitListAdapter visitListAdapter = new VisitListAdapter();
        bindAdapter(visitListAdapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's list directly, and the cast expects rows filled
            // from NewVisitListBean by setListData.
            NewVisitListBean.DataBean.RowsBean item = (NewVisitListBean.DataBean.RowsBean) visitListAdapter.getDataList().get(position);
            BaseInfoBean baseInfoBean = new BaseInfoBean();
            baseInfoBean.ctm_name = item.ctm_name;
            baseInfoBean.ctm_code = item.ctm_code;
            baseInfoBean.key = item.ctm_code_id;
            baseInfoBean.primary_key = item.rvi_id;
            baseInfoBean.ctm_sex = item.ctm_sex;
            // The record is stored globally before launch; the edit screen receives only the sex
            // as an extra and has to read the rest from App.
            App.setBaseInfo(baseInfoBean);
            NewBaseVisitActivity.launchWithExtra(this, NewEditVisitActivity.class, baseInfoBean.ctm_sex);
        });
    }

    /**
     * The three filter tabs set selectorCode, selectedLabel, tabIndex and pendingKey before
     * loading anything, because the result callbacks store their lists under tabIndex.
     */
    @OnClick({R.id.iv_right, R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(this, CustomerSearchListActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                selectorCode = "回访人员";
                selectedLabel = tvFirst;
                tabIndex = 1;
                pendingKey = "ALL";
                // With a service version of 313 or newer the staff choice comes from the picker
                // screen, and its result arrives in onEmployeeResult.
                if (ServiceVersionUtils.isVersionAtLeast(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    activityLauncher.launch(intent);
                    return;
                }
                List firstCache = (List) dataMap.get(pendingKey + "");
                if (firstCache != null && firstCache.size() > 0) {
                    buildScreenData();
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                // Options for the older flow are requested for the "ALL" employee type; the answer
                // goes to onSimpleDataLoaded.
                params.put("employeeType", pendingKey);
                params.put("organizeIssued", "YES");
                params.put("emp_ifmct", false);
                postSimpleRequest(params, "/api/Employee/GetEmployeeSelectList");
                break;
            case R.id.ll_second:
                selectorCode = "回访状态";
                selectedLabel = tvSecond;
                tabIndex = 2;
                pendingKey = "ctf_statusManage";
                // A non-empty cached list for this tab is shown again instead of rebuilding it.
                List secondCache = (List) dataMap.get(tabIndex + "");
                if (secondCache != null && secondCache.size() > 0) {
                    buildScreenData();
                    return;
                }
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("sortCode", pendingKey);
                // The status options are fixed here rather than fetched: "" for all, "1" visited,
                // "2" pending, "3" not visited.
                List<LinkBean> list = new ArrayList<>();
                list.add(LinkBuilder.createLink("全部", ""));
                list.add(LinkBuilder.createLink("已回访", "1"));
                list.add(LinkBuilder.createLink("待回访", "2"));
                list.add(LinkBuilder.createLink("未回访", "3"));
                showLinkList(list);
                break;
            case R.id.ll_third:
                selectorCode = "回访类型";
                selectedLabel = tvThird;
                tabIndex = 3;
                pendingKey = "CtnRvtype";
                List thirdCache = (List) dataMap.get(tabIndex + "");
                if (thirdCache != null && thirdCache.size() > 0) {
                    buildScreenData();
                    return;
                }
                HashMap<String, Object> params3 = new HashMap<>();
                params3.put("sortCode", pendingKey);
                // Visit types come from the dictionary code in pendingKey; the answer goes to
                // onRefreshDataLoaded.
                postRefreshRequest(params3, "/api/Dictionary/GetSelectItemByCode");
                break;
            case R.id.ll_fourth:
                // The fourth tab opens the base class dialog that holds the remaining filters.
                showScreenDialog();
                break;
        }
    }

    /**
     * Starts this screen and passes the caller's enterCode as an intent extra.
     */
    public static void startWithCode(Activity activity, String enterCode) {
        Intent intent = new Intent(activity, NewVisitActivity.class);
        intent.putExtra("enterCode", enterCode);
        activity.startActivity(intent);
    }

}
