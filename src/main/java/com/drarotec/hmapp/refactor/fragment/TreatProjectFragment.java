/*
 * Shows the treatment projects linked to one relation id in a single vertical list. newInstance
 * stores the id in the arguments, initViews reads it back and attaches an empty adapter with an
 * empty-state view, and loadData sends one POST whose parsed items replace the adapter's data.
 * Until a successful, non-empty reply arrives the list stays empty, so the empty-state view
 * remains visible.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.adapter.TreatProjectAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoProject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.PostRequest;
import unnamed.UserDbHelper;

/**
 * @ClassName TreatProjectFragment
 * @Description 诊疗项目Fragment
 */
public class TreatProjectFragment extends BaseFragment {
    @BindView(R.id.rv_item)
    RecyclerView rv_item;

    public TreatProjectAdapter projectAdapter;
    public List<TreatPhotoProject.DataBean> projectData;
    public String relationId;


    @Override
    public void initViews() {
        // Arguments must come from newInstance; without them getArguments returns null and this
        // line throws.
        relationId = getArguments().getString("relationId");
        projectData = new ArrayList<>();
        projectAdapter = new TreatProjectAdapter(projectData);
        // Inflated without a parent; the adapter shows it whenever its list holds no items.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        projectAdapter.setEmptyView(emptyView);
        rv_item.setLayoutManager(new LinearLayoutManager(context));
        rv_item.setAdapter(projectAdapter);
    }

    @Override
    public void loadData() {
        loadProjects();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treat_project;
    }

    /**
     * 加载诊疗项目
     */
    private void loadProjects() {
        String url = CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/GetPrjInfo?relationId="+relationId;
        // The user's token goes in a request header; relationId travels in the query string, not
        // the POST body.
        PostRequest request = (PostRequest) HttpRequest.post(url).headers("Acme_13800000000", UserDbHelper.getInstance(context).getToken());
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {
                String result = asyncResult.getValue();
                TreatPhotoProject project = new Gson().fromJson(result, TreatPhotoProject.class);
                // A null reply, non-zero state or empty list leaves the current data untouched,
                // and this method shows nothing to the user.
                if (project != null && project.getState() == 0 && project.getData() != null && project.getData().size() > 0) {
                    projectAdapter.setNewData(project.getData());
                }
            }
        });
    }

    public static TreatProjectFragment newInstance(String relationId) {
        TreatProjectFragment fragment = new TreatProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("relationId", relationId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
