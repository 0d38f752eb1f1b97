/*
 * Drives a group-level dashboard made of two areas: a swipeable strip of summary cards on top, and
 * below it a board of cards that is paged and loaded as the user scrolls. Loading starts from
 * reloadCards, either directly or once the two-step first-run guide overlay finishes, and fetches
 * two card-setting lists. The type 3 list builds the top cards. The type 4 list builds board views
 * into menuPermissions, and four entries per page are attached to llBoard and loaded on scroll.
 * Each board keeps its own CloudRankQueryParam; date, sort, status and filter callbacks change
 * that query and rerun its load methods, which first pass checkDateAuth. Pull-to-refresh and
 * EventBus codes rebuild parts of this state, and response callbacks check that their target view
 * still exists before updating it.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.TreeNode;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.activity.CloudBranchGoalActivity;
import com.drarotec.hmapp.refactor2.activity.CloudBranchHomeActivity;
import com.drarotec.hmapp.refactor2.activity.CloudHomeSettingActivity;
import com.drarotec.hmapp.refactor2.activity.CloudMultiSelectEmpActivity;
import com.drarotec.hmapp.refactor2.adapter.CloudCardPageAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.CloudRankQueryParam;
import com.drarotec.hmapp.refactor2.bean.param.MenuPermissionParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudCardBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCardSettingRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCustomerTriageBoardRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCustomerTriageRateRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCustomerTriageRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupBranchDeductRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupBranchOperation;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupBranchSaleRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupEmpInquiryRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupIncomeSummaryRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudSourceBoardRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudSourceRateRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudSourceStatisticsRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudVisitExecuteRes;
import com.drarotec.hmapp.refactor2.bean.response.CustomMenuRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCurrentSourceRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.widget.BranchBusinessView;
import com.drarotec.hmapp.refactor2.widget.BranchSaleDeductView;
import com.drarotec.hmapp.refactor2.widget.BusinessOverviewView;
import com.drarotec.hmapp.refactor2.widget.CardStatisticsView;
import com.drarotec.hmapp.refactor2.widget.CustomMenu;
import com.drarotec.hmapp.refactor2.widget.CustomerTriageView;
import com.drarotec.hmapp.refactor2.widget.EmpInquiryView;
import com.drarotec.hmapp.refactor2.widget.InfoSourceView;
import com.drarotec.hmapp.refactor2.widget.VisitExecuteView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.picker.TreePickerDialog;
import com.drarotec.hmapp.ui.viewpager.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CallConfig;
import unnamed.DataCacheManager;
import unnamed.HttpRequest;
import unnamed.EventBusHelper;
import unnamed.TreeSelection;
import unnamed.MoneyFormat;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HttpCallback;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.EventMessage;
import unnamed.UserDbHelper;
import unnamed.DateUtils;
import unnamed.ListUtils;
import unnamed.DisplayUtils2;

/**
 * The fields below are shared between the build steps and the asynchronous response callbacks. A
 * view field stays null until its module appears in the server's settings, and each callback
 * returns early while its view is null.
 */
public
class CloudGroupHomeFragment extends BaseFragment {
    
    public static final Logger LOGGER =
        LoggerFactory.getLogger(CloudGroupHomeFragment.class);
    
