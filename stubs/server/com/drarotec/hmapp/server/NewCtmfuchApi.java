package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the new server's appointments (/api/Ctmfuch/...): the stored "ctmfuch" rows that the
 * list's filters select on their day ctf_fucdate, one page of them as {Total, Records, Rows}.
 */
final class NewCtmfuchApi {
    private NewCtmfuchApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmfuch/GetListByPaging", call -> {
            List<JsonObject> rows = NewAppList.find(store, "ctmfuch", call, "ctf_fucdate", "StartDate", "EndDate", "keyword");
            JsonObject data = new JsonObject();
            data.addProperty("Total", rows.size());
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
    }
}
