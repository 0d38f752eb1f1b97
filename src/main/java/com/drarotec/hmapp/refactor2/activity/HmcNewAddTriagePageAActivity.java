package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CustomerPresenter;
import unnamed.FormFieldCache;
import unnamed.ToastUtils;

/**
 * First page of the cloud edition's arrival registration (分诊登记): the customer part of the
 * triage form (the ctm_ fields). Next checks the required fields, looks the mobile up among the
 * customers and, for a known customer, loads the customer's declaration; the second page
 * (HmcNewAddTriagePageBActivity) then shows the triage fields, which this page leaves in
 * FormFieldCache, and saves both.
 */
public class HmcNewAddTriagePageAActivity extends HmcNewBaseTableActivity<CustomerPresenter> {
    /**
     * The open first page, which the second page closes once the registration is saved.
     */
    public static HmcNewAddTriagePageAActivity currentActivity;
    public LinearLayout container;
    /**
     * The field of the triage form that names the row the page was opened from (the appointment,
     * "Ctmfuc_hSelect", or the phone consult, "CtmicallSelect"), and the row's h_Id; both empty for
     * a new arrival.
     */
    public String recordKey = "";
    public String recordId = "";
    /**
     * The triage fields of the form, handed on to the second page.
     */
    public List<BaseTableBean> triageFields = new ArrayList<>();
    public HashMap<String, Object> customerValues;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HmcNewAddTriagePageAActivity.class));
    }

    public static void launchWithKey(Activity activity, String id, String key) {
        Intent intent = new Intent(activity, HmcNewAddTriagePageAActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cust_data_page_one;
    }

    @Override
    public void initIntentData() {
        currentActivity = this;
        if (getIntent().getStringExtra("id") != null) {
            recordId = getIntent().getStringExtra("id");
            recordKey = getIntent().getStringExtra("key");
        }
        container = findViewById(R.id.container);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_next).setOnClickListener(v -> onNext());
        findViewById(R.id.tv_reset).setOnClickListener(v -> initViews());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initViews() {
        triageFields.clear();
        presenter.loadFormConfig(false, true, "");
    }

    @Override
    public CustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    /**
     * Customer fields (ctm_...) are shown here; every other field is kept for the second page.
     */
    @Override
    public void addItemView(BaseTableBean bean, View itemView) {
        if (bean.name != null && bean.name.startsWith("ctm")) {
            super.addItemView(bean, itemView);
        } else {
            triageFields.add(bean);
        }
    }

    /**
     * Name, mobile, WeChat and age are plain text rows on this page.
     */
    @Override
    public void bindNameItem(BaseTableBean bean, int index) {
        bindTextItem(bean, index);
    }

    @Override
    public void bindPhoneItem(BaseTableBean bean, int index) {
        bindTextItem(bean, index);
    }

    @Override
    public void bindWeixinItem(BaseTableBean bean, int index) {
        bindTextItem(bean, index);
    }

    @Override
    public void bindAgeItem(BaseTableBean bean, int index) {
        bindTextItem(bean, index);
    }

    @Override
    public void onItemValueCleared(BaseTableBean bean, int index) {
        TextView valueView = (TextView) findValueViewByName(bean.name);
        if (valueView != null) {
            valueView.setText("");
        }
        bean.uploadValue = "";
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof BaseTableBean) {
            BaseTableBean bean = (BaseTableBean) v.getTag();
            if ("6".equals(bean.type)) {
                showDatePicker((TextView) v, TextUtils.equals("ctm_datebirth", bean.name) ? 1 : 3);
            } else if ("2".equals(bean.type) || "7".equals(bean.type)) {
                onSelectEmployee(v);
            } else {
                notifyPresenter(bean);
            }
        }
    }

    /**
     * A missing required field shows its own message and goes no further.
     */
    public void onNext() {
        if (validateForm()) {
            return;
        }
        customerValues = collectFormValues();
        // The row the page was opened from fills its own field of the triage form.
        for (BaseTableBean bean : triageFields) {
            if (TextUtils.equals(bean.name, recordKey)) {
                bean.uploadValue = recordId;
            }
        }
        FormFieldCache.getInstance().setFields(triageFields);
        Object mobile = customerValues.get("ctm_mobile");
        if (mobile == null || TextUtils.isEmpty(mobile.toString()) || isMaskedValue(mobile.toString())) {
            openPageB("", null);
        } else {
            presenter.searchCustomer(0, mobile.toString(), true);
        }
    }

    /**
     * No match registers a new customer; otherwise the first match's declaration is loaded.
     */
    @Override
    public void onCustomersLoaded(int requestType, List<NewCustDialogBean.DataBean> customers) {
        if (customers == null || customers.isEmpty()) {
            openPageB("", null);
            return;
        }
        NewCustDialogBean.DataBean customer = customers.get(0);
        presenter.checkSamePhone(requestType, customer.ctm_name, customer.ctmId, customer.ctm_mobile_decode);
    }

    @Override
    public void onDeclarationLoaded(String result) {
        JsonObject res = JsonParser.parseString(result).getAsJsonObject();
        if (!res.has("statusCode") || !"Success".equals(res.get("statusCode").getAsString())) {
            ToastUtils.show(res.has("message") && !res.get("message").isJsonNull() ? res.get("message").getAsString() : "查询客户信息失败");
            return;
        }
        // The reply carries the customer as cusotmerInfo; the second page reads it as customerEntityDto.
        JsonElement data = res.get("data");
        JsonElement entity = data != null && data.isJsonObject() ? data.getAsJsonObject().get("cusotmerInfo") : null;
        if (entity == null || !entity.isJsonObject() || !entity.getAsJsonObject().has("h_Id")) {
            openPageB("", null);
            return;
        }
        JsonObject customer = new JsonObject();
        customer.add("customerEntityDto", entity);
        openPageB(entity.getAsJsonObject().get("h_Id").getAsString(), new Gson().toJson(customer));
    }

    @Override
    public void dismissLoading() {
        ToastUtils.show("查询客户信息失败");
    }

    public final void openPageB(String customerId, String customerJson) {
        Intent intent = new Intent(context, HmcNewAddTriagePageBActivity.class);
        intent.putExtra("map", customerValues);
        intent.putExtra("id", customerId);
        if (customerJson != null) {
            intent.putExtra("customer", customerJson);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentActivity == this) {
            currentActivity = null;
        }
    }
}
