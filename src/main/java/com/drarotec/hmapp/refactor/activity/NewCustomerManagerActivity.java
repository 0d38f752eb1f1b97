/*
 * Shows a paged customer list under a total-count header, filtered by customer type, consultant,
 * doctor, organization, department, visit date range and a search keyword. initView packs the
 * current filter fields into a queryData JSON object and posts it, and onPagedDataLoaded fills the
 * count and the rows. The filter values live in fields inherited from BaseListActivity
 * (firstValue, secondValue, thirdValue, organizeCode, startDate, endDate), plus depId here.
 * Pickers, the employee-selection result and the side filter dialog write these fields, and
 * reloadWithLoading re-runs the query. The top rows route through onViewClicked, and the dialog's
 * rows route through onClick.
 */
package com.drarotec.hmapp.refactor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.drarotec.hmapp.refactor.bean.NewCustomerManagerBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonCallback;
import unnamed.ClickGuard;
import unnamed.DateRangeDialog;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.ModuleType;
import unnamed.PermissionUtil;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.CustomerManagerAdapter;

public class NewCustomerManagerActivity extends BaseListActivity {
    public String enterCode = "";
    /**
     * These dialog fields stay null until showFilterDialog first builds the dialog. The
     * organization and department pickers read organizeView and depVeiw, so they can only run
     * after it is open.
     */
    public Dialog filterDialog = null;
    public View filterDialogView = null;
    public TextView organizeView = null;
    public TextView depVeiw = null;
    public TextView timeView = null;
    public TextView totalNumView = null;
    /**
     * Department filter sent as departmentId. initScreenViews sets it to an empty string, and the
     * department picker replaces it.
     */
    public String depId;


