package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the cloud server's check made before an appointment is saved: the customer's other
 * "ctmfuc_h" appointments on the asked day (GetfucdateInfo: ctmId, fucdate).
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
    }
}
