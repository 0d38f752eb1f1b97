/*
 * Shows a paged product list for one customer inside NewBillActivity, filtered by stock location
 * and optionally by zero stock quantity. initViews reads the customer id, attaches the adapter and
 * starts loadStocks, which fills stockList for the location picker. Every list fetch goes through
 * loadData, which posts the current page, the filter state and the host's keyword to GetAppList.
 * Swipe, the checkbox, the retry click and a stock pick all restart from page 1, while scrolling
 * to the end advances page. The fields page, hasMore, refresh, zeroOnly and stockId are shared
 * state that loadData reads on each call.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewBillActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewBillProjectBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.NewProjectAdapter;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

public class BillZeroPurchaseFragment extends BaseFragment {
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_choose_stock)
    TextView tvStock;
    @BindView(R.id.rl_stock)
    RelativeLayout rl_stock;
    /**
     * page is 1-based, and loadData clears the adapter only when it is 1.
     */
    public int page = 1;
    public boolean refresh = true;
    /**
     * Set to false only when a page after the first comes back empty; every restart sets it back
     * to true.
     */
    public boolean hasMore = true;
    public NewProjectAdapter adapter = null;
    /**
     * When true, loadData adds sto_num 0 to the query; the checkbox listener keeps it in step with
     * the box.
     */
    public boolean zeroOnly = true;
    public String stockId = "";
    public String ctmId;

    /**
     * Filled asynchronously by loadStocks, so the picker shows whatever has arrived by the time it
     * opens.
     */
    public List<LinkBean> stockList = new ArrayList<>();

    /**
     * The customer id travels in the arguments bundle so it survives fragment re-creation;
     * initViews reads it back under the same key.
     */
    public static BillZeroPurchaseFragment newInstance(String ctmId) {
        BillZeroPurchaseFragment fragmentSelectProject = new BillZeroPurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ctm_id", ctmId);
        fragmentSelectProject.setArguments(bundle);
        return fragmentSelectProject;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadMore);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                zeroOnly = isChecked;
                refreshData();
            }
        });
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        refreshData();
    }

    private void loadMore() {
        // The increment happens before the hasMore check, so it also runs when no request follows.
        page++;
        refresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        } else {
            loadData();
        }
    }

    private void onRetryClick(View v) {
        resetAndLoad();
    }

    @Override
    public void initViews() {
        rl_stock.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        // Requires the arguments set by newInstance; a fragment created without them gets a null
        // bundle here.
        ctmId = bundle.getString("ctm_id");
        SwipeRefreshUtil.init(swipe);
        adapter = new NewProjectAdapter();
        lv.setAdapter(adapter);
        //先获取仓库
        loadStocks();
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        JSONObject o = new JSONObject();
        try {
            o.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            o.put("zpt_type", "SAL"); //获取项目
            o.put("zpt_retail", true);
            o.put("ctm_id", ctmId);
            // The keyword comes from the host, so this fragment must be attached to
            // NewBillActivity or the cast throws; when detached, getActivity is null and the
            // keyword is skipped.
            NewBillActivity activity = (NewBillActivity) getActivity();
            if (activity != null) {
                if (!TextUtils.isEmpty(activity.getKeyword())) {
                    o.put("keyWord", activity.getKeyword());
                }
            }
            o.put("sto_stock_id", stockId);
            // Without the checkbox filter the key is omitted entirely rather than sent with
            // another value.
            if (zeroOnly) {
                o.put("sto_num", 0);
            }
            params.put("queryData", o);
            params.put("page", page);
            // Page size is fixed at ten rows.
            params.put("rows", 10);
            HttpRequest3
                    .with(context)
                    .url(CallConfig.getServerIp(context) + "/api/Product/GetAppList")
                    .params(params)
                    .execute(new ApiResultHandler(refresh) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            // swipe is null once the views are unbound, so a response that arrives
                            // after the view is gone is dropped.
                            if (swipe == null) {
                                return;
                            }
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            NewBillProjectBean billProjectBean = JsonUtils.parse(response, NewBillProjectBean.class);
                            if (billProjectBean != null) {
                                List<NewProjectBean> data = billProjectBean.data;
                                // showContent runs first, and the page-1 branch below can still
                                // switch the layout to the empty state.
                                customStateLayout.showContent();
                                lv.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list and shows the empty state if nothing
                                // came back, while a later page only marks the end. For example,
                                // if page 3 returns no items, hasMore turns false and the next
                                // loadMore shows the toast instead of sending a request.
                                if (page == 1) {
                                    adapter.getData().clear();
                                    if (data == null || data.size() == 0) {
                                        customStateLayout.showEmpty();
                                    }
                                } else {
                                    if (data == null || data.size() == 0) {
                                        hasMore = false;
                                    }
                                }
                                if (data != null && data.size() > 0) {
                                    adapter.getData().addAll(data);
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (swipe == null) {
                                return;
                            }
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            // A failure on any page swaps the whole layout to the fail state, and
                            // clicking that layout calls resetAndLoad from page 1.
                            customStateLayout.showFail();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void resetAndLoad() {
        // Restarts from page 1 with refresh true; refreshData below does the same with refresh
        // false, and the flag is only passed on to ApiResultHandler.
        refresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    public void reload() {
        resetAndLoad();
    }

    @Override
    public void refreshData() {
        refresh = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    @OnClick({R.id.ll_stock})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_stock) {
            // The stock picker is offered only when ServiceVersionUtils reports version 312 or
            // later; otherwise a notice dialog is shown instead.
            if (ServiceVersionUtils.isVersionAtLeast(context, 312)) {
                showStockDialog(stockList);
            } else {
                VersionNoticeDialog noticeDialog = new VersionNoticeDialog(context);
                noticeDialog.show();
            }
        }
    }

    public final void loadStocks() {
        // Cleared up front so that a repeat call does not append the locations twice.
        stockList.clear();
        Map<String, Object> map = new HashMap<>();
        // Takes the organize id from SpUtils under KPI_MZ, unlike loadData, which reads it from
        // UserDbHelper.
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("storageType", "B");
        String url = "/api/Storage/GetSorageList";
        HttpRequest3
                .with(context)
                .asJson()
                .url(url)
                .params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        NewMultiLevelBean multiLevelBean = JsonUtils.parse(response, NewMultiLevelBean.class);
                        if (multiLevelBean != null) {
                            List<BaseLevelBean> list = multiLevelBean.data;
                            if (list != null) {
                                if (list.size() == 0) {
                                    ToastUtils.show("暂无数据");
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        BaseLevelBean baseLevelBean = list.get(i);
                                        LinkBean b = new LinkBean();
                                        b.code = baseLevelBean.value;
                                        b.name = baseLevelBean.text;
                                        stockList.add(b);
                                    }
                                    // The 全部 entry is inserted at index 0 after the loop, and only
                                    // when the server returned at least one location; an empty
                                    // reply leaves stockList empty.
                                    stockList.add(0, new LinkBean("全部", "", false));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public final void showStockDialog(List<LinkBean> list) {
        LinkPickerDialog dialog = new LinkPickerDialog(getContext());
        dialog.setTitle("选择仓库");
        dialog.bindTwoLevelFirstDefault(list, null);
        dialog.setPickedListener((text, id, code, lastId) -> {
            onStockSelected(text, id, code, lastId);
            //重新获取数据
        });
        dialog.show();
    }

    public final void onStockSelected(String text, String id, String code, String lastId) {
        // Shows the picked name and stores the id argument as stockId, then restarts at page 1 so
        // the list reflects the new location; appending "" turns a null text into "null".
        tvStock.setText(text + "");
        stockId = id;
        resetAndLoad();
    }
}
