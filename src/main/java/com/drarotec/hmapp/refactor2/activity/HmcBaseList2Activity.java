/*
 * Base screen for a paged list with a search box, a menu that picks the search method, a
 * right-side filter dialog and cascading pickers of up to three levels. initIntentData and
 * afterInit wire retry, pull-to-refresh and load-more, and every user action ends by resetting
 * page, isRefresh and hasMore and calling initView, which is empty here and overridden by a
 * subclass. requestData sends a call with the stored Authorization header and hands the body to
 * the abstract onResponse. setListData then replaces or appends rows according to page. Filter
 * choices live in shared public fields (kpiMzCode, date range, first/second/third values,
 * tabIndex, anchorView) that subclass code can read when it builds a request.
 */
package com.drarotec.hmapp.refactor2.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressAdapter;
import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.FilterOptionLoader;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.ModuleType;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 列表页基础类:统一搜索、筛选弹窗和分页加载
 */
public abstract class HmcBaseList2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tbTitle;//主标题
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_first)
    TextView tvFirst;//左边筛选第一个
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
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
    @BindView(R.id.ll_filter_search)
    LinearLayout llFilterSearch;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;


    public List<Mz.DataBean> mzList = null;
    public ManagerListAdapter adapter;
    public ModuleType requestHelper = null;
    /**
     * One-based page counter: setListData clears the list only when it is 1, and requestData's
     * error path steps it back after a failed later page.
     */
    public int page = 1;
    /**
     * Passed to the ApiResultHandler created in requestData; true for user-triggered reloads,
     * false for pull-to-refresh and load-more.
     */
    public boolean isRefresh = true;
    /**
     * Cleared by setListData when a page after the first comes back empty; onLoadMore then stops
     * requesting, and every reload sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Loaded from shared preferences in initIntentData and replaced by the area picker in the
     * filter dialog; the name is also the label of the dialog's first row.
     */
    public String kpiMzCode = "";
    public String kpiMzName = null;
    public List<Area.DataBean> areas = null;
    public List<NewOrganizeBean.DataBean> organizes = new ArrayList<>();
    /**
     * The date filter defaults to the first day of the current month through today, and
     * setDateRange replaces both ends.
     */
    public String startDate = DateUtils.firstDayOfCurrentMonth();
    public String endDate = DateUtils.today();


    /**
     * Each slot pairs a value with a text: applySelection stores the names joined by joinCodes in
     * the value and the deepest code in the text, while setFirstFilter stores a name and a code.
     */
    public String firstValue = "全部"; //默认值
    public String firstText = "";//筛选第一项


    public String secondValue = "全部";
    public String secondText = "";//筛选第二项


    public String thirdValue = "全部";
    public String thirdText = "";//筛选第三项


    public FrameLayout filterFrame = null;
    public LinearLayout filterLayout = null;
    public String extraText = "";
    public String dateRangeText = "请选择时间";//日期的值


    public Map<String, List<Area.DataBean>> areaMap = new HashMap<>();
    /**
     * The label that pickDisplayText writes the chosen name into and whose arrow showLinkPopup
     * flips; it must be set before any picker is shown.
     */
    public TextView anchorView = null;
    public String popupHint = "";
    public String developerValue;
    public String searchText = "";
    public String pendingCode = "";

    /**
     * Keyed by tabIndex as a string, e.g. "2"; showLevelPopup turns the entry into picker lists.
     */
    public HashMap<String, List<BaseLevelBean>> levelDataMap = new HashMap<>();//三级筛选的数据

    public boolean customAccurateQuery = false;//是否开启客户精确查询

    /**
     * 弹框存放
     */
    public HashMap<String, LinkPickerDialog> areaPopups = new HashMap<>();
    /**
     * Selects the slot a picker result goes to (1, 2 and 3 for first, second and third, 4 for the
     * developer fields) and keys both the picker cache and levelDataMap.
     */
    public int tabIndex = 1;

    /**
     * Picker caches handed to FilterOptionLoader; the reset button empties them, together with
     * areaPopups, so fresh pickers are created afterwards.
     */
    public HashMap<String, EmployeeSelectDialog> employeePopups = new HashMap<>();
    public HashMap<String, DateRangeDialog> datePopups = new HashMap<>();


    /**
     * Only "app_dwgl" and "app_xcgl" change the layout of the filter dialog.
     */
    public String moduleCode = "";

    /**
     * Created on the first showFilterDialog call and reused; the tv_screen_* fields point into
     * this view, so they are null until that call.
     */
    public View popupView = null;
    public Dialog filterDialog = null;
    public TextView tv_screen_first;
    public TextView tv_screen_fourth;
    public TextView tv_screen_second;


    /**
     * Offers three search methods (name, phone, card number) in a modal list anchored under
     * llLeft, 80dp wide.
     */
    public void showMenuPopup() {

        final List<String> dataList = new ArrayList<>();
        dataList.add("姓名");
        dataList.add("手机");
        dataList.add("卡号");

        ListPopupWindow popWindow = new ListPopupWindow(context);
        final AddressAdapter addressAdapter = new AddressAdapter(context, dataList);
        popWindow.setAdapter(addressAdapter);
        popWindow.setAnchorView(llLeft);// 关联弹窗布局
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        popWindow.setModal(true);//弹窗外其他区域点击事件无效true
        popWindow.setWidth(DisplayUtils2.dp2px(80));
        popWindow.show();
        // Listeners are attached after show; because the window was just shown, the check below
        // holds and the arrow points down until the dismiss listener restores it.
        addressAdapter.setOnListItemClickListener((view, position) -> onMzItemSelected(dataList, popWindow, view, position));
        // 弹窗消失时恢复箭头图标
        popWindow.setOnDismissListener(() -> resetArrow());
        //旋转箭头
        if (popWindow.isShowing()) {
            ivArrow.setImageResource(R.mipmap.three_down_blue);
        }
    }

    /**
     * Shows the chosen label in tvMethod and closes the popup, whose dismiss listener resets the
     * arrow, then reloads from page 1.
     */
    public final void onMzItemSelected(List<String> dataList, ListPopupWindow popWindow, View view, int position) {
        String name = dataList.get(position);
        tvMethod.setText(name);
        popWindow.dismiss();
        reloadWithRefresh();
    }

    public final void resetArrow() {
        ivArrow.setImageResource(R.mipmap.three_right_blue);
    }

    /**
     * One-level picker: with null level maps only the top list is offered, and null or empty input
     * shows a "no data" toast instead.
     */
    public void showLinkList(List<LinkBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        showLinkPopup(dataList, null, null);
    }


    /**
     * Same reset as reloadWithRefresh except isRefresh is false; pull-to-refresh uses it, and the
     * flag only reaches the handler built in requestData.
     */
    public void reloadWithoutRefresh() {
        isRefresh = false;
        page = 1;
        hasMore = true;
        initView();
    }

    public void reloadWithRefresh() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        initView();
    }

    /**
     * 中间筛选
     */
    public void showFilterDialog() {
        // The dialog is built once; later calls only refresh the labels and show it again.
        if (filterDialog == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.filter_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);//触摸外部消失
            filterDialog.setContentView(popupView);
            // The second and third rows start hidden, and only the module codes checked below show
            // the second row.
            popupView.findViewById(R.id.rl_screen_second).setVisibility(View.GONE);
            popupView.findViewById(R.id.rl_screen_third).setVisibility(View.GONE);

            tv_screen_first = popupView.findViewById(R.id.tv_screen_first);
            tv_screen_fourth = popupView.findViewById(R.id.tv_screen_fourth);
            tv_screen_second = popupView.findViewById(R.id.tv_screen_second);
            ((TextView) popupView.findViewById(R.id.tv_screen_fourth_name)).setText("日期");

            if ("app_dwgl".equals(moduleCode)) {
                popupView.findViewById(R.id.rl_screen_second).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.rl_screen_first).setVisibility(View.GONE);
                ((TextView) popupView.findViewById(R.id.tv_second_name)).setText("当次开发人员");
            } else if ("app_xcgl".equals(moduleCode)) {
                popupView.findViewById(R.id.rl_screen_second).setVisibility(View.VISIBLE);
                ((TextView) popupView.findViewById(R.id.tv_second_name)).setText("成交状态");
                tv_screen_second.setHint("请选择");
            }

            Window dialogWindow = filterDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogRight);//添加动画
            // The panel sits against the right edge, at the full window height.
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Three quarters of the screen width, e.g. 1080px gives 810px, sliding in from the
            // right at full height.
            lp.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;//屏幕宽度的3/4
            dialogWindow.setAttributes(lp);
        }

        // Labels are reset on every show so the dialog reflects choices made since it was last
        // open.
        tv_screen_first.setText(kpiMzName);
        tv_screen_fourth.setText(dateRangeText);


        // Listeners are set again on each show; setOnClickListener replaces the previous one, so
        // handlers do not pile up.
        popupView.findViewById(R.id.tv_reset).setOnClickListener(this);
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        popupView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        popupView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        popupView.findViewById(R.id.rl_screen_third).setOnClickListener(this);
        popupView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);

        filterDialog.show();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_manager;
    }

    /**
     * Empty here; each reload and each load-more ends by calling it, so a subclass overrides it to
     * fetch the current page with the current filters.
     */
    @Override
    public void initView() {

    }


    private void onStateRetry(View view) {
        reloadWithRefresh();
    }


    /**
     * Marks the list as loading, then restarts from page 1 with isRefresh false.
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        lv.isLoading = true;
        reloadWithoutRefresh();
    }

    /**
     * Stops the pull-down spinner and moves to the next page; if hasMore is already false it only
     * shows a toast and ends the footer loading state.
     */
    private void onLoadMore() {
        swipe.setRefreshing(false);
        page++;
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }


    @Override
    public void afterInit() {
        // Pull-to-refresh and the list's load-more callback are wired here, after the views are
        // bound.
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                filterDialog.dismiss();
                break;
            // Drops every cached picker so the next open rebuilds it, reruns setupTabs and
            // rewrites the dialog labels from kpiMzName and dateRangeText as they currently stand,
            // then reloads.
            case R.id.tv_reset:
                areaPopups.clear();
                employeePopups.clear();
                datePopups.clear();
                setupTabs(tvFirst, tvSecond, tvThird);
                tv_screen_first.setText(kpiMzName);
                tv_screen_fourth.setText(dateRangeText);

                filterDialog.dismiss();
                reloadWithRefresh();
                break;
            case R.id.tv_confirm:
                filterDialog.dismiss();
                reloadWithRefresh();
                break;
            // The area result only updates the dialog label and the kpiMz fields; the list reloads
            // when confirm is pressed.
            case R.id.rl_screen_first:
                FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", areaPopups,
                        (name, code) -> setAreaFilter(name, code));
                break;
            // The staff picker's result goes to setFirstFilter, which reloads at once.
            case R.id.rl_screen_second:
                FilterOptionLoader.getInstance().showStaffPicker(context, "visitEmployee", employeePopups,
                        (value, text) -> setFirstFilter(value, text));
                break;
            // setDateRange stores the range without reloading; confirm applies it.
            case R.id.rl_screen_fourth:

                FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", datePopups,
                        this::setDateRange);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the given activity class with messageType stored under "enterCode".
     */
    public static void start(Activity context, String messageType, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("enterCode", messageType);

        context.startActivity(intent);
    }

    public static void launchWithCodeAndFlag(Activity context, String messageType, boolean isMsgIn, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("enterCode", messageType);
        intent.putExtra("isMsgIn", isMsgIn);
        context.startActivity(intent);
    }


    @Override
    public void initIntentData() {
        // The default area filter comes from shared preferences, so it carries over between
        // screens and launches.
        kpiMzCode = SpUtils.getString(context, "KPI_MZ");
        kpiMzName = SpUtils.getString(context, "KPI_MZ_NAME");
        SwipeRefreshUtil.init(swipe);
        customStateLayout.setLayoutClickListener(this::onStateRetry);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Hooks run in a fixed order (title, search, tabs, then initViews), so initViews sees the
        // search box and tabs already set up.
        setupTitle(tbTitle);
        setupSearch();
        setupTabs(tvFirst, tvSecond, tvThird);
        initViews();
        HmcConfigRes hmcConfigRes = AppConfigManager.getInstance().getConfigRes();
        // Precise customer search is on only when a config is loaded and its flag is exactly
        // "true"; any other value or a missing config turns it off.
        if (hmcConfigRes != null && "true".equals(hmcConfigRes.CustomerAccurateQuery)) {
            this.customAccurateQuery = true;
        } else {
            this.customAccurateQuery = false;
        }

    }

    public void initViews() {

    }

    public void setupTitle(TextView textView) {

    }

    public void setupTabs(TextView first, TextView second, TextView third) {

    }

    /**
     * Default search hides the filter-search bar and makes editText a single-line field whose
     * keyboard shows a search action.
     */
    public void setupSearch() {
        llFilterSearch.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * 软键盘搜索、发送或回车时按输入内容重新查询
     */
    public final boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Accepts the keyboard's search or send action, or a hardware Enter key-down; anything
        // else returns false so the event keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_SEND
                && (event == null || event.getAction() != KeyEvent.ACTION_DOWN
                || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        searchText = editText.getText().toString().trim();
        reloadWithRefresh();
        return true;
    }


    /**
     * Must be called before any data arrives, because setListData reads adapter.getData() without
     * a null check.
     */
    public void bindAdapter(ManagerListAdapter adapter) {
        this.adapter = adapter;
        this.lv.setAdapter(adapter);
    }

    /**
     * The name goes into firstValue and the code into firstText, and the tvFirst label is updated
     * before reloading.
     */
    private void setFirstFilter(String firstName, String firstCode) {
        tvFirst.setText(firstName);
        firstValue = firstName;
        firstText = firstCode;
        reloadWithRefresh();
    }



    /**
     * Only the dialog's first row and the kpiMz fields change here.
     */
    private void setAreaFilter(String areaName, String areaId) {
        tv_screen_first.setText(areaName);
        kpiMzName = areaName;
        kpiMzCode = areaId;
    }





    /**
     * For example, start "2024-05-01" and end "2024-05-20" give the label "2024-05-01  至
     * 2024-05-20".
     */
    public final void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        dateRangeText = startDate + "  至  " + endDate;
        tv_screen_fourth.setText(dateRangeText);
    }


    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * its minimum size first.
     */
    public static void setRightDrawable(HmcBaseList2Activity activity, int right1, TextView tvSpinner) {
        Drawable drawable = activity.getResources().getDrawable(right1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSpinner.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * key is used as the request URL, and the token saved under "Authorization" in preferences is
     * sent as that header.
     */
    public void requestData(HashMap<String, Object> map, String key) {
        String authorization = SpUtils.getString(context, "Authorization");


        HttpRequest3.with(context).url(key).params(map).header("Authorization", authorization).build().execute(new ApiResultHandler(isRefresh) {
            @Override
            public void onFinish(String response) {
                // The base handler runs first, then the body is handed to the subclass through
                // onResponse.
                super.onFinish(response);
                onResponse(response);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                // Views may already be unbound when the callback arrives, so swipe is checked
                // before the loading indicators are stopped.
                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                    lv.isLoading = false;
                }
                // A failed later page is stepped back so the next load-more asks for it again,
                // e.g. page 3 fails, page becomes 2, and the next load-more requests 3.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Shows content first; an empty first page then switches to the empty state below.
     */
    public <T> void setListData(List<T> list) {
        customStateLayout.showContent();
        // This stops both the footer indicator and the pull-down spinner and clears lv.isLoading,
        // whichever request finished.
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        // Page 1 replaces the rows, and later pages append; an empty later page only clears
        // hasMore.
        if (page == 1) {
            adapter.getData().clear();
            if (list == null || list.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else {
            if (list == null || list.size() == 0) {
                hasMore = false;
            }
        }
        // A null list is skipped, so the adapter is still notified and, on page 1, ends up empty.
        if (list != null && list.size() > 0) {
            adapter.getData().addAll(list);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Receives the raw response body of every successful requestData call.
     */
    public abstract void onResponse(String response);

    /***
     *
     * @param level1Name 第一层名字
     * @param level1Code 第一层的code
     * @param level2Name
     * @param level2Code
     * @param level3Name
     * @param level3Code
     * @return 第一个或者第二位置或者第三层的code
     */
    public String pickDisplayText(String level1Name, String level1Code, String level2Name, String level2Code, String level3Name, String level3Code) {
        // Uses the deepest level whose name is non-empty, e.g. names "A", "B", "" show "B" in
        // anchorView and return the second code.
        if (TextUtils.isEmpty(level3Name)) {
            if (TextUtils.isEmpty(level2Name)) {
                anchorView.setText(level1Name);
                return level1Code;
            }
            anchorView.setText(level2Name);
            return level2Code;
        }

        anchorView.setText(level3Name);
        return level3Code;
    }

    /***
     * 弹框选择
     */
    private void applySelection(String first, String firstCode,
                                String second, String secondCode, String third, String thirdCode) {
        // Slots 1 to 3 get the deepest code and the joined names; tabIndex 4 fills the developer
        // fields, and any other index stores nothing but still reloads.
        if (tabIndex == 1) {
            firstText = pickDisplayText(first, firstCode, second, secondCode, third, thirdCode);
            firstValue = joinCodes(first, second, third);
        } else if (tabIndex == 2) {
            secondText = pickDisplayText(first, firstCode, second, secondCode, third, thirdCode);
            secondValue = joinCodes(first, second, third);
        } else if (tabIndex == 3) {
            thirdText = pickDisplayText(first, firstCode, second, secondCode, third, thirdCode);
            thirdValue = joinCodes(first, second, third);
        } else if (tabIndex == 4) {
            developerText = joinCodes(first, second, third);
            this.developerValue = pickDisplayText(first, firstCode, second, secondCode, third, thirdCode);
        }
        reloadWithRefresh();

    }

    public String developerText = "请选择当次开发人员";//显示的文本

    /***
     * 选择三级列表
     * @param linkList
     */
    public void showLinkPopup(List<LinkBean> linkList, Map<Integer, List<LinkBean>> levelTwoById, Map<String, List<LinkBean>> levelThreeByCode) {
        // One picker per tabIndex is cached in areaPopups and reused until the reset button clears
        // the cache.
        String key = "" + tabIndex;
        LinkPickerDialog picker = areaPopups.get(key);
        if (picker == null) {
            picker = new LinkPickerDialog(context);
            areaPopups.put(key, picker);
            // Data and the preselected anchor text are bound only when the picker is created, so
            // later calls with new lists reuse the first data.
            picker.bindThreeLevel(linkList, levelTwoById, levelThreeByCode, anchorView.getText().toString());
            picker.setLoop(false);
            picker.setTitle(popupHint);

        }
        picker.show();
        // Both listeners are attached on every call, and the icons flip the anchor's arrow up
        // while the picker is shown and down when it closes.
        picker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setRightDrawable(HmcBaseList2Activity.this, R.mipmap.icon_up, anchorView);
            }

            @Override
            public void onDismiss() {
                setRightDrawable(HmcBaseList2Activity.this, R.mipmap.icon_down, anchorView);
            }
        });
        picker.setPickedFullListener((first, firstCode, second, secondCode, third, thirdCode) -> {
            applySelection(first, firstCode, second, secondCode, third, thirdCode);
        });
    }


    /***
     * 选择三级列表
     *
     */
    public void showLevelPopup() {
        // Nothing is shown, not even a toast, when this tab has no level data.
        String key = tabIndex + "";
        List<BaseLevelBean> levelList = (List<BaseLevelBean>) levelDataMap.get(key);

        if (levelList != null && levelList.size() > 0) {
            //最外层对象
            List<LinkBean> linkList = new ArrayList<>();
            //二级
            Map<Integer, List<LinkBean>> levelTwoById = new HashMap<>();
            //三级
            Map<String, List<LinkBean>> levelThreeByCode = new HashMap<>();

            // Level-two lists are keyed by the parent's position in the top list, e.g. the
            // children of the third entry go under 2.
            for (int i = 0; i < levelList.size(); i++) {
                BaseLevelBean parseLevel1 = levelList.get(i);
                linkList.add(LinkBuilder.createLink(parseLevel1.text, parseLevel1.value));
                List<BaseLevelBean> parseLevel2 = parseLevel1.list;
                if (parseLevel2 != null && parseLevel2.size() > 0) {
                    List<LinkBean> levelTwoLinkList = new ArrayList<>();
                    for (int j = 0; j < parseLevel2.size(); j++) {
                        BaseLevelBean parseLevel3 = parseLevel2.get(j);
                        levelTwoLinkList.add(LinkBuilder.createLink(parseLevel3.text, parseLevel3.value));
                        List<BaseLevelBean> parseLevel4 = parseLevel3.list;
                        if (parseLevel4 != null && parseLevel4.size() > 0) {
                            List<LinkBean> levelThreeLinkList = new ArrayList<>();
                            for (int k = 0; k < parseLevel4.size(); k++) {
                                BaseLevelBean parseLevel5 = parseLevel4.get(k);
                                levelThreeLinkList.add(LinkBuilder.createLink(parseLevel5.text, parseLevel5.value));
                            }
                            // Level-three lists are keyed by their parent's value, so a later
                            // level-two entry with the same value replaces the earlier list.
                            levelThreeByCode.put(parseLevel3.value, levelThreeLinkList);
                        }
                    }
                    // A top entry without children gets no key, so its position is simply absent
                    // from the map.
                    levelTwoById.put(i, levelTwoLinkList);
                }
            }
            showLinkPopup(linkList, levelTwoById, levelThreeByCode);


        }
    }


    /**
     * Joins the non-empty trailing names with "-", e.g. ("A","","") gives "A", ("A","B","") gives
     * "A-B" and ("A","","C") gives "A--C".
     */
    public String joinCodes(String first, String second, String third) {
        if (TextUtils.isEmpty(third)) {
            if (TextUtils.isEmpty(second)) {
                return first;
            }
            return first + "-" + second;
        }
        return first + "-" + second + "-" + third;
    }
}
