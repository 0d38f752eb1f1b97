/*
 * Shows a paged list of promotion products for one customer, filtered by up to four category
 * levels and by the host activity's search text. initListeners starts loading the category tree,
 * which feeds a popup on the type bar; confirming or resetting in that popup writes the level ids
 * and restarts from page 1. Every fetch goes through loadData, which posts the page number,
 * filters and fixed values as JSON, maps each returned row to a NewProjectBean marked as
 * promotion, and replaces the adapter's rows on page 1 or appends them on later pages. Swipe, the
 * state layout's click and the list's load-more hook all lead back to loadData, and a sequence
 * counter lets only the newest response touch the views.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.param.HmcBillProjectParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectType;
import com.drarotec.hmapp.refactor2.bean.response.HmcProjectType;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.utils.popup.ProjectTypePopupView2;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.BillProjectAdapter;
import unnamed.HttpRequest3;
import com.lxj.xpopup.XPopup;
import unnamed.MoneyUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * initViews reads the ctm_id argument, so instances come from newInstance; a directly constructed
 * fragment has no arguments bundle.
 */
public class HmcPromotionProjectFragment extends BaseFragment {

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tb_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * One-based page sent with each request. loadNextPage raises it before fetching, and onError
     * lowers it again for pages above 1.
     */
    public int page = 1;
    /**
     * Passed to ApiResultHandler for each list request. It is true after a reset or refresh and
     * false once the user scrolls for more.
     */
    public boolean showLoading = true;

    /**
     * Cleared only when a page after the first returns no rows. refreshData and resetAndLoad set
     * it back to true.
     */
    public boolean hasMore = true;

    public String ctmId;
    public BillProjectAdapter adapter = null;
    public ProjectTypePopupView2 projectTypePopup;
    /**
     * The list the current popup was built with, compared by reference against projectTypes on
     * each tap.
     */
    private List<HmcProjectType> popupTypes;

