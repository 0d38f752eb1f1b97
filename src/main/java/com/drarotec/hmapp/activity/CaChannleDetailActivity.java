/*
 * Shows a paged list of channel detail rows for one employee over a period: this month, this year
 * or a custom date range, fetched from the server. initIntentData picks the employee id, shows
 * today's date and attaches the adapter; afterInit connects pull-to-refresh and load-more.
 * initView sends one page request built from the shared fields flag, startDate, endDate, empId and
 * page. Its handler replaces the rows for page 1, appends them for later pages, and clears hasMore
 * when a later page comes back empty. Tab clicks and the date range dialog change the period,
 * reset paging and request again.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.CaChannelAdapter;
import com.drarotec.hmapp.bean.CaChannel;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

public class CaChannleDetailActivity extends BaseActivity {

    @BindView(R.id.tv_thismonth)
    TextView tvThismonth;
    @BindView(R.id.tv_thisyear)
    TextView tvThisyear;
    @BindView(R.id.tv_define)
    TextView tvDefine;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv)
    LoadListView lv;
    /**
     * flag is "month" or "year" for the tabs, with both dates set to "", and "" for a custom
     * range, where startDate and endDate carry the bounds. The dates stay null until a tab is
     * clicked or a range is picked.
     */
    public String flag = "month", startDate, endDate, empId;
    /**
     * page is 1-based and goes out as currentPage with a page size of 10.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * The same adapter instance is kept for the activity's lifetime; responses change its data
     * list in place.
     */
    public CaChannelAdapter adapter = new CaChannelAdapter();

    /**
     * Putting page back to 1 makes the response handler clear the adapter before adding rows.
     * hasMore is reset here, on pull-to-refresh, and whenever the period changes.
     */
    private void resetAndReload() {
        page = 1;
        hasMore = true;
        initView();
        SwipeRefreshUtil.refresh(swipe);
    }

    /**
     * Once an empty later page has cleared hasMore, further pull-ups only toast and close the
     * footer. No request is sent until a refresh or a period change.
     */
    private void loadNextPage() {
        // page is incremented before the hasMore check, so it still advances on pull-ups that send
        // no request; every reset path sets it back to 1.
        page++;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        initView();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CaChannleDetailActivity.class);
        context.startActivity(intent);

    }

    private void showDateRangePicker() {
        String currentTime = tvTime.getText().toString();
        String defaultStart, defaultEnd;
        // A custom range is shown as "start至end", so splitting on 至 gives the dialog the previous
        // choice. Otherwise the text is today's date and the dialog opens on the first and last
        // day of the current month.
        if (currentTime.contains("至")) {
            String[] parts = currentTime.split("至");
            defaultStart = parts[0];
            defaultEnd = parts[1];
        } else {
            defaultStart = DateUtils.firstDayOfCurrentMonth();
            defaultEnd = DateUtils.lastDayOfCurrentMonth();
        }

        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", defaultStart, defaultEnd);
        dialog.setOnDateSelectedListener((start, end) -> {
            onDateRangeSet(start, end);
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_channle_detail;
    }

    @Override
    public void initView() {
        // page is captured at send time, so the reply is handled by the page it asked for. For
        // example, if a pull-up moves page to 3 while page 2 is still pending, page 2's rows are
        // still appended and not treated as page 1.
        final int requestedPage = page;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/cusAna/queryChannelDetail")
                .addParam("earId", empId)
                .addParam("start", startDate)
                .addParam("end", endDate)
                .addParam("flag", flag)
                .addParam("currentPage", page)
                .addParam("pageSize", 10)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Gson gson = new Gson();
                        CaChannel bean = gson.fromJson(json, CaChannel.class);
                        List<CaChannel.DataBean> data = bean.data;
                        // A page-1 reply always clears the old rows first. Only a later page that
                        // is empty or has no data clears hasMore, so an empty first page leaves
                        // hasMore true.
                        if (requestedPage == 1) {
                            adapter.getData().clear();
                        } else if (data == null || data.size() == 0) {
                            hasMore = false;
                        }
                        // When the parsed bean has no data list, nothing is added, but the list is
                        // still redrawn and the loading indicators are closed.
                        if (data != null) {
                            adapter.getData().addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        // Both the load-more footer and the refresh spinner are closed after every
                        // reply, whichever of them started the request.
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(() -> {
            resetAndReload();
        });
        lv.setInterface(() -> {
            loadNextPage();
        });
    }

    @Override
    public void initIntentData() {
        updateTabSelection(tvThismonth);

        // The employee id comes from the stored KPI_MZ value; when that is empty it falls back to
        // the logged-in user's earId.
        empId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(empId)) {
            empId = UserDbHelper.getInstance(context).getEarId();
        }

        tvTime.setText(DateUtils.today());

        SwipeRefreshUtil.init(swipe);
        lv.setAdapter(adapter);
    }

    public void updateTabSelection(TextView selected) {
        // All three tabs are cleared to unselected grey before the chosen one is selected and
        // coloured blue, so exactly one tab is highlighted.
        tvThismonth.setSelected(false);
        tvThisyear.setSelected(false);
        tvDefine.setSelected(false);
        tvThisyear.setTextColor(Color.parseColor("#A5A5A5"));
        tvThismonth.setTextColor(Color.parseColor("#A5A5A5"));
        tvDefine.setTextColor(Color.parseColor("#A5A5A5"));
        selected.setSelected(true);
        selected.setTextColor(Color.parseColor("#4891FF"));
    }

    /**
     * 日期范围选择回调
     * @param start 开始日期
     * @param end 结束日期
     */
    public final void onDateRangeSet(String start, String end) {
        startDate = start;
        endDate = end;
        flag = ""; // 自定义模式标识
        // Paging is reset the same way as in resetAndReload, but initView is called directly,
        // without SwipeRefreshUtil.refresh.
        page = 1;
        hasMore = true;
        tvTime.setText(start + "至" + end);
        initView();
    }

    @OnClick({R.id.iv_back, R.id.tv_thismonth, R.id.tv_thisyear, R.id.tv_define})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_thismonth:
                updateTabSelection(tvThismonth);
                flag = "month";
                page = 1;
                hasMore = true;
                // Switching to a tab clears any custom range, so the request carries only the
                // tab's flag and the time label goes back to today's date.
                startDate = "";
                endDate = "";
                tvTime.setText(DateUtils.today());
                initView();
                break;
            case R.id.tv_thisyear:
                updateTabSelection(tvThisyear);
                flag = "year";
                page = 1;
                hasMore = true;
                startDate = "";
                endDate = "";
                tvTime.setText(DateUtils.today());
                initView();
                break;
            case R.id.tv_define:
                // Page and flag are only reset in onDateRangeSet once a range is picked, which
                // also sends the request.
                updateTabSelection(tvDefine);
                showDateRangePicker();
                break;
            default:
                break;
        }
    }


}
