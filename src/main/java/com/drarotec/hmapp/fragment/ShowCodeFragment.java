/*
 * Shows a payment QR code for a patient's bill inside ReceivePayDetailActivity and tracks whether
 * it has been paid. bindData pulls the amount, bill and account from the activity, fills the
 * header and the bill grid, then requests a fresh order number from the server. On success,
 * generateQrCode builds the pay link, shows the code, starts a 60-second expiry countdown and
 * uploads a transaction record. Clicks and an EventBus message trigger either a payment-result
 * query or a new code, and the query's answer decides whether to regenerate, confirm, show a
 * dialog or switch the activity to fragments[2]. A project list below the bill is fetched once and
 * then toggled open or closed.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.pay.ReceivePayDetailActivity;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.DealOrderNumberBean;
import com.drarotec.hmapp.bean.PayAccountBean;
import com.drarotec.hmapp.bean.PayProjectListBean;
import com.drarotec.hmapp.bean.PayResultBean;
import com.drarotec.hmapp.bean.PayTotalBillBean;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.NoticeDialog;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.QrCodeUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StringUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class ShowCodeFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.flow)
    LinearLayout flow;
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;
    @BindView(R.id.tv_received_account)
    TextView tvReceivedAccount;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_pack)
    ImageView ivPack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_item_content)
    LinearLayout llItemContent;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    /**
     * Holds the running expiry timer. startCountdown and cancelCountdown keep at most one alive
     * and null the field after cancelling.
     */
    public CountDownTimer countDownTimer = null;
    //项目展开状态
    public boolean projectsExpanded = true;
    /**
     * Amount shown in the description and sent in the pay link and in the upload record; it is
     * replaced from the activity on every bindData.
     */
    public String amount = "0";
    /**
     * Set only by a successful requestOrderId. The pay link, the upload record and both order
     * fields of the result query use it, so a query sent before the first number arrives carries
     * null.
     */
    public String orderId = null;
    /**
     * Read from the fragment arguments in initViews and used only as the key of the project-list
     * request.
     */
    public String pidCode = null;
    /**
     * billData and accountData are read from the activity in bindData. If billData is null, the
     * header and the bill grid are left unfilled.
     */
    public PayTotalBillBean.DataBean billData = null;
    public PayAccountBean.DataBean accountData = null;
    /**
     * Cached project rows. This class never clears the cache, so later expansions render it
     * without another request.
     */
    public List<PayProjectListBean.DataBean> projectList = null;
    /**
     * Tags that tell queryPayResult which entry point started the query, because each reacts
     * differently to the same answer. requestCheckResult is never passed from within this class.
     */
    public final int requestRefresh = 501;
    public final int requestLastQuery = 502;
    public final int requestCheckResult = 503;
    @Override
    public int getLayoutId() {
        return R.layout.pay_second_step;
    }

    @Override
    public void initViews() {
        //病历号
        pidCode = getArguments().getString("pidCode");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        // The first load and every re-show of the fragment go through bindData, which ends by
        // requesting a new order number.
        bindData();
    }

    @Override
    public void refreshData() {

    }

    /**
     * 上传交易记录信息
     */
    private void uploadPayRecord() {
        // Builds the record from the bill, the account and the current order. billData and
        // accountData are dereferenced without checks; generateQrCode, the only caller, has
        // already used both.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cwyCtmcode", StringUtils.nullToEmpty(billData.ctmCode));
        params.put("cwyCtmname", StringUtils.nullToEmpty(billData.ctfCtmName));
        params.put("cwyPidno", StringUtils.nullToEmpty(billData.pidCode));
        params.put("cwyPageid", StringUtils.nullToEmpty(billData.ctfId));
        params.put("cwyPayamt", amount);
        params.put("cwyOrderno", StringUtils.nullToEmpty(orderId));
        params.put("cwySubmerno", StringUtils.nullToEmpty(accountData.payMemberId));
        params.put("cwyPostype", StringUtils.nullToEmpty(accountData.payPosType));
        params.put("cwyCardType", StringUtils.nullToEmpty(accountData.payCode));
        params.put("ctmCompany", StringUtils.nullToEmpty(billData.ctmCompany));
        params.put("ifOnFz", StringUtils.nullToEmpty(billData.ifOnFz));
        params.put("keySysvalu", StringUtils.nullToEmpty(billData.keySysvalu));
        // Date and time come from the device clock at the moment the record is sent.
        params.put("cwyDate", DateUtils.today());
        params.put("cwyTime", DateUtils.nowDateTime());


        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/insertHistoryPyRecord";
        HttpRequest3.with(context).url(url).params(params).execute(new JsonCallback() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                // Neither a success reply nor an error reply changes the screen.
                CommonCode commonCode = JsonUtils.fromJson(json, CommonCode.class);
                if (commonCode != null && commonCode.error != null) {
                    int errorCode = commonCode.error.code;
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 加载项目列表
     */
    private void loadProjectList() {
        // A cached list is rendered straight away; otherwise it is fetched by pidCode and rendered
        // when the reply arrives. A reply without data leaves the list hidden.
        if (projectList != null) {
            renderProjectList();
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemList";
        HttpRequest3.with(context).url(url).addParam("pidCode", pidCode).execute(new JsonCallback() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                PayProjectListBean payProjectListBean = JsonUtils.fromJson(json, PayProjectListBean.class);
                if (payProjectListBean != null) {
                    List<PayProjectListBean.DataBean> data = payProjectListBean.data;
                    if (data != null) {
                        projectList = data;
                        renderProjectList();
                    }
                }
            }
        });
    }

    private void bindData() {
        // Refreshes everything shown from the activity's current state. getActivity() is cast to
        // ReceivePayDetailActivity, so the fragment works only when hosted there.
        tvOrganization.setText(UserDbHelper.getInstance(context).getEarName());
        //获取acyivity中的数据
        ReceivePayDetailActivity activity = (ReceivePayDetailActivity) getActivity();
        amount = activity.getPayAmount();
        billData = activity.getTotalBill();
        accountData = activity.getAccount();
        if (billData != null) {
            tvName.setText(billData.ctfCtmName);
            tvReceiveAccount.setText(billData.sumAccount);
            tvReceivedAccount.setText(billData.sumQuickPy);
            // The avatar comes from two tests. ctmSex "M" picks the male pair and any other value,
            // null included, picks the female pair; a non-empty mtyName then picks the VIP icon
            // over the plain head. For example, sex "F" with an empty mtyName gives head_female.
            if ("M".equals(billData.ctmSex)) {
                if (TextUtils.isEmpty(billData.mtyName)) {
                    ivHead.setImageResource(R.mipmap.head_male);
                } else {
                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                }
            } else {
                if (TextUtils.isEmpty(billData.mtyName)) {
                    ivHead.setImageResource(R.mipmap.head_female);
                } else {
                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                }
            }
        }
        tvDesc.setText("当前二维码金额 " + amount);
        renderBillInfo();
        // The project list is collapsed and the toggle reset to true, so the next click on
        // ll_project expands it again.
        hideProjectList();
        projectsExpanded = true;
        ivPack.setImageResource(R.mipmap.arrow_circle_blue);
        // This runs last because the QR code needs a new order number; the callback generates the
        // code and starts the countdown.
        requestOrderId();
    }


    private void renderProjectList() {
        // Old rows are removed before one child_project row is inflated per project, so
        // re-rendering never duplicates rows.
        llSort.setVisibility(View.VISIBLE);
        //先清空
        llItemContent.removeAllViews();
        for (int i = 0; i < projectList.size(); i++) {
            PayProjectListBean.DataBean projectBean = projectList.get(i);
            View view = View.inflate(context, R.layout.child_project, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvIncusCount = view.findViewById(R.id.tv_incus_count);
            TextView tvDealcusCount = view.findViewById(R.id.tv_dealcus_count);
            TextView tvAverage = view.findViewById(R.id.tv_average);
            tvName.setText(StringUtils.nullToEmpty(projectBean.zptName));
            tvIncusCount.setText(StringUtils.nullToEmpty(projectBean.ctpNum + ""));
            tvDealcusCount.setText(StringUtils.nullToEmpty(projectBean.ctpPrice));
            tvAverage.setText(StringUtils.nullToEmpty(projectBean.ctpAccount));
            llItemContent.addView(view);
        }
    }

    private void generateQrCode() {
        String alias = UserDbHelper.getInstance(context).getPassGuid();
        // An empty or null payPosType falls back to the fixed literal merchant type.
        String merType = !TextUtils.isEmpty(accountData.payPosType) ? accountData.payPosType : "huifu";
        try {
            // The link carries the member id, the amount, the order id, the merchant type, the
            // alias, and a remark made of customer name and customer code joined by "/".
            String payLink = "http://pay.vendor.example/StaticQrcodePay_wx/staticQrcodePayEntry?" +
                    "params=" +
                    accountData.payMemberId + "&paramt=" + amount + "&strOrdId=" + orderId
                    + "&merType=" + merType + "&alias=" + alias + "&remark=" + billData.ctfCtmName + "/" + billData.ctmCode + "&payorigin06&paramm=";
            // The code is rendered at 230 dp converted to pixels. The countdown and the record
            // upload start only when a bitmap comes back, so a failed code is never recorded.
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(payLink, DisplayUtils2.dp2px(230));
            if (qrBitmap != null) {
                qrCode.setImageBitmap(qrBitmap);
                //启动倒计时
                startCountdown();
                //提交交易记录
                uploadPayRecord();
            } else {
                ToastUtils.show("收款码生成失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("收款码生成失败!");
        }
    }

    /**
     * Calling this with no timer does nothing, and nulling the field means a later call will not
     * cancel the same timer twice.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        cancelCountdown();
        // 60300 ms with 1000 ms ticks makes the label count down from 60s: 60300/1000 = 60, then
        // about 59300/1000 = 59, and so on.
        countDownTimer = new CountDownTimer(60300, 1000) {
            @Override
            public void onTick(long l) {
                // ivRefresh becomes null once the bindings are cleared, so this guard stops a late
                // tick or finish from touching destroyed views.
                if (ivRefresh != null) {
                    ivRefresh.setVisibility(View.GONE);
                    // While the countdown runs, the refresh area is disabled, so no result query
                    // can start for a code that is still valid.
                    llRefresh.setEnabled(false);
                    tvTime.setText(l / 1000 + "s后过期");
                }
            }

            @Override
            public void onFinish() {
                if (ivRefresh != null) {
                    ivRefresh.setVisibility(View.VISIBLE);
                    llRefresh.setEnabled(true);
                    // On expiry the code is replaced by a gray image and the refresh area is
                    // re-enabled. Clicking it queries the payment result before any new code is
                    // made.
                    qrCode.setImageResource(R.mipmap.gray_code);
                    tvTime.setText("点击刷新");
                }
                cancel();
            }
        }.start();

    }

    /**
     * 获取交易单号
     */

    public final void requestOrderId() {
        // Each call asks the server for a fresh order number. On success the number is stored,
        // passed to the activity and used to generate the code. An empty number or a network error
        // shows the gray image and a toast, and this method itself starts no countdown.
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/getRecordId";
        HttpRequest3.with(context).url(url).execute(new JsonCallback() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                DealOrderNumberBean dealOrderNumberBean = JsonUtils.fromJson(json, DealOrderNumberBean.class);
                if (dealOrderNumberBean != null && !TextUtils.isEmpty(dealOrderNumberBean.data)) {
                    orderId = dealOrderNumberBean.data;
                    //通知activity更新交易号
                    ((ReceivePayDetailActivity) getActivity()).setOrderNo(orderId);
                    //在拿到交易单号后生成二维码
                    generateQrCode();
                } else {
                    ToastUtils.show("交易订单号生成失败,请重试!");
                    qrCode.setImageResource(R.mipmap.gray_code);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("交易订单号生成失败,请重试!");
                qrCode.setImageResource(R.mipmap.gray_code);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away, so no tick keeps running against it.
        cancelCountdown();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Message code 119 regenerates the code with a new order number.
        if (message.getCode() == 119) {
            //重新生成二维码
            restartQrCode();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops the countdown. Showing again runs bindData, which reloads the activity data
        // and requests a new order number and code.
        if (hidden) {
            //停止倒计时
            cancelCountdown();
        } else {
            bindData();
        }
    }

    @OnClick({R.id.ll_refresh, R.id.tv_last, R.id.ll_project})
    public void onViewClicked(View view) {
        // ll_refresh and tv_last both query the payment result but pass different tags; ll_project
        // toggles the project list.
        switch (view.getId()) {
            case R.id.ll_refresh:
                //点击刷新时先查询一下支付结果
                queryPayResult(requestRefresh);
                break;
            case R.id.tv_last:
                queryPayResult(requestLastQuery);
                break;
            case R.id.ll_project:
                // A true flag means the list is currently collapsed: this click loads and shows
                // it, then flips the flag to false. The next click hides the list and flips the
                // flag back.
                if (projectsExpanded) {
                    //展开，请求数据
                    loadProjectList();
                    ivPack.setImageResource(R.mipmap.arrow_circle_down_blue);
                } else {
                    hideProjectList();
                    ivPack.setImageResource(R.mipmap.arrow_circle_blue);
                }
                projectsExpanded = !projectsExpanded;
                break;
        }
    }

    /**
     * 查询扫码支付结果
     *
     * @param requestFlag 不同的发起查询的入口
     */
    public void queryPayResult(final int requestFlag) {
        // The base address comes from the PosPayDomain preference, with a fixed fallback. Both
        // order fields carry the same orderId, and transDate is the device's current date.
        String url = SpUtils.getString(context, "PosPayDomain", "http://203.0.113.10") + "/api/pay/nspospayservice/ocqquery";
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgrecs", "utf-8");
        // Without accountData, the member id and merchant type are left out of the request.
        if (accountData != null) {
            params.put("memberId", accountData.payMemberId);
            params.put("merType", accountData.payPosType);
        }
        params.put("termOrdId", orderId);
        params.put("outOrdId", orderId);
        params.put("ordType", "1");
        params.put("transDate", DateUtils.today());


        // This query uses a 40 s timeout and shows no loading indicator.
        HttpRequest3.withTimeout(context, 40).url(url).params(params).showLoading(false).execute(new JsonCallback() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                PayResultBean payResultBean = JsonUtils.fromJson(json, PayResultBean.class);
                if (payResultBean != null) {
                    ReceivePayDetailActivity activity = (ReceivePayDetailActivity) getActivity();
                    if (payResultBean.data != null) {
                        // If respCode equals the fixed code "000272", refresh regenerates the
                        // code, requestCheckResult confirms the end of payment, and tv_last shows
                        // respDesc. Any other respCode sends requestCheckResult to the order
                        // dialog and sends the other two tags to fragments[2].
                        if ("000272".equals(payResultBean.data.respCode)) {
                            if (requestFlag == requestRefresh) {
                                restartQrCode();
                            } else if (requestFlag == requestCheckResult) {
                                activity.confirmEndPayment();
                            } else {
                                ToastUtils.show(payResultBean.data.respDesc);
                            }

                        } else {
                            if (requestFlag == requestCheckResult) {
                                //提示已经有下单信息
                                showOrderDialog();
                            } else {
                                activity.switchFragment(activity.fragments[2]);
                            }
                        }
                    } else {
                        // A reply without data is handled like the fixed code for refresh and
                        // requestCheckResult; for tv_last the message from payResultBean.error is
                        // shown instead.
                        if (requestFlag == requestRefresh) {
                            restartQrCode();
                        } else if (requestFlag == requestCheckResult) {
                            activity.confirmEndPayment();
                        } else {
                            ToastUtils.show(payResultBean.error.message);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On a network failure, only requestCheckResult gets a dedicated activity
                // callback; the other entry points just show the error text.
                ReceivePayDetailActivity activity = (ReceivePayDetailActivity) getActivity();
                if (requestFlag == requestCheckResult) {
                    activity.confirmEndOnNetworkError();
                } else {
                    ToastUtils.showError(e.getMessage());
                }
            }
        });
    }

    /**
     * 重新获取交易单号并开始倒计时
     */
    public final void restartQrCode() {
        // The countdown starts now and again once the new code is generated. Since startCountdown
        // cancels the previous timer each time, only one timer runs.
        requestOrderId();
        startCountdown();
    }

    /**
     * The dialog cannot be dismissed by touching outside it and shows a single button. Confirming
     * calls navigateToResult, which switches to fragments[2].
     */
    public final void showOrderDialog() {
        NoticeDialog builder = new NoticeDialog(context);
        builder.setDesc("您有一笔订单已生成，请查看");
        builder.setCancelable2(false);
        builder.setCanceledOnTouchOutside(false);
        builder.showSingleButton();
        builder.show();
        builder.setOnConfirmListener(() -> navigateToResult());
    }

    public final void navigateToResult() {
        ReceivePayDetailActivity activity = (ReceivePayDetailActivity) getActivity();
        activity.switchFragment(activity.fragments[2]);
    }

    /**
     * Hides the project section and removes its rows; projectList itself is kept for the next
     * expansion.
     */
    public final void hideProjectList() {
        llSort.setVisibility(View.GONE);
        llItemContent.removeAllViews();
    }

    public final void renderBillInfo() {
        // Labels come from the total_bill array and values from billData in a fixed order: name,
        // consultant, pidCode, ctfTime. Only four slots are filled, so the array needs at least
        // four entries, and any labels beyond four get null values.
        String[] nams = getResources().getStringArray(R.array.total_bill);
        String[] parVals = new String[nams.length];
        if (billData != null) {
            parVals[0] = StringUtils.nullToEmpty(billData.ctfCtmName);
            parVals[1] = StringUtils.nullToEmpty(billData.consultant);
            parVals[2] = StringUtils.nullToEmpty(billData.pidCode);
            parVals[3] = StringUtils.nullToEmpty(billData.ctfTime);
            List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
            for (int i = 0; i < nams.length; i++) {
                Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                objBean.parCNNam = nams[i];
                objBean.parVal = parVals[i];
                objBeans.add(objBean);
            }
            addFlowItems(flow, objBeans);
        }
    }

    /**
     * 将条目按行排列，大屏每行3个，否则每行2个
     */
    public void addFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> list) {
        // Groups items into rows of maxCount cells of equal weight. A new horizontal row starts at
        // every index divisible by maxCount and is added to flow right after its first cell; the
        // later cells join that attached row.
        flow.removeAllViews();
        LinearLayout linearLayout = null;
        int maxCount = DisplayUtils2.isLargeScreen() ? 3 : 2;
        for (int i = 0; i < list.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean bean = list.get(i);
            if (i == 0 || i % maxCount == 0) {
                //每行构造一个水平LinearLayout
                linearLayout = new LinearLayout(flow.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View view = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            view.setLayoutParams(params);
            TextView tv1 = view.findViewById(R.id.tv_title);
            TextView tv2 = view.findViewById(R.id.tv_content);
            tv1.setText(bean.parCNNam);
            tv2.setText(StringUtils.nullToEmpty(bean.parVal));
            //添加到线性layout中
            linearLayout.addView(view);
            // On large screens the last partial row is padded with empty weighted views, so its
            // cells keep the width of cells in full rows. For example, 4 items with maxCount 3
            // give a row of three, then a row of one item plus 2 spacers (k runs from 1 to 2). On
            // other screens no padding is added.
            if (i == list.size() - 1) {
                //判断是否是平板且最后一个，需要填充空白view占位，保证平板下每个item的宽度相等
                if (list.size() % maxCount != 0) {
                    if (DisplayUtils2.isLargeScreen()) {
                        for (int k = list.size() % maxCount; k < maxCount; k++) {
                            View spaceV = new View(flow.getContext());
                            spaceV.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                            linearLayout.addView(spaceV);
                        }
                    }
                }
            }
            if (i == 0 || i % maxCount == 0) {
                flow.addView(linearLayout);
            }
        }
    }
}
