/*
 * Shows a paged list of reception records under a header of success-over-total counts, filtered by
 * developer, reception status, deal status, date range, keyword and organization. initTitle
 * registers for EventBus and for activity results. initExtras adds the header and the row click
 * handling, initScreenViews resets the filter values, and initView posts the list query plus a
 * separate bubble-status request. Filter picks write firstValue through handleSelectResult and
 * thirdValue through applySelection, then trigger a reload. Server replies arrive through the
 * on...Loaded overrides and the anonymous ApiResultHandler callbacks.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.base.TextValueResponse;
import com.drarotec.hmapp.refactor.activity.other.NewSelectEmpActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.ConsultBubbleStatusBean;
import com.drarotec.hmapp.refactor.bean.DictionarySelectBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewTriageSituationBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.ClickGuard;
import unnamed.ModuleType;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ServiceVersionUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TriageSituationHolder;

/**
 * 接诊情况
 */
public class NewTriageSituationActivity extends BaseListActivity {
    /**
     * onPagedDataLoaded fills these header labels. firstDealView, fidDealView, thirdDealView,
     * againDealView and otherDealView show the fst, fid, thr, chk and oth counters respectively.
     */
    public TextView totalView = null, firstDealView = null, fidDealView = null, thirdDealView = null, againDealView = null, otherDealView = null;
    /**
     * Read from the launching Intent in initTitle. getStringExtra yields null when the extra is
     * absent, so this default can be replaced by null.
     */
    public String enterCode = "";
    /**
     * loadBubbleStatus fills this list and hands it to adapter.setLevels. It is cleared at the
     * start of each load so results do not pile up across reloads.
     */
    public List<BaseLevelBean> triageList = new ArrayList<>();
    public String selectHint = "请选择";
    /**
     * Names the option source of the tab being edited. ll_first sends it as employeeType,
     * ll_second sends it as sortCode, and onFilterReset clears it.
     */
    public String pendingKey = "";

