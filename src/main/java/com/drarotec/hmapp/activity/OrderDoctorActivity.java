/*
 * Lets the user pick a doctor and time slot on a chosen date, optionally filtered by department,
 * and hands the choice back to the calling activity. launch starts the screen for a result with an
 * employee code and an initial date. initIntentData reads those extras and sets up the list, using
 * the bound views. initView then posts the paged schedule request and fills the adapter.
 * Pull-to-refresh, date changes and department changes go through refresh to reload from page 1,
 * while reaching the list's end calls loadNextPage. The fields date, deptCode, page, showLoading
 * and hasMore carry the shared state between these calls, and confirmSelection turns the selected
 * slot into the result, asking first when the slot is already booked.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.OrderDcAdapter;
import com.drarotec.hmapp.bean.OrderDc;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ConvertUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.DateUtils;

/**
 * 预约选择医生
 */

public class OrderDoctorActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_depart)
    TextView tvDepart;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View empty;



    /**
     * date is the day sent with every request and returned as currentDate; initialDate only seeds
     * it.
     */
    public String date;
    public String initialDate;
    /**
     * deptCode stays null until a department is picked, so early requests send a null dptCode.
     * employeeCode is overwritten from the intent and is null when no empCode extra was given.
     */
    public String deptCode;
    public String employeeCode = "";

    public LinkSelectorHelper selector;
    public OrderDcAdapter adapter;

    /**
     * page is 1-based and is sent as currentPage. showLoading is handed to the result handler and
     * is true only for the first load. hasMore turns false once a page comes back empty or short.
     */
    public int page = 1;
    public boolean showLoading = true;
    public boolean hasMore = true;




    @Override
    public int getLayoutId() {
        return R.layout.activity_order_doctor;
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        // Both extras may be absent; a missing or empty currentDate falls back to today's date
        // below.
        employeeCode = intent.getStringExtra("empCode");
        initialDate = intent.getStringExtra("currentDate");

        SwipeRefreshUtil.init(swipe);
        date = DateUtils.today();
        if (!TextUtils.isEmpty(initialDate)) {
            date = initialDate;
        }
        tvDate.setText(date);
        selector = new LinkSelectorHelper();

        adapter = new OrderDcAdapter();
        lv.setAdapter(adapter);
    }


    @Override
    public void initView() {

        // Each request sends the current filter state, so callers set date, deptCode or page
        // before calling this.
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("dptCode", deptCode);
        map.put("empCode", employeeCode);
        map.put("currentPage", page);
        map.put("earId", UserDbHelper.getInstance(context).getEarId());
        HttpRequest3.newInstance(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/docSchedule/getDocSchedule")
                .params(map)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        // Both the load-more footer and the refresh spinner are stopped on every
                        // result, and the empty view stays hidden unless this page turns out
                        // empty.
                        super.onFinish(result);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        empty.setVisibility(View.GONE);
                        List<OrderDc.DataBean> data = JsonUtils.parse(result, OrderDc.class).data;

                        if (data != null && data.size() > 0) {
                            for (int j = 0; j < data.size(); j++) {
                                List<OrderDc.DataBean.ListBean> list = data.get(j).list;
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Rewrites the open-ended late slot labels as start-end
                                        // ranges, so "21:00段" becomes "21:00-21:59";
                                        // confirmSelection can then split each of these labels on
                                        // its dash.
                                        if ("20:00段".equals(data.get(j).list.get(i).name)) {
                                            data.get(j).list.get(i).name = "20:00-20:59";
                                        }
                                        if ("21:00段".equals(data.get(j).list.get(i).name)) {
                                            data.get(j).list.get(i).name = "21:00-21:59";
                                        }
                                        if ("22:00段".equals(data.get(j).list.get(i).name)) {
                                            data.get(j).list.get(i).name = "22:00-22:59";
                                        }
                                        if ("23:00后".equals(data.get(j).list.get(i).name)) {
                                            data.get(j).list.get(i).name = "23:00-23:59";
                                        }
                                    }
                                }
                            }
                        }
                        // An empty first page shows the empty view, while an empty later page only
                        // stops further paging.
                        if (data == null || data.isEmpty()) {//当前页没数据
                            if (page == 1) {//提示为空
                                empty.setVisibility(View.VISIBLE);
                            }
                            hasMore = false;
                        }
                        // Clearing on page 1 makes a refresh replace the list, while later pages
                        // append to it. Example: page 1 with 10 rows keeps hasMore true, and page
                        // 2 with 4 rows appends them and sets hasMore false.
                        if (page == 1) {//重置集合
                            adapter.getDataList().clear();
                        }
                        if (data != null && !data.isEmpty()) {
                            //新增数据
                            adapter.getDataList().addAll(data);
                            // Fewer than 10 rows is treated as the last page, so this check takes
                            // 10 as the page size.
                            if (data.size() < 10) {//数据不满10条，没有更多了
                                hasMore = false;
                            }
                        }
                        //更新UI
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // page is advanced before hasMore is checked, so each scroll after paging has stopped
        // still increments it until refresh resets it to 1.
        page++;
        showLoading = false;
        if (hasMore) {
            initView();
        } else {
            ToastUtils.show("没有更多数据了...");
            // No request runs on this path, so the footer must be stopped here.
            lv.finishLoad();
        }
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::refresh);
        lv.setInterface(this::loadNextPage);
    }

    private void refresh() {
        // Resets paging so the reload replaces the list from page 1 and loading more can resume.
        SwipeRefreshUtil.refresh(swipe);
        showLoading = false;
        page = 1;
        hasMore = true;
        initView();
    }

    /**
     * 发起此Activity
     *
     * @param initialDate 当前日期
     */
    public static void launch(Activity activity, String empCode, String initialDate, int requestCode) {
        // These extra keys must match the ones read in initIntentData; the caller receives the
        // result under requestCode.
        Intent intent = new Intent(activity, OrderDoctorActivity.class);
        intent.putExtra("empCode", empCode);
        intent.putExtra("currentDate", initialDate);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showDatePicker(final TextView textView) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The picker covers (Y-3)-01-01 12:00 through (Y+3)-12-31 12:00, where Y is the current
        // year.
        String left = (year - 3) + "-01-01 12:00";
        String right = (year + 3) + "-12-31 12:00";
        TimeSelectorDialog pickerView = new TimeSelectorDialog(textView.getContext(), left, right, true);
        pickerView.setResultHandler(s -> onDateSelected(textView, s));
        // The picker opens at the date currently shown in the text view.
        pickerView.setInitialTime(textView.getText().toString());
        pickerView.setLoop(true);
        pickerView.show2();
    }

    public final void onDateSelected(TextView textView, String s) {
        // Keeps only the first ten characters of the picker's string, the date part, and then
        // reloads from page 1 with that date.
        date = s.substring(0, 10);
        textView.setText(date);
        refresh();
    }

    public static void dismissDialog5(Dialog customDialog5, View v) {
        customDialog5.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.lly_date, R.id.lly_depart, R.id.tv_right})
    public void onViewClicked(View view) {
        // One handler serves all four views bound in the view binder, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly_date:
                showDatePicker(tvDate);
                break;
            case R.id.lly_depart:
                // Opens a two-level department picker that offers an all-departments entry and
                // starts at the department now shown; the pick goes to onDepartmentSelected.
                selector.setContext(context)
                        .setShowAll(true, "全部科室")
                        .setInitialSelection(tvDepart.getText().toString())
                        .showTwoLevel("zsbDeparment/query", (name, code, secondName, secondCode) -> onDepartmentSelected(name, code, secondName, secondCode));
                break;
            case R.id.tv_right:
                confirmSelection();
                break;
        }
    }

    /**
     * 确认所选医生及时间段
     */
    public final void confirmSelection() {
        // Scans every doctor row and its slots for a selected slot and keeps its booking count,
        // doctor details and start and end times.
        List<OrderDc.DataBean> listOrderDc = adapter.getDataList();
        String startTimeSelect = null;
        String endTimeSelect = null;
        String dcName = null;
        String empCode = null;
        int isOrder = 0;
        String passGuid = null;
        OrderDc.DataBean selectedBean = null;
        for (int i = 0; i < listOrderDc.size(); i++) {
            OrderDc.DataBean dataBean = listOrderDc.get(i);
            for (int j = 0; dataBean.list != null && j < dataBean.list.size(); j++) {
                OrderDc.DataBean.ListBean itemBean = dataBean.list.get(j);
                if (itemBean.isSelect) {
                    // The slot's code is read as the number of existing bookings, and a value
                    // above 1 leads to the confirmation dialog below.
                    isOrder = ConvertUtils.toInt(itemBean.code);
                    String timeStr = itemBean.name;
                    dcName = dataBean.empName;
                    empCode = dataBean.empCode;
                    passGuid = dataBean.passGuid;
                    selectedBean = dataBean;
                    if (!TextUtils.isEmpty(timeStr)) {
                        // A ranged label such as "20:00-20:59" yields start "20:00" and end
                        // "20:59".
                        if (timeStr.contains("-")) {
                            startTimeSelect = timeStr.split("-")[0];
                            endTimeSelect = timeStr.split("-")[1];
                        } else {
                            //开始时间
                            startTimeSelect = timeStr.substring(0, 5);
                            //结束时间
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            // Without a dash, the end is the start plus one hour, so "09:00" gives
                            // "10:00". If parsing fails, endTimeSelect stays null while
                            // startTimeSelect is already set.
                            try {
                                Date startDate = sdf.parse(timeStr);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(startDate);
                                calendar.add(Calendar.HOUR, 1);
                                Date endDate = calendar.getTime();
                                endTimeSelect = sdf.format(endDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // The break leaves only the inner loop, so the outer scan goes on, and a
                    // selected slot in a later row would replace these values.
                    break;
                }
            }
        }


        // When version 230 is supported, each row's own times override the slot times. A startTime
        // "09:00-12:00" sets both ends, then an endTime "13:00-18:00" replaces only the end with
        // "18:00". Only the selected slot's row applies, and only when its startTime is
        // non-empty.
        if (ServiceVersionUtils.isSupported(context, 230)) {
            // The identity check ties this override to the row found above; when nothing is
            // selected, selectedBean is null and no row matches.
            for (int i = 0; i < listOrderDc.size(); i++) {
                OrderDc.DataBean dataBean = listOrderDc.get(i);
                String startTime = dataBean.startTime;
                String endTime = dataBean.endTime;
                if (dataBean == selectedBean && !TextUtils.isEmpty(startTime)) {
                    String[] proTime = startTime.split("-");
                    if (proTime.length == 2) {
                        startTimeSelect = proTime[0];
                        endTimeSelect = proTime[1];
                    }
                    if (!TextUtils.isEmpty(endTime)) {
                        String[] endTimes = endTime.split("-");
                        if (endTimes.length == 2) {
                            endTimeSelect = endTimes[1];
                        }
                    }
                }
            }
        }

        // An empty doctor name means no slot was selected, so only a prompt appears and the screen
        // stays open.
        if (TextUtils.isEmpty(dcName)) {
            Toast.makeText(context, "请选择预约医生", Toast.LENGTH_SHORT).show();
        } else {
            if (isOrder > 1) {
                showErrorDialog(isOrder, dcName, empCode, startTimeSelect, endTimeSelect, passGuid);
            } else {
                returnResult(startTimeSelect, endTimeSelect, dcName, empCode, passGuid);
            }
        }
    }

    /**
     * 科室选择完成回调
     */
    public final void onDepartmentSelected(String name, String code, String secondName, String secondCode) {
        // name is the label shown and code is the code sent as dptCode. Refreshing reloads from page 1.
        tvDepart.setText(name);
        deptCode = code;
        refresh();
    }

    /**
     * 提示框回调方法
     *
     * @param customDialog5 提示框
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param dcName        医生
     * @param empCode       员工code
     * @param v             点击的按钮
     */
    public final void onConfirmOrder(Dialog customDialog5, String startTime, String endTime, String dcName, String empCode, String passGuid, View v) {
        // The dialog is dismissed before returnResult finishes the activity.
        customDialog5.dismiss();
        returnResult(startTime, endTime, dcName, empCode, passGuid);
    }

    /**
     * 返回数据
     *
     * @param startTimeSelect 开始时间
     * @param endTimeSelect   结束时间
     * @param dcName          医生姓名
     */
    public final void returnResult(String startTimeSelect, String endTimeSelect, String dcName, String empCode, String passGuid) {
        // The result carries name, params (the doctor's employee code), startTime, endTime,
        // currentDate (the date shown here) and passGuid.
        Intent intent = new Intent();
        intent.putExtra("name", dcName);
        intent.putExtra("params", empCode);
        intent.putExtra("startTime", startTimeSelect);
        intent.putExtra("endTime", endTimeSelect);
        intent.putExtra("currentDate", date);//当前日期
        intent.putExtra("passGuid", passGuid);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 超过1人显示提示框
     * @param isOrder   已预约人数
     * @param dcName    医生姓名
     * @param empCode   医生工号
     * @param startTimeSelect 开始时间
     * @param endTimeSelect   结束时间
     */
    public final void showErrorDialog(final int isOrder, final String dcName, final String empCode,
                                 final String startTimeSelect, final String endTimeSelect, String passGuid){
        View customView5 = View.inflate(context, R.layout.dialog_tip, null);
        TextView tvTitle5 = (TextView) customView5.findViewById(R.id.tv_desc);
        TextView tvkey5 = (TextView) customView5.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) customView5.findViewById(R.id.tv_cancel);
        tvCancel.setText("再考虑下");
        // Example: isOrder 3 tells the user that 3 customers have already booked this slot.
        tvTitle5.setText("该时间段已经有" + isOrder + "个客户预约了,是否还预约该时间段");
        Dialog customDialog5 = new Dialog(context);
        customDialog5.setContentView(customView5);
        customDialog5.show();
        // Confirm returns the selection just as an unbooked slot would. Cancel only closes the
        // dialog and leaves the current selection in place.
        tvkey5.setOnClickListener(v -> onConfirmOrder(customDialog5, startTimeSelect, endTimeSelect, dcName, empCode, passGuid, v));
        tvCancel.setOnClickListener(v -> OrderDoctorActivity.dismissDialog5(customDialog5, v));
    }
}
