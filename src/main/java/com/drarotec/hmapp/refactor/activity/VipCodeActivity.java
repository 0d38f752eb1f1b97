/*
 * Shows a customer's QR code. The activity takes a customer id from its intent and posts it to the
 * GetWechatUrl endpoint, with the stored user token as a header. It turns the URL in the reply
 * into a QR bitmap in declarationCode. A loading dialog opens before the request and is dismissed
 * on success or error. A reply with a non-zero state goes to handleError instead.
 */
package com.drarotec.hmapp.refactor.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.VipCode;

import unnamed.DisplayUtils2;
import unnamed.HttpRequest;
import unnamed.AsyncResult;
import unnamed.LoadingDialog;
import unnamed.JsonCallback;
import unnamed.PostRequest;
import unnamed.QrCodeUtil;
import unnamed.RequestParams;
import unnamed.CallConfig;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class VipCodeActivity extends BaseActivity {

    /**
     * Filled from the "ctmId" intent extra and sent as the ctmId request parameter, so it must be
     * set before requestWechatUrl runs.
     */
    public String customerId;
    @BindView(R.id.declaration_code)
    ImageView declarationCode;

    /**
     * Created lazily by showLoading and reused for later requests. Both callbacks null-check it
     * before dismissing.
     */
    public LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_code;
    }

    @Override
    public void initView() {
        // Depends on initIntentData having already set customerId; otherwise ctmId is null when
        // added to the request.
        requestWechatUrl();
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        customerId = getIntent().getStringExtra("ctmId");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestWechatUrl() {
        showLoading();
        // The token read here is sent as the value of the request header.
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams data = new RequestParams();
        data.put("ctmId", customerId);
        PostRequest<String> stringRequest = HttpRequest.<String>post(CallConfig.getBaseUrl(context) + "/api/AppCustomer/GetWechatUrl")
                .params(data);
        PostRequest<String> s = stringRequest
                .headers("DraroTec_13800000000", token);

        s.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                if (progressDialog != null)
                    progressDialog.dismissDialog();
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String stringData = response.getValue();
                if (progressDialog != null)
                    progressDialog.dismissDialog();
                // Gson returns null for a null or empty body. In that case neither branch runs,
                // and the user sees only the dismissed dialog.
                VipCode vipCode = new Gson().fromJson(stringData, VipCode.class);
                if (vipCode != null) {
                    // State 0 is success; any other state is passed with its message to
                    // handleError.
                    if (vipCode.getState() == 0) {
                        showWechatQrCode(VipCodeActivity.this, vipCode.getData().getWechatUrl());
                    } else {
                        handleError(vipCode.getMessage(), vipCode.getState() + "", VipCodeActivity.this);
                    }
                }
            }
        });
    }

    private void showLoading(){
        // Creating the dialog only once keeps repeated calls from stacking separate dialogs.
        if(progressDialog == null)
            progressDialog = new LoadingDialog(context, null);
        progressDialog.showWithTimeout();
    }

    private void renderQrCode(String wechatUrl) {
        declarationCode.setVisibility(View.VISIBLE);
        // The requested size is 200 dp converted to pixels for this screen. A null bitmap means
        // encoding failed.
        Bitmap bitmap = QrCodeUtil.createQrBitmap(wechatUrl, DisplayUtils2.dp2px(200));
        if (bitmap != null) {
            declarationCode.setImageBitmap(bitmap);
        } else {
            // On failure the view shows a gray placeholder code and a toast saying the customer
            // code could not be generated.
            declarationCode.setImageResource(R.mipmap.gray_code);
            ToastUtils.showToast("客户专属码生成失败!");
        }

    }

    /**
     * Static entry point that the anonymous JsonCallback uses, passing the outer activity
     * explicitly.
     */
    public static void showWechatQrCode(VipCodeActivity vipCodeActivity, String wechatUrl) {
        vipCodeActivity.renderQrCode(wechatUrl);
    }

}
