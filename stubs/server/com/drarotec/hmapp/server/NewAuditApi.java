package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN of the new server's approvals (/api/AuditInformation/...): the stored "audits" rows
 * whose bai_status is one of the list's (comma separated) and that the other filters select on
 * their createTime, one page of them; the detail of one (ctfId, its bai_status as status) and the
 * decision on a pending one (NEW/PFM): pass 1 makes it CFM, else NO, with the remark and pduList.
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
        server.route("/api/AuditInformation/GetAppDiscountAuditDetail", call -> {
            JsonObject row = auditOf(store, call);
            if (row == null) {
                return Replies.api(404, "审核不存在", null);
            }
            row = row.deepCopy();
            row.add("status", row.get("bai_status"));
            return Replies.api(row);
        });
        server.route("/api/AuditInformation/SubmitAuditResult", call -> {
            JsonObject row = auditOf(store, call);
            if (row == null || !Arrays.asList("NEW", "PFM").contains(Store.text(row, "bai_status"))) {
                return Replies.api(0, "审核失败", "-1");
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("bai_status", "1".equals(call.param("pass")) ? "CFM" : "NO");
            fields.addProperty("auditRemark", call.param("remark"));
            fields.addProperty("auditPduList", call.param("pduList"));
            store.update("audits", Store.text(row, "id"), fields);
            return Replies.api(0, "审核成功", "1");
        });
    }

    private static JsonObject auditOf(Store store, ClinicServer.Call call) {
        return store.all("audits").stream().filter(r -> String.valueOf(call.param("ctfId")).equals(Store.text(r, "ctfId")))
                .findFirst().orElse(null);
    }
}
