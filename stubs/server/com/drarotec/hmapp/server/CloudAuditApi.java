package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the cloud server's approvals list (/HmcCloud.CashierManagement.Api/AuditInformationOldVersion):
 * the stored "audits" rows whose "status" and "type" match bai_status and bai_type (an empty value matches
 * all) and whose ctmName or ctmCode holds keyWord, one page of them (pageRequest.page, pageRequest.pageSize).
 */
final class CloudAuditApi {
    private CloudAuditApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/AppAuditInfoForAppPageInfoList", call -> {
            JsonObject req = call.object();
            String status = req.get("bai_status").getAsString();
            String type = req.get("bai_type").getAsString();
            String words = req.get("keyWord").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("audits")) {
                if ((status.isEmpty() || status.equals(Store.text(row, "status")))
                        && (type.isEmpty() || type.equals(Store.text(row, "type")))
                        && (String.valueOf(Store.text(row, "ctmName")).contains(words)
                        || String.valueOf(Store.text(row, "ctmCode")).contains(words))) {
                    rows.add(row);
                }
            }
            JsonObject paging = req.getAsJsonObject("pageRequest");
            JsonObject data = new JsonObject();
            data.add("appAuditInfoListRes", Replies.GSON.toJsonTree(
                    Store.page(rows, paging.get("page").getAsInt(), paging.get("pageSize").getAsInt())));
            return Replies.cloud(data);
        });
    }
}
