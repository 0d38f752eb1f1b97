package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN of the new server's approvals (/api/AuditInformation/...): the stored "audits" rows
 * whose bai_status is one of the list's (comma separated) and that the other filters select on
 * their createTime, one page of them.
 */
final class NewAuditApi {
    private NewAuditApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AuditInformation/GetAppDiscountList", call -> {
            JsonObject query = NewAppList.queryData(call);
            List<String> wanted = Arrays.asList(String.valueOf(Store.text(query, "bai_status")).split(","));
            query.remove("bai_status");
            List<JsonObject> rows = NewAppList.find(store, "audits", query, "createTime", "startDate", "endDate", "keyWord");
            rows.removeIf(r -> !wanted.contains(Store.text(r, "bai_status")));
            return Replies.api(NewAppList.page(call, rows));
        });
    }
}
