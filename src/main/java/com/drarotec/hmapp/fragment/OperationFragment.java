/*
 * Shows a paged list of appointment records for a chosen date range, with pull-to-refresh,
 * load-more and a total count. initViews sets both dates to today and attaches the adapter.
 * loadData sends the page and the dates, and its onFinish either replaces the list on page 1 or
 * appends a later page. Each reload from page 1 (swipe, date pick, or an OK result from
 * MakeOrderActivity) raises loadGeneration, so answers to earlier requests only stop the spinners.
 * Tapping an item opens MakeOrderActivity with type 2 and its ctf code, and the add button opens
 * it with type 1, both under request code 1.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.OperationMsgAdapter;
import com.drarotec.hmapp.bean.OperationMsg;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.Calendar;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

public class OperationFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    public OperationMsgAdapter adapter;
    public int currentPage = 1;       //默认第一页
    // Raised by every reload from page 1; answers of an older generation are dropped.
    private int loadGeneration;
    /**
     * Passed to ApiResultHandler on each request; swipe and load-more set it false because their
     * own indicators already show progress.
     */
    public boolean showLoading = true;
    /**
     * Becomes false only when a later page comes back empty; after that, load-more shows a toast
     * instead of requesting.
     */
    public boolean hasMoreData = true;
    public String startDate;
    public String endDate;

    private void showDatePicker() {
        // 获取当前年份作为结束年份的参考
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // 设置最小日期为5年前的1月1日
        String minDate = (currentYear - 5) + "-01-01";
        // 设置最大日期为2年后的12月31日
        String maxDate = (currentYear + 2) + "-12-31";


        // The dialog opens on the range currently in use and only allows dates from January 1 five
        // years back to December 31 two years ahead.
        DateRangeDialog dialog = new DateRangeDialog(context, minDate, maxDate,
                startDate,// 默认开始日期
                endDate    // 默认结束日期
        );
        dialog.setOnDateSelectListener(new DateRangeDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                tvDate.setText(startDate + "  至  " + endDate);
                // The fields are set before reloadFirstPage so the new request sends the chosen
                // range.
                OperationFragment.this.startDate = startDate;
                OperationFragment.this.endDate = endDate;
                reloadFirstPage();
            }
        });
        dialog.show();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same resets as reloadFirstPage, except the loading view stays hidden because the
                // swipe spinner shows progress.
                showLoading = false;
                currentPage = 1;
                hasMoreData = true;
                loadGeneration++;
                SwipeRefreshUtil.reset(swipe);
                loadData();
            }
        });
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before hasMoreData is checked.
                currentPage++;
                showLoading = false;
                if (!hasMoreData) {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lv.finishLoad();
                } else {
                    loadData();
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's data list directly.
                String ctf_code = ((OperationMsg.DataBean) adapter.getData().get(position)).ctf_code;
                Intent intent = new Intent(context, MakeOrderActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("ctfCode", ctf_code);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void initViews() {
        startDate = endDate = DateUtils.today();
        tvDate.setText(DateUtils.chineseWeekdayDate());
        SwipeRefreshUtil.init(swipe);

        adapter = new OperationMsgAdapter();
        lv.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        // Captured so the callbacks can tell whether this answer still matches the current page
        // and reload; the request itself sends currentPage, which equals requestPage at this
        // point.
        final int requestPage = currentPage;
        final int generation = loadGeneration;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/querySstx")
                .param("currentPage", currentPage)
                .param("stime", startDate)
                .param("etime", endDate)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // unbind nulls lv, so a null here means the views are gone and nothing may
                        // be touched.
                        if (lv == null) return;
                        stateLayout.showContent();
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        // A stale answer only stops the spinners. For example, if a swipe arrives
                        // while page 3 is in flight, the generation moves from 4 to 5 and page 3
                        // is dropped instead of being appended to the fresh list.
                        if (generation != loadGeneration) return;
                        Gson gson = new Gson();
                        OperationMsg operationMsg = gson.fromJson(s, OperationMsg.class);
                        List<OperationMsg.DataBean> data = operationMsg.data;

                        if (requestPage == 1) { // 刷新操作
                            // The total is read from the first record's reservenum; an empty or
                            // missing list shows 0.
                            tvTotal.setText(data == null || data.isEmpty() ? "预约人数:  0" : "预约人数:  " + data.get(0).reservenum);
                            adapter.getData().clear();
                        } else if (data == null || data.size() == 0) {
                            // Only an empty later page ends paging; an empty page 1 just clears
                            // the list.
                            hasMoreData = false;
                        }

                        if (data != null)
                            adapter.getData().addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A failed later page is asked for again by the next load-more.
                        if (generation == loadGeneration && requestPage == currentPage && currentPage > 1) {
                            // For example, if page 3 fails while currentPage is 3, the page drops
                            // back to 2, so the next onLoadMore asks for 3 again; if a newer
                            // request has already moved the page or the generation, the page is
                            // left alone.
                            currentPage--;
                        }
                        // Like the lv check in onFinish, this skips the views once unbind has
                        // nulled them.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            stateLayout.showError();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launches use request code 1, so an OK result from either a new record or an opened
        // item reloads page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            reloadFirstPage();
        }
    }

    @OnClick({R.id.tv_date, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(context, MakeOrderActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * The paging state and the generation are reset before loadData, so answers from requests
     * still in flight are ignored and the list starts again at page 1 with the loading view shown.
     */
    public void reloadFirstPage() {
        showLoading = true;
        currentPage = 1;
        hasMoreData = true;
        loadGeneration++;
        loadData();
    }
}
