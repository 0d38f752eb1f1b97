/*
 * Shows a paged, filterable list of phone entries in one of two modes, chosen by the "enterCode"
 * intent extra. initTitle reads the mode, sets the title and screen type and registers the picker
 * launcher; initExtras adds the total header and the adapter; initView turns the filter fields
 * into a JSON query and posts the page request. The base class delivers responses to the
 * on...Loaded callbacks, which fill the list or cache selector choices in dataMap under the
 * current tabIndex. Filter taps in onViewClicked either reuse that cache or request fresh choices,
 * and bus events or a picker result trigger a reload.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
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
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.JsonUtils;
import unnamed.DateUtils;
import unnamed.ModuleType;
import unnamed.PhoneListAdapter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;

public class NewPhoneActivity extends BaseListActivity {
    /**
     * Header total view; null until initExtras inflates the header, and onPagedDataLoaded writes
     * to it on the first page.
     */
    public TextView tvTotal = null;

    /**
     * Mode switch read in initTitle; "app_dwgl" and "app_dwyy" are the only values the code
     * branches on, and any other value leaves the title, screen type and date filters unset.
     */
    public String enterCode = "";


    @Override
    public void onOrganizeLoaded(String s) {
        // Parses the organisation list and turns each entry's text and value into a LinkBean name
        // and code for the selector; a failed parse or an empty list shows the no-data toast
        // instead.
        final NewOrganizeBean organizeBean = JsonUtils.fromJson(s, NewOrganizeBean.class);
        if (organizeBean != null) {
            final List<NewOrganizeBean.DataBean> data = organizeBean.data;
            if (data != null && data.size() > 0) {
                organizeList = organizeBean.data;
                List<LinkBean> dataSources = new ArrayList<>();
                for (int i = 0; i < organizeList.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = organizeList.get(i).text;
                    linkBean.code = organizeList.get(i).value;
                    dataSources.add(linkBean);
                }
                showOrganizeSelector(dataSources);
            } else {
                ToastUtils.show("暂无数据");
            }
        } else {
            ToastUtils.show("暂无数据");
        }
    }

    @Override
    public void onPagedDataLoaded(String s) {
        // A missing body or data object shows the empty state; otherwise the rows go to
        // setListData even when they are null or empty.
        NewPhoneListBean bean = JsonUtils.fromJson(s, NewPhoneListBean.class);
        if (bean != null && bean.data != null) {
            List<NewPhoneListBean.DataBean.RowsBean> rows = bean.data.rows;
            setListData(rows);
            // Only the first page updates the total; for example records 1234 becomes the text
            // "1234" before StringUtils.formatNumber, and later pages leave the header as it was.
            if (page == 1) {
                // 刷新的时候设置

                tvTotal.setText(StringUtils.formatNumber(bean.data.records + ""));
            }
        } else {
            customStateLayout.showEmpty();
        }
    }

    @Override
    public void onSimpleDataLoaded(String s) {
        // Answer to the employee list request; a non-empty list is cached under the current
        // tabIndex, for example key "1", and buildScreenData is then called to show the choices. A
        // failed parse shows nothing.
        NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(s, NewMultiLevelBean.class);
        if (multiLevelBean != null) {
            final List<BaseLevelBean> data = multiLevelBean.data;
            if (data != null && data.size() != 0) {
                dataMap.put(tabIndex + "", multiLevelBean.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    @Override
    public void onRefreshDataLoaded(String s) {
        // Same caching as onSimpleDataLoaded, but for the dictionary responses that the second and
        // third filters request; the key is whatever tabIndex holds when the response arrives.
        DictionarySelectBean dictionarySelectBean = JsonUtils.fromJson(s, DictionarySelectBean.class);
        if (dictionarySelectBean != null) {
            final List<BaseLevelBean> data = dictionarySelectBean.data;
            if (data != null && data.size() != 0) {
                dataMap.put(tabIndex + "", dictionarySelectBean.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    @Override
    public void initView() {
        // Reads enterCode and the filter fields set elsewhere, so initTitle and initScreenViews
        // must have run first for the mode and default dates to apply.
        super.initView();
        HashMap<String, Object> map = new HashMap<>();
        // The keyword is read again from the search box on each call, so each request uses the
        // text shown at that moment.
        searchText = editText.getText().toString().trim();

        JSONObject object = new JSONObject();
        try {
            // An empty employee id leaves the key out, so no employee filter is sent; the status
            // and state values below are sent even when empty.
            if (!TextUtils.isEmpty(firstValue)) {
                object.put("ctf_empcode_id", firstValue);
            }


            object.put("ctf_status", secondValue);
            object.put("ctf_state", thirdValue);
            // Management mode sends reservationSign false and filters by the ctf_time range;
            // reservation mode sends true, adds the login user's organisation id and uses the
            // ctf_fuctime range instead. Any other enterCode sends no date range at all.
            if ("app_dwgl".equals(enterCode)) {
                object.put("reservationSign", false);
                if (!TextUtils.isEmpty(searchText)) {
                    object.put("txt_keyword", searchText);
                }
                object.put("ctf_time_start", startDate);
                object.put("ctf_time_end", endDate);
            } else if ("app_dwyy".equals(enterCode)) {
                object.put("reservationSign", true);
                // 登录人
                object.put("fuc_organizeId", UserDbHelper.getInstance(context).getEarId());

                if (!TextUtils.isEmpty(searchText)) {
                    object.put("txt_keyword", searchText);
                }
                object.put("ctf_fuctime_start", startDate);
                object.put("ctf_fuctime_end", endDate);
            }

            map.put("queryData", object);
            map.put("page", page);
            // Fixed page size of 10 rows; page comes from the base class and selects which slice
            // is returned.
            map.put("rows", 10);
            postPagedRequest(map, "/api/Ctmicall/GetAppList");
        } catch (JSONException e) {
            // If building the query throws, no request is posted and the list is not refreshed.
            e.printStackTrace();
        }
    }

    @Override
    public void initTitle(TextView tvTitle) {
        // Needed before onEvent can receive any bus message.
        EventBusHelper.registerSafely(this);
        // A missing extra gives null, which the literal-first equals checks below treat as neither
        // mode.
        enterCode = getIntent().getStringExtra("enterCode");
        if ("app_dwgl".equals(enterCode)) {
            tvTitle.setText("电网报单");
            screenType = ModuleType.PHONE_FORM_TYPE;
        } else if ("app_dwyy".equals(enterCode)) {
            tvTitle.setText("电网预约");
            // Reservation mode hides the add button, so the iv_right branch of onViewClicked is
            // reachable only in management mode.
            ivRight.setVisibility(View.GONE);
            screenType = ModuleType.PHONE_ORDER_TYPE;
        }
        // 初始化启动器


        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSelectEmpResult(result));
    }

    private void onSelectEmpResult(ActivityResult result) {
        // A result without data, such as from a cancelled picker, leaves the employee filter
        // unchanged; otherwise the chosen name and id replace it and the list reloads with a
        // loading state.
        if (null != result) {
            if (result.getData() != null) {
                firstLabel = result.getData().getStringExtra("selectName");
                firstValue = result.getData().getStringExtra("selectId");
                tvFirst.setText(firstLabel);
                reloadWithLoading();
            }
        }
    }

    @Override
    public void initExtras() {
        // Builds the header above the list: the scroll strip is hidden, only the total label and
        // value remain, and tvTotal is kept for onPagedDataLoaded.
        View inflate = View.inflate(this, R.layout.info_triage, null);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) inflate.findViewById(R.id.scrollView);
        horizontalScrollView.setVisibility(View.GONE);

        TextView tv_total_name = inflate.findViewById(R.id.tv_total_name);
        tv_total_name.setText("受理人数");
        tvTotal = inflate.findViewById(R.id.tv_total);
        llInfo.addView(inflate);
        final PhoneListAdapter phoneListAdapter = new PhoneListAdapter(1);
        bindAdapter(phoneListAdapter);
        // menuHome is read once here and captured by the click lambda, so each item click uses the
        // value read when the header was built.
        final String menuHome = UserDbHelper.getInstance(context).getMenuHome();
        lv.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(phoneListAdapter, menuHome, parent, view, position, id);
        });
    }

    public final void onItemClick(PhoneListAdapter phoneListAdapter, String menuHome, AdapterView<?> parent, View view, int position, long id) {
        // Drops taps that arrive too soon after the previous one, so a double tap opens one
        // screen.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // position indexes the adapter's data directly, and the cast expects every item to be a
        // phone list row.
        NewPhoneListBean.DataBean.RowsBean rowsBean = (NewPhoneListBean.DataBean.RowsBean) phoneListAdapter.getData().get(position);
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.ctm_name = rowsBean.ctm_name;
        baseInfoBean.ctm_code = rowsBean.ctm_code;
        baseInfoBean.key = rowsBean.ctm_id;
        baseInfoBean.primary_key = rowsBean.primary_key;
        baseInfoBean.ctm_sex = rowsBean.ctm_sex;
        baseInfoBean.ctm_age = rowsBean.ctm_age;
        baseInfoBean.organizeId = rowsBean.OrganizeId_Fuc;
        // The selected customer is stored through App before either launch path runs.
        App.setBaseInfo(baseInfoBean);
        // Reservation mode together with the "app_fzhm" home menu opens the triage screen keyed by
        // the row's primary key; every other combination opens customer details, and the server
        // version threshold 300 picks which detail screen.
        if (TextUtils.equals("app_dwyy", enterCode) && "app_fzhm".equals(menuHome)) {
            Intent intent = new Intent(context, NewAddTriageOneActivity.class);
            intent.putExtra("ctmicall_id", rowsBean.primary_key);
            startActivity(intent);


        } else {
            if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                NewCustomerDetailActivity.launch(context, ModuleType.PHONE_ORDER_TYPE, baseInfoBean.key);
            } else {
                CustomerInfoActivity.launch(context, ModuleType.PHONE_ORDER_TYPE);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        int a = eventMessage.getCode();
        // Only codes 101, 102 and 118 trigger a reload; delivery on the MAIN thread lets
        // reloadSilently touch views directly.
        if (a == 101 || a == 102 || a == 118) {
            reloadSilently();
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        // The filter branches set selectorCode, selectedLabel, tabIndex and pendingKey before
        // loading, because the response callbacks read tabIndex when they store the results.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:

                NewAddPhoneActivity.start(this);
                break;
            case R.id.ll_first:
                selectorCode = "受理人员";
                selectedLabel = tvFirst;
                tabIndex = 1;
                pendingKey = "ALL";
                // From server version 313 the employee picker screen is opened and its result
                // arrives in onSelectEmpResult; older versions show a cached list or request the
                // employee list with type "ALL".
                if (ServiceVersionUtils.isVersionAtLeast(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    activityLauncher.launch(intent);
                } else {
                    List<?> listData = (List<?>) dataMap.get(pendingKey + "");
                    if (listData != null && listData.size() > 0) {
                        buildScreenData();
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("employeeType", pendingKey);
                        postSimpleRequest(map, "/api/Employee/GetEmployeeSelectList");
                    }
                }
                break;

            case R.id.ll_second:
                selectorCode = "受理类型";
                selectedLabel = tvSecond;
                tabIndex = 2;
                pendingKey = "ctf_statusManage";

                // A cached non-empty list for this tab is reused; otherwise the dictionary items
                // for the sort code are requested and arrive in onRefreshDataLoaded.
                List<?> listData = (List<?>) dataMap.get(tabIndex + "");
                if (listData != null && listData.size() > 0) {
                    buildScreenData();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sortCode", pendingKey);
                    postRefreshRequest(map, "/api/Dictionary/GetSelectItemByCode");
                }
                break;
            case R.id.ll_third:
                selectorCode = "上门状态";
                selectedLabel = tvThird;
                tabIndex = 3;
                pendingKey = "CtmicallState";

                List<?> listData1 = (List<?>) dataMap.get(tabIndex + "");
                if (listData1 != null && listData1.size() > 0) {
                    buildScreenData();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sortCode", pendingKey);
                    postRefreshRequest(map, "/api/Dictionary/GetSelectItemByCode");
                }
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initScreenViews(TextView tvFirst, TextView tvSecond, TextView tvThird) {

        tvFirst.setText("受理人员");
        tvSecond.setText("受理类型");
        tvThird.setText("上门状态");

        // Sets both ends of the date range to today and clears the status and state filters;
        // timeText joins the two dates with the range separator for display.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondValue = "";
        thirdValue = "";
        timeText = startDate + "  至  " + endDate;
    }

}
