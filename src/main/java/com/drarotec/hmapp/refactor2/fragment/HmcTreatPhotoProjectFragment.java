/*
 * Lists the projects of one photo album, parsed from a JSON string passed in the "projectList"
 * argument. newInstance attaches the arguments that initViews later reads. Nothing is fetched in
 * loadData, so the list does not change after setup.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.adapter.HmcTreatProjectAdapter;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPhotoRes;

import java.util.ArrayList;
import java.util.List;

public class HmcTreatPhotoProjectFragment extends BaseFragment {
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    public List<HmcTreatPhotoRes.Child> projectItems;
    public HmcTreatProjectAdapter adapter;

    public static HmcTreatPhotoProjectFragment newInstance(Bundle args) {
        HmcTreatPhotoProjectFragment fragment = new HmcTreatPhotoProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String projectJson;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treat_project;
    }

    @Override
    public void initViews() {
        // A missing or empty string gives an empty list, which shows the empty view instead of
        // being parsed.
        projectJson = getArguments().getString("projectList");
        if (TextUtils.isEmpty(projectJson)) {
            projectItems = new ArrayList<>();
        } else {
            // The string must be a JSON array of Child objects, such as the one Gson writes from
            // an album's project info before the album screen opens.
            projectItems = new Gson().fromJson(projectJson, new TypeToken<List<HmcTreatPhotoRes.Child>>() {
            }.getType());
        }
        adapter = new HmcTreatProjectAdapter(projectItems);
        View empyee = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(empyee);
        rv_item.setLayoutManager(new LinearLayoutManager(context));
        rv_item.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

}
