/*
 * Shows the outcome of a payment made against the bill held by the host
 * NewReceivePayDetailActivity, from which it reads the bill, payer account, amount and order
 * number. loadPayInfo fills the summary and asks the POS query service about the transaction. A
 * reply with status S shows the success state, reloads the item breakdown and recomputes whether
 * the bill is fully paid; when the amounts match it also calls the quick-payment endpoint. The
 * paidInFull flag then decides what the sign button does: collect a signature, or check the sale
 * status and return to the host's first fragment. A confirmed signature is saved together with a
 * capture of the content panel on a worker thread and uploaded.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.PayResultBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewReceivePayDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewPayAccountBean;
import com.drarotec.hmapp.refactor.bean.NewPayProjectListBean;
import com.drarotec.hmapp.refactor.bean.NewPayTotalBillBean;
import com.drarotec.hmapp.refactor.bean.NewReceiveRecordBean;
import com.drarotec.hmapp.ui.WriteView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.BaseListAdapter2;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.ImageUtils2;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.ReceiveRecordAdapter;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewPayResultFragment extends BaseFragment {

    /**
     * Item breakdown from the last QueryItemDetailPay reply; it is replaced, not merged, on each
     * reload and is read by renderProjectItems.
     */
    public List<NewPayProjectListBean.DataBean> projectItems = null;
    /**
     * Records from the last QueryPyRecord reply; the record dialog copies them into its adapter.
     */
    public List<NewReceiveRecordBean.DataBean> receiveRecords = null;
    /**
     * Bill id taken from the host in initViews. The item-detail and sale-status requests use it,
     * while the record and upload requests use totalBill.pidId instead.
     */
    public String pidId = null;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_this_account)
    TextView tvThisAccount;
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;
    @BindView(R.id.tv_received_account)
    TextView tvReceivedAccount;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * totalBill, payAccount, orderId and payAmount are re-read from the host activity on every
     * loadPayInfo, so they follow the activity's current state each time the fragment is shown or
     * refreshed.
     */
    public NewPayTotalBillBean.DataBean totalBill = null;
    public NewPayAccountBean.DataBean payAccount = null;
    public String orderId = null;
    public String payAmount = null;
    @BindView(R.id.ll_qr)
    LinearLayout llQR;
    @BindView(R.id.rl_this_account)
    RelativeLayout rlThisAccount;
    @BindView(R.id.ll_pay_account)
    LinearLayout llPayAccount;
    @BindView(R.id.ll_project_bill)
    LinearLayout llProjectBill;
    @BindView(R.id.ll_item_content)
    LinearLayout llItemContent;
    @BindView(R.id.ll_pay_record)
    LinearLayout llPayRecord;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_cleared)
    ImageView ivCleared;
    @BindView(R.id.iv_result_mark)
    ImageView ivResultMark;
    @BindView(R.id.iv_customer_sign)
    ImageView ivCustomerSign;
    @BindView(R.id.tv_result_tip)
    TextView tvResultTip;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Data of the last POS query reply. showPaySuccess reads its merchName, so it must be set
     * before that call, which queryPayResult does.
     */
    public PayResultBean.DataBean payResult = null;

    /**
     * True only after updateReceivedStatus finds the collected total covers the bill. loadPayInfo
     * and showPayFailed reset it. It switches the sign button between signing and continuing
     * collection.
     */
    public boolean paidInFull = false;

    public String organizeId = "";
    public String organizeName = null;
    /**
     * signBitmap holds the processed signature once the dialog is confirmed, and contentBitmap
     * holds the capture of llContent taken in confirmUpload. loadPayInfo clears both, and both
     * must be non-null for the worker thread to upload.
     */
    public Bitmap signBitmap = null;
    public Bitmap contentBitmap = null;
    public LoadingDialog loadingDialog = null;


    @Override
    public int getLayoutId() {
        return R.layout.pay_third_step;
    }

    @Override
    public void initViews() {
        // The cast requires the host to be NewReceivePayDetailActivity; any other host fails here
        // with ClassCastException.
        NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
        pidId = activity.getPidId();
    }


    @Override
    public void loadData() {
        // Result panels stay hidden until the POS reply picks success or failure. INVISIBLE keeps
        // their space in the layout, while the item bill is GONE.
        llQR.setVisibility(View.INVISIBLE);
        llPayAccount.setVisibility(View.INVISIBLE);
        rlThisAccount.setVisibility(View.INVISIBLE);
        llPayRecord.setVisibility(View.INVISIBLE);
        llProjectBill.setVisibility(View.GONE);
        loadPayInfo();
    }

    @Override
    public void refreshData() {
    }

    /**
     * Main-thread handler; onDestroyView removes its pending messages and sets the field to null.
     */
    public Handler handler = new Handler();

    /**
     * Each call starts over: it clears the flag and both bitmaps, re-reads the host's data, and
     * queries the POS only when a bill exists. With no bill the views keep whatever they showed
     * before.
     */
    private void loadPayInfo() {
        paidInFull = false;
        signBitmap = null;
        contentBitmap = null;
        NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
        totalBill = activity.getTotalBill();
        payAccount = activity.getPayAccount();
        payAmount = activity.getPayAmount();
        orderId = activity.getHistoryOrderNo();
        if (totalBill != null) {
            tvName.setText(totalBill.ctfCtmName);
            // This shows the requested amount; on success queryPayResult replaces it with the
            // amount the POS reports.
            tvThisAccount.setText(payAmount);
            tvReceiveAccount.setText(totalBill.sumAccount);
            tvReceivedAccount.setText(totalBill.sumQuickPy);
            tvOrderNum.setText(orderId);
            queryPayResult();
        }
    }

    @OnClick({R.id.tv_sign, R.id.tv_refresh, R.id.tv_see_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                // Fully paid opens the signature pad; otherwise the sale status is checked on the
                // server before more collection is allowed.
                if (paidInFull) {
                    showSignatureDialog();
                } else {
                    checkItemSalesStatus();
                }
                break;
            case R.id.tv_refresh:
                loadPayInfo();
                break;
            case R.id.tv_see_record:
                loadReceiveRecords();
                break;
        }
    }

    /**
     * A null bean or null data ends silently, and an empty list shows a toast instead of opening
     * an empty dialog.
     */
    private void loadReceiveRecords() {
        HttpRequest3.newRequest(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryPyRecord")//
                .addParam("pidId", totalBill.pidId)//
                .get()//
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewReceiveRecordBean bean = JsonUtils.fromJson(result, NewReceiveRecordBean.class);
                        if (bean != null) {
                            List<NewReceiveRecordBean.DataBean> items = bean.data;
                            if (items != null) {
                                receiveRecords = items;
                                if (receiveRecords.size() == 0) {
                                    ToastUtils.show("暂无记录");
                                } else {
                                    showReceiveRecordDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Bottom sheet at full screen width. With more than four records the height is set to half the
     * screen, e.g. 1920 px tall gives 960 px; with four or fewer the window height is left as it
     * was.
     */
    private void showReceiveRecordDialog() {
        View rootView = View.inflate(context, R.layout.dialog_receive_record, null);
        final ListView lv = rootView.findViewById(R.id.lv);
        final BaseListAdapter2<NewReceiveRecordBean.DataBean> adapter = new ReceiveRecordAdapter();
        adapter.getData().addAll(receiveRecords);
        lv.setAdapter(adapter);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        lp.width = screenWidth;
        if (adapter.getCount() > 4) {
            lp.height = screenHeight / 2;
        }
        window.setAttributes(lp);
        dialog.show();
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Bottom sheet at four fifths of the screen height, computed before dividing, e.g. 2000 px
     * tall gives 1600 px.
     */
    private void showSignatureDialog() {
        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = (WriteView) view.findViewById(R.id.write_view);
        TextView tvClear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        LinearLayout llNotice = (LinearLayout) view.findViewById(R.id.ll_signature_notice);

        final Dialog signatureDialog = new Dialog(context);
        signatureDialog.setContentView(view);
        Window window = signatureDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        lp.width = screenWidth;
        lp.height = screenHeight * 4 / 5;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);
        if (!signatureDialog.isShowing()) {
            signatureDialog.show();
        }

        // The notice hint is hidden once the pad reports its first path change and is not shown
        // again in this dialog.
        writeView.setOnPathChangeListener(change -> {
            if (change) {
                llNotice.setVisibility(View.GONE);
            }
        });

        tvClear.setOnClickListener(v -> {
            writeView.clear();
        });

        // The dialog is dismissed first, but the drawing cache is still read from the pad view. A
        // bitmap is kept only when the pad reports a changed path, so confirming a blank pad
        // leaves signBitmap unchanged.
        tvConfirm.setOnClickListener(v -> {
            signatureDialog.dismiss();
            writeView.buildDrawingCache();
            Bitmap bitmap = writeView.getDrawingCache();
            if (bitmap != null && writeView.pathChanged == true) {
                // 生成图片
                ivCustomerSign.setImageBitmap(bitmap);
                // The preview shows the raw drawing cache, while the stored copy goes through
                // removeTransparency and then cropBorder with the white colour, so the uploaded
                // image can differ from the one displayed.
                signBitmap = ImageUtils2.removeTransparency(context, bitmap);
                int border = getResources().getColor(R.color.white);
                signBitmap = ImageUtils2.cropBorder(signBitmap, border, 10);
            }
        });
    }

    /**
     * Needs a signature first. The content panel is captured now on the main thread, before the
     * confirm dialog opens, so the upload uses the panel as it looked when upload was requested.
     */
    public void confirmUpload() {
        if (signBitmap == null) {
            ToastUtils.show("请先签名再上传!");
            return;
        }
        int border = getResources().getColor(R.color.white);
        contentBitmap = ImageUtils2.captureView(llContent, border);
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确定上传签名文件吗");
        dialog.show();
        dialog.setOnConfirmListener(() -> {
            // 开始上传
            startUpload();
        });
    }

    /**
     * The loading dialog is attached to the last activity in BaseActivity.activityStack, which
     * must not be empty. The file work then runs on a new thread.
     */
    private void startUpload() {
        ArrayList<Activity> activityStack = BaseActivity.activityStack;
        loadingDialog = new LoadingDialog(activityStack.get(activityStack.size() - 1), null);
        loadingDialog.showWithTimeout();
        new Thread(this::prepareSignatureFiles).start();
    }

    /**
     * The worker thread prepares its own Looper before issuing the request. Looper.loop keeps the
     * thread alive until quitSafely is called. That happens at once below when a bitmap is
     * missing, which makes loop return immediately, or otherwise from the reply handlers in
     * uploadSignature.
     */
    private void prepareSignatureFiles() {
        Looper.prepare();
        File signFile = null;
        File contentFile = null;
        if (contentBitmap != null && signBitmap != null) {
            // Both images are shrunk by compressToSizeLimit and written to files; uploadSignature
            // then reads each file back as Base64.
            signBitmap = ImageUtils2.compressToSizeLimit(signBitmap);
            signFile = ImageUtils2.saveBitmapToAlbum(context, signBitmap);

            contentBitmap = ImageUtils2.compressToSizeLimit(contentBitmap);
            contentFile = ImageUtils2.saveBitmapToAlbum(context, contentBitmap);
            uploadSignature(signFile, contentFile);
        } else {
            Looper.myLooper().quitSafely();
        }
        Looper.loop();
    }

    private void uploadSignature(File sign, File content) {
        // The worker thread's looper runs until the reply has closed its loading dialog.
        final Looper looper = Looper.myLooper();
        // The organization id comes from the logged-in user's record, the customer and bill fields
        // from totalBill, and the pay time from the text on screen, so the request carries what
        // the user saw.
        HashMap<String, Object> params = new HashMap<>();
        params.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        params.put("zpsCtmCode", totalBill.ctmCode);
        params.put("zpsCtmCodeId", totalBill.ctmId);
        params.put("zpsCtmName", totalBill.ctfCtmName);
        params.put("zpsPidCode", totalBill.pidCode);
        params.put("zpsPidId", totalBill.pidId);
        params.put("zpsOrderno", orderId);
        params.put("zpsPyTime", tvPayTime.getText().toString());
        params.put("zpsPyAmt", payAmount);
        params.put("zpsAccount", totalBill.sumAccount);
        params.put("zpsQuickPy", totalBill.sumQuickPy);
        // Both photos travel inline as Base64 strings, so the request grows with the compressed
        // image size.
        params.put("zpsDphoto", ImageUtils2.fileToBase64(sign));
        params.put("zpsSphoto", ImageUtils2.fileToBase64(content));

        HttpRequest3.newRequest(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/UploadSignaturePhoto") //
                .params(params) //
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Success and error both quit the looper and close the loading dialog, so
                        // the worker thread ends whichever path the reply takes.
                        looper.quitSafely();
                        loadingDialog.dismissDialog();
                        NewBaseBean bean = JsonUtils.fromJson(result, NewBaseBean.class);
                        // State 0 counts as success, and only then is event 111 posted.
                        if (bean != null && bean.State == 0) {
                            ToastUtils.show("签名上传成功");
                            EventBusHelper.postIntEvent(111);
                        } else {
                            ToastUtils.show("签名上传失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        looper.quitSafely();
                        loadingDialog.dismissDialog();
                        ToastUtils.show("签名上传失败");
                    }
                });
    }

    /**
     * Checks on the server whether the bill is still open before more collection. Any status other
     * than NEW ends the activity after posting event 112, while NEW switches the host to
     * fragments[0]. A null bean or null data does nothing.
     */
    private void checkItemSalesStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pidId", pidId);
        HttpRequest3.newRequest(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemGeneralSituation")//
                .params(params)//
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewPayTotalBillBean bean = JsonUtils.fromJson(result, NewPayTotalBillBean.class);
                        NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
                        if (bean != null) {
                            NewPayTotalBillBean.DataBean data = bean.data;
                            if (data != null) {
                                if (!"NEW".equals(data.pidSalstat)) {
                                    ToastUtils.show("院内已结账，不能再收款！");
                                    EventBusHelper.postIntEvent(112);
                                    activity.finish();
                                } else {
                                    activity.switchFragment(activity.fragments[0]);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("网络异常！");
                    }
                });
    }

    /**
     * Called only after a successful POS query whose amount equals the requested amount. The
     * account fields are added only when a payer account exists; ctmId and pidId go through
     * nullToEmpty.
     */
    private void queryQuickPaymentStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("organizeId", UserDbHelper.getInstance(context).getEarId());
        params.put("userId", StringUtils.nullToEmpty(totalBill.ctmId));
        params.put("pidnoHId", StringUtils.nullToEmpty(totalBill.pidId));
        params.put("orderIdList", orderId);
        if (payAccount != null) {
            params.put("memberIdList", payAccount.payMemberId);
            params.put("cardCodeList", payAccount.payCode);
        }
        HttpRequest3.newRequest(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QuickPaymentAcqquery")//
                .params(params)//
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewBaseBean bean = JsonUtils.fromJson(result, NewBaseBean.class);
                        // On success the bottom bar is shown and the fully-paid test runs again.
                        // For example, payAmount 300 plus sumQuickPy 700 gives 1000, which meets a
                        // sumAccount of 1000, so the host shows its right text; a smaller sum
                        // hides the cleared stamp instead.
                        if (bean != null && bean.State == 0) {
                            ToastUtils.show("数据提交成功");
                            llBottom.setVisibility(View.VISIBLE);
                            NewReceivePayDetailActivity activity = (NewReceivePayDetailActivity) getActivity();
                            if (totalBill != null) {
                                tvName.setText(totalBill.ctfCtmName);
                                double currentPay = MoneyUtils.toDouble(payAmount);
                                double receiveAccount = MoneyUtils.toDouble(totalBill.sumAccount);
                                double receivedAccount = MoneyUtils.toDouble(totalBill.sumQuickPy);
                                // 算上快速采集金额
                                double totalReceived = MoneyUtils.add2(currentPay, receivedAccount);
                                if (totalReceived >= receiveAccount) {
                                    activity.showRightText();
                                } else {
                                    ivCleared.setVisibility(View.GONE);
                                }
                            }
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
     * Queries the POS service for this order, sending orderId as both terminal and outer order id
     * with today's date. The base URL comes from the PosPayDomain preference and falls back to a
     * fixed address when that is empty. The request turns off its own loading and error display,
     * so every outcome is shown by the handler below.
     */
    private void queryPayResult() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgrecs", "utf-8");
        if (payAccount != null) {
            params.put("memberId", payAccount.payMemberId);
            params.put("merType", payAccount.payPosType);
        }
        params.put("termOrdId", orderId);
        params.put("outOrdId", orderId);
        params.put("ordType", "1");
        params.put("transDate", DateUtils.today());
        String url;
        String domain = SpUtils.getString(context, "PosPayDomain");
        if (!TextUtils.isEmpty(domain)) {
            url = domain + "/api/pay/hmc_nspospayservice/ocqquery";
        } else {
            url = "http://203.0.113.10/api/pay/hmc_nspospayservice/ocqquery";
        }
        HttpRequest3.newRequestWithTimeout(context, 40).url(url)//
                .params(params)//
                .showLoading(false)//
                .showError(false)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        PayResultBean bean = JsonUtils.fromJson(result, PayResultBean.class);
                        if (bean != null) {
                            payResult = bean.data;
                            if (payResult != null) {
                                // A reply with no response code but with an outer order id
                                // replaces the order number shown.
                                if (TextUtils.isEmpty(payResult.respCode) && !TextUtils.isEmpty(payResult.outOrdId)) {
                                    tvOrderNum.setText(payResult.outOrdId);
                                }
                                // One specific response code only shows its description as a long
                                // toast and leaves the panels as they are. Transaction status S
                                // counts as success, and anything else shows failure.
                                if ("000272".equals(bean.data.respCode)) {
                                    ToastUtils.showLong(bean.data.respDesc);
                                } else if ("S".equals(payResult.transStat)) {
                                    tvPayTime.setText(DateUtils.compactToDateTime(payResult.transDate + payResult.transTime));
                                    tvThisAccount.setText(payResult.payAmt);
                                    showPaySuccess();
                                    // Both amounts become doubles before comparing, e.g. 100.00
                                    // and 100 both give 100.0 and match, which triggers the
                                    // quick-payment call; any difference skips it.
                                    double thisAccount = MoneyUtils.toDouble(payAmount);
                                    double payAmt = MoneyUtils.toDouble(payResult.payAmt);
                                    if (thisAccount == payAmt) { // 金额相等则自动调用快速采集
                                        queryQuickPaymentStatus();
                                    }
                                    ToastUtils.show("支付成功");

                                } else {
                                    showPayFailed();
                                }
                            } else {
                                // A reply whose data is null counts as unpaid, while a null bean
                                // changes nothing at all.
                                showPayFailed();
                                ToastUtils.show("客户咱未扫描或者未点击付款!");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A request failure shows the failed state plus the exception's message.
                        showPayFailed();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Failure state: paidInFull is cleared so the sign button leads to more collection, and
     * refresh is shown so the query can be retried.
     */
    public void showPayFailed() {
        paidInFull = false;
        ivResultMark.setImageResource(R.mipmap.icon_pay_fail);
        tvResultTip.setText("收款失败");
        tvSign.setText("继续收款");
        tvResultTip.setTextColor(getResources().getColor(R.color.colorRed));
        llQR.setVisibility(View.VISIBLE);
        llPayAccount.setVisibility(View.VISIBLE);
        rlThisAccount.setVisibility(View.VISIBLE);
        ivCleared.setVisibility(View.GONE);
        llPayRecord.setVisibility(View.GONE);
        llProjectBill.setVisibility(View.GONE);
        llItemContent.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after payResult is set, since it reads merchName. It ends by recomputing paidInFull
     * and reloading the item list.
     */
    public void showPaySuccess() {
        llQR.setVisibility(View.VISIBLE);
        llPayAccount.setVisibility(View.VISIBLE);
        rlThisAccount.setVisibility(View.VISIBLE);
        llPayRecord.setVisibility(View.VISIBLE);
        ivResultMark.setImageResource(R.mipmap.icon_pay_success);
        tvResultTip.setText("收款成功");
        tvResultTip.setTextColor(getResources().getColor(R.color.colorGreen));
        ivCleared.setVisibility(View.GONE);
        llPayRecord.setVisibility(View.VISIBLE);
        llProjectBill.setVisibility(View.VISIBLE);
        llItemContent.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.GONE);
        organizeId = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();
        // The merchant name from the POS reply takes priority over the user's organization name.
        if (!TextUtils.isEmpty(payResult.merchName))
            tvOrganization.setText(payResult.merchName);
        else
            tvOrganization.setText(organizeName);

        updateReceivedStatus();
        loadProjectItems();
    }

    /**
     * The received total is the current payment plus the earlier collected sum, shown with two
     * decimals, e.g. 250.5 plus 749.5 shows 1000.00. paidInFull becomes true when that total
     * reaches the bill. With no bill nothing changes, so paidInFull keeps its value.
     */
    private void updateReceivedStatus() {
        if (totalBill != null) {
            tvName.setText(totalBill.ctfCtmName);
            double currentPay = MoneyUtils.toDouble(payAmount);
            double receiveAccount = MoneyUtils.toDouble(totalBill.sumAccount);
            double receivedAccount = MoneyUtils.toDouble(totalBill.sumQuickPy);
            // 算上快速采集金额
            double totalReceived = MoneyUtils.add2(currentPay, receivedAccount);
            DecimalFormat format = new DecimalFormat("0.00");
            String sum = format.format(totalReceived);
            tvReceivedAccount.setText(sum);
            if (totalReceived >= receiveAccount) {
                paidInFull = true;
                ivCleared.setVisibility(View.VISIBLE);
                tvSign.setText("客户签名");
            } else {
                paidInFull = false;
                ivCleared.setVisibility(View.GONE);
                tvSign.setText("继续收款");
            }
        }
    }

    private void loadProjectItems() {
        HttpRequest3.newRequest(context).url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemDetailPay") //
                .addParam("pidId", pidId) //
                .get() //
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewPayProjectListBean bean = JsonUtils.fromJson(result, NewPayProjectListBean.class);
                        if (bean != null) {
                            List<NewPayProjectListBean.DataBean> items = bean.data;
                            if (items != null) {
                                projectItems = items;
                                renderProjectItems();
                            }
                        }
                    }
                });
    }

    private void renderProjectItems() {
        // Old rows are removed first so repeated success displays do not stack duplicate rows.
        llItemContent.removeAllViews();
        for (int i = 0; i < projectItems.size(); i++) {
            NewPayProjectListBean.DataBean item = projectItems.get(i);
            // One child row is inflated per item and appended in list order.
            View view = View.inflate(context, R.layout.child_project, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvIncusCount = view.findViewById(R.id.tv_incus_count);
            TextView tvDealcusCount = view.findViewById(R.id.tv_dealcus_count);
            TextView tvAverage = view.findViewById(R.id.tv_average);

            tvName.setText(StringUtils.nullToEmpty(item.zptName));
            tvIncusCount.setText(StringUtils.nullToEmpty(item.ctpNum + ""));
            tvDealcusCount.setText(StringUtils.nullToEmpty(item.ctpPrice));
            tvAverage.setText(StringUtils.nullToEmpty(item.ctpAccount));
            llItemContent.addView(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * A switch from hidden to visible reruns loadPayInfo, which also resets paidInFull and both
     * bitmaps.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // 重新显示时刷新界面
            loadPayInfo();
        }
    }
}
