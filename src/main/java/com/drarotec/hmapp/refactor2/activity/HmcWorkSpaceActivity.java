/*
 * Shows app entries grouped under three modules, with a row of chosen menus above them, in either
 * an editable mode or a browse-only mode taken from the "type" intent extra. initView starts the
 * config fetches. In editable mode it first loads the saved default menu into selectedMenus; then
 * fetchAuthorizedModules builds workMenus from the module reply and renders it. In editable mode,
 * tapping an app copies it into selectedMenus and tapping a chosen menu removes it; the isAdded
 * and show-op flags on the shared beans keep both rows in step, and the confirm button posts
 * selectedMenus as JSON. In browse mode, taps open other pages, and the audit entry first queries
 * review types to pick where to go.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor.bean.NewWorkMenuBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditTypeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.GlideImageLoader;
import unnamed.JsonUtils;
import unnamed.PageRouter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class HmcWorkSpaceActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Read from the "type" extra in initIntentData, defaulting to 2. The click handlers, initView,
     * fetchAuthorizedModules and renderWorkSpace branch on it.
     */
    public int mode;//1-可编辑常用菜单 2-仅浏览应用（默认）
    /**
     * Groups drawn in the lower area. fetchAuthorizedModules clears this at the start of each call
     * and, on a reply with a non-empty module list, adds exactly three groups.
     */
    public List<NewWorkMenuBean.DataBean> workMenus = new ArrayList<>();


    @BindView(R.id.flow_op)
    FlowLayout flowOp;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.op_manage)
    View opManage;
    @BindView(R.id.all_app)
    View allApp;
    /**
     * Menus drawn in the top row and sent by saveDefaultMenu. In editable mode it is replaced from
     * the server, then edited by taps on apps and menus.
     */
    public List<NewMenuBean.DataBean> selectedMenus = new ArrayList<>();

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_space;
    }

    /**
     * Loads or reloads everything; pull-to-refresh and the state layout's retry click also come
     * here. The five AppConfigManager calls run on every call, whatever the mode.
     */
    @Override
    public void initView() {

        AppConfigManager.getInstance().fetchConfigList(context);
        AppConfigManager.getInstance().fetchSystemFucConfig(context);
        AppConfigManager.getInstance().getCtmColumnRes(context);
        AppConfigManager.getInstance().getBaseDataColumns(context);
        AppConfigManager.getInstance().fetchLoginAuthorizeModule(context);

        // Editable mode loads the saved default menu before fetching modules, so markAddedApps
        // later sees the chosen codes. On a network error this path stops the spinner and does not
        // go on to fetch modules.
        if (mode == 1) {
            String url = CallConfig.getServerIp(context) + "/HmcCloud.UserService.Api/AppAuthorizateCode/GetAppDefaultMainMenu";
            HttpRequest3.with(context)
                    .url(url)
                    .get()
                    .enqueue(new ApiResultHandler() {
                        @Override
                        public void onFinish(String string) {
                            super.onFinish(string);
                            swipe.setRefreshing(false);
                            NewMenuBean data = JsonUtils.fromJson(string, NewMenuBean.class);
                            // A null or unparsable body leaves the previous selection as it was,
                            // but the module fetch below still runs.
                            if (data != null && data.data != null) {
                                List<NewMenuBean.DataBean> d = data.data;
                                selectedMenus.clear();
                                selectedMenus.addAll(d);
                                renderSelectedMenus();
                            }
                            fetchAuthorizedModules();

                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (swipe != null)
                                swipe.setRefreshing(false);
                        }
                    });
        } else {
            fetchAuthorizedModules();
        }
    }

    @Override
    public void afterInit() {
        // A pull gesture restarts the whole load through onSwipeRefresh.
        swipe.setOnRefreshListener(() -> {
            onSwipeRefresh();
        });
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        Intent intent = getIntent();
        // Without a "type" extra the screen is browse-only, and in that mode the confirm, manage
        // and all-apps views are hidden.
        mode = intent.getIntExtra("type", 2);
        if (mode == 2) {
            tvSure.setVisibility(View.GONE);
            opManage.setVisibility(View.GONE);
            allApp.setVisibility(View.GONE);
        }

        // Tapping the empty or error state reruns initView.
        customStateLayout.setLayoutClickListener(view -> onStateRetry(view));
    }

    private void onStateRetry(View view) {
        initView();
    }

    /**
     * Browse mode routes by the menu's code. Editable mode acts only while the remove icon is
     * showing: it clears isAdded on the matching app so its add icon can come back, drops the item
     * from selectedMenus, and redraws both areas without animation.
     */
    private void onMenuItemClick(NewMenuBean.DataBean item, ImageView opv, View v) {
        if (mode == 2) {
            PageRouter.routeByVersion(this, item.code);
        } else if (mode == 1) {
            if (opv.getVisibility() == View.VISIBLE) {
                unmarkAdded(item.code);
                selectedMenus.remove(item);
                renderSelectedMenus();
                renderWorkSpace(false);
            }

        }
    }

    /**
     * Browse mode sends "app_shgl" through openAuditChecklist, and every other code, including
     * "app_xcgl", to the cloud page for that code. Editable mode acts only while the add icon is
     * visible: it marks the app as added, fades and hides the icon, and appends a copy to
     * selectedMenus.
     */
    private void onAppItemClick(NewWorkMenuBean.DataBean.ApplicationListBean item, ImageView opv, ObjectAnimator alphaAnimation, View v) {

        if (mode == 2) {
            if ("app_shgl".equals(item.code)) {
                openAuditChecklist(item.code);
            } else if ("app_xcgl".equals(item.code)) {
                PageRouter.routeCloudPage(this, item.code);
            } else {
                PageRouter.routeCloudPage(this, item.code);
            }
        } else if (mode == 1) {
            if (opv.getVisibility() == View.VISIBLE) {
                item.isAdded = true;
                // The same animator built in renderWorkSpace runs backwards, from alpha 1 to 0
                // over 400 ms.
                alphaAnimation.setDuration(400).reverse();
                opv.setVisibility(View.GONE);
                NewMenuBean.DataBean added = toMenuBean(item);
                selectedMenus.add(added);
                renderSelectedMenus();
            }
        }
    }


    /**
     * Pass 1 for the editable workspace or 2 for browse-only; these are the values the handlers
     * branch on.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HmcWorkSpaceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        // The generated binder sends both back and confirm clicks here, so the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure: {
                //保存信息
                saveDefaultMenu();
                break;

            }
        }
    }

    /**
     * Posts the JSON array from buildMenuJson as a raw body. Success means the status code equals
     * "Success", and then integer event 110 is posted through EventBusHelper. Any other reply, or
     * a network error, shows the failure toast.
     */
    private void saveDefaultMenu()
    {
        String jsonList = buildMenuJson();
        String url = CallConfig.getServerIp(context) + "/HmcCloud.UserService.Api/AppAuthorizateCode/SaveAppDefaultMainMenu";
        HttpRequest3.with(context)
                .url(url)
                .postRaw()
                .enqueueBody(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HmcNewBaseRes data = JsonUtils.fromJson(json, HmcNewBaseRes.class);
                        if (data != null && TextUtils.equals("Success", data.statusCode)) {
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
                }, jsonList);
    }

    /**
     * Turns each non-null menu into an object of code, name, url and sort, with sort written as a
     * string, and joins the objects with commas. Key order follows the HashMap. Example: two menus
     * give "[{...},{...}]", and an empty list gives "[]".
     */
    private String buildMenuJson() {
        StringBuilder jsonList = new StringBuilder();
        jsonList.append("[");
        for (int i = 0; i < selectedMenus.size(); i++) {
            NewMenuBean.DataBean item = selectedMenus.get(i);
            Map<String, Object> map = new HashMap<>();
            if (item != null) {
                map.put("code", item.code);
                map.put("name", item.name);
                map.put("url", item.url);
                map.put("sort", item.sort + "");
                jsonList.append(JsonUtils.toJson(map));
                jsonList.append(",");
            }

        }

        if (!selectedMenus.isEmpty()) {
            //删除最后的","
            jsonList.deleteCharAt(jsonList.length() - 1);
        }
        jsonList.append("]");
        return jsonList.toString();
    }

    /**
     * Copies the shared fields into a new top-row bean with its remove-icon flag on, so the added
     * entry shows its remove icon at once.
     */
    private NewMenuBean.DataBean toMenuBean(NewWorkMenuBean.DataBean.ApplicationListBean item) {
        NewMenuBean.DataBean data = new NewMenuBean.DataBean();
        data.name = item.name;
        data.code = item.code;
        data.url = item.url;
        data.sort = item.sort;
        data.isShowOpiinTop = true;

        return data;
    }

    /**
     * Reloads through initView; the request callbacks there also stop the refresh indicator when
     * replies arrive.
     */
    private void onSwipeRefresh() {
        this.initView();
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    /**
     * The editable-mode render after modules load. It marks apps that are already chosen, flips
     * every show-op flag on apps and chosen menus, then draws both areas, the lower one with
     * animation. isAdded must be set before drawing so chosen apps get no add icon.
     */
    private void refreshWorkspace() {
        markAddedApps();
        toggleOpVisibility();
        renderSelectedMenus();
        renderWorkSpace(true);
    }

    /**
     * Rebuilds the lower area from workMenus, with one square per group holding its title and one
     * item per app. The add icon's visibility is settled in three passes: the animated pass when
     * withAnimation is set, then isAdded hiding it or isShowOp showing it, and finally browse mode
     * hiding it regardless. Example: an app with isAdded and isShowOp both true in mode 1 ends up
     * GONE.
     */
    private void renderWorkSpace(boolean withAnimation) {
        container.removeAllViews();
        for (int i = 0; i < workMenus.size(); i++) {
            NewWorkMenuBean.DataBean menuGroup = workMenus.get(i);
            View groupRoot = View.inflate(context, R.layout.layout_workspace_square, null);

            TextView title = groupRoot.findViewById(R.id.tv_title);
            ViewGroup grid = groupRoot.findViewById(R.id.flow);
            title.setText(menuGroup.name);
            // Groups built by fetchAuthorizedModules always get a list here, which may be empty.
            List<NewWorkMenuBean.DataBean.ApplicationListBean> apps = menuGroup.applicationList;

            for (int j = 0; j < apps.size(); j++) {
                NewWorkMenuBean.DataBean.ApplicationListBean item = apps.get(j);

                View itemRoot = View.inflate(context, R.layout.item_workspace, null);
                TextView tv = itemRoot.findViewById(R.id.tv);
                ImageView iv = itemRoot.findViewById(R.id.iv);
                ImageView opv = itemRoot.findViewById(R.id.iv_op);
                opv.setImageResource(R.mipmap.add_work);
                // Each item gets its own animator, captured by the click lambda so onAppItemClick
                // can reverse that same fade.
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(opv, "alpha", 0.0f, 1.0f);
                if (withAnimation) {
                    if (item.isShowOp) {
                        opv.setVisibility(View.VISIBLE);
                        alphaAnimation.setDuration(400).start();
                    } else {
                        opv.setVisibility(View.GONE);
                        alphaAnimation.setDuration(400).reverse();
                    }
                }

                // This runs after the animated pass, so isAdded overrides the visibility set
                // there.
                if (item.isAdded) {
                    opv.setVisibility(View.GONE);
                } else {
                    if (item.isShowOp) {
                        opv.setVisibility(View.VISIBLE);
                        alphaAnimation.setDuration(400).start();
                    }
                }

                if (mode == 2) {
                    opv.setVisibility(View.GONE);
                }


                tv.setText(item.name);
                if (!TextUtils.isEmpty(item.url)) {
                    GlideImageLoader.getInstance().loadImage(iv.getContext(), item.url, iv);
                }

                itemRoot.setOnClickListener(v -> onAppItemClick(item, opv, alphaAnimation, v));
                grid.addView(itemRoot);
            }

            container.addView(groupRoot);
        }
    }

    /**
     * Clears isAdded on every app with a matching code in every group, so the add icon can show
     * again on the next render if isShowOp is set.
     */
    private void unmarkAdded(String code) {
        for (int j = 0; j < workMenus.size(); j++) {
            List<NewWorkMenuBean.DataBean.ApplicationListBean> items = workMenus.get(j).applicationList;
            for (int k = 0; k < items.size(); k++) {
                NewWorkMenuBean.DataBean.ApplicationListBean item = items.get(k);
                if (TextUtils.equals(item.code, code)) {
                    item.isAdded = false;
                }
            }
        }
    }

    /**
     * Flips rather than sets the flags, so every call reverses the visibility of the add and
     * remove icons on the next render.
     */
    private void toggleOpVisibility() {
        for (int j = 0; j < workMenus.size(); j++) {
            List<NewWorkMenuBean.DataBean.ApplicationListBean> items = workMenus.get(j).applicationList;
            for (int k = 0; k < items.size(); k++) {
                NewWorkMenuBean.DataBean.ApplicationListBean item = items.get(k);
                item.isShowOp = !item.isShowOp;
            }
        }

        for (int i = 0; i < selectedMenus.size(); i++) {
            NewMenuBean.DataBean item = selectedMenus.get(i);
            item.isShowOpiinTop = !item.isShowOpiinTop;
        }
    }

    /**
     * Sets isAdded on each app whose code matches any chosen menu. It never clears the flag, so
     * stale flags go away only through unmarkAdded or when workMenus is rebuilt. The cost is
     * groups × apps × chosen menus.
     */
    private void markAddedApps() {
        for (int j = 0; j < workMenus.size(); j++) {
            List<NewWorkMenuBean.DataBean.ApplicationListBean> items = workMenus.get(j).applicationList;
            for (int k = 0; k < items.size(); k++) {
                NewWorkMenuBean.DataBean.ApplicationListBean item = items.get(k);
                for (int i = 0; i < selectedMenus.size(); i++) {
                    NewMenuBean.DataBean selected = selectedMenus.get(i);
                    if (TextUtils.equals(selected.code, item.code)) {
                        item.isAdded = true;
                    }
                }


            }
        }
    }

    /**
     * Rebuilds the top row from selectedMenus. Each entry's remove icon is shown or hidden by
     * isShowOpiinTop. The row is made visible first and hidden again at the end only when the list
     * is empty.
     */
    private void renderSelectedMenus() {
        flowOp.setVisibility(View.VISIBLE);
        flowOp.removeAllViews();
        for (int i = 0; i < selectedMenus.size(); i++) {
            NewMenuBean.DataBean item = selectedMenus.get(i);
            View v = View.inflate(context, R.layout.item_workspace, null);
            TextView tv = v.findViewById(R.id.tv);
            ImageView iv = v.findViewById(R.id.iv);
            ImageView opv = v.findViewById(R.id.iv_op);
            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(opv, "alpha", 0.0f, 1.0f);
            if (item.isShowOpiinTop) {
                opv.setVisibility(View.VISIBLE);
                alphaAnimation.setDuration(400).start();
            } else {
                opv.setVisibility(View.GONE);
                alphaAnimation.setDuration(400).reverse();
            }
            opv.setImageResource(R.mipmap.sub);

            tv.setText(item.name);
            if (!TextUtils.isEmpty(item.url)) {
                GlideImageLoader.getInstance().loadImage(iv.getContext(), item.url, iv);
            }

            // The lambda captures this entry's bean and icon, so the click acts on the same
            // objects that were drawn.
            v.setOnClickListener(vv -> onMenuItemClick(item, opv, vv));
            flowOp.addView(v);

        }

        if (selectedMenus.isEmpty()) {
            flowOp.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the authorized app modules with moduleType=app and turns them into three groups.
     * workMenus is cleared before the request is sent, so it stays empty until a reply arrives.
     */
    private void fetchAuthorizedModules() {

        workMenus.clear();


        String url = "/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule";
        HttpRequest3.with(context)
                .url(url)
                .get()
                .addParam("moduleType", "app")
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String string) {
                        super.onFinish(string);
                        swipe.setRefreshing(false);
                        // The content state is shown for any reply that arrives, before its status
                        // is checked.
                        customStateLayout.showContent();
                        Gson gson = new Gson();
                        HmcNewBaseRes<HmcWorkSpaceRes> data = gson.fromJson(string, new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {
                        }.getType());
                        if (null != data && data.statusCode.equals("Success")) {
                            HmcWorkSpaceRes hmcWorkSpaceRes = data.data;
                            if (hmcWorkSpaceRes != null) {
                                List<HmcWorkSpaceRes.AppMenuModuleList> appMenuModuleList = hmcWorkSpaceRes.getAppMenuModuleList();

                                NewWorkMenuBean.DataBean flowWork = new NewWorkMenuBean.DataBean();
                                NewWorkMenuBean.DataBean dataCenter = new NewWorkMenuBean.DataBean();
                                NewWorkMenuBean.DataBean operateBoard = new NewWorkMenuBean.DataBean();

                                if (appMenuModuleList != null && appMenuModuleList.size() > 0) {
                                    List<NewWorkMenuBean.DataBean.ApplicationListBean> flowItemList = new ArrayList<>();
                                    List<NewWorkMenuBean.DataBean.ApplicationListBean> dataCenterList = new ArrayList<>();
                                    List<NewWorkMenuBean.DataBean.ApplicationListBean> operateBoardList = new ArrayList<>();
                                    //                                    获取大模块 对应的模块编码
                                    for (int i = 0; i < appMenuModuleList.size(); i++) {
                                        // First pass: finds the three top-level modules by their
                                        // S_Encode and keeps each one's H_Id as the group code and
                                        // its full name as the group title. A module that is not
                                        // found leaves that group's code and name null.
                                        HmcWorkSpaceRes.AppMenuModuleList appWorkBean = appMenuModuleList.get(i);
                                        if ("AppWorkTable".equals(appWorkBean.getS_Encode())) {
                                            flowWork.code = appWorkBean.getH_Id();
                                            flowWork.name = appWorkBean.getS_FullName();
                                        } else if ("AppDataCenter".equals(appWorkBean.getS_Encode())) {
                                            dataCenter.code = appWorkBean.getH_Id();
                                            dataCenter.name = appWorkBean.getS_FullName();
                                        } else if ("AppOperateBoard".equals(appWorkBean.getS_Encode())) {
                                            operateBoard.code = appWorkBean.getH_Id();
                                            operateBoard.name = appWorkBean.getS_FullName();
                                        }
                                    }

                                    // Second pass: sorts child modules into groups by parent id.
                                    // Example: a child whose parent id equals dataCenter.code and
                                    // whose name is "Report_x" becomes an app named "Report", with
                                    // its own S_Encode as code and its icon as url.
                                    for (int i = 0; i < appMenuModuleList.size(); i++) {
                                        HmcWorkSpaceRes.AppMenuModuleList appWorkBean = appMenuModuleList.get(i);
                                        // A top-level module has no parent id and is in no group.
                                        if (appWorkBean.getH_ParentId() == null) {
                                            continue;
                                        }
                                        if (appWorkBean.getH_ParentId().equals(flowWork.code)) {
                                            NewWorkMenuBean.DataBean.ApplicationListBean temp = new NewWorkMenuBean.DataBean.ApplicationListBean();
                                            temp.code = appWorkBean.getS_Encode();
                                            //将名字_后面的去掉
                                            String name = appWorkBean.getS_FullName();
                                            String[] nameArr = name.split("_");
                                            temp.name = nameArr[0];
                                            temp.url = appWorkBean.getS_Icon();
                                            flowItemList.add(temp);
                                        } else if (TextUtils.equals(appWorkBean.getH_ParentId(), dataCenter.code)) {
                                            NewWorkMenuBean.DataBean.ApplicationListBean temp = new NewWorkMenuBean.DataBean.ApplicationListBean();
                                            temp.code = appWorkBean.getS_Encode();
                                            //将名字_后面的去掉
                                            String name = appWorkBean.getS_FullName();
                                            String[] nameArr = name.split("_");
                                            temp.name = nameArr[0];
                                            temp.url = appWorkBean.getS_Icon();
                                            dataCenterList.add(temp);
                                        } else if (TextUtils.equals(appWorkBean.getH_ParentId(), operateBoard.code)) {
                                            // Children of the operate board collapse into one
                                            // entry. The first child gives only its icon, and the
                                            // entry takes the fixed code "AppOperateBoard" and the
                                            // group's name.
                                            if (operateBoardList.isEmpty()) {
                                                NewWorkMenuBean.DataBean.ApplicationListBean temp = new NewWorkMenuBean.DataBean.ApplicationListBean();
                                                temp.code = "AppOperateBoard";
                                                temp.name = operateBoard.name;
                                                temp.url = appWorkBean.getS_Icon();
                                                operateBoardList.add(temp);
                                            }
                                        }
                                    }

                                    flowWork.applicationList = flowItemList;
                                    dataCenter.applicationList = dataCenterList;
                                    operateBoard.applicationList = operateBoardList;


                                    // On this path the three groups are added in this order, and a
                                    // group with no apps is still drawn with its title.
                                    workMenus.add(flowWork);
                                    workMenus.add(dataCenter);
                                    workMenus.add(operateBoard);

                                    // Mode 1 goes through refreshWorkspace to set the flags and
                                    // animate; other modes draw the lower area without animation.
                                    if (mode == 1) {
                                        refreshWorkspace();
                                    } else {
                                        renderWorkSpace(false);
                                    }

                                } else {
                                    // An empty module list shows the empty state and leaves
                                    // workMenus empty.
                                    customStateLayout.showEmpty();

                                }
                            }

                        } else {
                            ToastUtils.show("接口异常");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On a network error the error state is shown, and its retry click reruns
                        // initView.
                        customStateLayout.showError();
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Posts onlyEnable=false to fetch review types and counts the enabled ones into enabledCount.
     * When that count reaches the list size, it opens the Flutter check-list page; otherwise it
     * opens HmcAuditListActivity for moduleCode. The counter is reset first because the field
     * outlives each call.
     */
    private void openAuditChecklist(String moduleCode) {
        enabledCount = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("onlyEnable", false);
        String postParams = new Gson().toJson(params);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType")
                .post()
                .enqueueBody(new ApiResultHandler() {

                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);

                        HmcNewBaseRes<List<HmcAuditTypeRes>> data = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcAuditTypeRes>>>() {
                        }.getType());
                        List<HmcAuditTypeRes> arrList = new ArrayList<>();

                        if (null != data && null != data.data) {
                            arrList = data.data;
                            if (null != arrList && arrList.size() >= 0) {
                                for (int i = 0; i < arrList.size(); i++) {
                                    if (arrList.get(i).isEnable()) {
                                        enabledCount++;
                                    }
                                }
                            }
                        }

                        // 所有审核类型均启用（或列表为空）时进入 H5 页面
                        if (enabledCount >= arrList.size()) {
                            FlutterBridge.openCloudDeductPage(context, "cloudCheckListPage");
                        } else {
                            HmcAuditListActivity.start(HmcWorkSpaceActivity.this, false, moduleCode);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A failed request falls back to the audit list instead of the Flutter
                        // page.
                        HmcAuditListActivity.start(HmcWorkSpaceActivity.this, false, moduleCode);
                    }

                }, postParams);
    }


    /**
     * Count of enabled review types from the latest openAuditChecklist reply. It persists between
     * calls, which is why openAuditChecklist resets it to zero.
     */
    public int enabledCount = 0;
}
