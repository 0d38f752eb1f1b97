package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the new server's collection targets (/api/AppIncomeTargetzpt/...): Get answers the stored
 * "newIncomeTargets" row of the organizeId, amt_year and amt_type asked (an empty target when none is
 * stored); Post keeps the posted amounts as that row of its OrganizeId, saved over.
 */
final class NewIncomeTargetApi {
    private NewIncomeTargetApi() {
    }

    private static JsonObject target(Store store, String organizeId, ClinicServer.Call call) {
        return store.all("newIncomeTargets").stream().filter(r -> String.valueOf(organizeId).equals(Store.text(r, "organizeId"))
                && String.valueOf(call.param("amt_year")).equals(Store.text(r, "amt_year"))
                && String.valueOf(call.param("amt_type")).equals(Store.text(r, "amt_type"))).findFirst().orElse(null);
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppIncomeTargetzpt/Get", call -> {
            JsonObject row = target(store, call.param("organizeId"), call);
            return Replies.api(row == null ? new JsonObject() : row);
        });
        server.route("/api/AppIncomeTargetzpt/Post", call -> {
            JsonObject posted = call.object();
            posted.add("organizeId", posted.remove("OrganizeId"));
            JsonObject row = target(store, call.param("OrganizeId"), call);
            if (row == null) {
                store.insert("newIncomeTargets", posted);
            } else {
                store.update("newIncomeTargets", Store.text(row, "id"), posted);
            }
            return Replies.api(0, "保存成功", null);
        });
    }
}
