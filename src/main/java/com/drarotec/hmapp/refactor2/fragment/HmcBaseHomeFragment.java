/*
 * Drives a management home screen whose contents depend on the home type: each setup method fills
 * the parallel menu arrays, the module code, the header labels and the paired fragments and
 * tabTitles lists, based on user permissions and a version check at 308. At version 308 or later
 * the top area becomes a horizontal list backed by consultHeadList and consultAdapter.
 * loadConsultData (types 1 to 5) or loadPhoneHeadData fills that list, filtered by authorityType.
 * showSelector lets the user change authorityType and reloads the list. onPostResult fills the
 * header counters, and onPostResultWithoutCache opens an organization picker. setupConsultAdapter
 * must run before either loader, because their callbacks call consultAdapter.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewAddPhoneActivity;
import com.drarotec.hmapp.refactor.activity.NewAddTriageOneActivity;
import com.drarotec.hmapp.refactor.activity.NewSearchPhoneActivity;
import com.drarotec.hmapp.refactor.adapter.NewConsultHeadAdapter;
import com.drarotec.hmapp.refactor.bean.HomeConsultHeadData;
import com.drarotec.hmapp.refactor.bean.HomePhoneHeadData;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.fragment.NewCurPhoneFragment;
import com.drarotec.hmapp.refactor.fragment.NewCurTriageFragment;
import com.drarotec.hmapp.refactor.fragment.NewCurVisitFragment;
import com.drarotec.hmapp.refactor.fragment.NewKPIConsultFragment;
import com.drarotec.hmapp.refactor.fragment.NewKPIPhoneFragment;
import com.drarotec.hmapp.refactor.fragment.NewKPITriageFragment;
import com.drarotec.hmapp.refactor.fragment.NewTodayOrderFragment;
import com.drarotec.hmapp.refactor2.activity.HmcNewAddPhoneActivity;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.ModuleType;
import unnamed.PermissionUtil;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * 新版
 * 管理界面
 *
 */
public class HmcBaseHomeFragment extends HmcCommonHomeFragment {

    /**
     * Built lazily on the first showSelector call and reused after that.
     */
    public LinkPickerDialog selectorDialog;
    /**
     * Replaced by each non-null organization response; read by buildLinkBeans,
     * onOrganizationChanged and the organization click branch.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    /**
     * One list instance shared by both loaders and the adapter; loadPhoneHeadData clears it
     * itself, while loadConsultData only appends, so callers clear it before a new round of
     * consult requests.
     */
    public List<HomeConsultHeadData.Data.ConsultHeadBean> consultHeadList = new ArrayList<>();
    public NewConsultHeadAdapter consultAdapter;
    //咨询管理权限
    public String authorityType = SpUtils.getString(context, "AuthorityType");
    /**
     * Filled at most once, from the first response that carries an auth list while this list is
     * still empty; it supplies the options in the type picker.
     */
    public List<LinkBean> authLinks = new ArrayList<>();
    /**
     * Initial label derived from the stored preference; it becomes the default selection when the
     * picker is first built, and the picker updates it.
     */
    public String authorityLabel = getAuthorityLabel();

