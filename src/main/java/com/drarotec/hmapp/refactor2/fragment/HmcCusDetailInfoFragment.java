/*
 * Displays and edits one customer's profile as a form of configured rows. Each row's view is
 * looked up by field name and tagged with a BaseTableBean holding its display value and upload
 * value. loadData prepares the presenter and calls loadModuleButtons; onFormDataLoaded then
 * fetches the customer, and setEditInfoView copies its properties into the rows. Pickers launched
 * through activityLauncher write their choices back in handleSelectResult. onCleared, if the user
 * has permission, runs saveCustomerEdit, which posts the editable fields to the edit endpoint.
 * Phone rows switch between masked and decoded numbers depending on that permission and
 * presenter.securityType.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerDetailRes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CustomerInfoPresenter2;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.ModuleType;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Most public methods here override hooks of HmcBaseTableFragment. The presenter, context and the
 * find*, obtain* and bind* helpers used below are inherited rather than declared here.
 */
public class HmcCusDetailInfoFragment extends HmcBaseTableFragment<CustomerInfoPresenter2> {

    /**
     * Customer returned by the last successful detail request. saveCustomerEdit does nothing while
     * it is null, and its h_Id identifies the record being edited.
     */
    public HmcCustomerDetailRes.Data customerData;
    /**
     * Module the screen was opened from, read from the "partType" argument. It picks visitType in
     * loadData and the remark sent by sendPhoneShowAnalytics.
     */
    public ModuleType partType;
    /**
     * Id of the customer, read from the "keyValue" argument. It is sent as ReqData.Id when loading
     * and inside the phone-show analytics payload.
     */
    public String customerId;
    /**
     * Whether the eye toggle currently shows the decoded phone number; togglePhoneVisibility flips
     * it on every tap.
     */
    public boolean passwordVisible = false;
    /**
     * When true, addItemView still binds each row but never adds it to container.
     */
    public boolean viewOnly;
    /**
     * Set from viewOnly when the form data arrives.
     */
    public boolean dataLoaded;


    public int status = 0;
    /**
     * Customer whose phone values the phone handlers read. It starts as an empty Data, so
     * bindPhoneItem and the focus handlers have an object before the detail request finishes;
     * setEditInfoView replaces it with the loaded customer.
     */
    public HmcCustomerDetailRes.Data customerDetail = new HmcCustomerDetailRes.Data();
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Registered in initViews2. Pickers opened from onClick and showGiveTypeSelect report back
     * through it to handleSelectResult.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Set in loadData from partType: "2" for phone order or phone form, "3" for triage or consult,
     * "1" for every other module.
     */
    public String visitType;

