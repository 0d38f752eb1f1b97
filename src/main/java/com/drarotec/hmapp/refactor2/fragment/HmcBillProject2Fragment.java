/*
 * Shows a paged, filterable list of billable projects for one customer inside a bill-creation
 * screen. newInstance stores the customer and member-type ids as arguments, and initViews reads
 * them and wires the adapter, the tab filter and the category popup. initListeners hooks up
 * pull-to-refresh, scroll-to-load-more and retry, then requests the category tree. Every filter
 * change goes through refreshData, which resets paging and calls loadData. loadData posts the
 * filters as JSON and merges each page into the adapter, and pageNum, isRefresh and hasMore are
 * shared paging state that loadData and its callbacks read.
 */
package com.drarotec.hmapp.refactor2.fragment;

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
 * Desc 开单 项目列表 fragment
 */
public class HmcBillProject2Fragment extends BaseFragment {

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

    public ProjectTypePopupView2 typePopup;
    /**
     * Filled asynchronously by loadProjectTypes and null until that request succeeds; the popup is
     * built from whatever value it holds at click time.
     */
    public List<HmcProjectType> projectTypes;
    /**
     * True when the popup was last built while projectTypes was still null.
     */
    private boolean typePopupEmpty;

    public String customerId;
    public String mbeTypeId;
    /**
     * Page being requested or shown, starting at 1. loadMore increments it, refreshData and reload
     * reset it, and loadData's error callback can step it back.
     */
    public int pageNum = 1;
    public boolean isRefresh = true;
    /**
     * Cleared when a page after the first returns no rows, after which loadMore stops sending
     * requests.
     */
    public boolean hasMore = true;

    public BillProjectAdapter adapter = null;

    public String zptType = "PDU";
    /**
     * Tab filter sent to the server: empty for the first tab, otherwise recent, often or activity.
     */
    public String queryType = "";
    public String categoryId = "";
    /**
     * Category levels one to four chosen in the popup; loadData leaves empty levels out of the
     * request.
     */
    public String zptPtype1Id = "";
    public String zptPtype2Id = "";
    public String zptPtype3Id = "";
    public String zptPtype4Id = "";

