/*
 * Lists phone consultation reminders for the signed-in user within a date range, with
 * pull-to-refresh, paging and a date picker. initIntentData sets both dates to today, reads earId
 * and installs the adapter, and afterInit wires refresh, load-more and item clicks. Each fetch
 * goes through initView, which sends the page number, date range and earId, and the reply either
 * replaces the list on page 1 or appends to it. page, hasMore and isRefresh are shared state that
 * reload, onRefresh and onLoadMore set before calling initView.
 */
package com.drarotec.hmapp.activity;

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
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.PhoneFormAdapter;
import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.ManagerListAdapter;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ClickGuard;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;

public class PhoneMsgActivity extends BaseActivity {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Page number sent as currentPage; it starts at 1 and returns to 1 on reload or refresh.
     */
    public int page = 1;
    public boolean isRefresh = true;
    /**
     * Cleared once a later page comes back empty, after which onLoadMore stops sending requests.
     */
    public boolean hasMore = true;
    public ManagerListAdapter adapter = null;
    public String earId = "";
    public String startDate, endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    /**
     * Reads page, earId and the date range at call time, so callers update them first; the adapter
     * must already be set because the reply handler writes into it.
     */
    @Override
    public void initView() {
        HashMap map = new HashMap<>();
        map.put("currentPage", page);
        map.put("earId", earId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("pageSize", 10);

        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmicall/queryList").params(map).execute(new ApiResultHandler(isRefresh) {
            @Override
            public void onFinish(String response) {
                // Called for every passed reply, so the load-more footer and spinner close.
                super.onFinish(response);
                lv.finishLoad();
                swipe.setRefreshing(false);
                PhoneFormBean bean = new Gson().fromJson(response, PhoneFormBean.class);
                if (bean != null && bean.data != null) {
                    List<PhoneFormBean.DataBean.RowsBean> rows = bean.data.rows;
                    // Page 1 replaces the list, while on later pages an empty or null rows only
                    // clears hasMore and the list stays as it was.
                    if (page == 1) {
                        adapter.getData().clear();
                    } else {
                        if (rows == null || rows.size() == 0) {
                            hasMore = false;
                        }
                    }
                    if (rows != null)
                        adapter.getData().addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initIntentData() {
        startDate = endDate = DateUtils.today();
        earId = UserDbHelper.getInstance(context).getEarId();
        tvDate.setText(startDate + "  至  " + startDate);
        tvTitle.setText("电网咨询提醒");
        SwipeRefreshUtil.init(swipe);
        adapter=new PhoneFormAdapter(2);
        lv.setAdapter(adapter);
    }

    private void setDateRange(String start, String end) {
        tvDate.setText(start + "  至  " + end);
        startDate = start;
        endDate = end;
        reload();
    }

    /**
     * The picker opens on the current range; with current year Y its bounds are (Y-5)-01-01 and
     * (Y+2)-12-31.
     */
    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateRangeDialog dialog = new DateRangeDialog(context, (year - 5) + "-01-01", (year + 2) + "-12-31", startDate, endDate);
        dialog.setOnDateSelectedListener(this::setDateRange);
        dialog.show();
    }

    /**
     * Used after a date change: it resets paging and fetches page 1 so the reply replaces the old
     * rows.
     */
    public void reload() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        initView();
    }

    private void onRefresh() {
        isRefresh = false;
        page = 1;
        hasMore = true;
        initView();
        SwipeRefreshUtil.refresh(swipe);
    }

    /**
     * The page advances before the hasMore check; after an empty page 2 has cleared hasMore, the
     * next pull moves page to 3 and shows the no-more toast without a request.
     */
    private void onLoadMore() {
        page++;
        isRefresh = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        } else {
            initView();
        }
    }

    /**
     * Copies the tapped row's time and, when present, its customer id, name, code and sex into a
     * new Triage row stored on App, then opens the newer client screen when the service version is
     * at least 300 and the older one otherwise.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeated taps are ignored, so one tap opens one screen.
        if (ClickGuard.isFastClick()) {
            return;
        }
        PhoneFormBean.DataBean.RowsBean bean= (PhoneFormBean.DataBean.RowsBean) adapter.getData().get(position);
        PhoneFormBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        Triage.DataBean.RowsBean mine=new Triage.DataBean.RowsBean();
        mine.ctfTime=bean.ctf_time;
        if (zsbCustomer!=null){
            mine.id=zsbCustomer.ctm_id;
            mine.name=zsbCustomer.ctm_name;
            mine.code=zsbCustomer.ctm_code;
            mine.ctm_sex=zsbCustomer.ctm_sex;
        }

        App.setTriageRows(mine);

        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            NewClientInfoActivity.launch(context,2);
        } else {
            CustDataActivity.launch(context,2);
        }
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
}
