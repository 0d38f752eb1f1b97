/*
 * Lets the user add a phone number to a customer, or edit an existing one, and posts the result to
 * the server. initIntentData reads the customer id, phone id and existing record from the intent,
 * and initView relies on those fields. A non-empty phone id means edit mode, where the form is
 * prefilled and a permission stored in preferences may make it read-only; otherwise a new record
 * set to mobile and non-default is created. phoneRes is the shared state: the text watcher and the
 * type and default pickers write into it. checkAndSave validates the form, builds the request from
 * phoneRes and relationCode, and then chooses the add or edit call, each of which finishes the
 * screen with RESULT_OK.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCusPhoneRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRolePermissionRes;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.SimpleTextWatcher;
import unnamed.UserDbHelper;

/**
 * 客户手机号编辑
 *
 */

public class HmcCreatePhoneActivity extends BaseActivity {
    /**
     * The generated binder fills these view fields and sets them back to null on unbind.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_relation)
    TextView tvRelation;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public String customerId;
    /**
     * The intent can overwrite this with null, so every mode check uses TextUtils.isEmpty, which
     * treats null and "" alike as add mode.
     */
    public String phoneId = "";
    public HmcCusPhoneRes phoneRes;
    /**
     * This value is sent as "relation" when the user never opens the relation picker; edit mode
     * replaces it with the record's relation.
     */
    public String relationCode = "0";//电话关系
    /**
     * Each dialog is built on first use and then reused, so its list and listener are fixed after
     * the first build.
     */
    public LinkPickerDialog typeDialog, defaultDialog, relationDialog;
    //权限控制
    public boolean readOnly = false;
    /**
     * While this stays 0, only the empty check in checkAndSave applies to the number's length.
     */
    public int minPhoneLength = 0;//电话号码最短长度

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_create_phone;

    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(phoneId)) {//编辑
            tvTitle.setText("编辑手机号");
            if (phoneRes != null) {
                etPhone.setText(phoneRes.h_TelData);
                tvRelation.setText(phoneRes.h_TelRelationName);
                // The numeric relation is turned into the code string the picker and request use,
                // for example 2 becomes "2".
                relationCode = String.valueOf(phoneRes.h_TelRelation);
                etRemark.setText(StringUtils.toDisplayText(phoneRes.remark));
                // Category 0 shows mobile, and any other value shows landline.
                if (phoneRes.h_TelCategory == 0) {
                    tvType.setText("手机");
                } else {
                    tvType.setText("固话");
                }
                // Only true sets the text; otherwise tvDefault keeps whatever text the layout
                // gives it.
                if (phoneRes.h_TelDefault) {
                    tvDefault.setText("是");
                }
            }
            //权限获取
            String right = SpUtils.getString(context, "OtherAuthority");
            HmcRolePermissionRes permissionRes = JsonUtils.fromJson(right, HmcRolePermissionRes.class);
            //非修改权限时，只读且显示处理过的号码
            if (permissionRes != null && !permissionRes.editCustomerPhone) {
                readOnly = true;
                etPhone.setEnabled(false);
                if (phoneRes != null) {
                    // The field shows the record's display form of the number; h_TelData is left
                    // unchanged because the watcher is not attached yet.
                    etPhone.setText(phoneRes.h_TelData_show);
                }

            }
        } else {//新增 默认为手机、非默认
            phoneRes = new HmcCusPhoneRes();
            phoneRes.h_TelCategory = 0;
            phoneRes.h_TelDefault = false;
        }
        // The watcher is attached after the prefill, so the setText calls above do not copy
        // display text into h_TelData; from here on, each edit stores the trimmed text.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (phoneRes != null) {
                    phoneRes.h_TelData = editable.toString().trim();
                }
            }
        });
        //手机号码长度控制
        HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
        // Any exception, such as a non-numeric value, skips the remaining steps. If the minimum
        // parses but the maximum does not, minPhoneLength is set but no length filter is applied.
        try {
            String maxLength = config.MobileMaxLength;
            minPhoneLength = Integer.parseInt(config.MobileMinLength);
            int length = Integer.parseInt(maxLength);
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        } catch (Exception e) {}


    }

    @Override
    public void initIntentData() {
        customerId = getIntent().getStringExtra("ctmId");
        phoneId = getIntent().getStringExtra("h_Id");
        //编辑信息
        phoneRes = (HmcCusPhoneRes) getIntent().getSerializableExtra("phoneRes");
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_relation, R.id.ll_type, R.id.ll_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save://保存
                checkAndSave();
                break;
            case R.id.ll_relation://关系列表
                // Returning here ignores the tap; no picker or message is shown.
                if (readOnly) {
                    return;
                }
                showRelationPicker();
                break;
            case R.id.ll_type://类型

                if (readOnly) {
                    return;
                }
                showTypePicker();
                break;
            case R.id.ll_default://是否默认
                showDefaultPicker();
                break;
        }
    }

    /**
     * 关系列表
     */
    private void showRelationPicker() {
        Map<String, Object> map = new HashMap<>();
        // The relation options come from the server's item-code list "CtmTelRelation" on every
        // tap.
        map.put("ItemCode", "CtmTelRelation");
        HttpRequest3.with(context)
                .get().url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode")
                .params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String value) {
                        super.onFinish(value);
                        HmcNewBaseRes<List<HmcItemCodeRes>> res = new Gson().fromJson(value, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                        }.getType());
                        if (res != null) {
                            // Only a "Success" status builds the list; any other status shows the
                            // server's message, and a null parse shows nothing.
                            if ("Success".equals(res.statusCode)) {
                                List<LinkBean> list = new ArrayList<>();
                                List<HmcItemCodeRes> listData = res.data;
                                if (listData != null) {
                                    for (int i = 0; i < listData.size(); i++) {
                                        HmcItemCodeRes itemCodeRes = listData.get(i);
                                        LinkBean linkBean = new LinkBean(itemCodeRes.getName(), itemCodeRes.getCode(), false);
                                        list.add(linkBean);
                                    }
                                    if (list.size() > 0) {
                                        // Later taps still fetch again, but once the dialog exists
                                        // it keeps the list from its first build.
                                        if (relationDialog == null) {
                                            relationDialog = new LinkPickerDialog(context);
                                            relationDialog.setTitle("选择关系");
                                            relationDialog.bindTwoLevelFirstDefault(list, null);
                                            // The picker stores the picked name as the label and
                                            // the picked code as relationCode, which checkAndSave
                                            // sends.
                                            relationDialog.setPickedListener((first, code, s, s1) -> {
                                                tvRelation.setText(first);
                                                relationCode = code;
                                            });

                                        }
                                        relationDialog.show();
                                    } else {
                                        // An empty list shows a toast, while a null data list
                                        // shows nothing at all.
                                        ToastUtils.show("暂无数据");
                                    }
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

    /**
     * 是否默认
     */
    public final void showDefaultPicker() {
        List<LinkBean> list = new ArrayList<>();
        // The options and listener are set only on the first call; later calls just show the same
        // dialog.
        if (defaultDialog == null) {
            defaultDialog = new LinkPickerDialog(this);
            list.clear();
            list.add(new LinkBean("是", "1", true));
            list.add(new LinkBean("否", "0", false));
            defaultDialog.setTitle("是否默认");
            defaultDialog.bindTwoLevelFirstDefault(list, null);
            // The listener writes straight into phoneRes, which is non-null here because initView
            // either keeps the intent record or creates one.
            defaultDialog.setPickedListener((first, code, s, s1) -> {
                tvDefault.setText(first);
                phoneRes.h_TelDefault = code == "1";
            });
        }
        defaultDialog.show();
    }

    /**
     * 电话类型
     */
    private void showTypePicker() {
        List<LinkBean> list = new ArrayList<>();
        if (typeDialog == null) {
            typeDialog = new LinkPickerDialog(this);
            list.clear();
            list.add(new LinkBean("手机", "0", true));
            list.add(new LinkBean("固话", "1", false));
            typeDialog.setTitle("电话类型");
            typeDialog.bindTwoLevelFirstDefault(list, null);
            typeDialog.setPickedListener((first, code, s, s1) -> {
                tvType.setText(first);
                phoneRes.h_TelCategory = code == "1" ? 1 : 0;
            });


        }
        typeDialog.show();
    }

    /**
     * 数据校验&保存
     */
    public final void checkAndSave() {

        // The checks run in order and stop at the first failure, so an empty number never reaches
        // the length check.
        if (etPhone.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入电话号码");
            return;
        }
        // For example, with a minimum length of 11, an entry of "1380013" (7 characters) shows the
        // length message and stops.
        if (etPhone.getText().toString().trim().length() < minPhoneLength) {
            ToastUtils.show("电话号码长度不能小于" + minPhoneLength + "位");
            return;
        }
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            ToastUtils.show("请选择关系");
            return;
        }
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            ToastUtils.show("请选择电话类型");
            return;
        }
        List<Integer> sortList = new ArrayList<>();
        // sortCode is always sent as 1.
        int sort = 1;
        sortList.add(sort);
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        reqData.put("customerId", customerId);
        // This value comes from the watcher, not the field; in a read-only edit it stays the
        // record's original number rather than the displayed one.
        reqData.put("phoneNo", phoneRes.h_TelData);//号码
        reqData.put("relation", relationCode);//关系
        reqData.put("category", phoneRes.h_TelCategory);//类型 0 手机 ， 1 固 话
        reqData.put("isDefault", phoneRes.h_TelDefault);// 是否默认
        reqData.put("remark", etRemark.getText().toString().trim());//备注
        reqData.put("sortCode", sort);//排序
        reqData.put("operateSource", 4);
        // An empty phone id sends an add request, and a present one sends an edit request.
        if (TextUtils.isEmpty(phoneId)) {//新增
            addPhone(reqData);
        } else {
            editPhone(reqData);
        }

    }

    /**
     * 编辑号码
     */
    public final void editPhone(Map<String, Object> reqData) {
        Map<String, Object> map = new HashMap<>();
        // The id is added to the caller's map itself, so the same reqData object leaves this
        // method with h_Id included.
        reqData.put("h_Id", phoneId);
        // The fields are sent nested under a "reqData" key inside the JSON body.
        map.put("reqData", reqData);
        String content = new Gson().toJson(map);
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer2Phone/Edit").post().executeWithBody(new ApiResultHandler(true) {
            @Override
            public void onFinish(String value) {
                super.onFinish(value);
                // The result is set and the screen is closed as soon as the response arrives,
                // without reading its body.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, content);
    }

    /**
     * 新增号码
     */
    public final void addPhone(Map<String, Object> reqData) {
        Map<String, Object> map = new HashMap<>();
        // Unlike edit, the add request body carries no h_Id.
        map.put("reqData", reqData);
        String content = new Gson().toJson(map);
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer2Phone/Add").post().executeWithBody(new ApiResultHandler(true) {
            @Override
            public void onFinish(String value) {
                super.onFinish(value);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, content);
    }
}
