/*
 * Signs the current user out on the server whenever its broadcast arrives. It sends the stored
 * login name, the saved authority code and a resolved device id to the sign-out endpoint through
 * HttpRequest3. The request is asynchronous, and both result callbacks only defer to
 * ApiResultHandler, so nothing local changes here.
 */
package com.drarotec.hmapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DeviceIds;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

public class LogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        signOut(context);
    }

    /**
     * 退出登录
     */
    public final void signOut(Context context) {
        Map<String, String> requestParams3 = new HashMap<>();
        requestParams3.put("account", UserDbHelper.getInstance(context).getLgnName());
        requestParams3.put("appLoginAuthCode", SpUtils.getString(context, "AUTHORITY_CODE"));
        requestParams3.put("appLoginDeviceNum", DeviceIds.resolveDeviceId(context));
        Gson gson = new Gson();
        String jsonText = gson.toJson(requestParams3);
        // The endpoint is built from the configured server address and sent in cloud API mode.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/User/SignOut")
                .useCloudApi()
                .params(requestParams3)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }
}
