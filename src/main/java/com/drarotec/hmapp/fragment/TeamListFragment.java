/*
 * Shows a two-column grid of team entries. initViews sets up the pull-to-refresh view, and
 * loadData fills an ExpertTeamAdapter with fifteen empty strings and attaches it with a
 * GridLayoutManager.
 */
package com.drarotec.hmapp.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.ExpertTeamAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeRefreshUtil;

public class TeamListFragment extends BaseFragment {

    @BindView(R.id.rv_team)
    RecyclerView rv_team;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    public ExpertTeamAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_list;
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
    }

    @Override
    public void loadData() {
        List<String> datas = new ArrayList<>();
        // Fifteen entries in two columns give eight rows, the last with one cell.
        for (int i = 0; i < 15; i++) {
            datas.add("");
        }
        adapter = new ExpertTeamAdapter(datas);
        rv_team.setLayoutManager(new GridLayoutManager(context, 2));
        rv_team.setAdapter(adapter);
    }
}
