/*
 * Builds a customer-information form from a server-side field list. loadModuleButtons fetches the
 * field definitions for a fixed module id and turns each one into a BaseTableBean with title,
 * placeholder, data type and lookup URLs, then hands the list to fillProperties. fillProperties
 * copies key customer values (code, id, mobile, name, age, sex) into the public fields and binds
 * each property to the view, so those fields only hold data after a load has finished. Titles can
 * be overridden by configuration read from AppConfigManager, and the mobile security type comes
 * from the same source. The network callback checks hasView again before it touches the view.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCtmCustomerColumnRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcEmpNameRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageInitTableRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerInfoPresenter2 extends FormOptionPresenter<ApiClient> {

    /**
     * Set by fillProperties from the properties with matching names; null until a load has filled
     * them.
     */
    public String customerName;
    public String customerId;
    public String sex;
    public String age;

    /**
     * Replaced after a load by the configured CustomMobileSecurityType when that value is
     * non-empty; otherwise it stays "1".
     */
    public String securityType = "1";
    /**
     * Empty until fillProperties sees a ctm_code property or a non-empty ctf_ctmcode property.
     */
    public String customerCode = "";
    public String mobile = "";
    public String extraField = "";

    @Override
    public ApiClient createPresenter() {
        return new ApiClient();
    }

    /**
     * Requests the field definitions and builds the form from them. isEdit is passed through to
     * fillProperties, where it decides whether the view is cleared first and whether bindFormItem
     * gets each item's index or -1.
     */
    public void loadModuleButtons(final boolean isEdit, final boolean fillProperty) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("moduleId", "72ac60ab-0c2d-4111-91be-ad448d6ba4b2");
        map.put("onlyEnabled", true);
        // Nothing is requested when no view is attached.
        if (hasView()) {
            getPresenter().getFromUrl(getContext(), "/HmcCloud.BasicInfoManagement.Api/ModuleButton/List", map, new RequestCallback() {
                @Override
                public void onFinish() {

                }


                @Override
                public void onSuccess(String t) {
                    // The view may have detached while the request was in flight, so the response
                    // is dropped in that case.
                    if (!hasView()) {
                        return;
                    }
                    // A TypeToken keeps the generic list type of data, which a plain class literal
                    // would lose to erasure.
                    HmcNewBaseRes<List<HmcTriageInitTableRes>> baseRes = new Gson().fromJson(t, new TypeToken<HmcNewBaseRes<List<HmcTriageInitTableRes>>>() {
                    }.getType());

                    // Only a statusCode of exactly "Success" builds the form; any other status
                    // shows the server message as a toast instead.
                    if ("Success".equals(baseRes.statusCode)) {
                        List<HmcTriageInitTableRes> res = baseRes.data;

                        // A null data list skips building the form, but onFormDataLoaded below
                        // still runs.
                        if (res != null) {
                            NewTableBean.DataBean dataBean = new NewTableBean.DataBean();

                            List<BaseTableBean> listBeans = new ArrayList<>();
                            for (int i = 0; i < res.size(); i++) {
                                HmcTriageInitTableRes item = res.get(i);

                                BaseTableBean baseTableBean = new BaseTableBean();

                                // title starts as the full name and may be trimmed or overridden
                                // further down; name is the field key that every later code match
                                // compares against.
                                baseTableBean.title = item.getS_FullName();
                                baseTableBean.name = item.getS_EnCode();

                                // 描述字段格式为 "dataType+objectType"
                                if (!TextUtils.isEmpty(item.getS_Description())) {
                                    baseTableBean.dataType = item.getS_Description();
                                    // For example "date+birthday" gives dataType "date" and
                                    // objectType "birthday". A description without "+" stays whole
                                    // as dataType, and "date+" splits into a single part, so
                                    // dataType keeps the full "date+".
                                    if (baseTableBean.dataType.contains("+")) {
                                        String[] types = baseTableBean.dataType.split("[+]");
                                        if (types.length >= 2) {
                                            baseTableBean.dataType = types[0];
                                            baseTableBean.objectType = types[1];
                                        }

                                    }
                                }

                                baseTableBean.type = item.getS_AppType();
                                // The flags are copied straight from the item; readOnly can still
                                // be relaxed below for the mobile field.
                                baseTableBean.hide = item.getS_IsHidden();
                                baseTableBean.readOnly = item.getS_IsEditReadonly();
                                baseTableBean.required = item.getS_IsEditRequire();
                                baseTableBean.isCanEdit = item.getS_IsEditWrite();

                                //是否允许编辑手机号码
                                LogUtil.logDebug("-----------5--","-------2------"+SpUtils.getBoolean(getContext(), "editCustomerPhone"));
                                // The decoded mobile field becomes editable only when the stored
                                // editCustomerPhone preference is true; otherwise it keeps the
                                // server's readOnly value.
                                if ("ctm_mobile_decode".equals(item.getS_EnCode())) {
                                    if (SpUtils.getBoolean(getContext(), "editCustomerPhone")) {
                                        baseTableBean.readOnly = false;
                                    }
                                }


                                // The icon value holds placeholder text and optional URL
                                // parameters joined by "+". For example "Enter code+itemCode=x"
                                // gives placeholder "Enter code" and urlParams "itemCode=x".
                                // Without "+", the whole value becomes the placeholder and
                                // urlParams is not set.
                                if (!TextUtils.isEmpty(item.getS_Icon())) {
                                    String s_icon = item.getS_Icon();
                                    if (s_icon.contains("+")) {
                                        String[] strings = s_icon.split("[+]");
                                        baseTableBean.placeHolder = strings[0];

                                        if (strings.length >= 2) {
                                            baseTableBean.urlParams = strings[1];
                                        }
                                    } else {
                                        baseTableBean.placeHolder = s_icon;
                                    }
                                }

                                // A full name that contains "+" keeps only the text before the
                                // first "+" as title, so "Name+extra" becomes "Name".
                                if (!TextUtils.isEmpty(item.getS_FullName())) {
                                    String s_fullName = item.getS_FullName();
                                    if (s_fullName.contains("+")) {
                                        String[] strings = s_fullName.split("[+]");
                                        baseTableBean.title = strings[0];
                                    }
                                }

                                // When employee-name configuration exists, each of the six
                                // self-defined employee fields takes its configured display name,
                                // but only if that field's use flag is set.
                                HmcEmpNameRes empNameRes = AppConfigManager.getInstance().getEmpNameRes();
                                if (empNameRes != null) {
                                    if ("ctm_selfdefinedempcode1_id".equals(item.getS_EnCode())) {
                                        if (empNameRes.ifUseCtmSelfDefinedEmpcode1) {
                                            baseTableBean.title = empNameRes.ctmSelfDefinedEmpcode1Name;
                                        }
                                    }
                                    if ("ctm_selfdefinedempcode2_id".equals(item.getS_EnCode())) {
                                        if (empNameRes.ifUseCtmSelfDefinedEmpcode2) {
                                            baseTableBean.title = empNameRes.ctmSelfDefinedEmpcode2Name;
                                        }
                                    }
                                    if ("ctm_selfdefinedempcode3_id".equals(item.getS_EnCode())) {
                                        if (empNameRes.ifUseCtmSelfDefinedEmpcode3) {
                                            baseTableBean.title = empNameRes.ctmSelfDefinedEmpcode3Name;
                                        }
                                    }
                                    if ("ctm_selfdefinedempcode4_id".equals(item.getS_EnCode())) {
                                        if (empNameRes.ifUseCtmSelfDefinedEmpcode4) {
                                            baseTableBean.title = empNameRes.ctmSelfDefinedEmpcode4Name;
                                        }
                                    }
                                    if ("ctm_selfdefinedempcode5_id".equals(item.getS_EnCode())) {
                                        if (empNameRes.ifUseCtmSelfDefinedEmpcode5) {
                                            baseTableBean.title = empNameRes.ctmSelfDefinedEmpcode5Name;
                                        }
                                    }
                                    if ("ctm_selfdefinedempcode6_id".equals(item.getS_EnCode())) {
                                        if (empNameRes.ifUseCtmSelfDefinedEmpcode6) {
                                            baseTableBean.title = empNameRes.ctmSelfDefinedEmpcode6Name;
                                        }
                                    }
                                }

                                // Custom label fields 1 to 4 take the label of the first enabled
                                // column entry whose other value matches. For example,
                                // ctm_customLabel2 uses the first enabled entry whose other is
                                // "CtmCustomLabel2". With no match, or with no column
                                // configuration, the title stays as set above.
                                HmcCtmCustomerColumnRes customerColumnRes = AppConfigManager.getInstance().getCustomerColumnRes();
                                if (customerColumnRes != null) {
                                    List<HmcCtmCustomerColumnRes.CtmCustomLabelDTO> customColumnIdNames = customerColumnRes.getCtmCustomColumnIdName();
                                    if (customColumnIdNames != null && !customColumnIdNames.isEmpty()) {
                                        if (TextUtils.equals("ctm_customLabel1", item.getS_EnCode())) {
                                            customColumnIdNames.stream()
                                                    .filter(CustomLabelDTO -> CustomLabelDTO.getEnable() && "CtmCustomLabel1".equals(CustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(CustomLabelDTO -> baseTableBean.title = CustomLabelDTO.getLabel());
                                        }
                                        if (TextUtils.equals("ctm_customLabel2", item.getS_EnCode())) {
                                            customColumnIdNames.stream()
                                                    .filter(CustomLabelDTO -> CustomLabelDTO.getEnable() && "CtmCustomLabel2".equals(CustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(CustomLabelDTO -> baseTableBean.title = CustomLabelDTO.getLabel());
                                        }
                                        if (TextUtils.equals("ctm_customLabel3", item.getS_EnCode())) {
                                            customColumnIdNames.stream()
                                                    .filter(CustomLabelDTO -> CustomLabelDTO.getEnable() && "CtmCustomLabel3".equals(CustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(CustomLabelDTO -> baseTableBean.title = CustomLabelDTO.getLabel());
                                        }
                                        if (TextUtils.equals("ctm_customLabel4", item.getS_EnCode())) {
                                            customColumnIdNames.stream()
                                                    .filter(CustomLabelDTO -> CustomLabelDTO.getEnable() && "CtmCustomLabel4".equals(CustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(CustomLabelDTO -> baseTableBean.title = CustomLabelDTO.getLabel());
                                        }
                                    }
                                }


                                // A default placeholder is made only when the icon gave none, so
                                // it uses the final, possibly overridden title. Input fields get
                                // an "enter" prompt and all other types a "select" prompt, and
                                // each gets a required or must-select suffix when required is set.
                                if (TextUtils.isEmpty(baseTableBean.placeHolder)) {
                                    if ("input".equals(item.getS_Type())) {
                                        baseTableBean.placeHolder = "请输入" + baseTableBean.title;
                                        if (baseTableBean.required) {
                                            baseTableBean.placeHolder = "请输入" + baseTableBean.title + "(必填)";
                                        }
                                    } else {
                                        baseTableBean.placeHolder = "请选择" + baseTableBean.title;
                                        if (baseTableBean.required) {
                                            baseTableBean.placeHolder = "请选择" + baseTableBean.title + "(必选)";
                                        }
                                    }
                                }

                                // Lookup endpoints are chosen by field key, and the icon's
                                // urlParams are appended after "?" as the query string. Keys not
                                // listed here keep whatever queryUrl and fuzzySearchUrl the bean
                                // started with.
                                if ("ctm_explore_id".equals(item.getS_EnCode())) {//Exprtype
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/ListAllAsync?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/PageAsync?" + baseTableBean.urlParams;
                                } else if ("ctm_company_id".equals(item.getS_EnCode())) {//渠道 Ctmchannels
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/ListAllAsync?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync?" + baseTableBean.urlParams;
                                } else if ("ctm_empcode2_id".equals(item.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctm_empcode3_id".equals(item.getS_EnCode())
                                        || "ctm_selfdefinedempcode1_id".equals(item.getS_EnCode())
                                        || "ctm_selfdefinedempcode2_id".equals(item.getS_EnCode())
                                        || "ctm_selfdefinedempcode3_id".equals(item.getS_EnCode())
                                        || "ctm_selfdefinedempcode4_id".equals(item.getS_EnCode())
                                        || "ctm_selfdefinedempcode5_id".equals(item.getS_EnCode())
                                        || "ctm_selfdefinedempcode6_id".equals(item.getS_EnCode())) {//员工选择
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_empcode_id".equals(item.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctm_empcode1_id".equals(item.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("s_CustomerLevel".equals(item.getS_EnCode())) {//客户等级 用的远程数据字典
                                    // Dictionary-backed fields set only queryUrl, so they get no
                                    // fuzzy search URL.
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctf_status".equals(item.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctm_sex".equals(item.getS_EnCode())) {//性别
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctm_birthday".equals(item.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctm_givtype_id".equals(item.getS_EnCode())) {
                                    // This key clears queryUrl but still gets the employee tree as
                                    // its fuzzy search URL.
                                    baseTableBean.queryUrl = "";
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctm_source_id".equals(item.getS_EnCode())) {//来源分类
                                    // The source tree ignores urlParams and uses a fixed query
                                    // string. This is the only key that sets maxLength, here to 1.
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree?Ctmsource/Tree";
                                    baseTableBean.maxLength = 1;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree?Ctmsource/Tree";
                                }

                                listBeans.add(baseTableBean);
                            }

                            // Configuration is read once, after the loop. A missing config or an
                            // empty CustomMobileSecurityType leaves securityType unchanged.
                            HmcConfigRes configRes = AppConfigManager.getInstance().getConfigRes();

                            if (configRes != null && !TextUtils.isEmpty(configRes.CustomMobileSecurityType)) {
                                securityType = configRes.CustomMobileSecurityType;
                            }

                            dataBean.properties = listBeans;
                            // fillProperties runs only after every bean is built, so the customer
                            // fields it extracts reflect the whole list.
                            fillProperties(isEdit, dataBean);
                        }
                    } else {
                        ToastUtils.show(baseRes.message);
                    }
                    // Runs for both success and failure statuses and passes the raw response text
                    // to the view.
                    getView().onFormDataLoaded(t);
                }
            });
        }
    }

    /**
     * Copies selected property values into the public fields and binds every property to the view
     * in list order. When not editing, the view is cleared first and each item is bound with index
     * -1. When editing, the existing view is kept and each item's list index is passed instead. A
     * null or empty property list binds nothing, but the clear still happens.
     */
    public void fillProperties(boolean isEdit, NewTableBean.DataBean data) {
        if (!isEdit) {
            getView().clearView();
        }
        List<BaseTableBean> properties = data.properties;
        if (properties != null && properties.size() > 0) {
            for (int i = 0; i < properties.size(); i++) {
                BaseTableBean property = properties.get(i);

                // ctm_code always sets customerCode, even to null, while ctf_ctmcode below only
                // overwrites it with a non-empty value. Because the loop runs in list order,
                // whichever of the two comes later wins when both apply.
                if ("ctm_code".equals(property.name)) {
                    customerCode = property.value;
                } else if ("customerId".equals(property.name)) {
                    customerId = property.value;
                } else if ("ctm_mobile".equals(property.name)) {
                    mobile = property.value;
                } else if ("ctm_name".equals(property.name)) {
                    customerName = property.value;
                } else if ("ctm_age".equals(property.name)) {
                    age = property.value;
                } else if ("sex_select".equals(property.name)) {
                    // Every option is visited and sex keeps the value of the last one; an empty
                    // list leaves sex unchanged.
                    for (BaseLevelBean baseLevelBean :
                            property.list) {
                        sex = baseLevelBean.value;
                    }
                } else if ("ctf_ctmcode".equals(property.name)) {
                    if (!TextUtils.isEmpty(property.value)) {
                        customerCode = property.value;
                    }
                }

                // Every property is bound, including those matched above, after its value has been
                // extracted.
                bindFormItem(property, isEdit ? i : -1);
            }
        }
    }
}
