package com.drarotec.hmapp.refactor2.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.adapter.CloudGoalAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.OrgGoalRes;
import com.drarotec.hmapp.refactor2.widget.TableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.MoneyFormat;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;

/**
 * 机构概览: the organization's sales goal for the months of the goal screen, one row each for new
 * customers, old customers and customers brought by old ones.
 */
public class CloudOrgGoalFragment extends BaseFragment {
    public TextView tvDate;
    public LinearLayout llFilter;
    public TableListView tableListView;

    public String organizeId;
    public String startDate;
    public String endDate;
    public HmBaseRecyclerAdapter<CloudTableCellParam> goalAdapter;

    public static CloudOrgGoalFragment newInstance(Bundle bundle) {
        CloudOrgGoalFragment fragment = new CloudOrgGoalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_category_goal;
    }

    /**
     * Before initView this only stores the id; afterwards it also reloads.
     */
    public void changeOrganize(String orgId) {
        this.organizeId = orgId;
        if (goalAdapter != null) {
            loadData();
        }
    }

    @Override
    public void initViews() {
        tvDate = stateLayout.findViewById(R.id.tv_date);
        llFilter = stateLayout.findViewById(R.id.ll_filter);
        tableListView = stateLayout.findViewById(R.id.table_list_view);
        llFilter.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (organizeId == null) {
                organizeId = arguments.getString("orgId");
            }
            startDate = arguments.getString("startDate");
            endDate = arguments.getString("endDate");
        }
        List<CloudTableHeaderParam> header = new ArrayList<>();
        header.add(new CloudTableHeaderParam("客户类型", false));
        header.add(new CloudTableHeaderParam("销售目标", false));
        tableListView.buildHeader(header, Gravity.CENTER);
        goalAdapter = new CloudGoalAdapter(context);
        tableListView.setCellAdapter(goalAdapter);
        tvDate.setText("营业日期" + startDate + " 至 " + endDate);
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", organizeId);
        params.put("startMonth", startDate);
        params.put("endMonth", endDate);
        String json = new Gson().toJson(params);
        HttpRequest.create(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetAppOrganizationGoal").post().execute(new ResponseCallback(true) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HmcNewBaseRes<OrgGoalRes> res = (HmcNewBaseRes<OrgGoalRes>) JsonUtils.fromJson(response, new TypeToken<HmcNewBaseRes<OrgGoalRes>>() {
                });
                if (res == null) {
                    return;
                }
                List<CloudTableCellParam> rows = new ArrayList<>();
                OrgGoalRes data = res.data;
                if (data != null) {
                    rows.add(buildCell("新客", data.getNewCustCompletionRate(), data.getNewCustAmount(), data.getNewCustObjective(), data.getNewCustCompletionStauts()));
                    rows.add(buildCell("老客", data.getOldCustCompletionRate(), data.getOldCustAmount(), data.getOldCustObjective(), data.getOldCustCompletionStauts()));
                    rows.add(buildCell("老带新", data.getIntroCompletionRate(), data.getIntroAmount(), data.getIntroObjective(), data.getIntroCompletionStauts()));
                }
                goalAdapter.setItems(rows);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    private CloudTableCellParam buildCell(String name, double percent, double complete, double goal, int status) {
        CloudTableCellParam param = new CloudTableCellParam(name, MoneyFormat.formatRate(percent) + "%",
                MoneyFormat.formatAmount(complete), MoneyFormat.formatAmount(goal));
        param.setStatus(status);
        return param;
    }
}
