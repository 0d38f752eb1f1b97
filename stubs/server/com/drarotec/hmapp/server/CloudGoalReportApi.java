package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * STAND-IN of the cloud report server's goal figures (/HmcCloud.Report.Api/CommonReportApp/...):
 * the advisers' sales goals sum each adviser's monthly rows ("adviserGoals": empId, empName,
 * organizeId, month yyyy-MM, amount, objective) of the organisation from startMonth to endMonth,
 * with completionRate the amount in percent of the objective, sorted by it (orderByType 1
 * ascending, else descending); the group's branch sales sum the branches' rows ("branchGoals":
 * organizeId, organizeName, month, custType newCust|oldCust|intro, amount, objective) alike, and a
 * branch's goal sums its rows per custType from startMonth to endMonth. The home card settings are the stored
 * "cardSettings" rows of the habitType (moduleCode, moduleName, isSetting, personalSort, amtType), in
 * personalSort order; saving sets isSetting and personalSort from the moduleList sent.
 */
final class CloudGoalReportApi {
    private CloudGoalReportApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppAdviserGoal", call -> {
            List<JsonObject> rows = summed(ofOrganize(store, "adviserGoals", call.param("organizeId")),
                    call.param("startMonth"), call.param("endMonth"), "empId", "empName");
            Comparator<JsonObject> byRate = Comparator.comparingDouble(r -> sum(r, "completionRate"));
            rows.sort("1".equals(call.param("orderByType")) ? byRate : byRate.reversed());
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppOrganizationGoal", call -> {
            JsonObject goal = new JsonObject();
            for (JsonObject t : summed(ofOrganize(store, "branchGoals", call.param("organizeId")),
                    call.param("startMonth"), call.param("endMonth"), "custType", "custType")) {
                String type = Store.text(t, "custType");
                goal.add(type + "Amount", t.get("amount"));
                goal.add(type + "Objective", t.get("objective"));
                goal.add(type + "CompletionRate", t.get("completionRate"));
            }
            return Replies.cloud(goal);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetGroupBranchSale", call -> Replies.cloud(
                summed(store.all("branchGoals"), call.param("startTime"), call.param("endTime"), "organizeId", "organizeName")));
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetBranchCardSetting", call -> {
            List<JsonObject> rows = store.find("cardSettings", Map.of("habitType", call.param("habitType")));
            rows.sort(Comparator.comparingDouble(r -> sum(r, "personalSort")));
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/UpdateBranchCardSetting", call -> {
            Map<String, JsonObject> chosen = new LinkedHashMap<>();
            call.object().getAsJsonArray("moduleList").forEach(m -> chosen.put(Store.text(m.getAsJsonObject(), "moduleCode"), m.getAsJsonObject()));
            for (JsonObject r : store.find("cardSettings", Map.of("habitType", call.param("habitType")))) {
                JsonObject m = chosen.get(Store.text(r, "moduleCode"));
                r.addProperty("isSetting", m != null);
                r.addProperty("personalSort", m != null ? m.get("personalSort").getAsInt() : 99);
                store.update("cardSettings", Store.text(r, "id"), r);
            }
            return Replies.cloud(true);
        });
    }

    static List<JsonObject> ofOrganize(Store store, String table, String organizeId) {
        return store.all(table).stream().filter(r -> Objects.equals(Store.text(r, "organizeId"), organizeId)).collect(Collectors.toList());
    }

    /** The rows of the months from..to (yyyy-MM...) summed per idField, with the completion rate in percent. */
    static List<JsonObject> summed(List<JsonObject> rows, String from, String to, String idField, String nameField) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            String month = Store.text(r, "month");
            if (month.compareTo(from.substring(0, 7)) >= 0 && month.compareTo(to.substring(0, 7)) <= 0) {
                JsonObject s = byId.computeIfAbsent(Store.text(r, idField), k -> new JsonObject());
                s.addProperty(idField, Store.text(r, idField));
                s.addProperty(nameField, Store.text(r, nameField));
                s.addProperty("amount", sum(s, "amount") + r.get("amount").getAsDouble());
                s.addProperty("objective", sum(s, "objective") + r.get("objective").getAsDouble());
                s.addProperty("completionRate", sum(s, "amount") * 100 / sum(s, "objective"));
            }
        }
        return new ArrayList<>(byId.values());
    }

    static double sum(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsDouble() : 0;
    }
}
