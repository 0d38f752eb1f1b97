package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN of the new server's approvals (/api/AuditInformation/...): the stored "audits" rows
 * whose bai_status is one of the list's (comma separated), whose bai_type (if any) is the one asked (empty: any)
 * and that the other filters select on
 * their createTime, one page of them; the detail of one (ctfId, its bai_status as status) and the
 * decision on a pending one (NEW/PFM): pass 1 makes it CFM, else NO, with the remark and pduList;
 * a bill's (ctfId) totals over all its requests, approved and pending (GetAuditTotalCtfInfo).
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
            String type = Store.text(query, "bai_type");
            query.remove("bai_type");
            List<JsonObject> rows = NewAppList.find(store, "audits", query, "createTime", "startDate", "endDate", "keyWord");
            rows.removeIf(r -> !wanted.contains(Store.text(r, "bai_status")) || type != null && !type.isEmpty() && r.has("bai_type") && !type.equals(Store.text(r, "bai_type")));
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
        server.route("/api/AuditInformation/GetAuditTotalCtfInfo", call -> Replies.api(billTotals(store, call.param("ctfId"))));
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

    /**
     * A bill's audit totals: the items (pdtList[].zptList[]: price, turnover) of its approved (CFM)
     * requests as auditList, of its pending (NEW/PFM) ones as unAuditList, their counts and sums.
     */
    private static JsonObject billTotals(Store store, String ctfId) {
        JsonObject data = new JsonObject();
        com.google.gson.JsonArray audited = new com.google.gson.JsonArray();
        com.google.gson.JsonArray pending = new com.google.gson.JsonArray();
        double total = 0;
        double before = 0;
        double after = 0;
        double open = 0;
        for (JsonObject r : store.all("audits")) {
            if (!String.valueOf(ctfId).equals(Store.text(r, "ctfId")) || !r.has("pdtList")) {
                continue;
            }
            boolean done = "CFM".equals(Store.text(r, "bai_status"));
            data.add("orderTime", r.get("createTime"));
            data.add("auditTime", r.get("createTime"));
            for (com.google.gson.JsonElement group : r.getAsJsonArray("pdtList")) {
                for (com.google.gson.JsonElement e : group.getAsJsonObject().getAsJsonArray("zptList")) {
                    JsonObject item = e.getAsJsonObject();
                    double price = item.get("price").getAsDouble();
                    double paid = item.has("turnover") ? item.get("turnover").getAsDouble() : price;
                    total += paid;
                    (done ? audited : pending).add(item);
                    before += done ? price : 0;
                    after += done ? paid : 0;
                    open += done ? 0 : price;
                }
            }
        }
        data.addProperty("totalPrice", total);
        data.addProperty("auditCount", audited.size());
        data.addProperty("unAuditCount", pending.size());
        data.addProperty("auditPriceAll", before);
        data.addProperty("auditAccountAll", after);
        data.addProperty("unAuditPriceAll", open);
        data.add("auditList", audited);
        data.add("unAuditList", pending);
        return data;
    }

    private static JsonObject auditOf(Store store, ClinicServer.Call call) {
        return store.all("audits").stream().filter(r -> String.valueOf(call.param("ctfId")).equals(Store.text(r, "ctfId")))
                .findFirst().orElse(null);
    }
}
