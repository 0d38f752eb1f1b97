package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the new server's call-centre numbers (/api/Newdiallog/SearchCallNumBindInfo): the stored
 * "callNumBinds" rows {cno, telType (2 desk phone), isBind (1 bound), tel} of the seat cno, and of the
 * telType when one is sent, as {code, msg, data}.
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
            reply.add("data", Replies.GSON.toJsonTree(store.find("callNumBinds", Map.of("cno", String.valueOf(call.param("cno")),
                    "telType", call.params.getOrDefault("telType", "")))));
            return reply;
        });
    }
}
