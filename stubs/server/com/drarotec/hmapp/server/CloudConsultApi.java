package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's consult detail (/HmcCloud.Customer.Api/Customer/GetCallInfoConsultationDetail):
 * the stored "consultations" row (the rows that GetCtmConsultationList lists) whose h_Id is the id asked.
 */
final class CloudConsultApi {
    private CloudConsultApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Customer.Api/Customer/GetCallInfoConsultationDetail", call -> {
            List<JsonObject> found = store.find("consultations", Map.of("h_Id", String.valueOf(call.param("id"))));
            return found.isEmpty() ? Replies.cloud("Fail", "记录不存在", null) : Replies.cloud(found.get(0));
        });
    }
}
