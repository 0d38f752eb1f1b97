/*
 * Displays one of twelve ranking lists, picked by the integer type extra, and fills it page by
 * page from the server into a recycler. The first three entries also fill three top slots.
 * initIntentData reads the type and organisation, sets the title, endpoint and filters through
 * configureType, and builds the adapter. initView builds the query from shared fields and posts it
 * to url. The time chooser, the date, channel and sort pickers, pull-to-refresh and load-more each
 * change those fields, reset or advance page, and call initView again.
 */
package com.drarotec.hmapp.refactor.activity;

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

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.adapter.CusPayBangAdapter;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class NewBangActivity extends BaseActivity {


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
    @BindView(R.id.kcv)
    KPITimeChooseView kcv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    public CusPayBangAdapter adapter;
    /*0 客户消费排行 1 客户活跃度排行 2 客户消费排行 3 员工业绩排行 4 前台接待排行 5 现场业绩排行 6 电网服务排行 7 客服回访排行 8 员工服务量排行 9 客户消费排行 10 渠道二次消费排行 11 成交项目排行*/
    public int type;
    public String organizeId;
    /**
     * Empty until initIntentData sets them to the current month; they are always sent in
     * queryData.
     */
    public String startDate = "", endDate = "";
    public String periodType = "month";
    public String channelCode = "";
    public String url;
    /**
     * page is 1-based. Page 1 means a fresh list, and higher pages append to it.
     */
    public int page = 1;
    /**
     * Goes false when a later page returns no items, and every restart from page 1 sets it back to
     * true.
     */
    public boolean hasMore = true;
    public boolean showProgress = true;
    public String empType = "";
    /**
     * payLabels and payValues are parallel. The label at index i is shown in tv_rage, and the
     * value at i becomes sortOrder, which is sent as sord.
     */
    public String[] payLabels = {"降序", "升序"};
    public String[] payValues = {"desc", "asc"};
    public String sortOrder = "desc";
    public LinkSelectorHelper picker;

    /**
     * Both texts are built once when the activity object is created and are reused for tvTime
     * whenever a preset is picked.
     */
    public String currentMonthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

    /**
     * Callers pass the type that configureType maps to a title and endpoint; a missing extra is
     * read as 0.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, NewBangActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cus_pay_bang;
    }

    @Override
    public void initView() {
        // A stored KPI_MZ organisation overrides organizeId on every request.
        String kpiMz = SpUtils.getString(context, "KPI_MZ");
        if (!TextUtils.isEmpty(kpiMz)) {
            organizeId = kpiMz;
        }
        // queryData carries the filters as a JSON string. empType and channelCode go in only when
        // they are non-empty, while the dates are always sent. For type 4 this gives organizeId,
        // empType REC, startDate and endDate, plus page, rows 20 and sord.
        HashMap<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("organizeId", organizeId);
            if (!TextUtils.isEmpty(empType)) {
                jsonObject.put("empType", empType);
            }
            if (!TextUtils.isEmpty(channelCode)) {
                jsonObject.put("channelCode", channelCode);
            }
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            map.put("queryData", jsonObject.toString());

            map.put("page", page);
            map.put("rows", 20);
            map.put("sord", sortOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // url must already be set by configureType. showProgress is passed to the handler;
        // pull-to-refresh sets it false and load-more sets it back to true.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + url).params(map).execute(new ApiResultHandler(showProgress) {

            @Override
            public void onFinish(String responseBody) {
                super.onFinish(responseBody);

                // Both loading indicators stop before parsing, so a response that fails to parse
                // does not leave them running.
                swipe.setRefreshing(false);
                dbRecycler.setLoading(false);
                NewRankBean bang = JsonUtils.fromJson(responseBody, NewRankBean.class);
                // If the body does not parse, the list stays as it was.
                if (bang == null) {
                    return;
                }
                List<NewRankBean.DataBean> rank = bang.data;
                List<BangItem> bangItems = toBangItems(rank);
                // Page 1 replaces the list and redraws the top three. For example, two items clear
                // the list, fill the first two slots, blank the third and are then added. A later
                // page with no items ends paging: page 3 with empty data gets null from
                // toBangItems, sets hasMore false, shows the toast and adds nothing.
                if (page == 1) {
                    adapter.clearItems();
                    showTopThree(bangItems);
                } else if (bangItems == null || bangItems.size() == 0) {
                    hasMore = false;
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                }
                if (bangItems != null) {
                    adapter.addItems(bangItems);
                }
            }
        });
    }

    @Override
    public void afterInit() {
        // Chooser positions are 1 for the current month, 2 for the current quarter and 3 for the
        // custom range dialog; any other position does nothing. Each preset restarts from page 1
        // before it sends the request.
        kcv.setClickListener(position -> {
            if (position == 3) {
                showDateRangeDialog();
            } else if (position == 1) {
                startDate = DateUtils.firstDayOfCurrentMonth();
                endDate = DateUtils.today();
                periodType = "month";
                page = 1;
                hasMore = true;
                initView();
                tvTime.setText(currentMonthRange);
            } else if (position == 2) {
                startDate = DateUtils.quarterStart(DateUtils.today());
                endDate = DateUtils.today();
                periodType = "quarter";
                page = 1;
                hasMore = true;
                initView();
                tvTime.setText(quarterRange);
            }
        });
        // Refresh always returns to the current month and selects the chooser's left item,
        // whatever range was active, and it turns off the progress flag.
        swipe.setOnRefreshListener(() -> {
            page = 1;
            hasMore = true;
            showProgress = false;
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.today();
            kcv.selectLeft();
            initView();
            SwipeRefreshUtil.afterRefresh(swipe);
        });
        // page advances before the hasMore check. Once hasMore is false no request is made, and
        // every path that restarts the list sets page back to 1.
        dbRecycler.setOnLoadListener(() -> {
            page++;
            showProgress = true;
            if (!hasMore) {
                return;
            }
            initView();
        });
    }

    @Override
    public void initIntentData() {
        // The organisation comes from KPI_MZ, and the user database supplies it when that value is
        // empty.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = UserDbHelper.getInstance(context).getOrganizeId();
        }
        type = getIntent().getIntExtra("type", 0);
        SwipeRefreshUtil.init(swipe);
        // configureType fills url, empType, channelCode and the sort values that initView reads.
        configureType();
        tvTime.setText(currentMonthRange);

        picker = new LinkSelectorHelper();

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        dbRecycler.setLayoutManager(manager);
        adapter = new CusPayBangAdapter(type);
        dbRecycler.setAdapter(adapter);
        int smallestScreenWidth = getResources().getConfiguration().smallestScreenWidthDp;
        new StringBuilder().append("initView: ").append(smallestScreenWidth);
        DisplayUtils2.setStatusBarColor(this, R.color.top_bang);
        // The first query covers the first day of this month through today, matching the text just
        // put in tvTime.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
    }

    /**
     * 将排行数据转换为列表项
     */
    public final List<BangItem> toBangItems(List<NewRankBean.DataBean> dataBeans) {
        // Returns null rather than an empty list when there is no data. onFinish reads null as the
        // end of paging on later pages, and showTopThree treats it as empty.
        if (dataBeans == null || dataBeans.size() == 0) {
            return null;
        }
        List<BangItem> bangItems = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            NewRankBean.DataBean dataBean = dataBeans.get(i);
            BangItem bangItem = new BangItem();
            bangItem.name = dataBean.customerName;
            // times becomes text by string concatenation.
            bangItem.num = dataBean.times + "";
            // An empty customerName falls back to employeeName, so rows that carry only an
            // employee name still show a name.
            if (TextUtils.isEmpty(dataBean.customerName)) {
                bangItem.name = dataBean.employeeName;
            }
            bangItem.money = MoneyUtils.formatCompactSafe(dataBean.amount);
            bangItem.sex = dataBean.sex;
            bangItems.add(bangItem);
        }

        return bangItems;

    }

    /**
     * Fills the three top slots from items 0, 1 and 2. A slot with no matching item has its text
     * blanked and its icon set back to the layout's placeholder.
     */
    private void showTopThree(List<BangItem> bangItems) {
        if (bangItems == null) {
            bangItems = new ArrayList<>();
        }
        if (!bangItems.isEmpty()) {
            tvGold.setText(bangItems.get(0).name);
            setSexIcon(ivGold, bangItems.get(0).sex);
        } else {
            tvGold.setText("");
            ivGold.setImageResource(R.drawable.res_image);
        }

        if (bangItems.size() > 1) {
            tvAg.setText(bangItems.get(1).name);
            setSexIcon(ivAg, bangItems.get(1).sex);
        } else {
            tvAg.setText("");
            ivAg.setImageResource(R.drawable.res_image);
        }

        if (bangItems.size() > 2) {
            tvCu.setText(bangItems.get(2).name);
            setSexIcon(ivCu, bangItems.get(2).sex);
        } else {
            tvCu.setText("");
            ivCu.setImageResource(R.drawable.res_image);
        }
    }

    /**
     * Only the exact value W picks the girl icon; null, empty or any other value gets the man
     * icon.
     */
    private void setSexIcon(ImageView imageView, String sex) {
        if (TextUtils.equals(sex, "W")) {
            imageView.setImageResource(R.mipmap.bang_girl);
        } else {
            imageView.setImageResource(R.mipmap.bang_man);
        }
    }



    @OnClick({R.id.tv_rage, R.id.iv_back})
    public void onViewClicked(View v) {
        // tv_rage opens the channel picker for type 0 and the sort picker for types 1, 10 and 11,
        // and does nothing for other types. configureType hides it for types 1 through 9.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_rage:
                if (type == 0) {
                    showChannelDialog();
                } else if (type == 1 || type == 10 || type == 11) {
                    showPayTypeDialog();
                }
                break;
        }
    }

    /**
     * Maps type to a title, an endpoint and the tv_rage filter. Types 3, 4 and 6 share one
     * endpoint and differ only by empType: none, REC or DIA. Types 10 and 11 switch the sort
     * picker to amount or count with values 1 and 0, start at 1, and read channelCode from the
     * intent. Type 0 starts on the all-channels label.
     */
    private void configureType() {
                /*消费情况的列表*/
        if (type == 0) {
            tvTitle.setText("客户消费排行");
            url = "/hosp_interface/mvc/cusAna/queryConsumRageByChannel";
            tvRage.setText("全部渠道");
        } else if (type == 1) {
                /*顾客活跃度*/
            tvTitle.setText("客户活跃度排行");
            url = "/api/CommonReport/GetCustomerActiveRank";
            tvRage.setText("降序");
            tvRage.setVisibility(View.GONE);
        } else if (type == 2) {
                   /*顾客消费排行*/
            tvTitle.setText("客户消费排行");
            url = "/api/CommonReport/GetCustomerConsumptionRank";
            tvRage.setVisibility(View.GONE);
        } else if (type == 3) {
                     /*员工业绩排行*/
            tvTitle.setText("员工业绩排行");
            url = "/api/CommonReport/GetEmployeePerformanceRank";
            tvRage.setVisibility(View.GONE);
        } else if (type == 4) {
                     /*前台接待排行*/
            tvTitle.setText("前台接待排行");
            url = "/api/CommonReport/GetEmployeePerformanceRank";
            empType = "REC";
            tvRage.setVisibility(View.GONE);
        } else if (type == 5) {
                   /*现场业绩排行*/
            tvTitle.setText("现场业绩排行");
            url = "/hosp_interface/mvc/sceneData/queryScenePerformRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 6) {
                   /*电网服务排行*/
            tvTitle.setText("电网服务排行");
            url = "/api/CommonReport/GetEmployeePerformanceRank";
            empType = "DIA";
            tvRage.setVisibility(View.GONE);
        } else if (type == 7) {
                    /*客服回访排行*/
            tvTitle.setText("客服回访排行");
            url = "/hosp_interface/mvc/customerServiceData/queryCustomerServiceCallBackRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 8) {
                    /*员工服务量排行*/
            tvTitle.setText("员工服务量排行");
            url = "/hosp_interface/mvc/departmentData/queryDepCusServiceRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 9) {
                    /*顾客消费排行*/
            tvTitle.setText("客户消费排行");
            url = "/hosp_interface/mvc/departmentData/queryDepConsumptionRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 10) {
                    /*渠道二次消费排行*/
            tvTitle.setText("客户消费排行");
            url = "/hosp_interface/mvc/statement/channelSecondConsumptionRage";
            tvRage.setText("按金额");
            payLabels = new String[]{"按金额", "按次数"};
            payValues = new String[]{"1", "0"};
            sortOrder = "1";
            channelCode = getIntent().getStringExtra("channelCode");
        } else if (type == 11) {
                    /*成交项目排行*/
            tvTitle.setText("成交项目排行");
            url = "/hosp_interface/mvc/statement/channelSecondProDealRage";
            tvRage.setText("按金额");
            payLabels = new String[]{"按金额", "按次数"};
            payValues = new String[]{"1", "0"};
            sortOrder = "1";
            channelCode = getIntent().getStringExtra("channelCode");
        }
    }

    /**
     * 渠道选择弹窗
     */
    private void showChannelDialog() {
        // The picker opens with the shown label selected. Picking any channel, the all option
        // included, restarts from page 1 with that channel's value as channelCode.
        picker.setContext(context)
                .setInitialSelection(tvRage.getText().toString())
                .setShowAll(true, "全部渠道")
                .showTwoLevel("cusAna/queryAllChannel", (label, value, extra, extra2) -> {
                    tvRage.setText(label);
                    hasMore = true;
                    page = 1;
                    channelCode = value;
                    initView();
                });
    }

    /**
     * 日期范围选择弹窗
     */
    private void showDateRangeDialog() {
        // 从 tv_time 解析当前日期范围作为初始值
        String tvText = tvTime.getText().toString();
        String initStart, initEnd;
        // The range is read back from tvTime's A至B text, so the dialog opens on what is shown;
        // text without 至 falls back to the whole current month.
        if (tvText.contains("至")) {
            String[] parts = tvText.split("至");
            initStart = parts[0];
            initEnd = parts[1];
        } else {
            initStart = DateUtils.firstDayOfCurrentMonth();
            initEnd = DateUtils.lastDayOfCurrentMonth();
        }
        // The two literal bounds limit what the dialog lets the user pick.
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", initStart, initEnd);
        dialog.setOnConfirmListener((start, end) -> {
            tvTime.setText(start + "至" + end);
            startDate = start;
            endDate = end;
            // A custom range clears periodType and restarts from page 1.
            periodType = "";
            page = 1;
            hasMore = true;
            initView();
        });
        dialog.show();
    }

    /**
     * 排序方式选择弹窗（降序/升序、按金额/按次数）
     */
    private void showPayTypeDialog() {
        // The chosen value becomes sortOrder. For example, on type 10 picking 按次数 sends sord 0
        // from page 1.
        new LinkSelectorHelper().setContext(context)
                .setShowAllOption(false)
                .setInitialSelection(tvRage.getText().toString())
                .showStaticPicker("payType", payLabels, payValues, (label, value, extra, extra2) -> {
                    tvRage.setText(label);
                    sortOrder = value;
                    page = 1;
                    hasMore = true;
                    initView();
                });
    }


}
