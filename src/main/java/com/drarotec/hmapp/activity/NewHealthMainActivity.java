/*
 * Shows one month's trading summary and a ranked list of staff performance scores, each for its
 * own month, and lets the user re-query either. initIntentData reads earId and the current month
 * and wires the refresh gesture and the search box; initView builds the list adapter and issues
 * the first request, loadDealSummary, which fills both the summary and the list from one response.
 * After that, the summary is refreshed by loadTradingSituation from dealStartDate, and the list by
 * loadMonthScores from listStartDate, sign and empCode. Clicks, date picks, sort picks, searches
 * and pull-to-refresh each set one of these fields and call the matching loader, which ends in
 * bindDealSummary or bindScoreList.
 */
package com.drarotec.hmapp.activity;

import android.text.Html;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.NewHealthScoreAdapter;
import com.drarotec.hmapp.bean.HealthDealAllBean;
import com.drarotec.hmapp.bean.HealthDealInfoBean;
import com.drarotec.hmapp.bean.HealthScoreListBean;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HelpDialog2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class NewHealthMainActivity extends BaseActivity {


    @BindView(R.id.tv_month_deal_money)
    TextView tvMonthDealMoney;
    @BindView(R.id.tv_month_receive_money)
    TextView tvMonthReceiveMoney;
    @BindView(R.id.tv_un_audit_money)
    TextView tvUnAuditMoney;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.tv_first_num)
    TextView tvFirstNum;
    @BindView(R.id.tv_second_money)
    TextView tvSecondMoney;
    @BindView(R.id.tv_second_num)
    TextView tvSecondNum;
    @BindView(R.id.tv_third_money)
    TextView tvThirdMoney;
    @BindView(R.id.tv_third_num)
    TextView tvThirdNum;
    @BindView(R.id.tv_set_target)
    TextView tvSetTarget;
    @BindView(R.id.tv_rage)
    TextView tvRage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_list_time)
    TextView tvListTime;
    @BindView(R.id.et)
    EditText editText;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.rv_score)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout gSwipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * Adapter for the score list; it starts on dataList, and bindScoreList replaces its data.
     */
    public NewHealthScoreAdapter scoreAdapter;
    /**
     * Read from UserDbHelper in initIntentData and sent as earId with every request; it stays null
     * until then.
     */
    public String earId = null;
    /**
     * Trimmed search text; loadMonthScores sends it only when it is non-empty, so searching with a
     * cleared box drops the filter.
     */
    public String empCode = "";
    /**
     * Month for the summary figures; listStartDate drives the score list on its own, though both
     * start at the same value.
     */
    public String dealStartDate;
    public String listStartDate;
    /**
     * Handed to every ApiResultHandler; a search sets it to true again before querying.
     */
    public boolean showLoading = true;
    public boolean searchRequested = false;
    /**
     * Inflated in initIntentData and given to the adapter in initView as the view to show when the
     * list has no rows.
     */
    public View emptyView;
    public List<HealthDealAllBean.DataBean.List2Bean> dataList;
    /**
     * Sort code for the score query; onSortSelected sets it from sortValues, and it is left out of
     * the request while empty.
     */
    public String sign = "";
    public HelpDialog2 dialogHelper = null;

    /**
     * Labels and codes pair by index: picking the second label sends "va" as sign. The first code
     * is empty, so that choice sends no sign at all.
     */
    public String[] sortLabels = new String[]{"成交额降序", "成交额升序", "分数降序", "分数升序"};
    public String[] sortValues = new String[]{"", "va", "sd", "sa"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_health_main;
    }

    @Override
    public void initView() {
        // dataList is the adapter's starting list and the list that bindScoreList clears when a
        // response has no rows.
        dataList = new ArrayList<>();
        View footerView = View.inflate(this, R.layout.footer_health_score, null);
        scoreAdapter = new NewHealthScoreAdapter(dataList);
        scoreAdapter.setFooterView(footerView);
        scoreAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(scoreAdapter);
        // The first load reads earId and dealStartDate, which initIntentData sets.
        loadDealSummary();
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(NewHealthMainActivity.this, R.color.colorMainBlue);
        SwipeRefreshUtil.setup(gSwipeRefreshLayout);
        UserDbHelper helper = UserDbHelper.getInstance(context);
        earId = helper.getEarId();
        // The first seven characters of DateUtils.today() become the starting month for both
        // queries and both date labels.
        String month = DateUtils.today().substring(0, 7);
        dealStartDate = month;
        listStartDate = month;
        tvTime.setText(month);
        tvListTime.setText(dealStartDate);
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses, so
        // pull-to-refresh is allowed only at the top and does not compete with collapsing the bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    gSwipeRefreshLayout.setEnabled(true);
                } else {
                    gSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // Refresh re-queries the summary and the list separately instead of calling
        // loadDealSummary, so each keeps its own month; the spinner is stopped right after both
        // requests are queued, not when they answer.
        gSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTradingSituation();
                loadMonthScores();
                SwipeRefreshUtil.stop(gSwipeRefreshLayout);
            }
        });
        // The search action makes the keyboard show a search key, whose action id onSearchAction
        // accepts.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search or send action, or an Enter key event whose action is ACTION_DOWN;
        // anything else returns false so the system handles it. A hardware Enter arrives as down
        // then up, so only the down starts a query.
        if (actionId !=EditorInfo.IME_ACTION_SEARCH && actionId !=EditorInfo.IME_ACTION_SEND
                && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || KeyEvent.KEYCODE_ENTER != event.getKeyCode())) {
            return false;
        }
        showLoading = true;
        searchRequested = true;
        empCode = editText.getText().toString().trim();
        loadMonthScores();
        // Returning true consumes the action.
        return true;
    }

    private void showSortDialog() {
        // Preselects the label now shown in tvRage; the picker returns the chosen label and its
        // code, which onSortSelected stores.
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(false)
                .setTitle("排序")
                .setInitialSelection(tvRage.getText().toString())
                .showStaticPicker("payType", sortLabels, sortValues,
                        (displayText, linkValue, dictName, itemName) ->
                                onSortSelected(displayText, linkValue, dictName, itemName));
    }

    /**
     * Fetches summary and score list in one call for dealStartDate. The summary is written only
     * when list1 is present, while the list is rebound even when data is missing, which empties
     * it; if the response does not parse, neither changes.
     */
    public final void loadDealSummary() {
        HashMap<String, String> map = new HashMap<>();
        map.put("earId", earId);
        map.put("startDate", dealStartDate);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/appTradingHealth")
                .params(map)
                .enqueue(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        gSwipeRefreshLayout.setRefreshing(false);
                        HealthDealAllBean healthDealAllBean = JsonUtils.parse(response, HealthDealAllBean.class);
                        if (healthDealAllBean != null) {
                            HealthDealAllBean.DataBean dataBean = healthDealAllBean.data;
                            if (dataBean != null && dataBean.list1 != null) {
                                bindDealSummary(dataBean.list1);
                            }
                            bindScoreList(dataBean != null ? dataBean.list2 : null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        gSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Refreshes only the summary figures for dealStartDate, leaving the score list as it is.
     * Unlike the other loaders, a successful response here does not call setRefreshing(false);
     * only an error does.
     */
    public final void loadTradingSituation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("earId", earId);
        map.put("startDate", dealStartDate);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/tradingSituation")
                .params(map)
                .enqueue(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HealthDealInfoBean infoBean = JsonUtils.parse(response, HealthDealInfoBean.class);
                        if (infoBean != null) {
                            HealthDealAllBean.DataBean.List1Bean list1Bean = infoBean.data;
                            if (list1Bean != null) {
                                bindDealSummary(list1Bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        gSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 将单数包装为HTML文本
     */
    public final String wrapAmountHtml(String text) {
        // Example: "12" becomes 12 in dark grey, two spaces, then 单 in lighter grey; the text goes
        // into the markup as given.
        return "<font color=\"#333333\">" + text + "</font>" + "  <font color=\"#959595\">单</font>";
    }

    /**
     * 人员业绩分数
     */
    public final void loadMonthScores() {
        // sign and empCode are added only when non-empty, so with neither set the server gets just
        // earId and startDate. A parsed response always rebinds the list, and null or empty data
        // clears it.
        HashMap<String, String> map = new HashMap<>();
        map.put("earId", earId);
        map.put("startDate", listStartDate);
        if (!android.text.TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
        }
        if (!android.text.TextUtils.isEmpty(empCode)) {
            map.put("empCode", empCode);
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/monthPerforScore")
                .params(map)
                .enqueue(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        gSwipeRefreshLayout.setRefreshing(false);
                        HealthScoreListBean healthScoreListBean = JsonUtils.parse(response, HealthScoreListBean.class);
                        if (healthScoreListBean != null) {
                            List<HealthDealAllBean.DataBean.List2Bean> list2Beans = healthScoreListBean.data;
                            bindScoreList(list2Beans);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        gSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 排序回调
     */
    public final void onSortSelected(String displayText, String linkValue, String dictName, String itemName) {
        // The code is stored before the reload because loadMonthScores reads sign when it is
        // called.
        tvRage.setText(displayText);
        this.sign = linkValue;
        loadMonthScores();
    }

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_set_target, R.id.tv_rage,
            R.id.ll_score, R.id.iv_right, R.id.tv_list_time})
    public void onViewClicked(View view) {
        // Each id bound by @OnClick has a case here; flags 1 and 2 tell onDateSelected which month
        // to change.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time:
                showDatePicker(1);
                break;
            case R.id.tv_list_time:
                showDatePicker(2);
                break;
            case R.id.tv_set_target:
                HealthSetTargetActivity.start(context);
                break;
            case R.id.tv_rage:
                showSortDialog();
                break;
            case R.id.ll_score:
                showTip(getResources().getString(R.string.health_score_list));
                break;
            case R.id.iv_right:
                showTip(getResources().getString(R.string.health_score));
                break;

        }
    }

    public final void onDateSelected(HashMap<String, String> map, int flag, String result) {
        map.put("startDate", result);
        // Flag 1 moves only the summary month and reloads only the summary; flag 2 moves only the
        // list month and reloads only the list. Any other flag leaves the screen unchanged.
        if (flag == 1) {
            dealStartDate = result;
            tvTime.setText(result);
            loadTradingSituation();
        } else if (flag == 2) {
            listStartDate = result;
            tvListTime.setText(result);
            loadMonthScores();
        }
    }

    public void showDatePicker(int flag) {
        HashMap<String, String> map = new HashMap<>();
        // Calendar.MONTH counts from 0, hence the +1 below.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String defaultEndDate;
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
        if (month == 12) {

            // December ends at the current month, the same as every other month.
            defaultEndDate = year + "-12-01 12:00";
        } else {
            // Months below 10 are zero-padded, so March gives "03" and the picker's upper bound is
            // the first of the current month at 12:00.
            String date = month < 10 ? "0" + month : "" + month;
            defaultEndDate = year + "-" + date + "-01 12:00";
        }
        // The picker runs from a fixed start to defaultEndDate and shows only year and month; the
        // choice goes to onDateSelected together with flag.
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(context, "2000-01-01 12:00", defaultEndDate, true);
        timeSelectorDialog.setTitle("日期选择");
        timeSelectorDialog.setResultHandler(result -> onDateSelected(map, flag, result));
        timeSelectorDialog.showYearMonthMode();
        timeSelectorDialog.setLoop(true);
        timeSelectorDialog.show2();

    }

    /**
     * Null or empty input clears dataList and rebinds it, so old rows do not stay on screen;
     * otherwise the adapter takes the incoming list directly.
     */
    public final void bindScoreList(List<HealthDealAllBean.DataBean.List2Bean> list2Beans) {
        if (list2Beans == null || list2Beans.size() == 0) {
            dataList.clear();
            scoreAdapter.setNewData(dataList);
        } else {
            scoreAdapter.setNewData(list2Beans);
        }
    }

    /**
     * Expects a non-null list1Bean; both callers check before calling. Amounts, and dealRatio for
     * tvUnAuditMoney, go through StringUtils.formatMoney, and the three counts through
     * wrapAmountHtml and Html.fromHtml.
     */
    public final void bindDealSummary(HealthDealAllBean.DataBean.List1Bean list1Bean) {
        // 总成交额
        tvMonthDealMoney.setText(StringUtils.formatMoney(list1Bean.holeMoney));
        // 总应收金额
        tvMonthReceiveMoney.setText(StringUtils.formatMoney(list1Bean.orderMoney));
        // 成交率
        tvUnAuditMoney.setText(StringUtils.formatMoney(list1Bean.dealRatio));
        // 一级成交额
        tvFirstMoney.setText(StringUtils.formatMoney(list1Bean.fstMoney));
        // 二级成交额
        tvSecondMoney.setText(StringUtils.formatMoney(list1Bean.fidMoney));
        // 三级成交额
        tvThirdMoney.setText(StringUtils.formatMoney(list1Bean.thrMoney));
        // 一级成交单数
        tvFirstNum.setText(Html.fromHtml(wrapAmountHtml(list1Bean.fstDealNum + "")));
        // 二级成交单数
        tvSecondNum.setText(Html.fromHtml(wrapAmountHtml(list1Bean.fidDealNum + "")));
        // 三级成交单数
        tvThirdNum.setText(Html.fromHtml(wrapAmountHtml(list1Bean.thrDealNum + "")));
    }
}
