/*
 * Base home screen shared by four FragmentType variants: a grid of menu shortcuts, a horizontal
 * list of header figures, and a tabbed ViewPager of child fragments, all under a pull-to-refresh
 * layout. initViews() reads the type from the arguments, restores the organization from
 * preferences or falls back to UserDbHelper, and lets the type's setup method fill the menu arrays
 * and page lists. It then builds the pager, indicator, menu and list, and fetches the levels.
 * loadLevels() fills linkList and a default levCode and then triggers loadHeadData(); picking an
 * organization or a level in a LinkPickerDialog reruns that chain. Subclasses implement
 * onDataLoaded(), which receives responses sent through postData(), and may override
 * onOrgIdChanged().
 */
package com.drarotec.hmapp.fragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.adapter.DianWanHomeAdapter;
import com.drarotec.hmapp.bean.DwHomeDataType;
import com.drarotec.hmapp.bean.HomeDwHeadData;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.drarotec.hmapp.ui.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DisplayUtils2;
import unnamed.PageRouter;
import unnamed.ApiResultHandler;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.RequestParams;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

/**
 * Abstract so that each concrete screen decides how to render the raw response handed to
 * onDataLoaded().
 */
public abstract class CommonDianWanFragment extends BaseFragment {
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.flow)
    public FlowLayout flowLayout;

    @BindView(R.id.vp_indicator)
    public MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.rvToday)
    RecyclerView rvToday;
    @BindView(R.id.tv_organization)
    public TextView tvOrganization;
    @BindView(R.id.ll_top)
    public FrameLayout llTop;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.swipe)
    public VpSwipeRefreshLayout swipe;

    @BindView(R.id.appBar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tv_lev_name)
    TextView tv_lev_name;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.ll_ss)
    LinearLayout ll_ss;

    @BindView(R.id.iv_type)
    ImageView iv_type;

    /**
     * Chooses which setup method initViews() runs and which endpoint loadHeadData() calls; the
     * value arrives serialized in the fragment arguments under "enumType".
     */
    public enum FragmentType {
        TYPE_TRIAGE, TYPE_CONSULT, TYPE_PHONE, TYPE_CUS_SERVICE;

        /**
         * Returns a new array on each call, holding the same four constants in declaration order.
         */
        public static FragmentType[] getAll() {
            return new FragmentType[]{TYPE_TRIAGE, TYPE_CONSULT, TYPE_PHONE, TYPE_CUS_SERVICE};
        }
    }

    public DianWanHomeAdapter adapter;

    /**
     * Sent as "lev" by loadHeadData(); loadLevels() sets it to the first returned level and
     * onLevelSelected() replaces it.
     */
    public String levCode;
    /**
     * The default is replaced in initViews() by the value from the arguments.
     */
    public FragmentType type = FragmentType.TYPE_TRIAGE;
    /**
     * Each setup method overwrites this with its own module code.
     */
    public String moduleCode = "app_fzhm";

    /**
     * Parallel arrays: index m of each one describes one menu entry, so buildMenuItems() and
     * onMenuClick() depend on the three having equal length. They stay null until a setup method
     * runs.
     */
    public int[] menuIcons = null;
    public String[] menuTitles = null;
    public String[] menuCodes = null;
    /**
     * Titles and fragments are appended in step, so tab i is titled by pageTitles.get(i). The
     * optional dashboard page is appended first, so when present it is tab 0.
     */
    public List<String> pageTitles = new ArrayList<>();
    public List<BaseFragment> pageFragments = new ArrayList<>();
    /**
     * Array copy of pageFragments, given to the pager adapter and indexed by the page-change
     * listener.
     */
    public BaseFragment[] pageArray = null;
    public BaseFragment currentFragment = null;

    /**
     * Sent as "earId" by every request here and changed only by onOrganizationSelected().
     */
    public String organizationId = "";//机构id
    public String organizationName = "";//机构名称

    /**
     * Starts true and becomes false on the first pull-to-refresh.
     */
    public boolean initialLoad = true;

    //页码
    public int currentPage = 0;

    public LinkPickerDialog organizationSelector = null;
    public LinkPickerDialog levelSelector;
    /**
     * The organization dialog is cached here under "organization", so it is built at most once per
     * fragment instance.
     */
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    public List<HomeDwHeadData.DataBean> headDataList = new ArrayList<>();
    /**
     * Level options for the level picker; each successful loadLevels() response clears and refills
     * it.
     */
    public List<LinkBean> linkList = new ArrayList<LinkBean>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dianwan_home;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh goes through refreshData2(), which reloads the levels as well as the
        // page data.
        swipe.setOnRefreshListener(this::refreshData2);
    }

    /**
     * Status-bar height plus 10dp, computed in initViews(). For example, a 72px status bar at 3x
     * density gives 72 + 30 = 102px.
     */
    public int topOffset = 0;

    @Override
    public void initViews() {

        SwipeRefreshUtil.init(swipe);
        topOffset = DisplayUtils2.getStatusBarHeight(context) + DisplayUtils2.dp2px(context, 10.0F);

        // Both margin helpers read topOffset, so they must run after it is computed.
        applyLlTopMargins();
        applySsMargins();

        // Requires arguments that hold a FragmentType under "enumType". Without one, no setup
        // method runs and buildMenuItems() fails on the null menuIcons.
        type = (FragmentType) getArguments().getSerializable("enumType");

        //获取缓存机构
        organizationId = SpUtils.getString(context, "KPI_MZ");
        organizationName = SpUtils.getString(context, "KPI_MZ_NAME");

        // An empty stored id means no organization has been picked yet, so the id and name kept by
        // UserDbHelper are used instead.
        if (TextUtils.isEmpty(organizationId)) {
            organizationId = UserDbHelper.getInstance(context).getEarId();
            organizationName = UserDbHelper.getInstance(context).getEarName();
        }

        //初始化机构信息
        tvOrganization.setText(organizationName);

        //准备菜单数据
        if (type == FragmentType.TYPE_TRIAGE) {
            setupTriageMenu();
        } else if (type == FragmentType.TYPE_CONSULT) {
            setupConsultMenu();
            // Consult screens also hide the add area.
            llAdd.setVisibility(View.GONE);
        } else if (type == FragmentType.TYPE_PHONE) {
            setupPhoneMenu();
        } else if (type == FragmentType.TYPE_CUS_SERVICE) {
            setupCusServiceMenu();
        }

        //准备分页页面
        if (pageFragments.size() > 0) {
            // Copied into an array because BaseFragmentAdapter takes one; the page listener below
            // indexes the same array.
            pageArray = new BaseFragment[pageFragments.size()];
            for (int k = 0; k < pageFragments.size(); k++) {
                pageArray[k] = pageFragments.get(k);
            }
            // The navigator adapter reads pageTitles, so the indicator is built after the setup
            // method has filled them.
            initIndicator();

            BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), pageArray);
            vp.setAdapter(pagerAdapter);
            // currentPage starts at 0, so the first tab opens, which is the dashboard when the
            // permission check added it.
            vp.setCurrentItem(currentPage);
            currentFragment = pageFragments.get(currentPage);

            // Forwards pager scroll and selection events to the MagicIndicator so it tracks
            // swipes. Selection also updates currentPage and currentFragment.
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    vpIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    vpIndicator.onPageSelected(position);
                    currentFragment = pageArray[position];
                }
            });

            // Registered only when there are pages. Every setup method adds at least two, so this
            // holds whenever type matched a branch.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        }

        buildMenuItems();
        initRecyclerView();
        loadLevels();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and a negative value while collapsing, such
        // as -120 after 120px of scroll. Refresh is therefore enabled only at the top, so a pull
        // does not compete with collapsing.
        if (verticalOffset >= 0) {
            swipe.setEnabled(true);// 完全展开可以下拉
        } else {
            swipe.setEnabled(false);// 不完全展开不可以下拉
        }
    }

    private void refreshData2() {
        // Shows the spinner; the network callbacks in postData() and loadHeadData() hide it again.
        SwipeRefreshUtil.refresh(swipe);
        initialLoad = false;

        // loadLevels() ends by reloading the header data itself, so this single call covers both
        // levels and header.
        loadLevels();
        refreshData();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdjustMode(true);
        // Adjust mode spreads the tabs across the width. Triage has four or five tabs, so it turns
        // this off and lets the tabs scroll instead.
        if (type == FragmentType.TYPE_TRIAGE)
            commonNavigator.setAdjustMode(false);

        commonNavigator.setEnablePivotScroll(true);
        // With pivot scroll enabled, the selected tab is scrolled toward 80% of the navigator
        // width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows pageTitles, which lines up with pageArray because both
                // lists are filled together.
                return pageTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // MODE_WRAP_CONTENT sizes the underline to the title text. Its color matches the
                // selected title color below.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colors = new ArrayList<>();
                colors.add("#4891FF");
                indicator.setColorList(colors);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(pageTitles.get(index)); // text
                titleView.setTextSize(15); // font size
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int padding = DisplayUtils2.dp2px(5);
                titleView.setPadding(padding, padding, padding, padding);
                titleView.setNormalColor(Color.parseColor("#AEAEAE"));
                titleView.setSelectedColor(Color.parseColor("#4891FF"));

                // A title click only moves the pager; the page listener then updates the
                // indicator, currentPage and currentFragment.
                titleView.setOnClickListener(v -> onTabClick(index, v));
                return titleView;
            }

            private void onTabClick(int index, View v) {
                vp.setCurrentItem(index);
            }
        });
        vpIndicator.setNavigator(commonNavigator);
    }


    /**
     * Static entry point for reloading the header data; the loadLevels() response handler also
     * goes through it.
     */
    public static void refreshHeadData(CommonDianWanFragment fragment) {
        fragment.loadHeadData();
    }

    //今日数据
    private void initRecyclerView() {
        // The adapter starts on headDataList; loadHeadData() later swaps in new data through
        // setNewData.
        adapter = new DianWanHomeAdapter(headDataList);
        rvToday.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvToday.setAdapter(adapter);
    }

    /**
     * Called only on the success path of postData(), with the raw response string; errors never
     * reach it.
     */
    public abstract void onDataLoaded(String responseString);

    /**
     * Three menu entries. Tabs are the dashboard, added only when isFzKb() is true, then four
     * fixed pages, giving 4 or 5 tabs. Each call appends to the page lists, so it must run once
     * per instance.
     */
    public void setupTriageMenu() {
        menuIcons = new int[]{R.mipmap.menu_triage, R.mipmap.menu_phone_operation, R.mipmap.menu_operation};
        menuTitles = new String[]{"分诊接待", "电网预约", "手术预约"};
        menuCodes = new String[]{"app_fzgl", "app_dwyy", "app_yygl"};
        moduleCode = "app_fzhm";
        if (UserDbHelper.getInstance(context).isFzKb()) {
            pageFragments.add(KPITriageFragment.newInstance(1));
            pageTitles.add("数据看板");
        }

        pageFragments.add(CurrentTriageFragment.newInstance(0));
        pageFragments.add(CurrentPhoneFragment.newInstance(2));
        pageFragments.add(new CurrentOperationFragment());
        pageFragments.add(new ScanAddFragment());
        pageTitles.add("今日分诊");
        pageTitles.add("电网预约");
        pageTitles.add("手术预约");
        pageTitles.add("扫码新增");
    }

    /**
     * Four menu entries and the right icon hidden. Tabs are the optional isXcKb() dashboard plus
     * two pages, giving 2 or 3.
     */
    public void setupConsultMenu() {
        menuIcons = new int[]{R.mipmap.menu_receive_pay, R.mipmap.menu_consult, R.mipmap.menu_visit, R.mipmap.menu_approval};
        menuTitles = new String[]{"收款码", "现场设计", "回访管理", "审批"};

        menuCodes = new String[]{"app_kjzf", "app_xcgl", "app_hfgl", "app_shgl"};
        moduleCode = "app_xchm";
        ivRight.setVisibility(View.GONE);
        if (UserDbHelper.getInstance(context).isXcKb()) {
            pageFragments.add(KPIConsultFragment.newInstance(1));
            pageTitles.add("数据看板");
        }
        pageFragments.add(CurrentTriageFragment.newInstance(1));
        pageFragments.add(new CurrentVisitFragment());
        pageTitles.add("今日咨询");
        pageTitles.add("今日回访");
    }

    /**
     * Two menu entries and the right icon hidden. Tabs are the optional isKfKb() dashboard plus
     * two pages.
     */
    public void setupCusServiceMenu() {
        menuIcons = new int[]{R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"手术预约", "回访管理"};

        menuCodes = new String[]{"app_yygl", "app_hfgl"};

        moduleCode = "app_kfhm";
        ivRight.setVisibility(View.GONE);
        if (UserDbHelper.getInstance(context).isKfKb()) {
            pageFragments.add(KPICusServiceFragment.newInstance(1));
            pageTitles.add("数据看板");
        }
        pageFragments.add(new CurrentOperationFragment());
        pageFragments.add(new CurrentVisitFragment());
        pageTitles.add("手术预约");
        pageTitles.add("今日回访");
    }

    /**
     * Three menu entries and the right icon kept. Tabs are the optional isDwKb() dashboard plus
     * two pages.
     */
    public void setupPhoneMenu() {
        menuIcons = new int[]{R.mipmap.menu_phone, R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"报单管理", "手术预约", "回访管理"};

        menuCodes = new String[]{"app_dwgl", "app_yygl", "app_hfgl"};

        moduleCode = "app_dwhm";
        if (UserDbHelper.getInstance(context).isDwKb()) {
            pageFragments.add(KPIPhoneFragment.newInstance(1));
            pageTitles.add("数据看板");
        }
        pageFragments.add(CurrentPhoneFragment.newInstance(1));
        pageFragments.add(new CurrentOperationFragment());
        pageTitles.add("今日受理");
        pageTitles.add("手术预约");
    }

    public final void buildMenuItems() {
        // Clearing first means a repeated call rebuilds the grid instead of adding duplicate
        // items.
        flowLayout.removeAllViews();
        for (int m = 0; m < menuIcons.length; m++) {
            View item = View.inflate(context, R.layout.item_jg, null);
            ImageView iv = (ImageView) item.findViewById(R.id.iv_logo);
            TextView tv = (TextView) item.findViewById(R.id.tv_name);
            iv.setImageResource(menuIcons[m]);
            tv.setText(menuTitles[m]);
            // Copied into an effectively final local so that each click lambda captures its own
            // index.
            int index = m;
            item.setOnClickListener(v -> onMenuClick(index, v));
            flowLayout.addView(item);
        }
    }

    /**
     * Compares the class name of the top activity in the first task returned by getRunningTasks(1)
     * with the given class name.
     */
    public boolean isActivityTop(Class mClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getRunningTasks(1).get(0).topActivity
                .getClassName().equals(mClass.getName());
    }

    public final void onMenuClick(int index, View v) {

        // In triage, the "app_yygl" code opens OperationManagerActivity directly with
        // "operationMessage". Every other code, including "app_yygl" on other screens, is routed
        // by PageRouter, which requires context to be an Activity.
        if (type == FragmentType.TYPE_TRIAGE && "app_yygl".equals(menuCodes[index])) {
            OperationManagerActivity.startWithMessage(getActivity(), "operationMessage");
        } else {
            PageRouter.routeByVersion((Activity) context, menuCodes[index]);
        }

    }

    public void showOrganizationSelector(List<LinkBean> linkList) {
        // The dialog is bound to the list passed on the first call only; later calls reuse the
        // cached dialog and just reset its listener.
        organizationSelector = selectorCache.get("organization");
        if (organizationSelector == null) {
            organizationSelector = new LinkPickerDialog(context);
            selectorCache.put("organization", organizationSelector);
            organizationSelector.bindThreeLevel(linkList, null, null, tvOrganization.getText().toString());
            organizationSelector.setLoop(false);
            organizationSelector.setTitle("机构");
        }

        organizationSelector.show();
        organizationSelector.setPickedListener((name, code, parentCode, parentName) -> onOrganizationSelected(name, code, parentCode, parentName));
    }

    public void showLevelSelector() {
        // Built once, with linkList and the current level name as they stand at that moment.
        if (levelSelector == null) {
            levelSelector = new LinkPickerDialog(context);
            levelSelector.bindThreeLevel(linkList, null, null, tv_lev_name.getText().toString());
            levelSelector.setLoop(false);
            levelSelector.setTitle("选择类型");
            levelSelector.setPickedListener((name, code, parentCode, parentName) -> onLevelSelected(name, code, parentCode, parentName));
            levelSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // The type arrow is at rotation 0 while the picker shows and at 180 after it
                    // closes.
                    iv_type.setRotation(0);
                }

                @Override
                public void onDismiss() {
                    iv_type.setRotation(180);
                }
            });
        }
        levelSelector.show();
    }

    /**
     * A new level reloads the header and page data but not the level list.
     */
    public final void onLevelSelected(String name, String code, String parentCode, String parentName) {
        levCode = code;
        tv_lev_name.setText(name);
        loadHeadData();
        refreshData();
    }

    public final void onOrganizationSelected(String name, String code, String parentCode, String parentName) {
        tvOrganization.setText(name);
        organizationId = code;
        // The same keys that initViews() reads, so the choice is restored on the next start. The
        // name is also stored under "REPORT_EAR_NAME".
        SpUtils.putString(context, "KPI_MZ", code);
        SpUtils.putString(context, "KPI_MZ_NAME", name);
        SpUtils.putString(context, "REPORT_EAR_NAME", name);

        // Runs before loadLevels(), which then resets levCode to the first level of the new
        // organization and reloads the header.
        onOrgIdChanged(code);
        loadLevels();
        refreshData();
    }

    /**
     * Empty by default; subclasses override it to react to a new organization id.
     */
    public void onOrgIdChanged(String code) {
    }

    /**
     * Prefixes mUrl with the server address. Both outcomes stop the spinner, but only success
     * calls onDataLoaded(). The null check covers responses that arrive after unbind() has cleared
     * the views.
     */
    public void postData(HashMap<String, Object> mParams, String mUrl) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + mUrl)
                .params(mParams)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String responseString) {
                        super.onFinish(responseString);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        onDataLoaded(responseString);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    public final void loadHeadData() {
        String requestUrl = "";
        // The endpoint depends on type: consult and phone screens each use their own summary
        // endpoint.
        if (type == FragmentType.TYPE_CONSULT) {
            requestUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/sceneData/querySceneTop";
        } else if (type == FragmentType.TYPE_PHONE) {
            requestUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/telNetworkData/queryTelNetWorkTop";
        }
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("earId", organizationId);
        // levCode is null until loadLevels() succeeds or a level is picked.
        mParams.put("lev", levCode);
        HttpRequest3.with(context)
                .url(requestUrl)
                .params(mParams)
                .get()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String responseString) {
                        super.onFinish(responseString);
                        if (swipe != null && swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        // Returns early when unbind() cleared the views before the response
                        // arrived.
                        if (rvToday == null || ll_empty == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        HomeDwHeadData dwData = gson.fromJson(responseString, HomeDwHeadData.class);
                        // A non-empty list replaces the adapter data and shows it. Otherwise the
                        // empty view is shown and any error message from the server is toasted.
                        if (dwData.getData() != null && dwData.getData().size() > 0) {
                            adapter.setNewData(dwData.getData());
                            rvToday.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rvToday.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            //没有数据，显示错误
                            if (dwData.getError() != null) {
                                ToastUtils.show(dwData.getError().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null && swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    public final void loadLevels() {
        String requestUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/telNetworkData/queryLev";

        // 参数对象随请求发送
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("earId", organizationId);
        HttpRequest3.with(context)
                .url(requestUrl)
                .params(mParams)
                .get()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String responseString) {
                        super.onFinish(responseString);
                        // Cleared before parsing, so a response with an empty data array leaves no
                        // options and keeps the previous levCode.
                        linkList.clear();

                        Gson gson = new Gson();
                        DwHomeDataType dwData = gson.fromJson(responseString, DwHomeDataType.class);
                        if (dwData != null && dwData.getData() != null && dwData.getData().size() > 0) {
                            for (int i = 0; i < dwData.getData().size(); i++) {
                                DwHomeDataType.DataBean bean = dwData.getData().get(i);
                                LinkBean link = new LinkBean();
                                link.name = bean.getName();//name
                                link.code = bean.getCode();//code
                                // The entry named "本人" is flagged as selected for the picker.
                                if ("本人".equals(link.name)) link.isSelect = true;
                                linkList.add(link);
                            }
                            // The first entry becomes the current level and its name is shown. The
                            // header is then reloaded for it, which is how refreshes and
                            // organization changes reach loadHeadData().
                            levCode = dwData.getData().get(0).getCode();
                            tv_lev_name.setText(dwData.getData().get(0).getName());
                            refreshHeadData(CommonDianWanFragment.this);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public final void applyLlTopMargins() {
        // The cast requires llTop to sit in a LinearLayout. Left, right and bottom margins are
        // 10dp each, and the top margin is topOffset.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        params.leftMargin = DisplayUtils2.dp2px(context, 10.0F);
        params.rightMargin = DisplayUtils2.dp2px(context, 10.0F);
        params.bottomMargin = params.leftMargin;
        params.topMargin = topOffset;
        llTop.setLayoutParams(params);
    }

    public final void applySsMargins() {
        // The cast requires ll_ss to sit in a FrameLayout. It is placed 70dp below topOffset: with
        // a 102px topOffset at 3x density, that is 102 + 210 = 312px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_ss.getLayoutParams();
        params.topMargin = topOffset + DisplayUtils2.dp2px(context, 70.0F);
        ll_ss.setLayoutParams(params);
    }

}
