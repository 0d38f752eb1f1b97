package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the head counters the cloud home boards ask for (/api/CommonReport/GetCurrentTopPageData):
 * the stored "ctmcallinfo" rows whose ctf_date falls in [startDate, endDate], counted in all
 * (consultNum) and per ctf_status (FST, FID, THR, CHK, OTH), the dealt ones (ctf_state SUC) of FST, FID
 * and THR as fSucNum, iSucNum and tSucNum, with the user's rights to see and set the collection targets
 * (the stored user's queryTurnover and saveTurnover, false when unset). The triage KPI board's brief of the
 * same receptions (GetCtmcallInfoBriefReport: all as totalNum, FST as fstNum, with the new edition's
 * "ctmfuch" appointments of ctf_fucdate in the range as reservateNum) and its rank of employees
 * (GetEmployeePerformanceRank, queryData {organizeId, empType, startDate, endDate}: the receptions per
 * receiving employee ctf_jd_emp_name for empType REC, else per consultant ctf_empcode_name, as
 * employeeName with times and the summed ctf_receive as amount, most first, one page of page/rows).
 * A row with an organizeId counts only for that organizeId. The new edition's customer ranks
 * (GetCustomerConsumptionRank, GetCustomerActiveRank; queryData {organizeId, startDate, endDate}, an
 * empty date leaving that end open): the stored "payments" ({customerId, customerName, sex, amount,
 * date}) summed per customer as amount and times, ordered by amount or by times as sord asks.
 */
final class CloudHomeApi {
    private CloudHomeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/CommonReport/GetCurrentTopPageData", call -> {
            String start = String.valueOf(call.param("startDate"));
            String end = String.valueOf(call.param("endDate"));
            Map<String, String> counters = Map.of("FST", "fstNum", "FID", "fidNum", "THR", "thrNum", "CHK", "chkNum", "OTH", "othNum");
            JsonObject data = new JsonObject();
            data.addProperty("consultNum", 0);
            Map<String, String> deals = Map.of("FST", "fSucNum", "FID", "iSucNum", "THR", "tSucNum");
            counters.values().forEach(name -> data.addProperty(name, 0));
            deals.values().forEach(name -> data.addProperty(name, 0));
            for (JsonObject row : store.all("ctmcallinfo")) {
                String day = String.valueOf(Store.text(row, "ctf_date"));
                day = day.substring(0, Math.min(10, day.length()));
                String counter = counters.get(String.valueOf(Store.text(row, "ctf_status")));
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    data.addProperty("consultNum", data.get("consultNum").getAsInt() + 1);
                    if (counter != null) {
                        data.addProperty(counter, data.get(counter).getAsInt() + 1);
                    }
                    String deal = deals.get(String.valueOf(Store.text(row, "ctf_status")));
                    if (deal != null && "SUC".equals(Store.text(row, "ctf_state"))) {
                        data.addProperty(deal, data.get(deal).getAsInt() + 1);
                    }
                }
            }
            JsonObject user = store.userOfToken(call.token());
            for (String right : new String[]{"queryTurnover", "saveTurnover"}) {
                data.addProperty(right, user != null && "true".equals(Store.text(user, right)));
            }
            return Replies.api(data);
        });
        server.route("/api/CommonReport/GetCtmcallInfoBriefReport", call -> {
            List<JsonObject> visits = visits(store, call.param("organizeId"), call.param("startDate"), call.param("endDate"));
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", String.valueOf(visits.size()));
            data.addProperty("fstNum", String.valueOf(visits.stream().filter(v -> "FST".equals(Store.text(v, "ctf_status"))).count()));
            data.addProperty("reservateNum", String.valueOf(NewAppList.find(store, "ctmfuch", call.object(), "ctf_fucdate", "startDate", "endDate", null).size()));
            return Replies.api(data);
        });
        server.route("/api/CommonReport/GetEmployeePerformanceRank", call -> {
            JsonObject query = NewAppList.queryData(call);
            String employee = "REC".equals(Store.text(query, "empType")) ? "ctf_jd_emp_name" : "ctf_empcode_name";
            Map<String, JsonObject> ranks = new LinkedHashMap<>();
            for (JsonObject visit : visits(store, Store.text(query, "organizeId"), Store.text(query, "startDate"), Store.text(query, "endDate"))) {
                JsonObject rank = ranks.computeIfAbsent(Store.text(visit, employee), name -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("employeeName", name);
                    r.addProperty("organizeId", Store.text(visit, "organizeId"));
                    r.addProperty("times", 0);
                    r.addProperty("amount", 0.0);
                    return r;
                });
                rank.addProperty("times", rank.get("times").getAsInt() + 1);
                rank.addProperty("amount", rank.get("amount").getAsDouble() + CloudReportApi.sum(List.of(visit), "ctf_receive"));
            }
            List<JsonObject> rows = new ArrayList<>(ranks.values());
            rows.sort(Comparator.comparingInt(r -> -r.get("times").getAsInt()));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("index", i + 1);
            }
            return Replies.api(NewAppList.page(call, rows));
        });
        server.route("/api/CommonReport/GetCustomerConsumptionRank", call -> customerRank(store, call, "amount"));
        server.route("/api/CommonReport/GetCustomerActiveRank", call -> customerRank(store, call, "times"));
    }

    private static Object customerRank(Store store, ClinicServer.Call call, String by) {
        JsonObject query = NewAppList.queryData(call);
        String start = String.valueOf(Store.text(query, "startDate"));
        String end = Store.text(query, "endDate");
        Map<String, JsonObject> ranks = new LinkedHashMap<>();
        for (JsonObject pay : store.find("payments", Map.of("organizeId", String.valueOf(Store.text(query, "organizeId"))))) {
            String day = String.valueOf(Store.text(pay, "date"));
            if (day.compareTo(start) < 0 || end != null && !end.isEmpty() && day.compareTo(end) > 0) {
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
        Comparator<JsonObject> order = Comparator.comparingDouble(r -> r.get(by).getAsDouble());
        rows.sort("asc".equals(call.param("sord")) ? order : order.reversed());
        return Replies.api(NewAppList.page(call, rows));
    }

    /** The stored "ctmcallinfo" receptions of the organizeId whose ctf_date falls in [start, end]. */
    static List<JsonObject> visits(Store store, String organizeId, String start, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject visit : CloudReportApi.visits(store, String.valueOf(start), String.valueOf(end))) {
            if (organizeId == null || organizeId.isEmpty() || !visit.has("organizeId") || organizeId.equals(Store.text(visit, "organizeId"))) {
                rows.add(visit);
            }
        }
        return rows;
    }
}
