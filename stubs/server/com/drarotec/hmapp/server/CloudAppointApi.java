package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the cloud server's appointment editor calls: the form of a module (stored table
 * "moduleForm:&lt;moduleId&gt;"), a customer's other appointments on a day, and the save of an
 * appointment into "ctmfuc_h" (a new one without h_Id, else the one with that h_Id is updated).
 */
final class CloudAppointApi {
    private CloudAppointApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/ModuleButton/List",
                call -> Replies.cloud(store.all("moduleForm:" + call.params.get("moduleId"))));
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
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/AddOrEditCtmfuc_hSubmit", call -> {
            JsonObject row = call.object();
            String id = Store.text(row, "h_Id");
            if (id != null && !id.isEmpty()) {
                return store.update("ctmfuc_h", id, row) ? Replies.cloud(id) : Replies.cloud("404", "预约不存在", null);
            }
            JsonObject saved = store.insert("ctmfuc_h", row);
            saved.addProperty("h_Id", Store.text(saved, "id"));
            return Replies.cloud(Store.text(saved, "id"));
        });
    }
}
