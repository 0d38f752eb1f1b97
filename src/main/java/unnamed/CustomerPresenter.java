/*
 * Backs a customer form screen: it looks up customers by phone or name, runs a same-phone check
 * gated by service version, fetches a customer's declaration, and builds a dynamic form from the
 * server's field configuration. Each request builds a parameter map or a Gson-serialized body and
 * sends it through the ApiClient from getPresenter(). On success it parses the JSON and hands a
 * bean list or the raw string to the view. loadFormConfig turns each configured field into a
 * BaseTableBean, then applyProperties copies key values into the public fields and binds every
 * item. When a customer id is given, queryDeclaration follows; checkSamePhone and showTipOrQuery
 * also end in queryDeclaration or a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcCustomerRelativeParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcFastCustomerParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcCheckSamePhoneRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCtmCustomerColumnRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcEmpNameRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRelationSelectCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSearchCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageInitTableRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every request method sends nothing when hasView() is false at call time. Every success callback
 * except the one in checkSamePhone checks hasView() again before touching the view, because the
 * view can go away while a request is in flight.
 */
public class CustomerPresenter extends FormOptionPresenter<ApiClient> {
    /**
     * Customer values captured by applyProperties from the bound form items. ctmCode, ctmMobile
     * and pendingName start as empty strings; the others stay null until a matching item is bound.
     * pendingName is passed as the name to queryDeclaration at the end of loadFormConfig, and
     * customerId is also read through getCustomerId().
     */
    public String ctmCode = "", ctmName, age, ctmMobile = "", customerId, sex, pendingName = "";

