/*
 * Shows a paged, searchable customer list with filter tabs and a side filter drawer, and opens a
 * customer's detail screen when a row is tapped. Filter choices live in fields: organization, card
 * type, consultant, developer, sales, channel, visit dates and keyword. loadData packs them into a
 * queryData JSON object together with page and rows. Before the customer request, a workstation
 * list is fetched to decide between the list and an empty page. This check is skipped once it has
 * passed, when the title is hidden, or on an old server. Picker options are loaded once per filter
 * type into dataCache and shown in cached cascade dialogs, and a pick writes back into the filter
 * fields.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.CustomerInfoActivity;
import com.drarotec.hmapp.refactor.activity.NewCustomerDetailActivity;
import com.drarotec.hmapp.refactor.activity.other.NewSelectEmpActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.CompanySearchDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.CustomerListAdapter;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.ModuleType;
import unnamed.PermissionUtil;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewCustomerListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.empty_page)
    RelativeLayout empty_page;
    /**
     * 分页加载的页码
     */
    public int page = 1;
    /**
     * 除分页加载外的刷新
     */
    public boolean refreshing = true;
    /**
     * Set to false by loadCustomerPage when a page after the first returns no rows, which makes
     * onLoadMore stop requesting. reloadList and refreshData set it back to true.
     */
    public boolean hasMore = true;
    public TextView tvScreenSecond;
    public TextView tvScreenThird;
    /**
     * The text view whose arrow icon flips while a cascade picker is open, and into which
     * resolveFilterValue writes the picked label. Each tab click sets it before the picker is
     * shown.
     */
    public TextView currentFilterView = null;
    public String customerTypeText = "所有客户";
    public String consultantText = "顾问";
    public String developerText = "开发人员";
    public String filterTitle = "";
    /**
     * 筛选后的客户类型
     */
    public String customerCardType = "0";
    /**
     * 选择器类型
     */
    public String filterType = "";
    /**
     * 筛选条件的栏目
     */
    public int filterTabIndex = 1;
    /**
     * Picker options keyed by filterType. Tabs 2, 3 and 4 all use the key "ALL", so the employee
     * list is fetched once and shared by them.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();

    /**
     * 筛选顾问
     */
    public String consultantId = "";
    /**
     * 筛选开发人员
     */
    public String developerId = "";
    /**
     * 光临开始日期
     */
    public String startDate = "";
    /**
     * 光临结束日期
     */
    public String endDate = "";
    /*** 搜索 ***/
    public String keyword = "";
    /**
     * 弹窗选择器标题
     */
    public String dialogTitle = "客户类型";
    public ManagerListAdapter customerAdapter = null;
    public Dialog filterDialog = null;
    public View contentView = null;
    public FrameLayout parentView = null;
    public LinearLayout linearLayout = null;
    public TextView tvScreenFirst = null;
    public TextView tvScreenFourth = null;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    public String dateRangeText = "";
    public String organizeId = "";
    public String organizeName = null;
    public boolean titlePadding;
    public boolean hideTitle = false;
    /**
     * Becomes true once the workstation check finds the app_khwh entry, after which loadData goes
     * straight to the customer request.
     */
    public boolean appKhwhEnabled = false;
    public String salesName = "";
    public String salesId = "";
    public String companyName = "";
    public String companyId = "";
    /**
     * Picker dialogs keyed by the tab index as a string. A dialog is built and bound only once, so
     * later option data or titles for the same key are not applied to it.
     */
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    public CompanySearchDialog companyDialog;
    /**
     * Registered in initViews; its results are handled by onSelectResult.
     */
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * The response text is only searched for the substring app_khwh, not parsed. On a match the
     * flag is set and the prepared params are sent on with the current refreshing value. Otherwise
     * the list area is hidden and the empty page shown. An empty response only stops the refresh
     * spinner.
     */
    private void loadWorkStationList(final HashMap<String, Object> dataJson) {
        String url = CallConfig.getServerIp(context) + "/api/AppModule/GetWorkStationList";
        HttpRequest3.with(context)
                .url(url)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String finalStr) {
                        super.onFinish(finalStr);
                        swipe.setRefreshing(false);
                        if (!TextUtils.isEmpty(finalStr)) {
                            if (finalStr.contains("app_khwh")) {
                                appKhwhEnabled = true;
                                loadCustomerPage(dataJson, refreshing);
                            } else {
                                ll_content.setVisibility(View.GONE);
                                empty_page.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showError();
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Fetches the organizations the user may pick from. A non-empty list replaces organizeList and
     * opens the picker; otherwise only a toast is shown.
     */
    private void loadOrganizeList() {
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        HttpRequest3.with(context)
                .url(url)
                .get()
                .execute(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String finalStr) {
                        super.onFinish(finalStr);
                        NewOrganizeBean organizeBean = JsonUtils.parse(finalStr, NewOrganizeBean.class);
                        if (organizeBean == null || organizeBean.data == null || organizeBean.data.size() <= 0) {
                            ToastUtils.show("暂无数据");
                            return;
                        }
                        organizeList = organizeBean.data;
                        showOrganizeSelector();
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    /**
     * filterType is sent as employeeType and also used as the dataCache key, so the result is
     * cached under the type that was requested. A null body is ignored silently, while an empty
     * list shows a toast and caches nothing.
     */
    private void loadEmployeeList() {
        String url = CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList";
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeType", filterType);
        params.put("organizeIssued", "YES");
        params.put("emp_ifmct", false);
        HttpRequest3.with(context)
                .url(url)
                .params(params)
                .get()
                .execute(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String finalStr) {
                        super.onFinish(finalStr);
                        NewMultiLevelBean bean = JsonUtils.parse(finalStr, NewMultiLevelBean.class);
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        if (bean.data.size() == 0) {
                            ToastUtils.show("暂无数据");
                            return;
                        }
                        dataCache.put(filterType, bean.data);
                        // Called again now that the cache is filled, so it takes the branch that
                        // builds and shows the picker instead of loading.
                        refreshFilterOptions();
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Picks the deepest level that has text, puts that text into currentFilterView and returns
     * that level's value. For example, with empty thirdText and secondText "A", the view shows "A"
     * and secondValue is returned. currentFilterView must be set before this runs.
     */
    private String resolveFilterValue(String firstText, String firstValue,
                                      String secondText, String secondValue,
                                      String thirdText, String thirdValue) {
        String resolvedValue;
        if (TextUtils.isEmpty(thirdText)) {
            if (TextUtils.isEmpty(secondText)) {
                currentFilterView.setText(firstText);
                resolvedValue = firstValue;
            } else {
                currentFilterView.setText(secondText);
                resolvedValue = secondValue;
            }
        } else {
            currentFilterView.setText(thirdText);
            resolvedValue = thirdValue;
        }
        return resolvedValue;
    }

    /**
     * Builds the stored label from the same levels, joined by hyphens. "X", "Y" and an empty third
     * give "X-Y"; an empty third and second give just "X".
     */
    private String joinFilterLabel(String firstText, String secondText, String thirdText) {
        if (TextUtils.isEmpty(thirdText)) {
            if (TextUtils.isEmpty(secondText)) {
                return firstText;
            }
            return firstText + "-" + secondText;
        }
        return firstText + "-" + secondText + "-" + thirdText;
    }

    /**
     * Restores the tab filters and their labels to their defaults; organization and date fields
     * are not touched here. The sales and channel drawer fields are cleared only when an id is
     * set. On the first call from initViews, before showFilterDialog has created the tvScreen
     * views, both ids are empty, so those views are not touched.
     */
    private void resetFilters() {
        customerTypeText = "客户类型";
        consultantText = "顾问";
        developerText = "开发人员";
        customerCardType = "0";
        consultantId = "";
        developerId = "";
        filterTitle = "";
        tvFirst.setText("客户类型");
        tvSecond.setText(consultantText);
        tvThird.setText(developerText);

        if (!TextUtils.isEmpty(salesId)) {
            salesId = "";
            salesName = "";
            tvScreenSecond.setHint("请选择客服人员");
            tvScreenSecond.setText("");
        }
        if (!TextUtils.isEmpty(companyId)) {
            companyId = "";
            companyName = "";
            tvScreenThird.setHint("请选择渠道");
            tvScreenThird.setText("");
        }
    }

    /**
     * Pull-to-refresh path: the utility handles the swipe state, then refreshData reloads from
     * page 1.
     */
    private void onPullRefresh() {
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }

    /**
     * Next-page request from the list footer. With hasMore false it shows a toast and ends the
     * footer's loading state without sending a request. Otherwise loadData sends the incremented
     * page, and loadCustomerPage appends its rows.
     */
    private void onLoadMore() {
        page++;
        refreshing = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.loadComplete();
            return;
        }
        loadData();
    }

    private void onCustomerItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickGuard.isFastClick()) return;
        // The transparent footer added in initViews sits at the position equal to the row count. A
        // tap on it falls outside the data and is ignored.
        if (position > customerAdapter.getCount() - 1) return;

        NewCustomerListBean.DataBean.RowsBean item = (NewCustomerListBean.DataBean.RowsBean) customerAdapter.getData().get(position);
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.ctm_name = item.ctm_name;
        baseInfoBean.ctm_code = item.ctm_code;
        baseInfoBean.key = item.ctm_primarykey;
        baseInfoBean.ctm_sex = item.ctm_sex;
        baseInfoBean.organizeId = item.OrganizeId;
        baseInfoBean.ctm_age = item.ctm_age;
        // The detail screens receive at most the key and the module type, so the rest of the
        // customer's data is stored application-wide first.
        App.setBaseInfo(baseInfoBean);
        // When isVersionAtLeast with 300 holds, the newer detail screen is opened with the
        // customer key; otherwise the older info screen is opened.
        boolean useNewDetail = PermissionUtil.isVersionAtLeast(context, 300);
        if (useNewDetail) {
            NewCustomerDetailActivity.launch(context, ModuleType.CUSTOMER_TYPE, baseInfoBean.key);
        } else {
            CustomerInfoActivity.launch(context, ModuleType.CUSTOMER_TYPE);
        }
    }

    private void onStateRetry(View view) {
        reloadList();
    }

    /**
     * Searches on the IME search or send actions and on an Enter key press. Only key-down events
     * count, so one press triggers one search. Returning true consumes the event, and any other
     * action returns false so default handling goes on.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        boolean shouldSearch = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            shouldSearch = true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            shouldSearch = true;
        }
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            shouldSearch = true;
        }

        if (!shouldSearch) {
            return false;
        }
        keyword = editText.getText().toString().trim();
        reloadList();
        return true;
    }

    /**
     * Result of the employee selection screen launched from the sales row. A result without data
     * keeps the previous sales choice. The id is only stored here and takes effect when the
     * drawer's confirm reloads the list.
     */
    private void onSelectResult(ActivityResult result) {
        if (result == null || result.getData() == null) {
            return;
        }
        salesName = result.getData().getStringExtra("selectName");
        salesId = result.getData().getStringExtra("selectId");
        tvScreenSecond.setText(salesName);
    }

    private void onCompanySelected(String name, String id) {
        tvScreenThird.setText(name);
        companyId = id;
        companyName = name;
    }

    /**
     * The stored dates feed startCrnDate and endCrnDate in loadData, unless a keyword is present.
     */
    private void onDateRangeSelected(String startText, String endText) {
        startDate = startText;
        endDate = endText;
        dateRangeText = startText + "  至  " + endText;
        tvScreenFourth.setText(dateRangeText);
    }

    /**
     * Only the picked name and code are stored; the list reload waits for the drawer's confirm.
     */
    private void onOrganizeSelected(String name, String code, String pathName, String pathCode) {
        organizeId = code;
        organizeName = name;
        tvScreenFirst.setText(name);
    }

    /**
     * Routes a picker selection by filterTabIndex. Tabs 1 to 3 are the bar filters and reload the
     * list at once. Tab 4 is the sales row in the drawer and only updates its field and text; the
     * reload comes from confirm. Any other index leaves the filters unchanged.
     */
    private void onFilterSelected(String firstText, String firstValue, String secondText, String secondValue, String thirdText, String thirdValue) {
        String selectedValue;
        if (filterTabIndex == 1) {
            selectedValue = resolveFilterValue(firstText, firstValue, secondText, secondValue, thirdText, thirdValue);
            customerCardType = selectedValue;
            customerTypeText = joinFilterLabel(firstText, secondText, thirdText);
            reloadList();
        } else if (filterTabIndex == 2) {
            selectedValue = resolveFilterValue(firstText, firstValue, secondText, secondValue, thirdText, thirdValue);
            consultantId = selectedValue;
            consultantText = joinFilterLabel(firstText, secondText, thirdText);
            reloadList();
        } else if (filterTabIndex == 3) {
            selectedValue = resolveFilterValue(firstText, firstValue, secondText, secondValue, thirdText, thirdValue);
            developerId = selectedValue;
            developerText = joinFilterLabel(firstText, secondText, thirdText);
            reloadList();
        } else if (filterTabIndex == 4) {
            selectedValue = resolveFilterValue(firstText, firstValue, secondText, secondValue, thirdText, thirdValue);
            salesId = selectedValue;
            salesName = joinFilterLabel(firstText, secondText, thirdText);
            tvScreenSecond.setText(salesName);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first. Without this the arrow would not be drawn.
     */
    private void setArrowIcon(int iconRes, TextView targetView) {
        Drawable icon = getResources().getDrawable(iconRes);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        targetView.setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_manager;
    }

    @Override
    public void initListeners() {
        // 下拉刷新事件
        swipe.setOnRefreshListener(() -> onPullRefresh());
        // LoadListView加载更多接口
        lv.setInterface(() -> onLoadMore());
        lv.setOnItemClickListener((parent, view, position, id) -> onCustomerItemClick(parent, view, position, id));
    }

    /**
     * Full reload from the first page. refreshing is set to true here and passed on to the
     * request's result handler.
     */
    public void reloadList() {
        refreshing = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    /**
     * Sets up the list, the search box and the default filter state. The organization defaults to
     * the one stored for the current user.
     */
    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        if (getArguments() != null) {
            titlePadding = getArguments().getBoolean("titlePadding");// 标题是否设置padding
            hideTitle = getArguments().getBoolean("isHideTitle");// 标题是否隐藏
        }
        organizeName = UserDbHelper.getInstance(context).getEarName();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        // A transparent, non-selectable footer the height of the toolbar adds empty space below
        // the last row.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(layoutParams);
        lv.addFooterView(view, null, false);
        customStateLayout.setLayoutClickListener(v -> onStateRetry(v));

        tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int)context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        CustomerListAdapter adapter = new CustomerListAdapter();
        customerAdapter = adapter;
        lv.setAdapter(adapter);

        // Runs before the drawer exists. salesId and companyId are still empty, so its drawer
        // branches are skipped.
        resetFilters();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchAction(textView, actionId, keyEvent));
        if (!titlePadding) {
            tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int)context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        }
        if (hideTitle) {
            tvTitle.setVisibility(View.GONE);
        }
        // When the OnlyQuerySameDay preference is set, both ends of the visit date range default
        // to today.
        if (SpUtils.getBoolean(context, "OnlyQuerySameDay")) {
            startDate = DateUtils.today();
            endDate = DateUtils.today();
            dateRangeText = startDate + " 至 " + endDate;
        }
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            onSelectResult(result);
        });
    }

    /**
     * Builds the right-side filter drawer on first use and reuses it afterwards; the four tvScreen
     * fields stay null until this first call. Each show refreshes the organization and date texts.
     * It also re-attaches this fragment as the click listener for the rows and for the reset and
     * confirm buttons.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.filter_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);

            filterDialog.setContentView(contentView);
            tvScreenFirst = (TextView) contentView.findViewById(R.id.tv_screen_first);
            tvScreenSecond = (TextView) contentView.findViewById(R.id.tv_screen_second);
            tvScreenThird = (TextView) contentView.findViewById(R.id.tv_screen_third);
            tvScreenFourth = (TextView) contentView.findViewById(R.id.tv_screen_fourth);
            Window window  = filterDialog.getWindow();
            WindowManager.LayoutParams parameter = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.ActionSheetDialogRight);
            parameter.gravity = Gravity.RIGHT;
            // -1 is MATCH_PARENT, so the drawer fills the screen height. The width is three
            // quarters of the screen, e.g. 810 px on a 1080 px-wide screen.
            parameter.height = -1;
            parameter.width = 3 * DisplayUtils2.getScreenWidth(context) / 4;
            window.setAttributes(parameter);
        }
        tvScreenFirst.setText(organizeName);
        tvScreenFourth.setText(dateRangeText);
        if (TextUtils.isEmpty(startDate)) {
            tvScreenFourth.setHint("请选择最近光临时间");
        }
        contentView.findViewById(R.id.tv_reset).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        contentView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        contentView.findViewById(R.id.rl_screen_third).setOnClickListener(this);
        contentView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);
        filterDialog.show();
    }

    /**
     * Builds the customer query from the current filter fields. organizeId and ctm_cardtype are
     * always sent; each employee and channel id is sent only when non-empty. A non-empty keyword
     * replaces the visit-date range with an empty start and today's date as the end. page comes
     * from the paging field, and rows is fixed at 10.
     */
    @Override
    public void loadData() {
        keyword = editText.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("organizeId", organizeId);
            queryData.put("ctm_cardtype", customerCardType);
            if (!TextUtils.isEmpty(consultantId)) {
                queryData.put("ctm_empcode1_id", consultantId);
            }
            if (!TextUtils.isEmpty(developerId)) {
                queryData.put("ctm_empcode2_id", developerId);
            }
            if (!TextUtils.isEmpty(salesId)) {
                queryData.put("ctm_empcode3_id", salesId);
            }
            if (!TextUtils.isEmpty(companyId)) {
                queryData.put("ctm_company_id", companyId);
            }
            if (!TextUtils.isEmpty(keyword)) {
                queryData.put("keyWord", keyword);
                queryData.put("startCrnDate", "");
                queryData.put("endCrnDate", DateUtils.today());
            } else {
                queryData.put("startCrnDate", startDate);
                queryData.put("endCrnDate", endDate);
            }
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
            // The workstation check is skipped once it has passed, when the title is hidden, or on
            // an old server. Otherwise it runs first and forwards the same params.
            if (appKhwhEnabled || hideTitle || isOldServiceVersion()) {
                loadCustomerPage(params, refreshing);
            } else {
                loadWorkStationList(params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh reload from page 1. Unlike reloadList, it passes refreshing as false and
     * marks the list as loading, which loadCustomerPage clears when the response arrives.
     */
    @Override
    public void refreshData() {
        refreshing = false;
        lv.isLoading = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    /**
     * Request code 1 with result code 2 triggers a reload; all other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新列表
        if (requestCode == 1 && resultCode == 2) {
            refreshData();
        }
    }

    /**
     * Click handler for the drawer rows and for its reset and confirm buttons, attached in
     * showFilterDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_screen_first:
                loadOrganizeList();
                break;
            case R.id.rl_screen_second:
                currentFilterView = tvScreenSecond;
                dialogTitle = "客服人员";
                filterType = "ALL";
                filterTabIndex = 4;
                // From version 313 the sales row opens a separate selection screen, whose result
                // arrives in onSelectResult. Otherwise the employee cascade picker is used, and
                // its pick lands in onFilterSelected under tab 4.
                boolean salesWorkbench = PermissionUtil.isVersionAtLeast(context, 313);
                if (salesWorkbench) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    activityLauncher.launch(intent);
                } else {
                    refreshFilterOptions();
                }
                break;
            case R.id.rl_screen_third:
                currentFilterView = tvScreenThird;
                dialogTitle = "渠道";
                filterType = "company";
                filterTabIndex = 5;
                // A new channel search dialog is created on each click. The pick only sets the
                // channel fields, which take effect on confirm.
                companyDialog = new CompanySearchDialog((Activity) context);
                companyDialog.show();
                companyDialog.setOnSelectListener((name, id) -> onCompanySelected(name, id));
                break;
            case R.id.rl_screen_fourth:
                showDatePicker();
                break;
            // Reset restores the user's default organization, clears the tab, sales, channel and
            // date filters, closes the drawer and reloads from page 1.
            case R.id.tv_reset:
                organizeName = UserDbHelper.getInstance(context).getEarName();
                organizeId = UserDbHelper.getInstance(context).getEarId();
                tvScreenFirst.setText(organizeName);
                resetFilters();

                startDate = "";
                endDate = "";
                dateRangeText = "";
                tvScreenFourth.setHint("请选择光临时间");
                tvScreenFourth.setText("");

                filterDialog.dismiss();
                reloadList();
                break;
            // Confirm applies whatever the drawer rows stored by reloading from page 1.
            case R.id.tv_confirm:
                filterDialog.dismiss();
                reloadList();
                break;
        }
    }

    /**
     * Bar tabs 1 to 3 record which picker to show, where the pick goes and the current label as
     * filterTitle, then call refreshFilterOptions. The fourth item opens the filter drawer.
     */
    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                dialogTitle = "客户类型";
                filterType = "customer";
                filterTabIndex = 1;
                currentFilterView = tvFirst;
                filterTitle = customerTypeText;
                refreshFilterOptions();
                break;
            case R.id.ll_second:
                dialogTitle = "顾问";
                filterType = "ALL";
                filterTabIndex = 2;
                currentFilterView = tvSecond;
                filterTitle = consultantText;
                refreshFilterOptions();
                break;
            case R.id.ll_third:
                dialogTitle = "开发人员";
                filterType = "ALL";
                filterTabIndex = 3;
                currentFilterView = tvThird;
                filterTitle = developerText;
                refreshFilterOptions();
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
        }
    }

    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // year + 2 is added as numbers before the string concatenation, so the range ends on the
        // last day of the year after next. The current start and end dates are passed along too.
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", year + 2 + "-12-31", startDate, endDate);
        dialog.setTitle("光临时间");
        dialog.setOnSelectListener((startTime, endTime) -> onDateRangeSelected(startTime, endTime));
        dialog.show();
    }

    /**
     * Maps organizeList to name and code options and shows a two-level picker. The dialog is
     * cached under the current filterTabIndex key and gets its options and title only when first
     * created. The pick listener is replaced on every call.
     */
    private void showOrganizeSelector() {
        List<LinkBean> options = new ArrayList<>();
        for (int index = 0; index < organizeList.size(); index++) {
            LinkBean target = new LinkBean();
            target.name = organizeList.get(index).text;
            target.code = organizeList.get(index).value;
            options.add(target);
        }
        LinkPickerDialog organizeDialog = selectorCache.get("" + filterTabIndex);
        if (organizeDialog == null) {
            organizeDialog = new LinkPickerDialog(context);
            selectorCache.put("" + filterTabIndex, organizeDialog);
            organizeDialog.bindTwoLevelFirstDefault(options, null);
            organizeDialog.setLoop(false);
            organizeDialog.setTitle("选择机构");
        }
        organizeDialog.setPickedListener((organizeText, organizeCode, topText, topCode) -> onOrganizeSelected(organizeText, organizeCode, topText, topCode));
        organizeDialog.show();
    }

    /**
     * Turns the cached options for filterType into three-level picker data, or loads them when the
     * cache has none. Each loader fills dataCache and calls back here, so the second pass shows
     * the picker.
     */
    private void refreshFilterOptions() {
        List<BaseLevelBean> currentOptions = (List<BaseLevelBean>) dataCache.get(filterType);
        if (currentOptions != null && currentOptions.size() > 0) {
            List<LinkBean> rootOptions = new ArrayList<>();
            // Second-level lists are keyed by the root's index and third-level lists by the
            // second-level item's value. If two second-level items share a value, the later list
            // replaces the earlier one.
            Map<Integer, List<LinkBean>> firstMap = new HashMap<>();
            Map<String, List<LinkBean>> secondMap = new HashMap<>();

            for (int i = 0; i < currentOptions.size(); i++) {
                BaseLevelBean source = currentOptions.get(i);
                rootOptions.add(LinkBuilder.createLink(source.text, source.value));
                // Items without children add only their own entry, so the maps hold no key for
                // them.
                if (source.list == null || source.list.size() <= 0) {
                    continue;
                }
                List<LinkBean> firstChildren = new ArrayList<>();
                for (int j = 0; j < source.list.size(); j++) {
                    BaseLevelBean firstChild = source.list.get(j);
                    firstChildren.add(LinkBuilder.createLink(firstChild.text, firstChild.value));
                    if (firstChild.list == null || firstChild.list.size() <= 0) {
                        continue;
                    }
                    List<LinkBean> secondChildren = new ArrayList<>();
                    for (int k = 0; k < firstChild.list.size(); k++) {
                        BaseLevelBean secondChild = firstChild.list.get(k);
                        secondChildren.add(LinkBuilder.createLink(secondChild.text, secondChild.value));
                    }
                    secondMap.put(firstChild.value, secondChildren);
                }
                firstMap.put(i, firstChildren);
            }
            showCascadeSelector(rootOptions, firstMap, secondMap);
        } else {
            // 没有缓存数据时按栏目加载
            if (filterTabIndex == 1) {
                loadCustomerTypes();
            } else if (filterTabIndex == 2 || filterTabIndex == 3 || filterTabIndex == 4) {
                loadEmployeeList();
            } else if (filterTabIndex == 5) {
                loadChannelTypes();
            }
        }
    }

    /**
     * Shows the picker cached for the current tab, creating it and binding the data and
     * filterTitle only on first use. The full-pick listener and the show/dismiss listener that
     * flips the tab's arrow icon are set on every call.
     */
    public void showCascadeSelector(List<LinkBean> items, Map<Integer, List<LinkBean>> secondData, Map<String, List<LinkBean>> thirdData) {
        LinkPickerDialog selectorDialog = selectorCache.get("" + filterTabIndex);
        if (selectorDialog == null) {
            selectorDialog = new LinkPickerDialog(context);
            selectorCache.put("" + filterTabIndex, selectorDialog);
            selectorDialog.bindThreeLevel(items, secondData, thirdData, filterTitle);
            selectorDialog.setLoop(false);
            selectorDialog.setTitle(dialogTitle);
        }
        selectorDialog.setPickedFullListener((firstText, firstValue, secondText, secondValue, thirdText, thirdValue)
                -> onFilterSelected(firstText, firstValue, secondText, secondValue, thirdText, thirdValue));
        selectorDialog.show();
        // The callbacks read currentFilterView when they run, so the icon changes on whichever
        // view is current at that moment.
        selectorDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                if (currentFilterView != null) {
                    setArrowIcon(R.mipmap.icon_up, currentFilterView);
                }
            }
            @Override
            public void onDismiss() {
                if (currentFilterView != null) {
                    setArrowIcon(R.mipmap.icon_down, currentFilterView);
                }
            }
        });
    }

    /**
     * Customer types come from two parallel string arrays, with names and codes matched by index.
     * The codes array must be at least as long as the names array, or the indexing fails.
     */
    public final void loadCustomerTypes() {
        String[] customerTypeNames = getResources().getStringArray(R.array.customer_type_name);
        String[] customerTypeCodes = getResources().getStringArray(R.array.customer_type_code);
        List<BaseLevelBean> data = new ArrayList<>();
        for (int index = 0; index < customerTypeNames.length; index++) {
            BaseLevelBean target = new BaseLevelBean();
            target.text = customerTypeNames[index];
            target.value = customerTypeCodes[index];
            data.add(target);
        }
        dataCache.put(filterType, data);
        refreshFilterOptions();
    }

    /**
     * Fetches channel types, caches them under the current filterType and then re-enters
     * refreshFilterOptions. An empty list shows a toast and caches nothing.
     */
    public final void loadChannelTypes() {
        String url = CallConfig.getServerIp(context) + "/api/Ctmchannels/GetSelectListCascadeIntoChannelType";
        HttpRequest3.with(context)
                .url(url)
                .get()
                .execute(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String finalStr) {
                        super.onFinish(finalStr);
                        NewMultiLevelBean bean = JsonUtils.parse(finalStr, NewMultiLevelBean.class);
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        if (bean.data.size() == 0) {
                            ToastUtils.show("暂无数据");
                            return;
                        }
                        dataCache.put(filterType, bean.data);
                        refreshFilterOptions();
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests one page of customers with the given params. On page 1 it shows the total, clears
     * the adapter data, and shows the empty state when there are no rows. On later pages an empty
     * result sets hasMore to false. In both cases rows are appended and the adapter is refreshed.
     */
    public final void loadCustomerPage(final HashMap<String, Object> dataJson, final boolean loadAll) {
        String url = CallConfig.getServerIp(context) + "/api/Customer/GetAppList";
        HttpRequest3.with(context)
                .url(url)
                .params(dataJson)
                .execute(new ApiResultHandler(loadAll) {
                    @Override
                    public void onFinish(String finalStr) {
                        super.onFinish(finalStr);
                        // The loading indicators are reset before parsing, so they stop even when
                        // the body cannot be parsed.
                        if (swipe != null) {
                            lv.loadComplete();
                            swipe.setRefreshing(false);
                            lv.isLoading = false;
                        }
                        NewCustomerListBean bean = JsonUtils.parse(finalStr, NewCustomerListBean.class);
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        List<NewCustomerListBean.DataBean.RowsBean> rowsBeans = bean.data.rows;
                        customStateLayout.showContent();
                        lv.setVisibility(View.VISIBLE);
                        // page is read when the response arrives, not when the request was made.
                        if (page == 1) {
                            tvTotal.setText(StringUtils.format(bean.data.records + ""));
                            customerAdapter.getData().clear();
                            if (rowsBeans == null || rowsBeans.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (rowsBeans == null || rowsBeans.size() == 0) {
                                hasMore = false;
                            }
                        }

                        if (rowsBeans != null && rowsBeans.size() > 0) {
                            customerAdapter.getData().addAll(rowsBeans);
                        }
                        customerAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showError();
                        if (swipe != null) {
                            lv.loadComplete();
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Treats a missing service_code as an old server. Otherwise dots and V or v are stripped and
     * the digits compared with 256. "V2.5.6" becomes 256 and counts as current; "V2.5.5" becomes
     * 255 and counts as old.
     */
    public final Boolean isOldServiceVersion() {
        String result = SpUtils.getString(context, "service_code");
        Boolean isOldService = false;
        if (TextUtils.isEmpty(result)) {
            isOldService = true;
        } else {
            int versionCode = 256;
            if (Integer.parseInt(result.replace(".", "").replace("V", "").replace("v", "")) < versionCode) {
                isOldService = true;
            } else {
                isOldService = false;
            }
        }
        return isOldService;
    }
}
