/*
 * Shows a paged, pull-to-refresh list of promotion products for a bill, filtered by the host
 * activity's search text, an in-stock checkbox and a chosen storage. initViews sets up the adapter
 * and fetches the storage options. loadData posts a filter built from page, onlyInStock and
 * stockId, then maps each returned item into a NewProjectBean for the adapter. Refresh paths
 * restart at page 1 while loadMore advances the page, and a sequence counter drops responses from
 * superseded requests.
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
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.MoneyUtils;
import unnamed.ProjectAdapter;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class HmcPromotionPurchaseFragment extends BaseFragment {
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    public boolean loading = true;//是否显示加载动画
    /**
     * The 1-based page of the request in flight: loadMore raises it before loading, and a failed
     * load rolls it back.
     */
    public int page = 1;
    /**
     * Turns false only when a page after the first comes back empty; every refresh path sets it
     * back to true.
     */
    public boolean hasMore = true;
    public ProjectAdapter adapter = null;
    public String ctmId;
    @BindView(R.id.tv_choose_stock)
    TextView tvStock;
    @BindView(R.id.rl_stock)
    RelativeLayout rl_stock;
    /**
     * Mirrors the checkbox; when true the request asks for Sto_num 1.
     */
    public boolean onlyInStock = true;
    /**
     * Empty means no storage filter, which is also the code of the leading "全部" entry in stocks.
     */
    public String stockId = "";
    public List<LinkBean> stocks = new ArrayList<>();
    /**
     * Incremented by every loadData call, so only the newest request's callback may touch the
     * list.
     */
    private int requestSeq = 0;


    /**
     * Same reset as refreshData except that loading is true, which the handler receives as its
     * first argument.
     */
    public void resetAndLoad() {
        loading = true;
        page = 1;
        hasMore = true;
        loadData();
    }


    public void reload() {
        resetAndLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadMore);
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    @Override
    public void initViews() {
        rl_stock.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // Expects the arguments bundle that newInstance creates; a fragment built any other way
        // has no arguments here.
        ctmId = arguments.getString("ctm_id");
        SwipeRefreshUtil.setup(swipe);
        adapter = new ProjectAdapter();
        lv.setAdapter(adapter);

        // The storage list is filled asynchronously, so a picker opened before the response
        // arrives sees an empty list.
        loadStockList();
    }

    private void loadStockList() {
        // Clearing first keeps a repeat call from appending duplicate storages.
        stocks.clear();
        HttpRequest3.getInstance(context).get().url("/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId=" + SpUtils.getString(context, "KPI_MZ"))
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> baseRes = new Gson().fromJson(result,
                                new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                                }.getType());
                        if (baseRes != null) {
                            if ("Success".equals(baseRes.statusCode)) {
                                List<HmcBaseLevelBean> data = baseRes.data;
                                // An empty result returns before the "全部" entry is added, so the
                                // picker stays empty in that case.
                                if (data == null || data.size() == 0) {
                                    ToastUtils.show("暂无数据！");
                                    return;
                                }
                                for (int i = 0; i < data.size(); i++) {
                                    HmcBaseLevelBean hmcBaseLevelBean = data.get(i);
                                    LinkBean linkBean = new LinkBean();
                                    linkBean.code = hmcBaseLevelBean.value;
                                    linkBean.name = hmcBaseLevelBean.label;
                                    stocks.add(linkBean);
                                }
                                // Inserted at index 0 after the loop, with an empty code, so
                                // choosing it clears stockId and the storage filter.
                                stocks.add(0, new LinkBean("全部", "", false));
                            } else {
                                ToastUtils.show(baseRes.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }

    @Override
    public void loadData() {
        // Captured per call; the callbacks compare it with requestSeq, so if a refresh is sent as
        // seq 3 and a checkbox toggle as seq 4, the reply to seq 3 is ignored.
        final int seq = ++requestSeq;
        HmcBillProjectParams projectListParam = new HmcBillProjectParams();
        // The cast requires the host to be HmcNewBill2Activity; when the fragment is detached the
        // activity is null and the search key is simply left out.
        HmcNewBill2Activity contexta = (HmcNewBill2Activity) getActivity();
        if (contexta != null && !TextUtils.isEmpty(contexta.getSearchText())) {
            projectListParam.setSearchKey(contexta.getSearchText());
        }
        // When unchecked, setSto_num is never called, so the request keeps the params object's
        // default for that field.
        if (onlyInStock) {
            projectListParam.setSto_num(1);
        }
        if (!TextUtils.isEmpty(stockId)) {
            projectListParam.setSto_stock_id(stockId);
        }
        projectListParam.setPage(page);
        // Ten items per page; a later page returning zero items is what ends paging.
        projectListParam.setPageSize(10);
        projectListParam.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
        projectListParam.setZpt_type("SAL");
        projectListParam.setPromotion(true);
        projectListParam.setSourceType("Ctmicallinfo");

        Gson gson = new Gson();
        String jsonStr = gson.toJson(projectListParam);

        String accessToken = SpUtils.getString(context, "Authorization");
        HttpRequest3
                .getInstance(context).post().url("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder")
                .addHeader("Authorization", accessToken)
                .executeJson(new ApiResultHandler(loading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // A stale reply leaves the indicators and the list alone, because the
                        // newer request will settle them.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Both indicators are stopped before parsing, so they end even when the
                        // status is not Success.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        HmcBillProjectListRes retObjValue = gson.fromJson(result, HmcBillProjectListRes.class);
                        if (retObjValue != null && "Success".equals(retObjValue.statusCode)) {
                            HmcBillProjectListRes.Data data = retObjValue.data;
                            if (data != null) {
                                List<NewProjectBean> dataList = new ArrayList<>();
                                List<HmcBillProjectListRes.Data.PageData> pageData = data.getPageData();
                                // The loop calls size on the page data directly, so the server
                                // must return a list here and not null.
                                for (int i = 0; i < pageData.size(); i++) {
                                    HmcBillProjectListRes.Data.PageData hmcBillProject = pageData.get(i);
                                    NewProjectBean projectBean = new NewProjectBean();
                                    projectBean.zpt_name = hmcBillProject.getZpt_name();
                                    projectBean.zpt_code = hmcBillProject.getZpt_code();
                                    projectBean.zpt_key = hmcBillProject.getH_Id();
                                    projectBean.H_id = hmcBillProject.getH_Id();
                                    projectBean.zpt_remark = hmcBillProject.getZpt_remark();
                                    projectBean.zpt_num = hmcBillProject.getZpt_num();
                                    // A missing or empty quantity defaults to one unit.
                                    if (TextUtils.isEmpty(projectBean.zpt_num)) {
                                        projectBean.zpt_num = "1";
                                    }
                                    projectBean.zpt_uprice = hmcBillProject.getZpt_single_price_number();
                                    projectBean.zpt_order = hmcBillProject.getZpt_order();
                                    projectBean.zpt_price = "" + hmcBillProject.getZpt_price_show();
                                    // Sal_dscent is read as a fraction and scaled to a percentage:
                                    // "0.85" gives 85.0 before formatting. An unparsable value
                                    // keeps v1 at 1 and yields 100, and an empty value gives
                                    // "100.00" directly.
                                    if (!TextUtils.isEmpty(hmcBillProject.getSal_dscent())) {
                                        double v1 = 1;
                                        try {
                                            v1 = Double.parseDouble(hmcBillProject.getSal_dscent());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        double d = v1 * 100;
                                        projectBean.zpt_pdd_disct = MoneyUtils.format("" + d);
                                        projectBean.zpt_disaccount = MoneyUtils.format("" + d);
                                    } else {
                                        projectBean.zpt_pdd_disct = "100.00";
                                        projectBean.zpt_disaccount = "100.00";
                                    }
                                    projectBean.zpt_timeSal_price = hmcBillProject.getSal_price();
                                    projectBean.zpt_type = hmcBillProject.getZpt_type();
                                    //科室
                                    projectBean.zpt_dpt_name = hmcBillProject.getZpt_dpt_code_name();
                                    projectBean.zpt_dpt_id = hmcBillProject.getZpt_dpt_code_id();
                                    //单位
                                    projectBean.zpt_unit_name = hmcBillProject.getZpt_unit_name();
                                    projectBean.zpt_unit = hmcBillProject.getZpt_unit_name();
                                    projectBean.ctp_maktype = hmcBillProject.getCtp_maktype_code();
                                    projectBean.ctp_maktype_name = hmcBillProject.getCtp_maktype_name();
                                    if (!TextUtils.isEmpty(hmcBillProject.getCtp_fnsdate())) {
                                        // Keeps only the first ten characters of the date string,
                                        // so any non-empty value must be at least that long.
                                        projectBean.ctp_fnsdate = hmcBillProject.getCtp_fnsdate().substring(0, 10);
                                    }
                                    projectBean.stock_id = hmcBillProject.getCpy_stkcodeId();
                                    projectBean.stock_name = hmcBillProject.getStr_name();
                                    projectBean.zpt_unit_id = hmcBillProject.getZpt_unit_id();

                                    projectBean.zpt_IsOriginalPrice = hmcBillProject.getZpt_IsOriginalPrice();
                                    projectBean.stk_num = hmcBillProject.getSto_num();
                                    projectBean.stk_availableNum = hmcBillProject.getSto_stnum();
                                    projectBean.sal_disableModifyPrice = hmcBillProject.isSal_disableModifyPrice();
                                    // Every item from this list is tagged as a promotion item.
                                    projectBean.isPromotion = "Y";
                                    dataList.add(projectBean);
                                }
                                customStateLayout.showContent();
                                lv.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list: old rows are cleared, and an empty
                                // page switches to the empty state after showContent was called
                                // above.
                                if (getPage(HmcPromotionPurchaseFragment.this) == 1) {
                                    getAdapter(HmcPromotionPurchaseFragment.this).getData().clear();
                                    if (dataList.size() == 0) {
                                        customStateLayout.showEmpty();
                                    }
                                } else {
                                    // An empty later page stops further loadMore requests; the
                                    // rows already shown are kept.
                                    if (dataList.size() == 0) {
                                        setHasMore(HmcPromotionPurchaseFragment.this, false);
                                    }
                                }
                                if (dataList.size() > 0) {
                                    getAdapter(HmcPromotionPurchaseFragment.this).getData().addAll(dataList);
                                }
                                // Called on every Success reply, including empty ones, so clearing
                                // page 1 is always reflected in the list.
                                getAdapter(HmcPromotionPurchaseFragment.this).notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (seq != requestSeq) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        // Rolls back the increment made by loadMore, so a page that failed at 3
                        // drops back to 2 and the next scroll asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        customStateLayout.showFail();
                    }
                }, jsonStr);
    }

    /**
     * The page is raised before hasMore is checked, so once paging has ended each further scroll
     * still advances page without sending a request.
     */
    private void loadMore() {
        page++;
        loading = false;
        if (hasMore) {
            loadData();
        } else {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        }
    }

    private void onSwipeRefresh() {
        // Sets the refresh indicator explicitly, then reloads from page 1.
        SwipeRefreshUtil.startRefresh(swipe);
        refreshData();
    }

    private void onRetryClick(View view) {
        // The fail state's retry uses resetAndLoad, so the retry request is made with loading set
        // to true.
        resetAndLoad();
    }

    @Override
    public void refreshData() {
        // Passes false as the handler's loading argument, because swipe and checkbox refreshes
        // already have their own visible feedback.
        loading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the filter restarts at page 1, and requestSeq discards any earlier page still
        // in flight.
        onlyInStock = isChecked;
        refreshData();
    }

    @OnClick({R.id.ll_stock})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the stock row is bound to this handler, through the view binder.
        if (id == R.id.ll_stock) {
            showStockPicker(stocks);
        }
    }

    private void showStockPicker(List<LinkBean> data) {
        LinkPickerDialog dialog = new LinkPickerDialog(getContext());
        dialog.setTitle("选择仓库");
        // Passes the storages as a single-level list with no second level, so onPicked uses only
        // the first name and code.
        dialog.bindTwoLevelFirstDefault(data, null);
        dialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String firstName, String firstCode, String secondName, String secondCode) {
                tvStock.setText(firstName + "");
                // The picked code becomes the storage filter; the "全部" entry gives an empty code
                // and removes it.
                stockId = firstCode;
                refreshData();
            }
        });
        dialog.show();
    }

    /**
     * Static accessors used by the anonymous response handler to read and update this fragment's
     * paging state.
     */
    public static int getPage(HmcPromotionPurchaseFragment fragment) {
        return fragment.page;
    }

    public static ProjectAdapter getAdapter(HmcPromotionPurchaseFragment fragment) {
        return fragment.adapter;
    }

    public static boolean setHasMore(HmcPromotionPurchaseFragment hmcPromotionBasicFragment, boolean hasMore) {
        hmcPromotionBasicFragment.hasMore = hasMore;
        // Returns the value it stored, so a caller can use it inline.
        return hasMore;
    }

    /**
     * The customer id travels in the arguments bundle under "ctm_id", which initViews reads back.
     */
    public static HmcPromotionPurchaseFragment newInstance(String ctmId) {
        HmcPromotionPurchaseFragment hmcPromotionBasicFragment = new HmcPromotionPurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ctm_id", ctmId);
        hmcPromotionBasicFragment.setArguments(bundle);
        return hmcPromotionBasicFragment;
    }
}
