/*
 * Drives a home screen whose menu, tabs and header depend on the home type (phone, triage or
 * consult) and on a server version check. The setup methods fill the parallel menu arrays and the
 * tab lists. When the version check for 308 passes, they also build the horizontal today list and
 * fire one or more report requests. Each response appends to the shared todayItems, re-sorts it by
 * request type and pushes it to consultAdapter, so setupTodayList must run before any such request
 * returns. The first response that carries an authority list fills authLinks, which feeds the type
 * picker. A pick there clears todayItems and reruns the same batch for the new authority scope.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import com.drarotec.hmapp.fragment.CommonHomeFragment;
import com.drarotec.hmapp.refactor.activity.NewAddPhoneActivity;
import com.drarotec.hmapp.refactor.activity.NewAddTriageOneActivity;
import com.drarotec.hmapp.refactor.activity.NewSearchPhoneActivity;
import com.drarotec.hmapp.refactor.adapter.NewConsultHeadAdapter;
import com.drarotec.hmapp.refactor.bean.HomeConsultHeadData;
import com.drarotec.hmapp.refactor.bean.HomePhoneHeadData;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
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
import unnamed.ModuleType;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;

public class NewHomeBaseFragment extends CommonHomeFragment {


    /**
     * Created lazily on the first showTypeSelector call and reused afterwards, so it keeps
     * whatever authLinks and levelName were bound when it was created.
     */
    public LinkPickerDialog typeSelector;

    /**
     * Replaced as a whole by each organization response; buildLinkList and onOrgCodeChanged both
     * read it.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    //接口获取到的科室、工作组、个人列表
    public List<LinkBean> authLinks = new ArrayList<>();
    /**
     * Read from the "AuthorityType" preference at construction, reset to "AllHospital" by the
     * loaders when empty, and replaced by applyAuthorityFilter; every header request sends it.
     */
    public String authorityType;
    /**
     * Passed to the type picker as its current label and updated to the picked text.
     */
    public String levelName;

    /**
     * Built in setupTodayList; every loader callback calls setNewData on it, so it must exist
     * before any of them run.
     */
    public NewConsultHeadAdapter consultAdapter;
    /**
     * Shared by all header loaders, which append to it; callers clear it before starting a batch,
     * otherwise results from the same types would appear twice.
     */
    public List<HomeConsultHeadData.Data.ConsultHeadBean> todayItems = new ArrayList<>();


    public NewHomeBaseFragment() {
        // Both values come from preferences rather than arguments, so they reflect whatever was
        // stored when the fragment was constructed.
        this.authorityType = SpUtils.getString(context, "AuthorityType");
        this.levelName = getAuthorityLabel();
    }

    /**
     * 构建机构列表
     */
    private List<LinkBean> buildLinkList() {
        // Maps each organization one to one and in order: text becomes name and value becomes
        // code; an empty organizeList yields an empty list.
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < organizeList.size(); i++) {
            LinkBean linkBean = new LinkBean();
            NewOrganizeBean.DataBean dataBean = organizeList.get(i);
            linkBean.name = dataBean.text;
            linkBean.code = dataBean.value;
            list.add(linkBean);
        }
        return list;
    }

    public static NewHomeBaseFragment newInstance(HomeType enumType) {

        // The fragment is built with no constructor arguments; the home type travels only in the
        // arguments bundle under the key "enumType".
        NewHomeBaseFragment fragment = new NewHomeBaseFragment();
        Bundle args = new Bundle();
        args.putSerializable("enumType", enumType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupPhoneTabs() {
        // The three menu arrays are parallel, so index i in icons, titles and keys describes one
        // entry and their lengths must match.
        menuIcons = new int[]{R.mipmap.menu_phone,  R.mipmap.menu_visit};
        menuTitles = new String[]{"报单管理",  "回访管理"};
        menuKeys = new String[]{"app_dwgl",  "app_hfgl"};

        ivTriage.setImageResource(R.mipmap.icon_phone);
        tvCurTitle.setText("今日受理人数");
        tvFirstName.setText("回访人数");
        tvSecondName.setText("上门数");
        moduleCode = "app_dwhm";
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);

        // tabFragments and tabTitles are appended in lockstep so that equal indexes match; the
        // dashboard tab comes first only when the user has that permission.
        if (UserDbHelper.getInstance(context).isDwKb()) {
            tabFragments.add(NewKPIPhoneFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        tabFragments.add(NewCurPhoneFragment.newInstance(ModuleType.PHONE_ORDER_TYPE));
        tabTitles.add("今日受理");

        // From version 308 on, the header switches from the first layout to the second layout with
        // the today list and the add button.
        if (ServiceVersionUtils.isVersionAtLeast(context, 308)) {
            ll_add.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            ll_version1.setVisibility(View.GONE);
            flTop.setVisibility(View.VISIBLE);
            ll_version2.setVisibility(View.VISIBLE);
            setupTodayList();
            tv_lev_name.setText(getAuthorityLabel());
            // From 315 on, three typed requests (types 1 to 3) go to the per-type endpoint; below
            // that, one request builds a fixed five-item list instead.
            if (ServiceVersionUtils.isVersionAtLeast(context, 315)){
                for (int i = 1; i < 4; i++) {
                    loadCtmiHeadData(i);
                }
            }else {
                loadCustomerCountData();
            }
        }

    }


    @Override
    public void setupTriageTabs() {
        menuIcons = new int[]{R.mipmap.menu_triage, R.mipmap.menu_phone_operation};
        menuTitles = new String[]{"分诊接待", "电网预约"};
        menuKeys = new String[]{"app_fzgl", "app_dwyy"};
        moduleCode = "app_fzhm";
        if (UserDbHelper.getInstance(context).isFzKb()) {
            tabFragments.add(NewKPITriageFragment.newInstance(1));
            tabTitles.add("数据看板");
        }
        // Triage ends up with two or three tabs, depending on the dashboard permission.
        tabFragments.add(NewCurTriageFragment.newInstance(ModuleType.TRIAGE_TYPE));
        tabFragments.add(NewCurPhoneFragment.newInstance(ModuleType.PHONE_ORDER_TYPE));

        tabTitles.add("今日分诊");
        tabTitles.add("电网预约");
    }

    /**
     * 处理接口请求返回数据
     */
    @Override
    public void onCachedDataLoaded(String json) {
        // A null parse result or missing data leaves the header numbers as they were.
        NewHeadBean headBean = JsonUtils.fromJson(json, NewHeadBean.class);
        if (headBean != null && headBean.data != null) {
            showHeadValues(headBean.data);
        }
    }

    @Override
    public void onDataLoaded(String json) {
        NewOrganizeBean organizeBean = JsonUtils.fromJson(json, NewOrganizeBean.class);
        if (organizeBean != null && organizeBean.data != null) {
            // The list is replaced before the empty check, so an empty response also clears the
            // organizations cached for the click handler, and the next click requests them again.
            organizeList = organizeBean.data;
            if (organizeList.size() == 0) {
                ToastUtils.show("暂无数据");
                return;
            }

            //绑定列表
            showOrganizationPicker(buildLinkList());
        }
    }

    /**
     * Sends one report request for a single type. The type is written onto every returned item so
     * that results from parallel requests can be put back in a fixed order.
     */
    public void loadConsultHeadData(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // An empty scope falls back to "AllHospital" and that value is stored in the field, so
        // later requests reuse it.
        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }
        params.put("authorityType", authorityType);
        HttpRequest3.with(context).request()
                .params(params)
                .url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetSceneToDayIndexInfoReport")
                .enqueue(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HomeConsultHeadData data = new Gson().fromJson(json, HomeConsultHeadData.class);
                        // authLinks is filled only while it is empty, so among the parallel
                        // requests the first response that has an authority list supplies it and
                        // later ones add no duplicates.
                        if (authLinks.size() == 0 && data.getData() != null) {
                            List<HomeConsultHeadData.Data.AuthList> authLists = data.getData().authList;
                            if (authLists != null && authLists.size() > 0) {
                                for (int i = 0; i < authLists.size(); i++) {
                                    authLinks.add(new LinkBean(authLists.get(i).getText(), authLists.get(i).getValue(), false));
                                }
                            }
                        }
                        if (data.getData() != null && data.getData().data != null && data.getData().data.size() > 0) {
                            rvToday.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);

                            // Responses can arrive in any order. For example, if type 3 arrives
                            // before type 1, the sort after the second arrival moves type 1's
                            // items ahead. Collections.sort is stable, so items of one type keep
                            // the server's order.
                            for (int i = 0; i < data.getData().data.size(); i++) {
                                data.getData().data.get(i).setType(type);
                            }

                            todayItems.addAll(data.getData().data);
                            Collections.sort(todayItems, (o1, o2) -> compareByType(o1, o2));
                            consultAdapter.setNewData(todayItems);

                        } else if (todayItems.isEmpty()) {
                            rvToday.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    }

                    // Orders items ascending by the type tag set in onFinish.
                    private static int compareByType(HomeConsultHeadData.Data.ConsultHeadBean o1,
                                                     HomeConsultHeadData.Data.ConsultHeadBean o2) {
                        return o1.getType().compareTo(o2.getType());
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Reads the stored preference, not the authorityType field, so it ignores a scope chosen
     * through applyAuthorityFilter. AllHospital, AllDepartment and WorkGroup each get their own
     * label; any other value, including none, gets the personal label.
     */
    public String getAuthorityLabel() {
        String authorityType = SpUtils.getString(context, "AuthorityType");
        if ("AllHospital".equals(authorityType)) {
            return "全院";
        } else if ("AllDepartment".equals(authorityType)) {
            return "本部门";
        } else if ("WorkGroup".equals(authorityType)) {
            return "工作组";
        } else {
            return "个人";
        }
    }

    /**
     * 请求机构顶部数据
     */
    public void loadTopData() {
        String pageCode = UserDbHelper.getInstance(context).getMenuHome();
        HashMap<String, Object> params = new HashMap<>();
        // The organization comes from the "KPI_MZ" preference, and today is both start and end
        // date, so the figures cover a single day.
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("pageCode", pageCode);
        params.put("startDate", DateUtils.today());
        params.put("endDate", DateUtils.today());

        // Goes through the parent's cache-checking load path, unlike loadAuthorizedOrganizes,
        // which skips the cache.
        loadDataWithCacheCheck(params, "/api/CommonReport/GetCurrentTopPageData");
    }

    /**
     * Same flow as loadConsultHeadData but against the per-type endpoint for the phone home; it is
     * called for types 1 to 3.
     */
    public void loadCtmiHeadData(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }
        params.put("authorityType", authorityType);
        HttpRequest3.with(context).request()
                .params(params)
                .url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetmCtmiToDayIndexInfoReport")
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HomeConsultHeadData data = new Gson().fromJson(json, HomeConsultHeadData.class);
                        // The same first-response-wins rule fills authLinks here.
                        if (authLinks.size() == 0 && data.getData() != null) {
                            List<HomeConsultHeadData.Data.AuthList> authLists = data.getData().authList;
                            if (authLists != null && authLists.size() > 0) {
                                for (int i = 0; i < authLists.size(); i++) {
                                    authLinks.add(new LinkBean(authLists.get(i).getText(), authLists.get(i).getValue(), false));
                                }
                            }
                        }
                        if (data.getData() != null && data.getData().data != null && data.getData().data.size() > 0) {
                            rvToday.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            // Tagging and then sorting keeps types 1 to 3 in order whatever order
                            // the responses arrive in.
                            for (int i = 0; i < data.getData().data.size(); i++) {
                                data.getData().data.get(i).setType(type);
                            }

                            todayItems.addAll(data.getData().data);
                            Collections.sort(todayItems, (o1, o2) -> compareByType(o1, o2));
                            consultAdapter.setNewData(todayItems);

                        } else if (todayItems.isEmpty()) {
                            rvToday.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    }

                    private static int compareByType(HomeConsultHeadData.Data.ConsultHeadBean o1,
                                                     HomeConsultHeadData.Data.ConsultHeadBean o2) {
                        return o1.getType().compareTo(o2.getType());
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public void loadAuthorizedOrganizes() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends no parameters and bypasses the cache, so each call repeats the network request.
        loadDataNoCache(params, "/api/Organize/GetAuthorizedOrganizeList");
    }

    @Override
    public void onOrgCodeChanged(String code) {
        // With no organizations loaded, the stored flag is left untouched.
        if (organizeList == null || organizeList.size() == 0)
            return;
        for (int i = 0; i < organizeList.size(); i++) {
            NewOrganizeBean.DataBean dataBean = organizeList.get(i);
            // Every entry whose value equals code writes its top flag to "isTopOrganize"; if none
            // match, the preference keeps its previous value.
            if (dataBean.value.equals(code)) {
                if (dataBean.top) {
                    SpUtils.putBoolean(context, "isTopOrganize", true);
                } else {
                    SpUtils.putBoolean(context, "isTopOrganize", false);
                }
            }
        }
    }

    /**
     * Builds the whole today list from a single response, so it clears todayItems itself instead
     * of relying on the caller.
     */
    public void loadCustomerCountData(){
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(authorityType)) {
            authorityType = "AllHospital";
        }
        todayItems.clear();
        params.put("authorityType", authorityType);
        HttpRequest3.with(context).request()
                .params(params)
                .url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetCustomerCountFromCtmi")
                .enqueue(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HomePhoneHeadData data = new Gson().fromJson(json, HomePhoneHeadData.class);
                        // A state of 0 is treated as success; any other state only shows the
                        // server's message, and the list stays cleared.
                        if (data.getState() == 0) {
                            if (authLinks.size() == 0){
                                List<HomePhoneHeadData.Data.AuthList> authLists = data.getData().authList;
                                if (authLists != null && authLists.size() > 0) {
                                    for (int i = 0; i < authLists.size(); i++) {
                                        authLinks.add(new LinkBean(authLists.get(i).getText(), authLists.get(i).getValue(), false));
                                    }
                                }
                            }
                            // Each of the five beans pairs a today value with the matching
                            // yesterday value, turned into text by string concatenation; for
                            // example, a total pay of 1200 becomes "1200".
                            HomePhoneHeadData.Data.Child childData = data.getData().child;
                            HomeConsultHeadData.Data.ConsultHeadBean moneyBean = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean newKhBean = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean yxBean = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean omBean = new HomeConsultHeadData.Data.ConsultHeadBean();
                            HomeConsultHeadData.Data.ConsultHeadBean cjlBean = new HomeConsultHeadData.Data.ConsultHeadBean();
                            moneyBean.setTypeName("今日业绩");
                            moneyBean.setToDayValue(childData.getTolPay()+"");
                            moneyBean.setLastDayValue(childData.getTolPayYesterday()+"");
                            newKhBean.setTypeName("咨询量");
                            newKhBean.setToDayValue(childData.getTolNum()+"");
                            newKhBean.setLastDayValue(childData.getTolNumYesterday()+"");
                            yxBean.setTypeName("预约量");
                            yxBean.setToDayValue(childData.getFucNum()+"");
                            yxBean.setLastDayValue(childData.getFucNumYesterday()+"");
                            omBean.setTypeName("到诊量");
                            omBean.setToDayValue(childData.getSucNum()+"");
                            omBean.setLastDayValue(childData.getSucNumYesterday()+"");
                            cjlBean.setTypeName("成交量");
                            cjlBean.setToDayValue(childData.getPayNum()+"");
                            cjlBean.setLastDayValue(childData.getPayNumYesterday()+"");
                            // The five items are added in a fixed order and get no type tag, so
                            // this list is never sorted.
                            todayItems.add(moneyBean);
                            todayItems.add(newKhBean);
                            todayItems.add(yxBean);
                            todayItems.add(omBean);
                            todayItems.add(cjlBean);
                            consultAdapter.setNewData(todayItems);
                            if (todayItems.size()>0){
                                rvToday.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            }else {
                                rvToday.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 头部今日列表
     */
    public void setupTodayList() {
        // The adapter wraps the same todayItems list that the loaders later pass to setNewData.
        // The layout is horizontal, so header items scroll sideways.
        consultAdapter = new NewConsultHeadAdapter(todayItems);
        rvToday.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvToday.setAdapter(consultAdapter);
    }

    @Override
    public void setupConsultTabs() {
        // From 308 on, a payment-code entry is put ahead of the three consult entries; the three
        // arrays stay the same length in both branches.
        if (ServiceVersionUtils.isVersionAtLeast(context, 308)){
            menuIcons = new int[]{R.mipmap.menu_receive_pay, R.mipmap.menu_consult,   R.mipmap.menu_visit,  R.mipmap.menu_approval};
            menuTitles = new String[]{"收款码", "现场设计",  "回访管理", "审批"};
            menuKeys = new String[]{"app_kjzf","app_xcgl",   "app_hfgl", "app_shgl"};
        }else {
            menuIcons = new int[]{R.mipmap.menu_consult, R.mipmap.menu_visit,  R.mipmap.menu_approval};
            menuTitles = new String[]{ "现场设计",  "回访管理", "审批"};
            menuKeys = new String[]{"app_xcgl",   "app_hfgl", "app_shgl"};
        }

        ivTriage.setImageResource(R.mipmap.icon_consult);
        tvCurTitle.setText("今日咨询人数");
        moduleCode = "app_xchm";
        ivRight.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        // Placeholders in the success-over-total form until showHeadValues fills the real pairs.
        tvNumberFirst.setText("0/0");
        tvNumberSecond.setText("0/0");
        tvNumberThird.setText("0/0");

        // The dashboard is added first, so on 308 and later the consult tab order is dashboard,
        // consult, visit, orders.
        if (ServiceVersionUtils.isVersionAtLeast(context, 308)) {
            tabFragments.add(NewKPIConsultFragment.newInstance(1));
            tabTitles.add("数据看板");

        }
        tabFragments.add(NewCurTriageFragment.newInstance(ModuleType.CONSULT_TYPE));
        tabFragments.add(NewCurVisitFragment.newInstance(ModuleType.VISIT_TYPE));

        tabTitles.add("今日咨询");
        tabTitles.add("今日回访");

        if (ServiceVersionUtils.isVersionAtLeast(context, 308)) {
            tabFragments.add(new NewTodayOrderFragment());
            tabTitles.add("今日预约");
            llTop.setVisibility(View.GONE);
            ll_version1.setVisibility(View.GONE);
            flTop.setVisibility(View.VISIBLE);
            ll_version2.setVisibility(View.VISIBLE);
            setupTodayList();
            tv_lev_name.setText(getAuthorityLabel());
            // Five typed requests, types 1 to 5, each appending its items to todayItems.
            for (int i = 1; i < 6; i++) {
                loadConsultHeadData(i);
            }
        }
    }

    /**
     * Called with the picked entry from the type picker. It relabels the header, clears the today
     * list and stores the new scope. It passes the scope to any consult dashboard tab, then reruns
     * the header batch for consult or phone homes; other home types only get the label and scope
     * changed.
     */
    public final void applyAuthorityFilter(String text, String authorityType, String code, String value) {
        tv_lev_name.setText(text);
        todayItems.clear();
        this.authorityType = authorityType;
        this.levelName = text;
        for (BaseFragment fragment : tabFragments) {
            if (fragment instanceof NewKPIConsultFragment) {
                NewKPIConsultFragment tmp = (NewKPIConsultFragment) fragment;
                tmp.setAuthorityType(this.authorityType);
            }
        }
        // The request counts match the setup methods: five typed requests for consult, and for
        // phone either three typed requests or one combined request, depending on the 315 check.
        if (homeType == HomeType.TYPE_CONSULT) {
            for (int i = 1; i < 6; i++) {
                loadConsultHeadData(i);
            }
        } else if (homeType == HomeType.TYPE_PHONE) {
            if (ServiceVersionUtils.isVersionAtLeast(context, 315)) {
                for (int i = 1; i < 4; i++) {
                    loadCtmiHeadData(i);
                }
            } else {
                loadCustomerCountData();
            }
        }
    }

    /**
     * Each home type shows a different subset of fields, and any other home type leaves the header
     * unchanged. Consult shows success-over-total pairs; for example, fSucNum 2 and fstNum 5
     * appear as "2/5".
     */
    public final void showHeadValues(NewHeadBean.DataBean headBean) {
        if (homeType == HomeType.TYPE_TRIAGE) {
            tvCurTotal.setText("" + headBean.consultNum);
            tvNumberFirst.setText("" + headBean.fstNum);
            tvNumberSecond.setText("" + headBean.fidNum);
            tvNumberThird.setText("" + headBean.thrNum);
            tvNumberFourth.setText("" + headBean.chkNum);
            tvNumberFifth.setText("" + headBean.othNum);
        } else if (homeType == HomeType.TYPE_CONSULT) {
            tvCurTotal.setText("" + headBean.consultNum);
            tvNumberFirst.setText(headBean.fSucNum + "/" + headBean.fstNum);
            tvNumberSecond.setText(headBean.iSucNum + "/" + headBean.fidNum);
            tvNumberThird.setText(headBean.tSucNum + "/" + headBean.thrNum);
        } else if (homeType == HomeType.TYPE_PHONE) {
            tvCurTotal.setText("" + headBean.acceptNum);
            tvNumberFirst.setText("" + headBean.visited);
            tvNumberSecond.setText("" + headBean.dropInNum);
        } else if (homeType == HomeType.TYPE_CUS_SERVICE) {
            tvCurTotal.setText("" + headBean.rVisit);
            tvNumberFirst.setText("" + headBean.visited);
            tvNumberSecond.setText("" + headBean.rVisiting);
        }
    }


    public void showTypeSelector() {
        // Because the dialog is built only once, the binding, title and listeners below run only
        // on the first open.
        if (typeSelector == null) {
            typeSelector = new LinkPickerDialog(context);
            typeSelector.bindThreeLevel(authLinks, null, null, levelName);
            typeSelector.setLoop(false);
            typeSelector.setTitle("选择类型");
            // The picker passes four values straight to applyAuthorityFilter, whose second
            // parameter becomes the new authority scope.
            typeSelector.setPickedListener((text, type, code, value) -> applyAuthorityFilter(text, type, code, value));
            typeSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // The arrow icon is set to 0 degrees while the picker is showing and turned
                    // back to 180 degrees when it closes.
                    iv_type.setRotation(0);
                }

                @Override
                public void onDismiss() {
                    iv_type.setRotation(180);
                }
            });
        }
        typeSelector.show();
    }

    @Override
    public void loadData() {
        // Loads only the top-page data; the today list is reloaded by setup, refreshData and
        // applyAuthorityFilter.
        loadTopData();
    }

    @Override
    public void refreshData() {
        loadData();
        if (ServiceVersionUtils.isVersionAtLeast(context, 308)){
            // The list is cleared before the batch is fired again; otherwise the new responses
            // would be added to the old items.
            todayItems.clear();
            if (homeType == HomeType.TYPE_CONSULT) {
                for (int i = 1; i < 6; i++) {
                    loadConsultHeadData(i);
                }
            } else if (homeType == HomeType.TYPE_PHONE) {
                if (ServiceVersionUtils.isVersionAtLeast(context, 315)){
                    for (int i = 1; i < 4; i++) {
                        loadCtmiHeadData(i);
                    }
                }else {
                    loadCustomerCountData();
                }
            }
        }
        // The tab currently shown refreshes last.
        currentFragment.refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 101:
                // The tab switch happens only while MainActivity is the top activity.
                if (isTopActivity(MainActivity.class)) {
                    // Jumps to the fourth tab from the end, and only when there are at least four
                    // tabs. For example, a consult home on 308 or later has four tabs and goes to
                    // index 0, while a triage home with a dashboard has three and stays put.
                    if (tabTitles.size() - 4 >= 0) {
                        currentIndex = tabTitles.size() - 4;
                        vp.setCurrentItem(currentIndex);
                        currentFragment = fragmentArray[currentIndex];
                    }
                }
                break;

        }
    }

    /**
     * Every header click arrives here by view id; the binder's debouncing limits repeated taps.
     */
    @OnClick({R.id.iv_helper, R.id.ll_type, R.id.ll_search, R.id.tv_organization1, R.id.tv_organization, R.id.iv_right, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organization1:
            case R.id.tv_organization:
                // Reuses the cached organizations when there are any; otherwise it requests them
                // and shows no picker on this click.
                if (organizeList != null && organizeList.size() > 0) {
                    showOrganizationPicker(buildLinkList());
                } else {
                    loadAuthorizedOrganizes();
                }
                break;
            case R.id.iv_helper:
                // Shows the helper text from the home_consult_head_data_helper string resource
                // through showLoading.
                showLoading(getResources().getString(R.string.home_consult_head_data_helper));
                break;
            case R.id.ll_type://选择类型
                showTypeSelector();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(context, NewSearchPhoneActivity.class);
                // The search screen always opens with type 0 from here.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_add:
                NewAddPhoneActivity.start(getActivity());
                break;
            case R.id.iv_right:
                // Opens the add screen that matches the home type; consult and other home types do
                // nothing.
                if (homeType == HomeType.TYPE_TRIAGE) {
                    NewAddTriageOneActivity.launch(getActivity());
                } else if (homeType == HomeType.TYPE_PHONE) {
                    NewAddPhoneActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }
}
