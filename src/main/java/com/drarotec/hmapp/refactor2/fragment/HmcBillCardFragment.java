/*
 * Shows a paged list of product cards that can be opened for detail and selection. loadData builds
 * a JSON query from the host activity's search text, the department-order flag and the current
 * page, posts it with the stored Authorization token, and merges the reply into the adapter.
 * refreshData and refresh reset page, hasMore and showLoading before calling it, and loadMore
 * advances page first. Card details open through launcher, and onCardSelected writes the returned
 * selection and any updated card back into the adapter. initViews must run before initListeners,
 * because the listeners use the adapter that initViews creates.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcCardInfoActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardListRes.DataDTO;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardListRes.DataDTO.PageDataDTO;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CardListAdapter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class HmcBillCardFragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Page number sent with the next request, starting at 1; loadMore advances it and a failed
     * later-page load steps it back.
     */
    public int page = 1;
    public boolean showLoading = true;
    /**
     * Set false once a page after the first returns no usable cards; loadMore then stops
     * requesting until a refresh resets it.
     */
    public boolean hasMore = true;
    public CardListAdapter adapter = null;
    public boolean isDeptOrder;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    /**
     * Silent reload that restarts from page 1 without the blocking loading indicator, unlike
     * refresh.
     */
    @Override
    public void refreshData() {
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    /**
     * The flag travels in the arguments bundle so it survives fragment recreation; initViews reads
     * it back.
     */
    public static HmcBillCardFragment newInstance(boolean isDeptOrder) {
        HmcBillCardFragment fragment = new HmcBillCardFragment();

        Bundle args = new Bundle();
        args.putBoolean("isDeptOrder", isDeptOrder);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadMore);
        // The launcher must be registered while the fragment is being set up, not lazily when a
        // card is clicked.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCardSelected);
        adapter.setOnItemClickListener(this::openCardInfo);
        customStateLayout.setLayoutClickListener(this::onEmptyClick);
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        isDeptOrder = getArguments().getBoolean("isDeptOrder", false);
        adapter = new CardListAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        Map<String, Object> queryData = new HashMap<>();
        // The host must be HmcNewBill2Activity or this cast throws; a detached fragment gets null
        // and simply sends no keyword.
        HmcNewBill2Activity activity = (HmcNewBill2Activity) getActivity();
        if (activity != null) {
            String searchText = activity.getSearchText();
            if (!TextUtils.isEmpty(searchText)) {
                queryData.put("keyWords", searchText);
            }
        }
        if (isDeptOrder){
            //科室单开单
            queryData.put("isDeptOrder", true);
        }
        queryData.put("isBind", true);
        queryData.put("isOrder", true);
        queryData.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        queryData.put("zpt_status", "USE");
        queryData.put("page", page);
        // Ten cards per page; the paging logic below treats an empty later page as the end of the
        // list.
        queryData.put("pageSize", 10);
        String params = new Gson().toJson(queryData);
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/ProductCard/Page").build().addHeader("Authorization", token).execute(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String res) {
                super.onFinish(res);
                // Both loading indicators stop before parsing, so they also stop when the reply is
                // unusable.
                swipe.setRefreshing(false);
                lv.finishLoad();
                HmcCardListRes cardListRes = JsonUtils.parse(res, HmcCardListRes.class);
                if (cardListRes != null && cardListRes.statusCode.equals("Success")) {
                    DataDTO dataDTO = cardListRes.data;
                    if (dataDTO != null) {
                        List<DataDTO.PageDataDTO> items = new ArrayList<>();
                        List<DataDTO.PageDataDTO> data = dataDTO.getPageData();

                        // Cards whose zpt_status is "STP" are dropped; for example 10 returned
                        // cards with 3 marked STP leave 7 to show, and a page made up only of STP
                        // cards counts as empty.
                        for (int i = 0; i < data.size(); i++) {
                            DataDTO.PageDataDTO item = data.get(i);
                            if (!"STP".equals(item.getZpt_status())) {
                                items.add(item);
                            }
                        }

                        //显示默认的
                        customStateLayout.showContent();
                        lv.setVisibility(View.VISIBLE);

                        // Page 1 replaces the list, so a refresh discards earlier pages; later
                        // pages append.
                        if (page == 1) { //第一页
                            adapter.getItems().clear();
                            if (items.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else { //第二页以上
                            if (items.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (items.size() > 0) {
                            adapter.getItems().addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipe.setRefreshing(false);
                lv.finishLoad();
                // Same rollback on a network error, e.g. a failed page 3 leaves page at 2; page 1
                // is never decremented.
                if (page > 1) {
                    page--;
                }
                customStateLayout.showFail();
            }
        }, params);
    }

    private void onSwipeRefresh() {
        refreshData();
        SwipeRefreshUtil.startRefresh(swipe);
    }

    public ActivityResultLauncher<Intent> launcher;

    /**
     * Handles the result of the card detail screen; whenever data is present, its selectProjects
     * list replaces the adapter's selection, even when it is null.
     */
    public final void onCardSelected(ActivityResult result) {
        if (result != null) {
            Intent data = result.getData();
            if (data != null) {
                PageDataDTO card = (PageDataDTO) data.getSerializableExtra("cardData");
                adapter.selectedItems = (List) data.getSerializableExtra("selectProjects");

                //未选择项目时，用返回的卡券更新列表中对应的项
                if (card != null && (adapter.selectedItems == null || adapter.selectedItems.size() == 0)) {
                    // With no projects selected, every list entry whose H_Id matches the returned
                    // card is replaced by it, so changes made on the detail screen show without a
                    // reload.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (TextUtils.equals(adapter.items.get(i).getH_Id(), card.getH_Id())) {
                            adapter.items.set(i, card);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void openCardInfo(int pos, PageDataDTO card) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardData", card);
        // The current selection is handed over so the detail screen starts from it, and it comes
        // back in onCardSelected.
        bundle.putSerializable("selectedData", (Serializable) adapter.selectedItems);
        Intent intent = new Intent(getContext(), HmcCardInfoActivity.class);
        intent.putExtras(bundle);
        launcher.launch(intent);
    }

    /**
     * Called by the list when it wants another page; once hasMore is false it shows a toast and
     * ends the list's load state without a request.
     */
    private void loadMore() {
        page++;
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    public void reload() {
        refresh();
    }

    /**
     * Full reload from page 1 with the loading indicator shown; used by reload and by a tap on the
     * empty or failure state.
     */
    public void refresh() {
        showLoading = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    private void onEmptyClick(View unused) {
        refresh();
    }
}
