/*
 * Lists bill projects for one customer in a paged, pull-to-refresh list, with tabs and a category
 * popup that narrow the query. newInstance stores the customer id, initViews reads it back and
 * wires the tabs and popup, and initListeners hooks refresh, load-more and retry, then fetches the
 * categories. Every path ends in loadData, which POSTs the current page, tab type, chosen category
 * and the host activity's keyword, then clears the adapter on page 1 or appends to it. The fields
 * page, isRefresh, hasMore and type are shared by these handlers, and a request counter makes late
 * responses from superseded requests get dropped.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import com.drarotec.hmapp.bean.base.TextValueResponse;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewBillActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewBillProjectBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.drarotec.hmapp.utils.popup.ProjectTypePopupView;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import com.lxj.xpopup.XPopup;
import unnamed.JsonUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;
import unnamed.ProjectExpandAdapter;
import unnamed.ServiceVersionUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class BillProjectFragment extends BaseFragment {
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
     * Customer id copied from the arguments in initViews; it is sent as ctm_id with every list
     * request.
     */
    public String ctmId;
    /**
     * Page number sent with each request; loadData's callback treats page 1 as a fresh list and
     * any higher page as an append.
     */
    public int page = 1;
    public boolean isRefresh = true;
    /**
     * Set to false once a page after the first comes back empty; onLoadMore then stops before
     * making a request.
     */
    public boolean hasMore = true;
    public ProjectExpandAdapter adapter = null;
    /**
     * Built lazily on the first filter click and reused afterwards; while it is null, no category
     * id is sent.
     */
    public ProjectTypePopupView typePopupView;
    /**
     * Category list filled by loadProductTypes and handed to the popup when the popup is built.
     */
    public List<BaseLevelBean> typeList;
    /**
     * Sent as pdtZpttype when the categories are fetched.
     */
    public String zptType = "PDU";
    /**
     * Tab filter sent as the type field: "" for the first tab, and "recent", "often" or "activity"
     * for tabs 1 to 3.
     */
    public String type = "";
    /**
     * Incremented on each loadData call. A success callback whose captured value no longer matches
     * it belongs to an older request and is ignored.
     */
    private int requestSeq;

    /**
     * Static accessors like this one let the anonymous callbacks below reach fragment state
     * through an explicit fragment reference.
     */
    public static ProjectExpandAdapter getAdapter(BillProjectFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Creating the fragment any other way leaves getArguments() null, and initViews then fails
     * when it reads ctm_id.
     */
    public static BillProjectFragment newInstance(String ctmId) {
        BillProjectFragment fragment = new BillProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ctm_id", ctmId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets paging to page 1 with hasMore true before loading, so the response replaces the list
     * instead of appending to it.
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
        return R.layout.fragment_bill_project2;
    }

    @Override
    public void initListeners() {
        // initViews must run first, because these listeners are attached to views and an adapter
        // that it configures.
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
        //获取项目分类数据
        loadProductTypes();
    }


    @Override
    public void initViews() {
        // Reads the key written by newInstance.
        ctmId = getArguments().getString("ctm_id");
        SwipeRefreshUtil.init(swipe);
        adapter = new ProjectExpandAdapter();
        lv.setAdapter(adapter);
        // The filter row appears only when ServiceVersionUtils.isVersionAtLeast(context, 303)
        // returns true; otherwise it is removed from the layout with GONE.
        if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
            rl_filter.setVisibility(View.VISIBLE);
        } else {
            rl_filter.setVisibility(View.GONE);
        }
        // Selecting a tab changes type and reloads from page 1. For example, selecting tab 2 sends
        // type "often", and tab 0 or any position above 3 sends "".
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {//最近使用recent
                    type = "recent";
                } else if (tab.getPosition() == 2) {//常用often
                    type = "often";
                } else if (tab.getPosition() == 3) {//活动activity
                    type = "activity";
                } else {//全部""
                    type = "";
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
        // The popup is anchored to rl_filter, and its show and dismiss callbacks flip the iv_down
        // arrow between 180 and 0 degrees.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building the popup only once keeps its selectedValue across clicks. Because
                // typeList is captured at build time, loadProductTypes discards this instance if
                // the categories had not arrived when it was first built.
                if (typePopupView == null) {
                    typePopupView = (ProjectTypePopupView) new XPopup.Builder(activityContext(BillProjectFragment.this)).atView(rl_filter).setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            iv_down.setRotation(180);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            iv_down.setRotation(0);
                        }
                    }).asCustom(new ProjectTypePopupView(popupContext(BillProjectFragment.this), typeList, getActivity().getSupportFragmentManager()));
                }
                // The listener is set again on every click, so each click replaces the previous
                // one.
                typePopupView.setOnDialogListener(new ProjectTypePopupView.OnDialogListener() {
                    @Override
                    public void onReset() {
                        // Reset clears the chosen category before reloading, so loadData sends an
                        // empty zpt_ptype_id. Confirm reloads with whatever value the popup
                        // already holds.
                        typePopupView.selectedValue = "";
                        refreshData();
                    }

                    @Override
                    public void onConfirm(String value) {
                        refreshData();
                    }
                });
                typePopupView.show();
            }
        });

    }

    /**
     * A pull-to-refresh always restarts from page 1 with the current tab, category and keyword.
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.handleRefresh(swipe);
        refreshData();
    }

    /**
     * The page number is incremented before hasMore is checked. The request, if one is sent, asks
     * for that next page with isRefresh false.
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
     * Tapping the state layout, for example after a failure, reloads from page 1.
     */
    private void onRetryClick(View view) {
        reload();
    }

    /**
     * The body is: a JSON queryData object nested in a params map, together with page and a fixed
     * page size of 10 rows. The request is sent only if queryData was built without a
     * JSONException.
     */
    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Each call captures its own sequence number, so only the most recent request's success
        // response updates the list.
        final int seq = ++requestSeq;
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            queryData.put("zpt_type", "PDU");
            queryData.put("ctm_id", ctmId);
            queryData.put("type", type);
            // zpt_ptype_id is sent only after the popup exists. Its value is whatever the popup
            // last stored in selectedValue.
            if (typePopupView != null) {
                queryData.put("zpt_ptype_id", typePopupView.selectedValue);
            }
            // The host activity must be a NewBillActivity, or this cast throws. A null or empty
            // keyword is left out of the query.
            NewBillActivity billActivity = (NewBillActivity) getActivity();
            if (billActivity != null && !TextUtils.isEmpty(billActivity.getKeyword())) {
                queryData.put("keyWord", billActivity.getKeyword());
            }
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
            HttpRequest3 http = HttpRequest3.with(context);
            String url = CallConfig.getServerIp(context) + "/api/Product/GetAppList";
            http.url(url)
                    .params(params)
                    .execute(new ApiResultHandler(isRefresh) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            // Responses from superseded requests return here, before the spinners
                            // are stopped and before the adapter is touched.
                            if (seq != requestSeq) {
                                return;
                            }
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            // If parsing yields null, the list and state layout are left
                            // unchanged, but both loading indicators have already been stopped.
                            NewBillProjectBean bean = JsonUtils.fromJson(response, NewBillProjectBean.class);
                            if (bean != null) {
                                List<NewProjectBean> data = bean.data;
                                customStateLayout.showContent();
                                lv.setVisibility(View.VISIBLE);
                                // Page 1 replaces the adapter data and shows the empty state when
                                // nothing came back. On later pages an empty result only marks the
                                // end of paging.
                                if (getPage(BillProjectFragment.this) == 1) {
                                    //刷新
                                    getAdapter(BillProjectFragment.this).getData().clear();
                                    if (data == null || data.size() == 0) {
                                        customStateLayout.showEmpty();
                                    }
                                } else {
                                    //加载
                                    if (data == null || data.size() == 0) {
                                        setHasMore(BillProjectFragment.this, false);
                                    }
                                }
                                // For example, a page 3 response with 10 items is appended after
                                // the 20 already loaded.
                                if (data != null && data.size() > 0) {
                                    getAdapter(BillProjectFragment.this).getData().addAll(data);
                                }
                                getAdapter(BillProjectFragment.this).notifyDataSetChanged();
                            }
                        }

                        // Failures switch the state layout to its fail view, which the retry click
                        // listener can reload from.
                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            customStateLayout.showFail();
                        }
                    });

        } catch (JSONException e) {
            // If building queryData fails, the exception is only printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Same reset as reload: page 1, hasMore true and isRefresh true, then a new request.
     */
    @Override
    public void refreshData() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    public static int getPage(BillProjectFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the value it stored, so a caller can chain the result.
     */
    public static boolean setHasMore(BillProjectFragment fragment, boolean has) {
        fragment.hasMore = has;
        return has;
    }

    /**
     * Both context accessors return the same fragment context field; one is used for the popup
     * builder and the other for the popup view.
     */
    public static Context activityContext(BillProjectFragment projectFragment) {
        return projectFragment.context;
    }

    public static Context popupContext(BillProjectFragment projectFragment) {
        return projectFragment.context;
    }

    /**
     * Fetches the project categories for zptType with a GET request whose query string is built
     * into the URL itself.
     */
    public final void loadProductTypes() {
        Map<String, Object> params = new HashMap<>();
        params.put("pdtZpttype", zptType);
        params.put("keyValue", "");
        HttpRequest3 http3 = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/api/ProAssortment/GetProAssortmentList?pdtZpttype=" + zptType + "&keyValue=";
        http3.get().url(url)
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        Gson gson = new Gson();
                        TextValueResponse valueResponse = gson.fromJson(response, TextValueResponse.class);
                        // State 0 is treated as success; any other state shows the server's
                        // Message as a toast and keeps the old list.
                        if (valueResponse.State == 0) {
                            // If the list was still null, the popup was built without categories,
                            // so it is dropped here and rebuilt with this data on the next filter
                            // click.
                            if (typeList == null) {
                                typePopupView = null;
                            }
                            typeList = valueResponse.data;
                        } else {
                            ToastUtils.show(valueResponse.Message);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

}
