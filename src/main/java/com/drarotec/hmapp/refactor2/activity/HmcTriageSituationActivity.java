/*
 * Shows a paged reception list with per-status counters, filtered by staff, two dictionary-backed
 * status tabs, a keyword and a date range. initView builds the query from shared filter fields
 * (firstText, secondText, thirdText, searchText, startDate, endDate, page) and posts it, and
 * postRequest routes every reply to onConsultListLoaded, which fills the counters and the list.
 * Taps in onViewClicked change those filters or open pickers, and applySelection stores a staff
 * choice and reloads. onResponse caches name/code options per tab in levelDataMap, so a tab
 * fetches options only while its cache is empty. initViews creates the counter views and must run
 * before a list reply arrives.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcConsultListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.FilterOptionLoader;
import unnamed.HttpRequest3;
import unnamed.ModuleType;
import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.TriageListAdapter;

/**
 * 描述：接待情况
 */

public class HmcTriageSituationActivity extends HmcBaseList2Activity {


    /**
     * Summary counters inside the inflated info panel; onConsultListLoaded writes the total and
     * one counter per status code.
     */
    public TextView totalText;
    public TextView firstText3;
    public TextView fidText;
    public TextView thirdText2;
    public TextView againText;
    public TextView otherText;

    /**
     * The counters stay null until initViews finds them in the inflated layout.
     */
    public HmcTriageSituationActivity() {
        totalText = null;
        firstText3 = null;
        fidText = null;
        thirdText2 = null;
        againText = null;
        otherText = null;
    }

    /**
     * value is what tvFirst shows, while text becomes firstText, which initView sends as the staff
     * filter; the reload then runs with the new choice.
     */
    private void applySelection(String value, String text) {
        tvFirst.setText(value);
        firstValue = value;
        firstText = text;
        reloadWithRefresh();
    }