    /**
     * 按手机号或姓名查找客户
     */
    public void searchCustomer(int requestType, String keyword, boolean add) {
        // The add flag picks the lookup key. True sends the keyword as the mobile number and false
        // sends it as the customer name, so exactly one of the two keys is present in the map.
        HashMap<String, Object> params = new HashMap<>();
        if (add) {
            params.put("ReqData.ctm_mobile", keyword);
        } else {
            params.put("ReqData.ctm_name", keyword);
        }
        if (hasView()) {
            // The failure callback below is empty, so on failure the view gets no callback and no
            // loading state is cleared.
            getPresenter().checkExist(getContext(), params, new RequestCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!hasView()) {
                        return;
                    }
                    // Success is decided by the status string inside the body. Any other status
                    // shows the server message as a toast and does not call onCustomersLoaded.
                    HmcSearchCustomerRes data = new Gson().fromJson(result, HmcSearchCustomerRes.class);
                    if ("Success".equals(data.getStatusCode())) {
                        List<NewCustDialogBean.DataBean> dataBeanList = new ArrayList<>();
                        List<HmcSearchCustomerRes.Data.PageData> dataList = data.getData().getPageData();
                        // Each page row becomes one dialog bean in server order; the id, code,
                        // name and organize id are copied as they come.
                        for (int i = 0; i < dataList.size(); i++) {
                            HmcSearchCustomerRes.Data.PageData pageData = dataList.get(i);
                            NewCustDialogBean.DataBean bean = new NewCustDialogBean.DataBean();
                            bean.ctmId = pageData.getH_Id();
                            bean.ctm_code = pageData.getCtm_code();
                            bean.ctm_name = pageData.getCtm_name();
                            // The displayed and decoded mobile numbers are copied together only
                            // when the display form is non-empty. Otherwise both are set to empty
                            // strings; for example, a row with a decoded number but an empty
                            // display value ends with both fields empty.
                            if (!TextUtils.isEmpty(pageData.getCtm_mobile_show())) {
                                bean.ctm_mobile = pageData.getCtm_mobile_show();
                                bean.ctm_mobile_decode = pageData.getCtm_mobile_decode();
                            } else {
                                bean.ctm_mobile = "";
                                bean.ctm_mobile_decode = "";
                            }
                            bean.earId = pageData.getH_OrganizeId();
                            dataBeanList.add(bean);
                        }
                        // requestType is passed back unchanged so the view can tell which request
                        // produced the list. An empty page still triggers this callback, with an
                        // empty list.
                        getView().onCustomersLoaded(requestType, dataBeanList);
                    } else {
                        ToastUtils.show(data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 查重
     */
    public void checkSamePhone(int requestType, String ctmName, String ctmId, String mobile) {
        //查看客户信息权限控制

        //判断服务版本是否不低于 4.6.0
        if (ServiceVersionUtils.isServiceVersionAtLeast(getContext(), 4060000)) {
            // Unlike the search methods, this request sends a JSON body built from a map with the
            // keys ctmId and phone. Services below the version gate skip the check entirely and go
            // straight to queryDeclaration in the else branch.
            HashMap params = new HashMap();
            params.put("ctmId", ctmId);
            params.put("phone", mobile);
            String json = new Gson().toJson(params);
            if (hasView()) {
                getPresenter().checkSamePhone(getContext(), json, new RequestCallback() {
                    @Override
                    public void onFailure() {
                        // A transport failure is handled like a denied check. The fixed tip is
                        // shown, or the declaration is queried anyway when the repeat-days config
                        // allows it.
                        showTipOrQuery(requestType, ctmName, ctmId, "不允许查看客户信息");
                    }

                    @Override
                    public void onSuccess(String json) {
                        // A null result from JsonUtils leads only to the parse-error toast; no
                        // query runs and the view is not called.
                        HmcCheckSamePhoneRes res = JsonUtils.fromJson(json, HmcCheckSamePhoneRes.class);
                        if (res != null) {
                            // There are three outcomes. Status Success with data and pass true
                            // queries the declaration. Success with pass false offers the server
                            // tips. Any other status, or missing data, offers the server message;
                            // the last two both go through showTipOrQuery.
                            if (TextUtils.equals(res.getStatusCode(), "Success") && res.getData() != null) {
                                if (res.getData().isPass()) {
                                    // This callback has no hasView() check of its own;
                                    // queryDeclaration runs that check before sending.
                                    queryDeclaration(requestType, ctmName, ctmId);
                                } else {
                                    showTipOrQuery(requestType, ctmName, ctmId, res.getData().getTips());
                                }
                            } else {
                                showTipOrQuery(requestType, ctmName, ctmId, res.getMessage());
                            }
                        } else {
                            ToastUtils.show("数据解析异常");
                        }
                    }
                });
            }
        } else {
            // Below the version gate no check request is made, so the declaration lookup runs at
            // once with the same arguments.
            queryDeclaration(requestType, ctmName, ctmId);
        }
    }

    /**
     * 查询客户声明信息
     */
    public void queryDeclaration(int requestType, String ctmName, String ctmId) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the customer id is sent, under the ReqData.CustomerId key, as a form parameter of
        // the POST.
        params.put("ReqData.CustomerId", ctmId);
        if (hasView()) {
            getPresenter().postToUrl(getContext(), "/HmcCloud.Declaration.Api/Declaration/GetWithCusomter", params, new RequestCallback() {
                @Override
                public void onFailure() {
                    if (!hasView()) {
                        return;
                    }
                    // On failure, only requestType 0 clears the loading indicator. loadFormConfig
                    // calls with 1, so a failed lookup started there leaves the loading state as
                    // it was.
                    if (requestType == 0) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    if (!hasView()) {
                        return;
                    }
                    // The raw response string is handed over unparsed; the view does its own
                    // decoding and status handling.
                    getView().onDeclarationLoaded(result);
                }
            });
        }
    }

    /**
     * Decides what a non-pass same-phone outcome does. When the config value
     * CtmicallRepeatDaysNextReadCtmFile equals exactly "true", the declaration is queried as if
     * the check had passed. Any other value, including null, shows message as a toast. For
     * example, "True" counts as false because TextUtils.equals is case sensitive.
     */
    private void showTipOrQuery(int requestType, String ctmName, String ctmId, String message) {
        HmcConfigRes configRes = AppConfigManager.getInstance().getConfigRes();
        String value = configRes.CtmicallRepeatDaysNextReadCtmFile;
        //true 时允许直接查询客户信息，否则只提示
        if (TextUtils.equals(value, "true")) {
            queryDeclaration(requestType, ctmName, ctmId);
        } else {
            ToastUtils.show(message);
        }
    }

    /**
     * Searches customers by a free keyword, scoped to the organize id stored under the KPI_MZ
     * preference key, by posting a Gson body to PageListAsync. Only page 1 with a page size of 99
     * is requested, and no later page is fetched.
     */
    public void searchRelatedCustomers(int requestType, String keyword) {
        HmcCustomerRelativeParams params = new HmcCustomerRelativeParams();
        HmcCustomerRelativeParams.ReqData reqData = new HmcCustomerRelativeParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(99);
        params.setOrganizeId(SpUtils.getString(getContext(), "KPI_MZ"));
        params.setReqData(reqData);
        params.setKeywords(keyword);
        String json = new Gson().toJson(params);
        if (hasView()) {
            getPresenter().postBody(getContext(), "/HmcCloud.Customer.Api/Customer/PageListAsync", json
                    , new RequestCallback() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!hasView()) {
                                return;
                            }
                            // The response class differs from searchCustomer, but rows map to the
                            // same dialog bean, so onCustomersLoaded receives the same shape from
                            // both.
                            HmcRelationSelectCustomerRes data = new Gson().fromJson(result, HmcRelationSelectCustomerRes.class);
                            if ("Success".equals(data.getStatusCode())) {
                                List<NewCustDialogBean.DataBean> dataBeanList = new ArrayList<>();
                                List<HmcRelationSelectCustomerRes.Data.PageData> dataList = data.getData().getPageData();
                                for (int i = 0; i < dataList.size(); i++) {
                                    HmcRelationSelectCustomerRes.Data.PageData pageData = dataList.get(i);
                                    NewCustDialogBean.DataBean bean = new NewCustDialogBean.DataBean();
                                    bean.ctmId = pageData.getH_Id();
                                    bean.ctm_code = pageData.getCtm_code();
                                    bean.ctm_name = pageData.getCtm_name();
                                    // Unlike searchCustomer, only the display mobile is copied
                                    // here; ctm_mobile_decode is not assigned on these beans.
                                    if (!TextUtils.isEmpty(pageData.getCtm_mobile_show())) {
                                        bean.ctm_mobile = pageData.getCtm_mobile_show();
                                    } else {
                                        bean.ctm_mobile = "";
                                    }
                                    bean.earId = pageData.getH_OrganizeId();
                                    dataBeanList.add(bean);
                                }
                                getView().onCustomersLoaded(requestType, dataBeanList);
                            } else {
                                ToastUtils.show(data.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Uses the same paging and organize scoping as searchRelatedCustomers, posting to
     * GetTopSelectList. As in searchCustomer, add chooses whether the keyword fills the mobile
     * field or the name field.
     */
    public void searchTopCustomers(int requestType, String keyword, boolean add) {
        HmcFastCustomerParams params = new HmcFastCustomerParams();
        HmcFastCustomerParams.ReqData reqData = new HmcFastCustomerParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(99);
        if (add) {
            params.setCtm_mobile(keyword);
        } else {
            params.setCtm_name(keyword);
        }
        params.setOrganizeId(SpUtils.getString(getContext(), "KPI_MZ"));
        params.setReqData(reqData);
        String json = new Gson().toJson(params);
        if (hasView()) {
            getPresenter().postBody(getContext(), "/HmcCloud.Customer.Api/Customer/GetTopSelectList", json
                    , new RequestCallback() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!hasView()) {
                                return;
                            }
                            // This shares HmcSearchCustomerRes with searchCustomer, yet only the
                            // display mobile is copied, as in searchRelatedCustomers.
                            HmcSearchCustomerRes data = new Gson().fromJson(result, HmcSearchCustomerRes.class);
                            if ("Success".equals(data.getStatusCode())) {
                                List<NewCustDialogBean.DataBean> dataBeanList = new ArrayList<>();
                                List<HmcSearchCustomerRes.Data.PageData> dataList = data.getData().getPageData();
                                for (int i = 0; i < dataList.size(); i++) {
                                    HmcSearchCustomerRes.Data.PageData pageData = dataList.get(i);
                                    NewCustDialogBean.DataBean bean = new NewCustDialogBean.DataBean();
                                    bean.ctmId = pageData.getH_Id();
                                    bean.ctm_code = pageData.getCtm_code();
                                    bean.ctm_name = pageData.getCtm_name();
                                    if (!TextUtils.isEmpty(pageData.getCtm_mobile_show())) {
                                        bean.ctm_mobile = pageData.getCtm_mobile_show();
                                    } else {
                                        bean.ctm_mobile = "";
                                    }
                                    bean.earId = pageData.getH_OrganizeId();
                                    dataBeanList.add(bean);
                                }
                                getView().onCustomersLoaded(requestType, dataBeanList);
                            } else {
                                ToastUtils.show(data.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Supplies the ApiClient instance that this presenter is parameterized with. The request
     * methods here call checkExist, postBody, getFromUrl and similar methods on getPresenter().
     */
    @Override
    public ApiClient createPresenter() {
        return new ApiClient();
    }

    /**
     * Returns the value last captured by applyProperties from an item named customerId, or null
     * before any such item is bound.
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Fetches the field list for the customer form module and builds the form from it. isAdd
     * selects the new-record flags (readonly, required, writable) over the edit flags. isEdit is
     * passed on to applyProperties, where it decides whether the view is cleared first and which
     * index each item is bound with. The customerId parameter, not the field of the same name,
     * decides whether a declaration lookup follows.
     */
    public void loadFormConfig(boolean isEdit, boolean isAdd, String customerId) {
        HashMap<String, Object> params = new HashMap<>();
        // The module id is a fixed literal sent together with onlyEnabled=true as parameters of a
        // GET.
        params.put("moduleId", "7600d672-033d-451a-8352-dce1f39e6a2b");
        params.put("onlyEnabled", true);
        if (hasView()) {
            getPresenter().getFromUrl(getContext(), "/HmcCloud.BasicInfoManagement.Api/ModuleButton/List"
                    , params, new RequestCallback() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!hasView()) {
                                return;
                            }
                            // The view receives the raw JSON before any parsing here, so it gets
                            // it even when the status is not Success or the data is null.
                            getView().onFormConfigLoaded(result);

                            Gson gson = new Gson();
                            // The TypeToken keeps the generic list type at runtime, so Gson builds
                            // HmcTriageInitTableRes elements rather than untyped maps.
                            HmcNewBaseRes<List<HmcTriageInitTableRes>> dataRes = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcTriageInitTableRes>>>() {
                            }.getType());
                            if ("Success".equals(dataRes.statusCode)) {
                                List<HmcTriageInitTableRes> dataList = dataRes.data;
                                // A null data list ends the callback silently: no form is applied
                                // and no declaration lookup runs. An empty list still reaches
                                // applyProperties, with no items.
                                if (dataList != null) {
                                    NewTableBean.DataBean dataBean = new NewTableBean.DataBean();
                                    List<BaseTableBean> formItemList = new ArrayList<>();
                                    for (int i = 0; i < dataList.size(); i++) {
                                        HmcTriageInitTableRes item = dataList.get(i);
                                        BaseTableBean tableBean = new BaseTableBean();
                                        // title and name start from the full name and the code.
                                        // The title may be shortened or replaced further down.
                                        tableBean.title = item.getS_FullName();
                                        tableBean.name = item.getS_EnCode();
                                        if (!TextUtils.isEmpty(item.getS_Description())) {
                                            tableBean.dataType = item.getS_Description();
                                            // A description of the form type+object is split into
                                            // dataType and objectType; the regex [+] is needed
                                            // because a bare + is a quantifier. For example,
                                            // "select+dept" gives dataType "select" and objectType
                                            // "dept". "select+" splits to one element because
                                            // trailing empty strings are dropped, so dataType
                                            // stays "select+".
                                            if (tableBean.dataType.contains("+")) {
                                                String[] strings = tableBean.dataType.split("[+]");
                                                if (strings.length >= 2) {
                                                    tableBean.dataType = strings[0];
                                                    tableBean.objectType = strings[1];
                                                }
                                            }
                                        }
                                        // type and hide are taken as they come in both modes; only
                                        // the flags below depend on isAdd.
                                        tableBean.type = item.getS_AppType();
                                        tableBean.hide = item.getS_IsHidden();
                                        // In add mode the new-record flags apply, and the edit
                                        // flags are also copied into editReadOnly and editWrite. A
                                        // field that is not writable for new records is forced
                                        // read-only whatever its readonly flag says.
                                        if (isAdd) {
                                            tableBean.readOnly = item.getS_IsNewReadonly();
                                            tableBean.required = item.getS_IsNewRequire();
                                            tableBean.isCanEdit = item.getS_IsNewWrite();
                                            tableBean.editReadOnly = item.getS_IsEditReadonly();
                                            tableBean.editWrite = item.getS_IsEditWrite();
                                            if (!item.getS_IsNewWrite()) {
                                                tableBean.readOnly = true;
                                            }
                                            // ctm_mobile_decode stops being required in add mode
                                            // only when the app config is present and
                                            // EnableRegistrationCode is exactly "true".
                                            HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
                                            if ("ctm_mobile_decode".equals(tableBean.name) && config != null && "true".equals(config.EnableRegistrationCode)) {
                                                tableBean.required = false;
                                            }
                                        } else {
                                            // In edit mode editReadOnly and editWrite are left
                                            // unset, and readOnly is forced true whenever the
                                            // field is not editable.
                                            tableBean.readOnly = item.getS_IsEditReadonly();
                                            tableBean.required = item.getS_IsEditRequire();
                                            tableBean.isCanEdit = item.getS_IsEditWrite();
                                            if (!item.getS_IsEditWrite()) { //不可编辑
                                                tableBean.readOnly = true; //只读
                                            }
                                        }
                                        // The icon value carries a placeholder and optional URL
                                        // parameters joined by +. For example, "Enter
                                        // code+itemCode=abc" gives placeholder "Enter code" and
                                        // urlParams "itemCode=abc". "+itemCode=abc" gives an empty
                                        // placeholder, which the default-placeholder step below
                                        // then fills in.
                                        if (!TextUtils.isEmpty(item.getS_Icon())) {
                                            String desc = item.getS_Icon();
                                            if (desc.contains("+")) {
                                                String[] strings = desc.split("[+]");
                                                tableBean.placeHolder = strings[0];
                                                if (strings.length >= 2) {
                                                    tableBean.urlParams = strings[1];
                                                }
                                            } else {
                                                tableBean.placeHolder = desc;
                                            }
                                        }
                                        // A full name containing + keeps only the part before it
                                        // as the title; for example, "Source+x" becomes "Source".
                                        if (!TextUtils.isEmpty(item.getS_FullName())) {
                                            String name = item.getS_FullName();
                                            if (name.contains("+")) {
                                                tableBean.title = name.split("[+]")[0];
                                            }
                                        }

                                        // The six self-defined employee fields take the configured
                                        // display name as their title only when the matching use
                                        // flag is on. With no employee-name config, titles stay as
                                        // set above.
                                        HmcEmpNameRes empNameRes = AppConfigManager.getInstance().getEmpNameRes();
                                        if (empNameRes != null) {
                                            if ("ctm_selfdefinedempcode1_id".equals(item.getS_EnCode())) {
                                                if (empNameRes.ifUseCtmSelfDefinedEmpcode1) {
                                                    tableBean.title = empNameRes.ctmSelfDefinedEmpcode1Name;
                                                }
                                            }
                                            if ("ctm_selfdefinedempcode2_id".equals(item.getS_EnCode())) {
                                                if (empNameRes.ifUseCtmSelfDefinedEmpcode2) {
                                                    tableBean.title = empNameRes.ctmSelfDefinedEmpcode2Name;
                                                }
                                            }
                                            if ("ctm_selfdefinedempcode3_id".equals(item.getS_EnCode())) {
                                                if (empNameRes.ifUseCtmSelfDefinedEmpcode3) {
                                                    tableBean.title = empNameRes.ctmSelfDefinedEmpcode3Name;
                                                }
                                            }
                                            if ("ctm_selfdefinedempcode4_id".equals(item.getS_EnCode())) {
                                                if (empNameRes.ifUseCtmSelfDefinedEmpcode4) {
                                                    tableBean.title = empNameRes.ctmSelfDefinedEmpcode4Name;
                                                }
                                            }
                                            if ("ctm_selfdefinedempcode5_id".equals(item.getS_EnCode())) {
                                                if (empNameRes.ifUseCtmSelfDefinedEmpcode5) {
                                                    tableBean.title = empNameRes.ctmSelfDefinedEmpcode5Name;
                                                }
                                            }
                                            if ("ctm_selfdefinedempcode6_id".equals(item.getS_EnCode())) {
                                                if (empNameRes.ifUseCtmSelfDefinedEmpcode6) {
                                                    tableBean.title = empNameRes.ctmSelfDefinedEmpcode6Name;
                                                }
                                            }
                                        }
                                        // For the four custom label fields, the title becomes the
                                        // label of the first enabled entry whose other value names
                                        // that label. When no entry matches, the title set above
                                        // stays.
                                        HmcCtmCustomerColumnRes labelRes = AppConfigManager.getInstance().getCustomerColumnRes();
                                        if (labelRes != null) {
                                            List<HmcCtmCustomerColumnRes.CtmCustomLabelDTO> labels = labelRes.getCtmCustomColumnIdName();
                                            if (labels != null && !labels.isEmpty()) {
                                                if (TextUtils.equals("ctm_customLabel1", item.getS_EnCode())) {
                                                    labels.stream().filter(label -> label.getEnable() && "CtmCustomLabel1".equals(label.getOther())).findFirst().ifPresent(label -> {
                                                        tableBean.title = label.getLabel();
                                                    });
                                                }
                                                if (TextUtils.equals("ctm_customLabel2", item.getS_EnCode())) {
                                                    labels.stream().filter(label -> label.getEnable() && "CtmCustomLabel2".equals(label.getOther())).findFirst().ifPresent(label -> {
                                                        tableBean.title = label.getLabel();
                                                    });
                                                }
                                                if (TextUtils.equals("ctm_customLabel3", item.getS_EnCode())) {
                                                    labels.stream().filter(label -> label.getEnable() && "CtmCustomLabel3".equals(label.getOther())).findFirst().ifPresent(label -> {
                                                        tableBean.title = label.getLabel();
                                                    });
                                                }
                                                if (TextUtils.equals("ctm_customLabel4", item.getS_EnCode())) {
                                                    labels.stream().filter(label -> label.getEnable() && "CtmCustomLabel4".equals(label.getOther())).findFirst().ifPresent(label -> {
                                                        tableBean.title = label.getLabel();
                                                    });
                                                }
                                            }
                                        }
                                        // Runs after all title changes so the default prompt uses
                                        // the final title, and after required is set so the suffix
                                        // is right. Input items get a "please enter" prompt and
                                        // all other types a "please select" prompt, each with a
                                        // required suffix when required is true. A placeholder
                                        // taken from the icon value is never replaced.
                                        if (TextUtils.isEmpty(tableBean.placeHolder)) {
                                            if ("input".equals(item.getS_Type())) {
                                                tableBean.placeHolder = "请输入" + tableBean.title;
                                                if (tableBean.required) {
                                                    tableBean.placeHolder = "请输入" + tableBean.title + "(必填)";
                                                }
                                            } else {
                                                tableBean.placeHolder = "请选择" + tableBean.title;
                                                if (tableBean.required) {
                                                    tableBean.placeHolder = "请选择" + tableBean.title + "(必选)";
                                                }
                                            }
                                        }
                                        // The first matching code in this chain picks the lookup
                                        // endpoints, and urlParams from the icon value are
                                        // appended after the ?. For example, urlParams "a=1" on
                                        // ctm_company_id gives ".../Ctmchannels/ListAllAsync?a=1".
                                        // Codes not listed get neither queryUrl nor
                                        // fuzzySearchUrl.
                                        if ("ctm_explore_id".equals(item.getS_EnCode())) { //探店类型
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/ListAllAsync?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/PageAsync?" + tableBean.urlParams;
                                        } else if ("ctm_company_id".equals(item.getS_EnCode())) { //客户渠道
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/ListAllAsync?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync?" + tableBean.urlParams;
                                        } else if ("ctm_empcode2_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_empcode3_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_selfdefinedempcode1_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_selfdefinedempcode2_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_selfdefinedempcode3_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_selfdefinedempcode4_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_selfdefinedempcode5_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctm_selfdefinedempcode6_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctf_empcode_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            //默认为当前用户
                                            tableBean.value = SpUtils.getString(getContext(), "USER_NAME");
                                            tableBean.defaultValue = SpUtils.getString(getContext(), "USER_ID");
                                        } else if ("ctf_jd_emp_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctf_empcode4_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctf_SpecifyDoctor_Id".equals(item.getS_EnCode())) { //指定医生
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctf_empcode3_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                            // As with ctf_empcode_id above, the displayed value
                                            // and the default id are preset from the stored
                                            // USER_NAME and USER_ID preferences, in both add and
                                            // edit builds.
                                            tableBean.value = SpUtils.getString(getContext(), "USER_NAME");
                                            tableBean.defaultValue = SpUtils.getString(getContext(), "USER_ID");
                                        } else if ("ctf_visitdoctor_id".equals(item.getS_EnCode())) { //到诊医生
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if ("ctf_source_id".equals(item.getS_EnCode())) {
                                            // Source lookups use one tree endpoint for both
                                            // browsing and fuzzy search, and maxLength is set to 1
                                            // here; ctm_label below gets 20.
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree?" + tableBean.urlParams;
                                            tableBean.maxLength = 1;
                                            tableBean.fuzzySearchUrl = tableBean.queryUrl;
                                        } else if ("ctf_dept_id".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect?" + tableBean.urlParams;
                                        } else if ("ctf_ptype_id".equals(item.getS_EnCode())) {
                                            // This endpoint takes no urlParams, so for this field
                                            // the part after + in the icon value is not sent.
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Calpdutype/TreeByDept";
                                        } else if ("ctf_status".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + tableBean.urlParams;
                                        } else if ("s_CustomerLevel".equals(item.getS_EnCode())) { //客户等级
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + tableBean.urlParams;
                                        } else if ("ctm_sex".equals(item.getS_EnCode())) { //性别
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + tableBean.urlParams;
                                        } else if ("ctm_birthday".equals(item.getS_EnCode())) { //出生日期 生日类型
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + tableBean.urlParams;
                                        } else if ("ctm_label".equals(item.getS_EnCode())) {
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree?" + tableBean.urlParams;
                                            tableBean.maxLength = 20;
                                        } else if ("ctm_givtype_id".equals(item.getS_EnCode())) {
                                            // Only a fuzzy-search endpoint is given for this code;
                                            // queryUrl is the empty string.
                                            tableBean.queryUrl = "";
                                            tableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + tableBean.urlParams;
                                        } else if("ctf_tools".equals(item.getS_EnCode())){ //工具
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + tableBean.urlParams;
                                        } else if ("ctf_empcode2_id".equals(item.getS_EnCode())) { //只返回启用状态
                                            // OnlyEffective=true comes before urlParams, so the
                                            // configured parameters follow it in the same query
                                            // string.
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + "OnlyEffective=true&" + tableBean.urlParams;
                                        } else if("h_OrganizeId_Fuc".equals(item.getS_EnCode())){ //需要根据权限过滤数据
                                            // This URL is fixed and does not use urlParams; its
                                            // two ReqData flags go with every request for this
                                            // field.
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true";
                                        }else if("s_CustomerLevel".equals(item.getS_EnCode())){
                                            tableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + tableBean.urlParams;
                                        }
                                        // Items are added in server order, which is the order
                                        // applyProperties binds them in.
                                        formItemList.add(tableBean);
                                    }
                                    dataBean.properties = formItemList;
                                    // ctmFieldcot is set to the fixed value 17 regardless of how
                                    // many items were built.
                                    dataBean.ctmFieldcot = 17;

                                    // applyProperties runs synchronously before the declaration
                                    // request is sent, so the form and public fields are populated
                                    // before onDeclarationLoaded can arrive.
                                    applyProperties(isEdit, dataBean);
                                    if (!TextUtils.isEmpty(customerId)) {
                                        // requestType 1 keeps a failure here from dismissing the
                                        // loading state, and pendingName is passed as the name.
                                        queryDeclaration(1, pendingName, customerId);
                                    }
                                }

                            } else {
                                // A non-Success status shows the server message; the raw JSON has
                                // already reached the view above.
                                ToastUtils.show(dataRes.message);
                            }
                        }
                    });
        }
    }

    /**
     * The registration code (a mini-program QR code) of a saved declaration; the id goes as
     * "ctmicallId".
     *
     * @param ctmicallId the declaration's id
     */
    public void loadRegistrationCode(String ctmicallId, RequestCallback callback) {
        // The id is sent under the ctmicallId key and the caller's callback receives the result
        // directly. Any view check after the response is up to that callback, and nothing is sent
        // when there is no view.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctmicallId", ctmicallId);
        if (hasView()) {
            getPresenter().gainMinQrCode(getContext(), params, callback);
        }
    }

    /**
     * 绑定动态表单
     */
    public void applyProperties(boolean isEdit, NewTableBean.DataBean data) {
        // A non-edit build clears the view first. In edit mode the view is kept and each item is
        // bound with its list index.
        if (!isEdit) {
            getView().clearView();
        }

        // Null or empty properties bind nothing, though for non-edit builds the clear above has
        // already happened.
        List<BaseTableBean> properties = data.properties;
        if (properties != null && properties.size() > 0) {
            for (int i = 0; i < properties.size(); i++) {
                BaseTableBean bean = properties.get(i);
                // ctm_code always overwrites ctmCode, while ctf_ctmcode overwrites it only when
                // non-empty. Whichever of the two comes later in the list decides the final value.
                if ("ctm_code".equals(bean.name)) {
                    ctmCode = bean.value;
                } else if ("customerId".equals(bean.name)) {
                    customerId = bean.value;
                } else if ("ctm_mobile".equals(bean.name)) {
                    // In edit mode a mobile item that already has a value is locked read-only
                    // before binding; the number is captured either way.
                    if (isEdit && !TextUtils.isEmpty(bean.value)) {
                        bean.readOnly = true;
                    }
                    ctmMobile = bean.value;
                } else if ("ctm_name".equals(bean.name)) {
                    ctmName = bean.value;
                } else if ("ctm_age".equals(bean.name)) {
                    age = bean.value;
                } else if ("sex_select".equals(bean.name)) {
                    // The loop leaves sex holding the value of the last entry in the list; for
                    // example, entries with values 1 and 2 leave sex as 2.
                    List<BaseLevelBean> la = bean.list;
                    for (BaseLevelBean levelBean : la) {
                        sex = levelBean.value;
                    }
                } else if ("ctf_ctmcode".equals(bean.name)) {
                    if (!TextUtils.isEmpty(bean.value)) {
                        ctmCode = bean.value;
                    }
                }
                // Edit builds pass the item's list index to bindFormItem and other builds pass -1.
                // With three items in edit mode the indexes are 0, 1 and 2.
                int index = isEdit ? i : -1;
                bindFormItem(bean, index);
            }
        }
    }

}
