/*
 * Shows one year-month of per-person service indicators as a paged table: a summary row in tv1–tv8
 * above a frozen left column list and a horizontally scrollable content list. initIntentData must
 * run before initView because it creates the adapters and sets selectedDate, which initView
 * parses. initView requests page `page` of 19 rows. It shows the first element of each reply as
 * the summary and appends the rest to both adapters as the same row objects. Load-more,
 * pull-to-refresh, picking a month and returning from RuleSetActivity each adjust page, isRefresh
 * and hasMore and then call initView. Scroll listeners keep the two lists vertically aligned and
 * the three horizontal scroll views at one offset.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.ServiceContentAdapter;
import com.drarotec.hmapp.bean.IntentBean;
import com.drarotec.hmapp.bean.ServiceIndexBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.ServiceColumnAdapter;
import unnamed.SwipeRefreshUtil;

//服务指标
public class ServiceIndexActivity extends BaseActivity {

    @BindView(R.id.lly_row)
    LinearLayout llyRow;
    @BindView(R.id.sv_row)
    MyHorizontalScrollView svRow;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.lly_pj)
    LinearLayout llyPj;
    @BindView(R.id.sv_pj)
    MyHorizontalScrollView svPj;
    @BindView(R.id.sv_content)
    MyHorizontalScrollView svContent;
    @BindView(R.id.lv_column)
    LoadListView lvColumn;
    @BindView(R.id.lv_content)
    LoadListView lvContent;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    /**
     * Created on the first date click and reused after that, so its result handler is attached
     * once.
     */
    public TimeSelectorDialog datePicker;
    public ServiceColumnAdapter columnAdapter;
    public ServiceContentAdapter contentAdapter;
    /**
     * Passed to ApiResultHandler on each request; it is true only for the first load and after a
     * month is picked.
     */
    public boolean isRefresh = true;
    /**
     * One-based page sent as currentPage; load-more raises it before the request, and a failed
     * later page lowers it again.
     */
    public int page = 1;
    /**
     * Raised only when a page-1 request starts; each request captures it and ignores its reply
     * once it has moved on.
     */
    private int requestSeq;
    /**
     * Cleared when a later page brings no rows after its summary element is removed.
     */
    public boolean hasMore = true;
    /**
     * Parsed by position: characters 0–3 are the year and 5–6 the month, so it must be at least 7
     * characters in the YYYY-MM form.
     */
    public String selectedDate;
    public boolean hasRightPermission;

    /**
     * date may be 本月, 上月 or a literal year-month; right gates the tv_right action.
     */
    public static void start(Context context, String date, boolean hasRightPermission) {
        Intent intent = new Intent(context, ServiceIndexActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("right", hasRightPermission);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_index;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Both lists hold the same rows, so either can ask for the next page; when hasMore is
        // false only the load footer is closed.
        lvColumn.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                if (hasMore) {
                    initView();
                } else {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lvColumn.finishLoad();

                }
            }
        });
        lvContent.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                if (hasMore) {
                    initView();
                } else {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lvContent.finishLoad();
                }
            }
        });
        // Pull-to-refresh reloads from page 1 with isRefresh false and reopens paging.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = false;
                page = 1;
                hasMore = true;
                initView();
                SwipeRefreshUtil.handleRefresh(swipe);
            }
        });
        // All three horizontal views report to one shared syncer, and both lists share one
        // vertical listener.
        svContent.setOnHorizontalScrollListener(horizontalScrollSync);
        svPj.setOnHorizontalScrollListener(horizontalScrollSync);
        svRow.setOnHorizontalScrollListener(horizontalScrollSync);
        lvContent.setScrollListener(listScrollListener);
        lvColumn.setScrollListener(listScrollListener);
    }

    @Override
    public void initView() {

        // Page 1 starts a new sequence, so replies of an earlier month or refresh are dropped
        // while the load-more pages of the current one all arrive.
        if (page == 1) {
            requestSeq++;
        }
        // A final copy captured by the callbacks, compared with the live requestSeq when the reply
        // arrives.
        final int reqSeq = requestSeq;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/query")
                .addParam("mon", selectedDate.substring(5, 7))
                .addParam("asr_year", selectedDate.substring(0, 4))
                .addParam("pageSize", 19)
                .addParam("currentPage", page)
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // A stale reply returns before touching views, adapters or page.
                        if (reqSeq != requestSeq) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        lvColumn.finishLoad();
                        lvContent.finishLoad();
                        ServiceIndexBean bean = new Gson().fromJson(result, ServiceIndexBean.class);
                        List<ServiceIndexBean.DataBean> list = bean.data;
                        if (list != null && !list.isEmpty()) {
                            // The first element of every non-empty reply is the summary row, so it
                            // fills tv1–tv8 and is removed before the remaining rows reach the
                            // adapters.
                            ServiceIndexBean.DataBean dataBean = list.get(0);
                            tv1.setText(dataBean.score);
                            tv2.setText(dataBean.asr_qmark + "");
                            tv3.setText(dataBean.asr_planvisitppl + "");
                            tv4.setText(dataBean.asr_planvisitppln + "");
                            tv5.setText(dataBean.ppln_visited + "");
                            tv6.setText(dataBean.ppln_nvisited + "");
                            tv7.setText(dataBean.ppl_visited + "");
                            tv8.setText(dataBean.ppl_nvisited + "");
                            list.remove(0);
                        }
                        // Page 1 replaces the rows; on a later page an empty remainder ends
                        // paging, e.g. page 3 returning only its summary element sets hasMore to
                        // false.
                        if (page == 1) {
                            columnAdapter.getData().clear();
                            contentAdapter.getData().clear();
                        } else {
                            if (list == null || list.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // New rows take the header checkbox state, so select-all also
                                // covers rows that are loaded later.
                                list.get(i).checked = ivCb.isSelected();
                            }
                            // Both adapters receive the same row objects, so a checked flag set
                            // through one is seen by the other.
                            columnAdapter.getData().addAll(list);
                            contentAdapter.getData().addAll(list);
                        }

                        columnAdapter.notifyDataSetChanged();
                        contentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (reqSeq != requestSeq) {
                            return;
                        }
                        // Rolls back the increment made by load-more, so the next attempt asks for
                        // the same page again.
                        if (page > 1) {
                            page--;
                        }
                        swipe.setRefreshing(false);
                        lvContent.finishLoad();
                        lvColumn.finishLoad();
                    }
                });

    }

    @Override
    public void initIntentData() {
        columnAdapter = new ServiceColumnAdapter(this);
        contentAdapter = new ServiceContentAdapter();
        lvColumn.setAdapter(columnAdapter);
        lvContent.setAdapter(contentAdapter);
        SwipeRefreshUtil.setup(swipe);
        String date = getIntent().getStringExtra("date");
        DateFormat fmt = new SimpleDateFormat("yyyy-MM");
        // 本月 shows the current month; 上月 subtracts one month through Calendar, which also moves
        // the year back when the current month is January.
        if (TextUtils.equals(date, "本月")) {
            tvDate.setText(fmt.format(new Date()));
        } else if (TextUtils.equals(date, "上月")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -1);
            Date lastDate = calendar.getTime();
            tvDate.setText(fmt.format(lastDate));
        } else {
            tvDate.setText(date);
        }
        // Read back from tvDate so all three cases give selectedDate in the same form.
        selectedDate = tvDate.getText().toString();
        hasRightPermission = getIntent().getBooleanExtra("right", false);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rly_title, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rly_title:
                // ivCb's selected state is the select-all flag, and its image mirrors it; toggling
                // it also sets every loaded row.
                if (!ivCb.isSelected()) {
                    ivCb.setImageResource(R.mipmap.cb_checked);
                    ivCb.setSelected(true);
                } else {
                    ivCb.setImageResource(R.mipmap.cb_uncheck);
                    ivCb.setSelected(false);
                }
                setAllChecked(ivCb.isSelected());
                break;
            case R.id.tv_right:
                if (hasRightPermission) {
                    // Only checked rows are sent, each as name, code and mark, together with the
                    // month shown in tvDate.
                    List<ServiceIndexBean.DataBean> list = columnAdapter.getData();
                    ArrayList<IntentBean> list2 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ServiceIndexBean.DataBean bean = list.get(i);
                        if (bean.checked) {
                            IntentBean intentBean = new IntentBean();
                            intentBean.name = bean.rvi_emp;
                            intentBean.code = bean.emp_code;
                            intentBean.mark = bean.asr_qmark;
                            list2.add(intentBean);
                        }
                    }
                    if (list2.isEmpty()) {
                        Toast.makeText(context, "请选择设置人员", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RuleSetActivity.startForResult(this, tvDate.getText().toString(), list2);
                } else {
                    Toast.makeText(context, "您需要配置权限才能进行修改操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (datePicker == null) {
            // The picker spans from January 1, thirty years back, up to now; its result is used as
            // selectedDate, so it must keep the year at characters 0–3 and the month at 5–6.
            datePicker = new TimeSelectorDialog(context, (year - 30) + "-01-01 12:00", fmt.format(new Date()), true);
            datePicker.setResultHandler(new TimeSelectorDialog.ResultHandler() {
                @Override
                public void handle(String time) {
                    tvDate.setText(time);
                    selectedDate = time;
                    // A new month resets paging with isRefresh true, and the new page-1 request
                    // makes any pending reply stale.
                    page = 1;
                    isRefresh = true;
                    hasMore = true;
                    initView();
                }
            });
            datePicker.showYearMonthMode();
            datePicker.setLoop(true);
        }

        datePicker.show2();
    }

    /**
     * The header is checked only if every loaded row is checked, so an empty list leaves it
     * checked.
     */
    public void updateSelectAllState() {
        List<ServiceIndexBean.DataBean> list = columnAdapter.getData();
        for (ServiceIndexBean.DataBean b : list) {
            if (!b.checked) {
                ivCb.setImageResource(R.mipmap.cb_uncheck);
                ivCb.setSelected(false);
                return;
            }
        }
        ivCb.setImageResource(R.mipmap.cb_checked);
        ivCb.setSelected(true);
    }

    //垂直滚动监听
    public ListScrollListener listScrollListener = new ListScrollListener();
    //水平滚动监听
    public HorizontalScrollSync horizontalScrollSync = new HorizontalScrollSync();

    //列表同步滚动的效果
    public class ListScrollListener implements LoadListView.ScrollListener {
        /**
         * Last state from onScrollStateChanged: 0 is idle, 1 touch scroll, 2 fling, per
         * AbsListView.
         */
        public int scrollState;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Scroll callbacks are mirrored only while a touch scroll or fling is in progress, not
            // while idle.
            if (this.scrollState == 0)
                return;
            View localView = view.getChildAt(0);
            if (null == localView)
                return;
            // Copies the first visible position and its top offset to the partner list, so rows
            // stay aligned mid-row; for example row 5 shifted up 12 px puts the partner's row 5 at
            // -12.
            if (view == lvContent) {
                int top = localView.getTop();
                lvColumn.setSelectionFromTop(firstVisibleItem, top);
            } else if (view == lvColumn) {
                int top = localView.getTop();
                lvContent.setSelectionFromTop(firstVisibleItem, top);
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            // Aligns the lists once more on reaching idle or touch scroll, so they come to rest at
            // the same offset.
            if (scrollState == 0 || scrollState == 1) {
                View localView = view.getChildAt(0);
                if (null != localView && view == lvContent) {
                    int top = localView.getTop();
                    int pos = view.getFirstVisiblePosition();
                    lvColumn.setSelectionFromTop(pos, top);
                } else if (null != localView && view == lvColumn) {
                    int top = localView.getTop();
                    int pos = view.getFirstVisiblePosition();
                    lvContent.setSelectionFromTop(pos, top);
                }

            }
            // Pull-to-refresh is enabled only while the scrolled list's first visible position is
            // 0.
            if (view.getFirstVisiblePosition() != 0) {
                swipe.setEnabled(false);
            }
            if (view.getFirstVisiblePosition() == 0) {
                swipe.setEnabled(true);
            }
        }
    }

    //水平移动的效果
    public class HorizontalScrollSync implements MyHorizontalScrollView.OnHorizontalScrollListener {

        @Override
        public void onHorizontalScroll(MyHorizontalScrollView view, int x, int y, int oldX, int oldY) {
            // Whichever view moved, the other two scroll to the same x and y, which keeps the
            // header, summary and content columns lined up.
            if (view == svContent) {
                svPj.scrollTo(x, y);
                svRow.scrollTo(x, y);
            } else if (view == svPj) {
                svContent.scrollTo(x, y);
                svRow.scrollTo(x, y);
            } else if (view == svRow) {
                svContent.scrollTo(x, y);
                svPj.scrollTo(x, y);
            }
        }
    }

    /**
     * Only the column adapter is notified; the content adapter holds the same row objects.
     */
    public final void setAllChecked(boolean checked) {
        for (int i = 0; i < columnAdapter.getData().size(); i++) {
            columnAdapter.getData().get(i).checked = checked;
        }
        columnAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 11 returns RESULT_OK, page 1 is reloaded with isRefresh false, so
        // edited values show.
        if (resultCode == RESULT_OK && requestCode == 11) {
            isRefresh = false;
            page = 1;
            hasMore = true;
            initView();
        }
    }
}
