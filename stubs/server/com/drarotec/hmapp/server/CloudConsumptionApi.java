package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's order history (/HmcCloud.Customer.Api/Consumption): the stored
 * "ctmProducts" rows of the request's customerId whose "status" is one of xmStatus, whose category (ptypeId) is one
 * of ptypeIds and whose payment status (cpyStatus) is one of cpyStatus (all when empty),
 * sorted on the one orderDic field ("asc" or "desc"), one page of them with their totalCount.
 */
final class CloudConsumptionApi {
    private CloudConsumptionApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Customer.Api/Consumption/GetCtmProductList", call -> {
            JsonObject req = call.object();
            List<String> statuses = new ArrayList<>();
            for (JsonElement s : req.getAsJsonArray("xmStatus")) {
                statuses.add(s.getAsString());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("ctmProducts")) {
                if (req.get("customerId").getAsString().equals(Store.text(row, "ctmId"))
                        && (statuses.isEmpty() || statuses.contains(Store.text(row, "status"))) && CloudRemindApi.listed(req, row)) {
                    rows.add(row);
                }
            }
            for (Map.Entry<String, JsonElement> sort : req.getAsJsonObject("orderDic").entrySet()) {
                Comparator<JsonObject> by = Comparator.comparing(r -> String.valueOf(Store.text(r, sort.getKey())));
                rows.sort("desc".equals(sort.getValue().getAsString()) ? by.reversed() : by);
            }
            JsonObject data = new JsonObject();
            data.add("pageData", Replies.GSON.toJsonTree(
                    Store.page(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt())));
            data.addProperty("totalCount", rows.size());
            return Replies.cloud(data);
        });
    }
}
