package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's customer consumption ranking
 * (/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank): the stored "payments" rows
 * ({customerId, customerName, sex, amount, date}) of reqData's organizeId dated in [startdate,
 * enddate], summed per customer (amount, times), ordered by the sum as orderDic.sord asks, one page.
 */
final class CloudReportApi {
    private CloudReportApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            String start = Store.text(req, "startdate");
            String end = Store.text(req, "enddate");
            Map<String, JsonObject> ranks = new LinkedHashMap<>();
            for (JsonObject pay : store.find("payments", Map.of("organizeId", String.valueOf(Store.text(req, "organizeId"))))) {
                String day = String.valueOf(Store.text(pay, "date"));
                if (day.compareTo(start) < 0 || day.compareTo(end) > 0) {
                    continue;
                }
                JsonObject rank = ranks.computeIfAbsent(Store.text(pay, "customerId"), id -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("customerId", id);
                    r.add("customerName", pay.get("customerName"));
                    r.add("sex", pay.get("sex"));
                    r.addProperty("amount", 0.0);
                    r.addProperty("times", 0);
                    return r;
                });
                rank.addProperty("amount", rank.get("amount").getAsDouble() + pay.get("amount").getAsDouble());
                rank.addProperty("times", rank.get("times").getAsInt() + 1);
            }
            List<JsonObject> rows = new ArrayList<>(ranks.values());
            Comparator<JsonObject> byAmount = Comparator.comparingDouble(r -> r.get("amount").getAsDouble());
            boolean asc = "asc".equals(Store.text(req.getAsJsonObject("orderDic"), "sord"));
            rows.sort(asc ? byAmount : byAmount.reversed());
            return Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
    }
}
