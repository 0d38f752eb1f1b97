/*
 * Screen for adding a relation from an existing source customer to a new target customer.
 * afterInit starts three requests: the source customer's details, the relation types for the
 * selection grid, and the count of existing relations. When the detail request succeeds it also
 * requests the inherit field configuration, whose rows are prefilled from customerDetail. Each
 * inherit row is a view in ll_custom_inherit tagged with its key, and its state lives in the
 * FieldConfigDTO under the same key in inheritFieldMap; row lookups, the pickers, reset and
 * submitRelation all read and write those two together, so they must be kept in step.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import unnamed.ModuleType;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.activity.NewSourceRelationListActivity;
import com.drarotec.hmapp.refactor.bean.RelationListBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmInheritFieldConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAddCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerRelationRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.ui.ConfirmDialog;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.utils.ValidatorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.RelationAdapter;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 新增客户关系
 */
public class HmcAddCusRelationActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    NoScrollGridView grid_view;
    @BindView(R.id.tv_source_name)
    TextView tv_source_name;
    @BindView(R.id.tv_source_code)
    TextView tv_source_code;
    @BindView(R.id.tv_source_mobile)
    TextView tv_source_mobile;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_source_age)
    TextView tv_source_age;
    @BindView(R.id.et_source_desc)
    EditText et_source_desc;
    @BindView(R.id.tv_source_dev)
    TextView tv_source_dev;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.et_target_desc)
    EditText et_target_desc;
    @BindView(R.id.et_target_name)
    EditText et_target_name;
    @BindView(R.id.tv_source_from)
    TextView tv_source_from;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_select_relation)
    TextView tvSelectRelation;
    @BindView(R.id.et_relation_desc)
    EditText et_relation_desc;
    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;
    @BindView(R.id.tv_target_name)
    TextView tv_target_name;
    @BindView(R.id.tv_target_code)
    TextView tv_target_code;
    @BindView(R.id.tv_target_mobile)
    TextView tv_target_mobile;
    @BindView(R.id.tv_target_age)
    TextView tv_target_age;
    @BindView(R.id.et_target_desc2)
    EditText et_target_desc2;
    @BindView(R.id.tv_target_dev)
    TextView tv_target_dev;
    @BindView(R.id.tv_target_from)
    TextView tv_target_from;
    @BindView(R.id.iv_target_head)
    ImageView iv_target_head;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_source_info)
    LinearLayout ll_source_info;
    @BindView(R.id.ll_custom_inherit)
    LinearLayout ll_custom_inherit;
    /**
     * Backs the relation type grid; loadRelationTypes clears and refills its items and
     * onRelationItemSelected sets their check flags.
     */
    public RelationAdapter relationAdapter;
    /**
     * Source customer id from the "id" extra; sent in every customer request and as h_SourceCtmId.
     */
    public String customerId;
    /**
     * Text, not value, of the chosen grid item. Empty means no relation is chosen and blocks
     * submission; the text "介绍人" also locks the givtype row.
     */
    public String relationType;
    /**
     * Comes from the "organizeId" extra, or from the stored "KPI_MZ" preference when that extra is
     * empty. It is only passed on to other screens; submission uses the organize id from
     * UserDbHelper.
     */
    public String organizeId;
    /**
     * Null until the detail request returns Success; fillDefaultValue, the head click and
     * submitRelation return early while it is null.
     */
    public HmcCustomerDetailRes.Data customerDetail;
    /**
     * Both launchers are registered in initView during setup, because registerForActivityResult
     * must be called before the activity is started.
     */
    public ActivityResultLauncher<Intent> empSelectLauncher;
    public ActivityResultLauncher<Intent> searchLauncher;
    /**
     * Keyed by inherit field name, the same strings used as row tags. Insertion order is kept, so
     * rows render, reset and validate in the order requestInheritFieldConfig puts the keys.
     */
    public Map<String, HmInheritFieldConfigRes.FieldConfigDTO> inheritFieldMap = new LinkedHashMap<>();
    public boolean submitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cus_relation;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        customerId = getIntent().getStringExtra("id");
        organizeId = getIntent().getStringExtra("organizeId");
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = SpUtils.getString(context, "KPI_MZ");
        }
        // The add section is made visible here; nothing in this class shows ll_edit.
        ll_add.setVisibility(View.VISIBLE);
        relationAdapter = new RelationAdapter(1);
        grid_view.setAdapter(relationAdapter);
        grid_view.setOnItemClickListener(this::onRelationItemSelected);
        // Employee picks come back through onEmpSelectResult and all other field searches through
        // onSearchResult.
        empSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEmpSelectResult);
        searchLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSearchResult);
    }

    @Override
    public void afterInit() {
        // The three requests are independent; only loadCustomer's callback goes on to request the
        // inherit field config, so the inherit rows appear only after a detail response.
        loadCustomer();
        loadRelationTypes();
        loadRelationCount();
    }

    private void loadRelationCount() {
        HttpRequest.with(context)
                .url("/HmcCloud.Customer.Api/CustomerRelationShip/GetList" + "?ReqData.CustomerId=" + customerId)
                .get()
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        HmcCustomerRelationRes hmcCustomerRelationRes = new Gson().fromJson(response, HmcCustomerRelationRes.class);
                        List<?> data = hmcCustomerRelationRes.data;
                        if (data != null && data != null) {
                            //设置关系数
                            tv_relation.setText("关系客户" + data.size() + "人");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    private void loadCustomer() {
        HttpRequest.with(context)
                .url("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
                .get()
                .param("ReqData.Id", customerId)
                .enqueue(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // This runs before the body is parsed, so the inherit config is requested
                        // even when the status is not Success or parsing yields null;
                        // customerDetail then stays null and required rows render without default
                        // values.
                        onCustomerLoaded(HmcAddCusRelationActivity.this);
                        HmcCustomerDetailRes detailRes = JsonUtils.fromJson(response, HmcCustomerDetailRes.class);
                        if (detailRes == null) {
                            return;
                        }
                        if ("Success".equals(detailRes.getStatusCode())) {
                            customerDetail = detailRes.getData();
                            showCustomerDetail(HmcAddCusRelationActivity.this, customerDetail);
                        } else {
                            ToastUtils.show(detailRes.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    private void loadRelationTypes() {
        Map<String, Object> params = new HashMap<>();
        params.put("ItemCode", "CtmTelRelation");
        // The grid is emptied before the request, so a reset or a failed response leaves no stale
        // items showing.
        relationAdapter.items.clear();
        relationAdapter.notifyDataSetChanged();
        HttpRequest.with(context)
                .get()
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode")
                .params(params)
                .enqueue(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        //解析response里面的data的json数据数据
                        HmcNewBaseRes<List<HmcItemCodeRes>> baseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                        }.getType());
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            List<RelationListBean.DataBean> list = new ArrayList<>();
                            List<HmcItemCodeRes> data = baseRes.data;
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    HmcItemCodeRes itemCodeRes = data.get(i);
                                    RelationListBean.DataBean dataBean = new RelationListBean.DataBean();
                                    dataBean.setText(itemCodeRes.getName());
                                    // The display name becomes the item text and H_Id its value;
                                    // only the text is later used as relationType.
                                    dataBean.setValue(itemCodeRes.getH_Id());
                                    list.add(dataBean);
                                }
                                // A non-null but empty list shows 暂无数据; a null list shows nothing.
                                if (list.size() > 0) {
                                    relationAdapter.items.addAll(list);
                                    relationAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            }

                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_head, R.id.tv_relation, R.id.tv_reset, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back -> finish();
            case R.id.tv_reset -> confirmReset("确认重置吗？");
            // relationType is checked before the target name, so with both empty only the relation
            // message is shown.
            case R.id.tv_next -> {
                String targetName = et_target_name.getEditableText().toString();
                if (TextUtils.isEmpty(relationType)) {
                    ToastUtils.show("客户关系不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(targetName)) {
                    ToastUtils.show("目标客户姓名不能为空！");
                    return;
                }
                submitRelation();
            }
            case R.id.iv_head -> {
                // The head tap does nothing until the customer detail has loaded; it then copies
                // the customer into App's shared base info before opening the detail screen.
                if (customerDetail == null) {
                    return;
                }
                BaseInfoBean baseInfoBean = new BaseInfoBean();
                baseInfoBean.ctm_name = customerDetail.getCtm_name();
                baseInfoBean.ctm_code = customerDetail.getCtm_code();
                baseInfoBean.key = customerId;
                baseInfoBean.ctm_sex = customerDetail.getCtm_sex();
                baseInfoBean.ctm_age = customerDetail.getCtm_age() + "";
                baseInfoBean.organizeId = organizeId;
                baseInfoBean.mobile = customerDetail.getCtm_mobile_show();
                App.setBaseInfo(baseInfoBean);
                HmcCustomerDetailActivity.start(context, ModuleType.CUSTOMER_TYPE, customerId);
            }
            case R.id.tv_relation -> {
                // Passes the source customer's id, code, name, sex and organizeId to the relation
                // list screen.
                Intent intent = new Intent(context, NewSourceRelationListActivity.class);
                intent.putExtra("ctmId", customerId);
                intent.putExtra("ctmCode", customerDetail.getCtm_code());
                intent.putExtra("ctmName", customerDetail.getCtm_name());
                intent.putExtra("ctmSex", customerDetail.getCtm_sex());
                intent.putExtra("orgId", organizeId);
                startActivity(intent);
            }
            default -> {
            }
        }
    }

    private void confirmReset(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        // resetForm runs only when the user confirms the dialog.
        confirmDialog.setTitle("操作提示")
                .setMessage(msg)
                .setOnConfirm(this::resetForm);
        confirmDialog.show();
    }

    /**
     * Reloading the grid drops the checked relation item. Every optional inherit field is unchecked
     * and emptied; required ones are rechecked and refilled from the customer. The rows stay in place.
     */
    private void resetForm() {
        et_source_desc.setText("");
        et_target_desc.setText("");
        et_target_name.setText("");
        relationType = "";
        tvSelectRelation.setText("");
        loadRelationTypes();
        // clearField runs first for every entry, including required ones, so a required row is
        // refilled from the customer rather than keeping a value the user picked.
        inheritFieldMap.forEach((key, dto) -> {
            clearField(key, dto);
            if (dto.isRequired()) {
                dto.setCheck(true);
                View root = findFieldRoot(key);
                if (root != null) {
                    setCheckIcon(root.findViewById(R.id.iv_cb), true);
                    fillDefaultValue(key, root.findViewById(R.id.tv_right), dto);
                }
            }
        });
    }

    private void onRelationItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<RelationListBean.DataBean> items = relationAdapter.items;
        // Single selection: every item is unchecked before the tapped one is checked.
        for (int i = 0; i < items.size(); i++) {
            relationAdapter.items.get(i).setCheck(false);
        }
        // position indexes the same items list the adapter shows.
        relationAdapter.items.get(position).setCheck(true);
        relationAdapter.notifyDataSetChanged();
        tvSelectRelation.setText(relationAdapter.items.get(position).getText());
        relationType = relationAdapter.items.get(position).getText();
        // Choosing 介绍人 unchecks and empties the givtype row and its DTO; onFieldTitleClick then
        // refuses to toggle that row while this relation stays chosen.
        if ("介绍人".equals(relationType)) {
            //选择介绍人时清空 givtype 字段
            TextView mediaView = (TextView) findFieldValueView("givtype");
            HmInheritFieldConfigRes.FieldConfigDTO mediaDto = inheritFieldMap.get("givtype");
            if (mediaView != null) {
                mediaView.setText("");
            }
            View mediaRoot = findFieldRoot("givtype");
            if (mediaRoot != null) {
                ImageView iconView = mediaRoot.findViewById(R.id.iv_cb);
                setCheckIcon(iconView, false);
            }
            if (mediaDto != null) {
                mediaDto.setCheck(false);
                mediaDto.setUploadValue("");
            }
        }
    }

    private void onSearchResult(ActivityResult result) {
        // A cancelled or empty result changes nothing.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        Intent data = result.getData();

        if (data == null) {
            return;
        }
        // parName names the row the search was opened for and serves as both the row tag and the
        // map key; a missing or unknown name leaves both lookups null and nothing changes.
        String parName = result.getData().getStringExtra("parName");
        String code = data.getStringExtra("fcode");
        String name = data.getStringExtra("fname");
        TextView valueView = (TextView) findFieldValueView(parName);
        HmInheritFieldConfigRes.FieldConfigDTO dto = inheritFieldMap.get(parName);
        if (valueView != null) {
            valueView.setText(name);
        }
        if (dto != null) {
            dto.setUploadValue(code);
        }
        // The new value is stored first. When getTypeCode gives 12 the company row and its upload
        // value are then emptied; when it gives 13 the result's dname and dcode also fill the
        // channel row. Which keys give these codes is decided in HmcNewMvpSearchActivity.
        int searchType = HmcNewMvpSearchActivity.getTypeCode(parName);
        if (searchType == 12) {
            TextView companyValueView = (TextView) findFieldValueView("company");
            HmInheritFieldConfigRes.FieldConfigDTO companyDto = inheritFieldMap.get("company");
            if (companyValueView != null) {
                companyValueView.setText("");
            }
            if (companyDto != null) {
                companyDto.setUploadValue("");
            }
        } else if (searchType == 13) {
            String dname = data.getStringExtra("dname");
            String dcode = data.getStringExtra("dcode");
            TextView channelValueView = (TextView) findFieldValueView("channel");
            HmInheritFieldConfigRes.FieldConfigDTO channelDto = inheritFieldMap.get("channel");
            if (channelValueView != null) {
                channelValueView.setText(dname);
            }
            if (channelDto != null) {
                channelDto.setUploadValue(dcode);
            }
        }
    }

    /**
     * These static helpers only forward to instance methods; the request callbacks call them with
     * this activity as the argument.
     */
    public static void onCustomerLoaded(HmcAddCusRelationActivity activity) {
        activity.requestInheritFieldConfig();
    }

    public static void showCustomerDetail(HmcAddCusRelationActivity activity,
                                          HmcCustomerDetailRes.Data data) {
        activity.fillCustomerInfo(data);
    }

    public static void onInheritFieldConfigLoaded(HmcAddCusRelationActivity activity) {
        activity.renderInheritFields();
    }

    /**
     * Runs once per inherit entry during submitRelation. A key missing from ctmKeys or copyKeys is
     * skipped. Otherwise the copy flag is true only for an inherited, checked field, and only then
     * is its upload value sent under the customer column. Example: developer checked with value E1
     * gives ifCopyDeveloper=true and ctm_empcode2_id=E1 in inheritField; unchecked gives
     * ifCopyDeveloper=false and no entry.
     */
    public static void collectInheritFieldValues(Map<String, String> ctmKeys,
                                                 Map<String, String> copyKeys,
                                                 Map<String, Object> reqData,
                                                 Map<String, String> inheritField,
                                                 Map<String, String> errorMap,
                                                 String key,
                                                 HmInheritFieldConfigRes.FieldConfigDTO dto) {
        boolean checked = dto.isInherit() && dto.isCheck();
        String field = ctmKeys.get(key);
        String copyKey = copyKeys.get(key);
        if (field == null || copyKey == null) {
            return;
        }
        reqData.put(copyKey, checked);
        if (checked) {
            inheritField.put(field, dto.getUploadValue());
        }
        // An error is recorded only for a required field that was sent with an empty value; a
        // required field left unchecked adds no entry and so raises no error. The message is 请填写
        // followed by the column name.
        if (dto.isRequired() && inheritField.containsKey(field) && TextUtils.isEmpty(inheritField.get(field))) {
            errorMap.put(field, "请填写" + dto.getCloumnName());
        }
    }

    public final void requestInheritFieldConfig() {
        HttpRequest.with(context)
                .url("/HmcCloud.Customer.Api/CustomerRelationShip/InheritFieldConfig")
                .get()
                .enqueue(new JsonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // The TypeToken keeps the nested generic type, so data is parsed as
                        // HmInheritFieldConfigRes.
                        HmcNewBaseRes<HmInheritFieldConfigRes> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmInheritFieldConfigRes>>() {
                        }.getType());
                        if (res == null) {
                            return;
                        }
                        if ("Success".equals(res.statusCode)) {
                            HmInheritFieldConfigRes data = res.data;
                            if (data != null) {
                                // These eight keys in this order fix the row order and the order
                                // of validation errors. Putting an existing key again keeps its
                                // original position, so a repeated response replaces the DTOs
                                // without reordering rows.
                                inheritFieldMap.put("developer", data.getDeveloper());
                                inheritFieldMap.put("consultant", data.getConsultant());
                                inheritFieldMap.put("customerServiceStaff", data.getCustomerServiceStaff());
                                inheritFieldMap.put("customerServiceStaff2", data.getCustomerServiceStaff2());
                                inheritFieldMap.put("source", data.getSource());
                                inheritFieldMap.put("channel", data.getChannel());
                                inheritFieldMap.put("company", data.getCompany());
                                inheritFieldMap.put("givtype", data.getGivtype());
                                onInheritFieldConfigLoaded(HmcAddCusRelationActivity.this);
                            }
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public final void renderInheritFields() {
        // Existing rows are removed first so a second render does not duplicate them; rows are
        // rebuilt in map order, and entries that are not inherited add none.
        ll_custom_inherit.removeAllViews();
        inheritFieldMap.forEach(this::addInheritFieldView);
    }

    /**
     * Linear scan of the rendered rows by tag, returning the row's tv_right view, or null when no
     * row carries the key. Each child is expected to hold a String tag as set by
     * addInheritFieldView; another tag type makes the cast throw. Callers cast the result to
     * TextView.
     */
    public View findFieldValueView(String key) {
        for (int i = 0; i < ll_custom_inherit.getChildCount(); i++) {
            View itemView = ll_custom_inherit.getChildAt(i);
            String tagValue = (String) itemView.getTag();
            if (TextUtils.equals(key, tagValue)) {
                return itemView.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * Same scan as findFieldValueView, but returns the whole row, whose iv_cb child is the check
     * icon.
     */
    public View findFieldRoot(String key) {
        for (int i = 0; i < ll_custom_inherit.getChildCount(); i++) {
            View itemView = ll_custom_inherit.getChildAt(i);
            String tagValue = (String) itemView.getTag();
            if (TextUtils.equals(key, tagValue)) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * Builds one row for an inherited field and wires it to dto: the title area toggles the check,
     * the content area opens a picker, and a text watcher swaps the search and clear icons. Fields
     * that are not inherited get no row, so later lookups for them return null.
     */
    public final void addInheritFieldView(String key, HmInheritFieldConfigRes.FieldConfigDTO dto) {
        if (!dto.isInherit()) {
            return;
        }
        View fieldView = View.inflate(context, R.layout.item_field_relation, null);
        LinearLayout titleContainer = fieldView.findViewById(R.id.ll_title);
        LinearLayout contentContainer = fieldView.findViewById(R.id.ll_content);
        TextView titleView = fieldView.findViewById(R.id.tv_left);
        TextView valueView = fieldView.findViewById(R.id.tv_right);
        ImageView searchIcon = fieldView.findViewById(R.id.iv_search);
        TextView fillTag = fieldView.findViewById(R.id.tv_fill);
        // Every later lookup by key depends on this tag.
        fieldView.setTag(key);
        ImageView checkIcon = fieldView.findViewById(R.id.iv_cb);

        titleView.setText(dto.getCloumnName());
        valueView.setHint("请选择" + dto.getCloumnName());
        setCheckIcon(checkIcon, dto.isCheck());
        // Required fields are forced checked and prefilled whatever check state the server sent,
        // and their required marker is shown.
        if (dto.isRequired()) {
            fillTag.setVisibility(View.VISIBLE);
            dto.setCheck(true);
            setCheckIcon(checkIcon, true);
            fillDefaultValue(key, valueView, dto);
        } else {
            fillTag.setVisibility(View.GONE);
        }
        // The background shows whether the value can be changed now: checked and editable uses
        // color_edit, anything else color_un_edit.
        if (dto.isCheck() && dto.isEdit()) {
            fieldView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edit));
        } else {
            fieldView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));
        }
        // The watcher is attached after fillDefaultValue, so a prefilled value does not switch to
        // the clear icon until the text next changes.
        valueView.addTextChangedListener(new HmcAddCusRelationActivity$SearchTextWatcher(this, searchIcon, dto, valueView, key));
        contentContainer.setOnClickListener(view -> onFieldContentClick(dto, key, view));
        titleContainer.setOnClickListener(view -> onFieldTitleClick(dto, key, valueView, checkIcon, fieldView, view));
        ll_custom_inherit.addView(fieldView);
    }

    /**
     * Toggles a row's check on a title tap; required rows ignore the tap so they stay checked.
     * channel and company are coupled: unchecking channel also unchecks and empties company,
     * checking channel also checks company's icon and, through fillDefaultValue, company's DTO and
     * text, and company can only be checked while channel is checked.
     */
    public final void onFieldTitleClick(HmInheritFieldConfigRes.FieldConfigDTO dto, String key, TextView valueView, ImageView checkIcon, View fieldView, View v) {
        if (dto.isRequired()) {
            return;
        }
        if ("channel".equals(key)) {
            LinearLayout corLayout = (LinearLayout) findFieldRoot("company");
            TextView cor = (TextView) findFieldValueView("company");
            HmInheritFieldConfigRes.FieldConfigDTO corDto = inheritFieldMap.get("company");
            ImageView corIcon = corLayout != null ? corLayout.findViewById(R.id.iv_cb) : null;
            if (dto.isCheck()) {
                dto.setCheck(false);
                dto.setUploadValue("");
                valueView.setText("");
                setCheckIcon(checkIcon, false);
                if (corIcon != null) {
                    setCheckIcon(corIcon, false);
                }
                if (cor != null) {
                    cor.setText("");
                }
                if (corDto != null) {
                    corDto.setCheck(false);
                    corDto.setUploadValue("");
                }
            } else {
                dto.setCheck(true);
                setCheckIcon(checkIcon, true);
                if (corIcon != null) {
                    setCheckIcon(corIcon, true);
                }
                fillDefaultValue(key, valueView, dto);
            }
        } else if ("company".equals(key)) {
            if (dto.isCheck()) {
                dto.setCheck(false);
                setCheckIcon(checkIcon, false);
                valueView.setText("");
                dto.setUploadValue("");
            } else {
                HmInheritFieldConfigRes.FieldConfigDTO channelDto = inheritFieldMap.get("channel");
                // Example: with channel unchecked, tapping company only shows 请先勾选开发渠道 and returns
                // before the background update.
                if (channelDto == null || !channelDto.isCheck()) {
                    ToastUtils.show("请先勾选开发渠道");
                    return;
                }
                dto.setCheck(true);
                setCheckIcon(checkIcon, true);
                fillDefaultValue(key, valueView, dto);
            }
        } else {
            // While relationType is 介绍人 the givtype row cannot be toggled either way.
            if ("givtype".equals(key) && "介绍人".equals(relationType)) {
                ToastUtils.show("请选择关系不是介绍人");
                return;
            }
            dto.setCheck(!dto.isCheck());
            if (dto.isCheck()) {
                setCheckIcon(checkIcon, true);
                fillDefaultValue(key, valueView, dto);
            } else {
                setCheckIcon(checkIcon, false);
                valueView.setText("");
                dto.setUploadValue("");
            }
        }
        // Only the tapped row is recolored; a coupled company row keeps its previous background.
        if (dto.isCheck() && dto.isEdit()) {
            fieldView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edit));
        } else {
            fieldView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));
        }
    }

    /**
     * Opens a picker only for a checked and editable row, showing the toast of the first condition
     * that fails. company, channel, source and givtype open HmcNewMvpSearchActivity with type set
     * to the key and return through onSearchResult; every other key opens CloudSelectEmpActivity
     * with uniqueType set to the key and returns through onEmpSelectResult.
     */
    public final void onFieldContentClick(HmInheritFieldConfigRes.FieldConfigDTO dto, String key, View view) {
        if (!dto.isCheck()) {
            ToastUtils.show("请先勾选" + dto.getCloumnName());
            return;
        }
        if (!dto.isEdit()) {
            ToastUtils.show("不允许修改");
            return;
        }
        switch (key) {
            case "company" -> {
                Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
                intent.putExtra("type", key);
                // The company search receives the channel's current upload value as channelId,
                // which is why clearing the channel also clears the company.
                HmInheritFieldConfigRes.FieldConfigDTO channelDto = inheritFieldMap.get("channel");
                if (channelDto != null) {
                    intent.putExtra("channelId", channelDto.getUploadValue());
                }
                searchLauncher.launch(intent);
            }
            case "channel" -> {
                Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
                intent.putExtra("type", key);
                searchLauncher.launch(intent);
            }
            case "source" -> {
                Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
                intent.putExtra("type", key);
                intent.putExtra("url", "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree");
                searchLauncher.launch(intent);
            }
            case "givtype" -> {
                Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
                intent.putExtra("type", key);
                searchLauncher.launch(intent);
            }
            default -> {
                Intent intent = new Intent(context, CloudSelectEmpActivity.class);
                intent.putExtra("uniqueType", key);
                empSelectLauncher.launch(intent);
            }
        }
    }

    public final void setCheckIcon(ImageView iconView, boolean checked) {
        if (checked) {
            iconView.setImageResource(R.mipmap.icon_select_blue);
        } else {
            iconView.setImageResource(R.mipmap.icon_un_select_grey);
        }
    }

    /**
     * Copies the source customer's current value for key into both the visible text and the DTO's
     * upload value, so an inherited field defaults to what the source customer already has. Does
     * nothing before customerDetail loads, and keys other than these eight are left as they are.
     */
    public final void fillDefaultValue(String key, TextView valueView, HmInheritFieldConfigRes.FieldConfigDTO dto) {
        if (customerDetail == null) {
            return;
        }
        if ("developer".equals(key)) {
            new StringBuilder().append("serDefaultValue: -------8----").append(customerDetail.getCtm_empcode2_name());
            valueView.setText(customerDetail.getCtm_empcode2_name());
            dto.setUploadValue(customerDetail.getCtm_empcode2_id());
        } else if ("consultant".equals(key)) {
            valueView.setText(customerDetail.getCtm_empcode1_name());
            dto.setUploadValue(customerDetail.getCtm_empcode1_id());
        } else if ("customerServiceStaff".equals(key)) {
            valueView.setText(customerDetail.getCtm_empcode3_name());
            dto.setUploadValue(customerDetail.getCtm_empcode3_id());
        } else if ("customerServiceStaff2".equals(key)) {
            valueView.setText(customerDetail.getCtm_selfdefinedempcode1_name());
            dto.setUploadValue(customerDetail.getCtm_selfdefinedempcode1_id());
        } else if ("source".equals(key)) {
            valueView.setText(customerDetail.getCtm_source_name());
            dto.setUploadValue(customerDetail.getCtm_source_id());
        } else if ("givtype".equals(key)) {
            valueView.setText(customerDetail.getCtm_givtype_name());
            dto.setUploadValue(customerDetail.getCtm_givtype_id());
        } else if ("company".equals(key)) {
            valueView.setText(customerDetail.getCtm_company_name());
            dto.setUploadValue(customerDetail.getCtm_company_id());
        } else if ("channel".equals(key)) {
            // Filling channel also fills company's text and upload value and marks company's DTO
            // checked, matching the coupling in onFieldTitleClick.
            TextView corValueView = (TextView) findFieldValueView("company");
            HmInheritFieldConfigRes.FieldConfigDTO corDto = inheritFieldMap.get("company");
            if (customerDetail != null) {
                valueView.setText(customerDetail.getCtm_explore_name());
                dto.setUploadValue(customerDetail.getCtm_explore_id());
                if (corValueView != null) {
                    corValueView.setText(customerDetail.getCtm_company_name());
                }
                if (corDto != null) {
                    corDto.setCheck(true);
                    corDto.setUploadValue(customerDetail.getCtm_company_id());
                }
            }
        }
    }

    /**
     * Resets one field to unchecked and empty in both the DTO and its row, when a row exists.
     * Emptying the text also makes the row's watcher show the search icon again.
     */
    public final void clearField(String key, HmInheritFieldConfigRes.FieldConfigDTO dto) {
        dto.setCheck(false);
        dto.setUploadValue("");
        View root = findFieldRoot(key);
        if (root != null) {
            ImageView checkIcon = root.findViewById(R.id.iv_cb);
            setCheckIcon(checkIcon, false);
        }
        TextView textView = (TextView) findFieldValueView(key);
        if (textView != null) {
            textView.setText("");
        }
    }

    /**
     * A cancelled or empty result changes nothing. uniqueType from the result is taken as the
     * field key for both the row and the DTO; empName is shown and empId becomes the upload value.
     */
    public final void onEmpSelectResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        String field = data.getStringExtra("uniqueType");
        String name = data.getStringExtra("empName");
        String code = data.getStringExtra("empId");
        TextView valueView = (TextView) findFieldValueView(field);
        HmInheritFieldConfigRes.FieldConfigDTO dto = inheritFieldMap.get(field);
        if (valueView != null) {
            valueView.setText(name);
        }
        if (dto != null) {
            dto.setUploadValue(code);
        }
    }

    /**
     * Builds a body of the form reqData wrapping the form values, the source customer's decoded
     * mobile and an inheritField map from customer columns to inherited values, then posts it to
     * AddOrEdit. Returns without posting while customerDetail is null.
     */
    public final void submitRelation() {
        if (customerDetail == null) {
            return;
        }
        submitting = false;
        Map<String, Object> reqData = new HashMap<>();
        Map<String, Object> wrapper = new HashMap<>();
        reqData.put("h_OrganizeId", UserDbHelper.get(context).getOrganizeId());
        reqData.put("h_SourceCtmId", customerId);
        reqData.put("h_SourceCtmDescription", et_source_desc.getText().toString().trim());
        reqData.put("h_TargetCtmName", et_target_name.getText().toString().trim());
        reqData.put("h_TargetCtmDescription", et_target_desc.getText().toString().trim());
        reqData.put("h_RelationshipSimple", relationType);
        reqData.put("h_RelationshipDescription", et_relation_desc.getText().toString().trim());
        reqData.put("ctm_mobile", customerDetail.getCtm_mobile_decode());
        reqData.put("ifAddCustomer", true);
        Map<String, String> inheritField = new HashMap<>();
        Map<String, String> errors = new LinkedHashMap<>();
        // ctmKeys maps each inherit key to the customer column it fills, and copyKeys maps it to
        // the flag telling the server whether to copy that column. A new inherit field needs an
        // entry in both, or collectInheritFieldValues skips it.
        Map<String, String> ctmKeys = new LinkedHashMap<>();
        ctmKeys.put("developer", "ctm_empcode2_id");
        ctmKeys.put("consultant", "ctm_empcode1_id");
        ctmKeys.put("customerServiceStaff", "ctm_empcode3_id");
        ctmKeys.put("customerServiceStaff2", "ctm_selfdefinedempcode1_id");
        ctmKeys.put("source", "ctm_source_id");
        ctmKeys.put("channel", "ctm_explore_id");
        ctmKeys.put("company", "ctm_company_id");
        ctmKeys.put("givtype", "ctm_givtype_id");
        Map<String, String> copyKeys = new LinkedHashMap<>();
        copyKeys.put("developer", "ifCopyDeveloper");
        copyKeys.put("consultant", "ifCopyConsultant");
        copyKeys.put("customerServiceStaff", "ifCopyCustomerServiceStaff");
        copyKeys.put("customerServiceStaff2", "ifCopyCustomerServiceStaff2");
        copyKeys.put("source", "ifCopySource");
        copyKeys.put("channel", "ifCopyExplore");
        copyKeys.put("company", "ifCopyCompany");
        copyKeys.put("givtype", "ifCopyGivtype");
        inheritFieldMap.forEach((key, dto) -> collectInheritFieldValues(ctmKeys, copyKeys, reqData, inheritField, errors, key, dto));
        try {
            // The loop throws on its first pass, so only the first error in map order is shown.
            // Example: if developer and source are both required and empty, only the developer
            // message appears and nothing is posted.
            for (String msg : errors.values()) {
                throw new ValidatorException(msg);
            }
            reqData.put("inheritField", inheritField);
            wrapper.put("reqData", reqData);
            String json = new Gson().toJson(wrapper);
            HttpRequest.with(context)
                    .post()
                    .url("/HmcCloud.Customer.Api/CustomerRelationShip/AddOrEdit")
                    .enqueue(new JsonCallback(true) {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            HmcNewBaseRes<String> result = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<String>>() {
                            }.getType());

                            // On Success the data string is itself JSON holding the new customer
                            // id, which is returned to the caller with RESULT_OK before the screen
                            // closes; with null data the screen stays open.
                            if ("Success".equals(result.statusCode)) {
                                String resultStr = result.data;
                                Intent intent = new Intent();
                                if (resultStr != null) {
                                    HmcAddCustomerRes addCustomerRes = new Gson().fromJson(resultStr, HmcAddCustomerRes.class);
                                    intent.putExtra("ctmId", addCustomerRes.getAddCustomerId());
                                    intent.putExtra("keyValue", addCustomerRes.getAddCustomerId());
                                    intent.putExtra("keyType", "CtmSelect");
                                    intent.putExtra("parName", "addCustomer");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, json);
        } catch (ValidatorException e) {
            ToastUtils.show(e.getMessage());
        }
    }

    /**
     * Fills the source customer card. Example: age 30 shows 30岁, while a null age shows nothing.
     * The head image depends on two checks: a non-empty card type picks the VIP image, and sex "W"
     * picks the female image, with any other sex value giving the male one.
     */
    public final void fillCustomerInfo(HmcCustomerDetailRes.Data data) {
        if (data == null) {
            return;
        }
        if (data.getCtm_age() == null) {
            tv_source_age.setText("");
        } else {
            tv_source_age.setText(data.getCtm_age() + "岁");
        }
        tv_source_code.setText(StringUtils.nullToEmpty(data.getCtm_code()));
        tv_source_name.setText(StringUtils.nullToEmpty(data.getCtm_name()));
        tv_source_mobile.setText(StringUtils.nullToEmpty(data.getCtm_mobile_show()));
        tv_source_dev.setText(StringUtils.nullToEmpty(data.getCtm_empcode2_name()));
        tv_source_from.setText(StringUtils.nullToEmpty(data.getCtm_source_name()));
        if (TextUtils.isEmpty(data.getCtm_cardtype())) {
            if ("W".equals(data.getCtm_sex())) {
                ivHead.setImageResource(R.mipmap.head_female);
            } else {
                ivHead.setImageResource(R.mipmap.head_male);
            }
        } else {
            if ("W".equals(data.getCtm_sex())) {
                ivHead.setImageResource(R.mipmap.woman_vip_icon);
            } else {
                ivHead.setImageResource(R.mipmap.man_vip_icon);
            }
        }
    }
}