    /**
     * 创建实例
     *
     * @return 新的实例
     */
    public static HmcBaseHomeFragment newInstance(HomeType type) {
        // The type travels in the arguments Bundle, so it survives the platform re-creating the
        // fragment.
        HmcBaseHomeFragment fragment = new HmcBaseHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable("enumType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupPhoneTabs() {
        // The three arrays are parallel: index i of icons, titles and codes describes one menu
        // entry, so they must keep the same length.
        menuIcons = new int[]{R.mipmap.menu_phone, R.mipmap.menu_operation, R.mipmap.menu_visit};
        menuTitles = new String[]{"报单管理", "预约管理", "回访管理"};
        menuCodes = new String[]{"app_dwgl", "app_yygl", "app_hfgl"};

        ivTriage.setImageResource(R.mipmap.icon_phone);
        tvCurTitle.setText("今日受理人数");
        tvFirstName.setText("回访人数");
        tvSecondName.setText("上门数");
        moduleCode = "app_dwhm";

        // Phone mode shows only the first two counters, matching the two fields updateCounters
        // sets for TYPE_PHONE.
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        // 动态添加Fragment，是否有电网看板权限
        if (UserDbHelper.getInstance(context).isDwKb()) {
            fragments.add(NewKPIPhoneFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        fragments.add(NewCurPhoneFragment.newInstance(ModuleType.PHONE_ORDER_TYPE));
        tabTitles.add("今日受理");
        // From version 308 the old top layout is swapped for the list layout. The adapter is
        // created before loadPhoneHeadData because that request's callback calls consultAdapter.
        if (PermissionUtil.isVersionAtLeast(context, 308)) {
            ll_add.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            ll_version1.setVisibility(View.GONE);
            flTop.setVisibility(View.VISIBLE);
            ll_version2.setVisibility(View.VISIBLE);
            setupConsultAdapter();
            tv_lev_name.setText(getAuthorityLabel());
            loadPhoneHeadData();
        }
    }


    @Override
    public void setupTriageTabs() {
        // Triage has two menu entries, and the third to fifth counters stay visible for the five
        // triage figures.
        menuIcons = new int[]{R.mipmap.menu_triage, R.mipmap.menu_phone_operation};
        menuTitles = new String[]{"分诊接待", "电网预约"};
        menuCodes = new String[]{"app_fzgl", "app_dwyy"};
        moduleCode = "app_fzhm";
        // 动态添加Fragment ，是否有分诊看板权限
        if (UserDbHelper.getInstance(context).isFzKb()) {
            fragments.add(NewKPITriageFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        // Both fragments are added before both titles, and the order matches: the triage list
        // pairs with 今日分诊 and the phone list with 电网预约.
        fragments.add(NewCurTriageFragment.newInstance(ModuleType.TRIAGE_TYPE));
        fragments.add(NewCurPhoneFragment.newInstance(ModuleType.PHONE_ORDER_TYPE));
        tabTitles.add("今日分诊");
        tabTitles.add("电网预约");
    }

    @Override
    public void setupConsultTabs() {
        // From version 308 a 收款码 entry is placed first; the three arrays grow from 3 to 4 entries
        // together.
        if (PermissionUtil.isVersionAtLeast(context, 308)) {
            menuIcons = new int[]{R.mipmap.menu_receive_pay, R.mipmap.menu_consult,
                    R.mipmap.menu_visit, R.mipmap.menu_approval};
            menuTitles = new String[]{"收款码", "现场设计", "回访管理", "审批"};
            menuCodes = new String[]{"app_kjzf", "app_xcgl", "app_hfgl", "app_shgl"};
        } else {
            menuIcons = new int[]{R.mipmap.menu_consult, R.mipmap.menu_visit,R.mipmap.menu_approval};
            menuTitles = new String[]{"现场设计", "回访管理", "审批"};
            menuCodes = new String[]{"app_xcgl", "app_hfgl", "app_shgl"};
        }

        ivTriage.setImageResource(R.mipmap.icon_consult);
        tvCurTitle.setText("今日咨询人数");
        moduleCode = "app_xchm";

        ivRight.setVisibility(View.GONE);

        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);

        // Seeds the counters in the successes/total format that updateCounters later writes for
        // consult mode.
        tvNumberFirst.setText("0/0");
        tvNumberSecond.setText("0/0");
        tvNumberThird.setText("0/0");

        // From version 308 the consult tabs run 数据看板, 今日咨询, 今日回访, 今日预约, which is four entries
        // added here; below that version only the two middle ones are added.
        if (PermissionUtil.isVersionAtLeast(context, 308)) {
            fragments.add(NewKPIConsultFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        fragments.add(NewCurTriageFragment.newInstance(ModuleType.CONSULT_TYPE));
        fragments.add(NewCurVisitFragment.newInstance(ModuleType.VISIT_TYPE));
        tabTitles.add("今日咨询");
        tabTitles.add("今日回访");

        if (PermissionUtil.isVersionAtLeast(context, 308)) {
            NewTodayOrderFragment fragment = new NewTodayOrderFragment();
            fragments.add(fragment);
            tabTitles.add("今日预约");
            llTop.setVisibility(View.GONE);
            ll_version1.setVisibility(View.GONE);
            flTop.setVisibility(View.VISIBLE);
            ll_version2.setVisibility(View.VISIBLE);
            setupConsultAdapter();
            tv_lev_name.setText(getAuthorityLabel());
            // Issues five independent requests, one for each type from 1 to 5. Replies can arrive
            // in any order, which is why loadConsultData sorts after each one.
            for (int i = 1; i < 6; i++) {
                loadConsultData(i);
            }
        }
    }

    @Override
    public void onPostResult(String result) {
        // If parsing fails or the reply has no data, the header counters keep their current
        // values.
        NewHeadBean headBean = JsonUtils.fromJson(result, NewHeadBean.class);
        if (headBean != null && headBean.data != null) {
            NewHeadBean.DataBean data = headBean.data;
            updateCounters(data);
        }
    }

    private void updateCounters(NewHeadBean.DataBean data) {
        // Maps reply fields onto the visible counters by home type. In consult mode each counter
        // reads successes over total, so fSucNum 3 with fstNum 5 shows "3/5". Any other home type
        // leaves the counters unchanged.
        if (homeType == HomeType.TYPE_TRIAGE) {
            tvCurTotal.setText(data.consultNum + "");
            tvNumberFirst.setText(data.fstNum + "");
            tvNumberSecond.setText(data.fidNum + "");
            tvNumberThird.setText(data.thrNum + "");
            tvNumberFourth.setText(data.chkNum + "");
            tvNumberFifth.setText(data.othNum + "");
        } else if (homeType == HomeType.TYPE_CONSULT) {
            tvCurTotal.setText(data.consultNum + "");
            tvNumberFirst.setText(data.fSucNum + "/" + data.fstNum);
            tvNumberSecond.setText(data.iSucNum + "/" + data.fidNum);
            tvNumberThird.setText(data.tSucNum + "/" + data.thrNum);
        } else if (homeType == HomeType.TYPE_PHONE) {
            tvCurTotal.setText(data.acceptNum + "");
            tvNumberFirst.setText(data.visited + "");
            tvNumberSecond.setText(data.dropInNum + "");
        } else if (homeType == HomeType.TYPE_CUS_SERVICE) {
            tvCurTotal.setText(data.rVisit + "");
            tvNumberFirst.setText(data.visited + "");
            tvNumberSecond.setText(data.rVisiting + "");
        }
    }

    @Override
    public void onPostResultWithoutCache(String result) {
        // The list is replaced even when it is empty, so the next organization click sees no
        // entries and requests the list again instead of opening an empty picker.
        NewOrganizeBean organizeBean = JsonUtils.fromJson(result, NewOrganizeBean.class);
        if (organizeBean != null && organizeBean.data != null) {
            organizeList = organizeBean.data;
            if (organizeList.size() == 0) {
                ToastUtils.show("暂无数据");
                return;
            }

            showOrganizationPicker(buildLinkBeans());
        }
    }

    /**
     * Converts organizations one to one, in order, with the display text as the name and the value
     * as the code that onOrganizationChanged later matches.
     */
    private List<LinkBean> buildLinkBeans() {
        List<LinkBean> codeList = new ArrayList<>();
        LinkBean linkBean;
        for (int i = 0; i < organizeList.size(); i++) {
            linkBean = new LinkBean();
            NewOrganizeBean.DataBean dataBean = organizeList.get(i);
            linkBean.name = dataBean.text;
            linkBean.code = dataBean.value;
            codeList.add(linkBean);
        }
        return codeList;
    }

    /**
     * 按类型获取今日咨询数据
     */
    public void loadConsultData(final int type) {
        // The defaulted authority is written back to the field, so later requests and the picker
        // start from the same value.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }
        paramsMap.put("authorityType", authorityType);
        HttpRequest3.getInstance(context).newRequest()
                .params(paramsMap)
                .url(CallConfig.getServerIp(context) + "/api/CommonReport/GetSceneToDayIndexInfoReport")
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HomeConsultHeadData data = new Gson().fromJson(result, HomeConsultHeadData.class);
                        /**
                         * 添加权限列表设置
                         */
                        if (authLinks.size() == 0 && data.getData() != null) {
                            List<HomeConsultHeadData.Data.AuthList> authLists = data.getData().authList;
                            if (authLists != null && authLists.size() > 0) {
                                for (int i = 0; i < authLists.size(); i++) {
                                    authLinks.add(new LinkBean(authLists.get(i).getText(), authLists.get(i).getValue(), false));
                                }
                            }
                        }
                        // Each response appends its rows, tagged with the type it was requested
                        // for. An empty response shows the empty view only when no rows are held
                        // yet.
                        if (data.getData() != null && data.getData().data != null && data.getData().data.size() > 0) {
                            rvToday.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            for (int i = 0; i < data.getData().data.size(); i++) {
                                // Each row is tagged with the type it was requested for, because
                                // the reply itself is sorted on that tag below.
                                data.getData().data.get(i).setType(type);
                            }
                            consultHeadList.addAll(data.getData().data);
                            // Collections.sort is stable, so rows keep the server's order within a
                            // type. If type 3 replies before type 1, its rows still end up after
                            // the type 1 rows.
                            Collections.sort(consultHeadList, (o1, o2) -> {
                                return o1.getType().compareTo(o2.getType());
                            });
                            consultAdapter.setNewData(consultHeadList);

                        } else if (consultHeadList.isEmpty()) {
                            rvToday.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取权限管理默认值
     */
    public String getAuthorityLabel() {
        // Reads the stored preference, not the authorityType field. A missing value is treated as
        // the "AllHospital" default that requests use, and an unrecognized one maps to "个人".
        String authority = SpUtils.getString(context, "AuthorityType");
        // Only the four labels below are possible results; any value other than the three known
        // codes gives 个人.
        if (TextUtils.isEmpty(authority)) {
            authority = "AllHospital";
        }
        String label = "";
        if ("AllHospital".equals(authority)) {
            label = "全院";
        } else if ("AllDepartment".equals(authority)) {
            label = "本部门";
        } else if ("WorkGroup".equals(authority)) {
            label = "工作组";
        } else {
            label = "个人";
        }
        return label;
    }

    public void loadTopPageData() {
        // The organization id comes from the "KPI_MZ" preference and the page code from the user
        // database. Start and end are both today, so the figures cover a single day.
        String authorize = UserDbHelper.getInstance(context).getPageCode();
        HashMap<String, Object> params = new HashMap<>();
        String KPI_MZ = SpUtils.getString(context, "KPI_MZ");
        params.put("organizeId", KPI_MZ);
        params.put("pageCode", authorize);
        params.put("startDate", DateUtils.today());
        params.put("endDate", DateUtils.today());
        postData(params, "/api/CommonReport/GetCurrentTopPageData");
    }

    public void loadOrganizeList() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The request sends no parameters; the server decides which organizations the user may
        // see.
        postDataWithoutCache(paramsMap, "/api/Organize/GetAuthorizedOrganizeList");
    }

    public void loadPhoneHeadData() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }
        // Cleared before the request because the reply rebuilds the whole strip as five fresh
        // rows, unlike loadConsultData, which appends.
        consultHeadList.clear();
        paramsMap.put("authorityType", authorityType);
        HttpRequest3.getInstance(context).newRequest()
                .params(paramsMap)
                .url(CallConfig.getServerIp(context) + "/api/CommonReport/GetCustomerCountFromCtmi")
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HomePhoneHeadData data = new Gson().fromJson(result, HomePhoneHeadData.class);
                        // A state of 0 means success; any other state only shows the server's
                        // message and leaves the list as cleared above.
                        if (data.getState() == 0) {
                            if (authLinks.size() == 0) {
                                List<HomePhoneHeadData.Data.AuthList> authLists = data.getData().authList;
                                if (authLists != null && authLists.size() > 0) {
                                    for (int i = 0; i < authLists.size(); i++) {
                                        authLinks.add(new LinkBean(authLists.get(i).getText(), authLists.get(i).getValue(), false));
                                    }
                                }
                            }
                            // Builds five rows in a fixed order: performance, consults,
                            // appointments, arrivals and deals, each holding today's and
                            // yesterday's figure as text.
                            HomePhoneHeadData.Data.Child child = data.getData().child;
                            HomeConsultHeadData.Data.ConsultHeadBean bean0 = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean bean1 = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean bean2 = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean bean3 = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean bean4 = new HomeConsultHeadData.Data.ConsultHeadBean();
                            bean0.setTypeName("今日业绩");
                            bean0.setToDayValue("" + child.getTolPay());
                            bean0.setLastDayValue("" + child.getTolPayYesterday());

                            bean1.setTypeName("咨询量");
                            bean1.setToDayValue("" + child.getTolNum());
                            bean1.setLastDayValue("" + child.getTolNumYesterday());

                            bean2.setTypeName("预约量");
                            bean2.setToDayValue("" + child.getFucNum());
                            bean2.setLastDayValue("" + child.getFucNumYesterday());

                            bean3.setTypeName("到诊量");
                            bean3.setToDayValue("" + child.getSucNum());
                            bean3.setLastDayValue("" + child.getSucNumYesterday());

                            bean4.setTypeName("成交量");
                            bean4.setToDayValue("" + child.getPayNum());
                            bean4.setLastDayValue("" + child.getPayNumYesterday());

                            consultHeadList.add(bean0);
                            consultHeadList.add(bean1);
                            consultHeadList.add(bean2);
                            consultHeadList.add(bean3);
                            consultHeadList.add(bean4);
                            consultAdapter.setNewData(consultHeadList);
                            if (consultHeadList.size() > 0) {
                                rvToday.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                rvToday.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(data.getMessage());
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public void setupConsultAdapter() {
        // The adapter is given the same list instance that both loaders fill, so setNewData always
        // passes that shared list back to it.
        consultAdapter = new NewConsultHeadAdapter(consultHeadList);
        // A horizontal layout makes the rows scroll sideways as a strip.
        rvToday.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvToday.setAdapter(consultAdapter);

    }

    @Override
    public void onOrganizationChanged(String organizationName) {
        // Matching is done on the organization's value, not its text. If no entry matches, the
        // "isTopOrganize" preference keeps its old value; if several match, the last one decides.
        if (organizeList == null || organizeList.size() == 0) {
            return;
        }
        for (int i = 0; i < organizeList.size(); i++) {
            NewOrganizeBean.DataBean dataBean = organizeList.get(i);
            if (dataBean.value.equals(organizationName)) {
                if (dataBean.top) {
                    SpUtils.putBoolean(context, "isTopOrganize", true);
                } else {
                    SpUtils.putBoolean(context, "isTopOrganize", false);
                }
            }
        }
    }

    @Override
    public void loadData() {
        // 上部分数据
        loadTopPageData();
    }

    @Override
    public void refreshData() {
        // Reloads the header and then the visible tab; currentFragment must already be set, or
        // this call fails.
        loadData();
        currentFragment.refreshData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only event code 101 is handled, and only while MainActivity is the top activity.
        if (eventMessage.getCode() == 101) {
            if (!isTopActivity(MainActivity.class)) return;
            // Jumps to index size minus 4: with four tab titles that is tab 0, with five it is tab
            // 1, and with fewer than four nothing changes.
            if (tabTitles.size() - 4 >= 0) {
                currentPage = tabTitles.size() - 4;
                vp.setCurrentItem(currentPage);
                currentFragment = fragmentArray[currentPage];
            }
        }
    }


    /**
     * The ids match the seven views that the generated binder registers.
     */
    @OnClick({R.id.iv_helper, R.id.ll_type, R.id.ll_search, R.id.tv_organization1, R.id.tv_organization, R.id.iv_right, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_helper:
                // The helper text is taken from a string resource and passed to showLoading.
                showLoading(getResources().getString(R.string.home_consult_head_data_helper));
                break;
            case R.id.ll_add:
                HmcNewAddPhoneActivity.start(getActivity());
                break;
            //登记分诊
            case R.id.iv_right:
                // Only triage and phone modes react; consult mode hides this button during setup.
                if (homeType == HomeType.TYPE_TRIAGE) {
                    NewAddTriageOneActivity.launch(getActivity());
                } else if (homeType == HomeType.TYPE_PHONE) {
                    NewAddPhoneActivity.start(getActivity());
                }
                break;
            case R.id.ll_type:
                showSelector();
                break;
            case R.id.tv_organization:
            case R.id.tv_organization1:
                // A cached organization list opens the picker at once; otherwise the list is
                // fetched and onPostResultWithoutCache opens the picker when it arrives.
                if (organizeList != null && organizeList.size() > 0) {
                    showOrganizationPicker(buildLinkBeans());
                } else {
                    loadOrganizeList();
                }
                break;
            case R.id.ll_search:
                Intent intent = new Intent(context, NewSearchPhoneActivity.class);
                // The search screen receives a "type" extra of 0.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void showSelector() {
        // The dialog is built once over the authLinks list and the current label, and its
        // listeners are set only at that time.
        if (selectorDialog == null) {
            selectorDialog = new LinkPickerDialog(context);
            selectorDialog.bindThreeLevel(authLinks, null, null, authorityLabel);
            selectorDialog.setLoop(false);
            selectorDialog.setTitle("选择类型");
            // The first picked value becomes the shown label and authorityLabel; the second
            // becomes authorityType for later requests.
            selectorDialog.setPickedListener((one, two, three, four) -> {
                tv_lev_name.setText(one);
                // Cleared before reloading so consult replies, which only append, do not mix with
                // the rows for the old authority.
                consultHeadList.clear();
                authorityType = two;
                authorityLabel = one;
                // Passes the new authority to every consult dashboard tab so its figures use the
                // same filter.
                for (BaseFragment fragment : fragments) {
                    if (fragment instanceof NewKPIConsultFragment) {
                        ((NewKPIConsultFragment) fragment).setAuthorityType(two);
                    }
                }
                // Consult mode repeats the five typed requests, phone mode reloads its single
                // summary, and other modes only update the label and authority.
                if (homeType == HomeType.TYPE_CONSULT) {
                    for (int i = 1; i < 6; i++) {
                        loadConsultData(i);
                    }
                } else if (homeType == HomeType.TYPE_PHONE) {
                    loadPhoneHeadData();
                }
            });
            selectorDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // The arrow points one way (0°) while the picker is open and is turned to 180°
                    // when it closes.
                    iv_type.setRotation(0);
                }

                @Override
                public void onDismiss() {
                    iv_type.setRotation(180);
                }
            });
        }
        selectorDialog.show();
    }
}
