package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's deductions awaiting a signature (/api/ctmpay/...): the stored
 * "newDeductions" rows of the list's organization and days (pid_fdatetime) whose IfSign matches
 * the query string's (empty: all), newest first, one page of them; a deduction's detail (GetPidnoViewDetail):
 * the stored "newDeductionDetails" rows whose pid_Id is the keyWord; a signature (PidnoDecuctSign {pid_Id,
 * pid_SignInfo}) is stored in "newDeductionSigns" and marks the deduction of that Id signed.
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
        server.route("/api/ctmpay/GetPidnoViewDetail", call -> Replies.api(store.find("newDeductionDetails",
                Map.of("pid_Id", String.valueOf(call.param("keyWord"))))));
        server.route("/api/ctmpay/PidnoDecuctSign", call -> {
            JsonObject sign = store.insert("newDeductionSigns", call.object());
            for (JsonObject row : store.all("newDeductions")) {
                if (Store.text(sign, "pid_Id").equals(Store.text(row, "Id"))) {
                    row.addProperty("IfSign", true);
                    return Replies.api(null);
                }
            }
            return Replies.api(404, "划扣记录不存在", null);
        });
    }
}
