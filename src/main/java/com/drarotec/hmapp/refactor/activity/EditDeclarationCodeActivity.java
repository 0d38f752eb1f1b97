/*
 * Lists the current user's self-help declaration codes, fetched by the employee id stored in
 * preferences, and lets the user pick one and make it the default. loadDeclarationList clears the
 * adapter, requests the list, and switches the state layout between content, empty and fail. Retry
 * and pull-to-refresh both reload through initView, differing only in the refresh flag passed to
 * the request handler. submitDefaultCode sends the adapter's selected entry to the server and, on
 * state 0, returns it to the caller with result code 50001.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewDeclarationCodeBean;
import com.drarotec.hmapp.refactor.bean.NewDeclarationListBean;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DeclarationCodeAdapter;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class EditDeclarationCodeActivity extends BaseActivity {
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Passed to the request handler's constructor on each load. Retry sets it to true and
     * pull-to-refresh sets it to false.
     */
    public boolean refresh = true;
    public DeclarationCodeAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_declaration_code;
    }

    @Override
    public void initView() {
        loadDeclarationList();
    }

    @Override
    public void afterInit() {
        // Tapping the state layout, for example on the fail view, reloads with refresh set to
        // true.
        customStateLayout.setLayoutClickListener(this::onStateRetry);
        swipe.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        SwipeRefreshUtil.setup(swipe);
        // The adapter must be attached before initView runs, since loadDeclarationList clears it
        // before anything else.
        adapter = new DeclarationCodeAdapter(true);
        lv.setAdapter(adapter);
    }

    public final void loadDeclarationList() {
        // The USER_ID preference is sent as emp_Id, both here and when submitting.
        String emp = SpUtils.getString(context, "USER_ID");
        // Cleared before the request so a reload does not append to the old rows; the list is told
        // at once, so it never shows rows the adapter no longer holds.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmicall/GetSelfHelpListByEmpId")
                .param("emp_Id", emp)
                .get()
                .execute(new ApiResultHandler(refresh) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // Stops the pull-to-refresh spinner whether the load came from a swipe or
                        // from a retry.
                        swipe.setRefreshing(false);
                        // Content is shown first, and an empty result then overrides it with the
                        // empty view.
                        customStateLayout.showContent();
                        NewDeclarationListBean newDeclarationListBean = JsonUtils.parse(json, NewDeclarationListBean.class);
                        // If parsing returns null, the list stays cleared and the content view is
                        // shown with no rows.
                        if (newDeclarationListBean != null) {
                            List<NewDeclarationCodeBean> data = newDeclarationListBean.data;
                            if (data == null || data.size() == 0) {
                                customStateLayout.showEmpty();
                            } else {
                                adapter.getData().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        // On failure the fail view appears, and tapping it reloads through
                        // onStateRetry.
                        customStateLayout.showFail();
                    }
                });
    }

    private void onStateRetry(View view) {
        refresh = true;
        initView();
    }

    private void onRefresh() {
        refresh = false;
        initView();
        // The spinner is stopped as soon as the request has been sent. onFinish also clears it
        // when the reply arrives.
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_right, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_right:
                submitDefaultCode();
                break;
            case R.id.tv_help:
                // The help text is taken from a string resource and shown by showTip.
                showTip(context.getResources().getString(R.string.declaration_code));
                break;
        }
    }

    public final void submitDefaultCode() {
        // With no items, or none chosen, there is nothing to submit.
        if (adapter.items == null || adapter.items.size() == 0 || adapter.selected == null) {
            ToastUtils.show("暂无数据");
            return;
        }

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmicall/SetDefaultData")
                .param("emp_Id", SpUtils.getString(context, "USER_ID"))
                .param("QRCodeHId", adapter.selected.H_Id)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        NewBaseBean newBaseBean = JsonUtils.parse(json, NewBaseBean.class);
                        // A reply that cannot be parsed shows the failure toast. A parsed reply
                        // with a nonzero State shows nothing and leaves the screen open.
                        if (newBaseBean == null) {
                            ToastUtils.show("修改失败");
                        } else if (newBaseBean.State == 0) {
                            ToastUtils.show("修改成功");
                            Intent intent = new Intent();
                            // The chosen entry goes back to the caller under "codeData" with
                            // result code 50001, and then the screen closes.
                            intent.putExtra("codeData", adapter.selected);
                            setResult(50001, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }
}
