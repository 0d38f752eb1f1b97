/*
 * Shows a two-pane screen for importing visit plans for one customer: a left list of template
 * groups and a right list of editable plan rows. initView sets up both adapters and calls
 * loadLeftMenu, which fills the left list and then loads the right pane for the first group;
 * tapping a left item reloads the right pane for that group. Rows are edited in place through
 * adapter callbacks, the visit-type picker and the employee-selection result, all of which write
 * into each row's properties list. tv_next asks for confirmation, then submitVisitPlans posts the
 * selected rows and closes the screen on success.
 */
package com.drarotec.hmapp.refactor2.activity;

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
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewVisitPlanBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcLeftVisitPlanRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRightVisitPlanRes;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LevelMenuAdapter;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.VisitPlanAdapter2;

public class HmcVisitPlanActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv_menu)
    LoadListView lvMenu;

    @BindView(R.id.lv_content)
    ListView lvContent;


    /**
     * Registered in onCreate and shared by two launches: the per-row search and the tv_right batch
     * action. The result callback tells them apart by the type extra it reads from the returned
     * data.
     */
    public ActivityResultLauncher<Intent> importLauncher;

    public int pageIndex = 1;
    /**
     * Value of the last tapped left item. refreshData reloads through loadPlanList only when it is
     * non-empty.
     */
    public String sortCode = "";
    /**
     * Cleared by loadMore on its first call and by appendLeftMenu when it gets an empty list. Once
     * false, loadMore only shows a toast.
     */
    public boolean hasMore = true;
    public LevelMenuAdapter menuAdapter;
    public VisitPlanAdapter2 planAdapter;
    /**
     * Read from shared preferences when the activity instance is created. It is sent as the
     * organization id in both template requests and in every submitted row.
     */
    public String organizeId = SpUtils.getString(context, "KPI_MZ");
    public String customerId = "";
    public ModuleType partType;
    /**
     * Copied into every submitted row as rvi_tel_decode.
     */
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_plan;
    }

    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);

        menuAdapter = new LevelMenuAdapter();
        lvMenu.setAdapter(menuAdapter);

        planAdapter = new VisitPlanAdapter2();
        // Every adapter callback addresses a row by its position in planAdapter's list and finds a
        // property by comparing its name, or in onTextChanged its title.
        planAdapter.setOnEditVisitListener(new VisitPlanAdapter2.OnEditVisitListener() {
            @Override
            public void onSearchClick(int index) {
                // type 2 and currentIndex go to the selection activity. When the result type is
                // not 1, the result callback in onCreate uses currentIndex to decide which row to
                // update.
                Intent intent = new Intent(context, HmcSelectVisitPlanEmpActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("currentIndex", index);
                importLauncher.launch(intent);
            }

            @Override
            public void onTextChanged(String name, String result, int position) {
                // Matches on the property's title, not its name. Every property with that title
                // gets the new uploadValue, and the list is not redrawn here.
                List<BaseTableBean> properties = planAdapter.getList().get(position).properties;
                for (int i = 0; i < properties.size(); i++) {
                    if (name.equals(properties.get(i).title)) {
                        planAdapter.getList().get(position).properties.get(i).uploadValue = result;
                    }
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Clears both the shown name and the uploaded id of the visit employee. If the row
                // stays selected, submitVisitPlans then stops with the missing-employee message.
                List<BaseTableBean> properties = planAdapter.getList().get(position).properties;
                for (int i = 0; i < properties.size(); i++) {
                    if ("ctn_emp_id".equals(properties.get(i).name)) {
                        planAdapter.getList().get(position).properties.get(i).value = "";
                        planAdapter.getList().get(position).properties.get(i).uploadValue = "";
                    }
                }
                planAdapter.notifyDataSetChanged();
            }

            @Override
            public void onVisitTypeClick(TextView view, int position) {
                fetchVisitTypes(view, position);
            }
        });
        lvContent.setAdapter(planAdapter);
        // Starts the left-menu request. The right list is filled only after that request succeeds
        // with at least one item.
        loadLeftMenu();
    }

    @Override
    public void afterInit() {
        lvMenu.setInterface(this::loadMore);
        // Pull-to-refresh goes through refreshData, which reloads only after a left item has set
        // sortCode.
        swipe.setOnRefreshListener(this::refreshData);
        lvMenu.setOnItemClickListener(this::onLeftItemClick);
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        // ctmId becomes customerId, which is sent as ReqData.CustomerId when templates are loaded
        // and with the submission.
        customerId = getIntent().getStringExtra("ctmId");
        phone = getIntent().getStringExtra("phone");
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity Result API requires launchers to be registered before the activity is
        // started, which is why this happens in onCreate rather than on demand.
        importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                result.getResultCode();
                Intent data = result.getData();
                // When the selection activity returns no data, nothing changes and the list is not
                // redrawn.
                if (data != null) {
                    int type = data.getIntExtra("type", 0);
                    String selectId = data.getStringExtra("selectId");
                    String selectName = data.getStringExtra("selectName");
                    // type 1 is the batch mode launched from tv_right. The chosen employee id and
                    // name go into the ctn_emp_id property of every row, selected or not.
                    if (type == 1) {
                        //批量设置
                        List<NewVisitPlanBean.DataBean.PlanDetailBean> dataList = planAdapter.dataList;
                        for (int i = 0; i < dataList.size(); i++) {

                            List<BaseTableBean> properties = dataList.get(i).properties;
                            for (int j = 0; j < properties.size(); j++) {
                                if ("ctn_emp_id".equals(properties.get(j).name)) {
                                    planAdapter.dataList.get(i).properties.get(j).uploadValue = selectId;
                                    planAdapter.dataList.get(i).properties.get(j).value = selectName;
                                }
                            }
                        }
                    } else {

                        // Single-row mode. currentIndex defaults to 0 when the extra is missing,
                        // so such a result updates the first row.
                        int currentIndex = data.getIntExtra("currentIndex", 0);

                        List<BaseTableBean> properties = planAdapter.dataList.get(currentIndex).properties;
                        for (int i = 0; i < properties.size(); i++) {
                            if ("ctn_emp_id".equals(properties.get(i).name)) {
                                planAdapter.dataList.get(currentIndex).properties.get(i).uploadValue = selectId;
                                planAdapter.dataList.get(currentIndex).properties.get(i).value = selectName;
                            }
                        }
                    }
                    // One redraw covers both branches.
                    planAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 左侧滑动加载更多
     */
    private void loadMore() {
        // pageIndex grows on every call, even when nothing loads. The first call with hasMore true
        // only ends the loading state and clears hasMore, so each later call shows the
        // no-more-data toast.
        pageIndex++;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lvMenu.loadComplete();
            return;
        }
        lvMenu.loadComplete();
        hasMore = false;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The refresh indicator starts before the check. Until a left item is tapped, sortCode is
        // empty, so the indicator is stopped at once instead of loading.
        SwipeRefreshUtil.refresh(swipe);
        if (!TextUtils.isEmpty(sortCode)) {
            loadPlanList();
        } else {
            swipe.setRefreshing(false);
        }
    }

    /**
     * A non-empty list replaces the items. A null or empty list keeps them and clears hasMore.
     */
    private void appendLeftMenu(List<BaseLevelBean> list) {
        if (list != null && list.size() > 0) {
            menuAdapter.getList().clear();
            menuAdapter.getList().addAll(list);
            menuAdapter.notifyDataSetChanged();
        } else {
            hasMore = false;
        }
    }

    /**
     * Appends to whatever rows the adapter already holds, so both callers clear the list first. A
     * non-empty list is appended and then selectAll runs. An empty or null one only redraws and
     * shows a no-data toast.
     */
    private void appendPlanDetails(List<NewVisitPlanBean.DataBean.PlanDetailBean> list) {

        if (list != null && list.size() > 0) {
            planAdapter.getList().addAll(list);
            planAdapter.selectAll();
            planAdapter.notifyDataSetChanged();
        } else {
            //没数据时
            planAdapter.notifyDataSetChanged();
            ToastUtils.show("暂无数据");
        }
    }

    /**
     * sortCode is stored so pull-to-refresh has a code to reload with. The tapped item is
     * highlighted and its value becomes the ParentCode of the right-pane request.
     */
    private void onLeftItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        BaseLevelBean bean = menuAdapter.getList().get(i);
        sortCode = bean.value;
        menuAdapter.setSelectedIndex(i);
        loadRightPlans(bean.value);
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_right})
    public void onViewClicked(View view) {
        // The binder attaches this method to all three ids, so the view id is the only way to tell
        // the clicks apart.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                confirmImport();
                break;
            case R.id.tv_right:
                // type 1 asks the selection activity for the batch mode handled in the result
                // callback.
                Intent intent = new Intent(context, HmcSelectVisitPlanEmpActivity.class);
                intent.putExtra("type", 1);
                importLauncher.launch(intent);
                break;
            default:
                break;
        }
    }

    private void confirmImport() {

        // Submission runs only from the dialog's confirm action, through onImportConfirmed.
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确定导入回访列表吗？");
        dialog.setOnConfirmListener(this::onImportConfirmed);
        dialog.show();
    }

    public final void onImportConfirmed() {
        submitVisitPlans();
    }

    private void submitVisitPlans() {

        // Builds one parameter map per selected row by mapping property names to the server's
        // field names, wraps the maps as reqData together with the customer id, and posts the
        // JSON. Validation does not stop the loop: msg keeps the last failing check, and any
        // failure aborts before the request.
        Map<String, Object> reqBody = new HashMap<>();
        Map<String, Object> reqDataMap = new HashMap<>();
        List<Map<String, Object>> dataList = new ArrayList<>();
        String msg = "";
        for (int i = 0; i < planAdapter.getList().size(); i++) {
            NewVisitPlanBean.DataBean.PlanDetailBean planDetailBean = planAdapter.getList().get(i);
            // Unselected rows are skipped, including their validation. For example, with two
            // selected rows, where row 0 lacks a visit employee and row 1 lacks a visit type, msg
            // ends as the visit-type message because row 1 is checked last.
            if(planDetailBean.isSelect){
                List<BaseTableBean> properties = planDetailBean.properties;
                Map<String, Object> params = new HashMap<>();
                for (int j = 0; j < properties.size(); j++) {
                    BaseTableBean baseTableBean = properties.get(j);
                    // For this property, uploadValue holds the type code and value holds the
                    // label, so the code is what is sent as rvi_type.
                    if ("ctn_rvtype_name".equals(baseTableBean.name)) {
                        //回访类型
                        params.put("rvi_type", baseTableBean.uploadValue);
                        if (baseTableBean.uploadValue == null || "".equals(baseTableBean.uploadValue)) {
                            msg = "回访类型不能为空!";

                        }
                    }
                    if ("ctn_emp_id".equals(baseTableBean.name)) {
                        //回访人
                        params.put("rvi_emp_id", baseTableBean.uploadValue);
                        if (baseTableBean.uploadValue == null || "".equals(baseTableBean.uploadValue)) {
                            msg = "回访人不能为空!";
                        }
                    }
                    // ctn_remark is sent under the key rvi_title. The ctn_days, ctn_status,
                    // ctn_caltype and ctn_emp_id_source_fact properties are not sent.
                    if ("ctn_validdays".equals(baseTableBean.name)) {
                        params.put("ctn_validdays", baseTableBean.uploadValue);
                    }

                    if ("rvi_validdate".equals(baseTableBean.name)) {
                        params.put("rvi_validdate", baseTableBean.uploadValue);
                    }

                    if ("rvi_next".equals(baseTableBean.name)) {
                        params.put("rvi_next", baseTableBean.uploadValue);
                    }

                    if ("ctn_remark".equals(baseTableBean.name)) {
                        params.put("rvi_title", baseTableBean.uploadValue);
                    }
                }


                // Each row also gets today's date, the organization id and the phone from the
                // intent.
                params.put("rvi_date", DateUtils.today());
                params.put("h_OrganizeId", organizeId);
                params.put("rvi_tel_decode", phone);
                dataList.add(params);
            }

        }

        // With no selected rows, msg and dataList both stay empty, so the request still goes out
        // with an empty list.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
            return;
        }

        reqDataMap.put("dataList", dataList);
        reqDataMap.put("customerId", customerId);
        reqBody.put("reqData", reqDataMap);
        Gson gson = new Gson();
        // The body has the shape {"reqData":{"dataList":[...],"customerId":...}}.
        String reqBodyStr = gson.toJson(reqBody);
        // The token saved in shared preferences is sent unchanged as the Authorization header.
        String Authorization = SpUtils.getString(context, "Authorization");

        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Rvinfo/AddOrEdit")
                .header("Authorization", Authorization)
                .post()
                .executeWithBody(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Reuses the Gson instance from the enclosing method. A non-success status
                        // shows the server's message and keeps the screen open for further edits.
                        HmcNewBaseRes baseRes = gson.fromJson(result, HmcNewBaseRes.class);
                        if ("Success".equals(baseRes.statusCode)) {
                            ToastUtils.show("保存成功");
                            // On success, posts integer event 115 on the event bus and sets
                            // RESULT_OK for the caller before closing.
                            EventBusHelper.postIntEvent(115);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, reqBodyStr);
    }

    private void loadLeftMenu() {

        // GET request for the top-level templates of the organization, with the id passed as
        // ReqData.OrganizeId.
        Map<String, Object> params = new HashMap<>();
        params.put("ReqData.OrganizeId", organizeId);
        String Authorization = SpUtils.getString(context, "Authorization");

        HttpRequest3.with(context).params(params)
                .url("/HmcCloud.Declaration.Api/ReturnVisitTemplate/ListTemplateParent")
                .get()
                .header("Authorization", Authorization)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        HmcNewBaseRes<List<HmcLeftVisitPlanRes>> baseRes = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcLeftVisitPlanRes>>>() {
                        }.getType());


                        List<BaseLevelBean> list = new ArrayList<>();

                        // Each item becomes a BaseLevelBean of name and code. The code later
                        // serves as sortCode and as the ParentCode for loadRightPlans.
                        if ("Success".equals(baseRes.statusCode)) {
                            List<HmcLeftVisitPlanRes> data = baseRes.data;
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    BaseLevelBean baseLevelBean = new BaseLevelBean(data.get(i).getCtn_name(), data.get(i).getCtn_code());
                                    list.add(baseLevelBean);
                                }
                            }

                            // With no items, or with a non-success status, the left list keeps its
                            // rows, the right pane is not loaded and no toast appears.
                            if (list.size() > 0) {
                                appendLeftMenu(list);
                                //默认加载第一个
                                loadRightPlans(list.get(0).value);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });


    }

    private void loadRightPlans(String parentCode) {

        // The old rows are cleared before the request so the new response does not append to them.
        // The list is redrawn empty at once and again when the response arrives.
        planAdapter.getList().clear();
        planAdapter.notifyDataSetChanged();

        // ParentCode is the code of the tapped left item, or of the first item after the left menu
        // loads.
        Map<String, Object> params = new HashMap<>();
        params.put("ReqData.OrganizeId", organizeId);
        params.put("ReqData.ParentCode", parentCode);
        params.put("ReqData.CustomerId", customerId);
        String Authorization = SpUtils.getString(context, "Authorization");

        HttpRequest3.with(context).params(params)
                .url("/HmcCloud.Declaration.Api/ReturnVisitTemplate/ListTemplate")
                .get()
                .header("Authorization", Authorization)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        HmcNewBaseRes<List<HmcRightVisitPlanRes>> baseRes = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcRightVisitPlanRes>>>() {
                        }.getType());
                        // A non-success status leaves the right list empty, as cleared above, and
                        // shows no toast.
                        if ("Success".equals(baseRes.statusCode)) {
                            List<HmcRightVisitPlanRes> data = baseRes.data;
                            List<NewVisitPlanBean.DataBean.PlanDetailBean> list = new ArrayList<>();
                            // Each template becomes one pre-selected row with ten properties in
                            // fixed order. The adapter callbacks and submitVisitPlans look
                            // properties up by name, so these names must match the ones used
                            // there.
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    HmcRightVisitPlanRes rightVisitPlanRes = data.get(i);

                                    NewVisitPlanBean.DataBean.PlanDetailBean planDetailBean = new NewVisitPlanBean.DataBean.PlanDetailBean();
                                    planDetailBean.isSelect = true;

                                    List<BaseTableBean> properties = new ArrayList<>();
                                    BaseTableBean baseTableBean0 = new BaseTableBean();
                                    BaseTableBean baseTableBean1 = new BaseTableBean();
                                    BaseTableBean baseTableBean2 = new BaseTableBean();
                                    BaseTableBean baseTableBean3 = new BaseTableBean();
                                    BaseTableBean baseTableBean4 = new BaseTableBean();
                                    BaseTableBean baseTableBean5 = new BaseTableBean();
                                    BaseTableBean baseTableBean6 = new BaseTableBean();
                                    BaseTableBean baseTableBean7 = new BaseTableBean();
                                    BaseTableBean baseTableBean8 = new BaseTableBean();
                                    BaseTableBean baseTableBean9 = new BaseTableBean();
                                    // value is what the row shows and uploadValue is what is
                                    // submitted. For coded fields such as status and acceptance
                                    // type, value holds the name and uploadValue holds the code.
                                    baseTableBean0.title = "跟进天数";
                                    baseTableBean0.name = "ctn_days";
                                    baseTableBean0.value = rightVisitPlanRes.getCtn_days();
                                    baseTableBean0.dataType = "1";
                                    baseTableBean0.uploadValue = rightVisitPlanRes.getCtn_days();
                                    baseTableBean0.hide = false;
                                    baseTableBean0.type = "1";

                                    baseTableBean1.title = "回访类型";
                                    baseTableBean1.name = "ctn_rvtype_name";
                                    baseTableBean1.value = rightVisitPlanRes.getCtn_rvtype();
                                    // An empty visit type shows a prompt in value but keeps the
                                    // empty uploadValue, so submission reports the missing type
                                    // until one is picked.
                                    if (TextUtils.isEmpty(rightVisitPlanRes.getCtn_rvtype())) {
                                        baseTableBean1.value = "请选择回访类型";
                                    }
                                    baseTableBean1.dataType = "1";
                                    baseTableBean1.uploadValue = rightVisitPlanRes.getCtn_rvtype();
                                    baseTableBean1.hide = false;
                                    baseTableBean1.type = "1";

                                    baseTableBean2.title = "自动回访";
                                    baseTableBean2.name = "ctn_status";
                                    baseTableBean2.value = rightVisitPlanRes.getCtn_status_name();
                                    baseTableBean2.dataType = "1";
                                    baseTableBean2.uploadValue = rightVisitPlanRes.getCtn_status();
                                    baseTableBean2.hide = false;
                                    baseTableBean2.type = "1";

                                    baseTableBean3.title = "回访人员";
                                    baseTableBean3.name = "ctn_emp_id";
                                    // Without an employee id, value and uploadValue stay as the
                                    // bean created them until the selection result or the batch
                                    // action fills them.
                                    if (!TextUtils.isEmpty(rightVisitPlanRes.getCtn_emp_id())) {
                                        baseTableBean3.value = rightVisitPlanRes.getCtn_emp_name();
                                        baseTableBean3.uploadValue = rightVisitPlanRes.getCtn_emp_id();
                                    }
                                    baseTableBean3.dataType = "1";
                                    baseTableBean3.hide = false;
                                    baseTableBean3.type = "1";

                                    baseTableBean4.title = "受理类型";
                                    baseTableBean4.name = "ctn_caltype";
                                    baseTableBean4.value = rightVisitPlanRes.getCtn_caltype_name();
                                    baseTableBean4.dataType = "1";
                                    baseTableBean4.uploadValue = rightVisitPlanRes.getCtn_caltype();
                                    baseTableBean4.hide = false;
                                    baseTableBean4.type = "1";

                                    baseTableBean5.title = "计划日期";
                                    baseTableBean5.name = "rvi_next";
                                    if (!TextUtils.isEmpty(rightVisitPlanRes.getRvi_next())) {
                                        // Only the first ten characters are shown, so a timestamp
                                        // of the form yyyy-MM-ddTHH:mm:ss displays as its
                                        // yyyy-MM-dd part. uploadValue keeps the full string.
                                        baseTableBean5.value = rightVisitPlanRes.getRvi_next().substring(0, 10);
                                    }
                                    baseTableBean5.dataType = "1";
                                    baseTableBean5.uploadValue = rightVisitPlanRes.getRvi_next();
                                    // Hidden properties are still submitted when their names
                                    // match, as happens with rvi_next, ctn_validdays and
                                    // rvi_validdate.
                                    baseTableBean5.hide = true;
                                    baseTableBean5.type = "1";

                                    baseTableBean6.title = "计划内容";
                                    baseTableBean6.name = "ctn_remark";
                                    baseTableBean6.value = rightVisitPlanRes.getCtn_remark();
                                    baseTableBean6.uploadValue = rightVisitPlanRes.getCtn_remark();
                                    baseTableBean6.dataType = "1";
                                    baseTableBean6.hide = false;
                                    baseTableBean6.type = "1";

                                    baseTableBean7.title = "指定回访人";
                                    baseTableBean7.name = "ctn_emp_id_source_fact";
                                    baseTableBean7.value = "";
                                    baseTableBean7.dataType = "1";
                                    baseTableBean7.hide = true;
                                    baseTableBean7.type = "1";

                                    baseTableBean8.title = "ctn_validdays";
                                    baseTableBean8.name = "ctn_validdays";
                                    // Concatenating with an empty string turns the getter's result
                                    // into text for both value and uploadValue.
                                    baseTableBean8.value = rightVisitPlanRes.getCtn_validdays() + "";
                                    baseTableBean8.uploadValue = rightVisitPlanRes.getCtn_validdays() + "";
                                    baseTableBean8.dataType = "1";
                                    baseTableBean8.hide = true;
                                    baseTableBean8.type = "1";

                                    baseTableBean9.title = "rvi_validdate";
                                    baseTableBean9.name = "rvi_validdate";
                                    baseTableBean9.value = rightVisitPlanRes.getRvi_validdate() + "";
                                    baseTableBean9.uploadValue = rightVisitPlanRes.getRvi_validdate() + "";
                                    baseTableBean9.dataType = "1";
                                    baseTableBean9.hide = true;
                                    baseTableBean9.type = "1";

                                    properties.add(baseTableBean0);
                                    properties.add(baseTableBean1);
                                    properties.add(baseTableBean2);
                                    properties.add(baseTableBean3);
                                    properties.add(baseTableBean4);
                                    properties.add(baseTableBean5);
                                    properties.add(baseTableBean6);
                                    properties.add(baseTableBean7);
                                    properties.add(baseTableBean8);
                                    properties.add(baseTableBean9);
                                    planDetailBean.properties = properties;
                                    list.add(planDetailBean);
                                }

                            }
                            // Called even with an empty list, which produces the no-data toast.
                            appendPlanDetails(list);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });


    }

    /**
     * Loads the plan list for the current sortCode and customer from the configured server
     * address. Only pull-to-refresh calls it.
     */
    private void loadPlanList() {
        Map map = new HashMap();
        map.put("sortCode", sortCode);
        map.put("ctmId", customerId);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmrvname/GetPlanList")
                .params(map)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Both the refresh indicator and the load-more state are stopped, on
                        // success and on error alike.
                        swipe.setRefreshing(false);
                        lvMenu.loadComplete();


                        NewVisitPlanBean visitPlanBean = JsonUtils.fromJson(result, NewVisitPlanBean.class);
                        // The rows are cleared only when the response arrives. Left menu items
                        // from the response replace the existing ones.
                        planAdapter.getList().clear();
                        if (visitPlanBean != null && visitPlanBean.data != null) {
                            NewVisitPlanBean.DataBean dataBean = visitPlanBean.data;
                            // An empty or missing sortList keeps the current left items and clears
                            // hasMore.
                            appendLeftMenu(dataBean.sortList);
                            appendPlanDetails(dataBean.planDetailList);
                        } else {
                            ToastUtils.show("暂无数据");
                            planAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        swipe.setRefreshing(false);
                        lvMenu.loadComplete();
                    }
                });
    }


    /**
     * 获取回访类型
     */
    public final void fetchVisitTypes(TextView view, int currentIndex) {

        // Fetches the visit-type list from the server on every tap and opens the picker only when
        // at least one item arrives.
        HttpRequest3.with(context).get()
                .url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=ctnRvtype")
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);

                        List<LinkBean> list = new ArrayList<>();
                        Gson gson = new Gson();
                        HmcNewBaseRes<List<HmcItemCodeRes>> baseRes = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                        }.getType());
                        // A null parse result ends without any message.
                        if (baseRes == null) {
                            return;
                        }

                        if ("Success".equals(baseRes.statusCode)) {
                            List<HmcItemCodeRes> data = baseRes.data;
                            if (data == null || data.size() == 0) {
                                ToastUtils.show("暂无数据！");
                                return;
                            }
                            for (int i = 0; i < data.size(); i++) {
                                HmcItemCodeRes itemCodeRes = data.get(i);
                                LinkBean bean = new LinkBean();
                                // The code becomes the picker entry's code, which is later stored
                                // as the row's uploadValue. The name becomes the text the picker
                                // shows.
                                bean.code = itemCodeRes.getCode();
                                bean.name = itemCodeRes.getName();
                                list.add(bean);
                            }
                            showVisitTypeDialog(list, view, currentIndex);
                        } else {
                            ToastUtils.show(baseRes.message);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }

    public final void showVisitTypeDialog(List<LinkBean> list, TextView view, int currentIndex) {
        // bindTwoLevelFirstDefault receives only the first level, so the picked province arguments
        // carry the type name and code, and the city arguments are not used here.
        LinkPickerDialog dialog = new LinkPickerDialog(this);
        dialog.setTitle("选择回访类型");
        dialog.bindTwoLevelFirstDefault(list, null);
        dialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String province, String provinceCode, String city, String cityCode) {
                // The tapped TextView is updated directly as well as the row's model, and the
                // adapter is not notified.
                view.setText("" + province);
                List<BaseTableBean> properties = planAdapter.dataList.get(currentIndex).properties;
                for (int i = 0; i < properties.size(); i++) {
                    if ("ctn_rvtype_name".equals(properties.get(i).name)) {
                        // The code goes to uploadValue, which is submitted as rvi_type. The name
                        // goes to value for display.
                        planAdapter.dataList.get(currentIndex).properties.get(i).uploadValue = provinceCode;
                        planAdapter.dataList.get(currentIndex).properties.get(i).value = province;

                    }
                }
            }
        });
        dialog.show();
    }

}
