/*
 * Shows a customer's consumption records as a paged list that can be filtered by consumption type
 * and by subject category. Tapping a selector box records which filter is being chosen, then calls
 * loadDictionary or loadDataList. onLinksBuilt shows the picker cached for that mode, and
 * applySelection stores the chosen code and reloads from page one. loadData posts the customer
 * code, any non-empty filters and the page to the server, and its callback replaces or extends the
 * adapter's rows. The page, hasMore and loadGeneration fields are shared between these paths, so a
 * refresh discards replies to earlier requests.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.InfoCommonBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;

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
import unnamed.LinkBuilder;
import unnamed.ListAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 客户消费
 */
public class InfoPayFragment extends CommonListFragment {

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
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.empty)
    View empty;

    /**
     * The next page to request, counted from 1. refreshData resets it and loadMore advances it.
     */
    public int page = 1;
    public boolean showProgress = true;
    /**
     * This turns false only when a page after the first comes back empty, and refreshData turns it
     * back on.
     */
    public boolean hasMore = true;
    /**
     * Advanced by refreshData. A response from an earlier generation is ignored.
     */
    private int loadGeneration = 0;

    public ListAdapter adapter = null;
    public String customerCode = "";
    public String classTypeId = ""; //分类类型
    public String consumeTypeId = ""; //消费类型
    public String selectorTitle = "";
    /**
     * 1 means the consumption-type selector and 2 the subject-category selector. It chooses both
     * the cached picker and the filter field that a pick writes.
     */
    public int selectMode = 1;

    public TextView currentSelectView = null;

    /**
     * Pickers are keyed by selectMode as a string, so each selector builds its option list once
     * and reuses that picker afterwards.
     */
    public HashMap<String, LinkPickerDialog> popupCache = new HashMap<>();

    public static InfoPayFragment newInstance() {
        return new InfoPayFragment();
    }

    private void refreshList() {
        refreshData();
        SwipeRefreshUtil.onRefresh(swipe);
    }

    private void loadMore() {

        page++;
        showProgress = false;
        // Once a later page has come back empty, no request is sent, but finishLoad is still
        // called as a reply would call it.
        if (!hasMore){
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private void applySelection(
            String displayText, String code,
            String currentPage,
            String selectText, String parentCode,
            String pidText) {
        currentSelectView.setText(displayText);
        // A pick with an empty code makes loadData leave that filter out of the query. For
        // example, mode 1 with code "" drops cpy_comsumtype.
        if (selectMode == 1){
            consumeTypeId = code;
        }
        else if (selectMode == 2){
            classTypeId = code;
        }
        refreshData();
    }

    // ---- 重写基类方法 ----

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_deal;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> refreshList());
        lv.setInterface(() -> loadMore());
    }

    @Override
    public void onLinksBuilt(List<LinkBean> level1Links,
                             Map<Integer, List<LinkBean>> level1Map,
                             Map<String, List<LinkBean>> level2Map) {
        // The first opening for a mode builds the picker with an extra 全部 entry ahead of
        // level1Links and fixes its title. This matches, since onViewClicked pairs each mode with
        // one title.
        LinkPickerDialog popUtils = popupCache.get(selectMode + "");
        if (popUtils == null){
            popUtils = new LinkPickerDialog(context);
            popupCache.put(selectMode + "", popUtils);
            List<LinkBean> linkList = new ArrayList<>();
            linkList.add(LinkBuilder.createLink("全部" , ""));
            linkList.addAll(level1Links);
            popUtils.bindThreeLevel(
                    linkList,
                    level1Map, level2Map, "");    //设置数据
            //设置是否循环滚动
            popUtils.setLoop(false);
            popUtils.setTitle(selectorTitle);
        }
        popUtils.setPickedFullListener(this::applySelection);
        popUtils.show();
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        adapter = new ListAdapter(1);
        lv.setAdapter(adapter);
        // getArguments must be non-null, and a missing keyValue leaves customerCode null.
        customerCode = getArguments().getString("keyValue");
    }

    @Override
    public void loadData() {

        HashMap<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("cpy_ctmcode_id", customerCode);
            if (!TextUtils.isEmpty(consumeTypeId)){
                queryData.put("cpy_comsumtype", consumeTypeId);
            }
            if (!TextUtils.isEmpty(classTypeId)){
                queryData.put("cpy_ptype1_id", classTypeId);
            }
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
            // Page and generation are captured now, because page and loadGeneration may change
            // before the reply arrives.
            final int requestPage = page;
            final int requestGeneration = loadGeneration;

            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/api/Ctmpay/GetAppCardList")
                    .params(params)
                    .execute(new ApiResultHandler(showProgress) {
                        @Override
                        public void onFinish(String json) {
                            super.onFinish(json);
                            //这里做adapter绑定
                            if (stateLayout == null)
                                return;
                            // A reply to an earlier generation is dropped. For example, with page
                            // 3 in flight, a refresh moves the generation from 0 to 1, so the
                            // page-3 reply cannot append to the new first page.
                            if (requestGeneration != loadGeneration)
                                return;
                            // Loading indicators are cleared before parsing, so they stop even
                            // when the reply does not parse into InfoCommonBean.
                            empty.setVisibility(View.GONE);
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            InfoCommonBean infoCommonBean = JsonUtils.fromJson(json, InfoCommonBean.class);
                            if (infoCommonBean != null) {
                                List<InfoCommonBean.DataBean> rows = infoCommonBean.data;
                                if (rows == null || rows.size() == 0) {
                                    // An empty first page clears the list and shows the empty
                                    // view. An empty later page only marks the end of the data.
                                    if (requestPage == 1) {
                                        adapter.getData().clear();
                                        empty.setVisibility(View.VISIBLE);
                                    } else {
                                        hasMore = false;
                                    }
                                } else {
                                    if (requestPage == 1) {
                                        adapter.getData().clear();
                                    }
                                }
                                if (rows != null && !rows.isEmpty()) {
                                    adapter.getData().addAll(rows);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

        } catch (JSONException e) {
            // If building the query throws, the request is never sent and the indicators stay as
            // they were.
            e.printStackTrace();
        }
    }



    @Override
    public void refreshData() {
        showProgress = false;
        page = 1;
        hasMore = true;
        // Advancing the generation makes any reply still in flight stale before the new first-page
        // request goes out.
        loadGeneration++;
        loadData();
    }

    @OnClick({R.id.lly_pay_type, R.id.lly_class_type})
    public void onViewClicked(View view) {
        // The mode, title and target text view are stored before the options are requested,
        // because onLinksBuilt and applySelection read them.
        switch (view.getId()) {
            case R.id.lly_pay_type:
                selectorTitle = "消费类型";
                selectMode = 1;
                currentSelectView = tvPayType;
                HashMap<String, Object> params = new HashMap<>();
                params.put("sortCode", "cpyzpttype_app");
                loadDictionary(params, "/api/Dictionary/GetSelectItemByCode");   //字典接口
                break;
            case R.id.lly_class_type:
                selectorTitle = "科目类型";
                selectMode = 2;
                currentSelectView = tvClassType;
                loadDataList(new HashMap<>(), "/api/ProAssortment/GetProductAssort1Select");    //三级联动
                break;
        }
    }
}
