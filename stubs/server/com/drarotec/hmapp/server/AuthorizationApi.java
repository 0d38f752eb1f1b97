package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the device authorization endpoints. They are the vendor's licence check, so this
 * stand-in ALWAYS refuses them (HTTP 403, each family's error envelope, no grant code); runs and
 * tests begin behind them with the state a granted authorization leaves (see the test helper).
 */
final class AuthorizationApi {
    static final String REFUSED = "设备未授权：授权码校验不可用";

    private AuthorizationApi() {
    }

    static void register(ClinicServer server) {
        server.route("/hosp_interface/mvc/zsbAuthorizate/{action}", call -> {
            JsonObject reply = Replies.classic(-4, REFUSED, null);
            JsonObject data = new JsonObject();
            data.addProperty("type", "refused");
            data.addProperty("code", -4);
            data.addProperty("message", REFUSED);
            reply.add("data", data);
            throw new ClinicServer.Reply(403, reply);
        });
        server.route("/api/Open/AuthCodeVerify", call -> {
            throw new ClinicServer.Reply(403, Replies.api(403, REFUSED, null));
        });
        server.route("/api/user/queryPoint", call -> {
            throw new ClinicServer.Reply(403, Replies.api(403, REFUSED, null));
        });
        server.route("/HmcCloud.UserService.Api/AppAuthorizateCode/BindingAppAuthCodeVerifyAsync", call -> {
            throw new ClinicServer.Reply(403, Replies.cloud("Refused", REFUSED, "0"));
        });
    }
}
