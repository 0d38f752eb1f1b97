/*
 * Builds a dashboard screen with a swipe-to-refresh header, a horizontal row of today's figures, a
 * row of shortcut entries and a three-page tabbed pager. initViews first runs setupViews, which
 * fills the shared arrays and lists, then builds the pager, the tab strip and the shortcut row
 * from them. loadData sends five report requests whose responses append to todayItems and replace
 * authItems. A picker built from authItems changes authorityType and reloads. refreshData reloads
 * this screen and the currently shown page.
 */
package com.drarotec.hmapp.refactor2.fragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseFragmentAdapter;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.adapter.HmcPhoneHeadAdapter;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneHeadRes;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.ScaleTransitionPagerTitleView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.JsonUtils;
import unnamed.PageRouter;
import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.AppConfigManager;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

public class HmcPhoneFragment extends BaseFragment {
    @BindView(R.id.flow)
    public FlowLayout flowLayout;
    @BindView(R.id.vp_indicator)
    public MagicIndicator vpIndicator;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tv_organization)
    public TextView tvOrganization;
    @BindView(R.id.rvToday)
    public RecyclerView rvToday;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.appBar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.ll_version2)
    public LinearLayout ll_version2;
    @BindView(R.id.fl_top)
    public FrameLayout flTop;
    @BindView(R.id.tv_lev_name)
    public TextView tv_lev_name;
    /**
     * icons, labels and codes are parallel: index i of each describes one shortcut entry. All
     * three are assigned in setupViews and must keep the same length.
     */
    public int[] icons = null;
    public String[] labels = null;
    public String[] codes = null;
    /**
     * titles and fragments line up by index, one tab title per pager page.
     */
    public List<String> titles = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Array copy of fragments, used by the pager adapter and to map a selected page index back to
     * its fragment.
     */
    public BaseFragment[] fragmentArray = null;
    /**
     * The page currently shown; refreshData forwards its refresh to this fragment.
     */
    public BaseFragment currentFragment = null;
    public String orgId = "";
    public String orgName = "";
    public boolean needsRefresh = true; // 是否需要刷新
    public int currentTab = 0;
    public HmcPhoneHeadAdapter headAdapter = null;

    public List<LinkBean> authItems = new ArrayList<>();
    /**
     * The same list instance is given to headAdapter, so changes here are what the horizontal row
     * displays.
     */
    public List<HmcPhoneHeadRes.DataDTO.TypeDataDTO> todayItems = new ArrayList<>();
    /**
     * Sent as the authorityType request parameter; starts from the stored preference and is
     * replaced when the user picks a type.
     */
    public String authorityType = SpUtils.getString(context,"AuthorityType");
    /**
     * Text of the picked type, also used to preselect that entry when the picker is built.
     */
    public String authorityLabel = "个人";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_hmc;
    }

    @Override
    public void initViews() {
        // Order matters here: setupViews fills fragments and the shortcut arrays, and both the
        // pager block and initFlowEntries read them afterwards.
        SwipeRefreshUtil.setupSwipe(swipe);
        orgId = UserDbHelper.getInstance(context).getEarId();
        orgName = UserDbHelper.getInstance(context).getEarName();
        tvOrganization.setText(orgName);

        setupViews();

        // With no pages the pager, tab strip and app-bar listener are all skipped, while the
        // shortcut row is still built.
        if (fragments.size() > 0) {
            fragmentArray = new BaseFragment[fragments.size()];
            for (int i = 0; i < fragments.size(); i++) {
                fragmentArray[i] = fragments.get(i);
            }
            initTabNavigator();
            BaseFragmentAdapter adapter =
                    new BaseFragmentAdapter(getChildFragmentManager(), fragmentArray);
            vp.setAdapter(adapter);
            // currentTab starts at 0, so the first page, the data board, is shown and recorded as
            // currentFragment.
            vp.setCurrentItem(currentTab);
            currentFragment = fragments.get(currentTab);

            // Forwards every pager event to the tab indicator so the strip tracks swipes, and
            // keeps currentTab and currentFragment in step with the visible page.
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    vpIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(
                        int position, float positionOffset, int positionOffsetPixels) {
                    vpIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    vpIndicator.onPageSelected(position);
                    currentFragment = fragmentArray[position];
                }
            });

            // Lets pull-to-refresh work only while the app bar is fully expanded; see
            // onAppBarOffsetChanged.
            appBarLayout.addOnOffsetChangedListener(
                    (AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) ->
                            onAppBarOffsetChanged(layout, verticalOffset));
        }

        initFlowEntries();
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> onSwipeRefresh());
    }

    @Override
    public void loadData() {
        // Both lists are emptied before the requests go out; each response then fills them again.
        authItems.clear();
        todayItems.clear();
        rvToday.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);

        // One request per type value 1 to 5. Each response appends its figures to todayItems, so
        // the row ends up with the five results combined in the order the responses arrive.
        for (int i = 1; i <= 5; i++) {
            loadIndexInfo(i);
        }
        // These configuration calls go to the shared manager and run in the same pass as the
        // report requests.
        AppConfigManager.getInstance().fetchConfigList(context);
        AppConfigManager.getInstance().fetchSystemFucConfig(context);
        AppConfigManager.getInstance().getCtmColumnRes(context);
        AppConfigManager.getInstance().getBaseDataColumns(context);
        AppConfigManager.getInstance().fetchLoginAuthorizeModule(context);
    }

    @Override
    public void refreshData() {
        loadData();
        currentFragment.refreshData();
    }

    private void initTabNavigator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setFollowTouch(true);
        // Adjust mode spreads the tabs evenly across the strip, and the pivot settings scroll the
        // strip so the selected tab stays near 80% of its width.
        navigator.setAdjustMode(true);
        navigator.setEnablePivotScroll(true);
        navigator.setScrollPivotX(0.8f);
        navigator.setAdapter(
                new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        // The tab count comes from titles, which setupViews fills with three
                        // entries to match the three pages.
                        return titles.size();
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                        indicator.setMode(1);
                        indicator.setLineHeight(DisplayUtils2.dp2px(3));
                        List<String> list = new ArrayList<>();
                        list.add("#4891FF");
                        indicator.setColorList(list);
                        return indicator;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int position) {
                        ScaleTransitionPagerTitleView titleView =
                                new ScaleTransitionPagerTitleView(context);
                        titleView.setText(titles.get(position));
                        titleView.setTextSize(15);
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        int padding = DisplayUtils2.dp2px(5);
                        titleView.setPadding(padding, padding, padding, padding);
                        titleView.setNormalColor(Color.parseColor("#AEAEAE"));
                        titleView.setSelectedColor(Color.parseColor("#4891FF"));
                        // Tapping a title moves the pager, and the pager listener then updates the
                        // indicator.
                        titleView.setOnClickListener(v -> selectTab(position, v));
                        return titleView;
                    }

                    private void selectTab(int position, View v) {
                        vp.setCurrentItem(position);
                    }
                });
        vpIndicator.setNavigator(navigator);
    }

    private void initFlowEntries() {
        flowLayout.removeAllViews();
        // Loops over icons and reads labels and codes at the same index, so the three arrays must
        // have equal length.
        for (int i = 0; i < icons.length; i++) {
            View view = View.inflate(context, R.layout.item_jg, null);
            ImageView ivLogo = view.findViewById(R.id.iv_logo);
            TextView tvName = view.findViewById(R.id.tv_name);
            ivLogo.setImageResource(icons[i]);
            tvName.setText(labels[i]);
            // Copies i into a local variable so the lambda captures the value of this pass; for
            // example the second entry opens codes[1].
            int index = i;
            view.setOnClickListener(v -> onEntryClicked(index, v));
            flowLayout.addView(view);
        }
    }

    private void onEntryClicked(int index, View v) {
        PageRouter.routeCloudPage((Activity) context, codes[index]);
    }

    /**
     * Posts the type and the current authorityType both as params and as a JSON body, then parses
     * the reply into HmcPhoneHeadRes.
     */
    public void loadIndexInfo(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("authorityType", authorityType);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context)
                .newRequest()
                .params(params)
                .url(
                        CallConfig.getBaseUrl(context)
                                + "/HmcCloud.Report.Api/CommonReportApp/GetAppCtmicallToDayIndexInfo")
                .execute(
                        new ApiResultHandler(false) {
                            @Override
                            public void onError(final Exception e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFinish(String res) {
                                super.onFinish(res);
                                // Each reply stops the refresh spinner, so it disappears after the
                                // first of the five responses arrives.
                                swipe.setRefreshing(false);
                                HmcPhoneHeadRes headRes = JsonUtils.fromJson(res, HmcPhoneHeadRes.class);
                                // A null parse or missing data leaves both lists and the row
                                // unchanged.
                                if (headRes != null
                                        && headRes.data != null) {
                                    if (headRes.data.authList != null && headRes.data.authList.size() > 0) { // 添加受理权限
                                        // A non-empty authList replaces the picker entries, so the
                                        // last reply that carries one decides what the picker
                                        // offers.
                                        authItems.clear();
                                        for(int i = 0;i<headRes.data.authList.size();i++){
                                            HmcPhoneHeadRes.DataDTO.AuthListDTO authListDTO = headRes.data.authList.get(i);
                                            LinkBean linkBean = new LinkBean(authListDTO.text,authListDTO.value,false);
                                            authItems.add(linkBean);
                                        }
                                    }

                                    if(headRes.data.data!=null && headRes.data.data.size() > 0){ // 添加今日数据
                                        todayItems.addAll(headRes.data.data);
                                    }
                                    // headAdapter gets the same todayItems list it already holds,
                                    // so the row shows the accumulated figures after each reply.
                                    headAdapter
                                            .setNewData(todayItems);
                                }
                            }
                        },
                        json);
    }

    /**
     * The title list is filled out of order with the pages, but it still ends in page order: data
     * board, today's accepted items and today's visits.
     */
    public void setupViews() {
        icons = new int[] {R.mipmap.menu_phone, R.mipmap.menu_visit};
        labels = new String[] {"报单管理", "回访管理"};
        codes = new String[] {"app_dwgl", "app_hfgl"};

        // The type label shown at the top comes from the stored preference, through
        // resolveAuthorityLabel.
        tv_lev_name.setText(resolveAuthorityLabel());
        fragments.add(HmcKPIPhoneFragment.newInstance(1));
        titles.add("数据看板");

        fragments.add(HmcCurrentPhoneFragment.newInstance(1));

        fragments.add(new HmcCurVisitFragment());
        titles.add("今日受理");
        titles.add("今日回访");

        // Binds todayItems to a horizontal list, so the figures scroll sideways.
        headAdapter = new HmcPhoneHeadAdapter(todayItems);
        rvToday.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        rvToday.setAdapter(headAdapter);

    }

    @OnClick({R.id.ll_type, R.id.iv_helper})
    public void onViewClicked(View view) {
        // Both click views bound in the view binder arrive here, and the view id decides the
        // action.
        switch (view.getId()) {
            case R.id.iv_helper:
                showLoading(getString(R.string.phone_permission));
                break;
            case R.id.ll_type:
                showTypePicker();
        }
    }

    public LinkPickerDialog typePicker;

    /**
     * Picker callback: the first value is the display name and the second is the type sent with
     * requests; the last two are ignored. It reloads the figures with the new type.
     */
    public final void onTypeSelected(String one, String two, String three, String four) {
        tv_lev_name.setText(one);
        authorityType = two;
        authorityLabel = one;
        loadData();
    }

    public void showTypePicker() {
        // The dialog is built only once, with the authItems and authorityLabel current at that
        // time; later calls show the same dialog again.
        if (typePicker == null) {
            typePicker = new LinkPickerDialog(context);
            typePicker.bindThreeLevel(authItems,null,null, authorityLabel);
            typePicker.setLoop(false);
            typePicker.setTitle("选择类型");
            typePicker.setPickedListener((name, value, extra1, extra2) -> onTypeSelected(name, value, extra1, extra2));
        }
        typePicker.show();
    }

    /** 解析权限类型，获取类型名称 */
    public String resolveAuthorityLabel() {
        // Maps the stored type to its label, with every unknown or missing value falling back to
        // the personal label. For example, WorkGroup gives the work-group label. It also sets
        // authorityLabel as a side effect.
        String type = SpUtils.getString(context,"AuthorityType");
        if ("AllHospital".equals(type)) {
            authorityLabel = "全院";
        } else if ("AllDepartment".equals(type)) {
            authorityLabel = "本部门";
        } else if ("WorkGroup".equals(type)) {
            authorityLabel = "工作组";
        }  else {
            authorityLabel = "个人";
        }

        return authorityLabel;
    }

    private void onSwipeRefresh() {
        // The spinner is turned on by hand before the reload; the first request reply turns it
        // off.
        SwipeRefreshUtil.startRefreshing(swipe);
        needsRefresh = false;
        refreshData();
    }

    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so an
        // offset of -20 turns pull-to-refresh off until the bar is open again.
        if (verticalOffset >= 0) {
            swipe.setEnabled(true);
        } else {
            swipe.setEnabled(false);
        }
    }
}
