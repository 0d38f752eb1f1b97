/*
 * Turns a cart JSON response into checked group beans for one of two screens. The constructor
 * chooses which activity is set, and onFinish uses that choice to pick a branch. Each branch
 * parses its own response type, gives rows with a blank group key a fixed default label, and
 * groups the rows by that key. It then builds one NewProjectGroupBean per key from per-row
 * NewProjectShopItemBeans, stores it in the activity, and finally shows the content view and
 * refreshes.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillEmpRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcDepartShoppingCarRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcShoppingCarRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ApiResultHandler;

/**
 * Handles the department shopping cart response. It groups items by cpy_empcode5, stores one fully
 * checked group per key in the activity's group map, then shows the list.
 * For the shopping car activity it fills the screen from the cart response instead: rows are
 * grouped by ctp_empcode5, each group goes into the activity's group map, and everything starts
 * out checked.
 */
public class ShoppingCarCallback extends ApiResultHandler {
    /**
     * Exactly one of these two fields is non-null, set by the constructor that was called;
     * onFinish goes to the cart branch whenever carActivity is set.
     */
    public final HmcDepartShoppingCarActivity activity;
    public final HmcNewShoppingCarActivity carActivity;

    /**
     * The loading flag is only handed to ApiResultHandler.
     */
    public ShoppingCarCallback(HmcDepartShoppingCarActivity activity, boolean loading) {
        super(loading);
        this.activity = activity;
        this.carActivity = null;
    }

    public ShoppingCarCallback(HmcNewShoppingCarActivity activity, boolean showLoading) {
        super(showLoading);
        this.activity = null;
        this.carActivity = activity;
    }

