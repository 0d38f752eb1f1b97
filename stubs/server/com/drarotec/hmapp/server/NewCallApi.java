package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the new server's call-centre numbers (/api/Newdiallog/SearchCallNumBindInfo): the stored
 * "callNumBinds" rows {cno, telType (2 the app), isBind (1 bound), tel} of the seat cno, on every side whatever
 * telType (the side that asks) is sent, as {code, msg, data}.
 */
final class NewCallApi {
    private NewCallApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Newdiallog/SearchCallNumBindInfo", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "成功");
            reply.add("data", Replies.GSON.toJsonTree(store.find("callNumBinds", Map.of("cno", String.valueOf(call.param("cno"))))));
            return reply;
        });
    }
}
