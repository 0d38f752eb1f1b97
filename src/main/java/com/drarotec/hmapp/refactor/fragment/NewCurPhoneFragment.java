/*
 * Lists phone-call records one page at a time. initData registers the fragment for events and
 * reads the module type from the arguments. loadData builds a JSON query whose time-range keys
 * depend on that type, sends it to "/api/Ctmicall/GetAppList" through the presenter, and sets the
 * row click handler again. showMessage parses the reply and shows either the rows or the empty
 * state. Events 101, 102 and 116 reload the list.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseListFragment;
import com.drarotec.hmapp.refactor.activity.CustomerInfoActivity;
import com.drarotec.hmapp.refactor.activity.NewAddTriageOneActivity;
import com.drarotec.hmapp.refactor.activity.NewCustomerDetailActivity;
import com.drarotec.hmapp.refactor.adapter.NewBaseListAdapter;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.CustomerQueryPresenter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.JsonUtils;
import unnamed.ModuleType;
import unnamed.ServiceVersionUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDbHelper;

public class NewCurPhoneFragment extends BaseListFragment {
    /**
     * This is the default until initData replaces it with the "partType" argument, which
     * newInstance always sets.
     */
    public ModuleType partType = ModuleType.TRIAGE_TYPE;

    public static NewCurPhoneFragment newInstance(ModuleType partType) {
        Bundle args = new Bundle();
        args.putSerializable("partType", partType);
        NewCurPhoneFragment fragment = new NewCurPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initAdapter() {
        // The adapter gets whatever partType holds when initAdapter runs.
        adapter = new NewBaseListAdapter<NewPhoneListBean.DataBean.RowsBean>(partType);
        lv.setAdapter(adapter);
    }

    @Override
    public void showMessage(String json) {
        NewPhoneListBean bean = JsonUtils.fromJson(json, NewPhoneListBean.class);
        // If the bean, its data or its rows are missing, the empty state is shown. An empty rows
        // list is still passed to showData.
        if (null != bean && null != bean.data && bean.data.rows != null) {
            showData(bean.data.rows);
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void initData() {
        EventBusHelper.register(this);
        partType = (ModuleType) getArguments().getSerializable("partType");
    }

    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("reservationSign", false);
            // Triage queries use the ctf_fuctime_* range and every other type uses ctf_time_*.
            // timestamp, lastTimestamp and page come from the base class.
            if (partType == ModuleType.TRIAGE_TYPE) {
                obj.put("ctf_fuctime_start", timestamp);
                obj.put("ctf_fuctime_end", lastTimestamp);
            } else {
                obj.put("ctf_time_start", timestamp);
                obj.put("ctf_time_end", lastTimestamp);
            }
            params.put("queryData", obj);
            params.put("page", page);
            params.put("rows", 10);
            if (presenter != null) {
                ((CustomerQueryPresenter) presenter).queryByUrl(params, "/api/Ctmicall/GetAppList");
            }
        } catch (JSONException e) {
            // If put fails, the query is not sent, but the click handler below is still set.
            e.printStackTrace();
        }
        //进入分诊或者详情
        final String menuHome = UserDbHelper.getInstance(context).getMenuHome();
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View v, int pos, T t) {
                final NewPhoneListBean.DataBean.RowsBean bean = (NewPhoneListBean.DataBean.RowsBean) t;
                // The click guard runs after the cast, so fast repeat taps are dropped before any
                // screen opens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Users whose home menu is "app_fzhm" go to triage for this call. Other users have
                // the customer saved globally through App.setBaseInfo, then open the detail screen
                // if the version is at least 300, or the older info screen if not.
                if (TextUtils.equals(menuHome, "app_fzhm")) {
                    Intent intent = new Intent(context, NewAddTriageOneActivity.class);
                    intent.putExtra("ctmicall_id", bean.primary_key);
                    startActivity(intent);
                } else {
                    BaseInfoBean baseInfo = new BaseInfoBean();
                    baseInfo.ctm_name = bean.ctm_name;
                    baseInfo.ctm_code = bean.ctm_code;
                    baseInfo.key = bean.ctm_id;
                    baseInfo.primary_key = bean.primary_key;
                    baseInfo.ctm_sex = bean.ctm_sex;
                    App.setBaseInfo(baseInfo);
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        NewCustomerDetailActivity.launch(context, ModuleType.PHONE_ORDER_TYPE, baseInfo.key);
                    } else {
                        CustomerInfoActivity.launch(context, ModuleType.PHONE_ORDER_TYPE);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread. Codes 101, 102 and 116 reload the list, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 101:
            case 116:
            case 102: {
                refreshData();
                break;
            }
        }
    }
}
