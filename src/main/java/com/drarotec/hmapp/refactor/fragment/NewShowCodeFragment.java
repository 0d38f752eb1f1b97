/*
 * Shows a payment QR code for a patient's bill and tracks whether the payment went through.
 * Loading copies the amount, bill and payment account from the host NewReceivePayDetailActivity,
 * fills the header and bill grid, then requests an order number. A successful reply builds the QR
 * URL, draws it, starts a 60-second expiry countdown and posts a history record. The refresh and
 * last views query the payment status and, depending on the reply, regenerate the code, move the
 * host to its third fragment or close it, while the project view toggles the charge-item list. The
 * one countdown timer is stopped whenever the fragment is hidden or its view destroyed.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import com.drarotec.hmapp.bean.PayResultBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewReceivePayDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewDealOrderNumberBean;
import com.drarotec.hmapp.refactor.bean.NewPayAccountBean;
import com.drarotec.hmapp.refactor.bean.NewPayProjectListBean;
import com.drarotec.hmapp.refactor.bean.NewPayTotalBillBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.QrCodeUtil;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 生成二维码页面
 */
public class NewShowCodeFragment extends BaseFragment {
    /**
     * The three request codes tell queryPayStatus which caller asked, and so which branch to take
     * on each kind of reply.
     */
    public final int refreshRequestCode = 501;
    public final int lastRequestCode = 502;
    public final int payRequestCode = 503;
    /**
     * Null whenever no countdown is running; stopCountdown and startCountdown keep at most one
     * timer alive.
     */
    public CountDownTimer countDownTimer;
    @BindView(R.id.iv_head)
    ImageView ivHead; //头像
    @BindView(R.id.tv_name)
    TextView tvName; //名字
    @BindView(R.id.tv_organization)
    TextView tvOrganization; //组织机构名稱
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;//应收账户
    @BindView(R.id.tv_received_account)
    TextView tvReceivedAccount;//已收账额
    @BindView(R.id.flow)
    LinearLayout flow;//病人信息流
    @BindView(R.id.tv_item_num)
    TextView tvItemNum;//项目个数
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;//二维码
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;//点击刷新
    @BindView(R.id.tv_desc)
    TextView tvDesc;//二维码说明
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;//刷新
    @BindView(R.id.tv_time)
    TextView tvTime;//倒计时
    @BindView(R.id.iv_pack)
    ImageView ivPack;//折叠项目列表
    @BindView(R.id.ll_item_content)
    LinearLayout llItemContent;//项目列表
    @BindView(R.id.ll_sort)
    LinearLayout llSort;//项目列表边框
    /**
     * When true, the next project click shows the list again; when false, it hides the list. The
     * flag flips after either action.
     */
    public boolean expanded = false;//为true时项目列表已收起
    /**
     * Replaced by the host's amount in bindPayInfo, and used both in the QR URL and in the history
     * record.
     */
    public String payAmount = "0";//付款金额
    /**
     * Stays null until fetchOrderNo gets a non-empty reply; queryPayStatus sends whatever value it
     * holds.
     */
    public String orderNo = null; //订单号
    /**
     * Read from the host in initViews and passed as the query parameter when the charge items are
     * fetched.
     */
    public String pidId;
    public NewPayTotalBillBean.DataBean totalBill = null;//患者信息
    public NewPayAccountBean.DataBean payAccount = null;//支付账户
    /**
     * Null until the first successful fetch; after that loadProjectList reuses it and sends no
     * further request.
     */
    public List<NewPayProjectListBean.DataBean> projectList = null;//收费项目列表

