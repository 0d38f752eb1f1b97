/*
 * Shows one month's transaction summary and a list of score entries, fetched from three endpoints
 * under the configured base URL. initView sets the summary month (dealMonth) and the list month
 * (listMonth) to the current month and calls loadTradingHealth, whose single response fills both
 * parts. After that each part reloads on its own. The summary month picker calls
 * loadTradingSituation. The list month picker, the sort dialog, the search box and pull-to-refresh
 * all call loadMonthScore, which reads the shared sign, empCode and listMonth fields. Both
 * response paths end in bindSummary and applyList, reached through the static showSummary and
 * showList.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.HealthScoreAdapter;
import com.drarotec.hmapp.bean.HealthDealAllBean;
import com.drarotec.hmapp.bean.HealthDealInfoBean;
import com.drarotec.hmapp.bean.HealthScoreListBean;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/*交易健康分*/
public class TransactionHealthScoreActivity extends BaseActivity {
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
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.swipe)
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.db_recycler)
    LoadRecyclerView dbRecycler;
    /**
     * Read from the user database in initIntentData and sent as earId with each of the three
     * requests.
     */
    public String earId = null;

    public HealthScoreAdapter adapter = null;
    /**
     * applyList clears the adapter only while pageNum is 1; for any other value it appends and, on
     * an empty page, sets hasMore to false.
     */
    public int pageNum = 1;
    public boolean reload = true;
    public boolean hasMore = false;
    /**
     * Sort key sent as sign with the score list; when empty, loadMonthScore leaves the parameter
     * out.
     */
    public String sign = "";
    public HelpDialog2 dialog = null;
    /**
     * Trimmed search text; like sign, it is sent only when non-empty.
     */
    public String empCode;
    /**
     * sortLabels and sortKeys go to the sort picker together and must keep the same length and
     * order; the first key is empty, so that choice sends no sign.
     */
    public String[] sortLabels = new String[]{"成交额降序", "成交额升序", "分数降序", "分数升序"};
    public String[] sortKeys = new String[]{"", "va", "sd", "sa"};
    /**
     * dealMonth drives the summary and listMonth drives the score list; the two pickers change
     * them separately.
     */
    public String dealMonth;
    public String listMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_health_score;
    }

    @Override
    public void initView() {
        // Keeps the first seven characters of today(), which for a yyyy-MM-dd string is the
        // year-month text that both labels and requests use.
        dealMonth = DateUtils.today().substring(0, 7);
        listMonth = dealMonth;
        tvTime.setText(dealMonth);
        tvListTime.setText(dealMonth);
        loadTradingHealth();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // A click on the state layout reruns the first load through onRetryClicked; a pull runs
        // onRefresh, which reloads only the list.
        customStateLayout.setLayoutClickListener(this::onRetryClicked);
        swipe.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        earId = UserDbHelper.getInstance(context).getEarId();

        SwipeRefreshUtil.init(swipe);
        LinearLayoutManager layoutLinearManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        dbRecycler.setLayoutManager(layoutLinearManager);
        // The adapter starts empty; applyList is the only code here that fills or clears it.
        adapter = new HealthScoreAdapter();
        dbRecycler.setAdapter(adapter);
        View footHealth = View.inflate(this, R.layout.footer_health_score, null);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // With the search action on the keyboard, onEditorAction can treat that key as submitting
        // the filter.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    private void loadTradingHealth() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        params.put("startDate", dealMonth);
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/health/appTradingHealth").params(params)
                .execute(new ApiResultHandler(reload) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // The spinner and the recycler's loading flag are cleared before parsing,
                        // so they stop even when the body cannot be parsed or carries no data.
                        swipe.setRefreshing(false);
                        dbRecycler.setLoading(false);
                        HealthDealAllBean healthDealInfoBean = JsonUtils.fromJson(json, HealthDealAllBean.class);
                        if (healthDealInfoBean == null) return;
                        HealthDealAllBean.DataBean data = healthDealInfoBean.data;
                        if (data == null) return;
                        HealthDealAllBean.DataBean.List1Bean list1 = data.list1;
                        if (list1 != null) {
                            showSummary(TransactionHealthScoreActivity.this, list1);
                        }
                        List<HealthDealAllBean.DataBean.List2Bean> list = healthDealInfoBean.data.list2;
                        // list2 is passed on even when null; on the first page applyList then
                        // shows the empty view.
                        showList(TransactionHealthScoreActivity.this, list);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    private String formatNumHtml(String num) {
        // Example: "12" yields 12 in dark grey, two spaces, then the trailing character in lighter
        // grey; Html.fromHtml turns the font tags into colored spans.
        return "<font color=\"#333333\">" + num + "</font>  <font color=\"#959595\">单</font>";
    }

    /**
     * Reloads only the summary for a month picked in the picker; params already holds startDate
     * from onDateSelected and gains earId here. Unlike the other two loaders, it does not touch
     * the spinner, the loading flag or the list.
     */
    public final void loadTradingSituation(HashMap<String, Object> params) {
        params.put("earId", earId);
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/health/tradingSituation").params(params)
                .execute(new ApiResultHandler(reload) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HealthDealInfoBean healthDealInfoBean = JsonUtils.fromJson(json, HealthDealInfoBean.class);
                        if (healthDealInfoBean == null) return;
                        // This endpoint's data field has the same type as the combined response's
                        // list1, which lets it reuse bindSummary.
                        HealthDealAllBean.DataBean.List1Bean list1 = healthDealInfoBean.data;
                        if (list1 != null) {
                            showSummary(TransactionHealthScoreActivity.this, list1);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });

    }

    private void loadMonthScore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        params.put("startDate", listMonth);
        // sign and empCode are added only when non-empty, so emptying the search box or picking
        // the first sort option sends the request without that filter.
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        if (!TextUtils.isEmpty(empCode))
            params.put("empCode", empCode);

        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/health/monthPerforScore").params(params)
                .execute(new ApiResultHandler(reload) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        swipe.setRefreshing(false);
                        dbRecycler.setLoading(false);
                        // The content view is shown before parsing; applyList may still switch it
                        // to the empty view.
                        customStateLayout.showContent();
                        HealthScoreListBean healthDealInfoBean = JsonUtils.fromJson(json, HealthScoreListBean.class);
                        if (healthDealInfoBean == null) return;
                        List<HealthDealAllBean.DataBean.List2Bean> list = healthDealInfoBean.data;
                        showList(TransactionHealthScoreActivity.this, list);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        // A failed list request replaces the content with the error view, whose
                        // click leads to onRetryClicked.
                        customStateLayout.showError();
                    }
                });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactionHealthScoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * Empties the search box and redoes the first load, which sets both months back to the current
     * month.
     */
    private void onRetryClicked(View view) {
        editText.setText("");
        initView();
    }

    private void onRefresh() {
        loadMonthScore();
        // The spinner is stopped as soon as the request is sent; the response handler stops it
        // again when the reply arrives.
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search or send action, or a hardware Enter key-down; the matching
        // key-up is not accepted, so one press starts only one request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            String keyword = editText.getText().toString().trim();
            reload = true;
            hasMore = true;
            // An empty box gives an empty empCode, which removes the filter because loadMonthScore
            // skips empty values.
            empCode = editText.getText().toString().trim();
            loadMonthScore();
            // Returning true consumes the action; any other action falls through to the default
            // handling.
            return true;
        }
        return false;
    }


    @OnClick({R.id.tv_text, R.id.iv_back, R.id.iv_right, R.id.ll_score, R.id.tv_time, R.id.tv_set_target,
            R.id.tv_list_time, R.id.tv_rage})
    public void onViewClicked(View view) {
        // The ids handled here are the eight views the binder gives a listener; an id not listed
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_time:
                // 1 and 2 tell onDateSelected which month to change and which loader to call.
                showDatePicker(1);
                break;
            case R.id.tv_list_time:
                showDatePicker(2);
                break;
            case R.id.tv_set_target:

                HealthSetTargetActivity.start(context);
                break;
            case R.id.tv_text:
                startActivity(new Intent(context, NewHealthMainActivity.class));
                break;
            case R.id.tv_rage:
                showSortDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Both tip views pass a string resource to showTip.
                showTip(getResources().getString(R.string.health_score));
                break;
            case R.id.ll_score:
                showTip(getResources().getString(R.string.health_score_list));
                break;
        }
    }

    private void showSortDialog() {
        // The current label becomes the initial selection, so the dialog opens on the active
        // order.
        new LinkSelectorHelper().setContext(context).setShowAllOption(false)
                .setTitle("排序").setInitialSelection(tvRage.getText().toString())
                .showStaticPicker("payType", sortLabels, sortKeys, this::onSortSelected);
    }

    public final void onSortSelected(String label, String sort, String key, String sign) {
        tvRage.setText(label);
        // The second callback argument becomes the sort key. loadMonthScore then reloads the list
        // with it and the current search filter.
        this.sign = sort;
        loadMonthScore();
    }

    private void applyList(List<HealthDealAllBean.DataBean.List2Bean> list) {
        customStateLayout.showContent();
        // Example: a first-page response with no items clears the adapter and shows the empty
        // view; a later page with no items keeps the current rows, sets hasMore to false and shows
        // a toast.
        if (pageNum == 1) {
            adapter.clearItems();
            if (list == null || list.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else if (list == null || list.size() == 0) {
            hasMore = false;

            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
        }
        // A null list is never added; an empty one adds nothing.
        if (null != list) {
            adapter.addItems(list);
        }
    }

    /**
     * The response handlers call these with the activity as argument; each only forwards to a
     * private instance method.
     */
    public static void showList(TransactionHealthScoreActivity activity, List<HealthDealAllBean.DataBean.List2Bean> list) {
        activity.applyList(list);
    }

    public static void showSummary(TransactionHealthScoreActivity activity, HealthDealAllBean.DataBean.List1Bean overview) {
        activity.bindSummary(overview);
    }

    private void bindSummary(HealthDealAllBean.DataBean.List1Bean overview) {
        // Each amount goes through StringUtils.formatNumber; both callers check overview for null
        // before it gets here.
        tvMonthDealMoney.setText(StringUtils.formatNumber(overview.holeMoney));
        tvMonthReceiveMoney.setText(StringUtils.formatNumber(overview.orderMoney));
        tvUnAuditMoney.setText(StringUtils.formatNumber(overview.dealRatio));
        tvFirstMoney.setText(StringUtils.formatNumber(overview.fstMoney));
        tvSecondMoney.setText(StringUtils.formatNumber(overview.fidMoney));
        tvThirdMoney.setText(StringUtils.formatNumber(overview.thrMoney));
        // Each deal count is concatenated with an empty string to turn it into text before the
        // HTML is built.
        tvFirstNum.setText(Html.fromHtml(formatNumHtml(overview.fstDealNum + "")));
        tvSecondNum.setText(Html.fromHtml(formatNumHtml(overview.fidDealNum + "")));
        tvThirdNum.setText(Html.fromHtml(formatNumHtml(overview.thrDealNum + "")));
    }

    /**
     * params is the new map built in showDatePicker, and startDate is added to it here; only the
     * summary branch sends it, since loadMonthScore builds its own map from listMonth.
     */
    public final void onDateSelected(HashMap<String, Object> params, int day, String date) {

        params.put("startDate", date);
        // Any day value other than 1 or 2 changes nothing.
        if (day == 1) {
            dealMonth = date;
            tvTime.setText(date);
            loadTradingSituation(params);
        } else if (day == 2) {
            listMonth = date;
            tvListTime.setText(date);
            loadMonthScore();
        }


    }

    // 显示日期选择器
    public void showDatePicker(int day) {
        HashMap<String, Object> params = new HashMap<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String beginTimeStr = "2000-01-01 12:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Calendar.MONTH counts from zero, so one is added to get the calendar month number used
        // in the upper bound.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String endTimeStr = null;
        if (month == 12) {
            endTimeStr = (year + 1) + "-01-01 12:00";
        } else {
            // Only this branch pads a one-digit month with a zero, so March gives year-03-01 12:00
            // and October year-10-01 12:00. With the December branch, the picker's upper bound is
            // the first of the current month, or the next January in December.
            endTimeStr = year + (month < 10 ? "-0" : "-") + (month) + "-01 12:00";
        }
        TimeSelectorDialog timePicker = new TimeSelectorDialog(context, beginTimeStr, endTimeStr, true);
        timePicker.setTitle("日期选择");
        // Each call creates a new params map and dialog; the lambda captures both day and that map
        // and hands the picked string to onDateSelected.
        timePicker.setResultHandler((time) -> onDateSelected(params, day, time));
        timePicker.showYearMonthMode();
        timePicker.setLoop(true);
        timePicker.show2();
    }
}