    /**
     * 初始化列表头部和列表点击事件
     */
    @Override
    public void initExtras() {
        // The header is inflated with no parent, hence the lint suppression. Its scroll view is
        // hidden, so only the labelled total row remains.
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.info_triage, null);
        HorizontalScrollView hsv = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        TextView tv_total_name = (TextView) view.findViewById(R.id.tv_total_name);
        hsv.setVisibility(View.GONE);
        totalNumView = (TextView) view.findViewById(R.id.tv_total);
        tv_total_name.setText("客户总数");
        llInfo.addView(view);
        final CustomerManagerAdapter adapter = new CustomerManagerAdapter();
        bindAdapter(adapter);
        // ClickGuard drops rapid repeat taps. The row is copied into a BaseInfoBean stored through
        // App.setBaseInfo before launch. When PermissionUtil.isVersionAtLeast(context, 300)
        // passes, NewCustomerDetailActivity also receives the key. Otherwise CustomerInfoActivity
        // receives only the module type.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            if (ClickGuard.isFastClick())
                return;
            // position is used unchanged as the index into the adapter's data list.
            NewCustomerManagerBean.DataBean.RowsBean bean = (NewCustomerManagerBean.DataBean.RowsBean) adapter.getData().get(position);
            BaseInfoBean infoBean = new BaseInfoBean();
            infoBean.ctm_name = bean.ctm_name; //姓名
            infoBean.ctm_code = bean.ctm_code; //编号
            infoBean.key = bean.ctm_primarykey;
            infoBean.ctm_sex = bean.ctm_sex; //性别
            infoBean.organizeId = bean.OrganizeId; //账号隶属机构
            infoBean.ctm_age = bean.ctm_age;
            App.setBaseInfo(infoBean);
            if (PermissionUtil.isVersionAtLeast(context, 300))
                NewCustomerDetailActivity.launch(context, ModuleType.CUSTOMER_TYPE, infoBean.key);
            else
                CustomerInfoActivity.launch(context, ModuleType.CUSTOMER_TYPE);
        });
    }

    @Override
    public void initView() {
        super.initView();

        HashMap<String, Object> paramsMap = new HashMap<>();
        // The keyword is re-read from the edit box on every query, so typed text applies on the
        // next load.
        searchText = editText.getText().toString().trim();

        // Android's JSONObject.put drops the key when the value is null, so a filter field that is
        // still null is left out rather than sent as null.
        JSONObject object = new JSONObject();
        try {
            object.put("ctm_cardtype", firstValue); //客户类型Id
            object.put("ctm_doctor", thirdValue); //医生Id
            object.put("ctm_empcode1_id", secondValue); //顾问Id
            object.put("departmentId", depId); //科室Id
            // Only startDate is checked. showDatePicker always sets both ends together, and the
            // range goes out as "start~end".
            if (TextUtils.isEmpty(startDate)) {
                object.put("startDate_endDate", "");
            } else {
                object.put("startDate_endDate", startDate + "~" + endDate); //光临时间范围
            }
            // The call-date range is always sent empty.
            object.put("ctmicall_startdate_enddate", "");
            if (!TextUtils.isEmpty(searchText))
                object.put("keyWord", searchText);
            else
                object.put("keyWord", "");
            object.put("organizeId", organizeCode);

            paramsMap.put("queryData", object);
            // page comes from the base list state, and the page size is fixed at 10 rows.
            paramsMap.put("page", page);
            paramsMap.put("rows", 10);

            postPagedRequest(paramsMap, "/api/customer/GetGridJsonForRecord");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题
     *
     * @param tvTitle
     */
    @Override
    public void initTitle(TextView tvTitle) {
        enterCode = getIntent().getStringExtra("enterCode");
        tvTitle.setText("客户管理");
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which this title callback does. Employee picks from the consultant and doctor rows then
        // arrive in onSelectEmployeeResult.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onSelectEmployeeResult);
    }

    @Override
    public void initScreenViews(TextView tvFirst, TextView tvSecond, TextView tvThird) {
        tvFirst.setText("客户类型");
        tvSecond.setText("顾问");
        tvThird.setText("医生");
        // Every filter value is cleared to an empty string and the row labels are restored. The
        // reset button in the filter dialog reuses this method.
        ivRight.setVisibility(View.GONE);

        startDate = "";
        endDate = "";
        timeText = "";
        firstValue = "";
        secondValue = "";
        thirdValue = "";
        depId = "";
    }

    private void onSelectEmployeeResult(ActivityResult result) {
        // A cancelled pick returns no data Intent, so it is ignored without reloading.
        if (result == null || result.getData() == null) return;
        // A missing type extra counts as 1 (consultant), and 2 means doctor. Any other value
        // updates no filter but still triggers the reload.
        int t = result.getData().getIntExtra("type", 1);
        if (t == 1) {
            secondLabel = result.getData().getStringExtra("selectName");
            secondValue = result.getData().getStringExtra("selectId");
            tvSecond.setText(secondLabel);
        } else if (t == 2) {
            thirdLabel = result.getData().getStringExtra("selectName");
            thirdValue = result.getData().getStringExtra("selectId");
            tvThird.setText(thirdLabel);
        }
        reloadWithLoading();
    }


    //对返回的Json数据进行解析
    @Override
    public void onPagedDataLoaded(String json) {
        // When the bean or its data is null, the empty state is shown and the total header keeps
        // its previous number.
        NewCustomerManagerBean bean = JsonUtils.fromJson(json, NewCustomerManagerBean.class);
        if (bean == null || bean.data == null) {
            customStateLayout.showEmpty();
            return;
        }
        // records is turned into a string by concatenation before it is formatted for display.
        totalNumView.setText(StringUtils.formatNumber(bean.data.records + ""));
        setListData(bean.data.rows);
    }

    //初始化筛选框数据
    //对筛选框数据进行处理
    @Override
    public void onSimpleDataLoaded(String json) {
        // A non-empty list is stored in dataMap under the current tabIndex as a string, then
        // buildScreenData builds the selector. A null bean does nothing, and an empty list shows a
        // "no data" toast.
        NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(json, NewMultiLevelBean.class);
        if (multiLevelBean != null) {
            if (multiLevelBean.data != null && multiLevelBean.data.size() != 0) {
                dataMap.put(tabIndex + "", multiLevelBean.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    //获取科室数据列表
    public void loadDepartmentList() {
        // The department list is fetched again on every call, with no caching.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/DepartmentInfo/GetSelectList")
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        NewMultiLevelBean bean = JsonUtils.fromJson(json, NewMultiLevelBean.class);
                        if (bean != null && bean.data != null && bean.data.size() > 0) {
                            List<BaseLevelBean> results = bean.data;
                            List<LinkBean> links = new ArrayList<>();
                            // A leading "all" entry with an empty code is added ahead of the
                            // server's departments, so the picker can clear the department filter.
                            links.add(new LinkBean("全部", "", false));
                            for (int i = 0; i < results.size(); i++) {
                                LinkBean linkBean = new LinkBean();
                                linkBean.name = results.get(i).text;
                                linkBean.code = results.get(i).value;
                                links.add(linkBean);
                            }
                            LinkPickerDialog linkDialog = new LinkPickerDialog(context);
                            // The current label is passed so the picker can start on the present
                            // choice.
                            linkDialog.bindThreeLevel(links, null, null, depVeiw.getText().toString());
                            linkDialog.setLoop(false);
                            linkDialog.setTitle("选择科室");
                            linkDialog.show();
                            // The pick only updates depId and the label. The list reloads when the
                            // dialog's confirm button is pressed.
                            linkDialog.setPickedFullListener((province, provinceCode, city, cityCode, county, countyCode) -> {
                                //选择结果
                                depId = applyScreenLabel(province, provinceCode, city, cityCode, county, countyCode);
                                depVeiw.setText(joinScreenLabel(province, city, county));
                            });
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // Failures only reach the base callback; unlike loadOrganizeData, no toast
                        // is shown here.
                        super.onError(ex);
                    }
                });
    }

    //对字典筛选数据进行处理
    @Override
    public void onRefreshDataLoaded(String json) {
        // Same handling as onSimpleDataLoaded, but dictionary entries are stored under the current
        // tabIndex.
        DictionarySelectBean dicBean = JsonUtils.fromJson(json, DictionarySelectBean.class);
        if (dicBean != null) {
            if (dicBean.data != null && dicBean.data.size() != 0) {
                dataMap.put(tabIndex + "", dicBean.data);
                buildScreenData();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    @Override
    public void onOrganizeLoaded(String json) {
        NewOrganizeBean organizeListBean = JsonUtils.fromJson(json, NewOrganizeBean.class);
        if (organizeListBean != null && organizeListBean.data != null && organizeListBean.data.size() > 0) {
            // Unlike departments, there is no "all" entry here, so some organization is always
            // picked. The list is kept in the shared organizeList field.
            organizeList = organizeListBean.data;
            List<LinkBean> links = new ArrayList<>();
            for (int i = 0; i < organizeList.size(); i++) {
                LinkBean linkBean = new LinkBean();
                linkBean.name = organizeList.get(i).text;
                linkBean.code = organizeList.get(i).value;
                links.add(linkBean);
            }
            LinkPickerDialog linkDialog = new LinkPickerDialog(context);
            linkDialog.bindThreeLevel(links, null, null, organizeView.getText().toString());
            linkDialog.setLoop(false);
            linkDialog.setTitle("选择机构");
            // The listener is attached before show, whereas the department picker attaches it
            // after show. A pick only updates organizeCode and the label until confirm reloads the
            // list.
            linkDialog.setPickedFullListener((province, provinceCode, city, cityCode, county, countyCode) -> {
                //选择结果
                organizeCode = applyScreenLabel(province, provinceCode, city, cityCode, county, countyCode);
                organizeName = joinScreenLabel(province, city, county);
                organizeView.setText(organizeName);
            });
            linkDialog.show();
        } else {
            ToastUtils.show("暂无数据");
        }
    }

    //加载机构数据
    @Override
    public void loadOrganizeData() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .build()
                .execute(new JsonCallback(refreshing) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        onOrganizeLoaded(json);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }


    //选择框事件处理
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // selectorCode, pendingKey, tabIndex and selectedLabel are set before the selector
                // opens, as state for the selection that follows.
                selectorCode = "客户类型";
                pendingKey = "customer";
                tabIndex = 1;
                selectedLabel = tvFirst;

                String[] typeNames = getResources().getStringArray(R.array.customer_type_name);
                String[] typeCodes = getResources().getStringArray(R.array.customer_type_code);
                List<LinkBean> customerTypes = new ArrayList<>();
                // Names and codes are paired by index. The codes array must be at least as long as
                // the names array, or an ArrayIndexOutOfBoundsException is thrown.
                for (int i = 0; i < typeNames.length; i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = typeNames[i];
                    linkBean.code = typeCodes[i];
                    customerTypes.add(linkBean);
                }
                showScreenSelector(customerTypes, null, null);
                break;
            case R.id.ll_second:
                selectorCode = "顾问";
                selectedLabel = tvSecond;
                tabIndex = 2;
                pendingKey = "ADV";
                // When the check against 313 passes, NewSelectEmpActivity picks a consultant (type
                // 1) and the result returns through activityLauncher. Otherwise dataMap is looked
                // up by pendingKey; a missing or empty entry posts an employee-list request whose
                // reply reaches onSimpleDataLoaded.
                if (PermissionUtil.isVersionAtLeast(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    intent.putExtra("type", 1);
                    activityLauncher.launch(intent);
                } else {
                    List levelBeans = (List) dataMap.get(pendingKey + "");
                    if (levelBeans == null || levelBeans.size() <= 0) {
                        HashMap<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("employeeType", pendingKey);
                        paramsMap.put("organizeIssued", "YES");
                        paramsMap.put("emp_ifmct", false);
                        postSimpleRequest(paramsMap, "/api/Employee/GetEmployeeSelectList");
                    } else {
                        buildScreenData();
                    }
                }
                break;
            case R.id.ll_third:
                selectorCode = "医生";
                selectedLabel = tvThird;
                tabIndex = 3;
                pendingKey = "DOC";
                // Same flow as the consultant row, with type 2 for the picker and "DOC" as the
                // employee type.
                if (PermissionUtil.isVersionAtLeast(context, 313)) {
                    Intent intent = new Intent(context, NewSelectEmpActivity.class);
                    intent.putExtra("type", 2);
                    activityLauncher.launch(intent);
                } else {
                    List levelBeans = (List) dataMap.get(pendingKey + "");
                    if (levelBeans == null || levelBeans.size() <= 0) {
                        HashMap<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("employeeType", pendingKey);
                        paramsMap.put("organizeIssued", "YES");
                        paramsMap.put("emp_ifmct", false);
                        postSimpleRequest(paramsMap, "/api/Employee/GetEmployeeSelectList");
                    } else {
                        buildScreenData();
                    }
                }
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    //显示筛选框
    public void showFilterDialog() {
        // The dialog is built once and then reused. Its window sits on the right, full height and
        // three quarters of the screen wide.
        if (filterDialog == null) {
            filterDialogView = LayoutInflater.from(context).inflate(R.layout.filter_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(filterDialogView);
            organizeView = filterDialogView.findViewById(R.id.tv_screen_first);
            // The row's title view gets the department label first. depVeiw is then reassigned to
            // the value view, which is what every later use refers to.
            depVeiw = filterDialogView.findViewById(R.id.tv_second_name);
            depVeiw.setText("科室");
            depVeiw = filterDialogView.findViewById(R.id.tv_screen_second);
            depVeiw.setHint("请选择科室");
            filterDialogView.findViewById(R.id.rl_screen_third).setVisibility(View.GONE);
            timeView = filterDialogView.findViewById(R.id.tv_screen_fourth);

            Window dialogWindow = filterDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The multiplication runs before the integer division, so a 1080-pixel screen gives
            // 1080*3/4 = 810.
            lp.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;
            dialogWindow.setAttributes(lp);
        }
        // The texts are refilled from the fields on every open, so picks and resets made since the
        // last open appear.
        organizeView.setText(organizeName);
        timeView.setText(timeText);
        if (TextUtils.isEmpty(startDate)) timeView.setHint("请选择最近光临时间");

        // All five listeners send clicks to this activity's onClick.
        filterDialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        filterDialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        filterDialogView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        filterDialogView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        filterDialogView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);
        filterDialog.show();
    }

    //Dialog事件处理，机构、科室和光临时间范围选择
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_screen_first://机构
                // selectedLabel is set before the asynchronous load, so the label in use matches
                // the row that was tapped.
                selectedLabel = organizeView;
                loadOrganizeData();
                break;
            case R.id.rl_screen_second://科室
                selectedLabel = depVeiw;
                loadDepartmentList();
                break;
            case R.id.rl_screen_fourth://时间范围
                showDatePicker();
                break;
            case R.id.tv_reset:
                // Reset restores the organization stored for the user, clears every other filter
                // through initScreenViews, empties the department label, then closes the dialog
                // and reloads.
                organizeName = UserDbHelper.getInstance(context).getEarName();
                organizeCode = UserDbHelper.getInstance(context).getEarId();
                initScreenViews(tvFirst, tvSecond, tvThird);
                organizeView.setText(organizeName);
                depVeiw.setText("");
                filterDialog.dismiss();
                reloadWithLoading();
                break;
            case R.id.tv_confirm:
                filterDialog.dismiss();
                reloadWithLoading();
                break;
            default:
                break;
        }
    }

    //选择时间的方法
    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Dates can be chosen from 2000-01-01 up to the last day of the year two years after the
        // current one. The current startDate and endDate are passed in so the dialog can open on
        // the present range.
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, "2000-01-01", (year+2)+"-12-31", startDate, endDate);
        dateRangeDialog.setTitle("光临时间");
        // The lambda's parameters shadow the fields, hence the explicit this. for the assignments.
        dateRangeDialog.setOnDateSelectedListener((startDate, endDate) -> {
            //获取选中的日期后进行的操作
            this.startDate = startDate;
            this.endDate = endDate;
            // timeText is for display only; the query reads startDate and endDate.
            timeText = startDate + "  至  " + endDate;
            timeView.setText(timeText);
        });
        dateRangeDialog.show();
    }
}
