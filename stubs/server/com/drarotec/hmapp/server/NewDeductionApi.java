package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN of the new server's deductions awaiting a signature (/api/ctmpay/...): the stored
 * "newDeductions" rows of the list's organization and days (pid_fdatetime) whose IfSign matches
 * the query string's (empty: all), newest first, one page of them.
 */
final class NewDeductionApi {
    private NewDeductionApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/ctmpay/GetDecuctProjectList", call -> {
            JsonObject query = NewAppList.queryData(call);
            query.addProperty("IfSign", call.params.getOrDefault("IfSign", ""));
            List<JsonObject> rows = NewAppList.find(store, "newDeductions", query, "pid_fdatetime", "startDate", "endDate", "keyWord");
            rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.text(r, "pid_fdatetime"))).reversed());
            return Replies.api(NewAppList.page(call, rows));
        });
    }
}
