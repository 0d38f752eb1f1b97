/*
 * Shows a triage consult record as a form of configured rows, lets the user change rows through
 * picker screens, and saves the edited values to the server. Loading runs as a chain:
 * createPresenter reads the fragment arguments, loadData asks the presenter for the column config,
 * onColumnConfigLoaded requests the record, and showFormData parses it and writes each value into
 * the row found by its field name. Picker rows open a search or employee-select screen through
 * activityLauncher, and handleSelectResult writes the chosen names and codes back into that row.
 * onCleared runs saveForm after a permission check. saveForm sends the collected values together
 * with ids kept in customerData and ctmacallInfoData, so it needs a successful showFormData first.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageConsultRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CustomerInfoPresenter3;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Each row view carries its BaseTableBean as its tag. The view text holds the display name, and
 * bean.uploadValue holds the code that saveForm sends.
 */
public class HmcTriageInfoFragment extends HmcBaseTableFragment<CustomerInfoPresenter3> {
    public static HmcTriageInfoFragment newInstance() {
        return new HmcTriageInfoFragment();
    }

    /**
     * Set by the view binder and nulled on unbind, so clearView and getItemContainer work only
     * while the view is bound.
     */
    @BindView(R.id.container)
    LinearLayout container;

    public String primaryKey;
    public String ctmId;
    /**
     * Registered in initViews2 and launched by showGiveTypeSelect, so initViews2 must run before
     * any picker row is opened.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    public HmcTriageConsultRes triageConsultRes;
    /**
     * Filled by showFormData. saveForm reads its h_Id, and does nothing while this field or
     * ctmacallInfoData is null.
     */
    public HmcTriageConsultRes.CustomerData customerData;
    public HmcTriageConsultRes.CtmacallInfoData ctmacallInfoData;

