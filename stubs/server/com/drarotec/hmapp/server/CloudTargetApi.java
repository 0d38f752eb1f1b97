package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's collection targets (/HmcCloud.CashierManagement.Api/CloudPlatform)
 * and organisation list (/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync): a target is the
 * stored "incomeTargets" row of its organizeId, amt_year and amt_type; saving replaces it (by id)
 * or adds it. Organisations are the stored "organizes" rows ({h_Id, s_FullName}).
 */
final class CloudTargetApi {
    private CloudTargetApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.CashierManagement.Api/CloudPlatform/GetIncomeTargetzptForApp", call -> {
            List<JsonObject> found = store.find("incomeTargets", Map.of("organizeId", String.valueOf(call.param("organizeId")),
                    "amt_year", String.valueOf(call.param("amt_year")), "amt_type", String.valueOf(call.param("amt_type"))));
            return Replies.cloud(found.isEmpty() ? new JsonObject() : found.get(0));
        });
        server.route("/HmcCloud.CashierManagement.Api/CloudPlatform/AddIncomeTargetzptForApp", call -> {
            JsonObject target = call.object();
            String id = call.param("id");
            if (id == null || !store.update("incomeTargets", id, target)) {
                target.remove("id");
                store.insert("incomeTargets", target);
            }
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync", call -> Replies.cloud(store.all("organizes")));
    }
}
