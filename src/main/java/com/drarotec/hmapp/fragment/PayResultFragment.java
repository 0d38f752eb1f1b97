/*
 * Shows the outcome of a payment for one bill held by ReceivePayDetailActivity and ends the
 * collection with a customer signature. On load, or when shown again, refreshFromActivity copies
 * the bill, account, amount and order number from the activity and queries the pay service. A
 * success redraws the screen, tests whether the bill is fully received and may record the payment;
 * other answers show the retry layout. The cleared flag set there decides whether the sign button
 * opens the signature pad or rechecks the bill. Upload screenshots the content, saves both images
 * on a worker thread, posts them, and returns to the UI through handler.
 */
package com.drarotec.hmapp.fragment;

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

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.pay.ReceivePayDetailActivity;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.PayAccountBean;
import com.drarotec.hmapp.bean.PayProjectListBean;
import com.drarotec.hmapp.bean.PayResultBean;
import com.drarotec.hmapp.bean.PayTotalBillBean;
import com.drarotec.hmapp.refactor.bean.NewReceiveRecordBean;
import com.drarotec.hmapp.ui.WriteView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import okhttp3.Call;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.HttpRequest3;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Response;
import unnamed.ImageUtils2;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.MoneyUtils;
import okhttp3.MultipartBody;
import unnamed.NoticeDialog;
import unnamed.ReceiveRecordAdapter;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 收款结果
 */
public class PayResultFragment extends BaseFragment {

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
     * Filled only by loadProjectItems with a non-null list, then drawn by refreshItemViews.
     */
    public List<PayProjectListBean.DataBean> projectItems = null;

    /**
     * Filled by loadReceiveRecords and copied into the adapter when the record dialog opens.
     */
    public List<NewReceiveRecordBean.DataBean> receiveRecords = null;

    /**
     * Bill code taken from the activity in initViews. checkBillAndPay and loadProjectItems send
     * it, while loadReceiveRecords uses totalBill.pidCode instead.
     */
    public String pidCode = null;

    /**
     * Snapshots of the activity's bill and account, refreshed on every refreshFromActivity.
     * insertPayRecord dereferences both without checks.
     */
    public PayTotalBillBean.DataBean totalBill = null;
    public PayAccountBean.DataBean payAccount = null;

    /**
     * orderNo is sent as both order ids in the status query. thisAccount is the amount string of
     * this payment.
     */
    public String orderNo = null;
    public String thisAccount = null;

    //支付结果
    public PayResultBean.DataBean payResult = null;

    /**
     * True once this payment together with the amount already received reaches the amount due. It
     * makes the sign button open the signature pad and is reset on each refresh and on failure.
     */
    public boolean cleared = false;

    /**
     * Set from UserDbHelper in showPaySuccess. merchantName is shown when the pay result carries
     * no merchant name.
     */
    public String merchantId = "";
    public String merchantName = null;

    /**
     * signBitmap comes from confirmSignature and contentBitmap from confirmUpload. Both must be
     * non-null for processAndUploadSignature to upload; refreshFromActivity clears them.
     */
    public Bitmap signBitmap = null, contentBitmap = null;

    /**
     * Created by startUpload and dismissed by onUploadFailed or by the upload response.
     */
    public LoadingDialog uploadDialog = null;

