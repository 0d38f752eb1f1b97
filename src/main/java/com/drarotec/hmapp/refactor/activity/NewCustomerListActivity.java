/*
 * Shows a searchable, paged list of customers that can be linked by relationship to one source
 * customer, with that source's card above the list. Intent extras supply the organisation and the
 * source's id, code, name and sex, and optionally a full source row. Without that row,
 * resolveSource looks the source up by code and falls back to a second endpoint. Every page and
 * search goes through loadCustomerList, which reads the shared pageIndex, keyWord and
 * isLoadingMore fields. Tapping add on a row opens one of two relation editors, and any RESULT_OK
 * they return closes this screen with RESULT_OK.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.SelectRelationCustomerAdapter;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;
import com.drarotec.hmapp.refactor.bean.CustomerListParam;
import com.drarotec.hmapp.refactor.bean.NewSourceRelation;
import com.drarotec.hmapp.ui.CircleImageView;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.LogUtil;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 新增关系里面的关系人检索
 */
public class NewCustomerListActivity extends BaseActivity {
    /**
     * Filled from the layout by the generated view binder; these fields are null before binding
     * and after unbind.
     */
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
     * One loading dialog shared by every request. showLoading creates it lazily, and each callback
     * dismisses it only if it is still showing.
     */
    public LoadingDialog loadingDialog20;


