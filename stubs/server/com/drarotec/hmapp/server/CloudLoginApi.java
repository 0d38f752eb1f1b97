package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the cloud server's login area (/HmcCloud.UserService.Api/User/...): login answers
 * the stored user as the app's LoginParam / CloudLoginData read it; ChangePwd takes MD5s of the
 * old and new password ({reqData:{oldPass,newPass}}) and keeps the new one when the old matches;
 * SweepCodeLogin keeps, for a logged-in user, the state of a PC login QR (setting "pcLogin:" + qrCode:
 * type 0 scanned, 1 agreed, 2 refused). GetMinioConfig places the MinIO forward service (CloudMinioApi) at
 * this server's own address (the inner one at the setting "minioInnerUrl" when set).
 */
final class CloudLoginApi {
    private CloudLoginApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.UserService.Api/User/AppLogin", call -> {
            String token = store.login(call.account(), call.password());
            if (token == null) {
                return Replies.cloud("Fail", "用户名或密码错误", null);
            }
            return Replies.cloud(NewLoginApi.loginData(store, store.user(call.account()), token));
        });
        server.route("/HmcCloud.UserService.Api/User/ChangePwd", call -> {
            JsonObject user = store.userOfToken(call.token());
            JsonObject req = call.object().getAsJsonObject("reqData");
            if (user == null || !Store.md5(user.get("password").getAsString()).equals(req.get("oldPass").getAsString())) {
                return Replies.cloud("Fail", "原密码错误", null);
            }
            user.addProperty("password", req.get("newPass").getAsString());
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.UserService.Api/User/SweepCodeLogin", call -> {
            if (store.userOfToken(call.token()) == null) {
                return Replies.cloud("Fail", "请先登录", null);
            }
            store.set("pcLogin:" + call.param("qrCode", "smGUID"), call.param("type"));
            return Replies.cloud("1".equals(call.param("type")) ? "登录成功" : "扫码成功");
        });
        server.route("/HmcCloud.UserService.Api/User/AppSignOut", call -> Replies.cloud(store.logout(call.token())));
        server.route("/HmcCloud.UserService.Api/User/GetMinioConfig", call -> {
            JsonObject minio = new JsonObject();
            minio.addProperty("hmcMinIOApiInnerUrl", store.get("minioInnerUrl", server.url() + "/inner"));
            minio.addProperty("hmcMinIOApiOuterUrl", server.url() + "/outer");
            minio.addProperty("minIODeployUrl", server.url() + "/minio");
            minio.addProperty("minIOBucket", "photos");
            minio.addProperty("minIOAccessKey", "clinic");
            minio.addProperty("minIOSecretKey", "clinic-secret");
            return Replies.cloud(minio);
        });
    }
}
