/*
 * Shows a paged triage-reception list with a row of summary counts, three filters and a screen
 * dialog, using the hooks of BaseListActivity. The overridden hooks set up the title, the EventBus
 * subscription and the result launcher, then the count header and the list adapter. initView then
 * posts the list query built from the current filter fields. Each filter tap first sets the shared
 * fields selectorCode, selectedLabel, tabIndex and pendingKey. onSimpleDataLoaded and
 * onRefreshDataLoaded read tabIndex back to cache their option lists in dataMap.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.other.NewSelectEmpActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.DictionarySelectBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ModuleType;
import unnamed.ServiceVersionUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.TriageListAdapter;

/**
 * desc   : 分诊接待
 */
public class NewTriageActivity extends BaseListActivity {
    /**
     * Turns each organization's text and value into a LinkBean name and code, keeping the order,
     * so two organizations give a two-item selector. A null bean, null data or an empty list shows
     * the no-data toast instead.
     */
    @Override
    public void onOrganizeLoaded(String result) {
        NewOrganizeBean organize = JsonUtils.fromJson(result, NewOrganizeBean.class);
        if (organize != null && organize.data != null && organize.data.size() > 0) {
            organizeList = organize.data;
            List<LinkBean> list = new ArrayList<>();
            for (int i = 0; i < organizeList.size(); i++) {
                LinkBean bean = new LinkBean();
                bean.name = organizeList.get(i).text;
                bean.code = organizeList.get(i).value;
                list.add(bean);
            }
            showOrganizeSelector(list);
        } else
            ToastUtils.show("暂无数据");
    }

    @Override
    public void onPagedDataLoaded(String result) {
        NewTriageListBean data = JsonUtils.fromJson(result, NewTriageListBean.class);
        // If parsing fails or the data is missing, the empty state is shown and setListData is not
        // called.
        if (data != null && data.data != null) {
            // Header counts are set only on page 1, so later pages keep the totals from the first
            // page. setListData receives the rows on every page.
            if (page == 1) {
                totalCountView.setText(StringUtils.toDisplayText(data.data.totalNum + ""));
                firstCountView.setText(StringUtils.toDisplayText(data.data.fstNum));
                secondCountView.setText(StringUtils.toDisplayText(data.data.fidNum));
                // chkNum goes to the again view and thrNum to the third view.
                againCountView.setText(StringUtils.toDisplayText(data.data.chkNum));
                thirdCountView.setText(StringUtils.toDisplayText(data.data.thrNum));
                otherCountView.setText(StringUtils.toDisplayText(data.data.othNum));
            }
            setListData(data.data.rows);
        } else customStateLayout.showEmpty();
    }