    /**
     * These fields are assigned by the generated binder when the layout is bound and set back to
     * null on unbind; onLoadMoreDone relies on llBoard turning null to detect that the view is
     * gone.
     */
    @BindView(R.id.root_view)
    FrameLayout rootView;
    
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.vp_card)
    WrapContentHeightViewPager vpCard;
    
    /**
     * Holds the board views of every page shown so far, plus a temporary loading view while the
     * next page is pending; its height drives the scroll-to-bottom check.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;
    
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    
    /**
     * llContent and llEmpty are shown one at a time, switched by refreshEmptyState.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    
    /**
     * Replaced on every top-card reload over the shared cardViews list; isSinglePage reads its
     * page count to block swipes.
     */
    public CloudCardPageAdapter cardPageAdapter;
    
    /**
     * Number of past days the user may query, read from preferences in initViews. A value of 0 or
     * less disables the restriction in checkDateAuth.
     */
    public int dateAuthDays = 0;
    
    /**
     * Fixed when the fragment instance is created, so newQuery and every gated first load use the
     * month that was current at that moment, even if the fragment outlives that month.
     */
    public final String monthStart = DateUtils.firstDayOfCurrentMonth();
    
    public final String monthEnd = DateUtils.lastDayOfCurrentMonth();
    
    /**
     * Top-card settings from request type 3. The settings callback replaces this list as a whole,
     * so code must read the field each time rather than hold on to an earlier list.
     */
    public List<CloudCardSettingRes> summaryCardSettings =
        new ArrayList<>();
    
    /**
     * Board settings from request type 4, replaced by the server's list in the same way.
     */
    public List<CloudCardSettingRes> boardCardSettings =
        new ArrayList<>();
    
    /**
     * One board entry per configured module with a known code, in server order. An entry's
     * position decides its page, four entries per page, and each entry carries the view that
     * showPageCards attaches.
     */
    public List<MenuPermissionParam> menuPermissions =
        new ArrayList<>();
    
    /**
     * The views of the top ViewPager. The same list instance is handed to the adapter and then
     * filled by buildSummaryCards, so it must be cleared before a rebuild or pages would repeat.
     */
    public List<View> cardViews = new ArrayList<>();
    
    /**
     * True from the moment the next page is requested until it is attached, so the scroll events
     * arriving during the 1500 ms wait start no further pages.
     */
    public boolean loadingMore = false;
    
    /**
     * 1-based index of the last board page shown. pageCount is the total computed in
     * buildBoardCards, and paging stops once pageIndex reaches it.
     */
    public int pageIndex = 1;
    
    public int pageCount = 0;
    
    /**
     * Overlay of the first-run guide, created only by createGuideMask. The field keeps its
     * reference after the overlay is removed, which removeGuideMask tolerates.
     */
    public FrameLayout guideMask;
    
    public ImageView guideImage;
    
    /**
     * Index into both guide arrays; it only ever grows, and reaching the array length ends the
     * guide.
     */
    public int guideStep = 0;
    
    /**
     * Paired by index with guideViewIds: step 0 shows the first image for the settings icon, and
     * step 1 the second image for the switch view.
     */
    public final int[] guideImageIds = {R.mipmap.guide_setting,
                                        R.mipmap.guide_switch};
    
    public final int[] guideViewIds = {R.id.iv_setting, R.id.iv_switch};
    
    /**
     * Caches picker dialogs by key. Only the key branchOrg is used, so the organization list is
     * bound to the dialog once and later opens reuse it without rebinding.
     */
    public HashMap<String, LinkPickerDialog> orgPickers =
        new HashMap<>();
    
    /**
     * Board and top-card views. Each stays null until its module code appears in the settings, and
     * the response callbacks return early while it is null.
     */
    public BusinessOverviewView businessOverview;
    
    public CardStatisticsView cardStatistics;
    
    public BranchSaleDeductView saleDeductView;
    
    public BranchSaleDeductView deductView;
    
    public CustomerTriageView customerTriageView;
    
    public BranchBusinessView branchBusinessView;
    
    public InfoSourceView infoSourceView;
    
    public VisitExecuteView visitExecuteView;
    
    public EmpInquiryView empInquiryView;
    
    public CustomMenu customMenu;
    
    /**
     * Per-board query state: date range, sort field and direction, and for some boards a status.
     * Each is created by newQuery in buildBoardCards and changed by its view's callbacks before
     * every reload.
     */
    public CloudRankQueryParam saleQuery;
    
    public CloudRankQueryParam deductQuery;
    
    public CloudRankQueryParam operationQuery;
    
    public CloudRankQueryParam visitQuery;
    
    public CloudRankQueryParam sourceQuery;
    
    public CloudRankQueryParam visitExecuteQuery;
    
    public CloudRankQueryParam empQuery;
    
    /**
     * Opens the employee multi-select screen; the result is delivered to onEmpSelected.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    
    /**
     * Source tree fetched on the first filter click and reused on later clicks. Nothing in this
     * class clears it, so a reload does not fetch it again.
     */
    public List<HmcCurrentSourceRes> currentSources;
    
    /**
     * Ids from the last source pick. They are sent as sourceIds only when the list is non-empty,
     * and cleared when the source board is rebuilt.
     */
    public List<String> selectedSourceIds = new ArrayList<>();
    
    /**
     * Ids from the last employee pick. They are sent as empIds only when the list is non-empty,
     * and cleared when the employee board is rebuilt or a new pick result arrives.
     */
    public List<String> selectedEmpIds = new ArrayList<>();
    
    @Override
    public
    int getLayoutId() {
        return R.layout.fragment_cloud_group_home;
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public
    void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent receives messages from the
        // time the views exist until the fragment is destroyed.
        EventBusHelper.register(this);
        // The stored value sets the allowed look-back in days; the default of 0 means
        // checkDateAuth never blocks a request.
        dateAuthDays =
            SpUtils.getInt(context, "S_DateSelectAuth", 0);
        int dp10 =
            (int) context.getResources().getDimension(R.dimen.dp_10);// 10dp
        // Left padding is 16dp and right padding 10dp; the top padding adds 10dp to the status bar
        // height so the header sits below the status bar.
        llTop.setPadding(
            (int) context.getResources().getDimension(R.dimen.dp_16),
            DisplayUtils2.getStatusBarHeight(context) + dp10, dp10, 0);
        SwipeRefreshUtil.applyStyle(swipe);
        tvTitle.setText(UserDbHelper.getInstance(context).getOrgName());
        // Starts from empty lists and an empty board so a recreated view shows no stale entries;
        // the data itself is loaded later from loadData.
        summaryCardSettings.clear();
        boardCardSettings.clear();
        menuPermissions.clear();
        llBoard.removeAllViews();
        // The adapter wraps cardViews, which is empty at this point; reloadCards replaces the
        // adapter again.
        cardPageAdapter = new CloudCardPageAdapter(context, cardViews);
        vpCard.setAdapter(cardPageAdapter);
        // A touch listener that returns true consumes the event, so with zero or one page the
        // pager ignores swipes.
        vpCard.setOnTouchListener(this::isSinglePage);
        setupListeners();
        activityLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEmpSelected);
    }
    
    private
    boolean isSinglePage(View v, MotionEvent event) {
        // Called for every touch on vpCard. Returning true when at most one card page exists
        // consumes the touch so the pager cannot be dragged; returning false lets the ViewPager
        // handle the gesture as usual.
        return cardPageAdapter.getCount() <= 1;
    }
    
    @Override
    public
    void loadData() {
        // The guide stores this flag after its last step and then calls reloadCards itself, so on
        // the first run the cards load only after the user has finished the guide.
        if (SpUtils.getBoolean(context, "showGuide")) {
            reloadCards();
        }
        else {
            createGuideMask();
        }
    }
    
    @Override
    public
    void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and detaches the guide overlay if it is still attached.
        EventBusHelper.unregister(this);
        removeGuideMask();
    }
    
    /** 重新加载区域卡片 */
    private
    void reloadCards() {
        // Both areas are cleared before new settings are requested, because buildSummaryCards and
        // buildBoardCards only append to cardViews and menuPermissions.
        summaryCardSettings.clear();
        cardViews.clear();
        cardPageAdapter = null;
        // A fresh adapter is set so the pager drops the pages of the previous load.
        cardPageAdapter = new CloudCardPageAdapter(context, cardViews);
        vpCard.setAdapter(cardPageAdapter);
        boardCardSettings.clear();
        menuPermissions.clear();
        llBoard.removeAllViews();
        // Starts preloading the shared caches for organizations, employees, departments,
        // dictionaries and menus; the card requests below do not wait for them.
        DataCacheManager.getInstance().preloadOrgData(context);
        DataCacheManager.getInstance().preloadEmpData(context);
        DataCacheManager.getInstance().preloadDeptData(context);
        DataCacheManager.getInstance().preloadDictData(context);
        DataCacheManager.getInstance().preloadMenuData(context);
        // Two independent requests: type 3 builds the top cards and type 4 builds the board, and
        // their responses may arrive in either order.
        loadCardSettings(3);
        loadCardSettings(4);
    }
    
    /** 注册监听事件 */
    private
    void setupListeners() {
        // Turns off pull-to-refresh while a card is dragged sideways, so the gesture is not taken
        // as a refresh, and turns it back on once the pager starts settling.
        vpCard.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
                @Override
                public
                void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        swipe.setEnabled(false);
                    }
                    else if (
                        state == ViewPager.SCROLL_STATE_SETTLING) {
                        swipe.setEnabled(true);
                    }
                }
                
                @Override
                public
                void onPageScrolled(
                    int position, float positionOffset,
                    int positionOffsetPixels) {}
                
                @Override
                public
                void onPageSelected(int position) {}
            });
        // Pull-to-refresh reloads everything, while scrolling the ScrollView drives the paging of
        // the board.
        swipe.setOnRefreshListener(this::onRefresh);
        scrollView.getViewTreeObserver()
                  .addOnScrollChangedListener(
                      this::onScrollBottom);
    }
    
    private
    void onRefresh() {
        // 下拉刷新时，也重置页码并重新加载数据
        pageIndex = 1;
        // Reloads both card areas; buildBoardCards sets pageIndex to 1 again when the board
        // settings arrive.
        reloadCards();
        // The spinner is hidden after a fixed 1500 ms, not when the requests finish.
        // stopRefreshing checks swipe for null because the view may be unbound by then.
        new Handler().postDelayed(
            this::stopRefreshing,
            1500);
    }
    
    private
    void stopRefreshing() {
        if (swipe != null) swipe.setRefreshing(false);
    }
    
    private
    void onScrollBottom() {
        // Fires when the visible bottom of the ScrollView comes within 200 px of llBoard's height,
        // no page is loading, and pages remain. Example: with pageCount 3 and pageIndex 1 two more
        // pages can load; once pageIndex is 3 the check fails.
        if (scrollView.getScrollY() + scrollView.getHeight() >=
            llBoard.getHeight() - 200 && !loadingMore &&
            pageIndex < pageCount) {
            loadNextPage();
        }
    }
    
    private
    void loadNextPage() {
        // Set first so the scroll listener, which fires on every scroll change, cannot start a
        // second page while this one waits.
        loadingMore = true;
        // Advanced now, so onLoadMoreDone shows the page after the one last displayed.
        pageIndex++;
        
        // 显示 loading 视图
        View loadingView =
            LayoutInflater.from(context)
                          .inflate(R.layout.loading_view, llBoard,
                                   false);
        // Inflated with llBoard's layout params but not attached by inflate, then appended so it
        // appears below the cards already shown.
        llBoard.addView(loadingView);
        
        // The next page appears after a fixed 1500 ms on the main looper, and its cards then
        // request their own data.
        new Handler(Looper.getMainLooper()).postDelayed(
            () -> onLoadMoreDone(loadingView),
            1500);
    }
    
    public final
    void onLoadMoreDone(View loadingView) {
        // llBoard becomes null once the binder unbinds the view, so a delay that outlives the view
        // only clears the flag.
        if (llBoard == null) {
            loadingMore = false;
            return;
        }
        // Reads the current pageIndex, which loadNextPage has already advanced, rather than a
        // captured value.
        showPageCards(pageIndex);
        // The new cards are appended after the loading view, so it sits above them until this line
        // removes it.
        llBoard.removeView(loadingView);
        loadingMore = false;
    }
    
    private
    void showPageCards(int page) {
        // Page p covers menuPermissions indices (p-1)*4 through (p-1)*4+3. For page 2 that is 4
        // through 7; indices past the end of the list are skipped, so with 9 entries page 3 shows
        // only index 8.
        int start = (page - 1) * 4;
        int end = start + 3;
        for (int i = start; i <= end; i++) {
            if (i < menuPermissions.size()) {
                MenuPermissionParam mp = menuPermissions.get(i);
                // Each module starts its data requests when its page is shown, not when the board
                // is built. The date check here is silent and uses the month start, not the
                // board's current query start.
                switch (mp.getCode()) {
                    case "app_group_source_statistics":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadSourceCompare();
                            loadSourceStatistics();
                            loadSourceBoard();
                        }
                        break;
                    case "app_group_customer_visit":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadCustomerVisit();
                            loadCustomerVisitCompare();
                            loadCustomerVisitBoard();
                        }
                        break;
                    case "app_group_branch_sale":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadBranchSale();
                        }
                        break;
                    case "app_group_branch_operation":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadBranchOperation();
                        }
                        break;
                    case "app_group_branch_deduct":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadDeductData();
                        }
                        break;
                    case "app_group_employee_icall":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadEmpIcall();
                        }
                        break;
                    case "app_group_rvinfo_execute":
                        if (checkDateAuth(monthStart,
                                          false)) {
                            loadRvinfoExecute();
                        }
                        break;
                    // The custom menu has no date restriction.
                    case "app_group_zdycd":
                        loadCustomMenu();
                        break;
                    default:
                        break;
                }
                // Attached only when the view has no parent yet, since ViewGroup.addView throws
                // for a view that is already in a layout.
                if (mp.getView() != null &&
                    mp.getView().getParent() == null)
                    llBoard.addView(mp.getView());
            }
        }
    }
    
    /** 刷新空状态提示 */
    private
    void refreshEmptyState() {
        // Runs after each settings response, so it reflects only the lists loaded so far. Example:
        // if the board response arrives first with entries, the content shows before any top card
        // exists.
        boolean hasSummary =
            cardViews != null && !cardViews.isEmpty();
        boolean hasBoard = menuPermissions != null &&
                           !menuPermissions.isEmpty();
        // The empty layout appears only when there are neither top cards nor board entries;
        // menuPermissions counts configured entries, not attached views.
        if (!hasSummary && !hasBoard) {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }
        else {
            llEmpty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public
    void onEvent(EventMessage msg) {
        // Delivered on the main thread as the annotation requests, so views can be changed here;
        // any other code is ignored.
        switch (msg.getCode()) {
            case 1005: // 重新加载顶部卡片
                // The same reset as the top half of reloadCards, leaving the board untouched.
                cardPageAdapter = null;
                summaryCardSettings.clear();
                cardViews.clear();
                cardPageAdapter =
                    new CloudCardPageAdapter(context, cardViews);
                vpCard.setAdapter(cardPageAdapter);
                loadCardSettings(3);
                break;
            case 1006: // 重新加载看板
                // Only the board is rebuilt; pageIndex and pageCount are reset in buildBoardCards
                // when the new settings arrive.
                boardCardSettings.clear();
                menuPermissions.clear();
                llBoard.removeAllViews();
                loadCardSettings(4);
                break;
            case 110: // 刷新自定义菜单
                loadCustomMenu();
                break;
        }
    }
    
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_setting, R.id.tv_title})
    public
    void onViewClicked(View view) {
        // Both clicks bound by the generated binder arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(
                    new Intent(context, CloudHomeSettingActivity.class));
                break;
            case R.id.tv_title: // 点击机构标题
                showBranchPicker();
                break;
        }
    }
    
    /** 显示机构选择器 */
    private
    void showBranchPicker() {
        // Requests only the effective organizations the user is authorized for.
        String path = "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync" +
                      "?ReqData.QueryByAuth=true&ReqData" +
                      ".OnlyEffective=true";
        HttpRequest.create(context).url(path).get().execute(
            new HttpCallback() {
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                    ToastUtils.show("获取数据异常");
                }
                
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<List<HmcNewOrgRes>> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                        });
                    // A response that fails to parse is dropped without a message, while a
                    // non-Success status shows the server's message.
                    if (res == null) return;
                    if ("Success".equals(res.statusCode)) {
                        List<LinkBean> data = new ArrayList<>();
                        List<HmcNewOrgRes> beans = res.data;
                        for (int i = 0; i < beans.size(); i++) {
                            HmcNewOrgRes bean = beans.get(i);
                            LinkBean linkBean = new LinkBean();
                            linkBean.name = bean.getS_ShortName();
                            linkBean.code = bean.getH_Id();
                            // Each organization becomes a LinkBean of short name and id; the one
                            // whose encode is 000 is left out of the picker.
                            if (!TextUtils.equals(
                                "000", bean.getS_EnCode()))
                                data.add(linkBean);
                        }
                        LinkPickerDialog dialog =
                            orgPickers.get("branchOrg");
                        // The dialog is created and bound to data only on the first successful
                        // call. Later calls reuse the cached dialog, so the list built above is
                        // not bound again.
                        if (dialog == null) {
                            dialog =
                                new LinkPickerDialog(
                                    context);
                            orgPickers.put("branchOrg",
                                           dialog);
                            dialog.bindTwoLevelFirstDefault(data, null);
                            dialog.setLoop(false);
                            dialog.setTitle("请选择机构");
                        }
                        dialog.show();
                        // The listener is set again on every open; picking an organization opens
                        // its branch home screen with the organization's id and name.
                        dialog.setPickedListener(
                            (name, code, childName, childCode) -> {
                                Intent intent =
                                    new Intent(
                                        context,
                                        CloudBranchHomeActivity.class);
                                intent.putExtra("orgId",
                                                code);
                                intent.putExtra("orgName",
                                                name);
                                startActivity(intent);
                            });
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
            });
    }
    
    //region 区域数据统计
    
    /** 创建默认日期范围的查询参数 */
    public
    CloudRankQueryParam newQuery() {
        // Every board query starts on the month range fixed when the fragment was created.
        CloudRankQueryParam query = new CloudRankQueryParam();
        query.setStartDate(monthStart);
        query.setEndDate(monthEnd);
        return query;
    }
    
    //endregion
    
    /** 加载卡片配置 */
    public
    void loadCardSettings(int type) {
        // The body is a single habitType field: 3 requests the top summary cards and 4 the board
        // cards, as the callback's branch shows.
        HashMap<String, Integer> arr = new HashMap<>();
        arr.put("habitType", type);
        String json = new Gson().toJson(arr);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetBranchCardSetting";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(false) {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<List<CloudCardSettingRes>> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<List<CloudCardSettingRes>>>() {
                        });
                    if (res == null) return;
                    if ("Success".equals(res.statusCode)) {
                        // Any type other than 3 is treated as board settings.
                        if (type == 3) {
                            // The list is replaced by the server's list rather than filled; a null
                            // list is kept as an empty one, which later reloads clear.
                            summaryCardSettings = res.data != null ? res.data : new ArrayList<>();
                            // Each build appends to lists that the caller cleared before the
                            // request; calling loadCardSettings without that reset would duplicate
                            // cards.
                            buildSummaryCards();
                            refreshEmptyState();
                        }
                        else {
                            boardCardSettings = res.data != null ? res.data : new ArrayList<>();
                            buildBoardCards();
                            refreshEmptyState();
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    //region 顶部卡片
    
    private
    void buildSummaryCards() {
        // Only settings flagged isSetting with one of the two known module codes produce a card;
        // the rest are skipped. After the loop the adapter receives the whole cardViews list as
        // its pages.
        if (summaryCardSettings == null) return;
        for (int i = 0; i < summaryCardSettings.size(); i++) {
            CloudCardSettingRes card =
                summaryCardSettings.get(i);
            if (card.isSetting()) {
                switch (card.getModuleCode()) {
                    case "app_group_work_summary":
                        cardStatistics = new CardStatisticsView(context);
                        // A date change on the card queries the work summary again for the chosen
                        // range through loadWorkSummary.
                        cardStatistics.setCardTitle("集团工作汇总").setSummaryTitles();
                        
                        cardStatistics.setOnDateChangeListener(
                            this::loadWorkSummary);
                        
                        cardViews.add(cardStatistics);
                        // The first load is gated silently on the month start, so if the user's
                        // allowed range is shorter the card shows without data.
                        if (checkDateAuth(monthStart, false)) loadWorkSummary(monthStart, monthEnd, "");
                        break;
                    case "app_group_Income_summury":
                        businessOverview = new BusinessOverviewView(context);
                        // amtType 2 selects the sales amount title and any other value the
                        // received amount title; the same rule picks the table title of the
                        // operation board.
                        if (card.getAmtType() == 2)
                            businessOverview.setIncomeTitle("销售金额");
                        else
                            businessOverview.setIncomeTitle("实收金额");
                        
                        cardViews.add(businessOverview);
                        businessOverview.setOnDateChangeListener(this::loadIncomeSummary);
                        if (checkDateAuth(monthStart, false))
                            loadIncomeSummary(monthStart, monthEnd, "");
                        break;
                }
            }
        }
        // 构建顶部区域的 pagerAdapter
        cardPageAdapter.setPages(cardViews);
    }
    
    public
    void loadWorkSummary(
        String start, String end, String param) {
        // Unlike the silent first load, a blocked range here shows a toast.
        if (!checkDateAuth(start, true))
            return;
        // Every report request in this class sends dateType 1 next to the start and end times.
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", start);
        map.put("endTime", end);
        map.put("dateType", 1);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupWorkSummary";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudCardBaseRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                    // A parse failure, or a card that has since been dropped, ends the callback
                    // here without an update.
                    if (res == null ||
                        cardStatistics == null)
                        return;
                    // Eight counts, each formatted by MoneyFormat.formatCount, go to the card as
                    // one positional list; reordering these lines changes which value fills which
                    // slot.
                    List<String> data = new ArrayList<>();
                    if ("Success".equals(res.statusCode)) {
                        CloudCardBaseRes bean = res.data;
                        if (bean != null) {
                            data.add(MoneyFormat.formatCount(bean.getIcallNum()));
                            data.add(MoneyFormat.formatCount(bean.getCtmFucNum()));
                            data.add(MoneyFormat.formatCount(bean.getCtfTolNum()));
                            data.add(MoneyFormat.formatCount(bean.getCtfSucNum()));
                            data.add(MoneyFormat.formatCount(bean.getDeductNum()));
                            data.add(MoneyFormat.formatCount(bean.getRviFailNum()));
                            data.add(MoneyFormat.formatCount(bean.getRviTolNum()));
                            data.add(MoneyFormat.formatCount(bean.getRviSucNum()));
                            cardStatistics.setDataList(data);
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    public
    void loadIncomeSummary(
        String start, String end, String param) {
        if (!checkDateAuth(start, true))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", start);
        map.put("endTime", end);
        map.put("dateType", 1);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupIncomeSummary";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudGroupIncomeSummaryRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudGroupIncomeSummaryRes>>() {
                        });
                    // The received amount and the deduct amount are both formatted as money, and
                    // nothing is shown when data is null.
                    if (res == null ||
                        businessOverview == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudGroupIncomeSummaryRes data =
                            res.data;
                        if (data != null)
                            businessOverview.setAmounts(
                            MoneyFormat.formatAmount(data.getReceiveAmt()),
                            MoneyFormat.formatAmount(data.getDeductAmt()));
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    //endregion
    
    //region 看板区域
    
    private
    void buildBoardCards() {
        // Builds one view and one query per configured module in server order but starts no
        // requests; the data loads when showPageCards reaches the module's page.
        if (boardCardSettings == null) return;
        for (int i = 0; i < boardCardSettings.size(); i++) {
            CloudCardSettingRes card =
                boardCardSettings.get(i);
            if (card.isSetting()) {
                switch (card.getModuleCode()) {
                    case "app_group_branch_sale":
                        // The detail action opens the branch goal screen with this board's current
                        // date range.
                        saleQuery = newQuery();
                        saleDeductView =
                            new BranchSaleDeductView(context);
                        saleDeductView.setOnDetailListener(
                            (orgName, orgId) -> openBranchGoal(
                                orgName, orgId));
                        saleDeductView.setTitle("分院销售情况")
                                      .setOnDateChangeListener(
                                          (start, end, param) -> onSaleDate(
                                              start, end,
                                              param));
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "分院销售情况",
                                card.getModuleCode(), "",
                                saleDeductView));
                        break;
                    case "app_group_branch_operation":
                        operationQuery = newQuery();
                        // The default sort is receiveAmt descending; sort clicks in the table
                        // replace both fields and reload.
                        operationQuery.setOrderByField(
                            "receiveAmt");
                        operationQuery.setOrderByType("DESC");
                        branchBusinessView =
                            new BranchBusinessView(context);
                        branchBusinessView.getHmTable()
                                          .setOnSortListener(
                                              (field, type) -> onOperationSort(
                                                  field, type));
                        if (card.getAmtType() == 2) {
                            branchBusinessView.setupTable("销售金额");
                        }
                        else {
                            branchBusinessView.setupTable("实收金额");
                        }
                        branchBusinessView.setOnDateChangeListener(
                            (start, end, param) -> onOperationDate(
                                start, end, param));
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "分院运营情况",
                                card.getModuleCode(), "",
                                branchBusinessView));
                        break;
                    case "app_group_branch_deduct":
                        deductQuery = newQuery();
                        deductView =
                            new BranchSaleDeductView(context);
                        deductView.setOnDetailListener(
                            (orgName, orgId) -> openDeductGoal(
                                orgName, orgId));
                        deductView.setTitle("分院划扣情况")
                                  .setOnDateChangeListener(
                                      (start, end, param) -> onDeductDate(
                                          start, end, param));
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "分院划扣情况",
                                card.getModuleCode(), "",
                                deductView));
                        break;
                    case "app_group_customer_visit":
                        visitQuery = newQuery();
                        // The status starts at FST, which is also the first entry of the states
                        // array, so it matches selector index 0.
                        visitQuery.setStatus("FST");
                        customerTriageView =
                            new CustomerTriageView(context);
                        customerTriageView.setOnDateChangeListener(
                            (start, end, param) -> onVisitDate(
                                start, end, param));
                        customerTriageView.setupTable();
                        // The selector index maps straight into this array, so index 2 sends THR;
                        // the status reaches only the board request, as ctfStatus.
                        final String[] states = {"FST", "FID",
                                "THR", "CHK", "OTH"};
                        customerTriageView.getSegmentedSelector()
                                          .setOnSelectionChangedListener(
                                              index -> onVisitStatus(
                                                  states, index));
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "客户到诊情况",
                                card.getModuleCode(), "",
                                customerTriageView));
                        break;
                    case "app_group_source_statistics":
                        // The rebuilt view starts with no source filter, so the previous pick is
                        // cleared to match.
                        selectedSourceIds.clear();
                        sourceQuery = newQuery();
                        // Status 1 or 2 is chosen by the amount selector in onSourceSelection and
                        // is sent only by loadSourceBoard, as amountType.
                        sourceQuery.setStatus("1");
                        sourceQuery.setOrderByField(
                            "receiveAmt");
                        sourceQuery.setOrderByType("DESC");
                        infoSourceView = new InfoSourceView(context);
                        infoSourceView.getMultiLevelTable()
                                      .setOnSortListener(
                                          (field, type) -> onSourceSort(
                                              field, type));
                        infoSourceView.initTableHeader();
                        infoSourceView.setOnDateChangeListener(
                            (start, end, param) -> onSourceDate(
                                start, end, param));
                        infoSourceView.getSegmentedSelector()
                                      .setOnSelectionChangedListener(
                                          index -> onSourceSelection(
                                              index));
                        // Tapping the filter opens the source tree picker, fetching the tree on
                        // first use.
                        infoSourceView.getLlFilter()
                                      .setOnClickListener(this::onSourceFilterClick);
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "信息来源统计",
                                card.getModuleCode(), "",
                                infoSourceView));
                        break;
                    case "app_group_rvinfo_execute":
                        visitExecuteQuery = newQuery();
                        visitExecuteQuery.setOrderByField(
                            "rviSucNum");
                        visitExecuteQuery.setOrderByType("DESC");
                        visitExecuteView = new VisitExecuteView(context);
                        visitExecuteView.getMultiLevelTable()
                                        .setOnSortListener(
                                            (field, type) -> onVisitExecuteSort(
                                                field, type));
                        visitExecuteView.setupTable();
                        visitExecuteView.setOnDateChangeListener(
                            (start, end, param) -> onVisitExecuteDate(
                                start, end, param));
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "回访执行情况",
                                card.getModuleCode(), "",
                                visitExecuteView));
                        break;
                    case "app_group_employee_icall":
                        // The rebuilt view starts with no employee filter, so the previous pick is
                        // cleared to match.
                        selectedEmpIds.clear();
                        empQuery = newQuery();
                        empQuery.setOrderByField("receiveAmt");
                        empQuery.setOrderByType("DESC");
                        empInquiryView = new EmpInquiryView(context);
                        empInquiryView.setOnDateChangeListener(
                            (start, end, param) -> onEmpDate(
                                start, end, param));
                        empInquiryView.getTableListView()
                                      .setOnSortListener(
                                          (field, type) -> onEmpSort(
                                              field, type));
                        // Tapping the employee field opens the multi-select screen through
                        // activityLauncher.
                        empInquiryView.getLlEmp()
                                      .setOnClickListener(this::openEmpSelector);
                        empInquiryView.initTableParams();
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "职员报单情况",
                                card.getModuleCode(), "",
                                empInquiryView));
                        break;
                    case "app_group_zdycd":
                        customMenu = new CustomMenu(context);
                        // Like the top pager, the menu pager turns off pull-to-refresh while it is
                        // dragged and turns it back on when it settles.
                        customMenu.getVpMenu().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrollStateChanged(int state) {
                                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                                    swipe.setEnabled(false);
                                else if (state == ViewPager.SCROLL_STATE_SETTLING)
                                    swipe.setEnabled(true);
                            }
                            
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            
                            }
                            
                            @Override
                            public void onPageSelected(int position) {
                            
                            }
                        });
                        // The menu data itself is requested by loadCustomMenu, called from
                        // showPageCards and again on event 110.
                        menuPermissions.add(
                            new MenuPermissionParam(
                                "自定义菜单",
                                card.getModuleCode(), "",
                                customMenu));
                        break;
                }
            }
        }
        // Ceiling division by the page size of 4: 9 entries give 9/4 = 2 plus 1 for the remainder,
        // so 3 pages; 8 entries give exactly 2; 0 entries give 0 pages, and showPageCards(1) then
        // adds nothing.
        int count = menuPermissions.size();
        int amt = 4;
        pageCount = count / amt;
        if (count % amt != 0)
            pageCount++;
        // Resets paging for the rebuilt board and shows the first page at once; later pages come
        // from scrolling.
        pageIndex = 1;
        showPageCards(1);
    }
    
    //region 分院销售
    
    public final
    void openBranchGoal(String orgName, String orgId) {
        Intent intent = new Intent(context,
                                   CloudBranchGoalActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        // Uses the sale query's range, so the goal screen shows the dates last picked on this
        // board.
        intent.putExtra("startDate", saleQuery.getStartDate());
        intent.putExtra("endDate", saleQuery.getEndDate());
        startActivity(intent);
    }
    
    public final
    void onSaleDate(String start, String end, String param) {
        // Each date listener stores the picked range on its own query and reloads only that board,
        // so the boards keep independent ranges.
        saleQuery.setStartDate(start);
        saleQuery.setEndDate(end);
        loadBranchSale();
    }
    
    public final
    void onOperationDate(
        String start, String end, String param) {
        operationQuery.setStartDate(start);
        operationQuery.setEndDate(end);
        loadBranchOperation();
    }
    
    public final
    void onOperationSort(String field, String type) {
        // Sort field and direction come from the table header; buildQueryMap turns ASC into 1 and
        // anything else into 2.
        operationQuery.setOrderByField(field);
        operationQuery.setOrderByType(type);
        loadBranchOperation();
    }
    
    public
    void loadBranchSale() {
        // Whenever a board reloads, the range is checked against the query's own start, with a
        // toast on refusal.
        if (!checkDateAuth(saleQuery.getStartDate(), true))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", saleQuery.getStartDate());
        map.put("endTime", saleQuery.getEndDate());
        map.put("dateType", 1);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupBranchSale";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<List<CloudGroupBranchSaleRes>> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<List<CloudGroupBranchSaleRes>>>() {
                        });
                    // A parse failure or missing view ends here; on success a null list leaves the
                    // previous rows in place.
                    if (res == null ||
                        saleDeductView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        List<CloudGroupBranchSaleRes> data =
                            res.data;
                        if (data != null)
                            saleDeductView.setDataList(
                                data);
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    /** 加载分院运营情况 */
    public
    void loadBranchOperation() {
        if (!checkDateAuth(operationQuery.getStartDate(), true))
            return;
        // The operation, visit, source statistics, visit execute and employee requests share
        // buildQueryMap, which adds the paging and sort fields.
        HashMap<String, Object> map = buildQueryMap(operationQuery);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupBranchOperation";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudGroupBranchOperation> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudGroupBranchOperation>>() {
                        });
                    if (res == null ||
                        branchBusinessView == null)
                        return;
                    // Starts empty so that refreshTable below clears the rows when the status is
                    // not Success or the data is missing.
                    List<CloudGroupBranchOperation.DetailDataDTO> data =
                        new ArrayList<>();
                    if ("Success".equals(res.statusCode)) {
                        CloudGroupBranchOperation opera =
                            res.data;
                        if (opera != null) {
                            data = opera.getDetailData();
                            branchBusinessView.updateFooter(
                                opera.getTotalData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                    // Runs for both outcomes; on success it follows the footer update.
                    branchBusinessView.refreshTable(data);
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    //endregion
    
    //region 客户到诊
    
    public final
    void onVisitDate(String start, String end, String param) {
        // A new range reloads the table, the comparison rates and the chart of this board.
        visitQuery.setStartDate(start);
        visitQuery.setEndDate(end);
        loadCustomerVisit();
        loadCustomerVisitCompare();
        loadCustomerVisitBoard();
    }
    
    public final
    void onVisitStatus(String[] states, int index) {
        // The selector index chooses the status; only the chart depends on it, so only the board
        // request runs again.
        visitQuery.setStatus(states[index]);
        loadCustomerVisitBoard();
    }
    
    /** 加载客户到诊数据 */
    public
    void loadCustomerVisit() {
        if (!checkDateAuth(visitQuery.getStartDate(), true))
            return;
        HashMap<String, Object> map = buildQueryMap(visitQuery);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupCustomerVisit";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudCustomerTriageRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudCustomerTriageRes>>() {
                        });
                    if (res == null ||
                        customerTriageView == null)
                        return;
                    // Same pattern as the operation board: the table is reset to this empty list
                    // unless a Success response carries data.
                    List<CloudCustomerTriageRes.DetailDataDTO> data =
                        new ArrayList<>();
                    if ("Success".equals(res.statusCode)) {
                        CloudCustomerTriageRes ctfData =
                            res.data;
                        if (ctfData != null) {
                            data = ctfData.getDetailData();
                            customerTriageView.setTableFooterData(
                                ctfData.getTotalData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                    customerTriageView.setTableData(data);
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    /** 加载客户到诊数据看板 */
    public
    void loadCustomerVisitBoard() {
        if (!checkDateAuth(visitQuery.getStartDate(), true))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", visitQuery.getStartDate());
        map.put("endTime", visitQuery.getEndDate());
        map.put("dateType", 1);
        // The only visit request that sends the status.
        map.put("ctfStatus", visitQuery.getStatus());
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupCustomerVisitBoard";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudCustomerTriageBoardRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudCustomerTriageBoardRes>>() {
                        });
                    if (res == null ||
                        customerTriageView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudCustomerTriageBoardRes data =
                            res.data;
                        // The chart keeps its previous data when the response has no detail list.
                        if (data != null &&
                            data.getDetailData() != null) {
                            customerTriageView.setChartData(
                                data.getDetailData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    /** 加载客户到诊同比环比 */
    public
    void loadCustomerVisitCompare() {
        if (!checkDateAuth(visitQuery.getStartDate(), true))
            return;
        // The comparison rates cover the same range but do not send the status.
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", visitQuery.getStartDate());
        map.put("endTime", visitQuery.getEndDate());
        map.put("dateType", 1);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupCustomerVisitCompare";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudCustomerTriageRateRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudCustomerTriageRateRes>>() {
                        });
                    if (res == null ||
                        customerTriageView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudCustomerTriageRateRes bean =
                            res.data;
                        // Six rates are passed in the order their getters name them,
                        // year-over-year before quarter-over-quarter for each measure.
                        if (bean != null &&
                            bean.getTotalData() != null) {
                            CloudCustomerTriageRateRes.TotalDataDTO rate =
                                bean.getTotalData();
                            customerTriageView.setRateValues(
                                rate.getCtfTolNumYoYRate(),
                                rate.getCtfTolNumQoQRate(),
                                rate.getCtfSucNumYoYRate(),
                                rate.getCtfSucNumQoQRate(),
                                rate.getReceiveAmtYoYRate(),
                                rate.getReceiveAmtQoQRate());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    //endregion
    
    //region 信息来源统计
    
    public final
    void onSourceSort(String field, String type) {
        // A sort change affects only the statistics table, so only that request runs again.
        sourceQuery.setOrderByField(field);
        sourceQuery.setOrderByType(type);
        loadSourceStatistics();
    }
    
    public final
    void onSourceDate(String start, String end, String param) {
        // A new range reruns all three source requests.
        sourceQuery.setStartDate(start);
        sourceQuery.setEndDate(end);
        loadSourceCompare();
        loadSourceStatistics();
        loadSourceBoard();
    }
    
    public final
    void onSourceSelection(int index) {
        // Index 0 selects status 1 and every other index selects 2; only the chart request uses
        // it.
        if (index == 0)
            sourceQuery.setStatus("1");
        else
            sourceQuery.setStatus("2");
        loadSourceBoard();
    }
    
    /**
     * Converts the source tree recursively and depth first. Each source becomes a node of value
     * and label, and a non-empty children list is converted the same way and set on the node.
     */
    public static List<TreeNode> buildTreeNodes(List<HmcCurrentSourceRes> sources) {
        List<TreeNode> rtnList = new ArrayList<>();
        for (HmcCurrentSourceRes src : sources) {
            TreeNode node = new TreeNode(src.getValue(), src.getLabel());
            if (ListUtils.isNotEmpty(src.children)) {
                List<TreeNode> children = buildTreeNodes(src.children);
                node.setChildren(children);
                // Each converted child is given this node as its parent.
                children.forEach(n -> linkParent(node, n));
            }
            rtnList.add(node);
        }
        return rtnList;
    }
    
    public static
    void linkParent(TreeNode p, TreeNode n) {
        n.setParent(p);
    }
    
    public final
    void onSourceFilterClick(View v) {
        // Uses the cached tree when present; otherwise it fetches the tree once, caches it and
        // opens the picker.
        if (ListUtils.isNotEmpty(currentSources)) {
            showSourcePicker(buildTreeNodes(currentSources));
        }
        else {
            String path = "/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree";
            HttpRequest.create(context).get().url(path).execute(
                new HttpCallback(true) {
                    @Override
                    public
                    void onError(Exception e) {
                        super.onError(e);
                    }
                    
                    @Override
                    public
                    void onSuccess(String json) {
                        super.onSuccess(json);
                        HmcNewBaseRes<List<HmcCurrentSourceRes>> res;
                        res =
                            JsonUtils.fromJson(
                                json,
                                new TypeToken<HmcNewBaseRes<List<HmcCurrentSourceRes>>>() {
                                });
                        if (res == null)
                            return;
                        // A non-Success status shows nothing. An empty result is stored but fails
                        // the non-empty test, so the next click fetches again.
                        if ("Success".equals(res.statusCode)) {
                            currentSources = res.data;
                            if (ListUtils.isNotEmpty(currentSources)) {
                                List<TreeNode> nodes =
                                    buildTreeNodes(currentSources);
                                showSourcePicker(nodes);
                            }
                            else {
                                ToastUtils.show("暂无数据");
                            }
                        }
                    }
                });
        }
    }
    
    private
    void showSourcePicker(List<TreeNode> nodes) {
        // A new dialog is built on each open, with the current ids preselected.
        TreePickerDialog dialog =
            new TreePickerDialog(context);
        dialog.setTitle("请选择信息来源");
        dialog.setData(nodes, selectedSourceIds);
        dialog.setOnSelectionConfirmListener(
            this::onSourcePicked);
        dialog.show();
    }
    
    public final
    void onSourcePicked(TreeSelection result) {
        Collection<TreeNode> list = result.getSelectedNodes();
        List<String> ids = result.getSelectedIds();
        result.getSelectedNames();
        
        // The selection replaces the previous one; an empty selection removes the filter, since
        // requests send sourceIds only when it is non-empty.
        selectedSourceIds = ids;
        
        // The names of the selected nodes, joined with commas, become the filter label; with
        // nothing picked the label falls back to the placeholder text.
        String text = list.stream().map(TreeNode::getName).collect(Collectors.joining(","));
        
        if (TextUtils.isEmpty(text))
            text = "全部来源";
        
        infoSourceView.getTvFilter().setText(text);
        // All three source requests run again with the new filter.
        loadSourceCompare();
        loadSourceStatistics();
        loadSourceBoard();
    }
    
    /** 加载信息来源统计 */
    public
    void loadSourceStatistics() {
        if (!checkDateAuth(sourceQuery.getStartDate(), true))
            return;
        Map<String, Object> map = buildQueryMap(sourceQuery);
        // sourceIds is sent only when the list is non-empty, so an empty selection queries all
        // sources.
        if ((selectedSourceIds != null && !selectedSourceIds.isEmpty()))
            map.put("sourceIds", selectedSourceIds);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupSourceStatistics";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudSourceStatisticsRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudSourceStatisticsRes>>() {
                        });
                    if (res == null ||
                        infoSourceView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudSourceStatisticsRes data =
                            res.data;
                        if (data != null &&
                            data.getDetailData() != null) {
                            infoSourceView.updateTable(
                                data.getDetailData());
                            infoSourceView.updateFooter(
                                data.getTotalData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    /** 加载信息来源统计看板 */
    public
    void loadSourceBoard() {
        if (!checkDateAuth(sourceQuery.getStartDate(), true))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", sourceQuery.getStartDate());
        map.put("endTime", sourceQuery.getEndDate());
        map.put("dateType", 1);
        // Carries the amount status chosen with the selector.
        map.put("amountType", sourceQuery.getStatus());
        if ((selectedSourceIds != null && !selectedSourceIds.isEmpty()))
            map.put("sourceIds", selectedSourceIds);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupSourceStatisticsBoard";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudSourceBoardRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudSourceBoardRes>>() {
                        });
                    if (res == null ||
                        infoSourceView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudSourceBoardRes data = res.data;
                        if (data != null &&
                            data.getDetailData() != null) {
                            infoSourceView.setChartData(
                                data.getDetailData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    /** 加载信息来源统计同环比 */
    public
    void loadSourceCompare() {
        if (!checkDateAuth(sourceQuery.getStartDate(), true))
            return;
        // The comparison rates follow the source filter but not the amount status.
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", sourceQuery.getStartDate());
        map.put("endTime", sourceQuery.getEndDate());
        map.put("dateType", 1);
        if ((selectedSourceIds != null && !selectedSourceIds.isEmpty()))
            map.put("sourceIds", selectedSourceIds);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupSourceStatisticsCompare";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudSourceRateRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudSourceRateRes>>() {
                        });
                    if (res == null ||
                        infoSourceView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudSourceRateRes data = res.data;
                        if (data != null &&
                            data.getTotalData() != null) {
                            CloudSourceRateRes.TotalDataDTO total =
                                data.getTotalData();
                            infoSourceView.setRates(
                                total.getReceiveAmtYoYRate(),
                                total.getReceiveAmtQoQRate(),
                                total.getDeductAmtYoYRate(),
                                total.getDeductAmtQoQRate());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    //endregion
    
    //region 回访执行情况
    
    public final
    void onVisitExecuteDate(String start, String end, String param) {
        visitExecuteQuery.setStartDate(start);
        visitExecuteQuery.setEndDate(end);
        loadRvinfoExecute();
    }
    
    public final
    void onVisitExecuteSort(String field, String type) {
        visitExecuteQuery.setOrderByField(field);
        visitExecuteQuery.setOrderByType(type);
        loadRvinfoExecute();
    }
    
    /** 加载回访执行情况 */
    public
    void loadRvinfoExecute() {
        // Like the other boards, the range is checked against this query's own start, with a
        // toast.
        if (!checkDateAuth(visitExecuteQuery.getStartDate(),
                           true))
            return;
        HashMap<String, Object> map = buildQueryMap(visitExecuteQuery);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupRvinfoExecute";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudVisitExecuteRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudVisitExecuteRes>>() {
                        });
                    if (res == null ||
                        visitExecuteView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        CloudVisitExecuteRes data = res.data;
                        if (data != null &&
                            data.getDetailData() != null) {
                            visitExecuteView.setChartData(
                                data.getDetailData());
                            visitExecuteView.updateFooter(
                                data.getTotalData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    //endregion
    
    //region 职员报单情况
    public final
    void openEmpSelector(View v) {
        Intent intent =
            new Intent(context, CloudMultiSelectEmpActivity.class);
        // The result arrives later, asynchronously, in onEmpSelected.
        activityLauncher.launch(intent);
    }
    private
    void onEmpSelected(ActivityResult result) {
        Intent data = result.getData();
        // A null intent, as when the screen closes without setting a result, leaves the selection
        // and the data unchanged.
        if (data != null) {
            String selectData =
                data.getStringExtra("selectData");
            // Cleared before parsing, so the new pick fully replaces the old one.
            selectedEmpIds.clear();
            // An empty result means all employees: the label shows the placeholder and the table
            // reloads without empIds.
            if (TextUtils.isEmpty(selectData)) {
                empInquiryView.getTvEmp().setText("全部职员");
                loadEmpIcall();
                return;
            }
            try {
                // selectData is a JSON array of objects, where H_Id gives the id sent to the
                // server and emp_name the label text. Example: two objects yield two ids and a
                // label of both names separated by a comma.
                JSONArray jsonArray = new JSONArray(selectData);
                List<String> empNames = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    String id = jobj.getString("H_Id");
                    String empName =
                        jobj.getString("emp_name");
                    selectedEmpIds.add(id);
                    empNames.add(empName);
                }
                String text =
                    String.join(",", empNames);
                if (TextUtils.isEmpty(text)) text =
                    "全部职员";
                
                empInquiryView.getTvEmp().setText(text);
                loadEmpIcall();
            }
            catch (JSONException e) {
                // On malformed JSON only the stack trace is printed: ids added before the failing
                // element stay in selectedEmpIds, and neither the label nor the table is updated.
                e.printStackTrace();
            }
        }
    }
    
    public final
    void onEmpDate(String start, String end, String param) {
        // Stores the picked range on the employee query and reloads only this board.
        empQuery.setStartDate(start);
        empQuery.setEndDate(end);
        loadEmpIcall();
    }
    
    public final
    void onEmpSort(String field, String type) {
        // Stores the header's sort on the employee query and reloads the table.
        empQuery.setOrderByField(field);
        empQuery.setOrderByType(type);
        loadEmpIcall();
    }
    
    /** 加载职员报单情况 */
    public
    void loadEmpIcall() {
        if (!checkDateAuth(empQuery.getStartDate(), true))
            return;
        Map<String, Object> map = buildQueryMap(empQuery);
        // empIds is added only for a non-empty selection; otherwise all employees are queried.
        if ((selectedEmpIds != null && !selectedEmpIds.isEmpty()))
            map.put("empIds", selectedEmpIds);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupEmployeeIcall";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<CloudGroupEmpInquiryRes> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<CloudGroupEmpInquiryRes>>() {
                        });
                    if (res == null ||
                        empInquiryView == null)
                        return;
                    // Starts empty so setTableData clears the rows unless a Success response
                    // carries data.
                    List<CloudGroupEmpInquiryRes.DetailDataDTO> data =
                        new ArrayList<>();
                    if ("Success".equals(res.statusCode)) {
                        CloudGroupEmpInquiryRes inquiry =
                            res.data;
                        if (inquiry != null) {
                            data = inquiry.getDetailData();
                            empInquiryView.setTableFooterData(
                                inquiry.getTotalData());
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                    empInquiryView.setTableData(data);
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    //endregion
    
    //region 划扣情况
    
    /** 加载划扣数据 */
    public
    void loadDeductData() {
        // Uses the deduct query's range; this request sends no sort fields.
        if (!checkDateAuth(deductQuery.getStartDate(), true))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", deductQuery.getStartDate());
        map.put("endTime", deductQuery.getEndDate());
        map.put("dateType", 1);
        String json = new Gson().toJson(map);
        String path =
            "/HmcCloud.Report.Api/CommonReportApp" +
            "/GetGroupBranchDeduct";
        HttpRequest.createWithTimeout(context, 40).url(path).postJson().executeWithBody(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<List<CloudGroupBranchDeductRes>> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<List<CloudGroupBranchDeductRes>>>() {
                        });
                    if (res == null ||
                        deductView == null)
                        return;
                    if ("Success".equals(res.statusCode)) {
                        List<CloudGroupBranchDeductRes> data =
                            res.data;
                        if (data != null) {
                            deductView.setDeductDataList(
                                data);
                        }
                    }
                    else {
                        ToastUtils.show(res.message);
                    }
                }
                
                @Override
                public
                void onError(Exception e) {
                    super.onError(e);
                }
            }, json);
    }
    
    public final
    void openDeductGoal(String orgName, String orgId) {
        // The same goal screen as the sale board, but with the deduct board's range.
        Intent intent = new Intent(context,
                                   CloudBranchGoalActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("startDate",
                        deductQuery.getStartDate());
        intent.putExtra("endDate", deductQuery.getEndDate());
        startActivity(intent);
    }
    
    public final
    void onDeductDate(String start, String end, String param) {
        // Stores the picked range on the deduct query and reloads only this board.
        deductQuery.setStartDate(start);
        deductQuery.setEndDate(end);
        loadDeductData();
    }
    
    //endregion
    
    //region 自定义菜单
    
    public
    void loadCustomMenu() {
        // Does nothing until the custom menu module has been built, so an event 110 that arrives
        // earlier is ignored.
        if (customMenu == null) return;
        // Made visible before the request completes; a non-Success response leaves the current
        // menu as it is.
        customMenu.setVisibility(View.VISIBLE);
        // This request uses a full URL built from CallConfig's base URL, while the other requests
        // pass a relative path.
        String url = CallConfig.getBaseUrl(context) +
                     "/HmcCloud.UserService" + ".Api" +
                     "/AppAuthorizateCode/GetAppDefaultMainMenu";
        HttpRequest.createWithTimeout(context, 40).url(url).get().execute(
            new HttpCallback(true) {
                @Override
                public
                void onSuccess(String json) {
                    super.onSuccess(json);
                    HmcNewBaseRes<List<CustomMenuRes>> res = JsonUtils.fromJson(
                        json,
                        new TypeToken<HmcNewBaseRes<List<CustomMenuRes>>>() {
                        });
                    if (res == null ||
                        customMenu == null) return;
                    // A null list clears the menu by passing an empty one.
                    if ("Success".equals(res.statusCode)) {
                        List<CustomMenuRes> data = res.data;
                        if (data == null)
                            customMenu.setMenu(new ArrayList<>());
                        else
                            customMenu.setMenu(data);
                    }
                }
            });
    }
    
    //endregion
    
    //region 其他
    
    /** 构建 queryMap */
    private
    HashMap<String, Object> buildQueryMap(CloudRankQueryParam query) {
        // Common body for the table requests: the range, dateType 1, a single page of up to 999
        // rows, and the sort settings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", query.getStartDate());
        map.put("endTime", query.getEndDate());
        map.put("dateType", 1);
        map.put("page", 1);
        map.put("pageSize", 999);
        map.put("orderByField", query.getOrderByField());
        String orderByType = query.getOrderByType();
        // Only the exact string ASC maps to 1; DESC, null and any other value map to 2.
        if (TextUtils.equals(orderByType, "ASC"))
            map.put("orderByType", 1);
        else
            map.put("orderByType", 2);
        return map;
    }
    
    /** 创建引导图层 */
    private
    void createGuideMask() {
        // A full-screen overlay added on top of rootView. It has a click listener, so taps advance
        // the guide instead of reaching the views below.
        guideMask = new FrameLayout(context);
        guideMask.setLayoutParams(
            new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Dark translucent background behind the guide image.
        guideMask.setBackgroundColor(0xCC000000);
        guideMask.setOnClickListener(this::onGuideMaskClick);
        guideImage = new ImageView(context);
        FrameLayout.LayoutParams ilp =
            new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image box is fixed at 270dp by 260dp from dimension resources, and the images are
        // scaled to fit inside it.
        int w = (int) context.getResources()
                        .getDimension(R.dimen.dp_270);
        int h = (int) context.getResources()
                        .getDimension(R.dimen.dp_260);
        ilp.width = w;
        ilp.height = h;
        guideImage.setLayoutParams(ilp);
        guideImage.setScaleType(
            ImageView.ScaleType.FIT_CENTER);
        guideMask.addView(guideImage);
        rootView.addView(guideMask);
        // Shows step 0 right away.
        showGuideStep();
    }
    
    /** 显示引导步骤 */
    private
    void showGuideStep() {
        // Past the last image the overlay is removed. This path does not store the guide flag;
        // only nextGuideStep does that.
        if (guideStep >= guideImageIds.length) {
            removeGuideMask();
            return;
        }
        guideImage.setImageResource(guideImageIds[guideStep]);
        positionGuideArrow();
    }
    
    /** 定位引导图片 */
    private
    void positionGuideArrow() {
        if (guideStep >= guideViewIds.length) {
            removeGuideMask();
            return;
        }
        // Looks up the view the current step points at; if the layout lacks it, the step is
        // skipped.
        View target =
            rootView.findViewById(guideViewIds[guideStep]);
        if (target == null) {
            nextGuideStep();
            return;
        }
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        // 引导图片固定在右上角，按步骤设置右边距
        FrameLayout.LayoutParams lp =
            (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        int mt = (int) context.getResources()
                        .getDimension(R.dimen.dp_10);
        // The image is anchored top-right: step 0 sits 10dp from the right edge and step 1 sits
        // 44dp from it, both 10dp below the status bar.
        if (guideStep == 0)
            lp.rightMargin = mt;
        else
            lp.rightMargin = (int) context.getResources()
                                    .getDimension(R.dimen.dp_44);
        lp.topMargin = DisplayUtils2.getStatusBarHeight(context) + mt;
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        guideImage.setLayoutParams(lp);
    }
    
    /** 点击引导 */
    private
    void onGuideMaskClick(View v) {
        nextGuideStep();
    }
    
    /** 下一步引导 */
    private
    void nextGuideStep() {
        // Advances and either shows the next image or, after the last one, removes the overlay,
        // stores the flag that loadData checks and starts the card load. With two images, the
        // second click ends the guide.
        guideStep++;
        if (guideStep < guideImageIds.length) {
            showGuideStep();
        }
        else {
            removeGuideMask();
            SpUtils.putBoolean(context, "showGuide", true);
            reloadCards();
        }
    }
    
    /** 移除引导图 */
    private
    void removeGuideMask() {
        // Detaches only when attached, so calling it twice, or from onDestroy after the guide has
        // ended, does nothing.
        if (guideMask != null) {
            ViewGroup parent =
                (ViewGroup) guideMask.getParent();
            if (parent != null) parent.removeView(guideMask);
        }
    }
    
    /** 日期权限判定 */
    private
    boolean checkDateAuth(String start, boolean isToast) {
        // An allowance of 0 or less means there is no limit.
        if (dateAuthDays > 0) {
            // 可查询的最早日期，时间归零
            Calendar limitCal = Calendar.getInstance();
            // The earliest allowed moment is today minus dateAuthDays, at midnight.
            limitCal.add(Calendar.DAY_OF_YEAR, -dateAuthDays);
            limitCal.set(Calendar.HOUR_OF_DAY, 0);
            limitCal.set(Calendar.MINUTE, 0);
            limitCal.set(Calendar.SECOND, 0);
            limitCal.set(Calendar.MILLISECOND, 0);
            // If the start string does not parse, startCal keeps the current time, which is never
            // before the limit, so the check passes.
            Date startDate = DateUtils.parseDate(start);
            Calendar startCal = Calendar.getInstance();
            if (startDate != null) startCal.setTime(startDate);
            // Example: with 30 days allowed, a start 40 days back lies before the limit and fails,
            // while a start 20 days back passes. A start at midnight of the limit day passes
            // because after is strict.
            if (limitCal.after(startCal)) {
                // The load methods pass true so the user sees why a request was refused; the first
                // loads pass false and stay silent.
                if (isToast)
                    ToastUtils.show(
                        "您的数据中心月份查询权限最近" +
                        dateAuthDays +
                        "天的数据，如需查询更久之前的数据，请联系管理员开通!");
                return false;
            }
        }
        return true;
    }
    
    //endregion
}
