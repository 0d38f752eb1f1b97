/*
 * Lists paged records from the zsbCtmfucH query endpoint for the customer whose code the hosting
 * CustDataActivity supplies. Pull-to-refresh calls refreshData, which resets to page 1 with
 * hasMore true and the progress indicator off. Load-more increments currentPage and loads again
 * while hasMore holds. The response handler replaces the adapter's rows for page 1 and appends
 * them otherwise.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.bean.CustPay;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.CustRecordAdapter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SwipeRefreshUtil;

public class CustOrderFragment extends BaseFragment {


    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View empty;

    public CustRecordAdapter adapter;
    /**
     * Cast from getActivity in initViews, so this fragment must be hosted by a CustDataActivity.
     * loadData reads the customer code from it on every request.
     */
    public CustDataActivity activity;

    public static CustOrderFragment newInstance() {
        return new CustOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_pay;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                SwipeRefreshUtil.finish(swipe);
            }
        });
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment happens even when hasMore is false. In that case only the toast is
                // shown and the list's loading state is ended.
                currentPage++;

                showProgress = false;
                if (hasMore) {
                    loadData();
                } else {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lv.finishLoad();
                }
            }
        });
    }

    @Override
    public void initViews() {
        activity = (CustDataActivity) getActivity();

        SwipeRefreshUtil.setup(swipe);
        adapter = new CustRecordAdapter(3);
        lv.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        // Sends the customer code as ctf_ctmcode with the current page. The progress indicator
        // shows only while showProgress is still true, that is, on the first load.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/query")
                .param("ctf_ctmcode", activity.getCode())
                .param("currentPage", currentPage)
                .execute(new ApiResultHandler(showProgress) {
                    @Override
                    public void onFinish(String info) {
                        super.onFinish(info);
                        // The empty view is hidden and both loading states are stopped first, so a
                        // body that fails to parse leaves no spinner running.
                        empty.setVisibility(View.GONE);
                        lv.finishLoad();
                        swipe.setRefreshing(false);

                        CustPay entity = JsonUtils.fromJson(info, CustPay.class);
                        if (entity != null) {
                            List<CustPay.DataBean.RowsBean> rows = entity.data.rows;
                            // No rows on page 1 means the list is cleared and the empty view
                            // shown. No rows on page 2 or later sets hasMore to false, which turns
                            // the next load-more into a toast. Rows on page 1 replace the old
                            // data.
                            if (rows == null || rows.size() == 0) {
                                if (currentPage == 1) {
                                    adapter.getData().clear();
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    hasMore = false;
                                }
                            } else {
                                if (currentPage == 1) {
                                    adapter.getData().clear();
                                }
                            }
                            if (rows != null && !rows.isEmpty()) {
                                adapter.getData().addAll(rows);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Starts at 1. Page 1 is the only page whose response clears the adapter before rows are
     * added.
     */
    public int currentPage = 1;
    public boolean showProgress = true;
    public boolean hasMore = true;

    @Override
    public void refreshData() {
        showProgress = false;
        currentPage = 1;
        hasMore = true;
        loadData();
    }
}
