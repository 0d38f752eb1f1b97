/*
 * Lets a user link a source customer, passed in through intent extras, to a target customer
 * created in AddRelationShopCustomerActivity, under a relation type picked from a server list.
 * initIntentData reads the extras and prepares the query, and initView then loads both the
 * relation-type list and the source customer's existing relations into a grid. Adding a target,
 * swapping which side is the source, picking a relation and resetting all change shared fields
 * (targetName, sourceSwitched, saveParams) and the matching views. Saving posts saveParams, then
 * looks up the new record by the returned id and returns its card number to the caller with
 * RESULT_OK.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.CustomerRelationShipList;
import com.drarotec.hmapp.refactor.bean.RelationListBean;
import com.drarotec.hmapp.refactor.bean.RelationParams;
import com.drarotec.hmapp.refactor.bean.RelationResult;
import com.drarotec.hmapp.refactor.bean.RelationShipListParam;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonCallback;
import unnamed.RelationShipAdapter;
import unnamed.HttpRequest;
import unnamed.NoticeDialog;
import unnamed.CallConfig;
import unnamed.LogUtil;
import unnamed.LoadingDialog;
import unnamed.SpUtils;
import unnamed.AsyncResult;
import unnamed.UserDbHelper;

public class CustomerRelationShipActivity extends BaseActivity {
    @BindView(R.id.tv_source_name)
    TextView tvName;
    @BindView(R.id.tv_source_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_target_name)
    TextView tv_target_name;
    @BindView(R.id.tv_target_mobile)
    TextView tv_target_mobile;
    @BindView(R.id.tv_source_code)
    TextView tvCode;
    @BindView(R.id.ll_target)
    LinearLayout ll_target;
    @BindView(R.id.ll_add_btn)
    LinearLayout ll_add_btn;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ll_grey_change)
    LinearLayout ll_grey_change;   //灰色切换按钮
    @BindView(R.id.ll_blue_change)
    LinearLayout ll_blue_change;   //蓝色切换按钮
    @BindView(R.id.tv_select_name)
    TextView tv_select_name;
    @BindView(R.id.ll_select_name)
    LinearLayout ll_select_name;  //选择关系的按钮
    @BindView(R.id.tv_target_code)
    TextView tv_target_code;
    @BindView(R.id.iv_source1)
    ImageView ivSource1;
    @BindView(R.id.iv_source2)
    ImageView ivSource2;
    @BindView(R.id.tv_source_age)
    TextView tv_source_age;
    @BindView(R.id.tv_relation_name)
    TextView tv_relation_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    /**
     * Last parsed response of the relation list request; rows from it are copied into
     * customerRows.
     */
    public CustomerRelationShipList relationShipList;
    /**
     * Shared with the adapter, so rows added here show up in the grid after notifyDataSetChanged.
     */
    public List<CustomerRelationShipList.DataBean.RowsBean> customerRows = new ArrayList<>();
    public RelationShipAdapter adapter;
    /**
     * Paging request body; its queryData is refilled as a JSON string from the queryData field
     * before each post.
     */
    public RelationShipListParam listParam = new RelationShipListParam();
    public String sourceCustomerId;
    public String sourceCode;
    public String sourceMobile;
    public String sourceName;
    public String sourceAge;
    public String sourceSex;
    public String organizeId;
    public RelationShipListParam.QueryDataBean queryData = new RelationShipListParam.QueryDataBean();
    /**
     * Built lazily on first use and then reused, so its entries come from whatever
     * relationListBean held at that moment.
     */
    public LinkPickerDialog relationPicker;
    public LoadingDialog loadingDialog;
    public RelationListBean relationListBean;
    /**
     * page stays 1 with 100 rows per request, so only the first 100 existing relations can be
     * loaded.
     */
    public int page = 1;
    public int pageSize = 100;
    /**
     * Set from the add screen's result and cleared to empty by resetForm; an empty value blocks
     * submitRelation.
     */
    public String targetName;
    /**
     * True while the source row shows the source customer; the blue change button flips it and
     * resetForm sets it back.
     */
    public boolean sourceSwitched = true;
    /**
     * Save body filled across several steps: the relation from the picker, the customer fields
     * each time next is tapped.
     */
    public RelationParams saveParams = new RelationParams();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_relation_ship;
    }

    @Override
    public void initView() {
        // The adapter holds customerRows itself, which is why loadRecordList appends to that list
        // instead of replacing it.
        adapter = new RelationShipAdapter(customerRows, context);
        gridView.setAdapter(adapter);
        // Both requests start together; a picker opened before the relation types arrive triggers
        // another load instead of showing.
        loadRelationList();
        loadRecordList();
    }

    /**
     * Fetches the relation types for the picker and keeps them in relationListBean.
     */
    private void loadRelationList() {
        String userId = UserDbHelper.getInstance(context).getToken();
        final String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetCtmTelRelation";
        HttpRequest.get(url).headers("ExampleSoft_10000000000", userId).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                relationListBean = new Gson().fromJson(json, RelationListBean.class);
            }
        });
    }

    @Override
    public void initIntentData() {
        // The loading dialog shown here is dismissed by either callback of loadRecordList.
        showLoading();
        sourceCustomerId = getIntent().getStringExtra("id");
        sourceCode = getIntent().getStringExtra("code");
        sourceMobile = getIntent().getStringExtra("mobile");
        sourceName = getIntent().getStringExtra("name");
        sourceAge = getIntent().getStringExtra("age");
        sourceSex = getIntent().getStringExtra("sex");
        organizeId = getIntent().getStringExtra("organizeId");

        tvName.setText(sourceName);
        tvMobile.setText(sourceMobile);
        tvCode.setText(sourceCode);
        // An age extra of "30" is shown as "30岁"; a missing or empty age hides the view.
        if (TextUtils.isEmpty(sourceAge)) {
            tv_source_age.setVisibility(View.GONE);
        } else {
            tv_source_age.setVisibility(View.VISIBLE);
            tv_source_age.setText(sourceAge + "岁");
        }
        // A missing organizeId extra falls back to the value stored under "KPI_MZ" in SpUtils.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = SpUtils.getString(context, "KPI_MZ");
        }
        // loadRecordList serializes listParam and queryData, so both need these values before it
        // runs.
        listParam.setRows(pageSize);
        listParam.setPage(page);
        queryData.setOrganizeId(organizeId);
        queryData.setCtf_ctmcode_id(sourceCustomerId);
    }


    /**
     * Posts the paging query for the source customer and appends the returned rows to the grid.
     */
    public final void loadRecordList() {
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetListByPaging2App";
        String userId = UserDbHelper.getInstance(context).getToken();
        // queryData is turned into a JSON string and stored inside listParam, so the final body
        // carries it as a string nested in the outer JSON.
        String queryData = new Gson().toJson(this.queryData);
        listParam.setQueryData(queryData);
        String param = new Gson().toJson(listParam);
        LogUtil.logDebug("OkGo", param);
        HttpRequest.post(url)
                .upJson(param)
                .headers("ExampleSoft_10000000000", userId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        String json = result.getValue();
                        relationShipList = new Gson().fromJson(json, CustomerRelationShipList.class);
                        // With no data object the llRelation visibility is left untouched; with
                        // data but zero rows it is hidden.
                        if (relationShipList.getData() != null) {
                            if (relationShipList.getData().getRows() != null && relationShipList.getData().getRows().size() > 0) {
                                customerRows.addAll(relationShipList.getData().getRows());
                                adapter.notifyDataSetChanged();
                                llRelation.setVisibility(View.VISIBLE);
                            } else {
                                llRelation.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * One handler for six views, told apart by id; the click listeners attached at bind time all
     * call it.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_add_btn, R.id.tv_reset, R.id.ll_blue_change, R.id.ll_select_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_name:
                showRelationPicker();
                break;
            case R.id.tv_reset:
                showResetConfirm("将清除新建客户信息以及客户关系，确认重置吗？");
                break;
            case R.id.iv_back:
                // Returning RESULT_CANCELED lets the caller tell a back press from a save, which
                // returns RESULT_OK.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.ll_blue_change:
                // First tap: source row shows targetName with the card-number placeholder and the
                // target row shows the source's name and code, and the icons swap. Second tap
                // restores the original layout. Mobile fields are left as they are.
                if (sourceSwitched) {
                    sourceSwitched = false;
                    tv_target_name.setText(sourceName);
                    tv_target_code.setText(sourceCode);
                    tvCode.setText("系统会自动生成卡号");
                    ivSource1.setVisibility(View.GONE);
                    ivSource2.setVisibility(View.VISIBLE);
                    tvName.setText(targetName);
                } else {
                    sourceSwitched = true;
                    tvName.setText(sourceName);
                    tvCode.setText(sourceCode);
                    tv_target_code.setText("系统会自动生成卡号");
                    tv_target_name.setText(targetName);
                    ivSource2.setVisibility(View.GONE);
                    ivSource1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_add_btn:
                // Request code 2 is the only one this class starts; its result is handled in
                // onActivityResult.
                Intent toNew = new Intent(context, AddRelationShopCustomerActivity.class);
                toNew.putExtra("code", sourceCode);
                toNew.putExtra("mobile", sourceMobile);
                toNew.putExtra("name", sourceName);
                toNew.putExtra("id", sourceCustomerId);
                toNew.putExtra("sex", sourceSex);
                toNew.putExtra("age", sourceAge);
                startActivityForResult(toNew, 2);
                break;
            case R.id.tv_next://保存请求
                // Customer fields are copied into saveParams on every tap, so a swap or new target
                // since the last tap is reflected.
                saveParams.setOrganizeId(organizeId);
                saveParams.setSourceCtmId(sourceCustomerId);
                saveParams.setSourceCtmCode(sourceCode);
                saveParams.setSourceCtmName(sourceName);
                saveParams.setTargetCtmName(targetName);
                // Only users for whom isAzcYes is true may submit; others get a toast that their
                // code only allows viewing.
                if (UserDbHelper.getInstance(context).isAzcYes()) {
                    submitRelation();
                } else {
                    Toast.makeText(context, "当前登录的授权码只拥有查看权限！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 显示保存结果dialog
     */
    public final void showSaveResult(final String ctmCode) {
        final NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("操作提示")
                .setDesc("保存成功!\n该客户通过客户关系创建,创建人可在当日修改开发渠道，信息来源，开发人员等客户信息。")
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // This is the only path that returns RESULT_OK, carrying the new target's
                        // card number under "ctmCode", or no data when the lookup gave none.
                        Intent data = null;
                        if (ctmCode != null) {
                            data = new Intent();
                            data.putExtra("ctmCode", ctmCode);
                        }
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });
        noticeDialog.show();
    }

    /**
     * 提交新增关系
     */
    private void submitRelation() {
        // The target is checked before the relation, so with neither chosen the user is first
        // asked to pick a target.
        if (TextUtils.isEmpty(targetName)) {
            Toast.makeText(context, "请选择目标客户！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(saveParams.getRelationshipSimple())) {
            Toast.makeText(context, "请选择关系！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog shown here is dismissed in both callbacks below, before queryTargetCode sends
        // its request.
        showLoading();
        String userId = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/SaveAppForm";
        String json = new Gson().toJson(saveParams);
        HttpRequest.post(url)
                .upJson(json)
                .headers("ExampleSoft_10000000000", userId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String json = result.getValue();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                        // State 0 means saved; data must then be a String holding the new record's
                        // id, since it is cast directly.
                        if (response.getState() == 0) {
                            String data = (String) response.getData();
                            queryTargetCode(data);
                        } else {
                            // Any other state shows the server's message, and the screen stays
                            // open for another try.
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 根据返回的id 获取生成的客户卡号
     */
    public final void queryTargetCode(String id) {
        // Looks up the saved record by id to read the card number generated for the target
        // customer.
        String userId = UserDbHelper.getInstance(context).getToken();
        // The id is appended to the query string as is, with no encoding.
        final String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/Get?id=" + id;
        HttpRequest.get(url).headers("ExampleSoft_10000000000", userId).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                // A network error still shows the success dialog, only without a card number,
                // since the save already succeeded.
                showSaveResult(null);
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                RelationResult response = new Gson().fromJson(json, RelationResult.class);
                // The relation is already saved, so a failed lookup or missing data still shows the
                // result dialog, only without a card number.
                if (response.getState() == 0 && response.getData() != null) {
                    String ctmCode = response.getData().getTargetCtmCode();
                    showSaveResult(ctmCode);
                } else {
                    showSaveResult(null);
                }
            }
        });
    }

    /**
     * 是否重置数据
     */
    private void showResetConfirm(String desc) {
        // Resetting runs only after the user confirms in the dialog; cancelling leaves all state
        // untouched.
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("操作提示")
                .setDesc(desc)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        resetForm();
                    }
                });
        noticeDialog.show();
    }


    /**
     * 重置数据
     */
    private void resetForm() {
        // Undoes what onActivityResult, the swap button and the picker changed: target name,
        // relation choice, swap state and button visibility, while the source fields come back
        // from the intent values.
        targetName = "";
        sourceSwitched = true;
        saveParams.setRelationshipSimple("");
        saveParams.setTargetCtmName("");
        ll_add_btn.setVisibility(View.VISIBLE);
        tv_target_name.setText("");
        tv_target_code.setText("");
        tv_target_mobile.setText("");
        tvName.setText(sourceName);
        tvMobile.setText(sourceMobile);
        tvCode.setText(sourceCode);
        ivSource2.setVisibility(View.GONE);
        ivSource1.setVisibility(View.VISIBLE);
        ll_blue_change.setVisibility(View.GONE);
        ll_grey_change.setVisibility(View.VISIBLE);
        ll_select_name.setVisibility(View.GONE);
        tv_select_name.setVisibility(View.VISIBLE);
        tv_relation_name.setText("选择关系");
        tv_des.setVisibility(View.GONE);
    }


    /**
     * 显示等待
     */
    private void showLoading() {
        // A single dialog instance is created once and reused, so every dismiss check elsewhere
        // refers to the same object.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }

    /**
     * 选择关系
     */
    private void showRelationPicker() {
        // Once built, the picker is reused even if relationListBean is reloaded later.
        if (relationPicker == null) {
            // Without loaded relation types the picker is not built; a reload is started and the
            // user is told to try again.
            if (relationListBean == null || relationListBean.getData() == null) {
                loadRelationList();
                Toast.makeText(context, "关系列表加载中，请稍后重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            relationPicker = new LinkPickerDialog(this);
            List<LinkBean> checkedList1 = new ArrayList<>();
            // With three relation entries this adds beans with ids "0", "1" and "2", and only the
            // first is marked true.
            for (int i = 0; i < relationListBean.getData().size(); i++) {
                if (i == 0) {
                    checkedList1.add(new LinkBean(relationListBean.getData().get(i).getText(), "" + i, true));
                } else {
                    checkedList1.add(new LinkBean(relationListBean.getData().get(i).getText(), "" + i, false));
                }
            }
            relationPicker.setTitle("选择关系");
            relationPicker.bindTwoLevelFirstDefault(checkedList1, null);
            relationPicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String linkId, String name, String linkId2, String name2) {
                    // The value received as linkId becomes both the shown relation name and the
                    // relationship sent with the save.
                    tv_relation_name.setText(linkId);
                    saveParams.setRelationshipSimple(linkId);
                    // With source "A", target "B" and relation "X" this reads "A是B的X"; targetName
                    // is whatever was set at pick time.
                    tv_des.setText(sourceName + "是" + targetName + "的" + linkId);
                    tv_des.setVisibility(View.VISIBLE);
                }
            });
        }
        relationPicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result that has data is taken as the new
        // target from the add screen.
        if (resultCode == Activity.RESULT_OK && data != null) {
            targetName = data.getStringExtra("name");
            ll_add_btn.setVisibility(View.GONE);
            // The target row gets the source's mobile number, and its card code stays a
            // placeholder until the save returns one.
            tv_target_mobile.setText(sourceMobile);
            tv_target_code.setText("系统将生成卡号");
            tv_target_name.setText(targetName);
            // Showing the blue change and select-relation buttons only now keeps swap and relation
            // picking unavailable until a target exists.
            ll_blue_change.setVisibility(View.VISIBLE);
            ll_grey_change.setVisibility(View.GONE);
            ll_select_name.setVisibility(View.VISIBLE);
            tv_select_name.setVisibility(View.GONE);
        }
    }
}
