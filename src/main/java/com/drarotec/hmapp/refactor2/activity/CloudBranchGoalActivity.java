/*
 * Shows one organization's goal figures in four tabbed fragments and lets the user switch
 * organization by tapping the title. initView reads orgId, orgName, startDate and endDate from the
 * intent, builds the fragments from one Bundle and attaches them to a non-swipeable ViewPager2
 * with tab titles. A title tap runs loadOrgList, which uses the cached orgList or fetches it,
 * drops entries whose H_Id is "0", and hands the rest to showOrgLevels and then the picker dialog.
 * A pick calls onOrgSelected, which retitles the screen and pushes the new id into each fragment,
 * so initView must have run before any selection.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.ViewPagerAdapter;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.fragment.CloudAdviserSaleFragment;
import com.drarotec.hmapp.refactor2.fragment.CloudCategoryGoalFragment;
import com.drarotec.hmapp.refactor2.fragment.CloudDeptGoalFragment;
import com.drarotec.hmapp.refactor2.fragment.CloudOrgGoalFragment;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickThrottle;
import unnamed.CollectionUtil;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.StringCallback;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;

public class CloudBranchGoalActivity extends BaseActivity {


    public CloudOrgGoalFragment orgFragment;
    public CloudAdviserSaleFragment adviserSaleFragment;
    public CloudCategoryGoalFragment categoryGoalFragment;
    public CloudDeptGoalFragment deptGoalFragment;
    public String orgId;
    public String orgName;

    /**
     * Cache filled by the first successful request; while it is non-empty, later title taps build
     * the picker from it without a network call.
     */
    public List<HmcNewOrgRes> orgList = new ArrayList<>();

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_branch_goal;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void afterInit() {
    }

    @Override
    public void initView() {
        DisplayUtils2.setTransparentStatusBar(this);
        // The status bar is transparent, so content starts under it and the top padding adds its
        // height; for example, a 24px bar and 12px dp_12 give 36px.
        int p12 = (int) context.getResources().getDimension(R.dimen.dp_12);
        llTop.setPadding(p12, DisplayUtils2.getStatusBarHeight(context) + p12, p12, (int) context.getResources().getDimension(R.dimen.dp_6));

        orgId = getIntent().getStringExtra("orgId");
        orgName = getIntent().getStringExtra("orgName");
        String startDate = getIntent().getStringExtra("startDate");
        String endDate = getIntent().getStringExtra("endDate");
        tvTitle.setText(orgName);
        ViewPager2 viewPager = (ViewPager2) findViewById(R.id.viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        // One Bundle carries the intent's org and date range to all four factories, and later org
        // changes reach the fragments through onOrgSelected, not through this Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        orgFragment = CloudOrgGoalFragment.newInstance(bundle);
        adviserSaleFragment = CloudAdviserSaleFragment.newInstance(bundle);
        categoryGoalFragment = CloudCategoryGoalFragment.newInstance(bundle);
        deptGoalFragment = CloudDeptGoalFragment.newInstance(bundle);

        // Add order fixes tab order, because setTabTitle reads each title back by position.
        adapter.addFragment(orgFragment, "机构概览");
        adapter.addFragment(adviserSaleFragment, "顾问销售");
        adapter.addFragment(categoryGoalFragment, "品类销售");
        adapter.addFragment(deptGoalFragment, "科室划扣");

        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tabs the mediator links to the pager.
        viewPager.setUserInputEnabled(false);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> setTabTitle(adapter, tab, position)).attach();
    }

    public static void setTabTitle(ViewPagerAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // Taps coming too close together are dropped here on top of the binder's
                // debouncing.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                loadOrgList();
                break;
            default:
                break;
        }
    }

    public void loadOrgList() {
        // On the cached path, a list whose entries all have H_Id "0" yields an empty orgItems, and
        // showOrgLevels then shows nothing with no message.
        if (CollectionUtil.isNotEmpty(orgList)) {
            List<BaseLevelBean> orgItems = new ArrayList<>();
            for (int i = 0; i < orgList.size(); i++) {
                HmcNewOrgRes orgRes = orgList.get(i);
                if (!"0".equals(orgRes.getH_Id())) {
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    baseLevelBean.value = orgRes.getH_Id();
                    baseLevelBean.text = orgRes.getS_FullName();
                    orgItems.add(baseLevelBean);
                }
            }
            showOrgLevels(orgItems);
        } else {

            HttpRequest3.with(context)
                    .url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true")
                    .get()
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String res) {
                            super.onSuccess(res);
                            // Only statusCode "Success" is acted on; a failed parse or any other
                            // status leaves the cache and UI unchanged without a message.
                            HmcNewBaseRes orgs = JsonUtils.fromJson(res, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                            });
                            if (orgs != null && "Success".equals(orgs.statusCode)) {
                                // Overwrites the cache with the response data through a raw cast
                                // before filtering, so the "0" entries are kept in it and filtered
                                // again on every use.
                                orgList = (List) orgs.data;
                                List<BaseLevelBean> orgItems = new ArrayList<>();
                                if (orgList != null) {
                                    for (int i = 0; i < orgList.size(); i++) {
                                        HmcNewOrgRes orgRes = orgList.get(i);
                                        if (!"0".equals(orgRes.getH_Id())) {
                                            BaseLevelBean baseLevelBean = new BaseLevelBean();
                                            baseLevelBean.value = orgRes.getH_Id();
                                            baseLevelBean.text = orgRes.getS_FullName();
                                            orgItems.add(baseLevelBean);
                                        }
                                    }
                                    // The network path shows a "no data" toast when filtering
                                    // leaves nothing, unlike the cached path.
                                    if (CollectionUtil.isEmpty(orgItems)) {
                                        ToastUtils.show("暂无数据");
                                    } else {
                                        showOrgLevels(orgItems);
                                    }
                                } else {
                                    ToastUtils.show("暂无数据");
                                }

                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Failures are left entirely to the base callback; no dialog opens.
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * Each fragment gets the new id through its own method, so a new tab needs its own call added
     * here; orgName is updated too, though nothing shown here reads it later.
     */
    public final void onOrgSelected(String name, String id, String extra1, String extra2, String extra3, String extra4) {
        orgId = id;
        orgName = name;
        tvTitle.setText(name);
        orgFragment.changeOrganize(orgId);
        adviserSaleFragment.onOrganizeSelected(orgId);
        categoryGoalFragment.onOrganizeChanged(orgId);
        deptGoalFragment.setOrganizeId(orgId);
    }

    /**
     * Only the first picker level is filled, one LinkBean per item in list order with text as the
     * label and value as the id; the second and third level maps are passed empty, and an empty
     * input opens no dialog.
     */
    public void showOrgLevels(List<BaseLevelBean> levelBeans) {
        if (CollectionUtil.isNotEmpty(levelBeans)) {
            List<LinkBean> levelOne = new ArrayList<>();
            Map<Integer, List<LinkBean>> levelTwo = new HashMap<>();
            Map<String, List<LinkBean>> levelThree = new HashMap<>();
            for (int i = 0; i < levelBeans.size(); i++) {
                BaseLevelBean levelOneBean = levelBeans.get(i);
                levelOne.add(LinkBuilder.createLink(levelOneBean.text, levelOneBean.value));
            }
            showOrgPicker(levelOne, levelTwo, levelThree);
        }
    }

    public void showOrgPicker(List<LinkBean> levelOne, Map<Integer, List<LinkBean>> levelTwo, Map<String, List<LinkBean>> LevelThree) {
        LinkPickerDialog linkSelectorDialog = new LinkPickerDialog(
                context);
        //设置机构数据
        linkSelectorDialog.bindThreeLevel(levelOne, levelTwo, LevelThree, tvTitle.getText().toString());
        linkSelectorDialog.setCancelOutside(false);
        linkSelectorDialog.setTitle("选择机构");
        linkSelectorDialog.show();

        // The listener is attached after show(), so it must be set before the user can pick; each
        // pick is forwarded unchanged to onOrgSelected.
        linkSelectorDialog.setPickedFullListener((name, id, extra1, extra2, extra3, extra4) ->
                onOrgSelected(name, id, extra1, extra2, extra3, extra4));
    }

}
