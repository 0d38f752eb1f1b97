/*
 * Lists phone-registered records for the module named by the intent's enterCode, loading ten rows
 * per page and filtering by accepting staff, acceptance type, visit state, organisation, developer
 * and date range. setupTitle reads the intent, and the isFromMsg flag it sets then steers both the
 * search box and the loader: normal entry posts a typed params object to the declaration page-list
 * endpoint, while message entry posts a filter-list map to the remind endpoint. Both replies are
 * mapped into the same NewPhoneListBean row type and handed to setListData; on page one the total
 * fills the header counter. Filter state lives in inherited fields written by setupTabs, the
 * pickers and the tab popups, and initView builds each request from them. Tapping a row stores the
 * customer in App and opens either the triage screen or the customer detail screen.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.activity.NewAddTriageOneActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcFilterParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcPhoneDwListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneDwListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneMsgRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.EventMessage;
import unnamed.FilterOptionLoader;
import unnamed.HttpRequest3;
import unnamed.ModuleType;
import unnamed.PhoneListAdapter;
import unnamed.SpUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.DateUtils;
import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.UserDbHelper;

/**
 * Leans on inherited list plumbing (page, setListData, levelDataMap, the filter dialog and tab
 * fields). This class supplies the module-specific requests, response mapping and click routing.
 */
public class HmcNewPhone2Activity extends HmcBaseList2Activity {
    /**
     * Counter in the header that initViews inflates. The loaders write the formatted total into it
     * only when page is 1.
     */
    public TextView totalView = null;
    /**
     * Set from the isMsgIn extra in setupTitle. When true, the inherited search box is used and
     * pages load through loadRemindPage instead of requestPage.
     */
    public boolean isFromMsg;

    /**
     * Runs on the main thread, so reloading may touch views. Only codes 101, 102 and 118 reload;
     * any other code is ignored. Events arrive because setupTitle registers this activity with the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getCode()) {
            case 101:
            case 102:
            case 118:
                reloadWithoutRefresh();
        }
    }


    /**
     * Resets every filter to its default: the user's stored organisation, today as both ends of
     * the date range, empty staff, type and state codes, and no developer. The dialog's tv_reset
     * also calls this method, so any new filter field has to be cleared here too. With startDate
     * and endDate both equal to T, dateRangeText becomes "T  至  T".
     */
    @Override
    public void setupTabs(TextView tvLeft, TextView tvMiddle, TextView tvRight) {
        employeePopups.clear();
        areaPopups.clear();
        datePopups.clear();
        kpiMzName = UserDbHelper.getInstance(context).getEarName();
        kpiMzCode = UserDbHelper.getInstance(context).getEarId();
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        firstText = "";
        secondText = "";
        thirdText = "";
        developerValue = "";
        developerText = "请选择当次开发人员";
        dateRangeText = startDate + "  至  " + endDate;

        // Restores the tab captions, replacing any staff name that applyAcceptFilter wrote into
        // tvFirst.
        tvLeft.setText("受理人员");
        tvMiddle.setText("受理类型");
        tvRight.setText("上门状态");
    }

    @Override
    public void setupSearch() {
        // Message entry keeps the base search box. Other entries hide editText and show the filter
        // search row, whose field starts a search from the keyboard.
        if (isFromMsg) {
            super.setupSearch();
        } else {
            editText.setVisibility(View.GONE);
            llFilterSearch.setVisibility(View.VISIBLE);
            etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
            etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // Typing alone does not reload; only the keyboard action handled by onSearchAction2
            // does.
            etSearch.setOnEditorActionListener(this::onSearchAction2);
        }
    }

    /**
     * Reloads from the first page with the trimmed query when the user submits from the filter
     * search field.
     */
    private boolean onSearchAction2(TextView view, int actionId, KeyEvent event) {
        boolean isEnterKey = event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        // Accepts the IME search action, the IME send action and a hardware Enter key-down. An
        // Enter key-up or any other action returns false, so the editor handles it as usual.
        if (actionId != EditorInfo.IME_ACTION_SEARCH &&
                actionId != EditorInfo.IME_ACTION_SEND &&
                !isEnterKey) {
            return false;
        }
        searchText = etSearch.getText().toString().trim();
        reloadWithRefresh();
        return true;
    }

