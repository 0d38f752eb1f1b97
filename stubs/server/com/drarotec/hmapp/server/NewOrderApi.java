package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the new server's order history (/api/AppCtmzpt/...): the stored "orders" rows that
 * the list's filters (the customer ctmId, the organizeId) select, one page of them.
 */
final class NewOrderApi {
    private NewOrderApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppCtmzpt/GetCtmProductList", call -> {
            List<JsonObject> rows = NewAppList.find(store, "orders", call, null, null, null, null);
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
    }
}
