/*
 * Shows a paged, searchable list of item course expiry reminders loaded from a remote endpoint.
 * initIntentData sets up the title, list footer, adapter, default dates and the search key, and
 * afterInit wires pull-to-refresh, load-more and item clicks. initView is the fetch routine;
 * search, refresh, load-more and retry each reach it after setting pageNo, isRefresh and hasMore.
 * The response handler reads pageNo to decide whether to replace or append rows, and it writes
 * hasMore back.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.fragment.NewAuditFragment;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcFilterParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemExpired;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.ExpiredItemAdapter;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 功能 项目疗程到期提醒 HmcItemExpiredActivity
 */
public class HmcItemExpiredActivity extends BaseActivity {


    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et)
    ClearableEditText editText;
    /**
     * pageNo counts from 1. search and refresh reset it to 1, onLoadMore increments it, and
     * onError decrements it when it is above 1.
     */
    public int pageNo = 1;
    /**
     * This value is handed to ApiResultHandler with each request. search sets it to true, while
     * refresh and onLoadMore set it to false.
     */
    public boolean isRefresh = true;
    public String keyword = "";
    public String startDate = "";
    public String endDate = "";
    public ExpiredItemAdapter adapter = null;
    /**
     * hasMore is cleared when a page after the first comes back empty; onLoadMore checks it before
     * requesting another page.
     */
    public boolean hasMore = true;
    public TextView headerTitle = null;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    public NewAuditFragment.OnFilterPickedListener pickerCallback = null;
    public String[] optionNames = null;
    public String[] optionValues = null;
    public int selectedIndex = 0;
    public String sourceTag = "orig";

    public String startDateInput = "";
    public String endDateInput = "";
    public HashMap<String, LinkPickerDialog> viewCache = new HashMap<>();

    /**
     * @param activity
     * @param enterCode
     */
    public static void start(Activity activity, String enterCode) {
        // Opens this screen from the given activity and carries enterCode as an Intent extra.
        Intent intent = new Intent(activity, HmcItemExpiredActivity.class);
        intent.putExtra("enterCode", enterCode);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_good_expired;
    }

    @Override
    public void initView() {
        //查询
        keyword = editText.getText().toString().trim();
        List<String> dateRange = new ArrayList<>();
        dateRange.add(startDate);
        dateRange.add(endDate);

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> reqParams = new HashMap<>();
        List<HmcFilterParams> filters = new ArrayList<>();
        filters.add(new HmcFilterParams("h_OrganizeId", SpUtils.getString(context, "KPI_MZ")));
        reqParams.put("page", pageNo);
        reqParams.put("pageSize", 10);
        reqParams.put("filters", filters);
        reqParams.put("keyWords", keyword);
        // The body is wrapped under "reqData", for example
        // {"reqData":{"page":2,"pageSize":10,"keyWords":"abc","filters":[...]}}, with the keys in
        // HashMap order.
        map.put("reqData", reqParams);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // Each call sends one page of 10 rows, filtered by the organisation id saved under
        // "KPI_MZ" and the search keyword. pageNo picks the page, so callers set it and isRefresh
        // before calling.
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/ItemExpiredRemind").post().execute(new ApiResultHandler(isRefresh) {


            @Override
            public void onFinish(String entity) {
                super.onFinish(entity);
                // The null check skips views that the binder has already cleared. Resetting
                // lv.isLoading lets the list start its next load.
                if (swipe != null) {
                    lv.finishLoad();
                    lv.isLoading = false;
                    swipe.setRefreshing(false);
                }

                // A TypeToken keeps the nested generic type, which would otherwise be erased, so
                // Gson can fill in result.data.pageData.
                Type type = new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcItemExpired>>>() {
                }.getType();
                HmcNewBaseRes<HmcBasePageRes<HmcItemExpired>> result = gson.fromJson(entity, type);
                // Gson returns null for an empty body. Each early return here leaves the adapter's
                // rows unchanged.
                if (result == null) {
                    return;
                }
                HmcBasePageRes<HmcItemExpired> data = result.data;
                if (data == null) {
                    return;
                }
                List<HmcItemExpired> list = data.pageData;
                if (list == null) {
                    return;
                }

                // customStateLayout is null once the views are unbound, so a late response stops
                // here.
                if (customStateLayout == null) {
                    return;
                }
                customStateLayout.showContent();
                lv.setVisibility(View.VISIBLE);
                // Page 1 replaces the rows, and an empty first page shows the empty state. For a
                // later page, an empty result only clears hasMore; for example, if page 3 returns
                // 0 rows, the next scroll shows the toast instead of sending a request.
                if (1 == getPage(HmcItemExpiredActivity.this)) {
                    getAdapter(HmcItemExpiredActivity.this).getItems().clear();
                    if (list == null || list.size() == 0) {
                        customStateLayout.showEmpty();
                    }
                } else {
                    if (list == null || list.size() == 0) {
                        setHasMore(HmcItemExpiredActivity.this, false);
                    }
                }
                if (list != null && list.size() > 0) {
                    getAdapter(HmcItemExpiredActivity.this).getItems().addAll(list);
                }
                // This runs after the clear and add steps so that the list redraws with the final
                // set of rows.
                getAdapter(HmcItemExpiredActivity.this).notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The fail state's click handler, set in initIntentData, runs search to retry.
                if (customStateLayout != null) {
                    customStateLayout.showFail();
                }
                // Undoing the increment means a failed load of page 3 leaves pageNo at 2, so the
                // next scroll asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                }
            }
        }, json);

    }

    @Override
    public void afterInit() {
        // afterInit relies on swipe and lv already being bound.
        swipe.setOnRefreshListener(this::onSwipeRefresh);

        lv.setInterface(this::onLoadMore);

        lv.setOnItemClickListener((parent, v, position, id) -> onItemClick(parent, v, position, id));

    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.setRefreshing(swipe);
        // The list is marked as loading during the pull; onFinish clears the flag again.
        lv.isLoading = true;

        refresh();
    }

    /**
     * The sequence is: stop any pull spinner, advance the page, mark the fetch as not a refresh,
     * and then fetch only if hasMore still allows it.
     */
    private void onLoadMore() {

        swipe.setRefreshing(false);
        pageNo++;
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        } else {
            initView();
        }
    }


    private static void onItemClick(AdapterView<?> parent, View v, int position, long id) {}


    private void onRetryClick(View v) {

        // Retrying restarts from page 1 instead of repeating the page that failed.
        search();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // This accepts the IME search or send action, or a hardware Enter key-down. An Enter
        // key-up returns false, so that event is not consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && KeyEvent.ACTION_DOWN == event.getAction()
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyword = editText.getText().toString().trim();

            search();
            return true;
        }
        return false;
    }

    private void setDateRange(String start, String end) {
        // New dates are stored before search restarts at page 1.
        startDate = start;
        endDate = end;
        search();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning result 2 triggers a refresh; every other result is ignored.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 2:
                        refresh();
                        break;
                    default:
                        break;
                }
        }
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);

        //标题
        tv_title.setText("项目疗程到期提醒");


        // This adds a blank, transparent, non-selectable footer one toolbar height tall below the
        // last row.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_toolbar));
        View footerView = new View(context);
        footerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        footerView.setLayoutParams(layoutParams);
        lv.addFooterView(footerView, null, false);

        // The response handler reads this adapter through getAdapter when it clears or appends
        // rows.
        adapter = new ExpiredItemAdapter();
        lv.setAdapter(adapter);

        customStateLayout.setLayoutClickListener(v -> onRetryClick(v));
        //默认开始结束时间为当前时间
        startDate = DateUtils.today();
        endDate = DateUtils.today();

        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The search IME action puts a search key on the keyboard, which onEditorAction handles.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * search and refresh differ only in the isRefresh value they hand to the next request.
     */
    public void search() {
        isRefresh = true;
        pageNo = 1;
        hasMore = true;
        initView();

    }

    public void refresh() {
        isRefresh = false;
        pageNo = 1;
        hasMore = true;
        initView();
    }

    /**
     * These static accessors are how the anonymous response handler reads and writes the
     * activity's paging state.
     */
    public static int getPage(HmcItemExpiredActivity activity) {
        return activity.pageNo;
    }

    public static ExpiredItemAdapter getAdapter(HmcItemExpiredActivity activity) {
        return activity.adapter;
    }

    public static boolean setHasMore(HmcItemExpiredActivity activity, boolean flag) {
        return activity.hasMore = flag;
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_fourth, R.id.ll_third})
    public void onViewClicked(View view) {
        // iv_back closes the screen and ll_fourth opens the date range picker.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_fourth:
                showDatePicker();
                break;
        }
    }

    // 选择日期范围
    private void showDatePicker() {
        // 设置可以选择的时间范围
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);

        // For current year Y, the dialog allows dates from (Y-5)-01-01 to (Y+2)-12-31.
        String minDate = (currentYear - 5) + "-01-01";
        String maxDate = (currentYear + 2) + "-12-31";


        //DateRangeDialog(上下文, 最小限制, 最大限制, 默认选中开始时间, 默认选中结束时间)
        DateRangeDialog dialog = new DateRangeDialog(
                context,
                minDate,
                maxDate,
                startDate,
                endDate
        );

        // 设置回调
        dialog.setOnDateRangeSelectedListener((startDate, endDate) -> {
            // The lambda's parameters shadow the fields of the same names; setDateRange copies
            // them into the fields and then runs search.
            setDateRange(startDate, endDate);
        });

        dialog.show();
    }
}
