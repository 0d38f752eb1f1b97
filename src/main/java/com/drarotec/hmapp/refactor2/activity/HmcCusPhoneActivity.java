/*
 * Shows one customer's phone numbers in a pull-to-refresh list and opens HmcCreatePhoneActivity to
 * add a number or edit a tapped one. loadPhoneList fetches the list for customerId and needs
 * customerId, the adapter and the launcher, which initIntentData sets up. It labels each entry
 * with a relation name by matching its h_TelRelation against the relationLinks cache. While that
 * cache is empty, it calls reloadRelations to fetch the relation items and label the list
 * afterward. Startup, a swipe, or a RESULT_OK reply from the create/edit screen each trigger a
 * reload.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.TreatPhotoList;
import com.drarotec.hmapp.refactor2.adapter.HmcCusPhoneAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCusPhoneRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRolePermissionRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;

/*
 client phone number
  */
public class HmcCusPhoneActivity extends BaseActivity {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Comes from the ctmId extra. It is sent with every list request and passed on to the
     * create/edit screen.
     */
    public String customerId;
    /**
     * Each successful load replaces this list and hands the same object to the adapter, so a
     * tapped position indexes the rows the adapter shows.
     */
    public List<HmcCusPhoneRes> phoneList;

    public HmcCusPhoneAdapter adapter;
    /**
     * Launches HmcCreatePhoneActivity for both adding and editing, and feeds its result to
     * onResultReturned.
     */
    public ActivityResultLauncher<Intent> editLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_cus_phone;
    }

    @Override
    public void initView() {
        //add phone
        String otherAuthority = SpUtils.getString(context, "OtherAuthority");
        HmcRolePermissionRes permissionRes = JsonUtils.fromJson(otherAuthority, HmcRolePermissionRes.class);
        // Only an explicit addCustomerPhone grant shows the add icon. A null parse result leaves
        // the icon as the layout sets it.
        if (permissionRes != null && permissionRes.addCustomerPhone) {
            ivAdd.setVisibility(View.VISIBLE);
        }
        loadPhoneList();
    }

    @Override
    public void initIntentData() {
        customerId = getIntent().getStringExtra("ctmId");
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onResultReturned(result));
        phoneList = new ArrayList<>();
        adapter = new HmcCusPhoneAdapter(phoneList);
        // Shown by the adapter whenever the list is empty, including after a successful response
        // with no data.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(view);
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        rvItem.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemClickListener((adapter, view1, position) -> onPhoneItemClick(adapter, view1, position));
    }

    private void onResultReturned(ActivityResult result) {
        // A cancelled or other result code leaves the list unchanged.
        if (result.getResultCode()== Activity.RESULT_OK){
            loadPhoneList();
        }
    }

    private void onRefresh() {
        loadPhoneList();
    }

    public final void onPhoneItemClick(BaseQuickAdapter adapter, View view, int position) {
        HmcCusPhoneRes res = phoneList.get(position);
        Intent intent = new Intent(context, HmcCreatePhoneActivity.class);
        Bundle args = new Bundle();
        // The edit screen receives the whole entry, the customer id and the entry's h_Id. The add
        // path sends only ctmId.
        args.putSerializable("phoneRes", res);
        intent.putExtra("ctmId", customerId);
        intent.putExtra("h_Id",res.h_Id);
        intent.putExtras(args);
        editLauncher.launch(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        // Both bound ids lead here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(context, HmcCreatePhoneActivity.class);
                intent.putExtra("ctmId", customerId);
                editLauncher.launch(intent);
                break;
        }
    }


    /**
     * Relation code and name pairs cached across loads. Only reloadRelations fills the cache, and
     * loadPhoneList uses it once it holds entries.
     */
    public List<LinkBean> relationLinks = new ArrayList<>();

    /*
     *Get the client phone line list
     * */
    private void loadPhoneList() {
        Map<String, Object> params = new HashMap<>();
        params.put("ReqData.CustomerId", customerId);
        HttpRequest3.with(context).request().url("/HmcCloud.Customer.Api/Customer2Phone/GetList").params(params).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                // The spinner is stopped in both onFinish and onError, so a failed pull does not
                // leave it spinning.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                HmcNewBaseRes<List<HmcCusPhoneRes>> res = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcCusPhoneRes>>>() {
                }.getType());
                // The same body is parsed a second time only to read the failure message shown in
                // the else branch.
                TreatPhotoList treatPhotoList = new Gson().fromJson(s, TreatPhotoList.class);
                if (res == null) {
                    return;
                }
                if ("Success".equals(res.statusCode)) {
                    // A null data field becomes an empty list, so the adapter falls back to the
                    // empty view.
                    phoneList = res.data != null ? res.data : new ArrayList<>();
                    // With no cached relations, the list is shown now without names and
                    // reloadRelations fills them in from its own callback. If the relation fetch
                    // returns no items, the cache stays empty and every load fetches it again.
                    if (relationLinks.isEmpty()) {
                        reloadRelations();
                    }else {
                        for (int i = 0; i < phoneList.size(); i++) {
                            for (int j = 0; j < relationLinks.size(); j++) {
                                // Codes are compared as strings, so a relation value of 2 becomes
                                // "2" and matches a link whose code is "2". If several links share
                                // a code, the last one wins.
                                if (TextUtils.equals(relationLinks.get(j).code,""+phoneList.get(i).h_TelRelation)){
                                    phoneList.get(i).h_TelRelationName=relationLinks.get(j).name;
                                }
                            }
                        }
                    }
                    adapter.setNewData(phoneList);

                } else {
                    ToastUtils.show(treatPhotoList.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void reloadRelations() {
    Map<String,Object> params=new HashMap<>();
    params.put("ItemCode","CtmTelRelation");
        // Fetches the relation items by item code and turns each into a LinkBean holding its name
        // and code.
        HttpRequest3.with(context).request().url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode").params(params).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                HmcNewBaseRes<List<HmcItemCodeRes>> res = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                }.getType());
                if (res != null) {
                    if ("Success".equals(res.statusCode)) {
                        List<HmcItemCodeRes> itemDatas = res.data;
                        if (itemDatas != null) {
                            for (int i = 0; i < itemDatas.size(); i++) {
                            HmcItemCodeRes codeRes=itemDatas.get(i);
                                // The cache is appended to without being cleared. Its contents
                                // persist for every later load.
                                LinkBean bean = new LinkBean(codeRes.getName(), codeRes.getCode(), false);
                                relationLinks.add(bean);
                            }

                            // This labels whatever phoneList holds when the reply arrives, which
                            // can be a newer list than the one that triggered the request.
                            for (int i = 0; i < phoneList.size(); i++) {
                                for (int j = 0; j < relationLinks.size(); j++) {
                                    if (TextUtils.equals(relationLinks.get(j).code,""+phoneList.get(i).h_TelRelation)){
                                        phoneList.get(i).h_TelRelationName=relationLinks.get(j).name;
                                    }
                                }
                            }
                            // The list is handed to the adapter again so the added relation names
                            // appear.
                            adapter.setNewData(phoneList);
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


}
