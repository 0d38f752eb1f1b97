/*
 * Shared base for the home dashboard screens, one screen per HomeType value. initViews reads the
 * type from the "enumType" argument and restores the saved organization. It then calls one setup
 * method, which fills the parallel menu arrays and the fragments and tabTitles lists and relabels
 * or hides the summary views. After that it builds the ViewPager, the tab indicator that mirrors
 * it, and the menu shortcuts in flowLayout. Subclasses send requests through postData or
 * postDataWithoutCache and receive the body in onPostResult or onPostResultWithoutCache, after the
 * pull-to-refresh spinner is stopped. Picking an organization saves it to preferences, calls the
 * onOrganizationChanged hook and then refreshData.
 */
package com.drarotec.hmapp.refactor2.fragment;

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
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.CurrentOperationFragment;
import com.drarotec.hmapp.fragment.CurrentPhoneFragment;
import com.drarotec.hmapp.fragment.CurrentTriageFragment;
import com.drarotec.hmapp.fragment.CurrentVisitFragment;
import com.drarotec.hmapp.fragment.KPIConsultFragment;
import com.drarotec.hmapp.fragment.KPICusServiceFragment;
import com.drarotec.hmapp.fragment.KPIPhoneFragment;
import com.drarotec.hmapp.fragment.KPITriageFragment;
import com.drarotec.hmapp.fragment.ScanAddFragment;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.PageRouter;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 首页看板基类
 */
public abstract class HmcCommonHomeFragment extends BaseFragment {
    /**
     * Fields filled by HmcCommonHomeFragment$$ViewBinder and set back to null by its unbind();
     * code that runs after unbind, such as a late network callback, finds them null, so the
     * request callbacks below check swipe first.
     */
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
     * 首页类型
     */
    public enum HomeType{
        /**
         * initViews runs exactly one setup method for each of these four values.
         */
        TYPE_TRIAGE, TYPE_CONSULT, TYPE_PHONE,TYPE_CUS_SERVICE
    }
    /**
     * Replaced in initViews by the "enumType" argument, so this default holds only until then.
     */
    public HomeType homeType = HomeType.TYPE_TRIAGE; //首页类型

