/*
 * Shows a paged ranking list whose kind comes from the int "type" extra passed to start.
 * initIntentData reads the organization id and lets applyRankType map the rank type to a title and
 * endpoint; it then creates the list adapter and sets the range to the current month so far.
 * afterInit wires the time selector, pull-down refresh and load-more callbacks. Each time, filter
 * and sort callback rewrites the shared request state (page, hasMore, dates, sortOrder), then
 * calls initView. initView posts that state as JSON and, on response, fills the top-three podium
 * on page 1 and adds rows to the adapter. initView depends on the apiPath and adapter set in
 * initIntentData.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.refactor2.adapter.HmcCusPayBangAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.MoneyUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

/**
 * 排行榜
 */
public class HmcBangActivity extends BaseActivity {

    @BindView(R.id.db_recycler)
    LoadRecyclerView dbRecycler;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.iv_ag)
    ImageView ivAg;
    @BindView(R.id.tv_ag)
    TextView tvAg;
    @BindView(R.id.iv_cu)
    ImageView ivCu;
    @BindView(R.id.tv_cu)
    TextView tvCu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_rage)
    TextView tvRage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_test)
    TextView tvTest;
    // 时间维度滑动组件
    @BindView(R.id.kcv)
    KPITimeChooseView kcv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Sent as organizeId in every request; initView overwrites it with the stored KPI_MZ value
     * whenever that value is non-empty.
     */
    public String organizeId;
    /**
     * Created in initIntentData with rankType; a page-1 response clears it before adding rows.
     */
    public HmcCusPayBangAdapter adapter;
    /**
     * Reused for the channel picker; the sort picker builds a new LinkSelectorHelper each time
     * instead.
     */
    public LinkSelectorHelper filterDialog;
    /**
     * Endpoint path that initView posts to, chosen from rankType in applyRankType.
     */
    public String apiPath;
    // 开始日期
    public String startDate = "";
    // 结束日期
    public String endDate = "";
    // 时间标签
    public String dateType = "month";
    public String channelFilter = "";
    /**
     * 1-based page number sent with each request; page 1 clears the adapter and refills the top
     * three.
     */
    public int page = 1;
    /**
     * Set to false when a later page comes back empty; onLoadMore then skips requests until a
     * reset sets it back to true.
     */
    public boolean hasMore = true;
    // 请求时是否显示进度
    public boolean showProgress = true;
    // 电网服务排行时为 DIA
    public String channelType = "";
    /**
     * Read from the "type" extra with default 0; it picks the endpoint, the title and which picker
     * tv_rage opens.
     */
    public int rankType;
    // 排序选项
    public String[] sortLabels = {"降序", "升序"};
    /**
     * Matched to sortLabels by index: label i is shown to the user and value i is sent as sord.
     */
    public String[] sortValues = {"desc", "asc"};
    public String sortOrder = "desc";

    /**
     * Both labels are built once, when the activity is created, as start date, the 至 separator,
     * then today; showTimeRangePicker later splits labels on that separator.
     */
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至"
            + DateUtils.today();
    public String quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至"
            + DateUtils.today();

    /**
     * Static helpers that take the activity as an argument; the response callback in initView
     * reaches rows, page, adapter, podium, hasMore and context through them.
     */
    public static List<BangItem> toBangItemsStatic(HmcBangActivity activity, List<NewRankBean.DataBean> data) {
        return activity.toBangItems(data);
    }

    public static int getPageStatic(HmcBangActivity activity) {
        return activity.page;
    }

    public static HmcCusPayBangAdapter getAdapterStatic(HmcBangActivity activity) {
        return activity.adapter;
    }

    public static void updateTopThreeStatic(HmcBangActivity activity, List<BangItem> bangItems) {
        activity.bindTopThree(bangItems);
    }

    /**
     * Returns the value it stores, so it can be used inline.
     */
    public static boolean setHasMoreStatic(HmcBangActivity activity, boolean val) {
        activity.hasMore = val;
        return val;
    }

    public static Context getActivityContextStatic(HmcBangActivity activity) {
        return activity.context;
    }

    /**
     * Returns null, not an empty list, for null or empty input, and the response handler treats
     * that as no rows.
     */
    private List<BangItem> toBangItems(List<NewRankBean.DataBean> data) {
        if (data == null || data.size() == 0) return null;
        List<BangItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewRankBean.DataBean entity = data.get(i);
            BangItem item = new BangItem();
            item.name = entity.customerName;
            item.num = entity.times + "";
            // The name falls back to employeeName when customerName is empty, so one mapping
            // serves both customer and employee ranks.
            if (TextUtils.isEmpty(entity.customerName)) {
                item.name = entity.employeeName;
            }
            item.money = MoneyUtils.formatCompactSafe(entity.amount);
            item.sex = entity.sex;
            items.add(item);
        }
        return items;
    }

    /** 处理时间维度切换 */
    private void onTimeTypeSelected(int dateTag) {
        // Tag 3 only opens the picker, and the dates change later in onTimeRangeChosen. Tags 1 and
        // 2 reset to the month or quarter so far, restart at page 1 and fetch again. Any other tag
        // does nothing.
        if (dateTag == 3) {
            showTimeRangePicker();
        } else if (dateTag == 1) {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.today();
            dateType = "month";
            hasMore = true;
            page = 1;
            initView();
            tvTime.setText(monthRange);
        } else if (dateTag == 2) {
            startDate = DateUtils.quarterStart(DateUtils.today());
            endDate = DateUtils.today();
            dateType = "quarter";
            page = 1;
            hasMore = true;
            initView();
            tvTime.setText(quarterRange);
        }
    }

    /** 下拉刷新 */
    private void onRefresh() {
        // Starts again at page 1 with the month range, without a progress dialog.
        page = 1;
        hasMore = true;
        showProgress = false;
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
        kcv.selectLeft();
        initView();
        // Stops the spinner as soon as the request is sent, not when it returns; onFinish also
        // calls swipe.setRefreshing(false).
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    /** 上拉加载 */
    private void onLoadMore() {
        page++;
        showProgress = true;
        // Load-more requests show progress; once hasMore is false, no request is sent.
        if (!hasMore) return;
        initView();
    }

    /** 渠道筛选选择回调 */
    private void onChannelSelected(String channelName, String channelCode,
                                    String typeCode, String typeName) {
        // tvRage shows the chosen name, the code is kept in channelFilter, and the list restarts
        // at page 1.
        tvRage.setText(channelName);
        hasMore = true;
        page = 1;
        channelFilter = channelCode;
        initView();
    }

    /** 自定义时间范围选择回调 */
    private void onTimeRangeChosen(String start, String end) {
        // Uses the same start至end format that showTimeRangePicker parses back; an empty dateType
        // marks a custom range.
        String label = start + "至" + end;
        tvTime.setText(label);
        startDate = start;
        endDate = end;
        dateType = "";
        page = 1;
        hasMore = true;
        initView();
    }

    /** 排序方式选择回调 */
    private void onPayTypeChosen(String item, String value,
                                  String code, String type) {
        tvRage.setText(item);
        // value is one of sortValues and is sent as orderDic.sord in the next request.
        sortOrder = value;
        page = 1;
        hasMore = true;
        initView();
    }

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, HmcBangActivity.class);
        // The extra becomes rankType in initIntentData.
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private void setSexImage(ImageView imageView, String sex) {
        // Only "W" gives the girl image; any other value, null included, gives the man image.
        if (TextUtils.equals(sex, "W")) {
            imageView.setImageResource(R.mipmap.bang_girl);
        } else {
            imageView.setImageResource(R.mipmap.bang_man);
        }
    }

    private void applyRankType() {
        // Types 2 and 9 share the consumption endpoint and title. Every mapped type hides tvRage,
        // and type 1 also labels it with the default sort. Unmapped types, 0 included, leave the
        // title, apiPath and tvRage as they are.
        if (rankType == 1) {
            tvTitle.setText("客户活跃度排行");
            apiPath = "/HmcCloud.Report.Api/CommonReportApp/GetCustomerActiveRank";
            tvRage.setText("降序");
            tvRage.setVisibility(View.GONE);
        } else if (rankType == 2) {
            tvTitle.setText("客户消费排行");
            apiPath = "/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank";
            tvRage.setVisibility(View.GONE);
        } else if (rankType == 3) {
            tvTitle.setText("员工业绩排行");
            apiPath = "/HmcCloud.Report.Api/CommonReportApp/GetEmployeePerformanceRank";
            tvRage.setVisibility(View.GONE);
        } else if (rankType == 6) {
            tvTitle.setText("电网服务排行");
            apiPath = "/HmcCloud.Report.Api/CommonReportApp/GetAppCtmicallEmployeeRank";
            channelType = "DIA";
            tvRage.setVisibility(View.GONE);
        } else if (rankType == 9) {
            tvTitle.setText("客户消费排行");
            apiPath = "/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank";
            tvRage.setVisibility(View.GONE);
        }
    }

    /**
     * Null counts as an empty list. A place with no item has its name cleared and its image set
     * back to the layout's placeholder.
     */
    private void bindTopThree(List<BangItem> items) {
        if (items == null) items = new ArrayList<>();
        if (items.isEmpty()) {
            tvGold.setText("");
            ivGold.setImageResource(R.drawable.res_image);
        } else {
            tvGold.setText(items.get(0).name);
            setSexImage(ivGold, items.get(0).sex);
        }
        // Places fill in order: gold from item 0, silver from item 1, bronze from item 2. With two
        // items, for example, only bronze is cleared.
        if (items.size() > 1) {
            tvAg.setText(items.get(1).name);
            setSexImage(ivAg, items.get(1).sex);
        } else {
            tvAg.setText("");
            ivAg.setImageResource(R.drawable.res_image);
        }
        if (items.size() > 2) {
            tvCu.setText(items.get(2).name);
            setSexImage(ivCu, items.get(2).sex);
        } else {
            tvCu.setText("");
            ivCu.setImageResource(R.drawable.res_image);
        }
    }

    /** 渠道筛选 */
    private void showChannelFilter() {
        // Opens a two-level picker with the current tvRage text preselected and an all-channels
        // entry; the choice goes to onChannelSelected.
        filterDialog.setContext(context)
                .setInitialSelection(tvRage.getText().toString())
                .setShowAll(true, "全部渠道")
                .showTwoLevel("cusAna/queryAllChannel",
                        (s1, s2, s3, s4) -> onChannelSelected(s1, s2, s3, s4));
    }

    /** 时间范围选择器 */
    private void showTimeRangePicker() {
        String current = tvTime.getText().toString();
        String defStart, defEnd;
        // A label like start至end is split to prefill the dialog; any other label defaults to the
        // whole current month. Picks must fall within the fixed bounds passed below.
        if (current.contains("至")) {
            String[] parts = current.split("至");
            defStart = parts[0];
            defEnd = parts[1];
        } else {
            defStart = DateUtils.firstDayOfCurrentMonth();
            defEnd = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog dialog = new DateRangeDialog(context,
                "2000-01-01", "2030-12-31", defStart, defEnd);
        dialog.setOnDateChosen((s1, s2) -> onTimeRangeChosen(s1, s2));
        dialog.show();
    }

    /** 排序方式下拉 */
    private void showPayTypeFilter() {
        // Builds a new helper each time, with no all option, that lists sortLabels with sortValues
        // as their values.
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(false)
                .setInitialSelection(tvRage.getText().toString())
                .showStaticPicker("payType", sortLabels, sortValues,
                        (item, sv, c, t) -> onPayTypeChosen(item, sv, c, t));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cus_pay_bang;
    }

    @Override
    public void initView() {
        // Reads the stored organization again for each request, so a KPI_MZ value saved after
        // start-up takes effect; an empty value keeps the earlier id.
        String kpiMz = SpUtils.getString(context, "KPI_MZ");
        if (!TextUtils.isEmpty(kpiMz)) {
            organizeId = kpiMz;
        }
        // The header map stays empty.
        Map<String, String> map = new HashMap<>();
        Map<String, Object> topMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> orderDic = new HashMap<>();
        orderDic.put("sord", sortOrder);
        paramsMap.put("page", page);
        paramsMap.put("pageSize", 20);
        paramsMap.put("organizeId", organizeId);
        paramsMap.put("startdate", startDate);
        paramsMap.put("enddate", endDate);
        paramsMap.put("orderDic", orderDic);
        // The body nests the parameters under reqData: page, pageSize 20, organizeId, startdate,
        // enddate and orderDic, for example {"sord":"desc"}.
        topMap.put("reqData", paramsMap);
        Gson gson = new Gson();
        String json = gson.toJson(topMap);
        HttpRequest3.with(context)
                .url(apiPath)
                .headers(map)
                .post()
                .execute(new ApiResultHandler(showProgress) {
                            @Override
                            public void onFinish(String response) {
                                super.onFinish(response);
                                // Both loading indicators stop before the response is parsed.
                                swipe.setRefreshing(false);
                                dbRecycler.setLoading(false);
                                HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>> res = gson.fromJson(response, new TypeToken<HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>>>() {
                                }.getType());
                                if (res != null) {
                                    List<NewRankBean.DataBean> data = res.data.pageData;
                                    List<BangItem> bangItems = toBangItemsStatic(HmcBangActivity.this, data);
                                    // Page 1 replaces the list and the podium, and a null row list
                                    // clears all three places. A later page that comes back empty
                                    // ends paging and shows a toast; any rows present are added to
                                    // the adapter.
                                    if (getPageStatic(HmcBangActivity.this) == 1) {
                                        getAdapterStatic(HmcBangActivity.this).clearItems();
                                        updateTopThreeStatic(HmcBangActivity.this, bangItems);
                                    } else if (bangItems == null || bangItems.size() == 0) {
                                        setHasMoreStatic(HmcBangActivity.this, false);
                                        Toast.makeText(getActivityContextStatic(HmcBangActivity.this), "没有更多数据了...", Toast.LENGTH_SHORT).show();
                                    }
                                    if (bangItems != null)
                                        getAdapterStatic(HmcBangActivity.this).addItems(bangItems);
                                }
                            }
                        },
                        json);
    }

    @Override
    public void afterInit() {
        // Time selection, pull-down refresh and scroll-end loading each go to the handlers above,
        // and every path ends by calling initView.
        kcv.setClickListener(dateTag -> onTimeTypeSelected(dateTag));
        swipe.setOnRefreshListener(() -> onRefresh());
        dbRecycler.setOnLoadListener(() -> onLoadMore());
    }

    @Override
    public void initIntentData() {
        organizeId = SpUtils.getString(context, "KPI_MZ");
        // Falls back to the user record's id when no organization is stored.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = UserDbHelper.getInstance(context).getEarId();
        }

        // A missing extra gives 0, which applyRankType does not map and which makes tv_rage open
        // the channel filter.
        rankType = getIntent().getIntExtra("type", 0);
        SwipeRefreshUtil.setup(swipe);
        applyRankType();

        tvTime.setText(monthRange);
        filterDialog = new LinkSelectorHelper();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        dbRecycler.setLayoutManager(layoutManager);
        // The adapter also receives rankType.
        adapter = new HmcCusPayBangAdapter(rankType);
        dbRecycler.setAdapter(adapter);
        int smallestWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        new StringBuilder().append("initView: ").append(smallestWidthDp);
        DisplayUtils2.setStatusBarColor(this, R.color.top_bang);

        // The starting dates match monthRange, the label set above.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
    }

    @OnClick({R.id.iv_back, R.id.tv_rage})
    public void onViewClicked(View view) {
        // tv_rage opens the channel filter for type 0 and the sort picker for types 1, 10 and 11;
        // other types ignore the click. iv_back closes the screen.
        switch (view.getId()) {
            case R.id.tv_rage:
                if (rankType == 0) {
                    showChannelFilter();
                } else if (rankType == 1 || rankType == 10 || rankType == 11) {
                    showPayTypeFilter();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
