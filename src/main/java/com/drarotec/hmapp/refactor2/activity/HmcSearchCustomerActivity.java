/*
 * Searches customers by keyword and shows the matches in a paged list. The keyboard search action
 * checks the text and calls resetAndLoad, which restarts at page 1. The list's load callback
 * advances page while hasMore is set. loadCustomers posts the page, keyword and organization id
 * with the stored Authorization header, then maps each returned row into the adapter's row type.
 * Page 1 replaces the list and shows the total, while later pages append. Tapping a row opens the
 * visit editor when the screen was started with type visit.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcCustomerRelativeParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerListResponse;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.CustomerListAdapter;
import unnamed.SpUtils;
import unnamed.HttpRequest3;

/**
 * 搜索客户
 */
public class HmcSearchCustomerActivity extends BaseActivity {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.et)
    ClearableEditText et;
    @BindView(R.id.tc_cus_total)
    TextView tvCusTotal;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    private String searchType;
    private int page = 1;
    private boolean loadingFirstPage = true;
    /**
     * Cleared when a page after the first comes back empty, which stops further load-more
     * requests; a new search sets it again.
     */
    private boolean hasMore = true;
    private CustomerListAdapter adapter = null;
    /**
     * Static, so it outlives any one instance; it is set when intent data is read and cleared on
     * destroy.
     */
    private static Activity currentActivity = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_search_customer;
    }

    @Override
    public void initView() {
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // The list's load callback requests the next page, or ends the loading state when no more remain.
        lv.setInterface(() -> {
            if (hasMore) {
                page++;
                loadCustomers();
            } else {
                stopLoading();
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(parent, view, position, id);
        });
    }

    @Override
    public void initIntentData() {
        currentActivity = this;
        // The screen starts in the empty state until a search returns rows.
        customStateLayout.showEmpty();
        searchType = getIntent().getStringExtra("type");
        adapter = new CustomerListAdapter();
        lv.setAdapter(adapter);
        et.setEnabled(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The keyboard is forced open so typing can start at once; each reply hides it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * 点击跳转页面
     */
    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the adapter's list directly.
        NewCustomerListBean.DataBean.RowsBean customer = (NewCustomerListBean.DataBean.RowsBean) adapter.getList().get(position);
        // Only the visit type opens another screen; for any other type a tap does nothing.
        if ("visit".equals(searchType)) {
            Intent intent = new Intent(context, HmcAddEditVisitActivity.class);
            intent.putExtra("ctmCode", customer.ctm_code);
            intent.putExtra("ctmId", customer.ctm_id);
            intent.putExtra("ctmName", customer.ctm_name);
            intent.putExtra("phone", customer.ctm_mobile);
            intent.putExtra("sex", customer.ctm_sex);
            startActivity(intent);
        }
    }

    /**
     * 停止加载
     */
    private void stopLoading() {
        lv.finishLoad();
    }

    /**
     * 输入关键字搜索
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String enter =et.getText().toString().trim();
            // Length is checked after trimming, so " a " counts as one character and is rejected
            // with a toast.
            if (enter.length() < 2){
                ToastUtils.show("请至少输入2个字符搜索!");
            } else {
                resetAndLoad();
            }
            // Every search action is consumed here, whether or not a search starts.
            return true;
        }
        return false;
    }

    /**
     * 打开页面
     */
    public static void start(Context ctx, String type) {
        Intent intent = new Intent(ctx, HmcSearchCustomerActivity.class);
        // The type passed here decides later what a row tap does.
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }

    private void resetAndLoad() {
        loadingFirstPage = true;
        page = 1;
        hasMore = true;
        loadCustomers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points to this instance, so destroying an older
        // screen does not clear a newer one.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void loadCustomers() {
        HmcCustomerRelativeParams params = new HmcCustomerRelativeParams();
        HmcCustomerRelativeParams.ReqData reqData = new HmcCustomerRelativeParams.ReqData();
        reqData.setPage(page);
        // Asks for up to 99 rows per page.
        reqData.setPageSize(99);
        params.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
        params.setReqData(reqData);
        // 关键字
        String enter = et.getText().toString().trim();
        // The keyword is read again on every call, so load-more pages use whatever text the field
        // holds at that moment.
        params.setKeywords(enter);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        String authorization = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer/CustomerPageListAsync")
                .addHeader("Authorization", authorization).postJson(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // The loading indicator and keyboard are reset before parsing, so they also reset
                // when the reply carries no data.
                lv.finishLoad();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                HmcCustomerListResponse hmcCustomerListResponse = gson.fromJson(result, HmcCustomerListResponse.class);
                if (hmcCustomerListResponse != null && hmcCustomerListResponse.getData() != null) {
                    List<HmcCustomerListResponse.Data.PageData> rows = hmcCustomerListResponse.getData().getPageData();
                    List<NewCustomerListBean.DataBean.RowsBean> rowsBeans = new ArrayList();
                    for (int i = 0; i < rows.size(); i++ ) {
                        HmcCustomerListResponse.Data.PageData data = rows.get(i);
                        NewCustomerListBean.DataBean.RowsBean rowsBean = new NewCustomerListBean.DataBean.RowsBean();
                        // Zero or negative ages show as an empty string instead of 0.
                        if (data.getCtm_age() > 0) {
                            rowsBean.ctm_age = "" + data.getCtm_age();
                        } else {
                            rowsBean.ctm_age = "";
                        }
                        // The row's H_Id fills both ctm_id and ctm_primarykey, and ctm_id is what
                        // a tap passes on as ctmId.
                        rowsBean.ctm_id = data.getH_Id();
                        rowsBean.ctm_code = data.getCtm_code();
                        rowsBean.ctm_name = data.getCtm_name();
                        rowsBean.ctm_cardtype = data.getCtm_cardtype();
                        if (data.getCtm_cardtype_detail()!=null&&!TextUtils.isEmpty(
                                data.getCtm_cardtype_detail().getValue())) {
                            rowsBean.ctm_cardtype_name = data.getCtm_cardtype_detail().getValue();
                        }
                        // Both member-type fields take the name value.
                        rowsBean.ctm_mbetype=data.getCtm_mbetype_name();
                        rowsBean.ctm_mbetype_name=data.getCtm_mbetype_name();
                        rowsBean.S_HeadImage=data.getS_HeadImage_Show();
                        rowsBean.ctm_sex = data.getCtm_sex();
                        rowsBean.ctm_psumamt=data.getCtm_psumamt();
                        rowsBean.ctm_empcode1_name=data.getCtm_empcode1_name();
                        rowsBean.ctm_empcode2_name=data.getCtm_empcode2_name();
                        rowsBean.ctm_empcode3_name=data.getCtm_empcode3_name();
                        rowsBean.ctm_source_name=data.getCtm_source_name();
                        rowsBean.ctm_mobile=data.getCtm_mobile_decode();
                        rowsBean.ctm_primarykey=data.getH_Id();
                        rowsBean.OrganizeId=data.getH_OrganizeId();
                        if (!TextUtils.isEmpty(data.getCtm_crndate())) {
                            // Keeps only the first 10 characters, so a non-empty date must be at
                            // least that long.
                            rowsBean.ctm_crndate=data.getCtm_crndate().substring(0,10);
                        }
                        rowsBeans.add(rowsBean);
                    }
                    customStateLayout.showContent();
                    lv.setVisibility(View.VISIBLE);
                    // Page 1 clears the old list and sets the total; for example, a new search
                    // with no matches clears the rows and switches to the empty view. On later
                    // pages an empty reply only turns hasMore off.
                    if (page == 1) {
                        tvCusTotal.setText(StringUtils.format(hmcCustomerListResponse.getData().getTotalCount() + ""));
                        adapter.getList().clear();
                        if (rowsBeans.size() == 0) {
                            customStateLayout.showEmpty();
                        }
                    } else if (rowsBeans.size() == 0) {
                        hasMore = false;
                    }
                    if (rowsBeans.size() > 0) {
                        adapter.getList().addAll(rowsBeans);
                    }
                    // Redraws even when nothing was added, so a cleared first page disappears from
                    // the list.
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed request shows the failure state and stops the loading indicator; page
                // is left as it was.
                customStateLayout.showFail();
                lv.finishLoad();
            }
        }, json);
    }
}
