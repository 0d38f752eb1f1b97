/*
 * Shows a paged, pull-to-refresh list of sale products for one customer, filtered by a storage
 * picker, a zero-stock checkbox and the host activity's search text. initViews reads the customer
 * arguments, installs the adapter and fetches the storage choices. The refresh gesture, checkbox,
 * storage pick, retry click and list end all lead into loadData, which posts a JSON query and maps
 * each returned row into a NewProjectBean for the adapter. page, hasMore and loadGeneration are
 * shared between these triggers and the asynchronous callbacks. Each reset bumps loadGeneration so
 * that callbacks from older requests are ignored, and a failed load rolls page back.
 */
package com.drarotec.hmapp.refactor2.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcBillProjectParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectListRes;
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
import unnamed.ToastUtils;
import unnamed.MoneyUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.BillProjectAdapter;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

public class HmcBillZeroPurchase2Fragment extends BaseFragment {
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_choose_stock)
    TextView tvStock;
    @BindView(R.id.rl_stock)
    RelativeLayout rl_stock;

    /**
     * One-based page index sent to the server; a value of 1 tells the response handler to replace
     * the list rather than append to it.
     */
    public int page = 1;

    public boolean isRefresh = true;

    /**
     * Cleared when a later page comes back empty; loadMore checks it before requesting more.
     */
    public boolean hasMore = true;

    /**
     * Token for the current query. Resets increment it, and each request captures the value it
     * started with, so a response from before a reset is discarded.
     */
    private int loadGeneration = 0;

    public BillProjectAdapter adapter = null;

    public String customerId;

    public String customerMbetypeId;

    public boolean zeroStock = true;

    /**
     * An empty string means no storage filter, because loadData only sends a storage id when this
     * is non-empty.
     */
    public String stockId = "";

    /**
     * Options for the storage picker, refilled by loadStocks and read when ll_stock is tapped.
     */
    public List<LinkBean> stockList = new ArrayList<>();

    /**
     * The keys written here are the ones initViews reads back; the second argument is stored as
     * the customer member type id.
     */
    public static HmcBillZeroPurchase2Fragment newInstance(String customer_id, String sto_mbetype_id) {
        HmcBillZeroPurchase2Fragment fragment = new HmcBillZeroPurchase2Fragment();
        Bundle args = new Bundle();
        args.putString("ctm_id", customer_id);
        args.putString("ctm_mbetype_id", sto_mbetype_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    /**
     * Connects four triggers: the swipe gesture, reaching the list end, toggling the checkbox and
     * tapping the state layout for a retry.
     */
    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::loadMore);
        checkBox.setOnCheckedChangeListener(this::onZeroStockChanged);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    /**
     * The bound views must exist before this runs, because it uses rl_stock, swipe and lv
     * directly.
     */
    @Override
    public void initViews() {
        rl_stock.setVisibility(View.VISIBLE);
        customerId = getArguments().getString("ctm_id");
        customerMbetypeId = getArguments().getString("ctm_mbetype_id");
        SwipeRefreshUtil.init(swipe);
        adapter = new BillProjectAdapter();
        lv.setAdapter(adapter);
        // Fetches the storage options once per view setup; the product list is loaded separately.
        loadStocks();
    }

    private void loadStocks() {
        // The old options are cleared before the request starts, so until a successful response
        // arrives the picker holds no entries.
        stockList.clear();
        HttpRequest3.with(context).get().url("/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId="+SpUtils.getString(context,"KPI_MZ"))
                .execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(data,new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>(){}.getType());
                if(res!=null){
                    if("Success".equals(res.statusCode)){
                        List<HmcBaseLevelBean> list=res.data;
                        // A null list shows a toast and leaves stockList empty. An empty list
                        // still gets the extra head entry below.
                        if(list==null){
                            ToastUtils.show("暂无数据！");
                            return;
                        }
                            for (int i = 0; i < list.size(); i++) {
                                HmcBaseLevelBean bean = list.get(i);
                                LinkBean linkBean=new LinkBean();
                                linkBean.code=bean.value;
                                linkBean.name=bean.label;
                                stockList.add(linkBean);
                            }
                            // The extra entry goes to index 0, ahead of the server's storages, so
                            // it appears first in the picker.
                            stockList.add(0,new LinkBean("全部","",false));
                    }else{
                        ToastUtils.show(res.message);
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    private void onRefresh() {
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }

    private void loadMore() {
        // The page is advanced before hasMore is checked, so page rises even when nothing is
        // requested.
        page++;
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            // Stops the list's loading indicator that was started when the end of the list was
            // reached.
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private void onRetryClick(View view) {
        resetAndLoad();
    }

    /**
     * Any toggle restarts from page 1 with the new zero-stock setting.
     */
    public final void onZeroStockChanged(CompoundButton buttonView, boolean isChecked) {
        zeroStock = isChecked;
        refreshData();
    }

    /**
     * Used by retry and refresh. It differs from refreshData only in passing true for isRefresh to
     * the result handler.
     */
    public void resetAndLoad() {
        isRefresh = true;
        page = 1;
        loadGeneration++;
        hasMore = true;
        loadData();
    }

    public void refresh() {
        resetAndLoad();
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The page and generation are captured now, because the fields may change before the
        // asynchronous response arrives.
        final int requestPage = page;
        final int requestGeneration = loadGeneration;
        JSONObject queryData = new JSONObject();
        try {
            // Only this object is serialized and sent as the request body.
            HmcBillProjectParams data = new HmcBillProjectParams();
            queryData.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            queryData.put("zpt_type", "SAL");
            //零售开单的列表是否查询零售开单类型的
            queryData.put("zpt_retail", true);
            queryData.put("ctm_id", customerId);

            // The host must be HmcNewBill2Activity or this cast throws. A detached fragment has a
            // null activity and simply sends no search key.
            HmcNewBill2Activity activity = (HmcNewBill2Activity) getActivity();
            if (activity != null) {
                String searchKey = activity.getSearchText();
                if (!TextUtils.isEmpty(searchKey)) {
                    data.setSearchKey(searchKey);
                }
            }
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
            // When the checkbox is checked, sto_num is set to 0 in the query; when it is
            // unchecked, the field is left unset.
            if (zeroStock) {
                data.setSto_num(0);
            }
            if (!TextUtils.isEmpty(stockId)) {
                data.setSto_stock_id(stockId);
            }
            data.setPage(page);
            data.setPageSize(10);
            data.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
            data.setZpt_type("SAL");
            data.setZpt_pduperc_type("B");
            if (!TextUtils.isEmpty(customerMbetypeId)) {
                data.setCtm_mbetype_id(customerMbetypeId);
            }
            String jsonString = new Gson().toJson(data);
            String token = SpUtils.getString(context, "Authorization");
            HttpRequest3.with(context).post().url("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder").addHeader("Authorization", token)
                    .executeWithBody(new ApiResultHandler(isRefresh) {
                @Override
                public void onFinish(String jsonRes) {
                    super.onFinish(jsonRes);
                    // A stale response from before a later reset is dropped entirely, including
                    // the indicator updates, so the newer request's spinner is left to its own
                    // callback.
                    if (requestGeneration != loadGeneration) return;
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                    HmcBillProjectListRes response = new Gson().fromJson(jsonRes, HmcBillProjectListRes.class);
                    // Any status other than "Success" leaves the list unchanged after the
                    // indicators have been stopped.
                    if (response.statusCode.equals("Success")) {
                        if (response.data == null) return;
                        List<NewProjectBean> datas = new ArrayList<>();
                        List<HmcBillProjectListRes.Data.PageData> pageList = response.data.getPageData();
                        for (int i = 0; i < pageList.size(); i++) {
                            HmcBillProjectListRes.Data.PageData pageData = pageList.get(i);
                            NewProjectBean projectBean = new NewProjectBean();
                            projectBean.zpt_name = pageData.getZpt_name();
                            projectBean.zpt_code = pageData.getZpt_code();
                            projectBean.zpt_key = pageData.getH_Id();
                            projectBean.H_id = pageData.getH_Id();
                            projectBean.zpt_remark = pageData.getZpt_remark();
                            projectBean.zpt_num = pageData.getZpt_num();
                            // A missing quantity defaults to "1".
                            if (TextUtils.isEmpty(projectBean.zpt_num)) {
                                projectBean.zpt_num = "1";
                            }
                            projectBean.zpt_uprice = pageData.getZpt_single_price_number();
                            projectBean.zpt_order = pageData.getZpt_order();
                            projectBean.zpt_price = pageData.getZpt_price_show() + "";
                            projectBean.pdd_memberPrice = pageData.getPdd_memberPrice();
                            if (!TextUtils.isEmpty(pageData.getPdd_dist())) {
                                // The discount arrives as a fraction and is scaled to a
                                // percentage. For example, "0.85" becomes 85.0 before two-decimal
                                // formatting. If parsing fails, the default 1.0 gives 100.0, the
                                // same as an absent discount.
                                double discount = 1.0;
                                try {
                                    discount = Double.parseDouble(pageData.getPdd_dist());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                discount = discount*100;
                                projectBean.pdd_dist = MoneyUtils.formatTwoDecimals(discount + "");
                                projectBean.zpt_disaccount = MoneyUtils.formatTwoDecimals(discount + "");
                            } else {
                                projectBean.pdd_dist = "100.00";
                                projectBean.zpt_disaccount = "100.00";
                            }
                            projectBean.zpt_type = pageData.getZpt_type();
                            projectBean.zpt_dpt_name = pageData.getZpt_dpt_code_name();
                            projectBean.zpt_dpt_id = pageData.getZpt_dpt_code_id();
                            projectBean.zpt_unit_name = pageData.getZpt_unit_name();
                            projectBean.zpt_unit = pageData.getZpt_unit_name();
                            projectBean.ctp_maktype = pageData.getCtp_maktype_code();
                            projectBean.ctp_maktype_name = pageData.getCtp_maktype_name();
                            // Keeps only the first ten characters, so a non-empty value must be at
                            // least that long.
                            if (!TextUtils.isEmpty(pageData.getCtp_fnsdate()))
                                projectBean.ctp_fnsdate = pageData.getCtp_fnsdate().substring(0, 10);
                            projectBean.stock_id = pageData.getCpy_stkcodeId();
                            projectBean.stock_name = pageData.getStr_name();
                            projectBean.zpt_unit_id = pageData.getZpt_unit_id();
                            projectBean.zpt_IsOriginalPrice = pageData.getZpt_IsOriginalPrice();
                            projectBean.stk_num = pageData.getSto_num();
                            projectBean.stk_availableNum = pageData.getSto_stnum();
                            datas.add(projectBean);
                        }
                        customStateLayout.showContent();
                        lv.setVisibility(View.VISIBLE);
                        // A first-page response replaces the adapter contents, and an empty result
                        // switches the state layout to its empty view. On later pages an empty
                        // result only clears hasMore.
                        if (requestPage == 1) {
                            adapter.getData().clear();
                            if (datas.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (datas.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (datas.size() > 0) {
                            adapter.getData().addAll(datas);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    if (requestGeneration != loadGeneration) return;
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                    // Undoes the increment from loadMore so that the next attempt requests the
                    // same page again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    customStateLayout.showFail();
                }
            }, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // Runs after a swipe, a checkbox toggle or a storage pick: back to page 1 with a new
        // generation, with false passed as isRefresh to the result handler.
        isRefresh = false;
        page = 1;
        loadGeneration++;
        hasMore = true;
        loadData();
    }

    /**
     * Reached through the ViewBinder's debounced click listener on ll_stock.
     */
    @OnClick({R.id.ll_stock})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_stock) {
            showStockDialog(stockList);
        }
    }

    private void showStockDialog(List<LinkBean> list) {
        LinkPickerDialog dialog = new LinkPickerDialog(getContext());
        dialog.setTitle("选择仓库");
        dialog.bindTwoLevelFirstDefault(list, null);
        dialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String firstItemName, String firstItemCode, String secondItemName, String secondItemCode) {
                tvStock.setText("" + firstItemName);
                stockId = firstItemCode;
                refreshData();
            }
        });
        dialog.show();
    }
}
