/*
 * Shows a paged, filterable list of receivable payment records and, on tap, checks a record's
 * quick-pay history against a POS payment query before recording the payment with the server.
 * initView builds the list request from searchText, filterType, signFilter and currentPage, and
 * refreshList, reloadList and onLoadMore reset or advance that shared state before calling it.
 * EventBus messages with codes 111 or 112 also refresh the list. Tapping an item runs
 * queryQuickPayHistory, queryPayResult and showUnsettledDialog in turn, ending in
 * submitIfFullyPaid, which calls insertPayRecord and, when enough has been paid, uploadSignature.
 * selectedReceive, selectedDeal and payResult carry data from one step to the next, and the list
 * shows only when the stored open_pay flag is "YES".
 */
package com.drarotec.hmapp.activity.pay;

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
import com.drarotec.hmapp.activity.PayHistoryDetailActivity;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.PayDealBean;
import com.drarotec.hmapp.bean.PayResultBean;
import com.drarotec.hmapp.bean.ReceivePayListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.AppConfigManager;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LogUtil;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.ReceivePayAdapter;
import unnamed.SpUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class ReceivePayActivity extends BaseActivity {

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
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
    /**
     * Created in initIntentData; initView clears its data list for page 1 and appends to it for
     * later pages.
     */
    public ReceivePayAdapter adapter = null;
    /**
     * Set by onViewClicked just before showFilterPopup; filterKey keys selectorCache and decides
     * which filter onFilterSelected updates.
     */
    public TextView filterView = null;
    public String filterKey = null;
    /**
     * Starts at 1; onLoadMore increments it, while refreshList and reloadList reset it to 1.
     */
    public int currentPage = 1;
    /**
     * Passed to ApiResultHandler by initView and queryQuickPayHistory; reloadList sets it true,
     * and refreshList and onLoadMore set it false.
     */
    public boolean isRefresh = true;
    /**
     * Becomes false when a page after the first comes back empty; onLoadMore then stops sending
     * requests until a refresh or reload resets it.
     */
    public boolean hasMore = true;
    public String pendingText = "";
    public String tempText = "";
    /**
     * Sent as "type" and "ifSign" in the list request; both start at "1", the value of the second
     * picker item, until a picker selection replaces them.
     */
    public String filterType = "1";
    public String signFilter = "1";
    public String searchText = "";
    /**
     * Holds one picker dialog per filterKey, built on first open and reused afterwards, so its
     * items come from the arrays in place at that first open.
     */
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    /**
     * Parallel arrays: index i gives the label and the value of one picker item, and onViewClicked
     * replaces both before each popup.
     */
    public String[] filterNames = {"全部", "未结清", "已结清"};
    public String[] filterValues = {"0", "1", "2"};
    /**
     * Filled step by step during the item-tap chain; each later request reads the fields set by
     * earlier steps, so the steps must run in that order.
     */
    public ReceivePayListBean.DataBean selectedReceive = null;
    public PayDealBean.DataBean selectedDeal = null;
    public PayResultBean.DataBean payResult = null;

    public static void launch(Context content) {
        Intent intent = new Intent(content, ReceivePayActivity.class);
        content.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_pay;
    }

    @Override
    public void afterInit() {
        customStateLayout.setLayoutClickListener(v -> onRetryClick(v));
        swipe.setOnRefreshListener(() -> onSwipeRefresh());
        lv.setInterface(() -> onLoadMore());
        lv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }


    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);
        // Registering here lets onEvent receive messages on the main thread.
        EventBusHelper.register(this);
        // The tip stored under the pay_list string key is shown unless SpUtils already holds true
        // for that key.
        if (!SpUtils.getBoolean(context, getResources().getString(R.string.pay_list))) {
            showTipWithCheck(getResources().getString(R.string.pay_list), true);
        }
        updateOpenPayView();
        adapter = new ReceivePayAdapter();
        lv.setAdapter(adapter);
        // A single-line text input with IME_ACTION_SEARCH gives the keyboard a search key, which
        // onEditorAction handles as submitting the query.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Either code reloads from page 1 through refreshList, with isRefresh false.
        if (message.getCode() == 111 || message.getCode() == 112) {
            refreshList();
        }
    }

    @Override
    public void initView() {
        // Nothing is requested unless open_pay is "YES", matching updateOpenPayView, which hides
        // the list in that case.
        if (TextUtils.equals("YES", SpUtils.getString(context, "open_pay"))) {
            // The query is re-read from the field on every request, so a load-more page uses
            // whatever text is typed at that moment.
            searchText = editText.getText().toString().trim();
            HashMap<String, Object> params = new HashMap<>();
            // An empty search sends no condition key at all rather than an empty value.
            if (!TextUtils.isEmpty(searchText)) {
                params.put("condition", searchText);
            }
            params.put("type", filterType);
            params.put("ifSign", signFilter);
            params.put("currentPage", currentPage);
            params.put("pageSize", 10);
            HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/quickPy/queryList")
                    .params(params).execute(new ApiResultHandler(isRefresh) {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    // Both loading indicators are stopped before parsing, so they end even when
                    // the body does not parse.
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                    ReceivePayListBean receivePayListBean = JsonUtils.fromJson(result, ReceivePayListBean.class);
                    // When parsing yields null or no data, the list and the state layout are left
                    // as they were.
                    if (receivePayListBean != null && receivePayListBean.data != null) {
                        List<ReceivePayListBean.DataBean> list = receivePayListBean.data;
                        customStateLayout.showContent();
                        lv.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows, and an empty first page switches to the empty
                        // state; on a later page an empty result only sets hasMore false and keeps
                        // the rows already shown.
                        if (currentPage == 1) {
                            adapter.getData().clear();
                            if (list == null || list.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (list == null || list.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (list != null && list.size() > 0) {
                            adapter.getData().addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // The fail view covers the list; tapping the layout calls onRetryClick, which
                    // reloads from page 1.
                    customStateLayout.showFail();
                    if (swipe != null) {
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.tv_advisory, R.id.tv_advisory_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_advisory:
            // Both views dial the number shown in tvAdvisoryPhone, passed as both arguments.
            case R.id.tv_advisory_phone:
                AppConfigManager.getInstance().dialPhone(this, tvAdvisoryPhone.getText().toString().trim(), tvAdvisoryPhone.getText().toString().trim());
                break;
            case R.id.ll_first:
                // Each filter case sets the label to update, the dialog title and cache key, and
                // the item arrays before opening the picker; both filters use the values 0, 1 and
                // 2.
                filterView = tvFirst;
                filterKey = "结清状态";
                filterNames = new String[]{"全部", "未结清", "已结清"};
                filterValues = new String[]{"0", "1", "2"};
                showFilterPopup();
                break;
            case R.id.ll_second:
                filterView = tvSecond;
                filterKey = "签名状态";
                filterNames = new String[]{"全部", "未签名", "已签名"};
                filterValues = new String[]{"0", "1", "2"};
                showFilterPopup();
                break;
            case R.id.iv_right:
                // The right icon shows the same tip again without checking the stored flag.
                showTipWithCheck(getResources().getString(R.string.pay_list), true);
                break;
        }
    }

    public final void updateOpenPayView() {
        // Shows either the list area or the not-opened area, never both, depending on the stored
        // open_pay flag.
        if (TextUtils.equals("YES", SpUtils.getString(context, "open_pay"))) {
            llNoOpenPay.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else {
            llNoOpenPay.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }
    }

    private void setDrawableEnd(int drawableId, TextView tv) {
        // setCompoundDrawables needs bounds, so they are set to the drawable's minimum size first;
        // the start, top and bottom drawables are cleared at the same time.
        Drawable im_up = getResources().getDrawable(drawableId);
        im_up.setBounds(0, 0, im_up.getMinimumWidth(), im_up.getMinimumHeight());
        tv.setCompoundDrawables(null, null, im_up, null);
    }

    private void showFilterPopup() {
        // On a second tap of the same filter the cached dialog is reused as it was; only a new
        // dialog receives the current label of filterView.
        LinkPickerDialog dlg = selectorCache.get(filterKey);
        if (dlg == null) {
            List<LinkBean> list = new ArrayList<>();
            for (int i = 0; i < filterNames.length; i++) {
                list.add(LinkBuilder.createLink(filterNames[i], filterValues[i]));
            }
            dlg = new LinkPickerDialog(context);
            selectorCache.put(filterKey, dlg);
            dlg.bindThreeLevel(list, null, null, filterView.getText().toString());
            dlg.setLoop(false);
            dlg.setTitle(filterKey);
        }
        dlg.show();
        // Both listeners are attached again on each open, and the arrow flips up while the picker
        // is shown and back down when it closes.
        dlg.setPickedFullListener(this::onFilterSelected);
        dlg.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setDrawableEnd(R.mipmap.icon_up, filterView);
            }

            @Override
            public void onDismiss() {
                setDrawableEnd(R.mipmap.icon_down, filterView);
            }

        });
    }

    /**
     * Only v1, the value of the picked item, is used, and name becomes the label; for example, the
     * third item of the signature filter sets signFilter to "2", and reloadList then fetches page
     * 1.
     */
    public final void onFilterSelected(String name, String v1, String v2, String v3, String v4, String v5) {
        if ("签名状态".equals(filterKey)) {
            signFilter = v1;
        } else {
            filterType = v1;
        }
        filterView.setText(name);
        reloadList();
    }

    /**
     * Needs selectedReceive from onItemClick. With at least one history record it picks one and
     * queries the POS result; with none, or with no parsable data, it opens the detail screen for
     * the record's pidCode.
     */
    public final void queryQuickPayHistory() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cwyPidno", selectedReceive.pidCode);
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/quickPy/queryHistoryRecord")
                .params(params).execute(new ApiResultHandler(isRefresh) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                PayDealBean payDealBean = JsonUtils.fromJson(result, PayDealBean.class);
                if (payDealBean != null && payDealBean.data != null && payDealBean.data.size() > 0) {
                    List<PayDealBean.DataBean> list = payDealBean.data;
                    ToastUtils.show("查询支付记录");
                    // The last element is chosen; with three records that is index 2.
                    selectedDeal = list.get(list.size() - 1);
                    queryPayResult();
                } else {
                    ReceivePayDetailActivity.start(context, selectedReceive.pidCode);
                }
            }


            @Override
            public void onError(Exception e) {
                ToastUtils.showError(e.getMessage());
            }
        });

    }

    public final void insertPayRecord() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cwyCtmcode", StringUtils.nullToEmpty(selectedDeal.cwyCtmcode));
        params.put("cwyCtmname", StringUtils.nullToEmpty(selectedReceive.ctfCtmName));
        params.put("cwyPidno", StringUtils.nullToEmpty(selectedReceive.pidCode));
        params.put("cwyPageid", StringUtils.nullToEmpty(selectedReceive.ctfId));
        params.put("cwyPayamt", selectedDeal.cwyPayamt);
        // The payment type and the two order ids are sent only when queryPayResult has set
        // payResult; without it those three keys are absent.
        if (payResult != null) {
            // pay types 20-23 are sent as "2", all others as "1"
            String payType = "1";
            if ("20".equals(payResult.payType) || "21".equals(payResult.payType)
                    || "22".equals(payResult.payType) || "23".equals(payResult.payType)) {
                payType = "2";
            } else if ("30".equals(payResult.payType) || "31".equals(payResult.payType)) {
                payType = "1";
            } else if ("32".equals(payResult.payType)) {

            }
            params.put("cwyPaytype", payType);
            params.put("cwyMerordld", payResult.termOrdId);
            params.put("cwyOrdld", payResult.ordId);
        }
        params.put("cwyOrderno", StringUtils.nullToEmpty(selectedDeal.cwyOrderno));
        params.put("cwySubmerno", StringUtils.nullToEmpty(selectedDeal.cwySubmerno));
        params.put("cwyPostype", StringUtils.nullToEmpty(selectedDeal.cwyPostype));
        params.put("cwyCardType", StringUtils.nullToEmpty(selectedDeal.cwyCardType));
        params.put("ctmCompany", StringUtils.nullToEmpty(selectedDeal.ctmCompany));
        params.put("ifOnFz", StringUtils.nullToEmpty(selectedDeal.ifOnFz));
        params.put("keySysvalu", StringUtils.nullToEmpty(selectedDeal.keySysvalu));

        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/quickPy/insertPyRecord")
                .params(params).execute(new ApiResultHandler() {

            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                CommonCode codeBean = JsonUtils.fromJson(result, CommonCode.class);

                // Success means error.code equals 1; the list is then refreshed so the record's
                // new state shows, and any other result tells the user to enter the data in the
                // in-house system.
                if (codeBean != null && codeBean.error != null && codeBean.error.code == 1) {
                    ToastUtils.show("数据提交成功");
                    refreshList();
                } else {
                    ToastUtils.show("数据提交失败,请到院内系统补录!");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("数据提交失败,请到院内系统补录!");
            }
        });
    }

    /**
     * Sends the payment record, then checks whether this payment plus the earlier quick-pay sum
     * reaches the total. Only then is the signature data uploaded too, and it does not wait for
     * the record request's reply.
     */
    public final void submitIfFullyPaid() {
        insertPayRecord();

        double clearAmt = MoneyUtils.toDouble(selectedDeal.cwyPayamt);
        double totalAmt = MoneyUtils.toDouble(selectedDeal.sumAccount);
        double quickPayAmt = MoneyUtils.add2(clearAmt, MoneyUtils.toDouble(selectedDeal.sumQuickPy));
        if (quickPayAmt >= totalAmt) {
            uploadSignature();
        }
    }

    public final void uploadSignature() {
        // Reads the same selectedDeal and selectedReceive fields as insertPayRecord, so it must
        // run while they still hold the confirmed payment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("zpsCtmCode", StringUtils.nullToEmpty(selectedDeal.cwyCtmcode));
        params.put("zpsCtmName", StringUtils.nullToEmpty(selectedReceive.ctfCtmName));
        params.put("zpsPidCode", StringUtils.nullToEmpty(selectedReceive.pidCode));
        params.put("zpsPyAmt", selectedDeal.cwyPayamt);
        params.put("zpsAccount", selectedDeal.sumAccount);
        params.put("zpsQuickPy", selectedDeal.sumQuickPy);
        params.put("zpsEarName", selectedDeal.zpsEarName);
        params.put("zpsPyTime", selectedDeal.cwyTime);
        params.put("zpsOrderno", StringUtils.nullToEmpty(selectedDeal.cwyOrderno));
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/quickPy/uploadSignaturePhoto")
                .params(params).execute(new ApiResultHandler() {
            // The outcome is only logged and the user sees nothing, whether the upload succeeds or
            // fails.
            @Override
            public void onFinish(String result) {
                CommonCode codeBean = JsonUtils.fromJson(result, CommonCode.class);
                if (codeBean != null && codeBean.error != null && codeBean.error.code == 1) {
                    LogUtil.logDebug("TAG", "未签名数据提交成功");
                } else {
                    LogUtil.logDebug("TAG", "未签名数据提交失败");
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtil.logDebug("TAG", "未签名数据提交失败");

            }
        });
    }

    /**
     * Asks the POS service about the order in selectedDeal, sending cwyOrderno as both terminal
     * and outside order id. It uses a 40 timeout, leaves out the common parameters, and targets
     * the domain stored under PosPayDomain, or the given default when none is stored.
     */
    public void queryPayResult() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgrecs", "utf-8");
        params.put("memberId", selectedDeal.cwySubmerno);
        params.put("merType", selectedDeal.cwyPostype);
        params.put("termOrdId", selectedDeal.cwyOrderno);
        params.put("outOrdId", selectedDeal.cwyOrderno);
        params.put("ordType", "1");
        params.put("transDate", selectedDeal.cwyDate);

        HttpRequest3.withTimeout(context, 40).url(SpUtils.getString(context, "PosPayDomain", "http://203.0.113.10") + "/api/pay/hmc_nspospayservice/ocqquery").params(params).withCommonParams(false).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                PayResultBean bean = JsonUtils.fromJson(result, PayResultBean.class);
                if (bean != null) {
                    if (bean.data != null) {
                        payResult = bean.data;
                        // That response code, a missing data field, or any status other than S
                        // opens the detail screen; only status S with an amount equal to cwyPayamt
                        // reaches the confirm dialog, and a null bean does nothing.
                        if ("000272".equals(payResult.respCode)) {
                            ReceivePayDetailActivity.start(context, selectedReceive.pidCode);
                        } else if ("S".equals(payResult.transStat)) {
                            if (MoneyUtils.toDouble(selectedDeal.cwyPayamt) == MoneyUtils.toDouble(payResult.payAmt)) {
                                showUnsettledDialog();
                            } else {
                                // A mismatched amount only shows a toast, so neither the record
                                // nor the signature is sent.
                                ToastUtils.show("支付金额与记录不一致,请到院内系统核对!");
                            }
                        } else {
                            ReceivePayDetailActivity.start(context, selectedReceive.pidCode);
                        }
                    } else {
                        ReceivePayDetailActivity.start(context, selectedReceive.pidCode);
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.showError(e.getMessage());
            }
        });
    }

    public void refreshList() {
        // refreshList and reloadList differ only in the isRefresh flag handed to the list request.
        isRefresh = false;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    public void reloadList() {
        isRefresh = true;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    public final void showUnsettledDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("您有一笔未结单待确认，请确认该单后进行其他操作！");
        // The dialog cannot be dismissed by back or by an outside touch, so its single confirm
        // button, which submits the payment, is the only way out.
        noticeDialog.setCancelable2(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.showSingleButton();
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> {
            submitIfFullyPaid();
        });
    }

    private void onSwipeRefresh(){
      //刷新
        SwipeRefreshUtil.handleRefresh(swipe);
        // Refreshing starts again from page 1 and re-enables load-more through refreshList.
        refreshList();
    }
    private void onLoadMore() {
        currentPage++;
        isRefresh = false;
        // When an earlier later-page request came back empty, no request is sent; the footer is
        // stopped and a toast is shown instead.
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Without open_quick_pay set to "YES", only a notice with a do-nothing confirm action is
        // shown and the tap goes no further.
        if (!TextUtils.equals("YES", SpUtils.getString(context, "open_quick_pay"))) {
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setDesc("请联系本院管理员配置开通!");
            noticeDialog.showSingleButton();
            noticeDialog.show();
            noticeDialog.setOnConfirmListener(() -> doNothing());
            return;
        }
        // The position indexes the adapter's data list directly to select the tapped record.
        selectedReceive = adapter.getData().get(position);

        // An outstanding balance starts the history check; for example, sumAccount 1000 and
        // sumQuickPy 600 take this path, while equal or larger quick-pay sums open the history
        // detail screen directly.
        if (MoneyUtils.toDouble(selectedReceive.sumAccount) > MoneyUtils.toDouble(selectedReceive.sumQuickPy)) {
            queryQuickPayHistory();
        } else {
            PayHistoryDetailActivity.start6(context, selectedReceive.pidCode);
        }
    }
    /**
     * Serves as the empty confirm action for the not-opened notice.
     */
    public static  void doNothing(){}

    private void onRetryClick(View view) {
        //重新获取数据
        reloadList();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, send, or an Enter key-down reloads with the typed text; returning true consumes
        // the event, and any other action falls through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND
                ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            searchText = editText.getText().toString().trim();
            reloadList();
            return true;
        }
        return false;
    }
}
