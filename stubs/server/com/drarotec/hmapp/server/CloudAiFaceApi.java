package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the cloud AI face consult's token (/HmcCloud.Report.Api/AiConsultationCtmcallinfo/
 * AiFaceToken?organizeId=): for a signed-in user, the access token of the face service stored for
 * that organisation under "aiFaceToken:&lt;organizeId&gt;"; none stored gives data.error.
 */
final class CloudAiFaceApi {
    private CloudAiFaceApi() {
    }

    static void register(ClinicServer server) {
        server.route("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/AiFaceToken", call -> {
            if (server.store.userOfToken(call.token()) == null) {
                throw new ClinicServer.Reply(401, Replies.cloud("Unauthorized", "未登录", null));
            }
            String token = server.store.get("aiFaceToken:" + call.param("organizeId"), null);
            JsonObject d = new JsonObject();
            if (token == null) {
                d.addProperty("error", "token获取失败");
            } else {
                d.addProperty("accessToken", token);
                d.addProperty("tokenType", "Bearer");
                d.addProperty("expiresIn", "86399");
                d.addProperty("expiresTime", System.currentTimeMillis() + 86399000L);
            }
            return Replies.cloud(d);
        });
    }
}
