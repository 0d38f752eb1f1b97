/*
 * Shows a customer's treatment photo albums in a pull-to-refresh list and opens either an album or
 * the album-creation screen. loadData fetches the album list and, separately, the OssType setting;
 * only when that setting is "3" does it fetch a MinIO storage config and store it with
 * isOuterNetwork true. It then posts a heartbeat to the inner URL and, if that succeeds,
 * overwrites the stored config with isOuterNetwork false. The list reloads on a swipe, on
 * RESULT_OK for request code 1157, and on event type 122, with the event bus registered in
 * initViews and unregistered in onDestroy.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.TreatPhotoList;
import com.drarotec.hmapp.refactor2.activity.HmcCreateAlumActivity;
import com.drarotec.hmapp.refactor2.activity.HmcTreatPhotoProjectActivity;
import com.drarotec.hmapp.refactor2.adapter.HmcTreatPhotoAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPhotoRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.EventMessage;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.PostRequest;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.AsyncResult;

public class HmcTreatPhotoFragment extends BaseFragment {
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Customer id read from the "keyValue" argument; it is sent as ctm_id and passed to both
     * launched activities.
     */
    public String ctmId;
    public List<HmcTreatPhotoRes> photoList;
    public HmcTreatPhotoAdapter adapter;
    public String category = "2";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hmc_treat_photo;
    }

    @Override
    public void initViews() {
        // This registration pairs with unregisterSafely in onDestroy; without it onEvent would
        // never receive type 122 messages.
        EventBusHelper.registerSafely(this);
        // Arguments must be set before initViews runs, otherwise getArguments() is null and this
        // line throws.
        ctmId = getArguments().getString("keyValue");
        photoList = new ArrayList<>();
        // The list starts empty, so the empty view shows until the first list response replaces
        // the data.
        adapter = new HmcTreatPhotoAdapter(photoList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HmcTreatPhotoRes treatPhotoRes = (HmcTreatPhotoRes) adapter.getItem(position);
                // Rows whose R_category is null open nothing; a tap on them is ignored.
                if (null != treatPhotoRes.getR_category()) {
                    Intent intent = new Intent(context, HmcTreatPhotoProjectActivity.class);
                    intent.putExtra("img_Category", treatPhotoRes.getR_category() + "");
                    intent.putExtra("userId", ctmId);
                    intent.putExtra("relationId", treatPhotoRes.getH_Id());
                    intent.putExtra("photo", treatPhotoRes.getR_fileCount());
                    intent.putExtra("project", treatPhotoRes.getR_prjCount());
                    intent.putExtra("name", treatPhotoRes.getR_name());
                    // The project list is sent as a JSON string under "projectList", the same key
                    // and form that HmcTreatPhotoProjectFragment parses back into Child items.
                    intent.putExtra("projectList", new Gson().toJson(treatPhotoRes.getR_prjInfo()));
                    // Request code 1157 is shared with the add icon, so RESULT_OK from either
                    // screen reloads the list in onActivityResult.
                    startActivityForResult(intent, 1157);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
        View empty = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(empty);
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        rvItem.setAdapter(adapter);
        // A swipe reloads only the album list; the storage config is requested only from loadData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPhotoList();
            }
        });
    }

    @Override
    public void loadData() {
        loadPhotoList();
        // This request runs independently of the list request, so their callbacks may finish in
        // either order.
        loadOssConfig();
    }

    /**
     * 获取minio配置
     */
    private void requestMinioConfig() {
        // Reached only from loadOssConfig when OssType is "3".
        HttpRequest3.with(context)
                .get()
                .url("/HmcCloud.UserService.Api/User/GetMinioConfig")
                .param("organizeId", UserDbHelper.getInstance(context).getEarId())
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // Stops the spinner if it is still showing, whichever request finishes
                        // first.
                        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        HmcNewBaseRes<HmcMinioConfigRes> minioConfigRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcMinioConfigRes>>() {
                        }.getType());
                        // A non-Success status or missing data leaves the stored config as the
                        // empty string that loadOssConfig wrote.
                        if (!"Success".equals(minioConfigRes.statusCode) || minioConfigRes.data == null) return;
                        // serializeNulls writes null config fields as explicit nulls in the stored
                        // JSON.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The config is stored first as outer-network; the heartbeat below may
                        // later replace it with the inner-network flag.
                        minioConfigRes.data.isOuterNetwork = true;
                        minioConfigRes.data.isMinio = true;
                        SpUtils.putString(context, "minioConfigInfo", gson.toJson(minioConfigRes.data));
                        checkMinioHeartbeat(minioConfigRes.data);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 校验minio连通性
     */
    private void checkMinioHeartbeat(HmcMinioConfigRes minioConfigRes) {
        // The heartbeat targets the inner URL, so success means the inner network is reachable and
        // the stored copy is switched to isOuterNetwork false; on failure the earlier stored value
        // stays.
        PostRequest postRequest = HttpRequest.post(minioConfigRes.hmcMinIOApiInnerUrl + "/StorageForward/Heartbeat");
        // The header value is the stored "Authorization" string.
        postRequest.header("Authorization", SpUtils.getString(context, "Authorization"));
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> callback) {
                super.onError(callback);
            }

            @Override
            public void onSuccess(AsyncResult<String> callback) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                minioConfigRes.isOuterNetwork = false;
                SpUtils.putString(context, "minioConfigInfo", gson.toJson(minioConfigRes));
            }
        });
    }

    /**
     * 获取OssType值
     */
    private void loadOssConfig() {
        // Clears any earlier config first, so a stale one does not remain when OssType is not "3"
        // or a later step fails.
        SpUtils.putString(context, "minioConfigInfo", "");
        Map<String, Object> params = new HashMap<>();
        Map<String, List<String>> paramsMap = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("OssType");
        paramsMap.put("configKeys", configKeys);
        params.put("reqData", paramsMap);
        Gson gson = new Gson();
        // The resulting body is {"reqData":{"configKeys":["OssType"]}}, and executeJson sends it
        // as JSON.
        String json = gson.toJson(params);
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig")
                .post()
                .executeJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes<HmcConfigRes> response = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                        }.getType());
                        if ("Success".equals(response.statusCode)) {
                            // Any OssType other than "3" leaves the storage config empty.
                            if ("3".equals(response.data.ossType)) {
                                requestMinioConfig();
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    /**
     * 获取相册列表
     */
    private void loadPhotoList() {
        Map<String, Object> params = new HashMap<>();
        params.put("ctm_id", ctmId);
        // The album list request always sends img_Category "3".
        params.put("img_Category", "3");
        HttpRequest3.with(context)
                .get()
                .url("/HmcCloud.FileStorageService.Api/ImagingService/GetPrjMenuInfo")
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                        HmcNewBaseRes<List<HmcTreatPhotoRes>> response = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcTreatPhotoRes>>>() {
                        }.getType());
                        // The same body is parsed a second time as TreatPhotoList, but only its
                        // message is used, when the status is not Success.
                        TreatPhotoList treatPhotoList = new Gson().fromJson(result, TreatPhotoList.class);
                        if ("Success".equals(response.statusCode)) {
                            List<HmcTreatPhotoRes> data = response.data;
                            // setNewData replaces the shown rows with the server list; an empty
                            // list brings back the empty view.
                            adapter.setNewData(data);
                        } else {
                            ToastUtils.show(treatPhotoList.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; cancelling either launched screen leaves the list
        // unchanged.
        if (requestCode == 1157 && resultCode == Activity.RESULT_OK) {
            loadPhotoList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        // Only iv_add is bound to this method, so this check passes for every click that reaches
        // it.
        if (view.getId() == R.id.iv_add) {
            Intent intent = new Intent(context, HmcCreateAlumActivity.class);
            intent.putExtra("ctmId", ctmId);
            startActivityForResult(intent, 1157);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Other event types are ignored; type 122 reloads the album list on the main thread.
        if (msg.getType() == 122) {
            loadPhotoList();
        }
    }
}
