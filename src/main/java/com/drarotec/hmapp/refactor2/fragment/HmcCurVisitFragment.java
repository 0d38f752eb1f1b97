/*
 * Shows the list of current return visits. loadData posts a paged request filtered on rvi_next to
 * the reminder endpoint and passes the reply JSON to showMessage. showMessage maps each server
 * record into the row bean that NewBaseListAdapter renders, then hands the rows to showData.
 * Tapping a row reverses the mapping with convertToVisitBean, passes it as JSON to
 * HmcAddEditVisitActivity in edit mode, and first stores the customer's identity through
 * App.setBaseInfo. page, timestamp, lastTimestamp, adapter, lv and stateLayout are inherited from
 * BaseListFragment.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseListFragment;
import com.drarotec.hmapp.refactor.adapter.NewBaseListAdapter;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;
import com.drarotec.hmapp.refactor2.activity.HmcAddEditVisitActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcVisitMsgParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitListBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitMsgRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.ClickGuard;
import unnamed.HttpRequest3;
import unnamed.ModuleType;
import unnamed.ToastUtils;

/**
 * 当前回访
 */
public class HmcCurVisitFragment extends BaseListFragment {

    @Override
    public void initAdapter() {
        // VISIT_TYPE makes the shared adapter lay rows out as visits, matching the RowsBean
        // objects built in showMessage.
        adapter = new NewBaseListAdapter(ModuleType.VISIT_TYPE);
        lv.setAdapter((NewBaseListAdapter) adapter);
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View v, int position, T data) {
                // Rapid repeat taps are dropped so one tap opens one editor.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The cast holds because the adapter is only fed the RowsBean list built in
                // showMessage.
                NewVisitListBean.DataBean.RowsBean bean = (NewVisitListBean.DataBean.RowsBean) data;
                Intent intent = new Intent(context, HmcAddEditVisitActivity.class);
                // The editor receives the whole visit as Gson JSON; isAdd false marks it as
                // editing an existing record, not creating one.
                intent.putExtra("json", new Gson().toJson(convertToVisitBean(bean)));
                intent.putExtra("sex", bean.ctm_sex);
                intent.putExtra("isAdd", false);

                // Identity is copied out of the row: key is the customer id (ctm_code_id) and
                // primary_key is the visit id (rvi_id, filled from H_Id in showMessage).
                BaseInfoBean baseInfoBean = new BaseInfoBean();
                baseInfoBean.ctm_name = bean.ctm_name;
                baseInfoBean.ctm_code = bean.ctm_code;
                baseInfoBean.key = bean.ctm_code_id;
                baseInfoBean.primary_key = bean.rvi_id;
                baseInfoBean.ctm_sex = bean.ctm_sex;
                // Stored before startActivity, so the customer info is already set when the editor
                // opens.
                App.setBaseInfo(baseInfoBean);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showMessage(String resultJson) {
        // The anonymous TypeToken keeps the generic argument, so Gson builds
        // HmcNewBaseRes<HmcVisitMsgRes> rather than untyped maps.
        HmcNewBaseRes<HmcVisitMsgRes> res = new Gson().fromJson(resultJson, new TypeToken<HmcNewBaseRes<HmcVisitMsgRes>>() {
        }.getType());
        // The literal comes first so a missing statusCode compares false and the toast branch
        // runs.
        if ("Success".equals(res.statusCode)) {
            List<NewVisitListBean.DataBean.RowsBean> list = new ArrayList<>();
            // No data at all is shown as an empty list through showData.
            if (res.data == null) {
                showData(list);
                return;
            }
            // With data but no pageData, the method returns without calling showData, so the list
            // keeps what it showed before.
            if (res.data.pageData == null) {
                return;
            }
            List<HmcVisitMsgRes.PageData.PageDataChild> listChild = res.data.pageData.pageData;
            // Each child record becomes one adapter row. An empty or null child list shows the
            // empty view and still reaches showData with an empty list at the end.
            if (listChild != null && listChild.size() > 0) {
                for (int i = 0; i < listChild.size(); i++) {
                    HmcVisitMsgRes.PageData.PageDataChild pageData = listChild.get(i);
                    NewVisitListBean.DataBean.RowsBean rowsBean = new NewVisitListBean.DataBean.RowsBean();
                    rowsBean.ctm_name = pageData.getRvi_ctm_name();
                    rowsBean.ctm_code = pageData.getRvi_ctm_code();
                    rowsBean.rvi_type = pageData.getRvi_type();
                    rowsBean.rvi_id = pageData.getH_Id();
                    rowsBean.rvi_time = pageData.getRvi_time();
                    rowsBean.rvi_status = pageData.getRvi_status();
                    rowsBean.rvi_status_name = pageData.getRvi_status_name();
                    rowsBean.rvi_type_name = pageData.getRvi_type_name();
                    rowsBean.rvi_emp_name = pageData.getRvi_emp_name();
                    rowsBean.rvi_cfmemp_name = pageData.getRvi_cfmemp_name();
                    rowsBean.rvi_title = pageData.getRvi_title();
                    rowsBean.rvi_info = pageData.getRvi_info();
                    rowsBean.h_OrganizeId = pageData.getH_OrganizeId();
                    rowsBean.h_OrganizeName = pageData.getH_OrganizeName();
                    rowsBean.rvi_next = pageData.getRvi_next();
                    // Only the first 10 characters are kept. A value shaped yyyy-MM-ddTHH:mm:ss
                    // becomes yyyy-MM-dd. A non-empty value shorter than 10 characters throws
                    // StringIndexOutOfBoundsException.
                    if (!TextUtils.isEmpty(pageData.getRvi_date())) {
                        rowsBean.rvi_date = pageData.getRvi_date().substring(0, 10);
                    }
                    rowsBean.ctm_code_id = pageData.getCtm_code_id();
                    rowsBean.rvi_emp_id = pageData.getRvi_emp_id();
                    rowsBean.rvi_cfmemp_id = pageData.getRvi_cfmemp_id();
                    rowsBean.rvi_cfminfo = pageData.getRvi_cfminfo();
                    rowsBean.rvi_tel_decode = pageData.getRvi_tel_decode();
                    rowsBean.rvi_execute = pageData.getRvi_execute();
                    rowsBean.rvi_execute_name = pageData.getRvi_execute_name();
                    // Server fields with different names land in the row's ctm_company_name and
                    // rvi_opter2_name slots.
                    rowsBean.ctm_company_name = pageData.getCtmchannelName();
                    rowsBean.rvi_opter2_name = pageData.getOperatorName();
                    list.add(rowsBean);
                }
            } else {
                stateLayout.showEmptyView();
            }
            showData(list);
        } else {
            // Any status other than Success shows the server's message and leaves the list
            // unchanged.
            ToastUtils.show(res.message);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // The body nests every parameter under "reqData", giving
        // {"reqData":{filters,page,pageSize,keyWords,isRvinfoOutside}}.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();

        List<HmcVisitMsgParams.ReqData.Filters> list = new ArrayList<>();
        // One filter restricts rvi_next to a range string made by joining the two timestamps with
        // "~".
        list.add(new HmcVisitMsgParams.ReqData.Filters("rvi_next", timestamp + "~" + lastTimestamp));

        reqData.put("filters", list);
        reqData.put("page", page);
        // Pages hold 10 rows; page is the inherited page counter.
        reqData.put("pageSize", 10);
        reqData.put("keyWords", "");
        reqData.put("isRvinfoOutside", false);

        map.put("reqData", reqData);

        String reqJson = new Gson().toJson(map);
        // The JSON body is posted, and the reply text goes to showMessage on finish.
        HttpRequest3.with(context)
                .url("/HmcCloud.Declaration.Api/Remind/RvinfoRemind")
                .post()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String resultJson) {
                        super.onFinish(resultJson);
                        // Qualified this calls the fragment's showMessage, not a member of the
                        // anonymous handler.
                        HmcCurVisitFragment.this.showMessage(resultJson);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors get only the handler's default handling; showMessage is not
                        // called.
                        super.onError(e);
                    }
                }, reqJson);

    }

    /**
     * Copies a list row field by field into the bean the editor expects. Fields not copied here
     * keep HmcVisitListBean's defaults.
     */
    public HmcVisitListBean convertToVisitBean(NewVisitListBean.DataBean.RowsBean bean) {
        HmcVisitListBean infoBean = new HmcVisitListBean();
        infoBean.setH_Id(bean.rvi_id);
        infoBean.setCustomerId(bean.ctm_code_id);
        infoBean.setCtmName(bean.ctm_name);
        infoBean.setCtmCode(bean.ctm_code);
        infoBean.setCtmMobile(bean.ctm_sex);
        infoBean.setH_OrganizeName(bean.h_OrganizeName);
        infoBean.setH_OrganizeId(bean.h_OrganizeId);
        //以下是数据体
        infoBean.setRvi_tel_decode(bean.rvi_tel_decode);
        infoBean.setRvi_time(bean.rvi_time);
        infoBean.setRvi_date(bean.rvi_date);
        infoBean.setRvi_cfmemp_id(bean.rvi_cfmemp_id);
        infoBean.setRvi_emp_id(bean.rvi_emp_id);
        infoBean.setRvi_info(bean.rvi_info);
        infoBean.setRvi_faltype(bean.rvi_faltype);
        infoBean.setRvi_next(bean.rvi_next);
        infoBean.setRvi_status(bean.rvi_status);
        infoBean.setRvi_type(bean.rvi_type);
        infoBean.setRvi_cfminfo(bean.rvi_cfminfo);
        infoBean.setRvi_title(bean.rvi_title);
        infoBean.setRvi_emp_name(bean.rvi_emp_name);
        infoBean.setRvi_cfmemp_name(bean.rvi_cfmemp_name);
        infoBean.setRvi_status_name(bean.rvi_status_name);
        return infoBean;
    }
}
