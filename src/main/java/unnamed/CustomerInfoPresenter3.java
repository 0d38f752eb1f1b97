/*
 * Fetches a customer form's column configuration, turns each returned column into a BaseTableBean
 * and binds the list to the view; it also fetches form contents for a declaration or a call-info
 * record. loadColumnConfig picks a module id from type, GETs the list, parses it with Gson and
 * fills each bean from its DTO: it splits "+"-joined fields, applies custom label titles, derives
 * a placeholder and chooses lookup URLs by column code. It then calls applyColumnData and passes
 * the raw body to onColumnConfigLoaded. The two form loaders POST their ids and pass the unparsed
 * body to showFormData. Requests are sent only with a view attached, and each callback rechecks
 * hasView().
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewInfoBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCtmCustomerColumnRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageInitTableRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerInfoPresenter3 extends FormOptionPresenter<ApiClient> {

    @Override
    public ApiClient createPresenter() {
        return new ApiClient();
    }

    /**
     * isUpdate is only forwarded to applyColumnData, where it decides between clearing and
     * appending or rebinding in place; type only selects the module id.
     */
    public void loadColumnConfig(final boolean isUpdate, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // type 0 and 1 each map to their own module id; every other value, including negatives,
        // falls through to the third.
        if (type == 0) {
            map.put("moduleId", "90a041ae-d276-4e2a-bce4-0ce7beadc163");
        } else if (type == 1) {
            map.put("moduleId", "ab705be0-bdef-4805-a66c-0d9adb3aae1b");
        } else {
            map.put("moduleId", "c421da4b-af2f-47dc-b8a3-84798ce3804a");
        }
        map.put("onlyEnabled", true);
        // Without an attached view nothing is sent, so no callback runs and the current form is
        // neither cleared nor rebound.
        if (hasView()) {
            getPresenter().getFromUrl(getContext(), "/HmcCloud.BasicInfoManagement.Api/ModuleButton/List", map, new RequestCallback() {
                // Nothing happens on completion here, unlike the two form loaders, which end with
                // onLoadComplete in mode 0.
                @Override
                public void onComplete() {
                }

                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson
                    // builds a List of HmcTriageInitTableRes inside the wrapper instead of raw
                    // maps; a malformed body makes fromJson throw out of onSuccess.
                    HmcNewBaseRes<List<HmcTriageInitTableRes>> hmcTriageInitTableRes = gson.fromJson(data, new TypeToken<HmcNewBaseRes<List<HmcTriageInitTableRes>>>() {
                    }.getType());
                    // Only the exact status "Success" counts; any other value, including null,
                    // shows the server message as a toast and binds nothing.
                    if (!"Success".equals(hmcTriageInitTableRes.statusCode)) {
                        ToastUtils.showToast(hmcTriageInitTableRes.message);
                    } else {
                        List<HmcTriageInitTableRes> dataBean = hmcTriageInitTableRes.data;
                        // A null list binds nothing and skips onColumnConfigLoaded; an empty list
                        // still goes through, so a fresh form ends up cleared and empty.
                        if (dataBean != null) {
                            NewInfoBean infoBean = new NewInfoBean();
                            ArrayList<BaseTableBean> tableBeans = new ArrayList<>();
                            // Beans are built in response order, and that order is the index each
                            // item is rebound at when isUpdate is true.
                            for (int i = 0; i < dataBean.size(); i++) {
                                HmcTriageInitTableRes tableDto = dataBean.get(i);
                                BaseTableBean baseTableBean = new BaseTableBean();
                                // This title can still be cut at the first "+" further down and
                                // then replaced by a custom label.
                                baseTableBean.title = tableDto.getS_FullName();
                                baseTableBean.name = tableDto.getS_EnCode();
                                // The description may carry "dataType+objectType": "a+b" gives
                                // dataType "a" and objectType "b". The "[+]" class is needed
                                // because a bare + is a regex quantifier. Since split drops
                                // trailing empty strings, "a+" yields one part and dataType keeps
                                // the whole "a+".
                                if (!TextUtils.isEmpty(tableDto.getS_Description())) {
                                    baseTableBean.dataType = tableDto.getS_Description();
                                    if (baseTableBean.dataType.contains("+")) {
                                        String[] split = baseTableBean.dataType.split("[+]");
                                        if (split.length >= 2) {
                                            baseTableBean.dataType = split[0];
                                            baseTableBean.objectType = split[1];
                                        }
                                    }
                                }
                                baseTableBean.type = tableDto.getS_AppType();
                                //是否隐藏
                                baseTableBean.hide = tableDto.getS_IsHidden();
                                //是否只读
                                baseTableBean.readOnly = tableDto.getS_IsEditReadonly();
                                //是否必填
                                baseTableBean.required = tableDto.getS_IsEditRequire();
                                //是否可编辑
                                baseTableBean.isCanEdit = tableDto.getS_IsEditWrite();
                                // Net effect: readOnly ends up true when S_IsEditReadonly is true
                                // or S_IsEditWrite is false, while isCanEdit keeps the raw write
                                // flag.
                                if (!tableDto.getS_IsEditWrite()) {
                                    //不可编辑,也是只读
                                    baseTableBean.readOnly = true;
                                }

                                // The icon holds "placeholder+urlParams": "Name+code=1" gives
                                // placeholder "Name" and urlParams "code=1". For "+code=1" the
                                // placeholder becomes empty, so the default placeholder below is
                                // generated; for "Name+" only one part remains and urlParams is
                                // left as it was.
                                if (!TextUtils.isEmpty(tableDto.getS_Icon())) {
                                    String icon = tableDto.getS_Icon();
                                    if (icon.contains("+")) {
                                        String[] split = icon.split("[+]");
                                        baseTableBean.placeHolder = split[0];
                                        if (split.length >= 2) {
                                            baseTableBean.urlParams = split[1];
                                        }
                                    } else {
                                        baseTableBean.placeHolder = icon;
                                    }
                                }

                                // Only the text before the first "+" is kept, so "A+B+C" becomes
                                // "A"; a name starting with "+" leaves an empty title.
                                if (!TextUtils.isEmpty(tableDto.getS_FullName())) {
                                    String name = tableDto.getS_FullName();
                                    if (name.contains("+")) {
                                        String[] split = name.split("[+]");
                                        baseTableBean.title = split[0];
                                    }
                                }
                                // The configuration is fetched again for every column; when it or
                                // its label list is null or empty, titles stay as set above.
                                HmcCtmCustomerColumnRes bean = AppConfigManager.getInstance().getCustomerColumnRes();
                                if (bean != null) {
                                    List<HmcCtmCustomerColumnRes.CtmCustomLabelDTO> ctmCustomColumnIdName = bean.getCtmCustomColumnIdName();
                                    if (ctmCustomColumnIdName != null && !ctmCustomColumnIdName.isEmpty()) {
                                        // Each of the four custom label codes takes the label of
                                        // the first enabled entry whose other value is the
                                        // matching CtmCustomLabel name; with no match the title is
                                        // unchanged. Codes are compared case-sensitively.
                                        if (TextUtils.equals("ctm_customLabel1", tableDto.getS_EnCode())) {

                                            ctmCustomColumnIdName.stream().filter(ctmCustomLabelDTO ->
                                                    ctmCustomLabelDTO.getEnable()
                                                            && "CtmCustomLabel1".equals(ctmCustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(ctmCustomLabelDTO -> baseTableBean.title = ctmCustomLabelDTO.getLabel());

                                        }
                                        if (TextUtils.equals("ctm_customLabel2", tableDto.getS_EnCode())) {
                                            ctmCustomColumnIdName.stream().filter(ctmCustomLabelDTO ->
                                                    ctmCustomLabelDTO.getEnable()
                                                            && "CtmCustomLabel2".equals(ctmCustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(ctmCustomLabelDTO -> baseTableBean.title = ctmCustomLabelDTO.getLabel());

                                        }
                                        if (TextUtils.equals("ctm_customLabel3", tableDto.getS_EnCode())) {
                                            ctmCustomColumnIdName.stream().filter(ctmCustomLabelDTO ->
                                                    ctmCustomLabelDTO.getEnable()
                                                            && "CtmCustomLabel3".equals(ctmCustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(ctmCustomLabelDTO -> baseTableBean.title = ctmCustomLabelDTO.getLabel());

                                        }
                                        if (TextUtils.equals("ctm_customLabel4", tableDto.getS_EnCode())) {
                                            ctmCustomColumnIdName.stream().filter(ctmCustomLabelDTO ->
                                                    ctmCustomLabelDTO.getEnable()
                                                            && "CtmCustomLabel4".equals(ctmCustomLabelDTO.getOther()))
                                                    .findFirst()
                                                    .ifPresent(ctmCustomLabelDTO -> baseTableBean.title = ctmCustomLabelDTO.getLabel());
                                        }
                                    }
                                }


                                // The default runs after all title changes, so it uses the final
                                // title: a required "input" column titled "Phone" gets
                                // "请输入Phone(必填)".
                                if (TextUtils.isEmpty(baseTableBean.placeHolder)) {
                                    // Any S_Type other than "input", null included, is treated as
                                    // a selection and gets the 请选择 prefix, with the (必选) suffix
                                    // when required.
                                    if ("input".equals(tableDto.getS_Type())) {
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

                                //处理特殊逻辑
                                if ("ctm_explore_id".equals(tableDto.getS_EnCode())) {
                                    // Each code in this chain gets fixed endpoint paths with the
                                    // icon's urlParams appended after "?"; here queryUrl gets the
                                    // ListAllAsync path and fuzzySearchUrl the PageAsync path.
                                    // Codes not listed keep both URLs unset.
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/ListAllAsync?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/PageAsync?" + baseTableBean.urlParams;
                                } else if ("ctm_company_id".equals(tableDto.getS_EnCode())) {
                                    //渠道
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/ListAllAsync?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync?" + baseTableBean.urlParams;
                                } else if ("ctm_empcode2_id".equals(tableDto.getS_EnCode())) {
                                    // The employee-tree codes share one endpoint; the four up to
                                    // ctf_jd_emp_id set both URLs, while those from
                                    // ctf_empcode4_id to ctf_visitdoctor_id set only queryUrl.
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctm_empcode3_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_empcode_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_jd_emp_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_empcode4_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_SpecifyDoctor_Id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_empcode3_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_seeDoctor_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_visitdoctor_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_source_id".equals(tableDto.getS_EnCode())) {
                                    //客户来源
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree?" + baseTableBean.urlParams;
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree?" + baseTableBean.urlParams;
                                    // Only this code and ctm_label set maxLength, to 1 and 20
                                    // respectively.
                                    baseTableBean.maxLength = 1;
                                } else if ("ctf_dept_id".equals(tableDto.getS_EnCode())) {
                                    //所属科室
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect?" + baseTableBean.urlParams;
                                } else if ("ctf_ptype_id".equals(tableDto.getS_EnCode())) {
                                    // This URL gets no urlParams, so any part after "+" in the
                                    // icon goes unused for this column.
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Calpdutype/TreeByDept";
                                } else if ("ctf_status".equals(tableDto.getS_EnCode())) {
                                    // ctf_status, ctm_sex, ctm_birthday, ctf_tools, ctf_falinfo_id
                                    // and both ctf_qtypeId codes share GetByItemCode and differ
                                    // only by their urlParams.
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctm_sex".equals(tableDto.getS_EnCode())) {
                                    //性别
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctm_birthday".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctm_label".equals(tableDto.getS_EnCode())) {
                                    //标签
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree?" + baseTableBean.urlParams;
                                    baseTableBean.maxLength = 20;
                                } else if ("ctm_givtype_id".equals(tableDto.getS_EnCode())) {
                                    // Here queryUrl is an empty string and only fuzzySearchUrl
                                    // points at the employee tree.
                                    baseTableBean.queryUrl = "";
                                    baseTableBean.fuzzySearchUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams;
                                } else if ("ctf_tools".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctf_empcode2_id".equals(tableDto.getS_EnCode())) {
                                    // The fixed OnlyEffective=true parameter comes first and is
                                    // joined to urlParams with "&".
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?OnlyEffective=true&" + baseTableBean.urlParams;
                                } else if ("h_OrganizeId_Fuc".equals(tableDto.getS_EnCode())) {
                                    //所属机构
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true";
                                } else if ("ctf_falinfo_id".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctf_qtypeId2".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                } else if ("ctf_qtypeId1".equals(tableDto.getS_EnCode())) {
                                    baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + baseTableBean.urlParams;
                                }
                                tableBeans.add(baseTableBean);
                            }

                            infoBean.data = tableBeans;
                            // Items are bound before the raw body reaches onColumnConfigLoaded, so
                            // the view already holds the built form when notified.
                            applyColumnData(isUpdate, infoBean);
                            getView().onColumnConfigLoaded(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * mode only decides whether onLoadComplete fires; id is sent as ReqData.Id.
     */
    public void loadCustomerDeclaration(final int mode, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ReqData.Id", id);
        if (hasView()) {
            getPresenter().postToUrl(getContext(), "/HmcCloud.Declaration.Api/Declaration/GetWithCusomter", map, new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    // No status check is made here; the view receives the body exactly as it came.
                    getView().showFormData(data);
                }

                @Override
                public void onComplete() {
                    if (!hasView()) {
                        return;
                    }
                    // Only mode 0 signals onLoadComplete; any other mode ends without notifying
                    // the view.
                    if (mode == 0) {
                        getView().onLoadComplete();
                    }
                }
            });
        }
    }

    /**
     * Its only caller in this class runs it after a hasView() check. With null or empty columns
     * nothing is bound: a fresh form is left cleared, an update leaves the view untouched.
     */
    public void applyColumnData(boolean isUpdate, NewInfoBean bean) {
        if (!isUpdate) {
            // Clearing matters because a fresh load appends every column; without it old items
            // would remain alongside the new ones.
            getView().clearView();
        }
        List<BaseTableBean> columns = bean.data;
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                // a fresh form appends every item (-1); an update places it at its index
                bindFormItem(columns.get(i), !isUpdate ? -1 : i);
            }
        }
    }

    /**
     * Same flow as loadCustomerDeclaration but for a call-info form, sending ctm_id,
     * ctmcallinfo_id and sign "all".
     */
    public void loadCtmCallForm(int mode, String ctmcallinfo_id, String ctm_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ctm_id", ctm_id);
        map.put("ctmcallinfo_id", ctmcallinfo_id);
        map.put("sign", "all");
        if (hasView()) {
            getPresenter().postToUrl(getContext(), "/HmcCloud.Declaration.Api/CtmcallinfoPage/GetCtmcallinfoForm", map, new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (!hasView()) {
                        return;
                    }
                    getView().showFormData(data);
                }

                @Override
                public void onComplete() {
                    if (!hasView()) {
                        return;
                    }
                    // Only mode 0 signals onLoadComplete; any other mode ends without notifying
                    // the view.
                    if (mode == 0) {
                        getView().onLoadComplete();
                    }
                }
            });
        }
    }
}
