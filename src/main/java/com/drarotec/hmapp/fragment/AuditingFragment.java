/*
 * Shows a paged list of audit rows fetched from the zsbBreview query endpoint in one of two modes:
 * chart mode sends type 1 and list mode sends type 2. Pull-to-refresh, a mode switch and
 * refreshData all reset to page 1. Reaching the list end increments currentPage and fetches the
 * next page. loadData's response replaces the adapter data on page 1 or appends to it otherwise,
 * and an empty later page clears hasMore. Tapping a row opens EditProjectActivity with request
 * code 1, and the status it returns is written back into the row at the returned position.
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
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.AuditingHistoryActivity;
import com.drarotec.hmapp.activity.EditProjectActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.AuditingAdapter;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

public class AuditingFragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.tv_list)
    TextView tvList;

    /**
     * One-based page number sent to the server; page 1 makes the response replace the adapter data
     * instead of appending to it.
     */
    public int currentPage = 1;
    public AuditingAdapter adapter;
    /**
     * Passed to the ApiResultHandler constructor on each request; it starts true for the first
     * load, and both refresh and load-more set it to false.
     */
    public boolean refreshing = true;
    /**
     * Cleared when a page after the first comes back empty; only refreshData sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Drives the request's type parameter (true gives 1, false gives 2) and the auditType extra
     * ("1" or "2").
     */
    public boolean chartMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auditingt;
    }

    @Override
    public void initListeners() {
        lv.setOnItemClickListener((parent, view, position, id) -> {
            onListItemClick(parent, view, position, id);

        });
        swipe.setOnRefreshListener(() -> {
            onRefresh();
        });
        lv.setInterface(() -> {
            onLoadMore();
        });


    }

    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter data excludes list headers, so the header count is subtracted; with one header,
        // a click at position 3 reads data index 2.
        position = position - lv.getHeaderViewsCount();
        Triage.DataBean.RowsBean bean = (Triage.DataBean.RowsBean) adapter.getData().get(position);
        App.setTriageRows(bean);
        Intent intent = new Intent(context, EditProjectActivity.class);
        // The editor receives type 1 when the row's type is 0, and type 2 for any other value.
        intent.putExtra("type", bean.type == 0 ? 1 : 2);
        intent.putExtra("bvwtype", bean.bvw_status);
        intent.putExtra("bvw_submitter", bean.bvw_submitter);
        intent.putExtra("bvw_opter", bean.bvw_opter);
        intent.putExtra("bvw_code", bean.bvw_code);
        // The data index is sent so onActivityResult can find the same row when the editor returns
        // it.
        intent.putExtra("position", position);

        intent.putExtra("auditType", chartMode?"1":"2");
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);

    }

    private void onRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        refreshData();
    }

    private void onLoadMore() {
        // currentPage advances before hasMore is checked, and nothing here undoes it; refreshData
        // later resets it to 1.
        currentPage++;
        refreshing = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            // No request is made on this path, so the list's load state is finished here directly.
            lv.finishLoad();
            return;
        }
        loadData();
    }

    @Override
    public void initViews() {
        // Chart is selected at startup to match the initial chartMode of true.
        tvChart.setSelected(true);
        SwipeRefreshUtil.setup(swipe);
        adapter = new AuditingAdapter();
        lv.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        // The page and mode are read when the request is built, so changes made after this call do
        // not affect it.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbBreview/query")
                .param("currentPage", currentPage).param("type", chartMode ? 1 : 2)
                .execute(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String resultJson) {
                        super.onFinish(resultJson);
                        // The response can arrive after the view is destroyed and unbind has
                        // nulled lv, so the UI update is skipped.
                        if (lv == null) return;
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        Triage project = new Gson().fromJson(resultJson, Triage.class);
                        List<Triage.DataBean.RowsBean> rowsBeanList = project.data.rows;
                        // Example: page 3 returning zero rows sets hasMore to false, and the next
                        // onLoadMore shows the no-more-data toast instead of requesting.
                        if (currentPage == 1) {
                            adapter.getData().clear();
                        } else {
                            if (rowsBeanList == null || rowsBeanList.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (rowsBeanList != null) {
                            adapter.getData().addAll(rowsBeanList);
                        }
                        adapter.notifyDataSetChanged();
                        ((MainActivity) getActivity()).onAfterSetup();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // The views are null-checked because the error can arrive after the view
                        // is unbound.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        if (lv != null) {
                            lv.finishLoad();
                        }
                        // Undoes onLoadMore's increment so that the next load-more requests the
                        // failed page again; page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // A full reset: page 1, hasMore restored and refreshing false, then a fresh request.
        refreshing = false;
        currentPage=1;
        hasMore=true;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 updates a row in place, with no reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                int position = data.getIntExtra("position", -1);
                String bvwType = data.getStringExtra("bvwtype");
                // A position of -1 means the editor returned no position extra, so nothing is
                // updated.
                if (position != -1) {
                    Triage.DataBean.RowsBean rowsBean = (Triage.DataBean.RowsBean) adapter.getData().get(position);
                    rowsBean.bvw_status = bvwType;
                    App.setTriageRows(rowsBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.tv_list, R.id.tv_chart,R.id.tv_next})
    public void onViewClicked(View view) {
        // One handler serves the three views bound by the view binder and dispatches on the view
        // id.
        switch (view.getId()) {
            case R.id.tv_chart:
                switchMode(true);
                break;
            case R.id.tv_next:
                startActivity(new Intent(context, AuditingHistoryActivity.class));
                break;
            case R.id.tv_list:
                switchMode(false);
                break;
        }
    }

    /**
     * The field, both tab selection states and the reload all follow the given mode, so the tabs
     * and the data always match.
     */
    public void switchMode(boolean chartMode) {
        this.chartMode = chartMode;
        tvList.setSelected(!chartMode);
        tvChart.setSelected(chartMode);
        refreshData();
    }
}
