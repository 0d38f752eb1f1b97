/*
 * Shows a paged list of review records from the zsbBreview query endpoint, in chart or list mode,
 * and opens an editor for a tapped record. The mode comes from the launch extra. Each mode change,
 * pull-to-refresh or scroll-to-end goes through reload or loadNextPage, which set page, hasMore
 * and firstLoad before initView sends the request. The response callback clears the adapter for
 * page one, appends rows, and sets hasMore to false when a later page comes back empty. A tapped
 * row's index goes to the editor and comes back in onActivityResult, where it is used to update
 * that row's status in place.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.AuditingAdapter;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class AuditingActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * page is the next page to request, starting at 1. hasMore stops further paging once a later
     * page returns no rows. firstLoad is passed to each request's ApiResultHandler.
     */
    public int page = 1;
    public AuditingAdapter adapter;
    public boolean firstLoad = true;
    public boolean hasMore = true;
    public boolean chartMode = true;//默认图表模式

    public static void start(Activity activity, String link) {
        Intent intent = new Intent(activity, AuditingActivity.class);
        intent.putExtra("link", link);
        activity.startActivity(intent);
    }

    /**
     * page is increased before hasMore is checked. When no more data is expected, it shows a toast
     * and ends the list's loading state without sending a request.
     */
    private void loadNextPage() {
        page++;
        firstLoad = false;
        if (!hasMore) {
            ToastUtils.showToast("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }


    /**
     * firstLoad is cleared only after initView has built its ApiResultHandler, so the first reload
     * still passes true and later reloads pass false.
     */
    private void reload() {
        page = 1;
        hasMore = true;
        initView();
        firstLoad = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auditingt;
    }


    @Override
    public void initView() {
        // The page is captured when the request is built, so the callback treats the response as
        // that page even if page has changed meanwhile. For example, a page 3 response that
        // arrives after a reload is still handled as page 3.
        final int requestPage = page;
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbBreview/query")
                .param("currentPage", page)
                .param("type", chartMode ? 1 : 2)//1:图表模式，2列表模式
                .execute(new ApiResultHandler(firstLoad) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        customStateLayout.showContent();
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                        Triage triage = JsonUtils.fromJson(result, Triage.class);
                        if (triage != null && triage.data != null) {
                            List<Triage.DataBean.RowsBean> rows = triage.data.rows;
                            // Page one replaces the adapter contents. An empty page one shows the
                            // empty state, while an empty later page only ends paging.
                            if (requestPage == 1) {
                                adapter.getData().clear();
                                if (rows == null || rows.size() == 0) {
                                    //第一页没数据，给出空白布局
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (rows == null || rows.size() == 0) {
                                    AuditingActivity.setHasMore(AuditingActivity.this, false);
                                }
                            }
                            if (rows != null && rows.size() > 0) {
                                adapter.getData().addAll(rows);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Reached when the body does not parse or has no data, so the list area
                        // shows the empty state.
                        customStateLayout.showEmpty();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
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
        lv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        swipe.setOnRefreshListener(() -> onRefresh());
        lv.setInterface(() -> loadNextPage());
    }

    @Override
    public void initIntentData() {
        String link = getIntent().getStringExtra("link");
        if (TextUtils.equals("2", link)) {//2:列表模式，其它图表模式
            setChartMode(false);
        } else {
            setChartMode(true);
        }
        SwipeRefreshUtil.setup(swipe);
        adapter = new AuditingAdapter();
        lv.setAdapter(adapter);
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position also counts list header views, so they are subtracted before indexing the
        // adapter data; with one header, position 3 maps to row 2.
        int realPosition = position - lv.getHeaderViewsCount();
        Triage.DataBean.RowsBean rowsBean = (Triage.DataBean.RowsBean) adapter.getData().get(realPosition);
        App.setTriageRows(rowsBean);
        Intent intent = new Intent(context, EditProjectActivity.class);
        // type becomes 1 when the row's type is 0 and 2 otherwise. position is sent so the editor
        // can return it and the matching row can be updated.
        intent.putExtra("type", rowsBean.type == 0 ? 1 : 2);
        intent.putExtra("bvwtype", rowsBean.bvw_status);
        intent.putExtra("bvw_submitter", rowsBean.bvw_submitter);
        intent.putExtra("bvw_opter", rowsBean.bvw_opter);
        intent.putExtra("bvw_code", rowsBean.bvw_code);
        intent.putExtra("position", realPosition);
        intent.putExtra("auditType", chartMode ? "1" : "2");
        startActivityForResult(intent, 1);
    }

    public final void onRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        reload();
    }

    /**
     * Syncs both tab selections with the mode and reloads from page 1, since both modes use the
     * same endpoint and differ only in the type parameter.
     */
    public void setChartMode(boolean chart) {
        chartMode = chart;
        tvList.setSelected(!chartMode);
        tvChart.setSelected(chartMode);
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                // Only request code 1 results that carry a position are applied. The returned
                // bvwtype replaces the row's status, and the row is stored in App again before the
                // list redraws.
                int position = data.getIntExtra("position", -1);
                String bvwtype = data.getStringExtra("bvwtype");
                if (position != -1) {
                    Triage.DataBean.RowsBean rowsBean = (Triage.DataBean.RowsBean) adapter.getData().get(position);
                    rowsBean.bvw_status = bvwtype;
                    App.setTriageRows(rowsBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_chart, R.id.tv_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_chart:
                setChartMode(true);
                break;
            case R.id.tv_list:
                setChartMode(false);
                break;
            case R.id.tv_next:
                startActivity(new Intent(context, AuditingHistoryActivity.class));
                break;
        }
    }

    public static int getPage(AuditingActivity activity) {
        return activity.page;
    }

    public static AuditingAdapter getAdapter(AuditingActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the same value it stored.
     */
    public static boolean setHasMore(AuditingActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }
}
