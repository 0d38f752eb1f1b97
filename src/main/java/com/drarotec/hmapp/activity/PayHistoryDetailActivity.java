/*
 * Shows one quick-payment bill identified by pidCode and lets the customer sign it and upload the
 * signature. On start it sends two independent requests, one for the bill details and one for the
 * item list, and their callbacks fill the views; payment records are fetched only on demand and
 * shown in a bottom dialog. Signing happens in a bottom dialog that leaves a cropped bitmap in
 * signBitmap. Upload then snapshots llContent, asks for confirmation, writes both images to files
 * on a worker thread and posts them with the bill's fields as a multipart form. Results return to
 * the main thread through handler, which onDestroy clears so that late callbacks are dropped.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.PayHistoryBean;
import com.drarotec.hmapp.bean.PayProjectListBean;
import com.drarotec.hmapp.bean.ReceiveRecordBean;
import com.drarotec.hmapp.ui.WriteView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ApiResultHandler;
import unnamed.BaseListAdapter2;
import unnamed.CallConfig;
import com.drarotec.hmapp.ui.ConfirmDialog;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.ImageUtils2;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.ReceiveRecordAdapter;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class PayHistoryDetailActivity extends BaseActivity {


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
    @BindView(R.id.ll_project_bill)
    LinearLayout llProjectBill;
    @BindView(R.id.ll_item_content)
    LinearLayout llItemContent;
    @BindView(R.id.ll_pay_record)
    LinearLayout llPayRecord;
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
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Holds the item list from the last usable queryItemList response; populateProjectItems reads
     * it and needs it non-null.
     */
    public List<PayProjectListBean.DataBean> projectList = null;
    /**
     * Holds the records from the last usable queryPyRecord response; showReceiveRecordDialog reads
     * them.
     */
    public List<ReceiveRecordBean.DataBean> receiveRecords = null;
    public String pidCode = null;
    /**
     * The bill on screen, taken as the last entry of the details response. postSignature reads its
     * fields, so an upload depends on the details request having finished.
     */
    public PayHistoryBean.DataBean bill = null;
    public String emptyText = "";
    public String nullText = null;

    /**
     * Set only when the signature dialog is confirmed with a drawn path. confirmUpload refuses to
     * go on while it is null, and the worker thread replaces it with a compressed copy.
     */
    public Bitmap signBitmap = null;   // 签名bitmap
    /**
     * Taken from llContent when upload is tapped, so it captures the bill as displayed at that
     * moment, including the signature preview.
     */
    public Bitmap signShotBitmap = null;   // 签名截屏bitmap
    public LoadingDialog loadingDialog9 = null;    // 进度对话框
    /**
     * Created while the activity is constructed on the main thread, so every post runs there.
     * onDestroy sets it to null, and each network callback checks for null before posting.
     */
    public Handler handler = new Handler();


    /**
     * pidCode travels as the "pidCode" extra and is read back under the same key in
     * initIntentData.
     */
    public static void start6(Context context, String pidCode) {
        Intent intent = new Intent(context, PayHistoryDetailActivity.class);
        intent.putExtra("pidCode", pidCode);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_history_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        // pidCode must be read before the two loads, since each sends it as its only parameter.
        // The two requests are not ordered against each other, so either callback may run first.
        pidCode = getIntent().getStringExtra("pidCode");
        loadBillDetails();
        loadProjectItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks and then nulling the field means a response that arrives
        // after destruction finds no handler and touches no views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * 快捷缴费单据详情
     */
    public final void loadBillDetails() {
        // A null parse result or an empty list leaves the screen untouched and bill still null.
        HttpRequest3
                .with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryBillDetails")
                .param("pidCode", pidCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        PayHistoryBean payHistoryBean = JsonUtils.fromJson(result, PayHistoryBean.class);
                        if (payHistoryBean != null) {
                            List<PayHistoryBean.DataBean> billList = payHistoryBean.data;
                            if (billList != null && billList.size() > 0) {
                                // When the response holds several bills the last one is used, e.g.
                                // a three-element list shows index 2.
                                bill = billList.get(billList.size() - 1);
                                tvName.setText(StringUtils.nullToEmpty(bill.zpsCtmname));
                                tvThisAccount.setText(StringUtils.nullToEmpty(bill.zpsPyamt));
                                tvReceiveAccount.setText(StringUtils.nullToEmpty(bill.zpsAccount));
                                tvReceivedAccount.setText(StringUtils.nullToEmpty(bill.zpsQuickpy));
                                tvOrganization.setText(StringUtils.nullToEmpty(bill.zpsEarname));
                                tvOrderNum.setText(StringUtils.nullToEmpty(bill.zpsOrderno));
                                tvPayTime.setText(StringUtils.nullToEmpty(bill.zpsPytime));

                                // 签名
                                if (bill.zpsSphoto != null) {
                                    // 已经上传签名
                                    tvRight.setVisibility(View.GONE);
                                    // A stored signature photo marks the bill as signed, so
                                    // tvRight and the bottom bar are hidden; the else branch shows
                                    // both again.
                                    llBottom.setVisibility(View.GONE);
                                    // A string that does not decode to a bitmap leaves
                                    // ivCustomerSign showing whatever it had before.
                                    Bitmap bitmap = ImageUtils2.stringToBitmap(bill.zpsSphoto);
                                    if (bitmap != null) {
                                        ivCustomerSign.setImageBitmap(bitmap);
                                    }
                                } else {
                                    // 未上传签名
                                    tvRight.setVisibility(View.VISIBLE);
                                    llBottom.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                });
    }


    /**
     * 快捷缴费项目单据列表
     */
    public final void loadProjectItems() {
        // Only a non-null item list replaces projectList and rebuilds the rows; an empty list
        // simply clears the rows.
        HttpRequest3
                .with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryItemList")
                .param("pidCode", pidCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        PayProjectListBean payProjectList = JsonUtils.fromJson(result, PayProjectListBean.class);
                        if (payProjectList != null) {
                            List<PayProjectListBean.DataBean> dataList = payProjectList.data;
                            if (dataList != null) {
                                projectList = dataList;
                                populateProjectItems();
                            }
                        }
                    }
                });
    }


    /**
     * 快捷缴费记录
     */
    public final void loadPayRecords() {
        // Runs on every tap of tv_see_record and fetches afresh. An empty list shows a toast
        // instead of the dialog, while a failed parse or a null list gives no feedback.
        HttpRequest3
                .with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryPyRecord")
                .param("pidCode", pidCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        ReceiveRecordBean receiveRecordBean = JsonUtils.fromJson(result, ReceiveRecordBean.class);
                        if (receiveRecordBean != null) {
                            List<ReceiveRecordBean.DataBean> dataList = receiveRecordBean.data;
                            if (dataList != null) {
                                receiveRecords = dataList;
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


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_see_record, R.id.tv_sign})
    public void onViewClicked(View view) {
        // One handler serves all four bound clicks, told apart by view id; any other id falls to
        // the default branch and is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                confirmUpload();
                break;
            case R.id.tv_see_record:
                loadPayRecords();
                break;
            case R.id.tv_sign:
                showSignatureDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 签名对话框
     */
    private void showSignatureDialog() {
        // Builds a new dialog on every tap, so each signing starts from a blank pad. The result
        // reaches the activity only through signBitmap and the preview in ivCustomerSign.
        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = view.findViewById(R.id.write_view);
        TextView tvClear = view.findViewById(R.id.tv_clear);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        LinearLayout llNotice = view.findViewById(R.id.ll_signature_notice);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int w = DisplayUtils2.getScreenWidth(context);
        int h = DisplayUtils2.getScreenHeight(context);
        params.width = w;
        // Multiplying before dividing keeps the fraction from truncating to zero, e.g. 2000 * 4 /
        // 5 = 1600 pixels tall, at full width and anchored at the bottom.
        params.height = h * 4 / 5;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(params);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The notice is hidden on the first stroke and is not shown again, even after clearing.
        writeView.setOnPathChangeListener(hasPath -> {
            if (hasPath) {
                llNotice.setVisibility(View.GONE);
            }
        });

        tvClear.setOnClickListener(v -> {
            writeView.clear();
        });

        tvConfirm.setOnClickListener(v -> {
            // The preview is updated even for an empty pad, but signBitmap changes only when a
            // path was drawn, so confirming an empty pad keeps any earlier signature for upload.
            dialog.dismiss();
            writeView.buildDrawingCache();
            Bitmap bitmap = writeView.getDrawingCache();
            ivCustomerSign.setImageBitmap(bitmap);

            // 若有签名
            if (bitmap != null && writeView.pathChanged) {
                signBitmap = ImageUtils2.removeTransparency(context, bitmap);
                // The variable named transparent holds the white colour value, and that is what
                // cropBorder receives along with the flattened bitmap.
                int transparent = getResources().getColor(R.color.white);
                signBitmap = ImageUtils2.cropBorder(signBitmap, transparent, 10);
            }
        });
    }

    /**
     * 上传签名
     */
    public void confirmUpload() {
        // Upload requires a signature confirmed in this activity instance's dialog.
        if (signBitmap == null) {
            ToastUtils.show("请先签名再上传!");
            return;
        }

        // 获取签名截屏
        int colorResId = getResources().getColor(R.color.white);
        // The snapshot is taken before the confirmation dialog opens, so it reflects llContent at
        // the moment of the tap; it stays stored even if the user does not confirm.
        signShotBitmap = ImageUtils2.viewToBitmap(llContent, colorResId);


        // 询问弹框
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage("确定上传签名文件吗");
        dialog.show();
        // The upload starts only from the confirm callback.
        dialog.setOnConfirmListener(
                () -> uploadSignature()
        );
    }


    /**
     * 上传签名
     */
    public final void uploadSignature() {
        // The loading dialog is attached to the last entry of activityStack and is dismissed by
        // whichever callback reports the outcome. File writing and the request then run off the
        // main thread.
        loadingDialog9 = new LoadingDialog(activityStack.get(activityStack.size() - 1), null);
        loadingDialog9.showWithTimeout();
        new Thread(this::uploadSignatureInBackground).start();
    }


    /**
     * 上传签名(线程中)
     */
    public final void uploadSignatureInBackground() {
        // Gives this thread a Looper so code that needs one can run here. Looper.loop at the end
        // runs pending messages and then returns, since the looper is quit first.
        Looper.prepare();

        // 照片
        File file = null;
        File file2 = null;

        // Both bitmaps are needed; without either one the thread ends without sending any request.
        if (signShotBitmap != null && signBitmap != null) {
            // 签名
            signBitmap = ImageUtils2.compressToSizeLimit(signBitmap);
            file = ImageUtils2.saveBitmapToAlbum(context, signBitmap);

            // 签名截屏
            signShotBitmap = ImageUtils2.compressToSizeLimit(signShotBitmap);
            file2 = ImageUtils2.saveBitmapToAlbum(context, signShotBitmap);

            // 请求签名
            postSignature(file, file2);

        }

        // 阻塞
        Looper.myLooper().quitSafely();
        Looper.loop();
    }


    /**
     * 请求签名
     *
     * @param file  签名
     * @param file2 签名截屏
     */
    public final void postSignature(File file, File file2) {
        // A new client is built for each upload. enqueue runs the call on OkHttp's own threads, so
        // this method returns at once and the worker thread then ends.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        UserDbHelper userDbHelper = UserDbHelper.getInstance(App.getAppContext());
        try {
            // If either file is null no part is added, and OkHttp refuses to build a multipart
            // body with no parts, so control reaches the catch block and the failure toast.
            if (file != null && file2 != null) {
                // The form keys are the literal strings given here and differ in case from the
                // bill's properties, e.g. zpsCtmcode is sent as zpsCtmCode; null values are sent
                // as empty strings. If bill is still null, reading its fields throws and the catch
                // block reports failure.
                body.addFormDataPart("zpsCtmCode", StringUtils.nullToEmpty(bill.zpsCtmcode))
                        .addFormDataPart("zpsCtmName", StringUtils.nullToEmpty(bill.zpsCtmname))
                        .addFormDataPart("zpsPidCode", StringUtils.nullToEmpty(bill.zpsPidcode))
                        .addFormDataPart("zpsPyAmt", StringUtils.nullToEmpty(bill.zpsPyamt))
                        .addFormDataPart("zpsAccount", StringUtils.nullToEmpty(bill.zpsAccount))
                        .addFormDataPart("zpsQuickPy", StringUtils.nullToEmpty(bill.zpsQuickpy))
                        .addFormDataPart("zpsEarName", StringUtils.nullToEmpty(bill.zpsEarname))
                        .addFormDataPart("zpsPyTime", StringUtils.nullToEmpty(bill.zpsPytime))
                        .addFormDataPart("zpsOrderno", StringUtils.nullToEmpty(bill.zpsOrderno))
                        .addFormDataPart("token", userDbHelper.getToken())
                        .addFormDataPart("mf1", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .addFormDataPart("mf2", file2.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file2));
            }

            MultipartBody requestBody = body.build();

            Request request = new Request.Builder()
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/uploadSignaturePhoto")
                    .post(requestBody)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp delivers this callback on its own thread, so UI work is posted to
                    // handler; after onDestroy the handler is null and the result is dropped.
                    Handler h = handler;
                    if (h != null) {
                        h.post(this::onUploadFailed);
                    }
                }

                private void onUploadFailed() {
                    ToastUtils.show("上传签名失败!");
                    loadingDialog9.dismissDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, off the main thread, and only the resulting string
                    // crosses to the UI thread.
                    String res = response.body().string();
                    Handler h = handler;
                    if (h != null) {
                        h.post(() -> onUploadResponse(res));
                    }
                }

                private void onUploadResponse(String res) {
                    loadingDialog9.dismissDialog();
                    CommonCode resBean = JsonUtils.fromJson(res, CommonCode.class);
                    // Success requires a parsed object with a non-null error member whose code is
                    // 1. Any other reply, including one that cannot be parsed, shows the failure
                    // toast and keeps the screen open.
                    if (resBean != null && resBean.error != null && resBean.error.code == 1) {
                        ToastUtils.show("上传签名成功");
                        // On success the value 111 is posted through EventBusHelper before the
                        // activity closes.
                        EventBusHelper.post(111);
                        finish();
                    } else {
                        ToastUtils.show("上传签名失败!");
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building the request, before enqueue runs, are reported the
            // same way as a failed call.
            e.printStackTrace();
            Handler h = handler;
            if (h != null) {
                h.post(this::onUploadError);
            }
        }
    }


    /**
     * 上传签名异常
     */
    public final void onUploadError() {
        ToastUtils.show("上传签名失败!");
        loadingDialog9.dismissDialog();
    }


    /**
     * 更新项目单据布局
     */
    public final void populateProjectItems() {
        // Rows are rebuilt from scratch, so a second load replaces the rows instead of appending
        // to them; each item inflates one child_project row.
        llItemContent.removeAllViews();
        for (int i = 0; i < projectList.size(); i++) {
            PayProjectListBean.DataBean payitem = projectList.get(i);
            View view = View.inflate(context, R.layout.child_project, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvMachedCount = view.findViewById(R.id.tv_incus_count);
            TextView tvDealCount = view.findViewById(R.id.tv_dealcus_count);
            TextView tvPrice = view.findViewById(R.id.tv_average);

            tvName.setText(StringUtils.nullToEmpty(payitem.zptName));
            // ctpNum is turned into text by concatenation. As wired here, tvDealCount shows
            // ctpPrice and tvPrice shows ctpAccount.
            tvMachedCount.setText(StringUtils.nullToEmpty(payitem.ctpNum + ""));
            tvDealCount.setText(StringUtils.nullToEmpty(payitem.ctpPrice));
            tvPrice.setText(StringUtils.nullToEmpty(payitem.ctpAccount));

            llItemContent.addView(view);
        }
    }


    /**
     * 显示收款记录弹出框
     */
    public final void showReceiveRecordDialog() {
        View view = View.inflate(context, R.layout.dialog_receive_record, null);
        ListView lv = view.findViewById(R.id.lv);
        // Each call builds a new adapter and dialog filled with the current receiveRecords.
        BaseListAdapter2<ReceiveRecordBean.DataBean> adapter = new ReceiveRecordAdapter<>();
        adapter.getData().addAll(receiveRecords);
        lv.setAdapter(adapter);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        int w = DisplayUtils2.getScreenWidth(context);
        int h = DisplayUtils2.getScreenHeight(context);
        params.width = w;
        // Up to four records keep the window's current height; with more, the height is set to
        // half the screen, e.g. 960 of 1920 pixels, and the list scrolls within it.
        if (adapter.getCount() > 4) {
            params.height = h / 2;
        }

        window.setAttributes(params);
        dialog.show();

        // Only the cancel icon is wired to close the dialog explicitly.
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dialog.dismiss());

    }

}