    @Override
    public void setupTitle(TextView tvTitle) {
        // Registration happens here, so onEvent can only fire after the title has been set up.
        EventBusHelper.registerSafely(this);
        moduleCode = getIntent().getStringExtra("enterCode");
        // Must be read before setupSearch and initView consult isFromMsg.
        isFromMsg = getIntent().getBooleanExtra("isMsgIn", false);
        // Any other enterCode only sets the title and leaves requestHelper at its inherited value.
        // initView then sends neither a date range nor an organisation.
        if ("app_dwgl".equals(moduleCode)) {
            tvTitle.setText("报单管理");
            requestHelper = ModuleType.PHONE_FORM_TYPE;
        } else if ("app_dwyy".equals(moduleCode)) {
            tvTitle.setText("电网预约");
            // Hiding iv_right removes the way to reach HmcNewAddPhoneActivity in the booking
            // module.
            ivRight.setVisibility(View.GONE);
            requestHelper = ModuleType.PHONE_ORDER_TYPE;
        } else {
            tvTitle.setText("电网报单");
        }
    }

    @Override
    public void initViews() {
        // Builds a header that shows only the total line. totalView keeps a reference so the
        // loaders can fill it later.
        View triageLayout = View.inflate(HmcNewPhone2Activity.this, R.layout.info_triage, null);
        HorizontalScrollView scrollView = triageLayout.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);
        TextView totalNameView = triageLayout.findViewById(R.id.tv_total_name);
        totalView = triageLayout.findViewById(R.id.tv_total);
        totalNameView.setText("受理人数");
        llInfo.addView(triageLayout);
        final PhoneListAdapter adapter = new PhoneListAdapter(1);
        bindAdapter(adapter);
        // Read once here and captured by the item listener; openPhoneItem compares it with
        // app_fzhm to choose where a row leads.
        final String code = UserDbHelper.getInstance(context).getMenuHome();
        lv.setOnItemClickListener((parent, view, position, id) -> openPhoneItem(adapter, code, parent, view, position, id));
    }

    /**
     * Builds one page request from the current filter fields and sends it through whichever loader
     * matches the entry mode.
     */
    @Override
    public void initView() {
        super.initView();
        // Reads whichever search field setupSearch left in use for this entry mode.
        if (isFromMsg) {
            searchText = editText.getText().toString().trim();
        } else {
            searchText = etSearch.getText().toString().trim();
        }
        List<String> timeList = new ArrayList();
        timeList.add(startDate);
        timeList.add(endDate);
        HmcPhoneDwListParams params = new HmcPhoneDwListParams();
        HmcPhoneDwListParams.ReqData reqData = new HmcPhoneDwListParams.ReqData();

        // The two modules filter on different date columns. app_dwgl sends the range as ctf_time
        // with the organisation id fixed at "0"; app_dwyy sends it as ctf_fuctime together with
        // the selected organisation code.
        if ("app_dwgl".equals(moduleCode)) {
            reqData.setCtf_time(timeList);
            reqData.setH_organizeId("0");//组织机构查询 默认值 “0”
        } else if ("app_dwyy".equals(moduleCode)) {
            reqData.setCtf_fuctime(timeList);
            reqData.setH_OrganizeId_Fuc(kpiMzCode);
        }
        reqData.setPage(page);
        reqData.setPageSize(10);//分页 默认值 “10”
        // Tab values map as second to ctf_status, first to ctf_empcode_id and third to ctf_state.
        // firstText holds the staff code chosen in applyAcceptFilter.
        reqData.setCtf_status(secondText);
        reqData.setCtf_empcode_id(firstText);
        reqData.setCtf_empcode3_id(developerValue);
        reqData.setCtf_state(thirdText);

        // A non-empty query goes to phoneKeyWords when the search-method label reads 手机, and to
        // keywords otherwise. An empty query is sent as keywords.
        if (!TextUtils.isEmpty(searchText)) {
            if (TextUtils.equals("手机", tvMethod.getText().toString())) {
                reqData.setPhoneKeyWords(searchText);
            } else {
                reqData.setKeywords(searchText);
            }
        } else {
            reqData.setKeywords(searchText);
        }
        params.setReqData(reqData);
        String body = new Gson().toJson(params);

        // Message entry loads through loadRemindPage, which builds its own filter-list body from
        // the same fields.
        if (isFromMsg) {
            loadRemindPage();
        } else {
            requestPage(body, "/HmcCloud.Declaration.Api/Declaration/PageListAsync");
        }
    }

    /**
     * Posts a prepared JSON body to the given path and hands a successful reply to
     * handlePageResponse.
     */
    public void requestPage(String body, String url) {
        SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url(url)
                .post()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        handlePageResponse(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On failure the state layout shows its error view. When the swipe
                        // container exists, the load-more footer and the refresh spinner are also
                        // stopped, so the user can pull again.
                        customStateLayout.showError();
                        if (swipe != null) {
                            lv.stopLoadMore();
                            swipe.setRefreshing(false);
                        }
                    }
                }, body);
    }

    /**
     * Loads the remind list, with filters sent as name/value pairs. Organisation and date range
     * are always sent; staff, developer, type and state are added only when chosen, so an unset
     * filter is left out instead of being sent blank.
     */
    public final void loadRemindPage() {
        Map reqMap = new HashMap();
        List filters = new ArrayList();
        Map reqData = new HashMap();

        filters.add(new HmcFilterParams("h_OrganizeId_Fuc", kpiMzCode));
        // The range goes as a single "startDate~endDate" string, not as the two-element list that
        // initView sends.
        filters.add(new HmcFilterParams("ctf_fuctime", startDate + "~" + endDate));
        if (!TextUtils.isEmpty(firstText)) {
            filters.add(new HmcFilterParams("ctf_empcode_id", firstText));
        }
        if (!TextUtils.isEmpty(developerValue)) {
            filters.add(new HmcFilterParams("ctf_empcode3_id", developerValue));
        }
        if (!TextUtils.isEmpty(secondText)) {
            filters.add(new HmcFilterParams("ctf_status", secondText));
        }
        if (!TextUtils.isEmpty(thirdText)) {
            filters.add(new HmcFilterParams("ctf_state", thirdText));
        }

        reqData.put("page", page);
        reqData.put("pageSize", 10);
        reqData.put("filters", filters);
        // keyWords is sent even when empty; this endpoint has no phone-number variant.
        reqData.put("keyWords", searchText);
        reqMap.put("reqData", reqData);
        String body = new Gson().toJson(reqMap);
        SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/CtmicallRemind")
                .post()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcPhoneMsgRes> res = new Gson().fromJson(response,
                                new TypeToken<HmcNewBaseRes<HmcPhoneMsgRes>>() {
                                }.getType());
                        // A non-Success reply shows the server message. A Success reply with null
                        // data leaves the list and the state layout untouched.
                        if ("Success".equals(res.statusCode)) {
                            if (res.data != null) {
                                List<HmcPhoneMsgRes.PageData> list = res.data.getPageData();
                                List<NewPhoneListBean.DataBean.RowsBean> mList = new ArrayList<>();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        HmcPhoneMsgRes.PageData dataBean = list.get(i);
                                        NewPhoneListBean.DataBean.RowsBean rows = new NewPhoneListBean.DataBean.RowsBean();
                                        rows.ctm_name = dataBean.getCtm_name();
                                        rows.ctm_code = dataBean.getCtm_code();
                                        rows.ctf_empcode_name = dataBean.getCtf_empcode_name();
                                        rows.S_HeadImage = dataBean.getS_HeadImage_Show();
                                        // Sex arrives as text here: 男 maps to M, and any other
                                        // value, including null, maps to W.
                                        if ("男".equals(dataBean.getCtm_sex())) {
                                            rows.ctm_sex = "M";
                                        } else {
                                            rows.ctm_sex = "W";
                                        }
                                        rows.ctm_age = dataBean.getCtm_age();
                                        rows.ctf_ptype_name = dataBean.getCtf_ptype_name();
                                        rows.primary_key = dataBean.getH_Id();
                                        rows.ctm_id = dataBean.getCtf_userId();
                                        rows.ctf_state = dataBean.getCtf_state();
                                        // Timestamps are split by position: characters 0–9 become
                                        // the date and 11–15 the hour and minute. A value laid out
                                        // as yyyy-MM-dd HH:mm:ss therefore yields yyyy-MM-dd and
                                        // HH:mm. An empty timestamp leaves both fields unset.
                                        if (!TextUtils.isEmpty(dataBean.getCtf_fuctime())) {
                                            rows.ctf_fuctime_date = dataBean.getCtf_fuctime().substring(0, 10);
                                            rows.ctf_fuctime_time = dataBean.getCtf_fuctime().substring(11, 16);
                                        }
                                        if (!TextUtils.isEmpty(dataBean.getCtf_time())) {
                                            rows.ctf_time_date = dataBean.getCtf_time().substring(0, 10);
                                            rows.ctf_time_time = dataBean.getCtf_time().substring(11, 16);
                                        }
                                        rows.OrganizeId_Fuc = dataBean.getH_OrganizeId_Name();
                                        mList.add(rows);
                                    }
                                } else {
                                    // An empty page shows the empty state and still falls through
                                    // to setListData with an empty list.
                                    customStateLayout.showEmpty();
                                }
                                // The total is set only on page 1, so load-more pages do not
                                // overwrite it. formatNumber receives the count as a string.
                                if (page == 1) {
                                    totalView.setText(StringUtils.formatNumber("" + res.data.getTotalCount()));
                                }

                                setListData(mList);
                            }
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showError();
                        if (swipe != null) {
                            lv.stopLoadMore();
                            swipe.setRefreshing(false);
                        }
                    }
                }, body);
    }

    /**
     * Parses a reply of name/code items into BaseLevelBean entries for the tab popup that is
     * currently selected.
     */
    @Override
    public void onResponse(String response) {
        HmcNewBaseRes<List<HmcItemCodeRes>> res = new Gson().fromJson(response,
                new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                }.getType());
        // A null parse result is dropped without any message.
        if (res != null) {
            if ("Success".equals(res.statusCode)) {
                List<HmcItemCodeRes> data = res.data;
                if (data != null) {
                    List<BaseLevelBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(new BaseLevelBean(data.get(i).getName(), data.get(i).getCode()));
                    }
                    // Caches the list under the string form of tabIndex, the same key
                    // onViewClicked checks. A second tap on that tab then shows the popup without
                    // another request; for tab 2 the key is "2".
                    levelDataMap.put(tabIndex + "", list);
                    showLevelPopup();
                } else {
                    ToastUtils.show("暂无数据");
                }
            } else {
                ToastUtils.show(res.message);
            }
        }
    }

    /**
     * Maps the page-list reply the same way loadRemindPage does, but copies sex unchanged and
     * reads the organisation from getOrganize_Fuc.
     */
    public void handlePageResponse(String response) {
        HmcPhoneDwListRes res = new Gson().fromJson(response, HmcPhoneDwListRes.class);

        if (res.getStatusCode().equals("Success")) {
            List<NewPhoneListBean.DataBean.RowsBean> mList = new ArrayList<>();
            // Null data shows the empty state and still calls setListData with an empty list.
            if (res.getData() != null) {
                List<HmcPhoneDwListRes.Data.PageData> list = res.getData().getPageData();
                for (int i = 0; i < list.size(); i++) {
                    HmcPhoneDwListRes.Data.PageData dataBean = list.get(i);
                    NewPhoneListBean.DataBean.RowsBean rows = new NewPhoneListBean.DataBean.RowsBean();
                    rows.ctm_name = dataBean.getCtm_name();
                    rows.ctm_code = dataBean.getCtm_code();
                    rows.ctf_empcode_name = dataBean.getCtf_empcode_name();
                    rows.ctm_sex = dataBean.getCtm_sex();
                    rows.ctm_age = dataBean.getCtm_age();
                    rows.primary_key = dataBean.getH_Id();
                    rows.ctm_id = dataBean.getCtf_userId();
                    rows.ctf_state = dataBean.getCtf_state();
                    rows.ctf_ptype_name = dataBean.getCtf_ptype_name();
                    if (!TextUtils.isEmpty(dataBean.getCtf_fuctime())) {
                        rows.ctf_fuctime_date = dataBean.getCtf_fuctime().substring(0, 10);
                        rows.ctf_fuctime_time = dataBean.getCtf_fuctime().substring(11, 16);
                    }
                    if (!TextUtils.isEmpty(dataBean.getCtf_time())) {
                        rows.ctf_time_date = dataBean.getCtf_time().substring(0, 10);
                        rows.ctf_time_time = dataBean.getCtf_time().substring(11, 16);
                    }
                    rows.OrganizeId_Fuc = dataBean.getOrganize_Fuc();
                    mList.add(rows);
                }
                // Only the first page updates the header total.
                if (page == 1) {
                    totalView.setText(StringUtils.formatNumber("" + res.getData().getTotalCount()));
                }
            } else {
                customStateLayout.showEmpty();
            }
            setListData(mList);
        } else {
            ToastUtils.show(res.getMessage());
        }
    }

    /**
     * Opens a tapped row by copying it into a BaseInfoBean, storing that in App and starting the
     * screen that matches the module.
     */
    private void openPhoneItem(final PhoneListAdapter adapter, final String code, AdapterView<?> parent,
                               View view, final int position, long id) {
        // A tap that ClickGuard reports as too fast is ignored, so a double tap does not start two
        // activities.
        if (ClickGuard.isFastClick()) {
            return;
        }

        NewPhoneListBean.DataBean.RowsBean rbean = (NewPhoneListBean.DataBean.RowsBean) adapter.getDataList().get(position);
        BaseInfoBean mInfoBean2 = new BaseInfoBean();
        mInfoBean2.ctm_name = rbean.ctm_name;
        mInfoBean2.ctm_code = rbean.ctm_code;
        // key takes the row's ctm_id, which both detail branches pass on.
        mInfoBean2.key = rbean.ctm_id;
        mInfoBean2.primary_key = rbean.primary_key;
        mInfoBean2.ctm_sex = rbean.ctm_sex;
        mInfoBean2.ctm_age = rbean.ctm_age;
        mInfoBean2.organizeId = rbean.OrganizeId_Fuc;
        // Stored in App before any navigation, so it is set whichever screen starts next.
        App.setBaseInfo(mInfoBean2);
        // Only app_dwyy combined with the home menu app_fzhm opens NewAddTriageOneActivity,
        // passing the row's primary key as ctmicall_id. Every other case opens customer detail
        // with PHONE_ORDER_TYPE and the customer key, app_dwgl included.
        if (TextUtils.equals("app_dwyy", moduleCode)) {
            if ("app_fzhm".equals(code)) {
                Intent intent = new Intent(context, NewAddTriageOneActivity.class);
                intent.putExtra("ctmicall_id", rbean.primary_key);
                startActivity(intent);
            } else {
                HmcCustomerDetailActivity.start(context, ModuleType.PHONE_ORDER_TYPE, mInfoBean2.key);
            }
        } else {
            //患者详情入口的
            HmcCustomerDetailActivity.start(context, ModuleType.PHONE_ORDER_TYPE, mInfoBean2.key);
        }
    }

    /**
     * Handles the filter dialog's buttons. The three pickers only store their choice through the
     * setter callbacks; nothing reloads until tv_confirm or tv_reset.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_screen_first) {
            FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", areaPopups, this::setOrganizeFilter);
        } else if (i == R.id.rl_screen_second) {
            FilterOptionLoader.getInstance().showStaffPicker(context, "develop", employeePopups, this::setDeveloperFilter);
        } else if (i == R.id.rl_screen_fourth) {
            FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", datePopups, this::setAreaFilter);
        } else if (i == R.id.iv_cancel) {
            filterDialog.dismiss();
        } else if (i == R.id.tv_reset) {
            // Reset reuses setupTabs to restore the defaults, then rewrites the dialog labels from
            // them (organisation name, empty developer, today's range) before reloading.
            setupTabs(tvFirst, tvSecond, tvThird);
            tv_screen_first.setText(kpiMzName);
            tv_screen_second.setText("");
            tv_screen_fourth.setText(dateRangeText);
            filterDialog.dismiss();
            reloadWithRefresh();
        } else if (i == R.id.tv_confirm) {
            filterDialog.dismiss();
            reloadWithRefresh();
        }
    }

    /**
     * Callback for the organisation picker. kpiMzCode is the value that loadRemindPage and the
     * app_dwyy request send; the new value applies on the next reload.
     */
    public final void setOrganizeFilter(String name, String code) {
        tv_screen_first.setText(name);
        kpiMzName = name;
        kpiMzCode = code;
    }

    /**
     * developerValue is the code sent as ctf_empcode3_id; developerText only holds its display
     * name.
     */
    public final void setDeveloperFilter(String name, String code) {
        tv_screen_second.setText(name);
        developerText = name;
        developerValue = code;
    }

    /**
     * Receives the range from the date picker. The new range is shown in the dialog and applies on
     * the next reload.
     */
    private void setAreaFilter(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        dateRangeText = startDate + "  至  " + endDate;
        tv_screen_fourth.setText(dateRangeText);
    }

    /**
     * Callback for the accepting-staff picker on ll_first. The tab shows the name and firstText
     * keeps the code sent as ctf_empcode_id. Unlike the dialog pickers, it reloads at once.
     */
    private void applyAcceptFilter(String name, String code) {
        tvFirst.setText(name);
        firstValue = name;
        firstText = code;
        reloadWithRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second,
            R.id.ll_third, R.id.ll_fourth, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                HmcNewAddPhoneActivity.start(this);
                break;
            case R.id.ll_first:
                FilterOptionLoader.getInstance().showStaffPicker(context, "accept", employeePopups, this::applyAcceptFilter);
                break;
            case R.id.ll_second:
                // tabIndex and pendingCode are set before requestData because onResponse files the
                // reply under the tabIndex current at that moment.
                popupHint = "受理类型";
                anchorView = tvSecond;
                tabIndex = 2;
                pendingCode = "ctf_statusManage";
                List<BaseLevelBean> list1 = levelDataMap.get(tabIndex + "");
                // A missing or empty cache entry fetches the item codes for pendingCode, and
                // onResponse then caches them and shows the popup. Otherwise the cached list is
                // shown directly.
                if (list1 == null || list1.size() <= 0) {
                    HashMap map = new HashMap();
                    map.put("ItemCode", pendingCode);
                    requestData(map, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                } else {
                    showLevelPopup();
                }
                break;
            case R.id.ll_third:
                popupHint = "上门状态";
                anchorView = tvThird;
                tabIndex = 3;
                // Same flow as ll_second, using tab 3 and the CtmicallState item code.
                pendingCode = "CtmicallState";
                List<BaseLevelBean> list2 = levelDataMap.get(tabIndex + "");
                if (list2 == null || list2.size() <= 0) {
                    HashMap map = new HashMap();
                    map.put("ItemCode", pendingCode);
                    requestData(map, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                } else {
                    showLevelPopup();
                }
                break;
            case R.id.ll_fourth:
                // Opens the dialog whose buttons onClick handles.
                showFilterDialog();
                break;
            case R.id.ll_left:
                showMenuPopup();
                break;
        }
    }

}
