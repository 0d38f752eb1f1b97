/*
 * Shows a paged list of one customer's transaction records from the server, filterable by payment
 * status. initViews reads the customer code and attaches the adapter, and loadData posts
 * customerCode, pageNo and payStatus, then merges the reply into that adapter. pageNo, hasMore and
 * showProgress are shared by every trigger: swipe-to-refresh and a new status choice go back to
 * page 1, while reaching the list end moves to the next page and sends a request only while
 * hasMore is true.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustPay;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.RecordAdapter;
import unnamed.SwipeRefreshUtil;

public class CustPayFragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lly_class_type)
    LinearLayout llClassType;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.empty)
    View empty;

    /**
     * Pages start at 1. A reply for page 1 replaces the list, and a reply for any later page is
     * appended.
     */
    public int pageNo = 1;
    /**
     * Starts true so only the first load shows progress. Refresh and load-more set it to false,
     * and nothing sets it back.
     */
    public boolean showProgress = true;
    /**
     * Set to false when a page after the first comes back empty, and reset to true by refresh or a
     * new status choice.
     */
    public boolean hasMore = true;
    public RecordAdapter adapter;
    /**
     * Null until a status is picked. After that it holds the picker value, which is empty for the
     * first option.
     */
    public String payStatus;
    public String customerCode;
    /**
     * Created once in initViews and reused each time the status picker opens.
     */
    public LinkSelectorHelper filterDialog;


    public static CustPayFragment newInstance() {
        return new CustPayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_deal;
    }

    @Override
    public void initListeners() {

        swipe.setOnRefreshListener(this::onSwipeRefresh);

        lv.setInterface(this::onLoadMore);
    }

    /**
     * The refresh listener calls this. Paging is reset by refreshData, and the spinner is handled
     * by SwipeRefreshUtil and by onFinish.
     */
    private void onSwipeRefresh() {
        refreshData();
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    /**
     * pageNo goes up before hasMore is checked. When no request is sent, finishLoad is called here
     * because no onFinish will end the footer's loading state. For example, once page 3 came back
     * empty, each later scroll shows the toast and raises pageNo without a request.
     */
    private void onLoadMore() {
        pageNo++;
        showProgress = false;
        if (hasMore) {
            loadData();
        } else {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        }
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);

        adapter = new RecordAdapter(4);
        lv.setAdapter(adapter);

        // Needs an arguments bundle on the fragment, because getArguments returns null when none
        // was set and this call would then throw.
        customerCode = getArguments().getString("code");

        filterDialog = new LinkSelectorHelper();
        tvTypeName.setText("状态:  ");
        // Only the pay-status row is shown. The label prefix is set and the type row is hidden.
        llClassType.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

        // Every request carries the current paging and filter fields. So the caller must set
        // pageNo and payStatus before calling.
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmzpt/queryTransactionItem")
                .param("ctp_ctmcode", customerCode)
                .param("currentPage", pageNo)
                .param("ctp_status", payStatus)
                .execute(new ApiResultHandler(showProgress) {

                    @Override
                    public void onFinish(String backData) {
                        super.onFinish(backData);
                        // the view may already be gone when the response arrives
                        if (stateLayout == null) return;
                        // The empty view and both loading indicators are reset before parsing.
                        // This way they stop even when the reply is malformed or has no data.
                        empty.setVisibility(View.GONE);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        CustPay bg;
                        try {
                            // Malformed JSON ends the callback here and leaves the list as it was.
                            bg = new Gson().fromJson(backData, CustPay.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (bg == null || bg.data == null) return;
                        List<CustPay.DataBean.RowsBean> data = bg.data.rows;

                        // Example: an empty page 1 clears the list and shows the empty view, while
                        // an empty page 4 keeps the rows and only sets hasMore to false, which
                        // stops later load-more requests.
                        if (data == null || data.size() == 0) {
                            if (pageNo == 1) {
                                adapter.getData().clear();
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                hasMore = false;
                            }
                        } else {
                            // A non-empty page 1 replaces the old rows. A non-empty later page
                            // keeps them so the new rows are appended below.
                            if (pageNo == 1) adapter.getData().clear();
                        }
                        if (data != null && !data.isEmpty()) {
                            adapter.getData().addAll(data);
                        }
                        // Always called once the reply has parsed, so the adapter redraws after a
                        // clear even when nothing was added.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void refreshData() {
        // Goes back to the first page without the progress dialog and allows load-more again.
        showProgress = false;
        pageNo = 1;
        hasMore = true;
        loadData();
    }


    @OnClick({R.id.lly_pay_type})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.lly_pay_type) {
            // Labels and values are parallel arrays, so the label at index i selects the value at
            // the same index. Only the first entry differs, with an empty value that is sent as
            // the status filter.
            String[] mTypeTitles = {"全部", "未收费", "进行中", "待划扣", "已完成", "退费", "过期", "暂停", "取消"};
            String[] mTypes = {"", "未收费", "进行中", "待划扣", "已完成", "退费", "过期", "暂停", "取消"};
            filterDialog
                    .setContext(context)
                    .setShowAllOption(false)
                    .setTitle("状态")
                    .setInitialSelection(tvPayType.getText().toString())
                    .showStaticPicker("payType", mTypeTitles, mTypes, this::onPayTypeSelected);
        }
    }

    /**
     * Picker callback. Only the label and value are used. Going back to page 1 makes the reply
     * replace the list instead of appending to it.
     */
    public final void onPayTypeSelected(String selectedLabel, String value, String selectedId, String selectedCode) {
        payStatus = value;
        pageNo = 1;
        hasMore = true;
        tvPayType.setText(selectedLabel);
        loadData();
    }
}
