/*
 * Shows a paged list of birthday reminders for a chosen month-day and calendar type.
 * initIntentData sets up the adapter and today's month-day, and afterInit hooks up pull-to-refresh
 * and scroll-to-end paging. Every load goes through initView, which posts page, selectedDate and
 * birthFilter to the querySrtx endpoint and merges the parsed rows into the adapter. reload,
 * refreshData and loadMore only adjust page, hasMore and loading before calling initView. The date
 * picker and the type popup change selectedDate or birthFilter and then reload from page one.
 */
package com.drarotec.hmapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BirthMsgAdapter;
import com.drarotec.hmapp.bean.BirthMsg;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/**
 * Describe: 生日提醒
 */

public class BirthMsgActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    /**
     * One-based page number sent as currentPage; the value 1 makes the response replace the list
     * instead of extending it.
     */
    public int page = 1;
    public BirthMsgAdapter birthAdapter;
    /**
     * Handed to the ApiResultHandler constructor on each request; reload passes true, while
     * pull-to-refresh and paging pass false.
     */
    public boolean loading = true;
    /**
     * Set false once a page after the first comes back empty; reload and refresh reset it to true.
     */
    public boolean hasMore = true;
    public PopupWindow typePopup;
    /**
     * Month-day text that is both displayed and sent as stime.
     */
    public String selectedDate;
    public String currentDate;
    public String[] calendarTypes = new String[]{"公历", "农历"};
    /**
     * Sent as ctm_ifbirth; it is "A" for the first entry of calendarTypes and "B" for the other.
     */
    public String birthFilter = "A";


    @Override
    public int getLayoutId() {
        return R.layout.activity_birth_msg;
    }

    @Override
    public void initView() {
        // The parameters read the fields at call time, so every caller sets page, loading,
        // selectedDate and birthFilter before calling this.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCustomer/querySrtx")
                .param("currentPage", page)
                .param("stime", selectedDate)
                .param("ctm_ifbirth", birthFilter)
                .param("_passOprlev", UserDbHelper.getInstance(context).getPassOprlev())
                .execute(new ApiResultHandler(loading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The load and refresh indicators are stopped before parsing, so they end
                        // even when the list does not change.
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        lv.isLoading = false;

                        customStateLayout.showContent();
                        BirthMsg birthMsg = JsonUtils.fromJson(result, BirthMsg.class);
                        List<BirthMsg.DataBean> birthMsgData = birthMsg.data;
                        // Page 1 replaces the contents. For example, a refresh after three loaded
                        // pages clears all of them and adds only the new first-page rows. An empty
                        // first page shows the empty state, while an empty later page only sets
                        // hasMore to false.
                        if (page == 1) {
                            birthAdapter.getData().clear();
                            if (birthMsgData == null || birthMsgData.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (birthMsgData == null || birthMsgData.size() == 0) {
                                hasMore = false;
                            }
                        }
                        // A null data list is skipped, so the rows already shown stay in place.
                        if (birthMsgData != null) {
                            birthAdapter.getData().addAll(birthMsgData);
                        }
                        birthAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A failure on any page switches to the fail view; tapping that layout
                        // calls onStateRetry, which reloads from page one.
                        customStateLayout.showFail();
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(() -> refreshData());
        lv.setInterface(() -> loadMore());
    }

    @Override
    public void initIntentData() {
        currentDate = (DateUtils.today());
        selectedDate = currentDate;
        // Drops the first five characters, so a yyyy-MM-dd value becomes MM-dd.
        selectedDate = selectedDate.substring(5, selectedDate.length());
        tvDate.setText("公历  " + selectedDate);
        tvTitle.setText("生日提醒");
        SwipeRefreshUtil.setup(swipe);
        birthAdapter = new BirthMsgAdapter();
        lv.setAdapter(birthAdapter);
        customStateLayout.setLayoutClickListener(view -> onStateRetry(view));
    }

    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.tv_type:
                showTypePopup();
                break;
        }
    }

    /**
     * Restarts from page one with loading set to true; the retry tap, the date picker and the type
     * popup all use it.
     */
    public void reload() {
        loading = true;
        page = 1;
        hasMore = true;
        initView();
    }

    private void refreshData() {
        loading = false;
        // onFinish sets this back to false when the response arrives.
        lv.isLoading = true;
        page = 1;
        hasMore = true;
        initView();
        // Runs right after the request is queued, not when it completes.
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    private void loadMore() {
        page++;
        loading = false;
        // When hasMore is false, it shows a toast and stops the footer indicator without sending a
        // request.
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        initView();
    }

    private void onStateRetry(View view) {
        reload();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BirthMsgActivity.class));
    }

    @SuppressLint("WrongConstant")
    private void showTypePopup() {

        View popView = View.inflate(context, R.layout.pop_menu, null);
        ListView lvPop = popView.findViewById(R.id.lv);
        // The popup and its adapter are built on the first tap only; later taps reuse the same
        // window and toggle between showing and dismissing it.
        if (typePopup == null) {
            typePopup = new PopupWindow(popView);
            lvPop.setAdapter(new TypeAdapter());
            typePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            typePopup.setWidth((int) context.getResources().getDimension(R.dimen.dp_65));
            typePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable together with setOutsideTouchable lets a touch outside the
            // popup dismiss it.
            typePopup.setBackgroundDrawable(new ColorDrawable());
            typePopup.setOutsideTouchable(true);
            typePopup.setFocusable(false);

        }
        if (typePopup.isShowing()) {
            typePopup.dismiss();
        } else {
            typePopup.showAsDropDown(tvType);
        }


    }

    /**
     * 日期选择器
     */
    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The selectable range runs from 99 years before the current year to 5 years after it,
        // each starting at 01-01 12:00. Because the operators apply left to right, year - 99 and
        // year + 5 are computed as integers before they are joined to the text.
        TimeSelectorDialog timeSelector = new TimeSelectorDialog(context, year - 99 + "-01-01 12:00", year + 5 + "-01-01 12:00", true);
        timeSelector.setTitle("日期选择");
        timeSelector.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                // Relies on the dialog's result layout: the first two characters are the calendar
                // type label and characters 7 to 11 are the five-character month-day. That
                // month-day becomes the new selectedDate.
                String today = time.substring(7, 12);
                String type = time.substring(0, 2);
                tvDate.setText(type + "  " + today);

                // Only the exact first calendar label maps to "A"; any other label maps to "B".
                if (TextUtils.equals("公历", type)) {
                    birthFilter = "A";
                } else {
                    birthFilter = "B";
                }
                selectedDate = today;
                reload();
            }
        });
        timeSelector.showDateMode();
        timeSelector.setLoop(true);
        timeSelector.show2();
    }

    /**
     * Lists calendarTypes in the popup. getItem returns null, so rows are always read by position.
     */
    public class TypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return calendarTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null, false);
            }
            TextView tv = (TextView) convertView;
            tv.setText(calendarTypes[position]);
            // A new listener is attached on every getView call, replacing the one on a recycled
            // view so that it captures the current position.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the label and filter and reloads only when the choice differs from the
                    // current text. The popup is dismissed either way.
                    if (!TextUtils.equals(calendarTypes[position], tvType.getText().toString())) {
                        tvType.setText(calendarTypes[position]);
                        birthFilter = TextUtils.equals("公历", calendarTypes[position]) ? "A" : "B";
                        reload();
                    }
                    // The popup exists by this point, because showTypePopup creates it before the
                    // adapter is set.
                    typePopup.dismiss();
                }

            });

            return convertView;

        }
    }
}
