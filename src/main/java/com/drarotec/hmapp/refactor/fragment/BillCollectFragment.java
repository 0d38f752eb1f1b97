/*
 * Shows a server-paged list of saved collections for the current organization, filtered by the
 * host activity's keyword, with swipe-to-refresh, load-more and retry-on-failure. pageIndex,
 * isRefresh and isCanLoadMore are shared by every load path and are reset or advanced before
 * loadData builds its request. Tapping a row opens a detail screen. A child click in the adapter
 * fetches that collection's child items and hands them back to the host activity as its result
 * before finishing it. A bottom dialog creates a new collection and reloads the list, and an
 * EventBus message with code 127 reloads it too. initViews must run before loadData and
 * initListeners because it creates the adapter and registers for events.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.drarotec.hmapp.refactor.activity.NewBillActivity;
import com.drarotec.hmapp.refactor.activity.NewtCollectDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewBillCollectBean;
import com.drarotec.hmapp.refactor.bean.NewBillCollectDetail;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.BillCollectAdapter;
import unnamed.CallConfig;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwipeRefreshUtil;
import unnamed.EventBusHelper;
import unnamed.ToastUtils;

public class BillCollectFragment extends BaseFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    public BillCollectAdapter adapter = null;
    /**
     * One-based page number sent as "page"; loadNextPage raises it, onError steps it back, and
     * both reset methods set it to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean isRefresh = true;
    /**
     * Cleared when a page after the first returns no rows, which turns further load-more attempts
     * into a toast; both reset methods turn it back on.
     */
    public boolean isCanLoadMore = true;
    @BindView(R.id.fr_add)
    FrameLayout fr_add;
    /**
     * Read from the fragment arguments, then sent with the child-item query and passed to the
     * detail screen.
     */
    public String ctmId;
    /**
     * Built on the first showAddDialog call and reused after that, so the text fields keep what
     * was typed between openings.
     */
    public Dialog dlg;

    /**
     * Stores the id under "ctm_id", the key initViews reads back; a fragment built without this
     * factory has no arguments for initViews to read.
     */
    public static BillCollectFragment newInstance(String ctm_id) {
        BillCollectFragment fragment = new BillCollectFragment();
        Bundle args = new Bundle();
        args.putString("ctm_id", ctm_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_collect;
    }

    @Override
    public void initViews() {
        ctmId = getArguments().getString("ctm_id");
        SwipeRefreshUtil.initSwipe(swipe);
        EventBusHelper.registerSafely(this);
        adapter = new BillCollectAdapter(context);
        // A child click inside a row leads to loadChildItems, which may end the host activity.
        adapter.setCallback(new BillCollectAdapter.Callback() {
            @Override
            public void onChildClick(String id) {
                loadChildItems(id);
            }
        });
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> data = new HashMap<>();
        data.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        // The cast requires the host to be a NewBillActivity; the keyword is added only when it is
        // non-empty.
        NewBillActivity activity = (NewBillActivity) getActivity();
        if (activity != null) {
            if (!TextUtils.isEmpty(activity.getKeyword())) {
                data.put("keyWord", activity.getKeyword());
            }
        }
        // queryData is sent as a JSON string nested inside the form parameters, for example
        // {"organizeId":"…","keyWord":"abc"}.
        String param = new Gson().toJson(data);
        params.put("queryData", param);
        params.put("page", pageIndex);
        params.put("rows", 10);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/ProductCollect/GetListByPaging")
                .params(params).post()
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String responseBody) {
                        super.onFinish(responseBody);
                        // Both loading indicators stop before parsing, so they stop even when the
                        // body does not parse.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        NewBillCollectBean bean = JsonUtils.parseBean(responseBody, NewBillCollectBean.class);
                        if (bean != null) {
                            List<NewBillCollectBean.Data.Rows> list = bean.getData().getRows();
                            // Content is shown first so that an empty first page can still switch
                            // to the empty layout just below.
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages append: page 1 with 10 rows
                            // gives 10 items, page 2 with 4 rows gives 14, and an empty page 3
                            // turns off load-more.
                            if (pageIndex == 1) {
                                adapter.getItems().clear();
                                if (list == null || list.size() == 0) {
                                    //情况1:如果第一页为空,展示空布局
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (list == null || list.size() == 0) {
                                    //情况2:如果不为第一页,设置不可以加载更多
                                    isCanLoadMore = false;
                                }
                            }
                            if (list != null && list.size() > 0) {
                                adapter.getItems().addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        // Undoes the increment from loadNextPage so the same page is requested
                        // again next time; page 1 is left as is.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        customStateLayout.showFail();
                    }
                });
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewtCollectDetailActivity.class);
                // The tapped row is sent as JSON so the detail screen can rebuild it; its result
                // comes back under request code 305.
                String json = new Gson().toJson(adapter.items.get(position));
                intent.putExtra("json", json);
                intent.putExtra("ctm_id", ctmId);
                startActivityForResult(intent, 305);
            }
        });
        // Registers loadNextPage as the list's load-more callback.
        lv.setInterface(this::loadNextPage);
        fr_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        // Tapping the state layout, for example on the failure view, reloads from page 1.
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.stopRefresh(swipe);
        refreshData();
    }

    private void loadNextPage() {
        // The page is advanced before the load-more check, and the next reset sets it back to 1.
        pageIndex++;
        isRefresh = false;
        if (isCanLoadMore) {
            loadData();
        } else {
            ToastUtils.show("没有更多数据了...");
            // Ends the list's loading state, since no request will run to end it.
            lv.finishLoad();
        }
    }

    private void onRetryClick(View v) {
        resetAndLoad();
    }

    /**
     * Posts the collection form; the dialog passes an empty id. A state of 0 reloads the first
     * page, and any other state shows the server's message.
     */
    private void saveCollect(String id, String name, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("collect_name", name);
        params.put("collect_remark", remark);
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("id", id);
        HttpRequest3.with(context).post()
                .params(params)
                .url(CallConfig.getServerIp(context) + "/api/ProductCollect/SaveForm").execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String responseBody) {
                super.onFinish(responseBody);
                BaseResponse response = new Gson().fromJson(responseBody, BaseResponse.class);
                if (response.getState() == 0) {
                    refreshData();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * The confirm button is enabled only while the name field holds text, and its click handler
     * checks the name again before saving.
     */
    private void showAddDialog() {
        if (dlg == null) {
            dlg = new Dialog(context);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_add_collect, null);
            TextView tv_confirm = v.findViewById(R.id.tv_confirm);
            EditText et_name = v.findViewById(R.id.et_name);
            TextView tv_title = v.findViewById(R.id.tv_title);
            tv_title.setText("添加收藏");
            EditText et_remark = v.findViewById(R.id.et_remark);
            et_name.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        tv_confirm.setEnabled(false);
                    } else {
                        tv_confirm.setEnabled(true);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = et_name.getEditableText().toString();
                    String remark = et_remark.getEditableText().toString();
                    boolean isEmpty = TextUtils.isEmpty(name);
                    if (isEmpty) {
                        ToastUtils.show("请收入收藏名称！");
                        return;
                    }
                    // The dialog closes before the request, so it stays closed whether or not the
                    // save succeeds.
                    dlg.dismiss();
                    saveCollect("", name, remark);
                }
            });
            dlg.setContentView(v);
            Window window = dlg.getWindow();
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.popwindow_bottom_anim);  //添加动画
            window.setBackgroundDrawableResource(R.color.transparent);  // 更改window背景
            WindowManager.LayoutParams params = window.getAttributes();  //获取对话框当前的参数值
            // The dialog window is set to the full screen width and keeps its layout's height at
            // the bottom of the screen.
            int width = DisplayUtils2.getScreenWidth(context);
            DisplayUtils2.getScreenHeight(context);
            params.width = width;
            window.setAttributes(params);
        }
        dlg.show();
    }

    /**
     * ProductCollectChild/GetListByPaging
     */
    private void loadChildItems(String id) {
        // Collects the pDUList entries first and then the sALList entries, in that order, and
        // hands them to finishWithSelection.
        List items = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("ctmId", ctmId);
        params.put("zptType", "");
        params.put("id", id);
        HttpRequest3.with(context).get().params(params).url(CallConfig.getServerIp(context) + "/api/ProductCollectChild/GetListByPaging")
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String responseBody) {
                        super.onFinish(responseBody);
                        NewBillCollectDetail detail = new Gson().fromJson(responseBody, NewBillCollectDetail.class);
                        // A null parse result, for example from an empty body, ends the handler
                        // without any message.
                        if (detail == null) {
                            return;
                        }
                        if (detail.getState() == 0) {
                            if (detail.getData() != null && detail.getData().getpDUList() != null) {
                                items.addAll(detail.getData().getpDUList());
                            }
                            if (detail.getData() != null && detail.getData().getsALList() != null) {
                                items.addAll(detail.getData().getsALList());
                            }
                            // An empty combined list shows a toast instead of finishing the
                            // activity.
                            finishWithSelection(items);
                        } else {
                            ToastUtils.show(detail.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Differs from refreshData only in passing isRefresh true to the response handler; both return
     * to page 1 and turn load-more back on.
     */
    public void resetAndLoad() {
        isRefresh = true;
        pageIndex = 1;
        isCanLoadMore = true;
        loadData();
    }

    /**
     * Public entry point that does the same as resetAndLoad.
     */
    public void refreshList() {
        resetAndLoad();
    }

    @Override
    public void refreshData() {
        // Reloads page 1 with isRefresh false, which is the flag the response handler receives.
        isRefresh = false;
        pageIndex = 1;
        isCanLoadMore = true;
        loadData();
    }

    /**
     * Returns the items under "selectedProjectData" with result code 302 and then finishes the
     * host activity. The Serializable cast holds because loadChildItems passes an ArrayList.
     */
    private void finishWithSelection(List<NewProjectBean> selectedData) {
        if (selectedData.size() == 0) {
            ToastUtils.show("暂无数据，可以前往新增收藏添加数据！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("selectedProjectData", (Serializable) selectedData);
        getActivity().setResult(302, intent);
        getActivity().finish();
    }

    /**
     * Delivered on the main thread, so the reload can touch views. The subscription comes from the
     * registration in initViews, and only code 127 triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 127) {
            refreshData();
        }
    }
}
