/*
 * Shows a paged report table with a fixed left list, filled from each record's date, and a
 * horizontally scrollable grid headed by five value titles. The data comes from a server path
 * given in the fragment arguments. initViews reads the id and arguments, sets up both adapters and
 * builds the header row. initListeners wires load-more, the period chooser and scroll syncing.
 * Each load sends the id, page, period flag and date range; page 1 replaces the rows and later
 * pages append them, switching among the content, empty and failure views.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.ReportListContentAdapter;
import com.drarotec.hmapp.bean.RevenueDetailBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LoadScrollListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.ReportListColumnAdapter;
import unnamed.SpUtils;

public class BaseReportListFragment extends BaseFragment {
    @BindView(R.id.lv_column)
    LoadScrollListView lvColumn;
    @BindView(R.id.lv_content)
    LoadScrollListView lvContent;
    @BindView(R.id.sv_row)
    MyHorizontalScrollView svRow;
    @BindView(R.id.sv_content)
    MyHorizontalScrollView svContent;
    @BindView(R.id.lly_row)
    LinearLayout llyRow;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.kcv_detail)
    KPITimeChooseView kcvDetail;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.failView)
    LinearLayout failView;
    public ReportListColumnAdapter columnAdapter;
    public ReportListContentAdapter contentAdapter;
    /**
     * The order of these titles also picks the header colours in initColumnTitles (index 0 to 4),
     * and their count is passed to the content adapter.
     */
    public String[] columnTitles = new String[]{"业务单数", "营收小计", "收款总额", "其它支出", "其它收入"};
    /**
     * Period flag sent with each request: "month", "quarter", or empty for a custom range picked
     * in the dialog.
     */
    public String dateFlag = "month";
    public String startDate;
    public String endDate;
    /**
     * 1-based page number; page 1 replaces the table contents, and higher pages are appended.
     */
    public int currentPage = 1;
    public boolean showLoading = true;
    /**
     * Set false when a later page returns no rows; load-more then sends no request until
     * resetAndReload or refreshData sets it true again.
     */
    public boolean hasMoreData = true;
    /**
     * One instance is registered on both horizontal views, so it compares the view argument to
     * know which one to follow.
     */
    public ScrollSyncListener scrollSyncListener = new ScrollSyncListener();
    public ListScrollListener listScrollListener = new ListScrollListener();
    public String earId;
    //请求接口地址
    public String url;
    //接口标识
    public int type;

    /**
     * Seeds the dialog with the range shown in tvDetailTime when it has the form start至end,
     * otherwise with the current month. The selectable span runs from 1 January of year-5 to 31
     * December of year+2.
     */
    private void showDateRangeDialog() {
        String beginEndDate = tvDetailTime.getText().toString();
        if (beginEndDate.contains("至")) {
            String[] dates = beginEndDate.split("至");
            startDate = dates[0];
            endDate = dates[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String minDate = (year - 5) + "-01-01";
        String maxDate = (year + 2) + "-12-31";
        DateRangeDialog dialog = new DateRangeDialog(context, minDate, maxDate, startDate, endDate);
        // The lambda parameters shadow the fields, so the fields change only inside
        // onDateRangeChosen.
        dialog.setOnDateRangeSelectedListener((startDate, endDate) -> {
            BaseReportListFragment.this.onDateRangeChosen(startDate, endDate);
        });
        dialog.show();
    }

    /**
     * 加载更多表格列数据
     */
    private void loadMoreColumn() {
        showLoading = true;
        currentPage++;
        // With no more data, no request is sent and finishLoad ends the list's loading state at
        // once.
        if (!hasMoreData) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lvColumn.finishLoad();
            return;
        }
        loadData2();
        lvColumn.scheduleReload();
    }

    /**
     * 加载更多表格数据
     */
    private void loadMoreContent() {
        showLoading = true;
        currentPage++;
        if (!hasMoreData) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lvContent.finishLoad();
            return;
        }
        loadData2();
        lvContent.scheduleReload();
    }

    /**
     * 1 means month to date and 2 quarter to date; both reload from page 1 at once. 3 clears the
     * flag and opens the dialog, so the reload waits for a chosen range. Other values do nothing.
     * Here only the flag and the shown text change; startDate and endDate keep their previous
     * values.
     */
    private void onTimeTypeSelected(int type) {
        if (type == 1) {
            dateFlag = "month";
            tvDetailTime.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
            resetAndReload();
        } else if (type == 2) {
            dateFlag = "quarter";
            tvDetailTime.setText(DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today());
            resetAndReload();
        } else if (type == 3) {
            dateFlag = "";
            showDateRangeDialog();
        }
    }

    private void onDateRangeChosen(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        tvDetailTime.setText(startDate + "至" + endDate);
        resetAndReload();
    }

    /**
     * Resets paging before a fresh query so showRevenueData treats the reply as page 1 and clears
     * the old rows.
     */
    private void resetAndReload() {
        showLoading = true;
        currentPage = 1;
        hasMoreData = true;
        loadData2();
    }

    /**
     * Rebuilds the header row with one centred, 12sp TextView of fixed width (dp_65) for each
     * title. The first five positions get their own background and text colours; any further
     * titles keep the main colour.
     */
    public final void initColumnTitles() {
        List<String> columneList = new ArrayList<>();
        for (int i = 0; i < columnTitles.length; i++) {
            columneList.add(columnTitles[i]);
        }
        // Clearing first keeps repeated calls from duplicating header cells.
        llyRow.removeAllViews();
        int size = columneList.size();
        for (int i = 0; i < size; i++) {
            TextView itemView = new TextView(context);
            int DP_65 = (int) context.getResources().getDimension(R.dimen.dp_65);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DP_65, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(lp);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(context.getResources().getColor(R.color.main_color));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            itemView.setText(columneList.get(i));
            llyRow.addView(itemView);
            if (i == 0) {
                itemView.setBackgroundColor(getResources().getColor(R.color.colorTranYellow));
                itemView.setTextColor(Color.parseColor("#FFC061"));
            } else if (i == 1) {
                itemView.setBackgroundColor(getResources().getColor(R.color.colorTranBlue));
                itemView.setTextColor(Color.parseColor("#1890FF"));
            } else if (i == 2) {
                itemView.setBackgroundColor(getResources().getColor(R.color.colorTranBlueGreen));
                itemView.setTextColor(Color.parseColor("#219C9C"));
            } else if (i == 3) {
                itemView.setBackgroundColor(getResources().getColor(R.color.colorTranGreen));
                itemView.setTextColor(Color.parseColor("#2FC25B"));
            } else if (i == 4) {
                itemView.setBackgroundColor(getResources().getColor(R.color.colorTranRed));
                itemView.setTextColor(Color.parseColor("#F14764"));
            }
        }
    }

    /**
     * Builds the left column from each record's date, then shows the table. On page 1 both
     * adapters are cleared, and an empty or null reply switches to the empty view. On a later page
     * the same reply ends paging; for example, page 3 with zero records sets hasMoreData false,
     * shows a toast and appends nothing.
     */
    public void showRevenueData(List<RevenueDetailBean.DataBean> dataBeans) {
        List<String> columnList = new ArrayList<>();
        if (null != dataBeans && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                columnList.add(dataBeans.get(i).date);
            }
        }
        showContent();
        if (currentPage == 1) {
            columnAdapter.getItems().clear();
            contentAdapter.getItems().clear();
            if (null == dataBeans || dataBeans.size() == 0) {
                showEmpty();
            }
        } else {
            if (null == dataBeans || dataBeans.size() == 0) {
                hasMoreData = false;
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            }
        }

        // Both adapters receive the same number of rows in the same order, which keeps left and
        // right rows aligned.
        if (null != dataBeans) {
            columnAdapter.getItems().addAll(columnList);
            columnAdapter.notifyDataSetChanged();
            contentAdapter.getItems().addAll(dataBeans);
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each of these three methods leaves exactly one of the content, empty and failure views
     * visible.
     */
    public void showContent() {
        rlContent.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rlContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
    }

    public void showError() {
        rlContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_base_list;
    }

    @Override
    public void loadData() {

    }

    /**
     * Sends one page request with a fixed page size of 10 to the server address plus the relative
     * url from the arguments. startDate and endDate stay null until the dialog sets them.
     */
    public final void loadData2() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        params.put("currentPage", currentPage);
        params.put("flag", dateFlag);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageSize", 10);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .params(params)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        // Both lists leave their loading state before parsing. A null parse result
                        // leaves the table and views unchanged.
                        super.onFinish(result);
                        lvColumn.finishLoad();
                        lvContent.finishLoad();
                        RevenueDetailBean revenueDetailBean = JsonUtils.fromJson(result, RevenueDetailBean.class);
                        if (revenueDetailBean != null) {
                            List<RevenueDetailBean.DataBean> revenueDetails = revenueDetailBean.data;
                            showRevenueData(revenueDetails);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any failure, on any page, replaces the table with the failure view.
                        super.onError(e);
                        lvContent.finishLoad();
                        lvColumn.finishLoad();
                        showError();
                    }
                });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        lvColumn.setInterface(() -> loadMoreColumn());
        lvContent.setInterface(() -> loadMoreContent());

        svContent.setOnHorizontalScrollListener(scrollSyncListener);
        svRow.setOnHorizontalScrollListener(scrollSyncListener);

        lvContent.setScrollListener(listScrollListener);
        lvColumn.setScrollListener(listScrollListener);

        kcvDetail.setClickListener((type) -> {
            onTimeTypeSelected(type);
        });

    }

    @Override
    public void initViews() {
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        Bundle bundle = getArguments();
        //请求地址
        url = bundle.getString("url");
        //标题描述
        String desc = bundle.getString("title");
        tvDesc.setText(desc);
        //请求标识
        type = bundle.getInt("type");

        tvDetailTime.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
        // Adapters are attached before the header row is built, and the content adapter is sized
        // by the number of titles.
        columnAdapter = new ReportListColumnAdapter();
        lvColumn.setAdapter(columnAdapter);
        contentAdapter = new ReportListContentAdapter(columnTitles.length);
        lvContent.setAdapter(contentAdapter);
        initColumnTitles();
    }

    @Override
    public void refreshData() {
        currentPage = 1;
        hasMoreData = true;
        kcvDetail.reset();
        tvDetailTime.setText(DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today());
    }


    /**
     * Scrolling either horizontal view moves the other to the same x,y, keeping header cells over
     * their columns.
     */
    public class ScrollSyncListener implements MyHorizontalScrollView.OnHorizontalScrollListener {
        @Override
        public void onHorizontalScroll(MyHorizontalScrollView view, int x, int y, int oldX, int oldY) {
            if (view == svContent) {
                svRow.scrollTo(x, y);
            } else if (view == svRow) {
                svContent.scrollTo(x, y);
            }
        }
    }

    /**
     * Keeps both lists on the same first row and pixel offset. onScroll does nothing while idle,
     * because onScrollStateChanged already aligns the lists on idle and at touch start. During
     * touch or fling, the list being moved drives the other through setSelectionFromTop.
     */
    public class ListScrollListener implements LoadScrollListView.ScrollListener {
        /**
         * Last state reported by either list; one value is shared, since this single instance
         * listens to both.
         */
        public int scrollState;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                return;
            }
            View c = view.getChildAt(0);
            if (c != null && view == lvContent) {
                int top = c.getTop();
                lvColumn.setSelectionFromTop(firstVisibleItem, top);
            } else if (c != null && view == lvColumn) {
                int top = c.getTop();
                lvContent.setSelectionFromTop(firstVisibleItem, top);
            }
            if (firstVisibleItem == 0) {
                View firstVisibleView = lvContent.getChildAt(0);
                if (firstVisibleView != null) {
                    int firstTop = firstVisibleView.getTop();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            // Aligning at touch start and at rest corrects any drift left over before or after a
            // fling.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                View c = view.getChildAt(0);
                if (c != null && view == lvContent) {
                    int top = c.getTop();
                    int pos = view.getFirstVisiblePosition();
                    lvColumn.setSelectionFromTop(pos, top);
                } else if (c != null && view == lvColumn) {
                    int top = c.getTop();
                    int pos = view.getFirstVisiblePosition();
                    lvContent.setSelectionFromTop(pos, top);
                }
            }
        }
    }
}
