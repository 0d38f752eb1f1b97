/*
 * Shows one month's operation log entries in a list and scrolls short text lines through a view
 * flipper. initIntentData sets up the refresh layout, five fixed flipper lines and the adapter;
 * initView then sets the month and calls loadLogs. The date picker opened from the filter button
 * and pull-to-refresh both lead back to loadLogs, which posts the month and the user's id and
 * hands the parsed entries to showLogs.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.OperateLogAdapter;
import com.drarotec.hmapp.bean.OperationLog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class OperateLogActivity extends BaseActivity {

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    public String pendingDate = null;
    public TimeSelectorDialog datePicker = null;
    public OperateLogAdapter adapter = null;
    /**
     * Startup lines the flipper scrolls before any log is loaded; initIntentData reads indexes 0
     * to 4, so the array needs at least five entries.
     */
    public String[] flipMessages = new String[]{
            "李明兑换了云上汽车ESLOE水杯张伟兑换了云上汽车ESLOE水杯",
            "张伟兑换了云上汽车ESLOE水杯",
            "陈立华兑换了炫彩时代雨点杯两件套",
            "刘洋兑换了炫彩多用组合盆",
            "孙悦兑换了炫彩多用组合盆",
    };
    public List<String> flipTexts;
    /**
     * Month sent as startDate; initView sets it and each picker result replaces it.
     */
    public String selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operate_log;
    }

    @Override
    public void initView() {

        // Keeps the first seven characters of the date text, which the label shows and the request
        // sends.
        selectedDate = DateUtils.today().substring(0, 7);
        tvDate.setText(selectedDate);
        loadLogs();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        swipe.setOnRefreshListener(() -> refreshLogs());
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        flipTexts = Arrays.asList(flipMessages);
        // Each line gets its own inflated item view with an empty click handler.
        for (int i = 0; i < 5; i++) {
            View inflate = getLayoutInflater().inflate(R.layout.item_flipper, null);
            viewFlipper.addView(inflate);
            ((TextView) inflate.findViewById(R.id.tv_content)).setText(flipMessages[i]);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        viewFlipper.setFlipInterval(2000);
        viewFlipper.startFlipping();
        adapter = new OperateLogAdapter();
        lv.setAdapter(adapter);
        // Load-more ends at once without a request, so the list only changes through loadLogs.
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                lv.finishLoad();
            }
        });
    }

    /**
     * 过滤日期的回调
     */
    public final void onDateSelected(String result) {
        selectedDate = result;
        tvDate.setText(result);
        loadLogs();
    }

    /**
     * The state layout switches to content first, which clears any earlier empty state, then to
     * empty when there is nothing to show. List items are replaced, but flipper lines are only
     * added: each entry appends one line built from creation time, superior name and employee
     * name. No earlier line is removed, so lines build up across loads.
     */
    public final void showLogs(List<OperationLog.DataBean> data) {
        customStateLayout.showContent();
        adapter.getItems().clear();
        if (data == null || data.size() == 0) {
            customStateLayout.showEmpty();
        } else if (data.size() > 0) {
            adapter.getItems().addAll(data);
            for (int i = 0; i < data.size(); i++) {
                addFlipperItem(data.get(i).getCreateTime() + " " + data.get(i).getSuperiorName()
                        + "为" + data.get(i).getEmpName() + "制定目标");
            }
            viewFlipper.setFlipInterval(2000);
            viewFlipper.startFlipping();
        }
        adapter.notifyDataSetChanged();
        lv.finishLoad();
    }

    public final void addFlipperItem(String data) {

        View inflate = getLayoutInflater().inflate(R.layout.item_flipper, null);
        viewFlipper.addView(inflate);
        ((TextView) inflate.findViewById(R.id.tv_content)).setText(data);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OperateLogActivity.class);
        context.startActivity(intent);
    }

    public boolean loadMoreEnabled = true;
    public boolean refreshEnabled = true;
    public int pageIndex = 1;

    /**
     * Shows the refresh spinner before fetching; the result handler hides it again.
     */
    private void refreshLogs() {
        SwipeRefreshUtil.startRefresh(swipe);
        loadLogs();
    }

    /**
     * Builds the request from selectedDate and the ear id from the user database. A null parse
     * result leaves the list and flipper as they were.
     */
    private void loadLogs() {
        HashMap<String, String> map = new HashMap<>();
        map.put("startDate", selectedDate);
        map.put("earId", UserDbHelper.getInstance(context).getEarId());
        String serverIp = CallConfig.getServerIp(context);
        HttpRequest3.with(context).url(serverIp + "/hosp_interface/mvc/health/appTradingHealthLog")
                .params(map)
                .execute(new ApiResultHandler(loadMoreEnabled) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // The spinner stops whatever the payload, including when parsing fails.
                        swipe.setRefreshing(false);
                        OperationLog operationLog = JsonUtils.fromJson(s, OperationLog.class);
                        if (operationLog != null) {
                            showLogs(operationLog.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Takes the picker's upper bound from the current month: in March it is <year>-03-01 12:00,
     * with a leading zero added below ten, and in December it rolls over to <next year>-01-01
     * 12:00. The dialog is built on the first call only and reused after that, so bounds computed
     * on later calls are not applied.
     */
    public void showDatePicker() {
        HashMap<String, String> map = new HashMap<>();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        String maxDate;
        if (month == 12) {
            maxDate = (year + 1) + "-01-01 12:00";
        } else {
            maxDate = year + (month < 10 ? "-0" : "-") + (month) + "-01 12:00";
        }
        if (datePicker == null) {

            datePicker = new TimeSelectorDialog(context, "2000-01-01 12:00", maxDate, true);
            datePicker.setTitle("日期选择");
            //设置回调
            datePicker.setResultHandler(result -> {
                // The picked value becomes the new month and triggers a reload.
                onDateSelected(result);
            });
            datePicker.showYearMonthMode();
            datePicker.setLoop(true);
        }
        datePicker.show2();
    }

    @OnClick({R.id.iv_back, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                showDatePicker();
                break;
            default:
                break;
        }
    }
}
