/*
 * Answers a scanned request to log in on a PC: the scanned code comes from the "code" extra, and
 * the agree or refuse button sets type to 1 or 2 and then calls submitLogin. submitLogin picks one
 * of two server APIs according to CallConfig.isNewHmcCloud. The newer path sends a JSON body and
 * reads a statusCode. The older path posts query parameters with the stored token in a header.
 * Both paths show a toast and close the screen once a reply reaches their success handler.
 */
package com.drarotec.hmapp.refactor.activity;

import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.ApiResultHandler;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.PostRequest;
import unnamed.AsyncResult;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

/**
 * 扫码登录pc端
 */
public class ScanWebLoginActivity extends BaseActivity {
    /**
     * Scanned code, sent unchanged as the request's code value.
     */
    public String code;
    /**
     * Set to 1 for agree or 2 for refuse right before submitLogin runs.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_web_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        code = getIntent().getStringExtra("code");
    }


    public final void submitLogin() {
        //新接口请求
        if (CallConfig.isNewHmcCloud(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("smGUID", code);
            // The same code goes out under both smGUID and qrCode.
            map.put("qrCode", code);
            map.put("type", type);
            String json = new Gson().toJson(map);
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/HmcCloud.UserService.Api/User/SweepCodeLogin")
                    .jsonRequest()
                    .executeWithBody(new ApiResultHandler() {
                        @Override
                        public void onFinish(String message) {
                            super.onFinish(message);
                            HmcNewBaseRes res = new Gson().fromJson(message, HmcNewBaseRes.class);
                            if (res != null) {
                                // On "Success", a string payload is shown as is and any other
                                // payload gives a generic toast; any other status shows the
                                // server's message.
                                if ("Success".equals(res.statusCode)) {
                                    Object data = res.data;
                                    if (data instanceof String) {
                                        ToastUtils.show((String) data);
                                    } else {
                                        ToastUtils.show("操作成功");
                                    }
                                } else {
                                    ToastUtils.show(res.message);
                                }
                            } else {
                                // A reply that parses to null shows a network-error toast but
                                // still closes the screen.
                                ToastUtils.show("网络出错");
                            }
                            // The screen closes once a reply that the handler passes arrives.
                            finish();
                        }

                        // Errors only go to the base handler and finish is not called, so the user
                        // stays here and can press agree or refuse again.
                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, json);

        } else {
            // The code is percent-encoded for the query string; for example, "a b" becomes
            // "a%20b".
            PostRequest<String> request = HttpRequest.<String>post(CallConfig.getServerIp(context) + "/api/login/SweepCodeLogin" + "?QRCode=" + Uri.encode(code) + "&Type=" + type)
                    .headers("DraroTec_10000000000", UserDbHelper.getInstance(context).getToken());
            //扫码登录
            request.execute(new JsonCallback() {
                @Override
                public void onSuccess(AsyncResult<String> result) {
                    // The server message is shown only when the body parses; the screen closes
                    // either way.
                    BaseResponse baseResponse = new Gson().fromJson(result.getValue(), BaseResponse.class);
                    if (baseResponse != null) {
                        ToastUtils.show(baseResponse.getMessage());
                    }
                    finish();
                }
            });
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_agree, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agree://同意登录
                type = 1;
                submitLogin();
                break;
            case R.id.tv_refuse://拒绝登录
                type = 2;
                submitLogin();
                break;
        }
    }
}
