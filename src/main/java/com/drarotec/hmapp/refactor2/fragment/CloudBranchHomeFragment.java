/*
 * Shows a branch organization's report dashboard in two parts: a swipeable pager of summary cards
 * and a vertical list of board modules. loadCardSettings fetches two server setting lists:
 * habitType 1 for cards and habitType 2 for board modules. For each enabled module code, the
 * fragment builds one widget, stores it and any query parameters in fields, wires its date, sort
 * and detail listeners, and starts a POST to a report endpoint whose callback fills that widget
 * when the reply's statusCode is "Success". Board modules are loaded four per page, and the next
 * page is added when the scroll view nears the bottom. Every date-driven request first passes
 * isWithinDateAuth, which enforces a look-back limit held in preferences. The whole dashboard is
 * rebuilt through reloadCards on first load, pull-to-refresh, switching organization, finishing
 * the first-run guide overlay, and some EventBus messages.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.MenuItemBean;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.bean.TreeNode;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.activity.CloudHomeSettingActivity;
import com.drarotec.hmapp.refactor2.activity.CloudMultiSelectEmpActivity;
import com.drarotec.hmapp.refactor2.activity.CloudRankDetailActivity;
import com.drarotec.hmapp.refactor2.activity.CloudTargetDetailActivity;
import com.drarotec.hmapp.refactor2.activity.CloudYzHomeActivity;
import com.drarotec.hmapp.refactor2.activity.HmcSetTargetActivity;
import com.drarotec.hmapp.refactor2.adapter.CloudCardPageAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.CloudItemDetailBean;
import com.drarotec.hmapp.refactor2.bean.param.CloudRankQueryParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.MenuPermissionParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudActivityRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudAdviserGoalRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudAdviserRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCardBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCardSettingRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCategoryGoalRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudConsumeRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudConsumeSummaryRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudDealStatisticsRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudDepartRank;
import com.drarotec.hmapp.refactor2.bean.response.CloudDepartmentGoalRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudDoctorRankRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudFucSituationRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudFucSummaryRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudHealIndexRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudIncomeSummaryRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudMonthDeductRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudMonthIncomeRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudMonthReceiveRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudNewOldCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudPaymentDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudPaymentSummaryRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudProductRank;
import com.drarotec.hmapp.refactor2.bean.response.CloudRevenueAnalysisRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudSaleTrendRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudWxStoreRes;
import com.drarotec.hmapp.refactor2.bean.response.CustomMenuRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectType;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcProjectType;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectBillSourceRes;
import com.drarotec.hmapp.refactor2.bean.response.OrgGoalRes;
import com.drarotec.hmapp.refactor2.widget.AdviserProgressView;
import com.drarotec.hmapp.refactor2.widget.AppointDoorStaticsView;
import com.drarotec.hmapp.refactor2.widget.AppointSituationView;
import com.drarotec.hmapp.refactor2.widget.CardComplianceRateView;
import com.drarotec.hmapp.refactor2.widget.CardIncomeView;
import com.drarotec.hmapp.refactor2.widget.CardStatisticsView;
import com.drarotec.hmapp.refactor2.widget.ConsumeStatisticsView;
import com.drarotec.hmapp.refactor2.widget.CustomMenu;
import com.drarotec.hmapp.refactor2.widget.DealStatisticsView;
import com.drarotec.hmapp.refactor2.widget.NewOldCusView;
import com.drarotec.hmapp.refactor2.widget.NewReceiveStatisticsView;
import com.drarotec.hmapp.refactor2.widget.OrgProgressView;
import com.drarotec.hmapp.refactor2.widget.RankView;
import com.drarotec.hmapp.refactor2.widget.ReceiveStatisticsView;
import com.drarotec.hmapp.refactor2.widget.SaleSituationView;
import com.drarotec.hmapp.refactor2.widget.ServiceHealthView;
import com.drarotec.hmapp.refactor2.widget.TrendView;
import com.drarotec.hmapp.ui.HmRankBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.picker.TreePickerDialog;
import com.drarotec.hmapp.ui.viewpager.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.Arrays;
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
import unnamed.ServiceVersionUtils;
import unnamed.EventBusHelper;
import unnamed.TreeSelection;
import unnamed.DisplayUtils2;
import unnamed.MoneyFormat;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JsonCallback;
import unnamed.StringUtils;
import unnamed.FlutterBridge;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.EventMessage;
import unnamed.ClickGuard;
import unnamed.UserDbHelper;
import unnamed.DateUtils;
import unnamed.ListUtils;

/**
 * Uses the inherited context field for every view, request and preference lookup. initViews must
 * run before loadData, because it reads the date limit, picks the organization, binds the pager
 * adapter and registers the result launcher that later callbacks rely on.
 */
