/*
 * Shows one customer's relations in a pull-to-refresh list and opens screens that edit an existing
 * relation or add a new one. initViews reads the customer details from the fragment arguments,
 * then builds the adapter, its click and load-more listeners, and the swipe listener. loadData,
 * swipe refresh, load-more, an OK activity result and the static reloadRelations helper all lead
 * to fetchRelationList. That method requests the relations for customerId and replaces the
 * adapter's rows with the parsed response.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewSourceRelationListActivity;
import com.drarotec.hmapp.refactor.bean.RelationShipListParam;
import com.drarotec.hmapp.refactor2.activity.HmcAddEditRelationActivity;
import com.drarotec.hmapp.refactor2.activity.HmcNewCustomerList2Activity;
import com.drarotec.hmapp.refactor2.adapter.HmcRelationShipListAdapter;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerRelationRes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class HmcNewRelationListFragment2 extends BaseFragment {
    /**
     * The three view fields are assigned by the ViewBinder and set back to null when it unbinds.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    public RelationShipListParam queryParam = new RelationShipListParam();
    public HmcRelationShipListAdapter relationAdapter;
    public RelationShipListParam.QueryDataBean queryData = new RelationShipListParam.QueryDataBean();
    /**
     * Starts at 1, and swipe refresh and an OK activity result reset it to 1, while load-more adds
     * 1 before reloading.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean loadingMore = false;
    /**
     * This list is handed to the adapter at construction, and later loads give the adapter the
     * fetched list through setNewData instead.
     */
    public List<HmcCustomerRelationRes.Relation> relations = new ArrayList<>();
    public String customerId;
    public String customerSex;
    public String customerName;
    public String customerCode;
    /**
     * Starts at 0, so with pageSize 10 the load-more check 0 <= 10 holds and load-more ends at
     * once unless totalCount is raised above pageSize.
     */
    public int totalCount = 0;
    public String organizeId;
    public String customerAge;
    public String customerPhone;

    /**
     * The bundle is expected to carry "id" and may carry "organizeId", "sex", "name", "code",
     * "age" and "phone", which initViews reads.
     */
    public static HmcNewRelationListFragment2 newInstance(Bundle bundle) {
        HmcNewRelationListFragment2 fragment = new HmcNewRelationListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_relation_list;
    }

    @Override
    public void initViews() {
        // Registration lets onEvent receive EventMessage posts.
        EventBusHelper.registerSafely(this);
        SwipeRefreshUtil.init(swipe);
        // customerId should be non-null, because both click handlers call customerId.equals on it.
        customerId = getArguments().getString("id");
        //机构id为空时使用当前机构id
        organizeId = getArguments().getString("organizeId");
        // An organizeId that is null or "" falls back to the logged-in user's organize id from the
        // local database.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = UserDbHelper.getInstance(context).getOrganizeId();
        }
        //客户信息
        customerSex = getArguments().getString("sex");
        customerName = getArguments().getString("name");
        customerCode = getArguments().getString("code");
        customerAge = getArguments().getString("age");
        customerPhone = getArguments().getString("phone");

        queryParam = new RelationShipListParam();
        // The empty layout is inflated without a parent and is shown by the adapter while it holds
        // no rows.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        relationAdapter = new HmcRelationShipListAdapter(relations);
        relationAdapter.setEmptyView(view);
        relationAdapter.setSourceKey(customerId);
        relationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HmcCustomerRelationRes.Relation item = relationAdapter.getItem(position);
                Intent intent = new Intent(getActivityContext(HmcNewRelationListFragment2.this), HmcAddEditRelationActivity.class);
                // When the tapped relation's source customer is this customer, the id, code, name
                // and sex extras come from the fragment's own fields. Otherwise they come from the
                // relation's source customer. Age, mobile and mType always come from the item.
                if (customerId.equals(item.getH_SourceCtmId())) {
                    intent.putExtra("id", customerId);
                    intent.putExtra("code", customerCode);
                    intent.putExtra("name", customerName);
                    intent.putExtra("sex", customerSex);
                    // The age extra is set only when non-null, so the text "null" is never sent.
                    if (item.getSourceCtm_age() != null) {
                        intent.putExtra("age", "" + item.getSourceCtm_age());
                    }
                    intent.putExtra("mobile", item.getSourceCtm_mobile());
                    intent.putExtra("mType", item.getSourcemty_name());
                } else {
                    intent.putExtra("id", item.getH_SourceCtmId());
                    intent.putExtra("code", item.getH_SourceCtmCode());
                    intent.putExtra("name", item.getH_SourceCtmName());
                    intent.putExtra("sex", item.getSourcectm_sex());
                    if (item.getSourceCtm_age() != null) {
                        intent.putExtra("age", "" + item.getSourceCtm_age());
                    }
                    intent.putExtra("mobile", item.getSourceCtm_mobile());
                    intent.putExtra("mType", item.getSourcemty_name());
                }
                // The whole relation travels as "target". Request code 666 is not checked in
                // onActivityResult, so any OK result triggers a reload.
                intent.putExtra("target", item);
                intent.putExtra("organizeId", organizeId);
                intent.putExtra("devName", item.getCtm_empcode2_name());
                startActivityForResult(intent, 666);
            }
        });
        relationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the ll_relation child react, and they build the same extras as a
                // tap on the whole row.
                if (view.getId() == R.id.ll_relation) {
                    HmcCustomerRelationRes.Relation item = relationAdapter.getItem(position);
                    Intent intent = new Intent(getItemContext(HmcNewRelationListFragment2.this), HmcAddEditRelationActivity.class);
                    if (customerId.equals(item.getH_SourceCtmId())) {
                        intent.putExtra("id", customerId);
                        intent.putExtra("code", customerCode);
                        intent.putExtra("name", customerName);
                        intent.putExtra("sex", customerSex);
                        if (item.getSourceCtm_age() != null) {
                            intent.putExtra("age", "" + item.getSourceCtm_age());
                        }
                        intent.putExtra("mobile", item.getSourceCtm_mobile());
                        intent.putExtra("mType", item.getSourcemty_name());
                    } else {
                        intent.putExtra("id", item.getH_SourceCtmId());
                        intent.putExtra("code", item.getH_SourceCtmCode());
                        intent.putExtra("name", item.getH_SourceCtmName());
                        intent.putExtra("sex", item.getSourcectm_sex());
                        if (item.getSourceCtm_age() != null) {
                            intent.putExtra("age", "" + item.getSourceCtm_age());
                        }
                        intent.putExtra("mobile", item.getSourceCtm_mobile());
                        intent.putExtra("mType", item.getSourcemty_name());
                    }
                    intent.putExtra("target", item);
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("devName", item.getCtm_empcode2_name());
                    startActivityForResult(intent, 666);
                }
            }
        });
        relationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: totalCount 25 with pageSize 10 skips this branch, so pageIndex goes to
                // 2 and the list reloads.
                if (totalCount <= pageSize) {
                    relationAdapter.loadMoreEnd(true);
                } else {
                    pageIndex++;
                    loadingMore = true;
                    reloadRelations(HmcNewRelationListFragment2.this);
                }

            }
        }, rvList);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging state before reloading, so a later load-more starts
                // counting again from the first page.
                pageIndex = 1;
                loadingMore = false;
                reloadRelations(HmcNewRelationListFragment2.this);
            }
        });
        // Called after the load-more listener is attached to rvList, which that call requires.
        relationAdapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(relationAdapter);
        // In NewSourceRelationListActivity the add button is hidden, so onViewClicked is not
        // reachable by tapping it.
        if (getActivity() instanceof NewSourceRelationListActivity) {
            ivAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        fetchRelationList();
    }

    private void fetchRelationList() {
        // The request sends only the customer id, with no page index or size, so each call returns
        // the full list for that customer.
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/CustomerRelationShip/GetList")
                .addParam("ReqData.CustomerId", customerId)
                .build().execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                // The spinner is stopped on both success and error, so a failed refresh does not
                // leave it running.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                HmcCustomerRelationRes relationRes = new Gson().fromJson(data, HmcCustomerRelationRes.class);
                List<HmcCustomerRelationRes.Relation> relationList = relationRes.data;
                // A response without a data list leaves the current rows on screen unchanged.
                if (relationList == null) return;

                relationAdapter.setNewData(relationList);
                // Load-more is marked finished after each load because the response already holds
                // every relation.
                relationAdapter.loadMoreEnd(true);
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Static entry used by the swipe and load-more listeners, and it simply calls
     * fetchRelationList on the given fragment.
     */
    public static void reloadRelations(
            HmcNewRelationListFragment2 subject) {
        subject.fetchRelationList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                Intent intent = new Intent(context, HmcNewCustomerList2Activity.class);
                intent.putExtra("organizeId", organizeId);
                intent.putExtra("ctm_id", customerId);
                intent.putExtra("name", customerName);
                intent.putExtra("code", customerCode);
                // Age and phone here come from the fragment arguments, while the relation-edit
                // intents send the item's age and mobile instead.
                intent.putExtra("age", customerAge);
                intent.putExtra("phone", customerPhone);
                intent.putExtra("sex", customerSex);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any OK result reloads from page one regardless of request code, covering both the add
        // flow (1) and the edit flow (666).
        if (resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            loadingMore = false;
            fetchRelationList();
        }
    }

    /**
     * Delivered on the main thread. Only code 129 is handled, and it calls refreshData, while
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 129:
                refreshData();
                break;
        }
    }


    /**
     * Both helpers return the fragment's context field, which the two click handlers use to build
     * their intents.
     */
    public static Context getActivityContext(final HmcNewRelationListFragment2 subject) {
        return subject.context;
    }


    public static Context getItemContext(final HmcNewRelationListFragment2 subject) {
        return subject.context;
    }


}
