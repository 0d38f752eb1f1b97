/*
 * Shows a paged, searchable list of employees, lets the user narrow it by organization, department
 * and function through a picker dialog, and returns the one chosen employee to the caller as
 * result extras. Intent extras and two stored preference values seed the filters, resolveEmpType
 * maps the caller's type to a staff filter, and loadEmployees posts the current filters with page
 * and keyword to the employee endpoint, filling the adapter. Tapping a filter row sets
 * selectorType, currentView and selectCallback, loads options into dataCache, and
 * showCachedSelector turns them into the dialog's three-level lists. The picked value reaches the
 * callback through notifySelected, which updates that filter and reloads from page 1.
 */
package com.drarotec.hmapp.refactor2.activity.mvp;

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
import com.drarotec.hmapp.refactor.activity.NewChangeRecommendActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcAlumType;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitPlanStaff;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.ClickGuard;
import unnamed.EmployeeAdapter;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 选择职员，可按机构、部门、职能筛选
 */
public class HmcSelectMvpEmpActivity extends BaseActivity {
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
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Caller's field code; it decides empFilter and the title text in resolveEmpType and is sent
     * back as parName.
     */
    public String type;
    /**
     * Optional explicit staff filter that, when non-empty, overrides whatever resolveEmpType
     * chose.
     */
    public String empStaff;
    public EmployeeAdapter adapter;
    public String orgId = "";
    public String departmentId = "";
    /**
     * Organization used for both the employee query and the department list; starts from the
     * stored KPI_MZ value and changes when an organization is picked.
     */
    public String organizeId;
    public String organizeName;
    public String params;
    public List<String> selectedIds = new ArrayList<>();
    public String selectedName = "";
    /**
     * Search text sent as keyWords; stays null until a non-empty search is submitted.
     */
    public String keyWords = null;
    /**
     * 1-based page of the employee query; page 1 replaces the list, higher pages append to it.
     */
    public int page = 1;
    public boolean isRefresh = true;
    /**
     * Cleared when a later page comes back empty; onLoadMore then stops requesting.
     */
    public boolean hasMore = true;
    /**
     * Employee last tapped in the list; the confirm button requires it.
     */
    public NewConsultBean.DataBean selectedEmp;

