/*
 * Builds filter pickers for a list screen. Some option lists come from backend calls
 * (organizations, bill sources, a customer source tree), some are fixed, and others come from
 * date, staff and tag dialogs. Every show method takes a map owned by the caller and reuses the
 * dialog already stored under its key, creating and storing one only on first use, so dialog state
 * survives between calls. Each call installs a new listener after show, routed through a static
 * dispatch helper that adapts the dialog's callback to one of the nested listener interfaces.
 * Network-backed pickers open only from the request handler's onFinish, after the response is
 * parsed.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCurrentSourceRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectBillSourceRes;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterOptionLoader {
    public static FilterOptionLoader instance;
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();

    /**
     * Creates one shared instance on the first call. The second null check inside the lock keeps
     * two threads that both saw null from each creating an instance.
     */
    public static FilterOptionLoader getInstance() {
        if (instance == null) {
            synchronized (FilterOptionLoader.class) {
                if (instance == null) {
                    instance = new FilterOptionLoader();
                }
            }
        }
        return instance;
    }

    public void showOrganizeFilter(Context context, String title, HashMap<String, LinkPickerDialog> mapDialogs, OnLinkSelectListener listener) {
        // The stored token goes out as the Authorization header. The query asks only for effective
        // organizations, limited by the caller's authorization.
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync")
                .param("ReqData.OnlyEffective", true)
                .param("ReqData.QueryByAuth", true)
                .header("Authorization",token)
                .get()
                .execute(new ApiResultHandler(true){
                    @Override
                    public void onFinish(String jsonResult) {
                        super.onFinish(jsonResult);
                        HmcNewBaseRes<List<HmcNewOrgRes>> resBase = new Gson().fromJson(jsonResult,
                                new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>(){}.getType());
                        // Any status other than the literal Success string ends here with no toast
                        // and no picker.
                        if ("Success".equals(resBase.statusCode)) {
                            List<HmcNewOrgRes> orgList = resBase.data;
                            if (orgList != null) {
                                List<NewOrganizeBean.DataBean> data = new ArrayList<>();
                                for (int i = 0; i < orgList.size(); i++) {
                                    HmcNewOrgRes org = orgList.get(i);
                                    NewOrganizeBean.DataBean dataBean = new NewOrganizeBean.DataBean();
                                    // An id equal to the string 0 marks the top entry. The flag is
                                    // set on the intermediate bean but is not carried into the
                                    // LinkBean built below.
                                    if ("0".equals(org.getH_Id())) {
                                        dataBean.top = true;
                                    }
                                    dataBean.value = org.getH_Id();
                                    dataBean.text = org.getS_FullName();
                                    data.add(dataBean);
                                }
                                // Each organization becomes a LinkBean, with its full name as
                                // display text and its id as code, in response order.
                                List<LinkBean> links = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    LinkBean bean = new LinkBean();
                                    bean.name = data.get(i).text;
                                    bean.code = data.get(i).value;
                                    links.add(bean);
                                }
                                // The title also serves as the map key, so two calls with the same
                                // title share one picker dialog.
                                showLinkPicker(context, links, title, mapDialogs, listener);
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    public void showBillSourceFilter(Context context, String title, HashMap<String, LinkPickerDialog> mapDialogs, OnLinkSelectListener listener) {
        // This serializes to {"sourceType":["mbetypes"]}, which is sent as the POST body below.
        HashMap<String, List<String>> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("mbetypes");
        params.put("sourceType", list);
        String body = new Gson().toJson(params);
        HttpRequest3.with(context).post()
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/GetBaseDataAsync")
                .executeWithBody(new ApiResultHandler(true){
                    @Override
                    public void onFinish(String jsonResult) {
                        super.onFinish(jsonResult);
                        HmcSelectBillSourceRes res = JsonUtils.parseObject(jsonResult, HmcSelectBillSourceRes.class);
                        // A null response, null data, a null list and an empty list all lead to
                        // the same no-data toast.
                        if (res != null && res.data != null && res.data.mbetypes!=null && res.data.mbetypes.size() > 0) {
                            List<LinkBean> links = new ArrayList<>();
                            for (int i = 0; i < res.data.mbetypes.size(); i++) {
                                HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO item = res.data.mbetypes.get(i);
                                // Each entry's label is shown, and its value becomes the code
                                // handed back on selection.
                                LinkBean bean = LinkBuilder.createLink(item.label, item.value);
                                links.add(bean);
                            }
                            showLinkPicker(context, links, title, mapDialogs, listener);
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                },body);
    }

    public void showCustomerStatusFilter(Context context, String title, HashMap<String, LinkPickerDialog> mapDialogs, OnLinkSelectListener listener) {
        // These are fixed options built locally with no request. Each code is what the listener
        // receives when that status is picked.
        List<LinkBean> links = new ArrayList<>();
        links.add(new LinkBean("在治疗客户","A",false));
        links.add(new LinkBean("已治疗完客户","B",false));
        links.add(new LinkBean("潜在客户","C",false));
        links.add(new LinkBean("回收","D",false));
        links.add(new LinkBean("客户状态测试","F",false));
        showLinkPicker(context,links,title,mapDialogs,listener);
    }

    public void showCurrentSourceFilter(Context context, String key, HashMap<String, LabelSelectorDialog> mapDialogs, String value, OnLinkListListener listener) {
        HttpRequest3.with(context).get()
                .url("/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree")
                .execute(new ApiResultHandler(true){
                    @Override
                    public void onFinish(String jsonResult) {
                        super.onFinish(jsonResult);
                        HmcNewBaseRes<List<HmcCurrentSourceRes>> resBase = new Gson().fromJson(jsonResult,
                                new TypeToken<HmcNewBaseRes<List<HmcCurrentSourceRes>>>(){}.getType());
                        // Only leaf sources are offered, so parent nodes are never selectable. The
                        // value argument is passed on to showTreeSelector to mark preselected
                        // items.
                        if (resBase.data != null && resBase.data.size() > 0) {
                            List<HmcCurrentSourceRes> rootNodes = resBase.data;
                            List<BaseLevelBean> leafNodes = new ArrayList<>();
                            collectLeafNodes(leafNodes, rootNodes);
                            if (leafNodes.size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                showTreeSelector(context, key, mapDialogs, value, leafNodes, listener);
                            }
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public void showTagFilter(Context context, List<String> tagList, Map<String, TagFilter> mapDialogs, OnMultiSelectListener l) {
        String key = "tag";
        // All tag filtering shares the fixed key tag, so there is one TagFilter per map.
        // setSelected runs before show so the dialog opens with the caller's current tags.
        TagFilter dialog = mapDialogs.get(key);
        if (dialog == null) {
            dialog = new TagFilter(context, false);
            mapDialogs.put(key, dialog);
        }
        dialog.setSelected(tagList);
        dialog.show();
        dialog.setOnSelectListener((ids, names) -> dispatchMultiSelect(l, ids, names));
    }

    /**
     * Walks the tree depth-first and appends only nodes without children, in tree order. A node
     * whose children list is null or empty counts as a leaf. Example: roots A (children B and C,
     * where C has child D) and E give B, D, E. A null or empty input list adds nothing.
     */
    public final void collectLeafNodes(List<BaseLevelBean> targetList, List<HmcCurrentSourceRes> currentList) {
        if (currentList==null || currentList.size() == 0) {
            return;
        }
        for (int i = 0; i < currentList.size(); i++) {
            HmcCurrentSourceRes current = currentList.get(i);
            if (current.children != null && current.children.size() > 0) {
                collectLeafNodes(targetList, current.children);
            } else {
                BaseLevelBean resBean = new BaseLevelBean();
                resBean.value = current.getValue();
                resBean.text = current.getLabel();
                targetList.add(resBean);
            }
        }
    }

    public void showDatePicker(Context context, String startDate, String endDate, String key, HashMap<String, DateRangeDialog> mapDialogs, OnDateSelectListener l) {
        int count = 2;//之后两年
        // The upper bound is December 31 two years after the current year: a current year N gives
        // (N+2)-12-31. The lower bound is fixed.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int endYear = currentYear + count;
        DateRangeDialog dialog = mapDialogs.get(key);
        // The range bounds and the initial startDate and endDate are applied only when the dialog
        // is first built. Later calls with the same key reopen it as it was left.
        if (dialog == null) {
            dialog = new DateRangeDialog(context, "2000-01-01", endYear + "-12-31", startDate, endDate );
            dialog.setTitle("选择日期");
            mapDialogs.put(key, dialog);
        }
        dialog.show();
        dialog.setOnRangeSelectListener((s, e) -> dispatchDate(l, s, e));
    }

    public void showStaffPicker(Context context, String key, HashMap<String, EmployeeSelectDialog> mapDialogs, OnStaffSelectListener l) {
        EmployeeSelectDialog dialog = mapDialogs.get(key);
        // The dialog is created once per key, and no staff data is passed to it here.
        if (dialog == null ) {
            dialog = new EmployeeSelectDialog(context);
            dialog.setTitle("选择职员");
            mapDialogs.put(key, dialog);
        }
        dialog.show();
        dialog.setListener((ids, names) -> dispatchStaff(l, ids, names));
    }

    public void showTreeSelector(Context context, String key, HashMap<String, LabelSelectorDialog> mapDialogs, String value, List<BaseLevelBean> list, OnLinkListListener l) {
        List<LinkBean> links = new ArrayList<>();
        LabelSelectorDialog dialog = mapDialogs.get(key);
        if (dialog == null) {
            dialog = new LabelSelectorDialog(context);
            dialog.setTitle("请选择");
            mapDialogs.put(key, dialog);
        }
        // Unlike showLinkPicker, the items are rebuilt from list on every call, so a reused dialog
        // always shows the latest data.
        for (int i = 0; i < list.size(); i++) {
            BaseLevelBean item = list.get(i);
            LinkBean bean = new LinkBean();
            bean.name = item.text;
            bean.code = item.value;
            links.add(bean);
        }
        // Preselection is matched from value against the full list before the items are set. The
        // maximum equals the item count, so every item may be chosen.
        dialog.setSelectedItems(LinkBuilder.matchLinksByValue(value, list));
        dialog.setItems(links);
        dialog.setMaxSelect(list.size());
        dialog.show();
        dialog.setSelectionListener(res -> dispatchLinks(l, res));
    }

    public void showLinkPicker(Context context, List<LinkBean> firstLevelList, String key, HashMap<String, LinkPickerDialog> mapDialogs, OnLinkSelectListener l) {
        LinkPickerDialog dialog = mapDialogs.get(key);
        if (dialog==null) {
            dialog = new LinkPickerDialog(context);
            mapDialogs.put(key, dialog);
            // Items are bound, with a null second level, only when the dialog is created. Later
            // calls with the same key reuse the dialog and ignore firstLevelList.
            dialog.bindTwoLevelFirstDefault(firstLevelList, null);
            dialog.setLoop(false);
            dialog.setTitle("请选择");
        }
        dialog.show();
        dialog.setPickedListener(
                (provinceName, provinceCode, cityName, cityCode) -> dispatchSelection(l, provinceName, provinceCode, cityName, cityCode));
    }

    private static void dispatchMultiSelect(OnMultiSelectListener l, List<String> ids, List<String> names) {
        if (l != null) l.onSelected(ids, names);
    }

    private static void dispatchDate(OnDateSelectListener l, String startDate, String endDate) {
        if (l != null) l.handle(startDate, endDate);
    }

    private static void dispatchStaff(OnStaffSelectListener l, String ids, String names) {
        if (l != null) l.handle(ids, names);
    }

    /**
     * Splits the selection into parallel name and code lists in the same order. A null or empty
     * selection is reported as two nulls, not as empty lists.
     */
    private static void dispatchLinks(OnLinkListListener l, List<LinkBean> links) {
        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        if (links != null && links.size() > 0) {
            for (int i = 0; i < links.size(); i++) {
                names.add(links.get(i).name);
                codes.add(links.get(i).code);
            }
            l.onSelected(names, codes);
        } else {
            l.onSelected(null, null);
        }
    }

    private static void dispatchSelection(OnLinkSelectListener l, String p1, String c1, String p2, String c2) {
        // Only the first-level name and code are forwarded; the picker's second-level pair is
        // dropped.
        if (l != null) l.handle(p1, c1);
    }

    /**
     * Names and codes arrive as parallel lists, or both as null when nothing is selected.
     */
    public interface OnLinkListListener {
        void onSelected(List<String> names, List<String> codes);
    }

    public interface OnMultiSelectListener {
        void onSelected(List<String> ids, List<String> names);
    }

    public interface OnDateSelectListener {
        void handle(String startDate, String endDate);
    }

    public interface OnStaffSelectListener {
        void handle(String id, String name);
    }

    /**
     * The two arguments carry a picked name and its code, as passed by dispatchSelection.
     */
    public interface OnLinkSelectListener {
        void handle(String province, String city);
    }

}