    /**
     * A null parse result is ignored silently; a non-Success status toasts the server message; a
     * Success reply with null data toasts instead of caching.
     */
    @Override
    public void onResponse(String response) {

        HmcNewBaseRes<List<HmcItemCodeRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        if (res != null) {
            if ("Success".equals(res.statusCode)) {
                List<HmcItemCodeRes> list = res.data;

                if (list != null) {
                    List<BaseLevelBean> data = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each item becomes a name/code option in server order; an empty list is
                        // still cached and shown.
                        data.add(new BaseLevelBean(list.get(i).getName(), list.get(i).getCode()));
                    }
                    // The key is the tab number as text, for example tabIndex 3 gives "3", so a
                    // reply is filed under whichever tab is current when it is handled.
                    levelDataMap.put(tabIndex + "", data);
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
     * Besides the parent setup, this builds and sends the list query for the current page, using
     * the filters as they stand at call time.
     */
    @Override
    public void initView() {
        super.initView();


        searchText = editText.getText().toString().trim();

        try {
            HmcConsultListParams params = new HmcConsultListParams();


            HmcConsultListParams.ReqData reqData = new HmcConsultListParams.ReqData();

            // The page comes from the parent's paging state; the page size is fixed at 10 rows.
            reqData.setPage(page);
            reqData.setPageSize(10);
            params.setReqData(reqData);
            params.setCtf_empcode2_id(firstText);
            // The status filter is sent only when secondText is non-empty; with the "" set in
            // setupTabs, no status list is sent.
            List<String> status = new ArrayList<>();
            if (!TextUtils.isEmpty(secondText)) {
                status.add(secondText);
                params.setCtf_status(status);
            }

            params.setTxt_keyword(searchText);
            params.setH_OrganizeId(kpiMzCode);
            // Unlike the status filter, thirdText is always sent, even when it is "".
            params.setCtf_state(thirdText);
            params.setType("icall");

            // The range is sent as a two-item list, start first and end second.
            List<String> dateList = new ArrayList<>();
            dateList.add(startDate);
            dateList.add(endDate);
            params.setCtf_time(dateList);
            postRequest(new Gson().toJson(params), "/HmcCloud.Declaration.Api/CtmcallinfoPage/GetGridJsonByJson");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Every reply from this helper goes to onConsultListLoaded, so it serves only the list query.
     */
    public void postRequest(String json, String url) {

        HttpRequest3.with(context)
                .url(url)
                .build()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        onConsultListLoaded(response);

                    }

                    // Failures are left to the base handler, so the counters and rows keep their
                    // old values.
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);


    }


    /**
     * Turns the tapped row into the app-wide customer info and opens the customer detail screen.
     */
    public final void onListItemClick(TriageListAdapter adapter, AdapterView<?> parent, View view1, int position, long id) {
        // A tap that ClickGuard treats as too fast after the previous one is ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }


        // The adapter's items are cast to the row type that onConsultListLoaded builds.
        NewTriageListBean.DataBean.RowsBean rowsBean = (NewTriageListBean.DataBean.RowsBean) adapter.getData().get(position);

        BaseInfoBean baseInfo = new BaseInfoBean();
        baseInfo.ctm_name = rowsBean.ctf_ctm_name;
        baseInfo.ctm_code = rowsBean.ctf_ctmcode;
        baseInfo.ctm_sex = rowsBean.ctm_sex;
        baseInfo.ctm_age = rowsBean.ctm_age;
        baseInfo.ctf_in_time = rowsBean.ctf_in_time;
        baseInfo.ctf_empcode = rowsBean.ctf_empcode;
        baseInfo.ctf_empcode_name = rowsBean.ctf_empcode_name;
        baseInfo.ctf_empcode_id = rowsBean.ctf_empcode_id;
        baseInfo.ctf_empcode3 = rowsBean.ctf_empcode3;
        baseInfo.ctf_empcode3_name = rowsBean.ctf_empcode3_name;
        // key takes the customer code id and primary_key takes the record key; key is also passed
        // to the detail screen.
        baseInfo.key = rowsBean.ctf_ctmcode_id;
        baseInfo.primary_key = rowsBean.ctf_key;
        // The info is stored app-wide before the detail screen is started with the same key.
        App.setBaseInfo(baseInfo);

        HmcCustomerDetailActivity.start(context, ModuleType.CUSTOMER_TYPE, baseInfo.key);


    }

    /**
     * Maps the list reply onto the counters and the adapter rows.
     */
    public void onConsultListLoaded(String response) {


        HmcConsultListRes consultListRes = new Gson().fromJson(response, HmcConsultListRes.class);


        // A null or non-Success reply changes nothing, so the list and counters stay as they were.
        if (consultListRes != null && "Success".equals(consultListRes.statusCode)) {

            List<NewTriageListBean.DataBean.RowsBean> rows = new ArrayList<>();
            NewTriageListBean bean = new NewTriageListBean();


            NewTriageListBean.DataBean dataBean = new NewTriageListBean.DataBean();


            if (consultListRes.data != null) {

                List<HmcConsultListRes.Data.PageData> pageData = consultListRes.data.pageData;

                List<HmcConsultListRes.Data.Statistics> statistics = consultListRes.data.statistics;

                if (statistics != null) {


                    // Each statistic is matched against five status codes, each feeding its own
                    // counter; an unmatched status is skipped, and a counter absent from the reply
                    // keeps its old text.
                    for (int i = 0; i < statistics.size(); i++) {

                        HmcConsultListRes.Data.Statistics statics = statistics.get(i);
                        if (statics.getStatus().equals("FST")) {
                            firstText3.setText(StringUtils.format(statics.getCount()));
                        }
                        if (statics.getStatus().equals("THR")) {
                            thirdText2.setText(StringUtils.format(statics.getCount()));
                        }
                        if (statics.getStatus().equals("CHK")) {
                            againText.setText(StringUtils.format(statics.getCount()));
                        }
                        if (statics.getStatus().equals("FID")) {
                            fidText.setText(StringUtils.format(statics.getCount()));
                        }
                        if (statics.getStatus().equals("OTH")) {
                            otherText.setText(StringUtils.format(statics.getCount()));
                        }
                    }
                }

                if (pageData != null) {

                    for (int i = 0; i < pageData.size(); i++) {

                        HmcConsultListRes.Data.PageData data = pageData.get(i);

                        NewTriageListBean.DataBean.RowsBean rowsBean = new NewTriageListBean.DataBean.RowsBean();
                        rowsBean.ctf_jd_emp_name = data.getCtf_jd_emp_name();
                        rowsBean.ctf_ctm_name = data.getCtf_ctmname();
                        rowsBean.ctf_ctmcode = data.getCtf_ctmcode();
                        rowsBean.ctf_ctmcode_id = data.getCtf_ctmcode_id();
                        rowsBean.ctf_date = data.getCtf_date();
                        rowsBean.ctf_empcode_name = data.getCtf_empcode_name();
                        rowsBean.ctf_empcode = data.getCtf_empcode();
                        rowsBean.ctf_empcode2_id = data.getCtf_empcode2_id();
                        rowsBean.ctf_empcode2_name = data.getCtf_empcode2_name();
                        // ctf_empcode3 and ctf_empcode3_id both take the empcode3 id from the
                        // reply.
                        rowsBean.ctf_empcode3 = data.getCtf_empcode3_id();
                        rowsBean.ctf_empcode3_id = data.getCtf_empcode3_id();
                        rowsBean.ctf_empcode3_name = data.getCtf_empcode3_name();
                        rowsBean.ctf_id = data.getCtf_id();
                        rowsBean.ctf_in_time = data.getCtf_in_time();
                        rowsBean.ctf_intime_date = data.getCtm_date();

                        rowsBean.ctf_ptype_id = data.getCtf_ptype_id();
                        rowsBean.ctf_ptype_name = data.getCtf_ptype_name();
                        rowsBean.ctm_age = data.getCtm_age();
                        rowsBean.ctf_key = data.getH_Id();
                        rowsBean.ctm_sex = data.getCtm_sex();
                        rowsBean.ctf_status = data.getCtf_status();
                        rowsBean.ctf_status_name = data.getCtf_status_name();
                        rowsBean.ctf_state = data.getCtf_state();
                        rowsBean.ctf_state_name = data.getCtf_state_name();
                        rowsBean.organizeId = data.getH_OrganizeId();
                        rowsBean.organizeName = data.getEar_id();
                        rowsBean.ctf_seeDoctor_name = data.getCtf_seeDoctor_name();
                        rowsBean.ctf_SpecifyDoctor_name = data.getCtf_SpecifyDoctor_name();
                        rowsBean.ctf_visitdoctor_name = data.getCtf_visitdoctor_name();
                        rowsBean.ctf_seeDoctor_id = data.getCtf_seeDoctor_id();
                        rowsBean.ctf_visitdoctor_id = data.getCtf_visitdoctor_id();
                        rowsBean.ctf_SpecifyDoctor_Id = data.getCtf_SpecifyDoctor_Id();

                        rows.add(rowsBean);


                    }
                    dataBean.rows = rows;
                    bean.data = dataBean;

                    setListData(rows);
                } else {
                    setListData(rows);
                }
                // The total is written only when data is present; it is not written in the branch
                // below.
                totalText.setText(StringUtils.format(consultListRes.data.totalCount + ""));
            } else {
                setListData(rows);
            }


        }

    }

    /**
     * Serves the five views bound by the generated binder, which call this method directly.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:

                // The staff picker reports the chosen value and text, which applySelection applies
                // and reloads with.
                FilterOptionLoader.getInstance().showStaffPicker(
                        context,
                        "develop",
                        employeePopups,
                        (value, text) -> {
                            applySelection(value, text);
                        }
                );
                break;
            case R.id.ll_second:
                // The hint, anchor, tab number and item code are set before the cache check
                // because showLevelPopup and the option request both run from this state.
                popupHint = "接诊状态";
                anchorView = tvSecond;
                tabIndex = 2;
                pendingCode = "CtmallinfoCtfStatus";


                // Cached options for tab 2 are reused; a missing or empty list triggers a fetch by
                // item code instead.
                List<BaseLevelBean> levList = levelDataMap.get(tabIndex + "");
                if (levList != null && levList.size() > 0) {
                    showLevelPopup();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("ItemCode", pendingCode);
                    requestData(params, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                }

                break;
            case R.id.ll_third:
                popupHint = "成交状态";
                anchorView = tvThird;
                tabIndex = 3;
                pendingCode = "CtfState";


                // Same cache check as the status tab, for tab 3 under its own item code.
                List<BaseLevelBean> levelBeanList = levelDataMap.get(tabIndex + "");
                if (levelBeanList != null && levelBeanList.size() > 0) {
                    showLevelPopup();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("ItemCode", pendingCode);
                    requestData(params, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                }

                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
            default:
                break;

        }
    }

    /**
     * Sets the three tab labels and hides the right icon, then resets the filters for a fresh
     * screen.
     */
    @Override
    public void setupTabs(TextView t1, TextView t2, TextView t3) {
        t1.setText("开发人员");
        t2.setText("接诊状态");
        t3.setText("成交状态");
        ivRight.setVisibility(View.GONE);


        // Start and end are both today, so the default range covers one day.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondText = "";
        thirdText = "";


        // The label joins start and end with the separator text between them, padded by two spaces
        // on each side.
        dateRangeText = startDate + "  至  " + endDate;
    }

    @Override
    public void setupTitle(TextView text) {
        // Registration is what lets onEvent receive bus messages.
        EventBusHelper.registerSafely(this);

        // getStringExtra yields null when the intent has no "enterCode" extra.
        moduleCode = getIntent().getStringExtra("enterCode");

        text.setText("接待情况");
    }

    @Override
    public void initViews() {


        // The info panel is inflated with no parent and added to llInfo, and the counter fields
        // are taken from it.
        View contentView = View.inflate(this, R.layout.info_triage, null);

        totalText = contentView.findViewById(R.id.tv_total);
        firstText3 = contentView.findViewById(R.id.tv_fst);
        fidText = contentView.findViewById(R.id.tv_fid);
        thirdText2 = contentView.findViewById(R.id.tv_thr);
        againText = contentView.findViewById(R.id.tv_again);
        otherText = contentView.findViewById(R.id.tv_other);


        llInfo.addView(contentView);
        TriageListAdapter mAdapter = new TriageListAdapter(ModuleType.TRIAGE_TYPE);
        bindAdapter(mAdapter);
        // The listener passes the adapter along, so onListItemClick reads rows from the same
        // adapter that setListData fills.
        lv.setOnItemClickListener((parent, view1, position, id) -> onListItemClick(mAdapter, parent, view1, position, id));

    }

    /**
     * Runs on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        int code = event.getCode();

        // Only codes 101 and 116 reload the list, without a refresh; every other code is ignored.
        if (code == 101 || code == 116) {
            reloadWithoutRefresh();
        }
    }


}
