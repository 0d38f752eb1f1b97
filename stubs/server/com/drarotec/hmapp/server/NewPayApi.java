package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's quick payments (/api/Ctmwspay/...): the stored "payBills" rows that
 * the list's filters select on their day ctfDate; ifSign "0" (all) selects settled and unsettled;
 * and a customer's accounts (/api/CtmAccount/GetAccountSelectList): the stored "accounts" rows
 * ({customerId, cat_ctype, key, code, name, balanceShow}) of the asked customerId and cat_ctype.
 */
final class NewPayApi {
    private NewPayApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmwspay/QueryPayList", call -> {
            JsonObject query = NewAppList.queryData(call);
            if ("0".equals(Store.text(query, "ifSign"))) {
                query.remove("ifSign");
            }
            List<JsonObject> rows = NewAppList.find(store, "payBills", query, "ctfDate", "startDate", "endDate", "condition");
            JsonObject data = new JsonObject();
            data.addProperty("Total", String.valueOf(rows.size()));
            data.addProperty("Records", String.valueOf(rows.size()));
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/CtmAccount/GetAccountSelectList", call -> Replies.api(store.find("accounts",
                Map.of("customerId", String.valueOf(call.param("customerId")), "cat_ctype", String.valueOf(call.param("cat_ctype"))))));
    }
}
