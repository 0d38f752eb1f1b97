/*
 * Shows a paged list of one customer's phone-call records from the server, with pull-to-refresh
 * and load-more. initViews reads the customer code from the arguments and attaches a PhoneAdapter,
 * and loadData posts the code and pageNo, then merges the reply into the adapter. pageNo, hasMore
 * and showProgress are shared by the listeners: refresh returns to page 1, while reaching the end
 * advances the page and requests it only while hasMore is true.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.PhoneNet;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.PhoneAdapter;
import unnamed.SwipeRefreshUtil;

public class CustPhoneSoughtFragment extends BaseFragment {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View empty;

    public String customerCode;
    /**
     * Pages start at 1. Page 1 replaces the rows, and later pages append to them.
     */
    public int pageNo = 1;
    /**
     * True only for the first load. Refresh and load-more both set it to false.
     */
    public boolean showProgress = true;
    /**
     * Cleared when a page after the first returns no rows, and restored by refreshData.
     */
    public boolean hasMore = true;
    public PhoneAdapter adapter;


    public static CustPhoneSoughtFragment newInstance() {
        return new CustPhoneSoughtFragment();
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
                SwipeRefreshUtil.afterRefresh(swipe);
            }
        });
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before hasMore is checked. When nothing is requested,
                // finishLoad ends the footer state here, because no onFinish will.
                pageNo++;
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

        // Requires an arguments bundle with the customer code. Without a bundle, getArguments
        // returns null and this line throws.
        customerCode = getArguments().getString("code");

        SwipeRefreshUtil.setup(swipe);

        adapter = new PhoneAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {

        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmicall/query")
                .param("ctf_ctmcode", customerCode)
                .param("currentPage", pageNo)
                .execute(new ApiResultHandler(showProgress) {

                    @Override
                    public void onFinish(String backData) {
                        super.onFinish(backData);
                        // The indicators and the empty view are reset first, so they stop even
                        // when the reply cannot be parsed.
                        empty.setVisibility(View.GONE);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        // A null result skips every list change, so the previous rows stay on
                        // screen.
                        PhoneNet bg = JsonUtils.fromJson(backData, PhoneNet.class);
                        if (bg != null) {
                            List<PhoneNet.DataBean.RowsBean> data = bg.data.rows;

                            // Example: an empty page 1 clears the list and shows the empty view,
                            // while an empty page 2 keeps the rows and ends further paging.
                            if (data == null || data.size() == 0) {
                                if (pageNo == 1) {
                                    adapter.getData().clear();
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    hasMore = false;
                                }
                            } else {
                                // A non-empty page 1 replaces the existing rows. A non-empty later
                                // page is appended to them.
                                if (pageNo == 1) adapter.getData().clear();
                            }
                            if (data != null && !data.isEmpty()) {
                                adapter.getData().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Returns to page 1 without a progress dialog and allows load-more again.
        showProgress = false;
        pageNo = 1;
        hasMore = true;
        loadData();
    }
}
