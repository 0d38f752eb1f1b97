/*
 * Shows a paged list of appointment records and lets the user filter it and pick one. loadData3
 * turns the fields pageIndex, startDate, endDate, organizeId and the search text into a JSON body
 * and posts it via loadDeclarationGrid. parseOperateList then hands the rows to setListData, which
 * replaces the list on page 1 and appends on later pages. Filter changes (search key, bottom
 * screen dialog for organization and date range, cached dictionary pickers, doctor popup) call
 * refreshData14 to restart from page 1. The picker and popup flows share the current* fields,
 * which onViewClicked sets before a picker opens and the picker callbacks read. Tapping a row
 * either opens the triage page or returns the row id as the activity result, then finishes the
 * activity.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewAddTriagePageAActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateAppointRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.ModuleType;
import unnamed.OperateAppointAdapter;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Serves as the click listener for the screen dialog's buttons, routed through onClick, in
 * addition to the Butter Knife click handler onViewClicked.
 */
public class HmcOperateListFragment extends BaseFragment implements View.OnClickListener {
    public static final Logger LOGGER = LoggerFactory.getLogger(com.drarotec.hmapp.refactor2.fragment.HmcOperateListFragment.class);
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.et)
    ClearableEditText editText;

    public ManagerListAdapter adapter;
    public ModuleType requestHelper = null;
    /**
     * One-based page number. refreshData and refreshData14 reset it to 1, and onLoadMore
     * increments it.
     */
    public int pageIndex = 1;
    /**
     * Passed to the ApiResultHandler constructor for the item-code and organization requests.
     * refreshData14 sets it true, while refreshData and onLoadMore set it false.
     */
    public boolean isRefreshing = true;
    /**
     * Cleared by setListData when any page after the first comes back empty, after which
     * onLoadMore stops requesting.
     */
    public boolean hasMore = true;
    public String organizeId = "";
    public String organizeName = null;
    public List<Area.DataBean> areaList = null;
    public List<Mz.DataBean> mzList = null;
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();

    public String startDate = null;
    public String endDate = null;
    public TextView tvTotal;
    public String typeName = "全部";
    public String typeCode = ""; 
    public String statusName = "全部";
    public String statusCode = "";
    public String doctorName = "全部";
    public String doctorCode = "";

    public Dialog screenDialog = null;
    public View screenView = null;
    public FrameLayout screenContainer = null;
    public LinearLayout screenContent = null;
    public TextView screenFirstText = null;
    public TextView screenSecondText = null;
    public String timeText = "";
    public String dateRangeText = "请选择时间";
    /**
     * The label, title and dictionary code below are set by onViewClicked before a picker opens.
     * showSelector, onScreenItemSelected and onPopupSelected read them when the user picks.
     */
    public TextView currentTextView = null;
    public String currentTitle = "";
    public String currentItemCode = "";
    public String enterType; 
    public String keyword = "";

    /**
     * Maps a dictionary code ("CtfType" or "CtfStatus") to its List<BaseLevelBean>. Once a
     * non-empty list is stored, onViewClicked stops requesting that code.
     */
    public HashMap<String, Object> dictCache = new HashMap<>();

    /**
     * One picker per dictionary code, filled with data only when first created. Later opens reuse
     * it as it is.
     */
    public HashMap<String, LinkPickerDialog> selectorMap = new HashMap<>();
    public HashMap<String, EmployeeSelectDialog> popupMap = new HashMap<>();


    public static HmcOperateListFragment newInstance() {
        return new HmcOperateListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_phone_list;
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);// 初始化下拉刷新
        Bundle arguments = getArguments();
        // The enterType argument decides in onItemClick whether a tapped row opens the triage page
        // or is returned as a result.
        enterType = arguments.getString("enterType");
        customStateLayout.setLayoutClickListener(v -> onStateRetry(v));// 加载失败-点击重试
        // 键盘收回
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindSearchEditor(editText);
        // resetFilters runs before the header and adapter are set up. The dates and organization
        // are therefore filled before the first loadData3 reads them.
        resetFilters();
        initListHeader();
    }

    @Override
    public void initListeners() {
        // 下拉刷新
        swipe.setOnRefreshListener(() -> onSwipeRefresh());
        // 上拉加载
        lv.setInterface(() -> onLoadMore());
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_fourth, R.id.ll_third})
    public void onViewClicked(View v) {
        // 判断按下的按钮，在对应上显示 -> 并设置当前点击的TextView、标题
        switch (v.getId()) {
            case R.id.ll_first:// 预约类型
                currentTitle = "预约类型";
                currentTextView = tvFirst;
                currentItemCode = "CtfType";

                // The first tap on a tab finds no cache entry and requests the dictionary.
                // parseItemCodes then caches the result and opens the picker, so later taps open
                // it straight from dictCache.
                List<?> typeItems = (List<?>) dictCache.get("CtfType");
                if (typeItems != null && typeItems.size() > 0) {
                    showCachedItems();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemCode", currentItemCode);
                    requestItemCodes(map, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");// 请求服务器
                }
                break;
            case R.id.ll_second:// 预约状态
                currentTitle = "预约状态";
                currentTextView = tvSecond;
                currentItemCode = "CtfStatus";

                List<?> statusItems = (List<?>) dictCache.get("CtfStatus");
                if (statusItems != null && statusItems.size() > 0) {
                    showCachedItems();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemCode", currentItemCode);
                    requestItemCodes(map, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                }
                break;
            case R.id.ll_third:// 预约医生
                currentTitle = "预约医生";
                currentTextView = tvThird;
                // The doctor filter uses an employee popup rather than a dictionary, so
                // currentItemCode is left unchanged here.
                showPopup("doctor");
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
        }
    }

    @Override
    public void loadData() {
        loadData3();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset restores the default filters (today's dates, the user's own organization, no
            // codes) and reloads from page 1.
            case R.id.tv_reset:
                resetFilters();
                screenDialog.dismiss();// 关闭对话框
                refreshData14();// 刷新数据
                break;
            // The organization and dates chosen in the dialog are already stored in fields, so
            // confirming only has to close the dialog and reload.
            case R.id.tv_confirm:
                screenDialog.dismiss();
                refreshData14();
                break;
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
            case R.id.rl_screen_first:
                // The organization list is fetched again on every tap and is not cached.
                requestOrganizeList();
                break;
            case R.id.rl_screen_second:
                // The container switches to WRAP_CONTENT so the date picker can take its own
                // height. The pick, cancel and dismiss handlers set it back to screenContent's
                // height.
                setScreenHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                showDatePicker();
                break;
        }
    }

    private void onScreenShow(DialogInterface dialog1) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    private void onScreenDismiss(DialogInterface dialog1) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        // Dismissing restores the container's height to that of the content panel, so the next
        // show starts at normal size.
        setScreenHeight(screenContent.getHeight());
    }

    private void requestOrganizeList() {
        String token = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context)
                .addHeader("Authorization", token)
                .url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync" + "?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true")
                .get()
                .execute(new ApiResultHandler(isRefreshing) {
                    @Override
                    public void onFinish(String res) {
                        super.onFinish(res);
                        parseOrganizeResult(res);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String minDate = "2000-01-01";
        // The range runs from the start of 2000 to the last day of the year two years after the
        // current one. The picker opens on the current startDate and endDate.
        String maxDate = (year + 2) + "-12-31";
        // 要显示的picker
        DoubleDateSelectView picker = new DoubleDateSelectView(context, minDate, maxDate, startDate, endDate);
        picker.setOnDateSelectListener((start, end) -> onDateRangeSelected(start, end));
        // 点击 取消
        picker.setOnSelectCancelListener(() -> resetScreenPosition());
        // 把view加入容器
        screenContainer.removeAllViews();
        screenContainer.addView(picker.getView());
        // 显示
        screenContainer.animate().translationX(0).start();
    }


    public void setAdapter(ManagerListAdapter adapter) {
        this.adapter = adapter;
        lv.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        // Used by pull-to-refresh. It differs from refreshData14 only by setting isRefreshing to
        // false.
        isRefreshing = false;
        pageIndex = 1;
        hasMore = true;
        loadData3();
    }

    /**
     * Example: page 1 with rows clears the adapter and shows them. Page 1 with none shows the
     * empty state. Page 3 with none leaves the list as it was and sets hasMore false.
     */
    public <T> void setListData(List<T> rows) {
        customStateLayout.showContent();// 显示列表
        // Ends the loading state of both the list footer and the swipe spinner before the adapter
        // is touched.
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        if (pageIndex == 1) {
            adapter.getItems().clear();
            if (rows == null || rows.size() == 0) {
                customStateLayout.showEmpty();// 显示空布局
            }
        } else if (rows == null || rows.size() == 0) {
            hasMore = false;
        }
        // 不为空才刷新
        if (rows != null && rows.size() > 0) {
            adapter.getItems().addAll(rows);
        }
        // 刷新
        adapter.notifyDataSetChanged();
    }

    public void resetFilters() {
        // 类型、状态、医生、都是全部
        tvFirst.setText("预约类型");
        tvSecond.setText("预约状态");
        tvThird.setText("预约医生");

        // All three dictionary and doctor codes are cleared at once by chained assignment. The
        // display names are left as they were.
        typeCode = doctorCode = statusCode = "";// 类型、状态、医生
        organizeName = UserDbHelper.getInstance(context).getEarName();// 机构
        organizeId = UserDbHelper.getInstance(context).getEarId();
        // Start and end both become today, and dateRangeText joins them with the same separator
        // that onDateRangeSelected uses.
        startDate = endDate = DateUtils.today();// 日期
        dateRangeText = startDate + "  至  " + endDate;
    }

    public void bindSearchEditor(ClearableEditText editText) {
        // 搜索框
        editText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(editText, v, actionId, event));
    }

    /**
     * Posts the JSON body to the grid endpoint. Errors get ApiResultHandler's own handling and
     * stop the loading indicators, with no toast here.
     */
    public void loadDeclarationGrid(String justJson) {
        HttpRequest3.with(context).asJson()
                .url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetGridJson")
                .executeJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String res) {
                        super.onFinish(res);
                        parseOperateList(res);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        stopLoading();
                    }
                }, justJson);
    }

    public void loadData3() {
        // The keyword is read from the editor again on every load, so paging keeps the current
        // search text.
        keyword = editText.getText().toString().trim();
        List<String> order = new ArrayList<>();
        order.add(startDate);
        order.add(endDate);
        // The body sent has the shape
        // {"reqData":{"page":n,"pageSize":10},"ctf_fuctime":[start,end],"organizeId":..,"searchModule":..,"txt_keyword":..},
        // serialized by Gson from the raw maps.
        HashMap reqMap = new HashMap<>();
        HashMap reqData = new HashMap<>();
        reqData.put("page", pageIndex);
        // A fixed page size of 10. A shorter page does not clear hasMore; only an empty one does.
        reqData.put("pageSize", 10);
        reqMap.put("reqData", reqData);
        reqMap.put("ctf_fuctime", order);
        reqMap.put("organizeId", organizeId);
        reqMap.put("searchModule", "Ctmcallinfo");
        reqMap.put("txt_keyword", keyword);
        String justJson = new Gson().toJson(reqMap);
        loadDeclarationGrid(justJson);
    }

    // 预约类型，预约状态
    public void requestItemCodes(HashMap<String, Object> map, String path) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + path)
                .params(map)
                .get()
                .execute(new ApiResultHandler(isRefreshing) {
                    @Override
                    public void onFinish(String res) {
                        super.onFinish(res);
                        parseItemCodes(res);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors get only the base handler's handling: no toast, and no picker
                        // opens.
                        super.onError(e);
                    }
                });
    }

    public void initListHeader() {
        // The header row shows the total count, which parseOperateList writes into tvTotal. The
        // scroll view is hidden, and the header is added to llInfo above the list.
        View headerView = View.inflate(getContext(), R.layout.info_triage, null);
        HorizontalScrollView scrollView = headerView.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);
        TextView name = headerView.findViewById(R.id.tv_total_name);
        name.setText("受理人数");
        tvTotal = headerView.findViewById(R.id.tv_total);
        llInfo.addView(headerView);

        // INVISIBLE hides the three filter tabs but keeps their space. While hidden they cannot be
        // tapped, so only ll_fourth and the search box are usable.
        llFirst.setVisibility(View.INVISIBLE);
        llSecond.setVisibility(View.INVISIBLE);
        llThird.setVisibility(View.INVISIBLE);

        OperateAppointAdapter listAdapter = new OperateAppointAdapter();
        setAdapter(listAdapter);
        // 点击一个item，把选中的信息带回
        lv.setOnItemClickListener((parent, itemView, position, id) -> onItemClick(listAdapter, parent, itemView, position, id));
    }

    private void setRightDrawable(int id, TextView current) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        // setCompoundDrawables uses the drawable's bounds, so they are set first to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        current.setCompoundDrawables(null, null, drawable, null);
    }

    public void setScreenHeight(int height) {
        ViewGroup.LayoutParams params = screenContainer.getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(params);
    }

    private boolean onSearchAction(ClearableEditText editText, TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so the Enter key counts only on ACTION_DOWN, while the search
        // and send IME actions count on their own. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction()) {
            keyword = editText.getText().toString().trim();
            refreshData14();
            return true;
        }
        return false;
    }

    private void onStateRetry(View v) {
        refreshData14();
    }

    public final void onItemClick(OperateAppointAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // Repeated fast taps are ignored, so the activity is not finished or launched twice.
        if (ClickGuard.isFastClick())
            return;
        // The cast requires the adapter's items to be HmcOperateAppointRes rows, as added by
        // setListData from the grid response.
        HmcOperateAppointRes.OperateAppointData.OperateAppointListData rows = (HmcOperateAppointRes.OperateAppointData.OperateAppointListData) adapter.getItems().get(position);
        if (TextUtils.equals(enterType, "triageList")) {
            // In the triage flow the chosen id is handed to the triage activity. Otherwise it is
            // returned as RESULT_OK with fixed key type and parameter names. Either way the host
            // activity finishes.
            HmcNewAddTriagePageAActivity.launchWithKey((Activity) context, rows.h_Id, "Ctmfuc_hSelect");
        } else {
            Intent data = new Intent();
            data.putExtra("keyValue", rows.h_Id);
            data.putExtra("keyType", "Ctmfuc_hSelect");
            data.putExtra("parName", "addCustomer");
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        getActivity().finish();
    }

    public void showScreenDialog() {
        // The dialog and its views are built once and cached in fields. Later calls only refresh
        // the texts and listeners.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = screenView.findViewById(R.id.fly);
            screenContent = screenView.findViewById(R.id.ll_content);
            screenFirstText = screenView.findViewById(R.id.tv_screen_first);
            screenSecondText = screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            //获取dialog的Window
            Window window = screenDialog.getWindow();
            //设置Dialog动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            //去除Dialog边框
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is stretched to the full screen width and anchored to the bottom.
            lp.width = DisplayUtils2.getScreenWidth(context);// 充满屏幕
            window.setAttributes(lp);
        }
        // 在dialog显示前设置



        screenFirstText.setText(organizeName);// 机构名称
        screenSecondText.setText(dateRangeText);// 日期
        // 默认不显示
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));


        // The show and dismiss listeners swap the funnel icon between its blue and plain states.
        screenDialog.setOnShowListener(dialog -> onScreenShow(dialog));
        screenDialog.setOnDismissListener((dialog) -> onScreenDismiss(dialog));
        screenDialog.show();

        //点击事件监听
        screenView.findViewById(R.id.tv_reset).setOnClickListener(HmcOperateListFragment.this);
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(HmcOperateListFragment.this);
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(HmcOperateListFragment.this);
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(HmcOperateListFragment.this);
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(HmcOperateListFragment.this);
    }

    public void showPopup(String type) {
        // One popup per type is cached. Its title is set only when it is created, from
        // currentTitle at that moment.
        EmployeeSelectDialog dialog = popupMap.get(type);
        if (dialog == null) {
            dialog = new EmployeeSelectDialog(context);
            dialog.setTitle(currentTitle);
            popupMap.put(type, dialog);
        }
        dialog.show();
        // The listener is set again on every show, and it writes into whichever currentTextView is
        // active.
        dialog.setListener((name, code) -> onPopupSelected(name, code));
    }

    public final void onPopupSelected(String name, String code) {
        // An empty name puts the tab title back as the label. The name and code are still stored
        // as they came, and the list reloads.
        if (TextUtils.isEmpty(name)) {
            currentTextView.setText(currentTitle);
        } else {
            currentTextView.setText(name);
        }
        doctorName = name;
        doctorCode = code;
        refreshData14();
    }

    public void showOrganizePicker(List<LinkBean> items) {
        // A new picker is built on each organization fetch and placed in the same sliding
        // container as the date picker.
        final unnamed.LinkPickerDialog dialog = new unnamed.LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择机构");
        dialog.setConfirmListener((bean, code, determine, full) -> onOrganizeSelected(bean, code, determine, full));
        dialog.setCancelListener(() -> onOrganizeCancel());
        dialog.setData(items, null);// 设置数据
        dialog.setLoop(false);// 不循环
        dialog.updateScrollable();

        screenContainer.removeAllViews();
        screenContainer.addView(dialog.getRootView());
        screenContainer.animate().translationX(0).start();
    }

    private void onOrganizeSelected(String bean, String code, String determine, String full) {
        // The picker passes the organization name first and its id second. Both feed the next
        // loadData3 and the dialog label.
        this.organizeName = bean;
        this.organizeId = code;
        screenFirstText.setText(bean);
        // 重新设置高度
        setScreenHeight(screenContent.getHeight());
        // Sliding the container back out by one screen width shows the dialog content again.
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onOrganizeCancel() {
        // 重新设置高度
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public void parseOrganizeResult(String res) {
        final HmcNewBaseRes<List<HmcNewOrgRes>> result = new Gson().fromJson(res, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
        }.getType());
        // Only a "Success" status builds the picker. Any other status, or a response that cannot
        // be parsed, does nothing.
        if (result != null && "Success".equals(result.statusCode)) {
            final List<HmcNewOrgRes> orgs = result.data;
            if (orgs != null) {
                List<LinkBean> beans = new ArrayList<>();
                // Each organization becomes a LinkBean with its id as code and its full name as
                // name.
                for (int i = 0; i < orgs.size(); i++) {
                    HmcNewOrgRes row = orgs.get(i);
                    LinkBean bean = new LinkBean();
                    bean.code = row.getH_Id();
                    bean.name = row.getS_FullName();
                    beans.add(bean);
                }
                if (beans.size() == 0) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                showOrganizePicker(beans);
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    public void parseOperateList(String res) {
        final HmcOperateAppointRes info = JsonUtils.fromJson(res, HmcOperateAppointRes.class);
        // The loading indicators stop before the status is checked, so they stop on success,
        // failure and empty results alike.
        stopLoading();
        if (info != null) {
            if ("Success".equals(info.statusCode)) {
                final HmcOperateAppointRes.OperateAppointData data = info.data;
                if (data != null && data.data != null) {
                    tvTotal.setText(data.totalCount + "");
                    setListData(data.data);
                } else {
                    // A missing data block shows the empty state without clearing the adapter or
                    // resetting hasMore.
                    customStateLayout.showEmpty();
                }
            } else {
                ToastUtils.show(info.message);
            }
        }
    }

    public void parseItemCodes(String res) {
        final HmcNewBaseRes<List<HmcItemCodeRes>> result = new Gson().fromJson(res, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        if (result != null) {
            if ("Success".equals(result.statusCode)) {
                final List<HmcItemCodeRes> codes = result.data;
                if (codes != null) {
                    List<BaseLevelBean> beans = new ArrayList<>();
                    for (int i = 0; i < codes.size(); i++) {
                        beans.add(new BaseLevelBean(codes.get(i).getName(), codes.get(i).getCode()));
                    }
                    // The list is cached under currentItemCode as it stands when the response
                    // arrives, and the picker opens at once.
                    dictCache.put(currentItemCode, beans);
                    showCachedItems();
                } else {
                    ToastUtils.show("暂无数据");
                }
            } else {
                ToastUtils.show(result.message);
            }
        }
    }

    public void showCachedItems() {
        // An unchecked cast, which holds because parseItemCodes is the only writer and stores
        // List<BaseLevelBean>.
        List<BaseLevelBean> items = (List<BaseLevelBean>) dictCache.get(currentItemCode);
        if (items == null || items.size() <= 0) {
            // 如果没数据，不显示
            return;
        }
        List<LinkBean> siteList = new ArrayList<>();
        // The parent and site maps stay empty because the dictionaries have one level only.
        HashMap<Integer, List<LinkBean>> parentMap3 = new HashMap<>();
        HashMap<String, List<LinkBean>> siteMap3 = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            BaseLevelBean item = items.get(i);
            siteList.add(LinkBuilder.createLink(item.text, item.value));
        }
        // 显示
        showSelector(siteList, parentMap3, siteMap3);// 无二级、三级
    }

    public void showSelector(List<LinkBean> siteList3, Map<Integer, List<LinkBean>> parentMap, Map<String, List<LinkBean>> siteMap) {
        LinkPickerDialog dialog3 = selectorMap.get(currentItemCode);
        // The data and the current label are bound only when the picker is first created, so a
        // cached picker keeps the items it was built with.
        if (dialog3 == null) {// 如果没保存过，就重新绑定数据
            dialog3 = new LinkPickerDialog(context);
            selectorMap.put(currentItemCode, dialog3);
            dialog3.bindThreeLevel(siteList3, parentMap, siteMap, currentTextView.getText().toString());
            dialog3.setLoop(false);// 不循环
            dialog3.setTitle(currentTitle);
        }
        dialog3.show();
        // The arrow on the active tab label points up while the picker is open and down after it
        // closes. The listener is replaced on each show.
        dialog3.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setRightDrawable(R.mipmap.icon_up, currentTextView);
            }

            @Override
            public void onDismiss() {
                setRightDrawable(R.mipmap.icon_down, currentTextView);
            }
        });
        dialog3.setPickedFullListener((bean, code, determine, full, add, fullPath) -> onScreenItemSelected(bean, code, determine, full, add, fullPath));
    }

    private void onScreenItemSelected(String bean, String code, String determine, String full, String add, String fullPath) {
        currentTextView.setText(bean);
        // Only the type and status tabs store a code. Any other currentItemCode only updates the
        // label before the reload.
        if ("CtfType".equals(currentItemCode)) {
            // 预约类型
            typeCode = code;
            typeName = bean;
        } else if ("CtfStatus".equals(currentItemCode)) {
            // 预约状态
            statusCode = code;
            statusName = bean;
        }
        refreshData14();
    }

    private void stopLoading() {
        // Same wrap-up as in setListData. It is used on request errors and before a response is
        // parsed.
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
    }

    private void onSwipeRefresh() {
        // The spinner is started and the list is marked as loading, so the footer loader does not
        // start as well.
        SwipeRefreshUtil.refresh(swipe);
        lv.isLoading = true;
        refreshData();
    }

    /**
     * Used by every filter change and by retry. It restarts from page 1 with isRefreshing set to
     * true.
     */
    public void refreshData14() {
        isRefreshing = true;
        pageIndex = 1;
        hasMore = true;
        loadData3();
    }

    private void onLoadMore() {
        swipe.setRefreshing(false);
        // pageIndex is incremented before hasMore is checked. When no more pages remain, the toast
        // shows and the footer loader stops without a request.
        pageIndex++;
        isRefreshing = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData3();
    }

    private void onDateRangeSelected(String start, String end) {
        startDate = start;
        endDate = end;
        // The label uses the same separator as resetFilters, and the chosen dates feed the next
        // loadData3.
        dateRangeText = startDate + "  至  " + endDate;
        screenSecondText.setText(dateRangeText);
        // 重新设置高度
        setScreenHeight(screenContent.getHeight());
        // 过渡动画，0是原地踏步
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Cancelling the date picker keeps the old dates and only restores the height and slides the
     * container away.
     */
    private void resetScreenPosition() {
        // 重新设置高度
        setScreenHeight(screenContent.getHeight());
        // 过渡动画，0是原地踏步
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

}
