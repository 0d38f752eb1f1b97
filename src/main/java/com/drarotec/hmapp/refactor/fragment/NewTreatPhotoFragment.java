/*
 * Lists photo menu entries for one customer record and opens the matching photo screen on tap. The
 * record id comes from the "keyValue" argument read in initViews. loadPhotoMenu fetches entries
 * with a category chosen by server version and replaces the adapter data; it runs on first load,
 * on pull to refresh, on event 122, and when a screen started with request code 1157 returns
 * RESULT_OK. The add button opens an album creator only for users with edit permission. Event bus
 * registration happens in initViews and is undone in onDestroy.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.PhotoHistoryActivity;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.CreateAlumActivity;
import com.drarotec.hmapp.refactor.activity.CreateTreatPhotoActivity;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.CallConfig;
import unnamed.LoadingDialog;
import unnamed.AsyncResult;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;

public class NewTreatPhotoFragment extends BaseFragment {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 主单据id
     */
    public String primaryKey;
    /**
     * 接口参数 3表示当前为新医美版本 , 2表示老版本
     */
    public String img_Category = "2";
    /**
     * Created empty in initViews and passed to the adapter; later content arrives through
     * setNewData.
     */
    public List<TreatPhotoList.DataBean> items;
    public TreatPhotoAdapter adapter;
    /**
     * Created lazily by showLoading and reused, then dismissed from both the success and the error
     * callback.
     */
    public LoadingDialog loadingDialog44;

    /**
     * 创建当前fragment
     *
     * @param bundle 需要添加的intent传递值
     */
    public static NewTreatPhotoFragment newInstance(Bundle bundle) {

        // initViews reads "keyValue" from these arguments, so the bundle must be non-null and
        // carry that key.
        NewTreatPhotoFragment f = new NewTreatPhotoFragment();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_treat_photo;
    }

    @Override
    public void initViews() {
        EventBusHelper.registerSafely(this);
        Bundle arguments = getArguments();
        primaryKey = arguments.getString("keyValue");
        items = new ArrayList<>();
        adapter = new TreatPhotoAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoList.DataBean dataBean = (TreatPhotoList.DataBean) adapter.getItem(position);
                Intent intent = null;
                // Category "1" entries whose name contains 历史 open the history screen; every other
                // entry opens the create-photo screen, with the same extras either way.
                if ("1".equals(dataBean.getR_category()) && dataBean.getR_name().contains("历史")) {
                    intent = new Intent(context, PhotoHistoryActivity.class);
                } else {
                    intent = new Intent(context, CreateTreatPhotoActivity.class);
                }
                intent.putExtra("userId", primaryKey);
                intent.putExtra("img_Category", dataBean.getR_category());
                intent.putExtra("relationId", dataBean.getId());
                intent.putExtra("photo", dataBean.getR_imageCount());
                intent.putExtra("project", dataBean.getR_prjInfoCount());
                intent.putExtra("name", dataBean.getR_name());
                // The add button uses the same request code 1157, so a return from either screen
                // reaches the reload in onActivityResult.
                startActivityForResult(intent, 1157);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.load_empty, null);
        adapter.setEmptyView(emptyView);
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        rvItem.setAdapter(adapter);
        // Pull-to-refresh calls loadPhotoMenu, whose callbacks stop the refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPhotoMenu();
            }
        });
    }

    @Override
    public void loadData() {
        loadPhotoMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1157 with RESULT_OK reloads; a cancelled return leaves the list
        // unchanged.
        switch (requestCode) {
            case 1157:
                if (resultCode == Activity.RESULT_OK) {
                    loadPhotoMenu();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerSafely in initViews so the fragment stops receiving events once
        // destroyed.
        EventBusHelper.unregisterSafely(this);
    }

    /**
     * 事件122时刷新列表
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 122: {
                loadPhotoMenu();
            }
            break;
        }
    }

    private void loadPhotoMenu() {
        showLoading();
        // The category is recomputed on every load: servers above version 280 get "3", all others
        // "2".
        if(ServiceVersionUtils.isVersionAbove(context, 280)){
            img_Category = "3";
        }else {
            img_Category = "2";
        }
        // userId and the category are sent as query parameters and the stored token as a header.
        HttpRequest.post(CallConfig.getServerIp(context)
                + "/api/OrthodonticCasesImg/GetPrjMenuInfo?userId="
                + primaryKey
                + "&img_Category="
                + img_Category)
                .header("ExampleCo_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        super.onError(asyncResult);
                        // Both callbacks stop the refresh indicator and dismiss the dialog first,
                        // so the screen does not stay busy after a failure.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingDialog44 != null) {
                            loadingDialog44.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String json = asyncResult.getValue();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingDialog44 != null) {
                            loadingDialog44.dismissDialog();
                        }

                        TreatPhotoList treatPhotoList = new Gson().fromJson(json, TreatPhotoList.class);
                        // State 0 with data replaces the list, and state 0 with null data leaves
                        // it as is. Any other state goes to handleError with the state as text and
                        // the host activity.
                        if (treatPhotoList.getState() == 0) {
                            if (treatPhotoList.getData() != null) {
                                adapter.setNewData(treatPhotoList.getData());
                            }
                        } else {
                            handleError(treatPhotoList.getMessage(), treatPhotoList.getState() + "", getActivity());
                        }
                    }
                });

    }

    private void showLoading() {
        if (loadingDialog44 == null) {
            loadingDialog44 = new LoadingDialog(context, null);
        }
        // Reuses one dialog per fragment, so repeated loads do not stack dialogs.
        loadingDialog44.showWithTimeout();
    }

    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                //判断当前是否有编辑权限
                if (UserDbHelper.getInstance(context).isAzcYes()) {
                    Intent intent = new Intent(context, CreateAlumActivity.class);
                    intent.putExtra("ctmId", primaryKey);
                    startActivityForResult(intent, 1157);
                } else {
                    Toast.makeText(context, "当前登录的授权码只拥有查看权限！", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
