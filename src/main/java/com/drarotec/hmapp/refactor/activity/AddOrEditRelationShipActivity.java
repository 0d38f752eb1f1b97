/*
 * Creates, edits or deletes a relationship between a source customer and a target customer.
 * initIntentData reads the optional rows and ids from the intent and attaches character counters
 * to the three description boxes. initView fills the two customer cards and a RelationParams
 * request object, taking the data from an existing relation row, from a given source row, or from
 * a server lookup of the source customer. The text watchers and the relation picker write straight
 * into relationParams, which saveRelation posts as JSON. Save, delete and the source search share
 * one loading dialog, and a successful save or delete returns RESULT_OK and closes the screen.
 */
package com.drarotec.hmapp.refactor.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;
import com.drarotec.hmapp.refactor.bean.CustomerListParam;
import com.drarotec.hmapp.refactor.bean.CustomerRelationShipList;
import com.drarotec.hmapp.refactor.bean.NewSourceRelation;
import com.drarotec.hmapp.refactor.bean.RelationListBean;
import com.drarotec.hmapp.refactor.bean.RelationParams;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.NoticeDialog;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.LoadingDialog;
import unnamed.SpUtils;
import unnamed.AsyncResult;
import unnamed.UserDbHelper;

/**
 * 添加编辑客户关系
 */
