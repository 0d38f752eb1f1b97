/*
 * Reassigns a call record's consultant to another employee. start passes the current consultant's
 * code, name and the record id, and initView shows that name. onNewNameClicked requests the
 * employee name list, and onSubmitResult turns a list response into name and code links for the
 * selection dialog. submitConsult checks permission, then posts the chosen employee's code under
 * one of two keys depending on consultType, along with a remark naming the old and new consultant.
 * onSubmitResultAlt reports the outcome, and on success posts event 101 and closes the screen.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.refactor.activity.BaseChangeConsultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.ToastUtils;
import unnamed.LinkBuilder;
import unnamed.EventBusHelper;
import unnamed.UserDbHelper;

public class ChangeConsultActivity extends BaseChangeConsultActivity {
    /**
     * The current consultant's name and the record id, from the intent.
     */
    public String selectedName;
    public String selectedId;

    public static void start(Activity context, String srcCode, String srcName, String ctfId) {
        Intent intent = new Intent(context, ChangeConsultActivity.class);
        intent.putExtra("code", srcCode);
        intent.putExtra("name", srcName);
        intent.putExtra("ctfId", ctfId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        getIntent().getStringExtra("code");
        selectedName = getIntent().getStringExtra("name");
        selectedId = getIntent().getStringExtra("ctfId");
        tvOldName.setText(selectedName);
    }

    @Override
    public void submitConsult(int consultType) {
        // Without the permission flag, the user only sees a toast and no request is sent.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // With old name "A" and new name "B", the remark reads "顾问由<A>改派给<B>进行服务".
        String ctf_remark = "顾问由<" + selectedName + ">改派给<" + tvNewName.getText().toString() + ">进行服务";
        // consultType 1 sends the code as ctf_empcode and any other value sends it as
        // ctf_empcode3; openSearch splits on the same value.
        if (consultType == 1) {
            params.put("ctf_empcode", this.selectedCode);
        } else {
            params.put("ctf_empcode3", this.selectedCode);
        }
        params.put("ctf_id", selectedId);
        params.put("ctf_remark", ctf_remark);
        submitRequestAlt(params, "/hosp_interface/mvc/zsbCtmcallinfo/reassign");
    }

    @Override
    public void openSearch() {
        if (consultType == 1) {
            SearchActivity.start(this, "ctf_empcode", "zsbEmployee/queryByCondition");
        } else {
            SearchActivity.start(this, "ctf_empcode3", "zsbEmployee/queryByCondition");
        }
    }

    @Override
    public void onNewNameClicked() {
        Map<String, Object> params = new HashMap<>();
        // The name list is requested with the inherited kpiCode as earId.
        params.put("earId", kpiCode);
        submitRequest(params, "/hosp_interface/mvc/queryCondition/queryAllEmpName");
    }

    @Override
    public void onRoleChanged() {
    }

    @Override
    public void onSubmitResult(String jsonData) {
        ReportCondition resp = JsonUtils.fromJson(jsonData, ReportCondition.class);
        // A null, unparsable or empty list response returns early, so no dialog is shown.
        if (resp == null || resp.data == null || resp.data.size() <= 0) {
            return;
        }
        List<ReportCondition.DataBean> data = resp.data;
        List<LinkBean> names = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ReportCondition.DataBean bean = data.get(i);
            // Each entry becomes a link carrying its display name and its code; the code is what
            // later goes into the reassign request.
            LinkBean objBean = LinkBuilder.createLink(bean.name, bean.code);
            names.add(objBean);
        }
        showNewNameDialog(names, null, null);
    }

    @Override
    public void onSubmitResultAlt(String jsonData) {
        CommonCode resp = JsonUtils.fromJson(jsonData, CommonCode.class);
        // Success requires error.code to equal 1; an unparsable reply or a missing error object
        // counts as failure.
        if (resp != null && resp.error != null && resp.error.code == 1) {
            ToastUtils.show("改派成功");
            // Integer event 101 is posted before the screen finishes, and only on success.
            EventBusHelper.postIntEvent(101);
            finish();
        } else {
            ToastUtils.show("改派失败");
        }
    }
}
