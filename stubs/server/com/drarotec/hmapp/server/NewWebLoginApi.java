package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the new server's scan-to-log-in on a PC (/api/login/SweepCodeLogin): stores the
 * phone user's answer to the PC's QR code in "webLogins" {qrCode, type (1 agree, 2 refuse), account};
 * the user is the one whose token any header of the call carries.
 */
final class NewWebLoginApi {
    private NewWebLoginApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/login/SweepCodeLogin", call -> {
            JsonObject user = null;
            for (List<String> values : call.headers.values()) {
                for (String value : values) {
                    user = user == null ? store.userOfToken(value) : user;
                }
            }
            if (user == null) {
                return Replies.api(401, "未登录", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("qrCode", call.param("QRCode"));
            row.addProperty("type", call.param("Type"));
            row.addProperty("account", Store.text(user, "account"));
            store.insert("webLogins", row);
            return Replies.api(0, "1".equals(call.param("Type")) ? "已确认登录" : "已拒绝登录", null);
        });
    }
}
