/*
 * Shows a day's doctor schedules for booking: the calendar picks the date, the department picker
 * filters it, and pages of schedules come from CustomerSchedulePresenter into showScheduler, which
 * appends them to the list. reloadList resets paging and starts over, while load-more and
 * pull-to-refresh share the page fields pageNumber, reloadFromStart and hasMore. Tapping a slot
 * records the doctor and a start and end time, then, by the slot's status, shows a rest notice, a
 * dialog of the slot's current bookings, or MakeOrderActivity. initIntentData must run before
 * afterInit, since the adapter it creates gets its listener there.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.OrderCustomerAdapter;
import com.drarotec.hmapp.adapter.SchedulerAdapter;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.OrderCustomerBean;
import com.drarotec.hmapp.bean.SchedulerBean;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.VerticalSwipeRefreshLayout;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.DisplayUtils2;
import unnamed.CustomerSchedulePresenter;
import unnamed.ScheduleView;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

public class ScheduleViewActivity extends BaseMvpActivity<CustomerSchedulePresenter> implements ScheduleView {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.iv_shrink_expand)
    ImageView ivShrinkExpand;
    @BindView(R.id.tv_all_department)
    TextView tvAllDepartment;
    @BindView(R.id.list_view)
    LoadListView listView;
    @BindView(R.id.swipe)
    VerticalSwipeRefreshLayout swipe;
    private SchedulerAdapter scheduleAdapter = null;
    private OrderCustomerAdapter orderAdapter = null;
    /**
     * orderNumberView and orderAdapter belong to the newest operation dialog and stay null until
     * showOperationDialog first runs; showCustomerOrder writes into them.
     */
    private TextView orderNumberView = null;
    /**
     * Stays null until a department is picked; the value is passed unchanged to loadScheduler.
     */
    private String departmentCode = null;
    /**
     * Paging state: pageNumber is the 1-based page initView2 asks for, reloadFromStart, passed to
     * the presenter, is true for a load from page 1 and false for load-more, and hasMore turns
     * false once a page comes back empty or short.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private boolean reloadFromStart = true;
    private boolean hasMore = true;
    /**
     * The selected day as year-month-day with two-digit month and day, used for loading, for the
     * bookings query and as the fallback start and end time.
     */
    private String date = null;
    private String doctorName = null;
    private String doctorCode = null;
    private String timeRange = null;
    private String startTime = null;
    private String endTime = null;
    private LinkSelectorHelper departmentPicker = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_view;
    }

    @Override
    public void initView() {
        // The header and the request date are built from the same day in two formats;
        // formatTwoDigits pads, so month 7 gives 07 while 12 stays 12.
        tvDate.setText(calendarView.getCurYear() + "年"
                + formatTwoDigits(calendarView.getCurMonth()) + "月"
                + formatTwoDigits(calendarView.getCurDay()) + "日");
        date = (calendarView.getCurYear() + "-"
                + formatTwoDigits(calendarView.getCurMonth()) + "-"
                + formatTwoDigits(calendarView.getCurDay()));
    }

    @Override
    public void afterInit() {
        super.afterInit();
        swipe.setOnRefreshListener(() -> {
            onRefresh();
        });
        //监听加载更多
        listView.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page without clearing the list; when hasMore is
                // already false it only ends the footer spinner and shows a notice.
                pageNumber++;
                reloadFromStart = false;
                if (!hasMore) {
                    ToastUtils.show("没有更多数据了...");
                    listView.finishLoad();
                    return;
                }
                initView2();
            }
        });
        // Selections with isClick false only update the header and date; a clicked date also
        // reloads the list from page 1.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                tvDate.setText(calendar.getYear() + "年"
                        + formatTwoDigits(calendar.getMonth()) + "月"
                        + formatTwoDigits(calendar.getDay()) + "日");
                date = (calendar.getYear() + "-"
                        + formatTwoDigits(calendar.getMonth()) + "-"
                        + formatTwoDigits(calendar.getDay()));
                if (isClick) {
                    reloadList();
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

        });
        // Pull-to-refresh is allowed only in month view, and the toggle icon follows the view
        // mode, matching what the expand row does in onViewClicked.
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                if (isMonthView) {
                    swipe.setEnabled(true);
                    ivShrinkExpand.setImageResource(R.mipmap.expand_icon);
                } else {
                    swipe.setEnabled(false);
                    ivShrinkExpand.setImageResource(R.mipmap.shrink_icon);
                }
            }
        });
        scheduleAdapter.setOnTextClickListener(new SchedulerAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(SchedulerBean.DataBean itemBean, SchedulerBean.DataBean.ListBean listBean) {
                doctorName = itemBean.empName;
                doctorCode = itemBean.empCode;
                // When a slot has a range, its name replaces it only if the range lies inside the
                // name's span: range 09:00-10:00 against name 08:00-12:00 gives 900>=800 and
                // 1000<=1200, so the name wins; range 08:00-12:00 against name 09:00-10:00 keeps
                // the range.
                if (!TextUtils.isEmpty(listBean.range)) {
                    timeRange = listBean.range;
                    if (timeRange.contains("-") && listBean.name.contains("-")) {
                        String[] range = listBean.range.split("-");
                        String[] name = listBean.name.split("-");
                        // Dropping the colons turns HH:mm into a number whose order matches clock
                        // order, so 09:30 becomes 0930 and parses to 930.
                        String stStart = range[0].replace(":", "");
                        String stEnd = range[1].replace(":", "");
                        String ndStart = name[0].replace(":", "");
                        String ndEnd = name[1].replace(":", "");
                        int first = Integer.parseInt(stStart);
                        int first1 = Integer.parseInt(stEnd);
                        int sec = Integer.parseInt(ndStart);
                        int sec1 = Integer.parseInt(ndEnd);
                        if ((first >= sec) && (first1 <= sec1)) {
                            timeRange = listBean.name;
                        }
                    }
                } else {
                    timeRange = listBean.name;
                }
                // Start and end fall back to the selected date and are overwritten only when the
                // time can be split or parsed.
                startTime = date;
                endTime = date;
                if (timeRange.contains("-")) {
                    String[] time = timeRange.split("-");
                    if (time != null && time.length > 1) {
                        startTime = time[0];
                        endTime = time[1];
                    }
                } else {
                    // A time without a dash is taken as a single start in its first five
                    // characters, and the end is one hour later, so 09:30 gives 10:30; on a parse
                    // failure endTime keeps the date.
                    startTime = timeRange.substring(0, 5);
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    try {
                        Date start = format.parse(startTime);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(start);
                        instance.add(Calendar.HOUR, 1);
                        Date time = instance.getTime();
                        endTime = format.format(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Status decides the action: -2 shows a rest notice, -1 opens the bookings dialog,
                // 0 goes straight to booking, and any other status does nothing.
                if (TextUtils.equals("-2", listBean.status)) {
                    Toast.makeText(ScheduleViewActivity.this, "医生" + itemBean.empName + "在该时间段休息，请预约其他时间段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals("-1", listBean.status)) {
                    showOperationDialog();
                    return;
                }
                if (TextUtils.equals("0", listBean.status)) {
                    openMakeOrder();
                }
            }
        });
    }

    private String formatTwoDigits(int i) {
        return (i < 10 ? "0" : "") + i;
    }

    @Override
    public void initIntentData() {
        currentActivity = this;
        EventBusHelper.registerSafely(this);
        // The adapter is created and attached here, before afterInit registers its click listener
        // on it.
        scheduleAdapter = new SchedulerAdapter();
        listView.setAdapter(scheduleAdapter);
        departmentPicker = new LinkSelectorHelper();
        SwipeRefreshUtil.init(swipe);
    }

    /**
     * 刷新页面
     */
    private void onRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        reloadList();
    }

    @Override
    public void initView2() {
        // Without a presenter no request is made, so the list and indicators stay as they are.
        if (presenter != null) {
            presenter.loadScheduler(context, reloadFromStart, date,
                    "" + pageSize, "" + pageNumber, departmentCode);
        }
    }

    @Override
    public CustomerSchedulePresenter createPresenter() {
        return new CustomerSchedulePresenter();
    }


    @Override
    public void showScheduler(List<SchedulerBean.DataBean> dataBeans) {
        // Both the load-more footer and the refresh spinner stop on every result, empty or not.
        if (swipe != null) {
            listView.finishLoad();
            swipe.setRefreshing(false);
        }
        // An empty or null page ends paging but keeps the items already shown.
        if (dataBeans == null || dataBeans.size() == 0) {
            hasMore = false;
            scheduleAdapter.notifyDataSetChanged();
            return;
        }
        scheduleAdapter.getItems().addAll(dataBeans);
        scheduleAdapter.notifyDataSetChanged();
        // A page shorter than 10 items is taken as the last, so a full page of 10 leaves hasMore
        // true and the next load-more may come back empty.
        if (dataBeans.size() < 10) {
            hasMore = false;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * A failed page ends the refresh and load-more indicators and steps a load-more page back;
     * the list stays as it was.
     */
    @Override
    public void onLoadError() {
        // Only a failed load-more steps back one page, so a retry asks for the same page; a fresh
        // load stays at page 1.
        if (!reloadFromStart && pageNumber > 1) {
            pageNumber--;
        }
        if (swipe != null) {
            listView.finishLoad();
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void showCustomerOrder(OrderCustomerBean.DataBean bean) {
        // This is filled only after showOperationDialog has created orderNumberView and
        // orderAdapter; rows are appended to the new, empty adapter of that dialog.
        if (bean == null) {
            return;
        }
        orderNumberView.setText(StringUtils.format(bean.total + "人"));
        List<OrderCustomerBean.DataBean.RowsBean> rows = bean.rows;
        if (rows != null && rows.size() > 0) {
            orderAdapter.getRows().addAll(rows);
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only messages with code 103 reload the list; all others are ignored.
        if (message.getCode() == 103) {
            reloadList();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_expand, R.id.tv_all_department})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_department:
                // The picker offers an all-departments entry, starts on the label's current text
                // and, on a choice, shows it, stores its code and reloads from page 1.
                departmentPicker
                        .setContext(context)
                        .setShowAll(true, "全部科室")
                        .setTitle("科室")
                        .setInitialSelection(tvAllDepartment.getText().toString())
                        .showTwoLevel("zsbDeparment/query", new LinkSelectorHelper.SelectCallback() {
                            @Override
                            public void onSelect(String selectText, String selectCode,
                                                   String parent1Text, String parent2Text) {
                                tvAllDepartment.setText(selectText);
                                departmentCode = selectCode;
                                reloadList();
                            }
                        });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_expand:
                // Shrinking to a week row disables pull-to-refresh and expanding re-enables it, as
                // onViewChange does.
                if (calendarLayout.isExpand()) {
                    swipe.setEnabled(false);
                    calendarLayout.shrink();
                    ivShrinkExpand.setImageResource(R.mipmap.shrink_icon);
                } else {
                    swipe.setEnabled(true);
                    calendarLayout.expand();
                    ivShrinkExpand.setImageResource(R.mipmap.expand_icon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到预约页面
     */
    public void openMakeOrder() {
        // The booking screen gets the doctor, date and times recorded by the last slot tap, so
        // openMakeOrder relies on onTextClick having set them.
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("fromSchedule", 1);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorCode", doctorCode);
        intent.putExtra("currentDate", date);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    public void reloadList() {
        // The paging state has to be reset and the items cleared before initView2, because
        // showScheduler appends.
        reloadFromStart = true;
        pageNumber = 1;
        hasMore = true;
        scheduleAdapter.getItems().clear();
        initView2();
    }

    /**
     * 弹出当前预约和可预约信息框
     */
    public void showOperationDialog() {
        // Each call builds a new dialog and replaces orderNumberView and orderAdapter, so results
        // from loadCustomerOrder fill the dialog opened last.
        View view = View.inflate(getContext(), R.layout.dialog_operation_info, null);
        TextView addView = view.findViewById(R.id.tv_add);
        addView.setVisibility(View.VISIBLE);
        orderNumberView = view.findViewById(R.id.tv_order_number);
        ListView lv = view.findViewById(R.id.lv);
        orderAdapter = new OrderCustomerAdapter();
        lv.setAdapter(orderAdapter);
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog spans the screen width and half its height, anchored to the bottom.
        int width = DisplayUtils2.getScreenWidth(getContext());
        int height = DisplayUtils2.getScreenHeight(getContext());
        wl.width = width;
        wl.height = height / 2;
        window.setAttributes(wl);
        dialog.show();
        // Bookings are queried for the tapped doctor between the selected date plus startTime and
        // the same date plus endTime, for example 09:30 and 10:30 on that day.
        presenter.loadCustomerOrder(context, doctorCode, date + " " + startTime, date + " " + endTime);
        // The add button closes the dialog and opens booking with the same doctor and times.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openMakeOrder();
            }
        });
    }

    /**
     * Static reference to the live instance, set in initIntentData.
     */
    public static Activity currentActivity = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance's destruction from clearing a reference that a newer
        // instance has already taken.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

}