    @Override
    public void onFinish(String json) {
        super.onFinish(json);
        // The cart screen is handled completely by onCarFinish; the department code below runs
        // only when activity is set.
        if (carActivity != null) {
            onCarFinish(json);
            return;
        }
        HmcDepartShoppingCarRes departShoppingCarRes = new Gson().fromJson(json, HmcDepartShoppingCarRes.class);
        // A null or empty response returns before any UI change, so the screen keeps whatever it
        // showed before.
        if (departShoppingCarRes == null || departShoppingCarRes.data == null || departShoppingCarRes.data.size() <= 0) {
            return;
        }
        final List<HmcDepartShoppingCarRes.DataBean> dataList = departShoppingCarRes.data;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                // Collectors.groupingBy throws NullPointerException on a null key, so null and
                // empty codes are rewritten first. As a result they merge with rows that already
                // carry the default label, and those rows form a single group.
                if (TextUtils.isEmpty(dataList.get(i).getCpy_empcode5())) {
                    dataList.get(i).setCpy_empcode5("项目组A");
                }
            }
            // groupingBy collects into a HashMap, so groups are built in hash order, not response
            // order; within a group the rows keep their response order.
            Map<String, List<HmcDepartShoppingCarRes.DataBean>> group = dataList.stream().collect(Collectors.groupingBy(HmcDepartShoppingCarRes.DataBean::getCpy_empcode5, Collectors.toList()));
            group.forEach((s, list) -> buildGroup(s, list));
        }
        // The content view is switched on only after every group is stored, so the refresh sees
        // the complete map.
        activity.llEmptyShop.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.hasNewItems = true;
        activity.ivCb.setImageResource(R.mipmap.icon_yellow_select);
        activity.refreshOrderView();
    }

    /**
     * Turns the rows of one group into a checked group bean and stores it under key. The whole
     * group and every item start checked, to match the selected check-all icon set in onFinish.
     */
    public final void buildGroup(String key, List<HmcDepartShoppingCarRes.DataBean> dataList) {
        NewProjectGroupBean newProjectGroupBean = new NewProjectGroupBean();
        newProjectGroupBean.isChecked = true;
        newProjectGroupBean.group = key;
        newProjectGroupBean.isOriginGroup = true;
        // totalPduNum is the number of rows in the group, not the sum of their quantities.
        newProjectGroupBean.totalPduNum = dataList.size();
        List<NewProjectShopItemBean> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HmcDepartShoppingCarRes.DataBean dataBean = dataList.get(i);
            NewProjectShopItemBean projectShopItemBean = new NewProjectShopItemBean();
            projectShopItemBean.checked = true;
            projectShopItemBean.ctp_batch = dataBean.getCtp_pth_syncId();
            projectShopItemBean.ctp_key = dataBean.getH_Id();
            projectShopItemBean.ctp_zptcode_id = dataBean.getCtp_zptcodeId();
            projectShopItemBean.ctp_zpt_name = dataBean.getCtp_zpt_name();
            projectShopItemBean.ctp_ctype_name = dataBean.getCtp_ctype_name();
            projectShopItemBean.ctp_ctype_id = dataBean.getCtp_ctype_id();
            projectShopItemBean.ctp_empcode1_name = dataBean.getCpy_empcodeId1_name();
            projectShopItemBean.ctp_empcode1_id = dataBean.getCtp_empId1();
            projectShopItemBean.ctp_dector_name = dataBean.getCpy_empcodeId3_name();
            projectShopItemBean.ctp_dector_id = dataBean.getCtp_empId3();
            // An id containing "[" is read as a JSON array of employees whose names are joined.
            // For example, [{"emp_name":"A"},{"emp_name":"B"}] builds ",A,B", and substring(1)
            // turns it into "A,B". An empty array leaves the name from the response unchanged.
            if (!TextUtils.isEmpty(projectShopItemBean.ctp_dector_id) && projectShopItemBean.ctp_dector_id.contains("[")) {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here,
                // so building stops part way through the map.
                List<HmcBillEmpRes> list2 = gson.fromJson(projectShopItemBean.ctp_dector_id, new DoctorListType(this).getType());
                if (list2 != null) {
                    String str_name = "";
                    for (int j = 0; j < list2.size(); j++) {
                        str_name += "," + list2.get(j).emp_name;
                    }
                    if (!TextUtils.isEmpty(str_name)) {
                        projectShopItemBean.ctp_dector_name = str_name.substring(1);
                    }
                }
            }
            // The same join as above, applied to the employee id, replaces ctp_empcode1_name when
            // the id holds a JSON array.
            if (!TextUtils.isEmpty(projectShopItemBean.ctp_empcode1_id) && projectShopItemBean.ctp_empcode1_id.contains("[")) {
                Gson gson = new Gson();
                List<HmcBillEmpRes> list2 = gson.fromJson(projectShopItemBean.ctp_empcode1_id, new EmpListType(this).getType());
                if (list2 != null) {
                    String str_name = "";
                    for (int j = 0; j < list2.size(); j++) {
                        str_name += "," + list2.get(j).emp_name;
                    }
                    if (!TextUtils.isEmpty(str_name)) {
                        projectShopItemBean.ctp_empcode1_name = str_name.substring(1);
                    }
                }
            }
            projectShopItemBean.ctp_re_pay = dataBean.getCtp_re_pay();
            projectShopItemBean.ctp_pay = dataBean.getCpy_pay();
            projectShopItemBean.ctp_account = dataBean.getCtp_account();
            // The discount is multiplied by 100, so a value of 0.85 becomes 85. A value the
            // BigDecimal constructor cannot accept throws, and the group is not built.
            projectShopItemBean.ctp_disaccount = new BigDecimal("100.00").multiply(new BigDecimal(dataBean.getCtp_zpt_disaccount())).toString();
            projectShopItemBean.ctp_remark = dataBean.getCtp_remark();
            projectShopItemBean.ctp_num = dataBean.getCtp_zpt_num();
            projectShopItemBean.zpt_num_default = dataBean.getZpt_num_default();
            projectShopItemBean.ctp_status = dataBean.getCtp_status();
            projectShopItemBean.ctp_status_name = dataBean.getCtp_status_name();
            // Both the state code and the state name take the calstatus value; the make type below
            // does the same with ftype.
            projectShopItemBean.ctp_state = dataBean.getCtp_calstatus();
            projectShopItemBean.ctp_state_name = dataBean.getCtp_calstatus();
            projectShopItemBean.ctp_maktype = dataBean.getCtp_ftype();
            projectShopItemBean.ctp_maktype_name = dataBean.getCtp_ftype();
            projectShopItemBean.ctp_dept_name = dataBean.getCtp_deptId_name();
            projectShopItemBean.ctp_dept_id = dataBean.getCtp_deptId();
            projectShopItemBean.ctp_ptId = dataBean.getCtp_ptId();
            projectShopItemBean.ctp_ptName = dataBean.getCtp_ptId_name();
            projectShopItemBean.ctp_unit_name = dataBean.getCpy_unit_id_name();
            projectShopItemBean.ctp_unit_id = dataBean.getCpy_unitId();
            projectShopItemBean.ctp_ptype1 = dataBean.getCtp_ptypeId1_name();
            projectShopItemBean.H_id = dataBean.getH_Id();
            projectShopItemBean.isProductCard = dataBean.isProductCard();
            projectShopItemBean.mediccategoryType = dataBean.getMediccategoryType();
            projectShopItemBean.ctp_empcode5 = dataBean.getCpy_empcode5();
            // Only the first ten characters are kept, the date part of a yyyy-MM-dd timestamp; a
            // non-empty value shorter than ten characters throws StringIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(dataBean.getCtp_fnsdate())) {
                projectShopItemBean.ctp_fnsdate = dataBean.getCtp_fnsdate().substring(0, 10);
            }
            projectShopItemBean.ctp_zpttype = dataBean.getCtp_zpttype();
            // Available stock comes from the sell count for SAL items and from the sub count for
            // all other types.
            if ("SAL".equals(dataBean.getCtp_zpttype())) {
                projectShopItemBean.stk_availableNum = dataBean.getCtp_selnum();
            } else {
                projectShopItemBean.stk_availableNum = dataBean.getCtp_subnum();
            }
            projectShopItemBean.ctp_uprice = dataBean.getCtp_zpt_price();
            projectShopItemBean.ctp_price = dataBean.getCtp_zpt_price();
            projectShopItemBean.ctp_account = dataBean.getCtp_account();
            projectShopItemBean.originPrice = dataBean.getCtp_zpt_price();
            projectShopItemBean.ctp_timesal = dataBean.getCtp_timesal();
            projectShopItemBean.ctp_disaccount = new BigDecimal("100.00").multiply(new BigDecimal(dataBean.getCtp_zpt_disaccount())).toString();
            projectShopItemBean.zpt_ismust = dataBean.isZpt_ismust();

            projectShopItemBean.group_id = dataBean.getGroup_id();
            projectShopItemBean.group_name = dataBean.getGroup_name();
            projectShopItemBean.ctp_stock_id = dataBean.getCpy_stkcodeId();
            list.add(projectShopItemBean);
        }
        newProjectGroupBean.list = list;
        // counter goes up once per stored group, alongside the groupMap insert.
        activity.counter++;
        activity.groupMap.put(key, newProjectGroupBean);

    }

    /**
     * Cart branch: it parses HmcShoppingCarRes, whose rows are nested under data.datas, and builds
     * groups through buildCarGroup.
     */
    private void onCarFinish(String s) {
        // 购物车数据
        HmcShoppingCarRes shoppingCarRes = new Gson().fromJson(s, HmcShoppingCarRes.class);
        if (null != shoppingCarRes) {
            // The screen changes only when at least one row exists; otherwise the empty view is
            // left as it was.
            if (null != shoppingCarRes.data && null != shoppingCarRes.data.datas && shoppingCarRes.data.datas.size() > 0) {
                List<HmcShoppingCarRes.DataBean.Datas> data = shoppingCarRes.data.datas;
                if (null != data) {
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.isEmpty(data.get(i).getCtp_empcode5())) {
                            // Same default label as the department branch, for the same reason:
                            // groupingBy cannot take a null key.
                            data.get(i).setCtp_empcode5("项目组A");
                        }
                    }
                    // Again a HashMap grouping, so the cart groups are built in hash order.
                    Map<String, List<HmcShoppingCarRes.DataBean.Datas>> listMap =
                            data.stream().collect(Collectors.groupingBy(HmcShoppingCarRes.DataBean.Datas::getCtp_empcode5, Collectors.toList()));
                    listMap.forEach(this::buildCarGroup);
                }
                carActivity.llEmptyShop.setVisibility(View.GONE);
                carActivity.scrollView.setVisibility(View.VISIBLE);
                // The has-products flag, the check-all icon and the refresh are applied only after
                // every group is stored in the activity.
                HmcNewShoppingCarActivity.setHasProducts(carActivity, true);
                carActivity.ivCb.setImageResource(R.mipmap.icon_yellow_select);
                HmcNewShoppingCarActivity.refreshGroupsFor(carActivity);
            }
        }
    }

    /**
     * Builds one checked cart group, like buildGroup, but also copies billing source, follow-up
     * date, teeth, spare, deposit and the price-edit lock. It also gives each item its own submit
     * relation id.
     */
    private void buildCarGroup(String key, List<HmcShoppingCarRes.DataBean.Datas> listMap) {
        NewProjectGroupBean groupBean = new NewProjectGroupBean();
        groupBean.isChecked = true;
        groupBean.group = key;
        groupBean.isOriginGroup = true;
        groupBean.totalPduNum = listMap.size();
        List<NewProjectShopItemBean> beans = new ArrayList<>();
        for (int i = 0; i < listMap.size(); i++) {
            HmcShoppingCarRes.DataBean.Datas projectBean = listMap.get(i);
            NewProjectShopItemBean shopItemBean = new NewProjectShopItemBean();
            shopItemBean.checked = true;
            shopItemBean.ctp_batch = projectBean.getCtp_pth_syncId();
            shopItemBean.ctp_key = projectBean.getH_Id();
            shopItemBean.ctp_zptcode_id = projectBean.getCtp_zptcode_id();
            shopItemBean.ctp_zpt_name = projectBean.getCtp_zptcode_name();
            shopItemBean.ctp_ctype_name = projectBean.getCtp_ctype_name();
            shopItemBean.ctp_ctype_id = projectBean.getCtp_ctype_id();
            shopItemBean.ctp_empcode1_name = projectBean.getCtp_empcode1_name();
            shopItemBean.ctp_empcode1_id = projectBean.getCtp_empcode1_id();
            shopItemBean.ctp_dector_id = projectBean.getCtp_dector_id();
            shopItemBean.ctp_dector_name = projectBean.getCtp_dector_name();
            shopItemBean.ctp_billingSource = projectBean.getCtp_billingSource();
            shopItemBean.ctp_billingSource_name = projectBean.getCtp_billingSource_name();
            // The doctor id goes through the same comma join as in buildGroup, for example
            // [{"emp_name":"A"}] → "A"; an empty array keeps the name from the response.
            if (!TextUtils.isEmpty(shopItemBean.ctp_dector_id) && shopItemBean.ctp_dector_id.contains("[")) {
                List<HmcBillEmpRes> dectors = new Gson().fromJson(shopItemBean.ctp_dector_id, new DoctorListToken().getType());
                if (null != dectors) {
                    String detorName = "";
                    for (int j = 0; j < dectors.size(); j++) {
                        detorName = detorName + "," + dectors.get(j).emp_name;
                    }
                    if (!TextUtils.isEmpty(detorName)) {
                        shopItemBean.ctp_dector_name = detorName.substring(1);
                    }
                }
            }

            // The employee id goes through the same join, so the displayed name lists every
            // employee in the array.
            if (!TextUtils.isEmpty(shopItemBean.ctp_empcode1_id) && shopItemBean.ctp_empcode1_id.contains("[")) {
                List<HmcBillEmpRes> emps = new Gson().fromJson(shopItemBean.ctp_empcode1_id, new EmployeeListToken().getType());
                if (null != emps) {
                    String employeeName = "";
                    for (int j = 0; j < emps.size(); j++) {
                        employeeName = employeeName + "," + emps.get(j).emp_name;
                    }
                    if (!TextUtils.isEmpty(employeeName)) {
                        shopItemBean.ctp_empcode1_name = employeeName.substring(1);
                    }
                }
            }
            shopItemBean.ctp_re_pay = projectBean.getCtp_re_pay();
            shopItemBean.ctp_pay = projectBean.getCtp_pay();
            shopItemBean.ctp_account = projectBean.getCtp_account();
            // The discount is scaled by 100 in the same way, so 0.85 becomes 85.
            shopItemBean.ctp_disaccount = new BigDecimal("100.00").multiply(new BigDecimal(projectBean.getCtp_disaccount())).toString();
            shopItemBean.ctp_remark = projectBean.getCtp_remark();
            shopItemBean.ctp_num = projectBean.getCtp_num();
            shopItemBean.zpt_num_default = projectBean.getZpt_num_default();
            shopItemBean.ctp_status = projectBean.getCtp_status();
            shopItemBean.ctp_status_name = projectBean.getCtp_status_name();
            shopItemBean.ctp_state = projectBean.getCtp_state();
            shopItemBean.ctp_state_name = projectBean.getCtp_state_name();
            shopItemBean.ctp_maktype = projectBean.getCtp_maktype();
            shopItemBean.ctp_maktype_name = projectBean.getCtp_maktype_name();
            shopItemBean.ctp_dept_name = projectBean.getCtp_dept_name();
            shopItemBean.ctp_dept_id = projectBean.getCtp_dept_id();
            shopItemBean.ctp_ptId = projectBean.getCtp_ptId();
            shopItemBean.ctp_ptName = projectBean.getCtp_ptId_name();
            shopItemBean.zpt_IsOriginalPrice = projectBean.getZpt_IsOriginalPrice();
            shopItemBean.ctp_unit_name = projectBean.getCtp_unit();
            shopItemBean.ctp_unit_id = projectBean.getCtp_unit_id();
            shopItemBean.ctp_spare = projectBean.getCtp_spare();
            shopItemBean.ctp_tooths = projectBean.getCtp_tooths();
            shopItemBean.ctp_ptype1 = projectBean.getCtp_ptype2_name();
            shopItemBean.H_id = projectBean.getH_Id();
            shopItemBean.isProductCard = projectBean.isProductCard();
            shopItemBean.mediccategoryType = projectBean.getMediccategoryType();
            shopItemBean.ctp_empcode5 = projectBean.getCtp_empcode5();
            if (!TextUtils.isEmpty(projectBean.getCtp_fnsdate())) {
                shopItemBean.ctp_fnsdate = projectBean.getCtp_fnsdate().substring(0, 10);
            }
            // The follow-up date is also cut to its first ten characters and has the same
            // short-string failure as fnsdate.
            if (!TextUtils.isEmpty(projectBean.getCtp_fucdate())) {
                shopItemBean.ctp_fucdate = projectBean.getCtp_fucdate().substring(0, 10);
            }
            shopItemBean.ctp_zpttype = projectBean.getCtp_zpttype();
            shopItemBean.isDeposit = projectBean.isDeposit();
            // Cart items always take available stock from sto_stnum, whatever their type.
            shopItemBean.stk_availableNum = projectBean.getSto_stnum();

            // Unit price and line price come from separate fields here, while originPrice keeps
            // the line price.
            shopItemBean.ctp_uprice = projectBean.getCtp_price_single();
            shopItemBean.ctp_price = projectBean.getCtp_price();
            shopItemBean.ctp_account = projectBean.getCtp_account();
            shopItemBean.originPrice = projectBean.getCtp_price();
            shopItemBean.ctp_timesal = projectBean.getCtp_timesal();
            shopItemBean.sal_disableModifyPrice = projectBean.isSal_disableModifyPrice();
            shopItemBean.ctp_disaccount = new BigDecimal("100.00").multiply(new BigDecimal(projectBean.getCtp_disaccount())).toString();
            shopItemBean.zpt_ismust = projectBean.isZpt_ismust();
            shopItemBean.group_id = projectBean.getGroup_id();
            shopItemBean.group_name = projectBean.getGroup_name();
            //提交关联id
            shopItemBean.submitRelationId = HmcNewShoppingCarActivity.newSubmitIdFor(carActivity);
            shopItemBean.ctp_stock_id = projectBean.getCtp_stock_id();
            beans.add(shopItemBean);
            // These setters run for every item, so the last values passed come from the raw
            // response fields of the last item of the last group iterated, not from the joined
            // names.
            HmcNewShoppingCarActivity.setDoctorName(carActivity, projectBean.getCtp_dector_name());
            HmcNewShoppingCarActivity.setDoctorId(carActivity, projectBean.getCtp_dector_id());
        }
        groupBean.list = beans;
        // nextGroupSeq is called once per group, just before the group is stored under its key.
        HmcNewShoppingCarActivity.nextGroupSeq(carActivity);
        HmcNewShoppingCarActivity.getGroups(carActivity).put(key, groupBean);

    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }
}
