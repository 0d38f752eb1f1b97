package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's approvals list (/HmcCloud.CashierManagement.Api/AuditInformationOldVersion):
 * the stored "audits" rows whose "status" and "type" match bai_status and bai_type (an empty value matches
 * all; a status NEW/PFM counts as 0, CFM 1, NO 2, CAN 3) and whose ctmName or ctmCode holds keyWord, one
 * page of them (pageRequest.page, pageRequest.pageSize; flat page and pageSize for the list by audit number).
 * The discount detail (GetAppDiscountAuditDetailByCtfId) is the "audits" row of bai_auditNumber ctfId;
 * AuditInformationSubmit sets status CFM (ispass) or NO and bai_reviewRemark (contents) on the rows of
 * bai_auditNumber, or else on those whose h_Id is among keyValues. The bill's totals (GetAuditTotalCtfInfoForApp)
 * gather the zptList items of the rows of bai_auditNumber ctfId: those of CFM rows are the audited ones (their
 * count, price and turnover sums), the others the unaudited ones (count and price sum); totalPrice sums all turnovers.
 */
final class CloudAuditApi {
    private static final Map<String, String> STATUS_CODES = Map.of("NEW", "0", "PFM", "0", "CFM", "1", "NO", "2", "CAN", "3");

    private CloudAuditApi() {
    }

    private static List<JsonObject> matching(Store store, JsonObject req) {
        String status = req.get("bai_status").getAsString();
        String type = req.get("bai_type").getAsString();
        String words = req.get("keyWord").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.all("audits")) {
            String rowStatus = String.valueOf(Store.text(row, "status"));
            if ((status.isEmpty() || status.equals(STATUS_CODES.getOrDefault(rowStatus, rowStatus)))
                    && (type.isEmpty() || type.equals(Store.text(row, "type")))
                    && (String.valueOf(Store.text(row, "ctmName")).contains(words)
                    || String.valueOf(Store.text(row, "ctmCode")).contains(words))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        String base = "/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/";
        server.route(base + "AppAuditInfoForAppPageInfoList", call -> {
            JsonObject req = call.object();
            JsonObject paging = req.getAsJsonObject("pageRequest");
            JsonObject data = new JsonObject();
            data.add("appAuditInfoListRes", Replies.GSON.toJsonTree(
                    Store.page(matching(store, req), paging.get("page").getAsInt(), paging.get("pageSize").getAsInt())));
            return Replies.cloud(data);
        });
        server.route(base + "GetAuditInformationPageInfoForAuditNumber",
                call -> Replies.cloudPage(matching(store, call.object()), call.intParam(1, "page"), call.intParam(10, "pageSize")));
        server.route(base + "GetAppDiscountAuditDetailByCtfId", call -> {
            List<JsonObject> found = store.find("audits", Map.of("bai_auditNumber", String.valueOf(call.param("ctfId"))));
            return found.isEmpty() ? Replies.cloud("Fail", "审核单不存在", null) : Replies.cloud(found.get(0));
        });
        server.route(base + "GetAuditTotalCtfInfoForApp", call -> {
            JsonArray audited = new JsonArray();
            JsonArray unaudited = new JsonArray();
            double[] sums = new double[4];
            for (JsonObject row : store.find("audits", Map.of("bai_auditNumber", String.valueOf(call.param("ctfId"))))) {
                boolean done = "CFM".equals(Store.text(row, "status"));
                for (JsonElement pdt : row.has("pdtList") ? row.getAsJsonArray("pdtList") : new JsonArray()) {
                    for (JsonElement zpt : pdt.getAsJsonObject().getAsJsonArray("zptList")) {
                        JsonObject item = zpt.getAsJsonObject();
                        (done ? audited : unaudited).add(item);
                        sums[done ? 0 : 2] += item.get("price").getAsDouble();
                        sums[done ? 1 : 3] += item.get("turnover").getAsDouble();
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("auditList", audited);
            data.add("unAuditList", unaudited);
            data.addProperty("auditCount", audited.size());
            data.addProperty("unAuditCount", unaudited.size());
            data.addProperty("auditPriceAll", sums[0]);
            data.addProperty("auditAccountAll", sums[1]);
            data.addProperty("unAuditPriceAll", sums[2]);
            data.addProperty("totalPrice", sums[1] + sums[3]);
            return Replies.cloud(data);
        });
        server.route(base + "AuditInformationSubmit", call -> {
            JsonObject req = call.object();
            String number = call.param("bai_auditNumber");
            JsonObject result = new JsonObject();
            result.addProperty("status", req.get("ispass").getAsBoolean() ? "CFM" : "NO");
            result.add("bai_reviewRemark", req.get("contents"));
            boolean done = false;
            for (JsonObject row : store.all("audits")) {
                boolean byKey = false;
                if (req.has("keyValues") && req.get("keyValues").isJsonArray()) {
                    for (JsonElement key : req.getAsJsonArray("keyValues")) {
                        byKey |= key.getAsString().equals(Store.text(row, "h_Id"));
                    }
                }
                if (number != null ? number.equals(Store.text(row, "bai_auditNumber")) : byKey) {
                    done = store.update("audits", Store.text(row, "id"), result);
                }
            }
            return done ? Replies.cloud(true) : Replies.cloud("Fail", "审核单不存在", false);
        });
    }
}
