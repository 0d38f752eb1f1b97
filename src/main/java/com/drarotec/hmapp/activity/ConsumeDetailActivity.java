/*
 * Shows the paged line items of one consumption record and lets the user draw, upload and view a
 * signature and open an evaluation screen. The record arrives as a serialized intent extra. Its
 * page id, customer id, and sign and evaluation states set the button labels and feed the
 * presenter requests. The presenter returns list pages as JSON through showToast, which replaces
 * or appends rows depending on page. A drawn signature goes to the adapter and enables the commit
 * view. Confirming the upload first asks for storage permission, and the upload's success callback
 * switches to the signed state and sets result 202.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.ConsumeBean;
import com.drarotec.hmapp.bean.ConsumeDetailBean;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.WriteView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConsumeDetailAdapter;
import unnamed.ConsumeDetailPresenter;
import unnamed.ConsumeDetailView;
import unnamed.DisplayUtils2;
import unnamed.NoticeDialog;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils3;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;

public class ConsumeDetailActivity extends BaseMvpActivity<ConsumeDetailPresenter> implements ConsumeDetailView {

    @BindView(R.id.rl_consume)
    RelativeLayout rlConsume;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_evaluate)
    Button tvEvaluate;
    @BindView(R.id.tv_signature)
    Button tvSignature;

    /**
     * Filled in initIntentData from the "consume" extra. If the extra is missing it stays null,
     * and pageId, custId and both states stay null too.
     */
    public ConsumeBean.DataBean consumeData = null;
    public String pageId = null;
    public String signState = null;
    public String evalState = null;
    public String custId = null;
    /**
     * signed gates the evaluate button and chooses between viewing and drawing a signature.
     * evaluated is passed on to the evaluation screen.
     */
    public boolean signed = false;
    public boolean evaluated = false;
    /**
     * page starts at 1 and grows by one per load-more. showToast treats page 1 as a fresh list and
     * any later page as an append.
     */
    public int page = 1;
    public int pageSize = 10;
    public boolean refresh = true;
    public ConsumeDetailAdapter adapter = null;
    public boolean hasMore = true;
    public Map<String, String> params = new HashMap<>();

    @Override
    public ConsumeDetailPresenter createPresenter() {
        return new ConsumeDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_detail;
    }

    @Override
    public void initView() {
        // Each state is compared with a fixed string: a match relabels its button and sets its
        // flag, while anything else, including null, keeps the defaults. This depends on
        // initIntentData having already run; before that both states are null and nothing matches.
        if ("\u5df2\u7b7e\u540d".equals(signState)) {
            tvSignature.setText("\u67e5\u770b\u7b7e\u540d");
            signed = true;
        }
        if ("\u5df2\u8bc4\u4ef7".equals(evalState)) {
            evaluated = true;
            tvEvaluate.setText("\u67e5\u770b\u8bc4\u4ef7");
        }
    }
    @Override
    public void afterInit() {
        super.afterInit();
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced and refresh cleared before the request so that showToast
                // appends instead of replacing. For example, after the first load this asks for
                // page 2 with pageSize 10.
                page++;
                refresh = false;
                lv.finishLoad();
                presenter.requestList(refresh, pageId, custId, String.valueOf(page), String.valueOf(pageSize));
            }
        });
    }
    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when no "consume" extra was put, and the null check
        // below covers that case.
        consumeData = (ConsumeBean.DataBean) intent.getSerializableExtra("consume");
        if (consumeData != null) {
            pageId = consumeData.cpy_pageid;
            signState = consumeData.cpy_ifsign;
            evalState = consumeData.cpy_ifeval;
            custId = consumeData.ctm_id;
        }
        // The adapter is created and attached here, so showToast and setSignatureBitmap depend on
        // initIntentData having run before any data or signature arrives.
        adapter = new ConsumeDetailAdapter();
        lv.setAdapter(adapter);
        // Commit stays disabled until a signature bitmap has been handed to an adapter that holds
        // rows.
        tvCommit.setEnabled(false);
    }

    @Override
    public void initView2() {
        // Requests the first page: refresh is true and page is 1 at this point unless load-more
        // has already run.
        presenter.requestList(refresh, pageId, custId, String.valueOf(page), String.valueOf(pageSize));
    }


    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_evaluate, R.id.tv_signature})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_commit://提交签名
                showUploadConfirm();
                break;
            case R.id.tv_evaluate://评价
                // Evaluation is only offered after signing; otherwise a short toast is shown. The
                // request code 301 is matched again in onActivityResult.
                if (signed) {
                    intent = new Intent(this, EvaluateActivity.class);
                    intent.putExtra("consume", consumeData);
                    intent.putExtra("isEvaluate", evaluated);
                    startActivityForResult(intent, 301);
                } else {
                    Toast.makeText(this, "\u8bf7\u5148\u63d0\u4ea4\u7b7e\u540d", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_signature://电子签名
                // Once signed, the saved signature is shown through PhotoActivity for pageId;
                // before that, the drawing dialog opens instead.
                if (signed) {
                    PhotoActivity.launch(this, pageId);
                } else showSignatureDialog();
                break;
        }
    }

    private void confirmSignatureUpload() {
        requestWritePermission();
    }

    private void showUploadConfirm() {
        final NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("\u786e\u5b9a\u4e0a\u4f20\u7b7e\u540d\u5417?");
        dialog.show();
        // The confirm action only goes through the permission request, so the upload starts only
        // after storage access is granted.
        dialog.setOnConfirmListener(() -> confirmSignatureUpload());
    }


    //显示签名对话框
    private void showSignatureDialog() {
        // The dialog takes the full screen width and four fifths of the height and sits at the
        // bottom. For example, a 1080x2400 screen gives 1080 by 1920; multiplying before dividing
        // keeps the integer result exact to within a pixel.
        View view = View.inflate(context, R.layout.dialog_signature, null);
        WriteView writeView = view.findViewById(R.id.write_view);
        TextView tvClear = view.findViewById(R.id.tv_clear);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        final LinearLayout llNotice = view.findViewById(R.id.ll_signature_notice);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = DisplayUtils2.getScreenWidth(context);
        int height = DisplayUtils2.getScreenHeight(context);
        lp.width = width;
        lp.height = height * 4 / 5;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing())
            dialog.show();
        // The hint layout is hidden the first time the view reports a drawn path, and nothing here
        // shows it again.
        writeView.setOnPathChangeListener((has) -> {
            if (has)
                llNotice.setVisibility(View.GONE);
        });
        tvClear.setOnClickListener((v) -> writeView.clear());
        // The drawing cache is read after dismiss. A bitmap reaches setSignatureBitmap only when
        // one was built and writeView.pathChanged is true, so an untouched pad leaves commit
        // disabled.
        tvConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            writeView.buildDrawingCache();
            Bitmap bitmap = writeView.getDrawingCache();
            if (bitmap != null) {
                if (writeView.pathChanged) {
                    if (DisplayUtils2.isDarkMode(context)) {
                        setSignatureBitmap(bitmap);
                    } else {
                        setSignatureBitmap(bitmap);
                    }
                }
            }
        });
    }

    public void setSignatureBitmap(Bitmap bitmap) {
        // With an empty adapter the bitmap is dropped and commit stays disabled, so a signature
        // can be committed only after at least one row has loaded.
        if (adapter.getCount() > 0) {
            adapter.setSignBitmap(bitmap);
            tvCommit.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//评价成功，跳转回来改变评价状态
        super.onActivityResult(requestCode, resultCode, data);
        // 301 is the request code used for the evaluation screen and 302 the result code expected
        // back. The same 302 is passed on as this activity's own result.
        if (requestCode == 301 && resultCode == 302) {
            tvEvaluate.setText("\u67e5\u770b\u8bc4\u4ef7");
            evaluated = true;
            setResult(302);
        }
    }

    @Override
    public void showToast(String result) {
        // The list response arrives here as JSON and is parsed into ConsumeDetailBean.
        // detailBean.data must be present, or reading rows throws.
        lv.finishLoad();
        Gson gson = new Gson();
        ConsumeDetailBean detailBean = gson.fromJson(result, ConsumeDetailBean.class);
        List<ConsumeDetailBean.DataBean.RowsBean> rows = detailBean.data.rows;
        // Page 1 replaces all rows. On a later page, a null or empty batch clears hasMore. For
        // example, page 3 returning an empty list sets hasMore to false and leaves the existing
        // rows as they are.
        if (page == 1) {
            adapter.getRows().clear();
        } else {
            if (rows == null || rows.size() == 0) {
                hasMore = false;
            }
        }
        if (rows != null) {
            adapter.getRows().addAll(rows);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onUploadSuccess(Bitmap signBitmap) {//上传签名成功
        // After upload the screen switches to the signed state, so the signature button now opens
        // the saved image. Commit is disabled again and result 202 is set.
        Toast.makeText(this, "\u7b7e\u540d\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
        signed = true;
        tvSignature.setText("\u67e5\u770b\u7b7e\u540d");
        tvCommit.setEnabled(false);
        this.setResult(202);
    }

    @Override
    public void onUploadFailed() {

    }


    /**
     * 请求存储权限
     * Request storage permission
     */
    public void requestWritePermission() {
        // The presenter upload runs only from onGranted. The two denial callbacks show a toast and
        // do not upload.
        PermissionUtils3.requestPermission(context, PermissionConstants.PermissionGroup.STORAGE, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                presenter.loadConsumeDetail(lv, pageId, custId);
            }

            @Override
            public void onRationale() {

            }

            @Override
            public void onDenied() {
                ToastUtils.show("\u8bf7\u8d4b\u4e88\u8bfb\u5199\u6743\u9650\uff0c\u5426\u5219\u5e94\u7528\u5c06\u65e0\u6cd5\u4fdd\u5b58\u548c\u4e0a\u4f20\u7b7e\u540d\uff01");
            }

            @Override
            public void deny() {
                ToastUtils.show("\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u53bb\u8bbe\u7f6e\u754c\u9762\u624b\u52a8\u6388\u4e88\u8bfb\u5199\u6743\u9650");
            }
        });
    }
}