    @Override
    public void initExtras() {
        // Inflated without a parent and then appended to llInfo. Its TextViews are kept in fields
        // so later responses can write the counts.
        View view = View.inflate(this, R.layout.info_triage, null);
        totalView = view.findViewById(R.id.tv_total);
        firstDealView = view.findViewById(R.id.tv_fst);
        fidDealView = view.findViewById(R.id.tv_fid);
        thirdDealView = view.findViewById(R.id.tv_thr);
        againDealView = view.findViewById(R.id.tv_again);
        otherDealView = view.findViewById(R.id.tv_other);
        TextView totalNameView = view.findViewById(R.id.tv_total_name);
        totalNameView.setText("咨询人数");
        llInfo.addView(view);
        // The holder given to bindAdapter is the same one the click listener reads from, so
        // position i indexes the bound list.
        TriageSituationHolder holder = new TriageSituationHolder(ModuleType.TRIAGE_TYPE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A click that ClickGuard.isFastClick reports is dropped before any state changes.
                if (ClickGuard.isFastClick()) return;
                // The cast assumes the holder holds RowsBean items, the type of bean.data.rows
                // that onPagedDataLoaded passes to setListData.
                NewTriageSituationBean.DataBean.RowsBean item = (NewTriageSituationBean.DataBean.RowsBean) holder.getData().get(i);
                BaseInfoBean info = new BaseInfoBean();
                info.ctm_name = item.ctm_name;
                info.organizeId = item.ear_id;
                info.ctm_code = item.ctm_code;
                info.key = item.ctm_id;
                info.ctm_sex = item.ctm_sex;
                info.ctf_empcode_name = item.ctf_empcode_name;
                info.ctf_empcode_id = item.ctf_empcode_id;
                // The age is turned into a String by concatenation, so 35 becomes "35".
                info.ctm_age = item.ctm_age + "";
                // The customer info is stored through App.setBaseInfo before either screen is
                // launched.
                App.setBaseInfo(info);
                // If the version check for 300 passes, the newer detail screen opens with the
                // customer id and the current thirdValue. Otherwise the older info screen receives
                // only the customer id.
                if (ServiceVersionUtils.isVersionSupported(getContextForCheck(NewTriageSituationActivity.this), 300)) {
                    NewCustomerDetailActivity.launchWithSign(getContextForDetail(NewTriageSituationActivity.this), ModuleType.CUSTOMER_TYPE, info.key, thirdValue);
                } else {
                    CustomerInfoActivity.launchWithCtmId(getContextForInfo(NewTriageSituationActivity.this), ModuleType.CUSTOMER_TYPE, info.key);
                }
            }
        });
        bindAdapter(holder);
    }

    @Override
    public void initScreenViews(TextView tvFirst, TextView tvSecond, TextView tvThird) {
        tvFirst.setText("开发人员");
        tvSecond.setText("接诊状态");
        tvThird.setText("成交状态");
        // The right icon is hidden and the filter values below start empty. As a result the first
        // query sends empty ctf_status and ctf_state and no ctf_time, while firstValue keeps
        // whatever the base class holds.
        ivRight.setVisibility(View.GONE);
        startDate = "";
        endDate = "";
        secondValue = "";
        thirdValue = "";
        timeText = "";
    }

    @Override
    public void initTitle(TextView tvTitle) {
        // Registering here lets onEvent receive messages from the time the title is set up.
        EventBusHelper.register(this);
        enterCode = getIntent().getStringExtra("enterCode");
        tvTitle.setText("接诊情况");
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED. The launcher is later used for the employee picker, whose result goes to
        // handleSelectResult.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSelectResult);
    }

    /**
     * The three accessors return the same context field, and each serves one call in the item
     * click handler.
     */
    public static Context getContextForInfo(NewTriageSituationActivity activity) {
        return activity.context;
    }

    public static Context getContextForDetail(NewTriageSituationActivity activity) {
        return activity.context;
    }

    public static Context getContextForCheck(NewTriageSituationActivity activity) {
        return activity.context;
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // Tab state shared with the base class: selectedLabel is the tab's TextView, and
                // tabIndex is also the key that onSimpleDataLoaded caches under.
                selectorCode = "开发人员";
                selectedLabel = tvFirst;
                tabIndex = 1;
                pendingKey = "ADV";
                // With version 313 supported, the employee picker activity is launched. Otherwise
                // options cached in dataMap under pendingKey are shown, or fetched with
                // employeeType ADV when that cache entry is empty.
                if (ServiceVersionUtils.isVersionSupported(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    activityLauncher.launch(intent);
                } else {
                    List<BaseLevelBean> beans = (List<BaseLevelBean>) dataMap.get(pendingKey + "");
                    if (beans != null && beans.size() > 0) {
                        buildScreenData();
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("employeeType", pendingKey);
                        postSimpleRequest(map, "/api/Employee/GetEmployeeSelectList");
                    }
                }
                break;
            case R.id.ll_second:
                selectorCode = "接诊状态";
                selectedLabel = tvSecond;
                tabIndex = 2;
                pendingKey = "CtmallinfoCtfStatus";
                // Options are read under the string of tabIndex, key "2", which is the key
                // onRefreshDataLoaded stores under. The dictionary request therefore runs only
                // until one non-empty result has been cached.
                List<BaseLevelBean> beans = (List<BaseLevelBean>) dataMap.get(tabIndex + "");
                if (beans != null && beans.size() > 0) {
                    buildScreenData();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sortCode", pendingKey);
                    postRefreshRequest(map, "/api/Dictionary/GetSelectItemByCode");
                }

                break;
            case R.id.ll_third:
                selectorCode = "成交状态";
                selectedLabel = tvThird;
                tabIndex = 3;
                pendingKey = "origState";
                // Deal-status options are fetched on every tap with no cache, and they open a
                // LinkPickerDialog instead of the base screen data.
                loadDealStatus();
                break;
            case R.id.ll_fourth:
                // The fourth tab opens the base class's screen dialog and changes no tab state
                // here.
                showScreenDialog();
                break;
        }
    }

    @Override
    public void onFilterReset() {
        // The base filter reset runs first, then the local tab key and hint return to their
        // defaults.
        super.onFilterReset();
        pendingKey = "";
        selectHint = "请选择";
    }

    @Override
    public void onSimpleDataLoaded(String result) {
        // Missing or empty data shows a toast and caches nothing, so the next tap requests again.
        // A null parse result does nothing.
        NewMultiLevelBean bean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
        if (bean != null) {
            if (bean.data == null || bean.data.size() == 0) {
                ToastUtils.showShort("暂无数据");
                return;
            }
            // Cached under the current tabIndex as a string, for example "1" on the developer tab,
            // before buildScreenData shows the options.
            dataMap.put(tabIndex + "", bean.data);
            buildScreenData();
        }
    }

    @Override
    public void onRefreshDataLoaded(String result) {
        // Same flow as onSimpleDataLoaded, but the reply is parsed as a dictionary result and, in
        // the shown code, requested by the reception-status tab.
        DictionarySelectBean bean = JsonUtils.fromJson(result, DictionarySelectBean.class);
        if (bean != null) {
            if (bean.data == null || bean.data.size() == 0) {
                ToastUtils.showShort("暂无数据");
                return;
            }
            dataMap.put(tabIndex + "", bean.data);
            buildScreenData();
        }
    }

    public void showSelectDialog(List<LinkBean> list) {
        LinkPickerDialog picker = new LinkPickerDialog(context);
        // Only the first level of options is given, and the current tvThird text is passed as the
        // last argument.
        picker.bindThreeLevel(list, null, null, tvThird.getText().toString());
        picker.setLoop(false);
        picker.setTitle("成交状态");
        // The picker's six selected values are forwarded unchanged to applySelection.
        picker.setPickedFullListener((secParents, secChild, secCode, thirdParent, thirdChild, thirdCode) -> {
            applySelection(secParents, secChild, secCode, thirdParent, thirdChild, thirdCode);
        });
        picker.show();
    }

    public final void applySelection(String secParents, String secChild, String secCode, String thirdParent, String thirdChild, String thirdCode) {
        // thirdValue becomes the query's ctf_state and thirdLabel is shown on the tab.
        // reloadWithLoading then re-runs the query with the new value.
        thirdValue = applyScreenLabel(secParents, secChild, secCode, thirdParent, thirdChild, thirdCode);
        thirdLabel = joinScreenLabel(secParents, secCode, thirdChild);
        tvThird.setText(thirdLabel);
        reloadWithLoading();
    }

    @Override
    public void initView() {
        // After the base setup, the query is rebuilt from the current filter fields and searchText
        // is refreshed from the edit box on each call.
        super.initView();
        HashMap<String, Object> map = new HashMap<>();
        searchText = editText.getText().toString().trim();
        try {
            JSONObject jsonParam = new JSONObject();
            // Optional keys are added only when non-empty. ctf_status and ctf_state are always
            // sent, possibly as empty strings, and check_type is fixed at 2.
            if (!TextUtils.isEmpty(firstValue)) {
                jsonParam.put("ctf_empcode2_id", firstValue);
            }
            jsonParam.put("ctf_status", secondValue);
            jsonParam.put("ctf_state", thirdValue);
            jsonParam.put("check_type", 2);
            if (!TextUtils.isEmpty(searchText)) {
                jsonParam.put("txt_keyword", searchText);
            }
            if (!TextUtils.isEmpty(startDate)) {
                // The range is sent as one string joined by a tilde: startDate S and endDate E
                // give "S~E". endDate is used only when startDate is set.
                jsonParam.put("ctf_time", startDate + "~" + endDate);
            }
            jsonParam.put("organizeId", organizeCode);
            // The JSONObject is nested in the map under queryData. page comes from the base class,
            // and each page asks for 10 rows.
            map.put("queryData", jsonParam);
            map.put("page", page);
            map.put("rows", 10);
            postPagedRequest(map, "/api/Ctmicall/GetAppListNew");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadBubbleStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Codes 101 and 105 both trigger a silent reload, and any other code is ignored.
        // ThreadMode.MAIN delivers on the UI thread, so the reload may touch views.
        if (message.getCode() == 101) {
            reloadSilently();
        } else if (message.getCode() == 105) {
            reloadSilently();
        }
    }

    private void loadBubbleStatus() {
        // The list is cleared before the request is sent, and the response refills it.
        triageList.clear();
        HttpRequest3.with(context).post()
                .url(CallConfig.getServerIp(context) + "/api/AppConsultation/GetCallInfoReceptionStatus")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        ConsultBubbleStatusBean bean = JsonUtils.fromJson(result, ConsultBubbleStatusBean.class);
                        if (bean == null) {
                            return;
                        }
                        // State 0 counts as success: the possibly empty list goes to the adapter
                        // and is redrawn. Any other state shows the server Message as a toast.
                        if (bean.State == 0) {
                            if (bean.dataList != null) {
                                triageList.addAll(bean.dataList);
                            }
                            adapter.setLevels(triageList);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(bean.Message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors go only to the base handler, so triageList stays empty after the
                        // clear above.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onPagedDataLoaded(String result) {
        NewTriageSituationBean bean = JsonUtils.fromJson(result, NewTriageSituationBean.class);
        if (bean != null && bean.data != null) {
            // Header counters change only on page 1, so later pages keep the first page's totals.
            // Each label reads success count over total: totalDeals 12 and totalPeople 40 show
            // formatNumber of "12", a slash, then formatNumber of "40".
            if (page == 1) {
                totalView.setText(StringUtils.formatNumber(bean.data.staticData.totalDeals + "") + "/" + StringUtils.formatNumber(bean.data.staticData.totalPeople + ""));
                firstDealView.setText(StringUtils.formatNumber(bean.data.staticData.fstSucNum + "") + "/" + StringUtils.formatNumber(bean.data.staticData.fstNum + ""));
                fidDealView.setText(StringUtils.formatNumber(bean.data.staticData.fidSucNum + "") + "/" + StringUtils.formatNumber(bean.data.staticData.fidNum + ""));
                againDealView.setText(StringUtils.formatNumber(bean.data.staticData.chkSucNum + "") + "/" + StringUtils.formatNumber(bean.data.staticData.chkNum + ""));
                thirdDealView.setText(StringUtils.formatNumber(bean.data.staticData.thrSucNum + "") + "/" + StringUtils.formatNumber(bean.data.staticData.thrNum + ""));
                otherDealView.setText(StringUtils.formatNumber(bean.data.staticData.othSucNum + "") + "/" + StringUtils.formatNumber(bean.data.staticData.othNum + ""));
            }
            setListData(bean.data.rows);
        } else {
            // A null parse or null data shows the empty state, on any page.
            customStateLayout.showEmpty();
        }
    }

    @Override
    public void onOrganizeLoaded(String result) {
        NewOrganizeBean bean = JsonUtils.fromJson(result, NewOrganizeBean.class);
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            // organizeList is replaced with the new data, and each entry maps text to name and
            // value to code for the selector.
            organizeList = bean.data;
            List<LinkBean> list = new ArrayList<>();
            for (int i = 0; i < organizeList.size(); i++) {
                LinkBean linkBean = new LinkBean();
                linkBean.name = organizeList.get(i).text;
                linkBean.code = organizeList.get(i).value;
                list.add(linkBean);
            }
            showOrganizeSelector(list);
            return;
        }
        // Reached when the parse fails or the list is missing or empty.
        ToastUtils.showShort("暂无数据");
    }

    private void handleSelectResult(ActivityResult result) {
        // If no Intent comes back, the current developer filter is kept. Otherwise the returned
        // selectName and selectId replace firstLabel and firstValue, and the list reloads.
        if (result != null && result.getData() != null) {
            firstLabel = result.getData().getStringExtra("selectName");
            firstValue = result.getData().getStringExtra("selectId");
            tvFirst.setText(firstLabel);
            reloadWithLoading();
        }
    }

    private void loadDealStatus() {
        Map<String, Object> map = new HashMap<>();
        // The sortCode sent is CtfState. The pendingKey set by the caller is not used by this
        // request.
        map.put("sortCode", "CtfState");
        // The handler shows its loading dialog; failures show an error toast and no picker.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Dictionary/GetSelectItemByCode").post().params(map).execute(new ApiResultHandler(true) {

            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                TextValueResponse response = JsonUtils.fromJson(result, TextValueResponse.class);
                // Only a non-empty list opens the picker. Each option maps text to name and value
                // to code: text A with value 1 becomes name A, code 1.
                if (response != null && response.data != null && response.data.size() > 0) {
                    List<BaseLevelBean> list = response.data;
                    List<LinkBean> linkList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        LinkBean linkBean = new LinkBean();
                        linkBean.name = list.get(i).text;
                        linkBean.code = list.get(i).value;
                        linkList.add(linkBean);
                    }
                    showSelectDialog(linkList);
                    return;
                }
                ToastUtils.showShort("暂无数据");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The base handler runs first, then a toast reports the failure, and no picker
                // appears.
                ToastUtils.showShort("获取数据异常");
            }
        });
    }
}
