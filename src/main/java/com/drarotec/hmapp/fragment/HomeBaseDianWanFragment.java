/*
 * Handles the organization picker and action buttons of a paged fragment built on
 * CommonDianWanFragment. When earList is empty, the organization list is requested through
 * loadRights. onDataLoaded caches the parsed list in earList and shows it through
 * showOrganizationSelector as LinkBean entries, and later taps reuse the cached list.
 * onViewClicked routes the bound views to a help tip, add screens chosen by type, a client search
 * or a level selector. An event with code 101 moves the pager to the fourth page from the end.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.manager.SearchManagerActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.HelpDialog2;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class HomeBaseDianWanFragment extends CommonDianWanFragment {
    public List<Mz.DataBean> earList = new ArrayList<>();

    /**
     * Copies the name and code of each cached entry, in order, into a LinkBean; an empty earList
     * gives an empty list.
     */
    public final List<LinkBean> buildLinks() {
        List<LinkBean> links = new ArrayList<>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = earList.get(i).ear_name;
            bean.code = earList.get(i).ear_code;
            links.add(bean);
        }
        return links;
    }

    /**
     * The type travels in the argument bundle under the enumType key, which Android keeps when the
     * fragment is recreated.
     */
    public static HomeBaseDianWanFragment newInstance(FragmentType enumType) {
        HomeBaseDianWanFragment fragment = new HomeBaseDianWanFragment();
        Bundle args = new Bundle();
        args.putSerializable("enumType", enumType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing in this class, so the effect of refreshData comes only from the current child
     * page.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onDataLoaded(String response) {
        // A null bean or null data is ignored with no message. An empty list only shows a no-data
        // toast, and because earList is then empty, the next organization tap requests the list
        // again.
        Mz bean = JsonUtils.fromJson(response, Mz.class);
        if (bean != null) {
            if (bean.data != null) {
                earList = bean.data;
                if (earList.size() == 0) {
                    ToastUtils.show("暂无数据");
                } else {
                    showOrganizationSelector(buildLinks());
                }
            }
        }
    }


    public void loadRights() {
        // Posts an empty parameter map to the rights query endpoint.
        postData(new HashMap<>(), "/hosp_interface/mvc/earQueryRight/query");
    }

    public final void showHelpTip() {
        HelpDialog2 dialog = new HelpDialog2(context);
        dialog.showTip("可根据权限查看“本人”、“部门/科室”和“本院”的相关数据。权限与院务系统同步。");
    }

    @Override
    public void onOrgIdChanged(String mOrgId) {
        // The test reads the organizationId field, not the parameter: when that field is "000",
        // "all" is stored as the report code; otherwise the new id is stored.
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(organizationId, "000") ? "all" : mOrgId);
    }

    @Override
    public void refreshData() {
        loadData();
        // currentFragment is called without a null check, so it must already be set.
        currentFragment.refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 101) {
            // The event is acted on only while MainActivity is the top activity.
            if (isActivityTop(MainActivity.class)) {
                // At least four titles are needed. With six titles the pager moves to index 2, and
                // currentPage and currentFragment are updated to match it.
                if (pageTitles.size() - 4 >= 0) {
                    currentPage = pageTitles.size() - 4;
                    vp.setCurrentItem(currentPage);
                    currentFragment = pageArray[currentPage];
                }
            }
        }
    }


    @OnClick({R.id.iv_helper, R.id.ll_add, R.id.ll_type, R.id.ll_client, R.id.tv_organization, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_helper:
                showHelpTip();
                break;
            case R.id.ll_add:
                // Only the triage and phone types open an add screen; for other types the tap does
                // nothing.
                if (type == FragmentType.TYPE_TRIAGE) {
                    AddCustDataPageOneActivity.start(getActivity());
                } else if (type == FragmentType.TYPE_PHONE) {
                    PhoneCallAddActivity.launch(getActivity());
                }
                break;
            case R.id.ll_client:
                Intent intent2 = new Intent(context, SearchManagerActivity.class);
                // SearchManagerActivity receives fromType 2 for the phone type and 6 for every
                // other type.
                if (type == FragmentType.TYPE_PHONE) {
                    intent2.putExtra("fromType", 2);
                } else {
                    intent2.putExtra("fromType", 6);
                }
                startActivity(intent2);
                break;
            case R.id.ll_type:
                showLevelSelector();
                break;
            case R.id.tv_organization:
                // The cached list is reused when it has entries; otherwise it is requested again
                // from the server.
                if (earList != null && earList.size() > 0) {
                    showOrganizationSelector(buildLinks());
                } else {
                    loadRights();
                }
                break;
            case R.id.iv_right:
                break;
        }
    }
}
