/*
 * Shows a paged list of follow-up visit reminders for the current organization, with staff, status
 * and type filter tabs, on top of HmcBaseList2Activity. setupTabs seeds the shared filter fields
 * (today as both dates, status "wait", organization from UserDbHelper). initView reads the search
 * box, loads the list and fetches permissions. loadVisitList turns those fields into request
 * filters and maps each returned row into a NewVisitListBean row for NewVisitAdapter. Status and
 * type tab clicks reuse options cached in levelDataMap under the tab index, or build or fetch
 * them. Tapping a row opens HmcAddEditVisitActivity in edit mode, and event code 109 reloads the
 * list.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcVisitMsgParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitListBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitMsgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtils;
import unnamed.EventMessage;
import unnamed.ApiResultHandler;
import unnamed.FilterOptionLoader;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.NewVisitAdapter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 回访
 */
public class HmcNewVisit2Activity extends HmcBaseList2Activity {

    /**
     * Set from the isMsgIn extra in setupTitle; defaults to false when the extra is absent.
     */
    public boolean fromMsgIn;
    /**
     * Count label inside the inflated header; it is null until initViews runs and is written only
     * when page 1 results arrive.
     */
    public TextView totalView = null;

    /**
     * The extra keys here must match the getIntent lookups, e.g. isMsgIn is read back in
     * setupTitle.
     */
    public static void start(Activity activity, String id, boolean fromMsgIn) {
        Intent intent = new Intent(activity, HmcNewVisit2Activity.class);
        intent.putExtra("enterCode", id);
        intent.putExtra("isMsgIn", fromMsgIn);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        // Reuses the info_triage header but hides its scroll row, so only the total label and
        // count show above the list.
        View info = View.inflate(this, R.layout.info_triage, null);
        HorizontalScrollView horizontalScrollView = info.findViewById(R.id.scrollView);
        horizontalScrollView.setVisibility(View.GONE);
        TextView totalTv = info.findViewById(R.id.tv_total_name);
        totalTv.setText("回访人数");
        totalView = info.findViewById(R.id.tv_total);
        this.llInfo.addView(info);

        NewVisitAdapter visitAdapter = new NewVisitAdapter();
        // Hands the adapter to the base list, which fills it through setListData.
        bindAdapter(visitAdapter);
        //列表自己的点击
        this.lv.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter data directly; the cast relies on loadVisitList
            // filling the list only with RowsBean rows.
            NewVisitListBean.DataBean.RowsBean bean = (NewVisitListBean.DataBean.RowsBean) visitAdapter.getData().get(position);
            Intent intent = new Intent(context, HmcAddEditVisitActivity.class);
            intent.putExtra("json", new Gson().toJson(toVisitListBean(bean)));
            intent.putExtra("sex", bean.ctm_sex);
            intent.putExtra("isAdd", false);
            // Stores the selected customer globally before launching. The key is ctm_code_id and
            // primary_key is the visit id rvi_id.
            BaseInfoBean baseInfoBean = new BaseInfoBean();
            baseInfoBean.ctm_name = bean.ctm_name;
            baseInfoBean.ctm_code = bean.ctm_code;
            baseInfoBean.key = bean.ctm_code_id;
            baseInfoBean.primary_key = bean.rvi_id;
            baseInfoBean.ctm_sex = bean.ctm_sex;
            App.setBaseInfo(baseInfoBean);
            startActivity(intent);
        });
    }

    /**
     * Callback from the staff picker. The picked value goes to tvFirst and firstValue, while
     * display goes to firstText, which loadVisitList sends as the staff filter; the reload then
     * re-runs the query with it.
     */
    private void onVisitEmployeeSelected(String value, String display) {
        this.tvFirst.setText(value);
        this.firstValue = value;
        this.firstText = display;
        reloadWithRefresh();
    }

    /**
     * Copies fields one by one into the form the edit screen receives as JSON. Fields not set
     * here, such as rvi_execute and rvi_type_name, stay unset in the result. rvi_date arrives
     * already cut to 10 characters by loadVisitList.
     */
    public HmcVisitListBean toVisitListBean(NewVisitListBean.DataBean.RowsBean rowBean) {

        HmcVisitListBean responseBean = new HmcVisitListBean();
        responseBean.setH_Id(rowBean.rvi_id);
        responseBean.setCustomerId(rowBean.ctm_code_id);
        responseBean.setCtmName(rowBean.ctm_name);
        responseBean.setCtmCode(rowBean.ctm_code);
        responseBean.setCtmMobile(rowBean.ctm_sex);
        responseBean.setH_OrganizeName(rowBean.h_OrganizeName);
        responseBean.setH_OrganizeId(rowBean.h_OrganizeId);
        responseBean.setRvi_tel_decode(rowBean.rvi_tel_decode);
        responseBean.setRvi_time(rowBean.rvi_time);
        responseBean.setRvi_date(rowBean.rvi_date);
        responseBean.setRvi_cfmemp_id(rowBean.rvi_cfmemp_id);
        responseBean.setRvi_emp_id(rowBean.rvi_emp_id);
        responseBean.setRvi_info(rowBean.rvi_info);
        responseBean.setRvi_faltype(rowBean.rvi_faltype);
        responseBean.setRvi_next(rowBean.rvi_next);
        responseBean.setRvi_status(rowBean.rvi_status);
        responseBean.setRvi_type(rowBean.rvi_type);
        responseBean.setRvi_cfminfo(rowBean.rvi_cfminfo);
        responseBean.setRvi_title(rowBean.rvi_title);

        responseBean.setRvi_emp_name(rowBean.rvi_emp_name);
        responseBean.setRvi_cfmemp_name(rowBean.rvi_cfmemp_name);

        responseBean.setRvi_status_name(rowBean.rvi_status_name);
        return responseBean;
    }

    @Override
    public void initView() {
        // The base setup runs first; the search text is then read once, before the first load, so
        // the initial query uses whatever the box holds.
        super.initView();
        this.searchText = editText.getText().toString().trim();
        loadVisitList();
        loadAuthorization();
    }

    /**
     * Stays false until loadAuthorization's reply finds the module, so a tap on iv_right before
     * that reply shows the contact-admin toast. Nothing here sets it back to false.
     */
    public boolean hasVisitAuth = false;

    /**
     * 获取工作空间权限数据
     */
    public void loadAuthorization() {
        // GET with moduleType=app. On a Success reply it scans the module list for the encode
        // "app_khwh"; any other status shows an error toast.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule")
                .get()
                .param("moduleType", "app")
                .execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                //权限处理
                HmcNewBaseRes<HmcWorkSpaceRes> result = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {
                }.getType());
                if (result != null && result.statusCode.equals("Success")) {
                    HmcWorkSpaceRes data = result.data;
                    if (data != null) {
                        // The loop does not stop at a match, but the flag only ever turns true, so
                        // later entries cannot clear it.
                        for (int i = 0; i < data.getAppMenuModuleList().size(); i++) {
                            HmcWorkSpaceRes.AppMenuModuleList appMenuModuleListBean = data.getAppMenuModuleList().get(i);
                            if ("app_khwh".equals(appMenuModuleListBean.getS_Encode())) {
                                hasVisitAuth = true;
                            }
                        }
                    }
                } else {
                    ToastUtils.show("接口异常");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("获取数据异常");
            }
        });

    }

    @Override
    public void setupTabs(TextView firstTitle, TextView secondTitle, TextView thirdTitle) {
        // Organization name and id come from the logged-in user's stored data; kpiMzCode becomes
        // the h_OrganizeId filter.
        kpiMzName = UserDbHelper.getInstance(context).getEarName();
        kpiMzCode = UserDbHelper.getInstance(context).getEarId();
        // Both ends are today, so the first load covers only reminders whose rvi_next falls on
        // today.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        firstText = "";   // 回访人员
        // "wait" is also the value of the pending entry in the status list, so the screen opens
        // filtered to pending visits, matching the second tab title.
        secondText = "wait"; // 回访状态
        thirdText = "";       // 回访类型
        // The display range is the start and end dates joined by a fixed separator.
        dateRangeText = startDate + "  至  " + endDate;
        firstTitle.setText("回访人员");
        secondTitle.setText("待回访");
        thirdTitle.setText("回访类型");
    }

    @Override
    public void setupTitle(TextView txtTitleName) {

        txtTitleName.setText("回访管理");
        fromMsgIn = getIntent().getBooleanExtra("isMsgIn", false);
    }

    /**
     * Parses a code-table reply into name/code pairs, caches them under the current tabIndex and
     * opens the level popup. A null parse result is ignored silently. Null data shows a no-data
     * toast, and a non-success status shows the server's message.
     */
    @Override
    public void onResponse(String response) {
        HmcNewBaseRes<List<HmcItemCodeRes>> base = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        if (base != null) {
            if ("Success".equals(base.statusCode)) {
                List<HmcItemCodeRes> data = base.data;
                if (data != null) {
                    List<BaseLevelBean> levelList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        levelList.add(new BaseLevelBean(data.get(i).getName(), data.get(i).getCode()));
                    }
                    // The key is the tab index as text, e.g. "3" for the type tab; ll_third looks
                    // up the same key, so a second tap shows the popup without a new request.
                    levelDataMap.put(tabIndex + "", levelList);
                    showLevelPopup();

                } else {
                    ToastUtils.show("暂无数据");
                }
            } else {
                ToastUtils.show(base.message);
            }
        }
    }

    // 事件码为 109 时重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only code 109 triggers a reload; EventBus delivers it on the main thread, so list and
        // view updates are allowed here.
        if (event.getCode() == 109) {
            reloadWithRefresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_right:
                //添加回访，先选择客户
                if (hasVisitAuth) {
                    // Adding starts by picking a customer; the "visit" argument tells the search
                    // screen which flow it serves.
                    HmcSearchCustomerActivity.start(this, "visit");
                } else {
                    ToastUtils.show("请联系管理员，在院内配置客户维护权限!");
                }
                break;
            case R.id.ll_first:
                // 回访人员
                FilterOptionLoader.getInstance().showStaffPicker(this, "visitEmployee", this.employeePopups, (v, s) -> onVisitEmployeeSelected(v, s));
                break;
            case R.id.ll_second:
                // 回访状态
                popupHint = "回访状态";
                anchorView = this.tvSecond;
                tabIndex = 2;
                pendingCode = "ctf_statusManage";
                List<BaseLevelBean> statuses = levelDataMap.get(tabIndex + "");
                if (statuses != null && statuses.size() > 0) {
                    showLevelPopup();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("sortCode", pendingCode);
                    List<LinkBean> visitStatus = new ArrayList<>();
                    // The status list is built locally with no request. Its four values are empty,
                    // finish, wait and fail, and the empty one matches loadVisitList's
                    // empty-secondText case, which adds no rvi_execute filter.
                    LinkBean linkBean = LinkBuilder.createLink("全部", "");
                    visitStatus.add(linkBean);
                    linkBean = LinkBuilder.createLink("已回访", "finish");
                    visitStatus.add(linkBean);
                    linkBean = LinkBuilder.createLink("待回访", "wait");
                    visitStatus.add(linkBean);
                    linkBean = LinkBuilder.createLink("未回访", "fail");
                    visitStatus.add(linkBean);
                    showLinkList(visitStatus);
                }
                break;
            case R.id.ll_third:
                // 回访类型
                popupHint = "回访类型";
                // The type tab uses index 3 and code-table key CtnRvtype. Without a cached list it
                // requests the table by ItemCode, and onResponse parses replies of that shape and
                // caches them under index 3.
                anchorView = this.tvThird;
                tabIndex = 3;
                pendingCode = "CtnRvtype";
                List<BaseLevelBean> visitTypes = levelDataMap.get(tabIndex + "");
                if (visitTypes != null && visitTypes.size() > 0) {
                    showLevelPopup();
                } else {
                    //1、查询码表
                    HashMap<String, Object> params1 = new HashMap<>();
                    params1.put("ItemCode", pendingCode);
                    requestData(params1, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                }
                break;
            case R.id.ll_fourth:
                //筛选弹窗
                showFilterDialog();
                break;
        }
    }

    /**
     * Builds the body {reqData:{filters, page, pageSize 10, keyWords, isRvinfoOutside false}}.
     * Staff, type and status filters are added only when their text is non-empty, while the date
     * and organization filters are always sent. Example: firstText E1, secondText finish,
     * thirdText empty gives rvi_cfmemp_id=E1, rvi_execute=finish, rvi_next=start~end and
     * h_OrganizeId=code.
     */
    private void loadVisitList() {
        //1、 查询获取回访消息
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        // 回访人员
        List<HmcVisitMsgParams.ReqData.Filters> filters = new ArrayList<>();
        if (!TextUtils.isEmpty(firstText)) {
            // For finished visits the staff filter matches the confirming employee
            // (rvi_cfmemp_id); for any other status it matches the assigned employee (rvi_emp_id).
            if ("finish".equals(secondText)) {
                filters.add(new HmcVisitMsgParams.ReqData.Filters("rvi_cfmemp_id", firstText));
            } else {
                filters.add(new HmcVisitMsgParams.ReqData.Filters("rvi_emp_id", firstText));
            }

        }
        if (!TextUtils.isEmpty(thirdText)) {
            // 回访类型
            filters.add(new HmcVisitMsgParams.ReqData.Filters("rvi_type", thirdText));
        }
        if (!TextUtils.isEmpty(secondText)) {
            //  回访状态
            filters.add(new HmcVisitMsgParams.ReqData.Filters("rvi_execute", secondText));
        }

        // 日期
        filters.add(new HmcVisitMsgParams.ReqData.Filters("rvi_next", startDate + "~" + endDate));

        filters.add(new HmcVisitMsgParams.ReqData.Filters("h_OrganizeId", kpiMzCode));
        reqData.put("filters", filters);
        reqData.put("page", page);
        reqData.put("pageSize", 10);
        reqData.put("keyWords", searchText);
        reqData.put("isRvinfoOutside", false);
        root.put("reqData", reqData);
        String jsonParas = new Gson().toJson(root);
        // POSTs the JSON built above as the request body; page comes from the base list's paging
        // state.
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/RvinfoRemind")
                .post()
                .executeWithBody(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcVisitMsgRes> result = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcVisitMsgRes>>() {
                        }.getType());
                        if ("Success".equals(result.statusCode)) {
                            List<NewVisitListBean.DataBean.RowsBean> voicesForm = new ArrayList<>();
                            if (result.data != null) {
                                HmcVisitMsgRes.PageData pageData = result.data.pageData;
                                if (pageData != null) {
                                    List<HmcVisitMsgRes.PageData.PageDataChild> pageDataList = pageData.pageData;
                                    // An empty page shows the empty state, yet still reaches
                                    // setListData below with an empty list, so the base list is
                                    // updated either way.
                                    if (pageDataList != null && pageDataList.size() > 0) {
                                        for (int i = 0; i < pageDataList.size(); i++) {
                                            HmcVisitMsgRes.PageData.PageDataChild pageDataChild = pageDataList.get(i);
                                            NewVisitListBean.DataBean.RowsBean rowsBean = new NewVisitListBean.DataBean.RowsBean();
                                            rowsBean.ctm_name = pageDataChild.getRvi_ctm_name();
                                            rowsBean.ctm_code = pageDataChild.getRvi_ctm_code();

                                            rowsBean.rvi_type = pageDataChild.getRvi_type();
                                            rowsBean.rvi_id = pageDataChild.getH_Id();
                                            rowsBean.rvi_time = pageDataChild.getRvi_time();
                                            rowsBean.rvi_status = pageDataChild.getRvi_status();
                                            rowsBean.rvi_status_name = pageDataChild.getRvi_status_name();
                                            rowsBean.rvi_type_name = pageDataChild.getRvi_type_name();
                                            rowsBean.rvi_emp_name = pageDataChild.getRvi_emp_name();
                                            rowsBean.rvi_cfmemp_name = pageDataChild.getRvi_cfmemp_name();
                                            rowsBean.rvi_title = pageDataChild.getRvi_title();

                                            rowsBean.rvi_info = pageDataChild.getRvi_info();
                                            rowsBean.h_OrganizeId = pageDataChild.getH_OrganizeId();
                                            rowsBean.h_OrganizeName = pageDataChild.getH_OrganizeName();
                                            rowsBean.rvi_next = pageDataChild.getRvi_next();
                                            // Keeps only the first 10 characters of a non-empty
                                            // date; an empty one leaves rvi_date unset.
                                            if (!TextUtils.isEmpty(pageDataChild.getRvi_date())) {
                                                rowsBean.rvi_date = pageDataChild.getRvi_date().substring(0, 10);
                                            }
                                            rowsBean.ctm_code_id = pageDataChild.getCtm_code_id();
                                            rowsBean.rvi_emp_id = pageDataChild.getRvi_emp_id();
                                            rowsBean.rvi_cfmemp_id = pageDataChild.getRvi_cfmemp_id();
                                            rowsBean.rvi_cfminfo = pageDataChild.getRvi_cfminfo();
                                            rowsBean.rvi_tel_decode = pageDataChild.getRvi_tel_decode();
                                            rowsBean.rvi_execute = pageDataChild.getRvi_execute();
                                            rowsBean.rvi_execute_name = pageDataChild.getRvi_execute_name();

                                            // The channel name goes into ctm_company_name and the
                                            // operator name into rvi_opter2_name, the row fields
                                            // the adapter has for them.
                                            rowsBean.ctm_company_name = pageDataChild.getCtmchannelName();
                                            rowsBean.rvi_opter2_name = pageDataChild.getOperatorName();

                                            voicesForm.add(rowsBean);
                                        }
                                    } else {
                                        customStateLayout.showEmpty();
                                    }

                                    // The total is set only on page 1, so loading later pages
                                    // leaves the count from the first page in place.
                                    if (page == 1) {
                                        //设置总数
                                        totalView.setText(StringUtils.format(result.data.pageData.getTotalCount() + ""));
                                    }
                                    setListData(voicesForm);
                                }
                            } else {
                                // With no data object, an empty list is still passed so the base
                                // list can finish its refresh or load-more state.
                                setListData(voicesForm);
                            }
                        } else {
                            // A non-success status shows the server message and leaves the current
                            // list unchanged.
                            ToastUtils.show(result.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors only reach the base handler; the list and total keep their
                        // previous contents.
                        super.onError(e);
                    }
                }, jsonParas);
    }

}
