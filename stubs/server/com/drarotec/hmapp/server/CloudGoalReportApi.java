package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud report server's goal figures (/HmcCloud.Report.Api/CommonReportApp/...):
 * the advisers' sales goals sum each adviser's monthly rows ("adviserGoals": empId, empName,
 * organizeId, month yyyy-MM, amount, objective) of the organisation from startMonth to endMonth,
 * with completionRate the amount in percent of the objective, sorted by it (orderByType 1
 * ascending, else descending).
 */
final class CloudGoalReportApi {
    private CloudGoalReportApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppAdviserGoal", call -> {
            String from = call.param("startMonth").substring(0, 7);
            String to = call.param("endMonth").substring(0, 7);
            Map<String, JsonObject> byEmp = new LinkedHashMap<>();
            for (JsonObject r : store.all("adviserGoals")) {
                String month = Store.text(r, "month");
                if (month.compareTo(from) >= 0 && month.compareTo(to) <= 0
                        && Store.text(r, "organizeId").equals(call.param("organizeId"))) {
                    JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empId"), k -> new JsonObject());
                    emp.addProperty("empId", Store.text(r, "empId"));
                    emp.addProperty("empName", Store.text(r, "empName"));
                    emp.addProperty("amount", sum(emp, "amount") + r.get("amount").getAsDouble());
                    emp.addProperty("objective", sum(emp, "objective") + r.get("objective").getAsDouble());
                    emp.addProperty("completionRate", sum(emp, "amount") * 100 / sum(emp, "objective"));
                }
            }
            List<JsonObject> rows = new ArrayList<>(byEmp.values());
            Comparator<JsonObject> byRate = Comparator.comparingDouble(r -> sum(r, "completionRate"));
            rows.sort("1".equals(call.param("orderByType")) ? byRate : byRate.reversed());
            return Replies.cloud(rows);
        });
    }

    static double sum(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsDouble() : 0;
    }
}
