package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's check made before an appointment is saved: the customer's other
 * "ctmfuc_h" appointments on the asked day (GetfucdateInfo: ctmId, fucdate); and the customer that a new
 * appointment is made for (Declaration/GetWithCusomter): the stored "customers" row whose h_Id is
 * ReqData.CustomerId, as cusotmerInfo; asked for a phone consult (ReqData.Id, a "ctmicall" row), that row as
 * declarationDetail with its customer (ctf_ctmcode_id).
 */
final class CloudAppointApi {
    private CloudAppointApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/GetfucdateInfo", call -> {
            List<JsonObject> rows = new ArrayList<>();
            String day = call.params.getOrDefault("fucdate", "");
            for (JsonObject row : store.all("ctmfuc_h")) {
                if (String.valueOf(Store.text(row, "ctf_ctmId")).equals(call.params.get("ctmId"))
                        && String.valueOf(Store.text(row, "ctf_fuctime")).startsWith(day)) {
                    rows.add(row);
                }
            }
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Declaration.Api/Declaration/GetWithCusomter", call -> {
            JsonObject reply = new JsonObject();
            JsonObject declaration = store.byId("ctmicall", call.param("ReqData.Id"));
            String customerId = declaration == null ? call.param("ReqData.CustomerId") : Store.text(declaration, "ctf_ctmcode_id");
            for (JsonObject row : store.find("customers", Map.of("h_Id", String.valueOf(customerId)))) {
                reply.add("cusotmerInfo", row);
            }
            if (declaration != null) {
                JsonObject detail = declaration.deepCopy();
                detail.add("h_Id", declaration.get("id"));
                reply.add("declarationDetail", detail);
            }
            return Replies.cloud(reply);
        });
    }
}
