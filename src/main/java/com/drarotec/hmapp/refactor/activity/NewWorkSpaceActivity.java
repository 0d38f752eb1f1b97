/*
 * Shows the server's workspace app catalogue grouped by category, and in edit mode (type 1) lets
 * the user pick apps into a top strip and save that selection. initView fetches the saved
 * selection (edit mode only) and then the catalogue, filling selectedMenus and workMenus. Flags on
 * the beans (isAdded, isShowOp, isShowOpiinTop) decide which add or remove icon each tile shows.
 * Taps change these lists and flags, then rebuild both the strip (refreshFlowOp) and the catalogue
 * (renderWorkspace) from scratch. In read-only mode (type 2) the controls are hidden and a tap
 * opens the app through PageRouter instead.
 */
package com.drarotec.hmapp.refactor.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor.bean.NewWorkMenuBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.GlideImageLoader;
import unnamed.JsonUtils;
import unnamed.PageRouter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class NewWorkSpaceActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.flow_op)
    FlowLayout flowOp;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.op_manage)
    View opManage;
    @BindView(R.id.all_app)
    View allApp;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * The user's chosen apps in display order; buildSaveJson sends them in this order. Filled from
     * GetList and by taps on catalogue tiles.
     */
    public List<NewMenuBean.DataBean> selectedMenus = new ArrayList<>();
    /**
     * Stays null until the catalogue request parses, and every method that loops over it assumes
     * it is set.
     */
    public List<NewWorkMenuBean.DataBean> workMenus;//全部工作台
    public int type;//1-编辑模式，2-只读模式（隐藏操作按钮）

    /**
     * Clears isAdded on every catalogue entry with this code in every category, so an app listed
     * under two categories becomes addable in both. TextUtils.equals also matches two null codes.
     */
    private void removeAddedFlag(String code) {
        for (int i = 0; i < workMenus.size(); i++) {
            NewWorkMenuBean.DataBean bean = workMenus.get(i);
            List<NewWorkMenuBean.DataBean.ApplicationListBean> applicationList = bean.applicationList;
            for (int j = 0; j < applicationList.size(); j++) {
                NewWorkMenuBean.DataBean.ApplicationListBean item = applicationList.get(j);
                if (TextUtils.equals(item.code, code)) {
                    item.isAdded = false;
                }
            }
        }
    }

    /**
     * Rebuilds the whole catalogue view: one inflated square per category, with that category's
     * app tiles in a FlowLayout. The add icon's visibility is set in three passes, and each later
     * pass overrides the earlier ones: the isOpVisibility pass, then isAdded (hide) or isShowOp
     * (show), then type 2 (hide). For example, with isOpVisibility, isShowOp and isAdded all true,
     * the first pass shows and fades in the icon, and the isAdded pass then hides it.
     */
    private void renderWorkspace(boolean isOpVisibility) {
        container.removeAllViews();
        for (int parentIndex = 0; parentIndex < workMenus.size(); parentIndex++) {
            NewWorkMenuBean.DataBean parentBean = workMenus.get(parentIndex);
            View itemRoot = View.inflate(context, R.layout.layout_workspace_square, null);
            TextView tvTitle = itemRoot.findViewById(R.id.tv_title);
            FlowLayout flowLayout = itemRoot.findViewById(R.id.flow);
            tvTitle.setText(parentBean.name);
            List<NewWorkMenuBean.DataBean.ApplicationListBean> list = parentBean.applicationList;
            for (int childIndex = 0; childIndex < list.size(); childIndex++) {
                NewWorkMenuBean.DataBean.ApplicationListBean bean = list.get(childIndex);
                View root = View.inflate(context, R.layout.item_workspace, null);
                TextView tv = root.findViewById(R.id.tv);
                ImageView iv = root.findViewById(R.id.iv);
                ImageView opIv = root.findViewById(R.id.iv_op);
                opIv.setImageResource(R.mipmap.add_work);
                // Animates alpha from 0 to 1; reverse() runs it from 1 back to 0. The same
                // animator is handed to the click handler so the fade-out there acts on this
                // tile's icon.
                ObjectAnimator opAnim = ObjectAnimator.ofFloat(opIv, "alpha", 0f, 1f);
                if (isOpVisibility) {
                    if (bean.isShowOp) {
                        opIv.setVisibility(View.VISIBLE);
                        opAnim.setDuration(400).start();
                    } else {
                        opIv.setVisibility(View.GONE);
                        opAnim.setDuration(400).reverse();
                    }
                }
                if (bean.isAdded) {
                    opIv.setVisibility(View.GONE);
                } else {
                    if (bean.isShowOp) {
                        opIv.setVisibility(View.VISIBLE);
                        opAnim.setDuration(400).start();
                    }
                }
                if (type == 2) {
                    opIv.setVisibility(View.GONE);
                }

                tv.setText(bean.name);
                if (!TextUtils.isEmpty(bean.url)) {
                    GlideImageLoader.getInstance().loadImage(iv.getContext(), bean.url, iv);
                }
                // The lambda captures this tile's bean, icon and animator, so each tile acts only
                // on its own app.
                root.setOnClickListener(v -> onAppItemClick(bean, opIv, opAnim, v));
                flowLayout.addView(root);
            }
            container.addView(itemRoot);
        }
    }

    /**
     * In edit mode it acts only while the add icon is visible, meaning the app has not been added
     * yet; a second tap on an added app does nothing. Adding marks the bean, appends a menu copy
     * to the selection, and then redraws both views.
     */
    public final void onAppItemClick(
            NewWorkMenuBean.DataBean.ApplicationListBean bean, ImageView opIv, ObjectAnimator opAnim, View v) {
        if (type == 2) {
            PageRouter.routeByVersion(this, bean.code);
            return;
        }
        if (type == 1) {
            if (opIv.getVisibility() == View.VISIBLE) {
                bean.isAdded = true;
                opAnim.setDuration(400).reverse();
                opIv.setVisibility(View.GONE);
                NewMenuBean.DataBean menu = toMenuBean(bean);
                selectedMenus.add(menu);
                refreshFlowOp();
                // Also marks entries in other categories that share the same code, so no category
                // still offers an app that is already chosen.
                markAddedApps();
                // false skips the first icon pass, so icons follow only isAdded and isShowOp after
                // a tap.
                renderWorkspace(false);
            }
        }
    }

    /**
     * Builds a strip entry from a catalogue app by copying name, code, url and sort.
     * isShowOpiinTop is set so the new strip tile shows its remove icon.
     */
    public final NewMenuBean.DataBean toMenuBean(NewWorkMenuBean.DataBean.ApplicationListBean bean) {
        NewMenuBean.DataBean menu = new NewMenuBean.DataBean();
        menu.name = bean.name;
        menu.code = bean.code;
        menu.url = bean.url;
        menu.sort = bean.sort;
        menu.isShowOpiinTop = true;
        return menu;
    }

    /**
     * Runs after each catalogue load in edit mode. markAddedApps runs before rendering so chosen
     * apps already have their add icon hidden. toggleOpVisibility runs once per load on the
     * freshly parsed beans.
     */
    private void reloadWorkspace() {
        markAddedApps();
        toggleOpVisibility();
        refreshFlowOp();
        renderWorkspace(true);
    }

    /**
     * Rebuilds the strip from selectedMenus, each tile showing the "sub" icon. The strip is made
     * visible first so a list that was empty before shows again, and it is hidden at the end when
     * the selection is empty.
     */
    private void refreshFlowOp() {
        flowOp.setVisibility(View.VISIBLE);
        flowOp.removeAllViews();
        for (int i = 0; i < selectedMenus.size(); i++) {
            NewMenuBean.DataBean bean = selectedMenus.get(i);
            View root = View.inflate(context, R.layout.item_workspace, null);
            TextView tv = root.findViewById(R.id.tv);
            ImageView iv = root.findViewById(R.id.iv);
            ImageView opIv = root.findViewById(R.id.iv_op);
            ObjectAnimator opAnim = ObjectAnimator.ofFloat(opIv, "alpha", 0f, 1f);
            if (bean.isShowOpiinTop) {
                opIv.setVisibility(View.VISIBLE);
                opAnim.setDuration(400).start();
            } else {
                opIv.setVisibility(View.GONE);
                opAnim.setDuration(400).reverse();
            }
            opIv.setImageResource(R.mipmap.sub);
            tv.setText(bean.name);
            if (!TextUtils.isEmpty(bean.url)) {
                GlideImageLoader.getInstance().loadImage(iv.getContext(), bean.url, iv);
            }
            root.setOnClickListener(v -> onFlowItemClick(bean, opIv, v));
            flowOp.addView(root);
        }
        if (selectedMenus.isEmpty()) {
            flowOp.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode, while the remove icon is visible, this clears isAdded for the app's code in
     * the catalogue and removes this entry from the selection with List.remove, which drops the
     * first equal element. It then redraws both views so the app can be added again.
     */
    public final void onFlowItemClick(NewMenuBean.DataBean bean, ImageView opIv, View v) {
        if (type == 2) {
            PageRouter.routeByVersion(this, bean.code);
            return;
        }
        if (type == 1) {
            if (opIv.getVisibility() == View.VISIBLE) {
                removeAddedFlag(bean.code);
                selectedMenus.remove(bean);
                refreshFlowOp();
                renderWorkspace(false);
            }
        }
    }

    /**
     * Each call inverts the catalogue flags, so a second call on the same objects undoes the first.
     * The top strip flags are always set so chosen apps show their remove icon.
     */
    private void toggleOpVisibility() {
        for (int i = 0; i < workMenus.size(); i++) {
            List<NewWorkMenuBean.DataBean.ApplicationListBean> list = workMenus.get(i).applicationList;
            for (int j = 0; j < list.size(); j++) {
                NewWorkMenuBean.DataBean.ApplicationListBean bean = list.get(j);
                bean.isShowOp = !bean.isShowOp;
            }
        }
        for (int i = 0; i < selectedMenus.size(); i++) {
            NewMenuBean.DataBean bean = selectedMenus.get(i);
            bean.isShowOpiinTop = true;
        }
    }

    /**
     * Sets isAdded on any catalogue entry whose code matches a selected code. It only ever sets
     * the flag; clearing is left to removeAddedFlag. The cost is catalogue size times selection
     * size.
     */
    private void markAddedApps() {
        for (int i = 0; i < workMenus.size(); i++) {
            NewWorkMenuBean.DataBean bean = workMenus.get(i);
            List<NewWorkMenuBean.DataBean.ApplicationListBean> list = bean.applicationList;
            for (int j = 0; j < list.size(); j++) {
                NewWorkMenuBean.DataBean.ApplicationListBean app = list.get(j);
                for (int k = 0; k < selectedMenus.size(); k++) {
                    if (TextUtils.equals(selectedMenus.get(k).code, app.code)) {
                        app.isAdded = true;
                    }
                }
            }
        }
    }

    /**
     * Sends the selection as the "list" parameter. The save counts as successful only when the
     * response parses and State is 0, and integer event 110 is posted only in that case. A
     * response that fails to parse gives null and shows the failure toast.
     */
    private void saveWorkspace() {
        String json = buildSaveJson();
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/api/AppCustomWorkstation/SaveList").addParam(
                        "list", json)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        NewBaseBean bean = JsonUtils.fromJson(s, NewBaseBean.class);
                        if (bean != null && bean.State == 0) {
                            ToastUtils.show("保存成功");
                            EventBusHelper.postIntEvent(110);
                        } else {
                            ToastUtils.show("保存失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("保存失败");
                    }
                });
    }

    /**
     * Builds a JSON array by hand from one small map per selected entry. For example, codes A and
     * B with sorts 1 and 2 give
     * [{"ModuleCode":"A","SortCode":"1"},{"ModuleCode":"B","SortCode":"2"}]; key order inside each
     * object follows HashMap iteration. The sort value is turned into a string by concatenation.
     * An empty selection yields "[]".
     */
    private String buildSaveJson() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < selectedMenus.size(); i++) {
            NewMenuBean.DataBean data = selectedMenus.get(i);
            Map<String, String> map = new HashMap<>();
            if (null != data) {
                map.put("ModuleCode", data.code);
                map.put("SortCode", data.sort + "");
                String json = JsonUtils.toJson(map);
                sb.append(json + ",");
            }
        }
        // Removes the trailing comma that follows the last appended object.
        if (!selectedMenus.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        return sb.toString();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_space;
    }

    /**
     * Also serves as the pull-to-refresh and retry entry point. In edit mode the catalogue is
     * requested only from the selection callback, so markAddedApps sees the loaded selection. The
     * catalogue is still loaded when the selection response fails to parse, but not when the
     * selection request errors.
     */
    @Override
    public void initView() {
        if (type == 1) {
            //已选中的工作台
            HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/api/AppCustomWorkstation/GetList")
                    .get()
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String s) {
                            super.onFinish(s);
                            swipe.setRefreshing(false);
                            NewMenuBean bean = JsonUtils.fromJson(s, NewMenuBean.class);
                            if (bean != null) {
                                List<NewMenuBean.DataBean> data = bean.data;
                                if (data != null) {
                                    // Replaces the selection rather than appending, so a refresh
                                    // does not duplicate strip entries.
                                    selectedMenus.clear();
                                    selectedMenus.addAll(data);
                                    refreshFlowOp();
                                }
                            }
                            loadWorkStationList();
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (null != swipe) {
                                swipe.setRefreshing(false);
                            }
                        }
                    });
        } else {
            loadWorkStationList();
        }
    }

    /**
     * Each load replaces workMenus with newly parsed objects, so any flags changed in the session
     * start over from the parsed values. When the response does not parse, the state layout is
     * left as it was.
     */
    private void loadWorkStationList() {
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/api/AppModule/GetWorkStationList")
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        swipe.setRefreshing(false);
                        NewWorkMenuBean bean = JsonUtils.fromJson(s, NewWorkMenuBean.class);
                        if (bean != null) {
                            workMenus = bean.data;
                            customStateLayout.showContent();
                            // showContent runs first and is then overridden by showEmpty when the
                            // catalogue is null or empty.
                            if (workMenus == null || workMenus.size() == 0) {
                                customStateLayout.showEmpty();
                            } else {
                                // Only edit mode goes through reloadWorkspace's marking and
                                // toggling; other types render with the flags as parsed.
                                if (type == 1) {
                                    reloadWorkspace();
                                } else {
                                    renderWorkspace(false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showFail();
                        if (null != swipe) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void afterInit() {
        // A pull gesture reruns the whole load through initView.
        swipe.setOnRefreshListener(() -> {
            onPullRefresh();
        });

    }

    private void onPullRefresh() {
        initView();
        // Runs right after the requests are started, not when they finish.
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        // A missing extra falls back to 2, the read-only mode.
        type = getIntent().getIntExtra("type", 2);
        // Read-only mode hides the save button and both edit sections.
        if (type == 2) {
            tvSure.setVisibility(View.GONE);
            opManage.setVisibility(View.GONE);
            allApp.setVisibility(View.GONE);
        }
        // Tapping the state layout, for example on the failure view, reloads the data.
        customStateLayout.setLayoutClickListener(v -> {
            onRetryClick(v);
        });
    }

    private void onRetryClick(View v) {
        initView();
    }

    /**
     * Opens this screen in the given mode: 1 for edit, 2 for read-only.
     */
    public static void launch(Context ctx, int type) {
        Intent intent = new Intent(ctx, NewWorkSpaceActivity.class);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }


    /**
     * Back closes the screen and tv_sure saves the selection; these clicks arrive through the
     * ViewBinder's listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                saveWorkspace();
                break;
        }
    }

    /**
     * Static accessors give outside code access to fields and private methods without extra
     * checks, so the same preconditions apply; for example, reload and render need workMenus to be
     * set.
     */
    public static List getSelectedMenus(NewWorkSpaceActivity activity) {
        return activity.selectedMenus;
    }

    /**
     * Returns the list that was just assigned.
     */
    public static List setWorkMenus(NewWorkSpaceActivity activity, List workMenus) {
        return activity.workMenus = workMenus;
    }

    public static void callRefreshFlowOp(NewWorkSpaceActivity activity) {
        activity.refreshFlowOp();
    }

    public static void callLoadWorkStationList(NewWorkSpaceActivity activity) {
        activity.loadWorkStationList();
    }

    public static int getType(NewWorkSpaceActivity activity) {
        return activity.type;
    }

    public static List getWorkMenus(NewWorkSpaceActivity activity) {
        return activity.workMenus;
    }

    public static void callReloadWorkspace(NewWorkSpaceActivity activity) {
        activity.reloadWorkspace();
    }

    public static void callRenderWorkspace(NewWorkSpaceActivity activity, boolean arg) {
        activity.renderWorkspace(arg);
    }
}
