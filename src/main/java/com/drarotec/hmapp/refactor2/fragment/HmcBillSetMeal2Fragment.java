/*
 * Shows a paged list of service packages for a bill, with a header row for picking a warehouse.
 * reload, refreshData and loadMore each set page, showLoading and hasMore, then call loadData.
 * loadData posts the query with the host activity's search text and fills the adapter. On the
 * first page the adapter's data is replaced; later pages are appended. After a list response, the
 * warehouse list is fetched if it is still empty, and the first warehouse becomes the selection
 * held in stockId and adapter.stockId. Tapping a row opens HmcMealCustomActivity with that package
 * and the chosen warehouse; a result with code 202 records the returned package in the adapter's
 * selected map.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor2.activity.HmcMealCustomActivity;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcMealListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealListRes;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.BillMealAdapter;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class HmcBillSetMeal2Fragment extends BaseFragment {
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The page to request next, starting at 1; loadData always sends a page size of 10.
     */
    public int page = 1;
    public boolean showLoading = true;
    /**
     * Set false when a page after the first yields no usable rows; loadMore then stops requesting
     * until a reload or refresh resets it.
     */
    public boolean hasMore = true;
    public BillMealAdapter adapter = null;
    public TextView stockText;
    public String stockId = "";
    /**
     * Filled by reloadStocks and read by the header's picker dialog; loadData triggers a fetch
     * only while it is empty.
     */
    public List<LinkBean> stocks = new ArrayList<>();
    public ActivityResultLauncher<Intent> mealLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        // The header is inflated without a parent and added to the list, so it occupies list
        // position 0 and shifts every data row down by one.
        View view = LayoutInflater.from(context).inflate(R.layout.hmc_meal_header, null);
        stockText = view.findViewById(R.id.tv_stock);
        LinearLayout llHeader = view.findViewById(R.id.ll_header);
        llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStockDialog(stocks);
            }
        });
        lv.addHeaderView(view);
        lv.setInterface(this::loadMore);
        // AndroidX requires this registration to happen before the fragment reaches STARTED, so it
        // is done here with the other setup rather than at click time.
        mealLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMealResult);
        lv.setOnItemClickListener(this::onMealItemClick);
        customStateLayout.setLayoutClickListener(this::onEmptyRetry);
    }

    public void reload() {
        // Unlike refreshData, this passes showLoading as true to the request handler; it is used
        // for retrying from the empty/fail state.
        showLoading = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        adapter = new BillMealAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // All request building sits in this try, so an exception while building (for example from
        // the activity cast) is printed and no request is sent.
        try {
            HmcNewBill2Activity activity = (HmcNewBill2Activity) getActivity();
            HmcMealListParams bean = new HmcMealListParams();
            bean.setPage(page);
            bean.setPageSize(10);
            // The search key is sent only when the host activity exists and its search text is
            // non-empty; otherwise the query is unfiltered.
            if (activity != null && !TextUtils.isEmpty(activity.getSearchText())) {
                bean.setSearchKey(activity.getSearchText());
            }
            bean.setPth_status("USE");
            bean.setOrder(true);
            bean.setSourceType("APP");
            bean.setOrganizeId(AppConfigManager.getInstance().getMzCode(context));
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            String token = SpUtils.getString(context, "Authorization");
            HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetPdutol_detListForOrder").post().header("Authorization", token).executeJson(new ApiResultHandler(showLoading) {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // Both the pull-to-refresh spinner and the list's load-more footer are stopped
                    // before parsing, whatever the outcome.
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                    HmcBillMealListRes res = new Gson().fromJson(result, HmcBillMealListRes.class);
                    if (res.statusCode.equals("Success")) {
                        HmcBillMealListRes.Data bean = res.data;
                        if (bean != null) {
                            List<NewBillMealBean.DataBean> list = new ArrayList<>();
                            List<HmcBillMealListRes.Data.PageData> pageData = bean.getPageData();
                            // Each response row is copied into the adapter's bean type; the least,
                            // most and total counts are copied only when present, so a missing
                            // count leaves the bean's default.
                            for (int i = 0; i < pageData.size(); i++) {
                                HmcBillMealListRes.Data.PageData data = pageData.get(i);
                                NewBillMealBean.DataBean dataBean = new NewBillMealBean.DataBean();
                                dataBean.pth_code = data.getPth_code();
                                dataBean.pth_tolamt = data.getPth_tolamt();
                                dataBean.pth_ctype = data.getPth_ctype();
                                dataBean.pth_isPackagePrice = data.isPth_isPackagePrice();
                                if (data.getPth_leastnum() != null) {
                                    dataBean.pth_leastnum = data.getPth_leastnum();
                                }
                                if (data.getPth_mostnum() != null) {
                                    dataBean.pth_mostnum = data.getPth_mostnum();
                                }
                                dataBean.pth_name = data.getPth_name();
                                if (data.getPth_tolnum() != null) {
                                    dataBean.pth_tolnum = data.getPth_tolnum();
                                }
                                dataBean.pth_status = data.getPth_status();
                                dataBean.pth_type = data.getPth_type();
                                dataBean.pth_remark = data.getPth_remark();
                                dataBean.pth_isSupportOptional = data.isPth_isSupportOptional();
                                dataBean.pth_key = data.getH_Id();
                                dataBean.pth_ctype_name = data.getPth_ctype_name();
                                // Rows whose status is "STP" are dropped, so a page of 10 rows
                                // with 2 such rows adds 8 entries.
                                if (!"STP".equals(dataBean.pth_status)) {
                                    list.add(dataBean);
                                }
                            }

                            // Content is shown first; on page 1 with no usable rows this is
                            // immediately replaced by the empty state.
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                adapter.getData().clear();
                                if (list.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                // Only an empty later page ends paging; a short but non-empty page
                                // keeps hasMore true, so the next scroll requests once more and
                                // gets the empty page.
                                if (list.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            if (list.size() > 0) {
                                adapter.getData().addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The warehouse list is fetched after a list response has arrived, even when
                    // the status was not "Success", as long as no warehouses are loaded yet.
                    if (stocks.size() == 0) {
                        reloadStocks();
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                    // Stepping page back means the next loadMore requests the same page again; for
                    // example, a failed page 3 leaves page at 2, and loadMore raises it back to 3.
                    if (page > 1) {
                        page--;
                    }
                    customStateLayout.showFail();
                }
            }, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重载仓库数据源
     */
    private void reloadStocks() {
        // The list is cleared before the request, so while it is in flight the picker dialog shows
        // no entries.
        stocks.clear();
        // The organization id here is read from the "KPI_MZ" preference, while loadData takes it
        // from AppConfigManager.
        HttpRequest3.with(context).get().url("/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId=" + SpUtils.getString(context, "KPI_MZ"))
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Type type = new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                        }.getType();
                        HmcNewBaseRes res = new Gson().fromJson(result, type);
                        if (null != res) {
                            if ("Success".equals(res.statusCode)) {
                                List<HmcBaseLevelBean> list = (List<HmcBaseLevelBean>) res.data;
                                if (list != null && list.size() != 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        HmcBaseLevelBean hmcBaseBean = list.get(i);
                                        LinkBean bean = new LinkBean();
                                        bean.code = hmcBaseBean.value;
                                        bean.name = hmcBaseBean.label;
                                        stocks.add(bean);
                                        // The first warehouse in the response becomes the default:
                                        // its name goes into the header and its code into stockId
                                        // and the adapter.
                                        if (i == 0) {
                                            stockText.setText(bean.name);
                                            stockId = bean.code;
                                            adapter.stockId = stockId;
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A successful but empty response only shows a toast; stocks
                                    // stays empty, so the next list response triggers another
                                    // fetch.
                                    ToastUtils.show("暂无数据！");
                                }
                            } else {
                                ToastUtils.show(res.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 刷新数据源
     */
    @Override
    public void refreshData() {
        // Loads page 1 without the loading indicator; used by pull-to-refresh and after a
        // warehouse is picked.
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    /**
     * 控件下拉刷新时调用此方法
     */
    private void onSwipeRefresh() {
        refreshData();
        // This runs right after the request is sent; the request handlers also stop the spinner
        // when the response or error arrives.
        SwipeRefreshUtil.finishRefresh(swipe);
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // page advances before the hasMore check, so it keeps rising while no more data exists;
        // reload and refreshData reset it to 1.
        page++;
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    /**
     * 项目选择完成回调
     */
    private void onMealResult(ActivityResult result) {
        // Only result code 202 carries a package back; any other result, including a cancel, is
        // ignored.
        if (result.getResultCode() == 202) {
            NewBillMealBean.DataBean dataBean = (NewBillMealBean.DataBean) result.getData().getSerializableExtra("mealData");
            if (dataBean != null) {
                // Keyed by pth_key, so choosing the same package again replaces its earlier entry
                // instead of adding a second one.
                adapter.getSelectedBeans().put(dataBean.pth_key, dataBean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onMealItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        //位置0是仓库头部
        if (position > 0) {
            // Subtracting one skips the header; for example, tapping position 3 sends dataList
            // entry 2.
            bundle.putSerializable("mealData", adapter.dataList.get(position - 1));
            Intent intent = new Intent(this.getContext(), HmcMealCustomActivity.class);
            // The warehouse code and the name currently shown in the header go along with the
            // package.
            intent.putExtra("stockId", stockId);
            intent.putExtra("stockName", stockText.getText().toString());
            intent.putExtras(bundle);
            mealLauncher.launch(intent);
        }
    }

    private void onEmptyRetry(View view) {
        reload();
    }

    private void showStockDialog(List<LinkBean> list) {
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(getContext());
        linkPickerDialog.setTitle("选择仓库");
        // The first level is the warehouse list; no second level is given.
        linkPickerDialog.bindTwoLevelFirstDefault(list, null);
        linkPickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String firstName, String firstCode, String lastName, String lastCode) {
                // Picking a warehouse updates the header, stockId and the adapter, then reloads
                // page 1 so the list matches the new warehouse.
                stockText.setText(firstName + "");
                stockId = firstCode;
                adapter.stockId = stockId;
                adapter.notifyDataSetChanged();
                refreshData();
            }
        });
        linkPickerDialog.show();
    }
}