    /**
     * Sends a record of the generated order (organization, patient ids, merchant and card data,
     * amount, date and time) to the server. It runs only after a QR bitmap is drawn, so orderNo,
     * totalBill and payAccount are already set.
     */
    private void insertHistoryRecord() {
        //插入历史支付记录
        HashMap<String, Object> params = new HashMap<>();
        params.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        params.put("cwyCtmcodeId", StringUtils.orEmpty(totalBill.ctmId));
        params.put("cwyPidno", StringUtils.orEmpty(totalBill.pidCode));
        params.put("cwyPidId", StringUtils.orEmpty(totalBill.pidId));
        params.put("cwyOrderno", orderNo);
        params.put("cwySubmerno", payAccount.payMemberId); //商户号
        params.put("cwyPostype", payAccount.payPosType); //付款途径
        params.put("cwyCardType", payAccount.payCode); //刷卡类型
        params.put("cwyDate", DateUtils.today());
        params.put("cwyCtmcode", StringUtils.orEmpty(totalBill.ctmCode));
        params.put("cwyCtmname", StringUtils.orEmpty(totalBill.ctfCtmName));
        params.put("cwyPayamt", StringUtils.orEmpty(payAmount));
        params.put("cwyTime", DateUtils.currentTime());
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/InsertHistoryPyRecord")
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        NewBaseBean newBaseBean = JsonUtils.fromJson(response, NewBaseBean.class);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * Stops any previous timer first, so calling this again restarts the full window instead of
     * running two timers that both write tvTime.
     */
    private void startCountdown() {
        stopCountdown();
        // Runs 60300 ms with 1000 ms ticks, so the first tick shows 60300/1000 = 60 and reads
        // "60s后过期".
        countDownTimer = new CountDownTimer(60300, 1000) {
            @Override
            public void onFinish() {
                // A null view field means the views have been unbound. The timer then skips UI
                // updates instead of dereferencing cleared fields.
                if (ivRefresh != null) {
                    ivRefresh.setVisibility(View.VISIBLE);
                    llRefresh.setEnabled(true);
                    // On expiry the code is replaced by the grey placeholder, and refresh becomes
                    // clickable again.
                    qrCode.setImageResource(R.mipmap.gray_code);
                    tvTime.setText("点击刷新");
                }
                cancel();
            }

            @Override
            public void onTick(long millisUntilFinished) {

                if (ivRefresh != null) {
                    ivRefresh.setVisibility(View.GONE);
                    // Refresh is disabled while the code is still valid, so the user cannot
                    // request a new code before this one expires.
                    llRefresh.setEnabled(false);
                    tvTime.setText(millisUntilFinished / 1000 + "s后过期");
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Requests a new order number. On success it is stored, pushed to the host, and buildQrCode
     * runs. An empty reply or a network error shows a toast and the grey placeholder instead.
     */
    private void fetchOrderNo() {
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/GetRecordId")
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The reply can arrive after the fragment has left its activity or lost
                        // its view; returning early avoids the activity cast and view access.
                        if (getActivity() == null || getView() == null) return;
                        NewDealOrderNumberBean dealOrderNumberBean = JsonUtils.fromJson(response, NewDealOrderNumberBean.class);
                        if (dealOrderNumberBean != null && !TextUtils.isEmpty(dealOrderNumberBean.data)) {
                            orderNo = dealOrderNumberBean.data;
                            ((NewReceivePayDetailActivity) getActivity()).setHistoryOrderNo(orderNo);

                            buildQrCode();
                        } else {
                            ToastUtils.show("交易订单号生成失败,请重试!");
                            //显示空二维码
                            qrCode.setImageResource(R.mipmap.gray_code);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        if (getActivity() == null || getView() == null) return;
                        ToastUtils.show("交易订单号生成失败,请重试!");
                        //显示空二维码
                        qrCode.setImageResource(R.mipmap.gray_code);
                    }
                });
    }

    /**
     * Uses the cached list when present. Otherwise it fetches items for pidId and shows them only
     * if the reply carries a non-null data list. A failed or empty reply leaves the list hidden
     * and the cache null, so the next call retries.
     */
    private void loadProjectList() {
        if (projectList != null) {
            showProjectList();
        } else {
            HttpRequest3.request(context)
                    .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemDetailPay")
                    .param("pidId", pidId)
                    .get()
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            NewPayProjectListBean projectListBean = JsonUtils.fromJson(response, NewPayProjectListBean.class);
                            if (projectListBean != null) {
                                List<NewPayProjectListBean.DataBean> data = projectListBean.data;
                                if (data != null) {
                                    projectList = data;
                                    showProjectList();
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Called from loadData and whenever the fragment is shown again, so each showing reloads
     * values from the host and issues a fresh order number and QR code.
     */
    private void bindPayInfo() {
        tvOrganization.setText(UserDbHelper.getInstance(context).getEarName());
        NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
        payAmount = activity.getPayAmount();
        totalBill = activity.getTotalBill();
        payAccount = activity.getPayAccount();
        if (totalBill != null) {
            tvName.setText(totalBill.ctfCtmName);
            tvReceiveAccount.setText(totalBill.sumAccount);
            tvReceivedAccount.setText(totalBill.sumQuickPy);
            // The avatar depends on two fields. Sex "M" selects a male image and anything else a
            // female one. A non-empty mtyName selects the VIP variant of that image.
            if ("M".equals(totalBill.ctmSex)) {
                if (TextUtils.isEmpty(totalBill.mtyName)) {
                    ivHead.setImageResource(R.mipmap.head_male);
                } else {
                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                }
            } else {
                if (TextUtils.isEmpty(totalBill.mtyName)) {
                    ivHead.setImageResource(R.mipmap.head_female);
                } else {
                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                }
            }
        }

        tvDesc.setText("当前二维码金额 " + payAmount);

        // The bill grid is filled first and the item list is collapsed; fetchOrderNo then starts
        // the async chain that ends in buildQrCode.
        fillBillInfo();
        hideProjectList();
        fetchOrderNo();
    }

    /**
     * Switches the host to the third entry of its fragments array.
     */
    private void goToStep() {
        NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
        activity.switchFragment(activity.fragments[2]);
    }

    private void hideProjectList() {
        llSort.setVisibility(View.GONE);
        llItemContent.removeAllViews();
    }

    /**
     * Needs projectList to be non-null. It clears and rebuilds one inflated row per item, so
     * repeated calls do not duplicate rows.
     */
    private void showProjectList() {
        llSort.setVisibility(View.VISIBLE);
        llItemContent.removeAllViews();
        for (int i = 0; i < projectList.size(); i++) {
            NewPayProjectListBean.DataBean object = projectList.get(i);
            View view = View.inflate(context, R.layout.child_project, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvtIncusCount = view.findViewById(R.id.tv_incus_count);
            TextView tvDealCusCount = view.findViewById(R.id.tv_dealcus_count);
            TextView tvAverage = view.findViewById(R.id.tv_average);
            tvName.setText(StringUtils.orEmpty(object.zptName));
            tvtIncusCount.setText(StringUtils.orEmpty(object.ctpNum + ""));
            tvDealCusCount.setText(StringUtils.orEmpty(object.ctpPrice));
            tvAverage.setText(StringUtils.orEmpty(object.ctpAccount));
            llItemContent.addView(view);
        }
    }

    /**
     * Issues a new order number and restarts the countdown. When the new code is drawn,
     * buildQrCode restarts the countdown once more through startCountdown's reset.
     */
    private void reloadCode() {
        fetchOrderNo();
        startCountdown();
    }

    /**
     * The dialog can't be dismissed by back or by an outside touch; its single confirm button is
     * the only way on, and it leads to the next step.
     */
    private void showOrderDialog() {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("您有一笔订单已生成，请查看");
        dialog.setCancelable2(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showSingleButton();
        dialog.show();
        dialog.setOnConfirmListener(() -> {
            goToStep();
        });
    }

    /**
     * Joins merchant id, amount, order number, POS type and user guid into the payment URL. The
     * remark, "customer name/customer code", is URL-encoded as UTF-8. The URL is drawn as a 230dp
     * QR bitmap.
     */
    private void buildQrCode() {
        //生成二维码
        String loginGuid = UserDbHelper.getInstance(context).getPassGuid();
        // An empty payPosType falls back to "huifu", so the merType parameter is never blank.
        String posType = TextUtils.isEmpty(payAccount.payPosType) ? "huifu" : payAccount.payPosType;
        try {
            String url = "http://pay.vendor.example/StaticQrcodePay_wx/staticQrcodePayEntry?params=" + payAccount.payMemberId + "&paramt=" + payAmount
                    + "&strOrdId=" + orderNo + "&merType=" + posType
                    + "&alias=" + loginGuid + "&remark=" + URLEncoder.encode(totalBill.ctfCtmName + "/" + totalBill.ctmCode, "UTF-8") + "&payorigin06&paramm=";
            Bitmap bitmap = QrCodeUtil.createQrBitmap(url, DisplayUtils2.dp2px(230));
            // The countdown and the history record start only when a bitmap was produced. A null
            // bitmap or any exception shows the failure toast and leaves the previous image in
            // place.
            if (bitmap != null) {
                qrCode.setImageBitmap(bitmap);
                //启动倒计时
                startCountdown();
                //插入历史记录
                insertHistoryRecord();
            } else {
                ToastUtils.show("收款码生成失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("收款码生成失败!");
        }
    }

    /**
     * Builds label/value pairs for the patient grid. Labels come from the total_bill string array.
     * Only the first four values are filled (name, consultant, pid code, time), so the array needs
     * at least four entries, and any further entries get null values that show as empty text.
     */
    private void fillBillInfo() {
        //填充账单流信息
        String[] titles = getResources().getStringArray(R.array.total_bill);
        String[] data = new String[titles.length];
        if (totalBill != null) {
            tvItemNum.setText(StringUtils.orEmpty(totalBill.itemTotal + ""));
            data[0] = StringUtils.orEmpty(totalBill.ctfCtmName);
            data[1] = StringUtils.orEmpty(totalBill.consultant);
            data[2] = StringUtils.orEmpty(totalBill.pidCode);
            data[3] = StringUtils.orEmpty(totalBill.ctfTime);
            List<Triage.DataBean.RowsBean.ObjBean> billItemList = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                Triage.DataBean.RowsBean.ObjBean colItemBean = new Triage.DataBean.RowsBean.ObjBean();
                colItemBean.parCNNam = titles[i];
                colItemBean.parVal = data[i];
                billItemList.add(colItemBean);
            }
            //展示分流
            fillFlowLayout(flow, billItemList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_second_step;
    }

    @Override
    public void initViews() {
        // The host activity must be NewReceivePayDetailActivity. The cast supplies the pid used by
        // the first project-list load below.
        pidId = ((NewReceivePayDetailActivity) getActivity()).getPidId();
        ivPack.setImageResource(R.mipmap.arrow_circle_down_blue);
        loadProjectList();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {
        bindPayInfo();
    }

    @Override
    public void refreshData() {

    }

    @OnClick({R.id.ll_refresh, R.id.ll_project, R.id.tv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refresh: {
                queryPayStatus(refreshRequestCode);
            }
            break;
            case R.id.tv_last: {
                queryPayStatus(lastRequestCode);
            }
            break;
            case R.id.ll_project: {
                //展开或收起项目列表
                if (expanded) {
                    loadProjectList();
                    ivPack.setImageResource(R.mipmap.arrow_circle_down_blue);
                } else {
                    hideProjectList();
                    ivPack.setImageResource(R.mipmap.arrow_circle_blue);
                }
                expanded = !expanded;
            }
            break;
        }
    }

    /**
     * The timer is stopped before the view goes, so no tick or finish callback keeps writing to
     * views that are being released.
     */
    @Override
    public void onDestroyView() {
        stopCountdown();
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because reloadCode ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        //119: 刷新收款码
        if (messageEvent.getCode() == 119) {
            reloadCode();
        }
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Hiding only stops the countdown. Showing runs bindPayInfo again, which fetches a new order
     * number and redraws the code.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            stopCountdown();
        } else {
            bindPayInfo();
        }
    }

    /**
     * Polls the payment service for orderNo. The host's third fragment is shown when the reply
     * carries data and respCode differs from the fixed code, unless this is a pay-request query.
     * Otherwise the requestCode picks the action: refresh regenerates the code, pay shows the
     * host's exit dialog, and last shows a message; when data is missing entirely, last also
     * closes the activity.
     */
    public void queryPayStatus(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgrecs", "utf-8");
        // Merchant id and type are sent only when a payment account is known; the order number
        // goes in as both the terminal and the outside order id.
        if (payAccount != null) {
            params.put("memberId", payAccount.payMemberId);
            params.put("merType", payAccount.payPosType);
        }
        params.put("termOrdId", orderNo);
        params.put("outOrdId", orderNo);
        params.put("ordType", "1");
        params.put("transDate", DateUtils.today());
        String url;
        // A domain saved under "PosPayDomain" takes precedence; the fixed fallback host is used
        // only when that preference is empty.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "PosPayDomain"))) {
            url = SpUtils.getString(context, "PosPayDomain") + "/api/pay/hmc_nspospayservice/ocqquery";
        } else {
            url = "http://203.0.113.10/api/pay/hmc_nspospayservice/ocqquery";
        }
        // Uses the longer-timeout request with 40, no progress dialog and caching off, so every
        // tap reaches the server.
        HttpRequest3.requestWithTimeout(context, 40)
                .url(url)
                .params(params)
                .setShowDialog(false)
                .setCache(false)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        if (getActivity() == null || getView() == null) return;
                        PayResultBean payResultBean = JsonUtils.fromJson(response, PayResultBean.class);
                        if (payResultBean != null) {
                            NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
                            if (payResultBean.data != null) {
                                if ("000272".equals(payResultBean.data.respCode)) {
                                    if (requestCode == refreshRequestCode) {
                                        //刷新码
                                        reloadCode();
                                    } else if (requestCode == payRequestCode) {
                                        activity.showConfirmExitDialog();
                                    } else {
                                        ToastUtils.show(payResultBean.data.respDesc);
                                    }
                                } else {
                                    if (requestCode == payRequestCode) {
                                        showOrderDialog();
                                    } else {
                                        activity.switchFragment(activity.fragments[2]);
                                    }
                                }
                            } else {
                                if (requestCode == refreshRequestCode) {
                                    //刷新码
                                    reloadCode();
                                } else if (requestCode == payRequestCode) {
                                    activity.showConfirmExitDialog();
                                } else {
                                    if (payResultBean.error != null) {
                                        ToastUtils.show(payResultBean.error.message);
                                    }
                                    getActivity().finish();
                                }
                            }
                        } else {
                            // An unparseable reply closes the host activity whatever the request
                            // code.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        if (getActivity() == null || getView() == null) return;
                        NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
                        // A network failure during a pay query shows the host's warning dialog;
                        // other callers get the exception message as an error toast.
                        if (requestCode == payRequestCode) {
                            activity.showNetworkWarningDialog();
                        } else {
                            ToastUtils.showError(exception.getMessage());
                        }
                    }
                });
    }


    /**
     * Lays out the pairs in rows of count cells of equal width. Each row is created at index 0,
     * count, 2×count… and added to flow at that moment, and later cells land in the same row
     * object. Example: four items on a large screen (count 3) make row one hold items 0–2 and row
     * two hold item 3.
     */
    public void fillFlowLayout(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> dataList) {
        flow.removeAllViews();
        //分流填充
        int count = 2;
        if (DisplayUtils2.isLargeScreen()) {
            count = 3;
        }
        LinearLayout linearLayout = null;
        for (int i = 0; i < dataList.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean childObj = dataList.get(i);
            if (i == 0 || i % count == 0) {
                linearLayout = new LinearLayout(flow.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View child = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            child.setLayoutParams(params);
            TextView viewById = child.findViewById(R.id.tv_title);
            TextView viewById1 = child.findViewById(R.id.tv_content);
            viewById.setText(childObj.parCNNam);
            viewById1.setText(StringUtils.orEmpty(childObj.parVal));
            linearLayout.addView(child);
            //大屏时用空白占位补齐最后一行
            if (i == dataList.size() - 1 && dataList.size() % count != 0 && DisplayUtils2.isLargeScreen()) {
                for (int j = dataList.size() % count; j < count; j++) {
                    View view = new View(flow.getContext());
                    view.setLayoutParams(params);
                    linearLayout.addView(view);
                }
            }
            if (i == 0 || i % count == 0) {
                flow.addView(linearLayout);
            }
        }
    }
}
