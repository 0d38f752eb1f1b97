/*
 * Shows the detail rows of one consumption record, fetched by the id passed in the intent, and
 * lets the user draw a signature and upload an image of the whole list. initIntentData reads the
 * extras, attaches the adapter and starts loadSignDetail, which turns each server record into
 * name/value rows through buildDetailItems. The signature dialog hands the drawn bitmap to the
 * adapter and enables commit. Commit then goes through a confirm dialog and a storage permission
 * check, after which a worker thread captures the list as an image. The handler returns the Base64
 * result to the main thread for uploadSignature, which flips the shared signed flag.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.ConsumeDetailBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSignDetailRes;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.WriteView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.ConsumeDetailAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.ImageUtils2;
import unnamed.NoticeDialog;
import unnamed.PermissionHelper;
import unnamed.DisplayUtils2;

/**
 * <p>
 * 生成签名的图片并上传：pid_Id pid_SignInfo
 */
public class HmcSignDetailActivity extends BaseActivity {
    /**
     * These three fields are assigned by the generated view binder and are set back to null when
     * it unbinds.
     */
    @BindView(R.id.lv)
    LoadListView loadListView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_signature)
    TextView tv_signature;

    public ConsumeDetailAdapter adapter;

    /**
     * Taken from the "id" extra; sent as pid_Id in both requests and passed on to
     * HmcSignPhotoActivity.
     */
    public String pidId;
    /**
     * Decides whether the signature button opens the drawing dialog or the saved photo; becomes
     * true after a successful upload.
     */
    public boolean signed = false;
    public List<ConsumeDetailBean.DataBean.RowsBean> rows;
    /**
     * Both are written on the worker thread in generateSignature.
     */
    public File signFile;
    public String signBase64;

    /**
     * Issues a GET with pid_Id and parses the reply into HmcNewBaseRes<HmcSignDetailRes>; each
     * DataList entry becomes one RowsBean whose obj holds its name/value items. A null response or
     * null data returns without touching the list.
     */
    private void loadSignDetail() {
        HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/ProductConsume/PidnoViewDetailForApp").addParam("pid_Id", pidId)
                .get().enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        HmcNewBaseRes<HmcSignDetailRes> baseRes = new Gson().fromJson(data,
                                new TypeToken<HmcNewBaseRes<HmcSignDetailRes>>() {
                                }.getType());
                        if (baseRes == null) {
                            return;
                        }
                        HmcSignDetailRes signDetailRes = baseRes.data;
                        if (signDetailRes == null) {
                            return;
                        }
                        List<HmcSignDetailRes.DataList> dataList = signDetailRes.getDataList();
                        if (dataList != null) {
                            for (int i = 0; i < dataList.size(); i++) {
                                ConsumeDetailBean.DataBean.RowsBean rowsBean = new ConsumeDetailBean.DataBean.RowsBean();
                                rowsBean.name = "i";
                                List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> items = buildDetailItems(dataList.get(i));
                                rowsBean.obj = items;
                                rows.add(rowsBean);
                            }
                        }
                        // Also runs when dataList is null; in that case nothing new is appended.
                        adapter.getRows().addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
        pidId = getIntent().getStringExtra("id");
        // A missing isSigned extra counts as unsigned.
        signed = getIntent().getBooleanExtra("isSigned", false);
        rows = new ArrayList<>();
        adapter = new ConsumeDetailAdapter();
        loadListView.setAdapter(adapter);

        if (signed) {
            tv_signature.setText("查看签名");
        }

        loadSignDetail();

        // All detail rows come back in one request, so load-more only ends the loading state.
        loadListView.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadListView.finishLoad();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_signature:
                // Unsigned records open the drawing pad; signed ones open the photo screen for
                // pidId.
                if (!signed) {
                    showSignatureDialog();
                } else {
                    HmcSignPhotoActivity.start(this, pidId);
                }
                break;
            case R.id.tv_commit:
                confirmUpload();
                break;
        }
    }

    private void showSignatureDialog() {
        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = view.findViewById(R.id.write_view);
        TextView tvClear = view.findViewById(R.id.tv_clear);
        TextView tvComfirm = view.findViewById(R.id.tv_confirm);
        LinearLayout llSignatureNotice = view.findViewById(R.id.ll_signature_notice);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // 底部弹出，占屏幕高度的 4/5
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        // Multiplying before dividing keeps integer precision: a 1999 px screen gives 7996 / 5 =
        // 1599 px.
        lp.height = 4 * DisplayUtils2.getScreenHeight(context) / 5;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);
        // The dialog is not shown once the activity is finishing, because its window would no
        // longer be valid.
        if (!isFinishing()) {
            dialog.show();
        }
        writeView.setOnPathChangeListener(new WriteView.PathChangeListener() {
            @Override
            public void onPathChanged(boolean pathChanged) {
                // The hint hides after the first stroke and is not shown again in this dialog.
                if (pathChanged) {
                    llSignatureNotice.setVisibility(View.GONE);
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writeView.clear();
            }
        });
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                writeView.buildDrawingCache();
                Bitmap bitmap = writeView.getDrawingCache();
                // Requiring pathChanged means an untouched pad leaves commit disabled.
                if (bitmap != null && writeView.pathChanged) {
                    adapter.setSignBitmap(bitmap);
                    tvCommit.setEnabled(true);
                }
            }
        });
    }

    /**
     * Created on the main thread during activity construction, so messages sent from the worker
     * thread are handled there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1001：签名图片已生成，obj 为 Base64 内容
            if (msg.what == 1001) {
                uploadSignature((String) msg.obj);
            }
        }
    };

    /**
     * Capturing and encoding run off the main thread; the result reaches uploadSignature only
     * through the handler.
     */
    public void generateSignatureAsync(LoadListView listView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                generateSignature(listView);
            }
        }).start();
    }

    /**
     * Captures the list as one bitmap, shrinks it with compressToSizeLimit, saves a copy to
     * signFile, Base64-encodes it and posts the string as message 1001.
     */
    public final void generateSignature(LoadListView listView) {
        // 截取 listView 的内容发送至服务器
        Bitmap listBitmap = ImageUtils2.captureListView(listView, context);
        Bitmap bitmap = ImageUtils2.compressToSizeLimit(listBitmap);
        signFile = ImageUtils2.saveBitmapWithToast(bitmap, context);
        signBase64 = ImageUtils2.toBase64(bitmap);
        Message message = Message.obtain();
        message.obj = signBase64;
        message.what = 1001;
        handler.sendMessage(message);
    }

    /**
     * The granted permission list is not used; granting simply continues the same path as an
     * existing grant.
     */
    public final void onStoragePermissionGranted(List perms) {
        generateSignatureAsync(loadListView);
    }

    public final void checkStoragePermission() {
        // With MANAGE_EXTERNAL_STORAGE already granted, capture starts at once; otherwise
        // read/write access is requested and onStoragePermissionGranted is passed as the callback.
        if (PermissionHelper.isPermissionGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            generateSignatureAsync(loadListView);
        } else {
            AppConfigManager.getInstance().requestReadWritePermission(this, this::onStoragePermissionGranted);
        }
    }

    /**
     * Sends a JSON body of pid_Id and pid_SignInfo. On finish it posts event code 200, marks the
     * record signed, relabels the button and disables commit. Because signed is now true, the
     * button opens the photo, so commit cannot be re-enabled through the dialog.
     */
    public void uploadSignature(String signInfo) {
        Map<String, String> param = new HashMap<>();
        param.put("pid_Id", pidId);
        param.put("pid_SignInfo", signInfo);
        String parString = new Gson().toJson(param);
        HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/ProductConsume/PidnoDecuctSign").post()
                .enqueueWithBody(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        Toast.makeText(HmcSignDetailActivity.this, "签名上传成功", Toast.LENGTH_SHORT).show();
                        EventBusHelper.postEvent(new EventMessage<>(200));
                        signed = true;
                        tv_signature.setText("查看签名");
                        tvCommit.setEnabled(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, parString);
    }

    private void confirmUpload() {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确定上传签名吗?");
        dialog.show();
        // The upload flow starts only when the user confirms; closing the dialog any other way
        // does nothing.
        dialog.setOnConfirmListener(() -> checkStoragePermission());
    }

    /**
     * Pairs each label in sign_detail_name_list with the value at the same index. Only indices 0
     * to 10 are filled, so the array needs at least 11 entries. Any extra labels get null values.
     */
    public List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> buildDetailItems(HmcSignDetailRes.DataList sign) {
        List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
        final String[] names = context.getResources().getStringArray(R.array.sign_detail_name_list);
        String[] values = new String[names.length];
        values[0] = sign.getPid_ctmcode();
        values[1] = sign.getPid_ctmname();
        values[2] = sign.getPid_idserno();
        // A null or empty date is shown as an empty string rather than null.
        if (!TextUtils.isEmpty(sign.getPid_tdatetime())) {
            values[3] = sign.getPid_tdatetime();
        } else {
            values[3] = "";
        }
        values[4] = sign.getCtp_zptcodeName();
        values[5] = sign.getCtp_usenum();
        values[6] = sign.getCtp_subnum();
        values[7] = sign.getCpy_empcodeName1();
        values[8] = sign.getCpy_empcodeName2();
        values[9] = sign.getCpy_empcodeName4();
        values[10] = sign.getCpy_empcodeName5();
        for (int i = 0; i < names.length; i++) {
            items.add(new ConsumeDetailBean.DataBean.RowsBean.ObjBean(names[i], values[i], false));
        }
        return items;
    }
}
