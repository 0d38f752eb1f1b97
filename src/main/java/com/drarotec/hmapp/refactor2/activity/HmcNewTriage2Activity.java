/*
 * Shows a paged list of triage reception records under a header of per-status counts. The list is
 * filtered by triage staff, reception status, daily settlement status, a date range and a search
 * box. Filter state lives in fields of HmcBaseList2Activity: the setup hooks set defaults, and tab
 * clicks and popups change them. initView reads all of it into one JSON request, and
 * onTriageListLoaded turns the reply into list rows and header counts. Reception-status options
 * are fetched through requestData and onResponse and then cached per tab in levelDataMap.
 * Event-bus codes 101 and 116 trigger a reload.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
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

import unnamed.ApiResultHandler;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.FilterOptionLoader;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.ModuleType;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.TriageListAdapter;

public class HmcNewTriage2Activity extends HmcBaseList2Activity {
    public TextView tvTotal = null;
    public TextView tvFst = null;
    public TextView tvFid = null;
    public TextView tvThr = null;
    public TextView tvAgain = null;
    public TextView tvOther = null;
    public String enterCode = "";

    @Override
    public void setupTitle(TextView tvText) {
        // Registration happens in this hook so that onEvent receives messages. enterCode becomes
        // null if the launching intent lacks that extra, replacing the empty default.
        EventBusHelper.registerSafely(this);
        enterCode = getIntent().getStringExtra("enterCode");
        tvText.setText("分诊接待");
    }

    /**
     * Searches when the keyboard's search or send action fires, or when a hardware Enter key goes
     * down. The trimmed text goes to searchText and the list reloads. Returning true consumes the
     * event; any other action returns false and keeps its default handling.
     */
    private boolean onSearchKey(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == event.getKeyCode())
        ) {
            searchText = etSearch.getText().toString().trim();
            reloadWithRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void setupTabs(TextView tvFirst, TextView tvSecond, TextView tvThird) {
        tvFirst.setText("分诊员");
        tvSecond.setText("接诊状态");
        tvThird.setText("日结状态");

        // The date filter defaults to a single day, today to today. Empty secondText and thirdText
        // mean no reception-status or settlement filter is applied. dateRangeText joins the two
        // dates with 至, padded by two spaces on each side.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondText = "";
        thirdText = "";
        dateRangeText = startDate + "  至  " + endDate;
    }

    @Override
    public void setupSearch() {
        editText.setVisibility(View.GONE);
        llFilterSearch.setVisibility(View.VISIBLE);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener((view, actionId, event) -> onSearchKey(view, actionId, event));
    }

    @Override
    public void initViews() {
        // Inflates the count header into llInfo and keeps its count views in fields, because
        // onTriageListLoaded writes to them after every page load.
        View view = View.inflate(this, R.layout.info_triage, null);
        tvTotal = view.findViewById(R.id.tv_total);
        tvFst = view.findViewById(R.id.tv_fst);
        tvFid = view.findViewById(R.id.tv_fid);
        tvThr = view.findViewById(R.id.tv_thr);
        tvAgain = view.findViewById(R.id.tv_again);
        tvOther = view.findViewById(R.id.tv_other);
        TextView tvOrder = view.findViewById(R.id.tv_order);
        tvOrder.setVisibility(View.VISIBLE);
        llInfo.addView(view);

        tvOrder.setOnClickListener(this::onOrderClick);
        TriageListAdapter adapter = new TriageListAdapter(ModuleType.TRIAGE_TYPE);
        bindAdapter(adapter);
        lv.setOnItemClickListener((parent, view1, position, id) -> onTriageItemClick(adapter, parent, view1, position, id));
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth, R.id.ll_left})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                HmcNewAddTriagePageAActivity.launch(this);
                break;
            case R.id.ll_left:
                showMenuPopup();
                break;
            case R.id.ll_first:
                // The staff picker calls back with an ID and a display name, which
                // applyFirstFilter stores before reloading.
                FilterOptionLoader.getInstance().showStaffPicker(
                        context,
                        "triage",
                        employeePopups,
                        (ID, itemName) -> applyFirstFilter(ID, itemName)
                );
                break;
            case R.id.ll_second:
                // These four fields are set first because showLevelPopup and the later onResponse
                // read them. Options for this tab are cached in levelDataMap under the key "2".
                // Only a tap with no cached entry, or with an empty one, asks the server for the
                // item code list.
                popupHint = "接诊状态";
                anchorView = tvSecond;
                tabIndex = 2;
                pendingCode = "CtmallinfoCtfStatus";
                List<BaseLevelBean> listJssz = levelDataMap.get(tabIndex + "");
                if (listJssz != null && listJssz.size() > 0) {
                    showLevelPopup();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemCode", pendingCode);
                    requestData(map, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                }
                break;
            case R.id.ll_third:
                // Settlement status needs no request: its two options are fixed, with codes orig
                // and rec.
                popupHint = "日结状态";
                anchorView = tvThird;
                tabIndex = 3;
                pendingCode = "origState";
                List<LinkBean> list = new ArrayList<>();
                list.add(LinkBuilder.createLink("未日结", "orig"));
                list.add(LinkBuilder.createLink("已日结", "rec"));
                showLinkPopup(list, null, null);
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
        }
    }

    /**
     * The first argument is shown on the tab and kept as firstValue. The second becomes firstText,
     * which initView sends as the triage staff id. Both take effect on the reload that follows.
     */
    private void applyFirstFilter(String String, String text) {
        tvFirst.setText(String);
        firstValue = String;
        firstText = text;
        reloadWithRefresh();
    }

    //接诊状态
    @Override
    public void onResponse(String result) {
        // Handles the reply to the reception-status request from onViewClicked. On Success, each
        // item's name and code become one popup entry, the list is cached under the current
        // tabIndex, and the popup opens. Null data shows a no-data toast, and any other status
        // shows the server's message. A null parse result does nothing.
        Gson gson = new Gson();
        HmcNewBaseRes<List<HmcItemCodeRes>> res = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        if (res != null) {
            if ("Success".equals(res.statusCode)) {
                List<HmcItemCodeRes> list = res.data;
                if (list != null) {
                    List<BaseLevelBean> secondPopups = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        BaseLevelBean b = new BaseLevelBean(list.get(i).getName(), list.get(i).getCode());
                        secondPopups.add(b);
                    }
                    levelDataMap.put(tabIndex + "", secondPopups);
                    showLevelPopup();
                } else {
                    ToastUtils.show("暂无数据");
                }
            } else {
                ToastUtils.show(res.message);
            }
        }
    }


    @Override
    public void initView() {
        // Loads the current page. Every filter is read from shared fields at this moment, so a
        // changed filter takes effect only on the next call. The page size is fixed at 10.
        super.initView();
        //搜索内容
        String keyword = etSearch.getText().toString().trim();
        searchText = keyword;
        HmcConsultListParams params = new HmcConsultListParams();
        HmcConsultListParams.ReqData reqData = new HmcConsultListParams.ReqData();
        reqData.setPage(page);
        reqData.setPageSize(10);
        params.setReqData(reqData);

        //分诊员
        String jd_id = firstText;
        params.setCtf_jd_emp_id(jd_id);
        List<String> statusList = new ArrayList<>();
        //分诊状态
        String status = secondText;
        // An empty reception status leaves ctf_status unset instead of sending an empty list.
        if (!TextUtils.isEmpty(status)) {
            statusList.add(status);
            params.setCtf_status(statusList);
        }
        //搜索内容
        if (!TextUtils.isEmpty(keyword)) {
            // The search-mode label chooses the field. 手机 always uses the phone keyword. Without
            // accurate query, other labels send the text as txt_keyword. With accurate query, 姓名
            // maps to customer name, 卡号 to card code, and any other label sends no keyword.
            String type = tvMethod.getText().toString();
            if (TextUtils.equals("手机", type)) {
                params.setPhoneKeyWords(keyword);
            } else {
                if (!customAccurateQuery) {
                    params.setTxt_keyword(keyword);
                } else {
                    if (TextUtils.equals("姓名", type)) {
                        params.setCtf_ctmname(keyword);
                    } else if (TextUtils.equals("卡号", type)) {
                        params.setCtf_ctmcode(keyword);
                    }
                }
            }
        } else {
            params.setTxt_keyword(keyword);
        }

        String kpiMzCode = this.kpiMzCode;
        params.setH_OrganizeId(kpiMzCode);
        // The settlement-status choice held in thirdText travels in the sign field.
        String doctorID = thirdText;
        params.setSign(doctorID);
        //开始日期,结束日期
        List<String> startTime = new ArrayList<>();
        String stmTime = startDate;
        String endTime = endDate;
        startTime.add(stmTime);
        startTime.add(endTime);
        params.setCtf_time(startTime);
        String subStr = new Gson().toJson(params);
        postGridRequest(subStr, "/HmcCloud.Declaration.Api/CtmcallinfoPage/GetGridJsonByJson");
    }

    public void postGridRequest(String subStr, String url) {
        // The reply reaches onTriageListLoaded only after the handler's own onFinish has run. On
        // error only the handler's default behaviour runs, so the list keeps its previous
        // contents.
        HttpRequest3.with(context).url(url).jsonPost().execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String res) {
                super.onFinish(res);
                onTriageListLoaded(res);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        }, subStr);
    }

    public final void onOrderClick(View v) {
        // Opens the customer operation screen with enterType triageList as its only extra.
        Intent intent = new Intent(context, HmcCustomerOperateActivity.class);
        intent.putExtra("enterType", "triageList");
        startActivity(intent);
    }

    public final void onTriageItemClick(TriageListAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // 防止快速点击导致多次跳转
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The row is read by position from the adapter's data, which onTriageListLoaded fills with
        // RowsBean objects, so the cast holds for rows set there.
        Object object = adapter.getData().get(position);
        NewTriageListBean.DataBean.RowsBean bean = (NewTriageListBean.DataBean.RowsBean) object;
        // key takes the customer id ctf_ctmcode_id. primary_key takes ctf_key, which
        // onTriageListLoaded filled from the row's H_Id.
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.ctm_name = bean.ctf_ctm_name;
        baseInfoBean.ctm_code = bean.ctf_ctmcode;
        baseInfoBean.ctm_sex = bean.ctm_sex;
        baseInfoBean.ctm_age = bean.ctm_age;
        baseInfoBean.ctf_in_time = bean.ctf_in_time;
        baseInfoBean.ctf_empcode = bean.ctf_empcode;
        baseInfoBean.ctf_empcode_name = bean.ctf_empcode_name;
        baseInfoBean.ctf_empcode_id = bean.ctf_empcode_id;
        baseInfoBean.ctf_empcode3 = bean.ctf_empcode3;
        baseInfoBean.ctf_empcode3_name = bean.ctf_empcode3_name;
        baseInfoBean.key = bean.ctf_ctmcode_id;
        baseInfoBean.primary_key = bean.ctf_key;
        // The base info is stored app-wide before the detail screen starts, and the same customer
        // id is also passed to it directly.
        App.setBaseInfo(baseInfoBean);
        HmcCustomerDetailActivity.start(this.context, ModuleType.TRIAGE_TYPE, baseInfoBean.key);
    }

    //分页查询结果处理
    public void onTriageListLoaded(final String result) {
        // Parses one page of the grid reply. On Success the header counts update and the list is
        // replaced by the new rows. A null data block or null page list still clears the list. Any
        // other status leaves the screen unchanged.
        Gson gson = new Gson();
        HmcConsultListRes resultBean = gson.fromJson(result, HmcConsultListRes.class);
        if (resultBean.statusCode.equals("Success")) {
            List<NewTriageListBean.DataBean.RowsBean> rowsBeans = new ArrayList<>();
            NewTriageListBean consultList = new NewTriageListBean();
            NewTriageListBean.DataBean dataBean = new NewTriageListBean.DataBean();
            HmcConsultListRes.Data data = resultBean.data;
            if (data != null) {
                List<HmcConsultListRes.Data.PageData> pageData = data.pageData;
                List<HmcConsultListRes.Data.Statistics> statistics = data.statistics;
                if (statistics != null) {
                    // Each statistics entry updates one counter by its status code: FST, THR, CHK
                    // (shown in tvAgain), FID or OTH. Unknown codes are skipped. A counter whose
                    // code is absent from this reply keeps its earlier value.
                    for (int i = 0; i < statistics.size(); i++) {
                        HmcConsultListRes.Data.Statistics statistics1 = statistics.get(i);
                        if ("FST".equals(statistics1.getStatus())) {
                            tvFst.setText(StringUtils.formatCount(statistics1.getCount()));
                        }
                        if ("THR".equals(statistics1.getStatus())) {
                            tvThr.setText(StringUtils.formatCount(statistics1.getCount()));
                        }
                        if ("CHK".equals(statistics1.getStatus())) {
                            tvAgain.setText(StringUtils.formatCount(statistics1.getCount()));
                        }
                        if ("FID".equals(statistics1.getStatus())) {
                            tvFid.setText(StringUtils.formatCount(statistics1.getCount()));
                        }
                        if ("OTH".equals(statistics1.getStatus())) {
                            tvOther.setText(StringUtils.formatCount(statistics1.getCount()));
                        }
                    }
                }

                if (pageData != null) {
                    for (int i = 0; i < pageData.size(); i++) {
                        // Each server row is copied field by field into the bean that the adapter
                        // and onTriageItemClick use. Some fields are renamed: ctf_ctm_name comes
                        // from Ctf_ctmname, ctf_key from H_Id, organizeName from Ear_id and
                        // ctf_intime_date from Ctm_date. Both ctf_empcode3 and ctf_empcode3_id
                        // take the Ctf_empcode3_id value.
                        NewTriageListBean.DataBean.RowsBean rowsBean = new NewTriageListBean.DataBean.RowsBean();
                        HmcConsultListRes.Data.PageData pageData1 = pageData.get(i);
                        rowsBean.ctf_jd_emp_name = pageData1.getCtf_jd_emp_name();
                        rowsBean.ctf_ctm_name = pageData1.getCtf_ctmname();
                        rowsBean.ctf_ctmcode = pageData1.getCtf_ctmcode();
                        rowsBean.ctf_ctmcode_id = pageData1.getCtf_ctmcode_id();
                        rowsBean.ctf_date = pageData1.getCtf_date();
                        rowsBean.ctf_empcode_name = pageData1.getCtf_empcode_name();
                        rowsBean.ctf_empcode = pageData1.getCtf_empcode();
                        rowsBean.ctf_empcode2_id = pageData1.getCtf_empcode2_id();
                        rowsBean.ctf_empcode2_name = pageData1.getCtf_empcode2_name();
                        rowsBean.ctf_empcode3 = pageData1.getCtf_empcode3_id();
                        rowsBean.ctf_empcode3_id = pageData1.getCtf_empcode3_id();
                        rowsBean.ctf_empcode3_name = pageData1.getCtf_empcode3_name();
                        rowsBean.ctf_id = pageData1.getCtf_id();
                        rowsBean.ctf_in_time = pageData1.getCtf_in_time();
                        rowsBean.ctf_intime_date = pageData1.getCtm_date();
                        rowsBean.ctf_ptype_id = pageData1.getCtf_ptype_id();
                        rowsBean.ctf_ptype_name = pageData1.getCtf_ptype_name();
                        rowsBean.ctm_age = pageData1.getCtm_age();
                        rowsBean.ctf_key = pageData1.getH_Id();
                        rowsBean.ctm_sex = pageData1.getCtm_sex();
                        rowsBean.ctf_status = pageData1.getCtf_status();
                        rowsBean.ctf_status_name = pageData1.getCtf_status_name();
                        rowsBean.ctf_state = pageData1.getCtf_state();
                        rowsBean.ctf_state_name = pageData1.getCtf_state_name();
                        rowsBean.organizeId = pageData1.getH_OrganizeId();
                        rowsBean.organizeName = pageData1.getEar_id();
                        rowsBean.ctf_seeDoctor_name = pageData1.getCtf_seeDoctor_name();
                        rowsBean.ctf_SpecifyDoctor_name = pageData1.getCtf_SpecifyDoctor_name();
                        rowsBean.ctf_visitdoctor_name = pageData1.getCtf_visitdoctor_name();
                        rowsBean.ctf_seeDoctor_id = pageData1.getCtf_seeDoctor_id();
                        rowsBean.ctf_visitdoctor_id = pageData1.getCtf_visitdoctor_id();
                        rowsBean.ctf_SpecifyDoctor_Id = pageData1.getCtf_SpecifyDoctor_Id();
                        rowsBeans.add(rowsBean);
                    }
                    dataBean.rows = rowsBeans;
                    consultList.data = dataBean;
                    setListData(rowsBeans);
                } else {
                    setListData(rowsBeans);
                }
                // The total is the server's totalCount, turned into a string and formatted. It
                // updates only when data is present.
                tvTotal.setText(StringUtils.formatCount(resultBean.data.totalCount + ""));
            } else {
                setListData(rowsBeans);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        int code = msg.getCode();
        if (code == 101 || code == 116) {
            reloadWithoutRefresh();
        }
    }

}
