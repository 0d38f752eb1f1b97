package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the new server's home queries: the head counts of a home page (table "topPageData",
 * one row per organization and page code), filtered by the request's parameters.
 */
final class NewHomeApi {
    private NewHomeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/CommonReport/GetCurrentTopPageData", call -> {
            List<JsonObject> rows = store.find("topPageData", call.params);
            return Replies.api(rows.isEmpty() ? new JsonObject() : rows.get(0));
        });
    }
}
