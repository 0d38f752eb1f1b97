/*
 * Shows the details of one payment record, identified by the pidId intent extra, and lets the user
 * sign it and upload the signature. initIntentData reads pidId and ifSign; initView uses them to
 * toggle the signing controls and to fetch the bill header and item list, and pull-to-refresh
 * repeats that without the loading indicator. Tapping sign opens a drawing dialog that sets
 * signatureBitmap. Tapping the right-hand button checks that signature and the loaded signData,
 * snapshots the content area, asks for confirmation, then compresses both images and posts them on
 * a worker thread. That thread keeps its Looper running until the server answers.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewPayProjectListBean;
import com.drarotec.hmapp.refactor.bean.NewReceiveRecordBean;
import com.drarotec.hmapp.refactor.bean.NewSignBean;
import com.drarotec.hmapp.ui.WriteView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.BaseListAdapter2;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.ImageUtils2;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.NoticeDialog;
import unnamed.ReceiveRecordAdapter;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class NewPayHistoryDetailActivity extends BaseActivity {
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
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Replaced wholesale by each item-details response and read only by renderProjectItems.
     */
    public List<NewPayProjectListBean.DataBean> projectItems = null;
    public List<NewReceiveRecordBean.DataBean> receiveRecords = null;
    public String pidId = null;
    public String ifSign = null;
    /**
     * First entry of the bill-details response; null until that request succeeds, which blocks
     * upload and supplies most upload parameters.
     */
    public NewSignBean.DataBean signData = null;
    public String remark = "";
    public String note = null;
    /**
     * Set only when the signature dialog is confirmed after drawing; upload is refused while it is
     * null.
     */
    public Bitmap signatureBitmap = null;
    /**
     * Screenshot of llContent taken in showUploadConfirm and uploaded as the second image.
     */
    public Bitmap contentSnapshot = null;
    /**
     * True for the first load; onSwipeRefresh sets it false and nothing sets it back, so every
     * later bill and item request runs without the loading indicator.
     */
    public boolean showLoading = true;
    /**
     * Created in startUpload and dismissed by the upload reply handlers on the worker thread.
     */
    public LoadingDialog progressDialog = null;
    public Handler handler = new Handler();

    /**
     * Stores both values under the keys that initIntentData reads back.
     */
    public static void start10(Context context, String pidId, String ifSign) {
        Intent intent = new Intent(context, NewPayHistoryDetailActivity.class);
        intent.putExtra("pidId", pidId);
        intent.putExtra("ifSign", ifSign);
        context.startActivity(intent);
    }

    /**
     * GETs the bill details for pidId, fills the header texts from the first entry, and shows the
     * first non-empty stored customer signature among all entries.
     */
    private void loadBillDetails() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryBillDetails")
                .param("pidId", pidId)
                .get()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String e) {
                        super.onFinish(e);
                        // Stops the refresh spinner before parsing, so it also stops when the body
                        // does not parse.
                        swipe.setRefreshing(false);
                        NewSignBean bean = JsonUtils.fromJson(e, NewSignBean.class);
                        if (bean == null) {
                            return;
                        }
                        List<NewSignBean.DataBean> data = bean.data;
                        if (data != null && data.size() > 0) {
                            signData = bean.data.get(0);
                            tvName.setText(StringUtils.orEmpty(signData.zpsCtmName));
                            tvThisAccount.setText(StringUtils.orEmpty(signData.zpsPyAmt));
                            tvReceiveAccount.setText(StringUtils.orEmpty(signData.zpsAccount));
                            tvReceivedAccount.setText(StringUtils.orEmpty(signData.zpsQuickPy));
                            tvOrganization.setText(StringUtils.orEmpty(signData.earName));
                            tvOrderNum.setText(StringUtils.orEmpty(signData.zpsOrderno));
                            tvPayTime.setText(StringUtils.orEmpty(signData.zpsPyTime));
                            // Scans from index 0, so the entry used for signData is checked too.
                            for (int i = 0; i < bean.data.size(); i++) {
                                NewSignBean.DataBean data1 = bean.data.get(i);
                                if (!TextUtils.isEmpty(data1.zpsDphoto)) {
                                    Bitmap bitmap = ImageUtils2.fromBase64(data1.zpsDphoto);
                                    if (bitmap != null) {
                                        ivCustomerSign.setImageBitmap(bitmap);
                                    }
                                    // Returns after the first non-empty photo whether or not it
                                    // decoded, so later entries are never tried.
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        swipe.setRefreshing(false);
                        ToastUtils.showError(e.getMessage());
                    }
                });
    }

    /**
     * GETs the item lines for pidId; when data is null the previous list and its rows stay on
     * screen.
     */
    private void loadItemDetails() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryItemDetailPay")
                .param("pidId", pidId)
                .get()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String e) {
                        super.onFinish(e);
                        NewPayProjectListBean bean = JsonUtils.fromJson(e, NewPayProjectListBean.class);
                        if (bean == null) {
                            return;
                        }
                        List<NewPayProjectListBean.DataBean> data = bean.data;
                        if (data != null) {
                            projectItems = data;
                            renderProjectItems();
                        }
                    }
                });
    }

    /**
     * Runs on each tap of tv_see_record, fetching again every time; an empty list shows a toast
     * instead of opening the dialog.
     */
    private void loadPayRecords() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryPyRecord")
                .param("pidId", pidId)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String e) {
                        super.onFinish(e);
                        NewReceiveRecordBean bean = JsonUtils.fromJson(e, NewReceiveRecordBean.class);
                        if (bean == null) {
                            return;
                        }
                        List<NewReceiveRecordBean.DataBean> data = bean.data;
                        if (data != null) {
                            receiveRecords = data;
                            if (receiveRecords.size() == 0) {
                                ToastUtils.show("暂无记录");
                            } else {
                                buildReceiveRecordDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Turns off the loading indicator and reruns initView, which re-applies visibility and reloads
     * bill and items but not pay records.
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.onRefresh(swipe);
        showLoading = false;
        initView();
    }

    /**
     * Clears old rows first so a refresh does not duplicate them, then inflates one child_project
     * row per item.
     */
    private void renderProjectItems() {
        llItemContent.removeAllViews();
        for (int i = 0; i < projectItems.size(); i++) {
            NewPayProjectListBean.DataBean item = projectItems.get(i);
            View view = View.inflate(context, R.layout.child_project, null);
            TextView tvName =  view.findViewById(R.id.tv_name);
            TextView tvInCount =  view.findViewById( R.id.tv_incus_count);
            TextView tvDealCount =  view.findViewById( R.id.tv_dealcus_count);
            TextView tvAverage =  view.findViewById( R.id.tv_average);
            tvName.setText(StringUtils.orEmpty(item.zptName));
            // Appending "" turns ctpNum into a String before the call.
            tvInCount.setText(StringUtils.orEmpty(item.ctpNum+""));
            tvDealCount.setText(StringUtils.orEmpty(item.ctpPrice));
            tvAverage.setText(StringUtils.orEmpty(item.ctpAccount));
            llItemContent.addView(view);
        }
    }

    /**
     * Bottom-anchored, full-width dialog listing the fetched records; dismissed by iv_cancel.
     */
    private void buildReceiveRecordDialog() {
        View view = View.inflate(context, R.layout.dialog_receive_record, null);
        ListView lv =  view.findViewById(R.id.lv);
        BaseListAdapter2<NewReceiveRecordBean.DataBean> adapter = new ReceiveRecordAdapter();
        // Copies the current records into the adapter's own list, so later responses do not change
        // an open dialog.
        adapter.getData().addAll(receiveRecords);
        lv.setAdapter(adapter);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int widthScreen = DisplayUtils2.getScreenWidth(context);
        int heightScreen = DisplayUtils2.getScreenHeight(context);
        layoutParams.width = widthScreen;
        int count = adapter.getCount();
        // Beyond four rows the height is capped at half the screen, for example 5 records on a
        // 1920-pixel-tall screen give 960; with four or fewer the dialog keeps the height from its
        // layout.
        if (count > 4) {
            layoutParams.height = heightScreen / 2;
        }
        window.setAttributes(layoutParams);
        dialog.show();
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Opens a bottom sheet at full width and four fifths of the screen height, for example 1600 on
     * a 2000-pixel screen, holding a WriteView to draw on.
     */
    private void showSignatureDialog() {
        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = view.findViewById(R.id.write_view);
        TextView tvClear =  view.findViewById(R.id.tv_clear);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        LinearLayout llSignatureNotice =  view.findViewById( R.id.ll_signature_notice);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtils2.getScreenWidth(context);
        attributes.height = DisplayUtils2.getScreenHeight(context) * 4 / 5;
        window.setGravity(Gravity.BOTTOM);// 底部弹出
        window.setWindowAnimations(R.style.popwindow_bottom_anim);// 弹出和隐藏的动画
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(attributes);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Hides the instruction panel once the listener reports true; it is not shown again after
        // a clear.
        writeView.setOnPathChangeListener(status -> {
            if (status) {
                llSignatureNotice.setVisibility(View.GONE);
            }
        });
        tvClear.setOnClickListener(v -> {
            writeView.clear();
        });
        // Dismisses first, then reads the WriteView's drawing cache as the signature image.
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            writeView.buildDrawingCache();
            Bitmap bitmap = writeView.getDrawingCache();
            // Preview is set even when nothing was drawn; only signatureBitmap depends on
            // pathChanged.
            ivCustomerSign.setImageBitmap(bitmap);
            // Without a changed path signatureBitmap keeps its earlier value, possibly null, so
            // showUploadConfirm can still refuse.
            if (bitmap != null && writeView.pathChanged) {
                bitmap = ImageUtils2.removeTransparency(context, bitmap);
                signatureBitmap = bitmap;
                // Trims a border of the white colour, with 10 as the size argument, from the
                // processed image; the result is what gets uploaded.
                bitmap = ImageUtils2.cropBorder(bitmap, getResources().getColor(R.color.white), 10);
                signatureBitmap = bitmap;
            }
        });
    }

    private void uploadSignature(File dFile, File sFile) {
        // The worker thread's looper runs until the reply has closed its loading dialog.
        final Looper looper = Looper.myLooper();
        HashMap<String, String> params = new HashMap<>();
        params.put("organizeId", signData.organizeId);
        params.put("zpsCtmCode", signData.zpsCtmCode);
        params.put("zpsCtmCodeId", signData.zpsCtmCodeId);
        params.put("zpsCtmName", signData.zpsCtmName);
        params.put("zpsPidCode", signData.zpsPidCode);
        params.put("zpsPidId", signData.zpsPidId);
        params.put("zpsOrderno", signData.zpsOrderno);
        // Pay time comes from the displayed text that loadBillDetails set, not from signData.
        params.put("zpsPyTime", tvPayTime.getText().toString());
        params.put("zpsPyAmt", signData.zpsPyAmt);
        params.put("zpsAccount", signData.zpsAccount);
        params.put("zpsQuickPy", signData.zpsQuickPy);
        // Both image files are sent as base64 strings inside the form parameters.
        params.put("zpsDphoto", ImageUtils2.fileToBase64(dFile));
        params.put("zpsSphoto", ImageUtils2.fileToBase64(sFile));
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/UploadSignaturePhoto")
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String e) {
                        super.onFinish(e);
                        // Quitting lets Looper.loop() in prepareAndUpload return, ending the
                        // worker thread; both handlers do it so neither outcome leaves the thread
                        // waiting.
                        looper.quitSafely();
                        progressDialog.dismissDialog();
                        NewBaseBean baseBean = JsonUtils.fromJson(e, NewBaseBean.class);
                        // Only State 0 counts as success; it posts integer event 111 and closes
                        // the screen, and any other body, including an unparsable one, reports
                        // failure.
                        if (baseBean != null && baseBean.State == 0) {
                            ToastUtils.show("签名上传成功");
                            EventBusHelper.postIntEvent(111);
                            finish();
                        } else {
                            ToastUtils.show("签名上传失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        looper.quitSafely();
                        progressDialog.dismissDialog();
                        ToastUtils.show("签名上传失败");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_history_detail;
    }

    @Override
    public void initView() {
        // Only the exact value "2" hides the upload button and bottom bar; any other value,
        // including null, shows them.
        if ("2".equals(ifSign)) {
            tvRight.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
        // Both requests start together and update separate views, so their order of arrival does
        // not matter.
        loadBillDetails();
        loadItemDetails();
    }

    @Override
    public void afterInit() {
        // Every pull on swipe goes through onSwipeRefresh.
        swipe.setOnRefreshListener(() -> {
            onSwipeRefresh();
        });
    }

    @Override
    public void initIntentData() {
        // Also prepares swipe and the status bar colour before the extras are read, so initView
        // can rely on pidId and ifSign.
        SwipeRefreshUtil.init(swipe);
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        Intent intent = getIntent();
        pidId = intent.getStringExtra("pidId");
        ifSign = intent.getStringExtra("ifSign");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps a repeated onDestroy from failing on the already cleared handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sign, R.id.tv_right, R.id.tv_see_record})
    public void onViewClicked(View view) {
        // Dispatches by view id for the four ids the binder routes here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_see_record:
                loadPayRecords();
                break;
            case R.id.tv_sign:
                showSignatureDialog();
                break;
            case R.id.tv_right:
                showUploadConfirm();
                break;
        }
    }

    /**
     * Runs on a worker thread. Looper.prepare() gives that thread a message queue so
     * Looper-dependent calls made from it can work. Looper.loop() returns once the upload has
     * answered, or at once when nothing is uploaded.
     */
    private void prepareAndUpload() {
        Looper.prepare();
        // Both images are compressed and written to files before uploading: the signature becomes
        // dFile and the content snapshot becomes sFile.
        if (contentSnapshot != null && signatureBitmap != null) {
            signatureBitmap = ImageUtils2.compressToSizeLimit(signatureBitmap);
            File dFile = ImageUtils2.saveBitmapToAlbum(context, signatureBitmap);
            contentSnapshot = ImageUtils2.compressToSizeLimit(contentSnapshot);
            File sFile = ImageUtils2.saveBitmapToAlbum(context, contentSnapshot);
            uploadSignature(dFile, sFile);
        } else {
            Looper.myLooper().quitSafely();
        }
        Looper.loop();
    }

    /**
     * Shows a progress dialog on the last activity in activityStack, then uploads on a new thread;
     * progressDialog is assigned before the thread starts so the reply handlers can dismiss it.
     */
    public final void startUpload() {
        progressDialog = new LoadingDialog(activityStack.get(activityStack.size() - 1), null);
        progressDialog.showWithTimeout();
        new Thread(() -> {
            prepareAndUpload();
        }).start();
    }

    /**
     * Refuses to continue without a signature or loaded bill data, captures llContent on a white
     * background while the screen is still unobscured, and starts the upload only when the notice
     * dialog is confirmed.
     */
    public void showUploadConfirm() {
        if (signatureBitmap == null) {
            ToastUtils.show("请先签名再上传!");
            return;
        }
        if (signData == null) {
            ToastUtils.show("数据加载中，请稍后再试");
            return;
        }
        int color = getResources().getColor(R.color.white);
        contentSnapshot = ImageUtils2.captureView(llContent, color);
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确定上传签名文件吗");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> {
            startUpload();
        });
    }
}
