/*
 * Shows a paged list of customers filtered by a date range, fetched from a cloud API. initView
 * sets up the adapter, the date label and the listeners, and afterInit performs the first load.
 * Fetch state lives in page, hasMore and isRefresh. Swipe-to-refresh and reload reset page to 1,
 * and scrolling to the list's end increments it; loadData then posts that page with the current
 * dates and merges the response into the adapter. Choosing a range in the date dialog stores it
 * and reloads, and tapping a row stores that customer as the app's base info and opens its detail
 * screen.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.doubledatepicker.DoubleDateSelectDialog;
import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import unnamed.ModuleType;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcQueryFilterParam;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerListResponse;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomerListAdapter;
import unnamed.ManagerListAdapter;
import unnamed.DateUtils;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class CloudNewInquiryActivity extends BaseActivity {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * Page number sent as reqData.page. Page 1 replaces the adapter's rows, and any higher page
     * appends to them.
     */
    public int page = 1;
    /**
     * Passed to the HttpCallback constructor. reload sets it true, while swipe refresh and
     * load-more set it false.
     */
    public boolean isRefresh = true;
    /**
     * Cleared when a later page comes back empty. After that, load-more makes no request until
     * refresh or reload sets it true again.
     */
    public boolean hasMore = true;
    /**
     * Both default to today, so the first load covers a single day. They are sent as filter values
     * and shown in tvDate.
     */
    public String startDate, endDate;
    /**
     * Assigned in initView. The load callback clears and extends its data list, so a response must
     * not arrive before initView has run.
     */
    public ManagerListAdapter adapter = null;

    public CloudNewInquiryActivity() {
        this.startDate = DateUtils.today();
        this.endDate = DateUtils.today();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CloudNewInquiryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_new_inquiry;
    }

    @Override
    public void initIntentData() {
    }


    /**
     * Builds the request body as nested maps: reqData with the page and a page size of 10, three
     * query filters, and fixed query flags. It serializes the body with Gson and posts it with the
     * stored Authorization token.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("pageSize", 10);
        map.put("reqData", reqData);
        List<HmcQueryFilterParam> customerQueryFilters = new ArrayList<>();
        customerQueryFilters.add(new HmcQueryFilterParam("ctm_birth_day", "6", ""));
        // The two ctm_time filters carry the start and end of the selected range.
        customerQueryFilters.add(new HmcQueryFilterParam("ctm_time", "3", startDate));
        customerQueryFilters.add(new HmcQueryFilterParam("ctm_time", "5", endDate));
        map.put("customerQueryFilters", customerQueryFilters);
        // 机构id
        map.put("organizeId", UserDbHelper.getInstance(context).getOrganizeId());
        map.put("SourceModule", "Customer");
        map.put("tel_keywords", "");
        map.put("isSecondQuery", false);
        map.put("isQueryCondtion", true);
        // The same Gson instance is captured by the callback to parse the response.
        Gson gson = new Gson();
        String postData = gson.toJson(map);
        String token = SpUtils.getString(context, "Authorization");
        String url = "/HmcCloud.Customer.Api/Customer/CustomerPageListAsync";
        HttpRequest.create(context, 60)
                .url(url)
                .post()
                .header("Authorization", token)
                .execute(new HttpCallback(isRefresh) {
                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // The bound views are null once the binding is cleared, so the callback
                        // checks before touching them.
                        if (swipe != null) {
                            lv.loadComplete();
                            swipe.setRefreshing(false);
                            lv.isLoading = false;
                        }
                        ToastUtils.show("获取数据成功");

                        HmcCustomerListResponse hmcCustomerListResponse = gson.fromJson(json, HmcCustomerListResponse.class);
                        // If the response, its data or the state layout is missing, the list is
                        // left untouched; loading indicators were already stopped above.
                        if (hmcCustomerListResponse != null && hmcCustomerListResponse.getData() != null && customStateLayout != null) {
                            List<HmcCustomerListResponse.Data.PageData> pageDatas = hmcCustomerListResponse.getData().getPageData();
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            // Trace: on page 1 with no rows, the list is cleared, the empty state
                            // is shown and nothing is added. On page 2 with no rows, hasMore
                            // becomes false and the existing rows stay.
                            if (page == 1) { // 非加载更多
                                // 清空数据
                                adapter.getData().clear();
                                // 加载数据为空时
                                if (pageDatas == null || pageDatas.isEmpty()) {
                                    // 显示未查询到数据
                                    customStateLayout.showEmpty();
                                }
                            } else { // 加载更多
                                if (pageDatas == null || pageDatas.isEmpty()) {
                                    // 不再加载更多
                                    hasMore = false;
                                }
                            }
                            // Rows are appended only when present, so a null pageDatas never
                            // reaches addAll.
                            if (pageDatas != null && !pageDatas.isEmpty()) {
                                adapter.getData().addAll(pageDatas);
                            }
                            // 重新加载adapter
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (page > 1) {
                            page--;
                        }
                        // The error state covers the list; tapping it calls reload through the
                        // listener set in initListener.
                        if (null != customStateLayout) {
                            customStateLayout.showError();
                        }
                        if (null != swipe) {
                            lv.loadComplete();
                            swipe.setRefreshing(false);
                        }
                    }
                }, postData);
    }

    @Override
    public void afterInit() {
        // Also called by swipe refresh after it resets page and hasMore, so it must load from the
        // current state.
        loadData();
    }

    public void initListener() {
        customStateLayout.setLayoutClickListener(view -> reload());
        //  设置刷新监听
        swipe.setOnRefreshListener(() -> {
            isRefresh = false;
            // Resetting page and hasMore makes the refresh replace the list from the first page.
            page = 1;
            hasMore = true;
            afterInit();
            SwipeRefreshUtil.stopRefresh(swipe);
        });
        //  设置加载接口
        lv.setInterface(() -> {
            // page advances before the hasMore check. A failed load steps it back; refresh or reload bring it back to 1.
            page++;
            isRefresh = false;
            //  判断是否还有更多数据
            if (!hasMore) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                // No request is made here, so loadComplete is needed to end the list's loading
                // state.
                lv.loadComplete();
                return;
            }
            loadData();
        });
        // 设置Item点击事件
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes the adapter data directly, and that data holds only PageData rows
            // added by loadData.
            HmcCustomerListResponse.Data.PageData data = (HmcCustomerListResponse.Data.PageData) adapter.getData().get(i);
            // 存储用户信息
            BaseInfoBean baseInfoBean = new BaseInfoBean();
            baseInfoBean.ctm_name = data.getCtm_name();
            baseInfoBean.ctm_code = data.getCtm_code();
            baseInfoBean.key = data.getH_Id();
            baseInfoBean.ctm_sex = data.getCtm_sex();
            baseInfoBean.organizeId = data.getH_OrganizeId();
            // Age is converted to a string by concatenation.
            baseInfoBean.ctm_age = data.getCtm_age()+"";
            // Base info is stored globally before navigating, and the detail screen receives the
            // customer's H_Id as its key.
            App.setBaseInfo(baseInfoBean);
            HmcCustomerDetailActivity.start(context, ModuleType.CUSTOMER_TYPE, baseInfoBean.key);
        });
    }

    @Override
    public void initView() {
        SwipeRefreshUtil.init(swipe);
        // The adapter must exist before initListener, because item clicks and load callbacks read
        // its data.
        adapter = new CustomerListAdapter();
        lv.setAdapter(adapter);
        // Shows the initial range; the date picker rewrites this label after each selection.
        tvDate.setText(startDate + " 至 " + endDate);
        initListener();
    }

    @OnClick({R.id.iv_back, R.id.lly})
    public void onViewClicked(View view) {
        // The only ids that arrive here are the two bound with debounced listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly:
                showDatePicker();
                break;
        }
    }


    public void showDatePicker() {
        // Selection is bounded to 1970-01-01 through 2050-12-31 and opens with the current range
        // preselected.
        DoubleDateSelectDialog dialog = new DoubleDateSelectDialog(context, "1970-01-01", "2050-12-31", startDate, endDate);
        dialog.setTitle("选择日期");
        dialog.setOnDateSelectListener((start, end) -> {
            startDate = start;
            endDate = end;
            tvDate.setText(start + "至" + end);
            // reload resets to page 1, so the new range replaces the list instead of appending to
            // it.
            reload();

        });
        dialog.show();
    }


    /**
     * Used by the state-layout tap and by a date change. Unlike swipe refresh, it sets isRefresh
     * to true before loading page 1.
     */
    public void reload() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }

}
