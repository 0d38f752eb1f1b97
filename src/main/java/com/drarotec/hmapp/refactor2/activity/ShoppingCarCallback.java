package com.drarotec.hmapp.refactor2.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillEmpRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcDepartShoppingCarRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ApiResultHandler;

/**
 * Handles the department shopping cart response. It groups items by cpy_empcode5, stores one fully
 * checked group per key in the activity's group map, then shows the list.
 */
public class ShoppingCarCallback extends ApiResultHandler {
    public final HmcDepartShoppingCarActivity activity;

    public ShoppingCarCallback(HmcDepartShoppingCarActivity activity, boolean loading) {
        super(loading);
        this.activity = activity;
    }

    @Override
    public void onFinish(String json) {
        super.onFinish(json);
        HmcDepartShoppingCarRes departShoppingCarRes = new Gson().fromJson(json, HmcDepartShoppingCarRes.class);
        // A null body or empty data returns early, leaving the empty-cart view and the groups
        // unchanged.
        if (departShoppingCarRes == null || departShoppingCarRes.data == null || departShoppingCarRes.data.size() <= 0) {
            return;
        }
        final List<HmcDepartShoppingCarRes.DataBean> dataList = departShoppingCarRes.data;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                // Items without cpy_empcode5 get a fixed default group name. Without it,
                // groupingBy would throw on a null key, and empty keys would form a group of their
                // own.
                if (TextUtils.isEmpty(dataList.get(i).getCpy_empcode5())) {
                    dataList.get(i).setCpy_empcode5("项目组A");
                }
            }
            // groupingBy gives no guaranteed key order, so groups are built in no fixed order.
            Map<String, List<HmcDepartShoppingCarRes.DataBean>> group = dataList.stream().collect(Collectors.groupingBy(HmcDepartShoppingCarRes.DataBean::getCpy_empcode5, Collectors.toList()));
            group.forEach((s, list) -> buildGroup(s, list));
        }
        // Any non-empty response swaps the empty view for the list, flags new items and checks the
        // select-all box, matching the groups and items built as checked.
        activity.llEmptyShop.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        HmcDepartShoppingCarActivity.setHasNewItems(activity, true);
        activity.ivCb.setImageResource(R.mipmap.icon_yellow_select);
        HmcDepartShoppingCarActivity.refreshGroups(activity);
    }

    /**
     * Builds one group with every item checked. Putting it under key replaces any group already
     * stored under the same key.
     */
    public final void buildGroup(String key, List<HmcDepartShoppingCarRes.DataBean> dataList) {
        NewProjectGroupBean newProjectGroupBean = new NewProjectGroupBean();
        newProjectGroupBean.isChecked = true;
        newProjectGroupBean.group = key;
        newProjectGroupBean.isOriginGroup = true;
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
            // A value containing "[" is read as a JSON array of employees, and the name becomes
            // their emp_name values joined by commas. For example, entries A and B give "A,B". An
            // empty array keeps the name from the response.
            if (!TextUtils.isEmpty(projectShopItemBean.ctp_dector_id) && projectShopItemBean.ctp_dector_id.contains("[")) {
                Gson gson = new Gson();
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
            // Same parsing as for the doctor field, applied to the first employee field.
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
            // The discount text must be numeric, or BigDecimal throws. It is scaled by 100, so
            // "0.85" becomes "85.0000" because the scales add (2 + 2).
            projectShopItemBean.ctp_disaccount = new BigDecimal("100.00").multiply(new BigDecimal(dataBean.getCtp_zpt_disaccount())).toString();
            projectShopItemBean.ctp_remark = dataBean.getCtp_remark();
            projectShopItemBean.ctp_num = dataBean.getCtp_zpt_num();
            projectShopItemBean.zpt_num_default = dataBean.getZpt_num_default();
            projectShopItemBean.ctp_status = dataBean.getCtp_status();
            projectShopItemBean.ctp_status_name = dataBean.getCtp_status_name();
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
            if (!TextUtils.isEmpty(dataBean.getCtp_fnsdate())) {
                // Keeps only the first 10 characters of the date. A non-empty value shorter than
                // 10 characters throws StringIndexOutOfBoundsException.
                projectShopItemBean.ctp_fnsdate = dataBean.getCtp_fnsdate().substring(0, 10);
            }
            projectShopItemBean.ctp_zpttype = dataBean.getCtp_zpttype();
            // SAL items take their available count from selnum, all others from subnum.
            if ("SAL".equals(dataBean.getCtp_zpttype())) {
                projectShopItemBean.stk_availableNum = dataBean.getCtp_selnum();
            } else {
                projectShopItemBean.stk_availableNum = dataBean.getCtp_subnum();
            }
            // Unit price, price and originPrice all start equal to the list price from the
            // response.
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
        // The counter advances once for each group stored.
        HmcDepartShoppingCarActivity.nextCounter(activity);
        HmcDepartShoppingCarActivity.getGroupMap(activity).put(key, newProjectGroupBean);

    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }
}
