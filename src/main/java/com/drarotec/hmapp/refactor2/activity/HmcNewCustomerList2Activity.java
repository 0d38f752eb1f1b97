/*
 * Shows one customer's header (name, code, sex icon, phone) from intent extras and lets the user
 * search other customers to link to them. A search action resets to page 1 and posts the keyword
 * query, and each response is mapped into list rows that replace the adapter data; scrolling to
 * the end raises the page and appends. The page, loadMore and keywords fields tie the search,
 * load-more and failure paths together. Tapping a row's add button opens the relation editor, and
 * a RESULT_OK from it finishes this screen with RESULT_OK too.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;
import com.drarotec.hmapp.refactor.bean.CustomerListParam;
import com.drarotec.hmapp.refactor2.adapter.HmcRelationCustomerAdapter;
import com.drarotec.hmapp.refactor2.bean.param.HmcCustomerRelativeParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRelationSelectCustomerRes;
import com.drarotec.hmapp.ui.CircleImageView;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.ToastUtils;

/**
 * 搜索客户并添加为关系人
 */
public class HmcNewCustomerList2Activity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_name)
    ClearableEditText etName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.tv_age)
    TextView tv_age;

    /**
     * Details of the customer whose relations are being edited; they come from the intent and are
     * forwarded unchanged to the relation editor.
     */
    public String customerId;public String organizeId;
    public String customerName;public String customerCode;public String customerSex;public String customerAge;public String customerPhone;public HmcConfigRes config;

    /**
     * Pages are 1-based: a search sets 1, each load-more adds one before its request, and a failed
     * load-more takes it back.
     */
    public int page = 1;
    public int pageSize = 10;
    public CustomerListParam.QueryDataBean bean = new CustomerListParam.QueryDataBean();
    public CustomerListParam param = new CustomerListParam();
    /**
     * Tells the response handler whether to append a page or replace the list; it is set just
     * before a load-more request and cleared when that request ends.
     */
    public boolean loadMore = false;
    public HmcRelationCustomerAdapter adapter;

    public List<CustomerListBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Holds the last searched text untrimmed; load-more reuses it, so later pages follow the
     * original query even if the field was edited since.
     */
    public String keywords = "";

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_customer_list;
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        organizeId = intent.getStringExtra("organizeId");
        customerId = intent.getStringExtra("ctm_id");
        customerSex = intent.getStringExtra("sex");
        customerName = intent.getStringExtra("name");
        customerCode = intent.getStringExtra("code");
        customerAge = intent.getStringExtra("age");
        customerPhone = intent.getStringExtra("phone");

        config = AppConfigManager.getInstance().getConfigRes();
        // With a null config the default hint is used; the same "false" flag also sets the query
        // source in reloadList, so the hint and the request agree.
        if (config != null && "false".equals(config.CustomerRelationQuerySurportName)) {
            etName.setHint("请输入手机号/卡号");
        } else {
            etName.setHint("请输入手机号/姓名/卡号");
        }

        View empty = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter = new HmcRelationCustomerAdapter(list);
        adapter.setEmptyView(empty);
        adapter.setSelfPrimaryKey(customerId);

        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildItemClick(adapter, view, position));

        // Binding to rv lets the adapter fire this when the list scrolls to its end; loadMore is
        // raised before the request so the handler appends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadMore = true;
                reloadList();
            }
        }, rv);

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field only empties the list; page and keywords stay as they were,
                // and typing never starts a search, which runs only from the editor action.
                if (etName.getEditableText().toString().trim().isEmpty()) {
                    adapter.setNewData(new ArrayList<>());
                }
            }
        });
        etName.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v,actionId,event));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        tvName.setText(customerName);
        tvCode.setText(customerCode);
        // Only "W" picks the female head; any other value, null included, shows the male one, the
        // same M/W coding the search rows use.
        if ("W".equals(customerSex)) {
            ivHead.setImageResource(R.mipmap.head_female);
        } else {
            ivHead.setImageResource(R.mipmap.head_male);
        }

        tv_phone.setText(customerPhone);
        ll_source.setVisibility(View.VISIBLE);
    }

    public final void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {//添加关系
        // Only taps on a row's add button are handled; other child clicks are ignored.
        if (view.getId() == R.id.tv_add) {
            CustomerListBean.DataBean.RowsBean data = this.adapter.getItem(position);
            Intent intent = new Intent(context, HmcAddEditRelationActivity.class);
            intent.putExtra("organizeId", organizeId);

            // The customer's own row is refused with a toast and no editor is started.
            if (customerId.equals(data.getCtm_primarykey())) {
                ToastUtils.show("不能添加本人!");
                return;
            }
            intent.putExtra("id", customerId);

            intent.putExtra("name", customerName);
            intent.putExtra("code", customerCode);
            intent.putExtra("sex", customerSex);
            intent.putExtra("age", customerAge);
            intent.putExtra("mobile", customerPhone);
            // The whole row travels as an extra, which the putExtra overloads allow only for
            // Serializable or Parcelable types.
            intent.putExtra("addTarget", data);

            startActivityForResult(intent, 666);
        }
    }

    public final void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK counts, whatever the request code, so a saved relation closes this screen
        // and passes success back to its caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public boolean resultChanged = false;

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL also catches the Enter key; returning true consumes the action. The text is not
        // trimmed, so "  " is not empty and is sent as a search, while "" shows a toast and sends
        // nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            keywords = etName.getEditableText().toString();
            page = 1;
            if (keywords.isEmpty()) {
                ToastUtils.show("请输入搜索内容");
                return true;
            }
            reloadList();
            return true;
        }
        return false;
    }

    /**
     * Sends the page request; the JSON of params is the POST body.
     */
    private void reloadList() {
        param.setPage(page);
        param.setRows(pageSize);
        bean.setOrganizeId(organizeId);
        bean.setCtf_ctmcode_id(customerId);
        bean.setKeyWord(keywords);

        String data = new Gson().toJson(bean);
        param.setQueryData(data);

        HmcCustomerRelativeParams params = new HmcCustomerRelativeParams();
        HmcCustomerRelativeParams.ReqData reqData = new HmcCustomerRelativeParams.ReqData();
        reqData.setPage(page);
        reqData.setPageSize(pageSize);

        // The organisation id here comes from the stored "KPI_MZ" preference, not the organizeId
        // extra.
        params.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
        params.setRelationCustomerId(customerId);
        params.setReqData(reqData);
        params.setKeywords(keywords);
        // Source "0" is sent only when name search is off; otherwise the field is left unset.
        if (config != null && "false".equals(config.CustomerRelationQuerySurportName)) {
            params.setCustomerQuerySource("0");
        }

        String details = new Gson().toJson(params);

        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/PageListAsync")
                .post()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcRelationSelectCustomerRes customerRes = new Gson().fromJson(response, HmcRelationSelectCustomerRes.class);
                        // Only a "Success" status is read as data; anything else is shown as a
                        // message.
                        if ("Success".equals(customerRes.getStatusCode())) {
                            List<CustomerListBean.DataBean.RowsBean> rowsBeanList = new ArrayList<>();

                            List<HmcRelationSelectCustomerRes.Data.PageData> pageData = customerRes.getData().getPageData();
                            for (int i = 0; i < pageData.size(); i++) {
                                HmcRelationSelectCustomerRes.Data.PageData d = pageData.get(i);
                                CustomerListBean.DataBean.RowsBean rows = new CustomerListBean.DataBean.RowsBean();
                                rows.setCtm_age(d.getCtm_age());
                                rows.setCtm_name(d.getCtm_name());
                                rows.setCtm_cardtype(d.getCtm_cardtype());
                                rows.setCtm_code(d.getCtm_code());
                                rows.setCtm_crndate(d.getCtm_crndate());
                                // The server's sex text is recoded for the adapter: "男" becomes
                                // "M" and every other value, null included, becomes "W".
                                if ("男".equals(d.getCtm_sex())) {
                                    rows.setCtm_sex("M");
                                } else {
                                    rows.setCtm_sex("W");
                                }

                                // Customers already linked are labelled "已添加"; others get an empty
                                // label, not null.
                                if (d.getRelationFlag()) {//已添加
                                    rows.setH_RelationshipSimple("已添加");
                                }else{
                                    rows.setH_RelationshipSimple("");
                                }

                                rows.setCtm_empcode1_name(d.getConsultantName());
                                rows.setCtm_empcode2_name(d.getDevloperName());
                                // H_Id becomes the primary key that onChildItemClick compares with
                                // customerId to refuse the customer's own row.
                                rows.setCtm_primarykey(d.getH_Id());
                                rows.setCtm_mobile(d.getCtm_mobile_show());
                                rowsBeanList.add(rows);
                            }

                            // A load-more page with rows is appended and the footer reset; an
                            // empty one, e.g. page 3 returning 0 rows, ends loading. A fresh
                            // search replaces the list even when empty, so the empty view appears.
                            if (loadMore) {
                                loadMore = false;
                                if (rowsBeanList.size() > 0) {
                                    adapter.addData(rowsBeanList);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                adapter.setNewData(rowsBeanList);
                            }
                        } else {
                            // A failed status is handled like a network error, so a pending
                            // load-more is rolled back.
                            ToastUtils.show(customerRes.getMessage());
                            failLoadMore();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network or parse failures reported by the handler roll back a pending
                        // load-more the same way.
                        super.onError(e);
                        failLoadMore();
                    }
                }, details);
    }

    /**
     * A failed next page gives its number back and lets the adapter offer it again, so a later
     * search replaces the list.
     */
    private void failLoadMore() {
        // Only a pending load-more is undone; a failed first-page search leaves page at 1. For
        // example, a failed page 3 sets page back to 2, so the next scroll asks for 3 again.
        if (loadMore) {
            loadMore = false;
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is reported only while resultChanged is set; otherwise the default result is
        // kept.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