    /**
     * Null until the category tree request succeeds. After a reassignment here, the popup is
     * rebuilt with the new list on the next tap.
     */
    public List<HmcProjectType> projectTypes;
    /**
     * Raised by every loadData call. A response whose captured number differs returns early, so a
     * page-2 reply with seq 3 is dropped once a refresh has sent seq 4.
     */
    private int requestSeq = 0;
    public String typeFilter = "";
    /**
     * An empty string means no filter at that depth, and loadData sends only the non-empty ids.
     */
    public String ptype1Id = "";
    public String ptype2Id = "";
    public String ptype3Id = "";
    public String ptype4Id = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project2;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadNextPage);


        customStateLayout.setLayoutClickListener(this::onStateLayoutClick);

        // A tap on the type bar before this request succeeds builds the popup with a null list.
        // The reference check rebuilds it once projectTypes is assigned.
        loadProjectTypes();
    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        refreshData();
    }

    /**
     * Runs from the list's load-more hook and turns off the loading flag for this and later
     * requests. When hasMore is false, it shows a no-more-data toast and ends the list's loading
     * state instead of fetching.
     */
    private void loadNextPage() {
        page++;
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.loadComplete();
        } else {
            loadData();
        }
    }

    /**
     * Tapping the fail or empty view retries from page 1 with loading shown.
     */
    private void onStateLayoutClick(View v) {
        resetAndLoad();
    }

    @Override
    public void initViews() {
        // The customer id placed here by newInstance.
        ctmId = getArguments().getString("ctm_id");
        SwipeRefreshUtil.setup(swipe);

        adapter = new BillProjectAdapter();
        lv.setAdapter(adapter);


        // Category filtering on this screen goes through the popup under the filter bar, so the
        // tab strip stays hidden.
        rl_filter.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap, rebuilt when the category list has changed,
                // and reused otherwise. Its listener below is set again on every tap.
                if (projectTypePopup == null || popupTypes != projectTypes) {
                    popupTypes = projectTypes;
                    // The cast relies on asCustom returning the ProjectTypePopupView2 it is given.
                    projectTypePopup = (ProjectTypePopupView2) new XPopup.Builder(hostContext(HmcPromotionProjectFragment.this))
                            .atView(rl_filter)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow(BasePopupView popupView) {
                                    super.onShow(popupView);
                                    // The arrow points up while the popup is open and goes back to
                                    // 0 on dismiss.
                                    iv_down.setRotation(180);
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    iv_down.setRotation(0);
                                }
                            })
                            .asCustom(new ProjectTypePopupView2(fragmentContext(HmcPromotionProjectFragment.this), projectTypes, getActivity().getSupportFragmentManager()));
                }
                projectTypePopup.setOnDialogListener(new ProjectTypePopupView2.OnDialogListener() {

                    @Override
                    public void onReset() {
                        // Clears the popup's pending label and all four levels, then reloads the
                        // unfiltered list from page 1.
                        projectTypePopup.pendingLabel = "";
                        ptype1Id = "";
                        ptype2Id = "";
                        ptype3Id = "";
                        ptype4Id = "";
                        tvType.setText("全部分类");
                        refreshData();
                    }

                    @Override
                    public void onConfirm(List<String> selectedTypes, String label) {
                        tvType.setText(label);
                        // All four ids are cleared first so a shallower selection leaves no stale
                        // deeper filter. For example, after [a, b, c], confirming [x] leaves only
                        // ptype1Id = x.
                        ptype1Id = "";
                        ptype2Id = "";
                        ptype3Id = "";
                        ptype4Id = "";
                        // Each selected level maps to the category filter of that depth
                        for (int i = 0; i < selectedTypes.size(); i++) {
                            if (i == 0) {
                                ptype1Id = selectedTypes.get(i);
                            } else if (i == 1) {
                                ptype2Id = selectedTypes.get(i);
                            } else if (i == 2) {
                                ptype3Id = selectedTypes.get(i);
                            } else if (i == 3) {
                                ptype4Id = selectedTypes.get(i);
                            }
                        }
                        refreshData();
                    }
                });
                projectTypePopup.show();
            }
        });
    }

    /**
     * Stores the id under the same key that initViews reads back.
     */
    public static HmcPromotionProjectFragment newInstance(String ctmId) {
        HmcPromotionProjectFragment fragment = new HmcPromotionProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ctm_id", ctmId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Requests the category tree once, with the Authorization token from preferences. On Success
     * it assigns a new list reference, which makes the next tap rebuild the popup; otherwise it
     * shows the server's message. Errors change nothing here.
     */
    private void loadProjectTypes() {
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).get()
                .param("ReqData.OrgnizeId", "0")
                .param("ReqData.pdt_zpttype", "PDU")
                .param("ReqData.IsEnable", true)
                .header("Authorization", token)
                .url("/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree")
                .execute(new ApiResultHandler(false) {

            @Override
            public void onFinish(String rsp) {
                super.onFinish(rsp);
                Gson gson = new Gson();
                HmcBillProjectType projectType = gson.fromJson(rsp, HmcBillProjectType.class);
                if ("Success".equals(projectType.statusCode)) {
                    projectTypes = projectType.data;
                } else {
                    ToastUtils.show(projectType.message);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Restarts from page 1 with loading shown and paging reopened, the same steps as refreshData.
     */
    public void resetAndLoad() {
        showLoading = true;
        page = 1;
        hasMore = true;

        loadData();
    }

    /**
     * Public entry point that does the same as resetAndLoad.
     */
    public void reloadData() {
        resetAndLoad();
    }

    @Override
    public void loadData() {
        // Captured before the request is sent, so the callbacks can tell whether a newer loadData
        // has run since.
        final int seq = ++requestSeq;
        // The host must be HmcNewBill2Activity or this cast throws. A null activity only skips the
        // search text.
        HmcNewBill2Activity activity = (HmcNewBill2Activity) getActivity();
        HmcBillProjectParams projectParams = new HmcBillProjectParams();
        projectParams.setPage(page);
        // Pages hold ten rows each.
        projectParams.setPageSize(10);
        if (activity != null && !TextUtils.isEmpty(activity.getSearchText())) {
            projectParams.setSearchKey(activity.getSearchText());
        }
        if (!TextUtils.isEmpty(ptype1Id)) {
            projectParams.setZpt_ptype1_id(ptype1Id);
        }
        if (!TextUtils.isEmpty(ptype2Id)) {
            projectParams.setZpt_ptype2_id(ptype2Id);
        }
        if (!TextUtils.isEmpty(ptype3Id)) {
            projectParams.setZpt_ptype3_id(ptype3Id);
        }
        if (!TextUtils.isEmpty(ptype4Id)) {
            projectParams.setZpt_ptype4_id(ptype4Id);
        }
        projectParams.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
        // These fixed values go with every page, whatever filters are set.
        projectParams.setZpt_type("PDU");
        projectParams.setPromotion(true);
        projectParams.setSourceType("Ctmicallinfo");

        Gson gson = new Gson();
        String json = gson.toJson(projectParams);

        HttpRequest3.with(context).postJson().url("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder").executeJson(new ApiResultHandler(showLoading) {

            @Override
            public void onFinish(String rsp) {
                super.onFinish(rsp);
                // A stale response leaves the refresh indicator, list state and rows to the newer
                // request.
                if (seq != requestSeq) {
                    return;
                }
                // The indicators stop before parsing, so they clear even when the status is not
                // Success.
                swipe.setRefreshing(false);
                lv.loadComplete();
                Gson gson = new Gson();
                HmcBillProjectListRes listRes = gson.fromJson(rsp, HmcBillProjectListRes.class);
                // A non-Success status or null data leaves the list as it was, with no message.
                if (listRes.statusCode.equals("Success")) {
                    HmcBillProjectListRes.Data listData = listRes.data;
                    if (listData != null) {
                        List<NewProjectBean> projectList = new ArrayList<>();
                        List<HmcBillProjectListRes.Data.PageData> pageData = listData.getPageData();

                        for (int i = 0; i < pageData.size(); i++) {
                            HmcBillProjectListRes.Data.PageData data = pageData.get(i);
                            NewProjectBean newProjectBean = new NewProjectBean();
                            newProjectBean.zpt_unit_id = data.getZpt_unit_id();
                            newProjectBean.zpt_name = data.getZpt_name();
                            newProjectBean.zpt_code = data.getZpt_code();
                            newProjectBean.zpt_key = data.getH_Id();
                            newProjectBean.zpt_ptype1_id = data.getZpt_ptype1_name();
                            newProjectBean.zpt_ptype2_id = data.getZpt_ptype2_name();
                            newProjectBean.H_id = data.getH_Id();
                            newProjectBean.zpt_remark = data.getZpt_remark();
                            // The count is sent on as a string by concatenation.
                            newProjectBean.zpt_num = data.getZpt_num() + "";

                            newProjectBean.zpt_order = data.getZpt_order();
                            newProjectBean.zpt_price = data.getZpt_price_show();
                            newProjectBean.zpt_uprice = data.getZpt_single_price_number();
                            newProjectBean.zpt_type = data.getZpt_type();
                            newProjectBean.zpt_timeSal_price = data.getSal_price();
                            if (!TextUtils.isEmpty(data.getSal_dscent())) {
                                // Discount rate to percent; an unparsable rate counts as no discount
                                double dd = 0;
                                try {
                                    // For example, "0.85" becomes 85.0 and is passed to
                                    // formatTwoDecimals as "85.0". An empty rate takes the else
                                    // branch with "100.00".
                                    dd = Double.parseDouble(data.getSal_dscent()) * 100;
                                } catch (Exception e) {
                                    dd = 100;
                                    e.printStackTrace();
                                }
                                newProjectBean.zpt_disaccount = MoneyUtils.formatTwoDecimals(dd + "");
                                newProjectBean.zpt_pdd_disct = MoneyUtils.formatTwoDecimals(dd + "");
                            } else {
                                newProjectBean.zpt_disaccount = "100.00";
                                newProjectBean.zpt_pdd_disct = "100.00";
                            }

                            newProjectBean.zpt_dpt_name = data.getZpt_dpt_code_name();
                            newProjectBean.zpt_dpt_id = data.getZpt_dpt_code_id();
                            newProjectBean.zpt_unit_name = data.getZpt_unit_name();
                            newProjectBean.zpt_unit = data.getZpt_unit_name();
                            newProjectBean.ctp_maktype = data.getCtp_maktype_code();
                            newProjectBean.ctp_maktype_name = data.getCtp_maktype_name();
                            newProjectBean.zpt_IsOriginalPrice = data.getZpt_IsOriginalPrice();
                            if (!TextUtils.isEmpty(data.getCtp_fnsdate())){
                                // Keeps the first ten characters, so a non-empty value must be at
                                // least that long.
                                newProjectBean.ctp_fnsdate = data.getCtp_fnsdate().substring(0, 10);
                            }
                            newProjectBean.sal_disableModifyPrice = data.isSal_disableModifyPrice();

                            // Every row from this endpoint is marked as a promotion.
                            newProjectBean.isPromotion = "Y";

                            projectList.add(newProjectBean);
                        }

                        // Content is shown first; the page-1 check below switches to the empty
                        // view when no rows came back.
                        customStateLayout.showContent();
                        lv.setVisibility(View.VISIBLE);

                        // Page 1 replaces the list. On a later page, zero rows set hasMore to
                        // false: if page 3 returns nothing, the adapter keeps its rows and the
                        // next scroll shows only the toast.
                        if (getPage(HmcPromotionProjectFragment.this) == 1) {
                            adapter.getDataList().clear();
                            if (projectList.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (projectList.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (projectList.size() > 0) {
                            adapter.getDataList().addAll(projectList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                if (seq != requestSeq) {
                    return;
                }
                swipe.setRefreshing(false);
                lv.loadComplete();
                // Lowering the page means the next load-more asks for the failed page again. If
                // page 2 fails, page goes back to 1 and the next scroll requests 2. Page 1 stays
                // at 1.
                if (page > 1) {
                    page--;
                }
                // The fail view appears for any page, and tapping it restarts from page 1 through
                // onStateLayoutClick.
                customStateLayout.showFail();
            }
        }, json);
    }

    @Override
    public void refreshData() {
        showLoading = true;
        page = 1;
        hasMore = true;

        loadData();
    }

    /**
     * Both this and hostContext return the fragment's context field; the click handler uses one
     * for the popup builder and the other for the popup view.
     */
    public static Context fragmentContext(HmcPromotionProjectFragment fragment) {
        return fragment.context;
    }

    public static Context hostContext(HmcPromotionProjectFragment fragment) {
        return fragment.context;
    }

    /**
     * Reads the same page field that the list callback checks for page 1.
     */
    public static int getPage(HmcPromotionProjectFragment fragment) {
        return fragment.page;
    }

    public static BillProjectAdapter getAdapter(HmcPromotionProjectFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Assigns the flag and returns the value just assigned.
     */
    public static boolean setHasMore(HmcPromotionProjectFragment fragment, boolean hasMore) {
        return fragment.hasMore = hasMore;
    }
}
