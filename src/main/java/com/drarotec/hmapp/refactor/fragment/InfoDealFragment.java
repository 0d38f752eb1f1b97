/*
 * Shows one customer's transaction records as a paged list that can be filtered by status.
 * initViews reads the customer key from the arguments and sets up the adapter. loadData posts the
 * key, an optional ctpStatus, the page and a page size of 10, then merges the reply into the
 * adapter. Swipe-to-refresh and a filter choice both go through refreshData, which resets the
 * paging state, while load-more advances page. Tapping the status row requests its dictionary
 * list, and onLinksBuilt opens a cached picker whose choice sets ctpStatus and reloads from page
 * 1.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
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
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.StateLayout;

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
 * 交易信息页面
 */
public class InfoDealFragment extends CommonListFragment {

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

    // 当前页码
    public int page = 1;
    // 是否显示加载Loading
    public boolean showLoading = true;
    // 是否有更多数据
    public boolean hasMore = true;
    // 适配器
    public ListAdapter adapter = null;
    // 状态
    public String ctpStatus = null;
    // 客户主键
    public String primaryKey = "";

    public LinkSelectorHelper progressDialog;

    /**
     * The label that onFilterSelected writes the picked text into; onViewClicked sets it before
     * any picker opens.
     */
    public TextView selectedTextView = null;
    /**
     * Pickers are cached under the payTypeId as a string, so each filter type's dialog is built
     * once and reused on later opens.
     */
    public HashMap<String, LinkPickerDialog> filterMenus = new HashMap<>();
    public String payTypeName = "";
    /**
     * Picks the filter a choice applies to; only 1 (status) is set and handled in this class.
     */
    public int payTypeId = 1;

    public static InfoDealFragment newInstance() {
        return new InfoDealFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_deal;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> onRefreshData());
        lv.setInterface(() -> onLoadMore());
    }

    @Override
    public void onLinksBuilt(List<LinkBean> links, Map<Integer, List<LinkBean>> mapIdRelation, Map<String, List<LinkBean>> mapNameRelation) {
        // The cache key is the id as text, for example "1" for the status filter.
        LinkPickerDialog pickerDialog = filterMenus.get("" + payTypeId);
        if (pickerDialog == null) {
            pickerDialog = new LinkPickerDialog(context);
            List<LinkBean> firstLinks = new ArrayList<>();
            // The leading "全部" entry has an empty id, so picking it empties ctpStatus and loadData
            // then sends no status.
            firstLinks.add(LinkBuilder.createLink("全部", ""));
            firstLinks.addAll(links);
            filterMenus.put("" + payTypeId, pickerDialog);
            pickerDialog.bindThreeLevel(firstLinks, mapIdRelation, mapNameRelation, "");
            pickerDialog.setLoop(false);
            pickerDialog.setTitle(payTypeName);
        }
        // Attached on every open, outside the null check, so cached dialogs also report to
        // onFilterSelected.
        pickerDialog.setPickedFullListener((s1, s2, s3, s4, s5, s6) -> onFilterSelected(s1, s2, s3, s4, s5, s6));
        pickerDialog.show();
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        adapter = new ListAdapter(1);
        lv.setAdapter(adapter);
        progressDialog = new LinkSelectorHelper();
        Bundle bundle = getArguments();
        // Callers must supply arguments holding "keyValue"; a null bundle throws here.
        primaryKey = bundle.getString("keyValue");
        tvTypeName.setText("状态:  ");
        llClassType.setVisibility(View.GONE);//隐藏分类
    }

    @Override
    public void loadData() {
        HashMap<String, Object> customData = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("ctm_primaryKey", primaryKey);
            // The status is sent only when non-empty, so a null or empty ctpStatus asks for all
            // statuses.
            if (!TextUtils.isEmpty(ctpStatus)) {
                data.put("ctpStatus", ctpStatus);
            }
            customData.put("queryData", data);
            customData.put("page", page);
            customData.put("rows", 10);
            String url = CallConfig.getServerIp(context) + "/api/Ctmzpt/GetAppCardList";
            // showLoading is read when the request is made, and refresh and load-more set it to
            // false before loading.
            HttpRequest3.with(context).url(url).params(customData).execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String value) {
                            super.onFinish(value);
                            // Returns before touching any view when the base class's stateLayout
                            // is null.
                            if (getStateLayout() == null) {
                                return;
                            }
                            empty.setVisibility(View.GONE);
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            InfoCommonBean result = JsonUtils.fromJson(value, InfoCommonBean.class);
                            if (result != null) {
                                List<InfoCommonBean.DataBean> list = result.data;
                                // For example, page 1 with rows clears the old rows and then
                                // appends. Page 1 with no rows clears the list and shows the empty
                                // view. Page 3 with no rows sets hasMore to false, so the next
                                // load-more only shows a toast.
                                if (list != null && list.size() != 0) {
                                    if (getPage() == 1) {
                                        getAdapter().getData().clear();
                                    }
                                } else if (getPage() == 1) {
                                    getAdapter().getData().clear();
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    setHasMore(false);
                                }
                                if (list != null && !list.isEmpty()) {
                                    getAdapter().getData().addAll(list);
                                }
                                // Runs after every parsed reply, even when nothing was added.
                                getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // Resets paging so that the reply replaces the list instead of appending to it; hasMore is
        // set true again so load-more works after a prior end.
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    @OnClick(R.id.lly_pay_type)
    public void onViewClicked(View view) {
        // The id is checked even though the annotation binds only this row, so other views passed
        // in are ignored.
        if (view.getId() == R.id.lly_pay_type) {
            payTypeName = "状态";
            payTypeId = 1;
            selectedTextView = tvPayType;
            HashMap<String, Object> customData = new HashMap<>();
            customData.put("sortCode", "CtmzptCtpStatus");
            // The sort code selects the status dictionary; the title and target label were set
            // above for the callback that follows.
            loadDictionary(customData, "/api/Dictionary/GetSelectItemByCode");
        }
    }

    private void onRefreshData() {
        refreshData();
        // Runs after refreshData has started the request.
        SwipeRefreshUtil.onRefresh(swipe);
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // page is advanced before the hasMore check, so each attempt past the end still raises it
        // until refreshData sets it back to 1.
        page++;
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private int getPage() {
        return page;
    }

    private ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Assigns the flag and returns the new value.
     */
    private boolean setHasMore(boolean hasMore) {
        return this.hasMore = hasMore;
    }


    private StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * Only the first-level text and id are used; the other levels of a three-level pick are
     * ignored.
     */
    private void onFilterSelected(String text, String linkId, String linkId2, String text2, String linkId3, String text3) {
        selectedTextView.setText(text);
        if (payTypeId == 1) {
            ctpStatus = linkId;
        }
        refreshData();
    }

}
