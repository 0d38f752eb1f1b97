package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * STAND-IN of the new server's customer profile (/api/AppCustomer/...): the stored "customers" row
 * of the requested ctmId, its id also as H_Id, with its tags.
 */
final class NewCustomerApi {
    private NewCustomerApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppCustomer/GetCustomerInfo", call -> {
            JsonObject row = store.byId("customers", call.param("ctmId"));
            if (row == null) {
                return Replies.api(404, "客户不存在", null);
            }
            JsonObject data = row.deepCopy();
            data.addProperty("H_Id", Store.text(row, "id"));
            if (!data.has("tagList")) {
                data.add("tagList", new JsonArray());
            }
            return Replies.api(data);
        });
    }
}
