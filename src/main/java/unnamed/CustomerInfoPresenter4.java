/*
 * Drives a customer form. It fetches one module's field list from the server and turns each row
 * into a BaseTableBean with a title, data type, prompt, lookup URL and read-only flags. It then
 * hands the rows to fillForm, which copies key customer values into the public fields and binds
 * each row to the view. Stored login data (the admin flag, user id and user name) and the shared
 * app config decide who may edit. The edit path of loadFormConfig may overwrite notModifyDays,
 * which isRevisitLocked reads, so the revisit lock follows the last loaded config.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageInitTableRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomerInfoPresenter4 extends FormOptionPresenter<ApiClient> {

    //客户编码
    public String customerCode = "";
    //客户编号
    public String customerId;
    //电话
    public String mobile = "";
    //姓名
    public String customerName;
    //年龄
    public String age;
    //性别
    public String sex;
    //备注
    public String remark = "";
    //手机号显示方式
    public String mobileSecurityType = "2";
    //回访跟进已完成后可修改的天数
    public String notModifyDays = "10000";

    /**
     * Returns a new ApiClient on every call.
     */
    @Override
    public ApiClient createPresenter() {
        return new ApiClient();
    }

    /**
     * Returns true only for a non-admin whose revisit is "finish" and whose revisit date compares
     * to the cutoff with result 3; the message is shown before returning. Any exception, such as a
     * non-numeric notModifyDays or an unparsable revisitTime, is swallowed and leaves the revisit
     * unlocked.
     */
    public boolean isRevisitLocked(String revisitType, String revisitTime) {
        boolean isIsAdmin = SpUtils.getBoolean(getContext(), "isAdmin");
        //管理员默认
        if (isIsAdmin){
            return false;
        }
        //是否已回访
        if ("finish".equals(revisitType)) {
            try {
                int dateLimit = Integer.parseInt(notModifyDays);
                String current = DateUtils.today();
                // The cutoff is today minus notModifyDays days: with "10" it is ten days back, and
                // with the default "10000" it is about 27 years back.
                String currentDate = DateUtils.minusDays(current, dateLimit);
                String createTime = revisitTime;
                Date newDate = DateUtils.parseDate(createTime);
                Date oldDate = DateUtils.parseDate(currentDate);
                if (DateUtils.compareDates(newDate, oldDate) == 3) {
                    //暂不支持回访，已经过了可修改已回访的日期
                    ToastUtils.show("\u6682\u4e0d\u652f\u6301\u56de\u8bbf\uff0c\u5df2\u7ecf\u8fc7\u4e86\u53ef\u4fee\u6539\u5df2\u56de\u8bbf\u7684\u65e5\u671f");
                    return true;
                }
            } catch (Exception ignored) {

            }

        }
        return false;
    }

    /**
     * Returns true to deny, checked in this order. An admin is always allowed, and a blank owner
     * is denied even on the add page. The trimmed owner id is then compared with the stored
     * USER_ID, so " u1 " matches "u1". Any other owner is allowed only when isAdd is true.
     */
    public boolean isEditDenied(String ownerId, boolean isAdd) {
        //管理员默认
        boolean isIsAdmin = SpUtils.getBoolean(getContext(), "isAdmin");
        if (isIsAdmin) {
            return false;
        }
        //没有跟进人时不可编辑
        if (TextUtils.isEmpty(ownerId)) {
            return true;
        } else {
            //判断修改的人是不是跟进人
            if (TextUtils.equals(ownerId.trim(), SpUtils.getString(getContext(), "USER_ID"))) {
                return false;
            } else {
                //判断是不是新增页面
                if (isAdd) {
                    //新增页面不校验
                    return false;
                }
                return true;
            }
        }

    }

    /**
     * Builds the form asynchronously and does nothing when no view is attached. isClear goes
     * through to fillForm, and isAdd picks the new-record or edit flags of each row. Unless a
     * Success response carries null data, the callback ends by passing the raw response text to
     * onFormConfigLoaded.
     */
    public void loadFormConfig(boolean isClear, boolean isAdd) {
        HmcConfigRes configRes = AppConfigManager.getInstance().getConfigRes();
        // A blank configured value keeps the current mobileSecurityType.
        if (configRes !=null && !TextUtils.isEmpty(configRes.CustomMobileSecurityType)) {
            //手机号显示方式
            mobileSecurityType = configRes.CustomMobileSecurityType;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleId", "03386e97-7d01-4a1a-85c9-607008f85190");
        params.put("onlyEnabled", true);
        if (hasView()) {
            getPresenter().getFromUrl(getContext(), "/HmcCloud.BasicInfoManagement.Api/ModuleButton/List", params, new RequestCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(String t) {
                    // The view can detach while the request is in flight, so the callback stops
                    // here instead of touching a missing view.
                    if (!hasView()) {
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // HmcTriageInitTableRes elements rather than generic maps.
                    HmcNewBaseRes<List<HmcTriageInitTableRes>> hmcListRes = new Gson().fromJson(t, new TypeToken<HmcNewBaseRes<List<HmcTriageInitTableRes>>>() {
                    }.getType());
                    if ("Success".equals(hmcListRes.statusCode)) {
                        List<HmcTriageInitTableRes> data = hmcListRes.data;
                        if (data != null) {
                            NewTableBean.DataBean res = new NewTableBean.DataBean();
                            List<BaseTableBean> properties = new ArrayList<>();
                            for (int k = 0; k < data.size(); k++) {
                                HmcTriageInitTableRes hmcTriageInitTableRes = data.get(k);

                                BaseTableBean property = new BaseTableBean();
                                property.title = hmcTriageInitTableRes.getS_FullName();
                                property.name = hmcTriageInitTableRes.getS_EnCode();
                                // A description "select+dept" gives dataType "select" and
                                // objectType "dept". "select+" splits to one element because Java
                                // drops trailing empty strings, so dataType keeps the whole text.
                                if (!TextUtils.isEmpty(hmcTriageInitTableRes.getS_Description())) {
                                    property.dataType = hmcTriageInitTableRes.getS_Description();
                                    if (property.dataType.contains("+")) {
                                        String[] split = property.dataType.split("[+]");
                                        if (split.length >= 2) {
                                            property.dataType = split[0];
                                            property.objectType = split[1];
                                        }
                                    }
                                }
                                property.type = hmcTriageInitTableRes.getS_AppType();
                                property.hide = hmcTriageInitTableRes.getS_IsHidden();
                                // readOnly comes from the mode's readonly flag and is then forced
                                // on when the mode's write flag is false, so a field is editable
                                // only with write true and readonly false.
                                if (isAdd) {
                                    property.readOnly = hmcTriageInitTableRes.getS_IsNewReadonly();
                                    property.required = hmcTriageInitTableRes.getS_IsNewRequire();
                                    property.isCanEdit = hmcTriageInitTableRes.getS_IsNewWrite();
                                    if (!hmcTriageInitTableRes.getS_IsNewWrite()) {
                                        property.readOnly = true;
                                    }
                                } else {
                                    property.readOnly = hmcTriageInitTableRes.getS_IsEditReadonly();
                                    property.required = hmcTriageInitTableRes.getS_IsEditRequire();
                                    property.isCanEdit = hmcTriageInitTableRes.getS_IsEditWrite();
                                    if (!hmcTriageInitTableRes.getS_IsEditWrite()) {
                                        property.readOnly = true;
                                    }
                                }


                                // "a+b" gives placeholder "a" and urlParams "b". Without a "+",
                                // the whole value becomes the placeholder and urlParams stays
                                // unset.
                                if (!TextUtils.isEmpty(hmcTriageInitTableRes.getS_Icon())) {
                                    String icon = hmcTriageInitTableRes.getS_Icon();
                                    if (icon.contains("+")) {
                                        String[] split = icon.split("[+]");
                                        property.placeHolder = split[0];
                                        if (split.length >= 2) {
                                            property.urlParams = split[1];
                                        }
                                    } else {
                                        property.placeHolder = icon;
                                    }

                                }

                                // Only the text before the first "+" is kept as the title, so
                                // "Status+x" gives "Status". This runs before the generated
                                // prompts, so those prompts use the shortened title.
                                if (!TextUtils.isEmpty(hmcTriageInitTableRes.getS_FullName())) {
                                    String name = hmcTriageInitTableRes.getS_FullName();
                                    if (name.contains("+")) {
                                        String[] split = name.split("[+]");
                                        property.title = split[0];
                                    }

                                }

                                // Only rows without their own placeholder reach here. Type "input"
                                // gets an input prompt and any other type gets a selection prompt,
                                // each with a required marker when required is true.
                                if (TextUtils.isEmpty(property.placeHolder)) {
                                    if ("input".equals(hmcTriageInitTableRes.getS_Type())) {
                                        property.placeHolder = "请输入" + property.title;
                                        if (property.required) {
                                            property.placeHolder = "请输入" + property.title + "(必填)";
                                        }
                                    } else {
                                        property.placeHolder = "请选择" + property.title;
                                        if (property.required) {
                                            property.placeHolder = "请选择" + property.title + "(必选)";
                                        }
                                    }

                                }

                                // Lookup URLs are a fixed path plus the urlParams parsed from the
                                // icon. The two employee fields reuse the same URL for fuzzy
                                // search.
                                if ("rvi_type".equals(hmcTriageInitTableRes.getS_EnCode())) {
                                    property.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + property.urlParams;
                                } else if ("rvi_emp_id".equals(hmcTriageInitTableRes.getS_EnCode())) {
                                    property.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + property.urlParams;
                                    property.fuzzySearchUrl = property.queryUrl;
                                    // On a new record, the employee field is prefilled with the
                                    // logged-in user's stored name as its shown value and the
                                    // stored id as its default value.
                                    if (isAdd) {
                                        property.value = SpUtils.getString(getContext(), "USER_NAME");
                                        property.defaultValue = SpUtils.getString(getContext(), "USER_ID");
                                    }
                                } else if ("rvi_cfmemp_id".equals(hmcTriageInitTableRes.getS_EnCode())) {
                                    property.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + property.urlParams;
                                    property.fuzzySearchUrl = property.queryUrl;
                                } else if ("rvi_status".equals(hmcTriageInitTableRes.getS_EnCode())) {
                                    property.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + property.urlParams;
                                } else if ("rvi_faltype".equals(hmcTriageInitTableRes.getS_EnCode())) {
                                    property.queryUrl = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?" + property.urlParams;
                                }
                                properties.add(property);
                            }

                            res.properties = properties;
                            res.ctmFieldcot = 17;

                            if (isAdd) {
                                //新增直接填充表格
                                fillForm(isClear, res);
                                getView().onFormConfigLoaded(t);
                            } else {
                                //编辑要校验权限
                                if (!SpUtils.getBoolean(getContext(), "isAdmin")) {
                                    if (configRes !=null) {
                                        //设置的可编辑天数
                                        if (configRes.RvinfoCFMNotToModifyDays != null) {
                                            notModifyDays = configRes.RvinfoCFMNotToModifyDays;
                                        }
                                        //需要修改为只读的字段
                                        for (int i = 0; i < res.properties.size(); i++) {
                                            if (configRes.SavedRvinfoNotUpdateField != null && configRes.SavedRvinfoNotUpdateField.contains(res.properties.get(i).name)) {
                                                res.properties.get(i).readOnly = true;
                                                res.properties.get(i).isCanEdit = false;
                                            }
                                        }
                                    }
                                }
                                fillForm(isClear, res);
                                getView().onFormConfigLoaded(t);
                            }

                        }
                    } else {
                        // On a non-Success status the server message is shown, and the view is
                        // still notified with the raw text.
                        ToastUtils.show(hmcListRes.message);
                        getView().onFormConfigLoaded(t);
                    }
                }
            });
        }
    }


    /**
     * When isClear is false, the view is cleared first and every item is bound at position -1;
     * when it is true, the view is kept and each item is bound at its list index. Items are
     * scanned in order, so a later match wins: ctm_code "A" followed by ctf_ctmcode "B" leaves
     * customerCode "B". ctm_code overwrites even with null, while ctf_ctmcode applies only when
     * non-empty.
     */
    public void fillForm(boolean isClear, NewTableBean.DataBean tableRes) {
        if (!isClear) {
            getView().clearView();
        }
        List<BaseTableBean> list = tableRes.properties;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseTableBean item = list.get(i);
                if ("ctm_code".equals(item.name)) {
                    //客户编号
                    customerCode = item.value;
                } else if ("customerId".equals(item.name)) {
                    //客户编号
                    customerId = item.value;
                } else if ("ctm_mobile".equals(item.name)) {
                    //电话
                    mobile = item.value;
                } else if ("ctm_name".equals(item.name)) {
                    //姓名
                    customerName = item.value;
                } else if ("ctm_age".equals(item.name)) {
                    //年龄
                    age = item.value;
                } else if ("sex_select".equals(item.name)) {
                    //性别
                    for (BaseLevelBean bookBean :
                            item.list) {
                        // sex ends as the value of the last entry, and an empty list leaves the
                        // previous sex unchanged.
                        sex = bookBean.value;
                    }
                } else if ("ctf_ctmcode".equals(item.name) && !TextUtils.isEmpty(item.value)) {
                    //客户编号
                    customerCode = item.value;
                }
                bindFormItem(item, !isClear ? -1 : i);

            }
        }
    }
}