    /**
     * Posts an analytics record when a decoded phone number is revealed, tagged with customerId,
     * the current time and a remark naming the module. Modules without a case keep the initial
     * remark. The reply is only passed to the base handler, so a failed post changes nothing on
     * screen.
     */
    private void sendPhoneShowAnalytics() {
        String remark = "客户资料维护App";
        switch (partType) {
            case TRIAGE_TYPE:
                remark = "分诊咨询App";
                break;
            case PHONE_ORDER_TYPE:
            case PHONE_FORM_TYPE:
                remark = "报单管理App";
                break;
            case CONSULT_TYPE:
                remark = "现场顾问App";
                break;
            case OPERATION_TYPE:
                remark = "预约管理App";
                break;
            case VISIT_TYPE:
                remark = "回访管理App";
                break;
            default:
                break;
        }
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("customerId", customerId);
        reqData.put("operateRemark", remark);
        reqData.put("operateTime", DateUtils.nowDateTime());

        String params = new Gson().toJson(reqData);
        HttpRequest3.with(context)
                .url("/HmcCloud.ThreePartyDockingManagement.Api/DataAnalytics/CustomerPhoneShowAnalytics")
                .postJson()
                .sendBody(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }


    /**
     * 获取客户详情
     */
    private void loadCustomerDetail() {
        // Fetches the customer by customerId. Only a "Success" status code stores customerData and
        // fills the form; on any other status the rows keep whatever they already showed.
        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
                .get()
                .param("ReqData.Id", customerId)
                .send(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcCustomerDetailRes view = new Gson().fromJson(result, HmcCustomerDetailRes.class);
                        if ("Success".equals(view.getStatusCode())) {
                            customerData = view.getData();
                            setEditInfoView(customerData);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Creates the fragment without arguments. createPresenter reads "keyValue" and "partType" from
     * getArguments(), so the caller must attach a bundle holding both before the fragment is
     * created.
     */
    public static HmcCusDetailInfoFragment newInstance() {
        return new HmcCusDetailInfoFragment();
    }

    /**
     * Applies a picker result to the row whose field name comes back as "parName". getTypeCode
     * maps that name to a numeric code, and the code decides which extras are read. Codes 2, 3, 4,
     * 5, 6 and 10 show a three-part name; codes 1, 7 and 12 show fname and upload fcode; code 13
     * does the same and also fills ctm_explore_id. Cancelled results, and names with no matching
     * row, change nothing.
     */
    private void handleSelectResult(ActivityResult result) {

        if (result.getResultCode() == Activity.RESULT_OK) {
            String gt_name;
            String doc_name;
            String ward_name;
            Intent data = result.getData();
            String pname = result.getData().getStringExtra("parName");
            int t = HmcNewMvpSearchActivity.getTypeCode(pname);
            // Appending "" turns a null name into the text "null" instead of passing null to the
            // lookup.
            TextView tempItemView = (TextView) findItemViewByName(pname + "");
            if (tempItemView == null) return;

            if (t == 2 || t == 3 || t == 5 || t == 10 || t == 4 || t == 6) {
                gt_name = data.getStringExtra("dname");
                String gt_code = data.getStringExtra("dcode");
                doc_name = data.getStringExtra("fname");
                String doc_code = data.getStringExtra("fcode");
                ward_name = data.getStringExtra("sname");
                String ward_code = data.getStringExtra("scode");


                tempItemView.setFocusableInTouchMode(true);
                tempItemView.requestFocus();
                BaseTableBean bean = (BaseTableBean) tempItemView.getTag();
                // Example: dname "A", fname "B" and sname "C" display "A-B-C", but only scode, the
                // last level's code, becomes the upload value.
                tempItemView.setText(gt_name + "-" + doc_name + "-" + ward_name);
                bean.uploadValue = ward_code;
            } else if (t == 1) {
                String doc_code = data.getStringExtra("fcode");
                doc_name = data.getStringExtra("fname");
                tempItemView.setFocusableInTouchMode(true);
                tempItemView.requestFocus();
                BaseTableBean bean = (BaseTableBean) tempItemView.getTag();
                tempItemView.setText(doc_name);
                bean.uploadValue = doc_code;
            } else if (t == 7) {
                doc_name = data.getStringExtra("fname");
                String doc_code = data.getStringExtra("fcode");
                tempItemView.setFocusableInTouchMode(true);
                tempItemView.requestFocus();
                BaseTableBean bean = (BaseTableBean) tempItemView.getTag();
                tempItemView.setText(doc_name);
                bean.uploadValue = doc_code;
            } else if (t == 12) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                tempItemView.setFocusableInTouchMode(true);
                tempItemView.requestFocus();
                BaseTableBean bean = (BaseTableBean) tempItemView.getTag();
                tempItemView.setText(fname);
                bean.uploadValue = fcode;
                // A code-12 selection also empties the company row and stores fcode as its
                // channelId. onClick and showGiveTypeSelect pass that channelId to the company
                // search as the "channelId" extra.
                TextView company = (TextView) findItemViewByName("ctm_company_id");
                if (company != null) {
                    findBeanByName("ctm_company_id").channelId = fcode;
                    company.setHint("请选择渠道名称");
                    company.setText("");
                    company.setTextColor(getResources().getColor(R.color.c_666666));
                }
            } else if (t == 13) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");
                tempItemView.setFocusableInTouchMode(true);
                tempItemView.requestFocus();
                BaseTableBean bean = (BaseTableBean) tempItemView.getTag();
                tempItemView.setText(fname);
                bean.uploadValue = fcode;
                tempItemView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // Code 13 fills ctm_explore_id from the same result: dname is shown and dcode
                // becomes its upload value.
                TextView explore = (TextView) findItemViewByName("ctm_explore_id");
                if (explore != null) {
                    findBeanByName("ctm_explore_id").uploadValue = dcode;
                    explore.setText(dname);
                }
            }

        }
    }

    /**
     * Stores both values on the bean: the display text and the value saveCustomerEdit will send.
     * It then shows valueToShow; type "1" rows must be EditTexts or the cast throws. The mobile
     * row shows valueToUpload instead (setEditInfoView passes the decoded number there), but only
     * when presenter.securityType is "2" and getPassIfLmtel is "Y".
     */
    private void fillFieldView(BaseTableBean bean, View newitemview, String valueToShow, Object valueToUpload) {
        bean.value = valueToShow;
        bean.uploadValue = valueToUpload;
        if ("1".equals(bean.type)) {
            final TextView tv = (EditText) newitemview;
            tv.setText(valueToShow);
            if ("ctm_mobile_decode".equals(bean.name)) {
                if (TextUtils.equals("2", presenter.securityType)
                        && TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                    if (valueToUpload instanceof String) {
                        tv.setText((String) valueToUpload);
                    }
                }
            }
        } else {
            ((TextView) newitemview).setText(valueToShow);
        }
    }

    /**
     * Saves the edited form. A true result from validateInput stops the save, as does a null
     * customerData (detail not loaded). Each collected field that is not read-only goes into the
     * request, and its name goes into modifyColumnList. Birthday and blacklist values are
     * reshaped, h_Id is added, and the map is wrapped under "reqData". On "Success" the app posts
     * event 103, sets RESULT_OK and finishes the activity; on any other status it shows the
     * server's message.
     */
    private void saveCustomerEdit() {
        if (validateInput()) return;
        if (customerData == null) return;

        Map values = collectFormValues();

        // A null or empty value map sends nothing and shows the no_data_save message instead.
        if (values != null && values.size() > 0) {

            Map<String, Object> map = new HashMap<>();

            List<String> modifyColumnList = new ArrayList<>();
            Iterator entries = values.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                String field_name = (String) entry.getKey();

                new StringBuilder().append("submit: ------------6--------").append(entry.getValue());

                BaseTableBean bean = findBeanByName(field_name);
                // Read-only fields are left out of both the payload and modifyColumnList, so only
                // columns the user can change are submitted.
                if (bean != null && bean.readOnly) {
                    continue;
                }
                modifyColumnList.add(bean.name);
                map.put(field_name, entry.getValue());
            }
            // ctm_birthday is expected as three dash-separated parts: calendar type, month and
            // day. "公历" sets ctm_ifbirth to "A" and anything else sets "B"; the birthday itself
            // becomes month followed by day. For example, "公历-05-12" gives ctm_ifbirth "A" and
            // ctm_birthday "0512". Values without a dash are sent unchanged.
            if (map.get("ctm_birthday") != null) {
                String birthday = (String) map.get("ctm_birthday");
                if (!TextUtils.isEmpty(birthday) && birthday.contains("-")) {
                    String[] strings = birthday.split("-");
                    String birthYear = strings[0];
                    String month = strings[1];
                    String day = strings[2];
                    if ("公历".equals(birthYear)) {
                        map.put("ctm_ifbirth", "A");
                    } else {
                        map.put("ctm_ifbirth", "B");
                    }
                    map.put("ctm_birthday", month + day);
                }
            }
            //黑名单
            if (map.get("s_IsBlacklist") != null) {
                // The blacklist picker stores "1" or "0" and the request carries a boolean: "1"
                // becomes true, and any other value becomes false.
                if ("1".equals(map.get("s_IsBlacklist"))) {
                    map.put("s_IsBlacklist", true);
                } else {
                    map.put("s_IsBlacklist", false);
                }
            }

            // h_Id is added after the loop, so it is never dropped as read-only or listed in
            // modifyColumnList.
            map.put("h_Id", customerData.getH_Id());
            map.put("modifyColumnList", modifyColumnList);
            Map<String, Object> completemap = new HashMap<>();
            completemap.put("reqData", map);
            String params = new Gson().toJson(completemap);

            SpUtils.getString(context, "Authorization");
            HttpRequest3.with(context)
                    .url("/HmcCloud.Customer.Api/Customer/Edit")
                    .postJson()
                    .sendBody(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            HmcNewBaseRes view = new Gson().fromJson(result, HmcNewBaseRes.class);
                            String result1 = view.statusCode;
                            if ("Success".equals(result1)) {
                                ToastUtils.show("保存成功");
                                // Event 103 goes out on the event bus before the activity closes
                                // with RESULT_OK for its caller.
                                EventBusHelper.postEvent(new EventMessage<>(103));
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();

                            } else {
                                ToastUtils.show(view.message);

                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, params);
        } else {
            ToastUtils.show(getString(R.string.no_data_save));
        }
    }

    @Override
    public void onCustomersLoaded(int type, List<NewCustDialogBean.DataBean> resultList) {
    }

    /**
     * Age row: numeric keyboard and at most two characters, so entries run from 0 to 99.
     */
    @Override
    public void bindAgeItem(BaseTableBean field, int i) {
        View itemLayout = obtainItemView(field.type, i);
        if (itemLayout != null) {
            EditText et = itemLayout.findViewById(R.id.tv_right);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(2)};
            et.setFilters(filters);
            et.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String newStr = s.toString();
                    int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
                    TextView tv_age = (TextView) findItemViewByName("ctm_datebirth");
                }
            });
            bindEditText(field, itemLayout, et);
            bindIconListeners(field, itemLayout, et, i);
        }
    }

    /**
     * Plain text rows accept at most 30 characters; after that the shared EditText and icon
     * bindings are applied.
     */
    @Override
    public void bindTextItem(BaseTableBean field, int i) {
        View itemLayout = obtainItemView(field.type, i);
        if (itemLayout != null) {
            EditText et = itemLayout.findViewById(R.id.tv_right);
            InputFilter[] filters;
            filters = new InputFilter[]{new InputFilter.LengthFilter(30)};
            et.setFilters(filters);
            bindEditText(field, itemLayout, et);
            bindIconListeners(field, itemLayout, et, i);
        }
    }

    @Override
    public void onDeclarationLoaded(String type) {

    }

    @Override
    public void initViews2() {
        // registerForActivityResult must run before the fragment passes CREATED. onClick and
        // showGiveTypeSelect launch through this launcher.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleSelectResult(result));
    }

    /**
     * Reads the screen's inputs before the presenter exists: customerId from "keyValue" and
     * partType from "partType". getArguments() must not be null at this point.
     */
    @Override
    public CustomerInfoPresenter2 createPresenter() {
        customerId = getArguments().getString("keyValue");
        new StringBuilder().append("createPresenter: ----6----").append(customerId);
        partType = (ModuleType) getArguments().getSerializable("partType");
        return new CustomerInfoPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public void clearView() {
        // Removes every row from container, so the next build of the form starts empty.
        container.removeAllViews();
    }

    @Override
    public void bindSelectItem(BaseTableBean field, int i, String value) {
        super.bindSelectItem(field, i, value);
    }

    /**
     * Handles taps on selector rows; a view without a BaseTableBean tag is ignored. The tapped
     * view takes focus and the soft keyboard is hidden before a picker opens. s_IsBlacklist gets a
     * two-choice list with values "0" and "1". ctm_company_id opens the search screen with the
     * row's URL, params and channelId. Other rows are dispatched by bean.type: "2" and "7" go to
     * onFieldClick, "3" to notifyBeanChanged, and "6" to a date picker.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() == null) return;
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView tv = (TextView) v;
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if ("s_IsBlacklist".equals(bean.name)) {
            List<LinkBean> linkBeanList = new ArrayList<>();
            linkBeanList.add(new LinkBean("否", "0", true));
            linkBeanList.add(new LinkBean("是", "1", false));

            showLinkSelect(bean.name, linkBeanList, null, null);
            return;
        }
        String t = bean.type;
        if ("ctm_company_id".equals(bean.name)) {
            Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
            intent.putExtra("type", bean.name);
            intent.putExtra("url", bean.fuzzySearchUrl);
            intent.putExtra("params", bean.urlParams);
            intent.putExtra("channelId", bean.channelId);
            activityLauncher.launch(intent);
        } else if ("2".equals(t)) {
            onFieldClick(tv);
        } else if ("3".equals(t)) {
            notifyBeanChanged(bean);
        } else if ("6".equals(t)) {//日期选择
            // The birth-date row uses picker mode 1; every other date row uses mode 3.
            if (TextUtils.equals("ctm_datebirth", bean.name)) {
                showDatePicker(tv, 1);
            } else {
                showDatePicker(tv, 3);
            }
        } else if ("7".equals(t)) {
            onFieldClick(tv);
        }
    }

    @Override
    public void onTimeSlotsLoaded(String data, String type) {

    }


    @Override
    public void bindNameItem(BaseTableBean bean, int i) {
        // Name rows are limited to 30 characters, like bindTextItem, and also get the text input
        // type set explicitly.
        View itemLayout = obtainItemView(bean.type, i);
        if (itemLayout != null) {
            EditText et = itemLayout.findViewById(R.id.tv_right);
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(30)};
            et.setFilters(filters);
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            bindEditText(bean, itemLayout, et);
            bindIconListeners(bean, itemLayout, et, i);
        }
    }

    @Override
    public ViewGroup getItemContainer() {
        // Returns the bound LinearLayout that holds the form rows.
        return container;
    }


    @Override
    public void onItemAction(BaseTableBean bean, int pos) {
        // Clears a row's text and its upload value. Clearing ctm_explore_id also empties the
        // ctm_company_id row and resets its channelId and upload value, the same reset that
        // handleSelectResult applies after a code-12 selection.
        TextView targetTv = (TextView) findItemViewByName(bean.name);
        if (targetTv != null) {
            targetTv.setText("");
            bean.uploadValue = "";
        }
        if ("ctm_explore_id".equals(bean.name)) {
            BaseTableBean company = findBeanByName("ctm_company_id");
            TextView company_tv = (TextView) findItemViewByName("ctm_company_id");
            if (company_tv != null) {
                company_tv.setText("");
                company.channelId = "";
                company.uploadValue = "";
            }
        }
    }

    @Override
    public void bindImageItem(BaseTableBean field, int i) {
    }

    /**
     * Focus listener for the phone row, attached only when getPassIfLmtel is "Y"; read-only rows
     * are left alone. Gaining focus replaces a masked value (any text containing "***") with the
     * decoded number and hides the eye icon. Losing focus restores the masked text if the decoded
     * number was left unchanged, and shows the eye icon again when securityType is "1".
     */
    public final void onPhoneFocusChanged(BaseTableBean bean, EditText etNumber, ImageView ivNumber, View v, boolean hasFocus) {
        if (bean.readOnly || customerDetail == null) {
            return;
        }
        if (hasFocus) {
            // 获得焦点
            if (etNumber.getText().toString().contains("***")) {
                etNumber.setText(customerDetail.getCtm_mobile_decode());
            }
            if (ivNumber.getVisibility() == View.VISIBLE) {
                ivNumber.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.equals(etNumber.getText().toString(), customerDetail.getCtm_mobile_decode())) {
                etNumber.setText(customerDetail.getCtm_mobile_show());
            }
            if (TextUtils.equals("1", presenter.securityType)) {
                ivNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Eye icon handler, wired only when securityType is "1". Each tap flips passwordVisible and
     * the icon, then shows either the decoded or the masked number. Each reveal of the decoded
     * number also posts an analytics record through sendPhoneShowAnalytics.
     */
    public final void togglePhoneVisibility(ImageView ivNumber, EditText etText, View v) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            ivNumber.setImageResource(R.mipmap.icon_show_password);
        } else {
            ivNumber.setImageResource(R.mipmap.icon_close_eye);
        }
        if (customerDetail == null) {
            return;
        }

        if (passwordVisible) {
            etText.setText(customerDetail.getCtm_mobile_decode());
            sendPhoneShowAnalytics();
        } else {
            etText.setText(customerDetail.getCtm_mobile_show());
        }
    }

    /**
     * Copies a loaded customer into the form: each row is found by field name and filled through
     * fillFieldView with a display text and an upload value. The six self-defined employee rows
     * are filled whenever they are present. Everything else runs only when the organize, explore,
     * company, source and first-employee rows all exist; otherwise a toast reports a misconfigured
     * form. Inside that branch the other looked-up rows are used without null checks, so the
     * configured form must contain them.
     */
    public void setEditInfoView(HmcCustomerDetailRes.Data data) {
        this.customerDetail = data;
        View dateView = (EditText) findItemViewByName("ctm_date");
        View codeView = (EditText) findItemViewByName("ctm_code");
        View dangidView = (EditText) findItemViewByName("ctm_dangid");
        View nameView = (EditText) findItemViewByName("ctm_name");
        View sexView = (TextView) findItemViewByName("ctm_sex");
        View dateBirthView = (TextView) findItemViewByName("ctm_datebirth");
        View ageView = (EditText) findItemViewByName("ctm_age");
        View birthdayView = (TextView) findItemViewByName("ctm_birthday");
        View wxidView = (EditText) findItemViewByName("ctm_wxid_decode");
        View mobileView = (EditText) findItemViewByName("ctm_mobile_decode");
        View idCodeView = (EditText) findItemViewByName("ctm_id_code");
        View mbeTypeView = (TextView) findItemViewByName("ctm_mbetype");
        View fstgjcView = (EditText) findItemViewByName("ctm_fstgjc");
        View blacklistView = (TextView) findItemViewByName("s_IsBlacklist");
        View levelView = (TextView) findItemViewByName("s_CustomerLevel");
        View addressView = (EditText) findItemViewByName("s_Address");
        View remarkView = (EditText) findItemViewByName("ctm_remark");
        View organizeView = (TextView) findItemViewByName("h_OrganizeId");
        View exploreView = (TextView) findItemViewByName("ctm_explore_id");
        View companyView = (TextView) findItemViewByName("ctm_company_id");
        View sourceView = (TextView) findItemViewByName("ctm_source_id");
        View empcode1View = (TextView) findItemViewByName("ctm_empcode1_id");
        View empcode2View = (TextView) findItemViewByName("ctm_empcode2_id");
        View empcode3View = (TextView) findItemViewByName("ctm_empcode3_id");
        View label1View = (TextView) findItemViewByName("ctm_customLabel1");
        View label2View = (TextView) findItemViewByName("ctm_customLabel2");
        View label3View = (TextView) findItemViewByName("ctm_customLabel3");
        View label4View = (TextView) findItemViewByName("ctm_customLabel4");
        View selfEmp1View = (TextView) findItemViewByName("ctm_selfdefinedempcode1_id");
        if (selfEmp1View != null) {
            fillFieldView((BaseTableBean) selfEmp1View.getTag(), selfEmp1View, data.getCtm_selfdefinedempcode1_name(),
                    data.getCtm_selfdefinedempcode1_id());
        }
        View selfEmp2View = (TextView) findItemViewByName("ctm_selfdefinedempcode2_id");
        if (selfEmp2View != null) {
            fillFieldView((BaseTableBean) selfEmp2View.getTag(), selfEmp2View, data.getCtm_selfdefinedempcode2_name(),
                    data.getCtm_selfdefinedempcode2_id());
        }
        View selfEmp3View = (TextView) findItemViewByName("ctm_selfdefinedempcode3_id");
        if (selfEmp3View != null) {
            fillFieldView((BaseTableBean) selfEmp3View.getTag(), selfEmp3View, data.getCtm_selfdefinedempcode3_name(),
                    data.getCtm_selfdefinedempcode3_id());
        }
        View selfEmp4View = (TextView) findItemViewByName("ctm_selfdefinedempcode4_id");
        if (selfEmp4View != null) {
            fillFieldView((BaseTableBean) selfEmp4View.getTag(), selfEmp4View, data.getCtm_selfdefinedempcode4_name(),
                    data.getCtm_selfdefinedempcode4_id());
        }
        View selfEmp5View = (TextView) findItemViewByName("ctm_selfdefinedempcode5_id");
        if (selfEmp5View != null) {
            fillFieldView((BaseTableBean) selfEmp5View.getTag(), selfEmp5View, data.getCtm_selfdefinedempcode5_name(),
                    data.getCtm_selfdefinedempcode5_id());
        }
        View selfEmp6View = (TextView) findItemViewByName("ctm_selfdefinedempcode6_id");
        if (selfEmp6View != null) {
            fillFieldView((BaseTableBean) selfEmp6View.getTag(), selfEmp6View, data.getCtm_selfdefinedempcode6_name(),
                    data.getCtm_selfdefinedempcode6_id());
        }
        View givTypeView = (TextView) findItemViewByName("ctm_givtype_id");
        View tagListView = (TextView) findItemViewByName("tagIdList");
        if (organizeView != null && exploreView != null && companyView != null && sourceView != null && empcode1View != null) {
            BaseTableBean organizeBean = (BaseTableBean) organizeView.getTag();
            BaseTableBean exploreBean = (BaseTableBean) exploreView.getTag();
            BaseTableBean companyBean = (BaseTableBean) companyView.getTag();
            BaseTableBean sourceBean = (BaseTableBean) sourceView.getTag();
            BaseTableBean empcode1Bean = (BaseTableBean) empcode1View.getTag();
            BaseTableBean empcode2Bean = (BaseTableBean) empcode2View.getTag();
            BaseTableBean empcode3Bean = (BaseTableBean) empcode3View.getTag();
            BaseTableBean givTypeBean = (BaseTableBean) givTypeView.getTag();
            BaseTableBean tagListBean = (BaseTableBean) tagListView.getTag();
            fillFieldView(organizeBean, organizeView, data.getOrganizeName(), data.getH_OrganizeId());
            fillFieldView(exploreBean, exploreView, data.getCtm_explore_name(), data.getCtm_explore_id());
            fillFieldView(companyBean, companyView, data.getCtm_company_name(), data.getCtm_company_id());
            fillFieldView(sourceBean, sourceView, data.getCtm_source_name(), data.getCtm_source_id());
            fillFieldView(empcode1Bean, empcode1View, data.getCtm_empcode1_name(), data.getCtm_empcode1_id());
            fillFieldView(empcode2Bean, empcode2View, data.getCtm_empcode2_name(), data.getCtm_empcode2_id());
            fillFieldView(empcode3Bean, empcode3View, data.getCtm_empcode3_name(), data.getCtm_empcode3_id());
            fillFieldView(givTypeBean, givTypeView, data.getCtm_givtype_name(), data.getCtm_givtype_code());
            // Only non-system tags are shown, joined by commas: tags A, B (system) and C display
            // "A,C". getTagIdList is uploaded unchanged.
            List<HmcCustomerDetailRes.Data.TagList> tagList = data.getTagList();
            String tagLabels;
            if (tagList != null && tagList.size() > 0) {
                List<String> labels = new ArrayList<>();
                for (HmcCustomerDetailRes.Data.TagList item : tagList) {
                    // system tags are not shown
                    if (item.getSystem()) {
                        continue;
                    }
                    labels.add(item.getLabel());
                }
                tagLabels = String.join(",", labels);
            } else {
                tagLabels = "";
            }
            fillFieldView(tagListBean, tagListView, tagLabels, data.getTagIdList());
            BaseTableBean dateBean = (BaseTableBean) dateView.getTag();
            BaseTableBean codeBean = (BaseTableBean) codeView.getTag();
            BaseTableBean dangidBean = (BaseTableBean) dangidView.getTag();
            BaseTableBean nameBean = (BaseTableBean) nameView.getTag();
            BaseTableBean sexBean = (BaseTableBean) sexView.getTag();
            BaseTableBean dateBirthBean = (BaseTableBean) dateBirthView.getTag();
            BaseTableBean ageBean = (BaseTableBean) ageView.getTag();
            BaseTableBean birthdayBean = (BaseTableBean) birthdayView.getTag();
            BaseTableBean wxidBean = (BaseTableBean) wxidView.getTag();
            BaseTableBean mobileBean = (BaseTableBean) mobileView.getTag();
            BaseTableBean idCodeBean = (BaseTableBean) idCodeView.getTag();
            BaseTableBean mbeTypeBean = (BaseTableBean) mbeTypeView.getTag();
            BaseTableBean fstgjcBean = (BaseTableBean) fstgjcView.getTag();
            BaseTableBean blacklistBean = (BaseTableBean) blacklistView.getTag();
            BaseTableBean levelBean = (BaseTableBean) levelView.getTag();
            BaseTableBean addressBean = (BaseTableBean) addressView.getTag();
            BaseTableBean remarkBean = (BaseTableBean) remarkView.getTag();
            if (label1View != null) {
                BaseTableBean labelBean = (BaseTableBean) label1View.getTag();
                if (labelBean != null) {
                    fillFieldView(labelBean, label1View, data.getCtm_customLabel1Name(), data.getCtm_customLabel1());
                }
            }
            if (label2View != null) {
                BaseTableBean labelBean = (BaseTableBean) label2View.getTag();
                if (labelBean != null) {
                    fillFieldView(labelBean, label2View, data.getCtm_customLabel2Name(), data.getCtm_customLabel2());
                }
            }
            if (label3View != null) {
                BaseTableBean labelBean = (BaseTableBean) label3View.getTag();
                if (labelBean != null) {
                    fillFieldView(labelBean, label3View, data.getCtm_customLabel3Name(), data.getCtm_customLabel3());
                }
            }
            if (label4View != null) {
                BaseTableBean labelBean = (BaseTableBean) label4View.getTag();
                if (labelBean != null) {
                    fillFieldView(labelBean, label4View, data.getCtm_customLabel4Name(), data.getCtm_customLabel4());
                }
            }
            // Dates keep only their first ten characters, for both display and upload. An empty
            // value leaves the row untouched; a non-empty value must be at least ten characters
            // long.
            if (!TextUtils.isEmpty(data.getCtm_date())) {
                fillFieldView(dateBean, dateView, data.getCtm_date().substring(0, 10), data.getCtm_date().substring(0, 10));
            }
            fillFieldView(remarkBean, remarkView, data.getCtm_remark(), data.getCtm_remark());
            fillFieldView(codeBean, codeView, data.getCtm_code(), data.getCtm_code());
            fillFieldView(dangidBean, dangidView, data.getCtm_dangid(), data.getCtm_dangid());
            fillFieldView(nameBean, nameView, data.getCtm_name(), data.getCtm_name());
            // Any sex code other than "M", null included, is displayed as "女"; the raw code is
            // still what gets uploaded.
            if ("M".equals(data.getCtm_sex())) {
                fillFieldView(sexBean, sexView, "男", data.getCtm_sex());
            } else {
                fillFieldView(sexBean, sexView, "女", data.getCtm_sex());
            }
            if (!TextUtils.isEmpty(data.getCtm_datebirth())) {
                fillFieldView(dateBirthBean, dateBirthView, data.getCtm_datebirth().substring(0, 10), data.getCtm_datebirth().substring(0, 10));
            }
            // Age is written only when present; it is shown as text but uploaded as the number
            // itself.
            if (data.getCtm_age() != null) {
                fillFieldView(ageBean, ageView, "" + data.getCtm_age(), data.getCtm_age());
            }
            fillFieldView(birthdayBean, birthdayView, data.getCtm_birthday(), data.getCtm_birthday());
            fillFieldView(wxidBean, wxidView, data.getCtm_wxid_decode(), data.getCtm_wxid_decode());
            // The mobile row shows the masked number and keeps the decoded one as its upload
            // value; under the securityType "2" rule in fillFieldView it shows the decoded one
            // instead.
            fillFieldView(mobileBean, mobileView, data.getCtm_mobile_show(), data.getCtm_mobile_decode());
            new StringBuilder().append("setEditInfoView: ---------7--------------").append(data.getCtm_mobile_decode());
            fillFieldView(idCodeBean, idCodeView, data.getCtm_id_code(), data.getCtm_id_code());
            fillFieldView(mbeTypeBean, mbeTypeView, data.getCtm_mbetype_name(), data.getCtm_mbetype());
            fillFieldView(fstgjcBean, fstgjcView, data.getCtm_fstgjc(), data.getCtm_fstgjc());
            fillFieldView(levelBean, levelView, data.getS_CustomerLevelName(), data.getS_CustomerLevel());
            fillFieldView(addressBean, addressView, data.getS_Address(), data.getS_Address());
            // A null or false blacklist flag displays "否"; the raw Boolean, possibly null, remains
            // the upload value.
            if (data.getS_IsBlacklist() != null && data.getS_IsBlacklist()) {
                fillFieldView(blacklistBean, blacklistView, "是", data.getS_IsBlacklist());
            } else {
                fillFieldView(blacklistBean, blacklistView, "否", data.getS_IsBlacklist());
            }
            return;
        }
        ToastUtils.show("表单没有配置正确");
    }

    @Override
    public void onCleared() {
        // Saves only when the isAzcTrue check on the user record passes; otherwise the
        // see_authority message is shown and nothing is sent.
        if (UserDbHelper.getInstance(context).isAzcTrue()) {
            saveCustomerEdit();
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    @Override
    public void onFormDataLoaded(String obj) {
        // Starts the customer detail request. Its response is applied to rows found by name, so
        // the rows must already exist when it returns.
        dataLoaded = viewOnly;
        loadCustomerDetail();
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void addItemView(BaseTableBean bean, View view) {
        // Every row is bound, but in view-only mode it is not added to container and so is never
        // displayed.
        bindItemView(bean, view);
        if (!viewOnly) {
            container.addView(view);
        }
    }

    @Override
    public void bindPhoneItem(BaseTableBean bean, int i) {
        // 设置号码电话信息
        View itemLayout = obtainItemView(bean.type, i);
        // Phone row: digits only, at most 11. With getPassIfLmtel "Y" the focus listener swaps
        // between masked and decoded text; securityType "1" also shows the eye toggle, and "2"
        // shows the decoded number outright. Without that flag the masked number is shown. Both
        // values come from customerDetail, which is the empty default until the detail request
        // completes and setEditInfoView fills the row again.
        if (itemLayout != null) {
            ImageView ivNumber = itemLayout.findViewById(R.id.iv_view_phone);
            EditText etNumber = itemLayout.findViewById(R.id.tv_right);
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(11)};
            etNumber.setFilters(filters);
            etNumber.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            bindEditText(bean, itemLayout, etNumber);
            bindIconListeners(bean, itemLayout, etNumber, i);
            if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                etNumber.setOnFocusChangeListener((v, hasFocus) ->
                        onPhoneFocusChanged(bean, etNumber, ivNumber, v, hasFocus));
                if (TextUtils.equals("1", presenter.securityType)) {
                    ivNumber.setVisibility(View.VISIBLE);
                    ivNumber.setOnClickListener(v ->
                            togglePhoneVisibility(ivNumber, etNumber, v));
                } else if (TextUtils.equals("2", presenter.securityType)) {
                    if (customerDetail != null) {
                        etNumber.setText(customerDetail.getCtm_mobile_decode());
                    }
                }
            } else {
                etNumber.setText(customerDetail.getCtm_mobile_show());
            }
        }
    }


    @Override
    public void loadData() {
        // Does nothing until the presenter exists. Sets the presenter's extraField from the user
        // record, derives visitType from partType (TRIAGE_TYPE gives "3"), then calls
        // loadModuleButtons.
        if (presenter == null) return;
        presenter.extraField = UserDbHelper.getInstance(context).getEarId();
        if (partType == ModuleType.PHONE_FORM_TYPE || partType == ModuleType.PHONE_ORDER_TYPE) {
            visitType = "2";
        } else if (partType == ModuleType.TRIAGE_TYPE || partType == ModuleType.CONSULT_TYPE) {
            visitType = "3";
        } else {
            visitType = "1";
        }
        presenter.loadModuleButtons(false, false);
    }

    //点击打开选择界面
    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {
        // Picks the picker screen by field name: ctm_addr, ctm_givtype_id, ctf_source_id,
        // ctm_company_id, ctm_explore_id and ctm_channel_select open the search screen, and any
        // other name opens the employee selector. The row's search URL and params are always
        // passed. emp_staff is "DIA" for ctf_empcode_id and "ADV" for ctm_empcode1_id, and the
        // company search also gets channelId. The result returns through activityLauncher to
        // handleSelectResult.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent i = new Intent(context, HmcSelectMvpEmpActivity.class);
        switch (bean.name) {
            case "ctm_addr":
                i = new Intent(context, HmcNewMvpSearchActivity.class);
                break;
            case "ctm_givtype_id":
            case "ctf_source_id":
            case "ctm_company_id":
            case "ctm_explore_id":
            case "ctm_channel_select":
                i = new Intent(context, HmcNewMvpSearchActivity.class);
                break;
        }

        i.putExtra("type", bean.name);
        i.putExtra("url", bean.fuzzySearchUrl);
        i.putExtra("params", bean.urlParams);
        if ("ctf_empcode_id".equals(bean.name)) {
            i.putExtra("emp_staff", "DIA");
        }
        if ("ctm_empcode1_id".equals(bean.name)) {
            i.putExtra("emp_staff", "ADV");
        }
        if ("ctm_company_id".equals(bean.name)) {
            i.putExtra("channelId", bean.channelId);
        }
        activityLauncher.launch(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only results of requests started with a request code; launches through
        // activityLauncher are delivered to handleSelectResult instead. Request 1 shows sname and
        // uploads scode. Requests 2 to 6 show "dname-fname-sname" and also upload scode. An empty
        // "parName", or one with no matching row, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String tag = data.getStringExtra("parName");
            String gt_name;
            String doc_name;
            String ward_name;
            if (TextUtils.isEmpty(tag)) return;
            TextView tv_info = (TextView) findItemViewByName(tag);
            if (tv_info == null) return;
            if (requestCode == 1) {
                String ward_code = data.getStringExtra("scode");
                ward_name = data.getStringExtra("sname");
                tv_info.setFocusableInTouchMode(true);
                tv_info.requestFocus();
                BaseTableBean bean = (BaseTableBean) tv_info.getTag();
                tv_info.setText(ward_name);
                bean.uploadValue = ward_code;
            } else if (requestCode == 2 || requestCode == 3 || requestCode == 5 || requestCode == 4 || requestCode == 6) {
                gt_name = data.getStringExtra("dname");
                String gt_code = data.getStringExtra("dcode");
                doc_name = data.getStringExtra("fname");
                String doc_code = data.getStringExtra("fcode");
                ward_name = data.getStringExtra("sname");
                String ward_code = data.getStringExtra("scode");
                tv_info.setFocusableInTouchMode(true);
                tv_info.requestFocus();
                BaseTableBean bean = (BaseTableBean) tv_info.getTag();
                tv_info.setText(gt_name + "-" + doc_name + "-" + ward_name);
                bean.uploadValue = ward_code;
            }
        }
    }

}
