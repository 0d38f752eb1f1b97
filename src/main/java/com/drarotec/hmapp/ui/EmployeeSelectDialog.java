/*
 * Shows a bottom dialog, two thirds of the screen tall, that lists employees with status CFM page
 * by page, lets the user check one, and hands that employee's name and id to an OnSelectListener
 * on confirm. loadEmployees posts the current filters (organization, department, staff tree value,
 * keyword, page) and merges the JSON reply into the adapter. Each of the three tabs fetches a list
 * (organizations, departments of the current organization, or a fixed data-item tree) and caches
 * it. buildPicker and showPicker turn that list into a LinkPickerDialog, and onPicked writes the
 * choice back into the filters and reloads from page one. The constructor must run initDialog,
 * bindViews and bindListeners in that order, because each uses what the one before sets up.
 */
package com.drarotec.hmapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcAlumType;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitPlanStaff;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.EmployeeSelectAdapter;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class EmployeeSelectDialog {

    public Context context;
    /**
     * One-based page number sent to the server. Every reload path resets it to 1, and onLoadMore
     * advances it.
     */
    public int page = 1;
    public Dialog dialog;
    public LoadListView listView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Passed unchanged to each ApiResultHandler built by loadEmployees and loadOrganizes. The
     * search, empty-view and picker reloads set it to true, while swipe refresh and load-more set
     * it to false.
     */
    public boolean refreshing = true;
    /**
     * Cleared only when a page after the first comes back empty. Once false, onLoadMore stops
     * requesting until a reload path sets it back to true.
     */
    public boolean hasMore = true;
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout thirdLayout;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public ClearableEditText searchEdit;
    public ImageView cancelIcon;
    public TextView sureButton;
    public TextView titleView;
    public OnSelectListener listener;
    public CustomStateLayout stateLayout;
    public EmployeeSelectAdapter adapter;
    public String orgId;
    public String orgName;
    /**
     * An empty string means no department filter: loadEmployees adds h_DepartmentId only when this
     * is non-empty, and an organization pick clears it.
     */
    public String departmentId = "";
    /**
     * Sent as emp_staff on every employee request, even when empty. It is set only by a pick from
     * the level-3 tree.
     */
    public String staffId = "";
    /**
     * Null or empty leaves keyWords out of the request. onSearchAction overwrites it before its
     * emptiness check.
     */
    public String keyword = null;
    /**
     * Null until the first item click. It becomes an empty string, not null, when the checked item
     * is clicked again. onConfirmClick passes either form to the listener.
     */
    public String selectedId = null;
    public String selectedName = null;
    /**
     * Maps a request path to the List<BaseLevelBean> built from its last reply. Each loader
     * overwrites its entry and then reads it straight back through buildPicker, so a picker always
     * shows the newest fetch.
     */
    public HashMap<String, Object> cache = new HashMap<>();


    /**
     * bindViews needs the dialog from initDialog, and bindListeners needs the views and the
     * adapter that bindViews creates. bindViews also starts the first employee load, so the
     * request begins before any listener is attached.
     */
    public EmployeeSelectDialog(Context context) {
        this.context = context;
        initDialog();
        bindViews();
        bindListeners();
    }

    public final void initDialog() {
        // The null guard makes repeated calls reuse the existing dialog instead of building
        // another one.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.select_employee);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            int width = DisplayUtils2.getScreenWidth(context);
            int height = DisplayUtils2.getScreenHeight(context);
            params.width = width;
            // Integer arithmetic: a 1920-pixel-tall screen gives 1920 * 2 / 3 = 1280 pixels.
            params.height = height * 2 / 3;
            window.setAttributes(params);
        }
    }

    public final void bindListeners() {
        searchEdit.setOnEditorActionListener(this::onSearchAction);
        cancelIcon.setOnClickListener(this::onCancelClick);
        sureButton.setOnClickListener(this::onConfirmClick);
        firstLayout.setOnClickListener(this::onOrgClick);
        secondLayout.setOnClickListener(this::onDepartmentClick);
        thirdLayout.setOnClickListener(this::onTreeClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        listView.setInterface(this::onLoadMore);
        stateLayout.setLayoutClickListener(this::onEmptyClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void bindViews() {
        searchEdit = dialog.findViewById(R.id.et);
        firstLayout = dialog.findViewById(R.id.ll_first);
        secondLayout = dialog.findViewById(R.id.ll_second);
        thirdLayout = dialog.findViewById(R.id.ll_third);
        firstTab = dialog.findViewById(R.id.tv_first);
        secondTab = dialog.findViewById(R.id.tv_second);
        thirdTab = dialog.findViewById(R.id.tv_third);
        sureButton = dialog.findViewById(R.id.tv_sure);
        titleView = dialog.findViewById(R.id.tv_title);
        cancelIcon = dialog.findViewById(R.id.iv_cancel);
        listView = dialog.findViewById(R.id.lv);
        refreshLayout = dialog.findViewById(R.id.swipe);
        stateLayout = dialog.findViewById(R.id.custom_state);
        SwipeRefreshUtil.setup(refreshLayout);

        // The starting organization filter and its tab label come from stored preferences under
        // KPI_MZ and KPI_MZ_NAME, so the first request is scoped to that organization.
        orgId = SpUtils.getString(context, "KPI_MZ");
        orgName = SpUtils.getString(context, "KPI_MZ_NAME");
        firstTab.setText(orgName);

        adapter = new EmployeeSelectAdapter();
        listView.setAdapter(adapter);

        loadEmployees();
    }

    // Runs the search on the search/send IME action or a pressed Enter key.
    public final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && KeyEvent.ACTION_DOWN == event.getAction()
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            // keyword is assigned before the emptiness check, so a blank submit shows the
            // enter-search-text toast without reloading. Even so, the next refresh or page load is
            // sent without keyWords.
            keyword = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                refreshing = true;
                page = 1;
                hasMore = true;
                loadEmployees();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
            // Returns true in both branches, so the matching key or IME action is consumed even
            // when only the toast is shown.
            return true;
        }
        return false;
    }

    public final void onCancelClick(View view) {
        dialog.dismiss();
    }

    public final void onConfirmClick(View view) {
        // The listener is optional. The dialog closes whether or not one is set and whether or not
        // anything was selected.
        if (listener != null) listener.handle(selectedName, selectedId);
        dialog.dismiss();
    }

    public final void onOrgClick(View view) {
        loadOrganizes();
    }

    public final void onDepartmentClick(View view) {
        // The argument is used only as the cache key, and loadDepartments requests the same path
        // itself.
        loadDepartments("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect");
    }

    /**
     * The path is both the request URL and the cache key inside loadItemTree.
     */
    public final void onTreeClick(View view) {
        loadItemTree("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/TreeByItemId");
    }

    public final void onRefresh() {
        // Unlike the other reload paths, this passes false to the result handler. Like them, it
        // restarts from page 1 with hasMore restored.
        refreshing = false;
        page = 1;
        hasMore = true;
        loadEmployees();
    }

    public final void onLoadMore() {
        // The page number is advanced before hasMore is checked. When hasMore is false, the method
        // only shows the no-more-data toast and ends the list's load state.
        page++;
        refreshing = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            listView.finishLoad();
            return;
        }
        loadEmployees();
    }

    /**
     * Clicking the empty or failure state reloads the first page with the same filters and
     * keyword.
     */
    public final void onEmptyClick(View view) {
        refreshing = true;
        page = 1;
        hasMore = true;
        loadEmployees();
    }

    /**
     * Keeps at most one item checked: the clicked item toggles and every other item is unchecked.
     * For example, with item 2 checked, clicking 2 again unchecks it and sets the selection to
     * empty strings, while clicking 4 checks 4, unchecks 2 and stores 4's H_id and empName.
     */
    public final void onItemClick(View view, int positon) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Assumes the adapter holds only NewConsultBean.DataBean items, which loadEmployees is
            // the only code here to add.
            NewConsultBean.DataBean datum = (NewConsultBean.DataBean) adapter.getData().get(i);
            if (i == positon) {
                datum.checked = !datum.checked;
                if (datum.checked) {
                    selectedId = datum.H_id;
                    selectedName = datum.empName;
                } else {
                    selectedId = "";
                    selectedName = "";
                }
            } else {
                datum.checked = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        // Guards against showing an already visible dialog a second time.
        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * Builds {"reqData": {...}} with h_OrganizeId, emp_status CFM, page, pageSize 10 and emp_staff
     * always set. h_DepartmentId is added as a one-element list only when departmentId is set, and
     * keyWords only when a keyword is set. The body is then posted with the stored Authorization
     * token.
     */
    public final void loadEmployees() {
        Map<String, Object> apiParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("h_OrganizeId", orgId);
        if (!TextUtils.isEmpty(departmentId)) {
            List<String> depts = new ArrayList<>();
            depts.add(departmentId);
            params.put("h_DepartmentId", depts);
        }
        params.put("emp_status", "CFM");
        params.put("page", page);
        params.put("pageSize", 10);
        if (!TextUtils.isEmpty(keyword)) params.put("keyWords", keyword);
        params.put("emp_staff", staffId);

        apiParams.put("reqData", params);
        String json = (new Gson()).toJson(apiParams);

        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context)
                .post()
                .url("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync")
                .header("Authorization", token)
                .enqueueJson(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // Both the swipe spinner and the list footer are ended before parsing, so
                        // neither stays active whatever the reply holds.
                        refreshLayout.setRefreshing(false);
                        listView.finishLoad();
                        stateLayout.showContent();
                        List<NewConsultBean.DataBean> datas = new ArrayList<>();
                        HmcNewBaseRes<HmcVisitPlanStaff> base = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                        }.getType());
                        // A non-Success status only toasts the server's message and leaves the
                        // current list unchanged. A Success reply with null data or null pageData
                        // changes nothing either.
                        if ("Success".equals(base.statusCode)) {
                            HmcVisitPlanStaff dt = base.data;
                            if (dt != null) {
                                List<HmcVisitPlanStaff.PageData> pageData = dt.getPageData();
                                if (pageData != null) {
                                    for (int i = 0; i < pageData.size(); i++) {
                                        HmcVisitPlanStaff.PageData pageData1 = pageData.get(i);
                                        NewConsultBean.DataBean d = new NewConsultBean.DataBean();
                                        d.organizeName = pageData1.getH_OrganizeName();
                                        d.empName = pageData1.getEmp_name();
                                        d.empCode = pageData1.getEmp_code();
                                        d.empId = pageData1.getEmp_ID();
                                        d.empSex = pageData1.getEmp_sex_show();
                                        d.dptName = pageData1.getH_DepartmentName();
                                        d.empPositionName = pageData1.getEmp_position_name();
                                        d.emp_wkstatus = pageData1.getEmp_status_name();
                                        d.H_id = pageData1.getH_Id();
                                        datas.add(d);
                                    }
                                    // Page 1 replaces the list and shows the empty state when no
                                    // rows came back. Later pages append, and an empty later page
                                    // marks the end by clearing hasMore.
                                    if (page == 1) {
                                        adapter.getData().clear();
                                        if (datas.size() == 0) stateLayout.showEmpty();
                                    } else {
                                        if (datas.size() == 0) hasMore = false;
                                    }
                                    if (datas.size() > 0) adapter.getData().addAll(datas);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtils.show(base.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        listView.finishLoad();
                        // A network or parse failure switches to the failure view. The list data
                        // already held by the adapter is kept.
                        stateLayout.showFail();
                    }
                }, json);
    }

    /**
     * s1 is shown as the tab label and s2 is stored as the filter value. s3 to s6 are ignored.
     * Level 1 changes the organization and drops the department filter, because departments belong
     * to an organization. Level 3 sets the staff filter, and any other level sets the department.
     */
    public final void onPicked(int level, String s1, String s2, String s3, String s4, String s5, String s6) {
        if (level == 1) {
            firstTab.setText(s1);
            orgId = s2;
            departmentId = "";
            // Resets the department tab label to its default text, matching the cleared
            // departmentId.
            secondTab.setText("部门");
        } else if (level == 3) {
            thirdTab.setText(s1);
            staffId = s2;
        } else {
            secondTab.setText(s1);
            departmentId = s2;
        }
        // Every pick restarts the employee list from the first page with the new filters.
        page = 1;
        refreshing = true;
        hasMore = true;
        loadEmployees();
    }

    public void showPicker(int level,
                           List<LinkBean> firstLevel,
                           Map<Integer, List<LinkBean>> secondLevel,
                           Map<String, List<LinkBean>> thirdLevel) {
        // A new picker is built on every call rather than reused.
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.resetLists();
        // Adds an All entry with an empty value at the front of the passed list, which changes the
        // caller's list. If the picker reports that empty value as s2, onPicked stores an empty
        // filter and loadEmployees drops h_DepartmentId.
        if (level == 2 || level == 3)
            firstLevel.add(0, LinkBuilder.createLink("全部", ""));
        dialog.bindThreeLevel(firstLevel, secondLevel, thirdLevel, "");
        dialog.setTitle("");
        dialog.show();
        // The pick callback carries the level this picker was opened for, so onPicked knows which
        // filter to change.
        dialog.setPickedFullListener((s1, s2, s3, s4, s5, s6) -> onPicked(level, s1, s2, s3, s4, s5, s6));
    }

    /**
     * Builds the picker from the list cached under key and does nothing if that list is missing or
     * empty. Second-level lists are keyed by the first-level position in the picker. Third-level
     * lists are keyed by the second-level value, so a repeated value keeps only the last list.
     */
    public void buildPicker(int level, String key) {
        // Unchecked cast: the loaders store only List<BaseLevelBean> in the cache.
        List<BaseLevelBean> list = (List<BaseLevelBean>) cache.get(key);
        if (list != null && list.size() > 0) {
            List<LinkBean> level1 = new ArrayList<>();
            Map<Integer, List<LinkBean>> level2 = new HashMap<>();
            Map<String, List<LinkBean>> level3 = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                BaseLevelBean b = list.get(i);
                level1.add(LinkBuilder.createLink(b.text, b.value));
                List<BaseLevelBean> secondLevels = b.list;
                if (secondLevels != null && secondLevels.size() > 0) {
                    List<LinkBean> s0 = new ArrayList<>();
                    for (int j = 0; j < secondLevels.size(); j++) {
                        BaseLevelBean b1 = secondLevels.get(j);
                        s0.add(LinkBuilder.createLink(b1.text, b1.value));
                        List<BaseLevelBean> thirdLevels = b1.list;
                        if (thirdLevels != null && thirdLevels.size() > 0) {
                            List<LinkBean> t0 = new ArrayList<>();
                            for (int k = 0; k < thirdLevels.size(); k++) {
                                BaseLevelBean b2 = thirdLevels.get(k);
                                t0.add(LinkBuilder.createLink(b2.text, b2.value));
                            }
                            level3.put(b1.value, t0);
                        }
                    }
                    // Keyed by the picker position: showPicker puts 全部 first on levels 2 and 3.
                    level2.put(level == 2 || level == 3 ? i + 1 : i, s0);
                }
            }
            showPicker(level, level1, level2, level3);
        }
    }

    /**
     * Asks for the organizations the user may see, limited to effective ones. Each is mapped to
     * text S_FullName and value H_Id, and the result is shown as a level-1 picker.
     */
    public final void loadOrganizes() {
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).header("Authorization", token)
                .url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true")
                .get()
                .enqueue(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcNewBaseRes<List<HmcNewOrgRes>> base = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                        }.getType());
                        if ("Success".equals(base.statusCode)) {
                            List<HmcNewOrgRes> orgs = base.data;
                            // Null or empty data shows the no-data toast. A non-Success status
                            // ends silently, and a request error shows the fetch-error toast.
                            if (orgs == null) {
                                ToastUtils.show("暂无数据");
                                return;
                            }
                            List<BaseLevelBean> datas = new ArrayList<>();
                            for (int i = 0; i < orgs.size(); i++) {
                                HmcNewOrgRes org = orgs.get(i);
                                BaseLevelBean b = new BaseLevelBean();
                                b.value = org.getH_Id();
                                b.text = org.getS_FullName();
                                datas.add(b);
                            }
                            if (datas.size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                // The cache key is the path without its query string, which
                                // differs from the URL actually requested.
                                String key = "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync";
                                cache.put(key, datas);
                                buildPicker(1, key);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    /**
     * Fetches the effective departments of the current orgId, so the list follows the last
     * organization pick. Only entries with isEnable set are kept, as label and value.
     */
    public void loadDepartments(String key) {
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect")
                .param("ReqData.OnlyEffective", true)
                .param("ReqData.OrganizeId", orgId)
                .get()
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> base =
                                new Gson().fromJson(s,
                                        new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                                        }.getType());
                        if ("Success".equals(base.statusCode)) {
                            List<BaseLevelBean> datas = new ArrayList<>();
                            List<HmcBaseLevelBean> deps = base.data;
                            for (int i = 0; deps != null && i < deps.size(); i++) {
                                HmcBaseLevelBean dep = deps.get(i);
                                if (dep.isEnable) {
                                    BaseLevelBean b = new BaseLevelBean(dep.label, dep.value);
                                    datas.add(b);
                                }
                            }
                            // Toasts no-data when nothing enabled came back. A non-Success status
                            // and a request error end without any message.
                            if (datas.size() > 0) {
                                cache.put(key, datas);
                                buildPicker(2, key);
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

    /**
     * The item id sent is a fixed value. The reply's item detail names and values become a level-3
     * picker.
     */
    public void loadItemTree(String key) {
        HttpRequest3.with(context).url(key)
                .param("ReqData.S_ItemId", "1a8ade0e-7da1-41c3-bf6a-70f7eb23806b")
                .get()
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcNewBaseRes<List<HmcAlumType>> base =
                                new Gson().fromJson(s,
                                        new TypeToken<HmcNewBaseRes<List<HmcAlumType>>>() {
                                        }.getType());
                        List<BaseLevelBean> datas = new ArrayList<>();
                        // A null reply or non-Success status leaves the list empty, so it falls
                        // through to the same no-data toast as an empty Success reply.
                        if (base != null && "Success".equals(base.statusCode)) {
                            if (base.data != null) {
                                for (int i = 0; i < base.data.size(); i++) {
                                    HmcAlumType dt = base.data.get(i);
                                    BaseLevelBean b = new BaseLevelBean(dt.getS_ItemDetailName(), dt.getS_ItemDetailValue());
                                    datas.add(b);
                                }
                            }
                        }
                        if (datas.size() > 0) {
                            cache.put(key, datas);
                            buildPicker(3, key);
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Receives the selected employee's name and H_id, in that order, when the user confirms.
     */
    public interface OnSelectListener {
        void handle(String name, String id);
    }

}
