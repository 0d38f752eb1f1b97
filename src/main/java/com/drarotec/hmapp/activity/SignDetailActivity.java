package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ConsumeDetailBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcSignDetailRes;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.WriteView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.ConsumeDetailAdapter;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest;
import unnamed.ImageUtils2;
import unnamed.JsonCallback;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Detail of one deduction record of DeductionActivity (extras "keyWord" = record id, "isSigned"),
 * on the /api/ctmpay service: lists its items, takes a signature drawn in a dialog and uploads
 * the captured list as the signature image; a signed record shows its stored signature instead.
 */
public class SignDetailActivity extends BaseActivity {
    public LoadListView loadListView;
    public TextView tvCommit;
    public TextView tvSignature;

    public ConsumeDetailAdapter adapter;
    public String keyWord;
    public boolean signed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_detail;
    }

    @Override
    public void initView() {
    }

    /**
     * No view binder is generated for this screen, so the views are looked up here.
     */
    @Override
    public void initIntentData() {
        loadListView = findViewById(R.id.lv);
        tvCommit = findViewById(R.id.tv_commit);
        tvSignature = findViewById(R.id.tv_signature);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        tvCommit.setOnClickListener(this::onViewClicked);
        tvSignature.setOnClickListener(this::onViewClicked);
        keyWord = getIntent().getStringExtra("keyWord");
        signed = getIntent().getBooleanExtra("isSigned", false);
        adapter = new ConsumeDetailAdapter();
        loadListView.setAdapter(adapter);
        if (signed) {
            tvSignature.setText("查看签名");
        }
        tvCommit.setEnabled(false);
        loadSignDetail();
        // All items come from one request, so load-more only ends the loading indicator.
        loadListView.setInterface(() -> loadListView.finishLoad());
    }

    /**
     * State 0 is success; data is the list of the record's items.
     */
    private void loadSignDetail() {
        HttpRequest.get(CallConfig.getServerIp(context) + "/api/ctmpay/GetPidnoViewDetail?keyWord=" + keyWord)
                .headers("AppHeader_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        Gson gson = new Gson();
                        JsonObject res = gson.fromJson(asyncResult.getValue(), JsonObject.class);
                        if (res == null || !res.has("State") || res.get("State").getAsInt() != 0) {
                            ToastUtils.show(res != null && res.has("Message") ? res.get("Message").getAsString() : "加载失败");
                            return;
                        }
                        List<HmcSignDetailRes.DataList> dataList = gson.fromJson(res.get("data"),
                                new TypeToken<List<HmcSignDetailRes.DataList>>() {
                                }.getType());
                        if (dataList != null) {
                            for (HmcSignDetailRes.DataList sign : dataList) {
                                ConsumeDetailBean.DataBean.RowsBean row = new ConsumeDetailBean.DataBean.RowsBean();
                                row.obj = buildDetailItems(sign);
                                adapter.getRows().add(row);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_signature:
                if (signed) {
                    PhotoActivity.launchNew(this, keyWord, true);
                } else {
                    showSignatureDialog();
                }
                break;
            case R.id.tv_commit:
                NoticeDialog dialog = new NoticeDialog(context);
                dialog.setDesc("确定上传签名吗?");
                dialog.show();
                dialog.setOnConfirmListener(() -> uploadSignature());
                break;
        }
    }

    private void showSignatureDialog() {
        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = view.findViewById(R.id.write_view);
        LinearLayout llNotice = view.findViewById(R.id.ll_signature_notice);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.height = 4 * DisplayUtils2.getScreenHeight(context) / 5;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);
        if (!isFinishing()) {
            dialog.show();
        }
        writeView.setOnPathChangeListener((changed) -> {
            if (changed) {
                llNotice.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.tv_clear).setOnClickListener((v) -> writeView.clear());
        view.findViewById(R.id.tv_confirm).setOnClickListener((v) -> {
            dialog.dismiss();
            writeView.buildDrawingCache();
            Bitmap bitmap = writeView.getDrawingCache();
            // Only a pad that was drawn on enables commit.
            if (bitmap != null && writeView.pathChanged) {
                adapter.setSignBitmap(bitmap);
                tvCommit.setEnabled(true);
            }
        });
    }

    /**
     * The signed list is captured as one image and sent as Base64 with the record id.
     */
    public void uploadSignature() {
        Bitmap bitmap = ImageUtils2.compressToSizeLimit(ImageUtils2.captureListView(loadListView, context));
        Map<String, String> param = new HashMap<>();
        param.put("pid_Id", keyWord);
        param.put("pid_SignInfo", ImageUtils2.toBase64(bitmap));
        HttpRequest.post(CallConfig.getServerIp(context) + "/api/ctmpay/PidnoDecuctSign")
                .upJson(new Gson().toJson(param))
                .headers("AppHeader_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        JsonObject res = new Gson().fromJson(asyncResult.getValue(), JsonObject.class);
                        if (res == null || !res.has("State") || res.get("State").getAsInt() != 0) {
                            ToastUtils.show(res != null && res.has("Message") ? res.get("Message").getAsString() : "签名上传失败");
                            return;
                        }
                        Toast.makeText(SignDetailActivity.this, "签名上传成功", Toast.LENGTH_SHORT).show();
                        // DeductionActivity reloads its list on this event.
                        EventBusHelper.postEvent(new EventMessage<>(200));
                        signed = true;
                        tvSignature.setText("查看签名");
                        tvCommit.setEnabled(false);
                    }
                });
    }

    /**
     * One label/value pair per entry of sign_detail_name_list, as the cloud detail screen shows.
     */
    public List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> buildDetailItems(HmcSignDetailRes.DataList sign) {
        String[] names = context.getResources().getStringArray(R.array.sign_detail_name_list);
        String[] values = {sign.getPid_ctmcode(), sign.getPid_ctmname(), sign.getPid_idserno(),
                sign.getPid_tdatetime() == null ? "" : sign.getPid_tdatetime(), sign.getCtp_zptcodeName(),
                sign.getCtp_usenum(), sign.getCtp_subnum(), sign.getCpy_empcodeName1(),
                sign.getCpy_empcodeName2(), sign.getCpy_empcodeName4(), sign.getCpy_empcodeName5()};
        List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
        for (int i = 0; i < names.length && i < values.length; i++) {
            items.add(new ConsumeDetailBean.DataBean.RowsBean.ObjBean(names[i], values[i], false));
        }
        return items;
    }
}