    /**
     * Stores the option list under tabIndex as a string key, so tab 1 gives "1", then rebuilds the
     * screen. tabIndex must still hold the value set by the tap that sent the request. An empty
     * list shows a toast, and a null parse does nothing.
     */
    @Override
    public void onSimpleDataLoaded(String result) {
        NewMultiLevelBean baseInfo = JsonUtils.fromJson(result, NewMultiLevelBean.class);
        if (baseInfo != null) {
            List<BaseLevelBean> datas = baseInfo.data;
            if (datas != null && datas.size() != 0) {
                dataMap.put(tabIndex + "", baseInfo.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    /**
     * Handles replies parsed as DictionarySelectBean, with the same caching and empty-list toast
     * as onSimpleDataLoaded.
     */
    @Override
    public void onRefreshDataLoaded(String str) {
        DictionarySelectBean baseInfo = JsonUtils.fromJson(str, DictionarySelectBean.class);
        if (baseInfo != null) {
            List<BaseLevelBean> datas = baseInfo.data;
            if (datas != null && datas.size() != 0) {
                dataMap.put(tabIndex + "", baseInfo.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    /**
     * Dispatches the six bound clicks by view id. The three filter cases first record the label,
     * tab index and key that the later selection applies to.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        List datas;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                NewAddTriageOneActivity.launch(this);
                break;
            case R.id.ll_first:
                selectorCode = "分诊人员";
                selectedLabel = tvFirst;
                tabIndex = 1;
                pendingKey = "REC";
                // When the service reports version 313 or later, the employee picker activity
                // opens and its result arrives in handleEmpSelectResult. Older services use the
                // inline selector.
                if (ServiceVersionUtils.isVersionAtLeast(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    activityLauncher.launch(intent);
                } else {
                    datas = (List) dataMap.get(pendingKey + "");
                    if (datas != null && datas.size() > 0) {
                        buildScreenData();
                    } else {
                        // With no cached options, requests the employee list for employeeType REC.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("employeeType", pendingKey);
                        postSimpleRequest(params, "/api/Employee/GetEmployeeSelectList");
                    }
                }
                break;
            case R.id.ll_second:
                selectorCode = "接诊状态";
                selectedLabel = tvSecond;
                tabIndex = 2;
                pendingKey = "CtmallinfoCtfStatus";
                // Options already fetched are reused from dataMap under key "2". Otherwise the
                // dictionary items for sortCode CtmallinfoCtfStatus are requested.
                datas = (List) dataMap.get(tabIndex + "");
                if (datas != null && datas.size() > 0) {
                    buildScreenData();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("sortCode", pendingKey);
                    postRefreshRequest(params, "/api/Dictionary/GetSelectItemByCode");
                }
                break;
            case R.id.ll_third:
                selectorCode = "日结状态";
                selectedLabel = tvThird;
                tabIndex = 3;
                pendingKey = "origState";
                // Day-end status uses a fixed two-item list with codes orig and rec, so it needs
                // no request and no cache.
                List<LinkBean> list = new ArrayList<>();
                list.add(LinkBuilder.createLink("未日结", "orig"));
                list.add(LinkBuilder.createLink("已日结", "rec"));
                showScreenSelector(list, null, null);
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
        }
    }

    /**
     * Resets the filters to their defaults: both dates are today and the second and third values
     * are empty. The first query therefore covers only today, with no status or sign limit, and
     * timeText shows the same date on both sides.
     */
    @Override
    public void initScreenViews(TextView tvOne, TextView tvTwo, TextView tvThree) {
        tvOne.setText("分诊员");
        tvTwo.setText("接诊状态");
        tvThree.setText("日结状态");

        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondValue = "";
        thirdValue = "";
        timeText = startDate + "  至  " + endDate;
    }

    @Override
    public void initTitle(TextView title) {
        EventBusHelper.registerSafely(this);
        enterCode = getIntent().getStringExtra("enterCode");

        title.setText("分诊接待");
        // registerForActivityResult must be called before the activity is started. The launcher is
        // created here and kept for the first filter's picker.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleEmpSelectResult);
    }

    /**
     * Results without data are ignored. Otherwise the chosen name and id become the first filter,
     * the label shows the name and the list reloads, so the query now carries ctf_jd_emp_id.
     */
    private void handleEmpSelectResult(ActivityResult result) {
        if (result != null && result.getData() != null) {
            firstLabel = result.getData().getStringExtra("selectName");
            firstValue = result.getData().getStringExtra("selectId");
            tvFirst.setText(firstLabel);
            reloadWithLoading();
        }
    }

    /**
     * These count views stay null until initExtras inflates the header, and onPagedDataLoaded
     * fills them on page 1.
     */
    public TextView totalCountView = null;
    public TextView firstCountView = null;
    public TextView secondCountView = null;
    public TextView thirdCountView = null;
    public TextView againCountView = null;
    public TextView otherCountView = null;
    /**
     * initTitle overwrites this with the enterCode intent extra, which is null when the extra is
     * absent.
     */
    public String enterCode = "";

    @Override
    public void initExtras() {
        View view = View.inflate(this, R.layout.info_triage, null);
        totalCountView = view.findViewById(R.id.tv_total);
        firstCountView = view.findViewById(R.id.tv_fst);
        secondCountView = view.findViewById(R.id.tv_fid);
        thirdCountView = view.findViewById(R.id.tv_thr);
        againCountView = view.findViewById(R.id.tv_again);
        otherCountView = view.findViewById(R.id.tv_other);
        llInfo.addView(view);
        final TriageListAdapter adapter = new TriageListAdapter(ModuleType.TRIAGE_TYPE);
        bindAdapter(adapter);
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // Taps that come too quickly are ignored, so the detail screen does not open twice.
            if (ClickGuard.isFastClick()) return;
            // 分诊跳转到患者档案时，要根据参数判断，跳转到下级页面
            NewTriageListBean.DataBean.RowsBean bean = (NewTriageListBean.DataBean.RowsBean) adapter.getData().get(position);
            // Copies the row's fields into a BaseInfoBean held by App. ctf_ctmcode_id becomes key
            // and ctf_key becomes primary_key.
            BaseInfoBean info = new BaseInfoBean();
            info.ctm_name = bean.ctf_ctm_name;
            info.ctm_code = bean.ctf_ctmcode;
            info.ctm_sex = bean.ctm_sex;
            info.ctm_age = bean.ctm_age;
            info.ctf_in_time = bean.ctf_in_time;
            info.ctf_empcode = bean.ctf_empcode;
            info.ctf_empcode_name = bean.ctf_empcode_name;
            info.ctf_empcode_id = bean.ctf_empcode_id;
            info.ctf_empcode3 = bean.ctf_empcode3;
            info.ctf_empcode3_name = bean.ctf_empcode3_name;
            info.key = bean.ctf_ctmcode_id;
            info.primary_key = bean.ctf_key;
            App.setBaseInfo(info);
            // Services at version 300 or later open NewCustomerDetailActivity with the customer
            // key. Older services use CustomerInfoActivity, which gets only the module type.
            if (ServiceVersionUtils.isVersionAtLeast(context, 300))
                NewCustomerDetailActivity.launch(context, ModuleType.TRIAGE_TYPE, info.key);
            else CustomerInfoActivity.launch(context, ModuleType.TRIAGE_TYPE);
        });
    }

    /**
     * Runs on the main thread. Event codes 101 and 116 trigger a silent reload, and all other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        int code = event.getCode();
        if (code == 101 || code == 116) {
            reloadSilently();
        }
    }

    @Override
    public void initView() {
        super.initView();
        HashMap<String, Object> datas = new HashMap<>();
        // The search text is trimmed, so input made only of spaces counts as empty and adds no
        // keyword.
        searchText = editText.getText().toString().trim();
        // The employee id and keyword are sent only when non-empty, but ctf_status and sign are
        // always sent, even as empty strings. With default filters on page 1, queryData holds
        // ctf_status "", sign "", check_type 1, today for both dates and organizeId, alongside
        // page 1 and rows 10.
        JSONObject parentObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(firstValue))
                parentObject.put("ctf_jd_emp_id", firstValue);
            parentObject.put("ctf_status", secondValue);
            parentObject.put("sign", thirdValue);
            parentObject.put("check_type", 1);
            if (!TextUtils.isEmpty(searchText)) {
                parentObject.put("txt_keyword", searchText);
            }
            parentObject.put("ctf_time_start", startDate);
            parentObject.put("ctf_time_end", endDate);
            parentObject.put("organizeId", organizeCode);
            datas.put("queryData", parentObject);
            datas.put("page", page);
            datas.put("rows", 10);
            postPagedRequest(datas, "/api/Ctmcallinfo/GetAppList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
