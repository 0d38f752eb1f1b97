/*
 * Shows a paged, pull-to-refresh list of operation appointments for the stored ear id and a chosen
 * date range, in one of two modes picked by the "type" extra. initIntentData reads the mode, sets
 * today as both ends of the range and installs the adapter. initView sends one query built from
 * page, earId and the date range, and its callback replaces the rows on page 1 or appends them on
 * later pages. refresh, loadMore, reload and setDateRange only adjust page, hasMore and
 * showProgress before calling initView again, and an OK result from MakeOrderActivity reloads from
 * page 1.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.OperationListAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/**
 * 手术预约提醒--手术预约查询
 */

public class OperationActivity extends BaseActivity {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    //当前页码
    public int page = 1;
    /**
     * Passed to the response handler on each request. reload sets it back to true, while refresh
     * and loadMore set it to false.
     */
    public boolean showProgress = true;
    //是否还有更多
    public boolean hasMore = true;
    //当前显示类型
    public int type;
    /**
     * Created in initIntentData, and the callback in initView writes into its rows, so it must
     * exist before any reply arrives.
     */
    public OperationListAdapter adapter = null;
    public String startDate, endDate;
    /**
     * Filled from UserDbHelper in initIntentData and sent unchanged with every query.
     */
    public String earId = "";

    /**
     * Type 0 shows the reminder title and hides the schedule link; type 1 also shows the add icon.
     */
    public static void start(Activity context, int type) {
        Intent it = new Intent(context, OperationActivity.class);
        it.putExtra("type", type);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initView() {
        // Every call reads the current page and date range, so callers must set those fields
        // before calling this method.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("earId", earId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/queryList")
                .params(params).execute(new ApiResultHandler(showProgress) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                lv.finishLoad();
                swipe.setRefreshing(false);
                // Gson returns null for an empty body, and the following check skips that case
                // along with a missing data object.
                OperationListBean opera = new Gson().fromJson(result, OperationListBean.class);
                if (opera != null && opera.data != null) {
                    List<OperationListBean.DataBean.RowsBean> rows = opera.data.rows;
                    // Example: after a refresh page is 1, so the old rows are cleared and
                    // replaced. On page 3, a null or empty rows list sets hasMore to false and
                    // leaves the list unchanged.
                    if (page == 1) {
                        adapter.getRows().clear();
                    } else if (rows == null || rows.size() == 0) {
                        hasMore = false;
                    }
                    if (rows != null) {
                        adapter.getRows().addAll(rows);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(() -> refresh());
        //上拉加载
        lv.setInterface(() -> loadMore());
        lv.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
    }

    /**
     * 列表项点击
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's ctf_code is sent with type 2 under request code 1, the same code the
        // add icon uses, so onActivityResult handles both the same way.
        String ctf_code = ((OperationListBean.DataBean.RowsBean) adapter.getRows().get(position)).ctf_code;
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("ctfCode", ctf_code);
        startActivityForResult(intent, 1);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        page++;
        showProgress = false;
        // Once a previous page has come back empty, no request is made; the toast is shown and the
        // footer's loading state is ended.
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Resets to page 1 and turns paging back on, then shows the spinner, which the response
        // callback turns off again.
        showProgress = false;
        page = 1;
        hasMore = true;
        initView();
        SwipeRefreshUtil.showRefresh(swipe);
    }

    @Override
    public void initIntentData() {
        type = getIntent().getIntExtra("type", 0);
        earId = UserDbHelper.getInstance(context).getEarId();
        // Both ends start at today, so the first query covers a single day and the label shows the
        // same date twice.
        endDate = startDate = DateUtils.today();
        tvDate.setText(startDate + "  至  " + startDate);
        tvTitle.setText((type == 0 ? "手术预约提醒" : "预约查询"));
        tvSchedule.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tvCondition.setVisibility(View.GONE);
        SwipeRefreshUtil.initRefresh(swipe);
        adapter = new OperationListAdapter();
        lv.setAdapter(adapter);
        if (type == 1) {
            ivAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            reload();
        }
    }

    public void reload() {
        // Works like refresh but with showProgress true and no swipe indicator; it runs after an
        // edit and after a new date range is chosen.
        showProgress = true;
        page = 1;
        hasMore = true;
        initView();
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_schedule, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                //新增手术
                Intent intent = new Intent(context, MakeOrderActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_schedule:
                startActivity(new Intent(context, ScheduleViewActivity.class));
                break;
            case R.id.tv_date://年月日
                showDatePicker();
                break;
        }
    }

    //显示时间选择
    private void showDatePicker() {
        // The picker allows five years back to two years ahead: for current year Y the bounds are
        // (Y-5)-01-01 and (Y+2)-12-31, and the current range is passed in as the starting
        // selection.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String min = (year - 5) + "-01-01";
        String max = (year + 2) + "-12-31";
        DateRangeDialog dialog = new DateRangeDialog(context, min, max, startDate, endDate);
        dialog.setOnDateSelectedListener((startDate, endDate) -> setDateRange(startDate, endDate));
        dialog.show();
    }

    /**
     * 设置日期范围
     */
    private void setDateRange(String startDate, String endDate) {
        // The label and the fields are updated before reload, because reload's query reads
        // startDate and endDate.
        tvDate.setText(startDate + "  至  " + endDate);
        this.startDate = startDate;
        this.endDate = endDate;
        reload();
    }
}
