/*
 * Shows a paged list of visit records filtered by a date range and a visited state, and reloads it
 * on pull-down, scroll to the end, a filter or date change, and return from the edit screen. Each
 * load path sets page, hasMore and refreshing and then calls initView. initView posts those fields
 * and, when the reply arrives, replaces the adapter's rows for page 1 or appends them for later
 * pages. initView's callback uses the adapter and the request uses the dates and earId that
 * initIntentData sets, so those must be set before a load. Tapping a row stores its customer in
 * App and opens the edit screen for a result.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.VisitListBean;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;
import unnamed.VisitAdapter;

public class MsgDetailActivity extends BaseActivity {


    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_condition)
    TextView tvCondition;

    /**
     * Every load path resets this to 1 except loadNextPage, which increments it.
     */
    public int page = 1;//页码
    public String earId = "";
    /**
     * Passed to ApiResultHandler for each request. reload sets it true; the pull-down, next-page
     * and edit-return paths set it false; the filter path leaves it as it was.
     */
    public boolean refreshing = true;
    /**
     * Cleared only when a later page comes back empty; after that loadNextPage shows a toast
     * instead of sending a request.
     */
    public boolean hasMore = true;
    public VisitAdapter adapter = null;
    public String startDate = null;
    public String endDate = null;
    public String visitedFilter = "0";//回访状态：空为全部，0未回访，1已回访
    public LinkSelectorHelper optionDialog = null;//筛选dialog


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("earId", earId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("whetherVisited", visitedFilter);
        // The page is captured when the request is sent, so the callback chooses between clearing
        // and appending by the page that was actually asked for.
        final int requestPage = page;
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbRvinfo/queryList").params(map).execute(new ApiResultHandler(refreshing) {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);

                // Both loading indicators are stopped before parsing, so they stop even when the
                // reply has no data and the method returns early.
                lv.finishLoad();
                swipe.setRefreshing(false);

                Gson gson = new Gson();
                VisitListBean bean = gson.fromJson(data, VisitListBean.class);
                if (bean == null || bean.data == null) return;
                List<VisitListBean.DataBean.RowsBean> rows = bean.data.rows;
                // Page 1 replaces the list, so old rows are dropped after a filter change. On a
                // later page, a null or empty rows list marks the end of the data.
                if (requestPage == 1) {
                    //清空
                    getAdapter(MsgDetailActivity.this).getData().clear();
                } else {
                    if (rows == null || rows.size() == 0) {
                        setHasMore(MsgDetailActivity.this, false);
                    }
                }
                // rows can also be null on page 1; the list is then just cleared and shown empty.
                if (rows != null) {
                    getAdapter(MsgDetailActivity.this).getData().addAll(rows);
                }
                getAdapter(MsgDetailActivity.this).notifyDataSetChanged();
            }
        });

    }


    @Override
    public void afterInit() {
        /**
         *  监听下拉刷新
         */
        swipe.setOnRefreshListener(() -> onSwipeRefresh());
        /**
         *  监听加载
         */
        lv.setInterface(() -> loadNextPage());

        lv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onItemClick(parent, view, position, id));
    }

    @Override
    public void initIntentData() {

        // Both ends of the range start at today, so the first request covers a single day.
        startDate = endDate = DateUtils.today();
        earId = UserDbHelper.getInstance(context).getEarId();
        tvDate.setText(startDate + "  至  " + startDate);

        tvCondition.setVisibility(View.VISIBLE);
        // Shows the pull-down spinner for the first load; the response callback turns it off.
        SwipeRefreshUtil.startRefresh(swipe);
        adapter = new VisitAdapter();
        lv.setAdapter(adapter);
        //dialog初始化
        optionDialog = new LinkSelectorHelper();
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Triage.DataBean.RowsBean mTriage = new Triage.DataBean.RowsBean();
        VisitListBean.DataBean.RowsBean bean = (VisitListBean.DataBean.RowsBean) adapter.getData().get(position);
        VisitListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        // Rows without a customer are ignored, so tapping them does nothing.
        if (zsbCustomer == null) return;
        mTriage.name = zsbCustomer.ctm_name;
        mTriage.id = zsbCustomer.ctm_id;
        mTriage.code = zsbCustomer.ctm_code;
        // The visit code is stored in ctfId along with the customer's name, id and code before the
        // editor opens.
        mTriage.ctfId = bean.rvi_code;
        App.setTriageRows(mTriage);

        openEditVisit(bean.rvi_code, zsbCustomer.ctm_sex);
    }

    public final void onConditionSelected(String tag, String selectVal, String option2Val, String eventVal) {
        tvCondition.setText(tag);
        // A new filter starts again at page 1 with paging turned back on.
        page = 1;
        hasMore = true;
        visitedFilter = selectVal;
        initView();
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code that openEditVisit uses; only result 4 from that screen reloads
        // page 1 with the current filters.
        if (requestCode == 2 && resultCode == 4) {
            refreshing = false;
            page = 1;
            hasMore = true;
            initView();
            SwipeRefreshUtil.stopRefresh(swipe);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_condition})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_condition://已回访、未回访
                // The two arrays match by index: picking the second label sets visitedFilter to
                // "0", which is posted as whetherVisited.
                String[] selectTxts = new String[]{"全部", "未回访", "已回访"};
                String[] selectVals = new String[]{"", "0", "1"};
                // The current label text is passed in to preselect the matching option.
                optionDialog.setContext(context).setShowAllOption(false)
                        .setInitialSelection(tvCondition.getText().toString())
                        .showStaticPicker("payType", selectTxts, selectVals, (tag, selectVal, option2Val, eventVal) -> onConditionSelected(tag, selectVal, option2Val, eventVal));
                break;
            case R.id.tv_date://日期弹框

                showDatePicker();

                break;
        }
    }

    /**
     * 下拉
     */
    private void onSwipeRefresh() {
        refreshing = false;
        page = 1;
        hasMore = true;
        initView();
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    /**
     * 上拉加载
     */
    private void loadNextPage() {
        // page rises before the hasMore check, so each scroll after the end still increments it;
        // any reset path sets it back to 1.
        page++;
        refreshing = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            // Ends the list's loading state here, because no response callback will run.
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * 显示时间选择器
     */
    private void showDatePicker() {
        // For a current year Y, the picker allows dates from Y-5-01-01 to Y+2-12-31.
        int toYear = Calendar.getInstance().get(Calendar.YEAR);
        DateRangeDialog dialog = new DateRangeDialog(context, (toYear - 5) + "-01-01", (toYear + 2) + "-12-31", startDate, endDate);
        dialog.setOnDateSelectedListener((rangeFrom, rangeTo) -> {
            tvDate.setText(rangeFrom + "  至  " + rangeTo);
            startDate = rangeFrom;
            endDate = rangeTo;
            reload();
        });
        dialog.show();
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Unlike the pull-down path, a date change sets refreshing to true and does not touch the
        // swipe spinner.
        refreshing = true;
        page = 1;
        hasMore = true;
        initView();
    }

    /**
     * 进入修改回访
     *
     * @param rvi_code 编号
     * @param sex      性别
     */
    public final void openEditVisit(String rvi_code, String sex) {
        Intent intent = new Intent(this, AddVisitActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("editType", 100);
        intent.putExtra("rvi_code", rvi_code);//编号
        intent.putExtra("sex", sex);
        // Request code 2 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 2);
    }

    /**
     * These static accessors give the response callback in initView access to the adapter and
     * hasMore through the activity.
     */
    public static int getPage(MsgDetailActivity activity) {
        return activity.page;
    }

    public static VisitAdapter getAdapter(MsgDetailActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the value it has just set.
     */
    public static boolean setHasMore(MsgDetailActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }
}