    public SelectRelationCustomerAdapter adapter;
    public String organizeId;
    /**
     * Pages start at 1. Load-more increments this before its request, and every failure path
     * decrements it again, so a failed page 2 is asked for as page 2 on the next try.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * These request objects are reused across list loads; loadCustomerList overwrites every field
     * it sets on each call.
     */
    public CustomerListParam.QueryDataBean queryData = new CustomerListParam.QueryDataBean();
    public CustomerListParam listParam = new CustomerListParam();
    /**
     * True only while a load-more request is in flight. It decides whether a response appends rows
     * or replaces the whole list.
     */
    public boolean isLoadingMore = false;
    public CustomerListBean listBean;
    public List<CustomerListBean.DataBean.RowsBean> rowList = new ArrayList<>();
    public String keyWord = "";
    public String ctmName;
    public String ctmCode;
    public String sex;
    public String ctmId;
    /**
     * Read only by onBackPressed, which reports RESULT_OK when it is set.
     */
    public boolean resultChanged = false;
    /**
     * The source customer shown on the card. sourceRow comes from the intent or from
     * resolveSource; sourceData is filled by fetchSourceRelation only when no row was found. The
     * add handler prefers sourceRow over sourceData.
     */
    public CustomerListBean.DataBean.RowsBean sourceRow;
    public NewSourceRelation.DataBean sourceData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_customer_list;
    }

    @Override
    public void initView() {

        // Requests the first page with an empty keyword, behind the loading dialog.
        showLoading();

        loadCustomerList();



    }

    @Override
    public void initIntentData() {
        organizeId = getIntent().getStringExtra("organizeId");
        ctmId = getIntent().getStringExtra("ctm_id");
        sex = getIntent().getStringExtra("sex");
        ctmName = getIntent().getStringExtra("name");
        ctmCode = getIntent().getStringExtra("code");
        sourceRow = (CustomerListBean.DataBean.RowsBean) getIntent().getSerializableExtra("source");
        // Inflated without a parent so the adapter can attach it as the view shown for an empty
        // list.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter = new SelectRelationCustomerAdapter(rowList);
        adapter.setEmptyView(view);
        adapter.setSelfPrimaryKey(ctmId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add:
                        // Picks the editor with a service version check against 303. At or above
                        // it, the newer editor gets the source's details as separate extras plus
                        // the tapped row. Otherwise, the older editor gets the tapped row, the ids
                        // and the whole source row. If neither source is known yet, the newer path
                        // sends only organizeId and addTarget.
                        if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                            CustomerListBean.DataBean.RowsBean item = NewCustomerListActivity.this.adapter.getItem(position);

                            Intent addNewIntent = new Intent(context, NewAddEditRelationActivity.class);
                            addNewIntent.putExtra("organizeId", organizeId);
                            if (sourceRow != null) {
                                addNewIntent.putExtra("id", sourceRow.getCtm_primarykey());
                                addNewIntent.putExtra("devName", sourceRow.getCtm_empcode2_name());
                                addNewIntent.putExtra("code", sourceRow.getCtm_code());
                                addNewIntent.putExtra("mobile", sourceRow.getCtm_mobile());
                                addNewIntent.putExtra("name", sourceRow.getCtm_name());
                                addNewIntent.putExtra("sex", sourceRow.getCtm_sex());
                                addNewIntent.putExtra("age", sourceRow.getCtm_age() + "");
                                addNewIntent.putExtra("mType", sourceRow.getCtm_mbetype_name());
                            } else if (sourceData != null) {
                                addNewIntent.putExtra("id", sourceData.getCtm_primarykey());
                                addNewIntent.putExtra("devName", sourceData.getCtm_empcode2_name());
                                addNewIntent.putExtra("code", sourceData.getCtm_code());
                                addNewIntent.putExtra("mobile", sourceData.getCtm_mobile());
                                addNewIntent.putExtra("name", sourceData.getCtm_name());
                                addNewIntent.putExtra("sex", sourceData.getCtm_sex());
                                addNewIntent.putExtra("age", sourceData.getCtm_age() + "");
                                addNewIntent.putExtra("mType", sourceData.getCtm_mbetype_name());
                            }
                            addNewIntent.putExtra("addTarget", item);

                            // Request codes 666 and 1 are not told apart; onActivityResult looks
                            // only at the result code.
                            startActivityForResult(addNewIntent, 666);
                        } else {

                            Intent intent = new Intent(context, AddOrEditRelationShipActivity.class);
                            CustomerListBean.DataBean.RowsBean item = NewCustomerListActivity.this.adapter.getItem(position);
                            intent.putExtra("type", "add");
                            intent.putExtra("target", item);
                            intent.putExtra("organizeId", organizeId);
                            intent.putExtra("ctm_id", ctmId);
                            intent.putExtra("ctm_code", ctmCode);
                            intent.putExtra("ctm_name", ctmName);
                            intent.putExtra("source", sourceRow);
                            startActivityForResult(intent, 1);
                        }
                        break;
                }
            }
        });
        // Fired by the adapter when the list reaches its end. The page number is bumped and the
        // flag set before the request, so onSuccess appends and the failure paths can roll back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                isLoadingMore = true;
                loadCustomerList();
            }
        }, rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key on hardware keyboards and on editors without a
                // search action, so both start a search.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)) {
                    showLoadingDialog(NewCustomerListActivity.this);
                    keyWord = etName.getEditableText().toString();
                    // A new search restarts at page 1. When no load-more is in flight, the result
                    // replaces the current rows through setNewData.
                    pageIndex = 1;
                    requestList(NewCustomerListActivity.this);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With a full row from the intent, the card is filled at once. Otherwise the name, code
        // and sex extras give a provisional card until resolveSource finds more.
        if (sourceRow != null) {
            bindSourceRow();
        } else {
            tvName.setText(ctmName);
            tvCode.setText(ctmCode);
            // Only the exact value "W" picks the female head; null or any other value gets the
            // male one.
            if ("W".equals(sex)) {
                ivHead.setImageResource(R.mipmap.head_female);
            } else {
                ivHead.setImageResource(R.mipmap.head_male);
            }

            /**
             * 获取源
             * */
            resolveSource();


        }
    }


    /**
     * Fallback lookup by the source id on a different endpoint, used when resolveSource found no
     * row. A state of 0 means success: the data object is then stored and drawn on the card. Any
     * other state shows the server message.
     */
    private void fetchSourceRelation() {
        String token = UserDbHelper.getInstance(context).getToken();
        String path = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetCustomerList?keyValue=" + ctmId;
        HttpRequest.get(path)
                .addHeader("ExampleCo_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> response) {

                    }

                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String json = response.getValue();
                        NewSourceRelation sourceRelation = new Gson().fromJson(json, NewSourceRelation.class);
                        if (sourceRelation.getState() == 0) {
                            sourceData = sourceRelation.getData();
                            if (sourceData != null) {
                                bindSourceRelation(NewCustomerListActivity.this, sourceData);
                            }
                        } else {
                            ToastUtils.showToast(sourceRelation.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the card from the relation endpoint's data and also overwrites ctmName and ctmCode,
     * which later searches and add requests use. Age is an int here, so the age text is written
     * only for a positive value.
     */
    private void bindSourceRelationData(NewSourceRelation.DataBean sourceData) {
        if (sourceData != null) {
            ctmName = sourceData.getCtm_name();
            ctmCode = sourceData.getCtm_code();
            tv_phone.setText(sourceData.getCtm_mobile());
            tvName.setText(sourceData.getCtm_name());
            tvCode.setText(sourceData.getCtm_code());
            if (sourceData.getCtm_age() > 0) {
                tv_age.setText(sourceData.getCtm_age() + "岁");
                tv_age.setVisibility(View.GONE);
            } else {
                tv_age.setVisibility(View.GONE);
            }
            // A non-empty member type chooses a VIP head by sex. With no member type, an empty sex
            // leaves the current head unchanged; otherwise "W" gives the female head and anything
            // else the male one.
            String vip = sourceData.getCtm_mbetype();
            if (TextUtils.isEmpty(vip)) {
                if (!TextUtils.isEmpty(sourceData.getCtm_sex())) {
                    if ("W".equals(sourceData.getCtm_sex())) {
                        ivHead.setImageResource(R.mipmap.head_female);
                    } else {
                        ivHead.setImageResource(R.mipmap.head_male);
                    }
                }
            } else {
                if ("W".equals(sourceData.getCtm_sex())) {
                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                } else {
                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                }
            }
        }
        // The card is made visible even when the data is null, in which case it keeps the
        // provisional values set in initIntentData.
        ll_source.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the card the same way as bindSourceRelationData, but from a list row whose age is a
     * string; the age text is written only when that string is non-empty.
     */
    private void bindSourceRow() {
        if (sourceRow != null) {
            ctmName = sourceRow.getCtm_name();
            ctmCode = sourceRow.getCtm_code();
            tv_phone.setText(sourceRow.getCtm_mobile());
            tvName.setText(sourceRow.getCtm_name());
            tvCode.setText(sourceRow.getCtm_code());
            if (!TextUtils.isEmpty(sourceRow.getCtm_age())) {
                tv_age.setText(sourceRow.getCtm_age() + "岁");
                tv_age.setVisibility(View.GONE);
            } else {
                tv_age.setVisibility(View.GONE);
            }
            String vip = sourceRow.getCtm_mbetype();
            if (TextUtils.isEmpty(vip)) {
                if (!TextUtils.isEmpty(sourceRow.getCtm_sex())) {
                    if ("W".equals(sourceRow.getCtm_sex())) {
                        ivHead.setImageResource(R.mipmap.head_female);
                    } else {
                        ivHead.setImageResource(R.mipmap.head_male);
                    }
                }
            } else {
                if ("W".equals(sourceRow.getCtm_sex())) {
                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                } else {
                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                }
            }
        }
        ll_source.setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to the private loader for the given activity. The other static helpers below
     * follow the same pattern for their instance methods.
     */
    public static void requestList(NewCustomerListActivity activity) {
        activity.loadCustomerList();
    }

    /**
     * Builds the paging request from the shared fields. Page and row count go on the outer object;
     * organisation, source id and keyword are serialised to JSON and stored as a string inside it,
     * so the body carries nested JSON text. Example: load-more after a search for "abc" posts page
     * 2, rows 10, and a queryData string holding keyWord "abc".
     */
    private void loadCustomerList() {
        listParam.setPage(pageIndex);
        listParam.setRows(pageSize);
        queryData.setOrganizeId(organizeId);
        queryData.setCtf_ctmcode_id(ctmId);
        queryData.setKeyWord(keyWord);
        String dataBeanGson = new Gson().toJson(queryData);
        listParam.setQueryData(dataBeanGson);
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetListByPaging2CustomerRelationship";
        String token = UserDbHelper.getInstance(context).getToken();
        String paramGson = new Gson().toJson(listParam);
        LogUtil.logDebug("OkGo", paramGson);
        // Every request in this class sends the stored user token in the same header.
        HttpRequest.post(url).setStringContent(paramGson).addHeader("ExampleCo_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                if (loadingDialog20 != null && loadingDialog20.isShowing()) {
                    loadingDialog20.dismissDialog();
                }
                // Only a failed load-more is rolled back; a failed first page or search leaves the
                // list as it was.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                if (loadingDialog20 != null && loadingDialog20.isShowing()) {
                    loadingDialog20.dismissDialog();
                }
                String json = response.getValue();
                listBean = new Gson().fromJson(json, CustomerListBean.class);
                // State 0 is success. A null data or row list leaves the list unchanged. During
                // load-more, an empty page ends paging through loadMoreEnd, and a non-empty one is
                // appended.
                if (listBean.getState() == 0) {
                    if (listBean.getData() != null && listBean.getData().getRows() != null) {
                        if (isLoadingMore) {
                            //上拉加载更多
                            isLoadingMore = false;
                            if (listBean.getData().getRows().size() > 0) {
                                adapter.addData(listBean.getData().getRows());
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(true);
                            }

                        } else {
                            // A first page or a search replaces all rows, so earlier results are
                            // dropped.
                            adapter.setNewData(listBean.getData().getRows());
                        }
                    }

                } else {
                    // A non-zero state shows the server message and, for a load-more, rolls back
                    // the page the same way onError does.
                    Toast.makeText(context, listBean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }

            }
        });

    }

    /**
     * Looks up the source customer by code using a one-row page of the same list endpoint, then
     * takes the first row as sourceRow. A missing or empty result falls back to
     * fetchSourceRelation. Only the rows are read from this response.
     */
    private void resolveSource() {
        showLoading();
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetListByPaging2CustomerRelationship";

        // Local request objects, kept apart from the shared fields, so this lookup does not
        // disturb the list's paging state.
        CustomerListParam listParam = new CustomerListParam();
        CustomerListParam.QueryDataBean queryDataBean = new CustomerListParam.QueryDataBean();
        queryDataBean.setOrganizeId(organizeId);
        queryDataBean.setKeyWord(ctmCode);
        queryDataBean.setCtf_ctmcode_id(ctmId);
        String dataGson = new Gson().toJson(queryDataBean);
        listParam.setPage(1);
        listParam.setRows(1);
        listParam.setQueryData(dataGson);

        String paramGson = new Gson().toJson(listParam);

        HttpRequest.post(url)
                .setStringContent(paramGson)
                .addHeader("ExampleCo_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> response) {
                        if (loadingDialog20 != null && loadingDialog20.isShowing()) {
                            loadingDialog20.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String json = response.getValue();
                        if (loadingDialog20 != null && loadingDialog20.isShowing()) {
                            loadingDialog20.dismissDialog();
                        }

                        CustomerListBean listBean = new Gson().fromJson(json, CustomerListBean.class);
                        if (listBean.getData() != null && listBean.getData().getRows() != null
                                && listBean.getData().getRows().size() > 0) {
                            sourceRow = listBean.getData().getRows().get(0);
                            bindSourceRow(NewCustomerListActivity.this);
                        } else {
                            fetchSourceRelation(NewCustomerListActivity.this);
                        }
                    }
                });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. A successful edit from either editor is passed back as
        // RESULT_OK and this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Static accessors for the context field inherited from BaseActivity. This one, the next two
     * and getToastContext all return that same field.
     */
    public static Context getPermissionContext(NewCustomerListActivity activity) {
        return activity.context;
    }

    public static Context getAddEditContext(NewCustomerListActivity activity) {
        return activity.context;
    }

    public static Context getRelationContext(NewCustomerListActivity activity) {
        return activity.context;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so every callback dismisses the
     * same instance.
     */
    private void showLoading() {
        if (loadingDialog20 == null) {
            loadingDialog20 = new LoadingDialog(context, null);
        }
        loadingDialog20.showWithTimeout();
    }

    public static void showLoadingDialog(NewCustomerListActivity activity) {
        activity.showLoading();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller only when resultChanged has been set; otherwise the
        // default result stands.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    public static void bindSourceRelation(NewCustomerListActivity activity, NewSourceRelation.DataBean sourceData) {
        activity.bindSourceRelationData(sourceData);
    }

    public static void fetchSourceRelation(NewCustomerListActivity activity) {
        activity.fetchSourceRelation();
    }

    public static void bindSourceRow(NewCustomerListActivity activity) {
        activity.bindSourceRow();
    }

    public static Context getToastContext(NewCustomerListActivity activity) {
        return activity.context;
    }


}