    /**
     * Bound to the looper of the thread that creates the fragment. Worker and network callbacks
     * post UI work through it, and onDestroyView sets it to null so those callbacks skip posting.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.pay_third_step;
    }

    /**
     * 获取收款记录并显示
     */
    private void loadReceiveRecords() {
        // Fails with a NullPointerException if totalBill has not been set by refreshFromActivity,
        // because its pidCode is read directly.
        HttpRequest3.Builder builder = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryPyRecord";
        builder.url(url)
                .addParam("pidCode", totalBill.pidCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewReceiveRecordBean recordResult = JsonUtils.fromJson(result, NewReceiveRecordBean.class);
                        if (recordResult != null && recordResult.data != null) {

                            receiveRecords = recordResult.data;
                            // An empty list gives a toast and no dialog; a null result or null
                            // data does nothing at all.
                            if (receiveRecords.size() == 0) {
                                ToastUtils.show("暂无记录");
                            } else {
                                showReceiveRecordDialog();
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.tv_refresh, R.id.tv_see_record, R.id.tv_sign})
    public void onViewClicked(View view) {
        // All three bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_sign:
                // When the bill is fully received the button collects a signature. Otherwise it
                // rechecks the bill and may send the user back to the first step.
                if (cleared) {
                    //已收齐，用户签名

                    showSignatureDialog();

                } else {

                    checkBillAndPay();
                }

                break;
            case R.id.tv_see_record:
                loadReceiveRecords();

                break;
            case R.id.tv_refresh:

                //刷新
                refreshFromActivity();

                break;
        }
    }

    @Override
    public void initViews() {
        // The host must be a ReceivePayDetailActivity, or this cast throws.
        pidCode = ((ReceivePayDetailActivity) getActivity()).getPidCode();
    }

    @Override
    public void loadData() {
        // Result sections stay hidden until the payment query picks the success or failure layout.
        // INVISIBLE keeps their space, while the project bill is removed with GONE.
        llQR.setVisibility(View.INVISIBLE);
        llPayAccount.setVisibility(View.INVISIBLE);
        rlThisAccount.setVisibility(View.INVISIBLE);
          llPayRecord.setVisibility(View.INVISIBLE);
        llProjectBill.setVisibility(View.GONE);

        refreshFromActivity();

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping pending posts and nulling handler stops upload and network callbacks from
        // updating views that no longer exist.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Visibility is switched by the activity when the fragment is hidden or shown, so each
        // return shows the latest payment instead of stale data.
        if (!hidden) {


            refreshFromActivity();
        }
    }

    private void refreshFromActivity() {
        // Per-payment state is reset before new values are read, so a previous signature or
        // cleared state cannot leak into this payment.
        this.cleared = false;
        this.signBitmap = null;
        this.contentBitmap = null;

        ReceivePayDetailActivity activity = (ReceivePayDetailActivity) getActivity();
        totalBill = activity.getTotalBill();
        payAccount = activity.getAccount();
        thisAccount = activity.getPayAmount();
        orderNo = activity.getOrderNo();

        // Without a bill nothing is filled and no query is sent, so the sections hidden in
        // loadData stay hidden.
        if (totalBill != null) {
            tvName.setText(totalBill.ctfCtmName);
            tvThisAccount.setText(thisAccount);
            tvReceiveAccount.setText(totalBill.sumAccount);
            tvReceivedAccount.setText(totalBill.sumQuickPy);
            tvOrderNum.setText(orderNo);

            //查询支付结果
            queryPayResult();

        }
    }

    private void queryPayResult() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("msgrecs", "utf-8");
        // Member and terminal type are sent only when an account is known; the query still goes
        // out without them.
        if (payAccount != null) {
            map.put("memberId", payAccount.payMemberId);
            map.put("merType", payAccount.payPosType);
        }
        // The local order number serves as both the terminal and the outer order id.
        map.put("termOrdId", orderNo);
        map.put("outOrdId", orderNo);
        map.put("ordType", "1");
        // The transaction date is always today, so the query looks up a payment made on the
        // current day.
        map.put("transDate", DateUtils.today());

        // Uses a longer timeout than the default builder because the pay service answers slowly.
        // The domain comes from preferences under PosPayDomain, with a fixed fallback.
        HttpRequest3.Builder builder = HttpRequest3.withTimeout(context, 40);
        String url = SpUtils.getString(context, "PosPayDomain", "http://203.0.113.10") + "/api/pay/nspospayservice/ocqquery";

        builder.url(url)
                .addParams(map)
                .showLoading(false)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        PayResultBean resultBean = JsonUtils.fromJson(result, PayResultBean.class);
                        if (resultBean != null) {

                            payResult = resultBean.data;

                            if (payResult != null) {
                                // When the response has no code but carries an outer order id,
                                // that id replaces the local order number on screen.
                                if (TextUtils.isEmpty(payResult.respCode) && !TextUtils.isEmpty(payResult.outOrdId)) {
                                    tvOrderNum.setText(payResult.outOrdId);
                                }

                                // This response code only shows the server's description. Neither
                                // the success nor the failure layout is drawn, so the screen keeps
                                // its previous state.
                                if ("000272".equals(resultBean.data.respCode)) {

                                    ToastUtils.showMessage(resultBean.data.respDesc);

                                } else {

                                    // Only a transaction state of "S" counts as paid; any other
                                    // state shows the failure layout.
                                    if ("S".equals(payResult.transStat)) {


                                        // Date and time are joined into one compact string before
                                        // formatting. The displayed amount is then replaced by the
                                        // amount actually paid.
                                        tvPayTime.setText(DateUtils.compactToDateTime(payResult.transDate + payResult.transTime));
                                        tvThisAccount.setText(payResult.payAmt);


                                        ToastUtils.show(payResult.merchName);


                                        //成功
                                        showPaySuccess();

                                        //当次金额等于收款金额时，插入一条记录
                                        if (MoneyUtils.toDouble(thisAccount) == MoneyUtils.toDouble(payResult.payAmt)) {
                                            insertPayRecord();
                                        }

                                        ToastUtils.show("支付成功");

                                    } else {

                                        showPayFailed();
                                    }
                                }

                            } else {

                                // A successful reply with no data is treated as unpaid.
                                showPayFailed();
                                //支付失败 或者客户未扫描
                                ToastUtils.show("客户咱未扫描或者未点击付款!");
                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                        // Network or parse errors also show the failure layout, so the user can
                        // retry with refresh.
                        showPayFailed();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    //显示收款失败
    public void showPayFailed() {

        // Clearing cleared makes the sign button (now "继续收款") recheck the bill instead of opening
        // the signature pad.
        this.cleared = false;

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
        // Refresh is offered only on failure so the user can query the same order again.
        tvRefresh.setVisibility(View.VISIBLE);
    }


    //显示收款成功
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

        // Refresh is hidden once the payment succeeded.
        tvRefresh.setVisibility(View.GONE);


        merchantId = UserDbHelper.getInstance(context).getEarId();
        merchantName = UserDbHelper.getInstance(context).getEarName();

        // payResult is non-null here because showPaySuccess is only called after that check. The
        // server's merchant name wins over the stored one.
        if (!TextUtils.isEmpty(payResult.merchName)) {
            tvOrganization.setText(payResult.merchName);
        } else {
            tvOrganization.setText(merchantName);
        }


        //判断是否已全部收齐， 收齐则需要签名
        updateReceivedState();

        //获取项目信息
        loadProjectItems();
    }


    /**
     * Decides whether the bill is now fully received. It formats the combined value from
     * MoneyUtils.add2 of this payment and the already received total with two decimals. For
     * example, if add2 yields 500 for a due amount of 500, the text is 500.00, cleared becomes
     * true, the mark appears and the button asks for a signature.
     */
    public final void updateReceivedState() {
        if (totalBill == null) {
            return;
        }

        tvName.setText(totalBill.ctfCtmName);

        double account = MoneyUtils.toDouble(thisAccount);
        double receiveAccount = MoneyUtils.toDouble(totalBill.sumAccount);
        double receivedAccount = MoneyUtils.toDouble(totalBill.sumQuickPy);

        DecimalFormat df = new DecimalFormat("0.00");
        String receivedStr = df.format(MoneyUtils.add2(account, receivedAccount));

        // Unlike refreshFromActivity, the received figure shown here includes this payment.
        tvReceivedAccount.setText(receivedStr);

        //如果包含在当前的支付中，则显示为“已收齐”
        if ((MoneyUtils.add2(account, receivedAccount)) >= (MoneyUtils.toDouble(totalBill.sumAccount))) {

            cleared = true;

            ivCleared.setVisibility(View.VISIBLE);

            //已收齐，用户签名
            tvSign.setText("客户签名");

            // Runs every time a success result finds the bill cleared, so repeated refreshes send
            // the unsigned data again.
            uploadSignatureInfo();

        } else {
            //未收齐
            cleared = false;
            ivCleared.setVisibility(View.GONE);
            tvSign.setText("继续收款");

        }
    }


    /**
     * 刷新项目列表
     */
    private void refreshItemViews() {


        // Old rows are removed first, so reloading the list does not duplicate them.
        llItemContent.removeAllViews();
        for (int i = 0; i < projectItems.size(); i++) {

            PayProjectListBean.DataBean info = projectItems.get(i);

            View view = View.inflate(context, R.layout.child_project, null);
            // This local tvName shadows the header field; each row writes to its own inflated
            // view.
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvIncusCount = (TextView) view.findViewById(R.id.tv_incus_count);
            TextView tvDealcusCount = (TextView) view.findViewById(R.id.tv_dealcus_count);
            TextView tvAverage = (TextView) view.findViewById(R.id.tv_average);


            tvName.setText(StringUtils.nullToEmpty(info.zptName));
            // ctpNum is turned into text by concatenation. The three columns receive count, price
            // and account in that order.
            tvIncusCount.setText(StringUtils.nullToEmpty(info.ctpNum + ""));
            tvDealcusCount.setText(StringUtils.nullToEmpty(info.ctpPrice));
            tvAverage.setText(StringUtils.nullToEmpty(info.ctpAccount));

            llItemContent.addView(view);
        }
    }

    //显示收款记录列表
    private void showReceiveRecordDialog() {

        View view = View.inflate(context, R.layout.dialog_receive_record, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        ReceiveRecordAdapter adapter = new ReceiveRecordAdapter();
        // The adapter gets its own copy of the current records, so a later reload does not change
        // an open dialog.
        adapter.getData().addAll(receiveRecords);
        lv.setAdapter(adapter);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.popwindow_bottom_anim); //添加动画
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();  //获取对话框当前的参值
        int width = DisplayUtils2.getScreenWidth(context);
        int height = DisplayUtils2.getScreenHeight(context);
        params.width = width;  //宽度设置为屏幕

        //对话框的最大高度为屏幕高度的一半

        if (adapter.getCount() > 4) {
            params.height = height / 2;
        }


        window.setAttributes(params);
        dialog.show();

        // The cancel icon only closes the dialog; the records stay in receiveRecords.
        view.findViewById(R.id.iv_cancel).setOnClickListener((v) -> dismissDialog(dialog, v));

    }

    //显示用户签名对话框

    private void showSignatureDialog() {

        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = (WriteView) view.findViewById(R.id.write_view);
        TextView tvClear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        LinearLayout llSignatureNotice = (LinearLayout) view.findViewById(R.id.ll_signature_notice);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();  //获取对话框当前的参值

        int width = DisplayUtils2.getScreenWidth(context);
        int height = DisplayUtils2.getScreenHeight(context);

        params.width = width;  //宽度设置为屏幕

        //高度为屏幕高度的五分之四
        params.height = (height * 4 / 5);

        window.setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.popwindow_bottom_anim); //添加动画
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(params);
        if (!dialog.isShowing()) {
            dialog.show();
        }


        //书写时，将提示信息隐藏
        writeView.setOnPathChangeListener((v) -> hideLayoutWhen(llSignatureNotice, v));

        tvClear.setOnClickListener((v) -> clearWriteView(writeView, v));
        tvConfirm.setOnClickListener((v) -> confirmSignature(dialog, writeView, v));
    }

    private void confirmSignature(Dialog dialog, WriteView writeView, View v) {


        // The pad is read after the dialog closes; the bitmap comes from the view's drawing cache.
        dialog.dismiss();
        writeView.buildDrawingCache();


        Bitmap bitmap = writeView.getDrawingCache();
        // A blank pad leaves signBitmap unchanged, so confirmUpload still refuses with a prompt.
        // The preview shows the raw drawing, while signBitmap keeps the version with transparency
        // removed and a white border cropped.
        if (bitmap != null && writeView.pathChanged) {
            ivCustomerSign.setImageBitmap(bitmap);


            this.signBitmap = ImageUtils2.removeTransparency(context, bitmap);
            this.signBitmap = ImageUtils2.cropBorder(signBitmap, getResources().getColor(R.color.white), 10);

        }
    }

    //清除手动签名
    private static void clearWriteView(WriteView writeView, View v) {
        writeView.clear();
    }

    //有路径时不显示提示文字
    public static void hideLayoutWhen(LinearLayout linearLayout, boolean hasPath) {
        if (hasPath) {
            linearLayout.setVisibility(View.GONE);
        }
    }


    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }


    //上传签名图片
    public void confirmUpload() {


        // A signature is required before anything is captured or uploaded.
        if (signBitmap == null) {
            ToastUtils.show("请先签名再上传!");
            return;
        }


        //先截图，再重新生成图片文件
        int color = getResources().getColor(R.color.white);
        // The content area is captured on a white background at the moment of the tap, before the
        // confirm dialog opens.
        this.contentBitmap = ImageUtils2.captureView(llContent, color);


        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确定上传签名文件吗");
        dialog.show();


        // Nothing is uploaded unless the user confirms.
        dialog.setOnConfirmListener(() -> {

            //执行上传
            startUpload();
        });

    }

    //开始上传
    private void startUpload() {
        ArrayList<Activity> activities = BaseActivity.activityStack;
        // The loading dialog attaches to the last activity in BaseActivity.activityStack, which
        // must not be empty here.
        uploadDialog = new LoadingDialog(activities.get(activities.size() - 1), null);
        uploadDialog.showWithTimeout();

        // Compression, saving and upload setup run off the UI thread.
        new Thread(() -> processAndUploadSignature()).start();
    }

    //处理上传文件
    private void processAndUploadSignature() {

        // Gives this worker thread its own Looper before the image helpers and the upload run on
        // it.
        Looper.prepare();

        // Both images are needed; if either is missing, failure is reported on the UI thread
        // instead.
        if (signBitmap != null && contentBitmap != null) {

            // Each bitmap is compressed and then saved as a file, and the two files become the
            // upload parts.
            signBitmap = ImageUtils2.compressToSizeLimit(signBitmap);
            File signFile = ImageUtils2.saveBitmapToAlbum(context, signBitmap);

            contentBitmap = ImageUtils2.compressToSizeLimit(contentBitmap);
            File contentFile = ImageUtils2.saveBitmapToAlbum(context, contentBitmap);

            //上传图片
            uploadSignatureFiles(signFile, contentFile);
        } else {
            // Reading handler once into a local keeps the null check and the post on the same
            // object.
            Handler h = handler;
            if (h != null) {
                h.post(this::onUploadFailed);
            }
        }

        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    private void onUploadFailed() {

        //上传失败
        ToastUtils.show("上传签名失败!");

        // Assumes startUpload already created uploadDialog.
        uploadDialog.dismissDialog();
    }

    /**
     * Asks the server whether the bill is still open. An open bill sends the user back to the
     * activity's first fragment to collect more.
     */
    public final void checkBillAndPay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pidCode", pidCode);

        HttpRequest3.Builder builder = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemGeneralSituation";
        builder.url(url)
                .addParams(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        PayTotalBillBean totalResult = JsonUtils.fromJson(result, PayTotalBillBean.class);
                        ReceivePayDetailActivity activity = ((ReceivePayDetailActivity) getActivity());

                        if (totalResult != null && totalResult.data != null) {

                            // Any status other than NEW means the bill was settled elsewhere: the
                            // user is told, event 112 is posted and the activity closes.
                            if ("NEW".equals(totalResult.data.pidSalstat)) {
                                activity.switchFragment(activity.fragments[0]);

                            } else {
                                ToastUtils.show("院内已结账，不能再收款！");
                                EventBusHelper.postIntEvent(112);
                                activity.finish();

                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On a network error the user stays on this screen.
                        ToastUtils.show("网络异常！");
                    }
                });
    }


