/*
 * Lets the user reassign the consultant or second staff role on the record held in
 * App.getBaseInfo(), with consultType choosing the role throughout. initView caches that record in
 * baseInfo and shows the current name. onNewNameClicked requests a candidate list, and
 * onSubmitResult turns a three-level response into link lists for showNewNameDialog. submitConsult
 * posts the reassignment, and onSubmitResultAlt reports the outcome and closes the screen on
 * success.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.LinkBuilder;
import unnamed.EventBusHelper;
import unnamed.UserDbHelper;

/**
 * 变更主诊医生或顾问(数据格式对应新链接接口数据格式)
 */
public class NewChangeConsultActivity extends BaseChangeConsultActivity {
    /**
     * Assigned in initView and read by onRoleChanged, so onRoleChanged relies on initView having
     * run first.
     */
    public BaseInfoBean baseInfo;

    /**
     * Starts the given class with no extras, so the started screen reads its record from App
     * rather than from the Intent.
     */
    public static void launch(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        baseInfo = App.getBaseInfo();
        tvOldName.setText(StringUtils.safeText(baseInfo.ctf_empcode_name));
    }

    @Override
    public void submitConsult(int type) {
        // The body carries the record key, the new-employee type, the chosen selectedCode and the
        // organization id from the local user store.
        Map<String, Object> map = new HashMap<>();
        map.put("ctf_primarykey", App.getBaseInfo().primary_key);
        map.put("type", type);
        map.put("employeeCode", selectedCode);
        map.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        // Nothing is sent unless isAzcTrue returns true; otherwise only a permission message is
        // shown.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        submitRequestAlt(map, "/api/Ctmcallinfo/Reassign");
    }

    @Override
    public void openSearch() {
        // Type 1 searches with the consultant field key and any other type uses the second role's
        // key; both use the same query endpoint.
        if (consultType == 1) {
            BaseSearchActivity.startSearch(this, "ctm_empcode1_select",
                    "api/Employee/GetAppEmployeeQueryList", NewChangeSearchActivity.class);
        } else {
            BaseSearchActivity.startSearch(this, "ctf_empcode3_select",
                    "api/Employee/GetAppEmployeeQueryList", NewChangeSearchActivity.class);
        }
    }

    @Override
    public void onNewNameClicked() {
        Map<String, Object> map = new HashMap<>();
        // Type 1 asks for ADV employees and any other type asks for DOC employees, matching the
        // split in openSearch and onRoleChanged.
        if (consultType == 1) {
            map.put("employeeType", "ADV");
        } else {
            map.put("employeeType", "DOC");
        }
        map.put("organizeIssued", "YES");
        map.put("emp_ifmct", false);
        map.put("dataType", "3");

        String url = "/api/Employee/GetEmployeeSelectList";
        submitChange(map, url);
    }

    @Override
    public void onRoleChanged() {
        // Shows the current holder for the selected role: the first employee name for type 1, the
        // third-slot name otherwise.
        if (consultType == 1) {
            tvOldName.setText(StringUtils.safeText(baseInfo.ctf_empcode_name));
        } else {
            tvOldName.setText(StringUtils.safeText(baseInfo.ctf_empcode3_name));
        }
    }

    @Override
    public void onSubmitResult(String res) {
        // If parsing yields null or a null data list, nothing is shown at all; an empty list shows
        // a no-data toast.
        NewMultiLevelBean bean = JsonUtils.fromJson(res, NewMultiLevelBean.class);
        if (bean != null && bean.data != null) {
            if (bean.data.size() == 0) {
                ToastUtils.show("暂无数据");
            } else if (bean.data.size() > 0) {
                // data1 holds top-level links in order. data2 maps a top-level index to its child
                // links and only has entries for items that have children. data3 maps a
                // second-level value to its grandchild links. Example: tops A and B, where B has
                // child B1 with C1 and C2, give data1 [A, B], data2 {1: [B1]} and data3 {B1.value:
                // [C1, C2]}.
                List<LinkBean> data1 = new ArrayList<>();
                Map<Integer, List<LinkBean>> data2 = new HashMap<>();
                Map<String, List<LinkBean>> data3 = new HashMap<>();
                for (int i = 0; i < bean.data.size(); i++) {
                    BaseLevelBean baseLevelBean = bean.data.get(i);
                    LinkBean linkBean = LinkBuilder.createLink(baseLevelBean.text, baseLevelBean.value);
                    data1.add(linkBean);

                    List<BaseLevelBean> dataB = baseLevelBean.list;
                    if (dataB != null && dataB.size() > 0) {
                        List<LinkBean> list = new ArrayList<>();
                        for (int j = 0; j < dataB.size(); j++) {
                            BaseLevelBean levelBeanB = dataB.get(j);
                            LinkBean linkBeanB = LinkBuilder.createLink(levelBeanB.text, levelBeanB.value);
                            list.add(linkBeanB);

                            List<BaseLevelBean> dataC = levelBeanB.list;
                            if (dataC != null && dataC.size() > 0) {
                                List<LinkBean> list2 = new ArrayList<>();
                                for (int k = 0; k < dataC.size(); k++) {
                                    BaseLevelBean levelBeanC = dataC.get(k);
                                    LinkBean linkBeanC = LinkBuilder.createLink(levelBeanC.text, levelBeanC.value);
                                    list2.add(linkBeanC);
                                }
                                // Keyed by value string, so two second-level items sharing a value
                                // across branches keep only the later list.
                                data3.put(levelBeanB.value, list2);
                            }
                        }
                        data2.put(i, list);
                    }
                }
                showNewNameDialog(data1, data2, data3);
            }
        }
    }

    @Override
    public void onSubmitResultAlt(String res) {
        NewBaseBean resBean;
        // Malformed JSON is caught and treated like a null result, so both cases show the
        // save-failed message.
        try {
            resBean = new Gson().fromJson(res, NewBaseBean.class);
        } catch (JsonParseException e) {
            resBean = null;
        }
        if (resBean == null) {
            ToastUtils.show("保存失败");
        } else {
            // State 0 means success: event 101 is posted before the toast and finish; any other
            // state shows the server's Message.
            if (resBean.State == 0) {
                EventBusHelper.postIntEvent(101);
                ToastUtils.show("保存成功");
                finish();
            } else {
                ToastUtils.show(resBean.Message);
            }
        }
    }
}
