/*
 * Lists pending return visits page by page and opens the visit editor for a tapped row. The
 * fragment is built the same way as the triage list: newInstance stores the module type, initData
 * registers for events and reads it, and initAdapter hands it to the adapter. loadData sends a
 * fixed visit query through the presenter, showMessage turns the JSON reply into rows or the empty
 * state, and event code 109 refreshes the list.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
import android.view.View;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseListFragment;
import com.drarotec.hmapp.refactor.activity.NewBaseVisitActivity;
import com.drarotec.hmapp.refactor.activity.NewEditVisitActivity;
import com.drarotec.hmapp.refactor.adapter.NewBaseListAdapter;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;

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

public class NewCurVisitFragment extends BaseListFragment {
    /**
     * Default until initData reads the "partType" argument; here it only reaches the adapter,
     * since neither the query nor the click handler reads it.
     */
    public ModuleType partType = ModuleType.VISIT_TYPE;

    public static NewCurVisitFragment newInstance(ModuleType partType) {
        NewCurVisitFragment f = new NewCurVisitFragment();
        Bundle args = new Bundle();

        args.putSerializable("partType", partType);

        f.setArguments(args);
        return f;
    }

    @Override
    public void initAdapter() {
        adapter = new NewBaseListAdapter<NewVisitListBean.DataBean.RowsBean>(partType);
        lv.setAdapter(adapter);
    }

    @Override
    public void showMessage(String msg) {
        NewVisitListBean objs = JsonUtils.fromJson(msg, NewVisitListBean.class);
        if (objs != null && objs.data != null) {
            showData(objs.data.rows);
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void initData() {
        EventBusHelper.registerSafely(this);
        this.partType = (ModuleType) getArguments().getSerializable("partType");
    }

    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            // The query asks for visits whose next date lies between timestamp and lastTimestamp
            // with rvi_finish_flag 2, scoped by the inherited kpiCode rather than the stored
            // organization id, ten rows per page.
            data.put("rvi_next_start", timestamp);
            data.put("rvi_next_end", lastTimestamp);
            data.put("rvi_finish_flag", 2);
            data.put("organizeId", kpiCode);
            params.put("queryData", data);
            params.put("page", page);
            params.put("rows", 10);
            if (presenter != null) {
                ((CustomerQueryPresenter) presenter).queryByUrl(params, "/api/Rvinfo/GetAppList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserDbHelper.getInstance(context).getMenuHome();
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View itemView, int position, T data) {
                if (ClickGuard.isFastClick()) {
                    // 快速点击，不处理
                    return;
                }

                // Unlike the triage list, the row is read from adapter.items by position rather
                // than from the data argument, so position must index the adapter's current items.
                NewVisitListBean.DataBean.RowsBean bean = (NewVisitListBean.DataBean.RowsBean) adapter.items.get(position);
                BaseInfoBean info = new BaseInfoBean();
                info.ctm_name = bean.ctm_name;
                info.ctm_code = bean.ctm_code;
                info.key = bean.ctm_code_id;
                info.primary_key = bean.rvi_id;
                info.ctm_sex = bean.ctm_sex;
                // Only name, code, key (ctm_code_id), primary_key (rvi_id) and sex are filled; the
                // edit screen gets sex as an extra, and the whole bean is stored through
                // App.setBaseInfo.
                App.setBaseInfo(info);
                NewBaseVisitActivity.launchWithExtra(getActivity(), NewEditVisitActivity.class, info.ctm_sex);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        int tag = msg.getCode();
        // Only event code 109 reloads this list.
        if (tag == 109) {
            refreshData();
        }
    }


}
