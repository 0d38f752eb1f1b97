/*
 * Shows a paged, searchable list of employees, filtered by an organization and an optional
 * department, lets the user pick one, and returns the pick to the caller. initIntentData creates
 * the adapter, reads the organization from shared preferences and sets up the search box. initView
 * and loadEmployeePage then post a query for pageIndex and fill or replace the adapter's rows.
 * Refresh, load-more, retry, search and filter picks each adjust pageIndex, hasMore and isRefresh
 * before calling initView again. The filter rows fetch organizations or departments into
 * levelDataCache and open a LinkPickerDialog, and a pick there changes organizeId or departmentId
 * and reloads the list.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewChangeRecommendActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitPlanStaff;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.EmployeeAdapter;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 选择回访规划人员
 */
public class HmcSelectVisitPlanEmpActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.et)
    ClearableEditText editText; // 输入框
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    public EmployeeAdapter adapter;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.iv_sync)
    ImageView ivSync;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Empty means no department filter, and loadEmployeePage then leaves h_DepartmentId out of the
     * request. A level-1 pick resets it to empty.
     */
    public String departmentId = ""; // 部门ID
    public String departmentName = ""; // 部门名称
    /**
     * Trimmed search text. When it is null or empty, keyWords is not sent.
     */
    public String keyword = null; // 关键字
    /**
     * 1-based page number sent to the server. Page 1 replaces the list and later pages append to
     * it.
     */
    public int pageIndex = 1; // 当前页数
    /**
     * Passed to the ApiResultHandler built for the employee and organization requests. Retry,
     * search and filter picks set it to true; refresh and load-more set it to false.
     */
    public boolean isRefresh = true;
    /**
     * Cleared when a page after the first comes back empty. After that, onLoadMore stops without
     * sending a request.
     */
    public boolean hasMore = true;
    public String organizeId;// 组织机构ID
    public String organizeName;  // 组织机构名称

    /**
     * Read from the intent and sent back unchanged in the result intent.
     */
    public int currentIndex = 0;// 操作的下标

    /**
     * Set by onItemSelected from the tapped row's H_id and empName. tv_sure will not finish the
     * activity while selectedEmpId is empty.
     */
    public String selectedEmpId, selectedEmpName;

    /**
     * Read from the intent. It goes back both as an extra and as the result code passed to
     * setResult.
     */
    public int type;// 类型

    public Map<String, List<NewConsultBean.DataBean>> dataCache = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_select_visit_man;
    }

    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        // The keyword is read from the box again on every call. So text typed without pressing
        // search still applies to later refreshes and page loads.
        keyword = editText.getText().toString().trim();
        JSONObject jsonRoot = new JSONObject();
        try {
            jsonRoot.put("type", "ALL");
            if (!TextUtils.isEmpty(keyword)) {
                jsonRoot.put("keyWord", keyword);
            }
            jsonRoot.put("departmentId", departmentId);

            params.put("queryData", jsonRoot);
            params.put("page", pageIndex);
            params.put("rows", 10);
            loadEmployeePage(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a query for one page of ten rows, built from organizeId, departmentId, keyword and
     * pageIndex. On success, each staff record becomes a NewConsultBean.DataBean row in the
     * adapter.
     */
    private void loadEmployeePage(Map<String, Object> paramsMap) {
        Map<String, Object> postParams = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("h_OrganizeId", organizeId);
        if (!TextUtils.isEmpty(departmentId)) {
            // The department is sent as a one-element list. For example, departmentId "D1" is sent
            // as h_DepartmentId ["D1"].
            List<String> ids = new ArrayList<>();
            ids.add(departmentId);
            reqData.put("h_DepartmentId", ids);
        }
        reqData.put("emp_status", "CFM");
        reqData.put("page", pageIndex);
        reqData.put("pageSize", 10);
        if (!TextUtils.isEmpty(keyword)) {
            reqData.put("keyWords", keyword);
        }
        postParams.put("reqData", reqData);
        // Gson serializes this as {"reqData":{...}} containing the keys above.
        String jsonBody = new Gson().toJson(postParams);
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).asPost().url("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync")
                .header("Authorization", token)
                .send(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The spinner, the list footer and the state layout are reset before
                        // parsing. This way they settle even when the status is not Success.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        customStateLayout.showContent();
                        List<NewConsultBean.DataBean> list = new ArrayList<>();
                        // Gson's fromJson throws inside this callback if the body is not valid
                        // JSON.
                        HmcNewBaseRes<HmcVisitPlanStaff> baseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                        }.getType());
                        if ("Success".equals(baseRes.statusCode)) {
                            HmcVisitPlanStaff data = baseRes.data;
                            if (data != null) {
                                List<HmcVisitPlanStaff.PageData> pageData = data.getPageData();
                                if (pageData != null) {
                                    for (int i = 0; i < pageData.size(); i++) {
                                        HmcVisitPlanStaff.PageData d = pageData.get(i);
                                        // The row stores H_id as well as empId. onItemSelected
                                        // returns H_id as the selected ID.
                                        NewConsultBean.DataBean item = new NewConsultBean.DataBean();
                                        item.organizeName = d.getH_OrganizeName();
                                        item.empName = d.getEmp_name();
                                        item.empCode = d.getEmp_code();
                                        item.empId = d.getEmp_ID();
                                        item.empSex = d.getEmp_sex_show();
                                        item.dptName = d.getH_DepartmentName();
                                        item.empPositionName = d.getEmp_position_name();
                                        item.emp_wkstatus = d.getEmp_status_name();
                                        item.H_id = d.getH_Id();
                                        list.add(item);
                                    }
                                    // Page 1 replaces the list and shows the empty state if no
                                    // rows came back. On later pages an empty result only clears
                                    // hasMore. For example, if page 3 returns zero rows, the two
                                    // loaded pages stay and no further pages are requested.
                                    if (pageIndex == 1) {
                                        adapter.getData().clear();
                                        if (list.size() == 0) {
                                            customStateLayout.showEmpty();
                                        }
                                    } else {
                                        if (list.size() == 0) {
                                            hasMore = false;
                                        }
                                    }
                                    if (list.size() > 0) {
                                        adapter.getData().addAll(list);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-Success status shows the server's message and leaves the list
                            // unchanged.
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        // On failure the state layout shows its fail view, and tapping it runs
                        // onRetry.
                        customStateLayout.showFail();
                    }
                }, jsonBody);
    }

    @Override
    public void afterInit() {
        // Refresh, load-more and retry each reset or advance the paging state and end in initView.
        // Item taps only change the selection.
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        customStateLayout.setLayoutClickListener(this::onRetry);
        adapter.setOnItemClickListener(this::onItemSelected);
    }

    /**
     * Pull-to-refresh starts again at page 1 and re-enables load-more. The adapter is cleared only
     * when the page-1 response arrives, so the old rows stay visible until then.
     */
    private void onRefresh() {// 刷新
        isRefresh = false;
        pageIndex = 1;
        hasMore = true;
        initView();
    }

    private void onLoadMore() {// 加载更多
        pageIndex++;
        isRefresh = false;
        // With hasMore false, this only shows the no-more toast and closes the list footer.
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * Runs when the state layout is tapped. Like refresh it starts again from page 1, but sets
     * isRefresh to true.
     */
    private void onRetry(View view) {
        isRefresh = true;
        pageIndex = 1;
        hasMore = true;
        initView();
    }

    /**
     * Single selection: the tapped row is checked and every other row unchecked. For example,
     * tapping position 2 of five rows leaves only row 2 checked and stores its H_id and empName.
     */
    private void onItemSelected(View view, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i == position) {
                adapter.getData().get(i).checked = true;
                selectedEmpId = adapter.dataList.get(i).H_id; // ID
                selectedEmpName = adapter.dataList.get(i).empName;
            } else {
                adapter.getData().get(i).checked = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reacts to the keyboard's search or send action and to a hardware Enter key-down. It returns
     * true to consume these and false for anything else, so other actions keep their default
     * handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyword = editText.getText().toString().trim();
            // An empty box shows a prompt instead of searching.
            if (!TextUtils.isEmpty(keyword)) {
                isRefresh = true;
                pageIndex = 1;
                hasMore = true;
                initView();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
            return true;
        }
        return false;
    }

    @Override
    public void initIntentData() {

        SwipeRefreshUtil.setup(swipe);
        // The starting organization comes from shared preferences, not from the intent, and
        // tvFirst shows its stored name.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        type = getIntent().getIntExtra("type", 0);
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        // The adapter must exist before any employee response arrives or any row is tapped,
        // because loadEmployeePage's onFinish and onItemSelected both use it.
        adapter = new EmployeeAdapter();
        lv.setAdapter(adapter);
        llFirst.setVisibility(View.VISIBLE);
        // 设置机构名称
        tvFirst.setText(organizeName);

        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The search IME action makes the keyboard show the search key that onSearchAction
        // handles.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onSearchAction);
    }

    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    /**
     * The filter row whose text is handed to the picker and whose arrow icon changes while the
     * picker is open.
     */
    public TextView currentFilterView = null;  // 当前筛选View
    /**
     * Title for the next picker, set by the filter row click.
     */
    public String filterTitle = "";

    // 加载机构对应的部门
    public void loadDepartments(final String key) {
        // Fetches the departments of the current organizeId. It keeps only entries with isEnable
        // set, caches them under key and opens a level-2 picker.
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect")
                .param("ReqData.OnlyEffective", true) // 启用
                .param("ReqData.OrganizeId", organizeId) // 机构
                .asGet().enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<List<HmcBaseLevelBean>> baseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                }.getType());
                if ("Success".equals(baseRes.statusCode)) {
                    List<HmcBaseLevelBean> data = baseRes.data;
                    List<BaseLevelBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        HmcBaseLevelBean bean = data.get(i);
                        if (bean.isEnable) {
                            list.add(new BaseLevelBean(bean.label, bean.value));
                        }
                    }
                    // If no department is enabled, a toast is shown instead of a picker, and any
                    // list cached earlier under key stays in place.
                    if (list.size() > 0) {
                        levelDataCache.put(key, list);
                        showLevelSelector(2, key);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.iv_back, R.id.tv_selected, R.id.tv_sure, R.id.ll_sync})
    public void onViewClicked(View view) {
        // One handler serves all six clickable views. tv_selected and ll_sync have no case here
        // and fall to the default branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each filter row sets the picker title and its target TextView before fetching,
            // because showSelector reads both fields when the response arrives.
            case R.id.ll_first:
                filterTitle = "机构";
                currentFilterView = tvFirst;
                filterLevel = 1;
                loadOrganizes();
                break;
            case R.id.ll_second:
                filterTitle = "部门";
                currentFilterView = tvSecond;
                filterLevel = 2;
                // The endpoint path is also used as the levelDataCache key.
                loadDepartments("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect");

                selectCallback = HmcSelectVisitPlanEmpActivity::ignoreSelection;
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // With nothing selected, a toast is shown and the activity stays open. Otherwise
                // the pick, type and currentIndex are sent back with type as the result code; for
                // example, type 3 gives setResult(3, intent).
                if (!TextUtils.isEmpty(selectedEmpId)) {
                    intent.putExtra("selectName", selectedEmpName);
                    intent.putExtra("selectId", selectedEmpId);
                } else {
                    ToastUtils.show("请选择员工");
                    intent = null;
                }
                if (intent != null) {
                    intent.putExtra("type", type);
                    intent.putExtra("currentIndex", currentIndex);
                    setResult(type, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载组织机构
     */
    private void loadOrganizes() {
        // Sends the stored Authorization token with both query flags in the URL. parseOrganizes
        // caches the result under the path without its query string.
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).header("Authorization", token)
                .url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true")
                .asGet().enqueue(new ApiResultHandler(isRefresh) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                parseOrganizes("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync", response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("获取数据异常");
            }
        });
    }

    /**
     * Applies a picker choice. Level 1 switches the organization and resets the department to "全部"
     * with an empty id, since departments are loaded per organizeId. Level 2 sets only the
     * department; choosing the "全部" entry, whose code is "", clears the department filter. In both
     * cases the list reloads from page 1.
     */
    public final void onOrganizeSelected(int level, String name, String id, String secondName, String secondCode, String thirdName, String thirdCode) {
        if (level == 1) {
            tvFirst.setText(name);
            organizeId = id;
            tvSecond.setText("全部");
            departmentId = "";
        } else {
            tvSecond.setText(name);
            departmentId = id;
        }
        pageIndex = 1;
        hasMore = true;
        isRefresh = true;
        initView();
    }

    public NewChangeRecommendActivity.SelectionListener selectCallback = null;

    // 空实现
    private static void ignoreSelection(String l1, String l2) {

    }

    /**
     * 解析机构信息
     */
    public void parseOrganizes(String key, String originResponse) {
        // Organizations come back as a flat list. Each becomes a BaseLevelBean with only value and
        // text set, and nothing here fills its sub-list.
        HmcNewBaseRes<List<HmcNewOrgRes>> baseRes = new Gson().fromJson(originResponse, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
        }.getType());
        if ("Success".equals(baseRes.statusCode)) {
            List<HmcNewOrgRes> data = baseRes.data;
            if (data != null) {
                List<BaseLevelBean> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    HmcNewOrgRes orgRes = data.get(i);
                    BaseLevelBean item = new BaseLevelBean();
                    item.value = orgRes.getH_Id();
                    item.text = orgRes.getS_FullName();
                    list.add(item);
                }
                // An empty list and a missing data list both lead to the same toast. A non-Success
                // status shows nothing.
                if (list.size() == 0) {
                    ToastUtils.show("暂无数据");
                } else {
                    levelDataCache.put(key, list);
                    showLevelSelector(1, key);
                }
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    /**
     * Parsed lists keyed by request path. Each successful fetch overwrites its entry, and
     * showLevelSelector reads it back.
     */
    public HashMap<String, Object> levelDataCache = new HashMap<>();
    public int filterLevel = 1; // 筛选级数
    public boolean pendingFilter = false;  // 等待筛选

    /**
     * 显示多级页面
     */
    public void showLevelSelector(int level, String key) {
        // Converts a cached BaseLevelBean tree into the picker's three structures. Top-level
        // entries keep their order, the second level is keyed by the top entry's index, and the
        // third level by the second-level entry's value.
        Object levelObj = levelDataCache.get(key);
        List<BaseLevelBean> levels = (List<BaseLevelBean>) levelObj;
        // A missing or empty cache entry opens no picker.
        if (levels != null && levels.size() > 0) {
            List<LinkBean> list_1 = new ArrayList<>();  // 一级数据
            Map<Integer, List<LinkBean>> secondMap = new HashMap<>(); // 二级数据
            Map<String, List<LinkBean>> thirdMap = new HashMap<>(); // 三级数据
            for (int i = 0; i < levels.size(); i++) {
                BaseLevelBean item = levels.get(i);
                list_1.add(LinkBuilder.createLink(item.text, item.value));
                List<BaseLevelBean> sitems = item.list;
                if (sitems != null && sitems.size() > 0) {
                    List<LinkBean> list_2 = new ArrayList<>();
                    for (int j = 0; j < sitems.size(); j++) {
                        BaseLevelBean sitem = sitems.get(j);
                        LinkBean sl = LinkBuilder.createLink(sitem.text, sitem.value);
                        list_2.add(sl);

                        List<BaseLevelBean> tlist = sitem.list;
                        if (tlist != null && tlist.size() > 0) {
                            List<LinkBean> list_3 = new ArrayList<>();
                            for (int k = 0; k < tlist.size(); k++) {
                                BaseLevelBean t = tlist.get(k);
                                LinkBean tl = LinkBuilder.createLink(t.text, t.value);
                                list_3.add(tl);
                            }
                            // Third-level lists are keyed by value. If two second-level entries
                            // share a value, they share one slot and the later one wins.
                            thirdMap.put(sitem.value, list_3);
                        }
                    }
                    secondMap.put(i, list_2);
                }
            }
            showSelector(level, list_1, secondMap, thirdMap);
        }
    }

    public void showSelector(int level, List<LinkBean> list_1, Map<Integer, List<LinkBean>> secondMap, Map<String, List<LinkBean>> thirdMap) {
        LinkPickerDialog selector = new LinkPickerDialog(context);
        // Department pickers get a "全部" entry with an empty code at the top. onOrganizeSelected
        // turns that into departmentId "", which means no department filter.
        if (level == 2) {
            LinkBean linkBean = LinkBuilder.createLink("全部", "");
            list_1.add(0, linkBean);
        }
        // currentFilterView must already be set by a filter row click, because its text is read
        // here.
        selector.bindThreeLevel(list_1, secondMap, thirdMap, currentFilterView.getText().toString());
        selector.setLoop(false);
        selector.setTitle(filterTitle);
        // Listeners are attached after show(). The pick callback passes on the level captured in
        // this call, not the filterLevel field.
        selector.show();
        // 选择监听
        selector.setPickedFullListener((firstName, firstCode, secondName, secondCode, thirdName, thirdCode) ->
                onOrganizeSelected(level, firstName, firstCode, secondName, secondCode, thirdName, thirdCode));
        // 弹窗视图的状态监听
        selector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The arrow points up while the dialog is open and down again on dismiss. It is
                // drawn on whatever currentFilterView is when each event fires.
                setArrowIcon(R.mipmap.icon_up, currentFilterView);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(R.mipmap.icon_down, currentFilterView);
            }
        });
    }

    /**
     * 设置右边图标
     */
    private void setArrowIcon(int resId, TextView textView) {
        // setCompoundDrawables does not size the drawable, unlike the WithIntrinsicBounds variant,
        // so the bounds are set here to the drawable's minimum width and height.
        Drawable img = getResources().getDrawable(resId);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textView.setCompoundDrawables(null, null, img, null);
    }

}
