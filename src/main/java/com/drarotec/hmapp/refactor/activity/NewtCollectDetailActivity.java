/*
 * Shows one product collection and the items in it, and lets the user edit, delete, extend or bill
 * it. initIntentData reads the customer id and the collection row (as JSON) from the intent and
 * fills the header. initView wires refresh and the adapter, then calls loadChildList, which asks
 * the server for the collection's items and merges two returned lists into the adapter. Button
 * clicks all go through onViewClicked. Deletes pass through confirmDelete to deleteCollect or
 * deleteChild, edits pass through showEditDialog to saveCollect, and billing and other screens are
 * reached through EventBus codes. Every server call reads collect.getId(), so collect must already
 * be parsed from the intent.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewBillCollectBean;
import com.drarotec.hmapp.refactor.bean.NewBillCollectDetail;
import com.drarotec.hmapp.refactor.bean.NewCollectChildBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.DisplayUtils2;
import unnamed.ApiResultHandler;
import unnamed.SimpleTextWatcher;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FlutterBridge;
import unnamed.CollectChildAdapter;

/**
 * 收藏夹项目列表
 */
public class NewtCollectDetailActivity extends BaseActivity {
    /**
     * Customer id from the "ctm_id" extra; it is sent with each list load and passed to the
     * add-items page.
     */
    public String ctmId;
    /**
     * Collection row parsed from the "json" extra; its id keys every request on this screen.
     */
    public NewBillCollectBean.Data.Rows collect;
    /**
     * Raw beans from both server lists of the latest load, emptied at the start of every load.
     */
    public List<NewProjectBean> projects = new ArrayList<>();
    /**
     * Its item list is what the add, bill and per-row delete actions read, so it must mirror the
     * last good reply.
     */
    public CollectChildAdapter adapter;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Built on first use and reused, so a reopened dialog shows whatever text was last left in it
     * rather than re-reading collect.
     */
    public Dialog editDialog;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newt_collect_detail;
    }

    @Override
    public void initView() {
        // A pull to refresh reloads the whole list.
        swipe.setOnRefreshListener(this::refreshList);
        // There is no paging; the load-more hook only ends the loading state at once.
        lv.setInterface(this::loadMore);
        adapter = new CollectChildAdapter(1);
        adapter.setOnDelListener(new CollectChildAdapter.OnDelListener() {
            @Override
            public void onDelete(int position) {
                // Position indexes the adapter's own items, whose id holds the project's zpt_key
                // via convertToChild; type 2 makes confirmDelete remove a single item.
                NewCollectChildBean bean = adapter.getItems().get(position);
                confirmDelete(2, bean.id);
            }
        });
        lv.setAdapter(adapter);
        loadChildList();
    }

    @Override
    public void initIntentData() {
        // Registration lets onEvent receive code 126 and trigger reloads.
        EventBusHelper.registerSafely(this);
        ctmId = getIntent().getStringExtra("ctm_id");
        String jsonStr = getIntent().getStringExtra("json");

        
        // The header is filled only when the extra is present and parses to a non-null row.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            collect = gson.fromJson(jsonStr, NewBillCollectBean.Data.Rows.class);
            if (collect != null) {
                tvName.setText(collect.getCollect_name());
                // The same "备注:" prefix is used by saveCollect, so the remark line keeps one
                // format after an edit.
                tvRemark.setText("备注:" + collect.getCollect_remark());
            }
        }
    }

    /**
     * Sends the item key and the collection id as form fields; on success it shows a toast and
     * reloads the full list instead of removing the row locally.
     */
    public final void deleteChild(String proId) {
        Map<String, String> map = new HashMap<>();
        map.put("proId", proId);
        map.put("id", collect.getId());
        HttpRequest3.with(context)
                .formRequest()
                .params(map)
                .url(CallConfig.getServerIp(context) + "/api/ProductCollectChild/Delete")
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String message) {
                        super.onFinish(message);
                        ToastUtils.show("删除成功");
                        loadChildList();
                    }
                });
    }

    /**
     * On success it closes this screen and posts int event 127, so other screens can react without
     * a reference to this one.
     */
    public final void deleteCollect(String id) {
        //删除该收藏夹
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpRequest3.with(context).formRequest().params(map).url(CallConfig.getServerIp(context) + "/api/ProductCollect/Delete").execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String message) {
                super.onFinish(message);
                ToastUtils.show("删除成功");
                finish();
                EventBusHelper.postIntEvent(127);
            }
        });
    }

    /**
     * 加载在线收藏夹项目列表
     */
    public final void loadChildList() {
        // Only projects is emptied here; the adapter rows stay on screen until a reply with state
        // 0 replaces them.
        projects.clear();
        Map<String, String> map = new HashMap<>();
        map.put("ctmId", ctmId);
        map.put("zptType", "");
        map.put("id", collect.getId());
        HttpRequest3.with(context)
                .formRequest()
                .params(map)
                .url(CallConfig.getServerIp(context) + "/api/ProductCollectChild/GetListByPaging")
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String message) {
                        super.onFinish(message);
                        Gson gson = new Gson();
                        NewBillCollectDetail detail = gson.fromJson(message, NewBillCollectDetail.class);
                        // Both loading indicators are stopped before any check, so they also stop
                        // when the reply does not parse or reports a failure.
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        if (detail == null) {
                            return;
                        }
                        // A non-zero state shows the server's message and leaves the current rows
                        // as they were.
                        if (detail.getState() != 0) {
                            ToastUtils.show(detail.getMessage());
                            return;
                        }
                        adapter.getItems().clear();
                        customStateLayout.showContent();
                        List<NewCollectChildBean> data = new ArrayList<>();
                        // Items from pDUList come first, then those from sALList; for example, 2
                        // and 3 items give 5 rows, with the first two taken from pDUList. Either
                        // list may be null and is then skipped.
                        if (detail.getData() != null && detail.getData().getpDUList() != null) {
                            projects.addAll(detail.getData().getpDUList());
                            for (int i = 0; i < detail.getData().getpDUList().size(); i++) {
                                NewProjectBean b = detail.getData().getpDUList().get(i);
                                NewCollectChildBean bean = convertToChild(b);
                                data.add(bean);
                            }
                        }
                        if (detail.getData() != null && detail.getData().getsALList() != null) {
                            projects.addAll(detail.getData().getsALList());
                            for (int i = 0; i < detail.getData().getsALList().size(); i++) {
                                NewProjectBean b = detail.getData().getsALList().get(i);
                                NewCollectChildBean bean = convertToChild(b);
                                data.add(bean);
                            }
                        }
                        // The empty layout replaces the content view set just above, but the
                        // adapter is still cleared and notified so no old rows remain.
                        if (data.size() == 0) {
                            customStateLayout.showEmpty();
                        }
                        adapter.getItems().addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A failed request swaps in the fail layout; the indicators are not
                        // stopped on this path.
                        customStateLayout.showFail();
                    }
                });
    }

    /**
     * Copies project fields into a list row. The row id is zpt_key, the key that deleteChild sends
     * as proId and that the add action lists as already present.
     */
    public final NewCollectChildBean convertToChild(NewProjectBean bean) {
        NewCollectChildBean child = new NewCollectChildBean();
        child.id = bean.zpt_key;
        child.zptName = bean.zpt_name;
        child.zptCode = bean.zpt_code;
        child.zptNum = bean.zpt_num;
        child.remark = bean.zpt_remark;
        child.unitName = bean.zpt_unit;
        child.disPrice = bean.zpt_uprice;
        child.zptPrice = bean.zpt_price;
        child.deadTime = bean.ctp_fnsdate;
        return child;
    }

    /**
     * finishRefresh runs right after the request starts, not when it returns; onFinish also stops
     * the spinner.
     */
    public final void refreshList() {
        loadChildList();
        SwipeRefreshUtil.finishRefresh(swipe);
    }

    /**
     * Runs on the main thread because it touches views through loadChildList; codes other than 126
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 126) {
            loadChildList();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_bill, R.id.tv_edit, R.id.tv_delete, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add://添加项目
                // Joins the row ids with a leading comma and then drops the first character. For
                // example, ids a and b give ",a,b" and then "a,b". An empty list stays "" because
                // the substring step is skipped, and substring(1) on "" would throw.
                List<NewCollectChildBean> items = adapter.getItems();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    builder.append(",").append(items.get(i).id);
                }
                String existIds = builder.toString();
                if (!TextUtils.isEmpty(existIds)) {
                    existIds = existIds.substring(1);
                }
                FlutterBridge.openAddCollectPage(context, ctmId, collect.getId(), existIds);
                break;
            case R.id.tv_bill://调用账单
                // Billing is refused while the list has no rows.
                if (adapter.getItems().size() == 0) {
                    ToastUtils.show("暂无数据，请先添加项目到收藏夹！");
                    return;
                }
                goToBill();
                break;
            case R.id.tv_edit://修改
                showEditDialog();
                break;
            case R.id.tv_delete://删除
                // Type 1 makes confirmDelete remove the whole collection rather than one item.
                confirmDelete(1, collect.getId());
                break;
        }
    }

    /**
     * Posts event 128 with the collection id as its payload, then closes the screen; whoever
     * handles that code performs the billing.
     */
    public final void goToBill() {
        EventBusHelper.postEvent(new EventMessage<>(128, collect.getId()));
        finish();
    }


    /**
     * Sends name, remark, id and the "KPI_MZ" value from SpUtils as a JSON body. On success it
     * updates the header in place instead of reloading, then posts int event 127.
     */
    public final void saveCollect(String id, final String name, final String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("collect_name", name);
        map.put("collect_remark", remark);
        map.put("id", id);
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        HttpRequest3.with(context)
                .jsonRequest()
                .params(map)
                .url(CallConfig.getServerIp(context) + "/api/ProductCollect/SaveForm")
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String message) {
                        super.onFinish(message);
                        ToastUtils.show("修改成功");
                        tvName.setText(name);
                        tvRemark.setText("备注:" + remark);
                        EventBusHelper.postIntEvent(127);
                    }
                });

    }

    public final void showEditDialog() {
        if (editDialog == null) {
            editDialog = new Dialog(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_add_collect, null);
            TextView confirm = inflate.findViewById(R.id.tv_confirm);
            EditText name = inflate.findViewById(R.id.et_name);
            EditText remark = inflate.findViewById(R.id.et_remark);
            // The watcher is added before the text is set below, so it fires on that initial text
            // and the confirm button starts enabled only when the collection has a name.
            name.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        confirm.setEnabled(false);
                    } else {
                        confirm.setEnabled(true);
                    }
                }
            });
            remark.setText(collect.getCollect_remark());
            name.setText(collect.getCollect_name());
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nameStr = name.getEditableText().toString();
                    String remarkStr = remark.getEditableText().toString();
                    // This repeats the empty-name check in case the click lands while the button
                    // is still enabled.
                    if (TextUtils.isEmpty(nameStr)) {
                        ToastUtils.show("请收入收藏名称！");
                        return;
                    }
                    // The dialog closes before the request is sent, so a failed save leaves the
                    // edited text inside the reused dialog.
                    editDialog.dismiss();
                    saveCollect(collect.getId(), nameStr, remarkStr);
                }
            });
            editDialog.setContentView(inflate);
            Window dialogWindow = editDialog.getWindow();
            // The dialog sits at the bottom with a slide animation and a transparent background;
            // its width is set to the full screen width below.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            DisplayUtils2.getScreenHeight(context);
            dialogWindow.setAttributes(lp);
        }
        editDialog.show();
    }

    /**
     * 删除确认
     */
    public final void confirmDelete(final int type, final String id) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setSureText("确定").setCancelable2(true).setDesc("确定删除？")
                .setCanceledOnTouchOutside(false).setCancelable2(false)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (type == 1) {
                            deleteCollect(id);
                        } else {
                            deleteChild(id);
                        }

                    }
                });
        dialog.show();
    }


    /**
     * Ends the load-more state at once, since all items come in a single request.
     */
    public final void loadMore() {
        lv.finishLoad();
    }
}
