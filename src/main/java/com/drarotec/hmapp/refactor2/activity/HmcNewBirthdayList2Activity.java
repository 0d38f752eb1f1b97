/*
 * Shows a paged list of customer birthday reminders, filtered by a date range and a calendar type,
 * and opens a customer's detail on tap. Opening the screen or pulling to refresh first requests a
 * default-days config that may move endDate forward, then reloadList fetches page 1. Picking a
 * range or a type also goes through reloadList. loadBirthList posts the filters and page as JSON,
 * copies each returned row into the adapter's list, and switches the state layout between content,
 * empty and failed. page, hasMore and showLoading are shared state that reloadList resets and the
 * request callbacks read.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewBirthBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcFilterParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewBirthListRes;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BirthAdapter;
import unnamed.ModuleType;
import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.ToastUtils;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.HttpRequest3;

/**
 * 新生日提醒列表
 */
public class HmcNewBirthdayList2Activity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * 1-based page number sent with each list request; reset to 1 by reloadList and onRefresh,
     * raised by onLoadMore, and lowered again if a later page fails.
     */
    private int page = 1;
    /**
     * Passed to ApiResultHandler for the list request; reloadList turns it on, while scrolling and
     * refresh turn it off.
     */
    private boolean showLoading = true;
    /**
     * Becomes false only when a page after the first comes back empty, after which onLoadMore
     * stops requesting.
     */
    private boolean hasMore = true;
    private String selectedType = "";
    private String pickedDate = "";

    /**
     * Both ends start at today; the default-days config may later move endDate forward.
     */
    private String startDate = DateUtils.today();
    private String endDate = DateUtils.today();
    private List<BaseLevelBean> baseLevels = null;
    //类型 A:公历；B:农历
    private String birthType = "";
    /**
     * Created in initIntentData; its data list holds the rows that onItemClick indexes into.
     */
    private BirthAdapter adapter = null;


    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, HmcNewBirthdayList2Activity.class);
        mActivity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_birth_msg;
    }

    @Override
    public void initView() {
        // Only the default-days config is fetched here. On first open, the list is loaded only
        // after that request completes, through reloadList.
        loadBirthDefaultDays();
    }

    /**
     * Hooks up the retry tap, pull-to-refresh, scroll-to-load and item taps, each lambda
     * forwarding to a private handler below.
     */
    @Override
    public void afterInit() {
        //加对请求重新刷新的监听
        customStateLayout.setLayoutClickListener(view -> onStateLayoutClick(view));
        //设置刷新监听
        swipe.setOnRefreshListener(() -> onRefresh());
        //存在上拉加载
        lv.setInterface(() -> onLoadMore());
        lv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }


    @OnClick({R.id.iv_back, R.id.ll_type, R.id.lly})
    public void onViewClicked(View view) {
        // The type row offers three codes: empty for all, A and B. The chosen code becomes
        // birthType, and an empty code drops the type filter from the request.
        switch (view.getId()) {
            case R.id.ll_type://选择类型
                List<LinkBean> typeList = new ArrayList<>();
                typeList.add(new LinkBean("全部", "", true));
                typeList.add(new LinkBean("公历", "A", false));
                typeList.add(new LinkBean("农历", "B", false));
                showTypePicker(typeList, null);
                break;
            case R.id.lly://选择日期
                showDatePicker();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void initIntentData() {
        // Sets the fixed labels and the adapter; the date label starts as today to today until the
        // config reply changes endDate.
        SwipeRefreshUtil.setup(swipe);
        tvTitle.setText("生日提醒");
        llType.setVisibility(View.VISIBLE);
        tvDate.setText(startDate + "至" + endDate);
        tvType.setText("全部");
        adapter = new BirthAdapter();
        lv.setAdapter(adapter);
    }


    private void onStateLayoutClick(View view) {
        reloadList();
    }

    /**
     * Resets paging and goes through initView, so a refresh re-reads the default days and may move
     * endDate before the list reloads from page 1.
     */
    private void onRefresh() {
        showLoading = false;
        page = 1;
        hasMore = true;
        initView();
        SwipeRefreshUtil.stopRefreshing(swipe);
    }


    private void onLoadMore() {
        // page is raised before the check, so the request below asks for the next page.
        page++;
        showLoading = false;
        if (hasMore) {
            loadBirthList();
        } else {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into the adapter's data, which holds the DataBean rows built
        // in loadBirthList.
        NewBirthBean.DataBean bean = (NewBirthBean.DataBean) adapter.getData().get(position);
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.ctm_name = bean.ctm_name;
        baseInfoBean.ctm_code = bean.ctm_code;
        baseInfoBean.key = bean.ctm_primarykey;
        baseInfoBean.ctm_sex = bean.ctm_sex;
        baseInfoBean.organizeId = bean.h_OrganizeId;
        baseInfoBean.ctm_age = bean.ctm_age;
        // The picked customer is stored app-wide through App.setBaseInfo before the detail screen
        // opens with the customer's key.
        App.setBaseInfo(baseInfoBean);
        HmcCustomerDetailActivity.start(context, ModuleType.CUSTOMER_TYPE, baseInfoBean.key);
    }


    /**
     * Called by the date range dialog; stores both ends, updates the label and restarts from page
     * 1.
     */
    public final void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        tvDate.setText(startDate + "至" + endDate);
        reloadList();
    }

    /**
     * Only name and code are used; subName and subCode come from the two-level picker and carry
     * nothing here, since no second level is passed.
     */
    public final void onTypeSelected(String name, String code, String subName, String subCode) {
        birthType = code;
        tvType.setText(name);
        reloadList();
    }


    /**
     * Every filter change comes through here, so paging restarts at 1 and hasMore is restored
     * before the request.
     */
    public void reloadList() {
        showLoading = true;
        page = 1;
        hasMore = true;
        loadBirthList();
    }

    public void showDatePicker() {
        // The dialog opens on the current range and limits choices to fixed outer bounds; its
        // result goes to setDateRange.
        DateRangeDialog dialog = new DateRangeDialog(context, "1970-01-01", "2050-12-31", startDate, endDate);
        dialog.setTitle("选择日期");
        dialog.setOnRangeSelectedListener((start, end) -> setDateRange(start, end));
        dialog.show();
    }

    /**
     * 加载生日提醒列表
     */
    private void loadBirthList() {
        HashMap<String, Object> param = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<HmcFilterParams> filters = new ArrayList<>();
        // The organisation filter uses the value stored under KPI_MZ in SpUtils, and the birthday
        // filter joins the two dates with a tilde, as startDate~endDate.
        filters.add(new HmcFilterParams("h_OrganizeId", 0, SpUtils.getString(context, "KPI_MZ")));
        filters.add(new HmcFilterParams("ctm_birthday", 6, startDate + "~" + endDate));
        // With birthType empty (the all option), no calendar-type filter is sent.
        if (!TextUtils.isEmpty(birthType)) {
            filters.add(new HmcFilterParams("ctm_ifbirth", 0, birthType));
        }
        reqData.put("page", page);
        // Pages hold 10 rows, and page is the 1-based index.
        reqData.put("pageSize", 10);
        reqData.put("filters", filters);
        param.put("reqData", reqData);

        // Everything nests under reqData, e.g.
        // {"reqData":{"page":2,"pageSize":10,"filters":[...]}} when loading the second page; key
        // order may vary because the maps are HashMaps.
        String json = new Gson().toJson(param);

        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/BirthRemind").build().post(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // Loading is ended and content shown before parsing, so even a non-success reply
                // leaves the list visible; an empty first page switches to the empty state below.
                lv.finishLoad();
                swipe.setRefreshing(false);
                customStateLayout.showContent();
                lv.setVisibility(View.VISIBLE);
                HmcNewBaseRes<HmcNewBirthListRes> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcNewBirthListRes>>() {
                }.getType());
                // statusCode must equal Success exactly; otherwise only the reply's message is
                // toasted and the list is left unchanged.
                if ("Success".equals(res.statusCode)) {
                    List<NewBirthBean.DataBean> listData = new ArrayList<>();
                    // A null data leaves the adapter untouched. Each row's fields are copied into
                    // NewBirthBean.DataBean, the type the adapter and onItemClick read.
                    // ctm_birthstr also takes the birthday value, and the card fields take the
                    // member type name and id.
                    if (res.data != null) {
                        List<HmcNewBirthListRes.PageData> pageData = res.data.pageData;
                        for (int i = 0; i < pageData.size(); i++) {
                            HmcNewBirthListRes.PageData data = pageData.get(i);
                            NewBirthBean.DataBean bean = new NewBirthBean.DataBean();
                            bean.ctm_birthday = data.getCtm_birthday();
                            bean.ctm_sex = data.getCtm_sex();
                            bean.ctm_age = data.getCtm_age();
                            bean.ctm_birthstr = data.getCtm_birthday();
                            bean.ctm_code = data.getCtm_code();
                            bean.ctm_name = data.getCtm_name();
                            bean.ctm_crndate = data.getCtm_crndate();
                            bean.ctm_primarykey = data.getH_Id();
                            bean.ctm_ifbirth = data.getCtm_ifbirth();
                            bean.ctm_empcode1_name = data.getCtm_empcode1_name();
                            bean.ctm_empcode2_name = data.getCtm_empcode2_name();
                            bean.ctm_cardtype_name = data.getCtm_mbetype_name();
                            bean.ctm_cardtype = data.getCtm_mbetype_id();
                            bean.h_OrganizeId = data.getH_OrganizeId();
                            listData.add(bean);
                        }
                        // Page 1 replaces the list and shows the empty state when nothing came
                        // back; a later empty page only sets hasMore to false. For example, 23
                        // rows load as pages of 10, 10 and 3, and the fourth request returns 0
                        // rows, which ends paging.
                        if (page == 1) {
                            adapter.getData().clear();
                            if (listData.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (listData.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (listData.size() > 0) {
                            adapter.getData().addAll(listData);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(res.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Any failure shows the failed state, whose tap calls reloadList; a failed later
                // page lowers page so the next scroll asks for the same page again.
                customStateLayout.showFail();
                if (page > 1) {
                    page--;
                }
                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                }

            }
        }, json);

    }

    /**
     * Passes typeList as the first level and map as the second (null from onViewClicked), and
     * sends the picked text and value to onTypeSelected.
     */
    public void showTypePicker(List<LinkBean> typeList, Map<Integer, List<LinkBean>> map) {
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.bindTwoLevelFirstDefault(typeList, map);
        picker.setLoop(false);
        picker.setTitle("类型");
        picker.show();
        picker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }
        });

        picker.setPickedListener((selectedItemText, selectedItemValue, subText, subValue) -> onTypeSelected(selectedItemText, selectedItemValue, subText, subValue));
    }



    /**
     * Asks the config service for birthDefaultDays and then loads the list; the list request
     * depends on this reply only for endDate.
     */
    private void loadBirthDefaultDays() {
        HashMap<String, Object> param = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> keys = new ArrayList<>();
        keys.add("birthDefaultDays");
        reqData.put("configKeys", keys);
        param.put("reqData", reqData);

        String json = new Gson().toJson(param);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").build().post(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcNewBaseRes<HmcConfigRes> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                }.getType());
                if ("Success".equals(res.statusCode)) {
                    // A missing value keeps the current endDate and startDate is never changed
                    // here. The value goes through Integer.parseInt, so a non-numeric string
                    // throws NumberFormatException; with 7 the range becomes today to seven days
                    // later.
                    if (res.data.birthDefaultDays != null) {
                        // 结束日期为今天加上配置的默认天数
                        int birthDefaultDays = Integer.parseInt(res.data.birthDefaultDays);
                        String newEndDate = DateUtils.plusDays(DateUtils.today(), birthDefaultDays);
                        endDate = newEndDate;
                        tvDate.setText(startDate + "至" + endDate);
                    }
                    reloadList();

                } else {
                    // A non-success reply shows the message and does not load the list, so the
                    // screen stays as it was.
                    ToastUtils.show(res.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed config request still loads the list with the current range.
                reloadList();
            }
        }, json);
    }


}
