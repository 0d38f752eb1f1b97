/*
 * Shows a paged, filterable list of payment records fetched from the server and routes a tapped
 * record to a detail screen or a payment-status check. The overridden hooks set up the adapter,
 * listeners and event subscription, while initView builds and sends the list query from shared
 * fields: pageIndex, isRefresh, hasMoreData, the keyword, the two filter values and the date
 * range. refreshList, reloadFirstPage and loadNextPage adjust those fields and then call initView,
 * so a new query path must set them first. Tapping a row chains checkHistoryThenOpen,
 * queryPayResult, showUnsettledDialog and submitQuickPayQuery, passing data through selectedRow,
 * selectedPayDeal and payResult.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.PayResultBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewPayDealBean;
import com.drarotec.hmapp.refactor.bean.NewReceivePayBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.PayListAdapter;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewReceivePayActivity extends BaseActivity {
    /**
     * Created in initIntentData; the list response handler in initView clears and appends to its
     * data directly, so it must exist before the first response arrives.
     */
    public PayListAdapter adapter = null;
    /**
     * The header label the open filter selector writes to; set by onViewClicked before
     * showFilterSelector and read again in onSelectorResult and the arrow icon listener.
     */
    public TextView filterView = null;
    /**
     * Serves as the selector's title, its key in selectorCache, and the value onSelectorResult
     * compares with "签名状态" to choose which filter field receives the pick.
     */
    public String filterKey = null;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_no_open_pay)
    LinearLayout llNoOpenPay;
    @BindView(R.id.tv_advisory_phone)
    TextView tvAdvisoryPhone;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    /**
     * One-based page number sent as "page"; a value of 1 makes the response replace the list
     * instead of appending to it.
     */
    public int pageIndex = 1;
    /**
     * Passed to the JsonCallback constructor on each list request; refreshList sets it true, while
     * reloadFirstPage and loadNextPage set it false.
     */
    public boolean isRefresh = true;
    /**
     * Cleared when a later page comes back empty or with fewer than 10 rows; loadNextPage then
     * stops sending requests.
     */
    public boolean hasMoreData = true;
    /**
     * Replaced in initIntentData by the "ctmId" extra, which is null when absent; initView sends
     * it only when non-empty.
     */
    public String ctmId = "";
    public String extraText = "";
    public String extraValue = "";
    public String keyword = "";
    /**
     * Both dates start as today, so the first query covers a single day until the date range
     * dialog changes them.
     */
    public String startDate = DateUtils.today();
    public String endDate = DateUtils.today();
    /**
     * One dialog per filterKey, built on first use and reused afterwards, so each dialog keeps the
     * item list and initial selection it was created with.
     */
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();

    /**
     * These three fields carry state between the asynchronous steps of the row-tap flow; each
     * response handler reads what the previous step stored.
     */
    public NewReceivePayBean.DataBean.RowsBean selectedRow = null;
    public NewPayDealBean.DataBean selectedPayDeal = null;
    public PayResultBean.DataBean payResult = null;

    /**
     * Sent as "type"; onSelectorResult writes it for any filter key other than "签名状态", which
     * covers the ll_first selector.
     */
    public String payType = "1";
    /**
     * Sent as "ifSign"; written by the "签名状态" selector.
     */
    public String signFilter = "1";
    /**
     * Replaced in onViewClicked before each selector opens; filterTitles[i] is displayed for
     * filterValues[i], so both arrays must keep the same length.
     */
    public String[] filterTitles = {"全部", "未结清", "已结清"};
    public String[] filterValues = {"0", "1", "2"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_pay;
    }

    @Override
    public void initView() {
        HashMap<String, Object> params = new HashMap<>();
        // Re-read on every request, so paging and refreshes use whatever text is in the box even
        // if search was never pressed.
        keyword = editText.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws JSONException only for values such as NaN; the catch just logs,
        // and no request is sent in that case.
        try {
            jsonObject.put("type", payType);
            if (!TextUtils.isEmpty(ctmId)) {
                jsonObject.put("ctmId", ctmId);
            }
            jsonObject.put("ifSign", signFilter);
            if (!TextUtils.isEmpty(keyword)) {
                jsonObject.put("condition", keyword);
            }
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            // queryData is nested as a JSON object while page and rows sit at the top level; rows
            // is fixed at 10, and the same 10 is used below to detect the last page.
            params.put("queryData", jsonObject);
            params.put("page", pageIndex);
            params.put("rows", 10);
            HttpRequest3.post(context)
                    .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryPayList")
                    .params(params)
                    .execute(new JsonCallback(isRefresh) {
                        @Override
                        public void onFinish(String json) {
                            super.onFinish(json);
                            // Both the load-more and pull-to-refresh indicators are stopped on
                            // every response, whether or not the payload parses.
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            NewReceivePayBean payListBean = JsonUtils.parse(json, NewReceivePayBean.class);
                            if (payListBean != null) {
                                NewReceivePayBean.DataBean dataBean = payListBean.data;
                                if (dataBean != null) {
                                    List<NewReceivePayBean.DataBean.RowsBean> pageData = dataBean.Rows;
                                    // When the payload, its data or its Rows is null, nothing
                                    // below runs and the list and state layout stay as they were.
                                    if (pageData != null) {
                                        customStateLayout.showContent();
                                        lv.setVisibility(View.VISIBLE);
                                        // A first page replaces the list: old rows are cleared,
                                        // and an empty result shows the empty state, e.g. a filter
                                        // matching 0 rows leaves an empty list behind the empty
                                        // view.
                                        if (pageIndex == 1) {
                                            adapter.getData().clear();
                                            if (pageData == null || pageData.size() == 0) {
                                                customStateLayout.showEmpty();
                                            }
                                        } else {
                                            // An empty later page means the previous page was the
                                            // last one.
                                            if (pageData == null || pageData.size() == 0) {
                                                hasMoreData = false;
                                            }
                                        }
                                        if (pageData != null && pageData.size() > 0) {
                                            // Example: page 3 returning 4 rows appends them and
                                            // clears hasMoreData, so the next scroll only shows a
                                            // toast; a last page of exactly 10 rows leaves it set
                                            // until the following request comes back empty.
                                            if (pageData.size() < 10) {
                                                hasMoreData = false;
                                            }
                                            adapter.getData().addAll(pageData);
                                        }
                                        // Called even when nothing was added so a cleared first
                                        // page redraws.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // The fail view is shown on any error; tapping the state layout then
                            // retries through refreshList, as wired in afterInit.
                            customStateLayout.showFail();
                            // The null check on swipe gates stopping both indicators.
                            if (swipe != null) {
                                lv.finishLoad();
                                swipe.setRefreshing(false);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterInit() {
        // Each listener delegates to a method: the state layout retries through refreshList,
        // pull-to-refresh and list scrolling go through reloadFirstPage and loadNextPage, and row
        // taps go to onItemClick.
        customStateLayout.setLayoutClickListener(v -> {
            onStateRetry(v);
        });
        swipe.setOnRefreshListener(() -> {
            onSwipeRefresh();
        });
        lv.setInterface(() -> {
            loadNextPage();
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(parent, view, position, id);
        });
    }

    @Override
    public void initIntentData() {
        // TextUtils.isEmpty treats the null returned for a missing extra as empty, so initView
        // then omits ctmId.
        ctmId = getIntent().getStringExtra("ctmId");
        SwipeRefreshUtil.setupRefresh(swipe);
        llFourth.setVisibility(View.VISIBLE);
        EventBusHelper.registerSafely(this);
        // The pay_list tip is shown automatically only while the stored flag under that key is
        // false; iv_right shows it on demand.
        if (!SpUtils.getBoolean(context, getResources().getString(R.string.pay_list))) {
            showTipWithCheck(getResources().getString(R.string.pay_list), true);
        }
        updateOpenPayVisibility();
        adapter = new PayListAdapter();
        lv.setAdapter(adapter);
        // Requesting the search IME action makes the keyboard offer a search key, handled by
        // onEditorAction.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });
    }

    /**
     * The open_pay flag chooses which of the two panels is visible; exactly one of them is shown,
     * and the flag is read only from initIntentData.
     */
    private void updateOpenPayVisibility() {
        if (SpUtils.getBoolean(context, "open_pay")) {
            llNoOpenPay.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else {
            llNoOpenPay.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search or send action, or a hardware Enter key-down; checking ACTION_DOWN
        // keeps one key press from searching twice. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyword = editText.getText().toString().trim();
            refreshList(); //搜索列表
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 111:
            case 112:
                reloadFirstPage();
                break;
        }
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the open_quick_pay flag a tap only shows the notice dialog and nothing else
        // happens.
        if (!SpUtils.getBoolean(context, "open_quick_pay")) {
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setDesc("请联系本院管理员配置开通!");
            noticeDialog.showSingleButton();
            noticeDialog.show();
            noticeDialog.setOnConfirmListener(() -> {
                //确定
            });
            return;
        }
        selectedRow = adapter.getData().get(position);
        double sumAccount = MoneyUtils.toDouble(selectedRow.sumAccount);
        double sumQuickPy = MoneyUtils.toDouble(selectedRow.sumQuickPy);
        // Amounts are parsed from strings: e.g. sumAccount "200.00" and sumQuickPy "150.00" give
        // 200 > 150, so the history check runs; with 150 and 150 the record opens in the history
        // detail screen instead.
        if (sumAccount > sumQuickPy) {
            checkHistoryThenOpen();
        } else {
            NewPayHistoryDetailActivity.start10(context, selectedRow.pidId, selectedRow.ifSign);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_fourth, R.id.ll_first, R.id.ll_second, R.id.tv_advisory, R.id.iv_right, R.id.tv_advisory_phone})
    public void onViewClicked(View view) {
        // iv_back finishes and returns at once; every other case falls through to the end of the
        // method.
        switch (view.getId()) {
            case R.id.iv_right:
                showTipWithCheck(getResources().getString(R.string.pay_list), true);
                break;
            case R.id.iv_back:
                finish();
                return;
            case R.id.ll_fourth:
                showYearPicker();
                break;
            case R.id.ll_first:
                // Each filter button sets filterView, filterKey and the two arrays before
                // showFilterSelector because the selector reads those fields; both use the values
                // 0, 1 and 2 with different titles.
                filterView = tvFirst;
                filterKey = "结清状态";
                filterTitles = new String[]{"全部", "未结清", "已结清"};
                filterValues = new String[]{"0", "1", "2"};
                showFilterSelector();
                break;
            case R.id.ll_second:
                filterView = tvSecond;
                filterKey = "签名状态";
                filterTitles = new String[]{"全部", "未签名", "已签名"};
                filterValues = new String[]{"0", "1", "2"};
                showFilterSelector();
                break;
            case R.id.tv_advisory_phone:
            case R.id.tv_advisory:
                // Both advisory views dial the number shown in tvAdvisoryPhone, passing the
                // trimmed text as both arguments.
                AppConfigManager.getInstance().dialPhone(this, tvAdvisoryPhone.getText().toString().trim(), tvAdvisoryPhone.getText().toString().trim());
                break;
            default:
                break;

        }
    }

    private void loadNextPage() {
        // pageIndex is incremented before hasMoreData is checked, so it advances even when no
        // request is sent; refreshList and reloadFirstPage reset it to 1.
        pageIndex++;
        isRefresh = false;
        if (!hasMoreData) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        } else {
            initView();
        }
    }

    private void onSwipeRefresh() {
        // The indicator is started here and stopped by initView's onFinish or onError.
        SwipeRefreshUtil.startRefresh(swipe);
        reloadFirstPage();
    }

    private void onStateRetry(View v) {
        // Retry uses refreshList, so it passes isRefresh true, unlike pull-to-refresh, which uses
        // reloadFirstPage.
        refreshList();
    }

    private void checkHistoryThenOpen() {
        HashMap<String, Object> params = new HashMap<>();
        // selectedRow was set by onItemClick just before this request.
        params.put("pidId", selectedRow.pidId);
        HttpRequest3.post(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryHistoryRecord")
                .params(params)
                .setCache(false)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        NewPayDealBean payList = JsonUtils.parse(json, NewPayDealBean.class);
                        if (payList != null) {
                            List<NewPayDealBean.DataBean> list = payList.data;
                            // Only the last history entry is used, e.g. index 2 of three records;
                            // it is stored in selectedPayDeal for queryPayResult to read.
                            if (list != null && list.size() > 0) {
                                selectedPayDeal = payList.data.get(payList.data.size() - 1);
                                queryPayResult();
                                return;
                            }
                        }
                        // Reached when the response does not parse or lists no history; the
                        // record's detail screen opens.
                        NewReceivePayDetailActivity.launch(context, selectedRow.pidId);
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showError(e.getMessage());
                    }
                });
    }

    public void queryPayResult() {
        // Every value comes from selectedPayDeal; the order number is sent under both termOrdId
        // and outOrdId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgrecs", "utf-8");
        params.put("memberId", selectedPayDeal.cwySubmerno);
        params.put("merType", selectedPayDeal.cwyPostype);
        params.put("termOrdId", selectedPayDeal.cwyOrderno);
        params.put("outOrdId", selectedPayDeal.cwyOrderno);
        params.put("ordType", "1");
        params.put("transDate", selectedPayDeal.cwyDate);
        String baseUrl;
        // A non-empty PosPayDomain preference replaces the host; otherwise the fixed default
        // address is used.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "PosPayDomain"))) {
            baseUrl = SpUtils.getString(context, "PosPayDomain") + "/api/pay/hmc_nspospayservice/ocqquery";
        } else {
            baseUrl = "http://203.0.113.10/api/pay/hmc_nspospayservice/ocqquery";
        }
        HttpRequest3.postWithTimeout(context, 40)
                .url(baseUrl)
                .params(params)
                .setLoading(false)
                .setCache(false)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        PayResultBean payResultBean = JsonUtils.parse(json, PayResultBean.class);
                        if (payResultBean != null) {
                            PayResultBean.DataBean data = payResultBean.data;
                            if (data != null) {
                                payResult = data;
                                // Checked in order: respCode "000272" opens the detail, transStat
                                // "S" compares amounts, and any other state opens the detail.
                                // Example: with "S", cwyPayamt "100" and payAmt "100.00" both
                                // parse to 100.0 and the unsettled dialog shows; "100" against
                                // "80" shows the response text as a toast instead.
                                if ("000272".equals(payResult.respCode)) {
                                    NewReceivePayDetailActivity.launch(context, selectedRow.pidId);
                                } else if ("S".equals(payResult.transStat)) {
                                    if (MoneyUtils.toDouble(selectedPayDeal.cwyPayamt) == MoneyUtils.toDouble(payResult.payAmt)) {
                                        //提示未结算
                                        showUnsettledDialog();
                                    } else {
                                        if (!TextUtils.isEmpty(payResult.respDesc)) {
                                            ToastUtils.show(payResult.respDesc);
                                        } else {
                                            ToastUtils.show("订单查询，未查询到记录!");
                                        }
                                    }
                                } else {
                                    NewReceivePayDetailActivity.launch(context, selectedRow.pidId);
                                }
                            } else {
                                NewReceivePayDetailActivity.launch(context, selectedRow.pidId);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors are left entirely to JsonCallback's default handling.
                        super.onError(e);
                    }
                });
    }

    private void showUnsettledDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("您有一笔未结单待确认，请确认该单后进行其他操作！");
        // With both cancel paths disabled, the confirm button is the only way to close the dialog,
        // and it always runs submitPaymentIfMatched.
        noticeDialog.setCancelable2(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.showSingleButton();
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(
                () -> {
                    submitPaymentIfMatched();
                });
    }

    /**
     * Submits selectedPayDeal through submitQuickPayQuery; the request runs asynchronously and
     * reports its own outcome.
     */
    public final void submitPaymentIfMatched() {
        //提交数据
        submitQuickPayQuery();
        double payAmt = MoneyUtils.toDouble(selectedPayDeal.cwyPayamt);
        double sumAccount = MoneyUtils.toDouble(selectedPayDeal.sumAccount);
        double sumQuickPy = MoneyUtils.toDouble(selectedPayDeal.sumQuickPy);
        double total = MoneyUtils.add2(payAmt, sumQuickPy);
    }

    private void submitQuickPayQuery() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        // nullToEmpty turns null ids into empty strings, while the order, member and card fields
        // are sent as stored.
        params.put("userId", StringUtils.nullToEmpty(selectedPayDeal.cwyCtmcodeId));//userId
        params.put("pidnoHId", StringUtils.nullToEmpty(selectedPayDeal.cwyPidId));//pidnoHId
        params.put("orderIdList", selectedPayDeal.cwyOrderno);//订单号
        params.put("memberIdList", selectedPayDeal.cwySubmerno);
        params.put("cardCodeList", selectedPayDeal.cwyCardType);//卡类型
        HttpRequest3.post(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QuickPaymentAcqquery")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        NewBaseBean baseBean = JsonUtils.parse(json, NewBaseBean.class);
                        // Only a parsed response with State 0 counts as success, which reloads
                        // page 1; anything else, including an unparsable body, shows the failure
                        // toast.
                        if (baseBean != null && baseBean.State == 0) {
                            ToastUtils.show("数据提交成功");
                            //刷新一次列表
                            reloadFirstPage();
                        } else {
                            ToastUtils.show("数据提交失败,请到院内系统补录!");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A request error shows the same failure toast as a rejected response,
                        // after the default handling.
                        super.onError(e);
                        ToastUtils.show("数据提交失败,请到院内系统补录!");
                    }
                });
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // refreshList and reloadFirstPage differ only in the isRefresh value passed to
        // JsonCallback; both restart from page 1 and re-enable paging.
        isRefresh = true;
        pageIndex = 1;
        hasMoreData = true;
        initView();
    }

    public void reloadFirstPage() {
        isRefresh = false;
        pageIndex = 1;
        hasMoreData = true;
        initView();
    }

    private void showFilterSelector() {
        LinkPickerDialog linkPickerDialog = selectorCache.get(filterKey);
        // Built only on the first open for a key: items pair filterTitles and filterValues by
        // index, and the label's current text becomes the initial selection.
        if (linkPickerDialog == null) {
            List<LinkBean> links = new ArrayList<>();
            for (int index = 0; index < filterTitles.length; index++) {
                LinkBean link = LinkBuilder.createLink(filterTitles[index], filterValues[index]);
                links.add(link);
            }
            linkPickerDialog = new LinkPickerDialog(context);
            selectorCache.put(filterKey, linkPickerDialog);
            // Passing null for the second and third levels makes this a single-level list, so only
            // the first-level pick is used.
            linkPickerDialog.bindThreeLevel(links, null, null, filterView.getText().toString());
            linkPickerDialog.setLoop(false);
            linkPickerDialog.setTitle(filterKey);
        }
        linkPickerDialog.show();
        // The listeners are set again on every open, including for a reused dialog.
        linkPickerDialog.setPickedFullListener((full1, id1, full2, id2, full3, id3) -> {
            onSelectorResult(full1, id1, full2, id2, full3, id3);
        });
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The label's arrow points up while the selector is open and down once it is
                // dismissed.
                setDrawableRight(R.mipmap.icon_up, filterView);
            }

            @Override
            public void onDismiss() {
                setDrawableRight(R.mipmap.icon_down, filterView);
            }
        });
    }

    public final void onSelectorResult(String full1, String id1, String full2, String id2, String full3, String id3) {
        // Only full1 and id1 matter because the list has one level; any key other than "签名状态"
        // writes payType.
        if ("签名状态".equals(filterKey)) {
            signFilter = id1;
        } else {
            payType = id1;
        }
        // The label shows the picked title, and the list restarts from page 1 with the new filter.
        filterView.setText(full1);
        refreshList();
    }

    private void setDrawableRight(int resId, TextView textView) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws a drawable only within bounds set on it, so the icon is sized
        // to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void showYearPicker() {//日期选择
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The selectable range runs from January 1 five years before the current year to December
        // 31 two years after it, an eight-year window; the current startDate and endDate are the
        // initial selection.
        DateRangeDialog dialog = new DateRangeDialog(context, (year - 5) + "-01-01"
                , (year + 2) + "-12-31"
                , startDate, endDate);
        dialog.setOnRangeSelectedListener((start, end) -> {
            applyDateRange(start, end);
        });
        dialog.show();
    }

    private void applyDateRange(String start, String end) {
        // Both ends are stored before refreshList so the new query, from page 1, uses the chosen
        // range.
        startDate = start;
        endDate = end;
        refreshList();
    }

    /**
     * Starts the activity with no extras, so ctmId stays null and the list query omits it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewReceivePayActivity.class);
        context.startActivity(intent);
    }
}
