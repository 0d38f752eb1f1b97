/*
 * Drives a customer form screen. It fetches the form's field configuration from the server and
 * turns each entry into a BaseTableBean carrying prompt text, lookup URLs and edit flags. It then
 * hands the list to applyProperties, which caches values such as code, customerId, mobile, name,
 * age and sex before binding each field to the view. Other calls search customers, load a
 * customer's declaration and fetch bookable time slots, each reporting back through a view
 * callback. Every response handler checks hasView() first, so a reply that arrives after the view
 * is gone is dropped. roomParam must be set before loadFormConfig runs, because it is appended to
 * a lookup URL there.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRelationSelectCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSearchCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageInitTableRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type argument is the ApiClient built by createPresenter, which the request methods reach
 * through getPresenter().
 */
public class CustomerFormActivityPresenter extends FormOptionPresenter<ApiClient> {
    /**
     * Customer code, filled by applyProperties from a ctm_code field or from a non-empty
     * ctf_ctmcode field; stays empty until a form is applied.
     */
    public String code = "";
    /**
     * Filled by applyProperties from the ctf_ctmMobile field.
     */
    public String mobile = "";
    /**
     * Null until applyProperties meets a field named customerId; getCustomerId returns it.
     */
    public String customerId;
    /**
     * Appended verbatim right after urlParams in the ctf_fucemerRoomId lookup URL, with no
     * separator added, so it must carry any '&' it needs.
     */
    public String roomParam;
    /**
     * Starts as "1". loadFormConfig replaces it with the config's CustomMobileSecurityType when
     * that value is non-empty, but only on the non-edit path.
     */
    public String securityType = "1";