    /**
     * initViews reads both values back under these same keys.
     */
    public static HmcBillProject2Fragment newInstance(String ctm_id, String ctm_mbetype_id) {

        Bundle args = new Bundle();
        HmcBillProject2Fragment fragment = new HmcBillProject2Fragment();
        args.putString("ctm_id", ctm_id);
        args.putString("ctm_mbetype_id", ctm_mbetype_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载项目分类
     */
    private void loadProjectTypes() {
        // The saved Authorization value is sent as a header, and the tree is requested for enabled
        // PDU categories with organize id 0.
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).get()
                .param("ReqData.OrgnizeId", "0")
                .param("ReqData.pdt_zpttype", "PDU")
                .param("ReqData.IsEnable", true)
                .header("Authorization", token)
                .url("/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree")
                .enqueue(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcBillProjectType projectType = new Gson().fromJson(response, HmcBillProjectType.class);
                        // Only a Success status stores the tree; otherwise the server message is
                        // shown and projectTypes keeps its previous value.
                        if ("Success".equals(projectType.statusCode)) {
                            projectTypes = projectType.data;
                        } else {
                            ToastUtils.show(projectType.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }


    private void onSwipeRefresh() {
        SwipeRefreshUtil.handleRefresh(swipe);
        refreshData();
    }

    /**
     * pageNum is advanced and isRefresh cleared before hasMore is checked, so the next request is
     * for the following page with isRefresh false.
     */
    private void loadMore() {
        pageNum++;
        isRefresh = false;
        if (hasMore) {
            loadData();
        } else {
            ToastUtils.show("没有更多数据了...");
            // No request goes out on this branch, so the list's load is finished here instead of
            // in a response callback.
            lv.finishLoad();
        }
    }

    private void onRetry(View view) {
        reload();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project2;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadMore);

        // Tapping the state layout reloads the list from page one.
        customStateLayout.setLayoutClickListener(this::onRetry);

        // Categories are requested once here, so a click on the type selector before they arrive
        // builds the popup without them.
        loadProjectTypes();
    }

    @Override
    public void initViews() {
        customerId = getArguments().getString("ctm_id");
        mbeTypeId = getArguments().getString("ctm_mbetype_id");
        SwipeRefreshUtil.init(swipe);
        adapter = new BillProjectAdapter();
        lv.setAdapter(adapter);

        rl_filter.setVisibility(View.VISIBLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 and any position above 3 clear the query type; for example, the tab
                // at position 2 sends often. Every selection reloads from page one.
                if (tab.getPosition() == 1) {
                    queryType = "recent";
                } else if (tab.getPosition() == 2) {
                    queryType = "often";
                } else if (tab.getPosition() == 3) {
                    queryType = "activity";
                } else {
                    queryType = "";
                }
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first click, and built again once the categories have
                // arrived if it was built without them. The dialog listener is set again on every click.
                if (typePopup == null || (typePopupEmpty && projectTypes != null)) {
                    // Once the popup has been built with categories, this flag stays false and the
                    // same popup is reused on later clicks.
                    typePopupEmpty = projectTypes == null;
                    typePopup = (ProjectTypePopupView2) new XPopup.Builder(context)
                            .atView(rl_filter)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow(BasePopupView popupView) {
                                    super.onShow(popupView);
                                    // The arrow icon turns upside down while the popup is open and
                                    // returns when the popup closes.
                                    iv_down.setRotation(180);
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    iv_down.setRotation(0);
                                }
                            }).asCustom(new ProjectTypePopupView2(context, projectTypes, getActivity().getSupportFragmentManager()));
                }
                typePopup.setOnDialogListener(new ProjectTypePopupView2.OnDialogListener() {
                    @Override
                    public void onReset() {
                        // Reset clears the popup's pending label and all four level ids, so the
                        // next loadData sends no category filter.
                        typePopup.pendingLabel = "";
                        zptPtype1Id = "";
                        zptPtype2Id = "";
                        zptPtype3Id = "";
                        zptPtype4Id = "";
                        tvType.setText("全部分类");
                        refreshData();
                    }

                    @Override
                    public void onConfirm(List<String> projectIds, String projectNames) {
                        tvType.setText(projectNames);
                        // All four levels are cleared first so that a shorter selection does not
                        // keep deeper ids from an earlier one.
                        zptPtype1Id = "";
                        zptPtype2Id = "";
                        zptPtype3Id = "";
                        zptPtype4Id = "";
                        // Ids are mapped to category levels by index. For example, [a, b] sets
                        // levels one and two to a and b and leaves three and four empty. Any ids
                        // past the fourth are ignored.
                        for (int i = 0; i < projectIds.size(); i++) {
                            if (i == 0) {
                                zptPtype1Id = projectIds.get(i);
                            } else if (i == 1) {
                                zptPtype2Id = projectIds.get(i);
                            } else if (i == 2) {
                                zptPtype3Id = projectIds.get(i);
                            } else if (i == 3) {
                                zptPtype4Id = projectIds.get(i);
                            }
                        }

                        refreshData();
                    }


                });
                typePopup.show();
            }
        });
    }
    @Override
    public void loadData() {
        // The host activity must be a HmcNewBill2Activity because of this cast. When the activity
        // is null or its search text is empty, no search key is sent.
        HmcNewBill2Activity billActivity = (HmcNewBill2Activity) getActivity();
        HmcBillProjectParams objectParams = new HmcBillProjectParams();
        objectParams.setPage(pageNum);
        // Each page holds ten rows, and the optional filters below are set only when they are
        // non-empty.
        objectParams.setPageSize(10);
        objectParams.setQueryType(queryType);
        if (billActivity != null && !TextUtils.isEmpty(billActivity.getSearchText())) {
            objectParams.setSearchKey(billActivity.getSearchText());
        }
        if (!TextUtils.isEmpty(zptPtype1Id)) {
            objectParams.setZpt_ptype1_id(zptPtype1Id);
        }
        if (!TextUtils.isEmpty(zptPtype2Id)) {
            objectParams.setZpt_ptype2_id(zptPtype2Id);
        }
        if (!TextUtils.isEmpty(zptPtype3Id)) {
            objectParams.setZpt_ptype3_id(zptPtype3Id);
        }
        if (!TextUtils.isEmpty(zptPtype4Id)) {
            objectParams.setZpt_ptype4_id(zptPtype4Id);
        }
        if (!TextUtils.isEmpty(mbeTypeId)) {
            objectParams.setCtm_mbetype_id(mbeTypeId);
        }
        // The organize id comes from the saved KPI_MZ value, while the project type is fixed to
        // PDU and the source type to Ctmicallinfo.
        objectParams.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
        objectParams.setZpt_type("PDU");
        objectParams.setSourceType("Ctmicallinfo");
        String orders = new Gson().toJson(objectParams);
        // This records the page this request was made for, so the callbacks can tell whether
        // pageNum has changed while the request was in flight.
        final int requestPage = pageNum;
        HttpRequest3.with(context)
                .post()
                .url("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder")
                .enqueueJson(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The spinner and the load footer are stopped before any check, so even a
                        // discarded response ends the loading state.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        // A response for a page beyond the current one is dropped. For example, if
                        // page 3 is in flight when a refresh resets pageNum to 1, the page 3 rows
                        // are not appended to the new list.
                        if (requestPage > pageNum) {
                            return;
                        }
                        HmcBillProjectListRes data = new Gson().fromJson(response, HmcBillProjectListRes.class);
                        //有一个statusCode =Success 才是成功
                        if (data.statusCode.equals("Success")) {
                            HmcBillProjectListRes.Data data1 = data.data;
                            // A Success response without a data block leaves the list and the
                            // state layout as they were.
                            if (data1 == null) {
                                return;
                            }
                            List<NewProjectBean> projectBeans = new ArrayList<>();
                            List<HmcBillProjectListRes.Data.PageData> pageDataList = data1.getPageData();
                            for (int i = 0; i < pageDataList.size(); i++) {
                                HmcBillProjectListRes.Data.PageData pageData = pageDataList.get(i);
                                // Each server row is copied into a NewProjectBean, and H_Id fills
                                // both zpt_key and H_id.
                                NewProjectBean projectBean = new NewProjectBean();
                                projectBean.zpt_unit_id = pageData.getZpt_unit_id();
                                projectBean.zpt_name = pageData.getZpt_name();
                                projectBean.zpt_code = pageData.getZpt_code();
                                projectBean.zpt_key = pageData.getH_Id();
                                projectBean.zpt_ptype1_id = pageData.getZpt_ptype1_name();
                                projectBean.zpt_ptype2_id = pageData.getZpt_ptype2_name();
                                projectBean.H_id = pageData.getH_Id();
                                projectBean.zpt_remark = pageData.getZpt_remark();
                                projectBean.zpt_num = pageData.getZpt_num() + "";
                                projectBean.zpt_order = pageData.getZpt_order();
                                projectBean.zpt_price = pageData.getZpt_price_show();
                                projectBean.zpt_uprice = pageData.getZpt_single_price_number();
                                projectBean.pdd_memberPrice = pageData.getPdd_memberPrice();
                                // The discount arrives as a fraction and is stored as a
                                // percentage: "0.85" becomes 85.0 and is passed to MoneyUtils as
                                // "85.0". An unparseable value keeps the default of 1 and gives
                                // 100.0, and an empty value stores "100.00" directly.
                                if (!TextUtils.isEmpty(pageData.getPdd_dist())) {

                                    double pdd_dist = 1;
                                    try {
                                        pdd_dist = Double.parseDouble(pageData.getPdd_dist());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    pdd_dist = pdd_dist * 100;
                                    projectBean.pdd_dist = MoneyUtils.formatTwoDecimals(pdd_dist + "");
                                    projectBean.zpt_disaccount = MoneyUtils.formatTwoDecimals(pdd_dist + "");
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
                                projectBean.zpt_IsOriginalPrice = pageData.getZpt_IsOriginalPrice();
                                // Only the first ten characters of the finish date are kept, so
                                // any non-empty value must be at least ten characters long.
                                if (!TextUtils.isEmpty(pageData.getCtp_fnsdate())) {
                                    //截取字符串
                                    projectBean.ctp_fnsdate = pageData.getCtp_fnsdate().substring(0, 10);
                                }
                                projectBeans.add(projectBean);
                            }
                            // Content is shown first, and the empty view replaces it only when the
                            // first page has no rows.
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list contents and later pages append to them. An
                            // empty later page marks the end by clearing hasMore.
                            if (requestPage == 1) {
                                adapter.getData().clear();
                                if (projectBeans.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (projectBeans.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            if (projectBeans.size() > 0) {
                                adapter.getData().addAll(projectBeans);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        // The counter is rolled back only for a failed page past the first that is
                        // still the current page, so the next loadMore asks for that page again.
                        // For example, if page 3 fails, pageNum drops to 2 and the next scroll
                        // requests 3.
                        if (requestPage > 1 && requestPage == pageNum) {
                            pageNum--;
                        }
                        // The failure view is shown for every error, including a failed next page.
                        customStateLayout.showFail();
                    }
                }, orders);
    }

    @Override
    public void refreshData() {
        // Paging state is reset before loadData because loadData reads pageNum and isRefresh
        // directly. hasMore is restored so loading more works again after the end of the list was
        // reached.
        isRefresh = true;
        pageNum = 1;
        hasMore = true;
        loadData();
    }

    /**
     * Runs the same reset-and-load steps as refreshData, through reload, and can be called from
     * outside the fragment.
     */
    public void reloadData() {
        reload();
    }

    public void reload() {
        isRefresh = true;
        pageNum = 1;
        hasMore = true;
        loadData();
    }
}
