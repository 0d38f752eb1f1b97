/*
 * Shows one of twelve ranking lists, picked by the integer type extra (0 to 11), as a top-three
 * podium above a paged list. configureByType sets the title, endpoint path and sort options for
 * the type. initView then builds one request from shared fields (page, dates, timeFlag,
 * channelCode, condition, sortOrder, sortField, amountType) and, on response, fills the podium and
 * the adapter. Most filter handlers (time chooser, pickers, sort headers, the screen dialog's
 * reset, pull-to-refresh) change some of those fields, set page to 1 and hasMore to true, and call
 * initView again, while load-more raises page instead. Types 10 and 11 send a different parameter
 * set and parse different response beans.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.CusPayBangAdapter;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.CusPayBang;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.StoreConsumeRankBean;
import com.drarotec.hmapp.bean.StoreDealRankBean;
import com.drarotec.hmapp.bean.StorePerformanceDetailBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

/**
 * initView here is the data fetch rather than view setup, and every reload path calls it again.
 */
public class CusPayBangActivity extends BaseActivity {
    /**
     * Fields below are filled by the generated view binder and nulled by its unbind.
     */
    @BindView(R.id.db_recycler)
    LoadRecyclerView dbRecycler;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_ag)
    TextView tvAg;
    @BindView(R.id.tv_cu)
    TextView tvCu;

    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.iv_ag)
    ImageView ivAg;
    @BindView(R.id.iv_cu)
    ImageView ivCu;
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
    /**
     * Bound to layout id iv_fourth; this filter icon turns blue while the screen dialog is open
     * and back when it closes.
     */
    @BindView(R.id.iv_fourth)
    ImageView iVSelect;
    /**
     * Made visible by configureByType for type 6; holds the count and money sort headers.
     */
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    /**
     * iv_icon_1 and iv_icon_2 are the count arrows, iv_icon_3 and iv_icon_4 the money arrows; the
     * handlers paint one of the four blue for the active direction.
     */
    @BindView(R.id.iv_icon_1)
    ImageView iv_icon_1;
    @BindView(R.id.iv_icon_2)
    ImageView iv_icon_2;
    @BindView(R.id.iv_icon_3)
    ImageView iv_icon_3;
    @BindView(R.id.iv_icon_4)
    ImageView iv_icon_4;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;

    /**
     * 开始日期
     */
    public String startDate = "";
    /**
     * 结束日期
     */
    public String endDate = "";
    /**
     * 查询方式 月或者季度
     */
    public String timeFlag = "month";
    /**
     * 渠道代码
     */
    public String channelCode = "";
    /**
     * 第几页
     */
    public int page = 1;
    /**
     * Set false when a page after the first comes back empty; every path that sets page back to 1
     * also sets this true.
     */
    public boolean hasMore = true;
    /**
     * Set by the department picker (type 3) and sent as condition; stays null until a pick.
     */
    public String condition;
    /**
     * 榜单的类型
     */
    public int type;
    public CusPayBangAdapter adapter;
    /**
     * Appended to the server address from CallConfig; assigned per type in configureByType and
     * left null for a type outside 0 to 11.
     */
    public String apiPath;
    /**
     * Sent as earId on every request.
     */
    public String kpiCode;
    /**
     * Parallel arrays for the static sort picker: label i is shown and value i comes back as the
     * picked code. configureByType replaces both for types 6, 10 and 11.
     */
    public String[] sortLabels = {"降序", "升序"};
    public String[] sortValues = {"desc", "asc"};
    /**
     * 排序方式 desc   asc
     */
    public String sortOrder = "desc";
    /**
     * Sent as sign for every type except 10 and 11: n for count, m or m2 for money, empty after
     * the screen dialog's reset, and null until a choice except for type 6, which starts on m.
     */
    public String sortField;
    /**
     * Computed once per activity instance as start 至 end text; showDatePicker later splits the
     * shown text on 至 to seed its dialog.
     */
    public String monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    public String quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    public String defaultFlag = "1";
    /**
     * Created in initIntentData and reused for each channel pick.
     */
    public LinkSelectorHelper filterPicker;
    /**
     * Built on first show and then reused, so its option list and listener are set up once.
     */
    public LinkPickerDialog channelSelector;
    public LinkPickerDialog amountSelector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cus_pay_bang;
    }

    /**
     * Sends one page request built from the current filter fields; the callback runs when the
     * response arrives and updates the podium and the list.
     */
    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        params.put("earId", kpiCode);
        // page is 1-based, with 20 rows a page.
        params.put("currentPage", page);
        params.put("pageSize", 20);
        params.put("channelCode", channelCode);
        params.put("condition", condition);
        // month, quarter, or empty for a custom range, in which case startDate and endDate carry
        // the range; month and quarter clear those dates.
        params.put("flag", timeFlag);
        if (this.type == 10 || this.type == 11) {//消费排行 项目成交排行
            // For these two types sortOrder holds a sort key, 1 for money or 0 for count, not asc
            // or desc, and it goes out as sign.
            params.put("sign", sortOrder);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + apiPath)
                    .params(params)
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String json) {
                            super.onFinish(json);
                            // Both loading indicators are cleared before parsing so they stop even
                            // when the response yields no rows.
                            swipe.setRefreshing(false);
                            dbRecycler.setLoading(false);
                            List<BangItem> datas = new ArrayList<>();
                            // Type 10 rows map name, trade count and money; type 11 rows map
                            // product name, deal count and actual income. A null bean or empty
                            // data leaves datas empty.
                            if (type == 10) {
                                StoreConsumeRankBean storeConsumeRankBean = JsonUtils.fromJson(json, StoreConsumeRankBean.class);
                                if (storeConsumeRankBean != null) {
                                    List<StorePerformanceDetailBean.DataBean.List3Bean> dataBeanList = storeConsumeRankBean.data;
                                    if (dataBeanList != null && dataBeanList.size() > 0) {
                                        for (int i = 0; i < dataBeanList.size(); i++) {
                                            StorePerformanceDetailBean.DataBean.List3Bean list1Bean = dataBeanList.get(i);
                                            BangItem bangItem = new BangItem();
                                            bangItem.name = list1Bean.name;
                                            bangItem.num = list1Bean.tradingNum + "";
                                            bangItem.money = list1Bean.money;
                                            datas.add(bangItem);
                                        }
                                    }

                                }
                            } else {
                                StoreDealRankBean storeDealRankBean = JsonUtils.fromJson(json, StoreDealRankBean.class);
                                if (storeDealRankBean != null) {
                                    List<StorePerformanceDetailBean.DataBean.List4Bean> dataBeanList = storeDealRankBean.data;
                                    if (dataBeanList != null && dataBeanList.size() > 0) {
                                        for (int i = 0; i < dataBeanList.size(); i++) {
                                            StorePerformanceDetailBean.DataBean.List4Bean list1Bean = dataBeanList.get(i);
                                            BangItem bangItem = new BangItem();
                                            bangItem.name = list1Bean.pdtName;
                                            bangItem.money = list1Bean.actualIncome;
                                            bangItem.num = list1Bean.comHosDeal + "";
                                            datas.add(bangItem);
                                        }
                                    }
                                }
                            }
                            // Page 1 replaces the list and refills the podium even when datas is
                            // empty, which blanks the podium. An empty later page stops further
                            // paging and shows a toast.
                            if (page == 1) {
                                adapter.clearItems();
                                showTopThree(datas);
                            } else if (datas.size() == 0) {
                                hasMore = false;
                                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                            }

                            // Rows are appended on every page, so on page 1 the podium's three
                            // entries also appear at the head of the list.
                            adapter.addItems(datas);
                        }
                    });
            // Keeps the type 10/11 request from falling through to the generic one below.
            return;
        }
        params.put("start", startDate);
        params.put("end", endDate);
        // sortOrder (asc or desc) goes out as rage and sortField as sign, whereas types 10 and 11
        // put sortOrder in sign.
        params.put("rage", sortOrder);
        params.put("sign", sortField);
        // Maps amountType 0 to 1, amountType 1 to 2, and anything else to empty. Example: picking
        // 计提金额 sets amountType to 0, so amountType=1 is sent.
        if ("0".equals(amountType)) {
            params.put("amountType", "1");
        } else if ("1".equals(amountType)) {
            params.put("amountType", "2");
        } else {
            params.put("amountType", "");
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + apiPath)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        swipe.setRefreshing(false);
                        dbRecycler.setLoading(false);
                        Gson gson = new Gson();
                        CusPayBang cusPayBang = gson.fromJson(json, CusPayBang.class);

                        // Here data may be null. Page 1 then still clears the list and the
                        // podium.
                        List<BangItem> datas = cusPayBang.data;
                        if (page == 1) {
                            adapter.clearItems();
                            showTopThree(datas);
                        } else if (datas == null || datas.size() == 0) {
                            hasMore = false;
                            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                        }

                        if (datas != null) {
                            // Passes the amountType this request used to the adapter before the
                            // new rows are added.
                            adapter.setPayMode(amountType);
                            adapter.addItems(datas);
                        }
                    }
                });
    }

    @Override
    public void initIntentData() {
        // The KPI_MZ preference wins; when it is empty or missing, the stored earId is used.
        kpiCode = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }

        // A missing extra gives type 0, the channel consumption ranking.
        type = getIntent().getIntExtra("type", 0);
        // The spinner starts here; the response callbacks in initView switch it off.
        SwipeRefreshUtil.startRefreshing(swipe);
        // Sets apiPath, sort options and, for types 10 and 11, channelCode, all of which initView
        // reads when it builds a request.
        configureByType();
        //默认显示本月
        tvTime.setText(monthRange);

        filterPicker = new LinkSelectorHelper();

        LinearLayoutManager mgr = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        dbRecycler.setLayoutManager(mgr);
        // The adapter receives the same type value as the activity.
        adapter = new CusPayBangAdapter(type);
        dbRecycler.setAdapter(adapter);

        int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        new StringBuilder().append("initView: ").append(smallestScreenWidthDp);
        DisplayUtils2.setStatusBarColor(this, R.color.top_bang);
    }

    @Override
    public void afterInit() {
        // The chooser reports 1 for month, 2 for quarter and 3 for a custom range.
        kcv.setClickListener(this::onTimeChooserSelected);

        //下拉刷新
        swipe.setOnRefreshListener(this::onRefresh);
        //上拉加载
        dbRecycler.setOnLoadListener(this::onLoadMore);

    }

    /**
     * One handler for five views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_count, R.id.iv_fourth, R.id.tv_rage, R.id.ll_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fourth:
                showScreenDialog();
                break;
            // tv_rage opens a different picker per type: channel tree for 0, static sort list for
            // 1, 10, 11 and 6, department list for 3. Other types do nothing, and configureByType
            // hides tv_rage for types 2, 4, 5, 7, 8 and 9.
            case R.id.tv_rage:
                if (type == 0) {
                    showChannelPicker();
                } else if (type == 1 || type == 10 || type == 11) {
                    showPayTypePicker();
                } else if (type == 3) {
                    showChannelSelector();
                } else if (type == 6) {
                    // Example: a stored service_code of V2.7.0 parses to 270 and passes; below
                    // that a notice dialog is shown.
                    if (isServiceCodeAtLeast(270)) {//服务端版本不低于270时才可用
                        showPayTypePicker();
                    } else {
                        new VersionNoticeDialog(context).show();
                    }

                }
                break;
            // The count header always sorts count descending and paints icon_2 blue, whatever the
            // previous state.
            case R.id.ll_count:
                sortField = "n";
                sortOrder = "desc";
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);

                reloadFirstPage();
                break;
            // The money header toggles direction: asc becomes desc, and anything else, including
            // the default desc, becomes asc. Example: a first tap sends rage=asc with sign=m, or
            // m2 when amountType is 0.
            case R.id.ll_money:
                if ("asc".equals(sortOrder)) {
                    sortOrder = "desc";
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
                } else {
                    sortOrder = "asc";
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                }
                // m2 is the accrued money field and m the non-accrued one, matching type 6's
                // sortValues.
                if ("0".equals(amountType)) {
                    sortField = "m2";
                } else {
                    sortField = "m";
                }

                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);

                reloadFirstPage();

                break;
        }
    }

    /**
     * 服务端版本号是否不低于给定值
     */
    public final Boolean isServiceCodeAtLeast(int serviceCodeType) {
        // Strips dots and V or v, then compares as an integer: V2.7.0 becomes 270. An empty or
        // missing value counts as older than any threshold.
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            return Integer.parseInt(serviceCode.replace(".", "")
                    .replace("V", "").replace("v", "")) >= serviceCodeType;
        }
    }

    /**
     * 服务端版本号是否不低于250
     */
    public final Boolean isServiceCodeAtLeast250() {
        // Same parsing as isServiceCodeAtLeast with a fixed threshold of 250.
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            return Integer.parseInt(serviceCode.replace(".", "")
                    .replace("V", "").replace("v", "")) >= 250;
        }
    }

    /**
     * 服务端版本号是否不低于260
     */
    public final Boolean isServiceCodeAtLeast260() {
        // Same parsing as isServiceCodeAtLeast with a fixed threshold of 260.
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            return Integer.parseInt(serviceCode.replace(".", "")
                    .replace("V", "").replace("v", "")) >= 260;
        }
    }

    public static void start(Context context, int type) {
        // Puts only the type extra on the intent.
        Intent starter = new Intent(context, CusPayBangActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * 携带渠道代码启动
     */
    public static void startWithChannel(Context context, int type, String channelCode) {
        // In this activity channelCode is read back by types 10 and 11 alone, in configureByType.
        Intent starter = new Intent(context, CusPayBangActivity.class);
        starter.putExtra("channelCode", channelCode);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Screen dialog views, created on the first showScreenDialog and reused afterwards.
     */
    public View screenView;
    public Dialog screenDialog;
    public TextView screenFirstText;
    public TextView screenSecondText;
    public TextView screenSecondNameText;
    public LinearLayout screenContent;

    public FrameLayout screenFlyLayout;//筛选划过来的背景

    /**
     * Builds the bottom filter dialog once, then on each call refreshes its two labels, moves the
     * sliding panel and attaches listeners before showing.
     */
    public void showScreenDialog() {
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenFlyLayout = screenView.findViewById(R.id.fly);

            screenSecondNameText = screenView.findViewById(R.id.tv_screen_second_name);
            screenContent = screenView.findViewById(R.id.ll_content);
            TextView firstNameText = screenView.findViewById(R.id.tv_first_name);
            firstNameText.setText("排序方式");
            screenFirstText = screenView.findViewById(R.id.tv_screen_first);
            screenSecondText = screenView.findViewById(R.id.tv_screen_second);

            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);

            // The window is bottom-anchored, screen-wide and has a transparent background, so the
            // inflated layout supplies the visible panel.
            Window dialogWindow = screenDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            //将属性设置给窗体
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = DisplayUtils2.getScreenWidth(context);
            dialogWindow.setAttributes(lp);
        }

        // The first row shows sortHint; while the dialog exists, onPayTypeSelected overwrites this
        // text for type 6.
        screenFirstText.setText(sortHint);

        screenSecondNameText.setText("显示金额类型");
        if ("0".equals(amountType)) {
            screenSecondText.setText("计提金额");
        } else {
            screenSecondText.setText("不计提金额");

        }
        // Shifts the panel a full screen width right of its layout position every time the dialog
        // opens.
        screenFlyLayout.setTranslationX(DisplayUtils2.getScreenWidth(context));

        // The filter icon turns blue on show, and dismissal restores the icon and the panel
        // height.
        screenDialog.setOnShowListener(dialog -> onScreenDialogShow(dialog));

        screenDialog.setOnDismissListener(dialog -> onSortDialogDismiss(dialog));
        screenDialog.show();

        //重置
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears sortField, returns to non-accrued amounts and reloads page 1;
                // sortOrder and the header arrows are left as they were.
                sortField = "";
                amountType = "1";
                screenFirstText.setText("请选择排序方式");
                screenSecondText.setText("不计提金额");
                hasMore = true;
                page = 1;
                initView();
            }
        });
        //确认
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm just closes the dialog: sort picks reload when made, while an amount
                // pick only re-renders the current rows.
                screenDialog.dismiss();
            }
        });

        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Panel height returns to wrap_content before the picker opens.
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showPayTypePicker();
            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showAmountSelector();
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
            }
        });

    }

    /**
     * 根据类型设置标题、接口和筛选项
     */
    public final void configureByType() {
        // Types 10 and 11 use 1/0 sort keys and also store the key in sortOrder. Type 6 switches
        // the picker to money-field keys and shows the sort header row.
        if (type == 0) {
            tvTitle.setText("客户消费排行");
            apiPath = "/hosp_interface/mvc/cusAna/queryConsumRageByChannel";
            tvRage.setText("全部渠道");
        } else if (type == 1) {
            tvTitle.setText("客户活跃度排行");
            apiPath = "/hosp_interface/mvc/appData/queryCusActive";
            tvRage.setText("降序");
        } else if (type == 2) {
            tvTitle.setText("客户消费排行");
            apiPath = "/hosp_interface/mvc/appData/queryConsume";
            tvRage.setVisibility(View.GONE);
        } else if (type == 3) {
            tvTitle.setText("员工销售排行");
            apiPath = "/hosp_interface/mvc/appData/queryEmpSales";
            tvRage.setText("全部");
            // The department filter on tv_rage appears only when the server version is 250 or
            // later.
            if (isServiceCodeAtLeast250()) {
                tvRage.setVisibility(View.VISIBLE);
            } else {
                tvRage.setVisibility(View.GONE);

            }
        } else if (type == 4) {
            tvTitle.setText("前台接待排行");
            apiPath = "/hosp_interface/mvc/receptionData/queryReceptionRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 5) {
            tvTitle.setText("现场业绩排行");
            apiPath = "/hosp_interface/mvc/sceneData/queryScenePerformRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 6) {
            tvTitle.setText("电网服务排行");
            apiPath = "/hosp_interface/mvc/telNetworkData/queryTelNetWorkRage";
            tvRage.setText("预收不计提");
            ll_sort.setVisibility(View.VISIBLE);
            tvRage.setVisibility(View.VISIBLE);
            sortLabels = new String[]{"预收不计提", "预收计提"};
            sortValues = new String[]{"m", "m2"};

            //金额降序排序
            sortOrder = "desc";
            // Type 6 starts on non-accrued money, descending.
            sortField = "m";


        } else if (type == 7) {
            tvTitle.setText("客服回访排行");
            apiPath = "/hosp_interface/mvc/customerServiceData/queryCustomerServiceCallBackRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 8) {//员工服务排行
            tvTitle.setText("员工服务量排行");
            apiPath = "/hosp_interface/mvc/departmentData/queryDepCusServiceRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 9) {
            tvTitle.setText("客户消费排行");
            apiPath = "/hosp_interface/mvc/departmentData/queryDepConsumptionRage";
            tvRage.setVisibility(View.GONE);
        } else if (type == 10) {
            tvTitle.setText("客户消费排行");
            apiPath = "/hosp_interface/mvc/statement/channelSecondConsumptionRage";
            tvRage.setText("按金额");
            sortLabels = new String[]{"按金额", "按次数"};
            sortValues = new String[]{"1", "0"};
            sortOrder = "1";
            // Comes from startWithChannel; getStringExtra gives null when the activity was started
            // through start.
            channelCode = getIntent().getStringExtra("channelCode");
        } else if (type == 11) {
            tvTitle.setText("成交项目排行");
            apiPath = "/hosp_interface/mvc/statement/channelSecondProDealRage";
            tvRage.setText("按金额");
            sortLabels = new String[]{"按金额", "按次数"};
            sortValues = new String[]{"1", "0"};
            sortOrder = "1";
            channelCode = getIntent().getStringExtra("channelCode");
        }
    }

    public String sortHint = "请选择排序方式";

    //金额类型 0计提 其他不计
    public String amountType = "1";

    /**
     * Fills the podium from the first three rows in list order. Missing places are blanked: one
     * row clears silver and bronze, and an empty or null list clears all three. A blanked place
     * gets the layout's placeholder image back.
     */
    public final void showTopThree(List<BangItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        if (!data.isEmpty()) {
            tvGold.setText(data.get(0).name);
            setRankIcon(ivGold, data.get(0).sex);
        } else {
            tvGold.setText("");
            ivGold.setImageResource(R.drawable.res_image);

        }
        if (data.size() > 1) {
            tvAg.setText(data.get(1).name);
            setRankIcon(ivAg, data.get(1).sex);
        } else {
            tvAg.setText("");
            ivAg.setImageResource(R.drawable.res_image);

        }
        if (data.size() > 2) {
            tvCu.setText(data.get(2).name);
            setRankIcon(ivCu, data.get(2).sex);
        } else {
            tvCu.setText("");
            ivCu.setImageResource(R.drawable.res_image);
        }
    }

    /**
     * 设置排行榜前3名前面的图片
     *
     * @param imageView 第一，第二、第三名的图片
     * @param sex       性别
     */
    public final void setRankIcon(ImageView imageView, String sex) {
        // Only an exact W gives the female icon; null, empty or any other value gets the male one.
        if (TextUtils.equals(sex, "W")) {
            imageView.setImageResource(R.mipmap.bang_girl);
        } else {
            imageView.setImageResource(R.mipmap.bang_man);
        }

    }

    /**
     * 重新加载第一页数据
     */
    private void reloadFirstPage() {
        // page and hasMore must be set before initView reads them to build the request.
        page = 1;
        hasMore = true;
        initView();
    }

    public final void onTimeChooserSelected(int i) {
        // Option 3 opens the range dialog without reloading; the reload happens once a range is
        // chosen, in applyDateRange.
        if (i == 3) {//选择了日期按钮

            showDatePicker();

        } else if (i == 1) {//选择月
            // Custom dates are cleared so only timeFlag describes the period; the label is updated
            // after the request is sent.
            startDate = "";
            endDate = "";
            timeFlag = "month";
            hasMore = true;
            page = 1;
            initView();
            tvTime.setText(monthRange);

        } else if (i == 2) {//选择的是季
            startDate = "";
            endDate = "";
            timeFlag = "quarter";
            page = 1;
            hasMore = true;
            initView();
            tvTime.setText(quarterRange);
        }
    }

    private void onRefresh() {
        // Reloads page 1 and calls kcv.selectLeft. The spinner is stopped right away, and the
        // response callback clears it again.
        page = 1;
        hasMore = true;
        kcv.selectLeft();
        initView();
        SwipeRefreshUtil.stopRefreshing(swipe);

    }

    private void onLoadMore() {
        // Raises page, then requests it unless an earlier empty page set hasMore false. Example:
        // if page 3 comes back empty, later scrolls raise page but send nothing.
        page += 1;
        if (!hasMore) {
            return;
        }
        initView();
    }

    private void setScreenHeight(int height) {
        // Only height varies; width always fills the parent.
        ViewGroup.LayoutParams lp = screenFlyLayout.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenFlyLayout.setLayoutParams(lp);
    }

    /**
     * 打开筛选窗口的时候图标变蓝色
     */
    public final void onScreenDialogShow(DialogInterface dialog) {
        iVSelect.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * 关闭筛选窗口的时候重置图标
     */
    private void onSortDialogDismiss(DialogInterface dialog) {
        // Also restores wrap_content so the next open starts from the panel's natural height.
        iVSelect.setImageResource(R.mipmap.icon_screen);
        setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 渠道选择切换
     */
    public final void showChannelPicker() {

        // The current tv_rage text is passed as the initial selection, and the picked code becomes
        // channelCode in onChannelSelected.
        filterPicker
                .setContext(context)
                .setInitialSelection(tvRage.getText().toString())
                .setShowAll(true, "全部渠道")
                .showTwoLevel("cusAna/queryAllChannel", (label, code, param, extra1) -> {
                    onChannelSelected(label, code, param, extra1);
                });
    }

    /**
     * 选择排序方式
     */
    public final void showPayTypePicker() {
        // A new helper on each call, fed the sortLabels and sortValues set by configureByType; the
        // picked value arrives as code in onPayTypeSelected.
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(false)
                .setInitialSelection(tvRage.getText().toString())
                .showStaticPicker("payType", sortLabels, sortValues, (label, code, param, extra1) -> {
                    onPayTypeSelected(label, code, param, extra1);
                });
    }

    /**
     * 筛选  选择要计提还是  不计提
     */
    public final void showAmountSelector() {
        // Codes 0 (accrued) and 1 (not accrued) are the amountType values read elsewhere; not
        // accrued is listed first and marked true.
        if (amountSelector == null) {
            amountSelector = new LinkPickerDialog(this);
            List<LinkBean> list = new ArrayList<>();
            LinkBean bean = new LinkBean("计提金额", "0", false);

            list.add(new LinkBean("不计提金额", "1", true));
            list.add(bean);

            amountSelector.setTitle("选择金额类型");
            amountSelector.bindTwoLevelFirstDefault(list, null);
            amountSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String label, String code, String param, String limit) {
                    // Changes amountType and re-renders the current rows without a new request;
                    // the next request carries the new value. The count arrows are greyed, but
                    // sortField is left unchanged.
                    amountType = code;
                    screenSecondText.setText(label);
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                    adapter.setPayMode(amountType);
                    adapter.notifyDataSetChanged();
                }
            });

        }

        amountSelector.show();
    }

    /**
     * 选择日期
     */
    private void showDatePicker() {
        // Seeds the dialog from the shown range: text containing 至 is split into start and end,
        // otherwise the current month is used. Example: text A至B gives start A and end B.
        String timeStr = tvTime.getText().toString();
        String start;
        String end;
        if (timeStr.contains("至")) {
            String[] strings = timeStr.split("至");
            start = strings[0];
            end = strings[1];
        } else {
            start = DateUtils.firstDayOfCurrentMonth();
            end = DateUtils.lastDayOfCurrentMonth();
        }
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31",
                start, end);
        dateRangeDialog.setOnRangeSelected((s1, s2) -> applyDateRange(s1, s2));
        dateRangeDialog.show();
    }

    /**
     * 设置自定义起止日期并重新加载
     */
    private void applyDateRange(String start, String end) {
        // timeFlag is emptied so the request carries the explicit dates with no period flag.
        tvTime.setText(start + "至" + end);
        startDate = start;
        endDate = end;
        timeFlag = "";
        page = 1;
        hasMore = true;
        initView();
    }

    //排序方式
    public final void onPayTypeSelected(String payMode, String code, String val, String remark3) {
        // The picked code becomes sortField for every type; for 10 and 11 it also becomes
        // sortOrder, which those types send as sign.
        tvRage.setText(payMode);
        sortField = code;
        if (type == 10 || type == 11) {
            sortOrder = code;
        }
        page = 1;
        hasMore = true;
        // For type 6 a pick also forces descending order, paints the money-down arrow blue and
        // sets amountType to match. Example: 预收计提 gives code m2, so the request sends sign=m2,
        // rage=desc and amountType=1.
        if (type == 6) {
            // screenFirstText stays null until the screen dialog has been opened once.
            if (screenFirstText != null) {
                screenFirstText.setText(payMode);
            }
            iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
            iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
            iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
            iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
            sortOrder = "desc";
            if ("m2".equals(code)) {//预收计提
                amountType = "0";
            } else {
                amountType = "1";
            }
        }


        initView();
    }

    //选择渠道
    public final void onChannelSelected(String label, String code, String parCode, String myOrder) {
        // The label is shown on tv_rage and the code replaces channelCode before page 1 reloads.
        tvRage.setText(label);

        page = 1;
        hasMore = true;
        channelCode = code;
        initView();

    }

    /**
     * 选择科室
     */
    private void showChannelSelector() {
        // Built once, so the version check that adds the two deduction options runs only at the
        // first show.
        if (channelSelector == null) {
            channelSelector = new LinkPickerDialog(CusPayBangActivity.this);
            List<LinkBean> firstList = new ArrayList<>();
            LinkBean all = new LinkBean("全部", "", true);
            LinkBean first = new LinkBean("咨询", "zx", false);
            LinkBean secondList = new LinkBean("其他", "oth", false);
            LinkBean third = new LinkBean("咨询扣除券额", "zx-", false);
            LinkBean four = new LinkBean("其他扣除券额", "oth-", false);
            firstList.add(all);
            firstList.add(first);
            firstList.add(secondList);
            if (isServiceCodeAtLeast260()) {
                firstList.add(third);
                firstList.add(four);
            }
            channelSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });
            channelSelector.setTitle("选择科室");
            channelSelector.bindTwoLevelFirstDefault(firstList, null);
            channelSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String label, String code, String param, String remark3) {
                    // The chosen code goes into "condition"; "" means all. Reloads from page 1.
                    condition = code;
                    tvRage.setText(label);
                    reloadFirstPage();
                }
            });

        }

        channelSelector.show();
    }

}
