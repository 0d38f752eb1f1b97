/*
 * Drives a paged list of consult records with filters for adviser, consult status,
 * daily-settlement state and a fourth visit-state filter, building on the list, paging and filter
 * panel of BaseListActivity. initView builds a JSON queryData object from the current filter
 * fields and posts it with a page number and row count; the overridden callbacks
 * onPagedDataLoaded, onSimpleDataLoaded, onRefreshDataLoaded and onOrganizeLoaded parse the
 * replies. Each tab click sets selectorCode, selectedLabel, tabIndex and pendingKey, then either
 * reuses options cached in dataMap or requests them. The visit-state options come from a
 * dictionary call and appear in a picker placed inside filterContainer; the chosen code is kept in
 * selectedCode, which the query sends as ctf_state.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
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
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.refactor.bean.NewWorkMenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LinkPickerDialog;
import unnamed.ModuleType;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.TriageListAdapter;

public class NewConsultActivity extends BaseListActivity {

    public TextView tvSelect;
    public RelativeLayout rlItem;
    public TextView tvName;
    public View headerView;

    public TextView tvTotal = null;
    public TextView tvFst = null;
    public TextView tvFid = null;
    public TextView tvThr = null;
    public TextView tvAgain = null;
    public TextView tvOther = null;

    /**
     * Set in initTitle from the launching intent's enterCode extra.
     */
    public String enterCode = "";


    /**
     * Reception-status entries shown by the list adapter; loadReceptionStatus clears it before
     * each request and appends to it on success.
     */
    public List<BaseLevelBean> statusList = new ArrayList<>();

    /**
     * Text of the visit-state row; starts as the placeholder 请选择 (please select) and goes back to
     * it on reset.
     */
    public String selectedLabel2 = "请选择";
    /**
     * Code of the chosen visit state, sent as ctf_state; empty means nothing has been chosen.
     */
    public String selectedCode = "";


    /**
     * Shows the add button (ivRight) when some workstation's application list contains code
     * app_fzgl. The break ends only the inner loop, so the outer loop goes on scanning the
     * remaining workstations, which cannot change the result.
     */
    private void loadWorkStationMenu() {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AppModule/GetWorkStationList").post().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String jsonResult) {
                super.onFinish(jsonResult);
                NewWorkMenuBean newWorkMenuBean = JsonUtils.fromJson(jsonResult, NewWorkMenuBean.class);
                if (newWorkMenuBean != null) {


                    List<NewWorkMenuBean.DataBean> dataList = newWorkMenuBean.data;
                    if (dataList != null && dataList.size() != 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            List<NewWorkMenuBean.DataBean.ApplicationListBean> applicationList = dataList.get(i).applicationList;
                            if (applicationList != null) {

                                for (int j = 0; j < applicationList.size(); j++) {

                                    if ("app_fzgl".equals(applicationList.get(j).code)) {
                                        //有分诊管理 权限才显示
                                        ivRight.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }

                        }
                    } else {
                        // Only a null or empty data list hides the button here; a non-empty list
                        // without app_fzgl changes nothing, leaving the GONE set in
                        // initScreenViews.
                        ivRight.setVisibility(View.GONE);//没有权限就gone掉。
                    }

                }

            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Fetches the CtfState dictionary and maps each text/value pair to a LinkBean name/code for
     * the picker; an empty or unparsable reply only shows a no-data toast.
     */
    private void loadCtfStates() {
        Map<String, Object> map = new HashMap<>();
        map.put("sortCode", "CtfState");
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Dictionary/GetSelectItemByCode").post().params(map).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String jsonResult) {
                super.onFinish(jsonResult);

                TextValueResponse response = JsonUtils.fromJson(jsonResult, TextValueResponse.class);
                if (response != null && response.data != null && response.data.size() > 0) {

                    List<BaseLevelBean> baseLevelBeanList = response.data;

                    List<LinkBean> linkBeanList = new ArrayList<>();
                    for (int i = 0; i < baseLevelBeanList.size(); i++) {
                        LinkBean linkBean = new LinkBean();
                        linkBean.name = baseLevelBeanList.get(i).text;
                        linkBean.code = baseLevelBeanList.get(i).value;
                        linkBeanList.add(linkBean);
                    }
                    // Nothing is cached, so every tap on the visit-state row requests the options
                    // again.
                    showOrganizePopup(linkBeanList);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                ToastUtils.show("获取数据异常");
            }
        });
    }


    /**
     * Replaces organizeList with the organization options and passes them as LinkBeans to
     * showOrganizeSelector; a null reply or missing or empty data only shows a toast and leaves
     * organizeList as it was.
     */
    @Override
    public void onOrganizeLoaded(String jsonResult) {
        NewOrganizeBean oldOrganizeBean = JsonUtils.fromJson(jsonResult, NewOrganizeBean.class);
        if (oldOrganizeBean == null || oldOrganizeBean.data == null || oldOrganizeBean.data.size() <= 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        organizeList = oldOrganizeBean.data;
        List<LinkBean> linkBeanList = new ArrayList<>();

        for (int i = 0; i < organizeList.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = organizeList.get(i).text;
            linkBean.code = organizeList.get(i).value;
            linkBeanList.add(linkBean);
        }
        showOrganizeSelector(linkBeanList);
    }

    @Override
    public void onPagedDataLoaded(String jsonResult) {
        NewTriageListBean triageList = JsonUtils.fromJson(jsonResult, NewTriageListBean.class);
        if (triageList != null && triageList.data != null) {
            List<NewTriageListBean.DataBean.RowsBean> list = triageList.data.rows;
            // The summary counters are written only for page 1, so loading further pages keeps the
            // totals the first page set.
            if (page == 1) {
                tvTotal.setText(StringUtils.formatCount("" + triageList.data.totalNum));
                tvFst.setText(StringUtils.formatCount(triageList.data.fstNum));
                tvFid.setText(StringUtils.formatCount(triageList.data.fidNum));
                tvAgain.setText(StringUtils.formatCount(triageList.data.chkNum));
                tvThr.setText(StringUtils.formatCount(triageList.data.thrNum));
                tvOther.setText(StringUtils.formatCount(triageList.data.othNum));
            }
            setListData(list);
        } else {
            // A null reply or missing data shows the empty state without passing anything to
            // setListData.
            customStateLayout.showEmpty();
        }
    }

    @Override
    public void onSimpleDataLoaded(String jsonResult) {
        // Caches the employee options in dataMap under the current tabIndex and rebuilds the
        // filter choices; a null parse does nothing and an empty list only shows a toast.
        NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(jsonResult, NewMultiLevelBean.class);
        if (multiLevelBean != null) {
            if (multiLevelBean.data != null && multiLevelBean.data.size() != 0) {
                dataMap.put("" + tabIndex, multiLevelBean.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    @Override
    public void onRefreshDataLoaded(String jsonResult) {
        // Works like onSimpleDataLoaded for dictionary options; storing them under tabIndex lets
        // the ll_second tab, which looks up dataMap entry 2, reuse them on later clicks.
        DictionarySelectBean selectBean = JsonUtils.fromJson(jsonResult, DictionarySelectBean.class);
        if (selectBean != null) {
            if (selectBean.data != null && selectBean.data.size() != 0) {
                dataMap.put("" + tabIndex, selectBean.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        HashMap<String, Object> params = new HashMap<>();
        // The trimmed search text goes out as txt_keyword only when non-empty, and firstValue
        // likewise only when set; the other filters are always sent, even when blank.
        searchText = editText.getText().toString().trim();
        JSONObject queryData = new JSONObject();
        try {
            if (!TextUtils.isEmpty(firstValue))
                queryData.put("ctf_empcode_id", firstValue);//操作员工 ADV
            queryData.put("ctf_status", secondValue);// 咨询状态
            queryData.put("sign", thirdValue);// orig:未日结   rec   已日结
            queryData.put("ctf_state", selectedCode);// 来探诊状态
            queryData.put("check_type", 2);// 2:咨询
            if (!TextUtils.isEmpty(searchText))
                queryData.put("txt_keyword", searchText);// 搜索内容
            queryData.put("ctf_time_start", startDate);//开始日期
            queryData.put("ctf_time_end", endDate);//截止日期
            queryData.put("organizeId", organizeCode);//机构ID

            params.put("queryData", queryData);
            params.put("page", page);
            // Pages hold 10 rows; page is the inherited counter that onPagedDataLoaded compares
            // with 1.
            params.put("rows", 10);
            postPagedRequest(params, "/api/Ctmcallinfo/GetAppList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 有分诊管理权限才显示新增按钮
        loadWorkStationMenu();
        // Both loads run whether or not the list request was sent; one updates ivRight, the other
        // the adapter's status levels.
        loadReceptionStatus();
    }


    @Override
    public void onFilterReset() {
        // Clears the visit-state choice on top of the base reset; tvSelect keeps its old text
        // until showScreenDialog writes selectedLabel2 to it again.
        super.onFilterReset();
        selectedCode = "";
        selectedLabel2 = "请选择";
    }

    @Override
    public void showScreenDialog() {
        super.showScreenDialog();
        // The extra filter row is inflated and inserted only once and then kept in headerView, so
        // reopening the dialog reuses the same row instead of adding another.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.dialog_screen_item, null);
            tvName = headerView.findViewById(R.id.tv_name);
            tvSelect = headerView.findViewById(R.id.tv_select);
            rlItem = headerView.findViewById(R.id.rl_item);
            //加入到索引为2的位置上
            contentLayout.addView(headerView, 2);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCtfStates();
                }
            });
        }
        // Runs on every open, so a reset or a new choice shows the next time the dialog appears.
        tvSelect.setText(selectedLabel2);
    }

    /**
     * Clears statusList before the request; on State 0 it appends dataList and hands the list to
     * the adapter, and on any other State it shows the server's Message.
     */
    public final void loadReceptionStatus() {

        statusList.clear();
        HttpRequest3.with(context).post().url(CallConfig.getServerIp(context) + "/api/AppConsultation/GetCallInfoReceptionStatus").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String jsonResult) {
                super.onFinish(jsonResult);

                ConsultBubbleStatusBean bean = new Gson().fromJson(jsonResult, ConsultBubbleStatusBean.class);
                if (bean.State == 0) {

                    statusList.addAll(bean.dataList);
                    adapter.setLevels(statusList);
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtils.show(bean.Message);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }


    /**
     * Result callback of activityLauncher: selectName and selectId from the returned intent become
     * the adviser filter's label and value, the name appears on tvFirst and the list reloads; a
     * result with no data changes nothing.
     */
    public final void onEmployeeSelected(ActivityResult result) {
        if (result != null && result.getData() != null) {
            firstLabel = result.getData().getStringExtra("selectName");
            firstValue = result.getData().getStringExtra("selectId");
            tvFirst.setText(firstLabel);
            reloadWithLoading();
        }
    }


    /**
     * Confirm handler of the visit-state picker: stores the choice for the query and the row, sets
     * the panel height to contentLayout's current height and slides filterContainer one screen
     * width to the right, out of view.
     */
    public final void onItemSelected(String label, String code, String extra1, String extra2) {
        selectedCode = code;
        selectedLabel2 = label;
        tvSelect.setText(label);
        setPanelHeight(contentLayout.getHeight());
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Cancel handler: closes the picker the same way as a confirm but keeps the previous choice.
     */
    public final void onPopupClosed() {
        setPanelHeight(contentLayout.getHeight());
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Shows the picker inline rather than as a window: it replaces whatever filterContainer held
     * and slides it to x 0, and onItemSelected or onPopupClosed slide it out again.
     */
    public void showOrganizePopup(List<LinkBean> names) {
        LinkPickerDialog linkageDialog = new LinkPickerDialog(context);
        linkageDialog.setCancelText("返回");
        linkageDialog.setTitle("选择机构");
        linkageDialog.setConfirmListener((label, code, extra1, extra2) -> onItemSelected(label, code, extra1, extra2));
        linkageDialog.setCancelListener(() -> onPopupClosed());
        linkageDialog.setData(names, null);//设置首次打开展示的数据
        linkageDialog.setLoop(false);
        linkageDialog.updateScrollable();
        filterContainer.removeAllViews();
        filterContainer.addView(linkageDialog.getRootView());
        filterContainer.animate().translationX(0).start();

    }

    /**
     * Codes 101 and 105 both lead to a silent reload on the main thread; every other code is
     * ignored. Delivery depends on the registration done in initTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage id) {
        if (id.getCode() == 101) {
            reloadSilently();
        } else if (id.getCode() == 105) {
            reloadSilently();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                selectorCode = "顾问";
                selectedLabel = tvFirst;
                tabIndex = 1;
                pendingKey = "ADV";
                // From server version 313 the adviser is picked in NewSelectEmpActivity, whose
                // result reaches onEmployeeSelected; older servers use the ADV employee list,
                // fetched with postSimpleRequest unless dataMap already holds entries under the
                // key ADV.
                if (ServiceVersionUtils.isVersionAtLeast(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    activityLauncher.launch(intent);
                } else {
                    List<BaseLevelBean> baseLevelBeans = (List<BaseLevelBean>) dataMap.get("" + pendingKey);
                    if (baseLevelBeans != null && baseLevelBeans.size() > 0) {
                        buildScreenData();
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("employeeType", pendingKey);
                        postSimpleRequest(params, "/api/Employee/GetEmployeeSelectList");
                    }
                }
                break;
            case R.id.ll_second:
                selectorCode = "咨询状态";
                selectedLabel = tvSecond;
                tabIndex = 2;
                pendingKey = "CtmallinfoCtfStatus";
                // Consult-status options come from the CtmallinfoCtfStatus dictionary on the first
                // click and from dataMap entry 2, filled by onRefreshDataLoaded, afterwards.
                List<BaseLevelBean> dataBeans = (List<BaseLevelBean>) dataMap.get("" + tabIndex);
                if (dataBeans != null && dataBeans.size() > 0) {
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
                // The settlement filter has two fixed options, so this tab makes no request.
                List<LinkBean> linkBeans = new ArrayList<>();
                linkBeans.add(LinkBuilder.createLink("未日结", "orig"));
                linkBeans.add(LinkBuilder.createLink("已日结", "rec"));
                showScreenSelector(linkBeans, null, null);
                break;
            case R.id.ll_fourth:
                // The fourth tab opens the filter dialog, where showScreenDialog adds the
                // visit-state row.
                showScreenDialog();
                break;
        }
    }

    @Override
    public void initScreenViews(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setText("顾问");
        tv2.setText("咨询状态");
        tv3.setText("日结状态");

        // 新增按钮默认隐藏
        ivRight.setVisibility(View.GONE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewAddTriageOneActivity.launch(NewConsultActivity.this);
            }
        });

        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondValue = "";
        thirdValue = "";
        // Joins the two dates with 至 (to) and two spaces on each side; on first open both sides
        // show today's date.
        timeText = startDate + "  至  " + endDate;
    }

    @Override
    public void initTitle(TextView title) {
        // Registers for event-bus messages delivered to onEvent and creates the result launcher;
        // registerForActivityResult must be called before the activity reaches STARTED, so
        // initTitle has to run during creation.
        EventBusHelper.registerSafely(this);
        enterCode = getIntent().getStringExtra("enterCode");
        title.setText("现场设计");
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onEmployeeSelected(result));
    }

    @Override
    public void initExtras() {
        // Inflates the summary header whose six counters onPagedDataLoaded fills on page 1, and
        // labels its total as the consult count.
        View infoView = View.inflate(this, R.layout.info_triage, null);
        tvTotal = infoView.findViewById(R.id.tv_total);
        tvFst = infoView.findViewById(R.id.tv_fst);
        tvFid = infoView.findViewById(R.id.tv_fid);
        tvThr = infoView.findViewById(R.id.tv_thr);
        tvAgain = infoView.findViewById(R.id.tv_again);
        tvOther = infoView.findViewById(R.id.tv_other);
        TextView tvTotalName = infoView.findViewById(R.id.tv_total_name);
        tvTotalName.setText("咨询人数");
        llInfo.addView(infoView);

        // The adapter is created in consult mode, and the item listener reads the tapped row from
        // this adapter's data list by position.
        TriageListAdapter triageAdapter = new TriageListAdapter(ModuleType.CONSULT_TYPE);
        bindAdapter(triageAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 防抖动处理
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Copies the tapped row's customer fields into a BaseInfoBean and stores it with
                // App.setBaseInfo before opening the detail screen.
                NewTriageListBean.DataBean.RowsBean data = (NewTriageListBean.DataBean.RowsBean) triageAdapter.getData().get(position);
                BaseInfoBean baseBean = new BaseInfoBean();
                baseBean.ctm_name = data.ctf_ctm_name;
                baseBean.organizeId = data.organizeId;
                baseBean.ctm_code = data.ctf_ctmcode;
                baseBean.key = data.ctf_ctmcode_id;
                baseBean.primary_key = data.ctf_key;
                baseBean.ctm_sex = data.ctm_sex;
                baseBean.ctf_empcode_name = data.ctf_empcode_name;
                baseBean.ctf_empcode_id = data.ctf_empcode_id;
                baseBean.ctm_age = data.ctm_age;
                App.setBaseInfo(baseBean);

                // From server version 300, NewCustomerDetailActivity opens with the settlement
                // filter thirdValue as its sign; older servers open CustomerInfoActivity with only
                // the customer key.
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewCustomerDetailActivity.launchWithSign(context, ModuleType.CONSULT_TYPE, baseBean.key, thirdValue);
                } else {
                    CustomerInfoActivity.launchWithCtmId(context, ModuleType.CONSULT_TYPE, baseBean.key);
                }

            }
        });
    }
}