    //接受下一个页面返回数据
    private void handleSelectResult(ActivityResult result) {
        // Cancelled results are ignored. The parName extra names the row to update and also
        // decides the result's type code.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String parName = result.getData().getStringExtra("parName");
            int typeCode = HmcNewMvpSearchActivity.getTypeCode(parName);
            TextView itemViewByName = (TextView) findItemViewByName(parName + "");
            if (itemViewByName == null) {
                return;
            }
            // Three-level picks display "dname-fname-sname" (for example "A-B-C"), except type 1,
            // which shows only sname. In every case the upload value is scode.
            if (typeCode == 2
                    || typeCode == 1
                    || typeCode == 3
                    || typeCode == 5
                    || typeCode == 10
                    || typeCode == 4
                    || typeCode == 6
            ) {
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");
                itemViewByName.setFocusableInTouchMode(true);
                itemViewByName.requestFocus();
                // The row's tag must be its BaseTableBean, or the write to uploadValue fails.
                BaseTableBean bean = (BaseTableBean) itemViewByName.getTag();
                itemViewByName.setText(dname + "-" + fname + "-" + sname);
                if (typeCode == 1) {
                    itemViewByName.setText(sname);
                }
                bean.uploadValue = scode;
            } else if (typeCode == 7) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                itemViewByName.setFocusableInTouchMode(true);
                itemViewByName.requestFocus();
                BaseTableBean bean = (BaseTableBean) itemViewByName.getTag();
                itemViewByName.setText(fname);
                bean.uploadValue = fcode;
            }
        }
    }

    /**
     * Keeps the display text and bean.value in step and stores the code separately in uploadValue.
     * Type "1" rows are EditTexts. A null view returns before the bean is touched, so rows missing
     * from the config (with null beans) are skipped safely.
     */
    private void setFieldValue(BaseTableBean bean,View view,String name,String value) {
        if (view == null) return;
        bean.value = name;
        bean.uploadValue = value;
        if("1".equals(bean.type)){
            ((EditText)view).setText(name);
        }else{
            ((TextView)view).setText(name);
        }
    }

    @Override
    public void showFormData(String data) {
        Gson gson = new Gson();
        // The response is a generic envelope, so a TypeToken is needed for Gson to build
        // HmcTriageConsultRes inside it. A null envelope or null data returns without any message.
        HmcNewBaseRes<HmcTriageConsultRes> res = gson.fromJson(data, new TypeToken<HmcNewBaseRes<HmcTriageConsultRes>>(){}.getType());
        if(res==null ||res.data==null){
            return;
        }
        triageConsultRes = res.data;
        // Any status other than "Success" shows the server message. Missing customer or call data
        // stops filling silently, which leaves both fields null for saveForm.
        if ("Success".equals(res.statusCode)) {
            if(triageConsultRes==null){
                return;
            }
            customerData = triageConsultRes.getCustomer_Data();
            ctmacallInfoData = triageConsultRes.getCtmacallInfo_Data();
            if(customerData==null|| ctmacallInfoData ==null){
                return;
            }
            // Rows are looked up by configured field name. Any name absent from the column config
            // gives null.
            TextView itemViewByName1 = (TextView) findItemViewByName("ctf_oldemp_id");
            TextView itemViewByName2 = (TextView) findItemViewByName("ctf_empcode_id");
            TextView itemViewByName3 = (TextView) findItemViewByName("ctf_date");
            TextView itemViewByName4 = (TextView) findItemViewByName("ctf_jd_emp_id");
            TextView itemViewByName5 = (TextView) findItemViewByName("ctf_ptype_id");
            TextView itemViewByName6 = (TextView) findItemViewByName("ctf_source_id");
            TextView itemViewByName7 = (TextView) findItemViewByName("ctf_status");
            TextView itemViewByName8 = (TextView) findItemViewByName("ctf_dept_id");
            TextView itemViewByName9 = (TextView) findItemViewByName("ctf_empcode4_id");
            TextView itemViewByName10 = (TextView) findItemViewByName("ctf_SpecifyDoctor_Id");
            TextView itemViewByName11 = (TextView) findItemViewByName("ctf_empcode3_id");
            TextView itemViewByName12 = (TextView) findItemViewByName("ctf_visitdoctor_id");
            TextView itemViewByName13 = (TextView) findItemViewByName("ctf_seeDoctor_id");
            TextView itemViewByName14 = (TextView) findItemViewByName("ctf_description");

            // Only the first field is required. Its absence is treated as a form configuration
            // error and stops filling; any other row missing from the config is skipped.
            if(itemViewByName1==null){
                ToastUtils.show("表单配置错误");
                return;
            }
            BaseTableBean bean1 = (BaseTableBean) itemViewByName1.getTag();
            BaseTableBean bean2 = itemViewByName2 == null ? null : (BaseTableBean) itemViewByName2.getTag();
            BaseTableBean bean3 = itemViewByName3 == null ? null : (BaseTableBean) itemViewByName3.getTag();
            BaseTableBean bean4 = itemViewByName4 == null ? null : (BaseTableBean) itemViewByName4.getTag();
            BaseTableBean bean5 = itemViewByName5 == null ? null : (BaseTableBean) itemViewByName5.getTag();
            BaseTableBean bean6 = itemViewByName6 == null ? null : (BaseTableBean) itemViewByName6.getTag();
            BaseTableBean bean7 = itemViewByName7 == null ? null : (BaseTableBean) itemViewByName7.getTag();
            BaseTableBean bean8 = itemViewByName8 == null ? null : (BaseTableBean) itemViewByName8.getTag();
            BaseTableBean bean9 = itemViewByName9 == null ? null : (BaseTableBean) itemViewByName9.getTag();
            BaseTableBean bean10 = itemViewByName10 == null ? null : (BaseTableBean) itemViewByName10.getTag();
            BaseTableBean bean11 = itemViewByName11 == null ? null : (BaseTableBean) itemViewByName11.getTag();
            BaseTableBean bean12 = itemViewByName12 == null ? null : (BaseTableBean) itemViewByName12.getTag();
            BaseTableBean bean13 = itemViewByName13 == null ? null : (BaseTableBean) itemViewByName13.getTag();

            // The description has no separate code, so the same text is both shown and uploaded.
            if(itemViewByName14!=null){
                BaseTableBean bean14 = (BaseTableBean) itemViewByName14.getTag();
                setFieldValue(bean14,itemViewByName14, ctmacallInfoData.getCtf_description(),ctmacallInfoData.getCtf_description());
            }

            setFieldValue(bean1,itemViewByName1, ctmacallInfoData.getCtf_oldemp_name(),ctmacallInfoData.getCtf_oldemp_id());
            setFieldValue(bean2,itemViewByName2, ctmacallInfoData.getCtf_empcode_name(),ctmacallInfoData.getCtf_empcode_id());
            // Only the first ten characters are kept, so the text shown and uploaded is the
            // leading part of the value, such as a date ahead of a time. This needs at least ten
            // characters.
            if(!TextUtils.isEmpty(ctmacallInfoData.getCtf_date())){
                setFieldValue(bean3,itemViewByName3, ctmacallInfoData.getCtf_date().substring(0,10),ctmacallInfoData.getCtf_date().substring(0,10));
            }
            setFieldValue(bean4,itemViewByName4, ctmacallInfoData.getCtf_jd_emp_name(),ctmacallInfoData.getCtf_jd_emp_id());
            setFieldValue(bean5,itemViewByName5, ctmacallInfoData.getCtf_ptype_name(),ctmacallInfoData.getCtf_ptype_id());
            setFieldValue(bean6,itemViewByName6, ctmacallInfoData.getCtf_source_name(),ctmacallInfoData.getCtf_source_id());
            setFieldValue(bean7,itemViewByName7, ctmacallInfoData.getCtf_status_name(),ctmacallInfoData.getCtf_status());
            setFieldValue(bean8,itemViewByName8, ctmacallInfoData.getCtf_dept_name(),ctmacallInfoData.getCtf_dept_id());
            setFieldValue(bean9,itemViewByName9, ctmacallInfoData.getCtf_empcode4_name(),ctmacallInfoData.getCtf_empcode4_id());
            setFieldValue(bean10,itemViewByName10, ctmacallInfoData.getCtf_SpecifyDoctor_name(),ctmacallInfoData.getCtf_SpecifyDoctor_Id());
            setFieldValue(bean11,itemViewByName11, ctmacallInfoData.getCtf_empcode3_name(),ctmacallInfoData.getCtf_empcode3_id());
            setFieldValue(bean12,itemViewByName12, ctmacallInfoData.getCtf_visitdoctor_name(),ctmacallInfoData.getCtf_visitdoctor_id());
            setFieldValue(bean13,itemViewByName13, ctmacallInfoData.getCtf_seeDoctor_name(),ctmacallInfoData.getCtf_seeDoctor_id());
        } else {
            ToastUtils.show(res.message);
        }
    }

    @Override
    public void initViews2() {
        // The result callback has to be registered while the fragment is being set up, before it
        // starts, which is why this is not done at click time.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    handleSelectResult(result);
                }
        );
    }

    @Override
    public CustomerInfoPresenter3 createPresenter() {
        // Arguments must be set. primary_key and ctmId are read here, before onColumnConfigLoaded uses
        // them.
        this.primaryKey = getArguments().getString("primary_key");
        this.ctmId = getArguments().getString("ctmId");
        return new CustomerInfoPresenter3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public void clearView() {
        // Removes every row view so the next config load can build the rows again.
        container.removeAllViews();
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void loadData() {
        // Starts the load chain. The presenter reports back through onColumnConfigLoaded, which
        // then requests the record itself.
        presenter.loadColumnConfig(false, 0);
    }

    @Override
    public void onCustomersLoaded(int indexInList, List<NewCustDialogBean.DataBean> items) {

    }

    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent = new Intent(context, HmcSelectMvpEmpActivity.class);
        if ("ctm_addr".equals(bean.name)
                || "ctf_source_id".equals(bean.name)
                || "ctm_channel_select".equals(bean.name)
                || "ctm_company_id".equals(bean.name)
                || "ctm_explore_id".equals(bean.name)
        ) {
            intent = new Intent(context, HmcNewMvpSearchActivity.class);
        }
        intent.putExtra("type", bean.name);
        intent.putExtra("url", bean.fuzzySearchUrl);
        intent.putExtra("params", bean.urlParams);
        activityLauncher.launch(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView textView = (TextView) v;
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (bean != null) {
            String type = bean.type;
            if ("2".equals(type)) {
                onFieldClick(textView);
            } else if ("3".equals(type)) {
                notifyBeanChanged(bean);
            } else if ("6".equals(type)) {
                if(TextUtils.equals("ctm_datebirth",bean.name)){
                    showDatePicker(textView, 1);
                }else{
                    showDatePicker(textView, 3);
                }

            } else if ("7".equals(type)) {
                onFieldClick(textView);
            }
        }
    }

    @Override
    public void bindImageItem(BaseTableBean bean, int position) {

    }

    @Override
    public void bindSelectItem(BaseTableBean bean, int position, String value) {
        super.bindSelectItem(bean, position, value);

    }

    @Override
    public void onTimeSlotsLoaded(String primaryValue, String secondaryData) {

    }

    @Override
    public void onItemAction(BaseTableBean bean, int actionType) {
        TextView itemViewByName = (TextView) findItemViewByName(bean.name);
        if (itemViewByName != null) {
            itemViewByName.setText("");
            bean.uploadValue = "";
        }
    }

    @Override
    public void onCleared() {
        if (UserDbHelper.getInstance(context).isAzcTrue()) {
            saveForm();
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onColumnConfigLoaded(String source) {
        presenter.loadCtmCallForm(1, primaryKey, ctmId); //加载咨询表单信息
    }


    /**
     * A true result from validateInput aborts the save. With no loaded record, or with nothing
     * collected, the method returns without a request or a message.
     */
    private void saveForm() {
        if (validateInput()) return;

        Map<String, Object> data = new HashMap<>();
        Map<String, Object> customerDataM = new HashMap<>();
        Map<String, Object> ctmacallInfoDataM = new HashMap<>();
        List<String> cols = new ArrayList<>();
        if (customerData != null && ctmacallInfoData != null) {
            Map<String, Object> map = collectFormValues();
            if (map == null || map.size() <= 0) {
                return;
            }
            // Every collected key is copied into the call-info payload. Only rows marked isCanEdit
            // are listed in modifyColumnList. Each key must match a row bean, since its name is
            // read below.
            for (Map.Entry<String, Object> item : map.entrySet()) {
                String key = item.getKey();
                Object value = item.getValue();
                BaseTableBean itemBean = findBeanByName(key);
                if (itemBean != null && itemBean.isCanEdit) {
                    cols.add(itemBean.name);
                }
                ctmacallInfoDataM.put(key, value);
                if ("ctf_ptype_id".equals(itemBean.name)) {
                    String s = (String) value;
                    // A combined value splits into two fields: "12,34" sends ctf_ptype_id "34" and
                    // ctf_cfdpt_id "12". A value without a comma is sent as collected. The value
                    // must be a String.
                    if (s.contains(",")) {
                        String[] split = s.split(",");
                        ctmacallInfoDataM.put("ctf_ptype_id", split[1]);
                        ctmacallInfoDataM.put("ctf_cfdpt_id", split[0]);
                    }
                }
            }
            // These ids from the loaded record tell the server which records to update. The
            // customer part carries only its h_Id.
            ctmacallInfoDataM.put("h_OrganizeId", ctmacallInfoData.getH_OrganizeId());
            ctmacallInfoDataM.put("h_Id", ctmacallInfoData.getH_Id());
            customerDataM.put("h_Id", customerData.getH_Id());
            data.put("customerData", customerDataM);
            data.put("ctmcallinfoData", ctmacallInfoDataM);
            data.put("modifyColumnList", cols);
            Gson gson = new Gson();
            String json = gson.toJson(data);
            SpUtils.getString(context, "Authorization");
            // The JSON body holds customerData, ctmcallinfoData and modifyColumnList, posted to
            // the save endpoint. The reply is parsed into the base envelope, and a null parse is
            // ignored.
            HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Ctmcallinfo/SaveAllForm_rpt").build().execute(new ApiResultHandler() {

                @Override
                public void onFinish(String res) {
                    super.onFinish(res);
                    HmcNewBaseRes baseRes = gson.fromJson(res, HmcNewBaseRes.class);
                    if (baseRes == null) {
                        return;
                    }
                    if ("Success".equals(baseRes.statusCode)) {
                        ToastUtils.show("修改成功");
                        //发送消息通知
                        EventBusHelper.postEvent(new EventMessage<Object>(116));
                        Activity activity = getActivity();
                        // The fragment may have been detached by the time the reply arrives. In
                        // that case the event and toast still happen, but no result is set and
                        // nothing is finished.
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    } else {
                        ToastUtils.show(baseRes.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
        }
    }


}
