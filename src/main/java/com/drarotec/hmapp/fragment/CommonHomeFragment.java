/*
 * Base home screen shared by four home variants: triage, consult, phone and customer service. It
 * holds a quick-menu grid, a row of up to five counters, an organization label and a tabbed pager,
 * and its menu and tabs depend on the variant. initViews reads the variant from the "enumType"
 * argument, restores the saved organization and runs the matching setup method to fill the menu
 * and tab lists. Only after that does it build the pager, the tab indicator and the menu from
 * those lists. Subclasses supply the two result callbacks. The three load methods request the
 * server address plus a path, stop the refresh spinner and pass the raw response string on.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.PageRouter;
import unnamed.ApiResultHandler;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;
import unnamed.DisplayUtils2;

public abstract class CommonHomeFragment extends BaseFragment {
    @BindView(R.id.flow)
    public FlowLayout flowLayout;
    @BindView(R.id.vp_indicator)
    public MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tv_lev_name)
    public TextView tv_lev_name;
    @BindView(R.id.iv_type)
    public ImageView iv_type;
    @BindView(R.id.iv_triage)
    public ImageView ivTriage;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_organization)
    public TextView tvOrganization;
    @BindView(R.id.tv_organization1)
    public TextView tvOrganization1;
    @BindView(R.id.tv_cur_title)
    public TextView tvCurTitle;
    @BindView(R.id.tv_cur_total)
    public TextView tvCurTotal;
    @BindView(R.id.rvToday)
    public RecyclerView rvToday;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.ll_third)
    public LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    public LinearLayout llFourth;
    @BindView(R.id.ll_fifth)
    public LinearLayout llFifth;
    @BindView(R.id.tv_first_name)
    public TextView tvFirstName;
    @BindView(R.id.tv_second_name)
    public TextView tvSecondName;
    @BindView(R.id.tv_third_name)
    public TextView tvThirdName;
    @BindView(R.id.tv_fourth_name)
    public TextView tvFourthName;
    @BindView(R.id.tv_fifth_name)
    public TextView tvFifthName;
    @BindView(R.id.tv_number_first)
    public TextView tvNumberFirst;
    @BindView(R.id.tv_number_second)
    public TextView tvNumberSecond;
    @BindView(R.id.tv_number_third)
    public TextView tvNumberThird;
    @BindView(R.id.tv_number_fourth)
    public TextView tvNumberFourth;
    @BindView(R.id.tv_number_fifth)
    public TextView tvNumberFifth;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.appBar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.ll_version1)
    public LinearLayout ll_version1;
    @BindView(R.id.ll_version2)
    public LinearLayout ll_version2;
    @BindView(R.id.fl_top)
    public FrameLayout flTop;
    @BindView(R.id.ll_add)
    public LinearLayout ll_add;

    /**
     * initViews replaces this default with the value from the fragment arguments.
     */
    public HomeType homeType = HomeType.TYPE_TRIAGE; // 首页类型
    /**
     * Each setup method overwrites this with the code of its own variant.
     */
    public String moduleCode = "app_fzhm"; // 模块编码

    /**
     * menuIcons, menuTitles and menuKeys are parallel arrays read at the same index. fillFlowMenu
     * walks the icons, so the titles and keys must be at least as long.
     */
    public int[] menuIcons = null;           // 快速菜单图标
    public String[] menuTitles = null;        // 快速菜单标题
    public String[] menuKeys = null;          // 快速菜单权限key
    /**
     * tabTitles and tabFragments must have equal length and order. When a KPI tab is allowed, each
     * setup method adds it to both lists first, so it lands at index 0.
     */
    public List<String> tabTitles = new ArrayList<>(); // tab标题（动态）
    public List<BaseFragment> tabFragments = new ArrayList<>(); // tab fragment（动态）
    /**
     * This is an array copy of tabFragments built in initViews. The pager adapter and
     * onPageSelected both read it.
     */
    public BaseFragment[] fragmentArray = null; // adapter用的数组
    public BaseFragment currentFragment = null;    // 当前fragment

    /**
     * Holds the code of the selected organization, which saveOrganization also writes to
     * preferences under "KPI_MZ".
     */
    public String organizationCode = "";
    public String organizationName = "";

    // 初次加载标记
    public boolean initialLoad = true;

    /**
     * loadDataWithCacheCheck 的请求结果回调
     */
    public abstract void onCachedDataLoaded(String result);

    /**
     * loadData / loadDataNoCache 的请求结果回调
     */
    public abstract void onDataLoaded(String result);

    // 当前tab下标
    public int currentIndex = 0;

    // 填充flowLayout（菜单图标）
    private void fillFlowMenu() {
        // Clearing first keeps a repeated call from adding a second copy of every menu item.
        flowLayout.removeAllViews();
        for (int i = 0; i < menuIcons.length; i++) {
            View v = View.inflate(context, R.layout.item_jg, null);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_logo);
            TextView tv = (TextView) v.findViewById(R.id.tv_name);
            iv.setImageResource(menuIcons[i]);
            tv.setText(menuTitles[i]);

            // The loop variable is copied into a final local so that the click lambda can capture
            // it.
            final int index = i;
            v.setOnClickListener(view -> onMenuItemClick(index, view));
            flowLayout.addView(v);
        }
    }

    // 下拉刷新
    private void refreshData3() {
        // The spinner is started explicitly before refreshData runs. Clearing initialLoad marks
        // every later load as one coming from a pull-to-refresh.
        SwipeRefreshUtil.startRefresh(swipe);
        initialLoad = false;
        refreshData();
    }

    // 菜单项点击处理（支持处理手术预约的跳转逻辑）
    private void onMenuItemClick(int index, View v) {
        // The triage variant opens its surgery booking screen directly. Other variants with the
        // same "app_yygl" key first ask the server whether the feature is enabled. Every other key
        // goes to the version-based router.
        if (homeType == HomeType.TYPE_TRIAGE && "app_yygl".equals(menuKeys[index])) {
            OperationManagerActivity.startWithMessage(getActivity(), "operationMessage");
        } else if ("app_yygl".equals(menuKeys[index])) {
            checkWorkStationAndOpen("app_yygl");
        } else {
            PageRouter.routeByVersion((Activity) context, menuKeys[index]);
        }
    }

    // AppBar 偏移变化处理（控制 SwipeRefresh 启用）
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded, and negative values mean it has
        // scrolled up. Allowing refresh only at 0 stops the pull-down gesture from triggering a
        // refresh while the header is collapsed.
        if (verticalOffset >= 0) {
            swipe.setEnabled(true);
        } else {
            swipe.setEnabled(false);
        }
    }

    // 检查工作站并进入页面
    public final void checkWorkStationAndOpen(String yygl) {
        // Fetches the workstation list and checks the response text for the given key. If the key
        // appears, the page opens. If the response is non-empty but lacks the key, a toast asks
        // the user to enable the feature. An empty response does nothing.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AppModule/GetWorkStationList")
                .asNewHmc()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        swipe.setRefreshing(false);

                        if (!TextUtils.isEmpty(result)) {
                            if (result.contains(yygl)) {
                                PageRouter.routeByVersion((Activity) context, yygl);
                            } else {
                                ToastUtils.show("请先去后台开通该功能！");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    // ========== 弹窗缓存 ==========
    public HashMap<String, LinkPickerDialog> popupCache = new HashMap<>();

    // ========== 机构选择弹窗 ==========
    public LinkPickerDialog organizationPopup = null;

    public boolean isTopActivity(Class clz) {
        android.app.ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the first entry of the running-task list and compares the class name of its
        // top activity with the name of clz.
        android.app.ActivityManager.RunningTaskInfo cinfo = manager.getRunningTasks(1).get(0);
        String cName = cinfo.topActivity.getClassName();
        return cName.equals(clz.getName());
    }

    /**
     * value1 is the display name and value2 the organization code. The name goes to both labels
     * and to two preference keys, and the code goes under "KPI_MZ", which initViews reads on the
     * next start. onOrgCodeChanged runs before refreshData, so a subclass can update its request
     * state before the reload.
     */
    public final void saveOrganization(String value1, String value2, String value3, String value4) {
        tvOrganization.setText(value1);
        tvOrganization1.setText(value1);
        organizationCode = value2;
        SpUtils.putString(context, "KPI_MZ", organizationCode);
        SpUtils.putString(context, "KPI_MZ_NAME", value1);
        SpUtils.putString(context, "REPORT_EAR_NAME", value1);

        onOrgCodeChanged(organizationCode);

        refreshData();
    }

    /**
     * Empty hook that subclasses override to react to a new organization code before the refresh
     * starts.
     */
    public void onOrgCodeChanged(String organizationCode) {

    }

    /**
     * 拼接地址 -> 构造请求 -> 结束刷新并回调结果
     */
    public void loadData(HashMap<String, Object> map, String urlPath) {
        // Plain request with the given params. Its result goes to onDataLoaded after the spinner
        // stops.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + urlPath)
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        swipe.setRefreshing(false);
                        onDataLoaded(result);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * 新版HMC时切换请求方式，结果回调 onCachedDataLoaded
     */
    public void loadDataWithCacheCheck(HashMap<String, Object> map, String urlPath) {
        // Switches to the newer request mode only when CallConfig reports a newer server. The
        // handler is built with false, and its result goes to onCachedDataLoaded rather than
        // onDataLoaded.
        HttpRequest3 request = HttpRequest3.with(context).url(CallConfig.getServerIp(context) + urlPath);
        if (CallConfig.isNewHmc(context)) {
            request.asNewHmc();
        }
        request.params(map)
                .execute(new ApiResultHandler(false) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        swipe.setRefreshing(false);

                        onCachedDataLoaded(result);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * 以新版HMC方式请求，结果回调 onDataLoaded
     */
    public void loadDataNoCache(HashMap<String, Object> map, String urlPath) {
        // Always uses the newer request mode, unlike loadDataWithCacheCheck, and passes its result
        // to onDataLoaded.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + urlPath)
                .params(map)
                .asNewHmc()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        swipe.setRefreshing(false);

                        onDataLoaded(result);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    // 显示机构三级选择弹窗（带缓存）
    public void showOrganizationPicker(List<LinkBean> datas) {
        // The dialog is built and given datas only the first time. Later calls reuse the cached
        // dialog as it is, so a new datas argument does not reach it.
        organizationPopup = popupCache.get("organization");
        if (organizationPopup == null) {
            organizationPopup = new LinkPickerDialog(context);
            popupCache.put("organization", organizationPopup);

            String organizationName = tvOrganization.getText().toString();
            // With server version 305 or later, consult and phone homes take the preselected name
            // from the second organization label instead of the first.
            if (ServiceVersionUtils.isVersionAtLeast(context, 305)
                    && (homeType == HomeType.TYPE_CONSULT || homeType == HomeType.TYPE_PHONE)) {
                organizationName = tvOrganization1.getText().toString();
            }
            organizationPopup.bindThreeLevel(datas, null, null, organizationName);
            organizationPopup.setLoop(false);
            organizationPopup.setTitle("机构");
        }

        organizationPopup.show();
        // The pick listener is set again on every show, so each pick routes through
        // saveOrganization.
        organizationPopup.setPickedListener((value1, value2, value3, value4) -> saveOrganization(value1, value2, value3, value4));
    }

    // ======= 初始化 tab 列表 =======
    /**
     * 分诊首页：菜单与 tab
     */
    public void setupTriageTabs() {
        // With KPI rights the tabs are 数据看板, 今日分诊, 电网预约, 手术预约 and 扫码新增, five in all. Without KPI
        // rights, four tabs remain. The menu's 手术预约 item opens OperationManagerActivity directly
        // through onMenuItemClick.
        menuIcons = new int[]{R.mipmap.menu_triage, R.mipmap.menu_phone_operation, R.mipmap.menu_operation};
        menuTitles = new String[]{"分诊接待", "电网预约", "手术预约"};
        menuKeys = new String[]{"app_fzgl", "app_dwyy", "app_yygl"};
        moduleCode = "app_fzhm";
        if (UserDbHelper.getInstance(context).canViewTriageKpi()) {
            tabFragments.add(KPITriageFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        tabFragments.add(CurrentTriageFragment.newInstance(0));
        tabFragments.add(CurrentPhoneFragment.newInstance(2));
        tabFragments.add(new CurrentOperationFragment());
        tabFragments.add(new ScanAddFragment());
        tabTitles.add("今日分诊");
        tabTitles.add("电网预约");
        tabTitles.add("手术预约");
        tabTitles.add("扫码新增");
    }

    /**
     * 咨询首页：菜单与 tab
     */
    public void setupConsultTabs() {
        // Consult hides the fourth and fifth counters and resets the three remaining counters to
        // "0/0". It builds two or three tabs, depending on KPI rights.
        menuIcons = new int[]{R.mipmap.menu_receive_pay, R.mipmap.menu_consult, R.mipmap.menu_visit, R.mipmap.menu_approval};
        menuTitles = new String[]{"快捷收款", "现场设计", "回访管理", "审批"};
        menuKeys = new String[]{"app_kjzf", "app_xcgl", "app_hfgl", "app_shgl"};
        ivTriage.setImageResource(R.mipmap.icon_consult);
        tvCurTitle.setText("今日咨询人数");
        moduleCode = "app_xchm";
        ivRight.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        tvNumberFirst.setText("0/0");
        tvNumberSecond.setText("0/0");
        tvNumberThird.setText("0/0");
        if (UserDbHelper.getInstance(context).canViewConsultKpi()) {
            tabFragments.add(KPIConsultFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        tabFragments.add(CurrentTriageFragment.newInstance(1));
        tabFragments.add(new CurrentVisitFragment());
        tabTitles.add("今日咨询");
        tabTitles.add("今日回访");
    }

    /**
     * 电网首页：菜单与 tab
     */
    public void setupPhoneTabs() {
        // Phone keeps only the first two counters and renames them. The third to fifth counters
        // are hidden.
        menuIcons = new int[]{R.mipmap.menu_phone, R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"报单管理", "手术预约", "回访管理"};
        menuKeys = new String[]{"app_dwgl", "app_yygl", "app_hfgl"};
        ivTriage.setImageResource(R.mipmap.icon_phone);
        tvCurTitle.setText("今日受理人数");
        tvFirstName.setText("回访人数");
        tvSecondName.setText("上门数");
        moduleCode = "app_dwhm";
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        if (UserDbHelper.getInstance(context).canViewPhoneKpi()) {
            tabFragments.add(KPIPhoneFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        tabFragments.add(CurrentPhoneFragment.newInstance(1));
        tabFragments.add(new CurrentOperationFragment());
        tabTitles.add("今日受理");
        tabTitles.add("手术预约");
    }

    /**
     * 客服首页：菜单与 tab
     */
    public void setupCusServiceTabs() {
        // Customer service hides the total and the last two counters and relabels the first three
        // counters.
        menuIcons = new int[]{R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"手术预约", "回访管理"};
        menuKeys = new String[]{"app_yygl", "app_hfgl"};
        ivTriage.setImageResource(R.mipmap.icon_revisit);
        tvCurTitle.setText("回访情况");
        tvCurTotal.setVisibility(View.GONE);
        tvFirstName.setText("已回访");
        tvSecondName.setText("未回访");
        tvThirdName.setText("预约上门数");
        moduleCode = "app_kfhm";
        ivRight.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        if (UserDbHelper.getInstance(context).canViewCusServiceKpi()) {
            tabFragments.add(KPICusServiceFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        tabFragments.add(new CurrentOperationFragment());
        tabFragments.add(new CurrentVisitFragment());
        tabTitles.add("手术预约");
        tabTitles.add("今日回访");
    }

    // ======= 初始化 MagicIndicator & ViewPager =======
    private void initMagicIndicator() {
        // Adjust mode spreads the titles across the bar's width. Triage turns it off because it
        // has up to five titles, and its bar scrolls instead.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdjustMode(true);
        if (homeType == HomeType.TYPE_TRIAGE) {
            commonNavigator.setAdjustMode(false);
        }

        commonNavigator.setEnablePivotScroll(true);
        // With pivot scrolling on, the bar scrolls so that the selected title sits at 0.8 of the
        // bar width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // tab数量
            @Override
            public int getCount() {
                // Reads the live list, so the tab count equals whatever the setup method added.
                return tabTitles.size();
            }

            // 底部指示线
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Accelerating start and decelerating end make the underline stretch and then
                // catch up as pages change. The single color matches the selected title color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(1);
                indicator.setLineHeight(DisplayUtils2.dp2px(3));
                List<String> colors = new ArrayList<>();
                colors.add("#4891FF");
                indicator.setColorList(colors);
                return indicator;
            }

            // tab标题view
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The 5dp padding is converted to pixels for the current screen density.
                int padding = DisplayUtils2.dp2px(5);
                simplePagerTitleView.setPadding(padding, padding, padding, padding);
                simplePagerTitleView.setNormalColor(Color.parseColor("#AEAEAE"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4891FF"));
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            // Clicking a title only moves the pager. The pager listener in initViews then updates
            // the indicator and currentFragment.
            private void onTitleClick(int index, View v) {
                vp.setCurrentItem(index);
            }
        });

        vpIndicator.setNavigator(commonNavigator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_triage;
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);

        // The top padding adds the status bar height to dp_10, so the header content sits below
        // the status bar.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_10));
        homeType = (HomeType) getArguments().getSerializable("enumType");
        // Restores the organization saved by saveOrganization. If no code was saved, the
        // organization of the logged-in user from the local database is used instead.
        organizationCode = SpUtils.getString(context, "KPI_MZ");
        organizationName = SpUtils.getString(context, "KPI_MZ_NAME");
        if (TextUtils.isEmpty(organizationCode)) {
            organizationCode = UserDbHelper.getInstance(context).getEarId();
            organizationName = UserDbHelper.getInstance(context).getEarName();
        }
        tvOrganization.setText(organizationName);
        tvOrganization1.setText(organizationName);

        // Must run before the adapter and indicator are built, since both read the lists these
        // setup methods fill.
        if (homeType == HomeType.TYPE_TRIAGE) {
            setupTriageTabs();
        } else if (homeType == HomeType.TYPE_CONSULT) {
            setupConsultTabs();
        } else if (homeType == HomeType.TYPE_PHONE) {
            setupPhoneTabs();
        } else if (homeType == HomeType.TYPE_CUS_SERVICE) {
            setupCusServiceTabs();
        }

        // 准备 fragment adapter
        if (tabFragments.size() > 0) {
            // The array copy keeps the adapter and onPageSelected indexed the same way as
            // tabTitles.
            fragmentArray = new BaseFragment[tabFragments.size()];
            for (int i = 0; i < tabFragments.size(); i++) {
                fragmentArray[i] = tabFragments.get(i);
            }
            initMagicIndicator();

            BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentArray);
            vp.setAdapter(adapter);
            // currentIndex starts at 0, so the first tab opens, which is the KPI board when it is
            // allowed.
            vp.setCurrentItem(currentIndex);
            currentFragment = tabFragments.get(currentIndex);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The navigator is not tied to the pager directly, so each pager event is
                    // passed on to keep the indicator in step.
                    vpIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    vpIndicator.onPageSelected(position);
                    // Keeps currentFragment equal to the visible page after a swipe or a title
                    // click.
                    currentFragment = fragmentArray[position];
                }
            });
            // This listener is registered only when tabs exist, which decides when pull-to-refresh
            // is allowed.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        }

        // Runs after the setup method, because menuIcons is null until then.
        fillFlowMenu();
    }

    @Override
    public void initListeners() {
        // Each pull-to-refresh gesture goes through refreshData3, which shows the spinner and
        // reloads.
        swipe.setOnRefreshListener(this::refreshData3);
    }

    // 首页类型
    public enum HomeType {
        TYPE_TRIAGE,
        TYPE_CONSULT,
        TYPE_PHONE,
        TYPE_CUS_SERVICE
    }

}