public class AddOrEditRelationShipActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_source_mobile)
    TextView tv_source_mobile;
    @BindView(R.id.iv_source_head)
    ImageView iv_source_head;
    @BindView(R.id.tv_source_name)
    TextView tv_source_name;
    @BindView(R.id.tv_source_age)
    TextView tv_source_age;
    @BindView(R.id.tv_source_code)
    TextView tv_source_code;
    @BindView(R.id.iv_source_vip)
    ImageView iv_source_vip;
    @BindView(R.id.iv_target_head)
    ImageView iv_target_head;
    @BindView(R.id.tv_target_mobile)
    TextView tv_target_mobile;
    @BindView(R.id.tv_target_name)
    TextView tv_target_name;
    @BindView(R.id.tv_target_code)
    TextView tv_target_code;
    @BindView(R.id.tv_target_age)
    TextView tv_target_age;
    @BindView(R.id.iv_target_vip)
    ImageView iv_target_vip;
    @BindView(R.id.et_source)
    EditText etSource;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.et_target)
    EditText etTarget;
    @BindView(R.id.et_relation)
    EditText etRelation;
    @BindView(R.id.tv_r_number)
    TextView tvRNumber;
    @BindView(R.id.tv_s_number)
    TextView tvSNumber;
    @BindView(R.id.tv_t_number)
    TextView tvTNumber;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_pan_relation)
    ImageView iv_pan_relation;
    @BindView(R.id.iv_pan_source)
    ImageView iv_pan_source;
    @BindView(R.id.iv_pan_target)
    ImageView iv_pan_target;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Target customer passed in by the caller. If relationRow is also present, the relation branch
     * of initView overwrites the target card and the target ids with the row's values.
     */
    public CustomerListBean.DataBean.RowsBean targetRow;
    /**
     * Source customer, either passed in by the caller or taken as the first row found by
     * searchSourceCustomer.
     */
    public CustomerListBean.DataBean.RowsBean sourceRow;
    /**
     * The existing relation, when one is passed in. Its presence selects the prefilled path in
     * initView, and its id is what deleteRelation sends.
     */
    public CustomerRelationShipList.DataBean.RowsBean relationRow;
    /**
     * Request body for saveRelation, filled piece by piece: customer ids come from initView or the
     * lookup callbacks, descriptions from the text watchers, the relation kind from the picker,
     * and organizeId from the tv_next click.
     */
    public RelationParams relationParams = new RelationParams();

    /**
     * Built by showRelationPicker on first use and reused after that, so it keeps the entry list
     * it was first bound to.
     */
    public LinkPickerDialog relationPicker;
    public RelationListBean relationList;
    /**
     * Picker entries built from relationList. The list stays empty until loadRelationList
     * succeeds, and its size decides whether ll_relation fetches the list or just reopens the
     * picker.
     */
    public List<LinkBean> relationLinks = new ArrayList<>();

    /**
     * The only value checked is "edit", which shows the delete action and changes the title.
     */
    public String relationType;// "edit"为编辑
    /**
     * Falls back to a stored preference when the intent has none. It filters the source search and
     * is copied into relationParams when tv_next is clicked.
     */
    public String organizeId;
    /**
     * developer and sourceType are sent as the devloper and source query values of the save URL.
     */
    public int developer = 1;
    public int sourceType = 1;

    /**
     * Source customer identity from the intent. These values query the server and are also the
     * fallback shown when no full record comes back.
     */
    public String ctmCode, ctmId, ctmName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_relation_ship;
    }

    @Override
    public void initView() {

        // The target card is filled first. The vip icon is only switched on here, never off.
        if (targetRow != null) {
            tv_target_name.setText(targetRow.getCtm_name());
            tv_target_code.setText(targetRow.getCtm_code());
            tv_target_mobile.setText(targetRow.getCtm_mobile());
            // Age is a string on this row, so a null or empty value hides the label. For example,
            // "30" is shown as 30 followed by the age suffix.
            if (!TextUtils.isEmpty(targetRow.getCtm_age())) {
                tv_target_age.setText(targetRow.getCtm_age() + "岁");
                tv_target_age.setVisibility(View.VISIBLE);
            } else {
                tv_target_age.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(targetRow.getCtm_mbetype())) {
                iv_target_vip.setVisibility(View.VISIBLE);
            }

            relationParams.setTargetCtmId(targetRow.getCtm_primarykey());
            relationParams.setTargetCtmName(targetRow.getCtm_name());
            relationParams.setTargetCtmCode(targetRow.getCtm_code());
        }

        // Editing an existing relation: every request field, including the record id, is copied
        // from the row, and then the whole form is shown prefilled.
        if (relationRow != null) {
            relationParams.setId(relationRow.getId());
            relationParams.setRelationshipSimple(relationRow.getRelationshipSimple());
            relationParams.setRelationshipDescription(relationRow.getRelationshipDescription());
            relationParams.setSourceCtmDescription(relationRow.getSourceCtmDescription());
            relationParams.setTargetCtmDescription(relationRow.getTargetCtmDescription());
            relationParams.setSourceCtmId(relationRow.getSourceCtmId());
            relationParams.setSourceCtmName(relationRow.getSourceCtmName());
            relationParams.setSourceCtmCode(relationRow.getSourceCtmCode());
            relationParams.setTargetCtmId(relationRow.getTargetCtmId());
            relationParams.setTargetCtmName(relationRow.getTargetCtmName());
            relationParams.setTargetCtmCode(relationRow.getTargetCtmCode());
            relationParams.setOrganizeId(relationRow.getOrganizeId());


            // Joins the source name, the target name and the relation kind with two fixed
            // connecting words. showRelationPicker builds the same sentence after a new pick.
            tv_des.setText(relationRow.getSourceCtmName() + "是" + relationRow.getTargetCtmName() + "的" + relationRow.getRelationshipSimple());
            tv_des.setVisibility(View.VISIBLE);
            tv_relation.setText(relationRow.getRelationshipSimple());
            tv_target_name.setText(relationRow.getTargetCtmName());
            tv_target_code.setText(relationRow.getTargetCtmCode());
            tv_target_mobile.setText(relationRow.getCtm_mobile());
            if (!TextUtils.isEmpty(relationRow.getCtm_age())) {
                tv_target_age.setText(relationRow.getCtm_age() + "岁");
                tv_target_age.setVisibility(View.VISIBLE);
            } else {
                tv_target_age.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(relationRow.getMty_name())) {
                iv_target_vip.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(relationRow.getSourcemty_name())) {
                iv_source_vip.setVisibility(View.VISIBLE);
            }

            etTarget.setText(relationRow.getTargetCtmDescription());
            etSource.setText(relationRow.getSourceCtmDescription());
            etRelation.setText(relationRow.getRelationshipDescription());
            tv_source_name.setText(relationRow.getSourceCtmName());
            tv_source_code.setText(relationRow.getSourceCtmCode());
            tv_source_mobile.setText(relationRow.getSourceCtm_mobile());
            // Unlike the target age, the source age on this row is numeric, so a value of zero or
            // less hides the label.
            if (relationRow.getSourceCtm_age()>0) {
                tv_source_age.setText(relationRow.getSourceCtm_age() + "岁");
                tv_source_age.setVisibility(View.VISIBLE);
            } else {
                tv_source_age.setVisibility(View.GONE);
            }
        } else {
            // New relation: a source row from the caller is shown directly. Otherwise the source
            // is searched on the server, behind the loading dialog that the search callbacks
            // dismiss.
            if (sourceRow != null) {
                fillSourceFromRow();
            } else {
                showLoading();
                searchSourceCustomer();
            }
        }

    }


    /**
     * Shared by save, delete and the source search. Each of their callbacks dismisses it only when
     * it is showing.
     */
    public LoadingDialog loadingDialog14;

    private void showLoading() {
        // Created on first use, so repeated calls show the same dialog instance instead of
        // creating a new one each time.
        if (loadingDialog14 == null) {
            loadingDialog14 = new LoadingDialog(context, null);
        }
        loadingDialog14.showWithTimeout();
    }

    /**
     * 保存客户关系：POST /api/CustomerRelationship/SaveAppForm?devloper={devloper}&source={source}
     */
    private void saveRelation() {
        // The relation kind is the only required field. Without it nothing is sent and no dialog
        // appears.
        if (TextUtils.isEmpty(relationParams.getRelationshipSimple())) {
            Toast.makeText(context, "请选择关系！", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // The stored user token goes in a request header, as it does on every request this screen
        // makes.
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/SaveAppForm" +
                "?devloper=" + developer +
                "&source=" + sourceType;
        Gson gson = new Gson();
        // Gson serialises relationParams as it stands: empty descriptions are sent as empty
        // strings, and fields that were never set are left out, since Gson skips nulls by default.
        String json = gson.toJson(relationParams);
        HttpRequest.post(url).jsonBody(json).header("DemoSoft_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                // A network error closes the loading dialog and shows a message. The form stays
                // as filled.
                Toast.makeText(context, "保存失败，请检查网络！", Toast.LENGTH_SHORT).show();
                if (loadingDialog14 != null && loadingDialog14.isShowing()) {
                    loadingDialog14.dismissDialog();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                if (loadingDialog14 != null && loadingDialog14.isShowing()) {
                    loadingDialog14.dismissDialog();
                }
                Gson gson = new Gson();
                // State 0 means success, so the caller gets RESULT_OK and the screen closes. Any
                // other state shows the server's message and keeps the form.
                BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                if (baseResponse.getState() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void initIntentData() {
        // All three rows are optional Serializable extras, and which of them are present decides
        // the path initView takes.
        targetRow = (CustomerListBean.DataBean.RowsBean) getIntent().getSerializableExtra("target");
        sourceRow = (CustomerListBean.DataBean.RowsBean) getIntent().getSerializableExtra("source");
        relationRow = (CustomerRelationShipList.DataBean.RowsBean) getIntent().getSerializableExtra("item");
        relationType = getIntent().getStringExtra("type");
        organizeId = getIntent().getStringExtra("organizeId");
        ctmCode = getIntent().getStringExtra("ctm_code");
        ctmId = getIntent().getStringExtra("ctm_id");
        ctmName = getIntent().getStringExtra("ctm_name");
        // Only edit mode shows tv_right, the delete action, and switches the title.
        if ("edit".equals(relationType)) {
            tv_right.setVisibility(View.VISIBLE);
            tv_title.setText("管理关系人");
        }
        // A missing organizeId is read from preferences under a fixed key.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = SpUtils.getString(context, "KPI_MZ");
        }
        // The three watchers share one pattern. On every change they show how many characters are
        // left out of MAX_COUNT and copy the text into relationParams. For example, 20 typed
        // characters show 130, and an empty box shows 150 and reveals the matching iv_pan image.
        etTarget.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged and beforeTextChanged only pass through to the superclass; the
                // work happens in onTextChanged.
                super.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int l = MAX_COUNT - s.length();
                tvTNumber.setText(l + "");
                relationParams.setTargetCtmDescription(s.toString());
                // Comparing with MAX_COUNT is how the empty box is detected: the remaining count
                // equals the full budget only when the length is 0.
                if (l == MAX_COUNT) {
                    iv_pan_target.setVisibility(View.VISIBLE);
                } else {
                    iv_pan_target.setVisibility(View.GONE);
                }
            }
        });
        // Same as the target watcher, but for the source description, its counter and its image.
        etSource.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int l = MAX_COUNT - s.length();
                tvSNumber.setText(l + "");
                relationParams.setSourceCtmDescription(s.toString());
                if (l == MAX_COUNT) {
                    iv_pan_source.setVisibility(View.VISIBLE);
                } else {
                    iv_pan_source.setVisibility(View.GONE);
                }
            }
        });
        // Same again, for the relation description.
        etRelation.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int l = MAX_COUNT - s.length();
                tvRNumber.setText(l + "");
                relationParams.setRelationshipDescription(s.toString());
                if (l == MAX_COUNT) {
                    iv_pan_relation.setVisibility(View.VISIBLE);
                } else {
                    iv_pan_relation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The character budget for each description box. It is used only to compute the remaining
     * count and to detect an empty box.
     */
    static final int MAX_COUNT = 150;

    /**
     * 删除客户关系：/api/CustomerRelationship/Delete?id={id}
     */
    public final void deleteRelation() {
        // relationRow must be set, because its id forms the request. This method is reached only
        // after confirmDelete's dialog is confirmed.
        showLoading();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/Delete" +
                "?id=" + relationRow.getId();
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.get(url).header("DemoSoft_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                // On a network error the dialog is dismissed with no message, and the screen stays
                // open.
                if (loadingDialog14 != null && loadingDialog14.isShowing()) {
                    loadingDialog14.dismissDialog();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                if (loadingDialog14 != null && loadingDialog14.isShowing()) {
                    loadingDialog14.dismissDialog();
                }
                // Only state 0 counts as deleted. Any other state shows the server message.
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse.getState() != 0) {
                    Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "已成功删除关系！", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 获取系统内所有关系/api/CustomerRelationship/GetCtmTelRelation
     */
    public final void loadRelationList() {
        // Cleared first, so a retry after a failed or partial load does not add the same entries
        // twice.
        relationLinks.clear();
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetCtmTelRelation";
        HttpRequest.get(url).header("DemoSoft_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                // This request uses no loading dialog, so a failure only shows a message.
                Toast.makeText(context, "获取关系列表失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                Gson gson = new Gson();
                relationList = gson.fromJson(result, RelationListBean.class);
                // A missing body or data list counts as a failure. relationLinks then stays empty,
                // so the next tap on ll_relation fetches again.
                if (relationList == null || relationList.getData() == null) {
                    Toast.makeText(context, "获取关系列表失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each relation's text becomes a picker entry keyed by its index as a string, and
                // only the first entry gets true. For example, three relations give keys 0, 1 and
                // 2 with flags true, false and false.
                for (int i = 0; i < relationList.getData().size(); i++) {
                    if (i == 0) {
                        relationLinks.add(new LinkBean(relationList.getData().get(i).getText(), "" + i, true));
                    } else {
                        relationLinks.add(new LinkBean(relationList.getData().get(i).getText(), "" + i, false));
                    }

                }
                // The picker opens right after loading, so the first tap both fetches the list and
                // shows the choice.
                showRelationPicker();

            }
        });
    }

    /**
     * 按客户id获取来源客户：/api/CustomerRelationship/GetCustomerList?keyValue={ctm_id}
     */
    public final void fetchSourceCustomer() {

        // Second step of the source lookup, called by searchSourceCustomer when the paged search
        // finds nothing. ctmId is sent as keyValue.
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetCustomerList" +
                "?keyValue=" + ctmId;
        HttpRequest.get(url).header("DemoSoft_10000000000", token).execute(new JsonCallback() {
            // Errors are ignored here. The fallback values that the search callback wrote stay on
            // screen and in relationParams.
            @Override
            public void onError(AsyncResult<String> response) {

            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                Gson gson = new Gson();
                NewSourceRelation newSourceRelation = gson.fromJson(result, NewSourceRelation.class);
                if (newSourceRelation.getState() == 0) {
                    NewSourceRelation.DataBean data = newSourceRelation.getData();
                    // A full record replaces the fallback. If state is 0 but there is no data, the
                    // intent's id, code and name are written again and the mobile number is
                    // cleared.
                    if (data != null) {
                        fillSourceFromBean(data);
                    } else {
                        relationParams.setSourceCtmId(ctmId);
                        relationParams.setSourceCtmCode(ctmCode);
                        relationParams.setSourceCtmName(ctmName);
                        tv_source_name.setText(ctmName);
                        tv_source_mobile.setText("");
                        tv_source_code.setText(ctmCode);

                    }
                } else {
                    // A non-zero state only shows the server message, leaving the fallback values
                    // in place.
                    ToastUtils.show(newSourceRelation.getMessage());
                }
            }
        });

    }

    /**
     * Shows a source record from the id lookup and copies its key, name and code into
     * relationParams. Age is numeric here, so zero or less hides it.
     */
    public final void fillSourceFromBean(NewSourceRelation.DataBean data) {
        tv_source_name.setText(data.getCtm_name());
        tv_source_mobile.setText(data.getCtm_mobile());
        tv_source_code.setText(data.getCtm_code());
        if (data.getCtm_age() > 0) {
            tv_source_age.setText(data.getCtm_age() + "岁");
            tv_source_age.setVisibility(View.VISIBLE);
        } else {
            tv_source_age.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCtm_mbetype())) {
            iv_source_vip.setVisibility(View.VISIBLE);
        }

        relationParams.setSourceCtmId(data.getCtm_primarykey());
        relationParams.setSourceCtmName(data.getCtm_name());
        relationParams.setSourceCtmCode(data.getCtm_code());
    }

    /**
     * Same as fillSourceFromBean but for a list row, whose age is a string. sourceRow must already
     * be set, either from the intent or from the search result.
     */
    public final void fillSourceFromRow() {

        tv_source_name.setText(sourceRow.getCtm_name());
        tv_source_mobile.setText(sourceRow.getCtm_mobile());
        tv_source_code.setText(sourceRow.getCtm_code());
        if (!TextUtils.isEmpty(sourceRow.getCtm_age())) {
            tv_source_age.setText(sourceRow.getCtm_age() + "岁");
            tv_source_age.setVisibility(View.VISIBLE);
        } else {
            tv_source_age.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sourceRow.getCtm_mbetype())) {
            iv_source_vip.setVisibility(View.VISIBLE);
        }

        relationParams.setSourceCtmId(sourceRow.getCtm_primarykey());
        relationParams.setSourceCtmName(sourceRow.getCtm_name());
        relationParams.setSourceCtmCode(sourceRow.getCtm_code());
    }

    @OnClick({R.id.ll_relation, R.id.iv_back, R.id.tv_next, R.id.tv_reset, R.id.tv_right})
    public void onViewClicked(View view) {
        // One handler serves all five clickable views, and it tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_relation:
                // The relation list is fetched on demand and only while it is empty. After a
                // successful load, later taps reopen the picker from memory.
                if (relationLinks.size() > 0) {
                    showRelationPicker();
                } else {
                    loadRelationList();
                }
                break;
            case R.id.tv_next:
                // organizeId is copied into the request only here, which replaces the value
                // initView copied from relationRow.
                relationParams.setOrganizeId(organizeId);
                // Saving depends on a permission flag from the user database. Without it, only a
                // message is shown and nothing is sent.
                boolean isAzcYes = UserDbHelper.getInstance(context).isAzcYes();
                if (isAzcYes) {
                    saveRelation();
                } else {
                    Toast.makeText(context, "当前登录的授权码只拥有查看权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_reset:
                // Resetting and deleting both go through a confirmation dialog first.
                confirmReset("将清除客户关系以及填写内容，您确认重置吗？");
                break;
            case R.id.tv_right:
                confirmDelete("您确定删除这条客户关系吗?");
                break;
        }
    }


    /**
     * 按客户编号查询来源客户：POST /api/CustomerRelationship/GetListByPaging2CustomerRelationship，
     * 查不到时改按客户id获取
     */
    public final void searchSourceCustomer() {
        // First step of the source lookup: a paged search filtered by organizeId, the customer
        // code as keyword, and the customer id.
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/CustomerRelationship/GetListByPaging2CustomerRelationship";
        CustomerListParam param = new CustomerListParam();
        CustomerListParam.QueryDataBean queryDataBean = new CustomerListParam.QueryDataBean();
        queryDataBean.setOrganizeId(organizeId);
        queryDataBean.setKeyWord(ctmCode);
        queryDataBean.setCtf_ctmcode_id(ctmId);
        Gson gson1 = new Gson();
        // The query object is turned into a JSON string and stored as queryData, so the posted
        // body carries JSON nested inside a string field.
        String qS = gson1.toJson(queryDataBean);
        // Page 1 with a single row, because only the first match is ever used.
        param.setPage(1);
        param.setRows(1);
        param.setQueryData(qS);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        HttpRequest.post(url).jsonBody(json).header("DemoSoft_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                if (loadingDialog14 != null && loadingDialog14.isShowing()) {
                    loadingDialog14.dismissDialog();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                if (loadingDialog14 != null && loadingDialog14.isShowing()) {
                    loadingDialog14.dismissDialog();
                }
                Gson gson = new Gson();
                CustomerListBean customerListBean = gson.fromJson(result, CustomerListBean.class);
                // No rows found: the card and relationParams are filled from the intent's id, code
                // and name, and then the id lookup runs, which can replace them with a full
                // record.
                if (customerListBean.getData() == null || customerListBean.getData().getRows() == null ||
                        customerListBean.getData().getRows().size() <= 0) {
                    relationParams.setSourceCtmId(ctmId);
                    relationParams.setSourceCtmCode(ctmCode);
                    relationParams.setSourceCtmName(ctmName);
                    tv_source_name.setText(ctmName);
                    tv_source_mobile.setText("");
                    tv_source_code.setText(ctmCode);
                    fetchSourceCustomer();
                } else {
                    // A match becomes sourceRow and fills the card just as if the caller had
                    // passed it in.
                    sourceRow = customerListBean.getData().getRows().get(0);
                    fillSourceFromRow();

                }
            }
        });
    }

    /**
     * Shows the given text in a confirmation dialog, and deleteRelation runs only if the user
     * confirms.
     */
    public final void confirmDelete(String string) {
        NoticeDialog nodDialog = new NoticeDialog(context);
        nodDialog.setTitle("操作提示").setDesc(string)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteRelation();
                    }
                });
        nodDialog.show();
    }

    /**
     * Same confirmation pattern, but confirming clears the form instead.
     */
    public final void confirmReset(String string) {
        NoticeDialog nodDialog = new NoticeDialog(context);
        nodDialog.setTitle("操作提示").setDesc(string)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        clearForm();
                    }
                });
        nodDialog.show();
    }

    /**
     * Clearing the three boxes also runs their watchers, which reset the counters to 150. The
     * relation label and sentence are reset, and the relation kind is blanked, so saveRelation
     * refuses until a new pick. Customer ids and organizeId are kept.
     */
    private void clearForm() {
        etSource.setText("");
        etTarget.setText("");
        etRelation.setText("");
        tv_relation.setText("选择关系");
        tv_des.setVisibility(View.GONE);
        relationParams.setRelationshipDescription("");
        relationParams.setSourceCtmDescription("");
        relationParams.setTargetCtmDescription("");
        relationParams.setRelationshipSimple("");
    }

    /**
     * Built once from relationLinks and reused on later calls. A pick sets the label and the
     * relation kind in relationParams, and rebuilds the description sentence from the names
     * currently shown on the two cards.
     */
    public final void showRelationPicker() {
        if (relationPicker == null) {
            relationPicker = new LinkPickerDialog(this);
            relationPicker.setTitle("选择关系");
            relationPicker.bindTwoLevelFirstDefault(relationLinks, null);
            relationPicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String second, String third, String fourth) {
                    tv_relation.setText(first);
                    relationParams.setRelationshipSimple(first);
                    tv_des.setText(tv_source_name.getText() + "是" + tv_target_name.getText() + "的" + first);
                    tv_des.setVisibility(View.VISIBLE);
                }
            });

        }
        relationPicker.show();
    }
}
