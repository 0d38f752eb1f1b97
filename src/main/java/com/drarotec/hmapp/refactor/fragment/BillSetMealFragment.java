/*
 * Lists set meals in a paged, pull-to-refresh list and opens a detail screen for a tapped meal.
 * initViews creates the adapter, and initListeners wires refresh, load-more, item click and retry,
 * each ending in loadData or the detail screen. loadData POSTs the page and the host activity's
 * keyword, copies each product's discount price into its price, and replaces or appends adapter
 * data depending on whether page is 1. A meal returned from the detail screen is stored in the
 * adapter's bean map by its key.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewBillActivity;
import com.drarotec.hmapp.refactor.activity.NewMealDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MealItemAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Uses the same paging fields as the project list: page, isRefresh and hasMore, which are changed
 * by the refresh and load-more handlers and read by loadData.
 */
public class BillSetMealFragment extends BaseFragment {
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Page 1 makes loadData's callback clear the adapter; any higher page appends to it.
     */
    public int page = 1;
    public boolean isRefresh = true;
    public boolean hasMore = true;
    public MealItemAdapter adapter = null;

    public static MealItemAdapter getAdapter(BillSetMealFragment fragment) {
        return fragment.adapter;
    }

    /**
     * No arguments are stored, so loadData takes its only filter, the keyword, from the host
     * activity.
     */
    public static BillSetMealFragment newInstance() {
        return new BillSetMealFragment();
    }

    /**
     * Starts a page 1 reload, then hands the SwipeRefreshLayout to SwipeRefreshUtil.handleRefresh.
     */
    private void onSwipeRefresh() {
        refreshData();
        SwipeRefreshUtil.handleRefresh(swipe);
    }

    /**
     * The page number is incremented first. Once hasMore is false, the call only shows a toast and
     * stops the footer loader.
     */
    private void onLoadMore() {
        page++;
        isRefresh = false;

        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    /**
     * The position i indexes adapter.dataList directly, so the tapped row's meal is sent as the
     * serializable extra "mealData".
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mealData", adapter.dataList.get(i));
        Intent intent = new Intent(getContext(), NewMealDetailActivity.class);
        intent.putExtras(bundle);
        // The request code 201 is the value onActivityResult checks, written there in hex as 0xc9.
        startActivityForResult(intent, 201);
    }

    private void onRetryClick(View view) {
        reload();
    }

    /**
     * Resets paging to page 1 with hasMore true so the response replaces the list.
     */
    public void reload() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    public void refreshList() {
        reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    /**
     * These listeners use the adapter and views set up in initViews.
     */
    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(this::onItemClick);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        adapter = new MealItemAdapter();
        lv.setAdapter(adapter);
    }

    /**
     * Sends organizeId, an optional keyword, page and a fixed 10 rows. The request is sent only if
     * queryData was built without a JSONException.
     */
    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            // The host activity must be a NewBillActivity or this cast throws; an empty keyword is
            // not sent.
            NewBillActivity billActivity = (NewBillActivity) getActivity();
            if (billActivity != null && !TextUtils.isEmpty(billActivity.getKeyword())) {
                queryData.put("keyWord", billActivity.getKeyword());
            }
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
            HttpRequest3 http = HttpRequest3.with(context);
            String url = CallConfig.getServerIp(context) + "/api/Pdutol_h/GetAppList";
            http.url(url)
                    .params(params)
                    .execute(new ApiResultHandler(isRefresh) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            // If parsing returns null, nothing in the list changes, but the
                            // spinners have already been stopped.
                            NewBillMealBean bean = JsonUtils.fromJson(response, NewBillMealBean.class);
                            if (bean != null) {
                                List<NewBillMealBean.DataBean> data = bean.data;
                                customStateLayout.showContent();
                                lv.setVisibility(View.VISIBLE);
                                // Page 1 replaces the data and shows the empty view when nothing
                                // came back; an empty later page sets hasMore to false.
                                if (getPage(BillSetMealFragment.this) == 1) {
                                    //刷新
                                    getAdapter(BillSetMealFragment.this).getData().clear();
                                    if (data == null || data.size() == 0) {
                                        customStateLayout.showEmpty();
                                    }
                                } else {
                                    //加载
                                    if (data == null || data.size() == 0) {
                                        setHasMore(BillSetMealFragment.this, false);
                                    }
                                }
                                // Before the meals are added, every product inside each meal gets
                                // zpt_price set to zpt_discprice. A product with price 100 and
                                // discount price 80 is therefore listed at 80. Meals with a null
                                // or empty product list are skipped.
                                if (data != null && data.size() > 0) {
                                    //子项的价格等于子项的折扣价格
                                    for (int i = 0; i < data.size(); i++) {
                                        NewBillMealBean.DataBean mealBean = data.get(i);
                                        List<NewProjectBean> projectList = mealBean.products;
                                        if (projectList != null && projectList.size() > 0) {
                                            for (int j = 0; j < mealBean.products.size(); j++) {
                                                mealBean.products.get(j).zpt_price = mealBean.products.get(j).zpt_discprice;
                                            }
                                        }
                                    }
                                    // Meals are appended after any rows already held, which is why
                                    // page 1 cleared the list first.
                                    getAdapter(BillSetMealFragment.this).getData().addAll(data);
                                }
                                getAdapter(BillSetMealFragment.this).notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            customStateLayout.showFail();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reload, this sets isRefresh to false before requesting page 1. The flag is passed to
     * ApiResultHandler's constructor.
     */
    @Override
    public void refreshData() {
        isRefresh = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    public static int getPage(BillSetMealFragment fragment) {
        return fragment.page;
    }

    /**
     * Writes hasMore on the given fragment and returns the same value.
     */
    public static boolean setHasMore(BillSetMealFragment fragment, boolean has) {
        fragment.hasMore = has;
        return has;
    }

    /**
     * Only a result with request code 201 and result code 0xca is handled, and a non-null returned
     * meal is expected under "mealData".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x000000c9 && resultCode == 0x000000ca) {
            NewBillMealBean.DataBean bean = (NewBillMealBean.DataBean) data.getSerializableExtra("mealData");
            if (bean != null) {
                // The map is keyed by pth_key, so returning the same meal again replaces its
                // earlier entry instead of adding a second one.
                adapter.getBeanMap().put(bean.pth_key, bean);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
