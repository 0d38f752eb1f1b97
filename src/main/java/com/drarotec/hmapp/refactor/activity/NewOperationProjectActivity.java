/*
 * Lets the user pick appointment projects for a customer and hands the picks back to the caller as
 * the activity result. Intent extras set the mode: an empty "zptAll" flag lists new projects
 * through NewOperationProjectAdapter, while "TRUE" or any other value lists purchased or
 * non-purchased items through NewSelectProjectAdapter, and a type picker can switch between those
 * two. Every list tap and every tap in the selected-projects dialog edits the shared
 * selectedProjects list, checks the count of selected entries against maxSelect, and updates the
 * row check mark and the "已 选 N 项" label. Each list load marks rows whose id is already in
 * selectedProjects as checked, and tv_finish returns the list, plus mapped row ids in photo mode.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.NewOperationProjectAdapter;
import com.drarotec.hmapp.refactor.adapter.NewSelectProjectAdapter;
import com.drarotec.hmapp.refactor.bean.NewBuyOperationProject;
import com.drarotec.hmapp.refactor.bean.NewOperationProject;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewSelectOperationProject;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor.bean.NewUnBuyOperationProject;
import com.drarotec.hmapp.refactor.bean.OperationProjectParam;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.LoginInvalidDialog;
import unnamed.LogUtil;
import unnamed.PostRequest;
import unnamed.ProjectSelectAdapter;
import unnamed.AsyncResult;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.ServiceVersionUtils;
import unnamed.UserDbHelper;

/**
 * 预约项目选择界面
 */
