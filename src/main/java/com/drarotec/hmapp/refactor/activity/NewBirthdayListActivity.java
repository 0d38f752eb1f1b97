/*
 * Shows a paged list of customers whose birthday matches a chosen solar or lunar month and day,
 * loaded from the server ten rows at a time. initView builds and sends the request for the current
 * pageIndex and filter. Reload, pull-to-refresh, the date picker and load-more each first adjust
 * pageIndex, hasMoreData and refreshing, then call initView. A reply fills the shared adapter,
 * replacing the list for page 1 and appending to it otherwise. listGeneration tags each page-1
 * load, so replies from a superseded load are dropped and an older failure cannot roll back the
 * page counter.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewBirthBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelector;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BirthAdapter;
import unnamed.JsonUtils;
import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.LinkBuilder;
import unnamed.HttpRequest3;

/**
 * 描述：新版生日提醒
 */
public class NewBirthdayListActivity extends BaseActivity {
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
     * One-based page to request next; load-more raises it before sending, and a failed later page
     * lowers it again.
     */
    public int pageIndex = 1;
    // Raised on every page-1 request; responses tagged with an older value are ignored.
    private int listGeneration = 0;
    public boolean refreshing = true;
    /**
     * Cleared when a page after the first comes back empty, and set again by reload and refresh.
     */
    public boolean hasMoreData = true;
    public String birthMonth = "";
    public String birthDay = "";
    //生日筛选条件（公历/农历、月、日）
    public List<BaseLevelBean> birthdayList = null;
    public BirthAdapter adapter = null;

    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, NewBirthdayListActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_birth_msg;
    }

    @Override
    public void initView() {
        Map<String, Object> map = new HashMap<>();
        JSONObject json = new JSONObject();
        Gson gson = new Gson();
        // Only a new first-page load starts a generation; load-more requests keep the current one
        // so their replies still count.
        if (pageIndex == 1) {
            listGeneration++;
        }
        // Captured per request so the callbacks compare against the values at send time, because
        // the fields may have changed by the time the reply arrives.
        final int generation = listGeneration;
        final int requestPage = pageIndex;

        try {
            // The filter list is sent as a JSON string nested inside queryData, alongside the page
            // number and a fixed page size of 10.
            json.put("ctm_birthday_select", gson.toJson(birthdayList));
            map.put("queryData", json);
            map.put("page", pageIndex);
            map.put("rows", 10);
            HttpRequest3.with(context)
                    .url(CallConfig.getBaseUrl(context) + "/api/Customer/GetCustomerByBirthDay")
                    .params(map)
                    .request(new ApiResultHandler(refreshing) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            // A reply from before the latest page-1 load is discarded whole, so it
                            // neither clears nor appends to the list that the newer load is
                            // filling.
                            if (generation != listGeneration) {
                                return;
                            }
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            // Content is shown first and then replaced by the empty state when
                            // page 1 has no rows.
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            NewBirthBean data = JsonUtils.fromJson(result, NewBirthBean.class);

                            if (data != null) {

                                List<NewBirthBean.DataBean> datas = data.data;

                                // Uses the page this request was sent for, since pageIndex may
                                // already have moved on.
                                if (requestPage == 1) {
                                    adapter.getList().clear();
                                    if (datas == null || datas.size() == 0) {
                                        //空界面
                                        customStateLayout.showEmpty();
                                    }
                                } else if (datas == null || datas.size() == 0) {
                                    // An empty later page ends paging; onLoadMore then only shows
                                    // a toast until a reload or refresh resets this flag.
                                    hasMoreData = false;
                                }
                                if (datas != null && datas.size() > 0) {

                                    adapter.getList().addAll(datas);
                                }
                                adapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            // Rolls back the increment from onLoadMore so the next attempt asks
                            // for the same page. Example: pageIndex goes from 1 to 2, the page-2
                            // request fails, pageIndex returns to 1, and the next load-more asks
                            // for page 2 again. If a reload has started in the meantime, the
                            // generation differs and the reset pageIndex of 1 is left alone.
                            if (requestPage > 1 && generation == listGeneration && pageIndex == requestPage) {
                                pageIndex--;
                            }
                            customStateLayout.showFail();
                            if (null != swipe) {
                                lv.finishLoad();
                                swipe.setRefreshing(false);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterInit() {
        customStateLayout.setLayoutClickListener(view -> onLayoutClick(view));
        swipe.setOnRefreshListener(() -> onRefresh());
        lv.setInterface(() -> onLoadMore());
    }


    @Override
    public void initIntentData() {
        tvTitle.setText("生日提醒");
        SwipeRefreshUtil.init(swipe);
        String date = DateUtils.today();
        // Characters at indexes 5–6 of the date string are taken as the month and everything from
        // index 8 on as the day, so the string must keep that fixed layout.
        birthMonth = date.substring(5, 7);
        birthDay = date.substring(8);

        tvDate.setText("公历" + date.substring(5));

        // The default filter uses the solar calendar, with code A, and today's month and day as
        // both the start and the end of the range.
        birthdayList = LinkBuilder.createLevelTriple("公历", "A", birthMonth, birthMonth, birthDay, birthDay);

        // initView reads birthdayList and its reply handler uses adapter, so both must be set
        // before any load.
        adapter = new BirthAdapter();
        lv.setAdapter(adapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
        }
    }

    private void onLayoutClick(View view) {
        reload();
    }

    private void onRefresh() {
        // Unlike reload, a pull-to-refresh passes false for refreshing to the reply handler.
        refreshing = false;
        pageIndex = 1;
        hasMoreData = true;
        initView();
        SwipeRefreshUtil.afterRefresh(swipe);
    }


    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The picker allows dates from 99 years back to 5 years ahead, each range end falling on
        // the first of January.
        TimeSelector pickerPop = new TimeSelector(context, (year - 99) + "-01-01 12:00", (year + 5) + "-01-01 12:00", true);
        pickerPop.setTitle("日期选择");
        pickerPop.setResultHandler(s -> onDateSelected(s));
        pickerPop.showDateOnly();
        pickerPop.setLoop(true);
        pickerPop.show2();
    }

    public final void onDateSelected(String s) {
        // The result is read by fixed positions: the first two characters give the calendar type,
        // indexes 7–8 the month, indexes 10–11 the day, and indexes 7–11 the month and day shown
        // together.
        String value = s.substring(7, 12);
        String type = s.substring(0, 2);
        tvDate.setText(type + "  " + value);
        // Any type other than the solar one maps to code B.
        String code = TextUtils.equals("公历", type) ? "A" : "B";
        birthMonth = s.substring(7, 9);
        birthDay = s.substring(10, 12);
        birthdayList = LinkBuilder.createLevelTriple(type, code, birthMonth, birthMonth, birthDay, birthDay);
        // 重新加载数据
        reload();
    }

    public void reload() {
        refreshing = true;
        pageIndex = 1;
        hasMoreData = true;
        initView();
    }

    private void onLoadMore() {
        pageIndex++;
        refreshing = false;
        // Once paging has ended, no request is sent and only the list footer is closed.
        if (!hasMoreData) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        } else {
            initView();
        }
    }
}
