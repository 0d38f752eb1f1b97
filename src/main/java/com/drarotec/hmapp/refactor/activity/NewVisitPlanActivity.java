/*
 * Shows the return-visit plans for one customer, with plan categories in a side menu and plan rows
 * in the content list, and submits the chosen rows as new plans. startVisitPlan passes the
 * customer id and module type as extras. initIntentData reads them, initView builds both adapters
 * and makes the first load, and afterInit attaches the refresh, load-more and menu-click
 * listeners. loadPlanList sends the current sortCode and ctmId, so the extras must be read before
 * it first runs. Visit-staff choices come back through resultLauncher and are written into row
 * properties; the next button collects the selected rows, asks for confirmation and posts them
 * through one of two save endpoints.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewPlanParam;
import com.drarotec.hmapp.refactor.bean.NewVisitPlanBean;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LevelMenuAdapter;
import unnamed.UserDbHelper;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.PermissionUtil;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.VisitPlanAdapter;

/**
 * 回访计划页面
 */
public class NewVisitPlanActivity extends BaseActivity {

    /**
     * Read from the intent; saveBatchPlans maps it to the saveType and saveKey it sends.
     */
    private ModuleType partType;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv_menu)
    LoadListView lvMenu;
    @BindView(R.id.lv_content)
    ListView lvContent;

    private LevelMenuAdapter menuAdapter;
    private VisitPlanAdapter planAdapter;
    /**
     * Only loadMore changes it; the request in loadPlanList carries sortCode and ctmId only.
     */
    private int pageNo = 1;
    //回访类型
    private String sortCode = "";
    /**
     * Starts true; cleared by the first loadMore call or by a response with an empty sort list.
     */
    private boolean hasMore = true;

    //顾客ID
    private String ctmId = "";

    /**
     * While hasMore is true, the first call only stops the list's loading footer and clears
     * hasMore; every later call also shows the no-more-data toast. No request is made either way.
     */
    private void loadMore() {
        pageNo++;
        if (hasMore) {
            lvMenu.finishLoad();
            hasMore = false;
        } else {
            ToastUtils.show("没有更多数据了...");
            lvMenu.finishLoad();
        }
    }

    /**
     * With no category chosen yet (sortCode empty), pull-to-refresh only stops its spinner.
     * Otherwise it reloads, and loadPlanList stops the spinner when the response or error arrives.
     */
    private void onRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        if (!TextUtils.isEmpty(sortCode)) {
            loadPlanList();
        } else {
            swipe.setRefreshing(false);
        }
    }

    /**
     * position indexes the menu adapter's data, which addSortItems filled from the last response.
     * The chosen item's value becomes sortCode before the reload so the request carries it, and
     * the highlight moves to that row.
     */
    private void onMenuItemClick(AdapterView parent, View view, int position, long id) {
        BaseLevelBean baseLevelBeanTmp = (BaseLevelBean) menuAdapter.getData().get(position);
        sortCode = baseLevelBeanTmp.value;
        menuAdapter.setSelectedIndex(position);
        loadPlanList();
    }


    /**
     * 启动回访页面
     */
    public static void startVisitPlan(String packName, Activity activity, ModuleType partType,
                                      Class cls) {
        // packName is stored under the ctmId extra, and cls lets the caller choose which activity
        // class opens; initIntentData reads partType back with getSerializableExtra.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("partType", partType);
        intent.putExtra("ctmId", packName);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_plan;
    }

    @Override
    public void initView() {
        // The right-hand button, which opens the staff picker for all rows, is shown only when
        // PermissionUtil.isVersionAtLeast reports at least 304.
        if (PermissionUtil.isVersionAtLeast(context, 304)) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        menuAdapter = new LevelMenuAdapter();
        lvMenu.setAdapter(menuAdapter);
        planAdapter = new VisitPlanAdapter();
        // Row callbacks from the plan adapter; each receives a row index into planAdapter's data,
        // edits that row's properties in place, then redraws.
        planAdapter.setOnEditVisitListener(new VisitPlanAdapter.OnEditVisitListener() {
            @Override
            public void onVisitorClick(int index) {
                // type 2 together with currentIndex tells the result callback in onCreate to
                // update only this row.
                Intent intent = new Intent(context, NewSelectVisitManActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("currentIndex", index);
                resultLauncher.launch(intent);
            }

            @Override
            public void onFieldChanged(String key, String value, int
                    currentIndex) {
                List<BaseTableBean> properties =
                        planAdapter.getData().get(currentIndex).properties;
                // Every property whose title equals key gets the value; there is no break, so
                // duplicate titles are all updated.
                for (int q = 0; q < properties.size(); q++) {
                    if (key.equals(properties.get(q).title)) {
                        planAdapter.getData().get(currentIndex).properties.get(q).value = value;
                    }

                }
                planAdapter.notifyDataSetChanged();

            }

            @Override
            public void onVisitorClear(int currentIndex) {
                List<BaseTableBean> properties =
                        planAdapter.getData().get(currentIndex).properties;
                // Empties both the staff-name and staff-id properties so the pair stays
                // consistent.
                for (int q = 0; q < properties.size(); q++) {
                    if ("回访人员".equals(properties.get(q).title)) {
                        planAdapter.getData().get(currentIndex).properties.get(q).value = "";
                    }
                    if ("回访人员id".equals(properties.get(q).title)) {
                        planAdapter.getData().get(currentIndex).properties.get(q).value = "";
                    }

                }
                planAdapter.notifyDataSetChanged();
            }
        });

        lvContent.setAdapter(planAdapter);

        // The first load runs with sortCode still empty; its response also fills the category menu
        // through addSortItems.
        loadPlanList();
    }

    @Override
    public void afterInit() {
        // Listeners are attached after initView, whose adapters the refresh path and
        // onMenuItemClick rely on.
        lvMenu.setInterface(() -> loadMore());
        swipe.setOnRefreshListener(() -> {
            onRefresh();
        });

        lvMenu.setOnItemClickListener((parent, view, position, id) -> {
            onMenuItemClick(parent, view, position, id);
        });

    }


    @Override
    public void initIntentData() {
        // Sets up the swipe view before any refresh can run; ctmId is null if the extra is absent.
        SwipeRefreshUtil.init(swipe);
        ctmId = getIntent().getStringExtra("ctmId");
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
    }

    private void saveBatchPlans(String planIds) {
        Map<String, String> params = new HashMap<>();
        BaseInfoBean baseInfoBean = App.getBaseInfo();
        // Phone form and phone order modules send saveType 1 with the record's primary_key.
        // Consult sends 2, customer sends 3 and any other type sends -1, all three with key.
        if (partType == ModuleType.PHONE_FORM_TYPE || partType == ModuleType.PHONE_ORDER_TYPE) {
            params.put("saveType", "1");
            params.put("saveKey", baseInfoBean.primary_key);
        } else if (partType == ModuleType.CONSULT_TYPE) {
            params.put("saveType", "2");
            params.put("saveKey", baseInfoBean.key);
        } else if (partType == ModuleType.CUSTOMER_TYPE) {
            params.put("saveType", "3");
            params.put("saveKey", baseInfoBean.key);
        } else {
            params.put("saveType", "-1");
            params.put("saveKey", baseInfoBean.key);
        }
        params.put("planIds", planIds);
        // ctm_key here comes from App.getBaseInfo, not from the ctmId extra.
        params.put("ctm_key", baseInfoBean.key);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Rvinfo/SaveAppBatchPlans")
                .params(params).execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String info) {
                        super.onFinish(info);
                        NewBaseBean bean = JsonUtils.fromJson(info, NewBaseBean.class);
                        // Success needs a parsed body with State 0; the screen then closes and
                        // posts int event 115. A null parse counts as failure.
                        if (bean != null && bean.State == 0) {
                            ToastUtils.show("回访计划添加成功");
                            finish();
                            EventBusHelper.postIntEvent(115);
                        } else {
                            ToastUtils.show("回访计划添加失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("回访计划添加失败");
                    }
                });
    }

    private void saveBatchPlansNew(String planIds) {
        // Posts the JSON built in onViewClicked as the request body, with the user's token in a
        // header. Despite the parameter name, saveByMode passes the JSON here, not the id list. On
        // success it behaves like saveBatchPlans: toast, finish, then event 115.
        HttpRequest
                .post(CallConfig.getServerIp(context) + "/api/Rvinfo/SaveAppBatchPlansNew")
                .headers("AppVendor_10000000000",
                        UserDbHelper.getInstance(context).getToken())
                .jsonBody(planIds)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(
                            AsyncResult<String> result) {
                        ToastUtils.show("回访计划添加成功");
                        finish();
                        EventBusHelper.postIntEvent(115);
                    }
                });
    }

    private void addSortItems(List<BaseLevelBean> list) {
        // A null or empty sort list keeps the current menu and sets hasMore to false.
        if (list != null && list.size() > 0) {
            // Items replace the existing menu data.
            menuAdapter.getData().clear();
            menuAdapter.getData().addAll(list);
            menuAdapter.notifyDataSetChanged();
        } else {
            hasMore = false;
        }
    }

    private void addPlanItems(List<NewVisitPlanBean.DataBean.PlanDetailBean> list) {
        if (list != null && list.size() > 0) {
            // Rows are appended, but loadPlanList has already cleared the list, so after a load it
            // holds only this response's rows. selectAll is applied on each non-empty load.
            planAdapter.getData().addAll(list);
            planAdapter.selectAll();
            planAdapter.notifyDataSetChanged();
        } else {
            planAdapter.notifyDataSetChanged();
            ToastUtils.show("暂无数据");
        }
    }

    private void loadPlanList() {
        Map<String, String> params = new HashMap<>();
        params.put("sortCode", sortCode);
        params.put("ctmId", ctmId);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Ctmrvname/GetPlanList")
                .params(params)
                .showLoading()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String info) {
                        super.onFinish(info);
                        swipe.setRefreshing(false);
                        lvMenu.finishLoad();
                        NewVisitPlanBean bean = JsonUtils.fromJson(info,
                                NewVisitPlanBean.class);
                        // Cleared before parsing, so a failed parse or missing data leaves the
                        // content list empty rather than showing stale rows.
                        planAdapter.getData().clear();
                        if (bean != null && bean.data != null) {
                            addSortItems(bean.data.sortList);
                            addPlanItems(bean.data.planDetailList);
                        } else {
                            ToastUtils.show("暂无数据");
                            planAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On a network error only the indicators stop; the current rows and menu
                        // stay as they were.
                        swipe.setRefreshing(false);
                        lvMenu.finishLoad();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because registerForActivityResult must be called before the
        // activity starts; both staff-picker launches go through this launcher.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        Intent data = result.getData();
                        // A result with no data Intent changes nothing.
                        if (data != null) {
                            int requestType = data.getIntExtra("type", 0);
                            String selectId = data.getStringExtra("selectId");
                            String selectName = data.getStringExtra("selectName");
                            // Type 1 comes from the right-hand button and applies the chosen staff
                            // to every row. Any other type, such as 2 from onVisitorClick, updates
                            // only row currentIndex, which defaults to 0 if missing.
                            if (requestType != 1) {
                                int currentIndex = data.getIntExtra("currentIndex", 0);
                                List<BaseTableBean> baseTableBeanList =
                                        planAdapter.items.get(currentIndex).properties;
                                for (int j = 0; j < baseTableBeanList.size(); j++) {
                                    if ("回访人员".equals(baseTableBeanList.get(j).title)) {
                                        planAdapter.items.get(currentIndex).properties.get(j).value = selectName;
                                    }
                                    if ("回访人员id".equals(baseTableBeanList.get(j).title)) {
                                        planAdapter.items.get(currentIndex).properties.get(j).value = selectId;
                                    }
                                }
                            } else {
                                List<NewVisitPlanBean.DataBean.PlanDetailBean> planDetailList
                                        = planAdapter.items;
                                for (int i = 0; i < planDetailList.size(); i++) {
                                    List<BaseTableBean> propertyList = planDetailList.get(i).properties;
                                    for (int k = 0; k < propertyList.size(); k++) {
                                        if ("回访人员".equals(propertyList.get(k).title)) {
                                            planAdapter.items.get(i).properties.get(k).value = selectName;
                                        }
                                        if ("回访人员id".equals(propertyList.get(k).title)) {
                                            planAdapter.items.get(i).properties.get(k).value = selectId;
                                        }
                                    }
                                }
                            }

                            planAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    ActivityResultLauncher<Intent> resultLauncher;

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Only when isAzcTrue holds may the user submit; otherwise a view-only toast is
                // shown.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    List<NewVisitPlanBean.DataBean.PlanDetailBean> planDetailBeanList =
                            planAdapter.getData();
                    if (planDetailBeanList.size() == 0) {
                        ToastUtils.show("请选择回访计划");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    List<NewPlanParam> mCtmrvNameJson = new ArrayList<>();
                    String planIds = "";
                    // Only rows with isSelect set are submitted, and each becomes one NewPlanParam
                    // built from properties matched by name.
                    for (int k = 0; k < planAdapter.getData().size(); k++) {
                        NewVisitPlanBean.DataBean.PlanDetailBean plan = planAdapter.getData().get(k);
                        if (plan.isSelect) {
                            NewPlanParam param = new NewPlanParam();
                            List<BaseTableBean> propertiesList = plan.properties;
                            for (int i = 0; i < propertiesList.size(); i++) {
                                BaseTableBean propertiesTmp = propertiesList.get(i);
                                if ("ctmrvdays_id".equals(propertiesTmp.name)) {
                                    // planIds joins ctmrvdays_id values with commas. For example,
                                    // selected rows k=0 (id 12) and k=1 (id 15) give "12" +
                                    // "," + "15" = "12,15".
                                    if (!TextUtils.isEmpty(planIds)) {
                                        planIds += ",";
                                    }
                                    planIds += propertiesTmp.value;
                                }
                                // Name mapping: ctn_rvtype_name fills ctn_rvtype, ctn_days is
                                // parsed into ctn_days, ctn_remark fills ctn_name and ctn_emp_id
                                // fills ctn_emp_id.
                                if ("ctn_rvtype_name".equals(propertiesTmp.name)) {
                                    param.setCtn_rvtype(propertiesTmp.value);
                                }
                                if ("ctn_days".equals(propertiesTmp.name)) {
                                    // A non-numeric ctn_days stops the submit with a toast.
                                    try {
                                        param.setCtn_days(Integer.parseInt(propertiesTmp.value));
                                    } catch (NumberFormatException e) {
                                        ToastUtils.show("请填写正确的回访天数");
                                        return;
                                    }
                                }
                                if ("ctn_remark".equals(propertiesTmp.name)) {
                                    param.setCtn_name(propertiesTmp.value);
                                }
                                if ("ctn_emp_id".equals(propertiesTmp.name)) {
                                    param.setCtn_emp_id(propertiesTmp.value);
                                }
                            }
                            mCtmrvNameJson.add(param);
                        }

                    }
                    // ctmrvNameList holds the parameter list already serialized by Gson. The outer
                    // JSON sent by saveBatchPlansNew is therefore an object whose ctmrvNameList
                    // value is a JSON array encoded as a string, next to ctm_key.
                    params.put("ctm_key", ctmId);
                    params.put("ctmrvNameList", new Gson().toJson(mCtmrvNameJson));

                    String json = new Gson().toJson(params);
                    // Checked after the loop: selected rows without a ctmrvdays_id property add
                    // nothing to planIds, so the submit stops here even if params were built.
                    if (TextUtils.isEmpty(planIds)) {
                        ToastUtils.show("请选择回访计划");
                        return;
                    }
                    showImportConfirm(planIds, json);
                } else {
                    ToastUtils.show("当前登录的授权码只拥有查看权限");
                }

                break;
            case R.id.tv_right:
                Intent intent1 = new Intent(context, NewSelectVisitManActivity.class);
                intent1.putExtra("type", 1);
                resultLauncher.launch(intent1);
                break;
        }
    }

    private void saveByMode(String json, String planIds) {
        // The argument order here is (json, planIds), the reverse of showImportConfirm. When
        // isVersionAtLeast reports at least 305, the JSON goes to the new endpoint; otherwise only
        // the comma-joined ids go to the legacy one.
        if (PermissionUtil.isVersionAtLeast(context, 305)) {
            saveBatchPlansNew(json);
        } else {
            saveBatchPlans(planIds);
        }
    }

    private void showImportConfirm(String planIds, String json) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确定导入回访列表吗？");
        // Nothing is sent until this confirm listener runs.
        dialog.setOnConfirmListener(() -> {
            saveByMode(json, planIds);
        });
        dialog.show();
    }
}
