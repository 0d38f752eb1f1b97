/*
 * Second page for adding a triage record: it builds a form from the cached field list, lets the
 * user fill select, search, date and employee fields, and posts the combined customer and
 * call-info data. initView reads the intent, which holds either a serialized existing customer
 * that fills customerEntity and callInfoDto, or nothing, in which case a customer code is fetched.
 * initViews then asks the presenter to bind each cached field, and the presenter calls back into
 * bindSelectItem and addItemView to place rows in container. Search pickers return through
 * resultLauncher to handleSearchResult, which writes each field's display text and the uploadValue
 * that saveForm later collects.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.CustomerInfoActivity;
import com.drarotec.hmapp.refactor.activity.NewOtherCustDetailActivity;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfirmCustomerRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventMessage;
import unnamed.ModuleType;
import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.DateUtils;
import unnamed.FormFieldCache;
import unnamed.SpUtils;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;
import unnamed.TriagePresenter;

public class HmcNewAddTriagePageBActivity extends HmcNewBaseTableActivity<TriagePresenter> {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    /**
     * Extra column values passed in the intent under "map"; saveForm copies every entry into the
     * customer map.
     */
    public HashMap<String, Object> extraMap;
    public String customerId;
    /**
     * Organization id read from shared preferences; it is used in the GetCode query and as
     * h_OrganizeId in the saved records.
     */
    public String organizeId = SpUtils.getString(context, "KPI_MZ");
    public HmcConfirmCustomerRes customerRes;
    public HmcConfirmCustomerRes.CustomerEntityDto customerEntity;
    public HmcConfirmCustomerRes.CtmcallinfoResDto callInfoDto;
    /**
     * Set to false once a customer passed in the intent has been parsed.
     */
    public boolean needFetch = true;
    /**
     * Customer code from the GetCode request. It stays null until that request succeeds, and
     * saveForm sends it as ctm_code only for a new customer.
     */
    public String ctmCode;
    /**
     * Only the values 0 and 2 let addItemView attach rows to container.
     */
    public int layoutMode = 0;

    @Override
    public TriagePresenter createPresenter() {
        return new TriagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cust_data_page_two;
    }

    @Override
    public void initView() {
        extraMap = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        new Gson().toJson(extraMap);
        customerId = getIntent().getStringExtra("id");

        String customerDetail = getIntent().getStringExtra("customer");
        // When the caller passes the customer as JSON, the existing records are reused and
        // saveForm updates them; otherwise a new customer is assumed and its code is requested.
        if (!TextUtils.isEmpty(customerDetail)) {
            customerRes = new Gson().fromJson(customerDetail, HmcConfirmCustomerRes.class);
            customerEntity = customerRes.getCustomerEntityDto();
            callInfoDto = customerRes.getCtmcallinfoResDto();
            needFetch = false;
        } else {
            loadCode();
        }
    }

    private void loadCode() {
        SpUtils.getString(context, "Authorization");
        // Requests a code for organizeId with the fixed Type 1 and encode 001. A "Success" status
        // with non-null data stores it as ctmCode; any other status shows the server message.
        String url = "/HmcCloud.BasicInfoManagement.Api/BaseData/GetCode?ReqData.OrganizeId=" + organizeId + "&ReqData.Type=1&ReqData.OrganizeEncode=001";
        HttpRequest3.with(context).get().url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcNewBaseRes res = new Gson().fromJson(result, HmcNewBaseRes.class);
                if ("Success".equals(res.statusCode)) {
                    if (res.data != null) {
                        ctmCode = (String) res.data;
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

    @Override
    public void initViews() {
        List<BaseTableBean> list = FormFieldCache.getInstance().getFields();
        new Gson().toJson(list);
        // With a null or empty field list, no rows are built and the date default is skipped.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseTableBean bean = list.get(i);
                // The same mode, -1, is passed for every field.
                presenter.bindFormItem(bean, -1);
            }
            // 默认填入当天日期
            TextView dateView = (TextView) findValueViewByName("ctf_date");
            if (dateView != null) {
                BaseTableBean bean = findBeanByName("ctf_date");
                // The shown text and uploadValue both get today's date, so the default is saved
                // even if the user never touches the field.
                dateView.setText(DateUtils.today());
                bean.uploadValue = DateUtils.today();
            }
        }
    }

    public void showText(String msg) {

    }

    @Override
    public void onCustomersLoaded(int groupId, List<NewCustDialogBean.DataBean> data) {

    }

    @Override
    public void initIntentData() {
        setLayoutChange(rlBottom);
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void bindSelectItem(BaseTableBean bean, int mode, String value) {
        // Builds a row for a select-style field. The value TextView carries its bean as tag so
        // that onClick and handleSearchResult can find the field, and read-only fields are
        // disabled so they take no clicks.
        View v = createItemView(bean.type, mode);
        if (v != null) {
            TextView tv = v.findViewById(R.id.tv_right);
            tv.setHint(StringUtils.nullToEmpty(bean.placeHolder));
            tv.setText(value);
            tv.setTag(bean);
            tv.setOnClickListener(this);
            if (bean.readOnly) {
                tv.setEnabled(false);
            } else {
                tv.setEnabled(true);
            }
            addItemView(bean, v);
            ImageView iv = v.findViewById(R.id.iv);
            // Type "3" shows an arrow, except ctf_source_id, which gets a search icon and
            // bindSearchIcon. Type "7" named ctmphoto_pdu_select shows only an arrow. Every other
            // case is handed to bindSearchIcon without an image being set here.
            if (iv != null) {
                if ("3".equals(bean.type)) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                    if ("ctf_source_id".equals(bean.name)) {
                        iv.setImageResource(R.mipmap.icon_search);
                        bindSearchIcon(bean, iv, tv, mode);
                    }
                } else if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    bindSearchIcon(bean, iv, tv, mode);
                }
            }
        }
    }

    public void onPairResult(String param1, String param2) {

    }

    @Override
    public void addItemView(BaseTableBean bean, View view) {
        applyItemState(bean, view);
        // In other modes, rows still go through applyItemState but are not attached to container.
        if (layoutMode == 0 || layoutMode == 2) {
            container.addView(view);
        }
    }

    @Override
    public void showGiveTypeSelect(BaseTableBean baseTableBean) {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent i = new Intent(context, HmcSelectMvpEmpActivity.class);
        // These five field names open the search screen, and any other name opens the employee
        // selector. Both get the field name, search url and params, and their result comes back
        // through resultLauncher to handleSearchResult.
        if ("ctm_addr".equals(baseTableBean.name) || "ctf_source_id".equals(baseTableBean.name)
                || "ctm_channel_select".equals(baseTableBean.name) || "ctm_company_id".equals(baseTableBean.name) || "ctm_explore_id".equals(baseTableBean.name)) {
            i = new Intent(context, HmcNewMvpSearchActivity.class);
        }
        i.putExtra("type", baseTableBean.name);
        i.putExtra("url", baseTableBean.fuzzySearchUrl);
        i.putExtra("params", baseTableBean.urlParams);
        resultLauncher.launch(i);
    }

    @Override
    public void onItemValueCleared(BaseTableBean b, int mode) {
        TextView fv = (TextView) findValueViewByName(b.name);
        // Clearing empties both the display text and uploadValue; a field with no value view is
        // left unchanged.
        if (fv != null) {
            fv.setText("");
            b.uploadValue = "";
        }
    }

    @Override
    public void onClick(View v) {
        // Only value views created with a bean tag react; other clicks are ignored.
        if (v.getTag() == null) {
            return;
        }
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView charView = (TextView) v;
        // Focus moves to the clicked field and the keyboard is hidden before any picker opens.
        charView.setFocusableInTouchMode(true);
        charView.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (bean != null) {
            String type = bean.type;
            // 弹出选择器
            if ("2".equals(type)) {
                onSelectEmployee(charView);
            } else if ("3".equals(type)) {
                notifyPresenter(bean);
            } else if ("6".equals(type)) {
                if (TextUtils.equals("ctm_datebirth", bean.name)) {
                    showDatePicker(charView, 1);
                } else {
                    showDatePicker(charView, 3);
                }
            } else if ("7".equals(type)) {
                onSelectEmployee(charView);
            }
        }
    }

    private void handleSearchResult(ActivityResult result) {
        // The picker returns the field name in "parName", and its type code decides which returned
        // names are shown and which code is uploaded. A cancelled result, or a field with no value
        // view, changes nothing.
        if (result.getResultCode() == RESULT_OK) {
            // 处理Activity返回的数据
            Intent data = result.getData();
            String parName = result.getData().getStringExtra("parName");
            int typeCode = HmcNewMvpSearchActivity.getTypeCode(parName);
            TextView trView = (TextView) findValueViewByName(parName+"");
            if (trView == null) {
                return;
            }

            // Example: dname "A", fname "B", sname "C" and scode "S" show "A-B-C" and upload "S".
            if (typeCode == 2 ||
                    typeCode == 3 ||
                    typeCode == 5 ||
                    typeCode == 10 ||
                    typeCode == 4 ||
                    typeCode == 6) {
                String dName = data.getStringExtra("dname");
                String fname = data.getStringExtra("fname");
                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");
                trView.setFocusableInTouchMode(true);
                trView.requestFocus();
                BaseTableBean bean = (BaseTableBean) trView.getTag();
                trView.setText(dName + "-" + fname + "-" + sname);
                bean.uploadValue = (scode);
            } else if (typeCode == 8) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname = data.getStringExtra("sname");
                data.getStringExtra("scode");
                trView.setFocusableInTouchMode(true);
                trView.requestFocus();
                BaseTableBean bean = (BaseTableBean) trView.getTag();
                trView.setText(fname + "-" + sname);
                bean.uploadValue = (fcode);
            } else if (typeCode == 7) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                trView.setFocusableInTouchMode(true);
                trView.requestFocus();
                BaseTableBean bean = (BaseTableBean) trView.getTag();
                trView.setText(fname);
                bean.uploadValue = (fcode);
            }
        }

    }

    private void saveForm() {
        // Users for whom isAzcTrue is false get a toast, and nothing is sent.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        Map<String, Object> formMap = new HashMap<>();
        Map<String, Object> ctmMap = new HashMap<>();
        Map<String, Object> ctfMap = new HashMap<>();
        Map<String, Object> valueMap = new HashMap<>();
        List<String> changeList = new ArrayList<>();
        // With an existing call record, both maps start from the serialized customer and call
        // info, so unchanged columns are sent back as they were; for a new customer they start
        // empty.
        if (callInfoDto != null) {
            String ctfStr = new Gson().toJson(callInfoDto);
            String ctmStr = new Gson().toJson(customerEntity);
            ctfMap = JsonUtils.toMap(ctfStr);
            ctmMap = JsonUtils.toMap(ctmStr);
        }
        for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Every extra goes into the customer map first; the later branches in this loop only
            // overwrite it or keep it out of changeList.
            ctmMap.put(key, value);
            // For an existing record, name, code and mobile are still sent but are not marked as
            // changed.
            if (("ctm_name".equals(key) || "ctm_code".equals(key) || "ctm_mobile".equals(key)) && callInfoDto != null) {
                continue;
            }
            if ("ctm_birthday".equals(key) && value != null) {
                String date = (String) value;
//                eg:公历-1993-09-21
                if (!TextUtils.isEmpty(date) && date.contains("-")) {
                    String[] birth = date.split("-");
                    String gl = birth[0];
                    String month = birth[1];
                    String day = birth[2];
                    if ("公历".equals(gl)) {
                        ctmMap.put("ctm_ifbirth", "A");
                    } else {
                        ctmMap.put("ctm_ifbirth", "B");
                    }
                    ctmMap.put("ctm_birthday", month + day);
                }
            }
            // Labels are set to null in the customer map and go to ctmTagIdList, either as the
            // given list or split on commas ("1,2" becomes ["1","2"]). They are never added to
            // changeList.
            if ("ctm_label".equals(key)) {
                ctmMap.put("ctm_label", null);
                if (value != null) {
                    if (value instanceof List) {
                        formMap.put("ctmTagIdList", value);
                    } else if (value instanceof String) {
                        String[] labelArray = ((String) value).split(",");
                        formMap.put("ctmTagIdList", Arrays.asList(labelArray));
                    }
                }
            }
            if ("ctm_label".equals(key)) {
                continue;
            }
            changeList.add(key);
        }
        // Nothing is posted when the form yields no values.
        if (collectFormValues() != null && collectFormValues().size() > 0) {
            valueMap.putAll(collectFormValues());
            for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                BaseTableBean bean = findBeanByName(key);
                // Only editable fields are copied into the call-info map and marked as changed.
                if (bean.isCanEdit) {
                    changeList.add(key);
                    ctfMap.put(key, value);
                    if ("ctf_ptype_id".equals(key)) {
                        String ctfPtypeId = (String) value;
                        // A combined value "12,34" is split so that ctf_cfdpt_id becomes "12" and
                        // ctf_ptype_id becomes "34"; a value without a comma is kept as is.
                        if (ctfPtypeId.contains(",")) {
                            String cftCfdptId = ctfPtypeId.split(",")[0];
                            ctfMap.put("ctf_ptype_id", ctfPtypeId.split(",")[1]);
                            ctfMap.put("ctf_cfdpt_id", cftCfdptId);
                        }
                    }
                }
            }
            if (customerEntity != null) {//不新增客户
                //客户信息表主键
                ctmMap.put("h_id", customerEntity.h_Id);
                //客户信息主键
                ctmMap.put("ctm_id", customerEntity.ctm_id);
                ctfMap.put("h_OrganizeId", organizeId);
                //ctm_mobile_decode这里去除
                changeList.remove("ctm_mobile_decode");
                changeList.remove("ctm_name");
                Object mobile = ctmMap.get("ctm_mobile_decode");
                Object mobileShow = ctmMap.get("ctm_mobile_show");
                // Masked numbers containing "*" are dropped so that they do not replace the stored
                // number.
                if (mobile != null && ((String) mobile).contains("*")) {
                    ctmMap.remove("ctm_mobile_decode");
                }
                if (mobileShow != null && ((String) mobileShow).contains("*")) {
                    ctmMap.remove("ctm_mobile_show");
                }
            } else {
                // A new customer gets ctmCode from loadCode, today's date as ctf_date and
                // ctm_time, and source and first employee copied from the call-info fields, with
                // ctm_mobile reused as the decoded mobile.
                ctfMap.put("h_OrganizeId", organizeId);
                ctfMap.put("ctf_date", DateUtils.today());
                ctmMap.put("ctm_code", ctmCode);
                ctmMap.put("ctm_source_id", ctfMap.get("ctf_source_id"));
                ctmMap.put("ctm_empcode1_id", ctfMap.get("ctf_empcode_id"));
                ctmMap.put("ctm_mobile_decode", ctmMap.get("ctm_mobile"));
                ctmMap.put("H_id", "");
                ctmMap.put("ctm_time", DateUtils.today());
                ctmMap.put("h_OrganizeId", organizeId);
                ctmMap.put("ctm_callinfo_status", ctfMap.get("ctf_status"));
                changeList.add("ctf_date");
                changeList.add("ctm_time");
            }
            // The posted body holds customerData, ctmcallinfoData and modifyColumnList, plus
            // ctmTagIdList when labels were given.
            formMap.put("customerData", ctmMap);
            formMap.put("ctmcallinfoData", ctfMap);
            formMap.put("modifyColumnList", changeList);
            String postBody = new Gson().toJson(formMap);
            String url = "/HmcCloud.Declaration.Api/Ctmcallinfo/SaveAllForm_rpt";
            HttpRequest3.with(context).url(url).postJson().executePost(new ApiResultHandler(true) {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    HmcNewBaseRes res = new Gson().fromJson(result, HmcNewBaseRes.class);
                    // On success, event 101 is posted, the first page is finished if still open,
                    // and this page returns RESULT_OK.
                    if ("Success".equals(res.statusCode)) {
                        ToastUtils.show("添加成功");
                        EventBusHelper.postEvent(new EventMessage<>(101));
                        if (HmcNewAddTriagePageAActivity.currentActivity != null) {
                            HmcNewAddTriagePageAActivity.currentActivity.finish();
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(res.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }
            }, postBody);
        }
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    public void onFieldChanged(BaseTableBean bean, int mode) {

    }

    public ActivityResultLauncher<Intent> resultLauncher;

    public void onMessageShown(String msg) {

    }

    public void onRefresh() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate, before the activity starts, as the Activity
        // Result API requires. showGiveTypeSelect depends on it being set.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleSearchResult
        );
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Service version 300 or later opens NewOtherCustDetailActivity; older versions
                // open CustomerInfoActivity.
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewOtherCustDetailActivity.start(context, ModuleType.TRIAGE_DETAIL_TYPE);
                    return;
                }
                CustomerInfoActivity.launch(context, ModuleType.TRIAGE_DETAIL_TYPE);
                break;

            case R.id.tv_save:
                // saveForm runs only when validateForm returns false.
                boolean validate = validateForm();
                if (!validate) {
                    saveForm();
                }
                break;
            default:
                break;
        }
    }

}
