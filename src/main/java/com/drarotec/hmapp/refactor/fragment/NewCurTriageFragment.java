/*
 * Lists triage or consult call records page by page and opens a customer screen when a row is
 * tapped. newInstance puts the module type in the arguments, and initData registers for events and
 * reads it back. initAdapter and loadData use the type for the adapter and the check_type filter.
 * loadData sends the query through the presenter, showMessage parses the JSON reply into rows or
 * the empty state, and certain events call refreshData.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
import android.view.View;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseListFragment;
import com.drarotec.hmapp.refactor.activity.CustomerInfoActivity;
import com.drarotec.hmapp.refactor.activity.NewCustomerDetailActivity;
import com.drarotec.hmapp.refactor.adapter.NewBaseListAdapter;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CustomerQueryPresenter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsonUtils;
import unnamed.ClickGuard;
import unnamed.UserDbHelper;
import unnamed.ModuleType;
import unnamed.PermissionUtil;

public class NewCurTriageFragment extends BaseListFragment {
    public ModuleType partType = ModuleType.TRIAGE_TYPE;

    public static NewCurTriageFragment newInstance(ModuleType partType) {
        NewCurTriageFragment f = new NewCurTriageFragment();
        Bundle args = new Bundle();
        args.putSerializable("partType", partType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initAdapter() {
        adapter = new NewBaseListAdapter<NewTriageListBean.DataBean.RowsBean>(partType);
        lv.setAdapter(adapter);
    }

    @Override
    public void showMessage(String msg) {
        NewTriageListBean objs = JsonUtils.fromJson(msg, NewTriageListBean.class);
        if (objs != null && objs.data != null) {
            showData(objs.data.rows);
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void initData() {
        EventBusHelper.registerSafely(this);
        // Arguments must hold "partType"; if the fragment was made without newInstance,
        // getArguments() is null and this line throws a NullPointerException.
        this.partType = (ModuleType) getArguments().getSerializable("partType");
    }

    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            // TRIAGE_TYPE sends check_type "1" and CONSULT_TYPE sends "2"; any other type leaves
            // check_type out of the query entirely.
            if (this.partType == ModuleType.TRIAGE_TYPE) {
                data.put("check_type", String.valueOf(1));
            } else if (this.partType == ModuleType.CONSULT_TYPE) {
                data.put("check_type", String.valueOf(2));
            }
            // The time range comes from the inherited timestamp and lastTimestamp, the
            // organization from the stored user record, and paging from page with a fixed size of
            // ten rows.
            data.put("ctf_time_start", timestamp);
            data.put("ctf_time_end", lastTimestamp);
            data.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            params.put("queryData", data);
            params.put("page", page);
            params.put("rows", 10);
            if (presenter != null) {
                ((CustomerQueryPresenter) presenter).queryByUrl(params, "/api/Ctmcallinfo/GetAppList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserDbHelper.getInstance(context).getMenuHome();
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View itemView, int position, T data) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The tapped item is cast to the triage row type and copied into a BaseInfoBean,
                // mapping ctf_ctm_name and ctf_ctmcode to the generic name and code,
                // ctf_ctmcode_id to key and ctf_key to primary_key.
                NewTriageListBean.DataBean.RowsBean bean = (NewTriageListBean.DataBean.RowsBean) data;
                BaseInfoBean info = new BaseInfoBean();
                info.ctm_name = bean.ctf_ctm_name;
                info.ctm_code = bean.ctf_ctmcode;
                info.ctm_sex = bean.ctm_sex;
                info.ctf_in_time = bean.ctf_in_time;
                info.ctf_empcode = bean.ctf_empcode;
                info.ctf_empcode_name = bean.ctf_empcode_name;
                info.ctf_empcode_id = bean.ctf_empcode_id;
                info.ctf_empcode3 = bean.ctf_empcode3;
                info.ctf_empcode3_name = bean.ctf_empcode3_name;
                info.key = bean.ctf_ctmcode_id;
                info.primary_key = bean.ctf_key;
                App.setBaseInfo(info);
                // The info is stored with App.setBaseInfo before either screen opens; only the
                // newer detail screen, used when isVersionAtLeast(context, 300) holds, also gets
                // info.key directly.
                if (PermissionUtil.isVersionAtLeast(context, 300)) {
                    NewCustomerDetailActivity.launch(context, partType, info.key);
                } else {
                    CustomerInfoActivity.launch(context, partType);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        int tag = msg.getCode();
        // Codes 101, 116 and 105 reload the list; all other event codes are ignored.
        if (tag == 101 || tag == 116 || tag == 105) {
            refreshData();
        }
    }

}