public class NewOperationProjectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.drarotec.hmapp.R.id.rv)
    RecyclerView rvProject;
    @BindView(com.drarotec.hmapp.R.id.tv_right)
    TextView tv_right;
    @BindView(com.drarotec.hmapp.R.id.ll_select)
    LinearLayout ll_select;
    @BindView(com.drarotec.hmapp.R.id.et_name)
    ClearableEditText etName;
    @BindView(com.drarotec.hmapp.R.id.tv_select_number)
    TextView tv_select_number;
    @BindView(com.drarotec.hmapp.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.drarotec.hmapp.R.id.ll_filter)
    LinearLayout llFilter;

    @BindView(com.drarotec.hmapp.R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by showLoading and dismissed by both load callbacks, on success and on error
     * alike.
     */
    public LoadingDialog loadingDialog29;

    public NewOperationProjectAdapter projectAdapter;
    public NewOperationProject projectData;
    /**
     * Parsed response of the latest loadSelectedProjects call; each successful response replaces
     * it.
     */
    public NewSelectOperationProject selectedProjectData;
    /**
     * Created by the first showMessageDialog call and reused by later calls.
     */
    public LoginInvalidDialog messageDialog;

    /**
     * 请求新项目参数
     */
    public OperationProjectParam queryParam = new OperationProjectParam();
    /**
     * Built only when zptAllFlag is non-empty, so it stays null in the new-project mode;
     * showTypeDialog uses it, but its ll_select trigger is hidden in that mode.
     */
    public NewSelectProjectAdapter selectProjectAdapter;

    public boolean initialized;
    /**
     * 当前显示项目页数
     */
    public int page = 1;
    /**
     * 每页加载多少项目
     */
    public int pageSize = 999;
    /**
     * 加载项目url
     */
    public String requestUrl;
    /**
     * 项目关键字
     */
    public String keyword;
    /**
     * 客户id
     */
    public String customerId;

    /**
     * Built on the first showTypeDialog call and reused afterwards.
     */
    public LinkPickerDialog typeDialog;
    public ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Initial backing list for projectAdapter; loadNewProjects later swaps in the response rows
     * through setNewData.
     */
    public List<NewOperationProject.DataBean.RowsBean> projectRows = new ArrayList<>();
    public List<NewBuyOperationProject.DataBean.RowsBean> buyProjectRows = new ArrayList<>();
    public List<NewUnBuyOperationProject.DataBean.RowsBean> unBuyProjectRows = new ArrayList<>();
    /**
     * Initial backing list for selectProjectAdapter, replaced the same way by
     * loadSelectedProjects.
     */
    public List<NewSelectOperationProject.DataBean.RowsBean> selectedRows = new ArrayList<>();
    /**
     * The one selection shared by both list modes and the selected-projects dialog. Entries
     * unchecked in the dialog keep their place with select set to false until that dialog's cancel
     * removes them, so counts go through getSelectedCount rather than size.
     */
    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();
    /**
     * Filter side dialog, built once by showFilterDialog.
     */
    public Dialog dialog;
    public Dialog selectDialog;
    /**
     * Starts at 3 and is overwritten by the server value from loadFucPrjLimit, or set to 9 in
     * photo mode; every limit check is skipped while photoMode is true.
     */
    public int maxSelect = 3;
    public ProjectSelectAdapter dialogAdapter;
    /**
     * Empty or null selects the new-project list, "TRUE" the purchased list, and any other
     * non-empty value (the type picker writes "FALSE") the non-purchased list.
     */
    public String zptAllFlag = "";
    public boolean photoMode;
    /**
     * Config value from loadDeptConsumeAllow; refreshFilterState changes the filter's visibility
     * only when it equals "true".
     */
    public String deptConsumeAllowValue = "";

    @Override
    public int getLayoutId() {
        return com.drarotec.hmapp.R.layout.activity_new_operation_project;
    }

    @Override
    public void initView() {
        // The layout manager is set before either adapter is attached to the list.
        rvProject.setLayoutManager(new LinearLayoutManager(context));
        // A single empty view is inflated and given to whichever adapter this mode builds.
        View emptyView2 = LayoutInflater.from(context).inflate(com.drarotec.hmapp.R.layout.load_empty, null);
        // The limit request is asynchronous, so taps made before its response are checked against
        // the current maxSelect.
        loadFucPrjLimit();// 加载预约项目最大选择个数
        // An empty or null flag means new-project mode; the type switch row is hidden because type
        // switching only applies to the other two lists.
        if (TextUtils.isEmpty(zptAllFlag)) {
            ll_select.setVisibility(View.GONE);
            projectAdapter = new NewOperationProjectAdapter(projectRows);
            projectAdapter.setEmptyView(emptyView2);
            projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewOperationProject.DataBean.RowsBean rowsBean = (NewOperationProject.DataBean.RowsBean) adapter.getItem(position);
                    String id = rowsBean.getId();
                    boolean isCheck = rowsBean.isCheck();
                    String name = rowsBean.getPdt_name();
                    // count is the number of entries whose select flag is true, not the list size.
                    int count = getSelectedCount();
                    // The limit only blocks checking a new row, so unchecking still works at the
                    // limit. With maxSelect 3 and three selected, tapping a fourth unchecked row
                    // shows the toast and returns, while tapping one of the three goes on.
                    if (!photoMode && !isCheck && count >= maxSelect) {
                        ToastUtils.show("最多选择" + maxSelect + "个预约项目！");
                        return;
                    }
                    //更新选中状态
                    int selectedIndex = indexOfSelectedProject(id);
                    // The selection is toggled by whether the id is already present: a match is
                    // removed and count drops by one, otherwise a selected entry is appended, e.g.
                    // count 1 becomes 2.
                    if (selectedIndex > -1) {
                        selectedProjects.remove(selectedIndex);
                        count -= 1;
                    } else {
                        selectedProjects.add(new NewSelectProject(true, name, id));
                        count += 1;
                    }
                    tv_select_number.setText("已 选 " + count + " 项");
                    // The row's check mark flips from its previous state separately from the list
                    // edit above.
                    projectAdapter.setItemChecked(position, !isCheck);
                }
            });
            rvProject.setAdapter(projectAdapter);
            // Loads with the current keyword and page; rows whose ids are in selectedProjects come
            // back checked.
            loadNewProjects();   // 加载项目
        } else {
            //获取已购项目或非已购项目
            //刷新列表
            selectProjectAdapter = new NewSelectProjectAdapter(selectedRows, zptAllFlag);
            // The same empty view is shared with this adapter.
            selectProjectAdapter.setEmptyView(emptyView2);
            selectProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewSelectOperationProject.DataBean.RowsBean indexRows = (NewSelectOperationProject.DataBean.RowsBean) adapter.getItem(position);
                    int count = getSelectedCount();
                    boolean isCheck = indexRows.isCheck();
                    // Same limit rule as the new-project list: only adding is blocked, and never
                    // in photo mode.
                    if (!photoMode && !isCheck && count >= maxSelect) {
                        ToastUtils.show("最多选择" + maxSelect + "个预约项目！");
                        return;
                    }
                    // By default the selection id and name come from the row's id and zpt_name;
                    // purchased mode replaces both below.
                    String zptId = indexRows.getId();
                    String name = indexRows.getZpt_name();
                    if ("TRUE".equals(zptAllFlag)) {
                        name = indexRows.getCtp_zptcode_name();
                        // In photo mode a non-empty code id is mapped to the row id; tv_finish
                        // looks up each selected id in this map to build the "ids" extra.
                        if (photoMode && !TextUtils.isEmpty(indexRows.getCtp_zptcodeId())) {
                            zptCodeIdMap.put(indexRows.getCtp_zptcodeId(), indexRows.getId());
                        }
                        // Above server version 280 the row id becomes the selection id, otherwise
                        // the code id; loadSelectedProjects and indexOfSelectedRow pick between
                        // the same two fields when matching rows back to selections.
                        if (ServiceVersionUtils.isVersionAbove(context, 280)) {
                            zptId = indexRows.getId();
                        } else {
                            zptId = indexRows.getCtp_zptcodeId();
                        }
                    }
                    // Toggles by the entry object: an existing entry with this id is removed,
                    // otherwise a selected one is added, and count follows.
                    NewSelectProject selectedProject = findSelectedProject(zptId);
                    if (selectedProject != null) {
                        selectedProjects.remove(selectedProject);
                        count -= 1;
                    } else {
                        selectedProjects.add(new NewSelectProject(true, name, zptId));
                        count += 1;
                    }
                    // The row check mark is set to the opposite of its state before the tap.
                    if (isCheck) {
                        selectProjectAdapter.setItemChecked(position, false);
                    } else {
                        selectProjectAdapter.setItemChecked(position, true);
                    }
                    tv_select_number.setText("已 选 " + count + " 项");
                }
            });
            rvProject.setAdapter(selectProjectAdapter);
            // Loads the purchased or non-purchased list with the current filter values.
            loadSelectedProjects();
        }
    }

    @Override
    public void initIntentData() {
        // isPhoto defaults to false when the extra is absent.
        photoMode = getIntent().getBooleanExtra("isPhoto", false);
        customerId = getIntent().getStringExtra("customerId");
        zptAllFlag = getIntent().getStringExtra("zptAll");
        // The caller may pass an earlier selection as "select"; a missing extra leaves an empty
        // list. A passed list is expected to hold NewSelectProject entries.
        selectedProjects = (ArrayList<NewSelectProject>) getIntent().getSerializableExtra("select");
        if (selectedProjects == null) {
            selectedProjects = new ArrayList<>();
        }
        //选中项目
        for (int i = 0; i < selectedProjects.size(); i++) {
            selectedProjects.get(i).getId();
        }
        // The first label counts every passed entry, whatever its select flag.
        tv_select_number.setText("已 选 " + selectedProjects.size() + " 项");
        //选中已购或非已购
        if ("TRUE".equals(zptAllFlag)) {
            // Purchased mode also fetches the DeptConsumeAllow config, whose answer decides
            // whether the filter button shows.
            tv_right.setText("已购");
            loadDeptConsumeAllow();
        } else {
            tv_right.setText("非已购");
        }
        // Photo mode raises maxSelect to 9, though the tap handlers skip the limit check entirely
        // while photoMode is true.
        if (photoMode) {
            maxSelect = 9;
        }
        // Photo mode fixes the title and hides the type switch; onViewClicked also ignores
        // ll_select in this mode.
        if (photoMode) {
            tvTitle.setText("已购项目");
            ll_select.setVisibility(View.GONE);
        }
        // Only the search action reacts: it stores the text as keyword, resets page to 1 and
        // reloads the current mode's list. Returning false leaves the action to the default
        // handling too.
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etName.getEditableText().toString();
                    page = 1;
                    if (TextUtils.isEmpty(zptAllFlag)) {
                        loadNewProjects();
                    } else {
                        loadSelectedProjects();
                    }
                }
                return false;
            }
        });
        // Pull-to-refresh is disabled; the load callbacks still stop any active refresh indicator.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Handles clicks inside the filter dialog; showFilterDialog attaches this listener to its
        // three views each time it shows.
        switch (view.getId()) {
            // Opens the organization picker, which appears only after the organization list loads.
            case com.drarotec.hmapp.R.id.rl_screen_first:    // 选择筛选机构
                loadOrganizeList();
                break;
            // Reset restores the organization from stored KPI_MZ and KPI_MZ_NAME, closes the
            // dialog and reloads the list with it.
            case com.drarotec.hmapp.R.id.tv_reset: {
                kpiName = SpUtils.getString(context, "KPI_MZ_NAME");
                kpiId = SpUtils.getString(context, "KPI_MZ");
                screenFirstText.setText(kpiName);
                dialog.dismiss();
                loadSelectedProjects();
                break;
            }
            // Confirm reloads with whatever kpiId the organization picker last set.
            case com.drarotec.hmapp.R.id.tv_confirm: {
                dialog.dismiss();
                //刷新列表
                loadSelectedProjects();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Filled by loadOrganizeList and read by showOrganizeDialog.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();

    /**
     * 加载机构列表
     */
    private void loadOrganizeList() {
        // Success replaces organizeList and opens the picker only when the parsed response has a
        // non-empty data list; a null parse, null list or empty list shows "暂无数据" instead.
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        HttpRequest3.with(context).url(url).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                NewOrganizeBean data = JsonUtils.fromJson(json, NewOrganizeBean.class);
                if (data != null) {
                    List<NewOrganizeBean.DataBean> rows = data.data;
                    if (rows != null && rows.size() > 0) {
                        organizeList = data.data;
                        showOrganizeDialog();
                        return;
                    }
                }
                ToastUtils.show("暂无数据");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("获取数据异常");
            }
        });
    }

    private void showOrganizeDialog() {
        // Each organization becomes a picker entry, with its text as name and its value as code.
        List<LinkBean> data = new ArrayList<>();
        for (int i = 0; i < organizeList.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = organizeList.get(i).text;
            linkBean.code = organizeList.get(i).value;
            data.add(linkBean);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        // Passing null as the second level gives a one-level picker.
        dialog.bindTwoLevelFirstDefault(data, null);
        dialog.setLoop(false);
        dialog.setTitle("选择机构");
        // The picked text and value arrive in onOrganizeSelected.
        dialog.setPickedListener(this::onOrganizeSelected);
        dialog.show();
    }

    /**
     * 更新机构
     */
    public final void onOrganizeSelected(String text1, String value1, String text2, String value2) {
        // Only the filter state and its label change here; the list reloads when the filter's
        // confirm or reset is pressed.
        kpiId = value1;
        kpiName = text1;
        screenFirstText.setText(text1);
    }

    @OnClick({com.drarotec.hmapp.R.id.iv_back,
            com.drarotec.hmapp.R.id.tv_finish, com.drarotec.hmapp.R.id.ll_filter,
            com.drarotec.hmapp.R.id.ll_select, com.drarotec.hmapp.R.id.tv_select_number})
    public void onViewClicked(View view) {
        // The five ids in the annotation are the views ButterKnife binds to this method.
        switch (view.getId()) {
            case com.drarotec.hmapp.R.id.iv_back:    // 后退页面
                finish();
                break;
            case com.drarotec.hmapp.R.id.tv_finish:  // 完成项目选择
                Intent intent = new Intent();
                // "data" carries the whole selection, including entries whose select flag is
                // false.
                intent.putExtra("data", selectedProjects);
                // Photo mode also returns "ids": for each selected entry whose id is a key in
                // zptCodeIdMap, the mapped row id; other entries are skipped.
                if (photoMode) {
                    ArrayList<String> ids = new ArrayList<>();
                    for (int i = 0; i < selectedProjects.size(); i++) {
                        NewSelectProject select = selectedProjects.get(i);
                        String id = zptCodeIdMap.get(selectedProjects.get(i).getId());
                        if (select.isSelect() && !TextUtils.isEmpty(id)) {
                            ids.add(id);
                        }
                    }
                    intent.putExtra("ids", ids);
                }
                // The current mode is returned as well, so the caller knows which kind of id the
                // entries hold.
                intent.putExtra("zptAll", zptAllFlag);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case com.drarotec.hmapp.R.id.ll_select: {
                //已购或者非已购切换
                if (photoMode) {
                    return;
                }
                showTypeDialog();
                break;
            }
            case com.drarotec.hmapp.R.id.tv_select_number: {
                // Shows the selection, including entries unchecked earlier in that dialog but not
                // yet removed.
                showSelectProjectDialog();//弹出对话框显示已选项目
                break;
            }
            case com.drarotec.hmapp.R.id.ll_filter: {
                // Opens the right-side organization filter.
                showFilterDialog();
                break;
            }
            default:
                break;
        }
    }

    public View filterView;
    public TextView screenFirstText;
    /**
     * The organization filter starts from the stored KPI_MZ_NAME and KPI_MZ values; the
     * organization picker or the filter's reset changes it later.
     */
    public String kpiName = SpUtils.getString(context, "KPI_MZ_NAME");    // 机构kpi名称
    public String kpiId = SpUtils.getString(context, "KPI_MZ");    // 机构kpi

    /**
     * 显示筛选窗口
     */
    public void showFilterDialog() {
        // The dialog and its views are built once; filterView and screenFirstText exist only after
        // this first call, and onClick and onOrganizeSelected use them.
        if (dialog == null) {
            filterView = LayoutInflater.from(context).inflate(com.drarotec.hmapp.R.layout.filter_dialog, null);
            dialog = new Dialog(context);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(filterView);
            screenFirstText = (TextView) filterView.findViewById(com.drarotec.hmapp.R.id.tv_screen_first);    // 筛选机构
            // The second to fourth filter rows are hidden, leaving only the organization row.
            filterView.findViewById(com.drarotec.hmapp.R.id.rl_screen_second).setVisibility(View.GONE);
            filterView.findViewById(com.drarotec.hmapp.R.id.rl_screen_third).setVisibility(View.GONE);
            filterView.findViewById(com.drarotec.hmapp.R.id.rl_screen_fourth).setVisibility(View.GONE);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(com.drarotec.hmapp.R.color.transparent);
            dialogWindow.setWindowAnimations(com.drarotec.hmapp.R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The dialog is anchored right at full height and three quarters of the screen width,
            // e.g. 1080 px becomes 810 px.
            lp.width = (DisplayUtils2.getScreenWidth(context) * 3 / 4);
            dialogWindow.setAttributes(lp);
        }
        // The label is refreshed from kpiName on every show, so a change made by reset or the
        // picker appears here.
        screenFirstText.setText(kpiName);
        filterView.findViewById(com.drarotec.hmapp.R.id.tv_reset).setOnClickListener(this);
        filterView.findViewById(com.drarotec.hmapp.R.id.tv_confirm).setOnClickListener(this);
        filterView.findViewById(com.drarotec.hmapp.R.id.rl_screen_first).setOnClickListener(this);
        dialog.show();
    }

    /**
     * 显示已选项目列表
     */
    public void showSelectProjectDialog() {
        // The dialog is built once; its adapter is given selectedProjects itself, so edits to that
        // list appear after notifyDataSetChanged.
        if (selectDialog == null) {
            View view = View.inflate(context, com.drarotec.hmapp.R.layout.dialog_select_project, null);
            dialogAdapter = new ProjectSelectAdapter(context, selectedProjects);
            ListView listView = (ListView) view.findViewById(com.drarotec.hmapp.R.id.listView);
            TextView tv_cancel = (TextView) view.findViewById(com.drarotec.hmapp.R.id.tv_cancel);
            TextView tv_confirm = (TextView) view.findViewById(com.drarotec.hmapp.R.id.tv_confirm);

            listView.setAdapter(dialogAdapter);
            //一个条目的点击事件(切换选中)
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes selectedProjects directly, matching the adapter's order.
                    NewSelectProject item = selectedProjects.get(position);
                    int count = getSelectedCount();// 当前已选择的项目数
                    boolean isSelect = item.isSelect();
                    // Same limit rule as the lists: re-checking an entry is blocked when the
                    // selected count has reached maxSelect, outside photo mode.
                    if (!photoMode && !isSelect && count >= maxSelect) {
                        ToastUtils.show("最多选择" + maxSelect + "个预约项目！");
                        return;
                    }
                    if (TextUtils.isEmpty(zptAllFlag)) {
                        // Dialog taps flip the entry's select flag instead of removing it, and
                        // mirror the change on the matching row of the active list.
                        int newIndex = indexOfNewRow(item.getId());//找到条目的index
                        if (isSelect) {
                            count -= 1;
                            projectAdapter.setItemChecked(newIndex, false);
                            selectedProjects.get(position).setSelect(false);
                        } else {
                            count += 1;
                            projectAdapter.setItemChecked(newIndex, true);
                            selectedProjects.get(position).setSelect(true);
                        }
                    } else {
                        // indexOfSelectedRow resolves the id the same way purchased-mode taps
                        // built it.
                        int selectedIndex = indexOfSelectedRow(item.getId());//找到条目的index
                        if (isSelect) {
                            count -= 1;
                            selectProjectAdapter.setItemChecked(selectedIndex, false);
                            selectedProjects.get(position).setSelect(false);
                        } else {
                            count += 1;
                            selectProjectAdapter.setItemChecked(selectedIndex, true);
                            selectedProjects.get(position).setSelect(true);
                        }
                    }
                    // Refreshes the dialog rows; the label gets the recomputed count.
                    dialogAdapter.notifyDataSetChanged();
                    tv_select_number.setText("已 选 " + count + " 项");
                }
            });

            selectDialog = new Dialog(context);
            selectDialog.setContentView(view);
            // The dialog can't be dismissed by an outside tap or back press; only tv_cancel or
            // tv_confirm close it.
            selectDialog.setCanceledOnTouchOutside(false);
            selectDialog.setCancelable(false);
            Window window = selectDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(com.drarotec.hmapp.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 80 percent of the screen width, e.g. 1080 px gives 864.
            int bannerHeight = (int) (DisplayUtils2.getScreenWidth(context) * 0.8);
            attributes.width = bannerHeight;
            window.setAttributes(attributes);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDialog.dismiss();
                    // Cancel prunes every entry whose flag is false, so unchecked entries
                    // disappear from the selection; confirm only closes and keeps them with the
                    // flag false.
                    for (Iterator<NewSelectProject> item = selectedProjects.iterator(); item.hasNext(); ) {
                        if (!item.next().isSelect()) {
                            item.remove();
                        }
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDialog.dismiss();
                }
            });
        }
        selectDialog.show();

    }

    /**
     * Linear search by id; returns -1 when the list is null or no entry matches. id must be
     * non-null because equals is called on it.
     */
    public final int indexOfSelectedProject(String id) {
        if (selectedProjects == null) {
            return -1;
        }
        int selectedIndex = -1;
        for (int i = 0; i < selectedProjects.size(); i++) {
            if (id.equals(selectedProjects.get(i).getId())) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * 按id查找已选项目
     */
    public final NewSelectProject findSelectedProject(String id) {
        // Returns the first entry with this id, or null; id must be non-null.
        for (int i = 0; i < selectedProjects.size(); i++) {
            NewSelectProject item = selectedProjects.get(i);
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 显示项目类型选择器
     */
    private void showTypeDialog() {
        // The picker is built once with two entries, "已购" with value "2" (the default) and "非已购"
        // with value "1".
        if (typeDialog == null) {
            typeDialog = new LinkPickerDialog(this);
            List<LinkBean> linkBeans = new ArrayList<>();

            LinkBean linkBean_1 = new LinkBean("已购", "2", true);
            LinkBean linkBean_2 = new LinkBean("非已购", "1", false);
            linkBeans.add(linkBean_1);
            linkBeans.add(linkBean_2);

            typeDialog.setTitle("选择项目类型");
            typeDialog.bindTwoLevelFirstDefault(linkBeans, null);
            typeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String text1, String value1, String text2, String value2) {
                    // Only the text decides the mode: "已购" sets "TRUE", anything else "FALSE".
                    if ("已购".equals(text1)) {
                        zptAllFlag = "TRUE";
                    } else {
                        zptAllFlag = "FALSE";
                    }
                    //刷新筛选
                    refreshFilterState();
                    // The new mode is shown on tv_right and handed to the adapter, then the
                    // selection is cleared and the label reset to 0 before the list reloads.
                    tv_right.setText(text1);
                    selectProjectAdapter.setMode(zptAllFlag);
                    if (selectedProjects != null) {
                        selectedProjects.clear();
                    }
                    tv_select_number.setText("已 选 0 项");
                    // 刷新项目
                    loadSelectedProjects();
                }
            });
        }
        typeDialog.show();
    }

    /**
     * 查询是否选中
     */
    public final boolean containsProjectId(String id) {
        // An entry counts as a match whatever its select flag; each entry must have a non-null id.
        boolean contains = false;
        for (int i = 0; i < selectedProjects.size(); i++) {
            if (selectedProjects.get(i).getId().equals(id)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 查找项目在列表中的位置
     */
    public final int indexOfNewRow(String id) {
        // Searches the rows currently bound to projectAdapter; when no row has the id, or the list
        // is null, it returns 0.
        List<NewOperationProject.DataBean.RowsBean> bindList = projectAdapter.getData();
        int newIndex = 0;
        if (bindList != null) {
            for (int i = 0; i < bindList.size(); i++) {
                if (id.equals(bindList.get(i).getId())) {
                    newIndex = i;
                    break;
                }
            }
        }
        return newIndex;
    }

    /**
     * 从已购/非已购项目列表查询id， 目的得到 index
     */
    public final int indexOfSelectedRow(String id) {
        // In purchased mode each row is compared by its row id above server version 260 and by its
        // code id otherwise; with no match the result is 0.
        List<NewSelectOperationProject.DataBean.RowsBean> bindList = selectProjectAdapter.getData();
        int selectedIndex = 0;
        if (bindList != null) {
            for (int i = 0; i < bindList.size(); i++) {
                String id2 = bindList.get(i).getId();
                if ("TRUE".equals(zptAllFlag)) {
                    if (ServiceVersionUtils.isVersionAbove(context, 260)) {
                        id2 = bindList.get(i).getId();
                    } else {
                        id2 = bindList.get(i).getCtp_zptcodeId();
                    }
                }
                if (id.equals(id2)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        return selectedIndex;
    }

    public final void loadDeptConsumeAllow() {
        // Asks the server for the DeptConsumeAllowKY config value.
        String allowUrl = CallConfig.getServerIp(context) + "/api/login/GetConfigValue?key=DeptConsumeAllowKY";
        HttpRequest3.with(context).get().url(allowUrl).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(json, BaseResponse.class);
                // Only state 0 with String data stores the value and refreshes the filter; any
                // other answer or an error leaves deptConsumeAllowValue unchanged.
                if (response.getState() == 0) {
                    Object responseData = response.getData();
                    if (responseData instanceof String) {
                        deptConsumeAllowValue = (String) responseData;
                        refreshFilterState();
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
     * 加载项目可以最大选中个数
     */
    public final void loadFucPrjLimit() {
        // The request names 3 as the default, the same as the field's start value.
        String maxUrl = CallConfig.getServerIp(context) + "/api/login/GetConfigValue?key=fucPrjLimit&defaultValue=3";
        String userToken = UserDbHelper.getInstance(context).getToken();
        // Errors are ignored, so maxSelect keeps its current value.
        HttpRequest.get(maxUrl).headers("ClientKey_10000000000", userToken).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> res) {
            }

            @Override
            public void onSuccess(AsyncResult<String> res) {
                String json = res.getValue();
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(json, BaseResponse.class);
                if (response.getState() == 0) {
                    if (response.getData() != null) {
                        String value = (String) response.getData();
                        // The data string is parsed as an integer; zero or negative means no limit
                        // and becomes 999, e.g. "0" gives 999 while "5" gives 5.
                        maxSelect = Integer.parseInt(value);
                        if (maxSelect <= 0) {
                            maxSelect = 999; //无限制
                        }
                    }
                } else {
                    // A non-zero state shows the server message with its state code.
                    showMessageDialog(response.getMessage(), response.getState() + "");
                }
            }
        });
    }

    /**
     * 刷新筛选按钮显示
     */
    public final void refreshFilterState() {
        // Acts only when the config is "true": the filter shows in purchased mode and hides
        // otherwise; any other config value leaves its visibility as it is.
        if ("true".equals(deptConsumeAllowValue)) {
            if ("TRUE".equals(zptAllFlag)) {
                llFilter.setVisibility(View.VISIBLE);
            } else {
                llFilter.setVisibility(View.GONE);
            }
        }
    }

    public final int getSelectedCount() {    //查询选择多少项
        // Counts entries whose flag is true, e.g. three entries with one unchecked in the dialog
        // gives 2.
        int count = 0;
        for (int i = 0; i < selectedProjects.size(); i++) {
            if (selectedProjects.get(i).isSelect()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Maps code id to row id for photo-mode taps in purchased mode; loadSelectedProjects clears it
     * on every load.
     */
    public HashMap<String, String> zptCodeIdMap = new HashMap<>();

    /**
     * 加载项目列表
     */
    public final void loadNewProjects() {
        // The loading dialog is dismissed by either callback below.
        showLoading();

        // Rebuilds queryParam from the current page, keyword and stored organization before it is
        // serialized.
        buildNewProjectQuery();

        requestUrl = CallConfig.getServerIp(context) + "/api/Calpdutype/GetCtmfuchCalpdutypeGridJson";

        String userToken = UserDbHelper.getInstance(context).getToken();

        // The whole parameter object is sent as a JSON body with the user token as a header.
        String params = new Gson().toJson(queryParam);
        LogUtil.logDebug("OkGo", params);
        PostRequest<Object> builder = HttpRequest.post(requestUrl).upJson(params).headers("ClientKey_10000000000", userToken);
        builder.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> res) { //失败
                // Errors only close the loading and refresh indicators; the list keeps its
                // previous rows.
                if (loadingDialog29 != null && loadingDialog29.isShowing()) {
                    loadingDialog29.dismissDialog();
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> res) {
                if (loadingDialog29 != null && loadingDialog29.isShowing()) {
                    loadingDialog29.dismissDialog();
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String json = res.getValue();
                // 设置数据到adapter中
                projectData = new Gson().fromJson(json, NewOperationProject.class);
                // With state 0 and rows present, each row whose id is in the selection is checked
                // before the rows replace the adapter's data; state 0 without rows leaves the list
                // unchanged, and any other state shows the message.
                if (projectData.getState() == 0) {
                    if (projectData.getData() != null && projectData.getData().getRows() != null) {
                        for (int i = 0; i < projectData.getData().getRows().size(); i++) {
                            // 遍历设置已经选的的预约项目
                            NewOperationProject.DataBean.RowsBean selectRow = projectData.getData().getRows().get(i);
                            String pdtId = selectRow.getId();
                            // 通过id判断是否包含
                            boolean contains = containsProjectId(pdtId);
                            if (contains) {
                                projectData.getData().getRows().get(i).setCheck(true);
                            }
                        }
                        projectAdapter.setNewData(projectData.getData().getRows());
                    }
                } else {
                    showMessageDialog(projectData.getMessage(), projectData.getState() + "");
                }
            }
        });
    }

    /**
     * 加载机构项目列表
     */
    public final void loadSelectedProjects() {
        // The loading dialog is dismissed by either callback below.
        showLoading();
        // The map is cleared on every load, so photo-mode mappings come only from taps made after
        // this load.
        zptCodeIdMap.clear();
        OperationProjectParam.QueryDataBean queryDataBean = new OperationProjectParam.QueryDataBean();
        queryParam.setRows(pageSize);
        queryParam.setPage(page);
        queryParam.setSord("asc");
        queryDataBean.setKeyword(keyword);
        queryDataBean.setCustomerId(customerId);
        // Purchased mode filters by the organization chosen in the filter and calls the
        // purchased-use endpoint; the other mode always uses the stored KPI_MZ organization.
        if ("TRUE".equals(zptAllFlag)) {
            queryDataBean.setOrganizeId(kpiId);
            requestUrl = CallConfig.getServerIp(context) + "/api/Ctmzpt/GetCtfZptUseGridJson";
        } else {
            queryDataBean.setOrganizeId(SpUtils.getString(context, "KPI_MZ"));
            requestUrl = CallConfig.getServerIp(context) + "/api/Product/GetCtfObjorExitGridJson";
        }
        // queryData is the inner bean serialized to a JSON string and nested inside the outer
        // parameters.
        String qdb = new Gson().toJson(queryDataBean);
        queryParam.setQueryData(qdb);

        String userToken = UserDbHelper.getInstance(context).getToken();

        String params = new Gson().toJson(queryParam);
        PostRequest<Object> builder = HttpRequest.post(requestUrl).upJson(params).headers("ClientKey_10000000000", userToken);
        builder.execute(new JsonCallback() {

            @Override
            public void onError(AsyncResult<String> res) {
                // Errors only close the indicators; the list keeps its previous rows.
                if (loadingDialog29 != null && loadingDialog29.isShowing()) {
                    loadingDialog29.dismissDialog();
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> res) {
                if (loadingDialog29 != null && loadingDialog29.isShowing()) {
                    loadingDialog29.dismissDialog();
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String json = res.getValue();
                // 设置数据到adapter中
                selectedProjectData = new Gson().fromJson(json, NewSelectOperationProject.class);
                if (selectedProjectData.getState() == 0) {
                    if (selectedProjectData.getData() != null && selectedProjectData.getData().getRows() != null) {
                        for (int i = 0; i < selectedProjectData.getData().getRows().size(); i++) {
                            // 遍历设置已经选的的预约项目
                            NewSelectOperationProject.DataBean.RowsBean selectRow = selectedProjectData.getData().getRows().get(i);
                            String pdtId = selectRow.getId();
                            // Purchased rows are matched by row id above server version 260 and by
                            // code id otherwise, mirroring indexOfSelectedRow.
                            if ("TRUE".equals(zptAllFlag)) {
                                if (ServiceVersionUtils.isVersionAbove(context, 260)) {
                                    pdtId = selectRow.getId();
                                } else {
                                    pdtId = selectRow.getCtp_zptcodeId();
                                }
                            }
                            // 通过id判断是否包含
                            boolean contains = containsProjectId(pdtId);
                            if (contains) {
                                selectedProjectData.getData().getRows().get(i).setCheck(true);
                            }
                        }
                        // Replaces the adapter's rows; when the response has no rows the old rows
                        // stay.
                        selectProjectAdapter.setNewData(selectedProjectData.getData().getRows());
                    }
                } else {
                    // A non-zero state shows the server message with its state code.
                    showMessageDialog(selectedProjectData.getMessage(), selectedProjectData.getState() + "");
                }
            }
        });
    }

    /**
     * 构建项目查询参数
     */
    private void buildNewProjectQuery() {
        // A fresh inner bean is built per call, with the organization always taken from the stored
        // KPI_MZ value rather than the filter.
        OperationProjectParam.QueryDataBean queryDataBean = new OperationProjectParam.QueryDataBean();
        String organizeId = SpUtils.getString(context, "KPI_MZ");
        queryDataBean.setCustomerId(customerId);
        queryDataBean.setOrganizeId(organizeId);
        queryDataBean.setKeyword(keyword);
        String qdb = new Gson().toJson(queryDataBean);

        // These settings overwrite the shared queryParam, which loadSelectedProjects also fills in
        // before its own requests.
        queryParam.setRows(pageSize);
        queryParam.setPage(page);
        queryParam.setQueryData(qdb);
        queryParam.setSord("asc");
    }

    /**
     * 显示失败信息
     */
    private void showMessageDialog(String msg, String stateCode) {
        // The dialog is built with the first message and state code it receives and is shown again
        // on later calls.
        if (messageDialog == null) {
            messageDialog = new LoginInvalidDialog(this, msg, stateCode);
        }
        messageDialog.showDialog();
    }

    private void showLoading() {
        // Created once; each call shows it again through showWithTimeout.
        if (loadingDialog29 == null) {
            loadingDialog29 = new LoadingDialog(context, null);
        }
        loadingDialog29.showWithTimeout();
    }

}
