/*
 * Screen for creating or editing a relationship between a source customer, passed in the intent,
 * and a target customer. initIntentData reads the extras and picks one of three modes: a "target"
 * relation row means editing (addMode false), an "addTarget" customer means linking an existing
 * customer, and neither means creating a new target by typed name. initView then loads the
 * relationship types into the grid and the count of existing relations. Tapping a grid item sets
 * relationshipSimple, which tv_next requires before saveRelation posts the form. Success closes
 * the screen with RESULT_OK, after an extra lookup of the new target's code in add mode, and
 * delete and reset each pass through a confirmation dialog first.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;
import com.drarotec.hmapp.refactor.bean.CustomerRelationShipList;
import com.drarotec.hmapp.refactor.bean.RelationListBean;
import com.drarotec.hmapp.refactor.bean.RelationParams;
import com.drarotec.hmapp.refactor.bean.RelationResult;
import com.drarotec.hmapp.refactor.bean.RelationShipListParam;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.LoadingDialog;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.RelationAdapter;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 添加编辑客户关系
 */
public class NewAddEditRelationActivity extends BaseActivity {

    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_target_info)
    LinearLayout ll_target_info;
    @BindView(R.id.ll_source_info)
    LinearLayout ll_source_info;
    @BindView(R.id.grid_view)
    NoScrollGridView grid_view;
    @BindView(R.id.tv_source_age)
    TextView tv_source_age;
    @BindView(R.id.tv_source_name)
    TextView tv_source_name;
    @BindView(R.id.tv_source_code)
    TextView tv_source_code;
    @BindView(R.id.tv_source_mobile)
    TextView tv_source_mobile;

    @BindView(R.id.tv_target_age)
    TextView tv_target_age;
    @BindView(R.id.tv_target_name)
    TextView tv_target_name;
    @BindView(R.id.tv_target_code)
    TextView tv_target_code;
    @BindView(R.id.tv_target_mobile)
    TextView tv_target_mobile;

    @BindView(R.id.tv_source_dev)
    TextView tv_source_dev;
    @BindView(R.id.tv_source_from)
    TextView tv_source_from;
    @BindView(R.id.ll_source_dev)
    LinearLayout ll_source_dev;
    @BindView(R.id.et_source_desc)
    EditText et_source_desc;
    @BindView(R.id.et_target_desc)
    EditText et_target_desc;
    @BindView(R.id.iv_target_head)
    ImageView iv_target_head;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.ll_target_dev)
    LinearLayout ll_target_dev;
    @BindView(R.id.tv_target_dev)
    TextView tv_target_dev;
    @BindView(R.id.tv_target_from)
    TextView tv_target_from;

    @BindView(R.id.et_target_desc2)
    EditText et_target_desc2;

    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;

    @BindView(R.id.tv_relation)
    TextView tv_relation;

    /**
     * Holds the relationship types: loadRelationList clears and refills its dataList, and the grid
     * click handler and edit-mode loading set the check flags.
     */
    public RelationAdapter adapter;

    /**
     * The empty defaults are replaced in initIntentData by getStringExtra, which yields null when
     * the caller omits an extra; devId and infoFromId are also what the first radio options
     * restore.
     */
    public String devId = "";
    public String devName = "";
    public String infoFromId = "";
    public String infoFromName = "";
    /**
     * Non-null only in edit mode; it supplies the ids for update and delete and the values a reset
     * restores.
     */
    public CustomerRelationShipList.DataBean.RowsBean targetRelation;

    /**
     * Only tested for emptiness: any non-empty value gives the source head the member icons.
     */
    public String mType;

    /**
     * Created once by showLoading and shared by the request callbacks, each of which dismisses it
     * only if it is still showing.
     */
    public LoadingDialog loadingDialog17;

    /**
     * selectedRelationValue keeps the chosen item's value, while relationshipSimple keeps its text
     * and is the one validated and sent. In edit mode relationshipSimple starts as the stored
     * relation's text, so a save works without a new pick.
     */
    public String selectedRelationValue = "";//关系值
    public String relationshipSimple;
    /**
     * selectedDevId and selectedFromId follow the radio choices: the intent id for the first
     * option, empty for the second.
     */
    public String selectedDevId = "";//开发人员选择
    public String blankValue = "";
    public String selectedFromId = "";//信息来源选择
    public String spareValue = "";
    /**
     * Sent as the literal strings "true" or "false" in the save URL when a new target is created
     * by name; the radio handlers and resetForm set them.
     */
    public String developerFlag = "true";//开发人员标识
    public String sourceFlag = "true";//信息来源标识
    /**
     * Non-null when the caller passes an existing customer to link; it switches the form to show
     * that customer and send its id, code and name.
     */
    public CustomerListBean.DataBean.RowsBean addTarget;

    /**
     * Source customer details from the intent, used for display, the save body in add mode, the
     * count query and the customer detail launch.
     */
    public String sourceCtmId;
    public String organizeId;
    public String sourceCtmName;
    public String sourceCtmCode;
    public String sourceCtmMobile;
    public String sourceCtmSex;
    public String sourceCtmAge;

    @BindView(R.id.iv_dev_one)
    ImageView iv_dev_one;
    @BindView(R.id.iv_dev_two)
    ImageView iv_dev_two;
    @BindView(R.id.iv_from_one)
    ImageView iv_from_one;
    @BindView(R.id.iv_from_two)
    ImageView iv_from_two;
    @BindView(R.id.tv_select_relation)
    TextView tvSelectRelation;
    @BindView(R.id.et_relation_desc)
    EditText et_relation_desc;
    /**
     * Cleared in initIntentData when a target relation is given; it decides the save branch, what
     * reset does and whether loaded types are pre-checked.
     */
    public boolean addMode = true;

    /**
     * Builds the dialog lazily on first use and reuses it, so later calls show the same instance.
     */
    private void showLoading() {
        if (loadingDialog17 == null) {
            loadingDialog17 = new LoadingDialog(context, null);
        }
        loadingDialog17.showWithTimeout();
    }

    /**
     * 根据id删除当前关系
     *
     * @param id 客户关系id
     */
    public final void deleteRelation(String id) {
        showLoading();
        // The relation id travels only in the query string and the token in a header.
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/Delete?id=" + id;
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.post(url).addHeader("ExampleSoft_00000000000", token).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> t) {
                // A state of 0 closes the screen with RESULT_OK; any other state shows the
                // server message.
                String data = t.getValue();
                if (loadingDialog17 != null && loadingDialog17.isShowing()) {
                    loadingDialog17.dismissDialog();
                }
                BaseResponse baseResponse = new Gson().fromJson(data, BaseResponse.class);
                if (baseResponse.getState() != 0) {
                    Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "已成功删除关系！", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(AsyncResult<String> t) {
                // On a failed request only the dialog is closed; the screen stays open with no
                // message.
                if (loadingDialog17 != null && loadingDialog17.isShowing()) {
                    loadingDialog17.dismissDialog();
                }
            }
        });
    }

    /**
     * 获取管理关系中人数
     */
    public final void loadRelationCount() {
        // Asks for page 1 with 100 rows, filtered by organisation and source customer; the filter
        // is serialised to JSON and nested as a string inside the outer JSON body.
        RelationShipListParam param = new RelationShipListParam();
        RelationShipListParam.QueryDataBean queryDataBean = new RelationShipListParam.QueryDataBean();
        queryDataBean.setOrganizeId(organizeId);
        queryDataBean.setCtf_ctmcode_id(sourceCtmId);
        String url = CallConfig.getServerIp(context)+"/api/CustomerRelationship/GetListByPaging2App";
        String token = UserDbHelper.getInstance(context).getToken();
        param.setQueryData(new Gson().toJson(queryDataBean));
        param.setRows(100);
        param.setPage(1);
        String listParam = new Gson().toJson(param);
        HttpRequest.query(url).setBody(listParam).addHeader("ExampleSoft_00000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> t) {
                        // Like the other callbacks, it closes the shared dialog if that dialog is
                        // showing.
                        if (loadingDialog17 != null && loadingDialog17.isShowing()) {
                            loadingDialog17.dismissDialog();
                        }
                        String value = t.getValue();
                        CustomerRelationShipList customerRelationShipList = new Gson().fromJson(value, CustomerRelationShipList.class);

                        // The label changes only when rows exist. For example, three rows give
                        // "关系客户3人". A null or empty result leaves the label as it was, and the
                        // number is the size of the single page fetched.
                        if (customerRelationShipList.getData() != null) {
                            if (customerRelationShipList.getData().getRows() != null) {
                                if (customerRelationShipList.getData().getRows().size() > 0) {
                                    List<CustomerRelationShipList.DataBean.RowsBean> rows = customerRelationShipList.getData().getRows();
                                    tv_relation.setText("关系客户" + rows.size() + "人");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(AsyncResult<String> t) {
                        if (loadingDialog17 != null && loadingDialog17.isShowing()) {
                            loadingDialog17.dismissDialog();
                        }
                    }
                });
    }

    /**
     * 保存客户关系
     */
    public final void saveRelation(String id) {
        //正在保存
        showLoading();
        // Every mode sends the same RelationParams type; only the fields filled and the URL
        // differ.
        RelationParams params = new RelationParams();
        String url = CallConfig.getServerIp(context)+"/api/CustomerRelationship/SaveAppForm";
        if (addMode) {//添加
            params.setOrganizeId(organizeId);
            params.setSourceCtmId(sourceCtmId);
            params.setSourceCtmCode(sourceCtmCode);
            params.setSourceCtmName(sourceCtmName);

            if (addTarget != null) {//从添加客户关系进来的
                params.setTargetCtmId(addTarget.getCtm_primarykey());
                params.setTargetCtmCode(addTarget.getCtm_code());
                params.setTargetCtmName(addTarget.getCtm_name());
                params.setTargetCtmDescription(et_target_desc2.getEditableText().toString());
                // Same URL as the default; only the by-name branch below appends the flags.
                url = CallConfig.getServerIp(context)+"/api/CustomerRelationship/SaveAppForm";
            } else {
                // A new target is described only by the typed name and description, with no id or
                // code; the URL carries both flags. For example, developerFlag "false" with
                // sourceFlag "true" gives ...SaveAppForm?devloper=false&source=true.
                params.setTargetCtmName(et_target_name.getEditableText().toString());
                params.setTargetCtmDescription(et_target_desc.getEditableText().toString());
                url = CallConfig.getServerIp(context)+"/api/CustomerRelationship/SaveAppForm?devloper=" + developerFlag + "&source=" + sourceFlag;
            }
        } else {//更新
            // Edit mode copies both parties, the id and the organisation from the stored row, so
            // only the descriptions and the relationship text come from the form; targetRelation
            // is non-null whenever addMode is false.
            params.setSourceCtmId(targetRelation.getSourceCtmId());
            params.setSourceCtmName(targetRelation.getSourceCtmName());
            params.setSourceCtmCode(targetRelation.getSourceCtmCode());

            params.setTargetCtmName(targetRelation.getTargetCtmName());
            params.setTargetCtmCode(targetRelation.getTargetCtmCode());
            params.setTargetCtmId(targetRelation.getTargetCtmId());

            params.setId(targetRelation.getId());
            params.setOrganizeId(targetRelation.getOrganizeId());
            params.setTargetCtmDescription(et_target_desc2.getEditableText().toString());
        }
        // These three fields are sent in every mode.
        params.setRelationshipSimple(relationshipSimple);
        params.setRelationshipDescription(et_relation_desc.getEditableText().toString());
        params.setSourceCtmDescription(et_source_desc.getEditableText().toString());


        String token = UserDbHelper.getInstance(context).getToken();
        String listParam = new Gson().toJson(params);
        HttpRequest.query(url).setBody(listParam).addHeader("ExampleSoft_00000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> t) {

                        String data = t.getValue();
                        if (loadingDialog17 != null && loadingDialog17.isShowing()) {
                            loadingDialog17.dismissDialog();
                        }
                        BaseResponse baseResponse = new Gson().fromJson(data, BaseResponse.class);
                        if (baseResponse.getState() == 0) {
                            // On success, data is cast to String; in add mode it is used as the
                            // relation id for requestTargetCode.
                            String hid = (String) baseResponse.getData();
                            if (addMode) {
                                // In add mode the screen closes only after requestTargetCode
                                // returns and the success dialog is confirmed.
                                requestTargetCode(hid);
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }

                        } else {
                            // On a non-zero state the screen stays open with the server message,
                            // so the user can try again.
                            Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(AsyncResult<String> t) {
                        if (loadingDialog17 != null && loadingDialog17.isShowing()) {
                            loadingDialog17.dismissDialog();
                        }
                    }
                });
    }

    /**
     * 获取目标客户code
     *
     * @param id 客户关系id
     */
    private void requestTargetCode(String id) {
        // No loading dialog is shown for this request; saveRelation dismisses it before calling
        // here.
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context)+"/api/CustomerRelationship/Get?id=";
        // On a request error, a non-zero state or null data the success dialog still appears,
        // but no result data is returned.
        HttpRequest.post(url + id).addHeader("ExampleSoft_00000000000", token).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> t) {
                String data = t.getValue();
                // Only a state of 0 with data yields the target code passed on to the success
                // dialog.
                RelationResult relationResult = new Gson().fromJson(data, RelationResult.class);
                if (relationResult.getState() == 0 && relationResult.getData() != null) {
                    String targetCtmCode = relationResult.getData().getTargetCtmCode();
                    showCreateSuccessDialog(targetCtmCode);

                } else {
                    showCreateSuccessDialog(null);
                }
            }

            @Override
            public void onError(AsyncResult<String> t) {
                showCreateSuccessDialog(null);
            }
        });
    }

    private void showResetConfirm(String title) {
        NoticeDialog dialog = new NoticeDialog(context);
        // The form changes only when the user confirms; cancelling leaves every field as it is.
        dialog.setTitle("操作提示").setDesc(title).setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (addMode) {
                    resetForm();
                } else {
                    // Edit mode restores the stored descriptions and relationship text instead of
                    // clearing them, then reloads the types so the stored one is checked again.
                    et_source_desc.setText(targetRelation.getSourceCtmDescription());
                    et_target_desc2.setText(targetRelation.getTargetCtmDescription());
                    et_relation_desc.setText(targetRelation.getRelationshipDescription());
                    tvSelectRelation.setText(targetRelation.getRelationshipSimple());
                    relationshipSimple = targetRelation.getRelationshipSimple();
                    loadRelationList();

                }

            }
        });
        dialog.show();
    }

    /**
     * Puts the add form back to its starting state: both radio groups on the first option with the
     * intent ids, every text field empty, no relationship chosen and both flags "true". Reloading
     * the types drops the old check mark, since the list is refetched and add mode pre-checks
     * nothing.
     */
    private void resetForm() {

        selectedDevId = devId;
        selectedFromId = infoFromId;

        iv_dev_one.setImageResource(R.mipmap.circle_blue_select);
        iv_dev_two.setImageResource(R.mipmap.group_select);

        iv_from_one.setImageResource(R.mipmap.circle_blue_select);
        iv_from_two.setImageResource(R.mipmap.group_select);

        et_source_desc.setText("");
        et_target_desc.setText("");
        et_target_desc2.setText("");
        et_relation_desc.setText("");
        et_target_name.setText("");
        selectedRelationValue = "";
        relationshipSimple = "";

        tvSelectRelation.setText("");
        sourceFlag = "true";
        developerFlag = "true";
        loadRelationList();
    }


    /**
     * Holds the name of a new target; tv_next checks it and saveRelation sends it when addTarget
     * is null.
     */
    @BindView(R.id.et_target_name)
    EditText et_target_name;


    @Override
    public void initIntentData() {
        // Both serializable extras are optional; which of them is present decides the mode set
        // below.
        targetRelation = (CustomerRelationShipList.DataBean.RowsBean) getIntent().getSerializableExtra("target");
        addTarget = (CustomerListBean.DataBean.RowsBean) getIntent().getSerializableExtra("addTarget");
        mType = getIntent().getStringExtra("mType");

        devId = getIntent().getStringExtra("devId");
        devName = getIntent().getStringExtra("devName");

        infoFromId = getIntent().getStringExtra("infoFromId");
        infoFromName = getIntent().getStringExtra("infoFromName");

        // The selections start on the first radio option, matching the images that resetForm sets.
        selectedDevId = devId;
        selectedFromId = infoFromId;

        sourceCtmId = getIntent().getStringExtra("id");
        sourceCtmCode = getIntent().getStringExtra("code");
        sourceCtmMobile = getIntent().getStringExtra("mobile");
        sourceCtmName = getIntent().getStringExtra("name");
        sourceCtmAge = getIntent().getStringExtra("age");
        sourceCtmSex = getIntent().getStringExtra("sex");
        organizeId = getIntent().getStringExtra("organizeId");

        // grid_view must already be bound here, because the adapter and click handler are attached
        // while the intent is being read.
        adapter = new RelationAdapter(1);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every item is unchecked before the tapped one is checked, then
                // the label and both selection fields take that item; tapping position 2 leaves
                // only dataList[2] checked.
                List<RelationListBean.DataBean> dataBeans = adapter.dataList;
                for (int i = 0; i < dataBeans.size(); i++) {
                    adapter.dataList.get(i).setCheck(false);
                }
                adapter.dataList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                tvSelectRelation.setText(adapter.dataList.get(position).getText());
                selectedRelationValue = adapter.dataList.get(position).getValue();
                relationshipSimple = adapter.dataList.get(position).getText();
            }
        });

        // Source details are filled in every mode, even when their block is hidden below.
        fillSourceInfo();
        //管理关系
        if (targetRelation != null) {
            // Edit mode hides the source block, the developer choice and the relation count row,
            // shows the delete button and edit panel, and fills the target from the stored row.
            addMode = false;
            ll_source_dev.setVisibility(View.GONE);
            fillTargetInfo();
            relationshipSimple = targetRelation.getRelationshipSimple();
            tv_right.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);

            ll_source_info.setVisibility(View.GONE);
            ll_relation.setVisibility(View.GONE);

        } else {
            ll_add.setVisibility(View.VISIBLE);
        }
        // Checked independently of the edit test: linking an existing customer shows the edit
        // panel with that customer and hides the add form and the source-only rows.
        if (addTarget != null) {
            ll_edit.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);

            ll_source_info.setVisibility(View.GONE);
            tv_target_name.setText(addTarget.getCtm_name());
            // The unit is appended with no empty check here, unlike in fillSourceInfo.
            tv_target_age.setText(addTarget.getCtm_age() + "岁");
            tv_target_code.setText(addTarget.getCtm_code());
            tv_target_mobile.setText(addTarget.getCtm_mobile());
            ll_source_dev.setVisibility(View.GONE);
            ll_relation.setVisibility(View.GONE);

            String ctm_sex = addTarget.getCtm_sex();
            String ctm_mbetype_name = addTarget.getCtm_mbetype_name();
            // A member type name selects the member icon set, otherwise the plain set is used;
            // within each set "M" means male and any other non-empty sex female, while an empty
            // sex keeps the layout's image.
            if (!TextUtils.isEmpty(ctm_mbetype_name)) {
                //是会员
                if (!TextUtils.isEmpty(ctm_sex)) {
                    if ("M".equals(ctm_sex)) {
                        iv_target_head.setImageResource(R.mipmap.man_vip_icon);
                    } else {
                        iv_target_head.setImageResource(R.mipmap.woman_vip_icon);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(ctm_sex)) {
                    if ("M".equals(ctm_sex)) {
                        iv_target_head.setImageResource(R.mipmap.head_male);
                    } else {
                        iv_target_head.setImageResource(R.mipmap.head_female);
                    }
                }
            }


        }

    }

    @Override
    public void initView() {
        // Both requests start back to back and may finish in either order; they update different
        // views.
        loadRelationList();
        loadRelationCount();
    }

    public final void fillSourceInfo() {
        // An age of "35" shows as "35岁"; a null or empty age shows nothing, not the bare unit.
        if (TextUtils.isEmpty(sourceCtmAge)) {
            tv_source_age.setText("");
        } else {
            tv_source_age.setText(sourceCtmAge + "岁");
        }
        tv_source_code.setText(sourceCtmCode);
        tv_source_name.setText(sourceCtmName);
        tv_source_mobile.setText(sourceCtmMobile);
        tv_source_dev.setText(devName);
        tv_source_from.setText(infoFromName);
        // Here sex "W" selects female and anything else, null included, male; the target head
        // logic instead tests for "M".
        if (!TextUtils.isEmpty(mType)) {
            if ("W".equals(sourceCtmSex)) {
                ivHead.setImageResource(R.mipmap.woman_vip_icon);
            } else {
                ivHead.setImageResource(R.mipmap.man_vip_icon);
            }

        } else {
            if ("W".equals(sourceCtmSex)) {
                ivHead.setImageResource(R.mipmap.head_female);
            } else {
                ivHead.setImageResource(R.mipmap.head_male);
            }
        }
    }

    /**
     * Called only in edit mode, where targetRelation is non-null; it fills the target block and
     * the editable descriptions from the stored row and retitles the screen.
     */
    public final void fillTargetInfo() {

        String ctm_sex = targetRelation.getCtm_sex();
        String ctm_mbetype_name = targetRelation.getMty_name();

        if (!TextUtils.isEmpty(ctm_mbetype_name)) {
            //是会员
            if (!TextUtils.isEmpty(ctm_sex)) {
                if ("M".equals(ctm_sex)) {
                    iv_target_head.setImageResource(R.mipmap.man_vip_icon);
                } else {
                    iv_target_head.setImageResource(R.mipmap.woman_vip_icon);
                }
            }
        } else {
            if (!TextUtils.isEmpty(ctm_sex)) {
                if ("M".equals(ctm_sex)) {
                    iv_target_head.setImageResource(R.mipmap.head_male);
                } else {
                    iv_target_head.setImageResource(R.mipmap.head_female);
                }
            }
        }
        tv_target_code.setText(targetRelation.getTargetCtmCode());
        tv_target_name.setText(targetRelation.getTargetCtmName());
        tv_target_mobile.setText(targetRelation.getCtm_mobile());
        // Same rule as the source age: the unit is added only when an age exists.
        if (!TextUtils.isEmpty(targetRelation.getCtm_age())) {
            tv_target_age.setText(targetRelation.getCtm_age() + "岁");
        } else {
            tv_target_age.setText("");
        }

        et_target_desc2.setText(targetRelation.getTargetCtmDescription());
        et_source_desc.setText(targetRelation.getSourceCtmDescription());

        et_relation_desc.setText(targetRelation.getRelationshipDescription());
        tvSelectRelation.setText(targetRelation.getRelationshipSimple());
        tv_target_dev.setText(targetRelation.getCtm_empcode2_name());
        tv_title.setText("管理关系人");
        String sourcemty_name = targetRelation.getSourcemty_name();
    }

    /**
     * Deletion runs only from the dialog's confirm action, which captures the id passed here.
     */
    public final void confirmDelete(String message, String id) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setTitle("操作提示").setDesc(message).setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteRelation(id);
            }
        });
        dialog.show();
    }

    private void loadRelationList() {

        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context)+"/api/CustomerRelationship/GetCtmTelRelation";
        // 每次请求前先清空列表
        adapter.dataList.clear();

        HttpRequest3.getInstance(context).newRequest().url(url).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // Returned types are appended to the emptied list; if data is null the list stays
                // empty and the adapter is not notified.
                RelationListBean relationListBean = new Gson().fromJson(result, RelationListBean.class);
                if (relationListBean.getData() != null) {
                    adapter.dataList.addAll(relationListBean.getData());

                    // In edit mode every item whose text equals the stored relationship text is
                    // checked, which restores the earlier choice after a load or reset.
                    if (!addMode) {
                        for (int i = 0; i < adapter.dataList.size(); i++) {
                            if (adapter.dataList.get(i).getText().equals(targetRelation.getRelationshipSimple())) {
                                adapter.dataList.get(i).setCheck(true);
                            }
                        }

                    }
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * A single button and setCancelable2(false) leave confirm as the only way out. Confirm returns
     * the new target's code as "ctmCode" with RESULT_OK; without a code it returns RESULT_OK
     * with no data, so callers do not reload their form by an empty code.
     */
    private void showCreateSuccessDialog(String targetCode) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setTitle("操作提示！").
                        setDesc("创建成功!\n该客户通过客户关系创建,创建人可在当日修改开发渠道，信息来源，开发人员等客户信息。").
                showSingleButton().setCancelable2(false).
                setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = null;
                        if (targetCode != null) {
                            intent = new Intent();
                            intent.putExtra("ctmCode", targetCode);
                        }
                        setResult(RESULT_OK, intent);
                        finish();//退出
                    }
                });
        dialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_edit_relation;
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_reset,
            R.id.tv_next, R.id.iv_head, R.id.iv_dev_one, R.id.iv_dev_two, R.id.iv_from_one, R.id.iv_from_two,
            R.id.iv_dev_one_text, R.id.iv_dev_two_text, R.id.iv_from_one_text, R.id.iv_from_two_text, R.id.tv_relation
    })
    public void onViewClicked(View v) {
        // One handler for all clickable views, chosen by id; the image and label of each radio
        // option share one case.
        switch (v.getId()) {
            case R.id.iv_head:
                // Stores the source customer through App.setBaseInfo before opening details; when
                // ServiceVersionUtils reports at least 300, the newer detail screen is launched
                // with the customer key, otherwise the older screen.
                BaseInfoBean baseInfo = new BaseInfoBean();
                baseInfo.ctm_name = sourceCtmName;
                baseInfo.ctm_code = sourceCtmCode;
                baseInfo.ctm_sex = sourceCtmSex;
                baseInfo.key = sourceCtmId;
                baseInfo.organizeId = organizeId;
                baseInfo.ctm_age = sourceCtmAge;
                App.setBaseInfo(baseInfo);
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewCustomerDetailActivity.launch(context, ModuleType.CUSTOMER_TYPE, baseInfo.key);
                } else {
                    CustomerInfoActivity.launch(context, ModuleType.CUSTOMER_TYPE);
                }


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset:
                showResetConfirm("确认重置吗？");

                break;
            case R.id.tv_right://删除
                // Delete needs the delete permission; the button is shown only in edit mode, where
                // targetRelation is set.
                if (!UserDbHelper.getInstance(context).hasDeletePermission()) {
                    ToastUtils.showToast("当前授权码只有查询权限！");
                    return;
                }
                confirmDelete("您确定删除这条客户关系吗?", targetRelation.getId());
                break;
            case R.id.tv_next:

                // Checks run in order: edit permission, a chosen relationship, then, in add mode
                // without addTarget, a typed target name.
                if (!UserDbHelper.getInstance(context).hasEditPermission()) {
                    ToastUtils.showToast("当前授权码只有查询权限！");
                    return;
                }

                String targetName = et_target_name.getEditableText().toString();
                if (TextUtils.isEmpty(relationshipSimple)) {
                    ToastUtils.showToast("客户关系不能为空！");

                    return;
                }
                if (addMode) {
                    if (addTarget == null) {
                        if (TextUtils.isEmpty(targetName)) {
                            ToastUtils.showToast("目标客户姓名不能为空！");
                            return;
                        }
                    }
                    saveRelation("");
                } else {

                    saveRelation(targetRelation.getId());
                }
                break;

            case R.id.iv_dev_one_text:
            case R.id.iv_dev_one:
                // First developer option: flag "true" and the intent's developer id; the second
                // option sets "false" and an empty id.
                developerFlag = "true";
                iv_dev_one.setImageResource(R.mipmap.circle_blue_select);
                iv_dev_two.setImageResource(R.mipmap.group_select);
                selectedDevId = devId;
                break;
            case R.id.iv_dev_two_text:
            case R.id.iv_dev_two:
                developerFlag = "false";
                iv_dev_one.setImageResource(R.mipmap.group_select);
                iv_dev_two.setImageResource(R.mipmap.circle_blue_select);
                selectedDevId = "";
                break;
            case R.id.iv_from_two_text:

            case R.id.iv_from_two:
                // Second source option: flag "false" and an empty id; the first option sets "true"
                // and the intent's source id.
                sourceFlag = "false";
                iv_from_two.setImageResource(R.mipmap.circle_blue_select);
                iv_from_one.setImageResource(R.mipmap.group_select);
                selectedFromId = "";
                break;
            case R.id.iv_from_one_text:

            case R.id.iv_from_one:
                sourceFlag = "true";

                iv_from_one.setImageResource(R.mipmap.circle_blue_select);
                iv_from_two.setImageResource(R.mipmap.group_select);
                selectedFromId = infoFromId;

                break;

            case R.id.tv_relation:
                // Opens the list of this source customer's relations without asking for a result,
                // so the count label is not refreshed on return.
                Intent intent = new Intent(context, NewSourceRelationListActivity.class);
                intent.putExtra("ctmId", sourceCtmId);
                intent.putExtra("ctmCode", sourceCtmCode);
                intent.putExtra("ctmName", sourceCtmName);
                intent.putExtra("ctmSex", sourceCtmSex);
                intent.putExtra("orgId", organizeId);

                startActivity(intent);


                break;

            default:
                break;
        }
    }
}