    /**
     * Filter label the open picker belongs to; its text is handed to the dialog and its arrow icon
     * flips while the dialog is shown.
     */
    public TextView currentView = null;
    public String selectorTitle = "";
    public int level = 1;
    public String empFilter = "";
    /**
     * Keyed by request URL, each value a List<BaseLevelBean>; only the organization entry is
     * reused across taps, the other two are overwritten by every fetch.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();
    /**
     * Handler for the next picker result, switched on each filter tap to the matching
     * on...Selected method.
     */
    public NewChangeRecommendActivity.SelectionListener selectCallback = null;
    public int selectorType = 0; // 选择窗口类型 0机构，1部门，2职能；1和2包含全部选项

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_search_emp;
    }

    @Override
    public void initView() {
        refresh();
    }


    @Override
    public void initIntentData() {
        type = getIntent().getStringExtra("type");
        empStaff = getIntent().getStringExtra("emp_staff");
        params = getIntent().getStringExtra("params");
        // The starting organization id and its display name come from stored preferences, not from
        // the intent.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");

        // Called also for its side effect on empFilter; only empType 1 changes the screen text
        // here.
        int empType = resolveEmpType(type);
        if (empType == 1) {
            tvTitle.setText("请选择介绍人");
            editText.setHint("请输入介绍人姓名或者编号");
        }
        tvFirst.setText(organizeName);

        initList();
        initSearch();
    }


    /**
     * All six clickable ids arrive here through the generated binder; the three filter cases
     * differ only in the selector kind, label view, endpoint and callback they set.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.tv_selected, R.id.ll_second, R.id.ll_third, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Confirming without a tapped employee keeps the screen open.
                if (selectedEmp == null) {
                    ToastUtils.show("请选择职员！");
                    return;
                }
                Intent intent = new Intent();
                //机构名称
                intent.putExtra("dname", selectedEmp.organizeName);
                //机构id
                intent.putExtra("dcode", selectedEmp.organizId);
                //科室名称
                intent.putExtra("fname", selectedEmp.dptName);
                //科室id
                intent.putExtra("fcode", selectedEmp.dptId);
                //员工姓名
                intent.putExtra("sname", selectedEmp.empName);
                //员工id
                intent.putExtra("scode", selectedEmp.empId);
                // parName sends the incoming type back alongside the name and id pairs.
                intent.putExtra("empCode", selectedEmp.empCode);
                intent.putExtra("parName", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_first:
                selectorType = 0;
                selectorTitle = "机构";
                currentView = tvFirst;
                level = 1;
                loadOrganizes("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync");
                // The callback is read only when the user picks in the dialog, so setting it after
                // the load call is early enough even when a cached list opens the dialog at once.
                selectCallback = this::onOrganizeSelected;
                break;
            case R.id.ll_second:
                selectorType = 1;
                selectorTitle = "部门";
                currentView = tvSecond;
                level = 2;
                // Departments are fetched on every tap with the current organizeId, so a changed
                // organization shows its own departments.
                loadDepartments("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect");
                selectCallback = this::onDepartmentSelected;
                break;
            case R.id.ll_third:
                selectorType = 2;
                selectorTitle = "职能";
                currentView = tvThird;
                level = 3;
                loadFunctions("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/TreeByItemId");
                selectCallback = this::onFunctionSelected;
                break;
            default:
                break;
        }
    }

    /**
     * Maps each label/value pair to a BaseLevelBean with no children, stores the list under url
     * and opens the picker; an empty list shows a no-data toast, and a non-Success status shows
     * nothing.
     */
    public void loadDepartments(String url) {
        HttpRequest3.with(context).path(url)
                .addParam("ReqData.OrganizeId", organizeId)
                .addParam("ReqData.OnlyEffective", true)
                .get().execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String resultData) {
                        super.onFinish(resultData);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(resultData, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                        }.getType());
                        if ("Success".equals(res.statusCode)) {
                            // Missing data is treated as an empty list, which ends in the no-data
                            // toast.
                            List<HmcBaseLevelBean> list = res.data != null ? res.data : new ArrayList<>();
                            List<BaseLevelBean> departments = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                HmcBaseLevelBean department = list.get(i);
                                BaseLevelBean levelBean = new BaseLevelBean(department.label, department.value);
                                departments.add(levelBean);
                            }
                            if (departments.size() > 0) {
                                dataCache.put(url, departments);
                                showCachedSelector(url);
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
     * A non-empty cached organization list opens the picker at once with no request; otherwise the
     * query string sets QueryByAuth and OnlyEffective on the request.
     */
    public void loadOrganizes(String url) {
        List<BaseLevelBean> organizes = (List<BaseLevelBean>) dataCache.get(url);
        if (organizes != null && organizes.size() > 0) {
            showCachedSelector(url);
            return;
        }

        HttpRequest3.with(context).path(url + "?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true")
                .get().execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String resultData) {
                        super.onFinish(resultData);
                        HmcNewBaseRes<List<HmcNewOrgRes>> res = new Gson().fromJson(resultData, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                        }.getType());
                        if ("Success".equals(res.statusCode)) {
                            List<HmcNewOrgRes> list = res.data;
                            if (list != null) {
                                List<BaseLevelBean> organizes = new ArrayList<>();

                                for (int i = 0; i < list.size(); i++) {
                                    HmcNewOrgRes orgRes = list.get(i);
                                    BaseLevelBean organizeBean = new BaseLevelBean();
                                    // H_Id becomes the id later passed to onOrganizeSelected,
                                    // S_FullName the shown text.
                                    organizeBean.value = orgRes.getH_Id();
                                    organizeBean.text = orgRes.getS_FullName();
                                    organizes.add(organizeBean);
                                }

                                // An empty result is not cached, so the next tap asks the server
                                // again.
                                if (organizes.size() == 0) {
                                    ToastUtils.show("暂无数据");
                                } else {
                                    dataCache.put(url, organizes);
                                    showCachedSelector(url);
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

    /**
     * Function options are requested under one fixed item id; unlike the other two loaders this
     * one also tolerates a null parsed response.
     */
    public void loadFunctions(String url) {
        HttpRequest3.with(context).path(url)
                .addParam("ReqData.S_ItemId", "1a8ade0e-7da1-41c3-bf6a-70f7eb23806b")
                .get().execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String resultData) {
                        super.onFinish(resultData);
                        HmcNewBaseRes<List<HmcAlumType>> res = new Gson().fromJson(resultData, new TypeToken<HmcNewBaseRes<List<HmcAlumType>>>() {
                        }.getType());
                        List<BaseLevelBean> data = new ArrayList<>();
                        if (res != null && "Success".equals(res.statusCode) && res.data != null) {
                            for (int i = 0; i < res.data.size(); i++) {
                                HmcAlumType alumType = res.data.get(i);
                                BaseLevelBean baseLevelBean = new BaseLevelBean(alumType.getS_ItemDetailName(), alumType.getS_ItemDetailValue());
                                data.add(baseLevelBean);
                            }
                        }
                        // Only a non-empty list is cached and shown; a failed status and empty
                        // data both end in the no-data toast.
                        if (data.size() > 0) {
                            dataCache.put(url, data);
                            showCachedSelector(url);
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Flattens up to three levels of BaseLevelBean into the picker's shape: first level as a list,
     * second level keyed by the first-level index, third level keyed by the second-level value.
     * For data [A with child A1 having child x, B], linkOnes is [A, B], linkTwos is {0: [A1]} and
     * linkThrees is {A1.value: [x]}, with no entry for B. Nothing opens when the cache entry is
     * missing or empty.
     */
    public void showCachedSelector(String url) {
        List<BaseLevelBean> data = (List<BaseLevelBean>) dataCache.get(url);
        if (data != null && data.size() > 0) {
            List<LinkBean> linkOnes = new ArrayList<>();
            Map<Integer, List<LinkBean>> linkTwos = new HashMap<>();
            Map<String, List<LinkBean>> linkThrees = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean itemOneBean = data.get(i);
                LinkBean onePickerBean = LinkBuilder
                        .createLink(itemOneBean.text, itemOneBean.value);
                linkOnes.add(onePickerBean);
                List<BaseLevelBean> itemOneBeans = itemOneBean.list;
                if (itemOneBeans != null && itemOneBeans.size() > 0) {
                    List<LinkBean> threeBeans = new ArrayList<>();
                    for (int j = 0; j < itemOneBeans.size(); j++) {
                        BaseLevelBean itemTwoBean = itemOneBeans.get(j);
                        LinkBean two = LinkBuilder.createLink(
                                itemTwoBean.text,
                                itemTwoBean.value);
                        threeBeans.add(two);
                        List<BaseLevelBean> itemTwoBeans = itemTwoBean.list;
                        if (itemTwoBeans != null && itemTwoBeans.size() > 0) {
                            List<LinkBean> fourBeans = new ArrayList<>();
                            for (int k = 0; k < itemTwoBeans.size(); k++) {
                                BaseLevelBean itemThreeBean = itemTwoBeans.get(k);
                                LinkBean three = LinkBuilder.createLink(
                                        itemThreeBean.text,
                                        itemThreeBean.value);
                                fourBeans.add(three);

                            }
                            // Third-level lists are keyed by value, so two second-level items
                            // sharing a value share one entry, the later one winning.
                            linkThrees.put(itemTwoBean.value, fourBeans);
                        }
                    }
                    linkTwos.put(i, threeBeans);
                }
            }
            showSelector(linkOnes, linkTwos, linkThrees);
        }

    }

    public void showSelector(List<LinkBean> linkBeans, Map<Integer, List<LinkBean>> linkTwo, Map<String, List<LinkBean>> linkThree) {
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.clearLists();
        // Department and function pickers get a leading 全部 entry with an empty id; picking it
        // drops the department from the query or sends an empty staff filter.
        if (selectorType == 1 || selectorType == 2) {
            linkBeans.add(0, LinkBuilder.createLink("全部", ""));
        }
        linkPickerDialog.bindThreeLevel(linkBeans, linkTwo, linkThree, currentView.getText().toString());
        linkPickerDialog.setLoop(false);
        linkPickerDialog.setTitle(selectorTitle);
        linkPickerDialog.show();
        // onShow and onDismiss swap currentView's arrow between the up and down icons.
        linkPickerDialog.setPickedFullListener(this::notifySelected);
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setArrowIcon(HmcSelectMvpEmpActivity.this, R.mipmap.icon_up, getCurrentView(HmcSelectMvpEmpActivity.this));
            }

            @Override
            public void onDismiss() {
                setArrowIcon(HmcSelectMvpEmpActivity.this, R.mipmap.icon_down, getCurrentView(HmcSelectMvpEmpActivity.this));
            }
        });
    }

    /**
     * Reports the deepest level whose name is non-empty: with names X, Y and empty, the callback
     * gets Y and its id. With no callback set, nothing happens.
     */
    public final void notifySelected(String oneName, String oneId, String twoName, String twoId, String threeName, String threeId) {
        if (!TextUtils.isEmpty(threeName)) {
            if (selectCallback != null)
                selectCallback.onSelect(threeName, threeId);
        } else if (!TextUtils.isEmpty(twoName)) {
            if (selectCallback != null)
                selectCallback.onSelect(twoName, twoId);
        } else {
            if (selectCallback != null)
                selectCallback.onSelect(oneName, oneId);
        }

    }

    private void onDepartmentSelected(String name, String id) {
        tvSecond.setText(name);
        this.departmentId = id;
        reload();
    }

    private void onOrganizeSelected(String name, String id) {
        //机构改变需要重新加载部门
        organizeId = id;
        organizeName = name;
        tvFirst.setText(name);
        // Clearing departmentId keeps the old organization's department out of the next query, and
        // the label returns to its placeholder.
        departmentId = "";
        tvSecond.setText("部门");
        reload();
    }

    private void onFunctionSelected(String name, String id) {
        tvThird.setText(name);
        empFilter = id;
        reload();
    }

    /**
     * Hooks pull-to-refresh to onRefresh, the list's load-more callback to onLoadMore and row taps
     * to onItemClick; all three work on the adapter's one list.
     */
    private void initList() {
        adapter = new EmployeeAdapter();
        lv.setAdapter(adapter);
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Static accessors let the anonymous handlers reach adapter and currentView through the outer
     * instance.
     */
    public static EmployeeAdapter getAdapter(HmcSelectMvpEmpActivity selectMvpEmpActivity) {
        return selectMvpEmpActivity.adapter;
    }

    public static TextView getCurrentView(HmcSelectMvpEmpActivity selectMvpEmpActivity) {
        return selectMvpEmpActivity.currentView;
    }

    public static void setArrowIcon(HmcSelectMvpEmpActivity selectMvpEmpActivity, int id, TextView view) {
        selectMvpEmpActivity.setRightDrawable(id, view);
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum width
     * and height first.
     */
    private void setRightDrawable(int id, TextView view) {
        Drawable iconDrawable = getResources()
                .getDrawable(id);
        iconDrawable.setBounds(0, 0, iconDrawable
                .getMinimumWidth(), iconDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, iconDrawable, null);
    }

    /**
     * refresh and reload both restart from page 1 and re-enable paging; they differ in the
     * isRefresh value given to the result handler, and refresh also marks the list as loading.
     */
    public void refresh() {
        isRefresh = false;
        lv.isLoading = true;
        page = 1;
        hasMore = true;
        loadEmployees();
    }

    public void reload() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadEmployees();
    }

    /**
     * Builds a body of the form {reqData: {...}} with page size 10 and posts it; the result
     * replaces or extends the adapter list depending on page.
     */
    private void loadEmployees() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("page", page);
        reqData.put("pageSize", 10);
        reqData.put("h_OrganizeId", organizeId);
        reqData.put("keyWords", keyWords);
        // The department goes as a one-element list and is left out when empty, so no department
        // filter applies.
        if (!TextUtils.isEmpty(departmentId)) {
            List<String> departmentIds = new ArrayList<>();
            departmentIds.add(departmentId);
            reqData.put("h_DepartmentId", departmentIds);
        }
        reqData.put("emp_status", "CFM");
        reqData.put("emp_staff", empFilter);
        reqData.put("organizeIssued", true);
        map.put("reqData", reqData);
        String json = new Gson().toJson(map);
        HttpRequest3.with(context).path("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync").
                post().executeJson(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String resultData) {
                        super.onFinish(resultData);
                        // Both loading indicators stop and the content view shows before parsing,
                        // so a result of any shape ends the loading state.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        customStateLayout.showContent();
                        HmcNewBaseRes<HmcVisitPlanStaff> res = new Gson().fromJson(resultData, new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                        }.getType());
                        if (res != null && res.data != null) {
                            List<NewConsultBean.DataBean> list = new ArrayList<>();
                            List<HmcVisitPlanStaff.PageData> pageDatas = res.data.getPageData();

                            for (int i = 0; i < pageDatas.size(); i++) {
                                HmcVisitPlanStaff.PageData pageData = pageDatas.get(i);
                                NewConsultBean.DataBean dataBean = new NewConsultBean.DataBean();
                                dataBean.empName = pageData.getEmp_name();
                                dataBean.empCode = pageData.getEmp_code();
                                dataBean.empId = pageData.getH_Id();
                                // The same H_Id fills empId and H_id; empId is what onItemClick
                                // compares and what the confirm button returns as scode.
                                dataBean.H_id = pageData.getH_Id();
                                dataBean.dptName = pageData.getH_DepartmentName();
                                dataBean.dptId = pageData.getEmp_dpt_id();
                                dataBean.organizeName = pageData.getH_OrganizeName();
                                dataBean.empSex = pageData.getEmp_sex_show();
                                dataBean.empPositionName = pageData.getEmp_position_name();
                                list.add(dataBean);
                            }

                            // Page 1 clears old rows even when the new result is empty, then shows
                            // the empty state; a later empty page only stops paging. Example: page
                            // 3 returning 0 rows sets hasMore false and leaves the rows of pages 1
                            // and 2 in place.
                            if (page == 1) {
                                getAdapter(HmcSelectMvpEmpActivity.this).getList().clear();
                                if (list.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (list.size() == 0) {
                                    hasMore = false;
                                }
                            }

                            if (list.size() > 0) {
                                getAdapter(HmcSelectMvpEmpActivity.this).getList().addAll(list);
                            }
                            getAdapter(HmcSelectMvpEmpActivity.this).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        // A failed load-more steps page back so the next attempt asks for the same
                        // page: a failed page 3 leaves page at 2, and the next onLoadMore asks for
                        // 3 again.
                        if (page > 1) {
                            page--;
                        }
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        customStateLayout.showFail();
                    }
                }, json);
    }

    /**
     * Maps the caller's type code to an empType and sets empFilter as a side effect; for example
     * ctf_empcode_select gives DIA and 10, ctf_empcode3_id gives an empty filter and 5. Unknown
     * codes and the 305 to 307 cases leave empFilter unchanged, and in every case a non-empty
     * empStaff finally replaces it.
     */
    public int resolveEmpType(String type) {
        int empType = 0;
        if (TextUtils.equals("ctm_givtype_id", type)) {
            empFilter = "";
            empType = 1;
        } else if (TextUtils.equals("ctf_empcode_id", type)) {
            empFilter = "ADV";
            empType = 2;
        } else if (TextUtils.equals("ctf_jd_emp_id", type)) {
            empFilter = "ADV";
            empType = 3;
        } else if (TextUtils.equals("ctm_empcode3_id", type)
                || "ctm_selfdefinedempcode1_id".equals(type)
                || "ctm_selfdefinedempcode2_id".equals(type)
                || "ctm_selfdefinedempcode3_id".equals(type)
                || "ctm_selfdefinedempcode4_id".equals(type)
                || "ctm_selfdefinedempcode5_id".equals(type)
                || "ctm_selfdefinedempcode6_id".equals(type)
        ) {
            empFilter = "ADV";
            empType = 4;
        } else if (TextUtils.equals("ctm_empcode2_id", type)) {
            empFilter = "ADV";
            empType = 5;
        } else if (TextUtils.equals("ctf_empcode3_select", type)) {
            empFilter = "DOC";
            empType = 6;
        } else if ("ctf_empcode_select".equals(type)) {
            empFilter = "DIA";
            empType = 10;
        } else if ("rvi_emp_id".equals(type)) {
            empType = 305;
        } else if ("rvi_cfmemp_id".equals(type)) {
            empType = 306;
        } else if ("ctf_emp".equals(type)) {
            empType = 307;
        } else if ("ctf_empcode3_id".equals(type)) {
            empType = 5;
            empFilter = "";
        }
        if (!TextUtils.isEmpty(empStaff)) {
            empFilter = empStaff;
        }
        return empType;
    }

    /**
     * Makes the search box editable with a search IME action, sends its actions to onSearchAction,
     * and makes a tap on the state layout reload.
     */
    public void initSearch() {
        editText.setEnabled(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onSearchAction);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    public final void onRefresh() {
        SwipeRefreshUtil.prepare(swipe);
        refresh();
    }

    /**
     * When paging has ended it only shows a toast and closes the footer, with no request.
     */
    public final void onLoadMore() {
        page++;
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        hasMore = true;
        loadEmployees();
    }

    /**
     * Fast repeat taps are ignored. Every row whose empId equals the tapped row's is checked and
     * the rest unchecked, so one row stays selected unless ids repeat.
     */
    public final void onItemClick(View view, int position) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        selectedEmp = (NewConsultBean.DataBean) getAdapter(HmcSelectMvpEmpActivity.this).getList().get(position);
        int size = getAdapter(HmcSelectMvpEmpActivity.this).getList().size();
        for (int i = 0; i < size; i++) {
            if (selectedEmp.empId.equals(((NewConsultBean.DataBean) getAdapter(HmcSelectMvpEmpActivity.this).getList().get(i)).empId)) {
                ((NewConsultBean.DataBean) getAdapter(HmcSelectMvpEmpActivity.this).getList().get(i)).checked = true;
            } else {
                ((NewConsultBean.DataBean) getAdapter(HmcSelectMvpEmpActivity.this).getList().get(i)).checked = false;
            }
        }
        getAdapter(HmcSelectMvpEmpActivity.this).notifyDataSetChanged();
    }

    /**
     * Accepts the IME search or send action or a hardware Enter press. An empty trimmed text shows
     * a toast and consumes the event, leaving the previous keyWords; a non-empty text replaces
     * keyWords and reloads from page 1.
     */
    public final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                && KeyEvent.ACTION_DOWN == event.getAction()
                && KeyEvent.KEYCODE_ENTER == event
                .getKeyCode())) {

            String s = editText.getText().toString().trim();

            if (TextUtils.isEmpty(s)) {
                ToastUtils.show("搜索内容不能为空！");
                return true;
            }

            keyWords = s;

            reload();
            return false;
        }
        return false;
    }

    /**
     * Tapping the state layout reloads page 1 with the current filters.
     */
    public final void onRetryClick(View v) {
        reload();
    }

}
