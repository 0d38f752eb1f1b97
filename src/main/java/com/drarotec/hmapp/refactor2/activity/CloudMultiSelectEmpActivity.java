/*
 * Lets the user pick several employees from a paged, searchable list filtered by organization,
 * department and staff function, then returns the picks to the caller as JSON. initView sets the
 * starting filters from saved values and the intent type, and afterInit wires refresh, load-more,
 * retry and item clicks, then does the first load. Each filter row loads its options from
 * dataCache or the network into a LinkPickerDialog, and the pick goes through selectCallback to an
 * apply method that reloads from page one. The page, hasMore, refresh and filter fields are shared
 * by every load path.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudDeptRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAlumType;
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

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpRequest3;
import unnamed.EmpSelectAdapter;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ListUtils;
import unnamed.MoneyFormat;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ResponseCallback;
import unnamed.SelectedEmpDialog;
import unnamed.ToastUtils;

public class CloudMultiSelectEmpActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //来源
    public int sourceType;
    /**
     * Holds both the loaded rows and the multi-selection. It is created in initView and used by
     * afterInit, so initView must run first.
     */
    public EmpSelectAdapter adapter;
    //根据第一个机构选出的部门
    public String departmentId = "";
    //根据第一个机构选出的机构
    public String organizeId;
    /**
     * Starts as the saved name for the saved organization and is replaced together with organizeId
     * whenever an organization is picked.
     */
    public String organizeName;
    //搜索的关键字
    public String keyword = null;
    /**
     * 1-based page number sent to the server. Every filter, search, refresh or retry path resets
     * it to 1, and loadMore is the only place it grows.
     */
    public int page = 1;

    /**
     * Passed to the ResponseCallback constructor for employee requests. Filter changes, search and
     * retry set it to true, while pull-to-refresh and load-more set it to false.
     */
    public boolean refresh = true;

    /**
     * Cleared only when a page after the first comes back empty. A short last page leaves it true,
     * so one more load-more request is sent before it stops.
     */
    public boolean hasMore = true;
    /**
     * currentTextView and currentTitle describe the filter row whose picker is about to open.
     * showSelector uses the row's text as the initial pick and the title as the dialog title, and
     * the arrow icon is drawn on this view.
     */
    public TextView currentTextView = null;
    public String currentTitle = "";
    //缓存弹窗
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    //设置层级
    public int level = 1;
    //筛选出的类别 用于医生和顾问 唯一标识各类别
    public String staffType = "";

    /**
     * Option lists are keyed by API path, or by path plus "#" plus organizeId for departments, so
     * each organization keeps its own department list. Values are List<BaseLevelBean>, and empty
     * results are never stored, so they are fetched again on the next click.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_multi_select_emp;
    }

    @Override
    public void initIntentData() {
    }

    /**
     * All employee loads pass through here, so the search box text is re-read each time. A filter
     * change or a load-more therefore keeps whatever keyword is currently typed.
     */
    public void loadData() {
        keyword = editText.getText().toString().trim();
        loadEmployees();

    }

    @Override
    public void afterInit() {

        //刷新数据
        swipe.setOnRefreshListener(() -> {
            refreshList();
        });
        //加载更多
        lv.setInterface(() -> {
            loadMore();
        });
        //加载失败重试
        customStateLayout.setLayoutClickListener(view -> {
            retryLoad(view);
        });
        //当前选中item的点击事件
        adapter.setOnItemClickListener((view, position) -> {
            updateSelectedText(view, position);
        });
        // The first load uses the defaults from initView: the saved organization, no department,
        // the staff type from sourceType, and page 1.
        loadData();
    }

    @Override
    public void initView() {
        SwipeRefreshUtil.setup(swipe);
        // Defaults to 0 when the extra is absent. In that case neither branch below runs, and
        // staffType stays empty.
        sourceType = getIntent().getIntExtra("type", 0);
        adapter = new EmpSelectAdapter();
        adapter.setMultiSelect(true);
        lv.setAdapter(adapter);
        // The starting organization id and name come from the values saved under these two keys.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        llFirst.setVisibility(View.VISIBLE);
        tvFirst.setText(organizeName);

        // 303 filters for staff type ADV and 304 for DOC, and tvThird shows the matching label.
        // applyFunction can later replace staffType with a picked value.
        if (sourceType == 303) {
            staffType = "ADV";
            tvThird.setText("咨询");
        } else if (sourceType == 304) {
            staffType = "DOC";
            tvThird.setText("医生");
        }
        llThird.setVisibility(View.VISIBLE);
        //允许键盘搜索
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // With IME_ACTION_SEARCH the keyboard offers a search key, whose action goes to
        // onSearchAction.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.tv_sure, R.id.tv_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                currentTitle = "机构";
                currentTextView = tvFirst;
                level = 1;
                // Organizations are requested once with the QueryByAuth and OnlyEffective query
                // flags, then reused from dataCache under this path.
                loadOrgList("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync");
                // The callback is assigned after the load call, even when the picker opens at once
                // from the cache. The dialog's picked listener reads this field only when the user
                // picks, which happens later than this line.
                selectCallback = (text1, code1) -> {
                    applyOrganize(text1, code1);
                };
                break;
            case R.id.ll_second:
                currentTitle = "部门";
                currentTextView = tvSecond;
                level = 2;
                // Departments depend on the current organizeId, so this list is fetched and cached
                // per organization.
                loadDeptList("/HmcCloud.BasicInfoManagement.Api/Department/ListAll");
                selectCallback = (text1, code1) -> {
                    applyDepartment(text1, code1);
                };
                break;
            case R.id.ll_third:
                currentTitle = "职能";
                currentTextView = tvThird;
                level = 3;
                loadFunctionList("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/TreeByItemId");
                selectCallback = (text1, code1) -> {
                    applyFunction(text1, code1);
                };
                break;
            case R.id.tv_selected:
                openSelectedEmps();
                break;
            case R.id.tv_sure:
                //确定选择
                JSONArray dataArray = new JSONArray();
                Intent intent = new Intent();
                List<JSONObject> list = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // Each selected employee becomes one JSON object. For example, percent 50 gives 50
                // / 100.0 = 0.5, and the string "0.5" is passed to MoneyFormat.format for
                // ctp_commission.
                if (ListUtils.isNotEmpty(adapter.getSelectedList())) {
                    for (int index = 0; index < adapter.getSelectedList().size(); index++) {
                        NewConsultBean.DataBean item = adapter.getSelectedList().get(index);
                        // A JSON error on one employee is logged, and that employee is left out of
                        // both names and dataArray, so the two stay aligned.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("H_Id", item.H_id);
                            jsonObject.put("emp_code", item.empCode);
                            jsonObject.put("emp_name", item.empName);
                            jsonObject.put("ctp_commission", MoneyFormat.format((item.percent / 100.0) + ""));
                            dataArray.put(jsonObject);
                            list.add(jsonObject);
                            names.add(item.empName);
                        } catch (Exception exception) {
                            exception.printStackTrace();

                        }
                    }

                    // selectName is the names joined with commas, such as "A,B", and selectData is
                    // the JSON array text.
                    intent.putExtra("selectName", TextUtils.join(",", names));
                    intent.putExtra("selectData", dataArray.toString());

                } else {
                    // With no selection a result is still returned, and both extras are empty
                    // strings.
                    intent.putExtra("selectName", "");
                    intent.putExtra("selectData", "");
                }
                // The caller receives sourceType, such as 303 or 304, as the result code rather
                // than RESULT_OK.
                setResult(sourceType, intent);
                finish();

                break;
        }
    }


    /**
     * Each filter row click sets this to its own apply method, and dispatchSelection calls
     * whichever one is current.
     */
    public HmcBillSelectEmpActivity.SelectCallback selectCallback = null;

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Fires on the keyboard's search or send action, or on an Enter key-down from a hardware
        // key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyword = editText.getText().toString().trim();
            // An empty keyword shows a prompt and sends no request, so the previous list stays as
            // it was.
            if (!TextUtils.isEmpty(keyword)) {
                refresh = true;
                page = 1;
                hasMore = true;
                loadData();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
            // Returning true consumes the action in both branches, so the keyboard's default
            // handling does not run.
            return true;
        }
        return false;
    }

    /**
     * Changing the organization drops the department filter and restores the department
     * placeholder label, because departments are looked up per organization.
     */
    private void applyOrganize(String name, String value) {
        organizeId = value;
        organizeName = name;
        tvFirst.setText(name);
        tvSecond.setText("部门");
        departmentId = "";
        page = 1;
        refresh = true;
        loadData();
    }

    private void applyDepartment(String name, String value) {
        tvSecond.setText(name);
        departmentId = value;
        page = 1;
        refresh = true;
        loadData();
    }

    private void applyFunction(String name, String value) {
        tvThird.setText(name);
        staffType = value;
        page = 1;
        refresh = true;
        loadData();
    }

    private void dispatchSelection(String text1, String code1, String text2, String code2) {
        // A second-level pick wins over the first: ("A","1","B","2") passes ("B","2"), and an
        // empty text2 passes ("A","1"). Picking the added "全部" entry passes an empty code, which
        // for departments removes the filter.
        if (!TextUtils.isEmpty(text2)) {
            if (selectCallback != null) {
                selectCallback.onSelect(text2, code2);
            }
        } else {
            if (selectCallback != null) {
                selectCallback.onSelect(text1, code1);
            }
        }
    }


    private void setDrawableRight(int inId, TextView textView) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first. Any left, top or bottom drawables are replaced with null.
        Drawable tick1 = getResources().getDrawable(inId);
        tick1.setBounds(0, 0, tick1.getMinimumWidth(), tick1.getMinimumHeight());
        textView.setCompoundDrawables(null, null, tick1, null);
    }


    private void openSelectedEmps() {
        // The dialog opens only when at least one employee is selected.
        if (adapter.getSelectedList().size() == 0) {
            ToastUtils.show("请选择员工");
            return;
        }
        SelectedEmpDialog dialog = new SelectedEmpDialog(context);
        dialog.setEmployees(adapter.getSelectedList());
        dialog.showDialog();
        // Removal is enabled in the dialog, and the confirm listener receives the list that
        // remains.
        dialog.setRemovable(true);
        dialog.setOnConfirmListener(this::onEmployeesChosen);
    }

    /**
     * Replaces the adapter's selection with the dialog's list, reloads page one so the rows redraw
     * with it, and updates the counter. An empty list shows the label with no count.
     */
    public final void onEmployeesChosen(List list) {
        adapter.setSelectedList(list);
        page = 1;
        hasMore = true;
        loadData();
        if (list.size() > 0) {
            tvSelected.setText("已选 " + list.size() + "人");
        } else {
            tvSelected.setText("已选");
        }
    }

    //获取用户列表
    private void loadEmployees() {
        Map<String, Object> reqBody = new HashMap<>();
        Map<String, Object> map = new HashMap<>();

        // Gson serializes the request body as
        // {"reqData":{"page":1,"pageSize":10,"h_OrganizeId":...,"keyWords":...,"emp_status":"CFM","emp_staff":staffType,"organizeIssued":true}}.
        map.put("page", page);
        map.put("pageSize", 10);
        map.put("h_OrganizeId", organizeId);
        // keyword is null before the first load, and Gson leaves null map values out of the JSON
        // by default.
        map.put("keyWords", keyword);
        if (!TextUtils.isEmpty(departmentId)) {
            // The department id is sent as a one-element list, and only when one is set.
            List<String> departments = new ArrayList<>();
            departments.add(departmentId);
            map.put("h_DepartmentId", departments);
        }
        map.put("emp_status", "CFM");
        map.put("emp_staff", staffType);
        map.put("organizeIssued", true);
        reqBody.put("reqData", map);
        String body = new Gson().toJson(reqBody);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync").asJson().post(new ResponseCallback(refresh) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The spinner, the load-more footer and the state layout are reset before parsing,
                // so they stop even when the response holds no data.
                swipe.setRefreshing(false);
                lv.loadComplete();
                customStateLayout.showContent();
                HmcNewBaseRes<HmcVisitPlanStaff> res = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                }.getType());
                // A null response or null data leaves the list unchanged.
                if (res != null && res.data != null) {
                    List<NewConsultBean.DataBean> dataBeans = new ArrayList<>();
                    List<HmcVisitPlanStaff.PageData> datas = res.data.getPageData();
                    // Each server row is copied into the adapter's bean type, and empId is filled
                    // with the employee code as well.
                    for (int i = 0; i < datas.size(); i++) {
                        HmcVisitPlanStaff.PageData item = datas.get(i);
                        NewConsultBean.DataBean dataBean = new NewConsultBean.DataBean();
                        dataBean.empName = item.getEmp_name();
                        dataBean.empCode = item.getEmp_code();
                        dataBean.empId = item.getEmp_code();
                        dataBean.H_id = item.getH_Id();
                        dataBean.dptName = item.getH_DepartmentName();
                        dataBean.dptId = item.getEmp_dpt_id();
                        dataBean.organizeName = item.getH_OrganizeName();
                        dataBean.empSex = item.getEmp_sex_show();
                        dataBean.empPositionName = item.getEmp_position_name();
                        dataBeans.add(dataBean);
                    }

                    // Page one replaces the list and shows the empty state when nothing came back,
                    // while an empty later page only stops load-more. For example, if pages 1 and
                    // 2 return 10 rows each and page 3 returns none, the list keeps 20 rows and
                    // hasMore becomes false.
                    if (page == 1) {
                        getAdapter(CloudMultiSelectEmpActivity.this).getDataList().clear();
                        if (dataBeans.size() == 0) {
                            customStateLayout.showEmpty();
                        }
                    } else {
                        if (dataBeans.size() == 0) {
                            hasMore = false;
                        }
                    }
                    if (dataBeans.size() > 0) {
                        getAdapter(CloudMultiSelectEmpActivity.this).getDataList().addAll(dataBeans);
                    }
                    //更新数据
                    getAdapter(CloudMultiSelectEmpActivity.this).notifyDataSetChanged();
                }
            }

            // Any failure, including a failed load-more, switches to the error state. Clicking
            // that state runs retryLoad from page one.
            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                swipe.setRefreshing(false);
                lv.loadComplete();
                customStateLayout.showError();
            }
        }, body);
    }

    private void refreshList() {
        // Pull-to-refresh reloads from page one with refresh false and enables load-more again.
        refresh = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    private void loadMore() {
        refresh = false;
        // When an earlier load found no more rows, the footer is closed and no request is sent.
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.loadComplete();
            return;
        }
        // The page number advances before the request is sent.
        page++;
        loadData();
    }

    //网络异常后重新加载
    private void retryLoad(View v) {
        // Starts over from page one, with all paging state reset.
        refresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    private void updateSelectedText(View view, int position) {
        if (adapter.getSelectedList().size() > 0) {
            tvSelected.setText("已选 " + adapter.getSelectedList().size() + "人");
        } else {
            tvSelected.setText("已选");
        }
    }

    /**
     * 显示条件筛选器
     */
    public void showSelector(List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> secondLinks, Map<String, List<LinkBean>> thirdLinks) {
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        // An "全部" entry with an empty value is put first. showSelectorFromCache builds firstLinks
        // fresh on every call, so the cached data never collects repeated entries.
        firstLinks.add(0, LinkBuilder.createLink("全部", ""));
        // Only the first two levels are bound, and the current row text is passed as the initial
        // selection.
        dialog.bindTwoLevel(firstLinks, secondLinks, currentTextView.getText().toString());
        dialog.setLoop(false);
        dialog.setTitle(currentTitle);
        dialog.show();
        dialog.setPickedListener((text1, code1, text2, code2) -> {
            dispatchSelection(text1, code1, text2, code2);
        });

        //显示
        dialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The arrow on the active row points up while the picker is open and down after it
                // closes.
                setArrowIcon(CloudMultiSelectEmpActivity.this, R.mipmap.icon_up, getCurrentTextView(CloudMultiSelectEmpActivity.this));
            }

            @Override
            public void onDismiss() {
                setArrowIcon(CloudMultiSelectEmpActivity.this, R.mipmap.icon_down, getCurrentTextView(CloudMultiSelectEmpActivity.this));
            }
        });
    }

    /**
     * 从缓存里面取数据
     */
    public void showSelectorFromCache(String api) {
        // Turns the cached tree into picker links: top items in order, each item's children in
        // secondLinks under the item's index i, and grandchildren in thirdLinks under the child's
        // value. Nothing is shown when the cache entry is missing or empty.
        List<BaseLevelBean> data = (List<BaseLevelBean>) dataCache.get(api);
        if (data != null && data.size() > 0) {
            List<LinkBean> firstLinks = new ArrayList<>();
            Map<Integer, List<LinkBean>> secondLinks = new HashMap<>();
            Map<String, List<LinkBean>> thirdLinks = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean item = data.get(i);
                firstLinks.add(LinkBuilder.createLink(item.text, item.value));
                List<BaseLevelBean> childDatas = item.list;
                if (childDatas != null && childDatas.size() > 0) {
                    List<LinkBean> childList = new ArrayList<>();
                    for (int childIndex = 0; childIndex < childDatas.size(); childIndex++) {
                        BaseLevelBean childItem = childDatas.get(childIndex);
                        childList.add(LinkBuilder.createLink(childItem.text, childItem.value));
                        List<BaseLevelBean> twoChildData = childItem.list;
                        if (twoChildData != null && twoChildData.size() > 0) {
                            List<LinkBean> twoChildList = new ArrayList<>();
                            for (int grandIndex = 0; grandIndex < twoChildData.size(); grandIndex++) {
                                BaseLevelBean twoChild = twoChildData.get(grandIndex);
                                twoChildList.add(LinkBuilder.createLink(twoChild.text, twoChild.value));
                            }
                            thirdLinks.put(childItem.value, twoChildList);
                        }
                    }
                    // secondLinks is keyed by the item's position in data, so items without
                    // children leave gaps in the keys.
                    secondLinks.put(i, childList);
                }
            }
            showSelector(firstLinks, secondLinks, thirdLinks);
        }
    }

    public void loadOrgList(String api) {
        List<BaseLevelBean> orgs = (List<BaseLevelBean>) dataCache.get(api);
        // A cached non-empty list opens the picker without a request.
        if (orgs != null && orgs.size() > 0) {
            showSelectorFromCache(api);
            return;
        }
        HttpRequest3.with(context).url(api + "?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true").asQuery().get(new ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                HmcNewBaseRes<List<HmcNewOrgRes>> baseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                }.getType());
                // Only a "Success" status is handled, and any other status shows nothing.
                if ("Success".equals(baseRes.statusCode)) {
                    List<HmcNewOrgRes> data = baseRes.data;
                    if (data != null) {
                        List<BaseLevelBean> beans = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            HmcNewOrgRes item = data.get(i);
                            BaseLevelBean bean = new BaseLevelBean();
                            bean.value = item.getH_Id();
                            bean.text = item.getS_FullName();
                            beans.add(bean);
                        }
                        // An empty result is reported and not cached, so the next click asks the
                        // server again.
                        if (beans.size() == 0) {
                            ToastUtils.show("暂无数据");
                        } else {
                            dataCache.put(api, beans);
                            showSelectorFromCache(api);
                        }
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    public void loadDeptList(String api) {
        // For organizeId "X" the key is the path followed by "#X", so each organization's
        // departments are cached separately.
        String cacheKey = api + "#" + organizeId;
        List<BaseLevelBean> orgs = (List<BaseLevelBean>) dataCache.get(cacheKey);
        if (orgs != null && orgs.size() > 0) {
            showSelectorFromCache(cacheKey);
            return;
        }
        HttpRequest3.with(context).url(api).param("ReqData.OrganizeId", organizeId).
                param("ReqData.OnlyEffective", true).asQuery().get(new ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                HmcNewBaseRes<List<CloudDeptRes>> res = JsonUtils.parse(json, new TypeToken<HmcNewBaseRes<List<CloudDeptRes>>>() {
                });
                if (res != null && "Success".equals(res.statusCode)) {
                    // Null data is treated as an empty list and reported as no data.
                    List<CloudDeptRes> data = res.data != null ? res.data : new ArrayList<>();
                    List<BaseLevelBean> beans = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        CloudDeptRes cloudDeptRes = data.get(i);
                        beans.add(new BaseLevelBean(cloudDeptRes.getSFullname(), cloudDeptRes.getHId()));
                    }
                    if (beans.size() > 0) {
                        dataCache.put(cacheKey, beans);
                        showSelectorFromCache(cacheKey);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }

            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });

    }

    public void loadFunctionList(String api) {
        List<BaseLevelBean> data = (List<BaseLevelBean>) dataCache.get(api);
        if (data != null && data.size() > 0) {
            showSelectorFromCache(api);
            return;
        }
        // Functions are requested with a fixed S_ItemId. Each returned detail's name becomes the
        // label, and its value becomes the staffType filter through applyFunction.
        HttpRequest3.with(context).url(api).param("ReqData.S_ItemId", "1a8ade0e-7da1-41c3-bf6a-70f7eb23806b").asQuery().get(new ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                HmcNewBaseRes<List<HmcAlumType>> baseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcAlumType>>>() {
                }.getType());
                if ("Success".equals(baseRes.statusCode)) {
                    List<HmcAlumType> typeList = baseRes.data != null ? baseRes.data : new ArrayList<>();
                    List<BaseLevelBean> functions = new ArrayList<>();
                    for (int index = 0; index < typeList.size(); index++) {
                        HmcAlumType hmcAlumType = typeList.get(index);
                        functions.add(new BaseLevelBean(hmcAlumType.getS_ItemDetailName(), hmcAlumType.getS_ItemDetailValue()));
                    }
                    if (functions.size() > 0) {
                        dataCache.put(api, functions);
                        showSelectorFromCache(api);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * These static accessors let the anonymous callbacks reach the adapter, the current row and
     * the icon setter through an explicit activity reference.
     */
    public static EmpSelectAdapter getAdapter(CloudMultiSelectEmpActivity act) {
        return act.adapter;
    }

    public static TextView getCurrentTextView(CloudMultiSelectEmpActivity act) {
        return act.currentTextView;
    }

    public static void setArrowIcon(CloudMultiSelectEmpActivity act, int resId, TextView view) {
        act.setDrawableRight(resId, view);
    }
}