    private void loadProjectItems() {

        HttpRequest3.Builder builder = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemList";
        // Uses the pidCode taken in initViews, not the one inside totalBill.
        builder.url(url)
                .addParam("pidCode", pidCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        PayProjectListBean resultBean = JsonUtils.fromJson(result, PayProjectListBean.class);
                        if (resultBean != null && resultBean.data != null) {

                            projectItems = resultBean.data;

                            refreshItemViews();

                        }
                    }
                });

    }

    //插入收款记录
    private void insertPayRecord() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cwyDate", DateUtils.today());
        // The payment time is read from the screen, which queryPayResult filled just before
        // calling this.
        map.put("cwyTime", StringUtils.nullToEmpty(tvPayTime.getText().toString()));
        map.put("cwyCtmcode", StringUtils.nullToEmpty(totalBill.ctmCode));
        map.put("cwyCtmname", StringUtils.nullToEmpty(totalBill.ctfCtmName));
        map.put("cwyPidno", StringUtils.nullToEmpty(totalBill.pidCode));
        map.put("cwyPageid", StringUtils.nullToEmpty(totalBill.ctfId));
        map.put("cwyPayamt", thisAccount);


        if (payResult != null) {
            // Pay types 20 to 23 are stored as 2. Any other value, including 30 to 32, is stored
            // as 1.
            String payType = "1";
            if ("20".equals(payResult.payType) || "21".equals(payResult.payType) || "22".equals(payResult.payType) || "23".equals(payResult.payType)) {
                payType = "2";

            } else if ("30".equals(payResult.payType) || "31".equals(payResult.payType) || "32".equals(payResult.payType)) {
                payType = "1";
            }

            map.put("cwyPaytype", payType);
            // The terminal and server order ids are added only when a pay result exists.
            map.put("cwyMerordld", payResult.termOrdId);
            map.put("cwyOrdld", payResult.ordId);

        }
        map.put("cwyOrderno", StringUtils.nullToEmpty(orderNo));
        // payAccount must be non-null here, or these lines throw.
        map.put("cwySubmerno", StringUtils.nullToEmpty(payAccount.payMemberId));
        map.put("cwyPostype", StringUtils.nullToEmpty(payAccount.payPosType));
        map.put("cwyCardType", StringUtils.nullToEmpty(payAccount.payCode));
        map.put("ctmCompany", StringUtils.nullToEmpty(totalBill.ctmCompany));
        map.put("ifOnFz", StringUtils.nullToEmpty(totalBill.ifOnFz));
        map.put("keySysvalu", StringUtils.nullToEmpty(totalBill.keySysvalu));

        HttpRequest3.Builder builder = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/insertPyRecord";
        builder.url(url)
                .addParams(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);


                        CommonCode codeResult = JsonUtils.fromJson(result, CommonCode.class);
                        // Only an error code of 1 counts as success; anything else asks staff to
                        // enter the record by hand.
                        if (codeResult != null && codeResult.error != null && codeResult.error.code == 1) {
                            llBottom.setVisibility(View.VISIBLE);

                            ReceivePayDetailActivity activity = ((ReceivePayDetailActivity) getActivity());
                            if (totalBill != null) {
                                tvName.setText(totalBill.ctfCtmName);

                                //判断收款是否已结束
                                double thisAccountD = MoneyUtils.toDouble(thisAccount);
                                double receiveD = MoneyUtils.toDouble(totalBill.sumAccount);
                                double receivedD = MoneyUtils.toDouble(totalBill.sumQuickPy);

                                // When this payment completes the bill, the activity is told to
                                // show only its right-hand text. Otherwise the cleared mark is
                                // hidden.
                                if ((MoneyUtils.add2(thisAccountD, receivedD)) >= receiveD) {
                                    activity.showRightTextOnly();

                                } else {
                                    ivCleared.setVisibility(View.GONE);
                                }

                            }


                            ToastUtils.show("数据提交成功");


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

    //上传签名（不包含图片），只上传信息
    private void uploadSignatureInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("zpsCtmCode", totalBill.ctmCode);
        map.put("zpsCtmName", totalBill.ctfCtmName);  //客户名称
        map.put("zpsPidCode", totalBill.pidCode);
        map.put("zpsPyAmt", thisAccount);  //本次金额
        map.put("zpsAccount", totalBill.sumAccount); //应收金额
        map.put("zpsQuickPy", totalBill.sumQuickPy); //已收金额
        map.put("zpsEarName", tvOrganization.getText().toString()); //商户名称
        map.put("zpsPyTime", tvPayTime.getText().toString());//支付时间
        map.put("zpsOrderno", orderNo); //支付流水号

        HttpRequest3.Builder builder = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/uploadSignaturePhoto";
        builder.url(url)
                .addParams(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);


                        CommonCode codeResult = JsonUtils.fromJson(result, CommonCode.class);
                        if (codeResult != null && codeResult.error != null && codeResult.error.code == 1) {

                            ToastUtils.show("未签名数据提交成功");


                        } else {
                            ToastUtils.show("未签名数据提交失败");
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors here are dropped silently; only the onFinish branch shows a
                        // toast.
                        super.onError(e);
                    }
                });

    }

    //上传打包后的签名图片
    private void uploadSignatureFiles(File signFile, File contentFile) {
        // Runs on the worker thread from processAndUploadSignature and builds a multipart form
        // with a plain OkHttp client, not HttpRequest3.
        OkHttpClient httpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        UserDbHelper dbHelper = UserDbHelper.getInstance(App.getAppContext());
        // 添加参数
        try {
            // If either file is missing no part is added, and OkHttp's build then throws for an
            // empty multipart. The catch below reports that as a failed upload.
            if (signFile != null && contentFile != null) {

                //有附件
                builder
                        .addFormDataPart("zpsCtmCode", totalBill.ctmCode)
                        .addFormDataPart("zpsCtmName", totalBill.ctfCtmName)  //客户名称
                        .addFormDataPart("zpsPidCode", totalBill.pidCode)
                        .addFormDataPart("zpsPyAmt", thisAccount)  //本次金额
                        .addFormDataPart("zpsAccount", totalBill.sumAccount) //应收金额
                        .addFormDataPart("zpsQuickPy", totalBill.sumQuickPy) //已收金额
                        .addFormDataPart("zpsEarName", tvOrganization.getText().toString()) //商户名称
                        .addFormDataPart("zpsPyTime", tvPayTime.getText().toString())//支付时间
                        .addFormDataPart("zpsOrderno", orderNo) //支付流水号
                        .addFormDataPart("token", dbHelper.getToken())
                        .addFormDataPart("mf1", signFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), signFile))
                        .addFormDataPart("mf2", contentFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), contentFile));
            }
            MultipartBody body = builder
                    .build();
            Request request = new Request.Builder()
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/uploadSignaturePhoto")
                    .post(body)
                    .build();

            Call call = httpClient.newCall(request);

            // Callbacks run on OkHttp's threads, so every view and dialog change is posted through
            // handler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //上传结束
                    Handler h = handler;
                    if (h != null) {
                        h.post(PayResultFragment.this::onUploadFailed);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread so that only the resulting string
                    // crosses to the UI thread.
                    String resp = response.body().string();
                    //上传结束
                    Handler h = handler;
                    // A destroyed view means there is nothing to update, so the response is
                    // ignored.
                    if (h == null) {
                        return;
                    }
                    h.post(() -> {


                        uploadDialog.dismissDialog();

                        CommonCode result = JsonUtils.fromJson(resp, CommonCode.class);

                        // Only an error code of 1 counts as success; success posts event 111.
                        if (result == null || result.error == null || result.error.code != 1) {
                            //上传失败
                            ToastUtils.show("上传签名失败!");

                        } else {

                            ToastUtils.show("上传签名成功");

                            //成功，跳转结束
                            EventBusHelper.postIntEvent(111);

                        }
                    });
                }
            });
        } catch (Exception e1) {
            // Any exception while building or sending the request is reported like a failed
            // upload, so the loading dialog is still dismissed.
            e1.printStackTrace();
            Handler h = handler;
            if (h != null) {
                h.post(PayResultFragment.this::onUploadFailed);
            }
        }
    }

}
