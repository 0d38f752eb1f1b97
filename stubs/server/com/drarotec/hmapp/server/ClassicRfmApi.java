package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN of the classic server's customer consumption analysis (/hosp_interface/mvc/rfmModel/...):
 * the branch's (earId) "customerPayments" (date, earId, ctmCode, ctmName, amount) of starDate..endDate
 * summed per customer: last date, times and amount. The histogram counts the customers (n) in a 5x5
 * grid of times (f, "from-to", up to frequencyMax) by amount (m, in yuan, unit 1, up to monetaryMax);
 * the table lists the customers, latest, most often or most spent first by flag 1, 2 or 3.
 */
final class ClassicRfmApi {
    private ClassicRfmApi() {
    }

    static void register(ClinicServer server) {
        server.route("/hosp_interface/mvc/rfmModel/getRfmModelHistogram", call -> {
            List<JsonObject> customers = customers(server.store, call);
            int frequencyMax = 5 * (int) Math.ceil(customers.stream().mapToInt(c -> c.get("times").getAsInt()).max().orElse(0) / 5.0 + 0.01);
            double monetaryMax = 5 * Math.ceil(customers.stream().mapToDouble(c -> c.get("amount").getAsDouble()).max().orElse(0) / 5.0 + 0.01);
            Map<String, JsonObject> cells = new java.util.TreeMap<>();
            for (JsonObject c : customers) {
                int f = c.get("times").getAsInt() / (frequencyMax / 5);
                int m = (int) (c.get("amount").getAsDouble() / (monetaryMax / 5));
                JsonObject cell = cells.computeIfAbsent(f + "," + m, k -> new JsonObject());
                cell.addProperty("f", f * (frequencyMax / 5) + "-" + (f + 1) * (frequencyMax / 5));
                cell.addProperty("m", fmt(m * monetaryMax / 5) + "-" + fmt((m + 1) * monetaryMax / 5));
                cell.addProperty("n", (cell.has("n") ? cell.get("n").getAsInt() : 0) + 1);
                cell.addProperty("frequencyMax", frequencyMax);
                cell.addProperty("monetaryMax", monetaryMax);
                cell.addProperty("unit", "1");
            }
            return Replies.classic(new ArrayList<>(cells.values()));
        });
        server.route("/hosp_interface/mvc/rfmModel/getRfmModelTable", call -> {
            List<JsonObject> customers = customers(server.store, call);
            String by = new String[]{"last", "times", "amount"}[Math.max(0, Math.min(2, call.intParam(1, "flag") - 1))];
            customers.sort(Comparator.comparing((JsonObject c) -> c.get(by).getAsString(), by.equals("last") ? Comparator.naturalOrder()
                    : Comparator.comparingDouble(Double::parseDouble)).reversed());
            JsonArray rows = new JsonArray();
            customers.forEach(c -> rows.add(ClassicReportApi.row(Store.text(c, "ctmName"), Store.text(c, "last"), Store.text(c, "times"), fmt(c.get("amount").getAsDouble()))));
            return Replies.classic(ClassicReportApi.table(rows, "客户", "最近消费", "消费次数", "消费金额"));
        });
    }

    private static List<JsonObject> customers(Store store, ClinicServer.Call call) {
        Map<String, JsonObject> byCustomer = new LinkedHashMap<>();
        for (JsonObject r : store.all("customerPayments")) {
            if (ClassicReportApi.inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate"))
                    && ClassicReportApi.matches(r, "earId", call.param("earId"))) {
                JsonObject c = byCustomer.computeIfAbsent(Store.text(r, "ctmCode"), k -> new JsonObject());
                c.add("ctmName", r.get("ctmName"));
                String last = Store.text(c, "last");
                c.addProperty("last", last == null || last.compareTo(Store.text(r, "date")) < 0 ? Store.text(r, "date") : last);
                c.addProperty("times", (c.has("times") ? c.get("times").getAsInt() : 0) + 1);
                c.addProperty("amount", (c.has("amount") ? c.get("amount").getAsDouble() : 0) + r.get("amount").getAsDouble());
            }
        }
        return new ArrayList<>(byCustomer.values());
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.0f", v);
    }
}