    // 模块code
    public String moduleCode = "app_fzhm";
    /**
     * menuIcons, menuTitles and menuCodes are parallel: index i of each describes the same
     * shortcut. fillFlowLayout loops over menuIcons.length and reads menuTitles at the same index,
     * and onMenuItemClick reads menuCodes, so all three need the same length. Each setup method
     * assigns three arrays of equal length, for example four entries each for the consult board.
     */
    public int[] menuIcons = null;//菜单图标
    public String[] menuTitles = null;//菜单标题
    public String[] menuCodes = null;//菜单code
    /**
     * Kept in the same order and count as fragments, since the indicator shows tabTitles.get(i)
     * for pager page i.
     */
    public List<String> tabTitles = new ArrayList<>();//Tab标题
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Array copy of fragments, handed to the pager adapter and read by onPageSelected; built only
     * when fragments is non-empty.
     */
    public BaseFragment[] fragmentArray = null;
    /**
     * Fragment of the visible page: set to the starting page in initViews and updated on each page
     * selection.
     */
    public BaseFragment currentFragment = null;
    /**
     * organizationCode and organizationName start from saved preferences or the user database in
     * initViews, and change when the user picks another organization.
     */
    public String organizationCode = "";
    public String organizationName = "";
    /**
     * Cleared by refreshData9 when the user pulls to refresh.
     */
    public boolean needRefresh = true;
    /**
     * Page shown first, then the index of the last selected page. At 0, the first tab is the data
     * board when the setup method's user check added it; otherwise it is the first tab that is
     * always present.
     */
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        // All four home types share this layout; the setup methods relabel or hide its summary
        // views to fit each type.
        return R.layout.fragment_home_triage;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh goes through refreshData9, which shows the spinner before calling
        // refreshData.
        swipe.setOnRefreshListener(() -> {// 刷新
            refreshData9();
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.initSwipeRefresh(swipe);
        // Top padding is the status bar height plus dp_10, so the header clears the status bar on
        // full-screen devices; the bottom padding is dp_10 alone.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_10));//适配全面屏
        // Needs the "enumType" argument from whoever creates the fragment; the branches below
        // depend on it.
        homeType = (HomeType) getArguments().getSerializable("enumType");

        // The keys read here are the ones onOrganizationSelected writes, so a picked organization
        // is restored next time. When no code has been saved (null or empty), the user database
        // supplies both the code and the name.
        organizationCode = SpUtils.getString(context, "KPI_MZ");
        organizationName = SpUtils.getString(context, "KPI_MZ_NAME");
        if (TextUtils.isEmpty(organizationCode)) {
            organizationCode = UserDbHelper.getInstance(context).getEarId();
            organizationName = UserDbHelper.getInstance(context).getEarName();
        }
        tvOrganization.setText(organizationName);
        tvOrganization1.setText(organizationName);


        // Each branch fills the menu arrays and the fragment and title lists in matching order.
        if (homeType == HomeType.TYPE_TRIAGE) { //分诊进入
            setupTriageTabs();
        } else if (homeType == HomeType.TYPE_CONSULT) {
            setupConsultTabs();
        } else if (homeType == HomeType.TYPE_PHONE) {
            setupPhoneTabs();
        }else if (homeType == HomeType.TYPE_CUS_SERVICE) {
            setupCustomerServiceTabs();
        }

        // Every setup method adds at least two fragments unconditionally, so for the four types
        // this block always runs.
        if (fragments.size() > 0) {
            fragmentArray = new BaseFragment[fragments.size()];

            for (int i = 0; i < fragments.size(); i++) {
                fragmentArray[i] = fragments.get(i);
            }
            // The indicator is not tied to the pager here; the page listener added below forwards
            // each scroll, selection and state change to it, keeping the two in step.
            initMagicIndicator();//初始化磁力指示器

            BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentArray);
            vp.setAdapter(adapter);
            // The page listener is registered only after this call, so the first selection is
            // stored in currentFragment by hand.
            vp.setCurrentItem(currentPage);  // 初始显示第一页
            currentFragment = fragments.get(currentPage);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    vpIndicator.onPageSelected(position);
                    // fragmentArray holds the same fragments in the same order as fragments, so
                    // position maps to the tab the user sees.
                    currentFragment = fragmentArray[position];
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    vpIndicator.onPageScrollStateChanged(state);
                }
            });

            // Lets the app bar position decide whether pull-to-refresh is allowed; see
            // onAppBarOffsetChanged.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                onAppBarOffsetChanged(appBarLayout, verticalOffset);
            });
        }


        // Runs whatever the fragment count, and relies on a setup method having assigned menuIcons
        // and menuTitles.
        fillFlowLayout();//填充流式布局
    }

    /**
     * 客服看板
     */
    public void setupCustomerServiceTabs() {
        menuIcons = new int[]{R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"手术预约", "回访管理"};
        menuCodes = new String[]{"app_yygl", "app_hfgl"};//code模块代码

        ivTriage.setImageResource(R.mipmap.icon_revisit);
        tvCurTitle.setText("回访情况");
        // This board uses only the first three summary items: the total, the right icon and items
        // four and five are hidden.
        tvCurTotal.setVisibility(View.GONE);

        tvFirstName.setText("已回访");
        tvSecondName.setText("未回访");
        tvThirdName.setText("预约上门数");
        // Each setup method overwrites moduleCode with its own code. openModuleIfEnabled takes a
        // parameter of the same name, which hides this field inside that method.
        moduleCode = "app_kfhm";
        ivRight.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);

        // The data-board tab is added first, and only when the user check passes. With the check
        // passing, the tabs are 数据看板, 手术预约, 今日回访 and page 0 is the data board; otherwise page 0 is
        // 手术预约.
        if (UserDbHelper.getInstance(context).isKfKb()) {
            fragments.add(KPICusServiceFragment.newInstance(1));//回访KPI
            tabTitles.add("数据看板");
        }
        fragments.add(new CurrentOperationFragment());//手术预约
        fragments.add(new CurrentVisitFragment());//今日回访
        tabTitles.add("手术预约");
        tabTitles.add("今日回访");
    }

    /**
     * 电网看板
     */
    public void setupPhoneTabs() {
        menuIcons = new int[]{R.mipmap.menu_phone, R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"报单管理", "手术预约", "回访管理"};
        menuCodes = new String[]{"app_dwgl", "app_yygl", "app_hfgl"};//code模块代码

        ivTriage.setImageResource(R.mipmap.icon_phone);
        tvCurTitle.setText("今日受理人数");
        tvFirstName.setText("回访人数");
        tvSecondName.setText("上门数");
        moduleCode = "app_dwhm";
        // Only two summary items remain for this board: the first two are relabeled and items
        // three to five are hidden.
        llThird.setVisibility(View.GONE);//隐藏第三项
        llFourth.setVisibility(View.GONE);//隐藏第四项
        llFifth.setVisibility(View.GONE);//隐藏第五项

        // As on the other boards, the data board goes first when the check passes, giving two or
        // three tabs.
        if (UserDbHelper.getInstance(context).isDwKb()) {
            fragments.add(KPIPhoneFragment.newInstance(1));//电网KPI
            tabTitles.add("数据看板");
        }
        fragments.add(CurrentPhoneFragment.newInstance(1));//今日受理
        fragments.add(new CurrentOperationFragment());
        tabTitles.add("今日受理");
        tabTitles.add("手术预约");
    }

    /**
     * 分诊看板
     */
    public void setupTriageTabs() {
        menuIcons = new int[]{R.mipmap.menu_triage, R.mipmap.menu_phone_operation, R.mipmap.menu_operation};
        menuTitles = new String[]{"分诊接待", "电网预约", "手术预约"};
        menuCodes = new String[]{"app_fzgl", "app_dwyy", "app_yygl"};//code模块代码

        // The triage board leaves the layout's summary labels and visibility as they are.
        moduleCode = "app_fzhm";

        // With the check passing, this board has five tabs, the most of any type;
        // initMagicIndicator turns adjust mode off for this board only.
        if (UserDbHelper.getInstance(context).isFzKb()) {
            fragments.add(KPITriageFragment.newInstance(1));//分诊KPI
            tabTitles.add("数据看板");
        }
        fragments.add(CurrentTriageFragment.newInstance(0));//今日分诊
        fragments.add(CurrentPhoneFragment.newInstance(2));//今日电网
        fragments.add(new CurrentOperationFragment());
        fragments.add(new ScanAddFragment());//扫码新增
        tabTitles.add("今日分诊");
        tabTitles.add("电网预约");
        tabTitles.add("手术预约");
        tabTitles.add("扫码新增");
    }

    /**
     * 咨询看板
     */
    public void setupConsultTabs() {
        menuIcons = new int[]{R.mipmap.menu_receive_pay, R.mipmap.menu_consult, R.mipmap.menu_visit, R.mipmap.menu_approval};
        menuTitles = new String[]{"快捷收款", "现场设计", "回访管理", "审批"};
        menuCodes = new String[]{"app_kjzf", "app_xcgl", "app_hfgl", "app_shgl"};//code模块代码

        ivTriage.setImageResource(R.mipmap.icon_consult);
        tvCurTitle.setText("今日咨询人数");
        moduleCode = "app_xchm";
        ivRight.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);

        // The first three counts start as 0/0.
        tvNumberFirst.setText("0/0");
        tvNumberSecond.setText("0/0");
        tvNumberThird.setText("0/0");

        if (UserDbHelper.getInstance(context).isYy()) {
            fragments.add(KPIConsultFragment.newInstance(1));//咨询KPI
            tabTitles.add("数据看板");
        }
        fragments.add(CurrentTriageFragment.newInstance(1));//今日咨询
        fragments.add(new CurrentVisitFragment());//今日回访
        tabTitles.add("今日咨询");
        tabTitles.add("今日回访");
    }


    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setFollowTouch(true);
        navigator.setAdjustMode(true);
        // Adjust mode spreads tabs evenly across the width. The triage board, with four or five
        // tabs, keeps each tab at its own width and scrolls instead.
        if (homeType == HomeType.TYPE_TRIAGE) {
            navigator.setAdjustMode(false);
        }
        // With pivot scrolling, the selected tab is scrolled toward 0.8 of the navigator's width.
        navigator.setEnablePivotScroll(true);//启动支点（pivot）功能
        navigator.setScrollPivotX(0.8f);//滚动的支点位置
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabTitles at call time, so the count follows whatever the setup method
                // added.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(DisplayUtils2.dp2px(3));//指示器高度
                List<String> colorList = new ArrayList<>();
                colorList.add("#4891FF");
                linePagerIndicator.setColorList(colorList);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int leftAndRightPadding = DisplayUtils2.dp2px(5);
                titleView.setPadding(leftAndRightPadding, leftAndRightPadding, leftAndRightPadding, leftAndRightPadding);
                titleView.setNormalColor(Color.parseColor("#AEAEAE"));
                titleView.setSelectedColor(Color.parseColor("#4891FF"));
                // A tap moves the pager through selectPage; the pager's listener then updates the
                // indicator and currentFragment.
                titleView.setOnClickListener(v -> {
                    selectPage(index, v);
                });
                return titleView;
            }
        });
        vpIndicator.setNavigator(navigator);
    }

    private void selectPage(int index, View v) {
        vp.setCurrentItem(index);
    }

    /**
     * 填充FlowLayout
     */
    private void fillFlowLayout() {
        // Clearing first lets this run more than once without duplicating shortcuts.
        flowLayout.removeAllViews();
        for (int i = 0; i < menuIcons.length; i++) {
            View view = View.inflate(context, R.layout.item_jg, null);
            ImageView ivLogo = view.findViewById(R.id.iv_logo);
            TextView tvName = view.findViewById(R.id.tv_name);

            ivLogo.setImageResource(menuIcons[i]);
            tvName.setText(menuTitles[i]);
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            view.setOnClickListener(v -> {
                onMenuItemClick(finalI, v);
            });
            flowLayout.addView(view);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData9() {
        // The request callbacks in postData, postDataWithoutCache and openModuleIfEnabled call
        // setRefreshing(false) to hide this spinner again.
        SwipeRefreshUtil.showRefreshing(swipe);
        needRefresh = false;
        refreshData();
    }

    /**
     * 菜单项Item点击
     */
    private void onMenuItemClick(int i, View v) {
        // There are three routes. On the triage board, the app_yygl shortcut opens
        // OperationManagerActivity directly. On any other board, that same code first checks the
        // server's module list. Every other code goes to PageRouter.routeByVersion; for example,
        // consult index 0, app_kjzf, takes this last route.
        if (homeType == HomeType.TYPE_TRIAGE && "app_yygl".equals(menuCodes[i])) {//分诊看板的手术预约
            OperationManagerActivity.startWithMessage(getActivity(), "operationMessage");
        } else
        if ("app_yygl".equals(menuCodes[i])) {//手术预约
            openModuleIfEnabled("app_yygl");
        } else {
            PageRouter.routeByVersion((Activity) context, menuCodes[i]);
        }
    }

    /**
     * 打开模块（判断是否开通）
     */
    private void openModuleIfEnabled(String moduleCode) {
        // Asks the server for the workstation list, and opens the module only when its code
        // appears in the response.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/AppModule/GetWorkStationList")
                .withHeaders().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // A response that arrives after the views are unbound is dropped here, and the
                // module is not opened.
                if (swipe == null) {
                    return;
                }
                swipe.setRefreshing(false);
                if (!TextUtils.isEmpty(result)) {
                    // This is a plain substring test on the raw body, so any occurrence of the
                    // code counts as enabled. An empty body does nothing and shows no toast.
                    if (result.contains(moduleCode)) {
                        PageRouter.routeByVersion((Activity) context, moduleCode);
                    } else
                        ToastUtils.showToast("请先去后台开通该功能！");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * pickerCache keeps one dialog under the key "organization", built on the first call to
     * showOrganizationPicker.
     */
    public LinkPickerDialog organizationPicker = null;
    public HashMap<String, LinkPickerDialog> pickerCache = new HashMap<>();

    /**
     * 显示机构选择器
     */
    public void showOrganizationPicker(List<LinkBean> organizations) {
        organizationPicker = pickerCache.get("organization");
        // Only the first call binds the organization list and the default text. Later calls reuse
        // the cached dialog and do not rebind the list passed in.
        if (organizationPicker == null) {
            organizationPicker = new LinkPickerDialog(context);
            pickerCache.put("organization", organizationPicker);
            String defaultText = tvOrganization.getText().toString();
            // From server version 305 on, the consult and phone boards take the default from
            // tvOrganization1 instead of tvOrganization.
            if(ServiceVersionUtils.isVersionAtLeast(context,305)) {
                if (homeType == HomeType.TYPE_CONSULT || homeType == HomeType.TYPE_PHONE)
                    defaultText = tvOrganization1.getText().toString();
            }
            organizationPicker.bindThreeLevel(organizations, null, null, defaultText);
            organizationPicker.setLoop(false);
            organizationPicker.setTitle("机构");
        }
        organizationPicker.show();
        // The picked listener is set again on every call, after show.
        organizationPicker.setPickedListener((index1, observationKPI, surgical, discharged) -> {
            onOrganizationSelected(index1, observationKPI, surgical, discharged);
        });
    }

    /**
     * 机构改变
     */
    public void onOrganizationChanged(String code) {

    }


    /**
     * index1 is written to both organization labels and saved as the name under KPI_MZ_NAME and
     * REPORT_EAR_NAME. observationKPI becomes organizationCode and is saved under KPI_MZ, where
     * initViews reads it next time. The onOrganizationChanged hook runs before refreshData, so a
     * subclass can apply the new code first.
     */
    private void onOrganizationSelected(String index1, String observationKPI, String surgical, String discharged) {
        tvOrganization.setText(index1);
        tvOrganization1.setText(index1);
        organizationCode = observationKPI;
        SpUtils.putString(context, "KPI_MZ", observationKPI);
        SpUtils.putString(context, "KPI_MZ_NAME", index1);
        SpUtils.putString(context, "REPORT_EAR_NAME", index1);
        onOrganizationChanged(observationKPI);
        refreshData();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses. At
        // -40, for instance, swipe is disabled, so a downward drag cannot start a refresh.
        if (verticalOffset >= 0) { //展开
            swipe.setEnabled(true);
        } else {
            swipe.setEnabled(false);
        }
    }

    /**
     * 判断当前运行的Activity
     */
    public boolean isTopActivity(Class act){
        // Compares the class name of the top activity of the most recent task with act's fully
        // qualified name. getRunningTasks(1) asks for at most one task, and this reads index 0.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        if (className.equals(act.getName()))
            return true;
        else return false;

    }


    /**
     * 解析结果
     * @param result
     */
    public abstract void onPostResult(String result);

    /**
     * 解析结果2
     * @param result
     */
    public abstract void onPostResultWithoutCache(String result);

    /**
     * 发送请求
     *
     * @param params
     */
    public void postData(HashMap<String, Object> params, String path) {
        // Headers are added only when CallConfig.isNewHmc is true, unlike postDataWithoutCache,
        // which always sends them.
        HttpRequest3 httpRequest = HttpRequest3.with(context).url(CallConfig.getServerIp(context) + path);
        if (CallConfig.isNewHmc(context))
            httpRequest.withHeaders();
        httpRequest.params(params).execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // Once the views are unbound, both the spinner update and onPostResult are
                // skipped; otherwise the subclass gets the raw body.
                if (swipe == null) {
                    return;
                }
                swipe.setRefreshing(false);
                onPostResult(result);
            }

            @Override
            public void onError(Exception e) {
                // On failure only the spinner stops; onPostResult is not called.
                super.onError(e);
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 发送请求
     *
     * @param params
     */
    public void postDataWithoutCache(HashMap<String, Object> params, String path) {
        // Same flow as postData, except that headers are always sent, the handler uses its
        // no-argument constructor, and the body goes to onPostResultWithoutCache.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + path)
                .params(params).withHeaders().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                if (swipe == null) {
                    return;
                }
                swipe.setRefreshing(false);
                onPostResultWithoutCache(result);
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

}