public class CloudBranchHomeFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(CloudBranchHomeFragment.class);
    /**
     * Host for the whole screen; showGuideMask adds the full-screen guide overlay here, and
     * positionGuide searches it for the icons the guide points at.
     */
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * llEmpty and llContent are mutually exclusive; updateEmptyState shows exactly one of them,
     * depending on whether any card or board module was built.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Top bar holding the back, switch and settings icons and the organization title; initViews
     * pads it down by the status bar height.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Pull-to-refresh wrapper; it is disabled while either horizontal pager is being dragged, so a
     * sideways swipe is not read as a refresh.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Its scroll position drives paging of the board: checkLoadMore runs on every scroll change
     * and compares it with the height of llBoard.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Pager of summary cards; its pages are the views in cardViews, handed to the current
     * cardAdapter.
     */
    @BindView(R.id.vp_card)
    WrapContentHeightViewPager vpCard;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Container for board module views; loadMenuPage appends them page by page and loadNextPage
     * temporarily inserts a loading view at its end.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;
    /**
     * Fixed when the fragment instance is constructed; later refreshes keep using these values,
     * which are the default ranges: today for daily modules and the calendar month for monthly
     * ones.
     */
    private final String today = DateUtils.today();
    private final String monthStart = DateUtils.firstDayOfCurrentMonth();
    private final String monthEnd = DateUtils.lastDayOfCurrentMonth();
    /**
     * Number of days back that queries may reach; 0 or less means no limit in isWithinDateAuth.
     * Filled in initViews from the "S_DateSelectAuth" preference.
     */
    private int dateAuthDays = 0;
    //医院Id
    private String organizeId;
    /**
     * organizeId and orgName identify the organization every request and target screen is scoped
     * to. They come from the arguments in mode 1, from UserDbHelper in mode 0, and are replaced
     * when the user picks another organization in showOrgPicker.
     */
    private String orgName;
    /**
     * Recreated on every full reload; the pager's touch listener reads this field at each event,
     * so it always consults the current adapter.
     */
    private CloudCardPageAdapter cardAdapter;
    /**
     * Besides the icons shown, mode 0 also makes initViews take the organization from the user
     * database and lets loadData show the first-run guide.
     */
    private int mode = 0;//1单独页面0底部tab
    //卡片
    private List<CloudCardSettingRes> personalSettings = new ArrayList<>();
    /**
     * Board settings returned for habitType 2, kept alongside the card settings for habitType 1;
     * both lists are replaced wholesale by loadCardSettings rather than merged.
     */
    private List<CloudCardSettingRes> teamSettings = new ArrayList<>();
    //看板
    private List<MenuPermissionParam> menuParams = new ArrayList<>();
    //ViewPager
    private List<View> cardViews = new ArrayList<>();
    /**
     * Set while loadNextPage is waiting to add a page, so repeated scroll events during the delay
     * cannot queue the same page twice.
     */
    private boolean loading = false;
    /**
     * page is the 1-based number of the last board page loaded and pageCount the total number of
     * pages of four modules each; checkLoadMore only advances while page < pageCount.
     */
    private int page = 1;
    private int pageCount = 0;

    /**
     * Public no-argument constructor, which the framework uses when it recreates a fragment; mode
     * stays 0 unless arguments say otherwise.
     */
    public CloudBranchHomeFragment() {
    }

    /**
     * Stores the mode only in the field and sets no arguments, so onCreate leaves it untouched and
     * organizeId is filled only in mode 0 by initViews.
     */
    public CloudBranchHomeFragment(int mode) {
        this.mode = mode;
    }


    /**
     * Keeps the mode and organization in the arguments, so a fragment that the framework recreates
     * gets them back in onCreate.
     */
    public CloudBranchHomeFragment(int mode, String orgId, String orgName) {
        // The values are not copied to fields here; onCreate reads them back from the arguments,
        // which also covers the recreated-instance case.
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("orgId", orgId);
        args.putString("orgName", orgName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
            organizeId = getArguments().getString("orgId");
            orgName = getArguments().getString("orgName");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_branch_home;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        //注册事件
        EventBusHelper.register(this);
        // A missing preference gives 0, which turns the date limit off.
        dateAuthDays = SpUtils.getInt(context, "S_DateSelectAuth", 0);
        int pdding = (int) context.getResources().getDimension(R.dimen.dp_10);
        // Left padding is 16dp, right 10dp, and the top is the status bar height plus 10dp, so the
        // bar's content sits below the system status bar.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + pdding, pdding, 0);
        SwipeRefreshUtil.setup(swipe);
        // Standalone mode shows only the back arrow; tab mode hides it and shows the switch and
        // settings icons instead, which are the two targets of the guide overlay.
        if (mode == 1) {
            ivBack.setVisibility(View.VISIBLE);
            ivSwitch.setVisibility(View.GONE);
            ivSetting.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            // Tab mode always follows the logged-in user's current organization, overriding
            // anything passed in the arguments.
            organizeId = UserDbHelper.getInstance(context).getOrganizeId();
            orgName = UserDbHelper.getInstance(context).getOrganizeName();
        }
        //医院
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.white_down);
        // setCompoundDrawables uses the drawable's existing bounds, so setBounds must come first;
        // here the arrow is forced to a 20dp square beside the title.
        int m20 = (int) context.getResources().getDimension(R.dimen.dp_20);
        drawable.setBounds(0, 0, m20, m20);
        tvTitle.setCompoundDrawables(null, null, drawable, null);
        tvTitle.setText(orgName);
        // Clears settings and board views so no module from an earlier call survives; cardViews is
        // not cleared here, while reloadCards and onEvent clear it before rebuilding.
        personalSettings.clear();
        teamSettings.clear();
        menuParams.clear();
        llBoard.removeAllViews();
        // The adapter is given the same cardViews list that applyPersonalCardSettings appends to,
        // so adding a card and calling setPages updates the pager.
        cardAdapter = new CloudCardPageAdapter(context, cardViews);
        vpCard.setAdapter(cardAdapter);
        //只有一页卡片时拦截滑动
        vpCard.setOnTouchListener((v, event) -> cardAdapter.getCount() <= 1);
        // On services at version 4090000 or above, the department ranking has four columns with
        // sortable sale and receive amounts; below that, three columns. loadDeptRank makes the
        // same check per row so each row has as many cells as this header.
        if (ServiceVersionUtils.isVersionAtLeast(context, 4090000)) {
            deptHeaders = new HmRankBean[]{new HmRankBean("排行"), new HmRankBean("科室名称"), new HmRankBean("销售金额", true, "saleAmt", "DESC"), new HmRankBean("实收金额", true, "receiveAmt")};
        } else {
            deptHeaders = new HmRankBean[]{new HmRankBean("排行"), new HmRankBean("科室名称"), new HmRankBean("实收金额")};
        }
        new StringBuilder().append("convert: ---------911---").append(deptHeaders.length);
        // Attaches the card pager drag handler, the refresh handler and the scroll watcher that
        // pages the board.
        setupListeners();
        // Registered once here; openEmpPicker only launches it. A null result intent, such as when
        // the picker is cancelled, leaves the previous staff selection and label in place.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null) {
                Intent intent = result.getData();
                String empStr = intent.getStringExtra("selectData");
                // The previous selection is dropped before parsing, so each pick replaces the
                // filter instead of adding to it.
                selectedEmpIds.clear();
                String empName = "";
                // An empty "selectData" extra means no staff filter: the label returns to the
                // all-staff text and loadAdviserGoal runs without an empIds entry.
                if (TextUtils.isEmpty(empStr)) {
                    empName = "全部职员";
                    adviserGoalView.getTvEmp().setText(empName);
                    loadAdviserGoal();
                } else {
                    try {
                        // Expects a JSON array of objects with "H_Id" and "emp_name". For example,
                        // two objects with ids a and b and names X and Y give selectedEmpIds [a,
                        // b] and the label "X,Y". On a JSONException the trace is printed, the
                        // label is not changed and no reload runs; ids read before the failing
                        // element stay in the list.
                        JSONArray jsonArray = new JSONArray(empStr);
                        List<String> empNameList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String H_Id = jsonObject.getString("H_Id");
                            String emp_name = jsonObject.getString("emp_name");
                            selectedEmpIds.add(H_Id);
                            empNameList.add(emp_name);
                        }
                        empName = String.join(",", empNameList);
                        // Happens when the array is empty or every name is an empty string, so the
                        // label never ends up blank.
                        if (TextUtils.isEmpty(empName)) {
                            empName = "全部职员";
                        }
                        adviserGoalView.getTvEmp().setText(empName);
                        loadAdviserGoal();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void loadData() {
        if (SpUtils.getBoolean(context, "showGuide")) {//显示过，查询当前用户自定义选项
            reloadCards();
        } else {
            //未显示过
            if (mode == 0) {//未单独打开
                showGuideMask();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        int id = event.getCode();
        // Rebuilds only the card pager: a fresh adapter over the emptied cardViews, then a
        // habitType 1 request whose callback recreates the enabled cards.
        if (id == 1005) {//卡片修改
            cardAdapter = null;
            personalSettings.clear();
            cardViews.clear();
            cardAdapter = new CloudCardPageAdapter(context, cardViews);
            vpCard.setAdapter(cardAdapter);
            loadCardSettings(1);
        } else if (id == 1006) {
            teamSettings.clear();
            menuParams.clear();
            llBoard.removeAllViews();
            loadCardSettings(2);
        } else if (id == 110) {

            // Reloads only the custom menu's items; nothing else on the board is refreshed.
            loadMainMenu();
        }
    }

    //自定义菜单
    public void loadMainMenu() {
        // Returns at once unless the custom menu board was configured. This request alone builds
        // its URL with CallConfig.getBaseUrl; every other request passes a relative path.
        if (customMenu == null) return;
        // The menu is made visible before the request, so it shows with its previous items until
        // the reply arrives.
        customMenu.setVisibility(View.VISIBLE);
        HttpRequest.createWithTimeout(context, 40).url(CallConfig.getBaseUrl(context) + "/HmcCloud.UserService.Api/AppAuthorizateCode/GetAppDefaultMainMenu")
                .get().execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CustomMenuRes>> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CustomMenuRes>>>() {
                        });
                        if (response == null) return;
                        // The null checks run when the reply arrives, not when the request was
                        // sent.
                        if (customMenu == null) return;
                        if ("Success".equals(response.statusCode)) {
                            List<CustomMenuRes> menuResList = response.data;
                            // A null data list clears the menu instead of leaving old items. A
                            // non-Success status is ignored here without a toast.
                            if (menuResList == null) {
                                customMenu.setMenu(new ArrayList<>());
                            } else {
                                customMenu.setMenu(menuResList);
                            }
                        }

                    }
                });
    }

    /**
     * Posts {"habitType": n}, where n is 1 for cards or 2 for board modules. reloadCards fires
     * both at once and their replies may arrive in either order; each reply calls
     * updateEmptyState, so if the card reply comes first with nothing enabled, the empty view
     * shows until the board reply adds modules.
     */
    public void loadCardSettings(int habitType) {
        //1 卡片， 2 看板
        Map<String, Object> map = new HashMap<>();
        map.put("habitType", habitType);
        String string = new Gson().toJson(map);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCardSetting")
                .post()
                .executeJson(new JsonCallback(false) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudCardSettingRes>> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudCardSettingRes>>>() {
                        });
                        if (response == null) return;
                        if ("Success".equals(response.statusCode)) {
                            // habitType 1 fills the card pager and habitType 2 fills the board
                            // list. A null data list is kept as an empty list, so the apply
                            // methods add no views.
                            if (habitType == 1) {
                                // applyPersonalCardSettings appends to cardViews without clearing
                                // it, so callers must empty cardViews first, as reloadCards and
                                // the 1005 event do, or the cards would appear twice.
                                personalSettings = response.data != null ? response.data : new ArrayList<>();
                                applyPersonalCardSettings();
                                updateEmptyState();
                            } else {
                                // Likewise, applyTeamCardSettings appends to menuParams, so
                                // callers clear it and llBoard beforehand.
                                teamSettings = response.data != null ? response.data : new ArrayList<>();
                                applyTeamCardSettings();
                                updateEmptyState();
                            }
                        } else {
                            // A non-Success status leaves the current cards or board as they are
                            // and shows the server's message.
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, string);
    }

    //更新空界面
    private void updateEmptyState() {
        // Looks at built views and board modules, not at the raw settings: settings whose code
        // matches no case, or that are not enabled, add nothing, so a list of only those still
        // shows the empty view.
        if ((cardViews == null || cardViews.isEmpty()) && (menuParams == null || menuParams.isEmpty())) {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    //***********************************************************卡片设置*******************************************************************************


    private CardComplianceRateView deductRateCard;
    /**
     * Each card field holds the view built for one module code on the most recent apply and stays
     * null while that module is disabled. Loader callbacks check the field when the reply arrives,
     * so a reply for a disabled card is dropped.
     */
    private CardComplianceRateView incomeRateCard;
    private CardComplianceRateView receiveRateCard;
    private CardComplianceRateView amountReceiveRateCard;
    private CardIncomeView incomeCard;
    private CardStatisticsView teamCtmCallCard;
    private CardStatisticsView teamDeclarationCard;
    private CardStatisticsView teamOutpatientCard;
    private CardStatisticsView personCtmCallCard;
    private CardStatisticsView personDeclarationCard;
    private CardStatisticsView personOutpatientCard;
    private CardStatisticsView workSummaryCard;

    /**
     * Walks the settings in server order and builds a card only for enabled entries, so pager
     * order equals the order of enabled settings. Each matched code creates its view, appends it,
     * wires its listener and starts its first load; unmatched codes are skipped. The pager is
     * given the finished list once, after the loop.
     */
    public final void applyPersonalCardSettings() {
        if (personalSettings == null) return;
        for (int i = 0; i < personalSettings.size(); i++) {
            CloudCardSettingRes settingRes = personalSettings.get(i);
            if (settingRes.isSetting()) {
                String moduleCode = settingRes.getModuleCode();
                switch (moduleCode) {
                    case "app_branch_work_summary"://机构工作汇总
                        workSummaryCard = new CardStatisticsView(context);
                        workSummaryCard.setTitle("机构工作汇总");
                        workSummaryCard.showWorkSummaryItems();
                        // The card calls the loader with (start, end, dateType) each time its date
                        // selection changes; the loader ignores dateType.
                        workSummaryCard.setOnDateChangeListener(this::loadWorkSummary);
                        cardViews.add(workSummaryCard);
                        // The first load is checked silently (false), so a month start outside the
                        // date limit skips the request without a toast. Later date picks go
                        // through the loader's own check, which does show one.
                        if (isWithinDateAuth(monthStart, false)) {
                            loadWorkSummary(monthStart, monthEnd, "");
                        }
                        break;

                    case "app_branch_person_ctmcallinfo"://个人（现场）
                        personCtmCallCard = new CardStatisticsView(context);
                        personCtmCallCard.setTitle("个人(现场)");
                        personCtmCallCard.showCtmCallItems();
                        personCtmCallCard.setOnDateChangeListener(this::loadPersonCtmCall);
                        cardViews.add(personCtmCallCard);
                        if (isWithinDateAuth(monthStart, false)) {
                            loadPersonCtmCall(monthStart, monthEnd, "");
                        }
                        break;
                    case "app_branch_person_outpatien"://个人（门诊）
                        personOutpatientCard = new CardStatisticsView(context);
                        personOutpatientCard.setTitle("个人(门诊)");
                        personOutpatientCard.showPersonOutpatientItems();
                        personOutpatientCard.setOnDateChangeListener(this::loadPersonOutpatient);
                        cardViews.add(personOutpatientCard);
                        if (isWithinDateAuth(monthStart, false)) {
                            loadPersonOutpatient(monthStart, monthEnd, "");
                        }
                        break;
                    case "app_branch_person_declaration"://个人（报单）
                        personDeclarationCard = new CardStatisticsView(context);
                        personDeclarationCard.setTitle("个人(报单)");
                        personDeclarationCard.showDeclarationItems();
                        personDeclarationCard.setOnDateChangeListener(this::loadPersonDeclaration);
                        cardViews.add(personDeclarationCard);
                        if (isWithinDateAuth(monthStart, false)) {
                            loadPersonDeclaration(monthStart, monthEnd, "");
                        }
                        break;

                    case "app_branch_team_ctmcallinfo"://团队（现场）
                        teamCtmCallCard = new CardStatisticsView(context);
                        teamCtmCallCard.setTitle("团队(现场)");
                        teamCtmCallCard.showCtmCallItems();
                        teamCtmCallCard.setOnDateChangeListener(this::loadTeamCtmCall);
                        cardViews.add(teamCtmCallCard);
                        if (isWithinDateAuth(monthStart, false)) {
                            loadTeamCtmCall(monthStart, monthEnd, "");
                        }
                        break;
                    case "app_branch_team_outpatien"://团队（门诊）
                        teamOutpatientCard = new CardStatisticsView(context);
                        teamOutpatientCard.setTitle("团队(门诊)");
                        teamOutpatientCard.showTeamOutpatientItems();
                        teamOutpatientCard.setOnDateChangeListener(this::loadTeamOutpatient);
                        cardViews.add(teamOutpatientCard);
                        if (isWithinDateAuth(monthStart, false)) {
                            loadTeamOutpatient(monthStart, monthEnd, "");
                        }
                        break;

                    case "app_branch_team_declaration"://团队（报单）
                        teamDeclarationCard = new CardStatisticsView(context);
                        teamDeclarationCard.setTitle("团队(报单)");
                        teamDeclarationCard.showDeclarationItems();
                        teamDeclarationCard.setOnDateChangeListener(this::loadTeamDeclaration);
                        cardViews.add(teamDeclarationCard);
                        if (isWithinDateAuth(monthStart, false)) {
                            loadTeamDeclaration(monthStart, monthEnd, "");
                        }
                        break;
                    // The income card always covers today only, has no date listener and is not
                    // checked against the date limit.
                    case "app_branch_Income_summury"://营业收款汇总
                        incomeCard = new CardIncomeView(context);
                        cardViews.add(incomeCard);
                        loadIncomeSummary(today, today);
                        break;
                    case "app_branch_month_deduct"://本月划扣率
                        // Compliance cards load the current month straight away, without a date
                        // limit check. Their settings icon opens the target editor for the
                        // matching target kind.
                        deductRateCard = new CardComplianceRateView(context);
                        deductRateCard.setTitles("划扣达标率", "本月划扣额", "目标划扣额");
                        cardViews.add(deductRateCard);
                        deductRateCard.getIvSetting().setOnClickListener(this::openDeductSetting);
                        loadDeductRate(monthStart, monthEnd);
                        break;
                    case "app_branch_month_income"://本月营收率
                        incomeRateCard = new CardComplianceRateView(context);
                        incomeRateCard.setTitles("营业达标率", "本月营业额", "目标营业额");
                        cardViews.add(incomeRateCard);
                        incomeRateCard.getIvSetting().setOnClickListener(this::openIncomeTarget);
                        loadIncomeRate(monthStart, monthEnd);
                        break;
                    case "app_branch_month_amount_receive"://实收达标率
                        amountReceiveRateCard = new CardComplianceRateView(context);
                        amountReceiveRateCard.setTitles("实收达标率", "本月收款额", "目标收款额");
                        cardViews.add(amountReceiveRateCard);
                        amountReceiveRateCard.getIvSetting().setOnClickListener(this::openAmountTarget);
                        loadAmountReceive(monthStart, monthEnd);
                        break;
                    // Unlike the other three compliance cards, setTitles is not called for this
                    // one, and its settings icon opens the same target kind as the amount-receive
                    // card.
                    case "app_branch_month_receive"://本月收款
                        receiveRateCard = new CardComplianceRateView(context);
                        cardViews.add(receiveRateCard);
                        receiveRateCard.getIvSetting().setOnClickListener(this::openAmountTarget);
                        loadReceiveRate(monthStart, monthEnd);
                        break;

                }
            }
        }
        // Hands the whole list at once; cards added to cardViews reach the pager only through this
        // call.
        cardAdapter.setPages(cardViews);
    }

    public void openAmountTarget(View view) {
        // Passes the current organization, whether its id differs from "0", and the target kind
        // number that the settings icons assign: 2 for receipts, 1 for income, 3 for deductions.
        HmcSetTargetActivity.start(context, !"0".equals(organizeId), organizeId, orgName, 2);
    }

    public void openIncomeTarget(View view) {
        HmcSetTargetActivity.start(context, !"0".equals(organizeId), organizeId, orgName, 1);
    }

    public void openDeductSetting(View view) {
        HmcSetTargetActivity.start(context, !"0".equals(organizeId), organizeId, orgName, 3);
    }

    //划扣率
    public void loadDeductRate(String start, String end) {
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetMonthDeductAmt")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudMonthDeductRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudMonthDeductRes>>() {
                        });
                        if (response == null) return;
                        if (deductRateCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudMonthDeductRes data1 = response.data;
                            if (data1 != null) {
                                double jdl = 0.0D;
                                // No cap is applied, so exceeding the target gives more than 100;
                                // a null data object leaves the card's previous values in place.
                                if (data1.getMonthDeductTargetAmt() > 0) {
                                    jdl = data1.getMonthDeductAmt() / data1.getMonthDeductTargetAmt();
                                }
                                deductRateCard.setAmountAndTarget(MoneyFormat.formatDecimal(data1.getMonthDeductAmt()), MoneyFormat.formatDecimal(data1.getMonthDeductTargetAmt()));
                                deductRateCard.setPercent(MoneyFormat.formatDecimal(jdl * 100), jdl * 100);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //营业率
    public void loadIncomeRate(String start, String end) {
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetMonthIncomeAmt")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudMonthIncomeRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudMonthIncomeRes>>() {
                        });
                        if (response == null) return;
                        if (incomeRateCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudMonthIncomeRes data1 = response.data;
                            if (data1 != null) {
                                double jdl = 0.0D;
                                if (data1.getMonthIncomeTargetAmt() > 0) {
                                    // Floating-point division on the two amounts; integer
                                    // truncation does not occur.
                                    jdl = data1.getMonthIncomeAmt() / data1.getMonthIncomeTargetAmt();
                                }
                                incomeRateCard.setAmountAndTarget(MoneyFormat.formatDecimal(data1.getMonthIncomeAmt()), MoneyFormat.formatDecimal(data1.getMonthIncomeTargetAmt()));
                                incomeRateCard.setPercent(MoneyFormat.formatDecimal(jdl * 100), jdl * 100);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //本月收款率
    public void loadReceiveRate(String start, String end) {
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetMonthReceiveAmt")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudMonthReceiveRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudMonthReceiveRes>>() {
                        });
                        if (response == null) return;
                        if (receiveRateCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudMonthReceiveRes data1 = response.data;
                            if (data1 != null) {
                                double jdl = 0.0D;
                                if (data1.getMonthReceiveTargetAmt() > 0) {
                                    jdl = data1.getMonthReceiveAmt() / data1.getMonthReceiveTargetAmt();
                                }
                                receiveRateCard.setAmountAndTarget(MoneyFormat.formatDecimal(data1.getMonthReceiveAmt()), MoneyFormat.formatDecimal(data1.getMonthReceiveTargetAmt()));
                                receiveRateCard.setPercent(MoneyFormat.formatDecimal(jdl * 100), jdl * 100);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //收款达标率
    public void loadAmountReceive(String start, String end) {
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetMonthAmountReceiveAmt")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudMonthDeductRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudMonthDeductRes>>() {
                        });
                        if (response == null) return;
                        if (amountReceiveRateCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudMonthDeductRes data1 = response.data;
                            if (data1 != null) {
                                double jdl = 0.0D;
                                if (data1.getMonthDeductTargetAmt() > 0) {
                                    jdl = data1.getMonthDeductAmt() / data1.getMonthDeductTargetAmt();
                                }
                                amountReceiveRateCard.setAmountAndTarget(MoneyFormat.formatDecimal(data1.getMonthDeductAmt()), MoneyFormat.formatDecimal(data1.getMonthDeductTargetAmt()));
                                amountReceiveRateCard.setPercent(MoneyFormat.formatDecimal(jdl * 100), jdl * 100);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * Fills the income card with five values in order: two amounts via formatDecimal, then new,
     * returning and dealing customer counts via formatCount. A null data object leaves the card
     * unchanged.
     */
    public void loadIncomeSummary(String start, String end) {
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchIncomeSummary")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudIncomeSummaryRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudIncomeSummaryRes>>() {
                        });
                        if (response == null) return;
                        if (incomeCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudIncomeSummaryRes data1 = response.data;
                            if (data1 != null) {
                                incomeCard.setData(MoneyFormat.formatDecimal(data1.getDayReceiveAmt()),
                                        MoneyFormat.formatDecimal(data1.getDayDeductAmt()),
                                        MoneyFormat.formatCount(data1.getNewCustomerNum()),
                                        MoneyFormat.formatCount(data1.getOldCustomerNum()),
                                        MoneyFormat.formatCount(data1.getDealCustomerNum()));
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 团队现场
    public void loadTeamCtmCall(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetTeamWorkCtmcallInfo")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (teamCtmCallCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            // When data is null the list stays empty and setDataList is not
                            // called, so the card keeps what it showed before.
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfSucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCpyPduNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                teamCtmCallCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 团队报单
    public void loadTeamDeclaration(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetTeamWorkDeclaration")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (teamDeclarationCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getIcallNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfSucNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                teamDeclarationCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 团队门诊
    public void loadTeamOutpatient(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetTeamWorkOutpatient")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (teamOutpatientCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getCpyPduNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                teamOutpatientCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 个人现场
    public void loadPersonCtmCall(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetPersonWorkCtmcallInfo")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (personCtmCallCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfSucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCpyPduNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                personCtmCallCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 个人门诊
    public void loadPersonOutpatient(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetPersonWorkOutpatient")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (personOutpatientCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getMedicalNum()));
                                data.add(MoneyFormat.formatDecimal(data1.getPercamt()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                data.add(MoneyFormat.formatDecimal(data1.getPercentage()));
                                personOutpatientCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 个人报单
    public void loadPersonDeclaration(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetPersonWorkDeclaration")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (personDeclarationCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getIcallNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfSucNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                personDeclarationCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /// 机构工作汇总
    public void loadWorkSummary(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchWorkSummary")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudCardBaseRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudCardBaseRes>>() {
                        });
                        if (response == null) return;
                        if (workSummaryCard == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudCardBaseRes data1 = response.data;
                            List<String> data = new ArrayList<>();
                            if (data1 != null) {
                                data.add(MoneyFormat.formatCount(data1.getIcallNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtmFucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getCtfSucNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviTolNum()));
                                data.add(MoneyFormat.formatCount(data1.getRviSucNum()));
                                data.add(MoneyFormat.formatCount(data1.getCpyPduNum()));
                                workSummaryCard.setDataList(data);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }


    //***********************************************************看板设置*******************************************************************************

    private CustomMenu customMenu;
    //1.收款统计
    private CloudRankQueryParam paymentParam;
    /**
     * Each board module has a view field and, for modules with filters or sorting, a query param.
     * Listeners change the param in place and loaders serialize it on each call, so the next
     * request always carries the latest range and sort.
     */
    private NewReceiveStatisticsView newReceiveView;
    private SaleSituationView revenueView;
    private ReceiveStatisticsView receiveView;
    //2.新老客
    private NewOldCusView newOldCusView;
    private OrgProgressView orgGoalView;
    //3.顾问销售目标
    private AdviserProgressView adviserGoalView;
    private CloudRankQueryParam adviserGoalParam;
    /**
     * Staff ids chosen in the picker. They are sent as "empIds" only when non-empty, and cleared
     * whenever the adviser goal module is rebuilt.
     */
    List<String> selectedEmpIds = new ArrayList<>();
    //4.品类销售目标
    private OrgProgressView categoryGoalView;
    private CloudRankQueryParam categoryGoalParam;
    //5.科室划扣目标
    private OrgProgressView deptGoalView;
    private CloudRankQueryParam deptGoalParam;
    //6.预约上门统计
    private AppointDoorStaticsView appointDoorView;
    //7.预约情况
    private AppointSituationView appointSituationView;
    //8.到诊人数\成交人数
    private DealStatisticsView visitsCountView;
    //8.到诊人次\成交人次
    private DealStatisticsView visitsNumView;

    //10 医生业绩排行
    private CloudRankQueryParam doctorParam;
    private RankView doctorRankView;
    //11 消费统计
    private ConsumeStatisticsView consumeView;
    //12 科室实收排行
    private CloudRankQueryParam deptRankParam;
    private RankView deptRankView;
    //13 实收趋势
    private TrendView trendView;
    //14 项目销售排行
    private CloudRankQueryParam productParam;
    private RankView productRankView;
    //15 客户消费统计
    private CloudRankQueryParam consumeParam;
    private RankView consumeRankView;
    //16 客户活跃度派排行
    private CloudRankQueryParam activityParam;
    private RankView activityRankView;
    //17 顾问业绩排行
    private CloudRankQueryParam adviserRankParam;
    private RankView adviserRankView;
    //18 微商城成交占比
    private NewOldCusView wxStoreView;
    //19.服务健康指数
    private ServiceHealthView healthView;

    /**
     * Each header array's length must equal the number of cells per row that its loader builds:
     * product 3, department 3 or 4, consume 4, activity 5, adviser 4 and doctor 4.
     */
    public final HmRankBean[] productHeaders = {new HmRankBean("排行"), new HmRankBean("项目名称"), new HmRankBean("销售金额")};
    /**
     * Not final because initViews replaces it according to the service version.
     */
    HmRankBean[] deptHeaders = {new HmRankBean("排行"), new HmRankBean("科室名称"), new HmRankBean("实收金额")};
    private final HmRankBean[] consumeHeaders = {new HmRankBean("排行"), new HmRankBean("客户名称"), new HmRankBean("消费次数", true, "deductNum"), new HmRankBean("消费金额", true, "deductAmt", "DESC")};
    private final HmRankBean[] activityHeaders = {new HmRankBean("排行"), new HmRankBean("客户名称"), new HmRankBean("到诊次数", true, "visitsNum", "DESC"), new HmRankBean("实收金额", true, "receiveAmt"), new HmRankBean("消费金额", true, "deductAmt")};
    private final HmRankBean[] adviserHeaders = {new HmRankBean("排行"), new HmRankBean("职员名称"), new HmRankBean("咨询人次", true, "ctfTolNum"), new HmRankBean("实收金额", true, "receiveAmt", "DESC")};
    HmRankBean[] doctorHeaders = {new HmRankBean("排行"), new HmRankBean("职员名称"), new HmRankBean("划扣人次", true, "deductNum"), new HmRankBean("划扣金额", true, "deductAmt", "DESC")};

    /**
     * 选择弹框
     */
    private HashMap<String, LinkPickerDialog> pickerCache = new HashMap<>();
    //选择品类
    private List<HmcProjectType> projectTypes;
    //已选中品类
    List<String> categoryIds = new ArrayList<>();
    //科室数据
    private List<HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO> deptList;
    //科室划扣目标已选中
    List<String> deptIds = new ArrayList<>();
    //选择职员界面
    ActivityResultLauncher<Intent> pickLauncher;

    /**
     * Builds every enabled board module and records it in menuParams, in setting order, but adds
     * no view to the layout and starts no request; loadMenuPage does both, a page at a time.
     * Paging is then recomputed and page 1 is loaded.
     */
    public final void applyTeamCardSettings() {
        if (teamSettings == null) return;
        for (int i = 0; i < teamSettings.size(); i++) {
            CloudCardSettingRes settingRes = teamSettings.get(i);
            if (settingRes.isSetting()) {
                String moduleCode = settingRes.getModuleCode();
                switch (moduleCode) {
                    case "app_adviser_sale_goal"://顾问销售目标完成情况
                        initAdviserGoal();
                        menuParams.add(new MenuPermissionParam("顾问销售目标", moduleCode, "", adviserGoalView));
                        break;
                    case "app_category_sale_goal"://品类销售目标
                        initCategoryGoal();
                        menuParams.add(new MenuPermissionParam("品类销售目标", moduleCode, "", categoryGoalView));
                        break;
                    case "app_department_deduct_goal"://科室划扣目标
                        initDeptGoal();
                        menuParams.add(new MenuPermissionParam("科室划扣目标", moduleCode, "", deptGoalView));
                        break;
                    case "app_organization_goal"://机构目标完成情况
                        initOrgGoal();
                        menuParams.add(new MenuPermissionParam("机构目标进度", moduleCode, "", orgGoalView));
                        break;
                    case "app_branch_zdycd"://自定义菜单
                        // A new menu widget is created on every apply; loadMainMenu fills
                        // whichever instance this field holds.
                        customMenu = new CustomMenu(context);
                        // Pull-to-refresh is disabled while the menu pager is dragged, so a
                        // sideways drag is not taken as a refresh. It is enabled again when the
                        // drag ends.
                        customMenu.getVpMenu().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                    swipe.setEnabled(false);
                                } else {
                                    swipe.setEnabled(true);
                                }
                            }
                        });
                        menuParams.add(new MenuPermissionParam("自定义菜单", moduleCode, "", customMenu));
                        break;
                    case "app_branch_payment_summary"://收款汇总
                        // Chooses the newer or older receipt widget by service version. Both share
                        // paymentParam and loadPaymentSummary, which repeats this version check to
                        // decide which view to fill.
                        if (ServiceVersionUtils.isVersionAtLeast(context, 4080000)) {
                            initNewReceiveView();
                            menuParams.add(new MenuPermissionParam("收款统计", moduleCode, "", newReceiveView));
                        } else {
                            // Older receipt widget: its items open the detail dialog through
                            // onMenuItemSelect, which keeps the item's own name as the title.
                            paymentParam = new CloudRankQueryParam();
                            paymentParam.setOrganizeId(organizeId);
                            paymentParam.setStartDate(today);
                            paymentParam.setEndDate(today);
                            receiveView = new ReceiveStatisticsView(context);
                            receiveView.setOnDateChangeListener(this::onPaymentDateChanged);
                            receiveView.setOnItemClickListener(this::onMenuItemSelect);
                            menuParams.add(new MenuPermissionParam("收款统计", moduleCode, "", receiveView));
                        }
                        break;
                    case "app_branch_customer_payment"://新老客收款占比
                        initNewOldCusView();
                        menuParams.add(new MenuPermissionParam("新老客收款占比", moduleCode, "", newOldCusView));
                        break;
                    case "app_branch_adviser_rank"://顾问业绩排行
                        initAdviserRank();
                        menuParams.add(new MenuPermissionParam("顾问业绩排行", moduleCode, "", adviserRankView));
                        break;
                    case "app_branch_payment_trends"://实收趋势
                        initPayTrendView();
                        menuParams.add(new MenuPermissionParam("实收趋势", moduleCode, "", trendView));
                        break;
                    case "app_branch_customer_activity"://客户活跃度排行
                        initActivityRank();
                        menuParams.add(new MenuPermissionParam("客户活跃度排行", moduleCode, "", activityRankView));
                        break;
                    case "app_branch_customer_consumption"://客户消费统计
                        initConsumeRank();
                        menuParams.add(new MenuPermissionParam("客户消费排行", moduleCode, "", consumeRankView));

                        break;
                    case "app_branch_department_rank"://科室实收排行
                        initDeptRank();
                        menuParams.add(new MenuPermissionParam("科室实收排行", moduleCode, "", deptRankView));
                        break;
                    case "app_branch_revenue_analysis"://营收情况
                        initRevenueView();
                        menuParams.add(new MenuPermissionParam("营收情况分析", moduleCode, "", revenueView));
                        break;
                    case "app_branch_product_rank"://项目销售排行榜
                        initProductRank();
                        menuParams.add(new MenuPermissionParam("项目销售排行", moduleCode, "", productRankView));

                        break;
                    case "app_branch_visits_count"://到诊成交人数
                        initVisitsCountView();
                        menuParams.add(new MenuPermissionParam("到诊成交人数", moduleCode, "", visitsCountView));

                        break;
                    case "app_branch_wxstore_payment"://微商城-成交占比
                        initWxStoreView();
                        menuParams.add(new MenuPermissionParam("微商城成交占比", moduleCode, "", wxStoreView));
                        break;
                    case "app_branch_health_index"://服务健康指数
                        initHealthView();
                        menuParams.add(new MenuPermissionParam("服务健康指数", moduleCode, "", healthView));
                        break;
                    case "app_branch_doctor_rank"://医生业绩排行
                        initDoctorRank();
                        menuParams.add(new MenuPermissionParam("医生业绩排行", moduleCode, "", doctorRankView));
                        break;
                    case "app_branch_visits_num"://到诊成交人次
                        initVisitsNumView();
                        menuParams.add(new MenuPermissionParam("到诊成交人次", moduleCode, "", visitsNumView));
                        break;
                    case "app_branch_ctmfuc_summary"://预约上门统计
                        initAppointDoorView();
                        menuParams.add(new MenuPermissionParam("预约上门统计", moduleCode, "", appointDoorView));
                        break;
                    case "app_branch_ctmfuc_situation"://预约情况
                        initAppointSituationView();
                        menuParams.add(new MenuPermissionParam("预约情况", moduleCode, "", appointSituationView));
                        break;
                    case "app_branch_consumption_statistics"://消费统计
                        initConsumeView();
                        menuParams.add(new MenuPermissionParam("消费统计", moduleCode, "", consumeView));
                        break;

                }
            }
        }
        // pageCount is the size divided by 4, rounded up: 10 modules give 2 remainder 2, so 3
        // pages; 8 give exactly 2.
        int m = menuParams.size() / 4;
        if (menuParams.size() % 4 == 0) {
            pageCount = m;
        } else {
            pageCount = m + 1;
        }
        // Reset so scroll paging starts over after every rebuild.
        page = 1;
        loadMenuPage(1);
    }

    /**
     * Handles modules at indices (page − 1) × 4 through (page − 1) × 4 + 3; page 2 covers 4 to 7,
     * and indices past the end are skipped. Each module's first load is checked silently against
     * the date limit, then its view is attached.
     */
    public final void loadMenuPage(int page) {
        int start = (page - 1) * 4;
        int end = start + 3;
        for (int i = start; i <= end; i++) {
            if (i < menuParams.size()) {
                MenuPermissionParam paramInfo = menuParams.get(i);
                String code = paramInfo.getCode();
                switch (code) {
                    case "app_adviser_sale_goal"://顾问销售目标完成情况
                        if (isWithinDateAuth(monthStart, false))
                            loadAdviserGoal();
                        break;
                    case "app_category_sale_goal"://品类销售目标
                        if (isWithinDateAuth(monthStart, false))
                            loadCategoryGoal();
                        break;
                    case "app_department_deduct_goal"://科室划扣目标
                        if (isWithinDateAuth(monthStart, false))
                            loadDeptGoal();
                        break;
                    case "app_organization_goal"://机构目标完成情况
                        if (isWithinDateAuth(monthStart, false))
                            loadOrgGoal(monthStart, monthStart, "");
                        break;
                    case "app_branch_zdycd"://自定义菜单
                        loadMainMenu();
                        break;
                    case "app_branch_payment_summary"://收款汇总
                        // The receipt module's first load uses paymentParam, which both init paths
                        // set to today.
                        if (isWithinDateAuth(today, false))
                            loadPaymentSummary(paymentParam);
                        break;
                    case "app_branch_customer_payment"://新老客收款占比
                        if (isWithinDateAuth(today, false))
                            loadNewOldCustomer(today, today, "");
                        break;
                    case "app_branch_adviser_rank"://顾问业绩排行
                        // Rank modules check their own param's start date, which buildDefaultQuery
                        // sets to the month start.
                        if (isWithinDateAuth(adviserRankParam.getStartDate(), false))
                            loadAdviserRank(adviserRankParam);
                        break;
                    case "app_branch_payment_trends"://实收趋势
                        if (isWithinDateAuth(today, false))
                            loadPayTrend(today, today, "");
                        break;
                    case "app_branch_customer_activity"://客户活跃度排行
                        if (isWithinDateAuth(activityParam.getStartDate(), false))
                            loadActivityRank(activityParam);
                        break;
                    case "app_branch_customer_consumption"://客户消费统计
                        if (isWithinDateAuth(consumeParam.getStartDate(), false))
                            loadConsumeRank(consumeParam);
                        break;
                    case "app_branch_department_rank"://科室实收排行
                        if (isWithinDateAuth(deptRankParam.getStartDate(), false)) {
                            new StringBuilder().append("loadData: -------71--------").append(deptRankParam.getOrderByField());
                            loadDeptRank(deptRankParam);
                        }
                        break;
                    case "app_branch_revenue_analysis"://营收情况
                        // Monthly modules load the whole current month; the daily ones around them
                        // load today only.
                        if (isWithinDateAuth(monthStart, false))
                            loadRevenueAnalysis(monthStart, monthEnd, "");
                        break;
                    case "app_branch_product_rank"://项目排行榜
                        if (isWithinDateAuth(productParam.getStartDate(), false))
                            loadProductRank(productParam);
                        break;
                    case "app_branch_visits_count"://到诊成交人数
                        if (isWithinDateAuth(today, false))
                            loadVisitsCount(today, today, "");
                        break;
                    case "app_branch_wxstore_payment"://微商城-成交占比
                        if (isWithinDateAuth(today, false))
                            loadWxStore(today, today, "");
                        break;
                    case "app_branch_health_index"://服务健康指数
                        if (isWithinDateAuth(monthStart, false))
                            loadHealthIndex(monthStart, monthEnd, "");
                        break;
                    case "app_branch_doctor_rank"://医生业绩排行
                        if (isWithinDateAuth(doctorParam.getStartDate(), false))
                            loadDoctorRank(doctorParam);
                        break;
                    case "app_branch_visits_num"://到诊成交人次
                        if (isWithinDateAuth(today, false))
                            loadVisitsNum(today, today, "");
                        break;
                    case "app_branch_ctmfuc_summary"://预约上门统计
                        if (isWithinDateAuth(today, false))
                            loadCtmFucSummary(today, today, "");
                        break;
                    case "app_branch_ctmfuc_situation"://预约情况
                        if (isWithinDateAuth(today, false))
                            loadCtmFucSituation(today, today, "");
                        break;
                    case "app_branch_consumption_statistics"://消费统计
                        if (isWithinDateAuth(today, false))
                            loadConsumeSummary(today, today, "");
                        break;

                }
                // A view that already has a parent is not added again; addView would throw for a
                // view that is already attached to another parent.
                if (paramInfo.getView() != null) {
                    if (paramInfo.getView().getParent() == null) {
                        llBoard.addView(paramInfo.getView());
                    }
                }
            }
        }
    }

    /**
     * Builds the newer receipt widget with a today-only range. Its items open the detail dialog
     * through onMenuItemClick, which renames the two combined categories.
     */
    public final void initNewReceiveView() {
        paymentParam = new CloudRankQueryParam();
        paymentParam.setOrganizeId(organizeId);
        paymentParam.setStartDate(today);
        paymentParam.setEndDate(today);
        newReceiveView = new NewReceiveStatisticsView(context);
        newReceiveView.setOnDateChangeListener(this::onPaymentDateChanged);
        newReceiveView.setOnItemClickListener(this::onMenuItemClick);

    }

    /**
     * Shared by both receipt widgets. Changing paymentParam here also changes the range that
     * loadPaymentDetail queries and that the detail dialog shows.
     */
    private void onPaymentDateChanged(String start, String end, String dateType) {
        paymentParam.setStartDate(start);
        paymentParam.setEndDate(end);
        loadPaymentSummary(paymentParam);
    }

    /**
     * The two combined codes "SAL,MEN" and "SCP,DEP" get fixed titles; every other item uses its
     * own name. loadPaymentDetail splits a combined code into a list.
     */
    private void onMenuItemClick(int pos, MenuItemBean bean) {
        if (TextUtils.equals(bean.getMenuCode(), "SAL,MEN")) {
            loadPaymentDetail("物品销售、药品销售", bean.getMenuCode());
        } else if (TextUtils.equals(bean.getMenuCode(), "SCP,DEP")) {
            loadPaymentDetail("其他收款（包含预收押金）", bean.getMenuCode());
        } else {
            loadPaymentDetail(bean.getMenuName(), bean.getMenuCode());
        }

    }

    private void onMenuItemSelect(int pos, MenuItemBean bean) {
        loadPaymentDetail(bean.getMenuName(), bean.getMenuCode());
    }

    /**
     * Resets the staff filter and queries the current month sorted by completionRate descending.
     * The staff row opens the picker and the detail link opens the target detail page.
     */
    public final void initAdviserGoal() {
        selectedEmpIds.clear();
        adviserGoalParam = new CloudRankQueryParam();
        adviserGoalParam.setOrganizeId(organizeId);
        adviserGoalParam.setStartDate(monthStart);
        adviserGoalParam.setEndDate(monthEnd);
        adviserGoalParam.setOrderByField("completionRate");
        adviserGoalParam.setOrderByType("DESC");
        adviserGoalView = new AdviserProgressView(context);
        adviserGoalView.getHmTable().setOnSortListener(this::onAdviserGoalSort);
        adviserGoalView.setOnDateChangeListener(this::onAdviserGoalDateChanged);
        adviserGoalView.getLlEmp().setOnClickListener(this::openEmpPicker);
        adviserGoalView.getTvDetail().setOnClickListener(this::openOrgTarget);
    }


    /**
     * Launches the multi-select staff screen with type 303; the chosen staff come back through the
     * launcher registered in initViews.
     */
    private void openEmpPicker(View view) {
        Intent intent = new Intent(context, CloudMultiSelectEmpActivity.class);
        intent.putExtra("type", 303);
        pickLauncher.launch(intent);
    }

    /**
     * Stores the picked range in adviserGoalParam, so the detail page opened later uses the same
     * range.
     */
    private void onAdviserGoalDateChanged(String startDate, String endDate, String dateType) {

        adviserGoalParam.setStartDate(startDate);
        adviserGoalParam.setEndDate(endDate);
        loadAdviserGoal();
    }

    /**
     * The table reports its sort as field and type strings; buildQueryMap turns the type into 1 or
     * 2.
     */
    private void onAdviserGoalSort(String sortField, String sortType) {
        adviserGoalParam.setOrderByField(sortField);
        adviserGoalParam.setOrderByType(sortType);
        loadAdviserGoal();
    }

    public void loadAdviserGoal() {
        // The date limit check uses the param's current start date and shows its toast when that
        // date is too old.
        if (!isWithinDateAuth(adviserGoalParam.getStartDate(), true)) return;
        HashMap<String, Object> huizong = buildQueryMap(adviserGoalParam);
        // An empty selection leaves out "empIds" entirely rather than sending an empty list.
        if (ListUtils.isNotEmpty(selectedEmpIds)) {
            huizong.put("empIds", selectedEmpIds);
        }
        String params = new Gson().toJson(huizong);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetAppAdviserGoal")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudAdviserGoalRes>> resBean = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudAdviserGoalRes>>>() {
                        });
                        if (resBean == null) return;
                        if (adviserGoalView == null) return;
                        // The view gets resBean.data as received, including null, without checking
                        // statusCode.
                        adviserGoalView.setData(resBean.data);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    private void openOrgTarget(View view) {
        // Target kind 1 is used for the adviser goal, together with the organization and the
        // goal's current range.
        Intent intent = new Intent(context, CloudTargetDetailActivity.class);
        intent.putExtra("orgId", organizeId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("startDate", adviserGoalParam.getStartDate());
        intent.putExtra("endDate", adviserGoalParam.getEndDate());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Top-five adviser ranking for the current month, sorted by receipt amount descending. This
     * matches the default descending order declared on the receipt column of adviserHeaders.
     */
    public final void initAdviserRank() {
        adviserRankParam = buildDefaultQuery();
        adviserRankParam.setOrderByField("receiveAmt");
        adviserRankParam.setOrderByType("DESC");
        adviserRankView = new RankView(context);
        adviserRankView.setTitle("顾问业绩排行").setData(adviserHeaders, new ArrayList<>());
        adviserRankView.setOnDateChangeListener(this::onAdviserDateChanged);
        adviserRankView.setOnSortChangeListener(this::onAdviserSort);
        adviserRankView.getTvDetail().setOnClickListener(this::openAdviserDetail);
    }

    private void onAdviserDateChanged(String startDate, String endDate, String dateType) {
        adviserRankParam.setStartDate(startDate);
        adviserRankParam.setEndDate(endDate);
        loadAdviserRank(adviserRankParam);
    }

    /**
     * The tapped header carries both the field name and the order to send.
     */
    private void onAdviserSort(HmRankBean sortField) {
        adviserRankParam.setOrderByField(sortField.getSortField());
        adviserRankParam.setOrderByType(sortField.getSortOrder());
        loadAdviserRank(adviserRankParam);
    }

    public void loadAdviserRank(CloudRankQueryParam adviserRankParam) {
        // The whole param is serialized, including page 1 and page size 5 from buildDefaultQuery,
        // so the board shows at most five rows.
        if (!isWithinDateAuth(adviserRankParam.getStartDate(), true)) return;
        String params = new Gson().toJson(adviserRankParam);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchAdviserRank")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudAdviserRankRes>> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudAdviserRankRes>>>() {
                        });
                        if (body == null) return;
                        if (adviserRankView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            List<CloudAdviserRankRes> data = body.data;
                            List<String[]> datas = new ArrayList<>();
                            // Each row is [rank, name, count, amount]. For example, the second
                            // entry, named X, with 12 consultations and 3400 received becomes "2",
                            // "X", the formatted 12 and "￥" followed by the formatted 3400. A
                            // missing name shows "--", and null data gives an empty table rather
                            // than keeping old rows.
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudAdviserRankRes item = data.get(i);
                                    datas.add(new String[]{"" + (i + 1), StringUtils.defaultIfEmpty(item.getAdviserName(), "--"), MoneyFormat.formatCount(item.getCtfTolNum()), "￥" + MoneyFormat.formatMoney(item.getReceiveAmt())});
                                }
                            }
                            adviserRankView.setData(adviserHeaders, datas);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    private void openAdviserDetail(View view) {
        // The detail screen receives the same headers and the live query param, so it opens with
        // the board's current range and sort.
        Intent intent = new Intent(getActivity(), CloudRankDetailActivity.class);
        intent.putExtra("fromType", "adviser");
        intent.putExtra("header", adviserHeaders);
        intent.putExtra("queryParam", adviserRankParam);
        startActivity(intent);

    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_setting, R.id.iv_switch, R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(context, CloudHomeSettingActivity.class));
                break;
            case R.id.iv_switch:
                startActivity(new Intent(context, CloudYzHomeActivity.class));
                break;
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_title:
                showOrgPicker();
                break;
        }
    }

    /**
     * Fetches the organizations the user may see and shows a picker. Picking one switches the
     * whole dashboard to it through reloadCards.
     */
    public final void showOrgPicker() {
        HttpRequest.create(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true")
                .get()
                .execute(new JsonCallback() {
                    // Updates the organization fields before reloading, so every param and request
                    // that reloadCards triggers is built for the new organization; the enCode and
                    // date arguments are not used.
                    private void selectOrg(String name, String code, String enCode, String date) {
                        organizeId = code;
                        orgName = name;
                        tvTitle.setText(name);
                        reloadCards();
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<HmcNewOrgRes>> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                        });
                        if (response == null) return;
                        if ("Success".equals(response.statusCode)) {
                            List<LinkBean> items = new ArrayList<>();
                            List<HmcNewOrgRes> data = response.data;
                            for (int i = 0; i < data.size(); i++) {
                                HmcNewOrgRes orgRes = data.get(i);
                                LinkBean item = new LinkBean();
                                item.name = orgRes.getS_ShortName();
                                item.code = orgRes.getH_Id();
                                // The organization whose S_EnCode is "000" is left out of the
                                // choices.
                                if (!TextUtils.equals("000", orgRes.getS_EnCode())) {
                                    items.add(item);
                                }
                            }
                            // The dialog is cached under "branchOrg" and bound to the list only
                            // when first created, so later openings show the list from the first
                            // fetch while still making a request. The pick listener is set again
                            // on every call.
                            LinkPickerDialog selector = pickerCache.get("branchOrg");
                            if (selector == null) {
                                selector = new LinkPickerDialog(context);
                                pickerCache.put("branchOrg", selector);
                                selector.bindTwoLevelFirstDefault(items, null);
                                selector.setLoop(false);
                                selector.setTitle("请选择机构");
                            }
                            selector.show();
                            selector.setPickedListener(this::selectOrg);
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Fetch errors toast a generic message on top of whatever the base
                        // callback does.
                        ToastUtils.show("获取数据异常");
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        removeGuideMask();
    }


    /**
     * Shared default for rank modules: page 1, page size 5, the current organization and the
     * current month. Callers set the sort themselves.
     */
    public final CloudRankQueryParam buildDefaultQuery() {
        CloudRankQueryParam param = new CloudRankQueryParam();
        param.setPage(1);
        param.setPageSize(5);
        param.setOrganizeId(organizeId);
        param.setStartDate(monthStart);
        param.setEndDate(monthEnd);
        return param;
    }

    /**
     * Converts a param to the goal endpoints' request shape: dates go under "startMonth" and
     * "endMonth", and the sort type becomes a number, 1 for "ASC" and 2 for anything else,
     * including null or "DESC".
     */
    public final HashMap<String, Object> buildQueryMap(CloudRankQueryParam params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("organizeId", params.getOrganizeId());
        map.put("startMonth", params.getStartDate());
        map.put("endMonth", params.getEndDate());
        map.put("orderByField", params.getOrderByField());
        if (TextUtils.equals(params.getOrderByType(), "ASC")) {
            map.put("orderByType", 1);
        } else {
            map.put("orderByType", 2);
        }
        return map;
    }

    /**
     * Shows the detail rows in a bottom-anchored dialog that is 90% of the screen height and full
     * width, with a transparent window background. The time line is read from paymentParam when
     * the dialog is shown.
     */
    private void showPaymentDialog(String title, List<CloudItemDetailBean> list) {
        Dialog dialog = new Dialog(context);
        View inflate = View.inflate(context, R.layout.dialog_branch_pay_detail, null);
        TextView tvTime = inflate.findViewById(R.id.tv_time);
        TextView tvType = inflate.findViewById(R.id.tv_type);
        ImageView ivDel = inflate.findViewById(R.id.iv_del);
        LinearLayout laContent = inflate.findViewById(R.id.ll_content);
        tvType.setText(title);
        tvTime.setText(paymentParam.getStartDate() + "~" + paymentParam.getEndDate());
        ivDel.setOnClickListener(view -> dialog.dismiss());
        for (int i = 0; i < list.size(); i++) {
            View itemView = buildPaymentItemView(list.get(i));
            laContent.addView(itemView);
        }
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = (int) (DisplayUtils2.getScreenHeight(context) * 0.9);
        attributes.width = DisplayUtils2.getScreenWidth(context);
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Each row has two label and value pairs. The second value turns blue for the revenue and
     * receipt labels, and any value containing "-", such as "-1,200.00", turns red.
     */
    public final View buildPaymentItemView(CloudItemDetailBean paymentDetail) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_receive, null);
        TextView tvFirstName = view.findViewById(R.id.tv_first_name);
        TextView tvFirstValue = view.findViewById(R.id.tv_first_value);
        TextView tvSecondName = view.findViewById(R.id.tv_second_name);
        TextView tvSecondValue = view.findViewById(R.id.tv_second_value);
        tvFirstName.setText(paymentDetail.getTitle());
        tvFirstValue.setText(paymentDetail.getValue());
        tvSecondName.setText(paymentDetail.getTitle2());
        tvSecondValue.setText(paymentDetail.getValue2());
        if (TextUtils.equals(paymentDetail.getTitle2(), "营业收入") || TextUtils.equals(paymentDetail.getTitle2(), "实收金额")) {
            tvSecondValue.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
        }
        if (StringUtils.isNotEmpty(paymentDetail.getValue()) && paymentDetail.getValue().contains("-"))
            tvFirstValue.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        if (StringUtils.isNotEmpty(paymentDetail.getValue2()) && paymentDetail.getValue2().contains("-"))
            tvSecondValue.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        return view;
    }

    /**
     * Runs 1500 ms after a pull-to-refresh, so it checks swipe for null before stopping the
     * spinner.
     */
    public final void stopRefresh() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    //收款统计
    public void loadPaymentSummary(CloudRankQueryParam params) {
        // Only the start and end dates of params go into the request; the organization comes from
        // the field.
        if (!isWithinDateAuth(params.getStartDate(), true)) return;
        String string = buildDateParams(params.getStartDate(), params.getEndDate());
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchPaymentSummary")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudPaymentSummaryRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudPaymentSummaryRes>>() {
                        });
                        // Versions at 4080000 or above fill the newer widget with six category
                        // amounts plus separate account and adjustment figures. Older versions
                        // fill the older widget with twelve amounts in one list. Each branch
                        // checks its own view, so a reply whose widget was not built for this
                        // version is dropped.
                        if (ServiceVersionUtils.isVersionAtLeast(context, 4080000)) {
                            if (response == null) return;
                            if (newReceiveView == null) return;
                            if ("Success".equals(response.statusCode)) {
                                CloudPaymentSummaryRes data1 = response.data;
                                if (data1 != null) {
                                    newReceiveView.setAccountAmounts(data1.getReceiveAmt(), data1.getRtoAmount());
                                    List<String> datas = new ArrayList<>();
                                    datas.add(MoneyFormat.formatPrice(data1.getCahAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getSalmenAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getPchAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getPtoAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getMemAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getScpdepAmount()));
                                    newReceiveView.setDataList(datas);
                                    newReceiveView.setAmounts(data1.getDisAmount(), data1.getDebtAmount(), data1.getOtaAmount(), data1.getOtpAmount());
                                }
                            } else {
                                ToastUtils.show(response.message);
                            }
                        } else {    //老版本
                            if (response == null) return;
                            if (receiveView == null) return;
                            if ("Success".equals(response.statusCode)) {
                                CloudPaymentSummaryRes data1 = response.data;
                                if (data1 != null) {
                                    receiveView.setAmounts(data1.getReceiveAmt(), data1.getRtoAmount());

                                    List<String> datas = new ArrayList<>();
                                    datas.add(MoneyFormat.formatPrice(data1.getSalAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getMemAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getCahAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getMenAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getPtoAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getItoAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getDepAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getScpAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getPchAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getDisAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getOtaAmount()));
                                    datas.add(MoneyFormat.formatPrice(data1.getOtpAmount()));
                                    receiveView.setDataList(datas);
                                }
                            } else {
                                ToastUtils.show(response.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, string);
    }

    //收款明细
    public void loadPaymentDetail(String title, String zptType) {
        // A code containing a comma is split into "zptTypeList", for example "SAL,MEN" becomes
        // ["SAL", "MEN"] with no "zptType" key. A single code is sent as "zptType" with an empty
        // list. The date limit is checked only after the map is built, and nothing is sent if it
        // fails.
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", organizeId);
        map.put("startDate", paymentParam.getStartDate());
        map.put("endDate", paymentParam.getEndDate());
        List<String> itemList = new ArrayList<>();
        if (zptType.contains(",")) {
            itemList = Arrays.asList(zptType.split(","));
        } else {
            map.put("zptType", zptType);
        }
        map.put("zptTypeList", itemList);
        if (!isWithinDateAuth(paymentParam.getStartDate(), true)) return;
        String string = new Gson().toJson(map);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchPaymentDetail")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudPaymentDetailRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudPaymentDetailRes>>() {
                        });
                        if (response == null) return;

                        if ("Success".equals(response.statusCode)) {
                            CloudPaymentDetailRes data = response.data;
                            if (data != null) {
                                List<CloudItemDetailBean> receiveDetailBeans = new ArrayList<>();
                                // Builds eight rows of two figures each, in a fixed order, and
                                // opens the dialog only when data is non-null.
                                receiveDetailBeans.add(buildDetailItem("业务总额", data.getTotalAmount(), "营业收入", (data.getRevenueAmount())));
                                receiveDetailBeans.add(buildDetailItem("现金支付", data.getCashAmount(), "实收金额", data.getReceiveAmount()));
                                receiveDetailBeans.add(buildDetailItem("线上支付", data.getOnlineAmount(), "合作商代收", data.getCollectAmount()));
                                receiveDetailBeans.add(buildDetailItem("定金支付", data.getDepositAmount(), "券额支付", data.getCouponAmount()));
                                receiveDetailBeans.add(buildDetailItem("欠款金额", data.getArrearsAmount(), "还款金额", data.getRepayAmount()));
                                receiveDetailBeans.add(buildDetailItem("清讫金额", data.getClearAmount(), "预收金额", data.getAdvanceAmount()));
                                receiveDetailBeans.add(buildDetailItem("退款总额", data.getRefundAmount(), "项目退款", data.getProjectRefundAmount()));
                                receiveDetailBeans.add(buildDetailItem("定金退款", data.getTransferDepositAmount(), "跨院转定金", data.getTransferAmount()));
                                showPaymentDialog(title, receiveDetailBeans);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, string);
    }

    /**
     * Both values go through formatDecimal, so negative amounts keep their minus sign, which
     * buildPaymentItemView colours red.
     */
    public final CloudItemDetailBean buildDetailItem(String title, double value, String title2, double value2) {
        CloudItemDetailBean item = new CloudItemDetailBean();
        item.setTitle(title);
        item.setValue(MoneyFormat.formatDecimal(value));
        item.setTitle2(title2);
        item.setValue2(MoneyFormat.formatDecimal(value2));
        return item;
    }

    /**
     * The widget's date changes go straight to loadRevenueAnalysis.
     */
    public final void initRevenueView() {
        revenueView = new SaleSituationView(context);
        revenueView.setTitle("营收情况分析").setOnDateChangeListener(this::loadRevenueAnalysis);
    }

    //营收
    public void loadRevenueAnalysis(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchRevenueAnalysis")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudRevenueAnalysisRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudRevenueAnalysisRes>>() {
                        });
                        if (response == null) return;
                        if (revenueView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudRevenueAnalysisRes data1 = response.data;
                            List<ProRankBean> beanList = new ArrayList<>();
                            if (data1 != null) {
                                // Amounts are divided by 10000.0 and appended unformatted: 123456
                                // becomes "12.3456" and 50000 becomes "5.0". A null data object
                                // sends an empty list, which clears the view.
                                beanList.add(new ProRankBean("本次用额", data1.getDeductAmt() / 10000.0 + ""));
                                beanList.add(new ProRankBean("实收金额", data1.getReceiveAmt() / 10000.0 + ""));
                                beanList.add(new ProRankBean("退款金额", data1.getRtoamt() / 10000.0 + ""));
                                beanList.add(new ProRankBean("预收金额", data1.getStorec() / 10000.0 + ""));
                                beanList.add(new ProRankBean("还款金额", data1.getRepamt() / 10000.0 + ""));
                                beanList.add(new ProRankBean("欠款金额", data1.getExrate() / 10000.0 + ""));
                            }
                            revenueView.setData(beanList);
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }


    //选择科室
    public void pickDept() {
        // Departments are fetched once and kept in deptList; later picks build the tree from the
        // cache without a request. Each node uses the item's value as id and its label as name.
        if (ListUtils.isNotEmpty(deptList)) {
            List<TreeNode> items = new ArrayList<>();
            for (int i = 0; i < deptList.size(); i++) {
                HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO item = deptList.get(i);
                TreeNode node = new TreeNode(item.value, item.label);
                items.add(node);
            }
            showDeptPickerDialog(items);
        } else {
            // Requests base data with sourceType ["depts"]. An empty or missing list gives a
            // no-data toast and leaves deptList as it was, so the next tap asks again.
            Map<String, Object> map = new HashMap<>();
            List<String> listSource = new ArrayList<>();
            listSource.add("depts");
            map.put("sourceType", listSource);
            String params = new Gson().toJson(map);
            HttpRequest.create(context).post()
                    .url("/HmcCloud.BasicInfoManagement.Api/BaseData/GetBaseDataAsync")
                    .executeJson(new JsonCallback(true) {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            HmcSelectBillSourceRes res = JsonUtils.parseObject(s, HmcSelectBillSourceRes.class);
                            if (res == null || res.data == null || !ListUtils.isNotEmpty(res.data.depts)) {
                                ToastUtils.show("暂无数据");
                                return;
                            }
                            List<TreeNode> items = new ArrayList<>();
                            deptList = res.data.depts;
                            for (int i = 0; i < res.data.depts.size(); i++) {
                                HmcSelectBillSourceRes.DataDTO.BillingSourceSettingDTO item = res.data.depts.get(i);
                                TreeNode node = new TreeNode(item.value, item.label);
                                items.add(node);
                            }
                            if (ListUtils.isNotEmpty(listSource)) {
                                showDeptPickerDialog(items);
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, params);
        }
    }

    //选择品类
    public final void pickCategory(View view) {
        // Rapid repeat taps are dropped. The category tree is fetched once, for organization "0",
        // type "PDU" and enabled items only, and projectTypes is reused afterwards.
        if (ClickGuard.isFastClick()) return;
        if (ListUtils.isNotEmpty(projectTypes)) {
            List<TreeNode> nodes = buildTreeNodes(projectTypes);
            showCategoryPickerDialog(nodes);
        } else {
            HttpRequest.create(context).get().addParam("ReqData.OrgnizeId", "0")
                    .addParam("ReqData.pdt_zpttype", "PDU")
                    .addParam("ReqData.IsEnable", true)
                    .url("/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree")
                    .execute(new JsonCallback(false) {

                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            // Parsed with Gson directly instead of JsonUtils. projectTypes is set
                            // before the emptiness check, so an empty tree is stored too, and the
                            // next tap fetches again because the cache is empty.
                            HmcBillProjectType bean = new Gson().fromJson(s, HmcBillProjectType.class);
                            if ("Success".equals(bean.statusCode)) {
                                projectTypes = bean.data;
                                if (ListUtils.isNotEmpty(projectTypes)) {
                                    List<TreeNode> nodes = buildTreeNodes(projectTypes);
                                    showCategoryPickerDialog(nodes);
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            } else {
                                ToastUtils.show(bean.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    });
        }
    }

    //品类转为树节点，子节点记录父节点
    public static List<TreeNode> buildTreeNodes(List<HmcProjectType> types) {
        List<TreeNode> nodes = new ArrayList<>();
        for (HmcProjectType type : types) {
            TreeNode node = new TreeNode(type.h_Id, type.pdt_name);
            if (ListUtils.isNotEmpty(type.children)) {
                List<TreeNode> children = buildTreeNodes(type.children);
                node.setChildren(children);
                children.forEach(child -> child.setParent(node));
            }
            nodes.add(node);
        }
        return nodes;
    }

    /**
     * A new dialog is built each time, preselected with the current categoryIds.
     */
    public final void showCategoryPickerDialog(List<TreeNode> nodes) {
        TreePickerDialog dialog = new TreePickerDialog(context);
        dialog.setTitle("请选择品类");
        dialog.setData(nodes, categoryIds);
        dialog.setOnSelectionConfirmListener(this::onCategoryPicked);
        dialog.show();
    }

    /**
     * Replaces the stored ids with the confirmed selection. The label joins the names of the
     * selected nodes with commas and falls back to the all-categories text when nothing is chosen,
     * then the goal table reloads.
     */
    private void onCategoryPicked(TreeSelection result) {
        Collection<TreeNode> leafNodes = result.getSelectedNodes();
        List<String> ids = result.getSelectedIds();
        result.getSelectedNames();
        categoryIds = ids;
        String empName = leafNodes.stream().map(TreeNode::getName).collect(Collectors.joining(","));
        if (TextUtils.isEmpty(empName)) {
            empName = "全部品类";
        }
        categoryGoalView.getTvEmp().setText(empName);
        loadCategoryGoal();
    }

    /**
     * Same dialog shape as the category picker, preselected with deptIds.
     */
    public final void showDeptPickerDialog(List<TreeNode> nodes) {
        TreePickerDialog dialog = new TreePickerDialog(context);
        dialog.setTitle("请选择科室");
        dialog.setData(nodes, deptIds);
        dialog.setOnSelectionConfirmListener(this::onDeptPicked);
        dialog.show();
    }

    /**
     * Replaces deptIds, updates the label the same way as categories do, and reloads the
     * department goal table.
     */
    private void onDeptPicked(TreeSelection result) {
        Collection<TreeNode> leafNodes = result.getSelectedNodes();
        List<String> ids = result.getSelectedIds();
        result.getSelectedNames();
        deptIds = ids;
        String empName = leafNodes.stream().map(TreeNode::getName).collect(Collectors.joining(","));
        if (TextUtils.isEmpty(empName)) {
            empName = "全部科室";
        }
        deptGoalView.getTvEmp().setText(empName);
        loadDeptGoal();
    }

    //微商城成交占比
    public void loadWxStore(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCtmpayWxStore")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudWxStoreRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudWxStoreRes>>() {
                        });
                        if (response == null) return;
                        if (wxStoreView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudWxStoreRes data1 = response.data;
                            if (data1 != null)
                                wxStoreView.updateAmounts(data1.getHospitalReceiveAmt(), data1.getHospitalReceiveAmtRate(),
                                        data1.getWxStoreReceiveAmt(), data1.getWxStoreReceiveAmtRate());
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //预约上门统计
    public void loadCtmFucSummary(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCtmFucSummary")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudFucSummaryRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudFucSummaryRes>>() {
                        });
                        if (response == null) return;
                        if (appointDoorView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudFucSummaryRes data1 = response.data;
                            if (data1 != null) {
                                appointDoorView.setCounts(data1.getNewCustomerNum(), data1.getNewCustomerConfirmedNum(), data1.getNewCustomerNotArrivedNum(),
                                        data1.getOldCustomerNum(), data1.getOldCustomerConfirmedNum(), data1.getOldCustomerNotArrivedNum());
                                appointDoorView.updateChart(data1.getNewCustomerNum(), data1.getOldCustomerNum());
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }


    //预约情况
    public void loadCtmFucSituation(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCtmFucSituation")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudFucSituationRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudFucSituationRes>>() {
                        });
                        if (response == null) return;
                        if (appointSituationView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudFucSituationRes data1 = response.data;
                            if (data1 != null) {
                                appointSituationView.setCounts(data1.getCtmFucFNSNum(), data1.getCtmFucMAANum(), data1.getCtmFucUSENum(), data1.getCtmFucCANNum());
                                appointSituationView.updateChart(data1.getCtmFucFNSNum(), data1.getCtmFucMAANum(), data1.getCtmFucUSENum(), data1.getCtmFucCANNum());
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * Its detail link opens a Flutter page, and date changes go straight to loadHealthIndex.
     */
    public final void initHealthView() {
        healthView = new ServiceHealthView(context);
        healthView.getDetail().setOnClickListener(this::openHealthDetail);
        healthView.setOnDateChangeListener(this::loadHealthIndex);
    }

    //服务健康指数
    public void loadHealthIndex(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchHealthIndex")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudHealIndexRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudHealIndexRes>>() {
                        });
                        if (response == null) return;
                        if (healthView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudHealIndexRes data1 = response.data;
                            if (data1 != null) {
                                double sprintTargetAmt = data1.getSprintTargetAmt();
                                double targetAmt = data1.getTargetAmt();
                                double receiveAmt = data1.getReceiveAmt();
                                healthView.setHealthData(targetAmt, sprintTargetAmt, data1.getFstReceiveAmt(), data1.getFstSucNum(),
                                        data1.getFirReceiveAmt(), data1.getFirSucNum(), data1.getThrReceiveAmt(), data1.getThrSucNum());
                                // Both values are scaled against the sprint target to a range of 0
                                // to 51 and truncated to int. Example: sprint 200000, target
                                // 150000 and received 100000 give targetPosition = (int)(0.75 * 51)
                                // = 38 and receivedPosition = (int)(0.5 * 51) = 25. With a sprint
                                // target of 0 or less, both stay 0, which avoids dividing by zero.
                                int targetPosition = 0;
                                int receivedPosition = 0;
                                if (sprintTargetAmt > 0) {
                                    targetPosition = (int) (targetAmt / sprintTargetAmt * 51);
                                    receivedPosition = (int) (receiveAmt / sprintTargetAmt * 51);
                                    // Positions past the sprint target are clamped. For example,
                                    // 250000 received against a sprint target of 200000 gives
                                    // (int)(1.25 × 51) = 63, shown as 51.
                                    if (receivedPosition > 51) {
                                        receivedPosition = 51;
                                    }
                                    if (targetPosition > 51) {
                                        targetPosition = 51;
                                    }
                                }
                                String money = MoneyFormat.formatMoney(receiveAmt);
                                String score = MoneyFormat.formatMoney(data1.getAmtScore());
                                healthView.setHalfClockData(money, score, receivedPosition, targetPosition);
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //服务健康指数详情
    private void openHealthDetail(View view) {
        FlutterBridge.openCloudDeductPage(getActivity(), "cloudDealHealthPage");
    }

    //客户活跃度排行
    public void loadActivityRank(CloudRankQueryParam param) {
        if (!isWithinDateAuth(param.getStartDate(), true)) return;
        String params = new Gson().toJson(param);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCustomerActivity")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudActivityRankRes>> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudActivityRankRes>>>() {
                        });
                        if (body == null) return;
                        if (activityRankView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            List<CloudActivityRankRes> data = body.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudActivityRankRes item = data.get(i);
                                    datas.add(new String[]{"" + (i + 1), StringUtils.defaultIfEmpty(item.getCustomerName(), "--")
                                            , MoneyFormat.formatCount(item.getVisitsNum()), "￥" + MoneyFormat.formatMoney(item.getReceiveAmt()),
                                            "￥" + MoneyFormat.formatMoney(item.getDeductAmt())});
                                }
                            }
                            activityRankView.setData(activityHeaders, datas);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * Each tap sends the tapped column's field and order and reloads at once.
     */
    private void onActivitySort(HmRankBean tab) {
        activityParam.setOrderByField(tab.getSortField());
        activityParam.setOrderByType(tab.getSortOrder());
        loadActivityRank(activityParam);
    }

    /**
     * The new range is stored in activityParam, so the detail screen opened later uses it.
     */
    private void onActivityDateChanged(String startDate, String endDate, String dateType) {
        activityParam.setStartDate(startDate);
        activityParam.setEndDate(endDate);
        loadActivityRank(activityParam);
    }

    private void openActivityDetail(View view) {
        Intent intent = new Intent(getActivity(), CloudRankDetailActivity.class);
        intent.putExtra("fromType", "activity");
        intent.putExtra("header", activityHeaders);
        intent.putExtra("queryParam", activityParam);
        startActivity(intent);
    }

    /**
     * Top-five customers for the month, sorted by visit count descending, which matches the
     * default order declared on that column.
     */
    public final void initActivityRank() {
        activityParam = buildDefaultQuery();
        activityParam.setOrderByField("visitsNum");
        activityParam.setOrderByType("DESC");
        activityRankView = new RankView(context);
        activityRankView.setTitle("客户活跃度排行").setData(activityHeaders, new ArrayList<>());
        activityRankView.setOnDateChangeListener(this::onActivityDateChanged);
        activityRankView.setOnSortChangeListener(this::onActivitySort);
        activityRankView.getTvDetail().setOnClickListener(this::openActivityDetail);
    }

    //客户消费统计
    public void loadConsumeRank(CloudRankQueryParam param) {
        if (!isWithinDateAuth(param.getStartDate(), true)) return;
        String params = new Gson().toJson(param);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCustomerConsume")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudConsumeRankRes>> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudConsumeRankRes>>>() {
                        });
                        if (body == null) return;
                        if (consumeRankView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            List<CloudConsumeRankRes> data = body.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudConsumeRankRes item = data.get(i);
                                    datas.add(new String[]{"" + (i + 1), StringUtils.defaultIfEmpty(item.getCustomerName(), "--")
                                            , MoneyFormat.formatCount(item.getDeductNum()), "￥" + MoneyFormat.formatMoney(item.getDeductAmt())});
                                }
                            }
                            consumeRankView.setData(consumeHeaders, datas);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }


    private void onConsumeSort(HmRankBean tab) {
        consumeParam.setOrderByField(tab.getSortField());
        consumeParam.setOrderByType(tab.getSortOrder());
        loadConsumeRank(consumeParam);
    }

    private void onConsumeDateChanged(String startDate, String endDate, String dateType) {
        consumeParam.setStartDate(startDate);
        consumeParam.setEndDate(endDate);
        loadConsumeRank(consumeParam);
    }

    private void openConsumeDetail(View view) {
        Intent intent = new Intent(getActivity(), CloudRankDetailActivity.class);
        intent.putExtra("fromType", "consume");
        intent.putExtra("header", consumeHeaders);
        intent.putExtra("queryParam", consumeParam);
        startActivity(intent);
    }

    /**
     * Sorted by consumption amount descending, the column that consumeHeaders marks with a default
     * descending order.
     */
    public final void initConsumeRank() {
        consumeParam = buildDefaultQuery();
        consumeParam.setOrderByField("deductAmt");
        consumeParam.setOrderByType("DESC");
        consumeRankView = new RankView(context);
        consumeRankView.setTitle("客户消费排行").setData(consumeHeaders, new ArrayList<>());
        consumeRankView.setOnDateChangeListener(this::onConsumeDateChanged);
        consumeRankView.setOnSortChangeListener(this::onConsumeSort);
        consumeRankView.getTvDetail().setOnClickListener(this::openConsumeDetail);
    }

    //科室实收排行
    public void loadDeptRank(CloudRankQueryParam param) {
        if (!isWithinDateAuth(param.getStartDate(), true)) return;
        String params = new Gson().toJson(param);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchDepartmentRank")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudDepartRank>> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudDepartRank>>>() {
                        });
                        if (body == null) return;
                        if (deptRankView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            List<CloudDepartRank> data = body.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudDepartRank item = data.get(i);
                                    String rankNo = "" + (i + 1);
                                    String deptName = StringUtils.defaultIfEmpty(item.getDepartmentName(), "--");
                                    String receiveAmt = "￥" + MoneyFormat.formatMoney(item.getReceiveAmt());
                                    if (ServiceVersionUtils.isVersionAtLeast(context, 4090000)) {
                                        datas.add(new String[]{rankNo, deptName, "￥" + MoneyFormat.formatMoney(item.getSaleAmt()), receiveAmt});
                                    } else {//老版本只有实收金额
                                        datas.add(new String[]{rankNo, deptName, receiveAmt});
                                    }
                                }
                            }
                            deptRankView.setData(deptHeaders, datas);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * Sorting is only reachable on the four-column header, since the three-column header declares
     * no sortable column.
     */
    private void onDeptSort(HmRankBean sort) {
        deptRankParam.setOrderByField(sort.getSortField());
        deptRankParam.setOrderByType(sort.getSortOrder());
        loadDeptRank(deptRankParam);
    }


    private void onDeptDateChanged(String start, String end, String dateType) {
        deptRankParam.setStartDate(start);
        deptRankParam.setEndDate(end);
        loadDeptRank(deptRankParam);
    }

    private void openDeptDetail(View view) {
        Intent intent = new Intent(getActivity(), CloudRankDetailActivity.class);
        intent.putExtra("fromType", "deptRank");
        intent.putExtra("header", deptHeaders);
        intent.putExtra("queryParam", deptRankParam);
        startActivity(intent);
    }

    /**
     * Unlike the other rank modules, no sort field or order is set here, so the request carries
     * whatever the default param holds until a header is tapped.
     */
    public final void initDeptRank() {
        deptRankParam = buildDefaultQuery();
        deptRankView = new RankView(context);
        deptRankView.setTitle("科室实收排行").setData(deptHeaders, new ArrayList<>());
        deptRankView.setOnDateChangeListener(this::onDeptDateChanged);
        deptRankView.setOnSortChangeListener(this::onDeptSort);
        deptRankView.getTvDetail().setOnClickListener(this::openDeptDetail);
    }


    /**
     * Only date and detail listeners are attached; there is no sort listener, and productHeaders
     * declares no sortable column.
     */
    public final void initProductRank() {
        productParam = buildDefaultQuery();
        productRankView = new RankView(context);
        productRankView.setTitle("项目销售排行").setData(productHeaders, new ArrayList<>());
        productRankView.setOnDateChangeListener(this::onProductDateChanged);
        productRankView.getTvDetail().setOnClickListener(this::openProjectDetail);
    }

    //项目销售排行
    public void loadProductRank(CloudRankQueryParam param) {
        if (!isWithinDateAuth(param.getStartDate(), true)) return;
        String params = new Gson().toJson(param);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchProductRank")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudProductRank>> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudProductRank>>>() {
                        });
                        if (body == null) return;
                        if (productRankView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            List<CloudProductRank> data = body.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudProductRank item = data.get(i);
                                    datas.add(new String[]{"" + (i + 1), StringUtils.defaultIfEmpty(item.getProductName(), "--")
                                            , "￥" + MoneyFormat.formatMoney(item.getReceiveAmt())});
                                }
                            }
                            productRankView.setData(productHeaders, datas);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    private void onProductDateChanged(String start, String end, String dateType) {
        productParam.setStartDate(start);
        productParam.setEndDate(end);
        loadProductRank(productParam);
    }

    private void openProjectDetail(View view) {
        Intent intent = new Intent(getActivity(), CloudRankDetailActivity.class);
        intent.putExtra("fromType", "projectReceive");
        intent.putExtra("header", productHeaders);
        intent.putExtra("queryParam", productParam);
        startActivity(intent);
    }

    /**
     * Date changes go straight to loadPayTrend.
     */
    public final void initPayTrendView() {
        trendView = new TrendView(context);
        trendView.setOnDateChangeListener(this::loadPayTrend);
    }

    //实收趋势
    public void loadPayTrend(String start, String end, String dateType) {
        if (!isWithinDateAuth(start, true)) return;
        String params = buildDateParams(start, end);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCtmpayTrends")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudSaleTrendRes> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudSaleTrendRes>>() {
                        });
                        if (body == null) return;
                        if (trendView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            CloudSaleTrendRes data = body.data;
                            // A null data object gives two empty series, so the chart is still
                            // redrawn, with step 0.
                            List<CloudSaleTrendRes.CloudYearBean> thisYears = data == null ? null : data.getThisYear();
                            List<CloudSaleTrendRes.CloudYearBean> lastYears = data == null ? null : data.getLastYear();
                            List<Float> dataList1 = new ArrayList<>();
                            List<Float> dataList2 = new ArrayList<>();
                            double maxL = 0;
                            if (thisYears != null && !thisYears.isEmpty()) {
                                for (int i = 0; i < thisYears.size(); i++) {
                                    double amt = thisYears.get(i).getReceiveAmt() / 10000.0;
                                    amt = MoneyFormat.round(amt);
                                    dataList1.add((float) amt);
                                    if (amt > maxL) {
                                        maxL = amt;
                                    }
                                }
                            }
                            if (lastYears != null && !lastYears.isEmpty()) {
                                for (int i = 0; i < lastYears.size(); i++) {
                                    double amt = lastYears.get(i).getReceiveAmt() / 10000.0;
                                    amt = MoneyFormat.round(amt);
                                    dataList2.add((float) amt);
                                    if (amt > maxL) {
                                        maxL = amt;
                                    }
                                }
                            }
                            int step = (int) (Math.ceil(maxL / 70.0) * 10);
                            trendView.setTrendData(step, dataList1, dataList2);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }


    /**
     * Top-five doctors for the month, sorted by deduction amount descending, which matches the
     * default order declared in doctorHeaders.
     */
    public final void initDoctorRank() {
        doctorParam = buildDefaultQuery();
        doctorParam.setOrderByField("deductAmt");
        doctorParam.setOrderByType("DESC");
        doctorRankView = new RankView(context);
        doctorRankView.setTitle("医生业绩排行").setData(doctorHeaders, new ArrayList<>());
        doctorRankView.setOnDateChangeListener(this::onDoctorDateChanged);
        doctorRankView.setOnSortChangeListener(this::onDoctorSort);
        doctorRankView.getTvDetail().setOnClickListener(this::openDoctorDetail);
    }

    private void onDoctorSort(HmRankBean sort) {
        doctorParam.setOrderByField(sort.getSortField());
        doctorParam.setOrderByType(sort.getSortOrder());
        loadDoctorRank(doctorParam);
    }


    private void onDoctorDateChanged(String start, String end, String dateType) {
        doctorParam.setStartDate(start);
        doctorParam.setEndDate(end);
        loadDoctorRank(doctorParam);
    }

    private void openDoctorDetail(View view) {
        Intent intent = new Intent(getActivity(), CloudRankDetailActivity.class);
        intent.putExtra("fromType", "doctor");
        intent.putExtra("header", doctorHeaders);
        intent.putExtra("queryParam", doctorParam);
        startActivity(intent);
    }

    //医生排行
    public void loadDoctorRank(CloudRankQueryParam param) {
        if (!isWithinDateAuth(param.getStartDate(), true)) return;
        String params = new Gson().toJson(param);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchDoctorRank")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudDoctorRankRes>> body = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudDoctorRankRes>>>() {
                        });
                        if (body == null) return;
                        if (doctorRankView == null) return;
                        if ("Success".equals(body.statusCode)) {
                            List<CloudDoctorRankRes> data = body.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CloudDoctorRankRes item = data.get(i);
                                    datas.add(new String[]{"" + (i + 1), StringUtils.defaultIfEmpty(item.getDoctorName(), "--"),
                                            MoneyFormat.formatCount(item.getDeductNum()), "￥" + MoneyFormat.formatMoney(item.getDeductAmt())});
                                }
                            }
                            doctorRankView.setData(doctorHeaders, datas);
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * The header set is chosen by the code string passed to the view; date changes go straight to
     * loadOrgGoal.
     */
    public final void initOrgGoal() {
        orgGoalView = new OrgProgressView(context);
        orgGoalView.setTitleAndHeaders("机构目标进度", "app_organization_goal");
        orgGoalView.setOnDateChangeListener(this::loadOrgGoal);
    }


    /**
     * Posts the range and splits receipts into new and returning customers, each with an amount
     * and a rate. A null data object leaves the view unchanged.
     */
    public void loadNewOldCustomer(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCtmpayNewOldCustomer")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudNewOldCustomerRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudNewOldCustomerRes>>() {
                        });
                        if (response == null) return;
                        if (newOldCusView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudNewOldCustomerRes data1 = response.data;
                            if (data1 != null)
                                newOldCusView.updateAmounts(data1.getNewCustomerReceiveAmt(), data1.getNewCustomerReceiveAmtRate(),
                                        data1.getOldCustomerReceiveAmt(), data1.getOldCustomerReceiveAmtRate());
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * The three init methods here each create a widget and forward its date changes directly to
     * the matching loader.
     */
    public final void initNewOldCusView() {
        newOldCusView = new NewOldCusView(context);
        newOldCusView.setOnDateChangeListener(this::loadNewOldCustomer);
    }

    public final void initAppointSituationView() {
        appointSituationView = new AppointSituationView(context);
        appointSituationView.setOnDateChangeListener(this::loadCtmFucSituation);
    }

    public final void initAppointDoorView() {
        appointDoorView = new AppointDoorStaticsView(context);
        appointDoorView.setOnDateChangeListener(this::loadCtmFucSummary);
    }

    /**
     * Sends the organization and range as string values under "startMonth" and "endMonth". The
     * reply is used without checking statusCode.
     */
    public void loadOrgGoal(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        Map<String, String> param = new HashMap<>();
        param.put("organizeId", organizeId);
        param.put("startMonth", startDate);
        param.put("endMonth", endDate);
        String json = new Gson().toJson(param);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetAppOrganizationGoal")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<OrgGoalRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<OrgGoalRes>>() {
                        });
                        if (response == null) return;
                        if (orgGoalView == null) return;
                        OrgGoalRes data = response.data;
                        List<CloudTableCellParam> items = new ArrayList<>();
                        CloudTableCellParam xk, lk, lxk;
                        // With no data the table still gets three zero rows and the progress bars
                        // are reset, so old figures are not left showing.
                        if (data == null) {
                            xk = buildCellParamOf("新客", 0, 0, 0);
                            lk = buildCellParamOf("老客", 0, 0, 0);
                            lxk = buildCellParamOf("老带新", 0, 0, 0);
                            orgGoalView.updateProgress(2, 2, 0, 0, 0, 0, 0, 0);
                        } else {
                            xk = buildCellParamOf("新客", data.getNewCustCompletionRate(), data.getNewCustAmount(), data.getNewCustObjective());
                            lk = buildCellParamOf("老客", data.getOldCustCompletionRate(), data.getOldCustAmount(), data.getOldCustObjective());
                            lxk = buildCellParamOf("老带新", data.getIntroCompletionRate(), data.getIntroAmount(), data.getIntroObjective());
                            xk.setStatus(data.getNewCustCompletionStauts());
                            lk.setStatus(data.getOldCustCompletionStauts());
                            lxk.setStatus(data.getIntroCompletionStauts());
                            orgGoalView.updateProgress(data.getCompletionStauts(), data.getDeductCompletionStauts(), data.getCompletionRate(),
                                    data.getDeductCompletionRate(), data.getAmount(), data.getObjective(), data.getDeductAmount(), data.getDeductObjective());
                        }
                        // The table always has exactly three rows in this order: new customers,
                        // returning customers, and the third group.
                        items.add(xk);
                        items.add(lk);
                        items.add(lxk);
                        orgGoalView.setData(items);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    /**
     * Resets the department filter and queries the current month sorted by deduction completion
     * rate descending. The department row opens the picker through a fast-click guard, and the
     * detail link opens target kind 3.
     */
    public final void initDeptGoal() {
        deptIds.clear();
        deptGoalParam = new CloudRankQueryParam();
        deptGoalParam.setOrganizeId(organizeId);
        deptGoalParam.setStartDate(monthStart);
        deptGoalParam.setEndDate(monthEnd);
        deptGoalParam.setOrderByField("deductCompletionRate");
        deptGoalParam.setOrderByType("DESC");
        deptGoalView = new OrgProgressView(context);
        deptGoalView.getTableListView().setOnSortListener(this::onDeptGoalSort);
        deptGoalView.setOnDateChangeListener(this::onDeptGoalDateChanged);
        deptGoalView.getTvEmp().setText("全部科室");
        deptGoalView.getLlEmp().setOnClickListener(this::pickDeptClick);
        deptGoalView.setTitleAndHeaders("科室划扣目标", "dept_deduct");
        deptGoalView.getTvDetail().setOnClickListener(this::openDeptTarget);
    }

    /**
     * Drops repeat taps before loading or reusing the department list.
     */
    private void pickDeptClick(View view) {
        if (ClickGuard.isFastClick()) return;
        pickDept();
    }

    private void openDeptTarget(View view) {
        Intent intent = new Intent(context, CloudTargetDetailActivity.class);
        intent.putExtra("orgId", organizeId);
        intent.putExtra("startDate", deptGoalParam.getStartDate());
        intent.putExtra("endDate", deptGoalParam.getEndDate());
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * The stored range is also what openDeptTarget passes to the detail screen.
     */
    private void onDeptGoalDateChanged(String startDate, String endDate, String dateType) {
        deptGoalParam.setStartDate(startDate);
        deptGoalParam.setEndDate(endDate);
        loadDeptGoal();
    }

    private void onDeptGoalSort(String sortField, String sortType) {
        deptGoalParam.setOrderByField(sortField);
        deptGoalParam.setOrderByType(sortType);
        loadDeptGoal();
    }

    /**
     * Selected departments go under "dptIds" only when there are any. The board shows at most the
     * first five departments of the reply, and null data gives an empty table.
     */
    public void loadDeptGoal() {
        if (!isWithinDateAuth(deptGoalParam.getStartDate(), true)) return;
        HashMap<String, Object> huizong = buildQueryMap(deptGoalParam);
        if (ListUtils.isNotEmpty(deptIds)) {
            huizong.put("dptIds", deptIds);
        }
        String params = new Gson().toJson(huizong);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetAppDepartmentGoal")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudDepartmentGoalRes>> resBean = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudDepartmentGoalRes>>>() {
                        });
                        if (resBean == null) return;
                        if (deptGoalView == null) return;
                        List<CloudTableCellParam> datas = new ArrayList<>();
                        List<CloudDepartmentGoalRes> data = resBean.data;
                        if (data != null) {
                            // subList returns a view over the first five elements, which is only
                            // read here.
                            if (data.size() > 5) {
                                data = data.subList(0, 5);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                CloudDepartmentGoalRes categoryRes = data.get(i);
                                CloudTableCellParam param = buildCellParamOf(categoryRes.getDptName(), categoryRes.getDeductCompletionRate(),
                                        categoryRes.getDeductAmount(), categoryRes.getDeductObjective());
                                param.setStatus(categoryRes.getDeductCompletionStauts());
                                datas.add(param);
                            }
                        }
                        deptGoalView.setData(datas);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * Static so it can serve as a click listener without a fragment instance; it only shows a
     * toast.
     */
    public static void notImplemented(View view) {
        ToastUtils.show("未实现");
    }

    /**
     * Resets the category filter and queries the current month sorted by completion rate
     * descending; the category row's final listener is pickCategory, set after the other one.
     */
    public final void initCategoryGoal() {
        categoryIds.clear();
        categoryGoalParam = new CloudRankQueryParam();
        categoryGoalParam.setOrganizeId(organizeId);
        categoryGoalParam.setStartDate(monthStart);
        categoryGoalParam.setEndDate(monthEnd);
        categoryGoalParam.setOrderByField("completionRate");
        categoryGoalParam.setOrderByType("DESC");
        categoryGoalView = new OrgProgressView(context);
        categoryGoalView.getTableListView().setOnSortListener(this::onCategorySort);
        categoryGoalView.setOnDateChangeListener(this::onCategoryDateChanged);
        categoryGoalView.getLlEmp().setOnClickListener(CloudBranchHomeFragment::notImplemented);
        categoryGoalView.getLlEmp().setOnClickListener(this::pickCategory);
        categoryGoalView.setTitleAndHeaders("品类销售目标", "app_category_sale_goal");
        categoryGoalView.getTvDetail().setOnClickListener(this::openCategoryTarget);
    }

    private void openCategoryTarget(View view) {
        Intent intent = new Intent(context, CloudTargetDetailActivity.class);
        intent.putExtra("orgId", organizeId);
        intent.putExtra("startDate", categoryGoalParam.getStartDate());
        intent.putExtra("endDate", categoryGoalParam.getEndDate());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void onCategoryDateChanged(String startDate, String endDate, String dateType) {
        categoryGoalParam.setStartDate(startDate);
        categoryGoalParam.setEndDate(endDate);
        loadCategoryGoal();
    }

    private void onCategorySort(String sortField, String sortType) {
        categoryGoalParam.setOrderByField(sortField);
        categoryGoalParam.setOrderByType(sortType);
        loadCategoryGoal();
    }

    /**
     * Selected categories go under "pdtIds" only when there are any, and at most five rows are
     * shown.
     */
    public void loadCategoryGoal() {
        if (!isWithinDateAuth(categoryGoalParam.getStartDate(), true)) return;
        HashMap<String, Object> huizong = buildQueryMap(categoryGoalParam);
        if (ListUtils.isNotEmpty(categoryIds)) {
            huizong.put("pdtIds", categoryIds);
        }
        String params = new Gson().toJson(huizong);
        HttpRequest.createWithTimeout(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetAppCategoryGoal")
                .post()
                .executeJson(new JsonCallback(true) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudCategoryGoalRes>> resBean = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<List<CloudCategoryGoalRes>>>() {
                        });
                        if (resBean == null) return;
                        if (categoryGoalView == null) return;
                        List<CloudTableCellParam> datas = new ArrayList<>();
                        List<CloudCategoryGoalRes> data = resBean.data;
                        if (data != null) {
                            if (data.size() > 5) {
                                data = data.subList(0, 5);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                CloudCategoryGoalRes categoryRes = data.get(i);
                                CloudTableCellParam param = buildCellParamOf(categoryRes.getPdtName(), categoryRes.getCompletionRate(),
                                        categoryRes.getAmount(), categoryRes.getObjective());
                                param.setStatus(categoryRes.getCompletionStauts());
                                datas.add(param);
                            }
                        }
                        categoryGoalView.setData(datas);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * The rate is appended with "%" without multiplying, so the server's value must already be a
     * percentage, unlike the compliance cards, which multiply by 100. Both amounts go through
     * formatAmount.
     */
    private CloudTableCellParam buildCellParamOf(String name, double rate, double value1, double value2) {
        return new CloudTableCellParam(name, MoneyFormat.formatDecimal(rate) + "%", MoneyFormat.formatAmount(value1), MoneyFormat.formatAmount(value2));
    }

    //到诊成交人次
    public void loadVisitsNum(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchVisitsNum")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudDealStatisticsRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudDealStatisticsRes>>() {
                        });
                        if (response == null) return;
                        if (visitsNumView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudDealStatisticsRes data1 = response.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data1 != null) {
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getFstTolNum()), MoneyFormat.formatNumber(data1.getFstSucNum()), MoneyFormat.formatMoney(data1.getFstReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getFirTolNum()), MoneyFormat.formatNumber(data1.getFirSucNum()), MoneyFormat.formatMoney(data1.getFirReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getThrTolNum()), MoneyFormat.formatNumber(data1.getThrSucNum()), MoneyFormat.formatMoney(data1.getThrReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getChkTolNum()), MoneyFormat.formatNumber(data1.getChkSucNum()), MoneyFormat.formatMoney(data1.getChkReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getOthTolNum()), MoneyFormat.formatNumber(data1.getOthSucNum()), MoneyFormat.formatMoney(data1.getOthReceiveAmt())});
                                visitsNumView.setData(datas);
                                visitsNumView.setCustomerTexts(MoneyFormat.formatCount(data1.getNewCustomerTolNum()), MoneyFormat.formatNumber(data1.getNewCustomerSucNum()), MoneyFormat.formatMoney(data1.getNewCustomerReceiveAmt()),
                                        MoneyFormat.formatNumber(data1.getOldCustomerTolNum()), MoneyFormat.formatNumber(data1.getOldCustomerSucNum()), MoneyFormat.formatMoney(data1.getOldCustomerReceiveAmt()));

                                visitsNumView.setTotalChartData("到诊人次", data1.getTolNum(), data1.getFstTolNum(), data1.getFirTolNum(), data1.getThrTolNum(), data1.getChkTolNum(), data1.getOthTolNum());
                                visitsNumView.setTotalChartData("成交人次", data1.getSucNum(), data1.getFstSucNum(), data1.getFirSucNum(), data1.getThrSucNum(), data1.getChkSucNum(), data1.getOthSucNum());
                                visitsNumView.setAmountChartData(data1.getReceiveAmt(), data1.getFstReceiveAmt(), data1.getFirReceiveAmt(), data1.getThrReceiveAmt(), data1.getChkReceiveAmt(), data1.getOthReceiveAmt());
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //到诊成交人数
    public void loadVisitsCount(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchVisitsCount")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudDealStatisticsRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudDealStatisticsRes>>() {
                        });
                        if (response == null) return;
                        if (visitsCountView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudDealStatisticsRes data1 = response.data;
                            List<String[]> datas = new ArrayList<>();
                            if (data1 != null) {
                                if (visitsCountView == null) return;
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getFstTolNum()), MoneyFormat.formatNumber(data1.getFstSucNum()), MoneyFormat.formatMoney(data1.getFstReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getFirTolNum()), MoneyFormat.formatNumber(data1.getFirSucNum()), MoneyFormat.formatMoney(data1.getFirReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getThrTolNum()), MoneyFormat.formatNumber(data1.getThrSucNum()), MoneyFormat.formatMoney(data1.getThrReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getChkTolNum()), MoneyFormat.formatNumber(data1.getChkSucNum()), MoneyFormat.formatMoney(data1.getChkReceiveAmt())});
                                datas.add(new String[]{MoneyFormat.formatNumber(data1.getOthTolNum()), MoneyFormat.formatNumber(data1.getOthSucNum()), MoneyFormat.formatMoney(data1.getOthReceiveAmt())});
                                visitsCountView.setData(datas);

                                visitsCountView.setCustomerTexts(MoneyFormat.formatCount(data1.getNewCustomerTolNum()), MoneyFormat.formatNumber(data1.getNewCustomerSucNum()), MoneyFormat.formatMoney(data1.getNewCustomerReceiveAmt()),
                                        MoneyFormat.formatNumber(data1.getOldCustomerTolNum()), MoneyFormat.formatNumber(data1.getOldCustomerSucNum()), MoneyFormat.formatMoney(data1.getOldCustomerReceiveAmt()));

                                visitsCountView.setTotalChartData("到诊人数", data1.getTolNum(), data1.getFstTolNum(), data1.getFirTolNum(), data1.getThrTolNum(), data1.getChkTolNum(), data1.getOthTolNum());
                                visitsCountView.setTotalChartData("成交人数", data1.getSucNum(), data1.getFstSucNum(), data1.getFirSucNum(), data1.getThrSucNum(), data1.getChkSucNum(), data1.getOthSucNum());
                                visitsCountView.setAmountChartData(data1.getReceiveAmt(), data1.getFstReceiveAmt(), data1.getFirReceiveAmt(), data1.getThrReceiveAmt(), data1.getChkReceiveAmt(), data1.getOthReceiveAmt());
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    /**
     * Only this widget gets an explicit title; visitsNumView keeps the one the widget sets itself.
     */
    public final void initVisitsCountView() {
        visitsCountView = new DealStatisticsView(context);
        visitsCountView.setTitle("到诊成交人数").setOnDateChangeListener(this::loadVisitsCount);
    }

    public final void initVisitsNumView() {
        visitsNumView = new DealStatisticsView(context);
        visitsNumView.setOnDateChangeListener(this::loadVisitsNum);
    }

    /**
     * A second instance of the customer split widget, retitled and fed by loadWxStore.
     */
    public final void initWxStoreView() {
        wxStoreView = new NewOldCusView(context);
        wxStoreView.setTitleText("微商城成交占比");
        wxStoreView.setOnDateChangeListener(this::loadWxStore);
    }


    public final void initConsumeView() {
        consumeView = new ConsumeStatisticsView(context);
        consumeView.setOnDateChangeListener(this::loadConsumeSummary);
    }

    //消费统计
    public void loadConsumeSummary(String startDate, String endDate, String dateType) {
        if (!isWithinDateAuth(startDate, true)) return;
        String params = buildDateParams(startDate, endDate);
        HttpRequest.createWithTimeout(context, 40).url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCtmpaySummary")
                .post()
                .executeJson(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<CloudConsumeSummaryRes> response = JsonUtils.parse(s, new TypeToken<HmcNewBaseRes<CloudConsumeSummaryRes>>() {
                        });
                        if (response == null) return;
                        if (consumeView == null) return;
                        if ("Success".equals(response.statusCode)) {
                            CloudConsumeSummaryRes data1 = response.data;
                            if (data1 != null)
                                consumeView.setConsumeData(data1.getDeductAmt(), data1.getProductDeductAmt(), data1.getCardItemDeductAmt(), data1.getProductSingleAmt(), data1.getProductSaleAmt(), data1.getMedicineSaleAmt());
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, params);
    }

    //判断日期是否在查询权限天数内
    private boolean isWithinDateAuth(String dateStr, boolean isShowPage) {
        if (dateAuthDays > 0) {
            Calendar earliest = Calendar.getInstance();
            earliest.add(Calendar.DAY_OF_YEAR, -dateAuthDays);
            earliest.set(Calendar.HOUR_OF_DAY, 0);
            earliest.set(Calendar.MINUTE, 0);
            earliest.set(Calendar.SECOND, 0);
            earliest.set(Calendar.MILLISECOND, 0);
            Date date = DateUtils.parseDate(dateStr);
            Calendar otherOfTheDay = Calendar.getInstance();
            if (date != null) {
                otherOfTheDay.setTime(date);
            }
            if (earliest.after(otherOfTheDay)) {
                if (isShowPage) {
                    ToastUtils.show("您的数据中心月份查询权限最近" + dateAuthDays + "天的数据，如需查询更久之前的数据，请联系管理员开通!");
                }
                return false;
            }
        }
        return true;
    }

    //导航遮罩
    private int guideStep = 0;
    /**
     * guideViewIds and guideImages are parallel arrays indexed by guideStep: step 0 points at the
     * settings icon and step 1 at the switch icon.
     */
    private int[] guideViewIds = {R.id.iv_setting, R.id.iv_switch};
    private int[] guideImages = {R.mipmap.guide_setting, R.mipmap.guide_switch};
    FrameLayout guideMask;
    ImageView guideImage;

    /**
     * Covers the screen with a semi-transparent overlay holding a fixed-size 270 × 260 dp image.
     * Any tap on the overlay advances the guide.
     */
    public final void showGuideMask() {
        guideMask = new FrameLayout(context);
        guideMask.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        guideMask.setBackgroundColor(0xCC000000);
        guideMask.setOnClickListener(view -> nextGuideStep());
        guideImage = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) context.getResources().getDimension(R.dimen.dp_270);
        params.height = (int) context.getResources().getDimension(R.dimen.dp_260);
        guideImage.setLayoutParams(params);
        guideImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        guideMask.addView(guideImage);
        rootView.addView(guideMask);
        showGuideImage();
    }

    /**
     * Full rebuild used by first load, pull-to-refresh, switching organization and the end of the
     * guide. It empties cards and board and gives the pager a fresh adapter before anything is
     * re-requested, then warms the shared data caches and requests both setting lists.
     */
    private void reloadCards() {
        personalSettings.clear();
        cardViews.clear();
        cardAdapter = new CloudCardPageAdapter(context, cardViews);
        vpCard.setAdapter(cardAdapter);
        teamSettings.clear();
        menuParams.clear();
        llBoard.removeAllViews();
        DataCacheManager.getInstance().preloadOrgData(context);
        DataCacheManager.getInstance().preloadEmpData(context);
        DataCacheManager.getInstance().preloadDeptData(context);
        DataCacheManager.getInstance().preloadDictData(context);
        DataCacheManager.getInstance().preloadProjectData(context);
        loadCardSettings(1);
        loadCardSettings(2);
    }

    /**
     * Pre-increments the step. For example, the first tap moves from 0 to 1 and shows the second
     * image; the second tap reaches 2, which equals the image count, so the overlay is removed,
     * the "showGuide" flag is saved so later launches skip the guide, and the dashboard loads.
     */
    public final void nextGuideStep() {
        if (++guideStep < guideImages.length) {
            showGuideImage();
        } else {
            removeGuideMask();
            SpUtils.putBoolean(context, "showGuide", true);
            reloadCards();
        }
    }

    /**
     * The bounds check removes the overlay if the step has already passed the last image.
     */
    public final void showGuideImage() {
        if (guideStep >= guideImages.length) {
            removeGuideMask();
            return;
        }
        guideImage.setImageResource(guideImages[guideStep]);
        positionGuide();
    }

    /**
     * Anchors the image to the top-end corner below the status bar. The right margin is 10dp for
     * the settings step and 44dp otherwise. If the target icon cannot be found, the step is
     * skipped through nextGuideStep, which can end the guide and load the dashboard.
     */
    public final void positionGuide() {
        if (guideStep >= guideViewIds.length) {
            removeGuideMask();
            return;
        }
        View targetView = rootView.findViewById(guideViewIds[guideStep]);
        if (targetView == null) {
            nextGuideStep();
            return;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        int offset = (int) context.getResources().getDimension(R.dimen.dp_10);
        if (guideStep == 0) {
            params.rightMargin = offset;
        } else {
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_44);
        }
        params.topMargin = DisplayUtils2.getStatusBarHeight(context) + offset;
        params.gravity = Gravity.TOP | Gravity.END;
        guideImage.setLayoutParams(params);
    }

    /**
     * Can be called more than once, since after the first removal the overlay has no parent.
     * guideMask itself is kept, not set to null.
     */
    public final void removeGuideMask() {
        if (guideMask != null) {
            //当前view的父类
            ViewGroup parent = (ViewGroup) guideMask.getParent();
            if (parent != null) {
                parent.removeView(guideMask);
            }
        }
    }

    /**
     * Horizontal drags of the card pager turn pull-to-refresh off until the drag ends, the same
     * way the custom menu's pager does.
     */
    private void setupListeners() {
        vpCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipe.setEnabled(false);
                } else {
                    swipe.setEnabled(true);
                }
            }
        });
        swipe.setOnRefreshListener(this::onRefresh);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::checkLoadMore);
    }

    /**
     * The spinner is stopped after a fixed 1500 ms, whether or not the reload requests have
     * finished.
     */
    public final void onRefresh() {
        page = 1;
        reloadCards();
        new Handler().postDelayed(this::stopRefresh, 1500);
    }

    //滑动到底部时加载下一页看板
    public final void checkLoadMore() {
        int scrollY = scrollView.getScrollY();
        int height = scrollView.getHeight();
        int scrollViewMeasuredHeight = llBoard.getHeight();
        if (scrollY + height >= scrollViewMeasuredHeight - 200 && !loading) {
            if (page < pageCount) {
                loadNextPage();
            }
        }
    }

    /**
     * Increments page and shows a loading view at the end of the board at once, then after 1500 ms
     * loads that page's modules, removes the loading view and clears the flag, so checkLoadMore
     * can fire again.
     */
    public final void loadNextPage() {
        loading = true;
        page++;
        View loadingView = LayoutInflater.from(context).inflate(R.layout.loading_view, llBoard, false);
        llBoard.addView(loadingView);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loadMenuPage(page);
            llBoard.removeView(loadingView);
            loading = false;
        }, 1500);
    }

    /**
     * Request body for every loader that takes only a date range: organization, range, page 1 and
     * page size 5.
     */
    public String buildDateParams(String start, String end) {
        HashMap<String, Object> params = buildQueryMap2(start, end);
        return new Gson().toJson(params);
    }

    /**
     * Uses "startDate" and "endDate" keys, unlike buildQueryMap, which uses month keys and adds a
     * sort, so the two must not be swapped between endpoints.
     */
    public HashMap<String, Object> buildQueryMap2(String start, String end) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("organizeId", organizeId);
        map.put("startDate", start);
        map.put("endDate", end);
        map.put("page", 1);
        map.put("pageSize", 5);
        return map;
    }

}
