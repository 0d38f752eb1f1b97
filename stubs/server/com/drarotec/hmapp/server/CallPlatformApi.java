package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the cloud call platform's seat sign-in (/sdk/agent/authenticate, under the seat's
 * register address): the stored "callSeats" row whose enterpriseId, crmId and password match
 * answers {"result":"0","data":row}, the row holding the extension, its SIP password and the
 * gateway (webrtcSips) and push socket (websocketUrl) addresses; any other seat gets result 1.
 * The sign-in is recorded as "callSignIns" rows.
 */
final class CallPlatformApi {
    private CallPlatformApi() {
    }

    static void register(ClinicServer server) {
        server.route("/sdk/agent/authenticate", call -> {
            server.store.insert("callSignIns", call.object());
            for (JsonObject seat : server.store.all("callSeats")) {
                if (String.valueOf(call.param("enterpriseId")).equals(Store.text(seat, "enterpriseId"))
                        && String.valueOf(call.param("crmId")).equals(Store.text(seat, "crmId"))
                        && String.valueOf(call.param("password")).equals(Store.text(seat, "password"))) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("result", "0");
                    reply.addProperty("description", "ok");
                    reply.add("data", seat);
                    return reply;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "1");
            reply.addProperty("description", "坐席号或密码错误");
            return reply;
        });
    }
}
