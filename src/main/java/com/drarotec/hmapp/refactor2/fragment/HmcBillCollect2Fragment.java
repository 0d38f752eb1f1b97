/*
 * Lists saved product collections page by page and lets the user open one for detail, take its
 * child projects back to the calling screen, or add a new collection. loadData reads the
 * organisation id from stored preferences and the host activity's search text, requests one page
 * of rows and merges it into the adapter. refreshData and reload reset page, hasMore and
 * showLoading before calling it, and loadMore advances page first. A child click reported by the
 * adapter fetches that collection's projects and, if any come back, finishes the host activity
 * with them as its result. An event with code 127 and a successful save both call refreshData.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewtCollectDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewBillCollectBean;
import com.drarotec.hmapp.refactor.bean.NewBillCollectDetail;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.BillCollectAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class HmcBillCollect2Fragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.fr_add)
    FrameLayout fr_add;
    /**
     * Page sent with the next request; loadMore increments it only while hasMore is still true.
     */
    public int page = 1;
    public int pageSize = 10;
    public boolean showLoading = true;
    public boolean hasMore = true;
    public BillCollectAdapter adapter = null;
    /**
     * Built on the first showAddDialog call and reused afterwards, so the same views and their
     * typed text are kept between openings.
     */
    public Dialog dialog;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * Customer id from the arguments; sent with child-project requests and passed to the detail
     * screen.
     */
    public String ctmId;

    @Override
    public void refreshData() {
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_collect;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the collection's detail with the row serialised to JSON, using request
                // code 305.
                Intent intent = new Intent(getActivity(), NewtCollectDetailActivity.class);
                intent.putExtra("json", new Gson().toJson(adapter.items.get(position)));
                intent.putExtra("ctm_id", ctmId);
                startActivityForResult(intent, 305);
            }
        });
        lv.setInterface(this::loadMore);

        fr_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showAddDialog();
            }
        });
        customStateLayout.setLayoutClickListener(this::onEmptyClick);
    }

    @Override
    public void initViews() {
        ctmId = getArguments().getString("ctm_id");
        SwipeRefreshUtil.init(swipe);
        // Registering is what lets onEvent receive event-bus messages while this fragment lives.
        EventBusHelper.registerSafely(this);
        adapter = new BillCollectAdapter(context);
        // The adapter reports a child click with an id, which loadChildProjects uses to fetch that
        // collection's projects.
        adapter.setCallback(new BillCollectAdapter.Callback() {
            @Override
            public void onChildClick(String id) {
                loadChildProjects(id);
            }
        });
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Filters go into a nested map that is serialised to a JSON string and sent as the single
        // queryData parameter, beside page and rows.
        Map<String, Object> query = new HashMap<>();
        query.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        // The host must be HmcNewBill2Activity or this cast throws.
        HmcNewBill2Activity activity = (HmcNewBill2Activity) getActivity();
        // The keyword is added only when a host activity exists and its search text is non-empty.
        if (!(activity == null || TextUtils.isEmpty(activity.getSearchText()))){
            query.put("keyWord", activity.getSearchText());
        }


        map.put("queryData", new Gson().toJson(query));
        map.put("page", page);
        map.put("rows", 10);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/ProductCollect/GetListByPaging").params(map).build().execute(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                swipe.setRefreshing(false);
                lv.finishLoad();
                NewBillCollectBean mBase = JsonUtils.parse(json, NewBillCollectBean.class);
                if (mBase != null) {
                    List<NewBillCollectBean.Data.Rows> list = mBase.getData().getRows();
                    //显示默认的
                    customStateLayout.showContent();
                    lv.setVisibility(View.VISIBLE);

                    // Page 1 clears the previous rows, so a refresh replaces the list; a null or
                    // empty first page shows the empty state.
                    if (page == 1) { //第一页
                        adapter.getItems().clear();
                        if (list == null || list.size() == 0) {
                            //空的情况，显示空页面
                            customStateLayout.showEmpty();
                        }
                    } else { //第二页以上
                        // An empty later page ends paging and steps page back, e.g. an empty page
                        // 3 sets hasMore false and leaves page at 2.
                        if (list == null || list.size() == 0) {
                            hasMore = false;
                            page--;
                        }
                    }

                    if (list != null && list.size() > 0) {
                        adapter.getItems().addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipe.setRefreshing(false);
                lv.finishLoad();
                // On failure a later page is rolled back so the next loadMore asks for it again;
                // the failure state is shown either way.
                if (page > 1) {
                    page--;
                }
                customStateLayout.showFail();
            }
        });
    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        refreshData();
    }

    private void loadChildProjects(String payment_id) {
        // Raw list that gathers both project groups from the reply before finishSelection hands
        // them on.
        List data = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ctmId", ctmId);
        map.put("zptType", "");
        map.put("id", payment_id);
        HttpRequest3.with(context).post().params(map).url(CallConfig.getServerIp(context) + "/api/ProductCollectChild/GetListByPaging").execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                NewBillCollectDetail mBase = new Gson().fromJson(json, NewBillCollectDetail.class);
                if (mBase == null) {
                    return;
                }
                // State 0 is treated as success; any other state shows the server's message and
                // leaves the screen as it is.
                if (mBase.getState() == 0) {
                    // The pDU list is added before the sAL list, so the returned projects keep
                    // that order.
                    if (mBase.getData() != null && mBase.getData().getpDUList() != null) {
                        data.addAll(mBase.getData().getpDUList());
                    }
                    if (mBase.getData() != null && mBase.getData().getsALList() != null) {
                        data.addAll(mBase.getData().getsALList());
                    }
                    finishSelection(data);
                } else {
                    ToastUtils.show(mBase.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Needs at least one project; with none it only shows a toast. Otherwise the projects go to
     * the host activity under selectedProjectData with result code 302, and the host activity is
     * finished, which also closes this fragment.
     */
    private void finishSelection(List<NewProjectBean> projects){
        if (projects.size()==0){
            ToastUtils.show("暂无数据，可以前往新增收藏添加数据！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("selectedProjectData", (Serializable) projects);
        getActivity().setResult(302, intent);
        getActivity().finish();
    }

    /**
     * Once hasMore is false no request is made; the toast shows and the list's load state ends.
     */
    private void loadMore() {
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        page++;
        loadData();
    }

    /**
     * Like refreshData but with the loading indicator shown; used when the empty or failure state
     * is tapped.
     */
    public void reload() {
        showLoading = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        switch (msg.getCode()) {
            // Code 127 reloads from page 1 without the loading indicator; other codes are ignored.
            case 127:
                refreshData();
                break;
        }
    }

    private void onEmptyClick(View v){
        reload();
    }

    /**
     * Posts the form fields; state 0 reloads the list from page 1, and any other state shows the
     * returned message.
     */
    private void saveCollect(String id,String name,String remark){
        Map<String, Object> map = new HashMap<>();
        map.put("collect_name", name);
        map.put("collect_remark", remark);
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("id", id);
        HttpRequest3.with(context).build().params(map).url(CallConfig.getServerIp(context) + "/api/ProductCollect/SaveForm").execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                BaseResponse baseResponse = new Gson().fromJson(json, BaseResponse.class);
                if (baseResponse.getState()== 0) {
                    refreshData();
                } else {
                    ToastUtils.show(baseResponse.getMessage());
                }
            }
        });
    }

    private void showAddDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            View dv= LayoutInflater.from(context).inflate(R.layout.dialog_add_collect,null);
            TextView confirm= dv.findViewById(R.id.tv_confirm);
            EditText et_name= dv.findViewById(R.id.et_name);
            ((TextView)dv.findViewById(R.id.tv_title)).setText("添加收藏");
            EditText et_remark= dv.findViewById(R.id.et_remark);
            //验证收藏名称
            et_name.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The confirm button is enabled only while the name field has text; the click
                    // handler checks the name again before saving.
                    if (TextUtils.isEmpty(s.toString())) {
                        confirm.setEnabled(false);
                    } else {
                        confirm.setEnabled(true);
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name= et_name.getEditableText().toString();
                    String remark = et_remark.getEditableText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show("请收入收藏名称！");
                        return;
                    }
                    // The dialog closes before the save request, so the outcome appears only as a
                    // refreshed list or a toast.
                    dialog.dismiss();
                    saveCollect("",name,remark);
                }
            });

            dialog.setContentView(dv);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim); // 添加动画
            window.setBackgroundDrawableResource(R.color.transparent);
            // The window sits at the bottom, spans the full screen width and has a transparent
            // background.
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth= DisplayUtils2.getScreenWidth(context);
            DisplayUtils2.getScreenHeight(context);
            params.width= screenWidth;
            window.setAttributes(params);
        }
        // Shown on each call, whether it was just built or reused.
        dialog.show();
    }
}
