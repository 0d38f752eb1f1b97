package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the new server's login area (/api/Login/..., /api/User/SignOut): login answers the
 * stored user as the app's RefactorLoginBean reads it; a configuration value (login/GetConfigValue):
 * the stored setting "config:" + key, else the request's defaultValue; SweepCodeLogin keeps the state of a
 * PC login QR (setting "pcLogin:" + QRCode: Type 0 scanned, 1 agreed, 2 refused).
 */
final class NewLoginApi {
    private NewLoginApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Login/AppLoginNew", call -> {
            String token = store.login(call.account(), call.password());
            if (token == null) {
                return Replies.api(400001, "用户名或密码错误", null);
            }
            return Replies.api(loginData(store, store.user(call.account()), token));
        });
        server.route("/api/login/GetConfigValue", call -> Replies.api(store.get("config:" + call.param("key"), call.param("defaultValue"))));
        server.route("/api/login/SweepCodeLogin", call -> {
            store.set("pcLogin:" + call.param("QRCode"), call.param("Type"));
            return Replies.api(0, "1".equals(call.param("Type")) ? "登录成功" : "2".equals(call.param("Type")) ? "已拒绝登录" : "扫码成功", null);
        });
        server.route("/api/User/SignOut", call -> Replies.api(0, "退出成功", String.valueOf(store.logout(call.token()))));
    }

    /** The logged-in user as the new and cloud login replies carry it: the stored record, then the session. */
    static JsonObject loginData(Store store, JsonObject user, String token) {
        JsonObject d = user.deepCopy();
        d.remove("password");
        d.remove("id");
        d.addProperty("token", token);
        d.addProperty("userId", Store.text(user, "id"));
        d.addProperty("userCode", Store.text(user, "account"));
        d.addProperty("authCodeOrganizeId", Store.text(user, "organizeId"));
        d.addProperty("authCodeOrganizeName", Store.text(user, "organizeName"));
        d.addProperty("companyName", Store.text(user, "organizeName"));
        if (!d.has("azc_ifwnet")) {
            d.addProperty("azc_ifwnet", "YES");
        }
        if (!d.has("CallType")) {
            d.addProperty("CallType", "0"); // no call centre
        }
        d.addProperty("discount", user.has("discount") ? user.get("discount").getAsDouble() : 10.0);
        String version = store.get("serverVersion", "3.1.0");
        d.addProperty("mainServerVersion", version);
        JsonObject versionInfo = new JsonObject();
        versionInfo.addProperty("webVersionStr", version);
        d.add("versionInfo", versionInfo);
        return d;
    }
}