    /**
     * Sends customerId as the form parameter ReqData.CustomerId and hands the raw response string
     * to the view.
     */
    public void loadDeclaration(int type, String url, String customerId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ReqData.CustomerId", customerId);
        // No request is sent when no view is attached, so the view gets neither data nor a
        // dismissLoading call.
        if (hasView()) {
            getPresenter().postToUrl(getContext(), "/HmcCloud.Declaration.Api/Declaration/GetWithCusomter", param, new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    getView().onDeclarationLoaded(data);
                }

                @Override
                public void onFinish() {
                    if (!hasView()) {
                        return;
                    }
                    // Only type 0 ends the loading indicator here; any other type leaves it to the
                    // caller.
                    if (type == 0) {
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public ApiClient createPresenter() {
        return new ApiClient();
    }


    /**
     * 通过名字/手机号/电话 搜索客户
     */
    public void searchCustomers(int type, String text) {
        // Requests page 1 with up to 99 rows, filtered by the keyword and by the organization id
        // stored under KPI_MZ; matches past the 99th row are never requested.
        HmcCustomerRelativeParams params = new HmcCustomerRelativeParams();
        HmcCustomerRelativeParams.ReqData reqData = new HmcCustomerRelativeParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(99);
        params.setOrganizeId(SpUtils.getString(getContext(), "KPI_MZ"));
        params.setReqData(reqData);
        params.setKeywords(text);
        // The parameters are serialized to JSON with Gson and sent as the request body.
        String body = new Gson().toJson(params);
        if (hasView()) {
            getPresenter().postBody(getContext(), "/HmcCloud.Customer.Api/Customer/PageListAsync", body, new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    // The response is parsed as HmcRelationSelectCustomerRes. Any status other
                    // than exactly "Success" shows the server message as a toast instead of
                    // delivering a list.
                    HmcRelationSelectCustomerRes hmcSearchCustomerRes = new Gson().fromJson(data, HmcRelationSelectCustomerRes.class);
                    if ("Success".equals(hmcSearchCustomerRes.getStatusCode())) {
                        List<NewCustDialogBean.DataBean> mBeans = new ArrayList<>();
                        List<HmcRelationSelectCustomerRes.Data.PageData> pageData = hmcSearchCustomerRes.getData().getPageData();
                        // Each page row becomes one DataBean, in server order. earId takes the
                        // row's organization id.
                        for (int j = 0; j < pageData.size(); j++) {
                            HmcRelationSelectCustomerRes.Data.PageData pageData1 = pageData.get(j);
                            NewCustDialogBean.DataBean dataBean = new NewCustDialogBean.DataBean();
                            dataBean.ctmId = pageData1.getH_Id();
                            dataBean.ctm_code = pageData1.getCtm_code();
                            dataBean.ctm_name = pageData1.getCtm_name();
                            dataBean.h_OrganizeId_Name = pageData1.getH_OrganizeId_Name();
                            // ctm_mobile is never left null: an empty or null masked mobile
                            // becomes "".
                            if (!TextUtils.isEmpty(pageData1.getCtm_mobile_show())) {
                                dataBean.ctm_mobile = pageData1.getCtm_mobile_show();
                            } else {
                                dataBean.ctm_mobile = "";
                            }
                            dataBean.earId = pageData1.getH_OrganizeId();
                            mBeans.add(dataBean);
                        }
                        // type is returned unchanged, so the view gets back the same value the
                        // caller passed in.
                        getView().onCustomersLoaded(type, mBeans);
                    } else {
                        ToastUtils.show(hmcSearchCustomerRes.getMessage());
                    }
                    // The raw response goes to onDataLoaded on both the success and the failure
                    // branch.
                    getView().onDataLoaded(data);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 通过患者编号/手机号/姓名，快速搜索
     */
    public void fastSearchCustomers(int type, String text, String searchType) {
        // Same 99-row first-page request as searchCustomers, but the text fills exactly one field
        // instead of a keyword.
        HmcFastCustomerParams params = new HmcFastCustomerParams();
        HmcFastCustomerParams.ReqData reqData = new HmcFastCustomerParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(99);
        // "code" searches ctm_code and "name" searches ctm_name. Any other searchType, including
        // null, searches ctm_mobile; for example, searchType "phone" with text "138" searches by
        // mobile.
        if ("code".equals(searchType)) {
            params.setCtm_code(text);
        } else if ("name".equals(searchType)) {
            params.setCtm_name(text);
        } else {
            params.setCtm_mobile(text);
        }
        params.setOrganizeId(SpUtils.getString(getContext(), "KPI_MZ"));
        params.setReqData(reqData);
        String body = new Gson().toJson(params);
        if (hasView()) {
            getPresenter().postBody(getContext(), "/HmcCloud.Customer.Api/Customer/GetTopSelectList", body, new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    // The response is parsed as HmcSearchCustomerRes, and a non-"Success" status
                    // only shows a toast. Unlike searchCustomers, onDataLoaded is never called
                    // here.
                    HmcSearchCustomerRes hmcSearchCustomerRes = new Gson().fromJson(data, HmcSearchCustomerRes.class);
                    if ("Success".equals(hmcSearchCustomerRes.getStatusCode())) {
                        List<NewCustDialogBean.DataBean> mBeans = new ArrayList<>();
                        List<HmcSearchCustomerRes.Data.PageData> pageData = hmcSearchCustomerRes.getData().getPageData();
                        for (int j = 0; j < pageData.size(); j++) {
                            HmcSearchCustomerRes.Data.PageData pageData1 = pageData.get(j);
                            NewCustDialogBean.DataBean dataBean = new NewCustDialogBean.DataBean();
                            // The mapping matches searchCustomers, except that h_OrganizeId_Name
                            // is not copied.
                            dataBean.ctmId = pageData1.getH_Id();
                            dataBean.ctm_code = pageData1.getCtm_code();
                            dataBean.ctm_name = pageData1.getCtm_name();
                            if (!TextUtils.isEmpty(pageData1.getCtm_mobile_show())) {
                                dataBean.ctm_mobile = pageData1.getCtm_mobile_show();
                            } else {
                                dataBean.ctm_mobile = "";
                            }
                            dataBean.earId = pageData1.getH_OrganizeId();
                            mBeans.add(dataBean);
                        }
                        getView().onCustomersLoaded(type, mBeans);
                    } else {
                        ToastUtils.show(hmcSearchCustomerRes.getMessage());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 表单中的customerId
     */
    public String getCustomerId() {
        // Returns the value captured by applyProperties, or null if no customerId field has been
        // applied yet.
        return customerId;
    }

    /**
     * 获取表单设置
     */
    public void loadFormConfig(boolean isAppend, boolean isEdit) {
        // The module id is fixed, so every call loads the same form definition; onlyEnabled is
        // sent as true.
        HashMap<String, Object> param = new HashMap<>();
        param.put("moduleId", "a1eb0b53-7139-40d7-9198-290f63e7f27c");
        param.put("onlyEnabled", true);
        if (hasView()) {
            getPresenter().getFromUrl(getContext(), "/HmcCloud.BasicInfoManagement.Api/ModuleButton/List", param, new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    //判断请求数据
                    HmcNewBaseRes<List<HmcTriageInitTableRes>> hmcBaseRes = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcTriageInitTableRes>>>() {
                    }.getType());
                    // Without a "Success" status only a toast appears: neither applyProperties nor
                    // onDataLoaded runs. A null data list skips building the form but still calls
                    // onDataLoaded.
                    if ("Success".equals(hmcBaseRes.statusCode)) {
                        List<HmcTriageInitTableRes> rhmcBaseRes = hmcBaseRes.data;
                        if (rhmcBaseRes != null) {
                            // Wraps the built field list so applyProperties receives it in the
                            // same shape as other form data.
                            NewTableBean.DataBean mRoot = new NewTableBean.DataBean();
                            List<BaseTableBean> mBeans = new ArrayList<>();
                            for (int j = 0; j < rhmcBaseRes.size(); j++) {
                                HmcTriageInitTableRes model = rhmcBaseRes.get(j);
                                BaseTableBean baseBean = new BaseTableBean();
                                // title starts as the full name and is cut at the first '+'
                                // further down.
                                baseBean.title = model.getS_FullName();
                                baseBean.name = model.getS_EnCode();
                                //将自定义信息记录好
                                if (!TextUtils.isEmpty(model.getS_Description())) {
                                    baseBean.dataType = model.getS_Description();
                                    if (baseBean.dataType.contains("+")) {
                                        String[] split = baseBean.dataType.split("[+]");
                                        if (split.length >= 2) {
                                            baseBean.dataType = split[0];
                                            baseBean.objectType = split[1];
                                        }
                                    }
                                }
                                baseBean.type = model.getS_AppType();
                                baseBean.hide = model.getS_IsHidden();
                                // isEdit true selects the S_IsNew* flags, otherwise the S_IsEdit*
                                // flags. In both cases a non-writable field is forced read-only,
                                // even when its readonly flag is false.
                                if (isEdit) {
                                    baseBean.readOnly = model.getS_IsNewReadonly();
                                    baseBean.required = model.getS_IsNewRequire();
                                    baseBean.isCanEdit = model.getS_IsNewWrite();
                                    if (!model.getS_IsNewWrite()) {
                                        baseBean.readOnly = true;
                                    }
                                } else {
                                    baseBean.readOnly = model.getS_IsEditReadonly();
                                    //是否必填
                                    baseBean.required = model.getS_IsEditRequire();
                                    baseBean.isCanEdit = model.getS_IsEditWrite();
                                    if (!model.getS_IsEditWrite()) {
                                        baseBean.readOnly = true;
                                    }
                                    // Runs once per field on the non-edit path and stores the same
                                    // config value each time.
                                    HmcConfigRes configRes = AppConfigManager.getInstance().getConfigRes();
                                    if (configRes != null) {
                                        if (!TextUtils.isEmpty(configRes.CustomMobileSecurityType)) {
                                            securityType = configRes.CustomMobileSecurityType;
                                        }
                                    }
                                }
                                // S_Icon has the form "placeholder+urlParams". For example,
                                // "Pick+code=A" gives placeholder "Pick" and urlParams "code=A".
                                // "+x" splits to ["", "x"], which leaves the placeholder empty, so
                                // the default prompt below fills it.
                                if (!TextUtils.isEmpty(model.getS_Icon())) {
                                    String placeHolder = model.getS_Icon();
                                    if (placeHolder.contains("+")) {
                                        String[] temp = placeHolder.split("[+]");
                                        baseBean.placeHolder = temp[0];
                                        if (temp.length >= 2) {
                                            baseBean.urlParams = temp[1];
                                        }
                                    } else {
                                        baseBean.placeHolder = placeHolder;
                                    }
                                }
                                // Keeps only the text before the first '+' as the title; "+abc"
                                // leaves an empty title.
                                if (!TextUtils.isEmpty(model.getS_FullName())) {
                                    String fullName = model.getS_FullName();
                                    if (fullName.contains("+")) {
                                        String[] temp = fullName.split("[+]");
                                        baseBean.title = temp[0];
                                    }
                                }
                                // Must follow the title trimming, because the default prompt
                                // embeds the trimmed title. S_Type "input" gets an enter-style
                                // prompt and every other type a select-style prompt, each with a
                                // required marker when required is true.
                                if (TextUtils.isEmpty(baseBean.placeHolder)) {
                                    if ("input".equals(model.getS_Type())) {
                                        baseBean.placeHolder = "请输入" + baseBean.title;
                                        if (baseBean.required) {
                                            baseBean.placeHolder = "请输入" + baseBean.title + "(必填)";
                                        }
                                    } else {
                                        baseBean.placeHolder = "请选择" + baseBean.title;
                                        if (baseBean.required) {
                                            baseBean.placeHolder = "请选择" + baseBean.title + "(必选)";
                                        }
                                    }
                                }
                                // The lookup URLs depend on the field code, with urlParams
                                // appended as the query. Codes that match no branch keep whatever
                                // queryUrl the bean already had.
                                if ("ctm_explore_id".equals(model.getS_EnCode())) {
                                    //拓客方式
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/ListAllAsync?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/PageAsync?" + baseBean.urlParams;
                                } else if ("ctm_company_id".equals(model.getS_EnCode())) {
                                    //拓客渠道
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/ListAllAsync?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync?" + baseBean.urlParams;
                                } else if ("ctm_empcode2_id".equals(model.getS_EnCode())) {
                                    //员工
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctm_empcode3_id".equals(model.getS_EnCode())) {
                                    //员工
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_empcode_id".equals(model.getS_EnCode())) {
                                    //员工
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_jd_emp_id".equals(model.getS_EnCode())) {
                                    //员工
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_empcode4_id".equals(model.getS_EnCode())) {
                                    // These employee fields get a queryUrl but no fuzzySearchUrl.
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_SpecifyDoctor_Id".equals(model.getS_EnCode())) {
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_empcode3_id".equals(model.getS_EnCode())) {
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_visitdoctor_id".equals(model.getS_EnCode())) {
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                } else if ("ctf_source_id".equals(model.getS_EnCode())) {
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree?" + baseBean.urlParams;
                                    // The source picker is limited to a maxLength of 1.
                                    baseBean.maxLength = 1;
                                    baseBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/Tree?" + baseBean.urlParams;
                                } else if ("ctf_dept_id".equals(model.getS_EnCode())) {//科室
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect?" + baseBean.urlParams;
                                } else if ("ctf_ptype_id".equals(model.getS_EnCode())) {//病种

                                    // The disease-type URL has no urlParams appended.
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Calpdutype/TreeByDept";

                                } else if ("ctf_status".equals(model.getS_EnCode())) {
                                    //公用配置
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseBean.urlParams;
                                } else if ("ctm_sex".equals(model.getS_EnCode())) {
                                    //公用配置
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseBean.urlParams;
                                } else if ("ctf_fucemerRoomId".equals(model.getS_EnCode())) {//就诊诊室
                                    // Built as urlParams immediately followed by roomParam. For
                                    // example, urlParams "a=1" and roomParam "&b=2" give
                                    // "?a=1&b=2".
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect?" + baseBean.urlParams + roomParam;
                                } else if ("ctf_fucdepartment_id".equals(model.getS_EnCode())) {
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect?" + baseBean.urlParams;
                                } else if ("ctf_status".equals(model.getS_EnCode())) {//公用配置
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseBean.urlParams;
                                } else if ("ctf_type".equals(model.getS_EnCode())) {//公用配置
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseBean.urlParams;
                                } else if ("h_OrganizeId".equals(model.getS_EnCode())) {//机构
                                    // The organization URL uses a fixed query and ignores
                                    // urlParams.
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true";
                                } else if ("ctf_emp_type".equals(model.getS_EnCode())) {//员工类型
                                    // The default comes from the stored empStaff: any value
                                    // containing "ADV" selects ADV, and everything else, including
                                    // an empty value, selects DOC.
                                    String empStaff = SpUtils.getString(getContext(), "empStaff");
                                    if (!TextUtils.isEmpty(empStaff) && empStaff.contains("ADV")) {
                                        baseBean.value = "顾问";
                                        baseBean.defaultValue = "ADV";
                                    } else {
                                        baseBean.value = "医生";//设置默认值
                                        baseBean.defaultValue = "DOC";
                                    }
                                } else if ("ctf_emp".equals(model.getS_EnCode())) {
                                    // Search reuses the query URL. The current user is preset only
                                    // when empStaff contains ADV or DOC, while channelId falls
                                    // back to DOC whenever ADV is absent.
                                    baseBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseBean.urlParams;
                                    baseBean.fuzzySearchUrl = baseBean.queryUrl;
                                    String empStaff = SpUtils.getString(getContext(), "empStaff");
                                    if (!TextUtils.isEmpty(empStaff) && (empStaff.contains("ADV") || empStaff.contains("DOC"))) {
                                        baseBean.value = SpUtils.getString(getContext(), "USER_NAME");
                                        baseBean.defaultValue = SpUtils.getString(getContext(), "USER_ID");
                                    }
                                    if (!TextUtils.isEmpty(empStaff) && empStaff.contains("ADV")) {
                                        baseBean.channelId = "ADV";
                                    } else {
                                        baseBean.channelId = "DOC";
                                    }
                                }
                                mBeans.add(baseBean);
                            }
                            mRoot.properties = mBeans;
                            // isAppend is passed straight through, so a false value clears the
                            // view before the new fields are bound.
                            applyProperties(isAppend, mRoot);
                        }
                        // Called after applyProperties, so the view receives the raw data once the
                        // fields are already bound.
                        getView().onDataLoaded(data);
                    } else {
                        ToastUtils.show(hmcBaseRes.message);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 按员工和日期获取可预约时间段
     */
    public void loadTimeSlots(String tag, String organizeId, String empId, String day) {
        // This call goes through HttpRequest3 rather than getPresenter(), so the stored
        // Authorization token is attached by hand. The request is sent even when no view is
        // attached.
        String token = SpUtils.getString(getContext(), "Authorization");
        HttpRequest3.with(getContext()).url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetTimeSlotByEmp").get()
                .addParam("H_OrganizeId", organizeId).addParam("empH_Id", empId)
                .addParam("day", day).addHeader("Authorization", token).execute(new HttpCallback() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                if (!hasView()) {
                    return;
                }
                // tag is echoed back so the view can match the slots to the request that asked for
                // them.
                getView().onTimeSlotsLoaded(tag, data);
            }

            @Override
            public void onError(Exception e) {
                // Errors reach only the base handler, and the view is not notified.
                super.onError(e);
            }
        });
    }

    /**
     * name, age and sex are filled by applyProperties from the ctm_name, ctm_age and sex_select
     * fields.
     */
    public String name;
    public String age;
    public String sex;

    /**
     * 根据获取参数遍历生成view，如果isAppend为false需要清空view，如果为true，不需要
     */
    public void applyProperties(boolean isAppend, NewTableBean.DataBean data) {
        // With isAppend false the view is cleared first, so the new fields replace the old form;
        // with true they are added to it.
        if (!isAppend) {
            getView().clearView();
        }
        List<BaseTableBean> properties = data.properties;
        // A null or empty list binds nothing, though the clear above has already run.
        if (properties != null && properties.size() > 0) {
            for (int j = 0; j < properties.size(); j++) {
                BaseTableBean bean = properties.get(j);
                // Both ctm_code and ctf_ctmcode feed code, and the later one in the list wins.
                // ctf_ctmcode applies only when non-empty, so ["ctm_code"="A", "ctf_ctmcode"=""]
                // leaves code "A".
                if ("ctm_code".equals(bean.name)) {
                    code = bean.value;
                } else if ("customerId".equals(bean.name)) {
                    customerId = bean.value;
                } else if ("ctf_ctmMobile".equals(bean.name)) {
                    mobile = bean.value;
                } else if ("ctm_name".equals(bean.name)) {
                    name = bean.value;
                } else if ("ctm_age".equals(bean.name)) {
                    age = bean.value;
                } else if ("sex_select".equals(bean.name)) {
                    // sex ends up as the value of the last entry in bean.list; an empty list
                    // leaves sex unchanged.
                    for (BaseLevelBean baseLevelBean : bean.list) {
                        sex = baseLevelBean.value;
                    }
                } else if ("ctf_ctmcode".equals(bean.name)) {
                    if (!TextUtils.isEmpty(bean.value)) {
                        code = bean.value;

                    }
                }
                // Appended fields pass their list index (the third one gets 2), while a full
                // rebuild passes -1.
                bindFormItem(bean, isAppend ? j : -1);
            }
        }
    }
}
